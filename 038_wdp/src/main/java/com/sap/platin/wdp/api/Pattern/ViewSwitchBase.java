package com.sap.platin.wdp.api.Pattern;

import com.sap.platin.wdp.control.Core.ViewElement;
import com.sap.platin.wdp.dmgr.BindingKey;
import com.sap.platin.wdp.event.WdpActionEvent;

/**
 * Base for a view switch item; like the shuttle, each property is stored under the string
 * constants below.
 */
public abstract class ViewSwitchBase extends ViewElement  implements ContextualPanelItemI
{
    public static final String ITEMSOURCE = "itemSource";
    public static final String ITEMENABLED = "itemEnabled";
    public static final String ITEMTEXT = "itemText";
    public static final String ITEMVISIBLE = "itemVisible";
    public static final String ITEMICON = "itemIcon";



    /**
     * Creates a new ViewSwitchBase instance.
     */
    public ViewSwitchBase()
    {
      // itemSource is the primary attribute and must be bound to a context node, as its binding
      // mode is BINDABLE_MANDATORY.
      setPrimaryAttribute( ITEMSOURCE );
      setAttributeProperty( ITEMSOURCE, "bindingType", "node" );
      setAttributeProperty( ITEMSOURCE, "bindingMode", "BINDABLE_MANDATORY" );
      setAttributeProperty( ITEMENABLED, "bindingMode", "BINDABLE" );
      // itemText binds to a context attribute rather than a node.
      setAttributeProperty( ITEMTEXT, "bindingType", "attribute" );
      setAttributeProperty( ITEMTEXT, "bindingMode", "BINDABLE" );
      setAttributeProperty( ITEMVISIBLE, "bindingMode", "BINDABLE" );
      setAttributeProperty( ITEMICON, "bindingMode", "BINDABLE" );
    }


    /**
     * Sets the value of the 'itemSource' property: The node which defines this item.
     * @param _wdpItemSource a Object instance 
     */
    public void setWdpItemSource(Object _wdpItemSource)
    {
      setProperty(Object.class, ITEMSOURCE, _wdpItemSource );
    }

    /**
     * Returns the value of the 'itemSource' property: The node which defines this item.
     * @return a Object instance
     */
    public Object getWdpItemSource()
    {
      // Unlike the other getters there is no non-null default, so an unset item source reads as
      // null.
      Object retVal = null;
      Object tmpVal = getProperty(Object.class, ITEMSOURCE );
      if ( tmpVal != null )
      {
        retVal = tmpVal;
      }
      return retVal;
    }

    /**
     * Returns the key pointing to the 'wdpItemSource' property from the data binding manager: The node which defines this item.
     * @return a BindingKey instance 
     */
    public BindingKey getKeyWdpItemSource()
    {
      return getPropertyKey( ITEMSOURCE );
    }

    /**
     * Sets the value of the 'itemEnabled' property: Defines if the item is enabled.
     * @param _wdpItemEnabled a boolean instance 
     */
    public void setWdpItemEnabled(boolean _wdpItemEnabled)
    {
      Boolean tmpValue = new Boolean(_wdpItemEnabled);
      setProperty(Boolean.class, ITEMENABLED, tmpValue );
    }

    /**
     * Returns the value of the 'itemEnabled' property: Defines if the item is enabled.
     * @return a boolean instance
     */
    public boolean isWdpItemEnabled()
    {
      // An unset itemEnabled reads as true.
      boolean retVal = true;
      Boolean tmpVal = (Boolean)getProperty(Boolean.class, ITEMENABLED );
      if ( tmpVal != null )
      {
        retVal = tmpVal.booleanValue();
      }
      return retVal;
    }

    /**
     * Returns the key pointing to the 'wdpItemEnabled' property from the data binding manager: Defines if the item is enabled.
     * @return a BindingKey instance 
     */
    public BindingKey getKeyWdpItemEnabled()
    {
      return getPropertyKey( ITEMENABLED );
    }

