package com.sap.platin.r3.control;

import com.sap.platin.base.plaf.DefaultTableActions;
import com.sap.platin.base.util.GuiObjectCache;
import com.sap.platin.base.util.policies.GuiFocusTraversalPolicyManager;
import com.sap.platin.r3.api.GuiTableControlProxyI;
import com.sap.platin.r3.cfw.GuiEditableComponentI;
import com.sap.platin.r3.cfw.GuiVComponent;
import com.sap.platin.r3.control.sapawt.SAPScrollBar;
import com.sap.platin.r3.control.sapawt.SAPTable;
import com.sap.platin.r3.control.sapawt.SAPTextField;
import com.sap.platin.r3.control.sapawt.SAPTextFieldI;
import com.sap.platin.trace.T;
import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableModel;

/**
 * The control is split into two SAPTables, mFixedColumns and mVarColumns, and uses three column
 * numberings. A model column is the TableModel index. A view column is the index inside one
 * SAPTable. A physical column counts the fixed columns first and then the variable ones. Rows are
 * the same in model and view.
 */
public class GuiTableControl extends GuiGenericContainer implements TableModel, GuiTableControlI, ActionListener, GuiTableControlProxyI {

  private GuiEditableComponentI[][] mValueMatrix = null;
  private int mNumberOfColumns = -1;
  private int mNumberOfFixedColumns = -1;
  private SAPTable mVarColumns = null;
  private SAPTable mFixedColumns = null;
  private SAPScrollBar mVerticalScrollBar = null;

  private int mPreviousActiveRow = -1;
  private int mPreviousActiveCol = -1;
  /**
   * The active row and column are model coordinates, and -1 means no cell is active.
   */
  private int mActiveRow = -1;
  private int mActiveCol = -1;

  /**
   * This is the number of rows that navigation and editCellAt treat as present. At 0, no cell can
   * be edited.
   */
  private int mVerticalScrollExtent = 0;

  public void setActiveCell(SAPTable activeTable, int activeRow, int activeCol) {
    if (T.race("GTBL")) {
      T.race("GTBL", this.getClass().getName() + ".setActiveCell(" + ((activeTable == mVarColumns) ? "mVarColumns" : "mFixedColumns") + ", " + activeRow + ", " + activeCol + ")");
    }
    int m_col = v2mColumn(activeTable, activeCol);
    // The old position is saved before it is overwritten. The stored column is a model column,
    // converted from the view column of activeTable.
    mPreviousActiveRow = mActiveRow;
    mPreviousActiveCol = mActiveCol;
    mActiveRow = activeRow;
    mActiveCol = m_col;
  }


  /**
   * Stops editing of the current cell
   * @return true if no cell was being edited or editing was stopped in this call,
   * false when the editing table is unknown or the cell can't be left.
   */
  public boolean stopEditCell() {
    if (T.race("GTBL")) {
      T.race("GTBL", this.getClass().getName() + ".stopEditCell()");
    }
    if (isEditing()) {
      SAPTable activeTable = getActiveTable();
      SAPTable table = activeTable;
      // If both halves are editing, stop the fixed one first. Once it has stopped, the branch
      // below picks the variable table.
      if ((mFixedColumns != null) && mFixedColumns.isEditing() &&
          (mVarColumns != null) && mVarColumns.isEditing()) {
        T.raceError("Only one table shouild be editing!\nStopping the first one.");
        mFixedColumns.getCellEditor().stopCellEditing();
      }
      if (mFixedColumns != null && mFixedColumns.isEditing()) {
        table = mFixedColumns;
      } else if (mVarColumns != null && mVarColumns.isEditing()) {
        table = mVarColumns;
      } else {
        T.raceError("GuiTableControl.stopEditCell(): unkown table");
        table = null;
        return false;
      }
      TableCellEditor editor = table.getCellEditor();
      if (editor == null) {
        String ct = "unknown";
        if (table == mFixedColumns) ct = "mFixedColumns";
        if (table == mVarColumns) ct = "mVarColumns";
        T.raceError("Table " + ct + " claims to be active but has no editor!");
        return false;
      }
      // Send FOCUS_LOST first so the editor's focus-lost handling runs before editing stops, as it
      // would if focus had really left the cell.
      if (editor instanceof Component) {
        Component co = (Component) editor;
        co.dispatchEvent(new FocusEvent((Component) editor, FocusEvent.FOCUS_LOST));
      }
      boolean ret = editor.stopCellEditing();
      return ret;
    } else {
      return true;
    }
  }

