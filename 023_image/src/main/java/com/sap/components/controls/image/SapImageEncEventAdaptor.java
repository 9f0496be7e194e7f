/*
 * Adapts SapImage's listener callbacks to the generic encapsulated event mechanism of
 * GuiEncEventAdaptorBase. Once the adaptor is attached to its source, each SapImageListener call
 * asks the image for its GUI script service. When a service exists, the handler builds a script
 * entry named for the action, adding coordinates or a function code as parameters. Every handler
 * then passes the event, its own method name and that entry to fire. getListenerMethodID and
 * getEventArgs let the base class turn a listener method and its event into a numeric ID and an
 * argument array.
 */
package com.sap.components.controls.image;

import com.sap.componentServices.contextMenu.event.FunctionCodeEvent;
import com.sap.guiservices.events.GuiEncEventAdaptorBase;
import com.sap.guiservices.events.GuiEncEventSourceI;
import com.sap.guiservices.scripting.base.GuiScriptEntryI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceI;

import java.awt.event.MouseEvent;
import java.lang.reflect.Method;
import java.util.EventObject;

/**
 * EventAdaptorClass between Event-Receiver and SapImage SapImageListeners
 * <p>
 *
 * @see     SapImage
 * @see     SapImageListener
 */
public class SapImageEncEventAdaptor extends GuiEncEventAdaptorBase implements GuiEncEventSourceI, SapImageListener
{
    /**
     * Declares Exception, so any code that creates an adaptor must handle it even though the body
     * is empty.
     */
    public SapImageEncEventAdaptor() throws Exception
    {
    }
    
    /**
     * Assumes the inherited source field already holds a SapImage; any other object makes the cast
     * throw ClassCastException. Pair this with removeAdaptorFromSource to stop receiving events.
     */
    public void addAdaptorToSource()
    {
        ((SapImage) this.source).addSapImageListener(this);
    }
        
    public void removeAdaptorFromSource()
    {
        ((SapImage) this.source).removeSapImageListener(this);
    }
    
    /**
     * Maps a listener method name to a fixed ID. The two plain mouse events get -600 and -601, the
     * image-specific events get 1 through 6, a null method gives -1, and any other name goes to
     * the base class. For example, a Method named handleImageClick yields 2.
     */
    public int getListenerMethodID(Method lm)
    {
        if(lm == null) 
            return -1;
            
        String s = lm.getName();
        
        if(s.equals("handleMouseClick"))
            return -600;
        else if(s.equals("handleDblClick"))
            return -601;
        else if(s.equals("handleContextMenu"))
            return 1;
        else if(s.equals("handleImageClick"))
            return 2;
        else if(s.equals("handleImageDblClick"))
            return 3;
        else if(s.equals("controlClick"))
            return 4;
        else if(s.equals("controlDblClick"))
            return 5;
        else if(s.equals("handleContextMenuSelected"))
            return 6;
        else
            return super.getListenerMethodID(lm);
    }

    public void handleMouseClick(MouseEvent e)
    {
        // The entry stays null when the image has no script service, and it is passed to fire as
        // null.
        GuiScriptEntryI entry = null;
        GuiScriptServiceI scriptService = ((SapImage) this.source).getGuiScriptService();
        if (scriptService != null)
        {
            // A plain click is recorded as click with no coordinates, unlike the context-menu and
            // area events below.
            entry = scriptService.createScriptEntry(1, "click");
        }
        // This name is the one getListenerMethodID maps to -600.
        fire(e, "handleMouseClick", entry);
    }
        
