/*
 * Draws an icon as one or more glyphs of an icon font, stacked at one position, each glyph's
 * character and color taken from an IconDescriptor. Sizing must happen before painting:
 * setIconSizeByFontSize derives the font from a component font size and measures the widest glyph,
 * while setIconSizeByMetric fixes toolbar sizes or grows extra-wide icons toward a target height.
 * Both store the width and height that paintIcon uses as its clip. paintIcon turns the host
 * component's state into bit flags via getState and picks each glyph's color from them, the
 * look-and-feel name and client properties.
 */
package com.sap.plaf.common;

import com.sap.platin.base.util.IconDescriptor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.geom.Rectangle2D;
import java.util.HashMap;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.UIManager;

public class FontIcon implements Icon, FontIconI {

    private Font mFont;
    private IconDescriptor mIconDesc;
    private int mWidth;
    private int mHeight;
    private String mIconKey;
    private String mName;
    /**
     * Built once at class initialization from the s_okay entry of the UIManager IconMap; stays
     * null if no such map is installed when the class loads, and then no toolbar minimum width is
     * applied.
     */
    private static FontIcon mStandardIcon;
    private int mSizeDelta = 3; /* added to the given font size to get the icon font size */

    static {
        Object obj = UIManager.get("IconMap");
        if (obj instanceof HashMap) {
            HashMap<String, IconDescriptor> map = (HashMap<String, IconDescriptor>) obj;
            IconDescriptor icondesc = map.get("s_okay");
            mStandardIcon = new FontIcon(icondesc);
        }
    }

    /**
     * Sizes from the default font size without the toolbar minimum, so a default size of 12 gives
     * a 15-point icon font.
     */
    public FontIcon(IconDescriptor icondesc) {
        mIconDesc = icondesc;
        setFont(FontInfo.getSAPIconFont());
        setIconSizeByFontSize(FontInfo.getDefaultFont().getSize(), false);
    }

    /**
     * Leaves font, descriptor and size unset; setName supplies them when an IconMap is present.
     */
    public FontIcon() {
    }

    public String getIconKey() {
        return mIconKey;
    }

    /**
     * When the UIManager holds an IconMap, the descriptor is replaced by the map's entry for this
     * name and the size re-measured; a name missing from the map yields a null descriptor, which
     * keeps the previous width and height.
     */
    public void setName(String name) {
        mName = name;
        Object obj = UIManager.get("IconMap");
        if (obj instanceof HashMap) {
            HashMap<String, IconDescriptor> map = (HashMap<String, IconDescriptor>) obj;
            setIconDesc(map.get(mName));
            setIconSizeByFontSize(FontInfo.getDefaultFont().getSize(), false);
        }
    }

    public void setIconDesc(IconDescriptor icondesc) {
        mIconDesc = icondesc;
    }

    public IconDescriptor getIconDesc() {
        return mIconDesc;
    }

    /**
     * The icon font is mSizeDelta points larger than the requested size, e.g. 12 becomes 15;
     * adjust is passed on to apply the standard icon's width as a minimum.
     */
    public void setIconSizeByFontSize(int fontSize, boolean adjust) {
        Font font = FontInfo.getSAPIconFont();
        mFont = font.deriveFont(fontSize + (float) mSizeDelta);
        updateIconDimension(adjust);
    }

