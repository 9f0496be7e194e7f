/*
 * Produces the templates keyed by name; TemplatesDialog calls it every time it is shown.
 */
package com.sap.components.controls.abapeditor.template;

import java.util.Map;

public interface TemplatesParserI {

  Map<String, TemplateI> parse();
}
