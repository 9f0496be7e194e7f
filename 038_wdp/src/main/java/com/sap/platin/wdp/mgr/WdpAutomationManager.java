package com.sap.platin.wdp.mgr;

import com.sap.platin.base.cfw.BasicContainerI;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.control.view.View;
import com.sap.platin.wdp.dmgr.BindingKey;
import com.sap.platin.wdp.dmgr.ElementKey;
import com.sap.platin.wdp.event.WdpActionEvent;
import com.sap.platin.wdp.event.WdpAutomationResultEvent;
import com.sap.platin.wdp.event.WdpEventType;
import com.sap.platin.wdp.session.WdpSessionRootI;
import com.sap.platin.wdp.util.WdpConversion;
import com.sap.xml.XMLNode;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import netscape.javascript.JSObject;

/**
 * This class handles all kinds of automation invocations. The node
 * schema in the XML is
 *
 *   <AUTOMATION>
 *     <INVOKE Handler='ViewHandler|EventHandler|AcfHandler|PortalHandler'
 *             Object='NW_Portal' Type='UIElement|WindowManager|ACF'>
 *            <CALL Name = 'navigate'>
 *              <Parameter Name='targetElement' Value='text1'/>
 *            <CALL>
 *     <INVOKE>
 *   </AUTOMATION>
 *
 */
public class WdpAutomationManager {

  // keys in XML tags
  private static final String kATTR_object           = "object";
  private static final String kATTR_handler          = "handler";
  private static final String kATTR_name             = "name";
  private static final String kATTR_value            = "value";
  private static final String kATTR_type             = "type";

  // handler types
  private static final String kHandler_View          = "ViewHandler";
  private static final String kHandler_Event         = "EventHandler";
  private static final String kHandler_Acf           = "AcfHandler";
  private static final String kHandler_Portal        = "PortalHandler";
  private static final String kHandler_Window        = "WindowHandler";
  private static final String kHandler_LifeCycle     = "LifeCycleHandler";

  // automation handlers
  private ViewHandler mViewHandler                   = null;
  private EventHandler mEventHandler                 = null;
  private AcfHandler mAcfHandler                     = null;
  private PortalHandler mPortalHandler               = null;
  private WindowHandler mWindowHandler               = null;
  private LifeCycleHandler mLifeCycleHandler         = null;

  // url Manager to convert URLs for images
  private WdpUrlManager mUrlManager = null;

  // tables to convert EPCM call and parameter names to sds parameter names
  private Hashtable<String,Object> mEPCMCallMappings = null;

  // subscribed PortalEvent such that we can redirect
  private Hashtable<EPCMData, Hashtable<PortalEventData,PortalEventData>> mPortalEvents = null;

  // pointer to session
  private WdpSessionRootI mSessionRoot               = null;

  // temporary variable till the window is correctly initialized in WindowManager
  // needed to temporally store the XML node until we reached the PROCEEDED state
  private XMLNode mAutomationRootNode                = null;

  // a list of value change events
  private Vector<WdpAutomationResultEvent> mAutomationResults = null;

  // constructor
  public WdpAutomationManager(WdpSessionRootI sessionRoot, WdpUrlManager urlManager) {
    mSessionRoot            = sessionRoot;
    mUrlManager             = urlManager;
    mAutomationResults      = new Vector<WdpAutomationResultEvent>();
    mViewHandler            = new ViewHandler();
    mEventHandler           = new EventHandler();
    mAcfHandler             = new AcfHandler();
    mPortalHandler          = new PortalHandler();
    mWindowHandler          = new WindowHandler();
    mLifeCycleHandler       = new LifeCycleHandler();
    mEPCMCallMappings       = new Hashtable<String,Object>();

    // setup mappings from EPCM call and parameter names
    // to internal names used in the SDS
    mEPCMCallMappings.put("SubscribePortalEvent",   "subscribeEventReliable");
    mEPCMCallMappings.put("UnSubscribePortalEvent", "unsubscribeEvent");
    mEPCMCallMappings.put("RaisePortalEvent",       "raiseEvent");
    mEPCMCallMappings.put("NavigateAbsolute",       "doNavigate");
    mEPCMCallMappings.put("NavigateRelative",       "doRelativeNavigate");
    mEPCMCallMappings.put("ObjectNavigate",         "doObjBasedNavigate");
    // Parameter names map to their index in the call arguments. Call names map to Strings, and
    // PortalHandler casts each lookup to the matching type.
    mEPCMCallMappings.put("nameSpace",              new Integer(0));
    mEPCMCallMappings.put("eventName",              new Integer(1));
    mEPCMCallMappings.put("dataObject",             new Integer(2));
    mEPCMCallMappings.put("viewId",                 new Integer(2));
    mEPCMCallMappings.put("mapTo",                  new Integer(3));

    mPortalEvents           = new Hashtable<EPCMData, Hashtable<PortalEventData,PortalEventData>>();
  }


  /**
   * Cleans up internal references of this object
   */
  public void cleanUp() {
    // Only the session reference is released. Any later call that reaches mSessionRoot throws a
    // NullPointerException.
    mSessionRoot = null;
  } // end of cleanUp()


  /**
   * Setup the current XML Node. This is needed on startup to memorize this
   * XML node until it can be processed via processXMLNode().
   *
   * @param automationRootNode  the XML root to parse
   */
  public void setupXMLNode(XMLNode automationRootNode) {
    // memorize XML node
    mAutomationRootNode = automationRootNode;
  } // end of setupXMLNode()


  /**
   * Processes the stored automation root XML node.
   */
  public void processXMLNode() {
    // The stored node is processed once and then cleared, so repeated calls do nothing until
    // setupXMLNode() is called again.
    if (mAutomationRootNode != null) {
      // parse XML and run the automations
      setupFromXML(mAutomationRootNode);
      // clear temporary variable
      mAutomationRootNode = null;
    }
  } // end of processXMLNode()


