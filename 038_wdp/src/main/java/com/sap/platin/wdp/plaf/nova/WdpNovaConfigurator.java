/*
 * Registers the Nova look for WDP components in a Swing UIDefaults table. initDefaults first
 * initializes WdpNovaRegion. Then, through a lazily created singleton, it fills the table with
 * uiClassID-to-class-name pairs for generic Swing and WDP delegates. It swaps two of those pairs
 * when the configuration turns novaWindowDecoration off, and last adds keyboard input maps whose
 * key stroke texts depend on the platform's menu shortcut modifier. Two configuration flags are
 * also mirrored into UIManager, and the separate static updateWdpNovaUIs copies one defaults table
 * into another while leaving out the focuspaintermanager entry.
 */
package com.sap.platin.wdp.plaf.nova;

import com.sap.platin.base.config.GuiConfiguration;

import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Enumeration;

import javax.swing.KeyStroke;
import javax.swing.UIDefaults;
import javax.swing.UIManager;

/**
 * Holds no per-instance state; the single instance exists so that the static initDefaults can
 * reach the private table-building methods.
 */
public class WdpNovaConfigurator
{
    /**
     * Stays null until the first getInstance call. Being protected and static, it can also be read
     * or assigned from the package or from subclasses.
     */
    protected static WdpNovaConfigurator mInstance = null;
    
    /**
     * Creates the instance on the first call and returns that same object on every later call, as
     * long as mInstance is not reset.
     */
    protected static WdpNovaConfigurator getInstance() {
        if (mInstance == null)
            mInstance = new WdpNovaConfigurator();
        return mInstance; 
    }
    
    /**
     * UI defaults for WDP Synth 
     */
    public static void initDefaults (UIDefaults table)
    {
        // WdpNovaRegion is initialized before any class mapping or key binding is placed in the
        // table.
        WdpNovaRegion.initialize();
        // Fills the given table with the UI class mappings and then the keyboard input maps, in
        // that order.
        getInstance().initClassDefaults(table);
        // Copies the configuration flag into the UIManager defaults under the same key, so it can
        // be read with UIManager.get. initClassDefaults reads the same flag from GuiConfiguration
        // directly.
        UIManager.put("novaWindowDecoration", GuiConfiguration.getBooleanValue("novaWindowDecoration"));
        // The animation flag is mirrored the same way. Nothing in this class reads it back.
        UIManager.put("animationOn", GuiConfiguration.getBooleanValue("animationOn"));
    }
    
    
    
