/*
 * Holds the text, font and border properties of a title bar and turns the styling ones into
 * entries in the component's style map. Values come in through the typed setters or by name
 * through initializeProperty. initializeProperty parses strings into enum values and routes most
 * properties through those setters, so the style map is filled the same way on both paths. Getters
 * for styled properties return the locally set value and otherwise ask the theme delegate; the
 * color getters first require the color to be active in StyleUtil. renderGuiObjectInspector and
 * toString write out only the locally set fields as text.
 */
package com.sap.platin.r3.personas.api;

import com.sap.plaf.synth.BorderType;
import com.sap.plaf.synth.ColorType;
import com.sap.plaf.synth.FontType;
import com.sap.platin.trace.T;

/**
 * Class for com.sap.platin.r3.personas.api.PersonasGuiTitleBar
 */
public class PersonasGuiTitleBar extends PersonasGuiVComponent implements PersonasGuiTitleBarI, PersonasPropGroup_TEXT_BASEI, PersonasPropGroup_BORDERI
{
	/**
	 * Attribute for property fontFamily (SubType PersonasEnum_fontFamily)
	 */
	private  PersonasEnum_fontFamily    mPersonas_fontFamily;
	/**
	 * @see PersonasGuiTitleBarI#getFontFamily
	 */
	public  PersonasEnum_fontFamily    getFontFamily()
	{
		// An unset font family is looked up on the theme delegate when one exists. A value set
		// here takes precedence over the theme, and with neither the result is null.
		if(mPersonas_fontFamily == null) {
			Object theme = getThemeDelegate();
			if(theme != null) {
				// The delegate is cast to PersonasGuiTitleBarI and its answer is returned
				// unchanged, so it can itself be null.
				return(((PersonasGuiTitleBarI)theme).getFontFamily());
			}
		}
		return mPersonas_fontFamily;
	}
	/**
	 * @see PersonasGuiTitleBarI#setFontFamily
	 */
	public void setFontFamily(PersonasEnum_fontFamily _fontFamily) {
		// The field is stored first, even for null. Only a non-null family is also converted by
		// StyleUtil.convertFontFamily and written to the style map under the font family id.
		// Passing null leaves the style map untouched, and getFontFamily then falls back to the
		// theme again.
		mPersonas_fontFamily = _fontFamily;
		if(_fontFamily != null) {
			StyleUtil.addStyleToBag(getStyleMap(true), 1, FontType.FAMILY.getID(), StyleUtil.convertFontFamily(_fontFamily));
		}
	}
	/**
	 * Attribute for property horizontalAlign (SubType PersonasEnum_horizontalAlign)
	 */
	private  PersonasEnum_horizontalAlign    mPersonas_horizontalAlign;
	/**
	 * @see PersonasGuiTitleBarI#getHorizontalAlign
	 */
	public  PersonasEnum_horizontalAlign    getHorizontalAlign() { return mPersonas_horizontalAlign; }
	/**
	 * @see PersonasGuiTitleBarI#setHorizontalAlign
	 */
	public void setHorizontalAlign(PersonasEnum_horizontalAlign _horizontalAlign) { mPersonas_horizontalAlign = _horizontalAlign; }
	/**
	 * Attribute for property fontSize (SubType PersonasEnum_fontSize)
	 */
	private  PersonasEnum_fontSize    mPersonas_fontSize;
	/**
	 * @see PersonasGuiTitleBarI#getFontSize
	 */
	public  PersonasEnum_fontSize    getFontSize()
	{
		// Same lookup order as getFontFamily: the local value first, then the theme delegate's
		// font size.
		if(mPersonas_fontSize == null) {
			Object theme = getThemeDelegate();
			if(theme != null) {
				return(((PersonasGuiTitleBarI)theme).getFontSize());
			}
		}
		return mPersonas_fontSize;
	}
	/**
	 * @see PersonasGuiTitleBarI#setFontSize
	 */
	public void setFontSize(PersonasEnum_fontSize _fontSize) {
		mPersonas_fontSize = _fontSize;
		if(_fontSize != null) {
			// Unlike decoration, style and weight, the size is mapped through
			// StyleUtil.convertFontSize instead of being written as the enum's toString text.
			StyleUtil.addStyleToBag(getStyleMap(true), 1, FontType.SIZE.getID(), StyleUtil.convertFontSize(_fontSize));
		}
	}
	/**
	 * Attribute for property textDecoration (SubType PersonasEnum_textDecoration)
	 */
	private  PersonasEnum_textDecoration    mPersonas_textDecoration;
	/**
	 * @see PersonasGuiTitleBarI#getTextDecoration
	 */
	public  PersonasEnum_textDecoration    getTextDecoration()
	{
		if(mPersonas_textDecoration == null) {
			Object theme = getThemeDelegate();
			if(theme != null) {
				return(((PersonasGuiTitleBarI)theme).getTextDecoration());
			}
		}
		return mPersonas_textDecoration;
	}
	/**
	 * @see PersonasGuiTitleBarI#setTextDecoration
	 */
	public void setTextDecoration(PersonasEnum_textDecoration _textDecoration) {
		mPersonas_textDecoration = _textDecoration;
		if(_textDecoration != null) {
			// Text decoration goes into the style map as the enum's toString text, with no
			// conversion step.
			StyleUtil.addStyleToBag(getStyleMap(true), 1, FontType.TEXTDECORATION.getID(), _textDecoration.toString());
		}
	}
	/**
	 * Attribute for property text (SubType String)
	 */
	private  String    mPersonas_text;
	/**
	 * @see PersonasGuiTitleBarI#getText
	 */
	public  String    getText() { return mPersonas_text; }
	/**
	 * @see PersonasGuiTitleBarI#setText
	 */
	public void setText(String _text) { mPersonas_text = _text; }
	/**
	 * Attribute for property fontStyle (SubType PersonasEnum_fontStyle)
	 */
	private  PersonasEnum_fontStyle    mPersonas_fontStyle;
	/**
	 * @see PersonasGuiTitleBarI#getFontStyle
	 */
	public  PersonasEnum_fontStyle    getFontStyle()
	{
		// Local font style first, theme delegate second, null when neither is available.
		if(mPersonas_fontStyle == null) {
			Object theme = getThemeDelegate();
			if(theme != null) {
				return(((PersonasGuiTitleBarI)theme).getFontStyle());
			}
		}
		return mPersonas_fontStyle;
	}
	/**
	 * @see PersonasGuiTitleBarI#setFontStyle
	 */
	public void setFontStyle(PersonasEnum_fontStyle _fontStyle) {
		mPersonas_fontStyle = _fontStyle;
		if(_fontStyle != null) {
			StyleUtil.addStyleToBag(getStyleMap(true), 1, FontType.STYLE.getID(), _fontStyle.toString());
		}
	}
	/**
	 * Attribute for property fontColor (SubType STYLE_rgba)
	 */
	private  Object    mPersonas_fontColor;
	/**
	 * @see PersonasGuiTitleBarI#getFontColor
	 */
	public  Object    getFontColor()
	{
		// Color lookups are gated: when StyleUtil reports fontColor as inactive, this returns null
		// even if a local or theme color exists.
		if(!StyleUtil.isPersonasColorActive("fontColor")) {
			return null;
		}
		if(mPersonas_fontColor == null) {
			Object theme = getThemeDelegate();
			if(theme != null) {
				return(((PersonasGuiTitleBarI)theme).getFontColor());
			}
		}
		return mPersonas_fontColor;
	}
	/**
	 * @see PersonasGuiTitleBarI#setFontColor
	 */
	public void setFontColor(Object _fontColor) {
		// The color is kept in the field even when fontColor is inactive. It reaches the style map
		// only when it is non-null and the color is active at the moment of this call.
		mPersonas_fontColor = _fontColor;
		if(_fontColor != null && StyleUtil.isPersonasColorActive("fontColor")) {
			// The raw color object is converted by StyleUtil.convertRGB and stored under the text
			// foreground color id.
			StyleUtil.addStyleToBag(getStyleMap(true), 1, ColorType.TEXT_FOREGROUND.getID(), StyleUtil.convertRGB(_fontColor));
		}
	}
	/**
	 * Attribute for property fontWeight (SubType PersonasEnum_fontWeight)
	 */
	private  PersonasEnum_fontWeight    mPersonas_fontWeight;
	/**
	 * @see PersonasGuiTitleBarI#getFontWeight
	 */
	public  PersonasEnum_fontWeight    getFontWeight()
	{
		if(mPersonas_fontWeight == null) {
			Object theme = getThemeDelegate();
			if(theme != null) {
				return(((PersonasGuiTitleBarI)theme).getFontWeight());
			}
		}
		return mPersonas_fontWeight;
	}
	/**
	 * @see PersonasGuiTitleBarI#setFontWeight
	 */
	public void setFontWeight(PersonasEnum_fontWeight _fontWeight) {
		mPersonas_fontWeight = _fontWeight;
		if(_fontWeight != null) {
			StyleUtil.addStyleToBag(getStyleMap(true), 1, FontType.WEIGHT.getID(), _fontWeight.toString());
		}
	}
	/**
	 * Attribute for property borderColor (SubType STYLE_rgba)
	 */
	private  Object    mPersonas_borderColor;
	/**
	 * @see PersonasGuiTitleBarI#getBorderColor
	 */
	public  Object    getBorderColor()
	{
		// Same gating as getFontColor, checked under the name borderColor before any local or
		// theme value is considered.
		if(!StyleUtil.isPersonasColorActive("borderColor")) {
			return null;
		}
		if(mPersonas_borderColor == null) {
			Object theme = getThemeDelegate();
			if(theme != null) {
				return(((PersonasGuiTitleBarI)theme).getBorderColor());
			}
		}
		return mPersonas_borderColor;
	}
	/**
	 * @see PersonasGuiTitleBarI#setBorderColor
	 */
	public void setBorderColor(Object _borderColor) {
		mPersonas_borderColor = _borderColor;
		if(_borderColor != null && StyleUtil.isPersonasColorActive("borderColor")) {
			// Written with bag key 1 and the BorderType.COLOR id; the hover and disabled border
			// colors use that same id with keys 2 and 8.
			StyleUtil.addStyleToBag(getStyleMap(true), 1, BorderType.COLOR.getID(), StyleUtil.convertRGB(_borderColor));
		}
	}
	/**
	 * Attribute for property borderRadius (SubType PersonasEnum_borderWidth)
	 */
	private  PersonasEnum_borderWidth    mPersonas_borderRadius;
	/**
	 * @see PersonasGuiTitleBarI#getBorderRadius
	 */
	public  PersonasEnum_borderWidth    getBorderRadius()
	{
		// borderRadius shares the PersonasEnum_borderWidth type with borderWidth, so both accept
		// the same set of enum values.
		if(mPersonas_borderRadius == null) {
			Object theme = getThemeDelegate();
			if(theme != null) {
				return(((PersonasGuiTitleBarI)theme).getBorderRadius());
			}
		}
		return mPersonas_borderRadius;
	}
	/**
	 * @see PersonasGuiTitleBarI#setBorderRadius
	 */
	public void setBorderRadius(PersonasEnum_borderWidth _borderRadius) {
		mPersonas_borderRadius = _borderRadius;
		if(_borderRadius != null) {
			// The radius is written under BorderType.RADIUS as the enum's toString text.
			StyleUtil.addStyleToBag(getStyleMap(true), 1, BorderType.RADIUS.getID(), _borderRadius.toString());
		}
	}
	/**
	 * Attribute for property borderWidth (SubType PersonasEnum_borderWidth)
	 */
	private  PersonasEnum_borderWidth    mPersonas_borderWidth;
	/**
	 * @see PersonasGuiTitleBarI#getBorderWidth
	 */
	public  PersonasEnum_borderWidth    getBorderWidth()
	{
		if(mPersonas_borderWidth == null) {
			Object theme = getThemeDelegate();
			if(theme != null) {
				return(((PersonasGuiTitleBarI)theme).getBorderWidth());
			}
		}
		return mPersonas_borderWidth;
	}
	/**
	 * @see PersonasGuiTitleBarI#setBorderWidth
	 */
	public void setBorderWidth(PersonasEnum_borderWidth _borderWidth) {
		mPersonas_borderWidth = _borderWidth;
		if(_borderWidth != null) {
			StyleUtil.addStyleToBag(getStyleMap(true), 1, BorderType.WIDTH.getID(), _borderWidth.toString());
		}
	}
	/**
	 * Attribute for property hoverBorderColor (SubType STYLE_rgba)
	 */
	private  Object    mPersonas_hoverBorderColor;
	/**
	 * @see PersonasGuiTitleBarI#getHoverBorderColor
	 */
	public  Object    getHoverBorderColor()
	{
		// Gated under its own name, so the hover color can be inactive while borderColor is
		// active, and the reverse.
		if(!StyleUtil.isPersonasColorActive("hoverBorderColor")) {
			return null;
		}
		if(mPersonas_hoverBorderColor == null) {
			Object theme = getThemeDelegate();
			if(theme != null) {
				return(((PersonasGuiTitleBarI)theme).getHoverBorderColor());
			}
		}
		return mPersonas_hoverBorderColor;
	}
	/**
	 * @see PersonasGuiTitleBarI#setHoverBorderColor
	 */
	public void setHoverBorderColor(Object _hoverBorderColor) {
		mPersonas_hoverBorderColor = _hoverBorderColor;
		if(_hoverBorderColor != null && StyleUtil.isPersonasColorActive("hoverBorderColor")) {
			// Passes key 2 where setBorderColor passes 1, with the same BorderType.COLOR id; that
			// key is the only difference between the two style map calls.
			StyleUtil.addStyleToBag(getStyleMap(true), 2, BorderType.COLOR.getID(), StyleUtil.convertRGB(_hoverBorderColor));
		}
	}
	/**
	 * Attribute for property disabledBorderColor (SubType STYLE_rgba)
	 */
	private  Object    mPersonas_disabledBorderColor;
	/**
	 * @see PersonasGuiTitleBarI#getDisabledBorderColor
	 */
	public  Object    getDisabledBorderColor()
	{
		if(!StyleUtil.isPersonasColorActive("disabledBorderColor")) {
			return null;
		}
		if(mPersonas_disabledBorderColor == null) {
			Object theme = getThemeDelegate();
			if(theme != null) {
				return(((PersonasGuiTitleBarI)theme).getDisabledBorderColor());
			}
		}
		return mPersonas_disabledBorderColor;
	}
	/**
	 * @see PersonasGuiTitleBarI#setDisabledBorderColor
	 */
	public void setDisabledBorderColor(Object _disabledBorderColor) {
		mPersonas_disabledBorderColor = _disabledBorderColor;
		if(_disabledBorderColor != null && StyleUtil.isPersonasColorActive("disabledBorderColor")) {
			// Passes key 8 with BorderType.COLOR, following the same pattern as the plain and
			// hover border colors.
			StyleUtil.addStyleToBag(getStyleMap(true), 8, BorderType.COLOR.getID(), StyleUtil.convertRGB(_disabledBorderColor));
		}
	}
	/**
	 * Attribute for property borderStyle (SubType PersonasEnum_borderStyle)
	 */
	private  PersonasEnum_borderStyle    mPersonas_borderStyle;
	/**
	 * @see PersonasGuiTitleBarI#getBorderStyle
	 */
	public  PersonasEnum_borderStyle    getBorderStyle()
	{
		if(mPersonas_borderStyle == null) {
			Object theme = getThemeDelegate();
			if(theme != null) {
				return(((PersonasGuiTitleBarI)theme).getBorderStyle());
			}
		}
		return mPersonas_borderStyle;
	}
	/**
	 * @see PersonasGuiTitleBarI#setBorderStyle
	 */
	public void setBorderStyle(PersonasEnum_borderStyle _borderStyle) {
		mPersonas_borderStyle = _borderStyle;
		if(_borderStyle != null) {
			// Border style is written as the enum's toString text under BorderType.STYLE.
			StyleUtil.addStyleToBag(getStyleMap(true), 1, BorderType.STYLE.getID(), _borderStyle.toString());
		}
	}
	/**
	 * Attribute for property tooltip (SubType String)
	 */
	private  String    mPersonas_tooltip;
	/**
	 * @see PersonasGuiTitleBarI#getTooltip
	 */
	public  String    getTooltip() { return mPersonas_tooltip; }
	/**
	 * @see PersonasGuiTitleBarI#setTooltip
	 */
	public void setTooltip(String _tooltip) { mPersonas_tooltip = _tooltip; }

