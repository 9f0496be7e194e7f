package com.sap.platin.wdp.control.Standard;

import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Standard.AbstractTreeNodeTypeBase;
import com.sap.platin.wdp.api.Standard.TreeNodeTypeBase;
import com.sap.platin.wdp.dmgr.WdpDmgrElementI;
import com.sap.platin.wdp.event.WdpActionEvent;

/**
 * A TreeNodeTypeBase D-UIElement.
 */
public class TreeNodeType extends TreeNodeTypeBase {
    /**
     * Version string of the class.
     */
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/control/Standard/TreeNodeType.java#1 $";
    
    /**
     * Fires the event of the given type for the given element.
     * @param eventType the semantic of the event (1 = load children, 2 = action)
     * @param element the associated element
     * @return <tt>true</tt> if an event was fired.
     */
    public boolean fireEvent(int eventType, WdpDmgrElementI element) {
        // Type 1 fires a LoadChildrenEvent and type 2 an ActionEvent, both keyed by the element's
        // qualified key.
        boolean fired = false;
        WdpActionEvent ev = null;
        
        if(isChanging())
            return false;

        // A missing element or key is traced and nothing is fired, avoiding a NullPointerException
        // on dumpQualifiedKey.
        if (element == null|| element.getKey() == null) {
            T.raceError("TreeNodeType.fireEvent() WdpDmgrElement==null");
            return false;
        }
        
        String key = element.getKey().dumpQualifiedKey();
        
        // The trace names every type other than 1 OnAction, including unknown types.
        if(T.race("EVENT"))
            T.race("EVENT", "TreeNodeType.fireEvent("+
                   (eventType ==  1 ? "OnLoadChildren" : "OnAction")
                   + ") " + getName() +
                   "  key: <"+key+">");

        switch(eventType) {
            case 1: {    
                // create a LoadChildrenEvent
                ev = new LoadChildrenEvent(key);
                break;
            }

            case 2: {
                // create a ActionEvent
                ev = new AbstractTreeNodeTypeBase.ActionEvent(key);
                if(T.race("EVENT")) T.race("EVENT", "   " + ev);
                break;
            }
            
            default:
                T.raceError("TreeNodeType.fireEvent() unknown event: " + eventType);
        }

        // An unknown type leaves ev null, so nothing is fired and false is returned.
        if(ev != null) {
            fireEvent(ev);
            fired = true;
        }
            
        return fired;
    }



    /**
     * Implementation of Mapping.
     *
     * @param component the new AWTComponent
     */
    protected void setupComponentImpl(Object component) {
        super.setupComponentImpl(component);
    }

    /**
     * Implementation of Mapping.
     *
     * @param rendererCopy the renderer copy of the component
     * to be synchronized from edit component.
     */
    protected void setupFromEditorImpl(Object rendererCopy) {
        super.setupFromEditorImpl(rendererCopy);
    }
}
