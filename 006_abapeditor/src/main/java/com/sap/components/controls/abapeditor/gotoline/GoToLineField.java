package com.sap.components.controls.abapeditor.gotoline;

import com.sap.components.controls.abapeditor.sound.EditorBeepI;
import com.sap.platin.base.awt.swing.BasicJTextField;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Text field where only positive integers can be entered.
 */
public class GoToLineField extends BasicJTextField {
    public GoToLineField(int columns, EditorBeepI aBeep) {
        super(columns);
        setDocument(new PositiveIntegerDocument(aBeep));
    }

    /**
     * Document used to ensure only positive integers can be entered manually.
     */
    private static class PositiveIntegerDocument extends PlainDocument {
        private EditorBeepI mBeep;
        private static final String kNumericPattern = "\\d+";

        private PositiveIntegerDocument(EditorBeepI aBeep) {
            mBeep = aBeep;
        }
        @Override
        public void insertString(int aOffset, String aString, AttributeSet aAttrSet) throws BadLocationException {
            // A null insert is ignored silently, without a beep.
            if (aString == null)
                return;
            // Check the text as it would be after the insertion.
            String originalString = getText(0, getLength());
            // The whole would-be text is checked, so a paste is accepted or refused as a whole.
            String resultingString = originalString.substring(0, aOffset) + aString + originalString.substring(aOffset);
            // Only digits are allowed, so signs and spaces are refused; "0" is still accepted, and
            // removals are not checked.
            if (resultingString.isEmpty() || resultingString.matches(kNumericPattern)) {
                super.insertString(aOffset, aString, aAttrSet);
            } else {
                mBeep.beep();
            }
        }
    }
}
