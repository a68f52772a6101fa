package pelsavio.b4a.leadboltwrapper;

import android.app.Activity;
import android.widget.LinearLayout;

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
	private LinearLayout layout;
	
	/**
	 * Must run before loadLeadboltAds, which builds the controller and layout on this activity.
	 */
	public void Initialize(BA ma) {
		act = ma.activity;
	}
	
	public void loadLeadboltAds(String url, int type){
		myController = new AdController(act, url);
		layout = new LinearLayout(act);
		// Values match ADS_APP and ADS_NOTIFICATION; any other type builds the controller but
		// loads nothing.
		switch (type) {
		case 1:
			act.runOnUiThread(new Runnable(){
				public void run(){
					myController.loadAd();
				}
			});
			break;
		case 2:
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
