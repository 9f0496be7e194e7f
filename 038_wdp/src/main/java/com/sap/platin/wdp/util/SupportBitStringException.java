package com.sap.platin.wdp.util;

/**
 * Exception class to be used within the WebDynpro interface implementation.
 */
public class SupportBitStringException extends Exception
{
  /**
   * Creates the exception without a detail message.
   */
  public SupportBitStringException() {
    super();
  }
  /**
   * Constructs a SupportBitStringException with the specified detail message.
   * A detail message is a String that describes this particular exception.
   * @param message the detail message
   */
  public SupportBitStringException(java.lang.String message) {
    super(message);
  }
}
