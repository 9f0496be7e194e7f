package com.sap.components.controls.textEdit.event;

import java.util.EventObject;

public class EmptyEvent extends EventObject 
{
    /**
	 * Creates new EmptyEvent. The super constructor parameter is the event source as object.
	 * @param source reference to the object, which fired the event.
	 */
    public EmptyEvent (Object source) 
    {
		super(source);
    }

    public Object[] getArgs () 
    {
		// Returns a zero-length array rather than null, so callers can loop over it without a null
		// check.
		return new Object[0];
    }


    @Override
    public String toString() 
    {
		// The text is fixed because this event carries no value.
		return new String ("EmptyEvent: no arguments");
    }

}
