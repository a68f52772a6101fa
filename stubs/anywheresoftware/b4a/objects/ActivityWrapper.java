// Stand-in replacement of the b4a runtime, written for this project: the screen of an activity,
// and the layouts loaded into it.
package anywheresoftware.b4a.objects;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;

public class ActivityWrapper {
	private final BA ba;

	public ActivityWrapper(BA ba, String eventName) {
		this.ba = ba;
	}

	public int getWidth() {
		return ba.vg.getWidth();
	}

	/**
	 * Loads a layout from the assets: one view a line, "type name left top width height colour [text]",
	 * positions in dip, the colour the text's for labels and the background's else. Each view is set
	 * to the activity's field _name, and a click on it raises name_click.
	 */
	public void LoadLayout(String layoutFile, BA eventsBA) throws Exception {
		// B4A's LoadLayout reads layout files made in its Designer; this stub reads its own text
		// format instead.
		BufferedReader reader = new BufferedReader(new InputStreamReader(ba.context.getAssets().open(layoutFile)));
		for (String line; (line = reader.readLine()) != null;) {
			String[] p = line.split(" ", 8);
			View view = p[0].equals("label") ? new TextView(ba.context)
					: p[0].equals("panel") ? new BALayout(ba.context) : new ImageView(ba.context);
			int color = Color.parseColor(p[6]);
			if (view instanceof TextView) {
				((TextView) view).setTextColor(color);
				((TextView) view).setText(p.length > 7 ? p[7] : "");
			} else
				view.setBackgroundColor(color);
			view.setId(++ViewWrapper.lastId);
			String event = p[1] + "_click";
			view.setOnClickListener(v -> eventsBA.raiseEvent(v, event));
			ba.vg.addView(view, new BALayout.LayoutParams(Common.DipToCurrent(Integer.parseInt(p[2])),
					Common.DipToCurrent(Integer.parseInt(p[3])), Common.DipToCurrent(Integer.parseInt(p[4])),
					Common.DipToCurrent(Integer.parseInt(p[5]))));
			java.lang.reflect.Field field = ba.activity.getClass().getField("_" + p[1]);
			ViewWrapper wrapper = (ViewWrapper) field.getType().getDeclaredConstructor().newInstance();
			wrapper.setObject(view);
			field.set(ba.activity, wrapper);
		}
		reader.close();
	}

	public void Finish() {
		ba.activity.finish();
	}
}
