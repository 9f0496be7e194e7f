package com.sap.platin.r3.dataprovider;

/**
 * This class defines the content of an Row Set column type.
 * There are following informations available:
 *   mFieldType      : type of the column
 *   mFieldName      : Name of column
 *   mFieldOffset    : Offset of the column inside Row Set
 *   mFieldLength    : Length of column
 *   mFieldDecimals  : Number of decimals
 */
public final class RS_FIELDINFO
{
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/dataprovider/RS_FIELDINFO.java#1 $";

  public ENUM_RS_FIELDTYPE  mFieldType;
  public String             mFieldName;
  /**
   * The offset is the column's position inside a row, and the length is the column's width.
   */
  public int                mFieldOffset;
  public int                mFieldLength;
  public int                mFieldDecimals;


    public RS_FIELDINFO() {}

    public RS_FIELDINFO(
        ENUM_RS_FIELDTYPE fieldType,
        String            fieldName,
        int               fieldOffset,
        int               fieldLength,
        int               fieldDecimals ) {
        mFieldType     = fieldType;
        mFieldName     = fieldName;
        mFieldOffset   = fieldOffset;
        mFieldLength   = fieldLength;
        mFieldDecimals = fieldDecimals;
    }
}
