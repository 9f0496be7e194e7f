/*
 * Controller for a tab strip that passes size, accessible name, access-key and hotkey settings to
 * its view. After setup, postSetup flags every tab's view as having a close handler or not and
 * selects the tab whose short id matches the selected-tab property. processWdpStateChange turns
 * view select and close events into WDP action events, using getTabId to map the view component
 * back to a tab's short id.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.TabStripBase;
import com.sap.platin.wdp.event.WdpActionEvent;
import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.platin.wdp.mgr.WdpActionManager;
import com.sap.platin.wdp.util.WdpSize;

/**
 * TabStrip Element
 */
public class TabStrip extends TabStripBase {
  /** Child constraint of the tabs */
  private static final String kTabs = "Tabs";

  /**
   * Default Constructor
   */
  public TabStrip() {
    super();
    mIsBlockElement = true;
    setCacheDelegate(false);
    // Children added under the "tabs" role are placed with the kTabs constraint.
    addChildConstraints("tabs", kTabs);
  }

  /**
   * Helper method to reconfigure view when properties have changed
   * @param c The current view element (a TabStripViewI object)
   */
  protected void setupComponentImpl(Object c) {
    if (c == null) {
      return;
    }
    super.setupComponentImpl(c);
    if (c instanceof TabStripViewI) {
      TabStripViewI view = (TabStripViewI)c;
      view.setLocalWidth(WdpSize.valueOf(getWdpWidth()));
      view.setLocalHeight(WdpSize.valueOf(getWdpHeight()));
      view.setWdpAccessibleName(getWdpAccessibilityDescription());
      view.setAccessKeyEnabled(isWdpActivateAccessKey());
      view.setHotKeyCatchingEnabled(isWdpHandleHotkeys());
    }
  } // setupComponentImpl


  /**
   * Setup the close flag of the tabs and the selected tab
   */
  protected void postSetup() {
    super.postSetup();
    WdpActionManager actionMgr = mViewRoot.getSessionRoot().getActionManager();
    String command = null;

    if(getViewId() != null){
      // The event command is looked up by the WDP id, qualified by the view id when there is one
      // (view "v1" and id "ts" give "v1.ts"); a null command means no onClose handler is
      // registered.
      command = actionMgr.getEventCommand(getViewId() + "." + getWdpId(), "onClose");
    }else{
      command = actionMgr.getEventCommand(getWdpId(), "onClose");
    }

    Tab[] tabs = getWdpTabs();
    String selectedTab = getWdpSelectedTab();
    boolean selectionIsAlreadySet = false;
    // Each tab gets the same onClose flag, but only the first tab whose short id equals
    // selectedTab is selected; a null or unmatched selectedTab selects nothing.
    for (int i = 0; i < tabs.length; i++) {
      if(command == null) {
        ((TabViewI)tabs[i].getAWTComponent()).setOnClose(false);
      }
      else {
        ((TabViewI)tabs[i].getAWTComponent()).setOnClose(true);
      }
      if (!selectionIsAlreadySet) {
        String tabId = tabs[i].getShortId();
        if (tabId.equals(selectedTab)) {
          tabs[i].select((TabStripViewI)getAWTComponent());
          selectionIsAlreadySet = true;
        }
      }
    }
  }

  /**
   * {@inheritDoc}
   */
  public void setupFromEditorImpl(Object component) {
    super.setupFromEditorImpl(component);
  }

  /**
   * Process a state change (select or close) of the view
   * @param e The fired state changed event
   */
  protected void processWdpStateChange(WdpStateChangedEvent e) {
    Object component = null;

    // Prevent recursive calls
    if (isChanging()) {
      return;
    }
    super.processWdpStateChange(e);

    switch (e.getTrigger()) {
      case TabStripViewI.TabStripOnSelect:
        // Checked again because the super call runs before the trigger is handled.
        if (!isChanging()) {
          Object oldComponent = null;
          if (e.getParameters() != null) {
            // Select events carry the new component at index 0 and the previous one at index 1.
            component = e.getParameters()[0]; // new Component
            oldComponent = e.getParameters()[1];
          }
          String selectedTabId = getTabId(component);
          String oldTabId = getTabId(oldComponent);
          // An unmatched component yields "", so the selected tab is kept, yet a SelectEvent still
          // fires with the current selection.
          if (selectedTabId.length() > 0) {
            setWdpSelectedTab(selectedTabId);
          }
          WdpActionEvent ev = new TabStripBase.SelectEvent(getWdpSelectedTab(), oldTabId);
          fireEvent(ev);
        }
        break;
      case TabStripViewI.TabStripOnClose:
        {
          if (e.getParameters() != null) {
            component = e.getParameters()[0];
          }
          String tabId = getTabId(component);
          WdpActionEvent ev = new TabStripBase.CloseEvent(tabId);
          fireEvent(ev);
        }
        break;
      default:
        break;
    }
  } // processWdpStateChange

  /**
   * Linear search over the tabs; a null or unknown component matches none and returns "".
   */
  private String getTabId(Object component)
  {
    Tab[] tabs = getWdpTabs();
    String tabId = "";
    for (int i=0; i<tabs.length; ++i) {
      if (tabs[i].isEqualComponent(component)) {
        tabId = tabs[i].getShortId();
        break;
      }
    }
    return tabId;
  } // getTabId

} // class TabStrip
