/*
 * Concrete navigation list control that adds nothing to NavigationListBase.
 */
package com.sap.platin.wdp.control.Pattern;

import com.sap.platin.wdp.api.Pattern.NavigationListBase;

public class NavigationList
    extends NavigationListBase
{

}