  /**
   * Parses the given <code>XMLNode</code> from this object and
   * and starts parsing the root node.
   *
   * @param automationRootNode  the root XML node where the automations start
   */
  private void setupFromXML(XMLNode automationRootNode) {
    if (T.race("PARSE")) {
      T.race("PARSE", "======================= AUTOMATION NODE =======================");
    }

    // invoke handlers for each <INVOKE> node
    if (automationRootNode != null && automationRootNode.getNumOfChildren() > 0) {

      // loop over all automations registered
      for (int i = 0; i<automationRootNode.getNumOfChildren(); i++) {

        // get invoke node
        XMLNode invokeNode = automationRootNode.getChildAt(i);
        if (T.race("PARSE")) {
          T.race("PARSE", "invoke node on object: " + invokeNode.getAttribute(kATTR_object));
        }
        // invoke automation
        try {
          // Any Throwable is caught for each INVOKE node, so one failing node does not stop the
          // remaining ones.
          handleInvokeNode(invokeNode);
        }
        catch (Throwable t) {
          T.raceError("WdpAutomationManager.setupFromXML() invoke failed: "+invokeNode);
          t.printStackTrace();
        }
      } // end for

    } // end if (automationRootNode != null && automationRootNode.getNumOfChildren() > 0)
    if (T.race("PARSE")) {
      T.race("PARSE", "======================= END AUTOMATION NODE =======================");
    }

  } // end of setupFromXML()


  /**
   * Returns the first node with Attribute "NAME" with Value <param>attrName</param>
   * (case sensitive!!!!) found in the XMLNodes childrens. This should only
   * be used for child nodes with a unique value of the "NAME" attribute!!!
   */
  private XMLNode findAttributeByNameAttr(XMLNode callNode, String attrName) {
    final String kName = "name";
    XMLNode retVal = null;
    XMLNode paramNode = null;
    String paramName = null;

    Enumeration en = callNode.getChildren();
    // Only the first child with this exact, case-sensitive name attribute is returned. Later
    // duplicates are ignored, and null is returned when none matches.
    while (en.hasMoreElements() && retVal == null) {
      paramNode = (XMLNode)en.nextElement();
      paramName = paramNode.getAttribute(kName);
      if (paramName != null && paramName.equals(attrName))
        retVal = paramNode;
    }
    return retVal;
  } // end findAttributeByNameAttr()


  /**
   * Retrieves created java object from XMLNode. Depending on the type and
   * the value a java object will be built and stored on the according structure
   * for the reflection method call
   * @param paramNode       xml node with param and value attribute
   * @param pos             position of param in params structure
   * @param parameterTypes  pointer to array to be filled with Class param
   * @param params          pointer to array to be filled with parameter object
   */
  private void fillParameterStructures (XMLNode paramNode,
                                        int pos,
                                        Class<?> [] parameterTypes,
                                        Object [] params) {
    final String kType = "type";
    final String kValue = "value";

    if (paramNode != null) {
      String type = paramNode.getAttribute(kType);
      if (type == null) type = "string";
      parameterTypes[pos] = WdpConversion.getJavaClassForBuiltInType(type);

      String value = paramNode.getAttribute(kValue);
      // The error is logged and the slot is left unset. The caller goes on filling the remaining
      // slots.
      try {
        params[pos] = WdpConversion.getJavaObjectValueForBuiltInType(mSessionRoot, mUrlManager, value, type);
      } catch (Throwable t) {
        T.raceError("WdpAutomationManager.fillParameterStructures(): cannot create java object for value " + value +
                    " of type " + type + ". Exception: " + t.getMessage());
        return;
      }
    }
    else { // use empty string when we could not parse type and value so it fits
      String type = "string";
      parameterTypes[pos] = WdpConversion.getJavaClassForBuiltInType(type);
      try {
        params[pos] = WdpConversion.getJavaObjectValueForBuiltInType(mSessionRoot, mUrlManager, "", type);
      } catch (Throwable t) {
        T.raceError("WdpAutomationManager.fillParameterStructures(): cannot create java object for value " +
                    " of type " + type + ". Exception: " + t.getMessage());
        return;
      }
    } // end if (paramNode != null)

  } // end of fillParameterStructures()


  /**
   * This function fills the reflection structures with the parameters of the
   * call node in their XML order. XMLNodes
   * look like <PARAMETER Name='nameSpace' Value='PortalEvent1' Type='String'/>
   * @param callNode        parent node
   * @param methodName      name of the called method
   * @param i               start value of array to store parameter at
   * @param parameterTypes  param classes for reflection
   * @param params          param values for reflection
   */
  private void orderDefaultParameters(XMLNode callNode, String methodName, int i, Class<?> [] parameterTypes, Object [] params) {
    Enumeration en = callNode.getChildren();
    while (en.hasMoreElements()) {
      // get string values for param
      XMLNode paramNode = (XMLNode)en.nextElement();

      // get classes for param
      String type = paramNode.getAttribute("type");
      // A missing type defaults to "string".
      if (type == null) type = "string";
      parameterTypes[i] = WdpConversion.getJavaClassForBuiltInType(type);

      String value = paramNode.getAttribute("value");
      try {
        params[i++] = WdpConversion.getJavaObjectValueForBuiltInType(mSessionRoot, mUrlManager, value, type);
      } catch (Throwable t) {
        T.raceError("WindowHandler.orderParameters(): cannot create java object for value " + value +
                    " of type " + type + ". Exception: " + t.getMessage());
        return;
      }
    }
  } // end orderDefaultParameters()


