/*
 * Holds one name/value string pair; the no-argument constructor leaves both fields null until they
 * are assigned.
 */
package com.sap.platin.r3.dataprovider;

public final class DP_PROPERTY
{
  public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/dataprovider/DP_PROPERTY.java#1 $";

  public  String mName;
  public  String mValue;

  public DP_PROPERTY() {
  }

  public DP_PROPERTY(String name, String value)
  {
    mName  = name;
    mValue = value;
  }

}
