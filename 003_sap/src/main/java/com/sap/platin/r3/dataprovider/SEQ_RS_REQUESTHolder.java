/*
 * Wraps an RS_REQUEST array in a public field a callee can replace; the no-argument constructor
 * leaves it null.
 */
package com.sap.platin.r3.dataprovider;

public final class SEQ_RS_REQUESTHolder {
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/dataprovider/SEQ_RS_REQUESTHolder.java#1 $";

  public SEQ_RS_REQUESTHolder() {  }

  public SEQ_RS_REQUESTHolder(RS_REQUEST[] value) { mValue = value; }

  public RS_REQUEST[] mValue;
}
