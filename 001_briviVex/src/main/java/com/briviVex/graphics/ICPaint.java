/*
 * Holds one fill description (a style, color indices resolved through a graphics environment, a
 * pattern, a built-in texture, an optional custom texture, a gradient type and transparency) and
 * paints rectangles and polygons with it. drawRect and drawPolygon reduce their input to a
 * bounding rectangle and switch on style to one paint method per style. Each paint method builds a
 * paint object from the resolved colors and draws onto the AWT graphics of the given ICGraphics.
 * Colors are kept as indices and turned into Color objects only at paint time, so changing an
 * index changes the next drawing. storeUndo and restoreUndo write and read one fixed sequence of
 * fields that must stay in step.
 */
package com.briviVex.graphics;

import com.briviVex.util.ICUndoable;
import com.briviVex.util.Range;

import java.awt.Color;
import java.awt.Insets;
import java.awt.Rectangle;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Fields are public and changed in place by the set methods, by restoreUndo and by the texture
 * paint methods, which write textureCustom.colorBack.
 */
public class ICPaint implements ICUndoable
{
	// special color index values
	public static final int NONE					= -2;
	/**
	 * AUTOMATIC makes colorIndex defer to colorIndexAutomatic in getColorInstance, while NONE
	 * makes isVisible false unless style is 1.
	 */
	public static final int AUTOMATIC			= -1;

	// fill style constants
	public static final int FILL_NONE				= -1;
	/**
	 * drawRect and drawPolygon switch on these values: FILL_TEXTURE_CUSTOM shares the texture path
	 * with FILL_TEXTURE, and FILL_NONE or any unlisted value draws nothing.
	 */
	public static final int FILL_SOLID			=  0;
	public static final int FILL_TEXTURE			=  1;
	public static final int FILL_GRADIENT			=  2;
	public static final int FILL_PATTERN			=  3;
	public static final int FILL_TEXTURE_CUSTOM 	=  4;

	// pattern constants
	public static final int PATTERN_SOLID			=  0;
	/**
	 * Each pattern value is one more than the one before, running from 0 to 17, so inserting a
	 * constant renumbers every one after it.
	 */
	public static final int PATTERN_GRAY75
		= PATTERN_SOLID + 1;
	public static final int PATTERN_GRAY50
		= PATTERN_GRAY75 + 1;
	public static final int PATTERN_GRAY25
		= PATTERN_GRAY50 + 1;
	public static final int PATTERN_GRAY16
		= PATTERN_GRAY25 + 1;
	public static final int PATTERN_GRAY8
		= PATTERN_GRAY16 + 1;
	public static final int PATTERN_HORIZONTAL
		= PATTERN_GRAY8 + 1;
	public static final int PATTERN_VERTICAL
		= PATTERN_HORIZONTAL + 1;
	public static final int PATTERN_DOWN
		= PATTERN_VERTICAL + 1;
	public static final int PATTERN_UP
		= PATTERN_DOWN + 1;
	public static final int PATTERN_CHECKER
		= PATTERN_UP + 1;
	public static final int PATTERN_SEMIGRAY75
		= PATTERN_CHECKER + 1;
 	public static final int PATTERN_LIGHTHORIZONTAL
	 	= PATTERN_SEMIGRAY75 + 1;
   	public static final int PATTERN_LIGHTVERTICAL
	 	= PATTERN_LIGHTHORIZONTAL + 1;
 	public static final int PATTERN_LIGHTDOWN
	 	= PATTERN_LIGHTVERTICAL + 1;
   	public static final int PATTERN_LIGHTUP
	 	= PATTERN_LIGHTDOWN + 1;
	public static final int PATTERN_GRID
		= PATTERN_LIGHTUP + 1;
	public static final int PATTERN_CRISSCROSS
	 	= PATTERN_GRID + 1;

	// texture constants
	public static final int TEXTURE_BRIGHTMARBLE			=  0;
	public static final int TEXTURE_MEDIUMMARBLE			=  1;
	public static final int TEXTURE_DARKMARBLE			=  2;
	public static final int TEXTURE_BLUEMARBLE			=  3;
	public static final int TEXTURE_GRANITE				=  4;
	public static final int TEXTURE_BRIGHTSTRUCTURE		=  5;
	public static final int TEXTURE_SANDSTONE			=  6;
	public static final int TEXTURE_PINKPAPER				=  7;
	public static final int TEXTURE_WOVEN				=  8;
	public static final int TEXTURE_WHITEBRICKS			=  9;
	public static final int TEXTURE_GREYSTONE			= 10;
	public static final int TEXTURE_BLACKSTONE			= 11;
	public static final int TEXTURE_BUBBLES				= 12;
  	public static final int TEXTURE_WAVES				= 13;
	public static final int TEXTURE_CIRCUIT				= 14;
	public static final int TEXTURE_CANVAS				= 15;

