package com.sap.platin.base.cfw.event;

/**
 * Interface for internal gui events, therefore marker interface
 * GuiInternalEventI. All internal events are only handled on the client
 * side.
 * 
 */

public interface GuiInternalEventI extends GuiEventI {

    /**
     * Identification string kept as a constant.
     */
    String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/cfw/event/GuiInternalEventI.java#1 $";

}
