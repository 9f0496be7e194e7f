package com.sap.platin.r3.control.sapawt;

import com.sap.platin.base.cfw.event.GuiEventI;
import com.sap.platin.base.util.SAPFocusContainerI;
import com.sap.platin.base.util.policies.GuiFocusTraversalPolicyManager;
import com.sap.platin.r3.cfw.GuiComponent;
import com.sap.platin.r3.cfw.GuiEditableComponentI;
import com.sap.platin.r3.cfw.event.GuiLocalKeyEvent;
import com.sap.platin.r3.control.GuiFrameWindow;
import com.sap.platin.r3.control.GuiTableControl;
import com.sap.platin.r3.plaf.basic.BasicSAPTableUI;
import com.sap.platin.trace.T;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FocusTraversalPolicy;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.util.Enumeration;
import java.util.EventObject;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.swing.DefaultCellEditor;
import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * This class is used as substitute of the JTable class. The features which are not supported
 * by the GUIC will be suppressed in this class.
 */
public class SAPTable extends JTable implements SAPFocusContainerI, SAPResetI {
  /** Reference to the GuiTableControl this component should represent */
  protected GuiTableControl hostTable;
  /** Set for fixed tables to prevent certain scrolling actions */
  protected boolean mFixedTable;
  /**
   * Flag telling whether the table is currently processing navigation
   * related actions.
   */
  private boolean mProcessNavigation;
  // When removing editor -> no focus allowed ...
  private boolean removeEditorPending = false;
  /** during resizing of an editable column we don't adjust the table scroll position to make
   * sure we don't get bogus resize feedback in the backend due to spurious table scrolling */
  private boolean mColumnResizePending = false;

  private static final String uiClassID = "SAPTableUI";

  /**
   * Standard constructor
   */
  public SAPTable(TableModel _tableModel, TableColumnModel _columnModel) {
    super(_tableModel, _columnModel);
    hostTable = null;
    mFixedTable = false;
    mProcessNavigation = false;
    if(T.race("GTBL"))
      T.race("GTBL", "new SAPTable()");
    hostTable = (GuiTableControl)_tableModel;
  }

  public boolean isFocusContainerActive() {
    return true;
  }

  /** Must take care about itself while a deconstruction ;) */
  public void reset() {
    // Zero bounds and hidden state keep a reset table from painting or taking part in layout.
    // Calls that use hostTable without a null check must not follow.
    setVisible(false);
    setBounds(0,0,0,0);
    hostTable = null;
  }

  @Override
  public Dimension getPreferredScrollableViewportSize() {
      return getPreferredSize();
  }

  /** Lets the component release it self from the GuiComponent */
  public void reset(GuiComponent _comp) {
    // Listeners are removed before reset clears hostTable.
    _comp.detachListeners(this);
    reset();
  }

  public boolean isManagingFocus() {
    return true;
  }
  
  /** Override the original since we need to deal with the column permutation, right now. */
  public void createDefaultColumnsFromModel() {
    // For manual permutated tables, we need a new GuiTableControl.SAPColumnModel as default instance with the permutation for the columns
    GuiTableControl.SAPColumnModel cm = (GuiTableControl.SAPColumnModel)getColumnModel();
    int[] permutationArray = cm.getInitialPermutationArray();
    // Columns added here must not reach this table as column model events while the model is being
    // rebuilt. The listener is added back after the loop, so an exception inside it would leave
    // the table detached.
    cm.removeColumnModelListener(this); // temprarily suppress events
    cm.reset(); // reset "initialized" flag
    // Create new columns from the data model info
    for (int i = cm.getFirstColumn(); i <= cm.getLastColumn(); i++) {
      // The model index of each view position comes from the initial permutation, so the view
      // order follows the host's column order rather than model order. The loop covers
      // getFirstColumn to getLastColumn inclusive, and the array must cover that range.
      TableColumn newColumn = new TableColumn(permutationArray[i]);
      addColumn(newColumn);
    }
    cm.addColumnModelListener(this); // re-enable events
  }
  /** Can it be focussed at all?
    */
  public boolean isFocusable() {
    return true;
  }

  /**
   * Make sure the column renderers and editors are updated, too,
   * in particular making sure that custom renderers and editors (like for the checkbox
   * column) are updated when the UI is changed.
   */	
  public void updateUI() {
    TableColumnModel cm = getColumnModel();
    for (int column = 0; column < cm.getColumnCount(); column++) {
      TableColumn aColumn = cm.getColumn(column);
      // Renderers and editors are not in the component tree, so a look-and-feel change does not
      // reach them unless they are updated by hand.
      updateSubComponentUI(aColumn.getCellRenderer());
      updateSubComponentUI(aColumn.getCellEditor());
    }
    // We also need to update those renderers and editors that have been set
    // as defaults by the controls
    for (Enumeration e = defaultRenderersByColumnClass.elements(); e.hasMoreElements();)
      updateSubComponentUI(e.nextElement());
    for (Enumeration e = defaultEditorsByColumnClass.elements(); e.hasMoreElements();)
      updateSubComponentUI(e.nextElement());

    if (hostTable != null)
      hostTable.updateHeaderRenderer();
    
    // The UI from UIManager is used only when a look-and-feel has registered "SAPTableUI".
    // Otherwise BasicSAPTableUI is set directly.
    if (UIManager.getString(getUIClassID()) != null)
      setUI(UIManager.getUI(this));
    else 
      setUI(new BasicSAPTableUI());	
  }
 
