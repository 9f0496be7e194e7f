package com.sap.platin.wdp.api.Pattern;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.wdp.dmgr.BindingKey;

/**
* <p>UI-Element base class for PageHeaderArea</p>
* @hide
* 
*/
abstract public class PageHeaderAreaBase extends com.sap.platin.wdp.control.Core.ViewElement {

   public final static String DESIGN = "design";
   public final static String BEGINPADDING = "beginPadding";
   public final static String ENDPADDING = "endPadding";
   public final static String TOPPADDING = "topPadding";
   public final static String BOTTOMPADDING = "bottomPadding";
   public final static String VISIBLE = "visible";


   public PageHeaderAreaBase () {
      // The "content" role is registered here, and every listed attribute is made bindable.
      addAggregationRole("content");

      setAttributeProperty(DESIGN, "bindingMode", "BINDABLE");
      setAttributeProperty(BEGINPADDING, "bindingMode", "BINDABLE");
      setAttributeProperty(ENDPADDING, "bindingMode", "BINDABLE");
      setAttributeProperty(TOPPADDING, "bindingMode", "BINDABLE");
      setAttributeProperty(BOTTOMPADDING, "bindingMode", "BINDABLE");
      setAttributeProperty(VISIBLE, "bindingMode", "BINDABLE");
   }



   public void setWdpDesign(PageHeaderAreaDesign _wdpDesign) {
      setProperty(PageHeaderAreaDesign.class, DESIGN, _wdpDesign);
   }


   /**
    *
    * Determines how this area is marked; STANDARD if not set.
    *
    * @see #setWdpDesign
    */
   public PageHeaderAreaDesign getWdpDesign() {
      // The default is looked up by name in the design table, so it depends on "STANDARD" staying
      // a key there.
      PageHeaderAreaDesign retVal = PageHeaderAreaDesign.valueOf("STANDARD");
      PageHeaderAreaDesign tmpVal = (PageHeaderAreaDesign)getProperty(PageHeaderAreaDesign.class, DESIGN);
      if (tmpVal != null) {
         retVal = tmpVal;
      }
      return retVal;
   }


   /**
    * 
    * Binding key of the design property.
    * 
    * @see #setWdpDesign
    */
   public BindingKey getKeyWdpDesign() {
      return getPropertyKey(DESIGN);
   }


   public void setWdpBeginPadding(boolean _wdpBeginPadding) {
      Boolean tmpValue = new Boolean(_wdpBeginPadding);
      setProperty(Boolean.class, BEGINPADDING, tmpValue);
   }


   /**
    *
    * True if this area has padding on the begin side, otherwise false.
    *
    * @see #setWdpBeginPadding
    */
   public boolean isWdpBeginPadding() {
      // All four paddings default to true, so an area is padded on every side until a padding is
      // set to false.
      boolean retVal = true;
      Boolean tmpVal = (Boolean)getProperty(Boolean.class, BEGINPADDING);
      if (tmpVal != null) {
         retVal = tmpVal.booleanValue();
      }
      return retVal;
   }


   /**
    * 
    * True if this area has padding on the begin side, otherwise false.
    * 
    * @see #setWdpBeginPadding
    */
   public BindingKey getKeyWdpBeginPadding() {
      return getPropertyKey(BEGINPADDING);
   }


   public void setWdpEndPadding(boolean _wdpEndPadding) {
      Boolean tmpValue = new Boolean(_wdpEndPadding);
      setProperty(Boolean.class, ENDPADDING, tmpValue);
   }


   /**
    *
    * True if this area has padding on the end side, otherwise false.
    *
    * @see #setWdpEndPadding
    */
   public boolean isWdpEndPadding() {
      boolean retVal = true;
      Boolean tmpVal = (Boolean)getProperty(Boolean.class, ENDPADDING);
      if (tmpVal != null) {
         retVal = tmpVal.booleanValue();
      }
      return retVal;
   }


   /**
    * 
    * True if this area has padding on the end side, otherwise false.
    * 
    * @see #setWdpEndPadding
    */
   public BindingKey getKeyWdpEndPadding() {
      return getPropertyKey(ENDPADDING);
   }


   public void setWdpTopPadding(boolean _wdpTopPadding) {
      Boolean tmpValue = new Boolean(_wdpTopPadding);
      setProperty(Boolean.class, TOPPADDING, tmpValue);
   }


   /**
    *
    * True if this area has padding on the top side, otherwise false.
    *
    * @see #setWdpTopPadding
    */
   public boolean isWdpTopPadding() {
      boolean retVal = true;
      Boolean tmpVal = (Boolean)getProperty(Boolean.class, TOPPADDING);
      if (tmpVal != null) {
         retVal = tmpVal.booleanValue();
      }
      return retVal;
   }


   /**
    * 
    * True if this area has padding on the top side, otherwise false.
    * 
    * @see #setWdpTopPadding
    */
   public BindingKey getKeyWdpTopPadding() {
      return getPropertyKey(TOPPADDING);
   }


   public void setWdpBottomPadding(boolean _wdpBottomPadding) {
      Boolean tmpValue = new Boolean(_wdpBottomPadding);
      setProperty(Boolean.class, BOTTOMPADDING, tmpValue);
   }


   /**
    *
    * True if this area has padding on the bottom side, otherwise false.
    *
    * @see #setWdpBottomPadding
    */
   public boolean isWdpBottomPadding() {
      boolean retVal = true;
      Boolean tmpVal = (Boolean)getProperty(Boolean.class, BOTTOMPADDING);
      if (tmpVal != null) {
         retVal = tmpVal.booleanValue();
      }
      return retVal;
   }


   /**
    * 
    * True if this area has padding on the bottom side, otherwise false.
    * 
    * @see #setWdpBottomPadding
    */
   public BindingKey getKeyWdpBottomPadding() {
      return getPropertyKey(BOTTOMPADDING);
   }


   public void setWdpVisible(boolean _wdpVisible) {
      Boolean tmpValue = new Boolean(_wdpVisible);
      setProperty(Boolean.class, VISIBLE, tmpValue);
   }


   /**
    *
    * True if this area is visible, otherwise false.
    *
    * @see #setWdpVisible
    */
   public boolean isWdpVisible() {
      // An area is visible unless the property has been set to false.
      boolean retVal = true;
      Boolean tmpVal = (Boolean)getProperty(Boolean.class, VISIBLE);
      if (tmpVal != null) {
         retVal = tmpVal.booleanValue();
      }
      return retVal;
   }


   /**
    * 
    * Binding key of the visible property.
    * 
    * @see #setWdpVisible
    */
   public BindingKey getKeyWdpVisible() {
      return getPropertyKey(VISIBLE);
   }


   /**
    *
    * Content of this area.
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
