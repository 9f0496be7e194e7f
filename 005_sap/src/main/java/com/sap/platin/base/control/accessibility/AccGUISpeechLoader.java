package com.sap.platin.base.control.accessibility;

/**
 * <p>This class is used to provide accessible texts independently
 *    from the currently used screen reader.</p>
 *
 **/
public class AccGUISpeechLoader extends AccAbstractSpeechLoader {
	/**
	 * Created lazily on first use; the constructor reads the mapping XML once.
	 */
	private static AccGUISpeechLoader mInstance = null;

	/**
	 * Get the instance for this file. This is a singleton. Call this to get
	 * the instance.
	 * @return the instance which is unique for this class
	 */
	public static AccGUISpeechLoader getInstance() {
	    if (mInstance == null) {
	        mInstance = new AccGUISpeechLoader();
	    }
	    return mInstance;
	}
	
	/**
	 * AccAbstractSpeechLoader.getMappingXMLFileName()
	 */
	@Override
    protected String getMappingXMLFileName() {
		// Loaded as a class path resource, not from the file system.
		return "com/sap/platin/base/control/accessibility/javatospeech.xml";
	}
	
	/**
	 * The trace key that should be used for output wheres.
	 */
	@Override
    protected String getTraceKey() {
		// Enabling this trace key prints property usage whenever a property file is loaded.
		return "GUIACCPROPERTIES";
	}
}
