package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.DateNavigatorLegendBase;

/**
 * Legend for the DateNavigator 
 */
public class DateNavigatorLegend extends DateNavigatorLegendBase
{
}
