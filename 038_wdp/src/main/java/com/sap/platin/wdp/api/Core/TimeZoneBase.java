package com.sap.platin.wdp.api.Core;

import com.sap.platin.wdp.control.WdpComponent;

/**
 * Class TimeZoneBase generated from type Core::TimeZone
 */
public abstract class TimeZoneBase extends WdpComponent {

}
