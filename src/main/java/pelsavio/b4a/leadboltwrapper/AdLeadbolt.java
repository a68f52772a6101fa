package pelsavio.b4a.leadboltwrapper;

import android.app.Activity;

import anywheresoftware.b4a.BA;

import com.Leadbolt.AdController;

@BA.ShortName("AdMobWrapper")
@BA.Version(1.0f)
@BA.ActivityObject
public class AdLeadbolt {

	public final static int ADS_APP = 1;
	public final static int ADS_NOTIFICATION = 2;
	
	private Activity act;
	private AdController myController;
	
	/**
	 * Must run before loadLeadboltAds, which builds the controller on this activity.
	 */
	public void Initialize(BA ba) {
		act = ba.activity;
	}
	
	public void loadLeadboltAds(String sectionId, int type){
		myController = new AdController(act, sectionId);
		// Any other type builds the controller but loads nothing.
		switch (type) {
		case ADS_APP:
			act.runOnUiThread(new Runnable(){
				public void run(){
					myController.loadAd();
				}
			});
			break;
		case ADS_NOTIFICATION:
			act.runOnUiThread(new Runnable(){
				public void run(){
					myController.loadNotification();
				}
			});
			break;
		default:
			break;
		}
	}
	
}
