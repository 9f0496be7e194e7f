package com.sap.platin.wdp.control.accessibility;

import com.sap.platin.base.control.accessibility.AccAbstractSpeechLoader;

/**
 * Load the configuration properties for speech messages.<BR> This class loads properties,
 * which are used for the Java to speech mapping. Therefore we have this shared instance in WebDynpro.
 *
 */
public final class AccWdpSpeechLoader extends AccAbstractSpeechLoader {

    /**
     * Only instance of this singleton.
     */
    private static AccWdpSpeechLoader mInstance = null;

    /**
     * Returns the <code>AccWdpSpeechLoader</code> singleton instance.
     *
     */
    public static AccWdpSpeechLoader getInstance() {

        // Lazy creation without synchronization; concurrent first calls could build separate
        // loaders.
        if (mInstance == null) {
            mInstance = new AccWdpSpeechLoader();
        }
        return mInstance;
    }

    /**
     * Gets the name of the XML input file for the Java2Speech mapping.
     *
     */
    protected String getMappingXMLFileName() {
        // Classpath-relative resource path of the XML that maps Java names to speech text.
        return "com/sap/platin/wdp/control/accessibility/javatospeech.xml";
    }

     /**
     * Returns the name of the trace category.
     *
     */
    protected String getTraceKey() {
        // Trace category under which this loader's output is logged.
        return "WDACCPROPERTIES";
    }
}
