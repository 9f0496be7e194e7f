package com.sap.components.controls.advancedGrid;
import com.sap.componentServices.contextMenu.SapContextMenuListener;
import com.sap.components.controls.advancedGrid.data.CState;
import com.sap.components.controls.advancedGrid.data.Cell;
import com.sap.components.controls.advancedGrid.data.CellData;
import com.sap.components.controls.advancedGrid.data.ColID;
import com.sap.components.controls.advancedGrid.data.RowID;
import com.sap.components.controls.contextMenu.SapContextMenu;
import com.sap.components.controls.toolBar.SapToolBar;
import com.sap.components.controls.toolBar.SapToolBarListener;
import com.sap.guiservices.GuiCtxMenuServiceI;
import com.sap.guiservices.GuiDumpStateI;
import com.sap.guiservices.GuiHostComponentServiceConsumerI;
import com.sap.guiservices.GuiHostComponentServiceI;
import com.sap.guiservices.GuiPersonasBeanContainerI;
import com.sap.guiservices.GuiPersonasDelegateI;
import com.sap.guiservices.GuiPersonasUserI;
import com.sap.guiservices.GuiServiceI;
import com.sap.guiservices.GuiServiceUserI;
import com.sap.guiservices.dataprovider.DPDataAsyncListener;
import com.sap.guiservices.dataprovider.DPDataI;
import com.sap.guiservices.misc.GuiAmbiPropsChangeListener;
import com.sap.guiservices.misc.GuiGenericPropertiesI;
import com.sap.guiservices.misc.GuiPersonasI;
import com.sap.guiservices.scripting.base.GuiCollectionI;
import com.sap.guiservices.scripting.r3.GuiScriptEventI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceUserI;
import com.sap.platin.base.control.grid.Grid;
import com.sap.platin.base.control.grid.GridCellListener;
import com.sap.platin.base.control.grid.GridColumn;
import com.sap.platin.base.control.grid.GridColumnListener;
import com.sap.platin.base.control.grid.GridStyleFilter;
import com.sap.platin.r3.personas.PersonasScriptCallbackI;
import com.sap.platin.r3.personas.PersonasStyleI;
import com.sap.platin.r3.personas.api.PersonasGuiGridViewI;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.BitSet;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.TreeMap;
import java.util.Vector;
import javax.swing.Box;
import javax.swing.ComboBoxModel;
import javax.swing.Icon;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.event.UndoableEditEvent;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoManager;
import com.sap.components.controls.advancedGrid.data.TotalLineInfo;
import com.sap.platin.base.control.grid.GridCellStyle;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import com.sap.components.controls.advancedGrid.data.CellTableLine;
import com.sap.components.controls.advancedGrid.data.CellTableLine2;
import com.sap.components.controls.advancedGrid.data.DropDownItem;
import com.sap.guiservices.dataprovider.GuiDataProviderException;
import com.sap.guiservices.dataprovider.GuiRowSet;
import java.io.IOException;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ScrollPaneConstants;
import com.sap.components.controls.advancedGrid.data.DataTableLine;
import com.sap.components.controls.advancedGrid.data.InfoTableLine;
import com.sap.platin.base.control.grid.Utils;
import java.awt.Dimension;
import java.util.ArrayList;
import com.sap.componentServices.browser.BrowserUtils;
import com.sap.components.controls.advancedGrid.data.ColIDToPosTableLine;
import com.sap.components.controls.advancedGrid.data.RowColumnTableLine;
import com.sap.platin.base.notification.Notify;
import com.sap.platin.base.security.ApplicationPermission;
import com.sap.platin.r3.cet.GuiCtlMgr;
import java.lang.reflect.InvocationTargetException;
import java.security.AccessControlException;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Arrays;
import javax.security.auth.Subject;
import javax.swing.SwingUtilities;
import javax.swing.ListSelectionModel;
import com.sap.components.controls.advancedGrid.data.ColIDToPosTableLine2;
import com.sap.components.controls.advancedGrid.data.ErrorCell;
import com.sap.components.controls.advancedGrid.data.ModifiedCellsLine;
import com.sap.components.controls.advancedGrid.data.RowColID;
import com.sap.guiservices.dataprovider.GuiRowSetOnDemand;
import com.sap.components.controls.advancedGrid.data.HyperLink2;
import com.sap.components.controls.advancedGrid.data.RowColumnTableLineRange;
import com.sap.components.util.WrapperInfo;
import com.sap.platin.base.control.grid.GridSelectionModel;
import com.sap.platin.base.util.GuiCollection;
import com.sap.platin.r3.personas.api.exception.PersonasInvalidArgument;
import java.awt.Cursor;
import java.util.Iterator;
import java.io.BufferedReader;
import java.io.Reader;
import java.util.StringTokenizer;
import com.sap.components.controls.toolBar.DropDownClickedEvent;
import com.sap.components.controls.toolBar.FunctionSelectedEvent;
import com.sap.guiservices.events.GuiEncEvent;
import com.sap.guiservices.scripting.base.GuiScriptEntryI;
import com.sap.platin.r3.personas.event.GuiLocalPersonasOnCellDoubleClickEvent;
import com.sap.platin.r3.personas.event.GuiLocalPersonasOnConditionalFormatEvent;
import com.sap.platin.r3.personas.event.GuiLocalPersonasOnSelectEvent;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import com.sap.componentServices.contextMenu.event.FunctionCodeEvent;
import com.sap.platin.r3.control.GuiContextMenu;
import com.sap.platin.trace.T;
import javax.swing.JCheckBox;
import javax.swing.event.PopupMenuEvent;
import com.sap.platin.r3.util.GuiUtilities;
import com.sap.platin.r3.personas.api.exception.PersonasRowIndexOutOfRange;
import com.sap.platin.r3.personas.api.exception.PersonasWrongColumnName;
import com.sap.platin.base.control.grid.AbstractGridCell;
import com.sap.platin.base.control.grid.GridModel;
import com.sap.platin.base.control.grid.GridModelEvent;
import com.sap.platin.base.control.grid.GridModelListener;
import com.sap.platin.base.control.grid.GridSelectionEvent;
import com.sap.platin.base.control.grid.GridSelectionListener;
import com.sap.platin.base.control.grid.SapGridTableCurrentCellListener;
import java.awt.event.MouseEvent;
import javax.swing.JPopupMenu;
import javax.swing.event.ChangeEvent;
import com.sap.componentServices.dragdrop.SapDragDropComponentI;
import com.sap.platin.base.control.grid.GridTableView;
import com.sap.platin.r3.personas.PersonasThemeUtil;
import java.awt.Image;
import java.awt.dnd.DragGestureEvent;
import com.sap.guiservices.GuiControlStateI;
import com.sap.guiservices.GuiCtxMenuI;
import com.sap.plaf.common.FontInfo;
import com.sap.plaf.synth.NovaFocusPaintI;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.font.TextAttribute;
import java.util.EventObject;
import javax.swing.JTextPane;
import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.cfw.event.GuiExternalEvent;
import com.sap.platin.r3.personas.api.PersonasBasicComponentI;
import java.util.StringJoiner;

/**
**********************************************************************************************************************************************
 *
 * Class      : SapGrid
 *
 * Superclass : JPanel
 *
 * Purpose    : Provides a grid table control.
 *
 ************************************************************************************************************************************************
 *
 * Panel holding the grid table, its toolbar and title, and the listener and service roles they
 * need.
 *
 * Swing panel that wraps the DNDGrid table. It passes grid, toolbar and context-menu input on to
 * SapGridListeners and Personas scripts, and records script actions.
 *
 * Swing panel holding the toolbar and the DNDGrid, and serving as the scripting entry point. Table
 * row 0 is the column header, so data rows start at 1. Public methods that take a 0-based row add
 * 1 before calling the internal helpers.
 */
public class SapGrid extends JPanel implements DPDataAsyncListener, GuiServiceUserI, GuiCtxMenuServiceI,
												SapToolBarListener, GuiScriptServiceUserI, SapContextMenuListener,
												GuiGenericPropertiesI, ActionListener,
												AdjustmentListener, GridCellListener, 
												GridColumnListener, GridStyleFilter, GuiDumpStateI, 
												GuiAmbiPropsChangeListener, GuiPersonasBeanContainerI,
												GuiPersonasDelegateI, PersonasStyleI, GuiPersonasUserI,
												GuiHostComponentServiceConsumerI, PersonasScriptCallbackI
{
	private static final long serialVersionUID = -1242157100173726280L;
	
	private static int VERSION = 2;

	private static int mIDUnique = 0;
	/**
	 * Each instance takes the next value of a static counter. The first grid created gets 1, the
	 * second 2, and so on.
	 */
	private int mID = ++ mIDUnique;
	
	private Hashtable<Integer, ComboBoxModel<String>> mDropDownItems;
	
	private Vector<SapGridListener> mSapGridListeners;
	
	private boolean m_bDragDropRows;
	private boolean m_bDragDropCols;
	private boolean m_bDragDropFixedRows;
	private boolean m_bDragDropFixedCols;
	private boolean m_bAutoRedraw;

    // The grid instance
    private DNDGrid mTable;
	private TreeMap<Cell, CellData> m_ModifiedCells;

	//Timer Constants
	private int m_nDelayTimeMovedCurrentCellEvent = 1500;
    /**
     * Delay passed with ID_TIMER_CHANGED_SELECTION to setTimer when the onSelect script callback
     * returns.
     */
    private int m_nDelayTimeChangedSelectionEvent = 1500;
	private int m_nUpdateMergeTimer;
	private int m_nRequestDataTimer;
	
	private char chSignNegative = '-';
	private boolean m_bRowResize;
	private boolean m_bColResize;
	private boolean m_bHScrollBar;
	private boolean m_bVScrollBar;
	private boolean m_bTotalLinesAbove;

    // Drag and drop extensions (mDragDropID, mDragDropIDCells, m_nColException)
    private int mDragDropID;
	private int mDragDropIDCells;
	
	/**
	 * Column offset: when non-zero, merging of total lines
	 * starts one column later.
	 */
	int m_nColException;
	
	private int m_nHighestRowID;
	private int m_nHighestRowIDLastSet;
	private int m_nSAPGUIImageHeight;

    /** the highest column level found in the info table */
    private int m_nMaxColLevel;

	/***************************************************************************
	 * Data-Provider-Input
	 **************************************************************************/
	/**
	 * Keeps the IDs of the columns not to trim spaces on the left
	 */
	private List <String> mColNoTrimSpacesList;
	private volatile int m_bIgnoreScrollEvents;
	/**
	 * Map column and row IDs to their positions.
	 */
	private HashMap<ColID, Integer> m_mapColIDToPos = new HashMap<>();
	private HashMap<RowID, Integer> m_mapRowIDToPos = new HashMap<>();
	
	// The following maps are used to rapidly find the row position
	// for a specific row ID. The HashTable is filled dynamically when 
	// a row is looked for using ID, i.e. the ID per position is 
	// stored in row style cell.
	// m_nRowLastFound: 
	// - ensures that when looking for consecutive rows nearby 
	//   the search does not start at the beginning. 
	// - Also the map entries are continuously created
	//   rather than building them up with all entries at once.
	private int m_nRowLastFound;
	private int m_nEnterKeyMode;
	
	boolean m_bSendColPosID;
	// Flags that selection has changed
	boolean m_bSendSelectedCols;

    /** Indicates if a selection notification should be sent. */
    boolean m_bSendSelectedRows;

    /** send modified cells back to the server */
    boolean m_bSendModifiedCells;

	boolean m_bFireMove = true;
    /**
     * While false, a column move is made without firing a move event. Only moveCols sets it to
     * false, and it sets it back to true once the move is done.
     */
    boolean mFireMove = true;
	boolean m_bFireInsertDelete = true;		// 0 indicates listening
	boolean m_bClipboardActive = true;
	boolean m_bRowInsertActive;
	
	boolean m_bTotalExpanders = true; // Config: Show total expander symbols (V,>)
	boolean m_bSingleColAutoResize = true;
	
	// attribute indicating whether relative col widths are active for data table or not:
	boolean m_bRelativeColWidthsActive;
	
	boolean m_bRowDeleteAllowed = true;
	boolean m_bRowInsertAllowed = true;
	
	boolean m_bModifiedEventPending;
	boolean m_bButtonsInGrid;
	boolean m_bUndoActive;
	boolean m_bUndoAvailable = true;
	boolean m_bRowsMoved;
	boolean mGridChanged;
	boolean localOperationLock;
	
	boolean m_bTokenAtServer;
	
	boolean m_bLocalDragDrop;

    /** only used if relative column width active: */
    boolean m_bInteractiveColResizeSinceLastCallToSetInfoTable;
	boolean m_bGUISelectionModeActive;
	boolean m_bOptimizeColsOnDblClickHeader = true;
    // Local drag and drop
    boolean m_bLocalDragEnabled = true;
	boolean m_bColumnsMoved;
    

    /** Drop status accepts files. */
    boolean m_bDropAcceptFiles;

    /** String row of dropped files. */
    String m_strDroppedFiles;

	private boolean mProcessOptCol;
	private HashMap<Integer, Boolean> m_mapOptimizeCol = new HashMap<>();
	private HashMap<String, Character> m_ColumnDatatype = new HashMap<>();
	private HashMap<Integer, String> m_ColorInfos = new HashMap<>();
	private HashMap<String, String> mSymbolInfos = new HashMap<>();

    /**
     * Personas columns, a map from column IDs to column data; may be null.
     */
    private HashMap<String, SapGridColumn> mPersonasColumns;
	
	/**
	 * Every local command name starts with this prefix. For example, strCommandCut is
	 * "&LOCAL&CUT".
	 */
	private static final String strPrefixLocalCommands = "&LOCAL&";
	private static final String strCommandCut = strPrefixLocalCommands + "CUT";
	private static final String strCommandCopy = strPrefixLocalCommands + "COPY";
	private static final String strCommandPaste = strPrefixLocalCommands + "PASTE";
	private static final String strCommandPasteNewRow = strPrefixLocalCommands + "PASTE_NEW_ROW";
	private static final String strCommandInsertRow = strPrefixLocalCommands + "INSERT_ROW";
	private static final String strCommandDeleteRow = strPrefixLocalCommands + "DELETE_ROW";
	private static final String strCommandCopyRow = strPrefixLocalCommands + "COPY_ROW";
	
	private static final String strCommandUndo = strPrefixLocalCommands + "UNDO";
	private static final String strCommandAppend = strPrefixLocalCommands + "APPEND";
	
	/**
	 * Distinct IDs from 1 to 6 for SapGridTimer. They are used as keys in m_TimerMap.
	 */
	private static int ID_TIMER_MOVED_CURRENT_CELL = 1;
    /**
     * Timer id used only for the delayed changed-selection event.
     */
    private static int ID_TIMER_CHANGED_SELECTION = 2;
	private static int ID_TIMER_FIRE_MODIFIED = 3;
	private static int ID_TIMER_UPDATE_MERGE = 4;
	private static int ID_TIMER_REQUEST_DATA = 5;
	private static int ID_TIMER_SET_FOCUS = 6;

	// On demand attributes 
	private DPDataI m_dpColPosIDOnDemand;
	private DPDataI m_dpSelectedRowsOnDemand;
	private DPDataI m_pSelectedColsOnDemand;
	private DPDataI m_pRowIDNumericOnDemand;
	private int m_nHandleDataTableOnDemand;
	private DPDataI m_pR3DataTableOnDemand;
	private int m_nHandleRowIDNumericOnDemand;
	private DPDataI mModifiedCellsOnDemand;

    // AdvancedTable properties
    private DPDataI m_pSelectedRows;
	private DPDataI m_pSelectedRows2;

    /** Selected rows Row-IDs. */
    private DPDataI m_pSelectedRows3;
	private DPDataI m_pSelectedColumns;

    /** Selected columns. */
    private DPDataI m_pSelectedCols2;

    /**
     * The last selection table handle passed to setSelectedCells or setSelectedCellsType.
     */
    private DPDataI m_pSelectedCells;
	private DPDataI m_pSelectedCells2;

    /** Selected cells. */
    private DPDataI m_pSelectedCells3;
	private DPDataI m_pColPosID;
	private DPDataI m_pColPosID2;
	private DPDataI m_pModifiedCells;
	private DPDataI m_pRowIDNumeric;
	
	private HashMap<Cell, Integer> m_ErrorCells = new HashMap<>();
	private HashMap<Integer, String> m_HyperLinks = new HashMap<>();
	/**
	 * Initial capacity 3. The map still grows if more of the six timer IDs are stored.
	 */
	private HashMap<Integer, SapGridTimer> m_TimerMap = new HashMap<>(3);
	private HashMap<String, String> m_listAction;
    /**
     * The string constants are action map keys. cellButtonClicked looks up F4Action by this key,
     * so the value must match the key it was registered under.
     */
    public static final String F4Action = "f4Action";
	public static final String F2Action = "f2Action";
	public static final String F1Action = "f1Action";
	public static final String EnterAction = "enterAction";
	public static final String CtrlEnterAction = "ctrEnterAction";
	public static final String GuiSelectionAction = "guiSelectAction";
	public static final String DeleteAction = "sapGridDeleteAction";
	public static final String SelectRowAction = "sapGridSelectRow";
	public static final String SelectColAction = "sapGridSelectColumn";
	public static final String UndoAction = "sapGridUndoAction";
	public static final String RedoAction = "sapGridRedoAction";
	public static final String HeaderFocusAction = "sapGridHeaderFocusAction";
	
	Stack<GridAction> mGridActions;
	SapContextMenu mCtxMenu;
    /**
     * Set by contextMenu to the current cell's top-left corner, in table coordinates, just before
     * fireContextMenu runs.
     */
    Point mPendingCtxMenuLocation;
	/**
	 * -1 means not set; setContextMenu passes on only values of 0 or more.
	 */
	int mCtxMenuRecordMode = -1;
	int m_nCurTopRow;
	int m_nCurLeftColumn;
	int m_nColMergeStart;
	Color mBorderLinesColor;
	
	static final int ErrorTypeError = 0;
	static final int ErrorTypeWarning = 1;
	static final int ErrorTypeInfo = 2;
	
	public static final int EnterKeyModeNeutral = 0;
	public static final int EnterKeyModeMoveRight = 1;
	public static final int EnterKeyModeMoveDown = 2;
	
	public static final int MODE_SELECTION_ROWCOLS = 0;
	public static final int MODE_SELECTION_BOXSINGLE = 1;
	public static final int MODE_SELECTION_BOXMULTI = 2;
	public static final int MODE_SELECTION_FREE = 3;
	private int m_nSelectionMode;
	// store the current and old status for delta processing
	private CState mStateOld;
	/**
	 * Compared against mStateOld in fireValueChanges to record only differences.
	 */
	private CState mState;
	
	private static final String strEmptyRowID = "                       0000000000";
	private static final String mStrToolbar = "Toolbar";
	private static final String mStrCellPrefix = "Cell(";
	private static final String mStrCellPostfix = ")";

	private GuiScriptServiceI mGuiScriptService;
	private GuiScriptEventI mGuiScriptEvent;
	private GuiServiceI mGuiService;
	private GuiHostComponentServiceI mGuiHostComponentService;
	
	//Personas
	private static final String personasOnSelectCtx = "onSelect";
	private static final String personasOnCellDoubleClickCtx = "onCellDoubleClick";
	private Map<Integer, Map<Integer, String>> mPersonasStyles;
	private PersonasGuiGridViewI mPersonasDelegate;
	private GuiPersonasI mPersonasService;
	private int mPersMaxRows;

    // current conditional formatting script id
    private String mCurCFScriptId;
	private BitSet mShownRowsBitSet;
	boolean mPersonasColOrderSet;
	GuiCollectionI mOriginalColumnOrder;
    /**
     * While true, selection changes use the delayed event instead of Personas onSelect.
     */
    boolean mPersonasOnSelectSurpress;
	
	UndoManager mUndoManager;
	
	/**
	 * The values do not follow size order: Large is 3 and Medium is 4.
	 */
	static final int TitleSizeSmall = 1;
	static final int TitleSizeNormal = 2;
	static final int TitleSizeMedium = 4;
	static final int TitleSizeLarge = 3; // interface to all services implemented on this object
	private SapToolBar mToolBar;
	private int mToolBarStyle;	
    /**
     * Last row header state applied by setRowHeaderVisible. It starts false, whatever column 0
     * actually shows.
     */
    boolean mRowHeaderVisible;
	private TitleLabel mTitle;
	private String mTitleString;
	private boolean mTitleMultiLine;
	
	enum EnSingleClickAction
	{
		SingleClickActionNone,
		SingleClickActionClick,
		SingleClickActionURL,
		SingleClickActionTotalClick
	}
	
	/**
	 * The default 3 equals TitleSizeLarge.
	 */
	private int m_nTitleSize = 3;
	private int m_nTitleStyle = 8194;


	/**
	 * A Swing Timer that also carries one of the ID_TIMER_* values, so code sharing one listener
	 * can tell timers apart through getID().
	 */
	class SapGridTimer extends Timer
	{
		private int id;
		public SapGridTimer(int id, int delay, ActionListener listener)
		{
			super(delay, listener);
			this.id = id;
		}
		public int getID()
		{
			return id;
		}		
	}

    class SapGridTableComponentListener extends ComponentAdapter {
        /*
         * (non-Javadoc)
         *
         * @see
         * java.awt.event.ComponentAdapter#componentResized(java.awt.event.ComponentEvent
         * )
         */
        public void componentResized(ComponentEvent e) {
            arrangeWindows();
            Insets ins = mTable.getInsets();

            // The table width minus its insets is the space a single auto-sized column may fill.
            // For example, a width of 500 with insets 2 and 2 gives 496.
            doSingleColAutoResize(mTable.getWidth() - ins.left - ins.right);
            m_bSendColPosID = true;
        }
    }
	
	public SapGrid()
	{
		super();
		
		m_bDragDropRows = false;
		m_bDragDropCols = true;
		m_bDragDropFixedRows = false;
		m_bDragDropFixedCols = true;
		mSapGridListeners = new Vector<SapGridListener>();
		
		m_ModifiedCells = new TreeMap<Cell, CellData>();


		// Merge-update and data-request timers use 150 ms, much shorter than the 1500 ms event
		// delays above.
		m_nUpdateMergeTimer = 150;
		m_nRequestDataTimer = 150;
		

		// Single panel layout containing the toolbar and the table and the columns:
		
		setLayout(new GridBagLayout());
		// One constraints object is reused for every row. weightx = 1 and anchor carry over, and
		// only gridy, weighty and fill change below.
		GridBagConstraints c = new GridBagConstraints();
		c.weightx = 1;
		c.anchor = GridBagConstraints.FIRST_LINE_START;
		c.fill = GridBagConstraints.HORIZONTAL;
		
		//This is necessary to make the interspaces around the buttons so it looks good.
		mToolBar = new SapToolBar(3);
		mToolBar.addSapToolBarListener(this);
		mToolBar.setToolBarWrap(true);
		// Only the left toolbar margin is changed, to 3 px. The insets are passed back through
		// setMargin so the change takes effect.
		Insets tbInsets = mToolBar.getInternalToolbar().getMargin();
		tbInsets.left = 3;
		mToolBar.getInternalToolbar().setMargin(tbInsets);
		
		// super.add is required here because this class overrides add() to put components into the
		// toolbar; calling add() would nest the toolbar inside itself.
		super.add(mToolBar, c);
		
		mTitle = new TitleLabel();
		mTitle.setOpaque(true);
		c.gridy = 1;
		
		super.add(mTitle, c);
		
		mTable = new DNDGrid();
		mTable.setGridStyleFilter(this);
		mTable.setAlignColumns(true);
		
		GridTransferHandler trHandler = new GridTransferHandler(this);
		mTable.setTransferHandler(trHandler);
		
		mTable.setCellSelectionEnabled(false);

		setGridReadOnly(true);

		// Table options:
		
		mTable.getModel().addGridModelListener(new SapGridTableModelListener());
		
		// Specific short keys for the table:
		setupActionMap(mTable.getActionMap());
		// The table's default map (focused-component condition) and its ancestor map get the same
		// bindings, so the keys also work while a child such as a cell editor has the focus.
		setupInputMap(mTable.getInputMap());
		setupInputMap(mTable.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT));
		
		// Column 0 is the row header. Its width is fixed at 23 and the user cannot resize it.
		GridColumn rowHeaderCol = mTable.getColumn(0);
		rowHeaderCol.setPreferredWidth(23);
		rowHeaderCol.setResizable(false);
		
		updateStyles();
			
		// These numeric control IDs must match the setControl bytes below. The header styles use 7
		// (HeaderGridCell) and the standard style uses 10 (StaticGridCell).
		mTable.registerCellControl(7, new HeaderGridCell());
		mTable.registerCellControl(10, new StaticGridCell());
        mTable.registerCellControl(42, new DropDownGridCell());
        mTable.registerCellControl(18, new CheckBoxGridCell());
        mTable.registerCellControl(33, new RadioButtonGridCell());
		mTable.registerCellControl(40, new PushButtonGridCell());
		
        // Row and column headers both render with control 7 registered above.
        mTable.getRowHeaderStyle().setControl((byte) 7);
        mTable.getColHeaderStyle().setControl((byte) 7);
        mTable.getStandardStyle().setControl((byte) 10);
		
		// EVENTS

		TableSelectionListener sl = new TableSelectionListener();		
		mTable.getSapGridSelectionModel().addGridSelecitonListener(sl);
		mTable.addSapGridTableCurrentCellListener(sl);
		mTable.addGridCellListener(this);
		mTable.addGridColumnListener(this);
		mTable.setGridMouseFilter(new SapGridMouseFilter());
		
		mTable.getVerticalScrollBar().addAdjustmentListener(this);
		mTable.getHorizontalScrollBar().addAdjustmentListener(this);
		
		mTable.addComponentListener(new SapGridTableComponentListener());
		
		// The height of this image is stored before adjustRowHeight() runs.
		Icon sapGuiImage = SapGridStyles.getIcon("@00@");
		m_nSAPGUIImageHeight = sapGuiImage.getIconHeight();
		
		mTable.setDragEnabled(false);
		
		adjustRowHeight();
		setTitle("");
	
		mTable.setUndoEnabled(true);
	
		mTable.setFocusable(false);
		
		this.setFocusable(false);
		
		Box tableBox = Box.createHorizontalBox();
		mTable.setAlignmentY(Component.TOP_ALIGNMENT);
		tableBox.add(mTable);
		

		// Only the table row gets weighty = 1 and fill BOTH, so extra height goes to the table
		// while toolbar and title keep their preferred height.
		c.gridy = 2;
		c.weighty = 1;
		c.fill = GridBagConstraints.BOTH;
		super.add(tableBox, c);

		mStateOld = new CState();
		mState = new CState();
		
		mGridActions = new Stack<GridAction>();
		
		// Taken from column 0 after setup, so it reflects the row header's initial visibility.
		mRowHeaderVisible =  mTable.isColumnVisible(0);
        
		// After a discard, an undo or a new edit, checkUndoTbButton() is called so the undo
		// toolbar button follows the manager's state.
		mUndoManager = new UndoManager()
		{
			@Override
			public synchronized void discardAllEdits()
			{
				super.discardAllEdits();
				checkUndoTbButton();
			}
		
			@Override
			public synchronized void undo() throws CannotUndoException
			{
				super.undo();
				checkUndoTbButton();
			}
			
			@Override
			public void undoableEditHappened(UndoableEditEvent e)
			{
				super.undoableEditHappened(e);
				checkUndoTbButton();
			}
		};
		
		// Undoable edits made in the table feed this manager.
		mTable.addUndoableEditListener(mUndoManager);
        addComponentListener(new ComponentListener()
		{
			
			// Styles are reapplied and the panel repainted each time the grid becomes visible.
			public void componentShown(ComponentEvent e)
			{
				updateStyles();
				repaint();
			}
			
			public void componentResized(ComponentEvent e)
			{
				
			}
			
			public void componentMoved(ComponentEvent e)
			{
				
			}
			
			public void componentHidden(ComponentEvent e)
			{
				
			}
		});
        
		//DEFAULT MODE: 
		setSelectionMode(MODE_SELECTION_ROWCOLS);
	}
		
	/**
	 * Components added from outside go into the toolbar, not the grid's own GridBag layout. The
	 * constructor uses super.add for the toolbar, title and table rows.
	 */
	public Component add(Component comp)
	{
		return mToolBar.add(comp);
	}
	
	/**
	 * Mirrors add(): only removes from the toolbar, so the grid's own rows cannot be removed this
	 * way.
	 */
	public void remove(Component comp)
	{
		mToolBar.remove(comp);
	}
	
	protected Grid getGridComponent()
	{
		return mTable;
	}
	
	/**
	 * Each shortcut is bound for both Ctrl and Meta where a variant exists, so the Command key
	 * works on macOS too. Shift is added to the undo chord for redo.
	 */
	private void setupInputMap(InputMap inputMap)
	{
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0), F4Action);
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0), F2Action);
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0), DeleteAction);
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0), F1Action);
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), EnterAction);
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, InputEvent.CTRL_DOWN_MASK), CtrlEnterAction);
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, InputEvent.META_DOWN_MASK), CtrlEnterAction);
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_Y, InputEvent.CTRL_DOWN_MASK), GuiSelectionAction);
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_Y, InputEvent.META_DOWN_MASK), GuiSelectionAction);
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, InputEvent.SHIFT_DOWN_MASK), SelectRowAction);
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, InputEvent.CTRL_DOWN_MASK), SelectColAction);
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_Z, InputEvent.CTRL_DOWN_MASK), UndoAction);
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_Z, InputEvent.META_DOWN_MASK), UndoAction);
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_Z, InputEvent.SHIFT_DOWN_MASK | InputEvent.CTRL_DOWN_MASK), RedoAction);
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_Z, InputEvent.SHIFT_DOWN_MASK | InputEvent.META_DOWN_MASK), RedoAction);
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_UP, InputEvent.CTRL_DOWN_MASK | InputEvent.ALT_DOWN_MASK), HeaderFocusAction);
	}
    
    /**
     * A title label that only stores the Personas style map it is given and returns the same
     * reference.
     */
    class TitleLabel extends JLabel implements PersonasStyleI
    {
    	
    	Map<Integer, Map<Integer, String>> mPStyle;
		public Map<Integer, Map<Integer, String>> getPersonasStyles()
		{
			return mPStyle;
		}
		public void setPersonasStyles(Map<Integer, Map<Integer, String>> styles)
		{
			mPStyle = styles;
		}
    }
    

	/**
	 * Callback used when recording changes, given the script event to record into.
	 */
	interface GridAction
	{
		void onRecordChanges(GuiScriptEventI event);
	}

    /**
     * F4 key.
     */
    class F4Action extends AbstractAction {
        public F4Action() {
            putValue(Action.SMALL_ICON, SapGridStyles.getIcon(361));
        }

        /*
         * (non-Javadoc)
         *
         * @see
         * java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent
         * )
         */
        public void actionPerformed(ActionEvent e) {
            GridCellStyle oStyle = new GridCellStyle();

            mTable.composeStyleRowCol(mTable.getCurrentCellRow(), mTable.getCurrentCellCol(), oStyle);

            // No f4 action on cell types without F4
            if (oStyle.getIntUserAttribute((byte) 37) > 0) {
                fireF4();
            }
        }
    }

    /**
     */
    class F1Action extends AbstractAction {
        /*
         * (non-Javadoc)
         *
         * @see
         * java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent
         * )
         */
        public void actionPerformed(ActionEvent e) {
            fireF1();
        }
    }

    /**
     * Delete key.
     */
    class DeleteAction extends AbstractAction {
        /*
         * (non-Javadoc)
         *
         * @see
         * java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent
         * )
         */
        public void actionPerformed(ActionEvent e) {
            handleDelete();
        }
    }

    /**
     * Undo
     */
    class UndoAction extends AbstractAction {
        /*
         * (non-Javadoc)
         *
         * @see
         * java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent
         * )
         */
        public void actionPerformed(ActionEvent e) {
            undo();
        }
    }

    /**
     * Redo
     */
    class RedoAction extends AbstractAction {
        /*
         * (non-Javadoc)
         *
         * @see
         * java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent
         * )
         */
        public void actionPerformed(ActionEvent e) {
        }
    }

    /**
     * Header Focus
     */
    class HeaderFocusAction extends AbstractAction {
        /*
         * (non-Javadoc)
         *
         * @see
         * java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent
         * )
         */
        public void actionPerformed(ActionEvent e) {
            // Editing is finished first so the edited value is committed before the current cell
            // moves to header row 0.
            mTable.finishEditing();
            int nCol = mTable.getCurrentCellCol();
            mTable.setCurrentCell(0, nCol);
        }
    }

    /**
     */
    class GuiSelectionAction extends AbstractAction {
        /*
         * (non-Javadoc)
         *
         * @see
         * java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent
         * )
         */
        public void actionPerformed(ActionEvent e) {
            m_bGUISelectionModeActive = true;
            // Mode 3 holds only until the next left button release, which restores
            // m_nSelectionMode.
            internalSetSelectionMode(3);
            clearSelection();
        }
    }


	private void setupActionMap(ActionMap actionMap) {
		actionMap.put(F4Action, new F4Action());
		actionMap.put(F2Action, new F2Action());
		actionMap.put(F1Action, new F1Action());
		actionMap.put(EnterAction, new EnterAction(false));
		actionMap.put("ctrEnterAction", new EnterAction(true));
		actionMap.put(GuiSelectionAction, new GuiSelectionAction());
		actionMap.put(DeleteAction, new DeleteAction());
		actionMap.put("sapGridSelectRow", new SpaceAction(false, true));
		actionMap.put("sapGridSelectColumn", new SpaceAction(true, false));
		actionMap.put(UndoAction, new UndoAction());
		actionMap.put(RedoAction, new RedoAction());
		actionMap.put(HeaderFocusAction, new HeaderFocusAction());
	}

	void updateStyles() {

		// The colour table is set first because every getStyleColor call below reads from it.
		this.mTable.setColorTable(SapGridStyles.updateColors(this));
		mTable.setGridColor(mTable.getStyleColor(51));
		mTable.setFocusBackground(mTable.getStyleColor(50));
		mTable.setSelectionBackground(mTable.getStyleColor(49));

		mTable.setBackground(null);

		mBorderLinesColor = mTable.getStyleColor(51);

		mTable.getStandardStyle().setFont(SapGridStyles.getPropFont()).setBackgroundColor(5).setTextColor(4)
				.setHorizontalAlignment(SwingConstants.CENTER).setVerticalAlignment(SwingConstants.CENTER);

		mTable.getColHeaderStyle().setBorderVisible(SwingConstants.TOP, false).setBorderVisible(SwingConstants.LEFT, false).setBorderVisible(SwingConstants.BOTTOM, true);

		mTable.getRowHeaderStyle().setBorderVisible(SwingConstants.TOP, false).setBorderVisible(SwingConstants.LEFT, false);

		((JComponent) mTable.getCorner("UPPER_RIGHT_CORNER")).setBorder(BorderFactory.createMatteBorder(0, 1, 0, 0, mBorderLinesColor));

		mTable.getVerticalScrollBar().setBorder(BorderFactory.createMatteBorder(0, 1, 0, 0, mBorderLinesColor));

		((JComponent) mTable.getCorner("LOWER_LEFT_CORNER")).setBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, mBorderLinesColor));

		mTable.getHorizontalScrollBar().setBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, mBorderLinesColor));

		putClientProperty("DoNotFrog", Boolean.TRUE);

		this.setOpaque(true);
		this.setBackground(mTable.getStyleColor(54));
		this.setForeground(mTable.getStyleColor(53));
		mTable.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, mBorderLinesColor));

		mTitle.setForeground(null);
		mTitle.setBackground(null);

		updateTitleToolbarBorder();

	}

	private void updateTitleToolbarBorder() {

		Border topBorder = BorderFactory.createMatteBorder(1, 1, 0, 1, mBorderLinesColor);

		// When the row header is visible, the title and toolbar are indented by the header
		// column's width plus 2 so their content lines up with the first data column. Otherwise
		// the title gets no indent and the toolbar gets 4.
		Border tlBorder = new CompoundBorder(topBorder, new EmptyBorder(3, isRowHeaderVisible() ? (mTable.getColumn(0).getPrefWidth() + 2) : 0, 3, 3));

		mToolBar.setBorder(topBorder);

		Insets tbInsets = mToolBar.getInternalToolbar().getMargin();
		tbInsets.left = isRowHeaderVisible() ? mTable.getColumn(0).getPrefWidth() + 2 : 4;

		mToolBar.getInternalToolbar().setMargin(tbInsets);

		mTitle.setBorder(tlBorder);
	}

	// Adjusts a cell's style before painting: tooltip extensions, total line borders,
	// editable marks, hyperlinks, expander margins, error frames and special backgrounds.
	public void prepareGridStyle(int nRow, int nCol, GridCellStyle style) {

		// A symbol entry keyed by the cell text takes precedence over a colour entry keyed by
		// attribute 41.
		String strTooltipExt = mSymbolInfos.get(SapGridStyles.getText(style.getValue()));
		if (strTooltipExt == null)
			strTooltipExt = m_ColorInfos.get(style.getIntUserAttribute((byte) 41));
		if (strTooltipExt != null) {
			style.setUserAttribute((byte) 52, strTooltipExt);
		}

		// Column 0 is the row header and keeps its borders. On a total line, the right border is
		// hidden unless this column or its right neighbour has a non-zero level below the line's
		// level. For example, with line level 2 and column level 1 the border stays, while with
		// column levels 0 or 3 it is removed.
		if (nCol != 0) {
			TotalLineInfo tlInfo = getTotalLineInfo(getRowID(nRow));
			int nTotalLineLevel = tlInfo.nLevel;
			int nColCount = mTable.getColumnCount();
			if (nTotalLineLevel > 0 && nCol < nColCount) {
				boolean bRemoveRightBorder = true;
				int nColLevel = mTable.getStyleRowColDirect(0, nCol).getIntUserAttribute((byte) 12);
				int nColLevelRight = 0;
				if (nCol < nColCount)
					nColLevelRight = mTable.getStyleRowColDirect(0, nCol + 1).getIntUserAttribute((byte) 12);

				if (nColLevel != 0 && nColLevel < nTotalLineLevel)
					bRemoveRightBorder = false;

				if (nColLevelRight != 0 && nColLevelRight < nTotalLineLevel)
					bRemoveRightBorder = false;

				if (bRemoveRightBorder)
					style.setBorderVisible(SwingConstants.RIGHT, false);
			}

			// A row flagged as ending a total drops its right border on every column except the
			// one at index nColCount.
			if (tlInfo.bEndTotal && nCol != nColCount) {
				style.setBorderVisible(SwingConstants.RIGHT, false);
			}
		}

		// Only data cells of an editable table get the editable mark or the enabled/disabled
		// backgrounds, and total lines are excluded.
		if (nRow > 0 && nCol > 0 && mTable.isReadOnly() == false) {

			if (isTotalLine(nRow) == false) {
				if (style.getIntUserAttribute((byte) 41) > 0) {
					if (style.isReadOnly() == false) {
						style.setUserAttribute((byte) 48, 1);
					}
				} else if (style.isEnabled()) {
					style.setBackgroundColor(55);
				} else {
					style.setBackgroundColor(56);
				}
			}
		}

		if (style.getIntUserAttribute((byte) 47) > 0)
			if (this.isGridReadOnly()) {

				style.setBorderVisible(SwingConstants.BOTTOM, false);
			} else if (this.isHorizontalGridLines()) {
				style.setBorderVisible(SwingConstants.BOTTOM, true);
			}

		if (style.getBackgroundColor() == mTable.getStandardStyle().getBackgroundColor() && style.getIntUserAttribute((byte) 43) > 0
				&& mTable.isCurrentCell(nRow, nCol) == false) {
			if (style.isReadOnly()) {
				style.setBackgroundColor(21);
				style.setTextColor(22);
			}
		}

		if (style.getIntUserAttribute((byte) 39) > 0 || style.getIntUserAttribute((byte) 45) > 0) {
			style.setFontUnderlined(true);
		}

		// Header cells are skipped. Values without a trailing minus get a trailing space so they
		// take the same width as signed ones: "12" becomes "12 ", while "12-" stays as is. Null or
		// empty text is left alone.
		if (nRow != 0) {
			if ((style.getIntUserAttribute((byte) 6) & 0x200) > 0) {
				String text = style.getValue();
				if (text != null && text.length() > 0) {
					if (text.charAt(text.length() - 1) != chSignNegative) {
						text += ' ';
						style.setValue(text);
					}
				}
			}
		}

		if (style.getControl() == 10) {
			int dtAlignText = style.getHorizontalAlignment();
			int dtAlignExpander = style.getIntUserAttribute((byte) 19);

			int nExpanderID = style.getIntUserAttribute((byte) 16);
			int nGroupExpanderID = style.getIntUserAttribute((byte) 17);
			int nTotalSigns = style.getIntUserAttribute((byte) 11);

			if (nExpanderID > 0) {
				int iconWidth = SapGridStyles.getIcon(352).getIconWidth();

				if (dtAlignExpander == SwingConstants.RIGHT)
					style.setCellMargin(SwingConstants.RIGHT, iconWidth);
				else if (dtAlignExpander == SwingConstants.LEFT)
					style.setCellMargin(SwingConstants.LEFT, iconWidth);
			}

			// The total-sign margin goes on the side opposite the text alignment.
			if (nTotalSigns > 0) {
				Rectangle cellRect = new Rectangle(0, 0, 0, mTable.getRowHeight(nRow));
				int totalWidth = SapGridStyles.getTotalSignRect(cellRect, nTotalSigns, dtAlignText).width;
				if (dtAlignText == SwingConstants.LEFT)
					style.setCellMargin(SwingConstants.RIGHT, totalWidth);
				else
					style.setCellMargin(SwingConstants.LEFT, totalWidth);
			}

			// The group expander margin grows with the total-line level. With an icon width of 16
			// and level 2 it is 16 * 2 + 2 = 34 pixels.
			if (nGroupExpanderID > 0) {
				int iconWidth = SapGridStyles.getIcon(96).getIconWidth();
				TotalLineInfo totalLineInfo = getTotalLineInfo(getRowID(nRow));
				iconWidth *= totalLineInfo.nLevel;
				iconWidth += 2;
				style.setCellMargin(SwingConstants.LEFT, iconWidth);
			}
		}

		// A negative type means the cell carries no error. Error borders are applied before the
		// editable borders below, and setting bErrorCell keeps those editable borders from
		// overwriting them.
		int nType = getErrorCellType(nRow, nCol);
		boolean bErrorCell = false;
		boolean bSelected = mTable.isCellSelected(nRow, nCol);
		if (nType >= 0) {
			Color crError = null;
			switch (nType) {
			case 0:
				style.setFontBold(true);
				crError = mTable.getStyleColor(29);
				// The current cell always gets the error text colour. Other cells get it only when
				// their background is neither 29 nor 13.
				if (mTable.isCurrentCell(nRow, nCol) || ((style.getBackgroundColor() != 29 && style.getBackgroundColor() != 13)))
					style.setTextColor(29);
				break;
			case 1:
				crError = mTable.getStyleColor(23);
				break;
			case 2:
				crError = mTable.getStyleColor(27);
				break;

			default:
				crError = mTable.getStyleColor(29);
				break;
			}

			style.setBorderColor(SwingConstants.RIGHT, crError);
			style.setBorderColor(SwingConstants.LEFT, crError);
			style.setBorderColor(SwingConstants.BOTTOM, crError);
			style.setBorderColor(SwingConstants.TOP, crError);
			bErrorCell = true;
		}

		int nMarkEditable = style.getIntUserAttribute((byte) 48);
		if (nMarkEditable > 0 && bErrorCell == false && bSelected == false) {
			Color br = mTable.getStyleColor(55);
			style.setBorderColor(SwingConstants.TOP, br);
			style.setBorderColor(SwingConstants.BOTTOM, br);
		}

		// Special backgrounds apply only in a read-only grid and never to selected cells. Value 1
		// adds a top border, and the bottom border is coloured only when total lines sit above and
		// that border is hidden.
		int nSpecialBackground = style.getIntUserAttribute((byte) 15);
		if (nSpecialBackground > 0 && bSelected == false && isGridReadOnly()) {
			Color brTotal = mTable.getStyleColor(7);
			style.setBackgroundColor(25);
			style.setBorderColor(SwingConstants.LEFT, brTotal);
			style.setBorderColor(SwingConstants.RIGHT, brTotal);
			if (nSpecialBackground == 1) {
				style.setBorderColor(SwingConstants.TOP, brTotal);
			}

			if (isTotalLinesAbove()) {
				if (style.isBorderVisible(SwingConstants.BOTTOM) == false) {
					style.setBorderColor(SwingConstants.BOTTOM, brTotal);
				}
			}
		}
		return;

	}

	/**
	 * Nothing happens while the scroll bar is still being dragged. The cached top row and left
	 * column are compared once the value settles, so each settled position triggers at most one
	 * scroll event per direction.
	 */
	public void adjustmentValueChanged(AdjustmentEvent e) {

		if (e.getValueIsAdjusting() == true)
			return;

		int nLeft = mTable.getLeftCol();
		int nTopRow = mTable.getTopRow();

		if (nLeft != m_nCurLeftColumn) {

			// The cached column is updated even when the event is suppressed. This stops a later
			// adjustment at the same column from firing a late horizontal scroll event.
			m_nCurLeftColumn = nLeft;
			if (m_bIgnoreScrollEvents == 0) {
				fireHScroll();
			}
		}

		// The data request is debounced through its timer, while the vertical scroll event itself
		// fires immediately.
		if (nTopRow != m_nCurTopRow) {
			m_nCurTopRow = nTopRow;
			startTimerRequestData();
			fireVScroll();
		}

		// This runs on every settled adjustment. Repeated scrolling keeps pushing the merge update
		// back by m_nUpdateMergeTimer milliseconds, 150 by default.
		startTimerUpdateMerge();
	}

	/**
	 * One non-repeating timer is kept per id and reused. Because restart() resets the delay,
	 * calling this again before the timer fires postpones it. A burst of calls therefore produces
	 * one action event, nTimeOut milliseconds after the last call.
	 */
	public synchronized void setTimer(int id, int nTimeOut) {
		SapGridTimer timer = m_TimerMap.get(id);
		if (timer == null) {
			timer = new SapGridTimer(id, nTimeOut, this);
			timer.setRepeats(false);
			m_TimerMap.put(id, timer);
		}
		timer.setInitialDelay(nTimeOut);
		timer.restart();
	}

	/**
	 * The timer is stopped but stays in the map, so a later setTimer with the same id restarts the
	 * same instance.
	 */
	public synchronized void killTimer(int id) {
		SapGridTimer timer = m_TimerMap.get(id);
		if (timer != null) {
			timer.stop();
			return;
		}
	}

	public synchronized void killAllTimers() {

		if (isTraceOn()) {
			{
				traceOutput(methodTrace("killAllTimers"));
			}
		}

		for (SapGridTimer timer : m_TimerMap.values()) {
			timer.stop();
		}
	}

	/**
	 * Only the current-cell and selection timers are stopped here. Pending merge updates and data
	 * requests keep running.
	 */
	public synchronized void killEventTimers() {
		if (isTraceOn()) {
			{
				traceOutput("SapGrid[" + mID + "].killEventTimers()");
			}
		}

		killTimer(ID_TIMER_MOVED_CURRENT_CELL);
		killTimer(ID_TIMER_CHANGED_SELECTION);
	}

	public void startTimerUpdateMerge() {
		if (isTraceOn()) {
			{
				traceOutput("SapGrid[" + mID + "].startTimerUpdateMerge()");
			}
		}

		setTimer(ID_TIMER_UPDATE_MERGE, m_nUpdateMergeTimer);
	}

	public void startTimerRequestData() {
		if (isTraceOn()) {
			{
				traceOutput("SapGrid[" + mID + "].startTimerRequestData");
			}
		}

		setTimer(ID_TIMER_REQUEST_DATA, m_nRequestDataTimer);
	}

	public boolean isColResize() {
		if (isTraceOn()) {
			{
				traceOutput("SapGrid[" + mID + "].isColResize()");
			}
		}

		return m_bColResize;

	}

	public void setColResize(boolean bColResize) {
		if (isTraceOn()) {
			{
				traceOutput("SapGrid[" + mID + "].setColResize(" + bColResize + ")");
			}
		}

		// Columns 1 through colCount are changed; column 0, the row header, keeps its setting.
		int colCount = mTable.getColumnCount();
		for (int i = 1; i <= colCount; i++) {
			mTable.getColumn(i).setResizable(bColResize);
		}
		m_bColResize = bColResize;
	}


	public void deselectColumn(final String strColID) {

		deselectCol(strColID);
	}

	public void deselectCol(final String strColID) {
		if (isTraceOn()) {
			{
				traceOutput(methodTrace("deselectCol", strColID));
			}
		}

		Runnable r = new Runnable() {
			public void run() {
				int nCol = checkColID(strColID);

				mTable.removeColumnSelectionInterval(nCol, nCol);

				// Pending current-cell and selection events are dropped after a programmatic
				// deselection.
				killEventTimers();
			}
		};

		safeRunWait(r);

	}


	public void doubleClickCell(final int nRow, final String strColID) {

		if (isTraceOn()) {
			{
				traceOutput(methodTrace("doubleClickCell", nRow, strColID));
			}
		}

		Runnable r = new Runnable() {
			public void run() {

				int nCol = getColPosFromID(strColID);
				RowID oRowID = getRowIDNumericFromPos(nRow);
				mTable.setCurrentCell(nRow, nCol);

				// Row 0 is the header. The scripting callback receives a zero-based data row,
				// hence nRow - 1.
				if (nRow > 0 && isPersonasAvailable() && mPersonasDelegate.getOnCellDoubleClick() != null) {

					firePersonasOnCellDoubleClick(nRow - 1, getColID(nCol), getCellText(nRow, nCol));
				} else {

					fireDoubleClickRowCol(getRowID(nRow), strColID, oRowID.m_nRowID, getColIDNumericFromPos(nCol).m_nColID, oRowID.m_nRowIDSub);
				}

			}
		};

		safeRunWait(r);
	}

	public void setFirstVisibleColIDNumeric(final int col) {
		Runnable r = new Runnable() {
			public void run() {
				if (isTraceOn()) {
					{
						traceOutput(methodTrace("setFirstVisibleColIDNumeric", col));
					}
				}

				int nCol = getColPosFromIDNumeric(new ColID(col));

				// The grid scrolls only when the target lies beyond the frozen columns. Unlike the
				// other calls here, this one is queued and does not wait.
				if (nCol > mTable.getFrozenCols()) {
					mTable.setLeftCol(nCol);
				}

			}
		};

		safeRunLater(r);
	}

	public void setSymbolInfo(String symbol, String strInfo) {
		if (isTraceOn()) {
			{
				traceOutput(methodTrace("setSymbolInfo", symbol, strInfo));
			}
		}

		mSymbolInfos.put(symbol, strInfo);
	}

	public void clearSymbolInfo() {
		if (isTraceOn()) {
			{
				traceOutput(methodTrace("clearSymbolInfo"));
			}
		}

		if (mSymbolInfos != null)
			mSymbolInfos.clear();
	}

	public int getDragDropID() {
		if (isTraceOn()) {
			{
				traceOutput("SapGrid[" + mID + "].getDragDropID()");
			}
		}

		return mDragDropID;
	}

	public void setDragDropID(int arg) {
		if (isTraceOn()) {
			{
				traceOutput("SapGrid[" + mID + "].setDragDropID(" + arg + ")");
			}
		}

		mDragDropID = arg;
	}

	public int getDragDropIDCells() {
		if (isTraceOn()) {
			{
				traceOutput("SapGrid[" + mID + "].setDragDropIDCells()");
			}
		}

		return mDragDropIDCells;
	}

	public void setDragDropIDCells(int dragDropIDCells) {
		if (isTraceOn())
			traceOutput("SapGrid[" + mID + "].setDragDropIDCells(" + dragDropIDCells + ")");

		mDragDropIDCells = dragDropIDCells;
	}

	public void enableLocalDragDrop(boolean value)
	{
		if (isTraceOn())
			traceOutput("SapGrid[" + mID + "].enableLocalDragDrop(" + value + ")");

		m_bLocalDragDrop = value;
	}

	private void setRowDragDropID(int nRow, int hDragDrop)
	{
		// A handle of zero or less means the row has no drag and drop handle, and its style is
		// left unchanged.
		if (hDragDrop <= 0)
			return;

		// user attribute 13 carries the drag and drop handle of the row
		mTable.setBaseRowStyle(new GridCellStyle().setUserAttribute((byte) 13, hDragDrop), nRow);
	}

	public int getEnterKeyMode() {
		if (isTraceOn())
			traceOutput("SapGrid[" + mID + "].getEnterKeyMode()=" + m_nEnterKeyMode);

		return m_nEnterKeyMode;
	}

	public void setEnterKeyMode(int enterKeyMode) {
		if (isTraceOn())
			traceOutput("SapGrid[" + mID + "].setEnterKeyMode(" + enterKeyMode + ")");

		m_nEnterKeyMode = enterKeyMode;
	}

	public boolean isGridReadOnly() {
		return mTable.isReadOnly();
	}

	public void setGridReadOnly(boolean value) {
		if (isTraceOn())
			traceOutput("SapGrid[" + mID + "].setGridReadOnly(" + value + ")");

		mTable.setReadOnly(value);
		
		// Ends any open cell editor so the new read-only state applies to it as well.
		mTable.finishEditing();

		startTimerUpdateMerge();
	}

	public boolean isHScrollBar() {
		if (isTraceOn())
			traceOutput("SapGrid[" + mID + "].isHScrollBar()");

		return m_bHScrollBar;
	}

	public void setHScrollBar(boolean scrollBar) {
		if (isTraceOn())
			traceOutput("SapGrid[" + mID + "].setHScrollBar(" + scrollBar + ")");

		m_bHScrollBar = scrollBar;
		// True lets the scroll bar appear only when needed, never permanently.
		mTable.setHorizontalScrollBarPolicy(scrollBar ? ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED : ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
	}

	public int getListBoxMode() {
		if (isTraceOn())
			traceOutput("SapGrid[" + mID + "].getListBoxMode()");

		// List box mode is the grid's selection mode under another name.
		return getSelectionMode();
	}

	public void setListBoxMode(int listBoxMode) {
		if (isTraceOn())
			traceOutput("SapGrid[" + mID + "].setListBoxMode(" + listBoxMode + ")");

		setSelectionMode(listBoxMode);
	}

	public boolean isRowResize() {
		if (isTraceOn())
			traceOutput("SapGrid[" + mID + "].isRowResize()");

		return m_bRowResize;
	}

	public void setRowResize(boolean rowResize) {
		if (isTraceOn())
			traceOutput("SapGrid[" + mID + "].setRowResize(" + rowResize + ")");

		m_bRowResize = rowResize;
	}

	public void setOptimizeColsOnDblClickHeader(boolean value) {
		if (isTraceOn())
			traceOutput("SapGrid[" + mID + "].setOptimizeColsOnDblClickHeader(" + value + ")");

		m_bOptimizeColsOnDblClickHeader = value;
	}

	public boolean isTotalLinesAbove() {
		if (isTraceOn())
			traceOutput("SapGrid[" + mID + "].isTotalLinesAbove()");

		return m_bTotalLinesAbove;
	}

	public void setTotalLinesAbove(boolean totalLinesAbove) {
		if (isTraceOn())
			traceOutput("SapGrid[" + mID + "].setTotalLinesAbove(" + totalLinesAbove + ")");

		m_bTotalLinesAbove = totalLinesAbove;
	}

	public boolean isVScrollBar() {
		if (isTraceOn())
			traceOutput("SapGrid[" + mID + "].isVScrollBar()");

		return m_bVScrollBar;
	}

	public void setVScrollBar(boolean scrollBar) {
		if (isTraceOn())
			traceOutput("SapGrid[" + mID + "].setVScrollBar(" + scrollBar + ")");

		m_bVScrollBar = scrollBar;
		// True shows the scroll bar only when needed. False hides it always.
		mTable.setVerticalScrollBarPolicy(scrollBar ? ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED : ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
	}

	public int getFixedRows() {
		// Stays -1 if the runnable never assigns a result.
		final int[] result = new int[] {-1};

		// Blocks until the runnable has run, so result[0] is filled before it is read below.
		safeRunWait(new Runnable() {

			public void run() {
				
				result[0] = mTable.getFrozenRows();
			}
		});
		
		if (isTraceOn())
			traceOutput(methodTrace("getFixedRows") + " = " + result[0]);
		
		return result[0];
	}

	public void setFixedRows(final int fixedRows) {

		// Runs later, so a getFixedRows call made right after this may still see the old value.
		safeRunLater(new Runnable() {

			public void run() {
				
				if (isTraceOn())
					traceOutput("SapGrid[" + mID + "].setFixedRows(" + fixedRows + ")");
				
				// Values larger than the current row count are ignored. Undo is switched off
				// around the change so freezing rows is not recorded as an undoable edit.
				if (fixedRows <= mTable.getRowCount()) {
					
					mTable.setUndoEnabled(false);
					mTable.setFrozenRows(fixedRows);
					mTable.setUndoEnabled(true);
				}
			}
		});
	}

	public void addSapGridListener(SapGridListener inSapGridListeners) {

		// Duplicates are allowed. Removal drops only the first matching entry.
		mSapGridListeners.addElement(inSapGridListeners);
	}

	public void removeSapGridListener(SapGridListener pSapGridListeners) {

		mSapGridListeners.removeElement(pSapGridListeners);
	}

	public DPDataI getToolBarButtonsTable2() {

		if (isTraceOn())
			traceOutput("SapGrid[" + mID + "].getToolBarButtonsTable2()");

		// This always returns null.
		return null;
	}

	// --------- INPUT -------------------//

	public void setColPosIDOnDemand(DPDataI inDPDataI) {

		if (isTraceOn())
			traceOutput("SapGrid[" + mID + "].setColPosIDOnDemand(DPDataI) Handle ID=" + inDPDataI.getHandle());

		// If there are no columns created yet,
		// the data entity is not stored.
		if (mTable.getColumnCount() == 0)
			return;


		m_dpColPosIDOnDemand = inDPDataI;


	}

	public void setSelectedRowsOnDemand(DPDataI inDPDataI) {

		if (isTraceOn())
			traceOutput("SapGrid[" + mID + "].setSelectedRowsOnDemand(DPDataI) Handle ID=" + inDPDataI.getHandle());

		if (mTable.getColumnCount() == 0)
			return;

		m_dpSelectedRowsOnDemand = inDPDataI;

	}

	public DefaultComboBoxModel<String> getDropDownModel(int inHanldeID) {
		if (mDropDownItems != null) {
			// The lookup is by handle value and returns null for a handle that was never loaded.
			return (DefaultComboBoxModel<String>) mDropDownItems.get(new Integer(inHanldeID));
		}
		return null;
	}

	public void setDropDownItems(final DPDataI newValue) {

		if (isTraceOn())
			traceOutput("SapGrid[" + mID + "].setDropDownItemsData Handle ID=" + (newValue == null ? "null" : String.valueOf(newValue.getHandle())));

		// A null provider leaves the existing drop down models unchanged.
		if (newValue == null)
			return;

		if (mDropDownItems == null)
			mDropDownItems = new Hashtable<>();
		try {
			GuiRowSet rowSet = newValue.getDataAsRowSet();
			int nLineCount = rowSet.getRowCount();
			int nHandle = 0;

			if (nLineCount == 0)
				return;

			DropDownItem dropDownItem = new DropDownItem();
			DefaultComboBoxModel<String> cbModel = new DefaultComboBoxModel<>();

			// Provider lines are numbered from 1. Consecutive lines with the same handle fill one
			// combo model. When the handle changes, the finished model is stored, so a handle that
			// reappears later replaces its earlier model.
			for (int i = 1; i <= nLineCount; i++) {
				if (getDPLine(i, rowSet, dropDownItem)) {
					if (dropDownItem.m_nHandle != nHandle) {
						// The starting handle of 0 never gets its own entry when the first group
						// ends, so no empty model is stored ahead of the first real handle.
						if (nHandle > 0) {
							mDropDownItems.put(nHandle, cbModel);
							cbModel = new DefaultComboBoxModel<>();
						}

						nHandle = dropDownItem.m_nHandle;
					}

					String strItem = dropDownItem.m_strText.trim();
					// Text that is blank after trimming is stored as one space instead of an empty
					// string.
					strItem = ("".equals(strItem)) ? " " : strItem;
					cbModel.addElement(strItem);
				}
			}

			// Stores the last group, which the loop never flushes because no further handle change
			// follows it.
			mDropDownItems.put(nHandle, cbModel);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	public void setModifiedCellsOnDemand(DPDataI inDPDataI) {

		if (isTraceOn())
			traceOutput("SapGrid[" + mID + "].setModifiedCellsOnDemand(DPDataI) Handle ID=" + inDPDataI.getHandle());

		mModifiedCellsOnDemand = inDPDataI;

	}

	public void setDataTableOnDemand(final DPDataI inDPDataI) {

		if (isTraceOn())
			traceOutput("SapGrid[" + mID + "].setDataTableOnDemand(DPDataI) Handle ID=" + (inDPDataI == null ? "null" : String.valueOf(inDPDataI.getHandle())));

		// Without columns no row count can be derived, so the data and its handle are not stored.
		if (mTable.getColumnCount() == 0)
			return;

		if (inDPDataI == null)
			return;

		m_pR3DataTableOnDemand = inDPDataI;
		// The handle is kept separately from the provider object.
		m_nHandleDataTableOnDemand = m_pR3DataTableOnDemand.getHandle();

		// Update the grid
		safeRunWait(new Runnable() {


			public void run() {

				mTable.setUndoEnabled(false);
				int nTableLineCount = 0;
				try {
					nTableLineCount = inDPDataI.getDataAsRowSetOnDemand().getRowCount();
				} catch (GuiDataProviderException e) {
					e.printStackTrace();
				}
				// New table data makes the stored modified cells and the cached row and column
				// positions stale, so all of them are reset before rows are rebuilt.
				m_ModifiedCells.clear();
				// In case something has changed within the table
				m_bSendModifiedCells = true;
				m_nRowLastFound = 0;
				m_mapRowIDToPos.clear();
				m_mapColIDToPos.clear();

				// A failed row count read also leaves the count at zero and ends here.
				if (nTableLineCount <= 0) {
					// Remove the selection
					mTable.setCurrentCell(0, 0);
					return;
				}

				// Derive the number of grid rows from the number of data lines
				int nGridRows = nTableLineCount / (mTable.getColumnCount() + 1);
				// Integer division, where each grid row takes one data line per column plus one
				// more. With 5 columns, 30 lines give 30 / 6 = 5 rows, 32 lines also give 5, and
				// fewer than 6 lines give 0 rows.
				mTable.setRowCount(nGridRows);

				// The cursor is placed on the first cell only when at least one row exists.
				if (nGridRows > 0) {
					mTable.setCurrentCell(1,1);

					killEventTimers();
				}

				mTable.setUndoEnabled(true);
			}				

		});

	}

	public void setSelectedColsOnDemand(DPDataI inDPDataI) {

		if (isTraceOn())
			traceOutput("SapGrid[" + mID + "].setSelectedColsOnDemand(DPDataI) Handle ID=" + inDPDataI.getHandle());

		m_pSelectedColsOnDemand = inDPDataI;
	}

	public void setSelectedCells2(final DPDataI newValue) {

		if (isTraceOn())
			traceOutput(methodTrace("setSelectedCells2", newValue));
		

		

		if (newValue == null)
			return;

		m_pSelectedCells2 = newValue;
		GuiRowSet rowSet;
		try {
			rowSet = m_pSelectedCells2.getDataAsRowSet();
		} catch (GuiDataProviderException e) {
			e.printStackTrace();
			return;
		}
		final int nLineCount = rowSet.getRowCount();

		// The existing selection is cleared even when the new data has no lines. Only a null value
		// or a failed read leaves it untouched.
		clearSelection();

		if (nLineCount <= 0)
			return;
		safeRunWait(new Runnable() {


			public void run() {


				CellTableLine2 pCellTableLine2 = new CellTableLine2();
				String strColID;
				int nCol;

				for (int i = 1; i <= nLineCount; i++) {
					if (!getDPLine(i, rowSet, pCellTableLine2)) {
					}
					// Only the first 33 characters hold the column id. This is the same width
					// getSelectedCells pads column ids to.
					strColID = new String(pCellTableLine2.m_strCol, 0, 33).trim();
					nCol = getColPosFromID(strColID);
					// A zero end row marks a single-row range.
					if (pCellTableLine2.m_nRowTo == 0)
						pCellTableLine2.m_nRowTo = pCellTableLine2.m_nRowFrom;

					mTable.addSelectionInterval(pCellTableLine2.m_nRowFrom,
							nCol,
							pCellTableLine2.m_nRowTo,
							nCol);
				}
			}				

		});

	}

	public DPDataI getSelectedCells2() {
		if (m_pSelectedCells2 == null)
			return null;

		GuiRowSet rowSet;
		try {
			rowSet = m_pSelectedCells2.getDataAsRowSet();
		} catch (GuiDataProviderException e) {
			e.printStackTrace();
			return null;
		}

		safeRunWait(new Runnable() {


			public void run() {

				CellTableLine2 oCellTableLine2 = new CellTableLine2();

				int[][] selCells = mTable.getSelectedCells();

				for (int[] cell : selCells) {
					try {
						// Rows are appended after whatever the row set already holds, because it
						// is not cleared here.
						rowSet.appendRow();
					} catch (IOException e) {
						e.printStackTrace();
						return;
					}

					oCellTableLine2.m_nRowFrom = cell[0];
					oCellTableLine2.m_nRowTo = cell[0];
					oCellTableLine2.m_strCol = getColID(cell[1]).toCharArray();
					writeDPLine(rowSet, oCellTableLine2);
				}
			}				

		});


		if (isTraceOn())
			traceOutput(methodTrace("getSelectedCells2") + " handle: " + m_pSelectedCells2.getHandle());

		return m_pSelectedCells2;

	}

	// keeps the existing selection and don't clear the selected cells on grid before adding new ones
	public void setSelectedCellsKeepOthers(final DPDataI newValue) {

		safeRunWait(new Runnable() {


			public void run() {

				if (isTraceOn())
					traceOutput(methodTrace("setSelectedCellsKeepOthers", newValue));

				// True keeps the cells already selected.
				internalSetSelectedCells(newValue, true);
			}				

		});

	}


	public void setSelectedCols2(final DPDataI newValue) {
		
		safeRunLater(new Runnable() {


			public void run() {

				if (isTraceOn())
					traceOutput(methodTrace("setSelectedCols2", newValue));

				// False replaces the current column selection. The call returns before this has
				// run.
				internalSetSelectedCols(newValue, false);
			}				

		});





	}

	// get the selected columns of the grid showing the column number of the dataproviderID
	public DPDataI getSelectedCols2() {

		// Returns null until a provider has been set through setSelectedColsType2.
		if (m_pSelectedCols2 == null) {
			return null;
		}
		safeRunWait(new Runnable() {


			public void run() {

				try {

					GuiRowSet rowSet = m_pSelectedCols2.getDataAsRowSet();
					ColID oColID;
					// The lock stays held while the row set is cleared and refilled. The finally
					// block releases it even when reading or appending throws.
					setLocalOperationLock(true);
					// The row set is emptied first, so the returned provider holds only the
					// current selection, one numeric column id per row.
					rowSet.clear();
					int[] selCols = mTable.getSelectedColumns();

					setLocalOperationLock(true);

					// go through selected columns array to get the id's
					for (int col : selCols) {
						oColID = getColIDNumericFromPos(col);
						rowSet.appendRow();
						rowSet.setColumnValue(1, oColID.m_nColID);
					}


				} catch (Exception e) {
					e.printStackTrace();
					return;
				} finally {
					setLocalOperationLock(false);
				}
			}				

		});



		if (isTraceOn())
			traceOutput(methodTrace("getSelectedCols2") + " " + m_pSelectedCols2);

		return m_pSelectedCols2;
	}


	// Only stores the data provider object; its data is not read here
	public void setSelectedColsType2(DPDataI newValue) {

		if (isTraceOn())
			traceOutput(methodTrace("setSelectedColsType2", newValue));

		m_pSelectedCols2 = newValue;
	}

	public void setSelectedCellsType2(DPDataI newValue) {

		if (isTraceOn())
			traceOutput(methodTrace("getSelectedCells2", newValue));

		m_pSelectedCells2 = newValue;
	}




	// --------- OUTPUT ------------------//

	public DPDataI getSelectedCells() {

		if (isTraceOn())
			traceOutput("SapGrid[" + mID + "].getSelectedCells()");

		// Returns null until a provider for selected cells has been assigned.
		if (m_pSelectedCells == null)
			return null;

		safeRunWait(new Runnable() {


			public void run() {

				try {

					GuiRowSet rowSet = m_pSelectedCells.getDataAsRowSet();
					CellTableLine cellTableLine = new CellTableLine();
					int[][] cells;
					int nRow;
					int nCol;
					rowSet.clear();
					cells = mTable.getSelectedCells();
					if (cells.length > 0) {
						for (int[] cell : cells) {
							rowSet.appendRow();
							// The selection row is reduced by one before the row id and cell value
							// are looked up. The column is used as given.
							nRow = cell[0] - 1;
							nCol = cell[1];

							// Row and column ids are padded to 33 characters and the value to 128
							// before the line is written.
							cellTableLine.mStrRow = padStringLeft(getRowID(nRow), 33);
							cellTableLine.mStrCol = padStringLeft(getColID(nCol), 33);
							cellTableLine.mStrValue = padStringLeft(mTable.getValueAt(nRow, nCol), 128);

							writeDPLine(rowSet, cellTableLine);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}				

		});

		return m_pSelectedCells;
	}

    /**
     * Always returns null.
     */
    public DPDataI getDataTable() {
        if (isTraceOn()) {
            traceOutput("SapGrid[" + mID + "].getDataTable()");
        }
        return null;
    }

    public void setDataTable(final DPDataI inDPDataI) {
        if (isTraceOn()) {
            traceOutput(methodTrace("setDataTable", inDPDataI)
                    + (inDPDataI == null ? "" : " handle=" + inDPDataI.getHandle()));
        }
        if (inDPDataI == null) {
            return;
        }

        safeRunWait(new Runnable() {
            @Override
            public void run() {
                // Data is ignored until an info table has defined columns. In that case the
                // modified cells are not cleared either.
                if (mTable.getColumnCount() == 0) {
                    return;
                }

                // Modified cells are cleared before the row set is read, so they are lost even if
                // reading fails.
                m_ModifiedCells.clear();
                m_bSendModifiedCells = true;

                // getting the data information
                GuiRowSet rowSet;
                try {
                    rowSet = inDPDataI.getDataAsRowSet();
                } catch (GuiDataProviderException e) {
                    e.printStackTrace();
                    return;
                }

                int nLineCount = rowSet.getRowCount();
                // An empty row set leaves the previous row count and ID maps untouched.
                if (nLineCount <= 0) {
                    return;
                }

                DataTableLine oDataTableLine = new DataTableLine();
                // Stays null for every cell set in this loop.
                String strRowID = null;
                m_nColMergeStart = 0;
                int nMergeHoriz = 0;
                int nMergeVert = 0;
                int nHandleURL = 0;
                int nHDropDown = 0;
                int nStyle2 = 0;
                int nStyle4 = 0;
                int nMaxLength = 0;
                m_nRowLastFound = 0;
                m_mapRowIDToPos.clear();
                m_mapColIDToPos.clear();

                // One grid row is counted for every column count plus one data lines, with integer
                // division. For example, 4 columns and 25 lines give 5 rows, and the leftover line
                // adds no row.
                int nGridRows = nLineCount / (mTable.getColumnCount() + 1);
                mTable.setRowCount(nGridRows);

                int rowSetColCount = rowSet.getColumnCount();
                for (int i = 1; i <= nLineCount; i++) {
                    if (!getDPLine(i, rowSet, oDataTableLine)) {
                        // Reading stops at the first line that cannot be read, and later lines are
                        // dropped.
                        break;
                    }

                    String strCellText = new String(oDataTableLine.m_strValue);

                    // if it contains the newer fields, we read them, otherwise use defaults
                    if (rowSetColCount >= 17) {
                        nStyle2 = oDataTableLine.m_nStyle2;
                        nStyle4 = oDataTableLine.m_nStyle4;
                        nMergeHoriz = oDataTableLine.m_nMergeHoriz;
                        nMergeVert = oDataTableLine.m_nMergeVert;
                        nHandleURL = oDataTableLine.m_nHandleURL;
                        nHDropDown = oDataTableLine.m_nHDropDown;
                        nMaxLength = oDataTableLine.m_nMaxLength;
                    }
                    internalSetCellData(oDataTableLine.m_nRow, oDataTableLine.m_nCol, oDataTableLine.m_nStyle,
                            nStyle2, strCellText, strRowID, oDataTableLine.m_hDragDrop, nMaxLength, nMergeHoriz,
                            nMergeVert, nHandleURL, nHDropDown, nStyle4);
                }
                if (nGridRows > 0) {
                    // Cell coordinates are 1-based here.
                    mTable.setCurrentCell(1, 1);
                }
            }
        });
    }

    /**
     * Always returns null.
     */
    public DPDataI getInfoTable() {
        if (isTraceOn()) {
            traceOutput("SapGrid[" + mID + "].getInfoTable()");
        }
        return null;
    }

    public void appendRows(int nRowCount) {
        if (isTraceOn()) {
            traceOutput("SapGrid[" + mID + "].appendRows(" + nRowCount + ")");
        }
        // New rows go directly after the last data row.
        insertGridRow(getLastDataRow() + 1, nRowCount, false);
    }

    public void setInfoTable(final DPDataI theInfoTable) {

        // These resets happen on the calling thread, before the row set is read, and stay in
        // effect even if reading fails.
        m_bRelativeColWidthsActive = false;
        m_mapOptimizeCol.clear();
        if (mPersonasColumns != null) {
            mPersonasColumns.clear();
        }
        m_bInteractiveColResizeSinceLastCallToSetInfoTable = false;
        GuiRowSet theInfoTableRS;
        try {
            theInfoTableRS = theInfoTable.getDataAsRowSet();
        } catch (GuiDataProviderException e) {
            e.printStackTrace();
            return;
        }

        safeRunWait(new Runnable() {
            @Override
            public void run() {
                // Undo is off while columns are rebuilt, so the setup steps are not recorded.
                mTable.setUndoEnabled(false);
                int infoTableColumnCount = theInfoTableRS.getColumnCount();
                int nLineCount = theInfoTableRS.getRowCount();
                m_nMaxColLevel = 0;
                m_nColException = 0;

                if (mColNoTrimSpacesList != null) {
                    mColNoTrimSpacesList.clear();
                }
                if (nLineCount > 0) {
                    InfoTableLine infoTableLine = new InfoTableLine();
                    String strCellText2 = "";
                    String strCellText3 = "";
                    String strCellText4 = "";
                    String strToolTipTextLong = "";

                    int nColID = 0;
                    int nStyleHeader = 0;
                    int nHandleURL = 0;
                    int nHDropDown = 0;
                    int nMergeHeaderHoriz = 0;
                    int nWidthRelative = 0;
                    int nMaxLength = 0;
                    // One column per info line. internalSetColInfo may still grow the count if a
                    // line names a higher column.
                    mTable.setColCount(nLineCount);
                    for (int i = 1; i <= nLineCount; i++) {
                        if (getDPLine(i, theInfoTableRS, infoTableLine)) {
                            String strCellText = new String(infoTableLine.m_strColText);
                            String strColID = new String(infoTableLine.mStrColID);
                            String strToolTipText = new String(infoTableLine.m_strToolTipText);

                            // Lines from narrower tables get header style 0.
                            nStyleHeader = 0;

                            if (infoTableLine.m_nLevel > m_nMaxColLevel) {
                                m_nMaxColLevel = infoTableLine.m_nLevel;
                            }
                            // newer info tables carry additional fields
                            if (infoTableColumnCount >= 23) {
                                strCellText2 = new String(infoTableLine.m_strColText2);
                                strCellText3 = new String(infoTableLine.m_strColText3);
                                strCellText4 = new String(infoTableLine.m_strColText4);
                                nColID = infoTableLine.m_nColID;
                                nStyleHeader = infoTableLine.m_nStyleHeader;
                                nHandleURL = infoTableLine.m_nHandleURL;
                                nHDropDown = infoTableLine.m_nHDropDown;
                                nMaxLength = infoTableLine.m_nMaxLength;
                                if (infoTableColumnCount >= 25) {
                                    nMergeHeaderHoriz = infoTableLine.m_nMergeHeaderHoriz;
                                    nWidthRelative = infoTableLine.m_nWidthRelative;
                                    if (infoTableColumnCount >= 26) {
                                        strToolTipTextLong = new String(infoTableLine.m_strToolTipTextLong);
                                    }
                                }
                            }

                            // mark merged columns in the column style
                            if (infoTableLine.m_nMerge == 'X' ||
                                    infoTableColumnCount >= 25 &&
                                    ((infoTableLine.m_nColStyle & 1) > 0 || (infoTableLine.m_nColStyle & 2) > 0) &&
                                    infoTableLine.m_nMerge != 'N' &&
                                    (infoTableLine.m_nColStyle & 0x20) > 0) {

                                infoTableLine.m_nColStyle |= 0x400;
                            }

                            internalSetColInfo(infoTableLine.m_nCol, strColID, strCellText.trim(),
                                    infoTableLine.m_nOutputLength, infoTableLine.m_nStyle, infoTableLine.m_nColStyle,
                                    strToolTipText, nColID, infoTableLine.m_nLevel, strCellText2.trim(),
                                    strCellText3.trim(), strCellText4.trim(),
                                    nMaxLength, nStyleHeader, infoTableLine.m_nStyle2, nHandleURL,
                                    nHDropDown, nMergeHeaderHoriz, nWidthRelative, infoTableLine.m_hDragDrop,
                                    infoTableLine.m_chType, strToolTipTextLong.trim());
                        }
                    }

                    // Relative widths are applied after the auto-resize, so they override it for
                    // columns that have them.
                    doSingleColAutoResize(mTable.getWidth());
                    adjustRelativeColWidths();
                    mTable.setUndoEnabled(true);
                }
            }
        });
    }

    /**
     * Sets preferred widths for columns that have a relative width in header attribute 49.
     */
    private void adjustRelativeColWidths() {
        // Adjust column widths with relative width settings (1=0.01%).
        if (!m_bRelativeColWidthsActive || m_bInteractiveColResizeSinceLastCallToSetInfoTable) {
            return;
        }
        Dimension rect = mTable.getViewport().getSize();
        Insets tabInsets = mTable.getInsets();
        int nWidthForRelativeColumns = rect.width - tabInsets.left - tabInsets.right;

        GridCellStyle oStyleCol = new GridCellStyle();
        int nWidthRelative;
        int nColsInGrid = mTable.getColumnCount();
        // columns without a relative width reduce the space left for the others
        for (int nCol = 1; nCol <= nColsInGrid; nCol++) {
            if (mTable.getStyleRowCol(0, nCol, oStyleCol)) {
                if (oStyleCol.getIntUserAttribute((byte) 49) == 0) {
                    nWidthForRelativeColumns -= mTable.getColumn(nCol).getWidth();
                }
            }
        }
        nWidthRelative = 0;
        for (int nCol = 1; nCol <= nColsInGrid; nCol++) {
            if (mTable.getStyleRowCol(0, nCol, oStyleCol)) {
                nWidthRelative = oStyleCol.getIntUserAttribute((byte) 49);
                if (nWidthRelative > 0) {
                    mTable.getColumn(nCol).setPreferredWidth(
                            nWidthForRelativeColumns * nWidthRelative / 10000
                    );
                }
            }
        }
    }

    void arrangeWindows() {
        startTimerRequestData();
        startTimerUpdateMerge();
        // Relative widths are recomputed on every arrange unless the user has resized a column.
        adjustRelativeColWidths();
    } // arrangeWindows

    /**
     * Stores one column's settings in its base style and its header style in row 0, then sets the
     * pixel width and the header text.
     */
    void internalSetColInfo(int nCol, String strID, String strText, int nWidth, int nStyle, int nType,
            String strToolTip, int nColID, int nLevel, String strText2, String strText3, String strText4,
            int nMaxLength, int nStyleHeader, int nStyle2, int nHandleURL, int nHDropDown, int nMergeHeaderHoriz,
            int nWidthRelative, int hDragDrop, char chType, String strToolTipTextLong) {
        // Any of bits 0x8000, 0x10000 or 0x20000 also sets bit 8 in the column type.
        if ((nType & 0x38000) > 0) {
            nType |= 8;
        }
        // If several columns carry bit 0x100, the last one processed becomes the exception column.
        if ((nType & 0x100) > 0) {
            m_nColException = nCol;
        }

        // The right-trimmed ID is the key for the no-trim list and the data type map.
        strID = Utils.trimRight(strID);

        if ((nType & 0x40000) > 0) {
            // remember columns whose values keep their spaces
            if (mColNoTrimSpacesList == null) {
                mColNoTrimSpacesList = new ArrayList<>();
            }
            mColNoTrimSpacesList.add(strID);
        }

        // The column count only grows here, never shrinks.
        if (mTable.getColumnCount() < nCol) {
            mTable.setColCount(nCol);
        }

        GridCellStyle oColStyle = new GridCellStyle();
        oColStyle.setHorizontalAlignment(SwingConstants.LEFT);
        getGridStyle(nStyle, nStyle2, oColStyle, null, nHandleURL, nHDropDown);
        if ((nType & 0x80) > 0) {
            oColStyle.setBackgroundColor(25);
            oColStyle.setTextColor(24);
        }
        if (nMaxLength > 0) {
            oColStyle.setMaxLength(nMaxLength);
        }
        if (nMergeHeaderHoriz > 0) {
            // This covers header cells nCol through nCol + nMergeHeaderHoriz - 1. For example,
            // column 3 with merge 2 covers columns 3 and 4.
            mTable.setCoveredCellsRowCol(0, nCol, 0, nCol + nMergeHeaderHoriz - 1);
        }
        if (hDragDrop > 0) {
            oColStyle.setUserAttribute((byte) 13, hDragDrop);
        }
        oColStyle.setUserAttribute((byte) 6, nType);
        oColStyle.setUserAttribute((byte) 12, nLevel);
        oColStyle.setUserAttribute((byte) 51, nWidth);

        mTable.setBaseColumnStyle(oColStyle, nCol);
        if (nWidthRelative > 0) {
            m_bRelativeColWidthsActive = true;
        }
        GridCellStyle styleHeader = new GridCellStyle();
        getGridStyle(nStyleHeader, 0, styleHeader, null, 0, 0);
        // header alignment sticks to column
        styleHeader.setHorizontalAlignment(oColStyle.getHorizontalAlignment())
                .setUserAttribute((byte) 2, strID)
                .setUserAttribute((byte) 6, nType)
                .setUserAttribute((byte) 12, nLevel)
                .setUserAttribute((byte) 32, nColID)
                .setUserAttribute((byte) 35, nCol)
                .setUserAttribute((byte) 49, nWidthRelative)
                .setUserAttribute((byte) 21, strText)
                .setUserAttribute((byte) 22, strText2)
                .setUserAttribute((byte) 23, strText3)
                .setUserAttribute((byte) 24, strText4);
        if (strToolTipTextLong != null && strToolTipTextLong.length() > 0) { // the long tooltip takes precedence
            styleHeader.setUserAttribute((byte) 30, strToolTipTextLong);
        } else {
            styleHeader.setUserAttribute((byte) 30, strToolTip);
        }
        calcColInfoTextWidth(styleHeader, strText, strText2, strText3, strText4);
        mTable.setStyle(0, nCol, styleHeader);
        // chooseColInfoText is called directly here only when the preferred pixel width stays the
        // same.
        int curWidth = mTable.getColumn(nCol).getPrefWidth();
        // nWidth is an output length in characters and is converted to pixels here.
        int newWidth = SapGridStyles.widthCharToPixel(mTable, nWidth);
        if (curWidth != newWidth) {
            mTable.getColumn(nCol).setPreferredWidth(newWidth);
        } else {
            chooseColInfoText(nCol);
        }

        m_ColumnDatatype.put(strID, chType);
    }

    // Stores the pixel widths of the four header texts and the narrowest non-empty one.
    private void calcColInfoTextWidth(GridCellStyle style, String strText1, String strText2, String strText3, String strText4) {
        // Empty texts, measured as width 0, never count as narrowest. With strict <, a tie keeps
        // the earlier text. For example, widths 120, 0, 60 and 60 make the third text the
        // narrowest.
        int nSmallestWidth = Integer.MAX_VALUE;
        int sizeText = SapGridStyles.getStringWidth(mTable, strText1);
        style.setUserAttribute((byte) 25, sizeText);
        if (sizeText != 0 && sizeText < nSmallestWidth) {
            nSmallestWidth = sizeText;
            style.setUserAttribute((byte) 29, sizeText);
            style.setUserAttribute((byte) 31, strText1);
        }

        sizeText = SapGridStyles.getStringWidth(mTable, strText2);
        style.setUserAttribute((byte) 26, sizeText);
        if (sizeText != 0 && sizeText < nSmallestWidth) {
            nSmallestWidth = sizeText;
            style.setUserAttribute((byte) 29, sizeText);
            style.setUserAttribute((byte) 31, strText2);
        }

        sizeText = SapGridStyles.getStringWidth(mTable, strText3);
        style.setUserAttribute((byte) 27, sizeText);
        if (sizeText != 0 && sizeText < nSmallestWidth) {
            nSmallestWidth = sizeText;
            style.setUserAttribute((byte) 29, sizeText);
            style.setUserAttribute((byte) 31, strText3);
        }

        sizeText = SapGridStyles.getStringWidth(mTable, strText4);
        style.setUserAttribute((byte) 28, sizeText);
        if (sizeText != 0 && sizeText < nSmallestWidth) {
            nSmallestWidth = sizeText;
            style.setUserAttribute((byte) 29, sizeText);
            style.setUserAttribute((byte) 31, strText4);
        }
    }

    /**
     * Sets header cell (0, nCol) to the Personas title if there is one, otherwise to the widest of
     * the four header texts that fits the column.
     */
    protected void chooseColInfoText(int nCol) {
        if (isTraceOn()) {
            traceOutput(methodTrace("chooseColInfoText", nCol));
        }
        // Column 0 and negative positions are ignored.
        if (nCol < 1) {
            return;
        }
        mTable.setUndoEnabled(false);
        GridCellStyle style = new GridCellStyle();
        mTable.getStyleRowCol(0, nCol, style);
        String strNewText = null;

        // first try personas
        if (isPersonasAvailable() && mPersonasColumns != null) {
            SapGridColumn persCol = mPersonasColumns.get(getColIDFromPos(nCol));
            if (persCol != null) {
                strNewText = persCol.getTitle();
            }
        }

        // otherwise choose by the available width
        if (strNewText == null) {
            // Only the width of the content rectangle is used. The height of 200 has no effect on
            // the result.
            int nCellWidth = mTable.getCellRendererContentRectangle(0, nCol,
                    new Rectangle(0, 0, mTable.getColumn(nCol).getPrefWidth(), 200)).width;
            // chooses the widest text that still fits into the cell
            int nCurrentWidth = 0;
            // Only a text wider than the best so far and no wider than the cell replaces it, so
            // equal widths keep the earlier text. For example, a 100 px cell with widths 120, 80,
            // 95 and 0 picks the third text.
            strNewText = "";
            int nWidth = 0;
            nWidth = style.getIntUserAttribute((byte) 25);
            if (nWidth > nCurrentWidth && nWidth <= nCellWidth) {
                nCurrentWidth = nWidth;
                strNewText = style.getStringUserAttribute((byte) 21);
            }
            nWidth = style.getIntUserAttribute((byte) 26);
            if (nWidth > nCurrentWidth && nWidth <= nCellWidth) {
                nCurrentWidth = nWidth;
                strNewText = style.getStringUserAttribute((byte) 22);
            }
            nWidth = style.getIntUserAttribute((byte) 27);
            if (nWidth > nCurrentWidth && nWidth <= nCellWidth) {
                nCurrentWidth = nWidth;
                strNewText = style.getStringUserAttribute((byte) 23);
            }
            nWidth = style.getIntUserAttribute((byte) 28);
            if (nWidth > nCurrentWidth && nWidth <= nCellWidth) {
                nCurrentWidth = nWidth;
                strNewText = style.getStringUserAttribute((byte) 24);
            }
            // if none fits, fall back to the narrowest text
            style.setValue(strNewText.length() > 0 ? strNewText : style.getStringUserAttribute((byte) 31));
        } else {
            // personas name found, just set it.
            style.setValue(strNewText);
        }

        mTable.setStyle(0, nCol, style);
        mTable.setUndoEnabled(true);
    }

    /**
     * Replaces the selection with the cells named by row and column IDs in the given table.
     */
    public void setSelectedCells(final DPDataI inDPDataI) {
        safeRunWait(new Runnable() {
            @Override
            public void run() {
                if (isTraceOn()) {
                    traceOutput("SapGrid[" + mID + "].setSelectedCells(DPDataI) Handle ID="
                            + (inDPDataI == null ? null : inDPDataI.getHandle()));
                }
                if (inDPDataI == null) {
                    return;
                }

                try {
                    CellTableLine cellTableLine = new CellTableLine();
                    GuiRowSet rowSet = inDPDataI.getDataAsRowSet();
                    // The handle is kept before lines are read. Selections added before an
                    // exception stay in place.
                    m_pSelectedCells = inDPDataI;

                    int nLineCount = rowSet.getRowCount();
                    // The old selection is cleared even when the new table has no lines.
                    clearSelection();
                    for (int i = 1; i <= nLineCount; i++) {
                        if (getDPLine(i, rowSet, cellTableLine)) {
                            String strRowID = new String(cellTableLine.mStrRow).trim();
                            String strColID = new String(cellTableLine.mStrCol).trim();

                            int row = getRowPosFromID(strRowID);
                            int col = getColPosFromID(strColID);
                            // Each line selects exactly one cell.
                            mTable.getSapGridSelectionModel().addSelectionInterval(row, col, row, col);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Only the handle is stored, and no selection is applied.
     */
    public void setSelectedCellsType(DPDataI inDPDataI) {
        if (isTraceOn()) {
            traceOutput("SapGrid[" + mID + "].setSelectedCellsType(DPDataI) Handle ID=" + inDPDataI.getHandle());
        }
        m_pSelectedCells = inDPDataI;
    }

    /**************************************************************************************************************************************
     *
     *  Method:      getSelectedColumns
     *
     *  Info:        This method is invoked to get the current selection of columns in a DPDataI object.
     *
     *************************************************************************************************************************************/
    public DPDataI getSelectedColumns()
    {
        if (m_pSelectedColumns == null)
        {
            return null;
        }

        // perform column selection update on event thread
        safeRunWait(new Runnable(){

            public void run()
            {
                if (isTraceOn())
                {
                    traceOutput("SapGrid[" + mID + "].getSelectedColumns()");
                }

                try
                {
                    RowColumnTableLine tableLine = new RowColumnTableLine();

                    // Write the columns in the data line
                    GuiRowSet rowSet = m_pSelectedColumns.getDataAsRowSet();
                    rowSet.clear();

                    int[] selectedCols = mTable.getSelectedColumns();
                    for (int i = 0; i < selectedCols.length; i++)
                    {
                        final int col = selectedCols[i];

                        // Skip column 0
                        if (col != 0)
                        {
                            tableLine.mStrRowCol = padStringLeft( getColID( col), 33);
                            appendDPLine( rowSet, tableLine, false);
                        }
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });

        return m_pSelectedColumns;
    }    // getSelectedColumns

    /**************************************************************************************************************************************
     *
     *  Method:      setSelectedColumns
     *
     *  Info:        This method is invoked when the column selection in a DPDataI object has changed.
     *
     *************************************************************************************************************************************/
    public void setSelectedColumns(final DPDataI inDPDataI)
    {
        safeRunWait(new Runnable(){

            public void run()
            {
                if (inDPDataI == null)
                {
                    return;
                }

                if (isTraceOn())
                {
                    traceOutput("SapGrid[" + mID + "].setSelectedColumns() Handle ID=" + inDPDataI.getHandle());
                }

                // The old selection is cleared and the new table stored before it is read. An
                // empty table therefore leaves no columns selected.
                clearSelection();
                m_pSelectedColumns = inDPDataI;

                try
                {
                    // Read the columns in the data line
                    GuiRowSet rowSet = m_pSelectedColumns.getDataAsRowSet();

                    int nLineCount = rowSet.getRowCount();
                    if (nLineCount == 0)
                    {
                        return;
                    }

                    RowColumnTableLine tableLine = new RowColumnTableLine();

                    for (int lineNo = 1; lineNo <= nLineCount; lineNo++)
                    {
                        if (getDPLine( lineNo, rowSet, tableLine, false))
                        {
                            // Column IDs come back padded to 33 characters by getSelectedColumns,
                            // so trailing blanks are trimmed before mapping the ID to a position.
                            int col = getColPosFromID( Utils.trimRight( tableLine.mStrRowCol));
                            mTable.addColumnSelectionInterval( col, col);
                        }
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
    }    // setSelectedColumns

    /**************************************************************************************************************************************
     *
     *  Method:      getToolBarButtonsTable
     *
     *  Info:        Accessor for the toolbar buttons table. Always returns null.
     *
     *************************************************************************************************************************************/
    public DPDataI getToolBarButtonsTable()
    {
        if (isTraceOn())
        {
            traceOutput("SapGrid[" + mID + "].getToolBarButtonsTable()");
        }

        return null;
    }    // getToolBarButtonsTable

    /**************************************************************************************************************************************
     *
     *  Method:      setToolBarButtonsTable
     *
     *  Info:        This method is invoked when the toolbar buttons table in a DPDataI object has changed.
     *
     *************************************************************************************************************************************/
    public void setToolBarButtonsTable(final DPDataI inDPDataI)
    {
        if (isTraceOn())
        {
            traceOutput("SapGrid[" + mID + "].setToolBarButtonsTable() Handle ID=" + inDPDataI.getHandle());
        }

        // check states of toolbar buttons
        checkUndoTbButton();
    }    // setToolBarButtonsTable

    /**************************************************************************************************************************************
     *
     *  Method:      getSelectedRows
     *
     *  Info:        Writes the rows currently selected in the table into the selected rows DP-table and returns it.
     *               Returns null if no such DP-table is set.
     *
     *************************************************************************************************************************************/
    public DPDataI getSelectedRows()
    {
        if (m_pSelectedRows == null)
        {
            return null;
        }

        safeRunWait(new Runnable(){

            public void run()
            {
                if (isTraceOn())
                {
                    traceOutput(methodTrace( "getSelectedRows") + " DP Handle: " + m_pSelectedRows.getHandle());
                }

                RowColumnTableLine oRowColumnTableLine = null;

                GuiRowSet rowSet = null;
                try
                {
                    rowSet = m_pSelectedRows.getDataAsRowSet();
                    rowSet.clear();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    return;
                }

                // set selected rows
                oRowColumnTableLine = new RowColumnTableLine();

                int[] selectedRows = mTable.getSelectedRows();
                for (int row : selectedRows)
                {
                    oRowColumnTableLine.mStrRowCol = padStringLeft( getRowID( row), 33);
                    appendDPLine( rowSet, oRowColumnTableLine, true);
                }
            }
        });

        return m_pSelectedRows;
    }    // getSelectedRows

    /**************************************************************************************************************************************
     *
     *  Method:      setSelectedRows
     *
     *  Info:        Sets the selected lines represented by the DP-Table.
     *
     *************************************************************************************************************************************/
    public void setSelectedRows(final DPDataI inDPDataI)
    {
        safeRunWait(new Runnable(){

            public void run()
            {
                if (inDPDataI == null)
                {
                    return;
                }

                if (isTraceOn())
                {
                    traceOutput(methodTrace( "setSelectedRows", inDPDataI) + " DP Handle: " + inDPDataI.getHandle());
                }

                m_pSelectedRows = inDPDataI;

                // Read the rows in the data line
                GuiRowSet rowSet = null;

                try
                {
                    rowSet = m_pSelectedRows.getDataAsRowSet();
                }
                catch (GuiDataProviderException e)
                {
                    e.printStackTrace();
                    return;
                }

                RowColumnTableLine tableLine = new RowColumnTableLine();

                int nLineCount = rowSet.getRowCount();
                // The row set is fetched before the selection is cleared. A data-provider failure
                // therefore returns early and keeps the existing selection.
                clearSelection();

                if (nLineCount <= 0)
                {
                    return;
                }

                // Select each row listed in the data
                for (int lineNo = 1; lineNo <= nLineCount; lineNo++)
                {
                    // DP lines are numbered from 1. Row IDs are stored padded, so trailing blanks
                    // are trimmed before the lookup.
                    if (getDPLine( lineNo, rowSet, tableLine, true))
                    {
                        int row = getRowPosFromID( Utils.trimRight( tableLine.mStrRowCol));
                        mTable.addRowSelectionInterval( row, row); // select rows
                    }
                }

                // Marks that a selection notification is due. Pending event timers are stopped
                // afterwards so they do not fire for the selection just applied.
                m_bSendSelectedRows = true;

                killEventTimers();                                 // stop pending event timers
            }
        });
    }    // setSelectedRows

    /**************************************************************************************************************************************
     *
     *  Method:      setSelectedRowsType
     *
     *  Info:        This method is invoked when the type of selection in a DPDataI object has changed.
     *
     *************************************************************************************************************************************/
    public void setSelectedRowsType(DPDataI inDPDataI)
    {
        if (isTraceOn())
        {
            traceOutput("SapGrid[" + mID + "].setSelectedRowsType() Handle ID=" + inDPDataI.getHandle());
        }

        // Only stores the table; the current selection is left unchanged until setSelectedRows or
        // getSelectedRows is called.
        m_pSelectedRows = inDPDataI;
    }    // setSelectedRowsType

    /**************************************************************************************************************************************
     *
     *  Method:      setSelectedColumnsType
     *
     *  Info:        This method is invoked when the type of selection of columns in a DPDataI object has changed.
     *
     *************************************************************************************************************************************/
    public void setSelectedColumnsType(DPDataI inDPDataI)
    {
        if (isTraceOn())
        {
            traceOutput("SapGrid[" + mID + "].setSelectedColumnsType() Handle ID=" + inDPDataI.getHandle());
        }

        // Only stores the table; the current column selection is left unchanged.
        m_pSelectedColumns = inDPDataI;
    }    // setSelectedColumnsType

    /**************************************************************************************************************************************
     *
     *  Method:      getColPosID
     *
     *  Info:        Accessor. Gets the mapping of column position to column ID.
     *
     *************************************************************************************************************************************/
    public DPDataI getColPosID()
    {
        safeRunWait(new Runnable(){

            public void run()
            {
                if (isTraceOn())
                {
                    traceOutput("SapGrid[" + mID + "].getColPosID()");
                }

                try
                {
                    // Write the header in the data line
                    GuiRowSet rowSet = m_pColPosID.getDataAsRowSet();
                    rowSet.clear();

                    ColIDToPosTableLine oColIDToPosTableLine = new ColIDToPosTableLine();

                    // Writes one line per position from 1 through getColumnCount() inclusive. For
                    // example, 5 columns give positions 1 to 5, each paired with its ID and its
                    // preferred width in characters.
                    for (int nCol = 1; nCol <= mTable.getColumnCount(); nCol++)
                    {
                        oColIDToPosTableLine.m_nColPos = nCol;
                        // The line object is reused for every column, so the ID buffer is blanked
                        // first. Without this a shorter ID would keep trailing characters of the
                        // previous, longer one.
                        Arrays.fill( oColIDToPosTableLine.m_strColID, ' ');

                        String strColID = getColID( nCol);
                        strColID.getChars( 0, strColID.length(), oColIDToPosTableLine.m_strColID, 0);
                        oColIDToPosTableLine.m_nOutputLength = SapGridStyles.widthPixelToChar( mTable, mTable.getColumn( nCol).getPrefWidth());
                        appendDPLine( rowSet, oColIDToPosTableLine);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });

        return m_pColPosID;
    }

    /**************************************************************************************************************************************
     *
     *  Method:      setColPosID
     *
     *  Info:        This method is invoked when the column-position-to-column-ID mapping in a DPDataI object has changed.
     *
     *************************************************************************************************************************************/
    public void setColPosID(DPDataI inDPDataI)
    {
        // Only traces; the table used by getColPosID is the one stored by setColPosIDType.
        if (isTraceOn())
        {
            traceOutput("SapGrid[" + mID + "].setColPosID() Handle ID=" + inDPDataI.getHandle());
        }
    }

    /**************************************************************************************************************************************
     *
     *  Method:      setColPosID2
     *
     *  Info:        Sets the DP-table receiving column IDs and output lengths.
     *
     *************************************************************************************************************************************/
    public void setColPosID2(DPDataI newValue)
    {
        if (isTraceOn())
        {
            traceOutput( methodTrace( "setColPosID2") + ((newValue != null) ? " handle ID: " + newValue.getHandle() : ""));
        }

        m_pColPosID2 = newValue;
    }

    /**************************************************************************************************************************************
     * Method: getColPosID2 Info: Fills the DP-table with the numeric column ID and output length of each column.
     *************************************************************************************************************************************/
    public DPDataI getColPosID2()
    {
        if (m_pColPosID2 == null)
        {
            return null;
        }

        safeRunWait(new Runnable()
        {
            public void run()
            {
                try
                {
                    // The lock is released in the finally block, so an exception while filling the
                    // table cannot leave it set.
                    setLocalOperationLock( true);

                    GuiRowSet rowSet = m_pColPosID2.getDataAsRowSet();

                    rowSet.clear();

                    int colCount = mTable.getColumnCount();
                    // Covers positions 1 to colCount - 1; position 0 is never written. Column 1 of
                    // each row receives the numeric column ID and column 2 the output length in
                    // characters.
                    for(int nCol=1; nCol<colCount; nCol++)
                    {
                        ColID colID = getColIDNumericFromPos( nCol);

                        int outputLength = SapGridStyles.widthPixelToChar( mTable, mTable.getColumn( nCol).getPrefWidth());

                        rowSet.appendRow();
                        rowSet.setColumnValue( 1, colID.m_nColID);
                        rowSet.setColumnValue( 2, outputLength);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                finally
                {
                    setLocalOperationLock( false);
                }
            }
        });

        // Traced after filling, so the handle is logged once the table holds the current columns.
        if (isTraceOn())
        {
            traceOutput( methodTrace( "getColPosID2") + " handle ID: " + m_pColPosID2.getHandle());
        }

        return m_pColPosID2;
    }

    /**************************************************************************************************************************************
     *
     *  Method:      setColPosIDType
     *
     *  Info:        This method is invoked when the column-position-to-column-ID mapping in a DPDataI object has changed.
     *
     *************************************************************************************************************************************/
    public void setColPosIDType(DPDataI inDPDataI)
    {
        if (isTraceOn())
        {
            traceOutput("SapGrid[" + mID + "].setColPosIDType() Handle ID=" + inDPDataI.getHandle());
        }

        m_pColPosID = inDPDataI;
    }    // setColPosIDType

    /**************************************************************************************************************************************
     *
     *  Method:      getFixedCols
     *
     *  Info:        Accessor. Gets the number of columns frozen on the left side of the model.
     *
     *************************************************************************************************************************************/
    public int getFixedCols()
    {
        // A one-element array is used because the anonymous Runnable can only capture effectively
        // final locals. -1 stays if the runnable does not set a value.
        final int[] result = new int[] {
            -1
        };

        safeRunWait(new Runnable(){

            public void run()
            {
                result[0] = mTable.getFrozenCols();
            }
        });

        if (isTraceOn())
        {
            traceOutput(methodTrace( "getFixedCols") + " = " + result[0]);
        }

        return result[0];
    }    // getFixedCols

    /**************************************************************************************************************************************
     *
     *  Method:      setFixedCols
     *
     *  Info:        Accessor. Sets the number of columns frozen on the left side of the model.
     *
     *************************************************************************************************************************************/
    public void setFixedCols(final int nNewValue)
    {
        safeRunLater(new Runnable(){

            public void run()
            {
                if (isTraceOn())
                {
                    traceOutput("SapGrid[" + mID + "].setFixedCols(" + nNewValue + ")");
                }

                // A value not below the column count is ignored and leaves the frozen count
                // unchanged. The call is queued with safeRunLater, so it returns before the change
                // is applied.
                if (nNewValue < mTable.getColumnCount())
                {
                    // Undo is switched off for the frozen-count and header-style updates below and
                    // switched back on after the loop.
                    mTable.setUndoEnabled( false);

                    mTable.setFrozenCols( nNewValue);

                    GridCellStyle style = new GridCellStyle();

                    int nColStyle = 0;

                    // Row 0 holds the per-column style, and its 0x800 flag is kept in step with
                    // the frozen count. For example, nNewValue 2 with 5 columns sets the flag on
                    // columns 1 and 2 and clears it on columns 3 to 5.
                    for (int nCol = 1; nCol <= mTable.getColumnCount(); nCol++)
                    {
                        mTable.getStyleRowCol( 0, nCol, style);

                        nColStyle = style.getIntUserAttribute( (byte)6);

                        if (nCol <= nNewValue)
                        {
                            nColStyle |= 0x800;              // fixed column, set flag
                        }
                        else
                        {
                            nColStyle &= ~0x800;             // not fixed, clear flag
                        }

                        style.setUserAttribute( (byte)6, nColStyle);
                        mTable.setStyle( 0, nCol, style);
                    }

                    // With no frozen columns, the view is scrolled back so that column 1 is the
                    // left-most visible column.
                    if (nNewValue == 0)
                    {
                        mTable.setLeftCol( 1);
                    }

                    mTable.setUndoEnabled( true);
                }
            }
        });
    }

    /**************************************************************************************************************************************
     *
     *  Method:      isDragDropCols
     *
     *  Info:        Accessor. Returns whether columns can be dragged and dropped.
     *
     *************************************************************************************************************************************/
    public boolean isDragDropCols()
    {
        return m_bDragDropCols;
    }    // isDragDropCols

    /**************************************************************************************************************************************
     *
     *  Method:      setDragDropCols
     *
     *  Info:        Accessor. Sets whether columns can be dragged and dropped.
     *
     *************************************************************************************************************************************/
    public void setDragDropCols(boolean dragDropCols)
    {
        if (isTraceOn())
        {
            traceOutput("SapGrid[" + mID + "].setDragDropCols(" + dragDropCols + ")");
        }

        m_bDragDropCols = dragDropCols;
    }    // setDragDropCols

    /**************************************************************************************************************************************
     *
     *  Method:      isDragDropRows
     *
     *  Info:        Accessor. Returns whether rows can be dragged and dropped.
     *
     *************************************************************************************************************************************/
    public boolean isDragDropRows()
    {
        return m_bDragDropRows;
    }    // isDragDropRows

    /**************************************************************************************************************************************
     *
     *  Method:      setDragDropRows
     *
     *  Info:        Accessor. Sets whether rows can be dragged and dropped.
     *
     *************************************************************************************************************************************/
    public void setDragDropRows(boolean dragDropRows)
    {
        if (isTraceOn())
        {
            traceOutput("SapGrid[" + mID + "].setDragDropRows(" + dragDropRows + ")");
        }

        m_bDragDropRows = dragDropRows;
    }    // setDragDropRows

    /**************************************************************************************************************************************
     *
     *  Method:      isDragDropFixedCols
     *
     *  Info:        Accessor. Returns whether fixed columns can be dragged and dropped.
     *
     *************************************************************************************************************************************/
    public boolean isDragDropFixedCols()
    {
        return m_bDragDropFixedCols;
    }    // isDragDropFixedCols

    /**************************************************************************************************************************************
     *
     *  Method:      setDragDropFixedCols
     *
     *  Info:        Accessor. Sets whether fixed columns can be dragged and dropped.
     *
     *************************************************************************************************************************************/
    public void setDragDropFixedCols(boolean dragDropFixedCols)
    {
        if (isTraceOn())
        {
            traceOutput("SapGrid[" + mID + "].setDragDropFixedCols(" + dragDropFixedCols + ")");
        }

        m_bDragDropFixedCols = dragDropFixedCols;
    }    // setDragDropFixedCols

    /**************************************************************************************************************************************
     *
     *  Method:      isDragDropFixedRows
     *
     *  Info:        Accessor. Returns whether fixed rows can be dragged and dropped.
     *
     *************************************************************************************************************************************/
    public boolean isDragDropFixedRows()
    {
        return m_bDragDropFixedRows;
    }    // isDragDropFixedRows

    /**************************************************************************************************************************************
     *
     *  Method:      setDragDropFixedRows
     *
     *  Info:        Accessor. Sets whether fixed rows can be dragged and dropped.
     *
     *************************************************************************************************************************************/
    public void setDragDropFixedRows(boolean dragDropFixedRows)
    {
        if (isTraceOn())
        {
            traceOutput("SapGrid[" + mID + "].setDragDropFixedRows(" + dragDropFixedRows + ")");
        }

        m_bDragDropFixedRows = dragDropFixedRows;
    }    // setDragDropFixedRows

    /**************************************************************************************************************************************
     *
     *  Method:      getCurrentCellCol
     *
     *  Info:        This method returns the col of the current cell (0 if there is none).
     *
     *************************************************************************************************************************************/
    public int getCurrentCellCol()
    {
        final int[] result = new int[] {
            -1
        };

        safeRunWait(new Runnable(){

            public void run()
            {
                // The table reports -1 when there is no current cell; this is turned into 0 for
                // callers.
                result[0] = Math.max( 0, mTable.getCurrentCellCol());
            }
        });

        if (isTraceOn())
        {
            traceOutput("SapGrid[" + mID + "].getCurrentCellCol()=" + result[0]);
        }

        return result[0];
    }

    /**************************************************************************************************************************************
     *
     *  Method:      setCurrentCellCol
     *
     *  Info:        This method sets the col of the current cell (doesn't affect the current row).
     *
     *************************************************************************************************************************************/
    public void setCurrentCellCol(final int currentCellCol)
    {
        safeRunLater(new Runnable()
        {
            public void run()
            {
                if (isTraceOn())
                {
                    traceOutput("SapGrid[" + mID + "].setCurrentCellCol(" + currentCellCol + ")");
                }

                // Ignored when the table has no current cell; only the column changes, the row
                // stays. The call runs later, so the caller returns before it takes effect.
                if (mTable.getCurrentCellCol() != -1)
                {
                    mTable.setCurrentCellCol( currentCellCol);

                    killEventTimers();
                }
            }
        }); // delayed execution
    }

    /**************************************************************************************************************************************
     *
     *  Method:      setCurrentCell
     *
     *  Info:        This method sets the indexed current cell, waiting for the event thread if necessary.
     *
     *************************************************************************************************************************************/
    public void setCurrentCell(final int inRow, final int inCol)
    {
        if (isTraceOn())
        {
            traceOutput("SapGrid[" + mID + "].setCurrentCell(" + inRow + ", " + inCol + ")");
        }

        Runnable toRun = new Runnable()
        {
            public void run()
            {
                setCurrentCellInternal( inRow, inCol);
            }
        };

        // On the event thread the runnable is run directly, because SwingUtilities.invokeAndWait
        // throws an Error when called from that thread.
        if (SwingUtilities.isEventDispatchThread())
        {
            toRun.run();
        }
        else
        {
            try
            {
                SwingUtilities.invokeAndWait( toRun);
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            catch (InvocationTargetException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Classifies a click at the given indexed cell and, unless bTestMode is set, fires the
     * matching event or opens the hyperlink. Only cells with row and column from 1 to the counts
     * are considered, so headers and out-of-range positions give SingleClickActionNone. In test
     * mode nothing is fired, and a hyperlink cell falls through to SingleClickActionNone.
     */
    EnSingleClickAction executeSingleClick(final Point point, final int nRow, final int nCol, boolean bTestMode)
    {
        // Clicked on cell ?
        if ((nRow > 0) && (nCol > 0) && (nRow <= mTable.getRowCount()) && (nCol <= mTable.getColumnCount())
            && (mTable.lookupStyleRowCol( nRow, nCol).getControl() != 40))
        {
            GridCellStyle oStyle;

            // show click from total sign ?
            if (isTotalClickCell( point, nRow, nCol) || isExpandCollapseClickCell( point, nRow, nCol))
            {
                if ( !bTestMode)
                {
                    RowID oRowID = getRowIDNumericFromPos( nRow);

                    // report clicked row and column
                    fireTotalClickRowCol( getRowID( nRow), getColID( nCol), nRow, nCol, oRowID.m_nRowID, getColIDNumericFromPos( nCol).m_nColID, oRowID.m_nRowIDSub);
                }

                return EnSingleClickAction.SingleClickActionTotalClick;
            }

            // get user attributes
            oStyle = mTable.lookupStyleRowCol( nRow, nCol);

            // Create event for single click configuration
            if (oStyle.getIntUserAttribute( (byte)8) > 0)
            {
                if ( !bTestMode)
                {
                    RowID oRowID = getRowIDNumericFromPos( nRow);

                    // report clicked row and column
                    fireClickRowCol( getRowID( nRow), getColID( nCol), oRowID.m_nRowID, getColIDNumericFromPos( nCol).m_nColID, oRowID.m_nRowIDSub);
                }

                return EnSingleClickAction.SingleClickActionClick;
            }

            // Hyperlink handle defined?
            int mHandleURL = oStyle.getIntUserAttribute( (byte)39);
            if (mHandleURL > 0)
            {
                if ( !bTestMode)
                {
                    // The style attribute holds only a handle. A handle with no entry in
                    // m_HyperLinks does nothing and falls through to SingleClickActionNone.
                    final String url = m_HyperLinks.get( mHandleURL);
                    if (url != null)
                    {
                        final String secureMessage = "The grid control wants to open a URL: \"" + url + "\"";
                        Subject s = ((GuiCtlMgr)mGuiService).getSessionSubject( secureMessage);
                        // The URL is opened inside the session subject obtained from the control
                        // manager. With a null access control context, the permission check sees
                        // that subject's permissions rather than the caller's stack. A denied
                        // request is reported through Notify and yields SingleClickActionNone, not
                        // an exception.
                        return Subject.doAsPrivileged( s, new PrivilegedAction<EnSingleClickAction>(){

                            @Override
                            public EnSingleClickAction run()
                            {
                                try
                                {
                                    AccessController.checkPermission( new ApplicationPermission( url, "openURL"));
                                    BrowserUtils.showDocument( url);
                                    return EnSingleClickAction.SingleClickActionURL;
                                }
                                catch (AccessControlException e)
                                {
                                    String errorMessage = "The request to open url \"" + url + "\" has been denied.";
                                    Notify.accessViolation( errorMessage, e);
                                    return EnSingleClickAction.SingleClickActionNone;
                                }
                            }
                        }, null);
                    }
                }
            }
        }

        return EnSingleClickAction.SingleClickActionNone;
    }

    /**
     * Tells whether a point lies on a cell that reacts to a single click. A null point is never
     * such a cell.
     */
    boolean isSingleClickCell(final Point point)
    {
        if (point == null)
        {
            return false;
        }

        // Indexed coordinates for click point
        int nRow = mTable.rowAtPoint( point);
        int nCol = mTable.columnAtPoint( point);

        // Clicked on cell ?
        if ((nRow >= 0) && (nCol >= 0))
        {
            GridCellStyle style = mTable.lookupStyleRowCol( nRow, nCol);

            // single click event or hyperlink defined for the cell
            if ((style.getIntUserAttribute( (byte)8) | style.getIntUserAttribute( (byte)39)) > 0)
            {
                return true;
            }

            // click on total sign or expand/collapse icon
            else if (isTotalClickCell( point, nRow, nCol) || isExpandCollapseClickCell( point, nRow, nCol))
            {
                return true;
            }
        }

        return false;
    }

    boolean isTotalClickCell(final Point point, final int nRow, final int nCol)
    {
        // The early exit needs all three conditions at once; a null point with any other cell
        // still goes on to the attribute checks. Returns true only for a read-only grid.
        if ((nRow == 0) && (nCol == 0) && (point == null))
        {
            return false;
        }

        final GridCellStyle style = mTable.lookupStyleRowCol(nRow, nCol);

        if (isGridReadOnly())
        {
            int nTotalSignCount;

            nTotalSignCount = style.getIntUserAttribute( (byte)11);

            if (nTotalSignCount > 0)
            {
                // a single total sign does not count on rows of total line type 2
                if ((nTotalSignCount == 1) && ((getTotalLineType( getRowID( nRow)) & 2) > 0))
                {
                    return false;
                }

                // A null point means the caller only asks whether the cell has a total sign at
                // all, so the position test is skipped.
                if (point != null)
                {
                    Rectangle rcCell = mTable.getCellRect( nRow, nCol, true);

                    if (SapGridStyles.getTotalSignRect(rcCell, nTotalSignCount, style.getHorizontalAlignment()).contains( point))
                        return (true);
                }
                else
                    return (true);
            }
            else
            {
                int nExpanderID = style.getIntUserAttribute( (byte)16);
              if (nExpanderID > 0)
              {
                if (point == null)
                  return (true);

                Rectangle rcCell = mTable.getCellRect( nRow, nCol, true);

                if (SapGridStyles.getExpandIconRect( rcCell, style).contains( point) == true)
                  return (true);
              }
            }
        }

        return (false);
    } // Selection mode as set

	/** 
	 * Determines for the given row position 'nRow' and column position 'nCol'
	 * If it is an expand/collapse Cell or not
	 *  
	 * @param point will check optionally if the click is on the correct position
	 *        within that cell For this the x position in that cell is used
	 * @return true if the user clicked on expand/collapse character
	 */
	boolean isExpandCollapseClickCell(
		Point point,
		int nRow,
		int nCol)
	{
		int nGroupExpanderID;
		GridCellStyle style;
		if (nCol != 1 // Code expander only in column 1
		|| (nRow == 0 && nCol == 0 // Not for column header
		&& point == null))
		{
			return false;
		}
		String strRowID = getRowID(nRow); // Needed for group expanders
		// Group Expander only at level lines
		if ((getTotalLineType(strRowID) & 8) == 0)
		{
			return (false); // Not expanded/collapsed
		}
		style = mTable.lookupStyleRowCol(nRow, nCol);
		// User attribute 17 holds the group expander ID; a value above zero means the cell has an
		// expander.
		nGroupExpanderID = style.getIntUserAttribute((byte) 17);
		if (nGroupExpanderID > 0)
		{
			if (point != null)
			{
				Rectangle rcCell = mTable.getCellRect(nRow, nCol, false);
				Icon arrowIcon = 
					SapGridStyles.getIcon(96); 
				int nWidthArrow = arrowIcon.getIconWidth();
				// The hit area is a strip as wide as the arrow, just left of the cell rectangle.
				// For example, cell x=100 with a 16-pixel arrow gives x=84, width 16, covering
				// pixels 84..99.
				rcCell.x -= nWidthArrow; // Arrow is on left side of cell
				rcCell.width = nWidthArrow;
				return (rcCell.contains(point));
			}
			else
			{
				// Without a point, any cell that has an expander counts as a hit.
				return true;
			}
		}
		return (false); // Not an expander
	}

	/**
	 * Gets the Current Cell Row of the *displayed* table.
	 * @return Current cell row - 0..#rows
	 */
	public int getCurrentCellRow()
	{
		// A Runnable cannot assign a local variable, so a one-element array carries the result out
		// of safeRunWait.
		final int[] result = new int[]{-1};
		safeRunWait(new Runnable() {
			@Override
			public void run() {
				int row = mTable.getCurrentCellRow();
				// A missing current cell (negative) and the header row are both reported as 0.
				row = row > 0 ? row : 0;
				result[0] = row;
			}
		});
		
		if (isTraceOn())
		{
			traceOutput("SapGrid[" + mID + "].getCurrentCellRow()=" + result[0]);
		}			
		return result[0];
	}	

	public String getCurrentCellText() {
		final StringBuffer strResult = new StringBuffer();
		safeRunWait(new Runnable() {
			@Override
			public void run() {
				GridCellStyle style;
				int nRow = mTable.getCurrentCellRow();
				int nCol = mTable.getCurrentCellCol();
				// Only data cells give text; a header cell or no current cell returns an empty
				// string.
				if (nRow > 0 && nCol > 0) {
					style = new GridCellStyle();
					mTable.getStyleRowCol(nRow, nCol, style);
					strResult.append(style.getValue());
				}
			}
		});
		if (isTraceOn()) {
			traceOutput("SapGrid[" + mID + "].getCurrentCellText()='"
					+ strResult + "'");
		}
		return (strResult.toString());
	}

	public void setCurrentCellText(final String currentCellText) {
		// The value is written later, so this method returns before the cell changes.
		safeRunLater(new Runnable() {
			@Override
			public void run() {
				if (isTraceOn())
		        {
		            traceOutput("SapGrid[" + mID + "].setCurrentCellText(" + currentCellText + ")" );
		        }
		
		        int nRow = mTable.getCurrentCellRow();
		        int nCol = mTable.getCurrentCellCol();
		        // Any non-negative position is accepted here, including row 0 and column 0.
		        if (nRow >= 0 && nCol >= 0)
		        {
		            mTable.setValueRange(nRow, nCol, currentCellText);
		        }			
			}
		});
	}	
	
	public boolean isAutoRedraw() {
		return m_bAutoRedraw;
	}

	public void setAutoRedraw(boolean autoRedraw) {
        if(isTraceOn())
        {
        	traceOutput("SapGrid[" + mID + "].setAutoRedraw(" + autoRedraw + ")");
        }
        m_bAutoRedraw = autoRedraw;
			mTable.setGridAutoscrolls(m_bAutoRedraw);
	}

	public int getFirstVisibleCol() {
		final int[] result = new int[1];
		safeRunWait(new Runnable() {
			@Override
			public void run() {
				result[0] = mTable.getLeftCol();
			}
		});

		if (isTraceOn()) {
			traceOutput("SapGrid[" + mID + "].getFirstVisibleCol() = "
					+ result[0]);
		}
		return result[0];
	}

	public void setFirstVisibleCol(final int firstVisibleCol) {
		safeRunLater(new Runnable() {
			@Override
			public void run() {
				if (isTraceOn()) {
			        traceOutput("SapGrid[" + mID + "].setFirstVisibleCol(" + firstVisibleCol + ")" );
			    }
			    // Only columns right of the frozen ones can become the left column. With 2 frozen
			    // columns, a value of 2 is ignored and 3 is applied.
			    if (firstVisibleCol > mTable.getFrozenCols())
			    {
			    	// Raise the counter before setLeftCol and lower it after, so scroll events
			    	// caused by this call are ignored. Keep the two steps paired.
			    	m_bIgnoreScrollEvents++;
			        mTable.setLeftCol(firstVisibleCol);
			        m_bIgnoreScrollEvents--;
			    }				
			}
		});
	}

	public String getFirstVisibleColID() {
		final StringBuffer result = new StringBuffer();
		safeRunWait(new Runnable() {
			@Override
			public void run() {
				result.append(getColID(mTable.getLeftCol()));
			}
		});
		if (isTraceOn()) {
			traceOutput("SapGrid[" + mID + "].getFirstVisibleColID='" + result
					+ "'");
		}
		return result.toString(); // First visible column
	}

	public int getFirstVisibleColIDNumeric() {
		int result = getColIDNumericFromPos(mTable.getLeftCol()).m_nColID;
		if (isTraceOn()) {
			traceOutput("SapGrid[" + mID + "].getFirstVisibleColIDNumeric='"
					+ result + "'");
		}
		return result;
	}

	public void setFirstVisibleColID(final String firstVisibleColID) {
		safeRunWait(new Runnable() {
			@Override
			public void run() {
				if (isTraceOn()) {
					traceOutput("SapGrid[" + mID + "].setFirstVisibleColID("
							+ firstVisibleColID + ")");
				}
				int nCol = getColPosFromID(firstVisibleColID);
				if (nCol > mTable.getFrozenCols()) {
					mTable.setLeftCol(nCol);
				}				
			}
		});
	}

	/**
	 * The S variant is one lower than the table row, because table row 0 is the column header. A
	 * first visible row of 5 is returned as 4.
	 */
	public int getFirstVisibleRowS() {
		return getFirstVisibleRow() - 1;
	}

	public void setFirstVisibleRowS(int fvRow) {
        // Valid range is 0..getRowCount()-1 before the +1 shift. Values outside it throw instead
        // of being clamped.
        if (fvRow >= 0 &&
            fvRow < mTable.getRowCount())
        {
            setFirstVisibleRow(fvRow + 1);
        }
        else
        {
            throw new IllegalArgumentException(
                    "Invalid Argument: row: " + fvRow);
        }
	}

	public int getFirstVisibleRow() {
		if (isTraceOn())
        {
            traceOutput("SapGrid[" + mID + "].getFirstVisibleRow() = " + m_nCurTopRow);
        }
		return m_nCurTopRow;
	}

	public void setFirstVisibleRow(final int nNewValue) {
		safeRunWait(new Runnable() {
			@Override
			public void run() {
				if (isTraceOn())
			    {
			        traceOutput("SapGrid[" + mID + "].setFirstVisibleRow(" + nNewValue + ")");
			    }
			        mTable.setTopRow(nNewValue);
			}

		});
	}

	public String getFirstVisibleRowID() {
		final StringBuffer result = new StringBuffer();
		safeRunWait(new Runnable() {
			@Override
			public void run() {
				result.append(getRowID(m_nCurTopRow));				
			}
		});	
		if (isTraceOn()) 
		{
			traceOutput("SapGrid[" + mID + "].getFirstVisibleRowID='" + result + "'");
		}
		return result.toString();
	}

	public void setFirstVisibleRowID(final String firstVisibleRowID) {
		safeRunLater(new Runnable() {
			@Override
			public void run() {
				int nRow;

				if (isTraceOn())
				{
					traceOutput("SapGrid[" + mID + "].setFirstVisibleRowID(" + firstVisibleRowID
									+ ")");
				}
				nRow = getRowPosFromID(firstVisibleRowID);
				// A position of 0 or below is skipped, so the header row never becomes the top row
				// this way.
				if (nRow > 0)
				{
					mTable.setTopRow(nRow);
				}
			}
		});
		
	}

	public String getCurrentCellColID() {
		final StringBuffer strResult = new StringBuffer();
		safeRunWait(new Runnable() {
			@Override
			public void run() {
				int nCol = mTable.getCurrentCellCol();
				if (nCol > 0)
				{
					strResult.append(getColID(nCol));
				}
			}
		});
		
		if (isTraceOn())
		{
			traceOutput("SapGrid[" + mID + "].getCurrentCellColID() = " + strResult);
		}
		return strResult.toString();
	}	

	public void setCurrentCellColID(final String currentCellColID) {
		safeRunWait(new Runnable() {
			@Override
			public void run() {
				if (isTraceOn())
				{
					traceOutput("SapGrid[" + mID + "].setCurrentCellColID(" + currentCellColID
									+ ")");
				}
				// Only moves the column when a current row exists.
				if (mTable.getCurrentCellRow() >= 0)
				{
					int nCol = SapGrid.this.getColPosFromID(currentCellColID);
					mTable.setCurrentCellCol(nCol);
					// Pending event timers are cancelled after the programmatic move.
					killEventTimers();
				}
			}
		});
	}	
	
    public void setColWidthID(final String colId, final int width)
    {
        safeRunWait(new Runnable() {
			@Override
			public void run() {
				if (isTraceOn())
		        {
		            traceOutput(methodTrace("setColWidthID", colId, width));
		        }
		        int nCol = getColPosFromID(colId);
		        
		        // Column position 0 is the row header, and its width is never set here.
		        if (nCol != 0)
		        {
		            // width is given in characters and converted to pixels
		            mTable.getColumn(nCol).setPreferredWidth(SapGridStyles.widthCharToPixel(mTable, width));
		        }       
			}
		});


    }
	
    public void setCurrentCellID(final String strRowID, final String strColID) {
        safeRunLater(new Runnable() {
            @Override
            public void run() {
		        if (isTraceOn())
		        {
		            traceOutput(methodTrace("setCurrentCellID", strRowID, strColID));
		        }
		        int row = SapGrid.this.getRowPosFromID(strRowID);
		        int col = SapGrid.this.getColPosFromID(strColID);
		        setCurrentCell(row, col);
	        }
        });
    }	
	
    public void setFocusToControl() {
		if (isTraceOn()) {
	        traceOutput(methodTrace("setFocusToControl"));
	    }
	    // Focus is not set at once; timer ID_TIMER_SET_FOCUS fires after 500 ms.
	    setTimer(ID_TIMER_SET_FOCUS, 500);
	}

	public String getCurrentCellRowID() {
		
		final StringBuffer strResult = new StringBuffer();
		safeRunWait(new Runnable() {
			@Override
			public void run() {
				int nRow = SapGrid.this.getCurrentCellRow();
				// getCurrentCellRow reports both a header row and no current cell as 0, and either
				// gives an empty ID.
				if (nRow > 0)
				{
					strResult.append(getRowID(nRow));
				}				
			}
		});
		
		if (isTraceOn())
		{
			traceOutput("SapGrid[" + mID + "].getCurrentCellRowID() = " + strResult);
		}
		return strResult.toString();
	}

	public void setCurrentCellRowID(final String currentCellRowID) {
		safeRunLater(new Runnable() {
			@Override
			public void run() {
				if (isTraceOn())
				{
					traceOutput("SapGrid[" + mID + "].setCurrentCellRowID(" + currentCellRowID
									+ ")");
				}
				int nCol = SapGrid.this.getCurrentCellCol();
				// The row is changed only while a current column exists.
				if (nCol >= 0)
				{
					int nRow = SapGrid.this.getRowPosFromID(currentCellRowID);
					mTable.setCurrentCell(nRow, nCol);
					killEventTimers();
				}				
			}
		});
	}	
	
	public int getDelayTimeChangedSelectionEvent() {
		if (isTraceOn())
        {
            traceOutput("SapGrid[" + mID + "].getDelayTimeChangedSelectionEvent() = "
                            + m_nDelayTimeChangedSelectionEvent);
        }
		return m_nDelayTimeChangedSelectionEvent;
	}

	public void setDelayTimeChangedSelectionEvent(int delayTimeChangedSelectionEvent) {
		if (isTraceOn())
        {
            traceOutput("SapGrid[" + mID + "].setDelayTimeChangedSelectionEvent("
                            + delayTimeChangedSelectionEvent + ")");
        }
        m_nDelayTimeChangedSelectionEvent = delayTimeChangedSelectionEvent;
	}

	public int getDelayTimeMovedCurrentCellEvent() {
		if (isTraceOn()) {
			traceOutput("SapGrid[" + mID
					+ "].getDelayTimeMovedCurrentCellEvent() = "
					+ m_nDelayTimeMovedCurrentCellEvent);
		}
		return (m_nDelayTimeMovedCurrentCellEvent);
	}

	public void setDelayTimeMovedCurrentCellEvent(
			int delayTimeMovedCurrentCellEvent) {
		if (isTraceOn()) {
			traceOutput("SapGrid[" + mID
					+ "].setDelayTimeMovedCurrentCellEvent("
					+ delayTimeMovedCurrentCellEvent + ")");
		}
		m_nDelayTimeMovedCurrentCellEvent = delayTimeMovedCurrentCellEvent;
	}

	public final boolean isHorizontalGridLines() {
		boolean res = mTable.getDisplayHorzLines();
		if (isTraceOn())
        {
            traceOutput("SapGrid[" + mID + "].getHorizontalGridLines() = "
                            + res);
        }
		return res;
	}

	public void setHorizontalGridLines(boolean horizontalGridLines) {
		if (isTraceOn())
        {
            traceOutput("SapGrid[" + mID + "].setHorizontalGridLines(" + horizontalGridLines
                            + ")");
        }
        mTable.setDisplayHorzLines(horizontalGridLines);
	}

	public int getSelectionMode() {
		// The value returned is the field, which setSelectionMode assigns inside its queued
		// runnable, not at call time.
		safeRunWait(new Runnable() {
			@Override
			public void run() {
				if (isTraceOn()) {
					traceOutput("SapGrid[" + mID + "].getR3SelectionMode() = "
							+ m_nSelectionMode);
				}				
			}
		});
		return m_nSelectionMode;
	}

	public void setSelectionMode(final int nNewValue) {
		if (isTraceOn()) {
	        traceOutput("SapGrid[" + mID + "].setSelectionMode(" + nNewValue + ")" );
		}
	    safeRunLater(new Runnable() {
			@Override
			public void run() {
				m_nSelectionMode = nNewValue;
				// Undo is off while header visibility and selection are reset, so these steps are
				// not recorded as user edits. It must be switched back on at the end.
				mTable.setUndoEnabled(false);
				// Modes 0 and 3 show the row header; modes 1 and 2 hide it.
				switch (m_nSelectionMode)
				{
					case 0 :
						//Enable ROW HEADER visibibility.
						SapGrid.this.setRowHeaderVisible(true);
						break;
					case 1 :
						SapGrid.this.setRowHeaderVisible(false);
						break;
					case 2 :
						SapGrid.this.setRowHeaderVisible(false);
						break;
					case 3 :
						//Enable ROW HEADER visibibility.
						SapGrid.this.setRowHeaderVisible(true);
						break;
					// An unknown mode is still stored and still clears the selection, but leaves
					// the header and the selection settings unchanged.
					default :
						break;
				}
		
		        // Clear the old selection before the new selection model is applied.
		        mTable.clearSelection();
				SapGrid.this.internalSetSelectionMode(nNewValue);
				mTable.setUndoEnabled(true);
				
			}
		});
	}	

	/**
	 * Applies the selection settings for a mode without touching the header or undo.
	 */
	void internalSetSelectionMode(int nNewValue)
	{
		if (isTraceOn()) {
	        traceOutput("SapGrid[" + mID + "].internalSetSelectionMode(" + nNewValue + ")" );
		}
        switch (nNewValue)
        {
        case 0 :
            // Mode 0: whole rows and columns, multiple intervals, no cell or box selection.
            mTable.setCellSelectionEnabled(false);
            mTable.setColumnSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
            mTable.setRowSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
            mTable.setBoxSelectionEnabled(false);
            break;
        case 1 :
            // Mode 1: a single row at a time, with box selection enabled.
            mTable.setRowSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            mTable.setColumnSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
            mTable.setCellSelectionEnabled(false);
            mTable.setBoxSelectionEnabled(true);
            break;
        case 2 :
            // Mode 2: multiple rows, with box selection enabled.
            mTable.setRowSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
            mTable.setColumnSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
            mTable.setCellSelectionEnabled(false);
            mTable.setBoxSelectionEnabled(true);
			break;
		case 3 :
			mTable.setRowSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
			mTable.setColumnSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
			// Mode 3: individual cells can be selected; box selection is off.
			mTable.setCellSelectionEnabled(true);
            mTable.setBoxSelectionEnabled(false);
			break;
		default :
			break;
        }
	}
	
	public boolean isVerticalGridLines() {
		boolean res = mTable.getDisplayVertLines();
		if (isTraceOn())
        {
            traceOutput("SapGrid[" + mID + "].getVerticalGridLines() = "
                            + res);
        }
		return res;
	}

	public void setVerticalGridLines(boolean verticalGridLines) {
		if (isTraceOn())
        {
            traceOutput("SapGrid[" + mID + "].setVerticalGridLines(" + verticalGridLines
                            + ")");
        }
        mTable.setDisplayVertLines(verticalGridLines);
	}

	public void setUndoAvailable(boolean value) {
		if (isTraceOn())
        {
            traceOutput("SapGrid[" + mID + "].setUndoAvailable(" + value + ")");
        }
		m_bUndoAvailable = value;
	}

	public boolean isUndoAvailable() {
		return (m_bUndoAvailable);
	}

	public boolean isRowHeaderVisible() {
		final boolean[] result = new boolean[1];
		safeRunWait(new Runnable() {
			@Override
			public void run() {
				result[0] = mTable.isColumnVisible(0);				
			}
		});
		
		if (isTraceOn())
		{
			traceOutput("SapGrid[" + mID + "].getRowHeaderVisible() = " + result[0]);
		}
		return (result[0]);
	}

	public void setRowHeaderVisible(final boolean rowHeaderVisible) {
		safeRunLater(new Runnable() {
			@Override
			public void run() {
				if (isTraceOn()) {
					traceOutput("SapGrid[" + mID + "].setRowHeaderVisible("
							+ rowHeaderVisible + ")");
				}
				// Returns when the request equals the stored state. A first call with false
				// therefore does nothing, even if column 0 is visible.
				if (!(rowHeaderVisible ^ mRowHeaderVisible)) {
					return; // No change
				}

				mTable.setUndoEnabled(false);
				// Column 0 is the row header.
				mTable.setColumnVisible(0, rowHeaderVisible);

				updateTitleToolbarBorder();

				mTable.setUndoEnabled(true);
				// The state is stored only after the table change has been applied.
				mRowHeaderVisible = rowHeaderVisible;
			}
		});

	}

	public boolean isColHeaderVisible() {
		final boolean[] result = new boolean[1];
		safeRunWait(new Runnable() {
			@Override
			public void run() {
				// Row 0 is the column header.
				result[0] = mTable.isRowVisible(0);
			}
		});
		
		if (isTraceOn())
		{
			traceOutput("SapGrid[" + mID + "].isColHeaderVisible() = " + result[0]);
		}
		return result[0];
	}

	public void setColHeaderVisible(final boolean colHeaderVisible) {
		safeRunLater(new Runnable() {
			@Override
			public void run() {
				if (isTraceOn()) {
					traceOutput("SapGrid[" + mID + "].setColHeaderVisible("
							+ colHeaderVisible + ")");
				}
				// Undo is off so hiding or showing the header row is not recorded as an edit.
				mTable.setUndoEnabled(false);
				mTable.setRowVisible(0,
						colHeaderVisible);
				mTable.setUndoEnabled(true);
			}
		});
	}

	public boolean isRowDeleteAllowed() {
		if (isTraceOn())
        {
            traceOutput("SapGrid[" + mID + "].getRowDeleteAllowed() = "
                            + m_bRowDeleteAllowed);
        }
		return m_bRowDeleteAllowed;
	}

	public void setRowDeleteAllowed(boolean rowDeleteAllowed) {
		if (isTraceOn())
        {
            traceOutput("SapGrid[" + mID + "].setRowDeleteAllowed(" + rowDeleteAllowed
                            + ")");
        }
		m_bRowDeleteAllowed = rowDeleteAllowed;
	}

	public boolean isRowInsertAllowed() {
		if (isTraceOn())
        {
            traceOutput("SapGrid[" + mID + "].isRowInsertAllowed() = "
                            + m_bRowInsertAllowed);
        }
		return m_bRowInsertAllowed;
	}

	
	public void setRowInsertAllowed(boolean rowInsertAllowed)
	{
		if (isTraceOn()) traceOutput("SapGrid[" + mID + "].setRowInsertAllowed(" + rowInsertAllowed + ")");
		m_bRowInsertAllowed = rowInsertAllowed;
	}

	//	Support for SinglColAutoResize
	public boolean isSingleColAutoResize()
	{
		if (isTraceOn()) traceOutput("SapGrid[" + mID + "].getSingleColAutoResize() = " + m_bSingleColAutoResize);
		return m_bSingleColAutoResize;
	}

	public void setSingleColAutoResize(boolean singleColAutoResize)
	{
		if (isTraceOn()) traceOutput("SapGrid[" + mID + "].setSingleColAutoResize(" + singleColAutoResize + ")");
		m_bSingleColAutoResize = singleColAutoResize;
	}

    void doSingleColAutoResize(int nWidth)
    {
		if (isTraceOn()) traceOutput(methodTrace("doSingleColAutoResize", nWidth));
    	if (m_bSingleColAutoResize && getColCount() == 1)
    	{
    		// Auto-resize width of 1 column
			int nWidthCol0 = mTable.getColumn(0).getWidth();
			// Position 0 is not the single data column; its width and any visible vertical
			// scrollbar are taken off. E.g. nWidth 500, column 0 at 40 and a 16-pixel scrollbar
			// give column 1 a width of 444.
			mTable.getColumn(1).setPreferredWidth(nWidth - nWidthCol0 - (mTable.getVerticalScrollBar().isVisible() ? mTable.getVerticalScrollBar().getWidth() : 0));
    	}
    }

	// Support for TotalArrows
	public boolean isTotalArrows()
	{
		// This always reports false, and the setter below ignores its argument.
		return false;
	}

	public void setTotalArrows(boolean totalArrows)
	{
	}

	// Support for TotalExpanders
	public boolean isTotalExpanders()
	{
		if (isTraceOn()) traceOutput("SapGrid[" + mID + "].isTotalExpanders() = " + m_bTotalExpanders);
		return m_bTotalExpanders;
	}

	public void setTotalExpanders(boolean totalExpanders)
	{
		if (isTraceOn()) traceOutput("SapGrid[" + mID + "].setTotalExpanders(" + totalExpanders + ")");
		m_bTotalExpanders = totalExpanders;
	}

	private void setSubTotalExpander(GridCellStyle style, boolean bExpanded, int nAlign)
	{
		// The expander symbol is set only when expanders are enabled and the table is read-only.
		// Editable grids get no symbol.
		if (m_bTotalExpanders && mTable.isReadOnly())
		{
			// Show expander symbol (V = expanded, > = collapsed)
			style.setUserAttribute((byte) 19, nAlign);
			if (bExpanded)
			{
				// The symbol differs depending on whether total lines sit above or below their
				// data lines.
				if (m_bTotalLinesAbove)
					style.setUserAttribute((byte) 16, 352);    //collapse
				else
					style.setUserAttribute((byte) 16, 350);    //collapse
			}
			else
			{
				if (m_bTotalLinesAbove)
					style.setUserAttribute((byte) 16, 353);    //expand
				else
					style.setUserAttribute((byte) 16, 351);    //expand
			}
		}
	}

	// Row/ColID Accessors
	public int getCurrentCellRowIDNumeric()
	{
		// A one-element array carries the result out, because the anonymous Runnable can only
		// capture final locals.
		final int[] result = new int[1];
		safeRunWait(new Runnable()
		{
			public void run()
			{
				int nRow = mTable.getCurrentCellRow();
				int res = 0;
				// Row positions start at 1, so 0 means no current row and the result stays 0.
				if (nRow > 0)
				{
					res = getRowIDNumericFromPos(nRow).m_nRowID;
				}
				result[0] = res;
			}
		});
		if (isTraceOn()) traceOutput("SapGrid[" + mID + "].getCurrentCellRowIDNumeric() = " + result[0]);
		return result[0];
	}

	public int getCurrentCellColIDNumeric()
	{
		final int[] result = new int[1];
		safeRunWait(new Runnable()
		{
			public void run()
			{
				int res = 0;
				int nCol = mTable.getCurrentCellCol();
				// Only -1 means no current column; position 0 is still looked up.
				if (nCol != -1)
				{
					res = getColIDNumericFromPos(nCol).m_nColID;
				}
				result[0] = res;
			}
		});
		if (isTraceOn()) traceOutput("SapGrid[" + mID + "].getCurrentCellColIDNumeric()=" + result[0]);
		return result[0];
	}

	public int getCurrentCellRowIDSubNumeric()
	{
		final int[] result = new int[1];
		safeRunWait(new Runnable()
		{
			public void run()
			{
				int res = 0;
				int nRow = mTable.getCurrentCellRow();
				if (nRow > 0)
				{
					res = getRowIDNumericFromPos(nRow).m_nRowIDSub;
				}
				result[0] = res;
			}
		});
		if (isTraceOn()) traceOutput("SapGrid[" + mID + "].getCurrentCellRowIDSubNumeric() = " + result[0]);
		return result[0];
	}

	public int getFirstVisibleRowIDNumeric()
	{
		final int[] result = new int[1];
		safeRunWait(new Runnable()
		{
			public void run()
			{
				int res = 0;
				if (mTable.getRowCount() > 0)
				{
					// An empty table reports 0 instead of looking up a row ID.
					res = getRowIDNumericFromPos(m_nCurTopRow).m_nRowID;
				}
				result[0] = res;
			}
		});
		if (isTraceOn()) traceOutput("SapGrid[" + mID + "].getFirstVisibleRowIDNumeric() = '" + result[0] + "'");
		return result[0];
	}

	public int getFirstVisibleRowIDSubNumeric()
	{
		final int[] result = new int[1];
		safeRunWait(new Runnable()
		{
			public void run()
			{
				result[0] = getRowIDNumericFromPos(m_nCurTopRow).m_nRowIDSub;
			}
		});
		if (isTraceOn()) traceOutput("SapGrid[" + mID + "].getFirstVisibleRowIDSubNumeric() = '" + result[0] + "'");
		return result[0];
	}

	public void setCurrentCellIDNumeric(final int inRowIDNumeric, final int inColIDNumeric, final int inRowIDSubNumeric)
	{
		if (isTraceOn()) traceOutput("SapGrid["+mID+"].setCurrentCellIDNumeric(" + inRowIDNumeric +", " + inColIDNumeric +", " +inRowIDSubNumeric + ")");
		try
		{
			// invokeAndWait blocks until the cell is set. It throws an Error when called on the
			// event dispatch thread. Interruption or a failure inside run is only printed.
			SwingUtilities.invokeAndWait(new Runnable()
			{
				public void run()
				{
					int nRow = getRowPosFromIDNumeric(new RowID(inRowIDNumeric, inRowIDSubNumeric));
					int nCol = getColPosFromIDNumeric(new ColID(inColIDNumeric));
					setCurrentCellInternal(nRow, nCol);
				}
			});
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
		catch (InvocationTargetException e)
		{
			e.printStackTrace();
		}
	}

	void setCurrentCellInternal(int nRow, int nCol)
	{
		if (isTraceOn()) traceOutput("SapGrid["+mID+"].setCurrentCellInternal(" + nRow + ", " + nCol +")");
		// With more than one column, position 0 is moved to 1. Positions are 1-based, so row 0 and
		// anything past the row or column count are ignored.
		if (nCol == 0 && getColumnCount() > 1)
          	nCol = 1;
		if (nRow > 0 && nCol > 0 && nRow <= mTable.getRowCount() && nCol <= mTable.getColumnCount())
		{
			mTable.setCurrentCell(nRow, nCol);
			// Bring focus to grid
			mTable.requestGridFocus();
		}
	}

	public boolean isRowsMoved()
	{
		if (isTraceOn()) traceOutput("SapGrid[" + mID + "].isRowsMoved()=" + m_bRowsMoved);
		return m_bRowsMoved;
	}
	
	public void setRowsMoved(boolean rowsMoved)
	{
		if (isTraceOn()) traceOutput("SapGrid["+mID+"].setRowsMoved(" + rowsMoved +")");
		m_bRowsMoved = rowsMoved;
	}

	public void set3DBorder(boolean is3DBorders)
	{
		// Only traced; the border is not changed here.
		if (isTraceOn()) traceOutput("SapGrid[" + mID + "].set3DBorder(" + is3DBorders + ")");
	}


	// Hyperlinks/Errorcells
	public void setErrorCells(DPDataI inErrorCellsDP)
	{
		if (isTraceOn()) traceOutput("SapGrid[" + mID + "].setHyperLinks() Handle ID=" + (inErrorCellsDP != null ? inErrorCellsDP.getHandle() : null));

		try
		{
			// An empty grid or a null provider returns before the clear, so the previous error
			// cells stay in place.
			if (mTable.getColumnCount() == 0 || inErrorCellsDP == null)
				return;
			GuiRowSet rowSet = inErrorCellsDP.getDataAsRowSet();

			m_ErrorCells.clear();

			int nLineCount = rowSet.getRowCount();
			
			ErrorCell pErrorCell = new ErrorCell();
			int nType = 0;

			// Rows are read 1-based. Lines that getDPLine rejects are skipped, and a later line
			// for the same cell replaces the earlier type.
			for (int i = 1; i <= nLineCount; i++)
			{
				if (getDPLine(i, rowSet, pErrorCell))
				{
					nType = pErrorCell.m_nType;
					m_ErrorCells.put(new Cell(pErrorCell.m_oRowColID.m_oRowID, pErrorCell.m_oRowColID.m_oColID), nType);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public int getColWidth(final int nCol)
	{
		final int[] result = new int[1];
		Runnable r = new Runnable()
		{
			public void run()
			{
			  	result[0] = SapGridStyles.widthPixelToChar(mTable, mTable.getColumn(nCol).getPrefWidth()); 
  			}
		};
		safeRunWait(r);
		if (isTraceOn()) traceOutput(methodTrace("getColWidthID", Integer.valueOf(nCol)) + "=" + result[0]);
		return result[0];
	}

	public int getColWidthID(final String strColID)
	{
		final int[] result = new int[1];
		Runnable r = new Runnable()
		{
			public void run()
			{
			  	// The column ID is resolved to a grid position before the width is read, then
			  	// converted from pixels to characters.
			  	result[0] = SapGridStyles.widthPixelToChar(mTable, mTable.getColumn(getColPosFromID(strColID)).getPrefWidth()); 
  			}
		};
		safeRunWait(r);
		if (isTraceOn()) traceOutput(methodTrace("getColWidthID", strColID) + "=" + result[0]);
		return result[0];
	}


	public int getErrorCellType(int nRow, int nCol)
	{
		// With no error cells, the ID lookup is skipped. -1 means the cell has no error type.
		if (m_ErrorCells.size() == 0)
			return -1;
		
		RowID oRowID = getRowIDNumericFromPos(nRow);
		ColID oColID = getColIDNumericFromPos(nCol);
		Cell key = new Cell(oRowID, oColID);
		Integer oType = m_ErrorCells.get(key);

		return (oType == null) ? -1 : oType.intValue();
	}



	void internalSetDeltaTable(DPDataI inDP, boolean isModified)
	{

		try
		{
			if (mTable.getColumnCount() == 0)
				return;
			// Undo stays off while the delta is applied and is turned back on in the finally
			// block, including after the early returns.
			mTable.setUndoEnabled(false); 

			GuiRowSet rowSet = inDP.getDataAsRowSet();
			if (rowSet == null)
				return;
			GridCellStyle style = new GridCellStyle();

			int nRow = 0;
			int nCol = 0;
			int nLineCount = rowSet.getRowCount();
			if (nLineCount <= 0)
				return;

			ModifiedCellsLine pModifiedCellsLine = new ModifiedCellsLine();
			String strCellText = "";

			for (int i = 1; i <= nLineCount; i++)
			{
				getDPLine(i, rowSet, pModifiedCellsLine);
				// Lines with a ColID of 0 or less skip the display update, but the modified-cells
				// bookkeeping below still runs for them.
				if (pModifiedCellsLine.m_oRowColID.m_oColID.m_nColID > 0)
				{
					// normal line
					strCellText = new String(pModifiedCellsLine.m_strValue);
					
					nRow = getRowPosFromIDNumeric(pModifiedCellsLine.m_oRowColID.m_oRowID);
					nCol = getColPosFromIDNumeric(pModifiedCellsLine.m_oRowColID.m_oColID);
					// Cells not shown in the grid are skipped entirely
					if (nRow == 0 || nCol == 0)
						continue;

					// Check with the composed style whether the cell is a checkbox
					mTable.composeStyleRowCol(nRow, nCol, style);
					// Only checkbox cells whose two state bits are both clear get a derived state:
					// empty text sets 0x20000, a leading 'X' sets 0x40000, and any other text
					// leaves both clear.
					if ((style.getControl() == 18) && ((pModifiedCellsLine.m_nStyle & 0x60000) == 0))
					{
						// Derive the checkbox state flag from the cell text
						if (strCellText.length() == 0)
						{
							pModifiedCellsLine.m_nStyle |= 0x20000;
						}
						else if (strCellText.charAt(0) == 'X')
							pModifiedCellsLine.m_nStyle |= 0x40000;
					}


					m_nColMergeStart = 0;   //reset to avoid endless increasing
					internalSetCellData(nRow, nCol, pModifiedCellsLine.m_nStyle, pModifiedCellsLine.m_nStyle2, strCellText, null, 0, pModifiedCellsLine.m_nMaxLength, 0, 0, 0, 0, pModifiedCellsLine.m_nStyle4 );
					
					// The data table gets the trimmed text, while the cell display above keeps the
					// untrimmed text.
					modifyCellInDataTable(nRow, nCol,strCellText.trim());
				}
				// A modified delta records the cell with its text; an unmodified one drops a
				// recorded cell. Either change sets the send flag, and dropping an absent cell
				// changes nothing.
				if (isModified)
				{
					m_ModifiedCells.put(new Cell(pModifiedCellsLine.m_oRowColID.m_oRowID, pModifiedCellsLine.m_oRowColID.m_oColID), new CellData(strCellText, 0, 0, 0, 0));
					m_bSendModifiedCells = true;
					
				}
				else
				{
					Cell cell = new Cell(pModifiedCellsLine.m_oRowColID.m_oRowID, pModifiedCellsLine.m_oRowColID.m_oColID);
					if (m_ModifiedCells.containsKey(cell))
					{
						m_ModifiedCells.remove(cell);
						m_bSendModifiedCells = true;
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			mTable.setUndoEnabled(true); 
		}
	}
	
	private void modifyCellInDataTable(int nRow,int nCol,String strText)
	{
		if (isTraceOn()) traceOutput("SapGrid[" + mID + "].modifyCellInDataTable("+nRow + "," + nCol +","+strText);
		try
		{
			if (m_pR3DataTableOnDemand != null)
			{
				// The data table stores one more column per row than the grid shows, row-major
				// with 1-based indexes; e.g. 4 grid columns and nRow 3 give (2 * 5) + 1 = 11, plus
				// an m_nCol of 2 gives 13.
				int nColCountDataTable = mTable.getColumnCount() + 1;    /*frozen*/

				int nIndexStart = ((nRow - 1) * nColCountDataTable) + 1;
				GuiRowSetOnDemand pItab = m_pR3DataTableOnDemand.getDataAsRowSetOnDemand();
				
				GridCellStyle style = new GridCellStyle();
								
				mTable.composeStyleRowCol(0, nCol, style);
				
				DataTableLine oDataTableLine = new DataTableLine();
				
				//modify cell
				oDataTableLine.m_nCol = style.getIntUserAttribute((byte) 35);
				int nLength = strText.length();
				// Text is cut to 128 characters. With shorter text, the rest of m_strValue keeps
				// whatever it already held.
				if (nLength > 128)
					nLength = 128;
				System.arraycopy(strText.toCharArray(), 0, oDataTableLine.m_strValue, 0, nLength);	//copy cell value
				
				nIndexStart += oDataTableLine.m_nCol;
				writeDPLine(nIndexStart, pItab, oDataTableLine);			
				
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}


	void writeDPLine(int index, GuiRowSet rowSet, DataTableLine dataLine)
	{
		// Positions the row set first, so the write overwrites the row at index.
		rowSet.setIndex(index);
		writeDPLine(rowSet, dataLine);
	}

	private void insertDPLine(int index, GuiRowSet rowSet, DataTableLine oDataTableLine)
	{
		try
		{
			// The lock is released in the finally block even when the write fails.
			setLocalOperationLock(true);
			rowSet.setIndex(index);
			// The row is created at the positioned index before its values are written.
			rowSet.newRow();
			writeDPLine(rowSet, oDataTableLine);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			setLocalOperationLock(false);
		}
	}

	void writeDPLine(GuiRowSet rowSet, CellTableLine dataLine)
	{
		try
		{
			setLocalOperationLock(true);

			// Column
			rowSet.setColumnValue(1, dataLine.mStrCol.substring(0, 30));
			rowSet.setColumnValue(2, dataLine.mStrCol.substring(30));

			// Row
			rowSet.setColumnValue(3, dataLine.mStrRow.substring(0, 23));
			rowSet.setColumnValue(4, dataLine.mStrRow.substring(23));

			// Cell value
			rowSet.setColumnValue(5, new String(dataLine.mStrValue));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			setLocalOperationLock(false);
		}
	}

	void writeDPLine(GuiRowSet rowSet, CellTableLine2 dataLine)
	{
		try
		{
			setLocalOperationLock(true);
			rowSet.setColumnValue(1, dataLine.m_nRowFrom);
			rowSet.setColumnValue(2, dataLine.m_nRowTo);
			rowSet.setColumnValue(3, new String(dataLine.m_strCol));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			setLocalOperationLock(false);
		}
	}

	void writeDPLine(GuiRowSet rowSet, DataTableLine dataLine)
	{
		try
		{
			setLocalOperationLock(true);


			// The values are positional and must stay in the row set's column order.
			rowSet.setColumnValues(new Object[] {
					dataLine.m_nCol, //ColPos
					dataLine.m_nRow, //RowPos
					dataLine.m_nStyle,	//ColFormat
					new String(dataLine.m_strValue), //DisplayedString
					dataLine.m_hDragDrop,
					dataLine.m_nStyle2, //DecimalFormat,FontStyle,FontSize,FontColor,Alignment
					dataLine.m_nStyle3, //BackgroundColor,ImageID,StyleID(lower byte),CheckBoxValue
					dataLine.m_nMergeHoriz, //MergeHoriz, RowIDInterval
					dataLine.m_nMergeVert, //MergeVert, BorderIDInterval
					"" + dataLine.m_chType, //ColumnType,EditMask
					dataLine.m_nMaxLength, //MaxTextLength
					dataLine.m_nStyle4, //UserIDF1, UserIDF2, LinesFollowing, ResultLine
					dataLine.m_oRowColID.m_oRowID.m_nRowID, //RowID
					dataLine.m_oRowColID.m_oRowID.m_nRowIDSub, //RowIDSub
					dataLine.m_oRowColID.m_oColID.m_nColID, //ColID
					dataLine.m_nHandleURL, //hLink
                    dataLine.m_nHDropDown
			});
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			setLocalOperationLock(false);
		}
	}


	void appendDPLine(GuiRowSet rowSet, ColIDToPosTableLine2 oColIDToPosTableLine2)
	{
		try
		{
			setLocalOperationLock(true);
			// The row is appended first, so the values go into the new last row.
			rowSet.appendRow();
			rowSet.setColumnValue(1, oColIDToPosTableLine2.m_oColID.m_nColID);
			rowSet.setColumnValue(2, oColIDToPosTableLine2.m_nOutputLength);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			setLocalOperationLock(false);
		}
	}

	void appendDPLine(GuiRowSet rowSet, RowColID dataLine)
	{
		try
		{
			setLocalOperationLock(true);
			rowSet.appendRow();
			rowSet.setColumnValue(1, dataLine.m_oRowID.m_nRowID);
			rowSet.setColumnValue(2, dataLine.m_oRowID.m_nRowIDSub);
			rowSet.setColumnValue(3, dataLine.m_oColID.m_nColID);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			setLocalOperationLock(false);
		}
	}

	// ### DATAPROVIDER REQUEST FUNCTIONS ###

	void appendDPLine(GuiRowSet rowSet, RowColumnTableLine dataLine, boolean isRow) {
		try {
			// The lock is set before the row set changes and cleared in finally, so an exception
			// cannot leave it set.
			setLocalOperationLock(true);
			rowSet.appendRow();
			// Rows split the combined key after 23 characters and columns after 30, e.g. a
			// 33-character column key gives a 30-character name and a 3-character level; a shorter
			// key throws here and leaves the row appended but unfilled.
			rowSet.setColumnValue(1, dataLine.mStrRowCol.substring(0, isRow ? 23 : 30));
			rowSet.setColumnValue(2, dataLine.mStrRowCol.substring(isRow ? 23 : 30));
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			setLocalOperationLock(false);
		}
	}

	void appendDPLine(GuiRowSet rowSet, ColID oColID) {
		try {
			setLocalOperationLock(true);
			rowSet.appendRow();
			rowSet.setColumnValue(1, oColID.m_nColID);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			setLocalOperationLock(false);
		}
	}

	void appendDPLine(GuiRowSet rowSet, ColIDToPosTableLine colIDToPosTableLine) {
		try {
			setLocalOperationLock(true);
			rowSet.appendRow();
			// m_strColID must hold at least 33 characters: a 30-character name followed by a
			// 3-character level.
			rowSet.setColumnValue(1, new String( colIDToPosTableLine.m_strColID, 0, 30 ));
			rowSet.setColumnValue(2, new String( colIDToPosTableLine.m_strColID, 30, 3 ));
			rowSet.setColumnValue(3, colIDToPosTableLine.m_nColPos);
			rowSet.setColumnValue(4, colIDToPosTableLine.m_nOutputLength);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			setLocalOperationLock(false);
		}
	}

	void insertDPLine(int index, GuiRowSet rowSet, RowID oRowID) {
		try {
			setLocalOperationLock(true);
			rowSet.setIndex(index);
			rowSet.newRow();
			// The lock is a plain flag, not a counter: writeDPLine clears it on return although
			// this method set it first.
			writeDPLine(rowSet, oRowID);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			setLocalOperationLock(false);
		}
	}

	void appendDPLine(GuiRowSet rowSet, RowID oRowID)
	{
		try {
			rowSet.appendRow();
			writeDPLine(rowSet, oRowID);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	void writeDPLine(GuiRowSet rowSet, RowID oRowID) {
		try {
			setLocalOperationLock(true);
			rowSet.setColumnValue(1, oRowID.m_nRowID);
			rowSet.setColumnValue(2, oRowID.m_nRowIDSub);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			setLocalOperationLock(false);
		}
	}

	void appendDPLine(GuiRowSet rowSet, ModifiedCellsLine mcLine)
	{
		try {
			setLocalOperationLock(true);
			rowSet.appendRow();
			rowSet.setColumnValue(1, mcLine.m_oRowColID.m_oRowID.m_nRowID);
			rowSet.setColumnValue(2, mcLine.m_oRowColID.m_oRowID.m_nRowIDSub);
			rowSet.setColumnValue(3, mcLine.m_oRowColID.m_oColID.m_nColID);
			// A null value array throws here, leaving the appended row partly filled.
			rowSet.setColumnValue(4, new String(mcLine.m_strValue));
			rowSet.setColumnValue(5, mcLine.m_nStyle);
			rowSet.setColumnValue(6, mcLine.m_nStyle2);
			rowSet.setColumnValue(7, mcLine.m_nStyle3);
			rowSet.setColumnValue(8, mcLine.m_nStyle4);
			rowSet.setColumnValue(9, mcLine.m_nMaxLength);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			setLocalOperationLock(false);
		}
	}

	void appendDPLine(GuiRowSet rowSet, RowColumnTableLineRange dataLine) {
		try {
			setLocalOperationLock(true);
			rowSet.appendRow();
			rowSet.setColumnValue(1, dataLine.m_nRowColFrom);
			rowSet.setColumnValue(2, dataLine.m_nRowColTo);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			setLocalOperationLock(false);
		}
	}

	boolean getDPLine(int index, GuiRowSet rowSet, RowID oRowID) {
		// An exception from setIndex here is outside the try and reaches the caller instead of
		// returning false.
		rowSet.setIndex( index );
		try {
			// A null or non-Integer column throws, and false is returned; fields already assigned
			// keep their new values.
			oRowID.m_nRowID = (Integer)rowSet.getColumnItem(1);
			oRowID.m_nRowIDSub = (Integer)rowSet.getColumnItem(2);
			return true;
		}
		catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	boolean getDPLine(int index, GuiRowSet rowSet, DropDownItem dropDownItem) {
		rowSet.setIndex( index );
		try {
			dropDownItem.m_nHandle = (Integer)rowSet.getColumnItem(1);
			dropDownItem.m_strText = (String)rowSet.getColumnItem(2);
			return true;
		}
		catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	boolean getDPLine(int index, GuiRowSet rowSet, RowColumnTableLineRange dataLine) {
		rowSet.setIndex( index );
		try {
			dataLine.m_nRowColFrom = (Integer)rowSet.getColumnItem(1);
			dataLine.m_nRowColTo = (Integer)rowSet.getColumnItem(2);
			return true;
		}
		catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	boolean getDPLine(int index, GuiRowSet rowSet, ColID oColID) {
		rowSet.setIndex( index );
		try {
			oColID.m_nColID = (Integer)rowSet.getColumnItem(1);
			return true;
		}
		catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	boolean getDPLine(int index, GuiRowSet rowSet, HyperLink2 dataLine) {
		rowSet.setIndex( index );
		try {
			dataLine.m_nHandle = ((Integer)rowSet.getColumnItem(1)).intValue();
			// A null URL throws here, and the line is rejected with m_nHandle already set.
			dataLine.m_strURL = ((String)rowSet.getColumnItem(2)).toCharArray();
			return true;
		}
		catch (Exception e) {
			e.printStackTrace();
			return false;
		}

	}

	boolean getDPLine(int index, GuiRowSet rowSet, ErrorCell dataLine) {
		rowSet.setIndex( index );
		try {
			int rowID = ((Integer)rowSet.getColumnItem(1)).intValue();
			int rowIDSub = ((Integer)rowSet.getColumnItem(2)).intValue();
			int colID = ((Integer)rowSet.getColumnItem(3)).intValue();
			// Each call replaces m_oRowColID with new objects, so earlier references to it are not
			// updated.
			dataLine.m_oRowColID = new RowColID(new RowID(rowID, rowIDSub), new ColID(colID));
			dataLine.m_nType = ((Integer)rowSet.getColumnItem(4)).intValue();
			return true;
		}
		catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	boolean getDPLine(int index, GuiRowSet rowSet, RowColumnTableLine dataLine, boolean isRow) {
		try {
			rowSet.setIndex(index);
			String col1 = (String)rowSet.getColumnItem(1);
			String col2 = (String)rowSet.getColumnItem(2);
			// Rebuilds the 33-character key that appendDPLine splits, so the offsets 23 and 30
			// must match there; unused places stay blank, e.g. "AB" and "1" as a column key give
			// "AB", 28 blanks, then "1", then two blanks.
			char[] strRowColID = new char[33];
			Arrays.fill( strRowColID, ' ');
			col1.getChars( 0, col1.length(), strRowColID, 0);
			// A second part longer than the space after its offset throws and the method returns
			// false; an over-long first part is partly overwritten here.
			col2.getChars( 0, col2.length(), strRowColID, isRow ? 23 : 30);
			dataLine.mStrRowCol = new String(strRowColID);
			return true;
		}
		catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	boolean getDPLine(int index, GuiRowSet rowSet, InfoTableLine infoTableLine) {
		try {
			rowSet.setIndex(index);
			int infoTableColumnCount = rowSet.getColumnCount();
			String colFieldName = (String)rowSet.getColumnItem(1);
			String colHierLevel = (String)rowSet.getColumnItem(2);
			char[] strColID = new char[33];
			Arrays.fill( strColID, ' ');
			colFieldName.getChars( 0, colFieldName.length(), strColID, 0 );
			colHierLevel.getChars( 0, colHierLevel.length(), strColID, 30 );
			infoTableLine.mStrColID = new String(strColID);
			infoTableLine.m_nCol = ((Integer)rowSet.getColumnItem(3)).intValue();
			infoTableLine.m_strColText = (String)rowSet.getColumnItem(4);
			infoTableLine.m_nOutputLength = ((Integer)rowSet.getColumnItem(5)).intValue();
			String theValue = (String)rowSet.getColumnItem(6);
			if (theValue!= null && theValue.length() > 0) {
				// Only the first character is kept; null or empty gives 0.
				infoTableLine.m_nMerge = theValue.charAt(0);
			} else {
				infoTableLine.m_nMerge = 0;
			}
			infoTableLine.m_nStyle = ((Integer)rowSet.getColumnItem(7)).intValue();
			infoTableLine.m_nColStyle = ((Integer)rowSet.getColumnItem(8)).intValue();
			infoTableLine.m_strToolTipText = (String)rowSet.getColumnItem(9);
			infoTableLine.m_hDragDrop = ((Integer)rowSet.getColumnItem(10)).intValue();
			infoTableLine.m_nLevel = ((Integer)rowSet.getColumnItem(11)).intValue();
			infoTableLine.m_nStyle2 = ((Integer)rowSet.getColumnItem(12)).intValue();
			// Fewer than 23 columns fills only the first twelve fields, and the rest keep their
			// previous values. Exactly 24 columns reads up to column 23 only.
			if (infoTableColumnCount >= 23) {
				theValue = (String)rowSet.getColumnItem(13);
				if (theValue!= null && theValue.length() > 0) {
					infoTableLine.m_chType = theValue.charAt(0);
				} else {
					infoTableLine.m_chType = 0;
				}
				infoTableLine.m_nMaxLength = ((Integer)rowSet.getColumnItem(14)).intValue();
				infoTableLine.m_strColText2 = (String)rowSet.getColumnItem(15);
				infoTableLine.m_strColText3 = (String)rowSet.getColumnItem(16);
				infoTableLine.m_strColText4 = (String)rowSet.getColumnItem(17);
				infoTableLine.m_nColID = ((Integer)rowSet.getColumnItem(18)).intValue();
				infoTableLine.m_nStyle3 = ((Integer)rowSet.getColumnItem(19)).intValue();
				infoTableLine.m_nStyle4 = ((Integer)rowSet.getColumnItem(20)).intValue();
				infoTableLine.m_nStyleHeader = ((Integer)rowSet.getColumnItem(21)).intValue();
				infoTableLine.m_nHandleURL = ((Integer)rowSet.getColumnItem(22)).intValue();
				infoTableLine.m_nHDropDown = ((Integer)rowSet.getColumnItem(23)).intValue();
				if (infoTableColumnCount >= 25) {
					Object colValue = rowSet.getColumnItem(24);
					// Null in these columns counts as 0, unlike the columns above, where null
					// throws and the line is rejected.
					infoTableLine.m_nMergeHeaderHoriz = colValue != null ? ((Integer)colValue).intValue() : 0;
					colValue = rowSet.getColumnItem(25);
					infoTableLine.m_nWidthRelative = colValue != null ? ((Integer)colValue).intValue() : 0;
				}
				if (infoTableColumnCount >= 26) {
					infoTableLine.m_strToolTipTextLong = (String)rowSet.getColumnItem(26);
				}
			}
			return true;
		}
		catch (Exception e) {
		}
		return false;
	}

	boolean getDPLine(int index, GuiRowSet rowSet, CellTableLine cellTableLine) {
		rowSet.setIndex(index);
		try {
			String colFieldName = (String)rowSet.getColumnItem(1);
			String colHierLevel = (String)rowSet.getColumnItem(2);
			String rowType		= (String)rowSet.getColumnItem(3);
			String rowIndex		= (String)rowSet.getColumnItem(4);

			char[] rowColID = new char[33];
			Arrays.fill( rowColID, ' ');
			colFieldName.getChars( 0, colFieldName.length(), rowColID, 0);
			colHierLevel.getChars( 0, colHierLevel.length(), rowColID, 30);
			cellTableLine.mStrCol = new String(rowColID);

			// The buffer is reused for the row key; the blanks must be refilled, or characters
			// from the column key would remain.
			Arrays.fill( rowColID, ' ');
			rowType.getChars( 0, rowType.length(), rowColID, 0);
			// Row keys put the index at 23, the same split appendDPLine uses for rows.
			rowIndex.getChars( 0, rowIndex.length(), rowColID, 23);
			cellTableLine.mStrRow = new String(rowColID);

			cellTableLine.mStrValue = (String)rowSet.getColumnItem(5);

			return true;
		}
		catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
	}

	boolean getDPLine(int index, GuiRowSet rowSet, CellTableLine2 oCellTableLine2) {
		rowSet.setIndex( index );
		try {
			oCellTableLine2.m_nRowFrom = ((Integer)rowSet.getColumnItem(1)).intValue();
			oCellTableLine2.m_nRowTo = ((Integer)rowSet.getColumnItem(2)).intValue();
			// Fields set before a failure stay set even though false is returned.
			oCellTableLine2.m_strCol = ((String)rowSet.getColumnItem(3)).toCharArray();
		}
		catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
		return true;
	}

	boolean getDPLine(int index, GuiRowSet rowSet, ModifiedCellsLine mCLine) {
		try {
			rowSet.setIndex(index);
			int rowID = ((Integer)rowSet.getColumnItem(1)).intValue();
			int rowIDSub = ((Integer)rowSet.getColumnItem(2)).intValue();
			int colID = ((Integer)rowSet.getColumnItem(3)).intValue();
			mCLine.m_oRowColID = new RowColID(new RowID(rowID, rowIDSub), new ColID(colID));
			mCLine.m_strValue = ((String)rowSet.getColumnItem(4)).toCharArray();
			mCLine.m_nStyle = ((Integer)rowSet.getColumnItem(5)).intValue();
			mCLine.m_nStyle2 = ((Integer)rowSet.getColumnItem(6)).intValue();
			mCLine.m_nStyle3 = ((Integer)rowSet.getColumnItem(7)).intValue();
			mCLine.m_nStyle4 = ((Integer)rowSet.getColumnItem(8)).intValue();
			mCLine.m_nMaxLength = ((Integer)rowSet.getColumnItem(9)).intValue();
			return true;
		}
		catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	boolean getDPLine(int index, GuiRowSet rowSet, RowColID dataLine) {
		rowSet.setIndex(index);
		try {
			dataLine.m_oRowID.m_nRowID = ((Integer)rowSet.getColumnItem(1)).intValue();
			dataLine.m_oRowID.m_nRowIDSub = ((Integer)rowSet.getColumnItem(2)).intValue();
			dataLine.m_oColID.m_nColID = ((Integer)rowSet.getColumnItem(3)).intValue();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	boolean getDPLine(int index, GuiRowSet rowSet, DataTableLine dataLine) {
		try {
			rowSet.setIndex(index);
			int colCount = rowSet.getColumnCount();
			dataLine.m_nCol = ((Integer)rowSet.getColumnItem(1)).intValue();
			dataLine.m_nRow = ((Integer)rowSet.getColumnItem(2)).intValue();
			dataLine.m_nStyle = ((Integer)rowSet.getColumnItem(3)).intValue();
			dataLine.m_strValue = ((String)rowSet.getColumnItem(4)).toCharArray();
			dataLine.m_hDragDrop = ((Integer)rowSet.getColumnItem(5)).intValue();
			dataLine.m_nStyle2 = ((Integer)rowSet.getColumnItem(6)).intValue();
			// With fewer than 17 columns, only columns 1 to 6 are read and the other fields keep
			// their previous values.
			if (colCount >= 17)  { // the extended row layout has at least 17 columns
				dataLine.m_nStyle3 = ((Integer)rowSet.getColumnItem(7)).intValue();
				dataLine.m_nMergeHoriz = ((Integer)rowSet.getColumnItem(8)).intValue();
				dataLine.m_nMergeVert = ((Integer)rowSet.getColumnItem(9)).intValue();
				String chTypeStr = (String)rowSet.getColumnItem(10);
				// A null type string throws here, so the whole line is rejected, while an empty
				// one gives 0.
				dataLine.m_chType = (chTypeStr.length() > 0) ? chTypeStr.charAt(0) : (char)0;
				dataLine.m_nMaxLength = ((Integer)rowSet.getColumnItem(11)).intValue();
				dataLine.m_nStyle4 = ((Integer)rowSet.getColumnItem(12)).intValue();
				// Writes into the existing nested ID objects, so m_oRowColID and its parts must
				// not be null. The ErrorCell and ModifiedCellsLine readers create new ID objects
				// instead.
				dataLine.m_oRowColID.m_oRowID.m_nRowID = ((Integer)rowSet.getColumnItem(13)).intValue();
				dataLine.m_oRowColID.m_oRowID.m_nRowIDSub = ((Integer)rowSet.getColumnItem(14)).intValue();
				dataLine.m_oRowColID.m_oColID.m_nColID = ((Integer)rowSet.getColumnItem(15)).intValue();
				dataLine.m_nHandleURL = ((Integer)rowSet.getColumnItem(16)).intValue();
				dataLine.m_nHDropDown = ((Integer)rowSet.getColumnItem(17)).intValue();
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	// ### END REQUEST FUNCTIONS ###

	void setLocalOperationLock(boolean value) {
		localOperationLock = value;
	}

	/**
	 * Returns true if a local operation is running
	 * @return true while a local operation is running
	 */
	boolean isLocalOperationLock() {
		return localOperationLock;
	}

	/**
	 * Despite the name, text is kept at the start and blanks go at the end, e.g. "AB" with length
	 * 4 gives "AB  ", and "ABCDE" with length 3 gives "ABC". A null string or negative length
	 * throws.
	 */
	String padStringLeft(String str, int targetLength) {
            // An exact match returns the same string without copying.
            if (str.length() == targetLength) {
                return str;
            }
            char[] newChars = new char[targetLength];
            int length = Math.min(str.length(), targetLength);
            str.getChars(0, length, newChars, 0);
            if (length < targetLength) {
                Arrays.fill(newChars, length, targetLength, ' ');
            }
            return new String(newChars);
	}

	/**
     * Sets the pointer to the dataprovider of DeltaTableModified
     */
    public void setDeltaTableModified(final DPDataI inDeltaTableModifiedDP) {
    	// The work is deferred through safeRunLater rather than done on the calling thread; the
    	// parameter is final so the Runnable can use it.
    	safeRunLater( new Runnable() {

			public void run() {
				if (isTraceOn()) {
					// The handle is read only when tracing is on, so a null provider fails here
					// only with trace output enabled.
					traceOutput( "SapGrid["+mID+"].setDeltaTableModified() Handle ID="+inDeltaTableModifiedDP.getHandle());
				}
				internalSetDeltaTable(inDeltaTableModifiedDP, true);
			}

    	});
    }

	/**
	 * Copies pending grid state into each on-demand output provider. A block runs only when its
	 * provider is set and its send flag is raised. Errors are printed and swallowed, and the local
	 * operation lock is always released in the finally block.
	 */
	void updateModifiedDPonDemand()
	{
		Throwable tr = null;
		try
		{
			setLocalOperationLock(true);
			if (m_dpColPosIDOnDemand != null && m_bSendColPosID)
			{
				// The flag is cleared before the buffer is built, so a failure part-way through is
				// not retried until something raises the flag again.
				m_bSendColPosID = false;
				// Get Buffer of Output Data Provider
				GuiRowSet rowSet = m_dpColPosIDOnDemand.getDataAsRowSetOnDemand();
				//Clear the Column Map (i.e. Column Position to Column-ID)
				rowSet.clear();
				ColIDToPosTableLine2 oColIDToPosTableLine2 = new ColIDToPosTableLine2();
				int theColumnCount = mTable.getColumnCount();
				// Position 0 is the row header, so only data columns 1..count are reported. The
				// output length is the preferred pixel width converted to characters.
				for (int nCol = 1; nCol <= theColumnCount; nCol++)
				{
					oColIDToPosTableLine2.m_oColID = getColIDNumericFromPos(nCol);
					oColIDToPosTableLine2.m_nOutputLength = SapGridStyles.widthPixelToChar(mTable,
							mTable.getColumn(nCol).getPrefWidth());
					appendDPLine(rowSet, oColIDToPosTableLine2);
				}
			}
			if (m_pSelectedColsOnDemand != null && m_bSendSelectedCols)
			{
				m_bSendSelectedCols = false;
				// Get Buffer of Output Data Provider
				// Clear the buffer of Output Data Provider
				GuiRowSet rowSet = m_pSelectedColsOnDemand.getDataAsRowSetOnDemand();
				rowSet.clear();
				// Get Selected Columns of Grid
				int[] nCols = mTable.getSelectedColumns();
				ColID oColID;
				for (int i : nCols)
				{
					// Skip the row header column
					if (i != 0)
					{
						oColID = getColIDNumericFromPos(i);
						appendDPLine(rowSet, oColID);
					}
				}
			}
			if (m_dpSelectedRowsOnDemand != null && m_bSendSelectedRows)
			{
				m_bSendSelectedRows = false;
				// Get Buffer of Output Data Provider
				// Clear the buffer of Output Data Provider
				GuiRowSet rowSet = m_dpSelectedRowsOnDemand.getDataAsRowSetOnDemand();
				rowSet.clear();
				// Get Selected Rows of Grid
				int[] nRows = mTable.getSelectedRows();
				// Up to 500 selected rows are listed one by one. Beyond that, a single RowID(-1,
				// -1) line replaces the whole list.
				if (nRows.length <= 500)
				{
					RowID oRowID;
					for (int nRow : nRows)
					{
						oRowID = getRowIDNumericFromPos(nRow);
						appendDPLine(rowSet, oRowID);
					}
				} else {
					// Set the special indicator for ALV to read all the rows!
					RowID oRowID = new RowID(-1, -1);
					appendDPLine(rowSet, oRowID);
				}
			}
			if (mModifiedCellsOnDemand != null && m_bSendModifiedCells)
			{
				m_bSendModifiedCells = false;
				GuiRowSet theGuiRowSet = 
					mModifiedCellsOnDemand.getDataAsRowSetOnDemand();
				if (theGuiRowSet != null)
				{
					// Up to 100 modified cells are listed. Beyond that, one line with row and
					// column ID -1 and a blank value is sent instead.
					if (m_ModifiedCells.size() <= 100)
					{
						internalGetModifiedCells(theGuiRowSet);
					} else {
						ModifiedCellsLine oModifiedCellsLine = 
							new ModifiedCellsLine();
						
						// Clear buffer, otherwise old content is appended
						// Set the special indicator that means 
						// ALV should read all the cells !!
						theGuiRowSet.clear();
						oModifiedCellsLine.m_oRowColID.
							m_oRowID.m_nRowID = -1;
						oModifiedCellsLine.m_oRowColID.
							m_oColID.m_nColID = -1;
						Arrays.fill(oModifiedCellsLine.m_strValue, ' ');
						appendDPLine(theGuiRowSet, oModifiedCellsLine);
					}
				}
			}
		}
		catch (Throwable tTemp)
		{
			tr = tTemp;
			tr.printStackTrace();
		}
		finally
		{
			setLocalOperationLock(false);
		}
	}

	/**
	 * Rebuilds the buffer from scratch in the TreeMap order of the cells. Values longer than 128
	 * characters are cut: a 200-character text sends its first 128, and a 5-character text sends 5
	 * characters followed by blanks.
	 */
	void internalGetModifiedCells(GuiRowSet rowSet) throws Exception
	{
		if (rowSet == null)
		{
			return;
		}
		ModifiedCellsLine oModifiedCellsLine = new ModifiedCellsLine();
		rowSet.clear();
		for (Cell cell : m_ModifiedCells.keySet())
		{
			CellData cellData = m_ModifiedCells.get(cell);
			oModifiedCellsLine.m_oRowColID.m_oRowID = cell.m_oRowID;
			oModifiedCellsLine.m_oRowColID.m_oColID = cell.m_oColID;
			String strCellText = cellData.m_strValue;
			Arrays.fill(oModifiedCellsLine.m_strValue, ' ');
			// The value buffer holds at most 128 characters
			int nLength = strCellText.length();
			if (nLength > 128)
			{
				nLength = 128;
			}
			System.arraycopy(strCellText.toCharArray(), 0, oModifiedCellsLine.m_strValue, 0, nLength);
			oModifiedCellsLine.m_nStyle = cellData.m_nStyle;
			oModifiedCellsLine.m_nStyle2 = cellData.m_nStyle2;
			oModifiedCellsLine.m_nStyle3 = cellData.m_nStyle3;
			oModifiedCellsLine.m_nStyle4 = cellData.m_nStyle4;
			appendDPLine(rowSet, oModifiedCellsLine);
		}
	}

	public boolean isGridModified()
	{
		// Pending cell edits or moved rows both count as modified.
		boolean res = m_ModifiedCells.size() > 0 || m_bRowsMoved;
		if (SapGrid.isTraceOn())
		{
			SapGrid.traceOutput("SapGrid["+mID+"].isGridModified() = " + res);
		}
		return res;
	}
	/**
	 * Adds or overwrites one URL per handle. Entries from earlier calls are kept, and lines that
	 * cannot be read are skipped.
	 */
	public void setHyperLinks(DPDataI newValue)
	{
		if (SapGrid.isTraceOn())
		{
			SapGrid.traceOutput("SapGrid["+mID+"].setHyperLinks() Handle ID="
					+ (newValue == null ? null : newValue.getHandle()));
		}
		if (newValue == null)
			return;
	
		try
		{
			GuiRowSet rowSet = newValue.getDataAsRowSet();
			HyperLink2 pHyperLink2 = new HyperLink2();
			String strUrl;
			int nLineCount = rowSet.getRowCount();
			if (nLineCount <= 0)
				return;
			for (int i = 1; i <= nLineCount; i++)
			{
				if (getDPLine(i, rowSet, pHyperLink2))
				{
					// The string takes every character of the buffer, including any trailing
					// filler.
					strUrl = new String(pHyperLink2.m_strURL);
					m_HyperLinks.put(pHyperLink2.m_nHandle, strUrl);
				}
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Deferred through safeRunLater. All resizes form one undo transaction, and a grid with a
	 * single column is left unchanged.
	 */
	public void optimizeAllCols(final boolean isIncludeHeader)
	{
		Runnable r = new Runnable() {
			public void run() {
				if (SapGrid.isTraceOn())
				{
					SapGrid.traceOutput(methodTrace("optimizeAllCols", isIncludeHeader));
				}
				mTable.startUndoTransaction();
				int nCols = mTable.getColumnCount();
				if (nCols > 1)
				{
					for (int i = 1; i <= nCols; i++)
					{
						resizeColWidthToFit(i, isIncludeHeader);
					}
				}
				mTable.commitUndoTransaction();
			}
		};
		safeRunLater(r);
	}
	
	/**
	 * Assigns new row IDs by position: provider line n goes to grid row n, stopping at whichever
	 * count is smaller. Undo is switched off so these header writes cannot be undone. An empty row
	 * set changes nothing, not even the caches.
	 */
	void internalSetRowIDNumeric(GuiRowSet rowSet)
	{
		mTable.setUndoEnabled(false);
		
		int nLineCount = rowSet.getRowCount();
		if (nLineCount > 0)
		{
			RowID oRowID = new RowID(0, 0);
			// Position in Grids table is set at first line
			int nLine = 1;
			RowID oRowIDOld;
			Cell cOld;
			// To shortcut update modified cells, we'll copy
			// them from m_ModifiedCells to this array
			// and update their rows
			TreeMap<Cell, CellData> oModifiedCells = new TreeMap<Cell, CellData>();
			int nRowCount = mTable.getRowCount();
			while ((nLine <= nLineCount) && (nLine <= nRowCount))
			{
				if (getDPLine(nLine, rowSet, oRowID))
				{
					if (oRowID.m_nRowID > m_nHighestRowID)
					{
						m_nHighestRowID = oRowID.m_nRowID;
					}
					// Store old ID:
					oRowIDOld = getRowIDNumericFromPos(nLine);
					// Update the modified cells:
					for (Cell cell: m_ModifiedCells.keySet())
					{
						if (cell.m_oRowID.equals(oRowIDOld))
						{
							cOld = new Cell(oRowID,cell.m_oColID);
							// Only edits whose row received a new ID are carried over. Edits on
							// rows past either count, or on unreadable lines, are dropped when the
							// map is replaced.
							oModifiedCells.put(cOld, m_ModifiedCells.get(cell));
						}
					}
					GridCellStyle style = new GridCellStyle();
					// Attributes 20 and 34 in column 0 hold the row ID and sub-ID. The row lookups
					// below read the same keys.
					style.setUserAttribute((byte) 20, oRowID.m_nRowID);
					style.setUserAttribute((byte) 34, oRowID.m_nRowIDSub);
					// Set the row ID as user attribute into 'special' cell
					mTable.setStyle(nLine, 0, style);
				}
				nLine++;
			}
			// Replace all ModifiedCells with fixed ones
			m_ModifiedCells = oModifiedCells;
			// doesn't change data yet so indicate it
			m_bSendModifiedCells = true;
			// Reset the caches:
			m_nRowLastFound = 0;
			// Cached positions refer to the old IDs and must not survive the renumbering.
			m_mapRowIDToPos.clear();
		}
	
		mTable.setUndoEnabled(true);
	}
	
	/** 
	 * Used to get the column ID stored in the column header cell.
	 */
	ColID getColIDNumericFromPos(int nCol)
	{
		GridCellStyle style = new GridCellStyle();
		mTable.getStyleRowCol(0, nCol, style);
		return new ColID(
				style.getIntUserAttribute((byte) 32));
	}
	
	/**
	 * Used to get the current row ID from a position.
	 * Note that the row ID can change.
	 */
	RowID getRowIDNumericFromPos(int nRow)
	{
		GridCellStyle style = new GridCellStyle();
		mTable.getStyleRowCol(nRow, 0, style);
		return new RowID(
				style.getIntUserAttribute((byte) 20), 
				style.getIntUserAttribute((byte) 34));
	}
	
	/**
	 * Used to look up the position of a row in the grid. For speed purposes
	 * the search starts after the row found last and then continues
	 * from the beginning.
	 * 
	 * @param rRowID - the row ID to look for
	 * @return position of row or zero if not found
	 */
	int getRowPosFromIDNumeric(RowID rRowID)
	{
		// First check the hashtable:
		if(m_mapRowIDToPos.containsKey(rRowID))
		{
			return m_mapRowIDToPos.get(rRowID).intValue();
		}
		
		int nRows = mTable.getRowCount();
		int nRowIDCurrent = 0;
		int nRowIDSubCurrent = 0;
		GridCellStyle styleRow = new GridCellStyle();
		// Look from the row looked for last (+1 to exclude it) 
		// If no match, look in the first row until m_nRowLastFound.
		int nRow = 0;
		// Example with 10 rows and the last hit at row 6: rows 7..10 are scanned, then rows 1..5.
		// Row 6 itself was cached when it was found.
		for (nRow = m_nRowLastFound+1; nRow <= nRows; nRow++)
		{
			mTable.getStyleRowCol(nRow, 0, styleRow);
			nRowIDCurrent = styleRow.getIntUserAttribute(
					(byte) 20);
			nRowIDSubCurrent = styleRow.getIntUserAttribute(
					(byte) 34);
			if (nRowIDCurrent == rRowID.m_nRowID && nRowIDSubCurrent ==  rRowID.m_nRowIDSub)
			{
				m_nRowLastFound = nRow;
				// Add to the table for future lookups
				m_mapRowIDToPos.put(new RowID(rRowID.m_nRowID, rRowID.m_nRowIDSub), nRow);
				return nRow;
			}
		}
		for (nRow = 1; nRow < m_nRowLastFound; nRow++)
		{
			mTable.getStyleRowCol(nRow, 0, styleRow);
			nRowIDCurrent = styleRow.getIntUserAttribute((byte) 20);
			nRowIDSubCurrent = styleRow.getIntUserAttribute((byte) 34);
			if (nRowIDCurrent == rRowID.m_nRowID &&
				nRowIDSubCurrent ==  rRowID.m_nRowIDSub)
			{
				m_nRowLastFound = nRow;
				// Add to the table for future lookups
				m_mapRowIDToPos.put(new RowID(rRowID.m_nRowID, rRowID.m_nRowIDSub), nRow);
				return nRow;
			}
		}
		// Not found
		return 0;
	}
	
	/**
	 * Used to look up the position of a column in the grid.
	 * 
	 * @param rColID - the column ID to look for
	 * @return position of col or zero if not found
	 */
	private int getColPosFromIDNumeric(ColID rColID)
	{
		// First check the hashtable:
		if(m_mapColIDToPos.containsKey(rColID))
		{
			return m_mapColIDToPos.get(rColID).intValue();
		}
		
		int nCols = mTable.getColumnCount();
		int nColIDCurrent = 0;
		GridCellStyle styleCol = new GridCellStyle();
		for (int nCol = 1; nCol <= nCols; nCol++)
		{
			mTable.getStyleRowCol(0, nCol, styleCol);
			nColIDCurrent = styleCol.getIntUserAttribute(
					(byte) 32);
			if (nColIDCurrent == rColID.m_nColID)
			{
				// Add to the table for future lookups
				m_mapColIDToPos.put(rColID, nCol);
				return nCol;
			}
		}
		// Not found
		return 0;
	}
	
	/**
	 * nCol == -1 sets the row header and the base style of the whole row, then returns. A merge
	 * covers rows nRow..nRow+nMergeVert and columns nCol..nCol+nMergeHoriz; for example,
	 * nMergeHoriz 2 at column 3 covers columns 3 to 5.
	 */
	void internalSetCellData(
			int		nRow,		/* first grid table position = 1 */
			int		nCol, 		/* first grid table position = 1 */
			int		nStyle, 	
			int		nStyle2,
			String  strText,
			String	pstrRowID,
			int		hDragDrop,
			int		nMaxLength,
			int		nMergeHoriz,
			int		nMergeVert,
			int		nHandleURL,
			int		nHDropDown,
			int		nStyle4)
	{
		if ((nMergeHoriz > 0) || (nMergeVert > 0))
		{
			mTable.setCoveredCellsRowCol(nRow,nCol,
					nRow+nMergeVert,nCol+nMergeHoriz);
		}
			
		// Data cells are always trimmed on the right. The left side is trimmed unless the column
		// ID is listed. Row header text is not trimmed here.
		if (nCol != -1)
		{
			strText = trimRight(strText);
			if(mColNoTrimSpacesList == null || (!mColNoTrimSpacesList.contains(getColID(nCol))))
			{
				strText = trimLeft(strText);
			}
		}

		GridCellStyle oStyle = new GridCellStyle();
		getGridStyle(nStyle, nStyle2, oStyle, strText, nHandleURL, nHDropDown);
		if (nMaxLength > 0)
		{
			oStyle.setMaxLength(nMaxLength);
		}
		// Without a caller-supplied ID, the ID stored for the row is used, so total-line detection
		// still works.
		if (pstrRowID == null)
		{
			pstrRowID = getRowID(nRow);
		}
		
		int totalType = 0;
		
		if (nCol == -1)
		/* Set new row header */
		{
			GridCellStyle oStyleRowHeader = new GridCellStyle();
			pstrRowID = Utils.trimRight(strText);
			totalType = getTotalLineType(pstrRowID);
			if (((totalType & 1) != 0) || ((totalType & 4) != 0) || ((totalType & 8) != 0))
			{
				oStyle.setBackgroundColor(7);
				oStyle.setTextColor(6);
				oStyle.setFontBold(true);
				oStyle.setEnabled(false);
				oStyle.setReadOnly(true);
				oStyle.setUserAttribute((byte) 37, 0);
				oStyle.setControl((byte) 10);
			}
			if ((totalType & 2) != 0)
			{
				oStyle.setBackgroundColor(23);
				oStyle.setTextColor(22);
				oStyle.setFontBold(true);
				oStyle.setEnabled(false);
				oStyle.setReadOnly(true);
				oStyle.setUserAttribute((byte) 37, 0);
				oStyle.setControl((byte) 10);
			}

			// Bit 0x10000000 of nStyle selects value 1 or 2 for attribute 44 of the header cell.
			if ((nStyle & 0x10000000) != 0)
			{
				oStyleRowHeader.setUserAttribute(
						(byte) 44,1);
			} else {
				oStyleRowHeader.setUserAttribute(
						(byte) 44,2);
			}

			if ((nStyle4 & 1) != 0)
			{
				oStyle.setUserAttribute((byte) 43,1);
			}
			
			oStyleRowHeader.setUserAttribute(
					(byte) 5,
					pstrRowID);
			mTable.setStyle(nRow, 0, oStyleRowHeader);
			// Set the entire row with the new style
			mTable.setBaseRowStyle(oStyle, nRow);
			setRowDragDropID(nRow, hDragDrop);
			return;
		}

		if ((nStyle4 & 4) != 0)
		{
			oStyle.setUserAttribute((byte) 45,1);
		}
		if ((nStyle4 & 8) != 0)
		{
			oStyle.setUserAttribute((byte) 45,0);
		}
		if ((nStyle4 & 2) != 0)
		{
			oStyle.setUserAttribute((byte) 50,1);
		}
		
		// Total Line?
		if (pstrRowID != null)
		{
			totalType = getTotalLineType(pstrRowID);
		}
		
		if (totalType != 0)
		// Sum Total Line
		{
			// m_nColMergeStart carries over between calls, so cells of a total row must arrive
			// column by column from left to right. With m_nColException 0 and column 4 of type 8,
			// column 2 covers 1..2, column 3 covers 1..3, and column 4 stops the merge.
			if (((totalType & 4) != 0) || ((totalType & 8) != 0))
			{	
				if (m_nColException == 0)
				{
					if (nCol == 2)
					{
						m_nColMergeStart = 1;
					}
				} else
				{
					if (nCol == 3)
					{
						m_nColMergeStart = 2;
					}
				}
				if (m_nColMergeStart > 0)
				{
					if ((getColType(nCol) & 8) == 0)
					{
						GridCellStyle cellStyle = new GridCellStyle();
						cellStyle.setBackgroundColor(7);
						cellStyle.setTextColor(6);
						cellStyle.setFontBold(true);
						cellStyle.setEnabled(false);
						cellStyle.setReadOnly(true);
						cellStyle.setUserAttribute((byte) 37, 0);
						cellStyle.setHorizontalAlignment(SwingConstants.LEFT);
						mTable.setCoveredCellsRowCol(nRow, m_nColMergeStart, nRow, nCol);
						mTable.setStyle(nRow, m_nColMergeStart, cellStyle);
					} else
					{
						m_nColMergeStart = 0;
					}
				}
				// Reset at the last column so the next row starts without an open merge.
				if (nCol == mTable.getColumnCount())
				{
					m_nColMergeStart = 0;
				}
			}
			if ((totalType & 16) != 0)
			{
				// The two characters after the type letters are parsed as a count, so "SX05xyz"
				// gives 5. Non-digits there throw NumberFormatException out of this method.
				if (pstrRowID.length() > 3)
				{
					if (((getColType(nCol) & 8) != 0) && isGridReadOnly())
					{
						int totalSignCount = Integer.parseInt(pstrRowID.substring(2, 4));
						oStyle.setUserAttribute((byte) 11, totalSignCount);
					}
				}
			} else
			{
			// remove the bottom border of the previous row
				GridCellStyle oRowStyle = new GridCellStyle();
				oRowStyle.setBorderVisible(3, false);
				mTable.setBaseRowStyle(oRowStyle, nRow - 1);
			}
		}
		if (hDragDrop > 0)
		{
			oStyle.setUserAttribute((byte) 13,hDragDrop);
		}
		
		mTable.setStyle(nRow, nCol, oStyle);
	}

	/**
	 * Returns column type from the column header cell (row 0) in mTable.
	 * 
	 * @return column type as int
	 */
	public int getColType(final int nCol)
	{
		// safeRunWait returns only after the runnable has filled the array, so result[0] is set
		// when read. The one-element array lets the anonymous class write a result back.
		final int[] result = new int[1];
		Runnable r = new Runnable() 
		{
			public void run() {
				GridCellStyle oStyle = new GridCellStyle();
				mTable.getStyleRowCol(0, nCol, oStyle);
				result[0] = oStyle.getIntUserAttribute((byte) 6);
			}
		};
		safeRunWait(r);
		if (SapGrid.isTraceOn())
		{
			SapGrid.traceOutput(methodTrace("getColType", nCol) + "=" + result[0]);
		}
		
		return result[0];
	}

	/**
	 * Returns column text from the column header cell (row 0) in mTable.
	 * 
	 * @return column text
	 */
	public String getColText(final int nCol)
	{
		final String[] result = new String[1];
		Runnable r = new Runnable() 
		{
			public void run() {
				GridCellStyle oStyle = new GridCellStyle();
				mTable.getStyleRowCol(0, nCol, oStyle);
				// Get the value for the cell style
				result[0] = oStyle.getValue();
			}
		};
		
		safeRunWait(r);
		if (SapGrid.isTraceOn())
		{
			SapGrid.traceOutput(methodTrace("getColText", nCol) + "=" + result[0]);
		}
		
		return result[0];
	}

	public void removeAllToolBarButtons()
	{
		Runnable r = new Runnable() {
			public void run() {
				if (SapGrid.isTraceOn())
				{
					SapGrid.traceOutput(methodTrace("removeAllToolBarButtons"));
				}
				mToolBar.deleteAllButtons();
				// The toolbar's container is hidden as well, not just emptied.
				mToolBar.getParent().setVisible(false);
			}
		};
		safeRunLater(r);
	}

	public void setSelectedRow(final int row)
	{
		Runnable r = new Runnable() {
			public void run() {
				if (SapGrid.isTraceOn())
				{
					SapGrid.traceOutput(methodTrace("setSelectedRow", row));
				}
				mTable.setRowSelectionInterval(row, row);
			}
		};
		safeRunLater(r);
	}
	/**
	 * IDs shorter than 7 characters give 0. The first character selects S=0x01, T=0x02, A=0x04 or
	 * G=0x08; any other letter gives 0. A second character 'F' then adds 0x20, anything else adds
	 * 0x10. For example, "SF12345" gives 0x21 and "AX12345" gives 0x14.
	 */
	private int getTotalLineType(String strRowID)
	{
		int ret = 0;

		if (strRowID.length() < 7)
		{
			return ret;
		}

		switch (strRowID.charAt(0))
		{
		case 'A': ret = 0x04;
					break;
		case 'S': ret = 0x01;
					break;
		case 'T': ret = 0x02;
					break;
		case 'G': ret = 0x08;
					break;
		}
		if (ret != 0)
		{
			if (strRowID.charAt(1) == 'F')
			{
				ret = ret | 0x20;
			} else
			{
				ret = ret | 0x10;
			}
		}
		return ret;
	}

   private String getRowID( int nRow )
    {
    	String strRowID = "";
    	// Row 0 has no style entry of its own, so it gets a fixed ID string.
    	if ( nRow == 0 )
    		strRowID = "                       0000000000";
    	else
    	{
    		GridCellStyle oStyleRow = new GridCellStyle();
    		
    		// Falls back to an empty ID when the row has no style. Callers treat "" as "not a
    		// total line".
    		if ( mTable.getStyleRowCol( nRow, 0, oStyleRow ) )
    			strRowID = oStyleRow.getStringUserAttribute((byte) 5);
    	}
    	
    	return strRowID;
    }
    
    /**
     * Inserts lines delivered by the data provider into the grid
     *
     * @param handle table handle
     * @param startIndex index of the first line
     * @param numLines number of lines
     */
    public void insertLines(final int handle, int startIndex, final int numLines ) 
    {
        if( isLocalOperationLock() ) {
            return;
        }

    	if ( isTraceOn() ) 
    		traceOutput("SapGrid[" + mID + "].insertLines() handle=" + handle
    				+ ", startIndex=" + startIndex
    				+ ", numLines=" + numLines);

        // Lines for any handle other than the two on-demand tables are ignored.
        if ( handle != m_nHandleDataTableOnDemand && handle != m_nHandleRowIDNumericOnDemand ) {
        	if ( isTraceOn() ) 
        		traceOutput("SapGrid[" + mID + "].insertLines() handle=" + handle
        				            + ": ERROR: Table handle mismatch ");
        	return;
        } 
        
		if (  mTable.getColumnCount() == 0 ) 
        {
        	if ( isTraceOn() ) 
        		traceOutput("SapGrid[" + mID + "].insertLines() handle=" + handle
        				            + ": ERROR: No columns in table ");

            return;
        }
        

        if ( handle == m_nHandleDataTableOnDemand )
        {
	        if ( m_pR3DataTableOnDemand == null ) 
	        {
	        	if ( isTraceOn() ) 
	        		traceOutput("SapGrid[" + mID + "].insertLines() handle=" + handle
	        				            + ": ERROR: Data object is NULL ");

	            return;
	        }        
	    	
	        final GuiRowSet rowSet;
	        try 
	        {
	            rowSet = m_pR3DataTableOnDemand.getDataAsRowSetOnDemand();
	        }
	        catch( Exception e ) 
	        {
                e.printStackTrace();
	        	if ( isTraceOn() ) 
	        		traceOutput("SapGrid[" + mID + "].insertLines() handle=" + handle
	        				+ ": ERROR: Access to table failed ");
	            return;
	        }

	        // run the entire table processing loop on the GUI thread
	        safeRunWait(new Runnable() {
		        public void run() 
		        {
		        	// Checked before undo is switched off, so returning here leaves nothing to
		        	// restore.
		        	if ( numLines <= 0 )
		        	{
			        	if ( isTraceOn() ) 
			        		traceOutput("SapGrid[" + mID + "].insertLines() handle=" + handle
			        				            + ": ERROR: Table contains no data ");
			        	return;				            
		        	}
		        	
		            // disable history logging while adding lines
		        	mTable.setUndoEnabled(false);
		        	
		        	// One slot more than the grid's columns, for the -1 slot that leads each row
		        	// in the provider data.
		        	int nColCountDataTable = mTable.getColumnCount() + 1;
		            int nColPos = 0;
		            int nRowPos = 0;
		            int nZeroBasedIndex = 0;
		    
		            DataTableLine pDataTableLine = new DataTableLine();
		            String strCellText = null;
		            String strRowID = null;
		            int nMergeHoriz = 0;
		            int nMergeVert = 0;
		            int nHandleURL = 0;
		            int nHDropDown = 0;
		            int nStyle2 = 0;
		            int nStyle4 = 0;
		            int nMaxLength = 0;
		            
		            int dataColCount = rowSet.getColumnCount();
			        
		            // The loop ends early at the first line getDPLine cannot deliver, so fewer
		            // than numLines cells may be set.
		            for( int i=1; i<=numLines && getDPLine(startIndex+i-1, rowSet, pDataTableLine); i++) 
		            {
		                // Compute row and column position
		                nZeroBasedIndex = i + startIndex - 2;
		                // Cells arrive as one provider line each, filling each row's columns plus
		                // a leading extra slot. With 3 columns (slot width 4), line 6 gives
		                // zero-based index 5, column 1, row 2. Lines 1 and 5 give column 0, which
		                // is turned into -1 just below.
		                nColPos = (nZeroBasedIndex % nColCountDataTable);
		    		                
		                if (nColPos == 0) {
		                    nColPos = -1;
		                }
		                // Rows are 1-based because row 0 holds column styles. With slot width 4,
		                // indices 0 to 3 are row 1 and indices 4 to 7 are row 2.
		                nRowPos = (nZeroBasedIndex / nColCountDataTable) + 1;
		                
		                // we are in the first column, and so we know the row id
		                if ( i == 1 && nColPos != -1 )
		                {
		                	// Only the first cell of a batch gets a row ID, and only when the
		                	// batch does not begin at the -1 slot. strRowID is cleared after that
		                	// first cell, so every later cell passes null.
		                	strRowID = getRowID(nRowPos);
		                	if ( "".equals(strRowID) == false )
		                	{
		                		
		                		int nType = getTotalLineType(strRowID);
		                		
		                		// Only group lines (bit 8) and hidden-column totals (bit 4) move
		                		// m_nColMergeStart. The start column depends on whether an
		                		// exception column is set.
		                		if ( ( nType & 8 ) == 0 && 
		    		            		 ( nType & 4 ) == 0 )
		                		{
		                			// ignore it
		                		}
		                		else
		                		{
		    		            	// EXC_COLUMN is set, we have now the proper column to consider in case we are in a group line
		                			// or hidden col
		                			if ( m_nColException == 0 )
		                			{
		                				if ( nColPos == 2 )
		                					m_nColMergeStart = 1;
		                			}
			    		            else
			    		            {
			    		            	if ( nColPos == 3 )
			    		            		m_nColMergeStart = 2;
			    		            }
		                		}
		                	}
		                }
		                
		                strCellText = new String(pDataTableLine.m_strValue);
		                // The extended attributes are read only when the row set has at least 17
		                // columns. Otherwise they stay 0 for the whole batch, because they are
		                // never assigned anywhere else.
		                if ( dataColCount >= 17 )
		                {
		                	nStyle2 = pDataTableLine.m_nStyle2;
		                	nStyle4 = pDataTableLine.m_nStyle4;
		    	            nMergeHoriz = pDataTableLine.m_nMergeHoriz;
		    	            nMergeVert = pDataTableLine.m_nMergeVert;
		    	            nHandleURL = pDataTableLine.m_nHandleURL;
		    	            nHDropDown = pDataTableLine.m_nHDropDown;
		    	            nMaxLength = pDataTableLine.m_nMaxLength;
		                }
		    	            
		            	if ( isTraceDataOn() && isTraceOn() )
		            		traceOutput ( "insertDataLines: CellData @ " + nRowPos + "_" + nColPos +
		            					  " = \"" + strCellText.trim() + "\"" );
		            	
		                // Model column positions are mapped to view positions, so data lands in
		                // the right cell after columns have been moved.
		                internalSetCellData(nRowPos, mTable.convertColumnIndexToView(nColPos), pDataTableLine.m_nStyle, 
		                					nStyle2, strCellText, strRowID, pDataTableLine.m_hDragDrop, nMaxLength,
		                					nMergeHoriz, nMergeVert, nHandleURL, nHDropDown, nStyle4 );
		                // Reset so that only the first cell of the batch carries the row ID.
		                strRowID = null;
		                
		            } // end for
		    
		            // clear out the history to avoid large memory consumption
		            mUndoManager.discardAllEdits();
		            checkUndoTbButton();
		            
		    		// we need to check now if we have to optimize certain columns                        
		            processOptimizeCol();
		            
		            // enable history logging again
		            mTable.setUndoEnabled(true);
		                    
		        } // end run()
		        
	        });
		    
        }
        else if ( handle == m_nHandleRowIDNumericOnDemand )
        {
	        if ( m_pRowIDNumericOnDemand == null ) 
	        {
	        	if ( isTraceOn() ) 
	        		traceOutput("SapGrid[" + mID + "].insertLines() handle=" + handle
	        				            + ": ERROR: Data object is NULL ");

	            return;
	        }        
	    	
	        final GuiRowSet rowSet;
	        try 
	        {
	            rowSet = m_pRowIDNumericOnDemand.getDataAsRowSetOnDemand();
	        }
	        catch( Exception e ) 
	        {
	            e.printStackTrace();
	        	if ( isTraceOn() ) 
	        		traceOutput("SapGrid[" + mID + "].insertLines() handle=" + handle
	        				+ ": ERROR: Access to table failed ");
	            return;
	        }

	        // the numeric row ids are only taken over when they cover all rows
	        if ( startIndex == 1 && numLines == mTable.getRowCount())
	        {
	        	// Numeric row IDs are applied in one pass and only when they cover every row
	        	// starting at line 1. Partial deliveries are dropped.
	        	safeRunWait(new Runnable() {
			        public void run() 
			        {
			        	internalSetRowIDNumeric ( rowSet );
			        }
			    });
	        }
        }
    }
    
    /**
     * Removing lines is not handled by the grid.
     *
     * @param handle table handle
     * @param startIndex index of first line to remove
     * @param numLines no of lines to remove
     */
    public void removeLines(final int handle, int startIndex, final int numLines) 
    {
    	
    }

    public void invalidateLines(int handle, int startIndex, int numLines) 
    {
    	
    }
    
    void updateMerge() 
    {
    	if ( isTraceOn() ) 
    		traceOutput("SapGrid[" + mID + "].updateMerge()");

		// check if there is any data in table
		if (mTable.getRowCount () == 0 || (mTable.getColumnCount()== 0) )
		    return;

		// Merge attributes are set with undo switched off and switched on again at the end, so
		// layout changes never enter the edit history.
		mTable.setUndoEnabled(false);
		
		Rectangle rect = mTable.getGridRect();
		int nRow;
		int nCol;
		String strCellText;
		String strCellTextPrevious = ""; //need for comparison; to avoid NULL pointer exception
		GridCellStyle styleCurrentGet = new GridCellStyle();
		GridCellStyle styleAboveGet = new GridCellStyle();
		GridCellStyle styleCurrent = new GridCellStyle();
		GridCellStyle styleAbove = new GridCellStyle();
		GridCellStyle styleCol = new GridCellStyle();
		int nColLevel = 0;
		int nColStyle = 0;
		int nItemAlign;
		int nTotalLineLevel = 0;
		boolean bTotalLineExpanded = false;
		boolean bFirstTotalLine = false;
		boolean bEndTotal = false;
		boolean bHiddenColTotal = false;
		boolean bFirstMergedItem = false;
		boolean bIsSubTotalExpander = false;
		boolean bGrouping = false;
		
		int nTotalSigns = 0;
		
		// only the rows around the visible area are updated
		int nVisibleRows = ( int ) rect.getHeight()/mTable.getRowHeight()+2;
		// Only rows near the visible area are reworked. With a 200 px view, 20 px rows and top row
		// 30, nVisibleRows is 12 and rows 18 to 54 are processed, clamped to 1 and getRowCount().
		int nStartRow = Math.max(m_nCurTopRow - nVisibleRows, 1);
		int nLastRow = Math.min(m_nCurTopRow + 2*nVisibleRows, mTable.getRowCount());
		String strRowID;
		TotalLineInfo oTotalLineInfo;
		
		// update the merge information for all columns
		for(nCol = 1; nCol <= mTable.getColumnCount(); nCol++) 
		{
		    // get the style of the column
	        if (mTable.getStyleRowCol(0, nCol, styleCol)) 
		    {
	        	nColStyle = styleCol.getIntUserAttribute((byte) 6);
	            nColLevel = styleCol.getIntUserAttribute((byte) 12);
		    } 
	        else 
	        {
		        return;
		    }
	        
	        // Columns with neither style bit 0x10 nor 0x400 are left alone, except the column
	        // after m_nColException, which may get the expander icon.
	        if ( (nColStyle & 0x10) <= 0 && (nColStyle & 0x400) <= 0 )	
	        {
	        	// only the exception column gets the expander icon
	        	if ( nCol == m_nColException + 1 )
	        	{
				    for(nRow = nStartRow; nRow <= nLastRow; nRow++) 
					{
					    strRowID = getRowID ( nRow );
					    
					    oTotalLineInfo = getTotalLineInfo ( strRowID );
					    
					    // we need them to determine if the expander icon should be done
		        		bTotalLineExpanded = oTotalLineInfo.bExpanded;
						bFirstTotalLine = oTotalLineInfo.bFirstLine;
						bEndTotal = oTotalLineInfo.bEndTotal;
						bHiddenColTotal = oTotalLineInfo.bHiddenColTotal;
						nTotalSigns = oTotalLineInfo.nTotalSigns;
						nTotalLineLevel = oTotalLineInfo.nLevel;
						bGrouping = oTotalLineInfo.bGroupLine;
						
						if ( bGrouping )
						{
				        	// Group lines always put their expand state on column 1 as user
				        	// attribute 17: 96 when expanded, 97 when collapsed.
				        	mTable.setStyle(nRow, 1, 
				                    mTable.getStyleRowColDirect(nRow, 1).setUserAttribute((byte) 17, bTotalLineExpanded ? 96 : 97 ));		
						}
		        		else if ( bEndTotal && bFirstTotalLine && nTotalSigns != 1 )
		        		{
				            mTable.composeStyleRowCol(nRow, nCol, styleCurrentGet);
					                	 
						    strCellText = styleCurrentGet.getValue();
						    
						    nItemAlign = 2; 
						    // The icon alignment switches from 2 to 4 only when the cell has text
						    // and the cell's horizontal alignment is LEFT.
						    if ( strCellText.length() != 0 && styleCurrentGet.getHorizontalAlignment() == SwingConstants.LEFT )
						    	nItemAlign = 4;
						    setSubTotalExpander ( styleCurrentGet, bTotalLineExpanded, nItemAlign );
		            		mTable.setStyle(nRow, nCol, styleCurrentGet);		
		        		}
					}
	        	}
	        }
	        else 
		    {
		        for(nRow = nStartRow; nRow <= nLastRow; nRow++) 
		        {   			        	
	    			strRowID = getRowID ( nRow );
	    			
	    			oTotalLineInfo = getTotalLineInfo ( strRowID );
					
					// we need them to determine if the expander icon should be done
	        		bTotalLineExpanded = oTotalLineInfo.bExpanded;
					bFirstTotalLine = oTotalLineInfo.bFirstLine;
					bEndTotal = oTotalLineInfo.bEndTotal;
					bHiddenColTotal = oTotalLineInfo.bHiddenColTotal;
					nTotalSigns = oTotalLineInfo.nTotalSigns;
					nTotalLineLevel = oTotalLineInfo.nLevel;
					bGrouping = oTotalLineInfo.bGroupLine;
			        
				    // we also need them to determine if the expander icon should be done and for group lines in all
					// columns
	    		    bIsSubTotalExpander = isSubTotalExpander ( strRowID, nColStyle, nColLevel );
					    
					// Each row is compared with the one above. Starting at row 1 keeps nRow - 1 at
					// 0 or above.
					if (mTable.getStyleRowCol(nRow, nCol, styleCurrentGet) && mTable.getStyleRowCol(nRow - 1 , nCol, styleAboveGet)) 
					{
        	            // compose styles
        	            mTable.composeStyleRowCol(nRow, nCol, styleCurrent);
                        mTable.composeStyleRowCol(nRow - 1 , nCol, styleAbove);
        	            
                        // get the current item style
	            	    strCellText = styleCurrentGet.getValue();
	                	    
	                        // for first level, total/grp lines and non-first columns, don't display first value
	                        // if it's the same as the previous
	                        if (nTotalLineLevel > 0 && (nColStyle & 0x10) != 0 && !bFirstTotalLine  &&
	                            	                    strCellTextPrevious.equals(strCellText))	 
        	                    styleCurrentGet.setUserAttribute((byte) 14, 1);
        	                
        	                if ( bGrouping )
        	                {
        	                	mTable.setStyle(nRow, 1, 
                            		mTable.getStyleRowColDirect(nRow, 1).setUserAttribute((byte) 17, bTotalLineExpanded ? 96 : 97 ));		            	                	
        	                }
        	                else if ( bHiddenColTotal && nCol == m_nColException + 1 )
        	                {
				                        // Hidden-column total cells take part in no text
				                        // comparison, so the previous text is emptied before the
				                        // expander icon is set.
				                        strCellTextPrevious = "";
				                        strCellText = "";
				                        
        					    // set icon 
	        	            	nItemAlign = 2; 
						    	if ( styleCurrent.getHorizontalAlignment() == SwingConstants.LEFT )
	        					    nItemAlign = 4;
					    	
			    	        	setSubTotalExpander ( styleCurrentGet, bTotalLineExpanded, nItemAlign );
	        	            	mTable.setStyle(nRow, nCol, styleCurrentGet);		        	                	 
	        	            	
        	                } 
							else
							{
								// for subtotal lines that are the first lines also set the expander
								if ( nCol == m_nColException + 1 && bEndTotal && bFirstTotalLine && nTotalSigns != 1 )
								{
        					    	// set icon 
	        	            	nItemAlign = 2; 
						    	if ( strCellText.length() != 0 &&  styleCurrent.getHorizontalAlignment() == SwingConstants.LEFT )
	        					    nItemAlign = 4;
	    			    	setSubTotalExpander ( styleCurrentGet, bTotalLineExpanded, nItemAlign );
	        	        }
			    		        
			    		        // if it's text sub total expander then display the icon
			            		if ( bIsSubTotalExpander )
			            		{
			            	    	// set icon 
	        	            	nItemAlign = 2; 
						    	if ( styleCurrent.getHorizontalAlignment() == SwingConstants.LEFT )
	        					    nItemAlign = 4;
		                	            
			    	        	setSubTotalExpander ( styleCurrentGet, bTotalLineExpanded, nItemAlign );
			            		}
			            		
			            		if ( (nColStyle & 0x10) > 0 && (nColStyle & 0x400) > 0)
			        	        {
			                    	if ( !bIsSubTotalExpander && !bEndTotal && nRow != 0 && isGridReadOnly() )
			                        { 
			                    		styleCurrentGet.setTextColor(0);
			                		}
	                				else
	                				{
	                    				styleCurrentGet.setTextColor(0);
	                				}
        	                	
				                        if ( !bEndTotal ) 
				                        {
				                                styleCurrentGet.setFontBold(false);
				                                
				                                // BG color from column if there was no user-defined BG color
											    if ((nColStyle & 0x80) == 0)
											    {
				                                	styleCurrentGet.setBackgroundColor(7);
											    }
										}
			        	        }
				            	                    
				                        // add shading to the closest item above outline level
				                        if ( strCellText.length() != 0 && (nColStyle & 0x10) > 0 && (nColStyle & 0x400) > 0 && 
				                        		 (nColStyle & 0x80) > 0 && nColLevel != nTotalLineLevel && !m_bTotalLinesAbove )
		            	                	styleCurrentGet.setUserAttribute((byte) 15, 1);
		            	                		
					            	    // do identical header-item merge within a column
					                    if ( (nColStyle & 0x400) > 0 && strCellText.length() != 0 && 
					               			  	   			strCellText.equals(strCellTextPrevious) && 
					               			  	   			styleCurrentGet.getIntUserAttribute((byte) 50) == 0 )
					                    {
				                    	    // The current cell gets attribute 46 and the cell
				                    	    // above gets 47. Both are set together, so the pair
				                    	    // links the two cells.
				                    	    if ( (nColStyle & 0x10) > 0 )
					            	                {
					        	                    // change item merge and merge line props in first level
					        	                    if ( nColLevel != nTotalLineLevel || !bFirstTotalLine ) 
					        	                    {
					                    	            if ( nColLevel < nTotalLineLevel || nTotalLineLevel == 0 )
					                    	            {
		                    	                            styleCurrentGet.setUserAttribute((byte) 46, 1);
		                        	                        styleAboveGet.setUserAttribute((byte) 47, 1);	
					                    	            } 
		            	
				                    	                // merge line
				                    	              	if ( (nColStyle & 0x80) > 0 )
			                    	                    {
				                    	              		// bFirstMergedItem marks the first cell of a run of
				                    	              		// equal texts. It is cleared on the first row that
				                    	              		// does not merge, so the next run starts again.
				                    	              		if ( !bFirstMergedItem ) 
				                    	              		{
				                    	              			bFirstMergedItem = true;
			                        	                        
												    	 // the above item gets a border only until the current level line
											    		 if ( !m_bTotalLinesAbove && !isTotalLine ( nRow - 1 ))
			        	                                    	styleAboveGet.setUserAttribute((byte) 15, 1);
				                    	              		}	
			        	                                            
										    	   	      // Attribute 15 is set to 2 only for cells on a level
										    	   	      // line deeper than the column level, or on non-total
										    	   	      // lines.
										    	   	      if ( nTotalLineLevel == 0 || ( nTotalLineLevel != 0 && nTotalLineLevel > nColLevel ))
		                                                    styleCurrentGet.setUserAttribute((byte) 15, 2);
								    			}	
											}
	        	                	    } 												
					        	        else
											{
					            	            // merge current line
		                            			styleAboveGet.setUserAttribute((byte) 47, 1);
		                                    	styleCurrentGet.setUserAttribute((byte) 46, 1);
		                            		}
					                    	
										    if ( nColLevel == nTotalLineLevel && !m_bTotalLinesAbove )
	                                        	styleAboveGet.setUserAttribute((byte) 47, 1);
							    	}
									else
										bFirstMergedItem = false;
        	                		
								   	// set final values
	                        	    mTable.setStyle(nRow, nCol, styleCurrentGet);
			                    	// Row 0 holds column styles, so the above-row attributes are
			                    	// written back only for data rows.
			                    	if (nRow  > 1) 
							    	{
    		                			mTable.setStyle(nRow - 1, nCol, styleAboveGet);
								    }
			                    	// save current text for next row comparison
        			                strCellTextPrevious = strCellText;
		                        
                        }
				    }
	   		     }
	        }
		} // end for(nCol = 1; nCol <= mTable.getColumnCount(); nCol++)
		
		applyPersonasConditionalFormat();		// apply personas conditional formatting here

    	mTable.setUndoEnabled(true);		
    }
    
    /**
     * Reads the fixed-position fields of a total-line row ID. A row ID with total type 0 yields a
     * TotalLineInfo with default values.
     */
    private TotalLineInfo getTotalLineInfo ( final String strRowID )
    {
    	TotalLineInfo totalInfo = new TotalLineInfo();
    	
    	String strLevel;
    	
    	int totalType = getTotalLineType(strRowID);
    	if ( totalType == 0 )
    		return totalInfo;
        // Characters 4 and 5 hold the level, and a blank at character 6 means expanded. parseInt
        // throws if these positions are not digits.
        strLevel = strRowID.substring (4, 6);
    	totalInfo.nLevel = Integer.parseInt(strLevel);
    	totalInfo.bExpanded = strRowID.charAt(6) == ' ';
    	
    	// Type bits: 0x10 first line, 2 end total, 4 hidden-column total, 8 group line.
    	totalInfo.bFirstLine = (totalType & 0x10) != 0;
    	totalInfo.bEndTotal = (totalType & 2) != 0;
    	totalInfo.bHiddenColTotal = (totalType & 4) != 0;
    	totalInfo.bGroupLine = (totalType & 8) != 0;
    	
        strLevel = strRowID.substring (2, 4);
    	// Characters 2 and 3 hold the number of total signs.
    	totalInfo.nTotalSigns = Integer.parseInt(strLevel);
    	
    	return totalInfo;
    }
    
    /**
     * True only for columns with style bit 0x10, on first lines (0x10) of type 1 or 2 whose level
     * equals the column level.
     */
    private boolean isSubTotalExpander ( final String strRowID, int nColStyle, int nColLevel )
    {            
        if ( (nColStyle & 0x10) != 0 )
        {
        	int nType = getTotalLineType(strRowID);
        	TotalLineInfo oTotalLineInfo = getTotalLineInfo ( strRowID );
        	
		    if ( (nType & 2) != 0 ||
		    	 (nType & 1) != 0    ) 
		    {
			    if ( (nType & 0x10) != 0 )
			    {
					if ( nColLevel == oTotalLineInfo.nLevel )
						return true;
			    }
		    }
		} 
		
		return false;
    }
    
	 /**
	 * Deletes all cells of grid
	 * Does not reset any column properties
	 */
	public void deleteAllCells() 
	{
    	if ( isTraceOn() ) 
    		traceOutput("SapGrid[" + mID + "].deleteAllCells()");
		
        // Runs on the GUI thread like the rest of the table changes. Column properties are kept,
        // as stated above.
        safeRunWait(new Runnable() 
        {
			public void run() 
			{ 
			    	// disable scrolling event logic
			    	m_bIgnoreScrollEvents++;
			    	
			    	// disable undo logging
			    	mTable.setUndoEnabled(false);
			    	
			    	// also initialize other internal structures
			    	// ------------------------------------------
					m_mapOptimizeCol.clear ( );
					if ( mPersonasColumns != null )
						mPersonasColumns.clear ( );
					m_ColumnDatatype.clear ( );
					m_ErrorCells.clear ( );
					m_nHighestRowID = 0;
		    	    m_nHighestRowIDLastSet = 0;
					// stop all timers
					killAllTimers();
					
					// reset the frozen rows and cols
					mTable.setFrozenRows(0);
					mTable.setFrozenCols(0);
					m_bButtonsInGrid = false;

					// Selection is cleared while rows and columns still exist, before they are
					// removed.
					clearSelection();					
			    	
					// clear all cells
					mTable.setRowCount(0);
					mTable.setColCount(0);

					mTable.setUndoEnabled(true);
					// Scroll suppression is a counter, so this decrement matches the increment
					// above and leaves any outer suppression in place.
					m_bIgnoreScrollEvents--;			    	
		  	} //run
		});
    }

	/**
	 * Error trace entries carry the "AdvancedSapGrid Error: " prefix.
	 */
	static final void raceError(String errorText) 
	{
	    com.sap.platin.trace.T.raceError("AdvancedSapGrid Error: " + errorText);
	}
	
	/**
	 * Normal trace output goes to the "GRD" channel.
	 */
	static final void traceOutput(String traceText) 
	{
	    com.sap.platin.trace.T.race("GRD", traceText);
	}
	
	/**
	 * Debug trace output goes to the "GRDDBG" channel, which isDebugTraceDataOn checks.
	 */
	static final void traceDEBUGOutput(String traceText) 
	{
	    com.sap.platin.trace.T.race("GRDDBG", traceText);
	}
	
	static final boolean isDebugTraceDataOn() 
	{
		return com.sap.platin.trace.T.race("GRDDBG");
	}

    
    static final void traceOutputData(String traceText)
    {
        com.sap.platin.trace.T.race("GRDD", traceText); 
    }

    
    static final void traceOutputDataStyles(String traceText)
    {
        com.sap.platin.trace.T.race("GRDDS", traceText);
    }

    
    static final boolean isTraceDataStylesOn()
    {
        return com.sap.platin.trace.T.race("GRDDS");
    }

    
    static final boolean isTraceDataOn()
    {
        return com.sap.platin.trace.T.race("GRDD");
    }

    
    static final boolean isTraceOn()
    {
        return com.sap.platin.trace.T.race("GRD");
    }

  
    /**
     * Builds the trace prefix, e.g. with mID 3, methodTrace("dropAcceptFiles", true) gives
     * "SapGrid[3].dropAcceptFiles[true]". With no params the suffix is "[]".
     */
    final String methodTrace(String name, Object... params)
    {
        return "SapGrid[" + mID + "]." + name + Arrays.toString(params);
    }

    
    @Override
    public void setGuiService(GuiServiceI gs)
    {
        // gs must not be null; the toolbar gets the same service, and this grid is registered for
        // drag and drop.
        mGuiService = gs;
        mToolBar.setGuiService(gs);
        gs.registerForDragDropService(this);
    }

    
    public void lockEvents()
    {
        // Timers and editing are ended before the token flag is set; the toolbar is locked last.
        killEventTimers();                  // make sure no event record is active (inside grid)

        mTable.finishEditing();             // make sure the grid is not in edit mode

        m_bTokenAtServer = true;
        mToolBar.lockEvents();
    }

    
    public void unlockEvents()
    {
        if (isTraceOn())
            traceOutput("SapGrid[" + mID + "].unlockEvents()");

        m_bTokenAtServer = false;

        // getState writes into the object it is given, so mStateOld must already be set when
        // events are unlocked; the snapshot is taken each time the token comes back from the
        // server.
        getState(mStateOld);
        
        // A pending context menu is shown only while the grid is on screen.
        if (this.isShowing())
        {
            if (mCtxMenu != null)
                showCtxMenu();
        }
        
        mToolBar.unlockEvents();
    }
    
    
    public void getState(CState state)
    {         
        state.mCurrentCellRow = getCurrentCellRow();
        state.mCurrentCellColId = getCurrentCellColID();
        state.mFirstVisibleRow = getFirstVisibleRow();
        state.mFirstVisibleColId = getFirstVisibleColID();
        state.mSelectedRows = getSelectedRowsColl();
        state.mCollSelectedCols = getSelectedColsColl();
        state.mCollSelectedCells = getSelectedCellsColl();
        // Data rows and columns are addressed from position 1 in this class, so cell (0,0) is the
        // corner cell, and its selection is read as "all selected".
        state.mbAllSelected = mTable.isCellSelected(0, 0);
    }
    
        
    public void requestBeanFocus()
    {
        if (isTraceOn())
            traceOutput("SapGrid[" + mID + "].requestBeanFocus()"); 

        mTable.requestGridFocus();
    }
    
    
    @Override
    public String getBeanSubtype()
    {
        return WrapperInfo.getBeanSubtype(this.getClass());
    }

    
    public void destroy()
    {        
    }

    
    /**
     * The value is kept as a client property of this panel and passed on to the toolbar.
     */
    public void setSystem(String system)
    {
        putClientProperty("system", system);
        mToolBar.setSystem(system);  
    }

    
    /**
     * The value is kept as a client property of this panel and passed on to the toolbar.
     */
    public void setClient(String client)
    {       
        putClientProperty("client", client);
        mToolBar.setClient(client);
    }

    
    /**
     * The value is kept as a client property of this panel and passed on to the toolbar.
     */
    public void setTheme(String theme)
    {       
        putClientProperty("theme", theme);
        mToolBar.setTheme(theme);
    }

    
    /** Applies the Personas settings (column order, conditional formatting, maximum rows) and rearranges the windows. */
    public void endComponentUpdate() {
        
        // Persona settings are applied only while personas are active; the windows are rearranged
        // in either case.
        if (mPersonasService.isPersonasActive()) {

            int maxRows = 0;
            String cfScriptId = null;
            ArrayList<String> columnOrder = null;
            
            if (mPersonasDelegate != null) {
                // set PersonasMaxRows with values from screen persona
                maxRows = mPersonasDelegate.getMaxRows() == null ? 0 : mPersonasDelegate.getMaxRows().intValue();
                cfScriptId = mPersonasDelegate.getOnConditionalFormat();
                columnOrder = mPersonasDelegate.getColumnOrder();
            }

            try {
                // set column order with values from screen persona
                if(columnOrder != null) {
                    // This flag is true only while the persona order is being applied.
                    mPersonasColOrderSet = true;
                    
                    // The column order in place before any persona order is saved only once, so
                    // repeated persona updates never overwrite it; it is restored and dropped once
                    // the persona no longer supplies an order.
                    if (mOriginalColumnOrder == null)
                        mOriginalColumnOrder = getColumnOrder();
                    
                    GuiCollection colCollection = new GuiCollection();
                    for (String column : columnOrder) {
                        colCollection.add(column);
                    }
                    
                    setColumnOrder(colCollection);

                    // The delegate's order is cleared after use, so the same persona order is
                    // applied only once.
                    mPersonasDelegate.setColumnOrder(null);
                    
                    mPersonasColOrderSet = false;
                }
                else if (mOriginalColumnOrder != null) {
                    setColumnOrder(mOriginalColumnOrder);
                    mOriginalColumnOrder = null;
                }
                
                // Conditional formatting is reset when the script id is absent or has changed, or
                // when the grid changed; the shown rows set is cleared with it.
                if (cfScriptId == null ||  !cfScriptId.equals(mCurCFScriptId) || mGridChanged) {
                    cleanPersonasConditionalFormat();
                
                    if (mShownRowsBitSet != null)
                        mShownRowsBitSet.clear();
                
                    mGridChanged = false;
                }
                
                mCurCFScriptId = cfScriptId;

                // The shown rows set is created only when a conditional format script is active.
                if(mCurCFScriptId != null && mShownRowsBitSet == null)
                    mShownRowsBitSet = new BitSet();
                
                setPersonasMaxRows(maxRows);
                
            } catch (PersonasInvalidArgument e) {
                e.printStackTrace();
            }
        }
            
        arrangeWindows();
    }
    

    /** Check if screen personas are set, and if so, update the component with
     *  the persona style map. */
    public void setupComponentImpl() {
        
        // Without active personas nothing here runs, so title text and tooltip keep their current
        // values.
        if (!mPersonasService.isPersonasActive())
            return;
        
        mToolBar.setupComponentImpl();
        mToolBar.getInternalToolbar().updateUI();
        
        if (mPersonasColumns != null)
            for (SapGridColumn column : mPersonasColumns.values())
                column.setupComponentImpl();
        
        // Falls back to the plain title when there is no delegate or the delegate gives no text.
        String persText =
            (mPersonasDelegate == null) ? mTitleString : mPersonasDelegate.getText();

        mTitle.setText ((persText != null) ? persText : mTitleString);
        
        String persTooltip =
            (mPersonasDelegate == null) ? null : mPersonasDelegate.getTooltip();
        
        // A null tooltip removes any tooltip set before.
        mTitle.setToolTipText(persTooltip);

        final Integer pfvRow;
        if (mPersonasDelegate != null &&
            (pfvRow = mPersonasDelegate.getFirstVisibleRow()) != null) {
            mPersonasDelegate.setFirstVisibleRow(null); // avoid handling the old value
            // The persona value is shifted up by one before use, so a persona first visible row of
            // 0 becomes row 1 here.
            this.setFirstVisibleRow(pfvRow.intValue() + 1);
        }
        
        final String selectedRowsStr;
        if (mPersonasDelegate != null &&
            ((selectedRowsStr = mPersonasDelegate.getSelectedRowsAbsolute()) != null)) {
            // set selected rows
            mPersonasDelegate.setSelectedRowsAbsolute(null); // avoid handling the old value
            setPersonasSelectedRowsAbsolute(selectedRowsStr);
        }
        
        final HashMap<Integer, Map<Integer,String>> psm =
            (mPersonasDelegate == null) ? null : mPersonasDelegate.getStyleMap();
        
        mTitle.setPersonasStyles(psm);
        
        updateTitleToolbarBorder();

        mTitle.updateUI();
        
        // Clears the change flag after setup, so the next endComponentUpdate does not reset
        // conditional formatting for this change.
        mGridChanged = false;
    }
    
    
    /**
     * Get highest Row-ID actually loaded in the grid.
     * @return Highest Row-ID.
     */
    public int getHighestRowID()
    {
        traceOutput("SapGrid[" + mID + "].getHighestRowID() = " + m_nHighestRowID);

        return m_nHighestRowID;
    }


    /**
     * Set highest Row-ID actually loaded in the grid.
     * @param highestRowID highest Row-ID.
     */
    public void setHighestRowID(int highestRowID)
    {
        if (isTraceOn())
            traceOutput("SapGrid[" + mID + "].setHighestRowID(" + highestRowID + ")");

        m_nHighestRowID = highestRowID;
        // Both fields get the value here; m_nHighestRowIDLastSet keeps it even if m_nHighestRowID
        // changes later.
        m_nHighestRowIDLastSet = highestRowID;
    }


    public DPDataI getSelectedRows3()
    {
        if (isTraceOn())
            traceOutput("SapGrid[" + mID + "].getSelectedRows3()");

        // Returns null until a selected rows object has been set through setSelectedRowsType3 or
        // setSelectedRows3.
        if (m_pSelectedRows3 == null)
            return null;

        safeRunWait(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    GuiRowSet rowSet = m_pSelectedRows3.getDataAsRowSet();
                    // The rowset is cleared and refilled from the current table selection, and the
                    // same data object is returned.
                    rowSet.clear();
                    int[] rows = mTable.getSelectedRows();
                    for (int row : rows)
                    {
                        RowID oRowID = getRowIDNumericFromPos(row);
                        appendDPLine(rowSet, oRowID);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });

        return m_pSelectedRows3;
    }


    public void setSelectedRows3(final DPDataI selectedRows3)
    {
        if (isTraceOn())
            traceOutput("SapGrid[" + mID + "].setSelectedRows3() Handle ID=" + selectedRows3.getHandle());

        safeRunWait(new Runnable()
        {
            @Override
            public void run()
            {
                internalSetSelectedRows(selectedRows3, false);
            }
        });
    }


    public void setSelectedRowsKeepOthers(final DPDataI newValue)
    {
        safeRunWait(new Runnable()
        {
            @Override
            public void run()
            {
                internalSetSelectedRows(newValue, true);
            }
        });
    }


    void internalSetSelectedRows(DPDataI newValue, boolean keepOthers)
    {
        // A null value is ignored and the previously set object is kept.
        if (newValue == null)
            return;

        try
        {
            m_pSelectedRows3 = newValue;
            GuiRowSet rowSet = m_pSelectedRows3.getDataAsRowSet();
            int nLineCount = rowSet.getRowCount();
            RowID pRowID = new RowID(0, 0);

            // Only the row selection in positions 1 to the row count is dropped here; without
            // keepOthers, clearSelection is used instead.
            if (keepOthers)
                mTable.removeRowSelectionInterval(1, mTable.getRowCount());
            else
                clearSelection();

            int nRowCurrent = 0;
            int nRowFirst = 0;

            GridSelectionModel selModel = mTable.getSapGridSelectionModel();
            int oldMode = selModel.getRowSelectionMode();
            // The row selection mode is switched only for the loop below and restored right after
            // it.
            selModel.setRowSelectionMode(2);

            // Data provider lines are numbered from 1; a line that getDPLine cannot read is
            // skipped.
            for (int i = 1; i <= nLineCount; i++)
            {
                if (getDPLine(i, rowSet, pRowID))
                {
                    nRowCurrent = getRowPosFromIDNumeric(pRowID);
                    // nRowFirst is the first row found in data order, not the smallest position; 0
                    // means no row was found, so the current cell is left where it is.
                    if (nRowFirst == 0)
                        nRowFirst = nRowCurrent;
                    mTable.addRowSelectionInterval(nRowCurrent, nRowCurrent);
                }
            }

            selModel.setRowSelectionMode(oldMode);

            // move the current cell to the first selected row
            if (nRowFirst != 0)
                mTable.setCurrentCell(nRowFirst, 1);

            // Marks the selected rows to be sent and stops any running event timers.
            m_bSendSelectedRows = true;
            killEventTimers();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    public void dropAcceptFiles(boolean accept)
    {
        if (isTraceOn())
            traceOutput(methodTrace("dropAcceptFiles", accept));

        m_bDropAcceptFiles = accept;
    }


    public String getDroppedFiles()
    {
        if (isTraceOn())
            traceOutput(methodTrace("getDroppedFiles()=") + m_strDroppedFiles);

        return m_strDroppedFiles;
    }


    /**
     * Always returns -1, whatever was dropped.
     */
    public int getDroppedFilesRow()
    {
        return -1;
    }


    /**
     * Always returns -1, whatever was dropped.
     */
    public int getDroppedFilesColumn()
    {
        return -1;
    }


    public void setSelectedColsKeepOthers(final DPDataI newValue)
    {
        safeRunWait(new Runnable()
        {
            @Override
            public void run()
            {
                internalSetSelectedCols(newValue, true);
            }
        });
    }


    void internalSetSelectedCols(DPDataI newValue, boolean keepOthers)
    {
        // Nothing is done, and the previous columns object is kept, when the data is null or the
        // grid has no columns.
        if (newValue != null && mTable.getColumnCount() != 0)
        {
            try
            {
                m_pSelectedCols2 = newValue;
                GuiRowSet rowSet = m_pSelectedCols2.getDataAsRowSet();
                int nLineCount = rowSet.getRowCount();
                ColID colID = new ColID(0);

                // With keepOthers only column positions 1 to the column count are deselected;
                // otherwise all selection is cleared.
                if (keepOthers)
                    mTable.removeColumnSelectionInterval(1, mTable.getColumnCount());
                else
                    clearSelection();

                GridSelectionModel selModel = mTable.getSapGridSelectionModel();
                int oldMode = selModel.getColumnSelectionMode();
                selModel.setColumnSelectionMode(2);

                for (int i = 1; i <= nLineCount; i++)
                {
                    if (getDPLine(i, rowSet, colID))
                    {
                        int colPos = getColPosFromIDNumeric(colID);
                        mTable.addColumnSelectionInterval(colPos, colPos);
                    }
                }

                selModel.setColumnSelectionMode(oldMode);
                killEventTimers();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }


    public void setSelectedRowsType3(DPDataI inDPDataI)
    {
        if (isTraceOn())
            traceOutput("SapGrid[" + mID + "].setSelectedRowsType3() Handle ID=" + inDPDataI.getHandle());

        m_pSelectedRows3 = inDPDataI;
    }


    public void setRowIDNumericOnDemand(DPDataI inDPDataI)
    {
        if (isTraceOn())
            traceOutput("SapGrid[" + mID + "].setRowIDNumericOnDemand() Handle ID="
                        + (inDPDataI == null ? null : inDPDataI.getHandle()));

        // A null value is ignored and the previous object and handle are kept.
        if (inDPDataI == null)
            return;

        m_pRowIDNumericOnDemand = inDPDataI;
        // The handle is stored separately from the object.
        m_nHandleRowIDNumericOnDemand = inDPDataI.getHandle();
    }


    public void setFirstVisibleRowIDNumeric(final int inRowIDNumeric, final int inRowIDSubNumeric)
    {
        safeRunWait(new Runnable()
        {
            @Override
            public void run()
            {
                if (isTraceOn())
                    traceOutput("SapGrid[" + mID + "].setFirstVisibleRowIDNumeric("
                                + inRowIDNumeric + ", " + inRowIDSubNumeric + ")");

                int nRow = getRowPosFromIDNumeric(new RowID(inRowIDNumeric, inRowIDSubNumeric));
                // A position of 0 or less leaves the top row unchanged.
                if (nRow > 0)
                    mTable.setTopRow(nRow);
            }
        });
    }


    public void setDeltaTable(final DPDataI inDPDataI)
    {
        if (isTraceOn())
            traceOutput("SapGrid[" + mID + "].setDeltaTable() Handle ID=" + inDPDataI.getHandle());

        safeRunWait(new Runnable()
        {
            @Override
            public void run()
            {
                internalSetDeltaTable(inDPDataI, false);
            }
        });
    }


    public void setToolBarMenuStatic(String inStr, DPDataI inDPDataI)
    {
        if (isTraceOn())
            traceOutput("SapGrid[" + mID + "].setToolBarMenuStatic(" + inStr + ", " + inDPDataI + ")");

        mToolBar.setStaticCtxMenu(inStr, inDPDataI);
    }


    public void setSelectedCellsType3(DPDataI inDPDataI)
    {
        if (isTraceOn())
            traceOutput("SapGrid[" + mID + "].setSelectedCellsType3() Handle ID=" + inDPDataI.getHandle());

        m_pSelectedCells3 = inDPDataI;
    }


    public DPDataI getModifiedCells()
    {
        if (isTraceOn())
            traceOutput("SapGrid[" + mID + "].getModifiedCells()");

        if (m_pModifiedCells == null)
            return null;

        safeRunWait(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    // Reading the modified cells clears the pending modified event flag.
                    m_bModifiedEventPending = false;
                    GuiRowSet rowSet = m_pModifiedCells.getDataAsRowSet();
                    internalGetModifiedCells(rowSet);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });

        return m_pModifiedCells;
    }


    public void setModifiedCells(DPDataI inDPDataI)
    {
    }


    public void setModifiedCellsType(DPDataI modifiedCellsType)
    {
        if (isTraceOn())
            traceOutput("SapGrid[" + mID + "].setModifiedCellsType() Handle ID=" + modifiedCellsType.getHandle());

        m_pModifiedCells = modifiedCellsType;
    }


    public void setSelectedCells3(final DPDataI inDPDataI)
    {
        if (isTraceOn())
            traceOutput("SapGrid[" + mID + "].setSelectedCellsType3() Handle ID=" + inDPDataI.getHandle());

        safeRunWait(new Runnable()
        {
            @Override
            public void run()
            {
                internalSetSelectedCells(inDPDataI, false);
            }
        });
    }


    void internalSetSelectedCells(DPDataI newValue, boolean bKeepOthers)
    {
        if (newValue == null)
            return;

        try
        {
            RowColID pRowColID = new RowColID(new RowID(0, 0), new ColID(0));
            m_pSelectedCells3 = newValue;
            GuiRowSet rowSet = m_pSelectedCells3.getDataAsRowSet();
            int nLineCount = rowSet.getRowCount();

            // Cells are added one at a time as single-cell intervals; with bKeepOthers the current
            // selection is kept and extended.
            if (!bKeepOthers)
                clearSelection();

            for (int i = 1; i <= nLineCount; i++)
            {
                if (getDPLine(i, rowSet, pRowColID))
                {
                    int nRow = getRowPosFromIDNumeric(pRowColID.m_oRowID);
                    int nCol = getColPosFromIDNumeric(pRowColID.m_oColID);
                    mTable.getSapGridSelectionModel().addSelectionInterval(nRow, nCol, nRow, nCol);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    public DPDataI getSelectedCells3()
    {
        if (isTraceOn())
            traceOutput("SapGrid[" + mID + "].getSelectedCells3");

        if (m_pSelectedCells3 == null)
            return null;

        safeRunWait(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    GuiRowSet rowSet = m_pSelectedCells3.getDataAsRowSet();
                    // The rowset is cleared first so no cells from an earlier call remain in it.
                    rowSet.clear();
                    RowColID oRowColID = new RowColID(new RowID(0, 0), new ColID(0));
                    int[][] cells = mTable.getSelectedCells();

                    if (cells.length == 0)
                    {
                        // no selection: report the current cell instead
                        int curCellRow = mTable.getCurrentCellRow();
                        int curCellCol = mTable.getCurrentCellCol();
                        // Positions must be above 0; with no current cell the rowset is left
                        // empty.
                        if (curCellRow > 0 && curCellCol > 0)
                        {
                            oRowColID.m_oRowID = getRowIDNumericFromPos(curCellRow);
                            oRowColID.m_oColID = getColIDNumericFromPos(curCellCol);
                            appendDPLine(rowSet, oRowColID);
                        }
                    }
                    else
                    {
                        for (int[] cell : cells)
                        {
                            oRowColID.m_oRowID = getRowIDNumericFromPos(cell[0]);
                            oRowColID.m_oColID = getColIDNumericFromPos(cell[1]);
                            appendDPLine(rowSet, oRowColID);
                        }
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });

        return m_pSelectedCells3;
    }


    public void SelectAllRows()
    {
        if (isTraceOn())
            traceOutput("SapGrid[" + mID + "].selectAllRows()");

        mTable.selectAllRows();
    }
	
	void executeLocalCommand(String strCommand) {

		// Any edit in progress is committed first, so the command sees the typed value.
		mTable.finishEditing();
		Cursor oldCursor = this.getCursor();
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		
		strCommand = strCommand.trim();
		if (strCommand.equals("&LOCAL&CUT"))
			mTable.cut();
		else
			if (strCommand.equals("&LOCAL&COPY"))
				mTable.copy();
			else
				if (strCommand.equals("&LOCAL&PASTE"))
					mTable.paste();
				else
					if (strCommand.equals("&LOCAL&UNDO"))
						undo();
					else
						if (strCommand.equals("&LOCAL&PASTE_NEW_ROW")) {
                            int nRow = mTable.getCurrentCellRow();
                            int nCol = mTable.getCurrentCellCol();
                            // A grid without a current cell reports -1, and position 1,1 is used
                            // instead.
                            if (nRow == -1)
                                nRow = 1;
                            if (nCol == -1)
                                nCol = 1;
                            mTable.startUndoTransaction();
                            // As many rows are inserted as the clipboard holds, and the paste then
                            // lands on them. Both steps form one undo transaction, so a single
                            // undo reverts them together.
                            insertGridRow(nRow, getRowsInClipboard(), false);
                            clearSelection();
                            mTable.setCurrentCell(nRow, nCol);
						    mTable.paste();
                            mTable.commitUndoTransaction();
                        }
						else
							if (strCommand.equals("&LOCAL&INSERT_ROW")) {
								// If no rows are selected, one row is inserted before the current
								// cell's row.
								if (insertRowsBeforeSelectedRows(false) == 0)
                                    insertGridRow(mTable.getCurrentCellRow(), 1, false);
                            }
							else
								if (strCommand.equals("&LOCAL&DELETE_ROW")) {
								    if (!isGridReadOnly()) {
                                        if (deleteSelectedRows() == 0) {

                                            int nRow = mTable.getCurrentCellRow();
								            int nCol = getCurrentCellCol();
                                            removeGridRow(nRow, nRow, false);
								            int nRowCount = mTable.getRowCount();
								            if (nRowCount > nRow)
									            mTable.setCurrentCell(nRow, nCol);
								            else
									            if (nRowCount > 0)
									                mTable.setCurrentCell(nRowCount, nCol);
                                        }
                                    }
								}
								else
									if (strCommand.equals("&LOCAL&COPY_ROW")) {
										if (mTable.getRowCount() > 0 && insertRowsBeforeSelectedRows(true) == 0) {
                                            // The new empty row is inserted at the current
                                            // position without an insert event. The source row
                                            // moves down to nRowCur+1 and its values are copied
                                            // up. For current row 5 the copy event carries "4".
                                            int nRowCur = mTable.getCurrentCellRow();
                                            if (nRowCur >= 1) {
                                                mTable.startUndoTransaction();
                                                m_bFireInsertDelete = false;
                                                insertGridRow(nRowCur, 1, false);
                                                m_bFireInsertDelete = true;
                                                String strRows = String.format("%d", Integer.valueOf(nRowCur - 1));
                                                fireCopyRows(strRows);
                                                copyGridRowValues(nRowCur + 1, nRowCur + 1, nRowCur);
                                                mTable.commitUndoTransaction();
                                            }
                                        }
                                    }
									else
										if (strCommand.equals("&LOCAL&APPEND")) {
                                            // The append goes after the last non-total row, so
                                            // total lines stay at the bottom.
                                            int nRow = getLastDataRow() + 1;
                                            insertGridRow(nRow, 1, false);
                                        }



		// Any modified event left pending by the command is fired now rather than through the
		// timer.
		flushModifiedEvent(false);
		setCursor(oldCursor);

	}

	public void undo() {

		if (m_bUndoAvailable) {
			mTable.finishEditing();
			m_bUndoActive = true;
			// Table undo recording is off while the undo replays changes, so those changes are not
			// recorded as new undo steps.
			mTable.setUndoEnabled(false);
			if (mUndoManager.canUndo())
				mUndoManager.undo();
            mTable.setUndoEnabled(true);
            m_bUndoActive = false;
		}
	}

	void checkUndoTbButton() {

		if (m_bUndoAvailable)
			mToolBar.setButtonState("&LOCAL&UNDO", mUndoManager.canUndo(), false);
	}

	void flushModifiedEvent(boolean bViaTimer)
	{

		if (m_bModifiedEventPending) {
			// The flag is cleared first, so only one event goes out. Firing directly also kills
			// any queued timer, which would otherwise fire a second time.
			m_bModifiedEventPending = false;
			if (bViaTimer)
				setTimer(ID_TIMER_FIRE_MODIFIED, 100);
			else {
				killTimer(ID_TIMER_FIRE_MODIFIED);
				fireModified();
			}
		}
	}

	private int getLastDataRow()
	{

		int nRow = mTable.getRowCount();
		// Trailing total lines are skipped. The result is 0 when the grid is empty or holds only
		// total lines.
		while (nRow > 0 && isTotalLine(nRow))
				nRow--;

		return nRow;

	}

	private boolean isTotalLine(int nRow)
	{

		if (getTotalLineType(getRowID(nRow)) == 0) 
			return false;
		
		return true;

	}

	private void clearColumns(int[] columns)
	{
		GridCellStyle style;
		int l = columns.length, i, k, col, row_count, number_col_row;
		String value;
		style = new GridCellStyle();
		row_count = mTable.getRowCount();
		for (i = 0; i < l; i++) {
			col = columns[i];
			k = mTable.getColumnHeaderRows() + 1;
			number_col_row = row_count;
			// Header rows are skipped. Only cells that are not empty are cleared, so empty cells
			// produce no modified events.
			for (int j = k; j <= number_col_row; j++) {

				mTable.composeStyleRowCol(j, col, style);
				value = style.getValue();
				if (value != null && value.length() > 0)
					setControlTextRowCol(j, col, "");
			}
		}
	}

	int deleteSelectedRows() {

		if (isGridReadOnly())
			return 0;
		mTable.startUndoTransaction();
		int nNumberOfDeletedLines = 0;
		int[] selectedRows = mTable.getSelectedRows();
		int nDPEntryCount = selectedRows.length;
		int nStart = 0;
		int nCount = 0;
		int nRowStart = 0;
		int nRowEnd = 0;
		int nRowFirstDeleted = 0;
		while (nStart < nDPEntryCount) {
			nCount = getSelectionBlockSize(nStart, selectedRows);
			if (nRowFirstDeleted == 0)
				nRowFirstDeleted = selectedRows[nStart];
			// Earlier blocks have already shifted later rows up by the number of lines removed.
			// With rows 2, 3 and 7 selected, the block 2-3 removes two lines, so row 7 is then
			// removed at position 5.
			nRowStart = selectedRows[nStart] - nNumberOfDeletedLines;
			nRowEnd = selectedRows[nStart + nCount - 1] - nNumberOfDeletedLines;
			nStart += nCount;
			nNumberOfDeletedLines += removeGridRow(nRowStart, nRowEnd, false);
		}

		// The cursor goes to the first deleted position, or to the last row if that position no
		// longer exists, or to 0,0 when the grid is empty.
		if (nNumberOfDeletedLines > 0) {
			m_bModifiedEventPending = true;
			int nRowCount = mTable.getRowCount();
			if (nRowCount > nRowFirstDeleted)
				mTable.setCurrentCell(nRowFirstDeleted, 1);
			else
				if (nRowCount > 0)
					mTable.setCurrentCell(nRowCount, 1);
				else
					if (nRowCount == 0)
						mTable.setCurrentCell(0, 0);
		}
		mTable.clearSelection();
		mTable.commitUndoTransaction();
		return nNumberOfDeletedLines;
	}

	int removeGridRow(int nFromRow, int nToRow, boolean bDataAlreadyInGrid)
	{
		if (!m_bRowDeleteAllowed)
			return 0;
		if (nFromRow == 0)
			nFromRow = 1;
		if (m_bFireInsertDelete) {
			String strRows;
			// Events use 0-based rows. Grid rows 3 to 5 are sent as "2-4".
			if (nFromRow == nToRow)
				strRows = String.format("%d", Integer.valueOf(nFromRow - 1));
			else
				strRows = String.format("%d-%d", Integer.valueOf(nFromRow - 1), Integer.valueOf(nToRow - 1));
			fireDeleteRows(strRows);
		}

		m_bRowsMoved = true;
		m_nRowLastFound = 0;
		m_mapRowIDToPos.clear();
		m_mapColIDToPos.clear();
		int nRemovedRows = 0;
		GridCellStyle style = new GridCellStyle();
		// Rows are walked bottom-up so that removing one does not shift the rows still to be
		// visited.
		for (int nRow = nToRow; nRow >= nFromRow; nRow--) {
			mTable.composeStyleRowCol(nRow, 0, style);

			// Only rows with attribute 44 above 1 are removed, which insertGridRow sets to 2.
			// Total lines and rows without a positive numeric ID are never removed.
			if (style.getIntUserAttribute((byte) 44) > 1 && !isTotalLine(nRow)) {
				if (getRowIDNumericFromPos(nRow).m_nRowID > 0) {

					// Column -1 marks the whole row as deleted. It has to be processed while the
					// row is still in the table, because processModifiedCell reads the row's ID
					// from its header style.
					processModifiedCell(nRow, -1, new CellData(""));
					if (! bDataAlreadyInGrid)
				        mTable.removeRows(nRow, 1);
					nRemovedRows++;
				}
			}
		}
		m_bModifiedEventPending = true;
		return nRemovedRows;
	}

    void insertGridRow(int nRow, int nCount, boolean bDataAlreadyInGrid) {

        if (!m_bRowInsertAllowed)
            return;
        mTable.startUndoTransaction();

        if (nRow < 1)
            nRow = 1;

        m_bRowInsertActive = true;
        if (m_bFireInsertDelete) {
            String strRows;
            if (nCount == 1)
                strRows = String.format("%d", Integer.valueOf(nRow - 1));
            else
                strRows = String.format("%d-%d", Integer.valueOf(nRow - 1), Integer.valueOf(nRow - 1 + nCount - 1));
            fireInsertRows(strRows);
        }
        mTable.finishEditing();
        if (! bDataAlreadyInGrid)
            mTable.insertRows(nRow, nCount);
        m_bRowsMoved = true;
        m_nRowLastFound = 0;
        m_mapRowIDToPos.clear();
        m_mapColIDToPos.clear();

        int nRowEnd = nRow + nCount - 1;
        // Undo recording is off for the per-cell style and value updates. The undo transaction
        // therefore holds the row insertion itself.
        mTable.setUndoEnabled(false);

        for (int nRowCur = nRow; nRowCur <= nRowEnd; nRowCur++) {
            // Each new row gets the next ID above all IDs handed out so far. Rows above
            // m_nHighestRowIDLastSet count as created since the last send.
            m_nHighestRowID++;
            mTable.setStyle(nRowCur, 0, new GridCellStyle().setUserAttribute((byte) 20, m_nHighestRowID));
            mTable.setStyle(nRowCur, 0, new GridCellStyle().setUserAttribute((byte) 44, 2));
            insertRowIntoDataTable(nRowCur);
            if (! bDataAlreadyInGrid)
                mTable.setValueRange(nRowCur, 1, nRowCur, mTable.getColumnCount(), "");
            int nColStyle = 0;
            String strCellText = "";
            GridCellStyle style = new GridCellStyle();
            for (int nCol = 1; nCol <= mTable.getColumnCount(); nCol++) {
                if (bDataAlreadyInGrid) {

                    mTable.composeStyleRowCol(nRowCur, nCol, style);
                    strCellText = style.getValue();
                    fireModifyCell(nRowCur, getColID(nCol), strCellText);
                    if (style.getControl() == 18) {
                        if (style.getIntValue() == 1)
                            processModifiedCell(nRowCur, nCol, new CellData("X", 262144, 0, 0, 0));
                        else
                            processModifiedCell(nRowCur, nCol, new CellData("", 131072, 0, 0, 0));
                    }
                    else
                        processModifiedCell(nRowCur, nCol, new CellData(strCellText));
                }
                else {
                    strCellText = "";
                    nColStyle = getColType(nCol);
                    // Columns with bit 0x1000 copy the value of the row above, but only when that
                    // row's ID is empty or starts with a blank.
                    if ((nColStyle & 0x1000) > 0) {
                        if (nRowCur > 1) {
                            mTable.composeStyleRowCol(nRowCur - 1, nCol, style);
                            String strRowID = getRowID(nRowCur - 1);
                            if (strRowID.length() == 0 || strRowID.charAt(0) == ' ')
                                strCellText = style.getValue();
                        }
                    }
                    mTable.setValueRange(nRowCur, nCol, strCellText);
                    processModifiedCell(nRowCur, nCol, new CellData(strCellText));
                }
            }
        }
        clearSelection();
        if (mTable.getColumnCount() > 0) {
            int[] rowCol = new int[]{nRow, 1};
            // If column 1 is read-only, the cursor moves to the next enabled cell, but only within
            // the new row. Otherwise it stays on column 1.
            if (mTable.lookupStyleRowCol(nRow, 1).isReadOnly()) {
                if (getNextCell(nRow, 1, rowCol)) {
                    if (rowCol[0] != nRow) {
                        rowCol[0] = nRow;
                        rowCol[1] = 1;
                    }
                }
                else {
                    rowCol[0] = nRow;
                    rowCol[1] = 1;
                }
            }
            mTable.setCurrentCell(rowCol[0], rowCol[1]);
            // A cursor in a frozen column would leave the scrollable area parked, so that area is
            // scrolled to the first unfrozen column.
            if (rowCol[1] <= mTable.getFrozenCols())
                mTable.setLeftCol(mTable.getFrozenCols() + 1);
        }
        mTable.setUndoEnabled(true);
        mTable.commitUndoTransaction();
        m_bModifiedEventPending = true;
        m_bRowInsertActive = false;
    }

	private boolean getNextCell(int nRow, int nCol, int[] rowCol) 
	{

		rowCol[0] = nRow;
		// The search starts right of the given cell and wraps to column 1 of the following row. In
		// a read-only grid the first candidate is accepted.
		rowCol[1] = nCol+1;
		while (rowCol[0] <= mTable.getRowCount()) {
			while (rowCol[1] <= mTable.getColumnCount()) {

				if (isGridReadOnly() || mTable.lookupStyleRowCol(rowCol[0], rowCol[1]).isEnabled())
					return true;
				rowCol[1]++;
			}
			rowCol[1] = 1; 
			rowCol[0]++;
		}
		return false;
	}

	/*
	 * Set a new text in a cell. Checkboxes are indicated by special marks in
	 * the modified cells TreeMap.
	 */
	protected void setControlTextRowCol(int nRow, int nCol, String str)
	{

		GridCellStyle style = new GridCellStyle();
		mTable.composeStyleRowCol(nRow, nCol, style);
		mTable.setControlTextRowCol(nRow, nCol, str, style);
		if (style.getControl() == 18) {
			if (!"X".equals(str))
				processModifiedCell(nRow, nCol, new CellData(" ", 131072, 0, 0, 0));
			else
				processModifiedCell(nRow, nCol, new CellData("X", 262144, 0, 0, 0));
		}
		else {
		    String cellText = getCellText(nRow, nCol);
			processModifiedCell(nRow, nCol, new CellData(cellText));
		}
		m_bModifiedEventPending = true;

	}

	protected void processModifiedCell(int nRow, int nCol, CellData rCellData) {
	    if (nCol == 0)
	        return;

        GridCellStyle styleRow = new GridCellStyle();
        GridCellStyle styleCol = new GridCellStyle();

        if (nRow >= 0)
            mTable.getStyleRowCol(nRow, 0, styleRow);
        if (nCol >= 0)
            mTable.getStyleRowCol(0, nCol, styleCol);

        int nRowID = styleRow.getIntUserAttribute((byte) 20);
        int nRowIDSub = styleRow.getIntUserAttribute((byte) 34);
	    int nColID = styleCol.getIntUserAttribute((byte) 32);
		
		// Rows or columns without a stored ID fall back to their grid position.
		if (nRowID == 0)
			nRowID = nRow;
		if (nColID == 0)
			nColID = nCol;
		
		RowID oRowID = new RowID(nRowID, nRowIDSub);
		ColID oColID = new ColID(nColID);

		if (nColID == -1) {
			removeRowFromDataTable(nRow);
			ArrayList<Cell> modifiedCellsToRemove = new ArrayList<Cell>();
			Iterator<Cell> iter = m_ModifiedCells.keySet().iterator();
			
			while (iter.hasNext()) {
				Cell cell = iter.next();
				if (cell.m_oRowID.equals(oRowID)) {
					modifiedCellsToRemove.add(cell);
					m_bSendModifiedCells = true;
				}
				
			}
				
			if (modifiedCellsToRemove.size() > 0) {
				iter = modifiedCellsToRemove.iterator();
				while (iter.hasNext()) {
					Cell aCell = iter.next();
					m_ModifiedCells.remove(aCell);
				}
			}
			
			// A row created since the last send is unknown to the receiver. Only its pending cells
			// are dropped, and no deletion record is stored for it.
			if (nRowID > m_nHighestRowIDLastSet) // Row created since the last send
				return;

		} else {
			// While insertGridRow is running, per-cell events are suppressed and only the data
			// table and the modified-cell map are updated.
			if (! m_bRowInsertActive) {
				// Bit 0x40000 (262144) and bit 0x20000 (131072) are the checked and unchecked
				// marks set by the control 18 branches.
				if ((rCellData.m_nStyle & 0x40000) > 0) {
					fireModifyCheckBox(nRow, getColID(nCol), true);
				}
				else if ((rCellData.m_nStyle & 0x20000) > 0) {
					fireModifyCheckBox(nRow, getColID(nCol), false);
				}
				else {
					fireModifyCell(nRow, getColID(nCol), rCellData.m_strValue);
				}
			}
			modifyCellInDataTable(nRow, nCol, rCellData.m_strValue);
		}

		m_ModifiedCells.put(new Cell(oRowID, oColID), rCellData);
		m_bSendModifiedCells = true;
		
	}

	private void removeRowFromDataTable(int nRow) {
		try {
			if (m_pR3DataTableOnDemand != null) {
				// Remove all lines of the row
				int nColCountDataTable = mTable.getColumnCount() + 1;
				// The local data table stores each grid row as column count plus one lines,
				// numbered from 1, so row n starts at (n-1)*(cols+1)+1. With 4 columns a row has 5
				// lines, and row 3 covers lines 11 to 15.
				int nIndexStart = (nRow - 1) * nColCountDataTable + 1;
				int nIndexEnd = nIndexStart + nColCountDataTable;
				GuiRowSet rowSet = m_pR3DataTableOnDemand.getDataAsRowSetOnDemand();
				for (int i = nIndexStart; i < nIndexEnd; i++) {
					// The index stays at the start line because each deletion shifts the following
					// lines up. Moving it forward would skip every other line.
					rowSet.setIndex(nIndexStart);
					rowSet.deleteRow();
				}
			}
			if (m_pRowIDNumericOnDemand != null) {
				// Remove one line with the numeric rowID for the row
				GuiRowSet rowSet = m_pRowIDNumericOnDemand.getDataAsRowSetOnDemand();
				rowSet.setIndex(nRow);
				rowSet.deleteRow();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	String getColID(int nCol) {

		GridCellStyle style = null;
		// Beyond the column count, or without a header style, the column number itself is used as
		// the ID.
		if (nCol <= mTable.getColumnCount() && (style = mTable.getStyleRowColDirect(0, nCol)) != null)
			return style.getStringUserAttribute((byte) 2);
		else
			return "" + nCol;
	}

	private void insertRowIntoDataTable(int nRow) {
		try {
			if (m_pR3DataTableOnDemand != null) { // We have a local data table

				int nColCountDataTable = mTable.getColumnCount() + 1; // The real
																		// columns
																		// plus
																		// one
																		// extra
																		// column
				int nIndexStart = (nRow - 1) * nColCountDataTable + 1;
				int nIndexEnd = nIndexStart + nColCountDataTable;

				GuiRowSet rowSet = m_pR3DataTableOnDemand.getDataAsRowSetOnDemand();
				DataTableLine oDataTableLine = new DataTableLine();
				// The first line of a row carries column -1 as the row marker. The column lines
				// are then each inserted at nIndexStart+1, so they end up directly after the
				// marker.
				oDataTableLine.m_nCol = -1;
				insertDPLine(nIndexStart, rowSet, oDataTableLine);
				oDataTableLine.m_nCol = 0;
				for (int i = nIndexStart + 1; i < nIndexEnd; i++)
					insertDPLine(nIndexStart + 1, rowSet, oDataTableLine);
			}
			if (m_pRowIDNumericOnDemand != null) { // We have a local rowID
													// table
				GuiRowSet rowSet = m_pRowIDNumericOnDemand.getDataAsRowSetOnDemand();
				// This reads the numeric row ID from the row header style, so insertGridRow must
				// set that style before calling here.
				RowID oRowID = getRowIDNumericFromPos(nRow);
				insertDPLine(nRow, rowSet, oRowID);
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
	}

    /**
     * Inserts a block of new rows above each contiguous run of selected rows, processing runs top
     * to bottom; returns the total rows inserted, 0 when nothing is selected. Each insert pushes
     * later selected rows down, so every later run is offset by the rows already inserted.
     */
    private int insertRowsBeforeSelectedRows(boolean bCopyValues) {
        int nNumberOfCopiedLines = 0;
        int[] selectedRows = mTable.getSelectedRows();
        int nCount = 0;
        int nRowStart = 0;
        int nRowEnd = 0;
        int l = selectedRows.length;
        // nStart advances by the block size, so the block size must be at least 1 or the loop
        // never ends.
        for (int nStart = 0; nStart < l; nStart += nCount) {
            nCount = getSelectionBlockSize(nStart, selectedRows);
            // Example: selected rows 3,4,7 give run [3,4] at 3..4, then run [7] shifted by 2 to
            // row 9.
            nRowStart = selectedRows[nStart] + nNumberOfCopiedLines;
            nRowEnd = selectedRows[nStart + nCount - 1] + nNumberOfCopiedLines;

            // when copying, suppress the insert/delete event; the copy event is fired explicitly instead
            if (bCopyValues) {
                m_bFireInsertDelete = false;
            }

            insertGridRow(nRowStart, nCount, false);

            if (bCopyValues) {
                // Restored right after the insert so the explicit copy event is the only
                // notification for this block.
                m_bFireInsertDelete = true;

                // fire explicit copy event
                String strRows;
                if (nCount == 1) {
                    // The event uses zero-based rows: a two-row block inserted at 3 reports "2-3",
                    // a single row at 3 reports "2".
                    strRows = String.format("%d", nRowStart - 1);
                } else {
                    strRows = String.format("%d-%d", nRowStart - 1, nRowStart + nCount - 1 - 1);
                }
                fireCopyRows(strRows);
            }

            if (bCopyValues) {
                // After the insert the source rows sit directly below the new block. For run
                // [3,4], rows 5..6 are copied into 3..4.
                copyGridRowValues(nRowEnd + 1, nRowEnd + nCount, nRowStart);
            }

            nNumberOfCopiedLines += nCount;

        }
        // Set even when no rows were selected and nothing was inserted.
        m_bModifiedEventPending = true;
        return nNumberOfCopiedLines;
    }

    /**
     * Everything runs in one undo transaction, which is committed in the finally block even after
     * an exception. Exceptions are printed, not rethrown. Selected rows are deleted; with no row
     * selection, selected columns are cleared first, then the current cell.
     */
    void handleDelete() {
        int[] rows = mTable.getSelectedRows();
        try {
            mTable.startUndoTransaction();
            if (rows.length > 0) {
                deleteSelectedRows();
            } else {
                int[] cols = mTable.getSelectedColumns();
                if (cols.length > 0) {
                    clearColumns(cols);
                }
                int curRow = mTable.getCurrentCellRow();
                int curCol = mTable.getCurrentCellCol();
                // The && chain short-circuits: finishEditing and canClear are called only for a
                // valid current cell, and canClear only if editing finished.
                if (curRow >= 0 && curCol >= 0 && mTable.finishEditing() && canClear()
                        && !(mTable.lookupStyleRowCol(curRow, curCol).isReadOnly())) {
                    clear(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            mTable.commitUndoTransaction();
        }
    }

    /**
     * Paste clipboard to grid control
     */
    public boolean handlePaste(Reader textReader) throws IOException {
        BufferedReader br = new BufferedReader(textReader);
        // Pasting starts at the top-left of the selection, or at the current cell if nothing is
        // selected. Both indices are clamped to at least 1, the first position this grid writes
        // data to.
        int nRow = mTable.getSapGridSelectionModel().getMinSelectionRowIndex();
        int nCol = mTable.getSapGridSelectionModel().getMinSelectionColIndex();
        if (nRow < 0) {
            nRow = mTable.getCurrentCellRow();
        }
        nRow = Math.max(1, nRow);
        if (nCol < 0) {
            nCol = mTable.getCurrentCellCol();
        }
        nCol = Math.max(1, nCol);
        String rowString = null;

        int col = nCol;
        mTable.startUndoTransaction();
        GridCellStyle style = new GridCellStyle();
        boolean pasteAllData = true;
        while ((rowString = br.readLine()) != null) {
            // Rows past the end are appended one at a time, so a paste can grow the grid.
            if (nRow > mTable.getRowCount()) {
                insertGridRow((mTable.getRowCount() + 1), 1, false);
            }
            // Tabs are returned as tokens so consecutive tabs still advance the column. For
            // example, "a\t\tb" puts a in the start column and b two columns to the right.
            StringTokenizer st = new StringTokenizer(rowString, "\t", true); // split cells
            while (st.hasMoreTokens()) {
                String cellText = st.nextToken();
                if (cellText.equals("\t")) {
                    col++;
                    continue;
                }
                // Columns past the grid's width are dropped. An empty cell leaves the existing
                // value untouched rather than clearing it.
                if (col > mTable.getColumnCount() || cellText.length() <= 0) {
                    continue;
                }
                // A cell whose style cannot be read is skipped and triggers the partial-paste
                // warning below.
                if (mTable.getStyleRowCol(nRow, col, style)) {
                    pasteTextRowCol(nRow, col, cellText);
                } else {
                    pasteAllData = false;
                }
            }
            col = nCol; // reset column
            nRow++; // advance row
        }
        mTable.commitUndoTransaction();
        if (pasteAllData == false) {
            Notify.warning("ALV Grid", SwingUtilities.getWindowAncestor(this), //$NON-NLS-1$
                    mGuiService.getString("msg_alv_grid_failpaste", "Not all data has been pasted from the clipboard"), null, //$NON-NLS-1$ //$NON-NLS-2$
                    null);
        }
        // just in case flush the modified event
        flushModifiedEvent(false);
        // Returns true even when some cells were skipped; the warning is the only sign of that.
        return true;
    }

    /**
     * Writes pasted text only when both the grid and the cell are editable.
     */
    void pasteTextRowCol(int nRow, int nCol, String text) {
        GridCellStyle style = new GridCellStyle();
        mTable.composeStyleRowCol(nRow, nCol, style);
        if (!isGridReadOnly() && !(style.isReadOnly())) {
            // control type 18 is a checkbox
            if (style.getControl() == 18) {
                // Checkbox text is normalised to "X" when it starts with 'X' or '1', and to " "
                // otherwise, including empty input.
                if (text.length() > 0) {
                    if ((text.charAt(0) != 'X') && (text.charAt(0) != '1')) {
                        text = " "; //$NON-NLS-1$
                    } else {
                        text = "X"; //$NON-NLS-1$
                    }
                } else {
                    text = " "; //$NON-NLS-1$
                }
            } else {
                int maxLength = style.getMaxLength();
                // A max length of 0 or less means no truncation.
                if (maxLength > 0) {
                    if (text.length() > maxLength) {
                        text = text.substring(0, maxLength);
                    }
                }
            }
            setControlTextRowCol(nRow, nCol, text);
            // For a checkbox the text is already "X" or " " here, so charAt(0) is safe. The stored
            // int value becomes 1 for "X" and 0 otherwise.
            if (style.getControl() == 18) {
                style.setValue((text.charAt(0) == 'X') || (text.charAt(0) == '1') ? 1 : 0);
                mTable.setStyle(nRow, nCol, style);
            }
        }
    }

    /**
     * With no selection, only the current cell is cleared, and only when it lies beyond the header
     * rows and header columns.
     */
    public void clear(boolean styleOrValue) {
        int[][] selectedCells = mTable.getSelectedCells();
        if (selectedCells.length == 0) {
            int curCellRow = mTable.getCurrentCellRow();
            int curCellCol = mTable.getCurrentCellCol();
            if (curCellRow > mTable.getColumnHeaderRows() && curCellCol > mTable.getRowHeaderColumns()) {
                selectedCells = new int[][] { { curCellRow, curCellCol } };
            }
        }
        clearSelectedCells(selectedCells, styleOrValue);
    }

    public void clearSelectedCells(int[][] cells, boolean styleOrValue) {
        int l = cells.length;
        GridCellStyle style = new GridCellStyle();
        for (int i = 0; i < l; i++) {
            int row = cells[i][0];
            int col = cells[i][1];
            // true resets each cell's style from a fresh GridCellStyle; false clears only the cell
            // text.
            if (styleOrValue) {
                mTable.setStyleRange(row, col, row, col, style, 4);
            } else {
                mTable.composeStyleRowCol(row, col, style);
                String value = style.getValue();
                // Cells that are already empty are not written.
                if (value != null && value.length() > 0) {
                    setControlTextRowCol(row, col, "");
                }
            }
        }
    }

    boolean canClear() {
        if (mTable.isReadOnly()) {
            return false;
        }
        return !mTable.isSelectionEmpty() || mTable.isCurrentCell();
    }

    /**
     * Copies style and text for source rows nFromRowSrc..nToRowSrc inclusive, over columns
     * 1..column count, into consecutive rows starting at nStartRowDest.
     */
    void copyGridRowValues(int nFromRowSrc, int nToRowSrc, int nStartRowDest) {
        int nRowSrc = nFromRowSrc;
        int nRowDest = nStartRowDest;
        int nCol = 0;
        int nColCount = mTable.getColumnCount();
        GridCellStyle style = new GridCellStyle();

        // Set while copying so modification events raised by the grid itself are blocked; cleared
        // at the end.
        m_bRowInsertActive = true; // invalidate all events generated by the grid internally

        while (nRowSrc <= nToRowSrc) {
            for (nCol = 1; nCol <= nColCount; nCol++) {
                // A style is copied only when it can be read; the text is always written.
                if (mTable.getStyleRowCol(nRowSrc, nCol, style)) {
                    // apply style of cell
                    mTable.setStyle(nRowDest, nCol, style);
                }
                String strText = getCellText(nRowSrc, nCol);
                processModifiedCell(nRowDest, nCol, new CellData(strText));
            }
            nRowSrc++;
            nRowDest++;
        }
        m_bRowInsertActive = false; // enable events for processing
    }

    /**
     * Returns the text of a cell
     * 
     * @param nRow
     *          The row of the cell
     * @param nCol
     *          The column of the cell
     * @return The value of the cell as String
     */
    public String getCellText(final int nRow, final int nCol) {
        // One-element array so the anonymous Runnable can write a result that is read after
        // safeRunWait returns.
        final String result[] = { "" }; //$NON-NLS-1$
        Runnable r = new Runnable() {
            public void run() {
                GridCellStyle oStyle = new GridCellStyle();
                mTable.composeStyleRowCol(nRow, nCol, oStyle);
                result[0] = oStyle.getValue();

                switch (oStyle.getControl()) {
                case 18: // checkbox
                    if (oStyle.getIntValue() == 1) {
                        result[0] = "X"; //$NON-NLS-1$
                    } else {
                        result[0] = " "; //$NON-NLS-1$
                    }
                    break;

                // Int value -1 maps to " "; any other value maps to "X".
                case 33:
                    if (oStyle.getIntValue() == -1) {
                        result[0] = " "; //$NON-NLS-1$
                    } else {
                        result[0] = "X"; //$NON-NLS-1$
                    }
                    break;

                default:
                    // value already was read, do not replace it!
                    break;
                }
            }
        };
        safeRunWait(r);
        return result[0];
    }

    public int getCellColor(final int row, final String colID) {
        final int[] result = new int[1];
        Runnable r = new Runnable() {
            public void run() {
                result[0] = mTable.lookupStyleRowCol(row, getColPosFromID(colID)).getIntUserAttribute((byte) 41);
            }
        };
        safeRunWait(r);
        if (isTraceOn()) {
            traceOutput(methodTrace("getCellColor", Integer.valueOf(row), colID) + "=" + result[0]); //$NON-NLS-1$//$NON-NLS-2$
        }
        return result[0];
    }

    public int getCellMaxLength(final int row, final String colID) {
        final int[] result = new int[1];
        Runnable r = new Runnable() {
            public void run() {
                result[0] = mTable.lookupStyleRowCol(row, getColPosFromID(colID)).getIntUserAttribute((byte) 51);
            }
        };
        safeRunWait(r);
        if (isTraceOn()) {
            traceOutput(methodTrace("getCellMaxLength", Integer.valueOf(row), colID) + "=" + result[0]); //$NON-NLS-1$//$NON-NLS-2$
        }
        return result[0];
    }

    /**
     * "Toolbar" gives the toolbar bounds. "Cell(row,colID)" with a zero-based row gives the cell
     * rectangle in this panel's coordinates. Anything else, including a cell string without a
     * comma, gives the whole component at 0,0. The result has the form "x,y,width,height".
     */
    public String getInnerObjectRect(final String strInnerObject) {
        StringBuffer strResult = new StringBuffer();
        final String strObj = strInnerObject;
        safeRunWait(new Runnable() {
            public void run() {
                Dimension dim = getSize();
                Rectangle rect = new Rectangle(0, 0, dim.width, dim.height);
                if (strObj.equals("Toolbar")) { //$NON-NLS-1$
                    dim = mToolBar.getSize();
                    Point p = mToolBar.getLocation();
                    rect = new Rectangle(p.x, p.y, dim.width, dim.height);
                } else if (strObj.startsWith("Cell(") && strObj.endsWith(")")) { // cell object //$NON-NLS-1$ //$NON-NLS-2$
                    int nCommaPos = strObj.indexOf(',');
                    if (nCommaPos >= 0) {
                        // For example, "Cell(0,COL)" addresses internal row 1.
                        int nRow = Integer.parseInt(strObj.substring(5, nCommaPos).trim()) + 1; // input is zero-based
                        String strColID = strObj.substring(nCommaPos + 1);
                        strColID = strColID.substring(0, strColID.length() - 1).trim();
                        int nCol = getColPosFromID(strColID);
                        rect = mTable.getCellRect(nRow, nCol, true);
                        rect = SwingUtilities.convertRectangle(mTable, rect, SapGrid.this);
                    }
                }
                strResult.append(rect.x + "," + rect.y + "," + rect.width + "," + rect.height); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            }
        });
        return strResult.toString();
    }

    // parses "x,y,width,height" as produced by getInnerObjectRect
    private Rectangle stringToRectangle(String params) {
        StringTokenizer st = new StringTokenizer(params, ","); //$NON-NLS-1$
        return new Rectangle(Integer.parseInt(st.nextToken()), Integer.parseInt(st.nextToken()),
                Integer.parseInt(st.nextToken()), Integer.parseInt(st.nextToken()));
    }

    public String getCellIcon(final int nRow, final String strColID) {
        final StringBuffer result = new StringBuffer();
        Runnable r = new Runnable() {
            public void run() {
                String value = mTable.getValueAt(nRow, getColPosFromID(strColID));
                // Returns the first three characters plus a closing '@'; for example, "@ABCD@"
                // gives "@AB@". Values that do not match give an empty string.
                if (value.length() > 0 && value.charAt(0) == '@' && value.indexOf('@', 1) > 0) {
                    // icon values have the form @..@
                    result.append(value.substring(0, 3) + '@');
                }
            }
        };
        safeRunWait(r);
        if (isTraceOn()) {
            traceOutput(methodTrace("getCellIcon", Integer.valueOf(nRow), strColID) + "=" + result); //$NON-NLS-1$//$NON-NLS-2$
        }
        return result.toString();
    }

    public String getCellState(final int nRow, final String strColID) {
        final StringBuffer result = new StringBuffer();
        Runnable r = new Runnable() {
            public void run() {
                // Error types 0, 1 and 2 map to Error, Warning and Info. A negative or other type
                // stays Normal.
                String strResult = "Normal"; //$NON-NLS-1$
                int nType = getErrorCellType(nRow, getColPosFromID(strColID));
                if (nType >= 0) {
                    switch (nType) {
                    case 0:
                        strResult = "Error"; //$NON-NLS-1$
                        break;
                    case 1:
                        strResult = "Warning"; //$NON-NLS-1$
                        break;
                    case 2:
                        strResult = "Info"; //$NON-NLS-1$
                        break;
                    default:
                        break;
                    }
                }
                result.append(strResult);
            }
        };
        safeRunWait(r);
        if (isTraceOn()) {
            traceOutput(methodTrace("getCellState", Integer.valueOf(nRow), strColID) + "=" + result); //$NON-NLS-1$//$NON-NLS-2$
        }
        return result.toString();

    }

    /**
     * The ...S variants take zero-based rows and add 1 for the internal row numbering.
     */
    public String getCellIconS(int nRow, String strColID) {
        return getCellIcon(nRow + 1, strColID);
    }

    public int getCellColorS(int row, String colID) {
        return getCellColor(row + 1, colID);
    }

    /**
     * These four pass row unchanged into "Cell(row,colID)", which treats it as zero-based.
     * getCellColor and getCellMaxLength take the internal row instead.
     */
    public int getCellHeight(int row, String strColID) {
        String dim = getInnerObjectRect("Cell(" + row + "," + strColID + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        Rectangle rec = stringToRectangle(dim);
        return rec.height;
    }

    public int getCellLeft(int row, String strColID) {
        String dim = getInnerObjectRect("Cell(" + row + "," + strColID + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        Rectangle rec = stringToRectangle(dim);
        return rec.x;
    }

    public int getCellTop(int row, String strColID) {
        String dim = getInnerObjectRect("Cell(" + row + "," + strColID + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        Rectangle rec = stringToRectangle(dim);
        return rec.y;
    }

    public int getCellWidth(int row, String strColID) {
        String dim = getInnerObjectRect("Cell(" + row + "," + strColID + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        Rectangle rec = stringToRectangle(dim);
        return rec.width;
    }

    public String getColorInfo(int colorStyle) {
        // Returns null for a colour style with no entry.
        String res = m_ColorInfos.get(colorStyle);
        if (isTraceOn()) {
            traceOutput(methodTrace("getColorInfo", Integer.valueOf(colorStyle)) + "=" + res); //$NON-NLS-1$ //$NON-NLS-2$
        }
        return res;
    }

    public String getColDataType(final String strColID) {
        final StringBuffer result = new StringBuffer();
        Runnable r = new Runnable() {
            public void run() {
                // Type codes are matched case-insensitively. A code not listed leaves the result
                // empty.
                switch (m_ColumnDatatype.get(strColID)) {
                case 'C':
                case 'c':
                case 'G':
                case 'g':
                    result.append("string"); //$NON-NLS-1$
                    break;

                case 'B':
                case 'b':
                    result.append("byte"); //$NON-NLS-1$
                    break;

                case 'I':
                case 'i':
                    result.append("int"); //$NON-NLS-1$
                    break;

                case 'N':
                case 'n':
                    result.append("nonNegativeInteger"); //$NON-NLS-1$
                    break;

                case 'S':
                case 's':
                    result.append("short"); //$NON-NLS-1$
                    break;

                case 'F':
                case 'f':
                    result.append("double"); //$NON-NLS-1$
                    break;

                case 'P':
                case 'p':
                    result.append("decimal"); //$NON-NLS-1$
                    break;

                case 'D':
                case 'd':
                    result.append("date"); //$NON-NLS-1$
                    break;

                case 'T':
                case 't':
                    result.append("time"); //$NON-NLS-1$
                    break;

                case 'X':
                case 'x':
                    result.append("hexBinary"); //$NON-NLS-1$
                    break;
                }
            }
        };
        safeRunWait(r);
        if (isTraceOn()) {
            traceOutput(methodTrace("getColDataType", strColID) + "=" + result); //$NON-NLS-1$ //$NON-NLS-2$
        }
        return result.toString();
    }

    public String getColumnDataType(String strColID) {
        return getColDataType(strColID);
    }

    public int getColumnPosition(String strColID) {
        return getColPosFromID(strColID) - 1; // convert to 0-based
    }

    public int getColStyle(final String strColID) {
        final int[] result = new int[1];
        Runnable r = new Runnable() {
            public void run() {
                GridCellStyle style = new GridCellStyle();
                // Column flags are read from the style of row 0, not from a data row.
                mTable.getStyleRowCol(0, getColPosFromID(strColID), style);
                result[0] = style.getIntUserAttribute((byte) 6);

            }
        };
        safeRunWait(r);
        if (isTraceOn()) {
            traceOutput(methodTrace("getColStyle", strColID) + "=" + result[0]); //$NON-NLS-1$ //$NON-NLS-2$
        }
        return result[0];
    }

    public boolean hasCellF4Help(final int row, final String colID) {
        final boolean[] result = new boolean[1];
        Runnable r = new Runnable() {
            public void run() {
                GridCellStyle style = new GridCellStyle();
                mTable.composeStyleRowCol(row, getColPosFromID(colID), style);
                result[0] = (style.getIntUserAttribute((byte) 37) > 0);
            }
        };
        safeRunWait(r);
        if (isTraceOn()) {
            traceOutput(methodTrace("hasCellF4Help", Integer.valueOf(row), colID) + "=" + result[0]); //$NON-NLS-1$//$NON-NLS-2$
        }
        return result[0];
    }

    public boolean hasCellF4HelpS(int row, String colID) {
        // && binds tighter than ||. Rows -1..row count are accepted. A null or empty colID passes;
        // a non-empty colID must resolve to a column position other than 0.
        if (row < -1 || row > mTable.getRowCount() || (colID != null && colID.length() > 0) && getColPosFromID(colID) == 0) {
            throw new RuntimeException("Invalid Arguments"); //$NON-NLS-1$
        }
        return hasCellF4Help(row + 1, colID);
    }

    public boolean isCellHotspot(final int row, final String colID) {
        final boolean[] result = new boolean[1];
        Runnable r = new Runnable() {
            public void run() {
                checkRowPos(row);
                int nCol = checkColID(colID);
                // A cell counts as a hotspot when the single-click check returns any action other
                // than SingleClickActionNone.
                result[0] = executeSingleClick(null, row, nCol, true) != EnSingleClickAction.SingleClickActionNone;
            }
        };
        safeRunWait(r);
        if (isTraceOn()) {
            traceOutput(methodTrace("isCellHotspot", Integer.valueOf(row), colID) + "=" + result[0]); //$NON-NLS-1$ //$NON-NLS-2$
        }
        return result[0];
    }

    public boolean isCellHotspotS(int row, String colID) {
        return isCellHotspot(row + 1, colID);
    }

    public String getColumnSortType(String strColID) {
        String strSortType = "None"; //$NON-NLS-1$
        int nStyle = getColStyle(strColID);
        // If both sort bits are set, Descending wins because it is checked last.
        if ((nStyle & 1) > 0) {
            strSortType = "Ascending"; //$NON-NLS-1$
        }
        if ((nStyle & 2) > 0) {
            strSortType = "Descending"; //$NON-NLS-1$
        }
        return strSortType;
    }

    public String getColumnTotalType(String strColID) {
        String strSortType = "None"; //$NON-NLS-1$
        int nStyle = getColStyle(strColID);
        if ((nStyle & 8) > 0) {
            strSortType = "Total"; //$NON-NLS-1$
        }
        // If both bits are set, Subtotal wins because it is checked last.
        if ((nStyle & 0x10) > 0) {
            strSortType = "Subtotal"; //$NON-NLS-1$
        }
        return strSortType;
    }

    public int getRowTotalLevel(final int row) {
        final int[] result = new int[1];
        Runnable r = new Runnable() {
            public void run() {
                // The row position is converted to a row ID before the total-line lookup.
                result[0] = getTotalLineInfo(getRowIDFromPos(row)).nTotalSigns;
            }
        };
        safeRunWait(r);
        if (isTraceOn()) {
            traceOutput(methodTrace("getRowTotalLevel", Integer.valueOf(row)) + "=" + result[0]); //$NON-NLS-1$ //$NON-NLS-2$
        }
        return result[0];
    }

    public int getRowTotalLevelS(int row) {
        return getRowTotalLevel(row + 1);
    }

    public String getSymbolInfo(String symbol) {
        // Returns null for an unknown symbol.
        String result = mSymbolInfos.get(symbol);
        if (isTraceOn()) {
            traceOutput(methodTrace("getSymbolInfo", symbol) + "=" + result); //$NON-NLS-1$//$NON-NLS-2$
        }
        return result;
    }
	
	////////////////////////////////////////////////////////////////////////////////////////////////
	//
	//			Script Handling - Record
	//
	////////////////////////////////////////////////////////////////////////////////////////////////
	
	class MoveRowsAction implements GridAction {
		
		private int mFromRow;
		private int mToRow;
		private int mDestRow;
		
		public MoveRowsAction(int fromRow,int toRow,int destRow) {
			
			mFromRow = fromRow;
			mToRow = toRow;
			mDestRow = destRow;
		}
		
		public void onRecordChanges(GuiScriptEventI scriptEvent) {
			// Parameters are added in the order from, to, destination. Replaying the entry depends
			// on that order.
			GuiScriptEntryI entry = getGuiScriptService().createScriptEntry(1,"moveRows"); 
			entry.addParameter(mFromRow);
			entry.addParameter(mToRow);
			entry.addParameter(mDestRow);
			scriptEvent.addScriptEntry(entry);
		}
			
	}
	
	class ModifyCellAction implements GridAction {
		
		private int mRow;
		private String mColumnId;
		private String mStrValue;
		
		public ModifyCellAction(int row,String colId,String value) {
			mRow = row;
			mColumnId = colId;
			mStrValue = value;
		}

		public void onRecordChanges(GuiScriptEventI scriptEvent) {
			GuiScriptEntryI entry = getGuiScriptService().createScriptEntry(1,"modifyCell"); 
		
			entry.addParameter(mRow);
			entry.addParameter(mColumnId);
			entry.addParameter(mStrValue);
			scriptEvent.addScriptEntry(entry);
		}

		public boolean equals(Object obj) {
			
			if (obj instanceof ModifyCellAction ) {
				ModifyCellAction action = (ModifyCellAction)obj;
				
				// Equality looks only at row and column, never at the new text, so two edits of
				// one cell compare equal whatever their values. A null column id here throws.
				return ((mRow==action.mRow) && (mColumnId.equals(action.mColumnId)));
			}
			else 
				return false;
		}
		

		
	}
	
	
	class SetColWidthAction implements GridAction {
		
		private String mColId;
		private int mWidth;
	
		
		public SetColWidthAction(String colId,int width) {
			mColId = colId;
			mWidth = width;
		}
		public void onRecordChanges(GuiScriptEventI scriptEvent) {
			GuiScriptEntryI entry = getGuiScriptService().createScriptEntry(1,"setColumnWidth"); 
			entry.addParameter(mColId);
			entry.addParameter(mWidth);
			scriptEvent.addScriptEntry(entry);
			
		}

		public boolean equals(Object obj) {
			
			if (obj instanceof SetColWidthAction) {
				// Equality looks only at the column id, so two width changes for one column
				// compare equal whatever their widths.
				return ((mColId.equals(((SetColWidthAction)obj).mColId)));
			}
			else
				return false;
		}

	}
	

    /*! 
     * Returns internal row id for row at current position. 
     * @param row    Current position
     */
    public String getRowIDFromPos(int row) {
    	// A one-element array lets the anonymous Runnable hand back its value. result[0] is read
    	// only after safeRunWait returns, so this relies on r having run by then.
    	final String[] result = new String[1];
    	Runnable r = new Runnable() {
        	public void run() {
        		result[0] = getRowID(row);
        	}
        };
        safeRunWait(r);        
        
        if(SapGrid.isTraceOn()) {
            SapGrid.traceOutput(methodTrace("getRowIDFromPos", row) + "=" + result[0]);
        }

        return result[0];
    }

    public int getCellMaxLengthS(int row,String strColID) {
    	// Adds one to the row before delegating, so row 0 here queries row 1 of getCellMaxLength.
    	return getCellMaxLength(row+1,strColID);
    }
    
	/**
	 * Counts the run of adjacent indexes starting at startIdx. A run goes on while each value
	 * exceeds the one before by at most one. For example {2,3,4,7} from index 0 gives 3. The
	 * result is at least 1 even when startIdx is the last index.
	 */
	private int getSelectionBlockSize(int startIdx,int[] selectedIndexes) {
		
		
		int size = 1;
		int i = startIdx + 1;
	    while ( (i < selectedIndexes.length)) {
	    	if ((selectedIndexes[i] - selectedIndexes[i-1] > 1)) 
	    		break;
	    	i++;
	    	size++;
	    }
		
		
		return size;
	}
    
   	/**
   	 * Counts the lines of the best plain text flavor on the system clipboard. Gives 0 when no such
   	 * flavor exists. On a read error it keeps the lines counted so far. A final line terminator
   	 * adds no line, so "a\nb\n" counts 2.
   	 */
   	private int getRowsInClipboard() {
		
		int rowCount = 0;
	    Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard(); 

		   
	    DataFlavor[] flavors = clipboard.getAvailableDataFlavors();
	    DataFlavor df = GridTransferHandler.selectBestPlainTextFlavor(flavors);
	    if (df!=null) {
	    	try { 
	    				    		
		       	java.io.Reader tr = df.getReaderForText(clipboard.getContents(mTable));
		    	BufferedReader br = new BufferedReader(tr);
		    	  do {
		    		  
		    		  if(br.readLine()== null) {
		    			  break;
		    		  }
		    		  else
		    			  rowCount++;
		    	  } while(true);
		    	
		      }
		    catch (java.awt.datatransfer.UnsupportedFlavorException e1) {
		    	e1.printStackTrace();
		           
		    }	
			catch (IOException e2) {
				e2.printStackTrace();
			} 
		       
	    }

	    return rowCount;
	}

    
    public void functionSelected(FunctionSelectedEvent fs) {
        
        String theFCode = fs.getFCode();
        
        if(SapGrid.isTraceOn()) {
            SapGrid.traceOutput("SapGrid[" + mID + "].functionSelected - '" + theFCode + "'");
        }
        
        // Function codes with the "&LOCAL&" prefix run here and never reach the listeners.
        if(theFCode.startsWith("&LOCAL&")) {
        	executeLocalCommand(theFCode);
        }
        else {
        	// fire for current java listeners
        	int functionSelectedEventTrigger = fs.getTrigger();
            // Trigger 1 means a toolbar button click. Any other value is handled as a menu
            // selection.
            if(functionSelectedEventTrigger == 1) {
                fireToolBarButtonClicked(fs);
            }
            else {
                fireToolBarMenuSelected(fs);
            }
        }
    }
    
    
    /**
     * The first listener that returns a non-null event wins. Gives null when there are no
     * listeners or none answers.
     */
    public GuiEncEvent getEventFunctionSelected(FunctionSelectedEvent e) {
    	GuiEncEvent guiEncEvent = null;
    	int i=0;
    	while(guiEncEvent == null && i < mSapGridListeners.size()) {
        	guiEncEvent = mSapGridListeners.elementAt(i).getToolBarButtonClicked(e);
        	i++;
        }
    	return guiEncEvent;
    }
    
    public void dropDownClicked(DropDownClickedEvent e) {
    	fireToolBarMenuButtonClicked(e);
    }
    
    /**
     * As in getEventFunctionSelected, the first non-null answer wins, and the result is null if
     * none answers.
     */
    public GuiEncEvent getEventDropDownClicked(DropDownClickedEvent e) {
    	GuiEncEvent guiEncEvent = null;
    	int i=0;
    	while(guiEncEvent == null && i < mSapGridListeners.size()) {
        	guiEncEvent = mSapGridListeners.elementAt(i).getToolBarMenuButtonClicked(e);
        	i++;
        }
    	return guiEncEvent;
    }
    
    public void fireToolBarMenuButtonClicked(DropDownClickedEvent inEvent) {
        for(int i=0; i< mSapGridListeners.size(); i++) {
            mSapGridListeners.elementAt(i).handleToolBarMenuButtonClicked(inEvent);
        }               
    } 
        
   
    public void fireToolBarButtonClicked(FunctionSelectedEvent fse) {
        for(int i=0; i< mSapGridListeners.size(); i++) {
            mSapGridListeners.elementAt(i).handleToolBarButtonClicked(fse);
        }
       
    }
    
    
    public void fireToolBarMenuSelected(FunctionSelectedEvent fse) {
        for(int i=0; i< mSapGridListeners.size(); i++) {
            mSapGridListeners.elementAt(i).handleToolBarMenuSelected(fse);
        }        
    }

    public void fireTotalClickRowCol(String strRow,String strCol,int nRow,int nCol,int nRowID,int nColID,int nRowIDSub) {
        if (SapGrid.isTraceOn()) 
        	SapGrid.traceOutput(this.methodTrace("fireTotalClickRowCol",strRow,strCol,nRow,nCol,nRowID,nColID) );

        GuiScriptEntryI entry = createScriptEntry("pressTotalRowCurrentCell");
        // The payload order is row, column, their numeric positions, the numeric row and column
        // ids, then the sub row id.
        SapGridEvent sge = new SapGridEvent(this, new Object[] {strRow,strCol,nRow,nCol,nRowID,nColID,nRowIDSub},entry);
        
        // The for-each loops over the Vector fail fast, so a listener must not add or remove grid
        // listeners while it is being notified.
        for(SapGridListener l : mSapGridListeners) {
        	l.handleTotalClickRowCol(sge);
		}
    }

    public void scriptCallback(Object context,String result) {
    	// The context is the Object[] built in firePersonasOnSelect or
    	// firePersonasOnCellDoubleClick, and element 0 names the event. Boolean.valueOf gives
    	// false for anything but "true" in any case, including null, so such a result never
    	// consumes.
    	boolean consume = (Boolean.valueOf(result)).booleanValue();
    	String contextStr = ((Object[]) context)[0].toString();
    	
    	if (contextStr.equals("onSelect")){
			// For onSelect the consume flag is ignored, and the changed-selection timer is always
			// started.
			setTimer(ID_TIMER_CHANGED_SELECTION, m_nDelayTimeChangedSelectionEvent);
    	}
    	else if (contextStr.equals("onCellDoubleClick")){
    		if (!consume ){
    			// Adds one to the row from the context array before the position lookups, e.g. a
    			// Personas row of 0 looks up position 1.
    			int nRow = ((Integer)((Object[]) context)[1]).intValue() + 1;
    			String colId = ((Object[]) context)[2].toString();
    			RowID oRowID = getRowIDNumericFromPos(nRow);
    			// The column id is turned into its position before the numeric column id is taken
    			// from that position.
    			fireDoubleClickRowCol(getRowID(nRow), colId, oRowID.m_nRowID, getColIDNumericFromPos(getColPosFromID(colId)).m_nColID, oRowID.m_nRowIDSub);
     		}
    	}
    }
    
    /*
     * **************************************************************************
     * * Functions for Personas events
     * **************************************************************************
     */
	public void firePersonasOnConditionalFormat(){
        if (SapGrid.isTraceOn()){
    		traceOutput("SapGrid[" + mID + "].firePersonasOnConditionalFormat()");
    	}

		// Uses whatever conditional-format script id is current in mCurCFScriptId when this fires.
		GuiLocalPersonasOnConditionalFormatEvent event = new GuiLocalPersonasOnConditionalFormatEvent(mPersonasService.getBeanParentContainer(), mCurCFScriptId);
		mPersonasService.firePersonasEvent(event); 		
	}
 
	public void firePersonasOnSelect() {
        if (SapGrid.isTraceOn()){
    		traceOutput("SapGrid[" + mID + "].firePersonasOnSelect()");
    	}
            
	    // The context {"onSelect"} is what scriptCallback matches when the script answers.
	    GuiLocalPersonasOnSelectEvent event = new GuiLocalPersonasOnSelectEvent(mPersonasService.getBeanParentContainer(), mPersonasDelegate.getOnSelect(), null, mPersonasService.getPersonasId(), new Object[]{"onSelect"});
	    mPersonasService.firePersonasEvent(event); 		
	}
	
	public void firePersonasOnCellDoubleClick(int row, String colName,String cellValue){
		// The context array must keep this order because scriptCallback reads the row at index 1
		// as an Integer and the column name at index 2.
		GuiLocalPersonasOnCellDoubleClickEvent event = new GuiLocalPersonasOnCellDoubleClickEvent(mPersonasService.getBeanParentContainer(), mPersonasDelegate.getOnCellDoubleClick(), mPersonasService.getPersonasId(), row, colName, cellValue, new Object[]{"onCellDoubleClick", row, colName });
		mPersonasService.firePersonasEvent(event); 
	}

    public void fireDropFiles() {
        if (SapGrid.isTraceOn())
        	SapGrid.traceOutput(this.methodTrace("fireDropFiles", m_strDroppedFiles));

        // The payload is m_strDroppedFiles, which must be set before this call. It has no script
        // entry.
        SapGridEvent sge = new SapGridEvent(this, new Object[] {m_strDroppedFiles}, null);
        for(SapGridListener l : mSapGridListeners) {
        	l.handleDropFiles(sge);
        }
    }

    public void fireF4() {
        if (SapGrid.isTraceOn())
        	SapGrid.traceOutput("SapGrid[" + mID + "].fireF4");

        GuiScriptEntryI entry = createScriptEntry("pressF4");
        SapGridEvent sge = new SapGridEvent(this, new Object[0], entry);
        for(SapGridListener l : mSapGridListeners) {
        	l.handleF4(sge);
        }
    }

    public void fireAction(String key) {
        if (SapGrid.isTraceOn())
        	SapGrid.traceOutput(this.methodTrace("fireAction", key));

        SapGridEvent sge = new SapGridEvent(this, new Object[] {key}, null);
        for(SapGridListener l : mSapGridListeners) {
        	l.handleAction(sge);
        }
    }

    public void fireF1() {
        if (SapGrid.isTraceOn())
        	SapGrid.traceOutput("SapGrid[" + mID + "].fireF1");

        GuiScriptEntryI entry = createScriptEntry("pressF1");
        SapGridEvent sge = new SapGridEvent(this, new Object[0], entry);
        for(SapGridListener l : mSapGridListeners) {
        	l.handleF1(sge);
        }
    }

    public void fireEnter() {
        if (SapGrid.isTraceOn())
        	SapGrid.traceOutput("SapGrid[" + mID + "].fireEnter");

        GuiScriptEntryI entry = createScriptEntry("pressEnter");
        SapGridEvent sge = new SapGridEvent(this, new Object[0], entry);
        for(SapGridListener l : mSapGridListeners) {
        	l.handleEnter(sge);
        }
    }

    public void fireHScroll() {
        if (SapGrid.isTraceOn())
        	SapGrid.traceOutput(this.methodTrace("fireHScroll"));

        SapGridEvent sge = new SapGridEvent(this, new Object[0], null);
        for(SapGridListener l : mSapGridListeners) {
        	l.handleHScroll(sge);
        }
    }

    public void fireVScroll() {
        if (SapGrid.isTraceOn())
        	SapGrid.traceOutput(this.methodTrace("fireVScroll"));

        SapGridEvent sge = new SapGridEvent(this, new Object[0], null);
        for(SapGridListener l : mSapGridListeners) {
        	l.handleVScroll(sge);
        }
    }

    public void fireSOS() {
        if (SapGrid.isTraceOn())
        	SapGrid.traceOutput(this.methodTrace("fireSOS"));

        SapGridEvent sge = new SapGridEvent(this, new Object[0], null);
        for(SapGridListener l : mSapGridListeners) {
        	l.handleSOS(sge);
        }
    }

    public void fireCopyClipboardFailed() {
        if (SapGrid.isTraceOn())
        	SapGrid.traceOutput(this.methodTrace("fireCopyClipboardFailed"));

        SapGridEvent sge = new SapGridEvent(this, new Object[0], null);
        for(SapGridListener l : mSapGridListeners) {
        	l.handleCopyClipboardFailed(sge);
        }
    }

    public void fireMoveRows(int nFromRow, int nToRow, int nDestRow) {
        if (SapGrid.isTraceOn())
        	SapGrid.traceOutput(this.methodTrace("fireMoveRows"));

        // The move is stored as a GridAction before the listeners are notified. The event itself
        // carries no script entry.
        insertGridAction(new MoveRowsAction(nFromRow, nToRow, nDestRow));
        SapGridEvent sge = new SapGridEvent(this, new Object[] {nFromRow, nToRow, nDestRow}, null);
        for(SapGridListener l : mSapGridListeners) {
        	l.handleMoveRows(sge);
        }
    }

    public void fireModified() {
        if (SapGrid.isTraceOn())
        	SapGrid.traceOutput("SapGrid[" + mID + "].fireModified");

        GuiScriptEntryI entry = createScriptEntry("triggerModified");
        SapGridEvent sge = new SapGridEvent(this, new Object[0], entry);
        for(SapGridListener l : mSapGridListeners) {
        	l.handleModified(sge);
        }
    }

    public void fireMoveCols(int fromCol, int toCol, int destCol) {
        if (SapGrid.isTraceOn())
        	SapGrid.traceOutput(this.methodTrace("fireMoveCols", fromCol, toCol, destCol));

        SapGridEvent sge = new SapGridEvent(this, new Object[] {fromCol, toCol, destCol}, null);
        for(SapGridListener l : mSapGridListeners) {
        	l.handleMoveCols(sge);
        }
    }

    public void fireContextMenu() {
        if (SapGrid.isTraceOn())
        	SapGrid.traceOutput(this.methodTrace("fireContextMenu"));

        GuiScriptEntryI entry = createScriptEntry("contextMenu");
        SapGridEvent sge = new SapGridEvent(this, new Object[0], entry);
        for(SapGridListener l : mSapGridListeners) {
        	l.handleContextMenu(sge);
        }
    }

    public void fireContextMenuSelected(String functionCode) {
        if (SapGrid.isTraceOn())
        	SapGrid.traceOutput("SapGrid[" + mID + "].fireContextMenuSelected(functionCode=" + functionCode + ")");

        GuiScriptEntryI entry = createScriptEntry("selectContextMenuItem");
        // The function code goes into the script entry as well as into the event payload.
        entry.addParameter(functionCode);
        SapGridEvent e = new SapGridEvent(this, new Object[] {functionCode}, entry);
        for(SapGridListener l : mSapGridListeners) {
        	l.handleContextMenuSelected(e);
        }
    }

    public void fireDelayedChangedSelection() {
        if (SapGrid.isTraceOn())
        	SapGrid.traceOutput(this.methodTrace("fireDelayedChangedSelection"));

        GuiScriptEntryI entry = createScriptEntry("selectionChanged");
        SapGridEvent e = new SapGridEvent(this, new Object[0], entry);
        for(SapGridListener l : mSapGridListeners) {
        	l.handleDelayedChangedSelection(e);
        }
    }

    public void fireDelayedMovedCurrentCell() {
        if (SapGrid.isTraceOn())
        	SapGrid.traceOutput("SapGrid[" + mID + "].fireDelayedMovedCurrentCell");

        GuiScriptEntryI entry = createScriptEntry("currentCellMoved");
        SapGridEvent e = new SapGridEvent(this, new Object[0], entry);
        for(SapGridListener l : mSapGridListeners) {
        	l.handleDelayedMovedCurrentCell(e);
        }
    }

    /**
     * Sends the same notification as fireDelayedMovedCurrentCell but without a script entry.
     */
    public void handleDelayedMovedCurrentCell() {
        if (SapGrid.isTraceOn())
        	SapGrid.traceOutput("SapGrid[" + mID + "].handleDelayedMovedCurrentCell()");

        SapGridEvent e = new SapGridEvent(this, new Object[0], null);
        for(SapGridListener l : mSapGridListeners) {
        	l.handleDelayedMovedCurrentCell(e);
        }
    }

    public void fireDoubleClickRowCol(String strRow, String strCol, int nRowID, int nColID, int nRowIDSub) {
        if (SapGrid.isTraceOn())
        	SapGrid.traceOutput("SapGrid[" + mID + "].fireDoubleClickRowCol(" + strRow + "," + strCol + "," + nRowID + ","
        			+ nColID + "," + nRowIDSub);

        GuiScriptEntryI entry = createScriptEntry("doubleClickCurrentCell");
        SapGridEvent sge = new SapGridEvent(this, new Object[] {strRow, strCol, nRowID, nColID, nRowIDSub}, entry);
        for(SapGridListener l : mSapGridListeners) {
        	l.handleDoubleClickRowCol(sge);
        }
    }

    public void fireDoubleClickColSeparator(String strColId, int nColID) {
        if (SapGrid.isTraceOn())
        	SapGrid.traceOutput("SapGrid[" + mID + "].fireDoubleClickColSeparator(" + strColId + "," + nColID);

        for(SapGridListener l : mSapGridListeners) {
        	// Unlike the other fire methods, each listener gets its own event instance.
        	l.handleDoubleClickColSeparator(new SapGridEvent(this, new Object[] {strColId, nColID}, null));
        }
    }

    public void fireClickRowCol(String strRow, String strCol, int nRowID, int nColID, int nRowIDSub) {
        if (SapGrid.isTraceOn())
        	SapGrid.traceOutput("SapGrid[" + mID + "].fireClickRowCol");

        GuiScriptEntryI entry = createScriptEntry("clickCurrentCell");
        SapGridEvent sge = new SapGridEvent(this, new Object[] {strRow, strCol, nRowID, nColID, nRowIDSub}, entry);
        for(SapGridListener l : mSapGridListeners) {
        	l.handleClickRowCol(sge);
        }
    }

    public void fireButtonClickRowCol(String strRowID, String strColID, int nRowID, int nColID, int nRowIDSub) {
        if (SapGrid.isTraceOn())
        	SapGrid.traceOutput("SapGrid[" + mID + "].fireButtonClickRowCol");

        GuiScriptEntryI entry = createScriptEntry("pressButtonCurrentCell");
        SapGridEvent sge = new SapGridEvent(this, new Object[] {strRowID, strColID, nRowID, nColID, nRowIDSub}, entry);
        for(SapGridListener l : mSapGridListeners) {
        	l.handleButtonClickRowCol(sge);
        }
    }

    public void fireSetColWidth(String strColID, int nWidth) {
        if (SapGrid.isTraceOn())
        	SapGrid.traceOutput("SapGrid[" + mID + "].fireSetColWidth");

        // Recorded as a GridAction, so the event passes no script entry of its own.
        insertGridAction(new SetColWidthAction(strColID, nWidth));
        SapGridEvent sge = new SapGridEvent(this, new Object[] {strColID, nWidth}, null);
        for(SapGridListener l : mSapGridListeners) {
        	l.handleSetColWidth(sge);
        }
    }

    public void fireModifyCell(int nRow, String strColID, String cellText) {
        if (SapGrid.isTraceOn())
        	SapGrid.traceOutput("SapGrid[" + mID + "].fireModifyCell");

        // Recorded as a GridAction before listeners run, and the event carries no script entry.
        insertGridAction(new ModifyCellAction(nRow, strColID, cellText));
        SapGridEvent sge = new SapGridEvent(this, new Object[] {nRow, strColID, cellText}, null);
        for(SapGridListener l : mSapGridListeners) {
        	l.handleModifyCell(sge);
        }
    }

	// helper class
	class ModifyCheckBoxAction implements GridAction {
		private int mRow;
		private String mColId;
		private boolean mValue;

		public ModifyCheckBoxAction(int row, String colId, boolean value) {
			mRow = row;
			mColId = colId;
			mValue = value;
		}

		@Override
		public void onRecordChanges(GuiScriptEventI scriptEvent) {
			// guiScriptService::createScriptEntry(entryType, event)
			GuiScriptEntryI entry = getGuiScriptService().createScriptEntry(1, "modifyCheckbox");
			// assign parameters. the sequence they are added determines index of parameter when
			// recorded script is played back
			entry.addParameter(mRow);
			// Row, column, value: this order gives the parameter indexes on playback.
			entry.addParameter(mColId);
			entry.addParameter(mValue);
			scriptEvent.addScriptEntry(entry);
		}

		// this check for redundant entries. equals is defined in Object
		public boolean equals(Object obj) {
			// Only row and column are compared, not the value. Two checkbox changes of the same
			// cell compare equal.
			if (obj instanceof ModifyCheckBoxAction) {
				ModifyCheckBoxAction action = (ModifyCheckBoxAction) obj;
				if (mRow == action.mRow && mColId.equals(action.mColId)) {
					return true;
				}
			}

			return false;
		}
	}

	// helper class
	class InsertRowsAction implements GridAction {
		/**
		 * The row string is recorded as given; it is not parsed here.
		 */
		private String mStrRows;

		public InsertRowsAction(String strRows) {
			mStrRows = strRows;
		}

		@Override
		public void onRecordChanges(GuiScriptEventI scriptEvent) {
			// guiScriptService::createScriptEntry(entryType, event)
			GuiScriptEntryI entry = getGuiScriptService().createScriptEntry(1, "insertRows");
			// assign parameters. the sequence they are added determines index of parameter when
			// recorded script is played back
			entry.addParameter(mStrRows);
			scriptEvent.addScriptEntry(entry);
		}
	}

	// helper class
	class DeleteRowsAction implements GridAction {
		private String mStrRows;

		public DeleteRowsAction(String strRows) {
			mStrRows = strRows;
		}

		public void onRecordChanges(GuiScriptEventI scriptEvent) {
			// guiScriptService::createScriptEntry(entryType, event)
			GuiScriptEntryI entry = getGuiScriptService().createScriptEntry(1, "deleteRows");
			// assign parameters. the sequence they are added determines index of parameter when
			// recorded script is played back
			entry.addParameter(mStrRows);
			scriptEvent.addScriptEntry(entry);
		}
	}

	// helper class
	class DuplicateRowsAction implements GridAction {
		private String mStrRows;

		public DuplicateRowsAction(String strRows) {
			mStrRows = strRows;
		}

		@Override
		public void onRecordChanges(GuiScriptEventI scriptEvent) {
			// guiScriptService::createScriptEntry(entryType, event)
			GuiScriptEntryI entry = getGuiScriptService().createScriptEntry(1, "duplicateRows");
			// assign parameters. the sequence they are added determines index of parameter when
			// recorded script is played back
			entry.addParameter(mStrRows);
			scriptEvent.addScriptEntry(entry);
		}
	}

	public void fireDeleteRows(String strRows) {
		if (isTraceOn()) {
			traceOutput("SapGrid[" + mID + "].fireDeleteRows()");
		}

		// add script event
		insertGridAction(new DeleteRowsAction(strRows));

		// The action is queued for recording before listeners are notified. The event carries no
		// script entry, unlike fireClickColHeader.
		SapGridEvent sge = new SapGridEvent(this, new Object[] { strRows }, null);

		for (SapGridListener l : mSapGridListeners)
			l.handleDeleteRows(sge);
	}

	public void fireInsertRows(String strRows) {
		if (isTraceOn()) {
			traceOutput("SapGrid[" + mID + "].fireInsertRows()");
		}

		// add script event
		insertGridAction(new InsertRowsAction(strRows));

		SapGridEvent sge = new SapGridEvent(this, new Object[] { strRows }, null);

		for (SapGridListener l : mSapGridListeners)
			l.handleInsertRows(sge);
	}

	public void fireOnDrop() {
		if (isTraceOn())
			traceOutput("SapGrid[" + mID + "].fireOnDrop()");

		// Each listener gets its own event object.
		for (int i = 0; i < mSapGridListeners.size(); i++) {
			SapGridEvent sge = new SapGridEvent(this, new Object[] {}, null);
			mSapGridListeners.elementAt(i).handleOnDrop(sge);
		}
	}

	public void fireCopyRows(String strRows) {
		if (isTraceOn())
			traceOutput("SapGrid[" + mID + "].fireCopyRows()");

		// add script event
		insertGridAction(new DuplicateRowsAction(strRows));

		for (int i = 0; i < mSapGridListeners.size(); i++) {
			SapGridEvent sge = new SapGridEvent(this, new Object[] { strRows }, null);
			mSapGridListeners.elementAt(i).handleCopyRows(sge);
		}
	}

	public void fireModifyCheckBox(int row, String colID, boolean b) {
		if (isTraceOn())
			traceOutput("SapGrid[" + mID + "].fireModifyCheckBox");

		// add script event
		insertGridAction(new ModifyCheckBoxAction(row, colID, b));

		SapGridEvent sge = new SapGridEvent(this, new Object[] { row, colID, b }, null);

		for (SapGridListener l : mSapGridListeners)
			l.handleModifyCheckBox(sge);
	}

	public void fireClickColHeader(String colHeader, int colHeaderID) {
		if (isTraceOn())
			traceOutput("SapGrid[" + mID + "].fireClickColHeader(" + colHeader + "," + colHeaderID + ")");

		// guiScriptService::createScriptEntry(entryType, event)
		GuiScriptEntryI entry = createScriptEntry("pressColumnHeader");
		// assign parameters. the sequence they are added determines index of parameter when
		// recorded script is played back
		entry.addParameter(colHeader);
		entry.addParameter(colHeaderID);

		// The script entry travels with the event to the listeners instead of being queued as a
		// grid action.
		SapGridEvent sge = new SapGridEvent(this, new Object[] {colHeader, colHeaderID}, entry);


		for (SapGridListener l : mSapGridListeners)
			l.handleClickColHeader(sge);
	}

	/**********************************************************************************************************************************************************
	 * Creates a script entry of type 1 for the given event method. <br />
	 * Parameters are appended to it with <code>entry.addParameter()</code>. <br />
	 * <b>The sequence in which you add parameters is relevant</b>. <br />
	 * Returns null if no script service is set.
	 **********************************************************************************************************************************************************/
	protected GuiScriptEntryI createScriptEntry(String eventMethod) {
		// fireClickColHeader calls addParameter on the result, so it requires the script service
		// to be set.
		if (mGuiScriptService != null) {
			if (T.race("SCRIPT"))
				T.race("SCRIPT", "scriptService.createScriptEntry (1 ," + eventMethod + ")");

			return mGuiScriptService.createScriptEntry(1, eventMethod);
		}
		return null;
	}

	public void setGuiScriptService(GuiScriptServiceI guiScriptService) {
		mGuiScriptService = guiScriptService;
		mToolBar.setGuiScriptService(guiScriptService);
		// guiScriptService must be non-null, since a script event is created from it here.
		// mToolBar must already exist.
		mGuiScriptEvent = guiScriptService.createScriptEvent();
	}

	public GuiScriptServiceI getGuiScriptService() {
		return (mGuiScriptService);
	}

	public GuiServiceI getGuiService() {
		return mGuiService;
	}

	/**********************************************************************************************
	 * Adds the recorded grid actions and the entries for all state changes (old state against <br />
	 * the current one) to the pending script event, starts a new script event and returns <br />
	 * the pending one. <br />
	 **********************************************************************************************/
	public GuiScriptEventI fireValueChanges() {
		// The pending event is taken before any entry is added, and the fresh event is only
		// created at the end. So every entry below lands in the returned event, not in the next
		// one.
		GuiScriptEventI scriptEvent = mGuiScriptEvent;

		// store in state any current changes
		this.getState(mState);

		// check if the columns moved
		if (m_bColumnsMoved) {
			m_bColumnsMoved = false;

			GuiScriptEntryI entry = this.getGuiScriptService().createScriptEntry(2, "columnOrder");
			entry.addParameter(this.getColumnOrder());
			scriptEvent.addScriptEntry(entry);
		}

		// add recorded grid actions
		onRecordChanges(scriptEvent);

		// setCurrentCell is recorded only when both the row and the column differ from the old
		// state. If just one of them changed, that one alone is recorded as a type 2 entry.
		if (mState.mCurrentCellRow != mStateOld.mCurrentCellRow && !mState.mCurrentCellColId.equals(mStateOld.mCurrentCellColId)) {
			GuiScriptEntryI entry = this.getGuiScriptService().createScriptEntry(1, "setCurrentCell");
			// State rows count from 1 and recorded rows count from 0, so state row 5 is recorded
			// as 4.
			entry.addParameter(mState.mCurrentCellRow - 1);
			entry.addParameter(mState.mCurrentCellColId);
			scriptEvent.addScriptEntry(entry);
		} else {
			if (mState.mCurrentCellRow != mStateOld.mCurrentCellRow) {
				GuiScriptEntryI entry = this.getGuiScriptService().createScriptEntry(2, "currentCellRow");
				entry.addParameter(mState.mCurrentCellRow - 1);
				scriptEvent.addScriptEntry(entry);
			}

			if (!mState.mCurrentCellColId.equals(mStateOld.mCurrentCellColId)) {
				GuiScriptEntryI entry = this.getGuiScriptService().createScriptEntry(2, "currentCellColumn");
				entry.addParameter(mState.mCurrentCellColId);
				scriptEvent.addScriptEntry(entry);
			}
		}

		if (mState.mFirstVisibleRow != mStateOld.mFirstVisibleRow) {
			GuiScriptEntryI entry = this.getGuiScriptService().createScriptEntry(2, "firstVisibleRow");
			// Same offset as the current row: first visible row 1 is recorded as 0.
			entry.addParameter(mState.mFirstVisibleRow - 1);
			scriptEvent.addScriptEntry(entry);
		}

		if (!mState.mFirstVisibleColId.equals(mStateOld.mFirstVisibleColId)) {
			GuiScriptEntryI entry = this.getGuiScriptService().createScriptEntry(2, "firstVisibleColumn");
			entry.addParameter(mState.mFirstVisibleColId);
			scriptEvent.addScriptEntry(entry);
		}

		// Select-all takes precedence over any other selection change. If it was already set,
		// nothing is recorded.
		if (mState.mbAllSelected) {
			if (!mStateOld.mbAllSelected) {
				GuiScriptEntryI entry = this.getGuiScriptService().createScriptEntry(1, "selectAll");
				scriptEvent.addScriptEntry(entry);
			}
		} else if (mState.isSelectionClear() && !mStateOld.isSelectionClear()) {
			GuiScriptEntryI entry = this.getGuiScriptService().createScriptEntry(1, "clearSelection");
			scriptEvent.addScriptEntry(entry);
		} else {
			boolean clearSelectionRecorded = false;

			if (!mState.mCollSelectedCols.equals(mStateOld.mCollSelectedCols)) {
				if (mState.mCollSelectedCols.getLength() == 0) {
					clearSelectionRecorded = true;

					GuiScriptEntryI entry = this.getGuiScriptService().createScriptEntry(1, "clearSelection");
					scriptEvent.addScriptEntry(entry);
				} else {
					// Column diff: each new column gives selectColumn, and each column left in the
					// old list gives deselectColumn. Example: old {A,B} and new {B,C} give
					// selectColumn C, then deselectColumn A.
					int count = mStateOld.mCollSelectedCols.getLength();
					ArrayList<String> setOldSelection = new ArrayList<String>();

					for (int i = 0; i < count; i++) {
						String strCol = (String) mStateOld.mCollSelectedCols.elementAt(i);
						setOldSelection.add(strCol);
					}

					count = mState.mCollSelectedCols.getLength();

					for (int i = 0; i < count; i++) {
						String strCol = (String) mState.mCollSelectedCols.elementAt(i);

						if (!setOldSelection.contains(strCol)) {
							GuiScriptEntryI entry = this.getGuiScriptService().createScriptEntry(1,
									"selectColumn");
							entry.addParameter(strCol);
							scriptEvent.addScriptEntry(entry);
						} else {
							// remove(Object) drops one occurrence only. With old {A,A} and new
							// {A}, one A is left and is recorded as deselected.
							setOldSelection.remove(strCol);
						}
					}

					Iterator iter = setOldSelection.iterator();

					while (iter.hasNext()) {
						String col = (String) iter.next();
						GuiScriptEntryI entry = this.getGuiScriptService().createScriptEntry(1, "deselectColumn");
						entry.addParameter(col);
						scriptEvent.addScriptEntry(entry);
					}
				}
			}

			// after a recorded clearSelection only a remaining selection of rows or cells is recorded
			if (clearSelectionRecorded) {
				// After a recorded clearSelection, rows and cells are recorded whenever they are
				// non-empty, even if they equal the old state.
				if (mState.mSelectedRows.length() > 0) {
					GuiScriptEntryI entry = this.getGuiScriptService().createScriptEntry(2, "selectedRows");
					entry.addParameter(mState.mSelectedRows);
					scriptEvent.addScriptEntry(entry);
				}
				if (mState.mCollSelectedCells.getLength() > 0) {
					GuiScriptEntryI entry = this.getGuiScriptService().createScriptEntry(2, "selectedCells");
					entry.addParameter(mState.mCollSelectedCells);
					scriptEvent.addScriptEntry(entry);
				}
			} else {
				if (!mState.mSelectedRows.equals(mStateOld.mSelectedRows)) {
					GuiScriptEntryI entry = this.getGuiScriptService().createScriptEntry(2, "selectedRows");
					entry.addParameter(mState.mSelectedRows);
					scriptEvent.addScriptEntry(entry);
				}

				if (!mState.mCollSelectedCells.equals(mStateOld.mCollSelectedCells)) {
					GuiScriptEntryI entry = this.getGuiScriptService().createScriptEntry(2, "selectedCells");
					entry.addParameter(mState.mCollSelectedCells);
					scriptEvent.addScriptEntry(entry);
				}
			}
		}

		// The next call starts with an empty event. This requires the script service to be set.
		mGuiScriptEvent = mGuiScriptService.createScriptEvent();
		return scriptEvent;
	}

	public void selectTextInCurrentCell(final int from, final int to) {
		if (isTraceOn())
			traceOutput("SapGrid[" + mID + "].selectTextInCurrentCell(" + from + ", " + to + ")");
	}

	@Override
	public void handleContextMenuSelected(FunctionCodeEvent e) {
		String fCode = e.getFunctionCode();
		// Function codes starting with "&LOCAL&" are handled inside the control and never reach
		// fireContextMenuSelected. The menu is released in both cases.
		if (fCode.startsWith("&LOCAL&")) {
			// handle local command
			executeLocalCommand(fCode);
		} else {
			fireContextMenuSelected(e.getFunctionCode());
		}
		cleanCtxMenu();
	}

	// ==========================================================================================
	// Need interface implementation from PopupMenuListener
	// ==========================================================================================
	// part of the PopupMenuListener interface
	// is not used in the grid control
	@Override
	public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
	}

	// part of the PopupMenuListener interface
	// is not used in the grid control
	@Override
	public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
	}

	// part of the PopupMenuListener interface
	@Override
	public void popupMenuCanceled(PopupMenuEvent e) {
		cleanCtxMenu();
	}

	void cleanCtxMenu() {
		// mCtxMenu must be non-null here. This runs after a selection and after a cancel.
		mCtxMenu.removeSapContextMenuListener(this);
		mCtxMenu = null;
		mPendingCtxMenuLocation = null;
	}

	void showCtxMenu() {
		// The fields are read when the runnable runs, not when it is scheduled.
		safeRunLater(new Runnable() {
			@Override
			public void run() {
				mCtxMenu.setInvoker(mTable);
				mCtxMenu.setLocation(mPendingCtxMenuLocation);
				mCtxMenu.show();
			}
		});
	}

	public void setContextMenu(DPDataI inDPDataI) {

		GuiHostComponentServiceI hostComponent = getGuiHostComponentService();
		GuiContextMenu guiContextMenu = hostComponent.buildAndSetContextMenu(inDPDataI, getGuiService());
		mCtxMenu = (SapContextMenu) guiContextMenu.getSAPContextMenu();
		// The host may return no menu; then no listener is registered.
		if (mCtxMenu != null) {
			// -1 means no record mode was set; only values of 0 or more are passed on.
			if (mCtxMenuRecordMode >= 0)
				mCtxMenu.setContextMenuRecordMode(mCtxMenuRecordMode);

			mCtxMenu.addSapContextMenuListener(this);
		}
	}

	// ****************************************************************************************************
	// * M E T H O D
	// ****************************************************************************************************
	// * Adjusts the row height depending on the font size, the icon size
	// * and the checkbox size.
	// ****************************************************************************************************
	private void adjustRowHeight() {
		int oldRowHeight = mTable.getRowHeight();
		int fontHeight = mTable.getFontMetrics(SapGridStyles.getPropFont()).getHeight() + 3;
		JCheckBox box = new JCheckBox();
		box.setBorder(null);
		int checkboxHeight = box.getPreferredSize().height + 3;
		// The height never shrinks, because the old height is part of the maximum. Example: old
		// 20, font 13+3=16, checkbox 18+3=21, image 16+4=20 gives 21.
		int rowHeight = Math.max(oldRowHeight, Math.max(m_nSAPGUIImageHeight + 4, Math.max(checkboxHeight, fontHeight)));

		// adjust row height only if this is different from before
		if (oldRowHeight != rowHeight) {
			mTable.setDefaultRowHeight(rowHeight);
		}

		// row 0 gets a slightly larger height
		mTable.setRowHeight(0, rowHeight + 2);
	}

	public DPDataI getRowIDNumeric() {
		if (isTraceOn()) {
			traceOutput("SapGrid[" + mID + "].getRowIDNumeric() Handle ID=" + (m_pRowIDNumeric != null ? m_pRowIDNumeric.getHandle() : "null"));
		}

		// Without a handle nothing is read from the table.
		if (m_pRowIDNumeric == null)
			return (null);

		// The row set is refilled inside safeRunWait before the handle is returned.
		safeRunWait(new Runnable() {
			@Override
			public void run() {
				try {
					GridCellStyle style = new GridCellStyle();
					GuiRowSet rowSet;
					RowID oRowID;

					rowSet = m_pRowIDNumeric.getDataAsRowSet();

					// One RowID object is reused for every appended line.
					oRowID = new RowID(0, 0);
					// Old lines are dropped, then one line per index is appended starting at 1. An
					// exception is printed, and the handle is still returned.
					rowSet.clear();

					for (int nLines = 1; nLines <= mTable.getColumnCount(); nLines++) {
						mTable.getStyleRowCol(nLines, 0, style);

						// The row ID and its sub ID come from two integer user attributes of the
						// cell style.
						oRowID.m_nRowID = style.getIntUserAttribute((byte) 20);
						oRowID.m_nRowIDSub = style.getIntUserAttribute((byte) 34);
						appendDPLine(rowSet, oRowID);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		return (m_pRowIDNumeric);

	}

	public void setRowIDNumericType(DPDataI rowIDNumeric) {
		if (isTraceOn()) {
			traceOutput("SapGrid[" + mID + "].setRowIDNumericType() Handle ID=" + rowIDNumeric.getHandle());
		}

		// The handle is only stored; no row set is read, unlike setRowIDNumeric.
		m_pRowIDNumeric = rowIDNumeric;
	}

	public void setRowIDNumeric(final DPDataI rowIDNumeric) {
		if (isTraceOn()) {
			traceOutput("SapGrid[" + mID + "].setRowIDNumeric() Handle ID=" + (rowIDNumeric != null ? rowIDNumeric.getHandle() : "null"));
		}

		// Null is ignored and the previous handle stays.
		if (rowIDNumeric != null) {
			m_pRowIDNumeric = rowIDNumeric;

			safeRunWait(new Runnable() {
				@Override
				public void run() {
					try {
						GuiRowSet theGuiRowSet = rowIDNumeric.getDataAsRowSet();
						internalSetRowIDNumeric(theGuiRowSet);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
	}

	public boolean isClipboardActive() {
		if (isTraceOn()) {
			traceOutput("SapGrid[" + mID + "].getClipboardActive()= " + m_bClipboardActive);
		}

		return m_bClipboardActive;
	}

	public void setClipboardActive(boolean clipboardActive) {
		if (isTraceOn()) {
			traceOutput("SapGrid[" + mID + "].setClipboardActive(" + clipboardActive + ") ");
		}

		m_bClipboardActive = clipboardActive;
	}

	public void deleteAllRows() {
		safeRunLater(new Runnable() {
			@Override
			public void run() {
				if (isTraceOn()) {
					traceOutput(methodTrace("deleteAllRows"));
				}

				// ignore scroll events while the rows are removed
				m_bIgnoreScrollEvents++;

				// Undo stays off while the rows are removed and is switched back on afterwards.
				mTable.setUndoEnabled(false);
				clearSelection();
				mTable.setRowCount(0);
				killAllTimers();
				m_bButtonsInGrid = false;
				// Row ID tracking restarts from 0 for the next rows.
				m_nHighestRowID = 0;
				m_nHighestRowIDLastSet = 0;
				// Error markings belong to cells, so they go together with the rows.
				m_ErrorCells.clear();
				mTable.setUndoEnabled(true);
				m_bIgnoreScrollEvents--;
			}
		});
	}

	public void requestData() {
		int nDataStart;
		int nDataCount;

		if (m_pR3DataTableOnDemand == null)
			return;

		nDataStart = getRequestDataStart();
		nDataCount = getRequestDataCount(nDataStart);

		// The end index is inclusive: start 40 with count 20 requests 40 to 59. Nothing is
		// requested for a count of 0 or less, or when no on-demand table is set.
		if (nDataCount > 0)
			requestData(nDataStart, nDataStart + nDataCount - 1);
	}


  /**
   * Trigger data request from the server
   */
  private void requestData(int startIdx, int endIdx) {
	if (m_pR3DataTableOnDemand == null)
	  return;
	try {
	  GuiRowSetOnDemand rowSet = m_pR3DataTableOnDemand.getDataAsRowSetOnDemand();
	  // Only ranges the row set does not already hold are requested from the server. Failures are
	  // printed and otherwise ignored.
	  if (! rowSet.isAvailable(startIdx, endIdx) ) {
		if (isTraceOn())
		  traceOutput("SapGrid["+mID+"].requestData("+startIdx+","+endIdx+")");
		rowSet.requestData(startIdx, endIdx);
	  }
	} catch (Exception e) {
	  // Ignore, data could not be requested
	  e.printStackTrace();
	}    
  }

  /**
   * Loads indexes 1 through (frozen rows + 1) * column count. For example, 2 frozen rows and 4
   * columns request 1..12.
   */
  void requestFixedRowData() {
    if (mTable.getFrozenRows() > 0 && m_pR3DataTableOnDemand != null) {
      requestData(1, (mTable.getFrozenRows() + 1) * mTable.getColumnCount());
    }
  }

  private boolean gridHasLargeNumberOfColumns() {
    return (mTable.getColumnCount() > 29);
  }
  
  int[] getRequestDataParams() {
    int nDataStart = getRequestDataStart();
    return new int[] {nDataStart, getRequestDataCount(nDataStart)};
  }

  /**
   * Each row occupies column count + 1 data slots (the row number plus its cells), and data
   * indexes are 1-based. For example, with 5 columns and top row 3 the start is 2*6+1 = 13. A top
   * row of 0 or 1 clamps to 1.
   */
  int getRequestDataStart() {
    int nStartRow = m_nCurTopRow;
    int nDataCountPerRow = mTable.getColumnCount() + 1; // to get row number, add 1
    return Math.max(((nStartRow-1)*nDataCountPerRow + 1), 1); // data indexes are 1-based
  }
  
  /**
   * Returns 0 when there is no on-demand provider, or when reading the row set fails before the
   * count is computed.
   */
  int getRequestDataCount(int nDataStart) {
    int nDataCount = 0;
    if (m_pR3DataTableOnDemand != null) {
      try {
        GuiRowSet rowSet = m_pR3DataTableOnDemand.getDataAsRowSetOnDemand();
        // for large numbers of columns, only request *one* segment/page
        int nNumberOfSegmentsToLoad = gridHasLargeNumberOfColumns() ? 1 : 2;
        int nVisibleRows = getVisibleRowCount();
        int nDataCountPerRow = mTable.getColumnCount() + 1; // to get row number, add 1
        int nDataCountPerSegment = nDataCountPerRow * nVisibleRows;
        int nTableLineCount = rowSet.getRowCount();
        nDataCount = nDataCountPerSegment * nNumberOfSegmentsToLoad;
        // limit the data count to the end of the table
        if (nDataStart + nDataCount - 1 > nTableLineCount) {
          nDataCount = nTableLineCount - nDataStart + 1; // add 1 because nDataStart is already the 1st
        }
      } catch (Exception e) {
        // Ignore, data could not be requested
        e.printStackTrace();
      }
    }
    return nDataCount;
  }  
  
  public void optimizeColID(String strColID, final boolean bIncludeHeader) {
    if (isTraceOn())
      traceOutput("SapGrid["+mID+"].optimizeColID() colID=" + strColID + ", includeheader=" + bIncludeHeader);

    final int colIndex = getColPosFromID(strColID.trim());
    optimizeCol(colIndex, bIncludeHeader);
  }
  
  public void optimizeCol(final int colIndex, final boolean isIncludeHeader) {
	  safeRunLater(new Runnable(){
		public void run() {
		if (isTraceOn())
		  traceOutput(methodTrace("optimizeCol", colIndex, isIncludeHeader));
		resizeColWidthToFit(colIndex, isIncludeHeader);
	  }
	});
  }

void resizeColWidthToFit(int col, boolean isIncludeHeader) {
	// The second argument is true only when the table has no rows.
	int prefColWidth = mTable.getPreferredColWidth(col, (mTable.getRowCount() == 0));

	final GridCellStyle cellStyle = mTable.lookupStyleRowCol(0, col);
	final int minHeaderWidth = cellStyle.getIntUserAttribute((byte) 29);
	// The header minimum width, attribute 29, only counts when the header is included and the
	// width is positive.
	if (isIncludeHeader && minHeaderWidth > 0) {
	  prefColWidth = Math.max(minHeaderWidth, prefColWidth);
	}
	
	mTable.getColumn(col).setPreferredWidth(prefColWidth + 1);
  // Remember the column and its header flag so processOptimizeCol can apply the fit again later. A
  // repeat for the same column overwrites the earlier flag.
  m_mapOptimizeCol.put(col,isIncludeHeader);
}

public void optimizeSelectedCols(final boolean isIncludeHeader) {
	  if (isTraceOn())
	      traceOutput(methodTrace("optimizeSelectedCols", isIncludeHeader));
	  safeRunLater(new Runnable(){
		public void run() {
      // One undo transaction, so all resized columns are undone together.
      mTable.startUndoTransaction();
      for (int column : mTable.getSelectedColumns()) {
        resizeColWidthToFit(column, isIncludeHeader);
      }
      mTable.commitUndoTransaction();
		}});
	}

void processOptimizeCol(){
	
	// mProcessOptCol is true only while the remembered fits are being reapplied.
	mProcessOptCol = true;
	if(m_mapOptimizeCol.size() > 0){
		for(int key : m_mapOptimizeCol.keySet())
			resizeColWidthToFit(key,m_mapOptimizeCol.get(key));
	  }
	mProcessOptCol = false;
	}

public void clearSelection() {
    safeRunWait(new Runnable(){
      public void run() {
        if (isTraceOn())
          traceOutput(methodTrace("clearSelection"));
        // The send flags are set before the selection changes programmatically.
        m_bSendSelectedCols = true;
        m_bSendSelectedRows = true;
        mTable.clearSelection();
      }});
  }

  public void beforeGenericProperties() {
	safeRunWait(new Runnable() {
	  public void run() {
	  updateModifiedDPonDemand();
	  // -1, -1 clears any drop target row and column.
	  mTable.setDropRowColumn(-1, -1);
	}});
  }

  public Hashtable<String, String> checkForGenericProperties() {
    // The capacity of 3 matches the three keys added below.
    Hashtable<String, String> theRes = new Hashtable<String, String>(3);

    theRes.put("FVRID", String.valueOf(getFirstVisibleRowIDNumeric()));
    theRes.put("FVRIDS", String.valueOf(getFirstVisibleRowIDSubNumeric()));
    theRes.put("FVCID", String.valueOf(getFirstVisibleColIDNumeric()));

    return theRes;
  }

  public void ScrollToBottom() {
		try {
			// invokeAndWait throws an Error when called on the event dispatch thread, so callers
			// must use another thread.
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					mTable.setTopRow(mTable.getRowCount()-1);
				}
			});


		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
	}

  private void checkRowPos(int nRow) {
    if (nRow >= 1 && nRow <= mTable.getRowCount()) {
      return;
    }
    throw new IllegalArgumentException("Invalid Argument: row: " + nRow);
  }

  private int checkColID(String strColID) {
    // getColPosFromID returns 0 for an unknown ID, and that is treated as invalid.
    int nCol = getColPosFromID(strColID);
    if (nCol == 0) {
      throw new IllegalArgumentException("Invalid Argument: column id: " + strColID);
    }
    return nCol;
  }

  public String getCurrentCellColumn() {
      return getCurrentCellColID();
  }

  public void setCurrentCellColumn(final String newValue) {
    // An empty string is accepted and passed through unchecked.
    if (newValue.length() > 0 &&
        getColPosFromID(newValue) == 0) {
      throw new IllegalArgumentException("Invalid Argument: column: " + newValue);
    }
    setCurrentCellColID(newValue);
  }

  public int getCurrentCellRowS() {
    // Scripting rows are 0-based, while the table's rows are 1-based.
    return getCurrentCellRow() - 1;
  }

  public void setCurrentCellRow(final int currentCellRow) {
    safeRunWait(new Runnable(){
      public void run() {
        // Nothing happens while the current row is -1.
        if (getCurrentCellRow() !=-1) {
          mTable.setCurrentCellRow(currentCellRow);
          killEventTimers();
          if(isTraceOn())
              traceOutput(methodTrace("setCurrentCellRow", currentCellRow));
        }       
      }});
  }

  public void setCurrentCellRowS(final int curCellRow) {
    setCurrentCellRow(curCellRow+1);
  }

  public GuiCollectionI getSelectedColumnsS() {
    return getSelectedColsColl();
  }

  public void setSelectedColumnsS(final GuiCollectionI selectedColumns) {
      setSelectedColsColl(selectedColumns);
  }

  public GuiCollectionI getSelectedColsColl() {
	  final GuiCollection coll = new GuiCollection();
	  safeRunWait(new Runnable(){
		public void run() {
      int[] cols = mTable.getSelectedColumns();
      for (int i = 0; i < cols.length; i++)
        if(cols[i] != 0)
                coll.add(getColID(cols[i]));
	  }});
    if (isTraceOn())
      traceOutput(methodTrace("getSelectedColsColl") + "=" + coll);
    return coll;
  }

  public void setSelectedColsColl(final GuiCollectionI newValue) {
    safeRunWait(new Runnable(){
      public void run() {
        if (isTraceOn())
          traceOutput(methodTrace("setSelectedColsColl", newValue));
        m_bSendSelectedCols = true;
        // The previous column selection is dropped first. An unknown ID then throws with only the
        // earlier IDs selected.
        mTable.removeColumnSelectionInterval(0, mTable.getColumnCount());
        int size = newValue.getLength();
        for (int i = 0; i < size; i++) {
          String strColID = (String) newValue.elementAt(i);
          int nCol = checkColID(strColID);
          mTable.addColumnSelectionInterval(nCol, nCol);
        }
	  }});
  }


  public String getSelectedRowsS() {
    return getSelectedRowsColl();
  }

  public String getSelectedRowsColl() {
    final StringBuffer coll = new StringBuffer();

	safeRunWait(new Runnable(){
		public void run() {
      int[] rows = mTable.getSelectedRows();
      int rowCount = rows.length;
      long nStart = 0;
      long nCount = 0;
      // The loop advances by the block size, so getSelectionBlockSize must return at least 1 or
      // the loop never ends.
      for (int i = 0; i < rowCount; i+=nCount) {
        nStart = rows[i];
        nCount = getSelectionBlockSize(i, rows);
        // A block of nCount rows starting at 1-based row nStart is written 0-based. For example,
        // nStart 3 and nCount 3 give "2-4", and a single row 8 gives "7".
        String newVal = (nCount == 1) ? String.format("%d", nStart-1) : String.format("%d-%d", nStart-1, nStart+nCount-2);
        if (i == 0)
          coll.append(newVal);
        else
          coll.append(",").append(newVal);
      }
	  }});
    if (isTraceOn())
      traceOutput(methodTrace("getSelectedRowColl") + "=" + coll);
    return coll.toString();
  }

  public void setSelectedRowsColl(final String newValue) {
      // An empty table is rejected here, before any work reaches the event thread.
      if (getRowCount() <= 0) {
    	  throw new IllegalArgumentException("Row count less than or equal 0");
      }
	safeRunWait(new Runnable() {
		public void run() {
      if (isTraceOn())
        traceOutput(methodTrace("setSelectedRowsColl", newValue));
      // The list is read in pairs, each an inclusive 0-based range. An odd number of entries fails
      // on the missing second value.
      List<Integer> list = collToList(newValue, ",");
      // The old selection is cleared first, so an invalid pair leaves the earlier pairs selected
      // and the rest unselected.
      mTable.removeRowSelectionInterval(1, mTable.getRowCount());
      int size = list.size();
      for (int i = 0; i < size; i += 2) {
    	  int row1 = list.get(i).intValue() + 1; // change to 1-based from 0-based
    	  int row2 = list.get(i+1).intValue() + 1; // change to 1-based from 0-based
    	  checkRowPos(row1);
    	  checkRowPos(row2);
          mTable.addRowSelectionInterval(row1, row2);

      }
	  }});

  }

  public void setSelectedCellsColl(final GuiCollectionI newValue) {
    safeRunWait(new Runnable(){
      public void run() {
    	if(isTraceOn())
    		traceOutput(methodTrace("setSelectedCellsColl", newValue));
        mTable.removeSelectionInterval(1, 1, mTable.getRowCount(), mTable.getColumnCount());
        int size = newValue.getLength();
        for (int i = 0; i < size; i++) {
          String strItem = (String) newValue.elementAt(i);
          if (strItem.length() > 0) {
            // Items have the form "row,columnID" with a 0-based row. Empty items and items without
            // a comma, or with a leading comma, are skipped. A non-numeric row throws
            // NumberFormatException.
            int nPosComma = strItem.indexOf(',');
            if (nPosComma > 0) {
              String strRow = strItem.substring(0, nPosComma);
              String strCol = strItem.substring(nPosComma + 1);
              int nRow = Integer.valueOf(strRow).intValue() + 1;
              int nCol = checkColID(strCol);
              checkRowPos(nRow);
              mTable.addSelectionInterval(nRow, nCol, nRow, nCol);
            }
          }
        }

        killEventTimers();
    }});
   }

  public GuiCollectionI getSelectedCellsColl() {
    final GuiCollectionI coll = new GuiCollection();
    safeRunWait(new Runnable(){
      public void run() {
	      int[][] selCells = mTable.getSelectedCells();
	      for (int[] cell : selCells) {
	    	  String strItem = String.format("%d,%s", cell[0]-1, getColID(cell[1]) );
	    	  coll.add(strItem);
	      }
      }
    });
    if (isTraceOn())
	  traceOutput(methodTrace("getSelectedCellsColl") + " " + coll);
    return coll;
 }

  public void setSelectedRowsS(String selectedRows) {
      setSelectedRowsColl(selectedRows);
  }

  public String getFirstVisibleColumn() {
      return getFirstVisibleColID();
  }


  public void setFirstVisibleColumn(String firstVisibleColumn) {
    setFirstVisibleColID(firstVisibleColumn);
  }

  public GuiCollectionI getSelectedCellsS() {
      return getSelectedCellsColl();
  }

  public void setSelectedCellsS(GuiCollectionI coll) {
      setSelectedCellsColl(coll);
  }

  public GuiCollectionI getColumnOrder() {
    final GuiCollection coll = new GuiCollection();
    safeRunWait(new Runnable(){
	  public void run() {
      int colCount = mTable.getColumnCount();
      for (int i = 1; i <= colCount; i++)
        coll.add(getColID(i));
    }});
    if (isTraceOn())
      traceOutput(methodTrace("getColumnOrder") + " " + coll);
    return coll;
  }

  public void setColumnOrder(final GuiCollectionI coll) {
	safeRunWait(new Runnable() {
	  public void run() {
      if (isTraceOn())
        traceOutput(methodTrace("setColumnOrder", coll));
      int collLength = coll.getLength();
      ArrayList<String> setCols = new ArrayList<String>(collLength);
      for (int i = 0; i < collLength; i++) {
        // Duplicates are rejected before any column is moved, so a bad list leaves the order
        // unchanged.
        String strItem = coll.elementAt(i).toString();
        if (setCols.indexOf(strItem) != -1)
          throw new IllegalArgumentException("Illegal argument: duplicated columns found");
        setCols.add(strItem);
      }

      // Columns are placed one by one into slot i+1 in list order. A column already in its slot is
      // not moved.
      for (int i = 0; i < collLength; i++) {
        String strItem = setCols.get(i);
        int nPos = checkColID(strItem);
        if (nPos != i+1) {
          mTable.moveColumns(nPos, nPos, i+1);
        }
       }
	}});
  }

  public int getToolbarButtonCount() {
      // A one-element array carries the value out of the Runnable, since captured locals must be
      // final.
      final int [] result = new int[1];
      safeRunWait(new Runnable(){
        public void run() {
          result[0] = mToolBar.getButtonCount();
        }
      });
      if (isTraceOn())
       traceOutput(methodTrace("getToolbarButtonCount") + "=" + result[0]);
      return result[0];
  }

  /**
   * The frozen count equals the number of leading columns whose header style attribute 6 has 0x800
   * set. If every column has it, all columns are frozen.
   */
  void rearrangeFrozenCols() {
    GridCellStyle style = new GridCellStyle();
    int nColStyle = 0;
    int nCol = 1;
    int colCount = mTable.getColumnCount();
    for (nCol = 1; nCol <= colCount; nCol++) {
      mTable.getStyleRowCol(0, nCol, style);
      nColStyle = style.getIntUserAttribute((byte) 6);
      // the leading columns with flag 0x800 set are frozen
      if ((nColStyle & 0x800) == 0) break;
    }

    final int nLeftColOld = mTable.getLeftCol();
    final int nFrozenColsOld = mTable.getFrozenCols();
    final int nFrozenColsNew = nCol - 1;

    if (nFrozenColsNew != nFrozenColsOld) {
      mTable.setFrozenCols(nFrozenColsNew);
      // Shift the left column by the change in frozen columns. For example, going from 1 to 3
      // frozen moves the left column from 5 to 7.
      mTable.setLeftCol(nLeftColOld + (nFrozenColsNew - nFrozenColsOld));
    }
  }

  public int getRowCount() {
      final int [] result = new int[1];
      safeRunWait(new Runnable(){
        public void run() {
          result[0] = mTable.getRowCount();
        }
      });
      if (isTraceOn())
       traceOutput(methodTrace("getRowCount") + "=" + result[0]);
      return result[0];
  }

  public int getColCount() {
      final int [] result = new int[1];
      safeRunWait(new Runnable(){
        public void run() {
          result[0] = mTable.getColumnCount();
        }
      });
      if (isTraceOn())
          traceOutput(methodTrace("getColCount") + "=" + result[0]);
      return result[0];
  }

  public int getColumnCount() {
      return getColCount();
  }

  public int getFrozenColumnCount() {
      return getFixedCols();
  }

  public String getSelectionModeS() {
	  int mSelMode = getSelectionMode();
	  if (mSelMode == 2) return "ListboxMultiple";
	  if (mSelMode == 1) return "ListboxSingle";
	  if (mSelMode == 0) return "RowsAndColumns";
	  // Any mode other than 0, 1 or 2 is reported as "Free".
	  return "Free";
  }

  public void setCurrentCell(int row, String column){
      // A row of -1 is allowed and becomes 0. An empty or null column skips the ID check.
      if ( (row < -1 || row > mTable.getRowCount()) ||
      		(column != null && column.length() > 0 &&
          		getColPosFromID(column) == 0)) {
           throw new RuntimeException("Invalid Arguments");
      }
      setCurrentCellRowPosColID(row+1, column);
  }

  public GuiCollectionI getColTitles(final String colID){
      final GuiCollection coll = new GuiCollection();
      safeRunWait(new Runnable(){
        public void run() {
		  // Title attributes 21 to 24 are read in order, and null ones are skipped, so the result
		  // holds 0 to 4 titles.
		  GridCellStyle style = mTable.lookupStyleRowCol(0, checkColID(colID));	
		  String strColTitle = style.getStringUserAttribute((byte) 21);
		  if(strColTitle != null)
			coll.add(strColTitle);
		  strColTitle = style.getStringUserAttribute((byte) 22);
		  if(strColTitle != null)
			coll.add(strColTitle);
		  strColTitle = style.getStringUserAttribute((byte) 23);
		  if(strColTitle != null)
			coll.add(strColTitle);
		  strColTitle = style.getStringUserAttribute((byte) 24);
		  if(strColTitle != null)
			coll.add(strColTitle);	
        }
      });
      if(isTraceOn())
       traceOutput(methodTrace("getColTitles", colID) + "=" + coll);	  
	  return coll;
  }

    /**
     * Alias that differs only in the case of "Toolbar".
     */
    public void pressToolbarButton(String id) {
        pressToolBarButton(id);
    }

    public void pressToolbarContextButton(String id) {
        pressToolBarContextButton(id);
    }

    public void selectToolbarMenuItem(String id) {
        resetPressedToolBarMenuButton();

        safeRunWait(new Runnable() {
            @Override
            public void run() {
                if (isTraceOn()) {
                    traceOutput(methodTrace("selectToolbarMenuItem", id));
                }
                mToolBar.selectMenuItem(id);
            }

        });
    }

    public String getHitRect(int xScreen, int yScreen) {
        // The runnable cannot assign a local variable, so the result is carried out in this buffer
        // and read after safeRunWait returns.
        final StringBuffer sBuffer = new StringBuffer();

        safeRunWait(new Runnable() {
            @Override
            public void run() {
                // the default result is the entire component
                Rectangle rec = new Rectangle(getLocationOnScreen(), getSize());

                Point scrPoint = new Point(xScreen, yScreen);
                Point relGridPoint = new Point(scrPoint);
                SwingUtilities.convertPointFromScreen(relGridPoint, SapGrid.this);

                // The toolbar is tested first and in screen coordinates. The table test below uses
                // coordinates relative to this panel.
                Rectangle tbRec = new Rectangle(mToolBar.getLocationOnScreen(), mToolBar.getSize());
                if (tbRec.contains(scrPoint)) {
                    rec = tbRec;
                } else if (mTable.getBounds().contains(relGridPoint)) {

                    // convert relative grid coordinates to cell coordinates
                    SwingUtilities.convertPoint(SapGrid.this, relGridPoint, mTable);

                    int row = mTable.rowAtPoint(relGridPoint);
                    int col = mTable.columnAtPoint(relGridPoint);
                    // A point inside the table but outside any cell keeps the default rectangle of
                    // the whole component.
                    if (row >= 0 && col >= 0) {
                        Rectangle cellRect = mTable.getCellRect(row, col, true);
                        Point loc = cellRect.getLocation();
                        // The cell rectangle is in table coordinates and is moved back to screen
                        // coordinates for the result.
                        SwingUtilities.convertPointToScreen(loc, mTable);
                        rec = new Rectangle(loc, cellRect.getSize());
                    }
                }
                // Result format is "x,y,width,height", for example "10,20,100,18".
                sBuffer.append(String.format("%d,%d,%d,%d", rec.x, rec.y, rec.width, rec.height));
            }

        });
        if (isTraceOn()) {
            traceOutput(methodTrace("getHitRect", xScreen, yScreen) + '=' + sBuffer.toString());
        }

        return sBuffer.toString();
    }

    /**
     * Returns "Toolbar", "Cell(row,colId)" or an empty string when the point hits neither the
     * toolbar nor a cell. For example, table row 3 in column "A" gives "Cell(2,A)".
     */
    public String hitTest(int xScreen, int yScreen) {
        final StringBuffer sBuffer = new StringBuffer();

        safeRunWait(new Runnable() {
            @Override
            public void run() {
                Point scrPoint = new Point(xScreen, yScreen);
                Point relGridPoint = new Point(scrPoint);

                SwingUtilities.convertPointFromScreen(relGridPoint, SapGrid.this);

                Rectangle tbRec = new Rectangle(mToolBar.getLocationOnScreen(), mToolBar.getSize());
                if (tbRec.contains(scrPoint)) {
                    sBuffer.append("Toolbar");
                } else if (mTable.getBounds().contains(relGridPoint)) {

                    // convert relative grid coordinates to cell coordinates
                    SwingUtilities.convertPoint(SapGrid.this, relGridPoint, mTable);

                    int row = mTable.rowAtPoint(relGridPoint);
                    int col = mTable.columnAtPoint(relGridPoint);
                    if (row >= 0 && col >= 0) {
                        String colId = getColID(col);

                        // row - 1 is true for data cells.
                        // Row 0 is the column header, which is
                        // delivered as -1
                        sBuffer.append(String.format("%s%d,%s%s", "Cell(", row - 1, colId, ")"));
                    }
                }
            }

        });

        if (isTraceOn()) {
            traceOutput(methodTrace("hitTest", xScreen, yScreen) + '=' + sBuffer.toString());
        }

        return sBuffer.toString();
    }

    public GuiCollectionI getColumnTitles(String columnId) {
        return getColTitles(columnId);
    }

    public String getDisplayedColumnTitle(String columnId) {
        return getDisplayedColTitle(columnId);
    }

    public String getColumnTooltip(String columnId) {
        return getColTooltip(columnId);
    }

    public void click(int nRow, final String strColID) {
    	// Converts the 0-based data row to a table row, so nRow 0 becomes table row 1, skipping
    	// the header.
    	final int row = nRow + 1;
        safeRunWait(new Runnable() {
            @Override
            public void run() {
                checkRowPos(row);
                int nCol = checkColID(strColID);

                // The click is refused unless the cell's style has a nonzero user attribute 8.
                if (mTable.lookupStyleRowCol(row, nCol).getIntUserAttribute((byte) 8) == 0) {
                    throw new IllegalArgumentException("Illegal method call: click " + row + "," + strColID);
                }

                RowID oRowID = getRowIDNumericFromPos(row);
                fireClickRowCol(getRowID(row), strColID, oRowID.m_nRowID, getColIDNumericFromPos(nCol).m_nColID,
                        oRowID.m_nRowIDSub);
            }
        });
    }

    public void clickCurrentCell() {
        safeRunLater(new Runnable() {
            @Override
            public void run() {
                // click adds 1 itself, so the row passed here is treated as a 0-based data row.
                click(getCurrentCellRowS(), getCurrentCellColID());
            }
        });
    }

    /**
     * Double-clicks a cell.
     *
     * @param nRow
     *            0-base row to be clicked
     * @param strColID
     *            column ID of the cell to be clicked
     */
    public void doubleClick(int nRow, String strColID) {
        // Adds 1 to turn the 0-based row into a table row.
        doubleClickCell(nRow + 1, strColID);
    }

    /**
     * Double-clicks the current cell.
     */
    public void doubleClickCurrentCell() {
        safeRunWait(new Runnable() {
            @Override
            public void run() {
                // The current cell row is already a table row, so no offset is added, unlike in
                // doubleClick.
                doubleClickCell(getCurrentCellRow(), getCurrentCellColID());
            }
        });
    }

    /**
     * Presses the button in a cell.
     *
     * @param nRow
     *            0-base row to be clicked
     * @param strColID
     *            column ID of the cell to be clicked
     */
    public void pressButton(int nRow, String strColID) {
        buttonClickCell(nRow + 1, strColID);
    }

    /**
     * Presses the button in the current cell.
     */
    public void pressButtonCurrentCell() {
        // Current cell row is passed without an offset, as in doubleClickCurrentCell.
        buttonClickCell(getCurrentCellRow(), getCurrentCellColID());
    }

    /**
     * Presses a column header.
     *
     * @param columnId
     *            column Id
     */
    public void pressColumnHeader(String columnId) {
        clickColHeader(columnId);
    }

    /**
     * Presses a cell in a total row.
     *
     * @param row
     *            0-based row to be pressed
     * @param columnId
     *            column Id
     */
    public void pressTotalRow(int row, String columnId) {
        // Adds 1 to turn the 0-based row into a table row.
        totalClickCell(row + 1, columnId);
    }

    /**
     * Presses the current cell as a total row cell.
     */
    public void pressTotalRowCurrentCell() {
        totalClickCell(getCurrentCellRow(), getCurrentCellColID());
    }

    public void contextMenu() {
        safeRunWait(new Runnable() {
            @Override
            public void run() {
                int curRow = mTable.getCurrentCellRow();
                int curCol = mTable.getCurrentCellCol();
                // Without a current cell, no location is stored and no context menu is fired.
                if (curRow >= 0 && curCol >= 0) {
                    mPendingCtxMenuLocation = mTable.getCellRect(curRow, curCol, true).getLocation();
                    fireContextMenu();
                }

            }

        });
    }

    public void pressToolBarButton(final String id) {
        safeRunWait(new Runnable() {
            @Override
            public void run() {
                if (isTraceOn()) {
                    traceOutput(methodTrace("pressToolBarButton", id));
                }
                mToolBar.pressButton(id);
            }

        });
    }

    public void moveCols(final int fromCol, final int toCol, final int destCol) {
        // move without firing a move event
        safeRunLater(new Runnable() {
            @Override
            public void run() {
                if (isTraceOn()) {
                    traceOutput(methodTrace("moveCols", fromCol, toCol, destCol));
                }
                // Suppresses the move event for this programmatic move. The flag is restored right
                // after.
                mFireMove = false;
                mTable.moveColumns(fromCol, toCol, destCol);
                mFireMove = true;
            }

        });
    }


    public void resetPressedToolBarMenuButton() {
        if (isTraceOn()) {
            traceOutput(methodTrace("resetPressedToolBarMenuButton"));
        }

        safeRunWait(new Runnable() {
            @Override
            public void run() {
                mToolBar.resetPressedToolBarMenuButton();
            }

        });
    }

    /**
     * Changes the column ID of the column at the given position.
     **/
    public void changeColIDByPos(final int col, final String strNewColID) {
        safeRunLater(new Runnable() {
            @Override
            public void run() {
                if (isTraceOn()) {
                    traceOutput(methodTrace("changeColIDByPos", col, strNewColID));
                }
                // The column ID is stored as user attribute 2 of the header cell, which is row 0
                // of the given column.
                mTable.setStyle(0, col, new GridCellStyle().setUserAttribute((byte) 2, strNewColID));
            }

        });
    }

    /**
     * Changes a column ID to a new one.
     **/
    public void changeColIDByColID(String strOldColID, String strNewColID) {
        if (isTraceOn()) {
            traceOutput(methodTrace("changeColIDByColID", strOldColID, strNewColID));
        }
        // An unknown old ID resolves to position 0.
        changeColIDByPos(getColPosFromID(strOldColID), strNewColID);
    }

    public int getRowPosFromID(final String strRowID) {

        // A one-element array lets the runnable write the result. It stays 0 when no row matches.
        final int[] result = { 0 };

        Runnable r = new Runnable() {
            @Override
            public void run() {
                int nRows = mTable.getRowCount();
                // Scans positions 1 through getRowCount(). There is no break, so a duplicated ID
                // resolves to its last position.
                for (int nRow = 1; nRow <= nRows; nRow++) {
                    if (getRowID(nRow).equals(strRowID)) {
                        result[0] = nRow;
                    }
                }
            }
        };

        safeRunWait(r);
        if (isTraceOn()) {
            traceOutput(methodTrace("gerRowPosFromID", strRowID) + '=' + result[0]);
        }

        return result[0];
    }

    public int getColPosFromID(final String strColID) {
        final int[] result = { 0 };
        // The ID is trimmed and also translated from a Personas field name to an ABAP name. A
        // column matches either form.
        final String strId = strColID.trim();
    	final String abapStrId = GuiUtilities.translateToAbapFieldNameFromPersonasFieldName(strId, getAbapColumnNames());
        Runnable r = new Runnable() {
            @Override
            public void run() {
                int nCols = mTable.getColumnCount();
                // The scan does not stop at the first hit, so the last matching position wins. No
                // match leaves 0.
                for (int nCol = 1; nCol <= nCols; nCol++) {
                    if (getColID(nCol).equals(strId) || getColID(nCol).equals(abapStrId)) {
                        result[0] = nCol;
                    }
                }
            }
        };

        safeRunWait(r);
        if (isTraceOn()) {
            traceOutput(methodTrace("gerColPosFromID", strColID) + '=' + result[0]);
        }

        return result[0];
    }

    public String getColIDFromPos(final int colPos) {
        final String[] result = new String[1];

        Runnable r = new Runnable() {
            @Override
            public void run() {
                result[0] = getColID(colPos);
            }
        };

        safeRunWait(r);
        if (isTraceOn()) {
            traceOutput(methodTrace("gerColIDFromPos", colPos) + '=' + result[0]);
        }

        return result[0];
    }

    public void setSelectedCol(final int col) {
        safeRunLater(new Runnable() {
            @Override
            public void run() {
                if (isTraceOn()) {
                    traceOutput(methodTrace("setSelectedCol", col));
                }
                mTable.setColumnSelectionInterval(col, col);
            }

        });
    }

    public void removeCols(final int from, final int to) {
        safeRunLater(new Runnable() {
            @Override
            public void run() {
                if (isTraceOn()) {
                    traceOutput(methodTrace("removeCols", from, to));
                }
                // The bounds may come in either order. For example, removeCols(5, 3) removes 3
                // columns starting at 3.
                mTable.removeColumns(Math.min(from, to), Math.abs(from - to) + 1);
            }

        });
    }

    public void setFocusToGrid() {
        if (isTraceOn()) {
            traceOutput(methodTrace("setFocusToGrid"));
        }
        mTable.requestGridFocus();
    }

    public void addToolBarButton2(final String strFCode, final String strIcon, final String strQuickInfo,
            final int nButtonType, final boolean bEnabled, final String strText, final boolean bChecked) {
        safeRunLater(new Runnable() {
            @Override
            public void run() {
                if (isTraceOn()) {
                    traceOutput(methodTrace("addToolBarButton2", strFCode, strIcon, strQuickInfo, nButtonType, bEnabled,
                            strText, bChecked));
                }
                // the toolbar sits in a parent panel, which has to be made visible for the user.
                // Only do this if the toolbar itself is visible; the toolbar is never made visible here.
                if (mToolBar.isVisible() && !mToolBar.getParent().isVisible()) {
                    mToolBar.getParent().setVisible(true);
                }
                mToolBar.addButton(strFCode, strIcon, bEnabled, nButtonType, strText, strQuickInfo, bChecked);
            }

        });
    }

    public void addToolBarButton(String strFCode, String strIcon, String strQuickInfo, int nButtonType,
            boolean bEnabled) {
        if (isTraceOn()) {
            traceOutput(methodTrace("addToolBarButton", strFCode, strIcon, strQuickInfo, nButtonType, bEnabled));
        }
        // Plain buttons have no text and start unchecked.
        addToolBarButton2(strFCode, strIcon, strQuickInfo, nButtonType, bEnabled, null, false);
    }

    public void setColWidth(final int nCol, final int nWidth) {
        safeRunLater(new Runnable() {
            @Override
            public void run() {
                if (isTraceOn()) {
                    traceOutput(methodTrace("setColWidth", nCol, nWidth));
                }
                mTable.getColumn(nCol).setPreferredWidth(nWidth);
            }

        });
    }

    public void removeRows(final int nRowFrom, final int nRowTo) {
        safeRunLater(new Runnable() {
            @Override
            public void run() {
                if (isTraceOn()) {
                    traceOutput(methodTrace("removeRows", nRowFrom, nRowTo));
                }
                m_mapColIDToPos.clear();
                m_mapRowIDToPos.clear();
                // The bounds may come in either order. For example, removeRows(2, 4) removes 3
                // rows starting at 2.
                mTable.removeRows(Math.min(nRowFrom, nRowTo), Math.abs(nRowTo - nRowFrom) + 1);
            }

        });
    }

    public void setColInfo(final int nCol, final String strID, final String strText, final int nWidth,
            final boolean bMerge, final int nStyle, final int nType, final String strTooltip, final int nColID,
            final int nLevel) {
        safeRunWait(new Runnable() {
            @Override
            public void run() {
                if (isTraceOn()) {
                    traceOutput(methodTrace("setColInfo", nCol, strID, strText, nWidth, bMerge, nStyle, nType,
                            strTooltip,
                            nColID, nLevel));
                }
                // The merge flag reaches internalSetColInfo only as bit 0x400 of the type.
                int type = nType;
                if (bMerge) {
                    type |= 0x400;
                }
                // Grows the column count to at least nCol. For example, with 3 columns and nCol 5,
                // the count becomes 5. A value of -1 skips the growth.
                if (nCol != -1 && mTable.getColumnCount() < nCol) {
                    mTable.setColCount(nCol);
                }
                String strEmpty = "";
                // nCol is converted to its view position before the column info is written.
                internalSetColInfo(mTable.convertColumnIndexToView(nCol), strID, strText, nWidth, nStyle, type,
                        strTooltip, nColID, nLevel, strEmpty, strEmpty, strEmpty, 0, 0, 0, 0, 0, 0, 0, 0, '\0', null);

            }

        });
    }

    public void setCellData(final int nRow, final int nCol, final int nStyle, final int nStyle2, final String strText) {
        safeRunLater(new Runnable() {
            @Override
            public void run() {
                if (isTraceOn()) {
                    traceOutput(methodTrace("setCellInfo", nRow, nCol, nStyle, nStyle2, strText));
                }
                // Reset for every cell written.
                m_nColMergeStart = 0;
                // Grows rows and columns so the target cell exists. A value of -1 leaves that
                // dimension unchanged.
                if (nRow != -1 && mTable.getRowCount() < nRow) {
                    mTable.setRowCount(nRow);
                }
                if (nCol != -1 && mTable.getColumnCount() < nCol) {
                    mTable.setColCount(nCol);
                }
                internalSetCellData(nRow, mTable.convertColumnIndexToView(nCol), nStyle, nStyle2, strText, null, 0,
                        0, 0, 0, 0, 0, 0);
            }

        });
    }

    public void setColHeaderStyle(final int style) {
        safeRunLater(new Runnable() {
            @Override
            public void run() {
                if (isTraceOn()) {
                    traceOutput(methodTrace("setColHeaderStyle", style));
                }
                // Undo is off during the header style change so the change is not recorded. It is
                // switched back on afterwards.
                mTable.setUndoEnabled(false);

                GridCellStyle oStyle = new GridCellStyle();
                getGridStyle(style, 0, oStyle, null, 0, 0);

                mTable.changeColHeaderStyle(oStyle);
                mTable.setUndoEnabled(true);
            }

        });
    }

    public void setAction(String strKey, String strText) {
        if (isTraceOn()) {
            traceOutput(methodTrace("setAction", strKey, strText));
        }
        // Created on first use. deleteAllActions tolerates the map never having been created.
        if (m_listAction == null) {
            m_listAction = new HashMap<String, String>();
        }
        m_listAction.put(strKey, strText);
    }

    public void deleteAllActions() {
        if (isTraceOn()) {
            traceOutput(methodTrace("deleteAllActions"));
        }
        if (m_listAction != null) {
            m_listAction.clear();
        }
    }

    @Override
    public boolean hasFocus() {
        // Reports the grid's focus rather than the panel's own focus.
        return mTable.hasGridFocus();
    }

    public void modifyCellS(int nRow, final String strColID, String strNewValue) {
        // Adds 1 to turn the 0-based row into a table row.
        modifyCell(nRow + 1, strColID, strNewValue);
    }

    public void pressEnter() {
        safeRunWait(new Runnable() {
            @Override
            public void run() {
                fireEnter();
            }

        });
    }

    public void pressF1() {
        safeRunWait(new Runnable() {
            @Override
            public void run() {
                fireF1();
            }
        });
    }

    public void pressF4() {
        safeRunWait(new Runnable() {
            @Override
            public void run() {
                fireF4();
            }

        });
    }

    public void triggerModified() {
        safeRunLater(new Runnable() {
            @Override
            public void run() {
                fireModified();
            }

        });
    }

    public void currentCellMoved() {
        safeRunLater(new Runnable() {
            @Override
            public void run() {
                fireDelayedMovedCurrentCell();
            }

        });
    }

    public void selectionChanged() {
        safeRunLater(new Runnable() {
            @Override
            public void run() {
                fireDelayedChangedSelection();
            }

        });
    }

    public void modified() {
    	// intentionally empty
    }

    /**
     * Get enabled property.
     * 
     * @param nRow
     *            row for which enabled property is requested
     * @param strColID
     *            column for which enabled property is requested
     * @return true if cell is enabled, else false
     */
    public boolean getCellEnabled(final int nRow, final String strColID) {
        final boolean[] result = new boolean[1];

        Runnable r = new Runnable() {
            @Override
            public void run() {
                // nRow is used as a table row without the +1 offset. An unknown column ID resolves
                // to position 0.
                result[0] = mTable.lookupStyleRowCol(nRow, getColPosFromID(strColID)).isEnabled();
            }
        };

        safeRunWait(r);
        if (isTraceOn()) {
            traceOutput(methodTrace("getCellEnabled", nRow, strColID) + '=' + result[0]);
        }

        return result[0];
    }

    public void modifyCell(int nRow, String strColID, final String strNewValue) {

        safeRunWait(new Runnable() {

            public void run() {

                if (isTraceOn()) {
                    traceOutput("SapGrid[" + mID + "].modifyCell(" + nRow + "," + strColID + "," + strNewValue + ")");
                }

                int nStyle = 0;
                final int nCol = getColPosFromID(strColID);
                GridCellStyle style = new GridCellStyle();
                mTable.composeStyleRowCol(nRow, nCol, style);

                // This throws Error rather than an Exception, so callers that catch only Exception
                // do not stop it. The read-only state comes from the style composed for this exact
                // row and column.
                if (style.isReadOnly()) {
                    throw new Error("Grid is in read only mode");
                }
                // checkbox control: "X" checks it, an empty value unchecks it
                if (style.getControl() == 18) {
                    if ((strNewValue == null) || strNewValue.length() == 0) {
                        // An empty value sets bit 0x20000 (unchecked). A value starting with 'X'
                        // sets bit 0x40000 (checked). Any other text sets neither bit, and nStyle
                        // stays 0.
                        nStyle |= 0x20000;
                    } else if (strNewValue.charAt(0) == 'X') {
                        nStyle |= 0x40000;
                    }
                }

                // Do not handle the col merge case
                m_nColMergeStart = 0;

                internalSetCellData(nRow, nCol, nStyle, 0, strNewValue, null, 0, 0, 0, 0, 0, 0, 0);

                // Keep the alv store modified
                modifyCellInDataTable(nRow, nCol, strNewValue.trim());

                // Keep modified cells to send to back at the end
                Cell oCell = new Cell(getRowIDNumericFromPos(nRow), getColIDNumericFromPos(nCol));
                // The map is keyed by Cell, so a second edit of the same cell replaces the earlier
                // entry and only the latest value is sent.
                m_ModifiedCells.put(oCell, new CellData(strNewValue, nStyle, 0, 0, 0));
                // This marks that m_ModifiedCells holds edits still to be sent.
                m_bSendModifiedCells = true;

                fireModifyCell(nRow, strColID, strNewValue);
            }
        });
    }

    public void copyRows(final String strRows) {
        safeRunWait(new Runnable() {

            public void run() {

                if (isTraceOn()) {
                    traceOutput(methodTrace("copyRows", strRows));
                }

                List<Integer> aDeleteRows = collToList(strRows, ",");

                // disable inserts events
                m_bFireInsertDelete = false;

                // process in reverse order so the row indexes stay correct
                int nStartRow, nEndRow;
                int nCount = 0;
                if (aDeleteRows != null) {
                    for (int i = aDeleteRows.size() - 2; i >= 0; i -= 2) {
                        // The caller's rows are 0-based and grid positions are 1-based. For
                        // example, "2-3" gives positions 3..4 and nCount 2.
                        nStartRow = aDeleteRows.get(i).intValue() + 1;
                        nEndRow = aDeleteRows.get(i + 1).intValue() + 1;
                        checkRowPos(nStartRow);
                        checkRowPos(nEndRow);

                        nCount = nEndRow - nStartRow + 1;
                        // Inserting nCount rows at nStartRow pushes the originals down by nCount,
                        // to nEndRow+1..nEndRow+nCount. Those rows are then copied into the new
                        // rows starting at nStartRow. For "2-3", rows 5..6 are copied into 3..4.
                        insertGridRow(nStartRow, nCount, false);
                        copyGridRowValues(nEndRow + 1, nEndRow + nCount, nStartRow);
                    }
                } else {
                    throw new IllegalArgumentException("Illegal arguments: deleteRows " + strRows);
                }

                // enable inserts events
                m_bFireInsertDelete = true;

                killEventTimers();
            }
        });
    }
    
    public void modifyCheckBox(int row, String colId, boolean checked) {
        // The row is 0-based here, but modifyCell takes a 1-based row. The values "X" and "" match
        // the checkbox rule in modifyCell.
        modifyCell(row + 1, colId, checked ? "X" : "");
    }

    public void insertRows(final String rowSet) {
        safeRunWait(new Runnable() {

            public void run() {

                if (isTraceOn()) {
                    traceOutput(methodTrace("insertRows", rowSet));
                }

                // disable inserts events
                m_bFireInsertDelete = false;

                List<Integer> list = collToList(rowSet, ",");
                int nRowsInserted = 0;

                int nCount = 0;
                int nStartRow = 0, nEndRow = 0;
                // Ranges are taken in ascending order, so each insert must be shifted by the rows
                // already added above it. The list always holds pairs, so i + 1 stays in range.
                for (int i = 0; i < list.size(); i += 2) {
                    nStartRow = list.get(i).intValue() + 1;
                    nEndRow = list.get(i + 1).intValue() + 1;
                    nCount = nEndRow - nStartRow + 1;
                    // A start of getRowCount() + 1 is allowed and appends after the last row. The
                    // row count already includes rows inserted by earlier ranges.
                    if (nCount < 1 || nStartRow < 1 || nStartRow > mTable.getRowCount() + 1) {
                        throw new IllegalArgumentException(methodTrace("nsertRows", rowSet));
                    }
                    // Example: "1,4-5" inserts 1 row at position 2, then 2 rows at 5 + 1 = 6.
                    insertGridRow(nStartRow + nRowsInserted, nCount, false);
                    nRowsInserted += nCount;
                }

                killEventTimers();
                // enable inserts events
                m_bFireInsertDelete = true;

            }
        });
    }

    public void deleteRows(final String rowSet) {
        safeRunWait(new Runnable() {

            public void run() {

                if (isTraceOn()) {
                    traceOutput(methodTrace("deleteRows", rowSet));
                }

                // disable inserts events
                m_bFireInsertDelete = false;

                List<Integer> aDeleteRows = collToList(rowSet, ",");

                if (aDeleteRows != null) {
                    // delete in reverse order so the row indexes stay correct
                    for (int i = aDeleteRows.size() - 2; i >= 0; i -= 2) {
                        // A failing range is printed and skipped, and the remaining ranges are
                        // still deleted.
                        try {
                            int nStartRow = aDeleteRows.get(i).intValue() + 1;
                            int nEndRow = aDeleteRows.get(i + 1).intValue() + 1;
                            checkRowPos(nStartRow);
                            checkRowPos(nEndRow);
                            removeGridRow(nStartRow, nEndRow, false);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                } else {
                    throw new IllegalArgumentException("Illegal arguments: deleteRows " + rowSet);
                }

                killEventTimers();

                // enable inserts events
                m_bFireInsertDelete = true;
            }
        });
    }

    public int getToolBarButtonCount() {
        // A one-element array carries the result out of the Runnable, because the anonymous class
        // cannot assign a local variable. It is read only after safeRunWait returns. The getters
        // below use the same pattern.
        final int[] result = new int[1];
        safeRunWait(new Runnable() {

            public void run() {
                result[0] = mToolBar.getButtonCount();
            }
        });
        if (isTraceOn()) {
            traceOutput(methodTrace("getToolBarButtonCount") + "=" + result[0]);
        }
        return result[0];
    }

    public String getToolBarButtonId(final int pos) {
        final String[] result = new String[1];
        safeRunWait(new Runnable() {

            public void run() {
                result[0] = mToolBar.getButtonId(pos);
            }
        });
        if (isTraceOn()) {
            traceOutput(methodTrace("getToolBarButtonId", pos) + "=" + result[0]);
        }
        return result[0];
    }

    public String getToolBarButtonIcon(final int pos) {
        final String[] result = new String[1];
        safeRunWait(new Runnable() {

            public void run() {
                result[0] = mToolBar.getButtonIcon(pos);
            }
        });
        if (isTraceOn()) {
            traceOutput(methodTrace("getToolBarButtonIcon", pos) + "=" + result[0]);
        }
        return result[0];
    }

    public int getToolBarButtonType(final int pos) {
        final int[] result = new int[1];
        safeRunWait(new Runnable() {

            public void run() {
                result[0] = getToolbarButtonTypeAsInt(pos);
            }
        });
        if (isTraceOn()) {
            traceOutput(methodTrace("getToolBarButtonType", pos) + "=" + result[0]);
        }
        return result[0];
    }

    public boolean getToolBarButtonEnabled(final int pos) {
        final boolean[] result = new boolean[1];
        safeRunWait(new Runnable() {

            public void run() {
                result[0] = mToolBar.getButtonEnabled(pos);
            }
        });
        if (isTraceOn()) {
            traceOutput(methodTrace("getToolBarButtonEnabled", pos) + "=" + result[0]);
        }
        return result[0];
    }

    public boolean getToolBarButtonChecked(final int pos) {
        final boolean[] result = new boolean[1];
        safeRunWait(new Runnable() {

            public void run() {
                result[0] = mToolBar.getButtonChecked(pos);
            }
        });
        if (isTraceOn()) {
            traceOutput(methodTrace("getToolBarButtonChecked", pos) + "=" + result[0]);
        }
        return result[0];
    }

    public String getToolBarButtonQuickInfo(final int pos) {
        final String[] result = new String[1];
        safeRunWait(new Runnable() {

            public void run() {
                result[0] = mToolBar.getButtonTooltip(pos);
            }
        });
        if (isTraceOn()) {
            traceOutput(methodTrace("getToolBarQuickInfo", pos) + "=" + result[0]);
        }
        return result[0];
    }

    /**
     * Maps the type of the toolbar button at the given position to an int
     * code for scripting; -1 for an unknown type.
     */
    private int getToolbarButtonTypeAsInt(final int pos) {
        // The int codes are 0 Button, 1 ButtonAndMenu, 2 Menu, 3 Separator, 4 Group and 5
        // CheckBox. Any other string, including null, gives -1.
        String type = mToolBar.getButtonType(pos);
        if ("Button".equals(type)) {
            return 0;
        }
        if ("ButtonAndMenu".equals(type)) {
            return 1;
        }
        if ("Menu".equals(type)) {
            return 2;
        }
        if ("Separator".equals(type)) {
            return 3;
        }
        if ("Group".equals(type)) {
            return 4;
        }
        if ("CheckBox".equals(type)) {
            return 5;
        }
        return -1;
    }

    public String getToolBarButtonText(final int pos) {
        final String[] result = new String[1];
        safeRunWait(new Runnable() {

            public void run() {
                result[0] = mToolBar.getButtonText(pos);
            }
        });
        if (isTraceOn()) {
            traceOutput(methodTrace("getToolBarButtonText", pos) + "=" + result[0]);
        }
        return result[0];
    }

    public int getToolBarFocusButton() {
        final int[] result = new int[1];
        safeRunWait(new Runnable() {

            public void run() {
                result[0] = mToolBar.getFocusedButton();
            }
        });
        if (isTraceOn()) {
            traceOutput(methodTrace("getToolBarFocusButton") + "=" + result[0]);
        }
        return result[0];
    }

    /**
     * Split the input string into numerical ranges delimited by dash (inclusive
     * both ends). Numbers not delimited by dash are considered single element
     * ranges.
     * 
     * A range in the vector has even and odd subsequent elements beginning from
     * 0 which are start and end respectively. For example, rows -> 1,2,4-5 is
     * parsed to {1,1,2,2,4,5} i.e. 3 ranges.
     */
    List<Integer> collToList(String rangeString, String rangeDelim) {
        // Null or empty input gives an empty list, never null, so callers loop zero times.
        if ((rangeString == null) || "".equals(rangeString)) {
            return new ArrayList<Integer>(0);
        }
        ArrayList<Integer> ranges = new ArrayList<Integer>();
        StringTokenizer st = new StringTokenizer(rangeString, rangeDelim);
        int row;
        String token;
        int dash;
        while (st.hasMoreTokens()) {
            token = st.nextToken();
            dash = token.indexOf('-');
            // The test is dash > 0, so a leading dash is kept as a sign: "-3" becomes the single
            // range -3,-3. A token such as "4-5" adds 4 then 5. Start and end are not ordered, so
            // "5-4" adds 5,4.
            if (dash > 0) {
                ranges.add(Integer.valueOf(token.substring(0, dash)));
                ranges.add(Integer.valueOf(token.substring(dash + 1)));
            } else {
                // Tokens are not trimmed, so "1, 2" throws NumberFormatException on " 2". Every
                // branch adds two elements, so the list length is always even.
                row = Integer.valueOf(token);
                ranges.add(Integer.valueOf(row));
                ranges.add(Integer.valueOf(row));
            }
        }
        return ranges;
    }

    public void moveRows(final int fromRow, final int toRow, final int destRow) {
        safeRunWait(new Runnable() {

            public void run() {
                if (isTraceOn()) {
                    traceOutput(methodTrace("moveRows", fromRow, toRow, destRow));
                }
                // Move events stay off only for the move itself and are turned back on right
                // after.
                m_bFireMove = false;

                mTable.moveRows(fromRow, toRow, destRow);

                m_bFireMove = true;

            }
        });
    }

    public void moveRowsS(int fromRow, int toRow, int destRow) {
        int rowCount = getRowCount();
        // All arguments are 0-based. The destination must leave room for the moved block: with 10
        // rows and rows 2..4 moved, the span is 2 and destRow must be below 8. Valid values are
        // shifted to 1-based positions for moveRows.
        if (fromRow >= 0 && fromRow < rowCount && toRow >= 0 && toRow < rowCount && destRow >= 0 && destRow < rowCount - (toRow - fromRow)) {
            moveRows(fromRow + 1, toRow + 1, destRow + 1);
        } else {
            throw new IllegalArgumentException(String.format("moveRows(%d,%d,%d): Invalid arguments", fromRow, toRow, destRow));
        }
    }

    public void duplicateRows(String rowSet) {
        copyRows(rowSet);
    }

    public void setColumnWidth(String colId, int width) {
        // if column does not exist
        if (getColPosFromID(colId) == 0) {
            throw new IllegalArgumentException("Illegal arguments: Column " + colId + ", Width " + width);
        }
        setColWidthID(colId, width);
    }

    public String getToolbarButtonId(int index) {
        return getToolBarButtonId(index);
    }

    public String getToolbarButtonIcon(int index) {
        return getToolBarButtonIcon(index);
    }

    /**
     * This returns the toolbar's raw type string and writes no trace, unlike getToolBarButtonType,
     * which returns the int code.
     */
    public String getToolbarButtonType(final int index) {
        final String[] result = new String[1];
        safeRunWait(new Runnable() {

            public void run() {
                result[0] = mToolBar.getButtonType(index);
            }
        });
        return result[0];
    }

    public boolean getToolbarButtonEnabled(int index) {
        return getToolBarButtonEnabled(index);
    }

    public String getToolbarButtonText(int index) {
        return getToolBarButtonText(index);
    }

    public boolean getToolbarButtonChecked(int index) {
        return getToolBarButtonChecked(index);
    }

    public String getToolbarButtonTooltip(int index) {
        return getToolBarButtonQuickInfo(index);
    }

    public String getCellValue(int row, String columnId) throws PersonasWrongColumnName, PersonasRowIndexOutOfRange {

        // The row is 0-based. -1 is accepted and maps to grid position 0. getColPosFromID
        // returning 0 is treated as an unknown column.
        if (row < -1 || row >= getRowCount()) {
            throw new PersonasRowIndexOutOfRange("Row index is out of range: " + row);
        }
        if ((columnId == null) || (columnId.length() == 0) || getColPosFromID(columnId) == 0) {
            throw new PersonasWrongColumnName("Wrong Column Name: " + columnId);
        }

        return getCellText(row + 1, getColPosFromID(columnId));
    }

    public int getToolbarFocusButton() {
        return getToolBarFocusButton();
    }

    public boolean getCellCheckBoxChecked(final int row, final String columnId) {
        if (row < -1 || row >= getRowCount() || columnId == null || columnId.length() == 0 || getColPosFromID(columnId) == 0) {
            throw new IllegalArgumentException("Invalid arguments: " + row + "," + columnId);
        }
        // getCellType takes a 1-based row, hence row + 1.
        String cellType = getCellType(row + 1, columnId);
        if (!"CheckBox".equals(cellType)) {
            throw new IllegalArgumentException("Cell is not a heckbox");
        }

        String cellText = getCellText(row + 1, getColPosFromID(columnId));
        // Only the exact text "X" counts as checked, the same value modifyCell writes for a
        // checked box.
        return "X".equals(cellText);
    }

    public boolean getCellChangeable(int row, String columnId) {
        if (row < -1 || row >= getRowCount() || columnId == null || columnId.length() == 0 || getColPosFromID(columnId) == 0) {
            throw new IllegalArgumentException("Invalid arguments: " + row + "," + columnId);
        }
        return getCellEnabled(row + 1, columnId);
    }

    public String getCellType(final int row, final String columnId) {

        if (isTraceOn()) {
            traceOutput(methodTrace("getCellType", row, columnId));
        }
        // "Normal" is the default for every control code other than 18, 33, 40 and 42. Code 18 is
        // the same checkbox code that modifyCell tests.
        final String[] strResult = new String[] { "Normal" };
        safeRunWait(new Runnable() {

            public void run() {
                GridCellStyle oStyle = mTable.lookupStyleRowCol(row, getColPosFromID(columnId));
                switch (oStyle.getControl()) {
                case 18:
                    strResult[0] = "CheckBox";
                    break;
                case 33:
                    strResult[0] = "RadioButton";
                    break;
                case 40:
                    strResult[0] = "Button";
                    break;
                case 42:
                    strResult[0] = "ValueList";
                    break;
                }
            }
        });
        return strResult[0];
    }

    public String getCellTooltip(final int row, final String columnId) {
        final String[] strResult = new String[1];
        safeRunWait(new Runnable() {

            public void run() {
                // The row is used as given, so callers pass the 1-based grid position.
                strResult[0] = SapGridStyles.getTooltip(mTable.lookupStyleRowCol(row, getColPosFromID(columnId)));
            }
        });
        if (isTraceOn()) {
            traceOutput(methodTrace("getCellTooltip", row, columnId) + "=" + strResult[0]);
        }
        return strResult[0];
    }

    public boolean isCellSymbol(final int row, final String columnId) {
        final boolean[] bResult = new boolean[] { false };
        safeRunWait(new Runnable() {

            public void run() {
                bResult[0] = mTable.lookupStyleRowCol(row, getColPosFromID(columnId)).isFontSymbol();
            }
        });
        if (isTraceOn()) {
            traceOutput(methodTrace("isCellSymbol", row, columnId) + "=" + bResult[0]);
        }
        return bResult[0];
    }

    public boolean isCellSymbolS(int row, String colID) {
        // This converts a 0-based row to the 1-based position isCellSymbol expects.
        return isCellSymbol(row + 1, colID);
    }

    /**
     * Whether a single click on the cell would be a total click.
     */
    public boolean isCellTotalExpander(final int row, final String colID) {
        final boolean[] result = new boolean[1];
        Runnable r = new Runnable() {

            public void run() {
                checkRowPos(row);
                int nCol = checkColID(colID);
                // The answer comes from asking executeSingleClick which action this cell maps to.
                result[0] = executeSingleClick(null, row, nCol, true) == EnSingleClickAction.SingleClickActionTotalClick;
            }
        };
        safeRunWait(r);
        if (isTraceOn()) {
            traceOutput(methodTrace("isCellTotalExpander", row, colID) + "=" + result[0]);
        }
        return result[0];
    }

    public boolean isCellTotalExpanderS(int row, String colID) {
        // This converts a 0-based row to the 1-based position.
        return isCellTotalExpander(row + 1, colID);
    }

    public boolean isColumnFiltered(String colID) {
        // Bit 4 of the column style marks a filtered column. Bit 0x80, tested below, marks a key
        // column.
        return (getColStyle(colID) & 4) > 0;
    }

    public boolean isColumnKey(String colID) {
        return (getColStyle(colID) & 0x80) > 0;
    }

    public boolean isTotalRowExpanded(final int row) {

        final boolean[] result = new boolean[1];
        Runnable r = new Runnable() {

            public void run() {
                String rowID = getRowIDFromPos(row);
                // The row is 1-based. isTotalRowExpandedS checks first that the row is a total
                // row.
                result[0] = getTotalLineInfo(rowID).bExpanded;
            }
        };
        safeRunWait(r);
        if (isTraceOn()) {
            traceOutput(methodTrace("isTotalRowExpanded", row) + "=" + result[0]);
        }
        return result[0];
    }

    /**
     * The parameter is a 0 based parameter so the row index itself has base 1.
     */
    public boolean isTotalRowExpandedS(int row) {
        // A total level below 1 means the row is not a total row, so it has no expanded state.
        if (getRowTotalLevel(row + 1) < 1) {
            throw new IllegalArgumentException("Illegal row argument");
        }
        return isTotalRowExpanded(row + 1);
    }

    public void totalClickCell(final int row, final String colID) {
        safeRunWait(new Runnable() {

            public void run() {
                if (isTraceOn()) {
                    traceOutput(methodTrace("totalClickCell", row, colID));
                }
                checkRowPos(row);
                int col = checkColID(colID);
                // The event fires only for cells whose single click maps to a total click. Any
                // other cell throws before anything is fired.
                if (executeSingleClick(null, row, col, true) != EnSingleClickAction.SingleClickActionTotalClick) {
                    throw new IllegalArgumentException("Invalid arguments: " + row + "," + colID);
                }
                RowID oRowID = getRowIDNumericFromPos(row);
                // Both the string IDs and the numeric row, sub-row and column IDs are passed with
                // the event.
                fireTotalClickRowCol(getRowID(row), colID, row, col, oRowID.m_nRowID, getColIDNumericFromPos(col).m_nColID, oRowID.m_nRowIDSub);
            }
        });
    }

    public void pressToolBarContextButton(final String strID) {
    	safeRunWait(new Runnable() {
			
			@Override
			public void run() {
				if (isTraceOn()) {
					traceOutput(methodTrace("pressToolBarContextButton", strID));
				}
				mToolBar.pressContextButton(strID);
			}
		});
    }

	public int getVersion() {
		if (isTraceOn()) {
			traceOutput(methodTrace("getVersion") + "=" + VERSION);
		}
		return VERSION;
	}

	public void clickColHeader(final String strID) {
		safeRunWait(new Runnable() {
			@Override
			public void run() {
				if (isTraceOn()) {
					traceOutput(methodTrace("clickColHeader", strID));
				}
				int col = getColPosFromID(strID);
				fireClickColHeader(getColID(col), getColIDNumericFromPos(col).m_nColID);
			}
		});
	}

	public void buttonClickCell(final int row, final String strID) {
		safeRunWait(new Runnable() {
			@Override
			public void run() {
				if (isTraceOn()) {
					traceOutput(methodTrace("buttonClickCell", row, strID));
				}

				checkRowPos(row);
				int col = checkColID(strID);
				// Button clicks are accepted only for cells whose control is 40, which
				// getGridStyle assigns when style bit 0x20000000 is set.
				if (mTable.lookupStyleRowCol(row, col).getControl() != 40) {
					throw new IllegalArgumentException("Invalid arguments: " + row + "," + strID);
				}
				RowID oRowID = getRowIDNumericFromPos(row);
				fireButtonClickRowCol(getRowID(row), strID, oRowID.m_nRowID, getColIDNumericFromPos(col).m_nColID, oRowID.m_nRowIDSub);
			}
		});
	}

	public void clickCell(final int row, final String strID) {
		safeRunLater(new Runnable() {
			@Override
			public void run() {
				if (isTraceOn()) {
					traceOutput(methodTrace("clickCell", row, strID));
				}

				checkRowPos(row);
				int col = checkColID(strID);
				// Only cells with user attribute 8 set to a nonzero value accept a click;
				// getGridStyle sets it to 1 for style bit 0x200000 and to 0 for 0x400000.
				if (mTable.lookupStyleRowCol(row, col).getIntUserAttribute((byte) 8) == 0) {
					throw new IllegalArgumentException("Invalid arguments: " + row + "," + strID);
				}
				RowID oRowID = getRowIDNumericFromPos(row);
				fireClickRowCol(getRowID(row), strID, oRowID.m_nRowID, getColIDNumericFromPos(col).m_nColID, oRowID.m_nRowIDSub);
			}
		});
	}

	public void selectAll() {
		if (isTraceOn()) {
			traceOutput(methodTrace("selectAll"));
		}
		safeRunWait(new Runnable() {
			@Override
			public void run() {
				// The selection is cleared first so that the select-all starts from an empty
				// state.
				mTable.clearSelection();
				mTable.selectAllRowsColumns();
			}
		});
	}

	public String getLastStaticButtonId() {
		// A one-element array lets the anonymous Runnable pass a value back, because Java lambdas
		// and inner classes may only capture effectively final locals.
		final String[] result = new String[1];
		safeRunWait(new Runnable() {
			@Override
			public void run() {
				result[0] = mToolBar.getLastStaticButtonPressed();
			}
		});
		if (isTraceOn()) {
			traceOutput(methodTrace("getLastStaticButtonId") + "=" + result[0]);
		}
		return result[0];
	}

	public String getColTooltip(final String colID) {
		final String[] result = new String[1];
		Runnable r = new Runnable() {
			@Override
			public void run() {
				// Row 0 holds the column's header style, so the tooltip and title are read from
				// there.
				result[0] = mTable.lookupStyleRowCol(0, checkColID(colID)).getStringUserAttribute((byte) 30);
			}
		};

		safeRunWait(r);
		
		if (isTraceOn()) {
			traceOutput(methodTrace("getColTooltip", colID) + "=" + result[0]);
		}
		return result[0];
	}

	public String getDisplayedColTitle(final String colID) {
		final String[] result = new String[1];
		Runnable r = new Runnable() {
			public void run() {
				result[0] = mTable.lookupStyleRowCol(0, checkColID(colID)).getValue();
			}
		};

		safeRunWait(r);
		
		if (isTraceOn()) {
			traceOutput(methodTrace("getDisplayedColTitle", colID) + "=" + result[0]);
		}
		return result[0];
	}

	public void refresh() {
		mTable.revalidate();
	}

	public int getVisibleRowCount() {
		final int[] result = new int[1];
		
		Runnable r = new Runnable() {
		public void run() {
			int firstVisibleRow = mTable.getFirstVisibleRow();
			// The count is 0 unless the first visible row is above 0; for first row 3 and last row
			// 7 the result is 5.
			result[0] = (firstVisibleRow > 0) ? (mTable.getLastVisibleRow() - mTable.getFirstVisibleRow() + 1) : 0;
		}};

		safeRunWait(r);
		
		if (isTraceOn()) {
			traceOutput(methodTrace("getVisibleRowCount") + "=" + result[0]);
		}
		return result[0];
	}

	public void selectCol(final String colID) {
		if (isTraceOn()) {
			traceOutput(methodTrace("selectCol", colID));
		}
		safeRunWait(new Runnable() {
			@Override
			public void run() {
				int col = checkColID(colID);
				// This adds the column to the current selection rather than replacing it.
				mTable.addColumnSelectionInterval(col, col);
				killEventTimers();
			}
		});
	}

	public void selectColumn(final String colID) {
		selectCol(colID);
	}

	public String getCellTooltipS(int row, String strColId) {
		// The "S" variants take a zero-based row and shift it by one, so row 0 here is grid row 1.
		return getCellTooltip(row + 1, strColId);
	}

	public String getCellTypeS(int row, String columnId) {
		// Row -1 is allowed and maps to grid row 0, the header row read by getColTooltip.
		if ((row < -1) || (row >= getRowCount()) || (columnId == null) || (columnId.length() == 0) || (getColPosFromID(columnId) == 0)) {
			throw new IllegalArgumentException("Invalid arguments: " + row + "," + columnId);
		}
		return getCellType(row + 1, columnId);
	}

	public String getCellStateS(int row, String columnId) {
		return getCellState(row + 1, columnId);
	}

	public void setSelectedRowsType2(DPDataI inDPDataI) {
		if (isTraceOn()) {
			traceOutput(methodTrace("setSelectedRowsType2") + " DP Handle: " + inDPDataI.getHandle());
		}
		m_pSelectedRows2 = inDPDataI;
	}

	public void setSelectedRows2(final DPDataI inDPDataI) {
		safeRunWait(new Runnable() {
			@Override
			public void run() {
				if (inDPDataI == null) {
					return;
				}
				m_pSelectedRows2 = inDPDataI;
				if (isTraceOn()) {
					traceOutput(methodTrace("setSelectedRows2") + " DP Handle: " + inDPDataI.getHandle());
				}

				GuiRowSet rowSet = null;
				try {
					rowSet = m_pSelectedRows2.getDataAsRowSet();
				} catch (GuiDataProviderException e) {
					e.printStackTrace();
					// A provider error returns before clearSelection, so the existing selection
					// stays.
					return;
				}
				int nLineCount = rowSet.getRowCount();
				RowColumnTableLineRange pRowColumnTableLineRange = new RowColumnTableLineRange();
				// The selection is cleared before the empty check, so an empty row set leaves no
				// rows selected.
				clearSelection();
				if (nLineCount <= 0) {
					return;
				}
				int nRowFirst = 0;
				// Lines of the row set are numbered from 1.
				for (int nLine = 1; nLine <= nLineCount; ++nLine) {
					if (getDPLine(nLine, rowSet, pRowColumnTableLineRange) == false) {
						continue;
					}
					// Zero means no range seen yet; the first range's start becomes the current
					// cell in column 1.
					if (nRowFirst == 0) {
						nRowFirst = pRowColumnTableLineRange.m_nRowColFrom;
					}
					// A range end of 0 stands for a single row.
					if (pRowColumnTableLineRange.m_nRowColTo == 0) {
						pRowColumnTableLineRange.m_nRowColTo = pRowColumnTableLineRange.m_nRowColFrom;
					}
					mTable.addRowSelectionInterval(pRowColumnTableLineRange.m_nRowColFrom, pRowColumnTableLineRange.m_nRowColTo);
				} // for
				if (nRowFirst != 0) {
					mTable.setCurrentCell(nRowFirst, 1);
				}
				m_bSendSelectedRows = true;
				killEventTimers();
			}
		});
	}

	public DPDataI getSelectedRows2() {
		if (isTraceOn()) {
			traceOutput("SapGrid[" + mID + "].getSelectedRows2()");
		}

		// Null until a data provider has been supplied through one of the setters.
		if (m_pSelectedRows2 == null) {
			return null;
		}

		safeRunWait(new Runnable() {
			@Override
			public void run() {
				try {
					GuiRowSet rowSet = m_pSelectedRows2.getDataAsRowSet();
					// The provider's row set is refilled in place, so the returned object is the
					// one stored earlier, now carrying the current selection.
					rowSet.clear();
					RowColumnTableLineRange oRowColumnTableLineRange = new RowColumnTableLineRange();
					int[] selection = mTable.getSelectedRows();

					int length = selection.length;
					// The loop advances by the block size, so each block of selected rows becomes
					// one range line; a block starting at row 3 with size 3 is written as 3 to 5.
					for (int i = 0, nStart = 0, nCount = 0; i < length; i += nCount) {
						nStart = selection[i];
						nCount = getSelectionBlockSize(i, selection);

						oRowColumnTableLineRange.m_nRowColFrom = nStart;
						oRowColumnTableLineRange.m_nRowColTo = oRowColumnTableLineRange.m_nRowColFrom + nCount - 1;

						appendDPLine(rowSet, oRowColumnTableLineRange);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		return m_pSelectedRows2;
	}

	public void setCurrentCellRowPosColID(final int nRow, final String strColID) {
		safeRunWait(new Runnable() {
			@Override
			public void run() {
				if (isTraceOn()) {
					traceOutput(methodTrace("setCurrentCellRowPosColID", nRow, strColID));
				}
				int nCol = getColPosFromID(strColID);
				// A negative row or column position is ignored and the current cell stays where it
				// is.
				if ((nRow >= 0) && (nCol >= 0)) {
			 		mTable.setCurrentCell(nRow, nCol);
				}

				killEventTimers();
			}
		});
	}

	public void setColorInfo(int color, String info) {
		if (isTraceOn()) {
			traceOutput(methodTrace("setColorInfo", color, info));
		}
		// A second call with the same color replaces its info.
		m_ColorInfos.put(Integer.valueOf(color), info);
	}

	public void clearColorInfo() {
		if (isTraceOn()) {
			traceOutput(methodTrace("clearColorInfo"));
		}
		m_ColorInfos.clear();
	}

	void getGridStyle(int nStyle, int nStyle2, GridCellStyle style, String cellText, int handleURL, int dropDown) {
		// A null text keeps the value the style already has.
		if (cellText != null) {
			style.setValue(cellText);
		}

		// text color, background color and color index
		switch (nStyle & 0x1f) {
		case 1:
			style.setTextColor(0);
			style.setBackgroundColor(1);
			style.setUserAttribute((byte) 41, 1);
			break;

		case 2:
			style.setTextColor(2);
			style.setBackgroundColor(3);
			style.setUserAttribute((byte) 41, 2);
			break;

		case 3:
			style.setTextColor(4);
			style.setBackgroundColor(5);
			style.setUserAttribute((byte) 41, 3);
			break;

		case 4:
			style.setTextColor(6);
			style.setBackgroundColor(7);
			style.setUserAttribute((byte) 41, 4);
			break;

		case 5:
			style.setTextColor(8);
			style.setBackgroundColor(9);
			style.setUserAttribute((byte) 41, 5);
			break;

		case 6:
			style.setTextColor(10);
			style.setBackgroundColor(11);
			style.setUserAttribute((byte) 41, 6);
			break;

		case 7:
			style.setTextColor(12);
			style.setBackgroundColor(13);
			style.setUserAttribute((byte) 41, 7);
			break;

		case 8:
			style.setTextColor(14);
			style.setBackgroundColor(15);
			style.setUserAttribute((byte) 41, 8);
			break;

		case 9:
			style.setTextColor(0);
			style.setBackgroundColor(17);
			style.setUserAttribute((byte) 41, 9);
			break;

		case 10:
			style.setTextColor(18);
			style.setBackgroundColor(19);
			style.setUserAttribute((byte) 41, 10);
			break;

		case 11:
			style.setTextColor(20);
			style.setBackgroundColor(21);
			style.setUserAttribute((byte) 41, 11);
			break;

		case 12:
			style.setTextColor(22);
			style.setBackgroundColor(23);
			style.setUserAttribute((byte) 41, 12);
			break;

		case 13:
			style.setTextColor(24);
			style.setBackgroundColor(25);
			style.setUserAttribute((byte) 41, 13);
			break;

		case 14:
			style.setTextColor(26);
			style.setBackgroundColor(27);
			style.setUserAttribute((byte) 41, 14);
			break;

		case 15:
			style.setTextColor(28);
			style.setBackgroundColor(29);
			style.setUserAttribute((byte) 41, 15);
			break;

		case 16:
			style.setTextColor(30);
			style.setBackgroundColor(31);
			style.setUserAttribute((byte) 41, 16);
			break;

		case 17:
			style.setTextColor(34);
			style.setBackgroundColor(35);
			style.setUserAttribute((byte) 41, 17);
			break;

		case 18:
			style.setTextColor(34);
			style.setBackgroundColor(35);
			style.setUserAttribute((byte) 41, 18);
			break;

		case 19:
			style.setTextColor(36);
			style.setBackgroundColor(37);
			style.setUserAttribute((byte) 41, 19);
			break;

		case 20:
			style.setTextColor(38);
			style.setBackgroundColor(39);
			style.setUserAttribute((byte) 41, 20);
			break;

		case 21:
			style.setTextColor(40);
			style.setBackgroundColor(41);
			style.setUserAttribute((byte) 41, 21);
			break;

		case 22:
			style.setTextColor(42);
			style.setBackgroundColor(43);
			style.setUserAttribute((byte) 41, 22);
			break;

		case 23:
			style.setTextColor(44);
			style.setBackgroundColor(45);
			style.setUserAttribute((byte) 41, 23);
			break;

		case 24:
			style.setTextColor(46);
			style.setBackgroundColor(47);
			style.setUserAttribute((byte) 41, 24);
			break;
		}

		// Bit 0x200000 makes the cell clickable for clickCell, underlined and read-only.
		if ((nStyle & 0x200000) != 0) {
			style.setUserAttribute((byte) 8, 1);
			style.setFontUnderlined(true);
			style.setReadOnly(true);
		} else if ((nStyle & 0x400000) != 0) {
			style.setUserAttribute((byte) 8, 0);
			style.setFontUnderlined(true);
		}

		// Flags come in pairs: the first bit switches a property on, the second off, and with
		// neither set the style keeps its value. If both are set, the first wins.
		if ((nStyle & 0x20) != 0) {
			style.setFontBold(true);
		} else if ((nStyle & 0x40) != 0) {
			style.setFontBold(false);
		}

		if ((nStyle & 0x80) != 0) {
			style.setFontItalic(true);
		} else if ((nStyle & 0x100) != 0) {
			style.setFontItalic(false);
		}

		if ((nStyle & 0x200) != 0) {
			style.setFontUnderlined(true);
		} else if ((nStyle & 0x400) != 0) {
			style.setFontUnderlined(false);
		}

		// cell alignment
		switch (nStyle & 0x7800) {
		case 2048:
			style.setVerticalAlignment(SwingConstants.TOP);
			style.setHorizontalAlignment(SwingConstants.LEFT);
			break;
		case 4096:
			style.setVerticalAlignment(SwingConstants.TOP);
			style.setHorizontalAlignment(SwingConstants.CENTER);
			break;
		case 6144:
			style.setVerticalAlignment(SwingConstants.TOP);
			style.setHorizontalAlignment(SwingConstants.RIGHT);
			break;
		case 8192:
			style.setVerticalAlignment(SwingConstants.CENTER);
			style.setHorizontalAlignment(SwingConstants.LEFT);
			break;
		case 10240:
			style.setVerticalAlignment(SwingConstants.CENTER);
			style.setHorizontalAlignment(SwingConstants.CENTER);
			break;
		case 12288:
			style.setVerticalAlignment(SwingConstants.CENTER);
			style.setHorizontalAlignment(SwingConstants.RIGHT);
			break;
		case 14336:
			style.setVerticalAlignment(SwingConstants.BOTTOM);
			style.setHorizontalAlignment(SwingConstants.LEFT);
			break;
		case 16384:
			style.setVerticalAlignment(SwingConstants.BOTTOM);
			style.setHorizontalAlignment(SwingConstants.CENTER);
			break;
		case 18432:
			style.setVerticalAlignment(SwingConstants.BOTTOM);
			style.setHorizontalAlignment(SwingConstants.RIGHT);
			break;
		}

		if ((nStyle & 0x8000) > 0) {
			style.setFontSymbol(true);
		} else if ((nStyle & 0x10000) > 0) {
			style.setFontSymbol(false);
		}

		// checkbox cells
		switch (nStyle & 0x60000) {
		case 131072:
			style.setControl((byte) 18);
			style.setValue(0);
			style.setHorizontalAlignment(SwingConstants.CENTER);
			break;
		case 262144:
			style.setControl((byte) 18);
			style.setValue(1);
			style.setHorizontalAlignment(SwingConstants.CENTER);
			break;
		case 393216:
			style.setControl((byte) 10);
			style.setValue("");
			break;
		};

		// radio button cells
		switch (nStyle & 0x1800000) {
		case 8388608:
			style.setControl((byte) 33);
			style.setValue(-1);
			style.setFontUnderlined(false);
			break;
		case 16777216:
			style.setControl((byte) 33);
			style.setValue(0);
			style.setFontUnderlined(false);
			break;
		case 25165824:
			style.setControl((byte) 10);
			break;
		}

		if ((nStyle & 0x80000) != 0) {
			style.setEnabled(true);
			// This block runs after the 0x200000 check, so enabling a cell does not undo the
			// read-only state that a clickable cell received there.
			if ((nStyle & 0x200000) == 0) {
				style.setReadOnly(false);
			}
		} else if ((nStyle & 0x100000) != 0) {
			style.setEnabled(false);
			style.setReadOnly(true);
		}

		if ((nStyle & 0x2000000) != 0) {
			style.setUserAttribute((byte) 37, 1);
		} else if ((nStyle & 0x4000000) != 0) {
			style.setUserAttribute((byte) 37, 0);
		}

		// button cells
		if ((nStyle & 0x20000000) != 0) {
			style.setControl((byte) 40);
			// The flag is only ever set here, never cleared.
			m_bButtonsInGrid = true;
		} else if ((nStyle & 0x40000000) != 0) {
			style.setControl((byte) 10);
		}

		// hidden cell borders
		if ((nStyle2 & 0x10000) != 0) {
			style.setBorderVisible(3, false);
		}
		if ((nStyle2 & 0x20000) != 0) {
			style.setBorderVisible(4, false);
		}
		if ((nStyle2 & 0x40000) != 0) {
			style.setBorderVisible(1, false);
		}
		if ((nStyle2 & 0x80000) != 0) {
			style.setBorderVisible(3, false);
		}

		// Only positive handles are stored; zero or less keeps any previous attribute 39.
		if (handleURL > 0) {
			style.setUserAttribute((byte) 39, handleURL);
		}

		// A positive value is a key into mDropDownItems, a negative value resets the control, and
		// zero leaves it unchanged.
		if (dropDown > 0) {
			style.setControl((byte) 42);
			style.setUserAttribute((byte) 53, mDropDownItems.get(dropDown));
		} else if (dropDown < 0) {
			style.setControl((byte) 10);
		}
	}

    /**
     * Reacts on changes of the grid model.
     */
    class SapGridTableModelListener implements GridModelListener {
        /*
         * (non-Javadoc)
         *
         * @see
         * com.sap.platin.base.control.grid.GridModelListener#gridChanged(com
         * .sap.platin.base.control.grid.GridModelEvent)
         */
        public void gridChanged(GridModelEvent e) {
            // Row 0 and column 0 are headers, so an event that starts there is ignored entirely:
            // no relayout, and mGridChanged stays untouched.
            int startRow = e.getStartRow();
            int startCol = e.getStartCol();
            int type = e.getType();
            int endRow;

            // Skip changes that start in the header row or header column
            if (startRow == 0 || startCol == 0) {
                return;
            }

            // Row-wide insert or column-wide events need a new layout
            if (startCol == -1 && (type == 1 || type == -1)) {
                arrangeWindows();
            }

            // This is set for every non-header change, before the undo check, so it is recorded
            // even when no modification is tracked.
            mGridChanged = true;

            // Modifications are only recorded while undo is active
            if (!m_bUndoActive) {
                return;
            }

            // Type 0 is a single-cell update. Its value goes through processModifiedCell, and a
            // modified event is sent later.
            if (type == 0) {
                // Get the modified cell and pass it on as modified data
                GridCellStyle style = ((GridModel) e.getSource()).getStyleAt(startRow, startCol);
                if (style != null) {
                    // processModifiedCell takes view column positions, which the other callers
                    // pass, but the model event carries a model column index. The row is passed on
                    // unconverted.
                    processModifiedCell(startRow, mTable.convertColumnIndexToView(startCol), new CellData(style
                            .getValue()));
                } else {
                    // A cell without a style counts as modified to an empty text.
                    processModifiedCell(startRow, mTable.convertColumnIndexToView(startCol), new CellData(""));
                }
                // Set the flag to create a modified event later
                m_bModifiedEventPending = true;
            } else if (type == 1 && startCol == -1) {
                // Rows were inserted into the model
                int count = e.getEndRow() - startRow + 1;
                // no undo recording while syncing the rows
                mTable.setUndoEnabled(false);
                insertGridRow(startRow, count, true);
                mTable.setUndoEnabled(true);
            } else if (type == 2 && startCol == -1) {
                // Rows were removed from the model
                endRow = e.getEndRow();
                // no undo recording while syncing the rows
                mTable.setUndoEnabled(false);
                removeGridRow(startRow, endRow, true);
                mTable.setUndoEnabled(true);
            }
        }
    }
//--------------------------------------------------------------------------
//-------------GridColumnListener implementation
//--------------------------------------------------------------------------

    /**
     * The user starts dragging a column margin.
     *
     * @param source
     * @param column
     */
    public void columnMarginMoveStart(Object source, int column) {
        // This flag is only set here and by an optimizing header double click; nothing in this
        // listener clears it.
        m_bInteractiveColResizeSinceLastCallToSetInfoTable = true;
    }

    /**
     * The user finished dragging a column margin; the new width is sent to the client.
     *
     * @param source
     * @param column
     */
    public void columnMarginMoveEnd(Object source, int column) {
        // Inform client
        m_bSendColPosID = true;

        Grid grid = (Grid) source;
        String colID = getColID(column);
        // The client gets the width in characters, not pixels, so the dragged pixel width is
        // converted with this grid's metrics.
        int colWidthInChar = SapGridStyles.widthPixelToChar(grid, grid.getColumn(column).getPrefWidth());

        fireSetColWidth(colID, colWidthInChar);
        chooseColInfoText(column);
    }

    /**
     * Double click on a column separator: either optimize the column width(s)
     * or notify the client.
     *
     * @see GridColumnListener#columnMarginDblClick(Object, int)
     */
    public void columnMarginDblClick(Object source, int column) {
        // With optimizing off, the client gets the separator double click with both the string and
        // the numeric column ID.
        if (!m_bOptimizeColsOnDblClickHeader) {
            String colID = getColID(column);
            ColID oColID = getColIDNumericFromPos(column);
            fireDoubleClickColSeparator(colID, oColID.m_nColID);
        } else // m_bOptimizeColsOnDblClickHeader
        {
            // when we optimize the columns, we include the header
            m_bInteractiveColResizeSinceLastCallToSetInfoTable = true;

            // A double click on a selected column optimizes every selected column, not just this
            // one.
            if (((Grid) mTable).isColumnSelected(column)) // when the column is
            // selected
            {
                optimizeSelectedCols(true);
            } else // when the column is not selected
            {
                optimizeCol(column, true);
            }
        }

    }

    class SapGridMouseFilter implements Grid.GridMouseFilter {
        public void mouseClicked(MouseEvent e) {
        }

        public void mouseEntered(MouseEvent e) {
        }

        public void mouseExited(MouseEvent e) {
        }

        /**
         * A press can start a local drag only if it is a single press on an already selected or
         * current cell, outside both headers, not a single-click cell and not a button cell. There
         * must also be a drag source handle above 0. m_bLocalDragEnabled is recomputed on every
         * press.
         */
        public void mousePressed(MouseEvent e) {
            Point p = e.getPoint();
            int row = mTable.rowAtPoint(p);
            int col = mTable.columnAtPoint(p);
            boolean selected = mTable.isCellSelected(row, col);
            boolean isDraggable = true;
            // 40 is the button cell control
            if ((e.getClickCount() <= 1) && (selected || mTable.isCurrentCell(row, col))
                    && (row != 0) && (col != 0) && !isSingleClickCell(p)
                    && (mTable.lookupStyleRowCol(row, col).getControl() != 40)) {

                int handle = getDragDropSourceHandle(p);
                if (handle > 0) {
                    setCurrentCell(row, col);
                    m_bLocalDragEnabled = true;
                    // Consuming the press keeps the grid from changing the selection that is about
                    // to be dragged.
                    e.consume();
                } else {
                    isDraggable = false;
                }
            } else {
                isDraggable = false;
            }
            m_bLocalDragEnabled = isDraggable;
        }

        public void mouseDragged(MouseEvent e) {
            if (m_bLocalDragEnabled) {
                // While a local drag is possible, drag events are consumed so the grid does not
                // extend the selection.
                e.consume();
            }

        }

        public void mouseMoved(MouseEvent e) {
        }

        public void mouseReleased(MouseEvent e) {
            // After a release the flag is back to its initial true until the next press decides
            // again.
            m_bLocalDragEnabled = true;
            if (e.getButton() == MouseEvent.BUTTON1) {
                // The temporary GUI selection mode set by GuiSelectionAction ends with the left
                // button release. The configured mode is then restored.
                if (m_bGUISelectionModeActive) {
                    m_bGUISelectionModeActive = false;
                    internalSetSelectionMode(m_nSelectionMode);
                }
            }
        }
    }

    class TableSelectionListener implements GridSelectionListener, SapGridTableCurrentCellListener {
        public void valueChanged(GridSelectionEvent e) {
            // Events are only scheduled once the selection has settled and the token is not at the
            // server. Each change kills and re-sets the timer, so a burst of changes produces one
            // event.
            if (!e.getValueIsAdjusting() && !m_bTokenAtServer) {
                killTimer(ID_TIMER_CHANGED_SELECTION);

                // Personas onSelect fires at once, instead of the delayed event, for a non-empty
                // selection starting at column 0 and reaching past row 0. This only happens unless
                // it is suppressed.
                if (!mPersonasOnSelectSurpress && isPersonasAvailable()
                        && mPersonasDelegate.getOnSelect() != null && e.getFirstColumnIndex() == 0
                        && e.getLastRowIndex() > 0 && !mTable.isSelectionEmpty()) {
                    firePersonasOnSelect();
                } else {
                    setTimer(ID_TIMER_CHANGED_SELECTION, m_nDelayTimeChangedSelectionEvent);
                }
            }

            // These are set for every selection change, including adjusting ones and those while
            // the token is at the server.
            m_bSendSelectedCols = true;
            m_bSendSelectedRows = true;
        }

        public void currentCellMoved(int row, int col) {
            // The timer is always stopped, but it is restarted only without the token at the
            // server. Pending modifications are flushed in either case.
            killTimer(ID_TIMER_MOVED_CURRENT_CELL);
            if (!m_bTokenAtServer) {
                // the event is sent delayed
                setTimer(ID_TIMER_MOVED_CURRENT_CELL, m_nDelayTimeMovedCurrentCellEvent);
            }
            flushModifiedEvent(true);
        }

    }

    /**
     * F2 key: fires the same event as a double click on the current cell.
     */
    class F2Action extends AbstractAction {
        /*
         * (non-Javadoc)
         *
         * @see
         * java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent
         * )
         */
        public void actionPerformed(ActionEvent e) {
            int curCol = mTable.getCurrentCellCol();
            int curRow = mTable.getCurrentCellRow();

            // A negative row or column means there is no current cell.
            if ((curCol < 0) || (curRow < 0)) {
                return;
            }

            // Personas rows are counted without the header row: grid row 1 is Personas row 0.
            if (((curRow > 0) && isPersonasAvailable()) && (mPersonasDelegate.getOnCellDoubleClick() != null)) {
                firePersonasOnCellDoubleClick(curRow - 1, getColID(curCol), getCellText(curRow, curCol));
            } else {
                RowID oRowID = getRowIDNumericFromPos(curRow);
                fireDoubleClickRowCol(getRowID(curRow), getColID(curCol), oRowID.m_nRowID, getColIDNumericFromPos(curCol).m_nColID,
                        oRowID.m_nRowIDSub);
            }
        }
    }


    class SpaceAction extends AbstractAction {
        private boolean mCtl;
        private boolean mSft;

        public SpaceAction(boolean ctl, boolean shift) {
            mCtl = ctl;
            mSft = shift;
        }


        public void actionPerformed(ActionEvent e) {
            // Shift+Space toggles the current row unless the selection mode is 1. Rows up to
            // getColumnHeaderRows() are left alone. If Shift and Ctrl are both down, Shift wins,
            // except in mode 1, where the column is toggled.
            if (mSft && (m_nSelectionMode != 1)) {
                int curRow = mTable.getCurrentCellRow();
                if (curRow <= mTable.getColumnHeaderRows()) {
                    return;
                }
                if (mTable.isRowSelected(curRow)) {
                    mTable.removeRowSelectionInterval(curRow, curRow);
                } else {
                    mTable.addRowSelectionInterval(curRow, curRow);
                }
            } else if (mCtl) {
                // Ctrl+Space toggles the current column; columns up to getRowHeaderColumns() are
                // left alone.
                int curCol = mTable.getCurrentCellCol();
                if (curCol <= mTable.getRowHeaderColumns()) {
                    return;
                }
                if (mTable.isColumnSelected(curCol)) {
                    mTable.removeColumnSelectionInterval(curCol, curCol);
                } else {
                    mTable.addColumnSelectionInterval(curCol, curCol);
                }
            }
        }
    }

    class EnterAction extends AbstractAction {

        private boolean ctrlDown;

        public EnterAction(boolean ctrlDown) {
            this.ctrlDown = ctrlDown;
        }

        /**
         * Enter key, with Ctrl a new row is inserted below the current one.
         *
         * @param e
         */
        public void actionPerformed(ActionEvent e) {
            // Ensure editing is completed
            mTable.finishEditing();

            int nRow = mTable.getCurrentCellRow();
            int nCol = mTable.getCurrentCellCol();
            // Ctrl+Enter inserts one row below the current one, and only in an editable grid. It
            // never fires the enter event.
            if (ctrlDown && !mTable.isReadOnly()) {
                insertGridRow(nRow + 1, 1, false);
            }

            // Enter is only fired when no single click action was executed
            if (!ctrlDown) {
                boolean singleClick = executeSingleClick(null, nRow, nCol, false)
                        != EnSingleClickAction.SingleClickActionNone;
                if (!singleClick) {
                    fireEnter();
                }
            }

            // Mode 1 moves right, mode 2 moves down, and any other mode keeps the current cell.
            switch (m_nEnterKeyMode) {
                case 1:
                    // Move current cell to the right on enter
                    mTable.setCurrentCell(nRow, Math.min(mTable.getColumnCount(), nCol + 1));
                    break;
                case 2:
                    // Move current cell down on enter
                    mTable.setCurrentCell(Math.min(mTable.getRowCount(), nRow + 1), nCol);
                    break;
                default:
                    break;
            }

            // This flush runs after any enter event and after the move.
            flushModifiedEvent(false);
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent
     * )
     */
    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        if (source instanceof SapGridTimer) {
            int id = ((SapGridTimer) source).getID();
            if (id == ID_TIMER_CHANGED_SELECTION) {
                fireDelayedChangedSelection();
            } else if (id == ID_TIMER_MOVED_CURRENT_CELL) {
                int nRow = mTable.getCurrentCellRow();
                int nCol = mTable.getCurrentCellCol();
                // The moved-current-cell event is only sent when the current cell lies outside
                // both headers.
                if ((nRow > 0) && (nCol > 0)) {
                    fireDelayedMovedCurrentCell();
                }
            } else if (id == ID_TIMER_UPDATE_MERGE) {
                updateMerge();
            } else if (id == ID_TIMER_REQUEST_DATA) {
                // Fixed row data is requested before the remaining data.
                requestFixedRowData();
                requestData();
            } else if (id == ID_TIMER_FIRE_MODIFIED) {
                fireModified();
            } else if (id == ID_TIMER_SET_FOCUS) {
                mTable.requestGridFocus();
            }
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.sap.platin.base.control.grid.GridCellListener#cellButtonClicked(int,
     * int, java.awt.event.ActionEvent)
     */
    public void cellButtonClicked(int nRow, int nCol, ActionEvent e) {
        GridCellStyle style = new GridCellStyle();
        mTable.composeStyleRowCol(nRow, nCol, style);

        // A cell with attribute 37 above 0 acts as F4 even when it is a button or checkbox. It
        // goes through the action registered under the F4Action key.
        if (style.getIntUserAttribute((byte) 37) > 0) {
            mTable.getActionMap().get(F4Action).actionPerformed(e);
        } else if (style.getControl() == 40) {
            // Button
            RowID oRowID = getRowIDNumericFromPos(nRow);
            ColID oColID = getColIDNumericFromPos(nCol);
            fireButtonClickRowCol(getRowID(nRow), getColID(nCol), oRowID.m_nRowID, oColID.m_nColID, oRowID.m_nRowIDSub);
        } else // Checkbox
        {
            // Every other cell reaching this branch is treated as a checkbox, so its event source
            // must be a JCheckBox.
            JCheckBox checkBox = (JCheckBox) e.getSource();

            if (checkBox.isSelected()) {
                // Checked is stored as "X" and unchecked as an empty text. The modified event is
                // flushed at once instead of waiting.
                processModifiedCell(nRow, nCol, new CellData("X", 262144, 0, 0, 0));
            } else {
                processModifiedCell(nRow, nCol, new CellData("", 131072, 0, 0, 0));
            }

            m_bModifiedEventPending = true;
            flushModifiedEvent(false);
        }
    }

    /**
     * Single click.
     *
     * @see com.sap.platin.base.control.grid.GridCellListener#cellClicked(int,
     * int, java.awt.event.MouseEvent)
     */
    public void cellClicked(int nRow, int nCol, MouseEvent e) {
        // Only a plain click on a column header cell fires the header click. A click with Ctrl,
        // Shift or Meta, or on the corner cell, is handled as a single click.
        if ((nRow == 0) && (nCol != 0) && !e.isControlDown() && !e.isShiftDown() && !e.isMetaDown()) {
            fireClickColHeader(getColID(nCol), getColIDNumericFromPos(nCol).m_nColID);
        } else {
            executeSingleClick(e.getPoint(), nRow, nCol, false);
        }
    }


    /**
     * Shows the local action popup menu if actions are set, otherwise the
     * context menu event is sent to the client.
     *
     * @see com.sap.platin.base.control.grid.GridCellListener#cellContextMenu(int,
     * int, java.awt.event.MouseEvent)
     */
    public void cellContextMenu(int row, int col, MouseEvent e) {
        // select the clicked cell
        if (mTable.isCellSelected(row, col)) {
            mTable.setCurrentCell(row, col);
        } else {
            mTable.changeSelection(row, col, false, false);
        }
        if ((m_listAction == null) || (m_listAction.size() == 0)) {
            // The location is stored in table coordinates for showing the context menu once it
            // arrives.
            this.mPendingCtxMenuLocation = SwingUtilities.convertMouseEvent(e.getComponent(), e, mTable)
                    .getPoint();
            fireContextMenu();
        } else {
            showActionPopupMenu(e);
        }
    }

    private void showActionPopupMenu(MouseEvent e) {
        JPopupMenu popup = new JPopupMenu();
        // Each entry shows the map value as its label and sends its key back. The order follows
        // HashMap iteration, not insertion.
        for (String key : m_listAction.keySet()) {
            final String param = key;
            Action a = new AbstractAction(m_listAction.get(key)) {

                public void actionPerformed(ActionEvent e) {
                    fireAction(param);
                }
            };
            popup.add(a);
        }
        popup.show(e.getComponent(), e.getX(), e.getY());
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.sap.platin.base.control.grid.GridCellListener#cellDblClicked(int,
     * int, java.awt.event.MouseEvent)
     */
    public void cellDblClicked(int nRow, int nCol, MouseEvent e) {
        // This mirrors F2Action so that the key and the mouse fire the same event.
        if ((nRow > 0) && isPersonasAvailable() && (mPersonasDelegate.getOnCellDoubleClick() != null)) {
            firePersonasOnCellDoubleClick(nRow - 1, getColID(nCol), getCellText(nRow, nCol));
        } else {
            RowID oRowID = getRowIDNumericFromPos(nRow);
            fireDoubleClickRowCol(getRowID(nRow), getColID(nCol), oRowID.m_nRowID, getColIDNumericFromPos(nCol).m_nColID,
                    oRowID.m_nRowIDSub);
        }

    }

    /**
     * A cell was edited; the new value is passed on as modified data.
     *
     * @see com.sap.platin.base.control.grid.GridCellListener#cellModified(int,
     * int, javax.swing.event.ChangeEvent)
     */
    public void cellModified(int row, int col, ChangeEvent e) {
        // The pending flag is set even for a negative row or column, where no cell data is passed
        // on.
        m_bModifiedEventPending = true;


        if ((row < 0) || (col < 0)) {
            return;
        }
        processModifiedCell(row, col, new CellData(((AbstractGridCell) e.getSource()).getCellEditorValue()
                .toString()));
    }

    public void columnsMoved(Object source, int fromCol, int toCol, int dest) {
        // A recorded original column order is discarded on a move, unless a Personas column order
        // is in effect.
        if (!mPersonasColOrderSet) {
            mOriginalColumnOrder = null;
        }
        m_bSendColPosID = true;
        // Column positions change with every move, so the cached ID-to-position map is dropped and
        // the positions must be sent again.
        m_mapColIDToPos.clear();
        rearrangeFrozenCols();
        m_bColumnsMoved = true;
        // mFireMove gates column move events only; row moves use m_bFireMove.
        if (mFireMove) {
            fireMoveCols(fromCol, toCol, dest);
        }
    }

    public void columnWidthChanged(Object source, int column, int oldWidth, int newWidth, boolean isAdjusting) {
        m_bSendColPosID = true;
        // m_bSendColPosID is set during the drag as well. The info text and the optimize
        // bookkeeping wait until the resize is finished.
        if (!isAdjusting) {
            // Send the column info text
            chooseColInfoText(column);

            // In case the column size is adjusted manually we do not have to
            // remember it for optimize column width
            if (!mProcessOptCol && m_mapOptimizeCol.containsKey(column)) {
                // While mProcessOptCol is set, the width change does not remove the column from
                // the optimize map.
                m_mapOptimizeCol.remove(column);
            }
        }
    }

    // Auxiliary method used by drag and drop handling.
    public int getDragDropSourceHandle(Point p) {
        // 0 means no drag source, and all other paths also return 0 in that case.
        if (!m_bLocalDragEnabled) {
            return 0;
        }

        int row = mTable.rowAtPoint(p);
        int col = mTable.columnAtPoint(p);
        int hDD = 0;
        // A negative row or column means the point lies outside the cells, and the grid-wide
        // handle applies. Headers in row 0 or column 0 are never drag sources.
        if (row >= 0 && col >= 0) {
            if (row == 0 || col == 0) {
                return 0;
            }
            // A per-cell handle in user attribute 13 overrides mDragDropIDCells.
            GridCellStyle style = mTable.lookupStyleRowCol(row, col);
            hDD = style.getIntUserAttribute((byte) 13);
            if (hDD == 0)
                hDD = mDragDropIDCells;
            // The position check applies only to the current cell and only when user attribute 37
            // is positive. Dragging from outside the cell rectangle then returns 0.
            if (hDD > 0 && mTable.isCurrentCell(row, col) &&
                    style.getIntUserAttribute((byte) 37) > 0) {
                // => check if the drag procedure is initiated at a valid position in the cell
                Rectangle cellContentRec = mTable.getCellRect(row, col, false);
                if (!cellContentRec.contains(p)) {
                    hDD = 0;
                }
            }
        }
        else {
            hDD = mDragDropID;
        }
        return hDD;
    }

    /**
     * Run the task on the event dispatch thread without waiting
     */
    private void safeRunLater(Runnable r) {
        // On the event dispatch thread, the task runs at once and synchronously.
        if (SwingUtilities.isEventDispatchThread()) r.run();
        else SwingUtilities.invokeLater(r);
    }

    /**
     * Run the task and wait until it's finished
     */
    private void safeRunWait(Runnable r) {
        // Calling invokeAndWait from the event dispatch thread is not allowed, so the task runs
        // directly there. Its exceptions then reach the caller, while off that thread they are
        // only printed.
        if (SwingUtilities.isEventDispatchThread())
            r.run();
        else {
            try {
                SwingUtilities.invokeAndWait(r);
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    // Grid subclass that adds drag and drop support, a hand cursor for single click
    // cells, custom colors and the grid's own key and selection handling.
    class DNDGrid extends Grid implements SapDragDropComponentI {
        Cursor mHandCursor = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
        boolean mCellSelectionEnabled = true;
        boolean mBoxSelectionEnabled = false;
        private Color[] mColorArray;
        private Map<String, Color> mCFColorMap; // Map to convert Personas RGB strings to Color
        private List<Color> mCFColorArray; // Support for custom array

        public void dragDropEnd(boolean dropSuccess, boolean move) { }

        // Applies column permissions.
        public boolean isColumnMovable(int column) {
            // Header column 0 and all columns up to m_nColException can never be moved. Frozen
            // columns can be moved only if m_bDragDropFixedCols is set.
            if (!m_bDragDropCols ||
                    (!m_bDragDropFixedCols && column <= getFrozenCols())
                    || (column <= m_nColException)
                    || (column == 0))
                return false;
            return true;
        }

        // Applies row permissions.
        public boolean isRowMovable(int row) {
            // Frozen rows are governed by the same m_bDragDropFixedCols flag as frozen columns.
            if (!m_bDragDropRows || (!m_bDragDropFixedCols && row <= getFrozenRows()) ||
                    row == 0)
                return false;
            return true;
        }

        @Override
        public Color getStyleColor(int colorCode) {
            if (colorCode < 0)
                return null;
            // Color codes form one index space: the color table first, then the custom colors.
            // With a table of 16 colors, code 16 is the first custom color.
            if (colorCode < mColorArray.length) {
                return mColorArray[colorCode];
            }
            return mCFColorArray != null ? mCFColorArray.get(colorCode - mColorArray.length) : null;
        }

        public int getCustomColorIndex(String personasColor) {
            if (mCFColorMap == null) {
                mCFColorMap = new HashMap<String, Color>();
                mCFColorArray = new ArrayList<Color>();
            }
            Color color = mCFColorMap.get(personasColor);

            if (color == null) {
                color = PersonasThemeUtil.convertPersonasColorString(personasColor);
                mCFColorMap.put(personasColor, color);
            }
            // Colors are compared with equals, so different strings that convert to the same color
            // share one index.
            int idx = mCFColorArray.indexOf(color);
            if (idx < 0) {
                mCFColorArray.add(color);
                idx = mCFColorArray.size() - 1;
            }
            // The returned index is offset by the current table length. If setColorTable later
            // installs a table of another length, the indices handed out earlier point elsewhere.
            return mColorArray.length + idx;
        }

        /**
         * Must be called before getStyleColor or getCustomColorIndex, because both read
         * mColorArray.length.
         */
        void setColorTable(Color[] colorArray) {
            mColorArray = colorArray;
        }

        /**
         * Map to the Grid's boolean that controls cell selection.
         *
         * @param value true to enable cell selection
         */
        void setCellSelectionEnabled(boolean value) {
            mCellSelectionEnabled = value;
        }

        /**
         * Map to the Grid's boolean that controls box selection.
         *
         * @param value true to enable box selection
         */
        void setBoxSelectionEnabled(boolean value) {
            mBoxSelectionEnabled = value;
        }

        protected GridTableView createGridTableView(Grid parentView,
                                                    int rowOffset,
                                                    int colOffset,
                                                    int rowSpan,
                                                    int colSpan) {
            return new DNDTableView(parentView,
                    rowOffset,
                    colOffset,
                    rowSpan,
                    colSpan);
        }

        @Override
        public void moveRows(int nFromRow, int nToRow, int nDestRow) {
            if (SapGrid.isTraceOn()) SapGrid.traceOutput(SapGrid.this.methodTrace("moveRows", nFromRow, nToRow, nDestRow));
            // The view is rearranged before the event fires and before the data providers are
            // updated, so listeners already see the new row order.
            super.moveRows(nFromRow, nToRow, nDestRow);
            m_bRowsMoved = true;
            if (m_bFireMove) {
                SapGrid.this.fireMoveRows(nFromRow, nToRow, nDestRow);
            }

            // The grid rows have already moved and the event has been fired by this point. A data
            // provider failure is only printed, so the grid and the data providers can then
            // disagree.
            try {
                // Move the rows in the data table
                if (m_pR3DataTableOnDemand != null) {
                    // The data table stores each row as the grid's column count plus one entries
                    // and is addressed from 1. With 3 columns the stride is 4, so rows 2..3 start
                    // at index (2-1)*4+1 = 5 and span 2*4 = 8 entries.
                    int nColCountDataTable = mTable.getColumnCount() + 1; // column count plus one
                    int nIndexFrom = (nFromRow - 1) * nColCountDataTable + 1;
                    int nCount = ((nToRow - nFromRow + 1) * nColCountDataTable);
                    int nIndexTo;
                    // Moving down adds nCount because the target index is taken before the moved
                    // block is removed. For rows 2..3 moving to row 5 with stride 4, this gives
                    // (5-1)*4+1+8 = 25. Moving up to row 1 gives index 1.
                    if (nDestRow > nFromRow) {
                        // below
                        nIndexTo = ((nDestRow - 1) * nColCountDataTable) + 1 + nCount;
                    } else {
                        // above
                        nIndexTo = ((nDestRow - 1) * nColCountDataTable) + 1;
                    }

                    GuiRowSetOnDemand rowSet =
                            m_pR3DataTableOnDemand.getDataAsRowSetOnDemand();
                    int nDataStart = 0;
                    int nDataCount = 0;

                    // The data table move covers only the window that getRequestDataParams
                    // returns: [0] is the start and [1] is the count. The numeric row ID move
                    // below always uses rows 1..getRowCount().
                    int[] dataReqParams = SapGrid.this.getRequestDataParams();
                    nDataStart = dataReqParams[0];
                    nDataCount = dataReqParams[1];

                    rowSet.moveQueued(nIndexFrom, nIndexTo, nCount, nDataStart, nDataCount);
                }

                if (m_pRowIDNumericOnDemand != null) {
                    // Here the rows are indexed one-to-one, without a stride. For rows 2..3 moving
                    // to row 5, the count is 2 and the target is 5+2 = 7. Moving up targets the
                    // destination row itself.
                    int nIndexFrom = nFromRow;
                    int nCount = nToRow - nFromRow + 1; // total rows
                    int nIndexTo;
                    if (nDestRow > nFromRow) {
                        // below
                        nIndexTo = (nDestRow + nCount);
                    } else {
                        // above
                        nIndexTo = nDestRow;
                    }
                    GuiRowSetOnDemand rowSet =
                            m_pRowIDNumericOnDemand.getDataAsRowSetOnDemand();
                    rowSet.moveQueued(nIndexFrom, nIndexTo, nCount, 1, mTable.getRowCount());
                }

                // Only one row set is flushed per move, and the data table takes precedence when
                // both exist. Both moves are queued first, so this flush comes last.
                if (m_pR3DataTableOnDemand != null) {
                    m_pR3DataTableOnDemand.getDataAsRowSetOnDemand().flush();
                } else if (m_pRowIDNumericOnDemand != null) {
                    m_pRowIDNumericOnDemand.getDataAsRowSetOnDemand().flush();
                }
            } catch (GuiDataProviderException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Sets a trimmed cell value and re-applies the conditional formatting
        // if the value changed.
        public void setValueAt(String value, int row, int column) {
            GridCellStyle style = new GridCellStyle();
            String oldValue = this.getValueAt(row, column);
            // The right side is always trimmed. The left side is trimmed unless the column ID is
            // listed in mColNoTrimSpacesList.
            String sValue = SapGrid.trimRight(value);

            // There is a list of columns there we skip the trimLeft
            if (mColNoTrimSpacesList == null || !mColNoTrimSpacesList.contains(SapGrid.this.getColID(column))) {
                sValue = SapGrid.trimLeft(sValue);
            }


            // The comparison happens after trimming, so changes in leading or trailing blanks
            // alone do not trigger reformatting.
            boolean valueChanged = !sValue.equals(oldValue);

            style.setValue(sValue);
            super.setStyle(row, column, style);

            // Personas Conditional Formatting: clean the row and apply again
            if (valueChanged && mCurCFScriptId != null) {
                SapGrid.this.cleanPersonasConditionalFormat(row, row);
                // the row is evaluated again
                if (mShownRowsBitSet != null) {
                    // Clearing the row's bit before applyPersonasConditionalFormat makes that row
                    // be evaluated again.
                    mShownRowsBitSet.clear(row);
                }
                SapGrid.this.applyPersonasConditionalFormat();
            }
        }

        @Override
        protected boolean processKeyPress(KeyEvent e) {
            // if the space key is pressed an click action should be triggered
            int c = e.getKeyCode();
            if (c == KeyEvent.VK_SPACE && e.getModifiersEx() == 0) {
                // for detecting click on links the row and the column are used
                int curRow = mTable.getCurrentCellRow();
                int curCol = mTable.getCurrentCellCol();
                int control = mTable.lookupStyleRowCol(curRow, curCol).getControl();
                // executeSingleClick runs only for control codes 18 and 33. Only a result of
                // SingleClickActionClick fires enter; everything else clears the selection.
                if ((control == 18 ||
                        control == 33) &&
                        SapGrid.this.executeSingleClick(null, curRow, curCol, false) == EnSingleClickAction.SingleClickActionClick) {
                    // Action should be triggered
                    SapGrid.this.fireEnter();
                } else {
                    // deselect all
                    mTable.clearSelection();
                }
            }
            // The key is always passed on to the base grid, even after a click was fired.
            return super.processKeyPress(e);
        }

        public void navigate(int direction, boolean extend, boolean limit, boolean paging,
                             boolean tab) {
            // Rows and columns are addressed from 1 here, because index 0 is the header. All
            // clamping therefore stops at 1, not 0.
            int rowCount = getRowCount();
            int colCount = getColumnCount();
            if (colCount == 0)
                return;
            int curLeadRow = getCurrentCellRow(false);
            int curLeadCol = getCurrentCellCol(false);
            // Direction codes: 1 up, 5 down, 7 left, 3 right. Any other value leaves the lead cell
            // unchanged but still updates selection and the current cell.
            switch (direction) {
                case 1: // up
                    // Inside a spanned cell, movement starts from the span's edge. If the span
                    // already touches the grid edge, the method returns without changing anything.
                    if (mTable.hasSpans()) {
                        CellInterval interval = getCoveredCellsRowCol(curLeadRow, curLeadCol);
                        if (interval != null) {
                            // Don't scroll if a row with span showing at the top
                            // (we don't check if it is the same interval here)
                            if (interval.getStartRow() == 1)
                                return;
                            else
                                curLeadRow = interval.getStartRow();
                        }
                    }

                    // A page is the number of visible rows. With rows 10..29 visible and the lead
                    // at 50, paging up moves the lead to 30.
                    if (paging) {
                        curLeadRow = Math.max(1,
                                curLeadRow - (getLastVisibleRow() - getFirstVisibleRow() + 1));
                    } else {
                        curLeadRow = limit ? 1 : Math.max(curLeadRow - 1, 1);
                    }
                    break;

                case 5: // down
                    if (mTable.hasSpans()) {
                        CellInterval interval = getCoveredCellsRowCol(curLeadRow, curLeadCol);
                        if (interval != null) {
                            // Don't scroll if a row with span showing at the bottom
                            // (we don't check if it is the same interval here)
                            if (interval.getEndRow() == rowCount)
                                return;
                            else
                                curLeadRow = interval.getEndRow();
                        }
                    }

                    if (paging) {
                        curLeadRow = Math.min(rowCount,
                                curLeadRow + getLastVisibleRow() - getFirstVisibleRow() + 1);
                    } else {
                        curLeadRow = limit ? rowCount : Math.min(curLeadRow + 1, rowCount);
                    }
                    break;

                case 7: // left
                    if (mTable.hasSpans()) {
                        CellInterval interval = getCoveredCellsRowCol(curLeadRow, curLeadCol);
                        if (interval != null) {
                            // Don't scroll if a column with span showing at the left
                            // (we don't check if it is the same interval here)
                            if (interval.getStartColumn() == 1 && !tab)
                                return;
                            else
                                curLeadCol = interval.getStartColumn();
                        }
                    }

                    // Tab wraps to the last column of the previous row. At row 1, column 1 it
                    // stays put.
                    if (tab && curLeadCol == 1 && curLeadRow > 1) {
                        curLeadCol = colCount;
                        curLeadRow--;
                    } else {
                        curLeadCol = limit ? 1 : Math.max(curLeadCol - 1, 1);
                    }

                    break;

                case 3: // right
                    if (mTable.hasSpans()) {
                        CellInterval interval = getCoveredCellsRowCol(curLeadRow, curLeadCol);
                        if (interval != null) {
                            // Don't scroll if a column with span showing at the right
                            // (we don't check if it is the same interval here)
                            if (interval.getEndColumn() == colCount && !tab)
                                return;
                            else
                                curLeadCol = interval.getEndColumn();
                        }
                    }
                    // Tab wraps to column 1 of the next row. At the last row and last column it
                    // stays put.
                    if (tab && curLeadCol == colCount && curLeadRow < rowCount) {
                        curLeadCol = 1;
                        curLeadRow++;
                    } else {
                        curLeadCol = limit ? getColumnCount() : Math.min(curLeadCol + 1, getColumnCount());
                    }
                    break;
            }

            // The top row scrolls by the same page size as the lead, so the lead keeps its place
            // on screen.
            if (paging) {
                if (direction == 1) {
                    setTopRow(Math.max(1, getTopRow() -
                            getLastVisibleRow() +
                            getFirstVisibleRow() - 1));
                } else if (direction == 5) {
                    setTopRow(Math.min(rowCount, getTopRow() +
                            getLastVisibleRow() -
                            getFirstVisibleRow() + 1));
                }
            }

            // Unless extending or in box selection, only the lead and anchor move; the selection
            // itself is not changed.
            if (!extend && !mBoxSelectionEnabled)
                getSelectionModel().setLeadAnchorIndex(curLeadRow, curLeadCol);
            else
                changeSelection(curLeadRow, curLeadCol, false, extend);

            setCurrentCell(curLeadRow, curLeadCol);
        }

        public void dragExit() {
        }

        public Image getDragImage(DragGestureEvent event) {
            return null;
        }

        /**
         * Fires the drop event when the row drop position is reset.
         *
         * @param dropRow the new drop row, negative to reset
         */
        @Override
        public void setRowDropPosition(int dropRow) {
            // Fires only on the change from a set drop row to a reset one. It runs before super,
            // so getRowDropPosition still returns the drop row while fireOnDrop runs.
            if (dropRow < 0 && getRowDropPosition() >= 0) {
                SapGrid.this.fireOnDrop();
            }
            super.setRowDropPosition(dropRow);
        }

        /**
         * Fires the drop event when the column drop position is reset.
         *
         * @param colPosition the new drop column, negative to reset
         */
        @Override
        public void setColumnDropPosition(int colPosition) {
            // Same ordering as for rows: the drop column is still readable while fireOnDrop runs.
            if (colPosition < 0 && getColumnDropPostion() >= 0) {
                SapGrid.this.fireOnDrop();
            }
            super.setColumnDropPosition(colPosition);
        }

        /**
         * Overwrite default handling of clicks.
         *
         * @param rowIndex    The row where the click occurred
         * @param columnIndex The column where the click occurred
         * @param toggle      If the selection should be toggled
         * @param extend      If the selection should be expanded to this cell
         */
        public void changeSelection(int rowIndex, int columnIndex, boolean toggle, boolean extend) {
            GridSelectionModel sm = getSelectionModel();
            int row = rowIndex, col = columnIndex;
            int anchorRow = sm.getAnchorSelectionRowIndex();
            int anchorCol = sm.getAnchorSelecitonColIndex();

            // If there is no anchor yet, the current cell serves as the anchor.
            anchorRow = anchorRow < 0 ? getCurrentCellRow() : anchorRow;
            anchorCol = anchorCol < 0 ? getCurrentCellCol() : anchorCol;

            // When cell selection is off and the anchor is a body cell, ctrl and shift clicks act
            // as plain clicks.
            if (!mCellSelectionEnabled && anchorRow > 0 && anchorCol > 0) {
                toggle = false;
                extend = false;
            }
            boolean selected = isCellSelected(row, col);

            // Row 0 and column 0 are headers, and a 0 in a selection index stands for the whole
            // row or column.
            if (extend) {
                if (toggle) {
                    sm.setLeadAnchorIndex(row, col);
                } else {
                    // anchorCol and/or anchorRow - only extend row or column if one of them has an anchor
                    if (anchorCol > 0)
                        col = col == 0 ? 1 : col;
                    else
                        col = 0;

                    // Extending from a row header keeps whole rows. From a body cell, a header
                    // target is clamped to row or column 1. In box selection the extension always
                    // covers whole rows.
                    if (anchorRow > 0) {
                        // but for a Box selection don't extend columns
                        if (mBoxSelectionEnabled)
                            col = 0;

                        row = row == 0 ? 1 : row;
                    } else
                        row = 0;
                    sm.setLeadSelectionIndex(row, col);
                }
            } else {
                // For Box selection, we always forget columns
                if (mBoxSelectionEnabled && row > 0)
                    col = 0;

                // The corner cell (0,0) toggles between select all and nothing.
                if (row == 0 && col == 0) {
                    clearSelection();
                    // Toggle selection all if already selected
                    if (!selected)
                        SapGrid.this.selectAll();
                } else if (toggle) {
                    // Before a single cell can be toggled, a header-based selection (all, a row or
                    // a column) is replaced by the equivalent body-only interval. Otherwise
                    // removing one cell from it would not work.
                    if (isCellSelected(0, 0)) {
                        sm.setSelectionInterval(1, 1, getRowCount(), getColumnCount());
                    }

                    if (isRowSelected(row)) {
                        sm.removeSelectionInterval(row, 0, row, getColumnCount());
                        sm.addSelectionInterval(row, 1, row, getColumnCount());
                    }

                    if (isColumnSelected(col)) {
                        sm.removeSelectionInterval(0, col, getRowCount(), col);
                        sm.addSelectionInterval(1, col, getRowCount(), col);
                    }

                    // Deselecting a header clears its whole row or column up to the last index.
                    if (selected) {
                        sm.removeSelectionInterval(row, col,
                                row == 0 ? getRowCount() : row,
                                col == 0 ? getColumnCount() : col);
                    } else {
                        // On a toggle into an empty selection, the anchor cell is added first, so
                        // it stays selected together with the new cell.
                        if (isSelectionEmpty()) {
                            sm.addSelectionInterval(anchorRow, anchorCol, anchorRow, anchorCol);
                        }

                        sm.addSelectionInterval(row, col, row, col);

                    }
                } else if (col > 0 && row > 0) {
                    // A plain click on a body cell clears the selection and moves only the lead
                    // and anchor. A plain click on a header selects that header's interval.
                    sm.clearSelection();
                    sm.setLeadAnchorIndex(row, col);
                } else {
                    sm.setSelectionInterval(row, col, row, col);
                }
            }
            // Set current cell unless the selection is extended
            if (!extend) {
                // Uses the indices as passed in, not the adjusted row and col. So clicking a
                // header in box selection still sets the clicked cell as current.
                setCurrentCell(rowIndex, columnIndex);
            }

            scrollToCell(rowIndex, columnIndex);
        }

        public Hashtable<String, String> getDragSourcePropertyBag(Point position) {
            Hashtable<String, String> map = new Hashtable<String, String>();

            int row = mTable.rowAtPoint(position);
            int col = mTable.columnAtPoint(position);

            // The ID strings are taken before the -1 substitution below. Outside the grid they
            // stay a fixed placeholder row ID and an empty column ID, while the numeric IDs and
            // positions refer to the row and column count.
            String strRowID = (row < 0 ? "                       0000000000" : SapGrid.this.getRowID(row));
            String strColID = (col < 0 ? "" : SapGrid.this.getColID(col));

            // Only -1 is replaced by the count. The position properties then report one past the
            // last column or row.
            if (col == -1)
                col = mTable.getColumnCount();
            if (row == -1)
                row = mTable.getRowCount();

            map.put("RowID", strRowID);
            map.put("ColumnID", strColID);

            RowID rowID = SapGrid.this.getRowIDNumericFromPos(row);
            map.put("RowIDNum", "" + rowID.m_nRowID);
            map.put("RowIDNumSub", "" + rowID.m_nRowIDSub);
            map.put("ColumnIDNum", "" + SapGrid.this.getColIDNumericFromPos(col));
            map.put("RowPos", "" + row);
            map.put("ColumnPos", "" + col);

            return map;
        }

        public Hashtable<String, String> getDropTargetPropertyBag(Point position) {
            return getDragSourcePropertyBag(position);
        }

        // auxiliary method
        public int getHandle(Point position) {
            return SapGrid.this.getDragDropSourceHandle(position);
        }

        public void acceptDrop(Point p) {
            if (p != null) {
                // set dropRow/dropCol
                int row = mTable.rowAtPoint(p);
                int col = mTable.columnAtPoint(p);
                mTable.setDropRowColumn(row, col);
            } else {
                // A null point resets both drop indices to -1.
                mTable.setDropRowColumn(-1, -1);
            }
        }

        /**
         * Use hand cursor for single click cells
         *
         * @param e the mouse event
         * @return the cursor to show
         */
        @Override
        public Cursor getCursor(MouseEvent e) {
            if (SapGrid.this.isSingleClickCell(e.getPoint()))
                return mHandCursor;
            return super.getCursor(e);
        }
		/**
		 * GridTableView specialization for SapGrid which implements the drag'n'drop interface.
		 */
		class DNDTableView extends GridTableView implements SapDragDropComponentI, NovaFocusPaintI
		{
			DNDGrid dndGrid;
			
			private Object mOldEditorValue;
			
				
		public DNDTableView(Grid grid, int rowOffset, int columnOffset, int visibleRows, int visibleColumns)
				{
					super(grid, rowOffset, columnOffset, visibleRows, visibleColumns);
					dndGrid = (DNDGrid)grid;
				}
				
				public void paint(Graphics g)
				{
					super.paint(g);
					
					if (DNDGrid.this.getColumnHeader() == getParent())
					{
					}
				}
				
				public int[] getSelectedRows()
				{
					// Only the current cell counts as selected, converted to this view's
					// coordinates by its row offset; a negative result gives an empty array.
					int curRow = getParentGrid().getCurrentCellRow() - getRowOffset();
					return curRow >= 0 ? new int[] { curRow } : new int[] {};
				}
				
				public int[] getSelectedColumns()
				{
					int curCol = getParentGrid().getCurrentCellCol() - getColumnOffset();
					return curCol >= 0 ? new int[] { curCol } : new int[] {};
				}

				@Override
				public boolean editCellAt(int row, int column, EventObject e)
				{
					boolean result = super.editCellAt(row, column, e);
					// Remember the value the editor started with; if editing did not start, null
					// is kept so the later comparison never matches.
					mOldEditorValue = result ? getCellEditor().getCellEditorValue() : null;

					return result;
				}

				@Override
				public void editingStopped(ChangeEvent e)
				{
					// An unchanged value means nothing was edited, so undo is switched off while
					// super.editingStopped runs and no undo step is recorded. The editor value
					// must not be null here.
					if (getCellEditor().getCellEditorValue().equals(mOldEditorValue))
					{
						DNDGrid.this.setUndoEnabled(false);
					}
					
					super.editingStopped(e);

					// Undo is switched back on after every stop, whether or not it was switched
					// off above.
					DNDGrid.this.setUndoEnabled(true);
				}

            /* SapDragDropComponentI and NovaFocusPaintI methods implementation */
            
           
           public void dragDropEnd(boolean dropSuccess, boolean isMove)
           {
               // Both -1 so no drop position is kept once the drag has ended.
               dndGrid.setDropRowColumn(-1, -1);
           }
           
       
           public void dragExit()
           {
               // Same reset when the drag leaves the view without dropping.
               dndGrid.setDropRowColumn(-1, -1);
           }
           
         
           public Image getDragImage(DragGestureEvent event)
           { 
               return dndGrid.getDragImage(event);   
           }
          
           public Hashtable<String, String> getDragSourcePropertyBag(Point position)
           {
               // The grid methods take points in grid coordinates, so each point is converted from
               // this view first.
               return dndGrid.getDragSourcePropertyBag(SwingUtilities.convertPoint(this, position, dndGrid));
           }
           

           public Hashtable<String, String> getDropTargetPropertyBag(Point position)
           {
               return dndGrid.getDropTargetPropertyBag(SwingUtilities.convertPoint(this, position, dndGrid));
           }
           
           
           public int getHandle(Point position)
           {
               return dndGrid.getHandle(SwingUtilities.convertPoint(this, position, dndGrid));
           }
           
     
           public void acceptDrop(Point p)
           {
           	  // A null point is passed on as null rather than converted.
           	  dndGrid.acceptDrop(p != null ? SwingUtilities.convertPoint(this, p, dndGrid) : null);
           }
           
           
           /**
            * Returns the current cell's rectangle in screen coordinates, or null when no cell is
            * current.
            */
           public Rectangle getFocusInScreenBounds()
           {
           	   int curCellRow = DNDGrid.this.getCurrentCellRow();
           	   int curCellCol = DNDGrid.this.getCurrentCellCol();
           	   
           	   //focus is outside of cells
           	   if(curCellRow < 0 || curCellCol <0)
           	   		return null;
           	     
               //get bounds in grid's coordinate system
               Rectangle rec = DNDGrid.this.getCellRect(curCellRow, curCellCol, true);
               
               //convert upper corner to screen coordinates
               Point scrLoc = rec.getLocation();
               // Only the location is converted; width and height stay as given by getCellRect.
               SwingUtilities.convertPointToScreen(scrLoc, DNDGrid.this);
               
               //save result
               rec.setLocation(scrLoc);
               
               return rec;
           }
		}
    }
	
	/**
     * Return the dump of the GuiControl 
     * @param part A parameter that determines what info to dump. 
     * The possible values are:<br>
     *  Toolbar - the toolbar buttons<br>
     *  a cell reference - value, changeability and type of that cell<br><br>
     *
     *  If the part parameter is null or empty, the grid properties are dumped, e.g.:<br>
     *  rowCount - the row count of the backing data<br>
     *  columnCount - the column count of the backing data<br>
     *  frozenColumnCount - the frozen column count of the backing data<br>
     *  currentCellRow - the current row in the table<br>
     *  currentCellColumn - the current column in the table<br>
     * @return returns the dump of the control
     */
	public GuiCollectionI dumpState(String part)
	{
		// The state collects one entry per call; dump rows are reported one lower than the grid
		// rows the accessors take, so nRow + 1 and getFirstVisibleRow() - 1 below keep both on the
		// same base.
		GuiControlStateI state = mGuiService.createControlState();
		if (part != null && part.length() > 0)
		{
			//Grid specific fields
			if ("Toolbar".equals(part))
			{
			    // The count entry comes first, then seven entries per button, each keyed by the
			    // button index i.
			    int nToolbarButtonCount = getToolBarButtonCount();
				state.addInnerEntry("GPR", "toolbarButtonCount", new Object[] {nToolbarButtonCount}); 
				for (int i=0; i < nToolbarButtonCount; i++)
				{
					state.addInnerEntry("MR", "getToolbarButtonId", new Object[] {i, getToolBarButtonId(i)});
                    state.addInnerEntry("MR", "getToolbarButtonIcon", new Object[] {i, getToolBarButtonIcon(i)});
                    state.addInnerEntry("MR", "getToolbarButtonType", new Object[] {i, mToolBar.getButtonType(i)});
					state.addInnerEntry("MR", "getToolbarButtonEnabled", new Object[] {i, getToolBarButtonEnabled(i)});
					state.addInnerEntry("MR", "getToolbarButtonText", new Object[] {i, getToolBarButtonText(i)});
					state.addInnerEntry("MR", "getToolbarButtonChecked", new Object[] {i, getToolBarButtonChecked(i)});
					state.addInnerEntry("MR", "getToolbarButtonTooltip", new Object[] {i, getToolBarButtonQuickInfo(i)});
				}
			}
			else // cell dump: row index from position 5 up to the comma, column id after it
			{
				// With no comma, commaPos is -1 and substring throws; a non-numeric row throws
				// NumberFormatException. The last character of part is dropped from the column id.
				// For an 11-character part with the comma at 6, the row is character 5 and the
				// column id is characters 7 to 9.
				int commaPos = part.indexOf(',');
				
				int nRow = Integer.parseInt(part.substring(5, commaPos).trim());
				String strColID = part.substring(commaPos + 1, part.length() - 1).trim();
				int nCol = getColPosFromID(strColID);
				
				state.addInnerEntry("MR", "getCellValue", new Object[] {nRow, strColID, this.getCellText(nRow + 1, nCol)});
				state.addInnerEntry("MR", "getCellChangeable", new Object[] {nRow, strColID, getCellEnabled(nRow + 1, strColID)}); 
				state.addInnerEntry("MR", "getCellType", new Object[] {nRow, strColID, getCellType(nRow + 1, strColID)}); 
				state.addInnerEntry("MR", "getCellState", new Object[] {nRow, strColID, getCellType(nRow + 1, strColID)}); 
			}
		}
		else
		{
		   state.addInnerEntry("GPR", "rowCount", new Object[] {getRowCount()});
		   state.addInnerEntry("GPR", "columnCount", new Object[] {getColumnCount()});
		   state.addInnerEntry("GPR", "frozenColumnCount", new Object[] {getFixedCols()});
		   state.addInnerEntry("GPR", "currentCellRow", new Object[] {mTable.getCurrentCellRow()});
		   state.addInnerEntry("GPR", "currentCellColumn", new Object[] {getCurrentCellColID()});
		   state.addInnerEntry("GPR", "selectedColumns", new Object[] {getSelectedColsColl()});
		   state.addInnerEntry("GPR", "selectedRows", new Object[] {getSelectedRowsColl()});
			state.addInnerEntry("GPR", "firstVisibleRow", new Object[] {getFirstVisibleRow() - 1});
		   state.addInnerEntry("GPR", "firstVisibleColumn", new Object[] {getFirstVisibleColID()});
		   state.addInnerEntry("GPR", "columnOrder", new Object[] {getColumnOrder()});
		   state.addInnerEntry("GPR", "title", new Object[] {getTitle()});
		   state.addInnerEntry("GPR", "changeable", new Object[] {!isGridReadOnly()});
		   state.addInnerEntry("GPR", "visibleRowCount", new Object[] {getVisibleRowCount() });
		}
		
		return state.getState(); 
	}
	
	/**
     * Get component's context menu object/interface
     * @return Context Menu Object
     */
    public GuiCtxMenuI getContextMenu()
    {
        return mCtxMenu;
    }
    
    public void ctxMenuRecordModeChanged(int mode) {
        // The mode is kept even when no context menu exists yet.
        mCtxMenuRecordMode = mode;
        if (mCtxMenu != null) {
            mCtxMenu.setContextMenuRecordMode(mode);
        }
    }
    
	void updateTitle()
	{
		// mTitleString must not be null here. An empty title also clears the text and hides the
		// label, so no empty strip is left.
		if (mTitleString.length() == 0)
		{
			mTitle.setText(""); // clear text
			mTitle.setVisible(false);
			return;
		}

		mTitle.setVisible(true);
		
		// set horizontal alignment of the title
		switch(m_nTitleStyle & 0x7800)
		{
		// Only the bits under 0x7800 choose alignment; any masked value not listed leaves it
		// unchanged. The default style 0x2002 masks to 0x2000 = 8192, giving left alignment.
		case 2048:
		case 8192:
		case 14336://l
			mTitle.setHorizontalAlignment(SwingConstants.LEFT);
			break;

		case 4096:
		case 10240:
		case 16384://c
			mTitle.setHorizontalAlignment(SwingConstants.CENTER);
			break;

		case 6144:
		case 12288:
		case 18432:// r
			mTitle.setHorizontalAlignment(SwingConstants.RIGHT);
			break;

		default:
			break;
		}

		// set font style of the title
		Font propFont = FontInfo.getFont("propFont");

		Hashtable<TextAttribute, Object> map = new Hashtable<TextAttribute, Object>();
		// Bit 0x0200 underlines, 0x0020 bolds and 0x0080 slants the font; the default style 0x2002
		// sets none of them.
		if((m_nTitleStyle & 0x0200) > 0)
			map.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_LOW_ONE_PIXEL);
		if((m_nTitleStyle & 0x0020) > 0)
			map.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_BOLD);
		if((m_nTitleStyle & 0x0080) > 0)
			map.put(TextAttribute.POSTURE, TextAttribute.POSTURE_OBLIQUE);
		map.put(TextAttribute.SIZE, new Double(getTitleFontSize()));
		Font derivedFont = propFont.deriveFont(map);
		// Only a multi-line title gets the html wrapping, so a single-line title is shown as plain
		// text.
		mTitle.setText(mTitleMultiLine ? "<html>" + mTitleString + "</html>" : mTitleString);
		mTitle.setFont(derivedFont);

		mTitle.revalidate();
	}

	public void setToolBarButtonsTable2(final DPDataI pDPDataI)
	{
		safeRunLater(new Runnable()
		{
			public void run()
			{
			    if (isTraceOn())
		            traceOutput(methodTrace("setToolBarButtonsTable2"));

				// Old buttons are removed before the new group data is set, so buttons are not
				// doubled.
				mToolBar.deleteAllButtons();
				
				mToolBar.setButtonGroupData(pDPDataI);
				// A visible toolbar inside a hidden parent would still not show, so the parent is
				// made visible too.
				if (mToolBar.isVisible() && !mToolBar.getParent().isVisible())
					mToolBar.getParent().setVisible(true);
	    		
	    		checkUndoTbButton();
			}
		});
    }
	
	public boolean isTitleMultiLine()
	{
	    if (isTraceOn())
            traceOutput("SapGrid[" + mID + "]." + "isTitleMultiLine()");

	    return mTitleMultiLine;
	}

	public void setTitleMultiLine(final boolean titleMultiLine)
	{
		safeRunLater(new Runnable()
		{
			public void run()
			{
	            if (isTraceOn())
	                traceOutput(methodTrace("setTitleMultiLine", titleMultiLine));
	            
	            // updateTitle runs only when the flag actually changes.
	            if (mTitleMultiLine ^ titleMultiLine)
	            {
	            	mTitleMultiLine = titleMultiLine;
	            	updateTitle(); // change text in title accordingly
	            }
		        }
		});
	}
    
	JTextPane createMultiLineTitle()
	{
		JTextPane textPane =  new JTextPane();
		textPane.setOpaque(false);
		textPane.setBorder(null);
		textPane.setEditable(false);
		textPane.setFocusable(false);
		return textPane;
	}

	public int getTitleSize()
	{
	    return m_nTitleSize;
	}

	public void setTitleSize(final int titleSize)
	{
		safeRunLater(new Runnable()
		{
			public void run()
			{
		        if (isTraceOn())
		            traceOutput(methodTrace("setTitleSize", titleSize));

		        // expects titleSize in [1, 4], otherwise default size will be used
		        m_nTitleSize = (titleSize > 0 && titleSize <= 4) ? titleSize : 3;		        
		        
		        updateTitle();
		    }
		});
	}
	
    private double getTitleFontSize()
    {
		Font propFont = FontInfo.getFont("propFont");
		double newSize = propFont.getSize();
		// Scales the base font size; for a 12-point base and the default size 3 the title is 12 *
		// 1.7 = 20.4 points. Size 2 and any unlisted value keep the base size.
		switch (m_nTitleSize)
		{
			case 1://for small size
				newSize *= 0.9;
				break;
			case 3: //for big size
				newSize *= 1.7;
				break;
			case 4: //for larger size 
				newSize *= 1.35;
				break;
			case 2: //for normal size
			default:
				break;
		}
		return newSize;
    }

	public int getToolBarStyle()
	{
		return mToolBarStyle;
	}

	public void setToolBarStyle(final int toolBarStyle)
	{
        mToolBarStyle = toolBarStyle;
	}

	public boolean isToolBarVisible()
	{
	    // An anonymous Runnable can only capture final locals, so the result is carried out
	    // through a one-element array.
	    final boolean[] result = new boolean[1];
		safeRunWait(
				new Runnable()
				{
					@Override
					public void run() {result[0] = mToolBar.isVisible();}
				});
        
        if (isTraceOn())
            traceOutput(methodTrace("isToolBarVisible")
                + "=" + result[0]);

		return result[0];
	}

	public void setToolBarVisible(final boolean toolBarVisible)
	{
	    safeRunLater(new Runnable()
        {
            public void run()
            {
                if (isTraceOn())
                    traceOutput(methodTrace("setToolBarVisible", toolBarVisible));

                mToolBar.setVisible(toolBarVisible);
            }
        });
	}

	public boolean isToolBarWrap()
	{
        final boolean[] result = new boolean[1];
		safeRunWait(
				new Runnable()
				{
					@Override
					public void run() {result[0] = mToolBar.isToolBarWrap();}
				});
        
        if (isTraceOn())
            traceOutput(methodTrace("isToolBarWrap")
                + "=" + result[0]);

        return result[0];
	}

	public void setToolBarWrap(final boolean toolBarWrap)
	{
	    safeRunLater(new Runnable()
        {
            public void run()
            {
                if (isTraceOn())
                    traceOutput(methodTrace("setToolBarWrap", toolBarWrap));
                
                mToolBar.setToolBarWrap(toolBarWrap);
            }
        });
	}
	
	public String getTitle()
	{
		if (isTraceOn())
			traceOutput(methodTrace("getTitle") + "=" + mTitleString);

		return mTitleString;
	}
	
	public void setTitle(final String inText)
	{
		safeRunLater(
				new Runnable()
				{
					public void run()
					{
					    if (isTraceOn())
			                traceOutput(methodTrace("setTitle", inText));
					    
						mTitleString = inText;
						updateTitle();
					}
				});
	}
	
	public int getTitleStyle()
	{
		return m_nTitleStyle;
	}

	public void setTitleStyle(final int titleStyle)
	{
		safeRunLater(
				new Runnable()
				{
					public void run()
					{
					    if (isTraceOn())
					        traceOutput("GridToolAndTitleBar.setTitleStyle(" + titleStyle + ")");
                        
						m_nTitleStyle = titleStyle;
						updateTitle();
					}
				});
	}
	
	public void setToolBarMenu(final DPDataI inDPDataI, final int inPositionLeft, final int inPositionTop)
	{
		mToolBar.trackContextMenu(inDPDataI, inPositionLeft, inPositionTop);
	}

	/**
	 * Every character at or below ' ' counts as blank, as with String.trim. The input is returned
	 * as it is when nothing is trimmed, including the empty string; null throws.
	 */
	public static String trimLeft(String str)
	{
		int len = str.length();
		int st = 0;
		int off = 0;
		char[] val = str.toCharArray();

		while ((st < len) && (val[off + st] <= ' '))
		{
			st++;
		}
	    
		return ((st > 0)) ? str.substring(st, len) : str;
	}

	public static String trimRight(String str)
	{
		int len = str.length();
		int st = 0;
		int off = 0;
		char[] val = str.toCharArray();

		// off is always 0, so this tests the last remaining character. For "ab  ", len drops from
		// 4 to 2 and "ab" is returned.
		while ((st < len) && (val[off + len - 1] <= ' '))
		{
			len--;			
		}
		
		return ((len < str.length())) ? str.substring(st, len) : str;
	}
	
	/**
	 * Entries are added oldest first, in the Stack's insertion order, and the list is emptied
	 * afterwards so each action is recorded once.
	 */
	void onRecordChanges(GuiScriptEventI scriptEvent)
	{
		for (GridAction gAction : mGridActions)
		{
			gAction.onRecordChanges(scriptEvent);
		}
		
		mGridActions.clear();
		
	}
	

	void insertGridAction(GridAction gAction)
	{

		// Only an equal action directly on top is replaced, so repeated edits of one cell or
		// column width record just the latest value. Equality for the cell and checkbox actions
		// ignores the value. MoveRowsAction has no equals of its own, so it is never merged.
		if (!mGridActions.empty() && mGridActions.peek().equals(gAction))
		{
			mGridActions.pop();

		}
		
		mGridActions.push(gAction);
	}

    public Object getColumns()
    {
        GuiCollection cols = new GuiCollection();

        int colCount = mTable.getColumnCount();
        for (int i = 1; i <= colCount; i++)
        {
            // Row 0 holds the column header styles carrying the column id
            cols.add(getPersonasColumn(mTable.getStyleRowColDirect(0, i).getStringUserAttribute((byte) 2)));
        }

        return cols;
    }
    
    public String getPersonasSelectedColumns()
    {
        // Grid column 0 is skipped and the others shifted down by one, so grid column 3 is
        // reported as "2".
        int[] selCols = mTable.getSelectedColumns();
        StringJoiner sj = new StringJoiner(";");
        for (int col : selCols)
        {
            if (col == 0) continue;
            sj.add(col - 1 + ""); 
        }
        return sj.toString();
    }

    public void setPersonasSelectedColumns(String _selectedColumns)
    {
        // The parsed values are read two at a time as inclusive from/to pairs in 0-based Personas
        // numbering. Each is shifted by one past grid column 0.
        List<Integer> ranges = collToList(_selectedColumns, ";,");
        // Empty input returns early and leaves the current column selection untouched.
        if (ranges.size() == 0)
        {
            return;
        }
        Iterator<Integer> itr = ranges.iterator();
        // The old selection is cleared only once there is something to select.
        mTable.removeColumnSelectionInterval(0, mTable.getColumnCount());

        while (itr.hasNext())
        {
            mTable.addColumnSelectionInterval(itr.next() + 1, itr.next() + 1);
        }
    }
    
    private void applyPersonasConditionalFormat()
    {
        // Nothing is formatted until a conditional format script id has been set.
        if (mCurCFScriptId == null) return;
        // Conditional format for visible rows if requested
        // If there are rows not yet considered (visible rows not within shown rows bit set) then do the cond format call
        int lastVisibleRow = mTable.getLastVisibleRow();
        // mShownRowsBitSet marks rows already handed to the script. With top row 10, rows 10 to 20
        // marked and last visible row 30, the first clear bit is 21. Since 21 <= 30, the script
        // fires.
        if (mShownRowsBitSet.nextClearBit(m_nCurTopRow) <= lastVisibleRow)
        {
            // There are visible rows not styled, apply conditional format
            firePersonasOnConditionalFormat();
        }
        
        // Mark all visible rows as conditional format taken care of
        mShownRowsBitSet.set(m_nCurTopRow, lastVisibleRow + 1);
    }
    
    public void setRowBackgroundColor(int row, String color)
    {
        // Personas rows are 0-based. Grid row 0 is the header, so data row n is grid row n + 1.
        int gridRow = row + 1;

        int colorIdx = mTable.getCustomColorIndex(color);

        GridCellStyle style = new GridCellStyle();
        // This is the same attribute that setCellBackgroundColor uses and that
        // cleanPersonasCFAttributes resets.
        style.setUserAttribute((byte) 55, colorIdx);
        mTable.setBaseRowStyle(style, gridRow);
    }

    public void setRowTextColor(int row, String color)
    {
        int gridRow = row + 1;
        int colorIdx = mTable.getCustomColorIndex(color);

        GridCellStyle style = new GridCellStyle();
        style.setUserAttribute((byte) 54, colorIdx);
        mTable.setBaseRowStyle(style, gridRow);
    }

    public void setCellBackgroundColor(int row, String columnId, String color)
    {
        // The id resolves to a view position, but styles are stored per model column. After a
        // column move the two differ.
        int column = mTable.convertColumnIndexToModel(getColPosFromID(columnId));
        int gridRow = row + 1;

        int colorIdx = mTable.getCustomColorIndex(color);

        GridCellStyle style = new GridCellStyle();
        style.setUserAttribute((byte) 55, colorIdx);

        mTable.setStyle(gridRow, column, style);
    }

    public void setCellTextColor(int row, String columnId, String color)
    {
        int column = mTable.convertColumnIndexToModel(getColPosFromID(columnId));
        int gridRow = row + 1;

        int colorIdx = mTable.getCustomColorIndex(color);

        GridCellStyle style = new GridCellStyle();
        style.setUserAttribute((byte) 54, colorIdx);

        mTable.setStyle(gridRow, column, style);
    }

    private void cleanPersonasConditionalFormat()
    {
        cleanPersonasConditionalFormat(0, getRowCount());
    }

    /**
     * Both bounds are inclusive. The no-argument overload starts at row 0 and goes up to
     * getRowCount().
     */
    private void cleanPersonasConditionalFormat(int fromRow, int toRow)
    {
        GridModel model = mTable.getModel();
        int colCount = model.getColumnCount();
        for (int row = fromRow; row <= toRow; row++)
        {
            // The row-wide style and every cell style are reset, because colours can sit at either
            // level.
            cleanPersonasCFAttributes(model.getBaseRowStyle(row));

            for (int col = 0; col < colCount; col++)
            {
                cleanPersonasCFAttributes(model.getStyleAt(row, col));
            }
        }
    }

    private void cleanPersonasCFAttributes(GridCellStyle style)
    {
        // Rows or cells without a style of their own are skipped.
        if (style == null)
        {
            return;
        }

        // Only positive values are reset. A zero value is left as is.
        if (style.getIntUserAttribute((byte) 55) > 0)
        {
            style.setUserAttribute((byte) 55, 0);
        }

        if (style.getIntUserAttribute((byte) 54) > 0)
        {
            style.setUserAttribute((byte) 54, 0);
        }
    }

    /**
     * Converts to a 0-based index. getColPosFromID yields 0 for an id the callers treat as
     * invalid, which gives -1 here.
     */
    public int getColumnIndex(String columnId)
    {
        return getColPosFromID(columnId) - 1;
    }

    public String getColumnName(int columnIndex)
    {
        return getColIDFromPos(columnIndex + 1);
    }

    @Override
    public void borderChanged()
    {
    }

    @Override
    public void colorChanged()
    {
        // Colour and font changes re-apply the styles. The other ambient property changes need no
        // action here.
        updateStyles();
    }

    @Override
    public void dimensionChanged()
    {
    }

    @Override
    public void fontChanged()
    {
        updateStyles();
    }

    @Override
    public void iconChanged()
    {
    }

    @Override
    public void insetsChanged()
    {
    }

    @Override
    public void intChanged()
    {
    }

    @Override
    public void stringChanged()
    {
    }

    @Override
    public void objectChanged()
    {
    }
    
    public Object getHorizontalAlign()
    {
        return null;
    }

    public String getPersonasSelectedRows()
    {
        return getPersonasSelectedRowsAbsolute();
    }

    public String getPersonasSelectedRowsAbsolute()
    {
        int[] selRows = mTable.getSelectedRows();
        StringJoiner sj = new StringJoiner(";");
        for (int row : selRows)
        {
            // Header row 0 is never reported. The other rows are shifted to 0-based numbering.
            if (row == 0) continue;
            sj.add(row - 1 + ""); 
        }
        return sj.toString();
    }

    public void setPersonasSelectedRows(String _selectedRows)
    {
        setPersonasSelectedRowsAbsolute(_selectedRows);
    }

    public void setPersonasSelectedRowsAbsolute(String _selectedRowsAbsolute)
    {
        // Set before any selection change, so selection handlers checking this flag can tell the
        // change came from Personas. It is cleared on both exits.
        mPersonasOnSelectSurpress = true;
        List<Integer> ranges = collToList(_selectedRowsAbsolute, ";,");
        if (ranges.size() == 0)
        {
            mPersonasOnSelectSurpress = false;
            return;
        }
        Iterator<Integer> itr = ranges.iterator();
        // Holding the adjusting state while clearing and adding ranges lets listeners see a single
        // final selection.
        mTable.getSelectionModel().setValueIsAdjusting(true);
        mTable.removeRowSelectionInterval(0, mTable.getRowCount() );

        while (itr.hasNext())
        {
            // The parsed values are read as inclusive from/to pairs, as with columns.
            mTable.addRowSelectionInterval(itr.next() + 1, itr.next() + 1);
        }

        mTable.getSelectionModel().setValueIsAdjusting(false);
        mPersonasOnSelectSurpress = false;
    }

    @Override
    public BasicComponentI findById(String id, String shellId)
    {
        if (id.startsWith("col"))
        {
            // The "col" prefix is stripped before lookup. Toolbar ids are passed on whole.
            return getPersonasColumn(id.substring("col".length()));
        }
        else if (id.startsWith("tbar"))
        {
            return mToolBar.findById(id, shellId);
        }

        return null;
    }

    SapGridColumn getPersonasColumn(String colId)
    {
        // The column cache is created lazily on first lookup.
        if (mPersonasColumns == null)
        {
            mPersonasColumns = new HashMap<String, SapGridColumn>();
        }

        SapGridColumn persCol = mPersonasColumns.get(colId);
        if (persCol == null)
        {
            // Personas column ids may differ from the ABAP field names, so try to map them first
            String abapColId = GuiUtilities.translateToAbapFieldNameFromPersonasFieldName(colId, getAbapColumnNames());
            if (abapColId != null)
            {
                // If a column is already cached under the translated ABAP name, it is returned
                // without being cached under the Personas id.
                persCol = mPersonasColumns.get(abapColId);
                if (persCol == null)
                {
                    // New columns are always keyed and constructed with the id as passed in, not
                    // the translated name.
                    persCol = new SapGridColumn(this, colId);
                    mPersonasColumns.put(colId, persCol);
                }
            }
            else
            {
                persCol = new SapGridColumn(this, colId);
                mPersonasColumns.put(colId, persCol);
            }
        }

        return persCol;
    }

    public String getPersonasText()
    {
        String text;
        // Delegate text wins when non-null. Otherwise the title label text is used.
        if (mPersonasDelegate == null) return mTitle.getText();
        else if ((text = mPersonasDelegate.getText()) != null) {return text;}
        else {return mTitle.getText();}
    }

    @Override
    public void setPersonasDelegate(PersonasBasicComponentI delegate)
    {
        // The delegate must be a PersonasGuiGridViewI, or this cast throws ClassCastException.
        mPersonasDelegate = (PersonasGuiGridViewI) delegate;
    }

    @Override
    public Map<Integer, Map<Integer, String>> getPersonasStyles()
    {
        return mPersonasStyles;
    }

    @Override
    public void setPersonasStyles(Map<Integer, Map<Integer, String>> personasStyles)
    {
        mPersonasStyles = personasStyles;
        // The title and toolbar border are refreshed before the UI update, so the repaint picks up
        // the new styles.
        updateTitleToolbarBorder();
        updateUI();
    }


    @Override
    public GuiExternalEvent firePersonasValueChanges()
    {
        // Value changes are not supported on the grid
        return null;
    }

    public String getPersonasTooltip()
    {
        return mTitle.getToolTipText();
    }

    public GuiPersonasI getPersonasService()
    {
        return mPersonasService;
    }

    @Override
    public void setPersonasService(GuiPersonasI service)
    {
        mPersonasService = service;
        // The toolbar is kept on the same Personas service as the grid.
        mToolBar.setPersonasService(service);
    }

    boolean isPersonasAvailable()
    {
        // All three must be present. An active service without a delegate still counts as
        // unavailable.
        return (mPersonasService != null && mPersonasService.isPersonasActive() && mPersonasDelegate != null);
    }

    public String getAssociatedLabel()
    {
        return null;
    }

    public void personasSelectAll()
    {
        // Suppresses Personas select handling for the duration of selectAll.
        mPersonasOnSelectSurpress = true;
        selectAll();
        mPersonasOnSelectSurpress = false;
    }

    public void personasModifyCell(int rowIndex, String columnName, String value) throws PersonasWrongColumnName, PersonasRowIndexOutOfRange
    {
        // A position of 0 means the id did not resolve to a data column.
        if (getColPosFromID(columnName) == 0)
        {
            throw new PersonasWrongColumnName("Invalid column name: " + columnName);
        }
        if (rowIndex < 0 || rowIndex > getRowCount())
        {
            throw new PersonasRowIndexOutOfRange("Invalid row: " + rowIndex);
        }

        modifyCellS(rowIndex, columnName, value);
    }

    @Override
    public void setGuiHostComponentService(GuiHostComponentServiceI service)
    {
        mGuiHostComponentService = service;
        mToolBar.setGuiHostComponentService(service);
    }

    @Override
    public GuiHostComponentServiceI getGuiHostComponentService()
    {
        return mGuiHostComponentService;
    }

    public void personasDoubleClick(int rowIndex, String columnName) throws PersonasWrongColumnName, PersonasRowIndexOutOfRange
    {
        if (getColPosFromID(columnName) == 0)
        {
            throw new PersonasWrongColumnName("Invalid column name: " + columnName);
        }
        if (rowIndex < 0 || rowIndex > getRowCount())
        {
            throw new PersonasRowIndexOutOfRange("Invalid row: " + rowIndex);
        }

        doubleClick(rowIndex, columnName);
    }

    public Integer getPersonasFirstVisibleRow()
    {
        // Converts the grid's row, which counts the header as 0, to 0-based Personas numbering.
        return getFirstVisibleRow() - 1;
    }

    public void setPersonasMaxRows(int _maxRows) throws PersonasInvalidArgument
    {
        if (_maxRows < 0)
        {
            throw new PersonasInvalidArgument("Maximum row value is negative: " + _maxRows);
        }
        // The value is stored even when no resize follows. Zero means "no limit", and
        // getPersonasMaxRows then reports the visible row count.
        int oldMaxRows = mPersMaxRows;
        mPersMaxRows = _maxRows;
        if (_maxRows <= 0 || _maxRows == oldMaxRows || mPersonasService == null)
        {
            return;
        }

        // Height needed to show the header row and the requested number of rows
        int maxHeight = mTable.getRowHeight(0) + mTable.getRowHeight() * _maxRows;
        if (mTable.getHorizontalScrollBar().isVisible())
        {
            maxHeight += mTable.getCorner("LOWER_LEADING_CORNER").getHeight();
        }
        Insets insets = mTable.getInsets();
        maxHeight += insets.top + insets.bottom;
        // A positive delta shrinks the component and a negative one grows it. A 400-pixel table
        // against 225 gives 175, so a 500-pixel panel is resized to 325.
        int delta = mTable.getHeight() - maxHeight;

        // Only the height is changed
        mPersonasService.updatePersonasSize(new Rectangle(-1, -1, -1, getHeight() - delta));

    }

    public Object getPersonasMaxRows()
    {
        return (mPersMaxRows > 0) ? mPersMaxRows : getVisibleRowCount();
    }

    public void setPersonasCurrentCell(int row, String columnName) throws PersonasWrongColumnName, PersonasRowIndexOutOfRange
    {
        // Row -1 is accepted and maps to grid row 0, the header.
        if (row < -1 || row > mTable.getRowCount())
        {
            throw new PersonasRowIndexOutOfRange("Invalid row: " + row);
        }
        if (columnName == null || getColPosFromID(columnName) == 0)
        {
            throw new PersonasWrongColumnName("Invalid column name: " + columnName);
        }

        setCurrentCellRowPosColID(row + 1, columnName);
    }

    public ArrayList<String> getAbapColumnNames()
    {
        final ArrayList<String> coll = new ArrayList<String>();

        // The list is filled inside the Runnable and read after safeRunWait returns. Column 0 is
        // skipped as in getColumns.
        safeRunWait(new Runnable()
        {
            @Override
            public void run()
            {
                int colCount = mTable.getColumnCount();
                for (int i = 1; i <= colCount; i++)
                {
                    coll.add(getColID(i));
                }
            }
        });

        return coll;
    }

}
