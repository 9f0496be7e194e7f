/*
 * Holds int style and flag values for SAP GUI windows, buttons, edit fields, list and combo boxes,
 * static texts, menu items and tree controls, with no methods or state. Most values are single
 * bits that can be combined with OR and tested with a mask. Some groups are instead small numbers
 * packed into the low bits, and some values repeat, so a plain mask test can give the wrong answer
 * for them.
 */
package com.sap.platin.r3.cet;

/**
 * This class contains the CTL style definitions necessary for
 * creating SAP GUI windows and controls.
 */
class GuiCtlStyle {

    //Windows Style Constants
    public static final int SAP_WS_VISIBLE         = 0x10000000;
    public static final int SAP_WS_BORDER          = 0x00800000;
    public static final int SAP_WS_VSCROLL         = 0x00200000;
    public static final int SAP_WS_HSCROLL         = 0x00100000;
    public static final int SAP_WS_GROUP           = 0x00020000;
    public static final int SAP_WS_TABSTOP         = 0x00010000;
    public static final int SAP_WS_CLIPSIBLINGS    = 0x04000000;
    public static final int SAP_WS_CLIPCHILDREN    = 0x02000000;
    public static final int SAP_WS_DLGFRAME        = 0x00400000;
    public static final int SAP_WS_THICKFRAME      = 0x00040000;
    public static final int SAP_WS_DISABLED        = 0x08000000;

    public static final int SAP_WS_CHILD           = 0x40000000;
    /**
     * Equals SAP_WS_BORDER | SAP_WS_DLGFRAME (0x00800000 | 0x00400000), so a style with a caption
     * also passes a mask test for either of those two bits.
     */
    public static final int SAP_WS_CAPTION         = 0x00C00000;

    public static final int SAP_WS_SYSMENU         = 0x00080000;
    /**
     * Shares bit 0x00020000 with SAP_WS_GROUP, so a mask test on a combined style cannot tell
     * these two apart.
     */
    public static final int SAP_WS_MINIMIZEBOX     = 0x00020000;
    /**
     * Shares bit 0x00010000 with SAP_WS_TABSTOP, so the two cannot be told apart by value.
     */
    public static final int SAP_WS_MAXIMIZEBOX     = 0x00010000;
    public static final int SAP_WS_MINIMIZE        = 0x20000000;
    /**
     * Own bit, distinct from SAP_WS_VISIBLE, so a mask test can tell the two apart.
     */
    public static final int SAP_WS_MAXIMIZE        = 0x01000000;

    /* Button style constants */
    public static final int SAP_BS_PUSHBUTTON      = 0x0000;
    /**
     * The button kinds from 0x0000 to 0x0009 are numbers in the low four bits, not flags.
     * SAP_BS_AUTOCHECKBOX 0x0003 contains the bits of SAP_BS_DEFPUSHBUTTON 0x0001 and
     * SAP_BS_CHECKBOX 0x0002, so a kind must be found by comparing the whole low field, for
     * example style & 0x000F == 0x0003.
     */
    public static final int SAP_BS_CHECKBOX        = 0x0002;
    public static final int SAP_BS_AUTOCHECKBOX    = 0x0003;
    public static final int SAP_BS_RADIOBUTTON     = 0x0004;
    public static final int SAP_BS_AUTORADIOBUTTON = 0x0009;
    public static final int SAP_BS_GROUPBOX        = 0x0007;

    /**
     * Sits above the kind field, so it can be ORed with any button kind.
     */
    public static final int SAP_BS_LEFTTEXT        = 0x0020;

    public static final int SAP_BS_DEFPUSHBUTTON   = 0x0001;
    public static final int SAP_BS_LEFT            = 0x0100;
    public static final int SAP_BS_RIGHT           = 0x0200;
    /**
     * Equals SAP_BS_LEFT | SAP_BS_RIGHT, so a mask test for LEFT or RIGHT is also true for CENTER.
     */
    public static final int SAP_BS_CENTER          = 0x0300;
    public static final int SAP_BS_TOP             = 0x0400;
    public static final int SAP_BS_BOTTOM          = 0x0800;
    /**
     * Equals SAP_BS_TOP | SAP_BS_BOTTOM, with the same caution as the horizontal alignment bits.
     */
    public static final int SAP_BS_VCENTER         = 0x0C00;
    public static final int SAP_BS_PUSHLIKE        = 0x1000;
    public static final int SAP_BS_MULTILINE       = 0x2000;

