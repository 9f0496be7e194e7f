package com.sap.guiservices.scripting.base;

/**
 *  Each implementor may be registered with a scripting wrapper instance.
 */

public interface GuiScriptWrapperUserI
{
  /**
   * Identifies the version number of this source file in PERFORCE.
   */  
  final String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/guiservices/scripting/base/GuiScriptWrapperUserI.java#1 $";  //$NON-NLS-1$


  //---------------------------------------------------------------------------
  // Interface
  //---------------------------------------------------------------------------
  void setScriptWrapper(GuiScriptWrapper wr);
  
  /**
   * removes script wrapper
   */
  void removeScriptWrapper();
  
  /**
   * Returns null when no wrapper is registered, so wrap builds a new one.
   */
  GuiScriptWrapper getScriptWrapper();
  
  /** returns the scripting class Name which is used for coming up with the correct wrapper class */
  String getScriptingClassName();
  
}
