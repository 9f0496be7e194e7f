package com.sap.components.controls.abapeditor.actions.selectedlines;

/**
 * Enum for type of required SelectedLines object
 */
public enum SelectedLinesE {
    /**
     * LineBeforeCaret widens the span to start one line above the caret line.
     */
    LineBeforeCaret,
    LineAtCaret,
    LineAtCaretWithBreakLine,
    LineAfterCaret
}
