/*
 * Holds the values read for one theme entry: insets, url, value and lock flag as strings plus a
 * rectangle, with plain accessors and no checks.
 */
package com.sap.plaf.common.designer;

import java.awt.Rectangle;

public class XMLData
{
  private String mInsets;
  private String mUrl;
  private String mIntValue;
  private String mLocked;
  private Rectangle mRect;


  public void setInsets(String mInsets)
  {
    this.mInsets = mInsets;
  }
  public String getInsets()
  {
    return mInsets;
  }

  public void setUrl(String url)
  {
    this.mUrl = url;
  }

  public String getLocked()
  {
    return mLocked;
  }

  public void setLocked(String locked)
  {
    this.mLocked = locked;
  }


  public String getUrl()
  {
    return mUrl;
  }

  public void setIntToInsets(String value)
  {
    // One value is repeated for all four sides, so "3" gives "3 3 3 3".
    mInsets = value+" "+value+" "+value+" "+value;
  }

  public void setValueAsString(String value){
    mIntValue=value;
  }

  public String getValueAsString()
  {
    return mIntValue;
  }

  public void setRectangle(Rectangle rect)
  {
    mRect=rect;
  }

  public Rectangle getRectangle()
  {
    return mRect;
  }



}
