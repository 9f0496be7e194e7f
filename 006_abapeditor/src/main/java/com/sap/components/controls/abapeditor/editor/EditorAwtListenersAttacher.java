/*
 * Collects listeners so that all of them are attached or detached together, in the order they were
 * added.
 */
package com.sap.components.controls.abapeditor.editor;

import java.util.ArrayList;
import java.util.List;

public class EditorAwtListenersAttacher implements EditorAwtListenersAttacherI {

    private List<EditorAwtListenerI> mListeners;

    public EditorAwtListenersAttacher() {
        mListeners = new ArrayList<>();
    }

    @Override
    public void add(EditorAwtListenerI event) {
        // There is no duplicate check, so a listener added twice is attached and detached twice.
        mListeners.add(event);
    }

    @Override
    public void attach() {
        for (EditorAwtListenerI event : mListeners) {
            event.attach();
        }
    }

    @Override
    public void destroy() {
        // Every listener is detached first and then the list is dropped, so the attacher must not
        // be used after destroy.
        detach();
        mListeners = null;
    }

    @Override
    public void detach() {
        for (EditorAwtListenerI event : mListeners) {
            event.detach();
        }
    }

}
