/*
 * Holds a table as one fixed-layout byte array per row, with a column's field located by the
 * offset and length in the metadata, and reads or writes typed values at a 1-based row cursor.
 * Data arrives either through a constructor given metadata or through the sequence setMetaData,
 * setMetaDataColumn per column, setInternalTable per row and then dataTransferCompleted, which
 * sets the row count and row length. Reads go through a cache of per-column input streams that is
 * rebuilt whenever the cursor moves or rows are inserted or deleted. The synchronized table
 * methods move the cursor before they delegate and leave it there, and they notify registered
 * change listeners. A separate queue of data-manager change events can be filled from the whole
 * table and handed over with getCurrentEventList.
 */
package com.sap.platin.r3.dataprovider;

import com.sap.platin.base.util.GuiLocaleInfo;
import com.sap.platin.base.util.GuiStringConverter;
import com.sap.platin.base.util.ULibClass;
import com.sap.platin.r3.api.event.GuiDataMgrChange;
import com.sap.platin.trace.T;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class wraps a JDBC-like rowSet class.<br>
 * <br>
 *
 */
@SuppressWarnings("nls")
public class GuiApiRowSet implements GuiApiTableI {

	public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/dataprovider/GuiApiRowSet.java#4 $";

  private String mURL;
  /**
   * Column layout: count, labels, and per column a field type, offset, length and decimals.
   */
  private RS_METADATA mRowSetMetaData;
  private DP_ATTRIBUTES mRowSetAttr;
  /**
   * Bytes per row, taken as the offset plus the length of the last column, so the last column is
   * assumed to end the row.
   */
  private int mRowLength;
  /**
   * 1-based cursor; 0 means before the first row and getRowCount()+1 means past the last row, as
   * setIndex clamps it.
   */
  private int mRowIndex;
  private int mRowCount;
  /**
   * One byte array per row, indexed by cursor minus one.
   */
  private byte[][] mRowBuffer;
  /**
   * Lazily filled streams over the current row's fields, one slot per column; null when the cursor
   * is past the last row.
   */
  private DataInputStream mCachedColInputStreams[];
  /**
   * Java charset name used to convert string, number and char columns to and from bytes.
   */
  private String mContentEncoding = null;
  /**
   * When true, the URL-only constructor replaces its empty table with the built-in 5x5 test table
   * from doInit.
   */
  private boolean mDebug = false;

  // filler byte for unused field bytes
  private static final int FIELD_MISSING_FILLER = 0x00;

  /**
   * Pending data-manager events, filled by createRowChangeEvents and taken over by
   * getCurrentEventList.
   */
  private Vector<GuiDataMgrChange> mValueChangeEvents;
  private GuiDataMgr mDataMgr;

  // listeners that should get notofied when the content of this row set changes
  // as of now, we only support instances of GuiApiTableChangeListener
  private Vector<GuiApiTableChangeListener> mTableChangeListeners;

  /**
   * Hashtable for sap encoding -> java encoding mapping
   */
  private static Hashtable<String,String> mSap2JavaEnc;
    
  /**
   * Constructor for case when we create Table from GuiDataMgrVisualReference.
   *
   * @param    url       company specific url
   */
  public GuiApiRowSet(String url) {
    if (T.race("DP"))
      T.race("DP", "new GuiApiRowSet");

    mURL = url;
    
    // Starts with no metadata or attributes, so the column and attribute accessors need
    // setMetaData and setAttributes before use.
    mValueChangeEvents = new Vector<GuiDataMgrChange>();

    mRowIndex = 0;
    mRowCount = 0;
    mRowLength = 0;
    mRowBuffer = null;

    // no valid column input streams yet
    mCachedColInputStreams = null;

    mTableChangeListeners = new Vector<GuiApiTableChangeListener>();
    calcSap2JavaEnc();

    // doInit overwrites the URL set above with its own debug URL.
    if (mDebug)
      doInit();
  }

  /**
   * Constructor for case when we get data via Stream.
   *
   * @param    metaData  Table meta data.
   */
  public GuiApiRowSet(String url, RS_METADATA metaData, DP_ATTRIBUTES attributes)
      throws Exception {
    if (T.race("DP"))
      T.race("DP", "new GuiApiRowSet");

    mURL = url;
    mRowSetMetaData = metaData;
    // Also derives the content encoding from the attributes' code page before any column is read.
    setAttributes(attributes);

    mValueChangeEvents = new Vector<GuiDataMgrChange>();
    mTableChangeListeners = new Vector<GuiApiTableChangeListener>();

    mRowIndex = 0;
    mRowCount = mRowSetMetaData.mNumRows;
    // Example: a last column at offset 128 with length 4 gives rows of 132 bytes.
    mRowLength = mRowSetMetaData.mSeqColumnType[mRowSetMetaData.mNumColumns -
       1].mFieldOffset +
       mRowSetMetaData.mSeqColumnType[mRowSetMetaData.mNumColumns -
       1].mFieldLength;
    mRowBuffer = null;
    // no valid column input streams yet
    mCachedColInputStreams = null;

    calcSap2JavaEnc();

  }

  /**
   * super lightweight constructor that creates a 0x0 table of string
   */
  public GuiApiRowSet() {
    if (T.race("DP"))
      T.race("DP", "new Default GuiApiRowSet");

    mURL = "";
    
    mValueChangeEvents = new Vector<GuiDataMgrChange>();
    mTableChangeListeners = new Vector<GuiApiTableChangeListener>();
    // make a default field info
    RS_FIELDINFO lFieldInfo = new RS_FIELDINFO(ENUM_RS_FIELDTYPE.RS_TYPE_STRING,
                                               "DefaultField",
                                               0,
                                               132,
                                               0);
    // A single string column spanning all 132 bytes of the row, with zero rows, so the row length
    // below matches offset 0 plus length 132.
    RS_FIELDINFO [] lFieldInfos = new RS_FIELDINFO[] {lFieldInfo};
    String [] lColumnLabels = new String [] {"DefaultLabel"};
    int [] lColumnFlags = new int [] {0};
    mRowSetMetaData = new RS_METADATA(1, 0, "DefaultTable", lFieldInfos,
				      lColumnLabels, lColumnFlags);
    // Code page "1100", which the local encoding map translates to "8859_1".
    mRowSetAttr = new DP_ATTRIBUTES(null, null, null, null,
				    "1100", 0, false, false, null, null, null, null);
    mValueChangeEvents = new Vector<GuiDataMgrChange>();

    mRowIndex = 0;
    mRowCount = 0;
    mRowLength = 132;
    mRowBuffer = null;
    // no valid column input streams yet
    mCachedColInputStreams = null;
    calcSap2JavaEnc();
  }