    public void handleDblClick(MouseEvent e)
    {
        GuiScriptEntryI entry = null;
        GuiScriptServiceI scriptService = ((SapImage) this.source).getGuiScriptService();
        if (scriptService != null)
        {
            entry = scriptService.createScriptEntry(1, "doubleClick");
        }
        fire(e, "handleDblClick", entry);
    }

/**
     * controlClick
     * This method handles the event "controlClick" appropriately
     */
public void controlClick(ImageEvent pos)
    {
        GuiScriptEntryI entry = null;
        GuiScriptServiceI scriptService = ((SapImage) this.source).getGuiScriptService();
        if (scriptService != null)
        {
            entry = scriptService.createScriptEntry(1, "clickControlArea");
            // Records the position carried by the ImageEvent as the entry's parameters, x first,
            // then y.
            entry.addParameter(pos.getPosx());
            entry.addParameter(pos.getPosy());
        }
        fire(pos, "controlClick", entry);
    }
    
/**
     * controlDblClick
     * This method handles the event "controlDblClick" appropriately
     */
public void controlDblClick(ImageEvent pos)
    {
        GuiScriptEntryI entry = null;
        GuiScriptServiceI scriptService = ((SapImage) this.source).getGuiScriptService();
        if (scriptService != null)
        {
            entry = scriptService.createScriptEntry(1, "doubleClickControlArea");
            entry.addParameter(pos.getPosx());
            entry.addParameter(pos.getPosy());
        }
        fire(pos, "controlDblClick", entry);
    }
        
    public void handleContextMenu(MouseEvent e)
    {
        GuiScriptEntryI entry = null;
        GuiScriptServiceI scriptService = ((SapImage) this.source).getGuiScriptService();
        if (scriptService != null)
        {
            entry = scriptService.createScriptEntry(1, "contextMenu");
            // The context-menu position comes from the MouseEvent's own x and y, not from an
            // ImageEvent.
            entry.addParameter(e.getX());
            entry.addParameter(e.getY());
        }
        fire(e, "handleContextMenu", entry);
    }
    
    public void handleContextMenuSelected(FunctionCodeEvent fc)
    {
        GuiScriptEntryI entry = null;
        GuiScriptServiceI scriptService = ((SapImage) this.source).getGuiScriptService();
        if (scriptService != null)
        {
            entry = scriptService.createScriptEntry(1, "selectContextMenuItem");
            // Only the chosen function code is recorded, not where the menu was opened.
            entry.addParameter(fc.getFunctionCode());
        }
        fire(fc, "handleContextMenuSelected", entry);
    }

/**
     * handleImageClick
     * This method handles the event "handleImageClick" appropriately
     */
public void handleImageClick(ImageEvent pos)
    {
        GuiScriptEntryI entry = null;
        GuiScriptServiceI scriptService = ((SapImage) this.source).getGuiScriptService();
        if (scriptService != null)
        {
            // A picture-area click is recorded as clickPictureArea, separate from the
            // clickControlArea entry that controlClick writes.
            entry = scriptService.createScriptEntry(1, "clickPictureArea");
            entry.addParameter(pos.getPosx());
            entry.addParameter(pos.getPosy());
        }
        fire(pos, "handleImageClick", entry);
    }
    
/**
     * handleImageDblClick
     * This method handles the event "handleImageDblClick" appropriately
     */
public void handleImageDblClick(ImageEvent pos)
    {
        GuiScriptEntryI entry = null;
        GuiScriptServiceI scriptService = ((SapImage) this.source).getGuiScriptService();
        if (scriptService != null)
        {
            entry = scriptService.createScriptEntry(1, "doubleClickPictureArea");
            entry.addParameter(pos.getPosx());
            entry.addParameter(pos.getPosy());
        }
        fire(pos, "handleImageDblClick", entry);
    }
    
    protected Object[] getEventArgs(Method listenerMethod, EventObject evt)
	{
		// ImageEvent and FunctionCodeEvent supply their own argument arrays. Any other event, such
		// as the MouseEvents from handleMouseClick and handleContextMenu, falls back to the base
		// class's arguments.
		if (evt instanceof ImageEvent)
			return ((ImageEvent) evt).getArgs();
		else if (evt instanceof FunctionCodeEvent)
			return ((FunctionCodeEvent) evt).getArgs();

		return super.getEventArgs(listenerMethod, evt);
	}
}
