/*
 * Lets a group of listeners be added, then attached or detached as one, and destroyed.
 */
package com.sap.components.controls.abapeditor.editor;

import com.sap.components.controls.abapeditor.pane.DestructableI;

public interface EditorAwtListenersAttacherI extends DestructableI {

    public void add(EditorAwtListenerI listener);

    public void detach();

    public void attach();
}
