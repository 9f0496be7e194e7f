package com.sap.components.controls.pdfViewer;

import com.sap.guiservices.GuiServiceI;
import com.sap.guiservices.GuiServiceUserI;
import com.sap.platin.base.awt.swing.BasicJGroupPanel;

/**
 * A component for displaying PDF documents. All methods are empty
 * implementations.
 */

public class SapPDFViewer extends BasicJGroupPanel implements GuiServiceUserI {
  /**
   * Ignores the gui-service.
   * 
   * @param guiService
   *          The new gui-service.
   */
  public void setGuiService(GuiServiceI guiService) {
  }

  /** Does nothing. */
  public void lockEvents() {
  }

  /** Does nothing. */
  public void unlockEvents() {
  }

  /** Does nothing. */
  public void requestBeanFocus() {
  }

  /**
   * Returns no bean subtype.
   * 
   * @return always null.
   */
  public String getBeanSubtype() {
    // Callers of this bean must accept a null subtype.
    return null;
  }

  /** Does nothing. */
  public void destroy() {

  }

  /**
   * Ignores the system.
   * 
   * @param system
   *          System to use.
   */
  public void setSystem(String system) {
  }

  /**
   * Ignores the client.
   * 
   * @param client
   *          Client to use.
   */
  public void setClient(String client) {
  }

  /**
   * Ignores the theme.
   * 
   * @param theme
   *          Theme name to use.
   */
  public void setTheme(String theme) {
  }
}
