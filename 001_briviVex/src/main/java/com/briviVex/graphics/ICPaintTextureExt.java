package com.briviVex.graphics;

import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Transparency;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;

/**
 * The Custom Texture Paint class implementation for ColorModels supporting translucent colors.
 */
public class ICPaintTextureExt implements Paint 
{
	// public texture param definitions
	/** size style texture param */
	public static final int SIZE = 0;
	/** tiled style texture param */
	public static final int TILED = SIZE + 1;
	/** streched to fill style texture param */
	public static final int STRETCHTOFIT = TILED + 1;
	/** best fit texture param */
	public static final int BESTFIT = STRETCHTOFIT + 1;
	/** cropped & fill style texture param */
	public static final int CROPFITTED = BESTFIT + 1;
	
	// main params
	/** the painted bounds */
	Rectangle rcPaint;
	/** the texture */
	ICTexture texture;
	/** the transparency and the texture style */
	int transparency, type;
	//*********************************************************************************************
	// constructor & init
	//*********************************************************************************************
  	/**
	 * Constructor for Paint extension.
	 * @param rcPaint the bounds to paint onto
	 * @param texture the texture
	 * @param transparency the translucence param
	 */
	public ICPaintTextureExt (Rectangle rcPaint, ICTexture texture, int transparency)
	{
		// Without an explicit style the texture is stretched to fill the bounds.
		this (rcPaint, texture, STRETCHTOFIT, transparency);
	}
	/**
	 * Constructor for Paint extension.
	 * @param rcPaint the bounds to paint onto
	 * @param texture the texture
	 * @param type the texture style
	 * @param transparency the translucence param
	 */
	public ICPaintTextureExt (Rectangle rcPaint, ICTexture texture, int type, int transparency)
	{
		this.transparency = transparency;
		this.type = type;
		this.rcPaint = rcPaint;
		this.texture = texture;
	}
	/**
	 * The transparency is Transparency.OPAQUE if the transparency param is 255,
	 * Transparency.TRANSLUCENT otherwise.
	 */
	public int getTransparency() { return transparency != 255f ? Transparency.TRANSLUCENT : Transparency.OPAQUE; }
	/**
	 * Produce the raster in the target colormodel of the Paint object.
	 */
	public PaintContext createContext (ColorModel cModel, Rectangle rcDeviceBounds, Rectangle2D rcUserBounds, AffineTransform xform, RenderingHints hints) 
	{
		// This translation-only transform is computed but the context receives the full xform,
		// which must be non-null.
		AffineTransform at = xform == null ? new AffineTransform () : AffineTransform.getTranslateInstance (xform.getTranslateX(), xform.getTranslateY());
		ICPaintTextureContext pc = new ICPaintTextureContext (texture, xform, rcPaint, type, transparency);
		return pc;
	}
}
