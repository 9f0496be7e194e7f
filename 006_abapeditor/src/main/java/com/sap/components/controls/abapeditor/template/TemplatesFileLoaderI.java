/*
 * Supplies the raw templates XML text that TemplatesParser parses.
 */
package com.sap.components.controls.abapeditor.template;

public interface TemplatesFileLoaderI {

  String load();
}
