/*
 * Methods every editor object provides: position, size, angle, identifier, type code and relative
 * rotation.
 */
package es.taltelor.baidu.paintphoto;

public interface ObjetoEditorAcciones
{
	public double getAngulo();
	public float getX();
	public float getY();
	public int getWidth();
	public int getHeight();
	public int getIdentificador();
	public int getTipoObjeto();
	public void rotar(double d);
}
