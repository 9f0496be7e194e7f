package com.sap.platin.wdp.api.Pattern;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.wdp.api.Standard.TextDirection;
import com.sap.platin.wdp.dmgr.BindingKey;

/**
* <p>UI-Element base class for PageHeader</p>
* @hide
* 
*/
abstract public class PageHeaderBase extends com.sap.platin.wdp.control.Core.UIElement implements com.sap.platin.wdp.api.Core.RootElementI {

   public final static String TEXTDIRECTION = "textDirection";
   public final static String TITLE = "title";


   public PageHeaderBase () {
      // Both roles are registered before any getter reads them.
      addAggregationRole("titleContent");
      addAggregationRole("areas");

      setAttributeProperty(TEXTDIRECTION, "bindingMode", "BINDABLE");
      setAttributeProperty(TITLE, "bindingMode", "BINDABLE");
   }



   public void setWdpTextDirection(TextDirection _wdpTextDirection) {
      setProperty(TextDirection.class, TEXTDIRECTION, _wdpTextDirection);
   }


   /**
    *
    * Defines the text direction of this header; INHERIT if not set.
    *
    * @see #setWdpTextDirection
    */
   public TextDirection getWdpTextDirection() {
      // The default is looked up by name, so it depends on TextDirection accepting "INHERIT".
      TextDirection retVal = TextDirection.valueOf("INHERIT");
      TextDirection tmpVal = (TextDirection)getProperty(TextDirection.class, TEXTDIRECTION);
      if (tmpVal != null) {
         retVal = tmpVal;
      }
      return retVal;
   }


   /**
    * 
    * Binding key of the textDirection property.
    * 
    * @see #setWdpTextDirection
    */
   public BindingKey getKeyWdpTextDirection() {
      return getPropertyKey(TEXTDIRECTION);
   }


   public void setWdpTitle(String _wdpTitle) {
      setProperty(String.class, TITLE, _wdpTitle);
   }


   /**
    *
    * The title of the header.
    *
    * @see #setWdpTitle
    */
   public String getWdpTitle() {
      // An unset or null title reads as an empty string.
      String retVal = "";
      String tmpVal = (String)getProperty(String.class, TITLE);
      if (tmpVal != null) {
         retVal = tmpVal;
      }
      return retVal;
   }


   /**
    * 
    * Binding key of the title property.
    * 
    * @see #setWdpTitle
    */
   public BindingKey getKeyWdpTitle() {
      return getPropertyKey(TITLE);
   }


   /**
    *
    * The title content area of this header, null if there is none.
    *
    */
   public com.sap.platin.wdp.control.Core.UIElement  getWdpTitleContent() {
      // Only the first "titleContent" component is returned; null when the role is empty.
      BasicComponentI[] aggregation = getComponents("titleContent");
      if (aggregation.length==0) {
         return null;
      }
      return (com.sap.platin.wdp.control.Core.UIElement ) aggregation[0];
   }


   /**
    *
    * The sub areas of this header (ordered).
    *
    */
   public com.sap.platin.wdp.control.Pattern.PageHeaderArea [] getWdpAreas() {
      BasicComponentI[] aggregation = getComponents("areas");
      // The components are copied into a typed array, so the caller gets a new array in role
      // order; an element that is not a PageHeaderArea makes arraycopy throw.
      com.sap.platin.wdp.control.Pattern.PageHeaderArea [] tmp = new com.sap.platin.wdp.control.Pattern.PageHeaderArea [aggregation.length];
      System.arraycopy( aggregation, 0, tmp, 0, aggregation.length );
      return tmp;
   }

}