  /**
   * Drops references to the buffers, metadata and listeners when the object is collected.
   */
  protected void finalize() throws Throwable {
    if (T.race("DP"))
      T.race("DP", "GuiApiRowSet.finalize: " + mURL);

    mURL = null;
    mRowSetAttr = null;
    mRowSetMetaData = null;

    mRowIndex = 0;
    mRowCount = 0;
    mRowBuffer = null;
    mCachedColInputStreams = null;

    mTableChangeListeners = null;

    super.finalize();
  }

  public void setDataMgr(GuiDataMgr dataMgr) {
    mDataMgr = dataMgr;
  }

  /**
   * Queues events in a fixed order: mime type (kind 2), sub type (kind 3), total size (kind 4),
   * one kind 0 event per row carrying that row's bytes, and finally transfer complete (kind 1). It
   * needs attributes and a row buffer holding mRowCount rows.
   */
  public void createRowChangeEvents () {
    GuiDataMgrChange event;
    event = new GuiDataMgrChange(mDataMgr,
                                 getAttributes().getMimeType(),
                                 2, // mime type
                                 0, // start at zero
                                 null);
    mValueChangeEvents.addElement(event);
    event = new GuiDataMgrChange(mDataMgr,
                                 getAttributes().getSubType(),
                                 3, // sub type
                                 0, // start at zero
                                 null);
    mValueChangeEvents.addElement(event);

    long totalSize = getAttributes().getTotalSize();
    event = new GuiDataMgrChange(mDataMgr,
                                 new Long(totalSize).toString(),
                                 4, // total size
                                 0, // start at zero
                                 null);
    mValueChangeEvents.addElement(event);
    // Each row event carries its 0-based row number and the row's byte array itself.
    for (int i = 0; i < mRowCount; i++) {
      createValueChangeEvent(0,
                             mURL,
                             i,
                             mRowBuffer[i]);
    }

    event = new GuiDataMgrChange(mDataMgr,
                                 mURL,
                                 1, // transfer complete
                                 0, // start at zero
                                 null);
    mValueChangeEvents.addElement(event);
  }

  /**
   * Hands the pending events to the caller and starts a fresh empty queue, so each event is
   * returned by one call only.
   */
  public Vector<GuiDataMgrChange> getCurrentEventList () {
    Vector<GuiDataMgrChange> tempVector = mValueChangeEvents;
    // destroy old link to vector.
    mValueChangeEvents = new Vector<GuiDataMgrChange>();
    return tempVector;
  }

  public String getUrl() {
    return mURL;
  }

  public int getColumnCount()
      {
    return mRowSetMetaData.mNumColumns;
  }


  public int getRowCount()
  {
    return mRowCount;
  }

  public String getLifetime()
  {
    if (mRowSetAttr!=null)
      return mRowSetAttr.mLifeTime;
    else
      return null;
  }

  public String getMimeType()
  {
    // Combines type and subtype as "type/subtype", or returns null before attributes are set.
    if (mRowSetAttr!=null)
      return mRowSetAttr.mMimeType + "/" + mRowSetAttr.mSubType;
    else
      return null;
  }

  public String getType()
  {
    return mRowSetAttr.mMimeType;
  }

  public String getSubType()
  {
    return mRowSetAttr.mSubType;
  }


  public String getColumnName(int columnNo)
  {
    // Column numbers are 1-based, so column 1 reads label index 0.
    return mRowSetMetaData.mColumnLabel[columnNo-1];
  }

  public int getRowLength()
  {
    return mRowLength;
  }

  /**
   * Maps the column's field type code to the Java class that getColumnItem returns for it: type 1
   * gives byte[], types 2 to 7 give primitive classes, the number, string, char, BCD and UTC types
   * give String, and date, time and decimal give java.sql.Date, java.sql.Time and BigDecimal.
   * Unknown codes give null.
   */
  public Class<?> getColumnType(int columnNo)
  {
    int fieldType = mRowSetMetaData.mSeqColumnType[columnNo-1].mFieldType.value();
    switch(fieldType)
    {
    case 1: // ENUM_RS_FIELDTYPE.RS_TYPE_BYTE:
      return Array.newInstance(byte.class,0).getClass();
    case 2: // ENUM_RS_FIELDTYPE.RS_TYPE_TINY:
      return byte.class;
    case 3: // ENUM_RS_FIELDTYPE.RS_TYPE_SHORT:
      return short.class;
    case 4: // ENUM_RS_FIELDTYPE.RS_TYPE_INT:
      return int.class;
    case 5: // ENUM_RS_FIELDTYPE.RS_TYPE_LONG:
      return long.class;
    case 6: // ENUM_RS_FIELDTYPE.RS_TYPE_FLOAT:
      return float.class;
    case 7: // ENUM_RS_FIELDTYPE.RS_TYPE_DOUBLE:
      return double.class;
    case 8: // ENUM_RS_FIELDTYPE.RS_TYPE_NUM:
    case 9: // ENUM_RS_FIELDTYPE.RS_TYPE_STRING:
    case 12: // ENUM_RS_FIELDTYPE.RS_TYPE_CHAR:
      try {
        return Class.forName("java.lang.String");
      } catch(ClassNotFoundException ex) {
        return null;
      }
    case 10: // ENUM_RS_FIELDTYPE.RS_TYPE_BCD: 
    case 11: // ENUM_RS_FIELDTYPE.RS_TYPE_UTCLONG: 
      try {
        return Class.forName("java.lang.String");
      } catch(ClassNotFoundException ex) {
        return null;
      }
    case 13: // ENUM_RS_FIELDTYPE.RS_TYPE_DATE:
      try {
	return Class.forName("java.sql.Date");
      } catch(ClassNotFoundException ex) {
        return null;
      }
    case 14: // ENUM_RS_FIELDTYPE.RS_TYPE_TIME:
      try {
        return Class.forName("java.sql.Time");
      } catch(ClassNotFoundException ex) {
        return null;
      }
    case 15: // ENUM_RS_FIELDTYPE.RS_TYPE_DECF:
      try {
        return Class.forName("java.math.BigDecimal");
      } catch(ClassNotFoundException ex) {
        return null;
      }
    default:
      return null;

    }
  }

