/*
 * Sets a fixed predefined cursor on a component while the mouse moves inside it, and the default
 * cursor otherwise. The cursor type is given once at construction and used for every move event.
 */
package com.sap.components.controls.abapeditor.editor;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Responsible for changing the mouse cursor according to a given type.
 */
public class MouseMotionListener extends MouseAdapter {

    private int mCursorType;

    public MouseMotionListener (int cursorType) {
        mCursorType = cursorType;
    }

    public void mouseMoved(MouseEvent mouseEvent) {
        Component component = (Component)mouseEvent.getSource();

        if(component.contains(mouseEvent.getPoint())) {
            component.setCursor(Cursor.getPredefinedCursor(mCursorType));
        } else {
            component.setCursor(Cursor.getDefaultCursor());
        }

    }
    
}
