package com.sap.platin.wdp.event;

/**
 * This interface is used for all events, which are created when an WDP application 
 * triggers an action resp. a wdp app changes view state, which the shared api shall
 * notify to the environment of wdp (independently of server state management).
 * 
 */
public interface WdpViewStateChangedEventI {

   /**
    * The getType method returns the wdp type of the UIElement belonging to this
    * @return The WDP Control / layout type
    */
   public String getType();
   
   /**
    * The getView method returns the name of the view to the caller if
    * such a view exists.
    * 
    * @return The name of the view if it exists
    */
   public String getView();

   /**
    * The getUIElement method returns the GridView local name of the UI 
    * element, which does trigger this view change.
    * @return The name of the UI element
    */
   public String getUIElement();
   
   /**
    * Returns the name of the property of the UI element that changed.
    */
   public String getProperty();
   
   /**
    * Returns the new value of the changed property as a string.
    */
   public String getValue();   
}
