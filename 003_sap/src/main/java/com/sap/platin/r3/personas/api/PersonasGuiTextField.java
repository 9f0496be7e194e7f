/*
 * Holds the Personas property values of a text field and, for the border and read-only styling
 * properties, also writes each non-null value into the style map returned by getStyleMap(true)
 * through StyleUtil.addStyleToBag. The styling getters return the field's own value or, when that
 * is null, ask the theme delegate, which is cast to PersonasGuiTextFieldI. The colour getters and
 * setters first check StyleUtil.isPersonasColorActive for their property name. initializeProperty
 * turns raw values, matched by property name, into typed values: styling properties go through
 * their setters so the style map is filled, other properties are stored directly, and unknown
 * names go to the superclass. renderGuiObjectInspector lists every non-null field after the
 * superclass output.
 */
package com.sap.platin.r3.personas.api;

import com.sap.plaf.synth.BorderType;
import com.sap.plaf.synth.ColorType;
import com.sap.platin.r3.personas.util.PersonasF4HelpHash;
import com.sap.platin.r3.personas.util.PersonasTypeAheadHash;
import com.sap.platin.trace.T;

import java.util.HashMap;

/**
 * PersonasGuiTextField
 * GuiTextField
 */
public class PersonasGuiTextField extends PersonasGuiAtomicControl implements PersonasGuiTextFieldI, PersonasPropGroup_BORDERI
{
	/**
	 * Styling fields hold the value exactly as it was passed in; null means no own value, so the
	 * getter falls back to the theme delegate, and conversion with StyleUtil.convertRGB happens
	 * only when the value is copied into the style map.
	 */
	private Object mPersonas_borderColor;
	/**
	 * Border radius uses the border-width enum type, and initializeProperty converts it with
	 * PersonasEnum_borderWidth.fromString.
	 */
	private PersonasEnum_borderWidth mPersonas_borderRadius;
	private PersonasEnum_borderWidth mPersonas_borderWidth;
	private Object mPersonas_hoverBorderColor;
	private Object mPersonas_disabledBorderColor;
	private PersonasEnum_borderStyle mPersonas_borderStyle;
	/**
	 * onF4, showF4Help, showTypeAhead and the fields after them up to onChange, apart from the
	 * three read-only colours, are plain values with no theme fallback and no style map entry.
	 */
	private String mPersonas_onF4;
	private PersonasF4HelpHash mPersonas_showF4Help;
	private PersonasTypeAheadHash mPersonas_showTypeAhead;
	private Boolean mPersonas_recommended;
	/**
	 * Filled by initializeProperty from the trimmed string form, so " 12 " gives 12 and "abc"
	 * makes that call trace an error and return false.
	 */
	private Integer mPersonas_maxLength;
	private Boolean mPersonas_numerical;
	private Boolean mPersonas_historyDisabled;
	private Object mPersonas_readonlyFontColor;
	private Object mPersonas_readonlyBackgroundColor;
	private Object mPersonas_readonlyBorderColor;
	private String mPersonas_text;
	private Boolean mPersonas_clickable;
	private String mPersonas_onChange;

	/* custom code starts for borderColor */
	@Override
	public Object getBorderColor() {
		// Checked before the own value, so an inactive colour yields null even when a value was
		// set or the theme has one.
		if(!StyleUtil.isPersonasColorActive("borderColor"))
			return null;
		if(mPersonas_borderColor == null) { // no value from LML -> return from theme
			Object themeDelegate = this.getThemeDelegate();
			// The delegate must implement PersonasGuiTextFieldI, otherwise the cast throws
			// ClassCastException.
			if(themeDelegate != null)
				return ((PersonasGuiTextFieldI)themeDelegate).getBorderColor();
		}
		// Reached with the own value, or with null when neither an own value nor a delegate
		// exists.
		return mPersonas_borderColor;
	}

	@Override
	public void setBorderColor(Object _borderColor) {
		// The field is stored even when the colour is inactive or the value is null; a null value
		// only clears the field and adds nothing to the style map.
		mPersonas_borderColor = _borderColor;
		// The border, hover and disabled colour setters pass the same BorderType.COLOR ID and
		// differ only in the first argument, here 0x1.
		if ((_borderColor != null) && StyleUtil.isPersonasColorActive("borderColor"))
			StyleUtil.addStyleToBag(getStyleMap(true), 0x1, BorderType.COLOR.getID(), StyleUtil.convertRGB(_borderColor));
	}

