/*
 * Holds the script-set properties of a grid view object, each in its own field where null means
 * "not set". Raw values arrive through initializeProperty, which uses the property name to parse
 * each value into an Integer, Boolean, String, enum or list. The style properties (font family,
 * size, decoration, style, weight, font color and header background color) go through their
 * setters, and any unknown name is handed to the parent class. Those seven setters also add an
 * entry to the map from getStyleMap(true), and their getters fall back to the theme delegate while
 * the field is null. toString and renderGuiObjectInspector print every field that is set as a
 * typed line.
 */
package com.sap.platin.r3.personas.api;

import com.sap.plaf.synth.ColorType;
import com.sap.plaf.synth.FontType;
import com.sap.platin.r3.personas.PersonasManager;
import com.sap.platin.trace.T;

import java.util.ArrayList;

/**
 * Personas Object GridView.
 */
public class PersonasGuiGridView extends PersonasGuiContainerShell implements PersonasGuiGridViewI, PersonasPropGroup_TEXT_BASEI, PersonasPropGroup_POSITION_SIZEI, PersonasPropGroup_TABLEI {

    /**
     * The font, text decoration, font color and header background color fields are only local
     * overrides: a null here makes the matching getter ask the theme delegate instead.
     */
    private PersonasEnum_fontFamily mPersonas_fontFamily;
    private PersonasEnum_horizontalAlign mPersonas_horizontalAlign;
    private PersonasEnum_fontSize mPersonas_fontSize;
    private PersonasEnum_textDecoration mPersonas_textDecoration;
    private String mPersonas_text;
    private PersonasEnum_fontStyle mPersonas_fontStyle;
    /**
     * Kept as a plain Object because color values go to StyleUtil.convertRGB unparsed, both when
     * set and when rendered.
     */
    private Object mPersonas_fontColor;
    private PersonasEnum_fontWeight mPersonas_fontWeight;
    private Object mPersonas_proxy;
    private Integer mPersonas_top;
    private Integer mPersonas_left;
    private Integer mPersonas_width;
    private String mPersonas_tabToElement;
    private Boolean mPersonas_proxyUpdateAlways;
    private Integer mPersonas_zIndex;
    private Integer mPersonas_height;
    /**
     * Filled only by initializeProperty and read only by renderGuiObjectInspector;
     * getConditionalFormat throws rather than returning it.
     */
    private Object mPersonas_conditionalFormat;
    private String mPersonas_onConditionalFormat;
    private String mPersonas_selectedColumns;
    private Integer mPersonas_maxRows;
    /**
     * Like the conditional format, this is written by initializeProperty and shown by the
     * inspector, but its getter always throws.
     */
    private Integer mPersonas_visibleRowCount;
    /**
     * Built from a single string value by PersonasManager.getValueAsArray during initialization,
     * or set directly as a list through setColumnOrder.
     */
    private ArrayList<String> mPersonas_columnOrder;
    private String mPersonas_lastFixedColumnId;
    /**
     * Stored as received by initializeProperty without conversion; getColumns throws rather than
     * returning it.
     */
    private Object mPersonas_columns;
    private String mPersonas_selectedRows;
    /**
     * Parsed as an integer during initialization and shown by the inspector; getRowCount throws
     * rather than returning it.
     */
    private Integer mPersonas_rowCount;
    private Integer mPersonas_firstVisibleRow;
    private String mPersonas_selectedRowsAbsolute;
    private String mPersonas_onSelect;
    private String mPersonas_onCellDoubleClick;
    private String mPersonas_tooltip;
    private Object mPersonas_headerBackgroundColor;
    
    /**
     * Every field starts as null, so style getters return the theme delegate's values until a
     * local value is set or initialized.
     */
    public PersonasGuiGridView() {
    }

    /**
     * Returns the property value of getFontFamily.
     */
    public PersonasEnum_fontFamily getFontFamily() {
        // Fallback order: a local value wins, then the theme delegate's value, and otherwise null.
        // The delegate is cast to PersonasGuiGridViewI, so a delegate of another type raises
        // ClassCastException here.
        if (mPersonas_fontFamily == null) {
            Object delegate = getThemeDelegate();
            if (delegate != null) {
                return ((PersonasGuiGridViewI) delegate).getFontFamily();
            }
        }
        return mPersonas_fontFamily;
    }
    
