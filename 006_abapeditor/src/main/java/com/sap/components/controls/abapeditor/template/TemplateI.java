/*
 * Read-only view of a template's name, description and source code.
 */
package com.sap.components.controls.abapeditor.template;

public interface TemplateI {

  String get();
  
  String getDescription();
  
  String getSourceCode();
}