  public boolean isEditing() {
    return ((null != mFixedColumns && mFixedColumns.isEditing()) ||
        (null != mVarColumns && mVarColumns.isEditing()));
  }

  /** Edit the cell at the given position. */
  public void editCellAt(int curRow, int curCol) {
    if (T.race("TABCHAIN")) {
      T.race("TABCHAIN", this.getClass().getName() + ".editCellAt(" + curRow + ", " + +curCol + ")");
    }
    // Rows are limited to the visible extent, not to the matrix size. Out-of-range requests are
    // ignored.
    if (curRow < 0 || curCol < 0 || curRow >= mVerticalScrollExtent || curCol >= mNumberOfColumns)
      return;
    SAPTable v_table = m2vTable(curCol);
    int v_col = m2vColumn(curCol);
    if (T.race("TFOCUS")) {
      String ct = "invalid";
      if (v_table == mFixedColumns) ct = "mFixedColumns";
      if (v_table == mVarColumns) ct = "mVarColumns";
      T.race("TFOCUS", "Table = " + ct);
      T.race("TFOCUS", "row = " + curRow + ", col = " + v_col);
    }
    v_table.editCellAt(curRow, v_col, null);
    // Unlike setActiveCell, this leaves the previous row and column unchanged.
    mActiveRow = curRow;
    mActiveCol = curCol;
    Object o = v_table.getValueAt(curRow, v_col);
    if (o instanceof GuiEditableComponentI) {
      GuiEditableComponentI cmp = (GuiEditableComponentI) o;
      cmp.registerFocussedComponent();
    }
  }

  /**
   * For input fields: cut away all text that is not showing inside the
   * text field bounds.
   * Return the correct valuie also for the children!
   * @param gc The GUI component, which to ask for the text
   * @param r  The rectangle to look into
   * @param preserveSpaces whether to preserve spaces at the end of the text
   * @return the string inside the rectangle
   */
  @Override
  public String getTextInsideRectangleForChild(GuiTextComponent gc, Rectangle r, boolean preserveSpaces) {
    String result = gc.getText();
    Object jc = gc.createDefaultEditor();
    int row = gc.getYPos();
    int m_col = gc.getXPos();
    int v_col = m2vColumn(m_col);
    SAPTable v_table = m2vTable(m_col);
    if (jc instanceof SAPTextField) {
      SAPTextField jtc = (SAPTextField) jc;
      gc.setupComponent(jtc);
      // A temporary hidden editor is sized to the real cell rectangle so the visible-text cut
      // matches the table layout. If the editor is not a SAPTextField, the full text is returned.
      jtc.setVisible(false);
      v_table.add(jtc);
      jtc.setBounds(v_table.getCellRect(row, v_col, false));
      jtc.validate();
      result = gc.getTextInsideRectangle(jtc, r, false);
      v_table.remove(jtc);
      // Reset the editor to be sure to avoid holding
      // references to any properties object
      jtc.setMaxChars(java.lang.Integer.MAX_VALUE);
      jtc.setCaretPosition(0);
      jtc.setText("");
      jtc.setBorder(null);
      jtc.reset();
      jtc.removeSapIcon();
    }
    // The editor is released to the cache in every case, after being removed from the table and
    // reset above.
    GuiObjectCache.releaseObject(jc, true);
    return result;
  }

  /** Mark the component as being in focus */
  @Override
  public void focusChild(GuiVComponent child) {
    if (child != null) {
      // The work is deferred to the event thread. GUI bounds hold the column in x and the row in
      // y.
      Runnable r = new Runnable() {

        @Override
        public void run() {
          int row = child.getGuiBounds().y;
          int col = child.getGuiBounds().x;
          editCellAt(row, col);

          Component c = (Component) getActiveEditor();
          if (c instanceof SAPTextFieldI) {
            ((SAPTextFieldI) c).autoSelect(true);
          }
          // The previous-cell record is cleared after focusing, so no earlier cell is reported as
          // previous.
          mPreviousActiveCol = -1;
          mPreviousActiveRow = -1;
        }
      };
      SwingUtilities.invokeLater(r);
    }
  }

