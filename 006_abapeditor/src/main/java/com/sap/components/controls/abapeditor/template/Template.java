/*
 * Holds one template's name, description and source code exactly as passed to the constructor, and
 * returns them unchanged through the TemplateI getters.
 */
package com.sap.components.controls.abapeditor.template;

public class Template implements TemplateI {
  
  public String mTemplate;
  public String mDescription;
  public String mSourceCode;

  public Template(String aTemplate, String aDescription, String aSourceCode) {
    mTemplate = aTemplate;
    mDescription = aDescription;
    mSourceCode = aSourceCode;
  }

  @Override
  public String get() {
    return mTemplate;
  }

  @Override
  public String getDescription() {
    return mDescription;
  }

  @Override
  public String getSourceCode() {
    return mSourceCode;
  }
}
