/*
 * Checks navigation between SplashScreen, MenuDibujo and Editor through the intents Robolectric
 * records as started, and whether each activity is finishing. Tapping a picture in MenuDibujo must
 * write it as a JPEG and open Editor with its path. A failed save must start nothing and leave the
 * menu open.
 */
package es.taltelor.baidu.paintphoto;

import static org.junit.Assert.*;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class MenuDibujoTest {
	
	@Test
	public void splashScreenAbreElMenu() {
		SplashScreen s = Robolectric.setupActivity(SplashScreen.class);
		Intent i = Shadows.shadowOf(s).getNextStartedActivity();
		assertEquals(MenuDibujo.class.getName(), i.getComponent().getClassName());
		assertTrue(s.isFinishing());
	}
	
	@Test
	public void tocarUnaImagenLaGuardaYAbreElEditor() {
		MenuDibujo m = Robolectric.setupActivity(MenuDibujo.class);
		m.findViewById(R.id.imageView3).performClick();
		// Where the tapped picture is expected to be saved; the same path must arrive as the
		// "imagen" extra.
		File f = new File(Environment.getExternalStorageDirectory(), "Painting Photo/image.jpg");
		int esperado = BitmapFactory.decodeResource(m.getResources(), R.drawable.image3).getPixel(5, 5);
		BitmapFactory.Options o = new BitmapFactory.Options();
		Bitmap guardada = BitmapFactory.decodeFile(f.getPath(), o);
		assertEquals("image/jpeg", o.outMimeType);
		int p = guardada.getPixel(5, 5);
		// Compares the blue, green and red bytes (shifts 0, 8 and 16) within 3 to allow for JPEG
		// loss; d=8 gives green, and alpha is not compared.
		for (int d = 0; d < 24; d += 8)
			assertEquals(esperado >> d & 0xFF, p >> d & 0xFF, 3);
		Intent i = Shadows.shadowOf(m).getNextStartedActivity();
		assertEquals(Editor.class.getName(), i.getComponent().getClassName());
		assertEquals(f.getPath(), i.getStringExtra("imagen"));
		assertTrue(m.isFinishing());
	}
	
	@Test
	public void sinGuardarNoAbreElEditor() throws Exception {
		// A plain file where the folder should be makes the save fail.
		new File(Environment.getExternalStorageDirectory(), "Painting Photo").createNewFile();
		MenuDibujo m = Robolectric.setupActivity(MenuDibujo.class);
		m.findViewById(R.id.imageView1).performClick();
		assertNull(Shadows.shadowOf(m).getNextStartedActivity());
		assertFalse(m.isFinishing());
	}
	
	@Test
	public void atrasAbreSplashScreen() {
		MenuDibujo m = Robolectric.setupActivity(MenuDibujo.class);
		// Called directly, without a key event, to test the back handling alone.
		m.onBackPressed();
		Intent i = Shadows.shadowOf(m).getNextStartedActivity();
		assertEquals(SplashScreen.class.getName(), i.getComponent().getClassName());
		assertTrue(m.isFinishing());
	}
}
