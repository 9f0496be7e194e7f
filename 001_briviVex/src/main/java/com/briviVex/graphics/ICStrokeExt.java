/*
 * Draws lines, polylines, polygons and rectangles in an ICStroke's style through Java2D by turning
 * the style into a BasicStroke. Each draw method saves the context's current stroke, calls
 * initStroke to install one for this style, sets the color from getColorInstance, draws, and then
 * puts the saved stroke back so later drawing on the same context is unaffected. initStroke runs
 * the base setup first. It then picks a solid stroke sized from the weight for style 0, a dashed
 * stroke built from pattern for styles 1 to 4, and the hairline for styles 12 to 17.
 */
package com.briviVex.graphics;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;

public class ICStrokeExt extends ICStroke
{
	// Hairline stroke
	public static final BasicStroke	STROKE_HAIRLINE	= new BasicStroke(1.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);


	protected ICStrokeExt(ICGfxEnvironment env)
	{
		super(env);
	}
	protected ICStrokeExt(ICGfxEnvironment env, int iStyle)
	{
		super(env, iStyle);
	}
	protected ICStrokeExt(ICGfxEnvironment env, int iStyle, int iWeight)
	{
		super(env, iStyle, iWeight);
	}
	protected ICStrokeExt(ICGfxEnvironment env, int iStyle, int iWeight, int iColor)
	{
		super(env, iStyle, iWeight, iColor);
	}
	protected ICStrokeExt(ICGfxEnvironment env, int iStyle, Color col)
	{
		super(env, iStyle, col);
	}
	protected ICStrokeExt(ICStroke lp)
	{
		super(lp);
	}

	void drawLine(ICGraphics gfx, int iFromX, int iFromY, int iToX, int iToY)
	{
		ICGraphicsExt gfxExt = (ICGraphicsExt)gfx;

		Stroke strokeSave = null;
		if (gfxExt.awtGfx2D != null) strokeSave = gfxExt.awtGfx2D.getStroke();

		initStroke(gfx);
		gfxExt.awtGfx2D.setColor(getColorInstance());
		gfxExt.awtGfx2D.drawLine(iFromX, iFromY, iToX, iToY);

		if (gfxExt.awtGfx2D != null) gfxExt.awtGfx2D.setStroke(strokeSave);
	}

	void drawPolyline(ICGraphics gfx, int[] aiX, int[] aiY)
	{
		ICGraphicsExt gfxExt = (ICGraphicsExt)gfx;

		Stroke strokeSave = null;
		if (gfx.awtGfx instanceof Graphics2D) strokeSave = ((Graphics2D)gfx.awtGfx).getStroke();

		initStroke(gfx);
		gfx.awtGfx.setColor(getColorInstance());
		// Only as many points as the shorter array holds are drawn.
		gfx.awtGfx.drawPolyline(aiX, aiY, Math.min(aiX.length, aiY.length));

		if (gfx.awtGfx instanceof Graphics2D) ((Graphics2D)gfx.awtGfx).setStroke(strokeSave);
	}

	void drawPolygon(ICGraphics gfx, int[] aiX, int[] aiY)
	{
		ICGraphicsExt gfxExt = (ICGraphicsExt)gfx;

		Stroke strokeSave = null;
		if (gfxExt.awtGfx2D != null) strokeSave = gfxExt.awtGfx2D.getStroke();

		initStroke(gfx);
		gfx.awtGfx.setColor(getColorInstance());
		gfx.awtGfx.drawPolygon(aiX, aiY, Math.min(aiX.length, aiY.length));

		if (gfxExt.awtGfx2D != null) gfxExt.awtGfx2D.setStroke(strokeSave);
	}

	void drawRect(ICGraphics gfx, int iLeft, int iTop, int iWidth, int iHeight)
	{
		// A zero width or height draws nothing. A negative extent is flipped so the rectangle
		// starts at the far edge: left 10 with width -4 becomes left 6 with width 4.
		if (iWidth == 0 || iHeight == 0) return;
		if (iWidth < 0)
		{
			iWidth = Math.abs(iWidth);
			iLeft -= iWidth;
		}
		if (iHeight < 0)
		{
			iHeight = Math.abs(iHeight);
			iTop -= iHeight;
		}

		switch (style)
		{
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			{
				ICGraphicsExt gfxExt = (ICGraphicsExt)gfx;

				Stroke strokeSave = null;
				if (gfxExt.awtGfx2D != null) strokeSave = gfxExt.awtGfx2D.getStroke();

				initStroke(gfx);
				gfx.awtGfx.setColor(getColorInstance());
				gfx.awtGfx.drawRect(iLeft, iTop, iWidth, iHeight);

				if (gfxExt.awtGfx2D != null) gfxExt.awtGfx2D.setStroke(strokeSave);
			}
			break;

			// 3D styles
			case 12:
			case 13:
			case 14:
			case 15:
			case 16:
			case 17:
				// The 3D styles are not stroked here; they go to drawRect3D with one, two and
				// three units passed through toLog. Any other style value draws nothing.
				drawRect3D(gfx, style, iLeft, iTop, iWidth, iHeight, envGfx.toLog(1), envGfx.toLog(2), envGfx.toLog(3));
				break;
		}
	}

	void initStroke(ICGraphics gfx)
	{
		super.initStroke(gfx);

		ICGraphicsExt gfxExt = (ICGraphicsExt)gfx;
		// The screen weight goes through env.toLog(2, …) and then env.toDev, and negatives are
		// clamped to 0. A result of 0 uses the shared hairline.
		float fLogWeight = Math.max(0, gfx.env.toDev(gfx.env.toLog(2, getWeightScreen())));

		switch (style)
		{
			case 0:
				if (fLogWeight == 0)
					gfxExt.awtGfx2D.setStroke(STROKE_HAIRLINE);
				else
					gfxExt.awtGfx2D.setStroke(new BasicStroke(fLogWeight, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
				break;

			case 1:
			case 2:
			case 3:
			case 4:
				// Dashed styles ignore the weight and use width 1, miter limit 1, the pattern dash
				// array and phase 0.
				gfxExt.awtGfx2D.setStroke(new BasicStroke(1.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 1.0f, pattern, 0.0f));
				break;

			// 3D styles
			case 12:
			case 13:
			case 14:
			case 15:
			case 16:
			case 17:
				gfxExt.awtGfx2D.setStroke(STROKE_HAIRLINE);
				break;
		}
	}
}
