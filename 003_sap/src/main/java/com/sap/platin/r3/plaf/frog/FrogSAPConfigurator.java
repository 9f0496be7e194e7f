/*
 * Fills a Swing UIDefaults table, and a few UIManager entries, with the Frog look and feel
 * settings. initDefaults runs a fixed sequence: it prepares the design GIF reader and the
 * hue-shift theme, then stores a new PlatinFrogHueShift in the table. Next it builds three fonts
 * from GuiConfiguration, hands them to FrogLookAndFeel and initializes the global metric. Last it
 * registers UI delegate class names, list colors and keystrokes. The fonts live in static fields
 * that initDefaultFonts must fill before updateFonts reads them.
 */
package com.sap.platin.r3.plaf.frog;

import com.sap.plaf.frog.FrogLookAndFeel;
import com.sap.plaf.frog.hueshift.FrogHueShift;
import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.plaf.frog.DesignGIFReader;
import com.sap.platin.base.plaf.frog.hueshift.PlatinFrogHueShift;
import com.sap.platin.base.plaf.frog.hueshift.PlatinSystemHueShift;
import com.sap.platin.base.util.GuiMetric;
import com.sap.platin.r3.plaf.basic.BasicSAPConfigurator;

import java.awt.Font;

import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.FontUIResource;

/**
 * Initializes the UI defaults for the Frog look and feel.
 */
public class FrogSAPConfigurator {
    
    /**
     * A new instance replaces this one on each initDefaults call and is also stored in the table
     * under "HueShiftObject".
     */
    protected static PlatinFrogHueShift mHueShift;

    /**
     * These three fonts stay null until initDefaultFonts runs.
     */
    private static Font mLabelFont;
    private static Font mFixedFont;
    private static Font mPropFont;
    
    /**
     * Initialize the items in the table with the Frog L&F.
     *
     * @param table Table to modify.
     */
    public static void initDefaults(UIDefaults table) {
        DesignGIFReader.generateGIFReaderObject();

        // The default theme is updated before the system hue shift is initialized with
        // FrogHueShift's current theme, and both happen before the new PlatinFrogHueShift is
        // created.
        PlatinFrogHueShift.updateDefaultTheme();
        PlatinSystemHueShift systemHueShift = (PlatinSystemHueShift) PlatinSystemHueShift.getInstance();
        systemHueShift.initThemeSpecificDef(FrogHueShift.getCurrentTheme(), null);
        mHueShift = new PlatinFrogHueShift();
        table.put("HueShiftObject", mHueShift);        
        // The fonts must be built first; on a first call updateFonts would otherwise receive three
        // null fonts.
        initDefaultFonts();
        updateFonts(mLabelFont, mFixedFont, mPropFont);
 
        GuiMetric.getGlobalMetric().initializeMetric();

        initClassDefaults(table);
        initSystemColorDefaults(table);
        initKeystrokeDefaults(table);
 
        // These entries go straight to UIManager rather than into the table passed in.
        UIManager.put("TextPaneToolBar.border", new javax.swing.border.EmptyBorder(0, 0, 0, 0));

        // Create animation attribute
        UIManager.put("animationOn", GuiConfiguration.getBooleanValue("animationOn"));
        UIManager.put("SplitterContainer.border", new BevelBorder(BevelBorder.LOWERED));
    }


