package com.sap.platin.wdp.control.accessibility;

import com.sap.platin.base.control.accessibility.AccAbstractContextDispatcherFactory;
import com.sap.platin.wdp.awt.WdpEnabledI;
import com.sap.platin.wdp.awt.WdpReadonlyI;

import javax.swing.JComponent;

/**
 * Sets the basic context for the accessibility handling.
 *
 */
public abstract class AccWdpContextDispatcherFactory
        extends AccAbstractContextDispatcherFactory {

    /**
     * Only instance of this singleton.
     */
    private static AccWdpContextDispatcherFactory sInstance = null;

    /**
     * Returns the <code>AccContextDispatcherFactory</code> singleton instance.
     *
     */
    public static AccWdpContextDispatcherFactory getInstance() {

        // Lazy creation with no synchronization; the dispatcher type is fixed by sSReader at the
        // time of the first call.
        if (sInstance == null) {
            // screen reader 1 is JAWS
            if (sSReader == 1) {
                sInstance = new JawsWdpAccContextDispatcher();
            } else {
                // Any reader value other than 1 falls back to a dispatcher that passes names and
                // descriptions through unchanged.
                sInstance = new UndefinedContextDispatcher();
            }
        }
        return sInstance;
    }

    /**
     * Resets the singleton instance.
     */
    public final void reset() {
        // Clears the shared instance, so the next getInstance call picks the dispatcher again from
        // the current sSReader.
        sInstance = null;
    }

    /**
     * Returns the Speech loader instance.
     */
    @Override
    protected AccWdpSpeechLoader getSpeechLoader() {
        return AccWdpSpeechLoader.getInstance();
    }
    
    /**
     * Narrows the base decision: a tutor message the base would announce is suppressed for
     * disabled or read-only components.
     */
    @Override
    protected boolean shouldAnnounceTutorMessage(JComponent comp) {
        boolean ret = super.shouldAnnounceTutorMessage(comp);
        if (ret) {
            if (comp != null) {
                if (comp instanceof WdpEnabledI && !((WdpEnabledI)comp).isWdpEnabled()) {
                    ret = false;
                } else if (comp instanceof WdpReadonlyI && ((WdpReadonlyI)comp).isReadOnly()) {
                    ret = false;
                }
            }
        }
        return ret;
    }

    /**
     * Undefined accessibility dispatcher.
     */
    private static class UndefinedContextDispatcher extends AccWdpContextDispatcherFactory {

        // the unmodified name is used as access name
        @Override
        public String getAccName(String key, JComponent comp, String javaName) {
            return javaName;
        }

        // the unmodified text is used as description
        @Override
        public String getAccDescription(String key, JComponent comp, String javaDescription) {
            return javaDescription;
        }
    }
}
