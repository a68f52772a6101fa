/*
 * Runs one race on the city screen: once the first layout pass is done it loads the race layout,
 * reads the saved level and upgrade values, and counts down from 3 before it enables the track
 * panel. Each tap on the panel moves the player right by a step built from the upgrade levels,
 * while a timer moves the opponent, and its interval gets shorter as the level rises; every move
 * is followed by the finish check. When either car reaches the line, the elapsed time and the
 * winner go into static fields, a player win raises the saved level, and the finish screen starts.
 * The lifecycle callbacks pass create, pause, resume and key events to the matching subs through
 * the shared processBA.
 */
package com.jalrilia.slow_racer;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.ref.WeakReference;

import pelsavio.b4a.leadboltwrapper.AdLeadbolt;

public class city extends Activity implements B4AActivity{
	/**
	 * The visible instance; the static event subs reach views and activityBA through it, and
	 * onPause sets it to null.
	 */
	static city mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	private static final boolean fullScreen = true;
	private static final boolean includeTitle = false;
    /**
     * Set by onPause when the activity is not finishing, so that a later onCreate can finish that
     * older instance.
     */
    public static WeakReference<Activity> previousOne;

    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// Only the first creation in the process builds processBA and sets the device scale; later
		// creations reuse them.
		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.jalrilia.slow_racer", "city");
			
			
            processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                Common.Log("Killing previous instance (city).");
				p.finish();
			}
		}
        // The window feature must be requested before setContentView below, or the platform
        // rejects the request.
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
                android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mostCurrent = this;
        processBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        // Event subs need the real layout size, so creation carries on in WaitForLayout once the
        // layout has a nonzero width.
        BA.handler.postDelayed(new WaitForLayout(), 5);

	}
	/**
	 * activityBA is built here instead of in onCreate, which leaves it null until now; onPause and
	 * onResume check for that.
	 */
	private void afterFirstLayout() {
		activityBA = new BA(this, layout, processBA, "com.jalrilia.slow_racer", "city");
        processBA.activityBA = new WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        initializeProcessGlobals();		
        initializeGlobals();
        ViewWrapper.lastId = 0;
        
        Common.Log("** Activity (city) Create, isFirst = " + isFirst + " **");
        // The globals sub has already run at this point, so activity_create sees freshly reset
        // views and a level read from the file.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If another instance took over while this one waited for layout, the resume event is left
		// to that instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        Common.Log("** Activity (city) Resume **");
        processBA.raiseEvent(null, "activity_resume");
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			// Event names are lowercased so the click event matches how sub names are looked up.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
	public static Class<?> getObject() {
		return city.class;
	}
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// The sub lookup is done once and then cached in the Boolean field.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result from the sub consumes the key, so the default handling (such
			// as Back closing the screen) happens only when the sub returns false.
			if (res == null || res)
                return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
    @Override
    public void onNewIntent(android.content.Intent intent) {
		this.setIntent(intent);
    }
    @Override 
	public void onPause() {
		super.onPause();
        // A pause before the first layout finishes has no activity wrapper yet, so no pause event
        // is raised.
        if (_activity == null) {
            return; 
        }
		Msgbox.dismiss(true);
        Common.Log("** Activity (city) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // An instance paused without finishing is kept weakly, so that a new instance can close it
        // in onCreate.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
	}

	@Override
	
    public void onDestroy() {
        super.onDestroy();
		previousOne = null;
    }
 @Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // On the first creation the resume event is raised by afterFirstLayout instead.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// The message is posted and runs later, so it does nothing if another instance has
			// become current in the meantime.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
	        processBA.setActivityPaused(false);
            Common.Log("** Activity (city) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
	public static void initializeProcessGlobals() {
	}
            

public anywheresoftware.b4a.keywords.Common __c = null;
public static Timer _count_down = null;
public static Timer _ai_timer = null;
public static MediaPlayerWrapper _back_music = null;
public static MediaPlayerWrapper _race_music = null;
/**
 * Saved race level, read from and written to the file lvl.zsl in the internal folder; it starts at
 * 0.
 */
public static int _lvl = 0;
/**
 * Outcome for the finish screen: 1 when the player wins, 2 when the opponent does.
 */
public static int _win = 0;
/**
 * Race time in milliseconds, _t2 minus _t1.
 */
public static long _t = 0L;
/**
 * Pixels the opponent moves on each timer tick, kept as text and parsed on every tick.
 */
public static String _ai_speed = "";
/**
 * Opponent timer interval in milliseconds, kept as text: 500 minus the level, so level 0 gives 500
 * and level 50 gives 450.
 */
public static String _ai_time = "";
public static int _acc = 0;
public static int _powe = 0;
public static int _fri = 0;
/**
 * Countdown value shown on the next tick, kept as text; it starts at "3".
 */
public static String _count = "";
public static long _t1 = 0L;
public static long _t2 = 0L;
public AdLeadbolt _adleadbolt = null;
public anywheresoftware.b4a.objects.PanelWrapper _city_bck = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _finish = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _ai_player = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _player = null;
public anywheresoftware.b4a.objects.LabelWrapper _label_countdown = null;
public anywheresoftware.b4a.objects.PanelWrapper _info = null;
public anywheresoftware.b4a.objects.LabelWrapper _info_lvl = null;
public anywheresoftware.b4a.objects.LabelWrapper _info_score = null;
public anywheresoftware.b4a.objects.LabelWrapper _info_time = null;
public com.jalrilia.slow_racer.main _main = null;
public com.jalrilia.slow_racer.finishp _finishp = null;
public com.jalrilia.slow_racer.upgradep _upgradep = null;
public com.jalrilia.slow_racer.winner _winner = null;
public com.jalrilia.slow_racer.scorea _scorea = null;
public static String  _activity_create(boolean _firstrun) throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,"LOADING...");
int _width = mostCurrent._activity.getWidth();
mostCurrent._adleadbolt.Initialize(mostCurrent.activityBA);
// narrow screens get a different ad section
if (_width<485) { 
mostCurrent._adleadbolt.loadLeadboltAds("LEADBOLT_SECTION_ID_SMALL",AdLeadbolt.ADS_APP);
 }else {
mostCurrent._adleadbolt.loadLeadboltAds("LEADBOLT_SECTION_ID_LARGE",AdLeadbolt.ADS_APP);
 };
// The music player and the countdown timer are set up only on the first run and are reused by
// later creations.
if (_firstrun==anywheresoftware.b4a.keywords.Common.True) { 
_back_music.Initialize();
_back_music.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"intro.wav");
_count_down.Initialize(processBA,"count_down",(long) (1000));
 };
_back_music.Play();
_back_music.setLooping(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._activity.LoadLayout("city_l",mostCurrent.activityBA);
// The opponent timer is set up on every creation because its interval depends on the level, which
// changes after each win.
_ai_timer.Initialize(processBA,"ai_timer",(long) (Double.parseDouble(_ai_time)));
// Taps are blocked until the countdown reaches zero.
mostCurrent._city_bck.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// This runs after LoadLayout so that the info labels it fills are the views from the loaded
// layout.
_data_read();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// Enabling the countdown after the progress dialog is hidden makes its first tick, one second
// later, show "3".
_count_down.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
_ai_timer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_back_music.Pause();
// Race music is stopped rather than paused; the countdown tick loads and starts it again from the
// beginning. Before the first countdown ends there is no race music to stop.
if (_race_music.IsInitialized()) { 
_race_music.Stop();
 };
return "";
}
public static String  _activity_resume() throws Exception{
_back_music.Play();
return "";
}
public static String  _ai_timer_tick() throws Exception{
// Each tick adds _ai_speed to the opponent's left edge; at scale 2 that is 2 px every 500 ms at
// level 0.
mostCurrent._ai_player.setLeft((int) (mostCurrent._ai_player.getLeft()+Double.parseDouble(_ai_speed)));
_checkforwin();
return "";
}
/**
 * Both cars are tested against the same line: 402 dip minus the car width of 46 dip, that is 356
 * dip, or 712 px at scale 2. The player is tested first.
 */
public static String  _checkforwin() throws Exception{
// the player has reached the finish line
if (mostCurrent._player.getLeft()>=anywheresoftware.b4a.keywords.Common.DipToCurrent(402)-anywheresoftware.b4a.keywords.Common.DipToCurrent(46)) {
_ai_timer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._city_bck.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// _t1 is set when the countdown ends, so _t covers only the racing part.
_t2 = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
_t = _t2-_t1;
_race_music.Stop();
// Levels at 250 or above go up by 20 and lower levels by 50, so 0 becomes 50 and 250 becomes 270;
// the new level is saved before the finish screen starts.
if (_lvl>=250) { 
_lvl = (int) (_lvl+20);
 }else if(_lvl==350) { 
_lvl = (int) (373);
 }else {
_lvl = (int) (_lvl+50);
 };
_write();
_win = (int) (1);
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._finishp.getObject()));
// This screen is closed so that the next race is a new creation that reads the updated level.
mostCurrent._activity.Finish();
 };
