package com.sap.guiservices.scripting.base;

/**
 * Marker interface for components that should not be scripted.
 */
public interface DoNotScriptI
{
  /**
   * Identifies the version number of this source file in PERFORCE.
   */  
  final String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/guiservices/scripting/base/DoNotScriptI.java#1 $";  //$NON-NLS-1$
}
