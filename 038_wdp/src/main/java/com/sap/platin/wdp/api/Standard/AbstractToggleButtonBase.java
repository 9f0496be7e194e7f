package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.control.Standard.AbstractToggle;
import com.sap.platin.wdp.dmgr.BindingKey;

/**
 * Base class for wdp.AbstractToggleButton.
 */
public abstract class AbstractToggleButtonBase extends AbstractToggle {

  // attribute names
  /** The name of the checkedImageSource-property */
  public static final String CHECKEDIMAGESOURCE = "checkedImageSource";
  /** The name of the design-property */
  public static final String DESIGN = "design";
  /** The name of the imageFirst-property */
  public static final String IMAGEFIRST = "imageFirst";
  /** The name of the imageSource-property */
  public static final String IMAGESOURCE = "imageSource";
  /** The name of the text-property */
  public static final String TEXT = "text";
  /** The name of the width-property */
  public static final String WIDTH = "width";
  

  /** constructor */
  public AbstractToggleButtonBase() {
    super();
    // Each property is registered as bindable before any setter runs, so a binding can be attached
    // to it; the mode strings must match what the property layer expects.
    setAttributeProperty(CHECKEDIMAGESOURCE, "bindingMode", "BINDABLE");
    setAttributeProperty(DESIGN, "bindingMode", "BINDABLE");
    setAttributeProperty(IMAGEFIRST, "bindingMode", "BINDABLE");
    setAttributeProperty(IMAGESOURCE, "bindingMode", "BINDABLE");
    setAttributeProperty(TEXT, "bindingMode", "BINDABLE");
    setAttributeProperty(WIDTH, "bindingMode", "BINDABLE");
  }

  /**
   * Set the wdpCheckedImageSource attribute of this Control
   * @param _wdpCheckedImageSource new value for the attribute
   */
  public void setWdpCheckedImageSource(String _wdpCheckedImageSource){
    setProperty(String.class, CHECKEDIMAGESOURCE, _wdpCheckedImageSource);
  }
  /**
   * Get the wdpCheckedImageSource attribute of this Control
   * @return the wdpCheckedImageSource
   */
  public String getWdpCheckedImageSource() {
    // A stored null reads back as an empty string, so callers never see null from this getter.
    String retVal = "";
    String tmpVal = (String)getProperty(String.class, CHECKEDIMAGESOURCE);
    if( tmpVal != null ) {
      retVal = tmpVal;
    }
    return retVal;
  }
  /**
   * Get the key of this Property's databinding
   * @return the key 
   */
  public BindingKey getKeyWdpCheckedImageSource() {
    return getPropertyKey(CHECKEDIMAGESOURCE);
  }
  
  /**
   * Set the wdpDesign attribute of this Control
   * @param _wdpDesign new value for the attribute
   */
  public void setWdpDesign(ToggleButtonDesign _wdpDesign){
    setProperty(ToggleButtonDesign.class, DESIGN, _wdpDesign);
  }
  /**
   * Get the wdpDesign attribute of this Control
   * @return the wdpDesign
   */
  public ToggleButtonDesign getWdpDesign() {
    // The design falls back to STANDARD when nothing is stored; valueOf throws if that constant is
    // renamed in ToggleButtonDesign.
    ToggleButtonDesign retVal = ToggleButtonDesign.valueOf("STANDARD");
    ToggleButtonDesign tmpVal = (ToggleButtonDesign)getProperty(ToggleButtonDesign.class, DESIGN);
    if( tmpVal != null ) {
      retVal = tmpVal;
    }
    return retVal;
  }
  /**
   * Get the key of this Property's databinding
   * @return the key 
   */
  public BindingKey getKeyWdpDesign() {
    return getPropertyKey(DESIGN);
  }
  
  /**
   * Set the wdpImageFirst attribute of this Control
   * @param _wdpImageFirst new value for the attribute
   */
  public void setWdpImageFirst(boolean _wdpImageFirst){
    // The primitive is boxed because the property store holds objects of the declared class.
    Boolean tmpValue = new Boolean(_wdpImageFirst);
    setProperty(Boolean.class, IMAGEFIRST, tmpValue);
  }
  /**
   * Get the wdpImageFirst attribute of this Control
   * @return the wdpImageFirst
   */
  public boolean isWdpImageFirst() {
    // Image-first defaults to true when unset, unlike most boolean properties here, which default
    // to false.
    boolean retVal = true;
    Boolean tmpVal = (Boolean)getProperty(Boolean.class, IMAGEFIRST);
    if( tmpVal != null ) {
      retVal = tmpVal.booleanValue();
    }
    return retVal;
  }
  /**
   * Get the key of this Property's databinding
   * @return the key 
   */
  public BindingKey getKeyWdpImageFirst() {
    return getPropertyKey(IMAGEFIRST);
  }
  
  /**
   * Set the wdpImageSource attribute of this Control
   * @param _wdpImageSource new value for the attribute
   */
  public void setWdpImageSource(String _wdpImageSource){
    setProperty(String.class, IMAGESOURCE, _wdpImageSource);
  }
  /**
   * Get the wdpImageSource attribute of this Control
   * @return the wdpImageSource
   */
  public String getWdpImageSource() {
    // Unset or null reads back as an empty string.
    String retVal = "";
    String tmpVal = (String)getProperty(String.class, IMAGESOURCE);
    if( tmpVal != null ) {
      retVal = tmpVal;
    }
    return retVal;
  }
  /**
   * Get the key of this Property's databinding
   * @return the key 
   */
  public BindingKey getKeyWdpImageSource() {
    return getPropertyKey(IMAGESOURCE);
  }
  
  /**
   * Set the wdpText attribute of this Control
   * @param _wdpText new value for the attribute
   */
  public void setWdpText(String _wdpText){
    setProperty(String.class, TEXT, _wdpText);
  }
  /**
   * Get the wdpText attribute of this Control
   * @return the wdpText
   */
  public String getWdpText() {
    // Unset or null text reads back as an empty string.
    String retVal = "";
    String tmpVal = (String)getProperty(String.class, TEXT);
    if( tmpVal != null ) {
      retVal = tmpVal;
    }
    return retVal;
  }
  /**
   * Get the key of this Property's databinding
   * @return the key 
   */
  public BindingKey getKeyWdpText() {
    return getPropertyKey(TEXT);
  }
  
  /**
   * Set the wdpWidth attribute of this Control
   * @param _wdpWidth new value for the attribute
   */
  public void setWdpWidth(String _wdpWidth){
    setProperty(String.class, WIDTH, _wdpWidth);
  }
  /**
   * Get the wdpWidth attribute of this Control
   * @return the wdpWidth
   */
  public String getWdpWidth() {
    // Width is kept as a string; unset reads back as an empty string, not a size.
    String retVal = "";
    String tmpVal = (String)getProperty(String.class, WIDTH);
    if( tmpVal != null ) {
      retVal = tmpVal;
    }
    return retVal;
  }
  /**
   * Get the key of this Property's databinding
   * @return the key 
   */
  public BindingKey getKeyWdpWidth() {
    return getPropertyKey(WIDTH);
  }
  

}
