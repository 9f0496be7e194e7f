package com.sap.platin.wdp.control.accessibility;

import com.sap.platin.base.control.accessibility.AccConstants;

/**
 * WebDynpro Jaws Support Constant support.
 *
 */
public final class AccWdpConstants extends AccConstants {

    // Attribute prefix for the WebDynpro-specific keys
    private static final String ATTRIBUTE_PREFIX = "AccUR." ;

    /**
     * Attributes.
     */

    /**
     * Set the attribute "required".
     */
    public static final String PROPERTY_REQUIRED = ATTRIBUTE_PREFIX + "REQUIRED";

    /**
     * Set the attribute "submenu".
     */
    public static final String PROPERTY_SUBMENU = ATTRIBUTE_PREFIX + "SUBMENU";

    /**
     * Roles.
     */

    /**
     * Set the role "button".
     */
    public static final String ROLE_BUTTON = ATTRIBUTE_PREFIX + "Button";

    /**
     * Set the role "buttonrow".
     */
    public static final String ROLE_BUTTONROW = ATTRIBUTE_PREFIX + "ButtonRow";

    /**
     * Set the role "checkbox".
     */
    public static final String ROLE_CHECKBOX = ATTRIBUTE_PREFIX + "Checkbox";

    /**
     * Set the role "checkboxgroup".
     */
    public static final String ROLE_CHECKBOX_GROUP = ATTRIBUTE_PREFIX + "CheckboxGroup";

    /**
     * Set the role "radiobutton".
     */
    public static final String ROLE_RADIOBUTTON = ATTRIBUTE_PREFIX + "Radiobutton";

    /**
     * Set the role "radiobuttongroup".
     */
    public static final String ROLE_RADIOBUTTON_GROUP = ATTRIBUTE_PREFIX + "RadiobuttonGroup";

    /**
     * Set the role "combobox".
     */
    public static final String ROLE_COMBOBOX = ATTRIBUTE_PREFIX + "Combobox";

    /**
     * Set the role "dropdownbox".
     */
    public static final String ROLE_DROPDOWNBOX = ROLE_COMBOBOX + ".DROPDOWN";

    /**
     * Set the role "link".
     */
    public static final String ROLE_LINK = ATTRIBUTE_PREFIX + "Link";

    /**
     * Set the role "linkchoice".
     */
    public static final String ROLE_LINKCHOICE = ATTRIBUTE_PREFIX + "Linkchoice";

    /**
     * Set the role "togglelink".
     */
    public static final String ROLE_TOGGLELINK = ATTRIBUTE_PREFIX + "Togglelink";

    /**
     * Set the role "togglebutton".
     */
    public static final String ROLE_TOGGLEBUTTON = ATTRIBUTE_PREFIX + "Togglebutton";

    /**
     * Set the role "fileupload".
     */
    public static final String ROLE_FILEUPLOAD = ATTRIBUTE_PREFIX + "Fileupload";

    /**
     * Set the role "fileupload_textfield".
     */
    public static final String ROLE_FILEUPLOAD_TEXTFIELD = ROLE_FILEUPLOAD + ".TEXTFIELD";

    /**
     * Set the role "image".
     */
    public static final String ROLE_IMAGE = ATTRIBUTE_PREFIX + "Image";

    /**
     * Set the role "label".
     */
    public static final String ROLE_LABEL = ATTRIBUTE_PREFIX + "Label";

    /**
     * Set the role "legend".
     */
    public static final String ROLE_LEGEND = ATTRIBUTE_PREFIX + "Legend";

    /**
     * Set the role "textview".
     */
    public static final String ROLE_TEXTVIEW = ATTRIBUTE_PREFIX + "Textview";

    /**
     * Set the role "sectionheader".
     */
    public static final String ROLE_SECTIONHEADER = ATTRIBUTE_PREFIX + "SectionHeader";

    /**
     * Set the role "inputfield".
     */
    public static final String ROLE_INPUTFIELD = ATTRIBUTE_PREFIX + "Inputfield";

    /**
     * Set the role "breadcrumb".
     */
    public static final String ROLE_BREADCRUMB = ATTRIBUTE_PREFIX + "Breadcrumb";

    /**
     * Set the role "breadcrumb_step".
     */
    public static final String ROLE_BREADCRUMB_STEP = ROLE_BREADCRUMB + ".STEP";

    /**
     * Set the role "roadmap".
     */
    public static final String ROLE_ROADMAP = ATTRIBUTE_PREFIX + "Roadmap";

    /**
     * Set the role "roadmap_step".
     */
    public static final String ROLE_ROADMAP_STEP = ROLE_ROADMAP + ".STEP";

    /**
     * Set the role "iframe".
     */
    public static final String ROLE_IFRAME = ATTRIBUTE_PREFIX + "IFrame";

    /**
     * Set the role "tabstrip".
     */
    public static final String ROLE_TABSTRIP = ATTRIBUTE_PREFIX + "Tabstrip";

    /**
     * Set the role "tabstrip_tab".
     */
    public static final String ROLE_TABSTRIP_TAB = ROLE_TABSTRIP + ".TAB";

    /**
     * Set the role "texteditor".
     */
    public static final String ROLE_TEXTEDIT = ATTRIBUTE_PREFIX + "Texteditor";

    /**
     * Set the role "tray".
     */
    public static final String ROLE_TRAY = ATTRIBUTE_PREFIX + "Tray";

    /**
     * Set the role "tray_button".
     */
    public static final String ROLE_TRAY_BUTTON = ROLE_TRAY + ".BUTTON";

