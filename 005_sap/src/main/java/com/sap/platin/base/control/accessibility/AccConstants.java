package com.sap.platin.base.control.accessibility;

import com.sap.platin.base.control.accessibility.basic.AccBasicConstants;

/**
 * This class holds the constants used for accessibility texts.
 * <br>
 */

public class AccConstants extends AccBasicConstants {

    /** Name of the folder for Basic Acc Properties */
    public static final String BASIC_FILE_FOLDER = "com/sap/platin/base/control/accessibility/properties/";
    /** Name of the files for Basic Acc Properties */
    public static final String BASIC_FILE_PREFIX = "MessageBundle";

    /** A string to be used as separator of single elements */
    protected final static String ATTRIBUTE_SEPARATOR = ".";
    /** Suffix for tutor messages */
    public static final String ATTRIBUTE_TUTMSG = ATTRIBUTE_SEPARATOR+"TUTOR";
    /** Suffix to add to an aname to tell it's enabled for extended help*/
	public static final String ATTRIBUTE_ENABLED = ATTRIBUTE_SEPARATOR+"ENABLED";
    /** Suffix to add to an aname to tell it's disabled for extended help*/
	public static final String ATTRIBUTE_DISABLED = ATTRIBUTE_SEPARATOR+"DISABLED";
	/** Suffix to add for iconic output, e.g. for tree nodes.*/
	public static final String ATTRIBUTE_SELECTED = ATTRIBUTE_SEPARATOR+"SELECTED";
	/** Suffix to add for iconic output, e.g. for tree nodes.*/
	public static final String ATTRIBUTE_NOT_SELECTED = ATTRIBUTE_SEPARATOR+"NSELECTED";
	/** Suffix to add for iconic output, e.g. for tree nodes.*/
	public static final String ATTRIBUTE_EXPANDED = ATTRIBUTE_SEPARATOR+"EXPANDED";
	/** Suffix to add for iconic output, e.g. for tree nodes.*/
	public static final String ATTRIBUTE_COLLAPSED = ATTRIBUTE_SEPARATOR+"COLLAPSED";
	/** Special format type output. This attribute is set when if the format type of a field is undefined. */
	public static final String ATTRIBUTE_UNDEFINED = ATTRIBUTE_SEPARATOR+"UNDEFINED";
	/** Special format type output. This attribute is set when if the format type of a field is Password. */
	public static final String ATTRIBUTE_PASSWORD = ATTRIBUTE_SEPARATOR+"PASSWORD";
	/** Special format type output. This attribute is set when if the format type of a field is Date. */
	public static final String ATTRIBUTE_DATE = ATTRIBUTE_SEPARATOR+"DATE";
	/** Special format type output. This attribute is set when if the format type of a field is Time. */
	public static final String ATTRIBUTE_TIME = ATTRIBUTE_SEPARATOR+"TIME";
	/** Special format type output. This attribute is set when if the format type of a field is Integer. (Value may be signed)*/
	public static final String ATTRIBUTE_INTEGER = ATTRIBUTE_SEPARATOR+"INTEGER";
	/** Special type of active field. If activated the F4 help dialog is opened. Note that there might be no or more than one possible value.*/
	public static final String ATTRIBUTE_F4 = ATTRIBUTE_SEPARATOR+"F4";
	/** Special tooltip type output showing the status of a table column content rows */
	public static final String ATTRIBUTE_COMPLETED = ATTRIBUTE_SEPARATOR+"COMPLETED";
	/** Special tooltip type output showing that the component is out of edit mode (no sapEdit) */
	public static final String ATTRIBUTE_READONLY = ATTRIBUTE_SEPARATOR+"READONLY";

	/** Special tooltip type output marking the end of a group. Add to a special component name.*/
	public static final String ATTRIBUTE_END = ATTRIBUTE_SEPARATOR+"END";

	/*** Special Tooltip type for announcing a Single list. Will be added after the elements role. */
	public static final String ATTRIBUTE_SINGLE = ATTRIBUTE_SEPARATOR+"SINGLE";

	/*** Special Tooltip type for announcing a Multi list. Will be added after the elements role. */
	public static final String ATTRIBUTE_MULTI = ATTRIBUTE_SEPARATOR+"MULTIPLE";

	/*** Special Tooltip suffix for adding details on a component. e.g. button description.*/
	public static final String ATTRIBUTE_DETAILS = ATTRIBUTE_SEPARATOR+"DETAILS";

	/*** Special Tooltip suffix for making an empty item explicit.*/
	public static final String ATTRIBUTE_EMPTYITEM = ATTRIBUTE_SEPARATOR+"EMPTYITEM";

	/*** Special Tooltip suffix for trees showing that an item is currently loaded.*/
	public static final String ATTRIBUTE_LOADING = ATTRIBUTE_SEPARATOR+"LOADING";

	/*** Special Tooltip suffix on round trips followed by an UR indicating the type of information that is loaded
	 * by the round trip. Mostly used in drop downs. Though may be used in other places as well.*/
	public static final String ATTRIBUTE_ROUNDTRIP = ATTRIBUTE_SEPARATOR+"ROUNDTRIP";

