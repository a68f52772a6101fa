/*
 * Plays one race the way a player would, tapping on a fixed schedule of game clock. It prints the
 * labels, each countdown change, both cars every 5 s, the finish text and the saved level. It also
 * saves one screen picture at the halfway mark.
 */
package com.jalrilia.slow_racer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start under Robolectric, not a test: launches main on a landscape phone, plays one
 * race tapping the track -Dtaps times a second of game clock, and prints what the screens show.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RaceRun {
	@Test
	public void race() throws Exception {
		// JUnit runs no @Before of CityTest here, so the statics are reset by hand.
		new CityTest().newProcess();
		// With the default of 3, step is 1000 / 3 = 333 ms by integer division.
		long step = 1000 / Long.getLong("taps", 3);
		city screen = CityTest.launch().get();
		System.out.println(screen._info_lvl.getText() + " | " + screen._info_score.getText() + " | " + screen._info_time.getText());
		String countdown = "";
		boolean saved = false;
		long start = SystemClock.uptimeMillis();
		for (long ms = step; !screen.isFinishing(); ms += step) {
			// Idles up to the absolute time start + ms, so the 1 ms that each tap idles does not
			// push later taps back.
			CityTest.idle(start + ms - SystemClock.uptimeMillis());
			CityTest.tap(screen);
			String shown = screen._label_countdown.getText() + (screen._label_countdown.getObject().isShown() ? "" : " (hidden)");
			if (!shown.equals(countdown))
				System.out.println("Countdown: " + (countdown = shown));
			// True only for the first tap in each 5000 ms window: with a step of 333 that is 5328,
			// since 5328 % 5000 = 328.
			if (ms % 5000 < step)
				System.out.println(ms / 1000 + " s: player at " + screen._player.getLeft() + " px, AI at " + screen._ai_player.getLeft() + " px");
			// 178 px is half of the 356 px finish, and saved becomes true only once compress
			// succeeds.
			if (!saved && Math.max(screen._player.getLeft(), screen._ai_player.getLeft()) > 178) {
				View root = screen.getWindow().getDecorView();
				Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
				root.draw(new Canvas(picture));
				saved = picture.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/race.png"));
			}
		}
		System.out.println("Finish screen: " + CityTest.finishScreenText(screen));
		System.out.println("lvl.zsl: " + CityTest.readLevel());
	}
}
