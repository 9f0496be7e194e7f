package com.sap.platin.base.control.accessibility;

import javax.swing.JComponent;

/**
 * <p>Class used to provide accessible context strings depending on the currently used screen reader.
 *
 **/
public abstract class AccGUIContextDispatcher extends AccAbstractContextDispatcherFactory {

	/** Instance of this class (singleton) */
	private static AccGUIContextDispatcher sInstance = null;


	/**
	 * Instantiate the context dispatcher factory corresponding to the
	 * selected speech reader. Returns an instance of a class AccAbstractContextDispatcherFactory
	 * @return an instance of the corresponding factory
	 **/
	public static AccGUIContextDispatcher getInstance() {
		// The type is read only on first creation; a later change takes effect only after reset
		// clears the instance.
		if (sInstance==null) {
			if (sSReader == SR_JAWS) {
				sInstance = new JawsGUIContextDispatcher();
			} else { // Screen reader not defined
				// Any value other than SR_JAWS, including -1, falls back to plain Java names.
				sInstance = new UndefinedContextDispatcher();
			}
		}
		return sInstance;
	}
	@Override
    protected AccGUISpeechLoader getSpeechLoader() {
		// Speech texts are shared across all dispatcher types.
		return AccGUISpeechLoader.getInstance();
	}
	/**
	 * Resets all used local data for a new screenreader. After the method was caled, all
	 * further method calls must behave correct for the currently set screenreader.
	 */
	@Override
	protected void reset() {
		// Clearing the instance makes the next getInstance build a dispatcher for the new reader;
		// the old one stays in the base class instance list.
		sInstance = null;
	}

	/** Default implementation if none of the context dispatchers is set in config */
	private static class UndefinedContextDispatcher extends AccGUIContextDispatcher {
		@Override
		public String getAccName(String key, JComponent comp, String javaName) {
			// No key lookup is done; the Java name is returned unchanged.
			return javaName;
		}
		@Override
		public String getAccDescription(String key, JComponent comp, String javaDescription) {
			return javaDescription;
		}
	}

}
