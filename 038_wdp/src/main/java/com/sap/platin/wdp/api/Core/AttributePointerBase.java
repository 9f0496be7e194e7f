package com.sap.platin.wdp.api.Core;

import com.sap.platin.wdp.control.WdpComponent;

/**
 * Class AttributePointerBase generated from type Core::AttributePointer
 */
public abstract class AttributePointerBase extends WdpComponent {

}
