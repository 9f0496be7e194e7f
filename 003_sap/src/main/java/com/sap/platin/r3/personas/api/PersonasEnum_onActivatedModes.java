/*
 * Turns onActivatedModes attribute text into one of two shared instances: "0" gives ONSELECT and
 * "1" gives ONPROXY. Unknown text is kept in a new instance marked by ordinal 2.
 */
package com.sap.platin.r3.personas.api;

import com.sap.platin.trace.T;

/**
*  An enumeration class with possible onActivatedModes attribute values.
 *
*/
public class PersonasEnum_onActivatedModes {

  /**
   * Using the ordinal constants before they are declared is valid because they are compile-time
   * constants.
   */
  public static final PersonasEnum_onActivatedModes ONSELECT = new PersonasEnum_onActivatedModes("0", PersonasEnum_onActivatedModes.ONSELECT_ORDINAL);
  public static final PersonasEnum_onActivatedModes ONPROXY = new PersonasEnum_onActivatedModes("1", PersonasEnum_onActivatedModes.ONPROXY_ORDINAL);
  public static final PersonasEnum_onActivatedModes _UNDEFINED_ = new PersonasEnum_onActivatedModes(null, PersonasEnum_onActivatedModes._UNDEFINED_ORDINAL);
  
  public static final int ONSELECT_ORDINAL = 0;
  public static final int ONPROXY_ORDINAL = 1;
  public static final int _UNDEFINED_ORDINAL = 2;

  private String value;
  private int ordinal;


  private PersonasEnum_onActivatedModes(String _value, int _ordinal) {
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
   * Null gives null, not _UNDEFINED_. For "2" no case matches, the T.race check runs, and the
   * result is a separate object holding value "2" and ordinal 2.
   */
  public static PersonasEnum_onActivatedModes fromString(String text) {
    if ( text == null ) {
      return null;
    }
	switch (text.toLowerCase()) {
      case "0":
        return ONSELECT;
      case "1":
        return ONPROXY;
    }
    if (T.race("PERSONAS_CHECK")) {
      T.race("PERSONAS_CHECK", "Not correct value:'"+text+"' for 'onActivatedModes' enumeration.");
    }
    return new PersonasEnum_onActivatedModes(text, PersonasEnum_onActivatedModes._UNDEFINED_ORDINAL);
  }


  /**
   * Returns the raw code, so _UNDEFINED_ prints as null.
   */
  public String toString() {
    return this.value;
  }

}