  /**
   * Invokes given Object with given method and parameter classes and objects
   *
   * @param obj              object to call method on
   * @param method           method to call
   * @param parameterTypes   the parameter classes array
   * @param params           the paramerter objects array
   * @return return object from the method call
   */
  public Object invoke(Object obj, String method, Class<?> [] parameterTypes, Object [] params) {
    // find method
    Method invokeMethod = null;

    if (obj == null) {
      T.raceError("WdpAutomationManager.invoke(): the object to be invoked is null.");
      return null;
    }

    try {
      // Matching is exact on declared parameter classes, and only public methods are found,
      // inherited ones included. A Class converted from a built-in type must equal the formal type
      // exactly.
      invokeMethod = obj.getClass().getMethod(method, parameterTypes);
    } catch (NoSuchMethodException ex) {
      String parameters = "[";
      for (int i = 0; i < parameterTypes.length; i++ ) {
        parameters += parameterTypes[i].toString() + ",";
      } // end for
      parameters += "]";
      T.raceError("WdpAutomationManager.invoke(): Method '" + method + "' with parameters " +
                  parameters + " not found in class '" + obj.getClass() + "'");
    }

    // invoke method
    try {
      // Any lookup failure was logged above, and null is returned. Null is also what a void method
      // returns, so callers cannot tell the two apart.
      if (invokeMethod == null) return null;
      return invokeMethod.invoke(obj, params);
    } catch (Exception ex) {
      Throwable t = ex;
      String parameters = "[";
      for (int i = 0; i < params.length; i++ ) {
        parameters += String.valueOf(params[i]) + ",";
      } // end for
      parameters += "]";
      // The exception thrown by the target method is unwrapped so the log shows the real cause.
      if (ex instanceof InvocationTargetException)
        t = ((InvocationTargetException)ex).getTargetException();
      T.raceError("WdpAutomationManager.invoke(): Exception " + t +
                  " during method invocation: " +
                   obj.getClass().getName() + "." + method + "() parameters "
                   + parameters);
    }
    return null;
  } // end of invoke()


  /**
   * Handles one single XML <INVOKE> node. Fetches the corresponding
   * object in dickpic and invokes the corresponding automation method (e.g.
   * navigate).
   *
   * @param invokeNode  the XMLNode to parse
   */
  private void handleInvokeNode(XMLNode invokeNode) {
    String handler = null;        // e.g. "ViewHandler" or "EventHandler"
    String objName = null;        // object name (e.g. "v1.text1")

    if (T.race("AMGR")) {
      T.race("AMGR", "WdpAutomationManager.handleInvokeNode()");
    }
    // check handler type
    handler = invokeNode.getAttribute(kATTR_handler);
    objName = invokeNode.getAttribute(kATTR_object);
    // A missing handler attribute defaults to ViewHandler. Handler names are compared
    // case-sensitively, unlike the type attribute.
    if (handler == null || handler.equals(kHandler_View) ) {
      mViewHandler.handleInvoke(invokeNode, objName);
    }
    else if (handler.equals(kHandler_Event)) {
      mEventHandler.handleInvoke(invokeNode, objName);
    }
    else if (handler.equals(kHandler_Acf)) {
      mAcfHandler.handleInvoke(invokeNode, objName);
    }
    else if (handler.equals(kHandler_Portal)) {
      mPortalHandler.handleInvoke(invokeNode, objName);
    }
    else if (handler.equals(kHandler_Window)) {
      mWindowHandler.handleInvoke(invokeNode, objName);
    }
    else if (handler.equals(kHandler_LifeCycle)) {
      mLifeCycleHandler.handleInvoke(invokeNode, objName);
    }
    else {
      T.raceError("WdpAutomationManager.handleInvokeNode() unknown invocation handler: " + handler);
    }
  } // end of handleInvokeNode()


  /**
   * Handles the portal events. When the session root gets a PortalEvent
   * from the back end it redirects it to this manager and thus we raise an
   * action event using the data in mPortalEvents.
   *
   * @param epcm the JSObject handling the event
   */
  public void redirectPortalEvent(Object epcm) {
    if (T.race("EPEVENT")) {
      T.race("EPEVENT", "WdpAutomationManager.redirectPortalEvent()");
    }
    String nameSpace     = null;
    String dataObject    = null;
    String eventName     = null;
    try {
      nameSpace = (String)((JSObject)epcm).getMember("eventNamespace");
      if (T.race("EPEVENT")) {
        T.race("EPEVENT", "WdpAutomationManager.redirectPortalEvent() params: nameSpace = " + nameSpace);
      }
    } catch (Exception e) {
      T.raceError("WdpAutomationManager.redirectPortalEvent(): cannot read parameter \"eventNamespace\" from " +
                  "EPCM object. Exception: " + e.getMessage());
    }
    try {
      dataObject = (String)((JSObject)epcm).getMember("dataObject");
      if (T.race("EPEVENT")) {
        T.race("EPEVENT", "WdpAutomationManager.redirectPortalEvent() params:  dataObject = " + dataObject);
      }
    } catch (Exception e) {
      T.raceError("WdpAutomationManager.redirectPortalEvent(): cannot read parameter \"dataObject\" from " +
                  "EPCM object. Exception: " + e.getMessage());
    }
    try {
      eventName = (String)((JSObject)epcm).getMember("eventName");
      if (T.race("EPEVENT")) {
        T.race("EPEVENT", "WdpAutomationManager.redirectPortalEvent() params: eventName = " + eventName);
      }
    } catch (Exception e) {
      T.raceError("WdpAutomationManager.redirectPortalEvent(): cannot read parameter \"eventName\" from " +
                  "EPCM object. Exception: " + e.getMessage());
    }

    // The lookup key is built from the three members read above; any that could not be read stays
    // null and still takes part in the match. Since EPCMData ignores the data object, every
    // subscription for the same event name and namespace is found.
    Hashtable<PortalEventData,PortalEventData> events = mPortalEvents.get(new EPCMData(eventName, nameSpace, dataObject));
    if (events != null) {
      Enumeration<PortalEventData> e = events.keys();
      while (e.hasMoreElements()) {
        PortalEventData portalEventData = e.nextElement();
        String viewId = portalEventData.getViewId();
        String mapTo = portalEventData.getMapTo();
        // find the view
        View view = mSessionRoot.getViewManager().getView(viewId);
        // create javascript event
        WdpActionEvent ev = new PortalActionEvent(dataObject,nameSpace,eventName,mapTo,viewId,view);
        // send to sessionroot
        mSessionRoot.guiEventOccurred(ev);
      }
    }
  } // end redirectPortalEvent


