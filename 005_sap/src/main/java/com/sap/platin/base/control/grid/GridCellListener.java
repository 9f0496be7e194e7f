package com.sap.platin.base.control.grid;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.EventListener;

import javax.swing.event.ChangeEvent;

/**
 * Defines an interface for an object that listens to events on grid cells.
 */
public interface GridCellListener extends EventListener
{

  /**
   * Invoked when mouse single click event occur
   *
   * @param theRow    the row of the cell clicked
   * @param theColumn the column of the cell clicked
   * @param e         the MouseEvent object
   */
  void cellClicked(int theRow, int theColumn, MouseEvent e);

  /**
   * Invoked when mouse double click event occur
   * @param theRow the row of the cell clicked
   * @param theColumn the column of the cell clicked
   * @param e the MouseEvent object
   */
  void cellDblClicked(int theRow, int theColumn, MouseEvent e);


  /**
   * Invoked when a mouse context menu event occur
   * @param theRow the row of the cell clicked
   * @param theColumn the column of the cell clicked
   * @param e the MouseEvent object
   */
  void cellContextMenu(int theRow, int theColumn, MouseEvent e);

  /**
   * Invoked when the contents of the cell was changed.
   *
   * @param theRow    the row of the cell modified
   * @param theColumn the column of the cell modified
   * @param e         the ChangeEvent object
   */
  void cellModified(int theRow, int theColumn, ChangeEvent e);

  /**
   * Invoked when cell button was clicked.
   *
   * @param theRow    the row of the cell button clicked
   * @param theColumn the column of the cell button clicked
   * @param e         the ActionEvent object
   */
  void cellButtonClicked(int theRow, int theColumn, ActionEvent e);

}
