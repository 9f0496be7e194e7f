package com.sap.components.controls.abapeditor.actions.executor;

import com.sap.components.controls.abapeditor.actions.caretupdater.CaretUpdaterI;
import com.sap.components.controls.abapeditor.actions.changesetter.ChangeSetterI;
import com.sap.components.controls.abapeditor.actions.selectedlines.SelectedLinesE;
import com.sap.components.controls.abapeditor.actions.selectedlines.SelectedLinesFactoryI;
import com.sap.components.controls.abapeditor.actions.selectedlines.SelectedLinesI;
import com.sap.components.controls.abapeditor.editor.EditorPane;

/**
 * Removes up to two leading spaces from each selected line, or up to two spaces just before the
 * caret when nothing is selected.
 */
public class ActionExecutorLinesIndentDecrease implements ActionExecutorI {

    private SelectedLinesFactoryI mSelectedLinesFactory;
    private ChangeSetterI mChangeSetter;
    private CaretUpdaterI mCaretUpdater;

    public ActionExecutorLinesIndentDecrease(SelectedLinesFactoryI selectedLinesFactory, ChangeSetterI changeSetter, CaretUpdaterI caretUpdater) {
        mSelectedLinesFactory = selectedLinesFactory;
        mChangeSetter = changeSetter;
        mCaretUpdater = caretUpdater;
    }


    @Override
    public void execute(EditorPane pane) {
        // given the current state of the editor
        SelectedLinesI selectedLines = mSelectedLinesFactory.make(pane, SelectedLinesE.LineAtCaret);

        // make the change to the text
        String modifiedText = makeChange(selectedLines);

        // replace the text on the editor
        mChangeSetter.set(selectedLines, modifiedText, pane);

        // update the caret/selection
        mCaretUpdater.update(selectedLines, modifiedText, pane);
    }

    private String makeChange(SelectedLinesI selectedLines) {
        if (selectedLines.isSelection()) {
            return makeChangeConsideringSelection(selectedLines);
        }
        return makeChangeConsideringCaret(selectedLines);
    }


    private String makeChangeConsideringSelection(SelectedLinesI selectedLines) {
        // split with a negative limit keeps trailing empty strings, so a text ending in "\n"
        // yields an empty last element and every "\n" is restored between elements. An empty
        // text gives one empty element.
        String[] textSplit = selectedLines.getText().split("\n", -1);

        StringBuilder modifiedText = new StringBuilder();
        for (int i = 0; i < textSplit.length; i++) {
            // At most two spaces are removed per line; "   x" becomes " x", " x" becomes "x", and
            // a line with no leading space is kept as is.
            if (textSplit[i].startsWith("  ")) {
                modifiedText.append(textSplit[i].substring(2));
            } else if (textSplit[i].startsWith(" ")) {
                modifiedText.append(textSplit[i].substring(1));
            } else {
                modifiedText.append(textSplit[i]);
            }

            if (shouldAppendNewLine(i, textSplit.length, selectedLines))
                modifiedText.append("\n");
        }
        return modifiedText.toString();
    }

    private String makeChangeConsideringCaret(SelectedLinesI selectedLines) {
        // Caret position relative to the start of the line text; the text is only cut when the
        // character just before the caret is a space.
        int offset = selectedLines.getSelectionBegin() - selectedLines.getOffsetBegin();
        int firstBeforeOffset = offset - 1;
        int secondBeforeOffset = offset - 2;
        StringBuilder modifiedText = new StringBuilder();
        if (firstBeforeOffset >= 0 && selectedLines.getText().charAt(firstBeforeOffset) == ' ') {
            // if secondOffset has a white space we will delete both white spaces
            // if secondOffset has not a white space we only delete the one that is before the caret
            if (secondBeforeOffset >= 0 && selectedLines.getText().charAt(secondBeforeOffset) == ' ') {
                // With "ab  |cd" (offset 4) this keeps "ab" plus "cd", removing both spaces before
                // the caret.
                modifiedText.append(selectedLines.getText().substring(0, secondBeforeOffset));
                modifiedText.append(selectedLines.getText().substring(offset, selectedLines.getText().length()));
            } else {
                // Here only one space precedes the caret, so only that one is removed, e.g. "ab c|
                // " with offset 4 keeps "ab " minus nothing but the single space.
                modifiedText.append(selectedLines.getText().substring(0, firstBeforeOffset));
                modifiedText.append(selectedLines.getText().substring(offset, selectedLines.getText().length()));
            }
        } else {
            modifiedText.append(selectedLines.getText());
        }
        return modifiedText.toString();
    }

    /**
     * True for every line but the last, so the line count and trailing newlines match the input.
     */
    private boolean shouldAppendNewLine(int i, int length, SelectedLinesI selectedLines) {
        // if we are in the last element of the split, we return false; a trailing \n
        // of the selection is already kept as an empty last element
        if (i >= length - 1) {
            return false;
        }

        // in any other case return true
        return true;
    }
}
