package com.sap.platin.wdp.api.ActiveComponent;

import com.sap.platin.wdp.control.ActiveComponent.AbstractApplet;

/**
 * Base class of the ACF execute UI element, an applet based element.
 */
public abstract class AcfExecuteBase extends AbstractApplet {

}
