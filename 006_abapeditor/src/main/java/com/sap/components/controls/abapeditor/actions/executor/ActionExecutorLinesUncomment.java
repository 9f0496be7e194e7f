package com.sap.components.controls.abapeditor.actions.executor;

import com.sap.components.controls.abapeditor.actions.caretupdater.CaretUpdaterI;
import com.sap.components.controls.abapeditor.actions.changesetter.ChangeSetterI;
import com.sap.components.controls.abapeditor.actions.selectedlines.SelectedLinesE;
import com.sap.components.controls.abapeditor.actions.selectedlines.SelectedLinesFactoryI;
import com.sap.components.controls.abapeditor.actions.selectedlines.SelectedLinesI;
import com.sap.components.controls.abapeditor.editor.EditorPane;

/**
 * Removes one leading '*' from each line at or around the caret.
 */
public class ActionExecutorLinesUncomment implements ActionExecutorI {

    private SelectedLinesFactoryI mSelectedLinesFactory;
    private ChangeSetterI mChangeSetter;
    private CaretUpdaterI mCaretUpdater;

    public ActionExecutorLinesUncomment(SelectedLinesFactoryI selectedLinesFactory, ChangeSetterI changeSetter, CaretUpdaterI caretUpdater) {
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
        // Guards the charAt(length - 1) in shouldAppendNewLine, which would fail on an empty text.
        if (selectedLines.getText().isEmpty())
            return "";

        // Only the first '*' of each line is removed, so "**x" becomes "*x"; lines without a
        // leading '*' stay unchanged.
        // The final "\n" is left out of the lines and added back by shouldAppendNewLine; empty
        // lines before it are kept.
        String[] textSplit = selectedLines.getText().split("\n", -1);
        int lineCount = selectedLines.getText().endsWith("\n") ? textSplit.length - 1 : textSplit.length;
        StringBuilder modifiedText = new StringBuilder();
        for (int i = 0; i < lineCount; i++) {
            // remove only the '*' character at the first position
            if (textSplit[i].startsWith("*"))
                modifiedText.append(textSplit[i].substring(1));
            else
                modifiedText.append(textSplit[i]);

            // append new line character,
            // before appending check if we should omit it
            if (shouldAppendNewLine(i, lineCount, selectedLines))
                modifiedText.append("\n");
        }
        return modifiedText.toString();
    }

    /**
     * The last line keeps a trailing "\n" only if the original text had one, so the replaced range
     * keeps its line structure.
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
