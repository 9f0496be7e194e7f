package com.sap.plaf.synth;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JViewport;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.UIResource;
import javax.swing.text.JTextComponent;

/**
 * The style properties (colors, font, insets, painter, further values) of a region. A style is
 * shared by the components of a region, so every lookup takes the context, which carries the
 * component and its state.
 */
public abstract class SynthStyle
{
    /**
     * One instance serves every style and every context; getGraphicsUtils hands it out unless a
     * subclass overrides it.
     */
    private static SynthGraphicsUtils SYNTH_GRAPHICS = new SynthGraphicsUtils();

    /**
     * Returns the graphics utilities that lay out and paint text and icons for the region.
     */
    public SynthGraphicsUtils getGraphicsUtils(SynthContext context)
    {
        return SYNTH_GRAPHICS;
    }

    /**
     * Returns the color of the given type for the component's state. The component's own
     * foreground and background win over the style, unless they are UIResources and thus set by
     * the look and feel; a disabled component asks its disabled state first.
     */
    public Color getColor(SynthContext context, ColorType type)
    {
        JComponent c = context.getComponent();
        Region id = context.getRegion();
        // Only a DISABLED bit in the state picks this branch; any other mix, such as
        // ENABLED|FOCUSED, goes to the enabled branch below.
        if ((context.getComponentState() & SynthConstants.DISABLED) != 0) {
            // The component's own colors stand for its enabled state only.
            if ((c instanceof JTextComponent) && !id.isSubregion()) {
                JTextComponent tc = (JTextComponent) c;
                if (type == ColorType.TEXT_FOREGROUND) {
                    Color disabledColor = tc.getDisabledTextColor();
                    // A UIResource disabled color came from the look and feel, so the style's
                    // color for the disabled state wins over it.
                    if (disabledColor != null && !(disabledColor instanceof UIResource)) {
                        return disabledColor;
                    }
                }
            }
        }
        else if (!id.isSubregion()) {
            if (type == ColorType.BACKGROUND) {
                Color color = c.getBackground();
                if (color != null && !(color instanceof UIResource)) {
                    return color;
                }
            }
            else if (type == ColorType.FOREGROUND || type == ColorType.TEXT_FOREGROUND) {
                Color color = c.getForeground();
                if (color != null && !(color instanceof UIResource)) {
                    return color;
                }
            }
        }
        // May return null when the style defines no color of this type.
        return getColorForState(context, type);
    }

    /**
     * Returns the style's color of the given type for the context's state, or null.
     */
    protected abstract Color getColorForState(SynthContext context, ColorType type);

    /**
     * Returns the font for the region: the component's own font unless the look and feel set it,
     * else the style's font for the state.
     */
    public Font getFont(SynthContext context)
    {
        JComponent c = context.getComponent();
        // Only the plain ENABLED state returns the component's font even when it is a UIResource.
        // With any further bit, such as ENABLED|MOUSE_OVER, a look-and-feel font gives way to the
        // style's font for that state.
        if (context.getComponentState() == SynthConstants.ENABLED && c.getFont() != null) {
            return c.getFont();
        }
        Font cFont = c.getFont();
        if (cFont != null && !(cFont instanceof UIResource)) {
            return cFont;
        }
        return getFontForState(context);
    }

    /**
     * Returns the style's font for the context's state, or null.
     */
    protected abstract Font getFontForState(SynthContext context);

    /**
     * Returns the insets of the region, stored into <code>insets</code> when it is not null.
     */
    public Insets getInsets(SynthContext context, Insets insets)
    {
        // Passing null gets a fresh object. A passed object is reused and overwritten.
        if (insets == null) {
            insets = new Insets(0, 0, 0, 0);
        }
        // The default zeroes every side, whatever the caller's insets held.
        insets.top = insets.bottom = insets.left = insets.right = 0;
        return insets;
    }

    /**
     * Returns the painter of the region, or null.
     */
    public SynthPainter getPainter(SynthContext context)
    {
        return null;
    }

    /**
     * Whether the region paints all of its pixels.
     */
    public boolean isOpaque(SynthContext context)
    {
        return true;
    }

