package com.sap.components.controls.toolbarcontainer;

import com.sap.guiservices.events.GuiEncEventAdaptorBase;

/**
 * Implementation class.
 * This class handles the events of toolbarcontainer 
 */
public class SapToolbarContainerEncEventAdaptor extends GuiEncEventAdaptorBase {


}
