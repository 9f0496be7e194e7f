package com.sap.platin.base.control.grid;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FocusTraversalPolicy;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.dnd.Autoscroll;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.EventObject;

import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * A JTable that shows a rectangular slice of the parent Grid. A view-local index i maps to grid
 * index i plus the row or column offset, and every call into the grid translates indices this way.
 */
public class GridTableView extends JTable implements Autoscroll {

  // The parent grid (i.e. the view to which the table view belongs)
  private Grid mParentView;

  /**
   * First grid column shown by this view. Local column 0 is grid column mColOffset.
   */
  private int mColOffset;
  /**
   * A negative span shows all columns from the offset onward, as getColumnCount handles it.
   */
  private int mColSpan;

  private int mRowOffset;
  private int mRowSpan;

  //
  // The table view has its own focus policy:
  //
  // The only component in a cycle of table view is the table itself.
  // This means we exit from focus loop only when CellEditor has been released.
  protected FocusTraversalPolicy focusTraversalPolicy;
  /**
   * Focus traversal policy for the tableview.
   */
  class CellEditorFocusTraversalPolicy extends FocusTraversalPolicy
  {

	/**
	 * Returns the component which is next to aComponent ( the focus policy of the table).
	 */
	public Component getComponentAfter(Container focusCycleRoot, Component aComponent)
	{
	  // Both directions return the table itself, so traversal within this cycle stays on the
	  // table.
	  return GridTableView.this;
	}

	/** 
	 * Returns the component which is before aComponent ( the focus policy of the table).
	 */
	public Component getComponentBefore(Container focusCycleRoot, Component aComponent)
	{
	  return GridTableView.this;
	}

	/** 
	 * Returns the default component of a focus cycle. 
	 */
	public Component getDefaultComponent(Container focusCycleRoot)
	{
	  return null;
	}

	/**
	 * Returns the first component of a focus cycle.
	 */
	public Component getFirstComponent(Container focusCycleRoot)
	{
	  return null;
	}


	/** 
	 * Returns the last component of a focus cycle.
	 */
	public Component getLastComponent(Container focusCycleRoot)
	{
	  return null;
	}

  }
  /**
   * Created lazily by editCellAt and registered with the keyboard focus manager. removeEditor
   * unregisters it and sets it back to null.
   */
  private CellEditorRemover editorRemover;

  Insets mAtscrlInset = new Insets(0, 0, 0, 0);
  /**
   * Width in pixels of the band inside each visible edge where a drag triggers autoscroll.
   */
  Insets mDNDScrollEdges = new Insets(7, 7, 7, 7);
  /**
   * -1 in either index means there is no drop target cell.
   */
  int mDropRow = -1;
  int mDropCol = -1;

  public GridTableView(Grid parentView, int rowOffset, int colOffset,
      int rowSpan, int colSpan) {
    mParentView = parentView;

    // processKeyBinding checks this flag to move focus into the cell control when a keystroke
    // starts an edit.
    setSurrendersFocusOnKeystroke(true);
    setRowMargin(0);

    // Don't show grid because we paint the grid ourself
    setShowGrid(false); // grid is painted by whole grid
    // Don't resize
    setAutoResizeMode(AUTO_RESIZE_OFF);
    setEnabled(true);
    setOpaque(true);
    // Null colours and font make the table inherit them from its parent.
    setBackground(null);
    setForeground(null);
    setFont(null);

    mColSpan = colSpan;
    mColOffset = colOffset;
    mRowSpan = rowSpan;
    mRowOffset = rowOffset;

    // The table view has its own focus traversal policy and is used as focus cycle root.
    this.setFocusCycleRoot(true);
    this.setFocusTraversalPolicyProvider(true);
    focusTraversalPolicy = new CellEditorFocusTraversalPolicy();

  }

  public void setDropRowColumn(int rowIndex, int columnIndex) {
    // An unchanged target needs no repaint.
    if (rowIndex == mDropRow && columnIndex == mDropCol)
      return;

    // Repaint the old and the new drop cell
    if (mDropRow >= 0 && mDropCol >= 0) {
      // Repaint the old cell before its indices are overwritten, so its drop highlight is cleared.
      repaint(getCellRect(mDropRow, mDropCol, false));
    }
    mDropRow = rowIndex;
    mDropCol = columnIndex;
    if (mDropRow >= 0 && mDropCol >= 0) {
      repaint(getCellRect(mDropRow, mDropCol, false));
    }
  }

