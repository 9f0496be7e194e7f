package com.sap.platin.base.control.grid;

import java.awt.event.MouseEvent;
import java.util.EventListener;

/**
 * Listener interface for mouse events on grid cells.
 */
public interface GridCellMouseListener extends EventListener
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
   * Invoked when the mouse is moved over a cell
   * @param theRow the row of the cell
   * @param theColumn the column of the cell
   * @param e the MouseEvent object
   */
  void cellMouseMoved(int theRow, int theColumn, MouseEvent e);
}
