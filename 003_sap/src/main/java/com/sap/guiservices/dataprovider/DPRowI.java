package com.sap.guiservices.dataprovider;

import java.io.IOException;

/**
 * Interface for accessing rows in data provider tables. Tables uses this
 * insterface also for accessing rows as this is the normal behavior.<br>
 * <p>
 *
 * The row object could be obtained either via <code>newRow</code> or via
 * <code>getRow</code> from <code>DPTableI</code> interface. <br>
 */
public interface DPRowI {
    /**
     * Sentinel returned by getIndex when the row is not valid.
     */
    public static final int INVALID_ROW = -1;
    /**
     * Sentinel returned by getIndex(DPTableI) when the row is invalid or stored in another table.
     */
    public static final int INVALID_ROW_INDEX = -1;

    /**
     * Returns the data provider table object which creates/stores this row
     * object.
     *
     * @return The <code>DPTableI</code> object which created/stores this
     * row, otherwise <code>null</code>.
     */
    public DPTableI getTable();

    /**
     * Returns the row index of this row in the table.
     *
     * @return The value of DPRowI.INVALID_ROW if row is invalid, otherwise the
     * <code>int</code> representation for the row.
     */
    public int getIndex();

    /**
     * Returns the row index of this row in a table.
     *
     * @param table The <code>DPTableI</code> of interest.
     * @return The value of DPRowI.INVALID_ROW_INDEX if row is invalid or the
     * table is the table where this row is NOT stored. Otherwise, the
     * <code>int</code> representation for the row.
     */
    public int getIndex(DPTableI table);

    /**
     * Returns the valid state of the row object. <b>isValid() == true</b> is
     * only a necessary condition for use in BAPI/RFCs. Sum conditions
     * for working properly in BAPI/RFCs are:<br><br>
     *
     * <ul>
     * <li><b>getIndex() > (int)0 </b> and </li>
     *
     * <li><b>isValid() == true </b></li>
     * </ul>
     *
     * @return <code>true</code> if row is valid, otherwise <code>false</code>.
     */
    public boolean isValid();

    /**
     * Returns the number of columns in this row.
     *
     * @return The <code>int</code> value of column count.
     */
    public int getColumnCount();

    /**
     * Returns the column name at specified column index.
     *
     * @param columnIndex Column index.
     * @return The column name of specified column, otherwise <code>null</code>.
     */
    public String getColumnName(int columnIndex);

    /**
     * Returns the index of a given column name in a table.
     *
     * @param columnName The column name of interest.
     * @return The value of INVALID_COLUMN if <code>columnName</code> is wrong,
     * other wise the <code>int</code> value of column index.
     */
    public int getColumnIndex(String columnName);

    /**
     * Returns the class type of column at specified index.<br>
     * The reason for this method is to know the type of column in the first
     * call (e.g. checking <code>equals</code> of class type).
     *
     * @param columnIndex Column index of column of interest.
     * @return The class type of the given column index. If the column type is
     * unknown then returns the <code>String</code> class.
     */
    public Class<?> getColumnType(int columnIndex);

    /**
     * Returns the class type of given <code>columnName</code>. For more
     * details can be found in <code>getColumnType</code>.
     *
     * @param columnName The column name of interest.
     * @return The class type of given column name. It could also be the
     * <code>String</code> as fall back or if the column is wrong.
     */
    public Class<?> getColumnType(String columnName);

    /**
     * Returns the value of given column index in the row. The value is
     * normally a <code>String</code> value, but can also be different
     * <code>Si</code>
     * wrapper values.<br>
     * <b>Note:</b><code>null</code> values will be prevalently returned as
     * an empty <code>String</code>
     *
     * @param columnIndex Column index of column, which value should be returned.
     * @return The <code>Object</code> value of given column in this row. If
     * column index was wrong than the return object is <code>null</code>.
     */
    public Object getCellValue(int columnIndex);

    /**
     * Returns value of given column name in the row object. For more details
     * look at <code>getCellValue(int columnIndex)</code>.
     *
     * @param columnName Column name of interest.
     * @return The <code>Object</code> value of given column in this row.
     */
    public Object getCellValue(String columnName);

    /**
     * Sets the value of given column index in the row. The value must be a
     * <code>String</code> value or a <code>Si</code> wrapper Value.
     * <code>Short.MIN_VALUE</code> is only supported for writing to server,
     * because it represents server value <code>null</code>
     *
     * @param columnIndex Column index of field which value should be set.
     * @param value The <code>Object</code> value to be set in this row.
     * @throws IOException If column index is wrong or if table, whre this row
     * is stored, is read only. It is also an exception if a value was set for
     * a row that does not yet belong to a table, or was forcefully removed
     * from the table after insertion.
     */
    public void setCellValue(int columnIndex, Object value) throws IOException;

    /**
     * Sets value of given column name in the row object. For more details look
     * at <code>setCellValue(int columnIndex)</code>.
     *
     * @param columnName Name of column.
     * @param value The <code>Object</code> value to be set in this row.
     * @throws IOException If column index is wrong or if table, whre this row
     * is stored, is read only. It is also an exception if a value is tried to
     * be set for a row that does not yet belong to a table, or was forcefully
     * removed from the table after insertion.
     */
    public void setCellValue(String columnName, Object value) throws IOException;

    /**
     * Returns all values of a row as an <code>Object</code> array. The length
     * of array corresponds to the value returned by <code>getColumnCount</code>.
     *
     * @return All values as <code>Object</code> array. An <code>Object</code>
     * array could contain also null values.
     */
    public Object[] asArray();
}
