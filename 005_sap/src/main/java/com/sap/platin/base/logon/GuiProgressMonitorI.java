/*
 * Interface for a logon progress display that can be shown, updated, disabled and closed.
 */
package com.sap.platin.base.logon;

public interface GuiProgressMonitorI {
  void setVisible(boolean b);
  void setValue(int nb);
  void setEnabled(boolean enabled);
  boolean isEnabled();
  void close();
}
