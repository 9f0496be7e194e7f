package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.control.Core.UIElement;
import com.sap.platin.wdp.dmgr.BindingKey;
import com.sap.platin.wdp.event.WdpActionEvent;

/**
 * Base impl of the TriStateCheckBox element: its properties and events.
 */
public abstract class TriStateCheckBoxBase extends UIElement
{

  /**
   * Property activateAccessKey for the control.
   */
  public static final String ACTIVATEACCESSKEY = "activateAccessKey";
  /**
   * Property checked for the control.
   */
  public static final String CHECKED = "checked";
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
   * Property textDirection for the control.
   */
  public static final String TEXTDIRECTION = "textDirection";
  /**
   * Name of the onToggle event.
   */
  public static final String TOGGLE_EVENT = "onToggle";

  /**
   * Create a TriStateCheckBox base element.
   */
  public TriStateCheckBoxBase()
  {
    super();
    // activateAccessKey is the only property here that cannot be bound.
    setAttributeProperty(ACTIVATEACCESSKEY, "bindingMode", "NOT_BINDABLE");
    setAttributeProperty(CHECKED, "bindingMode", "BINDABLE");
    // checked is the only property marked as changeable by the view state, and the only one with a
    // setter.
    setAttributeProperty(CHECKED, "viewStateChangeable", "true");
    setAttributeProperty(READONLY, "bindingMode", "BINDABLE");
    setAttributeProperty(STATE, "bindingMode", "BINDABLE");
    setAttributeProperty(TEXT, "bindingMode", "BINDABLE");
    setAttributeProperty(TEXTDIRECTION, "bindingMode", "BINDABLE");
  }

  /**
   * Get the value for the activateAccessKey attribute.
   *
   * @return The activateAccessKey value, false when unset.
   */
  public boolean isWdpActivateAccessKey()
  {
    boolean retVal = false;
    Boolean tmpVal = (Boolean)this.getProperty(Boolean.class, ACTIVATEACCESSKEY);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Set the value for the checked property.
   *
   * @param _wdpChecked The checked value.
   */
  public void setWdpChecked(TriState _wdpChecked)
  {
    // getWdpChecked reports UNDECIDED whenever no value is stored.
    setProperty(TriState.class, CHECKED, _wdpChecked);
  }

  /**
   * Get the value for the checked attribute.
   *
   * @return The checked value, UNDECIDED when unset.
   */
  public TriState getWdpChecked()
  {
    // The default is resolved by label, so an unset checkbox reads as UNDECIDED, not as unchecked.
    TriState retVal = TriState.valueOf("UNDECIDED");
    TriState tmpVal = (TriState)this.getProperty(TriState.class, CHECKED);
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
    // Unset readOnly means the box is editable.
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
    // Unset state reads as NORMAL.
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
    // state is the only property of this element whose binding key is exposed.
    return this.getPropertyKey(STATE);
  }

  /**
   * Get the value for the text attribute.
   *
   * @return The text value, the empty string when unset.
   */
  public String getWdpText()
  {
    // Never returns null; unset text is the empty string.
    String retVal = "";
    String tmpVal = (String)this.getProperty(String.class, TEXT);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the value for the textDirection attribute.
   *
   * @return The textDirection value, INHERIT when unset.
   */
  public TextDirection getWdpTextDirection()
  {
    // Unset direction reads as INHERIT.
    TextDirection retVal = TextDirection.valueOf("INHERIT");
    TextDirection tmpVal = (TextDirection)this.getProperty(TextDirection.class, TEXTDIRECTION);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Typed event class for the onToggle event.
   */
  public class ToggleEvent extends WdpActionEvent
  {
    public ToggleEvent(TriState checked, TriState oldChecked)
    {
      // Inner class: the event always carries the view id and element id of its enclosing
      // checkbox.
      super(1, TriStateCheckBoxBase.this, TOGGLE_EVENT, TriStateCheckBoxBase.this.getViewId(), TriStateCheckBoxBase.this.getUIElementId());
      // String.valueOf gives the value's label, or the text "null" for a null TriState.
      addParameter("checked", String.valueOf(checked));
      // oldChecked is the value before the toggle, sent so the receiver sees both states.
      addParameter("oldChecked", String.valueOf(oldChecked));
    }
  }

}
