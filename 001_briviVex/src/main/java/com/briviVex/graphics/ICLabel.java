package com.briviVex.graphics;

import com.briviVex.math.ICMathUtil;
import com.briviVex.text.ICTextUtil;
import com.briviVex.text.format.ICTextFormat;
import com.briviVex.util.ICUndoable;
import com.briviVex.util.ICVectorPoint;
import com.briviVex.util.ICVectorString;
import com.briviVex.util.RangeD;
import com.briviVex.util.Size;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
* An ICLabel is used to render text on an ICGraphics device.
* Several parameters can control alignments, orientation and appearance.
**/
public class ICLabel extends ICGfxObject2D implements ICUndoable
{
	/** Used to specifiy no tracking mode of a ICLabel.
	**/
	public static final int NONE = -1;
	
	/** Used to specifiy tracking mode of the entire label (shape) of a ICLabel.
	**/
	public static final int LABEL = 0;
	/** Used to specifiy tracking mode of the south west corner of a ICLabel.
	**/
	public static final int TRACK_SW = 100004;
	/** Used to specifiy tracking mode of the south east of a ICLabel.
	**/
	public static final int TRACK_SE = 100005;
	/** Used to specifiy tracking mode of the north west corner of a ICLabel.
	**/
	public static final int TRACK_NW = 100006;
	/** Used to specifiy tracking mode of the north east corner of a ICLabel.
	**/
	public static final int TRACK_NE = 100007;
	/** Used to specifiy tracking mode of the north of a ICLabel.
	**/
	public static final int TRACK_N = 100008;
	/** Used to specifiy tracking mode of the south of a ICLabel.
	**/
	public static final int TRACK_S = 100009;
	/** Used to specifiy tracking mode of the west of a ICLabel.
	**/
	public static final int TRACK_W = 100010;
	/** Used to specifiy tracking mode of the east of a ICLabel.
	**/
	public static final int TRACK_E = 100011;


	/** Automatic orientation, painted like the horizontal one.
	**/
	public static final int AUTOMATIC = 0;
	/** Turns the label 90degree positiv.
	**/
	public static final int DOWNWARD = 1;
	/** Turns the label to the normal position.
	**/
	public static final int HORIZONTAL = 2;
	/** Turns the label 90degree negativ.
	**/
	public static final int UPWARD = 3;
	/** Characters are stacked vertically, one column per line.
	**/
	public static final int VERTICAL = 4;
	/** 45degree negativ.
	**/
	public static final int DIAGONALUP = 5;
	/** 45degree positiv.
	**/
	public static final int DIAGONALDOWN = 6;

	/** Horizontal alignment inside edge, which is synonym to left.
	**/
	public static final int HALIGN_LEFT = 1;
	/** Horizontal alignment of text etc. in the middle.
	**/
	public static final int HALIGN_CENTER = 2;
	/** Horizontal alignment of text etc. distributed on each side.
	**/
	public static final int HALIGN_DISTRIBUTED = 2;
	/** Horizontal alignment inside edge, which is synonym for right.
	**/
	public static final int HALIGN_RIGHT = 3;
	/** Justified horizontal alignment.
	**/
	public static final int HALIGN_JUSTIFY = 5;
	/** Vertical alignment inside edge, which is synonym for top.
	**/
	public static final int VALIGN_TOP = 0x00;
	/** Vertical alignment of text etc. in the middle.
	**/
	public static final int VALIGN_CENTER = 0x10;
	/** Vertical alignment of text etc. distributed on each side.
	**/
	public static final int VALIGN_DISTRIBUTED = 0x10;
	/** Vertical alignment inside edge, which is synonym for bottom.
	**/
	public static final int VALIGN_BOTTOM = 0x20;
	/** Justified vertical alignment.
	**/
	public static final int VALIGN_JUSTIFY = 0x30;

	/** Tracking point size.
	**/
	public static final int MARKER_SIZE = 150;
	/** Tracking point half size.
	**/
	public static final int MARKER_SIZE_HALF = MARKER_SIZE / 2;
	/** Big tracking point size.
	**/
	public static final int MARKER_SIZE_BIG = 200;
	/** Tracking point half size.
	**/
	public static final int MARKER_SIZE_BIG_HALF = MARKER_SIZE_BIG / 2;

	/** DEGREE UPWARD.
	**/
	public static final double DEGREE_UPWARD = -90.0D;
	/** DEGREE DIAGONALUP.
	**/
	public static final double DEGREE_DIAGONALUP = -45.0D;
	/** DEGREE DIAGONALDOWN.
	**/
	public static final double DEGREE_DIAGONALDOWN = 45.0D;
	/** DEGREE DOWNWARD.
	**/
	public static final double DEGREE_DOWNWARD = 90.0D;

/*******************************************************************************
ATTRIBUTES
*******************************************************************************/
	/** Switch debugging information on or off.
	**/
	public static boolean DEBUG_PERFORMANCE = false;
	/** Debugging switch for paint performance.
	**/
	public static boolean DEBUG_PERFORMANCE_PAINT = false;
	/** Debugging switch for word wrapping performance.
	**/
	public static boolean DEBUG_PERFORMANCE_WORDWRAP = false;

	/** Text formating information. Used for word wrapping
	 * rules etc.
	 */
	public ICTextFormat textformat;
	/** Paint color of label's text etc.
	 **/
	public ICPaint paint;
	/** Font of label's text etc.
	 **/
	public ICFont font;

	/** Label can be invisible.
	 **/
	public boolean visible = true;
	/** Turns shadow on and off.
	 **/
	public boolean hasShadow = false;
	/** Used to zoom text also at the real window setting.
	 **/
	public boolean zoomValues = true;
	/** Turns on the use to clip the text when paint() is called.
	 * If a text is rotated then the behavior can be unexpected.
	 */
	public boolean clip = false;
	/** Vertical alignment of the text etc.
	**/
	public int alignVertical = VALIGN_CENTER;
	/** Horizontal alignment of the text etc.
	**/
	public int alignHorizontal = HALIGN_CENTER;
	/** Horizontal padding, defines also a margin line.
	**/
	public int padX = 0;
	/** Vertical padding, defines also a margin line.
	**/
	public int padY = 0;
	/** User defined offset setting, not rotated, independent from orientation.
	**/
	public int offsetX = 0;
	/** User defined offset setting, not rotated, independent from orientation.
	**/
	public int offsetY = 0;

	/** real transformation, it depends on orientation direction.
	**/
	protected ICTransform2D transform;
	/** Text of the ICLabel.
	**/
	protected String text = "";
	/** Postfix of text.
	 * e.g.:35 + "," then the text beome 35, 
	**/
	protected String postfix = "";

	/** Turns on formating of text through textformat.
	**/
	protected boolean useTextFormat = false;
	/** Automatic line width detection.
	**/
	protected boolean autoLineWidth = true;
	/** Orientation degree for rotation of the label.
	**/
	protected double orientationDegree = 0D;
	/** Orientation of the text and label. It describes the direction.
	**/
	protected int orientation = HORIZONTAL;
	/** Fixed width of the label for a fixed line breaking, -1 for automatic.
	**/
	protected int lineWidth = -1;

	/** Cached used text formated for paint.
	**/
	protected ICVectorString textFormated = null;
	/** Used for scale operation.
	**/
	protected ICInsets insDragg = new ICInsets();