  public int getDropRow() {
    return mDropRow;
  }

  public int getDropColumn() {
    return mDropCol;
  }

  public void setColumnOffset(int offset) {
    mColOffset = offset;
  }

  public void setColumnSpan(int span) {
    mColSpan = span;
  }

  public void setRowOffset(int offset) {
    mRowOffset = offset;
  }

  public void setRowSpan(int span) {
    mRowSpan = span;
  }

  public Grid getParentGrid() {
    return mParentView;
  }

  public int getColumnOffset() {
    return mColOffset;
  }

  public int getColumnSpan() {
    return mColSpan;
  }

  public int getRowOffset() {
    return mRowOffset;
  }

  public int getRowSpan() {
    return mRowSpan;
  }

  /**
   * y is measured from this view's top edge. The result is -1 above the first row or below the
   * last.
   */
  public int rowAtPoint(Point point) {
    int y = point.y;
    if (y < 0)
      return -1;
    int result = getRowIndex(y);
    return (result >= getRowCount()) ? -1 : result;
  }

  /**
   * Subtracts successive column widths, starting at the view's offset. With widths 50 and 80 and
   * x=60: 60-50=10, then 10-80<0, giving column 1. Returns -1 past the last column.
   */
  public int columnAtPoint(Point point) {
    int position = point.x;
    if (position < 0)
      return -1;
    GridColumnModel cm = mParentView.getColumnModel();
    int cc = getColumnCount();
    int colOffset = mColOffset;
    for (int column = 0; column < cc; column++) {
      position -= cm.getColumn(column + colOffset).getWidth();
      if (position < 0) {
        return column;
      }
    }
    return -1;
  }

  public int getRowCount() {
    int rowCount = mParentView.getRowCount();
    if (mRowSpan >= 0) {
      return Math.min(mRowSpan, rowCount - mRowOffset + 1);
    } else {
      // A negative span shows all rows from the offset onward. The count is clamped at zero.
      rowCount -= mRowOffset - 1;
      return (rowCount > 0) ? rowCount : 0;
    }
  }

  /**
   * The height comes from the grid's row model, so rows may differ in height.
   */
  public int getRowHeight(int rowIndex) {
    return getRowHeight(rowIndex, rowIndex);
  }

  public int getRowHeight() {
    return mParentView.getRowHeight();
  }

  public int getColumnCount() {
    int colCount = mParentView.getColumnCount();
    if (mColSpan >= 0) {
      return Math.min(mColSpan, colCount - mColOffset + 1);
    } else {
      colCount -= mColOffset - 1;
      return (colCount > 0) ? colCount : 0;
    }
  }

  /**
   * With includeSpace, the rectangle covers the whole merged interval containing the cell,
   * converted back to view-local indices. Without it, only the single cell is covered. Coordinates
   * are relative to this view's first row and column.
   */
  public Rectangle getCellRect(int row, int column, boolean includeSpace) {
    Rectangle r = new Rectangle();
    Grid.CellInterval interval = (includeSpace) ? mParentView.getCoveredCellsRowCol(
        row + mRowOffset, column + mColOffset) : null;
    r.x = getColumnPosition(interval == null ? column : interval
        .getStartColumn()
        - mColOffset);
    r.y = getRowPosition(interval == null ? row : interval.getStartRow()
        - mRowOffset);

    r.width = (interval == null) ? getColumnWidth(column, column)
        : getColumnWidth(interval.getStartColumn() - mColOffset, interval
            .getEndColumn()
            - mColOffset);
    r.height = (interval == null) ? getRowHeight(row, row)
        : getRowHeight(interval.getStartRow() - mRowOffset, interval
            .getEndRow()
            - mRowOffset);

    return r;
  }

