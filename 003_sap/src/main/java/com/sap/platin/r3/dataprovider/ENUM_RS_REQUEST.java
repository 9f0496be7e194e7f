/*
 * Type-safe enumeration of four request kinds with codes 0x00 to 0x03. Each kind has an int
 * constant and one shared instance; value() reads the code, and from_int maps a code back to its
 * instance.
 */
package com.sap.platin.r3.dataprovider;

public final class ENUM_RS_REQUEST
{
  public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/dataprovider/ENUM_RS_REQUEST.java#1 $";
  // request type
  public static final int _RS_RQ_GET    =       0x00;
  public static final ENUM_RS_REQUEST RS_RQ_GET = new ENUM_RS_REQUEST(_RS_RQ_GET);

  public static final int _RS_RQ_INSERT =       0x01;
  public static final ENUM_RS_REQUEST RS_RQ_INSERT = new ENUM_RS_REQUEST(_RS_RQ_INSERT);

  public static final int _RS_RQ_UPDATE =       0x02;
  public static final ENUM_RS_REQUEST RS_RQ_UPDATE = new ENUM_RS_REQUEST(_RS_RQ_UPDATE);

  public static final int _RS_RQ_DELETE =       0x03;
  public static final ENUM_RS_REQUEST RS_RQ_DELETE = new ENUM_RS_REQUEST(_RS_RQ_DELETE);

  /**
   * Holds Integer.MAX_VALUE and has no case in from_int.
   */
  public static final ENUM_RS_REQUEST IT_ENUM_MAX = new ENUM_RS_REQUEST(Integer.MAX_VALUE);

  public int value()
  {
    return mValue;
  }

  public static ENUM_RS_REQUEST from_int(int value)
  {
    switch(value)
    {
    case _RS_RQ_GET: return RS_RQ_GET;
    case _RS_RQ_INSERT: return RS_RQ_INSERT;
    case _RS_RQ_UPDATE: return RS_RQ_UPDATE;
    case _RS_RQ_DELETE: return RS_RQ_DELETE;
    }
    // Codes outside 0x00 to 0x03 yield null; for example, from_int(4) returns null.
    return null;
  }

  private ENUM_RS_REQUEST(int value)
  {
    mValue = value;
  }

  private int mValue;

}
