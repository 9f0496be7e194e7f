package com.sap.platin.wdp.control.usability;

import java.awt.Component;

/**
 * This interface should be implemented by widget components which are able to forward key events/action on their
 * direct key binding (d.ie key -&gt; action). In general this is done by an intermediate data structure like
 * an hash table, whose data structure associates a keystroke with some action.
 * 
 * @see HotKeyCatcherComponentI
 */
public interface HotKeyComponentI
{
    /**
     * Get the component to which an hot key should be registered
     * @param keyCnt index of the key to register
     * @return hot key target component
     */
    public Component getHotKeyComponent(int keyCnt);

    /**
     * Performs the action of the hot key registered by keyCnt
     * @param keyCnt
     * @return true if action was performed
     * @see HotKeyCatcherComponentI
     */
    public boolean hotKeyPerformed(int keyCnt);
}