  /**
   * Programmatically starts editing the cell at row and column, if
   * those indices are in the valid range, and the cell
   * at those indices is editable.
   *
   * @return   false if for any reason the cell cannot be edited,
   * or if the indices are invalid
   */
  public boolean editCellAt(int row, int column, EventObject e) {
    // A running edit must stop first. If its editor refuses, no new edit starts.
    if (cellEditor != null && !cellEditor.stopCellEditing()) {
      return false;
    }

    if (row < 0 || row >= getRowCount() || column < 0
        || column >= getColumnCount()) {
      return false;
    }

    if (!isCellEditable(row, column)) {
      return false;
    }

    // The listener is registered once per editing session.
    if (editorRemover == null) {
      KeyboardFocusManager fm =
          KeyboardFocusManager.getCurrentKeyboardFocusManager();
      editorRemover = new CellEditorRemover(fm);
      fm.addPropertyChangeListener("permanentFocusOwner", editorRemover);
    }

    TableCellEditor editor = getCellEditor(row, column);

    if (editor != null && editor.isCellEditable(e)) {
      editorComp = prepareEditor(editor, row, column);

      // A null component aborts the edit and undoes the partial setup through removeEditor.
      if (editorComp == null) {
        removeEditor();
        return false;
      }

      // The editor component is placed by the rectangle of the visual cell
      // (including span) in the coordinate system of the whole grid.
      Rectangle editorRec =
          mParentView.getCellRect(row + mRowOffset, column + mColOffset, true);
      // Make the translation relative to the edited table view part
      editorComp.setBounds(SwingUtilities.convertRectangle(mParentView,
          editorRec, this));

      add(editorComp);
      editorComp.validate();
      editorComp.repaint();

      // The editing state is set only after the editor component has been placed and added.
      setCellEditor(editor);
      setEditingRow(row);
      setEditingColumn(column);
      // The editor must be a GridCell; the cast below throws ClassCastException otherwise.
      editor.addCellEditorListener(this);

      ((GridCell) editor).addGridCellEditorListener(mParentView);

      return true;
    }
    return false;
  }

  public void removeEditor() {
    // The focus listener is detached even when no editor is active.
    KeyboardFocusManager.getCurrentKeyboardFocusManager()
        .removePropertyChangeListener("permanentFocusOwner", editorRemover);
    editorRemover = null;

    GridCell editor = (GridCell) getCellEditor();
    if (editor != null) {
      editor.removeGridCellEditorListener(mParentView);

      editor.removeCellEditorListener(this);

      if (editorComp != null) {
        Component focusOwner = KeyboardFocusManager
            .getCurrentKeyboardFocusManager().getFocusOwner();
        // This is decided before removal, because once the editor component is gone, focus may no
        // longer be inside the table.
        boolean isFocusOwnerInTheTable = (focusOwner != null) ? SwingUtilities
            .isDescendingFrom(focusOwner, this)
            : false;
        
        // Remove the editor before requesting the focus
        remove(editorComp);

        if (isFocusOwnerInTheTable) {
          this.requestFocusInWindow();
        }
      }

      // The rectangle is taken while editingRow and editingColumn are still valid; they are reset
      // to -1 just below.
      Rectangle cellRect = getCellRect(editingRow, editingColumn, true);

      setCellEditor(null);
      setEditingColumn(-1);
      setEditingRow(-1);
      editorComp = null;

      repaint(cellRect);
    }
  }

  /**
   * Walks up from the new permanent focus owner. Reaching the parent grid means focus stayed, so
   * editing continues. Reaching a window or top-level applet that is the grid's own root ends
   * editing, with a cancel if stop is refused. A different root leaves the edit running.
   */
  class CellEditorRemover implements PropertyChangeListener {
    KeyboardFocusManager focusManager;

    public CellEditorRemover(KeyboardFocusManager fm) {
      this.focusManager = fm;
    }

    public void propertyChange(PropertyChangeEvent ev) {
      if (!isEditing()) {
        return;
      }

      Component c = focusManager.getPermanentFocusOwner();
      while (c != null) {
        if (c == mParentView) {
          // focus remains inside the table
          return;
        } else if ((c instanceof Window)
            || (c instanceof Applet && c.getParent() == null)) {
          if (c == SwingUtilities.getRoot(GridTableView.this.mParentView)) {
            if (!getCellEditor().stopCellEditing()) {
              getCellEditor().cancelCellEditing();
            }
          }
          break;
        }
        c = c.getParent();
      }
    }
  }

  public FocusTraversalPolicy getFocusTraversalPolicy() {
    return focusTraversalPolicy;
  }

