package com.sap.platin.base.logon.landscape;

/**
 * Unchecked exception for failures while saving a landscape; it may carry the original cause.
 */
public class LandscapeException extends RuntimeException {

  private static final long serialVersionUID = 1L;

  public LandscapeException(String message) {
    super(message);
  }

  /**
   * Keeps the cause so the underlying failure appears in the stack trace.
   */
  public LandscapeException(String message, Throwable cause) {
    super(message, cause);
  }
}
