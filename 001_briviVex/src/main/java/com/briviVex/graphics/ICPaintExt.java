/*
 * Replaces each paint method of ICPaint with Java2D drawing: solid fills set a color and fill
 * directly, while gradient, pattern and texture fills install a paint object built for the
 * bounding rectangle, then fill the rectangle or polygon. drawRect and drawPolygon in ICPaint
 * still choose which of these methods runs. Every method except paintSolidRect casts the graphics
 * to ICGraphicsExt, so those methods need that subclass.
 */
package com.briviVex.graphics;

import java.awt.Color;
import java.awt.Rectangle;

public class ICPaintExt extends ICPaint
{
	protected ICPaintExt(ICGfxEnvironment envGfx)
		{super(envGfx);}

	protected ICPaintExt(ICGfxEnvironment envGfx, int color)
		{super(envGfx, color);}
	protected ICPaintExt(ICGfxEnvironment envGfx, int color, int colorAutomatic)
		{super(envGfx, color, colorAutomatic);}
	protected ICPaintExt(ICGfxEnvironment envGfx, int style, int color, int colorAutomatic)
		{super(envGfx, style, color, colorAutomatic);}
	protected ICPaintExt(ICGfxEnvironment envGfx, int style, Color colorCustom)
		{super(envGfx, style, colorCustom);}
	protected ICPaintExt(ICGfxEnvironment envGfx, ICTexture textureCustom)
		{super(envGfx, textureCustom);}
	protected ICPaintExt(ICGfxEnvironment envGfx, ICPaint paint)
		{super(envGfx, paint);}

	void paintSolidRect(ICGraphics g, Rectangle rect)
	{
		// Transparency is not passed separately; the color from getColorInstance is filled as it
		// is.
		g.awtGfx.setColor(getColorInstance());
		g.awtGfx.fillRect(rect.x, rect.y, rect.width + 1, rect.height + 1);
	}

	/**
	 * The paint object gets the bounding rectangle and the background color before the foreground,
	 * the reverse of the order in ICPaint's gradient call.
	 */
	void paintGradientRect(ICGraphics g, Rectangle rect)
	{
		((ICGraphicsExt)g).awtGfx2D.setPaint(new ICPaintGradientExt(rect, getColorInstance(), getColorInstanceFore(), gradientType, transparent ? transparency : 0));
		((ICGraphicsExt)g).awtGfx2D.fillRect(rect.x, rect.y, rect.width + 1, rect.height + 1);
	}

	void paintPatternRect(ICGraphics g, Rectangle rect)
	{
		// Slot 0 gets the foreground and slot 1 the background. Both are written into the shared
		// pattern raster before every fill, so the fill uses the current colors.
		pattern.patternRaster.colors[0] = getColorInstanceFore().getRGB();
		pattern.patternRaster.colors[1] = getColorInstance().getRGB();
		((ICGraphicsExt)g).awtGfx2D.setPaint(new ICPaintPatternExt(rect, pattern, transparent ? transparency : 0));
		((ICGraphicsExt)g).awtGfx2D.fillRect(rect.x, rect.y, rect.width + 1, rect.height + 1);
	}

	void paintTextureRect(ICGraphics g, Rectangle rect)
	{
		if (style == FILL_TEXTURE_CUSTOM)
			{
			// With NONE the background becomes black, Color(0), where ICPaint uses null.
			if (colorIndexTextureCustom != NONE)
				textureCustom.colorBack = envGfx.getColor(colorIndexTextureCustom);
			else
				textureCustom.colorBack = new Color(0);

			((ICGraphicsExt)g).awtGfx2D.setPaint(new ICPaintTextureExt(rect, textureCustom, styleTextureCustom, transparent ? transparency : 0));
			}
		else
			((ICGraphicsExt)g).awtGfx2D.setPaint(new ICPaintTextureExt(rect, texture, 1, transparent ? transparency : 0));

		((ICGraphicsExt)g).awtGfx2D.fillRect(rect.x, rect.y, rect.width + 1, rect.height + 1);
	}

	/**
	 * Polygons are filled as given, without the one-pixel widening used for rectangles. The point
	 * count is the shorter array's length, so extra entries in the longer array are ignored, and
	 * rect is not used here.
	 */
	void paintSolidPolygon(ICGraphics g, int[] xPoints, int[] yPoints, Rectangle rect)
	{
		((ICGraphicsExt)g).awtGfx2D.setColor(getColorInstance());
		((ICGraphicsExt)g).awtGfx2D.fillPolygon(xPoints, yPoints, Math.min(xPoints.length, yPoints.length));
	}

	void paintGradientPolygon(ICGraphics g, int[] xPoints, int[] yPoints, Rectangle rect)
	{
		((ICGraphicsExt)g).awtGfx2D.setPaint(new ICPaintGradientExt(rect, getColorInstance(), getColorInstanceFore(), gradientType, transparent ? transparency : 0));
		((ICGraphicsExt)g).awtGfx2D.fillPolygon(xPoints, yPoints, Math.min(xPoints.length, yPoints.length));
	}

	void paintPatternPolygon(ICGraphics g, int[] xPoints, int[] yPoints, Rectangle rect)
	{
		// Same color slots as paintPatternRect, written before the polygon fill.
		pattern.patternRaster.colors[0] = getColorInstanceFore().getRGB();
		pattern.patternRaster.colors[1] = getColorInstance().getRGB();
		((ICGraphicsExt)g).awtGfx2D.setPaint(new ICPaintPatternExt(rect, pattern, transparent ? transparency : 0));
		((ICGraphicsExt)g).awtGfx2D.fillPolygon(xPoints, yPoints, Math.min(xPoints.length, yPoints.length));
	}

	/**
	 * Same texture choice and background rule as paintTextureRect, filling the polygon instead of
	 * the rectangle.
	 */
	void paintTexturePolygon(ICGraphics g, int[] xPoints, int[] yPoints, Rectangle rect)
	{
		if (style == FILL_TEXTURE_CUSTOM)
			{
			if (colorIndexTextureCustom != NONE)
				textureCustom.colorBack = envGfx.getColor(colorIndexTextureCustom);
			else
				textureCustom.colorBack = new Color(0);

			((ICGraphicsExt)g).awtGfx2D.setPaint(new ICPaintTextureExt(rect, textureCustom, styleTextureCustom, transparent ? transparency : 0));
			}
		else
			((ICGraphicsExt)g).awtGfx2D.setPaint(new ICPaintTextureExt(rect, texture, 1, transparent ? transparency : 0));

		((ICGraphicsExt)g).awtGfx2D.fillPolygon(xPoints, yPoints, Math.min(xPoints.length, yPoints.length));
	}
}
