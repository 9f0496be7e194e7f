/*
 * Adds no members; all state is inherited from DropTargetInfoBase as is.
 */
package com.sap.platin.wdp.control.Core;

import com.sap.platin.wdp.api.Core.DropTargetInfoBase;

public class DropTargetInfo extends DropTargetInfoBase
{
} // class