  /**
   * Fires all registered value changes to the passed <param>BasicContainerI</param>.
   *
   * @param cont  the BasicContainerI (e.g. the SessionRoot) that the value
   *              changes are sent to
   */
  public void fireValueChanges(BasicContainerI cont) {
    // Queued results are sent in insertion order, then the list is cleared, so each result is
    // delivered once.
    if (mAutomationResults != null && mAutomationResults.size()>0) {
      WdpAutomationResultEvent ev = null;
      // loop over all events and process (send) each of them
      for (int i=0; i<mAutomationResults.size(); i++) {
         ev = mAutomationResults.elementAt(i);
         cont.guiEventOccurred(ev);
      } // end for
      // clear list
      mAutomationResults.clear();
    }
  } // end fireValueChanges()


  /**********************************************************************
   * Inner Class ViewHandler: handles <INVOKE ...> XML nodes. It decides if
   * we set views or UIElements and sets them via WdpViewManager or calls
   * ACF methods.
   **********************************************************************/
  private class ViewHandler
  {

    /**
     * Handles the invocation by calling the corresponding classes inside dickpic.
     *
     * @param objName     name of the target object (without leading IDs)
     * @param invokeNode  the XML INVOKE node which we parse
     */
    public void handleInvoke(XMLNode invokeNode, String objName) {
      // reciever of the automation
      Object obj = null;
      BindingKey path = null;
      String methodName = null;
      // check type
      String type = invokeNode.getAttribute("type");
      // Type matching ignores case. A missing type means a UI element, and an unknown type leaves
      // obj null.
      if (type != null) type = type.toLowerCase();
      if (type == null || type.equals("uielement")) {

        String uiId = objName;
        // A '#' at a position above 0 separates the UI element id from a binding path. Example:
        // "v1.table1#2.0.0" gives uiId "v1.table1" and path "2.0", because one trailing ".0" is
        // cut before parsing.
        int nodePath = objName.lastIndexOf('#');
        String thePathNode;
        if (nodePath > 0) {
          uiId = objName.substring(0, nodePath);
          thePathNode = objName.substring(nodePath+1);
          if (thePathNode != null && thePathNode.endsWith(".0.0")) {
            thePathNode = thePathNode.substring(0, thePathNode.length()-2);
          }

          path = ElementKey.valueOf(thePathNode);
        }

        // UI Element automation: try to get reciever via UI-Element ID
        int dotIndex = uiId.lastIndexOf('.');
        if (dotIndex >= 0) {
          String viewId = uiId.substring(0, dotIndex);
          String uiElementId = uiId.substring(dotIndex+1);

          // reciever is returned from WdpViewManager (ID prefixes are cut in there)
          WdpViewManager viewManager = mSessionRoot.getViewManager();
          View view = viewManager.getView(viewId);
          if (view != null) {
            // resolve reciever from id (attention for controller prefix when
            // running on panorama
            obj = view.findInView(uiElementId);
          }
          else {
            T.raceError("WdpAutomationManager.viewHandler.handleInvoke() view not found for id " + viewId);
          }
        }
      }
      else if (type.equals("windowmanager")) {
        // recieve method on WindowManager
        obj = mSessionRoot.getWindowManager();
      }
      else if (type.equals("view")) {
        // recieve method on view
        WdpViewManager viewManager = mSessionRoot.getViewManager();
        obj = viewManager.getView(objName);
      }

      // method invocation
      XMLNode callNode = invokeNode.getChildByName("Call");
      methodName = callNode.getAttribute("name");
      if (T.race("AMGR")) {
        T.race("AMGR", "   ViewHandler.handleInvoke() for method: "+methodName);
      }
      if (obj != null) {
        // first parameter is always the binding path
        Class<?> [] parameterTypes = new Class[callNode.getNumOfChildren()+1];
        Object [] params = new Object[callNode.getNumOfChildren()+1];

        // order parameters depending on type of call
        orderParameters(callNode, methodName, parameterTypes, params, path);

        // call method via reflection
        invoke(obj, methodName, parameterTypes, params);
      }
      else {
        T.raceError("WdpAutomationManager.viewHandler.handleInvoke() could not invoke method <" +
                    methodName + "> because no object was found");
      }

    } // end of handleInvoke()

    /**
     * this function orders given parameters to the corresponding control methods.
     * @todo think about moving special handling inside the controller classes
     *       to enhance code speed.
      * @param callNode        parent node
      * @param methodName      name of the called method
      * @param parameterTypes  param classes for reflection
      * @param params          param values for reflection
      * @param path            binding path passed as first parameter
      */
     private void orderParameters(XMLNode callNode, String methodName, Class<?>[] parameterTypes, Object[] params, BindingKey path) {
       // Reflection looks up the method with BindingKey as its first formal type, so every UI
       // element automation method must take it first, even when the path is null.
       parameterTypes[0] = BindingKey.class;
       params[0] = path;
       orderDefaultParameters(callNode, methodName, 1, parameterTypes, params);
     } // end orderParameters()

  } // end of ViewHandler subclass