	protected int selection = -1;
	protected int tracking = NONE;

/*******************************************************************************
CONSTRUCTORS
*******************************************************************************/
	/**
	 * Creates a new ICLabel object.
	 * @param envGfx ICGfxEnvironment pane of this label (used for translation/ zooming).
	 */
	protected ICLabel (ICGfxEnvironment envGfx)
	{
		this(envGfx, envGfx.createFont(), envGfx.createPaint(-2,2), envGfx.createStroke(-2,1), new ICInsets(-1,-1,-1,-1));
	}

	/**
	 * Creates a new ICLabel object.
	 * @param envGfx ICGfxEnvironment pane of this label (used for translation/ zooming).
	 * @param insets ICInsets size of the ICLabel.
	 */
	protected ICLabel (ICGfxEnvironment envGfx, ICInsets insets)
	{
		this(envGfx, envGfx.createFont(), envGfx.createPaint(-2,2), envGfx.createStroke(-2,1), insets);
	}

	/**
	 * Creates a new ICLabel object.
	 * @param envGfx ICGfxEnvironment pane of this label (used for translation/ zooming).
	 * @param stroke ICStroke stroke to use as the border of the ICLabel.
	 */
	protected ICLabel (ICGfxEnvironment envGfx, ICStroke stroke)
	{
		this(envGfx, envGfx.createFont(), envGfx.createPaint(-2,2), stroke, new ICInsets(-1,-1,-1,-1));
	}

	/**
	 * Creates a new ICLabel object.
	 * @param envGfx ICGfxEnvironment pane of this label (used for translation/ zooming).
	 * @param paint ICPaint paint to use for the fill of the ICLabel.
	 */
	protected ICLabel (ICGfxEnvironment envGfx, ICPaint paint)
	{
		this(envGfx, envGfx.createFont(), paint, envGfx.createStroke(-2,1), new ICInsets(-1,-1,-1,-1));
	}

	/**
	 * Creates a new ICLabel object.
	 * @param envGfx ICGfxEnvironment pane of this label (used for translation/ zooming).
	 * @param font ICFont the font of the label's text.
	 */
	protected ICLabel (ICGfxEnvironment envGfx, ICFont font)
	{
		this(envGfx, font, envGfx.createPaint(-2,2), envGfx.createStroke(-2,1), new ICInsets(-1,-1,-1,-1));
	}

	/**
	 * Creates a new ICLabel object.
	 * @param envGfx ICGfxEnvironment pane of this label (used for translation/ zooming).
	 * @param paint ICPaint paint to use for the fill of the ICLabel.
	 * @param stroke ICStroke stroke to use as the border of the ICLabel.
	 */
	protected ICLabel (ICGfxEnvironment envGfx, ICPaint paint, ICStroke stroke)
	{
		this(envGfx, envGfx.createFont(), paint, stroke, new ICInsets(-1,-1,-1,-1));
	}

	/**
	 * Creates a new ICLabel object.
	 * @param envGfx ICGfxEnvironment pane of this label (used for translation/ zooming).
	 * @param font ICFont the font of the label's text.
	 * @param stroke ICStroke stroke to use as the border of the ICLabel.
	 */
	protected ICLabel (ICGfxEnvironment envGfx, ICFont font, ICStroke stroke)
	{
		this(envGfx, font, envGfx.createPaint(-2,2), stroke, new ICInsets(-1,-1,-1,-1));
	}

	/**
	 * Creates a new ICLabel object.
	 * @param envGfx ICGfxEnvironment pane of this label (used for translation/ zooming).
	 * @param font ICFont the font of the label's text.
	 * @param insets ICInsets size of the ICLabel.
	 */
	protected ICLabel (ICGfxEnvironment envGfx, ICFont font, ICInsets insets)
	{
		this(envGfx, font, envGfx.createPaint(-2,2), envGfx.createStroke(-2,1), insets);
	}

	/**
	 * Creates a new ICLabel object.
	 * @param envGfx ICGfxEnvironment pane of this label (used for translation/ zooming).
	 * @param font ICFont the font of the label's text.
	 * @param paint ICPaint paint to use for the fill of the ICLabel.
	 * @param stroke ICStroke stroke to use as the border of the ICLabel.
	 * @param insets ICInsets size of the ICLabel.
	 */
	protected ICLabel (ICGfxEnvironment envGfx, ICFont font, ICPaint paint, ICStroke stroke, ICInsets insets)
	{
		super(envGfx, stroke, insets);

		this.paint 	= paint;
		this.font 	= font;
		// The font keeps a reference back to this label, so one font instance must not be shared
		// between labels.
		this.font.label = this;

		this.transform = ICTransform2D.createRotation(orientationDegree);
	}

	/**
	 * Creates a new ICLabel object as a copy of another one.
	 * @param label The ICLabel whose settings are copied.
	 */
	protected ICLabel (ICLabel label)
	{
		// Fresh stroke, paint and font are created first, so set() copies into objects owned by
		// this label instead of sharing the source label's objects.
		super (label.envGfx, label.envGfx.createStroke(), new ICInsets(label.bounds));

		this.paint 	= envGfx.createPaint();
		this.font 	= envGfx.createFont();
		this.font.label = this;
		this.transform = ICTransform2D.createRotation(orientationDegree);

		set(label);
	}

