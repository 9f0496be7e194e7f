package com.sap.platin.wdp.protocol.xml;

import com.sap.platin.base.automation.GuiAutomationCallList;
import com.sap.platin.base.cfw.event.GuiExternalEvent;

import java.io.Reader;
import java.util.Hashtable;

/**
 * Translates between the XML protocol and automation calls from the server, and between client
 * events and XML or HTTP form data for the server.
 */
public interface XMLTranslatorI {

  /**
   * Converts XML to a ACL.
   * 
   * @param acl
   *            reference to the generated ACL
   * @param reader
   *                   reader
   */
  public void XMLtoACL(GuiAutomationCallList acl, Reader reader) throws Exception;

  /**
   * Converts a list of GuiExternalEvents into a byte[] containing
   * the events in the XML format.
   * 
   * @param events
   *               events
   * @return byte[]
   * 
   */
  public byte[] toXML(GuiExternalEvent[] events) throws Exception;
  
  /**
   * This method translate all events from an internal GuiExternalEvent array
   * into an &-seperated HTTP Form
   * The WdpValueChangeEventI and the WdpActionEvent can be translated. All others
   * can't and will be lost.
   * @param events external events
   * @param headerFields hash table containing the header fields
   * @return format string
   */
  public String toHTTPForm(GuiExternalEvent[] events, Hashtable headerFields) throws Exception;
  
  /**
   * Return the redirect url, if any.
   */
  public String getRedirectUrl();
} // end of XMLTranslatorI
