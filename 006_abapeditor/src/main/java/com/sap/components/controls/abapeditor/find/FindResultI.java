/*
 * Offset and length of one match within the searched text.
 */
package com.sap.components.controls.abapeditor.find;

public interface FindResultI {

    public int getOffset();
    public int getLength();
}
