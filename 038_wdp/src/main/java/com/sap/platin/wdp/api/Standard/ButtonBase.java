package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.control.Standard.AbstractButton;
import com.sap.platin.wdp.dmgr.BindingKey;

/**
 * Base impl of the ButtonI interface.
 * 
 */
public abstract class ButtonBase extends AbstractButton implements TableCellEditorI, ButtonRowItemI, MeltingGroupItemI
{

  /**
   * Property design for the control.
   */
  public static final String DESIGN = "design";

  /**
   * Property size for the control.
   */
  public static final String SIZE = "size";

  /**
   * Property width for the control.
   */
  public static final String WIDTH = "width";

  /**
   * Create a button base control.
   */
  public ButtonBase()
  {
    super();
    // Each property is registered as bindable or not before use; the getKey accessors below rely
    // on these names matching the constants exactly.
    setAttributeProperty(DESIGN, "bindingMode", "BINDABLE");
    setAttributeProperty(SIZE, "bindingMode", "BINDABLE");
    setAttributeProperty(WIDTH, "bindingMode", "BINDABLE");
  }


  /**
   * Set the value for the design property.
   *
   * @param _wdpDesign
   *          The design value.
   */
  public void setWdpDesign(ButtonDesign _wdpDesign)
  {
    setProperty(ButtonDesign.class, DESIGN, _wdpDesign);
  }

  /**
   * Get the value for the design attribute.
   *
   * @return The design value.
   */

  public ButtonDesign getWdpDesign()
  {
    // STANDARD is the fallback, so a design that was never set or was set to null reads back as
    // STANDARD, never null.
    ButtonDesign retVal = ButtonDesign.STANDARD;
    ButtonDesign tmpVal = (ButtonDesign)this.getProperty(ButtonDesign.class, DESIGN);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the BindingKey for design.
   *
   * @return the BindingKey for design.
   */
  public BindingKey getKeyWdpDesign()
  {
    return this.getPropertyKey(DESIGN);
  }

  /**
   * Set the value for the size property.
   *
   * @param _wdpSize
   *          The size value.
   */
  public void setWdpSize(ButtonSize _wdpSize)
  {
    setProperty(ButtonSize.class, SIZE, _wdpSize);
  }

  /**
   * Get the value for the size attribute.
   *
   * @return The size value.
   */

  public ButtonSize getWdpSize()
  {
    // A missing or null size reads back as ButtonSize.STANDARD, so callers never see null here.
    ButtonSize retVal = ButtonSize.STANDARD;
    ButtonSize tmpVal = (ButtonSize)this.getProperty(ButtonSize.class, SIZE);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the BindingKey for size.
   *
   * @return the BindingKey for size.
   */
  public BindingKey getKeyWdpSize()
  {
    return this.getPropertyKey(SIZE);
  }

  /**
   * Set the value for the width property.
   *
   * @param _wdpWidth
   *          The width value.
   */
  public void setWdpWidth(String _wdpWidth)
  {
    setProperty(String.class, WIDTH, _wdpWidth);
  }

  /**
   * Get the value for the width attribute.
   *
   * @return The width value.
   */

  public String getWdpWidth()
  {
    // An unset width reads back as the empty string rather than null.
    String retVal = "";
    String tmpVal = (String)this.getProperty(String.class, WIDTH);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the BindingKey for width.
   *
   * @return the BindingKey for width.
   */
  public BindingKey getKeyWdpWidth()
  {
    return this.getPropertyKey(WIDTH);
  }

}
