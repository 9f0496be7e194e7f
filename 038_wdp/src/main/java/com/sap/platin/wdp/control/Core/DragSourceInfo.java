/*
 * Adds no members; all state is inherited from DragSourceInfoBase as is.
 */
package com.sap.platin.wdp.control.Core;

import com.sap.platin.wdp.api.Core.DragSourceInfoBase;

public class DragSourceInfo extends DragSourceInfoBase
{
} // class
