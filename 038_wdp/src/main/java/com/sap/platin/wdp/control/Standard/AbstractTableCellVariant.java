package com.sap.platin.wdp.control.Standard;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.wdp.api.AlvInternal.TableSummaryCellDesign;
import com.sap.platin.wdp.api.Standard.AbstractTableCellVariantBase;
import com.sap.platin.wdp.api.Standard.TableCellDesign;
import com.sap.platin.wdp.api.Standard.TableCellEditorI;
import com.sap.platin.wdp.dmgr.ResolutionInfo;

/**
 * A cell variant of a table column: the column shows it in the rows whose selected cell variant
 * matches its variant key.
 */
public class AbstractTableCellVariant extends AbstractTableCellVariantBase
{

  /**
   * The editor of the variant: the first child of the "editor" role, or null.
   *
   * @return the editor
   */
  public TableCellEditorI getWdpEditor()
  {
    // Only the first child of the "editor" role counts, and it must be a TableCellEditorI.
    BasicComponentI[] aggregation = getComponents("editor");
    if (aggregation.length == 0) {
      return null;
    } else {
      return (TableCellEditorI) aggregation[0];
    }
  }

  /**
   * The cell design of the variant for the given row.
   *
   * @param ri the row binding
   * @return the cell design, or null when unset
   */
  public TableCellDesign getTableCellDesign(ResolutionInfo ri)
  {
    // The row binding is passed so that the cell design can differ from row to row.
    return (TableCellDesign)getProperty(TableCellDesign.class, "cellDesign", ri);
  }

  /**
   * The summary cell design of the variant for the given row; only summary cells have one.
   *
   * @param ri the row binding
   * @return null
   */
  public TableSummaryCellDesign getSummaryCellDesign(ResolutionInfo ri)
  {
    // This is always null in this class.
    return null;
  }

}
