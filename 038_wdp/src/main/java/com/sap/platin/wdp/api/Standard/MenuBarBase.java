/*
 * Base for a menu bar element that stores a bindable design and width and holds its menus in the
 * menus aggregation registered by the constructor. getWdpDesign falls back to the STANDARD design
 * and getWdpWidth to an empty string when nothing is stored.
 */
package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.wdp.control.Core.UIElement;
import com.sap.platin.wdp.control.Standard.Menu;
import com.sap.platin.wdp.dmgr.BindingKey;

public abstract class MenuBarBase extends UIElement
{

  //---------------------------------------------------------
  // Constants for access to properties and events
  //---------------------------------------------------------

  public final static String DESIGN = "design";
  public final static String WIDTH = "width";

  public MenuBarBase()
  {
    addAggregationRole("menus");
    setAttributeProperty(DESIGN, "bindingMode", "BINDABLE");
    setAttributeProperty(WIDTH, "bindingMode", "BINDABLE");
  }

  //---------------------------------------------------------
  // Methods for reading and writing properties
  //---------------------------------------------------------

  public void setWdpDesign(MenuBarDesign _wdpDesign)
  {
    setProperty(MenuBarDesign.class, DESIGN, _wdpDesign);
  }

  public MenuBarDesign getWdpDesign()
  {
    // MenuBarDesign.valueOf upper-cases the label and looks it up in its shared table, so this
    // yields the STANDARD constant instance itself.
    MenuBarDesign retVal = MenuBarDesign.valueOf("STANDARD");
    MenuBarDesign tmpVal = (MenuBarDesign)getProperty(MenuBarDesign.class, DESIGN);
    if(tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  public BindingKey getKeyWdpDesign()
  {
    return getPropertyKey(DESIGN);
  }

  public void setWdpWidth(String _wdpWidth)
  {
    setProperty(String.class, WIDTH, _wdpWidth);
  }

  public String getWdpWidth()
  {
    String retVal = "";
    String tmpVal = (String)getProperty(String.class, WIDTH);
    if(tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  public BindingKey getKeyWdpWidth()
  {
    return getPropertyKey(WIDTH);
  }

  public Menu[] getWdpMenus()
  {
    // Copies the aggregation into a new Menu array of the same length, so changing the returned
    // array leaves the aggregation alone. An empty aggregation gives an empty array rather than
    // null. Any component that is not a Menu makes System.arraycopy throw ArrayStoreException.
    BasicComponentI[] aggregation = getComponents("menus");
    Menu[] tmp = new Menu[aggregation.length];
    System.arraycopy(aggregation, 0, tmp, 0, aggregation.length);
    return tmp;
  }

}
