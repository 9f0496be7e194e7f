package com.sap.guiservices.events;

/**
 * Encapsulating event source for components that need support for
 * exceptions.
 * <p>
 * Description:
 * This interface is implemented by components who support vetoable changes
 * in properties and other events.
 * <p>
 * Attention: All immediate event source that have to send events to another
 * event source through encapsulated events also
 * <b>Have to be Encapsulated Event Source</b> since they have to relay the
 * encapsulated objects.
 *
 * @see GuiEncEvent
 * @see GuiEncEventListener
 *
 */
public interface GuiEncEventSourceI {

  /**
   * Sources that only relay events from another source must implement this as well, or the
   * encapsulated events cannot be passed along.
   */
  static public final String __PerforceId = "$Id: //bas/BIN/src/java/com/sap/platin/cet/GuiEncEventSourceI.java#2 $";

	/**
	 * Add an encapsulated event listener to the component.
	 * @param l The encapsulated event listener.
	 * @throws Exception Rethrow to user if cannot add listener to this component.
	 */
	void addGuiEncEventListener(GuiEncEventListener l)
		throws Exception;

	/**
	 * Removes an encapsulated vetoable event listener from the component.
	 * @param l The encapsulated event listener.
	 * @throws Exception Rethrow to user if cannot remove listener to this component.
	 */
	void removeGuiEncEventListener(GuiEncEventListener l)
		throws Exception;
}
