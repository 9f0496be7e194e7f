package com.sap.platin.wdp.mgr;

import com.sap.platin.trace.T;
import com.sap.platin.wdp.control.WdpComponent;
import com.sap.platin.wdp.control.WdpLifeCycleI;
import com.sap.platin.wdp.control.view.View;
import com.sap.platin.wdp.session.WdpSession;

import java.util.Vector;

/**
 * This class controls the lifeCycle method calls to the UIElements.
 */
public class WdpLifeCycleManager {
  /**
   * The view manager is required to check for a view.
   */
  private WdpViewManager mViewManager = null;
  
  /**
   * Stores all lifeCycle calls which have to be executed when the screen is completely rebuilt.
   */
  private Vector<LifeCycleCall> mLifeCycleCalls = null;
  
  /**
   * List of elements which wait for notifications
   */
  private Vector<WdpLifeCycleI> mLifeCycleListeners = null;
 
  /**
   * Creates a new WdpLifeCycleManager.
   */
  public WdpLifeCycleManager(WdpSession session) {
    // The view manager is read once, so the session must already have a view manager when this is
    // constructed.
    mViewManager = session.getViewManager();
    mLifeCycleCalls = new Vector<LifeCycleCall>();
    mLifeCycleListeners = new Vector<WdpLifeCycleI>();
  }

  /**
   * Clean up the world!
   */
  public void cleanUp() {
    if (T.race("LIFECYCLE")) {
      T.race("LIFECYCLE","WdpLifeCycleManager.cleanUp()");
    }
    mViewManager = null;
    // After cleanUp, both lists are null and any further call on this manager throws a
    // NullPointerException.
    mLifeCycleCalls.clear();
    mLifeCycleCalls = null;
    mLifeCycleListeners.clear(); 
    mLifeCycleListeners = null;
  }
  
  /**
   * Adds a lifecycle listener
   */
  public void addLifeCycleListener(WdpLifeCycleI listener)
  {
    mLifeCycleListeners.add(listener);
  }
  
  /**
   * Removes a lifecycle listener
   */
  public void removeLifeCycleListener(WdpLifeCycleI listener)
  {
    mLifeCycleListeners.remove(listener);
  }
  
  /**
   * Adds a new lifeCycle call to the execution queue.
   */
  public void setLifeCycleCall(String viewId, String uiElementId, boolean creation) {
    if (T.race("LIFECYCLE")) {
      T.race("LIFECYCLE","WdpLifeCycleManager.setLifeCycleCall() view: " + viewId + ", uiElement: " + uiElementId + ", create: " + creation);
    }
    LifeCycleCall newCall = new LifeCycleCall(viewId, uiElementId, creation);
    mLifeCycleCalls.add(newCall);
  }
  
  /**
   * Executes all dynamic lifeCycle calls. Executed calls are removed from the queue; calls which
   * couldn't be executed stay in the queue.
   */
  public void executeCalls() {
    View view; // the view which contains the uiElement (if exists)
    WdpComponent uiElement; // the element which is has to be have the lifeCycle method called.
    int counter = 0;
    LifeCycleCall currCall;
    
    // The index advances only when a call stays queued. A removal shifts the next element into the
    // same index.
    while (counter+1 <= mLifeCycleCalls.size()) {
      currCall = mLifeCycleCalls.elementAt(counter);
      view = mViewManager.getView(currCall.mViewId);
      // first check the view!
      if (view != null) {
        // A view that exists without the element keeps the call queued, so it is retried on the
        // next executeCalls.
        uiElement = view.findInView(currCall.mUIElementId);
        // now the uiElement is searched
        if (uiElement != null) {
          if (uiElement instanceof WdpLifeCycleI) {
            if (T.race("LIFECYCLE")) {
              T.race("LIFECYCLE","WdpLifeCycleManager.executeCalls(): call at: " + currCall.mViewId + ":" + currCall.mUIElementId);
            }
            ((WdpLifeCycleI)uiElement).lifeCycle(currCall.mCreation);
            // Only calls that ran are removed. A listener that enqueues new calls during lifeCycle
            // adds them to the end of the queue, and they are executed in this same pass.
            mLifeCycleCalls.remove(counter);
          }
          else {
            // A call whose element has the wrong type is never removed, so this error repeats on
            // every execution.
            T.raceError("WdpLifeCycleManager.executeCalls() found UIElement but doesn't implement the right interface: " + currCall.mViewId + ":" + currCall.mUIElementId);
            counter++;
          }
        }
        else {
          if (T.race("LIFECYCLE")) {
            T.race("LIFECYCLE","WdpLifeCycleManager.executeCalls(): uiElement doesn't exist: " + currCall.mViewId + ":" + currCall.mUIElementId);
          }
          counter++;
        }
      }
      else {
        if (T.race("LIFECYCLE")) {
          T.race("LIFECYCLE","WdpLifeCycleManager.executeCalls(): view doesn't exist: " + currCall.mViewId + ":" + currCall.mUIElementId);
        }
        counter++;
      }

    }
    // Listeners are notified after every pass, even when no call was executed.
    notifyListeners();
  }    
  
  /**
   * Notifies all listeners to start building
   */
  private void notifyListeners()
  {
    WdpLifeCycleI listener;
    // The size is read on every iteration, so a listener that adds another listener causes that
    // listener to be notified in the same loop.
    for (int i=0; i<mLifeCycleListeners.size(); i++) {
      listener = mLifeCycleListeners.elementAt(i);
      listener.startLifeCycle();
    }
      
  }

  /**
   * Helper class to store a single lifeCycle call. 
   */
  private class LifeCycleCall {
    /**
     * The view id of the uiElement.
     */
    protected String mViewId = null; 
    
    /**
     * The uiElement which has to get the lifeCycle method called.
     */
    protected String mUIElementId = null;

    /**
     * Indicates the type of lifeCycle method. 
     * True indicates a create, false a destroy method call.
     */
    protected boolean mCreation;
    
    /**
     * Constructor for new object.
     */
    protected LifeCycleCall (String viewId, String uiElementId, boolean creation) {
      mViewId = viewId;
      mUIElementId = uiElementId;
      mCreation = creation;
    }
  }
  

}