    /**
     * Sets the property value of setFontFamily.
     */
    public void setFontFamily(PersonasEnum_fontFamily _fontFamily) {
        // The field is assigned before the null check, so passing null clears the local override
        // and lets the getter fall back again. It does not take out a style entry that an earlier
        // non-null call added.
        this.mPersonas_fontFamily = _fontFamily;
        
        if (_fontFamily != null) {
            // The enum is converted through StyleUtil.convertFontFamily and stored under the
            // FAMILY id. Every style setter in this class passes the same constant 1 as the second
            // argument.
            StyleUtil.addStyleToBag(getStyleMap(true), 1, FontType.FAMILY.getID(), StyleUtil.convertFontFamily(_fontFamily));
        }
    }

    /**
     * Returns the property value of getHorizontalAlign.
     */
    public PersonasEnum_horizontalAlign getHorizontalAlign() {
        // No theme fallback and no style entry for alignment; the stored value is returned as is.
        return mPersonas_horizontalAlign;
    }
    
    /**
     * Sets the property value of setHorizontalAlign.
     */
    public void setHorizontalAlign(PersonasEnum_horizontalAlign _horizontalAlign) {
        this.mPersonas_horizontalAlign = _horizontalAlign;
    }

    /**
     * Returns the property value of getFontSize.
     */
    public PersonasEnum_fontSize getFontSize() {
        // Same fallback chain as getFontFamily: a local size, then the delegate's size, then null.
        if (mPersonas_fontSize == null) {
            Object delegate = getThemeDelegate();
            if (delegate != null) {
                return ((PersonasGuiGridViewI) delegate).getFontSize();
            }
        }
        return mPersonas_fontSize;
    }
    
    /**
     * Sets the property value of setFontSize.
     */
    public void setFontSize(PersonasEnum_fontSize _fontSize) {
        // Assigning null clears only the local value; the style entry is written only for a
        // non-null size.
        this.mPersonas_fontSize = _fontSize;
        
        if (_fontSize != null) {
            // Unlike decoration, style and weight, the size goes through a dedicated converter
            // before it is stored under the SIZE id.
            StyleUtil.addStyleToBag(getStyleMap(true), 1, FontType.SIZE.getID(), StyleUtil.convertFontSize(_fontSize));
        }
    }

    /**
     * Returns the property value of getTextDecoration.
     */
    public PersonasEnum_textDecoration getTextDecoration() {
        // A local decoration wins; otherwise the delegate supplies it; with no delegate the result
        // is null.
        if (mPersonas_textDecoration == null) {
            Object delegate = getThemeDelegate();
            if (delegate != null) {
                return ((PersonasGuiGridViewI) delegate).getTextDecoration();
            }
        }
        return mPersonas_textDecoration;
    }
    
    /**
     * Sets the property value of setTextDecoration.
     */
    public void setTextDecoration(PersonasEnum_textDecoration _textDecoration) {
        this.mPersonas_textDecoration = _textDecoration;
        
        if (_textDecoration != null) {
            // The enum's toString form is put in the style map directly, with no converter.
            StyleUtil.addStyleToBag(getStyleMap(true), 1, FontType.TEXTDECORATION.getID(), _textDecoration.toString());
        }
    }

    /**
     * Returns the property value of getText.
     */
    public String getText() {
        return mPersonas_text;
    }
    
    /**
     * Sets the property value of setText.
     */
    public void setText(String _text) {
        this.mPersonas_text = _text;
    }

    /**
     * Returns the property value of getFontStyle.
     */
    public PersonasEnum_fontStyle getFontStyle() {
        // Same local-then-delegate lookup as the other font getters.
        if (mPersonas_fontStyle == null) {
            Object delegate = getThemeDelegate();
            if (delegate != null) {
                return ((PersonasGuiGridViewI) delegate).getFontStyle();
            }
        }
        return mPersonas_fontStyle;
    }
    