  public SAPTable getActiveTable() {
    if (T.race("GTBL")) {
      T.race("GTBL", this.getClass().getName() + ".getActiveTable()");
    }
    return m2vTable(getActiveCol());
  }

  /**
   * Translates the column position in the model to the
   * corresponding SAPTable
   */
  public SAPTable m2vTable(int mcol) {
    if (T.race("GTBL")) {
      T.race("GTBL", this.getClass().getName() + ".m2vTable()");
    }
    int c; // temporary selected couumn
    // The fixed table is checked first. convertColumnIndexToView returns -1 for a column that
    // table does not show. The result is null if neither table shows the column.
    if (mFixedColumns != null) {
      c = mFixedColumns.convertColumnIndexToView(mcol);
      if (c >= 0)
        return mFixedColumns;
    }
    if (mVarColumns != null) {
      c = mVarColumns.convertColumnIndexToView(mcol);
      if (c >= 0)
        return mVarColumns;
    }
    return null;
  }

  /**
   * Return the corresponding column number in the view (the SAPtable)
   * of the model target column <code>mcol</code>
   */
  public int m2vColumn(int mcol) {
    if (T.race("GTBL")) {
      T.race("GTBL", this.getClass().getName() + ".m2vColumn()");
    }
    int ret = -1;
    if (mcol < mNumberOfColumns && mcol >= 0) {
      SAPTable tab = m2vTable(mcol);
      if (tab != null) {
        ret = tab.convertColumnIndexToView(mcol);
      }
    }
    return ret;
  }

    /**
   * Return the corresponding table in the view (the SAPtable)
   * of the physical target column <code>pcol</code>
   */
  public SAPTable p2vTable(int pcol) {
    SAPTable table = null;
    if (pcol >= mNumberOfFixedColumns && pcol < mNumberOfColumns) {
      table = mVarColumns;
    }
    if (pcol < mNumberOfFixedColumns && pcol >= 0) {
      table = mFixedColumns;
    }
    return table;
  }

  /**
   * Translates the column position in the physical table to the
   * corresponding model column.
   */
  public int p2mColumn(int pcol) {
    int result = -1;
    if (pcol >= 0 && pcol < mNumberOfColumns) {
      SAPTable table = p2vTable(pcol);
      int viewCol = p2vColumn(pcol);
      result = v2mColumn(table, viewCol);
    }
    return result;
  }


  /**
   * Translates the column position in the model to the
   * to the corresponding physical column.
   */
  public int m2pColumn(int mcol) {
    SAPTable table = m2vTable(mcol);
    int col = m2vColumn(mcol);
    if (!table.isFixedTable()) {
      // Variable-table view columns are shifted past the fixed block. View column 2 with 3 fixed
      // columns becomes physical column 5.
      col += mNumberOfFixedColumns;
    }
    return col;
  }

  /**
   * Translates the column position in the physical table to the
   * corresponding view column.
   */
  public int p2vColumn(int pcol) {
    if (T.race("GTBL")) {
      T.race("GTBL", this.getClass().getName() + ".p2vColumn()");
    }
    int ret = -1;
    if (pcol >= mNumberOfFixedColumns && pcol < mNumberOfColumns) {
      // Variable columns follow the fixed ones. With 2 fixed columns and 5 in total, physical
      // column 3 is view column 1 of mVarColumns, and physical column 1 is view column 1 of
      // mFixedColumns. Values outside 0 to mNumberOfColumns-1 give -1.
      ret = pcol - mNumberOfFixedColumns;
    }
    if (pcol < mNumberOfFixedColumns && pcol >= 0) {
      ret = pcol;
    }
    return ret;
  }


  /**
   * Translates the row position in the model to the
   * to the corresponding view row.
   */
  public int m2vRow(int mrow) {
    if (T.race("GTBL")) {
      T.race("GTBL", this.getClass().getName() + ".m2vRow()");
    }
    return mrow;
  }

