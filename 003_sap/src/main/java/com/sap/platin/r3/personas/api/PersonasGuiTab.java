/*
 * Holds the Personas styling and behavior properties of a tab container and turns each style value
 * into an entry in the inherited style map. Values arrive either through the typed setters or by
 * name through initializeProperty, which parses raw values and forwards most of them to those
 * setters. Each style setter stores the value in its own field and, when the value is non-null,
 * adds a converted copy to the bag returned by getStyleMap(true) under a numeric state code and a
 * style key. Style getters return the field, fall back to the theme delegate when the field is
 * null, and for colors first require StyleUtil.isPersonasColorActive for that property name.
 * renderGuiObjectInspector and toString dump the fields that are set as indented text.
 */
package com.sap.platin.r3.personas.api;

import com.sap.plaf.synth.BorderType;
import com.sap.plaf.synth.ColorType;
import com.sap.plaf.synth.FontType;

/**
 * Extends the vertical container with tab properties. Every style getter casts the result of
 * getThemeDelegate() to PersonasGuiTabI, so a delegate that does not implement that interface
 * makes those getters throw ClassCastException once their own field is null.
 */
public class PersonasGuiTab extends PersonasGuiVContainer implements PersonasGuiTabI
{
    /**
     * Returns only the locally stored text; unlike the style getters there is no theme-delegate
     * fallback, so null means the text was never set or was set to null.
     */
    public String getText()
    {
        return mPersonas_text;
    }
    
    /**
     * Plain assignment: the text is not written to the style bag and no conversion is applied.
     */
    public void setText(String _text)
    {
        mPersonas_text = _text;
    }

    /**
     * Returns the boxed flag, which is null until something sets it; a caller that unboxes the
     * result into a primitive boolean gets a NullPointerException in that case. There is no
     * delegate fallback.
     */
    public Boolean isEnabled()
    {
        return mPersonas_enabled;
    }
    
    /**
     * Stores the flag only; null is accepted and keeps the property in its unset state, which also
     * hides it from the inspector dump.
     */
    public void setEnabled(Boolean _enabled)
    {
        mPersonas_enabled = _enabled;
    }

    /**
     * Resolution order is own field, then the theme delegate's getFontFamily, then null. Example:
     * with the field null and a delegate present, the delegate's answer is returned even if it is
     * itself null; with the field set, the delegate is never consulted.
     */
    public PersonasEnum_fontFamily getFontFamily()
    {
        if (mPersonas_fontFamily == null)
        {
            Object delegate = getThemeDelegate();
            if (delegate != null)
                return ((PersonasGuiTabI)delegate).getFontFamily();
        }
        return mPersonas_fontFamily;
    }

    /**
     * The field is assigned before the null check, so passing null clears what getFontFamily
     * reports but adds nothing to the style bag and removes no entry already added there.
     */
    public void setFontFamily(PersonasEnum_fontFamily _fontFamily)
    {
        mPersonas_fontFamily = _fontFamily;
        // Font family and font size are the only font properties converted through a StyleUtil
        // helper instead of toString(); the family goes under the FAMILY key with state code 1,
        // the code used by every unprefixed font, color and border setter in this class.
        if (_fontFamily != null)
            StyleUtil.addStyleToBag(getStyleMap(true), 1, FontType.FAMILY.getID(), StyleUtil.convertFontFamily(_fontFamily));
    }

    /**
     * The color-active check runs first, so when isPersonasColorActive("fontColor") is false the
     * result is null even if a local color or a delegate color exists.
     */
    public Object getFontColor()
    {
        if (!StyleUtil.isPersonasColorActive("fontColor"))
            return null;
        // Reached only with the flag active: a null field defers to the delegate, otherwise the
        // stored color object is returned as received, not in its converted form.
        if (mPersonas_fontColor == null)
        {
            Object delegate = getThemeDelegate();
            if (delegate != null)
                return ((PersonasGuiTabI)delegate).getFontColor();
        }
        return mPersonas_fontColor;
    }

    /**
     * The raw color object is kept even while the color flag is off; it becomes visible through
     * getFontColor once the flag is active, but the style bag receives it only if the flag was
     * already active at the time of this call.
     */
    public void setFontColor(Object _fontColor)
    {
        mPersonas_fontColor = _fontColor;
        // Colors are converted with StyleUtil.convertRGB and stored under
        // ColorType.TEXT_FOREGROUND with state code 1.
        if (_fontColor != null && StyleUtil.isPersonasColorActive("fontColor"))
            StyleUtil.addStyleToBag(getStyleMap(true), 1, ColorType.TEXT_FOREGROUND.getID(), StyleUtil.convertRGB(_fontColor));
    }

    /**
     * Same field-then-delegate resolution as getFontFamily, with no color-flag gate because weight
     * is not a color.
     */
    public PersonasEnum_fontWeight getFontWeight()
    {
        if (mPersonas_fontWeight == null)
        {
            Object delegate = getThemeDelegate();
            if (delegate != null)
                return ((PersonasGuiTabI)delegate).getFontWeight();
        }
        return mPersonas_fontWeight;
    }

    /**
     * Weight is written as its enum toString() under the WEIGHT key with state code 1; a null
     * argument clears only the field.
     */
    public void setFontWeight(PersonasEnum_fontWeight _fontWeight)
    {
        mPersonas_fontWeight = _fontWeight;
        if (_fontWeight != null)
            StyleUtil.addStyleToBag(getStyleMap(true), 1, FontType.WEIGHT.getID(), _fontWeight.toString());
    }

    /**
     * Field first, delegate second; null comes back when the field is null and getThemeDelegate()
     * also returns null.
     */
    public PersonasEnum_fontStyle getFontStyle()
    {
        if (mPersonas_fontStyle == null)
        {
            Object delegate = getThemeDelegate();
            if (delegate != null)
                return ((PersonasGuiTabI)delegate).getFontStyle();
        }
        return mPersonas_fontStyle;
    }

    /**
     * Mirrors setFontWeight but uses the FontType.STYLE key; the disabled and selected variants
     * reuse that key with codes 8 and 512.
     */
    public void setFontStyle(PersonasEnum_fontStyle _fontStyle)
    {
        mPersonas_fontStyle = _fontStyle;
        if (_fontStyle != null)
            StyleUtil.addStyleToBag(getStyleMap(true), 1, FontType.STYLE.getID(), _fontStyle.toString());
    }

