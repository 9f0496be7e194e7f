package com.sap.platin.base.api.event;

/**
 * The GuiValueChangeEvent is for event's which report a changed value
 *
 */
public class GuiValueChangeEvent extends GuiEventBase
{
    /**
     * Create an GuiValueChangeEvent
     * @param aSource the source of the event
     */
    public GuiValueChangeEvent(Object aSource)
    {
        // Type 2 is the default for value change events, which keeps them apart from action events
        // of type 1.
        super(2, aSource);
    }

    /**
     * @param aType the type 
     * @param aSource the source of the event
     */
    public GuiValueChangeEvent(int aType, Object aSource)
    {
        super(aType, aSource);
    }
}
