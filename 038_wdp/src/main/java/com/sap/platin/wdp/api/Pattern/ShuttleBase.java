package com.sap.platin.wdp.api.Pattern;

import com.sap.platin.wdp.control.Core.UIElement;
import com.sap.platin.wdp.dmgr.BindingKey;
import com.sap.platin.wdp.event.WdpActionEvent;

/**
 * Generated-style base for a shuttle element; every property is stored through the UIElement
 * property map keyed by the string constants below, so renaming a constant changes the stored key
 * and breaks existing bindings.
 */
public abstract class ShuttleBase extends UIElement
{
    public static final String VERTICAL = "vertical";
    public static final String SHOWALLBUTTONS = "showAllButtons";
    public static final String AVAILABLELISTID = "availableListId";
    public static final String BEHAVIOR = "behavior";
    public static final String SELECTEDLISTID = "selectedListId";
    public static final String ENABLEADDBUTTONS = "enableAddButtons";
    public static final String ENABLEREMOVEBUTTONS = "enableRemoveButtons";


    /**
     * Creates a new ShuttleBase instance.
     */
    public ShuttleBase()
    {
      // Only the two list ids are NOT_BINDABLE, so they have no getKey accessor; the other five
      // may be bound to context data and each exposes a BindingKey.
      setAttributeProperty( VERTICAL, "bindingMode", "BINDABLE" );
      setAttributeProperty( SHOWALLBUTTONS, "bindingMode", "BINDABLE" );
      // A list id is a plain string naming another element, fixed at design time rather than taken
      // from the data binding manager.
      setAttributeProperty( AVAILABLELISTID, "bindingMode", "NOT_BINDABLE" );
      setAttributeProperty( BEHAVIOR, "bindingMode", "BINDABLE" );
      setAttributeProperty( SELECTEDLISTID, "bindingMode", "NOT_BINDABLE" );
      setAttributeProperty( ENABLEADDBUTTONS, "bindingMode", "BINDABLE" );
      setAttributeProperty( ENABLEREMOVEBUTTONS, "bindingMode", "BINDABLE" );
    }


    /**
     * Sets the value of the 'vertical' property: Orientation of the shuttle.
     * @param _wdpVertical a boolean instance 
     */
    public void setWdpVertical(boolean _wdpVertical)
    {
      Boolean tmpValue = new Boolean(_wdpVertical);
      // The boolean is boxed because setProperty stores objects; the getter unboxes it again.
      setProperty(Boolean.class, VERTICAL, tmpValue );
    }

    /**
     * Returns the value of the 'vertical' property: Orientation of the shuttle.
     * @return a boolean instance
     */
    public boolean isWdpVertical()
    {
      // An unset vertical property reads as true, so a fresh shuttle is vertical until set to
      // false.
      boolean retVal = true;
      Boolean tmpVal = (Boolean)getProperty(Boolean.class, VERTICAL );
      if ( tmpVal != null )
      {
        retVal = tmpVal.booleanValue();
      }
      return retVal;
    }

    /**
     * Returns the key pointing to the 'wdpVertical' property from the data binding manager: Orientation of the shuttle.
     * @return a BindingKey instance 
     */
    public BindingKey getKeyWdpVertical()
    {
      return getPropertyKey( VERTICAL );
    }

    /**
     * Sets the value of the 'showAllButtons' property: Show an 'Add/Remove All' buttons.
     * @param _wdpShowAllButtons a boolean instance 
     */
    public void setWdpShowAllButtons(boolean _wdpShowAllButtons)
    {
      Boolean tmpValue = new Boolean(_wdpShowAllButtons);
      setProperty(Boolean.class, SHOWALLBUTTONS, tmpValue );
    }

    /**
     * Returns the value of the 'showAllButtons' property: Show an 'Add/Remove All' buttons.
     * @return a boolean instance
     */
    public boolean isWdpShowAllButtons()
    {
      // As with vertical, an unset showAllButtons reads as true.
      boolean retVal = true;
      Boolean tmpVal = (Boolean)getProperty(Boolean.class, SHOWALLBUTTONS );
      if ( tmpVal != null )
      {
        retVal = tmpVal.booleanValue();
      }
      return retVal;
    }

    /**
     * Returns the key pointing to the 'wdpShowAllButtons' property from the data binding manager: Show an 'Add/Remove All' buttons.
     * @return a BindingKey instance 
     */
    public BindingKey getKeyWdpShowAllButtons()
    {
      return getPropertyKey( SHOWALLBUTTONS );
    }

    /**
     * Sets the value of the 'availableListId' property: Table containing the available items .
     * @param _wdpAvailableListId a String instance 
     */
    public void setWdpAvailableListId(String _wdpAvailableListId)
    {
      setProperty(String.class, AVAILABLELISTID, _wdpAvailableListId );
    }

    /**
     * Returns the value of the 'availableListId' property: Table containing the available items .
     * @return a String instance
     */
    public String getWdpAvailableListId()
    {
      // An unset list id reads as the empty string, never null, so callers can compare without a
      // null check.
      String retVal = "";
      String tmpVal = (String)getProperty(String.class, AVAILABLELISTID );
      if ( tmpVal != null )
      {
        retVal = tmpVal;
      }
      return retVal;
    }

    /**
     * Sets the value of the 'behavior' property: The behavior of the shuttle
     * @param _wdpBehavior a ShuttleBehavior instance 
     */
    public void setWdpBehavior(ShuttleBehavior _wdpBehavior)
    {
      setProperty(ShuttleBehavior.class, BEHAVIOR, _wdpBehavior );
    }

