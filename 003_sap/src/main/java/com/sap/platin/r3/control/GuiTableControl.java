package com.sap.platin.r3.control;
import com.sap.platin.base.util.GuiLockListener;
import com.sap.platin.r3.api.GuiTableControlProxyI;
import com.sap.platin.r3.cfw.GuiEditableComponentI;
import com.sap.platin.r3.control.sapawt.SAPPanel;
import com.sap.platin.r3.control.sapawt.SAPScrollBar;
import com.sap.platin.r3.control.sapawt.SAPScrollPane;
import com.sap.platin.r3.control.sapawt.SAPTable;
import com.sap.platin.r3.control.sapawt.SAPTableContainer;
import com.sap.platin.r3.control.sapawt.SAPTableSplitPane;
import com.sap.platin.r3.personas.api.PersonasGuiTableColumnI;
import com.sap.platin.r3.personas.api.PersonasGuiTableControlI;
import com.sap.platin.r3.session.GuiSessionRootI;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import javax.swing.BoundedRangeModel;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToggleButton;
import javax.swing.UIManager;
import javax.swing.event.EventListenerList;
import javax.swing.event.MouseInputListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class GuiTableControl extends GuiGenericContainer
  implements TableModel, GuiTableControlI, ActionListener, GuiTableControlProxyI
{

	/**
	 * Holds width information for a column
	 */
	protected class ColumnWidth {
		private int w,m;

		public ColumnWidth(int aWidth, int aMetric) {
			w = aWidth;
			m = aMetric;
		}

		/**
		 * Shows only the width; the metric is left out.
		 */
		public String toString() {
			return String.valueOf(getWidth());
		}
		
		public int getWidth() {
			return w;
		}

		public int getMetric() {
			return m;
		}
	}

	/**
	 * Generic mouse handler for the table.
	 */
	protected class GenericTableMouseInputHandler implements MouseInputListener {

		public void mouseClicked(MouseEvent e) {
    }
		
		/**
		 * Press and release are both forwarded, since depending on the platform the popup trigger
		 * comes with either one.
		 */
		public void mousePressed(MouseEvent e) {
			evaluatePopUp(null, e);
		}
		
		public void mouseReleased(MouseEvent e) {
			evaluatePopUp(null, e);
		}


		// MouseInputListener interface
		public void mouseEntered(MouseEvent e) {
    }

		public void mouseExited(MouseEvent e) {
    }

		public void mouseDragged(MouseEvent e) {
    }

		public void mouseMoved(MouseEvent e) {
    }
		
	}

	/**
	 * Kinds of selection lists of the table.
	 */
	private enum IndexType {
		RowSelectionList,
		ColumnSelectionList,
	}

	/**
	 * A subclass of SAPScrollPane that returns our table-specific scrollbar for
	 * the vertical scrollbar. This provides for properly scrolling rows of layouts
	 * with varying heights.
	 */
	public class SAPTableScrollPane extends SAPScrollPane {

		/**
		 * Creates a SAPTableScrollPane with the specified view component.
		 */
		public SAPTableScrollPane(Component view) {
			super(view);
		}

		/**
		 * Returns a vertical <code>SAPScrollBar</code> that uses a
		 * <code>SAPTableRangeModel</code>.
		 */
		public JScrollBar createVerticalScrollBar() {
	  	return new SAPScrollBar(JScrollBar.VERTICAL) {
				protected BoundedRangeModel createModel (int value, int extent, int min, int max) {
					return new SAPTableRangeModel(value, extent, min, max);
				}
			};
		}
	}

  public static final String __PerforceID =
    "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/GuiTableControl.java#136 $";

  /**
   * The label that contains the name of this table
   */
  private TableLabel mTableLabel = null;

  /**
   * List of all the buttons before the table that reflect the row selection.
   */
  private JToggleButton mRowSelectButtons[] = null; 

	/**
	 * matrix that contains all cellinformation of the table. The information
	 * is begin used of the renderers/editors.
	 */
	private GuiEditableComponentI mValueMatrix[][] = null;
	private String           mColumnTitles[]  = null;
	private String           mColumnId[]      = null;
	private GuiTableColumn   mTableColumns[]  = null;
	private Icon             mColumnIcons[]   = null;
	private String           mColumnToolTips[]= null;
	private boolean          mColumnHeaderRight[] = null;
	private ColumnWidth      mColumnWidths[]  = null;
	private ColumnWidth      mVisibleColumnWidth[] = null;
	private boolean          mSelectedRows[]  = null;
	private boolean      		 mSelectedCols[]  = null;
	private boolean      		 mSelectableRows[]= null;
	private ColumnWidth      mOrigColumnWidths[] = null;
	private boolean          mOrigSelectedRows[]  = null;
	private boolean      		 mOrigSelectedCols[]  = null;
	private int  						 mNumberOfColumns = -1;
	private int  						 mNumberOfRows    = -1;
	private int  						 mNumberOfTableRows = -1;
	private int  						 mNumberOfFixedColumns = -1;
	private int  						 mNumberOfVarColumns   = -1;
	private boolean          mHasHorizontalLines = true;
	private boolean          mHasVerticalLines = true;
	private int              mRowSelectMode = 0;
	private int              mColSelectMode = 0;
	private SAPTable         mVarColumns  = null;
	private SAPTable         mFixedColumns = null;
	private SAPTableSplitPane mSplitPane  = null;
	private SAPTableScrollPane     mFixedPane   = null;
	private SAPTableScrollPane     mVarPane     = null;
	private SAPScrollBar        mVerticalScrollBar = null;
	private SAPScrollBar        mHorizontalScrollBar = null;
	private SAPTableContainer   mTableContainer = null;
  private SAPHeaderRenderer mVarHeaderRenderer = new SAPHeaderRenderer();
  private SAPHeaderRenderer mFixHeaderRenderer = new SAPHeaderRenderer();
  private int               mPreviousActiveRow = -1;
  private int               mPreviousActiveCol = -1;
  private int               mActiveRow = -1;
  private int               mActiveCol = -1;
  private FocusHandler      mFocusListener = null;

  private SAPListSelectionModel mRowSelectionModel = null;
	private SAPListSelectionModel mColSelectionModel = null;
  /** true if the tableview shall show buttons that reflects the rowselection */
  private boolean mHasRowSelectButtons = false;
	/** true if the tableview shall show buttons that reflects the colselection */
  private boolean mHasColSelectButtons = false;
  private boolean mHasConfigButton     = false;
	private int mPermutationArray[] = null;
        
  private JButton                mConfigButton = null;
	private JButton								 mSelectAllButton = null;
  private boolean                mSelectAllState = false;
  private JPanel                 mRowButtonPanel = null;
  private int                    mVerticalScrollValue  = 0;
  private int                    mOrigVerticalScrollValue = 0;
  private int                    mVerticalScrollExtent = 0;
  private int                    mOriginalVScrollExtent = 0;
  private int                    mVerticalScrollMax = 0;
  private boolean                mInhibitUpdates = false;
  private String                 mTitleIcon = "";
  private String                 mTitleTooltip = "";
  private PersonasGuiTableColumnI mPersonasColumnObject[] = null;
  

  private GenericTableMouseInputHandler mTableMouseInputHandler = new GenericTableMouseInputHandler();
  private static final String mColPrefix = "col";
  private static final JComponent COMPONENT = new JComponent() {};
  private EventListenerList mTableModelListeners = new EventListenerList();

  /**
   * Handler that traces focus changes of the table.
   */
  public class FocusHandler implements FocusListener {
    protected GuiTableControl table = null;
    protected boolean lastChangeTemporary = false;

    public FocusHandler(GuiTableControl aTable) {
      table = aTable;
    }

    /**
     * Called when the focus has been put on something.
     */
    public void focusGained(FocusEvent e) {
      if (com.sap.platin.trace.T.race("TFOCUS"))
        com.sap.platin.trace.T.race("TFOCUS", "Table gained focus");
    }

    /**
     * Called when the focus has been removed.
     */
    public void focusLost(FocusEvent e) {
      if (com.sap.platin.trace.T.race("TFOCUS"))
        com.sap.platin.trace.T.race("TFOCUS", "Table lost focus");
    }
  }

	/**
	 * Constructor for the table control.
	 */
  public GuiTableControl() {
    super();
    if (com.sap.platin.trace.T.race("GTBL")) 
      com.sap.platin.trace.T.race("GTBL", getClass().getName() + ".GuiTable(): new GuiTable");
  }
	
	/**
	 * Returns the component of this control; the same as the default renderer.
	 *
	 * @return	the container that holds the table.
	 */
  public java.awt.Component createDefaultEditor() {
  	// Editor and renderer are the same newly created container, and each call replaces
  	// mTableContainer.
  	return createDefaultRenderer();
  }
	
	/**
	 * Creates the container that holds the parts of the table.
	 *
	 * @return	the container that holds the table.
	 */
  public java.awt.Component createDefaultRenderer() {
    if (com.sap.platin.trace.T.race("GTBL")) 
      com.sap.platin.trace.T.race("GTBL", getClass().getName() + ".createDefaultRenderer()");
		
    // The container starts invisible; it is built empty here and filled later by setupTables.
    mTableContainer	 = new SAPTableContainer();
    mTableContainer.putClientProperty("type", "TableContainer");
    mTableContainer.setLayout(new BorderLayout());
    mTableContainer.setVisible(false);

    return mTableContainer;
  }

  /**
	 * Returns the Personas delegate as a PersonasGuiTableControl.
	 *
	 */
	private PersonasGuiTableControlI getPersonasDelegate() {
		return (PersonasGuiTableControlI) getBasicPersonasDelegate();
  }
	
	/**
	 * Returns the container that holds the actual table e.g two SAPTable's.
	 */
  public JPanel getTableContainer()
	{
		return(mTableContainer);
  }

  /**
   * Invalidate all components.
   */
  protected void invalidateTables() {
    if (null != mVarColumns)
      mVarColumns.invalidate();
    if (null != mFixedColumns)
      mFixedColumns.invalidate();
  }

  public void updateUIChanges() {
    super.updateUIChanges();
  }

  // *******************************************************************
  // Code for handle if buttons in table  
  
	/**
	 * Returns the width of the buttons for selecting rows of a table.
	 */
  private int getRowSelectButtonWidth() {
   	 return scaleWidth(2,0);
  }
	
	/**
	 * Returns the height of the buttons for selecting rows of a table.
	 */
  private int getRowSelectButtonHeight() {
    return getSessionMetric().getTableRowHeight();
  }
	
	/**
	 * Creates the buttons for selecting the rows of a table.
	 */
  private void createRowSelectButtons() {
    int buttonHeight = getRowSelectButtonHeight();
    int buttonWidth  = getRowSelectButtonWidth();
    Spacer spacer = new Spacer();
    // Subtracting the spacer's height makes one button plus its spacer exactly one table row high,
    // e.g. a row height of 20 gives a 19-pixel button and a 1-pixel spacer, so the buttons stay
    // level with the rows.
    Dimension buttonDim = new Dimension(buttonWidth, buttonHeight - spacer.getPreferredSize().height);
    SAPPanel rowButtonPanel= new SAPPanel();
    rowButtonPanel.putClientProperty("flavour","SAPRowButtonPanel");
    rowButtonPanel.setLayout(new BoxLayout(rowButtonPanel,BoxLayout.Y_AXIS));
    rowButtonPanel.setVisible(mHasRowSelectButtons);
    // One button per row from getRowCount(); with zero rows the array is empty and no button or
    // spacer is added to the panel.
    mRowSelectButtons = new JToggleButton[getRowCount()];

    for (int a = 0; a < mRowSelectButtons.length; a++) {
			spacer = new Spacer();
			// Always use table model, since the row buttons correspond to the real rows.
      mRowSelectButtons[a] = new SAPSelectionButton(mRowSelectionModel, a, true);
      mRowSelectButtons[a].setMargin(new Insets(0,0,0,0));
      mRowSelectButtons[a].setPreferredSize(buttonDim);
      mRowSelectButtons[a].setMinimumSize(buttonDim);
      mRowSelectButtons[a].setMaximumSize(buttonDim);
      rowButtonPanel.add(mRowSelectButtons[a]);
      rowButtonPanel.add(spacer);
			spacer.setWidth(buttonDim.width);
			// Only the spacer under the last button is flagged, so Spacer.paint fills just that
			// one with the grid colour as the closing line.
			if (a == mRowSelectButtons.length-1) {
				spacer.putClientProperty("flavour", "lastSpacer");
			}
    }

    // The old panel is taken out of the pane before the new one becomes the row header;
    // mRowButtonPanel is replaced even when no pane exists yet.
    SAPTableScrollPane tablePane = getRowButtonView();
    if (tablePane != null) {
			if (mRowButtonPanel != null) {
				tablePane.remove(mRowButtonPanel);
			}
      tablePane.setRowHeaderView(rowButtonPanel);
    }
    mRowButtonPanel = rowButtonPanel;
  }

  private void setupRowSelectButtons() {
    // Buttons are rebuilt only when missing or when the row count changed; otherwise the existing
    // buttons are reused and only re-sized and re-flagged below.
    if ((mRowSelectButtons == null) || (mRowButtonPanel == null) || (getRowCount() != mRowSelectButtons.length)) {
      createRowSelectButtons();
    }

    // With row buttons switched off the panel is sized 0 x 0, so it takes no room in the row
    // header.
    Dimension dim = new Dimension((mHasRowSelectButtons ? getRowSelectButtonWidth() : 0),(mHasRowSelectButtons ? getRowSelectButtonHeight() : 0));
    mRowButtonPanel.setPreferredSize(dim);
    mRowButtonPanel.setMinimumSize(dim);
    mRowButtonPanel.setMaximumSize(dim);
    mRowButtonPanel.setVisible(mHasRowSelectButtons);  
		// Keeps the fixed pane at least as wide as the button column, so dragging the divider
		// cannot hide the row buttons.
		if (mFixedPane != null)
			mFixedPane.setMinimumSize(new Dimension(dim.width, 0));
		if ((mSelectAllButton != null) && (mSelectAllButton.isVisible() != isSelectButtonEnabled())) {
			mSelectAllButton.setVisible(isSelectButtonEnabled());
		}
		
		// The selection modes are pushed into the models only on change; the models are shared by
		// the fixed and the variable table.
		if (mColSelectionModel.getSAPSelectionMode() != mColSelectMode) {
			mColSelectionModel.setSAPSelectionMode(mColSelectMode);
  	}
		// Button enabling follows the row mode only when that mode changes; mode 0 disables every
		// row button.
		if (mRowSelectionModel.getSAPSelectionMode() != mRowSelectMode) {
			mRowSelectionModel.setSAPSelectionMode(mRowSelectMode);
			// Change the enablility of the rowButtons according to the new selectionmode.
			boolean rowSelectionEnabled = (mRowSelectMode != 0);
			for (JToggleButton b : mRowSelectButtons) {
				b.setEnabled(rowSelectionEnabled);
			}
		}
		// Make sure that all buttons gets updated properly
		// The info is used by the UI to set theme etc.
		if (mSessionInfo != null && mRowSelectButtons != null) {
			for (JToggleButton button : mRowSelectButtons) {
				button.putClientProperty("system", mSessionInfo.getSystemName());
				button.putClientProperty("theme", mSessionInfo.getTheme());						
			}
		}
  }

	/**
	 * Fixed-size filler placed below each row button; its default height of 1 is the value
	 * subtracted from the button height in createRowSelectButtons.
	 */
	public class Spacer extends JComponent {
		
		int height = 1;
		int width = 10;
		
		public Dimension getMinimumSize() {
			return new Dimension(width, height);
		}
		
		public Dimension getMaximumSize() {
			return new Dimension(width, height);
		}
		
		public Dimension getPreferredSize() {
			return new Dimension(width, height);
		}
				
		public float getAlignmentX() {
			return (float) 0.0;
		}
		
		public void setWidth(int w) {
			width = w;
		}
    public void paint(Graphics g) {
			super.paint(g);
			// A plain spacer paints nothing of its own; only the one flagged "lastSpacer" is
			// filled completely.
			if ("lastSpacer".equals(getClientProperty("flavour"))) {
				g.setColor(UIManager.getColor("Table.gridColor"));
				g.fillRect(0,0,getWidth(),getHeight());
			}			
    }
	}

  // ****************************************************
  // BEGIN: Code for layout for table.
  protected SAPTableSplitPane setupSplitPane() {
    SAPTableSplitPane result = null;
    result = new SAPTableSplitPane( JSplitPane.HORIZONTAL_SPLIT, false);
    result.setContinuousLayout( false);
    // A 2-pixel divider is used only when both parts exist; otherwise it is set to 0 in
    // setupTopLevelPane.
    result.setDividerSize( 2);
    return( result);
  }

  /**
   * setupTopLevelPane  - this method place the splitpane in the tableview.
   */
  protected void setupTopLevelPane(JPanel container, JScrollPane fixed, JScrollPane var) {
    // Without a container nothing is laid out and mSplitPane stays as it was.
    if (container == null) {
      return;                                                       
    }
    if (mTableLabel == null) {
      mTableLabel = new TableLabel("");
    }
    container.add(mTableLabel, BorderLayout.NORTH);
    mSplitPane = setupSplitPane();
    container.add(mSplitPane, BorderLayout.CENTER);
		// When either part has no columns the divider is hidden and only the non-empty pane goes
		// on the left; with both counts zero the split pane stays empty.
		if ((mNumberOfFixedColumns == 0) || (mNumberOfVarColumns == 0)) {
			// Disable divider if we have no fixed or no varpart
			mSplitPane.setDividerSize(0);
			if (mNumberOfFixedColumns != 0) {
	      mSplitPane.add(fixed, JSplitPane.LEFT);
			} else if (mNumberOfVarColumns != 0) {
	      mSplitPane.add(var, JSplitPane.LEFT);
			}
		} else {
    	mSplitPane.add(mFixedPane, JSplitPane.LEFT);
    	mSplitPane.add(mVarPane, JSplitPane.RIGHT);
		}
    container.validate();
		
  }
  // END: Code for layout for table.
  // ****************************************************

  protected void resetTables() {
		// Remove the row button panel from the table pane
		if (mFixedPane != null) {
			// The row button panel is removed first so the buttons can be taken out of a panel
			// that no longer hangs in a pane.
			if (mRowButtonPanel != null) {
	      mFixedPane.remove(mRowButtonPanel);
			}
		} else if (mVarPane != null) {
			if (mRowButtonPanel != null) {
        mVarPane.remove(mRowButtonPanel);
			}
		}
		if ((mRowSelectButtons != null) && (mRowButtonPanel != null)) {
      for (int a = 0; a < mRowSelectButtons.length; a++) {
        mRowButtonPanel.remove(mRowSelectButtons[a]);
        mRowSelectButtons[a] = null;
	    }
		}
    mRowSelectButtons = null;
    if (mVarColumns != null && mVarPane != null) {
      mVarColumns.removeMouseListener(this);
      mVarColumns.removeFocusListener(mFocusListener);
			mVarColumns.reset();
      mVarPane.remove(mVarColumns);
			
			// These lock listeners were registered with the session in setupTablePane; they must
			// be removed here or the session keeps calling into panes that are being discarded.
			GuiLockListener ll[] = mVarPane.getLockListeners();
			for (int a = 0; a < ll.length; a++) {
				getParentInfo().getSessionRoot().removeGuiLockListener(ll[a]);
			}
			if (mTableMouseInputHandler != null) {
        mVarColumns.removeMouseListener(mTableMouseInputHandler);
			}
    }
    if (mFixedColumns != null && mFixedPane != null) {
      mFixedColumns.removeMouseListener(this);
      mFixedColumns.removeFocusListener(mFocusListener);
			mFixedColumns.reset();
      mFixedPane.remove(mFixedColumns);

			GuiLockListener ll[] = mFixedPane.getLockListeners();
			for (int a = 0; a < ll.length; a++) {
				getParentInfo().getSessionRoot().removeGuiLockListener(ll[a]);
			}
			if (mTableMouseInputHandler != null) {
        mFixedColumns.removeMouseListener(mTableMouseInputHandler);
			}
    }
		// Without a split pane the scroll panes may sit directly in the container, so each one is
		// removed there instead.
		if (mSplitPane != null) {
			mSplitPane.removeAll();
			if (mTableContainer != null) {
				mTableContainer.remove(mSplitPane);
			}
		} else {
			if (mTableContainer != null && mVarPane != null) {
				mTableContainer.remove(mVarPane);
			}
			if (mTableContainer != null && mFixedPane != null) {
				mTableContainer.remove(mFixedPane);
			}
		}

		if (mTableContainer != null) {
			if (mTableMouseInputHandler != null) {
	      mTableContainer.removeMouseListener(mTableMouseInputHandler);
			}
      if (mTableLabel != null) {
        mTableContainer.remove(mTableLabel);
			}
		}
		if (mVerticalScrollBar != null) {
      mVerticalScrollBar.removeActionListener(this);
    }
    // All layout parts are dropped so that the next setupTables builds them anew; the selection
    // models are kept.
    mFocusListener     = null;
    mConfigButton      = null;
    mVarColumns        = null;
    mFixedColumns      = null;
    mSplitPane         = null;
    mVarPane           = null;
    mFixedPane         = null;
    mTableLabel        = null;
    mFocusListener     = null;
    mHorizontalScrollBar = null;
    mVerticalScrollBar = null;
  }

  protected SAPTableScrollPane setupTablePane(SAPTable table) {
    if (com.sap.platin.trace.T.race("GTBL")) 
      com.sap.platin.trace.T.race("GTBL", getClass().getName() + ".setupTablePane(" + table.getClass().getName() + ")");
    SAPTableScrollPane result = null;
    JTableHeader tableHeader = null;
    int height = getSessionMetric().getTableRowHeight();

    result = new SAPTableScrollPane(table);
    table.setDoubleBuffered(true);
    result.putClientProperty("borderpainted", Boolean.TRUE);
		
		// The column/row selection shall not be controlled by swing
    table.setRowSelectionAllowed(false);
    table.setCellSelectionEnabled(false);
    table.setColumnSelectionAllowed(false);
		// Column widths stay as set instead of being stretched to the viewport; the fixed table
		// overrides this in setupTables.
		table.setAutoResizeMode(table.AUTO_RESIZE_OFF);
    // The intercell spacing is subtracted so that row plus spacing equals the session row height,
    // e.g. 20 - 1 gives a row height of 19.
    table.setRowHeight(height - table.getIntercellSpacing().height);
    table.createDefaultColumnsFromModel();

    // One FocusHandler is shared by both tables and created on first use; resetTables clears it
    // again.
    if (mFocusListener == null)
      mFocusListener = new FocusHandler(this);
    table.addFocusListener(mFocusListener);
    table.addMouseListener(mTableMouseInputHandler);

		// Register the lock listeners of the pane with the session so that they
    // are informed as soon as a GuiLock is changed in this session.
		GuiSessionRootI sessionRoot = getSessionRoot();
		// Without a session root the lock listeners are not registered, and resetTables cannot
		// reach them through the session either.
		if (sessionRoot != null) {
			sessionRoot.addGuiLockListeners(result.getLockListeners(), false);
		}

    tableHeader = table.getTableHeader();
    if (null != tableHeader) {
      tableHeader.setUpdateTableInRealTime(false);
      tableHeader.setResizingAllowed(true);
      tableHeader.setReorderingAllowed(true);
     	tableHeader.addMouseListener(new ColumnHeaderMouseInputHandler(tableHeader));
    }
    return result;
  }

	protected void setupTables() {
    if (com.sap.platin.trace.T.race("GTBL")) 
      com.sap.platin.trace.T.race("GTBL", getClass().getName() + ".setupTables()");
		// Created only once and reused across resets, so row and column selection survive a
		// rebuild and stay identical in the fixed and the variable part.
		if (mRowSelectionModel == null) {
			mRowSelectionModel = new SAPListSelectionModel(this, true);
		}
		if (mColSelectionModel == null) {
			mColSelectionModel = new SAPListSelectionModel(this, false);
		}
    if (hasFixedColumns()) {
      if (com.sap.platin.trace.T.race("GTBL")) 
        com.sap.platin.trace.T.race("GTBL", getClass().getName() + ".setupTables(): create fixed columns (" + mNumberOfFixedColumns + ").");
      TableColumnModel columnModel = new FixColumnModel (this); 
      mFixedColumns = new SAPTable(this, columnModel);
      mFixedColumns.setFixedTable(true);
      mFixedPane = setupTablePane(mFixedColumns);
      mFixedPane.setName(getName() + "_fixed_scrollPane");
			// The last fixed column absorbs width changes, so the fixed part fills its side of the
			// split pane.
			mFixedColumns.setAutoResizeMode(mFixedColumns.AUTO_RESIZE_LAST_COLUMN);
			mFixedColumns.setSelectionModel(mRowSelectionModel);
			mFixedColumns.getColumnModel().setSelectionModel(mColSelectionModel);

      mFixedColumns.setName(getId() + "_fixedCol"); // Use Id instead of name to have uniq names
      mFixedColumns.putClientProperty("tableID", new Integer(hashCode()));
		}
    if (hasVarColumns()) {
      if (com.sap.platin.trace.T.race("GTBL")) 
        com.sap.platin.trace.T.race("GTBL", getClass().getName() + ".setupTables(): create variable columns (" + mNumberOfVarColumns + ").");
      TableColumnModel columnModel = new VarColumnModel (this); 
      mVarColumns = new SAPTable(this, columnModel);
			mVarColumns.setFixedTable(false);
      mVarPane = setupTablePane(mVarColumns);
      mVarPane.setName(getName() + "_variable_scrollPane");
			mVarColumns.setSelectionModel(mRowSelectionModel);
			mVarColumns.getColumnModel().setSelectionModel(mColSelectionModel);
      mVarColumns.setName(getId() + "_varCol"); // Use Id instead of name to have uniq names
	    int scrollbarwidth = UIManager.getInt("ScrollBar.width");
			// Keeps at least a scrollbar's width for the variable pane, so its vertical scrollbar
			// stays reachable when the divider is moved right.
			mVarPane.setMinimumSize(new Dimension(scrollbarwidth, 0));
      mVarColumns.putClientProperty("tableID", new Integer(hashCode()));
    }
    // Both panes must exist before they are placed in the split pane, and scrolling and buttons
    // are set up only after this layout step.
    setupTopLevelPane(mTableContainer, mFixedPane, mVarPane);
    mTableContainer.addMouseListener(mTableMouseInputHandler);
		
    setupScrolling();
		setupConfigButton();
		setupSelectAllButton();
	}
}
