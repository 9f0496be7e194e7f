/*
 * Keeps the set of named regions and the lookup from a Swing UI class ID to its region. Each
 * constant goes through the constructor, which records it in a shared static map whenever it
 * carries a UI class ID, so that map is filled while the class initializes. Other classes can be
 * registered by name. Each lookup copies the static map, reflectively calls every registered
 * class's updateAdditionalRegions on the copy, and then looks up the component's UI class ID in
 * it. The list of registered names is guarded by a lock on that list.
 */
package com.sap.plaf.synth;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;

/**
 * A distinct rendering area of a Swing component. A component is one region; a part painted
 * with a style of its own (a tab, a thumb, a cell) is a subregion. Styles are bound to regions
 * by their name, which the theme files name case-insensitively.
 */
public class Region
{
    /** UI class ID to region; filled by every region built with a UI class ID. */
    private static final Map<String, Region> uiToRegionMap = new HashMap<String, Region>();
    /** Names of classes with a static updateAdditionalRegions(Map) adding further regions. */
    private static final List<String> regionClasses = new ArrayList<String>();

    /**
     * These constants depend on uiToRegionMap being declared above them. Static fields are
     * initialized in textual order, so the map must exist before the first constructor puts into
     * it, or class initialization would fail with a NullPointerException.
     */
    public static final Region ARROW_BUTTON = new Region("ArrowButton", "ArrowButtonUI", false);
    public static final Region BUTTON = new Region("Button", "ButtonUI", false);
    public static final Region CHECK_BOX = new Region("CheckBox", "CheckBoxUI", false);
    public static final Region CHECK_BOX_MENU_ITEM = new Region("CheckBoxMenuItem", "CheckBoxMenuItemUI", false);
    public static final Region COLOR_CHOOSER = new Region("ColorChooser", "ColorChooserUI", false);
    public static final Region COMBO_BOX = new Region("ComboBox", "ComboBoxUI", false);
    public static final Region DESKTOP_PANE = new Region("DesktopPane", "DesktopPaneUI", false);
    public static final Region DESKTOP_ICON = new Region("DesktopIcon", "DesktopIconUI", false);
    public static final Region EDITOR_PANE = new Region("EditorPane", "EditorPaneUI", false);
    public static final Region FILE_CHOOSER = new Region("FileChooser", "FileChooserUI", false);
    public static final Region FORMATTED_TEXT_FIELD = new Region("FormattedTextField", "FormattedTextFieldUI", false);
    public static final Region INTERNAL_FRAME = new Region("InternalFrame", "InternalFrameUI", false);
    /**
     * A region built with a null UI class ID is never entered in the map, so getRegion cannot
     * return it. This one and ToolBarDragWindow still count as whole regions, not subregions.
     */
    public static final Region INTERNAL_FRAME_TITLE_PANE = new Region("InternalFrameTitlePane", null, false);
    public static final Region LABEL = new Region("Label", "LabelUI", false);
    public static final Region LIST = new Region("List", "ListUI", false);
    public static final Region MENU = new Region("Menu", "MenuUI", false);
    public static final Region MENU_BAR = new Region("MenuBar", "MenuBarUI", false);
    public static final Region MENU_ITEM = new Region("MenuItem", "MenuItemUI", false);
    public static final Region MENU_ITEM_ACCELERATOR = new Region("MenuItemAccelerator", null, true);
    public static final Region OPTION_PANE = new Region("OptionPane", "OptionPaneUI", false);
    public static final Region PANEL = new Region("Panel", "PanelUI", false);
    public static final Region PASSWORD_FIELD = new Region("PasswordField", "PasswordFieldUI", false);
    public static final Region POPUP_MENU = new Region("PopupMenu", "PopupMenuUI", false);
    public static final Region POPUP_MENU_SEPARATOR = new Region("PopupMenuSeparator", "PopupMenuSeparatorUI", false);
    public static final Region PROGRESS_BAR = new Region("ProgressBar", "ProgressBarUI", false);
    public static final Region RADIO_BUTTON = new Region("RadioButton", "RadioButtonUI", false);
    public static final Region RADIO_BUTTON_MENU_ITEM = new Region("RadioButtonMenuItem", "RadioButtonMenuItemUI", false);
    public static final Region ROOT_PANE = new Region("RootPane", "RootPaneUI", false);
    public static final Region SCROLL_BAR = new Region("ScrollBar", "ScrollBarUI", false);
    public static final Region SCROLL_BAR_TRACK = new Region("ScrollBarTrack", null, true);
    public static final Region SCROLL_BAR_THUMB = new Region("ScrollBarThumb", null, true);
    public static final Region SCROLL_PANE = new Region("ScrollPane", "ScrollPaneUI", false);
    public static final Region SEPARATOR = new Region("Separator", "SeparatorUI", false);
    public static final Region SLIDER = new Region("Slider", "SliderUI", false);
    public static final Region SLIDER_TRACK = new Region("SliderTrack", null, true);
    public static final Region SLIDER_THUMB = new Region("SliderThumb", null, true);
    public static final Region SPINNER = new Region("Spinner", "SpinnerUI", false);
    public static final Region SPLIT_PANE = new Region("SplitPane", "SplitPaneUI", false);
    public static final Region SPLIT_PANE_DIVIDER = new Region("SplitPaneDivider", null, true);
    public static final Region TABBED_PANE = new Region("TabbedPane", "TabbedPaneUI", false);
    public static final Region TABBED_PANE_TAB = new Region("TabbedPaneTab", null, true);
    public static final Region TABBED_PANE_TAB_LEFT = new Region("TabbedPaneTabLeft", null, true);
    public static final Region TABBED_PANE_TAB_CENTER = new Region("TabbedPaneTabCenter", null, true);
    public static final Region TABBED_PANE_TAB_RIGHT = new Region("TabbedPaneTabRight", null, true);
    public static final Region TABBED_PANE_TAB_AREA = new Region("TabbedPaneTabArea", null, true);
    public static final Region TABBED_PANE_BORDER_LEFT = new Region("TabbedPaneBorderLeft", null, true);
    public static final Region TABBED_PANE_BORDER_RIGHT = new Region("TabbedPaneBorderRight", null, true);
    public static final Region TABBED_PANE_CONTENT = new Region("TabbedPaneContent", null, true);
    public static final Region TABLE = new Region("Table", "TableUI", false);
    public static final Region TABLE_HEADER = new Region("TableHeader", "TableHeaderUI", false);
    public static final Region CELL = new Region("Cell", null, true);
    public static final Region TEXT_AREA = new Region("TextArea", "TextAreaUI", false);
    public static final Region TEXT_FIELD = new Region("TextField", "TextFieldUI", false);
    public static final Region TEXT_PANE = new Region("TextPane", "TextPaneUI", false);
    public static final Region TOGGLE_BUTTON = new Region("ToggleButton", "ToggleButtonUI", false);
    public static final Region TOOL_BAR = new Region("ToolBar", "ToolBarUI", false);
    public static final Region TOOL_BAR_CONTENT = new Region("ToolBarContent", null, true);
    public static final Region TOOL_BAR_DRAG_WINDOW = new Region("ToolBarDragWindow", null, false);
    public static final Region TOOL_TIP = new Region("ToolTip", "ToolTipUI", false);
    public static final Region TOOL_BAR_SEPARATOR = new Region("ToolBarSeparator", "ToolBarSeparatorUI", false);
    public static final Region TREE = new Region("Tree", "TreeUI", false);
    public static final Region TREE_CELL = new Region("TreeCell", null, true);
    public static final Region VIEWPORT = new Region("Viewport", "ViewportUI", false);
    public static final Region LEFTSECTION = new Region("LeftSection", null, true);
    public static final Region MIDDLESECTION = new Region("MiddleSection", null, true);
    public static final Region RIGHTSECTION = new Region("RightSection", null, true);

