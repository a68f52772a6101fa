// Stand-in replacement of the b4a runtime, written for this project: the dialog shown by
// ProgressDialogShow, closed again when its activity pauses.
package anywheresoftware.b4a;

import android.app.ProgressDialog;

public class Msgbox {
	public static boolean isDismissing;
	public static ProgressDialog progressDialog;

	public static void dismiss(boolean includeProgressDialog) {
		if (includeProgressDialog && progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
}
