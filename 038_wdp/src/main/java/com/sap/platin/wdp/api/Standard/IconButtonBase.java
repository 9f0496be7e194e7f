package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.wdp.api.Core.Hotkey;
import com.sap.platin.wdp.control.Core.UIElement;
import com.sap.platin.wdp.control.Standard.Menu;
import com.sap.platin.wdp.dmgr.BindingKey;
import com.sap.platin.wdp.event.WdpActionEvent;

/**
 * Generated base for an image-only button with an optional menu aggregation and an onAction event.
 */
public abstract class IconButtonBase extends UIElement 
{
  /**
   * Specifies the source for the icon button's image. The IconButton will be draw image-only.
   * Bindable: true
   * DesignTime: true
   * Description: see above
   */
  public static final String IMAGESOURCE = "imageSource";

  /**
   * Specifies the hotkey of the icon button.
   * Bindable: false
   * DesignTime: true
   * Description: see above
   */
  public static final String HOTKEY = "hotkey";

  /**
   * Specifies the type of the icon button.
   * Bindable: true
   * DesignTime: true
   * Description: see above
   */
  public static final String TYPE = "type";

  /**
   * Fired when user activates the button (clicks, double clicks, or hits Enter when it has key focus).
   */
  public static final String ACTION_EVENT = "onAction";

  /** 
   * Constructor of IconButtonBase
   */
  public IconButtonBase() 
  {
    // Register the menu aggregation and declare the binding mode of each property
    addAggregationRole("menu");
    // The menu role is registered first so getComponents("menu") can serve the aggregation.
    setAttributeProperty(IMAGESOURCE, "bindingMode", "BINDABLE");
    // The hotkey is not bindable and so has no getKey method.
    setAttributeProperty(HOTKEY, "bindingMode", "NOT_BINDABLE");
    setAttributeProperty(TYPE, "bindingMode", "BINDABLE");
  }

  /**
   * Set the value of the imageSource property.
   */
  public void setWdpImageSource(String _wdpImageSource) 
  {
    setProperty(String.class, IMAGESOURCE, _wdpImageSource);
  }

  /**
   * Get the value of the imageSource property.
   */
  public String getWdpImageSource() 
  {
    String retVal = "";
    String tmpVal =
        (String) getProperty(String.class, IMAGESOURCE);
    if (tmpVal != null) 
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the BindingKey of imageSource
   */
  public BindingKey getKeyWdpImageSource() 
  {
    return getPropertyKey(IMAGESOURCE);
  }

  /**
   * Set the value of the hotkey property.
   */
  public void setWdpHotkey(Hotkey _wdpHotkey) 
  {
    setProperty(Hotkey.class, HOTKEY, _wdpHotkey);
  }

  /**
   * Get the value of the hotkey property.
   */
  public Hotkey getWdpHotkey() 
  {
    // An unset hotkey falls back to the value Hotkey.valueOf returns for "NONE".
    Hotkey retVal = Hotkey.valueOf("NONE");
    Hotkey tmpVal =
        (Hotkey) getProperty(Hotkey.class, HOTKEY);
    if (tmpVal != null) 
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Set the value of the type property.
   */
  public void setWdpType(IconButtonType _wdpType) 
  {
    setProperty(IconButtonType.class, TYPE, _wdpType);
  }

  /**
   * Get the value of the type property.
   */
  public IconButtonType getWdpType() 
  {
    // An unset type falls back to the value IconButtonType.valueOf returns for "NONE".
    IconButtonType retVal = IconButtonType.valueOf("NONE");
    IconButtonType tmpVal =
        (IconButtonType) getProperty(IconButtonType.class, TYPE);
    if (tmpVal != null) 
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the BindingKey of type
   */
  public BindingKey getKeyWdpType() 
  {
    return getPropertyKey(TYPE);
  }

    /**
     * Convenient getter method returning the first component in the aggregation 'menu'
     * @return the first component in the 'menu' aggregation or 'null', if no component 
     * has been added
     */
 	public Menu getWdpMenu() 
 	{
 		BasicComponentI[] aggregation = getComponents("menu");
 		// Only the first menu component is returned; any further entries in the aggregation are
 		// ignored.
 		if (aggregation.length == 0) 
 		{
 			return null;
 		} 
 		else 
 		{
 			// The cast assumes everything added under "menu" is a Menu; anything else throws
 			// ClassCastException.
 			return (Menu) aggregation[0];
 		}
 	}
	
  /**
   * Event handler for event onAction
   */
  public class ActionEvent extends WdpActionEvent 
  {
     /**
    * Default constructor
    */
    public ActionEvent() 
    {
      // The event carries this button together with its view id and UI element id.
      super(1, IconButtonBase.this,
            IconButtonBase.ACTION_EVENT, IconButtonBase.this.getViewId(), IconButtonBase.this.getUIElementId());

    }
  }
}
