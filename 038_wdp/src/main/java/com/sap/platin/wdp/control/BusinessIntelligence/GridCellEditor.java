/*
 * Adds no members; all behavior is inherited from GridCellEditorBase.
 */
package com.sap.platin.wdp.control.BusinessIntelligence;

import com.sap.platin.wdp.api.BusinessIntelligence.GridCellEditorBase;

public class GridCellEditor extends GridCellEditorBase
{


}
