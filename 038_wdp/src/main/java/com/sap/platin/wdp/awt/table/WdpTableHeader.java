package com.sap.platin.wdp.awt.table;

import com.sap.platin.wdp.awt.WdpTableControl;

import java.awt.Component;
import java.awt.Rectangle;
import java.util.EventObject;

import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Table header whose cells can be edited: a header cell becomes a live component (its sort and
 * filter buttons) while it is edited, the way a JTable edits a body cell.
 */
public class WdpTableHeader extends JTableHeader implements CellEditorListener {

  /** The editor of the cell being edited, or null. */
  protected transient TableCellEditor cellEditor;

  /** The component of the cell being edited, or null. */
  protected transient Component editorComp;

  /** The column being edited, or -1. */
  private int mEditingColumn = -1;

  /** The editor used for all header cells. */
  private TableCellEditor mDefaultEditor;

  /**
   * @param cm the column model of the header
   */
  public WdpTableHeader(TableColumnModel cm) {
    // One editor is created per header and reused for every column.
    super(cm);
    mDefaultEditor = createDefaultEditor();
  }

  /**
   * @return a header renderer that renders the header cells
   */
  protected TableCellRenderer createDefaultRenderer() {
    return new WdpHeaderRenderer(this, false);
  }

  /**
   * @return a header renderer that edits the header cells
   */
  protected TableCellEditor createDefaultEditor() {
    return new WdpHeaderRenderer(this, true);
  }

  /**
   * @return the editor used for the header cells
   */
  public TableCellEditor getDefaultEditor() {
    return mDefaultEditor;
  }

  /**
   * @return the table control of the header's table, or null
   */
  public WdpTableControl getTableControl() {
    // Returns null when the header has no table or the table is not a WdpAbstractTable.
    return (getTable() instanceof WdpAbstractTable) ? ((WdpAbstractTable) getTable()).getTableRoot() : null;
  }

  /**
   * @param column a column index
   * @return the header value of the column
   */
  public Object getHeaderValue(int column) {
    return getColumnModel().getColumn(column).getHeaderValue();
  }

  /**
   * @param column a column index
   * @return true if the column's header can be edited
   */
  public boolean isCellEditable(int column) {
    // Every existing column is editable; this is only a range check.
    return column >= 0 && column < getColumnModel().getColumnCount();
  }

  /**
   * @return true while a header cell is edited
   */
  public boolean isEditing() {
    // Editing is tracked by the editor component, not by the editor.
    return editorComp != null;
  }

  /**
   * @return the component of the cell being edited, or null
   */
  public Component getEditorComponent() {
    return editorComp;
  }

  public void setEditingColumn(int column) {
    mEditingColumn = column;
  }

  public TableCellEditor getCellEditor() {
    return cellEditor;
  }

  public void setCellEditor(TableCellEditor editor) {
    TableCellEditor old = cellEditor;
    cellEditor = editor;
    firePropertyChange("cellEditor", old, editor);
  }

  /**
   * Prepares the editor component for the header cell of the column.
   *
   * @param editor the header cell editor
   * @param column the column index
   * @return the editor component
   */
  public Component prepareEditor(TableCellEditor editor, int column) {
    TableColumn tc = getColumnModel().getColumn(column);
    // Row -1 and an unselected state mark the value as a header cell.
    return editor.getTableCellEditorComponent(getTable(), tc.getHeaderValue(), false, -1, column);
  }

  /**
   * Starts editing the header cell of the column.
   *
   * @param column the column index
   * @param e the event that starts the edit
   * @return true if editing started
   */
  public boolean editCellAt(int column, EventObject e) {
    // A running edit must stop first; if its editor refuses, the new edit is not started.
    if (cellEditor != null && !cellEditor.stopCellEditing()) {
      return false;
    }
    if (!isCellEditable(column)) {
      return false;
    }
    TableCellEditor editor = getDefaultEditor();
    if (editor != null && editor.isCellEditable(e)) {
      editorComp = prepareEditor(editor, column);
      // The editor component covers the header cell exactly and becomes a child of the header.
      editorComp.setBounds(getHeaderRect(column));
      add(editorComp);
      editorComp.validate();
      setCellEditor(editor);
      setEditingColumn(column);
      // The header listens to the editor, so when the editor stops or cancels, the edit ends
      // through removeEditor.
      editor.addCellEditorListener(this);
      return true;
    }
    return false;
  }

  /**
   * Updates the editor component of the cell being edited to the current column state.
   */
  public void setupEditorState() {
    if (isEditing() && cellEditor != null && mEditingColumn >= 0
        && mEditingColumn < getColumnModel().getColumnCount()) {
      // The returned component is not re-added or moved; only the editor's state is refreshed.
      prepareEditor(cellEditor, mEditingColumn);
    }
  }

  /**
   * Ends editing: removes the editor component and forgets the editor.
   */
  public void removeEditor() {
    TableCellEditor editor = getCellEditor();
    // Without a running edit this does nothing, so a second call has no effect.
    if (editor != null) {
      editor.removeCellEditorListener(this);
      if (editorComp != null) {
        Rectangle r = editorComp.getBounds();
        remove(editorComp);
        // Repainting the area the editor covered lets the renderer show again.
        repaint(r);
      }
      setCellEditor(null);
      setEditingColumn(-1);
      editorComp = null;
    }
  }

  public void editingStopped(ChangeEvent e) {
    removeEditor();
  }

  public void editingCanceled(ChangeEvent e) {
    removeEditor();
  }
}
