package com.sap.guiservices.events;

import java.util.EventListener;

/**
 * Defines the contract for an encapsulating event listener that encapsulates
 * GUI events.
 * <p>
 * Description:
 * This interface is an alternative to the existing Java event model
 * as defined by the generic Listener interface.
 * The event listener cannot fail with PropertyVetoException for property
 * change events but may throw an GuiEncEventException.
 *
 * @see GuiEncEvent
 *
 */
public interface GuiEncEventListener extends EventListener {

  /**
   * Throwing GuiEncEventException takes the place of PropertyVetoException for vetoable events,
   * since callers outside the bean model cannot know about vetoes.
   */
  static public final String __PerforceId = "$Id: //bas/BIN/src/java/com/sap/platin/cet/GuiEncEventListener.java#2 $";

	/**
	 * Notify that the event given by the <code>GuiEncEvent</code>  has occured.
	 * @param evt The encapsulated event object sent to the <code>GuiEncEventListener</code>
	 * @throws GuiEncEventException If a vetoable / blocking notification of the
   *                              given event is required.
	 */
	void encapsulatedEvent(GuiEncEvent evt)
			throws GuiEncEventException;
}