    // initialize all UI classes
    private void initClassDefaults (UIDefaults table)
    {
        // define UI classes, first for java.uis
        String novaWdpPackageName = "com.sap.platin.wdp.plaf.nova.";
        // Swing looks up a component's uiClassID in UIDefaults to get a class name, then loads
        // that class and calls its static createUI. So each value here must be a fully qualified
        // class name. For example, "WdpDateNavigatorTableUI" resolves to
        // com.sap.platin.wdp.plaf.nova.WdpNovaDateNavigatorTableUI, whose createUI returns a new
        // delegate.
        String novaPackageName = "com.sap.plaf.synth.";
        // The array alternates key and value, so its length must stay even, or every later pair
        // shifts. Several WDP keys point to generic classes from the synth package, for example
        // WdpRootPaneUI to NovaRootPaneUI and WdpContentPaneUI to NovaDecorationUI. Those entries
        // share a delegate class with plain Swing components.
        Object[] uiDefaults = {
                "ArrowButtonUI", novaPackageName + "NovaArrowButtonUI",
                "ButtonUI", novaPackageName + "NovaButtonUI", 
                "TableUI", novaPackageName + "NovaTableUI",
                "LabelUI", novaPackageName + "NovaLabelUI",
                "ToggleButtonUI", novaPackageName + "NovaToggleButtonUI",
                "MenuUI", novaPackageName + "NovaMenuUI",
                "TreeUI", novaPackageName + "NovaTreeUI",
                "CheckBoxUI", novaPackageName + "NovaCheckBoxUI",
                "RadioButtonUI", novaPackageName + "NovaRadioButtonUI",
                "ComboBoxUI", novaPackageName + "NovaComboBoxUI",
                "PanelUI", novaPackageName + "NovaPanelUI",
                "ListUI", novaPackageName + "NovaListUI",
                "MenuUI", novaPackageName + "NovaMenuUI",
                "PopupMenuUI", novaPackageName + "NovaPopupMenuUI",   
                "ViewportUI", novaPackageName + "NovaViewportUI",
                "PanelUI", novaPackageName + "NovaPanelUI",
                "RootPaneUI", novaPackageName + "NovaRootPaneUI",
                "MenuItemUI", novaPackageName + "NovaMenuItemUI",
                "MenuBarUI", novaPackageName + "NovaMenuBarUI",
                "TextFieldUI", novaPackageName + "NovaTextFieldUI",
                "TabbedPaneUI", novaPackageName + "NovaTabbedPaneUI",
                "PopupMenuSeparatorUI", novaPackageName + "NovaPopupSeparatorUI",
                "ScrollBarUI", novaPackageName + "NovaScrollBarUI",
                "ScrollPaneUI", novaPackageName + "NovaScrollPaneUI",
                "ViewportUI", novaPackageName + "NovaViewportUI",
                "ToolBarUI", novaPackageName + "NovaToolBarUI",
                "ToolTipUI", novaPackageName + "NovaToolTipUI",
                "ComboBoxUI", novaPackageName + "NovaComboBoxUI",
                "TextAreaUI", novaPackageName + "NovaTextAreaUI",
                "RadioButtonMenuItemUI", novaPackageName + "NovaRadioButtonMenuItemUI",
                "CheckBoxMenuItemUI", novaPackageName + "NovaCheckBoxMenuItemUI",
                "EditorPaneUI", novaPackageName + "NovaEditorPaneUI",
                "DesktopPaneUI", novaPackageName + "NovaDesktopPaneUI",
                "InternalFrameUI", novaPackageName + "NovaInternalFrameUI",
                "DesktopIconUI", novaPackageName + "NovaDesktopIconUI",
                "ToolBarSeparatorUI", novaPackageName + "NovaSeparatorUI",
                "SeparatorUI", novaPackageName + "NovaSeparatorUI",
                "SliderUI", novaPackageName + "NovaSliderUI",
                "SplitPaneUI", novaPackageName + "NovaSplitPaneUI",
                "ProgressBarUI", novaPackageName + "NovaProgressBarUI",
                "TableHeaderUI", novaPackageName + "NovaTableHeaderUI",
                "TableUI", novaPackageName + "NovaTableUI",
                "FormattedTextFieldUI", novaPackageName + "NovaFormattedTextFieldUI",
                "OptionPaneUI", novaPackageName + "NovaOptionPaneUI",
                "FileChooserUI", novaPackageName + "NovaFileChooserUI",
                "ColorChooserUI", novaPackageName + "NovaColorChooserUI",
                "SpinnerUI", novaPackageName + "NovaSpinnerUI",
                "BaseComboBoxUI", novaPackageName + "NovaComboBoxUI",
                // This ones for WDP
                "WdpButtonUI", novaWdpPackageName + "WdpNovaButtonUI",
                "WdpExplanationUI", novaWdpPackageName + "WdpNovaExplanationUI",
                "WdpItemListBoxTableUI", novaWdpPackageName + "WdpNovaItemListBoxTableUI",
                "WdpToolBarButtonUI", novaWdpPackageName + "WdpNovaToolBarButtonUI",
                "WdpInternalTableUI", novaWdpPackageName + "WdpNovaInternalTableUI",
                "WdpToolBarUI", novaWdpPackageName + "WdpNovaToolBarUI",
                "WdpMenuBarUI", novaWdpPackageName + "WdpNovaMenuBarUI",
                "WdpHeaderRendererUI", novaWdpPackageName + "WdpNovaHeaderRendererUI",
                "WdpAbstractTableUI", novaWdpPackageName + "WdpNovaAbstractTableUI",
                "WdpPanelUI", novaWdpPackageName + "WdpNovaPanelUI",
                "WdpSplitPaneUI", novaWdpPackageName + "WdpNovaSplitPaneUI",
                "WdpMenuUI", novaWdpPackageName + "WdpNovaMenuUI",
                "WdpFocusPanelUI",novaWdpPackageName + "WdpNovaPanelUI",   
                "WdpTextViewUI", novaWdpPackageName + "WdpNovaTextViewUI",
                "WdpRootPaneUI", novaPackageName + "NovaRootPaneUI",
                "WdpLabelUI",novaWdpPackageName + "WdpNovaLabelUI",
                "WdpContentPaneUI",  novaPackageName + "NovaDecorationUI",
                "WdpMessageBarPanelUI", novaPackageName + "NovaDecorationUI",
                "WdpStatusBarPanelUI", novaPackageName + "NovaDecorationUI",
                "WdpToggleButtonUI", novaWdpPackageName + "WdpNovaToggleButtonUI",
                "WdpJPopupMenuUI", novaPackageName + "NovaPopupMenuUI",
                "WdpJToggleButtonUI", novaWdpPackageName + "WdpJNovaToggleButtonUI",
                "WdpMenuItemUI", novaWdpPackageName + "WdpNovaMenuItemUI",
                "WdpCaptionRendererUI", novaWdpPackageName + "WdpNovaCaptionRendererUI",
                "WdpSeparatorUI", novaPackageName + "NovaPopupSeparatorUI",
                "WdpJPanelUI",  novaPackageName + "NovaPanelUI",
                "WdpJButtonUI",  novaWdpPackageName + "WdpJNovaButtonUI",
                "WdpJTextAreaUI", novaPackageName + "NovaTextAreaUI",
                "WdpButtonChoiceButtonUI", novaPackageName + "NovaButtonUI",
                "WdpJCheckBoxUI", novaPackageName + "NovaCheckBoxUI",
                "WdpJCheckBoxUI", novaPackageName + "NovaCheckBoxUI",
                "WdpJRadioButtonUI", novaPackageName + "NovaRadioButtonUI",
                "WdpJLabelUI", novaWdpPackageName + "WdpJNovaLabelUI",
                "WdpJListUI", novaPackageName + "NovaListUI",
                "WdpJScrollBarUI", novaPackageName + "NovaScrollBarUI",
                "WdpTrayUI", novaWdpPackageName + "WdpNovaTrayUI",
                "WdpGroupBoxUI", novaWdpPackageName + "WdpNovaGroupBoxUI",
                "WdpContainerPanelUI", novaPackageName + "NovaContainerUI",
                "WdpHeaderButtonUI", novaPackageName + "NovaButtonUI",
                "WdpTabStripUI", novaWdpPackageName + "WdpNovaTabStripUI",
                "WdpTextFieldUI", novaWdpPackageName + "WdpNovaTextFieldUI",
                "WdpCheckBoxUI", novaWdpPackageName + "WdpNovaCheckBoxUI",
                "WdpRadioButtonUI", novaWdpPackageName + "WdpNovaRadioButtonUI",
                "WdpToolBarComboBoxUI", novaWdpPackageName + "WdpNovaToolBarDropDownBoxRendererUI",
                "WdpComboBoxUI", novaWdpPackageName + "WdpNovaDropDownBoxRendererUI",
                "WdpFilterTableUI", novaWdpPackageName + "WdpNovaFilterTableUI",            
                "WdpJTextFieldUI", novaPackageName + "NovaTextFieldUI",
                "WdpToolbarButtonChoiceUI", novaWdpPackageName + "WdpNovaToolbarButtonChoiceUI",
                "WdpButtonChoiceUI", novaWdpPackageName + "WdpNovaButtonChoiceUI",
                "WdpButtonChoiceButtonUI", novaWdpPackageName + "WdpNovaButtonChoiceButtonUI",
                "WdpLinkChoiceUI", novaWdpPackageName + "WdpNovaLinkChoiceUI",
                "WdpLinkChoiceButtonUI", novaWdpPackageName + "WdpNovaLinkChoiceButtonUI",
                "WdpLinkChoiceLinkUI", novaWdpPackageName + "WdpNovaLinkChoiceLinkUI",
                "WdpLinkToUrlUI", novaWdpPackageName + "WdpNovaLinkToUrlUI",
                "WdpLinkToActionUI", novaWdpPackageName + "WdpNovaLinkToActionUI",
                "WdpInputFieldRendererUI", novaWdpPackageName + "WdpNovaInputFieldRendererUI", 
                "WdpToolBarInputFieldUI", novaWdpPackageName + "WdpNovaToolBarInputFieldUI",
                "WdpScrollContainerUI", novaWdpPackageName + "WdpNovaScrollContainerUI",
                "WdpJScrollPaneUI", novaWdpPackageName + "WdpJNovaScrollPaneUI",
                "WdpTreeUI", novaWdpPackageName + "WdpNovaTreeUI",
                "WdpTreeContainerUI", novaWdpPackageName + "WdpNovaTreeContainerUI",
                "WdpProgressIndicatorUI", novaWdpPackageName + "WdpNovaProgressIndicatorUI",
                "WdpTrayPopupTriggerUI", novaWdpPackageName + "WdpNovaTrayPopupTriggerUI",
                "WdpTextEditUI", novaWdpPackageName + "WdpNovaTextEditUI", 
                "WdpTextEditAreaUI", novaWdpPackageName + "WdpNovaTextEditAreaUI",
                "WdpTristateCheckBoxUI", novaWdpPackageName + "WdpNovaTristateCheckBoxUI",
                "WdpRowRepeaterUI", novaWdpPackageName + "WdpNovaRowRepeaterUI",
                "WdpFileDownloadUI", novaWdpPackageName + "WdpNovaFileDownloadUI",
                "WdpToggleLinkUI", novaWdpPackageName + "WdpNovaToggleLinkUI",
                "WdpDateNavigatorTableUI", novaWdpPackageName + "WdpNovaDateNavigatorTableUI",
                "WdpBreadCrumbUI", novaWdpPackageName + "WdpNovaBreadCrumbUI",
                "WdpBreadCrumbStepLinkUI", novaWdpPackageName + "WdpNovaBreadCrumbStepLinkUI",
                "WdpBreadCrumbStepSeparatorUI", novaWdpPackageName + "WdpNovaBreadCrumbStepSeparatorUI",
                "WdpAccordionItemUI", novaWdpPackageName + "WdpNovaAccordionItemUI",
                "WdpAccordionTitleBarUI", novaWdpPackageName + "WdpNovaAccordionTitleBarUI",
                "WdpAccordionUI", novaWdpPackageName + "WdpNovaAccordionUI",
                "WdpExplanationUI", novaWdpPackageName + "WdpNovaExplanationUI",
                "WdpMessageComponentUI", novaWdpPackageName + "WdpNovaMessageComponentUI",
                "WdpTransparentContainerUI", novaWdpPackageName + "WdpNovaTransparentContainerUI",
                "WdpCheckboxGroupUI", novaWdpPackageName + "WdpNovaCheckboxGroupUI"
                };
        
        // putDefaults stores the pairs in array order, so when a key appears more than once the
        // last value wins. For example, WdpButtonChoiceButtonUI is first mapped to NovaButtonUI
        // and ends up as WdpNovaButtonChoiceButtonUI. Entries already in the table under the same
        // keys are replaced.
        table.putDefaults(uiDefaults);
        
        // With window decoration switched off, the content pane and root pane of WDP windows get
        // their own Nova classes instead of the decorated ones registered above.
        if (!GuiConfiguration.getBooleanValue("novaWindowDecoration")) {
            // undecorated windows
            Object[] uiUndecoDefaults = {
                    "WdpContentPaneUI", novaWdpPackageName + "WdpNovaContentPaneUI",
                    "WdpRootPaneUI", novaWdpPackageName + "WdpNovaRootPaneUndecoUI"
            };
            // This second putDefaults must run after the main one. It overwrites WdpContentPaneUI
            // (NovaDecorationUI becomes WdpNovaContentPaneUI) and WdpRootPaneUI (NovaRootPaneUI
            // becomes WdpNovaRootPaneUndecoUI). Reversing the order would let the main array put
            // the decorated classes back.
            table.putDefaults(uiUndecoDefaults);         
        }
        
        // define the keyboard shortcuts 
        initNovaKeystrokeDefaults(table);
    }
    