  /**
   * The same cell control serves as both renderer and editor.
   */
  public TableCellRenderer getCellRenderer(int row, int column) {
    return mParentView.getCellControl(row + mRowOffset, column + mColOffset);
  }

  public Component prepareEditor(TableCellEditor editor, int row, int column) {
    return mParentView.prepareEditor(editor, row + mRowOffset, column
        + mColOffset);
  }

  public Component prepareRenderer(TableCellRenderer renderer, int row,
      int column) {
    return mParentView.prepareRenderer(renderer, row + mRowOffset, column
        + mColOffset);
  }

  public javax.swing.table.TableCellEditor getCellEditor(int row, int column) {
    return mParentView.getCellControl(row + mRowOffset, column + mColOffset);
  }

  /**
   * Left empty so the table does not install its header or border into an enclosing scroll pane.
   */
  protected void configureEnclosingScrollPane() {
  }

  protected void unconfigureEnclosingScrollPane() {
  }

  /**
   * A keystroke that the normal bindings leave unconsumed may start an edit on the grid's current
   * cell. It is then forwarded to the cell control as a WHEN_FOCUSED binding.
   */
  protected boolean processKeyBinding(KeyStroke ks, KeyEvent e, int condition,
      boolean pressed) {

    boolean retValue = super.processKeyBinding(ks, e, condition, pressed);
    if (!retValue) {

      // When the JTable is being edited, we need to bring its editors  
      // key bindings into action. super.processKeyBinding is evaluated
      // prior to calling the GridCell::processControlKeyBinding.

      if (condition == WHEN_ANCESTOR_OF_FOCUSED_COMPONENT && this.isFocusOwner()) {
        Component editorComponent = getEditorComponent();

        if (editorComponent == null) {
          // No editor exists yet: try to start editing on the current cell.

          if (e == null || e.getID() != KeyEvent.KEY_PRESSED) {
            // No perform start editing on key typed
            return false;
          }

          int code = e.getKeyCode();

          // Let the grid handle the key first
          if (mParentView.processKeyPress(e)) {
            // A key handled by the grid is reported as not consumed by this table.
            return false;
          }

          if (code == KeyEvent.VK_SHIFT || code == KeyEvent.VK_CONTROL
              || code == KeyEvent.VK_ALT || code == KeyEvent.VK_META) {
            // Don't re-enter editing
            return false;
          }

          // Converts the grid's current cell to view-local indices. A negative value means the
          // cell lies before this view's slice.
          int leadRow = mParentView.getCurrentCellRow() - mRowOffset;
          int leadColumn = mParentView.getCurrentCellCol() - mColOffset;
          // The else branch also runs when an edit is already active or was just started.
          if (leadRow >= 0 && leadColumn >= 0 // We have a selection
              && !isEditing() // We are not already editing
              && !editCellAt(leadRow, leadColumn, e) // Attempt to start edit
          ) {
            return false;
          } else {
            editorComponent = getEditorComponent();

            if (editorComponent == null) {
              return false;
            }
          }
        }

        // The control is cleared before the keystroke is forwarded to it.
        if (editorComponent instanceof GridCellControl) {
          if (getSurrendersFocusOnKeystroke()) {
            ((GridCellControl) editorComponent).requestCellControlFocus();
          }
          ((GridCellControl) editorComponent).clear();
          retValue = ((GridCellControl) editorComponent)
              .processControlKeyBinding(ks, e, WHEN_FOCUSED, pressed);
        }

      }
    }
    return retValue;

  }

  public boolean isCellEditable(int row, int col) {
    return mParentView.isCellEditable(row + getRowOffset(), col
        + getColumnOffset());
  }

  public boolean isCellSelected(int row, int col) {
    return mParentView.isCellSelected(row + getRowOffset(), col
        + getColumnOffset());
  }

  /**
   * Returns the preferred size of the table as the preferred viewport size.
   * @return  the preferred size of the table.
   */
  public Dimension getPreferredScrollableViewportSize() {
    // The viewport asks for the table's full preferred size.
    return super.getPreferredSize();
  }

