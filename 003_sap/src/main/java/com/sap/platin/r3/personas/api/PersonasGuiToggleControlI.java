package com.sap.platin.r3.personas.api;

/**
 * Interface for com.sap.platin.r3.personas.api.PersonasGuiToggleControl
 */
public interface PersonasGuiToggleControlI extends PersonasGuiAtomicControlI, PersonasPropGroup_ICONI 
{
	/**
	 * Getter for property iconId (SubType String)
	 */
	public  String    getIconId();
	/**
	 * Setter for property iconId (SubType String)
	 */
	public void setIconId(String _iconId);
	/**
	 * Getter for property hasIcon (SubType Boolean)
	 */
	public  Boolean    isHasIcon();
	/**
	 * Setter for property hasIcon (SubType Boolean)
	 */
	public void setHasIcon(Boolean _hasIcon);
	/**
	 * Getter for property iconUrl (SubType String)
	 */
	public  String    getIconUrl();
	/**
	 * Setter for property iconUrl (SubType String)
	 */
	public void setIconUrl(String _iconUrl);
	/**
	 * Getter for property iconFirst (SubType Boolean)
	 */
	public  Boolean    isIconFirst();
	/**
	 * Setter for property iconFirst (SubType Boolean)
	 */
	public void setIconFirst(Boolean _iconFirst);
	/**
	 * Getter for property selected (SubType Boolean)
	 */
	public  Boolean    isSelected();
	/**
	 * Setter for property selected (SubType Boolean)
	 */
	public void setSelected(Boolean _selected);
	/**
	 * Getter for property inputElementFirst (SubType Boolean)
	 */
	public  Boolean    isInputElementFirst();
	/**
	 * Setter for property inputElementFirst (SubType Boolean)
	 */
	public void setInputElementFirst(Boolean _inputElementFirst);

}
