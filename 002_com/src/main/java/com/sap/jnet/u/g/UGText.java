package com.sap.jnet.u.g;

import com.sap.jnet.u.U;
import com.sap.jnet.u.UTrace;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;
import java.util.Locale;
import java.util.Vector;

/**
 * This object represents a text element. It is used for text issued on
 * graphical output.
 * <p> Strings added to a <code>UGText</code> can be optionally split
 * into several lines, in this case this class can do inter-line adjustments.
 *
 * <p> The size of this object cannot be set explicitely; it is computed on demand
 * from the text, the font and an optional text box.
 *
 * <p> The geometry calculation takes the horizontal alignment as well
 * as the horizontal or vertical string orientation into account.
 */
public class UGText extends UGObject implements Cloneable {
    private static final String DOTS = "...";

    /**
     * Text displayed.
     */
    private String text_;

    /**
     * The string used for truncation display.
     */
    private String truncationIndicator_ = DOTS;

    /**
     * Font used for display.
     */
    private Font font_ = null;

    /**
     * If <code>true</code>, draw a line under the text.
     */
    private boolean underline_ = false;

    /**
     * Distance from the baseline of the text to the underline.
     */
    private int underlineDistanceBaseline_ = 1;

    /**
     * Wrap lines into multiple lines or not.
     */
    private boolean splitLines_ = false;

    /**
     * Extra space between lines if <code>splitLines_</code>=<code>true</code>.
     */
    private int interLineExtra_ = 0;

    /**
     * Something truncated for this label. Cannot be modified from outside.
     */
    private boolean truncated_ = false;

    /**
     * <code>true</code> if vertical string will be displayed, then
     * <code>splitLines_</code> must be <code>false</code>.
     */
    private boolean vertical_ = false;

    /**
     * Used when not <code>splitLines_</code>.
     */
    private String line_ = null;

    /**
     * The array of lines if <code>splitLines_</code> if true.
     */
    private String[] lines_ = null;

    /**
     * Width of bounding box to fit the text to. <code>wdBox_ &lt;= 0</code>
     * means undefined.
     */
    private int wdBox_ = 0;

    /**
     * Height of bounding box to fit the text to. <code>htBox_ &lt;= 0</code>
     * means undefined.
     */
    private int htBox_ = 0;

    /**
     * Height of the font being used.
     */
    private int htFont_ = 0;

    /**
     * Height of ascent of the font being used.
     */
    private int htAscent_ = 0;

    /**
     * Length of the truncation indicator pattern; cached.
     */
    private int len3Dots_ = -1;

    /**
     * Constructor with string, font, underline, orientation and alignment.
     *
     * @param text       the text to display
     * @param splitLines automatically split lines or not
     * @param font       font to be used or <code>null</code>;
     * if <code>null</code>,  use the current active font
     * @param underline  draw underline or not
     * @param vertical   vertical text display or not;
     * if <code>true</code> then <code>splitLines</code> must be <code>false</code>.
     * @param alignH     horizontal alignment
     * @param alignV     vertical alignment
     */
    public UGText(String text, boolean splitLines, Font font, boolean underline, boolean vertical,
                  int alignH, int alignV) {
        super();
        // create a text object
        if (splitLines && vertical) {
            throw new IllegalArgumentException(
                    "A label cannot be multi-lined AND vertical. Text=" + text);
        }
        text_ = text;
        align_v_ = alignV;
        align_h_ = alignH;
        font_ = font;
        underline_ = underline;
        vertical_ = vertical;
        splitLines_ = splitLines;
        clr_ = Color.black;
    }

    /**
     * Constructor with string and line splitting. The internal size will be computed.
     *
     * @param text       the text to display
     * @param splitLines automatically split lines or not
     */
    public UGText(String text, boolean splitLines) {
        this(text, splitLines, null, false, false, 0, 3);
    }

    /**
     * Constructor with string. The internal size
     * will be computed.
     *
     * @param text the text to display
     */
    public UGText(String text) {
        this(text, false, null, false, false, 0, 3);
    }

    // ---------------------- Accessors ---------------------

    /**
     * Creates a shallow copy of this object.
     *
     * @return UGText     a copy, or <code>null</code> if cloning failed
     * @see java.lang.Object#clone()
     */
    public Object clone() {
        UGText that = null;

        try {
            that = (UGText) super.clone();
        } catch (final CloneNotSupportedException ex) {
            UTrace.dump(ex);
        }

        return that;
    }    // clone

    /**
     * The size of a text object cannot be set explicitely.
     *
     * @param wd ignored
     * @param ht ignored
     * @throws IllegalArgumentException always
     * @see UGObject#setSize(int, int)
     */
    public void setSize(int wd, int ht) {
        throw new IllegalArgumentException("UGText.setSize(): Cannot be set explicitely");
    }    // setSize

