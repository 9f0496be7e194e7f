package com.sap.platin.r3.dataprovider.driver;

import com.sap.platin.r3.dataprovider.GuiApiRowSet;
import com.sap.platin.r3.dataprovider.GuiDataMgr;

/**
 * Every driver has to implement this interface.
 */

public interface GuiDriverListener {
/**
 * unique Id for class.
 */
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/dataprovider/driver/GuiDriverListener.java#1 $";

  	/**
   	 * Check if we should process this MIME type, subtype tuple.
   	 * @param mimeType Mime-type of data we are asked to process
   	 * @param subType Subtype of data we are asked to process
   	 * @return true if the driver accepts the parameters false if not.
   	 */
  public boolean isResponsible(String mimeType, String subType);

  //-----------------------------------------------------------------------------------------------------------------

  	/**
   	 * We will get the new data for the table, or even table based driver data.
   	 * <p>
   	 *
   	 * @param dataMgr Data Provider which is informed.
   	 * @param rowSet new table to be setted, might be replaced during performing request.
   	 */
  public void setRowSet(GuiDataMgr dataMgr, GuiApiRowSet rowSet);
}
