package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.control.Standard.AbstractDropDownByIndex;
import com.sap.platin.wdp.dmgr.BindingKey;

/**
 * Adds only the size attribute to the common index drop-down, which makes the class usable as a
 * table cell editor, a markable cell editor and a melting group item.
 */
public abstract class DropDownByIndexBase extends AbstractDropDownByIndex
 implements TableCellEditorI, TableMarkableCellEditorI, MeltingGroupItemI  {
  
  /**
   * Attribute name used as the property key; renaming it breaks stored values and bindings.
   */
  public static final String SIZE                      = "size";
 
  
  /**
   * Constructor.
   */
	public DropDownByIndexBase() {
		super();
        
        // Define attributes as properties       
        setAttributeProperty(SIZE,                  "bindingMode",        "BINDABLE");
 
	} 

  //_______________get/set Property ___________________
  /**
   * Sets the binding as a com.sap.platin.wdp.api.Standard.DropDownListBoxSize. 
   * 
   * @param _wdpSize The value to set. 
   */
  public void setWdpSize(DropDownListBoxSize _wdpSize) {
    setProperty(DropDownListBoxSize.class, SIZE, _wdpSize);
  } 
  
 /**
  * Returns the value stored in the attribute. 
  * 
  * @return The value stored in the attribute. 
  */
  public DropDownListBoxSize getWdpSize()  {
    // STANDARD is the default size when none is stored.
    DropDownListBoxSize retVal = DropDownListBoxSize.valueOf("STANDARD");
	  DropDownListBoxSize tmpVal = (DropDownListBoxSize)getProperty(DropDownListBoxSize.class, SIZE);
	  if (tmpVal != null) {
		  retVal = tmpVal;
	  }
	  return retVal;
  }
  
  /**
   * Returns the binding key stored in the attribute.
   * 
   * @return Key The binding Key object that is responsible for changing the value 
   * of this attribute property.
   
   */
  public BindingKey getKeyWdpSize() { 
      return getPropertyKey(SIZE);
  }
 
  
}
