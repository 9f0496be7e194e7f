package com.sap.guiservices.events;

import java.lang.reflect.Method;

/**
 * Encapsulating event handler for components or listeners that need support for
 * encapsulated events.
 * <p>
 * Description:
 * This interface is implemented by components and listeners who have to
 * redirect events back to a specified component (typically the event source
 * they are listening to).
 *
 */
public interface GuiEncEventAdaptorI extends GuiEncEventSourceI {

	/**
	 * Adaptors are also event sources, so they can take encapsulated listeners and relay the
	 * wrapped events to the source set here.
	 */
	String __PerforceId = "$Id: //bas/BIN/src/java/com/sap/platin/cet/GuiEncEventAdaptorI.java#2 $";

	/**
 	 * Sets the source the encapsulated events are redirected to.
	 */
	void setEventSource(Object source);

	/**
	 * Maps a listener method to the ID of the handled event, which is
	 * passed along in the associated encapsulated event object.
	 */
	int getListenerMethodID(Method m);
}
