package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.DropTargetBase;

/**
 * Offers the possibility to enable drop operations inside the specified parent element.
 */
public class DropTarget extends DropTargetBase
{

}