	/*******************************************************************************
	PUBLIC PROCEDURES (ACCESSORS)
	*******************************************************************************/
	/** Get the line width of the ICLabel used for line breaking.
	 * @return Current lineWidth value.
	 */
	public int getLineWidth ()
	{
		return lineWidth;
	}
	/** Set line width of the ICLabel used for line breaking.
	 * @param lineWidth Line width used for line breaking, -1 for automatic.
	 */
	public void setLineWidth (int lineWidth)
	{
		// Any negative width is stored as -1, which selects automatic wrapping.
		this.lineWidth = Math.max(lineWidth, -1);
		invalidate();
	}
	/**
	 * Get current selection of the label.
	 * @return ICLabel.LABEL or one of the ICLabel.TRACK_*
	 */
	public int getSelection ()
	{
		return selection;
	}
	/**
	 * Get the orientation which controles the orientation of the label.
	 * @return Current orientation of the label. Possible values are ICLabel.AUTOMATIC, ICLabel.DIAGONALDOWN, ICLabel.DIAGONALUP, ICLabel.DOWNWARD, ICLabel.HORIZONTAL, ICLabel.UPWARD, ICLabel.VERTICAL (default is ICLabel.HORIZONTAL).
	 */
	public int getOrientation ()
	{
		return orientation;
	}
	/**
	 * Set the orientation which controles the orientation of the label.
	 * @param m New orientation of the label. Possible values are ICLabel.AUTOMATIC, ICLabel.DIAGONALDOWN, ICLabel.DIAGONALUP, ICLabel.DOWNWARD, ICLabel.HORIZONTAL, ICLabel.UPWARD, ICLabel.VERTICAL (default is ICLabel.HORIZONTAL).
	 */
	public void setOrientation (int m)
	{
		this.orientation = m;
		switch (orientation)
		{
			case AUTOMATIC:
			case HORIZONTAL:
			case VERTICAL:
			{
				orientationDegree = 0D;
			} break;
			case DOWNWARD:
			{
				orientationDegree = DEGREE_DOWNWARD;
			} break;
			case UPWARD:
			{
				orientationDegree = DEGREE_UPWARD;
			} break;
			case DIAGONALUP:
			{
				orientationDegree = DEGREE_DIAGONALUP;
			} break;
			case DIAGONALDOWN:
			{
				orientationDegree = DEGREE_DIAGONALDOWN;
			} break;
		}
		// Unknown orientation values keep the previous degree but still reapply it to the rotation
		// transform.
		transform.setToRotation(orientationDegree);
		invalidate();
	}
	/**
	 * Get the current orientationDegree.
	 * @return Current orientationDegree of the label.
	 */
	public double getOrientationDegree ()
	{
		return orientationDegree;
	}
	/**
	 * Set the orientationDegree for rotation the label. Use this instead of setOrientation() for setup the rotation of the label.
	 * @param degree New orientationDegree of the label.
	 */
	public void setOrientationDegree (double degree)
	{
		this.orientationDegree = degree;
		// Only the exact four preset angles update orientation. Other angles leave the previous
		// orientation value in place, and that value decides the paint path.
		if (orientationDegree == DEGREE_UPWARD)
		{
			orientation = UPWARD;
		}
		else
		if (orientationDegree == DEGREE_DIAGONALUP)
		{
			orientation = DIAGONALUP;
		}
		else
		if (orientationDegree == DEGREE_DIAGONALDOWN)
		{
			orientation = DIAGONALDOWN;
		}
		else
		if (orientationDegree == DEGREE_DOWNWARD)
		{
			orientation = DOWNWARD;
		}

		transform.setToRotation(orientationDegree);
		invalidate();
	}
	/**
	 * Query the useTextFormat of the label.
	 * @return useTextFormat The useTextFormat of the label.
	 */
	public boolean getUseTextFormat ()
	{
		return useTextFormat;
	}
	/**
	 * Set the useTextFormat of the label.
	 * @param b The new useTextFormat of the label.
	 */
	public void setUseTextFormat (boolean b)
	{
		this.useTextFormat = b;
		invalidate();
	}
	/**
	 * Query the autoLineWidth of the label.
	 * @return autoLineWidth The autoLineWidth of the label.
	 */
	public boolean getAutoLineWidth ()
	{
		return autoLineWidth;
	}
	/**
	 * Set the autoLineWidth of the label.
	 * @param b The new autoLineWidth of the label.
	 */
	public void setAutoLineWidth (boolean b)
	{
		this.autoLineWidth = b;
		invalidate();
	}
	/**
	 * Get the text of the label.
	 * @return Name of current text.
	 */
	public String getText()
	{
		return text;
	}
	/**
	 * Sets the text of the ICLabel.
	 * @param m New text of the label.
	 */
	public void setText(String m)
	{
		this.text = m;
		invalidate();
	}
	/**
	 * Get the postfix of the text of the label.
	 * @return Postfix of current text.
	 */
	public String getPostfix()
	{
		return postfix;
	}
	/**
	 * Sets the postfix of the label.
	 * @param m New postfix of the label. e.g.: given text "35" adding "," 
	 */
	public void setPostfix(String m)
	{
		this.postfix = m;
		invalidate();
	}

/*******************************************************************************
BOUNDARY OVERWRITING
*******************************************************************************/
	/**
	 * Sets the left position of a ICInsets and invalidates the ICLabel.
	 * @param left New left position of the insets
	 */
	public void setLeft (int left)
	{
		super.setLeft(left);
		invalidate();
	}
	/**
	 * Sets the top position of a ICInsets and invalidates the ICLabel.
	 * @param top New top position of the insets
	 */
	public void setTop (int top)
	{
		super.setTop(top);
		invalidate();
	}
	/**
	 * Sets the right position of a ICInsets and invalidates the ICLabel.
	 * @param right New right position of the insets
	 */
	public void setRight (int right)
	{
		super.setRight(right);
		invalidate();
	}
	/**
	 * Sets the bottom position of a ICInsets and invalidates the ICLabel.
	 * @param bottom New buttom position of the insets
	 */
	public void setBottom (int bottom)
	{
		super.setBottom(bottom);
		invalidate();
	}
	/**
	 * Sets the width of a ICLabel and invalidates the ICLabel.
	 * @param width New width of the insets
	 */
	public void setWidth (int width)
	{
		super.setWidth(width);
		invalidate();
	}
	/**
	 * Sets the height of a ICLabel and invalidates the ICLabel.
	 * @param height New height of the insets
	 */
	public void setHeight (int height)
	{
		super.setHeight(height);
		invalidate();
	}
	/**
     * Sets the size of the ICLabel's boundary and invalidates the ICLabel.
     * @param cx New width  of the boundary.
     * @param cy New height of the boundary.
     */
	public void setSize (int cx, int cy)
	{
		super.setSize(cx, cy);
		invalidate();
	}
	/**
	 * Sets the position and size of a ICLabel and invalidates the ICLabel.
	 * @param bounds New position and size of the ICLabel.
	 */
	public void setBounds(Rectangle bounds)
	{
		super.setBounds(bounds);
		invalidate();
	}
	/**
	 * Sets the position and size of a ICLabel and invalidates the ICLabel.
	 * @param bounds New position and size of the ICLabel.
	 */
	public void setBounds(Insets bounds)
	{
		super.setBounds(bounds);
		invalidate();
	}
	/**
	 * Sets the position and size of a ICLabel and invalidates the ICLabel.
	 * @param bounds New position and size of the ICLabel.
	 */
	public void setBounds(ICInsets bounds)
	{
		super.setBounds(bounds);
		invalidate();
	}
	/**
	 * Sets the position and size of a ICLabel and invalidates the ICLabel.
	 * @param left New left position of the ICLabel.
	 * @param top New top position of the ICLabel.
	 * @param right New right position of the ICLabel.
	 * @param bottom New buttom position of the ICLabel.
	 */
	public void setBounds(int left, int top, int right, int bottom)
	{
		super.setBounds(left, top, right, bottom);
		invalidate();
	}

	/**
	 * Get the preferred size of a ICLabel, considering the lineWidth and padding.
	 * @return Preferred size of the ICLabel.
	 */
	public Size getPreferredSize()
	{
		Size result;
		switch (orientation)
		{
			case DOWNWARD:
			case UPWARD:
			case VERTICAL:
					// Text turned by 90 degrees, or stacked, wraps against the height of the
					// available area instead of its width.
					result	= getPreferredSize(getFormatedText (text, lineWidth >= 0 ? lineWidth + padY*2 : envGfx.maxBounds.getHeight() - padY*2));
					break;
			case AUTOMATIC:
			case DIAGONALUP:
			case DIAGONALDOWN:
			case HORIZONTAL:
			default:
					result	= getPreferredSize(getFormatedText (text, lineWidth >= 0 ? lineWidth + padX*2 : envGfx.maxBounds.getWidth()  - padX*2));
					break;
		}
		// add padding
		result.cx += padX*2;
		result.cy += padY*2;
		return result;
	}
	/**
	 * Get the preferred size of a ICLabel, considering the padding and a given line width.
	 * @param lineWidth Preferred linewidth of the label.
	 * @return Preferred size of the ICLabel.
	 */
	public Size getPreferredSize(int lineWidth)
	{
		/* save current formated text */
		ICVectorString textFormated = this.textFormated;
		this.textFormated = null;

		Size result;
		switch (orientation)
		{
			case DOWNWARD:
			case UPWARD:
			case VERTICAL:
					result	= getPreferredSize(getFormatedText (text, lineWidth - padY*2));
					break;
			case AUTOMATIC:
			case DIAGONALUP:
			case DIAGONALDOWN:
			case HORIZONTAL:
			default:
					result	= getPreferredSize(getFormatedText (text, lineWidth - padX*2));
					break;
		}

		// add padding
		result.cx += padX*2;
		result.cy += padY*2;

		/* vorherigen formated text wieder einsetzen */
		this.textFormated = textFormated;

		return result;
	}

