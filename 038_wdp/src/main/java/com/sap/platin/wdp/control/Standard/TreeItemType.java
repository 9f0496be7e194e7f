package com.sap.platin.wdp.control.Standard;

import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Standard.AbstractTreeNodeTypeBase;
import com.sap.platin.wdp.api.Standard.TreeItemTypeBase;
import com.sap.platin.wdp.dmgr.WdpDmgrElementI;
import com.sap.platin.wdp.event.WdpActionEvent;

/**
 * A TreeItemTypeBase D-UIElement.
 */
public class TreeItemType extends TreeItemTypeBase {
    /**
     * Version string of the class.
     */
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/control/Standard/TreeItemType.java#1 $";
   
    /**
     * Fires the event of the given type for the given element.
     * @param eventType the semantic of the event (2 = action)
     * @param element the associated element
     * @return <tt>true</tt> if an event was fired.
     */
    public boolean fireEvent(int eventType, WdpDmgrElementI element) {
       
        // Returns false when nothing was fired, including while the element is changing.
        boolean fired = false;

        if(isChanging())
            return fired;
        
        if(T.race("EVENT"))
            T.race("EVENT", "TreeItemType.fireEvent(" + eventType + ") " + getName());
        
        // Only type 2 (action) is handled; items have no load children event, so type 1 is
        // reported as unknown.
        switch(eventType) {
            case 2: {
                // create a WdpActionEvent keyed by the element's qualified key

                WdpActionEvent ev;
                // element and its key must be non-null here, unlike TreeNodeType which checks them
                // first.
                ev = new AbstractTreeNodeTypeBase.ActionEvent(element.getKey().dumpQualifiedKey());
                if(T.race("EVENT")) T.race("EVENT", "   " + ev);

                fireEvent(ev);
                fired = true;
                break;
                 
             }

            default:
                T.raceError("TreeItemType.fireEvent() unknown event: "+ eventType );
        }
        return fired;
    }


    /**
     * Delegates the setup to the superclass.
     * 
     * @param component
     *            the new AWTComponent
     */
    protected void setupComponentImpl(Object component) {
        super.setupComponentImpl(component);
    }
}
