package com.sap.platin.r3.cfw;

import java.awt.Component;

/**
 * A class implementing the editable interface must implement the functionality to return the correct class
 * of the cell renderer and editor corresponding to the implementing class.
 * This is necessary to decouple the implementing class from the respective JTable class on R/3 side.
 * The controls communication part does not know which kind of controls is used in a table.
 * When needing a cellRenderer or editor class for the current object, this interface should be used.
 */
public interface GuiEditableComponentI extends GuiDynamicRendererI {

    /**
     * Editor contexts 2 and 4 differ from the renderer contexts 0, 1 and 3 in GuiVComponentI, so
     * one int context can name either kind.
     */
    public static final int TABLE_EDITOR = 2;
    public static final int LIST_EDITOR  = 4;

    /**
     * Both callbacks receive the editor component that was stopped or started.
     */
    public void editorStopped(Component editor);
    public void editorStarted(Component editor);

    public void setPrimaryValue(String value);
    public String getPrimaryValue();

    /**
     * The kind of cell the component appears as inside a table or list.
     */
    public enum CellType {
        Normal,
        Button,
        Checkbox,
        RadioButton,
        ValueList
    };

    public CellType getCellType();
}
