package com.sap.platin.wdp.api.Pattern;

import com.sap.platin.base.cfw.BasicComponentI;

/**
* <p>UI-Element base class for PageLayout</p>
* @hide
* 
*/
abstract public class PageLayoutBase extends com.sap.platin.wdp.control.Core.ViewElement implements com.sap.platin.wdp.api.Core.RootElementI, com.sap.platin.wdp.api.Core.HotkeyCatcherI {

   public final static String HANDLEHOTKEYS = "handleHotkeys";


   public PageLayoutBase () {
      // Nine placement roles are registered, and each getter below reads exactly one of them by
      // this name.
      addAggregationRole("center");
      addAggregationRole("end");
      addAggregationRole("innerEnd");
      addAggregationRole("innerBegin");
      addAggregationRole("begin");
      addAggregationRole("top");
      addAggregationRole("innerTop");
      addAggregationRole("innerBottom");
      addAggregationRole("bottom");

      // handleHotkeys is the one attribute here that cannot be bound.
      setAttributeProperty(HANDLEHOTKEYS, "bindingMode", "NOT_BINDABLE");
   }



   public void setWdpHandleHotkeys(boolean _wdpHandleHotkeys) {
      Boolean tmpValue = new Boolean(_wdpHandleHotkeys);
      setProperty(Boolean.class, HANDLEHOTKEYS, tmpValue);
   }


   /**
    *
    * Whether this layout handles hotkeys; false if not set.
    *
    * @see #setWdpHandleHotkeys
    */
   @Override
   public boolean isWdpHandleHotkeys() {
      // Hotkeys are not handled unless the property has been set to true.
      boolean retVal = false;
      Boolean tmpVal = (Boolean)getProperty(Boolean.class, HANDLEHOTKEYS);
      if (tmpVal != null) {
         retVal = tmpVal.booleanValue();
      }
      return retVal;
   }


   /**
    *
    * The center panel of the page.
    *
    */
   public com.sap.platin.wdp.control.Pattern.PagePanel  getWdpCenter() {
      // Each placement returns only its first component, or null when the role is empty; the cast
      // fails for a component of the wrong type.
      BasicComponentI[] aggregation = getComponents("center");
      if (aggregation.length==0) {
         return null;
      }
      return (com.sap.platin.wdp.control.Pattern.PagePanel ) aggregation[0];
   }


   /**
    *
    * The panel on the end side of the page.
    *
    */
   public com.sap.platin.wdp.control.Pattern.PagePanel  getWdpEnd() {
      BasicComponentI[] aggregation = getComponents("end");
      if (aggregation.length==0) {
         return null;
      }
      return (com.sap.platin.wdp.control.Pattern.PagePanel ) aggregation[0];
   }


   /**
    *
    * The inner panel on the end side of the page.
    *
    */
   public com.sap.platin.wdp.control.Pattern.PagePanel  getWdpInnerEnd() {
      BasicComponentI[] aggregation = getComponents("innerEnd");
      if (aggregation.length==0) {
         return null;
      }
      return (com.sap.platin.wdp.control.Pattern.PagePanel ) aggregation[0];
   }


   /**
    *
    * The inner panel on the begin side of the page.
    *
    */
   public com.sap.platin.wdp.control.Pattern.PagePanel  getWdpInnerBegin() {
      BasicComponentI[] aggregation = getComponents("innerBegin");
      if (aggregation.length==0) {
         return null;
      }
      return (com.sap.platin.wdp.control.Pattern.PagePanel ) aggregation[0];
   }


   /**
    *
    * The panel on the begin side of the page.
    *
    */
   public com.sap.platin.wdp.control.Pattern.PagePanel  getWdpBegin() {
      BasicComponentI[] aggregation = getComponents("begin");
      if (aggregation.length==0) {
         return null;
      }
      return (com.sap.platin.wdp.control.Pattern.PagePanel ) aggregation[0];
   }


   /**
    *
    * The full width panel at the top of the page.
    *
    */
   public com.sap.platin.wdp.control.Pattern.PageFullWidthPanel  getWdpTop() {
      // The top and bottom roles hold full width panels, not PagePanels.
      BasicComponentI[] aggregation = getComponents("top");
      if (aggregation.length==0) {
         return null;
      }
      return (com.sap.platin.wdp.control.Pattern.PageFullWidthPanel ) aggregation[0];
   }


   /**
    *
    * The inner full width panel at the top of the page.
    *
    */
   public com.sap.platin.wdp.control.Pattern.PageFullWidthPanel  getWdpInnerTop() {
      BasicComponentI[] aggregation = getComponents("innerTop");
      if (aggregation.length==0) {
         return null;
      }
      return (com.sap.platin.wdp.control.Pattern.PageFullWidthPanel ) aggregation[0];
   }


   /**
    *
    * The inner full width panel at the bottom of the page.
    *
    */
   public com.sap.platin.wdp.control.Pattern.PageFullWidthPanel  getWdpInnerBottom() {
      BasicComponentI[] aggregation = getComponents("innerBottom");
      if (aggregation.length==0) {
         return null;
      }
      return (com.sap.platin.wdp.control.Pattern.PageFullWidthPanel ) aggregation[0];
   }


   /**
    *
    * The full width panel at the bottom of the page.
    *
    */
   public com.sap.platin.wdp.control.Pattern.PageFullWidthPanel  getWdpBottom() {
      BasicComponentI[] aggregation = getComponents("bottom");
      if (aggregation.length==0) {
         return null;
      }
      return (com.sap.platin.wdp.control.Pattern.PageFullWidthPanel ) aggregation[0];
   }

}