	/* custom code ends for borderColor */


	/* custom code starts for borderRadius */
	@Override
	public PersonasEnum_borderWidth getBorderRadius() {
		// Unlike the colour getters, border radius, width and style have no isPersonasColorActive
		// check and always fall back to the theme when unset.
		if(mPersonas_borderRadius == null) { // no value from LML -> return from theme
			Object themeDelegate = this.getThemeDelegate();
			if(themeDelegate != null)
				return ((PersonasGuiTextFieldI)themeDelegate).getBorderRadius();
		}
		return mPersonas_borderRadius;

	}

	@Override
	public void setBorderRadius(PersonasEnum_borderWidth _borderRadius) {
		mPersonas_borderRadius = _borderRadius;
		// The enum's toString form is what enters the style map.
		if (_borderRadius != null)
			StyleUtil.addStyleToBag(getStyleMap(true), 0x01, BorderType.RADIUS.getID(), _borderRadius.toString());
	}

	/* custom code ends for borderRadius */


	/* custom code starts for borderWidth */
	@Override
	public PersonasEnum_borderWidth getBorderWidth() {
		if(mPersonas_borderWidth == null) { // no value from LML -> return from theme
			Object themeDelegate = this.getThemeDelegate();
			if(themeDelegate != null)
				return ((PersonasGuiTextFieldI)themeDelegate).getBorderWidth();
		}
		return mPersonas_borderWidth;
	}

	@Override
	public void setBorderWidth(PersonasEnum_borderWidth _borderWidth) {
		mPersonas_borderWidth = _borderWidth;
		// Uses the same first argument 0x01 as border radius and border style, with
		// BorderType.WIDTH as the ID.
		if (_borderWidth != null)
			StyleUtil.addStyleToBag(getStyleMap(true), 0x01, BorderType.WIDTH.getID(), _borderWidth.toString());
	}

	/* custom code ends for borderWidth */
	/* custom code starts for hoverBorderColor */
	@Override
	public Object getHoverBorderColor() {
		// Same pattern as getBorderColor, gated by its own property name so each colour can be
		// switched on separately.
		if(!StyleUtil.isPersonasColorActive("hoverBorderColor"))
			return null;
		if(mPersonas_hoverBorderColor == null) { // no value from LML -> return from theme
			Object themeDelegate = this.getThemeDelegate();
			if(themeDelegate != null)
				return ((PersonasGuiTextFieldI)themeDelegate).getHoverBorderColor();
		}
		return mPersonas_hoverBorderColor;
	}

	@Override
	public void setHoverBorderColor(Object _hoverBorderColor) {
		mPersonas_hoverBorderColor = _hoverBorderColor;
		// Uses first argument 0x2 with the same BorderType.COLOR ID as borderColor.
		if ((_hoverBorderColor != null) && StyleUtil.isPersonasColorActive("hoverBorderColor"))
			StyleUtil.addStyleToBag(getStyleMap(true), 0x2, BorderType.COLOR.getID(), StyleUtil.convertRGB(_hoverBorderColor));
	}

	/* custom code ends for hoverBorderColor */
	/* custom code starts for disabledBorderColor */
	@Override
	public Object getDisabledBorderColor() {
		if(!StyleUtil.isPersonasColorActive("disabledBorderColor"))
			return null;
		if(mPersonas_disabledBorderColor == null) { // no value from LML -> return from theme
			Object themeDelegate = this.getThemeDelegate();
			if(themeDelegate != null)
				return ((PersonasGuiTextFieldI)themeDelegate).getDisabledBorderColor();
		}
		return mPersonas_disabledBorderColor;
	}

	@Override
	public void setDisabledBorderColor(Object _disabledBorderColor) {
		mPersonas_disabledBorderColor = _disabledBorderColor;
		// Uses first argument 0x8 with the same BorderType.COLOR ID as borderColor.
		if ((_disabledBorderColor != null) && StyleUtil.isPersonasColorActive("disabledBorderColor"))
			StyleUtil.addStyleToBag(getStyleMap(true), 0x8, BorderType.COLOR.getID(), StyleUtil.convertRGB(_disabledBorderColor));
	}