  /**
   * Return the corresponding column number in the model (the TableModel)
   * of the given <code>table</code> (a SAPTable) and the view position <code>col</code>
   */
  public int v2mColumn(SAPTable table, int col) {
    if (T.race("GTBL")) {
      T.race("GTBL", this.getClass().getName() + ".v2mColumn()");
    }
    int ret = -1;
    // Only this control's own two tables are translated. Any other table gives -1.
    if (table == mFixedColumns || table == mVarColumns) {
      ret = table.convertColumnIndexToModel(col);
    } else {
      T.raceError("GuiTableControl.v2mColumn(): You are working with real strange tables! I have not seen this one before [" + (table == null ? "null" : table.getClass().getName()) + "]");
    }
    return ret;
  }

  /**
   * Return the corresponding row number in the model (the TableModel)
   * of the given view <code>row</code>.
   */
  public int v2mRow(int row) {
    if (T.race("GTBL")) {
      T.race("GTBL", this.getClass().getName() + ".v2mRow()");
    }
    return row;
  }

  /**
   * Return the <code>TableCellEditor</code> that is currently active.
   * @return the cell editor of the active table
   */
  protected TableCellEditor getActiveEditor() {
    // The active table follows from the active model column.
    SAPTable table = getActiveTable();
    return table.getCellEditor();
  }

  /**
   * Return the cell that is currently active.
   * @return the component of the active cell
   */
  protected GuiEditableComponentI getActiveCell() {
    if (T.race("GTBL")) {
      T.race("GTBL", this.getClass().getName() + ".getActiveCell()");
    }
    return getObjAt(mActiveRow, mActiveCol);
  }

  /**
   * Return the number of the current row (in the model).
   * @return the row number (inside the table model)
   */
  public int getActiveRow() {
    if (T.race("GTBL")) {
      T.race("GTBL", this.getClass().getName() + ".getActiveRow()");
    }
    return mActiveRow;
  }

  /**
   * Return the number of the previous active row (in the model).
   * @return the row number (inside the table model)
   */
  public int getPreviousActiveRow() {
    return mPreviousActiveRow;
  }

  /**
   * Return the number of the current column (in the model).
   * @return the column number (inside the table model) of the active cell
   */
  public int getActiveCol() {
    if (T.race("GTBL")) {
      T.race("GTBL", this.getClass().getName() + ".getActiveCol()");
    }
    return mActiveCol;
  }

  /**
   * Return the number of the previous active column (in the model).
   * @return the column number (inside the table model)
   */
  public int getPreviousActiveColumn() {
    return mPreviousActiveCol;
  }

  /**
   * Go forward in the tree until an editable item is found.
   * Only the actual children of this GuiTableControl object are traversed, e.g. for a GuiTextField his contents (&quot;abc&quot;) would not be traversed.
   * @param wrap true if you want items on the next row to be accepted, false if only the same row should be accepted.
   * @param acc if true the component is even accepted if it can't be edited but only accessed via copy/paste
   * @return the next component if available, otherwise null.
   */
  public Component editNextCell(boolean wrap, boolean acc) {
    int p_col = m2pColumn(mActiveCol);
    int m_row = mActiveRow;
    boolean done = false;
    Component result = null;
    do {
      p_col++;
      // Columns are walked in physical order, so Tab moves through the fixed columns and then the
      // variable ones. Without wrap the walk ends with null at the end of the row. With wrap,
      // running past the last visible row leaves the table.
      if (p_col >= mNumberOfColumns) {
        if (wrap) {
          p_col = 0;
          m_row++;
          if (m_row >= mVerticalScrollExtent) {
            return leaveTableForwards();
          }
        } else {
          return null;
        }
      }
      result = DefaultTableActions.getAWTComponentForCell(p2vTable(p_col), p2vColumn(p_col), m2vRow(m_row));
      if (result != null) {
        if (DefaultTableActions.isComponentAccepted(result, acc)) {
          done = true;
        } else {
          if ((m_row >= mVerticalScrollExtent) && (p_col >= mNumberOfColumns)) {
            return leaveTableForwards();
          }
        }
      }
    } while (!done);
    editCellAt(m_row, p2mColumn(p_col));
    return getActiveTable().getEditorComponent();
  }

