/*
 * Installs the nova look-and-feel settings for Swing. initDefaults is the entry point: it
 * initializes SAPNovaRegion, has the singleton fill the given table with UI delegate class names
 * and keystrokes, and then writes theme flags, sizes, helper objects and lazily loaded icons
 * straight into UIManager. updateSAPNovaUIs is a separate step that copies a fixed set of delegate
 * entries, plus every ".font" entry, from a synth defaults table into an SAP defaults table. The
 * class keeps no state besides the singleton reference, so the only order that matters is the
 * order of steps inside each method.
 */
package com.sap.platin.r3.plaf.nova;

import com.sap.plaf.common.UIUtils;
import com.sap.plaf.synth.signature.SigHueShiftUtil;
import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.r3.plaf.basic.BasicSAPConfigurator;
import com.sap.platin.r3.plaf.common.SAPUIUtils;
import com.sap.platin.r3.plaf.personas.PersonasUIManager;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.net.URL;
import java.util.Enumeration;

import javax.swing.ImageIcon;
import javax.swing.UIDefaults;
import javax.swing.UIManager;

/**
 * Special configuration for SAPplaf nova.
 */
public class SAPNovaConfigurator {
    /**
     * Singleton instance of the SAPNovaConfigurator.
     */
    protected static SAPNovaConfigurator mInstance;

    /**
     * Returns the singleton instance, creating it on first use.
     */
    protected static SAPNovaConfigurator getInstance() {
        // The instance is made on the first call and reused on every later call; it has no fields,
        // so it only gives initDefaults a way to reach the instance method initClassDefaults.
        if (mInstance == null) {
            mInstance = new SAPNovaConfigurator();
        }
        return mInstance;
    }