  /**
   * Uses the first column whose label equals the name exactly; returns null when no label matches.
   */
  public Class<?> getColumnType(String columnName)
  {
    for  (int i=0;i<mRowSetMetaData.mColumnLabel.length;i++)
    {
      if (columnName.equals(mRowSetMetaData.mColumnLabel[i]))
        return getColumnType(i+1);
    }
    return null;
  }


  /**
   * Reads column columnNo (1-based) of the current row and decodes it by field type. It throws
   * EOFException when the cursor is past the last row, because the stream cache is null then, and
   * IndexOutOfBoundsException for a column number outside 1..getColumnCount().
   */
  public Object getColumnItem(int columnNo)
      throws EOFException, IOException {
    if (mCachedColInputStreams == null)
      throw new EOFException();

    if ((columnNo > 0) && (columnNo <= getColumnCount())) {
      DataInputStream  //(index of value item)
          ColInputStream = getColInputStream(columnNo - 1);

      //we call reset here to fix the case, that a streams end is reached.
      try {
        // Rewinds to the field start marked in getColColInputStream, so a second read of the same
        // cell decodes from the beginning again instead of hitting the end of the stream.
        ColInputStream.reset();
      } catch (IOException ex) {
      }
      
      int fieldType = mRowSetMetaData.mSeqColumnType[columnNo - 1].mFieldType.
          value();
      switch (fieldType) {
        case 1: { // ENUM_RS_FIELDTYPE.RS_TYPE_BYTE:
          Object result = null;
          int i;
          // The stream covers only this field, so available() is the field length and the whole
          // field is returned.
          int length = ColInputStream.available();
          result = Array.newInstance(byte.class, length);
          for (i = 0; i < length; i++) {
            Array.setByte(result, i, ColInputStream.readByte());
          }
          return result;
        }
        case 2: // ENUM_RS_FIELDTYPE.RS_TYPE_TINY:
          return new Byte(ColInputStream.readByte());
        case 3: // ENUM_RS_FIELDTYPE.RS_TYPE_SHORT:
          return new Short(ColInputStream.readShort());
        case 4: // ENUM_RS_FIELDTYPE.RS_TYPE_INT:
          return new Integer(ColInputStream.readInt());
        case 5: // ENUM_RS_FIELDTYPE.RS_TYPE_LONG:
          return new Long(ColInputStream.readLong());
        case 6: // ENUM_RS_FIELDTYPE.RS_TYPE_FLOAT:
          return new Float(ColInputStream.readFloat());
        case 7: // ENUM_RS_FIELDTYPE.RS_TYPE_DOUBLE:
          return new Double(ColInputStream.readDouble());
        case 8: // ENUM_RS_FIELDTYPE.RS_TYPE_NUM:
        case 9: // ENUM_RS_FIELDTYPE.RS_TYPE_STRING ENUM_RS_FIELDTYPE.T_STRING:
        case 12:{ // ENUM_RS_FIELDTYPE.RS_TYPE_CHAR:
          
          //count the trailing zero bytes
          byte[] stringBytes = new byte[ColInputStream.available()];
          int len;

          ColInputStream.read(stringBytes);

          for (len = stringBytes.length;
               len > 0 && 
               stringBytes[len - 1] == 0; 
               len --) {}
          // Decodes all field bytes with the content encoding, including any zero padding written
          // by updateCurrentRow.
          String result = GuiStringConverter.byteArrayToString(stringBytes,
              getContentEncoding());
          // Structured tables pad character fields with spaces, so these are trimmed on the right;
          // unstructured data is returned as decoded.
          if (isStructured())
            // remove trailing spaces
            return ULibClass.trimRight(result);
          return result;
        }
        case 10: // ENUM_RS_FIELDTYPE.RS_TYPE_BCD: 
        case 11: { // ENUM_RS_FIELDTYPE.RS_TYPE_UTCLONG: 
          // These types hold two-byte chars as written by writeChars in setColumnValue, so a
          // 20-byte field yields 10 chars.
          char[] stringChars = new char[ColInputStream.available() / 2];
          for (int i = 0; i < stringChars.length; i++) {
            stringChars[i] = ColInputStream.readChar();
          }
          return new String(stringChars);
        }
        // The field holds eight digit characters YYYYMMDD; year minus 1900 and month minus one are
        // needed because the java.sql.Date(int,int,int) constructor counts from those bases.
        // Non-digit content makes the result null.
        case 13: { // ENUM_RS_FIELDTYPE.RS_TYPE_DATE:
          java.sql.Date result;
          byte[] tmpBytes = new byte[4];
          ColInputStream.read(tmpBytes, 0, 4);
          String year = new String(tmpBytes, 0, 4);
          ColInputStream.read(tmpBytes, 0, 2);
          String month = new String(tmpBytes, 0, 2);
          ColInputStream.read(tmpBytes, 0, 2);
          String day = new String(tmpBytes, 0, 2);
          try {
            result = new java.sql.Date(Integer.parseInt(year) - 1900,
                                       Integer.parseInt(month) - 1,
                                       Integer.parseInt(day));
          }
          catch (Exception ex) {
            result = null;
          }
          return result;
        }
        case 14: { // ENUM_RS_FIELDTYPE.RS_TYPE_TIME:
          java.sql.Time result;
          byte[] tmpBytes = new byte[2];
          ColInputStream.read(tmpBytes);
          String hour = new String(tmpBytes);
          ColInputStream.read(tmpBytes);
          String minute = new String(tmpBytes);
          ColInputStream.read(tmpBytes);
          String second = new String(tmpBytes);
          try {
            // The field holds six digits HHMMSS; for example "134502" gives 13, 45 and 2.
            // Non-digit content gives null.
            result = new java.sql.Time(Integer.parseInt(hour),
                                       Integer.parseInt(minute),
                                       Integer.parseInt(second));
          }
          catch (Exception ex) {
            result = null;
          }
          return result;
        }
        case 15: // RS_TYPE_DECF
          byte[] stringBytes = new byte[ColInputStream.available()];
          ColInputStream.read(stringBytes);
          String resultString = new String(stringBytes);
          // trim() removes the zero padding as well as spaces, since both are at or below the
          // space character; a field that is all padding leaves an empty string, which BigDecimal
          // rejects with NumberFormatException.
          BigDecimal result = new BigDecimal(resultString.trim());
          return result;
        default:
          return null;
      }
    }
    else
      throw new IndexOutOfBoundsException();
  }