    /**
     * Resets width and height to zero, then measures. Toolbar children get a fixed 19-point font
     * (application toolbar) or 20-point font; other icons keep their size, and extra-wide ones may
     * grow from it toward dim.height. The final width is the widest glyph plus one.
     */
    public void setIconSizeByMetric(JComponent comp, Dimension dim) {
        Font testFont = mFont;
        int testHeight = 0;
        int testWidth = 0;
        int minWidth = 0;
        setHeight(testHeight);
        setWidth(testWidth);
        Object flavour = comp.getClientProperty("flavour");
        FontMetrics fm;

        if ("SAPToolBarChild".equals(flavour) || "SAPAppToolBarChild".equals(flavour) || "SAPTopToolBar2Child".equals(flavour)) {

            if ("SAPAppToolBarChild".equals(flavour)) {
                setFont(mFont.deriveFont(19.0F));
            } else {
                setFont(mFont.deriveFont(20.0F));
            }
            fm = Toolkit.getDefaultToolkit().getFontMetrics(mFont);
            for (int j = 0; j < getIconDesc().getUniCharArray().length; j++) {
                int curerentW = fm.charWidth(getIconDesc().getUniCharArray()[j]);
                testWidth = curerentW > testWidth ? curerentW : testWidth;
            }
        } else {

            // Re-derives the font at its integer point size before measuring the glyph widths.
            setFont(mFont.deriveFont((float) mFont.getSize()));
            fm = Toolkit.getDefaultToolkit().getFontMetrics(mFont);
            //Make sure not too small
            for (int j = 0; j < getIconDesc().getUniCharArray().length; j++) {
                int curerentW = fm.charWidth(getIconDesc().getUniCharArray()[j]);
                testWidth = curerentW > testWidth ? curerentW : testWidth;
            }
            // Growth runs only if the current line height fits dim.height; each pass adds one
            // point, accepts a font whose height stays within dim.height + 1 and widens testWidth,
            // and stops at the first larger one. For height 20 and successive heights 19, 21, 22,
            // the 21-high font is kept.
            if (getIconDesc().getStyleRun() == IconDescriptor.Style.ExtraWide) {
                testFont = mFont;
                fm = Toolkit.getDefaultToolkit().getFontMetrics(testFont);
                testHeight = fm.getHeight();
                while (testHeight <= dim.height) {
                    testFont = mFont.deriveFont(mFont.getSize() + (float) 1.0);
                    fm = Toolkit.getDefaultToolkit().getFontMetrics(testFont);
                    //Stop once the font gets too large
                    if (fm.getHeight() > dim.height + 1) {
                        break;
                    }

                    for (int j = 0; j < getIconDesc().getUniCharArray().length; j++) {
                        int curerentW = fm.charWidth(getIconDesc().getUniCharArray()[j]);
                        testWidth = curerentW > testWidth ? curerentW : testWidth;
                    }
                    setFont(testFont);
                }
            }
        }

        testWidth++; //add one for small margin
        // Height comes from whichever metrics were computed last in the branches above.
        testHeight = fm.getHeight();

        setHeight(testHeight);
        setWidth(testWidth);
    }

    private void setFont(Font font) {
        mFont = font;
    }

    public Font getFont() {
        return mFont;
    }