	/**
	 * Centers the label's boundary at the given position.
	 *
	 * @param cx X position of the center.
	 * @param cy Y position of the center.
	 */
	public void centerTo 	(int cx, int cy)
	{
		// Only the position changes, not the size. With odd sizes the extra unit falls to the
		// right or bottom.
		Size s 	= getSize();
		bounds.left 	= cx - s.cx/2;
		bounds.top 		= cy - s.cy/2;
		bounds.right 	= bounds.left + s.cx;
		bounds.bottom 	= bounds.top  + s.cy;
	}

	/**
	 * Copies all settings (except the envGfx) from the parameter object to the current object. Doesn't change the inset.
	 * @see ICLabel.setBounds to changes the insets.
	 * @param m The ICLabel object, which contains all settings.
	 */
	public void set(ICLabel m)
	{
		this.padX 					= m.padX;
		this.padY 					= m.padY;
		this.offsetX   				= m.offsetX;		
		this.offsetY   				= m.offsetY;		
		this.alignVertical 			= m.alignVertical;
		this.alignHorizontal 		= m.alignHorizontal;
		this.lineWidth	   			= m.lineWidth;
		this.orientation 			= m.orientation;
		this.orientationDegree 		= m.orientationDegree;
		this.visible 				= m.visible;
		this.hasShadow 				= m.hasShadow;
		this.useTextFormat 			= m.useTextFormat;
		this.autoLineWidth 			= m.autoLineWidth;
		this.zoomValues 			= m.zoomValues;
		this.text 					= m.text;
		this.postfix 				= m.postfix;
		this.stroke.set(m.stroke);
		this.paint.set(m.paint);
	    this.font.set(m.font);
	    // The text format is cloned so that later edits on one label do not affect the other.
	    this.textformat = m.textformat != null ? (ICTextFormat)m.textformat.clone() : null;
		this.transform.set(m.transform);
		invalidate();
	}

	/**
	 * Set the component which will be needed for the font.
	 * @param c The component, which will be needed for the font.
	 */
	public void setComponent (Component c)
	{
		font.component	= c;
	}

	/*******************************************************************************
	PUBLIC PROCEDURES (NOTIFICATION, USER EVENTS)
	*******************************************************************************/
	/**
	 * The ICLabel will be draw inside its bounds.
	 * @param 	gfx Graphics context.
	 */
	public void paint(ICGraphics gfx)
	{
		if (!visible) return;
		// The user offset is applied to bounds only while painting and then removed again, so the
		// stored bounds never include it.
		bounds.offset(offsetX, offsetY);
		paint(gfx, getFormatedText (text), bounds);
		bounds.offset(-offsetX, -offsetY);
	}

	/**
	 * Paints the ICLabel with the specified ICInsets.
	 * @param 	gfx Graphics context.
	 * @param	insets ICInsets insets for the drawing.
	 */
	public void paint(ICGraphics gfx, ICInsets insets)
	{
		if (!visible) return;
		insets.offset(offsetX, offsetY);
		paint(gfx, getFormatedText (text), insets);
		insets.offset(-offsetX, -offsetY);
	}

	/**
	 * Is mouse position over this label.
	 * @param 	x Mouse position x.
	 * @param	y Mouse position y.
	 * @return True if mouse is in border else false.
	 */
	public boolean isHit(int x, int y)
	{
		return isHit(x, y, envGfx.toLog(2));
	}

	/**
	 * Is mouse position over this label.
	 * @param 	x Mouse position x.
	 * @param	y Mouse position y.
	 * @param	offset Offset.
	 * @return True if mouse is in border else false.
	 */
	public boolean isHit(int x, int y, int offset)
	{
		if (!visible) return false;

		// selection is cleared before testing, so a miss deselects a label that was selected
		// earlier.
		selection = -1;
		// Bounds are stored without the user offset, so the point is moved back by it before
		// testing. A miss also resets selection to -1.
		if (bounds.contains(x - offsetX, y - offsetY))
		{
			selection = LABEL;
			return true;
		}
		return false;
	}

	/**
	 * Called by the view to get all points for the selection marker.
	 * @param v Points for selection marker will be added to v.
	 */
	public void getSelectionPts (ICVectorPoint v)
	{
		// The corner points include the user offset, because the markers must appear where the
		// label is painted.
		v.add(new Point (bounds.left+offsetX,bounds.top+offsetY));
		v.add(new Point (bounds.left+offsetX,bounds.bottom+offsetY));
		v.add(new Point (bounds.right+offsetX,bounds.top+offsetY));
		v.add(new Point (bounds.right+offsetX,bounds.bottom+offsetY));
	}
	/**
	 * Internally invalidate the ICLabel.
	 */
	public void invalidate()
	{
		textFormated = null;
	}
	/*******************************************************************************
	PROTECTED PROCEDURES (INTERNAL EVENTS)
	*******************************************************************************/
	/**
	 * Returns the preferred size of a ICLabel.
	 * @param m Text for the computation of the label's size.
	 * @return Preferred size of the label.
	 */
	protected Size getPreferredSize(ICVectorString m)
	{
		// The unrotated text size is turned into logical units, then its four corners are rotated
		// with transform. The axis-aligned extent of the result is the preferred size. For a
		// 100x20 block at 90 degrees this gives 20x100; at 45 degrees each side is about 85.
		Size result = envGfx.toLog(getSizeLines (m));

		// The ranges start inverted so the first setMinMax call sets both ends.
		RangeD rx = new RangeD(Integer.MAX_VALUE, Integer.MIN_VALUE);
		RangeD ry = new RangeD(Integer.MAX_VALUE, Integer.MIN_VALUE);
		double [] pts = new double[2*4];
		pts[0]	= 0D;
		pts[1]	= 0D;
		pts[2]	= result.cx;
		pts[3]	= 0D;
		pts[4]	= result.cx;
		pts[5]	= result.cy;
		pts[6	]= 0D;
		pts[7]	= result.cy;
		transform.apply(pts);

		for (int i = 6; i >= 0; i -= 2)
		{
			rx.setMinMax(pts[i]);
			ry.setMinMax(pts[i+1]);
		}
		result.cx = (int)Math.abs(rx.getRange());
		result.cy = (int)Math.abs(ry.getRange());

		return result;
	}

	/**
	 * Returns the overall size of a given ICVectorString.
	 * @param m Text for the computation of the overall size.
	 * @return Overall size of a given ICVectorString.
	 */
	protected Size getSizeLines (ICVectorString m)
	{
		Size result;
		switch (orientation)
		{
			case VERTICAL:
			{
				result = new Size();
				for (int i = 0; i < m.getSize(); i++)
				{
					// VERTICAL stacks one character per row, so the height is the longest line's
					// character count times the font height.
					result.cy = Math.max (result.cy, font.getHeight() * m.getAt(i).length());
				}
			} break;
			default:
			{
				result = new Size();
			}
		}


		for (int i = 0; i < m.getSize(); i++)
		{
			switch (orientation)
			{
				case VERTICAL:
				{
					int maxWidth = 0;
					for (i = 0; i < m.getSize(); i++)
					{
						String current = m.getAt(i);
						for (int j = current.length()-1; j >= 0; j--)
						{
							int temp = font.stringWidth(""+current.charAt(j));
							maxWidth = Math.max(maxWidth, temp);
						}
					}

					// The VERTICAL width is the widest single character times the number of lines,
					// because every column is as wide as the widest glyph.
					result.cx 	= (maxWidth) * m.getSize();
				} break;
				default:
				{
					Size temp	= font.stringSize(m.getAt(i) + postfix);
					result.cy 	+= temp.cy;
					result.cx 	= Math.max (result.cx, temp.cx);
				}
			}
		}

		// The last line's descent is not counted, so the block ends at the baseline of the final
		// line. An empty vector keeps height 0.
		if (m.getSize() > 0)
		{
			result.cy -= font.getDescent();
		}
		return result;
	}

