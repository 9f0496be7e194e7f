package com.sap.platin.base.awt;

/**
 * Model of a selection button (a row or column header button of a table or
 * tree): tells the look and feel which parts of the selection border to paint
 * and how the header is selected.
 */
public interface SAPSelectionButtonModelI {

    boolean isRightSelectionBorderPainted();

    boolean isLeftSelectionBorderPainted();

    boolean isBottomSelectionBorderPainted();

    /**
     * Implementations and callers must use this name exactly as spelled here, or the method is not
     * overridden.
     */
    boolean isAboveBottomelectionBorderPainted();

    int getColumnsSelectionMode();

    int getRowSelectionMode();

    boolean isFirstRowSelected();

    boolean isFirstColumnSelected();
}