  /**
   * Reads the first column whose label matches; returns null when no label matches.
   */
  public Object getColumnItem(String columnName)
            throws EOFException, IOException
  {
    for  (int i=0;i<mRowSetMetaData.mColumnLabel.length;i++)
    {
      if (columnName.equals(mRowSetMetaData.mColumnLabel[i]))
        return getColumnItem(i+1);
    }
    return null;
  }

  /**
   * Returns the 1-based number of the first matching column, or -1 when none matches.
   */
  public int getColumnNumber(String columnName)
            throws EOFException, IOException
  {
    for  (int i=0;i<mRowSetMetaData.mColumnLabel.length;i++)
    {
      if (columnName.equals(mRowSetMetaData.mColumnLabel[i]))
        return i+1;
    }
    return -1;
  }

  /**
   * Returns the raw field bytes of the current row for the given 1-based column, rewound first
   * like getColumnItem, with the same exceptions.
   */
  public byte [] getColumnItemAsBytes(int columnNo)
            throws EOFException, IOException {
    if (mCachedColInputStreams == null)
      throw new EOFException();

    if ((columnNo > 0) && (columnNo <= getColumnCount())) {
      DataInputStream  //(index of value item)
          ColInputStream = getColInputStream(columnNo - 1);
      //we call reset here to fix the case, that a streams end is reached.
      try {
        ColInputStream.reset();
      } catch (IOException ex) {}
      byte [] bytes = new byte [ColInputStream.available()];
      ColInputStream.read(bytes);
      return bytes;
    }
    else
      throw new IndexOutOfBoundsException();
  }

  /**
   * Returns the current row's array itself, not a copy; any failure to index the buffer is
   * swallowed and gives null.
   */
  public byte[] getBytes()
  {
    byte[] array = null;
    if (mRowIndex > 0 || mRowIndex < mRowSetMetaData.mNumRows+1) {
      try {
        array = mRowBuffer[mRowIndex - 1];
      } catch (Throwable ex) {
      }
    }
    return array;
  }


  /**
   * Copies fromArray byte by byte into the start of the current row; the remaining bytes of the
   * row are left as they were.
   */
  public void setBytes(byte[] fromArray)
      throws Exception {
    byte[] destArray = null;
    if (mRowIndex > 0 || mRowIndex < mRowSetMetaData.mNumRows+1) {
      destArray = mRowBuffer[mRowIndex - 1];
      int i;
      for (i = 0; i < fromArray.length; i++) {
        Array.setByte(destArray, i, fromArray[i]);
      }
    } else {
      throw new IOException("no valid index");
    }
  }