    /**
     * Maps each UI class ID to the fully qualified name of its delegate class, which Swing loads
     * when a component asks for its UI. Most IDs map to Frog delegates, while a few map to basic
     * delegates, the Frog panel UI or the Metal root pane UI. Both "SAPTabbedPaneUI" and
     * "SAPTabbedPane" point to the same delegate.
     */
    public static void initClassDefaults(UIDefaults table) {
        String frogPackageName = "com.sap.plaf.frog.";
        String platinFrogPackageName = "com.sap.platin.r3." + "plaf.frog.";
        String basicPackageName = "com.sap.platin.r3.plaf.basic.";
        String metalpackageName = "javax.swing.plaf.metal.";

        Object uiDefaults[] = {

            // Own Platin components.
            "SAPWorkingPaneUI", platinFrogPackageName + "FrogSAPWorkingPaneUI",
            "SAPContentPaneUI", platinFrogPackageName + "FrogSAPContentPaneUI",
            "SAPOKCodeTextFieldUI", platinFrogPackageName + "FrogSAPTextFieldUI",
            "SAPTextFieldUI", platinFrogPackageName + "FrogSAPTextFieldUI",
            "SAPCTextFieldUI", platinFrogPackageName + "FrogSAPCTextFieldUI",
            "SAPF4ButtonUI", platinFrogPackageName + "FrogSAPF4ButtonUI",
            "SAPToggleButtonUI", platinFrogPackageName + "FrogSAPToggleButtonUI",
            "SAPCheckBoxUI", platinFrogPackageName + "FrogSAPCheckBoxUI",
            "SAPRadioButtonUI", platinFrogPackageName + "FrogSAPRadioButtonUI",
            "SAPTableUI", platinFrogPackageName + "FrogSAPTableUI",
            "SAPLabelRendererUI", platinFrogPackageName + "FrogSAPLabelRendererUI",
            "SAPTabbedPaneUI", platinFrogPackageName + "FrogSAPTabbedPaneUI",
            "SAPComboBoxUI", platinFrogPackageName + "FrogSAPComboBoxUI",
            "SAPSelectionButtonUI", platinFrogPackageName + "FrogSAPSelectionButtonUI",
            "SAPTabbedPane", platinFrogPackageName + "FrogSAPTabbedPaneUI",
            "SAPToolBarUI", platinFrogPackageName + "FrogSAPToolBarUI",
            "SAPScrollBarUI", platinFrogPackageName + "FrogSAPScrollBarUI",
            "SAPTableHeaderUI", platinFrogPackageName + "FrogSAPTableHeaderUI",
            "SAPComboBoxRendererUI", platinFrogPackageName + "FrogSAPComboBoxRendererUI",
            "SAPTreeUI", platinFrogPackageName + "FrogSAPTreeUI",
            "SAPListPanelUI", platinFrogPackageName + "FrogSAPListPanelUI",
            "SAPScrollPaneUI", platinFrogPackageName + "FrogSAPScrollPaneUI",
            "SAPSplitPaneUI", platinFrogPackageName + "FrogSAPSplitPaneUI",
            "SAPSplitPaneDividerUI", platinFrogPackageName + "FrogSAPSplitPaneDividerUI",
            "SAPDynproSplitterUI", platinFrogPackageName + "FrogSAPDynproSplitterUI",
            "SAPStatusBarUI", platinFrogPackageName + "FrogSAPStatusBarUI",
            "SAPSashUI", platinFrogPackageName + "FrogSAPSashUI",
            "GridTableViewUI", platinFrogPackageName + "FrogSAPGridTableViewUI",
            "SAPDirectoryChooserUI", basicPackageName + "BasicSAPDirectoryChooserUI",
            "SAPGridPanelUI", frogPackageName + "FrogPanelUI",

            "SAPMenuBarUI", frogPackageName + "FrogMenuBarUI",
            "SAPRootPaneUI", metalpackageName + "MetalRootPaneUI",

            "SAPPaneUI", frogPackageName + "FrogPanelUI",
             
            "SAPButtonUI", platinFrogPackageName + "FrogSAPButtonUI",
            "SAPMessagePaneUI", platinFrogPackageName + "FrogSAPMessagePaneUI",
            "SAPTableSplitPaneUI", basicPackageName + "BasicSAPTableSplitPaneUI",
            "SAPJicUI", platinFrogPackageName + "FrogSAPJicUI",
            "SAPImageUI", basicPackageName + "BasicSAPImageUI",
            "SAPTreeCellRendererUI", platinFrogPackageName + "FrogSAPTreeCellRendererUI"
        };
        // putDefaults reads the array as alternating keys and values.
        table.putDefaults(uiDefaults);
    }
   
    
    /**
     * The colors are read from FrogLookAndFeel at call time, so calling this again stores the
     * values current at that moment.
     */
    public static void initSystemColorDefaults(UIDefaults table) {
        
        Object[] mutableColors = {
            "listColorBackgroundBg", FrogLookAndFeel.getListColorBackgroundBg(),
            "listColorBackgroundInverseBg", FrogLookAndFeel.getListColorBackgroundInverseBg(),

            "listColorHeadingIntensifiedBg", FrogLookAndFeel.getListColorHeadingIntensifiedBg(),
            "listColorHeadingBg", FrogLookAndFeel.getListColorHeadingBg(),
            "listColorHeadingInverseBg", FrogLookAndFeel.getListColorHeadingInverseBg(),

            "listColorNormalIntensifiedBg", FrogLookAndFeel.getListColorNormalIntensifiedBg(),
            "listColorNormalBg", FrogLookAndFeel.getListColorNormalBg(),
            "listColorNormalInverseBg", FrogLookAndFeel.getListColorNormalInverseBg(),

            "listColorTotalIntensifiedBg", FrogLookAndFeel.getListColorTotalIntensifiedBg(),
            "listColorTotalBg", FrogLookAndFeel.getListColorTotalBg(),
            "listColorTotalInverseBg", FrogLookAndFeel.getListColorTotalInverseBg(),

            "listColorKeyIntensifiedBg", FrogLookAndFeel.getListColorKeyIntensifiedBg(),
            "listColorKeyBg", FrogLookAndFeel.getListColorKeyBg(),
            "listColorKeyInverseBg", FrogLookAndFeel.getListColorKeyInverseBg(),

            "listColorPositiveIntensifiedBg", FrogLookAndFeel.getListColorPositiveIntensifiedBg(),
            "listColorPositiveBg", FrogLookAndFeel.getListColorPositiveBg(),
            "listColorPositiveInverseBg", FrogLookAndFeel.getListColorPositiveInverseBg(),

            "listColorNegativeIntensifiedBg", FrogLookAndFeel.getListColorNegativeIntensifiedBg(),
            "listColorNegativeBg", FrogLookAndFeel.getListColorNegativeBg(),
            "listColorNegativeInverseBg", FrogLookAndFeel.getListColorNegativeInverseBg(),

            "listColorGroupIntensifiedBg", FrogLookAndFeel.getListColorGroupIntensifiedBg(),
            "listColorGroupBg", FrogLookAndFeel.getListColorGroupBg(),
            "listColorGroupInverseBg", FrogLookAndFeel.getListColorGroupInverseBg(),

            "Grid.selectionBackground",  FrogLookAndFeel.getSelectedInputBackground(), 
            "SAPList.foreground", FrogLookAndFeel.getSystemTextColor(), 
        };

        // The loop steps by two over key and value pairs; it relies on the array having an even
        // length, and an odd length would throw ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < mutableColors.length; i += 2) {
            table.put(mutableColors[i], mutableColors[i + 1]);
        }
    }
    

    /**
     * Passes the fonts unchanged to FrogLookAndFeel.
     */
    public static void updateFonts(Font labelFont, Font fixedFont, Font propFont) { 
        FrogLookAndFeel.updateFonts(labelFont, fixedFont, propFont);
    }    
    

    /**
     * Builds the proportional, fixed and label fonts in plain style from the names and sizes in
     * GuiConfiguration. As FontUIResource values they are marked as look-and-feel defaults rather
     * than fonts an application set itself.
     */
    public static void initDefaultFonts() {
        int propFontSize = GuiConfiguration.getIntValue("propFontSize");
        int fixedFontSize = GuiConfiguration.getIntValue("fixedFontSize");
        int labelFontSize = GuiConfiguration.getIntValue("labelFontSize");

        mPropFont = new FontUIResource(GuiConfiguration.getStringValue("propFont"), Font.PLAIN,
                propFontSize);
        mFixedFont = new FontUIResource(GuiConfiguration.getStringValue("fixedFont"), Font.PLAIN,
                fixedFontSize);
        mLabelFont = new FontUIResource(GuiConfiguration.getStringValue("labelFont"), Font.PLAIN, labelFontSize);
    }
  
    /**
     * Uses the keystroke bindings of the basic configurator.
     */
    public static void initKeystrokeDefaults(UIDefaults table) {
        BasicSAPConfigurator.initKeystrokeDefaults(table);
    }
}