    /**
     * Sets the property value of setFontStyle.
     */
    public void setFontStyle(PersonasEnum_fontStyle _fontStyle) {
        this.mPersonas_fontStyle = _fontStyle;
        
        if (_fontStyle != null) {
            // Stored under the STYLE id as the enum's string form, the same way as weight and
            // decoration.
            StyleUtil.addStyleToBag(getStyleMap(true), 1, FontType.STYLE.getID(), _fontStyle.toString());
        }
    }

    /**
     * Returns the property value of getFontColor.
     */
    public Object getFontColor() {
        // The activation check comes before the null check. While font color is inactive this
        // returns null, even if a local color is stored or a theme delegate exists.
        if (!StyleUtil.isPersonasColorActive("fontColor")) {
            return null;
        }
        
        if (mPersonas_fontColor == null) {
            Object delegate = getThemeDelegate();
            if (delegate != null) {
                return ((PersonasGuiGridViewI) delegate).getFontColor();
            }
        }
        return mPersonas_fontColor;
    }
    
    /**
     * Sets the property value of setFontColor.
     */
    public void setFontColor(Object _fontColor) {
        // The raw value is always kept, but the style entry depends on the color being active at
        // the moment of the call. A color set while inactive does not reach the style map later,
        // even if activation changes.
        this.mPersonas_fontColor = _fontColor;
        
        if ((_fontColor != null) && StyleUtil.isPersonasColorActive("fontColor")) {
            // StyleUtil.convertRGB turns the raw color object into the form stored under the
            // TEXT_FOREGROUND id.
            StyleUtil.addStyleToBag(getStyleMap(true), 1, ColorType.TEXT_FOREGROUND.getID(), StyleUtil.convertRGB(_fontColor));
        }
    }

    /**
     * Returns the property value of getFontWeight.
     */
    public PersonasEnum_fontWeight getFontWeight() {
        if (mPersonas_fontWeight == null) {
            Object delegate = getThemeDelegate();
            if (delegate != null) {
                return ((PersonasGuiGridViewI) delegate).getFontWeight();
            }
        }
        return mPersonas_fontWeight;
    }
    
    /**
     * Sets the property value of setFontWeight.
     */
    public void setFontWeight(PersonasEnum_fontWeight _fontWeight) {
        this.mPersonas_fontWeight = _fontWeight;
        
        if (_fontWeight != null) {
            StyleUtil.addStyleToBag(getStyleMap(true), 1, FontType.WEIGHT.getID(), _fontWeight.toString());
        }
    }

    /**
     * Returns the property value of getProxy.
     */
    public Object getProxy() {
        // The proxy is returned exactly as it was set or initialized, with no conversion.
        return mPersonas_proxy;
    }
    
    /**
     * Sets the property value of setProxy.
     */
    public void setProxy(Object _proxy) {
        this.mPersonas_proxy = _proxy;
    }

    /**
     * Returns the property value of getTop.
     */
    public Integer getTop() {
        return mPersonas_top;
    }
    
    /**
     * Sets the property value of setTop.
     */
    public void setTop(Integer _top) {
        this.mPersonas_top = _top;
    }

    /**
     * Returns the property value of getLeft.
     */
    public Integer getLeft() {
        return mPersonas_left;
    }
    
    /**
     * Sets the property value of setLeft.
     */
    public void setLeft(Integer _left) {
        this.mPersonas_left = _left;
    }

    /**
     * Returns the property value of getWidth.
     */
    public Integer getWidth() {
        return mPersonas_width;
    }
    
    /**
     * Sets the property value of setWidth.
     */
    public void setWidth(Integer _width) {
        this.mPersonas_width = _width;
    }

    /**
     * Returns the property value of getTabToElement.
     */
    public String getTabToElement() {
        return mPersonas_tabToElement;
    }
    
    /**
     * Sets the property value of setTabToElement.
     */
    public void setTabToElement(String _tabToElement) {
        this.mPersonas_tabToElement = _tabToElement;
    }

    /**
     * Returns the property value of isProxyUpdateAlways.
     */
    public Boolean isProxyUpdateAlways() {
        // Returns a Boolean object, so null (never initialized) is distinct from false.
        return mPersonas_proxyUpdateAlways;
    }
    
    /**
     * Sets the property value of setProxyUpdateAlways.
     */
    public void setProxyUpdateAlways(Boolean _proxyUpdateAlways) {
        this.mPersonas_proxyUpdateAlways = _proxyUpdateAlways;
    }