    /**
     * Initialize UIDefaults for the UIManager.
     * 
     * @param table
     *            the UIManager table.
     */
    public static void initDefaults(UIDefaults table) {
        // initialize SAP color regions
        SAPNovaRegion.initialize();

        // initialize class defaults
        getInstance().initClassDefaults(table);

        // Put theme dependant values determined in GuiConfiguration
        UIManager.put("novaWindowDecoration", GuiConfiguration.getBooleanValue("novaWindowDecoration"));
        // Each configuration flag is stored as a Boolean under the same key it is read from, so
        // code that reads UIManager later sees the value the configuration held when initDefaults
        // ran.
        UIManager.put("animationOn", GuiConfiguration.getBooleanValue("animationOn"));
        // These values go into UIManager and not into the table argument, so they are not part of
        // the class defaults that initClassDefaults puts into that table.
        UIManager.put("acceptSystemColor", GuiConfiguration.getBooleanValue("acceptSystemColor"));

        // set SAPDialogInsets
        if (GuiConfiguration.getBooleanValue("novaWindowDecoration") == true) {
            // Set only when nova window decoration is on; otherwise this key is not touched here.
            // Insets take top, left, bottom, right, so a decorated dialog gets 28 pixels at the
            // top and 8, 10 and 8 pixels at the left, bottom and right.
            UIManager.put("SAPDialogInsets", new Insets(28, 8, 10, 8));
        }

        // For Table.interCellSpacing the width is the horizontal gap and the height is the
        // vertical gap, so cells are 9 pixels apart across and 5 pixels apart down.
        UIManager.put("Table.interCellSpacing", new Dimension(9, 5));
        UIManager.put("TextPaneToolBar.border", null);

        // register the Personas menu UI manager
        UIManager.put("personasMenu", new PersonasUIManager());

        // Make sure no border is added to the Splitter container by default
        UIManager.put("SplitterContainer.border", null);

        // Update the defaults for the theme
        SigHueShiftUtil.updateDefaultTheme();
        
        // Use SAP specific UI Utils
        UIUtils.setSingleton(new SAPUIUtils());

        // Initialize Personas icons.
        // First a common section
        String personasPath = "com/sap/platin/r3/plaf/personas/";

        // The Personas Logo icon
        UIDefaults.LazyValue personasLogo = new UIDefaults.LazyValue() {
            // UIDefaults calls createValue on the first lookup of the key and stores the result in
            // place of the lazy value, so the image file is read once, and only if something asks
            // for this icon.
            public Object createValue(UIDefaults table) {
                // The path is relative to the class loader root and has no leading slash.
                // personasPath is captured from the enclosing method, so every Personas icon below
                // resolves under the same folder.
                String imagePath = personasPath + "fm-icn-personaslogo.png";
                ClassLoader classLoader = SAPNovaConfigurator.class.getClassLoader();
                URL imageUrl = classLoader.getResource(imagePath);
                // Toolkit.getImage only records the URL. The ImageIcon constructor then waits for
                // the image to load, and that load happens on the thread that first looks up the
                // key.
                Image image = Toolkit.getDefaultToolkit().getImage(imageUrl);
                return new ImageIcon(image);
            }
        };
        UIManager.put("Personas.personasLogoIcon", personasLogo);

        // The white Scroll Left Icon
        UIDefaults.LazyValue scrollLeft = new UIDefaults.LazyValue() {
            // Uses the same load pattern as the logo. Only the file name and the key differ, so
            // adding or renaming an icon means changing both of them together.
            public Object createValue(UIDefaults table) {
                String imagePath = personasPath + "gen-icn-scroll-left-white.png";
                ClassLoader classLoader = SAPNovaConfigurator.class.getClassLoader();
                URL imageUrl = classLoader.getResource(imagePath);
                Image image = Toolkit.getDefaultToolkit().getImage(imageUrl);
                return new ImageIcon(image);
            }
        };
        // The key carries the word Enabled, but only this single image is registered for scrolling
        // left here.
        UIManager.put("Personas.scrollLeftEnabledIcon", scrollLeft);

        // The white Scroll Right Icon
        UIDefaults.LazyValue scrollRight = new UIDefaults.LazyValue() {
            public Object createValue(UIDefaults table) {
                String imagePath = personasPath + "gen-icn-scroll-right-white.png";
                ClassLoader classLoader = SAPNovaConfigurator.class.getClassLoader();
                URL imageUrl = classLoader.getResource(imagePath);
                Image image = Toolkit.getDefaultToolkit().getImage(imageUrl);
                return new ImageIcon(image);
            }
        };
        UIManager.put("Personas.scrollRightEnabledIcon", scrollRight);

        // The Path Divider Icon
        UIDefaults.LazyValue pathDividerIcon = new UIDefaults.LazyValue() {
            // Loaded from fm-icn-pathdivider.png in the shared Personas folder, like the icons
            // above it.
            public Object createValue(UIDefaults table) {
                String imagePath = personasPath + "fm-icn-pathdivider.png";
                ClassLoader classLoader = SAPNovaConfigurator.class.getClassLoader();
                URL imageUrl = classLoader.getResource(imagePath);
                Image image = Toolkit.getDefaultToolkit().getImage(imageUrl);
                return new ImageIcon(image);
            }
        };
        UIManager.put("Personas.pathDividerIcon", pathDividerIcon);

        // The Close Icon
        UIDefaults.LazyValue closeIcon = new UIDefaults.LazyValue() {
            public Object createValue(UIDefaults table) {
                String imagePath = personasPath + "gen-icn-x-close.png";
                ClassLoader classLoader = SAPNovaConfigurator.class.getClassLoader();
                URL imageUrl = classLoader.getResource(imagePath);
                Image image = Toolkit.getDefaultToolkit().getImage(imageUrl);
                return new ImageIcon(image);
            }
        };
        UIManager.put("Personas.closeIcon", closeIcon);

        // The Edit Icon
        UIDefaults.LazyValue editIcon = new UIDefaults.LazyValue() {
            // The edit, share and delete icons below each use their own fm-icn-*flavor.png file,
            // registered under Personas.editIcon, Personas.shareIcon and Personas.deleteIcon.
            public Object createValue(UIDefaults table) {
                String imagePath = personasPath + "fm-icn-editflavor.png";
                ClassLoader classLoader = SAPNovaConfigurator.class.getClassLoader();
                URL imageUrl = classLoader.getResource(imagePath);
                Image image = Toolkit.getDefaultToolkit().getImage(imageUrl);
                return new ImageIcon(image);
            }
        };
        UIManager.put("Personas.editIcon", editIcon);

        // The Share Icon
        UIDefaults.LazyValue shareIcon = new UIDefaults.LazyValue() {
            public Object createValue(UIDefaults table) {
                String imagePath = personasPath + "fm-icn-shareflavor.png";
                ClassLoader classLoader = SAPNovaConfigurator.class.getClassLoader();
                URL imageUrl = classLoader.getResource(imagePath);
                Image image = Toolkit.getDefaultToolkit().getImage(imageUrl);
                return new ImageIcon(image);
            }
        };
        UIManager.put("Personas.shareIcon", shareIcon);

        // The Delete Icon
        UIDefaults.LazyValue deleteIcon = new UIDefaults.LazyValue() {
            public Object createValue(UIDefaults table) {
                String imagePath = personasPath + "fm-icn-deleteflavor.png";
                ClassLoader classLoader = SAPNovaConfigurator.class.getClassLoader();
                URL imageUrl = classLoader.getResource(imagePath);
                Image image = Toolkit.getDefaultToolkit().getImage(imageUrl);
                return new ImageIcon(image);
            }
        };
        UIManager.put("Personas.deleteIcon", deleteIcon);

        // The Scripting Icon
        UIDefaults.LazyValue scriptingIcon = new UIDefaults.LazyValue() {
            public Object createValue(UIDefaults table) {
                String imagePath = personasPath + "fm-icn-scripting.png";
                ClassLoader classLoader = SAPNovaConfigurator.class.getClassLoader();
                URL imageUrl = classLoader.getResource(imagePath);
                Image image = Toolkit.getDefaultToolkit().getImage(imageUrl);
                return new ImageIcon(image);
            }
        };
        UIManager.put("Personas.scriptingIcon", scriptingIcon);

        // The Themes Gallery Icon
        UIDefaults.LazyValue themesGalleryIcon = new UIDefaults.LazyValue() {
            // This is the only Personas icon here whose file name starts with icn- and not with
            // fm-icn- or gen-icn-.
            public Object createValue(UIDefaults table) {
                String imagePath = personasPath + "icn-themesgallery-tab.png";
                ClassLoader classLoader = SAPNovaConfigurator.class.getClassLoader();
                URL imageUrl = classLoader.getResource(imagePath);
                Image image = Toolkit.getDefaultToolkit().getImage(imageUrl);
                return new ImageIcon(image);
            }
        };
        UIManager.put("Personas.themesGalleryIcon", themesGalleryIcon);

        // The MyFlavor Icon
        UIDefaults.LazyValue myFlavorIcon = new UIDefaults.LazyValue() {
            public Object createValue(UIDefaults table) {
                String imagePath = personasPath + "fm-icn-myflavor.png";
                ClassLoader classLoader = SAPNovaConfigurator.class.getClassLoader();
                URL imageUrl = classLoader.getResource(imagePath);
                Image image = Toolkit.getDefaultToolkit().getImage(imageUrl);
                return new ImageIcon(image);
            }
        };
        UIManager.put("Personas.myFlavorIcon", myFlavorIcon);

        // The Default Icon
        UIDefaults.LazyValue defaultIcon = new UIDefaults.LazyValue() {
            public Object createValue(UIDefaults table) {
                String imagePath = personasPath + "fm-icn-default.png";
                ClassLoader classLoader = SAPNovaConfigurator.class.getClassLoader();
                URL imageUrl = classLoader.getResource(imagePath);
                Image image = Toolkit.getDefaultToolkit().getImage(imageUrl);
                return new ImageIcon(image);
            }
        };
        UIManager.put("Personas.defaultIcon", defaultIcon);

        // The hovered Make Default Icon
        UIDefaults.LazyValue makeDefaultHoverIcon = new UIDefaults.LazyValue() {
            // The hover image and the plain image of the make-default action are separate keys, so
            // the component that uses them has to pick the right key for each state.
            public Object createValue(UIDefaults table) {
                String imagePath = personasPath + "fm-icn-makedefault-hover.png";
                ClassLoader classLoader = SAPNovaConfigurator.class.getClassLoader();
                URL imageUrl = classLoader.getResource(imagePath);
                Image image = Toolkit.getDefaultToolkit().getImage(imageUrl);
                return new ImageIcon(image);
            }
        };
        UIManager.put("Personas.makeDefaultHoverIcon", makeDefaultHoverIcon);

        // The Make Default Icon
        UIDefaults.LazyValue makeDefaultIcon = new UIDefaults.LazyValue() {
            // Non-hover partner of Personas.makeDefaultHoverIcon, read from
            // fm-icn-makedefault.png.
            public Object createValue(UIDefaults table) {
                String imagePath = personasPath + "fm-icn-makedefault.png";
                ClassLoader classLoader = SAPNovaConfigurator.class.getClassLoader();
                URL imageUrl = classLoader.getResource(imagePath);
                Image image = Toolkit.getDefaultToolkit().getImage(imageUrl);
                return new ImageIcon(image);
            }
        };
        UIManager.put("Personas.makeDefaultIcon", makeDefaultIcon);

        // The Show Manager Icon
        UIDefaults.LazyValue showManagerIcon = new UIDefaults.LazyValue() {
            public Object createValue(UIDefaults table) {
                String imagePath = personasPath + "fm-icn-showmanager.png";
                ClassLoader classLoader = SAPNovaConfigurator.class.getClassLoader();
                URL imageUrl = classLoader.getResource(imagePath);
                Image image = Toolkit.getDefaultToolkit().getImage(imageUrl);
                return new ImageIcon(image);
            }
        };
        UIManager.put("Personas.showManagerIcon", showManagerIcon);

        // The Menu Icon
        UIDefaults.LazyValue persMenuIcon = new UIDefaults.LazyValue() {
            // The file name MenuPers2.png is used as it stands. A renamed resource would only fail
            // when the icon is first looked up, not at startup.
            public Object createValue(UIDefaults table) {
                String imagePath = personasPath + "MenuPers2.png";
                ClassLoader classLoader = SAPNovaConfigurator.class.getClassLoader();
                URL imageUrl = classLoader.getResource(imagePath);
                Image image = Toolkit.getDefaultToolkit().getImage(imageUrl);
                return new ImageIcon(image);
            }
        };
        UIManager.put("Personas.menuIcon", persMenuIcon);

        // The status bar's logo, active and inactive
        for (final String key : new String[] {"StatusBar.logoIcon", "StatusBar.logoIconInactive"}) {
            UIManager.put(key, new UIDefaults.LazyValue() {
                public Object createValue(UIDefaults table) {
                    // The resource is looked up in the nova folder, not the Personas folder. For
                    // the key StatusBar.logoIconInactive the path becomes
                    // com/sap/platin/r3/plaf/nova/StatusBar.logoIconInactive.png.
                    URL imageUrl = SAPNovaConfigurator.class.getClassLoader().getResource(
                        "com/sap/platin/r3/plaf/nova/" + key + ".png");
                    return new ImageIcon(Toolkit.getDefaultToolkit().getImage(imageUrl));
                }
            });
        }
        
    }

