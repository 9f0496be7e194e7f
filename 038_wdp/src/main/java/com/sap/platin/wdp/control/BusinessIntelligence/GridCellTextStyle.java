/*
 * Adds no members; all state comes from GridCellTextStyleBase unchanged.
 */
package com.sap.platin.wdp.control.BusinessIntelligence;

import com.sap.platin.wdp.api.BusinessIntelligence.GridCellTextStyleBase;

public class GridCellTextStyle extends GridCellTextStyleBase
{


}
