package com.sap.platin.base.connection;

import java.beans.PropertyChangeListener;

/**
 * The <code>GuiEmbeddedConnectionI</code> interface needs to be implemented by (different) connection
 * implementations. It contains call backs to open and close a connection.
 *
 */
public interface GuiEmbeddedConnectionI {

  /**
   * Performs a reconnect.
   * @param sUri - the url to connect to.
   * @throws Exception if the connection cannot be established.
   */
  public void open(String sUri) throws Exception;
  /**
   * Close a connection.
   * The returned thread may be used via <code>Thread.join();</code> to wait for the completion
   * of the close.
   * @return thread for closing the previous session.
   */
  public Thread close();

  /**
   * Close a session of the connection.
   * @param sessNo - the session number index
   */
  public void closeSession(int sessNo);

  /**
   * Retrieve the number of sessions in the associated connection.
   * @return number of sessions
   */
  public int getSessionCount();

  /**
   * Sends OK codes to the given session.
   * @param sessIndex the session index that should be addressed 
   * @param okcode - the okcode, e.g. "/nse16"
   */
  public void sendOKCode(int sessIndex, String okcode);

  /**
   * Add a listener that executes a callback during connection operations.
   * @param l - interface implementation that should be called whenever a listener callback is needed.
   */
  public void addGuiEmbeddedListener(GuiEmbeddedListenerI l);

  /**
   * Remove a listener for call backs
   * @param l - interface implementation that should be removed.
   */
  public void removeGuiEmbeddedListener(GuiEmbeddedListenerI l);

  /**
   * Adds listener for property changes. The properties supported may vary depending on the implementation
   * @param l - listener
   */
  public void addPropertyChangeListener(PropertyChangeListener l);


  /**
   * Remove a listener for property changes.
   * @param l - interface implementation that should be removed.
   */
  public void removePropertyChangeListener(PropertyChangeListener l);



}
