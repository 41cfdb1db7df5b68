package es.taltelor.baidu.paintphoto;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Launcher screen: it opens MenuDibujo at once and finishes.
 */
public class SplashScreen extends Activity {
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivity(new Intent(SplashScreen.this, MenuDibujo.class));
		finish();
	}
}