	/**
	 * Sets one property from a name and an untyped value and reports whether it was accepted.
	 * Names not listed in the switch are passed to the superclass.
	 */
	@Override
	public boolean initializeProperty(String name, Object value)
		throws IllegalArgumentException
	{
		try {
		// Switching on a null name throws NullPointerException, which the catch below turns into a
		// traced error and a false result.
		switch(name) {
			case "fontFamily":
				{
					// Enum properties are parsed from value.toString(), and a null value hands
					// null to fromString. Going through the setter also writes the style map,
					// which a direct field assignment would skip.
					setFontFamily(PersonasEnum_fontFamily.fromString((value != null) ? value.toString() : null));
					return(true);
				}
			case "horizontalAlign":
				{
					// horizontalAlign, text and tooltip are assigned directly, because their
					// setters write no style entry either.
					mPersonas_horizontalAlign = PersonasEnum_horizontalAlign.fromString((value != null) ? value.toString() : null);
					return(true);
				}
			case "fontSize":
				{
					setFontSize(PersonasEnum_fontSize.fromString((value != null) ? value.toString() : null));
					return(true);
				}
			case "textDecoration":
				{
					setTextDecoration(PersonasEnum_textDecoration.fromString((value != null) ? value.toString() : null));
					return(true);
				}
			case "text":
				{
					mPersonas_text = (value != null) ? value.toString() : null;
					return(true);
				}
			case "fontStyle":
				{
					setFontStyle(PersonasEnum_fontStyle.fromString((value != null) ? value.toString() : null));
					return(true);
				}
			case "fontColor":
				{
					// Colors are passed on as the raw object, without toString, and are converted
					// by StyleUtil.convertRGB inside the setter.
					setFontColor(value);
					return(true);
				}
			case "fontWeight":
				{
					setFontWeight(PersonasEnum_fontWeight.fromString((value != null) ? value.toString() : null));
					return(true);
				}
			case "borderColor":
				{
					setBorderColor(value);
					return(true);
				}
			case "borderRadius":
				{
					// borderRadius is parsed with the PersonasEnum_borderWidth parser, the same
					// one borderWidth uses below.
					setBorderRadius(PersonasEnum_borderWidth.fromString((value != null) ? value.toString() : null));
					return(true);
				}
			case "borderWidth":
				{
					setBorderWidth(PersonasEnum_borderWidth.fromString((value != null) ? value.toString() : null));
					return(true);
				}
			case "hoverBorderColor":
				{
					setHoverBorderColor(value);
					return(true);
				}
			case "disabledBorderColor":
				{
					setDisabledBorderColor(value);
					return(true);
				}
			case "borderStyle":
				{
					setBorderStyle(PersonasEnum_borderStyle.fromString((value != null) ? value.toString() : null));
					return(true);
				}
			case "tooltip":
				{
					mPersonas_tooltip = (value != null) ? value.toString() : null;
					return(true);
				}
			default:
			{
				// Any other name is left to PersonasGuiVComponent, whose answer becomes the
				// result.
				return(super.initializeProperty (name,value));
			}
		}
		}
		catch(NullPointerException | NumberFormatException exc) {
			// Only NullPointerException and NumberFormatException are caught here. The offending
			// value and property are traced together with the component id, and false is returned
			// instead of the exception; any other exception reaches the caller.
			String _id = getId();
			T.raceError("Wrong value='" + value + "' for property='" + name + "'"  +
							  " in class='GuiTitleBar[" + _id + "]'");

			return(false);
		}
	}