  /**
   * Encodes the value for the column's field type into a temporary stream and then writes it into
   * the current row through updateCurrentRow. A value of the wrong class throws
   * ClassCastException, an unknown type throws RuntimeException, and a column outside
   * 1..getColumnCount() throws IndexOutOfBoundsException.
   */
  public void setColumnValue(int columnNo, Object object)
      throws IOException {
    if (T.race("DP"))
      T.race("DP","GuiApiRowSet.setColumnValue [" + mRowIndex + "][" + columnNo + "]");

    if ((columnNo > 0) && (columnNo <= getColumnCount())) {
      // DataOutputStream writes numbers big-endian, matching the DataInputStream reads in
      // getColumnItem.
      ByteArrayOutputStream ostr = new ByteArrayOutputStream();
      DataOutputStream dostr = new DataOutputStream(ostr);

      int fieldType = mRowSetMetaData.mSeqColumnType[columnNo - 1].mFieldType.
          value();
      switch (fieldType) {
        case 1: { // ENUM_RS_FIELDTYPE.RS_TYPE_BYTE:
          if (object instanceof byte[]) {
            byte[] byteObject = (byte []) object;
            dostr.write(byteObject, 0, byteObject.length);
            updateCurrentRow(columnNo, ostr);
          }
          else
            throw new ClassCastException();
        }
        break;
        case 2: { // ENUM_RS_FIELDTYPE.RS_TYPE_TINY:
          if (object instanceof Byte) {
            byte byteObject = ((Byte) object).byteValue();
            dostr.writeByte(byteObject);
            updateCurrentRow(columnNo, ostr);
          }
          else if (object instanceof Boolean) {
            // The tiny type also takes a Boolean, stored as byte 1 for true and 0 for false.
            if (((Boolean) object).booleanValue()) {
              dostr.writeByte(1);
            }
            else {
              dostr.writeByte(0);
            }
            updateCurrentRow(columnNo, ostr);
          }
          else
            throw new ClassCastException();
        }
        break;
        case 3: { // ENUM_RS_FIELDTYPE.RS_TYPE_SHORT:
          if (object instanceof Short) {
            short shortObject = ((Short) object).shortValue();
            dostr.writeShort(shortObject);
            updateCurrentRow(columnNo, ostr);
          }
          else
            throw new ClassCastException();
        }
        break;
        case 4: { // ENUM_RS_FIELDTYPE.RS_TYPE_INT:
          if (object instanceof Integer) {
            int intObject = ((Integer) object).intValue();
            dostr.writeInt(intObject);
            updateCurrentRow(columnNo, ostr);
          }
          else
            throw new ClassCastException();
        }
        break;
        case 5: { // ENUM_RS_FIELDTYPE.RS_TYPE_LONG:
          if (object instanceof Long) {
            long longObject = ((Long) object).longValue();
            dostr.writeLong(longObject);
            updateCurrentRow(columnNo, ostr);
          }
          else
            throw new ClassCastException();
        }
        break;
        case 6: { // ENUM_RS_FIELDTYPE.RS_TYPE_FLOAT:
          if (object instanceof Float) {
            float floatObject = ((Float) object).floatValue();
            dostr.writeFloat(floatObject);
            updateCurrentRow(columnNo, ostr);
          }
          else
            throw new ClassCastException();
        }
        break;
        case 7: { // ENUM_RS_FIELDTYPE.RS_TYPE_DOUBLE:
          if (object instanceof Double) {
            double doubleObject = ((Double) object).doubleValue();
            dostr.writeDouble(doubleObject);
            updateCurrentRow(columnNo, ostr);
          }
          else
            throw new ClassCastException();
        }
        break;
        case 8: // ENUM_RS_FIELDTYPE.RS_TYPE_NUM:
        case 9: // ENUM_RS_FIELDTYPE.RS_TYPE_STRING ENUM_RS_FIELDTYPE.T_STRING:
        case 12: { // ENUM_RS_FIELDTYPE.RS_TYPE_CHAR:
          if (object instanceof String) {
            String stringObject = (String) object;
            byte [] stringBytes = null;
            // Strings are encoded with the content encoding; if the bytes exceed the field length,
            // updateCurrentRow cuts them off.
            stringBytes = GuiStringConverter.stringToByteArray(stringObject,
                getContentEncoding());
            dostr.write(stringBytes, 0, stringBytes.length);
            updateCurrentRow(columnNo, ostr);
          }
          else
            throw new ClassCastException();
        }
        break;
        case 10: // ENUM_RS_FIELDTYPE.RS_TYPE_BCD: 
        case 11: { // ENUM_RS_FIELDTYPE.RS_TYPE_UTCLONG: 
          if (object instanceof String) {
            String stringObject = (String) object;
            // Two bytes per char, matching the readChar loop in getColumnItem.
            dostr.writeChars(stringObject);
            updateCurrentRow(columnNo, ostr);
          }
          else
            throw new ClassCastException();
        }
        break;
        case 13: { // ENUM_RS_FIELDTYPE.RS_TYPE_DATE:
          if (object instanceof java.util.Date) {
            java.util.Date dateObject = (java.util.Date) object;
            // This writes the 8-byte digit text YYYYMMDD that getColumnItem reads for this type.
            dostr.writeBytes(String.format(java.util.Locale.ROOT, "%04d%02d%02d",
                dateObject.getYear() + 1900, dateObject.getMonth() + 1, dateObject.getDate()));
            // Example: a Date for the third day of the fourth month of some year Y is written as
            // the digits of Y, then "04", then "03".
            updateCurrentRow(columnNo, ostr);
          }
          else
            throw new ClassCastException();
        }
        break;
        case 14: { // ENUM_RS_FIELDTYPE.RS_TYPE_TIME:
          if (object instanceof java.util.Date) {
            java.util.Date dateObject = (java.util.Date) object;
            // Writes HHMMSS in the form getColumnItem parses for this type.
            dostr.writeBytes(String.format(java.util.Locale.ROOT, "%02d%02d%02d",
                dateObject.getHours(), dateObject.getMinutes(), dateObject.getSeconds()));
            updateCurrentRow(columnNo, ostr);
          }
          else
            throw new ClassCastException();
        }
        break;
        case 15: { // ENUM_RS_FIELDTYPE.RS_TYPE_DECF:
          if (object instanceof BigDecimal) {
            BigDecimal bcdObject = null;
            String bcdString = null;
            byte [] bcdBytes = null;
            // setScale without a rounding mode throws ArithmeticException when digits would be
            // lost; for example, 12.5 with 2 decimals becomes "12.50", but 12.345 with 2 decimals
            // fails.
            bcdObject = ((BigDecimal) object).setScale(
              mRowSetMetaData.mSeqColumnType[columnNo - 1].mFieldDecimals);
            bcdString = bcdObject.toString();
            bcdBytes = bcdString.getBytes();
            dostr.write(bcdBytes, 0, bcdBytes.length);

            updateCurrentRow(columnNo, ostr);
          }
          else
            throw new ClassCastException();
        }
        break;
        default:
          throw new RuntimeException("Unknown RFC Type");
      }
    }
    else
      throw new IndexOutOfBoundsException();
  }

  /**
   * Does not stop at the first match, so every column with this label receives the value; an
   * unknown name does nothing.
   */
  public void setColumnValue(String columnName, Object object)
         throws IOException
  {
    for  (int i=0;i<mRowSetMetaData.mColumnLabel.length;i++)
      {
        if (columnName.equals(mRowSetMetaData.mColumnLabel[i]))
          setColumnValue(i+1, object);
      }

  }

  /**
   * Inserts an empty row before the cursor row, shifting that row and the ones after it down; with
   * the cursor at getRowCount()+1 it appends. Any other cursor outside 1..getRowCount()+1 throws
   * IOException.
   */
  public void newRow()
      throws IOException {

    if (T.race("DP"))
      T.race("DP","GuiApiRowSet.newRow [" + mRowIndex + "]");

    if (mRowIndex < 1 || mRowIndex > (getRowCount() + 1)) {
      throw new IOException();
    }

    // Example: 3 rows with the cursor at 2 gives 4 slots: old row 1 stays at slot 0, slot 1 is
    // new, and old rows 2 and 3 move to slots 2 and 3.
    byte[][] tempRow = new byte[mRowCount + 1][];

    int i;
    for (i = 1; i < mRowIndex; i++) {
      tempRow[i - 1] = mRowBuffer[i - 1];
    }

    tempRow[mRowIndex - 1] = new byte[mRowLength];

    for (i = 0; i < getColumnCount(); i++) {
      tempRow[mRowIndex - 1][i] = FIELD_MISSING_FILLER;
    }

    // getRowCount() still returns the old count here, because mRowCount is only incremented after
    // this loop.
    for (i = mRowIndex; i <= getRowCount(); i++) {
      tempRow[i] = mRowBuffer[i - 1];
    }

    mRowCount++;
    mRowBuffer = tempRow;

    // Cached streams point into the old row arrays at old positions, so they are rebuilt for the
    // new layout.
    invalidateCachedColStreams();
  }

  /**
   * Removes the row at the cursor and shifts later rows up; the cursor value stays the same, so it
   * then names the row that followed.
   */
  public void deleteRow()
      throws IOException {

    if (T.race("DP"))
      T.race("DP","GuiApiRowSet.deleteRow [" + mRowIndex + "]");

    if (mRowIndex < 1 || mRowIndex > (getRowCount() + 1)) {
      throw new IOException();
    }

    // Example: 3 rows with the cursor at 2 keep old rows 1 and 3 in slots 0 and 1.
    byte[][] tempRow = new byte[mRowCount - 1][];

    int i;
    for (i = 1; i < mRowIndex; i++) {
      tempRow[i - 1] = mRowBuffer[i - 1];
    }

    for (i = mRowIndex + 1; i <= getRowCount(); i++) {
      tempRow[i - 2] = mRowBuffer[i - 1];
    }

    mRowCount--;
    mRowBuffer = tempRow;

    invalidateCachedColStreams();
  }

