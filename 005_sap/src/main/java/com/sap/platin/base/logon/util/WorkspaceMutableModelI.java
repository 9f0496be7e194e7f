package com.sap.platin.base.logon.util;

/**
 * Lets callers add or remove table columns without depending on the concrete model.
 */
public interface WorkspaceMutableModelI {
  /**
   * Add a column to the table
   */
  public void addColumn(Object columnName);

  /**
   * Remove a column from the table
   */
  public void removeColumn(Object columnName);
}
