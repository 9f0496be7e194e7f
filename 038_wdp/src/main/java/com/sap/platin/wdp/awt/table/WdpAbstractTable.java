package com.sap.platin.wdp.awt.table;

import com.sap.platin.base.control.accessibility.basic.AccBasicAccessibilityUtilities;
import com.sap.platin.base.plaf.DefaultTableActions;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.awt.WdpTableControl;
import com.sap.platin.wdp.control.Standard.Table;
import com.sap.platin.wdp.control.accessibility.AccWdpContextDispatcherFactory;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.EventObject;

import javax.accessibility.AccessibleContext;
import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.text.JTextComponent;

/**
 * The base class for table controls in Web Dynpro.
 *
 */
public abstract class WdpAbstractTable extends JTable implements PropertyChangeListener {

  public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/awt/table/WdpAbstractTable.java#3 $";

  // The WdpTableControl belonging to this table - set during the initialization
  protected WdpTableControl mTableControl = null;

  // prevent the adjusting flag to be set off before it was set to on
  private boolean rowSelectionAdjusting = false;
    
  /**
   * Create a new Web Dynpro Table. Usually this is NOT called directly,
   * it's mainly called by the framework.
   * @param dm the TableModel used by this class
   * @param sm the ListSelectionModel used by this class
   */
  public WdpAbstractTable(TableModel dm, ListSelectionModel sm) {
    super(dm);

    if (sm != null) {
      setSelectionModel(sm);
    }
  }

  public WdpAbstractTable() {
    super();
  }

  public WdpAbstractTable(TableModel dm) {
    super(dm);
  }

  public WdpAbstractTable(int numRows, int numColumns) {
    super(numRows, numColumns);
  }

  public WdpAbstractTable(Object[][] rowData, Object[] columnNames) {
    super(rowData, columnNames);
  }

  public WdpAbstractTable(TableModel dm, TableColumnModel cm) {
    super(dm, cm);
  }

  /**
   * This method initializes this WdpAbstractTable
   *
   * @param tableControl The table control owning this Table
   */
  protected void init(WdpTableControl tableControl) {

    // initialize the JTable with sane values
    super.initializeLocalVars();

    // reset the defaultRenderers and Editors from the JTable
    defaultEditorsByColumnClass.clear();
    defaultRenderersByColumnClass.clear();

    // Store the table control
    mTableControl = tableControl;

    // Set the right Row Height
    setRowHeight(tableControl.getRowHeight());

    // The Table never paints the background
    setOpaque(false);

    // No auto resize: the columns are laid out by this class
    setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
  }

  /**
   * The table control owning this Table
   */
  public WdpTableControl getTableRoot() {
    return mTableControl;
  }

  /**
   * The TableAdapter (Middleware Proxy) owning this section
   */
  public com.sap.platin.wdp.control.Standard.Table getTableAdapter() {
    com.sap.platin.wdp.control.Standard.Table retVal = null;
    WdpTableControl tr = getTableRoot();
    if (tr != null) {
      retVal = tr.getTableAdapter();
    }
    return (retVal);
  }

  /**
   * Returns the ID of the UI object, which is used in Web Dynpro
   */
  public String getUIClassID() {
    return "WdpAbstractTableUI";
  }

  /**
   * Return Factory for the ColumnModels to use
   */
  protected WdpDefaultTableColumnModel createDefaultColumnModel() {
    return (new WdpDefaultTableColumnModel());
  }

  /**
   * Create the TableColumns from the model via the standard factory method.
   */
  public void createDefaultColumnsFromModel() {
    WdpDefaultTableColumnModel columnModel = getColumnModel();

    if (columnModel != null) {
      // Remove any current columns
      while (columnModel.getColumnCount(false) > 0) {
        columnModel.removeColumn(columnModel.getColumn(0, false));
      }

      // Create new columns from the data model info
      int numCol = getModel().getColumnCount();
      for (int a = 0; a < numCol; a++) {
        WdpTableColumn column = new WdpTableColumn(this, a);
        columnModel.addColumn(column);
      }
    }
  }

  /**
   * Return the Web Dynpro-version of the ColumnModel
   */
  public WdpDefaultTableColumnModel getColumnModel() {
    WdpDefaultTableColumnModel retVal = (WdpDefaultTableColumnModel) super.getColumnModel();
    if (retVal == null) {
      retVal = createDefaultColumnModel();
    }
    return (retVal);
  }

  /**
   * Handle TableModel request for cell content.
   * The view row and column indices are mapped to the model indices.
   */
  public Object getValueAt(int row, int column) {

    return (getModel().getValueAt(convertRowIndexToModel(row), convertColumnIndexToModel(column)));
  }

