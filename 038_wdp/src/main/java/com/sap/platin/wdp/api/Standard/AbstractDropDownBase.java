package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.control.Core.UIElement;
import com.sap.platin.wdp.dmgr.BindingKey;

/**
 * Base impl of the AbstractDropDown element: its properties.
 */
public abstract class AbstractDropDownBase extends UIElement
{

  /**
   * Property readOnly for the control.
   */
  public static final String READONLY = "readOnly";
  /**
   * Property state for the control.
   */
  public static final String STATE = "state";
  /**
   * Property width for the control.
   */
  public static final String WIDTH = "width";

  /**
   * Create an AbstractDropDown base element.
   */
  public AbstractDropDownBase()
  {
    // READONLY, STATE and WIDTH repeat the names used by AbstractInputFieldBase, but each
    // hierarchy declares and registers them on its own.
    super();
    // All three properties can be bound, but only state exposes its BindingKey through this class.
    setAttributeProperty(READONLY, "bindingMode", "BINDABLE");
    setAttributeProperty(STATE, "bindingMode", "BINDABLE");
    setAttributeProperty(WIDTH, "bindingMode", "BINDABLE");
  }

  /**
   * Get the value for the readOnly attribute.
   *
   * @return The readOnly value, false when unset.
   */
  public boolean isWdpReadOnly()
  {
    // Unset reads as false, so only a stored true reports read-only.
    boolean retVal = false;
    Boolean tmpVal = (Boolean)this.getProperty(Boolean.class, READONLY);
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
    // This returns the key of the state property, not its value; getWdpState gives the value.
    return this.getPropertyKey(STATE);
  }

  /**
   * Get the value for the width attribute.
   *
   * @return The width value, the empty string when unset.
   */
  public String getWdpWidth()
  {
    String retVal = "";
    String tmpVal = (String)this.getProperty(String.class, WIDTH);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

}