	public static boolean DEBUG_PAINT_CONTEXT = false;
	public static int instanceCounter = 0;

	// fill style variables
	public ICPattern 	pattern;
	public ICTexture	texture;
	public ICTexture	textureCustom;
	public String		textureCustomPath = "";

	// transparency variables
	public boolean transparent = false;
	/**
	 * Passed on to colors and paint objects only while transparent is true; otherwise 0 is passed
	 * in its place.
	 */
	public int		transparency = 50;

	// fill context variables
	public int style = 0, styleTextureCustom = 2;

	// color variables
	public int colorIndex = -1, colorIndexAutomatic = 1, colorIndexFore = 2, colorIndexTextureCustom = 1;
	/**
	 * Handed unchanged to the gradient paint objects, and compared by equals only for
	 * FILL_GRADIENT.
	 */
	public int gradientType = 0;

	// reference to graphics environment
	protected ICGfxEnvironment envGfx;

	// color instance fields
	protected Color colorSave;
	/**
	 * When not null, colorCustom overrides every color index in getColorInstance; set(ICPaint) and
	 * the undo methods leave it as it is.
	 */
	protected Color colorCustom;

	// constructors
	protected ICPaint(ICGfxEnvironment envGfx)
		{
		// Every constructor creates fresh pattern and texture objects, so set(ICPaint) copies
		// values into them instead of sharing the source's objects.
		super();
		this.envGfx	 = envGfx;
		pattern		 = new ICPattern();
		texture		 = new ICTexture(0);
		}

	/**
	 * Goes through set(int), so any color but NONE becomes an automatic color with that value.
	 */
	protected ICPaint(ICGfxEnvironment envGfx, int color)
		{
		super();
		this.envGfx	 = envGfx;
		pattern		 = new ICPattern();
		texture		 = new ICTexture(0);
		set(color);
		}

	/**
	 * Stores both values as given, with no check that color is AUTOMATIC.
	 */
	protected ICPaint(ICGfxEnvironment envGfx, int color, int colorAutomatic)
		{
		super();
		this.envGfx	 = envGfx;
		pattern		 = new ICPattern();
		texture		 = new ICTexture(0);
		set(color, colorAutomatic);
		}

	protected ICPaint(ICGfxEnvironment envGfx, int style, int color, int colorAutomatic)
		{
		super();
		this.envGfx	 = envGfx;
		pattern		 = new ICPattern();
		texture		 = new ICTexture(0);
		set(style, color, colorAutomatic);
		}

	/**
	 * colorIndex keeps its AUTOMATIC default, but getColorInstance returns colorCustom first, so
	 * the custom color wins; the foreground color still comes from colorIndexFore.
	 */
	protected ICPaint(ICGfxEnvironment envGfx, int style, Color colorCustom)
		{
		super();
		this.envGfx		= envGfx;
		pattern			= new ICPattern();
		texture			= new ICTexture(0);
		this.style		= style;
		this.colorCustom = colorCustom;
		}

	/**
	 * The texture is kept by reference, so later changes made through either reference show in
	 * both, including the colorBack that the paint methods set.
	 */
	protected ICPaint(ICGfxEnvironment envGfx, ICTexture textureCustom)
		{
		super();
		this.envGfx		= envGfx;
		pattern			= new ICPattern();
		texture			= new ICTexture(0);
		this.style		= FILL_TEXTURE_CUSTOM;
		this.textureCustom = textureCustom;
		textureCustomPath  = "";
		}

	/**
	 * Copy constructor: the copy gets its own pattern and texture before set(ICPaint) copies
	 * values into them.
	 */
	protected ICPaint(ICGfxEnvironment envGfx, ICPaint paint)
		{
		super();
		this.envGfx	= envGfx;
		pattern		= new ICPattern();
		texture		= new ICTexture(0);
		set(paint);
		}

	// predicate methods
	public boolean isVisible()
	{
		// FILL_TEXTURE counts as visible whatever the colors. For any other style the color must
		// not be NONE and, when it is AUTOMATIC, its automatic index must not be NONE. Example:
		// colorIndex -1 with colorIndexAutomatic -2 gives false; with 4 it gives true.
		return (style == 1) || ((colorIndex != NONE) && !((colorIndex == AUTOMATIC) && (colorIndexAutomatic == NONE)));
	}

