package com.sap.platin.r3.control;
import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.util.GuiCollection;
import com.sap.platin.base.util.GuiRectangle;
import com.sap.platin.r3.api.GuiTableControlProxyI;
import com.sap.platin.r3.cfw.GuiEditableComponentI;
import com.sap.platin.r3.cfw.GuiVComponent;
import com.sap.platin.r3.control.sapawt.SAPScrollBar;
import com.sap.platin.r3.control.sapawt.SAPTable;
import com.sap.platin.r3.control.sapawt.SAPTableContainer;
import com.sap.platin.r3.personas.api.PersonasGuiTableColumnI;
import com.sap.platin.r3.util.GuiScrollBar;
import com.sap.platin.trace.T;
import java.awt.Component;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableModel;

/**
 * Class GuiTableControl
 *
 * This class implements the behaviour of the Table Control.
 * The cells of the table are scripting elements which are shown in
 * SAPTables for the fixed and the scrolling columns.
 * <p>
 * Using GuiTableControl.GuiRowColumnCollection will access the <B>visible</B>
 * rows and columns in the Scripting interface.
 */
public class GuiTableControl extends GuiGenericContainer implements TableModel, GuiTableControlI,
		ActionListener, GuiTableControlProxyI {

	public class GuiRowColumnCollection extends GuiCollection {
		private GuiTableControl mTableControl;
		private boolean mColumns;

		public GuiRowColumnCollection(GuiTableControl tableControl, boolean columns) {
			super();
			mTableControl = tableControl;
			mColumns = columns;
		}

		public int getLength() {
			// Rows count only the visible rows, so scripts never see rows outside the displayed
			// range.
			int retVal = (mColumns ? mTableControl.getColumnCount() : mTableControl
					.getVisibleRowCount());
			return retVal;
		}

		public Object elementAt(int idx) {
			// Indexes at or past the length give null rather than an exception.
			if (idx >= getLength()) {
				return null;
			}

			// Column indexes pass through p2mColumn before lookup. Rows are built fresh on each
			// call and use the visible row index.
			return (mColumns ? (Object)GuiTableColumn.getTableColumn(mTableControl, p2mColumn(idx))
					: (Object)new GuiTableRow(mTableControl, idx));
		}

		public String getScriptingClassName() {
			// Scripts see the name of the base collection class rather than this inner class.
			return this.getClass().getSuperclass().getName();
		}
	}

	// == Members ==========================================================

	// - Model
	/** two dimensional array of scripting elements */
	private GuiEditableComponentI mValueMatrix[][] = null;
	/** visible column headers */
	private String mColumnTitles[] = null;
	private String mColumnId[] = null;
	private GuiTableColumn mTableColumns[] = null;
	private Icon mColumnIcons[] = null;
	/** visible column headers ToolTips */
	private String mColumnToolTips[] = null;
	/** right aligned column header? */
	private boolean mColumnHeaderRight[] = null;
	/** visible column widths */
	private ColumnWidth[] mColumnWidths = null;
	/** visible column widths used by SAPTable for model callback */
	private ColumnWidth[] mVisibleColumnWidth = null;
	/** selected Rows: index metric */
	private boolean mSelectedRows[] = null;
	/** selected columns: index metric */
	private boolean mSelectedCols[] = null;
	/** selectable Rows: index metric */
	private boolean mSelectableRows[] = null;
	/** original column widths: index metric */
	private ColumnWidth[] mOrigColumnWidths = null;
	/** original selected columns: index metric */
	private boolean mOrigSelectedCols[] = null;
	/** original selected rows: index metric */
	private boolean mOrigSelectedRows[] = null;
	/** number of column headers */
	private int mNumberOfColumns = -1;
	/** number of row headers */
	private int mNumberOfRows = -1;
	/** number of table rows to be displayed */
	private int mNumberOfTableRows = -1;
	/** number of fixed columns (before scrolling columns); -1 means info is not valid yet */
	private int mNumberOfFixedColumns = -1;
	/** number of scrolling columns; -1 means info is not valid yet */
	private int mNumberOfVarColumns = -1;

	// - Attributes
	private boolean mHasHorizontalLines = true;
	private boolean mHasVerticalLines = true;

	private int mRowSelectMode = 0; // row selection mode
	private int mColSelectMode = 0; // column selection mode

	private SAPTable mVarColumns = null;
	private SAPTable mFixedColumns = null;
	private SAPTableScrollPane mFixedPane = null;
	private SAPTableScrollPane mVarPane = null;
	private SAPScrollBar mVerticalScrollBar = null;
	private SAPScrollBar mHorizontalScrollBar = null;
	private SAPTableContainer mTableContainer = null;

	private SAPHeaderRenderer mVarHeaderRenderer = new SAPHeaderRenderer();
	private SAPHeaderRenderer mFixHeaderRenderer = new SAPHeaderRenderer();

	private SAPListSelectionModel mRowSelectionModel = null;
	private SAPListSelectionModel mColSelectionModel = null;

	private boolean mHasRowSelectButtons = false;
	private boolean mHasColSelectButtons = false;
	private boolean mHasConfigButton = false;

	// TableConfigButton in the upper right corner of the table scroll pane; visible if isConfigButton()
	private JButton mConfigButton = null;
	private JButton mSelectAllButton = null;
	private JPanel mRowButtonPanel = null;

	private int mVerticalScrollValue = 0;
	private int mVerticalScrollExtent = 0;
	private int mOriginalVScrollExtent = 0;
	private int mVerticalScrollMax = 0;

	private PersonasGuiTableColumnI mPersonasColumnObject[] = null;

	/**
	 * This holds a width together with the metric it is measured in. toString() shows only the
	 * width.
	 */
	protected class ColumnWidth {
		private int w;
		private int m;

		public ColumnWidth(int aWidth, int aMetric) {
			w = aWidth;
			m = aMetric;
		}

		public String toString() {
			return String.valueOf(getWidth());
		}

		public int getWidth() {
			return w;
		}

		public int getMetric () {
			return m;
		}
	}

	public class SelectAllButton extends JButton {
		public SelectAllButton() {
			super();
			// Both corner buttons carry the "TableConfigButton" client property, so they share the
			// same marker.
			this.putClientProperty("TableConfigButton", Boolean.TRUE);
		}

		/**
		 * Select-all is kept out of keyboard focus traversal.
		 */
		public boolean isFocusTraversable() {
			return false;
		}
	}

	public class TableConfigButton extends JButton {
		TableConfigButton() {
			super();
			this.putClientProperty("TableConfigButton", Boolean.TRUE);
		}

		/**
		 * The config button never takes focus.
		 */
		public boolean isFocusable() {
			return false;
		}
	}

	/*
	 * Sets up the scroll bar policies and host scrolling of the table panes
	 * and connects to the vertical scroll bar.
	 */
	public void setupScrolling() {
		// vertical part
		if (hasVarColumns() && mVarPane != null) {
			// The scrolling pane always shows both bars and delegates only vertical scrolling to
			// the host; horizontal host scrolling stays off.
			mVarPane.setScrollBarsAsNeeded(false);
			mVarPane.setVHostScrolling(true);
			mVarPane.setHHostScrolling(false);
			mVarPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
			mVarPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
			mVerticalScrollBar = mVarPane.getVerticalSAPScrollBar();
			mHorizontalScrollBar = mVarPane.getHorizontalSAPScrollBar();
		}
		if (hasFixedColumns() && mFixedPane != null) {
			mFixedPane.setScrollBarsAsNeeded(false);
			mFixedPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			mFixedPane.setHHostScrolling(false);
			// With scrolling columns present, the fixed pane has no vertical bar of its own. Its
			// mouse wheel events go to the scrolling pane, so both parts scroll through that one
			// bar.
			if (hasVarColumns()) {
				mFixedPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
				mFixedPane.setVHostScrolling(false);
				mFixedPane.dispatchMouseWheelEventsTo(mVarPane);
			} else {
				// Without scrolling columns, the fixed pane hosts the vertical scroll bar and the
				// vertical host scrolling itself.
				mVerticalScrollBar = mFixedPane.getVerticalSAPScrollBar();
				mFixedPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
				mFixedPane.setVHostScrolling(true);
			}
		}
		// connection to listen for vertical scrolling
		if (mVerticalScrollBar != null) {
			mVerticalScrollBar.addActionListener(this);
			mVerticalScrollBar.setUnitIncrement(1);
			// One unit step moves one row, and a block step moves by getRowCount() rows.
			mVerticalScrollBar.setBlockIncrement(getRowCount());
		}
	}

	private void setupSelectAllButton() {
		// if no Table Panes, return
		if (mVarPane == null && mFixedPane == null) {
			return;
		}
		if (mSelectAllButton == null) {
			mSelectAllButton = new SelectAllButton();
		}
		mSelectAllButton.setIcon(UIManager.getIcon("Table.selectAllIcon"));
		mSelectAllButton.putClientProperty("flavour", "HeaderStandAloneMiddle");
		if (mVarPane != null || mFixedPane != null) {
			// use the fixed pane if there is one, otherwise the scrolling pane
			JScrollPane pane = (mFixedPane != null) ? mFixedPane : mVarPane;
			mSelectAllButton.setMargin(new Insets(0, 0, 0, 0));
			mSelectAllButton.addActionListener(new AbstractAction() {
				public void actionPerformed(ActionEvent e) {
					selectAll();
				}
			});
			pane.setCorner(JScrollPane.UPPER_LEFT_CORNER, mSelectAllButton);
			mSelectAllButton.setVisible(isSelectButtonEnabled());
			mSelectAllButton.invalidate();
		}
	}

	private boolean isSelectButtonEnabled() {
		// The select-all button is shown only when the row or the column selection mode equals 2.
		boolean retVal = (mRowSelectMode == 2)
				|| (mColSelectMode == 2);
		return retVal;
	}

	/**
	 * util method to process the TableConfigButton
	 */
	public void setupConfigButton() {
		if (mVarPane == null && mFixedPane == null) {
			return;
		}
		if (mConfigButton == null) {
			mConfigButton = new TableConfigButton();
		}
		mConfigButton.setIcon(UIManager.getIcon("Table.settingsIcon"));
		mConfigButton.putClientProperty("flavour", "HeaderStandAloneMiddle");
		if (mVarPane != null || mFixedPane != null) {
			// Normally the scrolling pane, but can be the fixed pane too
			JScrollPane pane = (mVarPane != null) ? mVarPane : mFixedPane;
			mConfigButton.setMargin(new Insets(0, 0, 0, 0));
			mConfigButton.addActionListener(new AbstractAction() {
				public void actionPerformed(ActionEvent e) {
					fireConfigAction();
				}
			});
			pane.setCorner(JScrollPane.UPPER_RIGHT_CORNER, mConfigButton);
			mConfigButton.setVisible(mHasConfigButton);
			mConfigButton.invalidate();
		}
	}

	public void updateHeaderRenderer() {
		mVarHeaderRenderer.updateUI();
		mFixHeaderRenderer.updateUI();
	}

	// == Collection support =========================================

	/**
	 * Get the amount of rows/columns in the internal Matrix
	 *
	 * @param columns boolean column part if true or row part otherwise of the matrix
	 * @return number of columns/rows
	 */
	private int getTableMatrixSize(boolean columns) {
		// A missing or row-less matrix reports 0 for both sizes. The column count is taken from
		// row 0, so all rows are expected to have the same length.
		int nRows = 0;
		int nCols = 0;
		if (mValueMatrix != null) {
			nRows = mValueMatrix.length;
			if (nRows > 0) {
				nCols = mValueMatrix[0].length;
			}
		}
		return (columns ? nCols : nRows);
	}

	private void createInternalStorage(int rows, int cols) {
		// Storage is reallocated only when the row or column count changes. Reallocation drops
		// every cell; an unchanged size keeps the existing contents.
		if (mValueMatrix == null || rows != getTableMatrixSize(false)
				|| cols != getTableMatrixSize(true)) {
			mValueMatrix = new GuiEditableComponentI[rows][cols];
		}
		if (mColumnIcons == null || cols != mColumnIcons.length) {
			mColumnIcons = new Icon[cols];
		}
		if (mColumnTitles == null || cols != mColumnTitles.length) {
			mColumnTitles = new String[cols];
		}
		if (mColumnId == null || cols != mColumnId.length) {
			mColumnId = new String[cols];
		}
		if (mTableColumns == null || cols != mTableColumns.length) {
			mTableColumns = new GuiTableColumn[cols];
		}
		// This array has one more slot than there are columns, so 5 columns give 6 entries. Its
		// size check therefore compares against cols + 1.
		if (mPersonasColumnObject == null || cols + 1 != mPersonasColumnObject.length) {
			mPersonasColumnObject = new PersonasGuiTableColumnI[cols + 1];
		}
		if (mColumnToolTips == null || cols != mColumnToolTips.length) {
			mColumnToolTips = new String[cols];
		}
		if (mVisibleColumnWidth == null || cols != mVisibleColumnWidth.length) {
			mVisibleColumnWidth = new ColumnWidth[cols];
		}
		if (mColumnWidths == null || cols != mColumnWidths.length) {
			mColumnWidths = new ColumnWidth[cols];
		}
		if (mSelectedCols == null || cols != mSelectedCols.length) {
			mSelectedCols = new boolean[cols];
		}
		if (mColumnHeaderRight == null || cols != mColumnHeaderRight.length) {
			mColumnHeaderRight = new boolean[cols];
		}
		if (mSelectableRows == null || rows != mSelectableRows.length) {
			mSelectableRows = new boolean[rows];
		}
		if (mOrigColumnWidths == null || cols != mOrigColumnWidths.length) {
			mOrigColumnWidths = new ColumnWidth[cols];
		}
		if (mOrigSelectedCols == null || cols != mOrigSelectedCols.length) {
			mOrigSelectedCols = new boolean[cols];
		}
		if (mSelectedRows == null || rows != mSelectedRows.length) {
			mSelectedRows = new boolean[rows];
		}
		if (mOrigSelectedRows == null || rows != mOrigSelectedRows.length) {
			mOrigSelectedRows = new boolean[rows];
		}
	}

	/**
	 * The counts go back to -1, which marks them as not valid yet until the next setup.
	 */
	private void clearInternalStorage() {
		mRowSelectionModel = null;
		mColSelectionModel = null;
		mValueMatrix = null;
		mColumnIcons = null;
		mColumnTitles = null;
		mColumnId = null;
		mTableColumns = null;
		mPersonasColumnObject = null;
		mColumnToolTips = null;
		mVisibleColumnWidth = null;
		mColumnWidths = null;
		mSelectedCols = null;
		mColumnHeaderRight = null;
		mOrigColumnWidths = null;
		mOrigSelectedCols = null;
		mSelectedRows = null;
		mOrigSelectedRows = null;
		mSelectableRows = null;
		// ---------------------------
		mNumberOfColumns = -1;
		mNumberOfRows = -1;
		mNumberOfFixedColumns = -1;
		mNumberOfVarColumns = -1;
	}
	// == Component implementation ==============================

	/**
	 * cleanUp is used to delete all model data
	 * that is referenced through controls in the GuiTableControl.
	 *
	 * @see com.sap.platin.base.cfw.BasicComponentI#cleanUp()
	 */
	public void cleanUp() {
		if (T.race("GTBL"))
			T.race("GTBL", this.getClass().getName() + ".cleanUp()");
		// Clear references for garbage collection
		mTableContainer = null;
		mTableColumns = null;
		if (mVarColumns != null) {
			mVarColumns.putClientProperty("system", null);
			mVarColumns.putClientProperty("theme", null);
		}
		if (mFixedColumns != null) {
			mFixedColumns.putClientProperty("system", null);
			mFixedColumns.putClientProperty("theme", null);
		}
		resetTables();

		super.cleanUp();
		// and clear the internal storage after calling the superclass
		clearInternalStorage();
	}

	/* (non-Javadoc)
	 * @see com.sap.platin.r3.control.GuiTableControlI#repaintHeader()
	 */
	public void repaintHeader() {
		// Each pane's column header is repainted only when that pane exists.
		if (mFixedPane != null) {
			mFixedPane.getColumnHeader().repaint();
		}
		if (mVarPane != null) {
			mVarPane.getColumnHeader().repaint();
		}
	}

	public void repaintRowSelectButtons() {
		// Repainting is skipped unless row select buttons are enabled and their panel exists.
		if (mHasRowSelectButtons && mRowButtonPanel != null) {
			// get all children and repaint()
			Component[] children = mRowButtonPanel.getComponents();
			for (int i = 0; i < children.length; i++) {
				children[i].repaint();
			}
		}
	}

	// ==   Container support   ==========================================================

	public void setupChildFromModel(final GuiVComponent child) {
		if (null == child) {
			// no element
			return;
		}
		// run later on the event dispatch thread
		Runnable r = new Runnable() {
			public void run() {
				GuiEditableComponentI activeComponent = getActiveCell();
				if (activeComponent == child) {
					// the child is being edited: set up the active editor component
					TableCellEditor activeEditor = getActiveEditor();
					// Only an editor that is a Component can be handed to the cell; any other
					// editor falls back to a plain repaint.
					if (activeEditor instanceof Component) {
						activeComponent.setupComponent((Component) activeEditor);
					} else {
						repaintChild(child);
					}
				} else {
					repaintChild(child);
				}
			}
		};
		SwingUtilities.invokeLater(r);
	}

	public void repaintChild(GuiVComponent child) {
		if (T.race("GTBL"))
			T.race("GTBL", this.getClass().getName() + ".repaintChild()");

		// setup of one element
		GuiEditableComponentI element = (GuiEditableComponentI) child;
		// get the metrics
		GuiRectangle bounds = element.getGuiBounds();
		if (bounds == null) {
			// probably not yet added
			return;
		}
		// Get the area of the cell belonging to the element
		Rectangle cellRect = null;
		// The model column decides whether the cell lies in the fixed or the scrolling table. With
		// no matching table, nothing is repainted.
		SAPTable table = m2vTable(bounds.x);
		if (table == null) {
			return;
		}
		// map the model column to the view column of the table
		int column = m2vColumn(bounds.x);
		// calculate the coordinates in the renderer terms
		cellRect = table.getCellRect(bounds.y, column, false);
		if (T.race("TFOCUS"))
			T.race("TFOCUS", this.getClass().getName() + ".repaintChild(" + bounds.y + ", "
					+ bounds.x + ")" + cellRect);
		if (cellRect != null) {
			table.repaint(cellRect);
		}
	}


	/** setup the context handling for a table
	 * @return the table context (2)
	 */
	protected int defineContext() {
		return 2;
	}

	public BasicComponentI[] getComponents() {
		return getContainerDelegate().getComponents();
	}

	public synchronized void add(BasicComponentI component, int index) {
		if (T.race("GTBL"))
			T.race("GTBL", this.getClass().getName() + ".add("
					+ component.getClass().getName() + ")");
		if (component instanceof GuiEditableComponentI) {
			// Cast to GuiEditableComponentI when adding
			GuiEditableComponentI tableElement = (GuiEditableComponentI) component;
			// get the metrics
			GuiRectangle bounds = tableElement.getGuiBounds();
			// only elements in table metric (4) are accepted
			if (bounds.getMetric() != 4) {
				T.raceError(this.getClass().getName() + ".add(): element "
						+ component.getClass().getName() + " not in table metric");
				return;
			}
			// the passive table implementation
			setObjAt(tableElement, bounds.y, bounds.x);
			// the base Component class implementation
			getContainerDelegate().add(component, index);
		} else {
			T.raceError(this.getClass().getName() + ".add(): can not add "
					+ component.getClass().getName());
		}
	}

	public synchronized void remove(BasicComponentI component) {
		if (T.race("GTBL"))
			T.race("GTBL", this.getClass().getName() + ".remove("
					+ component.getClass().getName() + ")");
		if (component instanceof GuiEditableComponentI) {
			// Cast to GuiEditableComponentI when accessing
			GuiEditableComponentI element = (GuiEditableComponentI) component;
			// get the metrics
			GuiRectangle bounds = element.getGuiBounds();
			// only elements in table metric (4) are accepted
			if (bounds.getMetric() != 4) {
				T.raceError(this.getClass().getName() + ".remove(): element "
						+ component.getClass().getName() + " not in table metric");
				return;
			}
			// The context is reset to 0 and the matrix slot cleared before the delegate removal.
			// The parent is detached last.
			element.setContext(0);
			// the passive table implementation
			setObjAt(null, bounds.y, bounds.x);
			// the base Component class implementation
			getContainerDelegate().remove(component);
			component.setParent(null, mParentInfo);
		} else {
			T.raceError(this.getClass().getName() + ".remove(): can not remove "
					+ component.getClass().getName());
		}
	}

	// == Macro support =============================================

	public boolean isColSelected(int col) {
		boolean retVal = false;
		// Out-of-range columns read as not selected.
		if (col >= 0 && col < mSelectedCols.length) {
			retVal = mSelectedCols[col];
		}
		return retVal;
	}

	public void setColSelected(int col, boolean selected) {
		// Out-of-range indexes are ignored silently. Only an accepted change triggers
		// setupComponent().
		if (col >= 0 && col < mSelectedCols.length) {
			mSelectedCols[col] = selected;
			setupComponent();
		}
	}

	public boolean isRowSelected(int row) {
		boolean retVal = false;
		if (row >= 0 && row < mSelectedRows.length) {
			retVal = mSelectedRows[row];
		}
		return retVal;
	}

	public void setRowSelectable(int row, boolean selectable) {
		if (T.race("TBLSEL"))
			T.race("TBLSEL", "setRowSelectable(" + row + ", " + selectable + ")");
		// Out-of-range rows are ignored, and setupComponent() runs only when the flag is stored.
		if (row >= 0 && row < mSelectableRows.length) {
			mSelectableRows[row] = selectable;
			setupComponent();
		}
	}

	public void setRowSelected(int row, boolean selected) {
		if (T.race("TBLSEL"))
			T.race("TBLSEL", "setRowSelected(" + row + ", " + selected + ")");
		if (row >= 0 && row < mSelectedRows.length) {
			mSelectedRows[row] = selected;
			setupComponent();
		}
	}

	public void setShowHorizontalLines(boolean active) {
		mHasHorizontalLines = active;
		setupComponent();
	}

	public void setShowVerticalLines(boolean active) {
		mHasVerticalLines = active;
		setupComponent();
	}

	public void setConfigButton(boolean active) {
		mHasConfigButton = active;
		setupComponent();
		if (mConfigButton != null && mHasConfigButton != active) {
			mConfigButton.setVisible(mHasConfigButton);
		}
	}

	public boolean isConfigButton() {
		return mHasConfigButton;
	}

	public boolean hasColSelectButtons() {
		return mHasColSelectButtons;
	}

	public void setColSelectButtons(boolean active) {
		if (T.race("COLS"))
			T.race("COLS", this.getClass().getName() + ".setColSelectButtons([" + this + "] "
					+ active + ")");
		mHasColSelectButtons = active;
		setupComponent();
	}

	public void setRowSelectButtons(boolean active) {
		mHasRowSelectButtons = active;
		setupComponent();
	}

	// == Scripting support =============================================

	public GuiCollection getColumns() {
		return new GuiRowColumnCollection(this, true);
	}

	public GuiCollection getRows() {
		return new GuiRowColumnCollection(this, false);
	}

	/**
	 * get a GuiRow line
	 *
	 * @param absIndex absolute index (in whole table)
	 * @return GuiRow if position was possible, otherwise a RuntimeException is thrown
	 */
	public GuiTableRow getAbsoluteRow(int absIndex) {
		// get index relative to the displayed range
		int index = absIndex - mVerticalScrollValue;
		// The index is relative to the first displayed row. With scroll value 20 and extent 10,
		// absolute row 25 maps to visible row 5, while 19 or 30 throw.
		if (index >= 0 && index < mVerticalScrollExtent) {
			// index is in range; a new temporary GuiTableRow is returned
			GuiTableRow retVal = new GuiTableRow(this, index);
			return retVal;
		} else {
			// unable to access the absolute row -> throw a exception
			throw new RuntimeException("GuiTableControl"
					+ ".getAbsoluteRow(" + absIndex + "): absolute TableRow out of range");
		}
	}

	public String getIdForChild(BasicComponentI child) {
		if (child instanceof GuiVComponent) {
			GuiVComponent vChild = (GuiVComponent) child;
			// The id appends the x position before the y position, as in "base[x,y]".
			return child.getIdBase() + "[" + vChild.getXPos() + "," + vChild.getYPos() + "]";
		} else {
			return child.getIdBase();
		}
	}

	// == GuiTableControlI implementation =============================================

	public void setVScrollValues(int position, int extent, int max) {
		mVerticalScrollValue = position;
		mVerticalScrollExtent = extent;
		// The extent is also saved as the original value, so later changes to
		// mVerticalScrollExtent still leave the value set by the host available.
		mOriginalVScrollExtent = extent;
		mVerticalScrollMax = max;
		// The total row count follows from the scroll range as max + extent - 1; for example max
		// 91 and extent 10 give 100 rows.
		mNumberOfTableRows = max + extent - 1;

		setupComponent();
	}

	/**
	 * The arguments are not stored; only the component setup is re-run.
	 */
	public void setHScrollValues(int position, int extent, int max) {
		setupComponent();
	}

	/**
	 * get the GuiScrollBar that controls the vertical scrolling.
	 * @return GuiScrollbar or null, if there is no vertical scrollbar
	 */
	public GuiScrollBar getVerticalScrollbar() {
		if (mVerticalScrollBar == null) {
			return null;
		}

		// Each call wraps the same scroll bar in a new GuiScrollBar.
		return new GuiScrollBar(mVerticalScrollBar);
	}
}
