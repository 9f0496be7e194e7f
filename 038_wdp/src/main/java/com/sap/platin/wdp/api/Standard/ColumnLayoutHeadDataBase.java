package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.control.Standard.ColumnLayoutData;

/**
 * Base impl of the ColumnLayoutHeadData element: its properties and events.
 */
public abstract class ColumnLayoutHeadDataBase extends ColumnLayoutData
{

  /**
   * Create a ColumnLayoutHeadData base element.
   */
  public ColumnLayoutHeadDataBase()
  {
    // This class adds no properties; everything comes from ColumnLayoutData.
    super();
  }

}
