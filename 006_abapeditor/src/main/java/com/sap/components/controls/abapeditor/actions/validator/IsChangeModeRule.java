/*
 * Validation rule that passes exactly when the pane's isChangeable() is true, checked again on
 * each call.
 */
package com.sap.components.controls.abapeditor.actions.validator;

import com.sap.components.controls.abapeditor.editor.EditorPane;

public class IsChangeModeRule implements ValidationRuleI {
    private EditorPane mPane;

    public IsChangeModeRule(EditorPane pane) {
        mPane = pane;
    }

    public boolean isValid() {
        return mPane.isChangeable();
    }
}
