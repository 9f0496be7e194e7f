/*
 * Adds no members; its behavior is exactly that of InternalMessageAreaLinkBase.
 */
package com.sap.platin.wdp.control.Core;

import com.sap.platin.wdp.api.Core.InternalMessageAreaLinkBase;

public class InternalMessageAreaLink extends InternalMessageAreaLinkBase
{

}