    /**
     * Returns the enum itself, not the converted size, so callers see the same value that was
     * passed to setFontSize.
     */
    public PersonasEnum_fontSize getFontSize()
    {
        if (mPersonas_fontSize == null)
        {
            Object delegate = getThemeDelegate();
            if (delegate != null)
                return ((PersonasGuiTabI)delegate).getFontSize();
        }
        return mPersonas_fontSize;
    }

    /**
     * Unlike weight and style, the size goes through StyleUtil.convertFontSize before entering the
     * bag under the SIZE key with code 1.
     */
    public void setFontSize(PersonasEnum_fontSize _fontSize)
    {
        mPersonas_fontSize = _fontSize;
        if (_fontSize != null)
            StyleUtil.addStyleToBag(getStyleMap(true), 1, FontType.SIZE.getID(), StyleUtil.convertFontSize(_fontSize));
    }

    /**
     * Asks the theme's getTextDecoration only while the local field is null.
     */
    public PersonasEnum_textDecoration getTextDecoration()
    {
        if (mPersonas_textDecoration == null)
        {
            Object delegate = getThemeDelegate();
            if (delegate != null)
                return ((PersonasGuiTabI)delegate).getTextDecoration();
        }
        return mPersonas_textDecoration;
    }

    /**
     * Writes the decoration's toString() under FontType.TEXTDECORATION with state code 1 when the
     * argument is non-null.
     */
    public void setTextDecoration(PersonasEnum_textDecoration _textDecoration)
    {
        mPersonas_textDecoration = _textDecoration;
        if (_textDecoration != null)
            StyleUtil.addStyleToBag(getStyleMap(true), 1, FontType.TEXTDECORATION.getID(), _textDecoration.toString());
    }

    /**
     * Gated by the backgroundColor flag name, then answered from the field, then from the theme
     * delegate.
     */
    public Object getBackgroundColor()
    {
        if (!StyleUtil.isPersonasColorActive("backgroundColor"))
            return null;
        if (mPersonas_backgroundColor == null)
        {
            Object delegate = getThemeDelegate();
            if (delegate != null)
                return ((PersonasGuiTabI)delegate).getBackgroundColor();
        }
        return mPersonas_backgroundColor;
    }

    /**
     * Always stores the color; only with a non-null value and an active backgroundColor flag does
     * it add the convertRGB output under ColorType.BACKGROUND with code 1.
     */
    public void setBackgroundColor(Object _backgroundColor)
    {
        mPersonas_backgroundColor = _backgroundColor;
        if (_backgroundColor != null && StyleUtil.isPersonasColorActive("backgroundColor"))
            StyleUtil.addStyleToBag(getStyleMap(true), 1, ColorType.BACKGROUND.getID(), StyleUtil.convertRGB(_backgroundColor));
    }

    /**
     * Same gate and fallback as the other color getters, keyed on the borderColor flag name.
     */
    public Object getBorderColor()
    {
        if (!StyleUtil.isPersonasColorActive("borderColor"))
            return null;
        if (mPersonas_borderColor == null)
        {
            Object delegate = getThemeDelegate();
            if (delegate != null)
                return ((PersonasGuiTabI)delegate).getBorderColor();
        }
        return mPersonas_borderColor;
    }

    /**
     * Adds the converted border color under BorderType.COLOR with code 1, but only when the value
     * is non-null and the borderColor flag is active.
     */
    public void setBorderColor(Object _borderColor)
    {
        mPersonas_borderColor = _borderColor;
        if (_borderColor != null && StyleUtil.isPersonasColorActive("borderColor"))
            StyleUtil.addStyleToBag(getStyleMap(true), 1, BorderType.COLOR.getID(), StyleUtil.convertRGB(_borderColor));
    }

    /**
     * Border style resolves from the field, then from the theme delegate's getBorderStyle.
     */
    public PersonasEnum_borderStyle getBorderStyle()
    {
        if (mPersonas_borderStyle == null)
        {
            Object delegate = getThemeDelegate();
            if (delegate != null)
                return ((PersonasGuiTabI)delegate).getBorderStyle();
        }
        return mPersonas_borderStyle;
    }

    /**
     * Writes the style's toString() under BorderType.STYLE with code 1; null leaves the bag
     * untouched.
     */
    public void setBorderStyle(PersonasEnum_borderStyle _borderStyle)
    {
        mPersonas_borderStyle = _borderStyle;
        if (_borderStyle != null)
            StyleUtil.addStyleToBag(getStyleMap(true), 1, BorderType.STYLE.getID(), _borderStyle.toString());
    }

    /**
     * Same field-then-delegate lookup for the border width enum.
     */
    public PersonasEnum_borderWidth getBorderWidth()
    {
        if (mPersonas_borderWidth == null)
        {
            Object delegate = getThemeDelegate();
            if (delegate != null)
                return ((PersonasGuiTabI)delegate).getBorderWidth();
        }
        return mPersonas_borderWidth;
    }

    /**
     * The width enters the bag as its toString() text under BorderType.WIDTH, not as a number.
     */
    public void setBorderWidth(PersonasEnum_borderWidth _borderWidth)
    {
        mPersonas_borderWidth = _borderWidth;
        if (_borderWidth != null)
            StyleUtil.addStyleToBag(getStyleMap(true), 1, BorderType.WIDTH.getID(), _borderWidth.toString());
    }

    /**
     * Radius reuses the PersonasEnum_borderWidth type, so any value valid for a border width is
     * accepted here as well.
     */
    public PersonasEnum_borderWidth getBorderRadius()
    {
        if (mPersonas_borderRadius == null)
        {
            Object delegate = getThemeDelegate();
            if (delegate != null)
                return ((PersonasGuiTabI)delegate).getBorderRadius();
        }
        return mPersonas_borderRadius;
    }

    /**
     * Written as toString() under BorderType.RADIUS with code 1 when non-null.
     */
    public void setBorderRadius(PersonasEnum_borderWidth _borderRadius)
    {
        mPersonas_borderRadius = _borderRadius;
        if (_borderRadius != null)
            StyleUtil.addStyleToBag(getStyleMap(true), 1, BorderType.RADIUS.getID(), _borderRadius.toString());
    }

    /**
     * Returns null whenever the disabledBackgroundColor flag is inactive, regardless of the field
     * or the delegate.
     */
    public Object getDisabledBackgroundColor()
    {
        if (!StyleUtil.isPersonasColorActive("disabledBackgroundColor"))
            return null;
        if (mPersonas_disabledBackgroundColor == null)
        {
            Object delegate = getThemeDelegate();
            if (delegate != null)
                return ((PersonasGuiTabI)delegate).getDisabledBackgroundColor();
        }
        return mPersonas_disabledBackgroundColor;
    }

