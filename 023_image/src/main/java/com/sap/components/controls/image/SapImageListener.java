package com.sap.components.controls.image;

import com.sap.componentServices.contextMenu.event.FunctionCodeEvent;

import java.awt.event.MouseEvent;
import java.util.EventListener;

/**
 * SapImageListener
 *
 * @see         ImageEvent
 */


public interface SapImageListener extends EventListener
{
/**
    * handleMouseClick
    * This method handles the event "handleMouseClick" appropriately
    */
    public void handleMouseClick(MouseEvent e);
    
    /**
    * handleDblClick
    * This method handles the event "handleDblClick" appropriately
    */
    public void handleDblClick(MouseEvent e);
    
    /**
    * controlClick
    * This method handles the event controlClick appropriately
    */
    public void controlClick(ImageEvent pos);
    
    /**
    * controlDblClick
    * This method handles the event controlDblClick appropriately
    */
    public void controlDblClick(ImageEvent pos);
    
    /**
    * handleContextMenu
    * This method handles the event 'handleContextMenu' appropriately
    */
    public void handleContextMenu(MouseEvent e);
    
    /**
    * handleContextMenuSelected
    * This method handles the event 'handleContextMenuSelected' appropriately
    */
    public void handleContextMenuSelected(FunctionCodeEvent fc);
    
    /**
    * handleImageClick
    * This method handles the event "handleImageClick" appropriately
    */
    public void handleImageClick(ImageEvent pos);
    
    /**
    * handleImageDblClick
    * This method handles the event "handleImageDblClick" appropriately
    */
    public void handleImageDblClick(ImageEvent pos);
    
} // End SapImageListener interface
