/*
 * Adds no members; containers hand instances to their view's setupLayout.
 */
package com.sap.platin.wdp.control.Core;

import com.sap.platin.wdp.api.Core.LayoutBase;

public class Layout extends LayoutBase
{
}
