/*
 * Wraps one DP_ATTRIBUTES in a public, replaceable field; without an argument it starts with an
 * empty DP_ATTRIBUTES, not null.
 */
package com.sap.platin.r3.dataprovider;

public final class DP_ATTRIBUTESHolder
{
  public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/dataprovider/DP_ATTRIBUTESHolder.java#1 $";

  public DP_ATTRIBUTES mValue;

  public DP_ATTRIBUTESHolder() {
    mValue = new DP_ATTRIBUTES();
  }

  public DP_ATTRIBUTESHolder(DP_ATTRIBUTES value) {
    mValue = value;
  }

}
