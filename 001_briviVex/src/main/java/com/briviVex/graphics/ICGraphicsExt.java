/*
 * Extends ICGraphics with Java2D access: each constructor runs the base constructor, then keeps
 * the AWT context as a Graphics2D when it is one, and keeps the environment cast to
 * ICGfxEnvironmentExt. The transform and rendering-hint accessors act only when a Graphics2D was
 * kept, returning null or doing nothing otherwise. Rotated text goes through ICFontExt.
 */
package com.briviVex.graphics;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;

/**
 *	Gestion étendue d'un graphique, avec accès au contexte Java2D quand il est disponible.
 */
public class ICGraphicsExt extends ICGraphics 
{
	protected ICGfxEnvironmentExt envGfxExt;
	protected Graphics2D awtGfx2D;     // optimisation pour le Java2D

// ------------------------------------------------------------------------------------------------	
	protected ICGraphicsExt(ICGfxEnvironment env, Graphics g)
	{
		// The base constructor calls initAWTGfx before these fields are assigned, so that hook
		// still sees awtGfx2D and envGfxExt as null.
		super(env, g);
		
		 if (g instanceof Graphics2D) awtGfx2D = (Graphics2D)g;
		 // The cast throws ClassCastException unless env is an ICGfxEnvironmentExt; the field then
		 // refers to the same object as env.
		 envGfxExt = (ICGfxEnvironmentExt)env;
	}

	protected ICGraphicsExt(ICGfxEnvironment env, Graphics g, ICStroke stroke)
	{
		super(env, g, stroke);
		if (g instanceof Graphics2D) awtGfx2D = (Graphics2D)g;
		envGfxExt = (ICGfxEnvironmentExt)env;
	}

	protected ICGraphicsExt(ICGfxEnvironment env, Graphics g, ICStroke stroke, ICPaint paint)
	{
		super(env, g, stroke, paint);
		if (g instanceof Graphics2D) awtGfx2D = (Graphics2D)g;
		envGfxExt = (ICGfxEnvironmentExt)env;
	}

	protected ICGraphicsExt(ICGfxEnvironment env, Graphics g, ICStroke stroke, ICPaint paint, ICFont font)
	{
		super(env, g, stroke, paint, font);
		if (g instanceof Graphics2D) awtGfx2D = (Graphics2D)g;
		envGfxExt = (ICGfxEnvironmentExt)env;
	}

// ------------------------------------------------------------------------------------------------	
	public AffineTransform getTransform() 
	{
	 if (awtGfx2D != null) return awtGfx2D.getTransform();
	 return null;
	}

	public void setTransform(AffineTransform tr) 
	{
		if (awtGfx2D != null) awtGfx2D.setTransform(tr);
	}

	public RenderingHints getRenderHints()
	{
	 if (awtGfx2D != null) return awtGfx2D.getRenderingHints();
	 return null; 
	}

	public void setRenderHints(RenderingHints hints)
	{
		if (awtGfx2D != null) awtGfx2D.setRenderingHints(hints);
	}

	public Graphics2D getAWTGraphics2D()
	{
		return awtGfx2D;
	}

	public String toString()
	{
		return new StringBuilder().append("ICGraphicsExt[")
											.append("dpi=")
											.append(envGfxExt.dpi)
											.append(", ")
											.append("mSystem=")
											.append(envGfxExt.mSystem)
											.append("font=")
											.append(awtGfx.getFont())
											.append(", ")
											.append("color=")
											.append(awtGfx.getColor())
											.append(", ")
											.append("zoom=")
											.append(envGfxExt.zoom)
											.append("]")
											.toString();
	}

	public void drawString(String str, int x, int y, double angle)
	{
		// Only x and y are converted to device units; the angle is passed unchanged, and font must
		// be an ICFontExt or the cast throws.
		if (font.isVisible()) {
			((ICFontExt)font).drawString(this, str, env.toDev(x), env.toDev(y), angle);
		}
	}

}