  public void updateRow()
      throws IOException {
    if (T.race("DP"))
      T.race("DP","GuiApiRowSet.updateRow [" + mRowIndex + "]");

    /* Update Row should not have any effekt -> we are already updating */
  }

  public void flush() {
    //nothing to do here
  }

  /**
   * Advances the cursor; returns false once it moves past the last row.
   */
  public boolean next() {
    return setIndex(mRowIndex + 1);
  }

  public int getIndex()
  {
    return mRowIndex;
  }

  /**
   * Clamps the index to 0..getRowCount()+1; for example -3 becomes 0, and 9 with 5 rows becomes 6.
   * The stream cache is only rebuilt when the index changes, and false is returned when the new
   * index is past the last row.
   */
  public boolean setIndex(int index)
  {
    boolean result = true;

    if (index < 0) {
      index = 0;
    }

    if (index > getRowCount()) {
      index = getRowCount() + 1;
    }

    if (index != mRowIndex) {
      mRowIndex = index;
      result = invalidateCachedColStreams();
    }

    return result;
  }

  /**
   * Returns a new wrapper around the current attributes on each call.
   */
  public GuiApiRowSetAttr getAttributes() {
    return new GuiApiRowSetAttr(mRowSetAttr);
  }


  public void setAttributes(GuiApiRowSetAttr attributes) {
    mRowSetAttr = attributes.getApiAttributes();
  }

  /** Sets the attributes and derives the content encoding from their code page.
   *
   * @param attributes to set.
   */
  public void setAttributes(DP_ATTRIBUTES attributes) {
    mRowSetAttr = attributes;
    String contentEncoding = null;
    try {
      // A code page that is not a number is logged, and the encoding then comes from the session
      // encoding of the data manager, which must have been set by setDataMgr.
      int cp = Integer.parseInt(attributes.mCodePage);
      contentEncoding = GuiLocaleInfo.getJavaEncoding(cp);
    }
    catch (NumberFormatException ex) {
      ex.printStackTrace();
    }
    if (contentEncoding == null)           // parameter has no regular content
      contentEncoding = mDataMgr.getSessionEncoding();
    setContentEncoding(contentEncoding);
  }

  /**
   * Replaces one property in place; does nothing when the attributes carry no property array.
   */
  public void setAttributeProperty(int index, String name, String value)
  {
    DP_PROPERTY[] props = mRowSetAttr.mProperties;
    if (props!=null)
      props[index] = new DP_PROPERTY(name,value);
  }

  /**
   * Allocates one empty slot per declared row; setInternalTable fills them, and
   * dataTransferCompleted must run afterwards so the row count and row length follow the new
   * metadata.
   */
  public void setMetaData(RS_METADATA metaData) {
    mRowSetMetaData = metaData;
    mRowBuffer = new byte[metaData.mNumRows][];
  }

  /**
   * Overwrites column index (0-based) in the metadata arrays already present, skipping any array
   * that is null.
   */
  public void setMetaDataColumn(int index, int fieldType, String fieldName,
      int fieldOffset, int fieldLength, int fieldDecimals, String columnLabel, int columnFlag) {
    RS_FIELDINFO[] fieldInfo = mRowSetMetaData.mSeqColumnType;
    String[] columnLabels = mRowSetMetaData.mColumnLabel;
    int[] columnFlags = mRowSetMetaData.mColumnFlag;
    if (fieldInfo != null) {
      fieldInfo[index] = new RS_FIELDINFO(ENUM_RS_FIELDTYPE.from_int(fieldType),
          fieldName, fieldOffset, fieldLength, fieldDecimals);
    }
    if (columnLabels != null) {
      columnLabels[index] = new String(columnLabel);
    }
    if (columnFlags != null) {
      columnFlags[index] = columnFlag;
    }
  }

  /**
   * Stores the array itself as row index (0-based); it must fit the buffer made by setMetaData.
   */
  public void setInternalTable(int index, byte[] blob)
  {
    mRowBuffer[index] = blob;
  }

  /**
   * Recomputes count and row length from the metadata once all rows and columns have been
   * delivered.
   */
  public void dataTransferCompleted()
  {
    mRowCount = mRowSetMetaData.mNumRows;
    mRowLength = mRowSetMetaData.mSeqColumnType[mRowSetMetaData.mNumColumns -
        1].mFieldOffset +
        mRowSetMetaData.mSeqColumnType[mRowSetMetaData.mNumColumns -
        1].mFieldLength;
  }

  // Is this data object structured (e.g. a table) or not (in this case,
  // the meta data is useless for accessing the data)
  public boolean isStructured()
  {
    return mRowSetAttr.mIsStructured;
  }

  /**
   *  Table interface API
   */

  public synchronized RS_METADATA getMetaData() {
    return mRowSetMetaData;
  }

  /**
   * Inserts before insertIndex, then tells listeners with kind 2 and that index; the cursor stays
   * at insertIndex.
   */
  public synchronized void newRow(int insertIndex) throws IOException {
    setIndex(insertIndex);
    newRow();
    this.notifyTableChangeListeners(this,
				    2, // new row inserted
				    insertIndex, 0, null, null);
  }

  /**
   * Deletes the row at deleteIndex and notifies listeners with kind 3.
   */
  public synchronized void deleteRow(int deleteIndex) throws IOException {
    setIndex(deleteIndex);
    deleteRow();
    this.notifyTableChangeListeners(this,
				    3, // row deleted
				    deleteIndex, 0, null, null);
  }

  /**
   * Copies the bytes of row fromIndex into row toIndex and notifies with kind 4; if the copy
   * throws, it is logged and no listener is notified.
   */
  public synchronized void copyRowContents(int fromIndex, int toIndex) throws IOException {
    setIndex(fromIndex);
    byte [] fromArray = getBytes();

    // fromArray is the source row's own array, so it is read while the destination is written.
    setIndex(toIndex);
    try {
      setBytes(fromArray);
      this.notifyTableChangeListeners(this,
				      4, // row contents changed
				      fromIndex, toIndex, null, null);
    }
    catch (Exception e) {
      T.raceError("GuiApiRowSet.copyRowContents failed");
    }
  }

  public synchronized void updateRow(int rowIndex) throws IOException {
    setIndex(rowIndex);
    updateRow();
  }

