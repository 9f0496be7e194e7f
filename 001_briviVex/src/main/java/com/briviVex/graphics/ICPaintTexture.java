package com.briviVex.graphics;

import com.briviVex.math.ICMathUtil;

import java.awt.Graphics;

/**
 * A texture paint class, to handle texture fill renders in various styles
 */
public class ICPaintTexture extends ICRenderer
{
	/** size style texture param */
	public final static int SIZE = 0;
	/** tiled style texture param */
	public final static int TILED = SIZE + 1;
	/** streched to fill style texture param */
	public final static int STRETCHTOFIT = TILED + 1;
	/** best fit texture param */
	public final static int BESTFIT = STRETCHTOFIT + 1;
	/** cropped & fill style texture param */
	public final static int CROPFITTED = BESTFIT + 1;
	// tex params
	/** the texture */
	protected ICTexture texture;
	/** smooth (blended) texture sampling flag */
	protected boolean smooth = false;
	/** the texture style */
	protected int style;
	/** texture bounds */
	protected ICInsets boundsTexture = new ICInsets ();
	// misc texture params
	protected double tx, ty, sx, sy, incXAcross, incYAcross, incXDown, incYDown;
	protected int[] rgbs = new int[4];
	protected int rasterX, rasterY, rasterXErr, rasterYErr;
	protected int rowX, rowY, rowXErr, rowYErr;
	protected int colincx, colincy, colincxerr, colincyerr;
	protected int rowincx, rowincy, rowincxerr, rowincyerr;
	/** the gfx env */
	protected ICGfxEnvironment gfxEnv;
	/**
	 * Construct a texture fill paint object.
	 * @param gfxEnv the gfx env
	 * @param texture the icTexture
	 */
	public ICPaintTexture(ICGfxEnvironment gfxEnv,  ICTexture texture) { this(gfxEnv, texture, STRETCHTOFIT, 0); }
	/**
	 * Construct a texture fill paint object.
	 * @param gfxEnv the gfx env
	 * @param texture the icTexture
	 * @param style the texture style
	 */
	public ICPaintTexture(ICGfxEnvironment gfxEnv,  ICTexture texture, int style) { this(gfxEnv, texture, style, 0); }
	/**
	 * Construct a texture fill paint object.
	 * @param gfxEnv the gfx env
	 * @param texture the icTexture
	 * @param style the texture style
	 * @param transparency the transparency value
	 */
	public ICPaintTexture(ICGfxEnvironment gfxEnv, ICTexture texture, int style, int transparency)
	{
		// The background color passed up comes from the texture, so a null texture fails here
		// before the null check in paint is ever reached.
		super (texture.colorBack, transparency);
		this.gfxEnv = gfxEnv;
		this.texture = texture;
		this.style = style;
	}
	//*********************************************************************************************
	// operations
	//*********************************************************************************************
	/**
	 * Paint an object at the specified coords.
	 * @param g the graphic context to paint onto
	 * @param x the x coord of the left extreme of the bounds at which to paint the object
	 * @param y the y coord of the top extreme of the bounds at which to paint the object
	 * @param width the object bounds width
	 * @param height the object bounds height
	 */
	public void paint (Graphics g, int x, int y, int width, int height)
	{
		// A texture of type -1 or a null texture paints nothing at all, not even the background
		// color.
		if (texture == null || texture.getType() == -1) return;
		// init riders
		init (x, y, width, height);
		// calculate texture bounds
		switch (style)
		{
			// SIZE keeps the texture unscaled and centered; a negative offset means the texture is
			// larger than the area, so the bounds start at 0 and init starts the rider inside the
			// texture instead.
			case SIZE :
				boundsTexture.left = (tx >= 0) ? (int) tx : 0;
				boundsTexture.top = (ty >= 0) ? (int) ty : 0;
				boundsTexture.right = boundsTexture.left + Math.min(width, texture.textureRaster.getWidth());
				boundsTexture.bottom = boundsTexture.top + Math.min(height, texture.textureRaster.getHeight());
				break;
			case TILED :
			case STRETCHTOFIT :
				// Non-short-circuit | evaluates both sizes; either one being zero or negative
				// gives empty bounds, so every pixel gets the background color.
				if (texture.textureRaster.getWidth() <= 0 | texture.textureRaster.getHeight() <= 0)
					boundsTexture.set(0, 0, 0, 0);
				else
					boundsTexture.set(0, 0, height, width);
				break;
			case BESTFIT :
			case CROPFITTED :
				boundsTexture.left = (tx >= 0) ? (int) tx : 0;
				boundsTexture.top = (ty >= 0) ? (int) ty : 0;
				// The scaled extent is clamped to the area, e.g. a 100 px wide texture at sx 1.5
				// in a 120 px area gives right = left + 120.
				boundsTexture.right = boundsTexture.left + Math.min(width, (int) Math.round (texture.textureRaster.getWidth() * sx));
				boundsTexture.bottom = boundsTexture.top + Math.min(height, (int) Math.round (texture.textureRaster.getHeight() * sy));
				break;
		}
		// paint
		super.paint (g, x, y, width, height);
	}
	/**
	 * Paint an object at the specified coords.
	 * @param g the graphic context to paint onto
	 * @param scan the scanline buffer
	 * @param mask the scanline mask
	 * @param x the x coord of the left extreme of the bounds at which to paint the object
	 * @param y the y coord of the top extreme of the bounds at which to paint the object
	 * @param width the object bounds width
	 * @param height the object bounds height
	 */
	public void paint (Graphics g, int[] scan, int[] mask, int x, int y, int width, int height)
	{
		if (texture == null || texture.getType() == -1) return;
		// init riders
		init (x, y, width, height);
		// calculate texture bounds
		switch (style)
		{
			case SIZE :
				boundsTexture.left = (tx >= 0) ? (int) tx : 0;
				boundsTexture.top = (ty >= 0) ? (int) ty : 0;
				boundsTexture.right = boundsTexture.left + Math.min(width, texture.textureRaster.getWidth());
				boundsTexture.bottom = boundsTexture.top + Math.min(height, texture.textureRaster.getHeight());
				break;
			case TILED :
			case STRETCHTOFIT :
				if (texture.textureRaster.getWidth() <= 0 | texture.textureRaster.getHeight() <= 0)
					boundsTexture.set(0, 0, 0, 0);
				else
					boundsTexture.set(0, 0, height, width);
				break;
			case BESTFIT :
			case CROPFITTED :
				boundsTexture.left = (tx >= 0) ? (int) tx : 0;
				boundsTexture.top = (ty >= 0) ? (int) ty : 0;
				boundsTexture.right = boundsTexture.left + Math.min(width, (int) Math.round (texture.textureRaster.getWidth() * sx));
				boundsTexture.bottom = boundsTexture.top + Math.min(height, (int) Math.round (texture.textureRaster.getHeight() * sy));
				break;
		}
		// paint
		super.paint (g, scan, mask, x, y, width, height);
	}
	//*********************************************************************************************
	// helpers
	//*********************************************************************************************
	/**
	 * Initialize riders & tex bounds
	 * @param x the x coord of the left extreme of the bounds at which to paint the object
	 * @param y the y coord of the top extreme of the bounds at which to paint the object
	 * @param width the object bounds width
	 * @param height the object bounds height
	 */
	protected void init (int x, int y, int width, int height)
	{
		double scaleX = 1, scaleY = 1;
		
		// A zero-sized raster keeps the scale at 1, avoiding a division by zero.
		if (texture.textureRaster.getWidth() > 0) scaleX = (double) width / texture.textureRaster.getWidth();
		if (texture.textureRaster.getHeight() > 0) scaleY = (double) height / texture.textureRaster.getHeight();
		// Offsets and scales are reset on every call, so the same object can be repainted at
		// different sizes.
		tx = ty = 0; sx = sy = 1;
		switch (style)
		{
			case SIZE :
				tx += (width - texture.textureRaster.getWidth()) / 2.0;
				ty += (height - texture.textureRaster.getHeight()) / 2.0;
				break;
			case STRETCHTOFIT :
				sx = scaleX; sy = scaleY;
				break;
			case BESTFIT :
				// BESTFIT takes the smaller scale so the whole texture fits and centers along the
				// other axis; e.g. a 200x100 area with a 100x100 texture gives scales 2 and 1,
				// uses 1, and tx = 50.
				if (scaleX >= 1 && scaleY >= 1 || scaleX <= 1 && scaleY <= 1)
				{
					if (scaleX >= scaleY)
					{
						sx = sy = scaleY;
						tx += (width - (texture.textureRaster.getWidth() * scaleY)) / 2.0;
					}
					else
					{
						sx = sy = scaleX;
						ty += (height - (texture.textureRaster.getHeight() * scaleX)) / 2.0;
					}
				}
				else if (scaleX <= 1 && scaleY >= 1)
				{
					sx = sy = scaleX;
					ty += (height - (texture.textureRaster.getHeight() * scaleX)) / 2.0;
				}
				else if (scaleX >= 1 && scaleY <= 1)
				{
					sx = sy = scaleY;
					tx += (width - (texture.textureRaster.getWidth() * scaleY)) / 2.0;
				}
				break;
			case CROPFITTED :
				// CROPFITTED takes the larger scale so the texture covers the area and the excess
				// is cropped; the same 200x100 case uses 2, and ty = (100 - 200) / 2 = -50.
				if (scaleX >= 1 && scaleY >= 1 || scaleX <= 1 && scaleY <= 1)
				{
					if (scaleX <= scaleY)
					{
						sx = sy = scaleY;
						tx += (width - (texture.textureRaster.getWidth() * scaleY)) / 2.0;
					}
					else
					{
						sx = sy = scaleX;
						ty += (height - (texture.textureRaster.getHeight() * scaleX)) / 2.0;
					}
				}
				else if (scaleX <= 1 && scaleY >= 1)
				{
					sx = sy = scaleY;
					tx += (width - (texture.textureRaster.getWidth() * scaleY)) / 2.0;
				}
				else if (scaleX >= 1 && scaleY <= 1)
				{
					sx = sy = scaleX;
					ty += (height - (texture.textureRaster.getHeight() * scaleX)) / 2.0;
				}
				break;
		}	
		// math riders
		incXAcross = ICMathUtil.mod (1.0 / sx, texture.textureRaster.getWidth()); incYAcross = 0;
		// Per-pixel steps through the texture are the inverse scale, e.g. sx 2 advances half a
		// texel per pixel; the integer part and fractional error are stepped separately like a
		// DDA.
		incXDown = 0; incYDown = ICMathUtil.mod (1.0 / sy, texture.textureRaster.getHeight());
		colincx = (int) incXAcross; colincy = (int) incYAcross;
		colincxerr = ICMathUtil.fractAsInt (incXAcross);
		colincyerr = ICMathUtil.fractAsInt (incYAcross);
		rowincx = (int) incXDown; rowincy = (int) incYDown;
		rowincxerr = ICMathUtil.fractAsInt (incXDown);
		rowincyerr = ICMathUtil.fractAsInt (incYDown);
		// raster rider coords
		double dtx = tx >= 0 ? 0 : -tx, dty = ty >= 0 ? 0 : -ty;
		// A negative offset is turned into a starting texel, so a cropped or oversize texture
		// begins mid-image rather than at its corner.
		double dx = ICMathUtil.mod (dtx * incXAcross, texture.textureRaster.getWidth());
		double dy = ICMathUtil.mod (dty * incYDown, texture.textureRaster.getHeight());
		rasterX = (int) dx; rasterY = (int) dy;
		rasterXErr = ICMathUtil.fractAsInt (dx);
		rasterYErr = ICMathUtil.fractAsInt (dy);
		// The row rider stores the start of the current row, which renderRow restores before each
		// textured row.
		rowX = rasterX; rowY = rasterY;
		rowXErr = rasterXErr; rowYErr = rasterYErr;
	}
	/**
	 * Render all the pixels for a single row of the paint.
	 * @param row the row index to be rendered
	 * @param count the number of pixels to be rendered
	 * @param startX the row x position of the resulting horizontal pixel
	 * @param pixels the data buffer into which to place the pixels
	 */
	protected void renderRow (int row, int count, int startX, int[] pixels)
	{
		int pixel, nextX, nextY;
		boolean blendX = false;
		
		// row init
		if (row >= boundsTexture.top && row < boundsTexture.bottom)
		{
			// Only rows inside the texture bounds restart from the row rider; rows outside leave
			// the riders untouched.
			rasterX = rowX; rasterY = rowY;
			rasterXErr = rowXErr; rasterYErr = rowYErr;
		}
		// row
		for (int t = 0; t < count; t++)
		{
			if (t >= boundsTexture.left && t < boundsTexture.right && row >= boundsTexture.top && row < boundsTexture.bottom)
			{
				blendX = true;
				if (smooth)
				{
					// Neighbor texels wrap to 0 at the edge, so smoothing across the last column
					// or row blends with the opposite side.
					nextX = rasterX + 1; if (nextX >= texture.textureRaster.getWidth()) nextX = 0;
					nextY = rasterY + 1; if (nextY >= texture.textureRaster.getHeight()) nextY = 0;
					rgbs[0] = texture.textureRaster.get (rasterX, rasterY);
					rgbs[1] = texture.textureRaster.get (nextX, rasterY);
					rgbs[2] = texture.textureRaster.get (rasterX, nextY);
					rgbs[3] = texture.textureRaster.get (nextX, nextY);
					pixel = ICGfxUtil.blend (rgbs, rasterXErr, rasterYErr);
				}
				else pixel = texture.textureRaster.get (rasterX, rasterY);
				// mask pixel
				if (rasterMask != null && rasterMask.getIndex (t, row) == 0) pixels[t] = 0;
				else pixels[t] = (alpha & pixel & 0xFF000000) | (pixel & 0x00FFFFFF);
				
				// next pos
				rasterXErr += colincxerr;
				// The fraction is held in the low 31 bits; overflowing into the sign bit marks a
				// carry of one whole texel, which is then masked off.
				if (rasterXErr < 0) { rasterXErr &= 0x7FFFFFFF; rasterX++; }
				rasterX += colincx;
				// A single subtraction is enough only while the step stays below the raster size.
				if (rasterX >= texture.textureRaster.getWidth()) rasterX -= texture.textureRaster.getWidth();
				rasterYErr += colincyerr;
				if (rasterYErr < 0) { rasterYErr &= 0x7FFFFFFF; rasterY++; }
				rasterY += colincy;
				if (rasterY >= texture.textureRaster.getHeight()) rasterY -= texture.textureRaster.getHeight();
			}
			else
			{
				// mask pixel
				if (rasterMask != null && rasterMask.getIndex (t, row) == 0) pixels[t] = 0;
				else pixels[t] = rgb;
			}
		}
		// rider next row
		if (blendX)
		{
			// The row rider advances only after a row that painted texture pixels, so background
			// rows above the texture do not shift the texture start.
			rowXErr += rowincxerr;
			if (rowXErr < 0) { rowXErr &= 0x7FFFFFFF; rowX++; }
			rowX += rowincx;
			if (rowX >= texture.textureRaster.getWidth()) rowX -= texture.textureRaster.getWidth();
			rowYErr += rowincyerr;
			if (rowYErr < 0) { rowYErr &= 0x7FFFFFFF; rowY++; }
			rowY += rowincy;
			if (rowY >= texture.textureRaster.getHeight()) rowY -= texture.textureRaster.getHeight();
		}
	}
}
