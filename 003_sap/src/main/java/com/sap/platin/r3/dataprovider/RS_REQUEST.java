package com.sap.platin.r3.dataprovider;

/**
 * This class defines the content of an request from Data Provider.
 * There are following informations available:
 *   mRequestType : Type of request
 *   mIndex       : Index of row
 *   mInLength    : Number of rows with incoming data
 *   mSeqInRows   : Array of data rows (incoming)
 *   mOutLength   : Number of rows with returned data
 *   mSeqOutRows  : Array of data rows (outgoing)
 */
public final class RS_REQUEST {
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/dataprovider/RS_REQUEST.java#1 $";

  public int         mRequestType;
  public int         mIndex;
  /**
   * The lengths are row counts and are not checked against the length of the arrays.
   */
  public int         mInLength;
  public byte[][]    mSeqInRows;
  public int         mOutLength;
  public byte[][]    mSeqOutRows;

    public RS_REQUEST() {}

    public RS_REQUEST(
        int         requestType,
        int         index,
        int         inLength,
        byte[][]    seqInRows,
        int         outLength,
        byte[][]    seqOutRows) {
        mRequestType = requestType;
        mIndex       = index;
        mInLength    = inLength;
        mSeqInRows   = seqInRows;
        mOutLength   = outLength;
        mSeqOutRows  = seqOutRows;
    }

}
