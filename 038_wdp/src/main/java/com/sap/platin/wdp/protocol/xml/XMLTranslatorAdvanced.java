/*
 * Translates between the server's XML protocol and the client's automation calls and events.
 * XMLtoACL parses a server response into an XMLNode tree and keeps it in mSCXMLNode. It resolves
 * the tree's session URL against the reader's file name and appends beginUpdate, setupFromXML and
 * endUpdate calls to the caller's list. toXML later reuses that same stored tree as the root of
 * the outgoing document: it strips the session URL and adds Header, Automation, Data and Views
 * branches filled from the client's events, so XMLtoACL must have run first. toHTTPForm instead
 * flattens value-change and action events into an ampersand-joined form body and writes header
 * fields into the caller's table.
 */
package com.sap.platin.wdp.protocol.xml;

import com.sap.platin.base.automation.GuiAutomationCall;
import com.sap.platin.base.automation.GuiAutomationCallList;
import com.sap.platin.base.automation.GuiAutomationId;
import com.sap.platin.base.automation.GuiAutomationReferenceI;
import com.sap.platin.base.cfw.event.GuiExternalEvent;
import com.sap.platin.base.connection.GuiConnection;
import com.sap.platin.base.protocol.BaseReaderI;
import com.sap.platin.micro.MicroUtils;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.event.WdpActionEventI;
import com.sap.platin.wdp.event.WdpAutomationResultEventI;
import com.sap.platin.wdp.event.WdpEventType;
import com.sap.platin.wdp.event.WdpPageRequestEventI;
import com.sap.platin.wdp.event.WdpStatisticsEventI;
import com.sap.platin.wdp.event.WdpValueChangeEventI;
import com.sap.platin.wdp.event.WdpViewStateChangedEventI;
import com.sap.platin.wdp.mgr.WdpDumpManager;
import com.sap.platin.wdp.util.Statics;
import com.sap.xml.XMLNode;

