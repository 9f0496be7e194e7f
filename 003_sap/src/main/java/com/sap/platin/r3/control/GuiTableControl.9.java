package com.sap.platin.r3.control;
import com.sap.plaf.synth.ColorType;
import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.util.GuiCollection;
import com.sap.platin.base.util.GuiRectangle;
import com.sap.platin.r3.api.GuiTableControlProxyI;
import com.sap.platin.r3.cfw.GuiEditableComponentI;
import com.sap.platin.r3.cfw.GuiVComponent;
import com.sap.platin.r3.cfw.GuiVContainer;
import com.sap.platin.r3.control.sapawt.SAPTable;
import com.sap.platin.r3.personas.PersonasStyleI;
import com.sap.platin.r3.personas.api.PersonasBasicComponentI;
import com.sap.platin.r3.personas.api.PersonasGuiTableControlI;
import com.sap.platin.r3.personas.api.PersonasGuiVContainerI;
import com.sap.platin.r3.personas.api.exception.PersonasInvalidArgument;
import com.sap.platin.r3.personas.api.exception.PersonasRowIndexOutOfRange;
import com.sap.platin.r3.personas.api.exception.PersonasWrongColumnName;
import com.sap.platin.r3.personas.event.GuiLocalPersonasOnCellDoubleClickEvent;
import com.sap.platin.r3.util.GuiControlState;
import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 * A table control that serves as its own TableModel. Its cells are shown in a fixed-column and a
 * variable-column SAPTable, and it keeps separate row and column selection models.
 */