	@Override
	public String toString()
	{
		// Produces "@" plus the runtime class name and " {", then the inspector lines, then "}".
		// For a subclass, the subclass name appears.
		StringBuffer retVal = new StringBuffer();
		retVal.append("@"+this.getClass().getName()+" {\n");
		renderGuiObjectInspector(retVal);
		retVal.append ("}\n");
		return(retVal.toString());
	}

	@Override
	public void renderGuiObjectInspector(StringBuffer retVal)
	{
		// Superclass fields are written first. Then each non-null field of this class adds one
		// tab-indented line of type, name, colon and value. The order differs from declaration
		// order, and only local values appear, never theme fallbacks.
		super.renderGuiObjectInspector(retVal);
		if(mPersonas_tooltip != null) {
			retVal.append("	").append("String").append(' ').append("tooltip").append(" : \"").append(mPersonas_tooltip).append("\"").append("\n");
		}
		if(mPersonas_horizontalAlign != null) {
			// horizontalAlign is printed without quotes, while the strings, other enums and colors
			// are quoted. Example: a tooltip of Hi gives a tab followed by String tooltip : "Hi".
			retVal.append("	").append("PersonasEnum_horizontalAlign").append(' ').append("horizontalAlign").append(" : ").append(mPersonas_horizontalAlign).append("\n");
		}
		if(mPersonas_text != null) {
			retVal.append("	").append("String").append(' ').append("text").append(" : \"").append(mPersonas_text).append("\"").append("\n");
		}
		if(mPersonas_borderColor != null) {
			// Type labels use the STYLE_ names, so fontFamily is labelled STYLE_fontFamily and
			// borderRadius STYLE_borderWidth.
			retVal.append("	").append("STYLE_rgba").append(' ').append("borderColor").append(" : \"").append(mPersonas_borderColor).append("\"").append("\n");
		}
		if(mPersonas_fontFamily != null) {
			retVal.append("	").append("STYLE_fontFamily").append(' ').append("fontFamily").append(" : \"").append(mPersonas_fontFamily).append("\"").append("\n");
		}
		if(mPersonas_borderRadius != null) {
			retVal.append("	").append("STYLE_borderWidth").append(' ').append("borderRadius").append(" : \"").append(mPersonas_borderRadius).append("\"").append("\n");
		}
		if(mPersonas_borderWidth != null) {
			retVal.append("	").append("STYLE_borderWidth").append(' ').append("borderWidth").append(" : \"").append(mPersonas_borderWidth).append("\"").append("\n");
		}
		if(mPersonas_hoverBorderColor != null) {
			retVal.append("	").append("STYLE_rgba").append(' ').append("hoverBorderColor").append(" : \"").append(mPersonas_hoverBorderColor).append("\"").append("\n");
		}
		if(mPersonas_disabledBorderColor != null) {
			retVal.append("	").append("STYLE_rgba").append(' ').append("disabledBorderColor").append(" : \"").append(mPersonas_disabledBorderColor).append("\"").append("\n");
		}
		if(mPersonas_fontSize != null) {
			retVal.append("	").append("STYLE_fontSize").append(' ').append("fontSize").append(" : \"").append(mPersonas_fontSize).append("\"").append("\n");
		}
		if(mPersonas_textDecoration != null) {
			retVal.append("	").append("STYLE_textDecoration").append(' ').append("textDecoration").append(" : \"").append(mPersonas_textDecoration).append("\"").append("\n");
		}
		if(mPersonas_fontStyle != null) {
			retVal.append("	").append("STYLE_fontStyle").append(' ').append("fontStyle").append(" : \"").append(mPersonas_fontStyle).append("\"").append("\n");
		}
		if(mPersonas_borderStyle != null) {
			retVal.append("	").append("STYLE_borderStyle").append(' ').append("borderStyle").append(" : \"").append(mPersonas_borderStyle).append("\"").append("\n");
		}
		if(mPersonas_fontColor != null) {
			retVal.append("	").append("STYLE_rgba").append(' ').append("fontColor").append(" : \"").append(mPersonas_fontColor).append("\"").append("\n");
		}
		if(mPersonas_fontWeight != null) {
			retVal.append("	").append("STYLE_fontWeight").append(' ').append("fontWeight").append(" : \"").append(mPersonas_fontWeight).append("\"").append("\n");
		}
	}

}