    /**
     * @see UGObject#getSize()
     * @see #ensureDimension
     */
    public Dimension getSize() {
        // make sure the object's internal dimension is filled
        validate();
        return new Dimension(dim_);
    }    // getSize

    /**
     * @return the text being displayed by this object
     */
    String getText() {
        return text_;
    }    // getText

    /**
     * Sets the source string and invalidates the internal dimensions.
     *
     * @param str new source text to display
     */
    void setText(String str) {
        text_ = str;
        invalidate();
    }    // setText

    /**
     * Set the distance of the underline from the baseline.
     *
     * @param dist Underline distance from baseline
     */
    public void setUnderlineDistance(int dist) {
        underlineDistanceBaseline_ = dist;
    }    // setUnderlineDistance

    /**
     * Set the string that is used to indicate truncation to the viewer.
     * Default is '...'.
     *
     * @param indicatorString the string used for truncation or <code>null</code> for the default
     */
    public void setTruncationIndicator(String indicatorString) {
        if (U.equals(indicatorString, truncationIndicator_)) {
            return;
        }
        if (indicatorString == null) {
            truncationIndicator_ = DOTS;
        } else {
            truncationIndicator_ = indicatorString;
        }

        invalidate();
    }    // setTruncationIndicator

    /**
     * Check whether the text was truncated, either for single or multi line.
     *
     * @return whether text was truncated
     */
    public boolean isTruncated() {
        return truncated_;
    }    // isTruncated

    /**
     * The font used for display.
     *
     * @return the font or <code>null</code> if the current font is taken
     */
    public Font getFont() {
        return font_;
    }    // getFont

    /**
     * Return text wrapping style.
     *
     * @return <code>true</code> if wrapping active, <code>false</code> if not
     */
    public boolean getLineWrap() {
        return splitLines_;
    }    // getLineWrap

    /**
     * The number of lines computed for this objects if <code>splitLines</code> was <code>true</code> for
     * creation.
     *
     * @return number of lines after <code>ensureDimension()</code> was called; returns <code>1</code> if
     * <code>splitLines</code> is <code>false</code>
     */
    public int getLineCount() {
        if (!splitLines_) {
            return 1;
        }
        if (lines_ == null) {
            validate();     // implicitely call ensureDimension()
        }
        if (lines_ != null) {
            return lines_.length;
        }
        return 0;
    }    // getLineCount

    //------------------------ Calculation ----------------------------------------

    /**
     * Marks all internal sizes as invalid.
     */
    void invalidate() {
        dim_.width = 0;
        dim_.height = 0;
        truncated_ = false;
        len3Dots_ = -1;
        htFont_ = 0;
        htAscent_ = 0;
    }    // invalidate

    /**
     * Verify the internal size data. This method is recommended for use in layout
     * processes.
     *
     * @return whether the internal size data could be determined
     */
    boolean validate() {
        return ensureDimension(null);
    }    // validate

    /**
     * Checks whether the object's internal size is valid, that is whether
     * both width and height of the inner size are &gt; 0.
     *
     * @return <code>true</code> if valid, <code>false</code> if not
     */
    boolean isValid() {
        // if there is no text, we have a valid dimension
        if (text_ == null) {
            return true;
        }

        // compare actual dimension vs. previous
        return dim_.width > 0 && dim_.height > 0;
    }    // isValid

    /**
     * Determine whether a size in one direction can be computed reliably.
     * The internal objects for text determination must have a graphics object before
     * the size can be computed.
     *
     * @param isHorizontal check horizontal (if <code>true</code> or vertical size
     * (if <code>false</code>)
     * @return whether the inner size of this object would be computed without
     * requiring any graphics
     */
    public boolean isInnerSizeReliable(boolean isHorizontal) {
        if (isHorizontal) {
            if (wdBox_ > 0) {
                return true;
            }
        } else {
            if (htBox_ > 0) {
                return true;
            }
        }
        return graphicsTester_.hadValidGraphics();
    }

    /**
     * Set box dimensions the text must fit into.
     *
     * @param wd new box width
     * @param ht new box height
     */
    void setTextBox(int wd, int ht) {
        // A height with no width and non-vertical text gets a width of 1. This lets line splitting
        // run, and the height limit then ends the text after the first line.
        if (ht > 0 && wd <= 0 && U.isString(text_) && !vertical_) {
            // force a single line by using an extremely small single size
            wd = 1;
        }
        // force revalidation
        if (wdBox_ != wd || htBox_ != ht) {
            invalidate();
        }
        wdBox_ = wd;
        htBox_ = ht;
    }    // setTextBox

    /*
     * Holds a plain font.
     */
    private Font fontPlain_ = null;

    /*
     * Holds a bold font.
     */
    private Font fontBold_ = null;

    /*
     * Holds the default active font.
     */
    private static Font DEFAULT_FONT = null;