	/* custom code ends for disabledBorderColor */
	/* custom code starts for borderStyle */
	@Override
	public PersonasEnum_borderStyle getBorderStyle() {
		// No colour check here; an unset style comes from the theme delegate if there is one.
		if(mPersonas_borderStyle == null) { // no value from LML -> return from theme
			Object themeDelegate = this.getThemeDelegate();
			if(themeDelegate != null)
				return ((PersonasGuiTextFieldI)themeDelegate).getBorderStyle();
		}
		return mPersonas_borderStyle;
	}

	@Override
	public void setBorderStyle(PersonasEnum_borderStyle _borderStyle) {
		mPersonas_borderStyle = _borderStyle;
		// Adds the enum's toString form under BorderType.STYLE.
		if (_borderStyle != null)
			StyleUtil.addStyleToBag(getStyleMap(true), 0x01, BorderType.STYLE.getID(), _borderStyle.toString());
	}

	/* custom code ends for borderStyle */
	/* custom code starts for onF4 */
	@Override
	public String getOnF4() {
		// Returns exactly what was last set, or null; there is no theme fallback for this or the
		// later plain properties.
		return mPersonas_onF4;
	}

	@Override
	public void setOnF4(String _onF4) {
		mPersonas_onF4 = _onF4;
	}

	/* custom code ends for onF4 */
	/* custom code starts for showF4Help */
	@Override
	public PersonasF4HelpHash getShowF4Help() {
		return mPersonas_showF4Help;
	}

	@Override
	public void setShowF4Help(PersonasF4HelpHash _showF4Help) {
		mPersonas_showF4Help = _showF4Help;
	}

	/* custom code ends for showF4Help */
	/* custom code starts for showTypeAhead */
	@Override
	public PersonasTypeAheadHash getShowTypeAhead() {
		return mPersonas_showTypeAhead;
	}

	@Override
	public void setShowTypeAhead(PersonasTypeAheadHash _showTypeAhead) {
		mPersonas_showTypeAhead = _showTypeAhead;
	}

	/* custom code ends for showTypeAhead */
	/* custom code starts for recommended */
	@Override
	public Boolean isRecommended() {
		// A null Boolean means the property was never set, so callers must not unbox it without a
		// null check.
		return mPersonas_recommended;
	}

	@Override
	public void setRecommended(Boolean _recommended) {
		mPersonas_recommended = _recommended;
	}

	/* custom code ends for recommended */
	/* custom code starts for maxLength */
	@Override
	public Integer getMaxLength() {
		// Null when unset; no range check is made on the stored number.
		return mPersonas_maxLength;
	}

	@Override
	public void setMaxLength(Integer _maxLength) {
		mPersonas_maxLength = _maxLength;
	}

	/* custom code ends for maxLength */
	/* custom code starts for numerical */
	@Override
	public Boolean isNumerical() {
		return mPersonas_numerical;
	}

	@Override
	public void setNumerical(Boolean _numerical) {
		mPersonas_numerical = _numerical;
	}

	/* custom code ends for numerical */
	/* custom code starts for historyDisabled */
	@Override
	public Boolean isHistoryDisabled() {
		return mPersonas_historyDisabled;
	}

	@Override
	public void setHistoryDisabled(Boolean _historyDisabled) {
		mPersonas_historyDisabled = _historyDisabled;
	}

	/* custom code ends for historyDisabled */
	/* custom code starts for readonlyFontColor */
	@Override
	public Object getReadonlyFontColor() {
		// Read-only colours follow the same active check and theme fallback as the border colours.
		if(!StyleUtil.isPersonasColorActive("readonlyFontColor"))
			return null;
		if(mPersonas_readonlyFontColor == null) { // no value from LML -> return from theme
			Object themeDelegate = this.getThemeDelegate();
			if(themeDelegate != null)
				return ((PersonasGuiTextFieldI)themeDelegate).getReadonlyFontColor();
		}
		return mPersonas_readonlyFontColor;
	}

