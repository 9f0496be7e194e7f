/*
 * Fills a UIDefaults table with the basic SAP look-and-feel defaults. initDefaults starts by
 * putting an icon map into UIManager, chosen by the current look and feel's name. It then writes
 * gaps, colour sets expanded from name/value arrays, region setup and the list of invertible
 * icons. It finishes by registering lazily created icons under their names and numeric codes.
 * initKeystrokeDefaults is a separate entry point that registers key bindings and an editor kit in
 * the same kind of table.
 */
package com.sap.platin.r3.plaf.basic;

import com.sap.platin.base.plaf.nova.BaseNovaRegion;
import com.sap.platin.base.util.GuiBitmapMgr;
import com.sap.platin.r3.util.GuiIconListBelize;
import com.sap.platin.r3.util.GuiIconListBlueCrystal;

import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;

/**
 * Configure the look and feel defaults table for Basic look and feels.
 */
public class BasicSAPConfigurator {
    /**
     * Initialize the uiDefaults table to the passed in set of LookAndFeel
     * specific defaults
     */
    public static void initDefaults( UIDefaults table )
    {
        // The constant-first equals also handles a null name. Every name other than Belize,
        // including null, gets the Blue Crystal map. The map goes into UIManager itself, not into
        // the passed table.
        if ("Belize".equals(UIManager.getLookAndFeel().getName())) {
            UIManager.put("IconMap",GuiIconListBelize.getIconMap());
        } else {
            UIManager.put("IconMap",GuiIconListBlueCrystal.getIconMap());
        }

        // UIDefaults holds objects, so gap sizes are boxed as Integer and read back with getInt or
        // a cast.
        table.put("SAPToggleButton.textIconGap", new Integer(2));
        table.put("SAPTextField.textIconGap", new Integer(4));
        // Border width of a push button, in pixels (GuiButton widens a button by it in metric 0).
        table.put("Button.borderWidth", new Integer(2));

        // Colours of the ABAP editor's text styles (abapeditor.style.StyleE), as RGB.
        Object[] abapEditorColors = { "normalForeground", 0x000000, "keywords", 0x0000FF, "comments", 0x808080,
            "strings", 0x4DA619, "numbers", 0x3399FF, "operators", 0x800080, "tokenOperator", 0x000080,
            "textHighlight", 0x0000FF, "lineNumber", 0x707070, "readOnlyMode", 0xF0F0F0, "selectionMargin", 0xE8E8E8,
            "currentLineBackground", 0xFFFFE0, "selectedTextBackground", 0x3399FF, "selectedTextForeground", 0xFFFFFF,
            "breakpointBackground", 0xFFD0D0, "breakpointForeground", 0x000000, "utCoverageFail", 0xFFC0C0,
            "utCoverageSuccess", 0xC0FFC0 };
        // Entries alternate between a key suffix and an RGB int, so i steps by 2 and the colour is
        // at i+1; for example i=0 puts "AbapEditor.normalForeground". The array must have an even
        // length, or the last name reads past its end. ColorUIResource marks the colours as
        // look-and-feel defaults that a later defaults install may replace.
        for (int i = 0; i < abapEditorColors.length; i += 2) {
            table.put("AbapEditor." + abapEditorColors[i], new ColorUIResource((Integer) abapEditorColors[i + 1]));
        }

        // Colours of the calendar control (calendar2.Resource), as RGB: day info colours 1 to 8, then the cells.
        Object[] calendarColors = { "Fill1", 0xFFF3B0, "Outline1", 0xC8A800, "Fill2", 0xC6EFC6, "Outline2", 0x2E8B2E,
            "Fill3", 0xC6DBF7, "Outline3", 0x2F6DB5, "Fill4", 0xF7C6C6, "Outline4", 0xB52F2F, "Fill5", 0xE3C6F7,
            "Outline5", 0x7A2FB5, "Fill6", 0xF7DEC6, "Outline6", 0xB5702F, "Fill7", 0xC6F7F0, "Outline7", 0x2FB5A3,
            "Fill8", 0xDDDDDD, "Outline8", 0x666666, "SelectedCell", 0x3C78C8, "Today", 0xD04000,
            "Focus", 0x1F4F8F, "BaseText", 0x000000, "ContrastText", 0xFFFFFF, "LabelText", 0x333333,
            "WeekendHighlightText", 0x000000, "WeekendBack", 0xF2F2F2, "WeekendHoverBack", 0xE0E8F4,
            "SelectedCellHoverBack", 0x2F64AA, "WeekdayBack", 0xFFFFFF, "WeekdayHoverBack", 0xE0E8F4,
            "DayOtherMonthBack", 0xF7F7F7, "DayOtherMonthHoverBack", 0xE0E8F4, "SelectedCellRangeBack", 0x5B8FD0,
            "SelectedCellRangeHoverBack", 0x4A7DBE, "WeekendHighlightBack", 0xE8E8E8 };
        // No separator is added after the prefix, so keys come out like "calendarColorFill1" and
        // "calendarColorWeekendBack". Any reader must use exactly that form.
        for (int i = 0; i < calendarColors.length; i += 2) {
            table.put("calendarColor" + calendarColors[i], new ColorUIResource((Integer) calendarColors[i + 1]));
        }

        // Background colours of the tree control's levels 1 and 2 (tree.SapTree, chart.Adapter), as RGB.
        table.put("Tree.background1", new ColorUIResource(0xFFFFFF));
        // Single hex ints are taken as RGB by ColorUIResource, with no alpha.
        table.put("Tree.background2", new ColorUIResource(0xF2F2F2));

        // Called after the colours are in the table and before the invertible icon list and icons
        // are added.
        BaseNovaRegion.initialize();
        /* Icons that should be inverted when selected */
        String[] invertibleIconsList = {
            "b_totl",
            "b_totr",
            "b_coll",
            "b_colr",
            "b_pagr",
            "b_pagl",
            "b_nxti",
            "b_prvi",
            "b_disp",
            "wfwica",
            "averag",
            "x_bold",
            "italic",
            "underl",
            "aligle",
            "aligri",
            "aligce",
            "justif",
            "tot_up",
            "tot_do",
            "pageup",
            "pagedo",
            "gisspa",
            "paragr",
            "xxgrid",
            "brdtop",
            "brdrgt",
            "brdout",
            "brdlft",
            "brdbtm",
            "brdins",
            "wdvlac",
            "wdvctr",
            "combo01"
        };
        // The String array itself is stored as the value, so readers must cast it back to
        // String[].
        table.put("invertibleIcons", invertibleIconsList);

        // Runs last, so icon entries go in after everything above.
        setDefaultIconsImpl(table);
    }
    
    
    /**
     * Registers one lazy icon per name that GuiBitmapMgr reports; the name's position i gives its
     * numeric code. A name already in the table is left alone, and its code is then not registered
     * either. A null name array skips the loop. The fixed names after the loop are put
     * unconditionally and overwrite any existing entry.
     */
    private static void setDefaultIconsImpl(UIDefaults table) {
        String[] iconNames = GuiBitmapMgr.getIconNames();
        
        if (iconNames != null) {
            for (int i = 0; i < iconNames.length; i++) {
                Object iconLazyValue;
                String iconCode;
                iconCode = GuiBitmapMgr.numberToCode(i);
                // One object is shared by the name key and the code key, so both lookups resolve
                // through the same value.
                iconLazyValue = new IconLazyValue(iconNames[i]);

                // A lookup that finds an existing entry under this name means this loop neither
                // replaces it nor adds the code key.
                if (table.get(iconNames[i]) == null) {
                    table.put(iconNames[i], iconLazyValue);
                    // numberToCode can yield null for a position, and then only the name key is
                    // registered.
                    if (iconCode != null) {
                        table.put(iconCode, iconLazyValue);
                    }
                }
            }
        }
        // These puts bypass the null check, so they replace whatever the loop or earlier code
        // stored under the same keys. "combo01" is also in the invertible list above.
        table.put("combo01",new IconLazyValue("combo01"));
        table.put("headericonsorteddescending",new IconLazyValue("headericonsorteddescending"));
        table.put("headericonsortedascending",new IconLazyValue("headericonsortedascending"));
        table.put("headericonfilter",new IconLazyValue("headericonfilter"));
        table.put("headericontotal",new IconLazyValue("headericontotal"));

        // The subtotal and total icons are likewise forced in by name, with no numeric code.
        table.put("nextsubtotalrightpart",new IconLazyValue("nextsubtotalrightpart"));
        table.put("nextsubtotalleftpart",new IconLazyValue("nextsubtotalleftpart"));
        table.put("totalcrumb",new IconLazyValue("totalcrumb"));
        table.put("totalabovecollapsed",new IconLazyValue("totalabovecollapsed"));
        table.put("totalaboveexpanded",new IconLazyValue("totalaboveexpanded"));
        table.put("totalbelowcollapsed",new IconLazyValue("totalbelowcollapsed"));
        table.put("totalbelowexpanded",new IconLazyValue("totalbelowexpanded"));
    }
    
