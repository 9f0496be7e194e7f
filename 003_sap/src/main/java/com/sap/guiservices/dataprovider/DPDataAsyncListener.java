package com.sap.guiservices.dataprovider;

/**
 * This class enables the communication between the DPDataI objects and remote
 * control classes.
 */
public interface DPDataAsyncListener {
    /**
     * Interface constants are implicitly public static final, so every implementing class inherits
     * this identifier.
     */
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/guiservices/dataprovider/DPDataAsyncListener.java#1 $";

    /**
     * Method called when lines are inserted in a data table. There are two
     * possible cases: the inserted lines are "new lines" or the inserted lines
     * where formerly marked for deletion.
     * 
     * @param insertRow
     *            is the position of insert.
     * @param rowCount
     *            is the number of inserted lines
     * @param dataHandle
     *            is the handle of the table
     */
    public void insertLines(int insertRow, int rowCount, int dataHandle);

    /**
     * Method called when lines are removed in a data table. There are two
     * possible cases: the removed lines are "really deleted" or the lines are
     * only marked for deletion.
     * 
     * @param removeRow
     *            is the first line of the removal.
     * @param rowCount
     *            is the number of removed lines.
     * @param dataHandle
     *            is the handle of the table
     */
    public void removeLines(int removeRow, int rowCount, int dataHandle);

    /**
     * Method called when lines are going out of scope.
     * 
     * @param invalidRow
     *            is the first invalid line
     * @param rowCount
     *            is the number of removed lines.
     * @param dataHandle
     *            is the handle of the table
     */
    public void invalidateLines(int invalidRow, int rowCount, int dataHandle);

}