  /**
   * Horizontal paging uses grid column positions measured from this view's first column. Vertical
   * paging uses the JTable default.
   */
  public int getScrollableBlockIncrement(Rectangle visibleRect,
      int orientation, int direction) {
    if (orientation == SwingConstants.HORIZONTAL) {
      int fvCol = columnAtPoint(visibleRect.getLocation());
      int col = columnAtPoint(new Point(visibleRect.x + visibleRect.width
          * direction / Math.abs(direction), 0));
      int colWidth = (col == -1) ? 0 : mParentView.getColumnModel().getColumn(
          col + getColumnOffset()).getWidth();
      if (col != fvCol && colWidth <= visibleRect.width && col != -1) {
        int pos = mParentView.getColumnModel()
            .getColumnPosition(col + getColumnOffset())
            - mParentView.getColumnModel().getColumnPosition(getColumnOffset());
        int delta = (direction > 0) ? (visibleRect.x + visibleRect.width - pos)
            : (pos + colWidth - visibleRect.x + visibleRect.width);
        return visibleRect.width - delta;
      } else {
        return visibleRect.width;
      }
    }
    return super.getScrollableBlockIncrement(visibleRect, orientation,
        direction);
  }

  public int getScrollableUnitIncrement(Rectangle visibleRect,
      int orientation, int direction) {
    if (orientation == SwingConstants.HORIZONTAL) {
      if (!mParentView.isAlignColumns()) {
        // Without aligned columns, the horizontal step is a fixed 100 pixels.
        return 100; //Clean compromise
      }
      // Scrolling back uses the column left of the first visible one. The result is clamped to [0,
      // columnCount-1], so a -1 from columnAtPoint becomes 0.
      int col = Math.max(
          0,
          Math.min(columnAtPoint(visibleRect.getLocation())
              + (direction > 0 ? 0 : direction / Math.abs(direction)),
              getColumnCount() - 1));
      int width = mParentView.getColumnModel().getColumn(
          col + getColumnOffset()).getWidth();

      // A column narrower than the viewport is scrolled by its full width.
      if (width < visibleRect.width) {
        return width;
      }

      int pos = mParentView.getColumnModel().getColumnPosition(
          col + getColumnOffset())
          - mParentView.getColumnModel().getColumnPosition(getColumnOffset());
      // Scroll wide columns in steps of at most 100 pixels
      return (direction > 0) ? Math.min(100, pos + width - visibleRect.x)
          : Math.min(100, visibleRect.x - pos);
    }
    // Scrolling down steps by the top row's height, and scrolling up by the height of the row
    // above it (never below row 0).
    int topRow = rowAtPoint(visibleRect.getLocation());
    return getRowHeight(direction > 0 ? topRow : Math.max(0, topRow - 1));
  }

  public void scrollRectToVisible(Rectangle rect) {

    Rectangle vRect = getVisibleRect();

    // scroll horizontally
    if (vRect.width > 0 && rect.x + rect.width > vRect.x + vRect.width) {
      // right border is visible. Try to fit the rectangle to
      // the right border
      int col = columnAtPoint(rect.getLocation());
      if (col >= 0) {
        int w = rect.width;
        // Walks left, adding whole column widths while they fit. Viewport 300, target 100,
        // preceding widths 80, 90, 150: 180, then 270, then stop, so w=270 and vRect.x =
        // rect.x-170. A column wider than the viewport pads w to the viewport width.
        for (int c = col; c-- >= 0;) {
          int cWidth = mParentView.getColumn(c + mColOffset).getWidth();
          if (w + cWidth < vRect.width) {
            w += cWidth;
          } else {
            if (cWidth > vRect.width) {
              w += vRect.width - w;
            }
            break;
          }
        }
        vRect.x = rect.x - w + rect.width;
      }
    } else if (rect.x < vRect.x) {
      // Left border is visible. Try to fit the rectangle to
      // the left border
      int col = columnAtPoint(rect.getLocation());
      if (col >= 0) {
        // Snap the left edge to the start of the target column.
        vRect.x = getCellRect(0, col, false).x;
      }
    }

    // scroll vertically
    if (vRect.height > 0 && rect.y + rect.height > vRect.y + vRect.height) {
      // Try to fit the rectangle to the bottom border.
      int row = rowAtPoint(rect.getLocation());
      if (row >= 0) {
        int h = rect.height;
        // Same fitting as for columns, using row heights.
        for (int r = row; r-- >= 0;) {
          int rHeight = mParentView.getRowHeight(r + mRowOffset);
          if (h + rHeight < vRect.height) {
            h += rHeight;
          } else {
            if (rHeight > vRect.height) {
              h += vRect.height - h;
            }
            break;
          }
        }
        vRect.y = rect.y - h + rect.height;
      }
    } else if (rect.y < vRect.y) {
      // Try to fit the rectangle to the top border.
      int row = rowAtPoint(rect.getLocation());
      if (row >= 0) {
        vRect.y = getCellRect(row, 0, false).y;
      }
    }

    // Only vRect's position was changed; its size stays the current visible size.
    super.scrollRectToVisible(vRect);
  }

