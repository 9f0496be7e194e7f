package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.dmgr.ResolutionInfo;

/**
 * An element that can edit the cells of a table column: it fills a cell component from the data
 * of one row and writes an edited value back to that row.
 */
public interface TableCellEditorI
{
  /**
   * Set up the cell component from the data the binding info names.
   *
   * @param c the cell component
   * @param info the row binding
   */
  void setupComponent(Object c, ResolutionInfo info);

  /**
   * Write the edited value back to the data the binding info names.
   *
   * @param c the edited value or component
   * @param info the row binding
   */
  void setupFromEditor(Object c, ResolutionInfo info);
}
