package com.sap.components.controls.abapeditor.actions.executor;

import com.sap.components.controls.abapeditor.actions.caretupdater.CaretUpdaterI;
import com.sap.components.controls.abapeditor.actions.changesetter.ChangeSetterI;
import com.sap.components.controls.abapeditor.actions.selectedlines.SelectedLinesE;
import com.sap.components.controls.abapeditor.actions.selectedlines.SelectedLinesFactoryI;
import com.sap.components.controls.abapeditor.actions.selectedlines.SelectedLinesI;
import com.sap.components.controls.abapeditor.editor.EditorPane;

/**
 * Adds two spaces at the start of each selected line, or two spaces at the caret when nothing is
 * selected.
 */
public class ActionExecutorLinesIndentIncrease implements ActionExecutorI {

    private SelectedLinesFactoryI mSelectedLinesFactory;
    private ChangeSetterI mChangeSetter;
    private CaretUpdaterI mCaretUpdater;

    public ActionExecutorLinesIndentIncrease(SelectedLinesFactoryI selectedLinesFactory, ChangeSetterI changeSetter, CaretUpdaterI caretUpdater) {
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
        // The final "\n" is left out of the lines and added back by shouldAppendNewLine; an empty
        // text would make charAt(-1) fail there.
        String[] textSplit = selectedLines.getText().split("\n", -1);
        int lineCount = selectedLines.getText().endsWith("\n") ? textSplit.length - 1 : textSplit.length;

        StringBuilder modifiedText = new StringBuilder();
        for (int i = 0; i < lineCount; i++) {
            // Every line gets two spaces, including blank lines between other lines.
            modifiedText.append("  ");
            modifiedText.append(textSplit[i]);

            if (shouldAppendNewLine(i, lineCount, selectedLines))
                modifiedText.append("\n");
        }

        return modifiedText.toString();
    }

    private String makeChangeConsideringCaret(SelectedLinesI selectedLines) {
        // Offset inside the line text; e.g. caret at 105 on a line starting at 100 inserts the
        // spaces after the fifth character.
        int offset = selectedLines.getSelectionBegin() - selectedLines.getOffsetBegin();
        StringBuilder modifiedText = new StringBuilder();
        modifiedText.append(selectedLines.getText().substring(0, offset));
        modifiedText.append("  ");
        modifiedText.append(selectedLines.getText().substring(offset));

        return modifiedText.toString();
    }

    /**
     * Same rule as for the decrease: the last line gets "\n" only if the original text ended with
     * one.
     */
    private boolean shouldAppendNewLine(int i, int length, SelectedLinesI selectedLines) {
        // if we are in the last line of the selection, and
        // it does not end with \n (for example because there would be no \n for the
        // last line of the file), we return false, so we do
        // not append a \n that will not be erased afterwards anyway
        if ((i >= length - 1) && selectedLines.getText().charAt(selectedLines.getText().length() - 1) != '\n') {
            return false;
        }

        // in any other case return true
        return true;
    }
}
