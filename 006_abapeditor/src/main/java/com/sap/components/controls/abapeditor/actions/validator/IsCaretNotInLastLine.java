/*
 * Validation rule that passes while the caret is before the start offset of the line numbered by
 * getLineCount().
 */
package com.sap.components.controls.abapeditor.actions.validator;

import com.sap.components.controls.abapeditor.editor.EditorI;
import com.sap.components.controls.abapeditor.editor.EditorPane;
import com.sap.components.controls.abapeditor.editor.PositionHandlerI;
import com.sap.platin.trace.T;

import javax.swing.text.BadLocationException;

public class IsCaretNotInLastLine implements ValidationRuleI {
    private PositionHandlerI mPositionHandler;
    private EditorPane mPane;

    public IsCaretNotInLastLine(EditorI editor) {
        mPositionHandler = editor.getPositionHandler();
        mPane = editor.getPane();
    }

    public boolean isValid() {
        try {
            if (mPane.getCaretPosition() >= mPositionHandler.getOffsetStartFromLine(mPositionHandler.getLineCount())) {
                return false;
            }
            return true;
        } catch (BadLocationException e) {
            T.raceError("IsCaretNotInLastLine.isValid(): ", e);
        }

        // A failed offset lookup is traced and counts as failure, which also stops any Validator
        // chain holding this rule.
        return false;
    }
}