    /**
     * Returns the property value of getZIndex.
     */
    public Integer getZIndex() {
        return mPersonas_zIndex;
    }
    
    /**
     * Sets the property value of setZIndex.
     */
    public void setZIndex(Integer _zIndex) {
        this.mPersonas_zIndex = _zIndex;
    }

    /**
     * Returns the property value of getHeight.
     */
    public Integer getHeight() {
        return mPersonas_height;
    }
    
    /**
     * Sets the property value of setHeight.
     */
    public void setHeight(Integer _height) {
        this.mPersonas_height = _height;
    }

    /**
     * Returns the property value of getConditionalFormat.
     */
    public Object getConditionalFormat() {
        // Always throws, so callers reading properties generically must skip conditionalFormat;
        // the stored value is only visible through renderGuiObjectInspector.
        throw new RuntimeException("getConditionalFormat() is not allowed.");
    }
            
    /**
     * Returns the property value of getOnConditionalFormat.
     */
    public String getOnConditionalFormat() {
        // Holds the handler text given during initialization or through the setter, unchanged.
        return mPersonas_onConditionalFormat;
    }
    
    /**
     * Sets the property value of setOnConditionalFormat.
     */
    public void setOnConditionalFormat(String _onConditionalFormat) {
        this.mPersonas_onConditionalFormat = _onConditionalFormat;
    }

    /**
     * Returns the property value of getSelectedColumns.
     */
    public String getSelectedColumns() {
        return mPersonas_selectedColumns;
    }
    
    /**
     * Sets the property value of setSelectedColumns.
     */
    public void setSelectedColumns(String _selectedColumns) {
        this.mPersonas_selectedColumns = _selectedColumns;
    }

    /**
     * Returns the property value of getMaxRows.
     */
    public Integer getMaxRows() {
        return mPersonas_maxRows;
    }
    
    /**
     * Sets the property value of setMaxRows.
     */
    public void setMaxRows(Integer _maxRows) {
        this.mPersonas_maxRows = _maxRows;
    }

    /**
     * Returns the property value of getVisibleRowCount.
     */
    public Integer getVisibleRowCount() {
        // Throws on every call, although initializeProperty parses and stores visibleRowCount as
        // an integer.
        throw new RuntimeException("getVisibleRowCount() is not allowed.");
    }
            
    /**
     * Returns the property value of getColumnOrder.
     */
    public ArrayList<String> getColumnOrder() {
        // Returns the stored list reference itself, so changes a caller makes to it change this
        // object's column order.
        return mPersonas_columnOrder;
    }
    
    /**
     * Sets the property value of setColumnOrder.
     */
    public void setColumnOrder(ArrayList<String> _columnOrder) {
        // Keeps the caller's list reference as given; later changes to that list are seen here.
        this.mPersonas_columnOrder = _columnOrder;
    }

    /**
     * Returns the property value of getLastFixedColumnId.
     */
    public String getLastFixedColumnId() {
        return mPersonas_lastFixedColumnId;
    }
    
    /**
     * Sets the property value of setLastFixedColumnId.
     */
    public void setLastFixedColumnId(String _lastFixedColumnId) {
        this.mPersonas_lastFixedColumnId = _lastFixedColumnId;
    }

    /**
     * Returns the property value of getColumns.
     */
    public Object getColumns() {
        // Always throws; the columns value exists only in the field set by initializeProperty and
        // in the inspector output.
        throw new RuntimeException("getColumns() is not allowed.");
    }
            
    /**
     * Returns the property value of getSelectedRows.
     */
    public String getSelectedRows() {
        return mPersonas_selectedRows;
    }
    
    /**
     * Sets the property value of setSelectedRows.
     */
    public void setSelectedRows(String _selectedRows) {
        this.mPersonas_selectedRows = _selectedRows;
    }

    /**
     * Returns the property value of getRowCount.
     */
    public Integer getRowCount() {
        // Always throws even though rowCount is parsed during initialization.
        throw new RuntimeException("getRowCount() is not allowed.");
    }
            
