package com.sap.components.controls.abapeditor.actions.caretupdater;

import com.sap.components.controls.abapeditor.actions.selectedlines.SelectedLinesI;

import javax.swing.JEditorPane;

/** Implementation of {@link CaretUpdaterI} that places the caret after the modified text */
public class CaretAfterChangeUpdater implements CaretUpdaterI
{
    /** Ignores the real caret position and puts the caret, without selection, at the end of the
     *  modified text. */
    @Override
    public void update(SelectedLinesI selectedLines, String modifiedText, JEditorPane pane) {
        // The selection is reset to 0 first so the end can be set before the start without
        // clamping. The caret ends at offsetBegin plus the modified text length, for example 10 +
        // 5 = 15, with no selection.
        pane.setSelectionStart(0);
        pane.setSelectionEnd(0);
        pane.setSelectionEnd(selectedLines.getOffsetBegin() + modifiedText.length());
        pane.setSelectionStart(selectedLines.getOffsetBegin() + modifiedText.length());
    }
}
