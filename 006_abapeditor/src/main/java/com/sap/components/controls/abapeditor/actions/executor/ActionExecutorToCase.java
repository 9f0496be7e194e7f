/*
 * Converts the selected text to lower or upper case, as chosen by the type given at construction,
 * and writes it back through the change setter and then the caret updater. It works on the
 * selection only, not on whole lines. With no selection, or with a null type, nothing changes.
 */
package com.sap.components.controls.abapeditor.actions.executor;

import com.sap.components.controls.abapeditor.actions.caretupdater.CaretUpdaterI;
import com.sap.components.controls.abapeditor.actions.changesetter.ChangeSetterI;
import com.sap.components.controls.abapeditor.actions.selectedlines.SelectedLines;
import com.sap.components.controls.abapeditor.actions.selectedlines.SelectedLinesI;
import com.sap.components.controls.abapeditor.editor.EditorPane;

public class ActionExecutorToCase implements ActionExecutorI {

    private ActionExecutorToCaseE mType;
    private ChangeSetterI mChangeSetter;
    private CaretUpdaterI mCaretUpdater;

    public ActionExecutorToCase(ActionExecutorToCaseE type, ChangeSetterI changeSetter, CaretUpdaterI caretUpdater) {
        mType = type;
        mChangeSetter = changeSetter;
        mCaretUpdater = caretUpdater;
    }


    @Override
    public void execute(EditorPane pane) {

        String text = pane.getSelectedText();
        // getSelectedText returns null when nothing is selected.
        if (text == null || text.isEmpty())
            return;

        // given the current state of the editor
        SelectedLinesI selectedLines = new SelectedLines(pane.getSelectionStart(), pane.getSelectionEnd(), pane.getSelectionStart(), pane.getSelectionEnd(), text);

        // make the change to the text
        String modifiedText = getModifiedText(text);
        // Null only when mType is null, since the enum has just Lower and Upper.
        if (modifiedText == null)
            return;

        // replace the text on the editor
        mChangeSetter.set(selectedLines, modifiedText, pane);

        // update the caret/selection
        mCaretUpdater.update(selectedLines, modifiedText, pane);
    }


    private String getModifiedText(String text) {
        if (mType != null && mType.equals(ActionExecutorToCaseE.Lower)) {
            // toLowerCase and toUpperCase use the default locale, and the result can differ in
            // length from the selection; for example "ß" upper-cases to "SS".
            return text.toLowerCase();
        }

        if (mType != null && mType.equals(ActionExecutorToCaseE.Upper)) {
            return text.toUpperCase();
        }

        return null;
    }
}