	/**
	 * Overloads rather than overrides Object.equals, so equals(Object) calls and collections do
	 * not use it. Styles with no case, FILL_NONE and FILL_TEXTURE_CUSTOM included, reach the final
	 * return false, and a null argument throws NullPointerException.
	 */
	public boolean equals(ICPaint paint)
	{
		if (paint.style != style)
			return false;

		switch (style)
			{
			case FILL_SOLID:
				// colorIndexAutomatic matters only when the color is AUTOMATIC, so two solid
				// paints with the same fixed index compare equal whatever their automatic index.
				if (paint.colorIndex == AUTOMATIC)
					return (paint.colorIndex == colorIndex) && (paint.colorIndexAutomatic == colorIndexAutomatic);
				else
					return (paint.colorIndex == colorIndex);
			case FILL_TEXTURE:
				return paint.texture.equals(texture);
			case FILL_GRADIENT:
				if (paint.colorIndex == AUTOMATIC)
					return (paint.gradientType == gradientType) && (paint.colorIndex == colorIndex) && (paint.colorIndexAutomatic == colorIndexAutomatic) && (paint.colorIndexFore == colorIndexFore);
				else
					return (paint.gradientType == gradientType) && (paint.colorIndex == colorIndex) && (paint.colorIndexFore == colorIndexFore);
			case FILL_PATTERN:
				return paint.pattern.equals(pattern);
			}
		return false;
	}

	// accessing colors
	public Color getColorInstance()
	{
		// Precedence is colorCustom first, then colorIndexAutomatic when colorIndex is AUTOMATIC,
		// then colorIndex itself, with NONE passed to the environment unchanged. The second
		// argument is the transparency when transparent is set, else 0.
		if (colorCustom != null)
			return colorCustom;

		switch (colorIndex)
			{
			case AUTOMATIC:
				return envGfx.getColor(colorIndexAutomatic, transparent ? transparency : 0);
			case NONE:
			default:
				return envGfx.getColor(colorIndex, transparent ? transparency : 0);
			}
	}

	public void setColorInstance(int color)
	{
		// cacheColor turns the value into an index. colorCustom is not cleared here, so if it is
		// set it still takes precedence.
		colorIndex = envGfx.cacheColor(color);
	}

	public void setColorInstance(Color color)
	{
		colorIndex = envGfx.cacheColor(color);
	}

	public void setColorInstanceCustom(int color)
	{
		// java.awt.Color(int) reads only the low 24 RGB bits and makes the color opaque.
		setColorInstanceCustom(new Color(color));
	}

	public void setColorInstanceCustom(Color color)
	{
		colorCustom = color;
	}

	public Color getColorInstanceFore()
	{
		// Unlike getColorInstance, this ignores colorCustom and has no AUTOMATIC branch, so
		// colorIndexFore is used as a plain index.
		return envGfx.getColor(colorIndexFore, transparent ? transparency : 0);
	}

	public void setColorInstanceFore(Color color)
	{
		colorIndexFore = envGfx.cacheColor(color);
	}

	// setting fill style
	public void set(int color)
	{
		// Example: set(5) gives colorIndex AUTOMATIC and colorIndexAutomatic 5, while set(NONE)
		// leaves colorIndexAutomatic as it was.
		if (color == NONE)
			colorIndex = NONE;
		else
			{
			colorIndex = AUTOMATIC;
			colorIndexAutomatic = color;
			}
	}

	public void set(int color, int colorAutomatic)
	{
		colorIndex = color;
		colorIndexAutomatic = colorAutomatic;
	}

	public void set(String textureCustomPath)
	{
		style = FILL_TEXTURE_CUSTOM;
		// Builds a new texture from the path on each call and keeps the path, which set(ICPaint)
		// copies along.
		textureCustom = new ICTexture(textureCustomPath);
		this.textureCustomPath = textureCustomPath;
	}

	public void set(ICTexture textureCustom)
	{
		// Stores the texture by reference and empties textureCustomPath, since no path was given.
		style = FILL_TEXTURE_CUSTOM;
		this.textureCustom = textureCustom;
		textureCustomPath = "";
	}

	public void set(int s, int color, int colorAutomatic)
	{
		// Unlike set(int), colorIndex is stored exactly as given.
		style = s;
		colorIndex = color;
		colorIndexAutomatic = colorAutomatic;
	}

