/*
 * Keeps a session's UI actions, parsed from server XML, in two lookup tables: one keyed by view
 * and action name, and one keyed by UI element id whose values map event names to actions.
 * setupFromXML either replaces the whole set or, when the server support bit for set/remove is on,
 * applies each set or remove block in order. getEventCommand and getEventWindowId read only the
 * element-id table. Action, Event and Param wrap XML nodes and read their attributes on each call.
 * After cleanUp the tables and session are null, so no other method may be called on this manager.
 */
package com.sap.platin.wdp.mgr;

import com.sap.platin.trace.T;
import com.sap.platin.wdp.dmgr.WdpDataTypeManager;
import com.sap.platin.wdp.session.WdpSession;
import com.sap.platin.wdp.util.Statics;
import com.sap.platin.wdp.util.WdpSupportBits;
import com.sap.xml.XMLNode;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class manages actions.<br>
 *
 */

public class WdpActionManager {

  // XML node
  private static final String kNode_event                  = "Event";
  private static final String kNode_param                  = "Param";

  // XML attribute
  private static final String kATTR_name = "name";
  
  /**
   * Read only in setupFromXML, to get the server support bits that choose how the XML is applied.
   */
  private WdpSession mSession = null;

  // Hashtable to hold Actions by name hashed with "view.action-name"
  private Hashtable mActionsByName = null;

  // Hashtable to hold Actions by uieElement-id or viewname.element-id + eventname
  private Hashtable mActionsByUiId = null;

  /**
   * Constructor
   */
  public WdpActionManager(WdpSession session) {
    mSession = session;
    mActionsByName  = new Hashtable();
    mActionsByUiId  = new Hashtable();
  }

  /**
   * Without the support bit only the first child is read, and it always replaces or clears
   * everything. With the bit, each child is applied in turn, and a block's name attribute picks
   * one action to replace or remove.
   */
  public void setupFromXML( XMLNode actionsRootNode ) {

    // support bit 9: server sends actions with set/remove DOM manipulation
    boolean actionsSetRemove = WdpSupportBits.isSupportBitSet(mSession.getServerSupportBits(), WdpSupportBits.kSetRemoveActions);
    
    if (T.race("ACTIONMGR")){
      T.race("ACTIONMGR", "==================================================================================================================");
      T.race("ACTIONMGR", "WdpActionManager.setupFromXML(). Support \"SetAndRemove\" supportbit: " + actionsSetRemove);
      T.race("ACTIONMGR", "==================================================================================================================");
    }
    
    if (!actionsSetRemove) {
      
      // Assumes the root has at least one child; the mode comes from that child's node name.
      XMLNode setRootNode = actionsRootNode.getChildAt(0);
      int domManipulationMode = Statics.computeDomManipulationMode( setRootNode.getName() );
      // 1 = set, 2 = remove
      if (domManipulationMode == 1) {
        
        if (T.race("ACTIONMGR")) T.race("ACTIONMGR", "<SET> Action");
        // Clearing first makes a set a full replacement, never a merge with earlier actions.
        cleanUpActions();
        
        if (setRootNode.getNumOfChildren() > 0) {
          for (int i=0; i < setRootNode.getNumOfChildren(); i++) {
            XMLNode actionNode = setRootNode.getChildAt(i);
            Action action = new Action();
            action.setupFromXML( actionNode );
            // Only the element-id table is filled here, so the name table stays empty in this
            // mode.
            addActionToUIElementIdHash(action);
          }
        }
        
        if (T.race("ACTIONMGR")) T.race("ACTIONMGR", "</SET> Action");
        
      } else if (domManipulationMode == 2) {

        if (T.race("ACTIONMGR")) T.race("ACTIONMGR", "<REMOVE> Action");
        cleanUpActions();
        if (T.race("ACTIONMGR")) T.race("ACTIONMGR", "</REMOVE> Action");
        
      } else {
        T.raceError("WdpActionManager.setupFromXML() unsupported DOM manipulation mode: " + domManipulationMode);
      }
      
    } else {
      for (int i=0; i < actionsRootNode.getNumOfChildren(); i++) {

        XMLNode domRootNode = actionsRootNode.getChildAt(i);
        
        int domManipulationMode = Statics.computeDomManipulationMode( domRootNode.getName() );
        if (domManipulationMode == 1) {

          String replaceKey = domRootNode.getAttribute(kATTR_name);
          if(T.race("ACTIONMGR")) T.race("ACTIONMGR", "<SET> Action with replace key: " + replaceKey);
          
          // A set block without a name drops every action before adding. With a name, such as
          // "V1.Save", only the action stored under view plus name "V1" and "Save" is removed
          // first.
          if (replaceKey == null) {
            cleanUpActions();
          } else {
            removeAction(replaceKey);
          }
          
          if (domRootNode.getNumOfChildren() > 0) {
            for (int j=0; j < domRootNode.getNumOfChildren(); j++) {
              XMLNode actionNode = domRootNode.getChildAt(j);
              Action action = new Action();
              action.setupFromXML( actionNode );
              // Both tables are filled so that a later set or remove by name can find the action's
              // events and unhook them from the element-id table.
              addActionToNameHash(action);
              addActionToUIElementIdHash(action);
            }
          }
          
          if (T.race("ACTIONMGR")) T.race("ACTIONMGR", "</SET> Action");
          
        } else if (domManipulationMode == 2) {

          if (T.race("ACTIONMGR")) T.race("ACTIONMGR", "<REMOVE> Action");
          
          String replaceKey = domRootNode.getAttribute(kATTR_name);
  
          if (replaceKey == null) {
            cleanUpActions();
          } else {
            removeAction(replaceKey);
          }
          if (T.race("ACTIONMGR")) T.race("ACTIONMGR", "</REMOVE> Action");
          
        } else {
          // The message shows the root node's name, not the name of the child that had the unknown
          // mode.
          T.raceError("WdpActionManager.setupFromXML() not supported DOM manipulation mode detected: " + actionsRootNode.getName());
        }
      }
    }
  }