    /**
     * Disabled variants use state code 8 in place of 1; the key is the same ColorType.BACKGROUND
     * used by setBackgroundColor, so the two entries differ only by that code.
     */
    public void setDisabledBackgroundColor(Object _disabledBackgroundColor)
    {
        mPersonas_disabledBackgroundColor = _disabledBackgroundColor;
        if (_disabledBackgroundColor != null && StyleUtil.isPersonasColorActive("disabledBackgroundColor"))
            StyleUtil.addStyleToBag(getStyleMap(true), 8, ColorType.BACKGROUND.getID(), StyleUtil.convertRGB(_disabledBackgroundColor));
    }

    /**
     * Gated by the headerBorderColor flag name, which is checked separately from the borderColor
     * flag.
     */
    public Object getHeaderBorderColor()
    {
        if (!StyleUtil.isPersonasColorActive("headerBorderColor"))
            return null;
        if (mPersonas_headerBorderColor == null)
        {
            Object delegate = getThemeDelegate();
            if (delegate != null)
                return ((PersonasGuiTabI)delegate).getHeaderBorderColor();
        }
        return mPersonas_headerBorderColor;
    }

    /**
     * Converts the color via convertRGB and adds it to the bag only when it is non-null and the
     * headerBorderColor flag is on.
     */
    public void setHeaderBorderColor(Object _headerBorderColor)
    {
        mPersonas_headerBorderColor = _headerBorderColor;
        if (_headerBorderColor != null && StyleUtil.isPersonasColorActive("headerBorderColor"))
            StyleUtil.addStyleToBag(getStyleMap(true), 1, BorderType.COLOR.getID(), StyleUtil.convertRGB(_headerBorderColor));
    }

    /**
     * Falls back to the delegate's getHeaderBorderStyle, not to getBorderStyle, so a plain border
     * style never fills an unset header style.
     */
    public PersonasEnum_borderStyle getHeaderBorderStyle()
    {
        if (mPersonas_headerBorderStyle == null)
        {
            Object delegate = getThemeDelegate();
            if (delegate != null)
                return ((PersonasGuiTabI)delegate).getHeaderBorderStyle();
        }
        return mPersonas_headerBorderStyle;
    }

    /**
     * Adds the header style's toString() to the bag when non-null; the field is updated either
     * way.
     */
    public void setHeaderBorderStyle(PersonasEnum_borderStyle _headerBorderStyle)
    {
        mPersonas_headerBorderStyle = _headerBorderStyle;
        if (_headerBorderStyle != null)
            StyleUtil.addStyleToBag(getStyleMap(true), 1, BorderType.STYLE.getID(), _headerBorderStyle.toString());
    }

    /**
     * Header width lookup: own field, then the delegate's header width, then null.
     */
    public PersonasEnum_borderWidth getHeaderBorderWidth()
    {
        if (mPersonas_headerBorderWidth == null)
        {
            Object delegate = getThemeDelegate();
            if (delegate != null)
                return ((PersonasGuiTabI)delegate).getHeaderBorderWidth();
        }
        return mPersonas_headerBorderWidth;
    }

    /**
     * Writes the header width's toString() to the bag when non-null.
     */
    public void setHeaderBorderWidth(PersonasEnum_borderWidth _headerBorderWidth)
    {
        mPersonas_headerBorderWidth = _headerBorderWidth;
        if (_headerBorderWidth != null)
            StyleUtil.addStyleToBag(getStyleMap(true), 1, BorderType.WIDTH.getID(), _headerBorderWidth.toString());
    }

    /**
     * Uses the width enum type like getBorderRadius, with no fallback to the plain radius.
     */
    public PersonasEnum_borderWidth getHeaderBorderRadius()
    {
        if (mPersonas_headerBorderRadius == null)
        {
            Object delegate = getThemeDelegate();
            if (delegate != null)
                return ((PersonasGuiTabI)delegate).getHeaderBorderRadius();
        }
        return mPersonas_headerBorderRadius;
    }

    /**
     * Adds the header radius's toString() to the bag when non-null.
     */
    public void setHeaderBorderRadius(PersonasEnum_borderWidth _headerBorderRadius)
    {
        mPersonas_headerBorderRadius = _headerBorderRadius;
        if (_headerBorderRadius != null)
            StyleUtil.addStyleToBag(getStyleMap(true), 1, BorderType.RADIUS.getID(), _headerBorderRadius.toString());
    }

    /**
     * Gated by the disabledFontColor flag name before the field or delegate is read.
     */
    public Object getDisabledFontColor()
    {
        if (!StyleUtil.isPersonasColorActive("disabledFontColor"))
            return null;
        if (mPersonas_disabledFontColor == null)
        {
            Object delegate = getThemeDelegate();
            if (delegate != null)
                return ((PersonasGuiTabI)delegate).getDisabledFontColor();
        }
        return mPersonas_disabledFontColor;
    }

    /**
     * Stored under ColorType.TEXT_FOREGROUND with code 8, the code shared by every disabled setter
     * in this class.
     */
    public void setDisabledFontColor(Object _disabledFontColor)
    {
        mPersonas_disabledFontColor = _disabledFontColor;
        if (_disabledFontColor != null && StyleUtil.isPersonasColorActive("disabledFontColor"))
            StyleUtil.addStyleToBag(getStyleMap(true), 8, ColorType.TEXT_FOREGROUND.getID(), StyleUtil.convertRGB(_disabledFontColor));
    }

    /**
     * Resolves from its own field or the delegate's getDisabledFontStyle; it never falls back to
     * getFontStyle.
     */
    public PersonasEnum_fontStyle getDisabledFontStyle()
    {
        if (mPersonas_disabledFontStyle == null)
        {
            Object delegate = getThemeDelegate();
            if (delegate != null)
                return ((PersonasGuiTabI)delegate).getDisabledFontStyle();
        }
        return mPersonas_disabledFontStyle;
    }

    /**
     * Writes the style's toString() under FontType.STYLE with code 8 when non-null.
     */
    public void setDisabledFontStyle(PersonasEnum_fontStyle _disabledFontStyle)
    {
        mPersonas_disabledFontStyle = _disabledFontStyle;
        if (_disabledFontStyle != null)
            StyleUtil.addStyleToBag(getStyleMap(true), 8, FontType.STYLE.getID(), _disabledFontStyle.toString());
    }

