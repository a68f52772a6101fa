// Plain stand-in for the Leadbolt ad SDK's controller, which is not to be had: it loads no ad and
// only logs which load it was asked for and the section id.
package com.Leadbolt;

import android.app.Activity;
import android.util.Log;

public class AdController {
	private final String sectionId;

	public AdController(Activity activity, String sectionId) {
		this.sectionId = sectionId;
	}

	public void loadAd() {
		Log.i("AdController", "loadAd " + sectionId);
	}

	public void loadNotification() {
		Log.i("AdController", "loadNotification " + sectionId);
	}
}
