/*
 * Context menu whose after-setup step builds a View from an XML node named by the viewId property
 * and makes it the view root.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.control.view.View;
import com.sap.platin.wdp.runtime.WdpClassFactory;
import com.sap.xml.XMLNode;

public class ContextMenu extends com.sap.platin.wdp.control.Standard.Menu
{ 
  public void processAfterSetup()
  {
    String viewId = (String)getProperty(String.class, "viewId");
    XMLNode viewNode = new XMLNode("View");
    viewNode.setAttribute("name", viewId);
    View view = (View)WdpClassFactory.getClassFactory().createObject(viewNode.getName());
    // The session root is set before setupFromXml runs.
    view.setSessionRoot(getSessionRoot());
    view.setupFromXml(viewNode);    
    setViewRoot(view);    
  }
}
