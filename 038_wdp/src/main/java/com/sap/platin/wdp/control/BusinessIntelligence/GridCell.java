/*
 * Adds no members; every property and behavior comes from GridCellBase.
 */
package com.sap.platin.wdp.control.BusinessIntelligence;

import com.sap.platin.wdp.api.BusinessIntelligence.GridCellBase;

public class GridCell extends GridCellBase
{


}
