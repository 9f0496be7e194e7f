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
import javax.swing.Timer;
import javax.swing.event.UndoableEditEvent;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoManager;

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
	
	private DNDGrid mTable;
	private TreeMap<Cell, CellData> m_ModifiedCells;

	//Timer Constants
	private int m_nDelayTimeMovedCurrentCellEvent = 1500;
	private int m_nDelayTimeChangedSelectionEvent = 1500;
	private int m_nUpdateMergeTimer;
	private int m_nRequestDataTimer;
	
	private char chSignNegative = '-';
	private boolean m_bRowResize;
	private boolean m_bColResize;
	private boolean m_bHScrollBar;
	private boolean m_bVScrollBar;
	private boolean m_bTotalLinesAbove;
	private int mDragDropID;
	private int mDragDropIDCells;
	int m_nColException;
	
	private int m_nHighestRowID;
	private int m_nHighestRowIDLastSet;
	private int m_nSAPGUIImageHeight;

	private int m_nMaxColLevel;
	private List<String> mColNoTrimSpacesList;
	private volatile int m_bIgnoreScrollEvents;
	/**
	 * Map column and row IDs to their positions.
	 */
	private HashMap<ColID, Integer> m_mapColIDToPos = new HashMap<>();
	private HashMap<RowID, Integer> m_mapRowIDToPos = new HashMap<>();
	
	private int m_nRowLastFound;
	private int m_nEnterKeyMode;
	
	boolean m_bSendColPosID;
	boolean m_bSendSelectedCols;
	boolean m_bSendSelectedRows;
	boolean m_bSendModifiedCells;

	boolean m_bFireMove = true;
	boolean mFireMove = true;
	boolean m_bFireInsertDelete = true;
	
	boolean m_bClipboardActive = true;
	boolean m_bRowInsertActive;
	
	boolean m_bTotalExpanders = true;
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
	boolean m_bInteractiveColResizeSinceLastCallToSetInfoTable;
	boolean m_bGUISelectionModeActive;
	boolean m_bOptimizeColsOnDblClickHeader = true;
	boolean m_bLocalDragEnabled = true;
	boolean m_bColumnsMoved;
	boolean m_bDropAcceptFiles;
	String m_strDroppedFiles;

	private boolean mProcessOptCol;
	private HashMap<Integer, Boolean> m_mapOptimizeCol = new HashMap<>();
	private HashMap<String, Character> m_ColumnDatatype = new HashMap<>();
	private HashMap<Integer, String> m_ColorInfos = new HashMap<>();
	private HashMap<String, String> mSymbolInfos = new HashMap<>();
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
	private static int ID_TIMER_CHANGED_SELECTION = 2;
	private static int ID_TIMER_FIRE_MODIFIED = 3;
	private static int ID_TIMER_UPDATE_MERGE = 4;
	private static int ID_TIMER_REQUEST_DATA = 5;
	private static int ID_TIMER_SET_FOCUS = 6;
	
	private DPDataI m_dpColPosIDOnDemand;
	private DPDataI m_dpSelectedRowsOnDemand;
	private DPDataI m_pSelectedColsOnDemand;
	private DPDataI m_pRowIDNumericOnDemand;
	private int m_nHandleDataTableOnDemand;
	private DPDataI m_pR3DataTableOnDemand;
	private int m_nHandleRowIDNumericOnDemand;
	private DPDataI mModifiedCellsOnDemand;
	private DPDataI m_pSelectedRows;
	private DPDataI m_pSelectedRows2;
	private DPDataI m_pSelectedRows3;
	private DPDataI m_pSelectedColumns;
	private DPDataI m_pSelectedCols2;
	private DPDataI m_pSelectedCells;
	private DPDataI m_pSelectedCells2;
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
	Point mPendingCtxMenuLocation;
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
	
	private CState mStateOld;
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
	private String mCurCFScriptId;
	private BitSet mShownRowsBitSet;
	boolean mPersonasColOrderSet;
	GuiCollectionI mOriginalColumnOrder;
	boolean mPersonasOnSelectSurpress;
	
	UndoManager mUndoManager;
	
	/**
	 * The values do not follow size order: Large is 3 and Medium is 4.
	 */
	static final int TitleSizeSmall = 1;
	static final int TitleSizeNormal = 2;
	static final int TitleSizeMedium = 4;
	static final int TitleSizeLarge = 3;
	
	private SapToolBar mToolBar;
	private int mToolBarStyle;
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
	
	
	/**
	 * On each resize, the width handed to single-column auto-resize is the table width minus left
	 * and right insets. For example, 500 - 2 - 2 = 496.
	 */
	class SapGridTableComponentListener extends ComponentAdapter
	{
		public void componentResized(ComponentEvent e)
		{
			arrangeWindows();
			Insets ins = mTable.getInsets();
			doSingleColAutoResize(mTable.getWidth() - ins.left - ins.right);
			// After a resize, column positions are flagged to be sent again.
			m_bSendColPosID = true;	//the visible columns might have changed:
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

}