    /**
     * Own field first, then the delegate's getDisabledFontWeight; the plain weight is not
     * consulted.
     */
    public PersonasEnum_fontWeight getDisabledFontWeight()
    {
        if (mPersonas_disabledFontWeight == null)
        {
            Object delegate = getThemeDelegate();
            if (delegate != null)
                return ((PersonasGuiTabI)delegate).getDisabledFontWeight();
        }
        return mPersonas_disabledFontWeight;
    }

    /**
     * Writes the weight's toString() under FontType.WEIGHT with code 8 when non-null.
     */
    public void setDisabledFontWeight(PersonasEnum_fontWeight _disabledFontWeight)
    {
        mPersonas_disabledFontWeight = _disabledFontWeight;
        if (_disabledFontWeight != null)
            StyleUtil.addStyleToBag(getStyleMap(true), 8, FontType.WEIGHT.getID(), _disabledFontWeight.toString());
    }

    /**
     * Returns null whenever the disabledBorderColor flag is inactive.
     */
    public Object getDisabledBorderColor()
    {
        if (!StyleUtil.isPersonasColorActive("disabledBorderColor"))
            return null;
        if (mPersonas_disabledBorderColor == null)
        {
            Object delegate = getThemeDelegate();
            if (delegate != null)
                return ((PersonasGuiTabI)delegate).getDisabledBorderColor();
        }
        return mPersonas_disabledBorderColor;
    }

    /**
     * Converted through convertRGB and stored under BorderType.COLOR with code 8, only when
     * non-null and the flag is active.
     */
    public void setDisabledBorderColor(Object _disabledBorderColor)
    {
        mPersonas_disabledBorderColor = _disabledBorderColor;
        if (_disabledBorderColor != null && StyleUtil.isPersonasColorActive("disabledBorderColor"))
            StyleUtil.addStyleToBag(getStyleMap(true), 8, BorderType.COLOR.getID(), StyleUtil.convertRGB(_disabledBorderColor));
    }

    /**
     * Field-then-delegate lookup for the disabled border style.
     */
    public PersonasEnum_borderStyle getDisabledBorderStyle()
    {
        if (mPersonas_disabledBorderStyle == null)
        {
            Object delegate = getThemeDelegate();
            if (delegate != null)
                return ((PersonasGuiTabI)delegate).getDisabledBorderStyle();
        }
        return mPersonas_disabledBorderStyle;
    }

    /**
     * Writes under BorderType.STYLE with code 8 when non-null.
     */
    public void setDisabledBorderStyle(PersonasEnum_borderStyle _disabledBorderStyle)
    {
        mPersonas_disabledBorderStyle = _disabledBorderStyle;
        if (_disabledBorderStyle != null)
            StyleUtil.addStyleToBag(getStyleMap(true), 8, BorderType.STYLE.getID(), _disabledBorderStyle.toString());
    }

    /**
     * Field-then-delegate lookup for the disabled border width.
     */
    public PersonasEnum_borderWidth getDisabledBorderWidth()
    {
        if (mPersonas_disabledBorderWidth == null)
        {
            Object delegate = getThemeDelegate();
            if (delegate != null)
                return ((PersonasGuiTabI)delegate).getDisabledBorderWidth();
        }
        return mPersonas_disabledBorderWidth;
    }

    /**
     * Writes the width's toString() under BorderType.WIDTH with code 8 when non-null.
     */
    public void setDisabledBorderWidth(PersonasEnum_borderWidth _disabledBorderWidth)
    {
        mPersonas_disabledBorderWidth = _disabledBorderWidth;
        if (_disabledBorderWidth != null)
            StyleUtil.addStyleToBag(getStyleMap(true), 8, BorderType.WIDTH.getID(), _disabledBorderWidth.toString());
    }

    /**
     * Disabled radius also uses the width enum type and falls back only to the delegate's disabled
     * radius.
     */
    public PersonasEnum_borderWidth getDisabledBorderRadius()
    {
        if (mPersonas_disabledBorderRadius == null)
        {
            Object delegate = getThemeDelegate();
            if (delegate != null)
                return ((PersonasGuiTabI)delegate).getDisabledBorderRadius();
        }
        return mPersonas_disabledBorderRadius;
    }

    /**
     * Writes under BorderType.RADIUS with code 8 when non-null.
     */
    public void setDisabledBorderRadius(PersonasEnum_borderWidth _disabledBorderRadius)
    {
        mPersonas_disabledBorderRadius = _disabledBorderRadius;
        if (_disabledBorderRadius != null)
            StyleUtil.addStyleToBag(getStyleMap(true), 8, BorderType.RADIUS.getID(), _disabledBorderRadius.toString());
    }

    /**
     * The selectedBackgroundColor flag gates this getter independently of the backgroundColor
     * flag.
     */
    public Object getSelectedBackgroundColor()
    {
        if (!StyleUtil.isPersonasColorActive("selectedBackgroundColor"))
            return null;
        if (mPersonas_selectedBackgroundColor == null)
        {
            Object delegate = getThemeDelegate();
            if (delegate != null)
                return ((PersonasGuiTabI)delegate).getSelectedBackgroundColor();
        }
        return mPersonas_selectedBackgroundColor;
    }

    /**
     * Adds the converted color under ColorType.BACKGROUND with state code 512 when non-null and
     * the flag is active.
     */
    public void setSelectedBackgroundColor(Object _selectedBackgroundColor)
    {
        mPersonas_selectedBackgroundColor = _selectedBackgroundColor;
        if (_selectedBackgroundColor != null && StyleUtil.isPersonasColorActive("selectedBackgroundColor"))
            StyleUtil.addStyleToBag(getStyleMap(true), 512, ColorType.BACKGROUND.getID(), StyleUtil.convertRGB(_selectedBackgroundColor));
    }

    /**
     * Gated by the selectedFontColor flag name, then field, then delegate.
     */
    public Object getSelectedFontColor()
    {
        if (!StyleUtil.isPersonasColorActive("selectedFontColor"))
            return null;
        if (mPersonas_selectedFontColor == null)
        {
            Object delegate = getThemeDelegate();
            if (delegate != null)
                return ((PersonasGuiTabI)delegate).getSelectedFontColor();
        }
        return mPersonas_selectedFontColor;
    }

    /**
     * Adds the converted color under ColorType.TEXT_FOREGROUND with code 512 under the same two
     * conditions.
     */
    public void setSelectedFontColor(Object _selectedFontColor)
    {
        mPersonas_selectedFontColor = _selectedFontColor;
        if (_selectedFontColor != null && StyleUtil.isPersonasColorActive("selectedFontColor"))
            StyleUtil.addStyleToBag(getStyleMap(true), 512, ColorType.TEXT_FOREGROUND.getID(), StyleUtil.convertRGB(_selectedFontColor));
    }

