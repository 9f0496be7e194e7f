/*
 * Adds no members; all state comes from GridCellTemplateBase unchanged.
 */
package com.sap.platin.wdp.control.BusinessIntelligence;

import com.sap.platin.wdp.api.BusinessIntelligence.GridCellTemplateBase;

public class GridCellTemplate extends GridCellTemplateBase
{


}
