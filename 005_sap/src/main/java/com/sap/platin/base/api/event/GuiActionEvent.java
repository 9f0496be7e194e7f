package com.sap.platin.base.api.event;

/**
 * The GuiActionEvent is for event's which triggered an action
 *
 */
public class GuiActionEvent extends GuiEventBase
{
    /**
     * Create an GuiActionEvent
     * @param aSource the source of the event
     */
    public GuiActionEvent(Object aSource)
    {
        // Type 1 is the default for action events; the two-argument constructor lets a caller pass
        // any other type.
        super(1, aSource);
    }

    /**
     * @param aType the type 
     * @param aSource the source of the event
     */
    public GuiActionEvent(int aType, Object aSource)
    {
        super(aType, aSource);
    }
}
