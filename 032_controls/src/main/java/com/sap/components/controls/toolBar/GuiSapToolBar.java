package com.sap.components.controls.toolBar;

import com.sap.components.util.PersonasGuiEventRouterI;
import com.sap.guiservices.GuiHostComponentServiceI;
import com.sap.platin.base.api.event.GuiActionEvent;
import com.sap.platin.base.cfw.BasicComponent;
import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.cfw.BasicContainerI;
import com.sap.platin.base.cfw.BasicPersonasComponentI;
import com.sap.platin.base.util.BasicParentInfoI;
import com.sap.platin.base.util.GuiCollection;
import com.sap.platin.base.util.GuiMetric;
import com.sap.platin.base.util.GuiObjectInfo;
import com.sap.platin.base.util.GuiRectangle;
import com.sap.platin.r3.api.GuiComponentAutoI;
import com.sap.platin.r3.cfw.GuiPersonasVComponentI;
import com.sap.platin.r3.cfw.GuiVComponent;
import com.sap.platin.r3.cfw.GuiVComponentI;
import com.sap.platin.r3.cfw.GuiVContainer;
import com.sap.platin.r3.cfw.GuiVContainerI;
import com.sap.platin.r3.personas.api.PersonasBasicComponentI;
import com.sap.platin.r3.util.GuiParentInfo;
import com.sap.platin.trace.T;

import java.awt.Component;

/**
 * The GuiSapToolBar is the outer shell of the SapToolBar component. 
 * It acts as a proxy for the SapToolBar in the GUI component tree.
 *
 */
public class GuiSapToolBar extends GuiVContainer implements GuiVContainerI, PersonasGuiEventRouterI, GuiPersonasVComponentI, BasicPersonasComponentI
{
    private SapToolBar mSapToolBar;

    /**
     * Constructor for the GuiSapToolBar component.
     * 
     * @param toolBar is a reference to a newly create instance of the SapToolBar component.
     */
    public GuiSapToolBar(SapToolBar toolBar)
    {
        super();
        mSapToolBar = toolBar;
        // The bounds are taken from the toolbar's current size, so a toolbar not yet laid out
        // yields width 0; setupComponent(Component) later refreshes bounds in that case.
        setGuiBoundsRect(new GuiRectangle(toolBar.getBounds(), GuiMetric.PIXEL));
        // The AWT component is the toolbar itself, so the proxy and the control share one
        // component.
        mAWTComponent = mSapToolBar;
    }

    /**
     * Attaches this toolbar to the host shell as its parent, unless a parent is already set.
     */
    protected void setupGuiSapToolBar()
    {
        // Only the first call attaches a parent; later calls leave an existing parent unchanged.
        if (super.getParent() != null)
            return;
        
        if (SapToolBar.traceOutput())
            mSapToolBar.traceOutput("GuiSapToolBar.setupGuiSapToolBar()");
        GuiParentInfo parentInfo = null;
        BasicContainerI parent = null;
        // We use the parent Info from parent container/shell
        GuiHostComponentServiceI shell = getAWTComponent().getGuiHostComponentService();
        // When the host service is not a BasicContainerI, the parent and its info are both set to
        // null.
        if (shell instanceof BasicContainerI)
        {
            parent = (BasicContainerI)shell;
            parentInfo = (GuiParentInfo)((BasicContainerI)shell).getParentInfo();
        }
        setParent(parent, parentInfo);
    }


    /**
     * This method implements interface GuiVComponentI
     * @return the underlying GUI control
     */
    @Override
    public SapToolBar getAWTComponent()
    {
        return mSapToolBar;
    }

    /**
     * Check if the SapToolBar is a standalone component or is embedded into a grid.
     * @return Returns true if the SapToolBar is embedded within a Grid.
     */
    public boolean isInGrid()
    {
        return getAWTComponent().isInGrid();
    }
    
    @Override
    public void setPersonasDelegate(PersonasBasicComponentI delegate)
    {
        super.setPersonasDelegate(delegate);
        
        // the delegate is also passed to the SapToolBar
        getAWTComponent().setPersonasDelegate(delegate);
    }

