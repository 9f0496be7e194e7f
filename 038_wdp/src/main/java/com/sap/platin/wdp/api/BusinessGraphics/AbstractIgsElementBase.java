/*
 * Abstract UI element holding two non-bindable string attributes, an image source and a map
 * source, kept in the inherited property store. Getters never return null: an unset value reads as
 * an empty string, so callers cannot tell unset from explicitly empty.
 */
package com.sap.platin.wdp.api.BusinessGraphics;

import com.sap.platin.wdp.control.Core.UIElement;

public abstract class AbstractIgsElementBase extends UIElement {


  public static final String IMAGESOURCE = "imageSource";

  public static final String MAPSOURCE = "mapSource";

  public AbstractIgsElementBase() {
    super();
    // Both attributes are NOT_BINDABLE, which is why no getKey methods exist for them.
    setAttributeProperty(IMAGESOURCE,"bindingMode","NOT_BINDABLE");
    setAttributeProperty(MAPSOURCE,"bindingMode","NOT_BINDABLE");
  }

  public void setWdpImageSource(String _wdpImageSource) {
    setProperty(String.class, IMAGESOURCE, _wdpImageSource);
    
  }

  public String getWdpImageSource() {
    String retVal = "";
    String tmpVal = (String)getProperty(String.class, IMAGESOURCE);
    if (tmpVal != null) {
      retVal = tmpVal;
    } 
    return retVal;
  }
  
  public void setWdpMapSource(String _wdpMapSource) {
    setProperty(String.class, MAPSOURCE, _wdpMapSource);
    
  }

  public String getWdpMapSource() {
    String retVal = "";
    String tmpVal = (String)getProperty(String.class, MAPSOURCE);
    if (tmpVal != null) {
      retVal = tmpVal;
    } 
    return retVal;
  }

  
}
