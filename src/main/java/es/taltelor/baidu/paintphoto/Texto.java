/*
 * Holds one text item for the editor: position, string, colour, size (starting at 40) and angle.
 * Each instance takes a fresh identifier from a static counter. Width is measured with the shared
 * Paint at the current size, and height is just the size.
 */
package es.taltelor.baidu.paintphoto;

import android.graphics.Color;
import android.graphics.Paint;

public class Texto implements ObjetoEditorAcciones
{
	public static final int TIPO_TEXTO = 0;
	private static int siguienteIdentificador = 0;
	// Shared, as getWidth is called for every item on each draw and touch.
	private static final Paint medida = new Paint();
	/**
	 * Identifiers run 0, 1, 2… in construction order for as long as the class stays loaded.
	 */
	private final int identificador = siguienteIdentificador++;
	private int color;
	private float x,y,tamanyo;
	private String texto;
	private double angulo;
	
	public Texto(float x,float y, String texto,int color)
	{
		this.x=x; 
		this.y=y;
		this.texto=texto;
		this.color=color;
		tamanyo = 40.0f;
		angulo = 0.0;
		
	}
	
	public float getX()
	{
		return x;
	}
	public float getY()
	{
		return y;
	}
	
	public int getColor()
	{
		return color;
	}
	
	public String getTexto()
	{
		return texto;
	}
	
	public float getTamanyo()
	{
		return tamanyo;
	}
	
	public double getAngulo()
	{
		return angulo;
	}
	public int getWidth()
	{
		// The Paint is shared, so its size must be reset before every measurement; the float
		// result is truncated.
		medida.setTextSize(tamanyo);
		return (int)medida.measureText(texto);
	}
	public int getHeight()
	{
		// Font size stands in for height, e.g. size 40 gives 40.
		return (int)tamanyo;
	}
	public int getIdentificador()
	{
		return identificador;
	}
	public int getTipoObjeto()
	{
		return TIPO_TEXTO;
	}
	public void rotar(double d)
	{
		// Adds to the current angle, whereas setAngulo replaces it, e.g. 30 followed by rotar(15)
		// gives 45.
		angulo+=d;
	}
	public void setColor(String c)
	{
		// Color.parseColor throws IllegalArgumentException for a string it cannot parse.
		color = Color.parseColor(c);
	}
	public void setTamanyo(float t)
	{
		tamanyo=t;
	}
	public void setText(String t)
	{
		texto=t;
	}
	public void setAngulo(double a)
	{
		angulo=a;
	}
	public void setPosition(float x, float y)
	{
		this.x=x;
		this.y=y;
	}

}