    /**
     * This method initialises the classnames which act as UIDefaults.
     */
    private void initClassDefaults(UIDefaults table) {
        // Three packages supply delegates: this nova package for SAP-specific UIs, the synth
        // package for standard Swing UIs, and the base nova package for base and grid components.
        String novaSAPPackageName = "com.sap.platin.r3.plaf.nova.";
        String novaPackageName = "com.sap.plaf.synth.";
        String novaBasePackageName = "com.sap.platin.base.plaf.nova.";

        // Swing finds a component's delegate by looking up its UI class ID, such as "ButtonUI", in
        // these defaults, and the value here is the class name to load. The array alternates key,
        // value, key, value, so it must keep an even length. A missing or extra element would
        // shift every pair after it. Several keys appear more than once, for example MenuUI,
        // PanelUI and TableUI. putDefaults handles the pairs in order, so the last entry for a key
        // is the one kept. Today all repeats name the same class, but if one is edited, the later
        // entries still win.
        Object[] uiDefaults = { "ArrowButtonUI", novaPackageName + "NovaArrowButtonUI", "ButtonUI",
                novaPackageName + "NovaButtonUI", "TableUI", novaPackageName + "NovaTableUI", "LabelUI",
                novaPackageName + "NovaLabelUI", "ToggleButtonUI", novaPackageName + "NovaToggleButtonUI", "MenuUI",
                novaPackageName + "NovaMenuUI", "TreeUI", novaPackageName + "NovaTreeUI", "CheckBoxUI",
                novaPackageName + "NovaCheckBoxUI", "RadioButtonUI", novaPackageName + "NovaRadioButtonUI",
                "ComboBoxUI", novaPackageName + "NovaComboBoxUI", "PanelUI", novaPackageName + "NovaPanelUI",
                "ListUI", novaPackageName + "NovaListUI", "MenuUI", novaPackageName + "NovaMenuUI", "PopupMenuUI",
                novaPackageName + "NovaPopupMenuUI", "ViewportUI", novaPackageName + "NovaViewportUI", "PanelUI",
                novaPackageName + "NovaPanelUI", "RootPaneUI", novaPackageName + "NovaRootPaneUI", "MenuItemUI",
                novaPackageName + "NovaMenuItemUI", "MenuBarUI", novaPackageName + "NovaMenuBarUI", "TextFieldUI",
                novaPackageName + "NovaTextFieldUI", "TabbedPaneUI", novaPackageName + "NovaTabbedPaneUI",
                "PopupMenuSeparatorUI", novaPackageName + "NovaPopupSeparatorUI", "ScrollBarUI",
                novaPackageName + "NovaScrollBarUI", "ScrollPaneUI", novaPackageName + "NovaScrollPaneUI",
                "ViewportUI", novaPackageName + "NovaViewportUI", "ToolBarUI", novaPackageName + "NovaToolBarUI",
                "ToolTipUI", novaPackageName + "NovaToolTipUI", "ComboBoxUI", novaPackageName + "NovaComboBoxUI",
                "TextAreaUI", novaPackageName + "NovaTextAreaUI", "RadioButtonMenuItemUI",
                novaPackageName + "NovaRadioButtonMenuItemUI", "CheckBoxMenuItemUI",
                novaPackageName + "NovaCheckBoxMenuItemUI", "EditorPaneUI", novaPackageName + "NovaEditorPaneUI",
                "DesktopPaneUI", novaPackageName + "NovaDesktopPaneUI", "InternalFrameUI",
                novaPackageName + "NovaInternalFrameUI", "DesktopIconUI", novaPackageName + "NovaDesktopIconUI",
                "ToolBarSeparatorUI", novaPackageName + "NovaSeparatorUI", "SeparatorUI",
                novaPackageName + "NovaSeparatorUI", "SliderUI", novaPackageName + "NovaSliderUI", "SplitPaneUI",
                novaPackageName + "NovaSplitPaneUI", "ProgressBarUI", novaPackageName + "NovaProgressBarUI",
                "TableHeaderUI", novaPackageName + "NovaTableHeaderUI", "TableUI", novaPackageName + "NovaTableUI",
                "FormattedTextFieldUI", novaPackageName + "NovaFormattedTextFieldUI", "OptionPaneUI",
                novaPackageName + "NovaOptionPaneUI", "FileChooserUI", novaPackageName + "NovaFileChooserUI",
                "ColorChooserUI", novaPackageName + "NovaColorChooserUI", "SpinnerUI",
                novaPackageName + "NovaSpinnerUI", 
                // Nova BaseComponents
                "BaseComboBoxUI", novaBasePackageName + "BaseNovaComboBoxUI",
                // Infocube and grid components
                "GridTableViewUI", novaBasePackageName + "BaseNovaGridTableViewUI",
                "DropDownClickButtonUI", novaBasePackageName + "BaseNovaButtonChoiceUI",
                "DropDownDownButtonUI", novaBasePackageName + "BaseNovaButtonChoiceUI",
                "BasicSAPJComboBoxUI", novaBasePackageName + "BasicNovaSAPJComboBoxUI",
                
                // SAP specific UI's
                 "SAPPersonasBarUI", novaSAPPackageName + "SAPNovaPersonasBarUI",
                "SAPWorkingPaneUI", novaSAPPackageName + "SAPNovaWorkingPaneUI", "SAPContentPaneUI",
                novaSAPPackageName + "SAPNovaContentPaneUI", "SAPButtonUI", novaSAPPackageName + "SAPNovaButtonUI",
                "SAPPaneUI", novaPackageName + "NovaDecorationUI", "SAPGridPanelUI", novaPackageName + "NovaPanelUI",
                "SAPRadioButtonUI", novaSAPPackageName + "SAPNovaRadioButtonUI", "SAPCheckBoxUI",
                novaSAPPackageName + "SAPNovaCheckBoxUI", "SAPRootPaneUI", novaSAPPackageName + "SAPNovaRootPaneUI",
                "SAPToolBarUI", novaSAPPackageName + "SAPNovaToolBarUI", "SAPMenuBarUI",
                novaSAPPackageName + "SAPNovaMenuBarUI", "SAPListPanelUI", novaSAPPackageName + "SAPNovaListPanelUI",
                "SAPScrollPaneUI", novaSAPPackageName + "SAPNovaScrollPaneUI", "SAPScrollBarUI",
                novaSAPPackageName + "SAPNovaScrollBarUI", "SAPStatusBarUI", novaSAPPackageName + "SAPNovaStatusBarUI",
                "SAPComboBoxUI", novaSAPPackageName + "SAPNovaComboBoxUI", "SAPComboBoxRendererUI",
                novaSAPPackageName + "SAPNovaComboBoxRendererUI", "SAPSashUI", novaSAPPackageName + "SAPNovaSashUI",
                "SAPSplitPaneDividerUI", novaSAPPackageName + "SAPNovaSplitPaneDividerUI", "SAPDynproSplitterUI",
                novaSAPPackageName + "SAPNovaDynproSplitterUI", "SAPTreeUI", novaSAPPackageName + "SAPNovaTreeUI",
                "SAPMessagePaneUI", novaSAPPackageName + "SAPNovaMessagePaneUI", "SAPTabbedPaneUI",
                novaSAPPackageName + "SAPNovaTabbedPaneUI", "SAPSelectionButtonUI",
                novaSAPPackageName + "SAPNovaSelectionButtonUI", "SAPTableSplitPaneUI",
                novaSAPPackageName + "SAPNovaTableSplitPaneUI", "SAPLabelRendererUI",
                novaSAPPackageName + "SAPNovaLabelRendererUI", "SAPTableUI", novaSAPPackageName + "SAPNovaTableUI",
                "SAPTreeCellRendererUI", novaSAPPackageName + "SAPNovaTreeCellRendererUI","SAPSplitPaneUI", novaSAPPackageName + "SAPNovaSplitterUI", "SAPJicUI", novaSAPPackageName + "SAPNovaJicUI",
                "SAPImageUI", novaSAPPackageName + "SAPNovaImageUI", "SAPTreePanelUI", novaSAPPackageName + "SAPNovaTreePanelUI",
                "SAPTableContainerUI", novaSAPPackageName + "SAPNovaTableContainerUI", "SAPMenuItemUI", novaSAPPackageName + "SAPNovaMenuItemUI", 
                "SAPCheckBoxMenuItemUI", novaSAPPackageName + "SAPNovaCheckBoxMenuItemUI",
                
                // Menu components
                "MenuBarUI", novaPackageName + "NovaMenuBarUI",		
                "MenuUI", novaPackageName + "NovaMenuUI",
                "LabelUI", novaPackageName + "NovaLabelUI",
                "PanelUI", novaPackageName + "NovaPanelUI",		
                "MenuItemUI", novaPackageName + "NovaMenuItemUI",			
                "ToolBarSeparatorUI", novaPackageName + "NovaSeparatorUI",
                // Personas Menu Text Area components
                "SAPWrappingLabelTextAreaUI", novaSAPPackageName + "SAPNovaWrappingLabelTextAreaUI",
                
                // SAP Text Field UIDefaults
                "SAPTextFieldUI", novaSAPPackageName + "SAPNovaTextFieldUI",
                "SAPOKCodeTextFieldUI", novaSAPPackageName + "SAPNovaOKCodeTextFieldUI",
                "SAPCTextFieldUI", novaSAPPackageName + "SAPNovaTextFieldUI",
                "SAPF4ButtonUI", novaSAPPackageName + "SAPNovaF4ButtonUI",
                "TextFieldUI", novaPackageName + "NovaTextFieldUI",
                "PopupMenuUI", novaPackageName + "NovaPopupMenuUI", 
                "SeparatorUI", novaPackageName + "NovaSeparatorUI",
                
                };

        // putDefaults stores all the pairs in one call and sends a single property change event
        // for the whole batch, not one event per key.
        table.putDefaults(uiDefaults);

        // Extra defaults for undecorated windows
        if (GuiConfiguration.getBooleanValue("novaWindowDecoration") == false) {
            // Runs only when window decoration is off. It writes SAPPaneUI with NovaDecorationUI,
            // the same class the main array already gives that key.
            Object[] uiUndecoDefaults = { "SAPPaneUI", novaPackageName + "NovaDecorationUI",
            };
            // Because this comes after the main putDefaults call, it would override the SAPPaneUI
            // entry above if the two values ever differed.
            table.putDefaults(uiUndecoDefaults);
        }

        // additionally defined keystrokes
        initNovaKeystrokeDefaults(table);
    }

