/*
 * Converts textDecoration attribute text into OVERLINE, LINETHROUGH or UNDERLINE singletons with
 * ordinals 0 to 2. Each keeps its keyword, including the hyphenated "line-through", as its value.
 */
package com.sap.platin.r3.personas.api;

import com.sap.platin.trace.T;

/**
*  An enumeration class with possible textDecoration attribute values.
 *
*/
public class PersonasEnum_textDecoration {

  public static final PersonasEnum_textDecoration OVERLINE = new PersonasEnum_textDecoration("overline", PersonasEnum_textDecoration.OVERLINE_ORDINAL);
  /**
   * The constant name drops the hyphen, but both the stored value and the fromString match keep
   * "line-through", so "linethrough" is not recognised.
   */
  public static final PersonasEnum_textDecoration LINETHROUGH = new PersonasEnum_textDecoration("line-through", PersonasEnum_textDecoration.LINETHROUGH_ORDINAL);
  public static final PersonasEnum_textDecoration UNDERLINE = new PersonasEnum_textDecoration("underline", PersonasEnum_textDecoration.UNDERLINE_ORDINAL);
  public static final PersonasEnum_textDecoration _UNDEFINED_ = new PersonasEnum_textDecoration(null, PersonasEnum_textDecoration._UNDEFINED_ORDINAL);
  
  public static final int OVERLINE_ORDINAL = 0;
  public static final int LINETHROUGH_ORDINAL = 1;
  public static final int UNDERLINE_ORDINAL = 2;
  public static final int _UNDEFINED_ORDINAL = 3;

  private String value;
  private int ordinal;


  private PersonasEnum_textDecoration(String _value, int _ordinal) {
    this.value = _value;
    this.ordinal = _ordinal;
  }


  public String getValue() {
    return this.value;
  }


  public int ordinal() {
    return this.ordinal;
  }


  /**
   * Null in, null out. Input is lowercased before matching, so "UNDERLINE" returns UNDERLINE.
   * Anything else, such as "blink", returns a separate instance with ordinal 3 holding "blink".
   * Only ordinal() ties it to _UNDEFINED_, because its value differs and the object is new.
   */
  public static PersonasEnum_textDecoration fromString(String text) {
    if ( text == null ) {
      return null;
    }
	switch (text.toLowerCase()) {
      case "overline":
        return OVERLINE;
      case "line-through":
        return LINETHROUGH;
      case "underline":
        return UNDERLINE;
    }
    if (T.race("PERSONAS_CHECK")) {
      T.race("PERSONAS_CHECK", "Not correct value:'"+text+"' for 'textDecoration' enumeration.");
    }
    return new PersonasEnum_textDecoration(text, PersonasEnum_textDecoration._UNDEFINED_ORDINAL);
  }


  public String toString() {
    return this.value;
  }

}
