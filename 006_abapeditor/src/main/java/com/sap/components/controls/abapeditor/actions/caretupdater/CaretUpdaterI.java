package com.sap.components.controls.abapeditor.actions.caretupdater;

import com.sap.components.controls.abapeditor.actions.selectedlines.SelectedLinesI;

import javax.swing.JEditorPane;

/**
 * Implementations decide where the caret or selection goes once an action has replaced the text of
 * the selected lines. Their offsets assume the modified text begins at getOffsetBegin().
 */
public interface CaretUpdaterI
{
    /** Responsible for setting caret on the position. Called after the text has been
     * modified.
     *
     * @param selectedLines the lines selected before the modification
     * @param modifiedText the text of the selected lines after the modification
     * @param pane the editor pane whose caret is set
     * */
    void update(SelectedLinesI selectedLines, String modifiedText, JEditorPane pane);
}