	/**
	 * Get a formated text (break text at lineWidth).
	 * This method uses the fixed lineWidth or, if lineWidth is negative,
	 * the width or height of envGfx.maxBounds depending on the orientation.
	 * @param m Text for format
	 * @return ICVectorString with rows of the text.
	 */
	protected ICVectorString getFormatedText (String m)
	{
		switch (orientation)
		{
			case DOWNWARD:
			case UPWARD:
			case VERTICAL:
					return getFormatedText (m, lineWidth >= 0 ? lineWidth + padY*2 : envGfx.maxBounds.getHeight() - padY*2);
			case AUTOMATIC:
			case DIAGONALUP:
			case DIAGONALDOWN:
			case HORIZONTAL:
			default:
					return getFormatedText (m, lineWidth >= 0 ? lineWidth + padX*2 : envGfx.maxBounds.getWidth()  - padX*2);
		}
	}

	/**
	 * Get a formated text (break text at lineWidth).
	 * @param m Text for format
	 * @param l Line width.
	 * @return ICVectorString with rows of the text.
	 */
	protected ICVectorString getFormatedText (String m, int l)
	{
		// The cached line split is reused regardless of m and l. Callers that need another width
		// must clear textFormated first, as getPreferredSize(int) and invalidate() do.
		if (textFormated != null) return textFormated;
		if (m.equals("012345678901234567890123456789"))
		{
			int test = 0;
			test++;
		}
		else
		if (m.equals("AA 17 20.12.2004"))
		{
			int test = 0;
			test++;
		}
		if (m.length() > 0)
		{
			String	newText		= m;

			font.revalidate();

			if (useTextFormat && textformat != null)
			{
				newText = textformat.getFormatedString(m);
			}
			switch (orientation)
			{
				case VERTICAL:
				{
					// The width is converted to device units and increased by one, so text exactly
					// as wide as the limit is not broken.
					textFormated = ICTextUtil.cutToHeight (font.awtFont, font.getFontMetrics(font.awtFont), newText, envGfx.toDev(l)+1);
				} break;
				default:
				{
					textFormated = ICTextUtil.cutToWidth  (font.awtFont, font.getFontMetrics(font.awtFont), newText, envGfx.toDev(l)+1);
				}
			}
		}
		else
		{
			// Empty text still yields one empty line, so size and paint loops see a single row.
			textFormated	= new ICVectorString(new String[] { m } );
		}

		if (m.equals("AA 17 20.12.2004")){
		}

		return textFormated;
	}