	public void set(ICPaint paint)
	{
		// Copies every field except envGfx, colorSave and colorCustom.
		style 	 		   = paint.style;
		colorIndex 	 	   = paint.colorIndex;
		colorIndexAutomatic = paint.colorIndexAutomatic;
		colorIndexFore 	   = paint.colorIndexFore;
		colorIndexTextureCustom = paint.colorIndexTextureCustom;
		transparent 	   = paint.transparent;
		transparency 	   = paint.transparency;
		gradientType 	   = paint.gradientType;
		styleTextureCustom = paint.styleTextureCustom;
		textureCustomPath  = paint.textureCustomPath;
		// pattern and texture are copied into this paint's own objects rather than shared.
		pattern.set(paint.pattern);
		texture.set(paint.texture);

		// The custom texture is copied too: into a new ICTexture when this paint has none, into
		// the existing one otherwise, and set to null when the source has none.
		if (paint.textureCustom != null)
			if (textureCustom == null)
				textureCustom = new com.briviVex.graphics.ICTexture(paint.textureCustom);
			else
				textureCustom.set(paint.textureCustom);
		else
			textureCustom = null;
	}

	// drawing methods
	void drawRect(ICGraphics g, Insets insets)
	{
		// Treats the insets as edge coordinates, not margins: left 10 and right 50 give x 10 and
		// width 40.
		drawRect(g, insets.left, insets.top, insets.right - insets.left, insets.bottom - insets.top);
	}

	void drawRect(ICGraphics g, int x, int y, int width, int height)
	{
		// A zero width or height draws nothing and returns before the style switch.
		if ((width == 0) || (height == 0)) return;

		// normalize negative extents
		if (width < 0)
			{
			// A negative extent means the given corner is the far edge: x 100 with width -30
			// becomes x 70 with width 30.
			width = Math.abs(width);
			x -= width;
			}

		if (height < 0)
			{
			height = Math.abs(height);
			y -= height;
			}

		Rectangle rect = new Rectangle(x, y, width, height);
		// FILL_NONE and unlisted styles fall out of the switch without drawing.
		switch (style)
			{
			case FILL_SOLID:
				paintSolidRect(g, rect);
				break;

			case FILL_TEXTURE:
			case FILL_TEXTURE_CUSTOM:
				paintTextureRect(g, rect);
				break;

			case FILL_GRADIENT:
				paintGradientRect(g, rect);
				break;

			case FILL_PATTERN:
				paintPatternRect(g, rect);
				break;
			}
	}

	void drawPolygon(ICGraphics g, int[] xPoints, int[] yPoints)
	{
		// Either empty array returns early; arrays of unequal length are passed on as they are.
		if ((xPoints.length <= 0) || (yPoints.length <= 0)) return;

		// bounding rectangle of the polygon
		int x = Range.getMin(xPoints), y = Range.getMin(yPoints);
		int width = Range.getMinMax(xPoints).getRange(), height = Range.getMinMax(yPoints).getRange();
		Rectangle rect = new Rectangle(x, y, width, height);

		switch (style)
			{
			case FILL_SOLID:
				paintSolidPolygon(g, xPoints, yPoints, rect);
				break;

			case FILL_TEXTURE:
			case FILL_TEXTURE_CUSTOM:
				paintTexturePolygon(g, xPoints, yPoints, rect);
				break;

			case FILL_GRADIENT:
				paintGradientPolygon(g, xPoints, yPoints, rect);
				break;

			case FILL_PATTERN:
				paintPatternPolygon(g, xPoints, yPoints, rect);
				break;
			}
	}

	// paint methods
	void paintSolidRect(ICGraphics g, Rectangle rect)
	{
		// Width and height are each passed one larger, as in every paint method here: x 10 with
		// width 40 is painted with width 41.
		new ICPaintSolid(getColorInstance(), transparent ? transparency : 0)
			.paint(g.awtGfx, rect.x, rect.y, rect.width + 1, rect.height + 1);
	}

	void paintGradientRect(ICGraphics g, Rectangle rect)
	{
		// The foreground color goes first and the background color second.
		new ICPaintGradient(getColorInstanceFore(), getColorInstance(), gradientType, transparent ? transparency : 0)
			.paint(g.awtGfx, rect.x, rect.y, rect.width + 1, rect.height + 1);
	}

