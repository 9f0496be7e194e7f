package com.sap.platin.r3.api;

/**
 * com.sap.platin.r3.dragdrop.GuiDragRelateMgr automation interface.
 *
 */
public interface GuiDragRelateMgrAutoI extends GuiComponentAutoI {

    // methods -------------------------------------------------------------------

    /**
     * Set DragRelate relevant data.
     *
     * @param ix1Standard The standard of the field for the first index
     * @param ix1Format The format of the field for the first index
     * @param ix1AbapType The abap type of the field for the first index
     * @param ix2Standard The standard of the field for the second index
     * @param ix2Format The format of the field for the second index
     * @param ix2AbapType The abap type of the field for the second index
     * @param dataName The data name
     * @param tableName The table name
     */
    public void setDragRelateData(String ix1Standard,
                                        String ix1Format, 
                                        String ix1AbapType, 
                                        String ix2Standard, 
                                        String ix2Format, 
                                        String ix2AbapType, 
                                        String dataName, 
                                        String tableName);
    

}