  public synchronized byte[] getBytes(int rowIndex) throws IOException {
    setIndex(rowIndex);
    return getBytes();
  }

  public void setFetchSize(int rowsToRead) {
    // not supported on Guiapi data providers
    // all data is in memory anyway
  }

  public int getFetchSize() {
    return mRowCount;
  }

  /**
   * Moves the cursor to rowIndex and reads the 1-based column there.
   */
  public synchronized Object getCellValue(int rowIndex, int columnIndex) throws EOFException, IOException {
    setIndex(rowIndex);
    return getColumnItem(columnIndex);
  }

  /**
   * Reads the old value before writing so listeners receive both old and new values with kind 1.
   */
  public synchronized void setCellValue(int rowIndex, int columnIndex, Object value)
    throws IOException {
    Object oldValue = null;
    setIndex(rowIndex);
    oldValue = getColumnItem(columnIndex);
    setColumnValue(columnIndex, value);

    this.notifyTableChangeListeners(this,
				    1, // cell contents changed
				    rowIndex, columnIndex, oldValue, value);
  }

  public void addGuiApiTableChangeListener(GuiApiTableChangeListener l) {
    mTableChangeListeners.addElement(l);
  }

  /**
   * Removes only the first entry that is the same object; listeners that are merely equal stay
   * registered.
   */
  public void removeGuiApiTableChangeListener(GuiApiTableChangeListener l) {
    GuiApiTableChangeListener currentListener = null;

    for (int i=0; i<mTableChangeListeners.size(); i++) {
      currentListener = mTableChangeListeners.elementAt(i);
      if (currentListener == l) {
        mTableChangeListeners.removeElementAt(i);
        return;
      }
    }
  }

  protected void notifyOutputStreamWrite(OutputStream o) {
    this.notifyTableChangeListeners(o,
				    5, // data stream written
				    0,0, null, null);
  }

  /**
   * Builds one event and passes the same instance to every listener in registration order; a
   * listener that throws stops the rest.
   */
  private void notifyTableChangeListeners(Object o, int kindOfEvent, int index1, int index2,
					  Object oldValue, Object newValue) {

    GuiApiTableChangeEvent e = new GuiApiTableChangeEvent(o, kindOfEvent,
							    index1, index2,
							    oldValue, newValue);
    GuiApiTableChangeListener currentListener = null;
    for (int i=0; i<mTableChangeListeners.size(); i++) {
      currentListener = mTableChangeListeners.elementAt(i);
      currentListener.tableChange(e);
    }
  }

  /**
   *  private helper methods
   */

  private boolean invalidateCachedColStreams() {
    // An index of 0 still gets an empty cache, but getColInputStream yields null then because it
    // needs a cursor of at least 1.
    boolean result = true;
    if (mRowIndex <= getRowCount()) {
      mCachedColInputStreams = new DataInputStream[getColumnCount()];
    }
    else {
      mCachedColInputStreams = null;
      result = false;
    }

    return result;
  }

  /**
   * Writes the encoded value into the current row's field: bytes beyond the field length are
   * dropped and a shorter value is padded with zero bytes. Example: "ABC" in a 10-byte field fills
   * 3 bytes and zeroes 7. A missing current row throws IOException.
   */
  private void updateCurrentRow(int columnNo, ByteArrayOutputStream ostr)
      throws IOException {
    byte[] currentRow = getBytes();
    int fieldOffset = 0;
    int fieldLength = 0;

    if (currentRow == null) {
      throw new IOException();
    }

    if ((columnNo > 0) && (columnNo <= getColumnCount())) {
      fieldOffset = mRowSetMetaData.mSeqColumnType[columnNo - 1].mFieldOffset;
      fieldLength = mRowSetMetaData.mSeqColumnType[columnNo - 1].mFieldLength;
    }
    else {
      throw new IndexOutOfBoundsException();
    }

    int newLength = ostr.size();
    byte[] newRow = ostr.toByteArray();

    int i;
    // The field offset is absolute within the row, so byte i of the value lands at fieldOffset +
    // i.
    for (i = 0; i < Math.min(newLength, fieldLength); i++) {
      currentRow[i + fieldOffset] = newRow[i];
    }

    for (i = Math.min(newLength, fieldLength); i < fieldLength; i++) {
      currentRow[i + fieldOffset] = FIELD_MISSING_FILLER;
    }

    updateRow();
  }

  /**
   * Creates the stream for a column of the current row on first use and caches it until the cursor
   * moves or rows change; returns null for an index outside the cache or when no current row
   * exists.
   */
  private DataInputStream getColInputStream(int colIndex) {
    if (mCachedColInputStreams == null || colIndex < 0 ||
        colIndex >= mCachedColInputStreams.length) {
      return null;
    }

    if (mCachedColInputStreams[colIndex] == null) {
      DataInputStream result = null;
      if (mRowBuffer != null && mRowIndex > 0 && mRowIndex <= mRowBuffer.length) {
        // The stream is bounded to this field's bytes, so reads cannot run into the next column.
        result = new DataInputStream(new ByteArrayInputStream(mRowBuffer[mRowIndex - 1],
            mRowSetMetaData.mSeqColumnType[colIndex].mFieldOffset,
            mRowSetMetaData.mSeqColumnType[colIndex].mFieldLength));
        // Marks the start of the field, which is the current position right after construction, so
        // reset() returns there.
        result.mark(mRowSetMetaData.mSeqColumnType[colIndex].mFieldOffset);
      }
      mCachedColInputStreams[colIndex] = result;
    }

    return mCachedColInputStreams[colIndex];
  }

  /**
   * initialize mSap2JavaEnc  map.
   */
  private void calcSap2JavaEnc(){
    // The map is static but rebuilt by every constructor, so all instances share one table with
    // just the "1100" entry.
    mSap2JavaEnc = new Hashtable<String,String>();
    // add other sap encodings here...
    mSap2JavaEnc.put("1100", "8859_1");
  }

  /**
   * convert sap enc names to java encoding names
   * @param sapEnc sap encoding name
   * @return java encoding name
   */
  private String sap2JavaEnc(String sapEnc) {
    // Null or empty names map to "8859_1"; other names not in the table give null.
    if((sapEnc == null) || (sapEnc.length() == 0)) {
      return new String("8859_1"); // return default for "1100"
    }

    return mSap2JavaEnc.get(sapEnc);
  }

