/*
 * Drives the app under Robolectric on a landscape screen, from main's launch through city's
 * countdown, race and finish. Timer ticks and posted clicks run only as idle moves the main
 * looper's clock forward, so every check is tied to a known time. The tests take the countdown as
 * 4000 ms and, at level 0, expect the AI to move one pixel every 500 ms. State reaches city
 * through the statics of main and city, upgrades.db and lvl.zsl in the app's files folder.
 * Reflection resets the private launch guard and reaches the MediaPlayer inside a wrapper.
 */
package com.jalrilia.slow_racer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import pelsavio.b4a.leadboltwrapper.AdLeadbolt;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class CityTest {
	/** Each test is a new process: the statics of the last one are dropped. */
	@Before
	public void newProcess() throws Exception {
		city.isFirst = true;
		// processGlobalsRun is private; left true, initializeProcessGlobals would return at once
		// and _sql1 would stay the previous test's object.
		Field run = main.class.getDeclaredField("processGlobalsRun");
		run.setAccessible(true);
		run.set(null, false);
		// Robolectric's looping playback doubles its events at each loop: the sounds last longer than a race.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
	}

	/** Launches main as a user would, and follows it to the race screen. */
	static ActivityController<city> launch() {
		// setup runs create, start and resume; main's onCreate starts city, and the Intent it sent
		// is read back and given to city's controller.
		main launcher = Robolectric.buildActivity(main.class).setup().get();
		ActivityController<city> race = Robolectric.buildActivity(city.class, shadowOf(launcher).getNextStartedActivity()).setup();
		// Launch ends 10 ms into the clock, so tests idle 4000 after it, or 4010 after a bare
		// setup, to be past the countdown.
		idle(10);
		return race;
	}

	static void idle(long ms) {
		// Runs every main-looper task due within ms, the stub Timer's ticks included, since they
		// are posted to BA.handler on that looper.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** A real touch on the track, away from the cars and the countdown label. */
	static void tap(Activity screen) {
		long now = SystemClock.uptimeMillis();
		// A down and an up at one instant make a click on the view under (20, 120) px, which
		// LoadLayout gave a listener raising name_click.
		screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 120, 0));
		screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 20, 120, 0));
		// The view posts its click on ACTION_UP, so the click only runs once the looper idles.
		idle(1);
	}

	private static MediaPlayer player(MediaPlayerWrapper music) throws Exception {
		// The MediaPlayer is private in the wrapper; the tests need it to ask isPlaying and
		// isLooping.
		Field field = MediaPlayerWrapper.class.getDeclaredField("player");
		field.setAccessible(true);
		return (MediaPlayer) field.get(music);
	}

	private static File levelFile() {
		return new File(RuntimeEnvironment.getApplication().getFilesDir(), "lvl.zsl");
	}

	private static void writeLevel(int level) throws Exception {
		// Written with a trailing newline, which readLevel trims, so writing 250 reads back as the
		// text 250.
		Files.writeString(levelFile().toPath(), level + "\n");
	}

	static String readLevel() throws Exception {
		return Files.readString(levelFile().toPath()).trim();
	}

	@Test
	public void launchOpensRaceScreenOnANewDatabase() {
		main launcher = Robolectric.buildActivity(main.class).setup().get();
		Intent next = shadowOf(launcher).getNextStartedActivity();
		assertEquals(city.class.getName(), next.getComponent().getClassName());
		assertTrue(launcher.isFinishing());
		// Set through city's process globals, which main runs before any city screen exists.
		assertNotNull(city._ai_timer);
		// A new database holds just the one default row that main inserts.
		assertEquals(1, main._sql1.ExecQuery("SELECT accel, power, friction, score, lvl, time FROM upgrades").getCount());
	}

	@Test
	public void raceScreenOpensWithLayoutDataMusicAndSmallAd() throws Exception {
		city screen = launch().get();
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading instanceof ProgressDialog);
		assertEquals("LOADING...", shadowOf((ProgressDialog) loading).getMessage().toString());
		assertFalse(loading.isShowing());
		assertEquals("loadAd LEADBOLT_SECTION_ID_SMALL", ShadowLog.getLogsForTag("AdController").get(0).msg);
		assertTrue(player(city._back_music).isPlaying());
		assertTrue(player(city._back_music).isLooping());
		assertEquals(screen.layout, screen._player.getObject().getParent());
		// The track takes no taps until the countdown enables it.
		assertFalse(screen._city_bck.getObject().isEnabled());
		assertEquals("Score: 0", screen._info_score.getText());
		assertEquals("Level: 0", screen._info_lvl.getText());
		assertEquals("Best time: 00:00", screen._info_time.getText());
	}

	@Test
	@Config(qualifiers = "w800dp-h480dp-land")
	public void wideScreenLoadsTheLargeAd() {
		launch();
		// The default land qualifier gets the small ad; a screen 800 dp wide gets the large one.
		assertEquals("loadAd LEADBOLT_SECTION_ID_LARGE", ShadowLog.getLogsForTag("AdController").get(0).msg);
	}

	@Test
	public void adTypeTwoLoadsANotificationAndOtherTypesNothing() {
		city screen = launch().get();
		AdLeadbolt ad = new AdLeadbolt();
		ad.Initialize(screen.activityBA);
		// Type 2 logs a notification load with its section and type 3 logs nothing, so the log
		// holds only launch's small ad and this entry.
		ad.loadLeadboltAds("S", AdLeadbolt.ADS_NOTIFICATION);
		ad.loadLeadboltAds("S", 3);
		assertEquals("[loadAd LEADBOLT_SECTION_ID_SMALL, loadNotification S]", ShadowLog.getLogsForTag("AdController")
				.stream().map(log -> log.msg).collect(Collectors.toList()).toString());
	}

	@Test
	public void countdownShowsThreeToZeroThenStartsTheRaceAndEarlierTapsDoNothing() throws Exception {
		city screen = launch().get();
		StringBuilder shown = new StringBuilder();
		// Each pass taps, then reads the label a second later: at 1011, 2012, 3013 and 4014 ms it
		// shows 3, 2, 1 and 0.
		for (int second = 0; second < 4; second++) {
			tap(screen);
			idle(1000);
			shown.append(screen._label_countdown.getText());
		}
		assertEquals("3210", shown.toString());
		// All four taps, from 10 to 3013 ms, fell within the countdown, so the player has not
		// moved.
		assertEquals(0, screen._player.getLeft());
		assertEquals(View.GONE, screen._label_countdown.getObject().getVisibility());
		assertTrue(screen._city_bck.getObject().isEnabled());
		assertFalse(player(city._back_music).isPlaying());
		assertTrue(player(city._race_music).isPlaying());
		assertTrue(player(city._race_music).isLooping());
	}

	@Test
	public void tapMovesThePlayerOneDipPlusABonusForEachUpgradeAtFourOrFive() {
		launch();
		SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(RuntimeEnvironment.getApplication().getFilesDir(),
				"upgrades.db").toString(), null, SQLiteDatabase.OPEN_READWRITE);
		// The update comes before a second city is built, which is expected to read these values
		// when it is created.
		db.execSQL("UPDATE upgrades SET accel = ?, power = ?, friction = ?", new Object[] { 4, 5, 3 });
		db.close();
		city screen = Robolectric.buildActivity(city.class).setup().get();
		idle(4010);
		tap(screen);
		// One tap makes 1, plus 1 for accel at 4 and 1 for power at 5, with friction at 3 adding
		// nothing: 3.
		assertEquals(3, screen._player.getLeft());
		// The view's own left is 3 as well, so the layout pass that setLeft requests has already
		// run within tap's idle.
		assertEquals(3, screen._player.getObject().getLeft());
	}

	static String finishScreenText(city screen) {
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(finishp.class.getName(), next.getComponent().getClassName());
		// setContentView puts finishp's TextView as the only child of android.R.id.content.
		View content = Robolectric.buildActivity(finishp.class, next).setup().get().findViewById(android.R.id.content);
		return ((TextView) ((android.view.ViewGroup) content).getChildAt(0)).getText().toString();
	}

	@Test
	public void playerWinAddsFiftyBelowLevel250AndTwentyFromIt() throws Exception {
		city screen = launch().get();
		idle(4000);
		// Each tap idles only 1 ms, so the player crosses long before the AI's 178000 ms at level
		// 0.
		while (!screen.isFinishing())
			tap(screen);
		// 356 px is the finish position for both cars.
		assertEquals(356, screen._player.getLeft());
		assertEquals(1, city._win);
		// Level 0 plus 50 for a win gives 50.
		assertEquals("50", readLevel());
		assertFalse(player(city._race_music).isPlaying());
		int aiLeft = screen._ai_player.getLeft();
		// A second later the AI has not moved, because its ticks stopped with the race.
		idle(1000);
		assertEquals(aiLeft, screen._ai_player.getLeft());
		assertEquals("You win! Time: " + city._converttotime(city._t), finishScreenText(screen));

		// From level 250 the bonus is 20: 250 + 20 = 270.
		writeLevel(250);
		screen = Robolectric.buildActivity(city.class).setup().get();
		idle(4010);
		while (!screen.isFinishing())
			tap(screen);
		assertEquals("270", readLevel());
	}

	@Test
	public void aiWinLeavesTheLevelAndShowsTheRaceTime() throws Exception {
		city screen = launch().get();
		// At level 0 the AI steps 1 px each 500 ms, so it needs 356 × 500 = 178000 ms after the
		// 4000 ms countdown.
		idle(4000 + 356 * 500);
		assertTrue(screen.isFinishing());
		assertEquals(356, screen._ai_player.getLeft());
		assertEquals(2, city._win);
		assertEquals("0", readLevel());
		// 178 s is 2 minutes 58 seconds, so the time shown covers the race without the countdown.
		assertEquals("The AI wins! Time: 02:58", finishScreenText(screen));
	}

	@Test
	public void levelFileIsCreatedHoldingZeroAndReadOnCreateForTheAiPace() throws Exception {
		launch();
		assertEquals("0", readLevel());
		writeLevel(100);
		city screen = Robolectric.buildActivity(city.class).setup().get();
		// At level 100 the AI steps each 400 ms instead of 500: 1 px at 4410 ms and 2 px at 4810
		// ms.
		idle(4010 + 400);
		assertEquals(1, screen._ai_player.getLeft());
		idle(400);
		assertEquals(2, screen._ai_player.getLeft());
	}

	@Test
	public void convertToTimeRoundsToWholeSecondsAndWrapsMinutes() throws Exception {
		// 125400 ms is 125.4 s, rounded to 125 s, which is 2 minutes 5 seconds.
		assertEquals("02:05", city._converttotime(125400));
		// 3600000 ms is 60 minutes, and the minutes wrap to 00.
		assertEquals("00:00", city._converttotime(3600000));
	}

	@Test
	public void pauseDropsTicksAndStopsTheMusicAndResumePlaysTheIntroAgain() throws Exception {
		ActivityController<city> race = launch();
		city screen = race.get();
		idle(1000);
		race.pause();
		idle(3000);
		// The stub Timer raises ticks with allowDuringPause false, so while paused they are
		// dropped and the label still shows 3.
		assertEquals("3", screen._label_countdown.getText());
		assertFalse(player(city._back_music).isPlaying());
		race.resume();
		idle(1);
		assertTrue(player(city._back_music).isPlaying());
		idle(3000);
		assertTrue(player(city._race_music).isPlaying());
		race.pause();
		idle(2000);
		// The AI has not moved because its ticks in these 2000 ms of pause were dropped.
		assertEquals(0, screen._ai_player.getLeft());
		assertFalse(player(city._race_music).isPlaying());
		race.resume();
		idle(1);
		assertTrue(player(city._back_music).isPlaying());
	}

	@Test
	public void newCreateFinishesAStalePausedInstance() {
		city stale = launch().pause().get();
		// Creating a second city while the first is paused finishes the first.
		Robolectric.buildActivity(city.class).setup();
		assertTrue(stale.isFinishing());
	}

	@Test
	public void backKeyClosesTheScreenAndAMenuItemClickRaisesItsEvent() {
		city screen = launch().get();
		// The click raises City_Bck_click, the same sub that a click on the track raises.
		screen.addMenuItem(new B4AMenuItem("Step", null, "City_Bck"));
		Menu menu = new RoboMenu(screen);
		assertTrue(screen.onCreateOptionsMenu(menu));
		assertEquals("Step", menu.getItem(0).getTitle());
		((RoboMenuItem) menu.getItem(0)).click();
		// The menu raises the sub directly, so the player moves 1 even during the countdown,
		// although a tap on the disabled track does nothing.
		assertEquals(1, screen._player.getLeft());
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(screen.isFinishing());
	}
}