    /**
     * Returns the value of the 'behavior' property: The behavior of the shuttle
     * @return a ShuttleBehavior instance
     */
    public ShuttleBehavior getWdpBehavior()
    {
      // An unset behavior falls back to ADD; valueOf upper-cases the label and looks it up, so
      // this yields the shared ADD instance.
      ShuttleBehavior retVal = ShuttleBehavior.valueOf("ADD");
      ShuttleBehavior tmpVal = (ShuttleBehavior)getProperty(ShuttleBehavior.class, BEHAVIOR );
      if ( tmpVal != null )
      {
        retVal = tmpVal;
      }
      return retVal;
    }

    /**
     * Returns the key pointing to the 'wdpBehavior' property from the data binding manager: The behavior of the shuttle
     * @return a BindingKey instance 
     */
    public BindingKey getKeyWdpBehavior()
    {
      return getPropertyKey( BEHAVIOR );
    }

    /**
     * Sets the value of the 'selectedListId' property: Table containing the selected items .
     * @param _wdpSelectedListId a String instance 
     */
    public void setWdpSelectedListId(String _wdpSelectedListId)
    {
      setProperty(String.class, SELECTEDLISTID, _wdpSelectedListId );
    }

    /**
     * Returns the value of the 'selectedListId' property: Table containing the selected items .
     * @return a String instance
     */
    public String getWdpSelectedListId()
    {
      String retVal = "";
      String tmpVal = (String)getProperty(String.class, SELECTEDLISTID );
      if ( tmpVal != null )
      {
        retVal = tmpVal;
      }
      return retVal;
    }

    /**
     * Sets the value of the 'enableAddButtons' property: Enables/disables the Add buttons .
     * @param _wdpEnableAddButtons a boolean instance 
     */
    public void setWdpEnableAddButtons(boolean _wdpEnableAddButtons)
    {
      Boolean tmpValue = new Boolean(_wdpEnableAddButtons);
      setProperty(Boolean.class, ENABLEADDBUTTONS, tmpValue );
    }

    /**
     * Returns the value of the 'enableAddButtons' property: Enables/disables the Add buttons .
     * @return a boolean instance
     */
    public boolean isWdpEnableAddButtons()
    {
      // Add buttons count as enabled until explicitly disabled.
      boolean retVal = true;
      Boolean tmpVal = (Boolean)getProperty(Boolean.class, ENABLEADDBUTTONS );
      if ( tmpVal != null )
      {
        retVal = tmpVal.booleanValue();
      }
      return retVal;
    }

    /**
     * Returns the key pointing to the 'wdpEnableAddButtons' property from the data binding manager: Enables/disables the Add buttons .
     * @return a BindingKey instance 
     */
    public BindingKey getKeyWdpEnableAddButtons()
    {
      return getPropertyKey( ENABLEADDBUTTONS );
    }

    /**
     * Sets the value of the 'enableRemoveButtons' property: Enables/disables the Remove buttons .
     * @param _wdpEnableRemoveButtons a boolean instance 
     */
    public void setWdpEnableRemoveButtons(boolean _wdpEnableRemoveButtons)
    {
      Boolean tmpValue = new Boolean(_wdpEnableRemoveButtons);
      setProperty(Boolean.class, ENABLEREMOVEBUTTONS, tmpValue );
    }

    /**
     * Returns the value of the 'enableRemoveButtons' property: Enables/disables the Remove buttons .
     * @return a boolean instance
     */
    public boolean isWdpEnableRemoveButtons()
    {
      // Remove buttons count as enabled until explicitly disabled.
      boolean retVal = true;
      Boolean tmpVal = (Boolean)getProperty(Boolean.class, ENABLEREMOVEBUTTONS );
      if ( tmpVal != null )
      {
        retVal = tmpVal.booleanValue();
      }
      return retVal;
    }

    /**
     * Returns the key pointing to the 'wdpEnableRemoveButtons' property from the data binding manager: Enables/disables the Remove buttons .
     * @return a BindingKey instance 
     */
    public BindingKey getKeyWdpEnableRemoveButtons()
    {
      return getPropertyKey( ENABLEREMOVEBUTTONS );
    }

    /**
     *
     * onAdd Event
     */
     public class AddEvent extends WdpActionEvent
     {
       public AddEvent(boolean all)
       {
         // An inner class so the event can read the owning shuttle's view id and element id; it
         // must be created through a ShuttleBase instance.
         super( 1, ShuttleBase.this, ADD_EVENT, ShuttleBase.this.getViewId(), ShuttleBase.this.getUIElementId() );
         // The flag travels as the string "true" or "false", so the receiver has to parse it back.
         addParameter( "all", new Boolean(all).toString() );
       }
     }

    /**
     *
     * onRemove Event
     */
     public class RemoveEvent extends WdpActionEvent
     {
       public RemoveEvent(boolean all)
       {
         super( 1, ShuttleBase.this, REMOVE_EVENT, ShuttleBase.this.getViewId(), ShuttleBase.this.getUIElementId() );
         // Same string encoding of the all flag as in AddEvent.
         addParameter( "all", new Boolean(all).toString() );
       }
     }


    /**
     *
     * ID of the onAdd event.
     */
    public static final String ADD_EVENT = "onAdd";
    /**
     *
     * ID of the onRemove event.
     */
    public static final String REMOVE_EVENT = "onRemove";

}