    /**
     * Returns the property value of getFirstVisibleRow.
     */
    public Integer getFirstVisibleRow() {
        // Returns the value parsed from a trimmed string during initialization, or the one last
        // given to the setter.
        return mPersonas_firstVisibleRow;
    }
    
    /**
     * Sets the property value of setFirstVisibleRow.
     */
    public void setFirstVisibleRow(Integer _firstVisibleRow) {
        this.mPersonas_firstVisibleRow = _firstVisibleRow;
    }

    /**
     * Returns the property value of getSelectedRowsAbsolute.
     */
    public String getSelectedRowsAbsolute() {
        return mPersonas_selectedRowsAbsolute;
    }
    
    /**
     * Sets the property value of setSelectedRowsAbsolute.
     */
    public void setSelectedRowsAbsolute(String _selectedRowsAbsolute) {
        this.mPersonas_selectedRowsAbsolute = _selectedRowsAbsolute;
    }

    /**
     * Returns the property value of getOnSelect.
     */
    public String getOnSelect() {
        return mPersonas_onSelect;
    }
    
    /**
     * Sets the property value of setOnSelect.
     */
    public void setOnSelect(String _onSelect) {
        this.mPersonas_onSelect = _onSelect;
    }

    /**
     * Returns the property value of getOnCellDoubleClick.
     */
    public String getOnCellDoubleClick() {
        return mPersonas_onCellDoubleClick;
    }
    
    /**
     * Sets the property value of setOnCellDoubleClick.
     */
    public void setOnCellDoubleClick(String _onCellDoubleClick) {
        this.mPersonas_onCellDoubleClick = _onCellDoubleClick;
    }

    /**
     * Returns the property value of getTooltip.
     */
    public String getTooltip() {
        return mPersonas_tooltip;
    }
    
    /**
     * Sets the property value of setTooltip.
     */
    public void setTooltip(String _tooltip) {
        this.mPersonas_tooltip = _tooltip;
    }

    /**
     * Returns the property value of getHeaderBackgroundColor.
     */
    public Object getHeaderBackgroundColor() {
        // As with font color, an inactive header background color gives null before any local or
        // delegate value is looked at.
        if (!StyleUtil.isPersonasColorActive("headerBackgroundColor")) {
            return null;
        }
        
        if (mPersonas_headerBackgroundColor == null) {
            Object delegate = getThemeDelegate();
            if (delegate != null) {
                return ((PersonasGuiGridViewI) delegate).getHeaderBackgroundColor();
            }
        }
        return mPersonas_headerBackgroundColor;
    }
    
    /**
     * Sets the property value of setHeaderBackgroundColor.
     */
    public void setHeaderBackgroundColor(Object _headerBackgroundColor) {
        // Kept locally whether or not the color is active; only the style map entry depends on
        // activation.
        this.mPersonas_headerBackgroundColor = _headerBackgroundColor;
        
        if ((_headerBackgroundColor != null) && StyleUtil.isPersonasColorActive("headerBackgroundColor")) {
            // The converted color is stored under the HEADERBACKGROUND id.
            StyleUtil.addStyleToBag(getStyleMap(true), 1, ColorType.HEADERBACKGROUND.getID(), StyleUtil.convertRGB(_headerBackgroundColor));
        }
    }

