/*
 * Gives the line-widened offsets, raw selection bounds and text of a selection or caret, plus a
 * selection flag.
 */
package com.sap.components.controls.abapeditor.actions.selectedlines;

public interface SelectedLinesI {
    int getOffsetBegin();

    int getOffsetEnd();

    int getSelectionBegin();

    int getSelectionEnd();

    String getText();

    boolean isSelection();
}
