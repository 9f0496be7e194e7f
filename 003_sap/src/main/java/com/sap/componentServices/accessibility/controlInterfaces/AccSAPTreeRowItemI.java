package com.sap.componentServices.accessibility.controlInterfaces;

/**
 * This interface is implemented by the TreeCell that provides special information needed for accessibility.
 * 
 */
public interface AccSAPTreeRowItemI extends AccSAPTreeRowI
{
	/** Key for retrieving an array of accessibility information for subitems of a tree node */
	public static final String ITEM_INFOKEY = "treeItemAccInfo";

	/** TreeItem types */
	public static final int TEXT_ITEM = 0x02;
	/**
	 * Item types continue from TEXT_ITEM at 0x02, which equals MIN_STYLE in AccSAPTreeRowI; values
	 * below 0x02 are not used as item types.
	 */
	public static final int CHECKBOX_ITEM = 0x03;
	public static final int BUTTON_ITEM = 0x04;
	public static final int LINK_ITEM = 0x05;

	/**
	 * Possible values: ... CHECKBOX_ITEM, BUTTON_ITEM, LINK_ITEM and ...
	 * 
	 * @return int, item type
	 */
	public int getItemType();
	
   /**
    * Identifies if check box is checked, only meaningful if {@link AccSAPTreeRowItemI#getItemType()}
    * is {@link AccSAPTreeRowItemI#CHECKBOX_ITEM}
    * 
    * @return boolean, true : if checked
    */
   boolean isCheckboxItemChecked();

}
