/*
 * Builds the narrow table at the left of a WDP table that shows one selection toggle button per
 * row. Its single-column model reads each row's Boolean value from the table control's row
 * selection model. The table installs that same selection model, so selecting here or in the main
 * table changes both. RowHeaderRenderer serves as renderer and as editor, and its button's
 * SelectionButtonModel turns presses into toggle, extend or single-row selection calls, chosen by
 * a modifier stored as a client property. doLayout pins the column to the row header width, and
 * the header widens itself by the enclosing scroll pane's viewport border.
 */
package com.sap.platin.wdp.awt.table;

import com.sap.plaf.common.ThemeType;
import com.sap.platin.base.control.accessibility.AccTooltipManager;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.awt.WdpTableControl;
import com.sap.platin.wdp.awt.WdpToggleButtonModel;
import com.sap.platin.wdp.awt.swing.WdpJToggleButton;
import com.sap.platin.wdp.control.accessibility.AccWdpContextDispatcherFactory;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.EventObject;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * This table represents the row-header-table (RHT) which is shown on the left side of the table (WDP) and displays the selection-checkboxes.
 * Working with the RHT corresponds to working with the WdpTableRowSelectionModel. The RHT uses the same "SelectionModel" as the Table (WDP).
 * Therefore rows (mainTable, rhTable) can be selected/deselected either by a click directly on the selection button or by ctrl-click resp. shift-click.
 */
public class WdpRowHeaderTable extends WdpAbstractTable
{

  /**
   * Border for the corner header; init installs it only when the current look and feel is not
   * Synth.
   */
  private final Border RTH_BORDER = new RTHBorder();

  // ==================================================
  // CONSTRUCTION
  // ==================================================
  public WdpRowHeaderTable(WdpTableControl tableControl)
  {
    init(tableControl);
    // Copies the UIManager value for "Table.gridHorizontal" into a client property under the same
    // key, so it is readable from the component itself.
    putClientProperty("Table.gridHorizontal", UIManager.getColor("Table.gridHorizontal"));
  }

  /**
   * Overwritten to create table column model with only one table column
   */
  @Override
  public void createDefaultColumnsFromModel()
  {
    // Clears the column model and then adds one WdpTableColumn per model column; WdpRowHeaderModel
    // reports exactly one column, so one column results.
    WdpDefaultTableColumnModel columnModel = getColumnModel();
    if (columnModel != null)
    {
      // Remove any current columns
      while (columnModel.getColumnCount(false) > 0)
      {
        // Always removes index 0, because the remaining columns shift down after each removal.
        columnModel.removeColumn(columnModel.getColumn(0, false));
      }
      
      // Create new columns from the data model info
      int numCol = getModel().getColumnCount();
      for (int colIndex = 0; colIndex < numCol; colIndex++)
      {
        TableColumn newColumn = 
          new WdpTableColumn(this, colIndex) 
            {
              // Measures the preferred width of the Boolean renderer for the value of row 0 once
              // and caches it in mMaxPrefCellWidth. A cached value of 0 or less counts as not yet
              // measured. If the renderer returns null, -1 is cached, so the measurement is tried
              // again on the next call.
              protected int calcRendererWidth() {
                if (mMaxPrefCellWidth <= 0) 
                {
                  int retVal = -1;
                  TableModel model = getEnclosingTable().getModel();
                  Object value = model.getValueAt(0, 0);
                  TableCellRenderer renderer = getEnclosingTable()
                                               .getDefaultRenderer(model.getColumnClass(modelIndex));
                  Component jc = renderer.getTableCellRendererComponent(
                                 getEnclosingTable(), value, false, false, 0, 0);
                  if (jc != null) 
                  {
                    retVal = jc.getPreferredSize().width;
                  }
                  mMaxPrefCellWidth = retVal;
                }
                return mMaxPrefCellWidth;
              }

            };
        
        columnModel.addColumn(newColumn);
      }
    }
  }

