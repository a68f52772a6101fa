// Stand-in replacement of the b4a runtime, written for this project: the keywords that the
// generated code calls.
package anywheresoftware.b4a.keywords;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.SystemClock;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final anywheresoftware.b4a.objects.streams.File File = new anywheresoftware.b4a.objects.streams.File();

	public static void Log(String message) {
		android.util.Log.i("B4A", message);
	}

	public static void ProgressDialogShow(BA ba, String text) {
		Msgbox.progressDialog = ProgressDialog.show(ba.context, "", text);
	}

	public static void ProgressDialogHide() {
		Msgbox.dismiss(true);
	}

	public static int DipToCurrent(int length) {
		return (int) (length * BALayout.deviceScale);
	}

	public static long Round(double number) {
		return Math.round(number);
	}

	public static double Floor(double number) {
		return Math.floor(number);
	}

	public static String NumberFormat(double number, int minimumIntegers, int maximumFractions) {
		java.text.NumberFormat format = java.text.NumberFormat.getInstance(BA.cul);
		format.setMinimumIntegerDigits(minimumIntegers);
		format.setMaximumFractionDigits(maximumFractions);
		return format.format(number);
	}

	public static void StartActivity(BA ba, Object activity) {
		ba.context.startActivity(new Intent(ba.context, (Class<?>) activity));
	}

	public static class DateTime {
		/** Milliseconds on the clock that the timers run on. */
		public static long getNow() {
			// B4A's DateTime.Now gives wall-clock time in ms since 1970; this stub gives the
			// uptime clock that the handler's delays run on.
			return SystemClock.uptimeMillis();
		}
	}
}
