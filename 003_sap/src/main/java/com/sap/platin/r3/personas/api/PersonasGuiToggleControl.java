/*
 * Holds the icon, selection and ordering flags of a toggle control as nullable fields. Their plain
 * getters and setters touch no style map and no theme. initializeProperty fills these fields by
 * name from untyped values, turning text into Boolean where needed, and hands every other name to
 * PersonasGuiAtomicControl. renderGuiObjectInspector and toString list only the fields that are
 * set.
 */
package com.sap.platin.r3.personas.api;

import com.sap.platin.trace.T;

/**
 * Class for com.sap.platin.r3.personas.api.PersonasGuiToggleControl
 */
public class PersonasGuiToggleControl extends PersonasGuiAtomicControl implements PersonasGuiToggleControlI, PersonasPropGroup_ICONI
{
	/**
	 * Attribute for property iconId (SubType String)
	 */
	private  String    mPersonas_iconId;
	/**
	 * @see PersonasGuiToggleControlI#getIconId
	 */
	public  String    getIconId() { return mPersonas_iconId; }
	/**
	 * @see PersonasGuiToggleControlI#setIconId
	 */
	public void setIconId(String _iconId) { mPersonas_iconId = _iconId; }
	/**
	 * Attribute for property hasIcon (SubType Boolean)
	 */
	private  Boolean    mPersonas_hasIcon;
	/**
	 * @see PersonasGuiToggleControlI#isHasIcon
	 */
	public  Boolean    isHasIcon() { return mPersonas_hasIcon; }
	/**
	 * @see PersonasGuiToggleControlI#setHasIcon
	 */
	public void setHasIcon(Boolean _hasIcon) { mPersonas_hasIcon = _hasIcon; }
	/**
	 * Attribute for property iconUrl (SubType String)
	 */
	private  String    mPersonas_iconUrl;
	/**
	 * @see PersonasGuiToggleControlI#getIconUrl
	 */
	public  String    getIconUrl() { return mPersonas_iconUrl; }
	/**
	 * @see PersonasGuiToggleControlI#setIconUrl
	 */
	public void setIconUrl(String _iconUrl) { mPersonas_iconUrl = _iconUrl; }
	/**
	 * Attribute for property iconFirst (SubType Boolean)
	 */
	private  Boolean    mPersonas_iconFirst;
	/**
	 * @see PersonasGuiToggleControlI#isIconFirst
	 */
	public  Boolean    isIconFirst() { return mPersonas_iconFirst; }
	/**
	 * @see PersonasGuiToggleControlI#setIconFirst
	 */
	public void setIconFirst(Boolean _iconFirst) { mPersonas_iconFirst = _iconFirst; }
	/**
	 * Attribute for property selected (SubType Boolean)
	 */
	private  Boolean    mPersonas_selected;
	/**
	 * @see PersonasGuiToggleControlI#isSelected
	 */
	public  Boolean    isSelected() { return mPersonas_selected; }
	/**
	 * @see PersonasGuiToggleControlI#setSelected
	 */
	public void setSelected(Boolean _selected) { mPersonas_selected = _selected; }
	/**
	 * Attribute for property inputElementFirst (SubType Boolean)
	 */
	private  Boolean    mPersonas_inputElementFirst;
	/**
	 * @see PersonasGuiToggleControlI#isInputElementFirst
	 */
	public  Boolean    isInputElementFirst() { return mPersonas_inputElementFirst; }
	/**
	 * @see PersonasGuiToggleControlI#setInputElementFirst
	 */
	public void setInputElementFirst(Boolean _inputElementFirst) { mPersonas_inputElementFirst = _inputElementFirst; }

	@Override
	public boolean initializeProperty(String name, Object value)
		throws IllegalArgumentException
	{
		try {
		// A null name makes this switch throw NullPointerException, which the catch logs and
		// answers with false.
		switch(name) {
			case "iconId":
				{
					// String properties take value.toString(), and a null value stays null instead
					// of becoming the text "null".
					mPersonas_iconId = (value != null) ? value.toString() : null;
					return(true);
				}
			case "hasIcon":
				{
					// Boolean properties use Boolean.valueOf on the text. "true" in any case gives
					// true, and any other text such as "1" or "yes" gives false, so malformed
					// input is not rejected here.
					mPersonas_hasIcon = (value != null) ? Boolean.valueOf(value.toString()) : null;
					return(true);
				}
			case "iconUrl":
				{
					mPersonas_iconUrl = (value != null) ? value.toString() : null;
					return(true);
				}
			case "iconFirst":
				{
					mPersonas_iconFirst = (value != null) ? Boolean.valueOf(value.toString()) : null;
					return(true);
				}
			case "selected":
				{
					mPersonas_selected = (value != null) ? Boolean.valueOf(value.toString()) : null;
					return(true);
				}
			case "inputElementFirst":
				{
					mPersonas_inputElementFirst = (value != null) ? Boolean.valueOf(value.toString()) : null;
					return(true);
				}
			default:
			{
				// Names not listed above go to PersonasGuiAtomicControl, whose answer becomes the
				// result.
				return(super.initializeProperty (name,value));
			}
		}
		}
		catch(NullPointerException | NumberFormatException exc) {
			// Traces the rejected value and property name with the component id, and reports false
			// instead of throwing.
			String _id = getId();
			T.raceError("Wrong value='" + value + "' for property='" + name + "'"  +
							  " in class='GuiToggleControl[" + _id + "]'");

			return(false);
		}
	}

	@Override
	public String toString()
	{
		StringBuffer retVal = new StringBuffer();
		retVal.append("@"+this.getClass().getName()+" {\n");
		// The inspector output is wrapped between "@" with the runtime class name and " {", and a
		// closing "}" line.
		renderGuiObjectInspector(retVal);
		retVal.append ("}\n");
		return(retVal.toString());
	}

	@Override
	public void renderGuiObjectInspector(StringBuffer retVal)
	{
		// Parent fields come first. Each non-null field here then adds one tab-indented line, with
		// strings quoted and Booleans unquoted; for example, selected set to true gives a tab
		// followed by Boolean selected : true.
		super.renderGuiObjectInspector(retVal);
		if(mPersonas_iconId != null) {
			retVal.append("	").append("String").append(' ').append("iconId").append(" : \"").append(mPersonas_iconId).append("\"").append("\n");
		}
		if(mPersonas_hasIcon != null) {
			retVal.append("	").append("Boolean").append(' ').append("hasIcon").append(" : ").append(mPersonas_hasIcon).append("\n");
		}
		if(mPersonas_iconUrl != null) {
			retVal.append("	").append("String").append(' ').append("iconUrl").append(" : \"").append(mPersonas_iconUrl).append("\"").append("\n");
		}
		if(mPersonas_iconFirst != null) {
			retVal.append("	").append("Boolean").append(' ').append("iconFirst").append(" : ").append(mPersonas_iconFirst).append("\n");
		}
		if(mPersonas_selected != null) {
			retVal.append("	").append("Boolean").append(' ').append("selected").append(" : ").append(mPersonas_selected).append("\n");
		}
		if(mPersonas_inputElementFirst != null) {
			retVal.append("	").append("Boolean").append(' ').append("inputElementFirst").append(" : ").append(mPersonas_inputElementFirst).append("\n");
		}
	}

}
