package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.control.Core.Layout;

/**
 * Base class for a RowLayout.
 */
public abstract class RowLayoutBase extends Layout {

  /**
   * Adds no properties of its own.
   */
  public RowLayoutBase () {
    super();
  }


}
