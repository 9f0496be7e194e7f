/*
 * A root element panel with a bindable pixel width and an items aggregation whose entries are
 * typed as ContextualPanelItemI. The width reader returns 220 when no value is stored. The nested
 * PersonalizeEvent builds an action event named onPersonalize, carrying the panel's view id and
 * element id.
 */
package com.sap.platin.wdp.api.Pattern;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.wdp.api.Core.RootElementI;
import com.sap.platin.wdp.control.Core.UIElement;
import com.sap.platin.wdp.dmgr.BindingKey;
import com.sap.platin.wdp.event.WdpActionEvent;

public abstract class ContextualPanelBase extends UIElement implements RootElementI {
//   ======================================================================
//   Definition of attributes
     public static final String WIDTH     = "width";

//   ======================================================================
    /** Name of Personalize event */
    public static final String PERSONALIZE_EVENT="onPersonalize";
//   ======================================================================

    /** Constructor */
    public ContextualPanelBase()
    {
        // define aggregationRole for: items
        addAggregationRole("items");
        // Width is the only attribute, and it is declared BINDABLE.
        setAttributeProperty(ContextualPanelBase.WIDTH     ,"bindingMode",      "BINDABLE");
    }

//   ======================================================================
//  Methods for attributes and aggregations access

//     Write method for property width.
public void setWdpWidth(int _wdpWidth)
{
    // The int is boxed so that the reader can tell an unset width (null) apart from a stored one.
    Integer tmpValue = new Integer(_wdpWidth);
    setProperty(Integer.class,ContextualPanelBase.WIDTH,tmpValue);
}
//     Read method for property width.
public int getWdpWidth()
{
    // 220 applies only when nothing is stored; a stored 0 reads back as 0.
    int retVal = 220;
    Integer tmpVal = (Integer)getProperty(Integer.class,ContextualPanelBase.WIDTH);
    if (tmpVal != null)
    {
       retVal = tmpVal.intValue();
    }
    return retVal;
}
//      Read method for BindingKey of property width.
public BindingKey getKeyWdpWidth()
{
    return getPropertyKey(ContextualPanelBase.WIDTH);
}
    public  ContextualPanelItemI[]      getWdpItems()
    {
        BasicComponentI[] aggregation = getComponents("items");
        // Each child must implement ContextualPanelItemI, or the copy throws ArrayStoreException;
        // no children gives an empty array.
        ContextualPanelItemI[] tmp = new ContextualPanelItemI[aggregation.length];
        System.arraycopy(aggregation, 0, tmp, 0, aggregation.length);
        return tmp;
    }

//   ======================================================================
//   Definition of event methods, one method for each event
public class PersonalizeEvent extends WdpActionEvent
{
    /** Default constructor */
    public PersonalizeEvent()
    {
        // Being an inner class, the event needs an enclosing panel, for example panel.new
        // PersonalizeEvent(), and it reads that panel's ids at construction.
        super(1,
              ContextualPanelBase.this,
              ContextualPanelBase.PERSONALIZE_EVENT,
              ContextualPanelBase.this.getViewId(),
              ContextualPanelBase.this.getUIElementId()
             );
    }
}
}
