/*
 * A shell built from only an id. It follows the session's GUI lock state and handles context menus
 * for another control. setParent adds it as a lock listener, guiLocked and guiUnlocked lock and
 * unlock the shell, and cleanUp removes the listener. A context menu request converts the screen
 * point, stores it and fires a shell event. When setContextMenu later receives the menu, it
 * attaches the menu to the frame window and places it at the stored point. A chosen entry goes to
 * the parent container as a GuiShellAction with a selectContextMenuItem script entry.
 */
package com.sap.platin.r3.cet;

import com.sap.componentServices.contextMenu.SapContextMenuI;
import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.cfw.BasicContainerI;
import com.sap.platin.base.scripting.GuiScriptEntry;
import com.sap.platin.base.util.BasicParentInfoI;
import com.sap.platin.base.util.GuiLockListener;
import com.sap.platin.r3.api.event.GuiShellAction;
import com.sap.platin.r3.control.GuiFrameWindow;
import com.sap.platin.r3.session.GuiSessionRootI;
import com.sap.platin.r3.util.GuiParentInfo;
import com.sap.platin.trace.T;

import java.awt.Component;
import java.awt.Point;
import java.util.Vector;

import javax.swing.SwingUtilities;

//-----------------------------------------------------------------------------------------------------
/**
 * Class GuiDelegateShell is created for controls that technically are a shell, but hook into another
 * control.
 */
public class GuiDelegateShell extends GuiShell implements GuiLockListener
{
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/cet/GuiDelegateShell.java#7 $";

    /**
     * Constructor.
     */
    public GuiDelegateShell(int shellId)
    {
        // call constructor of GuiShell
        super(null, shellId, 0, 0);

        if(T.race("CET"))
        {
            T.race("CET", "new GuiDelegateShell");
        }
    }


    //-----------------------------------------------------------------------------------------------------
    /**
     * Returns the type id of this control
     */
    public String  getTypeId()    { return "shell"; }


    //-----------------------------------------------------------------------------------------------------
    /**
     * Registers this component as GuiLockListener with the SessionRoot to obtain GUI locks and unlocks.
     * @param container the parent container
     * @param parentInfo parent information structure
     */
    public void setParent(BasicContainerI container, BasicParentInfoI parentInfo)
    {
        // The superclass call comes first so parent info is already stored when this shell reads
        // the session root.
        super.setParent(container, parentInfo);
        
        // No listener is added when the shell is detached with a null container.
        if(container != null)
        {
            GuiSessionRootI sessionRoot = ((GuiParentInfo)parentInfo).getSessionRoot();
            // The session root is used without a null check, so parent info must carry a session
            // root.
            sessionRoot.addGuiLockListener(this, false);
        }
    }


    //-----------------------------------------------------------------------------------------------------
    /**
     * Deregisters this listener
     */
    public void cleanUp()
    {    
        // The listener is removed before the superclass cleanup, so the session stops calling
        // lockShell and unlockShell on a shell being torn down. This relies on parent info set by
        // an earlier setParent.
        GuiSessionRootI sessionRoot = getParentInfo().getSessionRoot();
        sessionRoot.removeGuiLockListener(this);
        
        super.cleanUp();
    }

    //-----------------------------------------------------------------------------------------------------
    /**
     * Callback for this listener.
     * @see GuiLockListener
     */
    public void guiLocked()    { lockShell(); }

    
    //-----------------------------------------------------------------------------------------------------
    /**
     * Callback for this listener.
     * @see GuiLockListener
     */
    public void guiUnlocked()  { unlockShell(); }
    
    
    public void fireContextMenuRequest(Point location, BasicComponentI eventSource)
    {
        if(T.race("CET"))
        {
            T.race("CET", "GuiDelegateShell.fireContextMenuRequest ("+getShellId()+")");
        }

        // Stored so the later menu handling can refer to the control that raised the request.
        setContextMenuEventSource(eventSource);

        // convert the screen location relative to the content pane or the top-level component
        Component c = mAWTComponent;
        // Under a frame window the point becomes relative to its content pane; otherwise the loop
        // climbs to the topmost AWT ancestor.
        if(getParentContainer() instanceof GuiFrameWindow)
        {
            c = ((GuiFrameWindow)getParentContainer()).contentPane();
        }
        else
        {
            while (c.getParent() != null)
                c = c.getParent();    
        }

        // Changes the caller's Point in place. For example, screen (500,300) with the target at
        // screen (100,50) becomes (400,250).
        SwingUtilities.convertPointFromScreen(location, c);

        // Kept for setContextMenu, which positions the menu when the server answers the context menu request.
        mLocation = location;
        // No parameters are sent; the server answers through setContextMenu.
        fireShellEvent(kEVENT_CONTEXTMENU_REQUEST, null, null);
    }

    public void setContextMenu(SapContextMenuI cm)
    {
        // The superclass stores the menu before it is parented and positioned here.
        super.setContextMenu(cm);
        if(T.race("CET"))
        {
            T.race("CET", "GuiShell("+mShellId+").setContextMenu");
        }
        
        if(getParentContainer() instanceof GuiFrameWindow)
        {
            ((GuiFrameWindow)getParentContainer()).setContextMenuParent(cm);
        }
        // Uses the point from the latest fireContextMenuRequest, so a request must come first. cm
        // must be non-null because it is dereferenced here.
        cm.setLocation(mLocation);
    }


    //-----------------------------------------------------------------------------------------------------
    /**
     * Fires contextmenu event
     */
    protected void fireContextMenuEvent(String    eventString,
                                        Object[]  params)
    {
        {
            if(T.race("CET"))
            {
                T.race("CET", "GuiDelegateShell.fireContextMenuEvent() OK-Code: " + //NoI18N
                        eventString);
            }

            Object userArea;
            // The event source is the parent's child with id "usr", not this shell.
            userArea = (Object)getParentContainer().findById("usr");

            GuiShellAction    ev = new GuiShellAction(userArea, eventString, -1);
            
            Vector<GuiScriptEntry> scriptVector;
            scriptVector = new Vector<GuiScriptEntry>();

            // The chosen ok-code is carried as the single parameter of a selectContextMenuItem
            // script entry attached to the event.
            GuiScriptEntry entry = new GuiScriptEntry(1, "selectContextMenuItem");
            entry.addParameter(eventString);
            scriptVector.addElement(entry);
            
            ev.setScriptList(scriptVector);

            BasicContainerI parent = getParentContainer();
            // Handing the event to the parent container routes the menu choice through the normal
            // GUI event path.
            parent.guiEventOccurred(ev);
        }
    }    

    /**
     * Point relative to the content pane or top-level component, written by fireContextMenuRequest
     * and read by setContextMenu.
     */
    private Point mLocation;
}
