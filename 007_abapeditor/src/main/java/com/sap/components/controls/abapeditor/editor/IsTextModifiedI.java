/*
 * Document listener that also reports through is() whether text changed since reset().
 */
package com.sap.components.controls.abapeditor.editor;

import javax.swing.event.DocumentListener;

/**
 * Is a document modified
 *
 *
 */
public interface IsTextModifiedI extends DocumentListener
{
    boolean is();
    void reset();
}
