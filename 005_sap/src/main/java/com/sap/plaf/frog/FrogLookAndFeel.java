package com.sap.plaf.frog;

import com.sap.plaf.common.FontInfo;
import com.sap.plaf.common.LookAndFeelUtil;
import com.sap.plaf.frog.hueshift.FrogHueShift;
import com.sap.plaf.frog.hueshift.HueShiftTheme;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;

import javax.swing.JComponent;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.InsetsUIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * The frog look and feel: the metal look and feel with the SAP fonts and the
 * colors of the frog themes (Enjoy, Streamline, Tradeshow). The theme colors
 * come from the palette of the frog images ({@link FrogGIFReader}) shifted by
 * the current hue shift theme; they are available once that palette is loaded.
 */
public class FrogLookAndFeel extends MetalLookAndFeel {

    /**
     * Every constructor overwrites this, so it always holds the instance created last.
     */
    private static FrogLookAndFeel mInstance;

    /** tracing of the stand-alone look and feel, switched on by the property com.sap.plaf.trace */
    private static boolean mTracing = "true".equals(System.getProperty("com.sap.plaf.trace"));

    /** the frog theme giving the palette colors their meaning */
    private static final FrogTheme mFrogTheme = new StandardFrogTheme();

    /**
     * Creates the look and feel running stand-alone.
     */
    public FrogLookAndFeel() {
        this(Boolean.TRUE);
    }

    /**
     * @param standAlone false when the look and feel is used inside the SAP GUI
     */
    public FrogLookAndFeel(Boolean standAlone) {
        // The stand-alone flag is static, so creating any instance changes it for all of them.
        LookAndFeelUtil.setLFSTandAlone(standAlone);
        mInstance = this;
    }

    /**
     * @return the frog look and feel created last, a new embedded one if none was created
     */
    public static synchronized FrogLookAndFeel getInstance() {
        if (mInstance == null) {
            // The constructor stores itself in mInstance. Passing the current flag leaves the
            // stand-alone state as it is.
            new FrogLookAndFeel(Boolean.valueOf(LookAndFeelUtil.isLFStandAlone()));
        }
        return mInstance;
    }

    public static boolean isTracing() {
        return mTracing;
    }

    public String getName() {
        return "Frog";
    }

    public String getID() {
        return "Frog";
    }

    public String getDescription() {
        return "The SAP frog look and feel";
    }

    public boolean isNativeLookAndFeel() {
        return false;
    }

    public boolean isSupportedLookAndFeel() {
        return true;
    }

    /**
     * @return the metal defaults with the SAP fonts and, if the frog palette
     *         is loaded, the colors of the current theme
     */
    public UIDefaults getDefaults() {
        UIDefaults table = super.getDefaults();
        // Font index 0 is the proportional font, 1 the fixed font and 2 the label and control
        // font, as the puts below show.
        Font label = FontInfo.getFont(2);
        table.put("propFont", new FontUIResource(FontInfo.getFont(0)));
        table.put("fixedFont", new FontUIResource(FontInfo.getFont(1)));
        table.put("labelFont", new FontUIResource(label));
        table.put("controlFont", new FontUIResource(label));
        // Unlike controlFont, this font keeps the default size of font 2 and not the size the user
        // chose.
        table.put("controlFontConstSize",
                  new FontUIResource(FontInfo.getFontName(2), Font.PLAIN, FontInfo.getDefaultFontSize(2)));
        // the fonts are read through the UIManager while the defaults are still built
        if (UIManager.getFont("labelFont") == null) {
            updateFonts(label, FontInfo.getFont(1), FontInfo.getFont(0));
        }
        // colors and insets read by the logon lists, the preferences window, tool tips, focus painting
        // and the window decoration; the synth themes override them
        ColorUIResource white = new ColorUIResource(0xFFFFFF), black = new ColorUIResource(0x000000);
        ColorUIResource panel = new ColorUIResource(0xF2F2F2), header = new ColorUIResource(0xDCE3EA);
        ColorUIResource border = new ColorUIResource(0xB8C7D6), gray = new ColorUIResource(0x8C8C8C);
        // Keys and values alternate, as putDefaults expects.
        Object[] colors = {
            "Table.alternate1Background", white, "Table.alternate2Background", new ColorUIResource(0xF2F5F8),
            "Table.alternate1Foreground", black, "Table.alternate2Foreground", black,
            "Table.tech1Foreground", new ColorUIResource(0x666666), "Table.tech2Foreground", new ColorUIResource(0x666666),
            "Table.techSelectedForeground", white, "userAreaBackground", panel,
            "Table.leadSelectionBackground", new ColorUIResource(0x3A6EA5), "Tooltip.borderColor", gray,
            "Focus.color", new ColorUIResource(0x3A6EA5), "StatusBar.insets", new InsetsUIResource(2, 4, 2, 4),
            "TitlePane.insets", new InsetsUIResource(2, 4, 2, 4),
            "preference.overviewBox.BGR.COLOR", white, "preference.overviewBox.GAP", Integer.valueOf(10),
            "preference.categoryBox.BGR1.COLOR", header, "preference.categoryBox.BGR1_FADEOFF.COLOR", white,
            "preference.categoryBox.BGR2.COLOR", white, "preference.categoryBox.BORDER1.COLOR", border,
            "preference.categoryBox.BORDER2.COLOR", border, "preference.item.TEXT.COLOR", black,
            "preference.item.TEXT_FILTERED.COLOR", gray, "preference.search.TEXT.COLOR", gray,
            "preference.titleBar.BGR.COLOR", header, "preference.titleBar.BORDER.COLOR", border,
            "preference.titleComponent.TEXT.COLOR", new ColorUIResource(0x1F3D5C),
            "preference.rightArea.BORDER.COLOR", border, "preference.windowButtonPanel.BGR.COLOR", panel,
            "preference.windowButtonPanel.BORDER.COLOR", border,
        };
        table.putDefaults(colors);
        // Without a current theme, only the fonts and the fixed values above are set.
        HueShiftTheme theme = FrogHueShift.getCurrentTheme();
        if (theme != null) {
            // The theme values are put after the fixed ones, so they win for any key both set.
            initThemeSpecificDefaults(theme, table);
        }
        return table;
    }