  /**
   * Catches row selection notifications and repaints the affected rows.
   */
  public void valueChanged(ListSelectionEvent e) {
    boolean isAdjusting = e.getValueIsAdjusting();
    // A non-adjusting event that follows a run of adjusting events only ends that run and causes
    // no repaint.
    if (rowSelectionAdjusting && !isAdjusting) {
        rowSelectionAdjusting = false;
        return;
    } else {
        rowSelectionAdjusting = isAdjusting;
    }
    if ((getRowCount() <= 0) || (getColumnCount() <= 0)) {
      // no selection handling if we have no rows and/or columns
      return;
    }

    // Event indices can lie past the current row count, for example after rows were removed, so
    // they are clamped before getCellRect is called.
    int firstIndex = limit(e.getFirstIndex(), 0, getRowCount() - 1);
    int lastIndex = limit(e.getLastIndex(), 0, getRowCount() - 1);
    Rectangle firstRowRect = getCellRect(firstIndex, 0, true);
    Rectangle lastRowRect = getCellRect(lastIndex, getColumnCount() - 1, true);

    // The union runs from column 0 of the first row to the last column of the last row, so every
    // row in between is repainted.
    Rectangle dirtyRegion = firstRowRect.union(lastRowRect);
    repaint(dirtyRegion);
  }

  /**
   * Guarantee that "i" lies between "a" and "b"
   */
  private int limit(int i, int a, int b) {
    return Math.min(b, Math.max(i, a));
  }

  /**
   * Set the Column bounds. While the user is resizing a column, only the
   * user width of that column is stored; otherwise all columns are laid out.
   */
  public void doLayout() {
    // The header reports a resizing column only while the user drags, and only that column's width
    // is recorded then.
    TableColumn resizingColumn = tableHeader == null ? null : tableHeader.getResizingColumn();

    if (resizingColumn != null) {
      // The user is resizing a column
      resizeColumn(resizingColumn);
      
    } else {
      layoutColumns();
    }
  }

  /**
   * Stores the current width of the resized column as its user width.
   */
  private void resizeColumn(TableColumn resizingColumn) {
    if (resizingColumn instanceof WdpTableColumn) {
        WdpTableColumn wdpCol = (WdpTableColumn) resizingColumn;
      // The dragged width becomes the user width, which calcPreferredUserWidth can use in the next
      // full layout.
      wdpCol.setUserWidth(wdpCol.getWidth());
    }
  }

  /**
   * Layout the columns including calculating preferred sizes, space etc.
   */
  private void layoutColumns() {
    // the outer dimension of the parent is used
    int totalWidth = getParent().getSize().width;

    // store info about columns
    int colCount = columnModel.getColumnCount();
    // Columns that are not WdpTableColumn always count as stretchable.
    int stretchCols = 0;
    int freeSpace = 0;
    int usedSpace = 0;
    int stretch = 0;
    int[] calcWidths = new int[colCount];
    StringBuffer columnLine = null;
    
    if (T.race("WDPTABLELAYOUT")) {
      Table tbl = getTableRoot().getTableAdapter();      
      T.race("WDPTABLELAYOUT", "============================================================");
      T.race("WDPTABLELAYOUT", "Layout table: " + tbl.getFullId() + " Number of columns: " + colCount);
      T.race("WDPTABLELAYOUT", "------------------------------------------------------------");
    }

    // calculate each columns preferred size
    if (totalWidth > 0) {
      for (int a = 0; a < colCount; a++) {
        if (T.race("WDPTABLELAYOUT")) {
          columnLine = new StringBuffer();
        }

        TableColumn col = columnModel.getColumn(a);
        if (columnLine != null && T.race("WDPTABLELAYOUT")) {
          // short summary
          columnLine.append("   Column: ").append(a).append(" (").append(col.getModelIndex()).append(") ");
          columnLine.append("title: \"").append(col.getHeaderValue()).append("\"");
        }        
        
        if (col instanceof WdpTableColumn) {
          WdpTableColumn wdpCol = (WdpTableColumn) col;
          calcWidths[a] = wdpCol.calcPreferredUserWidth(totalWidth, columnLine);
          usedSpace += calcWidths[a];

          if (wdpCol.isStretchable()) {
            stretchCols++;
          }
          
        } else {
          calcWidths[a] = col.getPreferredWidth();
          stretchCols++;
        }
        
        if (columnLine != null && T.race("WDPTABLELAYOUT")) {
          T.race("WDPTABLELAYOUT", columnLine.toString());
        }        
      }

      // calculate free space left to stretch columns
      freeSpace = Math.max(0, totalWidth - usedSpace);
      if (T.race("WDPTABLELAYOUT")) {
        T.race("WDPTABLELAYOUT", "Free space to stretch columns: " + freeSpace);
      } 
      
      // assign free space to columns
      for (int a = 0; a < colCount; a++) {
        TableColumn col = columnModel.getColumn(a);

        stretch = 0;
        // fixed columns are not stretched => only dynamic columns
        if (!(col instanceof WdpTableColumn) || ((WdpTableColumn) col).isStretchable()) {
          // The divisor goes down with each stretched column, so the rest of the integer division
          // goes to later columns; 10 spread over 3 columns gives 3, 3 and 4.
          stretch = freeSpace / stretchCols;
          // stretchCols is not 0 here, because this branch only runs for columns that were counted
          // as stretchable in the first loop.
          freeSpace = Math.max(0, freeSpace - stretch);
          calcWidths[a] += stretch;
          stretchCols--;
        }

        col.setWidth(calcWidths[a]);
      }
    }
  }

