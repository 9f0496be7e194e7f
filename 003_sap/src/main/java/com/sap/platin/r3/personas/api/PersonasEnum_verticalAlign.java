/*
 * Resolves verticalAlign attribute text top, middle or bottom to shared instances with ordinals 0
 * to 2. Unknown text becomes a new instance on each call, with ordinal 3.
 */
package com.sap.platin.r3.personas.api;

import com.sap.platin.trace.T;

/**
*  An enumeration class with possible verticalAlign attribute values.
 *
*/
public class PersonasEnum_verticalAlign {

  /**
   * The ordinal constants used here are compile-time constants, so their values are already set
   * even though they are declared below.
   */
  public static final PersonasEnum_verticalAlign TOP = new PersonasEnum_verticalAlign("top", PersonasEnum_verticalAlign.TOP_ORDINAL);
  public static final PersonasEnum_verticalAlign MIDDLE = new PersonasEnum_verticalAlign("middle", PersonasEnum_verticalAlign.MIDDLE_ORDINAL);
  public static final PersonasEnum_verticalAlign BOTTOM = new PersonasEnum_verticalAlign("bottom", PersonasEnum_verticalAlign.BOTTOM_ORDINAL);
  public static final PersonasEnum_verticalAlign _UNDEFINED_ = new PersonasEnum_verticalAlign(null, PersonasEnum_verticalAlign._UNDEFINED_ORDINAL);
  
  public static final int TOP_ORDINAL = 0;
  public static final int MIDDLE_ORDINAL = 1;
  public static final int BOTTOM_ORDINAL = 2;
  public static final int _UNDEFINED_ORDINAL = 3;

  private String value;
  private int ordinal;


  private PersonasEnum_verticalAlign(String _value, int _ordinal) {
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
   * Returns null for null. "Middle" lowercases to "middle" and returns MIDDLE itself. "center"
   * matches no case and yields a new object with value "center" and ordinal 3.
   */
  public static PersonasEnum_verticalAlign fromString(String text) {
    if ( text == null ) {
      return null;
    }
	switch (text.toLowerCase()) {
      case "top":
        return TOP;
      case "middle":
        return MIDDLE;
      case "bottom":
        return BOTTOM;
    }
    if (T.race("PERSONAS_CHECK")) {
      T.race("PERSONAS_CHECK", "Not correct value:'"+text+"' for 'verticalAlign' enumeration.");
    }
    return new PersonasEnum_verticalAlign(text, PersonasEnum_verticalAlign._UNDEFINED_ORDINAL);
  }


  /**
   * Gives the stored keyword. For _UNDEFINED_ this is null, so string concatenation prints "null".
   */
  public String toString() {
    return this.value;
  }

}
