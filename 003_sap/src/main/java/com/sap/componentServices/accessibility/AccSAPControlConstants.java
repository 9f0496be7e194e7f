package com.sap.componentServices.accessibility;

/**
 * Contains a number of constants tht may be used to create accessibility names and descriptions of SAP component
 * service elements.<br>
 * 
 * The following rules have to be taken into account when adding new constants to this class:<br>
 * - Each constant consists of 3 parts, which are separated by a period.<br>
 * - The first part is always the prefix "AccSAP" and denotes that the constant if significant for all SAP components.<br>
 * - The second part defines the type of entity to which the constant refers to. For example the second part would be "C"
 * for SAP components.<br>
 * - The third part is the name of the constant.<br>
 * 
 */
public final class AccSAPControlConstants
{
    /** Separator between Text and additional information. */
    public static final String TEXT_SEPARATOR = " - ";

    /** Filler between Accessibility Elements. */
    public static final String TEXT_FILLER = " ";

    /** Token used for seperating role information. */
    protected static final String ATTRIBUTE_SEPARATOR = ".";

    /** Prefix for component role identifiers: "AccSAP" + "." + "C". */
    private static final String ATTRIBUTE_PREFIX = "AccSAP" + ATTRIBUTE_SEPARATOR + "C";

    /** HTML Viewer Role */
    public static final String ROLE_HTMLViewer = ATTRIBUTE_PREFIX + "HtmlViewer";

    /** Image Role */
    public static final String ROLE_IMAGE = ATTRIBUTE_PREFIX + "Image";

    /**
     * Text Edit Role
     * 
     * @see com.sap.componentServices.accessibility.controlInterfaces.AccSAPTextEditControlI
     */
    public static final String ROLE_TEXTEDIT = ATTRIBUTE_PREFIX + "TextEdit";

    /** A wrapper role for a composite of SAPTool Bar and its content */
    public static final String ROLE_TOOLBAR = ATTRIBUTE_PREFIX + "ToolBar";

    /** A Role for SAPToolBarButton */
    public static final String ROLE_TOOLBAR_BUTTON = ATTRIBUTE_PREFIX + "ToolBar" + ATTRIBUTE_SEPARATOR + "BUTTON";

    /** A Role for SAPToolBarMenuButton */
    public static final String ROLE_TOOLBAR_MENUBUTTON = ATTRIBUTE_PREFIX + "ToolBar" + ATTRIBUTE_SEPARATOR
            + "MENUBUTTON";

    /** A Role for SapToolBarDroppButton */
    public static final String ROLE_TOOLBAR_DROPDOWNBUTTON = ATTRIBUTE_PREFIX + "ToolBar" + ATTRIBUTE_SEPARATOR
            + "DROPDOWNBUTTON";

    /** A Role for SapToolBarToggleButton */
    public static final String ROLE_TOOLBAR_TOGGLEBUTTON = ATTRIBUTE_PREFIX + "ToolBar" + ATTRIBUTE_SEPARATOR
            + "TOGGLEBUTTON";

    /** A Role for TreeControl */
    public static final String ROLE_TREE = ATTRIBUTE_PREFIX + "Tree";

    /** A Role for a simple TreeControl */
    public static final String ROLE_TREE_SIMPLE = ATTRIBUTE_PREFIX + "Tree" + ATTRIBUTE_SEPARATOR + "SIMPLE";

    /** A Role for a TreeControl list */
    public static final String ROLE_TREE_LIST = ATTRIBUTE_PREFIX + "Tree" + ATTRIBUTE_SEPARATOR + "LIST";

    /** A Role for a TreeControl column */
    public static final String ROLE_TREE_COLUMN = ATTRIBUTE_PREFIX + "Tree" + ATTRIBUTE_SEPARATOR + "COLUMN";

    /** A Role for a TreeControl row */
    public static final String ROLE_TREE_ROW = ATTRIBUTE_PREFIX + "Tree" + ATTRIBUTE_SEPARATOR + "ROW";

    /**
     * A Role for a TreeControl item in an extended TreeControl( for extended TreeCell)
     */
    public static final String ROLE_TREE_ROWITEM = ATTRIBUTE_PREFIX + "Tree" + ATTRIBUTE_SEPARATOR + "ROWITEM";

    /**
     * A Role for a TreeControl button item in an extended TreeControl( for extended TreeCell)
     */
    public static final String ROLE_TREE_ROWITEM_BUTTON = ATTRIBUTE_PREFIX + "Tree" + ATTRIBUTE_SEPARATOR
            + "ROWITEM" + ATTRIBUTE_SEPARATOR + "BUTTON";

    /**
     * A Role for a TreeControl checkbox item in an extended TreeControl( for extended TreeCell)
     */
    public static final String ROLE_TREE_ROWITEM_CHECKBOX = ATTRIBUTE_PREFIX + "Tree" + ATTRIBUTE_SEPARATOR
            + "ROWITEM" + ATTRIBUTE_SEPARATOR + "CHECKBOX";

    /**
     * A Role for a TreeControl link item in an extended TreeControl( for extended TreeCell)
     */
    public static final String ROLE_TREE_ROWITEM_LINK = ATTRIBUTE_PREFIX + "Tree" + ATTRIBUTE_SEPARATOR
            + "ROWITEM" + ATTRIBUTE_SEPARATOR + "LINK";

    /** A Role for TreeControl header */
    public static final String ROLE_TREE_COLHEADER = ATTRIBUTE_PREFIX + "Tree" + ATTRIBUTE_SEPARATOR
            + "COLHEADER";
}