  /**********************************************************************
   * Inner Class EventHandler: meant to handle "value changed" and "selected"
   * events; not implemented yet.
   **********************************************************************/
  private class EventHandler
  {

    /**
     * Not implemented; only reports an error.
     *
     * @param objName     name of the target object (without leading IDs)
     * @param invokeNode  the XML INVOKE <Invoke Object="v1.text1" type="TextField"
     *                    handler="EventHandler">
     *                    <Call Name="setValue">
     *                      <Parameter Name="value" Value="Fred" type="string"/>
     *                    </Call>
     *                    </Invoke>
     */
    public void handleInvoke(XMLNode invokeNode, String objName) {
      // @todo if only ViewHandlers work this may stay so the correct invocation
      //       can be implemented soon
      T.raceError("EventHandler.handleInvoke() not implemented right now");
    } // end of handleInvoke()

  } // end of EventHandler subclass



  /**********************************************************************
   * Inner Class LifeCycleHandler: handles calls on controllers lifecycle.
   * e.g. to refresh them, to recreate them or to execute it's init() method,
   * etc.
   **********************************************************************/
  private class LifeCycleHandler
  {

    /**
     * Handles the invocation, fetches the correct objects from DickPick and
     * calls the corresponding lifecycle operation.
     *
     * @param objName     name of the target object (without leading IDs)
     * @param invokeNode  the XML INVOKE <Invoke Object="v1.text1" type="Lifecycle"
     *                    handler="LifeCycle">
     *                    <Call Name="refresh">
     *                      <Parameter Name="deep" Value="true" type="boolean"/>
     *                    </Call>
     *                    </Invoke>
     */
    public void handleInvoke(XMLNode invokeNode, String objName) {
      // get view id / ui element id
      Object param = null;
      // Throws StringIndexOutOfBounds if objName has no dot, or a NullPointerException if it is
      // null. The part before the last dot is the view id.
      String viewId = objName.substring(0, objName.lastIndexOf('.'));
      String uiElementId = objName.substring(objName.lastIndexOf('.')+1);

      // get method node
      XMLNode callNode = invokeNode.getChildByName("Call");
      if (T.race("AMGR")) {
        T.race("AMGR", "   LifeCycleHandler.handleInvoke() for method: LifeCycle");
      }
      // get parameter node
      Object [] params = new Object[callNode.getNumOfChildren()];
      // A value is converted only for exactly one parameter, with boolean as the default type.
      // Otherwise param stays null and null is passed on as the Boolean.
      if (params.length == 1) {
        XMLNode paramNode = callNode.getChildAt(0);
        String type = paramNode.getAttribute("type");
        if (type == null) type = "boolean";
        // parse XML to get parameter
        String value = paramNode.getAttribute("value");
        try {
          param = WdpConversion.getJavaObjectValueForBuiltInType(mSessionRoot, mUrlManager, value, type);
        } catch (Throwable t) {
          T.raceError("WdpAutomationManager.acfHandler.handleInvoke(): cannot create java object for value " + value +
                      " of type " + type + ". Exception: " + t.getMessage());
          return;
        }
      }
      else {
        T.raceError("WdpAutomationManager.lifeCycleHandler.handleInvoke(): too much parameters: "+params.length);
      }

      // get WdpLifeCycleManager from SessionRoot
      WdpLifeCycleManager lifeCycleManager = mSessionRoot.getLifeCycleManager();
      // The cast requires the converted value to be a Boolean. Any other type throws
      // ClassCastException, which setupFromXML catches.
      lifeCycleManager.setLifeCycleCall(viewId, uiElementId, (Boolean)param);

    } // end of handleInvoke()


  } // end of LifeCycleHandler subclass




  /**********************************************************************
   * Inner Class AcfHandler: handles method calls in the ACF.
   **********************************************************************/
  private class AcfHandler
  {

    /**
     * Handles the invocation, fetches the correct objects from DickPick and
     * calls the corresponding acf method.
     *
     * @param objName     name of the target object (without leading IDs)
     * @param invokeNode  the XML INVOKE <Invoke Object="v1.text1" type="ACF"
     *                    handler="AcfHandler">
     *                    <Call Name="refresh" remoteObject="Remote Object">
     *                      <Parameter Name="Natural" Value="1" type="int"/>
     *                      <Parameter Name="String" Value="TestString" type="string"/>
     *                    </Call>
     *                    </Invoke>
     */
    public void handleInvoke(XMLNode invokeNode, String objName) {
      // id of the object is defined as follows: ViewId.UIElementId
      Object obj = null;
      String retVal = null;

      // get view id / ui element id
      String viewId = objName.substring(0, objName.lastIndexOf('.'));
      String uiElementId = objName.substring(objName.lastIndexOf('.')+1);

      // try to get reciever via UI-Element ID
      // reciever is returned from WdpViewManager (ID prefixes are cut in there)
      WdpViewManager viewManager = mSessionRoot.getViewManager();
      View view = viewManager.getView(viewId);
      if (view != null) {
        // resolve reciever from id (attention for controller prefix when
        // running on panorama
        obj = view.findInView(uiElementId);
      }
      else {
        T.raceError("WdpAutomationManager.acfHandler.handleInvoke() view not found for id " + viewId);
      }

      // invoke method
      if (obj != null) {

        // get method node
        XMLNode callNode = invokeNode.getChildByName("Call");
        String methodName = callNode.getAttribute("name");

        // type checking for calls with more than one parameter
        Class<?> [] parameterTypes = new Class[callNode.getNumOfChildren()];
        Object [] params = new Object[callNode.getNumOfChildren()];

        // order parameters depending on type of call
        orderParameters(callNode, methodName, parameterTypes, params);

        // the result of the call is gathered in retVal
        retVal = (String)invoke(obj, methodName, parameterTypes, params);
        if (retVal != null) {
          // create result event and add it to the return list
          WdpAutomationResultEvent ev = new WdpAutomationResultEvent(
                                                WdpEventType.WdpAutoEvent,
                                                obj,
                                                viewId,
                                                uiElementId,
                                                methodName,
                                                "AcfHandler",
                                                "methodDescriptionXml", retVal);
          mAutomationResults.add(ev);
        }
      }
      else {
        T.raceError("WdpAutomationManager.acfHandler.handleInvoke() object not found for id " + objName);
      }

    } // end of handleInvoke()


