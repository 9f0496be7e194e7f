/*
 * Holds a pen's style, weight and color, where the color is a palette index, an automatic fallback
 * index or a direct Color, and paints lines, polylines, polygons and rectangles with it onto the
 * AWT Graphics inside an ICGraphics. Each draw method sets the AWT color from getColorInstance and
 * calls initStroke before choosing a path by style. Dashed styles walk the shared pattern array
 * with paintLineDashed and carry the pattern offset from one segment to the next. Only drawRect
 * gives 3D styles their own look-and-feel border; other styles draw hairlines or filled weighted
 * shapes sized from getWeightScreen. storeUndo and restoreUndo save and reload the index-based
 * settings as five ints in a fixed order.
 */
package com.briviVex.graphics;

import com.briviVex.math.ICVector2D;
import com.briviVex.util.ICUndoable;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.UIManager;

/**
* A structure for storing information about a visual stroke (typically but
* not exclusively lines).
* Attributes of a stroke include:
* <ul>
* <li>style, for example, continuous, dashed, dash-dot, etc.</li>
* <li>weight, for example,hairline, thin, medium, thick</li>
* <li>color, by reference to palette storage</li>
* </ul>
* The on-screen weight is calculated on demand from the current style and
* weight information (see getWeightScreen()).
* If the weight property is set to ICStroke.WEIGHT_CUSTOM, the 
* custom value weightCustom is used.
*/
public class ICStroke implements ICUndoable {

/**
* Constants used to define special colors.
*/
final public static int NONE = -2;
/**
 * Negative sentinels stored in colorIndex in place of a palette index: AUTOMATIC makes
 * getColorInstance use colorIndexAutomatic, and NONE makes isVisible return false for non-3D
 * styles.
 */
final public static int AUTOMATIC = -1;

/**
* Constants used to define pen style
*/
final public static int STYLE_NULL = -1;
final public static int STYLE_CONTINUOUS = 0;
final public static int STYLE_DASH = 1;
final public static int STYLE_DASHDOT = 2;
final public static int STYLE_DASHDOTDOT = 3;
final public static int STYLE_DOT = 4;
final public static int STYLE_NONE = 7;
/**
 * The 3D styles are numbered 12 to 17, above every other style, and isVisible relies on this with
 * a single style >= STYLE_DOWN3D test, so a non-3D style numbered 12 or higher would be treated as
 * always visible.
 */
final public static int STYLE_DOWN3D = 12;
final public static int STYLE_UP3D = 13;
final public static int STYLE_FRAME3D = 14;
final public static int STYLE_CTL3D = 15;
final public static int STYLE_HEAVYDOWN3D = 16;
final public static int STYLE_HEAVYUP3D = 17;

/**
* Constants used to define pen weight
*/
final public static int WEIGHT_CUSTOM = -1;
/**
 * getWeightScreen maps these codes only when style is STYLE_CONTINUOUS; WEIGHT_HAIRLINE also makes
 * the draw methods use plain AWT line calls instead of the filled weighted painters.
 */
final public static int WEIGHT_HAIRLINE = 0;
final public static int WEIGHT_THIN = 1;
final public static int WEIGHT_MEDIUM = 2;
final public static int WEIGHT_THICK = 3;
final public static int WEIGHT_25 = 4;
final public static int WEIGHT_50 = 5;
final public static int WEIGHT_75 = 6;
final public static int WEIGHT_MSYSTEM = WEIGHT_MEDIUM;

/**
* Instance counter
*/
public static int instanceCounter = 0;

/**
* A graphics environment reference
*/
protected ICGfxEnvironment envGfx;

/**
* The pen weight.
*/
public int weight = WEIGHT_HAIRLINE;

/**
* The pen style.
*/
public int style = STYLE_CONTINUOUS;

/**
* Color reference
*/
public int colorIndex = -1; // AUTOMATIC
/**
 * Fallback palette index read by getColorInstance when colorIndex is AUTOMATIC; isVisible also
 * treats NONE here as invisible.
 */
public int colorIndexAutomatic = 2;

/**
* Custom weight
*/
public int weightCustom = 25;

/**
* Private data for storing settings
*/
protected Color colorSave;
/**
 * When non-null, colorCustom overrides both indices in getColorInstance; it is set only by the
 * Color constructor, and set(ICStroke) and the undo stream do not carry it.
 */
protected Color colorCustom;
/**
 * Dash lengths filled by initStroke for the current style, with even entries drawn and odd entries
 * skipped as gaps; it is null for non-dashed styles and is read only by the dashed branches right
 * after initStroke.
 */
protected float[] pattern;

/*************************************************************************/
/* C o n s t r u c t o r s                                               */
/*************************************************************************/

/*************************************************************************
* Constructor - default
*/
protected ICStroke(ICGfxEnvironment envGfx) {
	// Keeps the field defaults: continuous style, hairline weight, and colorIndex AUTOMATIC with
	// fallback 2.
	this.envGfx = envGfx;
}

/*************************************************************************
* Constructor - specify colorAutomatic
*/
protected ICStroke(ICGfxEnvironment envGfx, int colorIndexAutomatic) {
	// Delegates to set(int), so NONE yields an invisible stroke and any other value becomes the
	// fallback with colorIndex set to AUTOMATIC.
	this.envGfx = envGfx;
	set(colorIndexAutomatic);
}

/*************************************************************************
* Constructor - specify color
*/
protected ICStroke(ICGfxEnvironment envGfx, int colorIndex, int colorIndexAutomatic) {
	this.envGfx = envGfx;
	set(colorIndex, colorIndexAutomatic);
}

/*************************************************************************
* Constructor - specify style, color
*/
protected ICStroke(ICGfxEnvironment envGfx, int style, int colorIndex, int colorIndexAutomatic) {
	this.envGfx = envGfx;
	set(style, colorIndex, colorIndexAutomatic);
}

/*************************************************************************
* Constructor - specify style, colorInstance
*/
protected ICStroke(ICGfxEnvironment envGfx, int style, Color colorCustom) {
	// colorIndex keeps its AUTOMATIC default here, but colorCustom takes precedence when the color
	// is resolved, so the index fields do not decide the drawn color.
	this.envGfx = envGfx;
	this.style = style;
	this.colorCustom = colorCustom;
}

/*************************************************************************
* Constructor - copy constructor
*/
protected ICStroke(ICStroke stroke) {
	set(stroke);
}

/*************************************************************************
* Methods
*/

/*************************************************************************
* Is the pen visible?
*/
public boolean isVisible() {
	// Reads as (style is not NULL or NONE) and (resolved color is not NONE, or style is 3D). For
	// example STYLE_DOWN3D with colorIndex NONE is visible, matching drawRect3D, which sets its
	// own colors, while STYLE_CONTINUOUS with colorIndex AUTOMATIC and colorIndexAutomatic NONE is
	// not.
	return ((style != STYLE_NULL) && (style != STYLE_NONE)) &&
		((colorIndex != NONE) && (!((colorIndex == AUTOMATIC) &&
		(colorIndexAutomatic == NONE))) || (style >= STYLE_DOWN3D));
}

/*************************************************************************
* Is the pen 3D ?
*/
public boolean is3D() {
	// The same six styles as the 3D branch of drawRect; drawLine, drawPolyline and drawPolygon
	// send them to their default path.
	switch (style) {
		case STYLE_DOWN3D :
		case STYLE_UP3D :
		case STYLE_FRAME3D :
		case STYLE_CTL3D :
		case STYLE_HEAVYDOWN3D :
		case STYLE_HEAVYUP3D :
			return true;
	}
	return false;
}

/**
* Return the color instance for this pen.
*/
public Color getColorInstance() {
	// Resolution order is colorCustom, then colorIndexAutomatic when colorIndex is AUTOMATIC, then
	// colorIndex itself; a NONE index is passed on to envGfx.getColor unchanged.
	if (colorCustom != null) {
		return (colorCustom);
	}
	switch (colorIndex) {
		case AUTOMATIC:
			return(envGfx.getColor(colorIndexAutomatic));
		default:
			return(envGfx.getColor(colorIndex));
	}
}

/*************************************************************************
* Set the color instance for this pen
*/
public void setColorInstance(Color color) {
	// Replaces the index with one obtained from envGfx.cacheColor and leaves colorIndexAutomatic
	// as it was; a non-null colorCustom still wins in getColorInstance.
	colorIndex = envGfx.cacheColor(color);
}

/*************************************************************************
* Set
*/
public void set(int colorIndexAutomatic) {
	// NONE switches the pen color off and keeps the previous fallback; for example set(5) gives
	// colorIndex AUTOMATIC with colorIndexAutomatic 5, while set(NONE) gives colorIndex NONE.
	if (colorIndexAutomatic == NONE) {
		colorIndex = NONE;
	}
	else {
		colorIndex = AUTOMATIC;
		this.colorIndexAutomatic = colorIndexAutomatic;
	}
}

/**
 * Unlike set(int), both values are stored as given, so colorIndex may be a palette index,
 * AUTOMATIC or NONE.
 */
public void set(int colorIndex, int colorIndexAutomatic) {
	this.colorIndex = colorIndex;
	this.colorIndexAutomatic = colorIndexAutomatic;
}

public void set(int style, int colorIndex, int colorIndexAutomatic) {
	this.style = style;
	this.colorIndex = colorIndex;
	this.colorIndexAutomatic = colorIndexAutomatic;
}

/**
 * Copies the environment, style, weight and index fields; colorCustom, colorSave and pattern on
 * this instance stay as they were.
 */
public void set(ICStroke stroke) {
	this.envGfx = stroke.envGfx;
	this.style = stroke.style;
	this.weight = stroke.weight;
	this.weightCustom = stroke.weightCustom;
	this.colorIndex = stroke.colorIndex;
	this.colorIndexAutomatic = stroke.colorIndexAutomatic;
}

/**
* Draw a line using the pen.
*/
void drawLine(ICGraphics graphics, int x1, int y1, int x2, int y2) {
	// Setting the color before initStroke and before any branch means the dashed, hairline and
	// weighted painters all draw with the resolved pen color.
	graphics.awtGfx.setColor(getColorInstance());
	initStroke(graphics);
	switch (style) {
		case STYLE_DASH :
		case STYLE_DASHDOT :
		case STYLE_DASHDOTDOT :
		case STYLE_DOT :
			// The six-argument overload starts at pattern offset 0.
			paintLineDashed(graphics.awtGfx, x1, y1, x2, y2, pattern);
			break;
		default:
			if (weight == WEIGHT_HAIRLINE) {
				graphics.awtGfx.drawLine(x1, y1, x2, y2);
			}
			else {
				// The screen weight is converted with graphics.env.toDev and clamped at zero, so a
				// negative result never reaches paintLineWeighted, which draws small widths as a
				// plain line.
				paintLineWeighted(
					graphics.awtGfx, x1, y1, x2, y2,
					Math.max(0, graphics.env.toDev(2,
					getWeightScreen())));
			}
	}
}

/**
* Draw a polyline using the pen.
*/
void drawPolyline(ICGraphics graphics, int[] xPoints, int[] yPoints) {
	graphics.awtGfx.setColor(getColorInstance());
	initStroke(graphics);
	switch (style) {
		case STYLE_DASH :
		case STYLE_DASHDOT :
		case STYLE_DASHDOTDOT :
		case STYLE_DOT :
			paintPolyLineDashed(graphics.awtGfx, xPoints, yPoints, pattern);
			break;
		default:
			if (weight == WEIGHT_HAIRLINE) {
				// Only the shorter array's length is passed, so extra coordinates in the longer
				// array are ignored.
				graphics.awtGfx.drawPolyline(xPoints, yPoints,
					(xPoints.length > yPoints.length) ? yPoints.length :
					xPoints.length);
			}
			else {
				paintPolyLineWeighted(
					graphics.awtGfx, xPoints, yPoints,
					Math.max(0, graphics.env.toDev(2,
					getWeightScreen())));
			}
	}
}

/**
* Draw a polygon using the pen.
*/
void drawPolygon(ICGraphics graphics, int[] xPoints, int[] yPoints) {
	// Holds the pattern position where the last polyline segment stopped, so the closing edge
	// continues the dash sequence instead of restarting it.
	double patternExtensionOffset;
	graphics.awtGfx.setColor(getColorInstance());
	initStroke(graphics);
	switch (style) {
		case STYLE_DASH :
		case STYLE_DASHDOT :
		case STYLE_DASHDOTDOT :
		case STYLE_DOT :
			patternExtensionOffset = paintPolyLineDashed(graphics.awtGfx,
				xPoints, yPoints, pattern);
			// The closing edge from the last vertex back to the first is added only when the
			// caller did not repeat the first point at the end; both arrays must be non-empty,
			// since index 0 and length - 1 are read.
			if (!((xPoints [0] == xPoints [xPoints.length - 1]) &&
				(yPoints [0] == yPoints [yPoints.length - 1]))) {
				paintLineDashed(graphics.awtGfx, xPoints [xPoints.length - 1],
					yPoints [yPoints.length - 1], xPoints [0], yPoints [0],
					pattern, patternExtensionOffset);
			}
			break;
		default:
			if (weight == WEIGHT_HAIRLINE) {
				graphics.awtGfx.drawPolygon(xPoints, yPoints,
					(xPoints.length > yPoints.length) ? yPoints.length :
					xPoints.length);
			}
			else {
				// The open polyline is painted first, then the closing edge, both with the same
				// device width.
				paintPolyLineWeighted(
					graphics.awtGfx, xPoints, yPoints,
					Math.max(0, graphics.env.toDev(2,
					getWeightScreen())));
				if (!((xPoints [0] == xPoints [xPoints.length - 1]) &&
					(yPoints [0] == yPoints [yPoints.length - 1]))) {
					paintLineWeighted(
						graphics.awtGfx, xPoints [xPoints.length - 1],
						yPoints [yPoints.length - 1], xPoints [0], yPoints [0],
						Math.max(0, graphics.env.toDev
						(2, getWeightScreen())));
				}
			}
	}
}

/**
* Draw a rectangle using the pen.
*/
void drawRect(ICGraphics graphics, int x, int y, int width, int height) {
	double patternExtensionOffset;
	// A zero width or height draws nothing, even for 3D styles, and returns before the color or
	// pattern is touched.
	if ((width == 0) || (height == 0)) return;
	// Negative sizes are normalised so x, y is the top-left corner: x = 10 and width = -4 become x
	// = 6 and width = 4, covering the same span from 6 to 10.
	if (width < 0) {
		width = Math.abs(width);
		x -= width;
	}
	if (height < 0) {
		height = Math.abs(height);
		y -= height;
	}
	graphics.awtGfx.setColor(getColorInstance());
	initStroke(graphics);
	switch (style) {
		case STYLE_DASH :
		case STYLE_DASHDOT :
		case STYLE_DASHDOTDOT :
		case STYLE_DOT :
			// The four edges are chained top, right, bottom, left, each starting at the pattern
			// position where the previous one ended, so the dashes run on around the corners.
			patternExtensionOffset = paintLineDashed(graphics.awtGfx,
				x, y, x + width, y, pattern, 0);
			patternExtensionOffset = paintLineDashed(graphics.awtGfx,
				x + width, y, x + width, y + height, pattern, patternExtensionOffset);
			patternExtensionOffset = paintLineDashed(graphics.awtGfx,
				x + width, y + height, x, y + height, pattern, patternExtensionOffset);
			paintLineDashed(graphics.awtGfx,
				x, y + height, x, y, pattern, patternExtensionOffset);
			break;
		// 3D styles use neither the pen color nor the weight; drawRect3D gets offset 1, inset 2
		// and inset2 3.
		case STYLE_DOWN3D :
		case STYLE_UP3D :
		case STYLE_FRAME3D :
		case STYLE_CTL3D :
		case STYLE_HEAVYDOWN3D :
		case STYLE_HEAVYUP3D :
			// default line weights
			drawRect3D(graphics, style, x, y, width, height,
				1, 2, 3);
			break;
		default:
			// Each edge is drawn separately; in the weighted branch each edge gets its own round
			// end circles, which fill the corners.
			if (weight == WEIGHT_HAIRLINE) {
				graphics.awtGfx.drawLine(x, y, x + width, y);
				graphics.awtGfx.drawLine(x + width, y, x + width, y + height);
				graphics.awtGfx.drawLine(x, y, x, y + height);
				graphics.awtGfx.drawLine(x, y + height, x + width, y + height);
			}
			else {
				paintLineWeighted(
					graphics.awtGfx, x, y, x + width, y,
					Math.max(0, graphics.env.toDev(2,
					getWeightScreen())));
				paintLineWeighted(
					graphics.awtGfx, x + width, y, x + width, y + height,
					Math.max(0, graphics.env.toDev(2,
					getWeightScreen())));
				paintLineWeighted(
					graphics.awtGfx, x, y, x, y + height,
					Math.max(0, graphics.env.toDev(2,
					getWeightScreen())));
				paintLineWeighted(
					graphics.awtGfx, x, y + height, x + width, y + height,
					Math.max(0, graphics.env.toDev(2,
					getWeightScreen())));
			}
	}
}

/**
 * Rebuilds pattern from style on every call and clears it first, so a style change never leaves an
 * old dash array; lengths are in the same units as the coordinates given to the painters.
 */
void initStroke(ICGraphics graphics) {
	pattern = null;
	switch (style) {
		case STYLE_DASH :
			// An 18 long dash then a 6 gap, 24 per repeat.
			pattern = new float[2]; // Dash
			pattern[0] = 18;
			pattern[1] = 6;
			break;
		case STYLE_DASHDOT :
			// 9 dash, 6 gap, 3.5 dot, 6 gap: 24.5 per repeat.
			pattern = new float[4]; // Dash dot
			pattern[0] = 9;
			pattern[1] = 6;
			pattern[2] = 3.5f;
			pattern[3] = 6;
			break;
		case STYLE_DASHDOTDOT :
			// A 9 dash followed by two 3.5 dots, each entry followed by a 3.5 gap: 26.5 per
			// repeat.
			pattern = new float[6]; // Dash dot dot
			pattern[0] = 9;
			pattern[1] = 3.5f;
			pattern[2] = 3.5f;
			pattern[3] = 3.5f;
			pattern[4] = 3.5f;
			pattern[5] = 3.5f;
			break;
		case STYLE_DOT :
			// Equal 3.5 dots and gaps, 7 per repeat.
			pattern = new float[2]; // Dot
			pattern[0] = 3.5f;
			pattern[1] = 3.5f;
			break;
	}
}

/**
 * Paints a bevelled border in look-and-feel colors fetched from UIManager, replacing the pen color
 * already set; the style argument, not the field, selects the look, and offset and inset move
 * inner lines in from the outer edge.
 */
void drawRect3D(ICGraphics graphics, int style,
	int x, int y, int width, int height, int offset, int inset, int inset2) {
	switch (style) {
		// Shadow on the left and top and highlight on the bottom and right give a sunken look;
		// STYLE_UP3D below swaps the two colors.
		case ICStroke.STYLE_DOWN3D : // like a down button
			graphics.awtGfx.setColor(UIManager.getColor("controlShadow"));
			graphics.awtGfx.drawLine(x, y, x, y + height);
			graphics.awtGfx.drawLine(x + offset, y, x + width, y);
			graphics.awtGfx.setColor(UIManager.getColor("controlLtHighlight"));
			graphics.awtGfx.drawLine(x + offset, y + height, x + width, y + height);
			graphics.awtGfx.drawLine(x + width, y + offset, x + width,
				y + height - offset);
			break;
		case ICStroke.STYLE_UP3D : // like an up button
			graphics.awtGfx.setColor(UIManager.getColor("controlLtHighlight"));
			graphics.awtGfx.drawLine(x, y, x, y + height);
			graphics.awtGfx.drawLine(x + offset, y, x + width, y);
			graphics.awtGfx.setColor(UIManager.getColor("controlShadow"));
			graphics.awtGfx.drawLine(x + offset, y + height, x + width, y + height);
			graphics.awtGfx.drawLine(x + width, y + offset, x + width,
				y + height - offset);
			break;
		// Two rectangles one offset apart give an etched line; the shadow one is drawn second, so
		// it covers the highlight where they overlap.
		case ICStroke.STYLE_FRAME3D : // like a frame
			graphics.awtGfx.setColor(UIManager.getColor("controlLtHighlight"));
			graphics.awtGfx.drawRect(x + offset, y + offset, width - offset,
				height - offset);
			graphics.awtGfx.setColor(UIManager.getColor("controlShadow"));
			graphics.awtGfx.drawRect(x, y, width - offset, height - offset);
			break;
        // Two-line border: shadow outside and black inside along the left and top, highlight
        // outside and the control color inside along the right and bottom.
        case ICStroke.STYLE_CTL3D: // line drawn in control like a 3d button
			graphics.awtGfx.setColor(UIManager.getColor("controlShadow"));
			graphics.awtGfx.drawLine(x, y, x, y + height);
			graphics.awtGfx.drawLine(x + offset, y, x + width, y);
			graphics.awtGfx.setColor(Color.black);
			graphics.awtGfx.drawLine(x + offset, y + offset, x + offset,
				y + height - offset);
			graphics.awtGfx.drawLine(x + inset, y + offset, x + width - inset,
				y + offset);
			graphics.awtGfx.setColor(UIManager.getColor("controlLtHighlight"));
			graphics.awtGfx.drawLine(x + offset, y + height, x + width - offset,
				y + height);
			graphics.awtGfx.drawLine(x + width, y, x + width, y + height);
			graphics.awtGfx.setColor(UIManager.getColor("control"));
			graphics.awtGfx.drawLine(x + inset, y + height - offset,
				x + width - offset, y + height - offset);
			graphics.awtGfx.drawLine(x + width - offset, y + offset,
				x + width - offset, y + height - inset);
			break;
		// Like STYLE_DOWN3D, but each side is two lines thick, with the inner line set one offset
		// inward.
		case ICStroke.STYLE_HEAVYDOWN3D : // like a heavy down button
			graphics.awtGfx.setColor(UIManager.getColor("controlShadow"));
			graphics.awtGfx.drawLine(x, y, x, y + height);
			graphics.awtGfx.drawLine(x + offset, y, x + width, y);
			graphics.awtGfx.drawLine(x + offset, y + offset, x + offset,
				y + height - offset);
			graphics.awtGfx.drawLine(x + inset, y + offset, x + width - offset,
				y + offset);
			graphics.awtGfx.setColor(UIManager.getColor("controlLtHighlight"));
			graphics.awtGfx.drawLine(x + offset, y + height, x + width, y + height);
			graphics.awtGfx.drawLine(x + width, y, x + width, y + height - offset);
			graphics.awtGfx.drawLine(x + inset, y + height - offset,
				x + width - inset, y + height - offset);
			graphics.awtGfx.drawLine(x + width - offset, y + offset,
				x + width - offset, y + height - offset);
			break;
		case ICStroke.STYLE_HEAVYUP3D : // like an up button
			graphics.awtGfx.setColor(UIManager.getColor("controlLtHighlight"));
			graphics.awtGfx.drawLine(x, y, x, y + height);
			graphics.awtGfx.drawLine(x + offset, y, x + width, y);
			graphics.awtGfx.drawLine(x + offset, y + offset, x + offset,
				y + height - offset);
			graphics.awtGfx.drawLine(x + inset, y + offset, x + width - offset,
				y + offset);
			graphics.awtGfx.setColor(UIManager.getColor("controlShadow"));
			graphics.awtGfx.drawLine(x + offset, y + height, x + width, y + height);
			graphics.awtGfx.drawLine(x + width, y, x + width, y + height - offset);
			graphics.awtGfx.drawLine(x + inset, y + height - offset,
				x + width - inset, y + height - offset);
			graphics.awtGfx.drawLine(x + width - offset, y + offset,
				x + width - offset, y + height - offset);
			break;
	}
}

/**
* Given style and weight, get the weight in screen coordinates
*/
protected int getWeightScreen() {
	// Only STYLE_CONTINUOUS maps weight codes. Every other style gets 25, as do WEIGHT_HAIRLINE
	// and unknown codes, and WEIGHT_CUSTOM returns weightCustom unchanged. For example a
	// continuous WEIGHT_THICK pen yields 300, which the draw methods pass through
	// graphics.env.toDev before painting.
	switch (style) {
		case STYLE_CONTINUOUS :
			switch (weight) {
				case WEIGHT_CUSTOM :
					return(weightCustom);
				case WEIGHT_THIN :
					return(100);
				case WEIGHT_MEDIUM :
					return(200);
				case WEIGHT_THICK :
					return(300);
				case WEIGHT_25 :
					return(25);
				case WEIGHT_50 :
					return(50);
				case WEIGHT_75 :
					return(75);
				default :
					return(25);
			}
	}
	return(25);
}

/*************************************************************************
* ICUndoable
*/
public void storeUndo(ObjectOutputStream os)
	throws IOException
{
	// restoreUndo reads the same five ints in this order, so the two methods must change together;
	// colorCustom and pattern are not part of the record.
	os.writeInt(style); // style info
	os.writeInt(weight); // weight information
	os.writeInt(weightCustom); // custom weight information
	os.writeInt(colorIndex);// AUTOMATIC = -1, NONE = -2
	os.writeInt(colorIndexAutomatic); // default color if colorIndex fails
}

/**
 * Overwrites the five fields in place without checking the values; the ints carry no tags, so the
 * stream must come from storeUndo.
 */
public void restoreUndo(ObjectInputStream is)
	throws ClassNotFoundException, IOException
{
	style = is.readInt(); // style info
	weight = is.readInt(); // weight information
	weightCustom = is.readInt(); // custom weight information
	colorIndex = is.readInt(); // AUTOMATIC = -1, NONE = -2
	colorIndexAutomatic = is.readInt(); // default color if colorIndex fails
}

/*************************************************************************
* Graphics
*/

/* painting utilities */
protected static void paintLineDashed(
	Graphics graphics, Point p1, Point p2, float[] pattern) {
	// Unpacks the points and starts at pattern offset 0.
	paintLineDashed(graphics, p1.x, p1.y, p2.x, p2.y, pattern);
}

protected static void paintLineDashed(
	Graphics graphics, int x1, int y1, int x2, int y2, float[] pattern) {
	paintLineDashed(graphics, x1, y1, x2, y2, pattern, 0);
}

/**
 * Chains the segments so each one starts where the previous one left off in the pattern, and
 * returns the final position for callers such as drawPolygon. Vertex i is passed as the start and
 * vertex i - 1 as the end, so within a segment the dashes are laid out from the later vertex
 * toward the earlier one. Fewer than two points draws nothing and returns 0.
 */
protected static double paintPolyLineDashed(
	Graphics graphics, int[] xPoints, int[] yPoints, float[] dash) {
		
	double flOffset = 0; // start painting the beginning of the pattern
	for (int i = 1; i < xPoints.length; i++) {
		flOffset = paintLineDashed(graphics, xPoints [i], yPoints [i],
			xPoints [i - 1], yPoints [i - 1], dash, flOffset);
	}
	return(flOffset);
}

/**
 * Walks from (x0, y0) to (x1, y1) in pattern-sized steps, drawing even entries as dashes and
 * skipping odd entries as gaps. Returns the distance into the pattern where the line ended, so the
 * next segment can continue from there. Callers pass 0 or a previous return value, which lies in
 * [0, extent), where extent is the sum of the entries.
 */
protected static double paintLineDashed(
	Graphics graphics, int x0, int y0, int x1, int y1, float[] pattern, double flOffset) {
		
	ICVector2D vecLineDelta = new ICVector2D((x1 - x0), (y1 - y0));
	ICVector2D vecCurrentPoint = new ICVector2D();
	double flPatternExtentLength = 0.0;

	ICVector2D vecPattern = new ICVector2D();
	double flCumulativeLength = 0;
	double flCurrentLength = 0;
	// Length and angle are computed once; each dash vector below is built along the x axis with
	// the wanted length and then given this angle through setAngle, so the dashes follow the line.
	double flLineLength = vecLineDelta.getAmount();
	double flLineAngle = vecLineDelta.getAngleBetweenX();

	// make sure the drawing path is not zero length
	if (flLineLength == 0) return(flOffset);

	// get the extent of the pattern
	for (int i = 0; i < pattern.length; i++) {
		flCumulativeLength += (double)pattern[i];
	}
	// For STYLE_DASH this is 18 + 6 = 24.
	flPatternExtentLength = flCumulativeLength;

	// When resuming mid-pattern, this first pass draws only what is left of the current
	// repetition; the main loop then starts the pattern again from entry 0.
	if (flOffset > 0) { // in the middle of a pattern start at offset instead of start
		flCumulativeLength = 0;

		// Shelve the first section of the path into the first section of the pattern
		for (int i = 0; i < pattern.length; i++) {
			int nRemoteIndex = i;
			double flDelta = (double)pattern[i];
			
			// Handles the entry that contains flOffset and draws only its remaining part, capped
			// at the line length. For example, with STYLE_DASH, offset 6 and a 30 long line, entry
			// 0 spans 0 to 18, so 12 of that dash is drawn, and entry 1 is then walked as a full 6
			// gap by the branch below.
			if((flCumulativeLength < flOffset) && 
				(flCumulativeLength + pattern[i]) > flOffset) {

				vecPattern.set(Math.min(flCumulativeLength + pattern[i] - flOffset,
					flLineLength), 0);
				vecPattern.setAngle(flLineAngle);
				// IEEEremainder(i, 2) is 0 for even i, so only dash entries draw, and gaps only
				// move the current point.
				if (Math.IEEEremainder(nRemoteIndex, 2) == 0) {
					graphics.drawLine(x0 + (int)Math.round(vecCurrentPoint.x),
						y0 + (int)Math.round(vecCurrentPoint.y),
						x0 + (int)Math.round(vecCurrentPoint.x + vecPattern.x),
						y0 + (int)Math.round(vecCurrentPoint.y + vecPattern.y));
				}
				vecCurrentPoint.x += vecPattern.x;
				vecCurrentPoint.y += vecPattern.y;
				flDelta = (double)pattern[i];
			}
			else if ((flCumulativeLength >= flOffset) && 
				((flCumulativeLength - flOffset) < flLineLength)) {

				// Entries that start after the offset are walked whole, unless the line ends
				// inside one, in which case only the part up to the line end is used.
				if ((flCumulativeLength - flOffset) + pattern[i] >
					flLineLength) { // shelve the rest of the line
					
					flDelta = flLineLength - (flCumulativeLength - flOffset);
				}
				vecPattern.set(flDelta, 0);
				vecPattern.setAngle(flLineAngle);
				if (Math.IEEEremainder(nRemoteIndex, 2) == 0) {
					graphics.drawLine(x0 + (int)Math.round(vecCurrentPoint.x),
						y0 + (int)Math.round(vecCurrentPoint.y),
						x0 + (int)Math.round(vecCurrentPoint.x + vecPattern.x),
						y0 + (int)Math.round(vecCurrentPoint.y + vecPattern.y));
				}
				vecCurrentPoint.x += vecPattern.x;
				vecCurrentPoint.y += vecPattern.y;
				flDelta = (double)pattern[i];
			}
			flCumulativeLength += flDelta;
		}
		// If the line ended inside this first partial repetition, the result is where it stopped:
		// offset 6 on a 10 long STYLE_DASH line returns (6 + 10) % 24 = 16.
		if ((flLineLength - (flPatternExtentLength - flOffset)) <= 0) {
			return((flOffset + flLineLength) % flPatternExtentLength);
		}
		// Otherwise the part already walked is subtracted, so the main loop covers only the rest,
		// starting from vecCurrentPoint; in the example, 30 - (24 - 6) leaves 12.
		flLineLength -= (flPatternExtentLength - flOffset);
		// Run the entire pattern for the rest of the line length
	}
	// Repeats the whole pattern until the line length is reached; the entry that crosses the end
	// is cut to fit, and entries after it add their length without drawing, which ends the outer
	// loop.
	for (flCurrentLength = 0.0; flCurrentLength < flLineLength; ) {
		for (int i = 0; i < pattern.length; i++) {
			int nRemoteIndex = i;
			double flDelta = (double)pattern[i];
			
			if((flCurrentLength < flLineLength) && 
				(flCurrentLength + pattern[i]) > flLineLength) {

				flDelta = flLineLength - flCurrentLength;
				vecPattern.set(flDelta, 0);
				vecPattern.setAngle(flLineAngle);
				if (Math.IEEEremainder(nRemoteIndex, 2) == 0) {
					graphics.drawLine(x0 + (int)Math.round(vecCurrentPoint.x),
						y0 + (int)Math.round(vecCurrentPoint.y),
						x0 + (int)Math.round(vecCurrentPoint.x + vecPattern.x),
						y0 + (int)Math.round(vecCurrentPoint.y + vecPattern.y));
				}
				vecCurrentPoint.x += vecPattern.x;
				vecCurrentPoint.y += vecPattern.y;
			}
			else if ((flCurrentLength < flLineLength) && 
				(flCurrentLength + pattern[i]) <= flLineLength) {

				vecPattern.set(flDelta, 0);
				vecPattern.setAngle(flLineAngle);
				if (Math.IEEEremainder(nRemoteIndex, 2) == 0) {
					graphics.drawLine(x0 + (int)Math.round(vecCurrentPoint.x),
						y0 + (int)Math.round(vecCurrentPoint.y),
						x0 + (int)Math.round(vecCurrentPoint.x + vecPattern.x),
						y0 + (int)Math.round(vecCurrentPoint.y + vecPattern.y));
				}
				vecCurrentPoint.x += vecPattern.x;
				vecCurrentPoint.y += vecPattern.y;
			}
			flCurrentLength += flDelta;
		}
	}
	// The pattern position at the line end: with STYLE_DASH at offset 0, a 30 long line draws
	// dashes from 0 to 18 and from 24 to 30 and returns 30 % 24 = 6.
	return(flLineLength % flPatternExtentLength);
}

/**
 * Unpacks the points for the coordinate overload.
 */
protected static void paintLineWeighted(Graphics graphics, Point p1, Point p2, int nWidth) {
	paintLineWeighted(graphics, p1.x, p1.y, p2.x, p2.y, nWidth);
}

/**
 * Paints a thick line as two filled quadrilaterals, one on each side of the centre line, plus a
 * filled circle of diameter nWidth at each end for round caps.
 */
protected static void paintLineWeighted(Graphics graphics, int x1, int y1,
	int x2, int y2, int nWidth) {

	// Widths below 4 and odd widths lose one: 5 becomes 4 with radius 2, 6 stays 6 with radius 3,
	// 3 becomes 2 with radius 1, and 1 or 2 drop to radius 0, which draws a plain line.
	if ((nWidth < 4) || Math.IEEEremainder(nWidth, 2) != 0) { // odd widths are one off
		nWidth--;
	}
	int nRadiusX = nWidth / 2;
	if (nRadiusX == 0) { // hairline width
		graphics.drawLine(x1, y1, x2, y2);
		return;
	}

	int[] p1Array = new int[4];
	int[] p2list = new int[4];

	// Scales the line vector to half the width, so each side vector reaches from the centre line
	// to one edge; a width 4 line from (0, 0) to (10, 0) gets side vectors 2 long.
	double flLengthScale = 
		nWidth / 2.0 / ICVector2D.getAmount(x2 - x1, y2 - y1);
	
	ICVector2D vecLineSide1 = new ICVector2D((x2 - x1) *
		flLengthScale, (y2 - y1) * flLengthScale);

	ICVector2D vecLineSide2 = new ICVector2D((x2 - x1) *
		flLengthScale, (y2 - y1) * flLengthScale);
	
	// Turning the two copies by +90 and -90 degrees makes them perpendicular to the line and
	// points them to opposite sides.
	vecLineSide1.setAngle(vecLineSide1.getAngleBetweenX() + 90); // rotate 90 degress clockwise
	vecLineSide2.setAngle(vecLineSide2.getAngleBetweenX() - 90);

	graphics.fillOval(x1 - nRadiusX, y1 - nRadiusX, nWidth, nWidth);
	graphics.fillOval(x2 - nRadiusX, y2 - nRadiusX, nWidth, nWidth);

	// run right side
	p1Array[0] = x1;
	// Each quadrilateral runs start, start plus side, end plus side, end; the side offsets are
	// truncated to int.
	p2list[0] = y1;
	p1Array[1] = x1 + (int)vecLineSide1.x;
	p2list[1] = y1 + (int)vecLineSide1.y;
	p1Array[2] = x2 + (int)vecLineSide1.x;
	p2list[2] = y2 + (int)vecLineSide1.y;
	p1Array[3] = x2;
	p2list[3] = y2;
	graphics.fillPolygon(p1Array, p2list, 4);

	// run left side
	p1Array[0] = x1;
	p2list[0] = y1;
	p1Array[1] = x1 + (int)vecLineSide2.x;
	p2list[1] = y1 + (int)vecLineSide2.y;
	p1Array[2] = x2 + (int)vecLineSide2.x;
	p2list[2] = y2 + (int)vecLineSide2.y;
	p1Array[3] = x2;
	p2list[3] = y2;
	graphics.fillPolygon(p1Array, p2list, 4);
}

/**
 * Applies the technique of paintLineWeighted to each segment, with a circle at every vertex for
 * round joins. Here widths below 4 and even widths lose one, so 6 becomes 5 with radius 2, 5 stays
 * 5 with radius 2, and 3 becomes 2 with radius 1.
 */
protected static void paintPolyLineWeighted(Graphics graphics,
	int[] x, int[] y, int nWidth) {

	if ((nWidth < 4) || Math.IEEEremainder(nWidth, 2) == 0) {
		// narrow and even widths are one off
		nWidth--;
	}
	int[] p1Array = new int[4];
	int[] p2list = new int [4];
	int nRadiusX = nWidth / 2;

	if (nRadiusX > 0) { // draw the knuckle join
		graphics.fillOval(x[0] - nRadiusX,
			y[0] - nRadiusX, nWidth, nWidth);
	}

	// y must hold at least x.length entries, and x must be non-empty when the radius is above 0,
	// since x[0] is read first.
	for (int i = 1; i < x.length; i++) {
		// A radius of 0 (width 1 or 2 before adjustment) draws plain lines, and no circles are
		// painted.
		if (nRadiusX == 0) { // hairline - just draw lines
			graphics.drawLine(x[i - 1], y[i - 1], x[i], y[i]);
		}
		else {
			double flLengthScale = 0.0;
			double flLineLength = ICVector2D.getAmount(
				x[i] - x[i - 1], y[i] - y[i - 1]);

			// For a zero-length segment the scale is 0. The side vectors below are then set to
			// (1, 1) so they are not zero before they are rotated.
			if (flLineLength == 0) { // degenerate line
				flLengthScale = 0.0;
			}
			else { // calculate the scale to reach the width
				// Equals nWidth / 2 / length: a width 5 segment 10 long gives 0.25, so the side
				// vectors are 2.5 long before truncation.
				flLengthScale = nWidth / (flLineLength * 2);
			}
			
			ICVector2D vecLineSide1 = new ICVector2D(
				(flLineLength == 0) ? 1 : (x[i] - x[i - 1]) * flLengthScale,
				(flLineLength == 0) ? 1 : (y[i] - y[i - 1]) * flLengthScale);
				
			ICVector2D vecLineSide2 = new ICVector2D(
				(flLineLength == 0) ? 1 : (x[i] - x[i - 1]) * flLengthScale,
				(flLineLength == 0) ? 1 : (y[i] - y[i - 1]) * flLengthScale);
				
			vecLineSide1.setAngle(vecLineSide1.getAngleBetweenX() + 90); // rotate 90 degress clockwise
			vecLineSide2.setAngle(vecLineSide2.getAngleBetweenX() - 90);
			// draw the knuckle join
			graphics.fillOval(x[i] - nRadiusX,
				y[i] - nRadiusX, nWidth, nWidth);
			// run the right side
			p1Array[0] = x[i - 1];
			p2list[0] = y[i - 1];
			p1Array[1] = x[i - 1] + (int)vecLineSide1.x;
			p2list[1] = y[i - 1] + (int)vecLineSide1.y;
			p1Array[2] = x[i] + (int)vecLineSide1.x;
			p2list[2] = y[i] + (int) vecLineSide1.y;
			p1Array[3] = x[i];
			p2list[3] = y[i];
			graphics.fillPolygon(p1Array, p2list, 4);
			// run the left side
			p1Array[0] = x[i - 1];
			p2list[0] = y[i - 1];
			p1Array[1] = x[i - 1] + (int)vecLineSide2.x;
			p2list[1] = y[i - 1] + (int)vecLineSide2.y;
			p1Array[2] = x[i] + (int)vecLineSide2.x;
			p2list[2] = y[i] + (int)vecLineSide2.y;
			p1Array[3] = x[i];
			p2list[3] = y[i];
			graphics.fillPolygon(p1Array, p2list, 4);
		}
	}
}
}
