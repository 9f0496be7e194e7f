package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.control.Core.UIElement;

/**
 * Base impl of the FileUpload element: its properties.
 */
public abstract class FileUploadBase extends UIElement
{

  /**
   * Property fileName for the control.
   */
  public static final String FILENAME = "fileName";
  /**
   * Property state for the control.
   */
  public static final String STATE = "state";
  /**
   * Property width for the control.
   */
  public static final String WIDTH = "width";

  /**
   * Create a FileUpload base element.
   */
  public FileUploadBase()
  {
    super();
    // Only fileName has a setter in this class.
    setAttributeProperty(FILENAME, "bindingMode", "BINDABLE");
    // fileName is the only property here flagged viewStateChangeable, which matches it also being
    // the only one with a setter.
    setAttributeProperty(FILENAME, "viewStateChangeable", "true");
    setAttributeProperty(STATE, "bindingMode", "BINDABLE");
    setAttributeProperty(WIDTH, "bindingMode", "BINDABLE");
  }

  /**
   * Set the value for the fileName property.
   *
   * @param _wdpFileName The fileName value.
   */
  public void setWdpFileName(String _wdpFileName)
  {
    // Whatever is stored, the getter reports the empty string whenever the stored value is null.
    setProperty(String.class, FILENAME, _wdpFileName);
  }

  /**
   * Get the value for the fileName attribute.
   *
   * @return The fileName value, the empty string when unset.
   */
  public String getWdpFileName()
  {
    String retVal = "";
    String tmpVal = (String)this.getProperty(String.class, FILENAME);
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
    // The NORMAL default is looked up by label on each call. The string must match a State label.
    State retVal = State.valueOf("NORMAL");
    State tmpVal = (State)this.getProperty(State.class, STATE);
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

}
