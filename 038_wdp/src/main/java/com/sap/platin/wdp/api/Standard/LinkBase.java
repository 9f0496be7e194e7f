package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.wdp.api.Core.Hotkey;
import com.sap.platin.wdp.control.Standard.AbstractCaption;
import com.sap.platin.wdp.control.Standard.Menu;

/**
 * Base impl of the Link element: its properties.
 */
public abstract class LinkBase extends AbstractCaption
{

  /**
   * Property design for the control.
   */
  public static final String DESIGN = "design";
  /**
   * Property hotkey for the control.
   */
  public static final String HOTKEY = "hotkey";
  /**
   * Property size for the control.
   */
  public static final String SIZE = "size";
  /**
   * Property wrapping for the control.
   */
  public static final String WRAPPING = "wrapping";
  /**
   * Property type for the control.
   */
  public static final String TYPE = "type";

  /**
   * Create a Link base element.
   */
  public LinkBase()
  {
    // The menu aggregation role is registered between the property registrations. hotkey is the
    // one property marked NOT_BINDABLE.
    super();
    setAttributeProperty(DESIGN, "bindingMode", "BINDABLE");
    setAttributeProperty(HOTKEY, "bindingMode", "NOT_BINDABLE");
    setAttributeProperty(SIZE, "bindingMode", "BINDABLE");
    setAttributeProperty(WRAPPING, "bindingMode", "BINDABLE");
    addAggregationRole("menu");
    setAttributeProperty(TYPE, "bindingMode", "BINDABLE");
  }

  /**
   * Get the value for the design attribute.
   *
   * @return The design value, STANDARD when unset.
   */
  public LinkDesign getWdpDesign()
  {
    LinkDesign retVal = LinkDesign.valueOf("STANDARD");
    LinkDesign tmpVal = (LinkDesign)this.getProperty(LinkDesign.class, DESIGN);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the value for the hotkey attribute.
   *
   * @return The hotkey value, NONE when unset.
   */
  public Hotkey getWdpHotkey()
  {
    // A stored hotkey always replaces the NONE default.
    Hotkey retVal = Hotkey.valueOf("NONE");
    Hotkey tmpVal = (Hotkey)this.getProperty(Hotkey.class, HOTKEY);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the value for the size attribute.
   *
   * @return The size value, STANDARD when unset.
   */
  public LinkSize getWdpSize()
  {
    LinkSize retVal = LinkSize.valueOf("STANDARD");
    LinkSize tmpVal = (LinkSize)this.getProperty(LinkSize.class, SIZE);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the value for the wrapping attribute.
   *
   * @return The wrapping value, false when unset.
   */
  public boolean isWdpWrapping()
  {
    boolean retVal = false;
    Boolean tmpVal = (Boolean)this.getProperty(Boolean.class, WRAPPING);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the menu aggregation: its first child, or null.
   *
   * @return the menu
   */
  public Menu getWdpMenu()
  {
    // Only the first component in the menu role is returned, and any further ones are ignored. If
    // that first component is not a Menu, the cast throws a ClassCastException.
    BasicComponentI[] aggregation = getComponents("menu");
    if (aggregation.length == 0)
    {
      return null;
    }
    return (Menu) aggregation[0];
  }

  /**
   * Get the value for the type attribute.
   *
   * @return The type value, NAVIGATION when unset.
   */
  public LinkType getWdpType()
  {
    // The default resolves through the LinkType table by label, giving the value with intValue 0.
    LinkType retVal = LinkType.valueOf("NAVIGATION");
    LinkType tmpVal = (LinkType)this.getProperty(LinkType.class, TYPE);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

}
