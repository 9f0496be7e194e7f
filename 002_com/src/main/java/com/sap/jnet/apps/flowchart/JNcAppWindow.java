/*
 * Main window of the flowchart application. The constructor loads the flowchart texts and
 * registers five extra property names for two label types. actionPerformed refuses a SAVE while
 * the graph layout is not OK. After the base handler runs, it turns the first character of
 * serverReply_ into a status dialog. saveData writes the model to an XML string only when no URL
 * is given. It then reads the reply from the WF_SAVERESPONSE property, dispatches MODEL_SAVED and
 * clears the new and dirty flags on success.
 */
package com.sap.jnet.apps.flowchart;

import com.sap.jnet.JNet;
import com.sap.jnet.JNetError;
import com.sap.jnet.JNetEvent;
import com.sap.jnet.clib.JNcDrawingArea;
import com.sap.jnet.io.JNioXMLWriter;
import com.sap.jnet.types.JNetType;
import com.sap.jnet.u.U;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.event.ActionEvent;
import java.util.Properties;

import javax.swing.JOptionPane;

/**
**  Class JNcAppWindow is the main app window
*/

public class JNcAppWindow extends com.sap.jnet.clib.JNcAppWindow
{


  /**
   * The same five property names are registered under both FcHiddenLabel and FcEdgeLabel.
   */
  public JNcAppWindow (JNet jnet)
  {
    super (jnet); 
    jnet.loadResourceBundle ("apps.flowchart.JNetTexts", null);
    JNetType.registerPropertyName ("FcHiddenLabel", "inputtype");
    JNetType.registerPropertyName ("FcHiddenLabel", "inputvalues");
    JNetType.registerPropertyName ("FcHiddenLabel", "dependents");
    JNetType.registerPropertyName ("FcHiddenLabel", "modifiers");
    JNetType.registerPropertyName ("FcHiddenLabel", "inputlengths");
    JNetType.registerPropertyName ("FcEdgeLabel", "inputtype");
    JNetType.registerPropertyName ("FcEdgeLabel", "inputvalues");
    JNetType.registerPropertyName ("FcEdgeLabel", "dependents");
    JNetType.registerPropertyName ("FcEdgeLabel", "modifiers");
    JNetType.registerPropertyName ("FcEdgeLabel", "inputlengths");
  }


  /*************************************
  ** createDrawingArea
  */

  protected JNcDrawingArea createDrawingArea (JNet jnet, int descriptionRid, UDOMElement xDesc)
  {
    JNcDrawingArea drawingArea = super.createDrawingArea (jnet, descriptionRid, xDesc);
    // The drawing area comes from the base class, and clearing this flag keeps its graph menu.
    drawingArea.bRemoveGraphMenu = false;
    return (drawingArea);
  }


  /**********************************************************************************
  ** Runs whenever a menu event is triggered
  */

  
  public void actionPerformed (ActionEvent e)
  {
    String command = e.getActionCommand ();

    // A bad layout shows an error dialog and returns before super.actionPerformed, so no save is
    // started.
    if ("SAVE".equals (command) && (!(((JNetGraphPic) pg_).isLayoutOK ())))
    {
      JOptionPane.showMessageDialog (this, jnet_.getText ("WF_LAYOUT_ERR_MESSAGE"), jnet_.getText ("WF_LAYOUT_ERR_TITLE"), JOptionPane.ERROR_MESSAGE);
      return;
    }

    super.actionPerformed (e);

    // The reply's first character is a status code: '0' means saved, '1' to '5' each map to a
    // specific problem text, and any other character gives the generic save error.
    if ("SAVE".equals (command) && U.isString (serverReply_))
    {
      // The full reply text also goes to the status bar.
      sb_.setText (serverReply_);
      serverReply_.substring (1);

      if (serverReply_.charAt (0) == '0')
      {
        JOptionPane.showMessageDialog (this, jnet_.getText ("WF_SAVE_OK"), "FlowChart Server Notification", JOptionPane.PLAIN_MESSAGE);
      }
      else if (serverReply_.charAt (0) == '1')
      {
        JOptionPane.showMessageDialog (this, jnet_.getText ("WF_NO_TEMPLATE_NAME"), "FlowChart Server Notification", JOptionPane.PLAIN_MESSAGE);
      }
      else if (serverReply_.charAt (0) == '2')
      {
        JOptionPane.showMessageDialog (this, jnet_.getText ("WF_NO_START_STATE"), "FlowChart Server Notification", JOptionPane.ERROR_MESSAGE);
      }
      else if (serverReply_.charAt (0) == '3')
      {
        JOptionPane.showMessageDialog (this, jnet_.getText ("WF_MULT_TEMPLATE_NAMES"), "FlowChart Server Notification", JOptionPane.ERROR_MESSAGE);
      }
      else if (serverReply_.charAt (0) == '4')
      {
        JOptionPane.showMessageDialog (this, jnet_.getText ("WF_MULT_START_STATES"), "FlowChart Server Notification", JOptionPane.ERROR_MESSAGE);
      }
      else if (serverReply_.charAt (0) == '5')
      {
        JOptionPane.showMessageDialog (this, jnet_.getText ("WF_MISSING_WF_PROPS"), "FlowChart Server Notification", JOptionPane.ERROR_MESSAGE);
      }
      else
      {
        JOptionPane.showMessageDialog (this, jnet_.getText ("WF_SAVE_ERROR"), "FlowChart Server Notification", JOptionPane.ERROR_MESSAGE);
      }
    }
    else if ("LOADGUID".equals (command) && serverReply_ == null)
    {
      JOptionPane.showMessageDialog (this, jnet_.getText ("WF_LOAD_ERR"), "FlowChart Server Notification", JOptionPane.ERROR_MESSAGE);
    }
  }


  protected JNetError saveData (String filename, String url) 
  {
    JNetError err = null;
    String str = null;
    rcFileChooser_ = 0;
    // A reply left from an earlier save must not stand for this one.
    jnet_.setProperty ("WF_SAVERESPONSE", "");
    // Serialization happens only without a URL; with a URL the method goes straight to reading the
    // reply property.
    if (url == null)
    {  
      try 
      {  
        String enc0 = jnet_.getParam (JNet.Params.OUTPUT_ENCODING);
        Properties props = U.parseProperties (jnet_.getParam (JNet.Params.XML_OUTPUT_PROPERTIES));
        JNioXMLWriter wri = new JNioXMLWriter (null, enc0, props);
        str = wri.writeDOMToString (toDOMElement ());
        // The string is turned into bytes in enc0 and back; an unknown encoding name throws here
        // and is caught below.
        if (U.isString (enc0))
          str = new String (str.getBytes (enc0), enc0);
      }
      catch (Exception e)
      {
        // Exceptions go to jnet_ and err stays null; without a reply the model stays dirty.
        jnet_.handleException (e);
      }
    }

    serverReply_ = jnet_.getProperty ("WF_SAVERESPONSE");
    // MODEL_SAVED is dispatched on every call, with the reply as its single data string, whether
    // or not the save succeeded.
    jnet_.getEventManager ().dispatchEvent (jnet_, new JNetEvent (jnet_, JNetEvent.MODEL_SAVED, pg_, new String [] {serverReply_}));

    // Only the server's success code '0' marks the model as saved.
    if (U.isString (serverReply_) && serverReply_.charAt (0) == '0')
    {
      bModelNew_ = false;
      bModelDirty_ = false;
    }
    // fn_ takes the new filename only when no error was produced and the filename is a string.
    if (err == null && U.isString (filename))
      fn_ = filename;
    if (err != null)
      err.show ();
    return (err);
  }

  
}
