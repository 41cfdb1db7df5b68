/*
 * Shows a decoded picture stretched over the whole canvas, with black text items drawn on top,
 * each turned by its angle. Each touch on the canvas goes to tocar. It selects the first text
 * whose box holds the point. Otherwise, with tool 1, it asks for a string in a dialog and adds it
 * at that point. Selection is shown by a SeleccionView placed over the item's box, and seleccionar
 * swaps it. Changing the tool rebuilds the frame, and borrarSeleccionado drops the selected text
 * and redraws.
 */
package es.taltelor.baidu.paintphoto;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * Editor on the picture that MenuDibujo saved (extra "imagen"): text items are added, selected
 * and deleted. The options menu sets the tool: 0 select, 1 text, 2 delete.
 */
public class Editor extends Activity {
	
	/**
	 * Starts at 0, so touches only select or clear until another menu item is chosen.
	 */
	private int herramienta = 0;
	private Bitmap imagen;
	/**
	 * Drawn in list order, so later texts paint over earlier ones, while tocar picks the earliest
	 * text that holds the point.
	 */
	private ArrayList<Texto> textos = new ArrayList<Texto>();
	/**
	 * The item borrarSeleccionado removes; null when nothing is selected.
	 */
	private ObjetoEditorAcciones seleccionado;
	private SeleccionView seleccion;
	private FrameLayout marco;
	private Lienzo lienzo;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// decodeFile gives null when the file can't be decoded, and onDraw then draws only the
		// texts.
		imagen = BitmapFactory.decodeFile(getIntent().getStringExtra("imagen"));
		marco = new FrameLayout(this);
		lienzo = new Lienzo(this);
		// The canvas is the frame's first child; selection frames are added after it, so they sit
		// above it.
		marco.addView(lienzo);
		setContentView(marco);
	}
	
	public int getHerramienta() {
		return herramienta;
	}
	
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, 0, 0, "Select");
		menu.add(0, 1, 1, "Text");
		menu.add(0, 2, 2, "Delete");
		return true;
	}
	
	public boolean onOptionsItemSelected(MenuItem item) {
		// The ids given in onCreateOptionsMenu become the tool value directly.
		herramienta = item.getItemId();
		// A new frame, so that its corner button follows the tool.
		seleccionar(seleccionado);
		return true;
	}
	
	public void borrarSeleccionado() {
		// Removes the first equal element and does nothing if it is absent.
		textos.remove(seleccionado);
		seleccionar(null);
		lienzo.invalidate();
	}
	
	private void seleccionar(ObjetoEditorAcciones o) {
		if (seleccion != null)
			marco.removeView(seleccion);
		seleccionado = o;
		seleccion = null;
		if (o == null)
			return;
		seleccion = new SeleccionView(this, o.getAngulo(), this);
		// The frame gets exactly the item's box size, placed by margins that truncate: an x of
		// 30.7 gives 30.
		FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(o.getWidth(), o.getHeight());
		p.leftMargin = (int)o.getX();
		p.topMargin = (int)o.getY();
		marco.addView(seleccion, p);
	}
	
	private void tocar(final float x, final float y) {
		for (Texto t : textos)
			if (x >= t.getX() && x <= t.getX()+t.getWidth() && y >= t.getY() && y <= t.getY()+t.getHeight()) {
				seleccionar(t);
				return;
			}
		// Outside every text, any tool but 1 just clears the selection.
		if (herramienta != 1) {
			seleccionar(null);
			return;
		}
		// x and y are final so the dialog's listener can capture them; only OK adds a text.
		final EditText campo = new EditText(this);
		new AlertDialog.Builder(this).setView(campo).setPositiveButton("OK", new DialogInterface.OnClickListener() {
			
			public void onClick(DialogInterface d, int w) {
				textos.add(new Texto(x, y, campo.getText().toString(), Color.BLACK));
				lienzo.invalidate();
			}
		}).show();
	}
	
	private class Lienzo extends View {
		
		private Paint paint = new Paint();
		
		public Lienzo(Context context) {
			super(context);
		}
		
		protected void onDraw(Canvas canvas) {
			if (imagen != null)
				canvas.drawBitmap(imagen, null, new Rect(0, 0, getWidth(), getHeight()), null);
			for (Texto t : textos) {
				// One Paint is shared, so colour and size are reset for each text.
				paint.setColor(t.getColor());
				paint.setTextSize(t.getTamanyo());
				// Turned about the centre of its box, as SeleccionView turns its frame.
				canvas.save();
				canvas.rotate((float)t.getAngulo(), t.getX()+t.getWidth()/2f, t.getY()+t.getHeight()/2f);
				// ascent is negative, so subtracting it lowers the baseline and puts the text's
				// top at getY(): an ascent of -30 draws the baseline at y+30.
				canvas.drawText(t.getTexto(), t.getX(), t.getY()-paint.ascent(), paint);
				canvas.restore();
			}
		}
		
		public boolean onTouchEvent(MotionEvent e) {
			// Returning true for every action keeps the rest of the gesture coming to this view.
			if (e.getAction() == MotionEvent.ACTION_DOWN)
				tocar(e.getX(), e.getY());
			return true;
		}
	}
}
