package com.sap.platin.r3.cfw;

/**
 * A class implementing the renderer interface must implement the functionality to return the correct class
 * of the cell renderer and editor corresponding to the implementing class.
 * This is necessary to decouple the implementing class from the respective JTable class on R/3 side.
 * The controls communication part does not know which kind of controls is used in a table.
 * When needing a cellRenderer or editor class for the current object, this interface should be used.
 */
public interface GuiDynamicRendererI extends GuiVComponentI {

    /**
     * Classes are returned, not instances, so callers create the renderer and editor themselves.
     */
    public Class<?> getRendererClass();
    /**
     * The context is one of the renderer constants in GuiVComponentI, e.g. TABLE_RENDERER or
     * LIST_RENDERER.
     */
    public Class<?> getRendererClass(int context);

    public Class<?> getEditorClass();
    /**
     * The context is one of the editor constants in GuiEditableComponentI, e.g. TABLE_EDITOR or
     * LIST_EDITOR.
     */
    public Class<?> getEditorClass(int context);

}
