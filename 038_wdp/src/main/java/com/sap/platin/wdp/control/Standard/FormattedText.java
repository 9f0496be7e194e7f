/*
 * Wraps a single string value that both toString and getValue return; the no-argument constructor
 * starts from an empty string.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.FormattedTextBase;

public class FormattedText extends FormattedTextBase
{
  String mValue;
  
  public FormattedText()
  {
    mValue="";
  }
  public FormattedText(String value)
  {
    mValue=value;
  }
   public String toString()
  {
    return mValue;
  }

  public String getValue()
  {
    return mValue;
  }
  
  /**
   * Goes through the no-argument constructor and then overwrites the value, so a null argument is
   * kept and toString can return null.
   */
  public static FormattedText valueOf(String value)
  {
    FormattedText ret = new FormattedText();
    ret.mValue = value;
    return ret;
  }
}
