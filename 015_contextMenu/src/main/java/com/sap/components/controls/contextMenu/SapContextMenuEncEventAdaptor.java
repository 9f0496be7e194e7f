package com.sap.components.controls.contextMenu;

import com.sap.componentServices.contextMenu.SapContextMenuListener;
import com.sap.componentServices.contextMenu.event.FunctionCodeEvent;
import com.sap.guiservices.events.GuiEncEventAdaptorBase;
import com.sap.guiservices.events.GuiEncEventSourceI;

import java.lang.reflect.Method;
import java.util.EventObject;

import javax.swing.event.PopupMenuEvent;

/**
 * This adaptor class connects the synchronous listener interface methods of
 * the context menu to the asynchronous event mechanism of the GuiEncService.
 */

public class SapContextMenuEncEventAdaptor
    extends GuiEncEventAdaptorBase
    implements GuiEncEventSourceI, SapContextMenuListener
{

    /** Version string */
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/components/controls/contextMenu/SapContextMenuEncEventAdaptor.java#1 $";

    /**
     * Methods index for the class
     */
    static int MID_CONTEXTMENUSELECTED = 6;

    public SapContextMenuEncEventAdaptor()
        throws Exception
    {
        super();

    }

    /**
     * Registers this adaptor as listener at the source
     */
    public void addAdaptorToSource()
    {

        ( (SapContextMenu)source ).addSapContextMenuListener( this);
    }

    public void removeAdaptorFromSource()
    {
        ( (SapContextMenu)source ).removeSapContextMenuListener( this);
    }

    /**
     * Check which listener has been triggered.
     */
    @Override
    public int getListenerMethodID( Method lm)
    {
        if ( lm == null)
        {
            // -1 signals that a null method cannot be mapped to an id.
            return -1;
        }
        String methodName = lm.getName();

        // Matching is by method name only, so overloads of handleContextMenuSelected all map to
        // the same id.
        if ( methodName.equals( "handleContextMenuSelected"))
        {
            return MID_CONTEXTMENUSELECTED;
        }
        return super.getListenerMethodID( lm);
    }

    /**
     * Implementation of the real SapContextMenuListener.
     *
     * This method receives the menu information
     */
    @Override
    public void handleContextMenuSelected( FunctionCodeEvent evt)
    {
        // The event is forwarded to the base class's fire method instead of being handled here.
        fire( (EventObject)evt, "handleContextMenuSelected");
    }

    /**
     * Just other stuff.
     */
    @Override
    public void popupMenuWillBecomeVisible( PopupMenuEvent e)
    {
        // unimportant
    }

    /**
     * Just other stuff.
     */
    @Override
    public void popupMenuWillBecomeInvisible( PopupMenuEvent e)
    {
        // unimportant
    }

    /**
     * Just other stuff.
     */
    @Override
    public void popupMenuCanceled( PopupMenuEvent e)
    {
        // unimportant
    }

    /**
     * DownCast the event to the right type and get the arguments
     */
    @Override
    protected Object[] getEventArgs( Method lm, EventObject evt)
    {
        // Cast the event to the proper subtype and return its arguments.
        if ( evt instanceof FunctionCodeEvent)
        {
            // A FunctionCodeEvent supplies its own argument array; other events use the base
            // conversion.
            return ( (FunctionCodeEvent)evt ).getArgs();
        }
        else
        {
            return super.getEventArgs( lm, evt);
        }
    }

}
