package com.sap.platin.r3.control;
import com.sap.platin.base.util.GuiLockListener;
import com.sap.platin.base.util.GuiMetric;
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
import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.util.GuiCollection;
import com.sap.platin.base.util.GuiRectangle;
import com.sap.platin.r3.cfw.GuiVComponent;
import com.sap.platin.r3.util.GuiScrollBar;
import com.sap.platin.trace.T;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import javax.swing.AbstractAction;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellEditor;
import com.sap.platin.base.util.GuiBitmapMgr;
import com.sap.platin.base.util.GuiPoint;
import com.sap.platin.r3.personas.api.PersonasGuiTextFieldI;
import java.awt.Adjustable;
import java.awt.Point;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import javax.swing.SwingConstants;
import javax.swing.table.TableColumn;
import com.sap.platin.r3.control.sapawt.SAPCTextFieldRenderer;
import javax.swing.plaf.SplitPaneUI;
import javax.swing.plaf.basic.BasicSplitPaneUI;
import com.sap.platin.base.plaf.DefaultTableActions;
import com.sap.platin.base.util.GuiObjectCache;
import com.sap.platin.base.util.policies.GuiFocusTraversalPolicyManager;
import com.sap.platin.r3.control.sapawt.SAPTextField;
import com.sap.platin.r3.control.sapawt.SAPTextFieldI;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.awt.KeyboardFocusManager;
import com.sap.platin.base.api.event.GuiValueChangeEvent;
import com.sap.platin.base.cfw.BasicContainerI;
import com.sap.platin.r3.api.event.GuiScrollAction;
import com.sap.platin.r3.api.event.GuiTableColSelectionChange;
import com.sap.platin.r3.api.event.GuiTableColWidthsChange;
import com.sap.platin.r3.api.event.GuiTableConfigAction;
import com.sap.platin.r3.api.event.GuiTablePermutationChange;
import com.sap.platin.r3.api.event.GuiTableRowSelectionChange;
import com.sap.platin.r3.personas.api.exception.PersonasRowIndexOutOfRange;
import com.sap.platin.r3.personas.api.exception.PersonasWrongColumnName;
import com.sap.platin.r3.session.GuiSession;
import com.sap.platin.r3.util.GuiParentInfo;
import javax.swing.event.TableModelListener;
import com.sap.plaf.common.FontInfo;
import com.sap.platin.base.cfw.event.GuiEventI;
import com.sap.platin.r3.cfw.event.GuiLocalPopupTriggerEvent;
import com.sap.platin.r3.control.sapawt.SAPTableHeader;
import java.awt.Font;
import java.awt.FontMetrics;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.Vector;
import javax.accessibility.AccessibleContext;
import javax.swing.JTable;
import javax.swing.event.MouseInputAdapter;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableCellRenderer;
import com.sap.platin.r3.personas.event.GuiLocalPersonasOnSelectEvent;
import java.awt.event.ItemEvent;
import java.util.StringJoiner;
import javax.swing.ButtonModel;
import javax.swing.DefaultBoundedRangeModel;
import javax.swing.DefaultListSelectionModel;
import com.sap.plaf.synth.ColorType;
import com.sap.platin.r3.cfw.GuiVContainer;
import com.sap.platin.r3.personas.PersonasStyleI;
import com.sap.platin.r3.personas.api.PersonasBasicComponentI;
import com.sap.platin.r3.personas.api.PersonasGuiVContainerI;
import com.sap.platin.r3.personas.api.exception.PersonasInvalidArgument;
import com.sap.platin.r3.personas.event.GuiLocalPersonasOnCellDoubleClickEvent;
import com.sap.platin.r3.util.GuiControlState;
import java.awt.event.InputEvent;
import java.util.Iterator;
import javax.swing.JLabel;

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
			mSelectAllButton.addActionListener(new AbstractAction() {
				public void actionPerformed(ActionEvent e) {
					selectAll();
				}
			});
		}
		mSelectAllButton.setIcon(UIManager.getIcon("Table.selectAllIcon"));
		mSelectAllButton.putClientProperty("flavour", "HeaderStandAloneMiddle");
		if (mVarPane != null || mFixedPane != null) {
			// use the fixed pane if there is one, otherwise the scrolling pane
			JScrollPane pane = (mFixedPane != null) ? mFixedPane : mVarPane;
			mSelectAllButton.setMargin(new Insets(0, 0, 0, 0));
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
			mConfigButton.addActionListener(new AbstractAction() {
				public void actionPerformed(ActionEvent e) {
					fireConfigAction();
				}
			});
		}
		mConfigButton.setIcon(UIManager.getIcon("Table.settingsIcon"));
		mConfigButton.putClientProperty("flavour", "HeaderStandAloneMiddle");
		if (mVarPane != null || mFixedPane != null) {
			// Normally the scrolling pane, but can be the fixed pane too
			JScrollPane pane = (mVarPane != null) ? mVarPane : mFixedPane;
			mConfigButton.setMargin(new Insets(0, 0, 0, 0));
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
			if (bounds.getMetric() != GuiMetric.TABLE) {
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
			if (bounds.getMetric() != GuiMetric.TABLE) {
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

	public GuiScrollBar getHorizontalScrollbar() {
		// Returns null before the scrollbar exists, and a new wrapper on each call.
		if (mHorizontalScrollBar == null) {
			return null;
		}
		return new GuiScrollBar(mHorizontalScrollBar);
	}

	public void setColSelectMode(int mode) {
		// Modes outside 0..2 are ignored silently; a valid one reapplies the component setup.
		if (mode >= 0 && mode <= 2) {
			mColSelectMode = mode;
            setupComponent();
		}
	}

	public int getColSelectMode() {
		return mColSelectMode;
	}

	public void setRowSelectMode(int mode) {
		if (T.race("TBLSEL")) T.race("TBLSEL", "setRowSelectMode(" + mode + ")");
		if (mode >= 0 && mode <= 2) {
			mRowSelectMode = mode;
            setupComponent();
		}
	}

	public int getRowSelectMode() {
		return mRowSelectMode;
	}
	
	public String getTableTitle() {
		return getText();
	}
    
    public void setPermutationArray(String permutation)
    {
        int i = 0;
        StringTokenizer strTok = new StringTokenizer(permutation, " "); //$NON-NLS-1$
        mPermutationArray = new int[strTok.countTokens()];
        while (strTok.hasMoreTokens())
        {
            String str = strTok.nextToken();
            if (T.race("GTBL1")) T.race("GTBL1", "GuiTableControl.parse: Token: " + str); //$NON-NLS-1$ //$NON-NLS-2$
            // Each token is a target column position and its sequence number is stored there: "2 0
            // 1" gives array[2]=0, array[0]=1, array[1]=2, so [1,2,0]. A token that is not an
            // integer throws NumberFormatException. A token at or above the token count throws
            // ArrayIndexOutOfBoundsException. Duplicate tokens leave some slots at 0.
            mPermutationArray[Integer.parseInt(str)] = i++;
        }

    }
    
    public int getPermutationAt(int n) 
    	// Search the first appearance of index n, otherwise return n itself
    {
    	int i = 0;
    	// Reverse lookup: returns the first position whose entry equals n, so [1,2,0] with n=0
    	// gives 2. If no entry matches, n itself comes back. setPermutationArray must have run
    	// first.
    	for (i = 0; i < mPermutationArray.length; i++)
    		if (n == mPermutationArray[i]) return i;
    	return n;
    }

    public void setTableDimensions(int rows, int cols, int nfixed) 
    {	
        // Internal storage is created before the counts are stored. The variable column count is
        // derived: 10 columns with 3 fixed gives 7.
        createInternalStorage(rows, cols);
        
        mNumberOfRows = rows;
        mNumberOfColumns = cols;
        mNumberOfFixedColumns = nfixed;
        mNumberOfVarColumns = mNumberOfColumns - mNumberOfFixedColumns;
        
    	
    }
    
    protected void setupR3Configuration() 
    	// The table structure is set up after the R3 configuration
    {
        // The table structure depends on the configuration applied by super, so it is set up
        // afterwards.
        super.setupR3Configuration();
        realizeTableSetup();
    }


	/**
	 * Must not change any state; setupComponentImpl calls it on every setup to decide whether
	 * realizeTableSetup is needed.
	 */
	private boolean tableStructureChanged()
			// Checks whether the table structure would change when the
			// personas settings are applied, without changing any state.
	{
		int nCols = mNumberOfColumns;
		int nFixed = mNumberOfFixedColumns;
		int nMaxRows = mVerticalScrollExtent;

		// Work on a copy of the current permutation
		int permutationarray[] = new int[mPermutationArray.length];
		System.arraycopy(mPermutationArray,0,permutationarray,0,mPermutationArray.length);

		// First get the current Table dimensions
		int nCurFixed = 0;
		int nCurVar = 0;
		int nCurRows = -1;
		int nCurCols = -1;
		if (mFixedColumns!=null) nCurFixed = mFixedColumns.getColumnCount();
		if (mVarColumns!=null) nCurVar = mVarColumns.getColumnCount();
        if (mFixedColumns!=null) nCurRows = mFixedColumns.getRowCount();
        // When both tables exist, the row count comes from the variable table.
        if (mVarColumns!=null) nCurRows = mVarColumns.getRowCount();
		nCurCols = nCurFixed+nCurVar;
		
		// Apply the personas settings to the local values
		PersonasGuiTableControlI po = getPersonasDelegate();
		if (po!=null) {
			Integer pMaxRows = po.getMaxRows();
			List<String> pColumnOrder = po.getColumnOrder();
			String pLastFixedColumnID = po.getLastFixedColumnId();
			
			if (pMaxRows!=null && pMaxRows>=0) {
                // A personas row limit can only shrink the visible rows, never grow them past the
                // original extent.
                nMaxRows = Math.min(mOriginalVScrollExtent,pMaxRows);
            }
			if (pColumnOrder!=null && pColumnOrder.size()>0) {
				String[] colIDs = pColumnOrder.toArray(new String[0]);
				int c;
				// Extra column ids beyond the permutation length are ignored, and positions
				// without an id keep their current value.
				for (c = 0; c < colIDs.length && c < permutationarray.length; c++) {
					permutationarray[c] = getColumnIndexByFieldName(colIDs[c]);
				}
			}
			if (pLastFixedColumnID!=null) {
				if (pLastFixedColumnID.trim().length()>0) {
					int i = getColumnIndexByIdImpl(pLastFixedColumnID);
					if (i>=0) {
						int j = 0;
						int tbi;
						// The fixed count is the 1-based position of the last fixed column in the
						// permutation. With [4,1,0] and id index 1 this gives 2. An unknown id
						// (i<0) keeps the current count; a blank id means no fixed columns.
						for (int c = 0; c < permutationarray.length; c++) {
							tbi = permutationarray[c];
							j++;
							if (tbi==i) {
								nFixed = j;
								break;
							}
						}
					}
				} else nFixed = 0;
			}
		}
		

		// Compare the current dimensions of the table with the expected ones
		if (nCurRows!=nMaxRows ||
			nCurCols!=nCols ||
			nCurFixed!=nFixed) return true;
		
		// Now compare the model permutation with the expected
		// permutation of columns in the table
		int c;
		for (c = 0; c < mPermutationArray.length; c++) {
			if (permutationarray[c]!=mPermutationArray[c]) 
				return true;
		}
		return false;
	}
	

    /**
     * Unlike tableStructureChanged, this writes the personas settings into mPermutationArray,
     * mNumberOfFixedColumns and the vertical scroll extent and max.
     */
    public void realizeTableSetup()
    	// This method just tries  to find out if it is really necessary to setup the complete table
    	// structure. It compares the old property settings with current props and depending on the
    	// results so table is reset, setup from scratch or keep as is.
    {
		int nMaxRows = 0;

		// First get the current Table dimensions
		int nCurFixed = 0;
		int nCurVar = 0;
		int nCurRows = -1;
		int nCurCols = -1;
		if (mFixedColumns!=null) nCurFixed = mFixedColumns.getColumnCount();
		if (mVarColumns!=null) nCurVar = mVarColumns.getColumnCount();
        if (mFixedColumns!=null) nCurRows = mFixedColumns.getRowCount();
        if (mVarColumns!=null) nCurRows = mVarColumns.getRowCount();
		nCurCols = nCurFixed+nCurVar;
		
		PersonasGuiTableControlI po = getPersonasDelegate();
		if (po!=null) {
			// Now check props
			Integer pMaxRows = po.getMaxRows();
			List<String> pColumnOrder = po.getColumnOrder();
			String pLastFixedColumnID = po.getLastFixedColumnId();
			
			if (pMaxRows!=null && pMaxRows>=0) {
				nMaxRows = pMaxRows;
				if (nMaxRows>=0) {
				    mVerticalScrollExtent = Math.min(mOriginalVScrollExtent,nMaxRows);
				    // Scroll max is total rows minus visible rows: 50 rows with extent 10 gives
				    // 40.
				    mVerticalScrollMax = mNumberOfTableRows - mVerticalScrollExtent;
				}
				else T.raceError("max rows < 0 : " + nMaxRows,new Exception("Stack Trace")); //$NON-NLS-1$ //$NON-NLS-2$
			}
			if (pColumnOrder!=null && pColumnOrder.size()>0) {
				String[] colIDs = pColumnOrder.toArray(new String[0]);
				int c;
				for (c = 0; c < colIDs.length && c < mPermutationArray.length; c++) {
					mPermutationArray[c] = getModelColumnIndexById(colIDs[c]);
				}
			}
			if (pLastFixedColumnID!=null) {
				if (pLastFixedColumnID.trim().length()>0) {
					// The last fixed column determines the number of fixed columns
					int i = getModelColumnIndexById(pLastFixedColumnID);
					if (i>=0) {
						int j = 0;
						int tbi;
						for (int c = 0; c < mPermutationArray.length; c++) {
							tbi = mPermutationArray[c];
							j++;
							if (tbi==i) {
								mNumberOfFixedColumns = j;
								break;
							}
						}
					}
				} else mNumberOfFixedColumns = 0;
			}
		}
		
		// Now either setup the table structure
		if (nCurRows!=mNumberOfRows ||
			nCurCols!=mNumberOfColumns ||
			nCurFixed!=mNumberOfFixedColumns) {
			resetTables();
			setupTables();
		} else {
			// Eventually only the permutation changed. In that case we can
			// set the permutation by a column model reset and column creation from the model
			int c;
			// No columns or no tables means nothing to reorder.
			if (mNumberOfColumns<=0 || (mVarColumns==null && mFixedColumns==null)) return;
			for (c = 0; c < mNumberOfColumns; c++) {
				TableColumn tc = getColumnByPos(c);
				int i = tc.getModelIndex();
				// The first position whose model index differs from the permutation rebuilds the
				// column models of both tables once.
				if (mPermutationArray[c]!=i) {
					if (mFixedColumns!=null) {
						((SAPColumnModel)mFixedColumns.getColumnModel()).reset();
						mFixedColumns.createDefaultColumnsFromModel();
					}
					if (mVarColumns!=null) {
						((SAPColumnModel)mVarColumns.getColumnModel()).reset();
						mVarColumns.createDefaultColumnsFromModel();
					}
					break;
				}
			}
		}
    }
	
	public GuiPoint calcDimension(GuiPoint minSize)
	{	
		// The tables are invalidated so the container's preferred height reflects the current
		// columns. The width stays the converted minimum width.
		GuiPoint newDim = getSessionMetric().convertMetric(minSize, minSize.metric, GuiMetric.PIXEL);

        if (mVarColumns != null) {
            mVarColumns.invalidate();
        }
        if (mFixedColumns != null) {
            mFixedColumns.invalidate();
        }
		// The height is taken from the preferred size of the table container
		Dimension pTableContainerSize = mTableContainer.getPreferredSize();
        newDim.y = pTableContainerSize.height;
		return newDim;
	}

	@Override
	protected void setupLayoutConstraints(Component c, Dimension dimension)
	{
	}
	
	/**
	 * A table is only visible if it has some columns, therefore we have to
	 * override the isVisible method.
	 */
	public boolean isVisible()
	{
    	// Zero columns make the table invisible regardless of the inherited visibility.
    	boolean pseudoVisible = getColumnCount() == 0 ? false : super.isVisible();
		return pseudoVisible;
	}

	public boolean isChanging()
	{
		if (super.isChanging()) {
			return true;
		}
		else {
			return false;
		}
	}
	
	/**
	 * Runs only once the personas proxy is initialized. mInhibitUpdates stays true for the whole
	 * update. The order matters: configuration first, then the edit check, state save, own setup,
	 * and finally the children.
	 */
	public void endComponentUpdate()
	{
		if (isPersonasProxyInitialized()) {
			mInhibitUpdates = true;
			if (T.race("UPDATE")) T.race("UPDATE", "endComponentUpdate on " + this.getClass().getName() + " " + this.hashCode());
			
			setupR3Configuration();

			if (isEditing()) {
				GuiEditableComponentI cell = getActiveCell();
				TableCellEditor editor = getActiveEditor();
				Class<?> cellEditorClass = cell.getEditorClass();
				// An editor whose class does not fit the cell's editor class after the update is
				// stopped rather than kept.
				if (!cellEditorClass.isAssignableFrom(editor.getClass())) {
					stopEditCell();
				}
			}

			saveComponentState();
			setupComponent();
			
			// Now update all children from the model ...
			BasicComponentI[] children = getComponents();
	        for (int i = 0; i < children.length; i++) {
	            if (children[i] instanceof GuiVComponent) {
					GuiVComponent c = (GuiVComponent) children[i];
	           		c.endComponentUpdate();
	           		c.setupComponent();
	            }
	        }
			
			mInhibitUpdates = false;
		}
	}
	
	public void preCopyProperties(BasicComponentI from)
	{
		GuiTableControl f = (GuiTableControl)from;
		// The permutation and dimensions are set before super so the internal arrays exist at the
		// source's size. postCopyProperties copies into those arrays.
		setPermutationArray(f.getPermutationArray());
		setTableDimensions(f.getTableMatrixSize(false),f.getTableMatrixSize(true),f.mNumberOfFixedColumns);
		super.preCopyProperties(from);
	}

	public void postCopyProperties(BasicComponentI from)
	{
		super.postCopyProperties(from);
		GuiTableControl f = (GuiTableControl)from;
		// The destination arrays are the ones allocated in preCopyProperties. Each source array
		// must fit into them.
		System.arraycopy(f.mColumnWidths,0,this.mColumnWidths,0,f.mColumnWidths.length);
		System.arraycopy(f.mColumnId,0,this.mColumnId,0,f.mColumnId.length);
		System.arraycopy(f.mColumnTitles,0,this.mColumnTitles,0,f.mColumnTitles.length);
		System.arraycopy(f.mColumnHeaderRight,0,this.mColumnHeaderRight,0,f.mColumnHeaderRight.length);
		System.arraycopy(f.mColumnToolTips,0,this.mColumnToolTips,0,f.mColumnToolTips.length);
		System.arraycopy(f.mSelectedCols,0,this.mSelectedCols,0,f.mSelectedCols.length);
		System.arraycopy(f.mSelectedRows,0,this.mSelectedRows,0,f.mSelectedRows.length);
        // The selectable-rows array is shared with the source, not copied.
        this.mSelectableRows = f.mSelectableRows;
        this.mVerticalScrollValue = f.mVerticalScrollValue;
        this.mVerticalScrollExtent = f.mVerticalScrollExtent;
        this.mVerticalScrollMax = f.mVerticalScrollMax;
        this.mNumberOfTableRows = f.mNumberOfTableRows;
        this.mOriginalVScrollExtent = f.mOriginalVScrollExtent;
	}
    
    private SAPTableScrollPane getRowButtonView() {
        // The row select buttons belong to the fixed pane when there is one, otherwise to the
        // variable pane. The result is null if neither exists.
        SAPTableScrollPane retVal = mFixedPane;
        if (retVal == null) {
            retVal = mVarPane;
        }
        return retVal;
    }
    
    private void setupGridLines(SAPTable table) {
        // The grid-line flags are set only when they differ from the table's current ones.
        if (table.getShowHorizontalLines() != mHasHorizontalLines) {
            table.setShowHorizontalLines(mHasHorizontalLines);       
        }
        if (table.getShowVerticalLines() != mHasVerticalLines) {
            table.setShowVerticalLines(mHasVerticalLines);       
        }
    }
	
	protected void setupComponentImpl(Component c)
	{
        // A structure change pending from personas settings is applied before anything is synced
        // into the tables.
        if (tableStructureChanged()) {
            realizeTableSetup();
        }
		// Nothing is synced until a component exists and at least one selection model is set up.
		if (c != null && (mColSelectionModel != null || mRowSelectionModel != null)) {
            if (isEditing()) {
                // The active cell is refreshed from the model before the generic setup runs.
                setupChildFromModel((GuiVComponent) getActiveCell());
            }
            super.setupComponentImpl(c);
			if (mTableLabel!=null) 
			{
				mTableLabel.setText(getPersonasText());
				// An empty icon name or tooltip is treated as none.
				mTableLabel.setIcon(getTitleIcon()!=null && getTitleIcon().length()>0? 
									GuiBitmapMgr.getIcon(getTitleIcon()):null);
				String tooltipText = getPersonasTooltip();
				mTableLabel.setToolTipText(tooltipText != null && tooltipText.length() > 0 ? 
									tooltipText : null);
                PersonasGuiTableControlI pd = getPersonasDelegate();
                HashMap<Integer,Map<Integer,String>> styleMap = null;
                if (pd != null) {
                    styleMap = getPersonasDelegate().getStyleMap();
                }
                mTableLabel.setPersonasStyles(styleMap);
			}
            if (mFixedColumns != null){
                setupGridLines(mFixedColumns);
            }
            if (mVarColumns != null){
                setupGridLines(mVarColumns);
            }
            if (mConfigButton != null) {
                if (mConfigButton.isVisible() != mHasConfigButton) {
                    mConfigButton.setVisible(mHasConfigButton);  
                }
            }
            setupRowSelectButtons();   
            if (mVerticalScrollBar != null) 
            {
                // Only a real difference is pushed to the scrollbar. Its minimum is always 0.
                if (mVerticalScrollBar.getValue() != mVerticalScrollValue ||
                    mVerticalScrollBar.getModel().getExtent() != mVerticalScrollExtent ||
                    mVerticalScrollBar.getMaximum() != mVerticalScrollMax) {
                    mVerticalScrollBar.setValuesByHost(mVerticalScrollValue, mVerticalScrollExtent, 0, mVerticalScrollMax);
                }
            }
			for (int column=0; column < mNumberOfColumns;column++) {
                TableColumn tableColumn = getColumn(column);
                
                PersonasGuiTableColumnI pco = getPersonasColumnObjectAt(column);
                SAPHeaderRenderer headerRenderer = (SAPHeaderRenderer)tableColumn.getHeaderRenderer();
                if (this.mColumnHeaderRight[column] != (headerRenderer.getHorizontalAlignment() == SwingConstants.RIGHT)) {
                    headerRenderer.setHorizontalAlignment(this.mColumnHeaderRight[column] ? SwingConstants.RIGHT : SwingConstants.LEFT);
                }                
				String columnTitle = mColumnTitles[column];
				// A personas title overrides the model title.
				if (pco!=null && pco.getTitle()!=null) {
					columnTitle = pco.getTitle();
				}
				if (!columnTitle.equals(tableColumn.getHeaderValue())) {
					tableColumn.setHeaderValue(columnTitle);
				}
				if (pco!=null && pco.isVisible()!=null) {
					setColumnVisibleAtImpl(pco.isVisible(), column);
				}
				boolean selected = mSelectedCols[column];
				if (mColSelectionModel.isSelectedIndex(column) != selected) {       	
					mColSelectionModel.setSelectionState(column, selected);
				}
				if (pco!=null && pco.isHistoryDisabled()!=null) {
					// The value is set for the complete column, that means
					// for all text field cells in the column
					for (int row=0; row < mSelectedRows.length; row++) {
						GuiEditableComponentI gec = getValueAt(row, column);
						if (gec!=null && gec instanceof GuiTextField) {
							PersonasGuiTextFieldI cellDelegate = (PersonasGuiTextFieldI)
								((GuiTextField)gec).getBasicPersonasDelegate();
							cellDelegate.setHistoryDisabled(pco.isHistoryDisabled());
						}
					}
				}
			}
			for (int row=0; row < mSelectedRows.length; row++) {
				if (mRowSelectionModel.isSelectedIndex(row) != mSelectedRows[row]) {
					mRowSelectionModel.setSelectionState(row, mSelectedRows[row]);
				}
			}
			
			// Now correct the ViewPosition of the variable columns scrollpane
			if (mVarPane!=null) {
				// Only correct the yPosition
				Point p = mVarPane.getViewport().getViewPosition();
				// Rows are positioned through the host values on mVerticalScrollBar, so the
				// viewport keeps its x offset but its y offset is forced to 0.
				if (p.y!=0) {
					p.y = 0;
					mVarPane.getViewport().setViewPosition(p);
				}
			}
            // The session's system name and theme are pushed to the tables, headers, renderers and
            // panes as client properties "system" and "theme".
            if (mSessionInfo != null) {
                if (mFixedColumns != null){
                    if (mFixHeaderRenderer != null && mFixedPane != null) {
                        mFixedColumns.putClientProperty("system", mSessionInfo.getSystemName());  //$NON-NLS-1$
                        mFixedColumns.getTableHeader().putClientProperty("system", mSessionInfo.getSystemName());  //$NON-NLS-1$
                        mFixedColumns.putClientProperty("theme", mSessionInfo.getTheme());  //$NON-NLS-1$
                        mFixedColumns.getTableHeader().putClientProperty("theme", mSessionInfo.getTheme());  //$NON-NLS-1$
                        mFixHeaderRenderer.putClientProperty("system", mSessionInfo.getSystemName());  //$NON-NLS-1$
                        mFixHeaderRenderer.putClientProperty("theme", mSessionInfo.getTheme());  //$NON-NLS-1$
                        mFixedPane.setSystem(mSessionInfo.getSystemName());
                        mFixedPane.setTheme(mSessionInfo.getTheme());                        
                    }
                }
                if (mVarColumns != null) {
                    if (mVarHeaderRenderer != null && mSplitPane != null && mVarPane != null) {
                        mVarColumns.putClientProperty("system", mSessionInfo.getSystemName());  //$NON-NLS-1$
                        mVarColumns.getTableHeader().putClientProperty("system", mSessionInfo.getSystemName());  //$NON-NLS-1$
                        mVarColumns.putClientProperty("theme", mSessionInfo.getTheme());  //$NON-NLS-1$
                        mVarColumns.getTableHeader().putClientProperty("theme", mSessionInfo.getTheme());  //$NON-NLS-1$
                        mVarHeaderRenderer.putClientProperty("system", mSessionInfo.getSystemName());  //$NON-NLS-1$
                        mVarHeaderRenderer.putClientProperty("theme", mSessionInfo.getTheme());  //$NON-NLS-1$
                        mSplitPane.putClientProperty("system", mSessionInfo.getSystemName());  //$NON-NLS-1$
                        mSplitPane.putClientProperty("theme", mSessionInfo.getTheme());  //$NON-NLS-1$
                        mVarPane.setSystem(mSessionInfo.getSystemName());
                        mVarPane.setTheme(mSessionInfo.getTheme());  
                    }
                    
                }
            }       
        }
    }


  protected void setupGuiBounds( Component c ) {
    super.setupGuiBounds( c );
    
    // scale all columns
    for( int col=0; col<mSelectedCols.length; col++ ) {
      scaleColumn(col);
    }

    // Runs after the columns are scaled, because the divider position depends on the resulting
    // fixed column widths.
    scaleSplitter();
    
    // do not show split handler if only one pane available
    if( mFixedPane != null && mVarPane != null )
        { if( mSplitPane.getDividerSize() != 2 ) mSplitPane.setDividerSize( 2 ); }
    else
        { if( mSplitPane.getDividerSize() != 0 ) mSplitPane.setDividerSize( 0 ); }


  }

  
  /**
   * Moves a column within its table; <code>from</code> is the model column,
   * <code>to</code> the physical column. Nothing happens if both are not in the same table.
   */
  protected void moveTableColumn( int from, int to ) {
	// from is resolved as a model column and to as a physical column. Both must map to the same
	// SAPTable, since a column cannot move between the fixed and variable tables.
	SAPTable table1 = m2vTable( from );
	SAPTable table2 = m2vTable( to );
	if( table1 != null && table2 != null && table1 == table2 )
	{
	  TableColumnModel columnModel = table1.getColumnModel();
	  int vFrom = m2vColumn( from );
	  int vTo = p2vColumn( to );
	  columnModel.moveColumn( vFrom, vTo );
 	}

  }


  /**
   * This will move the column named by id to <code>to</code>, base is the physical column counter.
   */
  protected void moveTableColumn( String id, int to ) {
    int from = getColumnIndexByIdImpl( id );
    if( from >= 0 )
      moveTableColumn( from , to );
  }

  /**
   * This will move the column named by id idFrom to <code>to</code> named by idTo
   */
  protected void moveTableColumn( String idFrom, String idTo ) {
    int from = getColumnIndexByIdImpl( idFrom );
    int to   = getColumnIndexById( idTo );
    if( from >= 0 )
      moveTableColumn( from , to );
  }

  /**
   * set the new order on the table.
   *
   * "permutation" is a space separated list of physical column indices;
   * the column at the i-th entry is moved to position i.
   */
  public void reorderTable( String permutation ) {
    StringTokenizer strTok  = new StringTokenizer( permutation, " " );      // permutation
    // All indices are converted to model columns before any move, because each move shifts the
    // physical positions. For example, "2 0 1" first records the model columns shown at 2, 0 and
    // 1, then places them at 0, 1 and 2. A non-numeric token throws NumberFormatException, and an
    // empty string moves nothing.
    int[]           permutationArray   = new int[ strTok.countTokens() ];   // permutation as model columns
    for( int i=0; i< permutationArray.length; i++ ) {
       permutationArray[i] = p2mColumn( Integer.parseInt( strTok.nextToken() ) );
    }
    for( int i=0; i< permutationArray.length; i++ ) {
      moveTableColumn( permutationArray[i], i );
    }
  }

  /**
   * Sets title of specified column
   */
  public void setColumnTitleAt(String qmColumnTitle,
                               boolean isHAlgmtRight,
                               int col) {
    // setupComponent runs even when col is past the end and nothing was stored.
    if(col < mColumnTitles.length) {
      mColumnTitles[col] = qmColumnTitle.trim();
      mColumnHeaderRight[col] = isHAlgmtRight;
    }
    setupComponent();
  }

  /**
   * Sets title of specified column
   */
  public void setColumnTitleAt(String qmColumnTitle, int col) {
    if(col < mColumnTitles.length) {
      mColumnTitles[col] = qmColumnTitle.trim();
    }
    setupComponent();
  }

  /**
   * Sets id of specified column
   */
  public void setColumnIdAt(String id, int col) {
    if(col >= 0 && col < mColumnId.length) {
      mColumnId[col] = id;
    }
  }

  public String getColumnIdAt(int col) {
    if(col >= 0 && col < mColumnId.length) {
      return mColumnId[col];
    }
    return null;
  }
  /**
   * Sets Personas object of specified column
   */
  public void setPersonasColumnObjectAt(PersonasGuiTableColumnI obj, int col) {
  // Slots are shifted by one, so col ranges from -1 to length-2 and col -1 uses slot 0.
  if(col+1 >= 0 && col+1 < mPersonasColumnObject.length) {
    mPersonasColumnObject[col+1] = obj;
  }
  }

  public PersonasGuiTableColumnI getPersonasColumnObjectAt(int col) {
  if(col+1 >= 0 && col+1 < mPersonasColumnObject.length) {
    return mPersonasColumnObject[col+1];
  }
  return null;
  }


  // helper method
  public GuiTableColumn getTableColumnById( String idl ) {
    GuiTableColumn retVal = null;
    for( int idx=0; idx<mColumnId.length; idx++ ) {
      // The id is compared as given, without adding the "col" prefix.
      if( mColumnId != null &  mColumnId[idx].equals( idl )  ) {
        // column is found
        retVal = GuiTableColumn.getTableColumn(this,idx);
        break;
      }
    }
    return retVal;
  }

  /**
   * Returns the index of the passed-in column id.  If the passed-in column id is
   * not from this table's model, then this returns -1.
   */
  private int getColumnIndexByIdImpl(String id) {
    int retVal = -1;
    if( mColumnId != null ) {
      // The "col" prefix is added when missing, so "5" and "col5" name the same column. The result
      // is the physical index, and a null id throws NullPointerException.
      if(! id.startsWith("col") ) id = "col"+id;
      for( int idx=0; idx<mColumnId.length; idx++ ) {
        if( mColumnId != null && mColumnId[idx].equals( id )  ) {
          // column is found
          retVal = m2pColumn(idx);
          break;
        }
      }

    }
    return retVal;
  }

  /**
   * Returns the index of the passed-in column id.  If the passed-in column id is
   * not from this table's model, then this returns -1.
   */
  private int getModelColumnIndexById(String id) {
    int retVal = -1;
    if( mColumnId != null ) {
      if(! id.startsWith("col") ) id = "col"+id;
      for( int idx=0; idx<mColumnId.length; idx++ ) {
        if( mColumnId != null && mColumnId[idx].equals( id )  ) {
          // column is found
          retVal = idx;
          break;
        }
      }

    }
    return retVal;
  }

  /**
   * Returns the index of the passed-in column id.  If the passed-in column id is
   * not from this table's model, then this returns -1.
   */
  public int getColumnIndexById( String idl ) {
    int retVal = getColumnIndexByIdImpl(idl);
    return retVal;
  }

  /**
   * Returns the index of the passed-in column id.  If the passed-in column id is
   * not from this table's model, then this returns -1.
   */
  public int getColumnIndexByFieldName( String name ) {
    int retVal = getColumnIndexByIdImpl(name);
    return retVal;
  }


  
  public GuiTableColumn getTableColumnAt(int col) {
    return mTableColumns[col];
  }


  /**
   * Returns true if this column is enabled for display on the tabular area.
   */
  public boolean isColumnVisibleAt(int col) {
    // Width is read in metric 3. A column with no width yields -1 and therefore counts as hidden.
    return (getColumnWidthAt( col, 3 )>0);
  }


  /**
   * set this column visible or hide on tabular area
   */
  public void setColumnVisibleAt(boolean ok, int col) {

    setColumnVisibleAtImpl( ok, col );
    setupComponent();

  }

  // do the same as above, but without setupComponent() call
  private void setColumnVisibleAtImpl(boolean ok, int col) {

    // valid col ?
    if( col >= 0 && col < mVisibleColumnWidth.length ) {
      // Hiding parks the current width in mVisibleColumnWidth and sets width 0; showing restores
      // it only if one was parked. Hiding an already hidden column keeps the parked width, because
      // the width-greater-than-0 check fails.
      if( ok ) {
        // set visible
        if( mVisibleColumnWidth[col] != null ) {
          mColumnWidths[col] = mVisibleColumnWidth[col];
          mVisibleColumnWidth[col] = null;
        }
      }
      else {
        // set hidden
        if( mColumnWidths[col].getWidth()>0 ) {
          mVisibleColumnWidth[col] = mColumnWidths[col];
          mColumnWidths[col] = new ColumnWidth(0,3);
        }
      }
    }

  }


  /**
   * Replaces GuiTableColumn at cur idx.
   */
  public void setTableColumnAt(GuiTableColumn tblColumn, int idx) {
    mTableColumns[idx] = tblColumn;
  }


  /**
   * Returns the table column for column ids ("col..."), otherwise
   * the component found by the super class.
   */
  public BasicComponentI findById(String id) {
    // Only ids longer than "col" itself are treated as column ids.
    if ( id.startsWith("col") && ! "col".equals( id ) ) {
      return getTableColumnById( id );
    }
    return super.findById(id);
    
  }


  public void setColumnIconAt(String iconLocation, int col) {
    if (col >= 0 && col < mColumnIcons.length) {
      mColumnIcons[col] = GuiBitmapMgr.getIcon(iconLocation);
    }
    
  }

  public Icon getColumnIconAt(int col) {
    Icon retVal = null;
    if (col >= 0 && col < mColumnIcons.length) {
      retVal =  mColumnIcons[col];
    }
    return retVal;
  }

  public void setColumnToolTipAt(String toolTip, int col) {
    if (col >= 0 && col < mColumnToolTips.length) {
      mColumnToolTips[col] = toolTip ;
    }
  }

  public String getColumnToolTipAt(int col) {
    if (col >= 0 && col < mColumnToolTips.length) {
      return mColumnToolTips[col];
    }
    return null;
  }



  public void setColumnWidthAt(int columnWidth, int col, int metric) {
    if (col >= 0 &&  col < mColumnWidths.length) {
      mColumnWidths[col] = new ColumnWidth( columnWidth, metric );
    }
    setupComponent();

  }

  /**
   * Converts from the metric the width was stored in to the requested metric. Returns -1 if col is
   * out of range or has no width.
   */
  public int getColumnWidthAt(int col, int metric) {
    if (col >= 0 && col < mColumnWidths.length && mColumnWidths[col]!=null) {
      return getSessionMetric().
          convertWidth( mColumnWidths[col].getWidth(),
          mColumnWidths[col].getMetric(),
      metric  );
    }
    return -1;
  }

  public int getPersonasColumnWidthAt(int col, int metric) {
    // Returns -2 if col is out of range or has no width. Otherwise the stored width is overwritten
    // with the current width while the stored metric is kept.
    int retVal = -2;
    if ( col >= 0 && col< mColumnWidths.length &&  mColumnWidths[col] != null ) {
      int currentWidth = getCurrentColumnWidth(col);
      retVal = currentWidth;
      mColumnWidths[col].w = currentWidth;
    }
    return retVal;
  }



  /**
   * Returns the optimal divider position.
   */
  private int calculateDividerPosition() {
    int width = mTableContainer.getSize().width;
    if(mFixedColumns != null  &&  mSplitPane != null ) {
      if( mVarColumns != null ) {
        TableColumnModel tcm = mFixedColumns.getColumnModel();
        int cWidth = tcm.getTotalColumnWidth();
        int columnMargin = tcm.getColumnMargin();
        int rWidth = mRowButtonPanel != null
            ? mRowButtonPanel.getPreferredSize().width
            : 0;
        Dimension size = mTableContainer.getSize();

        // fixed columns plus row buttons and divider
        width = cWidth + rWidth +
                mSplitPane.getDividerSize()
                - columnMargin;

        // but not more than visible
        if( width > size.width ) {
          width = size.width;
        }

        // but not less than scrolling buttons
        if( width < rWidth ) {
          width = rWidth;
        }
      }
      return width;
    }
    else {
      return 0;
    }
  }

  /**
   * Moves the splitter drag location to the optimal divider position.
   */
  public void dragSplitter() {
    if( T.race("GTBL") ) {
      T.race("GTBL", getClass().getName() + ".dragSplitter()");
    }
    if( mSplitPane != null && mFixedColumns != null ) {
      int width = calculateDividerPosition();
      SplitPaneUI ui = mSplitPane.getUI();
      if(ui instanceof BasicSplitPaneUI) {
        BasicSplitPaneUI bui = (BasicSplitPaneUI)ui;
        int lastLoc = bui.getLastDragLocation();
        int splitHeight = mSplitPane.getSize().height;
        bui.setLastDragLocation(width);
        // Repaints a 15-pixel strip at the old drag location to erase it and at the new one to
        // draw it.
        mSplitPane.repaint(lastLoc,0,15,splitHeight);
        mSplitPane.repaint(width,0,15,splitHeight);
      }
    }
  }

  /**
   * Move editing to the first visible and editable
   * element of the specified column.
   */
  private void editFirstColElement(int col) {
    int row = 0;
    // Text components qualify even when not changeable. If no row qualifies, the loop ends with
    // row equal to mVerticalScrollExtent and that row is passed to editCellAt.
    for( row=0; row < mVerticalScrollExtent; row++ ) {
      GuiEditableComponentI c = getValueAt(row,col);
      if( c != null && c.isVisible() &&
          (  c.isChangeable() || c instanceof GuiTextComponent ) ) {
        break;
      }
    }
    editCellAt(row,col);
  }

  /**
   * Move editing to first visible and editable
   * row element, from specified row.
   */
  private void editFirstRowElement(int row) {
    int col = 0;
    for( col=0; col<mNumberOfColumns; col++ ) {
      GuiEditableComponentI c = getValueAt(row,col);
      if( c != null && c.isVisible() &&
          ( c.isChangeable() || c instanceof GuiTextComponent ) ) {
        break;
      }
      // Returns without editing when even the last column does not qualify; this check runs before
      // col is incremented.
      if ( col == mNumberOfColumns-1 ) return;
    }
    editCellAt(row,col);
  }

  /**
   * Set selected state of indexed column.
   */
  private void setColSelectedState(int col, boolean selected, boolean moveFocus) {
    if( T.race("GTBL") ) {
      T.race("GTBL", getClass().getName() + ".setColSelectedState()" );
    }
    if( mColSelectionModel != null ) {
      // Keeps the internal flag array and the selection model in step. Nothing changes while there
      // is no column selection model.
      mSelectedCols[col]  = selected;
      if(selected) {
        mColSelectionModel.addSelectionInterval(col, col);
        if( moveFocus ) editFirstColElement(col);
      }
      else {
        mColSelectionModel.removeSelectionInterval(col, col);
      }

      // repaint headers to show the selection
      repaintHeader();
    }
  }

  public boolean isRowSelectable( int row ) {
    boolean retVal = false;
	  // A row needs its selectable flag and at least one visible cell.
	  if( mSelectableRows != null && row >= 0 && row < mSelectableRows.length && mSelectableRows[row] ) {
        for( int col=0; col<mNumberOfColumns; col++ ) {
          GuiEditableComponentI ed = getObjAt(row, col);
          if( ed != null && ed.isVisible() ) {
            retVal = true;
            break;
          }
        }
      }
    return retVal;
  }

  /**
   * Set selected state of indexed row.
   */
  private void setRowSelectedState(int row, boolean selected, boolean moveFocus) {
    if( mRowSelectionModel != null && isRowSelectable(row) ) {
      // internal model state
      mSelectedRows[row] = selected;

      // selection for GUI or external
      if( selected )
        mRowSelectionModel.addSelectionInterval(row, row);
      else
        mRowSelectionModel.removeSelectionInterval(row, row);
      // focus/edit first editable element
	    if( moveFocus ) editFirstRowElement(row);
    }
  }

  private void selectAll() {
    // Each call flips the state, so a second call deselects what the first one selected. Only mode
    // 2 (multiple selection) is affected.
    mSelectAllState = !mSelectAllState;

      // toggle rows and columns in multiple selection mode
    if( mRowSelectMode == 2 ) {
      for( int row=0; row <= mVerticalScrollExtent; row++ )
        setRowSelectedState(row,mSelectAllState,false);
    }

    if( mColSelectMode == 2 ) {
      for( int col=0; col < mNumberOfColumns; col++ )
        setColSelectedState(col,mSelectAllState,false);
    }
  }


  /**
   * Moves/Scales the slider of the SAPTableSplitPanel to the optimal position.
   */
  public void scaleSplitter() {
    if( T.race("GTBL") ) {
      T.race("GTBL", getClass().getName() + ".scaleSplitter()");
    }
    if(mFixedColumns != null && mSplitPane != null) {

       // Clipping must come first, because the divider position is computed from the fixed table's
       // total column width.
       clipFixedColumns();
       int width = calculateDividerPosition();

       if( mSplitPane.getDividerLocation() != width ) {
          mSplitPane.setDividerLocation(width);
       }
    }
  }

  /**
   * Scales the width of the fixed columns to fill the free space of the shown table.
   */
  protected void clipFixedColumns() {
       // rowButtonPanel contains row indicators + buttons
       int rWidth = mRowButtonPanel != null
        ? mRowButtonPanel.getPreferredSize().width
        : 0;

       Dimension tableSize = mTableContainer.getSize();
       int sWidth          = UIManager.getInt("ScrollBar.width") + mSplitPane.getDividerSize();
       int width           = rWidth+sWidth;
       int totalWidth      = 0;
       // Space left for the fixed columns is the container width minus row buttons, vertical
       // scrollbar and divider. For example, 500 - (20 + 16 + 2) = 462.
       int fixedColumnSpace = tableSize.width - width;
       int cw = 0;

       TableColumn tc = null;

       if(mFixedColumns == null) {
         return;
       }
       for( int col=0; col < mNumberOfFixedColumns; col++ ) {
         tc = getColumn(col);
         cw = tc.getWidth();

         // must scale max ?
         if( fixedColumnSpace - totalWidth < cw ) {
           cw = Math.max(0,fixedColumnSpace - totalWidth);

           // set new pref. size if differ
           if( tc.getPreferredWidth() != cw )
             tc.setPreferredWidth(cw);

           if( tc.getWidth() != cw )
             tc.setWidth(cw);
         }
         totalWidth += cw;
       }
       // space left: extend last fixed column
       if( tc != null && mVarColumns == null && fixedColumnSpace > totalWidth ) {
           cw += fixedColumnSpace - totalWidth;

           if( tc.getPreferredWidth() != cw )
             tc.setPreferredWidth(cw);

           if( tc.getWidth() != cw )
             tc.setWidth(cw);
         }
     }

    /**
     * Sets the width of the column in its child table from the column width setting.
     */
    protected void scaleColumn( int col ) {
      if( T.race("GTBL") ) {
        T.race("GTBL", getClass().getName() + ".scaleColumn(" + col + ")" );
      }

      if (null == mColumnWidths[col] ) {
        return;
      }
      TableColumn tableColumn = getColumn( col );
      if( null != tableColumn ) {
        int viewIndex = m2vColumn( col );

        // The width is computed with the font of the row-0 cell of this column.
        GuiEditableComponentI colObj = getValueAt(0,col);
        int currentWidth = tableColumn.getWidth();

        int width = convertWidthToPixel( colObj.getFont(), mColumnWidths[col]);

        if (colObj instanceof GuiCTextField) {
          // The last column of either table gets extra room for the field button.
          if (viewIndex == mNumberOfColumns-1 ||
              viewIndex == mNumberOfFixedColumns -1) {
            SAPCTextFieldRenderer colRenderer = new SAPCTextFieldRenderer();
            width = width + colRenderer.getButtonWidth();
          }
        }
        // Personas column width overrides
        PersonasGuiTableColumnI pco = getPersonasColumnObjectAt(col);
        if(pco != null && pco.getWidth() != null) {
          // A Personas width overrides the computed width.
          width = getSessionMetric().convertWidth(pco.getWidth(),GuiMetric.PERSONAS,GuiMetric.PIXEL);
        }
        // A hidden column has width 0; its former width is stored in mVisibleColumnWidth
        if (mColumnWidths[col].getWidth() == 0 && mVisibleColumnWidth[col] != null && mVisibleColumnWidth[col].getWidth() > 0)
	        width = 0;

	    	if( currentWidth != width  ) {
  	      if( T.race("GTBL") ) {
    	      T.race("GTBL", getClass().getName() + ".scaleColumn(" + col + ") " +
      	                currentWidth + " -> " + width );
  	      }

  	      // set new pref. size if differ
          tableColumn.setPreferredWidth(width);

          tableColumn.setWidth ( width );
  	      tableColumn.setMinWidth(0);

  	      // these changes did not inform model -> do it manually
  	      invalidateTables();
        }
      }
      else {
          T.raceError(getClass().getName() + ".scaleColumn(): "+
                      "TableColumn for column " + col + " not available.");
      }
    }


  /**
   * Returns column from the appropriate table.<br>
   * Returns the 'physical' column.
   */
  protected TableColumn getColumnByPos(int column) {
    if( T.race("GTBL") ) {
      T.race("GTBL", getClass().getName() + ".getColumnByPos(" + column +")" );
    }
    TableColumn tableColumn = null;
    // column is a physical index. The result is null when no table shows it, and an error is
    // traced when the index is outside that table.
    SAPTable table = p2vTable( column );
    int col = p2vColumn( column );
    if( table == null ) {
        return null;
    }

    TableColumnModel columnModel = table.getColumnModel();
    if( col != -1 && columnModel != null && col < table.getColumnCount() ) {
      tableColumn = columnModel.getColumn(col);
    }
    else {
      String tablename = "unknown";
      if( table == mFixedColumns ) tablename = "fixed table";
      if( table == mVarColumns )   tablename = "variable table";
      T.raceError("Tried to get column " + column +
          " as physical column " + col +
          " from " + tablename );
    }

    return( tableColumn );
  }


  /**
   * Returns the table column for the model column index.
   */
  protected TableColumn getColumn(int column) {
    if( T.race("GTBL") ) {
      T.race("GTBL", getClass().getName() + ".getColumn(" + column +")" );
    }
    TableColumn tableColumn = null;
    SAPTable table = m2vTable( column );
    int c = m2vColumn( column );

    // column must map to a table; the table is used without a null check.
    TableColumnModel columnModel = table.getColumnModel();
    if( c != -1 && columnModel != null && c < table.getColumnCount() ) {
       tableColumn = columnModel.getColumn(c);
    }

    return( tableColumn );
  }

  /**
   * Returns the header of the table that shows the model column, or null.
   */
  protected JTableHeader getTableHeader( int column ) {
    if( T.race("GTBL") ) {
      T.race("GTBL", getClass().getName() + ".getTableHeader()" );
    }
    JTableHeader ret = null;
    SAPTable table = m2vTable( column );
    if( table != null ) {
      ret = table.getTableHeader();
    }
    return( ret );
  }


  /**
   * Stores the coordinates of the active cell.
   */
  public void setActiveCell( GuiEditableComponentI activeCell ) {
    if( T.race("GTBL") ) {
      T.race("GTBL", getClass().getName() + ".setActiveCell(" + activeCell.getClass().getName() + ")" );
    }
    // The cell's bounds hold the row in y and the column in x.
    mActiveRow = activeCell.getGuiBounds().y;
    mActiveCol = activeCell.getGuiBounds().x;
  }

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
  } // inner-class GuiTableControl.ColumnWidth



  /**
   * Method addTableModelListener
   *
   * @param listener
   */
  public void addTableModelListener (TableModelListener listener)
  {
    if (com.sap.platin.trace.T.race ("GTBL"))
    {
      com.sap.platin.trace.T.race ("GTBL", this.getClass ().getName () + ".addTableModelListener()");
    }
    mTableModelListeners.add (TableModelListener.class, listener);
  } // addTableModelListener ()



  // true if the session is in a begin-update phase (or cannot be determined)
  private boolean isBeginUpdateInProgress ()
  {
    // Defaults to true, so when the parent info or session cannot be reached, setValueAt treats
    // the table as still being built and drops edits.
    boolean retVal = true;
    GuiParentInfo pi = getParentInfo ();
    if (pi != null)
    {
      GuiSession ses = (GuiSession) pi.getSessionRoot ();
      if (ses != null)
      {
        retVal = ses.isBeginUpdateInProcess ();
      }
    }
    return retVal;
  } // isBeginUpdateInProgress ()



  /**
   * Method setValueAt
   *
   * @param data the editor component holding the new value
   * @param row
   * @param col
   */
  public void setValueAt (Object data, int row, int col)
  {
    // Edits reach the cell only outside a begin-update phase and while updates are not inhibited.
    // Otherwise the value is dropped silently.
    if (!isBeginUpdateInProgress () && !mInhibitUpdates)
    {
      if (com.sap.platin.trace.T.race ("GTBL0"))
      {
        com.sap.platin.trace.T.race ("GTBL0", this.getClass ().getName () + ".setValueAt()");
      }
      GuiEditableComponentI tableElement = getObjAt (row, col);
      // The value must be the editor component itself, because the cell reads its new state from
      // it. Plain values such as Strings are ignored.
      if (tableElement != null && data instanceof Component)
      {
        tableElement.setupFromEditor ((Component) data);
      }
    }
  } // setValueAt ()



  /**
   * Method getCell
   *
   * @param row
   * @param col
   * @return the cell component or null if it is not visible
   */
  public GuiEditableComponentI getCell (long row, long col)
  {
    if (com.sap.platin.trace.T.race ("GTBL0"))
    {
      com.sap.platin.trace.T.race ("GTBL0", this.getClass ().getName () + ".getValueAt()");
    }
    // The column is mapped with p2mColumn before the lookup. Hidden cells are reported as null,
    // the same as missing ones.
    GuiEditableComponentI retVal = getObjAt ((int) row, p2mColumn ((int) col));
    if (retVal != null && !retVal.isVisible ())
    {
      retVal = null;
    }
    return retVal;
  } // getCell ()



  public int getTotalNumberOfRowsOffset ()
  {
    return getVerticalScrollValue ();
  } // getTotalNumberOfRowsOffset ()



  /**
   * Method getMaxRows
   *
   * @return the maximum row count of the personas delegate or -1
   */
  public int getMaxRows ()
  {
    int retVal = -1;
    PersonasGuiTableControlI po = getPersonasDelegate ();
    // getMaxRows() on the delegate returns an Integer that may be null. It is checked before
    // unboxing.
    if (po != null && po.getMaxRows () != null)
    {
      retVal = po.getMaxRows ();
    }
    return retVal;
  } // getMaxRows ()



  public int getTotalNumberOfRows ()
  {
    return mNumberOfTableRows;
  } // getTotalNumberOfRows ()



  /**
   * Method hasFixedColumns
   *
   *
   * @return true if the table has fixed columns
   *
   */
  // fixed columns are column that are always visible
  public boolean hasFixedColumns()
  {

    // The count starts at -1 before it is set, which counts as having fixed columns.
    return (mNumberOfFixedColumns != 0);
  } // hasFixedColumns ()



  public boolean hasVarColumns ()
  {
    // The count starts at -1 before it is set, which counts as having variable columns.
    return (mNumberOfVarColumns != 0);
  } // hasVarColumns ()



  public int getFixedColumnCount ()
  {
    if (com.sap.platin.trace.T.race ("GTBL0"))
    {
      com.sap.platin.trace.T.race ("GTBL0", this.getClass ().getName () + ".getFixedColumnCount()");
    }
    return mNumberOfFixedColumns;
  } // getFixedColumnCount ()



  /**
   * Method getElementCoordinates
   *
   * @param obj
   * @return the cell rectangle of obj relative to the table container
   */
  public GuiRectangle getElementCoordinates (GuiEditableComponentI obj)
  {
    int row = obj.getYPos ();
    int col = obj.getXPos ();
    // The model column picks the fixed or variable table and is mapped to that table's own column
    // index. The rectangle is then converted to container coordinates.
    SAPTable table = m2vTable (col);
    int tColumn = m2vColumn (col);
    Rectangle result = table.getCellRect (row, tColumn, false);
    result = SwingUtilities.convertRectangle (table, result, mTableContainer);
    return new GuiRectangle (result, GuiMetric.PIXEL);
  } // getElementCoordinates ()



  public void removeTableModelListener (TableModelListener listener)
  {
    if (com.sap.platin.trace.T.race ("GTBL"))
    {
      com.sap.platin.trace.T.race ("GTBL", this.getClass ().getName () + ".removeTableModelListener()");
    }
    mTableModelListeners.remove (TableModelListener.class, listener);
  } // removeTableModelListener ()



  public GuiEditableComponentI getValueAt (int row, int col)
  {
    if (com.sap.platin.trace.T.race ("GTBL0"))
    {
      com.sap.platin.trace.T.race ("GTBL0", this.getClass ().getName () + ".getValueAt()");
    }
    return getObjAt (row, col);
  } // getValueAt ()



  // the class of the component in the first row, String if there is none
  public Class<?> getColumnClass (int col)
  {
    if (com.sap.platin.trace.T.race ("GTBL0"))
    {
      com.sap.platin.trace.T.race ("GTBL0", this.getClass ().getName () + ".getColumnClass()");
    }
    GuiEditableComponentI tableElement = getObjAt (0, col);
    // The class is taken from row 0 only. An empty first cell makes the whole column String.
    return null == tableElement ? String.class : tableElement.getClass ();
  } // getColumnClass ()



  public int getColumnCount ()
  {
    if (com.sap.platin.trace.T.race ("GTBL0"))
    {
      com.sap.platin.trace.T.race ("GTBL0", this.getClass ().getName () + ".getColumnCount()");
    }
    return mNumberOfColumns;
  } // getColumnCount ()



  public String getColumnName (int col)
  {
    String result = null;
    // col must not be negative, since only the upper bound is checked.
    if (col < mNumberOfColumns && mColumnTitles != null && mColumnTitles[col] != null)
    {
      result = mColumnTitles[col];
    }
    if (com.sap.platin.trace.T.race ("GTBL0"))
    {
      com.sap.platin.trace.T.race ("GTBL0", this.getClass ().getName () + ".getColumnName(): " + result);
    }
    return result;
  } // getColumnName ()



  /**
   * Method getPersonasColumnTitle
   *
   * @param _col
   * @return the personas title of the column, or its name if there is no personas column
   */
  public String getPersonasColumnTitle (int _col)
  {
    // The column is mapped once here. getColumnName and the personas lookup both use the mapped
    // index.
    int col = p2mColumn (_col);
    String result = getColumnName (col);
    PersonasGuiTableColumnI pd = getPersonasColumnObjectAt (col);
    if (pd != null)
    {
      result = pd.getTitle ();
    }
    return result;
  } // getPersonasColumnTitle ()



  /**
   * Method getPersonasColumnName
   *
   * @param col
   * @return the column id without a leading "col"
   */
  public String getPersonasColumnName (int col)
  {
    String result = null;
    if (col < mNumberOfColumns && mColumnId != null && mColumnId[col] != null)
    {
      result = mColumnId[p2mColumn (col)];
      // A leading "col" is removed, so "col12" becomes "12". Other ids are returned unchanged.
      if (result.startsWith ("col"))
      {
        result = result.substring ("col".length ());
      }
    }
    if (com.sap.platin.trace.T.race ("GTBL0"))
    {
      com.sap.platin.trace.T.race ("GTBL0", this.getClass ().getName () + ".getPersonasColumnName(): " + result);
    }
    return result;
  } // getPersonasColumnName ()



  public int getRowCount ()
  {
    if (com.sap.platin.trace.T.race ("GTBL0"))
    {
      com.sap.platin.trace.T.race ("GTBL0", this.getClass ().getName () + ".getRowCount()");
    }
    // This is the number of rows in the visible window, not mNumberOfTableRows. The TableModel
    // only ever sees that window.
    return mVerticalScrollExtent;
  } // getRowCount ()



  /**
   * Method getVisibleRowCount
   *
   * @return the number of rows up to the last visible one, -1 if none is visible
   */
  public int getVisibleRowCount ()
  {
    if (com.sap.platin.trace.T.race ("GTBL0"))
    {
      com.sap.platin.trace.T.race ("GTBL0", this.getClass ().getName () + ".getVisibleRowCount()");
    }
    int retVal = -1;
    // The scan runs from the bottom. With 5 window rows where rows 3 and 4 are hidden, the result
    // is 3. Returns -1 when every row is hidden or the window is empty.
    for (int row = getRowCount () - 1; row >= 0; row--)
    {
      if (isRowVisible (row))
      {
        retVal = row + 1;
        break;
      }
    }
    return retVal;
  } // getVisibleRowCount ()



  // a row is visible if any of its cells is visible
  public boolean isRowVisible (int row)
  {
    boolean retVal = false;
    for (int col = 0; col < mNumberOfColumns; col++)
    {
      // Empty cells count as not visible.
      GuiEditableComponentI cell = getValueAt (row, col);
      if (cell != null && cell.isVisible ())
      {
        retVal = true;
        break;
      }
    }
    return retVal;
  } // isRowVisible ()



  /**
   * Method isCellEditable
   *
   *
   * @param row
   * @param col
   * @return true if the given cell(row,col) can be edited, false otherwise
   *
   */
  // all cells are editable
  public boolean isCellEditable(int row, int col)
  {
    if (com.sap.platin.trace.T.race ("GTBL0"))
    {
      com.sap.platin.trace.T.race ("GTBL0", this.getClass ().getName()+ ".isCellEditable()");
    }
    return true;
  }     // isCellEditable ()


  /**
   * Method actionPerformed
   *
   * @param ae
   * {@inheritDoc}
   *
   */
    public void actionPerformed(java.awt.event.ActionEvent ae) {
      // Any action event triggers the scroll check, whatever its source.
      scrollVertically ();
    } // actionPerformed ()


  /**
   * Method modify cell value
   *
   *
   * @param row
   * @param colID
   * @param value
   * @exception PersonasWrongColumnName
   * @exception PersonasRowIndexOutOfRange
   *
   */
  public void personasModifyCell (int row, String colID, String value)
    throws PersonasWrongColumnName,
         PersonasRowIndexOutOfRange
  {
    int col = getModelColumnIndexById (colID);
    // A negative index means the column id is unknown.
    if (col >= 0)
    {
      Object o = getValueAt (row, col);
      // A missing cell is reported as a row out of range.
      if (o != null &&
          o instanceof GuiEditableComponentI)
      {
        GuiEditableComponentI c = (GuiEditableComponentI)o;
        c.setPrimaryValue (value);
        return;
      }
      else
      {
        //
        // row index out of range
        //
        throw new PersonasRowIndexOutOfRange ("Row index out of range: " + row);
      }
    }
    else
    {
      //
      // Column name does not exist
      //
      throw new PersonasWrongColumnName ("Column name does not exist: " + colID);
    }
  } // personasModifyCell ()





  /**
   * Method getCellType
   *
   *
   * @param row
   * @param colID
   * @return the name of the cell type, or null if there is no such cell
   *
   */
  public String getCellType (int row, String colID)
  {
    String retVal = null;
    int col = getModelColumnIndexById (colID);
    // Unlike getCellValue, an unknown column or missing cell gives null here instead of an
    // exception.
    if (col >= 0)
    {
      Object o = getValueAt (row, col);
      if (o != null &&
          o instanceof GuiEditableComponentI)
      {
        GuiEditableComponentI c = (GuiEditableComponentI)o;
        retVal = c.getCellType ().name ();
      }
    }
    return retVal;
  } // getCellType ()





  /**
   * Method getCellValue
   *
   *
   * @param row
   * @param colID
   * @return the cell value or null if the returned component is not visible
   * @exception PersonasWrongColumnName
   * @exception PersonasRowIndexOutOfRange
   *
   */
  public String getCellValue (int row, String colID)
    throws PersonasWrongColumnName,
         PersonasRowIndexOutOfRange
  {
    String retVal = null;
    int col = getModelColumnIndexById (colID);
    if (col >= 0)
    {
      Object o = getValueAt (row, col);
      if (o != null &&
          o instanceof GuiEditableComponentI)
      {
        GuiEditableComponentI c = (GuiEditableComponentI)o;
        // A hidden cell yields null instead of its value.
        if (c.isVisible ())
          retVal = c.getPrimaryValue ();
      }
      else
      {
        throw new PersonasRowIndexOutOfRange ();
      }
    }
    else
    {
      throw new PersonasWrongColumnName ();
    }
    return retVal;
  } // getCellValue ()



  /**
   * Method setFirstVisibleRow
   *
   *
   * @param row
   *
   */
  public void setFirstVisibleRow(int row)
  {
    boolean vertical = true;
    // The request is dropped silently unless the row lies in [0, max), differs from the current
    // row and the table has more than one row. The local scroll value is not changed here; only an
    // event goes to the parent.
    if (row >= 0 &&
        row < mVerticalScrollMax &&
        getVerticalScrollValue () != row &&
        mVerticalScrollMax > 1)
    {
      GuiScrollAction scrollAction = new GuiScrollAction (this, vertical, row);
      getParentContainer ().guiEventOccurred (scrollAction);
    }
  } // setFirstVisibleRow ()





  /**
   * Method getFirstVisibleRow
   *
   *
   * @returns the first visible row
   *
   */
  public int getFirstVisibleRow()
  {
    return getVerticalScrollValue ();
  } // getFirstVisibleRow ()



  /**
   * Method getOrigVerticalScrollValue
   *
   *
   * @returns the original vertical scroll value
   *
   */
  public int getOrigVerticalScrollValue()
  {
    return mOrigVerticalScrollValue;
  } // getOrigVerticalScrollValue ()





  /**
   * Method getVerticalScrollValue
   *
   *
   * @returns the current vertical scroll value
   *
   */
  public int getVerticalScrollValue()
  {
    return mVerticalScrollValue;
  } // getVerticalScrollValue ()



  /**
   * Method scrollVertically
   *
   */
  public void scrollVertically()
  {
    int scrollValue = 0;
    boolean vertical = true;

    if (com.sap.platin.trace.T.race ("GTBLS") && mVerticalScrollBar != null)
    {
      com.sap.platin.trace.T.race ("GTBLS", "GuiTableControl.scrollVertically(): new value: " + mVerticalScrollBar.getValue() + " mOrigVerticalScrollValue: " +
      mOrigVerticalScrollValue + " mVerticalScrollValue " + mVerticalScrollValue);
    }
    if ( mVerticalScrollBar != null )
    {
      // While the window is inactive, scroll-bar movement is only traced and no event is sent.
      if (isWindowActive ())
      {
        // A negative scroll-bar value becomes 0.
        scrollValue = Math.max (0, mVerticalScrollBar.getValue ());

        // should never set the scroll value to be more than max
        if (mOrigVerticalScrollValue >= mVerticalScrollMax)
          scrollValue = Math.min (scrollValue, mVerticalScrollMax-1);

        // send scroll event if the new value differs from the original one
        if (mVerticalScrollMax > 1 && mOrigVerticalScrollValue != scrollValue)
        {
          if (com.sap.platin.trace.T.race("GTBLS"))
          {
            com.sap.platin.trace.T.race("GTBLS", "GuiTableControl.scrollVertically(): fire vertical scroll action: " + scrollValue);
          }
          if (getParentContainer () != null)
          {
            GuiScrollAction scrollAction = new GuiScrollAction (this, vertical, scrollValue);
            getParentContainer ().guiEventOccurred (scrollAction);
          }
        }
      }
      else
      {
        if (com.sap.platin.trace.T.race("GTBLS"))
        {
          com.sap.platin.trace.T.race("GTBLS", "GuiTableControl.scrollVertically(): ignore at pos " + mVerticalScrollBar.getValue ());
        }
      }
    } // end if: there is a scroll bar
  }     // scrollVertically ()


  /**
   * Method fireConfigAction
   *
   */
  public void fireConfigAction ()
  {
    GuiTableConfigAction ev = new GuiTableConfigAction (this);
    if (com.sap.platin.trace.T.race ("GTBL"))
    {
      com.sap.platin.trace.T.race("GTBL", this.getClass ().getName()+ ".fireConfigAction()");
    }
    getParentContainer ().guiEventOccurred (ev);
  }





  /**
   * Method configureLayout
   *
   * {@inheritDoc}
   *
   */
  public void configureLayout ()
  {
    fireConfigAction ();
  } // configureLayout ()


  /**
   * Method getPermutationChange
   *
   * @param eventList
   */
  public void getPermutationChange (java.util.List<GuiValueChangeEvent> eventList)
  {
    if (com.sap.platin.trace.T.race ("GTBL1"))
    {
      com.sap.platin.trace.T.race ("GTBL1", this.getClass ().getName()+ ".firePermutationChange()");
    }

    // no permutation information - exit
    if ( mPermutationArray == null )
    {
      return;
    }

    String newPermutation = "";
    String oldPermutation = "";

    // column models of the fixed and the variable part
    TableColumnModel tcmFixed = mFixedColumns != null ? mFixedColumns.getColumnModel() : null ;
    TableColumnModel tcmVariable = mVarColumns != null ? mVarColumns.getColumnModel() : null ;

    // Both permutations are space-separated index lists. The old list comes from
    // mPermutationArray. The new list holds the model indexes of the columns in view order, fixed
    // part first, then variable part. For example, {0,1,2} gives "0 1 2", and dragging column 2
    // before column 1 gives "0 2 1".
    String delimiter = "";
    for (int idx : mPermutationArray) {
      oldPermutation += (delimiter + idx);
      delimiter = " ";
    }

    delimiter = "";
    for (TableColumnModel tcm : new TableColumnModel[]{tcmFixed,tcmVariable}) {
      if ( tcm != null ) {
        for ( int col = 0; col < tcm.getColumnCount (); col ++ ) {
          TableColumn tc = tcm.getColumn (col);
          int modelIndex = tc.getModelIndex ();

          newPermutation += (delimiter + modelIndex);
          delimiter = " ";
        } // end for: all columns in the table
      } // end if: we have a TableColumnModel
    } // end for: all TableColumnModels

    //
    // Send the notification only if there was a change and the old
    // permutation has actually a length
    //
    if (oldPermutation.length() > 0 && newPermutation.length() > 0 &&
        !oldPermutation.equals(newPermutation))
    {
      if (com.sap.platin.trace.T.race ("GTBL1"))
      {
        com.sap.platin.trace.T.race ("GTBL1", this.getClass ().getName()+ ".firePermutationChange(): " + newPermutation);
      }
      eventList.add (new GuiTablePermutationChange (this, mNumberOfColumns, newPermutation));
    }
  } // getPermutationChange ()




  /**
   * Method getRowSelectionChange
   *
   */
  public void getRowSelectionChange (java.util.List<GuiValueChangeEvent> eventList)
  {
    if (com.sap.platin.trace.T.race ("GTBL"))
    {
      com.sap.platin.trace.T.race ("GTBL", this.getClass ().getName() + ".fireRowSelectionChange()");
    }

    if (mRowSelectionModel != null)
    {
      String selected = mRowSelectionModel.toString ();
      int nSelected = mRowSelectionModel.getNumberOfSelectedItems ();

      // The comparison is by text. The old selection is written as each index followed by a space,
      // so rows 1 and 3 give "1 3 ". The model's string must use the same form to count as
      // unchanged.
      String orgSelected = "";
      // convert previous selections to our string
      for (int i = 0; i < mOrigSelectedRows.length; i++)
      {
        if (mOrigSelectedRows[i])
        {
            orgSelected += i + " ";
        }
      }

      if (selected != null && !selected.equals (orgSelected))
      {
        if (com.sap.platin.trace.T.race ("GTBLV"))
        {
          com.sap.platin.trace.T.race ("GTBLV", this.getClass ().getName() + ".fireRowSelectionChange(): event fired");
        }

        //
        // Row selection change
        //
        eventList.add (new GuiTableRowSelectionChange (this, nSelected, selected));
      } // end if: the row selection has actually changed
    } // end if: we have a RowSelectionModel
  } // getRowSelectionChange ()


  /**
   * Method getColSelectionChange
   *
   */
  public void getColSelectionChange (java.util.List<GuiValueChangeEvent> eventList)
  {
    if (com.sap.platin.trace.T.race ("GTBL"))
    {
      com.sap.platin.trace.T.race ("GTBL", this.getClass ().getName() + ".fireColSelectionChange()");
    }

    if (mColSelectionModel != null)
    {
      String selected = mColSelectionModel.toString ();
      int nSelected = mColSelectionModel.getNumberOfSelectedItems ();

      String orgSelected = "";
      // convert previous selections to our string
      for (int i = 0; i < mOrigSelectedCols.length; i++)
      {
        if (mOrigSelectedCols[i])
        {
            orgSelected += i + " ";
        }
      }

      if (selected != null && !selected.equals (orgSelected))
      {
        if (com.sap.platin.trace.T.race ("GTBLV"))
        {
          com.sap.platin.trace.T.race ("GTBLV", this.getClass ().getName() + ".fireColSelectionChange(): event fired");
        }

        //
        // Col selection change
        //
        eventList.add (new GuiTableColSelectionChange (this, nSelected, selected));
      } // end if: the col selection has actually changed
    } // end if: we have a colSelectionModel
  } // getColSelectionChange ()


  /**
   * Method getColumnWidthChange
   *
   * @param eventList
   */
  public void getColumnWidthChange (java.util.List<GuiValueChangeEvent> eventList)
  {
    String ret = "";
    String old = "";
    GuiTableColWidthsChange ev = null;
    int cw = 0;

    for (int i=0; i<mNumberOfColumns; i++)
    {
      // Only columns with a saved original width take part. The comparison uses only the width
      // text, so a change of metric alone is not reported.
      if ( mOrigColumnWidths != null && mOrigColumnWidths[i] != null)
      {
        cw = getCurrentColumnWidth (i);
        ret += cw + " ";
        old += mOrigColumnWidths[i].toString () + " ";
      }
    } // for

    if (com.sap.platin.trace.T.race ("GTBL"))
    {
      com.sap.platin.trace.T.race ("GTBL", "GuiTableControl.fireColumnWidthChange(): ret = " + ret + ", old = " + old);
    }
    // Both lists end in a space, e.g. "10 20 ". An empty list means nothing can be compared, so no
    // event is sent.
    if (ret.length () > 0 && old.length () > 0 && !ret.equals (old))
    {
      ev = new GuiTableColWidthsChange (this, mNumberOfColumns, ret);
          eventList.add (ev);
    } // fi: we have a change event
  } // getColumnWidthChange ()



  // get the current column with from the visible areas
  /**
   * Method getCurrentColumnWidth
   *
   */
  private int getCurrentColumnWidth (int col)
  {
    int viewIndex = m2vColumn (col);

    TableColumn tc = getColumn (col);
    int cw = tc.getWidth ();

    // subtract the icon width of what is shown on screen
    GuiEditableComponentI colObj = getValueAt (0, col);
    if ( colObj instanceof GuiCTextField )
    {
      // The button width is removed only for a CTextField that is the last column of the variable
      // part or of the fixed part. For example, 120 pixels with an 18-pixel button is treated as
      // 102 before conversion.
      if (viewIndex == (mNumberOfColumns-1) || viewIndex == (mNumberOfFixedColumns-1))
      {
	//Last var-col (or last fix-col)
        SAPCTextFieldRenderer colRenderer = new SAPCTextFieldRenderer ();
        int iconwidth = colRenderer.getButtonWidth ();
        cw -= iconwidth;
      }
    }

    // convert column width 'metric'
    cw = convertWidthFromPixel (colObj.getFont (), new ColumnWidth (cw, 3));

    return cw;
  } // getCurrentColumnWidth ()

  /**
   * Method saveComponentState
   *
   * {@inheritDoc}
   *
   */
  public void saveComponentState()
  {
    // store the column widths
    // rows/cols
    if (mColumnWidths != null && mOrigColumnWidths != null)
    {
      // The ColumnWidth references are copied, not the objects. Each Orig array must be at least
      // as long as its source. These snapshots are the baselines the get*Change methods compare
      // against.
      System.arraycopy (mColumnWidths, 0, mOrigColumnWidths, 0, mColumnWidths.length);
    }
    if (mSelectedRows != null && mOrigSelectedRows != null)
    {
      System.arraycopy (mSelectedRows, 0, mOrigSelectedRows, 0, mSelectedRows.length);
    }
    if (mSelectedCols != null && mOrigSelectedCols != null)
    {
      System.arraycopy (mSelectedCols, 0, mOrigSelectedCols, 0, mSelectedCols.length);
    }

    // vertical scroll
    mOrigVerticalScrollValue = mVerticalScrollValue;

    super.saveComponentState ();
  } // saveComponentState ()


  /**
   * Method fireValueChanges
   *
   * {@inheritDoc}
   *
   */
  public void fireValueChanges (BasicContainerI container, boolean saveState)
  {
    // take over the value of a cell that is still being edited
    if (isEditing ())
    {
      // mActiveRow and mActiveCol must name the cell under edit whenever isEditing() is true.
      GuiVComponent ec = (GuiVComponent) getValueAt (mActiveRow, mActiveCol);
      ec.setupFromEditor (getActiveTable ().getEditorComponent ());
    }
    super.fireValueChanges (container, saveState);
  }

    /**
     * Collects the changed values of this table control, including the values from its
     * subcomponents.
     */
    protected void getValueChanges(List<GuiValueChangeEvent> eventList) {
        // While a cell is being edited, its value exists only in the editor component. Copy it
        // back into the cell's component first, so the changes collected below and in super
        // include the edit still in progress.
        if (isEditing()) {
            GuiVComponent ec = (GuiVComponent)getValueAt(mActiveRow, mActiveCol);
            ec.setupFromEditor(getActiveTable().getEditorComponent());
        }

        // The table's own changes are collected in a fixed order (column selection, row selection,
        // column widths, permutation) before the changes of the subcomponents that super collects.
        getColSelectionChange(eventList);
        getRowSelectionChange(eventList);
        getColumnWidthChange(eventList);
        getPermutationChange(eventList);

        super.getValueChanges(eventList);
    }

    public void fireTableDataChanged() {
        if (T.race("GTBL"))
            T.race("GTBL", this.getClass().getName() + ".fireTableDataChanged()");

        //this may happen too early, before any tables were setup
        if (mVarColumns != null || mFixedColumns != null)
            fireTableChanged(new TableModelEvent(this));
    }

    public void fireTableStructureChanged() {
        if (T.race("GTBL"))
            T.race("GTBL", this.getClass().getName() + ".fireTableStructureChanged()");
        //this may happen too early, before any tables were setup
        if (mVarColumns != null || mFixedColumns != null)
            fireTableChanged(new TableModelEvent(this,
                TableModelEvent.HEADER_ROW));
    }

    public void fireTableRowsInserted(int firstRow, int lastRow) {
        if (T.race("GTBL"))
            T.race("GTBL", this.getClass().getName() + ".fireTableRowsInserted()");

        //this may happen too early, before any tables were setup
        if (mVarColumns != null || mFixedColumns != null)
            fireTableChanged(new TableModelEvent(this, firstRow, lastRow,
                TableModelEvent.ALL_COLUMNS,
                TableModelEvent.INSERT));
    }

    public void fireTableRowsUpdated(int firstRow, int lastRow) {
        if (T.race("GTBL"))
            T.race("GTBL", this.getClass().getName() + ".fireTableRowsUpdated()");

        //this may happen too early, before any tables were setup
        if (mVarColumns != null || mFixedColumns != null)
            fireTableChanged(new TableModelEvent(this, firstRow, lastRow,
                TableModelEvent.ALL_COLUMNS));
    }

    public void fireTableRowsDeleted(int firstRow, int lastRow) {
        if (T.race("GTBL"))
            T.race("GTBL", this.getClass().getName() + ".fireTableRowsDeleted()");

        //this may happen too early, before any tables were setup
        if (mVarColumns != null || mFixedColumns != null)
            fireTableChanged(new TableModelEvent(this, firstRow, lastRow,
                TableModelEvent.ALL_COLUMNS,
                TableModelEvent.DELETE));
    }

    public void fireTableCellUpdated(int row, int column) {
        if (T.race("GTBL"))
            T.race("GTBL", this.getClass().getName() + ".fireTableCellUpdated()");

        //this may happen too early, before any tables were setup
        if (mVarColumns != null || mFixedColumns != null)
            fireTableChanged(new TableModelEvent(this, row, row, column));
    }

    /**
     * Notifies all registered table model listeners of the given change.
     * 
     */
    public void fireTableChanged(TableModelEvent e) {
        if (T.race("GTBL"))
            T.race("GTBL", this.getClass().getName() + ".fireTableChanged()");

        // Guaranteed to return a non-null array
        Object[] listeners = mTableModelListeners.getListenerList();
        TableModelListener listener = null;

        //this may happen too early, before any tables were setup
        if (mVarColumns != null || mFixedColumns != null) {
            // Process the listeners last to first, notifying
            // those that are interested in this event
            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == TableModelListener.class) {
                    listener = (TableModelListener)listeners[i + 1];
                    listener.tableChanged(e);
                }
            }
        }
    }

    /**
     * The srcComponent argument is never used; it is reassigned to this at once and then derived
     * from the event source. subComponentindex encodes the popup target: -1 is the control itself,
     * 0 is a cell component, 100 + model column is a column header (model column 3 gives 103), and
     * -100 - index is a row selector (index 2 gives -102).
     */
    protected void evaluatePopUp(GuiVComponent srcComponent, MouseEvent evt) {

        int subComponentindex = -1;

        srcComponent = this;
        Point mouseClickPoint = new Point(evt.getPoint());

        Object eSource = evt.getSource();
        if (eSource == mTableContainer) {
            subComponentindex = -1;
            srcComponent = this;
        } else if (eSource == mVarColumns || eSource == mFixedColumns) { //clicks onto
            // table cells are fired at the clicked cell component
            //we have to recalc always the clicked column, since there is no sync with
            // cursor position
            SAPTable table = (SAPTable)eSource;
            int col = table.columnAtPoint(mouseClickPoint);
            int row = table.rowAtPoint(mouseClickPoint);
            // The view column must become a model column, because getValueAt is addressed by model
            // index. The two subtables may show a different column order than the model.
            col = v2mColumn(table, col);

            srcComponent = (GuiVComponent)getValueAt(row, col);
            subComponentindex = 0;
        } else if (mFixedColumns != null && eSource == mFixedColumns.getTableHeader())
        { //clicks onto the column headers of the fixed table
            //column header has to be converted to a model col index
            srcComponent = this; //always fire at the GuiTableControl level
            int col = mFixedColumns.columnAtPoint(mouseClickPoint);
            col = v2mColumn(mFixedColumns, col);
            subComponentindex = 100 + col; //column is the subComp
        } else if (mVarColumns != null && eSource == mVarColumns.getTableHeader()) { //clicks
            // onto the column headers of the scrollable table
            //column header has to be converted to a model col index
            srcComponent = this; //always fire at the GuiTableControl level
            int col = mVarColumns.columnAtPoint(mouseClickPoint);
            col = v2mColumn(mVarColumns, col);
            subComponentindex = 100 + col; //column is the subComp
        } else if (eSource instanceof SAPSelectionButton) { //popups onto the row
            // selection buttons
            SAPSelectionButton selButton = (SAPSelectionButton)eSource;
            // Popups on selection buttons that are not row selectors keep the defaults: index -1
            // at the control itself.
            if (selButton.isRowSelector()) {
                // always relative to the GuiTableControl
                subComponentindex = -100 - selButton.getIndex();
                srcComponent = this;
            }
        }

        evaluatePopUp(srcComponent, evt, subComponentindex);
    }

    /**
     * Propagates the GuiEvents up to the parent. Local popup trigger events are marked
     * when this component has a context menu.
     * 
     * @param event
     */
    public void guiEventOccurred(GuiEventI event) {
        if (T.race("GTBL"))
            T.race("GTBL", "    GuiVContainer.guiEventOccurred in " + this);

        // Only events that reach a control with a context menu are marked. All events are still
        // passed to the parent, if there is one.
        if (event instanceof GuiLocalPopupTriggerEvent && isContextMenu()) {
            ((GuiLocalPopupTriggerEvent)event).setSourceHasContextMenu(isContextMenu());
        }

        if (mParent != null) {
            mParent.guiEventOccurred(event);
        }
    }

    /**
     * Converts the width from the given metric using the session metric.
     * 
     */
    public int scaleWidth(int width, int metric) {
        int result = getSessionMetric().convertWidth(width, metric, GuiMetric.PIXEL);
        return result;
    }

    /**
     * Converts width to pixels
     * 
     */
    private int convertWidthToPixel(int fontIndex, ColumnWidth width) {

        return convertWidth(true, fontIndex, width);
    }

    /**
     * Converts width from pixels
     * 
     */
    private int convertWidthFromPixel(int fontIndex, ColumnWidth width) {
        return convertWidth(false, fontIndex, width);
    }

    /**
     * Converts width to or from pixels
     * 
     */
    private int convertWidth(boolean convertToPixel, int fontIndex, ColumnWidth width) {
        // A width is counted in character cells, each as wide as the digit '0' in the given font,
        // plus one pixel. With cellWidth 7, a width of 10 becomes 10 * 7 + 1 = 71 pixels, and 71
        // pixels turn back into round(70 / 7) = 10. Widths of zero or below always give 0 in both
        // directions.
        int result = 0;

        Font font = FontInfo.getFont(fontIndex);
        FontMetrics fm = COMPONENT.getFontMetrics(font);
        int cellWidth = fm.charWidth('0');

        if (convertToPixel) {
            int w = width.getWidth();
            result = w > 0 ? (w * cellWidth) + (1) : 0;
        } else {
            int w = width.getWidth();
            // The division is done in float so that Math.round rounds to the nearest cell instead
            // of truncating. For example, 75 pixels give round(74 / 7) = 11.
            result = w > 0 ? Math.round(((w - 1) * 1.0f) / (cellWidth)) : 0;
        }
        return result;
    }

    /*
     * ***********************************************************************************************************************
     * Debugging helpers
     **************************************************************************************************************************/
    public void dumpColumns() {
        for (int i = 0; i < mNumberOfColumns; i++) {
            TableColumn tc = getColumnByPos(i);
            System.err.println("Column " + i + " -> " + tc.getModelIndex());
        }
    }

    public void dumpSelection() {
        int[] selectedColumns = null;
        int[] selectedRows = null;

        if (mFixedColumns != null) {
            selectedColumns = mFixedColumns.getSelectedColumns();
            selectedRows = mFixedColumns.getSelectedRows();
            System.err.println("mFixedColumns:");
            System.err.println("Number of selected columns: " + selectedColumns.length);
            System.err.println("Number of selected rows   : " + selectedRows.length);

            System.err.println("Column state:");
            for (int i = 0; i < mNumberOfFixedColumns; i++) {
                System.err.println("Column " + i
                        + " selected: "
                        + mFixedColumns.getColumnModel()
                                .getSelectionModel()
                                .isSelectedIndex(i));
            }
            System.err.println("Row state:");
            // mVerticalScrollExtent is used as the number of rows to print for each subtable.
            for (int i = 0; i < mVerticalScrollExtent; i++) {
                System.err.println("Row "
                        + i
                        + " selected: "
                        + mFixedColumns.getSelectionModel().isSelectedIndex(i));
            }

        }

        if (mVarColumns != null) {
            selectedColumns = mVarColumns.getSelectedColumns();
            selectedRows = mVarColumns.getSelectedRows();
            System.err.println("mVarColumns:");
            System.err.println("Number of selected columns: " + selectedColumns.length);
            System.err.println("Number of selected rows   : " + selectedRows.length);
            System.err.println("Column state:");
            for (int i = 0; i < mNumberOfVarColumns; i++) {
                System.err.println("Column " + i
                        + " selected: "
                        + mVarColumns.getColumnModel()
                                .getSelectionModel()
                                .isSelectedIndex(i));
            }
            System.err.println("Row state:");
            for (int i = 0; i < mVerticalScrollExtent; i++) {
                System.err.println("Row "
                        + i
                        + " selected: "
                        + mVarColumns.getSelectionModel().isSelectedIndex(i));
            }
        }
    }

    /**
     * Handles popups and column selection on the column header.
     */
    protected class ColumnHeaderMouseInputHandler extends MouseInputAdapter {

        protected JTableHeader tableHeader = null;

        public ColumnHeaderMouseInputHandler(JTableHeader th) {
            tableHeader = th;
        }

        @Override
        public void mousePressed(MouseEvent e) {
            // The popup check runs before the default handling so that a popup can consume the
            // event first.
            evaluatePopUp(null, e);
            super.mousePressed(e);

        }

        @Override
        public void mouseReleased(MouseEvent e) {
            evaluatePopUp(null, e);
            super.mouseReleased(e);
        }



        /**
         * Implementation of the Header selection
         * 
         * @param e
         *            mouse event
         */
        public void mouseClicked(MouseEvent e) {
            int modifiers = e.getModifiers();
            Point point = e.getPoint(); //get the actual location

            // maybe start a popup and mark it as used :
            evaluatePopUp(null, e);

            // Only a plain left click, with no Shift, Ctrl, Alt or AltGr and not already consumed
            // by the popup check, toggles the column selection.
            if (!e.isConsumed()
                    && SwingUtilities.isLeftMouseButton(e)
                    && (modifiers & (MouseEvent.SHIFT_MASK
                                            | MouseEvent.CTRL_MASK | MouseEvent.ALT_MASK
                                            | MouseEvent.ALT_GRAPH_MASK)) == 0
                    && tableHeader != null) {
                JTable table = tableHeader.getTable();
                int column = tableHeader.columnAtPoint(point);
                if (column >= 0) {
                    SAPListSelectionModel lsm = mColSelectionModel;
                    // The column selection model is indexed by model column, not by view position.
                    int modcol = v2mColumn((SAPTable)table, column);
                    boolean select = !lsm.isSelectedIndex(modcol);
                    // stop editing the last cell value
                    stopEditCell();
                    setColSelectedState(modcol, select, false /* no induced action */);
                    editCellAt(0, modcol);
                    e.consume();
                }
            }

        }

    }



    public void setContextMenu(boolean contextMenu) {
        super.setContextMenu(contextMenu);
    }


    /**
     * Renders the column headers as selection buttons.
     */
    protected class SAPHeaderRenderer extends SAPSelectionButton implements
            TableCellRenderer {

        public SAPHeaderRenderer() {
            super();
        }

        /**
         * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable,
         *      java.lang.Object, boolean, boolean, int, int)
         */
        public Component getTableCellRendererComponent(JTable table, Object value,
                boolean isSelected, boolean hasFocus, int row, int column) {

            //notice the modelIndex here
            int col = GuiTableControl.this.v2mColumn((SAPTable)table, column);

            //get header label and icon
            String header = ((String)value).trim();
            Icon icon = GuiTableControl.this.getColumnIconAt(col);

            SAPListSelectionModel lsm =
                    (SAPListSelectionModel)table.getColumnModel().getSelectionModel();

            setupButton(lsm, col, header, icon, false);
            setFont(FontInfo.getFont(0));
            //setting rollover
            boolean hasRollover = false;
            JTableHeader jth = table.getTableHeader();
            if (jth instanceof SAPTableHeader) {
                int rollOverCol = ((SAPTableHeader)jth).getRolloverColumn();
                // A rollover column below 0 means no header is under the mouse.
                if (rollOverCol >= 0) {
                    rollOverCol = GuiTableControl.this.v2mColumn((SAPTable)table, rollOverCol);
                    hasRollover = col == rollOverCol;
                }
            }
            // One renderer instance paints every header cell, so the rollover state is set on
            // every call. Otherwise the state of the previously painted column would carry over.
            getModel().setRollover(hasRollover);

            return this;
        }

        /**
         * Overriding of super class
         * 
         * @see javax.swing.JComponent#getAccessibleContext()
         */
        public AccessibleContext getAccessibleContext() {
            if (accessibleContext == null) {
                accessibleContext = new AccessibleSAPHeaderRenderer();
            }
            return accessibleContext;
        }

        protected class AccessibleSAPHeaderRenderer
                extends
                    JToggleButton.AccessibleJToggleButton {

            protected AccessibleSAPHeaderRenderer() {
                super();
            }

            // removes the listener first so that it is never registered twice
            public void addPropertyChangeListener(PropertyChangeListener listener) {
                removePropertyChangeListener(listener);
                super.addPropertyChangeListener(listener);
            }

        }
    }

    /**
     * The customized columnmodel which places the columns according to the permutation.
     * 
     */

    public abstract class SAPColumnModel extends DefaultTableColumnModel {


        /** Number of fixed columns starting from 0 index */
        protected int fixedColumns = 0;

        /** Number of columns in model and gui */
        protected int numberOfColumns = 0;

        /** Index of the first visual column */
        protected int firstVisualColumn = 0;

        /** Index of the last visual column */
        protected int lastVisualColumn = 0;

        /** The table control hosting this column model */
        protected GuiTableControl hostTable = null;

        /** The column widths */
        protected ColumnWidth[] columnWidths = null;

        // permutation index of the first visual column, -1 until the columns are set up
        private int permutation = -1;

        /**
         * Constructor for SAPColumnModel
         */
        public SAPColumnModel(GuiTableControl host) {
            super();

            if (T.race("GTBL")) {
                T.race("GTBL", "new " + this.getClass().getName());
            }

            // The counts are copied when the model is created. Later changes to the control's
            // column counts do not reach this model.
            fixedColumns = mNumberOfFixedColumns;
            numberOfColumns = mNumberOfColumns;
            hostTable = host;
        }

        /**
         * After a reset, the next addColumn builds a new, empty column vector and drops the
         * columns added before.
         */
        public void reset() {
            permutation = -1;
        }

        public int[] getInitialPermutationArray() {
            // This is the control's own array, not a copy, so changing it changes the control's
            // permutation.
            return mPermutationArray;
        }

        /**
         * Puts <code>aColumn</code> into the tableColumn array at the position given by
         * the permutation. <code>aColumn</code> must not be null.
         * 
         */
        public void addColumn(TableColumn aColumn) {
            if (aColumn == null) {
                throw new IllegalArgumentException("Object is null");
            }

            // The first add after construction or reset sizes the vector to the visual range and
            // fills it with null slots. Columns can then arrive in any order and be placed
            // directly.
            if (permutation < 0) {
                permutation = firstVisualColumn;
                tableColumns = new Vector<>(lastVisualColumn - firstVisualColumn + 1);
                tableColumns.setSize(lastVisualColumn - firstVisualColumn + 1);
            }

            // The slot is the column's gui position relative to the first visual column. With
            // visual columns 3 to 7, the vector has 5 slots, and a column at gui position 5 goes
            // into slot 2. A position outside that range makes setElementAt throw.
            int pos = hostTable.getPermutationAt(aColumn.getModelIndex());

            // move to correct positon
            tableColumns.setElementAt(aColumn, pos - permutation);

            aColumn.addPropertyChangeListener(this);
            recalcWidthCache();
            // The event covers the whole range because the column may have been placed anywhere,
            // not only at the end.
            fireColumnAdded(new TableColumnModelEvent(this, 0, getColumnCount() - 1));
        }

        /**
         * Recalculate the cached <I>totalColumnWidth</I>. Empty column slots are
         * skipped.
         */
        protected void recalcWidthCache() {
            Enumeration<TableColumn> enumeration = getColumns();
            totalColumnWidth = 0;
            while (enumeration.hasMoreElements()) {
                TableColumn nextColumn = enumeration.nextElement();
                // Slots not yet filled by addColumn are still null and add no width.
                if (nextColumn != null) {
                    totalColumnWidth += (nextColumn.getWidth() + columnMargin);
                }
            }
        }

        /**
         * Traces the change and delegates to the default handling.
         */
        public void propertyChange(PropertyChangeEvent evt) {

            if (T.race("GTBL")) {
                T.race("GTBL", this.getClass().getName() + ".propertyChange()");
            }

            super.propertyChange(evt);

        }

        public int getFirstColumn() {
            return firstVisualColumn;
        }

        public int getLastColumn() {
            return lastVisualColumn;
        }

        protected void setupColumn(TableColumn column) {

            // use the meta data from the table
            // control
            int modelIndex = column.getModelIndex();
            String columnName = hostTable.getColumnName(modelIndex);

            // The identifier is the model index, so a column can be found by its model column
            // whatever its position.
            column.setIdentifier(new Integer(modelIndex));
            column.setHeaderValue(columnName);

            // allow the column to be shrunk down to zero width
            column.setMinWidth(0);
        }

        /**
         * Moves the column at <code>columnIndex</code> to <code>newIndex</code>.
         * 
         * @param columnIndex
         *            the index of the column to be moved
         * @param newIndex
         *            move the column before this index
         * @exception IllegalArgumentException
         *                if <code>newIndex</code> or <code>columnIndex</code> are out
         *                of bounds
         */
        public void moveColumn(int columnIndex, int newIndex) {
            // Both indices must lie within the current columns; newIndex equal to the column count
            // is rejected.
            if (columnIndex < 0 || columnIndex >= getColumnCount() || newIndex < 0
                    || newIndex >= getColumnCount()) {
                throw new IllegalArgumentException(
                        "moveColumn() - Index out of range");
            }

            if (columnIndex == newIndex) {
                // we still have to fire the
                // columnMoved event so JTable can update its state.
                fireColumnMoved(new TableColumnModelEvent(this, columnIndex,
                    newIndex));
                return;
            }

            TableColumn aColumn = tableColumns.elementAt(columnIndex);
            tableColumns.removeElementAt(columnIndex);
            tableColumns.insertElementAt(aColumn, newIndex);
            fireColumnMoved(new TableColumnModelEvent(this, columnIndex, newIndex));

            // move the editorcomponent of the activecell with the cell
            if (isEditing()) {
                JTable jt = getActiveTable();
                Component editorComp = jt.getEditorComponent();
                editorComp.setBounds(jt.getCellRect(getActiveRow(), newIndex, false));
            }
        }

        /**
         * Returns the index of the column that lies on the horizontal point
         * <code>xPosition</code>, or -1 if it lies outside the any of the column's
         * bounds.
         */
        public int getColumnIndexAtX(int xPosition) {
            // The point and the one-row rectangle only test x. Zero-width columns get no margin
            // and so never match. With widths 50, 0 and 40 and a margin of 1, x from 0 to 50 gives
            // 0, x from 51 to 91 gives 2, and any other x gives -1.
            int index = 0;
            Point aPoint = new Point(xPosition, 1);
            Rectangle columnRect = new Rectangle(0, 0, 0, 3);
            Enumeration<TableColumn> enumeration = getColumns();
            int result = -1;
            while (enumeration.hasMoreElements()) {
                TableColumn aColumn = enumeration.nextElement();
                int w = aColumn.getWidth();
                columnRect.width = w + (w > 0 ? getColumnMargin() : 0); // margin only
                // for visible columns
                if (columnRect.contains(aPoint)) {
                    result = index;
                    break;
                }

                columnRect.x += columnRect.width;
                index++;
            }

            return result;
        }

    }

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

    if (mRowSelectionModel != null) {
      // Rows are reported as they are, without the first visible row that
      // getPersonasSelectedRowsAbsolute adds, so setPersonasSelectedRows takes them back.
      retVal = mRowSelectionModel.getSelectedItemList(IndexType.RowSelectionList, 0);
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
      // Columns are reported with offset 0, as rows are in getPersonasSelectedRows.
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