  /**
   * Overwritten to initialize internal components after the construction. Here
   * their special attributes are set.
   */
  @Override
  protected void init(WdpTableControl tableControl)
  {
    super.init(tableControl);

    // The model is built on the table control returned by getTableRoot(), so its row count follows
    // the main table.
    WdpRowHeaderModel model = new WdpRowHeaderModel(getTableRoot());
    setModel(model);
    
    // sets a gap (of width and height) between the cells
    this.setIntercellSpacing(new Dimension(1, 1));

    // Default row height for all rows
    this.setRowHeight(getTableRoot().getRowHeight());

    // Link with the selectionModel of the TableControl because the row-header-table can be used to change the selection of the table.
    this.setSelectionModel(tableControl.getRowSelectionModel());

    // adapt colors and font
    LookAndFeel.installColorsAndFont(this, "Table.background", "Table.foreground", "Table.font");

    // The header of this table sits in the scroll pane corner; the "corner" property set below is
    // what lets RowTableHeader.getOffset add the viewport border inset.
    WdpTableHeader rth = getTableHeader();
    WdpHeaderRenderer hr = new WdpHeaderRenderer(rth,false);

    // mark the table header as the corner header
    rth.putClientProperty("corner",Boolean.TRUE);
    if (!ThemeType.isSynth(UIManager.get("lookAndFeel")))
    {
      rth.setBorder(RTH_BORDER);
    }
    rth.setDefaultRenderer(hr);
    // Reordering and resizing are disabled; doLayout forces a fixed width on every layout anyway.
    rth.setReorderingAllowed(false);
    rth.setResizingAllowed(false);
    rth.setAlignmentX(Component.LEFT_ALIGNMENT);    // the rth starts on the left side
    rth.setAlignmentY(Component.TOP_ALIGNMENT);    // and on top

    // Two separate buttons are created, so the renderer and the editor each own one button and its
    // SelectionButtonModel.
    JToggleButton tbr = null;
    JToggleButton tbe = null;

    // create own selection buttons only if the default renderer is not already one
    if (!(getDefaultRenderer(Boolean.class) instanceof WdpRowHeaderSelectionButton))
    {
      tbr = new WdpRowHeaderSelectionButton();
      tbe = new WdpRowHeaderSelectionButton();
    }

    // Both buttons stay null when a WdpRowHeaderSelectionButton renderer is already installed, and
    // then the existing renderer and editor are kept.
    if (tbr != null)
    {
      this.setDefaultRenderer(Boolean.class, new RowHeaderRenderer(tbr));
    }
    if (tbe != null)
    {
      this.setDefaultEditor(Boolean.class, new RowHeaderRenderer(tbe));
    }
    this.setVisible(true);
    // The enabled state follows the table adapter's isWdpEnabled flag at initialization time.
    boolean enabled = getTableAdapter().isWdpEnabled();
    this.setEnabled(enabled);
  } // init()

  /**
   * Just setting an additional name for the header.
   */
  @Override
  public void setName(String name)
  {
      super.setName(name);
      // The header gets a derived name, e.g. "rh" becomes "rh_tableHeader". The null check covers
      // the case where no header exists yet.
      WdpTableHeader wth = getTableHeader();
      if (wth!=null)
      {
          wth.setName(name+"_tableHeader");
      }
  }
  

  /**
   * To handle layout of columns: reset the width of row header column to a fixed value.
   */
  @Override
  public void doLayout()
  {
    // Does not call super; it only sets the minimum, maximum, preferred and current width of every
    // column to the row header width. For example, with a width of 20 all four values become 20,
    // so no other layout pass can resize the column.
    TableColumnModel tcm = getColumnModel();
    int colCount = getColumnCount();
    int width = getTableRoot().getRowHeaderWidth();
    for (int colIndex = 0; colIndex < colCount; colIndex++)
    {
      TableColumn col = tcm.getColumn(colIndex);
      col.setMinWidth(width);
      col.setMaxWidth(width);
      col.setPreferredWidth(width);
      col.setWidth(width);
    }
  }

  @Override
  protected WdpDefaultTableColumnModel createDefaultColumnModel() {
    return new WdpDefaultTableColumnModel();
  }