    /**
     * Returns a further value of the style; the default looks the key up in the UIManager.
     */
    public Object get(SynthContext context, Object key)
    {
        // The default ignores the context, so every region and state sees the same value for a
        // key.
        return UIManager.get(key);
    }

    /**
     * Sets the colors, font, opacity and border (none for a viewport) of the component from this
     * style, replacing only what the look and feel set before.
     */
    void installDefaults(SynthContext context, SynthUI ui)
    {
        // Subregions share the parent's component, and installing for them would overwrite the
        // parent's font, colors and border.
        if (!context.isSubregion()) {
            JComponent c = context.getComponent();
            Font font = c.getFont();
            if (font == null || (font instanceof UIResource)) {
                Font styleFont = getFontForState(context);
                if (styleFont != null) {
                    // The value is wrapped as a UIResource so a later install still sees it as set
                    // by the look and feel and may replace it. A plain font would count as the
                    // application's own and stay for good.
                    c.setFont(styleFont instanceof UIResource ? styleFont : new FontUIResource(styleFont));
                }
            }
            Color background = c.getBackground();
            if (background == null || (background instanceof UIResource)) {
                Color styleBackground = getColorForState(context, ColorType.BACKGROUND);
                if (styleBackground != null) {
                    c.setBackground(styleBackground instanceof UIResource
                        ? styleBackground : new ColorUIResource(styleBackground));
                }
            }
            Color foreground = c.getForeground();
            if (foreground == null || (foreground instanceof UIResource)) {
                // The foreground is taken from TEXT_FOREGROUND, not FOREGROUND.
                Color styleForeground = getColorForState(context, ColorType.TEXT_FOREGROUND);
                if (styleForeground != null) {
                    c.setForeground(styleForeground instanceof UIResource
                        ? styleForeground : new ColorUIResource(styleForeground));
                }
            }
            // installProperty leaves "opaque" untouched once the application has set it
            // explicitly.
            LookAndFeel.installProperty(c, "opaque", Boolean.valueOf(isOpaque(context)));
            // A JViewport refuses any border, so it gets none.
            if (!(c instanceof JViewport) && (c.getBorder() == null || (c.getBorder() instanceof UIResource))) {
                // A border the application set itself, one that is not a UIResource, is kept. The
                // new border's insets are a fresh object from getInsets.
                c.setBorder(new SynthBorder(ui, getInsets(context, null)));
            }
        }
    }

    /**
     * Sets the style's font on the component unless the component has a font of its own.
     */
    public void installFont(SynthContext context)
    {
        // Unlike installDefaults, this does not skip subregions.
        JComponent c = context.getComponent();
        Font font = c.getFont();
        if (font == null || (font instanceof UIResource)) {
            Font styleFont = getFontForState(context);
            if (styleFont != null) {
                c.setFont(styleFont instanceof UIResource ? styleFont : new FontUIResource(styleFont));
            }
        }
    }

    /**
     * Removes what installDefaults set on the component.
     */
    public void uninstallDefaults(SynthContext context)
    {
        if (!context.isSubregion()) {
            JComponent c = context.getComponent();
            // Only the border is removed. The font, colors and opacity installDefaults set stay,
            // and so does a border that is not a UIResource.
            if (c.getBorder() instanceof UIResource) {
                c.setBorder(null);
            }
        }
    }

    /**
     * Convenience: the value of the key as an int, or <code>defaultValue</code>.
     */
    public int getInt(SynthContext context, Object key, int defaultValue)
    {
        Object value = get(context, key);
        // Any Number is truncated by intValue, so a Double 2.7 gives 2. Values of other types, the
        // String "3" too, give defaultValue.
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        return defaultValue;
    }

    /**
     * Convenience: the value of the key as a boolean, or <code>defaultValue</code>.
     */
    public boolean getBoolean(SynthContext context, Object key, boolean defaultValue)
    {
        Object value = get(context, key);
        // Only a Boolean counts; the String "true" gives defaultValue.
        if (value instanceof Boolean) {
            return ((Boolean) value).booleanValue();
        }
        return defaultValue;
    }

    /**
     * Convenience: the value of the key as an icon, or null.
     */
    public Icon getIcon(SynthContext context, Object key)
    {
        Object value = get(context, key);
        if (value instanceof Icon) {
            return (Icon) value;
        }
        return null;
    }
}
