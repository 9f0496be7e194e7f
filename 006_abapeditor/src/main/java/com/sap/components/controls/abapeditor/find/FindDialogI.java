package com.sap.components.controls.abapeditor.find;

import com.sap.components.controls.abapeditor.pane.DestructableI;
import com.sap.platin.base.awt.swing.BasicJButton;

/**
 * The find dialog lets the user find text within a text component or
 * replace some text.
 */
public interface FindDialogI extends DestructableI
{
  /**
   * Closes the dialog.
   *
   */
  public void close();

  /**
   * 
   * @return The find next JButton
   */
  public BasicJButton getFindNextButton();

  /**
   * @return The find previous JButton
   */
  public BasicJButton getFindPreviousButton();

  /**
   * @return The find string
   */
  public String getFindText();

  /**
   * @return The replace all JButton
   */
  public BasicJButton getReplaceAllButton();

  /**
   * @return The replace JButton
   */
  public BasicJButton getReplaceButton();

  /**
   * @return The replace find JButton
   */
  public BasicJButton getReplaceFindButton();

  /**
   * @return The replace string
   */
  public String getReplaceText();

  /**
   * @return true if the search is to be case sensitive
   */
  public boolean isCaseSensitive();

  /**
   * @return true if the regular expression radio button is selected
   */
  public boolean isRegularExpression();

  /**
   * @return true if the find should search for whole word matches
   */
  public boolean isWholeWord();

  /**
   * @return true if the search is to wrap around (at the end of the document)
   */
  public boolean isWrapAround();

}
