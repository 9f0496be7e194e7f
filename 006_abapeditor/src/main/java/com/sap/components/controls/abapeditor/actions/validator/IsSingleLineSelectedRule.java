/*
 * Validation rule that passes when nothing is selected, or when the selection's first and last
 * characters fall on the same line.
 */
package com.sap.components.controls.abapeditor.actions.validator;

import com.sap.components.controls.abapeditor.editor.EditorI;
import com.sap.components.controls.abapeditor.editor.EditorPane;
import com.sap.components.controls.abapeditor.editor.PositionHandlerI;
import com.sap.platin.trace.T;

import javax.swing.text.BadLocationException;

public class IsSingleLineSelectedRule implements ValidationRuleI {
    private EditorPane mPane;
    private PositionHandlerI mPositionHandler;

    public IsSingleLineSelectedRule(EditorI editor) {
        this.mPane = editor.getPane();
        this.mPositionHandler = editor.getPositionHandler();
    }

    public boolean isValid() {
        try {
            int offsetStart = mPane.getSelectionStart();
            int offsetEnd = mPane.getSelectionEnd();
            if (offsetStart == offsetEnd) {
                return true;
            }

            int firstLine = mPositionHandler.getLine(offsetStart);
            // The end is exclusive, so end - 1 is the last selected character. For a selection of
            // offsets 5 to 10, where 10 starts the next line, offsets 5 and 9 are checked and the
            // rule still passes.
            int lastLine = mPositionHandler.getLine(offsetEnd - 1);
            if(firstLine == lastLine) {
                return true;
            }
            return false;
        } catch (BadLocationException e) {
            T.raceError("IsSingleLineSelectedRule.isValid(): ", e);
        }
        // Unlike the two caret rules, a failed lookup here is traced and the rule passes.
        return true;
    }
}
