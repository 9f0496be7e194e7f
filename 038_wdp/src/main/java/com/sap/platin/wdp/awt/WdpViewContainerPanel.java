/*
 * Panel used as a view container: it places children with a NullLayout and turns context-menu
 * requests into state-changed events for its listeners. Listeners live in the Swing listener list,
 * keyed by WdpStateChangedListener. handleContextMenu builds an event with code -1000 and the x
 * and y coordinates, then passes it to fireWdpStateChanged.
 */
package com.sap.platin.wdp.awt;

import com.sap.platin.base.awt.ContextMenuHandlerI;
import com.sap.platin.wdp.awt.layout.NullLayout;
import com.sap.platin.wdp.control.Standard.ViewContainerUIElementViewI;
import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.platin.wdp.event.WdpStateChangedListener;
import com.sap.platin.wdp.event.WdpStateChangedSourceI;

import java.awt.Dimension;
import java.util.EventListener;

/**
 * WdpPanel, this view is the container
 **/
public class WdpViewContainerPanel
  extends WdpPanel
  implements ViewContainerUIElementViewI, 
             WdpStateChangedSourceI, 
	         ContextMenuHandlerI,
             WdpComponentSizeI {

	public static final String _PerforceId = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/awt/WdpViewContainerPanel.java#1 $"; 

  /**
   * Create the panel
   */
  public WdpViewContainerPanel() {
    setOpaque(false);
    // The constructor calls init, so the NullLayout is in place before any child is added.
    init();
  }

  /**
   * Required field by WdpComponent
   */
  public String getUIClassID() {
    return uiClassID;
  }
  private static final String uiClassID = "WdpPanelUI";

  /**
   * Initialize child components
   */
  public void init() {
    // Add layouts and components, NullLayout
    setLayout(new NullLayout());
  }

  /* ===============================================
   * functions for wdp state change events
   * ===============================================
   */ 

  public void addStateChangedListener(WdpStateChangedListener l) {
    listenerList.add(WdpStateChangedListener.class, l);
  }

  public void removeStateChangedListener(WdpStateChangedListener l) {
    listenerList.remove(WdpStateChangedListener.class, l);
  }

  protected void fireWdpStateChanged(WdpStateChangedEvent ev) {
    EventListener[] listeners = (EventListener[]) listenerList.getListeners(WdpStateChangedListener.class);
    // Runs from the end of the array, so the most recently added listener is notified first; each
    // listener gets a null second argument.
    for (int i = listeners.length-1; i>=0; --i) {
      ((WdpStateChangedListener)listeners[i]).wdpStateChanged(ev, null);
    }
  }

  public void handleContextMenu(int x, int y) {
    // -1000: open context menu event
    WdpStateChangedEvent ev = new WdpStateChangedEvent(this, -1000);
    // Parameters go in order x then y, so listeners must read them in that order.
    ev.addParameter(new Integer(x));
    ev.addParameter(new Integer(y));
    fireWdpStateChanged(ev);
  }
  
  // The WdpViewContainerPanel needs the more common 
  // getWdpSize(...)!
  public Dimension getWdpSize(int width, int height) {
        // Only the width argument is used; the height comes from the preferred size. For example,
        // getWdpSize(300, 50) with a preferred height of 120 returns 300x120.
        return new Dimension(width, getPreferredSize().height);
    }
}
