/*
 * Shows four picture thumbnails and starts editing the one tapped. Each tap decodes the matching
 * drawable, saves it as a JPEG at quality 95 through guardar, and opens Editor with the saved
 * file's full path in the "imagen" extra. This activity finishes before Editor starts. If saving
 * fails, the tap does nothing. Pressing back opens SplashScreen instead of only closing this
 * screen.
 */
package es.taltelor.baidu.paintphoto;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

public class MenuDibujo extends Activity {
	
	/**
	 * The folder path is built once, when the activity object is created, from the external
	 * storage root; guardar and the four tap handlers all use it.
	 */
	private String RUTA_FOTOS = Environment.getExternalStorageDirectory().getPath()+"/Painting Photo";
	private final int num_imagenes = 4;
	private int pagina;
	private ImageView imagen1,imagen2,imagen3,imagen4;
	private Common c;
	
	protected void onCreate(Bundle savedInstanceState) {
        
        // Android only accepts requestWindowFeature before content is set, so this must stay ahead
        // of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		super.onCreate(savedInstanceState);
		
        setContentView(R.layout.layout_menu_dibujo);    
       
        c = new Common();
        c.cargarBannerOp(MenuDibujo.this);
        
        imagen1 = findViewById(R.id.imageView1);
        imagen2 = findViewById(R.id.imageView2);
        imagen3 = findViewById(R.id.imageView3);
        imagen4 = findViewById(R.id.imageView4);
        
        imagen1.setOnClickListener(new View.OnClickListener()
        {
			
			public void onClick(View v) {
				
				Intent i;
				Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.image1);
				
				// guardar returns only the file name, so the full path is assembled next; a null
				// name means nothing was written and Editor is not opened.
				String archivo = guardar(bm, 95);
				if (archivo == null)
					return;
				String direccion = RUTA_FOTOS;
				// For a storage root R the extra becomes "R/Painting Photo/image.jpg".
				direccion +="/"+archivo;
				i = new Intent(MenuDibujo.this, Editor.class);
				i.putExtra("imagen",direccion );
				// Finishing here removes this menu from the back stack, so leaving Editor does not
				// return to it.
				MenuDibujo.this.finish();
				startActivity(i);
				
			}
		});
        
        imagen2.setOnClickListener(new View.OnClickListener()
        {
			
			public void onClick(View v) {
				
				Intent i;
				Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.image2);
				
				String archivo = guardar(bm, 95);
				if (archivo == null)
					return;
				String direccion = RUTA_FOTOS;
				direccion +="/"+archivo;
				i = new Intent(MenuDibujo.this, Editor.class);
				i.putExtra("imagen",direccion );
				MenuDibujo.this.finish();
				startActivity(i);
				
			}
		});
        
        imagen3.setOnClickListener(new View.OnClickListener()
        {
			
			public void onClick(View v) {
				
				Intent i;
				Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.image3);
				
				String archivo = guardar(bm, 95);
				if (archivo == null)
					return;
				String direccion = RUTA_FOTOS;
				direccion +="/"+archivo;
				i = new Intent(MenuDibujo.this, Editor.class);
				i.putExtra("imagen",direccion );
				MenuDibujo.this.finish();
				startActivity(i);
				
			}
		});
        
        imagen4.setOnClickListener(new View.OnClickListener()
        {
			
			public void onClick(View v) {
				
				Intent i;
				Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.image4);
				String archivo = guardar(bm, 95);
				if (archivo == null)
					return;
				String direccion = RUTA_FOTOS;
				direccion +="/"+archivo;
				i = new Intent(MenuDibujo.this, Editor.class);
				i.putExtra("imagen",direccion );
				MenuDibujo.this.finish();
				startActivity(i);
				
			}
		});
        
	}
	
	
	public void onBackPressed()
	{
		
		// Back goes explicitly to SplashScreen and then finishes this activity.
		Intent main = new Intent(MenuDibujo.this,SplashScreen.class);
		startActivity(main);
		finish();
		super.onBackPressed();
		
	}
	
	
	public void onPause()
	{
		super.onPause();
	}
	
	/**
	 * Always writes to the same image.jpg, so each pick replaces the previous one. Returns null
	 * if the picture could not be written.
	 */
	public String guardar(Bitmap b, int calidad) {
		
		String nombreArchivo = "";
		try {
			nombreArchivo = "image.jpg";
			File carpeta = new File(RUTA_FOTOS);
			// mkdir creates only the last folder level and its result is ignored; if the folder
			// still does not exist, opening the stream throws and the catch below returns null.
			if (!carpeta.exists())
				carpeta.mkdir();

			// try-with-resources closes the stream whether compress succeeds, returns false or
			// throws.
			try (FileOutputStream salida = new FileOutputStream(new File(RUTA_FOTOS, nombreArchivo))) {
				// compress reports a failed write by returning false rather than throwing, so that
				// case is turned into null here.
				if (!b.compress(Bitmap.CompressFormat.JPEG, calidad, salida))
					nombreArchivo = null;
			}
			 
		} catch (Exception e) {
			nombreArchivo = null;
		}
		return nombreArchivo;
	}
}
