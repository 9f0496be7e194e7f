package com.briviVex.graphics;

import com.briviVex.util.ICSystemEnvironment;
import com.briviVex.util.ICUndoable;
import com.briviVex.util.Size;

import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * A class which represents fonts used in the graphics environment.
 * <p>
 * The ICFont class is similar to the java.awt.Font class, but represents
 * a font inside the iCube graphics environment, maintaining a reference
 * to an internal java.awt.Font, a zoomed java.awt.Font and several other
 * attributes such as underline and strikethrough.
 * 
 * @see ICGfxEnvironment
 *
 */
public class ICFont
    implements ICUndoable {
/*  size is in ps style points, converted to devResolution when drawing
      1 pt = 1/72 inch
 */

    // predefined weights

    /**
     * Specifies no selection.
     */
    public static final int NONE = -1;

    /**
     * Specifies a thin font weight.
     */
    public static final int THIN = 100;

   /**
     * Specifies an extra light font weight.
     */
    public static final int EXTRALIGHT = 200;

   /**
     * Specifies a light font weight.
     */
    public static final int LIGHT = 300;

   /**
     * Specifies a normal font weight.
     */
    public static final int NORMAL = 400;

   /**
     * Specifies a medium font weight.
     */
    public static final int MEDIUM = 500;

   /**
     * Specifies a semibold font weight.
     */
    public static final int SEMIBOLD = 600;

    /**
     * Specifies a bold font weight.
     */
    public static final int BOLD = 700;

    /**
     * Specifies an extra bold font weight.
     */
    public static final int EXTRABOLD = 800;

    /**
     * Specifies a heavy font weight.
     */
    public static final int HEAVY = 900;

    /**
     * Style labels are always loaded for Locale.US, whatever the default locale is.
     */
    static ResourceBundle awtFontLabels =
        ResourceBundle.getBundle("com.briviVex.graphics.ICFontText",
                                 Locale.US);

    public static int instanceCounter = 0;

    // debug support

    /** debug flag */
    public static boolean DEBUG = false;

    /**
     * the component associated with this font
     */
    public Component component;

    /**
     * Font stroke attributes.
     */
    public ICStroke stroke;

    protected ICGfxEnvironment envGfx;

    /** internal java.awt.Font used instance */
    protected Font awtFont;

    /** internal zoomed java.awt.Font used instance */
    protected Font awtFontZoomed;

    protected String family;

    protected boolean strikethrough = false;

    protected boolean underline = false;

    protected boolean italic = false;

    protected double zoom = 1.0;

    /**
     * font size in points
     */
    protected int size = 8;

    /**
     * font weight (e.g. 600=semi bold)
     */
    protected int weight = 400;

    protected ICLabel label;

    protected FontMetrics fontMetrics;

    protected FontMetrics fontMetricsZoomed;

    protected int awtFontResolution = 72;

    /**
     * Size is kept in points (72 per inch) and scaled to this resolution when the AWT fonts are
     * built.
     */
    protected int devResolution = ICGraphics.getScreenResolution();

    protected ICFont(ICGfxEnvironment envgfx) {

        envGfx = envgfx;
        family = "dialog";
        stroke = envgfx.createStroke();
        // Index as passed to the color factory's getColor, which is one based, so 2 names default
        // slot 1.
        stroke.colorIndex = 2;

    }

    protected ICFont(ICGfxEnvironment envgfx, Font font) {

        envGfx = envgfx;
        size = font.getSize();
        // Only bold or not is kept, so every weight except BOLD and NORMAL is lost when wrapping
        // an AWT font.
        weight = font.isBold() ? BOLD : NORMAL;
        italic = font.isItalic();
        family = font.getFamily();
        stroke = envgfx.createStroke();

    }

    /**
     * The stroke is recreated rather than shared, while the component and environment are shared
     * references. Cached AWT fonts are not copied and get rebuilt on first use.
     */
    protected ICFont(ICFont fromObject) {

        component = fromObject.component;
        envGfx = fromObject.envGfx;
        devResolution = fromObject.devResolution;
        size = fromObject.size;
        weight = fromObject.weight;
        italic = fromObject.italic;
        strikethrough = fromObject.strikethrough;
        underline = fromObject.underline;
        family = fromObject.family;
        zoom = fromObject.zoom;
        stroke = envGfx.createStroke(fromObject.stroke);

    }

    /**
     * Returns the family of this ICFont.
     * <p>
     * The family can be a logical font family or a font face name.
     * <p>
     * @see       ICFont#setFamily
     */
    public String getFamily() {

        return family;

    }

    /**
     * Sets the family of this ICFont.
     * <p>
     * The family argument can be a logical font family or a font face name.
     */
    public void setFamily(String fontName) {

        family = fontName;
        invalidate();

    }

    /**
     * Returns the size of this ICFont.
     * <p>
     * @see       ICFont#setSize
     */
    public int getSize() {

        return size;

    }

    /**
     * Sets the size of this ICFont, in points.
     * <p>
     * @see       ICFont#getSize
     */
    public void setSize(int fontSize) {

        size = fontSize;
        invalidate();

    }

    /**
     * Returns the size of this ICFont, on device resolution only without
     * influence of current scale etc.
     *
     **/
    public int getSizeResolution() {

        return (int) getSizeInternal();

    }

    /**
     * Returns the weight of this ignoring italic state.
     * <p>
     * @see       ICFont#setWeight
     */
    public int getWeight() {

        return weight;

    }

    /**
     * Sets the weight of this ICFont.
     * <p>
     *  Valid attributes for weight are class contants
     *  THIN(100), EXTRALIGHT(200), LIGHT(300), NORMAL(400), MEDIUM(500), SEMIBOLD(600), BOLD(700)
     *  EXTRABOLD(800) and HEAVY(900)
     *  default is NORMAL (400), note italic is another attribute
     *  <p>
     *  @see       ICFont#getWeight
     *  */
    public void setWeight(int fontStyle) {

        weight = fontStyle;
        invalidate();

    }

    /**
     * Returns the resolution of the device containing this font.
     * <p>
     * @see       ICFont#setResolution
     */
    public int getResolution() {

        return devResolution;

    }

    /**
     * Sets the resolution of the device.
     * <p>
     *  Valid value for this is the Resolution in dpi (dots per inch).
     *  Default is the screen resolution.
     *  <p>
     *  @see       ICFont#getResolution
     * */
    public void setResolution(int resolution) {

        devResolution = resolution;
        invalidate();

    }

    /**
     * Returns the font zoom.
     * <p>
     * @see       ICFont#setZoom
     */
    public double getZoom() {

        return zoom;

    }

    /**
     * Sets the font zoom.
     * set the font zoom to the value specified by zoom.
     * <p>
     * @see       ICFont#getZoom
     */
    public void setZoom(double fontZoom) {

        zoom = fontZoom;
        invalidate();

    }

    /**
     * Returns the boldness of this ICFont.
     * <p>
     * @see       ICFont#setBold
     */
    public boolean getBold() {

        return (weight >= BOLD);

    }

    /**
     * Sets the boldness of this ICFont.
     * <p>
     * @see       ICFont#getBold
     */
    public void setBold(boolean flag) {

        weight = flag ? BOLD : NORMAL;
        invalidate();

    }

    /**
     * Returns the italic attribute of this ICFont.
     * 
     * @see       ICFont#setItalic
     */
    public boolean getItalic() {

        return italic;

    }

    /**
     * Defines whether items should be rendered in italics.
     * <p>
     * Sets the italic attribute of this ICFont.
     * <p>
     * @see       ICFont#getItalic
     */
    public void setItalic(boolean flag) {

        italic = flag;
        invalidate();

    }

    /**
     * Returns the undeline attribute of this ICFont.
     * <p>
     * Defines whether items should be rendered with underline.
     * <p>
     * <p>
     * @see       ICFont#setUnderline
     */
    public boolean getUnderline() {

        return underline;

    }

    /**
     * Sets the undeline attribute of this ICFont.
     * <p>
     * @see       ICFont#getUnderline
     */
    public void setUnderline(boolean flag) {

        // Underline and strikethrough are drawn separately from the AWT font, so no invalidate is
        // needed here.
        underline = flag;

    }

    /**
     * Returns the strikethrough attribute of this ICFont.
     * <p>
     * @see       ICFont#setStrikethrough
     */
    public boolean getStrikethrough() {

        return strikethrough;

    }

    /**
     * Sets the strikethrough attribute of this ICFont.
     * <p>
     * Defines whether items should be rendered with strikethrough.
     * <p>
     * <p>
     * @see       ICFont#getStrikethrough
     */
    public void setStrikethrough(boolean flag) {

        strikethrough = flag;

    }

    /**
     * Returns a boolean indicating if this font is visible, that is if its stroke is visible.
     */
    public boolean isVisible() {

        return stroke.isVisible();

    }

    /**
     * Returns the font ascent value.
     * <p>
     * This ascent value of a font is the constant distance that most glyphs
     * of a typeface ascend from the baseline.
     * Notice that some glyphs in some fonts might ascend slightly more than
     * this value but this value represents the constant used to align text
     * vertically like the baseline.
     * May vary betweem fonts even with same size
     * <p>
     * @see       ICFont#getAscentZoomed
     */
    public int getAscent() {

        // Every metric getter rebuilds lazily. Metrics can be null when no component is set on JDK
        // 1 or 2, or when the lookup throws, and then the getters return 0.
        revalidate();
        if(fontMetrics != null) return fontMetrics.getAscent();
        return 0;

    }

    /**
     * Returns the font descent value.
     * <p>
     * This descent value of a font is the constant distance that most glyphs
     * of a typeface descend below the baseline.
     * May vary betweem fonts even with same size
     * <p>
     * @see       ICFont#getDescentZoomed
     */
    public int getDescent() {

        revalidate();
        if(fontMetrics != null) return fontMetrics.getDescent();
        return 0;

    }

    /**
     * Returns the font leading value.
     * <p>
     * This leading value of a font is the recommended space between
     * the descent of one line of text and the ascent of the next line.
     * May vary betweem fonts even with same size
     * <p>
     * @see       ICFont#getLeadingZoomed
     */
    public int getLeading() {

        revalidate();
        if(fontMetrics != null) return fontMetrics.getLeading();
        return 0;

    }

    /**
     * Returns the font height value.
     * <p>
     * This height value of a font is the sum of Ascent + Descent.
     * <p>
     * @see       ICFont#getHeightZoomed
     */
    public int getHeight() {

        revalidate();
        // Leading is subtracted so this is ascent plus descent only.
        if(fontMetrics != null)
            return fontMetrics.getHeight() - fontMetrics.getLeading();
        return 0;

    }

    /**
     * Returns the font height line value.
     * <p>
     * This height value of a font is the sum of Ascent + Descent + Leading.
     * @see       ICFont#getHeightLineZoomed
     */
    public int getHeightLine() {

        revalidate();
        if(fontMetrics != null) return fontMetrics.getHeight();
        return 0;

    }

    /**
     * Returns the width of the specified string in this ICFont.
     * <p>
     * @see       ICFont#stringWidthZoomed
     */
    public int stringWidth(String str) {

        revalidate();
        if(fontMetrics != null) return fontMetrics.stringWidth(str);
        return 0;

    }

    /**
     * Returns the size of the specified string in this ICFont.
     * <p>
     * @see       ICFont#stringSizeZoomed
     */
    public Size stringSize(String str) {

        revalidate();
        // Height here includes leading, unlike getHeight.
        if(fontMetrics != null) return new Size(fontMetrics.stringWidth(str), fontMetrics.getHeight());
        return new Size();

    }

    /**
     * Returns the font ascent value for the zoomed font.
     * <p>
     * @see       ICFont#getAscent
     */
    public int getAscentZoomed() {

        revalidate();
        if(fontMetricsZoomed != null) return fontMetricsZoomed.getAscent();
        return 0;

    }

    /**
     * Returns the font descent value for the zoomed font.
     * 
     * @see       ICFont#getDescent
     */
    public int getDescentZoomed() {

        revalidate();
        if(fontMetricsZoomed != null) return fontMetricsZoomed.getDescent();
        return 0;

    }

    /**
     * Returns the font leading value for the zoomed font.
      *
     * @see       ICFont#getLeading
     */
    public int getLeadingZoomed() {

        revalidate();
        if(fontMetricsZoomed != null) return fontMetricsZoomed.getLeading();
        return 0;

    }

    /**
     * Returns the font height value for the zoomed font.
     *
     * @see       ICFont#getHeight
     */
    public int getHeightZoomed() {

        revalidate();
        if(fontMetricsZoomed != null)
            return fontMetricsZoomed.getHeight() - fontMetricsZoomed.getLeading();
        return 0;

    }

    /**
     * Returns the font height line value for the zoomed font.
     * <p>
     * This height value of a font is the sum of Ascent + Descent + Leading.
     * <p>
     * @see       ICFont#getHeightLine
     */
    public int getHeightLineZoomed() {

        revalidate();
        if(fontMetricsZoomed != null) return fontMetricsZoomed.getHeight();
        return 0;

    }

    /**
     * Returns the width of the specified string in the zoomed font.
     * <p>
      * @see       ICFont#stringWidth
     */
    public int stringWidthZoomed(String str) {

        revalidate();
        if(fontMetricsZoomed != null) return fontMetricsZoomed.stringWidth(str);
        return 0;

    }

    /**
     * Returns the string size in the zoomed font.
     *
     * @see       ICFont#stringSize
     */
    public Size stringSizeZoomed(String str) {

        revalidate();
        if(fontMetricsZoomed != null) return new Size(fontMetricsZoomed.stringWidth(str), fontMetricsZoomed.getHeight());
        return new Size();

    }

    /**
     * Tells the font to discard all variables that need to be recalculated.
     *
     *
     */
    public void invalidate() {

        // discard cached java.awt.Font and java.awt.FontMetrics instances
        awtFont = null;
        awtFontZoomed = null;
        fontMetrics = null;
        fontMetricsZoomed = null;

        if(label != null) label.invalidate();

    }

    /**
     * Tells the font to recalculate unavailable variables.
     *
     */
    public void revalidate() {

        // awtFont acts as the validity flag for all four cached fields, so invalidate must clear
        // it together with the others.
        if(awtFont != null) return;

        boolean bold = (weight >= BOLD);
        if (bold && italic) {
            // Fractional sizes are truncated, e.g. 8 pt at 96 dpi gives 10.67 and so size 10.
            awtFont = new Font(family, Font.BOLD | Font.ITALIC, (int) getSizeInternal());
            awtFontZoomed = new Font(family, Font.BOLD | Font.ITALIC, (int) getSizeZoomedInternal());
        } else if (bold) {
            awtFont = new Font(family, Font.BOLD, (int) getSizeInternal());
            awtFontZoomed = new Font(family, Font.BOLD, (int) getSizeZoomedInternal());
        } else if (italic) {
            awtFont = new Font(family, Font.ITALIC, (int) getSizeInternal());
            awtFontZoomed = new Font(family, Font.ITALIC, (int) getSizeZoomedInternal());
        } else {
            awtFont = new Font(family, Font.PLAIN, (int) getSizeInternal());
            awtFontZoomed = new Font(family, Font.PLAIN, (int) getSizeZoomedInternal());
        }

        fontMetrics = getFontMetrics(awtFont);
        fontMetricsZoomed = getFontMetrics(awtFontZoomed);

    }

    /**
     * Returns null for a null font, on JDK 1 or 2 without a component, or on any exception.
     */
    protected FontMetrics getFontMetrics(Font font) {

        if (font == null)
            return null;

        // on JDK versions 1 and 2 the metrics come from the associated component
        try  {

            switch (ICSystemEnvironment.getJDKVersion()) {

                case 1:
                case 2:
                    if(component != null)
                        return component.getFontMetrics(font);
                    else {
                        return null;
                    }
                default:
                    return Toolkit.getDefaultToolkit().getFontMetrics(font);

            }
        }
        catch(Exception e) {
            return null;
        }

    }


    public java.awt.Font getAWTFont() {

        revalidate();
        return awtFont;

    }

    /**
     * Sets the font to the font specified in the argument.
     *
     */
    public void set(ICFont font) {

        // Copies the component reference but keeps this instance's own stroke, copying the
        // stroke's values into it.
        component = font.component;
        devResolution = font.devResolution;
        zoom = font.zoom;
        size = font.size;
        weight = font.weight;
        italic = font.italic;
        strikethrough = font.strikethrough;
        underline = font.underline;
        family = font.family;
        stroke.set(font.stroke);

        // discard java.awt.Font instance
        invalidate();

    }

    /**
     * Returns the font size converted from points to the device resolution.
     *
     */
    protected float getSizeInternal() {

        // Converts points to device pixels, e.g. 12 pt from 72 to 96 dpi gives 16.
        return ICGfxEnvironment.devToDev(awtFontResolution, devResolution, size);

    }

    /**
     * Returns the zoomed font size converted from points to the device resolution.
     *
     */
    protected float getSizeZoomedInternal() {

        return (float) ICGfxEnvironment.devToDev(awtFontResolution, devResolution, size * zoom);

    }

    /**
     * Draws a String onto the passed in ICGraphics using the zoomed font.
     */
    void drawString(ICGraphics g, String str, int x, int y) {

        // revalidates from parameters (if not already up to date)
        this.revalidate();

        g.awtGfx.setColor(stroke.getColorInstance());
        g.awtGfx.setFont(awtFontZoomed);
        g.awtGfx.drawString(str, x, y);

        // underline or strikethrough
        int stringLength = stringWidthZoomed(str);
        int lineThickness;
        if(underline) {
            // Thickness follows the unzoomed point size, e.g. 12 pt gives 2 (11.5 pt would round
            // to 2 as well), regardless of zoom.
            lineThickness = (int) Math.round(size / 8.0);
            ICStroke.paintLineWeighted(g.awtGfx, x, y + 1, x + stringLength, y + 1, lineThickness);
        }
        if(strikethrough) {
            int ascent = getAscentZoomed();
            // Lifts the strike line by about 0.4 of the ascent, e.g. an ascent of 20 gives 10 - 2
            // = 8 above the baseline.
            ascent = Math.max(0, ascent/2 - ascent/10);
            lineThickness = (int) Math.round(size / 8.0);
            ICStroke.paintLineWeighted(g.awtGfx, x, y - ascent, x + stringLength, y - ascent, lineThickness);
        }

    }

    /**
     * Draws a String onto the passed in Graphics using the zoomed font.
     */
    void drawString(Graphics g, String str, int x, int y) {

        // revalidates from parameters (if not already up to date)
        this.revalidate();

        g.setFont(awtFontZoomed);
        g.drawString(str, x, y);

        // underline or strikethrough
        int stringLength = stringWidthZoomed(str);
        int lineThickness;
        if(underline) {
            lineThickness = (int) Math.round(size / 8.0);
            ICStroke.paintLineWeighted(g, x, y + 1, x + stringLength, y + 1, lineThickness);
        }
        if(strikethrough) {
            int ascent = getAscentZoomed();
            ascent = Math.max(0, ascent/2 - ascent/10);
            lineThickness = (int) Math.round(size / 8.0);
            ICStroke.paintLineWeighted(g, x, y - ascent, x + stringLength, y - ascent, lineThickness);
        }

    }

    /**
     * Zoom, resolution and component are not part of the undo state. restoreUndo must read in
     * exactly this order.
     */
    public void storeUndo(ObjectOutputStream s)
        throws IOException {

        s.writeInt(weight);
        s.writeInt(size);
        s.writeBoolean(italic);
        s.writeBoolean(underline);
        s.writeBoolean(strikethrough);
        s.writeObject(family);
        stroke.storeUndo(s);

    }

    public void restoreUndo(ObjectInputStream s)
        throws ClassNotFoundException, IOException {

        weight = s.readInt();
        size = s.readInt();
        italic = s.readBoolean();
        underline = s.readBoolean();
        strikethrough = s.readBoolean();
        family = (String) s.readObject();
        // discard java.awt.Font instance
        invalidate();
        stroke.restoreUndo(s);

    }


    /**
     * Returns the names of the fonts available from the default toolkit.
     *
     * @return an array with the font names ready to be displayed
     */
    public static String[] getFontNames() {

        return Toolkit.getDefaultToolkit().getFontList();

    }

    /**
     * Returns simple array of of strings with the corresponding style
     * @return an array with the localized style names ready to be displayed
     */
    public static String[] getFontStyles() {

        String[] str = {awtFontLabels.getString("Std"), awtFontLabels.getString("Ita"),
                        awtFontLabels.getString("Bld"), awtFontLabels.getString("ItaBld")};
        return str;

    }

    /**
     * Returns simple array of of strings with font sizes in ps (postscript point).
     * <p>
     *
     * @return an array with the font sizes ready to be displayed
     */
    public static String[] getFontSizes() {

        String[] str = {"8", "9", "10", "11", "12", "14", "16", "18", "20", "22", "24", "26", "28",
                        "36", "48", "72"};
        return str;

    }


}
