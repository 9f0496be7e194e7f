package com.sap.components.controls.abapeditor.template;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class TemplatesFileLoader implements TemplatesFileLoaderI {

  /**
   * Absolute path to the templates XML file, used only when the file is not found on the classpath.
   */
  private static final String kPath =
    "/Users/developer/SAPDevelop/MacGui/810_COR/javagui_810_COR/src/java_r3/com/sap/components/controls/abapeditor/template/abap_user 1.xml";

  @Override
  public String load() {
    // Any read failure yields an empty string, which the parser then turns into an empty template
    // map.
    try (InputStream in = TemplatesFileLoader.class.getResourceAsStream("abap_user 1.xml")) {
      if (in != null) {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
      }
    } catch (IOException e) { }
    try {
      return Files.readString(Path.of(kPath));
    } catch (IOException e) { }
    return "";
  }
}
