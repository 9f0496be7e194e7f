package com.sap.platin.wdp.control.usability;

/**
 * This interface should be implemented by widget components which actively catch
 * hot key events by implemented row key mappings
 * @see HotKeyComponentI
 */
public interface HotKeyCatcherComponentI
{
    //-----------------------------------------------------
    // API

    /**
     * Check for active 'hot key catching', i.e the hot key manager will check for hot keys for this component. 
     * This returns should 'false' if the registered hot keys should not be checked, which is especially 
     * of interest if hot keys are used in order processing.
     * 
     * @return Flag for active 'hot key catching' 
     */
    public boolean isHotKeyCatchingEnabled();
}
