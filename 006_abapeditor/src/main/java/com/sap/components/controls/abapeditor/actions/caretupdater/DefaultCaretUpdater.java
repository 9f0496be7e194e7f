package com.sap.components.controls.abapeditor.actions.caretupdater;

import com.sap.components.controls.abapeditor.actions.selectedlines.SelectedLinesI;

import javax.swing.JEditorPane;

/** Default implementation of {@link CaretUpdaterI} for the "standard" actions */
public class DefaultCaretUpdater implements CaretUpdaterI
{
    /**
     * A real selection is replaced by a selection of the whole modified text. A bare caret is
     * shifted by the change in length instead.
     */
    @Override
    public void update(SelectedLinesI selectedLines, String modifiedText, JEditorPane pane) {
        if (selectedLines.isSelection()) {
            setMultiplePositionCaret(selectedLines, modifiedText, pane);
        }
        else {
            setSinglePositionCaret(selectedLines, modifiedText, pane);
        }
    }

    /** Shifts the previous selection by the change of the text length; the caret is left unchanged
     *  if the shifted selection would start before the selected lines. */
    private void setSinglePositionCaret(SelectedLinesI selectedLines, String modifiedText, JEditorPane pane) {
        // For example, if a 20-character text becomes 24 characters, the caret moves right by 4.
        int lengthDifference = modifiedText.length() - selectedLines.getText().length();
        int selectionStart = selectedLines.getSelectionBegin() + lengthDifference;
        int selectionEnd = selectedLines.getSelectionEnd() + lengthDifference;
        // A shift that would land before the start of the lines, as after removing text ahead of
        // the caret, leaves the caret unchanged.
        if (selectionStart < selectedLines.getOffsetBegin() ||
            selectionEnd < selectedLines.getOffsetBegin()) {
            return;
        }
        // Resetting to 0 first lets the end be set before the start without the earlier selection
        // clamping either value.
        pane.setSelectionStart(0);
        pane.setSelectionEnd(0);
        pane.setSelectionEnd(selectionEnd);
        pane.setSelectionStart(selectionStart);
    }

    private void setMultiplePositionCaret(SelectedLinesI selectedLines, String modifiedText, JEditorPane pane) {
        pane.setSelectionStart(0);
        pane.setSelectionEnd(0);
        pane.setSelectionEnd(selectedLines.getOffsetBegin() + modifiedText.length());
        pane.setSelectionStart(selectedLines.getOffsetBegin());
    }
}
