package com.sap.platin.wdp.control.usability;

import java.awt.Component;

/**
 * Implemented by elements that can receive access keys<br>
 * and do different actions by receiving different keys.
 */
public interface AccessKeyComponentI
{
    /**
     * Get the component to which an access key should be registered
     * @param keyCnt access key index
     * @return access key target component
     */
    public Component getAccessKeyComponent(int keyCnt);

    /**
     * Performs the action of the access key registered by keyCnt
     * @param keyCnt
     * @return true if action was performed
     */
    public boolean accessKeyPerformed(int keyCnt);
}
