package com.sap.platin.base.api.event;

import com.sap.platin.base.cfw.event.GuiExternalEvent;

/**
 * Base class for all GuiEvent's
 */
public class GuiEventBase extends GuiExternalEvent
{
    /**
     * Create an GuiEventBase
     * @param aSource the source of the event
     */
    public GuiEventBase(Object aSource)
    {
        // Type 0 is the default for the base event; subclasses pass their own type, 1 for action
        // and 2 for value change.
        super(0, aSource);
    }

    /**
     * @param aType the type 
     * @param aSource the source of the event
     */
    public GuiEventBase(int aType, Object aSource)
    {
        super(aType, aSource);
    }
}