    /*
     * Holds the default active font context.
     */
    private static FontRenderContext DEFAULT_FRC = null;

    static { // class initializer
        // Measures the default font and render context of an offscreen image. When this fails, for
        // example without a display, the fallbacks below are used.
        try {
            GraphicsEnvironment ge;
            GraphicsConfiguration gc;
            Graphics g = null;

            ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
            gc = ge.getDefaultScreenDevice().getDefaultConfiguration();
            g = ge.createGraphics(gc.createCompatibleImage(32, 32));
            DEFAULT_FONT = g.getFont();
            DEFAULT_FRC = ((Graphics2D) g).getFontRenderContext();
        } catch (final Exception ex) {
            UTrace.dump(ex);
        }
        if (null == DEFAULT_FONT) {
            DEFAULT_FONT = new Font("Dialog", Font.PLAIN, 12);
        }
        if (null == DEFAULT_FRC) {
            // A context with no transform, no antialiasing and no fractional metrics, used for
            // measuring when no graphics object is given.
            DEFAULT_FRC = new FontRenderContext(null, false, false);
        }
    }    // static

    /**
     * Set the font to be either bold or plain, without changeing the font size.
     * If not already available, font instances for this size are internally created.
     * The dimensions will be marked as 'invalid' and must be recomputed.
     *
     * @param b whether to switch on or off bold font
     */
    public void setBold(boolean b) {
        if (font_ == null) {
            return; // nothing to do - no font available
        }
        // Nothing changes and nothing is invalidated when the style already matches. This also
        // means the two inner isBold checks below can never be true.
        if (font_.isBold() == b) {
            return; // no change
        }
        if (b) {
            if (font_.isBold()) {
                fontBold_ = font_;
            }
            if (fontBold_ == null) {
                fontBold_ = new Font(font_.getName(), Font.BOLD, font_.getSize());
            }
        } else {
            if (!font_.isBold()) {
                fontPlain_ = font_;
            }
            if (fontPlain_ == null) {
                fontPlain_ = new Font(font_.getName(), Font.PLAIN, font_.getSize());
            }
        }
        // Cached plain and bold fonts are reused on later toggles, so repeated switching does not
        // create new Font objects.
        font_ = b ? fontBold_ : fontPlain_;
        invalidate();
    }    // setBold

    /**
     * Set the desired font. The dimensions will be marked as
     * 'invalid' and must be recomputed.
     *
     * @param font new font to use or <code>null</code>
     */
    public void setFont(Font font) {
        // keep data consistent
        font_ = font;
        fontPlain_ = null;
        fontBold_ = null;
        invalidate();
    }    // setFont

    /**
     * Set extra space between lines for a multiline text object.
     * The dimensions will be marked as 'invalid' and must be recomputed.
     *
     * @param dist inter-line space (NOT absolut line size)
     */
    public void setInterLineExtra(int dist) {
        interLineExtra_ = dist;
        invalidate();
    }    // setInterLineExtra

