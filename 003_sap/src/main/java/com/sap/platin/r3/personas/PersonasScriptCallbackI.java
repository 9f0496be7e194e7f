package com.sap.platin.r3.personas;

/**
 * Interface for callback method called when javascripts are loaded.
 *
 */
public interface PersonasScriptCallbackI {

	/**
	 * Called when a script is loaded.
     * @param cookie which was passed while executing the scripts
	 * @param id the id of the script executed
	 */
    @SuppressWarnings("JavaDoc")
    void scriptCallback(Object cookie, String id);
}