  /**
   * Get command of action matching by fullId and eventName
   * @param fullId Full qualified ui id in the form: view.uielement
   * @param eventName Name of event f.e. Press
   * @return the command belonging to the event
   */
  public String getEventCommand( String fullId, String eventName ) {
    String actionName = null;
    // Two-level lookup. For example, fullId "V1.Button1" and eventName "Press" find the inner
    // table for "V1.Button1", then the action stored under "Press". The result is null if either
    // level is missing.
    Hashtable uiElementHash = (Hashtable)mActionsByUiId.get(fullId);
    if (uiElementHash != null) {
      Action action = (Action)uiElementHash.get(eventName);
      if (action != null) {
        actionName = action.getName();
      }
    }
    if (T.race("ACTIONMGR1")) T.race("ACTIONMGR1", "WdpActionManager.getEventCommand() for: " + fullId + ", command: " + actionName);
    return actionName;
  }

  /**
   * Get windowid of event matching by fullId and eventName
   * @param fullId Full qualified ui id in the form: view.uielement
   * @param eventName Name of event f.e. Press
   * @return the window id belonging to the event
   */
  public String getEventWindowId( String fullId, String eventName ) {
    String windowId = null;

    Hashtable uiElementHash = (Hashtable)mActionsByUiId.get(fullId);
    if (uiElementHash != null) {
      Action action = (Action)uiElementHash.get(eventName);
      if (action != null) {
        Enumeration events = action.getEvents();
        while (events.hasMoreElements()) {
          Event currEvent = (Event)events.nextElement();
          // Rebuilds each event's key the way addActionToUIElementIdHash built it. An event
          // without a window is keyed as view.uielement, and its window id is null. So a non-null
          // result needs an event whose window is set and whose bare uielement equals fullId.
          String eventKey = (currEvent.getWindow() == null) ? action.getView() + "." + currEvent.getUIElement() : currEvent.getUIElement();
          if (currEvent.getName().equals(eventName) && fullId.equals(eventKey)) {
            windowId = currEvent.getWindow();
            break;
          }
        }
      }
    }
    if (T.race("ACTIONMGR")) T.race("ACTIONMGR", "WdpActionManager.getEventWindowId() for: " + fullId + ", command: " + windowId);
    return windowId;
  }

  /**
   * Clean up Action hashes
   */
  public void cleanUpActions() {
    if (T.race("ACTIONMGR")) T.race("ACTIONMGR", "--> WdpActionManager.cleanUpActions() <--");
    // Empties both tables but keeps them, so the manager can still be filled again, unlike after
    // cleanUp.
    mActionsByName.clear();
    mActionsByUiId.clear();
  }

  /**
   * Clean up this manager.
   */
  public void cleanUp() {
    if (T.race("ACTIONMGR")) T.race("ACTIONMGR", "WdpActionManager.cleanUp()");
    cleanUpActions();

    // Once these are null, any later call to setupFromXML, the lookups or cleanUpActions throws a
    // NullPointerException.
    mActionsByName = null;
    mActionsByUiId = null;
    mSession = null;
  }

