/*
 * Adds no members; all behavior is inherited from GridCellStyleBase.
 */
package com.sap.platin.wdp.control.BusinessIntelligence;

import com.sap.platin.wdp.api.BusinessIntelligence.GridCellStyleBase;

public class GridCellStyle extends GridCellStyleBase
{


}