    private void updateIconDimension(boolean adjust) {
        FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(mFont);
        int testWidth = 0;
        int minWidth = 0;
        int defaultFontSize = FontInfo.getDefaultFont().getSize();
        // The standard icon is first brought back to the default size if its font differs from
        // default plus mSizeDelta, so every toolbar icon compares against the same reference
        // width.
        if (mStandardIcon != null && this != mStandardIcon && adjust) {
            if (mStandardIcon.getFont().getSize() - mSizeDelta != defaultFontSize) {
                mStandardIcon.setIconSizeByFontSize(defaultFontSize, false);
            }
            minWidth = mStandardIcon.getIconWidth();
        }
        // Without adjust the minimum is just this one-pixel margin.
        minWidth++; //add one for small margin
        // Example: glyph widths 14 and 16 give 17, and a standard width of 18 lifts the minimum to
        // 19, so the width becomes 19. Without a descriptor nothing is measured and the old size
        // stays.
        if (getIconDesc() != null) {
            //Make sure not too small
            for (int j = 0; j < getIconDesc().getUniCharArray().length; j++) {
                int curerentW = fm.charWidth(getIconDesc().getUniCharArray()[j]);
                testWidth = curerentW > testWidth ? curerentW : testWidth;
            }
            testWidth++; //add one for small margin
            setHeight(fm.getHeight());
            setWidth(testWidth > minWidth ? testWidth : minWidth);
        }
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
        // The copy is translated to the icon origin and clipped to the icon bounds, so glyphs
        // drawn at local coordinates cannot spill outside.
        Graphics2D g2 = (Graphics2D) g.create(x, y, getIconWidth(), getIconHeight());
        g2.setFont(mFont);
        RenderingHints orighints = g2.getRenderingHints();
        //Fix for gasp
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_GASP);
        if (getIconDesc() != null) {
            int state = getState(c);
            boolean isHighCont = "High Contrast".equals(UIManager.getLookAndFeel().getName());
            boolean isBelize = "Belize".equals(UIManager.getLookAndFeel().getName());

            // Each character is a layer drawn at the same position in its own color, so later
            // layers paint over earlier ones.
            for (int i = 0; i < getIconDesc().getUniCharArray().length; i++) {
                Color descColor = getIconDesc().getColors()[i];
                // Under Belize the descriptor blue (52, 97, 135) acts as a placeholder replaced by
                // a flavour-specific color; any other descriptor color is kept.
                boolean useDescColor = !(descColor.equals(new Color(52, 97, 135, 255)));
                /*
                 * Custom icon/text color depending on state
                 */
                if (isBelize) {
                    /*
                     * Enabled
                     */
                    if ((state & 1) == 1) {
                        if (c instanceof JComponent) {
                            if ("buttonDark".equals(((JComponent) c).getClientProperty("flavour"))) {
                                g2.setColor(useDescColor ? descColor : new Color(202, 228, 251, 255));
                            } else if ("buttonTransparentDark".equals(((JComponent) c).getClientProperty("flavour"))) {
                                g2.setColor(useDescColor ? descColor : new Color(202, 228, 251, 255));
                            } else if ("buttonTransparentLight".equals(((JComponent) c).getClientProperty("flavour"))) {
                                g2.setColor(useDescColor ? descColor : new Color(52, 97, 135, 255));
                            } else {
                                g2.setColor(useDescColor ? descColor : new Color(52, 97, 135, 255));
                            }
                        } else {
                            g2.setColor(useDescColor ? descColor : new Color(52, 97, 135, 255));
                        }
                    }
                    /*
                     * Selected or pressed
                     */
                    if ((state & 4) == 4) {
                        // This branch comes after the enabled one, so a pressed button, whose
                        // state holds both bits, ends with the pressed color.
                        if (c instanceof JComponent) {
                            if ("buttonDark".equals(((JComponent) c).getClientProperty("flavour"))) {
                                g2.setColor(useDescColor ? descColor : new Color(47, 60, 72, 255));
                            } else if ("buttonTransparentDark".equals(((JComponent) c).getClientProperty("flavour"))) {
                                g2.setColor(useDescColor ? descColor : new Color(255, 255, 255, 255));
                            } else if ("buttonTransparentLight".equals(((JComponent) c).getClientProperty("flavour"))) {
                                g2.setColor(useDescColor ? descColor : new Color(255, 255, 255, 255));
                            } else if (c instanceof JTabbedPane) {
                                g2.setColor(useDescColor ? descColor : new Color(52, 97, 135, 255));
                            } else {
                                g2.setColor(useDescColor ? descColor : new Color(255, 255, 255, 255));
                            }
                        } else {
                            g2.setColor(useDescColor ? descColor : new Color(255, 255, 255, 255));
                        }
                    }
                    /*
                     * Disabled
                     */
                    if (((state & 8) == 8) || (c instanceof JComponent && Boolean.TRUE.equals(((JComponent) c).getClientProperty("disabledIcon")))) {
                        // Checked last, so the disabled color overrides the others, and the
                        // disabledIcon client property forces it even for enabled components;
                        // unflavoured components fade descriptor colors to alpha 70 instead of
                        // 127.
                        if (c instanceof JComponent) {
                            if ("buttonDark".equals(((JComponent) c).getClientProperty("flavour"))) {
                                g2.setColor(useDescColor ? new Color(descColor.getRed(), descColor.getGreen(), descColor.getBlue(), 127) : new Color(
                                        202, 228, 251, 127));
                            } else if ("buttonTransparentDark".equals(((JComponent) c).getClientProperty("flavour"))) {
                                g2.setColor(useDescColor ? new Color(descColor.getRed(), descColor.getGreen(), descColor.getBlue(), 127) : new Color(
                                        202, 228, 251, 127));
                            } else if ("buttonTransparentLight".equals(((JComponent) c).getClientProperty("flavour"))) {
                                g2.setColor(useDescColor ? new Color(descColor.getRed(), descColor.getGreen(), descColor.getBlue(), 127) : new Color(
                                        52, 97, 135, 127));
                            } else {
                                g2.setColor(useDescColor ? new Color(descColor.getRed(), descColor.getGreen(), descColor.getBlue(), 70) : new Color(
                                        52, 97, 135, 127));
                            }
                        } else {
                            g2.setColor(useDescColor ? new Color(descColor.getRed(), descColor.getGreen(), descColor.getBlue(), 70) : new Color(52,
                                    97, 135, 127));
                        }
                    }
                } else {
                    /*
                     * Enabled, selected or pressed
                     */
                    if (((state & 1) == 1) || ((state & 4) == 4)) {
                        Color col = getIconDesc().getColors()[i];
                        // In High Contrast, except on list backgrounds, HSB brightness is raised
                        // to at least 0.79 while hue and saturation stay, so black becomes gray
                        // (201, 201, 201).
                        if (isHighCont
                                && !(c instanceof JComponent && Boolean.TRUE.equals(((JComponent) c).getClientProperty("listBackground")))) {
                            float[] hsv = new float[3];
                            float minV_value = 0.79f;
                            Color.RGBtoHSB(col.getRed(), col.getGreen(), col.getBlue(), hsv);
                            hsv[2] = hsv[2] > minV_value ? hsv[2] : minV_value;
                            g2.setColor(new Color(Color.HSBtoRGB(hsv[0], hsv[1], hsv[2])));
                        } else {
                            g2.setColor(col);
                        }
                    }
                    /*
                     * Disabled
                     */
                    if (((state & 8) == 8) || (c instanceof JComponent && Boolean.TRUE.equals(((JComponent) c).getClientProperty("disabledIcon")))) {
                        Color col = getIconDesc().getColors()[i];

                        // White glyphs are not blended: they stay opaque white, or become dark
                        // gray in High Contrast.
                        if (Color.white.equals(col)) {
                            if (isHighCont) {
                                g2.setColor(new Color(88, 88, 88, 255));
                            } else {
                                g2.setColor(new Color(col.getRed(), col.getGreen(), col.getBlue(), 255));
                            }
                        } else { /* Colored icons */
                            /*
                             * Blend the icon color with a fixed background color
                             * using alpha compositing.
                             */
                            Color bg = new Color(250, 250, 250);
                            if (isHighCont) {
                                bg = new Color(88, 88, 88);
                            }

                            // The icon color is composited at alpha 80/255 (40/255 in High
                            // Contrast) over an opaque background, so the result alpha is 1 and
                            // each channel is col*a + bg*(1-a); pure red over (250, 250, 250)
                            // gives about (252, 172, 172).
                            float alpha = 80.0f;
                            if (isHighCont) {
                                alpha = 40.0f;
                            }
                            float colA = alpha / 255.0f;
                            float bgA = bg.getAlpha() / 255.0f;
                            float colR = col.getRed() / 255.0f;
                            float colG = col.getGreen() / 255.0f;
                            float colB = col.getBlue() / 255.0f;
                            float bgR = bg.getRed() / 255.0f;
                            float bgG = bg.getGreen() / 255.0f;
                            float bgB = bg.getBlue() / 255.0f;
                            float resAlpha = 1.0f - ((1.0f - colA) * (1.0f - bgA));
                            float resR = (colR * colA) / resAlpha + (bgR * bgA * (1.0f - colA)) / resAlpha;
                            float resG = (colG * colA) / resAlpha + (bgG * bgA * (1.0f - colA)) / resAlpha;
                            float resB = (colB * colA) / resAlpha + (bgB * bgA * (1.0f - colA)) / resAlpha;
                            g2.setColor(new Color(resR, resG, resB, resAlpha));
                        }
                    }
                }

                // These name-specific overrides run after all state colors and win over them: the
                // first layer of webfont_117 turns orange when pressed or selected, otherwise blue
                // on rollover, and every layer of edit-close is white.
                if ("webfont_117".equals(getIconDesc().getName()) && i == 0 && (state & 4) == 4) {
                    g2.setColor(Color.orange);
                } else if ("webfont_117".equals(getIconDesc().getName()) && i == 0 && (state & 2) == 2) {
                    g2.setColor(new Color(0, 124, 192));
                }
                if ("edit-close".equals(getIconDesc().getName())) {
                    g2.setColor(Color.white);
                }

                Rectangle2D rect = g2.getFontMetrics().getStringBounds(String.valueOf(getIconDesc().getUniCharArray()[i]), g2);
                // The bounds' y is the negative ascent, so drawing at -y + 1 puts the glyph top
                // one pixel below the clip's top edge.
                g2.drawString(String.valueOf(getIconDesc().getUniCharArray()[i]), (int) rect.getX(), (int) -rect.getY() + 1);
            }
            g2.setRenderingHints(orighints);
        }
    }

    public int getIconWidth() {
        return mWidth;
    }

    public int getIconHeight() {
        return mHeight;
    }

    private void setHeight(int height) {
        mHeight = height;
    }

    private void setWidth(int width) {
        mWidth = width;
    }

    public String toString() {
        return getClass().getName() + "[mSapIconName=" + mIconKey + " mColor=" + getIconDesc().getColors() + "]";
    }

    /**
     * adjust is true only when the component's direct parent is a JToolBar, which brings in the
     * standard icon's minimum width.
     */
    public void updateFontIconData(JComponent comp) {
        if (comp != null) {
            Font font = comp.getFont();
            boolean adjust = comp.getParent() != null ? comp.getParent() instanceof JToolBar : false;
            setIconSizeByFontSize(font.getSize(), adjust);
        }
    }

    public void updateFontIconData(JComponent comp, Dimension dim) {
        setIconSizeByMetric(comp, dim);
    }

    /**
     * Buttons combine flags, e.g. an enabled button pressed with the mouse over it yields 4 | 1 |
     * 2 = 7; labels yield 1 or 8, while tabbed panes, other components and non-Swing components
     * yield 1.
     */
    private int getState(Component c) {
        /*
         * ENABLED = 1
         * ROLLOVER =2
         * PRESSED = 4
         * DISABLED = 8
         */
        int state = 1;
        if (c instanceof JComponent) {
            JComponent comp = (JComponent) c;
            Object flavour = comp.getClientProperty("flavour");
            // Toolbar children and components marked fixIconColor never receive the pressed flag,
            // so their icons keep the enabled color when pressed or selected.
            boolean noPressedColor = Boolean.TRUE.equals(comp.getClientProperty("fixIconColor")) 
                    || "SAPToolBarChild".equals(flavour)  
                    || "SAPTopToolBar2Child".equals(flavour)
                    || "SAPAppToolBarChild".equals(flavour);

            if (comp instanceof AbstractButton) {
                ButtonModel model = ((AbstractButton) comp).getModel();

                //Set button pressed state
                if (((model.isRollover() && comp instanceof JMenuItem) || model.isPressed() || model.isSelected()) && !noPressedColor) {
                    // Assigned rather than ORed so the initial enabled bit is dropped; the next
                    // step then adds exactly one of enabled or disabled, and a disabled pressed
                    // button does not carry both.
                    state = 4;
                } 

                //Set enabled or disabled state
                if (model.isEnabled()) {
                    state |= 1;
                } else {
                    state |= 8;
                }

                //Set rollover state
                if (model.isRollover()) {
                    state |= 2;
                } 
            } else if (comp instanceof JLabel) {
                JLabel label = (JLabel) c;
                if (label.isEnabled()) {
                    state = 1;
                } else {
                    state = 8;
                }
            } else if (comp instanceof JTabbedPane) {
                //nothing
            } else {
                state = 1;
            }
        }
        return state;
    }


}
