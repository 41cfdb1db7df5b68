/*
 * Builds a frame that marks the selected item, rotated by the given angle. It holds a square
 * corner image and, filling the frame, a half-transparent black outline. Tapping the corner calls
 * the editor's borrarSeleccionado, but only while getHerramienta returns 2. The three constructors
 * differ only in which FrameLayout constructor they call, and each stores the Editor before
 * calling iniciar.
 */
package es.taltelor.baidu.paintphoto;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class SeleccionView extends FrameLayout
{	
	Editor ed;
	
	public SeleccionView(Context context, AttributeSet attrs, int defStyle,double angulo, Editor e) 
	{
		super(context, attrs, defStyle);
		// iniciar reads ed, so it must be assigned first.
		ed=e;
		iniciar(context);
		setRotation((float)angulo);
	}

	public SeleccionView(Context context, AttributeSet attrs, double angulo, Editor e) 
	{
		super(context, attrs);
		ed=e;
		iniciar(context);
		setRotation((float)angulo);
	}

	public SeleccionView(Context context,double angulo ,Editor e) 
	{
		
		super(context);
		ed=e;
		iniciar(context);
		setRotation((float)angulo);
	}

	private void iniciar(Context c)
	{
		ImageView cerrar = new ImageView(c);
		
		// The icon is chosen once, at construction; the click handler checks getHerramienta again
		// at tap time.
		if (ed.getHerramienta() == 2)
			cerrar.setImageResource(R.drawable.boton_borrar_full);
		else
			cerrar.setImageResource(R.drawable.transparente);
		
		DisplayMetrics metrics = c.getResources().getDisplayMetrics();
		
		// The square side is a sixteenth of the screen width, found by integer division, e.g. 1080
		// px gives 67 px.
		cerrar.setLayoutParams(new FrameLayout.LayoutParams(metrics.widthPixels/16,metrics.widthPixels/16));
		// Added before the outline, so the outline draws over the corner image.
		addView(cerrar);
		cerrar.setOnClickListener(new View.OnClickListener()
		{
			
			public void onClick(View v) 
			{
				if (ed.getHerramienta() == 2)
					ed.borrarSeleccionado();	
			}
		});
		Recuadro r = new Recuadro(c);
		r.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT));
		r.setAlpha(0.5f);
		addView(r);
		
	}
	 
    private class Recuadro extends View
	{
	   
	   private Paint paint = new Paint();

	   public Recuadro(Context context) 
	   {
	        super(context);
	        init(context);
	        
	   }
	   
			   	
	
	@Override
	protected void onDraw(Canvas canvas) 
	{
		super.onDraw(canvas);
		
		
		// Each stroke is centred on its line, so on these border lines about half its width falls
		// outside the view.
		canvas.drawLine(0, 0, getWidth(), 0, paint);
		canvas.drawLine(getWidth(), 0, getWidth(), getHeight(), paint);
		canvas.drawLine(0, getHeight(), getWidth(), getHeight(), paint);
		canvas.drawLine(0, 0, 0, getHeight(), paint);
		
	}
	
	    private void init(Context ctx)
	    {
	    	paint.setStyle(Paint.Style.STROKE);
	    	paint.setColor(Color.BLACK);
			DisplayMetrics metrics = ctx.getResources().getDisplayMetrics();
			// The stroke width is 1% of the screen width, truncated, e.g. 1080 px gives 10 px.
			int widthStroke = (int)(metrics.widthPixels*0.01);
			paint.setStrokeWidth(widthStroke);
		}
	   
	   
	}

	

}
