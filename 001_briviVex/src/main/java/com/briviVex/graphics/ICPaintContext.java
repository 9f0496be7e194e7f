/*
 * Base for AWT PaintContext implementations: it turns a 0 to 100 transparency percentage into an
 * alpha byte shared with subclasses, picks an opaque RGB or default ARGB color model, and drops
 * the saved raster on dispose.
 */
package com.briviVex.graphics;

import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.image.ColorModel;
import java.awt.image.DirectColorModel;
import java.awt.image.WritableRaster;

abstract class ICPaintContext implements PaintContext
{
	static public ColorModel xrgbmodel = new DirectColorModel(24, 0x00ff0000, 0x0000ff00, 0x000000ff);
	static public ColorModel argbmodel = ColorModel.getRGBdefault();

	WritableRaster rasterSave;
	AffineTransform transform;

	ColorModel colorModel;

	Rectangle rcPaint;
	protected double transparency;
	protected int alpha;
	protected int	txOrg;
	protected int	tyOrg;

	public ICPaintContext(int transp)
	{
		super();
		transparency = transp * 255.0 / 100.0;
		// Example: 50 gives 127.5, so alpha is 127 shifted into the top byte, 0x7F000000.
		alpha = (((int)(255.0 - transparency)) & 0xff) << 24;
	}

	public void dispose()
		{rasterSave = null;}

	public ColorModel getColorModel()
		{return colorModel;}

	public void setColorModel(boolean opaque)
		{if (opaque) colorModel = xrgbmodel; else colorModel = argbmodel;}
}