import java.io.IOException;
import java.io.Reader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class XMLTranslatorAdvanced implements XMLTranslatorI {
  /**
   * Declaration put in front of the outgoing document in toXML; the body bytes are produced with
   * kXMLEncoding, so the two must name the same charset.
   */
  private static final String kXMLPrefix = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
  public static final String kXMLEncoding = "UTF-8";
  private static final String kServiceHandler="ServiceHandler";
  private static final String kEventHandler="EventHandler";
  private static final String kActionHandler="ActionHandler";
  private static final String kPageHandler="PageHandler";
  private static final String kWindowHandler="WindowHandler";
  private static final String kMenuHandler="MenuHandler";
  private static final String N_Data="Data";
  private static final String N_Views="Views";
  private static final String N_View="View";
  private static final String N_Param="Param";
  private static final String N_Automation="Automation";
  private static final String N_Invoke="Invoke";
  private static final String N_Call="Call";
  private static final String N_Header="Header";
  private static final String N_Client="Client";
  private static final String N_Server="Server";
  private static final String N_Merge="Merge";
  private static final String ATTR_Command="command";
  private static final String ATTR_Name="name";
  private static final String ATTR_Id="id";
  private static final String ATTR_Handler="handler";
  private static final String ATTR_Object="object";
  private static final String ATTR_Value="value";
  private static final String ATTR_SessionUrl="sessionUrl";
  private static final String ATTR_type="type";

  /**
   * Non-null only while XMLtoACL runs, which is the only caller of createAutomationCall; that
   * method appends to this list.
   */
  private GuiAutomationCallList mAutomationCallList = null;
  private GuiAutomationId mSessionId = null;
  private GuiConnection mConnection = null;
  /**
   * Session URL taken from the last parsed response, already resolved if it was relative; null
   * until XMLtoACL has run.
   */
  private String mRedirectUrl = null;
  /**
   * Root of the last server response; toXML removes its session URL and adds the outgoing branches
   * to this same node.
   */
  private XMLNode mSCXMLNode = null;
    
  public XMLTranslatorAdvanced(GuiAutomationId sessionId, GuiConnection connection) {
    mSessionId = sessionId;
    mConnection = connection;
    if(T.race("PARSE")) {
      T.race("PARSE","new XMLTranslatorAdvanced()");
    }
  }

  /**
   * Converts XML to a ACL.
   * 
   * @param acl
   *            reference to the generated ACL
   * @param reader
   *            reader
   */
  public void XMLtoACL(GuiAutomationCallList acl, Reader reader)
  throws Exception {
    // The reader must also implement BaseReaderI, or this cast throws before any call is appended.
    BaseReaderI baseReader = (BaseReaderI)reader;
    mAutomationCallList = acl;    
    GuiAutomationCall automationCall;
    // Appended before the response is parsed, with no parameters; setupFromXML and endUpdate
    // follow, in that order, after parsing succeeds.
    createAutomationCall(mSessionId, "beginUpdate", 0, 1);
    mSCXMLNode = createXMLDomFromServer(reader);
   
    String sessionUrl = mSCXMLNode.getAttribute(ATTR_SessionUrl);
    // A relative session URL is resolved against the reader's XML file name and written back into
    // the tree, so setupFromXML receives the resolved form and getRedirectUrl returns the same
    // value.
    if(Statics.isRelativeURL(sessionUrl)) {
      if(T.race("PARSE")) {
        T.race("PARSE", "XMLTranslatorAdvanced.XMLtoACL (GuiAutomationCallList acl, Reader reader)");
        T.race("PARSE", "   readerURl      : " + baseReader.getXMLFileName());
        T.race("PARSE", "   mRedirectUrl   : " + mRedirectUrl);
        T.race("PARSE", "   session        : " + sessionUrl);
      }
      String newUrl = Statics.resolveRelativeUrl(baseReader.getXMLFileName(), sessionUrl);
      if(T.race("PARSE")) {
        T.race("PARSE", "   new SessionUrl: " + newUrl);
      }
      mSCXMLNode.setAttribute(ATTR_SessionUrl, newUrl);
      mRedirectUrl = newUrl;
      
    } else {
      // An absolute URL is stored as it stands.
      mRedirectUrl = mSCXMLNode.getAttribute(ATTR_SessionUrl);
    }
    
    // One parameter: the whole parsed tree.
    automationCall = createAutomationCall(mSessionId, "setupFromXML",  1, 1);
    automationCall.addParameter(mSCXMLNode);
    
    createAutomationCall(mSessionId, "endUpdate", 0, 1);
    
    // The console call is added only when the reader reports a file name; a list length of 0 still
    // passes. Its three parameters are the file name, the file counter and the list length.
    if(baseReader.getXMLFileName() != null && baseReader.getFileListLength() >= 0) {
      GuiAutomationCall consoleCall;
      consoleCall = createAutomationCall(mSessionId, "updateConsoleWindow", 3, 1);
      consoleCall.addParameter(((BaseReaderI)reader).getXMLFileName());
      consoleCall.addParameter(((BaseReaderI)reader).getFileCounter());
      consoleCall.addParameter(((BaseReaderI)reader).getFileListLength());
    }
    // Cleared so that no later call can append to the caller's list.
    mAutomationCallList = null;
  }

  /**
   * Converts a list of GuiExternalEvents into a byte[] buffer containing
   * the events in the xml protocol format.
   */
  public byte[] toXML(GuiExternalEvent[] events)
    throws Exception {    
    // The dump manager comes from the connection's "WebArchive" service, so mConnection must be
    // set before toXML is called.
    try {
      // get a reference to WebdyproDumpManager
      WdpDumpManager dumpMgr = (WdpDumpManager) mConnection.getConnectionContext().getService("WebArchive");
      // Builds on the tree stored by the last XMLtoACL call.
      XMLNode rootNode = createXMLDomToServer(events);
      // dumpSpecialESC gives the form that is sent; the pretty-printed forms below are used only
      // for traces and dumps.
      String result = kXMLPrefix + rootNode.dumpSpecialESC();
      
      // With WDPDUMP on, the pretty-printed document, after the manager's password changes are
      // applied, is written to DataToServer.xml in the working directory.
      if(T.race("WDPDUMP")) {
        String scxml = dumpMgr.applyPasswordChanges(rootNode.prettyPrintNode());
        dumpXMLNode(scxml, "DataToServer.xml");
      }
      
      if(T.race("EVENT")) {
        T.race("EVENT", "Data to server\n" + kXMLPrefix + rootNode.prettyPrint());
      }
      if (T.race("WEBARCHIVE")) {      
        T.race("WEBARCHIVE", "\n------------   data to server ------------\n" + dumpMgr.applyPasswordChanges(rootNode.prettyPrint()) + "------------ end data to server ------------");
        if(mConnection != null) {
          dumpMgr.dumpDataToServer(rootNode);
        }
      }
      // Reached on every successful path, whether or not any trace was active.
      dumpMgr.clearPasswordReplacements();
      return result.getBytes(kXMLEncoding);
    } catch (Exception e) {
      // Failures are printed and then rethrown unchanged.
      e.printStackTrace();
      throw e;
    }
  }
  
  /**
   * This method translate all events from an internal WDP GuiExternalEvent array
   * into an &-seperated HTTP Form
   * The WdpValueChangeEventI and the WdpActionEvent can be translated. All others
   * can't and will be lost.
   */
  public String toHTTPForm(GuiExternalEvent[] events, Hashtable headerFields) throws Exception {
    String bodyString = null;
    Hashtable<String, String> bodyFields = new Hashtable<String, String>();
    // Written into the caller's table up front, even when no event adds a field.
    headerFields.put("Content-Type", "application/x-www-form-urlencoded");
    
    // Value-change events contribute every typed leaf of their data tree. An action event adds one
    // field, named by its form request with its command as value. Any other event is ignored.
    for (int i = 0; i < events.length; i++) {
      if (events[i] instanceof WdpValueChangeEventI) {
        computeHTTPForm(headerFields, bodyFields, ((WdpValueChangeEventI)events[i]).getValueChangeData(), null);
      }
      else if (events[i] instanceof WdpActionEventI) {
        String formRequest = ((WdpActionEventI)events[i]).getHTTPFormRequest();
        String command = ((WdpActionEventI)events[i]).getCommand();
        // Both must be non-null, because Hashtable rejects null keys and values.
        if (formRequest!=null && command!=null) {
          bodyFields.put(((WdpActionEventI)events[i]).getHTTPFormRequest(),((WdpActionEventI)events[i]).getCommand());
        }
      }
    }

    // Hashtable enumeration order is unspecified, so the field order in the body can vary, and a
    // repeated field name keeps only its last value.
    Enumeration<String> bodyEnum = bodyFields.keys();
    while (bodyEnum.hasMoreElements()) {
      String key = bodyEnum.nextElement();
      String value = bodyFields.get(key);
      // Each key and value passes through XMLNode.escape with true. For fields a=1 and b=2 this
      // yields "a=1&b=2" in either order. With no fields the method returns null.
      if (bodyString==null) {
        bodyString = XMLNode.escape(key, true) + "=" + XMLNode.escape(value, true);
      } else {
        bodyString = bodyString + "&" + XMLNode.escape(key, true) + "=" + XMLNode.escape(value, true);
      }
    }
    return bodyString;
  }
  
  public String getRedirectUrl() {
    return mRedirectUrl;
  }

  // ----------------------------------------------------------------------
  // HTTPFormHanlder

  /**
   * compute all HTTP From Fields
   */
  private void computeHTTPForm(Hashtable headerFields, Hashtable<String, String> bodyFields, XMLNode node, String type) {
    // The type comes from the nearest node on the path that carries a type attribute; a node's own
    // type overrides the one inherited from its parent.
    String curType = (node != null) ? node.getAttribute(ATTR_type) : null;
    if (curType != null) {
      type = curType;
    }
    if (node != null) {
      // Only leaves produce fields; inner nodes just pass their type down. A parent with type
      // httpFormField and a leaf with name x and value 1 gives body field x=1.
      if (node.getNumOfChildren() == 0) {
        if (type!=null) {
          if (type.equals("httpFormField")) {
            bodyFields.put(node.getAttribute(ATTR_Name), node.getAttribute(ATTR_Value));
          }
          else if (type.equals("httpHeaderField")) {
            headerFields.put(node.getAttribute(ATTR_Name), node.getAttribute(ATTR_Value));
          }
        } else {
          // An untyped leaf is only traced. A leaf of any type other than the two above is dropped
          // silently.
          T.raceError("XMLTranslatorAdvanced.computeHTTPForm() type is null. Can't handle form field: " + node.getAttribute(ATTR_Name));
        }
      } else {
        Enumeration<XMLNode> childs = node.getChildren();
        while (childs.hasMoreElements()) {
          computeHTTPForm(headerFields, bodyFields, childs.nextElement(), type);
        }
      }
    }
  }

  /**
   * Needs mSCXMLNode from a prior XMLtoACL call; otherwise it is null here.
   */
  private XMLNode createXMLDomToServer(GuiExternalEvent[] events) {
    // the session url is not sent back to the server
    mSCXMLNode.removeAttribute(ATTR_SessionUrl);
    
    // Skeleton: Header/Merge holds Client and Server, then Automation, Data/Merge and Views/Merge.
    // The Server node is never filled here.
    XMLNode headerNode = new XMLNode(N_Header);
    mSCXMLNode.add(headerNode);
    
    XMLNode mergeNode = new XMLNode(N_Merge);
    headerNode.add(mergeNode);

    XMLNode clientNode = new XMLNode(N_Client);
    mergeNode.add(clientNode);

    XMLNode serverNode = new XMLNode(N_Server);
    mergeNode.add(serverNode);
    
    XMLNode automationNode = new XMLNode(N_Automation);
    mSCXMLNode.add(automationNode);

    XMLNode dataNode = new XMLNode(N_Data);
    mSCXMLNode.add(dataNode);

    XMLNode dataMergeNode = new XMLNode(N_Merge);
    dataNode.add(dataMergeNode);

    XMLNode viewsNode = new XMLNode(N_Views);
    mSCXMLNode.add(viewsNode);

    XMLNode viewsMergeNode = new XMLNode(N_Merge);
    viewsNode.add(viewsMergeNode);

    // The first matching interface decides where an event goes. Statistics go under Client, value
    // changes under Data, view states under Views, and actions, page requests and automation
    // results under Automation. Events matching none of these are dropped.
    for (int i = 0; i < events.length; i++) {
      if (events[i] instanceof WdpValueChangeEventI)
        createDataContainerNode(dataMergeNode, ((WdpValueChangeEventI)events[i]));
      else if (events[i] instanceof WdpViewStateChangedEventI)
        createViewStateNode(viewsMergeNode, ((WdpViewStateChangedEventI)events[i]));
      else if (events[i] instanceof WdpActionEventI)
        createAutomationNode(automationNode, ((WdpActionEventI)events[i]));
      else if (events[i] instanceof WdpPageRequestEventI)
        createPageRequestNode(automationNode, ((WdpPageRequestEventI)events[i]));
      else if (events[i] instanceof WdpStatisticsEventI)
        createStatisticsNode(clientNode, ((WdpStatisticsEventI)events[i]));
      else if (events[i] instanceof WdpAutomationResultEventI)
        createAutomationResultNode(automationNode, ((WdpAutomationResultEventI)events[i]));
    }

    return mSCXMLNode;
  }

  private void createDataContainerNode(XMLNode dataNode,
      WdpValueChangeEventI event) {
    // The event's own data node is attached as it is, so that node becomes part of this tree.
    dataNode.add(event.getValueChangeData());
  }

  /**
   * A WdpNullEvent adds nothing at all.
   */
  private void createAutomationNode(XMLNode automationNode, WdpActionEventI event) {
    // event type 104 produces no invoke node
    if (event.getEventType()!=WdpEventType.WdpNullEvent) {
      XMLNode invokeNode = new XMLNode(N_Invoke);
      automationNode.add(invokeNode);
      // Service, portal, window and context-menu events get their own handler names; every other
      // type gets EventHandler.
      switch(event.getEventType() ) {
      case WdpEventType.WdpServiceEvent:
        invokeNode.setAttribute(ATTR_Handler,kServiceHandler);
        break;
      case WdpEventType.WdpPortalEvent:
        invokeNode.setAttribute(ATTR_Handler,kActionHandler);
        break;
      case WdpEventType.WdpWindowEvent:
        invokeNode.setAttribute(ATTR_Handler,kWindowHandler);
        break;
      case WdpEventType.WdpCtxtMenuEvent:
        invokeNode.setAttribute(ATTR_Handler,kMenuHandler);
        break;
      default:
        invokeNode.setAttribute(ATTR_Handler,kEventHandler);
      }
      // An explicit object id wins. Otherwise the object is the view, or "view.element" when an
      // element is set; for example, view V1 and element B2 give "V1.B2".
      if (event.getObjectId() == null) {
        invokeNode.setAttribute(ATTR_Object, (event.getUIElement() == null) ? event.getView() : event.getView() + "." + event.getUIElement());
      } else {
        invokeNode.setAttribute(ATTR_Object, event.getObjectId()); 
      }
      // The command attribute is optional and is left off when null.
      if (event.getCommand() != null) {
        invokeNode.setAttribute(ATTR_Command, event.getCommand());
      }
      
      // append the parameter, if available
      XMLNode callNode = new XMLNode(N_Call);
      invokeNode.add(callNode);
      callNode.setAttribute(ATTR_Name, event.getName());

      // Each parameter entry becomes one Param child of the single Call node.
      Set<Map.Entry<String,String>> parameters = event.getParameters();
      Iterator<Map.Entry<String,String>> iterator = parameters.iterator();
      while (iterator.hasNext()) {
        Map.Entry<String,String> parameter = iterator.next();
        createParameterNode(callNode, parameter.getKey(), parameter.getValue());
      }
    }
  }

  private void createAutomationResultNode(XMLNode automationNode,
      WdpAutomationResultEventI event) {
    XMLNode invokeNode = new XMLNode(N_Invoke);
    automationNode.add(invokeNode);
    invokeNode.setAttribute(ATTR_Handler, event.getHandler());
    // Joined without null checks, so a missing id shows up as the text null.
    invokeNode.setAttribute(ATTR_Object, event.getViewId() + "." + event.getUIElementId());

    XMLNode callNode = new XMLNode(N_Call);
    invokeNode.add(callNode);
    callNode.setAttribute(ATTR_Name, (event.getMethod()));
    
    // An automation result always carries exactly one parameter.
    createParameterNode(callNode, event.getParameterName(), event.getParameter());
  }

  private void createStatisticsNode(XMLNode clientNode,
      WdpStatisticsEventI event) {
      XMLNode statisticsNode = event.getStatisticsData();
      clientNode.add(statisticsNode);
  }

  private void createPageRequestNode(XMLNode automationNode,
      WdpPageRequestEventI event) {
    XMLNode invokeNode = new XMLNode(N_Invoke);
    automationNode.add(invokeNode);
    invokeNode.setAttribute(ATTR_Handler, kPageHandler);
    invokeNode.setAttribute(ATTR_Object, event.getPageId());

    XMLNode callNode = new XMLNode(N_Call);
    invokeNode.add(callNode);
    callNode.setAttribute(ATTR_Name, event.getName());
    
    // Parameters are read by index from 0 up to numOfParameters minus one.
    for (int i = 0; i < event.numOfParameters(); i++) {
      createParameterNode(callNode, event.getParameterName(i), event.getParameterValue(i));
    }
  }

  private void createViewStateNode( XMLNode viewsNode, WdpViewStateChangedEventI event) {
    String viewName = event.getView();
    // Looks for an existing child through getChildByName with the view name before adding a new
    // View node named after that view.
    XMLNode viewNode = viewsNode.getChildByName(viewName);

    if (viewNode == null) {
      viewNode = new XMLNode(N_View);
      viewsNode.add(viewNode);
      viewNode.setAttribute(ATTR_Name, viewName);
    }

    // The element's tag is the event type; it carries the element id and one attribute that maps
    // the changed property to its new value.
    XMLNode uiElementNode = new XMLNode(event.getType());
    viewNode.add(uiElementNode);

    uiElementNode.setAttribute(ATTR_Id, event.getUIElement());
    uiElementNode.setAttribute(event.getProperty(), event.getValue());
  }

  /**
   * Every parameter becomes a Param node with name and value attributes, appended in call order.
   */
  private void createParameterNode(XMLNode callNode, String name, String value) {
    XMLNode paramNode = new XMLNode(N_Param);
    paramNode.setAttribute(ATTR_Name, name);
    paramNode.setAttribute(ATTR_Value, value);
    callNode.add(paramNode);
  }

  private XMLNode createXMLDomFromServer(Reader reader)
  throws Exception {
    XMLNode xmlNode = null;
    try {
      // Parsing starts at offset 0 of the reader.
      xmlNode = XMLNode.parseFrom(reader, 0);
      
                  
      if(T.race("WDPDUMP")) {
        dumpXMLNode(xmlNode.prettyPrintNode(), "DataFromServer.xml");
      }
      // The reader is closed only after a successful parse. On failure it is told through
      // errorOccured, the error is traced, and the exception is rethrown.
      reader.close();
      
      
      return xmlNode;
    } catch (Exception e) {
      ((BaseReaderI)reader).errorOccured();
      T.raceError("XMLTranslatorAdvanced.WebArchive()");
      e.printStackTrace();
      throw e;
    }
  }
  
  /**
   * Create an automation call and add it to the call list.
   */
  private GuiAutomationCall createAutomationCall(GuiAutomationReferenceI traget, String name, int numParams, int flags) {
    // The target, name, parameter count and flags are passed through unchanged, and the call is
    // appended before it is returned, so parameters added later by the caller land on a call that
    // is already listed.
    GuiAutomationCall automationCall = new GuiAutomationCall(traget, name, numParams, flags);
    mAutomationCallList.addAutomationCall(automationCall);
    return automationCall;
  }  
  
  /**
   * Dump a formatted xml text to the harddisk.
   * This is for test and trace use only.
   * @throws IOException
   */
  private void dumpXMLNode(String scxml, String fileName) throws IOException {
    java.io.FileOutputStream f = null;
    try {
      f = new java.io.FileOutputStream(fileName);
      String buildInfo = "<!-- SAPGUI for Java " + MicroUtils.getBuildDate() + "; " + MicroUtils.getBuildDetails() + " -->\n";
      f.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n".getBytes("UTF-8"));
      f.write(buildInfo.getBytes("UTF-8"));
      f.write(scxml.getBytes("UTF-8"));
    } catch (IOException ex) {
      T.raceError("XMLTranslatorAdvanced.dumpXMLNode() exception occured: " + ex);
      throw ex;
    } finally {
      if (f != null) {
        try {
          f.close();
        } catch (IOException e) {
          T.raceError("XMLTranslatorAdvanced.dumpXMLNode() can't close stream. Exception occured: " + e);
        }
      }
    }
  }
  
  
  
  

}