  /**
   * The table always takes the viewport width, and layoutColumns sets the column widths itself.
   */
  public boolean getScrollableTracksViewportWidth() {
    return (true);
  }
  
  public void propertyChange(java.beans.PropertyChangeEvent evt) {
    String propertyName = evt.getPropertyName();
    Object obj = evt.getSource();

    // Reacts to changes in the font property of the Table
    if ("fontchange".equals(propertyName) && (obj instanceof JComponent)) {
      updateFont(evt);
    }
  }

  /**
   * Passes the font change to the components of the renderers and editors.
   * @param evt The font change event
   */
  public void updateFont(java.beans.PropertyChangeEvent evt) {
    // The row height comes from the table control again, since it depends on the new font.
    int height = mTableControl.getRowHeight();

    setRowHeight(height);

    // Editor may be instance of WdpTableCellDecorator or JComponents.
    JComponent comp = null;
    Object obj = null;
    Enumeration en = defaultEditorsByColumnClass.keys();
    // The loop count is taken from size() and not from hasMoreElements, so the map must not change
    // while this loop runs.
    for (int i = 0; i < defaultEditorsByColumnClass.size(); i++) {
      obj = en.nextElement();
      // The keys are column classes, so the editor registered for each key decides what comp is,
      // and comp keeps its value from an earlier pass when neither check matches.
      TableCellEditor cellEditor = getDefaultEditor((Class) obj);
      if (cellEditor instanceof WdpTableCellDecorator) {
        // respect additional decoration of WdpTableCellDecorator
        WdpTableCellDecorator editor = (WdpTableCellDecorator) cellEditor;
        comp = editor.getDelegate();
      } else if (cellEditor instanceof JComponent) {
        comp = (JComponent) cellEditor;
      }
      if (comp != null) {
        comp.putClientProperty(evt.getPropertyName(), evt.getNewValue());
      }
    }

    en = defaultRenderersByColumnClass.keys();
    for (int i = 0; i < defaultRenderersByColumnClass.size(); i++) {
      obj = en.nextElement();
      TableCellRenderer renderer = getDefaultRenderer((Class) obj);
      if(renderer instanceof WdpTableCellDecorator) {
        comp = ((WdpTableCellDecorator)renderer).getDelegate();
      } else if (renderer instanceof JComponent) {
        comp = (JComponent) renderer;
      }
      if (comp != null) {
        comp.putClientProperty(evt.getPropertyName(), evt.getNewValue());
      }
    }

    // whenever the font changes, the width caches of the columns are reset
    TableColumnModel tcm = getColumnModel();
    if (tcm != null) {
      for (int a = 0; a < tcm.getColumnCount(); a++) {
        TableColumn col = tcm.getColumn(a);
        if (col instanceof WdpTableColumn) {
          WdpTableColumn tc = (WdpTableColumn) tcm.getColumn(a);
          tc.clearWidthCaches();
        }
      }
    }
  }

  /////////////////////////////////////////////////////////////////////////////
  // Overriding JTable methods
  /////////////////////////////////////////////////////////////////////////////

  public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
    Component rendererComponent = super.prepareRenderer(renderer, row, column);

    if (rendererComponent != null) {
      // The rollover flag is set on every prepared renderer, because one renderer component is
      // reused for many cells and an old flag would remain otherwise.
      Point currentCell = (Point)getClientProperty("rollOverCell");
      boolean rollOver = (currentCell != null && row == currentCell.y && column == currentCell.x);

      if (rendererComponent instanceof JComponent) {
        ((JComponent) rendererComponent).putClientProperty("paintRollover",
                                                           (rollOver) ? Boolean.TRUE : null);
      }
      if (rendererComponent instanceof AbstractButton) {
        AbstractButton ab = (AbstractButton) rendererComponent;
        ab.getModel().setRollover(rollOver);
      }
    }

