package com.sap.platin.wdp.control;

import java.util.Hashtable;

/**
 * The interface encapsulates functionality on how to build all needed objects that the generic
 * framework itself cannot create.
 */
public interface WdpRenderClassListI {

  /**
   * @return the hashtable which holds the Renderer Map.
   */
  public Hashtable getRenderMap();
	
  /**
	 * @return the hashtable which holds the Editor Map
	 */
  public Hashtable getEditorMap();

  /**
   * Supplies the delegater used for toolkit-specific container operations.
   */
  public WdpArchitectureDelegaterI getArchitectureDelegater();

}
