/*
 * Interface exposing a system's name, description and read-only flag.
 */
package com.sap.platin.base.logon;

public interface TileRendererI {
  public String getSystemName();
  public String getSystemDescription();
  public boolean isReadOnly();
}
