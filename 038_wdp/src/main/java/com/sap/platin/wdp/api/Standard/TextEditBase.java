package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.control.Core.UIElement;
import com.sap.platin.wdp.dmgr.BindingKey;
import com.sap.platin.wdp.event.WdpActionEvent;

/**
 * Base impl of the TextEdit element: its properties and events.
 */
public abstract class TextEditBase extends UIElement
{

  /**
   * Property cols for the control.
   */
  public static final String COLS = "cols";
  /**
   * Property height for the control.
   */
  public static final String HEIGHT = "height";
  /**
   * Property readOnly for the control.
   */
  public static final String READONLY = "readOnly";
  /**
   * Property rows for the control.
   */
  public static final String ROWS = "rows";
  /**
   * Property state for the control.
   */
  public static final String STATE = "state";
  /**
   * Property value for the control.
   */
  public static final String VALUE = "value";
  /**
   * Property width for the control.
   */
  public static final String WIDTH = "width";
  /**
   * Property wrapping for the control.
   */
  public static final String WRAPPING = "wrapping";
  /**
   * Name of the onChange event.
   */
  public static final String CHANGE_EVENT = "onChange";

  /**
   * Create a TextEdit base element.
   */
  public TextEditBase()
  {
    super();
    // Every property here is marked bindable, so each one can come from a data binding instead of
    // a fixed value.
    setAttributeProperty(COLS, "bindingMode", "BINDABLE");
    setAttributeProperty(HEIGHT, "bindingMode", "BINDABLE");
    setAttributeProperty(READONLY, "bindingMode", "BINDABLE");
    setAttributeProperty(ROWS, "bindingMode", "BINDABLE");
    setAttributeProperty(STATE, "bindingMode", "BINDABLE");
    setAttributeProperty(VALUE, "bindingMode", "BINDABLE");
    // Only value is marked view-state changeable, since it holds the text the user edits.
    setAttributeProperty(VALUE, "viewStateChangeable", "true");
    setAttributeProperty(WIDTH, "bindingMode", "BINDABLE");
    setAttributeProperty(WRAPPING, "bindingMode", "BINDABLE");
  }

  /**
   * Get the value for the cols attribute.
   *
   * @return The cols value, 20 when unset.
   */
  public int getWdpCols()
  {
    // An unset property comes back as null, and the getter then keeps the default. Here that is 20
    // columns.
    int retVal = 20;
    Integer tmpVal = (Integer)this.getProperty(Integer.class, COLS);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the value for the height attribute.
   *
   * @return The height value, the empty string when unset.
   */
  public String getWdpHeight()
  {
    String retVal = "";
    String tmpVal = (String)this.getProperty(String.class, HEIGHT);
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
   * Get the value for the rows attribute.
   *
   * @return The rows value, 5 when unset.
   */
  public int getWdpRows()
  {
    // Unset rows default to 5.
    int retVal = 5;
    Integer tmpVal = (Integer)this.getProperty(Integer.class, ROWS);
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
    // The default is resolved by label on every call and replaced when a state has been set.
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
    // Callers use this key to reach the binding behind state rather than its current value.
    return this.getPropertyKey(STATE);
  }

  /**
   * Set the value for the value property.
   *
   * @param _wdpValue The value value.
   */
  public void setWdpValue(String _wdpValue)
  {
    // Value is the only property with a setter here, matching its view-state changeable mark.
    setProperty(String.class, VALUE, _wdpValue);
  }

  /**
   * Get the value for the value attribute.
   *
   * @return The value value, the empty string when unset.
   */
  public String getWdpValue()
  {
    String retVal = "";
    String tmpVal = (String)this.getProperty(String.class, VALUE);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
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

  /**
   * Get the value for the wrapping attribute.
   *
   * @return The wrapping value, SOFT when unset.
   */
  public TextWrapping getWdpWrapping()
  {
    // Unset wrapping defaults to the SOFT value of TextWrapping.
    TextWrapping retVal = TextWrapping.valueOf("SOFT");
    TextWrapping tmpVal = (TextWrapping)this.getProperty(TextWrapping.class, WRAPPING);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Typed event class for the onChange event.
   */
  public class ChangeEvent extends WdpActionEvent
  {
    public ChangeEvent()
    {
      // This is an inner class, so each event needs an enclosing TextEditBase. View and element
      // ids are read when the event is built.
      super(1, TextEditBase.this, CHANGE_EVENT, TextEditBase.this.getViewId(), TextEditBase.this.getUIElementId());

    }
  }

}
