/*
 * Adds no members; all state is inherited from AttributePointerBase as is.
 */
package com.sap.platin.wdp.control.Core;

import com.sap.platin.wdp.api.Core.AttributePointerBase;

public class AttributePointer extends AttributePointerBase
{
} // class
