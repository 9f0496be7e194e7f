package com.sap.platin.wdp.control.Pattern;

import com.sap.platin.wdp.api.Pattern.PatternTabStripBase;
import com.sap.platin.wdp.event.WdpActionEvent;
import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.platin.wdp.event.WdpStateChangedListener;

/**
 * Tab strip model that listens for selection changes from its view and answers each one with a
 * select event.
 */
public class PatternTabStrip extends PatternTabStripBase implements WdpStateChangedListener  {

  /**
   * Create a new tabstrip.
   */
  public PatternTabStrip() {
  }
  /**
   * Setup a wdp component from a foreign representation,
   * hook method for subclasses.
   * @param component representation of foreign object
   */
  public void setupFromEditorImpl(Object component) {
    // A null component is ignored, so the superclass setup never sees null.
    if ( component == null ) {
      return;
    }
    super.setupFromEditorImpl(component);
  }
  /** setup VComponent for AWT representation , hook method for subclasses
   * setup the component
   * @param c
   */
  protected void setupComponentImpl(Object c) {
    if (c == null)
      return;
    super.setupComponentImpl(c);

    // The view must implement PatternTabStripViewI, or this cast throws ClassCastException.
    PatternTabStripViewI tabstrip = (PatternTabStripViewI)c;
    tabstrip.setSelectedTab(getWdpSelectedTab());
    tabstrip.setHotKeyCatchingEnabled(isWdpHandleHotkeys());
  }

  ////////////////////////////////////////////////////////////////////
  //
  // Methods of WdpStateChangedListener
  //
  ////////////////////////////////////////////////////////////////////
  /**
   * Process wdp change events that come from the view.
   */

  protected void processWdpStateChange(WdpStateChangedEvent event) {
    // Events that arrive while this component is already changing are dropped, so updates it
    // pushes itself do not loop back.
    if (isChanging())
      return;

              // handle changes and setup following components
              // the first event parameter is the component of the selected tab
              super.processWdpStateChange(event);
              // The superclass may start a change of its own, so the flag is checked a second time
              // before the selection is touched.
              if (!isChanging()) {
                      Object component = null;
                      if ((event.getParameters()) != null) {
                          // Only the first parameter is read, so an empty but non-null array
                          // throws ArrayIndexOutOfBoundsException.
                          component = event.getParameters()[0];
                      }
                      String tabId = null;
                      PatternTab[] tabs = getWdpTabs();
                      // The first tab whose component matches wins; with no match the selection
                      // stays as it was.
                      for (int i = 0; i < tabs.length; i++) {
                              if (tabs[i].isEqualComponent(component)) {
                                      tabId = tabs[i].getShortId();
                                      break;
                              }
                      }
                      // Only change the selected tab if it is a known component id
                      if(tabId!=null) setWdpSelectedTab(tabId);
    // fire event
    WdpActionEvent ev = new SelectEvent(getWdpSelectedTab());
    // The select event fires even when no tab matched, carrying the unchanged selection.
    fireEvent(ev);
  }
  }


}
