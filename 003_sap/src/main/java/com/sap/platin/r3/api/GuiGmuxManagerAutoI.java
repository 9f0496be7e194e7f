package com.sap.platin.r3.api;

/**
 * This is one of the GuiComponent interfaces. It represents the GMUX manager component.
*/
public interface GuiGmuxManagerAutoI extends GuiComponentAutoI {
  /**
   * Communication modes. Zero marks an unknown or unset mode; the default is WAIT.
   */
  public int GMUX_MODE_UNKNOWN = 0;

  public int GMUX_MODE_NOTIFY = 1;

  public int GMUX_MODE_WAIT = 2;

  /**
   * Used by GuiGmuxManagerImplInfo.initDefaultProperties, so changing it changes every new
   * manager's mode.
   */
  public int DEFAULT_COMMUNICATIONMODE = GMUX_MODE_WAIT;

  /** Process a GMUX request */
  public void processGmuxRequest(byte[] xmlRequest) throws Exception;

  /** Actions to perform when transaction is completed. */
  public void endOfTransaction() throws Exception;

  /**
   * Get GMUX communication mode
   * @return mode 
   */
  public int getCommunicationMode();

  /**
   * Set GMUX communication mode
   * @param mode 
   */
  public void setCommunicationMode(int mode);

  /**
   * get the Status of this component.
   * @return int for the Status number
   */
  public int getStatus();

}
