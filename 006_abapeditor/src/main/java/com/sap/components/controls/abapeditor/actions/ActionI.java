package com.sap.components.controls.abapeditor.actions;

import javax.swing.Action;
import javax.swing.KeyStroke;

/**
 * The name and shortcut come from ActionE, and shallExecute decides whether a trigger has any
 * effect.
 */
public interface ActionI extends Action
{
    /** @return {@link javax.swing.text.TextAction} name */
    String getName();
    /** @return {@link javax.swing.text.TextAction} keyboard shortcut */
    KeyStroke getShortcut();
    /**
     * Returns the translated display text of the action.
     */
    String getText();
    /**
     * When this returns false, a trigger of the action is ignored.
     */
    boolean shallExecute();
}
