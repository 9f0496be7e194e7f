package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.dmgr.BindingKey;

/** 
 * ScrollContainerBase is the abstract Base class for all generated 
 * ScrollContainer classes.
 */
public abstract class ScrollContainerBase extends com.sap.platin.wdp.control.Core.UIElementContainer implements com.sap.platin.wdp.api.Core.HotkeyCatcherI {

//  Attributes

  /** 
   * json name for attribute accessibilityDescription.
   */
  public static final String ACCESSIBILITYDESCRIPTION = "accessibilityDescription";
  /** 
   * json name for attribute defaultButtonId.
   */
  public static final String DEFAULTBUTTONID = "defaultButtonId";
  /** 
   * json name for attribute scrollingMode.
   */
  public static final String SCROLLINGMODE = "scrollingMode";
  /** 
   * json name for attribute handleHotkeys.
   */
  public static final String HANDLEHOTKEYS = "handleHotkeys";
  
//  Default ctor

  /** 
   * Constructs a ScrollContainerBase UIElement.
   */
  public ScrollContainerBase() {
    super();
    // Only handleHotkeys is NOT_BINDABLE, so it has no getKey accessor.
    setAttributeProperty("accessibilityDescription", "bindingMode", "BINDABLE");
    setAttributeProperty("defaultButtonId", "bindingMode", "BINDABLE");
    setAttributeProperty("scrollingMode", "bindingMode", "BINDABLE");
    setAttributeProperty("handleHotkeys", "bindingMode", "NOT_BINDABLE");
  }
  
//  setters / getters for attribute: accessibilityDescription 

  /**
   * accessibilityDescription - This attribute provides additional description for screen reader users
   *
   * @param _wdpAccessibilityDescription Parameter that contains the type String
   */
  public void setWdpAccessibilityDescription(String _wdpAccessibilityDescription) {
    setProperty(String.class, "accessibilityDescription", _wdpAccessibilityDescription);
  }

 /**
  * accessibilityDescription - This attribute provides additional description for screen reader users
  *
  * @return String
  */
  public String getWdpAccessibilityDescription() {
  // Unset attributes read as an empty string.
  String retVal = "";

  String tmpVal = (String)getProperty(String.class, "accessibilityDescription");
  if(tmpVal != null) { retVal = tmpVal;}
  return retVal;
  }

 /**
  * accessibilityDescription - This attribute provides additional description for screen reader users
  *
  * @return BindingKey. The binding key for the attribute accessibilityDescription of type String
  */
  public BindingKey getKeyWdpAccessibilityDescription() {
  return getPropertyKey("accessibilityDescription");
  }
  
//  setters / getters for attribute: defaultButtonId 

  /**
   * defaultButtonId - The id of the button, which is triggered when the user presses the ENTER key or a key combination.
   *
   * @param _wdpDefaultButtonId Parameter that contains the type String
   */
  public void setWdpDefaultButtonId(String _wdpDefaultButtonId) {
    setProperty(String.class, "defaultButtonId", _wdpDefaultButtonId);
  }

 /**
  * defaultButtonId - The id of the button, which is triggered when the user presses the ENTER key or a key combination.
  *
  * @return String
  */
  public String getWdpDefaultButtonId() {
  // An empty string means no default button id is set.
  String retVal = "";

  String tmpVal = (String)getProperty(String.class, "defaultButtonId");
  if(tmpVal != null) { retVal = tmpVal;}
  return retVal;
  }

 /**
  * defaultButtonId - The id of the button, which is triggered when the user presses the ENTER key or a key combination.
  *
  * @return BindingKey. The binding key for the attribute defaultButtonId of type String
  */
  public BindingKey getKeyWdpDefaultButtonId() {
  return getPropertyKey("defaultButtonId");
  }
  
//  setters / getters for attribute: scrollingMode 

  /**
   * scrollingMode - Scroll mode of the component<br>
   *
   * @param _wdpScrollingMode Parameter that contains the type ScrollingMode
   */
  public void setWdpScrollingMode(ScrollingMode _wdpScrollingMode) {
    setProperty(ScrollingMode.class, "scrollingMode", _wdpScrollingMode);
  }

 /**
  * scrollingMode - Scroll mode of the component
  *
  * @return ScrollingMode
  */
  public ScrollingMode getWdpScrollingMode() {
  // Unset scrolling mode means NONE, so content is clipped unless a mode is set.
  ScrollingMode retVal = ScrollingMode.valueOf("NONE");

  ScrollingMode tmpVal = (ScrollingMode)getProperty(ScrollingMode.class, "scrollingMode");
  if(tmpVal != null) { retVal = tmpVal;}
  return retVal;
  }

 /**
  * scrollingMode - Scroll mode of the component
  *
  * @return BindingKey. The binding key for the attribute scrollingMode of type ScrollingMode
  */
  public BindingKey getKeyWdpScrollingMode() {
  return getPropertyKey("scrollingMode");
  }
  
//  setters / getters for attribute: handleHotkeys 

  /**
   * handleHotkeys - The attribute handleHotkeys<br>
   *
   * @param _wdpHandleHotkeys Parameter that contains the type boolean
   */
  public void setWdpHandleHotkeys(boolean _wdpHandleHotkeys) {
    // Boxed because the property store holds objects.
    Boolean tmpValue = new Boolean(_wdpHandleHotkeys);
    setProperty(Boolean.class, "handleHotkeys", tmpValue);
  }

 /**
  * handleHotkeys - The attribute handleHotkeys
  *
  * @return boolean
  */
  @Override
  public boolean isWdpHandleHotkeys() {
  boolean retVal = false;

  // A missing value leaves the default false.
  Boolean tmpVal = (Boolean)getProperty(Boolean.class, "handleHotkeys");
  if(tmpVal != null) { retVal = tmpVal;}
  return retVal;
  }
}