  /////////////////////////////////////////////////////////////////////
  // private methods
  /////////////////////////////////////////////////////////////////////
  private void addActionToNameHash( Action action ) {
    // The key is view, a dot, then action name, e.g. "V1" and "Save" give "V1.Save". This is the
    // form a set or remove block's name attribute must use. On a duplicate the first action is
    // kept and the new one is only logged.
    String key = action.getView() + "." + action.getName();
    if (! mActionsByName.containsKey(key) ) {
      mActionsByName.put(key, action);
    } else {
      T.raceError("WdpActionManager.addActionToNameHash() can't add action it still exists: " + key);
    }
  }

  private void addActionToUIElementIdHash( Action action ) {
    String view = action.getView();
    Enumeration events = action.getEvents();
    if (events != null) {
      while (events.hasMoreElements()) {
        Event currEvent = (Event)events.nextElement();
        String key;
        // Events with a window are keyed by the bare UI element id, and events without one by
        // view.uielement. For example, view "V1", uielement "B1" and no window give "V1.B1".
        if (currEvent.getWindow() == null) {
          key = view + "." + currEvent.getUIElement();
        } else {
          key = currEvent.getUIElement();
        }
        if (T.race("ACTIONMGR")) T.race("ACTIONMGR", "   add action to UIElementId hash. Key: " + key + ", event name: " + currEvent.getName());
        Hashtable actionHash = (Hashtable)mActionsByUiId.get(key);
        if (actionHash == null) {
          actionHash = new Hashtable();
          mActionsByUiId.put(key, actionHash);
        }
        // A later action with the same element key and event name overwrites the earlier one, so
        // the last action added wins.
        actionHash.put(currEvent.getName(), action);
      }
    }
  }

  private void removeAction( String key ){
    if (T.race("ACTIONMGR")) T.race("ACTIONMGR", "   remove action from name hash. Key: " + key);
    // The action is taken out of the name table first, because its event list is what locates its
    // entries in the element-id table.
    Action action = (Action)mActionsByName.remove(key);
    if( action != null ){
      // Remove all events from UIId hash
      Enumeration events = action.getEvents();
      if (events != null) {
        while (events.hasMoreElements()) {
          Event currEvent = (Event)events.nextElement();
          String uiKey;
          if (currEvent.getWindow() == null) {
            uiKey = action.getView() + "." + currEvent.getUIElement();
          } else {
            uiKey = currEvent.getUIElement();
          }
          if (T.race("ACTIONMGR")) T.race("ACTIONMGR", "   remove action from UIElementId hash. Key: " + uiKey + ", event name: " + currEvent.getName());
          Hashtable actionHash = (Hashtable)mActionsByUiId.get(uiKey);
          if (actionHash != null) {
            // Removes whatever entry is stored under this event name for the element. A missing
            // entry is only logged.
            Action uiAction = (Action)actionHash.remove(currEvent.getName());
            if (uiAction == null) {
              T.raceError("WdpActionManager.removeAction() can't remove action from action hash. It doesn't exist. " + uiKey);
            }
            // Empty inner tables are dropped so that a lookup for the element finds no table
            // instead of an empty one.
            if (actionHash.isEmpty()) {
              mActionsByUiId.remove(uiKey);
            }
          } else {
            T.raceError("WdpActionManager.removeAction() can't remove action from UIElementHash. It doesn't exist. " + uiKey);
          }
        }
      }
    } else {
      // A set whose name matches no stored action then just adds the new ones.
      if (T.race("ACTIONMGR")) T.race("ACTIONMGR", "   action doesn't exist so its a new one.");
    }
  }

  ////////////////////////////////////////////////////////////////////
  // some dump utilities
  ////////////////////////////////////////////////////////////////////

  private void dumpUIElementIdHash(){
    // Walks the element-id table, so an action bound to several events is printed once per event,
    // in the order the Hashtable enumerates.
    System.err.println("================ dumpUIElementIdHash ================");
    Enumeration eHash = mActionsByUiId.elements();
    while( eHash.hasMoreElements() ){
      Hashtable curHash = (Hashtable) eHash.nextElement();
      Enumeration eActions = curHash.elements();
      while( eActions.hasMoreElements() ){
        Action curAction = (Action) eActions.nextElement();
        System.err.println(curAction);
      }
    }
    System.err.println("=====================================================");
  }



  ////////////////////////////////////////////////////////////////////
  // inner classes
  ////////////////////////////////////////////////////////////////////

  class Action {

    // XML attributes
    private static final String kATTR_view                   = "view";
    private static final String kATTR_name                   = "name";

    /**
     * Only the XML node is kept, and view and name are read from its attributes on each call. Both
     * are null if setupFromXML has not run.
     */
    private XMLNode mXMLNode = null;
    private Vector mEvents = null;
    private Vector mParameters = null;

