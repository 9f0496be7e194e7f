package com.sap.platin.wdp.awt.table;

import com.sap.platin.wdp.awt.WdpTableControl;
import com.sap.platin.wdp.control.Standard.TableColumnGroup;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.EventObject;
import java.util.Iterator;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.border.Border;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class WdpColumnGroupHeader extends WdpTableHeader  {
  
  public static final String __PerforceId
  = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/awt/table/WdpColumnGroupHeader.java#1 $";
  
  private static final String uiClassID = "WdpColumnGroupHeaderUI";
  
  // the collection aColumnGroups of all the column groups
  private List<TableColumnGroup> mColumns = null;
  
  public WdpColumnGroupHeader(
    WdpAbstractTable table, List<TableColumnGroup> aColumnGroups,
    WdpDefaultTableColumnModel tcm) {
    super(tcm);
    mColumns = aColumnGroups;

    setResizingAllowed(false);
    
    setTable(table);
    
    setAlignmentX(Component.LEFT_ALIGNMENT);
    setAlignmentY(Component.TOP_ALIGNMENT);
  }
  
  /**
   * @see javax.swing.JComponent#getUIClassID()
   */
  public String getUIClassID() {
    return uiClassID;
  }
  
  /**
   * Creates a default cell renderer.  This method is called once 
   * by the constructor to set the default cell renderer.  
   * @see #getDefaultRenderer
   *
   * @return the default cell renderer
   */
  protected TableCellRenderer createDefaultRenderer() {
    return new WdpGroupHeaderRenderer(this, false);
  }
  
  /**
   * Creates a default cell editor for the group header.  This method is called once 
   * by the constructor to set the default cell editor.  
   * @see #getDefaultEditor
   *
   * @return the default cell editor
   */
  protected TableCellEditor createDefaultEditor() {
    return new WdpGroupHeaderRenderer(this, true);
  }

  /**
   * Overrides editCellAt(int, EventObject)
   */
  public boolean editCellAt(int column, EventObject e) {
      // A running edit must stop first; if its editor refuses, the new edit is not started.
      if (cellEditor != null && !cellEditor.stopCellEditing()) {
          return false;
      }

      if (!isCellEditable(column))  {
          return false;
      } 

      TableCellEditor editor = getDefaultEditor();

      if (editor != null && editor.isCellEditable(e))  {
          // The editor is laid over the whole group rectangle, not just the single column, because
          // getHeaderRect(TableColumn) resolves to the group bounds.
          TableColumn tc = getTable().getColumnModel().getColumn(column);
          editorComp = prepareEditor(editor, column);
          editorComp.setBounds(getHeaderRect(tc));
          add(editorComp);
          editorComp.validate();
          setCellEditor(editor);
          setEditingColumn(column);
          // This header registers as listener so it is told when editing stops or is cancelled.
          editor.addCellEditorListener(this);
          
          return true;
      }
      
      return false;
  }

  /**
   * @return the table control connected to this table
   */
  public WdpTableControl getTableControl() {
    return super.getTableControl();
  }
  
  /**
   * Returns the index of the first column group containing
   * the column at the given x coordinate.
   * 
   * @param x X coordinate to query.
   * @return Column group index found or -1.
   */
  public int getColumnGroupAtX(int x) {
    int retVal = -1;
    // getColumnIndexAtX yields -1 outside any column; the loop then tests groups with -1, so the
    // result is whatever containsColumn answers for it.
    int index = getColumnModel().getColumnIndexAtX(x);
    if (index >= 0) {
      index = getColumnModel().getColumn(index).getModelIndex();
    }
    
    int count = 0;
    Iterator<TableColumnGroup> iter = mColumns.iterator();
    while(iter.hasNext()) {
      TableColumnGroup group = iter.next();
      if(group.containsColumn(index)) {
        retVal = count;
        break;
      }
      count++;
    }
    
    return retVal;
  }
  
  /**
   * @return number of column groups contained inside this header
   */
  public int getColumnGroupCount() {
    return mColumns.size();
  }
  
  public TableColumnGroup getColumnGroup(int column) {
    TableColumnGroup retVal = null;
    TableColumnModel tcm = getColumnModel();
    if (tcm != null && column >= 0 && column < tcm.getColumnCount()) {
      TableColumn tc = tcm.getColumn(column);
      if (tc != null) {
        // The lookup goes by model index, not view index, so the group stays right after columns
        // are moved in the view.
        int gcolumn = column2groupColumn(tc.getModelIndex());
        if (gcolumn >= 0 && gcolumn < mColumns.size()) {
          retVal = mColumns.get(gcolumn);
        }
      }
    }
    return retVal;
  }

  
  /**
   * @return true if the header shall be displayed at all 
   */
  public boolean isHeaderVisible() {
    boolean retVal = false;
    
    // One non-empty group is enough to show the whole header; an empty list gives false.
    for (Iterator<TableColumnGroup> column = mColumns.iterator(); column.hasNext(); ) {
      TableColumnGroup tableColumnGroup = column.next();
      if (tableColumnGroup.isEmpty() == false) {
        retVal = true; // we already have one visible aColumnGroups so display the whole header
        break;
      }
    }
    
    return retVal;
  }
  
  /**
   * Returns the group column index for the given column
   * @param column Column to find the group index for
   * @return group Column index, or -1
   */
  private int column2groupColumn(TableColumn column) {
    int group = -1;

    int counter = 0;
    for(Iterator<TableColumnGroup> iter = mColumns.iterator(); iter.hasNext(); counter++) {
      TableColumnGroup columnGroup = iter.next();
      // The cast assumes every column passed here is a WdpTableColumn; any other TableColumn
      // throws ClassCastException.
      if(columnGroup.containsColumn(((WdpTableColumn)column).getColumnData())) {
        group = counter;
        break;
      } 
    }

    return group;
  }

  
  /**
   * Returns the group column index for the given column
   * @param column Column to find the group index for
   * @return group Column index, or -1
   */
  private int column2groupColumn(int column) {
    int group = -1;

    int counter = 0;
    for(Iterator<TableColumnGroup> iter = mColumns.iterator(); iter.hasNext(); counter++) {
      TableColumnGroup columnGroup = iter.next();
      // column in this aColumnGroups ?
      if(column >= 0 && columnGroup.containsColumn(column)) {
        group = counter;
        break;
      } 
    }
    
    return group;

  }
  
  /**
   * @return the preferred size of this table
   */
  public Dimension getPreferredSize() {
    Dimension retVal = super.getPreferredSize();
    // All three size methods widen by the same offset so preferred, minimum and maximum stay
    // consistent.
    retVal.width += getOffset();
    return retVal;
  }
  
  /**
   * @return the minimun size of this table
   */
  public Dimension getMinimumSize() {
    Dimension retVal = super.getMinimumSize();
    retVal.width += getOffset();
    return retVal;
  }
  
  /**
   * @return the maximum size of this table
   */
  public Dimension getMaximumSize() {
    Dimension retVal = super.getMaximumSize();
    retVal.width += getOffset();
    return retVal;
  }
  
  /**
   * This method returns the offset used for the width of
   * the group column header. The offset value is needed
   * if the header is positioned in a scroll pane
   * with corner. The offset is used towards the right
   * side of the pane.
   * 
   * @return The offset value in pixels. When not position
   * in a scroll pane return 0.
   */
  public int getOffset() {
    int retVal = 0;
    // This expects the table to sit in a viewport inside a scroll pane; the table must have a
    // parent, or this throws NullPointerException.
    Component comp = getTable().getParent().getParent();
    if(comp instanceof JScrollPane 
      && this.getClientProperty("corner") != null ) {
      JScrollPane scrollpane = (JScrollPane) comp;
      Border b = scrollpane.getViewportBorder();

      if(b != null) {
        // Only the left inset of the viewport border counts; for a border with left inset 2 the
        // header grows 2 pixels wider.
        retVal = b.getBorderInsets(scrollpane).left;
      }
      
    }
      
    return retVal;
    
  }
  
  /**
   * Returns the Rectangle that the group header area
   * defined by <code>column</code> in the column view needs.
   * If the columns are merged the rectangle is the unioun
   * of all columns in the group.
   *
   * @param column the view index of the column
   * @return the Rectangle that the group header needs
   * @see #getHeaderRect
   */
  public Rectangle getHeaderRect(int column) {
    Rectangle retVal = null;
    TableColumnModel tcm = getColumnModel();
    // A column index out of range is not checked here and fails in the column model.
    TableColumn tc = tcm.getColumn(column);
    retVal = getHeaderGroupRect(column2groupColumn(tc.getModelIndex()));
    
    // A column in no group, or in a hidden group, falls back to its own single-column rectangle.
    if(retVal == null) {
      retVal = super.getHeaderRect(column);
    }
    
    return retVal;
  }
  
  
  /**
   * Returns the Rectangle that the group header area
   * defined by <code>column</code> in the column view needs.
   * If the columns are merged the rectangle is the unioun
   * of all columns in the group.
   *
   * @param column the table column
   * @return the Rectangle that the group header needs
   * @see #getHeaderRect
   */
  public Rectangle getHeaderRect(TableColumn column) {
    Rectangle retVal = null;
    retVal = getHeaderGroupRect(column2groupColumn(column));
    
    if(retVal == null) {
      int index = column.getModelIndex();  
      // The model index is turned back into a view index because the super class takes view
      // positions; this returns -1 if the column is not shown.
      index = getTable().convertColumnIndexToView(index);
      retVal = super.getHeaderRect(index);
    }
    
    return retVal;
  }
  /**
   * Returns the Rectangle that the group header area
   * defined by <code>column</code> in the column view needs.
   * If the columns are merged the rectangle is the unioun
   * of all columns in the group.
   *
   * @param gcolumn the index of the group
   * @return the Rectangle that the group header needs
   * @see #getHeaderRect
   */
  public Rectangle getHeaderGroupRect(int gcolumn) {
    Rectangle retVal = null;
    // Group bounds can only be found with this model type; any other model gives null and callers
    // fall back to single columns.
    if(getColumnModel() instanceof WdpDefaultTableColumnModel) {
      WdpDefaultTableColumnModel tcm = (WdpDefaultTableColumnModel) getColumnModel();
      JTableHeader mainHeader = getTable().getTableHeader();
      
      // The bounds come from the table's main header, so the group spans exactly the visible
      // member columns there. For visible columns 2..4 the rectangle runs from the left of column
      // 2 to the right of column 4.
      if (gcolumn >= 0) {
        TableColumnGroup tcg = mColumns.get(gcolumn);
        // Upper bound of gcolumn is not checked; callers must pass an index from
        // column2groupColumn.
        if (tcg.isVisible()) {
          int 
            firstColumnIndex = tcm.getFirstVisibleColumn(tcg),
            lastColumnIndex = tcm.getLastVisibleColumn(tcg);
        
          // get the union of the rectangles of the two headers available
          retVal = 
            mainHeader.getHeaderRect(firstColumnIndex).
              union(mainHeader.getHeaderRect(lastColumnIndex));
        }
      }
    }
    
    return retVal;
  }
  
  /**
   * Returns the group header text to display.
   *
   * @param col the index of the single column
   * @return text of the given column
   */
  public String getHeaderValue(int col) {
    TableColumnGroup cg = getColumnGroup(col);
    String ret = null;

    if (cg != null) {
      ret = cg.getColumnHeader(); 
    }
    
    return ret;
  }
  
  /**
   * Returns the list of all column group headers
   * @return All column group headers
   */
  public List<TableColumnGroup> getColumnGroups() {
    return mColumns;
  }
  
}