	void paintPatternRect(ICGraphics g, Rectangle rect)
	{
		// The pattern object is passed with the background color first and the foreground color
		// second.
		new ICPaintPattern(pattern, getColorInstance(), getColorInstanceFore(), transparent ? transparency : 0)
			.paint(g.awtGfx, rect.x, rect.y, rect.width + 1, rect.height + 1);
	}

	void paintTextureRect(ICGraphics g, Rectangle rect)
	{
		ICPaintTexture paintTexture;
		// A custom texture needs textureCustom to be set. Its background is refreshed from
		// colorIndexTextureCustom on every paint, and NONE sets it to null; the change is made in
		// place on the texture object.
		if (style == FILL_TEXTURE_CUSTOM)
			{
			if (colorIndexTextureCustom != NONE)
				textureCustom.colorBack = envGfx.getColor(colorIndexTextureCustom);
			else
				textureCustom.colorBack = null;

			// Custom textures use styleTextureCustom as the mode, while built-in textures always
			// use 1.
			paintTexture = new ICPaintTexture(envGfx, textureCustom, styleTextureCustom,
				transparent ? transparency : 0);
			}
		else
			paintTexture = new ICPaintTexture(envGfx, texture, 1,
				transparent ? transparency : 0);

		paintTexture.paint(g.awtGfx, rect.x, rect.y, rect.width + 1, rect.height + 1);
	}

	void paintSolidPolygon(ICGraphics g, int[] xPoints, int[] yPoints, Rectangle rect)
	{
		new ICPaintSolid(getColorInstance(), transparent ? transparency : 0)
			.paint(g.awtGfx, xPoints, yPoints, rect.x, rect.y, rect.width + 1, rect.height + 1);
	}

	void paintGradientPolygon(ICGraphics g, int[] xPoints, int[] yPoints, Rectangle rect)
	{
		new ICPaintGradient(getColorInstanceFore(), getColorInstance(), gradientType, transparent ? transparency : 0)
			.paint(g.awtGfx, xPoints, yPoints, rect.x, rect.y, rect.width + 1, rect.height + 1);
	}

	void paintPatternPolygon(ICGraphics g, int[] xPoints, int[] yPoints, Rectangle rect)
	{
		new ICPaintPattern(pattern, getColorInstance(), getColorInstanceFore(), transparent ? transparency : 0)
			.paint(g.awtGfx, xPoints, yPoints, rect.x, rect.y, rect.width + 1, rect.height + 1);
	}

	void paintTexturePolygon(ICGraphics g, int[] xPoints, int[] yPoints, Rectangle rect)
	{
		ICPaintTexture paintTexture;
		// Same texture choice as paintTextureRect, including the in-place colorBack update.
		if (style == FILL_TEXTURE_CUSTOM)
			{
			if (colorIndexTextureCustom != NONE)
				textureCustom.colorBack = envGfx.getColor(colorIndexTextureCustom);
			else
				textureCustom.colorBack = null;

			paintTexture = new ICPaintTexture(envGfx, textureCustom, styleTextureCustom,
				transparent ? transparency : 0);
			}
		else
			paintTexture = new ICPaintTexture(envGfx, texture, 1,
				transparent ? transparency : 0);

		paintTexture.paint(g.awtGfx, xPoints, yPoints, rect.x, rect.y, rect.width + 1, rect.height + 1);
	}

	// undo/redo methods
	public void storeUndo(ObjectOutputStream stream) throws IOException
	{
		// The field order here must match restoreUndo exactly. Only the pattern and texture types
		// are saved; the custom texture, its path, mode and background index, and colorCustom are
		// not saved, so an undo keeps their current values.
		stream.writeInt(style);
		stream.writeInt(colorIndex);
		stream.writeInt(colorIndexAutomatic);
		stream.writeInt(colorIndexFore);
		stream.writeInt(gradientType);
		stream.writeInt(pattern.getType());
		stream.writeInt(texture.getType());
		stream.writeInt(transparency);
		stream.writeBoolean(transparent);
	}

	public void restoreUndo(ObjectInputStream stream) throws ClassNotFoundException, IOException
	{
		// Reads in the order storeUndo wrote. pattern and texture are changed in place through
		// setType.
		style = stream.readInt();
		colorIndex = stream.readInt();
		colorIndexAutomatic = stream.readInt();
		colorIndexFore = stream.readInt();
		gradientType = stream.readInt();
		pattern.setType(stream.readInt());
		texture.setType(stream.readInt());
		transparency = stream.readInt();
		transparent = stream.readBoolean();
	}
}
