package com.sap.platin.base.control.accessibility;

/**
 * This class holds the role definitions used to select the corresponding getText message
 * from the MessageBundle of the chosen language.
 **/
public class AccGUIConstants extends AccConstants{

	/*
	 * Structure of role definitions which are used to perform the selection of the corresponding getText message from the MessageBundle:
	 * - The ATTRIBUTE_GUI_PREFIX is added to create a static structure of the getText messages.
	 * - The ROLE_ entry point defines a role which can be used to identify the corresponding GUI object.
	 */

	/** The category used for all-defined ROLEs based on this class*/
	private static final String ATTRIBUTE_GUI_PREFIX = "AccGUI.";



	/** A role for standard button widgets*/
	public static final String ROLE_BUTTON = ATTRIBUTE_GUI_PREFIX+"Button";

	/** A role for standard CheckBox widgets*/
	public static final String ROLE_CHECKBOX = ATTRIBUTE_GUI_PREFIX+"CheckBox";

	/** A role for standard ComboBox widgets */
	public static final String ROLE_COMBOBOX = ATTRIBUTE_GUI_PREFIX+"ComboBox";

	/** A role for standard FormattedTextField widgets */
	public static final String ROLE_FORMATTEDTEXTFIELD = ATTRIBUTE_GUI_PREFIX+"FormattedTextField";

	/** A role for standard Label widgets */
	public static final String ROLE_LABEL = ATTRIBUTE_GUI_PREFIX+"Label";

	/** A role for standard Lists widgets */
	public static final String ROLE_LIST = ATTRIBUTE_GUI_PREFIX+"List";

	/** A role for standard lists items (make sure only to announce one element at a time!). (GUI) */
	public static final String ROLE_LIST_ITEM = ROLE_LIST+ATTRIBUTE_ITEM;

	/** A role for standard RadioButton widgets */
	public static final String ROLE_RADIOBUTTON = ATTRIBUTE_GUI_PREFIX+"RadioButton";

	/** A role for standard TextField widgets */
	public static final String ROLE_TEXTFIELD = ATTRIBUTE_GUI_PREFIX+"TextField";


	/* ++++++ Specialized roles. Sorted by category ++++++*/

	/** The category for roles of the Preferences Dialog */
	private static final String ROLE_PREF = ATTRIBUTE_GUI_PREFIX+"Pref";

	/** A role for a categoies within the Preferences Dialog */
	public static final String ROLE_PREF_CATEGORY = ROLE_PREF+".Category";

	/** An item within a category of the preferences dlg */
	public static final String ROLE_PREF_CATEGORY_ITEM = ROLE_PREF_CATEGORY+ATTRIBUTE_ITEM;

	/** The category for roles of the logon */
	private static final String ROLE_LOGON = ATTRIBUTE_GUI_PREFIX+"Logon";

	/**
	 * Role for the logon system list, "AccGUI.Logon.SystemList"; the item role appends ".ITEM".
	 */
	public static final String ROLE_LOGON_SYSTEMLIST = ROLE_LOGON+".SystemList";

	/** An item within the logon system list */
	public static final String ROLE_LOGON_SYSTEMLIST_ITEM = ROLE_LOGON_SYSTEMLIST+ATTRIBUTE_ITEM;

}
