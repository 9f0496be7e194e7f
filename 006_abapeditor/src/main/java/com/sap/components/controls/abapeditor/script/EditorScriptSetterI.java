package com.sap.components.controls.abapeditor.script;

import com.sap.components.controls.abapeditor.actions.ActionI;

/**
 * Setter interface of an editor script. Makes some useful functions like
 * auto-indent enable/disable and copy to clipboard available to control the
 * source editor.
 */
public interface EditorScriptSetterI {

    /**
     * Sets the given action as copy action.
     * @param action - action
     */
    void setActionCopy(ActionI action);


    /**
     * Sets the given action as duplicate lines action.
     * @param action - action
     */
    void setActionDuplicateLines(ActionI action);
}
