/*
 * Drives a Swing Timer from a hidden, unfocusable component so that a TimedTrigger model is called
 * back at a fixed interval. Nothing starts until startLifeCycle has run; after that, each
 * setDelay, setEnabled and startLifeCycle call goes through updateTimer, which starts, restarts or
 * stops the timer. The delay arrives in seconds and is kept in milliseconds. The first tick after
 * each update is swallowed in actionPerformed, so the model hears only from later ticks. reset
 * stops the timer, drops it and clears the callback.
 */
package com.sap.platin.wdp.awt;

import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Core.Visibility;
import com.sap.platin.wdp.control.Core.UIElementViewI;
import com.sap.platin.wdp.control.Standard.TimedTrigger;
import com.sap.platin.wdp.control.Standard.TimedTriggerViewI;
import com.sap.platin.wdp.control.WdpComponent;
import com.sap.platin.wdp.control.WdpComponentViewI;
import com.sap.platin.wdp.util.WdpUtilities;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.Timer;

public class WdpTimedTrigger extends JComponent implements TimedTriggerViewI, WdpComponentViewI, UIElementViewI, ActionListener, WdpResetI {

  private static final long serialVersionUID = -3223479985177638290L;

  public final static String __PerforceId = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/awt/WdpTimedTrigger.java#1 $";

  //===========================================================================
  //  Attributes
  //===========================================================================

  private boolean mInitialEvent = true;
  private int mDelay;
  private TimedTrigger mTimedTrigger;
  private Timer mTimer;
  private boolean mWdpEnabled = true;
  private boolean mLifeCycleStarted = false;
  private Boolean mLifeCycleCreation = null;
  private Visibility mVisibility;


  //===========================================================================
  //  Constructors
  //===========================================================================

  public WdpTimedTrigger(){
    super();
    // The zero delay here is also the timer's initial delay, so start and restart fire at once;
    // that first event is the one actionPerformed drops.
    mTimer = new Timer(0, this);
    // Applies the default WDP enabled state to the Swing enabled state right away.
    setWdpEnabled(mWdpEnabled);
    setFocusable(false);
  }

  //---------------------------------------------------------------------------
  //  Utility
  //---------------------------------------------------------------------------

  private void updateTimer(){
    if(mLifeCycleStarted){
      // Re-armed on every update, even when the timer ends up stopped, so the next first tick is
      // ignored again.
      mInitialEvent = true;
      // With no setLifeCycle call, only the enabled state counts; setLifeCycle(false) keeps the
      // timer from starting at all.
      boolean startIt = (mLifeCycleCreation != null) ? (mLifeCycleCreation.booleanValue() && isEnabled()) : isEnabled();
      // A delay of zero or less stops the timer. For example, setDelay(5) gives 5000 ms: one
      // immediate ignored tick, then a model callback every 5000 ms.
      if(startIt && (mDelay > 0)){
      if(mTimer.isRunning()){
        mTimer.restart();
      }else{
        mTimer.start();
      }
    }else if(mTimer.isRunning()){
        mTimer.stop();
    }
    }
  }

  //===========================================================================
  //  setter/getter
  //===========================================================================

  public void setDelay(int delay){
    if(T.race("TRIG"))T.race("TRIG", "WdpTimedTrigger.setDelay(" + delay + ")" );
    // Seconds to milliseconds; only the repeat delay changes, not the initial one.
    mDelay = delay * 1000;
    mTimer.setDelay(mDelay);
    updateTimer();
  }

  public void setEnabled(boolean enabled){
    if(T.race("TRIG"))T.race("TRIG", "WdpTimedTrigger.setEnabled(" + enabled + ")" );
    // Swing enabling needs both the requested state and the WDP enabled flag, so a WDP-disabled
    // trigger cannot be enabled here.
    super.setEnabled(enabled && mWdpEnabled);
    updateTimer();
  }
  public void setLifeCycle(boolean creation){
    if(T.race("TRIG"))T.race("TRIG", "WdpTimedTrigger.setLifeCycle(" + creation + ")" );
    // Only stored; it takes effect on the next updateTimer call, such as the one in
    // startLifeCycle.
    mLifeCycleCreation = new Boolean(creation);
  }

  public void startLifeCycle(){
    if(T.race("TRIG"))T.race("TRIG", "WdpTimedTrigger.startLifeCycle()" );
    mLifeCycleStarted = true;
    updateTimer();
  }
  // UIElementViewI

  public Object getResponsibleContainer(Object awtC, Object constraints) {
      // Non-AWT objects get null; every AWT component is handled by this trigger itself.
      if (!(awtC instanceof Component))
        return null;
      return this;
  }

  public void setWdpVisible(Visibility visible) {
    mVisibility = visible;

    // A null visibility is stored but leaves the Swing visibility unchanged.
    if (visible != null) {
      switch (visible.intValue()) {

        case Visibility.BLANK_VALUE:
        case Visibility.NONE_VALUE:
        case Visibility.NOTYET_VALUE:
          setVisible(false);
          break;

        case Visibility.VISIBLE_VALUE:
        case Visibility.ALWAYS_VALUE:
          setVisible(true);
          break;

        default:
          // Unknown modes are only traced; the visibility stays as it was.
          T.raceError("WdpTimedTrigger.setWdpVisible() unknown visibility mode: " + visible.intValue());
      }
    }
  }

  //---------------------------------------------------------------------------
  // Returns the visibility attribute of this time trigger for WDP.
  public Visibility getWdpVisible() {
    return mVisibility;
  }

  //---------------------------------------------------------------------------
  // Sets the WDP enabled state of this timer.
  public void setWdpEnabled(boolean enabled){
    // fire property change
    boolean oldValue = mWdpEnabled;

    // Stored before the Swing state is updated, so setEnabled calls made during that update see
    // the new flag.
    mWdpEnabled = enabled;

    // Handle swing Enable/Disable state
    WdpUtilities.setSwingEnableState(this, enabled, oldValue);

    // notifiy everyone else... !
    firePropertyChange("wdpenabled", oldValue, enabled);
  }
  //---------------------------------------------------------------------------
  // Returns enabled of this timer.
  public boolean isWdpEnabled(){
    return mWdpEnabled;
  }

  public void setToolTipText(String tooltip){
    // nop
  }
  public String getToolTipText(){
    return null;
  }
  //===========================================================================
  //  View interface: Setter
  //===========================================================================

  public void setCallbackClass(TimedTrigger tt){
    mTimedTrigger = tt;
  }

  //===========================================================================
  //  ActionListener implementation
  //===========================================================================

   //---------------------------------------------------------------------------
  // Fired by timer after this time has elapsed. Informs the model; the first
  // event after (re)starting the timer is ignored.
  public void actionPerformed(ActionEvent e) {
    // The model is called only after the first tick since the last update.
    if(!mInitialEvent)
    mTimedTrigger.actionPerformed();
    mInitialEvent = false;
  }



  //===========================================================================
  //  WdpResetI implementation
  //===========================================================================

  public void reset() {
    if(mTimer != null){
      mTimer.stop();
    }
    mTimer = null;
    mDelay = 0;
    mTimedTrigger = null;
    mInitialEvent = true;
    mWdpEnabled = true;
    // Bypasses the overridden setEnabled, so no timer update runs on a timer that has just been
    // cleared.
    super.setEnabled(true);
  }

  public void reset(WdpComponent component){
    reset();
  }

}