    /**
     * Field-then-delegate lookup for the selected font style.
     */
    public PersonasEnum_fontStyle getSelectedFontStyle()
    {
        if (mPersonas_selectedFontStyle == null)
        {
            Object delegate = getThemeDelegate();
            if (delegate != null)
                return ((PersonasGuiTabI)delegate).getSelectedFontStyle();
        }
        return mPersonas_selectedFontStyle;
    }

    /**
     * Writes under FontType.STYLE with code 512 when non-null.
     */
    public void setSelectedFontStyle(PersonasEnum_fontStyle _selectedFontStyle)
    {
        mPersonas_selectedFontStyle = _selectedFontStyle;
        if (_selectedFontStyle != null)
            StyleUtil.addStyleToBag(getStyleMap(true), 512, FontType.STYLE.getID(), _selectedFontStyle.toString());
    }

    /**
     * Field-then-delegate lookup for the selected font weight.
     */
    public PersonasEnum_fontWeight getSelectedFontWeight()
    {
        if (mPersonas_selectedFontWeight == null)
        {
            Object delegate = getThemeDelegate();
            if (delegate != null)
                return ((PersonasGuiTabI)delegate).getSelectedFontWeight();
        }
        return mPersonas_selectedFontWeight;
    }

    /**
     * Writes the weight's toString() under FontType.WEIGHT with code 512 when non-null.
     */
    public void setSelectedFontWeight(PersonasEnum_fontWeight _selectedFontWeight)
    {
        mPersonas_selectedFontWeight = _selectedFontWeight;
        if (_selectedFontWeight != null)
            StyleUtil.addStyleToBag(getStyleMap(true), 512, FontType.WEIGHT.getID(), _selectedFontWeight.toString());
    }

    /**
     * Returns null whenever the selectedBorderColor flag is inactive.
     */
    public Object getSelectedBorderColor()
    {
        if (!StyleUtil.isPersonasColorActive("selectedBorderColor"))
            return null;
        if (mPersonas_selectedBorderColor == null)
        {
            Object delegate = getThemeDelegate();
            if (delegate != null)
                return ((PersonasGuiTabI)delegate).getSelectedBorderColor();
        }
        return mPersonas_selectedBorderColor;
    }

    /**
     * Converted via convertRGB and stored under BorderType.COLOR with code 512 when non-null and
     * the flag is active.
     */
    public void setSelectedBorderColor(Object _selectedBorderColor)
    {
        mPersonas_selectedBorderColor = _selectedBorderColor;
        if (_selectedBorderColor != null && StyleUtil.isPersonasColorActive("selectedBorderColor"))
            StyleUtil.addStyleToBag(getStyleMap(true), 512, BorderType.COLOR.getID(), StyleUtil.convertRGB(_selectedBorderColor));
    }

    /**
     * Field-then-delegate lookup for the selected border style.
     */
    public PersonasEnum_borderStyle getSelectedBorderStyle()
    {
        if (mPersonas_selectedBorderStyle == null)
        {
            Object delegate = getThemeDelegate();
            if (delegate != null)
                return ((PersonasGuiTabI)delegate).getSelectedBorderStyle();
        }
        return mPersonas_selectedBorderStyle;
    }

    /**
     * Writes under BorderType.STYLE with code 512 when non-null.
     */
    public void setSelectedBorderStyle(PersonasEnum_borderStyle _selectedBorderStyle)
    {
        mPersonas_selectedBorderStyle = _selectedBorderStyle;
        if (_selectedBorderStyle != null)
            StyleUtil.addStyleToBag(getStyleMap(true), 512, BorderType.STYLE.getID(), _selectedBorderStyle.toString());
    }

    /**
     * Field-then-delegate lookup for the selected border width.
     */
    public PersonasEnum_borderWidth getSelectedBorderWidth()
    {
        if (mPersonas_selectedBorderWidth == null)
        {
            Object delegate = getThemeDelegate();
            if (delegate != null)
                return ((PersonasGuiTabI)delegate).getSelectedBorderWidth();
        }
        return mPersonas_selectedBorderWidth;
    }

    /**
     * Writes the width's toString() under BorderType.WIDTH with code 512 when non-null.
     */
    public void setSelectedBorderWidth(PersonasEnum_borderWidth _selectedBorderWidth)
    {
        mPersonas_selectedBorderWidth = _selectedBorderWidth;
        if (_selectedBorderWidth != null)
            StyleUtil.addStyleToBag(getStyleMap(true), 512, BorderType.WIDTH.getID(), _selectedBorderWidth.toString());
    }

    /**
     * Selected radius uses the width enum type and falls back only to the delegate's selected
     * radius.
     */
    public PersonasEnum_borderWidth getSelectedBorderRadius()
    {
        if (mPersonas_selectedBorderRadius == null)
        {
            Object delegate = getThemeDelegate();
            if (delegate != null)
                return ((PersonasGuiTabI)delegate).getSelectedBorderRadius();
        }
        return mPersonas_selectedBorderRadius;
    }

    /**
     * Writes under BorderType.RADIUS with code 512 when non-null.
     */
    public void setSelectedBorderRadius(PersonasEnum_borderWidth _selectedBorderRadius)
    {
        mPersonas_selectedBorderRadius = _selectedBorderRadius;
        if (_selectedBorderRadius != null)
            StyleUtil.addStyleToBag(getStyleMap(true), 512, BorderType.RADIUS.getID(), _selectedBorderRadius.toString());
    }

    /**
     * Field-then-delegate lookup for the selected text decoration.
     */
    public PersonasEnum_textDecoration getSelectedTextDecoration()
    {
        if (mPersonas_selectedTextDecoration == null)
        {
            Object delegate = getThemeDelegate();
            if (delegate != null)
                return ((PersonasGuiTabI)delegate).getSelectedTextDecoration();
        }
        return mPersonas_selectedTextDecoration;
    }

    /**
     * Adds the decoration's toString() under FontType.TEXTDECORATION when non-null.
     */
    public void setSelectedTextDecoration(PersonasEnum_textDecoration _selectedTextDecoration)
    {
        mPersonas_selectedTextDecoration = _selectedTextDecoration;
        if (_selectedTextDecoration != null)
            StyleUtil.addStyleToBag(getStyleMap(true), 1, FontType.TEXTDECORATION.getID(), _selectedTextDecoration.toString());
    }