    /**
     * Check internal object dimension and compute if necessary.
     *
     * @param g object for painting or <code>null</code>
     * @return <code>true</code> if a dimension is available, <code>false</code> if there is no text,
     * the scale is too small or no box width is known for line splitting
     */
    boolean ensureDimension(Graphics g) {
        int wdMax;
        int wdPixels;

        if (!U.isString(text_)) {
            // only relevant if there actually is some text
            return false;
        }
        // Without a graphics object, a size that was measured once against real graphics is
        // reused, so layout passes do not recompute it.
        if (null == g && graphicsTester_.hadValidGraphics() && isValid()) {
            // dimension already valid
            return true;
        }
        // A valid size measured for the same kind of device is kept only on a screen. Any other
        // device type falls through and is measured again against the current graphics.
        if (isValid() && graphicsTester_.isValid(g)) {
            // dimension already valid for a graphics object of the same type
            if (0 == graphicsTester_.getDeviceType()) {
                // not on a printer but on a screen: No dimension correction necessary
                return true;
            }
        }
        // Below a scale of 0.2 the text cannot be read, so nothing is measured or drawn. Rotated
        // output skips this test.
        if (
                g != null
                        && !graphicsTester_.isRotated()
                        && graphicsTester_.getScale() < 0.2) {
            return false; // too small a scale - cannot be readible with anything
        }
        // (re)-compute
        if (!splitLines_) {
            // without automatic line breaking:
            line_ = text_;
            // Returns a new Dimension, so dim_ no longer shares the object that the multi-line
            // branch resets in place.
            dim_ = getStringSize(text_, font_, g, vertical_); // without specification

            // check text dimension against box to fit into
            if (vertical_) {
                // Vertical text runs along the height, so the box height limits the run length,
                // and the measured height is the length to compare against it.
                wdMax = htBox_;
                wdPixels = dim_.height;
            } else {
                wdMax = wdBox_;
                wdPixels = dim_.width;
            }
            if (wdMax > 0 && wdPixels > wdMax) {
                if (len3Dots_ == -1) {
                    len3Dots_ = getStringWidth(truncationIndicator_, font_, g);
                }
                // The width left for the text is the box width minus the indicator width, so the
                // kept prefix plus the indicator stays within the box. With a box of 100 and an
                // indicator of 12, the prefix must be narrower than 88.
                final int stop = splitWord(text_, font_, g, wdMax - len3Dots_);

                // A result of 0 or -1 leaves no room for any characters, so the line is emptied
                // and the indicator is not appended.
                if (stop > 0) {
                    line_ = text_.substring(0, stop) + truncationIndicator_;
                } else {
                    // not even one character fits in
                    line_ = "";
                }
                dim_ = getStringSize(line_, font_, g, vertical_);
                truncated_ = true;
            }
        } else {
            // The multi-line branch fills dim_ in place through splitString, so it is cleared
            // first to avoid keeping the size of an earlier layout.
            dim_.width = 0;
            dim_.height = 0; // recompute full height
            // Line splitting needs a positive box width. setTextBox forces a width of 1 when only
            // a height is set, so this return applies only when neither box size is set.
            if (wdBox_ <= 0) {
                return false;
            }
            final Vector<String> lines = new Vector<String>();
            // The height limit is expressed in whole font heights for the number of lines that fit
            // with the extra pixel and inter-line space used when drawing. A box height of 0 or
            // less leaves the height unlimited.
            final int htLine = getFontHeight(font_, g);
            final int htMax = htBox_ > 0
                    ? Math.max(1, (htBox_ + 1 + interLineExtra_) / (htLine + 1 + interLineExtra_)) * htLine : 0;
            truncated_ = splitString(text_, font_, g, wdBox_, htMax, true, lines, dim_);
            lines_ = lines.toArray(new String[lines.size()]);
            if (lines_.length > 0) {
                dim_.height = lines_.length * (htLine + 1 + interLineExtra_) - 1 - interLineExtra_;
            }

            // if something was truncated, truncate the last line, further extend the
            // text dimension
            if (truncated_ && lines_.length > 0) {
                if (len3Dots_ == -1) {
                    len3Dots_ = getStringWidth(truncationIndicator_, font_, g);
                }
                String lineFit = lines_[lines_.length - 1];

                // remove characters until the line and the indicator fit
                while (true) {
                    // Characters are removed from the end until the remaining text plus the
                    // indicator fits the box width. On an empty string the loop stops even if the
                    // indicator alone is too wide.
                    if (getStringWidth(lineFit, font_, g) + len3Dots_ > wdBox_) {
                        if (lineFit.length() >= 1) {
                            lineFit = lineFit.substring(0, lineFit.length() - 1);
                            continue;
                        }
                    }
                    break;
                }

                // set the trunated string as one string into the lines
                lineFit += truncationIndicator_;
                lines_[lines_.length - 1] = lineFit;
                if (vertical_) {
                    // The finished last line may be wider than any line counted in splitString, so
                    // it can widen the measured size.
                    dim_.height = Math.max(dim_.height, getStringWidth(lineFit, font_, g));
                } else {
                    dim_.width = Math.max(dim_.width, getStringWidth(lineFit, font_, g));
                }
            }
        }
        return true;
    }    // ensureDimension

    /**
     * Paints the string on output <code>Graphics</code>.
     *
     * @param g the <code>Graphics</code> to display the object on
     */
    public void draw(Graphics g) {
        if (text_ == null) {
            return;
        }

        // immediate return if there is no way to enter a positive dimension
        if (!ensureDimension(g)) {
            return;
        }
        doDraw(g, pos_.x, pos_.y);
    }    // draw

    /**
     * Draw a line depending on whether the font is bold or not.
     *
     * @param g  output device
     * @param x  x coordinate of start
     * @param wd width of line
     * @param y  y coordinate for both start and end point
     */
    private void drawUnderline(Graphics g, int x, int wd, int y) {
        g.drawLine(x, y, x + wd, y);
        if (font_.isBold()) {
            g.drawLine(x, y + 1, x + wd, y + 1);
        }
    }    // drawUnderline

