package com.sap.components.controls.toolbarcontainer;

import java.util.EventListener;
import java.util.EventObject;

/** Listener-Interface for the Toolbar-Button */
public interface SapTBButtonListener extends EventListener {
      /**
       * Must equal the id returned by getListenerMethodID in the adaptor.
       */
      int kHANDLE_CLICK_ID = 20;
      /**
       * Must equal the interface method name, because the adaptor matches on it.
       */
      String kHANDLE_CLICK_STR  = "handleClick";
      
      /** Script ID for a click */
      String kSCRIPT_CLICK_ID = "click";
    
      /** Click-Action */
      public abstract void handleClick(EventObject e);
  }
