/*
 * Client view contract for the navigation list, declaring no members of its own.
 */
package com.sap.platin.wdp.control.Pattern;

import com.sap.platin.wdp.control.Core.UIElementViewI;

public interface NavigationListViewI 
extends UIElementViewI
{

}