  @Override
  public Dimension getPreferredScrollableViewportSize()
  {
    Dimension retVal = getPreferredSize();
    // Height is the row count times the table root's row height, e.g. 10 rows at 18 px gives 180
    // px. Width is the fixed row header width.
    retVal.height = getRowCount() * getTableRoot().getRowHeight();
    retVal.width = getTableRoot().getRowHeaderWidth();
    return retVal;
  }

  /**
   * For the Row Header Table returns true. The width of the cells in the table has to be set to the exact width specified by row header width.
   */
  @Override
  public boolean getScrollableTracksViewportWidth()
  {
    return true;
  }

  @Override
  public WdpTableHeader getTableHeader()
  {
    return (WdpTableHeader)super.getTableHeader();
  }

  @Override
  protected WdpTableHeader createDefaultTableHeader() {
    // Returns a RowTableHeader, so the header's sizes include the viewport border offset.
    return new RowTableHeader(getColumnModel());
  }

  /*
   * For the RHT returns the row selection model shared with the table.
   */
  @Override
  public WdpTableRowSelectionModel getSelectionModel() {
    // The cast holds because init installs the table control's WdpTableRowSelectionModel as this
    // table's selection model.
    return (WdpTableRowSelectionModel)super.getSelectionModel();
  }
  
  // ==================================================
  // INNER CLASSES
  // ==================================================
  public class RowTableHeader extends WdpTableHeader 
  {
    public RowTableHeader(WdpDefaultTableColumnModel cm) 
    {
      super(cm);
    }

    @Override
    public Dimension getPreferredSize() 
    {
      // Each size getter adds getOffset() to the width, so the header also spans the left inset of
      // the scroll pane's viewport border.
      Dimension retVal = super.getPreferredSize();
      retVal.width += getOffset();
      return retVal;
    }

    @Override
    public Dimension getMinimumSize() 
    {
      Dimension retVal = super.getMinimumSize();
      retVal.width += getOffset();
      return retVal;
    }

    @Override
    public Dimension getMaximumSize() 
    {
      Dimension retVal = super.getMaximumSize();
      retVal.width += getOffset();
      return retVal;
    }

    @Override
    public Rectangle getHeaderRect(int column) 
    {
      Rectangle retVal = super.getHeaderRect(column);
      retVal.width += getOffset();
      return retVal;
    }

    public int getOffset() 
    {
      int retVal = 0;
      // Expects the table's parent to be the viewport and its parent the scroll pane. The offset
      // is nonzero only when the "corner" property is set and a viewport border exists; e.g. a
      // left inset of 2 makes the header 2 px wider.
      Component comp = getTable().getParent().getParent();
      if (comp instanceof JScrollPane && 
          getClientProperty("corner") != null)
      {
        JScrollPane scrollpane = (JScrollPane) comp;
        Border b = scrollpane.getViewportBorder();
        if (b != null)
        {
          retVal = b.getBorderInsets(scrollpane).left;
        }
      }
      return retVal;
    }
  }
  
  @Override
  public boolean editCellAt(int row, int column, EventObject e)
  {
    // Once editing starts, the editor component, which is the toggle button, requests focus. The
    // resulting focus owner change is what RowHeaderRenderer listens for. The editor is also
    // registered with the tooltip manager, and the cast assumes it is a JComponent.
    boolean b = super.editCellAt(row,column,e);
    if (b)
    {
      Component editor = getEditorComponent();
      editor.requestFocus();
      AccTooltipManager.getInstance().registerComponent((JComponent)editor);
    }
    return b;
  }
   

  /**
   * Returns the accessible context of the row header table.
   */
  @Override
  public AccessibleContext getAccessibleContext()
  {
    // Created lazily on the first call; later calls return the same context, keyed for the row
    // header.
    if (accessibleContext == null)
    {
      accessibleContext = (new AccessibleWdpAbstractTable("AccUR.Table.ROWHEADER"));
    }
    return accessibleContext;
  }
  
  
  /**
   * Holds no selection state of its own. isSelected asks the shared row selection model about
   * mIndex, so the button shows the state of whichever row it was last set up for; -1 means no
   * row, which reads as not selected.
   */
  public class SelectionButtonModel extends WdpToggleButtonModel {
      private int mIndex = -1;
      private JComponent mSelectionButton = null;

