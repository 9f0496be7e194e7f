package com.sap.platin.base.security.audit;

/**
 * Formatting interface of security audit log entries.
 *
 */
public interface AuditLogI {
  /**
   * Whole entry: message plus technical info.
   */
  public String formatEntry();
  public String formatMessage();
  public String formatTechnicalInfo();
}
