/*
 * Debug switch whose is() always returns false.
 */
package com.sap.components.controls.abapeditor.editor;

public class EditorDebug {

    public static boolean is() {
        return false;
    }

}
