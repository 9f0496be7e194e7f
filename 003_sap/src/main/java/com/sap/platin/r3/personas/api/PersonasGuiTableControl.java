/*
 * Holds the customization values of a table control, one field per property. Each value arrives
 * through initializeProperty as a name and an untyped value, is converted to the field's type
 * (text, integer, boolean, enum, string list or raw object) and stored, and names not handled here
 * go to the parent class. Font and color setters also write an entry into the style map returned
 * by getStyleMap(true), and their getters fall back to the theme delegate while no own value is
 * set. Color properties are applied and returned only while StyleUtil.isPersonasColorActive
 * reports them active. renderGuiObjectInspector lists every non-null field, and toString wraps
 * that list.
 */
package com.sap.platin.r3.personas.api;

import com.sap.plaf.synth.ColorType;
import com.sap.plaf.synth.FontType;
import com.sap.platin.r3.personas.PersonasManager;
import com.sap.platin.trace.T;

import java.util.ArrayList;

/**
 * Table control
 *         
 */
//CHECKSTYLE:OFF
public class PersonasGuiTableControl extends PersonasGuiVContainer implements PersonasGuiTableControlI, 
        PersonasPropGroup_TEXT_BASEI, 
        PersonasPropGroup_POSITION_SIZEI, 
        PersonasPropGroup_TABLEI {

    /*ATTRIBUTE_REGION*/
    private String mPersonas_selectedColumns;
    /**
     * Set by initializeProperty or setMaxRows; a null value means no value was given.
     */
    private Integer mPersonas_maxRows;
    /**
     * Filled only by initializeProperty. getVisibleRowCount throws instead of reading it, so the
     * stored value shows up only in the renderGuiObjectInspector output.
     */
    private Integer mPersonas_visibleRowCount;
    /**
     * Built from the string form of the raw value by PersonasManager.getValueAsArray; the setter
     * and getter pass the same list object in and out without copying it.
     */
    private java.util.ArrayList<String> mPersonas_columnOrder;
    private String mPersonas_lastFixedColumnId;
    /**
     * Raw value stored exactly as given, with no conversion. getColumns throws, so the value is
     * seen only in the inspector output.
     */
    private Object mPersonas_columns;
    private String mPersonas_selectedRows;
    /**
     * Filled only by initializeProperty, like visibleRowCount; getRowCount throws instead of
     * returning it.
     */
    private Integer mPersonas_rowCount;
    private Integer mPersonas_firstVisibleRow;
    private String mPersonas_selectedRowsAbsolute;
    private String mPersonas_onSelect;
    private String mPersonas_onCellDoubleClick;
    /**
     * Raw color value. It is turned into a style entry through StyleUtil.convertRGB only when it
     * is set while header background colors are active.
     */
    private Object mPersonas_headerBackgroundColor;
    /**
     * For this and the other font fields, null means the getter asks the theme delegate instead.
     */
    private PersonasEnum_fontFamily mPersonas_fontFamily;
    private PersonasEnum_fontSize mPersonas_fontSize;
    private PersonasEnum_textDecoration mPersonas_textDecoration;
    private String mPersonas_text;
    private PersonasEnum_fontStyle mPersonas_fontStyle;
    private Object mPersonas_fontColor;
    private PersonasEnum_fontWeight mPersonas_fontWeight;
    /**
     * Raw object kept exactly as received from initializeProperty or setProxy.
     */
    private Object mPersonas_proxy;
    private Integer mPersonas_top;
    private Integer mPersonas_left;
    private Integer mPersonas_width;
    private String mPersonas_tabToElement;
    private Boolean mPersonas_proxyUpdateAlways;
    private Integer mPersonas_zIndex;
    private Integer mPersonas_height;
    /**
     * Raw object filled only by initializeProperty; getConditionalFormat throws instead of
     * returning it.
     */
    private Object mPersonas_conditionalFormat;
    private String mPersonas_onConditionalFormat;
    private PersonasEnum_horizontalAlign mPersonas_horizontalAlign;
    /*END_ATTRIBUTE_REGION*/

    /*ACCESSOR_METHOD_REGION*/
    /**
     * {@inheritDoc}
     */
    public String getOnCellDoubleClick() {
        return mPersonas_onCellDoubleClick;
    }

    /**
     * {@inheritDoc}
     */
    public void setOnCellDoubleClick(String _onCellDoubleClick) {
        this.mPersonas_onCellDoubleClick = _onCellDoubleClick;
    }

    /**
     * {@inheritDoc}
     */
    public String getOnSelect() {
        return mPersonas_onSelect;
    }

    /**
     * {@inheritDoc}
     */
    public void setOnSelect(String _onSelect) {
        this.mPersonas_onSelect = _onSelect;
    }

    /**
     * {@inheritDoc}
     */
    public String getSelectedRowsAbsolute() {
        return mPersonas_selectedRowsAbsolute;
    }

    /**
     * {@inheritDoc}
     */
    public void setSelectedRowsAbsolute(String _selectedRowsAbsolute) {
        this.mPersonas_selectedRowsAbsolute = _selectedRowsAbsolute;
    }

    /**
     * {@inheritDoc}
     */
    public Integer getFirstVisibleRow() {
        return mPersonas_firstVisibleRow;
    }

    /**
     * {@inheritDoc}
     */
    public void setFirstVisibleRow(Integer _firstVisibleRow) {
        this.mPersonas_firstVisibleRow = _firstVisibleRow;
    }

    /**
     * {@inheritDoc}
     */
    public Integer getRowCount() {
        // Throws on every call, even after initializeProperty has stored a rowCount, so callers
        // must not read this property through the interface.
        throw new RuntimeException("getRowCount() is not allowed.");
    }

    /**
     * {@inheritDoc}
     */
    public String getSelectedRows() {
        return mPersonas_selectedRows;
    }

    /**
     * {@inheritDoc}
     */
    public void setSelectedRows(String _selectedRows) {
        this.mPersonas_selectedRows = _selectedRows;
    }

    /**
     * {@inheritDoc}
     */
    public Object getColumns() {
        // Throws on every call; the stored columns object is never handed out by this class.
        throw new RuntimeException("getColumns() is not allowed.");
    }

    /**
     * {@inheritDoc}
     */
    public String getLastFixedColumnId() {
        return mPersonas_lastFixedColumnId;
    }

    /**
     * {@inheritDoc}
     */
    public void setLastFixedColumnId(String _lastFixedColumnId) {
        this.mPersonas_lastFixedColumnId = _lastFixedColumnId;
    }

    /**
     * {@inheritDoc}
     */
    public java.util.ArrayList<String> getColumnOrder() {
        // Returns the stored list itself, so changes a caller makes to it also change this
        // control's column order.
        return mPersonas_columnOrder;
    }

    /**
     * {@inheritDoc}
     */
    public void setColumnOrder(java.util.ArrayList<String> _columnOrder) {
        // Keeps a reference to the caller's list, not a copy; later changes to that list show up
        // here.
        this.mPersonas_columnOrder = _columnOrder;
    }

    /**
     * {@inheritDoc}
     */
    public Integer getVisibleRowCount() {
        // Throws on every call, whatever initializeProperty stored for visibleRowCount.
        throw new RuntimeException("getVisibleRowCount() is not allowed.");
    }

    /**
     * {@inheritDoc}
     */
    public Integer getMaxRows() {
        return mPersonas_maxRows;
    }

    /**
     * {@inheritDoc}
     */
    public void setMaxRows(Integer _maxRows) {
        this.mPersonas_maxRows = _maxRows;
    }

    /**
     * {@inheritDoc}
     */
    public String getSelectedColumns() {
        return mPersonas_selectedColumns;
    }

    /**
     * {@inheritDoc}
     */
    public void setSelectedColumns(String _selectedColumns) {
        this.mPersonas_selectedColumns = _selectedColumns;
    }

    /**
     * {@inheritDoc}
     */
    public String getOnConditionalFormat() {
        return mPersonas_onConditionalFormat;
    }

    /**
     * {@inheritDoc}
     */
    public void setOnConditionalFormat(String _onConditionalFormat) {
        this.mPersonas_onConditionalFormat = _onConditionalFormat;
    }

    /**
     * {@inheritDoc}
     */
    public Object getConditionalFormat() {
        // Throws on every call, although initializeProperty stores the conditionalFormat object.
        throw new RuntimeException("getConditionalFormat() is not allowed.");
    }

    /**
     * {@inheritDoc}
     */
    public PersonasEnum_horizontalAlign getHorizontalAlign() {
        return mPersonas_horizontalAlign;
    }

    /**
     * {@inheritDoc}
     */
    public void setHorizontalAlign(PersonasEnum_horizontalAlign _horizontalAlign) {
        this.mPersonas_horizontalAlign = _horizontalAlign;
    }

    /**
     * set attribute variables
     */
    public boolean initializeProperty(String _name, Object _value) throws IllegalArgumentException {
        // The whole switch sits inside the try, so a parse failure in any case is caught here. A
        // null value clears the field instead of being rejected. Every case returns true, and the
        // default returns whatever the parent class returns, so the final return false is reached
        // only through the catch block.
        try {
        switch (_name) {
            case "selectedColumns":
                mPersonas_selectedColumns = _value != null ? _value.toString() : null;
                return true;
            case "maxRows":
                // Integer properties are trimmed before parsing, so " 12 " stores 12. "12px" or
                // "abc" throws NumberFormatException, which is logged below, leaves the field as
                // it was, and makes the method return false.
                mPersonas_maxRows = _value != null ? Integer.valueOf(_value.toString().trim()) : null;
                return true;
            case "visibleRowCount":
                mPersonas_visibleRowCount = _value != null ? Integer.valueOf(_value.toString().trim()) : null;
                return true;
            case "columnOrder":
                // The string form is split into a list by PersonasManager.getValueAsArray; a null
                // value is passed on as null, and the result depends on that helper.
                mPersonas_columnOrder = PersonasManager.getValueAsArray(_value != null ? _value.toString() : null); 
                return true;
            case "lastFixedColumnId":
                mPersonas_lastFixedColumnId = _value != null ? _value.toString() : null;
                return true;
            case "columns":
                // Stored without conversion, so any object type is accepted here.
                mPersonas_columns = _value;
                return true;
            case "selectedRows":
                mPersonas_selectedRows = _value != null ? _value.toString() : null;
                return true;
            case "rowCount":
                mPersonas_rowCount = _value != null ? Integer.valueOf(_value.toString().trim()) : null;
                return true;
            case "firstVisibleRow":
                mPersonas_firstVisibleRow = _value != null ? Integer.valueOf(_value.toString().trim()) : null;
                return true;
            case "selectedRowsAbsolute":
                mPersonas_selectedRowsAbsolute = _value != null ? _value.toString() : null;
                return true;
            case "onSelect":
                mPersonas_onSelect = _value != null ? _value.toString() : null;
                return true;
            case "onCellDoubleClick":
                mPersonas_onCellDoubleClick = _value != null ? _value.toString() : null;
                return true;
            case "headerBackgroundColor":
                // Routed through the setter rather than assigned to the field, so the style map
                // entry is written as well. The same holds for the font properties below.
                setHeaderBackgroundColor(_value);
                return true;
            case "fontFamily":
                // The raw value is turned into its string form and matched by the enum's
                // fromString; a null value passes null to fromString.
                setFontFamily(PersonasEnum_fontFamily.fromString(_value != null ? _value.toString() : null));
                return true;
            case "fontSize":
                setFontSize(PersonasEnum_fontSize.fromString(_value != null ? _value.toString() : null));
                return true;
            case "textDecoration":
                setTextDecoration(PersonasEnum_textDecoration.fromString(_value != null ? _value.toString() : null));
                return true;
            case "text":
                // Assigned to the field directly; text never touches the style map.
                mPersonas_text = _value != null ? _value.toString() : null;
                return true;
            case "fontStyle":
                setFontStyle(PersonasEnum_fontStyle.fromString(_value != null ? _value.toString() : null));
                return true;
            case "fontColor":
                setFontColor(_value);
                return true;
            case "fontWeight":
                setFontWeight(PersonasEnum_fontWeight.fromString(_value != null ? _value.toString() : null));
                return true;
            case "proxy":
                // Stored without conversion, like columns and conditionalFormat.
                mPersonas_proxy = _value;
                return true;
            case "top":
                mPersonas_top = _value != null ? Integer.valueOf(_value.toString().trim()) : null;
                return true;
            case "left":
                mPersonas_left = _value != null ? Integer.valueOf(_value.toString().trim()) : null;
                return true;
            case "width":
                mPersonas_width = _value != null ? Integer.valueOf(_value.toString().trim()) : null;
                return true;
            case "tabToElement":
                mPersonas_tabToElement = _value != null ? _value.toString() : null;
                return true;
            case "proxyUpdateAlways":
                // Boolean.valueOf never throws: "true" in any letter case gives true, and any
                // other string, such as "yes" or "1", gives false.
                mPersonas_proxyUpdateAlways = _value != null ? Boolean.valueOf(_value.toString()) : null;
                return true;
            case "zIndex":
                mPersonas_zIndex = _value != null ? Integer.valueOf(_value.toString().trim()) : null;
                return true;
            case "height":
                mPersonas_height = _value != null ? Integer.valueOf(_value.toString().trim()) : null;
                return true;
            case "conditionalFormat":
                mPersonas_conditionalFormat = _value;
                return true;
            case "onConditionalFormat":
                mPersonas_onConditionalFormat = _value != null ? _value.toString() : null;
                return true;
            case "horizontalAlign":
                // Unlike the font enums, horizontalAlign is assigned to the field directly, so no
                // style map entry is made for it.
                mPersonas_horizontalAlign = PersonasEnum_horizontalAlign.fromString(_value != null ? _value.toString() : null);
                return true;
            default: {
                // in case that we could not find the property, check if some of the parents handles it  
                return super.initializeProperty(_name, _value);
            }
        } // end switch _name
        } catch (NullPointerException | NumberFormatException exc) {
            // output log 'wrong property'
            String _id = getId();
            // The message carries the value, the property name and this control's id. After
            // logging, control falls through to the return false below.
            T.raceError("Wrong value='" + _value + "' for property='" + _name + "' in class='GuiTableControl[" + _id + "]'");
        }
        return false;
    }

    @Override
    public String toString() {
        // Produces "@" plus the runtime class name and " {", then one line per non-null property,
        // then a closing brace, each on its own line.
        StringBuffer retVal = new StringBuffer();
        retVal.append ("@" + this.getClass ().getName () + " {\n"); renderGuiObjectInspector(retVal); retVal.append ("}\n"); 

        return retVal.toString ();
    }
    @Override
    public void renderGuiObjectInspector(StringBuffer retVal) {
        // The parent's properties are written first, so this class's lines follow them inside the
        // same braces.
        super.renderGuiObjectInspector(retVal); 

        // Each line is a tab, a type label, the property name and its value. Text values are
        // wrapped in double quotes and numbers, booleans and objects are not, so selectedRows
        // "1,3" prints as selectedRows : "1,3" while maxRows 5 prints as maxRows : 5.
        if (mPersonas_conditionalFormat != null) {retVal.append("\tObject /* UNKNOWN_HASH_TYPE */").append(' ').append("conditionalFormat").append(" : ").append(mPersonas_conditionalFormat).append( '\n');}
        if (mPersonas_firstVisibleRow != null) {
            retVal.append("\tInteger").append(' ').append("firstVisibleRow").append(" : ").append(mPersonas_firstVisibleRow).append( '\n');
        }
        if (mPersonas_columnOrder != null) {
            // The list prints in ArrayList's own bracketed, comma-separated form, so a list
            // holding "A" and "B" appears as [A, B].
            retVal.append("\tjava.util.ArrayList<String>").append(' ').append("columnOrder").append(" : ").append(mPersonas_columnOrder).append( '\n');
        }
        if (mPersonas_columns != null) {
            retVal.append("\tGuiCollection/* UNKNOWN_TYPE */").append(' ').append("columns").append(" : ").append(mPersonas_columns).append( '\n');
        }
        if (mPersonas_onSelect != null) {
            retVal.append("\tString").append(' ').append("onSelect").append(" : \"").append(mPersonas_onSelect).append( "\"\n");
        }
        if (mPersonas_onConditionalFormat != null) {
            retVal.append("\tString").append(' ').append("onConditionalFormat").append(" : \"").append(mPersonas_onConditionalFormat).append( "\"\n");
        }
        if (mPersonas_maxRows != null) {
            retVal.append("\tInteger").append(' ').append("maxRows").append(" : ").append(mPersonas_maxRows).append( '\n');
        }
        if (mPersonas_top != null) {
            retVal.append("\tInteger").append(' ').append("top").append(" : ").append(mPersonas_top).append( '\n');
        }
        if (mPersonas_horizontalAlign != null) {
            retVal.append("\tPersonasEnum_horizontalAlign").append(' ').append("horizontalAlign").append(" : ").append(mPersonas_horizontalAlign).append( '\n');
        }
        if (mPersonas_tabToElement != null) {
            retVal.append("\tString").append(' ').append("tabToElement").append(" : \"").append(mPersonas_tabToElement).append( "\"\n");
        }
        if (mPersonas_text != null) {
            retVal.append("\tString").append(' ').append("text").append(" : \"").append(mPersonas_text).append( "\"\n");
        }
        if (mPersonas_rowCount != null) {
            // rowCount, visibleRowCount, columns and conditionalFormat can be seen here even
            // though their getters throw.
            retVal.append("\tInteger").append(' ').append("rowCount").append(" : ").append(mPersonas_rowCount).append( '\n');
        }
        if (mPersonas_zIndex != null) {
            retVal.append("\tInteger").append(' ').append("zIndex").append(" : ").append(mPersonas_zIndex).append( '\n');
        }
        if (mPersonas_height != null) {
            retVal.append("\tInteger").append(' ').append("height").append(" : ").append(mPersonas_height).append( '\n');
        }
        if (mPersonas_visibleRowCount != null) {
            retVal.append("\tInteger").append(' ').append("visibleRowCount").append(" : ").append(mPersonas_visibleRowCount).append( '\n');
        }
        if (mPersonas_lastFixedColumnId != null) {
            retVal.append("\tString").append(' ').append("lastFixedColumnId").append(" : \"").append(mPersonas_lastFixedColumnId).append( "\"\n");
        }
        if (mPersonas_selectedRowsAbsolute != null) {
            retVal.append("\tString").append(' ').append("selectedRowsAbsolute").append(" : \"").append(mPersonas_selectedRowsAbsolute).append( "\"\n");
        }
        if (mPersonas_proxyUpdateAlways != null) {
            // A stored false is still listed, because only null is skipped.
            retVal.append("\tBoolean").append(' ').append("proxyUpdateAlways").append(" : ").append(mPersonas_proxyUpdateAlways).append( '\n');
        }
        if (mPersonas_proxy != null) {retVal.append("\tObject /* UNKNOWN_HASH_TYPE */").append(' ').append("proxy").append(" : ").append(mPersonas_proxy).append( '\n');}
        if (mPersonas_selectedColumns != null) {
            retVal.append("\tString").append(' ').append("selectedColumns").append(" : \"").append(mPersonas_selectedColumns).append( "\"\n");
        }
        if (mPersonas_left != null) {
            retVal.append("\tInteger").append(' ').append("left").append(" : ").append(mPersonas_left).append( '\n');
        }
        if (mPersonas_width != null) {
            retVal.append("\tInteger").append(' ').append("width").append(" : ").append(mPersonas_width).append( '\n');
        }
        if (mPersonas_selectedRows != null) {
            retVal.append("\tString").append(' ').append("selectedRows").append(" : \"").append(mPersonas_selectedRows).append( "\"\n");
        }
        if (mPersonas_onCellDoubleClick != null) {
            retVal.append("\tString").append(' ').append("onCellDoubleClick").append(" : \"").append(mPersonas_onCellDoubleClick).append( "\"\n");
        }
        // The style properties print the raw fields, not the getters, so a value supplied only by
        // the theme delegate does not appear. Enum values print through their toString, in quotes.
        if (mPersonas_fontFamily != null) {
            retVal.append("\tSTYLE_fontFamily").append(' ').append("fontFamily").append(" : \"").append(mPersonas_fontFamily).append( "\"\n");
        }
        if (mPersonas_headerBackgroundColor != null) {
            // The color is printed as stored, before any RGB conversion, and whether colors are
            // active does not matter here.
            retVal.append("\tSTYLE_rgba").append(' ').append("headerBackgroundColor").append(" : \"").append(mPersonas_headerBackgroundColor).append( "\"\n");
        }
        if (mPersonas_fontSize != null) {
            retVal.append("\tSTYLE_fontSize").append(' ').append("fontSize").append(" : \"").append(mPersonas_fontSize).append( "\"\n");
        }
        if (mPersonas_textDecoration != null) {
            retVal.append("\tSTYLE_textDecoration").append(' ').append("textDecoration").append(" : \"").append(mPersonas_textDecoration).append( "\"\n");
        }
        if (mPersonas_fontStyle != null) {
            retVal.append("\tSTYLE_fontStyle").append(' ').append("fontStyle").append(" : \"").append(mPersonas_fontStyle).append( "\"\n");
        }
        if (mPersonas_fontColor != null) {
            retVal.append("\tSTYLE_rgba").append(' ').append("fontColor").append(" : \"").append(mPersonas_fontColor).append( "\"\n");
        }
        if (mPersonas_fontWeight != null) {
            retVal.append("\tSTYLE_fontWeight").append(' ').append("fontWeight").append(" : \"").append(mPersonas_fontWeight).append( "\"\n");
        }
    }
    /*END_ACCESSOR_METHOD_REGION*/

    /*ACCESSOR_METHOD_REGION_POSITION_SIZE*/
    /**
     * {@inheritDoc}
     */
    public Integer getTop() {
        return mPersonas_top;
    }

    /**
     * {@inheritDoc}
     */
    public void setTop(Integer _top) {
        this.mPersonas_top = _top;
    }

    /**
     * {@inheritDoc}
     */
    public Integer getLeft() {
        return mPersonas_left;
    }

    /**
     * {@inheritDoc}
     */
    public void setLeft(Integer _left) {
        this.mPersonas_left = _left;
    }

    /**
     * {@inheritDoc}
     */
    public Integer getWidth() {
        return mPersonas_width;
    }

    /**
     * {@inheritDoc}
     */
    public void setWidth(Integer _width) {
        this.mPersonas_width = _width;
    }

    /**
     * {@inheritDoc}
     */
    public String getTabToElement() {
        return mPersonas_tabToElement;
    }

    /**
     * {@inheritDoc}
     */
    public void setTabToElement(String _tabToElement) {
        this.mPersonas_tabToElement = _tabToElement;
    }

    /**
     * {@inheritDoc}
     */
    public Boolean isProxyUpdateAlways() {
        return mPersonas_proxyUpdateAlways;
    }

    /**
     * {@inheritDoc}
     */
    public void setProxyUpdateAlways(Boolean _proxyUpdateAlways) {
        this.mPersonas_proxyUpdateAlways = _proxyUpdateAlways;
    }

    /**
     * {@inheritDoc}
     */
    public Integer getZIndex() {
        return mPersonas_zIndex;
    }

    /**
     * {@inheritDoc}
     */
    public void setZIndex(Integer _zIndex) {
        this.mPersonas_zIndex = _zIndex;
    }

    /**
     * {@inheritDoc}
     */
    public Integer getHeight() {
        return mPersonas_height;
    }

    /**
     * {@inheritDoc}
     */
    public void setHeight(Integer _height) {
        this.mPersonas_height = _height;
    }

    /**
     * {@inheritDoc}
     */
    public Object getProxy() {
        return mPersonas_proxy;
    }

    /**
     * {@inheritDoc}
     */
    public void setProxy(Object _proxy) {
        this.mPersonas_proxy = _proxy;
    }
    /*END_ACCESSOR_METHOD_REGION_POSITION_SIZE*/

    /*ACCESSOR_METHOD_REGION_TEXT_BASE*/
    /**
     * {@inheritDoc}
     */
    public PersonasEnum_fontWeight getFontWeight() {
        // The own value wins when set. Otherwise the theme delegate is asked through a cast, so
        // the delegate must implement PersonasGuiTableControlI. With no delegate the result is
        // null.
        if (mPersonas_fontWeight == null) {
            Object themeDelegate = getThemeDelegate();
            if (themeDelegate != null) {
                return ((PersonasGuiTableControlI) themeDelegate).getFontWeight();
            }
        }
        return mPersonas_fontWeight;
    }

    /**
     * {@inheritDoc}
     */
    public void setFontWeight(PersonasEnum_fontWeight _fontWeight) {
        // The field is always replaced. A style entry is written only for a non-null value, so
        // passing null clears the field but writes nothing to the style map.
        this.mPersonas_fontWeight = _fontWeight;
        if (_fontWeight != null) {
            // The enum's toString is the style value. getStyleMap(true) is called here, inside the
            // null check, so the map is requested only when there is something to add.
            StyleUtil.addStyleToBag(this.getStyleMap(true), 1, FontType.WEIGHT.getID(),
                    _fontWeight.toString());
        }
    }

    /**
     * {@inheritDoc}
     */
    public Object getFontColor() {
        // While font colors are inactive this returns null, even if a color is stored; only when
        // they are active do the own value and the theme fallback apply.
        if (StyleUtil.isPersonasColorActive("fontColor")) {
            if (mPersonas_fontColor == null) {
                Object themeDelegate = getThemeDelegate();
                if (themeDelegate != null) {
                    return ((PersonasGuiTableControlI) themeDelegate).getFontColor();
                }
            }
            return mPersonas_fontColor;
        }
        return null;
    }

    /**
     * {@inheritDoc}
     */
    public void setFontColor(Object _fontColor) {
        // The color is stored in either case, but it reaches the style map only if it is non-null
        // and font colors are active at the time of this call.
        this.mPersonas_fontColor = _fontColor;
        if (_fontColor != null && StyleUtil.isPersonasColorActive("fontColor")) {
            // The raw color object is turned into the style form by StyleUtil.convertRGB before it
            // is added under the text foreground color id.
            StyleUtil.addStyleToBag(this.getStyleMap(true), 1, ColorType.TEXT_FOREGROUND.getID(),
                    StyleUtil.convertRGB(_fontColor));
        }
    }

    /**
     * {@inheritDoc}
     */
    public PersonasEnum_fontStyle getFontStyle() {
        // Same fallback as getFontWeight: the own value if set, else the theme delegate's value,
        // else null.
        if (mPersonas_fontStyle == null) {
            Object themeDelegate = getThemeDelegate();
            if (themeDelegate != null) {
                return ((PersonasGuiTableControlI) themeDelegate).getFontStyle();
            }
        }
        return mPersonas_fontStyle;
    }

    /**
     * {@inheritDoc}
     */
    public void setFontStyle(PersonasEnum_fontStyle _fontStyle) {
        // As with font weight, only a non-null style is written to the style map, using its
        // toString.
        this.mPersonas_fontStyle = _fontStyle;
        if (_fontStyle != null) {
            StyleUtil.addStyleToBag(this.getStyleMap(true), 1, FontType.STYLE.getID(),
                    _fontStyle.toString());
        }
    }

    /**
     * {@inheritDoc}
     */
    public String getText() {
        // Has no theme fallback and no style entry; the getter returns only what was stored.
        return mPersonas_text;
    }

    /**
     * {@inheritDoc}
     */
    public void setText(String _text) {
        this.mPersonas_text = _text;
    }

    /**
     * {@inheritDoc}
     */
    public PersonasEnum_textDecoration getTextDecoration() {
        // Falls back to the theme delegate when no own decoration is set.
        if (mPersonas_textDecoration == null) {
            Object themeDelegate = getThemeDelegate();
            if (themeDelegate != null) {
                return ((PersonasGuiTableControlI) themeDelegate).getTextDecoration();
            }
        }
        return mPersonas_textDecoration;
    }

    /**
     * {@inheritDoc}
     */
    public void setTextDecoration(PersonasEnum_textDecoration _textDecoration) {
        // Writes the decoration's toString under the text decoration id; null only clears the
        // field.
        this.mPersonas_textDecoration = _textDecoration;
        if (_textDecoration != null) {
            StyleUtil.addStyleToBag(this.getStyleMap(true), 1, FontType.TEXTDECORATION.getID(),
                    _textDecoration.toString());
        }
    }

    /**
     * {@inheritDoc}
     */
    public PersonasEnum_fontSize getFontSize() {
        // Falls back to the theme delegate when no own size is set.
        if (mPersonas_fontSize == null) {
            Object themeDelegate = getThemeDelegate();
            if (themeDelegate != null) {
                return ((PersonasGuiTableControlI) themeDelegate).getFontSize();
            }
        }
        return mPersonas_fontSize;
    }

    /**
     * {@inheritDoc}
     */
    public void setFontSize(PersonasEnum_fontSize _fontSize) {
        // Unlike weight, style and decoration, the size goes through StyleUtil.convertFontSize
        // before it enters the style map.
        this.mPersonas_fontSize = _fontSize;
        if (_fontSize != null) {
            StyleUtil.addStyleToBag(this.getStyleMap(true), 1, FontType.SIZE.getID(),
                    StyleUtil.convertFontSize(_fontSize));
        }
    }

    /**
     * {@inheritDoc}
     */
    public PersonasEnum_fontFamily getFontFamily() {
        // Falls back to the theme delegate when no own family is set.
        if (mPersonas_fontFamily == null) {
            Object themeDelegate = getThemeDelegate();
            if (themeDelegate != null) {
                return ((PersonasGuiTableControlI) themeDelegate).getFontFamily();
            }
        }
        return mPersonas_fontFamily;
    }

    /**
     * {@inheritDoc}
     */
    public void setFontFamily(PersonasEnum_fontFamily _fontFamily) {
        // The family is converted with StyleUtil.convertFontFamily before it is written to the
        // style map; null only clears the field.
        this.mPersonas_fontFamily = _fontFamily;
        if (_fontFamily != null) {
            StyleUtil.addStyleToBag(this.getStyleMap(true), 1, FontType.FAMILY.getID(),
                    StyleUtil.convertFontFamily(_fontFamily));
        }
    }
    /*END_ACCESSOR_METHOD_REGION_TEXT_BASE*/

    /*ACCESSOR_METHOD_REGION_TABLE*/
    /**
     * {@inheritDoc}
     */
    public Object getHeaderBackgroundColor() {
        // Works like getFontColor but checks the headerBackgroundColor switch: null while header
        // background colors are inactive, else the own value or the theme delegate's value.
        if (StyleUtil.isPersonasColorActive("headerBackgroundColor")) {
            if (mPersonas_headerBackgroundColor == null) {
                Object themeDelegate = getThemeDelegate();
                if (themeDelegate != null) {
                    return ((PersonasGuiTableControlI) themeDelegate).getHeaderBackgroundColor();
                }
            }
            return mPersonas_headerBackgroundColor;
        }
        return null;
    }

    /**
     * {@inheritDoc}
     */
    public void setHeaderBackgroundColor(Object _headerBackgroundColor) {
        // The value is always stored. It goes to the style map under the header background color
        // id, after StyleUtil.convertRGB, only if it is non-null and header background colors are
        // active at the time of this call.
        this.mPersonas_headerBackgroundColor = _headerBackgroundColor;
        if (_headerBackgroundColor != null && StyleUtil.isPersonasColorActive("headerBackgroundColor")) {
            StyleUtil.addStyleToBag(this.getStyleMap(true), 1, ColorType.HEADERBACKGROUND.getID(),
                    StyleUtil.convertRGB(_headerBackgroundColor));
        }
    }
    /*END_ACCESSOR_METHOD_REGION_TABLE*/

    /*END_ACCESSOR_REGION*/

}
//CHECKSTYLE:ON
