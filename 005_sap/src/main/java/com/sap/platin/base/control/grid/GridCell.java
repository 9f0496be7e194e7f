package com.sap.platin.base.control.grid;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * A GridCell is a lightweight component that can be used to display values or as an
 * editor for such values in Grid controls. This interface mimics the corresponding JTable
 * UI delegate interface
 */
public interface GridCell extends TableCellRenderer, TableCellEditor
{
  /**
   * Add a GridCellEditorListener for this cell.
   * @param theListener The GridCellEditorListener object to add.
   */
  void addGridCellEditorListener(GridCellEditorListener theListener);

  /**
   * Remove a GridCellEditorListener from this cell.
   * @param theListener The GridCellEditorListener object to remove.
   */
  void removeGridCellEditorListener(GridCellEditorListener theListener);

  /**
   * Returns a component that is specific for editing values of this type.
   *
   * @param theGrid the Grid that is asking the Editor to edit; can be null.
   * @param theStyle Style object used to render this cell
   * @param isSelected true if the cell is to be rendered with the selection highlighted
   * @param theRow  the row of the cell to render
   * @param theColumn the column of the cell to render
   * @return The component that is used for editing.
   */
  Component getGridCellEditorComponent(Grid theGrid, GridCellStyle theStyle, boolean isSelected, int theRow, int theColumn);

  /**
   * Returns a component that is specific for rendering values of this type.
   *
   * @param theGrid the Grid that is asking the renderer to render; can be null.
   * @param theStyle Style object used to render this cell
   * @param isSelected true if the cell is to be rendered with the selection highlighted;
   * otherwise false
   * @param hasFocus if true, render cell appropriately; For example, put a special
   * border on the cell, if the cell can be edited.
   * @param isCurrent if true, display the cell as the current cell on screen.
   * @param theRow the row index of the cell to render
   * @param theColumn the column index of the cell to render
   * @return the component used for rendering(rubber-stamp)
   */
  Component getGridCellRendererComponent(Grid theGrid, GridCellStyle theStyle,
                                         boolean isSelected, boolean hasFocus,
                                         boolean isCurrent, int theRow, int theColumn);

  /**
   * Implementors should return true/false if a Cell is editable taking
   * description of editable cell into account.
   * @param theGrid component asking the question.
   * @param theStyle StyleAttributes used to decide if cell is editable.
   * @param theRow the row that contains the cell in question.
   * @param theColumn the column that contains the cell in question.
   * @param theMouseEvent the mouse event that may start editing.
   * @return true if the cell is editable, and false otherwise.
   */
  boolean isCellEditable(Grid theGrid, GridCellStyle theStyle, int theRow, int theColumn, MouseEvent theMouseEvent);

  /**
   * Implementors should return true if the cell is editable when
   * a key pressed/typed starts editing the cell.
   * @param theGrid Grid component asking the question.
   * @param theEvent Should be KeyEvent kind of events that are a sign of cell edit.
   * @return true indicates the cell should start editing, false means the cell
   * is not editable.
   */
  boolean isCellEditable(Grid theGrid, KeyEvent theEvent);

  /**
   * Converts the text content of the cell into its value representation.
   * @param theText text in the form it is presented to the editor
   * @param theRow the row that holds the text in question.
   * @param theColumn the column that holds the text in question.
   * @param theStyle attributes used to derive how text should be converted.
   * @return converted text
   */
  String convertTextToValue(String theText, int theRow, int theColumn, GridCellStyle theStyle);

  /**
   * Should return a component that can be used to compute size of value in cell.
   * @param theGrid the Grid that needs size for the cell.
   * @param theStyle Style object used for the cell.
   * @param theRow the row of the cell in question.
   * @param theColumn the column of the cell in question.
   * @return component that can return size of the value of cell.
   */
  Component getCellTipComponent(Grid theGrid, GridCellStyle theStyle, int theRow, int theColumn);

}
