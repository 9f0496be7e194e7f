/*
 * A panel-backed container that holds shells, one cell of a splitter, and lays its children out
 * with a GuiShellLayoutMgr, which places each shell child by its alignment bits inside the panel.
 * The panel comes from GuiObjectCache. ID requests and the container ID are answered by the parent
 * container, so shells inside the cell are named as if they sat directly in that parent. When the
 * container gets a parent, it passes the same parent info down to each of its children.
 */
package com.sap.platin.r3.cet;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.cfw.BasicContainerI;
import com.sap.platin.base.util.BasicParentInfoI;
import com.sap.platin.base.util.GuiObjectCache;
import com.sap.platin.r3.control.GuiGenericContainer;
import com.sap.platin.r3.control.sapawt.SAPPanel;
import com.sap.platin.trace.T;

import javax.swing.JPanel;

public class GuiSplitterCont extends GuiGenericContainer 
{
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/cet/GuiSplitterCont.java#10 $";
    
    public boolean shouldCreatePersonasLazyProxy()
    {
        return false;
    }
    
    public GuiSplitterCont()
    {
        // The flag is stored and also passed to GuiObjectCache.createObject, so the panel is
        // obtained through the object cache.
        mCacheDelegate = true;
        mAWTComponent = (SAPPanel)GuiObjectCache.createObject(SAPPanel.class, mCacheDelegate);
        setLayoutMgr(new GuiShellLayoutMgr());
        
        if (T.race("CET"))
            T.race("CET", "new GuiSplitterCont");

    }
    
    protected void finalize() throws Throwable
    {
        super.finalize();
        
        if (T.race("CET"))
            T.race("CET", "finalize GuiSplitterCont");
    }
    
    public void setParent(BasicContainerI container, BasicParentInfoI parent)
    {
        super.setParent(container, parent);
        
        // Children are reparented only when both arguments are non-null; a call with a null
        // container or null parent info leaves the children's parent info as it was.
        if ((container != null) && (parent != null))
        {
            BasicComponentI[] components = getComponents();
            
            if (components.length > 0)
            {
                for (int i = 0; i < components.length; i++)
                {
                    components[i].setParent(this, parent);
                }
            }
        }
    }
    
    public JPanel delegate()
    {
        return (JPanel)mAWTComponent;
    }
    
    public String getIdBase()
    {
        return "splitterContainer";
    }
    
    public String getIdForChild(BasicComponentI child)
    {
        // Requires a parent container; the child's ID is then built by that parent, for example
        // the splitter shell, and not by this cell.
        BasicContainerI p = getParentContainer();
        
        return p.getIdForChild(child);
    }
    
    public String getContainerID()
    {
        // The inherited value is kept only while there is no parent container.
        String retVal = super.getContainerID();
        
        BasicContainerI p = getParentContainer();
        
        if (p != null)
        {
            retVal = p.getContainerID();
        }

        return retVal;
    }
    
    public BasicComponentI getScriptingObject()
    {
        // Requires at least one child and hands scripting to the first one.
        return getComponents()[0];
    }
}
