/*
 * Holds the display properties of a note component with body text, a title, a long text, header
 * font settings, borders, position, size and collapse flags. Setting a font, border or colour
 * property also records a CSS key and value in the component's style map for a visual state (1
 * normal, 2 hover, 8 disabled). Getters for those properties fall back to a theme delegate when no
 * value of their own is set, and colour getters return null while StyleUtil reports that colour as
 * inactive. initializeProperty is the by-name entry point: it parses raw values, routes styled
 * ones through the setters, and passes unknown names to the parent class. toString and
 * renderGuiObjectInspector write every field that is set as one text line, after the parent's
 * lines.
 */
package com.sap.platin.r3.personas.api;

import com.sap.plaf.synth.BorderType;
import com.sap.plaf.synth.ColorType;
import com.sap.plaf.synth.FontType;
import com.sap.platin.trace.T;

/**
 * Every theme fallback casts the object from getThemeDelegate() to PersonasGuiStickyNoteI, so that
 * delegate must implement this interface or the getter throws ClassCastException.
 */
public class PersonasGuiStickyNote extends PersonasGuiVComponent implements PersonasGuiStickyNoteI, PersonasPropGroup_TEXT_BASEI, PersonasPropGroup_BORDERI, PersonasPropGroup_POSITION_SIZEI  {
    // Instance field declaration
    private PersonasEnum_fontFamily mPersonas_fontFamily;
    private PersonasEnum_horizontalAlign mPersonas_horizontalAlign;
    private PersonasEnum_fontSize mPersonas_fontSize;
    private PersonasEnum_textDecoration mPersonas_textDecoration;
    private String mPersonas_text;
    private PersonasEnum_fontStyle mPersonas_fontStyle;
    /**
     * Colour fields are typed Object; the setters turn them into a CSS value through
     * StyleUtil.convertRGB, and the fields keep the raw object as given.
     */
    private Object mPersonas_fontColor;
    private PersonasEnum_fontWeight mPersonas_fontWeight;
    private Object mPersonas_borderColor;
    /**
     * The border radius is stored in the same enum type as the border width, and its setter sends
     * the enum's toString() text as the value for the RADIUS key.
     */
    private PersonasEnum_borderWidth mPersonas_borderRadius;
    private PersonasEnum_borderWidth mPersonas_borderWidth;
    private Object mPersonas_hoverBorderColor;
    private Object mPersonas_disabledBorderColor;
    private PersonasEnum_borderStyle mPersonas_borderStyle;
    /**
     * Position, size and proxy fields have no theme fallback and no style-map side effect; getters
     * return exactly what was stored, null included.
     */
    private Object mPersonas_proxy;
    private Integer mPersonas_top;
    private Integer mPersonas_left;
    private Integer mPersonas_width;
    private String mPersonas_tabToElement;
    private Boolean mPersonas_proxyUpdateAlways;
    private Integer mPersonas_zIndex;
    private Integer mPersonas_height;
    private String mPersonas_title;
    /**
     * collapsed and isCollapsed are separate fields, each with its own property key, setter and
     * inspector line; nothing here keeps them in step.
     */
    private Boolean mPersonas_collapsed;
    private Boolean mPersonas_isCollapsed;
    private String mPersonas_longText;
    private PersonasEnum_fontFamily mPersonas_headerFontFamily;
    private Object mPersonas_headerFontColor;
    private PersonasEnum_fontWeight mPersonas_headerFontWeight;
    private PersonasEnum_fontStyle mPersonas_headerFontStyle;
    private PersonasEnum_fontSize mPersonas_headerFontSize;
    private PersonasEnum_textDecoration mPersonas_headerTextDecoration;
    private String mPersonas_tooltip;
    
