package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.api.Core.ValueHelpDesign;
import com.sap.platin.wdp.control.Core.UIElement;
import com.sap.platin.wdp.dmgr.BindingKey;
import com.sap.platin.wdp.event.WdpActionEvent;

/**
 * Base impl of the AbstractInputField element: its properties and events.
 */
public abstract class AbstractInputFieldBase extends UIElement
{

  /**
   * Property alignment for the control.
   */
  public static final String ALIGNMENT = "alignment";
  /**
   * Property history for the control.
   */
  public static final String HISTORY = "history";
  /**
   * Property length for the control.
   */
  public static final String LENGTH = "length";
  /**
   * Property passwordField for the control.
   */
  public static final String PASSWORDFIELD = "passwordField";
  /**
   * Property readOnly for the control.
   */
  public static final String READONLY = "readOnly";
  /**
   * Property state for the control.
   */
  public static final String STATE = "state";
  /**
   * Property value for the control.
   */
  public static final String VALUE = "value";
  /**
   * Property valueHelp for the control.
   */
  public static final String VALUEHELP = "valueHelp";
  /**
   * Property width for the control.
   */
  public static final String WIDTH = "width";
  /**
   * Name of the onChange event.
   */
  public static final String CHANGE_EVENT = "onChange";
  /**
   * Name of the onEnter event.
   */
  public static final String ENTER_EVENT = "onEnter";

  /**
   * Create an AbstractInputField base element.
   */
  public AbstractInputFieldBase()
  {
    // Every property here can be bound, but value is the only one also marked viewStateChangeable,
    // and the only one with a setter.
    super();
    setAttributeProperty(ALIGNMENT, "bindingMode", "BINDABLE");
    setAttributeProperty(HISTORY, "bindingMode", "BINDABLE");
    setAttributeProperty(LENGTH, "bindingMode", "BINDABLE");
    setAttributeProperty(PASSWORDFIELD, "bindingMode", "BINDABLE");
    setAttributeProperty(READONLY, "bindingMode", "BINDABLE");
    setAttributeProperty(STATE, "bindingMode", "BINDABLE");
    setAttributeProperty(VALUE, "bindingMode", "BINDABLE");
    setAttributeProperty(VALUE, "viewStateChangeable", "true");
    setAttributeProperty(VALUEHELP, "bindingMode", "BINDABLE");
    setAttributeProperty(WIDTH, "bindingMode", "BINDABLE");
  }

  /**
   * Get the value for the alignment attribute.
   *
   * @return The alignment value, AUTO when unset.
   */
  public InputFieldAlignment getWdpAlignment()
  {
    // The getter falls back to AUTO only on null; a stored value of another type fails the cast
    // with ClassCastException.
    InputFieldAlignment retVal = InputFieldAlignment.valueOf("AUTO");
    InputFieldAlignment tmpVal = (InputFieldAlignment)this.getProperty(InputFieldAlignment.class, ALIGNMENT);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the value for the history attribute.
   *
   * @return The history value, false when unset.
   */
  public boolean isWdpHistory()
  {
    boolean retVal = false;
    Boolean tmpVal = (Boolean)this.getProperty(Boolean.class, HISTORY);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the value for the length attribute.
   *
   * @return The length value, 0 when unset.
   */
  public int getWdpLength()
  {
    // 0 stands for unset, so an explicit length of 0 reads the same as no length.
    int retVal = 0;
    // The value is fetched as Integer and unboxed only after the null check, because unboxing null
    // would throw NullPointerException.
    Integer tmpVal = (Integer)this.getProperty(Integer.class, LENGTH);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the value for the passwordField attribute.
   *
   * @return The passwordField value, false when unset.
   */
  public boolean isWdpPasswordField()
  {
    // Unset reads as false, so only a stored true marks the field as a password field.
    boolean retVal = false;
    Boolean tmpVal = (Boolean)this.getProperty(Boolean.class, PASSWORDFIELD);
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
    // Of this class's properties, only state and value expose BindingKeys.
    return this.getPropertyKey(STATE);
  }

  /**
   * Set the value for the value property.
   *
   * @param _wdpValue The value value.
   */
  public void setWdpValue(String _wdpValue)
  {
    // A null argument is passed on as is, and getWdpValue reports any null it reads back as the
    // empty string.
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
   * Get the BindingKey for value.
   *
   * @return the BindingKey for value.
   */
  public BindingKey getKeyWdpValue()
  {
    return this.getPropertyKey(VALUE);
  }

  /**
   * Get the value for the valueHelp attribute.
   *
   * @return The valueHelp value, NONE when unset.
   */
  public ValueHelpDesign getWdpValueHelp()
  {
    // The getter falls back to NONE when no value help design is stored.
    ValueHelpDesign retVal = ValueHelpDesign.valueOf("NONE");
    ValueHelpDesign tmpVal = (ValueHelpDesign)this.getProperty(ValueHelpDesign.class, VALUEHELP);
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
   * Typed event class for the onChange event.
   */
  public class ChangeEvent extends WdpActionEvent
  {
    public ChangeEvent(UserInteraction userInteraction)
    {
      // Change and Enter events carry the same single parameter and differ only in the event name.
      super(1, AbstractInputFieldBase.this, CHANGE_EVENT, AbstractInputFieldBase.this.getViewId(), AbstractInputFieldBase.this.getUIElementId());
      // String.valueOf turns a null userInteraction into the text "null", so the parameter is then
      // that four-letter string rather than null.
      addParameter("userInteraction", String.valueOf(userInteraction));
    }
  }

  /**
   * Typed event class for the onEnter event.
   */
  public class EnterEvent extends WdpActionEvent
  {
    public EnterEvent(UserInteraction userInteraction)
    {
      super(1, AbstractInputFieldBase.this, ENTER_EVENT, AbstractInputFieldBase.this.getViewId(), AbstractInputFieldBase.this.getUIElementId());
      // This works the same as ChangeEvent: the interaction is converted with String.valueOf
      // before it is added.
      addParameter("userInteraction", String.valueOf(userInteraction));
    }
  }

}
