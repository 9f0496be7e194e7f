package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.DateNavigatorMarkingBase;

/**
 * Defines markings which shall be highlighted in the DateNavigator
 */
public class DateNavigatorMarking extends DateNavigatorMarkingBase
{

}