    //Edit control style constants
    public static final int SAP_ES_LEFT            = 0x0000;
    /**
     * SAP_ES_LEFT is zero, so left alignment cannot be tested with a mask; it means neither CENTER
     * nor RIGHT is set.
     */
    public static final int SAP_ES_CENTER          = 0x0001;
    public static final int SAP_ES_RIGHT           = 0x0002;
    public static final int SAP_ES_MULTILINE       = 0x0004;
    /**
     * UPPERCASE and LOWERCASE are separate bits, so nothing in the values stops both from being
     * set together.
     */
    public static final int SAP_ES_UPPERCASE       = 0x0008;
    public static final int SAP_ES_LOWERCASE       = 0x0010;
    public static final int SAP_ES_PASSWORD        = 0x0020;
    public static final int SAP_ES_AUTOVSCROLL     = 0x0040;
    public static final int SAP_ES_AUTOHSCROLL     = 0x0080;

    public static final int SAP_ES_READONLY        = 0x0800;
    public static final int SAP_ES_WANTRETURN      = 0x1000;

    //Listbox style constants
    public static final int SAP_LBS_SORT           = 0x0002;
    /**
     * Each listbox value is its own bit and can be combined freely.
     */
    public static final int SAP_LBS_MULTICOLUMN    = 0x0200;
    public static final int SAP_LBS_NOINTEGRAL     = 0x0100;

    //Combobox style constants
    public static final int SAP_CBS_SIMPLE         = 0x0001;
    public static final int SAP_CBS_DROPDOWN       = 0x0002;
    /**
     * Equals SAP_CBS_SIMPLE | SAP_CBS_DROPDOWN, so the combobox kind must be read from both low
     * bits together, not tested bit by bit.
     */
    public static final int SAP_CBS_DROPDOWNLIST   = 0x0003;
    public static final int SAP_CBS_AUTOHSCROLL    = 0x0040;
    public static final int SAP_CBS_SORT           = 0x0100;
    public static final int SAP_CBS_NOINTEGRAL     = 0x0400;

    //Static style Constants;
    public static final int SAP_SS_LEFT            = 0x0000;
    /**
     * The values up to 0x000B are kinds, not flags. For example, SAP_SS_BLACKFRAME 0x0007 contains
     * the bits of CENTER, RIGHT and BLACKRECT, so compare the low field as a whole.
     */
    public static final int SAP_SS_CENTER          = 0x0001;
    public static final int SAP_SS_RIGHT           = 0x0002;
    public static final int SAP_SS_ICON            = 0x0003;
    public static final int SAP_SS_BLACKFRAME      = 0x0007;
    public static final int SAP_SS_GREYFRAME       = 0x0008;
    public static final int SAP_SS_BLACKRECT       = 0x0004;
    public static final int SAP_SS_GREYRECT        = 0x0005;
    public static final int SAP_SS_WHITERECT       = 0x0006;
    public static final int SAP_SS_SIMPLE          = 0x000B;

    /**
     * A flag above the kind numbers, so it combines with any of them.
     */
    public static final int SAP_SS_SUNKEN          = 0x1000;

    //Menu style constants for GuiMenu menu items
    public static final int SAP_MF_SEPARATOR       = 0x0800;

    /** Enabled, disabled or grayed (disabled and shadowed) */
    public static final int SAP_MF_ENABLED         = 0x0000;
    /**
     * GRAYED and DISABLED use separate bits. SAP_MF_ENABLED is zero, so "enabled" means neither
     * bit is set, and ORing ENABLED changes nothing.
     */
    public static final int SAP_MF_GRAYED          = 0x0001;
    public static final int SAP_MF_DISABLED        = 0x0002;

    /** Checked or unchecked */
    public static final int SAP_MF_UNCHECKED       = 0x0000;
    /**
     * SAP_MF_UNCHECKED is zero, so only CHECKED can be tested with a mask.
     */
    public static final int SAP_MF_CHECKED         = 0x0008;

    /** Normal display or highlighted */
    public static final int SAP_MF_UNHILITE        = 0x0000;
    /**
     * SAP_MF_UNHILITE is zero, so only HILITE can be tested with a mask.
     */
    public static final int SAP_MF_HILITE          = 0x0080;

    /**
     * Styles of the GuiBaseTreeControl
     */
    public static final int SAP_TVS_HASBUTTONS   = 0x0001;
    /**
     * Each tree style is a single bit, so any combination can be ORed together.
     */
    public static final int SAP_TVS_HASLINES     = 0x0002;
    public static final int SAP_TVS_LINESATROOT  = 0x0004;
    /**
     * Own bit, distinct from HASLINES and LINESATROOT, so setting it sets neither of those bits.
     */
    public static final int SAP_TVS_EDITLABELS   = 0x0008;

    /**
     * Special Locations for insertItem
     */
    public static final int SAP_TVI_ROOT         = 0x0001;
    /**
     * Has the same value as SAP_TVI_ROOT, so an insert location of 0x0001 alone does not say which
     * of the two was meant.
     */
    public static final int SAP_TVI_FIRST        = 0x0001;
    public static final int SAP_TVI_LAST         = 0x0002;
    
}