	/**
	 * Paints the ICLabel with the specified ICInsets and a given text array.
	 * This method decides how to print the text. I will be printed trough a rotated
	 * mask matrix, if the label has some other orientation then ICLabel.HORIZONTAL.
	 * @param 	gfx Graphics context.
	 * @param	m Text to print (each string is in a single line).
	 * @param	insets ICInsets insets for the drawing.
	 */
	protected void paint(ICGraphics gfx, ICVectorString m, ICInsets insets)
	{
		// The background is filled before any clip is set, so the fill covers the full insets.
		gfx.use	(stroke, paint);
		gfx.fillRect 	(insets);

		Rectangle clipOld 	= null;

		if (clip)
		{
			clipOld 		= gfx.getClipBounds();
			// The clip rectangle is widened by one device pixel in each direction so the right and
			// bottom border lines stay visible.
			Rectangle area 	= new Rectangle (insets.left, insets.top, insets.getWidth() + gfx.toLog(1), insets.getHeight() + gfx.toLog(1));

			if (clipOld != null)
			{
				area 	= area.intersection(clipOld);
			}
			gfx.setClip(area.x,area.y,area.width,area.height);
		}

	    ICTransform2D transformRotate = null;
		ICInsets insTemp = new ICInsets(insets);

		Size offset = getSizeLines (m);
		offset.cx	= gfx.toLog(envGfx.zoomValue(offset.cx));
		offset.cy	= gfx.toLog(envGfx.zoomValue(offset.cy));

		insTemp.deflate (envGfx.zoomValue(padX), envGfx.zoomValue(padY));
		// The text is shifted right by one logical device pixel so it does not touch the left
		// border.
		insTemp.offset (gfx.toLog(1), 0);

		int [] xs = insTemp.valuesX();
		int [] ys = insTemp.valuesY();

		// rotation
		switch (orientation)
		{
			case DOWNWARD:
			case UPWARD:
			case DIAGONALUP:
			case DIAGONALDOWN:
			{
				// trf rotates the box corners by the opposite angle around the label centre, so
				// the text is laid out in an unrotated frame. transformRotate then maps each
				// line's anchor back into the rotated frame.
				ICTransform2D trf = ICTransform2D.createTranslate(-insets.getCenterX(), -insets.getCenterY());
				trf.combine(ICTransform2D.createRotation(-orientationDegree));
				trf.combine(ICTransform2D.createTranslate(insets.getCenterX(), insets.getCenterY()));

			    transformRotate = ICTransform2D.createTranslate(-insets.getCenterX(), -insets.getCenterY());
				transformRotate.combine(ICTransform2D.createRotation(orientationDegree));
				transformRotate.combine(ICTransform2D.createTranslate(insets.getCenterX(), insets.getCenterY()));

				// After this call xs/ys hold the deflated box corners in unrotated coordinates.
				// The DOWNWARD and UPWARD cases below pick opposite corners from them.
				trf.apply (xs, ys);
			} break;
		}

		ICInsets insNew = new ICInsets();

		// find bounding box
		switch (orientation)
		{
			case AUTOMATIC:
			case HORIZONTAL:
			case VERTICAL:
			{
				insNew.left		= Math.round(xs[0]);
				insNew.top		= Math.round(ys[0]);
				insNew.right 	= Math.round(xs[2]);
				insNew.bottom	= Math.round(ys[2]);
			} break;
			case DOWNWARD:
			{
				insNew.left		= Math.round(xs[1]);
				insNew.top		= Math.round(ys[1]);
				insNew.right	= Math.round(xs[3]);
				insNew.bottom	= Math.round(ys[3]);
			} break;
			case UPWARD:
			{
				insNew.left		= Math.round(xs[3]);
				insNew.top		= Math.round(ys[3]);
				insNew.right	= Math.round(xs[1]);
				insNew.bottom	= Math.round(ys[1]);
			} break;
			case DIAGONALUP:
			case DIAGONALDOWN:
			{
				// Diagonal text is not bounded by rotated corners. It is centred on the label
				// using the unrotated text size from getSizeLines.
				insNew.left		= insets.getCenterX() - offset.cx/2;
				insNew.top		= insets.getCenterY() - offset.cy/2;
				insNew.right	= insNew.left + offset.cx;
				insNew.bottom	= insNew.top  + offset.cy;
			} break;
		}

		// The line step uses the zoomed font height, while offset is zoomed through
		// envGfx.zoomValue. Both are converted to logical units before use.
		int deltaY 		= gfx.toLog(font.getHeightZoomed());

		// descent, used for the vertical alignment
		int deltaYEx 	= gfx.toLog(font.getDescent());
		int maxWidth = 0;

		switch (orientation)
		{
			case VERTICAL:
			{
				for (int i = 0; i < m.getSize(); i++)
				{
					String current = m.getAt(i);
					for (int j = current.length()-1; j >= 0; j--)
					{
						int temp = font.stringWidthZoomed(""+current.charAt(j));
						maxWidth = Math.max(maxWidth, temp);
					}
				}

				maxWidth		= gfx.toLog(maxWidth);

				int delta 	= (maxWidth) * m.getSize();

				switch (alignHorizontal)
				{
					case HALIGN_LEFT:
					{
						insNew.right 	= insNew.left + delta;
					}break;
					case HALIGN_RIGHT:
					{
						insNew.left		= insNew.right - delta;
					}break;
					default:
					{
						// In VERTICAL mode the columns are packed to their total width and aligned
						// horizontally inside the box. Any value other than left or right is
						// treated as centred.
						insNew.left 	= insNew.getCenterX()-(int)(delta/2D);
						insNew.right 	= insNew.left + delta;
					}
				}
			} break;
			case AUTOMATIC:
			case DOWNWARD:
			case UPWARD:
			case DIAGONALUP:
			case DIAGONALDOWN:
			case HORIZONTAL:
			{
				switch (alignVertical)
				{
					case VALIGN_BOTTOM:
					{
						// The descent is added back because getSizeLines already removed one
						// descent from the block height.
						insNew.top		= insNew.bottom - offset.cy + deltaYEx;
					}break;
					case VALIGN_TOP:
					{
						insNew.bottom 	= insNew.top + offset.cy - deltaYEx;
					}break;
					default:
					{
						// Centred text is lifted by half a descent so the visual middle of the
						// glyphs, not the descent area, sits on the box centre.
						insNew.top 		= insNew.getCenterY()-(int)(offset.cy/2D) - deltaYEx/2;
						insNew.bottom 	= insNew.top + offset.cy - deltaYEx;
					}
				}
			}
		}

		// print the text
		java.awt.Point point = new java.awt.Point();
		for (int i = 0; i < m.getSize(); i++)
		{
			String textTemp = m.getAt(i) + postfix;
			// Each line is measured including the postfix, matching getSizeLines, so alignment
			// accounts for the appended characters.
			Size offset2D 			= new Size(font.stringWidthZoomed(textTemp), 	font.getHeightZoomed());
			Size offset2DInMic = gfx.toLog(offset2D);

			// set next point (y)
			switch (orientation)
			{
				case DOWNWARD:
				case DIAGONALDOWN:
				{
					switch (alignHorizontal)
					{
						case HALIGN_LEFT:
							point.x = insNew.left;
							break;
						case HALIGN_RIGHT:
							point.x = insNew.right - offset2DInMic.cx;
							break;
						default:
							point.x = insNew.getCenterX() - offset2DInMic.cx/2;
							break;
					}

					// The anchor is the baseline of the unrotated line before transformRotate
					// carries it into the rotated frame.
					point.y = insNew.top + offset2DInMic.cy - gfx.toLog(font.getDescentZoomed() + font.getLeadingZoomed());
					// rotate text
					transformRotate.apply (point);
					point.x	-= gfx.toLog(2);
					// After rotation the point marks the glyph baseline corner, so the line height
					// times cos(angle) is subtracted to reach the image's top edge. At 90 degrees
					// the cosine is 0 and nothing is subtracted; at 45 degrees about 0.71 of the
					// height is subtracted.
					point.y	-= (int)(Math.round (offset2DInMic.cy * Math.cos(ICMathUtil.degtoRad(orientationDegree))));
					render (gfx, offset2DInMic, textTemp, point.x, point.y);
					insNew.top += deltaY;
				}
				break;
				case AUTOMATIC:
				case HORIZONTAL:
				{
					switch (alignHorizontal)
					{
						case HALIGN_LEFT:
							point.x = insNew.left + offset2DInMic.cx/2;
							break;
						case HALIGN_RIGHT:
							point.x = insNew.right - offset2DInMic.cx/2;
							break;
						default:
							point.x = insNew.getCenterX();
							break;
					}

					switch (alignVertical)
					{
						case VALIGN_TOP:
						case VALIGN_BOTTOM:
						default:
						{
							point.y  = insNew.top   + offset2DInMic.cy/2;
							point.x -= offset2DInMic.cx/2;

							point.y += (int)Math.round(offset2DInMic.cy/2D);
							// The descent is subtracted only at zoom 1, so at other zoom levels
							// the baseline is positioned without this correction.
							if (envGfx.zoom == 1) point.y -= envGfx.toLog(font.getDescentZoomed());
							point.y -= envGfx.toLog(font.getLeadingZoomed());
						}
					}
					gfx.use 	(font);
					gfx.drawString(textTemp, point.x, point.y);

					insNew.top		+= deltaY;
					// The continue skips the VERTICAL branch that follows. Each orientation must
					// advance insNew.top, or insNew.left for VERTICAL, itself.
					continue;
				}
				case DIAGONALUP :
				case UPWARD:
				{
					switch (alignHorizontal)
					{
						case HALIGN_LEFT:
							point.x = insNew.left + offset2DInMic.cx;
							break;
						case HALIGN_RIGHT:
							point.x = insNew.right;
							break;
						default:
							point.x = insNew.getCenterX() + offset2DInMic.cx/2;
							break;
					}

					point.y = insNew.top;
					// rotate text
					transformRotate.apply (point);
					// This is the mirror of the DOWNWARD case. It shifts left by the text width
					// times cos(angle), so at -90 degrees no shift is applied and at -45 degrees
					// about 0.71 of the width is used.
					point.x	-= (int)(Math.round(offset2DInMic.cx * Math.cos(ICMathUtil.degtoRad(orientationDegree))));
					render (gfx, offset2DInMic, textTemp, point.x, point.y);
					insNew.top += deltaY;
					continue;
				}
				case VERTICAL:
				{
					// set next point (x): one column per line, characters one under another
					Rectangle r 		= new Rectangle();
					r.width 			= maxWidth;
					r.height 			= gfx.toLog(font.getHeightZoomed() * textTemp.length());

					// the characters are centred in their column for every horizontal alignment
					point.x = insNew.left + r.width/2;

					switch (alignVertical)
					{
						case VALIGN_CENTER:
						{
							point.y = insNew.getCenterY();
						}break;
						case VALIGN_BOTTOM:
						{
							point.y = insNew.bottom - r.height/2;
						}break;
						default:
							point.y = insNew.top   + r.height/2;
							break;
					}

					int deltaHeight	 = gfx.toLog(font.getHeightZoomed());
					int deltaDescent = gfx.toLog(font.getDescentZoomed());

					// point.y was set as the centre of the column. Moving up by half its height
					// and then down one line height puts it on the baseline row of the first
					// character.
					point.y -= Math.round(r.height/2);
					point.y += deltaHeight;

					gfx.use 	(font);
					for (int j = 0; j < textTemp.length(); j++)
					{
						gfx.drawString(""+textTemp.charAt(j),
										point.x - gfx.toLog(font.stringWidthZoomed(""+textTemp.charAt(j)) / 2),
										point.y - deltaDescent
									  );
						point.y += deltaHeight;
					}
					// Each line in VERTICAL mode is one column, so the next line starts one column
					// width (the widest single character) to the right.
					insNew.left 	+= maxWidth;
				}
			}
		}
		// The previous clip is restored only when clipping was active and a clip already existed.
		// A label drawn with clip set and no prior clip leaves its own clip on gfx.
		if (clipOld != null) gfx.setClip(clipOld.x,clipOld.y,clipOld.width,clipOld.height);
	}

