package com.sap.platin.wdp.event;

import com.sap.platin.wdp.dmgr.ResolutionInfo;

import java.util.EventListener;

/**
 * Listener interface to receive state changed events from the view object.
 */
public interface WdpStateChangedListener extends EventListener {

   /**
    * Called when the state of the source has changed.
    * @param event
    * @param resolutionInfo
    */
   public void wdpStateChanged(WdpStateChangedEvent event, ResolutionInfo resolutionInfo);
}
