package com.sap.components.controls.abapeditor.pane;

/**
 * Contract for a destroy method.
 * Can be used to build a controller / container classes with dependent components and calling just one destroy method.
 */
public interface DestructableI
{
  /**
   * Destroys the object
   * Releases its resources.
   */
  void destroy();
}