      public SelectionButtonModel(JComponent comp)
      {
        mSelectionButton = comp;
      }

      public void setIndex(int index) {
          mIndex = index;
      }

      public int getSelectionModifier() {
        int retVal = 0;
        // A missing or non-Integer "RowSelectionModifier" property yields 0, which makes
        // setSelected select just the single row.
        Object obj = mSelectionButton.getClientProperty("RowSelectionModifier");
        if (obj != null && obj instanceof Integer) 
            {
          retVal = ((Integer)obj).intValue();
        }
        return retVal;
      }

      public int getIndex() {
          return mIndex;
      }

      public boolean isSelected() {
          int index = getIndex();
          WdpTableRowSelectionModel rsm = WdpRowHeaderTable.this.getSelectionModel();
          if (index >= 0 && rsm != null) {
              return rsm.isSelectedIndex(index);
          } else {
              return false;
          }
      }

      public void setPressed(boolean b) {
          // Nothing happens when the pressed state is unchanged, or when the model is disabled or
          // read-only.
          if (isPressed() == b || !isEnabled() || isReadOnly() ) {
              return;
          }

          // On release while armed, the selection change is applied before the PRESSED bit is
          // cleared and before the action event is fired, so listeners already see the new
          // selection.
          if (!b && isArmed()) {
              setSelected(true);
          }

          if (b) {
              this.stateMask |= PRESSED;
          } else {
              this.stateMask &= ~PRESSED;
          }


          fireStateChanged();

          if (!isPressed() && isArmed()) {
              int modifiers = 0;
              // Modifiers come from the AWT event being dispatched when it is an input or action
              // event; otherwise 0 is passed.
              AWTEvent currentEvent = EventQueue.getCurrentEvent();
              if (currentEvent instanceof InputEvent) {
                  modifiers = ((InputEvent)currentEvent).getModifiers();
              } else if (currentEvent instanceof ActionEvent) {
                  modifiers = ((ActionEvent)currentEvent).getModifiers();
              }
              fireActionPerformed(
                  new ActionEvent(this, ActionEvent.ACTION_PERFORMED,
                                  getActionCommand(),
                                  EventQueue.getMostRecentEventTime(),
                                  modifiers));
          }
      }