	/**
	 * Draw a single String (line) to an ICGraphics device.
	 * @param ctx Destination graphics device.
	 * @param offset2D Size of text.
	 * @param m Text of the ICLabel.
	 * @param x X postion of the ICLabel.
	 * @param y Y postion of the ICLabel.
	 */
	protected void render (ICGraphics ctx, Size offset2D, String m, int x, int y)
	{
		// The text is drawn into an offscreen mask at device size, rotated with this label's
		// transform, reduced to text-coloured pixels, and then blitted at (x, y).
		int		transparent 					= 255;

		int color 								= font.stroke.getColorInstance().getRGB();
		// The alpha byte is forced to 255, so the two colour tests below compare against fully
		// opaque black (0xFF000000) and white (0xFFFFFFFF) whatever alpha the stroke colour had.
		color 									= (color & 0x00FFFFFF) | (transparent << 24);

	    Color reverse    					 	= color != 0xFFFFFFFF ? Color.white : Color.black;
		int reverseColor 						= color != 0xFFFFFFFF ? 0xFFFFFFFF : 0xFF000000;

		int wPixel = font.stringWidthZoomed(m);
		int hPixel = font.getHeightZoomed();

		Image imageHit = ICGfxUtil.getImage(wPixel, hPixel);
	  	Graphics g = imageHit.getGraphics();

	    // draw the text as a two-colour mask image
	    {
	    	// The mask background is black unless the text colour is black, in which case it is
	    	// white, so glyphs and background always differ in colour.
	    	g.setColor(color == 0xFF000000 ? Color.white : Color.black);
	    	g.fillRect(0,0, wPixel, hPixel);

	    	g.setColor(color == 0xFF000000 ? Color.black : Color.white);
	    	font.drawString(g, m, 0, hPixel - font.getDescentZoomed());
	    }

		// create raster
		ICRaster rasterBefore = new ICRaster (0, 0, new int []{color == 0xFF000000 ? 0xFFFFFF : 0x000000, color == 0xFF000000 ? 0x000000 : 0xFFFFFF});
		rasterBefore.receive 	(imageHit.getSource());
		// Index 1 is replaced by the real text colour without alpha, so clearAllButColor below
		// keeps exactly the glyph pixels.
		rasterBefore.colors[1] 	= color & 0x00FFFFFF;

	    // rotate the mask and keep only the text colour
	    ICRaster rasterAfter = rasterBefore.transform 	(transform);

	    // This must run after transform(), because the rotated raster is then filtered by RGB
	    // value rather than by palette index.
	    rasterAfter.directIndexedRGBs();
	    rasterAfter.clearAllButColor 	(color & 0x00FFFFFF);

	    Image image = ICGfxUtil.getImage(rasterAfter);

		ctx.drawImage (image, x, y, null);
	}

/*******************************************************************************
	TRACKING
*******************************************************************************/
	/**
	 * Returns true if mouse is over a tracking point.
	 * @param x X postion of the mouse.
	 * @param y Y postion of the mouse.
	 * @return True if mouse is over tracking point.
	 */
	protected boolean isHitTrackPoint(int x, int y)
	{
		// The handles are tested in this order, and the first hit sets tracking, so overlapping
		// handles on a tiny label resolve to the north-west corner first.
		return isHitTrackPoint(x, y, TRACK_NW) ||
			   isHitTrackPoint(x, y, TRACK_N ) ||
			   isHitTrackPoint(x, y, TRACK_NE)	||
			   isHitTrackPoint(x, y, TRACK_W) 	||
			   isHitTrackPoint(x, y, TRACK_E) 	||
			   isHitTrackPoint(x, y, TRACK_SW)	||
			   isHitTrackPoint(x, y, TRACK_S) 	||
			   isHitTrackPoint(x, y, TRACK_SE)
			   ;
	}

	/**
	 * Returns true if mouse is over a given tracking point.
	 * @param x X postion of the mouse.
	 * @param y Y postion of the mouse.
	 * @param type Tracking point (type).
	 * @return True if mouse is over a given tracking point (else false).
	 */
	protected boolean isHitTrackPoint(int x, int y, int type)
	{
		// Any type that is not a TRACK_* handle keeps the anchor at (-1,-1) and only tests a
		// square around that point.
		int ax = -1;
		int ay = -1;
		switch (type)
		{
			case TRACK_SW: ax = bounds.left;			ay = bounds.bottom;		break;
			case TRACK_SE: ax = bounds.right;			ay = bounds.bottom;		break;
			case TRACK_NW: ax = bounds.left;			ay = bounds.top;		break;
			case TRACK_N:  ax = bounds.getCenterX();	ay = bounds.top;		break;
			case TRACK_NE: ax = bounds.right;			ay = bounds.top;		break;
			case TRACK_W:  ax = bounds.left;			ay = bounds.getCenterY();break;
			case TRACK_E: ax  = bounds.right;			ay = bounds.getCenterY();break;
			case TRACK_S:  ax = bounds.getCenterX();	ay = bounds.bottom;		break;
		}

		// This local rectangle hides the bounds field. It is a square of MARKER_SIZE logical units
		// centred on the handle, with the user offset included.
		Rectangle bounds = new Rectangle(ax+offsetX - MARKER_SIZE_HALF,
										 ay+offsetY - MARKER_SIZE_HALF,
										 MARKER_SIZE,
										 MARKER_SIZE
										);
		if ( bounds.contains(x, y) )
		{
			tracking = type;
 			return true;
		}
		return false;
	}

	/*******************************************************************************
	EVENTS
	*******************************************************************************/
	/**
	 * Handles mouse press event.
	 * @param e Mouse event.
	 */
	public void processMouseEvent(ICGfxMouseEvent e)
	{
		switch (e.id())
		{
			case MouseEvent.MOUSE_PRESSED:
			{
				// -1 in every field marks that no drag rectangle exists yet for this press.
				insDragg.left 	= -1;
				insDragg.top 	= -1;
				insDragg.right 	= -1;
				insDragg.bottom = -1;

				isHit(e.x(), e.y(), envGfx.toLog(2));
			} break;
			case MouseEvent.MOUSE_RELEASED:
			{
				switch (tracking)
				{
					case NONE:
					{
					} break;
					case LABEL:
					{
						if (e.repaint()) 
						{
							// A whole-label drag moves the user offset to where the clamped preview
							// was drawn. The bounds themselves stay unchanged.
							offsetX	= insDragg.left - bounds.left;
							offsetY	= insDragg.top  - bounds.top;
						}
						tracking 	=  NONE;
					}break;
					case TRACK_SW:
					case TRACK_SE:
					case TRACK_NW:
					case TRACK_NE:
					case TRACK_N:
					case TRACK_S:
					case TRACK_W:
					case TRACK_E:
					{
						/* correct object size and pos - check for the handles */
						if (e.repaint())
						{
							// insDragg was built with the offset applied, so bounds are moved into
							// the same space for the comparison and moved back afterwards.
							bounds.offset(offsetX, offsetY);
							// The position is copied first, keeping the old size. Width and height
							// are then taken from the drag rectangle only where they differ.
							if (!insDragg.equalLocation (bounds, 1))
							{
								bounds.right 	= insDragg.left + bounds.getWidth();
								bounds.left 	= insDragg.left;
								bounds.bottom 	= insDragg.top  + bounds.getHeight();
								bounds.top 		= insDragg.top;
							}
							if (!insDragg.equalWidth(bounds))
							{
								bounds.right = bounds.left + insDragg.getWidth();
							}
							if (!insDragg.equalHeight(bounds))
							{
								bounds.bottom = bounds.top + insDragg.getHeight();
							}
							bounds.offset(-offsetX, -offsetY);
						}						
						tracking 	=  NONE;
					}break;
				}
			} break;
		}
	}