  public void scrollToCell(int row, int col) {
    scrollRectToVisible(getCellRect(row, col, false));
  }

  /**
   * Sets the value to the cell on the respective position (row and column
   * are relative to this view).
   * 
   * @param value
   *          New value
   * @param row
   *          Row on which the cell is placed
   * @param column
   *          Column on which the cell is placed
   */
  public void setValueAt(Object value, int row, int column) {
    // The value is stored as its toString; a null value throws NullPointerException.
    mParentView.setValueAt(value.toString(), row + mRowOffset, column
        + mColOffset);
  }

  /**
   * It returns the value of the cell at the position (row and column
   * are relative to this view).
   * 
   * @param row
   * @param column
   * @return the value as <code>Object</code>
   */
  public Object getValueAt(int row, int column) {
    return mParentView.getValueAt(row + mRowOffset, column + mColOffset);
  }

  /**
   * Do nothing. There is no need to call a super method.
   *
   */
  public void tableChanged(TableModelEvent e) {
  }

  /**
   * Sets the left scrolled column
   * 
   * @param col
   *          column position, which should be shown from left - non-absolute
   */
  public void setLeftCol(int col) {
    // both vertical and horizontal elements must be presented
    if (getColumnCount() > 0 && getRowCount() > 0) {
      // Validate the grid first so cell geometry is current before positions are read.
      if (!isValid()) {
        mParentView.validate();
      }

      // we use the last visible row
      // because we leave on the same
      // if the rectangle is just partialy visible
      Rectangle viewRect = getVisibleRect();
      viewRect.x = getCellRect(getLastVisibleRow(), col, false).x;
      scrollRectToVisible(viewRect);
    }
  }

  /**
   * @return the last fully presented row
   */
  public int getLastVisibleRow() {
    // is the row presented by half
    Rectangle rec = getVisibleRect();
    // Probes the bottom pixel row. Past the last row, the result is the last row, or -1 when
    // nothing is visible. A partly visible row steps back one, but never below 0.
    int row = rowAtPoint(new Point(rec.x, rec.y + rec.height - 1));
    if (row < 0) {
      return rec.height > 0 ? getRowCount() - 1 : -1;
    }
    // check if the row is not fully visible
    if (!rec.contains(getCellRect(row, 0, false))) {
      row--;
    }

    return Math.max(0, row);
  }

  /**
   * Sets the top scrolled row
   * 
   * @param row
   *          row view position, which should be shown from top - non-absolute
   */

  public void setTopRow(int row) {
    // both vertical and horizontal elements must be presented
    if (getColumnCount() > 0 && getRowCount() > 0) {
      if (!isValid()) {
        mParentView.validate();
      }

      // we use the last visible column
      // because we leave on the same 
      // if the rectangle is just partialy visible
      Rectangle viewRect = getVisibleRect();
      viewRect.y = getCellRect(row, getLastVisibleColumn(), false).y;
      scrollRectToVisible(viewRect);
    }
  }

  /**
   * @return the first presented row or -1 if there is none
   */
  public int getFirstVisibleRow() {
    Rectangle visRect = getVisibleRect();
    // Returns -1 when the visible area has no height.
    return visRect.height > 0 ? rowAtPoint(visRect.getLocation()) : -1;
  }

  /**
   * @return first presented column or -1 if there is none
   */
  public int getFirstVisibleColumn() {
    Rectangle visRect = getVisibleRect();
    return visRect.width > 0 ? columnAtPoint(visRect.getLocation()) : -1;
  }

