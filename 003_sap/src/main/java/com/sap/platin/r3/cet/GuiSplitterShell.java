/*
 * A container shell whose AWT component is a Splitter bean, with the shell and the bean sharing
 * one GuiSplitterLayout. Its direct children are splitter cells; getChildren flattens the children
 * of all cells into one collection. Shell children get IDs from their position in a list built by
 * GuiUtilities.sortShells over the shells of every cell, so an ID index counts across cells. Other
 * children are numbered only among siblings with the same ID base. postCopyProperties takes over
 * the grid size, the parent info and the layout state of another splitter shell.
 */
package com.sap.platin.r3.cet;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.util.BasicParentInfoI;
import com.sap.platin.base.util.GuiCollection;
import com.sap.platin.r3.api.GuiSplitterShellAutoI;
import com.sap.platin.r3.api.GuiSplitterShellProxyI;
import com.sap.platin.r3.cet.splitter.GuiSplitterLayout;
import com.sap.platin.r3.cet.splitter.Splitter;
import com.sap.platin.r3.cfw.GuiVContainerI;
import com.sap.platin.r3.personas.api.PersonasGuiSplitterShellI;
import com.sap.platin.r3.util.GuiUtilities;
import com.sap.platin.trace.T;

import java.util.Vector;

public class GuiSplitterShell extends GuiContainerShell  implements GuiSplitterShellProxyI, GuiSplitterShellAutoI
{
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/cet/GuiSplitterShell.java#13 $";
    
    public final static String delegateClassName = "com.sap.platin.r3.cet.splitter.Splitter";
    public static final String kSplitterSubType     = "Splitter";
  
    public GuiSplitterShell()
    {
        setSubtype(kSplitterSubType);
        Splitter splitter = null;
        try
        {
            // super.createObject is called explicitly because this class overrides createObject to
            // return the current delegate, which is still null at this point.
            splitter = (Splitter)super.createObject(delegateClassName);
            GuiSplitterLayout layout = new GuiSplitterLayout(this, splitter);
            splitter.setLayoutMgr(layout);
            setLayoutMgr(layout);
            splitter.setGuiContainer(this);
        } catch(Exception e)
        {
            T.raceError("*** GuiSplitterShell can't instanciate splitter bean.");
        }
        // If creating the bean failed, the exception is only logged and the AWT component is left
        // null.
        mAWTComponent = splitter;
    }

    public GuiSplitterShell(GuiCtlMgr controlManager, int id, int style, int parentContainerID)
    {
        super(controlManager, id, style, parentContainerID);
        setSubtype(kSplitterSubType);
        Splitter splitter = null;
        try
        {
            splitter = (Splitter)super.createObject(delegateClassName);
            GuiSplitterLayout layout = new GuiSplitterLayout(this, splitter);
            splitter.setLayoutMgr(layout);
            setLayoutMgr(layout);
            splitter.setGuiContainer(this);
            // Only this constructor hands the control manager to the bean.
            splitter.setCtlMgr(controlManager);
            if (T.race("CET"))
                T.race("CET", "new GuiSplitterShell");
        } catch(Exception e)
        {
            T.raceError("*** GuiSplitterShell can't instanciate splitter bean.");
        }
        mAWTComponent = splitter;
    }
    
    public final Object createObject(String classString) throws Exception
    {
        // The bean already exists after construction, so any later creation request gets the same
        // Splitter instance back.
        return delegate();
    }
    
    public GuiCollection getChildren()
    {
        GuiCollection col = new GuiCollection();
        
        BasicComponentI[] children = getComponents();
        
        // collect the children of every splitter container
        for( int i = 0; i < children.length; ++i)
        {
            // Every direct child is cast to GuiSplitterCont, so this requires that the shell holds
            // nothing but splitter cells.
            GuiSplitterCont container = (GuiSplitterCont)children[i];
            
            col.addCollection(container.getChildren());
        }
        
        return col;
    }
    
    
    
    public String getIdForChild(BasicComponentI child)
    {
        int index = -1;
        
        if (child instanceof GuiShell)
        {
            try
            {
                // If the shell is not found, the exception is logged and the index stays -1.
                index = getShellIndex((GuiShell)child);
            }
            catch(Exception e)
            {
                T.raceError("GuiSplitterShell.getIdForChild() can't find index for child: " + e);
            }
        }
        else
        {
            // Only siblings whose ID base equals the child's are counted. Example: components with
            // bases x, y, x and the child being the third gives i 1 after the first, the second is
            // skipped, the third matches, so the ID is x[1].
            int i = 0;
            for(BasicComponentI c : getComponents())
            {
                if (child.getIdBase().equals(c.getIdBase()))
                {
                    if (c == child)
                    {
                        index = i;
                        break;
                    }
                    i++;
                    
                }
            }
        }
        
        // A child not found in either branch yields an index of -1 inside the brackets.
        return child.getIdBase() + "[" + index + "]";
    }
    
