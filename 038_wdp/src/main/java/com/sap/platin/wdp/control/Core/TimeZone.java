/*
 * Adds no members; every property comes from TimeZoneBase unchanged.
 */
package com.sap.platin.wdp.control.Core;

import com.sap.platin.wdp.api.Core.TimeZoneBase;

public class TimeZone extends TimeZoneBase
{
} // class