    @Override
    public String getPersonasType()
    {
        return "GuiControlToolBar";
    }
    
    @Override 
    public BasicComponent getParent()
    {
      // Unchecked cast; a parent container that is not a BasicComponent throws ClassCastException.
      return (BasicComponent)getParentContainer();
    }
    
    public void setParent(BasicContainerI parentContainerI, BasicParentInfoI parentInfo)
    {
        super.setParent(parentContainerI, parentInfo);
    }

    @Override
    public BasicContainerI getParentContainer()
    {
        // With no explicit parent, the host shell is used as a fallback, so this can return
        // non-null before setupGuiSapToolBar() has run.
        BasicContainerI parentContainer = super.getParentContainer();
        if (parentContainer==null)
        {
            if (getAWTComponent() != null)
            {
                // We use the parent Info from parent container/shell
                GuiHostComponentServiceI shell = getAWTComponent().getGuiHostComponentService();
                if (shell instanceof BasicContainerI)
                {
                    parentContainer = (BasicContainerI)shell;
                }
            }
        }
        return parentContainer;
    }
    
    @Override
    public GuiParentInfo getParentInfo()
    {
        GuiParentInfo parentInfo = super.getParentInfo();
        
        if (parentInfo == null)
        {
            // A missing parent info is traced with a stack trace, but null is still returned to
            // the caller.
            T.raceError("GuiSapToolBar.getParentInfo() parentInfo==null", new Exception("Stack Trace"));
        }
        return parentInfo;
    }
    
    public void cleanUp()
    {
        // After this the proxy has no toolbar, so any getter that goes through getAWTComponent()
        // throws NullPointerException.
        mBounds = null;
        mSapToolBar = null;
    }
    
    /**
     * Copies the properties of the given component.
     * @param from
     */
    public void copyPropertiesFrom(BasicComponentI from)
    {
        super.copyPropertiesFrom(from);
    }

    @Override
    public String getId()
    {
        return getAWTComponent().getId();
    }

    @Override
    public String getContainerID()
    {
        return getId();
    }
    
    public String getShellId()
    {
        return getAWTComponent().getShellId();
    }
    
    // Returns the part of the given id before its last '/'
    public String getShellId(String parentId)
    {
        // For example "a/b/c" gives "a/b"; an id with no '/' makes lastIndexOf return -1 and
        // substring throws.
        return parentId.substring(0, parentId.lastIndexOf("/"));
    }

    /**
     * Reset the bounds of the toolBar container
     * @param rectangle
     */
    public void setGuiBoundsRect(GuiRectangle rectangle)
    {
        // A null rectangle throws here, and an equal rectangle keeps the existing instance.
        if (!rectangle.equals(mBounds))
        {
            mBounds = rectangle;
        }
    }
    
    /**
     * Calls the other setupComponent. Runtime exceptions are traced instead of propagated.
     */
    public void setupComponent()
    {
        // Only update if model attribute 'update' is true.
        if (shouldUpdate() == false)
        {
            return;
        }

        try
        {
            if (T.race("UPDATE")) T.race("UPDATE", "Update "+this.getClass().getName()+" "+this.hashCode());

            // Restores the AWT component from the toolbar reference if something cleared it in the
            // meantime.
            if (mAWTComponent == null)
            {
                mAWTComponent = mSapToolBar;
            }
            
            setupComponent(mAWTComponent);
        }
        catch (java.lang.RuntimeException e)
        {
            T.raceError("GuiSapToolBar.setupComponent()("+GuiObjectInfo.getClassName(this)+"): setupComponent() failed with RuntimeException: "+e, e);
        }
    }

    /**
     * Updates the container bounds before passing control to GuiVContainer and then to GuiVComponent.
     * 
     */
    @Override
    public void setupComponent(Component c)
    {
        // A width of 0 means the bounds were never set from a laid-out toolbar, so they are taken
        // again before the super class uses them.
        if (getGuiBounds().width == 0)
        {
            setGuiBoundsRect(new GuiRectangle(mSapToolBar.getBounds(), GuiMetric.PIXEL));
        }
        super.setupComponent(c);
    }
    
