/*
 * Launches the app: onCreate makes the process BA, runs the process globals, starts city and
 * finishes, so the launcher leaves the back stack. initializeProcessGlobals runs main's globals,
 * then city's, and only once while processGlobalsRun stays true. _process_globals opens
 * upgrades.db in the internal folder and, on a first run, creates the upgrades table with one row
 * of zero defaults.
 */
package com.jalrilia.slow_racer;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/** The launcher: sets up the process, then opens the race screen. */
public class main extends Activity {
	public static BA processBA;
	private static boolean processGlobalsRun = false;
	public static anywheresoftware.b4a.sql.SQL _sql1 = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		processBA = new BA(this, null, null, "com.jalrilia.slow_racer", "main");
		initializeProcessGlobals();
		Common.StartActivity(processBA, city.getObject());
		finish();
	}

	public static void initializeProcessGlobals() {
		if (processGlobalsRun)
			return;
		processGlobalsRun = true;
		try {
			main._process_globals();
			city._process_globals();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

public static String  _process_globals() throws Exception{
// Checked before Initialize, because Initialize creates the missing file and would hide that the
// database is new.
boolean _isnew = !Common.File.Exists(Common.File.getDirInternal(),"upgrades.db");
_sql1 = new anywheresoftware.b4a.sql.SQL();
_sql1.Initialize(Common.File.getDirInternal(),"upgrades.db",Common.True);
// a new database gets its one row of zeros
if (_isnew) {
_sql1.ExecNonQuery("CREATE TABLE upgrades (accel INTEGER DEFAULT 0, power INTEGER DEFAULT 0, friction INTEGER DEFAULT 0, score INTEGER DEFAULT 0, lvl INTEGER DEFAULT 0, time INTEGER DEFAULT 0)");
_sql1.ExecNonQuery("INSERT INTO upgrades DEFAULT VALUES");
 };
return "";
}
}
