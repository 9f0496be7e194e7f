package com.sap.platin.wdp.api.Pattern;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.wdp.control.Core.UIElement;
import com.sap.platin.wdp.control.Pattern.AbstractPagePanel;
import com.sap.platin.wdp.dmgr.BindingKey;

/**
 * <p>This is the abstract base class for the PagePanel control.</p>
 *
 */
public abstract class PagePanelBase extends AbstractPagePanel
{

  /**
   * Constants for property names
   */
  public final static String HEIGHT = "height";
  public final static String WIDTH = "width";


  /**
   * Registers the aggregation roles and bindable properties.
   */
  public PagePanelBase()
  {
    // The role name given here must match the string passed to getComponents in getWdpContent, or
    // that getter always finds an empty aggregation.
    addAggregationRole("content");
    // Only properties marked bindable here can be tied to a model key through getPropertyKey.
    setAttributeProperty("height", "bindingMode", "BINDABLE");
    setAttributeProperty("width", "bindingMode", "BINDABLE");
  }

  /**
   * Set the value for the property height without special restrictions.
   *
   * @param wdpHeight property value to be set for the property height
   */
  public void setWdpHeight(String wdpHeight)
  {
     setProperty(String.class, HEIGHT, wdpHeight);
  }

  /**
   * Get the value of the property height.
   *
   * @return value of the property height
   */
  public String getWdpHeight()
  {
     String retVal = ""; /* default value */
     // An unset height comes back as null from getProperty; the getter turns that into an empty
     // string, so callers never see null.
     String tmpVal  = (String) getProperty(String.class, HEIGHT);
     if (tmpVal != null) {
        retVal  = tmpVal;
     }
     return (retVal);
  }

  /**
   * Get the model key for the property height.
   *
   * @return model key for the property height
   */
  public BindingKey getKeyWdpHeight()
  {
     return (getPropertyKey(HEIGHT));
  }


  /**
   * Set the value for the property width without special restrictions.
   *
   * @param wdpWidth property value to be set for the property width
   */
  public void setWdpWidth(String wdpWidth)
  {
     setProperty(String.class, WIDTH, wdpWidth);
  }

  /**
   * Get the value of the property width.
   *
   * @return value of the property width
   */
  public String getWdpWidth()
  {
     String retVal = ""; /* default value */
     String tmpVal  = (String) getProperty(String.class, WIDTH);
     if (tmpVal != null) {
        retVal  = tmpVal;
     }
     return (retVal);
  }

  /**
   * Get the model key for the property width.
   *
   * @return model key for the property width
   */
  public BindingKey getKeyWdpWidth()
  {
     return (getPropertyKey(WIDTH));
  }


  /**
   * Get the aggregated <code>UIElement</code>.
   *
   * @return the aggregated instance with role content.
   */
  public UIElement getWdpContent()
  {
     BasicComponentI[] aggregation = getComponents("content");
     if (aggregation.length == 0) {
        return (null);
     } else {
        // Only the first component of the role is returned; any further ones are ignored, and a
        // component that is not a UIElement fails the cast.
        return ((UIElement)aggregation[0]);
     }
  }

}