    /**
     * Do the real drawing work, being independent of horizontal or vertical drawing.
     */
    private final void doDraw(Graphics g, int x, int y) {
        setColor(g);

        // use the current font, remember the old one
        Font oldFont = null;
        if (font_ != null) {
            oldFont = g.getFont();
            g.setFont(font_);
        } else {
            // A text without its own font adopts the font of the first graphics it is drawn on.
            // Later draws keep that font instead of the current one.
            font_ = g.getFont();
        }

        // make sure the font height and ascent values are initialized
        if (htFont_ == 0) {
            // The added pixel separates adjacent lines. It is cached until invalidate resets
            // htFont_ to 0.
            htFont_ = getFontHeight(font_, g) + 1; // extra space between lines
            // getY of the max char bounds is negative above the baseline. Negating it gives the
            // ascent in pixels, which moves the baseline so the text top sits at y.
            htAscent_ = -(int) font_.getMaxCharBounds(
                    ((Graphics2D) g).getFontRenderContext()).getY();
        }

        if (lines_ == null) {
            // we have one horizontal/vertical line
            // if underlined, draw a line under the text
            if (vertical_) {
                // Text is rotated -90 degrees around the bottom-left corner, so it reads upward
                // and fills the box from pos_.
                y += dim_.height;
                pushG2(g);
                ((Graphics2D) g).rotate(Math.toRadians(-90.0), x, y);
            }
            g.drawString(line_, x, y + htAscent_);
            if (underline_) {
                drawUnderline(g, x, vertical_ ? dim_.height : dim_.width,
                        y + htAscent_ + underlineDistanceBaseline_);
            }
            if (vertical_) {
                // Restores the graphics state saved by pushG2 before the rotation. It must stay
                // paired with that call.
                popG2((Graphics2D) g, 256);
            }
        } else {
            // draw multiple lines
            for (int i = 0; i < lines_.length; i++) {
                int xDraw = x;
                int wdLine = dim_.width; // standard line width

                // handle justification, then draw centered on maximum length
                if (align_h_ != 0) {
                    wdLine = getStringWidth(lines_[i], font_, g);
                    if (align_h_ == 2) {
                        // With a widest line of 100 and a line of 60, the line is drawn at x + 20.
                        xDraw += (dim_.width - wdLine) / 2;
                    } else if (align_h_ == 1) {
                        xDraw += dim_.width - wdLine;
                    }
                }
                // Line i starts i line heights plus i extra gaps below y, and the ascent then
                // moves it onto the baseline.
                g.drawString(lines_[i], xDraw,
                        y + i * htFont_ + htAscent_ + i * interLineExtra_);

                // handle underline
                if (underline_) {
                    drawUnderline(g, xDraw, getStringWidth(lines_[i], font_, g),
                            y + i * htFont_ + htAscent_ + i * interLineExtra_
                                    + underlineDistanceBaseline_);
                }
            }
        }

        // restore old font if changed
        if (oldFont != null) {
            g.setFont(oldFont);
        }
        restoreColor(g);
    }    // doDraw

    //---------------------------- Utility methods

    /**
     * Get string pixel width using a font and maybe get a graphics object for correct
     * plattform-dependent values.
     *
     * @param str source string
     * @param f   font to be used or <code>null</code> if<code>g</code> contains the font
     * @param g   graphics used for determining string length and metrics or <code>null</code>
     * @return pixel width necessary to display the text
     * @throws IllegalArgumentException if string is <code>null</code>
     */
    public final static int getStringWidth(String str, Font f, Graphics g) {
        if (str == null) {
            throw new IllegalArgumentException("UGText.getStringWidth: source string is null");
        }
        Rectangle2D rc;

        if (f == null) {
            if (g != null) {
                f = g.getFont();
            } else {
                f = DEFAULT_FONT;
            }
        }

        // delegate to the font for measuring the string
        FontRenderContext frc = DEFAULT_FRC;

        if (g != null) {
            frc = ((Graphics2D) g).getFontRenderContext();
        }
        rc = (f.getStringBounds(str, frc));
        // The width is truncated, not rounded up, so it can be up to one pixel smaller than the
        // exact bounds.
        return (int) rc.getWidth();
    }    // getStringWidth

    /**
     * Measure current font height. This works even if no string was
     * to be measured before.
     *
     * @param font real font to be used or <code>null</code> if<code>g</code> contains the font
     * @param g    graphics used for determining string length and metrics or <code>null</code>
     * @return current height used for text rows
     */
    public final static int getFontHeight(Font font, Graphics g) {
        if (font == null) {
            if (g != null) {
                font = g.getFont();
            } else {
                font = DEFAULT_FONT;
            }
        }
        // delegate to the font for measuring the string
        FontRenderContext frc = DEFAULT_FRC;

        if (g != null) {
            frc = ((Graphics2D) g).getFontRenderContext();
        }
        final Rectangle2D rc = (font.getMaxCharBounds(frc));
        // The height is rounded up so that rows never overlap. It uses the maximum character
        // bounds, not a particular string.
        return (int) Math.ceil(rc.getHeight());
    }    // getFontHeight

