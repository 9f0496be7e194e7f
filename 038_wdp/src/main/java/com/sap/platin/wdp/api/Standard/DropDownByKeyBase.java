package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.control.Standard.AbstractDropDownByKey;
import com.sap.platin.wdp.dmgr.BindingKey;

/**
 * Web Dynpro Standard element base for a key-based drop-down; it only adds the size attribute to
 * what AbstractDropDownByKey provides.
 */
public abstract class DropDownByKeyBase extends 
                                            AbstractDropDownByKey 
                                            implements TableCellEditorI, 
                                                       TableMarkableCellEditorI,
                                                       MeltingGroupItemI { 

  
  public static final String SIZE = "size";
  
  
  /**
   * Initialisation
   */
  public DropDownByKeyBase() {

    // Marks size as bindable, so getKeyWdpSize can hand out a key for evaluating its binding.
    setAttributeProperty(SIZE, "bindingMode", "BINDABLE");    

  }

  

  /**
   * Sets the value of the size attribute
   */
  public void setWdpSize(DropDownListBoxSize _wdpSize)  {
    
    setProperty(DropDownListBoxSize.class, SIZE, _wdpSize);
    
  }
  
  
  /**
   * Gets the value of the size attribute
   */
  public DropDownListBoxSize getWdpSize()  {
    // Default when size was never set; valueOf("STANDARD") resolves to the STANDARD constant.
    DropDownListBoxSize retVal = DropDownListBoxSize.valueOf("STANDARD");
    DropDownListBoxSize tmpVal = (DropDownListBoxSize) getProperty(DropDownListBoxSize.class, SIZE);
    
    if (tmpVal != null)  {
      retVal = tmpVal;
    }
    
    return retVal;
  
  }
  
  
  /**
   * Gets the BindingKey. It can be used to evaluate bindings of the
   * attribute.
   */
  public BindingKey getKeyWdpSize()  {
    return getPropertyKey(SIZE);
  }
  

}
