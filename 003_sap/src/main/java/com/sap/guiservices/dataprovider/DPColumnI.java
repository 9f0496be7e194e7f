/*
 * Column view over a table, reading and writing one column's cells by row index.
 */
package com.sap.guiservices.dataprovider;

import java.io.IOException;

public interface DPColumnI {

	public DPTableI getTable();

	public int getIndex();

	public String getName();

	public DPColumnInfo getInfo();

	public Object getCellValue(int rowIndex);

	public void setCellValue(int rowIndex, Object value) throws IOException;

}