      public void setSelected(boolean b) {
        // The change depends only on the modifier bits and the row index. The 0x1080 bits are
        // tested first, so they win when 0x40 is also set. With modifier 0,
        // selectSingleIndex(index) is called.
        int index = getIndex();
        WdpTableRowSelectionModel rsm = WdpRowHeaderTable.this.getSelectionModel();
        int modifier = getSelectionModifier();
        // If a modifier like CTRL is pressed, do not deselect all other selections.        
        if ((modifier & 0x1080) != 0) {
            rsm.toggleSelection(index);
        } else
        // If modifier is shift, then extend the selection
        if ((modifier & 0x40) != 0) {
            rsm.extendSelection(index);
        } else {
            rsm.selectSingleIndex(index);
        }
          fireStateChanged();
          // The item event reports SELECTED or DESELECTED from the shared selection model after
          // the change, not from the argument.
          fireItemStateChanged(
              new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED,
                            this,
                            isSelected() ? ItemEvent.SELECTED :
                                           ItemEvent.DESELECTED));
      }
  }

  /**
   * Renderer and Editor in one.
   */
  public class RowHeaderRenderer
    implements TableCellRenderer, TableCellEditor, PropertyChangeListener
  {
    private SelectionButtonModel mButtonModel = null;
    private JToggleButton mToggleButton       = null;
    protected ChangeEvent changeEvent         = null;
    /**
     * The last focused row and column are compared with the current ones when focus leaves, to
     * decide whether editing of that same cell ends.
     */
    private Object lastGainedCol              = null;
    private Object lastGainedRow              = null;
    private Object mColNumber                 = null;
    private Object mRowNumber                 = null;
    private boolean mIsFocused = false;

    public RowHeaderRenderer(JToggleButton renderer)
    {
      mToggleButton = renderer;
    }

    /*
     * @seejavax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean, boolean,
     * int, int)
     */
    public Component getTableCellRendererComponent(JTable table,
                                                   Object value,
                                                   boolean isSelected,
                                                   boolean hasFocus,
                                                   int row,
                                                   int column)
    {
      // Fetches the value from the table when the caller passed null.
      if (value == null)
      {
        // Some Look and Feels pass null as the value if the models value is null
        value = table.getValueAt(row, column);
      }
      setupElement(table, value, row, column, isSelected, hasFocus);
      return mToggleButton;
    }

    /*
     * @seejavax.swing.table.TableCellEditor#getTableCellEditorComponent(javax.swing.JTable, java.lang.Object, boolean, int, int)
     */
    public Component getTableCellEditorComponent(
      JTable table,
      Object value,
      boolean isSelected,
      int row,
      int column)
    {
      // Each started edit registers this object for focus owner changes; endEdit removes the
      // registration again.
      setupElement(table, value, row, column, isSelected, true);
      KeyboardFocusManager.getCurrentKeyboardFocusManager().addPropertyChangeListener("focusOwner", this);
      return mToggleButton;
    }

    /*
     * @seejavax.swing.table.TableCellEditor#getCellEditorValue()
     */
    public Object getCellEditorValue()
    {
      // Reports the button's selected state, which its model reads from the shared row selection
      // model.
      return new Boolean(mToggleButton.isSelected());
    }

    private void setupElement(
      JTable table,
      Object value,
      int row,
      int col,
      boolean selected,
      boolean hasFocus)
    {
      // The button model is created and installed on the first call only; later calls just point
      // it at the new row.
      if (mButtonModel == null)
      {
        mButtonModel = new SelectionButtonModel(mToggleButton);
        mToggleButton.setModel(mButtonModel);
      }
      mButtonModel.setIndex(row);
      mColNumber   = col;
      mRowNumber   = row;
    }

    /* (non-Javadoc)
     * @see javax.swing.CellEditor#addCellEditorListener(javax.swing.event.CellEditorListener)
     */
    public void addCellEditorListener(CellEditorListener l)
    {
      // listenerList is not declared in this class, so the enclosing table's listener list is
      // used. fireChangeEvent picks out only CellEditorListener entries.
      listenerList.add(CellEditorListener.class,l);
    }

    /* (non-Javadoc)
     * @see javax.swing.CellEditor#removeCellEditorListener(javax.swing.event.CellEditorListener)
     */
    public void removeCellEditorListener(CellEditorListener l)
    {
      listenerList.remove(CellEditorListener.class,l);
    }

    /*
     * Clean up vars
     */
    protected void endEdit()
    {
      // Clears the cell coordinates and resets the model index to -1, so the button then reads as
      // not selected.
      KeyboardFocusManager.getCurrentKeyboardFocusManager().removePropertyChangeListener("focusOwner", this);
      mRowNumber = null;
      mColNumber = null;
      if (mButtonModel != null)
      {
        mButtonModel.setIndex(-1);
      }
    }

    /* (non-Javadoc)
     * @see javax.swing.CellEditor#stopCellEditing()
     */
    public boolean stopCellEditing()
    {
      endEdit();
      // endEdit runs before listeners are notified, so they see the cleared editor state.
      fireChangeEvent(true);
      return true;
    }

    /* (non-Javadoc)
     * @see javax.swing.CellEditor#cancelCellEditing()
     */
    public void cancelCellEditing()
    {
      endEdit();
      fireChangeEvent(false);
    }

    protected void fireChangeEvent(boolean editingStopped)
    {
      Object[] listeners = listenerList.getListenerList();
      // Walks the listener array backwards in pairs: the class sits at an even index and the
      // listener at i+1. One ChangeEvent is created lazily and reused.
      for (int i=listeners.length-2;i>=0;i-=2)
      {
        if (listeners[i]==CellEditorListener.class)
        {
          if (changeEvent == null)
          {
            changeEvent = new ChangeEvent(this);
          }
          if (editingStopped)
          {
            ((CellEditorListener)listeners[i+1]).editingStopped(changeEvent);
          }
          else
          {  
            ((CellEditorListener)listeners[i+1]).editingCanceled(changeEvent);
          }  
        }
      }
    }

    /* (non-Javadoc)
     * @see javax.swing.CellEditor#isCellEditable(java.util.EventObject)
     */
    public boolean isCellEditable(EventObject anEvent)
    {
      // Any event, or none, may start editing.
      return true;
    }

    /* (non-Javadoc)
     * @see javax.swing.CellEditor#shouldSelectCell(java.util.EventObject)
     */
    public boolean shouldSelectCell(EventObject anEvent)
    {
      // Returning false asks the table not to change its selection as part of starting an edit;
      // selection changes come from the button model.
      return false;
    }
    
    /*
    * (non-Javadoc)
    * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
    */
    public void propertyChange(PropertyChangeEvent evt)
    {
      // Focus moving onto or into the button counts as focus gained. Focus moving in another
      // window is ignored. Within the same window, focus landing elsewhere in this table while the
      // button is not the owner is pulled back to the button. Any other target counts as focus
      // lost.
      Component newC = (Component)evt.getNewValue();
      if (newC != null)
      {
        if (newC.equals(mToggleButton) || SwingUtilities.isDescendingFrom(newC, mToggleButton))
        {
          processFocusGained();
        }
        else 
        {
          Window w = SwingUtilities.getWindowAncestor(mToggleButton);
          // Check if the newC and button belong to the same window
          if (w != null &&  
                 w.equals(SwingUtilities.getWindowAncestor(newC))) 
          {            
            if (!mToggleButton.isFocusOwner() &&  
                    SwingUtilities.isDescendingFrom(newC, WdpRowHeaderTable.this))
            {
              // Return the focus to the button, as scrolling caused a
              // faulty focus change inside the table
              mToggleButton.requestFocusInWindow();

              T.race("TABCHAIN", "WdpTableCellDecorator.focusLost()" +
                  " will return focus to editor as scrolling caused " +
                  "faulty focus change!");
            } 
            else 
            {
              processFocusLost();
            }
          }
        }
      }
    }
    
    private void processFocusGained()
    {
      if (T.race("WCD"))
      {
        T.race("WCD", "RowHeaderRenderer.focusGained(): row = " + mRowNumber + ", col = " + mColNumber +
          " delegate: " + mToggleButton.getName());
      }  
      // Remembers the cell that held focus, for comparison when focus is lost.
      lastGainedCol  = mColNumber;
      lastGainedRow  = mRowNumber;
      mIsFocused = true;
    }

    
    private void processFocusLost()
    {
      // Only a focus loss after a recorded gain is handled. Editing stops only if the remembered
      // row and column objects are the current ones.
      if (mIsFocused)
      {
        if (T.race("WCD"))
        {
          T.race("WCD", "RowHeaderRenderer.focusLost(): row = " + mRowNumber + ", col = " + mColNumber +
            " delegate: " + mToggleButton.getName());
        }
        if (lastGainedCol == mColNumber && lastGainedRow == mRowNumber)
        {
          stopCellEditing();
        }
        mIsFocused = false;
      }  
    }

  }
  

  /**
   * Selection button of the row header table. The method getAccessibleName() is overwritten
   * so that the respective row-number is evaluated by the accessibility solution
   * and not by the renderer.
   */
  public class WdpRowHeaderSelectionButton extends WdpJToggleButton
  {    

    public void updateUI()
    {
      // The flavour property is set before super.updateUI(), so it is already present when the UI
      // delegate is installed.
      putClientProperty("flavour", "RowSelectionButton");
      super.updateUI();
    }

    @Override
    public AccessibleContext getAccessibleContext()
    {
      if (accessibleContext == null)
      {
        accessibleContext =  (new AccRowHeaderSelectionButton("AccUR.Table.ROWHEADER.CELL"));
      }
      return accessibleContext;
    }
    
    class AccRowHeaderSelectionButton extends JToggleButton.AccessibleJToggleButton
    {
      
      private String mKey;
      
      public AccRowHeaderSelectionButton(String componentKey)
      {
          super();
          mKey = componentKey;
      }
    
      /**
       * Returns the accessible name of this component
       * 
       * @return the accessible name of this component
       */
      public String getAccessibleName()
      {
        AccWdpContextDispatcherFactory acd = AccWdpContextDispatcherFactory.getInstance();
        Object[] o = new Object[1];
        // Passes the 1-based editing row of the enclosing table, e.g. editing row 4 gives "5".
        // When nothing is being edited, getEditingRow() returns -1, which gives "0".
        o[0] =  String.valueOf(getEditingRow() + 1);
        return acd.getExtendedAccName(mKey, WdpRowHeaderSelectionButton.this, super.getAccessibleName(), o, null);
      }

      /**
       * Returns the accessible description of this component
       * 
       * @return the accessible description of this component
       */
      public String getAccessibleDescription()
      {
        AccWdpContextDispatcherFactory acd = AccWdpContextDispatcherFactory.getInstance();
        return acd.getAccDescription(mKey, WdpRowHeaderSelectionButton.this, super.getAccessibleDescription());
      }
      
      public AccessibleRole getAccessibleRole() {
        return AccessibleRole.TOGGLE_BUTTON; 
      }

    } // inner class
    
  }

  /**
   * Just only one column. This column shows the selection state of every row.
   */
  public class WdpRowHeaderModel extends AbstractTableModel implements ListSelectionListener
  {
    public WdpRowHeaderModel(WdpTableControl tc)
    {
      mTableControl = tc;
    }

    @Override
    public Class getColumnClass(int columnIndex)
    {
      return Boolean.class;
    }

    @Override
    public String getColumnName(int column)
    {
      return "";
    }

    @Override
    public int getColumnCount()
    {
      return 1;
    }

    @Override
    public int getRowCount() {
      int retVal = 0;
      // Reports zero rows when no table control is set.
      if (mTableControl != null) 
        retVal = mTableControl.getRowCount();
      return retVal;
    }

    /**
     * boolean value for the selection of each row.
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex)
    {
      // Every row reads as unselected when the control has no selection model.
      if (getSelectionModel() == null) 
        return Boolean.FALSE;
      return (getSelectionModel().isSelectedIndex(rowIndex))
        ? Boolean.TRUE
        : Boolean.FALSE;
    }

    /**
     * isCellEditable is always true for JToggleButton.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex)
    {
      return true;
    }

    /**
     * Writes are ignored; selection changes go directly through SelectionButtonModel, so the
     * editor value is never stored back.
     */
    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex)
    {
      // empty
    }

    private WdpTableRowSelectionModel getSelectionModel()
    {
      return mTableControl.getRowSelectionModel();
    }

    public void valueChanged(ListSelectionEvent e)
    {
      // Any selection change marks all rows as changed, so every button is repainted with its
      // current state.
      fireTableDataChanged();
    }

  }


   public class RTHBorder implements Border {
   /**
    * One-pixel insets on the bottom and right leave room for the grid lines that paintBorder
    * draws.
    */
   public final Insets insets = new Insets(0, 0, 1, 1);

   public boolean isBorderOpaque() {
      return true;
   }

   public void paintBorder(Component c, Graphics g,
      int x, int y, int width, int height) 
      {
      
      Rectangle r = c.getBounds();
      g.setColor(UIManager.getColor("Table.gridColor"));
      // Draws a vertical line along the right edge and a horizontal line along the bottom edge of
      // the component bounds, in the table grid color.
      g.drawLine(r.x+r.width-1, r.y, r.x+r.width-1, r.height+r.y-1);
      g.drawLine(r.x+width-1, r.y+r.height-1, r.x, r.height+r.y-1);
   }

   public Insets getBorderInsets(Component c) {
      return insets;
   }
}

}
