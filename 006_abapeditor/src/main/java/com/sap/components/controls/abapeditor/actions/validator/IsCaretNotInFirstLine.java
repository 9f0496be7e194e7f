package com.sap.components.controls.abapeditor.actions.validator;

import com.sap.components.controls.abapeditor.editor.EditorI;
import com.sap.components.controls.abapeditor.editor.EditorPane;
import com.sap.components.controls.abapeditor.editor.PositionHandlerI;
import com.sap.platin.trace.T;

import javax.swing.text.BadLocationException;

public class IsCaretNotInFirstLine implements ValidationRuleI {
    private PositionHandlerI mPositionHandler;
    private EditorPane mPane;

    public IsCaretNotInFirstLine(EditorI editor) {
        mPositionHandler = editor.getPositionHandler();
        mPane = editor.getPane();
    }

    public boolean isValid() {
        if (!hasOneLineOnly() && !isCaretBeforeSecondLine()) {
            return true;
        }
        return false;
    }

    private boolean hasOneLineOnly() {
        if (mPositionHandler.getLineCount() <= 1) {
            return true;
        }
        return false;
    }

    private boolean isCaretBeforeSecondLine() {
        try {
            if (mPane.getCaretPosition() >= mPositionHandler.getOffsetStartFromLine(2)) {
                return false;
            }
            return true;
        } catch (BadLocationException e) {
            T.raceError("IsCaretNotInFirstLine.isCaretBeforeSecondLine(): ", e);
        }

        // A failed offset lookup is traced and makes the rule fail.
        return false;
    }
}
