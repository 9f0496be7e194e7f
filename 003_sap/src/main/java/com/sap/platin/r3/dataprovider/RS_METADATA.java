package com.sap.platin.r3.dataprovider;

/**
 * This class contains additional information of transfered datarows.
 * There are following informations available:
 *   mNumColumns    : Number of Columns transfered
 *   mNumRows       : Number of Rows transfered
 *   mTableName     : Name of Table
 *   mSeqColumnType : Meta-informations about columns
 *   mColumnLabel   : Labels of the columns
 *   mColumnFlag    : Flags of the columns
 */
public final class RS_METADATA implements Cloneable {
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/dataprovider/RS_METADATA.java#1 $";

    public int              mNumColumns;
    public int              mNumRows;
    public String           mTableName;
    public RS_FIELDINFO[]   mSeqColumnType;
    public String[]         mColumnLabel;
    public int[]            mColumnFlag;


    public RS_METADATA() {}

    /**
     * The column arrays stay null and must be set separately.
     */
    public RS_METADATA(
        int         numColumns,
        int         numRows,
        String      tableName) {
        mNumColumns = numColumns;
        mNumRows    = numRows;
        mTableName  = tableName;
        mSeqColumnType = null;
        mColumnLabel = null;
        mColumnFlag = null;
    }

    public RS_METADATA(
        int              numColumns,
        int              numRows,
        String           tableName,
        RS_FIELDINFO[]   seqColumnType,
        String[]         columnLabel,
        int[]            columnFlag) {
        mNumColumns    = numColumns;
        mNumRows       = numRows;
        mTableName     = tableName;
        mSeqColumnType = seqColumnType;
        mColumnLabel   = columnLabel;
        mColumnFlag    = columnFlag;
    }
}