  /**
   * If the given componentShell is a component itself (like a checkbox), we directly update
   * its UI, if it is a DefaultCellEditor and contains a component (like in the case of the
   * JCheckbox) we also update this particular component.
   */  
  private void updateSubComponentUI(Object componentShell) {
    if (componentShell == null)
      return;
    Component component = null;
    if (componentShell instanceof Component)
      component = (Component) componentShell;
    if (componentShell instanceof DefaultCellEditor)
      component = ((DefaultCellEditor)componentShell).getComponent();
    if (component != null && component instanceof JComponent)
      ((JComponent) component).updateUI();
  }

  /** Return "SAPTableUI"
    */
  public String getUIClassID() {
    return uiClassID;
  }

  /** Marks the table as fixed, which suppresses scrolling */
  public void setFixedTable(boolean fixed) {
    mFixedTable = fixed;
  }

  public boolean isFixedTable() {
    return mFixedTable;
  }

  public void resizeAndRepaint(){
    super.resizeAndRepaint();
  }

  /**
   * Create a SAPTableHeader instead of a JTableHeader...
   */
  public JTableHeader createDefaultTableHeader() {
    JTableHeader th = new SAPTableHeader(columnModel);
    return th;
  }

  /**
   * When the column margin is changed while a cell is edited, let the
   * width change and then resume cell editing.
   * This allows editors to properly change position width
   * the column resizes.
   */
  public void columnMarginChanged(ChangeEvent e) {
    // Row and column are read before the superclass resizes, because the host's active cell is
    // used to restart the edit afterwards.
    int row = getHostTable().getActiveRow();
    int col = getHostTable().getActiveCol();
    boolean isEditing = isEditing();
    // first resize, as editor will be notified (and will handle this nicely...)
    super.columnMarginChanged(e);

    if (isEditing) {
      // suppress scrolling to the editor while resizing
      mColumnResizePending = true;
      // restart edit at changed position
      getHostTable().editCellAt(row, col);
      mColumnResizePending = false;
    }
  }

  /**
   * Passes the value to the model, transforming the view column into the model column.
   */
  public void setValueAt(Object aValue, int row, int column) {
    if (hostTable != null) {
      // Need to transform view col into model column
      int modelColumn =  hostTable.v2mColumn(this, column);
      // The value goes straight to the model at the model column. The view-to-model mapping
      // belongs to the host, not to JTable's own convertColumnIndexToModel.
      getModel().setValueAt(aValue,row,modelColumn);
    }
  }
  
  /**
   * SAPTable uses transparent columns and so gets redrawn during 
   * moving a column for all pixels. Even the column contents would
   * get redrawn correctly, its background gets erased (filled with 
   * white color)
   * Because we don't use this repaint information for anything else, 
   * the complete repaint eliminates the remaining paint errors.
   */
  public void columnMoved(TableColumnModelEvent e) {  
    repaint();
  }

  public void requestFocus() {
    if(T.race("TFOCUS"))
      T.race("TFOCUS", getClass().getName() + ".requestFocus(): focus requested.");
    super.requestFocus();
  }
  
  public boolean requestFocusInWindow() {
    if(T.race("TFOCUS"))
      T.race("TFOCUS", getClass().getName() + ".requestFocusInWindow(): focus requested.");
    // While an editor is being removed, focus requests are refused so that the table does not take
    // focus from the next editor.
    if(removeEditorPending){
      if(T.race("TFOCUS"))
        T.race("TFOCUS", getClass().getName() + ".requestFocusInWindow(): refuse focus request due to pending editor remove.");
      return false;
    }
    else
      return super.requestFocusInWindow();
  }
  
  /** @return reference to GuiTableControl */
  public GuiTableControl getHostTable() {
    return hostTable;
  }

  /**
   * We make row selection always disabled
   */
  public void setRowSelectionAllowed(boolean flag) {
  }

  /**
   * We manage selection by our own.
   */
  public boolean getRowSelectionAllowed() {
    return false; 
  }

  /**
   * We make column selection always disabled
   */
  public void setColumnSelectionAllowed(boolean flag) {
  }

  /**
   * We manage selection by our own.
   */
  public boolean getColumnSelectionAllowed() {
    return false;
  }

