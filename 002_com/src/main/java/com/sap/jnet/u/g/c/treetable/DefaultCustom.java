package com.sap.jnet.u.g.c.treetable;

import com.sap.jnet.u.g.UG;

import java.awt.Color;
import java.awt.Font;

import javax.swing.Icon;

/**
 * Default implementation of ICustom.
 */
public class DefaultCustom implements ICustom {

    /**
     * Null colours and font mean this custom sets no value for them.
     */
    private Color foreground;
    private Color background;
    private Font font;
    private int alignment;
    private Icon icon;
    /**
     * -1 means no maximum text length is set.
     */
    private int maxlen_ = -1;
    private String toolTipText_ = null;
    /**
     * -1 means no custom gap, and the cell handler then falls back to its default gap.
     */
    private int iconTextGap_ = -1;

    /**
     * Creates an undefined custom.
     */
    public DefaultCustom() {
        super();
        // -4711 marks the alignment as not set, apart from any SwingConstants value.
        this.alignment = -4711; // undefined
    }

    /**
     * Creates a custom.
     *
     * @param foreground the foreground color defined by this custom, may be null
     * @param background the background color defined by this custom, may be null
     * @param font the font defined by this custom, may be null
     */
    public DefaultCustom(final Color foreground,
                         final Color background,
                         final Font font) {
        // Chaining to this() keeps the undefined alignment marker unless a later constructor sets
        // it.
        this();
        this.foreground = foreground;
        this.background = background;
        this.font = font;
    }

    /**
     * Creates a custom with an icon.
     *
     * @param foreground the foreground color defined by this custom, may be null
     * @param background the background color defined by this custom, may be null
     * @param font the font defined by this custom, may be null
     * @param alignment the alignment
     * @param icon the icon
     */
    public DefaultCustom(final Color foreground,
                         final Color background,
                         final Font font,
                         final int alignment,
                         final Icon icon) {
        this(foreground, background, font);
        this.alignment = alignment;
        this.icon = icon;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        // Only the colours are listed; font, alignment, icon and the other settings are left out.
        sb.append("DefaultCustom@").append(Integer.toHexString(hashCode()));
        sb.append("(fg=").append(UG.toString(this.foreground));
        sb.append(",bg=").append(UG.toString(this.background));
        sb.append(")");
        return sb.toString();
    }

    /**
     * Implements ICustom
     */
    public Color getForeground() {
        return foreground;
    }

    /**
     * Implements ICustom
     */
    public void setForeground(final Color foreground) {
        this.foreground = foreground;
    }

    /**
     * Implements ICustom
     */
    public Color getBackground() {
        return background;
    }

    /**
     * Implements ICustom
     */
    public void setBackground(final Color background) {
        this.background = background;
    }

    /**
     * Implements ICustom
     */
    public Font getFont() {
        return font;
    }

    /**
     * Implements ICustom
     */
    public void setFont(final Font font) {
        this.font = font;
    }

    public void setMaximumTextLength(int value) {
        this.maxlen_ = value;
    }
    
    public void setToolTipText(String value) {
        this.toolTipText_ = value;
    }
    
    public void setIconTextGap(int value) {
        this.iconTextGap_ = value;
    }
    
    /**
     * Implements ICustom
     */
    public int getAlignment() {
        return alignment;
    }

    /**
     * Implements ICustom
     */
    public void setAlignment(final int alignment) {
        this.alignment = alignment;
    }

    /**
     * Implements ICustom
     */
    public Icon getIcon() {
        return icon;
    }

    /**
     * Implements ICustom
     */
    public void setIcon(final Icon icon) {
        this.icon = icon;
    }

    /**
     * Implements ICustom
     */
    public int getMaximumTextLength() {
        return maxlen_;
    }
    
    /**
     * Implements ICustom
     */
    public String getToolTipText() {
        return toolTipText_;
    }
    
    /**
     * Implements ICustom
     */
    public int getIconTextGap() {
        return iconTextGap_;
    }

}