    /**
     * Initialize PersonasGuiGridView properties.
     */
    public boolean initializeProperty(String name, Object value) throws IllegalArgumentException {
        // The try block turns parse failures and null pointer errors in any case, including the
        // setters and the parent call, into a logged false result instead of an exception.
        try {
            switch (name) {
                case "conditionalFormat":
                    mPersonas_conditionalFormat = value;
                    return true;
                case "firstVisibleRow":
                    // Integer properties are trimmed before parsing: " 12 " becomes 12. "12px"
                    // throws NumberFormatException before the assignment, so the old field value
                    // stays and the method returns false.
                    mPersonas_firstVisibleRow = (value != null) ? Integer.valueOf(value.toString().trim()) : null;
                    return true;
                case "columnOrder":
                    // The whole value is turned into a string and handed to
                    // PersonasManager.getValueAsArray, which makes the list.
                    mPersonas_columnOrder = PersonasManager.getValueAsArray((value != null) ? value.toString() : null);
                    return true;
                case "columns":
                    mPersonas_columns = value;
                    return true;
                case "tooltip":
                    mPersonas_tooltip = (value != null) ? value.toString() : null;
                    return true;
                case "onSelect":
                    mPersonas_onSelect = (value != null) ? value.toString() : null;
                    return true;
                case "onConditionalFormat":
                    mPersonas_onConditionalFormat = (value != null) ? value.toString() : null;
                    return true;
                case "maxRows":
                    mPersonas_maxRows = (value != null) ? Integer.valueOf(value.toString().trim()) : null;
                    return true;
                case "top":
                    mPersonas_top = (value != null) ? Integer.valueOf(value.toString().trim()) : null;
                    return true;
                case "horizontalAlign":
                    // Alignment is assigned straight to the field rather than through its setter;
                    // unlike the font properties it has no style entry to maintain.
                    mPersonas_horizontalAlign = PersonasEnum_horizontalAlign.fromString((value != null) ? value.toString() : null);
                    return true;
                case "tabToElement":
                    mPersonas_tabToElement = (value != null) ? value.toString() : null;
                    return true;
                case "text":
                    mPersonas_text = (value != null) ? value.toString() : null;
                    return true;
                case "rowCount":
                    mPersonas_rowCount = (value != null) ? Integer.valueOf(value.toString().trim()) : null;
                    return true;
                case "zIndex":
                    mPersonas_zIndex = (value != null) ? Integer.valueOf(value.toString().trim()) : null;
                    return true;
                case "height":
                    mPersonas_height = (value != null) ? Integer.valueOf(value.toString().trim()) : null;
                    return true;
                case "visibleRowCount":
                    mPersonas_visibleRowCount = (value != null) ? Integer.valueOf(value.toString().trim()) : null;
                    return true;
                case "lastFixedColumnId":
                    mPersonas_lastFixedColumnId = (value != null) ? value.toString() : null;
                    return true;
                case "selectedRowsAbsolute":
                    mPersonas_selectedRowsAbsolute = (value != null) ? value.toString() : null;
                    return true;
                case "proxyUpdateAlways":
                    // Boolean.valueOf never throws: only "true" in any letter case gives true, so
                    // "yes" or "1" is stored as false, not reported as wrong.
                    mPersonas_proxyUpdateAlways = (value != null) ? Boolean.valueOf(value.toString()) : null;
                    return true;
                case "proxy":
                    // Proxy and conditional format values are kept as the raw object, so any
                    // structure the caller passed in survives.
                    mPersonas_proxy = value;
                    return true;
                case "selectedColumns":
                    mPersonas_selectedColumns = (value != null) ? value.toString() : null;
                    return true;
                case "left":
                    mPersonas_left = (value != null) ? Integer.valueOf(value.toString().trim()) : null;
                    return true;
                case "width":
                    mPersonas_width = (value != null) ? Integer.valueOf(value.toString().trim()) : null;
                    return true;
                case "selectedRows":
                    mPersonas_selectedRows = (value != null) ? value.toString() : null;
                    return true;
                case "onCellDoubleClick":
                    mPersonas_onCellDoubleClick = (value != null) ? value.toString() : null;
                    return true;
                case "fontFamily":
                    // Style properties go through their setters, so initializing them also writes
                    // the style map entry. A null value reaches the setter through
                    // fromString(null), and the setter then only clears the field.
                    setFontFamily(PersonasEnum_fontFamily.fromString((value != null) ? value.toString() : null));
                    return true;
                case "headerBackgroundColor":
                    // Colors are passed unconverted; setHeaderBackgroundColor decides from the
                    // activation state whether a style entry is written.
                    setHeaderBackgroundColor(value);
                    return true;
                case "fontSize":
                    setFontSize(PersonasEnum_fontSize.fromString((value != null) ? value.toString() : null));
                    return true;
                case "textDecoration":
                    setTextDecoration(PersonasEnum_textDecoration.fromString((value != null) ? value.toString() : null));
                    return true;
                case "fontStyle":
                    setFontStyle(PersonasEnum_fontStyle.fromString((value != null) ? value.toString() : null));
                    return true;
                case "fontColor":
                    setFontColor(value);
                    return true;
                case "fontWeight":
                    setFontWeight(PersonasEnum_fontWeight.fromString((value != null) ? value.toString() : null));
                    return true;
                default:
                    // Names not matched here are left to the parent class, whose result is
                    // returned unchanged.
                    return super.initializeProperty(name, value);
            }
        }
        catch (NullPointerException | NumberFormatException exc) {
            String _id = getId();
            // The trace message carries the raw value, the property name and this object's id, so
            // the bad input can be traced to its grid view.
            T.raceError("Wrong value='" + value + "' for property='" + name + "' in class='GuiGridView[" + _id + "]'");
            return false;
        }
    }

