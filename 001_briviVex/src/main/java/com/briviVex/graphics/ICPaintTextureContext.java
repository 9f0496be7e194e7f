package com.briviVex.graphics;

import com.briviVex.math.ICMathUtil;

import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;
import java.awt.image.DataBuffer;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

/**
 * The Custom PaintContext implementation for ICPaintTextureExt.
 * The Texture Paint Context interface.
 */
class ICPaintTextureContext extends ICPaintContext
{
	// working params
	ICTexture texture;
	/**
	 * Texture bounds relative to the raster requested by getRaster, recomputed on each call.
	 */
	ICInsets insTexture = new ICInsets ();
	boolean blend = false;
	// working vars
	int type;
	double x1, y1, tx, ty, sx, sy, incXAcross, incYAcross, incXDown, incYDown;
	int[] rgbs = new int[4];
	int rasterX, rasterY, rasterXErr, rasterYErr;
	int rowX, rowY, rowXErr, rowYErr;
	int colincx, colincy, colincxerr, colincyerr;
	int rowincx, rowincy, rowincxerr, rowincyerr;
	//*********************************************************************************************
	// constructor & init
	//*********************************************************************************************
  	/**
	 * Constructor.
	 */
	public ICPaintTextureContext (ICTexture texture, AffineTransform at, Rectangle rcPaint, int type,int alpha)
	{
		super (alpha);
		this.type = type;
		this.rcPaint = rcPaint;
		this.texture = texture;
		// A noninvertible transform is ignored and leaves the inherited transform as it was.
		try { transform = at.createInverse (); } catch (NoninvertibleTransformException e) { }
		// init working riders & vars
		Point2D pt = at.transform (new Point2D.Float (rcPaint.x, rcPaint.y), null);
		x1 = pt.getX (); y1 = pt.getY ();
		tx = ty = 0; sx = sy = 1;
		double scaleX = 1, scaleY = 1;
		
		if (texture.textureRaster.getWidth() > 0) scaleX = (double) rcPaint.width / texture.textureRaster.getWidth();
		if (texture.textureRaster.getHeight() > 0) scaleY = (double) rcPaint.height / texture.textureRaster.getHeight();
		switch (type)
		{
			case ICPaintTextureExt.SIZE :
				tx += (rcPaint.width - texture.textureRaster.getWidth()) / 2.0;
				ty += (rcPaint.height - texture.textureRaster.getHeight()) / 2.0;
				break;
			case ICPaintTextureExt.STRETCHTOFIT :
				sx = scaleX; sy = scaleY;
				break;
			case ICPaintTextureExt.BESTFIT :
				if (scaleX >= 1 && scaleY >= 1 || scaleX <= 1 && scaleY <= 1)
				{
					if (scaleX >= scaleY)
					{
						sx = sy = scaleY;
						// Unlike ICPaintTexture, the scaled size is truncated to int before
						// centering, so offsets here can differ by a fraction of a pixel.
						tx += (rcPaint.width - (int) (texture.textureRaster.getWidth() * scaleY)) / 2.0;
					}
					else
					{
						sx = sy = scaleX;
						ty += (rcPaint.height - (int) (texture.textureRaster.getHeight() * scaleX)) / 2.0;
					}
				}
				else if (scaleX <= 1 && scaleY >= 1)
				{
					sx = sy = scaleX;
					ty += (rcPaint.height - (int) (texture.textureRaster.getHeight() * scaleX)) / 2.0;
				}
				else if (scaleX >= 1 && scaleY <= 1)
				{
					sx = sy = scaleY;
					tx += (rcPaint.width - (int) (texture.textureRaster.getWidth() * scaleY)) / 2.0;
				}
				break;
			case ICPaintTextureExt.CROPFITTED :
				if (scaleX >= 1 && scaleY >= 1 || scaleX <= 1 && scaleY <= 1)
				{
					if (scaleX <= scaleY)
					{
						sx = sy = scaleY;
						tx += (rcPaint.width - (int) (texture.textureRaster.getWidth() * scaleY)) / 2.0;
					}
					else
					{
						sx = sy = scaleX;
						ty += (rcPaint.height - (int) (texture.textureRaster.getHeight() * scaleX)) / 2.0;
					}
				}
				else if (scaleX <= 1 && scaleY >= 1)
				{
					sx = sy = scaleY;
					tx += (rcPaint.width - (int) (texture.textureRaster.getWidth() * scaleY)) / 2.0;
				}
				else if (scaleX >= 1 && scaleY <= 1)
				{
					sx = sy = scaleX;
					ty += (rcPaint.height - (int) (texture.textureRaster.getHeight() * scaleX)) / 2.0;
				}
				break;
		}	
		// math riders
		incXAcross = ICMathUtil.mod (1.0 / sx, texture.textureRaster.getWidth()); incYAcross = 0;
		incXDown = 0; incYDown = ICMathUtil.mod (1.0 / sy, texture.textureRaster.getHeight());
		colincx = (int) incXAcross; colincy = (int) incYAcross;
		colincxerr = ICMathUtil.fractAsInt (incXAcross);
		colincyerr = ICMathUtil.fractAsInt (incYAcross);
		rowincx = (int) incXDown; rowincy = (int) incYDown;
		rowincxerr = ICMathUtil.fractAsInt (incXDown);
		rowincyerr = ICMathUtil.fractAsInt (incYDown);
		// color model depends on whether the background color is opaque
		setColorModel (texture.colorBack.getRGB() >> 24 == 255);
	}
	//*********************************************************************************************
	// override
	//*********************************************************************************************
	/**
	 * Return a raster for the given device area, filled by fill().
	 * The raster is cached and reused while it is large enough.
	 */
	public Raster getRaster (int x, int y, int w, int h)
	{
		// init tx bounds & riders
		txOrg = (int) Math.max (0, x - x1); tyOrg = (int) Math.max (0, y - y1);
		switch (type)
		{
			case ICPaintTextureExt.SIZE :
				insTexture.left = (int) tx - txOrg; insTexture.top = (int) ty - tyOrg;
				insTexture.right = Math.min (w, insTexture.left + texture.textureRaster.getWidth());
				insTexture.bottom = Math.min (h, insTexture.top + texture.textureRaster.getHeight());
				break;
			case ICPaintTextureExt.TILED :
			case ICPaintTextureExt.STRETCHTOFIT :
				if (texture.textureRaster.getWidth() <= 0 | texture.textureRaster.getHeight() <= 0)
					insTexture.set (0, 0, 0, 0);
				else
					insTexture.set (0, 0, h, w);
				break;
			case ICPaintTextureExt.BESTFIT :
			case ICPaintTextureExt.CROPFITTED :
				insTexture.left = (int) tx - txOrg; insTexture.top = (int) ty - tyOrg;
				insTexture.right = Math.min (w, insTexture.left + (int) Math.round(texture.textureRaster.getWidth() * sx));
				insTexture.bottom = Math.min (h, insTexture.top + (int) Math.round(texture.textureRaster.getHeight() * sy));
				break;
		}	
		// raster rider coords
		double dx = 0, dy = 0;
		// The start texel depends on the tile offset past a centred texture start, so adjacent
		// tiles continue the texture seamlessly.
		dx = ICMathUtil.mod (Math.max (0, txOrg - Math.max (0, (int) tx)) * incXAcross, texture.textureRaster.getWidth());
		dy = ICMathUtil.mod (Math.max (0, tyOrg - Math.max (0, (int) ty)) * incYDown, texture.textureRaster.getHeight());
		rasterX = (int) dx; rasterY = (int) dy;
		rasterXErr = ICMathUtil.fractAsInt (dx); rasterYErr = ICMathUtil.fractAsInt (dy);
		rowX = rasterX; rowY = rasterY;
		rowXErr = rasterXErr; rowYErr = rasterYErr;			
		// fill raster 
		WritableRaster raster = rasterSave;	
		try
		{
			// The cached raster is reused whenever it is at least as large as the request, so it
			// may be wider or taller than w by h.
			if (raster == null || raster.getWidth() < w || raster.getHeight() < h)
			{
				raster = colorModel.createCompatibleWritableRaster (w, h);
				rasterSave = raster;
			}
			DataBuffer dbuff = raster.getDataBuffer ();
			int roff = 0, loff = 0;
			// When the cached raster is wider, the extra elements at the end of each row are
			// skipped.
			if (w < raster.getWidth()) loff = raster.getWidth() - w;
			fill (dbuff, roff, loff, x, y, w, h);
		}
		catch (Exception e) { }
		catch (Error e) { }
		return raster;
	}
	/**
	 * Fill in the DataBuffer for the rectangle (x, y, w, h).
	 * Pixels inside the texture bounds get the texture color with the paint alpha,
	 * all other pixels get the texture background color.
	 * @param dbuff the DataBuffer to contain the fill pattern
	 * @param offset the buffer index of the first pixel
	 * @param loff the number of buffer elements to skip at the end of each row
	 * @param x the left coordinate of the area to fill
	 * @param y the top coordinate of the area to fill
	 * @param w the width of the rectangle (in pixels)
	 * @param h the height of the rectangle (in pixels)
	 */
	public void fill (DataBuffer dbuff, int offset, int loff, int x, int y, int w, int h)
	{
		// init loop
		boolean blendX = false;
		int nextX, nextY;
		int cPixel = 0;
		// Background pixels take the paint alpha with the background RGB.
		int dbgColor = alpha | (texture.colorBack.getRGB() & 0x00FFFFFF);
		
		for (int j = 0; j < h; j++)
		{			
			// y blending row
			if (j >= insTexture.top && j < insTexture.bottom)
			{
				rasterX = rowX; rasterY = rowY;
				rasterXErr = rowXErr; rasterYErr = rowYErr;
			}
			// x blending row
			for (int i = 0; i < w; i++)
			{	
				if (i >= insTexture.left && i < insTexture.right && j >= insTexture.top && j < insTexture.bottom)
				{
					blendX = true;
					if (blend)
					{
						nextX = rasterX + 1; if (nextX >= texture.textureRaster.getWidth()) nextX = 0;
						nextY = rasterY + 1; if (nextY >= texture.textureRaster.getHeight()) nextY = 0;
						rgbs[0] = texture.textureRaster.get (rasterX, rasterY);
						rgbs[1] = texture.textureRaster.get (nextX, rasterY);
						rgbs[2] = texture.textureRaster.get (rasterX, nextY);
						rgbs[3] = texture.textureRaster.get (nextX, nextY);
						cPixel = ICGfxUtil.blend (rgbs, rasterXErr, rasterYErr);
					}
					else cPixel = texture.textureRaster.get (rasterX, rasterY);
					// set paint pixel
					cPixel = ((((alpha >>> 24) * (cPixel >>> 24)) / 255) << 24) | (cPixel & 0x00FFFFFF);
					dbuff.setElem (offset++, cPixel);
					// x rider next
					rasterXErr += colincxerr;
					// The fractional error carries into the sign bit; masking it off and stepping
					// one texel keeps the fraction in 31 bits.
					if (rasterXErr < 0) { rasterXErr &= 0x7FFFFFFF; rasterX++; }
					rasterX += colincx;
					if (rasterX >= texture.textureRaster.getWidth()) rasterX -= texture.textureRaster.getWidth();
					// y rider next
					rasterYErr += colincyerr;
					if (rasterYErr < 0) { rasterYErr &= 0x7FFFFFFF; rasterY++; }
					rasterY += colincy;
					if (rasterY >= texture.textureRaster.getHeight()) rasterY -= texture.textureRaster.getHeight();
				}
				else dbuff.setElem (offset++, dbgColor);
			}
			// y rider next
			if (blendX)
			{
				rowXErr += rowincxerr;
				if (rowXErr < 0) { rowXErr &= 0x7FFFFFFF; rowX++; }
				rowX += rowincx;
				if (rowX >= texture.textureRaster.getWidth()) rowX -= texture.textureRaster.getWidth();
				rowYErr += rowincyerr;
				if (rowYErr < 0) { rowYErr &= 0x7FFFFFFF; rowY++; }
				rowY += rowincy;
				if (rowY >= texture.textureRaster.getHeight()) rowY -= texture.textureRaster.getHeight();
			}
			// goto next row
			offset += loff;
		}
	}
}