    /**
     * this function orders given parameters to the corresponding acf methods
     * @param callNode        parent node
     * @param methodName      name of the called method
     * @param parameterTypes  param classes for reflection
     * @param params          param values for reflection
     */
    private void orderParameters(XMLNode callNode, String methodName, Class<?>[] parameterTypes, Object[] params) {
      orderDefaultParameters(callNode, methodName, 0, parameterTypes, params);
    } // end orderParameters()

  } // end of AcfHandler subclass




  /**********************************************************************
   * Inner Class WindowHandler: handles method calls on windows (PopUps).
   *   <AUTOMATION Object="R3" class="UIElement|ACFContainer|..."
   *               Handler="ViewHandler|AcfHandler|EventHandler|WindowHandler" >
   *     <CALL Name="navigate" ...
   *   </AUTOMATION>
   **********************************************************************/
  private class WindowHandler
  {
    // known window manager method names
    final String kOpenMethod = "OPEN";
    final String kClosedWindowMethod = "CLOSEDWINDOW";


    /**
     * Handles the invocation, fetches the WindowManager from DickPick and
     * calls the corresponding method.
     *
     * @param objName     String object identification RXX
     * @param invokeNode  the XML INVOKE <Invoke type="WindowManager" handler="WindowHandler" >
     *                    <Call Name="navigate" ...
     */
    public void handleInvoke(XMLNode invokeNode, String objName) {
      // get reciever object from SessionRoot.WindowManager
      Object obj = mSessionRoot.getWindowManager();

      // get method node
      XMLNode callNode = invokeNode.getChildByName("Call");
      String methodName = callNode.getAttribute("name");
      if (T.race("AMGR")) {
        T.race("AMGR", "   WindowHandler.handleInvoke() for method: "+methodName);
      }

      // type checking for calls with more than one parameter
      int numOfParams = getNumOfParams(methodName);
      if (numOfParams == 0) numOfParams = callNode.getNumOfChildren();
      Class<?> [] parameterTypes = new Class[numOfParams];
      Object [] params = new Object[numOfParams];

      // order parameters depending on type of call
      orderParameters(callNode, methodName, parameterTypes, params);

      // call method via reflection
      invoke(obj, methodName, parameterTypes, params);

    } // end of handleInvoke()


    // returns the number of parameters of the known window manager
    // methods, 0 for all other methods
    private int getNumOfParams(String methodName) {
      int numOfParams = 0;
      if (methodName != null) {
        // Method names are compared in upper case, so "open" and "Open" also match.
        if (methodName.toUpperCase().equals(kOpenMethod)) {
          numOfParams = 4;
        }
        else if (methodName.toUpperCase().equals(kClosedWindowMethod)){
          numOfParams = 2;
        }
      }
      return numOfParams;
    }


    // this function orders given parameters to the corresponding windowmanager
    // methods. If the call is unknown, the default parameter ordering is used.
    private void orderParameters(XMLNode callNode, String methodName, Class<?>[] parameterTypes, Object[] params) {

      // find out which type of method we call and order parameters correspondingly
      if (methodName.toUpperCase().equals(kOpenMethod)) {

        // call OPEN(String url, String id, String parentId, String title)
        // parameter Strings as static parameter online (no XML search)
        final String kUrlParam = "url";
        final String kTitleParam = "title";
        // On a conversion failure it returns and leaves this slot null. Reflection then uses a
        // null Class, and the lookup fails.
        final String kParentIdParam = "parentId";
        final String kIdParam = "id";
        final String kTypeParam = "type";
        XMLNode paramNode = null;

        // OPEN parameters are looked up by name, so their XML order does not matter. A missing one
        // becomes an empty string in its slot, which gives url, id, parentId, title.
        paramNode = findAttributeByNameAttr(callNode, kUrlParam);
        fillParameterStructures(paramNode, 0, parameterTypes, params);

        paramNode = findAttributeByNameAttr(callNode, kIdParam);
        fillParameterStructures(paramNode, 1, parameterTypes, params);

        paramNode = findAttributeByNameAttr(callNode, kParentIdParam);
        fillParameterStructures(paramNode, 2, parameterTypes, params);

        paramNode = findAttributeByNameAttr(callNode, kTitleParam);
        fillParameterStructures(paramNode, 3, parameterTypes, params);
      }
      else if (methodName.toUpperCase().equals(kClosedWindowMethod)) {

        // id of window to be closed
        final String kIdParam = "id";
        final String kTypeParam = "type";
        XMLNode paramNode = null;

        // parameter Strings as static parameter online (no XML search)
        paramNode = findAttributeByNameAttr(callNode, kIdParam);
        fillParameterStructures(paramNode, 0, parameterTypes, params);

        paramNode = findAttributeByNameAttr(callNode, kTypeParam);
        fillParameterStructures(paramNode, 1, parameterTypes, params);

      }
      else {
        orderDefaultParameters(callNode, methodName, 0, parameterTypes, params);
      }
    } // end orderParameters()

  } // end of WindowHandler subclass