  /**
   * @return the last fully presented column
   */
  public int getLastVisibleColumn() {
    // return the last full visible column
    Rectangle rec = getVisibleRect();
    // If the right edge lies past the last column, the result is the last column, which is -1 when
    // there are none.
    int col = columnAtPoint(new Point(rec.x + rec.width - 1, rec.y));
    if (col < 0) {
      return getColumnCount() - 1;
    }

    // check if the column is not fully visible
    if (!rec.contains(getCellRect(0, col, false))) {
      col--;
    }

    return Math.max(0, col);
  }

  /**
   * The look and feel must map this key to a UI delegate class.
   */
  public String getUIClassID() {
    return "GridTableViewUI";
  }

  /**
   * Converts a view-local pixel offset to an absolute grid position, looks up the row, and
   * converts back to a local index.
   */
  private int getRowIndex(int position) {
    GridRowModel rowModel = mParentView.getRowModel();
    return rowModel.getRowIndex(rowModel.getRowPosition(mRowOffset) + position)
        - mRowOffset;
  }

  /**
   * Inverse of getRowIndex: the pixel offset of a local row from the view's first row.
   */
  private int getRowPosition(int index) {
    GridRowModel rowModel = mParentView.getRowModel();
    return rowModel.getRowPosition(index + mRowOffset)
        - rowModel.getRowPosition(mRowOffset);
  }

  /**
   * Both bounds are view-local and inclusive.
   */
  private int getRowHeight(int fromRow, int toRow) {
    GridRowModel rm = mParentView.getRowModel();
    int height = 0;
    int endRow = toRow + mRowOffset;
    for (int i = fromRow + mRowOffset; i <= endRow; i++) {
      height += rm.getRowSize(i);
    }
    return height;
  }

  private int getColumnPosition(int index) {
    GridColumnModel cm = mParentView.getColumnModel();
    return cm.getColumnPosition(index + mColOffset)
        - cm.getColumnPosition(mColOffset);
  }

  /**
   * Both bounds are view-local and inclusive.
   */
  private int getColumnWidth(int fromCol, int toCol) {
    GridColumnModel cm = mParentView.getColumnModel();
    int width = 0;
    int endCol = toCol + mColOffset;
    for (int i = fromCol + mColOffset; i <= endCol; i++) {
      width += cm.getColumn(i).getWidth();
    }
    return width;
  }

  /**
   * Insets are measured from the full table bounds, so the active zone is a band inside the
   * visible area. With visible x=200, width 300 and table width 1000, left is 207 and right is
   * 507. The same Insets object is reused and returned on every call.
   */
  public Insets getAutoscrollInsets() {
    Rectangle rec = getVisibleRect();
    mAtscrlInset.left = rec.x + mDNDScrollEdges.left;
    mAtscrlInset.top = rec.y + mDNDScrollEdges.top;
    mAtscrlInset.right = this.getWidth() - rec.x - rec.width
        + mDNDScrollEdges.right;
    mAtscrlInset.bottom = this.getHeight() - rec.y - rec.height
        + mDNDScrollEdges.bottom;

    return mAtscrlInset;
  }

  /**
   * Scrolls by one unit towards the edge the cursor is near to.
   * 
   * @param cursorLocn
   *          the cursor location
   */
  public void autoscroll(Point cursorLocn) {
    Rectangle rec = getVisibleRect();

    // A cursor between the left and right bands scrolls vertically; otherwise the scroll is
    // horizontal.
    boolean isVertical = cursorLocn.x > rec.x + mDNDScrollEdges.left
        && cursorLocn.x < rec.x + rec.width - mDNDScrollEdges.right;
    // Near the left or top edge, scrolling goes backward, with direction -1.
    boolean upLeft = cursorLocn.x <= rec.x + mDNDScrollEdges.left
        || cursorLocn.y <= rec.y + mDNDScrollEdges.top;

    int unit = getScrollableUnitIncrement(rec, isVertical ? SwingConstants.VERTICAL
        : SwingConstants.HORIZONTAL, (upLeft ? -1 : 1));
    if (isVertical) {
      rec.y -= (upLeft ? unit : -unit);
    } else {
      rec.x -= (upLeft ? unit : -unit);
    }

    this.scrollRectToVisible(rec);
  }
}