    /**
     * Compute string size depending on font and other parameters.
     * If <code>vertical == true</code>, the string size will be computed
     * for a vertically displayed text.
     *
     * @param str       source string
     * @param f         font to be used or <code>null</code> if<code>g</code> contains the font
     * @param g         graphics used for determining string length and metrics or <code>null</code>
     * @param vertical  determine the dimension for vertical text display
     * @param useHeight not evaluated
     * @return needed pixel width and height to display the text
     * @throws IllegalArgumentException if string is <code>null</code>
     */
    public final static Dimension getStringSize(String str, Font f, Graphics g,
                                                boolean vertical, boolean useHeight) {
        if (str == null) {
            throw new IllegalArgumentException("UGText.getStringSize: source string is null");
        }
        Rectangle2D rc;

        if (f == null) {
            if (g != null) {
                f = g.getFont();
            } else {
                f = DEFAULT_FONT;
            }
        }

        // delegate to the font for measuring the string
        FontRenderContext frc = DEFAULT_FRC;

        if (g != null) {
            frc = ((Graphics2D) g).getFontRenderContext();
        }
        rc = (f.getStringBounds(str, frc));
        Dimension dim;

        if (vertical) {
            // For vertical text the axes are swapped: the text height becomes the width and the
            // text length becomes the height.
            dim = new Dimension((int) Math.ceil(rc.getHeight()),
                    (int) rc.getWidth());
        } else {
            dim = new Dimension((int) rc.getWidth(),
                    (int) Math.ceil(rc.getHeight()));
        }
        return dim;
    }    // getStringSize

    /**
     * Compute string size depending on font and other parameters.
     *
     * @param str      source string
     * @param f        font to be used or <code>null</code> if<code>g</code> contains the font
     * @param g        graphics used for determining string length and metrics or <code>null</code>
     * @param vertical compute vertical or horizontal size
     * @return needed pixel width and height to display the text
     * @throws IllegalArgumentException if string is <code>null</code>
     * @see #getStringSize(String, Font, Graphics, boolean, boolean)
     */
    public final static Dimension getStringSize(String str, Font f, Graphics g, boolean vertical) {
        return getStringSize(str, f, g, vertical, false);
    }    // getStringSize

    /**
     * Compute filled size depending on font and other parameters with horizontal text.
     *
     * @param str source string
     * @param f   font to be used or <code>null</code> if<code>g</code> contains the font
     * @param g   graphics used for determining string length and metrics or <code>null</code>
     * @return needed pixel width and height to display the text
     * @throws IllegalArgumentException if string is <code>null</code>
     * @see #getStringSize(String, Font, Graphics, boolean, boolean)
     */
    public final static Dimension getStringSize(String str, Font f, Graphics g) {
        return getStringSize(str, f, g, false);
    }    // getStringSize

    /**
     * Helper method for <code>splitString()</code> only to append a line
     * with geometries to be determined.
     *
     * @param lines   lines current set
     * @param line    line to be added, may be <code>null</code> or an empty string
     * @param wdLine  current line width
     * @param htLimit height limit for the splitting; &lt;=0 means no limit
     * @param htLine  line height of the current font
     * @param dim     geometry to update according to line contents; may be <code>null</code>
     * @param log     not evaluated
     * @return <code>true</code> if the max. height has been exceeded, otherwise <code>false</code>;
     * if there is no height limit passed, this must always return <code>false</code>.
     */
    private static final boolean splitString_addLine(Vector lines, String line, int wdLine, int htLimit, int htLine, Dimension dim, boolean log) {
        if (U.isString(line)) {
            lines.add(line);
        }
        if (dim != null) {
            dim.width = Math.max(dim.width, wdLine);
        }
        if (htLimit > 0) {
            // check for now about the height
            if (htLine * (lines.size() + 1) > htLimit) {
                return true;
            }
        }
        return false;
    }    // splitString_addLine

