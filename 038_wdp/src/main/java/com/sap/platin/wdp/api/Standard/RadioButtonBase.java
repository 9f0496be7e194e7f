package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.control.Core.UIElement;
import com.sap.platin.wdp.dmgr.BindingKey;
import com.sap.platin.wdp.event.WdpActionEvent;

/**
 * Base impl of the RadioButton element: its properties and events.
 */
public abstract class RadioButtonBase extends UIElement
{

  /**
   * Property activateAccessKey for the control.
   */
  public static final String ACTIVATEACCESSKEY = "activateAccessKey";
  /**
   * Property keyToSelect for the control.
   */
  public static final String KEYTOSELECT = "keyToSelect";
  /**
   * Property readOnly for the control.
   */
  public static final String READONLY = "readOnly";
  /**
   * Property selectedKey for the control.
   */
  public static final String SELECTEDKEY = "selectedKey";
  /**
   * Property state for the control.
   */
  public static final String STATE = "state";
  /**
   * Property text for the control.
   */
  public static final String TEXT = "text";
  /**
   * Name of the onSelect event.
   */
  public static final String SELECT_EVENT = "onSelect";

  /**
   * Create a RadioButton base element.
   */
  public RadioButtonBase()
  {
    super();
    // Only activateAccessKey is NOT_BINDABLE. selectedKey is also marked viewStateChangeable, and
    // it is the one property here with a public setter.
    setAttributeProperty(ACTIVATEACCESSKEY, "bindingMode", "NOT_BINDABLE");
    setAttributeProperty(KEYTOSELECT, "bindingMode", "BINDABLE");
    setAttributeProperty(READONLY, "bindingMode", "BINDABLE");
    setAttributeProperty(SELECTEDKEY, "bindingMode", "BINDABLE");
    setAttributeProperty(SELECTEDKEY, "viewStateChangeable", "true");
    setAttributeProperty(STATE, "bindingMode", "BINDABLE");
    setAttributeProperty(TEXT, "bindingMode", "BINDABLE");
  }

  /**
   * Get the value for the activateAccessKey attribute.
   *
   * @return The activateAccessKey value, false when unset.
   */
  public boolean isWdpActivateAccessKey()
  {
    boolean retVal = false;
    // getProperty yields null when the property is unset, so the primitive default false is kept.
    Boolean tmpVal = (Boolean)this.getProperty(Boolean.class, ACTIVATEACCESSKEY);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the value for the keyToSelect attribute.
   *
   * @return The keyToSelect value, the empty string when unset.
   */
  public String getWdpKeyToSelect()
  {
    // The empty-string default means callers never receive null for keyToSelect.
    String retVal = "";
    String tmpVal = (String)this.getProperty(String.class, KEYTOSELECT);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the value for the readOnly attribute.
   *
   * @return The readOnly value, false when unset.
   */
  public boolean isWdpReadOnly()
  {
    boolean retVal = false;
    Boolean tmpVal = (Boolean)this.getProperty(Boolean.class, READONLY);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Set the value for the selectedKey property.
   *
   * @param _wdpSelectedKey The selectedKey value.
   */
  public void setWdpSelectedKey(String _wdpSelectedKey)
  {
    // A null key is stored as given. getWdpSelectedKey still reports it as the empty string.
    setProperty(String.class, SELECTEDKEY, _wdpSelectedKey);
  }

  /**
   * Get the value for the selectedKey attribute.
   *
   * @return The selectedKey value, the empty string when unset.
   */
  public String getWdpSelectedKey()
  {
    String retVal = "";
    String tmpVal = (String)this.getProperty(String.class, SELECTEDKEY);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the value for the state attribute.
   *
   * @return The state value, NORMAL when unset.
   */
  public State getWdpState()
  {
    // The NORMAL default is looked up by label on every call, even when a stored state replaces
    // it.
    State retVal = State.valueOf("NORMAL");
    State tmpVal = (State)this.getProperty(State.class, STATE);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the BindingKey for state.
   *
   * @return the BindingKey for state.
   */
  public BindingKey getKeyWdpState()
  {
    // state is the only property of this element with a BindingKey getter.
    return this.getPropertyKey(STATE);
  }

  /**
   * Get the value for the text attribute.
   *
   * @return The text value, the empty string when unset.
   */
  public String getWdpText()
  {
    String retVal = "";
    String tmpVal = (String)this.getProperty(String.class, TEXT);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Typed event class for the onSelect event.
   */
  public class SelectEvent extends WdpActionEvent
  {
    public SelectEvent(String key)
    {
      // This is a non-static inner class, so an event is created from an element instance, as
      // element.new SelectEvent(key). The view id and element id are read at that moment.
      super(1, RadioButtonBase.this, SELECT_EVENT, RadioButtonBase.this.getViewId(), RadioButtonBase.this.getUIElementId());
      // The key is passed on as given, including null.
      addParameter("key", key);
    }
  }

}