    /**
     * This method updates some of the SAP specific UIs with the settings from the synth table.
     * 
     * @param synthTable
     *            synth UIManager table.
     * @param table
     *            SAP UIManager table - the updated one
     */
    public static void updateSAPNovaUIs(UIDefaults synthTable, UIDefaults table) {
        // The loop visits every key in the synth table. Keys may be any object, which is why they
        // are compared with equals and turned into text with toString further down.
        Enumeration keys = synthTable.keys();
        while (keys.hasMoreElements()) {
            Object key = keys.nextElement();
            Object value = null;
            // The key focuspaintermanager is never read, so its value stays null. It matches none
            // of the copied names and does not end with ".font", so that null is never put into
            // the target table.
            if (!key.equals("focuspaintermanager")) {
                // UIDefaults.get resolves lazy and active values. For such entries the target
                // table receives the created object, not the lazy wrapper.
                value = synthTable.get(key);
            }
            // Each check is independent, but a key can equal at most one name, so a key is copied
            // at most once. The copied value replaces whatever the target table already had for
            // that key, such as a class name from initClassDefaults if it is the same table. Keys
            // not listed here keep their existing target entries.
            if (key.equals("SAPContentPaneUI")) {
                table.put(key, value);
            }
            if (key.equals("SAPRadioButtonUI")) {
                table.put(key, value);
            }
            if (key.equals("SAPCheckBoxUI")) {
                table.put(key, value);
            }
            if (key.equals("SAPPaneUI")) {
                table.put(key, value);
            }
            if (key.equals("SAPRootPaneUI")) {
                table.put(key, value);
            }
            if (key.equals("SAPSplitPaneDividerUI")) {
                table.put(key, value);
            }
            if (key.equals("SAPSashUI")) {
                table.put(key, value);
            }
            // ToggleButtonUI and GridTableViewUI are the only non-SAP-prefixed keys in this list
            // besides BaseComboBoxUI, so the standard toggle button and the grid view follow the
            // synth table too.
            if (key.equals("ToggleButtonUI")) {
                table.put(key, value);
            }
            if (key.equals("SAPToolBarUI")) {
                table.put(key, value);
            }
            if (key.equals("SAPMenuBarUI")) {
                table.put(key, value);
            }
            if (key.equals("SAPListPanelUI")) {
                table.put(key, value);
            }
            if (key.equals("SAPTextFieldUI")) {
                table.put(key, value);
            }
            if (key.equals("SAPOKCodeTextFieldUI")) {
                table.put(key, value);
            }
            if (key.equals("SAPScrollPaneUI")) {
                table.put(key, value);
            }
            if (key.equals("SAPScrollBarUI")) {
                table.put(key, value);
            }
            if (key.equals("SAPStatusBarUI")) {
                table.put(key, value);
            }
            if (key.equals("SAPComboBoxUI")) {
                table.put(key, value);
            }
            if (key.equals("SAPButtonUI")) {
                table.put(key, value);
            }
            if (key.equals("SAPComboBoxRendererUI")) {
                table.put(key, value);
            }
            if (key.equals("SAPTreeUI")) {
                table.put(key, value);
            }
            if (key.equals("GridTableViewUI")) {
                table.put(key, value);
            }
            if (key.equals("SAPGridPanelUI")) {
                table.put(key, value);
            }

            // The base combo box UI is also put into the UIManager
            if (key.equals("BaseComboBoxUI")) {
                // This is the only copied key that is also written to UIManager, so lookups
                // through UIManager see the synth value as well as lookups through the target
                // table.
                table.put(key, value);
                UIManager.put(key, value);
            }
            // The tree cell renderer is copied as well, together with SAPTreeUI above, so a tree
            // and its renderer come from the same table.
            if (key.equals("SAPTreeCellRendererUI")) {
                table.put(key, value);
            }

            // some additional defaults which must be changed
            table.put("Table.scrollPaneBorder", null);

            // font values are taken over as well
            String UIKey = key.toString();
            // Any key whose text ends in ".font" is copied. For example, "Label.font" is copied,
            // but "Label.fontSize" or a bare "font" key is not.
            if (UIKey.endsWith(".font")) {
                table.put(key, value);
            }
        }

    }

    /**
     * This method establishes the keystroke mapping.
     */
    private void initNovaKeystrokeDefaults(UIDefaults table) {
        // keystrokes are the same for nova
        BasicSAPConfigurator.initKeystrokeDefaults(table);
    }

}
