package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.control.Standard.AbstractToggle;
import com.sap.platin.wdp.dmgr.BindingKey;

/**
 * Base implementation class for the component itself.
 * 
 */
public abstract class CheckBoxBase extends AbstractToggle implements TableCellEditorI, MeltingGroupItemI
{

  /**
   * Property explanation for the control.
   */
  public static final String EXPLANATION = "explanation";

  /**
   * Property readOnly for the control.
   */
  public static final String READONLY = "readOnly";

  /**
   * Property state for the control.
   */
  public static final String STATE = "state";

  /**
   * Property text for the control.
   */
  public static final String TEXT = "text";

  /**
   * Create a CheckBoxBase instance.
   */
  public CheckBoxBase()
  {
    super();
    // Explanation is not bindable, so it has no getKey accessor; the other three do.
    setAttributeProperty(EXPLANATION, "bindingMode", "NOT_BINDABLE");
    setAttributeProperty(READONLY, "bindingMode", "BINDABLE");
    setAttributeProperty(STATE, "bindingMode", "BINDABLE");
    setAttributeProperty(TEXT, "bindingMode", "BINDABLE");
  }


  /**
   * Set the value for the wdpExplanation property.
   *
   * @param _wdpExplanation
   * The value for the property.
   */
  public void setWdpExplanation(String _wdpExplanation)
  {
    setProperty(String.class, EXPLANATION, _wdpExplanation);
  }

  /**
   * Get the value for the property wdpExplanation.
   *
   * @return The value for the property.
   */
  public String getWdpExplanation()
  {
    // An unset explanation reads back as the empty string.
    String retVal = "";
    String tmpVal = (String)this.getProperty(String.class, EXPLANATION);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Set the value for the wdpReadOnly property.
   *
   * @param _wdpReadOnly The value for the property.
   */
  public void setWdpReadOnly(boolean _wdpReadOnly)
  {
    // Boxed because the property store holds objects keyed by class.
    Boolean tmpValue = new Boolean(_wdpReadOnly);
    setProperty(Boolean.class, READONLY, tmpValue);
  }

  /**
   * Get the value for the attribute wdpReadOnly.
   *
   * @return The value for the attribute wdpReadOnly.
   */
  public boolean isWdpReadOnly()
  {
    // An unset read-only flag reads back as false.
    boolean retVal = false;
    Boolean tmpVal = (Boolean)this.getProperty(Boolean.class, READONLY);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Returns the BindingKey for the wdpReadOnly property.
   *
   * @return The BindingKey instance of the wdpReadOnly property.
   */
  public BindingKey getKeyWdpReadOnly()
  {
    return this.getPropertyKey(READONLY);
  }

  /**
   * Set the value for the wdpState property.
   *
   * @param _wdpState
   * The value for the property.
   */
  public void setWdpState(State _wdpState)
  {
    setProperty(State.class, STATE, _wdpState);
  }

  /**
   * Get the value for the property wdpState.
   *
   * @return The value for the property.
   */
  public State getWdpState()
  {
    // The default is resolved by label on each call; valueOf gives null if State has no NORMAL
    // entry.
    State retVal = State.valueOf("NORMAL");
    State tmpVal = (State)this.getProperty(State.class, STATE);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Gets the BindingKey for wdpState.
   *
   * @return The BindingKey for wdpState.
   */
  public BindingKey getKeyWdpState()
  {
    return this.getPropertyKey(STATE);
  }

  /**
   * Set the value for the wdpText property.
   *
   * @param _wdpText
   * The value for the property.
   */
  public void setWdpText(String _wdpText)
  {
    setProperty(String.class, TEXT, _wdpText);
  }

  /**
   * Get the value for the property wdpText.
   *
   * @return The value for the property.
   */
  public String getWdpText()
  {
    // An unset text reads back as the empty string.
    String retVal = "";
    String tmpVal = (String)this.getProperty(String.class, TEXT);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Gets the BindingKey for wdpText.
   *
   * @return The BindingKey for wdpText.
   */
  public BindingKey getKeyWdpText()
  {
    return this.getPropertyKey(TEXT);
  }
}
