/*
 * Holds the three values that together identify a chart data attribute: an attribute number, a
 * bundle byte and an object ID string. The fields are private and set only by the constructor.
 * equals and hashCode both compare all three, so keys built from the same values match each other.
 */
package com.sap.components.controls.chart;

class DataAttribKey
{
  public static final String __PerforceId = "$Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/chart/DataAttribKey.java#1 $";

  private int mAttributeID = 0;
  private byte mBundleID = -1;
  private String mObjectID = null;


  DataAttribKey(int attributeID, byte bundleID, String objectID)
  {
    mAttributeID = attributeID;
    mBundleID = bundleID;
    mObjectID = objectID;
  }

  public int getAttributeID()
  {
    return mAttributeID;
  }

/**
 * @return Returns the mBundleID.
 */
public byte getBundleID()
{
    return mBundleID;
}

/**
 * @return Returns the mObjectID.
 */
public String getObjectID()
{
    return mObjectID;
}

  /**
   * Combines the fields with the usual multiply-by-31 scheme; a null object ID adds 0, which
   * matches equals treating two null object IDs as equal.
   */
  @Override
  public int hashCode()
  {
    final int prime = 31;
    int result = 1;
    result = prime * result + mAttributeID;
    result = prime * result + mBundleID;
    result = prime * result + ((mObjectID == null) ? 0 : mObjectID.hashCode());
    return result;
  }

  @Override
  public boolean equals(Object obj)
  {
    if (this == obj) { return true; }
    if (obj == null) { return false; }
    // Compares the exact class rather than using instanceof, so an instance of any subclass never
    // equals a plain key.
    if (getClass() != obj.getClass()) { return false; }
    DataAttribKey other = (DataAttribKey)obj;
    if (mAttributeID != other.mAttributeID) { return false; }
    if (mBundleID != other.mBundleID) { return false; }
    if (mObjectID == null)
    {
      if (other.mObjectID != null) { return false; }
    }
    else if (!mObjectID.equals(other.mObjectID)) { return false; }
    return true;
  }

}
