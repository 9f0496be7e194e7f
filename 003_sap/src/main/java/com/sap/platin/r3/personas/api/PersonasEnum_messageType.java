/*
 * Maps the messageType attribute's text codes "0" to "4" onto shared singleton instances, each
 * holding its code string and an int ordinal that callers can switch on. fromString is the way in
 * from attribute text, getValue and toString give the code back, and ordinal returns the matching
 * *_ORDINAL constant.
 */
package com.sap.platin.r3.personas.api;

import com.sap.platin.trace.T;

/**
*  An enumeration class with possible messageType attribute values.
 *
*/
public class PersonasEnum_messageType {

  /**
   * The *_ORDINAL ints are compile-time constants, so using them here before they are declared
   * still gives 0 to 4, not default zeros.
   */
  public static final PersonasEnum_messageType INFORMATION = new PersonasEnum_messageType("0", PersonasEnum_messageType.INFORMATION_ORDINAL);
  public static final PersonasEnum_messageType QUESTION = new PersonasEnum_messageType("1", PersonasEnum_messageType.QUESTION_ORDINAL);
  public static final PersonasEnum_messageType WARNING = new PersonasEnum_messageType("2", PersonasEnum_messageType.WARNING_ORDINAL);
  public static final PersonasEnum_messageType ERROR = new PersonasEnum_messageType("3", PersonasEnum_messageType.ERROR_ORDINAL);
  public static final PersonasEnum_messageType NONE = new PersonasEnum_messageType("4", PersonasEnum_messageType.NONE_ORDINAL);
  public static final PersonasEnum_messageType _UNDEFINED_ = new PersonasEnum_messageType(null, PersonasEnum_messageType._UNDEFINED_ORDINAL);
  
  public static final int INFORMATION_ORDINAL = 0;
  public static final int QUESTION_ORDINAL = 1;
  public static final int WARNING_ORDINAL = 2;
  public static final int ERROR_ORDINAL = 3;
  public static final int NONE_ORDINAL = 4;
  public static final int _UNDEFINED_ORDINAL = 5;

  private String value;
  private int ordinal;


  private PersonasEnum_messageType(String _value, int _ordinal) {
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
   * Null input returns null. Each known code returns its shared instance, so == works for those.
   * Any other text, such as "7", gives a fresh instance with ordinal 5 and value "7". That object
   * is not == _UNDEFINED_, so test ordinal() instead.
   */
  public static PersonasEnum_messageType fromString(String text) {
    if ( text == null ) {
      return null;
    }
	switch (text.toLowerCase()) {
      case "0":
        return INFORMATION;
      case "1":
        return QUESTION;
      case "2":
        return WARNING;
      case "3":
        return ERROR;
      case "4":
        return NONE;
    }
    if (T.race("PERSONAS_CHECK")) {
      T.race("PERSONAS_CHECK", "Not correct value:'"+text+"' for 'messageType' enumeration.");
    }
    return new PersonasEnum_messageType(text, PersonasEnum_messageType._UNDEFINED_ORDINAL);
  }


  public String toString() {
    return this.value;
  }

}
