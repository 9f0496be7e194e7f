package com.briviVex.graphics;

import java.awt.BasicStroke;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.Stroke;
import java.awt.font.TextAttribute;
import java.awt.geom.AffineTransform;
import java.util.Hashtable;

/**
 * An ICFont which builds its java.awt.Font instances from text attributes
 * and draws through the Java 2D graphics of an ICGraphicsExt.
 * 
 * @see ICFont
 * @see ICGfxEnvironment
 *
 */
public class ICFontExt
    extends ICFont {

    /**
     * Declared in this class but not used by the methods here.
     */
    protected AffineTransform transform;

    protected ICFontExt(ICGfxEnvironment gfx) {

        super(gfx);

        // Overrides the base default family of "dialog".
        family = "arial";

    }

    protected ICFontExt(ICGfxEnvironment gfx, Font font) {

        super(gfx, font);

    }

    protected ICFontExt(ICFont fromObject) {

        super(fromObject);

    }

    /**
     * Builds the fonts from text attributes so the size can be fractional instead of truncated as
     * in the base class.
     */
    public void revalidate() {

        if(awtFont != null) return;

        // revalidates from parameters (if not already up to date)
        Hashtable att = new Hashtable();
        boolean bold = (weight >= BOLD);
        // Constructing a Font only with name and size, the Style will automatically be set to PLAIN
        att.put(TextAttribute.FAMILY, family);
        if(bold) att.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_BOLD);
        if(italic) att.put(TextAttribute.POSTURE, TextAttribute.POSTURE_OBLIQUE);
        att.put(TextAttribute.SIZE, new Float(getSizeInternal()));

        awtFont = new Font(att); // constructs the font described by att
        // The same map is reused, so only the size differs between the unzoomed and the zoomed
        // font.
        att.put(TextAttribute.SIZE, new Float(getSizeZoomedInternal()));
        awtFontZoomed = new Font(att); // constructs the font described by att
        fontMetrics = getFontMetrics(awtFont);
        fontMetricsZoomed = getFontMetrics(awtFontZoomed);

    }

    /**
     * Draws a String onto the passed in ICGraphics using the zoomed font.
     */
    void drawString(ICGraphics g, String str, int x, int y) {

        // revalidates from parameters (if not already up to date)
        this.revalidate();
        ICGraphicsExt g2 = (ICGraphicsExt) g;
        AffineTransform at = g2.awtGfx2D.getTransform();
        // pureat keeps only the translation of the current transform and is not applied when
        // drawing.
        AffineTransform pureat = AffineTransform.getTranslateInstance(at.getTranslateX(), at.getTranslateY());
        g2.awtGfx2D.setColor(stroke.getColorInstance());
        g2.awtGfx2D.setFont(awtFontZoomed);
        g2.awtGfx2D.drawString(str, x, y);

        // underline or strikethrough
        Stroke orgstroke = g2.awtGfx2D.getStroke();
        // The zoomed width is used as is, like the overload taking an angle, so that the line
        // length matches the text drawn with the zoomed font.
        int stringLength = stringWidthZoomed(str);
        // Line width scales with the zoomed size, e.g. 24 px gives 2. The original stroke is
        // restored at the end.
        g2.awtGfx2D.setStroke(new BasicStroke(getSizeZoomedInternal() / 12.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
        if(underline) {
            g2.awtGfx2D.drawLine(x, y + 1, x + stringLength, y + 1);
        }
        if(strikethrough) {
            int ascent = getAscentZoomed();
            ascent = Math.max(0, ascent/2 - ascent/10);
            g2.awtGfx2D.drawLine(x, y - ascent, x + stringLength, y - ascent);
        }
        g2.awtGfx2D.setStroke(orgstroke);

    }

    /**
     * Draws a String onto the passed in ICGraphics using the zoomed font.
     * @param g ICGraphics object where to draw the string
     * @param str the string to be draw
     * @param x the start x location for the left side of the string
     * @param y the start y location for the lower side (as in regular text) of the string
     * @param angle the rotation angle, not applied when drawing
     *
     */
    void drawString(ICGraphics g, String str, int x, int y, double angle) {

        // revalidates from parameters (if not already up to date)
        this.revalidate();
        ICGraphicsExt g2 = (ICGraphicsExt) g;
        g2.awtGfx2D.setColor(stroke.getColorInstance());

        g2.awtGfx2D.setFont(awtFontZoomed);
        g2.awtGfx2D.drawString(str, x, y);

        // underline or strikethrough
        Stroke orgstroke = g2.awtGfx2D.getStroke();
        int stringLength = stringWidthZoomed(str);
        g2.awtGfx2D.setStroke(new BasicStroke(getSizeZoomedInternal() / 12.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
        if(underline) {
            g2.awtGfx2D.drawLine(x, y + 1, x + stringLength, y + 1);
        }
        if(strikethrough) {
            // Uses the zoomed ascent, like the other overload, so the strike height follows
            // zoom.
            int ascent = getAscentZoomed();
            ascent = Math.max(0, ascent/2 - ascent/10);
            g2.awtGfx2D.drawLine(x, y - ascent, x + stringLength, y - ascent);
        }
        g2.awtGfx2D.setStroke(orgstroke);

    }

    /**
     * Returns simple array of of strings full names of all available font families in the GraphicsEnvironment for this OS.
     *
     * @return an array with the font family names ready to be displayed
     */
    public static String[] getFontNames() {

        GraphicsEnvironment environment = GraphicsEnvironment.getLocalGraphicsEnvironment();
        return environment.getAvailableFontFamilyNames();

    }


}
