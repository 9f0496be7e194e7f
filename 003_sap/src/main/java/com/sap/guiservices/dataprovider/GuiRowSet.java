package com.sap.guiservices.dataprovider;

import java.io.EOFException;
import java.io.IOException;

public interface GuiRowSet {
	/**
	 * Id String for this Class
	 */
	public final static String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/guiservices/dataprovider/GuiRowSet.java#2 $";

	/**
	 * Index value used to mean no valid row.
	 */
	public final static int INVALID_INDEX = -1;
	
	/**
	 * Returns the number of columns in the table.
	 * @return Number of columns in the row set.
	 */
	public int getColumnCount();
	
	/**
	 * Returns the number of rows in the row set.
	 */
	public int getRowCount();

	/**
	 * Returns the name for column with specified column index.
	 * @param columnIndex 
	 * @return Column name.
	 */
	public String getColumnName(int columnIndex);
	
	/**
	 * Returns current row length as bytes.
	 * @return Number of bytes in the row.
	 */
	public int getRowLength();
	
	/**
	 * Returns the data type class for column with specified column index.
	 * @param columnIndex 
	 * @return Column's data type class.
	 */
	public Class<?> getColumnType(int columnIndex);

	/**
	 * Returns the data type class for column with specified column name.
	 * @param columnName 
	 * @return Column's data type class.
	 */
	public Class<?> getColumnType(String columnName);

	
	/**
	 * Returns an array containing all column description objects. 
	 * 
	 * @return Array with DPColumnInfo objects.
	 */
	public DPColumnInfo[] getColumnInfos();
	
	/**
	 * Returns table's MIME type.
	 * 
	 * @return Mime type as string.
	 */
	public String getMimeType();
	
	/**
	 * Returns the value of a table cell specified by column index.
	 * @param columnIndex 
	 * @return Cell value as Object. Type depends on the column type.
	 * @throws IOException, EOFException
	 */
	public Object getColumnItem(int columnIndex) throws EOFException, IOException;

	/**
	 * Returns the value of a table cell specified by column name.
	 * @param columnName 
	 * @return Cell value as Object. Type depends on the column type.
	 * @throws IOException, EOFException
	 */
	public Object getColumnItem(String columnName) throws EOFException, IOException;
	
	/**
	 * Returns the content of the row as byte array.
	 * @return the content of the row as byte array.
	 * @throws IOException
	 */
	public byte[] getBytes() throws IOException;
	
	/**
	 * Sets the value of a table cell specified by column index.
	 * 
	 * @param columnIndex column index
	 * @param value value object
	 */
	public void setColumnValue(int columnIndex, Object value) throws IOException;

	/**
	 * Sets values for all columns of the row set
	 * 
	 * @param values values objects
	 */
	public void setColumnValues(Object... values) throws IOException;
	
	/**
	 * Sets the value of a table cell specified by column name.
	 * 
	 * @param columnName column name
	 * @param value value object
	 */
	public void setColumnValue(String columnName, Object value) throws IOException;
	
	/**
	 * Appends an empty row.
	 */
	public void newRow() throws IOException;

	/**
	 * Deletes the current row, i.e. that row which has been accessed the last time
	 * prior to this call or which has been newly added.
	 */
	public void deleteRow() throws IOException;

	/**
	 * Appends a row.
	 */
	public void appendRow() throws IOException;

	/**
	 * Clears all rows.
	 */
	public void clear() throws IOException;


	/**
	 * Updates the current row.
	 */
	public void updateRow() throws IOException;

	
	/**
	 * Copies the data cached in this row set to the table of the backend server.
	 */
	public void flush() throws IOException;

	/**
	 * Number of rows the row set fetches at a time.
	 */
	public void setFetchSize(int rows);
	public int getFetchSize();

	/**
	 * Moves the cursor to the next row.
	 *
	 * @return true if the new current row is valid; false if the new current row is off the result set
	 */
	public boolean next();

	/**
	 * Returns the current cursor position used by the cursor-based get and set methods.
	 */
	public int getIndex();
	
	/**
	 * Moves the cursor to index. The boolean reports whether the move succeeded.
	 */
	public boolean setIndex(int index);
	public void addDPTableChangeListener(DPTableChangeListener l);
	public void removeDPTableChangeListener(DPTableChangeListener l);
}
