package com.sap.components.controls.abapeditor.menu;

import com.sap.componentServices.contextMenu.SapContextMenuListener;
import com.sap.components.controls.abapeditor.pane.DestructableI;
import com.sap.components.controls.contextMenu.SapContextMenu;
import com.sap.guiservices.dataprovider.DPDataI;

import java.awt.Component;

/**
 * Creates the context menus of the editor.
 * Holds the state of the last contextmenu setup initiated.
 */
public interface ContextMenuFactoryI extends SapContextMenuListener, DestructableI {

    /**
     * Position is stored and applied to the next menu built by make.
     */
    public void setLocation(int x,int y);
    
    /**
     * Creates the ContextMenu.
     * @see com.sap.componentServices.contextMenu.SapContextMenuListener
     */
    public SapContextMenu make(DPDataI contextMenuData, Component invoker );

    /** Remember value of context menu display decision if GUI menu is used. */
    public void setContextMenuViaSapGui( boolean isContextMenuViaSapgui );

    /**
        * Sets the visibility of AbapEditorLocalContextMenu.
    */
    public void setLocalContextMenuVisible( boolean isVisible );

}