	/*** Special Tooltip suffix for element start marking. Must be used in link with ATTRIBUTE_END.*/
	public static final String ATTRIBUTE_START = ATTRIBUTE_SEPARATOR+"START";

    /** A constant used in table headers to tell an ascending (order ) is active */
	public static final String ATTRIBUTE_ASCENDING = ATTRIBUTE_SEPARATOR+"ASCEND";
	/** A constant used in table headers to tell a descending (order ) is active */
	public static final String ATTRIBUTE_DESCENDING = ATTRIBUTE_SEPARATOR+"DESCEND";

	/*** Special Tooltip suffix for indicating emphasized text.*/
	public static final String ATTRIBUTE_EMPHASIZED = ATTRIBUTE_SEPARATOR+"EMPHASIZED";

	/**
	 * Header levels one to six, each a separate suffix such as ".HEADER1".
	 */
	public static final String ATTRIBUTE_HEADER1 = ATTRIBUTE_SEPARATOR+"HEADER1";
	public static final String ATTRIBUTE_HEADER2 = ATTRIBUTE_SEPARATOR+"HEADER2";
	public static final String ATTRIBUTE_HEADER3 = ATTRIBUTE_SEPARATOR+"HEADER3";
	public static final String ATTRIBUTE_HEADER4 = ATTRIBUTE_SEPARATOR+"HEADER4";
	public static final String ATTRIBUTE_HEADER5 = ATTRIBUTE_SEPARATOR+"HEADER5";
	public static final String ATTRIBUTE_HEADER6 = ATTRIBUTE_SEPARATOR+"HEADER6";

	/**
	 * Item suffix; role constants append it to build per-item keys, for example
	 * "AccGUI.List.ITEM".
	 */
	public static final String ATTRIBUTE_ITEM = ATTRIBUTE_SEPARATOR+"ITEM";
	public static final String ATTRIBUTE_VALUE = ATTRIBUTE_SEPARATOR+"VALUE";

	/** Suffix for a design type */
	public static final String ATTRIBUTE_DESIGN = ATTRIBUTE_SEPARATOR+"DESIGN";
	/** Suffix for a standard type */
	public static final String ATTRIBUTE_STANDARD = ATTRIBUTE_SEPARATOR+"STANDARD";
	/** Suffix for an error type */
	public static final String ATTRIBUTE_SUCCESS = ATTRIBUTE_SEPARATOR+"SUCCESS";
	/** Suffix for an error type */
	public static final String ATTRIBUTE_WARNING = ATTRIBUTE_SEPARATOR+"WARNING";
	/** Suffix for an error type */
	public static final String ATTRIBUTE_ERROR = ATTRIBUTE_SEPARATOR+"ERROR";
	/** Suffix for an error type */
	public static final String ATTRIBUTE_GOOD = ATTRIBUTE_SEPARATOR+"GOOD";
	/** Suffix for an error type */
	public static final String ATTRIBUTE_BAD = ATTRIBUTE_SEPARATOR+"BAD";

	/** Suffix for a key value */
	public static final String ATTRIBUTE_KEY = ATTRIBUTE_SEPARATOR+"KEY";

	/** Suffix to mark a defined "today" */
	public static final String ATTRIBUTE_TODAY = ATTRIBUTE_SEPARATOR+"TODAY";
	/** Suffix to mark the level, i.e. leaf */
	public static final String ATTRIBUTE_LEVEL = ATTRIBUTE_SEPARATOR+"LEVEL";

	/** Suffix for marking an entry as filtered */
	public static final String ATTRIBUTE_FILTERED = ATTRIBUTE_SEPARATOR+"FILTERED";

    /** Suffix for marking an entry as not ordered */
	public static final String ATTRIBUTE_NOT_SORTED = ATTRIBUTE_SEPARATOR+"NSORTED";

	/**
	 * Suffixes are joined with the separator, so this gives ".TOTAL".
	 */
	public static final String ATTRIBUTE_TOTAL = ATTRIBUTE_SEPARATOR+"TOTAL";

	public static final String ATTRIBUTE_SUBTOTAL = ATTRIBUTE_SEPARATOR+"SUBTOTAL";

    /** Suffix for marking a submenu an entry  */
    public static final String ATTRIBUTE_SUBMNU = ATTRIBUTE_SEPARATOR+"SUBMNU";

    /**
     * Like all suffixes here, this is appended to a key to select a separate text.
     */
    public static final String ATTRIBUTE_COMMENTED = ATTRIBUTE_SEPARATOR+"COMMENTED";

    public static final String ATTRIBUTE_PROTECTED = ATTRIBUTE_SEPARATOR+"PROTECTED";

	public static final String ATTRIBUTE_BREAKPOINT = ATTRIBUTE_SEPARATOR+"BREAKPOINT";
	
    /**
     * Constructor
     */
    protected AccConstants() {
    }
}