  private Component leaveTableForwards() {
    T.race("TABCHAIN", "GuiTableControl - editNextCell:\n \t\t\t\t\t\t\t leaving table!");
    KeyboardFocusManager fm = KeyboardFocusManager.getCurrentKeyboardFocusManager();
    FocusTraversalPolicy tp = fm.getDefaultFocusTraversalPolicy();
    Component fOwn = fm.getFocusOwner();
    Container cRoot = fOwn.getFocusCycleRootAncestor();
    Component comp = tp.getComponentAfter(cRoot, fOwn);
    // The next component is looked up before editing stops, while the cell editor still owns focus
    // and can serve as the starting point for the traversal policy.
    this.stopEditCell();
    // Here we left the table, so the Tab has to behave as if
    // the table had been a normal field.
    if (comp != null && comp instanceof SAPTable) {
      comp = tp.getComponentAfter(cRoot, comp);
      if (comp.equals(mVarColumns) || comp.equals(mFixedColumns)) {
        comp = tp.getComponentAfter(cRoot, comp);
      }
    }
    if (comp != null)
      comp.requestFocusInWindow();
    return null;
  }

  /**
   * Go backward in the tree until an editable item is found.
   * Only the actual children of this GuiTableControl object are traversed, e.g. for a GuiTextField his contents (&quot;abc&quot;) would not be traversed.
   * @param wrap true if you want items on the previous row to be accepted, false if only the same row should be accepted.
   * @param acc if true the component is even accepted if it can't be edited but only accessed via copy/paste
   * @return the previous component if available, otherwise null.
   */
  public Component editPreviousCell(boolean wrap, boolean acc) {
    int p_col = m2pColumn(mActiveCol);
    int m_row = mActiveRow;
    boolean done = false;
    Component result = null;
    do {
      p_col--;
      // Going left past physical column 0 moves to the last column of the row above. Going above
      // row 0 leaves the table backwards.
      if (p_col < 0) {
        if (wrap) {
          p_col = mNumberOfColumns - 1;
          m_row--;
          if (m_row < 0) {
            return leaveTableBackwards();
          }
        } else {
          return null;
        }
      }
      result = DefaultTableActions.getAWTComponentForCell(p2vTable(p_col), p2vColumn(p_col), m2vRow(m_row));
      if (result != null) {
        if (DefaultTableActions.isComponentAccepted(result, acc)) {
          done = true;
        } else {
          if ((m_row == 0) && (p_col == 0)) {
            return leaveTableBackwards();
          }
        }
      }
    } while (!done);
    editCellAt(m_row, p2mColumn(p_col));
    return getActiveTable().getEditorComponent();
  }

  private Component leaveTableBackwards() {
    T.race("TABCHAIN", "GuiTableControl - editPreviousCell:\n \t\t\t\t\t\t\t leaving table!");
    KeyboardFocusManager fm = KeyboardFocusManager.getCurrentKeyboardFocusManager();
    FocusTraversalPolicy tp = fm.getDefaultFocusTraversalPolicy();
    Component fOwn = fm.getFocusOwner();
    Container cRoot = fOwn.getFocusCycleRootAncestor();
    Component comp = tp.getComponentBefore(cRoot, fOwn);
    this.stopEditCell();
    // Here we left the table, so the Tab has to behave as if
    // the table had been a normal field.
    if (comp != null && comp instanceof SAPTable) {
      comp = tp.getComponentBefore(cRoot, comp);
      if (comp.equals(mVarColumns) || comp.equals(mFixedColumns)) {
        comp = tp.getComponentBefore(cRoot, comp);
      }
    }
    if (comp != null)
      comp.requestFocusInWindow();
    return null;
  }