    /**
     * Hands the event to the SapToolBar, which returns the equivalent event for the individual component.
     * 
     * @param originalActionEvent is the current event from the base component
     * @param proxyControl is a reference to the general component itself (GuiSapToolBar)
     * @return a new action event for the individual component
     */
    public GuiActionEvent swapActionEventToValid(GuiActionEvent originalActionEvent, GuiVComponentI proxyControl)
    {
        if (T.race("EVENT")) T.race("EVENT", "GuiSapToolBar.swapActionEventToValid() "+originalActionEvent);
        // The null third argument is passed on unchanged to the toolbar.
        return mSapToolBar.swapActionEventToValid(originalActionEvent, proxyControl, null);
    }

    /**
     * Implements the BasicContainerI interface
     */
    public synchronized boolean contains(BasicComponentI component)
    {
        String str = component.getId();
        // Membership is decided by id lookup in the toolbar, not by object identity.
        java.awt.Component c = mSapToolBar.findById(str);
        return (c != null);
    }

    /**
     * Implement the BasicContainerI interface
     * 
     * @param component is a reference to the newly added component
     */    
    public synchronized void add(BasicComponentI component)
    {
        // Adding only writes a trace; the toolbar manages its own children.
        if (mSapToolBar != null)
        {
            mSapToolBar.traceOutput(
                "GuiSapToolBar.add(BasicComponentI) <"
                    + (component != null ? component.getId() : "")
                    + ">");
        }
    }

    public String getIdForChild(BasicComponentI child)
    {
        return child.getIdBase();
    }

    public void addIdForChild(BasicComponentI child, StringBuilder sb)
    {
        child.addIdBase(sb);
    }

    public String getLegacyID()
    {
        BasicContainerI parentContainer = getParentContainer();
        if (parentContainer == null)
        {
            // With no parent container the id is rooted at "/", for example "/" plus the id base.
            return "/" + this.getIdBase();
        }
        // Unchecked cast of the parent container to BasicComponent.
        String parentId = ((BasicComponent)parentContainer).getContainerID();
        return parentId + "/" + parentContainer.getIdForChild(this);
    }
    
    @Override
    public BasicComponentI findById(String id)
    {
        // The lookup is scoped by this toolbar's shell id.
        return getAWTComponent().findById(id, getShellId());
    }

    /**
     * Implement the GuiVContainer interface 
     * 
     * @param component
     *            is a reference to the newly added component
     */
    @Override
    public void add(GuiComponentAutoI component)
    {
        if (mSapToolBar != null)
        {
            mSapToolBar.traceOutput("GuiSapToolBar.add(GuiComponentAutoI) <" + component + ">");
        }
        // Both add overloads end in the same trace-only add.
        add((BasicComponentI) component);
    }

    /**
     * Implement the GuiVContainer interface
     * 
     * @param component is a reference to the newly added child
     */
    @Override
    public void remove(GuiComponentAutoI component)
    {
        // The cast selects the BasicComponentI overload of remove.
        remove((BasicComponentI) component);
    }

    /**
     * This method is a callback from the meta data. We do not need to do anything here.
     */
    @Override
    public void setupChildFromModel(GuiVComponent child)
    {
        // Ignore it.
    }

    /**
     * This method is a callback from the meta data. We do not need to do anything here.
     */
    @Override
    public void repaintChild(GuiVComponent child)
    {
        // Ignore it.
    }

    /**
     * This method is a callback from the meta data. We do not need to do anything here.
     */
    @Override
    public void focusChild(GuiVComponent child)
    {
        // Ignore it.
    }    

    @Override
    public GuiVComponent findByName(String name, String type)
    {   
        return super.findByName(name, type);
    }

    @Override
    public GuiVComponent findByNameEx(String name, long type)
    {
        return super.findByNameEx(name, type);
    }

    @Override
    public GuiCollection findAllByName(String name, String type)
    {
        return super.findAllByName(name, type);
    }

    @Override
    public GuiCollection findAllByNameEx(String name, long type)
    {
        return super.findAllByNameEx(name, type);
    }
}
