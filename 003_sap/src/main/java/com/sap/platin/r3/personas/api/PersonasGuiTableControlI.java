/*
 * Declares the typed property contract for a Personas table control: mostly paired getters and
 * setters for text styling, position and size, proxy settings, row and column selection, scrolling
 * and column layout. It extends a vertical-container interface and three property-group
 * interfaces, so implementations must answer their members as well. The interface holds no state
 * and sets no call order; implementations hold the values.
 */
package com.sap.platin.r3.personas.api;

import java.util.ArrayList;

public interface PersonasGuiTableControlI extends PersonasGuiVContainerI,
PersonasPropGroup_TEXT_BASEI,
PersonasPropGroup_POSITION_SIZEI,
PersonasPropGroup_TABLEI {
    PersonasEnum_fontFamily getFontFamily();
    void setFontFamily(PersonasEnum_fontFamily value);
    PersonasEnum_horizontalAlign getHorizontalAlign();
    void setHorizontalAlign(PersonasEnum_horizontalAlign value);
    PersonasEnum_fontSize getFontSize();
    void setFontSize(PersonasEnum_fontSize value);
    PersonasEnum_textDecoration getTextDecoration();
    void setTextDecoration(PersonasEnum_textDecoration value);
    String getText();
    void setText(String value);
    PersonasEnum_fontStyle getFontStyle();
    void setFontStyle(PersonasEnum_fontStyle value);
    Object getFontColor();
    void setFontColor(Object value);
    PersonasEnum_fontWeight getFontWeight();
    void setFontWeight(PersonasEnum_fontWeight value);
    Object getProxy();
    void setProxy(Object value);
    /**
     * Position and size use boxed Integer, so an implementation may return null and callers must
     * check before unboxing.
     */
    Integer getTop();
    void setTop(Integer value);
    Integer getLeft();
    void setLeft(Integer value);
    Integer getWidth();
    void setWidth(Integer value);
    String getTabToElement();
    void setTabToElement(String value);
    Boolean isProxyUpdateAlways();
    void setProxyUpdateAlways(Boolean value);
    Integer getZIndex();
    void setZIndex(Integer value);
    Integer getHeight();
    void setHeight(Integer value);
    /**
     * Conditional format, visible row count, columns and row count have getters only, so callers
     * cannot change them through this interface.
     */
    Object getConditionalFormat();
    String getOnConditionalFormat();
    void setOnConditionalFormat(String value);
    String getSelectedColumns();
    void setSelectedColumns(String value);
    Integer getMaxRows();
    void setMaxRows(Integer value);
    Integer getVisibleRowCount();
    /**
     * Column order is typed as the concrete ArrayList rather than List, so callers must supply an
     * ArrayList instance.
     */
    ArrayList<String> getColumnOrder();
    void setColumnOrder(ArrayList<String> value);
    String getLastFixedColumnId();
    void setLastFixedColumnId(String value);
    Object getColumns();
    String getSelectedRows();
    void setSelectedRows(String value);
    Integer getRowCount();
    Integer getFirstVisibleRow();
    void setFirstVisibleRow(Integer value);
    String getSelectedRowsAbsolute();
    void setSelectedRowsAbsolute(String value);
    String getOnSelect();
    void setOnSelect(String value);
    String getOnCellDoubleClick();
    void setOnCellDoubleClick(String value);
    Object getHeaderBackgroundColor();
    void setHeaderBackgroundColor(Object value);
}