    /**
     * @return the prefix of the keys holding the defaults of the theme: none
     *         for the theme shown by default, else the theme name and a dot
     */
    public static String getPrefix(HueShiftTheme theme, UIDefaults table) {
        // A theme masked as the default one uses the plain keys, so it replaces the default values
        // and adds no entries of its own.
        if (theme == null || theme.isMaskedAsDefaultTheme()) {
            return "";
        }
        return theme.getName() + ".";
    }

    /**
     * Puts the colors and fonts that depend on the hue shift theme under the
     * prefix of the theme (see {@link #getPrefix(HueShiftTheme, UIDefaults)}).
     * @param table the table to fill, null for the UIManager defaults
     */
    public void initThemeSpecificDefaults(HueShiftTheme theme, UIDefaults table) {
        if (table == null) {
            // A null table writes into the live UIManager defaults, so a theme can be added after
            // the look and feel is installed.
            table = UIManager.getDefaults();
        }
        String prefix = getPrefix(theme, table);
        // The title bar font needs no palette and is therefore set before the palette check.
        table.put(prefix + "TitleBar.font", mFrogTheme.getTitleBarFont(theme));
        // Without the palette, the theme gets its font but none of its colors.
        if (!FrogGIFReader.hasColorModel()) {
            return;
        }
        Object[] colors = {
            "control", mFrogTheme.getControl(theme),
            "Menu.selectionBackground", mFrogTheme.getMenuSelectedBackground(theme),
            "Menu.disabledForeground", mFrogTheme.getMenuDisabledForeground(theme),
            "MenuItem.selectionForeground", mFrogTheme.getMenuItemSelectedForeground(theme),
            "MenuBar.background", mFrogTheme.getTopMenuBackground(theme),
            "MenuBar.foreground", mFrogTheme.getTopMenuForeground(theme),
            "ToolBar.background", mFrogTheme.getToolbarBackground(theme),
            "TitleBar.foreground", mFrogTheme.getTitleBarForeground(theme),
            "TabbedPane.foreground", mFrogTheme.getPrimaryTabForeground(theme),
            "ScrollPane.background", mFrogTheme.getScrollPaneBackground(theme),
            "Grid.linesColor", mFrogTheme.getGridLinesColor(theme),
            "Grid.headerTextColor", mFrogTheme.getGridHeaderTextColor(theme),
            "Grid.headerBackground", mFrogTheme.getGridHeaderBackground(theme),
            "Grid.backEditFieldBg", mFrogTheme.getGridBackEditFieldBg(theme),
            "Grid.backEditFieldROBg", mFrogTheme.getGridBackEditFieldROBg(theme),
        };
        // The loop reads key and value pairs, so the array must keep an even length.
        for (int i = 0; i < colors.length; i += 2) {
            // Null colors are skipped because UIDefaults.put with a null value removes the key and
            // would drop an earlier value.
            if (colors[i + 1] != null) {
                table.put(prefix + colors[i], colors[i + 1]);
            }
        }
    }

