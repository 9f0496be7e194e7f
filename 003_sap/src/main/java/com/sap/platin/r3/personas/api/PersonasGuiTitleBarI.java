package com.sap.platin.r3.personas.api;

/**
 * Interface for com.sap.platin.r3.personas.api.PersonasGuiTitleBar
 */
public interface PersonasGuiTitleBarI extends PersonasGuiVComponentI, PersonasPropGroup_TEXT_BASEI, PersonasPropGroup_BORDERI 
{
	/**
	 * Getter for property fontFamily (SubType PersonasEnum_fontFamily)
	 */
	public  PersonasEnum_fontFamily    getFontFamily();
	/**
	 * Setter for property fontFamily (SubType PersonasEnum_fontFamily)
	 */
	public void setFontFamily(PersonasEnum_fontFamily _fontFamily);
	/**
	 * Getter for property horizontalAlign (SubType PersonasEnum_horizontalAlign)
	 */
	public  PersonasEnum_horizontalAlign    getHorizontalAlign();
	/**
	 * Setter for property horizontalAlign (SubType PersonasEnum_horizontalAlign)
	 */
	public void setHorizontalAlign(PersonasEnum_horizontalAlign _horizontalAlign);
	/**
	 * Getter for property fontSize (SubType PersonasEnum_fontSize)
	 */
	public  PersonasEnum_fontSize    getFontSize();
	/**
	 * Setter for property fontSize (SubType PersonasEnum_fontSize)
	 */
	public void setFontSize(PersonasEnum_fontSize _fontSize);
	/**
	 * Getter for property textDecoration (SubType PersonasEnum_textDecoration)
	 */
	public  PersonasEnum_textDecoration    getTextDecoration();
	/**
	 * Setter for property textDecoration (SubType PersonasEnum_textDecoration)
	 */
	public void setTextDecoration(PersonasEnum_textDecoration _textDecoration);
	/**
	 * Getter for property text (SubType String)
	 */
	public  String    getText();
	/**
	 * Setter for property text (SubType String)
	 */
	public void setText(String _text);
	/**
	 * Getter for property fontStyle (SubType PersonasEnum_fontStyle)
	 */
	public  PersonasEnum_fontStyle    getFontStyle();
	/**
	 * Setter for property fontStyle (SubType PersonasEnum_fontStyle)
	 */
	public void setFontStyle(PersonasEnum_fontStyle _fontStyle);
	/**
	 * Getter for property fontColor (SubType STYLE_rgba)
	 */
	public  Object    getFontColor();
	/**
	 * Setter for property fontColor (SubType STYLE_rgba)
	 */
	public void setFontColor(Object _fontColor);
	/**
	 * Getter for property fontWeight (SubType PersonasEnum_fontWeight)
	 */
	public  PersonasEnum_fontWeight    getFontWeight();
	/**
	 * Setter for property fontWeight (SubType PersonasEnum_fontWeight)
	 */
	public void setFontWeight(PersonasEnum_fontWeight _fontWeight);
	/**
	 * Getter for property borderColor (SubType STYLE_rgba)
	 */
	public  Object    getBorderColor();
	/**
	 * Setter for property borderColor (SubType STYLE_rgba)
	 */
	public void setBorderColor(Object _borderColor);
	/**
	 * Getter for property borderRadius (SubType PersonasEnum_borderWidth)
	 */
	public  PersonasEnum_borderWidth    getBorderRadius();
	/**
	 * Setter for property borderRadius (SubType PersonasEnum_borderWidth)
	 */
	public void setBorderRadius(PersonasEnum_borderWidth _borderRadius);
	/**
	 * Getter for property borderWidth (SubType PersonasEnum_borderWidth)
	 */
	public  PersonasEnum_borderWidth    getBorderWidth();
	/**
	 * Setter for property borderWidth (SubType PersonasEnum_borderWidth)
	 */
	public void setBorderWidth(PersonasEnum_borderWidth _borderWidth);
	/**
	 * Getter for property hoverBorderColor (SubType STYLE_rgba)
	 */
	public  Object    getHoverBorderColor();
	/**
	 * Setter for property hoverBorderColor (SubType STYLE_rgba)
	 */
	public void setHoverBorderColor(Object _hoverBorderColor);
	/**
	 * Getter for property disabledBorderColor (SubType STYLE_rgba)
	 */
	public  Object    getDisabledBorderColor();
	/**
	 * Setter for property disabledBorderColor (SubType STYLE_rgba)
	 */
	public void setDisabledBorderColor(Object _disabledBorderColor);
	/**
	 * Getter for property borderStyle (SubType PersonasEnum_borderStyle)
	 */
	public  PersonasEnum_borderStyle    getBorderStyle();
	/**
	 * Setter for property borderStyle (SubType PersonasEnum_borderStyle)
	 */
	public void setBorderStyle(PersonasEnum_borderStyle _borderStyle);
	/**
	 * Getter for property tooltip (SubType String)
	 */
	public  String    getTooltip();
	/**
	 * Setter for property tooltip (SubType String)
	 */
	public void setTooltip(String _tooltip);

}
