/*
 * Read-only view of a range given by start and end line and column.
 */
package com.sap.components.controls.abapeditor.editor;

public interface RangeSelectionI {
    public int getFromColumn();
    public int getFromLine();
    public int getToColumn();
    public int getToLine();
}
