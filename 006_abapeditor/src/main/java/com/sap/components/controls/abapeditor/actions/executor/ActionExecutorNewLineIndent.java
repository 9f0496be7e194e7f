/*
 * Splits the caret's line at the caret, as Enter does, and carries the line's leading spaces onto
 * the new line when the autoIndent preference is on. execute first deletes any selected text, then
 * asks the factory for the line at the caret. It builds the replacement from the text before the
 * caret, a newline, the indentation and the text after the caret, then passes it to the change
 * setter and after that to the caret updater. Both text helpers read the live pane, so they must
 * run after the selection is removed.
 */
package com.sap.components.controls.abapeditor.actions.executor;

import com.sap.components.controls.abapeditor.actions.caretupdater.CaretUpdaterI;
import com.sap.components.controls.abapeditor.actions.changesetter.ChangeSetterI;
import com.sap.components.controls.abapeditor.actions.selectedlines.SelectedLinesE;
import com.sap.components.controls.abapeditor.actions.selectedlines.SelectedLinesFactoryI;
import com.sap.components.controls.abapeditor.actions.selectedlines.SelectedLinesI;
import com.sap.components.controls.abapeditor.editor.EditorPane;
import com.sap.components.controls.abapeditor.preference.PreferenceGetterI;
import com.sap.components.controls.abapeditor.preference.PreferenceKeyE;
import com.sap.platin.trace.T;

import javax.swing.text.BadLocationException;

public class ActionExecutorNewLineIndent implements ActionExecutorI {
	
	private SelectedLinesFactoryI mSelectedLinesFactory;
	private ChangeSetterI mChangeSetter;
	private CaretUpdaterI mCaretUpdater;
	/**
	 * May be null; isEnabled then treats auto-indent as off.
	 */
	private PreferenceGetterI mPreferenceGetter;


	public ActionExecutorNewLineIndent(PreferenceGetterI preferenceGetter, SelectedLinesFactoryI selectedLinesFactory, ChangeSetterI changeSetter, CaretUpdaterI caretUpdater) {
	    mPreferenceGetter = preferenceGetter;
	    mSelectedLinesFactory = selectedLinesFactory;
	    mChangeSetter = changeSetter;
	    mCaretUpdater = caretUpdater;
	}


	@Override
	public void execute(EditorPane pane) {
	    // Runs before the lines are collected, so the line offsets and caret position already
	    // reflect the deleted selection.
	    adjustInCaseOfSelection(pane);
	    // given the current state of the editor
	    SelectedLinesI selectedLines = mSelectedLinesFactory.make(pane, SelectedLinesE.LineAtCaret);

	    // get new text, indented
	    String modifiedText = getModifiedText(selectedLines, pane);

	    // replace the text on the editor
	    mChangeSetter.set(selectedLines, modifiedText, pane);

	    // update the caret/selection
	    mCaretUpdater.update(selectedLines, modifiedText, pane);
    }


    private void adjustInCaseOfSelection(EditorPane pane) {
        // We'll remove selection
        if (pane.getSelectionStart() != pane.getSelectionEnd()) {
            try {
                pane.getDocument().remove(pane.getSelectionStart(), pane.getSelectionEnd() - pane.getSelectionStart());
                // Collapses the selection at its old start, which is where the line will be split.
                pane.setSelectionEnd(pane.getSelectionStart());
            } catch (BadLocationException e) {
                T.raceError("ActionExecutorNewLineIndent.adjustInCaseOfSelection()", e);        
	            // If we can not change the document, then there is nothing we can do
            }
        }
    }
    
    private String getIndentation(SelectedLinesI selectedLines, EditorPane pane) {
	    if (!isEnabled()) {
	        return "";
	    }
	    
	    String text;
	    try {
	        text = pane.getText(selectedLines.getOffsetBegin(), pane.getCaretPosition() - selectedLines.getOffsetBegin());
	    } catch (BadLocationException e) {
            T.raceError("ActionExecutorNewLineIndent.getIndentation()", e);        
	        // Falls back to the whole line; only its leading spaces matter to the pattern below.
	        text = selectedLines.getText();
	    }
	    // Keeps only the leading spaces when a non-space follows, so "  DATA x" gives "  ". Text
	    // made only of spaces does not match and is returned whole, so four spaces give four
	    // spaces and an empty prefix gives "".
	    return text.replaceFirst("^( *)[^ ].*", "$1");
    }
    
    private String getModifiedText(SelectedLinesI selectedLines, EditorPane pane) {
        String indentation = getIndentation(selectedLines, pane);
        
        StringBuilder modifiedText = new StringBuilder();

        String textUntilCaret;
        try {
            textUntilCaret = pane.getText(selectedLines.getOffsetBegin(), pane.getCaretPosition() - selectedLines.getOffsetBegin());
        } catch (BadLocationException e) {
            textUntilCaret = selectedLines.getText();
        }
        

        String textFromTheCaret;
        try {
            textFromTheCaret = pane.getText(pane.getCaretPosition(), selectedLines.getOffsetEnd() - pane.getCaretPosition());
        } catch (BadLocationException e) {
            textFromTheCaret = "";
        }
        
        modifiedText.append(textUntilCaret);
        modifiedText.append("\n");
        modifiedText.append(indentation);
        // Example: with the caret after WRITE, the line "  WRITE x." becomes "  WRITE", a newline,
        // then "   x.", which is the two indent spaces plus the space that was already before x.
        modifiedText.append(textFromTheCaret);

        return modifiedText.toString();
    }

    private boolean isEnabled(){
        return mPreferenceGetter != null && mPreferenceGetter.getBoolean(PreferenceKeyE.autoIndent);
    }
}
