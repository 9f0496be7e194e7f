package com.sap.components.controls.html;

import com.sap.plaf.common.FontInfo;
import com.sap.plaf.synth.signature.SigHueShiftUtil;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.UIManager;

/**
 * Shared static color table for the HTML viewer, filled by updateColors and read by index through
 * the crf constants.
 */
public class SapBrowserStyles {
    // array of indices for colors
    public static final byte crfForeground = 0;
    public static final byte crfBackground = 1;
    public static final byte crfLinkForeground = 2;
    public static final byte crfSelectionForeground = 3;
    public static final byte crfSelectionBackground = 4;
    public static final byte crfFocusForeground = 5;
    public static final byte crfLinkHoverBg = 6;
    public static final byte crfError = 7;

    /**
     * Slots stay null until updateColors runs, and any key missing from UIManager also leaves its
     * slot null.
     */
    private static Color[] mColorArray = new Color[8];
    /**
     * Get all defined colors defined in the standard UIManager plus special colors for HTMLViewer from
     * lookAndFeel.
     *
     * @param comp See parameter comp in SigHueShiftUtil.getHueColor
     */
    public static void updateColors(JComponent comp) {
        mColorArray[0] = getColor("TextField.foreground");
        mColorArray[1] = getColor("userAreaBackground");
        mColorArray[2] = getColor("HTML.linkColor");
        mColorArray[3] = getColor("TextPane.selectionForeground");
        mColorArray[4] = getColor("TextPane.selectionBackground");
        // Slot 5 is left for last because it depends on the final, hue-shifted background.
        mColorArray[6] = getColor("Button.backgroundColorHover");
        mColorArray[7] = getColor("gridColorNegativeBorder");
        // Falls back to a second error color key when the look and feel does not define the first.
        if (mColorArray[7] == null) {
            mColorArray[7] = getColor("gridColorNegativeIntensifiedBg");
        }

        if ("Signature Design".equals(UIManager.get("lookAndFeel"))) {
            mColorArray[1] = SigHueShiftUtil.getHueColor(mColorArray[1], comp);
            mColorArray[0] = SigHueShiftUtil.getHueColor(mColorArray[0], comp);
        }

        // Focus foreground contrasts with the background: black on bright, white on dark. This
        // throws if the background is null.
        mColorArray[5] = isBrightColor(mColorArray[1]) ? Color.black : Color.white;

    }

    /**
     * Builds the default user CSS, adding the SAP icon font faces when requested.
     *
     * @return CSS string
     */
    static String createDefaultUserCSS(boolean injectFonts) {
        // The returned font is discarded; only the call's side effects, if any, are kept.
        FontInfo.getFont("propFont");
        String fontSetup = "";

        if (injectFonts) {
            fontSetup = "@font-face {font-family: SAPGUI-Belize-Icons; src: url(sapfont:SAPGUI-Belize-Icons.ttf) format(truetype);}"
                    + "@font-face {font-family: SAP-icons.ttf; src: url(sapfont:SAP-icons.ttf) format(truetype);}";
        }

        return fontSetup;
    }

    /**
     * Returns an HTML tagged error message shown in the error color
     *
     * @param errorMsg Input text
     * @return Error message for error template, HTMLViewer etc.
     */
    public static String getErrorMsgHTML(String errorMsg) {
        String msgHTML = String.format(
                 "<html><body style='color:%s'><span >"
                 + "<b>%s</b></span></body></html>", getCSSColor(crfError), errorMsg);

        return msgHTML;
    }

    public static boolean isDarkTheme() {
        Object value = UIManager.getLookAndFeel().getName();
        return "Quartz High Contrast Black".equals(value) ||
               "Evening Horizon".equals(value) ||
               "Quartz Dark".equals(value);
   }


    /**
     * Gets a color from the array mColorArray filled in updateColors.
     * @param colorKey The internal index number used by this class
     * @return The color corresponding to the key
     */
    public static Color getColor(int colorKey) {
        // colorKey must be 0 to 7; a slot that is not yet filled returns null.
        return mColorArray[colorKey];
    }


    /**
     * Returns a copy of the requested color.
     * @param colorKey The UIManager key (a string) used by the lookAndFeel
     * @return The color corresponding to the key
     */
    private static Color getColor(String colorKey)
    {
        Color color = UIManager.getColor(colorKey);
        if(color != null){
            // Copies through the RGB value, so the returned color is a plain Color and not the
            // UIResource instance.
            return new Color(color.getRGB());
        }
        // if the code comes here CSS may have missing colors
        return color;
    }

    /**
     * Tells whether the perceived brightness of the color is at least middle gray.
     */
    public static boolean isBrightColor(Color color) {
        // Weighted luma, 0 to 255. For example, pure green is 587*255/1000 = 149, which is bright;
        // pure red gives 76, which is dark.
        return (color.getRed() * 299 + color.getGreen() * 587 + color.getBlue() * 114) / 1000 >= 128; // 128 = middle of gray sep.
    }

    /**
     * Returns the color at the given index as CSS hex string, or "unset" if there is none.
     *
     * @param i index of mColorArray
     * @return CSS color value
     */
    static String getCSSColor(int i) {
        Color c = getColor(i);
        // A null color becomes the CSS keyword unset, so the style still parses.
        return c != null ? String.format("#%02x%02x%02x", c.getRed(), c.getGreen(), c.getBlue()) : "unset";
    }

}
