package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.control.Core.UIElement;
import com.sap.platin.wdp.event.WdpActionEvent;

/**
 * Base impl of the AbstractToggle element: its properties and events.
 */
public abstract class AbstractToggleBase extends UIElement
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
   * Name of the onToggle event.
   */
  public static final String TOGGLE_EVENT = "onToggle";

  /**
   * Create an AbstractToggle base element.
   */
  public AbstractToggleBase()
  {
    super();
    setAttributeProperty(ACTIVATEACCESSKEY, "bindingMode", "NOT_BINDABLE");
    // checked can be bound, is marked viewStateChangeable and has a setter, while
    // activateAccessKey is NOT_BINDABLE and has no setter here.
    setAttributeProperty(CHECKED, "bindingMode", "BINDABLE");
    setAttributeProperty(CHECKED, "viewStateChangeable", "true");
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
  public void setWdpChecked(boolean _wdpChecked)
  {
    // The flag is boxed with Boolean.valueOf and stored under Boolean.class, the same type
    // isWdpChecked casts to.
    setProperty(Boolean.class, CHECKED, Boolean.valueOf(_wdpChecked));
  }

  /**
   * Get the value for the checked attribute.
   *
   * @return The checked value, false when unset.
   */
  public boolean isWdpChecked()
  {
    // Unset reads as false, so a toggle that was never set reports unchecked.
    boolean retVal = false;
    Boolean tmpVal = (Boolean)this.getProperty(Boolean.class, CHECKED);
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
    public ToggleEvent(boolean checked)
    {
      // The event is built by the toggle it belongs to, and the view and element ids are taken
      // from that instance at construction.
      super(1, AbstractToggleBase.this, TOGGLE_EVENT, AbstractToggleBase.this.getViewId(), AbstractToggleBase.this.getUIElementId());
      // The flag travels as the text "true" or "false".
      addParameter("checked", String.valueOf(checked));
    }
  }

}
