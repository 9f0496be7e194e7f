package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.AbstractButtonBase;
import com.sap.platin.wdp.control.WdpComponent;
import com.sap.platin.wdp.event.WdpActionEvent;
import com.sap.platin.wdp.event.WdpEventType;
import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.platin.wdp.event.WdpStateChangedListener;
import com.sap.platin.wdp.event.WdpWindowEvent;
import com.sap.platin.wdp.mgr.WdpActionManager;

import java.awt.EventQueue;

/**
 * AbstractButton
 */
public class AbstractButton extends AbstractButtonBase implements WdpStateChangedListener {

  /**
   * Constraint value that marks a button placed in a window toolbar.
   */
  private final static String kWindowToolbarButton = "WindowToolbarButton";
  private final static String kOnAction = "onAction";


  /**
   * Setups the render with the current values
   * @param c Object that should be setup
   */
  protected void setupComponentImpl(Object c) {

    // <section id="ui.setupImpl">
    super.setupComponentImpl(c);

    // Views that are not button views only get the superclass setup.
    if ((c!=null) && c instanceof com.sap.platin.wdp.control.Standard.AbstractButtonViewI) {

      AbstractButtonViewI view = (AbstractButtonViewI)c;
      view.setText(getWdpText());
      view.setAccessKeyEnabled(isWdpActivateAccessKey());
      view.setHotKey(getWdpHotkey());
      // Enable/disable behaviour of button; Button is disabled if it is not wired with any event
      // if constraints for this control is set to WindowToolbarButton
      // then use onAction event only from onAction (falls back to diferent event if configured for onAction)
      // if contstraints is not set for this control then for onAction event (different event is used if configured onEvent)
      // else disable this control at init

      WdpActionManager actionMgr = mViewRoot.getSessionRoot().getActionManager();
      // With no action manager the button keeps its current enabled state.
      if (actionMgr != null) {
          String command = null;
          Object constraints = getConstraints();
          // Toolbar buttons look up their command by the bare id, and they are never disabled
          // here.
          if (constraints != null && constraints instanceof String && ((String)constraints).equals(kWindowToolbarButton)) {
              command = actionMgr.getEventCommand(getWdpId(), kOnAction);
          }
          else {
              // Other buttons use "viewId.wdpId" when a view id exists, for example "V1.Btn"; with
              // no bound onAction command they start disabled.
              command = actionMgr.getEventCommand( ( (getViewId() != null) ? getViewId() + "." + getWdpId() : getWdpId()), kOnAction);

              if (command == null) {
              // Only disables the button; it is never re-enabled here, even if a command appears
              // later.
              view.setWdpEnabled(false);
              }
          }
      }
  }
    // </section>

  }
  /**
   * Process wdp change events that come from the view.
   * Fire an action event.
   *
   */
  protected void processWdpStateChange(WdpStateChangedEvent ev) {
    // special processing for data updates in ItemStateChanged events
    if (isChanging())
      return;

    // handle changes and setup following components
    super.processWdpStateChange(ev);
    //fire event
    if (ev.getTrigger() == 0) {
        // Only trigger 0 reaches this point; other triggers fire nothing.
        Object constraints = getConstraints();

         // Add the onAction event for Windowtoolbar button looks like onEvent of textEdit
        if (constraints != null && constraints instanceof String && ((String)constraints).equals(kWindowToolbarButton)) {
            // Event 103 carries the view and element ids so the parent container can route it.
            final WdpWindowEvent aev = new WdpWindowEvent(WdpEventType.WdpWindowEvent, this, kOnAction, getViewId(), getUIElementId());

            WdpActionManager actionMgr = mViewRoot.getSessionRoot().getActionManager();
            // Unlike setup, the action manager is not null-checked here.
            String actionCommand = actionMgr.getEventCommand(getWdpId(), kOnAction);
            if (actionCommand == null) {
                // With no bound command, the plain event name "onAction" is used as the command.
                actionCommand = kOnAction;
            }
            // Add the command
            aev.setCommand(actionCommand);

             // Add the objectid
             String windowId = actionMgr.getEventWindowId(getWdpId(), kOnAction);
             if (windowId == null) {
              // With no configured window id, the parent's id is used, and the parent must be a
              // WdpComponent.
              WdpComponent ancestor = (WdpComponent)getParent();
                 windowId = ancestor.getWdpId();
             }

             // The object id has the form "windowId.wdpId", for example "W1.Btn".
             aev.setObjectId(windowId + "." + getWdpId());
             // Dispatch the event later on the event queue
             Runnable r = new Runnable() {
                 public void run() {
                         // This runs later on the AWT event thread, so the event is dispatched
                         // after the current state change has finished.
                         getParentContainer().guiEventOccurred(aev);
                 }
             };
             // Deferred dispatch lets the current state-change handling return first.
             EventQueue.invokeLater(r);
         } else {
    // Other buttons fire a plain action event, also deferred to the event queue.
    Runnable r = new Runnable() {
          public void run() {
              WdpActionEvent aev = new ActionEvent();
              fireEvent(aev);
            }
          };
          // The action event is queued rather than fired while state is still being changed.
          EventQueue.invokeLater(r);
        }
    }
  }

}
