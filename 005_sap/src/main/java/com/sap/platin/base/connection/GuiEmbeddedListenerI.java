package com.sap.platin.base.connection;

/**
 * Listener for callbacks of an embedded connection.
 */
public interface GuiEmbeddedListenerI 
{
  /**
   * Names of the embedded-connection states that listeners can be told about.
   */
  public final static String DOCUMENTLOADING   = "documentLoading";
  public final static String DOCUMENTLOADED    = "documentLoaded";
  public final static String DOCUMENTCLOSED    = "documentClosed";
  public final static String SESSIONLOGIN      = "sessionLogin";
  
  
  /**
   * Callback function that can be used for connection close.
   * @param con the connection that is closing.
   * @return decides whether to continue with closing
   */
  public boolean guiEmbeddedClosing(GuiEmbeddedConnectionI con);
  /**
   * Callback during final cleanup.
   * @param con the connection that is destroyed.
   */
  public void guiEmbeddedDestroying(GuiEmbeddedConnectionI con);
}
