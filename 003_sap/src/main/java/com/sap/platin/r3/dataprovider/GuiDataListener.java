package com.sap.platin.r3.dataprovider;

/**
 *  The GuiDataListener gets notified when data arrived or are requested.
 */
public interface GuiDataListener
{
  /**
   * Read-only identifier string; it is not used by listeners.
   */
  public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/dataprovider/GuiDataListener.java#1 $";
  
	/**
	 *  Gets called, when all data were read.
	 */
	void dataArrived(GuiDataEvent e);
 
  /**
   *  Gets called, when new data are requested.
   */
  void dataRequested(GuiDataEvent e);  
}