public class GuiTableControl extends GuiGenericContainer
  implements TableModel, GuiTableControlI, ActionListener, GuiTableControlProxyI {

  /**
   * Type of index to get in getSelectedItemList
   */
  private enum IndexType {
    /**
     * Used to tell the selection model whether a list of rows or of columns is being built.
     */
    RowSelectionList,
    ColumnSelectionList
  }

  // count of columns
  private int mNumberOfColumns = -1;

  // display options
  private boolean mHasHorizontalLines = true;
  private boolean mHasVerticalLines = true;

  // table parts
  private SAPTable mVarColumns = null;
  private SAPTable mFixedColumns = null;

  /**
   * Selection models
   */
  private SAPListSelectionModel mRowSelectionModel = null;
  private SAPListSelectionModel mColSelectionModel = null;

  /**
   * Selection buttons
   */
  private boolean mHasRowSelectButtons = false;
  private boolean mHasColSelectButtons = false;

  /**
   * Vertical scroll offset added to row indices in dumpState
   */
  private int mOrigVerticalScrollValue = 0;

  /**
   *
   * @return true, the spy mode descends into the cells of this container
   */
  public boolean isDeepestSpyModeContainer() {
    return true;
  }

  //////////// SPY  ////////////////////////////////////////////////////

  /**
   * Get element at given point
   * @param inContainer the GuiVContainer
   * @param table The SAP table in regard.
   * @param point The point in regard.
   * @return the cell component at the point, or null
   */
  private GuiVComponent getComponentAtPoint(GuiVContainer inContainer, SAPTable table, Point point) {
    GuiVComponent result = null;
    Rectangle tableRect = null;
    Point tablePoint = null;
    int vRow = -1, vCol = -1, mRow = -1, mCol = -1;

    if (table != null) {
      // Convert to local position
      tablePoint = inContainer.convertPointTo(table, point);
      tableRect = table.getBounds();
      if (tableRect.contains(tablePoint)) {
        vRow = table.rowAtPoint(tablePoint);
        vCol = table.columnAtPoint(tablePoint);
        if (vRow != -1 && vCol != -1) {
          // View indices are mapped to model indices before the cell component is fetched.
          mRow = v2mRow(vRow);
          mCol = v2mColumn(table, vCol);
          result = (GuiVComponent) getValueAt(mRow, mCol);
        }
      }
    }
    return result;
  }

  /**
   * Get cell rect at given point
   * @param inContainer the GuiVContainer
   * @param table The SAP table in regard.
   * @param point The point in regard.
   * @return the cell rectangle in container coordinates, or null
   */
  private Rectangle getCellAtPoint(GuiVContainer inContainer, SAPTable table, Point point) {
    Rectangle result = null;
    Rectangle tableRect = null;
    Point tablePoint = null;
    int row = -1, col = -1;

    if (table != null) {
      // Convert to local position
      tablePoint = inContainer.convertPointTo(table, point);
      tableRect = table.getBounds();
      if (tableRect.contains(tablePoint)) {
        row = table.rowAtPoint(tablePoint);
        col = table.columnAtPoint(tablePoint);
        if (row != -1 && col != -1) {
          result = table.getCellRect(row, col, false);
          // The cell is shrunk by one pixel in each direction while still in table coordinates,
          // before conversion. For example, a 20x16 cell at (40,32) becomes 19x15 at the same
          // origin.
          result.width--;
          result.height--;
          result = inContainer.convertRectangleFrom(table, result);
        }
      }
    }
    return result;
  }

  /**
   * Get the client area (bounds) at given coordinate. Override if necessary.
   * @param inContainer the GuiVContainer
   * @param point The absolute point in regard.
   * @return The bounds of the typed client
   */
  public Rectangle getSpyBounds(GuiVContainer inContainer, Point point) {
    Rectangle cellRect = null;
    Rectangle result = inContainer.convertRectangleFrom(mAWTComponent.getParent(), mAWTComponent.getBounds());

    if (mAWTComponent == null) return result;

    if (mFixedColumns != null) {
      cellRect = getCellAtPoint(inContainer, mFixedColumns, point);
      if (cellRect != null) {
        result = cellRect;
      }
    }

    // The variable columns are checked after the fixed ones. If both tables report a cell at the
    // point, the variable-column cell replaces the fixed-column result.
    if (mVarColumns != null) {
      cellRect = getCellAtPoint(inContainer, mVarColumns, point);
      if (cellRect != null) {
        result = cellRect;
      }
    }
    return result;
  }

  /**
   * Get the component at given coordinate. Override if necessary.
   * @param inContainer the GuiVContainer
   * @param point The absolute point in regard.
   * @return The deepest component at given coordinates
   */
  public GuiVComponent getSpyComponent(GuiVContainer inContainer, Point point) {
    GuiVComponent result = this;
    GuiVComponent comp = null;

    if (mAWTComponent == null) return result;

    if (mFixedColumns != null) {
      comp = getComponentAtPoint(inContainer, mFixedColumns, point);
      if (comp != null) {
        result = comp;
      }
    }

    // As in getSpyBounds, a hit in the variable columns overrides a hit in the fixed columns. If
    // neither table has a cell at the point, the table itself is returned.
    if (mVarColumns != null) {
      comp = getComponentAtPoint(inContainer, mVarColumns, point);
      if (comp != null) {
        result = comp;
      }
    }

    return result;
  }


  /**
   * Get the absolute area of given child component within this container.
   * @param child The child component
   * @param inContainer the windows parent container in regard for coordinate mapping
   * @param innerObject elements like column headers of tables can be requested
   *                    with this string
   * @return The bounds of the child
   */
  public Rectangle getSpyBoundsForChild(GuiVComponent child, Component inContainer, String innerObject) {
    // The child must implement GuiEditableComponentI, otherwise the cast throws
    // ClassCastException.
    GuiRectangle bounds = getElementCoordinates((GuiEditableComponentI) child);
    return SwingUtilities.convertRectangle(mAWTComponent, bounds.toRectangle(), inContainer);
  }

  /**
   * Get the state of the table. You get a collection with select entries.
   * @param part unused
   * @return The selection as a collection
   */
  public GuiCollection dumpState(String part) {
    GuiControlState state = new GuiControlState();

    // A selection mode of -1 skips the model entirely.
    if (mRowSelectionModel != null &&
            mRowSelectionModel.getSelectionMode() != -1) {
      // The range from the minimum to the maximum index may contain gaps, so each index is tested
      // individually.
      for (int i = mRowSelectionModel.getMinSelectionIndex();
           i <= mRowSelectionModel.getMaxSelectionIndex();
           i++) {
        if (mRowSelectionModel.isSelectedIndex(i)) {
          // Selection indices are relative to the visible rows. Adding the scroll offset gives the
          // absolute row: with an offset of 10 and selected index 2, the entry is "12".
          int absIndex = mOrigVerticalScrollValue + i;
          // Each selected row adds a row lookup followed by its selected flag, and the two entries
          // belong together in this order.
          state.addInnerEntry("M", "getAbsoluteRow", new Integer(absIndex).toString());
          state.addInnerEntry("GPR", "selected", new Boolean(true));
        }
      }
    }
    if (mColSelectionModel != null &&
            mColSelectionModel.getSelectionMode() != -1) {
      for (int i = mColSelectionModel.getMinSelectionIndex();
           i <= mColSelectionModel.getMaxSelectionIndex();
           i++) {
        if (mColSelectionModel.isSelectedIndex(i)) {
          // Column indices are reported without any offset, unlike rows. Each selected column adds
          // three entries: the columns collection, the element index and the selected flag.
          state.addInnerEntry("GP", "columns", new Object[]{null});
          state.addInnerEntry("M", "elementAt", new Integer(i).toString());
          state.addInnerEntry("GPR", "selected", new Boolean(true));
        }
      }
    }
    return (GuiCollection) state.getState();
  }

  //////////// Helper stuff //////////////////////////////////////

  /**
   * Display wheter to dosplay horizontal lines.
   *
   * @return true if horizontal lines should be displayed
   * @see GuiTableControlI#isShowHorizontalLines
   */
  public boolean isShowHorizontalLines() {
    return mHasHorizontalLines;
  }

  /**
   * Display wheter to dosplay vertical lines.
   *
   * @return true if vertical lines should be displayed
   * @see GuiTableControlI#isShowVerticalLines
   */
  public boolean isShowVerticalLines() {
    return mHasVerticalLines;
  }

  /**
   * Test if the TableControl has Buttons to select rows.
   *
   * @return true if the TableControl has select Buttons
   * @see GuiTableControlI#isRowSelectButtons
   */
  public boolean isRowSelectButtons() {
    return mHasRowSelectButtons;
  }

  /**
   * Test if the TableControl has Buttons to select columns.
   *
   * @return true if the TableControl has select Buttons
   * @see GuiTableControlI#isColSelectButtons
   */
  public boolean isColSelectButtons() {
    return mHasColSelectButtons;
  }

  /**
   * With this method its possible to verify that the columnorder does realy changes.
   * The entries are the model indices of the columns in their current display order.
   * In the beginning its ascending, for example 0 1 2 3 4 5 .
   * When the user moves the column with model index 1 between the columns 4 and 5
   * the result is 0 2 3 4 1 5 .
   * @return the model indices in display order, each followed by a blank
   */
  public String getPermutationArray() {
    String retVal = "";
    // Each index is followed by a blank, so a non-empty result ends with a trailing space.
    for (int a = 0; a < mNumberOfColumns; a++) {
      TableColumn tc = getColumnByPos(a);
      int modelindex = tc.getModelIndex();
      retVal += modelindex + " ";
    }
    return retVal;
  }

  /**
   * Forces a proxy update of this table and of its child components.
   */
  public void proxyForceUpdate() {
    super.proxyForceUpdate();
    // Forward to children
    BasicComponentI[] childs = getComponents();
    // Only children that are GuiVComponents receive the forced update.
    for (int i = 0; i < childs.length; i++) {
      BasicComponentI currChild = childs[i];
      if (currChild instanceof GuiVComponent) {
        ((GuiVComponent) currChild).proxyForceUpdate();
      }
    }
  }

  public void clearSelection() {
    if (mRowSelectionModel != null) {
      mRowSelectionModel.clearSelection();
    }
    if (mColSelectionModel != null) {
      mColSelectionModel.clearSelection();
    }
  }

  /**
   * Set the backgroundcolor of the cell.
   *
   * @param row     the row index of the cell in the virtual tabel control
   * @param columnId the id of the column (contains the number of the column in the virtual table control)
   * @param color   the name of the color to set the color in the virtual table control to
   */
  public void setCellBackgroundColor(int row, String columnId, String color) {
    // Intentionally empty
  }

  /**
   * Set the text-color of the cell.
   *
   * @param row     the row index of the cell in the virtual tabel control
   * @param columnId the id of the column (contains the number of the column in the virtual table control)
   * @param color   the name of the color to set the color in the virtual table control to
   */
  public void setCellTextColor(int row, String columnId, String color) {
    // Intentionally empty
  }

  /**
   * Set the background-color of a row in the tablecontrol.
   *
   * @param row   the row index of the cell in the virtual table control
   * @param color the name of the color to set the color in the virtual table control to
   */
  public void setRowBackgroundColor(int row, String color) {
    // Intentionally empty
  }

  /**
   * Set the text-color of a row in the tablecontrol.
   *
   * @param row   the row index of the cell in the virtual table control
   * @param color the name of the color to set the color in the virtual table control to
   */
  public void setRowTextColor(int row, String color) {
    // Intentionally empty
  }

  //////////// PERSONAS

  /**
   * Get a semicolon-separated list of the selected rows.
   *  '5' = row 5 is selected
   *  '3-5' = rows 3, 4, 5 are selected
   * multiple rows or groups will be separated with semicolon
   * @return list of rows or ranges separated by semicolon
   */
  public String getPersonasSelectedRows() {
    String retVal = "";
    int offset = getFirstVisibleRow();

    if (mRowSelectionModel != null) {
      // The first visible row is passed as offset, in the same way as in
      // getPersonasSelectedRowsAbsolute.
      retVal = mRowSelectionModel.getSelectedItemList(IndexType.RowSelectionList, offset);
    }

    return retVal;
  }

  /**
   * Get a semicolon-separated list of the selected rows, passing the first
   * visible row as offset.
   *  '5' = row 5 is selected
   *  '3-5' = rows 3, 4, 5 are selected
   * multiple rows or groups will be separated with semicolon
   * @return list of rows or ranges separated by semicolon
   */
  public String getPersonasSelectedRowsAbsolute() {
    String retVal = "";
    int offset = getFirstVisibleRow();
    if (mRowSelectionModel != null) {
      retVal = mRowSelectionModel.getSelectedItemList(IndexType.RowSelectionList, offset);
    }

    return retVal;
  }

  /**
   * Get a semicolon-separated list of the selected columns.
   *  '5' = column 5 is selected
   *  '3-5' = columns 3, 4, 5 are selected
   * multiple columns or groups will be separated with semicolon
   * @return list of columns or ranges separated by semicolon
   */
  public String getPersonasSelectedColumns() {
    String retVal = "";
    if (mColSelectionModel != null) {
      // Columns are reported with offset 0, while rows use the first visible row as offset.
      retVal = mColSelectionModel.getSelectedItemList(IndexType.ColumnSelectionList, 0);
    }
    return retVal;
  }

  /**
   * Select columns.
   * Takes a semicolon-separated string of column indices or ranges and selects
   * the appropriate columns.
   * @param _selectedColumns list of columns or ranges separated by semicolon
   */
  public void setPersonasSelectedColumns(String _selectedColumns) {
    if (mColSelectionModel != null) {
      int start, stop;
      String[] pos;
      mColSelectionModel.clearSelection();
      // The selection is cleared before parsing. A malformed part makes Integer.parseInt throw and
      // leaves only the earlier ranges selected. An empty string fails on its first part, and a
      // negative number such as "-3" splits into an empty first part and fails as well.
      for (String range : _selectedColumns.split(";")) {
        pos = range.split("-");
        // Column positions are mapped through p2mColumn, while row indices are used as given.
        start = p2mColumn(Integer.parseInt(pos[0]));
        stop = pos.length > 1 ? p2mColumn(Integer.parseInt(pos[1])) : start;
        mColSelectionModel.addSelectionInterval(start, stop);
      }
    }
  }

  /**
   * Select rows.
   * Sets the selection model to select all rows associated with the indices given.
   * The semicolon-separated format is explained in getPersonasSelectedRows().
   * @param _selectedRows list of rows or ranges separated by semicolon
   */
  public void setPersonasSelectedRows(String _selectedRows) {
    if (mRowSelectionModel != null) {
      int start, stop;
      String[] pos;
      mRowSelectionModel.clearSelection();
      for (String range : _selectedRows.split(";")) {
        pos = range.split("-");
        // Row indices are used directly, without the first-visible-row offset.
        start = Integer.parseInt(pos[0]);
        stop = pos.length > 1 ? Integer.parseInt(pos[1]) : start;
        mRowSelectionModel.addSelectionInterval(start, stop);
      }
    }
  }

  /**
   * Select rows by using absolute indices.
   * Takes a semicolon-separated string of rows and ranges (as explained in
   * getPersonasSelectedRows) and subtracts the first visible row from each index
   * before selecting.
   * @param _selectedRows list of rows or ranges separated by semicolon
   */
  public void setPersonasSelectedRowsAbsolute(String _selectedRows) {
    // absolute indices are made relative to the first visible row
    int offset = getFirstVisibleRow(), start, stop;
    String[] pos;
    if (mRowSelectionModel != null) {
      mRowSelectionModel.clearSelection();
      for (String range : _selectedRows.split(";")) {
        pos = range.split("-");
        // Each index is made relative to the first visible row. With first visible row 10, "12-14"
        // selects indices 2 to 4.
        start = Integer.parseInt(pos[0]) - offset;
        stop = pos.length > 1 ? Integer.parseInt(pos[1]) - offset : start;
        mRowSelectionModel.addSelectionInterval(start, stop);
      }
    }
  }

  /**
   * Select all table cells by delegating to selectAll().
   */
  public void personasSelectAll() {
    selectAll();
  }

  /**
   * Returns the tooltip displayed if the table's title is hovered.
   *
   * @return the personas tooltip if set, otherwise the title tooltip
   */
  public String getPersonasTooltip() {
    // Falling back to encoded tooltip.
    String tooltip = getTitleTooltip();

    // Trying properties.
    PersonasBasicComponentI basicDelegate = getBasicPersonasDelegate();
    // A non-null Personas tooltip replaces the encoded title tooltip.
    if (basicDelegate != null && basicDelegate instanceof PersonasGuiVContainerI) {
      PersonasGuiVContainerI personasObj = (PersonasGuiVContainerI) basicDelegate;
      String persTooltip = personasObj.getTooltip();
      if (persTooltip != null) {
        tooltip = persTooltip;
      }
    }

    return tooltip;
  }

  /**
   * Returns the maximal number of rows to be returned.
   *
   * @return the maximal number of rows
   */
  public Object getPersonasMaxRows() {
    return getMaxRows();
  }

  /**
   * Validates the maximal number of rows; the value itself is not applied.
   *
   * @param _maxRows the maximal number of rows
   * @throws PersonasInvalidArgument if _maxRows is negative
   */
  public void setPersonasMaxRows(int _maxRows) throws PersonasInvalidArgument {
    // Only negative values are rejected. Zero and positive values pass, and nothing is stored.
    if (_maxRows < 0) {
      throw new PersonasInvalidArgument("maxRows: " + _maxRows + " is invalid.");
    }
  }

  /**
   * Returns the value of a cell.
   *
   * @param rowIndex the row index
   * @param columnName the column id
   * @return the cell component
   */
  public Object getPersonasCell(int rowIndex, String columnName) throws PersonasWrongColumnName, PersonasRowIndexOutOfRange {
    // The row is checked before the column, so a call with both a bad row and a bad column reports
    // the row.
    if ((rowIndex < 0) || (rowIndex > getMaxRows()))
      throw new PersonasRowIndexOutOfRange();
    int col = getColumnIndexByIdImpl(columnName);
    // A negative index from the id lookup means the column id is unknown.
    if (col >= 0) {
      return getCell(rowIndex, col);
    } else
      throw new PersonasWrongColumnName();
  }

  public void handleF2Trigger(GuiVComponent src, InputEvent e, Runnable r) {
    PersonasGuiTableControlI pd = getPersonasDelegate();
    if (pd != null) {
      String script = pd.getOnCellDoubleClick();
      // A null or blank script leaves the event unconsumed, so normal processing continues.
      if (script != null && script.trim().length() > 0) {
        // f2 Recognized!
        e.consume();

        // Calling a passed local event for the screen.
        String colName = getColumnIdAt(src.getGuiBounds().x);
        // A leading "col" prefix is stripped from the column id, for example "col3" becomes "3".
        // The row is taken from the cell's y and the column from its x.
        if (colName.startsWith("col"))
          colName = colName.substring("col".length());
        GuiLocalPersonasOnCellDoubleClickEvent event =
          new GuiLocalPersonasOnCellDoubleClickEvent(this, script, getId(),
          src.getGuiBounds().y, colName, src.getPrimaryValue(), r);
        getParentContainer().guiEventOccurred(event);
      }
    }
  }

  /**
   * Internal multi-script callback. Runs the context unless the script
   * result asks to stop the action.
   *
   * @param context the action to run
   * @param result the script result
   */
  public void scriptCallback(Object context, String result) {
    // Boolean.valueOf is true only for "true" in any letter case. A null or any other result lets
    // the action run.
    boolean stopAction = Boolean.valueOf(result);
    if (!stopAction && context instanceof Runnable) {
      ((Runnable) context).run();
    }
  }

  /**
   * TableLabel for header rendering
   */
  public class TableLabel extends JLabel implements PersonasStyleI {

    /**
     * This map is replaced by the filtered map built in setPersonasStyles.
     */
    Map<Integer, Map<Integer, String>> mPersonasStyles = null;

    public TableLabel(final String s) {
      super(s);

      // Marking for PLaF to give color background.
      putClientProperty("Table", Boolean.TRUE);
      putClientProperty("flavour", "ContainerBlockHeaderTable");
      // Left alignment is hard coded
      setHorizontalAlignment(SwingConstants.LEFT);
    }

    @Override
    public void setVisible(boolean aFlag) {
      // The system name and theme are refreshed from the session on every visibility change,
      // before the label is shown or hidden.
      putClientProperty("system", mSessionInfo.getSystemName());
      putClientProperty("theme", mSessionInfo.getTheme());
      super.setVisible(aFlag);
    }

    // The label never takes the focus.

    @Override
    public boolean isFocusable() {
      // The label never takes the focus.
      return false;
    }

    /**
     * @see com.sap.platin.r3.personas.PersonasStyleI#getPersonasStyles()
     */
    public Map<Integer, Map<Integer, String>> getPersonasStyles() {
      return mPersonasStyles;
    }

    /**
     * Keeps only the states with a header background, which is used as background.
     * @see com.sap.platin.r3.personas.PersonasStyleI#setPersonasStyles
     */
    public void setPersonasStyles(Map<Integer, Map<Integer, String>> personasStyles) {
      mPersonasStyles = personasStyles;
      Map<Integer, Map<Integer, String>> labelStyle = null;
      if (personasStyles != null) {
        Iterator<Map.Entry<Integer, Map<Integer, String>>> iterator = personasStyles.entrySet().iterator();
        while (iterator.hasNext()) {
          // The result map is created lazily. An empty style map therefore leaves mPersonasStyles
          // null while still firing the change with true/false.
          if (labelStyle == null) {
            labelStyle = new HashMap<Integer, Map<Integer, String>>();
          }
          Integer stateKey = iterator.next().getKey();
          Map<Integer, String> currentState = new HashMap<Integer, String>();
          Map<Integer, String> properties = personasStyles.get(stateKey);
          int searchKey = ColorType.HEADERBACKGROUND.getID();
          String value = properties.get(searchKey);
          // A header background is copied into the BACKGROUND key, overriding any background
          // already present for that state.
          if (value != null) {
            currentState.putAll(properties);
            currentState.put(ColorType.BACKGROUND.getID(), value);
            labelStyle.put(stateKey, currentState);
          } else {
            // A state without a header background is copied but never added to labelStyle, so it
            // is dropped from the stored styles.
            currentState.putAll(properties);
          }
        }
        mPersonasStyles = labelStyle;
        // Old and new values always differ, so the property change is delivered every time, in
        // both branches.
        firePropertyChange("personas", true, false);
      } else {
        firePropertyChange("personas", false, true);
      }
    }
  }
}
