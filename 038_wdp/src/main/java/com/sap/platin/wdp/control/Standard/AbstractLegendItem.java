package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.AbstractLegendItemBase;

/**
 * Implementation of the LegendItem element.
 */
public class AbstractLegendItem extends AbstractLegendItemBase
{

}
