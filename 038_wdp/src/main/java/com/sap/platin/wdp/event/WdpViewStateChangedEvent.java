/*
 * Carries one view state change as five strings (control type, view name, UI element name,
 * property and new value) on top of the int event type and source passed to GuiExternalEvent. All
 * values are set once in the constructor and exposed read-only through WdpViewStateChangedEventI.
 */
package com.sap.platin.wdp.event;

import com.sap.platin.base.cfw.event.GuiExternalEvent;

/**
 * This event is used to distribute view state changes through the platin GUI
 * framework to the rest of a client. 
 * 
 */
public class WdpViewStateChangedEvent extends GuiExternalEvent implements WdpViewStateChangedEventI {

   String mType = null;
   String mView = null;
   String mUIElement = null;
   String mProperty = null;
   String mValue = null;
   
   public WdpViewStateChangedEvent(int type, Object source, String wdpType, String view, String uiElement, String property, String value) {
      super(type, source);
      mType = wdpType;
      mView = view;
      mUIElement = uiElement;
      mProperty = property;
      mValue = value;
   }

   /**
    * Returns the string control type given as wdpType, not the int event type handed to the
    * superclass.
    */
   public String getType() {
      return mType;
   }

   public String getView() {
      return mView;
   }

   public String getUIElement() {
      return mUIElement;
   }

   public String getProperty() {
      return mProperty;
   }

   public String getValue() {
      return mValue;
   }

   /**
    * Appends "view.element: property = value" to the base text; any null field prints as "null".
    */
   public String toString() {
      return super.toString() + ", " + mView + "."+ mUIElement + ": " + mProperty + " = " + mValue;
   }

}