// the opponent has reached the finish line
if (mostCurrent._ai_player.getLeft()>=anywheresoftware.b4a.keywords.Common.DipToCurrent(402)-anywheresoftware.b4a.keywords.Common.DipToCurrent(46)) {
_ai_timer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._city_bck.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_t2 = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
_t = _t2-_t1;
_race_music.Stop();
_win = (int) (2);
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._finishp.getObject()));
mostCurrent._activity.Finish();
 };
return "";
}
public static String  _city_bck_click() throws Exception{
// The step is one dip in pixels plus 1 for each upgrade at level 4 or 5; at scale 1 with all three
// upgrades at 5, one tap moves the player 4 px.
String _step = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))+_acc+_powe+_fri);
mostCurrent._player.setLeft((int) (mostCurrent._player.getLeft()+Double.parseDouble(_step)));
_checkforwin();
return "";
}
public static String  _converttotime(long _millis) throws Exception{
String _tempstr = "";
int _min = 0;
int _sec = 0;
int _totalsec = 0;
// Milliseconds are rounded to whole seconds, so 65400 becomes 65 and shows as "01:05".
_totalsec = (int) (anywheresoftware.b4a.keywords.Common.Round(_millis/(double)1000));
// Minutes are taken modulo 60, so 3600 seconds shows "00:00".
_min = (int) (anywheresoftware.b4a.keywords.Common.Floor(_totalsec/(double)60)%60);
_sec = (int) (_totalsec%60);
_tempstr = anywheresoftware.b4a.keywords.Common.NumberFormat(_min,(int) (2),(int) (0))+":"+anywheresoftware.b4a.keywords.Common.NumberFormat(_sec,(int) (2),(int) (0));
return _tempstr;
}
public static String  _count_down_tick() throws Exception{
// The label shows the value before it is decremented: ticks one to four show 3, 2, 1 and then 0.
mostCurrent._label_countdown.setText(_count);
// countdown finished: start the race
if ((mostCurrent._label_countdown.getText()).equals(BA.NumberToString(0))) { 
mostCurrent._label_countdown.setVisible(anywheresoftware.b4a.keywords.Common.False);
_count_down.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._city_bck.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_t1 = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
// The opponent timer and the tap panel are both enabled on the same tick that records the start
// time.
_ai_timer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_back_music.Pause();
// Race music is set up and loaded again on every race start, because pause stops it instead of
// pausing it.
_race_music.Initialize();
_race_music.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"race.wav");
_race_music.Play();
_race_music.setLooping(anywheresoftware.b4a.keywords.Common.True);
 };
