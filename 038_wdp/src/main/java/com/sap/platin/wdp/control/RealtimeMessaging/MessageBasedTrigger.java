/*
 * Realtime-messaging trigger whose life-cycle hooks do no work yet; each call only writes an error
 * trace entry.
 */
package com.sap.platin.wdp.control.RealtimeMessaging;

import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.RealtimeMessaging.MessageBasedTriggerBase;
import com.sap.platin.wdp.control.WdpLifeCycleI;

public class MessageBasedTrigger extends MessageBasedTriggerBase implements WdpLifeCycleI {


  public MessageBasedTrigger() {

  }

  /**
   *
   * Not implemented, only traces an error.
   */
  public void lifeCycle(boolean creation) {

    // The creation flag is ignored, so true and false produce the same trace.
    T.raceError("MessageBasedTrigger.lifeCycle() not implemented yet");

  }

  /**
   *
   * Not implemented, only traces an error.
   */
  public void startLifeCycle() {
    T.raceError("MessageBasedTrigger.startLifeCycle() not implemented yet");
  }

}