  /**
   * We have to check our own selection to see if the cell is selected!
   */
  public boolean isCellSelected(int row, int column) {
    if (hostTable != null) {
      // Need to transform view col into model column
      int col =  hostTable.v2mColumn(this, column);
      // The view column is converted to a model column for the column selection model, but the row
      // selection uses the row unchanged. A cell counts as selected when either its row or its
      // column is selected.
      boolean colsel = getColumnModel().getSelectionModel().isSelectedIndex(col);
      boolean rowsel = getSelectionModel().isSelectedIndex(row);
      return rowsel || colsel;
    } else {
      return false;
    }
  }

  /**
   * @return a rendererComponent object
   */
  protected TableCellRenderer createCellRendererForClass(Class<?> elementClass) {
    // Invoked, when no specific cellRenderer is found, we do some
    // reflection and look, if we can find a renderer for the class
    TableCellRenderer renderer = null;
    if (GuiEditableComponentI.class.isAssignableFrom(elementClass)) {
      try {
        // The element class must have an accessible no-argument constructor. Any other exception,
        // such as a ClassCastException from the renderer class, is not caught here.
        Object o = elementClass.newInstance();
        GuiEditableComponentI element = (GuiEditableComponentI)o;
        Class<?> rendererClass = element.getRendererClass(1);
        renderer = (TableCellRenderer)rendererClass.newInstance();
      } catch (IllegalAccessException ex) { 
        T.raceError("SAPTable.createCellRendererForClass: can't access renderer \"" + elementClass.getName() + "\"", ex);
      } catch (InstantiationException ex) { 
        T.raceError("SAPTable.createCellRendererForClass: can't instantiate renderer \"" + elementClass.getName() + "\"", ex);
      }
    }
    return renderer;
  }
      
  /**
   * @return an editor object
   */
  protected TableCellEditor createCellEditorForClass(Class<?> elementClass) {
    // Invoked, when no specific cellEditor is found, we do some
    // reflection and look, if we can find a editor for the class
    TableCellEditor editor = null;
    if (GuiEditableComponentI.class.isAssignableFrom(elementClass)) {
      try {
        Object o = elementClass.newInstance();
        GuiEditableComponentI element = (GuiEditableComponentI)o;
        Class<?> rendererClass = element.getEditorClass(2);
        editor = (TableCellEditor)rendererClass.newInstance();
      } catch (IllegalAccessException ex) { 
        T.raceError("SAPTable.createCellEditorForClass: can't access editor \"" + elementClass.getName() + "\"", ex);
      } catch (InstantiationException ex) { 
        T.raceError("SAPTable.createCellEditorForClass: can't instantiate editor \"" + elementClass.getName() + "\"", ex);
      }
    }
    return editor;
  }

  /** Returns the TableCellEditor to use for a column class.
   * This method will return <code>null</code> if no default
   * editor can be found for the column class.
   * @return an editor object
   */
  public TableCellEditor getDefaultEditor(Class<?> columnClass) {
    TableCellEditor editor = null;
    if (columnClass == null) {
      return null;
    }
    editor = (TableCellEditor)defaultEditorsByColumnClass.get(columnClass);
    if (editor==null) {
      // Look, if we have editors in our own class
      if (GuiEditableComponentI.class.isAssignableFrom(columnClass)) {
        editor = createCellEditorForClass(columnClass);
      }
      if (editor != null) {
        // Created editors are cached per class, so reflection runs only once for each class that
        // yields an editor. A null result is not cached and is tried again on every call.
        setDefaultEditor(columnClass, editor);
      }
    }
    return editor;
  }
    
  /** Returns the TableCellRenderer to use for a column class or
   * <code>null</code> if no default renderer can be found for the column class.
   * @return a rendererComponent object
   */
  public TableCellRenderer getDefaultRenderer(Class<?> columnClass) {
    TableCellRenderer renderer = null;
    if (columnClass == null) {
      return null;
    }
    renderer = (TableCellRenderer)defaultRenderersByColumnClass.get(columnClass);
    if (renderer==null) {
      // Look, if we have renderers in our own class
      if (GuiEditableComponentI.class.isAssignableFrom(columnClass)) {
        renderer = createCellRendererForClass(columnClass);
      }
      if (renderer != null) {
        // Created renderers are cached per class like editors, and a null result is looked up
        // again each time.
        setDefaultRenderer(columnClass, renderer);
      }
    }
    return renderer;
  }

  /**
   * The renderer class is determined from the class of the cell's display data.
   * This default implementation relies on getValueAt() and getColumnClass() to
   * retrieve the information it needs.  Subclasses that override either
   * getValueAt() and/or getColumnClass() should probably also override this
   * method.
   * @return a renderer object
   */
  public TableCellRenderer getCellRenderer(int row, int column) {
    Object value = getValueAt(row, column);
    // The class of the value is preferred over the column class. Cells in one column can therefore
    // use different renderers.
    Class<?> rendererClass = value != null ? value.getClass() : getColumnClass(column);
    TableCellRenderer renderer = getDefaultRenderer(rendererClass);
    return renderer;
  }