	@Override
	public void setReadonlyFontColor(Object _readonlyFontColor) {
		mPersonas_readonlyFontColor = _readonlyFontColor;
		// Uses first argument 0x800 with ColorType.TEXT_FOREGROUND, so it targets text colour
		// rather than a border entry.
		if ((_readonlyFontColor != null) && StyleUtil.isPersonasColorActive("readonlyFontColor"))
			StyleUtil.addStyleToBag(getStyleMap(true), 0x800, ColorType.TEXT_FOREGROUND.getID(), StyleUtil.convertRGB(_readonlyFontColor));
	}

	/* custom code ends for readonlyFontColor */


	/* custom code starts for readonlyBackgroundColor */
	@Override
	public Object getReadonlyBackgroundColor() {
		if(!StyleUtil.isPersonasColorActive("readonlyBackgroundColor"))
			return null;
		if(mPersonas_readonlyBackgroundColor == null) { // no value from LML -> return from theme
			Object themeDelegate = this.getThemeDelegate();
			if(themeDelegate != null)
				return ((PersonasGuiTextFieldI)themeDelegate).getReadonlyBackgroundColor();
		}
		return mPersonas_readonlyBackgroundColor;
	}

	@Override
	public void setReadonlyBackgroundColor(Object _readonlyBackgroundColor) {
		mPersonas_readonlyBackgroundColor = _readonlyBackgroundColor;
		// Same first argument 0x800 as the other read-only colours, with ColorType.BACKGROUND as
		// the ID.
		if ((_readonlyBackgroundColor != null) && StyleUtil.isPersonasColorActive("readonlyBackgroundColor"))
			StyleUtil.addStyleToBag(getStyleMap(true), 0x800, ColorType.BACKGROUND.getID(), StyleUtil.convertRGB(_readonlyBackgroundColor));
	}

	/* custom code ends for readonlyBackgroundColor */
	/* custom code starts for readonlyBorderColor */
	@Override
	public Object getReadonlyBorderColor() {
		if(!StyleUtil.isPersonasColorActive("readonlyBorderColor"))
			return null;
		if(mPersonas_readonlyBorderColor == null) { // no value from LML -> return from theme
			Object themeDelegate = this.getThemeDelegate();
			if(themeDelegate != null)
				return ((PersonasGuiTextFieldI)themeDelegate).getReadonlyBorderColor();
		}
		return mPersonas_readonlyBorderColor;
	}

	@Override
	public void setReadonlyBorderColor(Object _readonlyBorderColor) {
		mPersonas_readonlyBorderColor = _readonlyBorderColor;
		// This call uses the same first argument as the other read-only colours and the border-colour ID.
		if ((_readonlyBorderColor != null) && StyleUtil.isPersonasColorActive("readonlyBorderColor"))
			StyleUtil.addStyleToBag(getStyleMap(true), 0x800, BorderType.COLOR.getID(), StyleUtil.convertRGB(_readonlyBorderColor));
	}

	/* custom code ends for readonlyBorderColor */
	/* custom code starts for text */
	@Override
	public String getText() {
		// Only the value stored here is returned; nothing in this class reads the field's content
		// from elsewhere.
		return mPersonas_text;
	}

	@Override
	public void setText(String _text) {
		mPersonas_text = _text;
	}

	/* custom code ends for text */
	/* custom code starts for clickable */
	@Override
	public Boolean isClickable() {
		return mPersonas_clickable;
	}

	@Override
	public void setClickable(Boolean _clickable) {
		mPersonas_clickable = _clickable;
	}

	/* custom code ends for clickable */
	/* custom code starts for onChange */
	@Override
	public String getOnChange() {
		return mPersonas_onChange;
	}

	@Override
	public void setOnChange(String _onChange) {
		mPersonas_onChange = _onChange;
	}

	/* custom code ends for onChange */