    /**
     * Gated by the headerBackgroundColor flag name, then field, then delegate.
     */
    public Object getHeaderBackgroundColor()
    {
        if (!StyleUtil.isPersonasColorActive("headerBackgroundColor"))
            return null;
        if (mPersonas_headerBackgroundColor == null)
        {
            Object delegate = getThemeDelegate();
            if (delegate != null)
                return ((PersonasGuiTabI)delegate).getHeaderBackgroundColor();
        }
        return mPersonas_headerBackgroundColor;
    }

    /**
     * Header background has its own ColorType.HEADERBACKGROUND key, written with code 1 when
     * non-null and the flag is active.
     */
    public void setHeaderBackgroundColor(Object _headerBackgroundColor)
    {
        mPersonas_headerBackgroundColor = _headerBackgroundColor;
        if (_headerBackgroundColor != null && StyleUtil.isPersonasColorActive("headerBackgroundColor"))
            StyleUtil.addStyleToBag(getStyleMap(true), 1, ColorType.HEADERBACKGROUND.getID(), StyleUtil.convertRGB(_headerBackgroundColor));
    }

    /**
     * The handler text is stored and returned as is; nothing in this class runs it.
     */
    public String getOnActivated()
    {
        return mPersonas_onActivated;
    }
    
    /**
     * Not part of the style bag; null clears it.
     */
    public void setOnActivated(String _onActivated)
    {
        mPersonas_onActivated = _onActivated;
    }

    /**
     * Dispatches a named property: returns true when this class or its superclass handled it, and
     * false after a caught NullPointerException or NumberFormatException. Example:
     * initializeProperty("enabled", "TRUE") stores true, while "1" or "yes" stores false because
     * Boolean.valueOf accepts only "true" ignoring case.
     */
    @Override
    public boolean initializeProperty(String name, Object value)throws IllegalArgumentException{
        try{
        // A null name makes the string switch throw NullPointerException, which the catch below
        // turns into a trace entry and a false result.
        switch (name) {
        // The first three cases assign fields directly and bypass the setters; a null value stores
        // null instead of throwing.
        case "enabled":
            mPersonas_enabled = value != null ? Boolean.valueOf(value.toString()) : null;
            return true;

        case "text":
            mPersonas_text = value != null ? value.toString() : null;
            return true;

        case "onActivated":
            mPersonas_onActivated = value != null ? value.toString() : null;
            return true;

        // Color properties hand the raw value to the setter, so conversion happens only inside
        // StyleUtil.convertRGB and only when that color's flag is active.
        case "selectedBorderColor":
            setSelectedBorderColor(value);
            return true;

        case "borderColor":
            setBorderColor(value);
            return true;

        case "headerBackgroundColor":
            setHeaderBackgroundColor(value);
            return true;

        // Enum properties turn the value into a string, or null, and parse it with the enum's
        // fromString before calling the setter; a NullPointerException or NumberFormatException
        // raised during parsing or inside the setter is caught below.
        case "selectedFontStyle":
            setSelectedFontStyle(PersonasEnum_fontStyle.fromString(value != null ? value.toString() : null));
            return true;

        case "disabledFontStyle":
            setDisabledFontStyle(PersonasEnum_fontStyle.fromString(value != null ? value.toString() : null));
            return true;

        case "disabledBorderStyle":
            setDisabledBorderStyle(PersonasEnum_borderStyle.fromString(value != null ? value.toString() : null));
            return true;

        case "selectedBackgroundColor":
            setSelectedBackgroundColor(value);
            return true;

        case "selectedBorderWidth":
            setSelectedBorderWidth(PersonasEnum_borderWidth.fromString(value != null ? value.toString() : null));
            return true;

        case "disabledFontColor":
            setDisabledFontColor(value);
            return true;

        case "fontFamily":
            setFontFamily(PersonasEnum_fontFamily.fromString(value != null ? value.toString() : null));
            return true;

        case "headerBorderWidth":
            setHeaderBorderWidth(PersonasEnum_borderWidth.fromString(value != null ? value.toString() : null));
            return true;

        case "selectedTextDecoration":
            setSelectedTextDecoration(PersonasEnum_textDecoration.fromString(value != null ? value.toString() : null));
            return true;

        case "borderWidth":
            setBorderWidth(PersonasEnum_borderWidth.fromString(value != null ? value.toString() : null));
            return true;

        case "headerBorderRadius":
            setHeaderBorderRadius(PersonasEnum_borderWidth.fromString(value != null ? value.toString() : null));
            return true;

        case "borderStyle":
            setBorderStyle(PersonasEnum_borderStyle.fromString(value != null ? value.toString() : null));
            return true;

        case "headerBorderStyle":
            setHeaderBorderStyle(PersonasEnum_borderStyle.fromString(value != null ? value.toString() : null));
            return true;

        case "fontWeight":
            setFontWeight(PersonasEnum_fontWeight.fromString(value != null ? value.toString() : null));
            return true;

        case "selectedFontWeight":
            setSelectedFontWeight(PersonasEnum_fontWeight.fromString(value != null ? value.toString() : null));
            return true;

        case "backgroundColor":
            setBackgroundColor(value);
            return true;

        case "disabledBorderColor":
            setDisabledBorderColor(value);
            return true;

        case "selectedFontColor":
            setSelectedFontColor(value);
            return true;

        case "disabledBackgroundColor":
            setDisabledBackgroundColor(value);
            return true;

        case "textDecoration":
            setTextDecoration(PersonasEnum_textDecoration.fromString(value != null ? value.toString() : null));
            return true;

        case "headerBorderColor":
            setHeaderBorderColor(value);
            return true;

        case "selectedBorderStyle":
            setSelectedBorderStyle(PersonasEnum_borderStyle.fromString(value != null ? value.toString() : null));
            return true;

        case "fontStyle":
            setFontStyle(PersonasEnum_fontStyle.fromString(value != null ? value.toString() : null));
            return true;

        case "disabledBorderWidth":
            setDisabledBorderWidth(PersonasEnum_borderWidth.fromString(value != null ? value.toString() : null));
            return true;

        case "selectedBorderRadius":
            setSelectedBorderRadius(PersonasEnum_borderWidth.fromString(value != null ? value.toString() : null));
            return true;

        case "borderRadius":
            setBorderRadius(PersonasEnum_borderWidth.fromString(value != null ? value.toString() : null));
            return true;

        case "disabledFontWeight":
            setDisabledFontWeight(PersonasEnum_fontWeight.fromString(value != null ? value.toString() : null));
            return true;

        case "disabledBorderRadius":
            setDisabledBorderRadius(PersonasEnum_borderWidth.fromString(value != null ? value.toString() : null));
            return true;

        case "fontSize":
            setFontSize(PersonasEnum_fontSize.fromString(value != null ? value.toString() : null));
            return true;

        case "fontColor":
            setFontColor(value);
            return true;

        // Unknown names go to the superclass and its result is returned unchanged; exceptions of
        // the two caught kinds raised there are also handled by this catch.
        default:
            return super.initializeProperty(name, value);
        }
        } catch (NullPointerException | java.lang.NumberFormatException exc) {
            // The trace names the value, the property and this object's id; exception types other
            // than the two caught ones, such as IllegalArgumentException, propagate to the caller.
            String _id = getId();
            com.sap.platin.trace.T.raceError("Wrong value='" + value + "' for property='" + name + "' in class='GuiTab[" + _id + "]'");
            return false;
        }
    }

