/*
 * Routes SapBrowser listener calls into GuiEncEventAdaptorBase. Each listener method hands its
 * event, its own method name and the event's script entry to fire. getListenerMethodID maps those
 * same names to the fixed IDs below, and getEventArgs supplies the arguments stored in the event.
 */
package com.sap.components.controls.html;

import com.sap.guiservices.events.GuiEncEventAdaptorBase;

import java.lang.reflect.Method;
import java.util.EventObject;

public class SapBrowserEncEventAdaptor extends GuiEncEventAdaptorBase implements
    SapBrowserListener {
      
  /**
   * IDs 1 to 4 are fixed per listener method name; any other name is resolved by the base class.
   */
  static final int EVENTID_SAP_EVENT =         1;
  static final int EVENTID_NAVIGATE_COMPLETE = 2;
  static final int EVENTID_CTXMENU_SELECTED =  3;
  static final int EVENTID_CTXMENU_REQUEST =   4;

  public int getListenerMethodID(Method lm) {
    // A null method yields -1 and is not passed to the base class.
    if(lm==null) return(-1);
    
    switch(lm.getName()) {
      case "sapEvent": return(EVENTID_SAP_EVENT); //$NON-NLS-1$
      case "navigateComplete": return(EVENTID_NAVIGATE_COMPLETE); //$NON-NLS-1$
      case "contextMenuSelected": return(EVENTID_CTXMENU_SELECTED); //$NON-NLS-1$
      case "contextMenuRequested": return(EVENTID_CTXMENU_REQUEST); //$NON-NLS-1$
    }
     
    return(super.getListenerMethodID(lm));
  }
  
  public final void sapEvent(SapBrowserEvent e){
    fire(e, "sapEvent", e.getScriptEntry()); //$NON-NLS-1$
  }
  
  public final void navigateComplete(SapBrowserEvent e){
    fire(e, "navigateComplete", e.getScriptEntry()); //$NON-NLS-1$
  }
  
  public void contextMenuRequested(SapBrowserEvent e) {
    fire(e, "contextMenuRequested", e.getScriptEntry()); //$NON-NLS-1$
  }

  @Override
  public void contextMenuSelected(SapBrowserEvent e) {
    fire(e, "contextMenuSelected", e.getScriptEntry()); //$NON-NLS-1$
  }
  
  @Override
  protected Object[] getEventArgs(Method listenerMethod, EventObject evt) {
    // For a SapBrowserEvent, the argument array given at construction is returned as it is; any
    // other event uses the base class rule.
    if(evt instanceof SapBrowserEvent) {
      return((SapBrowserEvent)evt).getArgs();
    }
    return(super.getEventArgs(listenerMethod, evt));
  }
  
}
