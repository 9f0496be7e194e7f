/*
 * Wraps one RS_METADATA in a public field a callee can replace or fill; the no-argument
 * constructor starts with an empty instance, not null.
 */
package com.sap.platin.r3.dataprovider;

/**
 * The holder-class for class RS_METADATA. 
 * @see com.sap.platin.r3.dataprovider.RS_METADATA
 *
 */
public final class RS_METADATAHolder {
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/dataprovider/RS_METADATAHolder.java#1 $";

  public RS_METADATAHolder()
  {
    mValue = new RS_METADATA();
  }

  public RS_METADATAHolder(RS_METADATA value)
  {
    mValue = value;
  }

  public RS_METADATA mValue;
}