  /**********************************************************************
   * Inner Class PortalEventData
   **********************************************************************/
  private class PortalEventData {

    private String mEventName = null;
    private String mMapTo     = null;
    private String mNameSpace = null;
    private String mViewId    = null;
    private String mReplyId   = null;

    public PortalEventData() {
    };

    public PortalEventData(String eventName, String mapTo, String nameSpace, String viewId) {
      mEventName = eventName;
      mMapTo     = mapTo;
      mNameSpace = nameSpace;
      mViewId    = viewId;
    }

    public void setEventName(String eventName) {
      mEventName = eventName;
    }
    public void setMapTo(String mapTo) {
      mMapTo = mapTo;
    }
    public void setNameSpace(String nameSpace) {
      mNameSpace = nameSpace;
    }
    public void setViewId(String viewId) {
      mViewId = viewId;
    }
    public void setReplyId(String replyId) {
      mReplyId = replyId;
    }
    public String getEventName() {
      return mEventName;
    }
    public String getMapTo() {
      return mMapTo;
    }
    public String getNameSpace() {
      return mNameSpace;
    }
    public String getViewId() {
      return mViewId;
    }
    public String getReplyId() {
      return mReplyId;
    }

    public String toString() {
      return "eventName=" + mEventName + ", nameSpace=" + mNameSpace + ", viewId=" + mViewId + ", mapTo=" + mMapTo + ", replyId=" + mReplyId;
    }

    /**
     * The hash covers the outer manager, event name, namespace and view id; mapTo and replyId are
     * left out. Two entries differing only in mapTo therefore collide as one key in the per-event
     * table.
     */
    public int hashCode() {
      final int prime = 31;
      int result = 1;
      result = prime * result + getOuterType().hashCode();
      result = prime * result + ((mEventName == null) ? 0 : mEventName.hashCode());
      result = prime * result + ((mNameSpace == null) ? 0 : mNameSpace.hashCode());
      result = prime * result + ((mViewId == null) ? 0 : mViewId.hashCode());
      return result;
    }


    /**
     * Matches hashCode(): outer instance, event name, namespace and view id, with null fields
     * equal only to null. mapTo and replyId never affect equality.
     */
    public boolean equals(Object obj) {
      if (this == obj)
        return true;
      if (obj == null)
        return false;
      if (getClass() != obj.getClass())
        return false;
      PortalEventData other = (PortalEventData)obj;
      if (!getOuterType().equals(other.getOuterType()))
        return false;
      if (mEventName == null) {
        if (other.mEventName != null)
          return false;
      } else if (!mEventName.equals(other.mEventName))
        return false;
      if (mNameSpace == null) {
        if (other.mNameSpace != null)
          return false;
      } else if (!mNameSpace.equals(other.mNameSpace))
        return false;
      if (mViewId == null) {
        if (other.mViewId != null)
          return false;
      } else if (!mViewId.equals(other.mViewId))
        return false;
      return true;
    }

    private WdpAutomationManager getOuterType() {
      return WdpAutomationManager.this;
    }

  } // end of class PortalEventData

  /**********************************************************************
   * Inner Class EPCMData
   **********************************************************************/
  private class EPCMData  {
    private String mEventName = null;
    private String mNameSpace = null;
    private String mDataObject= null;
    public EPCMData() {
    };
    public EPCMData(String eventName, String nameSpace, String dataObject) {
      mEventName = eventName;
      mNameSpace = nameSpace;
      mDataObject = dataObject;
    }
    public void setEventName(String eventName) {
      mEventName = eventName;
    }
    public void setNameSpace(String nameSpace) {
      mNameSpace = nameSpace;
    }
    public void setDataObject(String dataObject) {
      mDataObject = dataObject;
    }
    public String getEventName() {
      return mEventName;
    }
    public String getNameSpace() {
      return mNameSpace;
    }
    public String getDataObject() {
      return mDataObject;
    }
    public String toString() {
      return "eventName=" + mEventName + ", nameSpace=" + mNameSpace + ", dataObject=" + mDataObject;
    }
    /**
     * The hash covers the outer manager, event name and namespace only; mDataObject is left out,
     * matching equals(), so lookups in mPortalEvents ignore the data object. Two keys that differ
     * only in data object are equal and share one entry.
     */
    public int hashCode() {
      final int prime = 31;
      int result = 1;
      result = prime * result + getOuterType().hashCode();
      result = prime * result + ((mEventName == null) ? 0 : mEventName.hashCode());
      result = prime * result + ((mNameSpace == null) ? 0 : mNameSpace.hashCode());
      return result;
    }
    /**
     * Equality uses the outer instance, event name and namespace, with null equal to null; the
     * data object is not compared. This must stay consistent with hashCode().
     */
    public boolean equals(Object obj) {
      if (this == obj)
        return true;
      if (obj == null)
        return false;
      if (getClass() != obj.getClass())
        return false;
      EPCMData other = (EPCMData)obj;
      if (!getOuterType().equals(other.getOuterType()))
        return false;
      if (mEventName == null) {
        if (other.mEventName != null)
          return false;
      } else if (!mEventName.equals(other.mEventName))
        return false;
      if (mNameSpace == null) {
        if (other.mNameSpace != null)
          return false;
      } else if (!mNameSpace.equals(other.mNameSpace))
        return false;
      return true;
    }

    private WdpAutomationManager getOuterType() {
      return WdpAutomationManager.this;
    }


  } // end of class EPCMData

  /**********************************************************************
   * Inner Class PortalHandler
   * <INVOKE handler="PortalHandler">
   *   <CALL Name="NavigateAbsolute">
   *     <PARAMETER Name="target" Value="PD-MailTo://Name=NW_HOME&amp;TabId=228&amp;TabName=HOMEPAGE"/>
   *   </CALL>
   * </INVOKE>
   **********************************************************************/
  private class PortalHandler
  {