    /**
     * Builds one flat array of alternating keys and values for putDefaults. Most bindings are
     * LazyInputMap values, which build their InputMap only when first fetched. The content pane
     * and OK code field entries are plain Object arrays of keystroke/action pairs, so readers get
     * the raw array. In the combo box map, LEFT and RIGHT act like UP and DOWN. The right-to-left
     * scroll pane map lists only the two bindings that swap direction.
     */
    public static void initKeystrokeDefaults( UIDefaults table ){
        Object[] defaults = {
             "SAP.ContentPane.anchestorInputMap",
             new Object[]{
                 "ctrl I", "focusFirstTextField",
                 "shift F10", "openContextMenu"
             },
             "SAP.Splitter.focusInputMap",
             new UIDefaults.LazyInputMap(new Object[] {
                                           "UP", "moveUp",
                                           "KP_UP", "moveUp",
                                           "KP_LEFT", "moveLeft",
                                           "LEFT", "moveLeft",
                                           "DOWN", "moveDown",
                                           "KP_DOWN", "moveDown",
                                           "KP_RIGHT", "moveRight",
                                           "RIGHT", "moveRight",
                                           "HOME", "moveHome",
                                           "END", "moveEnd",
                                       }),
            "SAP.SplitPane.ancestorInputMap",
            new UIDefaults.LazyInputMap(new Object[]{
                 "UP", "negativeIncrement",
                 "DOWN", "positiveIncrement",
                 "LEFT", "negativeIncrement",
                 "RIGHT", "positiveIncrement",
                 "KP_UP", "negativeIncrement",
                 "KP_DOWN", "positiveIncrement",
                 "KP_LEFT", "negativeIncrement",
                 "KP_RIGHT", "positiveIncrement",
                 "HOME", "selectMin",
                 "END", "selectMax",
                 "ctrl TAB", "focusOutForward",
                 "ctrl shift TAB", "focusOutBackward"
            }),
            "SAP.Docker.focusInputMap",
            new UIDefaults.LazyInputMap(new Object[]{
                 "UP", "moveUp",
                 "KP_UP", "moveUp",
                 "KP_LEFT", "moveLeft",
                 "LEFT", "moveLeft",
                 "DOWN", "moveDown",
                 "KP_DOWN", "moveDown",                 
                 "KP_RIGHT", "moveRight",                 
                 "RIGHT", "moveRight",
                 "HOME", "moveHome",
                 "END", "moveEnd",
                 "ENTER", "pressed",
                 "ESCAPE", "escape",
            }),
            "SAP.ComboBox.ancestorInputMap",
            new UIDefaults.LazyInputMap(new Object[]{
                                            "ESCAPE", "hidePopup",
                                            "PAGE_UP", "pageUpPassThrough",
                                            "PAGE_DOWN", "pageDownPassThrough",
                                            "HOME", "homePassThrough",
                                            "END", "endPassThrough",
                                            "DOWN", "selectNext",
                                            "KP_DOWN", "selectNext",
                                            "alt DOWN", "togglePopup",
                                            "alt KP_DOWN", "togglePopup",
                                            "alt UP", "togglePopup",
                                            "alt KP_UP", "togglePopup",
                                            "F4", "f4togglePopup",
                                            "ENTER", "enterPressed",
                                            "UP", "selectPrevious",
                                            "KP_UP", "selectPrevious",
                                            "LEFT", "selectPrevious",
                                            "RIGHT", "selectNext",           
                                            
                                        }),
             // Radio Button navigation: Active focus
             "SAP.RadioButton.focusInputMap",
             new UIDefaults.LazyInputMap(new Object[]{
                "DOWN", "navigateDownSelect",
                "KP_DOWN", "navigateDownSelect",
                "RIGHT", "navigateDownSelect",
                "KP_RIGHT", "navigateDownSelect",
                "UP", "navigateUpSelect",
                "KP_UP", "navigateUpSelect",
                "LEFT", "navigateUpSelect",
                "KP_LEFT", "navigateUpSelect",
                "ctrl DOWN", "navigateDown",
                "ctrl KP_DOWN", "navigateDown",
                "ctrl RIGHT", "navigateDown",
                "ctrl KP_RIGHT", "navigateDown",
                "shift DOWN", "navigateDown",
                "shift KP_DOWN", "navigateDown",
                "shift RIGHT", "navigateDown",
                "shift KP_RIGHT", "navigateDown",
                "ctrl UP", "navigateUp",
                "ctrl KP_UP", "navigateUp",
                "ctrl LEFT", "navigateUp",
                "ctrl KP_LEFT", "navigateUp",
                "shift UP", "navigateUp",
                "shift KP_UP", "navigateUp",
                "shift LEFT", "navigateUp",
                "shift KP_LEFT", "navigateUp",
                "HOME", "focusFirstItem",
                "END", "focusLastItem",
                "ctrl SPACE", "pressed",
                "ctrl released SPACE", "released"
             }),             
        "SAP.OKCodeField.windowBindings",
        new Object[] {
             // OKCodeField retrieve focus
             "ctrl alt O", "focusFirstItem",
        },
        "SAP.Label.focusInputMap",
        new UIDefaults.LazyInputMap(new Object[]{
            "SPACE", "pressed"
        }),
        "SAP.WrappingLabel.focusInputMap",
        new UIDefaults.LazyInputMap(new Object[]{
            "SPACE", "pressed"
        }),
        "ScrollPane.ancestorInputMap",
           new UIDefaults.LazyInputMap(new Object[] {
                           "RIGHT", "unitScrollRight",
                           "KP_RIGHT", "unitScrollRight",
                           "DOWN", "unitScrollDown",
                           "KP_DOWN", "unitScrollDown",
                           "LEFT", "unitScrollLeft",
                           "KP_LEFT", "unitScrollLeft",
                           "UP", "unitScrollUp",
                           "KP_UP", "unitScrollUp",
                           "PAGE_UP", "scrollUp",
                           "PAGE_DOWN", "scrollDown",
                           "ctrl PAGE_UP", "scrollHome",
                           "ctrl PAGE_DOWN", "scrollEnd",
                           "ctrl HOME", "scrollHome",
                           "ctrl END", "scrollEnd"     
                         }),
        "ScrollPane.ancestorInputMap.RightToLeft",
           new UIDefaults.LazyInputMap(new Object[] {
                           "ctrl PAGE_UP", "scrollEnd",
                           "ctrl PAGE_DOWN", "scrollHome"
                         })
        };
        // putDefaults reads the array in pairs, so each key must be followed directly by its
        // value.
        table.putDefaults( defaults );
        // The editor kit is put as a single object after the bindings.
        table.put("editorKit", new SAPDefaultEditorKit());
    }
}
