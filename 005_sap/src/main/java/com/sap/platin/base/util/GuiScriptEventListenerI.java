/*
 * Declares callbacks that a listener implements to hear when connections and sessions are created
 * or deleted, when requests start and end, and when spy events occur, with each party passed as a
 * BasicComponentI.
 */
package com.sap.platin.base.util;

import com.sap.platin.base.cfw.BasicComponentI;

/**
 * Interface for methods which are called at special points within 
 * platin components.
 */
public interface GuiScriptEventListenerI {
  
  public void connectionCreated(BasicComponentI connection);

  public void connectionDeleted(BasicComponentI connection);

  public void sessionCreated(BasicComponentI session);
  
  public void sessionDeleted(BasicComponentI session);

  /**
   * A request is described by its connection, its session and the sending component, and
   * endRequest takes the same three arguments.
   */
  public void startRequest(BasicComponentI connection, BasicComponentI session, BasicComponentI sender);

  public void endRequest(BasicComponentI connection, BasicComponentI session, BasicComponentI sender);

  public void spyEventOccured(BasicComponentI source, BasicComponentI descriptor, String event);
}