  /**
   * Go up in the table until an editable item is found.
   * Only the actual children of this GuiTableControl object are traversed, e.g. for a GuiTextField his contents (&quot;abc&quot;) would not be traversed.
   * @return the cell above the current cell, if available. Otherwise null is returned.
   */
  public Component editCellAbove() {
    Component ret = editCellAboveImpl(mActiveCol, mActiveRow);
    if (ret == null) {
      // nothing editable found: retry with accessibility mode temporarily enabled
      GuiFocusTraversalPolicyManager ftpm = GuiFocusTraversalPolicyManager.instance();
      if (!ftpm.isInAccessibilityModus()) {
        ftpm.setLocalAccessibilityModus(true);
        ret = editCellAboveImpl(mActiveCol, mActiveRow);
        ftpm.setLocalAccessibilityModus(false);
      }
    }
    return ret;
  }

  private Component editCellAboveImpl(int m_col, int m_row) {
    boolean done = false;
    boolean loop = false;
    do {
      // Wrap from the top row to the last visible row only once. The second wrap returns null.
      // With an extent of 3 and a start at row 1, the rows visited are 0, 2, 1, 0, and then the
      // search gives up.
      m_row--;
      if (m_row < 0) {
        m_row = mVerticalScrollExtent - 1;
        if (loop) {
          return null;
        }
        loop = true;
      }
      Component result = DefaultTableActions.getAWTComponentForCell(m2vTable(m_col), m2vColumn(m_col), m2vRow(m_row));
      if (result != null && DefaultTableActions.isComponentAccepted(result, false)) {
        done = true;
      }
    } while (!done);
    editCellAt(m_row, m_col);
    return getActiveTable().getEditorComponent();
  }

  /**
   * Go down in the table until an editable item is found.
   * Only the actual children of this GuiTableControl object are traversed, e.g. for a GuiTextField his contents (&quot;abc&quot;) would not be traversed.
   * @return the cell below the current cell, if available. Otherwise null is returned.
   */
  public Component editCellBelow() {
    Component ret = editCellBelowImpl(mActiveCol, mActiveRow);
    if (ret == null) {
      // nothing editable found: retry with accessibility mode temporarily enabled
      GuiFocusTraversalPolicyManager ftpm = GuiFocusTraversalPolicyManager.instance();
      if (!ftpm.isInAccessibilityModus()) {
        ftpm.setLocalAccessibilityModus(true);
        ret = editCellBelowImpl(mActiveCol, mActiveRow);
        ftpm.setLocalAccessibilityModus(false);
      }
    }
    return ret;
  }

  private Component editCellBelowImpl(int m_col, int m_row) {
    boolean done = false;
    boolean loop = false;
    do {
      // Wrap from past the last visible row to row 0 only once, so the starting cell is tried
      // again before null is returned.
      m_row++;
      if (m_row >= mVerticalScrollExtent) {
        m_row = 0;
        if (loop) {
          return null;
        }
        loop = true;
      }
      Component result = DefaultTableActions.getAWTComponentForCell(m2vTable(m_col), m2vColumn(m_col), m2vRow(m_row));
      if (result != null && DefaultTableActions.isComponentAccepted(result, false)) {
        done = true;
      }
    } while (!done);
    editCellAt(m_row, m_col);
    return getActiveTable().getEditorComponent();
  }

  /**
   * Moves to the first editable item within the current line.
   * Only the actual children of this GuiTableControl object are traversed, e.g. for a GuiTextField his contents (&quot;abc&quot;) would not be traversed.
   * @return the first editable component in this line or null if no editable component was found.
   */
  public Component editFirstCellInRow(int curRow, int curCol) {
    int p_col = m2pColumn((curCol < 0) ? mActiveCol : curCol);
    int m_row = (curRow < 0) ? mActiveRow : curRow;
    int p_newCol = 0;
    Component result = null;
    boolean done = false;
    do {
      result = DefaultTableActions.getAWTComponentForCell(p2vTable(p_newCol), p2vColumn(p_newCol), m2vRow(m_row));
      // Only columns strictly left of the start column count. Starting at physical column 0 always
      // gives null. A negative curRow or curCol falls back to the active cell.
      if (result != null && DefaultTableActions.isComponentAccepted(result, false) && p_newCol < p_col) {
        done = true;
      } else {
        p_newCol++;
        if (p_newCol >= p_col) {
          return null;
        }
      }
    } while (!done);
    editCellAt(m_row, p2mColumn(p_newCol));
    return getActiveTable().getEditorComponent();
  }

