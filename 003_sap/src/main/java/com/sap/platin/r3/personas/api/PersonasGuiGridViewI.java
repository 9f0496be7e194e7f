/*
 * Declares the Personas property accessors of a grid view: text styling, position and size, proxy
 * settings, row and column selection, scrolling and row limits, event handler names, tooltip and
 * header colour. It combines the container-shell contract with the text, position/size and table
 * property groups and restates their getters and setters as one surface. Boxed return types let an
 * implementation report a property that was never set as null.
 */
package com.sap.platin.r3.personas.api;

import java.util.ArrayList;

public interface PersonasGuiGridViewI extends PersonasGuiContainerShellI, PersonasPropGroup_TEXT_BASEI, PersonasPropGroup_POSITION_SIZEI, PersonasPropGroup_TABLEI {

  public PersonasEnum_fontFamily getFontFamily();
  public void setFontFamily(PersonasEnum_fontFamily value);
  public PersonasEnum_horizontalAlign getHorizontalAlign();
  public void setHorizontalAlign(PersonasEnum_horizontalAlign value);
  public PersonasEnum_fontSize getFontSize();
  public void setFontSize(PersonasEnum_fontSize value);
  public PersonasEnum_textDecoration getTextDecoration();
  public void setTextDecoration(PersonasEnum_textDecoration value);
  public String getText();
  public void setText(String value);
  public PersonasEnum_fontStyle getFontStyle();
  public void setFontStyle(PersonasEnum_fontStyle value);
  public Object getFontColor();
  public void setFontColor(Object value);
  public PersonasEnum_fontWeight getFontWeight();
  public void setFontWeight(PersonasEnum_fontWeight value);
  public Object getProxy();
  public void setProxy(Object value);
  public Integer getTop();
  public void setTop(Integer value);
  public Integer getLeft();
  public void setLeft(Integer value);
  public Integer getWidth();
  public void setWidth(Integer value);
  public String getTabToElement();
  public void setTabToElement(String value);
  public Boolean isProxyUpdateAlways();
  public void setProxyUpdateAlways(Boolean value);
  public Integer getZIndex();
  public void setZIndex(Integer value);
  public Integer getHeight();
  public void setHeight(Integer value);
  /**
   * No setter is declared for conditional format, visible row count, columns or row count, so
   * callers can only read those values through this interface.
   */
  public Object getConditionalFormat();
  public String getOnConditionalFormat();
  public void setOnConditionalFormat(String value);
  public String getSelectedColumns();
  public void setSelectedColumns(String value);
  public Integer getMaxRows();
  public void setMaxRows(Integer value);
  public Integer getVisibleRowCount();
  /**
   * Column order is exchanged as an ArrayList of strings, so implementations receive and return
   * that concrete list type rather than a plain List.
   */
  public ArrayList<String> getColumnOrder();
  public void setColumnOrder(ArrayList<String> value);
  public String getLastFixedColumnId();
  public void setLastFixedColumnId(String value);
  public Object getColumns();
  /**
   * Selected rows, selected columns and absolute selected rows are all exchanged as single
   * strings, and this interface fixes no format for them.
   */
  public String getSelectedRows();
  public void setSelectedRows(String value);
  public Integer getRowCount();
  public Integer getFirstVisibleRow();
  public void setFirstVisibleRow(Integer value);
  public String getSelectedRowsAbsolute();
  public void setSelectedRowsAbsolute(String value);
  /**
   * Event handlers such as onSelect and onCellDoubleClick are held as String values, like
   * onConditionalFormat.
   */
  public String getOnSelect();
  public void setOnSelect(String value);
  public String getOnCellDoubleClick();
  public void setOnCellDoubleClick(String value);
  public String getTooltip();
  public void setTooltip(String value);
  public Object getHeaderBackgroundColor();
  public void setHeaderBackgroundColor(Object value);
}
