package es.taltelor.baidu.paintphoto;

import android.app.Activity;

/**
 * Stand-in for the ad banner service: no ad network runs here, so no banner is shown.
 */
public class Common {
	
	public void cargarBannerOp(Activity a) {
	}
}
