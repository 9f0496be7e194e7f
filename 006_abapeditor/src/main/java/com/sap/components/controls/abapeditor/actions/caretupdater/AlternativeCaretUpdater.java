package com.sap.components.controls.abapeditor.actions.caretupdater;

import com.sap.components.controls.abapeditor.actions.selectedlines.SelectedLinesI;

import javax.swing.JEditorPane;

/** Implementation of {@link CaretUpdaterI} that selects the whole modified text */
public class AlternativeCaretUpdater implements CaretUpdaterI
{
    /** Ignores the real caret position and selects the modified text from the beginning of the
     *  selected lines to its end. */
    @Override
    public void update(SelectedLinesI selectedLines, String modifiedText, JEditorPane pane) {
        // Collapsing the selection to 0 first keeps the setSelectionEnd and setSelectionStart
        // calls below from being clamped against a stale selection. For example, with lines
        // starting at 10 and modified text of length 5, the result selects 10 to 15.
        pane.setSelectionStart(0);
        pane.setSelectionEnd(0);
        pane.setSelectionEnd(selectedLines.getOffsetBegin() + modifiedText.length());
        pane.setSelectionStart(selectedLines.getOffsetBegin());
    }
}
