// Stand-in replacement of the b4a runtime, written for this project: a view placed on a BALayout.
package anywheresoftware.b4a.objects;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper extends AbsObjectWrapper<View> {
	/** The id given to the last view that a layout created. */
	public static int lastId;

	public void setLeft(int left) {
		((BALayout.LayoutParams) getObject().getLayoutParams()).left = left;
		getObject().requestLayout();
	}

	public int getLeft() {
		return ((BALayout.LayoutParams) getObject().getLayoutParams()).left;
	}

	public void setEnabled(boolean enabled) {
		getObject().setEnabled(enabled);
	}

	public void setVisible(boolean visible) {
		getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
	}
}