    /**
     * Puts the fonts chosen by the user into the UIManager.
     */
    public static void updateFonts(Font labelFont, Font fixedFont, Font propFont) {
        // These go into the UIManager's own level, which takes precedence over the look and feel
        // defaults until it is changed again.
        UIManager.put("labelFont", new FontUIResource(labelFont));
        UIManager.put("controlFont", new FontUIResource(labelFont));
        UIManager.put("fixedFont", new FontUIResource(fixedFont));
        UIManager.put("propFont", new FontUIResource(propFont));
    }

    /**
     * @return the part of the frog image described by the image data, in the theme of the component
     */
    public static Image getCropImage(JComponent c, FrogImageData imgdata) {
        return FrogGIFReader.getCropImage(c, imgdata);
    }

    /**
     * @return the frog image of the path in the theme of the component
     */
    public static Image getImageForComp(JComponent c, String path) {
        return FrogGIFReader.getImageForComp(c, path);
    }

    /*
     * The colors below are null until the frog palette is loaded.
     */

    public static ColorUIResource getSelectedInputBackground() {
        return FrogGIFReader.hasColorModel() ? mFrogTheme.getSelectedInputBackground() : null;
    }

    public static ColorUIResource getSystemTextColor() {
        // This getter is not guarded by the palette check, so it does not return null when the
        // palette is missing.
        return mFrogTheme.getSystemTextColor();
    }

    public static Color getListColorBackgroundBg() {
        return FrogGIFReader.hasColorModel() ? mFrogTheme.getListColorBackgroundBg() : null;
    }

    public static Color getListColorBackgroundInverseBg() {
        return FrogGIFReader.hasColorModel() ? mFrogTheme.getListColorBackgroundInverseBg() : null;
    }

    public static Color getListColorHeadingIntensifiedBg() {
        return FrogGIFReader.hasColorModel() ? mFrogTheme.getListColorHeadingIntensifiedBg() : null;
    }

    public static Color getListColorHeadingBg() {
        return FrogGIFReader.hasColorModel() ? mFrogTheme.getListColorHeadingBg() : null;
    }

    public static Color getListColorHeadingInverseBg() {
        return FrogGIFReader.hasColorModel() ? mFrogTheme.getListColorHeadingInverseBg() : null;
    }

    public static Color getListColorNormalIntensifiedBg() {
        return FrogGIFReader.hasColorModel() ? mFrogTheme.getListColorNormalIntensifiedBg() : null;
    }

    public static Color getListColorNormalBg() {
        return FrogGIFReader.hasColorModel() ? mFrogTheme.getListColorNormalBg() : null;
    }

    public static Color getListColorNormalInverseBg() {
        return FrogGIFReader.hasColorModel() ? mFrogTheme.getListColorNormalInverseBg() : null;
    }

    public static Color getListColorTotalIntensifiedBg() {
        return FrogGIFReader.hasColorModel() ? mFrogTheme.getListColorTotalIntensifiedBg() : null;
    }

    public static Color getListColorTotalBg() {
        return FrogGIFReader.hasColorModel() ? mFrogTheme.getListColorTotalBg() : null;
    }

    public static Color getListColorTotalInverseBg() {
        return FrogGIFReader.hasColorModel() ? mFrogTheme.getListColorTotalInverseBg() : null;
    }

    public static Color getListColorKeyIntensifiedBg() {
        return FrogGIFReader.hasColorModel() ? mFrogTheme.getListColorKeyIntensifiedBg() : null;
    }

    public static Color getListColorKeyBg() {
        return FrogGIFReader.hasColorModel() ? mFrogTheme.getListColorKeyBg() : null;
    }

    public static Color getListColorKeyInverseBg() {
        return FrogGIFReader.hasColorModel() ? mFrogTheme.getListColorKeyInverseBg() : null;
    }

    public static Color getListColorPositiveIntensifiedBg() {
        return FrogGIFReader.hasColorModel() ? mFrogTheme.getListColorPositiveIntensifiedBg() : null;
    }

    public static Color getListColorPositiveBg() {
        return FrogGIFReader.hasColorModel() ? mFrogTheme.getListColorPositiveBg() : null;
    }

    public static Color getListColorPositiveInverseBg() {
        return FrogGIFReader.hasColorModel() ? mFrogTheme.getListColorPositiveInverseBg() : null;
    }

