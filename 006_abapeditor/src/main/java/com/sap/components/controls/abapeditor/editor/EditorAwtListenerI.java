/*
 * A listener that its owner can attach and detach on demand.
 */
package com.sap.components.controls.abapeditor.editor;

public interface EditorAwtListenerI {

    public void detach();

    public void attach();

}