  /**
   * The editor class is determined from the class of the cell's display data.
   * This default implementation relies on getValueAt() and getColumnClass() to
   * retrieve the information it needs.  Subclasses that override either
   * getValueAt() and/or getColumnClass() should probably also override this
   * method.
   * @return an editor object
   */
  public TableCellEditor getCellEditor(int row, int column) {
    Object value = getValueAt(row, column);
    Class<?> editorClass = value != null ? value.getClass() : getColumnClass(column);
    TableCellEditor editor = getDefaultEditor(editorClass);
    return editor;
  }
  
  /**
   *
   * @return a rendererComponent object
   */
  public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
    if(T.race("GTBL"))
      T.race("GTBL", getClass().getName() + ".prepareRenderer(): row " + row + ", column " + column);
    if (renderer == null) {
      T.raceError("SAPTable.prepareRenderer renderer=null");
      return null;
    }
    Object value = getValueAt(row, column);
    boolean isSelected = isCellSelected(row, column);
    // hostTable must not be null here. After reset() this method would throw NullPointerException.
    int actRow = hostTable.getActiveRow();
    int actCol = hostTable.getActiveCol();
    SAPTable table = hostTable.getActiveTable();
    // Need to transform actCol to view column
    actCol = hostTable.m2vColumn(actCol);
    // Is this table the one with the active cell?
    boolean hasFocus = (table == this) && (actRow == row) && (actCol == column);
    Component c = renderer.getTableCellRendererComponent(this, value,
						   isSelected, hasFocus,
						   row, column);