    /**
     * Renders PersonasGuiGridView object.
     */
    public String toString() {
        // The output is the class name header, then the property lines from
        // renderGuiObjectInspector, then a closing brace.
        StringBuffer retVal = new StringBuffer();
        retVal.append("@" + getClass().getName() + " {\n");
        renderGuiObjectInspector(retVal);
        retVal.append("}\n");
        return retVal.toString();
    }

    /**
     * Renders PersonasGuiGridView properties.
     */
    public void renderGuiObjectInspector(StringBuffer retVal) {
        // Parent properties are printed first, then this class's fields, each line starting with a
        // tab.
        super.renderGuiObjectInspector(retVal);
        if (mPersonas_conditionalFormat != null) {
            // Fields are read directly rather than through the getters. Inspector output therefore
            // shows only local values, ignores theme delegates and color activation, and avoids
            // the getters that throw.
            retVal.append('\t').append("Object /* UNKNOWN_HASH_TYPE */").append(' ').append("conditionalFormat").append(" : ").append(mPersonas_conditionalFormat).append('\n');
        }
        if (mPersonas_firstVisibleRow != null) {
            retVal.append('\t').append("Integer").append(' ').append("firstVisibleRow").append(" : ").append(mPersonas_firstVisibleRow).append('\n');
        }
        if (mPersonas_columnOrder != null) {
            retVal.append('\t').append("java.util.ArrayList<String>").append(' ').append("columnOrder").append(" : ").append(mPersonas_columnOrder).append('\n');
        }
        if (mPersonas_columns != null) {
            retVal.append('\t').append("GuiCollection/* UNKNOWN_TYPE */").append(' ').append("columns").append(" : ").append(mPersonas_columns).append('\n');
        }
        if (mPersonas_tooltip != null) {
            // String values are wrapped in double quotes while numbers and booleans are not:
            // tooltip "Hi" prints as a tab, then String tooltip : "Hi".
            retVal.append('\t').append("String").append(' ').append("tooltip").append(" : \"").append(mPersonas_tooltip).append("\"\n");
        }
        if (mPersonas_onSelect != null) {
            retVal.append('\t').append("String").append(' ').append("onSelect").append(" : \"").append(mPersonas_onSelect).append("\"\n");
        }
        if (mPersonas_onConditionalFormat != null) {
            retVal.append('\t').append("String").append(' ').append("onConditionalFormat").append(" : \"").append(mPersonas_onConditionalFormat).append("\"\n");
        }
        if (mPersonas_maxRows != null) {
            retVal.append('\t').append("Integer").append(' ').append("maxRows").append(" : ").append(mPersonas_maxRows).append('\n');
        }
        if (mPersonas_top != null) {
            retVal.append('\t').append("Integer").append(' ').append("top").append(" : ").append(mPersonas_top).append('\n');
        }
        if (mPersonas_horizontalAlign != null) {
            retVal.append('\t').append("PersonasEnum_horizontalAlign").append(' ').append("horizontalAlign").append(" : ").append(mPersonas_horizontalAlign).append('\n');
        }
        if (mPersonas_tabToElement != null) {
            retVal.append('\t').append("String").append(' ').append("tabToElement").append(" : \"").append(mPersonas_tabToElement).append("\"\n");
        }
        if (mPersonas_text != null) {
            retVal.append('\t').append("String").append(' ').append("text").append(" : \"").append(mPersonas_text).append("\"\n");
        }
        if (mPersonas_rowCount != null) {
            retVal.append('\t').append("Integer").append(' ').append("rowCount").append(" : ").append(mPersonas_rowCount).append('\n');
        }
        if (mPersonas_zIndex != null) {
            retVal.append('\t').append("Integer").append(' ').append("zIndex").append(" : ").append(mPersonas_zIndex).append('\n');
        }
        if (mPersonas_height != null) {
            retVal.append('\t').append("Integer").append(' ').append("height").append(" : ").append(mPersonas_height).append('\n');
        }
        if (mPersonas_visibleRowCount != null) {
            retVal.append('\t').append("Integer").append(' ').append("visibleRowCount").append(" : ").append(mPersonas_visibleRowCount).append('\n');
        }
        if (mPersonas_lastFixedColumnId != null) {
            retVal.append('\t').append("String").append(' ').append("lastFixedColumnId").append(" : \"").append(mPersonas_lastFixedColumnId).append("\"\n");
        }
        if (mPersonas_selectedRowsAbsolute != null) {
            retVal.append('\t').append("String").append(' ').append("selectedRowsAbsolute").append(" : \"").append(mPersonas_selectedRowsAbsolute).append("\"\n");
        }
        if (mPersonas_proxyUpdateAlways != null) {
            retVal.append('\t').append("Boolean").append(' ').append("proxyUpdateAlways").append(" : ").append(mPersonas_proxyUpdateAlways).append('\n');
        }
        if (mPersonas_proxy != null) {
            retVal.append('\t').append("Object /* UNKNOWN_HASH_TYPE */").append(' ').append("proxy").append(" : ").append(mPersonas_proxy).append('\n');
        }
        if (mPersonas_selectedColumns != null) {
            retVal.append('\t').append("String").append(' ').append("selectedColumns").append(" : \"").append(mPersonas_selectedColumns).append("\"\n");
        }
        if (mPersonas_left != null) {
            retVal.append('\t').append("Integer").append(' ').append("left").append(" : ").append(mPersonas_left).append('\n');
        }
        if (mPersonas_width != null) {
            retVal.append('\t').append("Integer").append(' ').append("width").append(" : ").append(mPersonas_width).append('\n');
        }
        if (mPersonas_selectedRows != null) {
            retVal.append('\t').append("String").append(' ').append("selectedRows").append(" : \"").append(mPersonas_selectedRows).append("\"\n");
        }
        if (mPersonas_onCellDoubleClick != null) {
            retVal.append('\t').append("String").append(' ').append("onCellDoubleClick").append(" : \"").append(mPersonas_onCellDoubleClick).append("\"\n");
        }
        if (mPersonas_fontFamily != null) {
            // Style properties are labelled with STYLE_ type names and printed quoted, using the
            // enum's toString form.
            retVal.append('\t').append("STYLE_fontFamily").append(' ').append("fontFamily").append(" : \"").append(mPersonas_fontFamily).append("\"\n");
        }
        if (mPersonas_headerBackgroundColor != null) {
            // Color fields print the raw stored object's string form, not the converted value
            // placed in the style map.
            retVal.append('\t').append("STYLE_rgba").append(' ').append("headerBackgroundColor").append(" : \"").append(mPersonas_headerBackgroundColor).append("\"\n");
        }
        if (mPersonas_fontSize != null) {
            retVal.append('\t').append("STYLE_fontSize").append(' ').append("fontSize").append(" : \"").append(mPersonas_fontSize).append("\"\n");
        }
        if (mPersonas_textDecoration != null) {
            retVal.append('\t').append("STYLE_textDecoration").append(' ').append("textDecoration").append(" : \"").append(mPersonas_textDecoration).append("\"\n");
        }
        if (mPersonas_fontStyle != null) {
            retVal.append('\t').append("STYLE_fontStyle").append(' ').append("fontStyle").append(" : \"").append(mPersonas_fontStyle).append("\"\n");
        }
        if (mPersonas_fontColor != null) {
            retVal.append('\t').append("STYLE_rgba").append(' ').append("fontColor").append(" : \"").append(mPersonas_fontColor).append("\"\n");
        }
        if (mPersonas_fontWeight != null) {
            // Font weight is printed as the last property; the order of these lines matches no
            // other order used in this class.
            retVal.append('\t').append("STYLE_fontWeight").append(' ').append("fontWeight").append(" : \"").append(mPersonas_fontWeight).append("\"\n");
        }
    }

}