    return (rendererComponent);
  }

  public Component prepareEditor(TableCellEditor cellEdit, int row, int column) {
    Component editorComponent = super.prepareEditor(cellEdit, row, column);
    if (editorComponent != null) {
      // attach dynamic Debugging Name to be accessible
      editorComponent.setName(getName() + "_editor_r" + row + "c" + column);
    }
    return editorComponent;
  }

  public boolean editCellAt(int row, int column, java.util.EventObject e) {
    // Without this check the editor would be prepared again and its name and accessible
    // announcement would be repeated.
    if (getEditingRow() == row && getEditingColumn() == column &&
      getEditorComponent() != null)
    {
      // already editing this cell - avoid renaming the editor component
      return (true);
    }

    // no editing if the renderer component is not accepted
    Component renderer = prepareRenderer(getCellRenderer(row, column), row, column);
    if (!com.sap.platin.base.plaf.DefaultTableActions.isComponentAccepted(renderer, true)) {
     return (false);
    }
    
    // fire an accessible event only if the base class call succeeds
    if (super.editCellAt(row, column, e)) {
      fireAccessibleEditorChanged(getEditorComponent());
      return (true);
      
    } else {
      return (false);
    }
  }

  private void fireAccessibleEditorChanged(Component c) {
    if (c != null && accessibleContext != null) {
      // compute the accessible name of this editor component
      AccessibleContext ac = c.getAccessibleContext();
      String an = (ac != null) ? ac.getAccessibleName() : null;
      
      if (an != null) {
        // component already HAS an accessible name -> announce it now
        AccBasicAccessibilityUtilities.triggerInformationAnnouncement(ac, an);
        
      } else {
        // call later, because the focus is not valid at this time
        SwingUtilities.invokeLater(new Runnable() {
          public void run() {
            Component fo = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
            AccessibleContext ac = (fo != null) ? fo.getAccessibleContext() : null;
            
            if (ac != null) {
              // plain accessible name of the editor component
              String an = ac.getAccessibleName();

              // append the text of text components
              if (fo instanceof JTextComponent) {
                String text = ((JTextComponent) fo).getText();
                if (text != null && text.length() > 0) {
                  // If the accessible name is null, the text starts with "null - ".
                  an = an + " - " + text;
                }
              }
              AccBasicAccessibilityUtilities.triggerInformationAnnouncement(ac, an);
            }
          }
        });
      }
    }
  }
  
  /**
   * This method repaints the cell specified by a given 
   * row and column.
   */
  public void repaintCell(int row, int col) {
    Rectangle rect = getCellRect(row, col, true);
    repaint(rect);
  }

  /////////////////////////////////////////////////////////////////////////////
  // ACCESSIBILITY
  /////////////////////////////////////////////////////////////////////////////

  /**
   * Return an AccessibleWdpAbstractTable
   * @return an AccessibleContext for this
   * @see com.sap.platin.wdp.awt.table.WdpAbstractTable.AccessibleWdpAbstractTable
   */
  public AccessibleContext getAccessibleContext() {
    if (accessibleContext == null) {
      accessibleContext = new AccessibleWdpAbstractTable("AccUR.Table.DETAILS");
    }
    return (accessibleContext);
  }

  /**
   * This dynamically adapts the standard JTable AccessibleContext. 
   */
  protected class AccessibleWdpAbstractTable extends AccessibleJTable {

    String mKey;

    public AccessibleWdpAbstractTable(String key) {
      super();
      mKey = key;
    }


    /**
    * Returns the extended name with the editing row and column
    */
    public String getAccessibleName() {
      AccWdpContextDispatcherFactory acd = AccWdpContextDispatcherFactory.getInstance();
      JTable table = WdpAbstractTable.this;
      int row = table.getEditingRow();
      // The column is converted to its position through the table control and is at least 0; the
      // row is the raw editing row, so it is 0 when no cell is being edited.
      int col = Math.max(0, mTableControl.v2pColumn(table, table.getEditingColumn()));

      // Row and column are announced counting from 1.
      Object[] defParam = {
                  String.valueOf(row + 1),
                  String.valueOf(col + 1)
      };
      String ret = acd.getExtendedAccName(mKey, table, super.getAccessibleName(), defParam, null);
      return (ret);
    }

    public String getAccessibleDescription() {
      AccWdpContextDispatcherFactory acd = AccWdpContextDispatcherFactory.getInstance();

      String ret = acd.getAccDescription(mKey, WdpAbstractTable.this, super.getAccessibleDescription());
      return (ret);
    }

  }



}
