package com.sap.platin.r3.control.accessibility;

import com.sap.platin.base.control.accessibility.AccAbstractSpeechLoader;

/**
 * This class implements a specialized SAPAccessibleSpeechLoader, doing
 * the Speech-file handling.
 *
 */
public class AccSAPSpeechLoader extends AccAbstractSpeechLoader {

    /**
     * Singleton instance.
     */
    static private AccSAPSpeechLoader mInstance = null;
    
    /**
     * Returns the singleton instance, creating it on first use.
     * @return the speech loader instance
     */
    public static AccSAPSpeechLoader getInstance() {
        // Creation is unsynchronized, so two threads calling this at the same time can each create
        // an instance.
        if (mInstance == null) {
            mInstance = new AccSAPSpeechLoader();
        }
        return mInstance;
    }
        
    /**
     * Abstract property, must be overridden
     * @return
     */
    @Override
    protected String getMappingXMLFileName() {
        // This is a class-path relative resource name, so it has no leading slash and uses slashes
        // rather than dots.
        return "com/sap/platin/r3/control/accessibility/javatospeech.xml";
    }
    
    /**
     * Abstract property, must be overridden
     * @return
     */
    @Override
    protected String getTraceKey() {
        return "R3ACCPROPERTIES";
    }

    /**
     * Abstract property, must be overridden
     * @return
     */
    @Override
    protected String getPropertyResourcePath() {
        // The trailing slash matters if the base class joins this path directly to the base name.
        return "com/sap/platin/r3/control/accessibility/properties/"; 
    }

    /**
     * Abstract property, must be overridden
     * @return
     */
    @Override
    protected String getPropertyBaseName() {
        return "SAPFrontSpeech";
    }    
    
}