    /**
     * Set the role "tray_menu".
     */
    public static final String ROLE_TRAY_MENU = ROLE_TRAY + ".MENU";

    /**
     * Set the role "phaseindicator".
     */
    public static final String ROLE_PHASEINDICATOR = ATTRIBUTE_PREFIX + "Phaseindicator";

    /**
     * Set the role "phaseindicator_step".
     */
    public static final String ROLE_PHASEINDICATOR_STEP = ROLE_PHASEINDICATOR + ".STEP";

    /**
     * Set the role "groupbox".
     */
    public static final String ROLE_GROUPBOX = ATTRIBUTE_PREFIX + "Groupbox";

    /**
     * Set the role "menubar".
     */
    public static final String ROLE_MENUBAR = ATTRIBUTE_PREFIX + "Menubar";

    /**
     * Set the role "toolbar".
     */
    public static final String ROLE_TOOLBAR = ATTRIBUTE_PREFIX + "Toolbar";

    /**
     * Set the role "buttonchoice".
     */
    public static final String ROLE_BUTTONCHOICE = ATTRIBUTE_PREFIX + "Buttonchoice";

    /**
     * Set the role "itemlistbox".
     */
    public static final String ROLE_ITEMLISTBOX = ATTRIBUTE_PREFIX + "ItemListBox";

    /**
     * Set the role "itemlistbox_cell".
     */
    public static final String ROLE_ITEMLISTBOX_CELL = ROLE_ITEMLISTBOX + ".CELL";

    /**
     * Set the role "triState_checkbox".
     */
    public static final String ROLE_TRISTATE_CHECKBOX = ATTRIBUTE_PREFIX + "Tristatecheckbox";

    /**
     * Set the role "ValueComparison".
     */
    public static final String ROLE_VALUECOMPARISON = ATTRIBUTE_PREFIX + "ValueCompare";

    /**
     * Set the role "datenavigator".
     */
    public static final String ROLE_DATENAVIGATOR = ATTRIBUTE_PREFIX + "Datenavigator";

    /**
     * Set the role "datenavigator" with week representation.
     */
    public static final String ROLE_DATENAVIGATOR_WEEK = ROLE_DATENAVIGATOR + ".WEEK";

    /**
     * Set the role "datenavigator" with day representation.
     */
    public static final String ROLE_DATENAVIGATOR_DAY = ROLE_DATENAVIGATOR + ".DAY";

    /**
     * Set the role of the progress indicator.
     */
    public static final String ROLE_PROGRESSINDICATOR = ATTRIBUTE_PREFIX + "ProgressIndicator";

    /**
     * Set the role "statusbar message".
     */
    public static final String ROLE_STATUSBARMSG = ATTRIBUTE_PREFIX + "Statusbar";


    /**
     * Set the role "table".
     */
    public static final String ROLE_TABLE_CONTAINER = ATTRIBUTE_PREFIX + "Table";

    /**
     * Set the role "table menu".
     */
    public static final String ROLE_TABLE_CONTAINER_MENU = ROLE_TABLE_CONTAINER + ".MENU";

    /**
     * Set the role "table main area".
     */
    public static final String ROLE_TABLE_MAINTABLE = ROLE_TABLE_CONTAINER + ".DETAILS";

    /**
     * Set the role "table row header".
     */
    public static final String ROLE_TABLE_ROWHEADER = ROLE_TABLE_CONTAINER + ".ROWHEADER";

    /**
     * Set the role "table row header cell".
     */
    public static final String ROLE_TABLE_ROWHEADER_CELL = ROLE_TABLE_ROWHEADER + ".CELL";

    /**
     * Set the role "table filter cell".
     */
    public static final String ROLE_TABLE_FILTER = ROLE_TABLE_CONTAINER + ".FILTER.CELL";

    /**
     * Set the role "table header cell".
     */
    public static final String ROLE_TABLE_HEADER_CELL = ROLE_TABLE_CONTAINER + ".HEADER.CELL";

    /**
     * Set the role "table sortable header cell".
     */
    public static final String ROLE_TABLE_HEADER_SORT = ROLE_TABLE_CONTAINER + ".HEADER.SORT";

    /**
     * Set the role "TransparentContainer".
     */
    public static final String ROLE_TRANSPARENTCONTAINER = ATTRIBUTE_PREFIX + "TransparentContainer";

    /**
     * Set the role "Tree".
     */
    public static final String ROLE_TREE =  ATTRIBUTE_PREFIX + "Tree";

    /**
     * Set the role "Tree Title Button".
     */
    public static final String ROLE_TREE_TITLEBUTTON = ROLE_TREE + ".BUTTON";

    /**
     * Set the role "ContextualPanel".
     */
    public static final String ROLE_CONTEXTUALPANEL = ATTRIBUTE_PREFIX + "ContextualPanel";

    /**
     * Set the role "View Switch".
     */
    public static final String ROLE_VIEWSWITCH = ATTRIBUTE_PREFIX + "ViewSwitch";


    /**
     * Set the role "View Switch Button".
     */
    public static final String ROLE_VIEWSWITCH_BUTTON = ROLE_VIEWSWITCH + ".BUTTON";
 
    /**
     * Set the role "Page Header".
     */
    public static final String ROLE_PAGEHEADER = ATTRIBUTE_PREFIX + "PageHeader";

    /**
     * Set the role "Menu".
     */
    public static final String ROLE_MENU =  ATTRIBUTE_PREFIX + "Menu";

    /**
     * Set the role "Menu Item".
     */
    public static final String ROLE_MENUITEM =  ATTRIBUTE_PREFIX + "MenuItem";    
   
}
