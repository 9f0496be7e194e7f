package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.control.Core.LayoutData;

/**
 * Base class for a RowData.
 */
public abstract class RowDataBase extends LayoutData {

  /**
   * Adds no properties of its own.
   */
  public RowDataBase () {
    super();
  }

}
