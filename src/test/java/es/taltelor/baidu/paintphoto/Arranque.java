/*
 * Runs the launch in Robolectric, then renders the last Activity's window into a bitmap.
 */
package es.taltelor.baidu.paintphoto;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The start (mvn -q test -Dtest=Arranque): from SplashScreen it follows each Activity started,
 * saves the last screen to target/pantalla.png and prints its name.
 */
@RunWith(RobolectricTestRunner.class)
public class Arranque {
	
	@Test
	public void arrancar() throws Exception {
		Activity a = Robolectric.setupActivity(SplashScreen.class);
		Intent i;
		// getNextStartedActivity consumes the intent, so each pass builds the Activity just
		// launched. The loop stops when the current one started nothing.
		while ((i = Shadows.shadowOf(a).getNextStartedActivity()) != null)
			a = Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup().get();
		View v = a.getWindow().getDecorView();
		// createBitmap throws for a zero width or height, so the decor view must already be laid
		// out.
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		try (FileOutputStream f = new FileOutputStream("target/pantalla.png")) {
			b.compress(Bitmap.CompressFormat.PNG, 100, f);
		}
		System.out.println(a.getClass().getSimpleName());
	}
}
