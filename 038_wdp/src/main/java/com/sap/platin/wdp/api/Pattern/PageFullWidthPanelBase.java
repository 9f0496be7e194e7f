package com.sap.platin.wdp.api.Pattern;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.wdp.dmgr.BindingKey;

/**
* <p>UI-Element base class for PageFullWidthPanel</p>
* @hide
* 
*/
abstract public class PageFullWidthPanelBase extends com.sap.platin.wdp.control.Pattern.AbstractPagePanel {

   public final static String HEIGHT = "height";


   public PageFullWidthPanelBase () {
      // The "content" role registered here is the one getWdpContent reads.
      addAggregationRole("content");

      setAttributeProperty(HEIGHT, "bindingMode", "BINDABLE");
   }



   public void setWdpHeight(String _wdpHeight) {
      setProperty(String.class, HEIGHT, _wdpHeight);
   }


   /**
    *
    * The height of this panel, an empty string if not set.
    *
    * @see #setWdpHeight
    */
   public String getWdpHeight() {
      // An unset height reads as an empty string, never null.
      String retVal = "";
      String tmpVal = (String)getProperty(String.class, HEIGHT);
      if (tmpVal != null) {
         retVal = tmpVal;
      }
      return retVal;
   }


   /**
    * 
    * Binding key of the height property.
    * 
    * @see #setWdpHeight
    */
   public BindingKey getKeyWdpHeight() {
      return getPropertyKey(HEIGHT);
   }


   /**
    *
    * Content of this panel.
    *
    */
   public com.sap.platin.wdp.control.Core.UIElement  getWdpContent() {
      // Only the first component of the "content" role is returned; null when the role is empty.
      BasicComponentI[] aggregation = getComponents("content");
      if (aggregation.length==0) {
         return null;
      }
      return (com.sap.platin.wdp.control.Core.UIElement ) aggregation[0];
   }

}
