package com.sap.guiservices.events;

/**
 * An encapsulated event that comes from a part (sub component) of a control,
 * e.g. one button of a tool bar.
 */
public interface GuiEncEventSubComponentI {

    /**
     * @return the id of the sub component that raised the event, or null
     */
    String getSubComponentId();
}
