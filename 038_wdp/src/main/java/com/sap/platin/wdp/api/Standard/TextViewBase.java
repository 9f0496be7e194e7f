package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.wdp.control.Core.UIElement;
import com.sap.platin.wdp.control.Standard.Menu;

/**
 * Base impl of the TextView element: its properties.
 */
public abstract class TextViewBase extends UIElement
{

  /**
   * Property design for the control.
   */
  public static final String DESIGN = "design";
  /**
   * Property semanticColor for the control.
   */
  public static final String SEMANTICCOLOR = "semanticColor";
  /**
   * Property text for the control.
   */
  public static final String TEXT = "text";
  /**
   * Property width for the control.
   */
  public static final String WIDTH = "width";
  /**
   * Property wrapping for the control.
   */
  public static final String WRAPPING = "wrapping";

  /**
   * Create a TextView base element.
   */
  public TextViewBase()
  {
    super();
    setAttributeProperty(DESIGN, "bindingMode", "BINDABLE");
    // Registers the menu role so that getComponents("menu") in getWdpMenu reads a known
    // aggregation.
    addAggregationRole("menu");
    setAttributeProperty(SEMANTICCOLOR, "bindingMode", "BINDABLE");
    setAttributeProperty(TEXT, "bindingMode", "BINDABLE");
    // Text is the only view-state changeable property of this element.
    setAttributeProperty(TEXT, "viewStateChangeable", "true");
    setAttributeProperty(WIDTH, "bindingMode", "BINDABLE");
    setAttributeProperty(WRAPPING, "bindingMode", "BINDABLE");
  }

  /**
   * Get the value for the design attribute.
   *
   * @return The design value, STANDARD when unset.
   */
  public TextViewDesign getWdpDesign()
  {
    // Unset design defaults to STANDARD, which TextViewDesign maps to int 9.
    TextViewDesign retVal = TextViewDesign.valueOf("STANDARD");
    TextViewDesign tmpVal = (TextViewDesign)this.getProperty(TextViewDesign.class, DESIGN);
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
    // Only the first child of the menu role is used, and any further children are ignored. The
    // cast throws if that child is not a Menu.
    BasicComponentI[] aggregation = getComponents("menu");
    if (aggregation.length == 0)
    {
      return null;
    }
    return (Menu) aggregation[0];
  }

  /**
   * Get the value for the semanticColor attribute.
   *
   * @return The semanticColor value, STANDARD when unset.
   */
  public TextViewSemanticColor getWdpSemanticColor()
  {
    TextViewSemanticColor retVal = TextViewSemanticColor.valueOf("STANDARD");
    TextViewSemanticColor tmpVal = (TextViewSemanticColor)this.getProperty(TextViewSemanticColor.class, SEMANTICCOLOR);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Set the value for the text property.
   *
   * @param _wdpText The text value.
   */
  public void setWdpText(String _wdpText)
  {
    setProperty(String.class, TEXT, _wdpText);
  }

  /**
   * Get the value for the text attribute.
   *
   * @return The text value, the empty string when unset.
   */
  public String getWdpText()
  {
    String retVal = "";
    String tmpVal = (String)this.getProperty(String.class, TEXT);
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
   * @return The wrapping value, false when unset.
   */
  public boolean isWdpWrapping()
  {
    // Here wrapping is a plain boolean defaulting to false, unlike the TextWrapping type used by
    // TextEdit.
    boolean retVal = false;
    Boolean tmpVal = (Boolean)this.getProperty(Boolean.class, WRAPPING);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

}
