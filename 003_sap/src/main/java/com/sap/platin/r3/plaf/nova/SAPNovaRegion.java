/*
 * Declares the Nova skin's extra synth regions as shared constants, each built from a region name,
 * a UI class name and false, and registers this class with Region when the class is initialized.
 * Calling initialize, even with its empty body, forces that class initialization, so every
 * constant is created and the registration runs before the caller goes on. updateAdditionalRegions
 * then copies most of these constants into a caller-supplied map keyed by their UI class name,
 * which is the second constructor argument of each constant.
 */
package com.sap.platin.r3.plaf.nova;

import com.sap.plaf.synth.Region;

import java.util.Map;

/**
 * The nova region class is a subclass of the plaf region and manages additional
 * project specific regions, for skinnable components
 * 
 */
public class SAPNovaRegion extends Region {

    // static access to all regions belonging to this class
    public static final Region NOVASAPPERSONASBAR = new Region("PersonasBar", "SAPPersonasBarUI", false);
    /**
     * Several constants share one region name: "Panel" is used by the working pane, JIC, image,
     * group box, grid panel, sash, status bar, content pane and table container regions. They
     * differ only in their UI class name, and that name, not the region name, is the key used in
     * updateAdditionalRegions.
     */
    public static final Region NOVASAPWORKINGPANE = new Region("Panel", "SAPWorkingPaneUI", false);
    /**
     * "Button" is likewise shared by the F4, the two drop-down and the selection button regions,
     * so each must keep a distinct UI class name to get its own map entry.
     */
    public static final Region NOVASAPF4BUTTONUI = new Region("Button", "SAPF4ButtonUI", false);
    public static final Region NOVASAPDROPDOWNDOWNBUTTON = new Region("Button", "DropDownDownButtonUI", false);
    public static final Region NOVASAPDROPDOWNCLICKBUTTON = new Region("Button", "DropDownClickButtonUI", false);
    public static final Region NOVASAPJICUI = new Region("Panel", "SAPJicUI", false);
    public static final Region NOVASAPIMAGEUI = new Region("Panel", "SAPImageUI", false);
    public static final Region NOVASAPTABLEUI = new Region("Table", "SAPTableUI", false);
    public static final Region NOVASAPLABELRENDERERUI = new Region("SAPLabel", "SAPLabelRendererUI", false);
    public static final Region NOVASAPTABLESPLITPANE = new Region("SplitPane", "SAPTableSplitPaneUI", false);
    public static final Region GROUPBOX = new Region("Panel", "AWTGroupBoxUI", false);
    public static final Region NOVASAPTABBEDPANE = new Region("TabbedPane", "SAPTabbedPaneUI", false);
    public static final Region SAPMESSAGEPANE = new Region("OptionPane", "SAPMessagePaneUI", false);
    public static final Region SAPTREE = new Region("Tree", "SAPTreeUI", false);
    public static final Region SAPTREECELLRENDERER = new Region("Label", "SAPTreeCellRendererUI", false);
    public static final Region NOVAPANEL = new Region("Panel", "SAPGridPanelUI", false);
    public static final Region SAPROOTPANE = new Region("SAPRootPane", "SAPRootPaneUI", false);
    public static final Region NOVASAPDIVIDER = new Region("SplitPaneDivider", "SAPSplitPaneDividerUI", false);
    public static final Region NOVASAPSPLITPANE = new Region("SAPSplitPane", "SAPDynproSplitterUI", false);
    public static final Region NOVASAPSPLITTER = new Region("SAPSplitterUI", "SAPSplitPaneUI", false);
    public static final Region NOVASAPSASH = new Region("Panel", "SAPSashUI", false);
    public static final Region NOVASAPPANE = new Region("SAPPane", "SAPPaneUI", false);
    public static final Region NOVASAPBUTTON = new Region("SAPButton", "SAPButtonUI", false);
    public static final Region NOVASAPTOOLBAR = new Region("ToolBar", "SAPToolBarUI", false);
    public static final Region NOVASAPMENUBAR = new Region("MEnuBar", "SAPMenuBarUI", false);
    public static final Region NOVASAPOKCODETEXTFIELD = new Region("TextField", "SAPOKCodeTextFieldUI", false);
    public static final Region NOVASAPTEXTFIELD = new Region("TextField", "SAPTextFieldUI", false);
    public static final Region NOVASAPCTEXTFIELD = new Region("TextField", "SAPCTextFieldUI", false);
    
    public static final Region NOVASAPLISTPANEL = new Region("ListPanel", "SAPListPanelUI", false);
    public static final Region NOVASAPSCROLLBAR = new Region("ScrollBar", "SAPScrollBarUI", false);
    public static final Region NOVASAPSCROLLPANE = new Region("ScrollPane", "SAPScrollPaneUI", false);
    public static final Region NOVASAPSTATUSBAR = new Region("Panel", "SAPStatusBarUI", false);
    public static final Region NOVASAPCOMBOBOX = new Region("ComboBox", "SAPComboBoxUI", false);
    public static final Region NOVASAPCOMBOBOXRENDERER = new Region("Label", "SAPComboBoxRendererUI", false);
    public static final Region NOVASAPRADIOBUTTON = new Region("RadioButton", "SAPRadioButtonUI", false);
    public static final Region NOVASAPCHECKBOX = new Region("CheckBox", "SAPCheckBoxUI", false);
    public static final Region NOVASAPCONTENTPANE = new Region("Panel", "SAPContentPaneUI", false);
    public static final Region NOVASAPSELECTIONBUTTON = new Region("Button", "SAPSelectionButtonUI", false);
    public static final Region NOVAGRIDTABLEVIEW = new Region("Table", "GridTableViewUI", false);
    public static final Region NOVASAPTREEPANEL = new Region("SAPTreePanel", "SAPTreePanelUI", false);
    public static final Region NOVASAPTABLECONTAINER = new Region("Panel", "SAPTableContainerUI", false);
    public static final Region NOVASAPWARPPINGTEXTAREA = new Region("TextArea", "SAPWrappingLabelTextAreaUI", false);
    public static final Region NOVASAPMENUITEMUI = new Region("MenuItem", "SAPMenuItemUI", false);
    public static final Region NOVASAPCHCKBOXMENUITEMUI = new Region("CheckBoxMenuItem", "SAPCheckBoxMenuItemUI", false);
    