    /**
     * Split a string into several lines with defined width.
     *
     * @param str       source string
     * @param f         font to be used or <code>null</code> if<code>g</code> contains the font
     * @param g         graphics used for determining string length and metrics or <code>null</code>
     * @param wdMax     maximum width available
     * @param htMax     maximum height available; if <code>htMax=0</code>, no limit is assumed
     * @param wrapWords wrap words longer than maxwd or not
     * @param lines     lines for storing the string into, may be a non-empty array
     * @param dim       dimension of the result or <code>null</code>
     * @return <code>true</code> if lines were truncated due to limited height; this value is always <code>false</code>
     * if <code>htMax &lt;=0</code>
     */
    public final static boolean splitString(String str, Font f, Graphics g, int wdMax, int htMax,
                                            boolean wrapWords, Vector lines, Dimension dim) {
        if (str == null) {
            throw new IllegalArgumentException("UGText.splitString: source string is null");
        }
        if (wdMax <= 0) {
            throw new IllegalArgumentException("UGText.splitString: maxwd must be > 0");
        }
        boolean truncated = false;
        final boolean log = false;
        if (log) {
            System.out.println(".splitString(" + str + ". [" + wdMax + "x" + htMax + "])");
        }

        // split string into words
        String[] words = U.buildWordArray(str);
        if (log) {
            UTrace.dump(words);
        }
        final int wdSpace = getStringWidth(" ", f, g);
        // Newline positions are compared with posSrc to force a break before the word that follows
        // them. This assumes that words in the source are separated by single characters.
        final int[] posBreaks = U.indicesOf(str, "\n");

        // build lines from words
        if (lines == null) {
            lines = new Vector();
        }
        StringBuffer line = new StringBuffer(str.length() + 10);

        if (dim != null) {
            dim.width = 0;
            dim.height = 0;
        }
        final int htLine = getFontHeight(f, g);
        int posSrc = 0;
        boolean exceed = false;
        boolean wordPacked = false;
        int nBreaks = 0;
        int i = 0;

        while (i < words.length) {
            // For each word, handle break sign first for starting the rest of the
            // word on a new line. Then determine if the width of the current string
            // and the new word exceeds maxwd. If so, add the line to lines and start a
            // new one.

            // check first whether there is a break before this word
            boolean lBreak = false;

            if (nBreaks < posBreaks.length) {
                if (log) {
                    System.out.println(".Br: " + posBreaks[nBreaks] + "; " + posSrc);
                }
                // Only one break is used per word, so consecutive newlines produce a single break.
                if (posBreaks[nBreaks] <= posSrc) {
                    // next word begins an new line due to a line break before this word
                    lBreak = true;
                    ++nBreaks;
                }
            }

            // handle break marker and empty strings first before comparing length
            int wdWord = getStringWidth(words[i], f, g);
            final int wdLine = getStringWidth(line.toString(), f, g);

            if (log) {
                System.out.println(".[" + i + "]: wdWord=" + wdWord + ", wdLine=" + wdLine + ", lBreak=" + lBreak);
            }
            // The fit test is strict and always includes a space, even for the first word, so a
            // line is kept slightly narrower than wdMax.
            if (!lBreak && wdLine + wdSpace + wdWord < wdMax) {
                // line and word still fit
                if (line.length() > 0) {
                    line.append(' ');
                }
                line.append(words[i]);
            } else {
                // word just doesn't fit anymore -- add current line to lines
                exceed = splitString_addLine(lines, line.toString(), wdLine,
                        htMax, htLine, dim, log);
                if (exceed) {
                    truncated = true;
                    break;
                }

                // line added -- start a new one and add the new word to it
                line.delete(0, line.length()); // erase line
                line.append(words[i]);

                // split the word, if necessary; split it for the maximum available space of
                // the current line.
                if (wrapWords) {
                    // Overlong words are cut into chunks of at least 2 characters, even when fewer
                    // fit, so the loop always progresses. The last chunk stays in line.
                    while (wdWord >= wdMax && line.length() > 1) {
                        int nCut = Math.max(2, splitWord(line.toString(), f, g, wdMax));
                        final String combined = line.substring(0, nCut);

                        if (log) {
                            System.out.println("--->" + combined + "|" + line.substring(nCut) + "<---");
                        }
                        line = new StringBuffer(line.substring(nCut));
                        wdWord = getStringWidth(line.toString(), f, g);

                        exceed = splitString_addLine(lines, combined,
                                getStringWidth(combined, f, g), htMax, htLine,
                                dim, log);
                        if (exceed) {
                            wordPacked = true;
                            break;
                        }
                    }
                }
                if (exceed) {
                    // line exceeded
                    truncated = true;
                    break;
                }
            }

            // didn't exceed - advance to next word
            posSrc += words[i].length();
            // The first word adds no separator, and each later word adds one source character
            // before its text.
            if (i > 0) {
                ++posSrc; // advance over blank between words
            }
            ++i;
        }

        // check for emptyness and then add the rest to the line output
        if (!truncated) {
            // was text complete or incomplete?
            if (line.length() > 0) {
                lines.add(line.toString()); // the rest
            }
        } else {
            // Truncated between words: append the next word to the last line,
            // so the truncation can be shown on it.
            if (lines.size() > 0 && i < words.length && wordPacked == false) {
                final int ixLast = lines.size() - 1;
                final String lineLast = (String) lines.get(ixLast);

                line.delete(0, line.length());
                line.append(lineLast);
                line.append(' ');
                line.append(words[i]);
                lines.set(ixLast, line.toString());
            }
        }
        if (dim != null) {
            dim.width = Math.max(dim.width, getStringWidth(line.toString(), f, g));
            // The height covers only whole lines. The inter-line extra is not included here, which
            // is why ensureDimension accounts for it in the height limit and the height.
            dim.height = lines.size() * htLine;
        }
        return truncated;
    }    // splitString

