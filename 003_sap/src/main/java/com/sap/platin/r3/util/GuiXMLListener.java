package com.sap.platin.r3.util;

/**
 * Listener Interface for classes interested in or providing XML generation
 */
public interface GuiXMLListener {
  /**
   * Interface fields are implicitly public, static and final, so this is a constant.
   */
  static String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/util/GuiXMLListener.java#1 $";

  /**
   * Called before XML is generated
   */
  void beforeGenerateXML(boolean hierarchical);

  /**
   * Called to generate XML
   */
  void generateXML(boolean hierarchical);
}