    // class initialization
    static {
        // Static initializers run in textual order, so this block runs once, after every constant
        // above already exists. It passes the fully qualified class name as a string, not the
        // class object.
        Region.addRegionClass(SAPNovaRegion.class.getName());
    }

    /**
     * Constructor for the nova region class
     * 
     * @param name The regions name
     */
    public SAPNovaRegion(String name) {
        // Unlike the constants, this form passes no UI class name and true as the third argument.
        super(name, null, true);
    }

    /**
     * Constructor for the nova region class
     * 
     * @param name The regions name
     * @param ui The ui class name
     */
    public SAPNovaRegion(String name, String ui) {
        // Builds a region the same way as the constants above, with a UI class name and false as
        // the third argument.
        super(name, ui, false);
    }

    /**
     * Initialize the static regions defined in this class.
     */
    public static void initialize() {

    }

    /**
     * Return the mapping of interface class name to regions for regions defined
     * in this class.
     *
     * @param map A map of the regions mapped to names, add all entries defined
     * in this subclass here.
     */
    public static void updateAdditionalRegions(Map<String, Region> map) {
        // A null map is skipped without error. Map.put replaces any value the caller already held
        // under the same key, so these entries win over earlier ones. SAPButtonUI is put twice,
        // both times with NOVASAPBUTTON, which leaves the map the same as one put.
        if (map != null) {
            // Each key is the constant's UI class name. For example, "SAPWorkingPaneUI" maps to
            // NOVASAPWORKINGPANE, whose region name is "Panel".
            map.put("SAPWorkingPaneUI", NOVASAPWORKINGPANE);
            map.put("SAPF4ButtonUI", NOVASAPF4BUTTONUI);
            map.put("DropDownDownButtonUI", NOVASAPDROPDOWNDOWNBUTTON);
            map.put("DropDownClickButtonUI", NOVASAPDROPDOWNCLICKBUTTON);
            map.put("SAPJicUI", NOVASAPJICUI);
            map.put("SAPImageUI", NOVASAPIMAGEUI);
            map.put("SAPTableUI", NOVASAPTABLEUI);
            map.put("SAPLabelRendererUI", NOVASAPLABELRENDERERUI);
            map.put("SAPTableSplitPaneUI", NOVASAPTABLESPLITPANE);
            map.put("AWTGroupBoxUI", GROUPBOX);
            map.put("SAPTabbedPaneUI", NOVASAPTABBEDPANE);
            map.put("SAPMessagePaneUI", SAPMESSAGEPANE);
            map.put("SAPTreeUI", SAPTREE);
            map.put("SAPTreeCellRendererUI", SAPTREECELLRENDERER);
            map.put("SAPGridPanelUI", NOVAPANEL);
            map.put("SAPRootPaneUI", SAPROOTPANE);
            map.put("SAPSplitPaneDividerUI", NOVASAPDIVIDER);
            map.put("SAPDynproSplitterUI", NOVASAPSPLITPANE);
            map.put("SAPSplitPaneUI", NOVASAPSPLITTER);
            map.put("SAPSashUI", NOVASAPSASH);
            map.put("SAPPaneUI", NOVASAPPANE);
            map.put("SAPButtonUI", NOVASAPBUTTON);
            map.put("SAPToolBarUI", NOVASAPTOOLBAR);
            map.put("SAPMenuBarUI", NOVASAPMENUBAR);
            map.put("SAPOKCodeTextFieldUI", NOVASAPOKCODETEXTFIELD);
            map.put("SAPTextFieldUI", NOVASAPTEXTFIELD);
            map.put("SAPCTextFieldUI", NOVASAPCTEXTFIELD);
            map.put("SAPButtonUI", NOVASAPBUTTON);
            map.put("SAPListPanelUI", NOVASAPLISTPANEL);
            map.put("SAPScrollBarUI", NOVASAPSCROLLBAR);
            map.put("SAPScrollPaneUI", NOVASAPSCROLLPANE);
            map.put("SAPStatusBarUI", NOVASAPSTATUSBAR);
            map.put("SAPComboBoxUI", NOVASAPCOMBOBOX);
            map.put("SAPComboBoxRendererUI", NOVASAPCOMBOBOXRENDERER);
            map.put("SAPRadioButtonUI", NOVASAPRADIOBUTTON);
            map.put("SAPCheckBoxUI", NOVASAPCHECKBOX);
            map.put("SAPContentPaneUI", NOVASAPCONTENTPANE);
            map.put("SAPSelectionButtonUI", NOVASAPSELECTIONBUTTON);
            map.put("GridTableViewUI", NOVAGRIDTABLEVIEW);
            // Only the constants listed here are copied. NOVASAPPERSONASBAR,
            // NOVASAPTABLECONTAINER, NOVASAPWARPPINGTEXTAREA, NOVASAPMENUITEMUI and
            // NOVASAPCHCKBOXMENUITEMUI are declared above but are not added to the map.
            map.put("SAPTreePanelUI", NOVASAPTREEPANEL);
        }
    }
}
