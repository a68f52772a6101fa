// Stand-in replacement of the b4a runtime, written for this project: a label of a layout.
package anywheresoftware.b4a.objects;

import android.widget.TextView;

public class LabelWrapper extends ViewWrapper {
	public void setText(String text) {
		((TextView) getObject()).setText(text);
	}

	public String getText() {
		return ((TextView) getObject()).getText().toString();
	}
}
