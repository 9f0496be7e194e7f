package com.sap.platin.base.control.grid;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.EventListener;

import javax.swing.event.ChangeEvent;

/**
 * Defines an interface for an object that listens to changes in a GridEditor.
 */
public interface GridCellEditorListener extends EventListener
{
  /**
   * Invoked when the contents of the cell was changed.
   *
   * @param e a ChangeEvent object
   */
  void cellContentModified(ChangeEvent e);

  /**
   * Invoked when cell button was clicked.
   *
   * @param e the ActionEvent object
   */
  void cellButtonClicked(ActionEvent e);


  /**
   * Invoked when a double click occurs on the cell editor.
   *
   * @param e the MouseEvent object
   */
  void cellEditorDblClicked(MouseEvent e);

  /**
   * Invoked when a context menu event is triggered on the cell editor.
   *
   * @param e the MouseEvent object
   */
  void cellEditorContextMenu(MouseEvent e);

}