    public static Color getListColorNegativeIntensifiedBg() {
        return FrogGIFReader.hasColorModel() ? mFrogTheme.getListColorNegativeIntensifiedBg() : null;
    }

    public static Color getListColorNegativeBg() {
        return FrogGIFReader.hasColorModel() ? mFrogTheme.getListColorNegativeBg() : null;
    }

    public static Color getListColorNegativeInverseBg() {
        return FrogGIFReader.hasColorModel() ? mFrogTheme.getListColorNegativeInverseBg() : null;
    }

    public static Color getListColorGroupIntensifiedBg() {
        return FrogGIFReader.hasColorModel() ? mFrogTheme.getListColorGroupIntensifiedBg() : null;
    }

    public static Color getListColorGroupBg() {
        return FrogGIFReader.hasColorModel() ? mFrogTheme.getListColorGroupBg() : null;
    }

    public static Color getListColorGroupInverseBg() {
        return FrogGIFReader.hasColorModel() ? mFrogTheme.getListColorGroupInverseBg() : null;
    }

    /**
     * The frog theme: the metal primaries and secondaries of the frog palette
     * and the SAP fonts of {@link FontInfo}.
     */
    private static class StandardFrogTheme extends FrogTheme {

        public String getName() {
            return "Frog";
        }

        /**
         * Returns the palette entry once the palette is loaded, and a fixed RGB color before that.
         */
        private static ColorUIResource palette(int index, int fallbackRGB) {
            return FrogGIFReader.hasColorModel() ? FrogGIFReader.getColor(index) : new ColorUIResource(fallbackRGB);
        }

        /**
         * The primaries and secondaries read the same palette entries; they differ only in their
         * fallback colors, bluish here and gray for the secondaries.
         */
        protected ColorUIResource getPrimary1() {
            return palette(87, 0x666699);
        }

        protected ColorUIResource getPrimary2() {
            return palette(83, 0x9999CC);
        }

        protected ColorUIResource getPrimary3() {
            return palette(81, 0xCCCCFF);
        }

        protected ColorUIResource getSecondary1() {
            return palette(87, 0x666666);
        }

        protected ColorUIResource getSecondary2() {
            return palette(83, 0x999999);
        }

        protected ColorUIResource getSecondary3() {
            return palette(81, 0xCCCCCC);
        }

        /**
         * The style replaces the style of the base font, and the size is relative to it. For
         * example, a 12 point label font gives the sub text font 10 points.
         */
        private static FontUIResource font(int index, int style, int sizeDelta) {
            Font f = FontInfo.getFont(index);
            return new FontUIResource(f.getName(), style, f.getSize() + sizeDelta);
        }

        public FontUIResource getControlTextFont() { return font(2, Font.PLAIN, 0); }
        public FontUIResource getControlTextFontBold() { return font(2, Font.BOLD, 0); }
        public FontUIResource getSystemTextFont() { return font(2, Font.PLAIN, 0); }
        public FontUIResource getUserTextFont() { return font(0, Font.PLAIN, 0); }
        public FontUIResource getMenuTextFont() { return font(2, Font.PLAIN, 0); }
        public FontUIResource getWindowTitleFont() { return font(2, Font.BOLD, 0); }
        public FontUIResource getSubTextFont() { return font(2, Font.PLAIN, -2); }
        public FontUIResource getAbapTextFont() { return font(1, Font.PLAIN, 0); }
        public FontUIResource getOKCodeFont() { return font(1, Font.PLAIN, 0); }
        public FontUIResource getEmphasizedFont() { return font(0, Font.BOLD, 0); }
        /**
         * Header sizes step down by two points from +6 to the base size of the header 4 font.
         */
        public FontUIResource getHeader1Font() { return font(0, Font.BOLD, 6); }
        public FontUIResource getHeader2Font() { return font(0, Font.BOLD, 4); }
        public FontUIResource getHeader3Font() { return font(0, Font.BOLD, 2); }
        public FontUIResource getHeader4Font() { return font(0, Font.BOLD, 0); }
        public FontUIResource getLabelFont() { return font(2, Font.PLAIN, 0); }
        public FontUIResource getLabelSmallFont() { return font(2, Font.PLAIN, -1); }
        public FontUIResource getLegendFont() { return font(2, Font.PLAIN, -1); }
        public FontUIResource getMonospaceFont() { return font(1, Font.PLAIN, 0); }
        public FontUIResource getStandardFont() { return font(0, Font.PLAIN, 0); }
        public FontUIResource getReferenceFont() { return font(0, Font.ITALIC, 0); }
    }
}
