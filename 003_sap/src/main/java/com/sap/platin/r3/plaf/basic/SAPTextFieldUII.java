/*
 * Lets a text field hand its context to its UI for setup.
 */
package com.sap.platin.r3.plaf.basic;

import javax.swing.JComponent;

public interface SAPTextFieldUII {
    abstract public void setupComponent(int context, JComponent c);
}
