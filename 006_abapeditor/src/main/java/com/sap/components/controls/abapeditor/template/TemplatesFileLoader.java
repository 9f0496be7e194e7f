package com.sap.components.controls.abapeditor.template;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public class TemplatesFileLoader implements TemplatesFileLoaderI {

  /**
   * Absolute path to the templates XML file; loading fails on any machine without this exact path.
   */
  private static final String kPath =
    "/Users/developer/SAPDevelop/MacGui/810_COR/javagui_810_COR/src/java_r3/com/sap/components/controls/abapeditor/template/abap_user 1.xml";

  @Override
  public String load() {
    // Any read failure yields an empty string, which the parser then turns into an empty template
    // map.
    try {
      return Files.readString(Path.of(kPath));
    } catch (IOException e) { }
    return "";
  }
}
