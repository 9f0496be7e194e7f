package com.sap.platin.r3.control;
import com.sap.platin.base.cfw.BasicContainerI;
import com.sap.platin.r3.api.GuiTableControlProxyI;
import com.sap.platin.r3.control.sapawt.SAPScrollBar;
import com.sap.platin.r3.control.sapawt.SAPScrollPane;
import com.sap.platin.r3.personas.api.PersonasGuiTableControlI;
import com.sap.platin.r3.personas.event.GuiLocalPersonasOnSelectEvent;
import com.sap.platin.trace.T;
import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.util.StringJoiner;
import javax.swing.BoundedRangeModel;
import javax.swing.ButtonModel;
import javax.swing.DefaultBoundedRangeModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.JToggleButton;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

public class GuiTableControl extends GuiGenericContainer implements TableModel, GuiTableControlI, ActionListener,
        GuiTableControlProxyI {

  /**
   * Tells getSelectedItemList whether indices are columns, which are mapped between model and
   * physical order, or rows, which are used as they are.
   */
  private enum IndexType {
    RowSelectionList, ColumnSelectionList
  }

  private SAPScrollBar mVerticalScrollBar = null;

  private SAPHeaderRenderer mVarHeaderRenderer = new SAPHeaderRenderer();

  private SAPHeaderRenderer mFixHeaderRenderer = new SAPHeaderRenderer();

  private TableLabel mTableLabel = null;

  /**
   * The counts start at -1 and are copied unchanged into the column models by reset().
   */
  private int mNumberOfColumns = -1;

  private int mNumberOfRows = -1;

  private int mNumberOfFixedColumns = -1;

  private String mTitleIcon = "";

  private String mTitleTooltip = "";

  public class SAPTableRangeModel extends DefaultBoundedRangeModel {
    /**
     * Value, extent, minimum and maximum live in these fields. The overrides here never pass them
     * to the superclass, so the range must always be read through the getters.
     */
    private int mValue = -1;
    private int mExtent = -1;
    private int mMin = -1;
    private int mMax = -1;
    private boolean isAdjusting = false;

    // -------------------------------------------------------------------------
    public SAPTableRangeModel(int _val, int _ext, int _min, int _max) {
      mValue = _val;
      mExtent = _ext;
      mMin = _min;
      mMax = _max;
    }

    @Override
    public int getValue() {
      return mValue;
    }

    @Override
    public int getExtent() {
      return mExtent;
    }

    @Override
    public int getMinimum() {
      return mMin;
    }

    @Override
    public int getMaximum() {
      return mMax;
    }

    /**
     * Set the model's minimum to <I>n</I>. The minimum does not have to be
     * less than or equal to the maximum, although it usually is.
     * <P>
     * Note that setting the minimum has the side effect of changing the
     * maximum, if <I>n</I> is greater than the current maximum.
     *
     * @param n the model's new minimum
     * @see #getMinimum
     * @see #addChangeListener
     */
    @Override
    public void setMinimum(int n) {
      // Example: with minimum 0, maximum 10, value 3 and extent 2, setMinimum(5) gives value 5 and
      // extent 5, since both are raised to the new minimum. setMinimum(12) makes maximum, value
      // and extent all 12.
      int newMax = Math.max(n, mMax);
      int newValue = Math.min(Math.max(mValue, n), newMax);
      int newExtent = Math.min(Math.max(n, mExtent), newMax);
      setRangeProperties(newValue, newExtent, n, newMax, isAdjusting);
    }

    /**
     * Set the model's maximum to <I>n</I>. The maximum does not have to be
     * greater than or equal to the minimum, although it usually is.
     * <P>
     * Note that setting the maximum has the side effect of changing the
     * minimum, if <I>n</I> is less than the current minimum.
     *
     * @param n the model's new maximum
     * @see #getMaximum
     * @see #addChangeListener
     */
    @Override
    public void setMaximum(int n) {
      // Example: with minimum 0 and value 12, setMaximum(8) lowers the value to 8. The extent is
      // capped at the new maximum the same way.
      int newMin = Math.min(n, mMin);
      int newValue = Math.min(Math.max(mValue, newMin), n);
      int newExtent = Math.min(Math.max(newMin, mExtent), n);
      setRangeProperties(newValue, newExtent, newMin, n, isAdjusting);
    }

    /**
     * Sets the <code>valueIsAdjusting</code> property.
     *
     * @see #getValueIsAdjusting
     */
    @Override
    public void setValueIsAdjusting(boolean b) {
      // Turning adjusting off counts as a change, so the end of a drag fires one event carrying
      // the final value. Turning it on also passes the change check, but fireStateChanged lets
      // nothing through while adjusting.
      setRangeProperties(mValue, mExtent, mMin, mMax, b);
    }

    /**
     * Set the model's extent property.
     *
     * @param n the model's extent
     */
    @Override
    public void setExtent(int n) {
      // Make sure that mMin <= mExtent <= mMax
      int newExtent = Math.min(Math.max(mMin, n), mMax);
      // Example: with minimum 0 and maximum 100, setExtent(150) stores 100 and setExtent(-5)
      // stores 0.
      setRangeProperties(mValue, newExtent, mMin, mMax, isAdjusting);
    }

    /**
     * Set the model's current value to <I>n</I>. The value is clamped
     * between <code>minimum</code> and <code>maximum</code>;
     * <code>setValue</code> does not throw an exception.
     *
     * @param n the model's current value
     * @see #getValue
     * @see #getMinimum
     * @see #getMaximum
     * @see #setRangeProperties
     * @see #addChangeListener
     */
    @Override
    public void setValue(int n) {
      int newValue = Math.min(Math.max(mMin, n), mMax);
      setRangeProperties(newValue, mExtent, mMin, mMax, isAdjusting);
    }

    /**
     * Returns the <code>valueIsAdjusting</code> property.
     *
     * @return the value of the valueIsAdjusting property
     * @see #setValueIsAdjusting
     * @see #setValue
     */
    @Override
    public boolean getValueIsAdjusting() {
      return isAdjusting;
    }

    /**
     * Sets the range properties for this <code>BoundedRangeModel</code>.
     * A minimum above the maximum is lowered to the maximum, a value below the
     * minimum lowers the minimum, and a negative extent becomes 0.
     * @param newValue - an int giving the current value
     * @param newExtent - an int giving the size of the extent
     * @param newMin - an int giving the minimum value
     * @param newMax - an int giving the maximum value
     * @param adjusting - a boolean. (true) if the value is in the
     *          process of being adjusted, (false) otherwise
     */
    @Override
    public void setRangeProperties(int newValue, int newExtent, int newMin, int newMax, boolean adjusting) {
      // Example: (value 2, extent 5, min 4, max 10) is stored with minimum 2, because a value
      // below the minimum pulls the minimum down instead of being raised.
      if (newMin > newMax) {
        newMin = newMax;
      }
      if (newValue < newMin) {
        newMin = newValue;
      }
      if (newExtent < 0) {
        newExtent = 0;
      }
      // No event is fired when all five properties already equal the stored ones, for example when
      // setValue is repeated with the same number.
      boolean isChange = ((newValue != mValue) || (newExtent != mExtent) || (newMin != mMin) || (newMax != mMax) || (adjusting != isAdjusting));
      if (isChange) {
        mValue = newValue;
        mExtent = newExtent;
        mMin = newMin;
        mMax = newMax;
        isAdjusting = adjusting;
        fireStateChanged();
      }
    }

    @Override
    protected void fireStateChanged() {
      // Events reach listeners only after adjusting has ended and the scroll bar reports host
      // scrolling. While mVerticalScrollBar is null, changes are kept in the fields but nobody is
      // told.
      if (!getValueIsAdjusting() && mVerticalScrollBar != null && mVerticalScrollBar.isHostScrolling()) {
        // The ChangeEvent goes out first, so change listeners see the new value before the scroll
        // bar's action listeners run.
        super.fireStateChanged();
        if (T.race("SCB")) {
          T.race("SCB", "SAPBoundedRangeModel.fireStateChanged(): firing new value " + getValue());
        }
        // let the scroll bar notify its action listeners of the new position
        mVerticalScrollBar.fireActionPerformed();
      }
    }
  }

  /**
   * Scroll pane for the table whose vertical scroll bar uses a SAPTableRangeModel
   * to handle the host scrolling functionality.
   */
  public class SAPTableScrollPane extends SAPScrollPane {

    public SAPTableScrollPane(Component view) {
      super(view);
    }

    /**
     * Creates the vertical scroll bar for the viewport.
     * @return SAPScrollBar
     * @see SAPScrollBar
     */
    @Override
    public JScrollBar createVerticalScrollBar() {
      // The anonymous subclass overrides createModel so that this bar's range model is a
      // SAPTableRangeModel, whose fireStateChanged forwards host scroll positions.
      return new SAPScrollBar(JScrollBar.VERTICAL) {

        /**
         * Creates a new SAPTableRangeModel with the given properties.
         * @see javax.swing.BoundedRangeModel
         */
        // -------------------------------------------------------------------------
        @Override
        protected BoundedRangeModel createModel(int value, int extent, int min, int max) {
          return new SAPTableRangeModel(value, extent, min, max);
        }
      };
    }

  }

  /**
   * column model for the scrollable part of the table
   */
  protected class VarColumnModel extends SAPColumnModel {
    /**
     * constructor
     */
    // -------------------------------------------------------------------------
    public VarColumnModel(GuiTableControl host) {
      super(host);
      // The first column is the inherited fixedColumns. For example, 10 columns with 2 fixed give
      // this model columns 2 to 9 and the fixed model columns 0 to 1.
      this.firstVisualColumn = fixedColumns;
      this.lastVisualColumn = hostTable.getColumnCount() - 1;

      if (T.race("GTBL")) {
        T.race("GTBL", "new " + getClass().getName());
      }
    }

    @Override
    public void reset() {
      // fixedColumns must be assigned before firstVisualColumn, which copies it.
      this.fixedColumns = mNumberOfFixedColumns;
      this.numberOfColumns = mNumberOfColumns;
      this.firstVisualColumn = this.fixedColumns;
      this.lastVisualColumn = hostTable.getColumnCount() - 1;
    }

    @Override
    public void addColumn(TableColumn column) {
      if (T.race("GTBL")) {
        T.race("GTBL", getClass().getName() + ".addColumn()");
      }
      super.addColumn(column);
      setupColumn(column);

      // All columns of the scrollable part share this one renderer instance, while the fixed part
      // shares mFixHeaderRenderer.
      column.setHeaderRenderer(hostTable.mVarHeaderRenderer);
    }
  } // class VarColumnModel

  /**
   * column model for the fixed part of the table, starting from column 0
   */
  protected class FixColumnModel extends SAPColumnModel {
    // -------------------------------------------------------------------------
    public FixColumnModel(GuiTableControl host) {
      super(host);
      this.firstVisualColumn = 0;
      this.lastVisualColumn = fixedColumns - 1;

      if (T.race("GTBL")) {
        T.race("GTBL", "new " + getClass().getName());
      }
    }

    @Override
    public void reset() {
      // fixedColumns is assigned first because lastVisualColumn is derived from it. With 0 fixed
      // columns lastVisualColumn becomes -1, an empty range.
      this.fixedColumns = mNumberOfFixedColumns;
      this.numberOfColumns = mNumberOfColumns;
      this.firstVisualColumn = 0;
      this.lastVisualColumn = fixedColumns - 1;
    }

    @Override
    public void addColumn(TableColumn column) {
      if (T.race("GTBL")) {
        T.race("GTBL", getClass().getName() + ".addColumn()");
      }
      super.addColumn(column);
      setupColumn(column);

      column.setHeaderRenderer(hostTable.mFixHeaderRenderer);
    }
  } // class FixColumnModel

  /**
   * A toggle button model whose selected state is taken from a
   * SAPListSelectionModel, used by the selection buttons
   */
  public class SAPToggleButtonModel extends JToggleButton.ToggleButtonModel {

    /**
     * The selected state is not stored in the button model. isSelected asks selectionModel on
     * every call, so after a selection change the buttons only need repainting.
     */
    protected SAPListSelectionModel selectionModel = null;

    protected int index = -1;

    /**
     * button is used as rowSelector.
     */
    protected boolean isRowSelector = false;

    GuiTableControl hostTable = null;

    Component invoker;

    // -------------------------------------------------------------------------
    public SAPToggleButtonModel(SAPListSelectionModel aSelectionModel, int anIndex, boolean rowSelector, Component invoker) {
      this.selectionModel = aSelectionModel;
      this.index = anIndex;
      this.hostTable = GuiTableControl.this;
      this.isRowSelector = rowSelector;

      /**
       * keep a reference to the invoking component
       */
      this.invoker = invoker;
    }

    // -------------------------------------------------------------------------
    public int getIndex() {
      return index;
    }

    /**
     * @return true if the specified index is selected; false otherwise
     * @see ButtonModel#isSelected
     */
    @Override
    public boolean isSelected() {
      // A negative index or a missing selection model reads as not selected.
      if ((index >= 0) && (selectionModel != null)) {
        boolean result = selectionModel.isSelectedIndex(index);
        return result;
      }
      return false;
    }

    /**
     * Selects/deselects the row of a row selection button and fires the state
     * and item events. Does nothing for other buttons.
     * @param b true or false
     * @see ButtonModel#setSelected
     */
    @Override
    public void setSelected(boolean b) {
      // Only row selectors react. For column selectors, a negative index or a missing model, the
      // call changes nothing and fires no event.
      if ((index >= 0) && (selectionModel != null)) {
        if (isRowSelector) {
          // Any running cell edit is stopped before the row's selected state changes.
          hostTable.stopEditCell();
          hostTable.setRowSelectedState(index, b, true);

          fireStateChanged();
          // The event state is read back through isSelected() rather than taken from b, so it
          // reports the state the selection model actually holds.
          fireItemStateChanged(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, this, isSelected() ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
        }
        return;
      }
    }

    /**
     * Sets the button's index value.
     */
    // -------------------------------------------------------------------------
    public void setIndex(int _index) {
      index = _index;
    }

    /**
     * Sets the invoking component.
     */
    // -------------------------------------------------------------------------
    public void setInvoker(Component comp) {
      invoker = comp;
    }

    // -------------------------------------------------------------------------
    public void setRowSelector(boolean rowselector) {
      isRowSelector = rowselector;
    }

    // -------------------------------------------------------------------------
    public boolean isRowSelector() {
      return isRowSelector;
    }
  } // class SAPToggleButtonModel

  // -------------------------------------------------------------------------

  /**
   * SAPSelectionButton class places its instances inside the table as "column headers"
   * to act as selection buttons for rows and columns
   * n.b. some omitted methods are inherited from JToggleButton
   */
  public class SAPSelectionButton extends JToggleButton {

    /**
     * As a final field with a constant initializer this is a constant variable, so getUIClassID
     * returns it even when the JToggleButton constructor installs the UI before instance fields
     * are assigned.
     */
    private final String uiClassID = "SAPSelectionButtonUI";

    public SAPSelectionButton() {
      super();

      // selection buttons never take the focus
      this.setMargin(new Insets(0, 0, 0, 0));
      this.setFocusable(false);
      this.setRequestFocusEnabled(false);
    }

    public int getIndex() {
      // Returns 0 when the model is not a SAPToggleButtonModel, which cannot be told apart from
      // index 0.
      int retVal = 0;

      ButtonModel model = this.getModel();
      if (model instanceof SAPToggleButtonModel) {
        SAPToggleButtonModel toggleModel = (SAPToggleButtonModel) model;

        retVal = toggleModel.getIndex();
      }

      return retVal;
    }

    /**
     * Selection buttons never request the focus.
     */
    @Override
    public boolean isRequestFocusEnabled() {
      return false;
    }

    /**
     * @return always false
     */
    @Override
    public boolean getFocusTraversalKeysEnabled() {
      // With traversal keys disabled, the focus manager does not consume Tab and Shift-Tab for
      // this component.
      return false;
    }

    /**
     * constructor
     */
    public SAPSelectionButton(SAPListSelectionModel aSelectionModel, int anIndex, boolean rowSelector) {
      // The default label is two spaces with no icon.
      this(aSelectionModel, anIndex, rowSelector, "  ", null);
    }

    /**
     * constructor
     */
    public SAPSelectionButton(SAPListSelectionModel aSelectionModel, int anIndex, boolean rowSelector, String aString) {
      this(aSelectionModel, anIndex, rowSelector, aString, null);
    }

    /**
     * constructor
     */
    public SAPSelectionButton(SAPListSelectionModel aSelectionModel, int anIndex, boolean rowSelector, String aString, Icon anIcon) {
      super();
      setupButton(aSelectionModel, anIndex, aString, anIcon, rowSelector);
    }

    /**
     * UIManager looks up the delegate under this key instead of the standard toggle button key.
     */
    @Override
    public String getUIClassID() {
      return uiClassID;
    }

    /**
     * Returns true, if this selection button is a row selection button
     */
    // -------------------------------------------------------------------------
    public boolean isRowSelector() {
      return getModel() instanceof SAPToggleButtonModel ? ((SAPToggleButtonModel) getModel()).isRowSelector() : false;
    }

    /**
     * Factory method to reconfigure the selection button
     * with new properties
     */
    // -------------------------------------------------------------------------
    public void setupButton(SAPListSelectionModel aSelectionModel, int anIndex, String aString, Icon anIcon, boolean rowSelector) {
      // Every call installs a fresh model, so state held by the previous model is dropped. A null
      // string keeps the current text, while the icon is always replaced, and a null icon removes
      // it.
      setModel(new SAPToggleButtonModel(aSelectionModel, anIndex, rowSelector, this));
      if (aString != null) {
        setText(aString);
      }
      setIcon(anIcon);
    }

    @Override
    protected void processMouseEvent(MouseEvent e) {
      // Catch mouse clicks on component to be able to evaluate popup menu.
      if (e.isPopupTrigger()) {
        // The popup is evaluated first, and the event still passes on to the normal button
        // handling.
        evaluatePopUp(null, e);
      }
      super.processMouseEvent(e);
    }
  } // class SAPSelectionButton

  /**
   * SAPListSelectionModel - supports the usage of a selectionMode 2(toggle),
   * and a selection mode of -1.
   */
  public class SAPListSelectionModel extends DefaultListSelectionModel {
    /**
     * The SAP selection mode value - differs from the Java value when it is -1
     */
    private int SAPSelectionMode = MULTIPLE_INTERVAL_SELECTION;

    /**
     * the host table - not necessary the same as GuiTableControl.this
     */
    private GuiTableControl hostTable = null;

    /**
     * true if this model holds the row selection; only then onSelect events are fired
     */
    private boolean rowSelectionModel = false;

    // -------------------------------------------------------------------------
    public SAPListSelectionModel(GuiTableControl table, boolean isRowSelectionModel) {
      // Repaint requests go to this table, which need not be the enclosing one.
      this.hostTable = table;
      this.rowSelectionModel = isRowSelectionModel;
    }

    /**
     * Sets the state of the item specified by the index to state.
     * @param number an int specifying a list item (0..n)
     * @param state a boolean; true selects, false deselects
     */
    // -------------------------------------------------------------------------
    public void setSelectionState(int number, boolean state) {
      if (state) {
        addSelectionInterval(number, number);
      } else {
        removeSelectionInterval(number, number);
      }
    }

    // -------------------------------------------------------------------------
    public int getNumberOfSelectedItems() {
      int count = 0;

      // With an empty selection both bounds are -1, so the loop tests only index -1 and returns 0.
      for (int i = getMinSelectionIndex(); i <= getMaxSelectionIndex(); i++) {
        if (isSelectedIndex(i)) {
          count++;
        }
      }
      return count;
    }

    /**
     * Returns a string containing the numbers of all items in the list that
     * are currently selected. n.b. differs from the inherited implementation
     * in that it always uses single spaces as delimiters, and it will return
     * an empty string when selectionMode is none.
     * @return a string of numbers separated by spaces
     */
    // -------------------------------------------------------------------------
    @Override
    public String toString() {
      if (T.race("GTBL")) {
        T.race("GTBL", this.getClass().getName() + ".toString()");
      }
      String sel = "";

      if (SAPSelectionMode != -1) {
        for (int i = getMinSelectionIndex(); i <= getMaxSelectionIndex(); i++) {
          if ((isSelectedIndex(i))) {
            // Each index is followed by one space, so rows 1 and 3 give "1 3 " with a trailing
            // space.
            sel += i + " ";
          }
        }
      }
      return sel;
    }

    // -----------------------------------------------------------------------
    public int getSAPSelectionMode() {
      return SAPSelectionMode;
    }

    /**
     * @return -1 if no selection is possible, otherwise the inherited selection mode
     */
    @Override
    public int getSelectionMode() {
      if (T.race("GTBL")) {
        T.race("GTBL", this.getClass().getName() + ".getSelectionMode()");
      }
      // -1 is not a Swing mode constant. Every mutator below checks for it and then does nothing.
      return (-1 == SAPSelectionMode) ? -1 : super.getSelectionMode();
    }

    /**
     * Sets the SAP selection mode and clears the current selection.
     * @param mode One of: 0 none, 1 single, 2 multiple
     * @throws IllegalArgumentException for any other changed mode
     */
    // -----------------------------------------------------------------------
    public void setSAPSelectionMode(int mode) {
      if (T.race("GTBL")) {
        T.race("GTBL", this.getClass().getName() + ".setSelectionMode()");
      }
      if (SAPSelectionMode != mode) {
        // The new mode is stored before clearSelection so that clearing is not skipped when
        // leaving mode none (-1). For mode 0 the selection is cleared while the value is still 0,
        // and only then does it become -1.
        SAPSelectionMode = mode;

        // call overridden method, which clears the current selection
        this.clearSelection();

        switch (mode) {
          case 0:
            /*
             * no selection is stored as -1
             */
            SAPSelectionMode = -1;
            break;
          case 1:
            super.setSelectionMode(SINGLE_SELECTION);
            break;
          case 2:
            super.setSelectionMode(MULTIPLE_INTERVAL_SELECTION);
            break;
          default:
            throw new IllegalArgumentException("invalid selectionMode");
        }
      }
    }

    /**
     * Ignoring this keeps other callers from changing the mode. Only setSAPSelectionMode reaches
     * the inherited setter.
     */
    @Override
    public void setSelectionMode(int mode) {

      /*
       * Do nothing - the SAPSelectionMode is used rather than the selectionMode
       */
    }

    /**
     * Changes the selection to the indices between index0 and index1 inclusive.
     * Does nothing when SAPSelectionMode = -1
     */
    @Override
    public void setSelectionInterval(int index0, int index1) {
      if (T.race("GTBL")) {
        T.race("GTBL", this.getClass().getName() + ".setSelectionInterval()");
      }
      if (getSelectionMode() != -1) {
        super.setSelectionInterval(index0, index1);
      }
    }

    /**
     * Changes the selection to be the set union of the current selection
     * and the indices between index0 and index1 inclusive.
     * Does nothing when SAPSelectionMode = -1
     */
    @Override
    public void addSelectionInterval(int index0, int index1) {
      if (T.race("GTBL")) {
        T.race("GTBL", this.getClass().getName() + ".addSelectionInterval()");
      }
      if (getSelectionMode() != -1) {
        super.addSelectionInterval(index0, index1);
        // Only changes that pass the mode check repaint the host table's row selection buttons.
        hostTable.repaintRowSelectButtons();
      }
    }

    /**
     * Changes the selection to be the set difference of the current selection
     * and the indices between index0 and index1 inclusive.
     * Does nothing when SAPSelectionMode = -1
     */
    @Override
    public void removeSelectionInterval(int index0, int index1) {
      if (T.race("GTBL")) {
        T.race("GTBL", this.getClass().getName() + ".removeSelectionInterval()");
      }
      if (getSelectionMode() != -1) {
        super.removeSelectionInterval(index0, index1);
        hostTable.repaintRowSelectButtons();
      }
    }

    @Override
    public void setAnchorSelectionIndex(int index) {
      if (T.race("GTBL")) {
        T.race("GTBL", this.getClass().getName() + ".setAnchorSelectionIndex()");
      }
      if (getSelectionMode() != -1) {
        super.setAnchorSelectionIndex(index);
      }
    }

    @Override
    public void setLeadSelectionIndex(int index) {
      if (T.race("GTBL")) {
        T.race("GTBL", this.getClass().getName() + ".setLeadSelectionIndex()");
      }
      if (getSelectionMode() != -1) {
        super.setLeadSelectionIndex(index);
      }
    }

    @Override
    public void clearSelection() {
      if (T.race("GTBL")) {
        T.race("GTBL", this.getClass().getName() + ".clearSelection()");
      }
      if (getSelectionMode() != -1) {
        super.clearSelection();
      }
    }

    @Override
    public void insertIndexInterval(int index, int length, boolean before) {
      if (T.race("GTBL")) {
        T.race("GTBL", this.getClass().getName() + ".insertIndexInterval()");
      }
      if (getSelectionMode() != -1) {
        super.insertIndexInterval(index, length, before);
      }
    }

    @Override
    public void removeIndexInterval(int index0, int index1) {
      if (T.race("GTBL")) {
        T.race("GTBL", this.getClass().getName() + ".removeIndexInterval()");
      }
      if (getSelectionMode() != -1) {
        super.removeIndexInterval(index0, index1);
      }
    }

    /**
     * Returns a string containing the indices of all items in the list that
     * are currently selected. 
     * @param type can be RowSelectionList or ColumnSelectionList
     * @param offset added to every index
     * @return a string of indices and index ranges ("a-b") separated by ";"
     */
    public String getSelectedItemList(IndexType type, int offset) {
      int selectionMode = getSelectionMode();
      StringJoiner joiner = new StringJoiner(";");

      // Mode -1 yields an empty string.
      switch (selectionMode) {
        case -1:
          break;
        case SINGLE_SELECTION:
          int selection = getMinSelectionIndex();
          if (selection >= 0) {
            // In single mode the model column is converted with m2pColumn, so the reported number
            // is a physical column position.
            selection = type == IndexType.ColumnSelectionList ? m2pColumn(selection) : selection;
            joiner.add(String.valueOf(selection + offset));
          }
          break;
        case MULTIPLE_INTERVAL_SELECTION:
          // Multiple mode walks physical positions 0 to length-1 and maps each column through
          // p2mColumn. Selected indices at or beyond mNumberOfRows or mNumberOfColumns are not
          // reported.
          int length = type == IndexType.ColumnSelectionList ? mNumberOfColumns : mNumberOfRows;
          boolean vSelectedItems[] = new boolean[length];
          for (int i = 0; i < vSelectedItems.length; i++) {
            int modelIndex = type == IndexType.ColumnSelectionList ? p2mColumn(i) : i;
            vSelectedItems[i] = isSelectedIndex(modelIndex);
          }
          int start = -1;
          // Runs of adjacent selected positions are collapsed into ranges. For example, rows 1, 2,
          // 3 and 5 with offset 1 give "2-4;6".
          for (int i = 0; i < vSelectedItems.length; i++) {
            if (vSelectedItems[i]) {
              if (i == 0 || !vSelectedItems[i - 1]) {
                start = i;
              }

              if (i + 1 >= vSelectedItems.length || !vSelectedItems[i + 1]) {
                joiner.add(start == i ? String.valueOf(start + offset) : String.valueOf(start + offset) + "-" + String.valueOf(i + offset));
              }
            }
          }
          break;
      }
      return joiner.toString();
    }

    // -------------------------------------------------------------------------
    @Override
    protected void fireValueChanged(int firstIndex, int lastIndex, boolean isAdjusting) {
      // Listeners see the new selection before the onSelect event is sent.
      super.fireValueChanged(firstIndex, lastIndex, isAdjusting);
      fireOnSelectEvent();
    }

    /**
     * Sends out an onSelect event if the Personas delegate defines an onSelect
     * event and this is the row selection model.
     */
    // -------------------------------------------------------------------------
    private void fireOnSelectEvent() {
      // Only the row selection model sends onSelect, and only when shouldUpdate() allows it. A
      // delegate without an onSelect value, or a missing parent container, means nothing is sent.
      if (rowSelectionModel && shouldUpdate()) {
        PersonasGuiTableControlI personasDelegate = getPersonasDelegate();
        if (personasDelegate != null) {
          String onSelect = personasDelegate.getOnSelect();
          if (onSelect != null) {
            GuiLocalPersonasOnSelectEvent event = new GuiLocalPersonasOnSelectEvent(GuiTableControl.this, onSelect, null);
            BasicContainerI parent = getParentContainer();
            if (parent != null) {
              parent.guiEventOccurred(event);
            }
          }
        }
      }
    }
  } // class SAPListSelectionModel

  /**
   * Focus listener of the table; traces focus changes.
   */
  public class FocusHandler implements FocusListener {
    protected GuiTableControl table = null;

    protected boolean lastChangeTemporary = false;

    // -----------------------------------------------------------------------
    public FocusHandler(GuiTableControl aTable) {
      table = aTable;
    }

    @Override
    public void focusGained(FocusEvent e) {
      if (T.race("TFOCUS")) {
        T.race("TFOCUS", "Table gained focus");
      }
    }

    @Override
    public void focusLost(FocusEvent e) {
      if (T.race("TFOCUS")) {
        T.race("TFOCUS", "Table lost focus");
      }
    }
  }

  /**
   * Select-all button.
   */
  public class SelectAllButton extends JButton {
    // -----------------------------------------------------------------------
    public SelectAllButton() {
      super();

      // SelectAllButton and TableConfigButton both carry the client property "TableConfigButton"
      // set to TRUE.
      this.putClientProperty("TableConfigButton", Boolean.TRUE);
    }

    // -----------------------------------------------------------------------
    @Override
    public boolean isFocusTraversable() {
      return false;
    }
  } // class SelectAllButton

  /**
   * Table configuration button.
   */
  public class TableConfigButton extends JButton {
    // -----------------------------------------------------------------------
    TableConfigButton() {
      super();

      this.putClientProperty("TableConfigButton", Boolean.TRUE);
    }

    // -----------------------------------------------------------------------
    @Override
    public boolean isFocusable() {
      return false;
    }
  } // class TableConfigButton

  @Override
  public String getTitleIcon() {
    return mTitleIcon;
  }

  @Override
  public String getTitleTooltip() {
    return mTitleTooltip;
  }

  @Override
  public void setTitleIcon(String titleIcon) {
    mTitleIcon = titleIcon;
  }

  @Override
  public void setTitleTooltip(String titleTooltip) {
    mTitleTooltip = titleTooltip;
  }

  public JComponent getTableLabel() {
    return mTableLabel;
  }

}
