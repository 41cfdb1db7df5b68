/*
 * Drives Editor under Robolectric with a solid green 40x30 JPEG passed as "imagen". Helpers send
 * touches to the canvas, add text through the text tool and its dialog, and read the selection
 * frame and the rendered pixels. The tests check that the picture fills the view and that a new
 * text gets a frame at its point and draws black. They also check that deleting needs tool 2, and
 * the Texto colour and rotation rules.
 */
package es.taltelor.baidu.paintphoto;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
	
	private Editor ed;
	private FrameLayout marco;
	
	@Before
	public void abrir() throws Exception {
		Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		b.eraseColor(Color.GREEN);
		File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image.jpg");
		try (FileOutputStream o = new FileOutputStream(f)) {
			// JPEG is lossy, so muestraLaImagen checks green within tolerances rather than
			// exactly.
			b.compress(Bitmap.CompressFormat.JPEG, 95, o);
		}
		Intent i = new Intent(RuntimeEnvironment.getApplication(), Editor.class).putExtra("imagen", f.getPath());
		ed = Robolectric.buildActivity(Editor.class, i).setup().get();
		// The content view's first child is Editor's frame: child 0 is the canvas, and child 1 is
		// the selection frame when one exists.
		marco = ed.findViewById(android.R.id.content);
		marco = (FrameLayout)marco.getChildAt(0);
	}
	
	private void tocar(float x, float y) {
		// Only ACTION_DOWN matters to Editor, so times and meta state are left at 0.
		marco.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
	}
	
	private void escribir(float x, float y, String texto) {
		Shadows.shadowOf(ed).clickMenuItem(1);
		tocar(x, y);
		AlertDialog d = (AlertDialog)ShadowAlertDialog.getLatestDialog();
		((EditText)Shadows.shadowOf(d).getView()).setText(texto);
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the pending main-looper work so the OK click has taken effect before the next
		// touch.
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		// A touch 2 pixels inside the new text's box selects it, so seleccion() can find its
		// frame.
		tocar(x+2, y+2);
	}
	
	private SeleccionView seleccion() {
		return marco.getChildCount() > 1 ? (SeleccionView)marco.getChildAt(1) : null;
	}
	
	private int pixelDelBoton() {
		ImageView boton = (ImageView)seleccion().getChildAt(0);
		// The corner button's pixel (2,2) shows the tool: transparent under tool 0, 0xFFE00000
		// under tool 2.
		return ((BitmapDrawable)boton.getDrawable()).getBitmap().getPixel(2, 2);
	}
	
	private Bitmap dibujo() {
		View v = marco.getChildAt(0);
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		return b;
	}
	
	@Test
	public void muestraLaImagen() {
		// (100,100) lies inside the stretched picture, far beyond the 40x30 source.
		int p = dibujo().getPixel(100, 100);
		assertTrue(Color.green(p) > 240 && Color.red(p) < 15 && Color.blue(p) < 15);
	}
	
	@Test
	public void anyadeYSeleccionaUnTexto() {
		escribir(30, 60, "Hola");
		FrameLayout.LayoutParams p = (FrameLayout.LayoutParams)seleccion().getLayoutParams();
		assertEquals(30, p.leftMargin);
		assertEquals(60, p.topMargin);
		// Expects the box Texto gives "Hola" to be 40 high and wider than 40.
		assertEquals(40, p.height);
		assertTrue(p.width > 40);
		Bitmap b = dibujo();
		int negros = 0;
		for (int x = 30; x < 30+p.width; x++)
			for (int y = 60; y < 100; y++)
				if (b.getPixel(x, y) == Color.BLACK)
					negros++;
		assertTrue(negros > 50);
	}
	
	@Test
	public void borrarSoloConLaHerramientaDos() {
		escribir(30, 60, "Hola");
		Shadows.shadowOf(ed).clickMenuItem(0);
		assertEquals(0, Color.alpha(pixelDelBoton()));
		// Under tool 0 the click deletes nothing, so touching again still selects the text.
		seleccion().getChildAt(0).performClick();
		tocar(32, 62);
		assertNotNull(seleccion());
		Shadows.shadowOf(ed).clickMenuItem(2);
		// Choosing tool 2 rebuilds the frame, so the button now shows the delete colour.
		assertEquals(0xFFE00000, pixelDelBoton());
		seleccion().getChildAt(0).performClick();
		assertNull(seleccion());
		// With the text gone, the touch finds nothing and tool 2 clears the selection.
		tocar(32, 62);
		assertNull(seleccion());
	}
	
	@Test
	public void reglasDeTexto() {
		Texto t = new Texto(0, 0, "a", Color.BLACK);
		t.setColor("#FF0000");
		assertEquals(Color.RED, t.getColor());
		assertThrows(IllegalArgumentException.class, () -> t.setColor("rojo"));
		// Rotations add up: 30 + 15 = 45.
		t.rotar(30);
		t.rotar(15);
		assertEquals(45, t.getAngulo(), 0);
		// The frame is built with the text's angle as its rotation.
		assertEquals(45, new SeleccionView(ed, t.getAngulo(), ed).getRotation(), 0);
	}
}
