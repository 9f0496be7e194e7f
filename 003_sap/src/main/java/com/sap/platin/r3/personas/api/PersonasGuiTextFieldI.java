package com.sap.platin.r3.personas.api;

import com.sap.platin.r3.personas.util.PersonasF4HelpHash;
import com.sap.platin.r3.personas.util.PersonasTypeAheadHash;

/**
 * PersonasGuiTextFieldI
 * GuiTextField
 */
public interface PersonasGuiTextFieldI extends PersonasGuiAtomicControlI, PersonasPropGroup_BORDERI
{
	/**
	 * getter of the property:
	 *   "borderColor"
	 */
	public Object getBorderColor();
	/**
	 * setter of the property:
	 *   "borderColor"
	 * @param _borderColor the new value
	 */
	public void setBorderColor(Object _borderColor);
	
	/**
	 * getter of the property:
	 *   "borderRadius"
	 */
	public PersonasEnum_borderWidth getBorderRadius();
	/**
	 * setter of the property:
	 *   "borderRadius"
	 * @param _borderRadius the new value
	 */
	public void setBorderRadius(PersonasEnum_borderWidth _borderRadius);
	
	/**
	 * getter of the property:
	 *   "borderWidth"
	 */
	public PersonasEnum_borderWidth getBorderWidth();
	/**
	 * setter of the property:
	 *   "borderWidth"
	 * @param _borderWidth the new value
	 */
	public void setBorderWidth(PersonasEnum_borderWidth _borderWidth);
	
	/**
	 * getter of the property:
	 *   "hoverBorderColor"
	 */
	public Object getHoverBorderColor();
	/**
	 * setter of the property:
	 *   "hoverBorderColor"
	 * @param _hoverBorderColor the new value
	 */
	public void setHoverBorderColor(Object _hoverBorderColor);
	
	/**
	 * getter of the property:
	 *   "disabledBorderColor"
	 */
	public Object getDisabledBorderColor();
	/**
	 * setter of the property:
	 *   "disabledBorderColor"
	 * @param _disabledBorderColor the new value
	 */
	public void setDisabledBorderColor(Object _disabledBorderColor);
	
	/**
	 * getter of the property:
	 *   "borderStyle"
	 */
	public PersonasEnum_borderStyle getBorderStyle();
	/**
	 * setter of the property:
	 *   "borderStyle"
	 * @param _borderStyle the new value
	 */
	public void setBorderStyle(PersonasEnum_borderStyle _borderStyle);
	
	/**
	 * getter of the property:
	 *  "onF4"
	 */
	public String getOnF4();
	/**
	 * setter of the property:
	 *  "onF4"
	 * @param _onF4 the new value
	 */
	public void setOnF4(String _onF4);
	
	/**
	 * getter of the property:
	 *  "showF4Help"
	 */
	public PersonasF4HelpHash getShowF4Help();
	/**
	 * setter of the property:
	 *  "showF4Help"
	 * @param _showF4Help the new value
	 */
	public void setShowF4Help(PersonasF4HelpHash _showF4Help);
	
	/**
	 * Defines if TypeAhead is allowed to be shown within a TextField.
	 * getter of the property:
	 *  "showTypeAhead"
	 */
	public PersonasTypeAheadHash getShowTypeAhead();
	/**
	 * Defines if TypeAhead is allowed to be shown within a TextField.
	 * 
	 * setter of the property:
	 *  "showTypeAhead"
	 * @param _showTypeAhead the new value
	 */
	public void setShowTypeAhead(PersonasTypeAheadHash _showTypeAhead);
	
	/**
	 * getter of the property:
	 *  "recommended"
	 */
	public Boolean isRecommended();
	/**
	 * setter of the property:
	 *  "recommended"
	 * @param _recommended the new value
	 */
	public void setRecommended(Boolean _recommended);
	
	/**
	 * Maximal number of characters for this field.
	 * getter of the property:
	 *  "maxLength"
	 */
	public Integer getMaxLength();
	/**
	 * Maximal number of characters for this field.
	 * 
	 * setter of the property:
	 *  "maxLength"
	 * @param _maxLength the new value
	 */
	public void setMaxLength(Integer _maxLength);
	
	/**
	 * getter of the property:
	 *  "numerical"
	 */
	public Boolean isNumerical();
	/**
	 * setter of the property:
	 *  "numerical"
	 * @param _numerical the new value
	 */
	public void setNumerical(Boolean _numerical);
	
	/**
	 * getter of the property:
	 *  "historyDisabled"
	 */
	public Boolean isHistoryDisabled();
	/**
	 * setter of the property:
	 *  "historyDisabled"
	 * @param _historyDisabled the new value
	 */
	public void setHistoryDisabled(Boolean _historyDisabled);
	
	/**
	 * getter of the property:
	 *   "readonlyFontColor"
	 */
	public Object getReadonlyFontColor();
	/**
	 * setter of the property:
	 *   "readonlyFontColor"
	 * @param _readonlyFontColor the new value
	 */
	public void setReadonlyFontColor(Object _readonlyFontColor);
	
	/**
	 * getter of the property:
	 *   "readonlyBackgroundColor"
	 */
	public Object getReadonlyBackgroundColor();
	/**
	 * setter of the property:
	 *   "readonlyBackgroundColor"
	 * @param _readonlyBackgroundColor the new value
	 */
	public void setReadonlyBackgroundColor(Object _readonlyBackgroundColor);
	
	/**
	 * getter of the property:
	 *   "readonlyBorderColor"
	 */
	public Object getReadonlyBorderColor();
	/**
	 * setter of the property:
	 *   "readonlyBorderColor"
	 * @param _readonlyBorderColor the new value
	 */
	public void setReadonlyBorderColor(Object _readonlyBorderColor);
	
	/**
	 * getter of the property:
	 *   "text"
	 */
	public String getText();
	/**
	 * setter of the property:
	 *   "text"
	 * @param _text the new value
	 */
	public void setText(String _text);
	
	/**
	 * Defines if the field is clickable.
	 * getter of the property:
	 *  "clickable"
	 */
	public Boolean isClickable();
	/**
	 * Defines if the field is clickable.
	 * 
	 * setter of the property:
	 *  "clickable"
	 * @param _clickable the new value
	 */
	public void setClickable(Boolean _clickable);
	
	/**
	 * Action that happens when the content of the field is changed.
	 * getter of the property:
	 *  "onChange"
	 */
	public String getOnChange();
	/**
	 * Action that happens when the content of the field is changed.
	 * 
	 * setter of the property:
	 *  "onChange"
	 * @param _onChange the new value
	 */
	public void setOnChange(String _onChange);
}
