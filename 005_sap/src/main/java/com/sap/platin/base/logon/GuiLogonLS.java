package com.sap.platin.base.logon;
import com.sap.platin.base.awt.swing.BasicJComboBox;
import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.logon.landscape.Landscape;
import com.sap.platin.base.logon.landscape.LandscapeService;
import com.sap.platin.base.logon.landscape.LandscapeWorkspace;
import com.sap.platin.base.logon.landscape.LandscapeWorkspaceRoot;
import com.sap.platin.base.logon.landscape.LandscapeWorkspaceTreeNode;
import com.sap.platin.base.logon.landscape.MergeLandscape;
import com.sap.platin.base.logon.util.GlobalConnectionData;
import com.sap.platin.base.logon.util.GuiServerDialog;
import com.sap.platin.base.logon.util.LandscapeMetadata;
import com.sap.platin.base.logon.util.SystemMemo;
import com.sap.platin.base.logon.util.WorkspaceFilterTreeModel;
import com.sap.platin.base.logon.util.WorkspaceItemModel;
import com.sap.platin.base.logon.util.WorkspaceTreeModel;
import com.sap.platin.base.menu.GuiMenuBarManager;
import com.sap.platin.base.util.GuiWindowManager;
import com.sap.platin.base.util.Language;
import com.sap.platin.micro.PathInfo;
import com.sap.platin.micro.SystemInfo;
import com.sap.platin.micro.Version;
import com.sap.platin.trace.T;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GraphicsConfiguration;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListCellRenderer;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class GuiLogonLS implements GuiLogonI
{

	/*
	 * Application specific members
	 */

	/**
	 * Action that forwards its command key as an action event.
	 */
	class LogonAction extends AbstractAction {

		/**
		 * Command key
		 */
		String mCmd;

		/**
		 * Constructor sets the command key
		 * @param cmd
		 */
		LogonAction(String cmd) {
			mCmd = cmd;
		}

		/**
		 * Fires an action event carrying the command key.
		 * @param e Details of the event
		 */
		public void actionPerformed(ActionEvent e) {
			// A new event is built from the original source, but its command is the key given at
			// construction, so listeners see the logical command rather than the key or button
			// that caused it.
			ActionEvent actionEvent = new ActionEvent(e.getSource(), ActionEvent.ACTION_FIRST, mCmd);
			fireActionEvent(actionEvent);
		}
	}

	/**
	 * Check for flat display types.
	 */
	private enum FlatType {
		/**
		 * Type: Table
		 */
		Table,
		/**
		 * Type: Tile (box)
		 */
		Tile;

		/**
		 * Create enum type from string. Falls back to Table instead of throwing.
		 * @param val String which is tested
		 * @return enum type that matches
		 */
		static FlatType getType(String val) {
			FlatType type = null;
			try {
				// valueOf is case sensitive and throws for unknown names and for null. All of
				// these fall back to Table, so "tile" in lower case gives Table, not Tile.
				type = FlatType.valueOf(val);
			}
			catch(Exception ex) {
				type = Table;
			}
			return type;
		}
}

	/**
	 * Check for view types.
	 */
	private enum ViewType {
		/**
		 * Type: Tree
		 */
		Tree,
		/**
		 * Type: Combi splitpane (Tree and Flat)
		 */
		Combi,
		/**
		 * Type: Flat List models
		 */
		Flat;

		/**
		 * Create enum type from string. Falls back to Tree instead of throwing.
		 * @param val String which is tested
		 * @return enum type that matches
		 */
		static ViewType getType(String val) {
			ViewType type = null;
			try {
				// Same rule as FlatType: any unknown, differently cased or null name gives Tree.
				type = ViewType.valueOf(val);
			}
			catch(Exception ex) {
				type = Tree;
			}
			return type;
		}

	}

	/*
	 * Drop on button definitions.
	 */
	enum ButDropAction {
		Connect,
		Edit,
		Delete
	}

	/**
	 * Renderer for workspace combo box
	 *
	 */
	static class WSComboRenderer extends DefaultListCellRenderer
	{
		/**
		 * Get special renderer usually a label (this class) but with always
		 * text. For LandscapeWorkspace the description is used as tooltip text
		 */
		public Component getListCellRendererComponent(JList<?> list, Object value,
				int index, boolean isSelected, boolean cellHasFocus) {
			String text = "";
			String tooltip = null;
			if (value instanceof LandscapeWorkspace) {
				LandscapeWorkspace ws = (LandscapeWorkspace)value;
				text = ws.getName();
				if (ws.getDescription() != null && ws.getDescription().length() > 0) {
					tooltip = ws.getDescription();
				}
			}
			// the root entry stands for showing all workspaces
			else if (value instanceof LandscapeWorkspaceRoot) {
				text = Language.getLanguageString("glf_showAllWorkspaces", "Show All Workspaces");
			}
			else {
				text = value.toString();
			}
			// A workspace with a null or empty name still gets a visible row label.
			if (text == null || text.length() == 0) {
				text = "Workspace";
			}
            // The resolved text, not the raw value, is handed to the superclass so the row shows
            // the name or the fallback label; the label itself is returned.
            super.getListCellRendererComponent(list, text, index, isSelected, cellHasFocus);
            // The renderer instance is reused for every row, so the tooltip is always set, even to
            // null, to keep one workspace's description from showing on the root or another row.
            setToolTipText(tooltip);
            return this;
        }
    }


	/*
	 * App Members
	 */

    /**
	 * Singleton
	 *
	 */
    private static GuiLogonLS mInstance 	= null ;

    /**
     * Frame of logon itself.
     */
	private GuiLogonFrame     mFrame		= null;

	/**
	 * Swing handler
	 */
	private Handler 	      mHandler;

	/**
	 * Selection controller for trees and tile
	 */
	private SelectionManager mSelectionManager;

	/**
	 * Default type for view
	 */
	private ViewType mViewType;

	/**
	 * Default type for flat panel
	 */
	private FlatType mFlatType;

	/**
	 * Main panel of screen
	 */
	private JPanel mViewTypePanel;

	// now all view type panels
	/**
	 * Toolbar
	 */
	private JToolBar                      	 mToolBar;

	/**
	 * Systemlist if it is a tree
	 */
	private SytemListTree                	 mTree;

	/**
	 * Systemlist if it is table
	 */
	private SytemListTable                	 mTable;

	/**
	 * System if it is a tile (box)
	 */
	private SytemListTile<LandscapeWorkspaceTreeNode> mList;

	/**
	 * Memo for trees and tiles (boxes)
	 */
	private SystemMemo 			  mMemo;

	/**
	 * Synchronizing memo to selected object
	 */
	private boolean						mShowMemo;

	/**
	 * Filter text field.
	 */
	private FilterTextField		    	 mFilter;

	/**
	 * Splitpane between tree and tile (system list for type combi).
	 */
	private JSplitPane		             mSplitPane;

	/**
	 * Divider location so not reset it at change.
	 */
	private int						     mSplitPaneDivider;

	/**
	 * Workspace combo in the toolbar
	 */
	private BasicJComboBox<Object> 				mWorkscpaceCombo;

	/**
	 * Merge landscape for all visible workspaces
	 */
	private MergeLandscape				   mLand;

	/**
	 *  The current workspace for the view.
	 */
	private LandscapeWorkspaceTreeNode   mCurrentWS;


	//
	// models
	//
	/**
	 * View type is all workspaces
	 */
	private boolean                        mShowAllWS;

	/**
	 * Tree model for workspaces in tree
	 */
	private WorkspaceTreeModel              mWorkspaceModel;

	/**
	 * Item model for list
	 */
	private WorkspaceItemModel<LandscapeWorkspaceTreeNode> mItemModel;

	/**
	 * Tree filter model.
	 */
	private WorkspaceFilterTreeModel		 mTreeModel;

	/**
	 * Show hidden entries.
	 */
	private boolean mShowHidden;

	/**
	 * Filter for invalid items.
	 */
	private InvalidItemsFilter mInvalFilter;

	/**
	 * Status if invalid items are filter out.
	 */
	private boolean mInvalFilterOn;


	/**
	 * Flat model for table
	 */
	private SLTableModel<LandscapeWorkspaceTreeNode> mFlatItemModel;

	/**
	 * Last selected per workspace.
	 */
	private HashMap<String, String> mSelected;

	/**
	 * Preferred bounds.
	 */
	private Rectangle					 mPreferredBounds;


	//
	// Preferences keys
	//
	private static final String kPrefGFL_Flat    = "GLF_flatType";  	// Prefs key for flat type
	private static final String kPrefGFL_View    = "GLF_viewType";  	// Prefs key for view types
	private static final String kPrefGFL_Divider = "GLF_combidivider";  	// Prefs key for combi divider
	private static final String kPrefGFL_ShowAllWS = "GLF_ShowAllWS";  	// Show All workspaces


	private static final String kPrefGFL_width   = "logonFrame_2_Width";
	private static final String kPrefGFL_height  = "logonFrame_2_Height";
	private static final String kPrefGFL_X       = "logonFrame_2_X";
	private static final String kPrefGFL_Y       = "logonFrame_2_Y";
	private static final String kPrefGFL_MAX     = "logonFrame_2_Maximized";


	//
	// Commands
	//

	// Menu items
	public static final String kComNew        = "New";
	public static final String kComNewLink    = "NewLink";
	public static final String kComDel        = "Delete";
	public static final String kComDup        = "glf_duplicatebutton";
	public static final String kComEdit       = "Edit";
	public static final String kComNewFolder  = "NewFolder";
	public static final String kComEditFolder = "EditFolder";
	public static final String kComDelFolder  = "DeleteFolder";
	public static final String kComConnect    = "Connect";
	public static final String kComConnectNoSSO = "ConnectNoSSO";
	public static final String kComMoveTo     = "moveTo";
	public static final String kComSowhHideType   = "listShowDetail";
	public static final String kComSowhHideInfo   = "listShowDetailTI";
	public static final String kComShowHideConStr = "listShowConStr";
	public static final String kComShowHideDesc   = "listShowDesc";
	public static final String kComListFlat   = "comListFlat";
	public static final String kComListSelf   = "comListSelf";
	public static final String kComTreeProp4Svr = "treeProp4Svr";
	public static final String kComTreeRepair = "treeRepair";
	public static final String kComRepair = "glf_repair";
	// Copy String commands.
	public static final String kComCopyConnString  = "SymListCopy";
	public static final String kComCopyURLString  = "SymListCopyUrl";
	// find commands
	public static final String kComFind  = "SymListFind";
	public static final String kComNext  = "SymListNext";
	public static final String kComViewSub = "SymListViewOptions";
	// Close Window
	public static final String kComCloseWin = "CloseWin";
	// Filter
	public static final String kComFilter = "glf_filter";
	// Filter clear
	public static final String kComFilterClear = "glf_filterClear";
	// Original tree
	public static final String kComShowOriginal = "glf_showOriginal";
	// Copy memos
	public static final String kComCopyMemos = "glf_CopyMemos";
	// for combo list
	public static final String kComWSCombo = "glf_WSCombo";
	// Show column in table context menu
	private static final String kComShowCol = "showColumn_";
	// Hide entries
	public static final String kComHideEntry = "glf_hideentry";
	// Open a landscape
	private static final String kComOpenLS_server = "glf_OpenLSserver";
	public static final String kComOpen_MS = "glf_OpenLSserverMS";
	public static final String kComOpen_Router = "glf_OpenLSserverRouter";
	public static final String kComOpen_Ldap = "glf_OpenLSserverLDAP";
	public static final String kComOpen_Meta = "glf_OpenLSmeta";
	public static final String kComOpen_Status = "glf_status";
    public static final String kComOpen_StatusSys = "glf_systemstatus";
	public static final String kComSaveToFile = "glf_savetoFile";


	// Action Map keys
	private static final String kAMConnect  = "JAVAGUI_CONNECT";
	private static final String kAMDelete   = "JAVAGUI_DELETE";
	public static final String kAMFilter   = "JAVAGUI_FILTER";

	// Shared strings
	public static final String kComShowContextMenu = "glf_showContextmenu";
	public static final String kComHistoryNext     = "glf_HistoryNext";
	public static final String kComHistoryPrev     = "glf_HistoryPrev";

	// Constants to keep track of the menu item to create
	private static final int kCreateMenuItem_ITEM = 0;
	private static final int kCreateMenuItem_CB = 1;
	private static final int kCreateMenuItem_MENU = 2;

	//
	// Toolbar Icon sizes
	//
	/** Height of the icon in the toolbar. */
	public final static int kTBIconHeight = 16;

	private static final Dimension mStandardSize = new Dimension(348,300);

	/*
	 * Logon members
	 */

	private static final String kConfSelected = "LSSelection";

	private GuiServerDialog[] mServerDialogs;

	private boolean 		 mLandEditMode;

	private LandscapeMetadata mLSMetadata;

	// Connection types offered
	private ArrayList<LandscapeService.ServiceType> mConnectionTypes;

	// Context menu
	private JPopupMenu mContextMenu;

	private static final String kViewTypePanelComp = "mViewTypePanelComp";


	private GuiLogonLS(GraphicsConfiguration gc)
	{
		long start = 0;
		long end = 0;
		// Timing is measured only when the GLF2 trace is on; otherwise start and end stay 0 and
		// are never used.
		if (T.race("GLF2"))
		{

			start = System.nanoTime();
			T.race("GLF2","GuiLogonLS.<init> ");
		}

		// This must run before the frame and components are built, so that a default landscape
		// exists and the configuration has been reloaded when they read it.
		checkPastConfiguration();

		mFrame = new GuiLogonFrame(gc);
		// Build application logic
		initComponents();
		// The component tree is complete before packing, so pack sizes the frame from the real
		// content; setInitialBounds runs after pack.
		mFrame.addNotify();
		mFrame.pack();
		mFrame.setInitialBounds();
		mFrame.setVisible(true);

		// The warning is queued behind the current events, so it appears only after the frame has
		// been made visible.
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				showWarningIfUnsupported();
			}
		});

		if (T.race("GLF2"))
		{
			end = System.nanoTime();
			// Nanoseconds are divided by 1000 twice, truncating to whole milliseconds; for example
			// 250,400,000 ns is reported as 250 ms.
			T.race("GLF2","GuiLogonLS.<init> end " + ((end-start)/1000L/1000L) + " ms " );
		}

	}

	/**
	 * If the user landscape file does not exist and no landscape is configured,
	 * a default landscape is created and written.
	 */
	private void checkPastConfiguration()
	{
		File landFile = PathInfo.getCurrent().locatePath(20028);

		// no file so create a default one
		if (!landFile.exists())
		{
			Landscape land = GuiConfiguration.getCurrent().getLandscape();
			// A default landscape is created only when the file is missing and no landscape is
			// configured either; a missing file with a configured landscape is left alone.
			if (land == null)
			{
				T.raceError("GuiLogonLS.checkPastConfiguration() landFile:<" + landFile + "> doesn't exist create new one!");

				// create a default landscape
				land = new Landscape();
				URI localURI = landFile.toURI();
				land.setLocalConfigFile(localURI);

				land.createDefaultWorkspace();

				// A failed write is only traced and not rethrown, so construction continues and
				// the configuration is still reloaded.
				try
				{
					land.persistDOM();
				}
				catch (Exception e)
				{
					T.raceError("GuiLogonLS.checkPastConfiguration() Fatal error! Could not write user SAP UI Lanscape", e);
				}

				//now reload configuration to prevent this block
				GlobalConnectionData.reloadConfiguration();

			}
		}

	}

	/**
	 * Creates all controls and its environment for panel, frame and sub frames. Controls
	 * set to default values and from prefs.
	 */
	private void initComponents()
	{

		setFrameTitle();

		mConnectionTypes = new ArrayList<LandscapeService.ServiceType>();
		// WDA is always offered. SAPGUI is added only when the version is not of type 2, and URL
		// only when the LSAdminEXT trace is also on.
		mConnectionTypes.add(LandscapeService.ServiceType.WDA);

		if (!Version.CURRENT.isOfType(2))	{
			mConnectionTypes.add(LandscapeService.ServiceType.SAPGUI);
			if ( T.race("LSAdminEXT")) {
				mConnectionTypes.add(LandscapeService.ServiceType.URL);
			}
		}

		// Swing
		mHandler  = new Handler();

		mViewTypePanel = new JPanel();
		mViewTypePanel.setName("GLF_ViewTypePanel");
		mViewTypePanel.setLayout(new BorderLayout());

		/*
		 * Toolbar
		 */
		mToolBar = new JToolBar(JToolBar.HORIZONTAL);
		mToolBar.putClientProperty("flavour", "3DToolBar");
		mToolBar.setFloatable(false);
		if (SystemInfo.getOperatingSystem() == 1) {
			mToolBar.setBorderPainted(false);
		}
		mToolBar.setName("glf_toolbar");

		//some toolbar buttons
		JButton but;

		// In admin mode the Open Landscape button is added first, so it sits at the left end of
		// the toolbar.
		if (GuiLogonManager.get().isAllowAdminMode())
		{
			addButton(mToolBar, "glf_openlandscape", "Open Landscape", "glf_openlandscape");
			mToolBar.add(getSpacer());
		}

		// Items dropped on the Connect button are handled as a connect; only Connect and Edit
		// accept drops here.
		but = addButton(mToolBar, "glf_connectButton", "Connect", kComConnect);
		but.setTransferHandler(new ButtonTH(ButDropAction.Connect));

		mToolBar.add(getSpacer());

		but = addIconButton(mToolBar,  "GLF_New.png", "glf_newButton", "New", kComNew);
		but = addIconButton(mToolBar,  "GLF_Edit.png", "glf_editButton", "Edit", kComEdit);
		but.setTransferHandler(new ButtonTH(ButDropAction.Edit));
		but = addIconButton(mToolBar,  "GLF_Duplicate.png","glf_duplicatebutton", "Duplicate", kComDup);
		but = addIconButton(mToolBar,  "GLF_Delete.png","glf_deleteButton", "Delete", kComDel);

		/*
		 * Combobox for shown workspaces, the prototype value defines its size
		 */
		String vals[] = new String[1];
		vals[0] = "1234567890123456";
		mWorkscpaceCombo = new BasicJComboBox<Object>(vals);
		mWorkscpaceCombo.setActionCommand(kComWSCombo);
		mWorkscpaceCombo.addActionListener(mHandler);
		mWorkscpaceCombo.setEditable(false);
		mWorkscpaceCombo.setRenderer(new WSComboRenderer());
		// The preferred size comes from the single 16-character entry, and pinning the maximum to
		// it keeps the toolbar from stretching the combo.
		mWorkscpaceCombo.setMaximumSize(mWorkscpaceCombo.getPreferredSize());


		mToolBar.add(getSpacer());

		// The combo sits in its own BoxLayout panel, which honours that maximum size.
		JPanel panelCombo = new JPanel();
		BoxLayout layout = new BoxLayout(panelCombo, BoxLayout.LINE_AXIS);
		panelCombo.setLayout(layout);
		panelCombo.add(mWorkscpaceCombo);


		mToolBar.add(panelCombo);

		/*
		 *  Filter Panel
		 */
		JPanel panel = initFilterPanel();
		mToolBar.add(panel);


		// Add Tool bar
		mViewTypePanel.add(mToolBar,BorderLayout.NORTH);

		/*
		 * Selection related for systemlist, tree and flat box
		 */
		if (mSelectionManager == null)
		{
			mSelectionManager = new SelectionManager();
		}

		// Now keys and values for last selected, structure must be workspace-guid : nodeguid
		mSelected = new HashMap<String, String>();
		// The stored value must have the form "workspaceId:itemId". For example "ws1:node7"
		// restores node7 for ws1. "a:b:c" and "abc" are ignored, and so is "ws1:" because split
		// drops the trailing empty part. ":node7" splits into two parts and is stored under an
		// empty key.
		String selStr = GuiConfiguration.getStringValue(kConfSelected);
		if (selStr != null) {
			String[] ids = selStr.split(":");
			// Only one workspace/item pair is restored here, even though the map can hold one
			// entry per workspace.
			if (ids != null && ids.length == 2){
				String wsId = ids[0];
				String itemId = ids[1];
				T.race("GLF", "GuiLogonLS.initComponents() put to selected: <" + itemId + ">");
				mSelected.put(wsId, itemId);
			}
		}


		/*
		 * View type and flat type (also set)
		 */
		initViewType();

		// Now if no decorated set
		if (SystemInfo.getOSClass() == 3 &&
			! isDefaultLookAndFeelDecorated() )
		{
			// The 12 px bottom gap is added only for this OS class when the look and feel does not
			// decorate the frame.
			mViewTypePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 12, 0));
		}

		// put on top
		Container cont = mFrame.getContentPane();
		cont.setName("GLF_ContentPane");
		cont.add(mViewTypePanel);

		GuiWindowManager.setupMenu(mFrame, mFrame);

		// Add specific options
		JMenuBar mb = mFrame.getJMenuBar();
		// The frame may have no menu bar, in which case the delete menu item is not wired.
		if (mb != null)
		{
			JMenu editMenu = GuiMenuBarManager.getMenu(mb, "m_GMB_EDIT");

        	// We need to address the del item with the id
        	JMenuItem mi = GuiMenuBarManager.getMenuItem(editMenu, "mi_GuiEditMenu_DEL");
            // The edit menu's delete item goes to the same handler as the toolbar commands.
            mi.addActionListener(mHandler);

		}

		// update configuration
		updateFonts();

		// this must be the last statement,
		// could be that events will processed immediately
		addListener(true);


	}

	/**
	 * Defines the contents of filter panel.
	 * @return Panel.
	 */
	private JPanel initFilterPanel()
	{
		mFilter = new FilterTextField();
		// The clear button reports the same command as kComFilterClear.
		mFilter.addClearActionListenerr(mHandler, "glf_filterClear");

		JLabel lab = new JLabel(" ", SwingConstants.CENTER);
		lab.setToolTipText(Language.getLanguageString("glf_filter", "Filter"));
		lab.setLabelFor(mFilter);

		// Filter icon as label
		lab.setIcon(getIcon("GLF_Filter.png"));

		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
		panel.setBorder(BorderFactory.createEmptyBorder(5,0,5,3));
		panel.setOpaque(false);

		// The filler is at least 5 px wide but can grow to Short.MAX_VALUE, so it takes the spare
		// toolbar width and pushes the filter icon and field to the right end.
		Component comp = new Box.Filler(new Dimension(5,0),
										new Dimension(Short.MAX_VALUE,0),
										new Dimension(Short.MAX_VALUE,0));
		panel.add(comp);

		panel.add(lab);
		panel.add(mFilter);

		// Enter in the filter field triggers the filter command
		InputMap im = mFilter.getInputMap(JComponent.WHEN_FOCUSED);
		// Enter triggers the filter only while the filter field has focus; the mapped action fires
		// kComFilter.
		im.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), kAMFilter);
		ActionMap am = mFilter.getActionMap();
		am.put(kAMFilter, new LogonAction(kComFilter));

		return panel;
	}


	private boolean isContextVisible()
	{
		// Returns false while no context menu has been created.
		return (mContextMenu != null&& mContextMenu.isVisible());
	}

}
