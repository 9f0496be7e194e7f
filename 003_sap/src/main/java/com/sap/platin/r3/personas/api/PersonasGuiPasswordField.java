/*
 * Holds a password field's text, its maximum length and six border properties, and turns border
 * values into style map entries as they are set. Setters store the value. When the value is
 * non-null, and for the three colors when StyleUtil reports that color active, the setter also
 * adds a style entry. Getters return the stored value, or the theme delegate's value when the
 * stored one is null. initializeProperty sends border properties through the setters so they reach
 * the style map, but assigns text and maxLength directly. renderGuiObjectInspector lists the
 * non-null stored values.
 */
package com.sap.platin.r3.personas.api;

import com.sap.plaf.synth.BorderType;
import com.sap.platin.trace.T;

public class PersonasGuiPasswordField extends PersonasGuiAtomicControl implements PersonasGuiPasswordFieldI 
    , PersonasPropGroup_BORDERI
{
    /**
     * Keeps the color object as given; StyleUtil.convertRGB is applied only to the copy placed in
     * the style map, so this field and the inspector show the original form.
     */
    private Object mPersonas_borderColor;
    /**
     * Uses the border-width enum type; initializeProperty parses it with
     * PersonasEnum_borderWidth.fromString, the same parser used for borderWidth.
     */
    private PersonasEnum_borderWidth mPersonas_borderRadius;
    private PersonasEnum_borderWidth mPersonas_borderWidth;
    private Object mPersonas_hoverBorderColor;
    private Object mPersonas_disabledBorderColor;
    private PersonasEnum_borderStyle mPersonas_borderStyle;
    private String mPersonas_text;
    /**
     * Null means unset; it is filled by setMaxLength or by parsing a trimmed string in
     * initializeProperty.
     */
    private Integer mPersonas_maxLength;

    /**
     * When StyleUtil reports borderColor inactive, this returns null even if a color is stored.
     * Otherwise a null field falls back to the theme delegate, and with no delegate the null field
     * itself is returned.
     */
    @Override
    public Object getBorderColor()
    {
        if (!StyleUtil.isPersonasColorActive("borderColor"))
        {
            return null;
        }
        
        if(mPersonas_borderColor == null){
            Object themeDelegate = getThemeDelegate();
            if (themeDelegate != null)
            {
                return ((PersonasGuiPasswordFieldI) themeDelegate).getBorderColor();
            }
        }
        return mPersonas_borderColor;
    }

    @Override
    public void setBorderColor(java.lang.Object _borderColor)
    {
        mPersonas_borderColor = _borderColor;
        if (_borderColor != null)
        {
            if(StyleUtil.isPersonasColorActive("borderColor"))
            {
                StyleUtil.addStyleToBag(getStyleMap(true), 1, BorderType.COLOR.getID(), StyleUtil.convertRGB(_borderColor));
            }
        }
    }

    /**
     * Has no activity check, unlike the color getters: the stored value wins, then the theme
     * delegate's value, then null.
     */
    @Override
    public PersonasEnum_borderWidth getBorderRadius()
    {
        if(mPersonas_borderRadius == null){
            Object themeDelegate = getThemeDelegate();
            if (themeDelegate != null)
            {
                return ((PersonasGuiPasswordFieldI) themeDelegate).getBorderRadius();
            }
        }
        return mPersonas_borderRadius;
    }

    @Override
    public void setBorderRadius(com.sap.platin.r3.personas.api.PersonasEnum_borderWidth _borderRadius)
    {
        mPersonas_borderRadius = _borderRadius;
        if (_borderRadius != null)
        {
            StyleUtil.addStyleToBag(getStyleMap(true), 1, BorderType.RADIUS.getID(), _borderRadius.toString());
        }
    }

    @Override
    public PersonasEnum_borderWidth getBorderWidth()
    {
        if(mPersonas_borderWidth == null){
            Object themeDelegate = getThemeDelegate();
            if (themeDelegate != null)
            {
                return ((PersonasGuiPasswordFieldI) themeDelegate).getBorderWidth();
            }
        }
        return mPersonas_borderWidth;
    }

    @Override
    public void setBorderWidth(com.sap.platin.r3.personas.api.PersonasEnum_borderWidth _borderWidth)
    {
        mPersonas_borderWidth = _borderWidth;
        if (_borderWidth != null)
        {
            StyleUtil.addStyleToBag(getStyleMap(true), 1, BorderType.WIDTH.getID(), _borderWidth.toString());
        }
    }

    @Override
    public Object getHoverBorderColor()
    {
        if (!StyleUtil.isPersonasColorActive("hoverBorderColor"))
        {
            return null;
        }
        
        if(mPersonas_hoverBorderColor == null){
            Object themeDelegate = getThemeDelegate();
            if (themeDelegate != null)
            {
                return ((PersonasGuiPasswordFieldI) themeDelegate).getHoverBorderColor();
            }
        }
        return mPersonas_hoverBorderColor;
    }

    @Override
    public void setHoverBorderColor(java.lang.Object _hoverBorderColor)
    {
        mPersonas_hoverBorderColor = _hoverBorderColor;
        if (_hoverBorderColor != null)
        {
            if(StyleUtil.isPersonasColorActive("hoverBorderColor"))
            {
                StyleUtil.addStyleToBag(getStyleMap(true), 2, BorderType.COLOR.getID(), StyleUtil.convertRGB(_hoverBorderColor));
            }
        }
    }

    @Override
    public Object getDisabledBorderColor()
    {
        if (!StyleUtil.isPersonasColorActive("disabledBorderColor"))
        {
            return null;
        }
        
        if(mPersonas_disabledBorderColor == null){
            Object themeDelegate = getThemeDelegate();
            if (themeDelegate != null)
            {
                return ((PersonasGuiPasswordFieldI) themeDelegate).getDisabledBorderColor();
            }
        }
        return mPersonas_disabledBorderColor;
    }

    @Override
    public void setDisabledBorderColor(java.lang.Object _disabledBorderColor)
    {
        mPersonas_disabledBorderColor = _disabledBorderColor;
        if (_disabledBorderColor != null)
        {
            if(StyleUtil.isPersonasColorActive("disabledBorderColor"))
            {
                StyleUtil.addStyleToBag(getStyleMap(true), 8, BorderType.COLOR.getID(), StyleUtil.convertRGB(_disabledBorderColor));
            }
        }
    }

    @Override
    public PersonasEnum_borderStyle getBorderStyle()
    {
        if(mPersonas_borderStyle == null){
            Object themeDelegate = getThemeDelegate();
            if (themeDelegate != null)
            {
                return ((PersonasGuiPasswordFieldI) themeDelegate).getBorderStyle();
            }
        }
        return mPersonas_borderStyle;
    }

    @Override
    public void setBorderStyle(com.sap.platin.r3.personas.api.PersonasEnum_borderStyle _borderStyle)
    {
        mPersonas_borderStyle = _borderStyle;
        if (_borderStyle != null)
        {
            StyleUtil.addStyleToBag(getStyleMap(true), 1, BorderType.STYLE.getID(), _borderStyle.toString());
        }
    }

    @Override
    public String getText()
    {
        return mPersonas_text;
    }
    @Override
    public void setText(java.lang.String _text)
    {
        mPersonas_text = _text;
    }

    @Override
    public Integer getMaxLength()
    {
        return mPersonas_maxLength;
    }
    @Override
    public void setMaxLength(java.lang.Integer _maxLength)
    {
        mPersonas_maxLength = _maxLength;
    }

    /**
     * Returns true once a known name is handled, and otherwise defers to the superclass. A null
     * name throws NullPointerException from the switch, and a maxLength such as "12a" throws
     * NumberFormatException from Integer.valueOf. Either exception, including one from the
     * superclass call, is caught, reported with the id through T.raceError, and yields false,
     * leaving that field unchanged.
     */
    @Override
    public boolean initializeProperty(String name, Object value) throws IllegalArgumentException
    {
        try
        {
            switch (name)
            {
                case "text":
                    mPersonas_text =
                        value != null ? value.toString() : null;
                    return true;
                case "maxLength":
                    mPersonas_maxLength =
                        value != null ? Integer.valueOf(value.toString().trim()) : null;
                    return true;
                // Colors go through the setters so they reach the style map under the same
                // activity check as direct calls.
                case "borderColor":
                    this.setBorderColor(value);
                    return true;
                case "borderRadius":
                    // borderRadius is parsed with the border-width enum, not a separate radius
                    // type.
                    this.setBorderRadius(PersonasEnum_borderWidth.fromString(
                        value != null ? value.toString() : null));
                    return true;
                case "borderWidth":
                    this.setBorderWidth(PersonasEnum_borderWidth.fromString(
                        value != null ? value.toString() : null));
                    return true;
                case "hoverBorderColor":
                    this.setHoverBorderColor(value);
                    return true;
                case "disabledBorderColor":
                    this.setDisabledBorderColor(value);
                    return true;
                case "borderStyle":
                    this.setBorderStyle(PersonasEnum_borderStyle.fromString(
                        value != null ? value.toString() : null));
                    return true;
            }
            return super.initializeProperty(name, value);
        }
        catch (NullPointerException | NumberFormatException exc) {

            String _id = getId();
            
            T.raceError("Wrong value='" + value + "' for property='" + name + "' in class='GuiPasswordField["+ _id + "]'");
            return false;
        }
    }

    /**
     * Wraps the inspector lines in an "@" plus class name header line and a closing brace line.
     */
    @Override
    public String toString() 
    {
        StringBuffer retVal = new StringBuffer();
        retVal.append("@" + this.getClass().getName() + " {\n");
        this.renderGuiObjectInspector(retVal);
        retVal.append("}\n");
        return retVal.toString();
    }

    /**
     * Reads the fields directly rather than the getters. It therefore shows a color even while
     * StyleUtil marks it inactive, and never shows theme-delegate values. Each non-null field adds
     * one tab-indented line: maxLength 40 gives "\tInteger maxLength : 40" without quotes, while
     * strings, colors and enums appear quoted.
     */
    @Override
    public void renderGuiObjectInspector(StringBuffer retVal) {
        super.renderGuiObjectInspector(retVal);
        if (mPersonas_text != null) {
            retVal.append("\tString").append(' ').append("text").append(" : \"").append(mPersonas_text).append("\"\n");
        }
        if (mPersonas_maxLength != null) {
            retVal.append("\tInteger").append(' ').append("maxLength").append(" : ").append(mPersonas_maxLength).append('\n');
        }
        if (mPersonas_borderColor != null) {
            retVal.append("\tSTYLE_rgba").append(' ').append("borderColor").append(" : \"").append(mPersonas_borderColor).append("\"\n");
        }
        if (mPersonas_borderRadius != null) {
            retVal.append("\tSTYLE_borderWidth").append(' ').append("borderRadius").append(" : \"").append(mPersonas_borderRadius).append("\"\n");
        }
        if (mPersonas_borderWidth != null) {
            retVal.append("\tSTYLE_borderWidth").append(' ').append("borderWidth").append(" : \"").append(mPersonas_borderWidth).append("\"\n");
        }
        if (mPersonas_hoverBorderColor != null) {
            retVal.append("\tSTYLE_rgba").append(' ').append("hoverBorderColor").append(" : \"").append(mPersonas_hoverBorderColor).append("\"\n");
        }
        if (mPersonas_disabledBorderColor != null) {
            retVal.append("\tSTYLE_rgba").append(' ').append("disabledBorderColor").append(" : \"").append(mPersonas_disabledBorderColor).append("\"\n");
        }
        if (mPersonas_borderStyle != null) {
            retVal.append("\tSTYLE_borderStyle").append(' ').append("borderStyle").append(" : \"").append(mPersonas_borderStyle).append("\"\n");
        }
    }

}