    // A renderer component that was never laid out is a width or height of at most 1. It is given
    // the cell's size so that it paints.
    if ((c.getWidth() <= 1) || (c.getHeight() <=1)) {
      // The component wasn't resized correctly yet, perform the sizing
      // here...
      Rectangle rect = getCellRect(row, column, false);
      c.setBounds(c.getX(), c.getY(), rect.width, rect.height);
    }
    return c;
  }

  /**
   * Sets up the editor for the cell identified by row and column,
   * moves the focus into it and scrolls it into view if needed.
   */
  public boolean editCellAt(int row, int column, EventObject e){
    if(T.race("GTBL")){
      T.race("GTBL", "SAPTable.editCellAt(" + row + ", " + column + ")");
      T.race("GTBL", "   e = " + e);
    }
    
    Component oldEditorComp = editorComp;

    // The current edit must be committed before another starts. If the host refuses, no editor
    // state is changed.
    if (!hostTable.stopEditCell()) {
        T.raceError(getClass().getName() + ".editCellAt(): Editor not resigning!");
      return false;
    }
    TableCellEditor editor = getCellEditor(row, column);
    if (editor == null) {
      // We need to fake the association between column class and editor -
      // getCellEditor should take care of this, but in our case won't
      // Use the class of the getColumnClass to deliver it, if not set,
      // is strings...
      editor = getDefaultEditor(getColumnClass(column));
    }
    if (editor == null) {
        T.raceError(getClass().getName() + ".editCellAt(): Cannot start editor");
      return false;
    }
    // The editor component is prepared before the editability check. So a cell that cannot be
    // edited still gets prepareEditor run, but editorComp is not added.
    editorComp = prepareEditor(editor, row, column);
    
    if (!editor.isCellEditable(e)) {
      if(T.race("TFOCUS"))
        T.race("TFOCUS", getClass().getName() + ".editCellAt(): cell is not editable so bail out");
      return false;
    }
    
    // Don't know, if there ist any reason to return a non swing editor
    if (editorComp == null) {
      return false;
    }

    if(T.race("TFOCUS"))
      T.race("TFOCUS", getClass().getName() + ".editCellAt(): start editing cell");
    // Order matters here. The component must be added and given its bounds before it becomes the
    // table's editor and takes focus, so focus and scrolling work on a laid-out component.
    add(editorComp);
    editorComp.setBounds(getCellRect(row, column, false));
    editorComp.validate();
    setCellEditor(editor);
    setEditingRow(row);
    setEditingColumn(column);
    editor.addCellEditorListener(this);
    repaint(getCellRect(row, column, false)); 
    hostTable.setActiveCell(this, row, column);
    Object o = getValueAt(row, column);
    if (o instanceof GuiEditableComponentI) {
       GuiEditableComponentI cmp = (GuiEditableComponentI)o;
       cmp.registerFocussedComponent();
    }
    // Clearing of global focus owner necessary to force new editor component to
    // become focused.
    if (oldEditorComp == editorComp) {
      KeyboardFocusManager.getCurrentKeyboardFocusManager().clearGlobalFocusOwner();
    }    
    // request focus into the new editor component
    editorComp.requestFocusInWindow();
    
    // This editComponent has a scrollAdapter layer which handles
    // scrolling to the visible rect.
    // Sometimes, the scrollAdapter isn't properly adjusted
    // in it's size, for this reason, we pass the bounds of
    // the editor, which will correct the state of the scrollAdapter
    Rectangle editorBounds = editorComp.getBounds();
    // The parent is cast to JComponent. During a column resize no scrolling is done, so the column
    // width reported to the backend is not disturbed.
    if (!mColumnResizePending)
      // prevent scrolling while a column is resized
      ((JComponent)editorComp.getParent()).scrollRectToVisible(editorBounds);

    // A new editor component gives a new accessible child. A reused one does not, so screen
    // readers are told about the new active descendant by hand.
    if (oldEditorComp == editorComp) {
      // if we have a new component as editor, the real a11y property is change is 
      // already done. However, if we keep the editor we have to fire a property
      // change manually
      fireAccessibleEditorChanged(editorComp);
    }
    return true;
  }

  /**
   * Cleans up after editing finished and helps gc...
   */
  private void cleanupEditorStructures() {
    setCellEditor(null);
    setEditingColumn(-1);
    setEditingRow(-1);
    editorComp = null;
  }
  
  /**
   * Discard the editor object.
   */
  public void removeEditor() {
    // remove the editor Listener from the Editor
    TableCellEditor editor = getCellEditor();
    if (editor != null) {
      editor.removeCellEditorListener(this);
      // the component must be explicitly removed from table
      if (editorComp != null) {
        remove(editorComp);
      }
      // The rectangle is taken before cleanup resets the editing row and column to -1; after that
      // it would describe an invalid cell.
      final Rectangle cellRect = getCellRect(getEditingRow(), getEditingColumn(), false);
      cleanupEditorStructures();
      repaint(cellRect);
    }
    // The superclass runs even after local cleanup. Its own editor is already null then, so it
    // does not remove the editor twice.
    super.removeEditor();
  }
  
  /**
   * Handles the a11y behavior after the focus is given to a different editor component.
   */
  private void fireAccessibleEditorChanged(Component c) {
    if (c != null && accessibleContext != null) {
      Runnable r = new Runnable() {
        public void run() {
          AccessibleContext ac = c.getAccessibleContext();
          // The first event switches focus from the editor to its parent and the second switches
          // it back, so accessibility clients register a change even though the descendant is the
          // same.
          ac.firePropertyChange(AccessibleContext.ACCESSIBLE_ACTIVE_DESCENDANT_PROPERTY, c, c.getParent());
          ac.firePropertyChange(AccessibleContext.ACCESSIBLE_ACTIVE_DESCENDANT_PROPERTY, c.getParent(), c);
        }
      };
      AccessibleContext ac = c.getAccessibleContext();
      String an = ac != null ? ac.getAccessibleName() : null;
      // A name that is already set lets the events fire now. Otherwise they are queued on the EDT
      // so that listeners see the final accessible name.
      if (an != null) {
        r.run();
      } else {
        // postpone runnable to EDT queue so the specific accessible name is already set
        SwingUtilities.invokeLater(r);
      }
    }
  }

  /**
   * We don't want adjust the table so we do not call the super for fixed tables
   */
  public void scrollRectToVisible(Rectangle aRect) {
    // Fixed tables never scroll. This also covers the editor scroll in editCellAt.
    if(!mFixedTable) {
      super.scrollRectToVisible(aRect); 
    }
  }

  /**	Small changes to guarantee proper behaviour considering minimum column widths.
   */
  public void sizeColumnsToFit(int lastColumnOnly) {
    // Only AUTO_RESIZE_LAST_COLUMN is handled. For any other mode, columns are never resized here,
    // since doLayout only calls this method.
    if (autoResizeMode == AUTO_RESIZE_LAST_COLUMN) {
      TableColumnModel tcm = getColumnModel();
      if (tcm == null){
        return;	
      }
      // set the preferred sizes in order to get correct values
      Enumeration<TableColumn> enumeration = tcm.getColumns();
      // used more or less like an autoSizeAllColumnsToFit
      while (enumeration.hasMoreElements()) {
        TableColumn aColumn = enumeration.nextElement();
        // The current widths become the preferred widths, so a later layout keeps the widths the
        // user set instead of the stale preferred values.
        aColumn.setPreferredWidth( aColumn.getWidth() );
      } 
      if (lastColumnOnly < 0) {
        int cWidth = tcm.getTotalColumnWidth();
        int tWidth = getWidth();
        int count = tcm.getColumnCount();
        // The table width minus the total column width goes to the last column. Example: table
        // 500, columns 480 gives delta 20, so the last column grows by 20. A negative delta
        // shrinks it, which is why its minimum width is set to 0 below.
        int delta = tWidth - cWidth;
        if (count > 0){
          TableColumn lastColumn = tcm.getColumn(count - 1);
          // adjust the space of the last column
          lastColumn.setPreferredWidth( lastColumn.getWidth() + delta );
          lastColumn.setWidth( lastColumn.getWidth() + delta );
          // and make sure that the minimum column width is zero no more
          lastColumn.setMinWidth(0);
          // update this JTable
          invalidate();
        }
      }
    }
  }

  /** Returns the Rectangle we have drawn for the "id" cell. This is overridden
    * from the original implementation since we need to include the margin in the
    * size.
    * @param row  the row of interest
    * @param column  the column of interest
    * @param includeSpacing if true, adjust the result to include the cell's
    *                       margins, i.e.  x, y, width, height will accurately 
    *                       reflect the bounds of the cell on the screen
    * @return Rectangle
    */
  public Rectangle getCellRect(int row, int column, boolean includeSpacing) {
    Rectangle r = new Rectangle();
    boolean valid = true;
    Dimension spacing = getIntercellSpacing();

    if (row < 0) {
      valid = false;
    } else if (row >= getRowCount()) {
      // A row past the end is placed at the table height but marked invalid, so the rectangle is
      // returned unshrunk and with zero height.
      r.y = getHeight();
      valid = false;
    } else {
      r.height = getRowHeight() + spacing.height;
      // Every row has the same height, so y is a plain product. Example: row 3 with row height 20
      // and spacing 1 gives y = 63.
      r.y = row * r.height;
    }

    int w;	
    if (column < 0) {
      valid = false;
    } else if (column >= getColumnCount()) {
      r.x = getWidth();
      valid = false;
    } else {
      TableColumnModel cm = getColumnModel();
      for(int i = 0; i < column; i++) {
        w = cm.getColumn(i).getWidth();
        // Zero or negative widths add no intercell spacing, so hidden columns take up no room.
        // Example: widths 40, 0, 60 with spacing 1 put column 2 at x = 41 + 0 = 41.
        r.x += ((w > 0) ? (w + spacing.width) : w);
      }
      w = cm.getColumn(column).getWidth();
      r.width += ((w > 0) ? (w + spacing.width) : w);
    }
    if (valid && !includeSpacing) {
      // Bound the margins by 0
      w = getColumnModel().getColumn(column).getWidth();
      int rm = getRowMargin();
      int cm = (w == 0)? 0 : getColumnModel().getColumnMargin();

      // Without spacing, the cell shrinks by the full margins and shifts by half of each. Example:
      // x=100, width=55 (column 50 plus spacing 5), column margin 1, row margin 1 give x=100,
      // width=54, and y grows by 0 since 1/2 is 0 in integer division. A zero-width column gets no
      // column margin, so its width never turns negative.
      return new Rectangle(r.x + (cm / 2), r.y + (rm / 2), r.width - cm, r.height - rm);
    } else {
      return r;
    }
  }

  /** Overridden from the original implementation we need to include the margin in the
    * computation of the row index.
    * @param point  the location of interest
    * @return  the row index where the point lies, or -1 if it lies out of bounds
    */
  public int rowAtPoint(Point point) {
    int y = point.y;
    int _rowHeight = getRowHeight();
    int rowSpacing = getIntercellSpacing().height;        
    int totalRowHeight = rowSpacing + _rowHeight;
    // This matches getCellRect and assumes equal row heights including spacing. A zero total
    // height would throw ArithmeticException. Negative y between -20 and 0 rounds toward zero to
    // row 0, not -1.
    int result = y / totalRowHeight;
    if (result < 0) {
      return -1;
    } else if (result >= getRowCount()) {
      return -1;
    } else {
      return result;
    }
  }

  /**
   * Resizes the columns so that the last column fills the table width.
   */
  public void doLayout() {
    // The original sizeColumnsToFit(true)
    // didn't handle autoResizeMode in a proper way..
    sizeColumnsToFit(-1);
  }
  
  /** Overridden from the interface */
  public Component focusPreviousComponent(boolean wrap, boolean acc) {
        
    // In this case we don't want to process the whole
    // FocusManager stuff, but want that the SAPTable
    // handles it, that this call was done there
    // That means:
    // 1. If in edit mode:
    //    -> editPrevious
    // 2. If in selection mode:
    //    -> select previous
    // In both cases the edit cell should restart afterwards
    FocusTraversalPolicy tp = KeyboardFocusManager.getCurrentKeyboardFocusManager().getDefaultFocusTraversalPolicy();
    Component oldEdit = hostTable.getActiveTable().getEditorComponent();
    Component ret = null;
    ret = hostTable.editPreviousCell(wrap, acc);
    if (ret != null && ret instanceof Container) {
      // Moving backwards lands on the last focusable child of a composite editor cell. If the host
      // does not move, the old editor is returned.
      Component c = tp.getLastComponent((Container)ret);
      if (c != null) {
        ret = c;
        ret.requestFocusInWindow();
      } 
    }
    if(ret == null)
      ret = oldEdit;
    return ret;
  }

  /** Overridden from the interface */
  public Component focusNextComponent(boolean wrap, boolean acc) {
    
    // In this case we don't want to process the whole
    // FocusManager stuff, but want that the SAPTable
    // handles it, that this call was done there
    // That means:
    // 1. If in edit mode:
    //    -> editNext
    // 2. If in selection mode:
    //    -> select next
    // In both cases the edit cell should restart afterwards
    FocusTraversalPolicy tp = KeyboardFocusManager.getCurrentKeyboardFocusManager().getDefaultFocusTraversalPolicy();
    Component oldEdit = hostTable.getActiveTable().getEditorComponent();
    Component ret = null;
    ret = hostTable.editNextCell(wrap, acc);
    if (ret != null && ret instanceof Container) {
      Component c = tp.getFirstComponent((Container)ret);
      if (c != null) {
        ret = c;
        ret.requestFocusInWindow();
      }
    }
    if (ret == null) {
      ret = oldEdit;
    }
    return ret;
  }

  /** Overridden from the interface */
  public Component focusComponentBelow() {
    FocusTraversalPolicy tp = KeyboardFocusManager.getCurrentKeyboardFocusManager().getDefaultFocusTraversalPolicy();
    Component oldEdit = hostTable.getActiveTable().getEditorComponent();
    Component ret = null;
    ret = hostTable.editCellBelow();
    if (ret != null && ret instanceof Container) {
      Component c = tp.getFirstComponent((Container)ret);
      if (c != null) {
        ret = c;
        ret.requestFocusInWindow();
      }
    }
    if(ret == null)
      ret = oldEdit;
    return ret;
  }

  /** Overridden from the interface */
  public Component focusComponentAbove() {
    FocusTraversalPolicy tp = KeyboardFocusManager.getCurrentKeyboardFocusManager().getDefaultFocusTraversalPolicy();
    Component oldEdit = hostTable.getActiveTable().getEditorComponent();
    Component ret = null;
    ret = hostTable.editCellAbove();
    if (ret != null && ret instanceof Container) {
      Component c = tp.getFirstComponent((Container)ret);
      if (c != null) {
        ret = c;
        ret.requestFocusInWindow();
      }
    }
    if(ret == null)
      ret = oldEdit;
    return ret;
  }

  /** Overridden from the interface */
  public Component focusFirstComponentInRow() {
    // First we call the hosttable to edit the first cell, if the
    // editing succeeded we pass the focus to the editor, if the
    // editing wasn't successful, the old editor is returned
    FocusTraversalPolicy tp = KeyboardFocusManager.getCurrentKeyboardFocusManager().getDefaultFocusTraversalPolicy();
    Component oldEdit = hostTable.getActiveTable().getEditorComponent();
    Component ret = null;
    // The arguments -1, -1 are passed to the host as they stand. Their meaning is decided in
    // GuiTableControl.
    ret = hostTable.editFirstCellInRow(-1, -1);
    if (ret != null && ret instanceof Container) {
      Component c = tp.getFirstComponent((Container)ret);
      if (c != null) {
        ret = c;
        ret.requestFocusInWindow();
      } 
    }
    if(ret == null)
      ret = oldEdit;
    return ret;
  }

  /** Overridden from the interface */
  public Component focusLastComponentInRow() {
    // First we call the hosttable to edit the last cell, if the
    // editing succeeded we pass the focus to the editor, if the
    // editing wasn't successful, the old editor is returned
    FocusTraversalPolicy tp = KeyboardFocusManager.getCurrentKeyboardFocusManager().getDefaultFocusTraversalPolicy();
    Component oldEdit = hostTable.getActiveTable().getEditorComponent();
    Component ret = null;
    ret = hostTable.editLastCellInRow(-1, -1);
    if (ret != null && ret instanceof Container) {
      Component c = tp.getFirstComponent((Container)ret);
      if (c != null) {
        ret = c;
        ret.requestFocusInWindow();
      }
    }
    if(ret == null)
      ret = oldEdit;
    return ret;
  }

  /**
   * Gets the default focus transversal policy and uses this
   * to get the FirstComponent, that will be returned
   */
  public Component focusFirstComponent() {
    FocusTraversalPolicy tp = KeyboardFocusManager.getCurrentKeyboardFocusManager().getDefaultFocusTraversalPolicy();
    Component table = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
    GuiFocusTraversalPolicyManager ftpm = GuiFocusTraversalPolicyManager.instance();
    Component ret = null;
    ret = hostTable.editFirstCell();
    // try to enter accessibility modus if we can't set focus in standard modus
    // and we aren't already in accessibility modus
    if (ret == null && !ftpm.isInAccessibilityModus()) {
      // Accessibility mode is switched on only for this one retry and then always switched off,
      // even when the call finds a cell.
      ftpm.setLocalAccessibilityModus(true);
      ret = hostTable.editFirstCell();
      ftpm.setLocalAccessibilityModus(false);
    }
    if (ret != null && ret instanceof Container) {
      Component c = tp.getFirstComponent((Container)ret);
      if (c != null) {
        ret = c;
        ret.requestFocusInWindow();
      }
    }
    if (ret == null) {
      // With no editable cell, focus leaves for the next component after the current owner. The
      // owner may be null here.
      if (table != null)
        table.transferFocus();
    }
    return ret;
  }

  /**
   * Gets the default focus transversal policy and uses this
   * to get the LastComponent, that will be used
   */
  public Component focusLastComponent() {
    FocusTraversalPolicy tp = KeyboardFocusManager.getCurrentKeyboardFocusManager().getDefaultFocusTraversalPolicy();
    Component table = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
    GuiFocusTraversalPolicyManager ftpm = GuiFocusTraversalPolicyManager.instance();
    Component ret = null;
    ret = hostTable.editLastCell();
    // try to enter accessibility modus if we can't set focus in standard modus
    // and we aren't already in accessibility modus
    if (ret == null && !ftpm.isInAccessibilityModus()) {
      ftpm.setLocalAccessibilityModus(true);
      ret = hostTable.editLastCell();
      ftpm.setLocalAccessibilityModus(false);
    }
    if(ret != null && ret instanceof Container) {
      Component c = tp.getFirstComponent((Container)ret);
      if (c != null) {
        ret = c;
        ret.requestFocusInWindow();
      }
    }
    if(ret == null) {
      // With no editable cell, focus leaves backwards from the current owner, which may be null.
      if (table != null)
        table.transferFocusBackward();
    }
    return ret;
  }

  /** Overridden from the interface. Sends scroll information to the host table which
    * handles this. 
    */
  public Component focusComponentPageVertical(boolean up) {
    int direction = up ? -1 : 1;

    // before we use the default scrolling behaviour we check
    // if we have a registered F-Key that we can use for scrolling.
    // For up we check for PAGE_UP for down for PAGE_DOWN.
    KeyStroke fKeyStroke = up ? KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP,0)
                              : KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN,0);
    // A PAGE_UP or PAGE_DOWN key that the window allows goes to the backend as a key event instead
    // of scrolling locally, so the table never does both.
    boolean isVKeyRegistered = processFKeyAction(fKeyStroke);
    if(!isVKeyRegistered) {
      hostTable.scrollVertical(direction);
    }
    // Focus never moves here, so null is returned in both cases.
    return null;
  }


  /**
   * Check if the keyStroke is a known VKey. If so, fire an VKeyEvent for it.
   * @param keyStroke The KeyStroke for which we want to look in the vkey-Acceleratormap.
   * @return true, if succeeded, false otherwise.
   */
  private boolean processFKeyAction(KeyStroke keyStroke) {

    // get the rootPane this component is hanging in.
    // If the rootPane is a GUIController-rootPane,
    // then use it, otherwise Bail out.
    JRootPane rootPane = SwingUtilities.getRootPane(this);
    if(rootPane != null) {    // we have a rootPane
      // The client property must hold a GuiFrameWindow, or the cast throws ClassCastException.
      GuiFrameWindow guiWindow = (GuiFrameWindow)rootPane.getClientProperty("GUIWindowController");
      if (guiWindow != null) { // we have a GUIController
        if(guiWindow.isFKeyStrokeAllowed(keyStroke)) {
          T.race("GTBL_1","SAPTable fires VKey-Event for backend." );
          GuiEventI vKeyEvent = new GuiLocalKeyEvent(guiWindow, keyStroke, null);
          guiWindow.guiEventOccurred(vKeyEvent);
          return true;
        }
      }
    }
    return false;
  }
  
  /**
   * Not implemented yet. Should return the header cell with the column as model index.
   */
  public Component focusHeaderCell(int column) {
    T.raceError("SAPTable.focusHeaderCell() - Component should not handle this action!");
    return null;
  }
      
  /**
   * Get the editor container
   */
  public Component getEditorContainer(Component editor) {
    // The editor argument is ignored. The host's active table is returned, which may be another
    // SAPTable.
    return hostTable != null ? hostTable.getActiveTable() : null;
  }
  
  /**
   * Check, if we are in state doing navigation actions
   * A container can return an empty implementation here.
   * @return true, if the container is processing navigation actions, false otherwise
   */
  public boolean isProcessingNavigation() {
    return mProcessNavigation;
  }
  
  /**
   * Notify the container that navigation is about to start/end.
   * Even if the component container does nothing with this information
   * a call must be done in order to make sure that in case the focus
   * motion ends here, focus will be only set temporarily.
   * @param process true announces the start of a navigation operation,
   *   false notifies the receiver about the end of a navigation operation
   */
  public void setProcessingNavigation(boolean process) {
    mProcessNavigation = process;
  }
  
  /**
   * Control access listener usage
   */
  public boolean isAccessListenerEnabled() {
    return true;
  }
  
  public void setAccessListenerEnabled(boolean enabled) {
    // This control should always behave this way
  }

  /**
   * Returns SAPTable.AccessibleSAPTable Instance
   * @return AccessibleContext
   * @see javax.swing.JComponent#getAccessibleContext()
   */
  public AccessibleContext getAccessibleContext() {
    if(accessibleContext == null)
      accessibleContext = new AccessibleSAPTable();
    return accessibleContext;
  }

  protected class AccessibleSAPTable extends JTable.AccessibleJTable {

    /**
     * Gets the role of this object.
     *
     * @return an instance of AccessibleRole describing the role of the object
     *
     * @see AccessibleRole
     */
    public AccessibleRole getAccessibleRole() {
      return AccessibleRole.UNKNOWN;
    }
  }
  
}
