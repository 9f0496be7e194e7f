package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.AbstractPopinBase;

/**
 * Implementation of the Popin element.
 */
public class AbstractPopin extends AbstractPopinBase
{

}