  /**
   * Queues one data-manager event of the given kind for a row, carrying the row's bytes.
   */
  private void createValueChangeEvent (int event, String url, int rowIndex,
                                       byte [] row) {
    GuiDataMgrChange ev = new GuiDataMgrChange(mDataMgr,
                                          url,
                                          event,
                                          rowIndex,
                                          row);
    mValueChangeEvents.addElement(ev);
  }

  /**
   * Builds a 5x5 test table of one-byte char columns at offsets 0 to 4, giving rows of 5 bytes,
   * with code page "1100" attributes.
   */
  public void doInit()
  {
    RS_FIELDINFO[] columnInfo = new RS_FIELDINFO[5];
    String[] columnLabel = new String[5];
    int[] columnFlag = new int[5];

    mURL = new String("sapR3/debug");

    columnInfo[0] = new RS_FIELDINFO();
    columnInfo[0].mFieldType = ENUM_RS_FIELDTYPE.RS_TYPE_CHAR;
    columnInfo[0].mFieldOffset = 0;
    columnInfo[0].mFieldName = "field 0";
    columnInfo[0].mFieldLength = 1;
    columnInfo[0].mFieldDecimals = 0;
    columnLabel[0] = "column 0";
    columnFlag[0] = 0;

    columnInfo[1] = new RS_FIELDINFO();
    columnInfo[1].mFieldType = ENUM_RS_FIELDTYPE.RS_TYPE_CHAR;
    columnInfo[1].mFieldName = "field 1";
    columnInfo[1].mFieldOffset = 1;
    columnInfo[1].mFieldLength = 1;
    columnInfo[1].mFieldDecimals = 0;
    columnLabel[1] = "column 1";
    columnFlag[1] = 0;

    columnInfo[2] = new RS_FIELDINFO();
    columnInfo[2].mFieldType = ENUM_RS_FIELDTYPE.RS_TYPE_CHAR;
    columnInfo[2].mFieldName = "field 2";
    columnInfo[2].mFieldOffset = 2;
    columnInfo[2].mFieldLength = 1;
    columnInfo[2].mFieldDecimals = 0;
    columnLabel[2] = "column 2";
    columnFlag[2] = 0;

    columnInfo[3] = new RS_FIELDINFO();
    columnInfo[3].mFieldType = ENUM_RS_FIELDTYPE.RS_TYPE_CHAR;
    columnInfo[3].mFieldName = "field 3";
    columnInfo[3].mFieldOffset = 3;
    columnInfo[3].mFieldLength = 1;
    columnInfo[3].mFieldDecimals = 0;
    columnLabel[3] = "column 3";
    columnFlag[3] = 0;

    columnInfo[4] = new RS_FIELDINFO();
    columnInfo[4].mFieldType = ENUM_RS_FIELDTYPE.RS_TYPE_CHAR;
    columnInfo[4].mFieldName = "field 4";
    columnInfo[4].mFieldOffset = 4;
    columnInfo[4].mFieldLength = 1;
    columnInfo[4].mFieldDecimals = 0;
    columnLabel[4] = "column 4";
    columnFlag[4] = 0;

    mRowSetMetaData = new RS_METADATA(5, 5, "Test", columnInfo, columnLabel, columnFlag);

    // define new attributes
    mRowSetAttr = new DP_ATTRIBUTES(null, null, null, null, "1100", 0, false, false, null, null, null, null);

    // calculate row and index values for this row set
    mRowIndex = 0;
    mRowCount = mRowSetMetaData.mNumRows;
    mRowLength = mRowSetMetaData.mSeqColumnType[mRowSetMetaData.mNumColumns-1].mFieldOffset +
     mRowSetMetaData.mSeqColumnType[mRowSetMetaData.mNumColumns-1].mFieldLength;
    // Row i is filled with the byte 0x41 + i in every column, so each row has a different repeated
    // value.
    mRowBuffer = new byte [5][5];
    for(int i=0;i<5;i++){
      for(int j=0;j<5;j++) mRowBuffer[i][j] = (byte)(0x41+i);
    }

    // no valid column input streams yet
    mCachedColInputStreams = null;

    calcSap2JavaEnc();
  }

  /**
   * Prints each row's cell values separated by "|" to standard error, marks the row at the
   * original cursor, and restores the cursor at the end.
   */
  public void dump() {
    String dumpLine = new String();
    int    currIndex = getIndex();
    System.err.println("==========================================================");
    for (int index=1;index<=mRowCount;index++)
    {
       setIndex(index);
       for (int i=1;i<=getColumnCount();i++)
       {
          try {
            // A cell that fails to decode or decodes to null is skipped, leaving only its
            // separator.
            dumpLine = dumpLine.concat(getColumnItem(i).toString());
          } catch (Exception ex) {
            }
          dumpLine = dumpLine.concat("|");
       }
       if (index==currIndex) dumpLine = dumpLine.concat("<-- Index");
       System.err.println(dumpLine);
       dumpLine = "";
    }
    System.err.println("==========================================================");
    setIndex(currIndex);
  }

  /**
   * Writes every row buffer back to back into the file "Test.blb" in the working directory,
   * reporting null rows on standard error.
   */
  public void dumpRawTable() {
    FileOutputStream stream = null;
    try {
      // The loop uses the metadata row count, so it needs mRowBuffer to hold at least that many
      // slots.
      stream = new FileOutputStream("Test.blb");
      for (int i=0;i<mRowSetMetaData.mNumRows;i++)
      {
	byte [] dummy = mRowBuffer[i];
	if (dummy!=null) stream.write(dummy);
	else System.err.println("DUMMY == NULL");
      }
    }
    catch(Exception ex) {
      System.err.println("STREAM EXCEPTION");
      ex.printStackTrace();
    }
    finally {
      try {
	if (stream != null) {
	  stream.close();
	}
      }
      catch (IOException ex) {
	System.err.println("STREAM EXCEPTION");
	ex.printStackTrace();
      }
    }
  }

  /**
   * Logs an error when no encoding has been set but still returns null, so string conversions
   * receive null.
   */
  public String getContentEncoding() {
    if (mContentEncoding == null)
      T.raceError("GuiApiRowSet.getContentEncoding(): content encoding is undefined!");
    return mContentEncoding;
  }

  public void setContentEncoding(String contentEncoding) {
    mContentEncoding = contentEncoding;
  }
}
