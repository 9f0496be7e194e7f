package com.sap.components.controls.abapeditor.find;

import com.sap.components.controls.abapeditor.pane.DestructableI;

/**
 * Interface for the finder (which finds strings in the editor).
 */
public interface FinderI extends DestructableI {

  /**
   * Do the actual find.
   * @param aType Type of find.
   * @param aFind Find dialog data. This have the texts/settings to find.
   * @return Find result is returned.
   */
  public FindResultI find(FindTypeE aType, FindDialogI aFind);
}