    /**
    * Convert object to string
    */
    @Override
    public String toString() {
        // Wraps the inspector output between a header holding the runtime class name and a closing
        // brace, so a subclass shows its own name in the header.
        StringBuffer retVal = new StringBuffer();
        retVal.append("@" + this.getClass().getName() + " {\n");
        renderGuiObjectInspector(retVal);
        retVal.append("}\n");
        return retVal.toString();
    }
    /**
     * Appends one line per non-null field after the superclass lines; values that getters would
     * take from the theme delegate are not shown because the fields are read directly.
     */
    @Override
    public void renderGuiObjectInspector(StringBuffer retVal){
    
        super.renderGuiObjectInspector(retVal);

        // The Boolean is written without quotes, giving for example a tab, "Boolean enabled :
        // true" and a newline, while every string and style value below is wrapped in double
        // quotes.
        if (mPersonas_enabled != null) {
            retVal.append("\t").append("Boolean").append(' ').append("enabled").append(" : ").append(mPersonas_enabled).append('\n');
        }

        // Example: text "Orders" produces a tab, then String text : "Orders", then a newline.
        if (mPersonas_text != null) {
            retVal.append("\t").append("String").append(' ').append("text").append(" : \"").append(mPersonas_text).append("\"\n");
        }

        if (mPersonas_onActivated != null) {
            retVal.append("\t").append("String").append(' ').append("onActivated").append(" : \"").append(mPersonas_onActivated).append("\"\n");
        }

        // Style values print with their toString(); colors appear as the raw stored object, not
        // the convertRGB form, and the lines follow this order rather than field declaration
        // order.
        if (mPersonas_selectedBorderColor != null) {
            retVal.append("\t").append("STYLE_rgba").append(' ').append("selectedBorderColor").append(" : \"").append(mPersonas_selectedBorderColor).append("\"\n");
        }

        if (mPersonas_borderColor != null) {
            retVal.append("\t").append("STYLE_rgba").append(' ').append("borderColor").append(" : \"").append(mPersonas_borderColor).append("\"\n");
        }

        if (mPersonas_headerBackgroundColor != null) {
            retVal.append("\t").append("STYLE_rgba").append(' ').append("headerBackgroundColor").append(" : \"").append(mPersonas_headerBackgroundColor).append("\"\n");
        }

        if (mPersonas_selectedFontStyle != null) {
            retVal.append("\t").append("STYLE_fontStyle").append(' ').append("selectedFontStyle").append(" : \"").append(mPersonas_selectedFontStyle).append("\"\n");
        }

        if (mPersonas_disabledFontStyle != null) {
            retVal.append("\t").append("STYLE_fontStyle").append(' ').append("disabledFontStyle").append(" : \"").append(mPersonas_disabledFontStyle).append("\"\n");
        }

        if (mPersonas_disabledBorderStyle != null) {
            retVal.append("\t").append("STYLE_borderStyle").append(' ').append("disabledBorderStyle").append(" : \"").append(mPersonas_disabledBorderStyle).append("\"\n");
        }

        if (mPersonas_selectedBackgroundColor != null) {
            retVal.append("\t").append("STYLE_rgba").append(' ').append("selectedBackgroundColor").append(" : \"").append(mPersonas_selectedBackgroundColor).append("\"\n");
        }

        if (mPersonas_selectedBorderWidth != null) {
            retVal.append("\t").append("STYLE_borderWidth").append(' ').append("selectedBorderWidth").append(" : \"").append(mPersonas_selectedBorderWidth).append("\"\n");
        }

        if (mPersonas_disabledFontColor != null) {
            retVal.append("\t").append("STYLE_rgba").append(' ').append("disabledFontColor").append(" : \"").append(mPersonas_disabledFontColor).append("\"\n");
        }

        if (mPersonas_fontFamily != null) {
            retVal.append("\t").append("STYLE_fontFamily").append(' ').append("fontFamily").append(" : \"").append(mPersonas_fontFamily).append("\"\n");
        }

        if (mPersonas_headerBorderWidth != null) {
            retVal.append("\t").append("STYLE_borderWidth").append(' ').append("headerBorderWidth").append(" : \"").append(mPersonas_headerBorderWidth).append("\"\n");
        }

        if (mPersonas_selectedTextDecoration != null) {
            retVal.append("\t").append("STYLE_textDecoration").append(' ').append("selectedTextDecoration").append(" : \"").append(mPersonas_selectedTextDecoration).append("\"\n");
        }

        if (mPersonas_borderWidth != null) {
            retVal.append("\t").append("STYLE_borderWidth").append(' ').append("borderWidth").append(" : \"").append(mPersonas_borderWidth).append("\"\n");
        }

        if (mPersonas_headerBorderRadius != null) {
            retVal.append("\t").append("STYLE_borderWidth").append(' ').append("headerBorderRadius").append(" : \"").append(mPersonas_headerBorderRadius).append("\"\n");
        }

        if (mPersonas_borderStyle != null) {
            retVal.append("\t").append("STYLE_borderStyle").append(' ').append("borderStyle").append(" : \"").append(mPersonas_borderStyle).append("\"\n");
        }

        if (mPersonas_headerBorderStyle != null) {
            retVal.append("\t").append("STYLE_borderStyle").append(' ').append("headerBorderStyle").append(" : \"").append(mPersonas_headerBorderStyle).append("\"\n");
        }

        if (mPersonas_fontWeight != null) {
            retVal.append("\t").append("STYLE_fontWeight").append(' ').append("fontWeight").append(" : \"").append(mPersonas_fontWeight).append("\"\n");
        }

        if (mPersonas_selectedFontWeight != null) {
            retVal.append("\t").append("STYLE_fontWeight").append(' ').append("selectedFontWeight").append(" : \"").append(mPersonas_selectedFontWeight).append("\"\n");
        }

        if (mPersonas_backgroundColor != null) {
            retVal.append("\t").append("STYLE_rgba").append(' ').append("backgroundColor").append(" : \"").append(mPersonas_backgroundColor).append("\"\n");
        }

        if (mPersonas_disabledBorderColor != null) {
            retVal.append("\t").append("STYLE_rgba").append(' ').append("disabledBorderColor").append(" : \"").append(mPersonas_disabledBorderColor).append("\"\n");
        }

        if (mPersonas_selectedFontColor != null) {
            retVal.append("\t").append("STYLE_rgba").append(' ').append("selectedFontColor").append(" : \"").append(mPersonas_selectedFontColor).append("\"\n");
        }

        if (mPersonas_disabledBackgroundColor != null) {
            retVal.append("\t").append("STYLE_rgba").append(' ').append("disabledBackgroundColor").append(" : \"").append(mPersonas_disabledBackgroundColor).append("\"\n");
        }

        if (mPersonas_textDecoration != null) {
            retVal.append("\t").append("STYLE_textDecoration").append(' ').append("textDecoration").append(" : \"").append(mPersonas_textDecoration).append("\"\n");
        }

        if (mPersonas_headerBorderColor != null) {
            retVal.append("\t").append("STYLE_rgba").append(' ').append("headerBorderColor").append(" : \"").append(mPersonas_headerBorderColor).append("\"\n");
        }

        if (mPersonas_selectedBorderStyle != null) {
            retVal.append("\t").append("STYLE_borderStyle").append(' ').append("selectedBorderStyle").append(" : \"").append(mPersonas_selectedBorderStyle).append("\"\n");
        }

        if (mPersonas_fontStyle != null) {
            retVal.append("\t").append("STYLE_fontStyle").append(' ').append("fontStyle").append(" : \"").append(mPersonas_fontStyle).append("\"\n");
        }

        if (mPersonas_disabledBorderWidth != null) {
            retVal.append("\t").append("STYLE_borderWidth").append(' ').append("disabledBorderWidth").append(" : \"").append(mPersonas_disabledBorderWidth).append("\"\n");
        }

        if (mPersonas_selectedBorderRadius != null) {
            retVal.append("\t").append("STYLE_borderWidth").append(' ').append("selectedBorderRadius").append(" : \"").append(mPersonas_selectedBorderRadius).append("\"\n");
        }

        if (mPersonas_borderRadius != null) {
            retVal.append("\t").append("STYLE_borderWidth").append(' ').append("borderRadius").append(" : \"").append(mPersonas_borderRadius).append("\"\n");
        }

        if (mPersonas_disabledFontWeight != null) {
            retVal.append("\t").append("STYLE_fontWeight").append(' ').append("disabledFontWeight").append(" : \"").append(mPersonas_disabledFontWeight).append("\"\n");
        }

        if (mPersonas_disabledBorderRadius != null) {
            retVal.append("\t").append("STYLE_borderWidth").append(' ').append("disabledBorderRadius").append(" : \"").append(mPersonas_disabledBorderRadius).append("\"\n");
        }

        if (mPersonas_fontSize != null) {
            retVal.append("\t").append("STYLE_fontSize").append(' ').append("fontSize").append(" : \"").append(mPersonas_fontSize).append("\"\n");
        }

        if (mPersonas_fontColor != null) {
            retVal.append("\t").append("STYLE_rgba").append(' ').append("fontColor").append(" : \"").append(mPersonas_fontColor).append("\"\n");
        }
    }
    /**
     * Every field starts null, which each style getter treats as unset and answers from the theme
     * delegate instead.
     */
    private String mPersonas_text;

