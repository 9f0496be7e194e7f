/*
 * Adds no members; its behavior is exactly that of ViewElementBase.
 */
package com.sap.platin.wdp.control.Core;

import com.sap.platin.wdp.api.Core.ViewElementBase;

public class ViewElement extends ViewElementBase
{
}
