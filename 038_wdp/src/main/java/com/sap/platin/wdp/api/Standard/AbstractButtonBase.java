package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.api.Core.Hotkey;
import com.sap.platin.wdp.control.Standard.AbstractCaption;
import com.sap.platin.wdp.event.WdpActionEvent;

/**
 * Base impl of the AbstractButton element: its properties and events.
 */
public abstract class AbstractButtonBase extends AbstractCaption
{

  /**
   * Property hotkey for the control.
   */
  public static final String HOTKEY = "hotkey";
  /**
   * Name of the onAction event.
   */
  public static final String ACTION_EVENT = "onAction";

  /**
   * Create an AbstractButton base element.
   */
  public AbstractButtonBase()
  {
    super();
    // The hotkey is marked NOT_BINDABLE, unlike the bindable caption properties, and this class
    // gives it no setter or BindingKey accessor.
    setAttributeProperty(HOTKEY, "bindingMode", "NOT_BINDABLE");
  }

  /**
   * Get the value for the hotkey attribute.
   *
   * @return The hotkey value, NONE when unset.
   */
  public Hotkey getWdpHotkey()
  {
    // The NONE default is resolved on every call, before the stored value is read.
    Hotkey retVal = Hotkey.valueOf("NONE");
    Hotkey tmpVal = (Hotkey)this.getProperty(Hotkey.class, HOTKEY);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Typed event class for the onAction event.
   */
  public class ActionEvent extends WdpActionEvent
  {
    public ActionEvent()
    {
      // As an inner class, each event belongs to the button that creates it and takes the view and
      // element ids from that button when it is built.
      super(1, AbstractButtonBase.this, ACTION_EVENT, AbstractButtonBase.this.getViewId(), AbstractButtonBase.this.getUIElementId());

    }
  }

}
