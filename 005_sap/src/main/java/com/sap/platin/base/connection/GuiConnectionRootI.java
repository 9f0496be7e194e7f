package com.sap.platin.base.connection;

import com.sap.platin.base.util.GuiRectangle;

/**
 * This interface allows access to a "Root", i.e. the ultimate parent of this gui that works
 * as a connection. This root holds the connection context.
 * 
 */
public interface GuiConnectionRootI 
{
  /**
   * Interface fields are implicitly public static final, so this constant is shared by every
   * implementation.
   */
  String __PerforceId = ("$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/connection/GuiConnectionRootI.java#2 $");

  public GuiConnectionContext getConnectionContext();

  /**
   * Returns the rectangle that is used as the initial window size.
   * 
   * @return the initial window rectangle
   */
  public GuiRectangle getInitialWindowRect();

  /**
   * Sets the initial window rect.
   * 
   * @param size
   */
  public void setInitialWindowRect(GuiRectangle size);

  /**
   * Returns the information, whether this GUI presenter is run embedded or standalone.
   * @return <code>true</code> if and only if this GUI presenter is embedded in another container.
   */
  public boolean hasEmbeddingContainer();

  /**
   * Get the embedding container, if GUI presenter runs embedded.
   * 
   * It is the responsibility of the user of this method to cast to the appropriate
   * type.
   * 
   * @return embedding container or <code>null</code>.
   */
  public Object getEmbeddingContainer();

  /**
   * Returns the <code>ContentEncoding</code> currently set for this connection.
   * @return the current content encoding
   */
  public String getContentEncoding();

  /**
   * Returns the <code>HostSpec</code> currently set for this connection or <code>null</code>
   * if not set.
   * @return the current host spec or <code>null</code>
   */
  public String getHostSpec();

  public boolean isDisabledByServer();

  public boolean isRecordingDisabled();

  /**
   * Closes the connection.
   * @return A thread performing the close.
   */
  public GuiConnection.ConnectionCloseThread close();
}