    /**
     * Adds input maps as UIDefaults.LazyInputMap values. Each one holds keystroke and action-name
     * pairs and builds the real InputMap only when the entry is first fetched from the table. When
     * a key is pressed, Swing resolves the action name against the component's ActionMap.
     */
    private void initNovaKeystrokeDefaults(UIDefaults table)
    {
        // The copy bindings use this modifier text in KeyStroke string form, so it must be a
        // modifier word the KeyStroke parser accepts.
        String menuShortcutString = "ctrl";
        // determine shortcut key mask for copy shortcut
        int shortcutKeyMask = Toolkit.getDefaultToolkit().getMenuShortcutKeyMask();
        // use meta when it is the menu shortcut key
        if(InputEvent.META_MASK == shortcutKeyMask) {
            // Where the menu shortcut mask is META_MASK, as with the Command key on macOS, the
            // copy bindings become "meta C". Where it is CTRL_MASK, they stay "ctrl C". The
            // "control INSERT" and "COPY" bindings are added unchanged on every platform.
            menuShortcutString = "meta";
        }
        
        // Keys of this array are matched exactly by UIDefaults, so a renamed key here (including
        // the "anchestorInputMap" spellings) is no longer found under its old name. Inside the
        // lazy maps, a key may be a KeyStroke string such as "shift END" or "typed +", or a
        // KeyStroke object. The TextEdit "find" binding uses an object built from the menu
        // shortcut mask, so it follows the platform modifier just as the copy bindings do.
        Object[] keystrokes = {
            "Button.focusInputMap", new UIDefaults.LazyInputMap(new Object[] {
                "SPACE", "pressed",
                "released SPACE", "released",
                "ENTER", "pressed",
                "released ENTER", "released"
                }),
            "Nova.ButtonChoice.ancestorInputMap", new UIDefaults.LazyInputMap(new Object[] {
                "F4", "openMenu",
                "alt DOWN", "openMenu"
                }),
            "Nova.Checkbox.focusInputMap", new UIDefaults.LazyInputMap(new Object[] {
                menuShortcutString + " C", "copy",
                "control INSERT", "copy",
                "COPY", "copy"
                }),
            "Nova.BasicLabel.focusInputMap", new UIDefaults.LazyInputMap(new Object[] {
                menuShortcutString + " C", "copy",
                "control INSERT", "copy",
                "COPY", "copy"
                }),
            "Nova.GroupBox.focusInputMap", new UIDefaults.LazyInputMap(new Object[] {
                    menuShortcutString + " C", "copy",
                    "control INSERT", "copy",
                    "COPY", "copy"
                    }),
            "Nova.GroupBox.anchestorInputMap", new UIDefaults.LazyInputMap(new Object[] {
                "F6", "leaveContainer"
                }),
            "Nova.InputField.focusInputMap.openF4help", new UIDefaults.LazyInputMap(new Object[] {
                "F4", "openValueHelper"
                }),
            "Nova.InputField.focusInputMap.closeF4help", new UIDefaults.LazyInputMap(new Object[] {
                "ESCAPE", "closeValueHelper"
                }),
            "Nova.ItemListBox.ancestorInputMap", new UIDefaults.LazyInputMap(new Object[] {
                "UP", "movePrevRow",
                "KP_UP", "movePrevRow",
                "LEFT", "movePrevRow",
                "KP_LEFT", "movePrevRow",
                "DOWN", "moveNextRow",
                "KP_DOWN", "moveNextRow",
                "RIGHT", "moveNextRow",
                "KP_RIGHT", "moveNextRow",
                "HOME", "moveFirstRow",
                "ctrl HOME", "moveFocusFirstRow",
                "shift HOME", "moveFirstRowExtSel",
                "END", "moveLastRow",
                "ctrl END", "moveFocusLastRow",
                "shift END", "moveLastRowExtSel",
                "PAGE_UP", "moveFirstRow",
                "ctrl PAGE_UP", "moveFocusFirstRow",
                "shift PAGE_UP", "moveFirstRowExtSel",
                "PAGE_DOWN", "moveLastRow",
                "ctrl PAGE_DOWN", "moveFocusLastRow",
                "shift PAGE_DOWN", "moveLastRowExtSel",         
                "ctrl UP", "moveFocusPrevRow",
                "ctrl KP_UP", "moveFocusPrevRow", 
                "ctrl LEFT", "moveFocusPrevRow",
                "ctrl KP_LEFT", "moveFocusPrevRow",
                "ctrl DOWN", "moveFocusNextRow",
                "ctrl KP_DOWN", "moveFocusNextRow",
                "ctrl RIGHT", "moveFocusNextRow",
                "ctrl KP_RIGHT", "moveFocusNextRow",
                "shift UP", "movePrevRowExtSel",
                "shift KP_UP", "movePrevRowExtSel",
                "shift LEFT", "movePrevRowExtSel",
                "shift KP_LEFT", "movePrevRowExtSel",
                "shift DOWN", "moveNextRowExtSel",
                "shift KP_DOWN", "moveNextRowExtSel",
                "shift RIGHT", "moveNextRowExtSel",
                "shift KP_RIGHT", "moveNextRowExtSel",
                "SPACE", "toggleRowSelection",
                "ctrl SPACE", "toggleRowSelectionExtSel",
                "shift SPACE", "toggleRowSelectionExtSel",
                "ENTER", "toggleRowSelection",
                "ctrl ENTER", "toggleRowSelectionExtSel",
                "shift ENTER", "toggleRowSelectionExtSel",
                "TAB", "leaveContainer",
                "ctrl TAB", "leaveContainer",
                "F6", "leaveContainer",
                "shift TAB", "leaveContainerBackw",
                "shift ctrl TAB", "leaveContainerBackw"
                }),
            "Nova.LinkChoice.ancestorInputMap", new UIDefaults.LazyInputMap(new Object[] {
                "F4", "openMenu",
                "alt DOWN", "openMenu",
                "SPACE", "openMenu",
                "ENTER", "openMenu"
                }),
            "Nova.MenuBar.focusInputMap", new UIDefaults.LazyInputMap(new Object[] {
                "HOME", "focusFirstItem",
                "END", "focusLastItem"
                }),
            "Nova.RadioButton.focusInputMap", new UIDefaults.LazyInputMap(new Object[] {
                    menuShortcutString + " C", "copy",
                    "control INSERT", "copy",
                    "COPY", "copy"
                    }),
            "Nova.TextEdit.anchestorInputMap", new UIDefaults.LazyInputMap(new Object[] {
                    KeyStroke.getKeyStroke(KeyEvent.VK_F, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()), "find",
                    "F2", "unselect"
                    }),
            "Nova.Toolbar.anchestorInputMap", new UIDefaults.LazyInputMap(new Object[] {
                    "F6", "leaveContainer"
                    }),
            "Nova.Tray.anchestorInputMap", new UIDefaults.LazyInputMap(new Object[] {
                    "typed -", "collapse",
                    "typed +", "expand",
                    "ctrl SUBTRACT", "collapse",
                    "ctrl ADD", "expand",
                    "HOME", "focusFirstItem",
                    "END", "focusLastItem",
                    "F6", "leaveContainer"
                    }),
            "Nova.TreeContainer.anchestorInputMap", new UIDefaults.LazyInputMap(new Object[] {
                    "MULTIPLY", "collapse"
                    }),
            "Nova.Tree.focusInputMap", new UIDefaults.LazyInputMap(new Object[] {
                    "SPACE", "toggleAndAnchor",
                    "ENTER", "toggleAndAnchor",
                    "F2", "toggleExpansionAndSelect",
                    "F9", "toggleAndAnchor"
                    }),
        };
        // Like the class mappings, these input maps replace any entries already stored under the
        // same keys in the table.
        table.putDefaults(keystrokes);
    }

    /**
     * Used for switching uidefault synth <--> nova 
     * @param synthTable where the synth defs 
     * @param table where the actual uidefs are to be stored
     */
    public static void updateWdpNovaUIs(UIDefaults synthTable, UIDefaults table) {
        // watching for uidefs
        for(Enumeration<?> e = synthTable.keys(); e.hasMoreElements(); ) {
            // Iterates the keys held directly in synthTable. Every one of them is written into
            // table, overwriting what table held for that key.
            Object key = e.nextElement();
            // Stays null only for the focuspaintermanager key. For all other keys it is replaced
            // below.
            Object value = null;
            // the focuspaintermanager is not taken over from synth
            if(!key.equals("focuspaintermanager")) {
                // UIDefaults.get resolves LazyValue and ActiveValue entries. So table receives the
                // created objects, such as a built InputMap, rather than the lazy wrappers.
                value = synthTable.get(key);
            }
            // UIDefaults.put with a null value removes the key. So focuspaintermanager is deleted
            // from table even if table had its own value, while every other key is copied over.
            table.put(key, value);
            String UIKey = key.toString();
            if(!UIKey.endsWith("UI")) {
                table.put(key, value);
            }
        }     
    }
}
