/*
 * Holds values read from XML as strings: insets, a URL, a locked flag and one further value, with
 * getters and setters.
 */
package com.sap.plaf.synth;

public class XMLData {
  private String mInsets;
  private String mUrl;
  /**
   * A single value stored as string.
   */
  private String mIntValue;
    /**
     * The locked flag as read from the XML data.
     */
  private String mLocked;
  
  public void setInsets(String mInsets) {
    this.mInsets = mInsets;
  }

  public String getInsets() {
    return mInsets;
  }

  public void setUrl(String url) {
    this.mUrl = url;
  }

  public String getLocked() {
    return mLocked;
  }

  public void setLocked(String locked) {
    mLocked = locked;
  }

  public String getUrl() {
    return mUrl;
  }

  /**
   * Copies one value to all four sides, so "2" becomes "2 2 2 2"; the value is not parsed or
   * checked.
   */
  public void setIntToInsets(String value) {
    mInsets = value + " " + value + " " + value + " " + value;
  }

  public void setValueAsString(String value) {
    mIntValue = value;
  }

  public String getValueAsString() {
    return mIntValue;
  }
}