    /**
     * Events are created up front, but parameters lazily, so getParameters returns null for an
     * action without Param children.
     */
    public Action() {
      mEvents = new Vector();
    }

    public void setupFromXML( XMLNode actionRootNode ) {

      mXMLNode = actionRootNode;

      if (T.race("ACTIONMGR")) T.race("ACTIONMGR", "WdpEventManager.Action() view:" + getView() + ", name: " + getName());

      for (int i=0; i < actionRootNode.getNumOfChildren(); i++) {

        XMLNode childNode = actionRootNode.getChildAt(i);

        // Children are sorted by node name. An Event or Param child becomes a wrapper, and any
        // other child is logged and skipped.
        if (childNode.getName().equals(WdpActionManager.kNode_event)) {

          Event event = new Event();
          event.setupFromXML( childNode );
          if (T.race("ACTIONMGR")) T.race("ACTIONMGR", "   new Event for uiElement: " + event.getUIElement() + ", name: " + event.getName() + ", window: " + event.getWindow());
          mEvents.addElement( event );

        } else if (childNode.getName().equals(WdpActionManager.kNode_param)) {

          Param param = new Param();
          param.setupFromXML( childNode );
          if (T.race("ACTIONMGR")) T.race("ACTIONMGR", "   new Param: " + param.getName() + ", type" + param.getType());
          if (mParameters == null) {
            mParameters = new Vector();
          }
          mParameters.addElement(param);

        } else {
          // Unknown node
          T.raceError("WdpActionManager.addActionNode() unkown node: " + childNode.getName() + " found.");
        }
      }
    }

    public String getView() {
      return mXMLNode.getAttribute(kATTR_view);
    }

    public String getName() {
      return mXMLNode.getAttribute(kATTR_name);
    }

    public Enumeration getEvents() {
      return mEvents.elements();
    }

    public Enumeration getParameters() {
      Enumeration retVal = null;
      if (mParameters != null) {
        retVal = mParameters.elements();
      }
      return retVal;
    }

    /**
     * Afterwards getEvents and toString throw, because mEvents is null.
     */
    public void cleanUp() {
      mEvents.clear();
      if (mParameters != null) {
        mParameters.clear();
      }
      mEvents = null;
      mParameters = null;
    }

    public String toString() {
      // Lists the action's events and then its parameters, one per line, each indented by three
      // spaces.
      String retVal = "Action: view=" + getView() + " name=" + getName() + "\n";
      Enumeration events = getEvents();
      if (events != null) {
        while (events.hasMoreElements()) {
          Event ev = (Event)events.nextElement();
          retVal += "   " + ev.toString() + "\n";
        }
      }
      Enumeration params = getParameters();
      if (params != null) {
        while (params.hasMoreElements()) {
          Param param = (Param)params.nextElement();
          retVal += "   " + param.toString() + "\n";
        }
      }
      return retVal;
    }
  }

  class Event {

    // XML attributes
    private static final String kATTR_name                   = "name";
    private static final String kATTR_uielement              = "uielement";
    private static final String kATTR_window                 = "window";

    private XMLNode mXMLNode = null;

    /**
     * Only stores the node, so the getters reflect the node's current attributes.
     */
    public void setupFromXML( XMLNode eventRootNode ) {
      mXMLNode = eventRootNode;
    }

    public String getUIElement() {
      return mXMLNode.getAttribute(kATTR_uielement);
    }

    public String getName() {
      return mXMLNode.getAttribute(kATTR_name);
    }

    /**
     * Null when the node has no window attribute, and that decides whether the event's table key
     * is view-qualified.
     */
    public String getWindow() {
      return mXMLNode.getAttribute(kATTR_window);
    }

    public String toString() {
      return "Event uiElement=" + getUIElement() + " name=" + getName() + " windowId=" + getWindow();
    }
  }

  class Param {
    // XML attributes
    private static final String kATTR_name                   = "name";
    private static final String kATTR_type                   = "type";

    private XMLNode mXMLNode = null;

    public void setupFromXML( XMLNode paramRootNode ) {
      mXMLNode = paramRootNode;
    }

    public String getName() {
      return mXMLNode.getAttribute(kATTR_name);
    }

    public String getType() {
      // Falls back to the data type manager's default built-in type when the node has no type
      // attribute.
      String retVal = WdpDataTypeManager.kDefaultBuiltInType;
      if (mXMLNode.getAttribute(kATTR_type) != null) {
        retVal = mXMLNode.getAttribute(kATTR_type);
      }
      return retVal;
    }

    public String toString() {
      return "Param name=" + getName() + " type=" + getType();
    }
  }
}
