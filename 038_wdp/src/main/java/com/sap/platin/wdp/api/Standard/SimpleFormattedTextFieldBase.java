package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.dmgr.BindingKey;

/** 
 * SimpleFormattedTextFieldBase is the abstract Base class for all generated 
 * SimpleFormattedTextField classes.
 */
public abstract class SimpleFormattedTextFieldBase extends com.sap.platin.wdp.control.Standard.AbstractFormattedTextField {

//  Attributes

  /** 
   * json name for attribute text.
   */
  public static final String TEXT = "text";
  
//  Default ctor

  /** 
   * Constructs a SimpleFormattedTextFieldBase UIElement.
   */
  public SimpleFormattedTextFieldBase() {
    super();
    // Only text is declared here; other attributes come from AbstractFormattedTextField.
    setAttributeProperty("text", "bindingMode", "BINDABLE");
  }
  
//  setters / getters for attribute: text 

  /**
   * text - The attribute text<br>
   *
   * @param _wdpText Parameter that contains the type String
   */
  public void setWdpText(String _wdpText) {
    setProperty(String.class, "text", _wdpText);
  }

 /**
  * text - The attribute text
  *
  * @return String
  */
  public String getWdpText() {
  // An unset text reads as an empty string, never null.
  String retVal = "";

  String tmpVal = (String)getProperty(String.class, "text");
  if(tmpVal != null) { retVal = tmpVal;}
  return retVal;
  }

 /**
  * text - The attribute text
  *
  * @return BindingKey. The binding key for the attribute text of type String
  */
  public BindingKey getKeyWdpText() {
  return getPropertyKey("text");
  }
}