	/**
	 * Initializes a property by name; unknown names are passed to the superclass.
	 * Returns false and traces an error if the value cannot be converted.
	 */
	@Override
	public boolean initializeProperty(String name, Object value) throws IllegalArgumentException
	{
		// Only NullPointerException and NumberFormatException raised inside this block are turned
		// into a traced error and a false result; other exceptions reach the caller.
		try 
		{
			switch (name)
			{
				case "showTypeAhead":
					// The raw value is cast to HashMap, so a value of any other type throws
					// ClassCastException, which the catch below does not handle.
					mPersonas_showTypeAhead = new PersonasTypeAheadHash((HashMap)value);
					
					return true;
				case "onChange":
					// Text-like properties keep the value's toString form, and a null value stores
					// null.
					mPersonas_onChange = value != null ? value.toString() : null;
					return true;
				case "clickable":
					// Boolean.valueOf(String) gives true only for "true" in any letter case, so
					// "yes" or "1" give false.
					mPersonas_clickable = value != null ? Boolean.valueOf(value.toString()) : null;
					return true;
				case "showF4Help":
					mPersonas_showF4Help = new PersonasF4HelpHash((HashMap)value);
					
					return true;
				case "recommended":
					mPersonas_recommended = value != null ? Boolean.valueOf(value.toString()) : null;
					return true;
				case "numerical":
					mPersonas_numerical = value != null ? Boolean.valueOf(value.toString()) : null;
					return true;
				case "onF4":
					mPersonas_onF4 = value != null ? value.toString() : null;
					return true;
				case "text":
					mPersonas_text = value != null ? value.toString() : null;
					return true;
				case "historyDisabled":
					mPersonas_historyDisabled = value != null ? Boolean.valueOf(value.toString()) : null;
					return true;
				case "maxLength":
					// Trimming first lets padded input parse, as " 40 " gives 40, while a
					// non-numeric string throws NumberFormatException.
					mPersonas_maxLength = value != null ? Integer.valueOf(value.toString().trim()) : null;
					return true;
				case "borderColor":
					// Styling properties go through their setters so the style map and colour
					// check are applied the same way as for direct calls.
					this.setBorderColor(value);
					return true;
				case "borderRadius":
					// The value's string form is converted by the enum's fromString before the
					// setter runs.
					this.setBorderRadius(PersonasEnum_borderWidth.fromString(value != null ? value.toString() : null));
					return true;
				case "borderWidth":
					this.setBorderWidth(PersonasEnum_borderWidth.fromString(value != null ? value.toString() : null));
					return true;
				case "hoverBorderColor":
					this.setHoverBorderColor(value);
					return true;
				case "disabledBorderColor":
					this.setDisabledBorderColor(value);
					return true;
				case "readonlyBorderColor":
					this.setReadonlyBorderColor(value);
					return true;
				case "readonlyFontColor":
					this.setReadonlyFontColor(value);
					return true;
				case "readonlyBackgroundColor":
					this.setReadonlyBackgroundColor(value);
					return true;
				case "borderStyle":
					this.setBorderStyle(PersonasEnum_borderStyle.fromString(value != null ? value.toString() : null));
					return true;
				// Unmatched names leave the switch here and are handed to the superclass below.
				default:
			}
			// The superclass decides the result for names this class does not handle.
			return super.initializeProperty(name, value);
		} 
		catch(NullPointerException |NumberFormatException exc)
		{
			// The id goes into the trace message so the failing field can be found; the method
			// returns false rather than rethrowing.
			final String _id = this.getId();
			T.raceError("Wrong value='" + value + "' for property='" + name + "' in class='GuiTextField[" + _id + "]'");
			return false;
		}
	}

	/**
	 * Renders the class name and all set properties; does not call super.
	 */
	@Override
	@SuppressWarnings("StringBufferReplaceableByString")
	public String toString()
	{
		// Output has the form "@ClassName {", one line per set property, then "}".
		StringBuffer retVal = new StringBuffer();
		retVal.append("@" + this.getClass().getName() + " {\n");
		// Goes through the overridable render method so each class in the hierarchy contributes
		// its own lines.
		this.renderGuiObjectInspector(retVal);
		retVal.append("}\n");
		return retVal.toString();
	}
	