    private int getShellIndex(GuiShell child) throws Exception
    {
        int retval = -1;
        int counter = -1;
        
        // Shells from all cells are collected into one list in the order sortShells gives; shells
        // in children that are not GuiSplitterCont are ignored.
        Vector<GuiShell> sortedShells = new Vector<GuiShell>();
        
        BasicComponentI[] splitConts = getComponents();
        
        if (splitConts.length > 0)
        {
            for (int i = 0;i < splitConts.length; ++i)
            {
                if (splitConts[i] instanceof GuiSplitterCont)
                {
                    GuiVContainerI splitCont = (GuiVContainerI)splitConts[i];
                    BasicComponentI[] components = splitCont.getComponents();
                    
                    for (int j = 0; j < components.length;j ++)
                    {
                        BasicComponentI component = components[j];
                        
                        if ((component != null) && (component instanceof GuiShell))
                        {
                            GuiUtilities.sortShells(sortedShells, (GuiShell)component);
                        }
                    }
                }
            }
            
            for (int i = 0;i < sortedShells.size();++i)
            {
                GuiShell curShell = sortedShells.elementAt(i);
                // counter starts at -1 and is incremented before the comparison, so it always
                // equals the list position i.
                counter++;
                if (child.equals(curShell))
                {
                    retval = counter;
                    break;
                }
            }
            
            // A shell absent from every cell is reported by throwing, which getIdForChild catches.
            if (retval == -1)
            {
                throw new Exception("can't find ID for shell: " + child.getId());
            }            
            
            return retval;
        }
        // Reached only when the shell has no components at all; then -1 is returned without an
        // exception.
        return retval;
    }
    
    public Object getBean()
    {
        return null;
    }
    
    private Splitter delegate()
    {
        return (Splitter)mAWTComponent;
    }

    private PersonasGuiSplitterShellI getPersonasDelegate()
    {
        return (PersonasGuiSplitterShellI)getBasicPersonasDelegate();
    }
       
    public void postCopyProperties(BasicComponentI from)
    {
        super.postCopyProperties(from);
        
        if ( from instanceof GuiSplitterShell)
        {
          GuiSplitterShell guiSplitterFrom = (GuiSplitterShell)from;
          Splitter toSplitter = (Splitter)mAWTComponent;
          Splitter fromSplitter = (Splitter)(guiSplitterFrom.getAWTComponent());
          
          // The grid is reset only when the row or column count differs from the source.
          if ( toSplitter.mRows != fromSplitter.mRows || toSplitter.mCols != fromSplitter.mCols)
          {
            toSplitter.setGrid(fromSplitter.mRows, fromSplitter.mCols);
          } 
          
          BasicParentInfoI pInfo = from.getParentInfo();
          
          BasicComponentI[] components = getComponents();
          
          // Each cell gets the source's parent info, so the copied children are attached under the
          // same parent as in the source.
          for( int i = 0; i < components.length; ++i)
          {
              components[i].setParent(this, pInfo);
          }
          

          GuiSplitterLayout toSplitterLayout =  toSplitter.getSplitterLayout();
          GuiSplitterLayout fromSplitterLayout = fromSplitter.getSplitterLayout();
          // These fields are assigned directly, so the target layout holds the same objects as the
          // source layout, not separate copies.
          toSplitterLayout.mOriginRowValues  = fromSplitterLayout.mOriginRowValues;
          toSplitterLayout.mRowValues   = fromSplitterLayout.mRowValues;
          toSplitterLayout.mColumnValues   = fromSplitterLayout.mColumnValues;
          toSplitterLayout.mRowHeights      = fromSplitterLayout.mRowHeights;
          toSplitterLayout.mColumnWidths      = fromSplitterLayout.mColumnWidths;
          toSplitterLayout.rowMode = fromSplitterLayout.rowMode;
          toSplitterLayout.columnMode = fromSplitterLayout.columnMode;
          toSplitterLayout.sashSize = fromSplitterLayout.sashSize;
          toSplitterLayout.columnSashMovable = fromSplitterLayout.columnSashMovable;
          toSplitterLayout.rowSashMovable = fromSplitterLayout.rowSashMovable;
        }
    }

}
