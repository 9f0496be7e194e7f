package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.control.Standard.AbstractTableColumn;

/**
 * Base impl of the AbstractMasterTableColumn element: its properties and events.
 */
public abstract class AbstractMasterTableColumnBase extends AbstractTableColumn
{

  /**
   * Create a AbstractMasterTableColumn base element.
   */
  public AbstractMasterTableColumnBase()
  {
    // This class declares nothing of its own; properties, header and events come from
    // AbstractTableColumn.
    super();
  }

}
