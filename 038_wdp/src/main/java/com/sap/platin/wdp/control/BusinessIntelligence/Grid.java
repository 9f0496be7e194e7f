/*
 * Adds no members; every property and behavior comes from GridBase.
 */
package com.sap.platin.wdp.control.BusinessIntelligence;

import com.sap.platin.wdp.api.BusinessIntelligence.GridBase;

public class Grid extends GridBase
{


}