    /**
     * Transforms the XML node into the parameters of an EPCM call. Depending
     * on the EPCM call the parameters are transformed and stored in the
     * corresponding structures. As no EPCM object is available, the call is
     * reported as failed.
     *
     * Known EPCM calls: SubscribePortalEvent, RaisePortalEvent,
     * UnSubscribePortalEvent, NavigateAbsolute, NavigateRelative,
     * ObjectNavigate.
     *
     * @param objName     name of the target object (without leading IDs)
     * @param invokeNode  the XML INVOKE <Invoke type="ViewsManager" />
     */
    public void handleInvoke(XMLNode invokeNode, String objName) {

      // lookup the corresponding EPCM method name
      XMLNode callNode = invokeNode.getChildByName("Call");
      String method = callNode.getAttribute("name");
      // The lookup is null for any call name not set up in the constructor. The name-to-index
      // entries are Integers, so a parameter name used as a call name fails this String cast.
      String epcm_method = (String)mEPCMCallMappings.get(method);

      // get parameter values
      Object [] params                   = new Object[callNode.getNumOfChildren()];
      int j                              = 0;
      int i                              = 0;

      // Both structures are created only when the call name contains "Subscribe", which also
      // covers "UnSubscribePortalEvent". For every other call they stay null, and the setters
      // below are skipped.
      PortalEventData eventData  = method.indexOf("Subscribe") >= 0 ? new PortalEventData() : null;
      EPCMData epcmData          = method.indexOf("Subscribe") >= 0 ? new EPCMData() : null;


      // loop over all parameters and construct structures for the call
      Enumeration<XMLNode> en = callNode.getChildren();
      XMLNode paramNode = null;
      String name = null;
      String value = null;
      while (en.hasMoreElements()) {
        paramNode = en.nextElement();
        name = paramNode.getAttribute("name");
        value = paramNode.getAttribute("value");

        // navigation calls take their parameters in XML order
        if (!method.equals("NavigateAbsolute") && !method.equals("NavigateRelative") && !method.equals("ObjectNavigate") && !method.equals("Redirect")) {

          // parse parameter as string
          try {

            // get index of param in call parameter structures
            i = ((Integer)mEPCMCallMappings.get(name)).intValue();

            // handle parameter from XML node
            // special treatment for "viewId" and "mapTo" because they take us to the CallBack
            if (name.equals("viewId")) {
              // viewId is only needed for constructing our PortalEventList
              // where we can lookup which viewId the portal wants to process
              if (eventData != null) eventData.setViewId(value);

              // in the call we pass the AWT component of the main window
              params[i] = mSessionRoot.getWindowManager().getMainWindow().getAWTComponent();
            }
            // see annotation above
            else if (name.equals("mapTo")) {
              // value of mapto (e.g. "PerformNavigation" or "notifyTabbrowser"
              // in the Drillroundtrip
              if (eventData != null) eventData.setMapTo(value);

              // callback from EPCM goes to redirectPortalEvent()
              params[i] = "redirectPortalEvent";
            }
            // memorize eventName
            else if (name.equals("eventName")) {
              if (eventData != null) eventData.setEventName(value);
              if (epcmData != null)  epcmData.setEventName(value);

              params[i] = value;
            }
            // memorize eventNamespace
            else if (name.equals("nameSpace")) {
              if (eventData != null) eventData.setNameSpace(value);
              if (epcmData != null) epcmData.setNameSpace(value);

              params[i] = value;
            }
            // all other parameters
            else {
              params[i] = value;
            }
          }
          catch (Throwable t) {
            T.raceError("PortalHandler.handleInvoke(): cannot create parameter for \""+
                        name+"\". Exception: "+t.getMessage());
            return;
          }
        }
        else {
          // parameters of the NavigateXXX calls, e.g. the url
          params[j++] = value;
        }
      } // end while (en.hasMoreElements())

      boolean invokeEPCMCall = true;
      Object epcm = null;
      // No EPCM object is ever available here, so every portal call ends in this error, after its
      // parameters have been built.
      T.raceError("PortalHandler.handleInvoke(): cannot invoke EPCM method \""+
                   epcm_method+"\". EPCM object is null.");

    } // end PortalHandler.handleInvoke()

    private String portalEventsToString() {
      String retVal = "";
      Enumeration<EPCMData> e = mPortalEvents.keys();
      while (e.hasMoreElements()) {
        EPCMData epcmData = e.nextElement();
        retVal += "\nEPCMData : "+epcmData.toString();
        Hashtable<PortalEventData,PortalEventData> portalEvents = mPortalEvents.get(epcmData);
        Enumeration<PortalEventData> e1 = portalEvents.keys();
        while (e1.hasMoreElements()) {
          PortalEventData portalEventData = e1.nextElement();
          retVal += "\n  PotalEventData : "+portalEventData.toString();
        }
      }
      return retVal;
    }

  } // end of PortalHandler subclass


  /**********************************************************************
   * Inner Class ActionEvent for the PortalEvents
   **********************************************************************/
  private class PortalActionEvent extends WdpActionEvent
  {
    // create ActionEvent with command, view and event parameters
    public PortalActionEvent(String dataObject,String nameSpace, String name, String command, String viewId, Object view) {
      // The view id given is used both for the event and for the view lookup. view may be null
      // when that id is unknown. The mapTo value becomes the command.
      super(WdpEventType.WdpPortalEvent, view, name, viewId, null);
      setCommand(command);
      addParameter("dataObject", dataObject);
      addParameter("nameSpace", nameSpace);
      addParameter("name", name);
    } // end constructor PortalActionEvent()

  } // end of class PortalActionEvent

} // end of WdpAutomationManager