    /**
     * Counts the number of characters of a source word that fit into a single
     * line.
     *
     * @param str   source string
     * @param f     font to be used or <code>null</code> if<code>g</code> contains the font
     * @param g     graphics used for determining string length and metrics or <code>null</code>
     * @param maxwd maximum width available
     * @return number of characters that fit in the maximum width
     */
    public final static int splitWord(String str, Font f, Graphics g, int maxwd) {
        // A zero width means nothing fits, so no characters are counted; a negative width falls
        // through to the loop and yields -1 because even the empty prefix is not narrower.
        if (maxwd == 0) {
            return 0; // special semantics
        }
        int n = str.length();
        // Walks back from the full string until a prefix is strictly narrower than maxwd; the
        // result is the prefix length, and it is -1 when even the empty prefix fails the test.
        while (n >= 0) {
            if (getStringWidth(str.substring(0, n), f, g) < maxwd) {
                break;
            }
            --n;
        }
        return n;
    }    // splitWord

    //---------------------- Static methods ------------

    /**
     * Check whether a certain font fits into a bounding box.
     *
     * @param g       graphics object for computing font dimensions
     * @param f       font to test
     * @param text    text to fit
     * @param bounds  boundaries to fit into
     * @return whether the font <code>f</code> would fit into the box
     */
    public final static boolean fitsInBox(Graphics g, Font f,
                                          String text, Dimension bounds) {
        if (f == null) {
            return false;
        }
        final FontMetrics fm = g.getFontMetrics(f);
        final int fh = fm.getHeight();
        final int fw = fm.stringWidth(text);

        if (fh > bounds.height || fw > bounds.width) {
            return false;
        }
        return true;
    }    // fitsInBox

    /**
     * Find the largest font of the same name and style that fits into a box.
     * The font size is incremented while the text fits, otherwise it is
     * decremented until the text fits.
     *
     * @param g       graphics object for computing font dimensions
     * @param f       current font
     * @param text    text to fit
     * @param bounds  boundaries to fit into
     * @return the font found
     */
    public final static Font computeFontForBox(Graphics g, Font f,
                                               String text, Dimension bounds) {
        // get current metrics
        final FontMetrics fm;

        if (f == null) {
            f = g.getFont();
            fm = g.getFontMetrics();
        } else {
            fm = g.getFontMetrics(f);
        }
        Font fit = f;
        final int fh = fm.getHeight();
        final int fw = fm.stringWidth(text);
        final String strName = f.getName();
        final int style = f.getStyle();
        int size; // iteration

        // Growing the font stops at the first size that no longer fits, so the result is the
        // largest fitting size one step up at a time.
        if (fitsInBox(g, fit, text, bounds)) {
            // font already fits -- enlarge it until it does not fit anymore,
            // then take the last fitting size
            for (size = fit.getSize() + 1; ; ++size) {
                final Font test = new Font(strName, style, size);
                if (!fitsInBox(g, test, text, bounds)) {
                    break;
                }
                fit = test;
            }
        } else {
            // font is bigger than allowed -- shring it down and take the
            // first fitting value
            for (size = fit.getSize() - 1; ; --size) {
                // The font never shrinks below size 2. If even that does not fit, the last font
                // tried is returned.
                if (size <= 1) {
                    return fit;
                }
                fit = new Font(strName, style, size);
                if (fitsInBox(g, fit, text, bounds)) {
                    break;
                }
            }
        }
        return fit;
    }    // computeFontForBox

    /**
     * Draw a string centered in a box using the current font, both in
     * vertical and horizontal direction.
     *
     * @param g      output device
     * @param str    string to draw
     * @param bounds area to draw into
     */
    public final static void drawInBox(Graphics g, String str, Rectangle bounds) {
        // measure this font and center it in the given rectangle
        final FontMetrics fm = g.getFontMetrics();
        final int fw = fm.stringWidth(str);
        final int fh = fm.getHeight();

        // The text is centred by its line height, and the ascent then moves the top edge onto the
        // baseline used by drawString.
        g.drawString(str, bounds.x + (bounds.width - fw) / 2,
                bounds.y + (bounds.height - fh) / 2 + fm.getAscent());
    }    // drawInBox

    /**
     * Tests each character in a string against a font whether it is
     * displayable or not. Non-displayable characters are reported.
     *
     * @param f   font to test
     * @param str string to scan
     * @return always <code>true</code>
     */
    private static final boolean testFontForString(Font f, String str) {
        if (U.isString(str)) {
            for (int nCh = 0; nCh < str.length(); ++nCh) {
                final char ch = str.charAt(nCh);

                if (!f.canDisplay(ch)) {
                    UTrace.out.println("*** no glyph for char[" + nCh + "] ("
                            + ch + "/" + Integer.toString((int) ch) + "/0x"
                            + Integer.toHexString((int) ch).toUpperCase(Locale.ENGLISH)
                            + ") in font " + f);
                }
            }
        }
        return true;
    }    // testFontForString

}    // class UGText