    /**
     * Sets the value of the 'itemText' property: The text of the item.
     * @param _wdpItemText a String instance 
     */
    public void setWdpItemText(String _wdpItemText)
    {
      setProperty(String.class, ITEMTEXT, _wdpItemText );
    }

    /**
     * Returns the value of the 'itemText' property: The text of the item.
     * @return a String instance
     */
    public String getWdpItemText()
    {
      // An unset item text reads as the empty string, never null.
      String retVal = "";
      String tmpVal = (String)getProperty(String.class, ITEMTEXT );
      if ( tmpVal != null )
      {
        retVal = tmpVal;
      }
      return retVal;
    }

    /**
     * Returns the key pointing to the 'wdpItemText' property from the data binding manager: The text of the item.
     * @return a BindingKey instance 
     */
    public BindingKey getKeyWdpItemText()
    {
      return getPropertyKey( ITEMTEXT );
    }

    /**
     * Sets the value of the 'itemVisible' property: Defines if the item is visible.
     * @param _wdpItemVisible a boolean instance 
     */
    public void setWdpItemVisible(boolean _wdpItemVisible)
    {
      Boolean tmpValue = new Boolean(_wdpItemVisible);
      setProperty(Boolean.class, ITEMVISIBLE, tmpValue );
    }

    /**
     * Returns the value of the 'itemVisible' property: Defines if the item is visible.
     * @return a boolean instance
     */
    public boolean isWdpItemVisible()
    {
      // An unset itemVisible reads as true.
      boolean retVal = true;
      Boolean tmpVal = (Boolean)getProperty(Boolean.class, ITEMVISIBLE );
      if ( tmpVal != null )
      {
        retVal = tmpVal.booleanValue();
      }
      return retVal;
    }

    /**
     * Returns the key pointing to the 'wdpItemVisible' property from the data binding manager: Defines if the item is visible.
     * @return a BindingKey instance 
     */
    public BindingKey getKeyWdpItemVisible()
    {
      return getPropertyKey( ITEMVISIBLE );
    }

    /**
     * Sets the value of the 'itemIcon' property: The icon shown in the item.
     * @param _wdpItemIcon a ViewSwitchIcon instance 
     */
    public void setWdpItemIcon(ViewSwitchIcon _wdpItemIcon)
    {
      setProperty(ViewSwitchIcon.class, ITEMICON, _wdpItemIcon );
    }

    /**
     * Returns the value of the 'itemIcon' property: The icon shown in the item.
     * @return a ViewSwitchIcon instance
     */
    public ViewSwitchIcon getWdpItemIcon()
    {
      // An unset icon falls back to the shared NONE instance.
      ViewSwitchIcon retVal = ViewSwitchIcon.valueOf("NONE");
      ViewSwitchIcon tmpVal = (ViewSwitchIcon)getProperty(ViewSwitchIcon.class, ITEMICON );
      if ( tmpVal != null )
      {
        retVal = tmpVal;
      }
      return retVal;
    }

    /**
     * Returns the key pointing to the 'wdpItemIcon' property from the data binding manager: The icon shown in the item.
     * @return a BindingKey instance 
     */
    public BindingKey getKeyWdpItemIcon()
    {
      return getPropertyKey( ITEMICON );
    }

    /**
     *
     * onSelect Event
     */
     public class SelectEvent extends WdpActionEvent
     {
       public SelectEvent(int index)
       {
         // Created through a ViewSwitchBase instance so the event carries that element's view id
         // and element id.
         super( 1, ViewSwitchBase.this, SELECT_EVENT, ViewSwitchBase.this.getViewId(), ViewSwitchBase.this.getUIElementId() );
         // The index is sent as decimal text, for example 3 becomes "3".
         addParameter( "index", new Integer(index).toString() );
       }
     }


    /**
     *
     * ID of the onSelect event.
     */
    public static final String SELECT_EVENT = "onSelect";

}
