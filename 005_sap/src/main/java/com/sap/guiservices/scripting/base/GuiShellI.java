package com.sap.guiservices.scripting.base;

/**
 * createWrapper and hasWrapper treat implementors as shells; a non-null bean picks the wrapper
 * from the bean's class name.
 */
public interface GuiShellI
{
  /**
   * Identifies the version number of this source file in PERFORCE.
   */  
  final String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/guiservices/scripting/base/GuiShellI.java#1 $";  //$NON-NLS-1$

  /** returns shell bean if available, else null */
  Object getBean();

}
