package com.sap.platin.r3.api;

/**
 * Automation interface for GuiDataMgr.
 */
public interface GuiDataMgrAutoI 
    extends GuiComponentAutoI
{

    /**
     * Creates a row set under the given name.
     */
    void createGuiApiRowSet(String rowSetName);
    
    /**
     * Sets the attributes of one field of the named structure, with the length as an int and the
     * visible and read-only flags.
     */
    void setAttributes(String structName, String tab, String ucName, String bcName,
        String setType, String refType, String refName, int length, boolean visible,
        boolean readOnly, String tabLName, String ucLName, String bcLName, int tabLTextId);
    
    /**
     * The value is passed as a string whatever the property type.
     */
    void setAttributeProperty(String structName, int type, String propertyName, String value);
    
    /**
     * Sets the default value of one row of the named structure's meta data.
     */
    void setMetaData(String structName, int row, int type, String defaultValue);
    
    /**
     * Adds a new column to the meta data definition.
     * @param colName name of the column
     * @param colId index of column in row 
     * @param colType type of the column 
     * @param dataType type of data in column
     * @param length length of valid data in column 
     * @param decimals number of decimals for data    
     * @param flags flags that describe column data
     * @param description user-friendly description of column data
     * @param descrId ID for description in language-dependent resource files 
     */
    void setMetaDataColumn(String colName, int colId, int colType, String dataType, int length, 
    int decimals, int flags, String description, int descrId);
    
    /**
     * @param structName name of the structure
     * @param numRows number of rows
     * @param rows content of the table
     */
    void setInternalTable(String structName, int numRows, byte[] rows);
    
 
    /**
     * @param structName name of the structure
     */
    void putClientTable(String structName);    
    
    
    /**
     * @param structName name of the structure
     */
    void getClientTable(String structName);
    
}