    /**
     * Never null, because the constructor refuses a null name; styles bind by it and toString
     * returns it.
     */
    private String name;
    private boolean subregion;

    /**
     * A region with no UI class ID of its own.
     */
    public Region(String name, boolean subregion)
    {
        // Passing a null UI class ID means this region is not entered in the lookup map.
        this(name, null, subregion);
    }

    /**
     * A region that stands for the components whose UI class ID is <code>ui</code>.
     */
    public Region(String name, String ui, boolean subregion)
    {
        // The check comes before anything is recorded, so a rejected region never reaches the map.
        if (name == null) {
            throw new NullPointerException("You must specify a non-null name");
        }
        this.name = name;
        // A later region with the same UI class ID replaces the earlier entry. For example, a
        // region created at run time with "ButtonUI" would make getRegion return it instead of
        // BUTTON.
        if (ui != null) {
            uiToRegionMap.put(ui, this);
        }
        this.subregion = subregion;
    }

    /**
     * Registers a class whose static <code>updateAdditionalRegions(Map)</code> adds its regions,
     * keyed by UI class ID, to the regions known here.
     */
    public static void addRegionClass(String className)
    {
        synchronized (regionClasses) {
            // Duplicate names are ignored, and registration order is kept; that is the order in
            // which the update methods later run.
            if (!regionClasses.contains(className)) {
                regionClasses.add(className);
            }
        }
    }

    /**
     * Returns the region for the component's UI class ID, or null.
     */
    public static Region getRegion(JComponent c)
    {
        // A null component throws a NullPointerException, and an ID with no entry gives null. For
        // example, a component reporting "ButtonUI" yields BUTTON unless a registered class has
        // replaced that key.
        return getUIToRegionMap().get(c.getUIClassID());
    }

    /**
     * The regions keyed by UI class ID, including those of the registered region classes.
     */
    static Map<String, Region> getUIToRegionMap()
    {
        // Each call works on a fresh copy, so whatever the registered classes add or replace never
        // reaches the shared map. The reflective updates are repeated on every lookup.
        Map<String, Region> map = new HashMap<String, Region>(uiToRegionMap);
        String[] classes;
        synchronized (regionClasses) {
            // The names are copied under the lock, so the reflective calls below run without
            // holding it, and a registration made meanwhile cannot disturb the loop.
            classes = regionClasses.toArray(new String[regionClasses.size()]);
        }
        // Classes run in registration order, so when two of them put the same key, the later one
        // wins.
        for (String className : classes) {
            try {
                Class<?> regionClass = Class.forName(className);
                Method m = regionClass.getMethod("updateAdditionalRegions", Map.class);
                m.invoke(null, map);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return map;
    }

    /**
     * Whether this region is a part of a component rather than the whole component.
     */
    public boolean isSubregion()
    {
        return subregion;
    }

    public String getName()
    {
        return name;
    }

    /**
     * Returns the bare name, the same text that styles are bound by.
     */
    public String toString()
    {
        return name;
    }
}
