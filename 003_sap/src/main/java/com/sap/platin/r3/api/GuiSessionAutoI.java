/*
 * Declares the session's automation interface. GuiSessionImplInfo introspects it to build the
 * session's method and property descriptors, and its defaults set the modus id and Personas XML
 * from the two constants below.
 */
package com.sap.platin.r3.api;

public interface GuiSessionAutoI
  extends com.sap.platin.r3.api.GuiContainerAutoI
{
  /**
   * Applied by GuiSessionImplInfo.initDefaultProperties; copyDefaultProperties copies only these
   * two properties between sessions.
   */
  static final int DEFAULT_MODUSID = 0;
  static final String DEFAULT_PERSONASXML = "";


  public int getModusId();
  public void setModusId(int modusID);


  public void setInfo(GuiSessionInfoAutoI info);


  public void setControlFocus(int focusId);

  public String getPersonasXML();
  public void setPersonasXML(String personasXML);

  public Object createIModeObject(String xmlImode);


  public void beginUpdate();
  public void endUpdate();
  
  public void setMoreDataIndicator(boolean expectingMoreData);

  public void setProperty(String key, String value);

  public void newIMode(String appId);
  public void delIMode(String appId);
  public void curIMode(String appId);

  public void endOfTransaction();

  public void addVKey(int id, int enabled, String mnemonic);
  public void clearVKeyTable();
  
  /**
   * With getXMLString this forms a bean property that Introspector names XMLString, because names
   * starting with two capitals are not decapitalized.
   */
  public void setXMLString( String XMLString );
  public String getXMLString();
  
  public void saveDPData(String name, byte[] content, int length);

} //--- GuiSessionAutoI ---
