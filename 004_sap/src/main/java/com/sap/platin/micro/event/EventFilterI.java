package com.sap.platin.micro.event;

import java.awt.AWTEvent;

/**
 * The generic interface for an event filter.<br>
 * An Filter has to implement this interface and has to register it self by the use of {@link GuiEventQueue#addEventFilter} at the
 * {@link GuiEventQueue}
 */
public interface EventFilterI
{

	/**
	 * The filter method.<br>
	 * 
	 * @param event The event to check
	 * @return true - if the event should NOT be dispatched <br>
	 *         false - if the event should be dispatched
	 */
	public boolean filterEvent(AWTEvent event);
}