    // Implementation of PersonasPropGroup_TEXT_BASEI interface
    public PersonasEnum_fontFamily getFontFamily() {
        // The component's own value wins. Only when it is null is the delegate asked, and the
        // delegate's answer is returned as it stands, null included. With no delegate the method
        // returns the null field.
        if (mPersonas_fontFamily == null) {
            Object themeRef = getThemeDelegate();
            if (themeRef != null) {
                return ((PersonasGuiStickyNoteI) themeRef).getFontFamily();
            }
        }
        return mPersonas_fontFamily;
    }
    public void setFontFamily(PersonasEnum_fontFamily _fontFamily) {
        // The field is assigned before the style-map update, so the getter reports the new value
        // even if the update below throws.
        mPersonas_fontFamily = _fontFamily;

        // A null argument only clears the field: no entry is added to the style map, and this
        // method does nothing to an entry written by an earlier call.
        if( _fontFamily != null ){
            int cssKey = FontType.FAMILY.getID();
            String cssValue = StyleUtil.convertFontFamily(_fontFamily);
            // getStyleMap(true) is called with true on every update; state 1 is the normal state,
            // matching the explicit hover (2) and disabled (8) calls further down.
            StyleUtil.addStyleToBag(getStyleMap(true), 1, cssKey, cssValue);
        }


    }
    /**
     * Horizontal alignment has no theme fallback and writes no style; it is only stored and shown
     * by the inspector.
     */
    public PersonasEnum_horizontalAlign getHorizontalAlign() {
        return mPersonas_horizontalAlign;
    }
    public void setHorizontalAlign(PersonasEnum_horizontalAlign _horizontalAlign) {
        mPersonas_horizontalAlign = _horizontalAlign;

    }
    /**
     * Same fallback as getFontFamily: own value first, then the theme delegate, otherwise null.
     */
    public PersonasEnum_fontSize getFontSize() {
        if (mPersonas_fontSize == null) {
            Object themeRef = getThemeDelegate();
            if (themeRef != null) {
                return ((PersonasGuiStickyNoteI) themeRef).getFontSize();
            }
        }
        return mPersonas_fontSize;
    }
    public void setFontSize(PersonasEnum_fontSize _fontSize) {
        mPersonas_fontSize = _fontSize;

        if( _fontSize != null ) {
            int cssKey = FontType.SIZE.getID();
            // Size and family go through StyleUtil converters, while style, weight, decoration,
            // border width, radius and style send the enum's toString() text directly.
            String cssValue = StyleUtil.convertFontSize(_fontSize);
            StyleUtil.addStyleToBag(getStyleMap(true), 1, cssKey, cssValue);
        }
    }
    public PersonasEnum_textDecoration getTextDecoration() {
        if (mPersonas_textDecoration == null) {
            Object themeRef = getThemeDelegate();
            if (themeRef != null) {
                return ((PersonasGuiStickyNoteI) themeRef).getTextDecoration();
            }
        }
        return mPersonas_textDecoration;
    }
    public void setTextDecoration(PersonasEnum_textDecoration _textDecoration) {
        mPersonas_textDecoration = _textDecoration;

        if( _textDecoration != null ){
            int cssKey = FontType.TEXTDECORATION.getID();
            // The enum's toString() text is used as the CSS value with no conversion.
            String cssValue = _textDecoration.toString();
            StyleUtil.addStyleToBag(getStyleMap(true),1, cssKey, cssValue);
        }
    }
    /**
     * Body text is a plain value: no theme fallback and no style-map entry.
     */
    public String getText() {
        return mPersonas_text;
    }
    public void setText(String _text) {
        mPersonas_text = _text;

    }
    public PersonasEnum_fontStyle getFontStyle() {
        if (mPersonas_fontStyle == null) {
            Object themeRef = getThemeDelegate();
            if (themeRef != null) {
                return ((PersonasGuiStickyNoteI) themeRef).getFontStyle();
            }
        }
        return mPersonas_fontStyle;
    }
    public void setFontStyle(PersonasEnum_fontStyle _fontStyle) {
        mPersonas_fontStyle = _fontStyle;

        if ( _fontStyle != null ) {
            int cssKey = FontType.STYLE.getID();
            String cssValue = _fontStyle.toString();
            StyleUtil.addStyleToBag(getStyleMap(true), 1, cssKey, cssValue);
        }
    }
    public Object getFontColor() {
        // This check runs before the field is read, so while the colour is inactive the getter
        // returns null even when a colour has been set on this component.
        if(!StyleUtil.isPersonasColorActive("fontColor") ) {
            return null;
        }
        if (mPersonas_fontColor == null) {
            Object themeRef = getThemeDelegate();
            if (themeRef != null) {
                return ((PersonasGuiStickyNoteI) themeRef).getFontColor();
            }
        }
        return mPersonas_fontColor;
    }
    public void setFontColor(Object _fontColor) {
        // The colour is stored even while it is inactive; it then shows in the inspector output
        // but not through the getter.
        mPersonas_fontColor = _fontColor;

        // A style entry is written only for a non-null colour that StyleUtil reports as active;
        // otherwise only the field changes.
        if( _fontColor != null && StyleUtil.isPersonasColorActive("fontColor")){
            int cssKey = ColorType.TEXT_FOREGROUND.getID();
            String cssValue = StyleUtil.convertRGB(_fontColor);
            StyleUtil.addStyleToBag(getStyleMap(true), 1, cssKey, cssValue);
        }

    }
    public PersonasEnum_fontWeight getFontWeight() {
        if (mPersonas_fontWeight == null) {
            Object themeRef = getThemeDelegate();
            if (themeRef != null) {
                return ((PersonasGuiStickyNoteI) themeRef).getFontWeight();
            }
        }
        return mPersonas_fontWeight;
    }
    public void setFontWeight(PersonasEnum_fontWeight _fontWeight) {
        mPersonas_fontWeight = _fontWeight;

        if(_fontWeight != null){
            int cssKey = FontType.WEIGHT.getID();
            String cssValue = _fontWeight.toString();
            StyleUtil.addStyleToBag(getStyleMap(true), 1, cssKey, cssValue);
        }

    }
    // Implementation of PersonasPropGroup_BORDERI interface
    public Object getBorderColor() {
        // Border colour follows the font colour pattern: activity check first, then own value,
        // then theme delegate.
        if(!StyleUtil.isPersonasColorActive("borderColor") ) {
            return null;
        }
        if (mPersonas_borderColor == null) {
            Object themeRef = getThemeDelegate();
            if (themeRef != null) {
                return ((PersonasGuiStickyNoteI) themeRef).getBorderColor();
            }
        }
        return mPersonas_borderColor;
    }
    public void setBorderColor(Object _borderColor) {
        mPersonas_borderColor = _borderColor;

        if(_borderColor != null && StyleUtil.isPersonasColorActive("borderColor") ){
            int cssKey = BorderType.COLOR.getID();
            String cssValue = StyleUtil.convertRGB(_borderColor);
            StyleUtil.addStyleToBag(getStyleMap(true), 1, cssKey, cssValue);
        }

    }
    /**
     * Falls back to the delegate's border radius when none is set here.
     */
    public PersonasEnum_borderWidth getBorderRadius() {
        if (mPersonas_borderRadius == null) {
            Object themeRef = getThemeDelegate();
            if (themeRef != null) {
                return ((PersonasGuiStickyNoteI) themeRef).getBorderRadius();
            }
        }
        return mPersonas_borderRadius;
    }
    public void setBorderRadius(PersonasEnum_borderWidth _borderRadius) {
        mPersonas_borderRadius = _borderRadius;

        if(_borderRadius!= null){
            // The RADIUS key receives the same toString() text form as the WIDTH key below.
            int cssKey = BorderType.RADIUS.getID();
            String cssValue = _borderRadius.toString();
            StyleUtil.addStyleToBag(getStyleMap(true), 1, cssKey, cssValue);
        }

    }
    public PersonasEnum_borderWidth getBorderWidth() {
        if (mPersonas_borderWidth == null) {
            Object themeRef = getThemeDelegate();
            if (themeRef != null) {
                return ((PersonasGuiStickyNoteI) themeRef).getBorderWidth();
            }
        }
        return mPersonas_borderWidth;
    }
    public void setBorderWidth(PersonasEnum_borderWidth _borderWidth) {
        mPersonas_borderWidth = _borderWidth;

        if( _borderWidth != null ){
            int cssKey = BorderType.WIDTH.getID();
            String cssValue = _borderWidth.toString();
            StyleUtil.addStyleToBag(getStyleMap(true), 1, cssKey, cssValue);
        }
    }
    public Object getHoverBorderColor() {
        if(!StyleUtil.isPersonasColorActive("hoverBorderColor") ) {
            return null;
        }
        if (mPersonas_hoverBorderColor == null) {
            Object themeRef = getThemeDelegate();
            if (themeRef != null) {
                return ((PersonasGuiStickyNoteI) themeRef).getHoverBorderColor();
            }
        }
        return mPersonas_hoverBorderColor;
    }
    public void setHoverBorderColor(Object _hoverBorderColor) {
        mPersonas_hoverBorderColor = _hoverBorderColor;

        if(_hoverBorderColor != null && StyleUtil.isPersonasColorActive("hoverBorderColor") ){
            // Hover border colour uses the same COLOR key as borderColor; only the state argument
            // (2 instead of 1) differs, so both are recorded for their own states.
            int cssKey = BorderType.COLOR.getID();
            String cssValue = StyleUtil.convertRGB(_hoverBorderColor);
            // hover state
            StyleUtil.addStyleToBag(getStyleMap(true), 2, cssKey, cssValue);
        }

    }
    public Object getDisabledBorderColor() {
        if(!StyleUtil.isPersonasColorActive("disabledBorderColor") ) {
            return null;
        }
        if (mPersonas_disabledBorderColor == null) {
            Object themeRef = getThemeDelegate();
            if (themeRef != null) {
                return ((PersonasGuiStickyNoteI) themeRef).getDisabledBorderColor();
            }
        }
        return mPersonas_disabledBorderColor;
    }
    public void setDisabledBorderColor(Object _disabledBorderColor) {
        mPersonas_disabledBorderColor = _disabledBorderColor;

        if(_disabledBorderColor != null && StyleUtil.isPersonasColorActive("disabledBorderColor") ){
            // Disabled border colour also reuses the COLOR key, under state 8.
            int cssKey = BorderType.COLOR.getID();
            String cssValue = StyleUtil.convertRGB(_disabledBorderColor);
            // disabled state
            StyleUtil.addStyleToBag(getStyleMap(true), 8, cssKey, cssValue);
        }

    }
    /**
     * Border style uses the standard fallback; its setter writes under BorderType.STYLE in the
     * normal state.
     */
    public PersonasEnum_borderStyle getBorderStyle() {
        if (mPersonas_borderStyle == null) {
            Object themeRef = getThemeDelegate();
            if (themeRef != null) {
                return ((PersonasGuiStickyNoteI) themeRef).getBorderStyle();
            }
        }
        return mPersonas_borderStyle;
    }
    public void setBorderStyle(PersonasEnum_borderStyle _borderStyle) {
        mPersonas_borderStyle = _borderStyle;

        if( _borderStyle != null ){
            int cssKey = BorderType.STYLE.getID();
            String cssValue = _borderStyle.toString();
            StyleUtil.addStyleToBag(getStyleMap(true), 1, cssKey, cssValue);
        }
    }
    // Implementation of PersonasPropGroup_POSITION_SIZEI interface
    public Object getProxy() {
        // The proxy is returned as the raw object stored by setProxy or initializeProperty.
        return mPersonas_proxy;
    }
    public void setProxy(Object _proxy) {
        mPersonas_proxy = _proxy;

    }
    public Integer getTop() {
        // Top, left, width, height and z-index are boxed Integers, so callers must allow for null
        // when the value was never set.
        return mPersonas_top;
    }
    public void setTop(Integer _top) {
        mPersonas_top = _top;

    }
    public Integer getLeft() {
        return mPersonas_left;
    }
    public void setLeft(Integer _left) {
        mPersonas_left = _left;

    }
    public Integer getWidth() {
        return mPersonas_width;
    }
    public void setWidth(Integer _width) {
        mPersonas_width = _width;

    }
    public String getTabToElement() {
        return mPersonas_tabToElement;
    }
    public void setTabToElement(String _tabToElement) {
        mPersonas_tabToElement = _tabToElement;

    }
    /**
     * Returns a Boolean that may be null; unboxing it straight to boolean would throw
     * NullPointerException when the value is unset.
     */
    public Boolean isProxyUpdateAlways() {
        return mPersonas_proxyUpdateAlways;
    }
    public void setProxyUpdateAlways(Boolean _proxyUpdateAlways) {
        mPersonas_proxyUpdateAlways = _proxyUpdateAlways;

    }
    public Integer getZIndex() {
        return mPersonas_zIndex;
    }
    public void setZIndex(Integer _zIndex) {
        mPersonas_zIndex = _zIndex;

    }
    public Integer getHeight() {
        return mPersonas_height;
    }
    public void setHeight(Integer _height) {
        mPersonas_height = _height;

    }
    // Other property implementations
    public String getTitle() {
        return mPersonas_title;
    }
    public void setTitle(String _title) {
        mPersonas_title = _title;

    }
    /**
     * The two collapse getters read separate fields, so they can disagree.
     */
    public Boolean isCollapsed() {
        return mPersonas_collapsed;
    }
    public void setCollapsed(Boolean _collapsed) {
        mPersonas_collapsed = _collapsed;

    }
    public Boolean isIsCollapsed() {
        return mPersonas_isCollapsed;
    }
    public void setIsCollapsed(Boolean _isCollapsed) {
        mPersonas_isCollapsed = _isCollapsed;

    }
    public String getLongText() {
        return mPersonas_longText;
    }
    public void setLongText(String _longText) {
        mPersonas_longText = _longText;

    }
    /**
     * The header font properties mirror the body font properties, with their own fields, their own
     * fallback calls on the delegate, and separate header keys in the style map.
     */
    public PersonasEnum_fontFamily getHeaderFontFamily() {
        if (mPersonas_headerFontFamily == null) {
            Object themeRef = getThemeDelegate();
            if (themeRef != null) {
                return ((PersonasGuiStickyNoteI) themeRef).getHeaderFontFamily();
            }
        }
        return mPersonas_headerFontFamily;
    }
    public void setHeaderFontFamily(PersonasEnum_fontFamily _headerFontFamily) {
        mPersonas_headerFontFamily = _headerFontFamily;

        if( _headerFontFamily != null ){
            // HEADERFAMILY keeps the header family apart from the body FAMILY key written by
            // setFontFamily.
            int cssKey = FontType.HEADERFAMILY.getID();
            String cssValue = StyleUtil.convertFontFamily(_headerFontFamily);
            StyleUtil.addStyleToBag(getStyleMap(true),1, cssKey, cssValue);
        }

    }
    public Object getHeaderFontColor() {
        // Uses the "headerFontColor" activity flag, independent of the flag for the body font
        // colour.
        if(!StyleUtil.isPersonasColorActive("headerFontColor") ) {
            return null;
        }
        if (mPersonas_headerFontColor == null) {
            Object themeRef = getThemeDelegate();
            if (themeRef != null) {
                return ((PersonasGuiStickyNoteI) themeRef).getHeaderFontColor();
            }
        }
        return mPersonas_headerFontColor;
    }
    public void setHeaderFontColor(Object _headerFontColor) {
        mPersonas_headerFontColor = _headerFontColor;

        if( _headerFontColor != null && StyleUtil.isPersonasColorActive("headerFontColor")) {
            // The header colour goes under ColorType.HEADERFOREGROUND rather than TEXT_FOREGROUND,
            // in the normal state.
            int cssKey = ColorType.HEADERFOREGROUND.getID();
            String cssValue = StyleUtil.convertRGB(_headerFontColor);
            StyleUtil.addStyleToBag(getStyleMap(true),1, cssKey, cssValue);
        }

    }
    public PersonasEnum_fontWeight getHeaderFontWeight() {
        if (mPersonas_headerFontWeight == null) {
            Object themeRef = getThemeDelegate();
            if (themeRef != null) {
                return ((PersonasGuiStickyNoteI) themeRef).getHeaderFontWeight();
            }
        }
        return mPersonas_headerFontWeight;
    }
    public void setHeaderFontWeight(PersonasEnum_fontWeight _headerFontWeight) {
        mPersonas_headerFontWeight = _headerFontWeight;

        if( _headerFontWeight != null ){
            // The header weight is stored under its own HEADERWEIGHT key as the enum's toString()
            // text.
            int cssKey = FontType.HEADERWEIGHT.getID();
            String cssValue = _headerFontWeight.toString();
            StyleUtil.addStyleToBag(getStyleMap(true), 1, cssKey,cssValue);
        }


    }
    public PersonasEnum_fontStyle getHeaderFontStyle() {
        if (mPersonas_headerFontStyle == null) {
            Object themeRef = getThemeDelegate();
            if (themeRef != null) {
                return ((PersonasGuiStickyNoteI) themeRef).getHeaderFontStyle();
            }
        }
        return mPersonas_headerFontStyle;
    }
    public void setHeaderFontStyle(PersonasEnum_fontStyle _headerFontStyle) {
        mPersonas_headerFontStyle = _headerFontStyle;

        if( _headerFontStyle != null ) {
            int cssKey = FontType.HEADERSTYLE.getID();
            String cssValue = _headerFontStyle.toString();
            StyleUtil.addStyleToBag(getStyleMap(true), 1, cssKey, cssValue);
        }
    }
    public PersonasEnum_fontSize getHeaderFontSize() {
        if (mPersonas_headerFontSize == null) {
            Object themeRef = getThemeDelegate();
            if (themeRef != null) {
                return ((PersonasGuiStickyNoteI) themeRef).getHeaderFontSize();
            }
        }
        return mPersonas_headerFontSize;
    }
    public void setHeaderFontSize(PersonasEnum_fontSize _headerFontSize) {
        mPersonas_headerFontSize = _headerFontSize;

        if( _headerFontSize != null ) {
            int cssKey = FontType.HEADERSIZE.getID();
            // As with the body size, the header size goes through StyleUtil.convertFontSize before
            // it is stored.
            String cssValue = StyleUtil.convertFontSize(_headerFontSize);
            StyleUtil.addStyleToBag(getStyleMap(true), 1,cssKey,cssValue);

        }
    }
    public PersonasEnum_textDecoration getHeaderTextDecoration() {
        if (mPersonas_headerTextDecoration == null) {
            Object themeRef = getThemeDelegate();
            if (themeRef != null) {
                return ((PersonasGuiStickyNoteI) themeRef).getHeaderTextDecoration();
            }
        }
        return mPersonas_headerTextDecoration;
    }
    public void setHeaderTextDecoration(PersonasEnum_textDecoration _headerTextDecoration) {
        mPersonas_headerTextDecoration = _headerTextDecoration;

        if( _headerTextDecoration != null) {
            // The header decoration is written under HEADERTEXTDECORATION with the enum's text.
            int cssKey = FontType.HEADERTEXTDECORATION.getID();
            String cssValue = _headerTextDecoration.toString();
            StyleUtil.addStyleToBag(getStyleMap(true), 1, cssKey, cssValue);
        }
    }
    public String getTooltip() {
        // The tooltip is a plain stored string with no fallback and no style.
        return mPersonas_tooltip;
    }
    public void setTooltip(String _tooltip) {
        mPersonas_tooltip = _tooltip;

    }
    // Initialize a property by name (for class and all parent classes).
    //
    // param name  The name of the property
    // param value The value of the property
    @SuppressWarnings("null")
    public boolean initializeProperty(String name, Object value) throws IllegalArgumentException {
        // Both exception types caught below can also come from the setters or from the parent's
        // initializeProperty, so any of those failures ends in a trace line and false.
        try {
            // A switch on a null String throws NullPointerException, so a null name lands in the
            // first catch and yields false.
            switch (name)
            {
                // Enum properties are parsed from the value's string form and passed through the
                // setter, so the style map is updated just as with a direct setter call; a null
                // value becomes fromString(null).
                case "fontFamily": setFontFamily(PersonasEnum_fontFamily.fromString (value!=null?value.toString():null)); return true;
                // Alignment and text are assigned straight to their fields; their setters have no
                // other effect, so the result is the same.
                case "horizontalAlign": mPersonas_horizontalAlign = PersonasEnum_horizontalAlign.fromString (value!=null?value.toString():null); return true;
                case "fontSize": setFontSize(PersonasEnum_fontSize.fromString (value!=null?value.toString():null)); return true;
                case "textDecoration": setTextDecoration(PersonasEnum_textDecoration.fromString (value!=null?value.toString():null)); return true;
                case "text": mPersonas_text = value!=null?value.toString():null; return true;
                case "fontStyle": setFontStyle(PersonasEnum_fontStyle.fromString (value!=null?value.toString():null)); return true;
                // Colours are handed to the setters unconverted; the setters apply the activity
                // check and RGB conversion.
                case "fontColor": setFontColor(value); return true;
                case "fontWeight": setFontWeight(PersonasEnum_fontWeight.fromString (value!=null?value.toString():null)); return true;
                case "borderColor": setBorderColor(value); return true;
                case "borderRadius": setBorderRadius(PersonasEnum_borderWidth.fromString (value!=null?value.toString():null)); return true;
                case "borderWidth": setBorderWidth(PersonasEnum_borderWidth.fromString (value!=null?value.toString():null)); return true;
                case "hoverBorderColor": setHoverBorderColor(value); return true;
                case "disabledBorderColor": setDisabledBorderColor(value); return true;
                case "borderStyle": setBorderStyle(PersonasEnum_borderStyle.fromString (value!=null?value.toString():null)); return true;
                // The proxy is stored as the raw object with no conversion.
                case "proxy": mPersonas_proxy = value; return true;
                // Integer values are trimmed before parsing, so " 12 " becomes 12, while "12px"
                // throws NumberFormatException and the method returns false.
                case "top": mPersonas_top = (value!=null)?Integer.valueOf(value.toString().trim()):null; return true;
                case "left": mPersonas_left = (value!=null)?Integer.valueOf(value.toString().trim()):null; return true;
                case "width": mPersonas_width = (value!=null)?Integer.valueOf(value.toString().trim()):null; return true;
                case "tabToElement": mPersonas_tabToElement = value!=null?value.toString():null; return true;
                // Boolean.valueOf(String) gives true only for "true" in any case; "yes" or "1"
                // become false, not an error.
                case "proxyUpdateAlways": mPersonas_proxyUpdateAlways = (value!=null)?Boolean.valueOf(value.toString()):null; return true;
                case "zIndex": mPersonas_zIndex = (value!=null)?Integer.valueOf(value.toString().trim()):null; return true;
                case "height": mPersonas_height = (value!=null)?Integer.valueOf(value.toString().trim()):null; return true;
                case "title": mPersonas_title = value!=null?value.toString():null; return true;
                case "collapsed": mPersonas_collapsed = (value!=null)?Boolean.valueOf(value.toString()):null; return true;
                // "isCollapsed" and "collapsed" are distinct keys that set distinct fields.
                case "isCollapsed": mPersonas_isCollapsed = (value!=null)?Boolean.valueOf(value.toString()):null; return true;
                case "longText": mPersonas_longText = value!=null?value.toString():null; return true;
                case "headerFontFamily": setHeaderFontFamily(PersonasEnum_fontFamily.fromString (value!=null?value.toString():null)); return true;
                case "headerFontColor": setHeaderFontColor(value); return true;
                case "headerFontWeight": setHeaderFontWeight(PersonasEnum_fontWeight.fromString (value!=null?value.toString():null)); return true;
                case "headerFontStyle": setHeaderFontStyle(PersonasEnum_fontStyle.fromString (value!=null?value.toString():null)); return true;
                case "headerFontSize": setHeaderFontSize(PersonasEnum_fontSize.fromString (value!=null?value.toString():null)); return true;
                case "headerTextDecoration": setHeaderTextDecoration(PersonasEnum_textDecoration.fromString (value!=null?value.toString():null)); return true;
                case "tooltip": mPersonas_tooltip = value!=null?value.toString():null; return true;
            }
                    
            // Reached only when no case matched; the parent class decides the result for names not
            // handled here.
            return super.initializeProperty(name, value); 
        } catch (NullPointerException exc) {
            String _id = getId();
            T.raceError("Wrong value='" + value + "' for property='" + name + "' in class='GuiStickyNote[" + _id + "]'");
            return false;
        } catch (NumberFormatException exc) {
            String _id = getId();
            T.raceError("Wrong value='" + value + "' for property='" + name + "' in class='GuiStickyNote[" + _id + "]'");
            return false;
        }
    }
    // Visual presentation toString() method
    public String toString() {
        // The output is the class name, then the inspector lines, then a closing brace, each
        // ending in a newline.
        StringBuffer retVal = new StringBuffer();
        retVal.append("@" + this.getClass().getName() + " {\n");
        renderGuiObjectInspector(retVal);
        retVal.append("}\n");
        return retVal.toString();
    }
    public void renderGuiObjectInspector(StringBuffer retVal) {
        // The parent's lines come first, so this class's properties follow the inherited ones in
        // the dump.
        super.renderGuiObjectInspector(retVal);
        // The inspector reads the raw fields, not the getters, so it shows no theme fallback
        // values and ignores the colour activity check; unset (null) fields produce no line.
        if(mPersonas_isCollapsed != null) {
            retVal.append("\t" + "Boolean" + " ").append("isCollapsed").append(" : ").append(mPersonas_isCollapsed).append('\n');
        }
        if(mPersonas_collapsed != null) {
            retVal.append("\t" + "Boolean" + " ").append("collapsed").append(" : ").append(mPersonas_collapsed).append('\n');
        }
        if(mPersonas_tooltip != null) {
            // String and style-typed values are wrapped in double quotes, so a title "Memo" prints
            // as a tab, then String title : "Memo"; Integer, Boolean and proxy values print
            // unquoted.
            retVal.append("\t" + "String" + " ").append("tooltip").append(" : ").append('"').append(mPersonas_tooltip).append('"').append('\n');
        }
        if(mPersonas_title != null) {
            retVal.append("\t" + "String" + " ").append("title").append(" : ").append('"').append(mPersonas_title).append('"').append('\n');
        }
        if(mPersonas_longText != null) {
            retVal.append("\t" + "String" + " ").append("longText").append(" : ").append('"').append(mPersonas_longText).append('"').append('\n');
        }
        if(mPersonas_top != null) {
            retVal.append("\t" + "Integer" + " ").append("top").append(" : ").append(mPersonas_top).append('\n');
        }
        if(mPersonas_horizontalAlign != null) {
            retVal.append("\t" + "PersonasEnum_horizontalAlign" + " ").append("horizontalAlign").append(" : ").append(mPersonas_horizontalAlign).append('\n');
        }
        if(mPersonas_tabToElement != null) {
            retVal.append("\t" + "String" + " ").append("tabToElement").append(" : ").append('"').append(mPersonas_tabToElement).append('"').append('\n');
        }
        if(mPersonas_text != null) {
            retVal.append("\t" + "String" + " ").append("text").append(" : ").append('"').append(mPersonas_text).append('"').append('\n');
        }
        if(mPersonas_zIndex != null) {
            retVal.append("\t" + "Integer" + " ").append("zIndex").append(" : ").append(mPersonas_zIndex).append('\n');
        }
        if(mPersonas_height != null) {
            retVal.append("\t" + "Integer" + " ").append("height").append(" : ").append(mPersonas_height).append('\n');
        }
        if(mPersonas_proxyUpdateAlways != null) {
            retVal.append("\t" + "Boolean" + " ").append("proxyUpdateAlways").append(" : ").append(mPersonas_proxyUpdateAlways).append('\n');
        }
        if(mPersonas_proxy != null) {
            // The proxy's line prints the object's own toString() text.
            retVal.append("\t" + "Object /* UNKNOWN_HASH_TYPE */" + " ").append("proxy").append(" : ").append(mPersonas_proxy).append('\n');
        }
        if(mPersonas_left != null) {
            retVal.append("\t" + "Integer" + " ").append("left").append(" : ").append(mPersonas_left).append('\n');
        }
        if(mPersonas_width != null) {
            retVal.append("\t" + "Integer" + " ").append("width").append(" : ").append(mPersonas_width).append('\n');
        }
        if(mPersonas_borderColor != null) {
            // Colour fields print their stored raw object inside quotes, not the converted CSS
            // value.
            retVal.append("\t" + "STYLE_rgba" + " ").append("borderColor").append(" : ").append('"').append(mPersonas_borderColor).append('"').append('\n');
        }
        if(mPersonas_disabledBorderColor != null) {
            retVal.append("\t" + "STYLE_rgba" + " ").append("disabledBorderColor").append(" : ").append('"').append(mPersonas_disabledBorderColor).append('"').append('\n');
        }
        if(mPersonas_headerFontStyle != null) {
            retVal.append("\t" + "STYLE_fontStyle" + " ").append("headerFontStyle").append(" : ").append('"').append(mPersonas_headerFontStyle).append('"').append('\n');
        }
        if(mPersonas_textDecoration != null) {
            retVal.append("\t" + "STYLE_textDecoration" + " ").append("textDecoration").append(" : ").append('"').append(mPersonas_textDecoration).append('"').append('\n');
        }
        if(mPersonas_headerFontFamily != null) {
            retVal.append("\t" + "STYLE_fontFamily" + " ").append("headerFontFamily").append(" : ").append('"').append(mPersonas_headerFontFamily).append('"').append('\n');
        }
        if(mPersonas_fontStyle != null) {
            retVal.append("\t" + "STYLE_fontStyle" + " ").append("fontStyle").append(" : ").append('"').append(mPersonas_fontStyle).append('"').append('\n');
        }
        if(mPersonas_headerFontWeight != null) {
            retVal.append("\t" + "STYLE_fontWeight" + " ").append("headerFontWeight").append(" : ").append('"').append(mPersonas_headerFontWeight).append('"').append('\n');
        }
        if(mPersonas_headerTextDecoration != null) {
            retVal.append("\t" + "STYLE_textDecoration" + " ").append("headerTextDecoration").append(" : ").append('"').append(mPersonas_headerTextDecoration).append('"').append('\n');
        }
        if(mPersonas_fontFamily != null) {
            retVal.append("\t" + "STYLE_fontFamily" + " ").append("fontFamily").append(" : ").append('"').append(mPersonas_fontFamily).append('"').append('\n');
        }
        if(mPersonas_borderRadius != null) {
            // The border radius is labelled STYLE_borderWidth, the name of its enum type.
            retVal.append("\t" + "STYLE_borderWidth" + " ").append("borderRadius").append(" : ").append('"').append(mPersonas_borderRadius).append('"').append('\n');
        }
        if(mPersonas_headerFontSize != null) {
            retVal.append("\t" + "STYLE_fontSize" + " ").append("headerFontSize").append(" : ").append('"').append(mPersonas_headerFontSize).append('"').append('\n');
        }
        if(mPersonas_borderWidth != null) {
            retVal.append("\t" + "STYLE_borderWidth" + " ").append("borderWidth").append(" : ").append('"').append(mPersonas_borderWidth).append('"').append('\n');
        }
        if(mPersonas_hoverBorderColor != null) {
            retVal.append("\t" + "STYLE_rgba" + " ").append("hoverBorderColor").append(" : ").append('"').append(mPersonas_hoverBorderColor).append('"').append('\n');
        }
        if(mPersonas_fontSize != null) {
            retVal.append("\t" + "STYLE_fontSize" + " ").append("fontSize").append(" : ").append('"').append(mPersonas_fontSize).append('"').append('\n');
        }
        if(mPersonas_borderStyle != null) {
            retVal.append("\t" + "STYLE_borderStyle" + " ").append("borderStyle").append(" : ").append('"').append(mPersonas_borderStyle).append('"').append('\n');
        }
        if(mPersonas_fontColor != null) {
            retVal.append("\t" + "STYLE_rgba" + " ").append("fontColor").append(" : ").append('"').append(mPersonas_fontColor).append('"').append('\n');
        }
        if(mPersonas_fontWeight != null) {
            retVal.append("\t" + "STYLE_fontWeight" + " ").append("fontWeight").append(" : ").append('"').append(mPersonas_fontWeight).append('"').append('\n');
        }
        if(mPersonas_headerFontColor != null) {
            retVal.append("\t" + "STYLE_rgba" + " ").append("headerFontColor").append(" : ").append('"').append(mPersonas_headerFontColor).append('"').append('\n');
        }
    }
}