    /**
     * Boxed so that null can mean not initialized, distinct from true and false.
     */
    private Boolean mPersonas_enabled;

    private PersonasEnum_fontFamily mPersonas_fontFamily;

    /**
     * Colors are held as untyped objects exactly as received; only the style-bag entry is
     * converted.
     */
    private Object mPersonas_fontColor;

    private PersonasEnum_fontWeight mPersonas_fontWeight;

    private PersonasEnum_fontStyle mPersonas_fontStyle;

    private PersonasEnum_fontSize mPersonas_fontSize;

    private PersonasEnum_textDecoration mPersonas_textDecoration;

    private Object mPersonas_backgroundColor;

    private Object mPersonas_borderColor;

    private PersonasEnum_borderStyle mPersonas_borderStyle;

    private PersonasEnum_borderWidth mPersonas_borderWidth;

    /**
     * Declared with the width enum type, which the radius getter, setter and initializeProperty
     * all share.
     */
    private PersonasEnum_borderWidth mPersonas_borderRadius;

    private Object mPersonas_disabledBackgroundColor;

    private Object mPersonas_headerBorderColor;

    private PersonasEnum_borderStyle mPersonas_headerBorderStyle;

    private PersonasEnum_borderWidth mPersonas_headerBorderWidth;

    private PersonasEnum_borderWidth mPersonas_headerBorderRadius;

    private Object mPersonas_disabledFontColor;

    private PersonasEnum_fontStyle mPersonas_disabledFontStyle;

    private PersonasEnum_fontWeight mPersonas_disabledFontWeight;

    private Object mPersonas_disabledBorderColor;

    private PersonasEnum_borderStyle mPersonas_disabledBorderStyle;

    private PersonasEnum_borderWidth mPersonas_disabledBorderWidth;

    private PersonasEnum_borderWidth mPersonas_disabledBorderRadius;

    private Object mPersonas_selectedBackgroundColor;

    private Object mPersonas_selectedFontColor;

    private PersonasEnum_fontStyle mPersonas_selectedFontStyle;

    private PersonasEnum_fontWeight mPersonas_selectedFontWeight;

    private Object mPersonas_selectedBorderColor;

    private PersonasEnum_borderStyle mPersonas_selectedBorderStyle;

    private PersonasEnum_borderWidth mPersonas_selectedBorderWidth;

    private PersonasEnum_borderWidth mPersonas_selectedBorderRadius;

    private PersonasEnum_textDecoration mPersonas_selectedTextDecoration;

    private Object mPersonas_headerBackgroundColor;

    /**
     * Handler text for the onActivated property; it is only stored and has no theme fallback.
     */
    private String mPersonas_onActivated;

}
