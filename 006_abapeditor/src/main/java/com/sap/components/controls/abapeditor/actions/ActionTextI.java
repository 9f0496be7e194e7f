package com.sap.components.controls.abapeditor.actions;

/**
 * Supplies the display text of an action.
 */
public interface ActionTextI
{
    /** @return translated text of the action */
    String get();
}