  /**
   * Moves to the last editable item within the current line.
   * Only the actual children of this GuiTableControl object are traversed, e.g. for a GuiTextField his contents (&quot;abc&quot;) would not be traversed.
   * @return the last editable component in this line or null if no editable component was found.
   */
  public Component editLastCellInRow(int curRow, int curCol) {
    int p_col = m2pColumn((curCol < 0) ? mActiveCol : curCol);
    int m_row = (curRow < 0) ? mActiveRow : curRow;
    int p_newCol = mNumberOfColumns - 1;
    Component result = null;
    boolean done = false;
    do {
      result = DefaultTableActions.getAWTComponentForCell(p2vTable(p_newCol), p2vColumn(p_newCol), m2vRow(m_row));
      // Only columns strictly right of the start column count. A negative curRow or curCol falls
      // back to the active cell.
      if (result != null && DefaultTableActions.isComponentAccepted(result, false) && p_newCol > p_col) {
        done = true;
      } else {
        p_newCol--;
        if (p_newCol <= p_col) {
          return null;
        }
      }
    } while (!done);
    editCellAt(m_row, p2mColumn(p_newCol));
    return getActiveTable().getEditorComponent();
  }

  /**
   * Moves to the first editable item of the table, starting with the first line.
   * Only the actual children of this GuiTableControl object are traversed, e.g. for a GuiTextField his contents (&quot;abc&quot;) would not be traversed.
   * @return the first editable component or null if no editable component was found.
   */
  public Component editFirstCell() {
    int row = 0;
    boolean done = false;
    Component result = null;
    do {
      // Passing the last model column limits each row's search to the columns physically before
      // it. Rows are tried from the top through the visible extent, and the result is null if none
      // matches.
      result = editFirstCellInRow(row, mNumberOfColumns - 1);
      if (result != null) {
        done = true;
      } else {
        row++;
        if (row >= mVerticalScrollExtent) {
          done = true;
        }
      }
    } while (!done);
    return result;
  }

  /**
   * Moves to the last editable item of the table, starting with the last line.
   * Only the actual children of this GuiTableControl object are traversed, e.g. for a GuiTextField his contents (&quot;abc&quot;) would not be traversed.
   * @return the last editable component or null if no editable component was found.
   */
  public Component editLastCell() {
    int row = mVerticalScrollExtent - 1;
    boolean done = false;
    Component result = null;
    do {
      // Passing model column 0 limits each row's search to the columns physically after it. Rows
      // are tried from the last visible row up to row 0.
      result = editLastCellInRow(row, 0);
      if (result != null) {
        done = true;
      } else {
        row--;
        if (row < 0) {
          done = true;
        }
      }
    } while (!done);
    return result;
  }

  /**
   * Scrolls the table by one block in the given direction.
   * @param dir direction for scrolling
   * @return always null
   */
  public Component scrollVertical(int dir) {
    SAPScrollBar sb = mVerticalScrollBar;
    int bv = sb.getBlockIncrement(dir);
    // With a value of 10, a block increment of 5 and a dir of -1, the new value is 5.
    int nv = sb.getValue() + dir * bv;
    sb.setValueIsAdjusting(false); // Don't inhibit model update
    sb.setValue(nv);
    return null;
  }

  public GuiEditableComponentI getObjAt(int row, int column) {
    if (T.race("GTBL0")) {
      T.race("GTBL0", this.getClass().getName() + ".getObjAt()");
    }
    GuiEditableComponentI result = null;
    // make sure to return null for out of range rows or columns
    if (row >= 0 && column >= 0 && row < getTableMatrixSize(false) && column < getTableMatrixSize(true)) {
      result = mValueMatrix[row][column];
    }
    return result;
  }

  protected void setObjAt(GuiEditableComponentI element, int row, int column) {
    if (T.race("GTBL0")) {
      T.race("GTBL0", this.getClass().getName() + ".setObjAt()");
    }
    // Callers must pass non-negative indices, because only the upper bounds are checked here.
    if ((row < getTableMatrixSize(false)) && column < getTableMatrixSize(true)) {
      mValueMatrix[row][column] = element;
    } else {
      T.raceError(this.getClass().getName() + ".setObjAt(): row out of range");
    }
  }

}
