package com.sap.platin.r3.control.accessibility;

import com.sap.platin.base.control.accessibility.AccAbstractContextDispatcherFactory;

import javax.swing.JComponent;

/**
 * Sets the basic context for the accessibility handling of the r3 screen elements.
 */
public abstract class AccSAPContextDispatcherFactory extends AccAbstractContextDispatcherFactory {

    /** Only instance of this singleton. */
    private static AccSAPContextDispatcherFactory sInstance = null;

    /**
     * Returns the dispatcher for the currently selected screen reader.
     */
    public static AccSAPContextDispatcherFactory getInstance() {
        // Created lazily and unsynchronized. The reader is checked only at creation, so a later
        // change of sSReader takes effect only after reset.
        if (sInstance == null) {
            if (sSReader == SR_JAWS) {
                sInstance = new JawsSAPAccContextDispatcher();
            } else {
                sInstance = new UndefinedContextDispatcher();
            }
        }
        return sInstance;
    }

    /**
     * Resets the singleton, so the next getInstance picks the dispatcher for the current reader.
     */
    @Override
    protected void reset() {
        sInstance = null;
    }

    /**
     * Returns the speech loader of the r3 texts.
     */
    @Override
    protected AccSAPSpeechLoader getSpeechLoader() {
        return AccSAPSpeechLoader.getInstance();
    }

    /** Dispatcher used when no screen reader is set: names and descriptions stay unchanged. */
    private static class UndefinedContextDispatcher extends AccSAPContextDispatcherFactory {
        @Override
        public String getAccName(String key, JComponent comp, String javaName) {
            // Returns the Swing name unchanged, so the key and the component are ignored.
            return javaName;
        }

        @Override
        public String getAccDescription(String key, JComponent comp, String javaDescription) {
            return javaDescription;
        }
    }
}
