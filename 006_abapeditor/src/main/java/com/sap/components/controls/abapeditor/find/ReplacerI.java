package com.sap.components.controls.abapeditor.find;

import com.sap.components.controls.abapeditor.pane.DestructableI;

/**
 * Interface for item that replaces old string with new in the editor.
 */
public interface ReplacerI extends DestructableI {

  /** Does the actual replace */
  public void replace(FindDialogI aFind);
}
