package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.AbstractMasterTableColumnBase;

/**
 * Implementation of the MasterTableColumn element.
 */
public class AbstractMasterTableColumn extends AbstractMasterTableColumnBase
{

}
