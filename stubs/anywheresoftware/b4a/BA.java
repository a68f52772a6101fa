// Stand-in replacement of the b4a runtime, written for this project from its callers: raises the
// events of a generated class by calling its static sub "_" + lower-cased event name.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Locale;

public class BA {
	public static final Handler handler = new Handler(Looper.getMainLooper());
	public static final Locale cul = Locale.US;
	/** The application's context, for the keywords that need one (files, assets). */
	public static Context applicationContext;
	public final Context context;
	public final BALayout vg;
	public Activity activity;
	public WeakReference<BA> activityBA;
	private final BA parent;
	private Class<?> htSubs;
	private boolean paused;

	public BA(Context context, BALayout vg, BA parent, String packageName, String className) {
		this.context = context;
		this.vg = vg;
		this.parent = parent;
		if (context instanceof Activity)
			activity = (Activity) context;
		applicationContext = context.getApplicationContext();
	}

	public void loadHtSubs(Class<?> cls) {
		htSubs = cls;
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing,
			Object... params) {
		if (parent != null)
			return parent.raiseEvent2(sender, allowDuringPause, event, throwErrorIfMissing, params);
		Method sub = findSub(event);
		if (sub == null || paused && !allowDuringPause)
			return null;
		try {
			return sub.invoke(null, params == null ? new Object[0] : params);
		} catch (InvocationTargetException e) {
			throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause()
					: new RuntimeException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	public boolean subExists(String event) {
		return findSub(event) != null;
	}

	private Method findSub(String event) {
		String name = "_" + event.toLowerCase(cul);
		for (Method m : htSubs.getDeclaredMethods())
			if (m.getName().equals(name))
				return m;
		return null;
	}

	public void setActivityPaused(boolean value) {
		paused = value;
	}

	/** No object of this project waits for an activity result, so there is no one to hand it to. */
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
	}

	public static String NumberToString(double value) {
		return value == (long) value ? Long.toString((long) value) : Double.toString(value);
	}

	public static int switchObjectToInt(Object test, Object... values) {
		return Arrays.asList(values).indexOf(test);
	}

	public @interface ShortName {
		String value();
	}

	public @interface Version {
		float value();
	}

	public @interface ActivityObject {
	}
}
