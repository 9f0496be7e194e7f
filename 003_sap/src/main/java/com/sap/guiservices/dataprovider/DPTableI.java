package com.sap.guiservices.dataprovider;

import java.io.IOException;

/**
 * Table view with 1-based row and column numbers, as DPTableBase uses them.
 */
public interface DPTableI {
	/**
	 * Returns the number of rows in the table.
	 * @return Number of rows in the table.
	 */
	public int getRowCount();
	/**
	 * Returns the number of columns in the table.
	 * @return Number of columns in the table.
	 */
	public int getColumnCount();

	/**
	 * Returns an array containing all the column
	 * descriptions. Useful to cover the complete
	 * row set which is defined as the array of
	 * column descriptions as [ order dependent ]
	 * elements. This is the same information that
	 * primarily comes with the data provider table.
	 * @return array of <DPColumnInfo> objects
	 */
	public DPColumnInfo[] getColumnInfos();
	/**
	 * Returns the row object (cursor into the table) that matches
	 * the specified row index. This may be used in batch mode to
	 * plug into parameter lists where row objects may stand for
	 * row numbers as primitive data type int (value = used index).
	 * @param rowIndex
	 * @return Row object related to <rowIndex>
	 */
	public DPRowI getRow(int rowIndex);
	/**
	 * Returns the row index that matches the specified row object
	 * (cursor into the table). This may be used in batch mode to
	 * plug into parameter lists where row objects may stand for
	 * row numbers as primitive data type int (value = used index).
	 * @param row
	 * @return row index
	 * @throws DPTableException
	 */
	int getRowIndex(DPRowI row) throws DPTableException;
		
	/**
	 * Adds a row to the table at <rowIndex>.
	 * @param rowIndex
	 * @return the new row
	 */
	public DPRowI newRow(int rowIndex);
	/**
	 * Deletes the row with <rowIndex>
	 * @param rowIndex
	 * @throws IOException
	 */
	public void deleteRow(int rowIndex) throws IOException;

	/**
	 * Copies the contents of all cells in the 'from' row into the cells of
	 * the 'to' row. Table array can be java objects of any kind
	 * @param fromRow
	 * @param toRow
	 * @throws IOException
	 * @throws DPTableException
	 */
    public void copyRowContents(DPRowI fromRow, DPRowI toRow) throws IOException, DPTableException;
	/**
	 * Copies the contents of all cells in the 'from' row into the cells of
	 * the 'to' row. Table array can be java objects of any kind
	 * @param fromIndex
	 * @param toIndex
	 * @throws IOException
	 * @throws DPTableException
	 */
    public void copyRowContents(int fromIndex, int toIndex) throws IOException, DPTableException;
	/**
	 * Returns <cd>DPColumnInfo</cd> object for column with specified column index.
	 * @return columnInfo
	 */
	public DPColumnInfo getColumnInfo(int index);
	/**
	 * Returns <cd>DPColumnInfo</cd> object for column with specified column name.
	 * @param columnName
	 * @return columnInfo
	 */
	public DPColumnInfo getColumnInfo(String columnName);
	/**
	 * Returns the name for column specified by <columnNo>.
	 * @param columnNo
	 * @return the name of column <columnNo>
	 */
	public String getColumnName(int columnNo);
	/**
	 * Returns the number for column specified by <columnName>.
	 * @param columnName
	 * @return the number of column <columnName>
	 */
	public int getColumnIndex(String columnName);
	/**
	 * Returns Individual column specified by column number or name.
	 * @param columnNo
	 * @return the column <columnNo>
	 */
	public DPColumnI getColumn(int columnNo);

	/**
	 * @param columnName
	 * @return the column <columnName>
	 * @throws DPTableException
	 */
	public DPColumnI getColumn(String columnName) throws DPTableException;
	
	/**
	 * Returns the value of the cell specified by <rowNo> and <columnNo>
	 * @param columnNo
	 * @param rowNo
	 * @return the value of the cell at [<columnNo>,<rowNo>] coordinates.
	 */
	public Object getCellValue(int rowNo, int columnNo);
	
	/**
	 * Returns the value of the cell specified by <rowNo> and <columnNo>
	 * @param columnName
	 * @param rowNo
	 * @return the value of the cell at [<columnName>,<rowNo>] coordinates.
	 */
	public Object getCellValue(int rowNo, String columnName);
	
	 /**
     * Modifies a cell with given row index, new value, and column index.
     *
     * @param rowIndex Row index
     * @param columnIndex column index of new value
     * @param value The new value of a cell specified by <rowIndex>, <columnIndex>
	 * @throws IOException
	 */
	public void setCellValue(int rowIndex, int columnIndex, Object value) throws IOException;
	
	 /**
     * Modifies a cell with given row index, new value, and column name.
     *
     * @param rowIndex Row index
     * @param columnName column name of new value
     * @param value The new value of a cell specified by <rowIndex>, <columnName>
	 * @throws IOException
	 */
	public void setCellValue(int rowIndex, String columnName, Object value) throws IOException;
	
	
	
	/**
	 * @param rowFrom
	 * @param rowTo
	 */
	public DPTableI getRange(int rowFrom, int rowTo);
	/**
	 * @param rowFrom
	 * @param rowTo
	 * @param columnFrom
	 * @param columnTo
	 */
	public DPTableI getRange(int rowFrom, int rowTo, int columnFrom, int columnTo);
	/**
	 * returns a range as Array of "java objects" according to the associated columns.
	 * @param rowFrom
	 * @param rowTo
	 */
	public Object[][] getRangeAsArray(int rowFrom, int rowTo);
	/**
	 * returns a range as Array of "java objects" according to the associated columns.
	 * @param rowFrom
	 * @param rowTo
	 * @param columnFrom
	 * @param columnTo
	 */
	public Object[][] getRangeAsArray(int rowFrom, int rowTo, int columnFrom, int columnTo);
	
	/**
	 * True if and only if the row-to-object mapping is generic,
	 * in particular if the mapping is of the GenericObject based
	 * class {@link com.sap.guiservices.dataprovider.DPGenericTable}
	 * @return true if and only if table is a <code>DPGenericTable</code>
	 */
	public boolean isGeneric();

	/**
	 * Returns a part of the held table data as string array in the specified area.
	 *
	 * @param startRow
	 * @param endRow
	 * @param startCol
	 * @param endCol
	 * @return String[][] grid
	 * @throws DPTableException
	 */
	public String[][] fetchGrid(int startRow, int endRow, int startCol, int endCol) throws DPTableException;

	/**
	 * Appends data given as string array to the end of the table.
	 *
	 * @param grid
	 * @throws DPTableException
	 */
	void appendGrid(String[][] grid) throws DPTableException;

	/**
	 * Adds a change listener to this table. Every time when the data in this table
	 * changes, the change listener gets notified.
	 * <p><CODE>DPTableChangeEvent</CODE></p>
	 * @param l
	 */
	public void addDPTableChangeListener(DPTableChangeListener l);
	/**
	 * Removes the specified dpTableChangeListener.
	 * @param l
	 */
	public void removeDPTableChangeListener(DPTableChangeListener l);	
}
