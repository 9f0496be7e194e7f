/*
 * Type-safe enumeration of field type codes from 0x00 to 0x10, written as a final class with a
 * private constructor. Each code has an int constant and one shared instance. value() reads the
 * code, and from_int maps a code back to its instance. Because from_int returns those same static
 * objects, instances can be compared with ==.
 */
package com.sap.platin.r3.dataprovider;

public final class ENUM_RS_FIELDTYPE
{
  // type
  public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/dataprovider/ENUM_RS_FIELDTYPE.java#1 $";
  /**
   * The codes run consecutively from 0x00 to 0x10, 17 types in all. Each int constant is a case
   * label in from_int, which is why they must stay compile-time constants.
   */
  public static final int _RS_TYPE_NULL   =     0x00;
  public static final ENUM_RS_FIELDTYPE RS_TYPE_NULL = new ENUM_RS_FIELDTYPE(_RS_TYPE_NULL);

  public static final int _RS_TYPE_BYTE   =     0x01;
  public static final ENUM_RS_FIELDTYPE RS_TYPE_BYTE = new ENUM_RS_FIELDTYPE(_RS_TYPE_BYTE);

  public static final int _RS_TYPE_INT1   =     0x02;
  public static final ENUM_RS_FIELDTYPE RS_TYPE_INT1 = new ENUM_RS_FIELDTYPE(_RS_TYPE_INT1);

  public static final int _RS_TYPE_INT2   =     0x03;
  public static final ENUM_RS_FIELDTYPE RS_TYPE_INT2 = new ENUM_RS_FIELDTYPE(_RS_TYPE_INT2);

  public static final int _RS_TYPE_INT4   =     0x04;
  public static final ENUM_RS_FIELDTYPE RS_TYPE_INT4 = new ENUM_RS_FIELDTYPE(_RS_TYPE_INT4);

  public static final int _RS_TYPE_INT8   =     0x05;
  public static final ENUM_RS_FIELDTYPE RS_TYPE_INT8 = new ENUM_RS_FIELDTYPE(_RS_TYPE_INT8);

  public static final int _RS_TYPE_FLOAT  =     0x06;
  public static final ENUM_RS_FIELDTYPE RS_TYPE_FLOAT = new ENUM_RS_FIELDTYPE(_RS_TYPE_FLOAT);

  public static final int _RS_TYPE_DOUBLE =     0x07;
  public static final ENUM_RS_FIELDTYPE RS_TYPE_DOUBLE = new ENUM_RS_FIELDTYPE(_RS_TYPE_DOUBLE);

  public static final int _RS_TYPE_CHAR   =     0x08;
  public static final ENUM_RS_FIELDTYPE RS_TYPE_CHAR = new ENUM_RS_FIELDTYPE(_RS_TYPE_CHAR);

  public static final int _RS_TYPE_STRING =     0x09;
  public static final ENUM_RS_FIELDTYPE RS_TYPE_STRING = new ENUM_RS_FIELDTYPE(_RS_TYPE_STRING);

  public static final int _RS_TYPE_WCHAR  =     0x0A;
  public static final ENUM_RS_FIELDTYPE RS_TYPE_WCHAR = new ENUM_RS_FIELDTYPE(_RS_TYPE_WCHAR);

  public static final int _RS_TYPE_WSTRING = 0x0B;
  public static final ENUM_RS_FIELDTYPE RS_TYPE_WSTRING = new ENUM_RS_FIELDTYPE(_RS_TYPE_WSTRING);

  public static final int _RS_TYPE_NUMCHAR = 0x0C;
  public static final ENUM_RS_FIELDTYPE RS_TYPE_NUMCHAR = new ENUM_RS_FIELDTYPE(_RS_TYPE_NUMCHAR);

  public static final int _RS_TYPE_DATE   =     0x0D;
  public static final ENUM_RS_FIELDTYPE RS_TYPE_DATE = new ENUM_RS_FIELDTYPE(_RS_TYPE_DATE);

  public static final int _RS_TYPE_TIME   =     0x0E;
  public static final ENUM_RS_FIELDTYPE RS_TYPE_TIME = new ENUM_RS_FIELDTYPE(_RS_TYPE_TIME);

  public static final int _RS_TYPE_BCD    =     0x0F;
  public static final ENUM_RS_FIELDTYPE RS_TYPE_BCD = new ENUM_RS_FIELDTYPE(_RS_TYPE_BCD);

  public static final int _RS_TYPE_STRUCT  =    0x10;
  public static final ENUM_RS_FIELDTYPE RS_TYPE_STRUCT = new ENUM_RS_FIELDTYPE(_RS_TYPE_STRUCT);

  /**
   * Extra instance holding Integer.MAX_VALUE. from_int has no case for it, so
   * from_int(Integer.MAX_VALUE) returns null, not this object.
   */
  public static final ENUM_RS_FIELDTYPE IT_ENUM_MAX = new ENUM_RS_FIELDTYPE(Integer.MAX_VALUE);

  /**
   * Returns the int code; from_int is its inverse.
   */
  public int value()
  {
    return mValue;
  }

  /**
   * Maps a code to its shared instance by switching on the int constants. For example,
   * from_int(0x0D) returns RS_TYPE_DATE, so from_int(x.value()) == x holds for every instance
   * except IT_ENUM_MAX.
   */
  public static ENUM_RS_FIELDTYPE from_int(int value)
  {
    switch(value)
    {
    case _RS_TYPE_NULL: return RS_TYPE_NULL;
    case _RS_TYPE_BYTE: return RS_TYPE_BYTE;
    case _RS_TYPE_INT1: return RS_TYPE_INT1;
    case _RS_TYPE_INT2: return RS_TYPE_INT2;
    case _RS_TYPE_INT4: return RS_TYPE_INT4;
    case _RS_TYPE_INT8: return RS_TYPE_INT8;
    case _RS_TYPE_FLOAT: return RS_TYPE_FLOAT;
    case _RS_TYPE_DOUBLE: return RS_TYPE_DOUBLE;
    case _RS_TYPE_CHAR: return RS_TYPE_CHAR;
    case _RS_TYPE_STRING: return RS_TYPE_STRING;
    case _RS_TYPE_WCHAR: return RS_TYPE_WCHAR;
    case _RS_TYPE_WSTRING: return RS_TYPE_WSTRING;
    case _RS_TYPE_NUMCHAR: return RS_TYPE_NUMCHAR;
    case _RS_TYPE_DATE: return RS_TYPE_DATE;
    case _RS_TYPE_TIME: return RS_TYPE_TIME;
    case _RS_TYPE_BCD: return RS_TYPE_BCD;
    case _RS_TYPE_STRUCT: return RS_TYPE_STRUCT;
    }
    // Any code without a case, such as 0x11 or a negative number, yields null, so callers must
    // check the result.
    return null;
  }

  /**
   * Private, so the static instances are the only ones. Adding a type needs both a constant and a
   * matching case in from_int.
   */
  private ENUM_RS_FIELDTYPE(int value)
  {
    mValue = value;
  }

  /**
   * Assigned only in the constructor and never changed afterwards.
   */
  private int mValue;

}
