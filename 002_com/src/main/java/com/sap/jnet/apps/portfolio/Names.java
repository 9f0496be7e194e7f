/*
 * Holds the XML element and attribute names read and written for portfolio data; Values and Table
 * look these up, so changing a constant changes the markup they expect and produce.
 */
package com.sap.jnet.apps.portfolio;

// XML element and attribute names of the portfolio data
// !! modify with care !!
class Names
{
	static final String VALUES       = "values";
	static final String CATEGORY     = "category";
	static final String SEPARATOR    = "separator";
	static final String LOCALE       = "locale";
	static final String COLUMN       = "column";
	static final String ROW          = "row";
	static final String HEADER       = "header";

	/**
	 * Attributes of the table element that name the label types for header and body cells.
	 */
	static final String TABLE        = "table";
	static final String TYPE_ROW_HEADER = "typeRowHeader";
	static final String TYPE_COL_HEADER = "typeColHeader";
	static final String TYPE_CELL       = "typeCell";

	static final String DISPLAY_STATE = "displayState";
	static final String CHART       = "chart";
	static final String NAME        = "name";
	
}//Names
