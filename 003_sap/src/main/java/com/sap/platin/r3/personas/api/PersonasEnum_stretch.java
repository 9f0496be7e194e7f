/*
 * Parses the stretch attribute's keywords none, stretch, fit and fill into shared instances whose
 * ordinals 0 to 3 follow that order. getValue and toString return the lowercase keyword.
 */
package com.sap.platin.r3.personas.api;

import com.sap.platin.trace.T;

/**
*  An enumeration class with possible stretch attribute values.
 *
*/
public class PersonasEnum_stretch {

  public static final PersonasEnum_stretch NONE = new PersonasEnum_stretch("none", PersonasEnum_stretch.NONE_ORDINAL);
  public static final PersonasEnum_stretch STRETCH = new PersonasEnum_stretch("stretch", PersonasEnum_stretch.STRETCH_ORDINAL);
  public static final PersonasEnum_stretch FIT = new PersonasEnum_stretch("fit", PersonasEnum_stretch.FIT_ORDINAL);
  public static final PersonasEnum_stretch FILL = new PersonasEnum_stretch("fill", PersonasEnum_stretch.FILL_ORDINAL);
  public static final PersonasEnum_stretch _UNDEFINED_ = new PersonasEnum_stretch(null, PersonasEnum_stretch._UNDEFINED_ORDINAL);
  
  public static final int NONE_ORDINAL = 0;
  public static final int STRETCH_ORDINAL = 1;
  public static final int FIT_ORDINAL = 2;
  public static final int FILL_ORDINAL = 3;
  public static final int _UNDEFINED_ORDINAL = 4;

  private String value;
  private int ordinal;


  private PersonasEnum_stretch(String _value, int _ordinal) {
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
   * Matching ignores case: "Fit" is lowered to "fit" and returns FIT. Unmatched text such as
   * "tile" becomes a new object with ordinal 4, and its value keeps the caller's original casing.
   * The second T.race call, whose message quotes the text, runs only when the first returns true.
   */
  public static PersonasEnum_stretch fromString(String text) {
    if ( text == null ) {
      return null;
    }
	switch (text.toLowerCase()) {
      case "none":
        return NONE;
      case "stretch":
        return STRETCH;
      case "fit":
        return FIT;
      case "fill":
        return FILL;
    }
    if (T.race("PERSONAS_CHECK")) {
      T.race("PERSONAS_CHECK", "Not correct value:'"+text+"' for 'stretch' enumeration.");
    }
    return new PersonasEnum_stretch(text, PersonasEnum_stretch._UNDEFINED_ORDINAL);
  }


  /**
   * Returns null for _UNDEFINED_, and the raw input for unknown values built by fromString.
   */
  public String toString() {
    return this.value;
  }

}