	/**
	 * Handles mouse moved event.
	 * @param e Mouse event.
	 */
	public void processMouseMotionEvent(ICGfxMouseEvent e)
	{
		switch (e.id())
		{
			case MouseEvent.MOUSE_MOVED:
			{
				if (selection == LABEL)
				{
					if (isHitTrackPoint(e.x(),e.y()))
					{
					}
					else
					{
						// Moving off all handles clears tracking, so a following drag becomes a
						// whole-label move.
						tracking = -1;
					}
				}
			} break;
			case MouseEvent.MOUSE_DRAGGED:
			{
				switch (selection)
				{
					case LABEL:
					{
						// A drag that started on the label body with no handle hit becomes a
						// whole-label move.
						if (tracking == -1)	tracking = LABEL;

						// clear old drawing
						e.gfx.drawRect(insDragg);

						switch (tracking)
						{
							case LABEL:
							{
								// The dragged position is clamped so the whole label stays inside
								// maxBounds, using the current width and height.
								insDragg.left 	=  bounds.left + offsetX + e.cXnow;
								insDragg.left 	=  Math.max (e.gfxEnv.maxBounds.left,  insDragg.left);
								insDragg.left 	=  Math.min (e.gfxEnv.maxBounds.right - bounds.getWidth(), insDragg.left);
								insDragg.top 	=  bounds.top + offsetY + e.cYnow;
								insDragg.top 	=  Math.max (e.gfxEnv.maxBounds.top, insDragg.top);
								insDragg.top	=  Math.min (e.gfxEnv.maxBounds.bottom - bounds.getHeight(), insDragg.top);

								insDragg.right 	= insDragg.left + bounds.getWidth();
								insDragg.bottom = insDragg.top  + bounds.getHeight();
							}break;
							case TRACK_SW :
							{
								insDragg.set	(bounds);
								insDragg.offset (offsetX, offsetY);

								// Handle drags clamp only the moved edges to maxBounds. They do
								// not stop an edge from crossing the opposite one.
								insDragg.left 	=  Math.max (e.gfxEnv.maxBounds.left, e.x());
								insDragg.left 	=  Math.min (e.gfxEnv.maxBounds.right, insDragg.left);
								insDragg.bottom =  Math.max (e.gfxEnv.maxBounds.top, e.y());
								insDragg.bottom	=  Math.min (e.gfxEnv.maxBounds.bottom, insDragg.bottom);
							} break;
							case TRACK_SE:
							{
								insDragg.set	(bounds);
								insDragg.offset (offsetX, offsetY);

								insDragg.right 	=  Math.max (e.gfxEnv.maxBounds.left, e.x());
								insDragg.right 	=  Math.min (e.gfxEnv.maxBounds.right, insDragg.right);
								insDragg.bottom =  Math.max (e.gfxEnv.maxBounds.top, e.y());
								insDragg.bottom	=  Math.min (e.gfxEnv.maxBounds.bottom, insDragg.bottom);
							} break;
							case TRACK_NW:
							{
								insDragg.set	(bounds);
								insDragg.offset (offsetX, offsetY);

								insDragg.left 	=  Math.max (e.gfxEnv.maxBounds.left, e.x());
								insDragg.left 	=  Math.min (e.gfxEnv.maxBounds.right, insDragg.left);
								insDragg.top 	=  Math.max (e.gfxEnv.maxBounds.top, e.y());
								insDragg.top 	=  Math.min (e.gfxEnv.maxBounds.bottom, insDragg.top);
							} break;
							case TRACK_NE:
							{
								insDragg.set	(bounds);
								insDragg.offset (offsetX, offsetY);

								insDragg.right 	=  Math.max (e.gfxEnv.maxBounds.left, e.x());
								insDragg.right 	=  Math.min (e.gfxEnv.maxBounds.right, insDragg.right);
								insDragg.top 	=  Math.max (e.gfxEnv.maxBounds.top, e.y());
								insDragg.top 	=  Math.min (e.gfxEnv.maxBounds.bottom, insDragg.top);
							} break;
							case TRACK_N:
							{
								insDragg.set	(bounds);
								insDragg.offset (offsetX, offsetY);

								insDragg.top =  Math.max (e.gfxEnv.maxBounds.top, e.y());
								insDragg.top =  Math.min (e.gfxEnv.maxBounds.bottom, insDragg.top);
							} break;
							case TRACK_S:
							{
								insDragg.set	(bounds);
								insDragg.offset (offsetX, offsetY);

								insDragg.bottom =  Math.max (e.gfxEnv.maxBounds.top, e.y());
								insDragg.bottom =  Math.min (e.gfxEnv.maxBounds.bottom, insDragg.bottom);
							} break;
							case TRACK_W:
							{
								insDragg.set	(bounds);
								insDragg.offset (offsetX, offsetY);

								insDragg.left =  Math.max (e.gfxEnv.maxBounds.left, e.x());
								insDragg.left =  Math.min (e.gfxEnv.maxBounds.right, insDragg.left);
							} break;
							case TRACK_E:
							{
								insDragg.set	(bounds);
								insDragg.offset (offsetX, offsetY);

								insDragg.right 	=  Math.max (e.gfxEnv.maxBounds.left, e.x());
								insDragg.right 	=  Math.min (e.gfxEnv.maxBounds.right, insDragg.right);
							} break;
						}

						e.gfx.drawRect(insDragg);
					}break;
				}
			} break;
		}
	}

	/**
	 * Stores all attributes.
	 * @param out Stream to store the object.
	 * @throws IOException
	 */
	public void storeUndo(ObjectOutputStream out) throws IOException
	{
		// The fields must be read in restoreUndo in exactly this order and with these types,
		// followed by stroke, paint and font.
		out.writeInt(offsetX);
		out.writeInt(offsetY);
		out.writeInt(orientation);
		out.writeInt(alignVertical);
		out.writeInt(alignHorizontal);
		out.writeDouble(orientationDegree);
		out.writeBoolean(visible);
		out.writeBoolean(hasShadow);
		out.writeBoolean(useTextFormat);
		out.writeBoolean(zoomValues);
		out.writeObject(text);
		stroke.storeUndo(out);
		paint.storeUndo(out);
		font.storeUndo(out);
	}

	/**
	 * Restores all attributes.
	 * @param out Stream to restore the object.
	 * @throws IOException
	 */
	public void restoreUndo(ObjectInputStream out) throws ClassNotFoundException,IOException
	{
		// This mirrors storeUndo field by field. The order change in one method must be made in
		// the other as well.
		offsetX   		= out.readInt();
		offsetY   		= out.readInt();
		orientation 	= out.readInt();
		alignVertical 	= out.readInt();
		alignHorizontal = out.readInt();
		orientationDegree 	= out.readDouble();
		visible 		= out.readBoolean();
		hasShadow 		= out.readBoolean();
		useTextFormat 	= out.readBoolean();
		zoomValues 		= out.readBoolean();
		text 			= (String)out.readObject();
		stroke.restoreUndo(out);
		paint.restoreUndo(out);
		font.restoreUndo(out);
		transform.setToRotation(orientationDegree);
		invalidate();
	}
}
