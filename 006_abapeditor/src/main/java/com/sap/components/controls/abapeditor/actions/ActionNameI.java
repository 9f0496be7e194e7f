/*
 * Supplies the action name string that EditorAction passes to TextAction.
 */
package com.sap.components.controls.abapeditor.actions;

public interface ActionNameI
{
    String get();
}