// The value is decremented and stored as text in the same form that NumberToString gives, so once
// it reaches zero the label text matches NumberToString(0) on the next tick.
_count = BA.NumberToString((double)(Double.parseDouble(_count))-1);
return "";
}
public static String  _data_read() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
String _accel = "";
String _power = "";
String _friction = "";
String _besttime = "";
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Only the first row of the upgrades table is read; setPosition(0) needs at least one row to
// exist.
_cursor.setObject(mostCurrent._main._sql1.ExecQuery("SELECT accel, power, friction, score, lvl, time FROM upgrades"));
_cursor.setPosition((int) (0));
_accel = BA.NumberToString(_cursor.GetInt("accel"));
_power = BA.NumberToString(_cursor.GetInt("power"));
_friction = BA.NumberToString(_cursor.GetInt("friction"));
mostCurrent._info_score.setText("Score: "+BA.NumberToString(_cursor.GetInt("score")));
mostCurrent._info_lvl.setText("Level: "+BA.NumberToString(_cursor.GetInt("lvl")));
_besttime = _converttotime(_cursor.GetInt("time"));
mostCurrent._info_time.setText("Best time: "+_besttime);
// upgrade levels 4 and 5 add one step to the player's speed
switch (BA.switchObjectToInt(_accel,BA.NumberToString(0),BA.NumberToString(1),BA.NumberToString(2),BA.NumberToString(3),BA.NumberToString(4),BA.NumberToString(5))) {
// Upgrade values are compared as text, so any value outside 0 to 5 goes to default and leaves _acc
// as it was, which is 0 after the globals reset.
case 0:
_acc = (int) (0);
break;
case 1:
_acc = (int) (0);
break;
case 2:
_acc = (int) (0);
break;
case 3:
_acc = (int) (0);
break;
case 4:
_acc = (int) (1);
break;
case 5:
_acc = (int) (1);
break;
default:
break;
}
;
// Same mapping for power: levels 4 and 5 set _powe to 1.
switch (BA.switchObjectToInt(_power,BA.NumberToString(0),BA.NumberToString(1),BA.NumberToString(2),BA.NumberToString(3),BA.NumberToString(4),BA.NumberToString(5))) {
case 0:
_powe = (int) (0);
break;
case 1:
_powe = (int) (0);
break;
case 2:
_powe = (int) (0);
break;
case 3:
_powe = (int) (0);
break;
case 4:
_powe = (int) (1);
break;
case 5:
_powe = (int) (1);
break;
default:
break;
}
;
// Same mapping for friction: levels 4 and 5 set _fri to 1.
switch (BA.switchObjectToInt(_friction,BA.NumberToString(0),BA.NumberToString(1),BA.NumberToString(2),BA.NumberToString(3),BA.NumberToString(4),BA.NumberToString(5))) {
case 0:
_fri = (int) (0);
break;
case 1:
_fri = (int) (0);
break;
case 2:
_fri = (int) (0);
break;
case 3:
_fri = (int) (0);
break;
case 4:
_fri = (int) (1);
break;
case 5:
_fri = (int) (1);
break;
default:
break;
}
;
_cursor.Close();
return "";
}
public static String  _globals() throws Exception{
mostCurrent._adleadbolt = new AdLeadbolt();
// The level is reset first and then read from the file, so that _ai_time below uses the saved
// level.
_lvl = (int) (0);
_reader();
mostCurrent._city_bck = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._finish = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._ai_player = new anywheresoftware.b4a.objects.ImageViewWrapper();
_ai_speed = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_ai_time = BA.NumberToString(500-_lvl);
mostCurrent._player = new anywheresoftware.b4a.objects.ImageViewWrapper();
_acc = 0;
_acc = (int) (0);
_powe = 0;
_powe = (int) (0);
_fri = 0;
_fri = (int) (0);
mostCurrent._label_countdown = new anywheresoftware.b4a.objects.LabelWrapper();
_count = BA.NumberToString(3);
mostCurrent._info = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._info_lvl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._info_score = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._info_time = new anywheresoftware.b4a.objects.LabelWrapper();
_t1 = 0L;
_t2 = 0L;
return "";
}
public static String  _process_globals() throws Exception{
_count_down = new anywheresoftware.b4a.objects.Timer();
_ai_timer = new anywheresoftware.b4a.objects.Timer();
_back_music = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
_race_music = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
_lvl = 0;
_win = 0;
_t = 0L;
return "";
}
public static String  _reader() throws Exception{
anywheresoftware.b4a.objects.streams.File.TextReaderWrapper _r = null;
_r = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
// If the level file is missing, the current level (0) is written, so the file exists for later
// reads.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"lvl.zsl")) { 
_r.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"lvl.zsl").getObject());
// Only the first line is read; it must parse as a number, and any fraction is dropped.
_lvl = (int)(Double.parseDouble(_r.ReadLine()));
_r.Close();
 }else {
_write();
 };
return "";
}
public static String  _write() throws Exception{
anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _w = null;
_w = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
// Opening with append set to false replaces the file, so it always holds a single line with the
// current level.
_w.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"lvl.zsl",anywheresoftware.b4a.keywords.Common.False).getObject());
_w.WriteLine(BA.NumberToString(_lvl));
_w.Close();
return "";
}

private static class WaitForLayout implements Runnable {
	public void run() {
        if (afterFirstLayout)
        	return;
		// The layout is polled every 5 ms until it reports a nonzero width.
		if (mostCurrent.layout.getWidth() == 0) {
			BA.handler.postDelayed(this, 5);
		}
		else {
			// Fixing the measured size into the layout params keeps later views sized against the
			// first layout.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
}
private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
	private final String eventName;
	public B4AMenuItemsClickListener(String eventName) {
		this.eventName = eventName;
	}
	public boolean onMenuItemClick(android.view.MenuItem item) {
		// The menu item title is passed as the event sender, and the event sub name is the
		// lowercased name with "_click" added.
		processBA.raiseEvent(item.getTitle(), eventName + "_click");
		return true;
	}
}
}