	/**
	 * Called by toString() to render a class and its superclasses
	 */
	@Override
	@SuppressWarnings("StringBufferReplaceableByString")
	public void renderGuiObjectInspector(StringBuffer retVal)
	{
		// Called first so superclass properties appear before this class's properties.
		super.renderGuiObjectInspector(retVal);
		// Only non-null fields are printed; string values are wrapped in quotes, so text "abc"
		// gives a tab, then String text : "abc".
		if(mPersonas_showTypeAhead != null) 
			retVal.append("\t").append("com.sap.platin.r3.personas.util.PersonasTypeAheadHash").append(' ').append("showTypeAhead").append(" : ").append(mPersonas_showTypeAhead).append('\n');
		if(mPersonas_onChange != null) 
			retVal.append("\t").append("String").append(' ').append("onChange").append(" : \"").append(mPersonas_onChange).append("\"\n");
		if(mPersonas_clickable != null) 
			retVal.append("\t").append("Boolean").append(' ').append("clickable").append(" : ").append(mPersonas_clickable).append('\n');
		if(mPersonas_showF4Help != null) 
			retVal.append("\t").append("com.sap.platin.r3.personas.util.PersonasF4HelpHash").append(' ').append("showF4Help").append(" : ").append(mPersonas_showF4Help).append('\n');
		if(mPersonas_recommended != null) 
			retVal.append("\t").append("Boolean").append(' ').append("recommended").append(" : ").append(mPersonas_recommended).append('\n');
		if(mPersonas_numerical != null) 
			retVal.append("\t").append("Boolean").append(' ').append("numerical").append(" : ").append(mPersonas_numerical).append('\n');
		if(mPersonas_onF4 != null) 
			retVal.append("\t").append("String").append(' ').append("onF4").append(" : \"").append(mPersonas_onF4).append("\"\n");
		if(mPersonas_text != null) 
			retVal.append("\t").append("String").append(' ').append("text").append(" : \"").append(mPersonas_text).append("\"\n");
		if(mPersonas_historyDisabled != null) 
			retVal.append("\t").append("Boolean").append(' ').append("historyDisabled").append(" : ").append(mPersonas_historyDisabled).append('\n');
		if(mPersonas_maxLength != null) 
			retVal.append("\t").append("Integer").append(' ').append("maxLength").append(" : ").append(mPersonas_maxLength).append('\n');
		// Styling lines print the stored field, not the theme fallback, so a property taken from
		// the theme shows no line here.
		if(mPersonas_borderColor != null)
			retVal.append("\t").append("STYLE_rgba").append(' ').append("borderColor").append(" : \"").append(mPersonas_borderColor).append("\"\n");
		if(mPersonas_borderRadius != null)
			retVal.append("\t").append("STYLE_borderWidth").append(' ').append("borderRadius").append(" : \"").append(mPersonas_borderRadius).append("\"\n");
		if(mPersonas_borderWidth != null)
			retVal.append("\t").append("STYLE_borderWidth").append(' ').append("borderWidth").append(" : \"").append(mPersonas_borderWidth).append("\"\n");
		if(mPersonas_hoverBorderColor != null)
			retVal.append("\t").append("STYLE_rgba").append(' ').append("hoverBorderColor").append(" : \"").append(mPersonas_hoverBorderColor).append("\"\n");
		if(mPersonas_disabledBorderColor != null)
			retVal.append("\t").append("STYLE_rgba").append(' ').append("disabledBorderColor").append(" : \"").append(mPersonas_disabledBorderColor).append("\"\n");
		if(mPersonas_readonlyBorderColor != null)
			retVal.append("\t").append("STYLE_rgba").append(' ').append("readonlyBorderColor").append(" : \"").append(mPersonas_readonlyBorderColor).append("\"\n");
		if(mPersonas_readonlyFontColor != null)
			retVal.append("\t").append("STYLE_rgba").append(' ').append("readonlyFontColor").append(" : \"").append(mPersonas_readonlyFontColor).append("\"\n");
		if(mPersonas_readonlyBackgroundColor != null)
			retVal.append("\t").append("STYLE_rgba").append(' ').append("readonlyBackgroundColor").append(" : \"").append(mPersonas_readonlyBackgroundColor).append("\"\n");
		// Each styling line is labelled with a style type name and wraps the value in quotes.
		if(mPersonas_borderStyle != null)
			retVal.append("\t").append("STYLE_borderStyle").append(' ').append("borderStyle").append(" : \"").append(mPersonas_borderStyle).append("\"\n");
	}
}
