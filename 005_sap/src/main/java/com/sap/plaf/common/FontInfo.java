package com.sap.plaf.common;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.font.FontRenderContext;
import java.io.InputStream;
import java.net.URL;

import javax.swing.JComponent;
import javax.swing.UIManager;

/**
 * The fonts of the look and feel, addressed by index or by their UIManager key:
 * 0 proportional font, 1 fixed font, 2 label font, 3 general font, 4-6 the
 * reduced (UR) proportional, fixed and label fonts, 7 control font, 8 control
 * font of constant size, 9 bold general font, 10 large general font.
 */
public class FontInfo {

    /** the icon font, as resource path relative to this class */
    public static final String mFontFileName = "/com/sap/platin/r3/fonts/SAP-icons.ttf";

    /**
     * The order defines the indexes. getFontName, getDefaultFontSize and getFont test 1, 5, 9 and
     * 10 directly, so reordering breaks them.
     */
    private static final String[] mFontKeys = {
        "propFont", "fixedFont", "labelFont", "genFont",
        "urPropFont", "urFixedFont", "urLabelFont",
        "controlFont", "controlFontConstSize", "genFontBold", "genFont2" };

    private static final int DEFAULT_SIZE = 12;

    private static Font mSAPIconFont;

    /**
     * @return the UIManager key of the font with the index
     */
    public static String getFontString(int index) {
        // An index outside 0..10 throws ArrayIndexOutOfBoundsException.
        return mFontKeys[index];
    }

    /**
     * @return the font family used by default for the font with the index
     */
    public static String getFontName(int index) {
        switch (index) {
        case 1:
        case 5:
            return Font.MONOSPACED;
        default:
            return Font.DIALOG;
        }
    }

    /**
     * @return the default size of the font with the index
     */
    public static int getDefaultFontSize(int index) {
        switch (index) {
        case 10:
            return DEFAULT_SIZE + 2;
        default:
            return DEFAULT_SIZE;
        }
    }

    /**
     * @return the default size of the reduced variant of the font with the index
     */
    public static int getDefaultReducedFontSize(int index) {
        // One point less: 11 normally, 13 for index 10.
        return getDefaultFontSize(index) - 1;
    }

    /**
     * @return the reduced variant of the font with the index
     */
    public static Font getDefaultReducedFont(int index) {
        return new Font(getFontName(index), Font.PLAIN, getDefaultReducedFontSize(index));
    }

    /**
     * @return the default general font
     */
    public static Font getDefaultFont() {
        return getFont(3);
    }

    /**
     * @return the current font with the index, the default font if the look and feel has none
     */
    public static Font getFont(int index) {
        Font font = UIManager.getFont(getFontString(index));
        if (font == null) {
            // Only the bold general font falls back to a bold style.
            int style = (index == 9) ? Font.BOLD : Font.PLAIN;
            font = new Font(getFontName(index), style, getDefaultFontSize(index));
        }
        return font;
    }

    /**
     * @return the current font with the UIManager key
     */
    public static Font getFont(String key) {
        for (int i = 0; i < mFontKeys.length; i++) {
            if (mFontKeys[i].equals(key)) {
                return getFont(i);
            }
        }
        // Keys not in the table get no default and may return null.
        return UIManager.getFont(key);
    }

    /**
     * @return the icon font, the default font if the icon font is not available
     */
    public static synchronized Font getSAPIconFont() {
        // A failed load is not cached, so each call reads the resource again and prints the error
        // again.
        if (mSAPIconFont == null) {
            URL url = FontInfo.class.getResource(mFontFileName);
            if (url != null) {
                try (InputStream in = url.openStream()) {
                    // createFont yields a font of size 1, so it is derived to the default size.
                    mSAPIconFont = Font.createFont(Font.TRUETYPE_FONT, in).deriveFont((float) DEFAULT_SIZE);
                } catch (Exception e) {
                    System.err.println("FontInfo.getSAPIconFont: can not load " + mFontFileName + ": " + e);
                }
            }
            if (mSAPIconFont == null) {
                return getDefaultFont();
            }
        }
        return mSAPIconFont;
    }

    private static FontMetrics getFontMetrics(int index) {
        // A throwaway component gives font metrics without needing a shown component.
        return new JComponent() {}.getFontMetrics(getFont(index));
    }

    /**
     * @return the cell of the font with the index: the average width of a digit and the line height
     */
    public static Dimension getFontDimension(int index) {
        FontMetrics fm = getFontMetrics(index);
        // Rounds up. Example: ten digits 67 pixels wide give (67 + 9) / 10 = 7.
        int width = (fm.stringWidth("0123456789") + 9) / 10;
        return new Dimension(width, fm.getHeight());
    }

    /**
     * @return the height of a small x in the font with the index
     */
    public static int getEXHeight(int index) {
        Font font = getFont(index);
        // A null transform means identity; antialiasing and fractional metrics are on.
        FontRenderContext frc = new FontRenderContext(null, true, true);
        // Visual bounds of the glyph, rounded up to whole pixels.
        return (int) Math.ceil(font.createGlyphVector(frc, "x").getVisualBounds().getHeight());
    }

    /**
     * @return the width of a capital M in the font with the index
     */
    public static int getEMWidth(int index) {
        return getFontMetrics(index).charWidth('M');
    }

    /**
     * @return the length unit of the font with the index, its size
     */
    public static int getLength(int index) {
        return getFont(index).getSize();
    }
}
