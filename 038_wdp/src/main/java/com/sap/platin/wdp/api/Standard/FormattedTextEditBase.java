package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.control.Core.UIElement;
import com.sap.platin.wdp.control.Standard.FormattedText;
import com.sap.platin.wdp.event.WdpActionEvent;

/**
 * Base impl of the FormattedTextEdit element: its properties and events.
 */
public abstract class FormattedTextEditBase extends UIElement
{

  /**
   * Property height for the control.
   */
  public static final String HEIGHT = "height";
  /**
   * Property readOnly for the control.
   */
  public static final String READONLY = "readOnly";
  /**
   * Property value for the control.
   */
  public static final String VALUE = "value";
  /**
   * Property width for the control.
   */
  public static final String WIDTH = "width";
  /**
   * Name of the onChange event.
   */
  public static final String CHANGE_EVENT = "onChange";

  /**
   * Create a FormattedTextEdit base element.
   */
  public FormattedTextEditBase()
  {
    super();
    // Every property is registered as bindable.
    setAttributeProperty(HEIGHT, "bindingMode", "BINDABLE");
    setAttributeProperty(READONLY, "bindingMode", "BINDABLE");
    setAttributeProperty(VALUE, "bindingMode", "BINDABLE");
    // value is the only viewStateChangeable property and also the only one with a setter.
    setAttributeProperty(VALUE, "viewStateChangeable", "true");
    setAttributeProperty(WIDTH, "bindingMode", "BINDABLE");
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
   * Set the value for the value property.
   *
   * @param _wdpValue The value value.
   */
  public void setWdpValue(FormattedText _wdpValue)
  {
    // The stored FormattedText is whatever the caller passes; a null leads the getter to return
    // null.
    setProperty(FormattedText.class, VALUE, _wdpValue);
  }

  /**
   * Get the value for the value attribute.
   *
   * @return The value value.
   */
  public FormattedText getWdpValue()
  {
    // Unlike the string and boolean getters, this one has no default. It returns null when value
    // is unset, so callers must check for null.
    FormattedText retVal = null;
    FormattedText tmpVal = (FormattedText)this.getProperty(FormattedText.class, VALUE);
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
    public ChangeEvent()
    {
      // onChange adds no parameters, unlike onToggle on CheckBoxGroup, which sends checked and
      // index.
      super(1, FormattedTextEditBase.this, CHANGE_EVENT, FormattedTextEditBase.this.getViewId(), FormattedTextEditBase.this.getUIElementId());

    }
  }

}
