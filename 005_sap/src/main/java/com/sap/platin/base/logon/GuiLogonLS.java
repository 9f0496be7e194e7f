/*
 * Builds and runs the single logon window, which lists landscape connections and folders and lets
 * the user connect to them and create, edit, move, hide and delete them. A static instance is
 * created on the first getLogonFrame call. That call loads the merged landscape from the global
 * configuration, builds the toolbar, workspace combo and filter field, and then builds one of
 * three layouts: a tree, a flat table or tile list, or a split pane holding both. The inner
 * Handler receives action, mouse, window, document, look-and-feel and property events and
 * dispatches on the action command string. SelectionManager keeps selection, enable states,
 * keyboard navigation and history consistent across whichever views currently exist. Models are
 * rebuilt on each view or landscape change, and view type, divider, frame bounds and last
 * selection are written back to the configuration.
 */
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
import com.sap.platin.base.logon.landscape.LandscapeItem;
import com.sap.platin.base.logon.landscape.LandscapeWorkspaceNode;
import com.sap.platin.base.util.AbstractPersistentHashMap;
import java.awt.Font;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.util.Enumeration;
import java.util.Vector;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreePath;
import com.sap.plaf.common.FontIconI;
import java.awt.Insets;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import javax.swing.AbstractButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import com.sap.platin.base.awt.LabelLayout;
import com.sap.platin.base.awt.swing.BasicJButton;
import com.sap.platin.base.awt.swing.BasicJOptionPane;
import com.sap.platin.base.awt.swing.FileTransferHandler;
import com.sap.platin.base.config.RecentConnections;
import com.sap.platin.base.logon.landscape.LandscapeException;
import com.sap.platin.base.logon.landscape.LandscapeUtil;
import com.sap.platin.base.logon.util.SystemMergeLandscape;
import com.sap.platin.base.notification.Notify;
import com.sap.platin.base.preference.util.LayoutUtilities;
import com.sap.platin.base.util.FileSelector;
import com.sap.platin.base.util.GuiApplicationInfo;
import com.sap.platin.base.util.GuiDesktopModel;
import com.sap.platin.micro.util.IOUtils;
import java.awt.FlowLayout;
import java.io.IOException;
import java.net.URISyntaxException;
import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.WindowConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.filechooser.FileFilter;
import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.base.logon.landscape.LandscapeFactory;
import com.sap.platin.base.logon.landscape.LandscapeServiceLink;
import com.sap.platin.base.logon.landscape.LandscapeServiceURL;
import com.sap.platin.base.logon.util.GuiConnectionDialogLS;
import com.sap.platin.base.util.GuiBitmapMgr;
import java.awt.Frame;
import java.awt.Image;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.table.TableColumn;
import com.sap.platin.base.logon.landscape.LandscapePropertyI;
import com.sap.platin.base.logon.landscape.LandscapeService.ServiceType;
import com.sap.platin.base.logon.util.WorkspaceItemModel.ColumnType;
import com.sap.platin.base.util.GuiLookAndFeelListenerI;
import com.sap.platin.base.util.GuiUtilities;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeListener;
import java.util.EventObject;
import javax.swing.tree.TreeNode;
import com.sap.platin.base.logon.landscape.LandscapeServiceSAPGUI;
import com.sap.platin.base.menu.GuiFileMenu;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import com.sap.platin.base.logon.util.GuiWorkspaceEditor;
import com.sap.platin.micro.GuiPrincipal;
import java.security.PrivilegedAction;
import javax.security.auth.Subject;
import javax.swing.Action;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import java.util.List;
import javax.swing.ListModel;
import com.sap.plaf.common.UIUtils;
import com.sap.platin.base.awt.swing.DisposeJFrame;
import com.sap.platin.base.awt.swing.treetable.FlatItemModel;
import com.sap.platin.base.logon.util.LandTransferHandler;
import com.sap.platin.base.logon.util.WorkspaceMutableModelI;
import com.sap.platin.base.menu.GuiWindowMenuI;
import com.sap.platin.base.util.ScreenUtil;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import javax.swing.TransferHandler;
import com.sap.platin.base.awt.swing.BasicJList;
import com.sap.platin.base.awt.swing.BasicJTree;
import com.sap.platin.base.awt.swing.treetable.FilterElementI;
import com.sap.platin.base.logon.landscape.LandscapeNode;
import com.sap.platin.base.logon.util.SLDropLocationI;
import java.awt.dnd.Autoscroll;
import javax.swing.ToolTipManager;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.text.Position;
import javax.swing.tree.TreeModel;
import com.sap.platin.base.awt.swing.BasicJTable;
import com.sap.platin.base.logon.landscape.LandscapeMessageServer;
import com.sap.platin.base.logon.util.MultiIcon;
import com.sap.platin.base.protocol.GuiProtocolFactory;
import java.awt.Color;
import java.awt.event.KeyListener;
import java.util.Comparator;
import java.util.Map;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;
import javax.swing.tree.DefaultTreeCellRenderer;
import com.sap.platin.base.logon.landscape.LandscapeRouter;
import com.sap.platin.base.logon.landscape.LandscapeServiceAbapMobile;
import com.sap.platin.base.logon.landscape.LandscapeServiceMSI;
import com.sap.platin.base.logon.landscape.LandscapeServiceWda;
import java.awt.Graphics;
import java.awt.Graphics2D;
import javax.swing.ListCellRenderer;
import javax.swing.border.LineBorder;
import javax.swing.tree.DefaultTreeCellEditor;
import com.sap.platin.base.control.accessibility.AccGUIContextDispatcher;
import com.sap.platin.base.logon.util.GuiLogonRepair;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;

/**
 * New Gui Logon Landscape Version.
 * Landscape based logon window.
 * @see GuiLogonI
 */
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
			// The command string given here replaces the original event's command. Any key binding
			// or menu entry that uses this action therefore arrives in Handler.actionPerformed
			// under this command, whatever component fired it.
			mCmd = cmd;
		}

		/**
		 * Fires an action event carrying the command key.
		 * @param e Details of the event
		 */
		public void actionPerformed(ActionEvent e) {
			// The new event keeps the original source but carries mCmd as its command.
			// fireActionEvent queues it on the event thread, so the handler runs after the current
			// key or mouse event has been fully processed rather than inside it.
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
			// valueOf throws for an unknown name, a differently cased name, and also for null.
			// Catching any exception turns, for example, "tile" or an outdated stored preference
			// into Table instead of failing the window setup.
			FlatType type = null;
			try {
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
			// The same fallback rule as FlatType: a stored value that names no constant, for
			// example "Split", or a null value, yields Tree, which is also the default used by
			// getPrefViewType.
			ViewType type = null;
			try {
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
		/**
		 * Each value tells a ButtonTH instance what to do with data dropped onto its toolbar
		 * button. initComponents attaches Connect to the Connect button and Edit to the Edit
		 * button.
		 */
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
			// The combo holds LandscapeWorkspace entries plus one trailing plain String for the
			// edit entry that initWSCombo adds; that string falls through to the toString branch.
			// Text starts empty and the tooltip null for every row.
			String text = "";
			String tooltip = null;
			if (value instanceof LandscapeWorkspace) {
				LandscapeWorkspace ws = (LandscapeWorkspace)value;
				text = ws.getName();
				// Only a non-empty description becomes the tooltip. Otherwise tooltip stays null,
				// and setToolTipText(null) below clears any tooltip left from a previous row,
				// because this renderer instance is reused for every row.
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
			// A workspace without a name, or an entry whose toString is empty, is shown as
			// "Workspace", so no row of the combo is ever blank.
			if (text == null || text.length() == 0) {
				text = "Workspace";
			}
            // The parent renderer receives the computed text instead of the value, so the label
            // shows the workspace name rather than the object's toString. Returning this means one
            // label instance paints every row.
            super.getListCellRendererComponent(list, text, index, isSelected, cellHasFocus);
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
	/**
	 * Same text as the literal key used by getPrefViewType and putPreferences for the view type;
	 * the combi divider and show-all flag keys below pair with initViewType and putPreferences in
	 * the same way.
	 */
	private static final String kPrefGFL_View    = "GLF_viewType";  	// Prefs key for view types
	private static final String kPrefGFL_Divider = "GLF_combidivider";  	// Prefs key for combi divider
	private static final String kPrefGFL_ShowAllWS = "GLF_ShowAllWS";  	// Show All workspaces


	/**
	 * Keys for the frame bounds. getLogonFrame and setPrefGLFSize read them; putPrefGLFSize writes
	 * them only while the frame is not maximized, so the last normal bounds survive a maximized
	 * session.
	 */
	private static final String kPrefGFL_width   = "logonFrame_2_Width";
	private static final String kPrefGFL_height  = "logonFrame_2_Height";
	private static final String kPrefGFL_X       = "logonFrame_2_X";
	private static final String kPrefGFL_Y       = "logonFrame_2_Y";
	/**
	 * Written on every putPrefGLFSize call. setInitialBounds first applies the saved normal bounds
	 * and then maximizes the frame when this flag is true.
	 */
	private static final String kPrefGFL_MAX     = "logonFrame_2_Maximized";


	//
	// Commands
	//

	// Menu items
	public static final String kComNew        = "New";
	/**
	 * NewLink is the command of both the New Link and the New Entry popup items. The entry item is
	 * told apart by its client property NewLink=item, which Handler reads from the menu item that
	 * fired.
	 */
	public static final String kComNewLink    = "NewLink";
	public static final String kComDel        = "Delete";
	/**
	 * The duplicate command reuses the language key as its command string. Handler duplicates the
	 * selected connection into its own parent through copyElements.
	 */
	public static final String kComDup        = "glf_duplicatebutton";
	public static final String kComEdit       = "Edit";
	public static final String kComNewFolder  = "NewFolder";
	/**
	 * EditFolder and DeleteFolder are used as prefixes: showConfigPopup appends the folder's
	 * quoted ID path, and Handler cuts the prefix off and resolves the folder with
	 * getNodeByUUIDPathString, independent of the current selection.
	 */
	public static final String kComEditFolder = "EditFolder";
	public static final String kComDelFolder  = "DeleteFolder";
	public static final String kComConnect    = "Connect";
	public static final String kComConnectNoSSO = "ConnectNoSSO";
	/**
	 * moveTo is a prefix as well. The Move To menus append the target's ID path, and
	 * connectionMove resolves it and moves the selection of the component carried as event source.
	 */
	public static final String kComMoveTo     = "moveTo";
	public static final String kComSowhHideType   = "listShowDetail";
	public static final String kComSowhHideInfo   = "listShowDetailTI";
	public static final String kComShowHideConStr = "listShowConStr";
	public static final String kComShowHideDesc   = "listShowDesc";
	public static final String kComListFlat   = "comListFlat";
	public static final String kComListSelf   = "comListSelf";
	public static final String kComTreeProp4Svr = "treeProp4Svr";
	/**
	 * treeRepair is bound to Alt+Shift+F12 in the frame's input map and is also the command of the
	 * Repair popup item, which only appears when admin mode is allowed.
	 */
	public static final String kComTreeRepair = "treeRepair";
	public static final String kComRepair = "glf_repair";
	// Copy String commands.
	public static final String kComCopyConnString  = "SymListCopy";
	public static final String kComCopyURLString  = "SymListCopyUrl";
	// find commands
	public static final String kComFind  = "SymListFind";
	/**
	 * SymListFind and SymListNext are fired by fireTargetFilter and fireNextConnection. The first
	 * focuses the filter field and selects its text, the second moves the selection to the next
	 * connection in the current view.
	 */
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
	/**
	 * The private glf_OpenLSserver prefix above is matched with startsWith in Handler, which maps
	 * the MS, Router and LDAP suffixes to server dialog indexes 0, 1 and 2.
	 */
	public static final String kComOpen_MS = "glf_OpenLSserverMS";
	public static final String kComOpen_Router = "glf_OpenLSserverRouter";
	public static final String kComOpen_Ldap = "glf_OpenLSserverLDAP";
	/**
	 * Opens the metadata editor for the local part of the landscape. updateViewMenu offers this
	 * entry only while edit mode is on and removes it otherwise.
	 */
	public static final String kComOpen_Meta = "glf_OpenLSmeta";
	/**
	 * Both status entries are only added to the popup when the landscape defines the matching URL
	 * parameter, as checked through getSystemStatusURL.
	 */
	public static final String kComOpen_Status = "glf_status";
    public static final String kComOpen_StatusSys = "glf_systemstatus";
	/**
	 * Offered in the popup when isCanSaveDoc accepts the selected item's target service type;
	 * Handler then hands the item to ConnectionDocumentSaver.
	 */
	public static final String kComSaveToFile = "glf_savetoFile";


	// Action Map keys
	private static final String kAMConnect  = "JAVAGUI_CONNECT";
	/**
	 * Action map keys shared with initComponentsInputMap. updateEnableState looks up the actions
	 * stored under these keys in each view and enables or disables them as the selection changes.
	 */
	private static final String kAMDelete   = "JAVAGUI_DELETE";
	/**
	 * Enter in the filter field is bound to this key, which runs the filter command at once
	 * instead of waiting for the typing delay in Handler.filterChanged.
	 */
	public static final String kAMFilter   = "JAVAGUI_FILTER";

	// Shared strings
	public static final String kComShowContextMenu = "glf_showContextmenu";
	/**
	 * The menu key plus Alt plus the right or left arrow fire these commands, which move through
	 * SelectionManager's selection history.
	 */
	public static final String kComHistoryNext     = "glf_HistoryNext";
	public static final String kComHistoryPrev     = "glf_HistoryPrev";

	// Constants to keep track of the menu item to create
	private static final int kCreateMenuItem_ITEM = 0;
	/**
	 * Values for createMenuItem's type argument: 0 gives a plain item, 1 a check box item and 2 a
	 * submenu; any other value also gives a plain item.
	 */
	private static final int kCreateMenuItem_CB = 1;
	private static final int kCreateMenuItem_MENU = 2;

	//
	// Toolbar Icon sizes
	//
	/** Height of the icon in the toolbar. */
	public final static int kTBIconHeight = 16;

	/**
	 * Lower bound for the stored frame size. putPrefGLFSize stores at least 348 by 300, so a 200
	 * by 500 frame is stored as 348 by 500.
	 */
	private static final Dimension mStandardSize = new Dimension(348,300);

	/*
	 * Logon members
	 */

	private static final String kConfSelected = "LSSelection";

	/**
	 * Server list dialogs. Index 0 holds message servers, 1 routers and 2 LDAP, whether created
	 * all at once by setLandscape(File, URI) or one at a time by showServerDialog.
	 */
	private GuiServerDialog[] mServerDialogs;

	/**
	 * True while a landscape file opened by the user is being edited. It decides save prompts,
	 * which connection dialog is used, menu entries, whether selections are stored, and whether
	 * the type filter accepts every service type.
	 */
	private boolean 		 mLandEditMode;

	/**
	 * The open metadata editor, or null. The reference is dropped when the editor reports save or
	 * cancel and when closeServerDialogs runs.
	 */
	private LandscapeMetadata mLSMetadata;

	// Connection types offered
	private ArrayList<LandscapeService.ServiceType> mConnectionTypes;

	// Context menu
	private JPopupMenu mContextMenu;

	/**
	 * Name given by putToViewTypePanel to the single center component, so setUpViewType and the
	 * delete shortcut can find and replace or test it.
	 */
	private static final String kViewTypePanelComp = "mViewTypePanelComp";


	/**
	 * Only reachable through getLogonFrame. The default landscape file must exist before
	 * initComponents loads the landscape from the configuration. pack runs before
	 * setInitialBounds, which then replaces the packed size with the saved bounds before the frame
	 * is shown.
	 */
	private GuiLogonLS(GraphicsConfiguration gc)
	{
		long start = 0;
		long end = 0;
		if (T.race("GLF2"))
		{

			start = System.nanoTime();
			T.race("GLF2","GuiLogonLS.<init> ");
		}

		// Creates and persists a default landscape when neither the landscape file nor a
		// configured landscape exists, before any part of the window reads the configuration.
		checkPastConfiguration();

		mFrame = new GuiLogonFrame(gc);
		// Build application logic
		initComponents();
		mFrame.addNotify();
		mFrame.pack();
		mFrame.setInitialBounds();
		mFrame.setVisible(true);

		// Queued on the event thread, so the check runs after the constructor has returned and the
		// frame has been made visible.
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
			T.race("GLF2","GuiLogonLS.<init> end " + ((end-start)/1000L/1000L) + " ms " );
		}

	}

	/**
	 * If the user landscape file does not exist and no landscape is configured,
	 * a default landscape is created and written.
	 */
	private void checkPastConfiguration()
	{
		// locatePath returns the path whether or not the file exists. The default is only built
		// when both the file is missing and the configuration holds no landscape, so a landscape
		// configured from another place is left alone.
		File landFile = PathInfo.getCurrent().locatePath(PathInfo.F_SAPGUILANDSCAPE);

		// no file so create a default one
		if (!landFile.exists())
		{
			Landscape land = GuiConfiguration.getCurrent().getLandscape();
			if (land == null)
			{
				T.raceError("GuiLogonLS.checkPastConfiguration() landFile:<" + landFile + "> doesn't exist create new one!");

				// create a default landscape
				land = new Landscape();
				// The new landscape is bound to the file's URI, so persistDOM without arguments
				// writes to exactly that path.
				URI localURI = landFile.toURI();
				land.setLocalConfigFile(localURI);

				land.createDefaultWorkspace();

				try
				{
					// A write failure is caught and setup continues with the in-memory default;
					// the configuration reload below runs in either case.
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

		// The title is set first, while no landscape is loaded and edit mode is false, so it
		// starts as the product's long name with the frame icon; setLandscape sets it again once
		// the landscape is known.
		setFrameTitle();

		// WDA connections are always offered. Whatever this list holds is what isConnectable
		// accepts and what SAPGuiItems lets through when the landscape is not in edit mode.
		mConnectionTypes = new ArrayList<LandscapeService.ServiceType>();
		mConnectionTypes.add(LandscapeService.ServiceType.WDA);

		// Version type 2 gets only WDA. Any other type also gets ServiceType.SAPGUI, and URL only
		// when the further check on the next line succeeds.
		if (!Version.CURRENT.isOfType(2))	{
			mConnectionTypes.add(LandscapeService.ServiceType.SAPGUI);
			if ( T.race("LSAdminEXT")) {
				mConnectionTypes.add(LandscapeService.ServiceType.URL);
			}
		}

		// Swing
		mHandler  = new Handler();

		// The single Handler created just above is the listener for buttons, menus, the combo, the
		// filter field, the window and the memo panel, so removeListener can detach it by
		// identity.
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

		// The Open Landscape button is placed first, and only for users allowed admin mode; its
		// command leads to chooseLandscape.
		if (GuiLogonManager.get().isAllowAdminMode())
		{
			addButton(mToolBar, "glf_openlandscape", "Open Landscape", "glf_openlandscape");
			mToolBar.add(getSpacer());
		}

		// Buttons get their command as component name too. updateEnableState relies on these names
		// to find the buttons inside the toolbar.
		but = addButton(mToolBar, "glf_connectButton", "Connect", kComConnect);
		// The Connect and Edit buttons accept drops through ButtonTH: dropped items are connected
		// to, or opened for editing, without selecting them first.
		but.setTransferHandler(new ButtonTH(ButDropAction.Connect));

		mToolBar.add(getSpacer());

		// Icon buttons carry the client property type=LogonButton, which updateFonts uses to give
		// buttons with font icons a larger font.
		but = addIconButton(mToolBar,  "GLF_New.png", "glf_newButton", "New", kComNew);
		but = addIconButton(mToolBar,  "GLF_Edit.png", "glf_editButton", "Edit", kComEdit);
		but.setTransferHandler(new ButtonTH(ButDropAction.Edit));
		but = addIconButton(mToolBar,  "GLF_Duplicate.png","glf_duplicatebutton", "Duplicate", kComDup);
		but = addIconButton(mToolBar,  "GLF_Delete.png","glf_deleteButton", "Delete", kComDel);

		/*
		 * Combobox for shown workspaces, the prototype value defines its size
		 */
		String vals[] = new String[1];
		// The 16-character prototype only sizes the combo. Its preferred size is frozen as maximum
		// size right away, and initWSCombo later removes this value and fills in the real
		// workspaces, so a long workspace name cannot widen the toolbar.
		vals[0] = "1234567890123456";
		mWorkscpaceCombo = new BasicJComboBox<Object>(vals);
		mWorkscpaceCombo.setActionCommand(kComWSCombo);
		// Handler reacts to the glf_WSCombo command. configWSComboLisener detaches it whenever the
		// items or selection are changed by code.
		mWorkscpaceCombo.addActionListener(mHandler);
		mWorkscpaceCombo.setEditable(false);
		mWorkscpaceCombo.setRenderer(new WSComboRenderer());
		mWorkscpaceCombo.setMaximumSize(mWorkscpaceCombo.getPreferredSize());


		mToolBar.add(getSpacer());

		JPanel panelCombo = new JPanel();
		BoxLayout layout = new BoxLayout(panelCombo, BoxLayout.LINE_AXIS);
		panelCombo.setLayout(layout);
		panelCombo.add(mWorkscpaceCombo);


		mToolBar.add(panelCombo);

		/*
		 *  Filter Panel
		 */
		JPanel panel = initFilterPanel();
		// initFilterPanel also creates mFilter, which must exist before initViewType because
		// building the views reads the filter text.
		mToolBar.add(panel);


		// Add Tool bar
		mViewTypePanel.add(mToolBar,BorderLayout.NORTH);

		/*
		 * Selection related for systemlist, tree and flat box
		 */
		if (mSelectionManager == null)
		{
			// The selection manager must exist before initViewType, because loading the landscape
			// asks it for the current selection and clears its history.
			mSelectionManager = new SelectionManager();
		}

		// Now keys and values for last selected, structure must be workspace-guid : nodeguid
		mSelected = new HashMap<String, String>();
		// The saved selection has the form "workspaceID:itemID". For example "ws1:item7" maps ws1
		// to item7; a value split into any other number of parts, such as "ws1:" or an ID
		// containing a colon, is ignored.
		String selStr = GuiConfiguration.getStringValue(kConfSelected);
		if (selStr != null) {
			String[] ids = selStr.split(":");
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
		if (SystemInfo.getOSClass() == SystemInfo.CLASS_MACOSX &&
			! isDefaultLookAndFeelDecorated() )
		{
			// On macOS, when the look and feel does not decorate the frame itself, a 12 pixel
			// empty margin is added below the view panel.
			mViewTypePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 12, 0));
		}

		// put on top
		Container cont = mFrame.getContentPane();
		cont.setName("GLF_ContentPane");
		cont.add(mViewTypePanel);

		// setupMenu installs the menu bar. The Edit menu's delete item is then looked up by name
		// so Handler also receives it.
		GuiWindowManager.setupMenu(mFrame, mFrame);

		// Add specific options
		JMenuBar mb = mFrame.getJMenuBar();
		if (mb != null)
		{
			JMenu editMenu = GuiMenuBarManager.getMenu(mb, "m_GMB_EDIT");

        	// We need to address the del item with the id
        	JMenuItem mi = GuiMenuBarManager.getMenuItem(editMenu, "mi_GuiEditMenu_DEL");
            // Handler treats mi_GuiEditMenu_DEL by checking keyboard focus later, so Delete used
            // while focus is outside the connection view does not remove a connection.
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
		// The clear button inside the field fires glf_filterClear to Handler, which empties the
		// field, reapplies the filter at once and returns focus to the field.
		mFilter = new FilterTextField();
		mFilter.addClearActionListenerr(mHandler, "glf_filterClear");

		// The label shows the filter icon with blank text and is tied to the field with
		// setLabelFor; its tooltip names the filter.
		JLabel lab = new JLabel(" ", SwingConstants.CENTER);
		lab.setToolTipText(Language.getLanguageString("glf_filter", "Filter"));
		lab.setLabelFor(mFilter);

		// Filter icon as label
		lab.setIcon(getIcon("GLF_Filter.png"));

		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
		panel.setBorder(BorderFactory.createEmptyBorder(5,0,5,3));
		panel.setOpaque(false);

		// The filler starts at 5 pixels and may stretch to Short.MAX_VALUE, pushing the icon and
		// the field to the right end of the toolbar.
		Component comp = new Box.Filler(new Dimension(5,0),
										new Dimension(Short.MAX_VALUE,0),
										new Dimension(Short.MAX_VALUE,0));
		panel.add(comp);

		panel.add(lab);
		panel.add(mFilter);

		// Enter in the filter field triggers the filter command
		InputMap im = mFilter.getInputMap(JComponent.WHEN_FOCUSED);
		im.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), kAMFilter);
		ActionMap am = mFilter.getActionMap();
		am.put(kAMFilter, new LogonAction(kComFilter));

		return panel;
	}


	/**
	 * True while the popup built by showConfigPopup is on screen. SytemListTree.isPathEditable
	 * uses it so that a right click with the menu open does not start name editing.
	 */
	private boolean isContextVisible()
	{
		return (mContextMenu != null&& mContextMenu.isVisible());
	}

    /** table header for customizing */
    class SLTableHeader extends JTableHeader {
        /**
         * Registering Handler as mouse listener lets a right click on the header open the popup,
         * which then offers the column show and hide entries.
         */
        public SLTableHeader(TableColumnModel columnModel) {
            super(columnModel);
            addMouseListener(mHandler);
        }

        @Override
        public void updateUI() {
            super.updateUI();
            // After a look and feel update the header takes the table's font so header and rows
            // match; before the header is attached to a table getTable returns null and the font
            // is left alone.
            if (getTable() != null) {
                Font font  = getTable().getFont();
                setFont(font);
            }
        }
    } // SLTableHeader

    /**
     * Builds a fresh popup each time from the state of the element under the point. The element is
     * selected first, unless it is already part of the selection, so a multi-selection containing
     * it is kept; the menu is shown only when a point was given.
     */
    void showConfigPopup(JComponent comp, Point point, InputEvent event) {
        boolean flatView = (mViewType == ViewType.Flat);
        boolean isShowTabConf = comp instanceof JTable || comp instanceof JButton || comp instanceof JScrollPane;
        isShowTabConf |= comp instanceof SLTableHeader;

        JPopupMenu pop = new JPopupMenu();
        // Stored so isContextVisible can report it. That check uses isVisible, so a menu that has
        // been closed counts as not showing even though the reference stays.
        mContextMenu = pop;
        JMenuItem mi = null;
        LandscapeWorkspaceTreeNode sle = null;
        if (point != null) {
            sle = getSelectionManager().setSelectedElement(comp, point, false);
        } else {
            sle = getSelectionManager().getSelectedElement();
        }
        LandscapeWorkspaceTreeNode[] selected = null;
        // An empty spot in tree view acts on the current workspace, with an empty selection, so
        // entries such as New Folder still have a parent to work on.
        if (sle == null && mViewType == ViewType.Tree) {
            // we are in an area (tree) that can be handled as a folder
            sle = getCurrentWorkSpace();
            selected = new LandscapeWorkspaceTreeNode[0];
        } else {
            selected = getSelectionManager().getSelectedElements(comp);
        }
        // When nothing is selected but an element was found, it is selected now so that the
        // command chosen later acts on the element the menu describes.
        if (selected != null && selected.length == 0 && sle != null) {
            getSelectionManager().setSelectedElement(sle);
            selected = new LandscapeWorkspaceTreeNode[] {sle};
        }

        // With zero or several selected elements sle is cleared, so the single-element entries
        // below are left out or come out disabled.
        if (selected == null || selected.length != 1) {
            sle = null;
        }

        boolean isCon = getSelectionManager().isConnection(sle);
        boolean isConectable = getSelectionManager().isConnectable(sle);
        boolean isEditable = getSelectionManager().isEditable(sle);
        boolean isDeletable = getSelectionManager().isDeletable(sle);
        boolean isEditableWS = getSelectionManager().isEditableWS();
        LandscapeService.ServiceType targetServiceType = null;
        if (sle == null) {
            if (getCurrentWorkSpace() instanceof LandscapeWorkspaceRoot) {
                isEditableWS = false;
            }
        } else if (sle instanceof LandscapeItem) {
            targetServiceType = ((LandscapeItem)sle).getTargetServiceType(getLandscape());
        }

        // Editing and deleting also require the current workspace to be editable.
        isEditable &= isEditableWS;
        isDeletable &= isEditableWS;

        if (pop.getComponentCount() > 0) {
            pop.addSeparator();
        }

        // The Connect entry is always present and is disabled when the element cannot be
        // connected.
        mi = createMenuItem(pop, "glf_connectMenu", "Connect", null,
                                        "Connect", kCreateMenuItem_ITEM);
        mi.setEnabled(isConectable);
        if (isConectable && sle instanceof LandscapeItem) {
            boolean op = false;
            try {
                // An sncop property greater than 0, with sncnosso not already set, adds Connect
                // without SSO. A failing property read leaves op false, so the entry is then left
                // out.
                op = ((LandscapeItem)sle).getPropertyAsInt(getLandscape(), "sncop") > 0;
            } catch (Exception e) {
                com.sap.platin.trace.T.raceError("Problem calling LandscapeItem.getPropertyAsInt()", e);
            }
            if (op && !((LandscapeItem)sle).getPropertyAsBoolean(getLandscape(), "sncnosso")) {
                mi = createMenuItem(pop, "glf_connectMenuSSOoff", "Connect without SSO", null,
                                                "ConnectNoSSO", kCreateMenuItem_ITEM);
            }
        }
        
        // In the New submenu, New Link and New Entry share the NewLink command. The entry item's
        // client property makes Handler pass a null service type, which adds a new item using the
        // selected item's service.
        JMenu menuNew = new JMenu(Language.getLanguageString("glf_newMenu", "New"));
        menuNew.setEnabled(isEditableWS);
        pop.add(menuNew);
        mi = createMenuItem(menuNew, "NewConnection", "New Connection", null,
                                        "New", kCreateMenuItem_ITEM);
        mi.setEnabled(isEditableWS);
        mi = createMenuItem(menuNew, "glf_newLinkMenu", "New Link", null,
                                        "NewLink", kCreateMenuItem_ITEM);
        mi.setEnabled(isEditableWS && isCon);
        mi = createMenuItem(menuNew, "glf_newItemMenu", "New Entry", null,
                                        "NewLink", kCreateMenuItem_ITEM);
        mi.putClientProperty("NewLink", "item");
        mi.setEnabled(isEditableWS && isCon);

        
        // A connection that cannot be edited gets View instead of Edit. Both send the Edit
        // command, and connectionEdit decides whether the dialog opens in edit mode.
        if (!isEditable && isCon) {
            mi = createMenuItem(pop, "glf_ViewSubMenu", "View ", null,
                                        "Edit", kCreateMenuItem_ITEM);
        } else {
            mi = createMenuItem(pop, "glf_editMenu", "Edit ", null,
                                            "Edit", kCreateMenuItem_ITEM);
        }
        mi.setEnabled(isCon && sle != null);
        mi = createMenuItem(pop, "glf_deleteMenu", "Delete", null,
                                            "Delete", kCreateMenuItem_ITEM);
        mi.setEnabled(isCon && isDeletable);

        // Hide or Show carries the element's ID in its command. connectionHide walks from the
        // selection up through its parents to the node with that ID; the entry is disabled for
        // workspaces.
        if (sle != null) {
            String entryDescription = Language.getLanguageString("glf_entry", "Entry");
            String com1 = "glf_hideentry" + sle.getID();
            if (sle.isHidden()) {
                mi = createMenuItem(pop, "glf_showDetailCol", "Show {0}",
                                    entryDescription, com1, kCreateMenuItem_ITEM);
            } else {
                mi = createMenuItem(pop, "glf_hideDetailCol", "Hide {0}",
                                    entryDescription, com1, kCreateMenuItem_ITEM);
            }
            mi.setEnabled(!(sle instanceof LandscapeWorkspace));

            if (getSelectionManager().isCanSaveDoc(targetServiceType)) {
                mi = createMenuItem(pop, "SaveConnection", "Save Connectiondata as Document...", null,
                                            "glf_savetoFile", kCreateMenuItem_ITEM);
            }
        }
        boolean showSepMemo = true;
        // Holding Alt while opening the menu adds the Hidden Entries toggle, whose text says Show
        // or Hide according to the current state.
        if (event != null && event.isAltDown()) {
            showSepMemo = false;
            pop.addSeparator();
            mi = createMenuItem(pop, "glf_hiddenentry", "Hidden Entries", null,
                                            "glf_showhidden", kCreateMenuItem_ITEM);
            String miText = Language.getLanguageString("glf_hiddenentry", "Hidden Entries");
            if (mShowHidden) {
                miText = Language.getLanguageString("glf_hideDetailCol", "Hide {0}", miText);
            } else {
                miText = Language.getLanguageString("glf_showDetailCol", "Show {0}", miText);
            }
            mi.setText(miText);
            mi.setSelected(mShowHidden);
        }


        // The memo toggle and the link and status entries need a single selected connection.
        if (sle != null && isCon) {
            if (showSepMemo) {
                pop.addSeparator();
            }
            String memoStr = Language.getLanguageString("glf_memo", "Memo");
            if (mShowMemo) {
                mi = createMenuItem(pop, "glf_hideDetailCol", "Hide {0}",
                                    memoStr, "glf_editdesc", kCreateMenuItem_ITEM);
            } else {
                mi = createMenuItem(pop, "glf_showDetailCol", "Show {0}",
                                    memoStr, "glf_editdesc", kCreateMenuItem_ITEM);
            }

            if (sle instanceof LandscapeItem
                && ((LandscapeItem)sle).getServiceType(getLandscape()) == LandscapeService.ServiceType.Link) {
                mi = createMenuItem(pop, "glf_showOriginal", "Show Original", null,
                                    "glf_showOriginal", kCreateMenuItem_ITEM);
            }

            if (sle instanceof LandscapeItem && targetServiceType == LandscapeService.ServiceType.SAPGUI) {
                // A null argument asks for the SystemStatusURL parameter and an empty one for
                // SingleSystemStatusURL, so each entry appears only if its parameter exists in the
                // landscape.
                boolean url1 = getSystemStatusURL(null) != null;
                boolean url2 = getSystemStatusURL("") != null;
                if (url1 || url2) pop.addSeparator();
                if (url1) mi = createMenuItem(pop, "glf_status",
                               "Status...", null, "glf_status", kCreateMenuItem_ITEM);
                if (url2) mi = createMenuItem(pop, "glf_systemstatus",
                               "System Status...", null, "glf_systemstatus", kCreateMenuItem_ITEM);
            }
        }


        if (!flatView) {
            // folder entries for the tree
            if (sle != null && comp.equals(getTree())) {
                if (pop.getComponentCount() > 0) {
                    pop.addSeparator();
                }
                // The folder entries carry the folder's ID path in their commands, so Handler
                // resolves the folder from the command rather than from the selection at the time
                // the entry is chosen.
                String id = getUUIDPathString(sle);
    
                mi = createMenuItem(pop, "glf_newMenuDir", "New Folder", null,
                                    "NewFolder", kCreateMenuItem_ITEM);
                mi.setEnabled(isEditableWS);
                mi = createMenuItem(pop, "glf_editMenuDir", "Edit Folder", null,
                                    "EditFolder"+id, kCreateMenuItem_ITEM);
                mi.setEnabled(!isCon && isEditable);
                mi = createMenuItem(pop, "glf_deleteMenuDir", "Delete Folder", null,
                                    "DeleteFolder"+id, kCreateMenuItem_ITEM);
                mi.setEnabled(!isCon && isDeletable);
            }
            
            // Move To is offered for a clicked element but not for the scroll pane background. Its
            // submenus are filled only when the workspace is editable; otherwise the menu stays
            // disabled.
            if (!(comp instanceof JScrollPane) && sle != null) {
                pop.addSeparator();
                JMenu moveToMenu = (JMenu)createMenuItem(pop, "glf_moveTo", "Move To", "",
                    "moveTo", kCreateMenuItem_MENU);
                
                if (isEditableWS) {
                    LandscapeWorkspaceTreeNode connRoot = getCurrentWorkSpace();
                    if (connRoot != null) {
                        createMoveToSubMenu(comp, moveToMenu, connRoot);
                        if (connRoot instanceof LandscapeWorkspace) {
                            createMoveToWorkspaceMenu(
                                comp, moveToMenu, (LandscapeWorkspace)connRoot);
                        }
                    } else {
                        com.sap.platin.trace.T.raceError("GuiLogonLS.showConfigPopup(JButton but) getConnectionNode() == null!");
                    }
                }
                moveToMenu.setEnabled(isEditableWS);
            }
        }

        // Repair is an admin-mode entry; it is also reachable with Alt+Shift+F12 through the
        // frame's key bindings.
        if (GuiLogonManager.get().isAllowAdminMode()) {
            pop.addSeparator();
            mi = createMenuItem(pop, "glf_repair", "Repair", null,
                                    "treeRepair", kCreateMenuItem_ITEM);
        }
        

        // Column toggles appear only for the table flavour outside pure tree view;
        // addPopUpMenuItem reads mTable, which exists in exactly that case.
        if (isShowTabConf && mViewType != ViewType.Tree && mFlatType == FlatType.Table) {
            if (pop.getComponentCount() > 0) {
                pop.addSeparator();
            }
            addPopUpMenuItem(pop, WorkspaceItemModel.ColumnType.Desc);
            addPopUpMenuItem(pop, WorkspaceItemModel.ColumnType.ConnStr);
            addPopUpMenuItem(pop, WorkspaceItemModel.ColumnType.Info);
            addPopUpMenuItem(pop, WorkspaceItemModel.ColumnType.Type);
        }
        



        // A menu without items, or without a location to show it at, is built but not shown.
        if (pop.getComponentCount() > 0 && point != null) {
            pop.show(comp, point.x, point.y);
        }

    }

    /**
     * Shift+F10 path: finds the focused view and the bounds of its selected tile, tree row or
     * table row, and opens the popup just inside those bounds, provided that point is visible.
     */
    private void showConfigPopupKey(ActionEvent event) {
        Object source = event.getSource();
        if (source != null) {
            Component comp = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
            if (comp == null) return;
            Rectangle rect = null;
            if (comp.equals(mList)) {
                int index0 = mList.getSelectedIndex();
                if (index0 >= 0) {
                    rect = mList.getCellBounds(index0, index0);
                }
            } else if (comp.equals(mTree)) {
                TreePath selPath = mTree.getSelectionPath();
                if (selPath != null) {
                    rect = mTree.getPathBounds(selPath);
                }
            } else if (comp.equals(mTable)) {
                int row = mTable.getSelectedRow();
                if (row >= 0) {
                    rect = mTable.getCellRect(row, 0, true);
                }
            }
            if (rect != null) {
                Rectangle rectComp = comp.getBounds();
                // The offset is at most 10 pixels to the right and at least 10 down, or half the
                // row height when that is more. For example a 200 by 18 row at (0,36) in a
                // component at x=0 gives the point (10,46).
                Point dist = new Point(Math.min(10, rect.width), Math.max(10, rect.height / 2));
                Point point = rect.getLocation();
                point.x += dist.x - rectComp.x;
                point.y += dist.y;
                Rectangle visible = ((JComponent)comp).getVisibleRect();
                // Nothing opens when the selected row has been scrolled out of the visible area.
                if (visible.contains(point)) {
                    showConfigPopup((JComponent)comp, point, (InputEvent)null);
                }
            }
        }
    }

    /**
     * Adds one entry per other workspace, each enabled only if canMoveElements allows the current
     * selection there. The submenu and its separator are created on the first such workspace, so
     * no empty submenu appears; the return value tells whether any entry was added.
     */
    private boolean createMoveToWorkspaceMenu(JComponent comp, JMenu menu, LandscapeWorkspace currentWS) {
        // add move to entries for the other workspaces
        Vector<MutableTreeNode> elementsToMove = getSelectionManager().getSelectedElementsVector(comp);
        Landscape ls = getLandscape();
        Enumeration<LandscapeWorkspace> wsAll = ls.getWorkspaces();
        boolean added = false;
        JMenu subMenu = null;
        while (wsAll.hasMoreElements()) {
            LandscapeWorkspace ws = wsAll.nextElement();
            if (!ws.equals(currentWS)) {
                if (subMenu == null) {
                    menu.addSeparator();
                    String text = Language.getLanguageString("glf_moveToWorkspace", "Move To Workspace");
                    subMenu = new JMenu(text);
                    menu.add(subMenu);
                }
                String text = ws.getName();
                if (ws.getDescription() != null) {
                    text += " - " + ws.getDescription();
                }

                // Labels longer than 100 characters are cut to 100 and get "..." appended; for
                // example a 130-character name and description becomes 103 characters.
                if (text.length() > 100) {
                    text = text.substring(0, 100) + "...";
                }

                // The command is moveTo plus the workspace's ID path. MoveToAction replaces the
                // event's source with comp, so Handler moves the selection of that component.
                String ac = "moveTo" + getUUIDPathString(ws);
                MoveToAction action = new MoveToAction(comp, text, ac, mHandler);

                JMenuItem mi = new JMenuItem(action);

                mi.setEnabled(canMoveElements(ws, elementsToMove));
                subMenu.add(mi);
                added = true;
            }
        }
        return added;
    }

    /**
     * Recursively mirrors the visible folder tree under Move To. The workspace root, or a
     * connection, gets a Move To Top Level item directly in menu; each folder gets its own submenu
     * whose first item moves into that folder.
     */
    private void createMoveToSubMenu(JComponent comp, JMenu menu, LandscapeWorkspaceTreeNode targetNode) {
        if (targetNode != null && !targetNode.isLeaf()) {
            int separatorIdx = 1;
            String text = null;
            boolean isRoot = (targetNode == getCurrentWorkSpace());
            JMenu subMenu;
            if (isRoot || getSelectionManager().isConnection(targetNode)) {
                subMenu = menu;
                text = Language.getLanguageString("glf_moveToTopLevel", "Move To Top Level");
                // separatorIdx is the position right after the item about to be added, so a
                // separator can later divide it from the subfolder entries; for a folder submenu
                // that position is 1.
                separatorIdx = subMenu.getItemCount() + 1;
            } else {
                String sysName = ((LandscapeWorkspaceNode)targetNode).getName();
                subMenu = new JMenu(sysName);
                menu.add(subMenu);

                text = Language.getLanguageString("glf_moveTo", "Move To") + ": <" + sysName + '>';
            }
            String ac = "moveTo" + getUUIDPathString(targetNode);
            MoveToAction action = new MoveToAction(comp, text, ac, mHandler);
            JMenuItem mi = new JMenuItem(action);

            Vector<MutableTreeNode> elementsToMove = getSelectionManager().getSelectedElementsVector(comp);
            mi.setEnabled(canMoveElements(targetNode, elementsToMove));
            subMenu.add(mi);

            // Subfolders are listed only when every selected element may be moved at all.
            if (canMoveElements(elementsToMove)) {
                // Children come from the filter tree model, so folders removed by the filter text
                // or by the hidden state do not appear as targets.
                int cc = mTreeModel.getChildCount(targetNode);
                for (int i = 0; i < cc; ++i) {
                    createMoveToSubMenu(comp, subMenu, (LandscapeWorkspaceTreeNode)mTreeModel.getChild(targetNode, i));
                }
            }

            // The separator is inserted only if something follows the move item in the submenu.
            if (subMenu.getMenuComponentCount() > separatorIdx) {
                subMenu.insertSeparator(separatorIdx);
            }
        }
    }

    /**
     * Wraps a Move To command so the event reaching Handler has the view component as its source
     * instead of the menu item; connectionMove reads the selection from that component.
     */
    private static class MoveToAction extends AbstractAction   {
        private JComponent mComponent;
        private ActionListener mActionListener;

        private MoveToAction(JComponent comp, String name, String ac, ActionListener l) {
            super(name);
            // Stored under ACTION_COMMAND_KEY, so the menu item's events carry the moveTo command
            // with the target path.
            putValue(ACTION_COMMAND_KEY, ac);
            mComponent = comp;
            mActionListener = l;
        }

        @Override
		public void actionPerformed(ActionEvent e) {
            // The new event keeps id, command, time and modifiers, and replaces only the source.
            ActionEvent newEvent = new ActionEvent(mComponent,
                    e.getID(), e.getActionCommand(), e.getWhen(), e.getModifiers());
            mActionListener.actionPerformed(newEvent);
        }
    } // MoveToAction

    /**
     * Builds the quoted ID path of the element, separated by ':'.
     */
    private String getUUIDPathString(LandscapeWorkspaceTreeNode element) {
        String pathString = "";
        LandscapeWorkspaceTreeNode[] path = element.getPath(mTreeModel.getRoot());
        for (int i = 0; i < path.length; ++i) {
            if (pathString.length() > 0) {
                pathString += ':';
            }
            String qName = AbstractPersistentHashMap.quoteEntry(path[i].getID());
            pathString += qName;
        }

        return pathString;
    }

    /**
     * returns the element belonging to the UIID-path X->Y->Z with X = ID of the workspace.
     * format of pathstring = quotated(XX):quotated(YY):quotated(ZZ) = X:Y:Z
     */
    public LandscapeWorkspaceTreeNode getNodeByUUIDPathString(String pathString) {
        // Resolves the first element as a workspace ID, then descends one child ID at a time. A
        // missing step ends the walk with null, and an unknown workspace also gives null.
        LandscapeWorkspaceTreeNode result = null;
        String[] pathElements = AbstractPersistentHashMap.splitRecord(pathString);
        if (pathElements != null && pathElements.length > 0) {
            String wsId = pathElements[0];
            LandscapeWorkspaceTreeNode elem = getLandscape().getWorkspace(wsId);
            if (elem != null) {
                for (int i = 1; i < pathElements.length; ++i) {
                    elem = elem.getChildByUUID(pathElements[i]);
                    if (elem == null) {
                        break;
                    }
                }
                if (elem != null) {
                    result = elem;
                }
            } else {
                com.sap.platin.trace.T.raceError("GuiLogonLS.getNodeByUUIDPathString(pathString) not found!");
            }
        }

        return result;
    }

    /**
     * New Connection, New Link and New Item are enabled here only with a selected connection in an
     * editable workspace; the landscape save entries follow edit mode.
     */
    public void updateFileMenu() {
        JMenuBar mb = GuiMenuBarManager.getMenuBar(mFrame);
        JMenu fileMenu = GuiMenuBarManager.getMenu(mb, "m_GMB_FILE");

        LandscapeWorkspaceTreeNode sle = getSelectionManager().getSelectedElement();
        boolean isCon = getSelectionManager().isConnection(sle);
        boolean isEditableWS = getSelectionManager().isEditableWS();
        boolean endbleNew = isCon & isEditableWS;

        GuiMenuBarManager.setEnabled(fileMenu, "mi_GuiFileMenu_NEWCON", endbleNew);
        GuiMenuBarManager.setEnabled(fileMenu, "mi_GuiFileMenu_NEWLINK", endbleNew);
        GuiMenuBarManager.setEnabled(fileMenu, "mi_GuiFileMenu_NEWITEM", endbleNew);
        
        GuiMenuBarManager.setEnabled(fileMenu, "glf_savelandscape", isLandEditMode());
        GuiMenuBarManager.setEnabled(fileMenu, "glf_saveAslandscape", isLandEditMode());
    }

    /**
     * Resolves the View menu from the frame's menu bar and synchronizes it.
     */
    @Override
    public void updateViewMenu() {
        JMenuBar mb = GuiMenuBarManager.getMenuBar(mFrame);
        JMenu viewMenu = GuiMenuBarManager.getMenu(mb, "m_GMB_VIEW");
        updateViewMenu(viewMenu);
    }

    /**
     * Synchronizes check marks and texts with the current state. The message server and router
     * entries are created once; the LDAP and metadata entries are added or removed as edit mode
     * changes.
     */
    private void updateViewMenu(JMenu viewMenu) {
        JCheckBoxMenuItem cbmi;
        JMenuItem mi;
        String miText;
        cbmi = (JCheckBoxMenuItem)GuiMenuBarManager.getMenuItem(viewMenu, "glf_listTree");
        // When the menu has no glf_listTree item nothing else is touched, so the later casts and
        // lookups are not reached.
        if(cbmi == null)
            return;
        cbmi.setSelected(mViewType == ViewType.Tree);
        cbmi = (JCheckBoxMenuItem)GuiMenuBarManager.getMenuItem(viewMenu, "glf_listCombi");
        cbmi.setSelected(mViewType == ViewType.Combi);
        cbmi = (JCheckBoxMenuItem)GuiMenuBarManager.getMenuItem(viewMenu, "glf_listFlat");
        cbmi.setSelected(mViewType == ViewType.Flat);
        cbmi = (JCheckBoxMenuItem)GuiMenuBarManager.getMenuItem(viewMenu, "glf_flatTypebox");
        cbmi.setSelected(mFlatType == FlatType.Tile);
        // Tile and table choices only matter outside pure tree view, so both are disabled there.
        cbmi.setEnabled(mViewType != ViewType.Tree);
        cbmi = (JCheckBoxMenuItem)GuiMenuBarManager.getMenuItem(viewMenu, "glf_flatTypetable");
        cbmi.setSelected(mFlatType == FlatType.Table);
        cbmi.setEnabled(mViewType != ViewType.Tree);
        mi = GuiMenuBarManager.getMenuItem(viewMenu, "glf_editdesc");
        miText = Language.getLanguageString("glf_memo", "Memo");
        if(mShowMemo)
            miText = Language.getLanguageString("glf_hideDetailCol", "Hide {0}", miText);
        else
            miText = Language.getLanguageString("glf_showDetailCol", "Show {0}", miText);
        mi.setText(miText);
        mi = GuiMenuBarManager.getMenuItem(viewMenu, "glf_showhidden");
        miText = Language.getLanguageString("glf_hiddenentry", "Hidden Entries");
        if(mShowHidden)
            miText = Language.getLanguageString("glf_hideDetailCol", "Hide {0}", miText);
        else
            miText = Language.getLanguageString("glf_showDetailCol", "Show {0}", miText);
        mi.setText(miText);
        cbmi = (JCheckBoxMenuItem)GuiMenuBarManager.getMenuItem(viewMenu, "glf_showAllWorkspaces");
        cbmi.setSelected(mShowAllWS);
        mi = GuiMenuBarManager.getMenuItem(viewMenu, "glf_OpenLSserverMS");
        // The message server and router entries are created the first time only, with a separator
        // before them; later calls find them through getMenuItem and skip this block.
        if(mi == null) {
           viewMenu.addSeparator();
           miText = Language.getLanguageString("glf_OpenLSserverMS", "Open Messageserver List");
           mi = GuiMenuBarManager.createItem(viewMenu, "glf_OpenLSserverMS", miText, mHandler, 0, 0);

           miText = Language.getLanguageString("glf_OpenLSserverRouter", "Open Router List");
           mi = GuiMenuBarManager.createItem(viewMenu, "glf_OpenLSserverRouter", miText, mHandler, 0, 0);
        }
        mi = GuiMenuBarManager.getMenuItem(viewMenu, "glf_OpenLSserverLDAP");
        // In edit mode the LDAP entry is created when missing; outside edit mode an existing one
        // is removed again.
        if(isLandEditMode()) {
            if(mi == null) {
               miText = Language.getLanguageString("glf_OpenLSserverLDAP", "Open LDAP List");
               mi = GuiMenuBarManager.createItem(viewMenu, "glf_OpenLSserverLDAP", miText, mHandler, 0, 0);
            }
        }
        else {
            if(mi != null)
                viewMenu.remove(mi);
        }
        mi = GuiMenuBarManager.getMenuItem(viewMenu, "glf_OpenLSmeta");
        if(isLandEditMode()) {
            if(mi == null) {
               miText = Language.getLanguageString("glf_OpenLSmeta", "Open Metadata");
               mi = GuiMenuBarManager.createItem(viewMenu, "glf_OpenLSmeta", miText, mHandler, 0, 0);
            }
        }
        else {
            if(mi != null)
                viewMenu.remove(mi);
        }
    }

    /**
     * Adds or removes l only when needed and reports whether l was attached before the call.
     * Callers remove it, change the combo, and re-add it only if it was there, so code changes
     * fire no glf_WSCombo action.
     */
    private boolean configWSComboLisener(boolean add, ActionListener l) {
       ActionListener[] al = mWorkscpaceCombo.getActionListeners();
       int idx = -1;
       for(int i=0;i < al.length; i++) {
          if(al[i].equals(l)) {
             idx = i;
             break;
          }
       }
       if(add && idx < 0)
          mWorkscpaceCombo.addActionListener(l);
       if(!add && idx >= 0)
          mWorkscpaceCombo.removeActionListener(l);
       return (idx >= 0);
    }

    /**
     * Refills the combo with the visible valid workspaces sorted by name ignoring case, followed
     * by the Edit Workspaces string, then selects the current workspace with the handler detached.
     */
    private void initWSCombo () {
       boolean add = configWSComboLisener(false, mHandler);
       // setCurrentWorkspace runs first so getCurrentWorkSpace below reflects mShowAllWS and the
       // landscape's default workspace.
       setCurrentWorkspace(mShowAllWS);
       mWorkscpaceCombo.removeAllItems();
       ArrayList<LandscapeWorkspace> wsa = new ArrayList<>();

       //sort workspace list
       Enumeration<LandscapeWorkspace> ws = mLand.getWorkspaces();
       while (ws.hasMoreElements()) {
         LandscapeWorkspace landscapeWorkspace = ws.nextElement();
         if(!mLand.isValid(landscapeWorkspace))
             continue;
         if(!landscapeWorkspace.isHidden()) {
             String name = landscapeWorkspace.getName();
             int idx = -1;
             // Insertion sort: the new workspace goes before the first entry whose name compares
             // greater ignoring case. For example "beta" inserted into [Alpha, Gamma] lands at
             // index 1; equal names keep their arrival order because only a greater name stops the
             // scan.
             for(int i=0;i < wsa.size();i++) {
                if(wsa.get(i).getName().compareToIgnoreCase(name) > 0) {
                   idx = i;
                   break;
                }
             }
             if(idx == -1)
                idx = wsa.size();
             wsa.add(idx, landscapeWorkspace);
         }
       }
       for(int i=0;i < wsa.size();i++)
          mWorkscpaceCombo.addItem(wsa.get(i));
       // The trailing String is not a workspace; choosing it opens the workspace editor, and
       // Handler then puts the combo back on the current workspace.
       mWorkscpaceCombo.addItem(Language.getLanguageString("glf_editworkspace", "Edit Workspaces"));
       mWorkscpaceCombo.setSelectedItem(getCurrentWorkSpace());
       if(add)
          configWSComboLisener(true, mHandler);
    }

    /**
     * Reads view and flat type from preferences, hides the memo, takes the divider from
     * GLF_combidivider or 150 when it is missing or not positive, reads the show-all flag, and
     * then loads the landscape, which builds the views.
     */
    private void initViewType() {
       mViewType = getPrefViewType();
       mFlatType = getPrefFlatType();
       if(T.race("GLF"))
          T.race("GLF", "GuiLogonFrame.initViewType() mFlatType: <" +  mFlatType +
                        "> mViewType: <" +  mViewType + ">");
       mShowMemo = false;
       mSplitPaneDivider = 0;
       if(GuiConfiguration.containsSettingsKey("GLF_combidivider"))
          mSplitPaneDivider = GuiConfiguration.getIntValue("GLF_combidivider");
       if(mSplitPaneDivider <= 0)
          mSplitPaneDivider = 150;

       mShowAllWS = GuiConfiguration.getBooleanValue("GLF_ShowAllWS");
       // The static fonts and icons must exist before loadLandscape creates any renderer.
       GuiLogonLS.initTileUIData();
       loadLandscape();
    }

    /**
     * Releases the current views and models so setUpViewType can build fresh ones. Only a full
     * clean, run at window close, also releases the memo panel and drops the shared workspace
     * model, which otherwise survive a view switch.
     */
    private void cleanUpView(boolean fullClean) {
        if(mSplitPane != null)
           mSplitPane.removeAll();
        mSplitPane = null;
        if(mFlatItemModel != null)
           mFlatItemModel.cleanup();
        mFlatItemModel = null;
        if(mItemModel != null)
           mItemModel.cleanUp();
        mItemModel = null;
        if(mTable != null)
           mTable.cleanUp();
        mTable = null;
        if(mList != null)
           mList.cleanUp();
        mList = null;
        if(mTree != null)
           mTree.cleanUp();
        mTree = null;
        if(mTreeModel != null)
           mTreeModel.cleanUp();
        mTreeModel = null;
        if(fullClean) {
           if(mMemo != null)
              mMemo.cleanUp();
           mWorkspaceModel = null;
        }
    }

    /**
     * Rebuilds the center of the window for the given view and flat type: saves the divider,
     * removes the old component, cleans up, writes preferences when the type changed, builds a new
     * filter tree model over the shared workspace model, creates the views and restores the
     * previous selection.
     */
    private void setUpViewType (ViewType viewType, FlatType flatType, boolean showMemo) {
        // The divider is read before cleanup removes the split pane, so the next combi view opens
        // at the same place.
        if((mViewType == ViewType.Combi) && (mSplitPane != null))
           mSplitPaneDivider = mSplitPane.getDividerLocation();
        // The panel is hidden while its components are swapped and made visible again at the end.
        mViewTypePanel.setVisible(false);

        //remember current selection
        LandscapeWorkspaceTreeNode selectedSle = null;
        if(getSelectionManager() != null)
           selectedSle = getSelectionManager().getSelectedElement();

        Component remComp = null;
        Component[] comps = mViewTypePanel.getComponents();
        for(int i=0;i<comps.length;i++) {
            if(comps[i].getName().equals("mViewTypePanelComp")) {
               remComp = comps[i];
               break;
            }
        }
        if(remComp != null)
           mViewTypePanel.remove(remComp);
        mShowMemo = showMemo;
        cleanUpView(false);
        ViewType oldVT = mViewType;
        FlatType oldFT = mFlatType;
        mViewType = viewType;
        mFlatType = flatType;
        if((mViewType != oldVT) || (mFlatType != oldFT))
           putPreferences();  //save new viewtype
        // Created only when missing. After a landscape change setLandscape nulls it, so a model
        // for the new landscape is made here with the current workspace as root.
        if(mWorkspaceModel == null)
           mWorkspaceModel = new WorkspaceTreeModel(mLand, getCurrentWorkSpace());
        //Tree/Flat/multiselect
        mTreeModel = new WorkspaceFilterTreeModel(mWorkspaceModel);
        // The type filter goes first in the chain; outside edit mode it limits items to the
        // offered connection types.
        mTreeModel.getFilter().add(0,new GuiLogonLS.SAPGuiItems(isLandEditMode()));

        if(viewType == ViewType.Tree) {
            mTree = new SytemListTree();
            mTreeModel.setUp(true,mShowHidden, false, mFilter.getText());
            mTree.setModel(mTreeModel);
            mTree.loadExpandState();
            // The root row is shown only when the root is a single workspace. In show-all mode the
            // workspaces under the hidden root appear as top-level rows.
            mTree.setRootVisible(mTreeModel.getRoot() instanceof LandscapeWorkspace);

            setupTreeFlatView(mTree);
        }
        else if(viewType == ViewType.Flat) {
            mTreeModel.setUp(true, mShowHidden, false, mFilter.getText());
            // Flat view flattens the filtered tree into one table or tile model listing every
            // visible item.
            mFlatItemModel = new GuiLogonLS.SLTableModel<>(mTreeModel);
            JComponent treeListComp;
            if(flatType == FlatType.Table) {
                SLTableColumnModel slTCModel = createColumnModel(mFlatItemModel);
                mTable = new SytemListTable(mFlatItemModel, slTCModel);
                treeListComp = mTable;
            }
            else {
                mList = new SytemListTile<>(mFlatItemModel);
                treeListComp = mList;
            }
            setupTreeFlatView(treeListComp);
        }
        else { //viewType == ViewType.Combi
            mTree = new SytemListTree();
            mTreeModel.setUp(true,mShowHidden, true, mFilter.getText());
            mTree.setModel(mTreeModel);
            mTree.loadExpandState();
            mTree.setRootVisible(mTreeModel.getRoot() instanceof LandscapeWorkspace);

            // Combi view uses a WorkspaceItemModel for the right side, whose parent follows the
            // folder selected in the tree on the left.
            mItemModel = createWorkspaceItemModel();
            JComponent treeListComp;
            if(flatType == FlatType.Table) {
                SLTableColumnModel slTCModel = createColumnModel(mItemModel);
                mTable = new SytemListTable(mItemModel, slTCModel);
                treeListComp = mTable;
            }
            else {
                // The tile list needs the Tree column in the item model; the table instead gets
                // every column type from createColumnModel.
                mItemModel.addColumn(WorkspaceItemModel.ColumnType.Tree);
                mList = new SytemListTile<>(mItemModel);
                treeListComp = mList;
            }
            setupCombiView(treeListComp);
        }
        // The old selection is reapplied in the new view, and enable states are refreshed even
        // when nothing was selected.
        if(getSelectionManager() != null) {
           if(selectedSle != null)
              getSelectionManager().setSelectedElement(selectedSle);
           getSelectionManager().updateEnableState(selectedSle);
        }
        mViewTypePanel.setVisible(true);
    }

    /**
     * Builds a fresh item model over the shared workspace model, starting at the root and carrying
     * the current filter text, hidden flag and type filter; used by combi view and by
     * getNextConnectionCombi for traversal.
     */
    private WorkspaceItemModel<LandscapeWorkspaceTreeNode> createWorkspaceItemModel() {
      WorkspaceItemModel<LandscapeWorkspaceTreeNode> model;
         model = new WorkspaceItemModel<>(mLand, mWorkspaceModel);
         model.setParent(null); //root
         model.setFilterText(mFilter.getText());
         model.setShowHidden(mShowHidden);
         model.getFilter().add(0,new GuiLogonLS.SAPGuiItems(isLandEditMode()));
      return model;
    }


    /**
     * The memo panel is a single shared instance from createMemoPanel, placed below the scrolled
     * view; its visibility follows mShowMemo.
     */
    private JComponent setupMemoView(JComponent treeListComp) {
        JScrollPane sp = new JScrollPane(treeListComp);
        sp.putClientProperty("borderType", 2);
        JComponent memo = createMemoPanel();
        memo.setVisible(mShowMemo);
        JPanel treePanel = new JPanel(new BorderLayout());
        treePanel.add(sp, BorderLayout.CENTER);
        treePanel.add(memo, BorderLayout.SOUTH);
        return treePanel;
    }
    /**
     * Tree and flat layouts put the scrolled view with its memo directly into the center of the
     * panel.
     */
    private void setupTreeFlatView(JComponent treeListComp) {
        JComponent comp = setupMemoView(treeListComp);
        putToViewTypePanel(comp);
    }

    /**
     * Places the tree on the left and the list or table with the memo on the right, with the
     * divider at the remembered position.
     */
    private void setupCombiView(JComponent listComp) {

        JScrollPane sp = new JScrollPane(mTree);
        sp.putClientProperty("borderType", 2);
        mSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, true);
        mSplitPane.setOneTouchExpandable(false);
        mSplitPane.setLeftComponent(sp);
        JComponent comp = setupMemoView(listComp);
        mSplitPane.setRightComponent(comp);
        mSplitPane.setDividerLocation(mSplitPaneDivider);

        putToViewTypePanel(mSplitPane);
        mSplitPane.addComponentListener(new ComponentListener(){
            // mLastWidth starts at -1 and takes the first width seen, so the first resize event
            // never moves the divider.
            int mLastWidth = -1;
            public void componentResized(ComponentEvent e) {
                int width = mSplitPane.getWidth();
                if(mLastWidth == -1)
                   mLastWidth = width;
                int divider = mSplitPane.getDividerLocation();
                // When the pane grows while the divider sits left of the remembered value, the
                // divider is pushed back toward that value but kept clear of the right edge by the
                // divider size plus 30 pixels. For example width 400, divider size 5 and no insets
                // give min(365, 150) = 150.
                if((mSplitPane.getWidth() > mLastWidth) && (divider < mSplitPaneDivider)) {
                   int newDivider = width;
                   Insets ins = mSplitPane.getInsets();
                   if(ins != null)
                      newDivider -= (ins.right + ins.right);
                   newDivider -= mSplitPane.getDividerSize();
                   newDivider -= 30;
                   newDivider = Math.min(newDivider, mSplitPaneDivider);
                   mSplitPane.setDividerLocation(newDivider);
                }
                mLastWidth = width;
            }
            public void componentMoved(ComponentEvent e) {}
            public void componentHidden(ComponentEvent e) {}
            public void componentShown(ComponentEvent e) {}

        });
        Component divider = null;
        int i=0;
        // Scans the split pane's children for its divider component so the pane can learn when the
        // user has dragged it.
        while(!(divider instanceof BasicSplitPaneDivider) && (i < mSplitPane.getComponentCount())) {
            divider = mSplitPane.getComponent(i++);
        }
        if(divider != null)
            divider.addMouseListener(new MouseListener() {
                @Override
                public void mouseReleased(MouseEvent e) {
                    // Releasing the divider records its place, so the resize listener and the next
                    // combi view use the user's choice.
                    mSplitPaneDivider = mSplitPane.getDividerLocation();
                }
                @Override
                public void mousePressed(MouseEvent e) {}
                @Override
                public void mouseExited(MouseEvent e) {}
                @Override
                public void mouseEntered(MouseEvent e) {}
                @Override
                public void mouseClicked(MouseEvent e) {}
            });
        return;
    }

    /**
     * The fixed name is how setUpViewType and the Edit menu delete path find this component again.
     */
    private void putToViewTypePanel(JComponent comp) {
        comp.setName("mViewTypePanelComp");
        mViewTypePanel.add(comp, BorderLayout.CENTER);
    }

    /**
     * Toggles hidden entries in the tree and item models, then restores expansion and keeps the
     * selection on the deepest element of its path that is still visible.
     */
    private void setShowHidden(boolean showHidden) {
        mShowHidden = showHidden;

        //save selected element
        LandscapeWorkspaceTreeNode sle = getSelectionManager().getSelectedElement();

        mTreeModel.setShowHidden(mShowHidden);
        if(mItemModel != null)
           mItemModel.setShowHidden(mShowHidden);

        //restore expanded state
        getSelectionManager().loadExpandedState((LandscapeWorkspaceTreeNode)mTreeModel.getRoot());

        //restore selection at the deepest element of the path that is not hidden
        if(sle != null) {
            if(!mShowHidden) {
               LandscapeWorkspaceTreeNode[] path = sle.getPath(mTreeModel.getRoot());
               // Walks the path from the root and stops at the first hidden node. For example, for
               // W/F/I with F hidden, the selection moves to W.
               for(int i=0; i < path.length && !path[i].isHidden(); i++)
                   sle = path[i];
            }
            if(sle != null)
               getSelectionManager().setSelectedElement(sle);
        }
    }

    /**
     * Adds a fresh InvalidItemsFilter to both models when switched on and removes that same
     * instance when switched off; then selects the saved or first connection, because the old one
     * may have been filtered out.
     */
    private void setShowInvalid(boolean showInvalid) {
        mInvalFilterOn = showInvalid;
        if(mInvalFilterOn) {
           mInvalFilter = new InvalidItemsFilter(getLandscape());
           mTreeModel.getFilter().add(mInvalFilter);
           if(mItemModel != null)
               mItemModel.getFilter().add(mInvalFilter);
        }
        else {
           mTreeModel.getFilter().remove(mInvalFilter);
           if(mItemModel != null)
               mItemModel.getFilter().remove(mInvalFilter);
           mInvalFilter = null;
        }
        getSelectionManager().selectFirstOrSaved();
    }

    private void updateFonts() {
        updateFonts(mFrame);
    }

    /**
     * Iterate over all components and update fonts.
     * Menus get the menu font, all other components the general font.
     */
    private void updateFonts(Component c) {
        // All components below c get genFont, menus get Menu.font, and components marked NoStyle
        // keep their font.
        Font genFont = UIManager.getFont("genFont");
        Component[] children = null;
        if (c instanceof Container) {
            children = ((Container) c).getComponents() ;
        }

        // If Component C has children, alter their fonts
        if (children != null) {
            // Buttons marked LogonButton with a font icon get the general font plus 5 points, for
            // example 12 becomes 17; each child is then processed recursively, so nested panels
            // and toolbar contents are reached too.
            for (int i=0 ; i<children.length ; i++) {
                if ((children[i] instanceof JMenu) || (children[i] instanceof JMenuItem))
                    children[i].setFont(UIManager.getFont("Menu.font"));
                else if(children[i] instanceof AbstractButton && ((AbstractButton) children[i]).getIcon() instanceof FontIconI
                        &&  "LogonButton".equals(((AbstractButton) children[i]).getClientProperty("type"))
                        && !"NoStyle".equals(((AbstractButton) children[i]).getClientProperty("flavour"))){
                    //LogonButtons with font icons get a larger font
                    Font newFont = new FontUIResource(genFont.deriveFont(genFont.getSize() + 5.0f));
                    ( (JComponent) children[i] ).setFont(newFont);
                }
                else if ((children[i] instanceof JComponent) && "NoStyle".equals(((JComponent) children[i]).getClientProperty("flavour"))){
                    //Do not change
                }
                else {
                    children[i].setFont(genFont);
                }
                // Now, do the same recursively for this component
                updateFonts(children[i]);

            }
        }

    }

    /**
     * Dispose all listeners and places since we will be no more.
     *
     */
    private void cleanUp()
    {
        // Shutdown order: the landscape is saved while mLand and the frame still exist, listeners
        // are removed and preferences written before the frame is disposed, and only then are
        // views and members dropped. Clearing mInstance lets getLogonFrame build a new window
        // later.
        if (T.race("SHUTDOWN")) T.race("SHUTDOWN", "GuiLogonLS.cleanUp()"); //$NON-NLS-1$
        // The save is synchronous; a yes or no prompt appears only when the landscape is in edit
        // mode.
        saveLandscape(false, isLandEditMode());
        // Cleanup the Recent Connection model
        RecentConnections.get().cleanUp();
        // Deregister listeners.
        removeListener(true);
        // Save preferences if needed
        putPreferences();
        mFrame.setVisible(false);
        mFrame.dispose();
        // From here on getLogonFrameInstance returns null, which isClosing reports to the filter
        // handler so a filter run that is still pending does nothing.
        mInstance = null;
        // Stop the timer task.
        mHandler.stopTimedEvent();

        // Cleanup the view
        cleanUpView(true);
        
        mToolBar.removeAll();
        mToolBar = null;
        mFilter = null;

        // Close dialogs if need
        closeServerDialogs();
        
        // In edit mode, when GlobalConnectionData reports the landscape as local, the
        // configuration's landscape is reset.
        if (mLandEditMode && GlobalConnectionData.isLocalLand(mLand)) {
            GuiConfiguration.getCurrent().resetLandscape();
        }
        // Kill members
        mLandEditMode = false;
        mCurrentWS = null;
        mWorkscpaceCombo = null;
        mMemo = null;
        mLand = null;
        mHandler = null;
        mFrame = null;
        mViewTypePanel = null;
        mContextMenu = null;
        // Remove landscape
        GuiConfiguration.getCurrent().setLandscape(null);
    }

    /**
     * Get the correct URL depending on the server ID status. If the ID is null
     * - provide the system status
     * @param systemID ID to query for
     * @return URL
     */
    private String getSystemStatusURL(String systemID)
    {
        // %s in SingleSystemStatusURL is replaced by the ID; a parameter "x/%s/y" and ID "PRD"
        // give "x/PRD/y". Called with an empty ID, the result only shows whether that parameter
        // exists; a null ID reads SystemStatusURL instead.
        String serverStatusURL = null;
        // If an ID is provided, we try to get the correct URL
        if (systemID != null) {
            serverStatusURL = getLandscape().getParam("SingleSystemStatusURL");
            if(serverStatusURL != null) {
                serverStatusURL = serverStatusURL.replace("%s", systemID);
            }
        }
        else {
            // Get the standard system status
            serverStatusURL = getLandscape().getParam("SystemStatusURL");
        }
        return serverStatusURL;
    }
    
    /**
     * Save the current landscape if in edit mode. If asked we flag this.
     * 
     * @param lazy If lazy we are in a hurry, else we will wait until the write is
     * completed.
     * @param ask should we ask the user about save ot not
     */
    private void saveLandscape(boolean lazy, boolean ask)
    {
        // Prompts only when ask is true and edit mode is on. Answering No, or closing the dialog,
        // skips the save; every other case saves.
        boolean saveIt = true;
        if (ask && isLandEditMode()) {
            String title = Language.getLanguageString("gcd_uilandscape", "SAP UI Landscape"); //$NON-NLS-1$ $NON-NLS-2$

            String mess = Language.getLanguageString("qst_saveChanges", "Do you want to save your changes?");
            int answer = BasicJOptionPane.showConfirmDialog(mFrame, mess, title, JOptionPane.YES_NO_OPTION);
            saveIt = (answer == JOptionPane.YES_OPTION);
        }
        if (saveIt) {
            saveLandscape(lazy);
        }
    }

    /**
     * Save user chosen landscape if in edit mode.
     */
    private void saveLandscapeAs()
    {
        // Outside edit mode nothing happens. Otherwise the chosen file becomes the local
        // landscape's config file, the title shows the new name, and the landscape is written
        // there synchronously.
        if (isLandEditMode()) {
            JFileChooser fc = new JFileChooser();
            FileTransferHandler.setupTransferHandler(fc);
            // Set the existng file as default
            URI uri = mLand.getLocal().getConfigFile();
            // new File(URI) throws IllegalArgumentException for a URI that is not a file URI.
            File file = new File(uri);
            fc.setSelectedFile(file);
            // Show dialog
            int ret = fc.showSaveDialog(mFrame);
            if (ret == JFileChooser.APPROVE_OPTION) {
                file = fc.getSelectedFile();
                // Set the new landscape 
                mLand.getLocal().setLocalConfigFile(file.toURI());
                setFrameTitle();
                //Do the save!
                saveLandscape(false);
            }
        }
    }

    /**
     * Auto saving of the landscape.
     */
    private void saveLandscapeAuto()
    {
        // Saves made after each edit are lazy and happen only outside edit mode; in edit mode
        // changes wait for an explicit save or for the prompt when the window closes.
        if (!isLandEditMode()) {
            saveLandscape(true);
        }
    }
    
    /**
     * Save the current landscape.
     * @param lazy If lazy we are in a hurry, else we will wait until the write is
     * completed.
     */
    private void saveLandscape(boolean lazy) {
        // Save errors are not thrown to the caller. An error dialog is queued on the event thread
        // and names the local file, or null when the landscape has no local part.
        LandscapeException lsex = null;
        // Do the save!
        try {
            mLand.saveLandscape(lazy);
        } catch (LandscapeException e) {
            lsex = e;
        }

        // If any error happend, notify user!
        if (lsex != null) {
            final LandscapeException lsexF = lsex;
            final URI landURI = (mLand.getLocal() != null) ? mLand.getLocal().getConfigFile() : null;
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    String title = Language.getLanguageString("err_Fatal", "Fatal error");
                    String msg = Language.getLanguageString("gcd_uilandscape", "SAP UI Landscape");
                    Notify.error(title, null, msg + "\n<" + landURI + ">", null, lsexF);
                }
            });
        }
    }

    /**
     * Method that retriees the landscape itself from the GuiLogonLS instance.
     * @return landscape
     */
    public Landscape getLandscape() 
    {
        return mLand;
    }

    /**
     * Choose a new Landscape XML file, given as local path or as URL.
     * A landscape loaded from a URL is stored as a local file first.
     * After we handle the landscpae and possible server dialogs.
     */
    public static void chooseLandscape()
    {
        // The dialog returns a path or a URL. A URL with a scheme other than file is fetched
        // through the cache, written to a new file in the download directory and announced; a file
        // URI or plain path is used as is. The local file is then loaded in edit mode; on failure
        // the previous edit mode is restored and the configured landscape reloaded.
        String retVal = chooseLandscapeFiles();
        boolean edMode = false;
        if (retVal != null) {
            // Get new landscape
            boolean hasLS = (GuiLogonLS.getLogonFrameInstance() != null);
            // Lets check of we have a existing landscape and whether it is a in edit mode
            if (hasLS) {
                edMode = getLogonFrame().isLandEditMode();
            }
            // Load the landscape. If we have failed a dialog will notify the user
            boolean error = true;
            Exception exep = null;
            URI uri = null;
            try {
                // Text that is not a valid URI, such as a path containing spaces, leaves uri null
                // and is then treated as a plain file path.
                uri = new URI(retVal);
            } catch (URISyntaxException e) {
                exep = e;
                uri = null;
            }
            File localFile = null;
            try {
                // Any scheme other than file counts as remote and goes through the landscape
                // cache.
                if ((uri != null) && (uri.getScheme() != null) && (!uri.getScheme().equals("file"))) {
                    // 1. Load the XML landscape and cache it.
                    boolean resetCache = false;
                    Landscape ls = LandscapeUtil.getCachedLandscape(uri, resetCache);
                    // Only a remote landscape loaded without error is stored; otherwise localFile
                    // stays null and the error dialog below appears.
                    if ((ls != null) && (ls.getLandscapeError() == Landscape.kLSRetNoError)) {
                        // 2. Store the landscape in the download directory
                        String fileName = "SAPUILandscape";
                        // The file name is taken after the last '/' of the URL path, so a path
                        // /a/b/prod gives prod; with no slash the default name stays.
                        String path = uri.getPath();
                        if (path.lastIndexOf("/") >= 0) {
                            fileName = path.substring(path.lastIndexOf("/") + 1);
                        }
                        // Cut of extension.
                        if (fileName.toLowerCase().endsWith(LandscapeUtil.getExtension())) {
                            fileName = fileName.substring(0, fileName.length() - 4);
                        }
                        File ddir = GuiDesktopModel.getCommandPath("DownloadDirectory");
                        if (!IOUtils.fileExists(ddir)) {
                            IOUtils.createDirectories(ddir);
                        }
                        // createNewFileName never reuses an existing name; a taken name gets " 2",
                        // " 3" and so on appended.
                        localFile = createNewFileName(fileName, LandscapeUtil.getExtension(), ddir);
                        // Store as template file
                        ls.persistDOM(localFile.getAbsolutePath());
                        // Notify the user that we have donwloaded and where it is stored!
                        String message = Language.getLanguageString("glf_filecreated", "A local file was created with the content of the specified URL.");
                        message = message + "\n" + Language.getLanguageString("glf_local", "Local");
                        message = message + "\n<" + localFile.getAbsolutePath() + ">"; 
                        message = message + "\n" + Language.getLanguageString("gcd_urlLabel", "URL");
                        message = message + "\n<" + uri.toString() + ">";
                        BasicJOptionPane.showMessageDialog(getLogonFrameInstance(), message);
                    }
                } else {
                    // Local file, given as file URI or as plain path
                    if ((uri != null) && (uri.getScheme() != null)) {
                        localFile = new File(uri);
                    } else {
                        localFile = new File(retVal);
                    }
                }
                // We now have the needed file. If this fails an exception will be thrown
                if (localFile != null) {
                    // setLandscape(File, URI) turns edit mode on and opens the server dialogs for
                    // the newly loaded landscape.
                    getLogonFrame().setLandscape(localFile, null);
                    error = false;
                }
            } catch (Exception ex) {
                exep = ex;
                // After a failed load the edit mode saved before the attempt is restored and the
                // configured landscape loaded again, so the window keeps working.
                if (GuiLogonLS.getLogonFrameInstance() != null) {
                    // Restore the previous edit mode and reload the landscape
                    getLogonFrame().mLandEditMode = edMode;
                    getLogonFrame().loadLandscape();
                }
            }
            // Had we any luck?
            if (error) {
                // The same "does not exist" message is used for every failure, together with the
                // entered text and the caught exception, if any.
                String def = "File {0} does not exist!";
                String errorText = Language.getLanguageString("dip_FileNotExist", def, "<" + retVal + ">");
                Notify.error(Language.getLanguageString("glf_lsloaderror",
                "Error loading SAP UI Landscape"), GuiLogonManager.get().getLogonFrameInstance(), errorText, null, exep);
            }
        }
    }

    /**
     * Method below makes a file in path dir with the given extension and
     * a default name.  If the default name is taken the number of the
     * newly created file is appended to the name prefix.
     *
     * @param prefix
     * @param suffix
     * @param directory
     * @return File created File
     * @throws IOException on I/O errors
     */
    private static File createNewFileName(String prefix, String suffix, File directory)
    throws IOException {
        //Finds default directory and selects the default file name.
        File file = new File(directory, prefix + suffix);
        // Numbering starts at 2: with prefix "land", and both "land"+suffix and "land 2"+suffix
        // present, the result is "land 3"+suffix. Only a name is chosen here; nothing is written.
        int i = 2;
        while (IOUtils.fileExists(file)) {
            file = new File(directory, prefix + " " + (i++) + suffix);
        }
        return file;
    }

    /** True if the open dialog was confirmed. */
    private static boolean kDlgOpen = false;
   
   /**
    * Fonts shared by the renderers, derived in initTileUIData from a plain JLabel's font; tile
    * names use the bold one.
    */
   private static Font mBoldFont;
  private static Font                      mBoldItallicFont;  
  private static Font                      mItalicFont;
  // icons
  private static Icon kLinkIcon;


    /* ----------------------- */
    /* ----------------------- */
    /* ----- TOOLBAR  -------- */
    /* ----------------------- */
    /* ----------------------- */


    /** icon marking entries that cannot be edited */
    private static Icon kLockedIcon;
    /**
     * Icons are loaded by initTileUIData only while still null and then reused by every renderer.
     */
    private static Icon kSNCIcon;
    private static Icon kSNCnoSSOIcon; 
    private static Icon kSNCAppIcon;
    private static Icon kSNCAppnoSSOIcon;
    private static Icon kFolderIcon;
    private static Icon kMemoIcon;    

    /**
     * Modal dialog to choose landscape.
     * @return URL
     */
    private static String chooseLandscapeFiles()
    {
        // Modal dialog owned by the logon frame. setVisible below blocks until a button hides the
        // dialog or it is closed; the button actions report through the static kDlgOpen flag,
        // which starts false, so closing the window counts as cancel.
        final JDialog dlg = new JDialog(GuiLogonManager.get().getLogonFrameInstance(), true);
        // Default return value...
        kDlgOpen = false;
        // Set title.
        dlg.setTitle(Language.getLanguageString("glf_openlandscape", "Open Landscape"));
        dlg.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        // Create main panel.
        JPanel panel = new JPanel(new BorderLayout());
        panel.setBorder(LayoutUtilities.getWindowBorder());
        dlg.add(panel);
        // Path panel. Displayed in center.
        LabelLayout lay = new LabelLayout();
        JPanel pathPanel = new JPanel(lay);
        panel.add(pathPanel, BorderLayout.CENTER);
        // Create button panel
        JPanel butPanel = new JPanel(new FlowLayout(FlowLayout.TRAILING));
        // Create "Cancel" button
        BasicJButton but = new BasicJButton(new AbstractAction(Language.getLanguageString("gcd_cancelButton", "Cancel")) {
                public void actionPerformed(ActionEvent e) {
                    kDlgOpen = false;
                    dlg.setVisible(false);
                }
        });
        butPanel.add(but);
        // Create "Open" button
        final JButton butOpen = new BasicJButton(new AbstractAction(Language.getLanguageString("gcd_openButton", "Open")) {
                public void actionPerformed(ActionEvent e) {
                    kDlgOpen = true;
                    dlg.setVisible(false);
                }
        });    
        butPanel.add(butOpen);
        panel.add(butPanel, BorderLayout.SOUTH);
        // Enable the open button only if the field is not empty
        DocumentListener openListener = new DocumentListener() {
            public void removeUpdate(DocumentEvent e)
            {
                // Handle update
                butOpen.setEnabled(e.getDocument().getLength() > 0);
            }
            public void insertUpdate(DocumentEvent e)
            {
                // Handle update
                butOpen.setEnabled(e.getDocument().getLength() > 0);
            }
            public void changedUpdate(DocumentEvent e)
            {
                // Handle update
                butOpen.setEnabled(e.getDocument().getLength() > 0);
            }            
        };
        // Data to file selector
        GuiApplicationInfo info = new GuiApplicationInfo("", "", Language.getLanguageString("glf_local", "Local"), "", "File");
        // Prefill with the current local landscape if in edit mode
        if (GuiLogonLS.getLogonFrameInstance() != null && GuiLogonLS.getLogonFrame().isLandEditMode()) {
            MergeLandscape ml = (MergeLandscape) GuiLogonLS.getLogonFrame().getLandscape();
            if (ml.getLocal() != null) {
                URI uri = ml.getLocal().getConfigFile();
                if (uri != null) {
                    String path = null;
                    if ("file".equals(uri.getScheme())) {
                        path = new File(uri).getPath();
                    } else {
                        path = uri.toString();
                    }
                    info.setApplication(path);
                }
            }
        }
        // Disable open button
        butOpen.setEnabled(false);
        // File selector.
        FileSelector localSel = new FileSelector(info);
        // Set filer
        localSel.setFileFilter(new XMLLandscapeFilter());
        // Add listener
        localSel.addDocumentListener(openListener);
        // Add the file selector to the path panel
        LayoutUtilities.addField(pathPanel, localSel);       

        // Pack it.
        dlg.pack();
        // The dialog is at least 500 pixels wide, keeps its packed height and cannot be resized.
        dlg.setMinimumSize(new Dimension(500, dlg.getSize().height));
        dlg.setResizable(false);

        dlg.setLocationRelativeTo(GuiLogonManager.get().getLogonFrameInstance());
        dlg.setVisible(true);
        // Kill
        dlg.dispose();
        // Store settings in member.
        String retVal = null;
        // Only Open returns text; blank text counts as no choice and gives null.
        if (kDlgOpen) {
            // Read the values form the textfiald
            String local = localSel.getData().getApplication();
            if (local.trim().length() == 0) {
                local = null;
            }
            if (local != null) {
                retVal = local;
            }
        }
        return retVal;
    }

    /**
     * Accept/description for file selection
     */
    private static class XMLLandscapeFilter extends FileFilter 
    {
        /**
         * {@inheritDoc}
         */
        public String getDescription() 
        {
            // Shown in the file chooser as the name plus "(*" and the extension ")".
            return Language.getLanguageString("glf_landscapefile", "SAP Landscape files") + " (*" + LandscapeUtil.getExtension() + ")";
        }

        /**
         * {@inheritDoc}
         * @return true if landscape file or dir
         */
        public boolean accept(File inFile) 
        {
            // Directories pass so the user can navigate; files must end with the landscape
            // extension, ignoring case.
            return (inFile.isDirectory() || inFile.getName().toLowerCase().endsWith(LandscapeUtil.getExtension()));
        }        
    }

    /**
     * Return if we have the edit mode enabled
     * @return true if edit mode
     */
    public boolean isLandEditMode()
    {
        return mLandEditMode;
    }
    
    /**
     * Set it it is in edit mode or not
     * @param mode true if edit mode
     */
    public void setLandEditMode(boolean mode)
    {
        // Re-applies the same landscape so models, combo, views, title and menus are rebuilt for
        // the new mode.
        mLandEditMode = mode;
        setLandscape((MergeLandscape) getLandscape());
    }
    
    /**
     * Reloads the landscape from its local and server files.
     */
    public void reloadLandscape()
    {
        // Reloads the local file and, if present, the server URI through setLandscape(File, URI),
        // which also turns edit mode on.
        MergeLandscape ml = (MergeLandscape) getLandscape();
        // Local
        File landFile = new File(ml.getLocal().getConfigFile()); 
        // Server
        URI serverURI = null;
        if (ml.getExternal() != null) {
            if (ml.getExternal().getConfigFile() != null) {
                serverURI = ml.getExternal().getConfigFile();
            }
        }
        setLandscape(landFile, serverURI);
    }
    
    /**
     * Set landscape for this provider
     * @param landFile The file with the SAP UI landscape content
     * @param serverURI The server representation of the local landscape
     */
    private void setLandscape(File landFile, URI serverURI)
    {
        // Close the dialogs of the previous landscape
        closeServerDialogs();            
        // Now we have to create the landscape
        Landscape localLand = null;
        // Local part: an existing file is read and must load without error; a missing one is
        // created empty and written. Either failure shows an error and returns, keeping the
        // previous landscape.
        Landscape serverLand = null;
        
        // Load the existing file or create a new one
        if (landFile.exists()) {
            URI localURI = landFile.toURI();            
            localLand = new Landscape(localURI);
            // Was there any errors in the reading of the landscape?
            if (localLand.getLandscapeError() != Landscape.kLSRetNoError) {
                String msg = Language.getLanguageString("glf_lsloaderror", "Error loading SAP UI Landscape.");
                String title = Language.getLanguageString("gcd_uilandscape", "SAP UI Landscape");
                Notify.error(title, mFrame, msg + "\n<" + landFile + ">", null, null);
                return;
            } else {
                // Set the real file names for saving and other operations
                localLand.updateOrigin();                
            }
        } else {
            // Lets create a real file
            try {
                localLand = new Landscape();
                localLand.setLocalConfigFile(landFile.toURI());
                localLand.persistDOM();
            } catch (Exception e) {
                String msg = Language.getLanguageString("glf_lsloaderror", "Error loading SAP UI Landscape.");
                String title = Language.getLanguageString("gcd_uilandscape", "SAP UI Landscape");
                Notify.error(title, mFrame, msg + "\n<" + landFile + ">", null, e);
                return;                
            }
        }
        // Check if we have a server landscape
        if (serverURI != null) {
            // Load the server landscape; null if loading failed
            boolean force = false;
            // A failed server load is reported, but the merge still goes ahead with a null server
            // part.
            serverLand = LandscapeUtil.getCachedLandscape(serverURI, force);
            if (serverLand == null) {
                String msg = Language.getLanguageString("glf_lsloaderror", "Error loading SAP UI Landscape.");
                String title = Language.getLanguageString("gcd_uilandscape", "SAP UI Landscape");
                Notify.error(title, mFrame, msg + "\n<" + serverURI + ">", null, null);                
            }
        }
        // Create new merge landscape
        MergeLandscape landscape = new SystemMergeLandscape(localLand, serverLand);
        // Default == Edit mode
        mLandEditMode = true;
        
        // Default we have sorted!
        landscape.setSaveSorted(true);
        // Set the landscape to the provider
        setLandscape(landscape);
        // Create the server dialogs.
        ArrayList<GuiServerDialog> dlg = new ArrayList<GuiServerDialog>();
        // All three server dialogs are created and chained: the first is placed relative to the
        // frame, each following one relative to the previous dialog.
        dlg.add(GuiServerDialog.createMessageServerDialog(mFrame, getLandscape(), GuiServerDialog.Mode.Edit, null));
        dlg.add(GuiServerDialog.createRouterDialog(mFrame, getLandscape(), GuiServerDialog.Mode.Edit, null));
        dlg.add(GuiServerDialog.createLDAPDialog(mFrame, getLandscape(), GuiServerDialog.Mode.Edit, null));
        // Show them
        mServerDialogs = dlg.toArray(new GuiServerDialog[dlg.size()]);
        mServerDialogs[0].setVisible(mFrame);
        for (int i = 1; i < mServerDialogs.length; i++) {
            mServerDialogs[i].setVisible(mServerDialogs[i - 1].getDialog());
        }
        // Set also to GuiConfiguration!
        GuiConfiguration.getCurrent().setLandscape(landscape); 
    }
 
    /**
     * Close the server dialogs.
     */
    private void closeServerDialogs()
    {
        // Entries may be null when showServerDialog created the array lazily; each existing dialog
        // is cleaned up and the array dropped.
        if (mServerDialogs != null) {
            for (GuiServerDialog dlg : mServerDialogs) {
                if (dlg != null) {
                    // Just call cleanUp. This will take care of removing it
                    dlg.cleanUp();
                }
            }
            mServerDialogs = null;
        }
        // close also the edit dialog if open
        if (mLSMetadata != null) {
            mLSMetadata.closeWindow();
            mLSMetadata = null;
        }        
    }

    /**
     * Show the server dialog.
     * @param dlgNum the dialog number to display.
     * 0 = Message server
     * 1 = Router 
     * 2 = LDAP 
     */
    private void showServerDialog(int dlgNum)
    {
        // Check if we have created the array
        if (mServerDialogs == null) {
            // Lazy array of three, indexed 0 to 2. A dialog shown for the first time is placed
            // relative to the frame; an existing one is just shown again.
            mServerDialogs = new GuiServerDialog[3];
        }
        // Show only if existing
        if (dlgNum < mServerDialogs.length) {
            // Do we need to create the dialo
            if (mServerDialogs[dlgNum] == null) {
                // Create the dialog
                switch(dlgNum) {
                    case 0: 
                        mServerDialogs[dlgNum] = GuiServerDialog.createMessageServerDialog(mFrame, getLandscape(), GuiServerDialog.Mode.Edit, null); 
                        break;
                    case 1: 
                        mServerDialogs[dlgNum] = GuiServerDialog.createRouterDialog(mFrame, getLandscape(), GuiServerDialog.Mode.Edit, null);
                        break;
                    case 2: 
                        mServerDialogs[dlgNum] = GuiServerDialog.createLDAPDialog(mFrame, getLandscape(), GuiServerDialog.Mode.Edit, null);
                        break;
                }
                // Show
                mServerDialogs[dlgNum].setVisible(mFrame);
            } else {
                // Already created; show it again
                mServerDialogs[dlgNum].setVisible(null);
            }
        }
    }
    
    /**
     * Show the landscape metadata editor.
     */
    private void showMetaDataDialog()
    {
        // One editor at a time. A save reloads the whole landscape, and both save and cancel drop
        // the reference so the next call builds a new editor.
        if (mLSMetadata == null) {
            mLSMetadata = new LandscapeMetadata(mFrame, ((MergeLandscape) getLandscape()).getLocal());
            mLSMetadata.addMetaListener(new LandscapeMetadata.LSMetaListener() { 
                public void dataChanged(ActionEvent event)
                {
                    // Check if we saved or canceled.
                    if (event.getActionCommand().equals("save")) {
                        // Changes was made so lets reload the landscape :)
                        reloadLandscape();
                    }
                    // Kill dialog
                    mLSMetadata = null;
                }
            });
        }
        // Show editor
        mLSMetadata.showWindow();
    }

    /**
     * Load or get a Landscape and init various parts of the GUI as needed.
     */
    private void loadLandscape()
    {
        // Get the landscape
        MergeLandscape landscape = GuiConfiguration.getCurrent().getLandscape();
        // Uses the configured landscape rather than a file, so edit mode stays as it is.
        setLandscape(landscape);
        // Make sure the recent connections are loaded
        RecentConnections.get();
    }
       
    /**
     * Set the landscape for the provider.
     * @param landscape landscape
     */
    public void setLandscape(MergeLandscape landscape)
    {
        // Get current selection and store it
        LandscapeWorkspaceTreeNode sle = getSelectionManager().getSelectedElement();    
        // Remembers the selection for the outgoing workspace, clears selection and history,
        // installs the landscape, ensures a default workspace, and rebuilds combo, views, title
        // and View menu in that order.
        if (sle != null) {
            T.race("GLF", "GuiLogonLS.setLandscape() put to selected: <" + sle.getID() + ">"); //$NON-NLS-1$ //$NON-NLS-2$
            // Save for last known WS
            mSelected.put(mCurrentWS.getID(), sle.getID());
        }
        // The selection history holds nodes of the old landscape, so it is emptied along with the
        // selection.
        getSelectionManager().clearSelection();
        // Clear the selection history.
        getSelectionManager().historyClearAll();
        
        // Set it
        mLand = landscape;
        // Close the dialogs of the previous landscape
        closeServerDialogs();
        // Do we have a default setup workspace?
        if (mLand.getDefaultWorkspace(mShowHidden) == null) {
            // A landscape without a usable default workspace gets one before any workspace is
            // chosen.
            mLand.createDefaultWorkspace();
        }

        // Set model to null. Needed to rebuild after landscape change.      
        mTreeModel = null;
        // Both models are nulled so setUpViewType builds them over the new landscape;
        // setCurrentWorkspace below therefore skips its model updates.
        mWorkspaceModel = null;

        // Lets get/set the workspace
        setCurrentWorkspace(mShowAllWS);
        // Init the WS combo.
        initWSCombo();
        
        // Clear and repopulate the GUI
        setUpViewType(mViewType, mFlatType, mShowMemo);
        // Set frame title
        setFrameTitle();
        // Update the menu acceordingly
        updateViewMenu();
    }

	/**
	 * In edit mode with a local file the title is the file name, wrapped in angle brackets with
	 * the memo image as icon when icons are used; otherwise it is the product name with the frame
	 * icon. On macOS without look-and-feel decoration no icon is set and the file goes to the root
	 * pane's Window.documentFile property instead.
	 */
	private void setFrameTitle() {
		String title = Version.CURRENT.getLongName();
		File cfgFile = null;
		Image img = null;
		// Icons are used everywhere except on macOS when the look and feel does not decorate the
		// frame.
		final boolean useImage = SystemInfo.getOSClass() != SystemInfo.CLASS_MACOSX || isDefaultLookAndFeelDecorated();

		if (isLandEditMode()) {
			if (mLand != null && mLand.getLocal() != null) {
				URI cfg = mLand.getLocal().getConfigFile();
				if (cfg != null && "file".equals(cfg.getScheme())) {
					cfgFile = new File(cfg);
					title = cfgFile.getName();
					if (useImage) {
						title = "<" + title + ">";
						Icon ico = getIcon("GLF_Memo_2.png");
						if (ico instanceof ImageIcon) {
							img = ((ImageIcon) ico).getImage();
						}
					}
				}
			}
		} else {
			if (useImage) {
				img = GuiBitmapMgr.getFrameIcon(1);
			}
		}

		mFrame.setTitle(title);
		if (useImage) {
			if (img != null) {
				mFrame.setIconImage(img);
			}
		} else
			mFrame.getRootPane().putClientProperty("Window.documentFile", cfgFile);
	}

	/**
	 * The command doubles as component name, which updateEnableState relies on to find the button.
	 */
	private JButton addButton(JComponent comp, String key, String defaultStr, String command) {
		JButton but = new JButton(Language.getLanguageString(key, defaultStr));
		but.setActionCommand(command);
		but.setName(command);
		but.addActionListener(mHandler);
		comp.add(but);
		return but;
	}

	/**
	 * comp may be null to create a detached button, and a null key means no tooltip.
	 */
	private JButton addIconButton(JComponent comp, String iconName, String key, String defaultStr, String command) {
		JButton but = new JButton(GuiBitmapMgr.getIcon(iconName));
		but.putClientProperty("type", "LogonButton");
		if (key != null) {
			but.setToolTipText(Language.getLanguageString(key, defaultStr));
		}
		but.setActionCommand(command);
		but.setName(command);
		but.addActionListener(mHandler);
		if (comp != null) {
			comp.add(but);
		}
		return but;
	}

	/**
	 * Offers Show when the column is absent from the table's column model and Hide when present;
	 * both send showColumn_ plus the type, which showHideColumn toggles.
	 */
	private void addPopUpMenuItem(JPopupMenu pop, WorkspaceItemModel.ColumnType ct) {
		String colName = ct.getName();

		final SLTableColumnModel colModel = (SLTableColumnModel) mTable.getColumnModel();
		TableColumn tc = colModel.getColumn(ct);
		if (tc == null) {
			createMenuItem(pop, "glf_showDetailCol", "Show {0}", colName, "showColumn_" + ct, kCreateMenuItem_ITEM);
		} else {
			createMenuItem(pop, "glf_hideDetailCol", "Hide {0}", colName, "showColumn_" + ct, kCreateMenuItem_ITEM);
		}
	}

	// type: 1 = check box item, 2 = sub menu, otherwise a plain menu item
	private JMenuItem createMenuItem(JComponent menu, String langKey, String def, String defAppennd, String actionCom, int type) {
		// The third argument supplies the {0} text, so "Hide {0}" with "Memo" reads Hide Memo.
		// Every item gets the command as name and Handler as listener, and is added to menu when
		// one is given.
		JMenuItem item = null;
		switch (type) {
		case kCreateMenuItem_CB:
			item = new JCheckBoxMenuItem(Language.getLanguageString(langKey, def, defAppennd));
			break;
		case kCreateMenuItem_MENU:
			item = new JMenu(Language.getLanguageString(langKey, def, defAppennd));
			break;
		default:
			item = new JMenuItem(Language.getLanguageString(langKey, def, defAppennd));
			break;
		}
		item.setActionCommand(actionCom);
		item.setName(actionCom);
		item.addActionListener(mHandler);

		if (menu != null) {
			menu.add(item);
		}
		return item;
	}

	/**
	 * With isInit the window-level listeners are added once; the filter document listener is added
	 * on every call.
	 */
	private void addListener(boolean isInit) {
		if (isInit) {
			GuiApplication.currentApplication().addLookAndFeelListener(mHandler);
			mFrame.addWindowListener(mHandler);
		}
		mFilter.getDocument().addDocumentListener(mHandler);
	}

	/**
	 * Detaches Handler and the selection manager from everything that may exist; views that are
	 * null are skipped.
	 */
	private void removeListener(boolean cleanUp) {
		if (cleanUp) {
			mFrame.removeWindowListener(mHandler);
			GuiApplication.currentApplication().removeLookAndFeelListener(mHandler);
		}

		if (mTree != null) {
			mTree.getSelectionModel().removeTreeSelectionListener(mSelectionManager);
		}
		if (mTable != null) {
			mTable.getSelectionModel().removeListSelectionListener(mSelectionManager);
		}
		if (mList != null) {
			mList.removeListSelectionListener(mSelectionManager);
		}
		mFilter.getDocument().removeDocumentListener(mHandler);
	}

	/**
	 * Lazy singleton: the first call reads the saved bounds, picks the graphics configuration of
	 * the screen holding them and builds the window. Later calls return the same instance until
	 * cleanUp clears it.
	 */
	public static GuiLogonLS getLogonFrame() {
		if (mInstance == null) {
			Rectangle rect = new Rectangle(GuiConfiguration.getIntValue("logonFrame_2_X"), GuiConfiguration
					.getIntValue("logonFrame_2_Y"), GuiConfiguration.getIntValue("logonFrame_2_Width"), GuiConfiguration
					.getIntValue("logonFrame_2_Height"));
			GraphicsConfiguration gc = GuiDesktopModel.getGraphicsConfigurationForBounds(rect);
			mInstance = new GuiLogonLS(gc);

			// Set after construction, so setInitialBounds, which runs inside the constructor,
			// still reads the bounds itself through setPrefGLFSize.
			mInstance.mPreferredBounds = rect;
		}

		return mInstance;
	}

	public static JFrame getLogonFrameInstance() {
		if (mInstance != null)
			return mInstance.mFrame;

		return null;
	}

	/**
	 * True once cleanUp has cleared mInstance; the filter handler checks this before touching
	 * models.
	 */
	private boolean isClosing() {
		return getLogonFrameInstance() == null;
	}

	/**
	 * Displays a warning if there is a known problem with the version of the
	 * operating system, unless the warning is switched off by a system property.
	 */
	public void showWarningIfUnsupported() {
		// Any value of this system property, even an empty one, skips the check.
		String noWarning = System.getProperty("com.sap.platin.NoUnsupportedWarning");

		if (noWarning != null) {
			// someone doesn't want this warning!
			return;
		}

		String osName = System.getProperty("os.name");
		String osVersion = System.getProperty("os.version");
		if (osVersion == null)
			return;

		int msgType = 0;
		String msg = null;

		if (SystemInfo.getOSClass() == SystemInfo.CLASS_MACOSX) {
		}

		if (msgType > 0) {
			Object[] options = { "OK", "More Info" };
			// no custom icon
			int n = JOptionPane.showOptionDialog(mFrame, msg, osName + " Warning", JOptionPane.OK_OPTION, JOptionPane.WARNING_MESSAGE, null,
					options, options[0]);

			if (n == 1) // "More Info" button pressed
			{
				String docuPageName = null;
				if (msgType == 1) {
					docuPageName = "license" + File.separator + "TEA.htm";
				} else if (msgType == 2) {
					docuPageName = "sysreq" + File.separator + "requirements.html";
				}
				// Try to show manual page
				GuiApplication.currentApplication().showManual(docuPageName);
			}
		}

	}

	/**
	 * Returns the cached bounds, reading them from the configuration the first time.
	 */
	private Rectangle setPrefGLFSize() {
		if (mPreferredBounds == null) {
			mPreferredBounds = new Rectangle(GuiConfiguration.getIntValue("logonFrame_2_X"), GuiConfiguration
					.getIntValue("logonFrame_2_Y"), GuiConfiguration.getIntValue("logonFrame_2_Width"), GuiConfiguration
					.getIntValue("logonFrame_2_Height"));
		}
		return mPreferredBounds;
	}

	private void putPrefGLFSize() {
		// A maximized frame's size and place are not stored, so restoring later gets the earlier
		// normal bounds back; the stored size is at least 348 by 300.
		if (mFrame.getExtendedState() != Frame.MAXIMIZED_BOTH) {
			Dimension dim = mFrame.getSize();
			dim.width = Math.max(mStandardSize.width, dim.width);
			dim.height = Math.max(mStandardSize.height, dim.height);
			GuiConfiguration.put("logonFrame_2_Width", dim.width);
			GuiConfiguration.put("logonFrame_2_Height", dim.height);
			Point l = mFrame.getLocation();
			GuiConfiguration.put("logonFrame_2_X", l.x);
			GuiConfiguration.put("logonFrame_2_Y", l.y);
		}

		GuiConfiguration.put("logonFrame_2_Maximized", mFrame.getExtendedState() == Frame.MAXIMIZED_BOTH);
	}

	/**
	 * Tree is the default when nothing is stored; an unknown stored value also ends as Tree
	 * through getType.
	 */
	private ViewType getPrefViewType() {
		ViewType viewType = ViewType.Tree;
		String viewTypeString = GuiConfiguration.getStringValue("GLF_viewType");
		if (viewTypeString != null) {
			viewType = ViewType.getType(viewTypeString);
		}
		return viewType;
	}

	/**
	 * Table is the default, and an unknown stored value also ends as Table.
	 */
	private FlatType getPrefFlatType() {
		FlatType flatType = FlatType.Table;
		String flatTypeString = GuiConfiguration.getStringValue("GLF_flatType");
		if (flatTypeString != null) {
			flatType = FlatType.getType(flatTypeString);
		}
		return flatType;
	}

	/**
	 * Save the current frame configuration (sizes, positions, view types,
	 * selection) in the configuration.
	 */
	private void putPreferences() {

		// Table columns are written first. The selection is stored as "workspaceID:itemID" only
		// outside edit mode, the format initComponents parses.
		if (getTable() != null) {
			((SLTableColumnModel) getTable().getColumnModel()).putPrefColumnState();
		}

		GuiConfiguration.put("GLF_flatType", mFlatType.toString());
		GuiConfiguration.put("GLF_viewType", mViewType.toString());
		GuiConfiguration.put("GLF_ShowAllWS", mShowAllWS);

		if (mSplitPane != null) {
			// we have some JSplitPane of which divider value should be
			// stored to our GUI-confg file
			mSplitPaneDivider = mSplitPane.getDividerLocation();
		}
		GuiConfiguration.put("GLF_combidivider", mSplitPaneDivider);
		putPrefGLFSize();
		if (!isLandEditMode() && getSelectionManager().getSelectedElement() != null) {
			// For example workspace ws1 with item item7 selected stores "ws1:item7".
			String value = mCurrentWS.getID() + ":" + getSelectionManager().getSelectedElement().getID();
			GuiConfiguration.put("LSSelection", value);
		}

		if (T.race("GLF")) {
			T.race("GLF", "GuiLogonFrame.putPreferences() Config data: FlatType: <"
					+ GuiConfiguration.getStringValue("GLF_flatType") + "> ViewType: <"
					+ GuiConfiguration.getStringValue("GLF_viewType") + ">");
		}
	}

	public boolean isFlatViewType() {
		return mViewType == ViewType.Flat;
	}

	/**
	 * connect to a connection
	 *
	 * @see BasicConnectionDocument#createConnectionDocument(Landscape,
	 *      LandscapeItem)
	 */
	public void doConnect(LandscapeItem connection, boolean ssoOff) {
		// Only leaves connect: SAPGUI and WDA targets go through a connection document, URL
		// targets open a browser, and any other type is skipped.
		if (connection != null && connection.isLeaf()) {
			LandscapeService.ServiceType type = connection.getTargetServiceType(mLand);
			if (type == LandscapeService.ServiceType.SAPGUI || type == LandscapeService.ServiceType.WDA) {

				// Version type 2 refuses SAPGUI targets and returns before any document is built.
				if (Version.CURRENT.isOfType(2) && type == LandscapeService.ServiceType.SAPGUI) {
					T.raceError("Connection to Web AS ABAP is no supported in " + Version.CURRENT.getLongProductName());
					return;
				}

				if (ssoOff && type.equals(LandscapeService.ServiceType.SAPGUI)) {
					if (!connection.getPropertyAsBoolean(mLand, "sncnosso")) {
						// Connect without SSO works on a clone with sncnosso=true, so the stored
						// item is not changed.
						final LandscapeItem cloned = connection.cloneItem();
						cloned.setProperty("sncnosso", true);
						connection = cloned;
					}
				}

				BasicConnectionDocument conDoc = BasicConnectionDocument.createConnectionDocument(mLand, connection);

				if (conDoc != null) {
					// First store the connection in the recent connections
					RecentConnections.get().addRecent(conDoc);
					// Then connect
					GuiApplication.currentApplication().createConnection(conDoc);

				} else {
					if (T.race("GLF")) {
						T.race("GLF", "GuiLogonLS.doConnect() could not connect ConnectionDocument==null");
					}
				}

			} else if (type == LandscapeService.ServiceType.URL) {
				// The clone's URL is opened on a separate thread by Handler.openBroser.
				LandscapeServiceURL service = (LandscapeServiceURL) connection.createServiceClone(mLand);
				String urlString = service.getURL();
				mHandler.openBroser(urlString);

			} else {
				if (T.race("GLF")) {
					T.race("GLF", "GuiLogonLS.doConnect() connect for connection <" + type + "< not supported!");
				}
			}
		}
	}

	/**
	 * Picks a name unique among the node's children: "New Folder", else "New Folder 2", "New
	 * Folder 3" and so on; with New Folder and New Folder 2 present it uses New Folder 3. The
	 * folder is inserted first under its parent, the filter cleared and name editing started.
	 */
	private LandscapeWorkspaceTreeNode connectionFolderNew(LandscapeWorkspaceTreeNode node) {
		String fnString = Language.getLanguageString("glf_newMenuDir", "New Folder");
		String name = fnString;

		int num = 2;
		int anz = mWorkspaceModel.getChildCount(node);
		ArrayList<String> childnames = new ArrayList<String>();
		for (int i = 0; i < anz; i++) {
			LandscapeWorkspaceTreeNode lwt = (LandscapeWorkspaceTreeNode) mWorkspaceModel.getChild(node, i);
			String cname = lwt.getProperty("name");
			childnames.add(cname);
		}
		while (childnames.contains(name)) {
			name = fnString + " " + num;
			num++;
		}
		// A leaf stands for its folder, and the folder is expanded so the new child is visible.
		if (node != null && node.isLeaf()) {
			node = (LandscapeWorkspaceTreeNode) node.getParent();
		}
		if (node != null) {
			TreePath path = mTree.getTreePath(node);
			if (!mTree.isExpanded(path)) {
				mTree.expandPath(path);
			}
		}
		if (node == null) {
			node = (LandscapeWorkspaceTreeNode) mWorkspaceModel.getRoot();
		}
		if (node == null) {
			return null;
		}

		final LandscapeWorkspaceNode newNode = LandscapeFactory.getFactory().getNodeInstance();
		newNode.setName(name);
		mTreeModel.insertNodeInto(newNode, node, 0);
		mSelectionManager.setItemModelParent(node);
		// The filter is cleared in both model and field so the new folder is not hidden before it
		// is named.
		mTreeModel.setFilterText("");
		mFilter.setText("");
		connectionFolderEditLater(newNode);

		return newNode;
	}

	/**
	 * Editing starts on a later event-thread turn, after the tree has processed the insert and
	 * expansion.
	 */
	private void connectionFolderEditLater(final LandscapeWorkspaceTreeNode systemElement) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				mTree.startEditingAtPath(mTree.getTreePath(systemElement));
			}
		});
	}

	/**
	 * Version type 1 defaults new connections to ServiceType.SAPGUI; every other version uses WDA.
	 */
	public LandscapeService.ServiceType getDefaultServiceType() {
		LandscapeService.ServiceType newtype = LandscapeService.ServiceType.WDA;
		if (Version.CURRENT.isOfType(1)) {
			newtype = LandscapeService.ServiceType.SAPGUI;
		}
		return newtype;
	}

	/**
	 * Does nothing in a workspace that cannot be edited. The parent comes from getSelectedParent:
	 * the selected leaf's folder, a selected tree folder, the current workspace or the default
	 * workspace.
	 */
	private void connectionNew(LandscapeService.ServiceType type, boolean kUseStdConEditDlg) {
		if (!mSelectionManager.isEditableWS()) {
			return;
		}
		final LandscapeWorkspaceTreeNode selected = mSelectionManager.getSelectedElement();
		final LandscapeWorkspaceTreeNode parent = mSelectionManager.getSelectedParent(selected);
		LandscapeItem selectedItem = null;
		if (selected != null && selected.isLeaf()) {
			selectedItem = (LandscapeItem) selected;
		}

		// Standard path: builds an unsaved item. A given type gets a new temporary service; no
		// type reuses the selected item's service and the item is saved at once.
		if (kUseStdConEditDlg) {
			LandscapeService service = null;
			LandscapeItem lsItem = LandscapeFactory.getFactory().getItemInstance();

			if (type != null) {
				service = LandscapeService.createService(type);
				// The service stays in the temporary list until connectionSaved moves it into the
				// landscape.
				mLand.addTMPService(service);
			} else if (selectedItem != null) {
				service = selectedItem.getService(mLand);
			}
			lsItem.setService(service);
			lsItem.setParent(parent);

			// A new link points at the selected item's service and gets a free name based on the
			// target's name.
			if (selectedItem != null && type == LandscapeService.ServiceType.Link) {
				LandscapeService serviceTarget = selectedItem.getService(mLand);
				((LandscapeServiceLink) service).setLink(serviceTarget);
				String newName = LandscapeUtil.getNextName(mLand, parent.children(), service, serviceTarget.getName());
				service.setName(newName);
			}
			if (type == null) {
				connectionSaved(lsItem, null);
			} else {
				BasicConnectionDocument connectionDocument = null;
				try {
					connectionDocument = BasicConnectionDocument.createConnectionDocument(mLand, lsItem);
					if (connectionDocument != null) {
						if (type == LandscapeService.ServiceType.Link) {
							connectionDocument.prepareForEdit();
						}
						// The dialog reports back through Handler.propertyChange with
						// GuiConnectionDialog.Save events.
						@SuppressWarnings("unused")
						GuiConnectionDialog gcd = new GuiConnectionDialog(mFrame, Language.getLanguageString("gcd2_EditConnection",
								"Edit Connection"), connectionDocument, mHandler, true);
					}
				} catch (Exception e) {
					T.raceError("Error in opening the connection dialog!", e);
					String msg = "Error in opening the connection dialog!";
					String title = Language.getLanguageString("glf_newButton", "New");
					Notify.error(title, mFrame, msg, null, connectionDocument);
				}

			}
		} else {
			// The landscape dialog reports back through Handler's property listener as well.
			final GuiConnectionDialogLS conDialog = GuiConnectionDialogLS.newConnection(getLandscape(), // Landscape
					selectedItem, // Item for copy
					parent, // Selected parent or null
					type);
			conDialog.addPropertyChangeListener(mHandler);
		}
	}

	/**
	 * The standard dialog is used only for WDA and SAPGUI targets; any other target, or a null
	 * type, opens the landscape dialog.
	 */
	private void connectionEdit(final LandscapeItem item, boolean kUseStdConEditDlg) {
		if (item == null) {
			return;
		}

		// the standard connection edit dialog only handles WDA and SAPGUI
		// connections
		if (kUseStdConEditDlg) {
			LandscapeService.ServiceType st = item.getTargetService(mLand).getServiceType();
			if (st == null || (!st.equals(LandscapeService.ServiceType.WDA) && !st.equals(LandscapeService.ServiceType.SAPGUI))) {
				kUseStdConEditDlg = false;
			}
		}

		if (kUseStdConEditDlg) {
			BasicConnectionDocument connectionDocument = null;
			try {
				connectionDocument = BasicConnectionDocument.createConnectionDocument(mLand, item);
			} catch (Exception e) {
				T.raceError("GuiLogonLS.connectionNew: " + e);
			}
			try {
				if (connectionDocument != null) {
					connectionDocument.prepareForEdit();
					@SuppressWarnings("unused")
					GuiConnectionDialog gcd = new GuiConnectionDialog(mFrame, Language.getLanguageString("gcd2_EditConnection",
							"Edit Connection"), connectionDocument, mHandler, false);
				}
			} catch (Exception e) {
				T.raceError("Error in opening the connection dialog!", e);
				String msg = "Error in opening the connection dialog!";
				String title = Language.getLanguageString("glf_newButton", "New");
				Notify.error(title, mFrame, msg, null, connectionDocument);
			}
		} else {
			final GuiConnectionDialogLS conDialog = GuiConnectionDialogLS.editConnection(getLandscape(), item);
			// The landscape dialog edits only when both item and workspace are editable; otherwise
			// it opens for viewing.
			boolean edit = getSelectionManager().isEditable(item) && getSelectionManager().isEditableWS();

			conDialog.setEditMode(edit);
			conDialog.addPropertyChangeListener(mHandler);
		}
	} //<workspace,selected connection>

  /**
   * Collects parent, item and the chain of services starting at the item's service and following
   * link targets, searching the landscape first and the temporary services second; a link to a
   * connection gives [parent, item, link service, target service].
   */
  private void connectionSaved(LandscapeItem item, Object oldValue)
  {
    if (item.getParent() == null)
    {
      T.raceError("connectionSaved(LandscapeItem, Object) parent==null");
      item.setParent(getCurrentWorkSpace());
    }
    LandscapeWorkspaceTreeNode parent = (LandscapeWorkspaceTreeNode) item.getParent();
    ArrayList<LandscapePropertyI> items = new ArrayList<LandscapePropertyI>();
    items.add(parent);
    items.add(item);
    String sid = item.getServiceId();
    while (sid != null)
    {
      LandscapeService service = mLand.getService(sid);
      if (service == null)
      {
        service = mLand.getTMPService(sid);
      }
      sid = null;
      if (service != null)
      {
        items.add(service);
        if (service.getServiceType() == ServiceType.Link)
        {
          sid = ((LandscapeServiceLink) service).getLink();
        }
      }
    }
    connectionSaved(items, oldValue);
  }

  // help-function for connectionSaved(LandscapeItem, Object)
  private void connectionSaved(ArrayList<LandscapePropertyI> items, Object oldValue)
  {
    // items[0] is the parent and items[1] the item. A null oldValue means new: services not yet in
    // the landscape are added and dropped from the temporary list, and the item is appended to the
    // parent; otherwise only the parent's structure is refreshed.
    if (T.race("GLF"))
    {
      T.race("GLF", "GuiLogonLS.connectionSaved() ");
    }

    LandscapeWorkspaceTreeNode parent = (LandscapeWorkspaceTreeNode) items.get(0);
    LandscapeItem item = (LandscapeItem) items.get(1);

    if (oldValue == null)
    {
      for (int i = 2; i < items.size(); i++)
      {
        LandscapeService service = (LandscapeService) items.get(i);
        if (getLandscape().getService(service.getID()) == null)
        {
          getLandscape().add(service);
          // move from tmpServices to services
          getLandscape().removeTMPService(service);
        }
      }
      mTreeModel.insertNodeInto(item, parent, parent.getChildCount());
    }
    else
    {
      mTreeModel.nodeStructureChanged(parent);
    }

    // With an active filter a new item clears it so the item is visible; the filter is then
    // reapplied and the item selected on a later event-thread turn.
    if (!mFilter.getText().equals(""))
    {
      if (oldValue == null)
      {             //clear filter
        mFilter.setText("");
      }
      mHandler.fireFilterChanged(GuiUtilities.getLeadingUncomposedText(mFilter.getDocument()));
      SwingUtilities.invokeLater(new Runnable()
      {
        public void run()
        {
          getSelectionManager().setSelectedElement(item);
        }
      });
    }
    else
    {
      getSelectionManager().updatestructureChange(item, parent);
    }
    // Outside edit mode the change is written lazily.
    saveLandscapeAuto();
  }

  /**
   * remove a element/connection from the internal datamodel (tree, table) and the landscape model
   */
  private void connectionRemove(LandscapeItem item)
  {
    // A null item is ignored. Otherwise the item leaves the model and its service is dropped if no
    // longer used, then the parent is reselected and enable states refreshed.
    if (item == null)
    {
      return;
    }
    LandscapeWorkspaceTreeNode parent = (LandscapeWorkspaceTreeNode) item.getParent();
    mTreeModel.removeNodeFromParent(item);
    getLandscape().removeUnusedService(item);
    getSelectionManager().updatestructureChange(parent, parent);
    saveLandscapeAuto();
    getSelectionManager().updateEnableState(getSelectionManager().getSelectedConnection(false));
  }

  /**
   * hide or show the connection...
   */
  private void connectionHide(String com1)
  {
    // The suffix after glf_hideentry is the ID; the search walks from the selection up through its
    // parents, so the command also works when the named node is an ancestor of the selection.
    LandscapeWorkspaceTreeNode sle = getSelectionManager().getSelectedElement();
    if (sle != null)
    {
      String id = com1.substring("glf_hideentry".length());
      // search the real hide parent
      while (sle != null && !id.equals(sle.getID()))
      {
        sle = (LandscapeWorkspaceTreeNode) sle.getParent();
      }
      if (sle != null && !(sle instanceof LandscapeWorkspace))
      {
        boolean hidden = !sle.isHidden();
        sle.setHidden(hidden);
        // While hidden entries are shown the node is only repainted; otherwise the parent's
        // structure is refreshed and the selection moves to the parent when the node has just been
        // hidden.
        if (mShowHidden)
        { //do not hide entries 
          mTreeModel.nodeChanged(sle);
          if (mItemModel != null)
          {
            mItemModel.fireContentChanged(sle);
          }
        }
        else
        { // hide the entry
          LandscapeWorkspaceTreeNode parent = (LandscapeWorkspaceTreeNode) sle.getParent();
          mTreeModel.nodeStructureChanged(parent);
          LandscapeWorkspaceTreeNode select = sle;
          if (sle.isHidden())
          {
            select = parent;
          }
          getSelectionManager().updatestructureChange(select, parent);
        }
      }
    }
  }

  public void activateScriptingMenu(boolean activate) {
  }
  
  /**
   * reload the landscape
   */
  public void updateList()
  {
    // Reloads the configuration's landscape and switches only when the result differs from the
    // current one.
    T.race("GLF", "GuiLogonLS.updateList() reload landscape");
    GuiConfiguration.getCurrent().reloadLandscape();
    MergeLandscape land = GuiConfiguration.getCurrent().getLandscape();
    if (!land.equals(mLand))
    {
      setLandscape(land);
    }
  }

  /**
   * Creates a new connection.
   * 
   * @param type Type of the connection (<code>CONNECTION</code>, <code>ITEM</code> or <code>LINK</code>)
   */
  public void newConnection(NEWCONNECTIONTYPE type)
  {
    // CONNECTION uses the default service type, LINK a link service and ITEM no service, which
    // makes connectionNew reuse the selected item's service; all three take the standard dialog
    // path.
    ServiceType serviceType = getDefaultServiceType();

    switch (type)
    {
      case CONNECTION :
        serviceType = getDefaultServiceType();
        break;

      case LINK :
        serviceType = ServiceType.Link;
        break;

      case ITEM :
        serviceType = null; // no service
        break;
    }
    connectionNew(serviceType, true);
  }

  /**
   * set the focus to the filter-textfield
   */
  public void fireTargetFilter()
  {
    // Queued through fireActionEvent; Handler then focuses the filter field and selects its text.
    fireActionEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "SymListFind"));
  }
  
  /**
   * select the Next connection in the SystemList
   */
  public void fireNextConnection() {
    fireActionEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "SymListNext"));
  }

  public SytemListTree getTree()
  {
    return mTree;
  }

  public JTable getTable()
  {
    return mTable;
  }

  public JList<LandscapeWorkspaceTreeNode> getList()
  {
    return mList;
  }
  /**
   * link to selection manager
   */
  public SelectionManager getSelectionManager()
  {
    return mSelectionManager;
  }

  /**
   * set the current workspace
   */
  private void setCurrentWorkspace(boolean showAllWS)
  {
    // true selects the workspaces root for the show-all view, false the landscape's default
    // workspace.
    LandscapeWorkspaceTreeNode currentWS = mLand.getDefaultWorkspace(mShowHidden);
    if (showAllWS)
    {
      currentWS = mLand.getWorkspacesRoot();
    }
    setCurrentWorkspace(currentWS);
  }

  /**
   * set current workspace
   */
  private void setCurrentWorkspace(LandscapeWorkspaceTreeNode ws)
  {
    // Saves the selection for the outgoing workspace, switches, syncs the combo, tooltip and
    // show-all flag, stores the flag if it changed, re-roots both models, and then reapplies the
    // filter or restores expansion and the saved or first selection.
    boolean oldShowAllWS = mShowAllWS;
    LandscapeWorkspaceTreeNode sle = getSelectionManager().getSelectedElement();
    if (sle != null)
    {
      T.race("GLF", "GuiLogonLS.setCurrentWorkspace(LandscapeWorkspaceTreeNode) put to selected: <" + sle.getID()
          + ">");
      mSelected.put(mCurrentWS.getID(), sle.getID());
    }

    mCurrentWS = ws;
    if (ws instanceof LandscapeWorkspace)
    {
      // The combo is updated with the handler detached, so no glf_WSCombo action loops back here.
      if (!mWorkscpaceCombo.getSelectedItem().equals(ws))
      {
        boolean add = configWSComboLisener(false, mHandler);
        mWorkscpaceCombo.setSelectedItem(ws);
        if (add)
        {
          configWSComboLisener(true, mHandler);
        }
      }
      String desc = ws.getDescription();
      // An empty description is turned into null so the combo shows no tooltip.
      if (desc != null && desc.length() == 0)
      {
        desc = null;
      }
      mWorkscpaceCombo.setToolTipText(desc);

      mShowAllWS = false;
    }
    else if (ws instanceof LandscapeWorkspaceRoot)
    {
      mShowAllWS = true;
    }

    if (oldShowAllWS != mShowAllWS)
    {
      putPreferences();
    }

    // Before the views exist, or right after setLandscape nulled the models, only the fields
    // change; setUpViewType picks up the root later.
    if (mWorkspaceModel != null)
    {
      mWorkspaceModel.setRoot(mCurrentWS);
      if (mCurrentWS != null && mCurrentWS instanceof LandscapeWorkspace)
      {
        // The chosen workspace is recorded as the landscape's default workspace ID.
        mLand.setDefaultWSid(mCurrentWS.getID());
      }

      if (mTreeModel != null)
      {
        mTreeModel.setRoot(mCurrentWS);

        if (mFilter.getText().length() > 0)
        {
          mHandler.fireFilterChanged(mFilter.getText());
        }
        else
        {
          if (mTree != null)
          {
            mTree.setRootVisible(mCurrentWS instanceof LandscapeWorkspace);
            mTree.loadExpandState();
            // The tree selection is cleared first so selectFirstOrSaved starts from nothing.
            mTree.setSelectionPath(null);
            mSelectionManager.selectFirstOrSaved();
          }
          else
          {
            mSelectionManager.selectFirstOrSaved();
          }
        }
      }
    }
    // The File menu's New entries follow the new workspace's editability.
    updateFileMenu();
  }

  /**
   * return the current workspace
   */
  private LandscapeWorkspaceTreeNode getCurrentWorkSpace()
  {
    return mCurrentWS;
  }
  
  /**
   * creates the memo panel on demand.
   */
  private JComponent createMemoPanel()
  {
    // Single memo panel created on first use; Handler learns of show or hide requests and of saved
    // memos through its property events.
    if (mMemo == null)
    {
      mMemo = new SystemMemo();
      mMemo.addPropertyChangeListener("glf_memoShowHide", mHandler);
      
      mMemo.addPropertyChangeListener("glf_memoSaved", mHandler);
    }
    return mMemo;
  }

  
  /**
   * Central listener: one instance dispatches actions by command string and also handles mouse,
   * window, document, look-and-feel and property events for the whole window.
   */
  class Handler implements ActionListener,
                           WindowListener,
                           PropertyChangeListener,
                           GuiLookAndFeelListenerI,
                           DocumentListener,
                           MouseListener {
    // ----------------- MouseListener --------------------------
    
    public void mouseClicked(MouseEvent ev)
    {
      // A double click connects the element under the pointer if it is connectable, without SSO
      // when Alt is held. The event is consumed for any double click on a view.
      if (ev.getClickCount() == 2)
      {
        Object src = ev.getSource();
        if (src == mTree || src == mTable || src == mList)
        {
          LandscapeWorkspaceTreeNode sle = getSelectionManager().getElementAtPoint((JComponent) src, ev.getPoint());
          if (sle != null && getSelectionManager().isConnectable(sle))
          {
            doConnect((LandscapeItem) sle, isNoSSO(ev));
          }
          ev.consume();
        }
      }
    }
    
    private boolean isNoSSO(EventObject event) {
      boolean ret = false;
      // ALT pressed: connect without single sign-on
      if (event instanceof MouseEvent)
      {
        // Alt on the mouse event, or on the action event, means connect without single sign-on.
        ret = (((MouseEvent) event).getModifiersEx() & InputEvent.ALT_DOWN_MASK) != 0;
      }
      else if (event instanceof ActionEvent)
      {
        ret = (((ActionEvent) event).getModifiers() & ActionEvent.ALT_MASK) != 0;
      }

      return ret;
    }
    
    public void mousePressed(MouseEvent e)
    {
      // Popups are checked on both press and release, because platforms differ in which of the two
      // is the popup trigger.
      showPopup(e);
    }
    
    public void mouseReleased(MouseEvent e)
    {
      showPopup(e);
      // On macOS a Ctrl click in the table or tile list also selects the element under the pointer
      // explicitly.
      if (SystemInfo.getOSClass() == SystemInfo.CLASS_MACOSX && (e.getModifiersEx() & InputEvent.CTRL_DOWN_MASK) == InputEvent.CTRL_DOWN_MASK && !e.getSource().equals(mTree))
      {
        getSelectionManager().setSelectedElement((JComponent) e.getSource(), e.getPoint(), false);
      }
    }
    
    private void showPopup(MouseEvent event)
    {
      if (event.isPopupTrigger())
      {
        showConfigPopup((JComponent) event.getSource(), event.getPoint(), event);
      }
    }
    
    public void mouseEntered(MouseEvent e)
    {
    }
    
    public void mouseExited(MouseEvent e)
    {
    }
    
    // -------------------- ActionHandler ------------------------
    
    public void showHideColumn(String com1)
    {
      // The suffix after showColumn_ names the column type; a present column is removed and an
      // absent one appended with its header text.
      String colStr = com1.substring("showColumn_".length());
      ColumnType ct = ColumnType.valueOf(colStr);
      
      if (ct != null && mTable != null)
      {
        SLTableColumnModel colModel = (SLTableColumnModel) mTable.getColumnModel();
        if (colModel.getColumn(ct) != null)
        {
          colModel.removeColumn(ct);
        }
        else
        {
          TableColumn tc = colModel.addColumn(ct);
          tc.setHeaderValue(WorkspaceItemModel.getColumnName(ct));
        }
      }
      else
      {
        T.raceError("Handler.actionPerformed() show/hide Column failed " + com1);
      }
    }
    
    // ----------------- DocumentListener ------------------
    
    public void insertUpdate(DocumentEvent e)
    {
      filterChanged(e);
    }
    
    public void removeUpdate(DocumentEvent e)
    {
      filterChanged(e);
    }
    
    public void changedUpdate(DocumentEvent e)
    {
      filterChanged(e);
    }
    
    /**
     * Typing waits 1500 ms after the last change before the filter is applied.
     */
    private int kTypeSleep = 1500; // delay in ms before the filter is applied
    private Thread mTimedThread;
    
    /**
     * Debounce: each change interrupts and joins the previous timer thread, then starts a new one
     * that sleeps and, when not interrupted, posts the filter update; typing "abc" quickly filters
     * once, about 1.5 seconds after the c.
     */
    public void filterChanged(final DocumentEvent evt)
    {
      stopTimedEvent();
      mTimedThread = new Thread("TimedFilterEvent")
      {
        public void run()
        {
          try
          {
            Thread.sleep(kTypeSleep);
            filterChangedAWT(evt);
          }
          catch (InterruptedException e)
          {
          }
          mTimedThread = null;
        }
      };
      mTimedThread.start();
    }
    
    /**
     * stop a running 'timed event'
     */
    private void stopTimedEvent()
    {
      // Interrupting cancels a thread still sleeping; join then waits until that thread has ended.
      if (mTimedThread != null && mTimedThread.isAlive())
      {
        mTimedThread.interrupt();
        try
        {
          if (mTimedThread != null)
          {
            mTimedThread.join();
          }
        }
        catch (InterruptedException e)
        {
        }
      }
    }
    
    private void filterChangedAWT(final DocumentEvent evt)
    {
      // Reads the text on the event thread through getLeadingUncomposedText; a null event means
      // the filter field's current document.
      SwingUtilities.invokeLater(new Runnable()
      {
        
        public void run()
        {
          String text = null;
          if (evt != null)
          {
            text = GuiUtilities.getLeadingUncomposedText(evt.getDocument());
          }
          else
          {
            // no event -> current state
            text = GuiUtilities.getLeadingUncomposedText(mFilter.getDocument());
          }
          fireFilterChanged(text);
        }
      });
    }
    
    /**
     * update the oploon on the right side of the filter field.
     */
    private void updateFilterValid()
    {
      // Count entries for logon-symbol: green yes/ red no
      // get entries from treemodel, not supported by itemmodel
      int anz = mTreeModel.getChildCount(mTreeModel.getRoot());
      
      // Counts the visible top-level children; in show-all mode, where those are workspaces, their
      // children are counted instead. The item model's size is the fallback, and a count of 0, for
      // a filter matching nothing, marks the field invalid.
      if (mShowAllWS && anz > 0)
      {
        int anzWSes = 0;
        for (int i = 0; i < anz; i++)
        {
          TreeNode node = (TreeNode) mTreeModel.getChild(mTreeModel.getRoot(), i);
          anzWSes += mTreeModel.getChildCount(node);
        }
        anz = anzWSes;
      }
      
      if (anz == 0 && mItemModel != null)
      {
        anz = mItemModel.getSize();
      }
      mFilter.setValid(anz > 0);
    }

    /**
     * fire filter (name) changed
     */
    protected void fireFilterChanged(String filterValue)
    {
      // Does nothing once the window is closing. Empty text becomes null, meaning no filter. With
      // a filter the tree is fully expanded and the old selection kept if still shown, else the
      // first connection chosen; without one the saved expansion returns.
      if (isClosing())
      {
        return;
      }
      LandscapeWorkspaceTreeNode selectedSLE = null;
      if (filterValue != null && filterValue.length() == 0)
      {
        filterValue = null;
      }
      selectedSLE = getSelectionManager().getSelectedElement();
      mTreeModel.setFilterText(filterValue);
      if (mItemModel != null)
      {
        mItemModel.setFilterText(filterValue);
      }
      updateFilterValid();
      if (filterValue != null)
      {
        final LandscapeWorkspaceTreeNode selectedSLEx = selectedSLE;
        SwingUtilities.invokeLater(new Runnable()
        {
          public void run()
          {
            LandscapeWorkspaceTreeNode selectedSLE = selectedSLEx;
            if (selectedSLE != null && (mViewType == ViewType.Tree || mViewType == ViewType.Combi))
            {
              // Walks the path from the root checking that each step is still a child in the
              // filtered model; any missing step, index -1, drops the old selection.
              TreeNode[] path = mTreeModel.getPathToRoot(selectedSLEx);
              if (path.length > 0 && mTreeModel.getRoot().equals(path[0]))
              {
                int idx = 0;
                for (int i = 1; idx >= 0 && i < path.length; i++)
                {
                  idx = mTreeModel.getIndexOfChild(path[i - 1], path[i]);
                }
                if (idx < 0)
                {
                  selectedSLE = null;
                }
              }
            }
            if (mViewType == ViewType.Tree || mViewType == ViewType.Combi)
            {
              mTree.expandAll(null);
            }
            if (selectedSLE != null)
            {
              getSelectionManager().setSelectedElement(selectedSLE);
            }
            else
            {
              getSelectionManager().selectFirstConnection();
            }
            updateFilterValid();
          }
        });
      }
      else
      {
        if (mViewType == ViewType.Tree || mViewType == ViewType.Combi)
        {
          mTree.loadExpandState();
        }
        if (selectedSLE == null)
        {
          getSelectionManager().selectFirstConnection();
        }
        else
        {
          getSelectionManager().setSelectedElement(selectedSLE);
        }
      }
    }
    
    // --------------------- LookAndFeelListener ---------------
    
    /**
     * UI changed - receive notification to reset internals
     * 
     * @param type
     *          the kind of the look and feel change
     */
    public void lookAndFeelChanged(int type)
    {
      // A hue shift only repaints. A look and feel or font change rebuilds the tile fonts,
      // reapplies fonts and updates the UI of each existing view before revalidating.
      switch (type)
      {
        case GuiLookAndFeelListenerI.HUESHIFT :
          mFrame.getRootPane().repaint();
          break;
          
        case GuiLookAndFeelListenerI.LOOKANDFEELSWITCH :
        case GuiLookAndFeelListenerI.FONT :
          initTileUIData();
          updateFonts();
          if (mList != null)
          {
            mList.updateUI();
          }
          if (mTable != null)
          {
            mTable.updateUI();
          }
          if (mTree != null)
          {
            mTree.updateUI();
          }
          mFrame.getRootPane().revalidate();
          mFrame.getRootPane().repaint();
          break;
      }
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
      // Dialog events: Save may carry a list of landscape objects, a single item, or only the
      // dialog, whose document then yields the updated item. A non-empty old value, or an existing
      // document, marks an update; Remove returns without raising the frame.
      String propertyName = evt.getPropertyName();
      if (propertyName.startsWith("GuiConnectionDialog")) {
        if (com.sap.platin.trace.T.race("GLF")) { 
          com.sap.platin.trace.T.race("GLF", "Handler.propertyChange() "
                             + evt.getPropertyName() + "  "
                             + evt.getNewValue() + " - " + evt);
        }
        
        if (propertyName.startsWith("GuiConnectionDialog.Save")) {
          Object itemArr = evt.getNewValue();
          if (itemArr instanceof ArrayList) {
            @SuppressWarnings("unchecked")
            ArrayList<LandscapePropertyI> items = (ArrayList<LandscapePropertyI>) itemArr;
            connectionSaved(items, evt.getOldValue());
          } else if (itemArr instanceof LandscapeItem) {
            connectionSaved((LandscapeItem) itemArr, evt.getOldValue());
          } else if (evt.getSource() instanceof GuiConnectionDialog) {
            GuiConnectionDialog cd = (GuiConnectionDialog)evt.getSource();
            Object oldValue = null;
            if ((evt.getOldValue() != null) && (evt.getOldValue().toString().length() > 0)) {
              oldValue = evt.getOldValue();
            }
            try {
              LandscapeItem item = cd.getConnectionDocument().getItemUpdated();
              // An empty string still counts as an old value, so connectionSaved refreshes instead
              // of inserting.
              if (oldValue == null && !cd.getConnectionDocument().isNew()) {
                oldValue = "";
              }
              connectionSaved(item, oldValue);
            } catch (IllegalArgumentException e) {
              String title = Language.getLanguageString("err_Fatal", 
                                                       "Fatal error");
              String msg = Language.getLanguageString("gcd_uilandscape", "SAP UI Landscape");
              Notify.error(title, getLogonFrameInstance(), msg, null, e);
            }       
          }
          
        } else if (propertyName.equals("GuiConnectionDialog.Cancel")) {
          // nothing to do, the frame is brought to front below
        } else if (propertyName.equals("GuiConnectionDialog.Remove")) {
          return;
        }
        // After Save and Cancel the frame is raised and the File menu's connection list refreshed.
        mFrame.toFront();
        GuiFileMenu.updateConnectionList();
      } else if (propertyName.equals("glf_memoShowHide")) {
        boolean show = ((Boolean) evt.getNewValue()).booleanValue();
        mShowMemo = show;
        createMemoPanel().setVisible(mShowMemo);
      } else if (propertyName.equals("glf_memoSaved")) {
        // The element whose memo was saved travels in the old value; both models repaint it.
        LandscapeWorkspaceTreeNode element = (LandscapeWorkspaceTreeNode)evt.getOldValue();
        mTreeModel.nodeChanged(element);
        if (mItemModel != null) {
          mItemModel.fireContentChanged(element);
        }
      } else if (propertyName.equals("GuiWorkspaceEditor.saved")) {
        // When the current workspace was deleted in the editor, the view falls back to the default
        // workspace, creating one when none is left.
        initWSCombo();
        LandscapeWorkspaceTreeNode ws = getCurrentWorkSpace();
        if ( (!(ws instanceof LandscapeWorkspaceRoot)) 
            && mLand.getWorkspace(ws.getID()) == null ) {
          ws = mLand.getDefaultWorkspace(mShowHidden);
          if (ws == null) {
            ws = mLand.createDefaultWorkspace();
          }
          setCurrentWorkspace(ws);
        }
      } else if (propertyName.equals("droplocation")) {
        com.sap.platin.trace.T.race("GLF", "***  propertyChange() **** propertyName: "+propertyName);
      }
    }

    @Override
    public void windowOpened(WindowEvent e) {

      // The initial selection is made once the window has opened; focus then goes to the active
      // view.
      getSelectionManager().selectInitial();
    }

    @Override
    public void windowClosing(WindowEvent e) {
      mFrame.closeWindow();
    }

    @Override
    public void windowClosed(WindowEvent e) {
    }
    

    @Override
    public void windowIconified(WindowEvent e) {
    }

    @Override
    public void windowDeiconified(WindowEvent e) {
    }

    @Override
    public void windowActivated(WindowEvent e) {
      // The window manager is told which window is active; deactivation clears it again.
      GuiWindowManager.getWindowManager().setActiveWindow(mFrame, mFrame);
    }
    
    @Override
    public void windowDeactivated(WindowEvent e) {
      GuiWindowManager.getWindowManager().setActiveWindow(null, null);
    }
    
    /**
     * The standard dialog is used unless the landscape is in edit mode or the event carries both
     * Ctrl and Shift; Ctrl alone still gives the standard dialog. A null event just follows edit
     * mode.
     */
    public boolean useStdConnEditDlg(ActionEvent e) { 
      if (e != null && !isLandEditMode()) {
        // the standard dialog is used unless both Ctrl and Shift are held
        return  ( (e.getModifiers() & ActionEvent.CTRL_MASK) == 0
              || (e.getModifiers() & ActionEvent.SHIFT_MASK) == 0);
      }
      return !isLandEditMode();
    }
    

    @Override
    public void actionPerformed(ActionEvent e) {
      // Dispatches on the command. Prefix commands such as showColumn_, glf_hideentry, EditFolder,
      // DeleteFolder, moveTo and glf_OpenLSserver carry data after the prefix; unknown commands
      // reach the last branch.
      String com1 = e.getActionCommand();
      if (com1.equals("Connect") || com1.equals("ConnectNoSSO")) {
        if (com1.equals("Connect")) {
          // Connect with Alt held becomes ConnectNoSSO.
          if (isNoSSO(e)) { com1 = "ConnectNoSSO"; }
        }
        doConnect(getSelectionManager().getSelectedConnection(true),
                  com1.equals("ConnectNoSSO"));
        
      } else if (com1.equals("glf_editdesc")) {
        // Showing the memo refreshes it for the selected element through updateEnableState before
        // the element is reselected.
        mShowMemo =  !mShowMemo;
        createMemoPanel().setVisible(mShowMemo);
        LandscapeWorkspaceTreeNode sle = getSelectionManager().getSelectedElement();
        if (sle != null) {
          if (mShowMemo) {
            getSelectionManager().updateEnableState(sle);
          }
          getSelectionManager().setSelectedElement(sle);
        }
      } else if (com1.equals("glf_listTree")) {
        setUpViewType(ViewType.Tree, mFlatType, mShowMemo);
      } else if (com1.equals("glf_listCombi")) {
        setUpViewType(ViewType.Combi, mFlatType, mShowMemo);
      } else if (com1.equals("glf_listFlat")) {
        setUpViewType(ViewType.Flat, mFlatType, mShowMemo);
      } else if (com1.equals("glf_flatTypetable")) {
        setUpViewType(mViewType, FlatType.Table, mShowMemo);
      } else if (com1.equals("glf_flatTypebox")) {
        setUpViewType(mViewType, FlatType.Tile, mShowMemo);
      } else if (com1.startsWith("showColumn_")) {
        showHideColumn(com1);
      } else if (com1.equals("glf_showhidden")) {
        setShowHidden(!mShowHidden);
      } else if (com1.equals("glf_onlyinvalid")) {
        setShowInvalid(!mInvalFilterOn);
      } else if (com1.equals("glf_showAllWorkspaces")) {
        setCurrentWorkspace(!mShowAllWS);
      } else if (com1.startsWith("glf_hideentry")) {
        connectionHide(com1);
        
      } else if (com1.equals("glf_filter")) {
        // Enter applies the filter at once after canceling the pending delayed run.
        stopTimedEvent();
        filterChangedAWT(null);
      } else if (com1.equals("glf_filterClear")) {
        mFilter.setText("");
        stopTimedEvent();
        filterChangedAWT(null);
        mFilter.requestFocusInWindow();
      } else if (com1.equals("SymListFind")) {
      	mFilter.requestFocusInWindow();
        mFilter.selectAll();
        
      } else if (com1.equals("SymListNext")) {
        getSelectionManager().selectNextConnection();
      } else if (com1.equals("glf_showOriginal")) {
      	LandscapeWorkspaceTreeNode sle = getSelectionManager().getSelectedElement();
        getSelectionManager().setSelectedLinkOriginal(sle);
      } else if (com1.equals("NewFolder")) {
        LandscapeWorkspaceTreeNode parent = getSelectionManager().getSelectedElement();
        // A selected leaf makes the new folder a sibling, under the leaf's parent.
        if (parent.isLeaf()) {
          parent = (LandscapeWorkspaceTreeNode) parent.getParent();
        }
        connectionFolderNew(parent);
      } else if (com1.startsWith("EditFolder")) {
        // mContextMenu is cleared so isPathEditable no longer sees a popup. A workspace opens the
        // workspace editor; any other folder starts inline editing.
        mContextMenu = null;
        String pathString = com1.substring("EditFolder".length());
        LandscapeWorkspaceTreeNode folder = getNodeByUUIDPathString(pathString);
        if (!folder.isLeaf()) {
          if (folder instanceof LandscapeWorkspace) {
            workspaceEdit((LandscapeWorkspace)folder);
          } else {
            connectionFolderEditLater(folder);
          }
        }
      } else if (com1.startsWith("DeleteFolder")) {
        mContextMenu = null;
        String pathString = com1.substring("DeleteFolder".length());
        LandscapeWorkspaceTreeNode folder = getNodeByUUIDPathString(pathString);
        // Only empty deletable folders are removed. Deleting a workspace reuses the editor-saved
        // path to refresh the combo and the current workspace.
        if (!folder.isLeaf() && getSelectionManager().isDeletable(folder)) {
          getSelectionManager().clearSelection();
          if (folder instanceof LandscapeWorkspace) {
            mLand.remove((LandscapeWorkspace)folder);
            propertyChange(new PropertyChangeEvent(this, "GuiWorkspaceEditor.saved", Boolean.FALSE, Boolean.TRUE));
          } else {
            mTreeModel.removeNodeFromParent(folder);
          }
        }
      } else if (com1.equals("New")) {
        LandscapeService.ServiceType newtype = getDefaultServiceType();
        // New with Alt held creates a link instead of the default connection type.
        if ((e.getModifiers() & ActionEvent.ALT_MASK) != 0) {
          newtype = LandscapeService.ServiceType.Link;
        }
        connectionNew(newtype, useStdConnEditDlg(e));
      } else if (com1.equals("NewLink")) {
        // A NewLink menu item carrying the client property creates an item reusing the selected
        // service; everything else creates a link.
        Object src = e.getSource();
        Object sc = null;
        if (src instanceof JMenuItem) {
          sc = ((JMenuItem) src).getClientProperty("NewLink");
        }
        if (sc == null) {
          connectionNew(LandscapeService.ServiceType.Link, useStdConnEditDlg(e));
        } else {
          connectionNew(null, useStdConnEditDlg(e));
        }
      } else if (com1.equals("glf_duplicatebutton")) {
        // Copies the selected connection into its own parent, not deep; copyElements gives the
        // copy the next free name.
        LandscapeWorkspaceTreeNode targetNode = getSelectionManager().getSelectedConnection(true);
        if (targetNode instanceof LandscapeItem) {
          Vector<MutableTreeNode> elements = new Vector<MutableTreeNode>();
          elements.add(targetNode);
          LandscapeWorkspaceTreeNode parent = (LandscapeWorkspaceTreeNode)targetNode.getParent();
          if (parent != null) {
            copyElements(parent, elements, false);
          }
        }
        
      } else if (com1.equals("Edit")) {
        connectionEdit(getSelectionManager().getSelectedConnection(false), useStdConnEditDlg(e));
      } else if (com1.equals("mi_GuiEditMenu_DEL")) {
        // remove only when the keyboard focus is inside the connection view
        SwingUtilities.invokeLater(new Runnable() {
          @Override
          public void run() {
            // The walk climbs parents from the focus owner to the named view component, so Delete
            // pressed in the filter field or another window removes nothing.
            boolean remove = false;
            Component view = getComponent(mViewTypePanel, "mViewTypePanelComp");
            Component comp = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
            while (comp != null) {
              if (comp.equals(view)) {
                remove = true;
                break;
              }
              comp = comp.getParent();
            }
            
            if (remove) {
              connectionRemove(getSelectionManager().getSelectedConnection(false));
            }
          }
        });
      } else if (com1.equals("Delete")) {
        connectionRemove(getSelectionManager().getSelectedConnection(false));
      } else if (com1.startsWith("moveTo")) {
        JComponent comp = null;
        if (e.getSource() instanceof JComponent) {
          comp = (JComponent)e.getSource();
        }
        // The rest of the command after moveTo is the target's ID path.
        connectionMove(comp, com1.substring("moveTo".length()));
      } else if (com1.equals("glf_CopyMemos")) {
        // Copies the selected item's memo to the system clipboard; an item without memo copies
        // nothing.
        LandscapeItem item = getSelectionManager().getSelectedConnection(false);
        if (item != null) {
          String memo = item.getMemo(mLand);
          if (memo != null) {
            Clipboard cp = Toolkit.getDefaultToolkit().getSystemClipboard();
            cp.setContents(new StringSelection(memo), null);
          }
        }
      } else if (com1.equals("glf_status")) {
        if (getSystemStatusURL(null) != null) {
          openBroser(getSystemStatusURL(null));
        }
      } else if (com1.equals("glf_systemstatus")) {  
        // The item's message server name, or its system ID when there is none, replaces %s in the
        // single-system URL.
        if (getSystemStatusURL("") != null) { // ist erlaubt
          LandscapeWorkspaceTreeNode sle = getSelectionManager().getSelectedElement();
          if (sle != null && (sle instanceof LandscapeItem)) {
            LandscapeItem item = (LandscapeItem)sle;
            LandscapeService serv = item.createServiceClone(getLandscape());
            if (serv instanceof LandscapeServiceSAPGUI) {
              String msname = ((LandscapeServiceSAPGUI)serv).getMsgServerName(getLandscape());
              
              if (msname == null) {
                msname = ((LandscapeServiceSAPGUI)serv).getSystemID();
              }
              if (msname != null) {
                openBroser(getSystemStatusURL(msname));
              }
            }
          }
        }
      } else if (com1.equals("glf_savetoFile")) {
        LandscapeWorkspaceTreeNode sle = getSelectionManager().getSelectedElement();
        if (sle != null && (sle instanceof LandscapeItem)) {
          LandscapeItem item = (LandscapeItem)sle;
          LandscapeService.ServiceType type = item.getTargetServiceType(getLandscape());
          // Saving to a document needs a SAPGUI or WDA target, or any known type in edit mode.
          if (type != null && ( type.equals(LandscapeService.ServiceType.SAPGUI) || type.equals(LandscapeService.ServiceType.WDA) || isLandEditMode()) ) {
            ConnectionDocumentSaver.saveConnection((SystemMergeLandscape)getLandscape(), item);
          }
        }
      } else if (com1.equals("glf_WSCombo")) {
        // Selecting a workspace switches to it; the trailing Edit Workspaces entry opens the
        // editor and the combo goes back to the current workspace.
        Object selItem = mWorkscpaceCombo.getSelectedItem();
        if (selItem instanceof LandscapeWorkspace) {
          setCurrentWorkspace((LandscapeWorkspace) selItem);
        } else {
          workspaceEdit(null);
          mWorkscpaceCombo.setSelectedItem(getCurrentWorkSpace());
        }
      } else if (com1.equals("treeRepair")) {
        repair();
      } else if (com1.equals("glf_openlandscape")) {
        chooseLandscape();
      } else if (com1.equals("glf_savelandscape")) {
        saveLandscape(false, false);
      } else if (com1.equals("glf_saveAslandscape")) {
        saveLandscapeAs();
        
      } else if (com1.startsWith("glf_OpenLSserver")) {
        int idx = -1;
        // Maps the dialog suffixes MS, Router and LDAP to indexes 0, 1 and 2.
        if (com1.equals("glf_OpenLSserverMS")) {
          idx = 0;
        } else if (com1.equals("glf_OpenLSserverRouter")) {
          idx = 1;
        } else if (com1.equals("glf_OpenLSserverLDAP")) {
          idx = 2;
        }
        showServerDialog(idx);
        
      } else if (com1.equals("glf_OpenLSmeta")) {
        showMetaDataDialog();
        
      } else if (com1.equals("glf_showContextmenu")) {
        showConfigPopupKey(e);
      } else if (com1.equals("glf_HistoryNext")) {
        getSelectionManager().historyNext();
      } else if (com1.equals("glf_HistoryPrev")) {
        getSelectionManager().historyBack();
        
      } else if (com1.equals("GuiConnectionDialog.Cancel")) {
        if (mFrame != null) {
          mFrame.toFront();
        }
      } else {
        com.sap.platin.trace.T.raceError("GuiLogonLS.Handler.actionPerformed() unhandled action: <" + com1 + ">");

      }
    }
        /**
         * Opens the workspace editor on a later event-thread turn, preselecting ws, which may be
         * null; its saved event comes back to propertyChange.
         */
        private void workspaceEdit(final LandscapeWorkspace ws) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    GuiWorkspaceEditor wsEd = new GuiWorkspaceEditor(mFrame, mLand);
                    wsEd.selectWS(ws);
                    wsEd.addPropertyChangeListener("GuiWorkspaceEditor.saved", mHandler);
                    wsEd.setVisible(true);
                }
            });
        }

        /**
         * Key bindings for each view: Enter and Shift+Enter connect, Shift+Delete deletes,
         * Shift+F10 opens the context menu, and the rest use the menu key, Ctrl or Meta when the
         * OS code is 1, with or without Alt; every action goes through LogonAction.
         */
        protected void initComponentsInputMap(JComponent comp) {
            final String delId = "JAVAGUI_DELETE";
            final String conId = "JAVAGUI_CONNECT";
            int menuKey = InputEvent.CTRL_DOWN_MASK;
            
            if(SystemInfo.getOperatingSystem() == 1) {
                menuKey = InputEvent.META_DOWN_MASK;
            }
            InputMap im = comp.getInputMap();
            ActionMap am = comp.getActionMap();
            im.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), conId);
            im.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, InputEvent.SHIFT_DOWN_MASK), conId);
            am.put(conId, new LogonAction("Connect"));

            im.put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, InputEvent.SHIFT_DOWN_MASK), delId);
            am.put(delId, new LogonAction("Delete"));

            // Copy memos: menu key + alt + c
            final String memoId = "glf_CopyMemos";
            im.put(KeyStroke.getKeyStroke(KeyEvent.VK_C,
                                          menuKey |
                                          InputEvent.ALT_DOWN_MASK), memoId);
            am.put(memoId, new LogonAction("glf_CopyMemos"));
            
            final String contextId = "JAVAGUI_OpenContextmenu";
            im.put(KeyStroke.getKeyStroke(KeyEvent.VK_F10, InputEvent.SHIFT_DOWN_MASK), contextId);
            am.put(contextId, new LogonAction("glf_showContextmenu"));

            // glf_HistoryNext: menu key + alt + right
            final String histNextId = "glf_HistoryNext";
            im.put(KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT,
                                          menuKey |
                                          InputEvent.ALT_DOWN_MASK), histNextId);
            am.put(histNextId, new LogonAction("glf_HistoryNext"));

            // glf_HistoryPrev: menu key + alt + left
            final String histPrevId = "glf_HistoryPrev";
            im.put(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT,
                                          menuKey |
                                          InputEvent.ALT_DOWN_MASK), histPrevId);
            am.put(histPrevId, new LogonAction("glf_HistoryPrev"));

            // glf_showOriginal: ctrl + r or cmd + r
            final String origId = "glf_showOriginal";
            im.put(KeyStroke.getKeyStroke(KeyEvent.VK_R, 
                                          menuKey), origId);
            am.put(origId, new LogonAction("glf_showOriginal"));
        }
        
        private void openBroser(final String urlString) {
            new Thread("openBroser") {
                public void run() {
                    // Opens the browser on a new thread, running the open command with the core
                    // subject's privileges; an IOException is caught and not shown to the user.
                    Subject.doAsPrivileged(GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUICore),
                        new PrivilegedAction<Object>() {
                            public Object run() {
                                try {
                                    GuiDesktopModel.openCommand("Browser", new String[] { urlString });
                                } catch (IOException e) {
                                    T.raceError("GuiLogon Could not open URL <" + urlString + ">");
                                }
                                
                                return null;
                            }
                        }, null);
                  }
            }.start();
        }
  }

    // SelectionManager handles selecting, scrolling to and navigating landscape items
    // across the tree, table and tile views.
    public class SelectionManager implements TreeSelectionListener,
                ListSelectionListener {

        /**
         * Set to false while selection code sets the tree path itself in combi view, so that
         * change does not trigger the tree listener's jump to the first connection.
         */
        private boolean mUseTreeSelchange = true;
        /**
         * Back and forward list of selected nodes; mSelectionHistoryIdx points at the current
         * entry and is -1 while the list is empty.
         */
        ArrayList<LandscapeWorkspaceTreeNode>       mSelectionHistory;
        int                 mSelectionHistoryIdx;

        SelectionManager() {
            mSelectionHistory = new ArrayList<LandscapeWorkspaceTreeNode>();
            mSelectionHistoryIdx = -1;
            // Runs before any landscape or view exists; every check then comes out false and the
            // toolbar buttons start disabled.
            updateEnableState(null);
        }
        // A connection is a leaf node
        private boolean isConnection(LandscapeWorkspaceTreeNode node) {
            // Connections are leaves; folders and workspaces never count as connections.
            return node != null && node.isLeaf();
        }

        /**
         * Check if the given connection type is allowed to be saved
         */
        private boolean isCanSaveDoc(LandscapeService.ServiceType serviceType) {
            // A null type, as for folders or items without a target, can never be saved.
            if (serviceType == null) {
                return false;
            }
            
            return (serviceType == LandscapeService.ServiceType.SAPGUI || // always allowed
                    serviceType == LandscapeService.ServiceType.WDA    ||    // always allowed
                    isLandEditMode());                    // allowed in edit mode
        }
        private boolean isLink(LandscapeWorkspaceTreeNode node) {
            boolean link = false;
            // True only for an item whose own service, not its target, is a Link.
            if (mLand != null && node instanceof LandscapeItem) {
                LandscapeItem lsi = (LandscapeItem)node;
                link = lsi.getServiceType(mLand) == LandscapeService.ServiceType.Link;
            }
            return link;
        }

        /**
         * A leaf whose target type, after following links, is in mConnectionTypes; a link to a WDA
         * item is connectable, a URL item only when URL was added.
         */
        protected boolean isConnectable(LandscapeWorkspaceTreeNode node) {
            boolean ret = false;
            if (node != null) {
                ret = isConnection(node);
                if (ret) {
                    LandscapeService.ServiceType conType = null;
                    if (node instanceof LandscapeItem) {
                        LandscapeItem lsi = (LandscapeItem)node;
                        conType = lsi.getTargetServiceType(mLand);
                    }
                    ret = mConnectionTypes.contains(conType);
                }
            }
            return ret;
        }

        protected boolean isEditable(LandscapeWorkspaceTreeNode sle) {
            return (sle != null && mLand.isEditable(sle));
        }

        protected boolean isEditableWS(LandscapeWorkspaceTreeNode ws) {
            // True when server nodes may be added in general, or when the landscape says the
            // workspace is editable; always false without a landscape.
            return (mLand != null &&
                    (WorkspaceTreeModel.kCanAddServerNodes ||
                            mLand.isEditable(ws)));
        }

        protected boolean isEditableWS() {
            return isEditableWS(getCurrentWorkSpace());
        }

        /**
         * An editable item is deletable. Outside edit mode an item with a known target type must
         * also be connectable, so a broken item without type can still be removed. Folders need no
         * children, and a workspace also needs another workspace to remain.
         */
        protected boolean isDeletable(LandscapeWorkspaceTreeNode node) {
            boolean isDeletable = node != null && isEditable(node);
            boolean isError = false;
            if (isDeletable) {
                if (node instanceof LandscapeItem) {
                    LandscapeItem lsi = (LandscapeItem)node;
                    LandscapeService.ServiceType conType = lsi.getTargetServiceType(mLand);
                    isError = conType == null;
                } else {
                    isDeletable = node.getChildCount() == 0;
                    if (isDeletable && node instanceof LandscapeWorkspace) {
                        isDeletable = mLand.getWorkspacesSize() > 1;
                    }
                }
            }
            if (!isError && !isLandEditMode() && isConnection(node)) {
                isDeletable = isDeletable && isConnectable(node);
            }
            return isDeletable;
        }

        /**
         * Parent for new elements: the selected leaf's folder, else the tree's selected folder,
         * else the current workspace, and finally the default workspace when the result is not a
         * workspace node.
         */
        protected LandscapeWorkspaceTreeNode getSelectedParent(LandscapeWorkspaceTreeNode selected) {
            LandscapeWorkspaceTreeNode parent = null;
            if (selected != null && selected.isLeaf()) {
                parent = (LandscapeWorkspaceTreeNode)selected.getParent();
            }
            if (parent == null && getTree() != null) {
                selected = getSelectedElement(getTree());
                if (selected != null && !selected.isLeaf()) {
                    parent = selected;
                }
            }
            if (parent == null) {
                parent = getCurrentWorkSpace();
            }
            if (!(parent instanceof LandscapeWorkspaceNode) && getLandscape() != null) {
                parent = getLandscape().getDefaultWorkspace();
            }
            return parent;
        }

        /**
         * Recomputes every enable state from one node: toolbar buttons, the view actions and the
         * Edit and File menu entries; the memo shows the node when visible.
         */
        private void updateEnableState(LandscapeWorkspaceTreeNode node) {
            boolean isEditableWS = isEditableWS();
            boolean isCon = isConnection(node);
            boolean isConnectable = isConnectable(node);
            boolean isEditable = isEditableWS && isEditable(node);
            boolean isDeletable = isDeletable(node);
            // From here node is the new-element parent when nothing is selected; it is used for
            // the save check and the memo.
            if (node == null) {
                node = getSelectedParent(null);
            }
            if (node == null && getCurrentWorkSpace() instanceof LandscapeWorkspaceRoot) {
                isEditableWS = false;
            }
            // Buttons are found by name inside the toolbar, which is itself found as the view
            // panel's direct child named glf_toolbar.
            JToolBar tb = (JToolBar)getComponent(mViewTypePanel, "glf_toolbar");
            if (tb != null) {
                JButton butNew = (JButton)getComponent(tb, "New");
                JButton butCon = (JButton)getComponent(tb, "Connect");
                JButton butEdit = (JButton)getComponent(tb, "Edit");
                JButton butDel = (JButton)getComponent(tb, "Delete");
                JButton butDup = (JButton)getComponent(tb, "glf_duplicatebutton");

                butNew.setEnabled(isEditableWS);
                butCon.setEnabled(isConnectable);
                butDup.setEnabled(isCon  && isEditableWS);
                butEdit.setEnabled(isEditable && isCon);
                butDel.setEnabled(isDeletable && isCon);

                // Each existing view's connect and delete actions follow the same states as the
                // buttons.
                JComponent[] comps = new JComponent[] {getTree(), getTable(), getList()};
                for(int i = 0; i < comps.length; i++) {
                    if (comps[i] != null) {
                        ActionMap am = comps[i].getActionMap();
                        Action action = am.get("JAVAGUI_CONNECT");
                        if (action != null) {
                            action.setEnabled(isConnectable);
                        }
                        action = am.get("JAVAGUI_DELETE");
                        if (action != null) {
                            action.setEnabled(isCon && isEditable);
                        }
                    }
                }

                if (mFrame != null) {
                    JMenuBar mb = mFrame.getJMenuBar();
                    if (mb != null) {
                        JMenu editMenu = GuiMenuBarManager.getMenu(mb, "m_GMB_EDIT");
                        GuiMenuBarManager.setEnabled(editMenu, "mi_GuiEditMenu_DEL",
                                                     isDeletable && isCon);

                        JMenu fileMenu = GuiMenuBarManager.getMenu(mb, "m_GMB_FILE");
                        GuiMenuBarManager.setEnabled(fileMenu, "mi_GuiFileMenu_NEWCON",
                                                     isEditableWS);
                        GuiMenuBarManager.setEnabled(fileMenu, "mi_GuiFileMenu_NEWLINK",
                                                     isCon && isEditableWS);
                        GuiMenuBarManager.setEnabled(fileMenu, "mi_GuiFileMenu_NEWITEM",
                                                     isCon && isEditableWS);

                        boolean canSave = false;
                        LandscapeService.ServiceType type = null;
                        if (isCon && node instanceof LandscapeItem) {
                            type = ((LandscapeItem)node).getTargetServiceType(getLandscape());
                        }
                        canSave = getSelectionManager().isCanSaveDoc(type); 
                            
                        GuiMenuBarManager.setEnabled(fileMenu, "mi_GuiFileMenu_SAVECON",
                                                     canSave);
                    }
                }
            }
            // The memo is only updated while it is shown, so hidden memos are not filled on every
            // selection.
            if (mShowMemo && mMemo != null && mMemo.isVisible()) {
                mMemo.setSystemListElement(mLand, node);
            }
        }

        public void clearSelection() {
            if (mTable != null)
                mTable.clearSelection();
            if (mList != null)
                mList.clearSelection();
            if (mTree != null)
                mTree.clearSelection();
        }

        /**
         * Enable states follow a single selection; a multi-selection counts as none, and only
         * single selections enter the history.
         */
        private void valueChanged(LandscapeWorkspaceTreeNode[] selected) {
            LandscapeWorkspaceTreeNode sle = null;
            if (selected != null && selected.length == 1)
                sle = selected[0];

            updateEnableState(sle);

            if (sle != null) {
                historyAdd(sle);
            }
        }
        /**
         * A node already in the list leaves list and index unchanged, so going back and forth adds
         * nothing. A new node drops everything after the index and becomes the last entry: [A,B,C]
         * at B, selecting D gives [A,B,D] at D.
         */
        private void historyAdd(LandscapeWorkspaceTreeNode node) {
            if ( ! mSelectionHistory.contains(node)) {
                historyClear();
                mSelectionHistory.add(node);
                mSelectionHistoryIdx = mSelectionHistory.size() - 1;
            }
            if (T.race("GLF")) {
                T.race("GLF", "GuiLogonLS.SelectionManager.historyAdd(node) " + mSelectionHistoryIdx);
                for (int i = 0; i < mSelectionHistory.size(); i++) {
                    LandscapeWorkspaceTreeNode hi = mSelectionHistory.get(i);
                    String name = "";
                    if (hi instanceof LandscapeItem) {
                        name = ((LandscapeItem)hi).getName(getLandscape());
                    }
                    T.race("GLF", " " + (mSelectionHistoryIdx == i ? "*" : " ") + " " + mSelectionHistory.get(i).getID() + "  " + name);
                }
            }
        }
        private void historyClear() {
            while (mSelectionHistoryIdx + 1 < mSelectionHistory.size()) {
                mSelectionHistory.remove(mSelectionHistoryIdx + 1);
            }
        }
        private void historyClearAll() {
            mSelectionHistory.clear();
            mSelectionHistoryIdx = -1;
        }
        private void historySelect() {
            LandscapeWorkspaceTreeNode node = mSelectionHistory.get(mSelectionHistoryIdx);
            setSelectedElement(node);
        }
        // Go back to the last selected element
        public void historyBack() {
            // At the first entry the index just stays 0 and nothing is selected.
            if (mSelectionHistoryIdx > 0) {
                mSelectionHistoryIdx--;
                historySelect();
            } else {
                mSelectionHistoryIdx = 0;
            }
        }
        // Go to the next selected element
        public void historyNext() {
            // At the last entry the index stays at the end and nothing is selected.
            if (mSelectionHistoryIdx < mSelectionHistory.size() - 1) {
                mSelectionHistoryIdx++;
                historySelect();
            } else {
                mSelectionHistoryIdx = mSelectionHistory.size() - 1;
            }
        }

        public void valueChanged(ListSelectionEvent e) {
            // Ignored in tree view and while the selection is still adjusting; the source is the
            // tile list when it exists, else the table.
            if (mViewType != ViewType.Tree && !e.getValueIsAdjusting()) {
                T.race("GLF2", "valueChanged(ListSelectionEvent e) first: " + e.getFirstIndex());
                JComponent comp = null;
                if (mList != null) {
                    comp = mList;
                } else {
                    comp = mTable;
                }

                LandscapeWorkspaceTreeNode[] selected = getSelectedElements(comp);
                valueChanged(selected);

                if (mViewType == ViewType.Flat && mTable != null) {
                    if (selected.length > 0 && mTable.getSelectedRowCount() == 0) {
                        setSelectedElement(selected[0]);
                    }
                }
            }
        }

        /**
         * In combi view a single selected folder becomes the item model's parent, and when nothing
         * is selected on the right the states follow that folder. Unless selection code set the
         * path itself, the first row on the right is then selected.
         */
        public void valueChanged(TreeSelectionEvent e) {
            if (mViewType != ViewType.Flat) {
                LandscapeWorkspaceTreeNode[] selected = getSelectedElements(getTree());

                if (mViewType == ViewType.Combi && mItemModel != null) {
                    LandscapeWorkspaceTreeNode parent = null;
                    if (selected != null && selected.length == 1) {
                        parent = selected[0];
                    }
                    setItemModelParent(parent);
                    if (mFlatType == FlatType.Table) {
                        LandscapeWorkspaceTreeNode[] selectedList = getSelectedElements(getTable());
                        if (selectedList.length == 0) {
                            updateEnableState(parent);
                        }
                    } else {
                        LandscapeWorkspaceTreeNode[] selectedList = getSelectedElements(getList());
                        if (selectedList.length == 0) {
                            updateEnableState(parent);
                        }
                    }
                }
                if (mUseTreeSelchange) {
                    if (mViewType == ViewType.Combi) {
                        selectNextConnection(ViewType.Flat, null);
                    } else {
                        valueChanged(selected);
                    }
                }
            }
        }

        /**
         * Returns the element under p. The selection changes only when that element is not already
         * among the selected ones, so a right click inside a multi-selection keeps it.
         */
        public LandscapeWorkspaceTreeNode setSelectedElement(JComponent component, Point p, boolean add) {
            LandscapeWorkspaceTreeNode sle = getElementAtPoint(component, p);
            // Only change the selection if the element under the point is not already selected
            if (sle != null) {
                if (!sle.equals(getSelectedElement(component))) {
                    LandscapeWorkspaceTreeNode[] selElems = getSelectedElements(component);
                    boolean contains = false;
                    for (int i = 0; !contains && selElems != null && i < selElems.length; i++) {
                        contains = selElems[i].equals(sle);
                    }
                    if (!contains) {
                        setSelectedElement(sle, add);
                    }
                }
            }
            return sle;
        }

        public void setSelectedElement(LandscapeWorkspaceTreeNode sle) {
            // Outside show-all mode, an element from another workspace first switches to that
            // workspace, provided its path runs root, workspace and at least one more node;
            // otherwise nothing is selected. The element is then selected and scrolled into view.
            if (!mShowAllWS && sle != null) {
                LandscapeWorkspaceTreeNode[] path = sle.getPath(mTreeModel.getRoot());
                if (path == null || path.length == 0) {
                    return;
                }
                if (path[0] != mCurrentWS) {
                    if (path.length > 2 && path[1] instanceof LandscapeWorkspace) {
                        setCurrentWorkspace(path[1]);
                    } else {
                        return;
                    }
                }
            }

            setSelectedElement(sle, false);

            if (sle != null) {
                ensureVisibility(sle);
            }
        }

        public void setSelectedElement(LandscapeWorkspaceTreeNode sle, boolean add) {
            // Callers off the event thread still run here directly.
            if (!SwingUtilities.isEventDispatchThread()) {
                T.race("GLF", "GuiLogonLS.SelectionManager.setSelectedElement(LandscapeWorkspaceTreeNode, boolean) NOT IN AWT ********");
            }
            setSelectedElementAWT(sle, add);
        }


        /**
         * Selects the original item for a link.
         * @param slelement LandscapeItem instance that must be a LandscapeService of
         * Type Link.
         * @return The original item that this link points to, or null if the
         * element is no link or the original could not be found.
         */
        public LandscapeItem setSelectedLinkOriginal(LandscapeWorkspaceTreeNode slelement) {
            // Take the link's target service (second entry of the service path if present)
            // and look it up in the current workspace. Select it if found.
            if (slelement != null && slelement.isLeaf())
            {
                // The second service in the link's service path, or its target service, is what
                // the link points to; the first leaf in the current workspace using that service
                // ID is selected. When none is found, the other workspaces are searched only to
                // word the message.
                LandscapeItem lnk = (LandscapeItem)slelement;
                if (lnk.getServiceType(getLandscape()) != LandscapeService.ServiceType.Link)
                    return null;

                ArrayList<LandscapeService> path = lnk.getServicePath(getLandscape());
                LandscapeService serv = null;
                if (path != null && path.size() >= 2)
                    serv = path.get(1);
                else
                    serv = lnk.getTargetService(getLandscape());

                LandscapeItem orgItem = null;
                if (serv != null) {
                    orgItem = getLinkOriginal(getCurrentWorkSpace(), serv.getID());
                    if (orgItem != null)
                        setSelectedElement(orgItem);
                }

                if (orgItem == null) {
                    String message = "Original item not found";
                    String techMsg = "Technical ID <" + slelement.getID() + ">" +
                            (serv == null ? "" : "\n  Link to service: <" + serv.getID() + ">");
                    if (!mShowAllWS && serv != null) {
                        orgItem = getLinkOriginal(getLandscape().getWorkspacesRoot(), serv.getID());
                        if (orgItem != null) {
                            TreeNode node = orgItem.getParent();
                            LandscapeWorkspace ws = null;
                            while (node != null && ws == null) {
                                if (node instanceof LandscapeWorkspace) {
                                    ws = (LandscapeWorkspace) node;
                                }
                                node = node.getParent();
                            }
                            if (ws != null) {
                                message += " in current workspace\n  Item is workspace: <" + ws.getName() + ">";
                            } else {
                                message += "\n  Item is in another workspace.";
                            }
                        }
                    }
                    T.raceError(message + "\n  " + techMsg);
                } else // orgItem != null
                {
                    if (orgItem.isHidden() && !mShowHidden)
                    {
                        String message = "Original item is hidden!";
                        T.raceError(message);
                    }
                }
                return orgItem;
            } else
            {
                return null;
            }
        }

        /**
         * Depth-first search in child order; the first leaf whose service ID equals uuid wins.
         */
        private LandscapeItem getLinkOriginal(LandscapeWorkspaceTreeNode parent, String uuid) {
            LandscapeItem item = null;
            Enumeration<LandscapeWorkspaceTreeNode> children = parent.children();
            while (item == null && children.hasMoreElements()) {
                LandscapeWorkspaceTreeNode child = children.nextElement();
                if (child.isLeaf()) {
                    LandscapeItem childItem = (LandscapeItem) child;
                    if (childItem.getServiceId().equals(uuid))
                        item = childItem;
                } else {
                    item = getLinkOriginal(child, uuid);
                }
            }
            return item;
        }
        // Workspace TreeModel to find the next workspace node
        private WorkspaceItemModel<LandscapeWorkspaceTreeNode> tmpWSItemModel;

        /**
         * Tree view selects the element's path. Other views split it into folder and leaf: combi
         * selects the folder in the tree with the tree listener muted and points the item model at
         * it, then the leaf's row or tile is selected; a folder alone only refreshes enable
         * states.
         */
        private void setSelectedElementAWT(LandscapeWorkspaceTreeNode sle, boolean add) {
            if (mViewType == ViewType.Tree) {
                if (sle == null) {
                    mTree.clearSelection();
                } else {
                    TreePath path = mTree.getTreePath(sle);
                    if (add) {
                        mTree.addSelectionPath(path);
                    } else {
                        mTree.setSelectionPath(path);
                    }
                }
            } else {
                LandscapeWorkspaceTreeNode leafElem;
                LandscapeWorkspaceTreeNode folder;
                if (sle.isLeaf()) {
                    leafElem = sle;
                    folder = (LandscapeWorkspaceTreeNode) sle.getParent();
                } else {
                    leafElem = null;
                    folder = sle;
                }
                if (mViewType == ViewType.Combi) {
                    TreePath path = mTree.getTreePath(folder);
                    mUseTreeSelchange = false;
                    if (add) {
                        mTree.addSelectionPath(path);
                    } else {
                        mTree.setSelectionPath(path);
                    }
                    mUseTreeSelchange = true;
                    if (mItemModel != null)
                        mItemModel.updateParent(folder);
                }
                int row;
                if (leafElem != null) {
                    if (mFlatType == FlatType.Table) {
                        row = -1;
                        // The loop does not stop at a match, so the last matching row is used; a
                        // missing element leaves row at -1.
                        for (int i = 0; i < mTable.getRowCount(); i++) {
                            if (mTable.getValueAt(i, -1).equals(sle))
                                row = i;
                        }
                        if (add) {
                            mTable.getSelectionModel().addSelectionInterval(row, row);
                        } else {
                            mTable.getSelectionModel().setSelectionInterval(row, row);
                        }

                    } else if (mFlatType == FlatType.Tile) {
                        if (add) {
                            row = -1;
                            for (int i = 0; i < mList.getModel().getSize(); i++) {
                                if (mList.getModel().getElementAt(i).equals(sle)) {
                                    row = i;
                                    break;
                                }
                            }
                            mList.addSelectionInterval(row, row);
                        } else {
                            mList.clearSelection();
                            mList.setSelectedValue(sle, true);
                        }
                    }
                } else {
                    updateEnableState(null);
                }
            }
        }

        private void ensureVisibility(LandscapeWorkspaceTreeNode sle) {
            if (mViewType == ViewType.Tree) {
                if (sle == null) {
                    mTree.clearSelection();
                } else {
                    TreePath path = mTree.getTreePath(sle);
                    mTree.scrollPathToVisible(path);
                }
            } else {
                LandscapeWorkspaceTreeNode leafElem;
                LandscapeWorkspaceTreeNode folder;
                if (sle.isLeaf()) {
                    leafElem = sle;
                    folder = (LandscapeWorkspaceTreeNode) sle.getParent();
                } else {
                    leafElem = null;
                    folder = sle;
                }
                if (mViewType == ViewType.Combi) {
                    TreePath path = mTree.getTreePath(folder);
                    mTree.scrollPathToVisible(path);
                }
                int row;
                if (leafElem != null) {
                    if (mFlatType == FlatType.Table) {
                        row = -1;
                        for (int i = 0; i < mTable.getRowCount(); i++) {
                            if (mTable.getValueAt(i, -1).equals(sle)) {
                                row = i;
                                break;
                            }
                        }
                        Rectangle rect = mTable.getCellRect(row, 0, false);
                        mTable.scrollRectToVisible(rect);
                    } else if (mFlatType == FlatType.Tile) {
                        // Tiles scroll to the list's selected index rather than searching for sle,
                        // which setSelectedElementAWT has already selected.
                        int index0 = mList.getSelectedIndex();
                        if (index0 >= 0) {
                            Rectangle rect = mList.getCellBounds(index0, index0);
                            if (rect != null) {
                                mList.scrollRectToVisible(rect);
                            }
                        }
                    }
                }
            }
        }

        private void setItemModelParent(final LandscapeWorkspaceTreeNode parent) {
            if (mItemModel != null) {
                mItemModel.setParent(parent);
            }
        }

        /**
         * In the tree the closest row is used, but a point below the last row's bottom gives null:
         * with the last row at y=80 and 20 high, y=95 hits it and y=120 selects nothing.
         */
        LandscapeWorkspaceTreeNode getElementAtPoint(final JComponent component, Point p) {
            LandscapeWorkspaceTreeNode sle = null;
            if (component == mTree) {
                TreePath path = mTree.getClosestPathForLocation(p.x, p.y);
                int rowC = mTree.getRowCount() - 1;
                if (rowC >= 0) {
                    Rectangle rect = mTree.getRowBounds(rowC);
                    if (p.y > rect.y + rect.height) {
                        path = null;
                    }
                }
                if (path != null) {
                    sle = (LandscapeWorkspaceTreeNode)path.getLastPathComponent();
                }
            } else if (component == mList) {
                sle = mList.getElementAtPoint(p);
            } else if (component == mTable) {
                sle = mTable.getElementAtPoint(p);
            }
            return sle;
        }

        LandscapeWorkspaceTreeNode getSelectedElement() {
            return getSelectedElement(mViewType);
        }
        /**
         * Returns the first selected element when it is a leaf, otherwise null.
         */
        LandscapeItem getSelectedConnection(boolean followLink){
            LandscapeWorkspaceTreeNode sle = getSelectedElement(mViewType);
            if(followLink && isLink(sle)){
            }
            if(sle != null && isConnection(sle)){
                return (LandscapeItem)sle;
            }
            return null;
        }

        LandscapeWorkspaceTreeNode getSelectedElement(ViewType type)
        {
            LandscapeWorkspaceTreeNode[] selected = getSelectedElements(type);
            if (selected.length > 0)
            {
                return selected[0];
            }
            return null;
        }

        LandscapeWorkspaceTreeNode getSelectedElement(JComponent comp)
        {
            LandscapeWorkspaceTreeNode[] selected = getSelectedElements(comp);
            if (selected.length > 0)
            {
                return selected[0];
            }
            return null;
        }

        /**
         * Flat and combi views ask the table or tile list first; tree and combi fall back to the
         * tree. In combi view with nothing selected on the right this returns the tree's folder.
         * Never null.
         */
        LandscapeWorkspaceTreeNode[] getSelectedElements(ViewType type)
        {
            LandscapeWorkspaceTreeNode[] sle = null;
            if (type != ViewType.Tree)
            {
                if (mFlatType == FlatType.Table)
                {
                    sle = getSelectedElements(mTable);
                } else if (mFlatType == FlatType.Tile)
                {
                    sle = getSelectedElements(mList);
                }
            }
            if ((sle == null || sle.length == 0) && (type == ViewType.Tree || type == ViewType.Combi))
            {
                sle = getSelectedElements(mTree);
            }
            if (sle == null) {
                sle = new LandscapeWorkspaceTreeNode[0];
            }
            return sle;
        }

        /**
         * The focused view decides; with no view focused the view type decides through
         * getSelectedElements(ViewType).
         */
        LandscapeWorkspaceTreeNode[] getSelectedElements()
        {
            LandscapeWorkspaceTreeNode[] nodes = null;
            JComponent comp = null;

            if (mList != null && mList.hasFocus())
            {
                comp = mList;
            } else
            if (mTable != null && mTable.hasFocus())
            {
                comp = mTable;
            } else
            if (mTree != null && mTree.hasFocus())
            {
                comp = mTree;
            }

            if (comp != null)
            {
                nodes = getSelectedElements(comp);
            } else
            {
                nodes = getSelectedElements(mViewType);
            }

            return nodes;
        }

        LandscapeWorkspaceTreeNode[] getSelectedElements(JComponent comp)
        {
            // Must always return at least empty array, never null
            LandscapeWorkspaceTreeNode[] sle = null;
            if (comp != null)
            {
                if (comp == mList)
                {
                    List<?> list = mList.getSelectedValuesList();
                    sle = new LandscapeWorkspaceTreeNode[list.size()];
                    sle = list.toArray(sle);
                } else if (comp == mTable)
                {
                    int[] row = mTable.getSelectedRows();
                    sle = new LandscapeWorkspaceTreeNode[row.length];
                    for (int i = 0; i < row.length; i++) {
                        sle[i] = (LandscapeWorkspaceTreeNode) mTable.getValueAt(row[i], -1);
                    }
                } else if (comp == mTree)
                {
                    TreePath[] path = mTree.getSelectionPaths();
                    if (path != null) {
                        sle = new LandscapeWorkspaceTreeNode[path.length];
                        for (int i = 0; i < path.length; i++) {
                            sle[i] = (LandscapeWorkspaceTreeNode)path[i].getLastPathComponent();
                        }
                    }
                }
            }

            // A single null entry also becomes the empty array, so callers can test length only.
            if (sle == null || (sle.length == 1 && sle[0] == null))
                sle = new LandscapeWorkspaceTreeNode[0];

            return sle;
        }

        Vector<MutableTreeNode> getSelectedElementsVector(final JComponent comp) {
            Vector<MutableTreeNode> vector = new Vector<MutableTreeNode>();
            LandscapeWorkspaceTreeNode[] elements =
                    getSelectedElements(comp);
            if (elements != null && elements.length >= 0) {
                for (int i = 0; i < elements.length; i++) {
                    vector.add(elements[i]);
                }
            }
            return vector;

        }

        /**
         * Selects the saved or first connection, then focuses the active view on a later
         * event-thread turn.
         */
        protected void selectInitial()
        {
            selectFirstOrSaved();
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    if (mViewType == ViewType.Tree)
                    {
                        mTree.requestFocusInWindow();
                    } else if (mFlatType == FlatType.Tile)
                    {
                        mList.requestFocusInWindow();
                    } else
                    {
                        mTable.requestFocusInWindow();
                    }
                }
            });
        }

        /**
         * Select the saved item of the current workspace, or the first connection.
         */
        protected void selectFirstOrSaved()
        {
            // Looks up the item saved for the current workspace by ID; a missing or stale ID falls
            // back to the first connection.
            String selectedId = mSelected.get(mCurrentWS.getID());
            LandscapeWorkspaceTreeNode selNode = null;
            if (selectedId != null) {
                selNode = mCurrentWS.getTreeNode(selectedId);
            }

            if (selNode != null) {
                setSelectedElement(selNode);
            } else {
                selectFirstConnection();
            }
        }

        /**
         * Starts from the model root, so the result is the first connection of the current view.
         */
        protected void selectFirstConnection() {
            LandscapeWorkspaceTreeNode current = (LandscapeWorkspaceTreeNode)mTreeModel.getRoot();
            selectNextConnection(mViewType, current);
        }

        protected void selectNextConnection() {
            LandscapeWorkspaceTreeNode current = getSelectedElement();
            selectNextConnection(mViewType, current);
        }

        protected void selectNextConnection(final LandscapeWorkspaceTreeNode current) {
            selectNextConnection(mViewType, current);
        }

        /**
         * Each view type has its own search; when none finds a next element, the selection is left
         * as it is.
         */
        protected void selectNextConnection(ViewType viewType, final LandscapeWorkspaceTreeNode current) {
            LandscapeWorkspaceTreeNode sle = null;
            if (viewType == ViewType.Flat) {
                sle = getNextConnection(mFlatType, current);
                if (sle != null) {
                    setSelectedElement(sle);
                }
            } else if (viewType == ViewType.Tree) {
                sle = (LandscapeWorkspaceTreeNode) getNextConnectionTree(current);
                if (sle != null) {
                    setSelectedElement(sle);
                }
            } else if (viewType == ViewType.Combi) {
                sle = getNextConnectionCombi(current);
                if (sle != null) {
                    setSelectedElement(sle);
                }
            }
        }

        /**
         * Wraps around: the row after the current one modulo the row count, so current in row 4 of
         * 5 gives row 0. With no current, or a current not shown, row 0 is used; an empty view
         * gives null.
         */
        private LandscapeWorkspaceTreeNode getNextConnection(FlatType flatType, final LandscapeWorkspaceTreeNode current) {
            LandscapeWorkspaceTreeNode sle = null;
            if (flatType == FlatType.Table) {
                int row = 0;
                int siz = mTable.getRowCount();
                if (current != null) {
                    int curRow = -1;
                    for (int i = 0; i < siz; i++) {
                        if (current.equals(mTable.getValueAt(i, -1))) {
                            curRow = i;
                        }
                    }
                    if (curRow >= 0) {
                        row = (curRow + 1) % siz;
                    }
                }
                if (row >= 0 && row < siz) {
                    sle = (LandscapeWorkspaceTreeNode)mTable.getValueAt(row, -1);
                }
            } else if (flatType == FlatType.Tile) {
                ListModel<LandscapeWorkspaceTreeNode> model = mList.getModel();
                int siz = model.getSize();
                int row = 0;
                if (current != null) {
                    int curRow = -1;
                    for (int i = 0; i < siz; i++) {
                        if (current.equals(model.getElementAt(i))) {
                            curRow = i;
                        }
                    }
                    if (curRow >= 0) {
                        row = (curRow + 1) % siz;
                    }
                }
                if (row >= 0 && row < siz) {
                    sle = model.getElementAt(row);
                }
            }
            return sle;
        }

        /**
         * From a folder it descends through first children to the first leaf, continuing after the
         * folder when it ends at an empty one. From a leaf it searches later siblings and then
         * upward. The workspaces root is crossed only in show-all mode.
         */
        TreeNode getNextConnectionTree(TreeNode current) {
            if (current == null)
                return null;
            if (!current.isLeaf()) {
                TreeNode node;
                TreeNode child = current;
                node = (TreeNode) mTreeModel.getChild(child, 0);
                while (node != null && !node.isLeaf()) {
                    child = node;
                    node = (TreeNode) mTreeModel.getChild(child, 0);
                }
                if (node != null && node.isLeaf())
                    child = node;
                if (child.isLeaf())
                    return child;
                current = child;
            }

            TreeNode parent = current.getParent();
            if (parent != null &&
                    (mShowAllWS || !(parent instanceof LandscapeWorkspaceRoot))) {
                int nextIdx = mTreeModel.getIndexOfChild(parent, current) + 1;
                TreeNode nextNode = getNextConnectionTree(parent, nextIdx);
                return nextNode;
            } else {
                return null;
            }
        }

        /**
         * Child nextIdx of parent: a leaf is returned, a folder is searched from its first child
         * and skipped when that finds nothing, and past the last child the search goes on after
         * parent in the grandparent; at the top the result is null.
         */
        TreeNode getNextConnectionTree(TreeNode parent, int nextIdx) {
            if (parent == null)
                return null;
            TreeNode nextNode = (TreeNode) mTreeModel.getChild(parent, nextIdx);
            if (nextNode != null) {
                if (!nextNode.isLeaf()) {
                    nextNode = getNextConnectionTree(nextNode, 0);
                    if (nextNode == null) {
                        nextNode = getNextConnectionTree(parent, nextIdx + 1);
                    }
                }
            } else {
                TreeNode grandPa = parent.getParent();
                if (grandPa != null) {
                    nextIdx = mTreeModel.getIndexOfChild(grandPa, parent) + 1;
                    nextNode = getNextConnectionTree(grandPa, nextIdx);
                }
            }
            return nextNode;
        }

        /**
         * Find the first Element after startNode or if startNode == null after the selected
         * node. This is used for keyboard navigation through the landscape.
         *
         * @param startNode Finds the next ConnectionCombi after this startNode.
         *                  If this is null the current workspace selected node is used.
         * @return the next traversable LandscapeItem
         */
        public LandscapeWorkspaceTreeNode getNextConnectionCombi(LandscapeWorkspaceTreeNode startNode) {
            // A null start means the current workspace, so the first item below it is found.
            if (null == startNode) {
                // If the startNode is not set use the selected node
                startNode = getCurrentWorkSpace();
            }

            // find the first item below the workspace node
            LandscapeWorkspaceTreeNode node = getCurrentWorkSpace();
            LandscapeWorkspaceTreeNode ret = getNextConnectionCombi(null, node, startNode);
            // ToDo: should we leave the model?
            tmpWSItemModel = null;
            return ret;
        }

        /**
         * Traverse the landscape tree for the first LandscapeItem after startNode.
         *
         * @param foundStart Set this if the startNode was found, the method returns
         *                   The first LandscapeItem that is not the startNode.
         * @param node Traverse this node for the next LandscapeItem, this method recursivly calls
         *             itself to traverse the whole tree.
         * @param startNode The node we want to find the next LandscapeItem after, normally the
         *                  previous selected node.
         * @return the next LandscapeItem after the startNode.
         */
        private LandscapeWorkspaceTreeNode getNextConnectionCombi(LandscapeWorkspaceTreeNode foundStart,
                                         LandscapeWorkspaceTreeNode node,
                                         LandscapeWorkspaceTreeNode startNode) {
            // Depth-first search in combi order: a folder's own items, from the item model, come
            // before its subfolders. Until startNode is met, items and subfolders above its level
            // are skipped and each folder resumes at the child on the path to startNode; after it,
            // the first LandscapeItem reached is returned.
            LandscapeWorkspaceTreeNode ret = null;
            if (tmpWSItemModel == null) {
                // created model for quick leaf traversal for FlatView
                tmpWSItemModel = createWorkspaceItemModel();
            }

            if (node == null) {
                T.raceError("GuiLogonLS.SelectionManager.getNextConnectionCombi() node is null!");
                return null;
            }
            // Check if we found the start node, if so return it or foundStart as next LandscapeItem
            if (foundStart == null && node.equals(startNode)) {
                // We found the node we have to save it in the foundStart
                foundStart = startNode;
                // if startNode is leaf we return this node instead of foundNode
                ret = startNode;
            } else if (foundStart != null && node instanceof LandscapeItem) {
                // We found a next LandscapeItem after the foundStart return this as result
                ret = node;
                return ret;
            }

            // We don't have to traverse the children of leaves
            if (!(node instanceof LandscapeItem)) {

                // As long as the start node is not found, the items of this node are only checked
                // if the node lies on the same level as the start node (or lower).
                boolean checkItems = true;
                LandscapeWorkspaceTreeNode[] nodePath = null;
                LandscapeWorkspaceTreeNode[] startPath = null;
                if (foundStart == null) {
                    nodePath = node.getPath(((LandscapeWorkspaceTreeNode)mTreeModel.getRoot()));
                    startPath =
                                     startNode.getPath(((LandscapeWorkspaceTreeNode)mTreeModel.getRoot()));
                    // Check if Path is not deeper than startPath
                    if (startNode.isLeaf()) {
                        // For a leaf start, items are checked only in folders at least as deep as
                        // the leaf's parent; for a folder start, at its own depth or deeper. With
                        // start W/F/I, W's items are skipped and F's are scanned.
                        if (nodePath.length < startPath.length - 1) {
                            checkItems = false;
                        }
                    } else if (nodePath.length < startPath.length) {
                        checkItems = false;
                    }
                }

                // traverse the node items first (we have a modle for node traversing)
                if (checkItems) {
                    tmpWSItemModel.updateParent(node);
                    int size = tmpWSItemModel.getSize();
                    ret = foundStart;

                    if (size > 0) {
                        int iStart = 0;
                        if (foundStart == null && startNode.isLeaf()) {
                            // just start from startNode position if it is a leaf
                            int startIdx = tmpWSItemModel.indexOf(startNode);
                            if (startIdx >= 0) {
                                iStart = startIdx;
                            }
                        }

                        for (int i = iStart; i < size; i++) {
                            ret = getNextConnectionCombi(ret,
                                    tmpWSItemModel.getElementAt(i), startNode);
                            if (ret != null && !ret.equals(startNode)) {
                                return ret;
                            }
                        }
                    }
                    foundStart = ret;
                }

                // traverse the model children next
                int childCount = mTreeModel.getChildCount(node);
                int iStart = 0;
                // As long as the startNode is not found, continue at the child that lies on the
                // path to the startNode.
                if (foundStart == null && nodePath.length > 0 && nodePath.length < startPath.length) {
                    // Picks the child of node that lies on the path to startNode, so earlier
                    // siblings are skipped.
                    LandscapeWorkspaceTreeNode cNode = startPath[nodePath.length];
                    iStart = mTreeModel.getIndexOfChild(cNode.getParent(), cNode);
                    if (iStart < 0) {
                        iStart = 0;
                    }
                }

                ret = foundStart;
                for (int i = iStart; i < childCount; i++) {
                    ret = getNextConnectionCombi(ret, (LandscapeWorkspaceTreeNode) mTreeModel.getChild(node, i),
                            startNode);
                    if (ret != null && !ret.equals(startNode)) {
                        return ret;
                    }
                }
            }
            // Return the currently found LandscapeItem
            if (foundStart != null) {
                ret = foundStart;
            }
            return ret;
        }

        /**
         * Updates the ExpandedState on the tree if it is set.<br>
         */
        private void loadExpandedState(LandscapeWorkspaceTreeNode node) {
            if (getTree() != null) {
                getTree().loadExpandState(node);
            }
        }

        /**
         * Points the item model at parent, restores parent's expansion in the tree and then
         * selects selectNode.
         */
        public void updatestructureChange(LandscapeWorkspaceTreeNode selectNode,
                                          LandscapeWorkspaceTreeNode parent) {
            // update models
            setItemModelParent(parent);
            // update ExpandState of tree
            loadExpandedState(parent);
            // select the selectNode (it must be in the model)
            setSelectedElement(selectNode);
        }
    }

    /**
     * Searches direct children only, matching by name; null when none matches.
     */
    private Component getComponent(JComponent cont, String name) {
        int n = cont.getComponentCount();

        for (int i=0; i<n; i++) {
            Component comp = cont.getComponent(i);
            if (name.equals(comp.getName())) {
                return comp;
            }
        }
        return null;
    }
    /**
     * The handler runs on a later event-thread turn, also when this is called from another thread.
     */
    public void fireActionEvent(final ActionEvent event) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                mHandler.actionPerformed(event);
            }
        });
    }

    /**
     * Sets the UI properties "isUndecorated" and "flavour" for this frame.
     * @param frame the frame to consider.
     */
    public static void setLogonUIproperties(JFrame frame) {
        // Decorated look and feels make the frame undecorated. For the four named themes the
        // LogonWindow flavour needs an undecorated frame, otherwise JLogonWindow is used; every
        // other theme gets LogonWindow.
        if (isDefaultLookAndFeelDecorated()) {
            frame.setUndecorated(true);
        }
        String lfName = UIManager.getLookAndFeel().getName();
        if ("High Contrast".equals(lfName)
            ||  "Corbu".equals(lfName)
            ||  "Blue Crystal".equals(lfName)
            ||  "Belize".equals(lfName)) {
            // In any one of this L&Fs the "LogonWindow" flavour is only used
            // if the Logon Window is undecorated.
            if (frame.isUndecorated()) {
                frame.getRootPane().putClientProperty("flavour", "LogonWindow");
            } else {
                frame.getRootPane().putClientProperty("flavour", "JLogonWindow");
            }
        } else {
            frame.getRootPane().putClientProperty("flavour", "LogonWindow");
        }
    }

    /**
     * Sets the UI property "isUndecorated" and "flavour" for this dialog.
     * See setLogonUIproperties() for JFrame for details.
     * @param dialog the dialog to consider.
     */
    public static void setLogonUIproperties(JDialog dialog) {
        // Same rule for dialogs with only two named themes: LogonWindow unless the theme is one of
        // them and the dialog is decorated.
        if (isDefaultLookAndFeelDecorated()) {
            dialog.setUndecorated(true);
        }
        if (!"Blue Crystal".equals(UIManager.getLookAndFeel().getName())
            && !"Belize".equals(UIManager.getLookAndFeel().getName())
            || dialog.isUndecorated()) {
            // In Blue Crystal and Belize the "LogonWindow" flavour is only used
            // if the dialog is undecorated.
            dialog.getRootPane().putClientProperty("flavour", "LogonWindow");
        } else {
            dialog.getRootPane().putClientProperty("flavour", "JLogonWindow");
        }
    }

    /**
     * Checks, if the current LookAndFeel is a decorated LookAndFeel.
     * @see UIUtils#isDefaultLookAndFeelDecorated()
     * @return true, if this LookAndFeel is decorated,
     * false otherwise.
     */
    public static boolean isDefaultLookAndFeelDecorated() {
        // Delegates to UIUtils, so frames and dialogs decide decoration the same way.
        return UIUtils.isDefaultLookAndFeelDecorated();
    }


    /**
     * The GuiLogonFrame provides a window menu.
     */
    class GuiLogonFrame extends DisposeJFrame implements GuiWindowMenuI {
        /**
         * Creates a new frame with the given graphicsConfiguration.
         * see {@link DisposeJFrame#DisposeJFrame}
         */
        GuiLogonFrame(GraphicsConfiguration gc) {
            // Key bindings and the undecorated state are set in the constructor, before the frame
            // becomes displayable.
            super(gc);
            setName("GuiLogon");
            initComponentsInputMap();
            setLogonUIproperties(this);
        }

        void setInitialBounds() {
            // Minimum size is the toolbar's minimum plus 100 pixels in height. Saved bounds are
            // used when they fit a screen; otherwise only their size is kept and the frame is
            // centered. A saved maximized state is restored afterwards, and an undecorated frame
            // not fully on a screen is moved onto one later.
            Dimension dimMin = mToolBar.getMinimumSize();
            setMinimumSize(new Dimension(dimMin.width, dimMin.height + 100));
            // Used to save the maximize flag.
            boolean frameMaximized = GuiConfiguration.getBooleanValue("logonFrame_2_Maximized");

            // Get the frame size and position saved from the GLF.
            Rectangle rect = setPrefGLFSize();
            if (ScreenUtil.isFrameFullInScreen(rect)) {
                setBounds(rect);
            } else {
                setSize(rect.width, rect.height);
                setLocationRelativeTo(null);
            }

            if (frameMaximized) {
                setExtendedState(MAXIMIZED_BOTH);
            } else {
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                      if (mFrame.isUndecorated()
                            && !ScreenUtil.isFrameFullInScreen(mFrame.getBounds()))  {
                          mPreferredBounds = ScreenUtil.moveRectToScreen(mFrame.getBounds(), null);
                          setBounds(mPreferredBounds);
                      }
                    }
                });
            }
        }

        // implementation of GUIWindowMenuI {
        /**
         * Get the window type.
         * @return always returns the type of the logon window
         */
        public int getWindowType() {
            return 3;
        }

        /**
         * @return Returns null all the time.
         */
        public String getWindowLanguage() {
            return null;
        }

        public void setDefaultSize(){
        }

        /**
         * Get the main window frame.
         * @return Returns itself.
         */
        public Component getMainWindowFrame() {
            return (Component)this;
        }

        /**
         * Returns a human readable string that has to be used as Window MenuEntry and
         * as multi document interface window title.
         */
        public String getDelegateTitle() {
            return this.getTitle();
        }

        public void closeWindow() {
            // Closing from the window menu and the close button both run the full cleanUp.
            cleanUp();
        }
        // } implementation of GUIWindowMenuI

        /**
         * Registers the key bindings of this frame.
         */
        protected void initComponentsInputMap(){
            int menuKey   = InputEvent.CTRL_DOWN_MASK;
            if (SystemInfo.getOperatingSystem() == 1) {
                menuKey = KeyEvent.META_DOWN_MASK;
            }
            // Bound WHEN_ANCESTOR_OF_FOCUSED_COMPONENT on the root pane, so the shortcuts work
            // wherever focus is in the window: Alt+Shift+F12 repairs, Alt plus the menu key plus
            // F12 opens a landscape.
            InputMap im = getRootPane().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
            ActionMap am = getRootPane().getActionMap();

            im.put(KeyStroke.getKeyStroke(KeyEvent.VK_F12, InputEvent.ALT_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK), "JAVAGUI_REPAIR");
            am.put("JAVAGUI_REPAIR", new LogonAction("treeRepair"));

            im.put(KeyStroke.getKeyStroke(KeyEvent.VK_F12, InputEvent.ALT_DOWN_MASK | menuKey), "JAVAGUI_LANDSCAPE");
            am.put("JAVAGUI_LANDSCAPE", new LogonAction("glf_openlandscape"));
        }
    }

    class ButtonTH extends TransferHandler {

        /**
         * Accepted flavours: landscape objects, file lists, URI text lists and plain strings.
         */
        private ArrayList<DataFlavor> mSuppFlavors;
        private ButDropAction mAction;

        public ButtonTH(ButDropAction action) {
            mAction = action;
            mSuppFlavors = new ArrayList<DataFlavor>();
            mSuppFlavors.add(LandTransferHandler.kLandscapeFlavor);
            mSuppFlavors.add(DataFlavor.javaFileListFlavor);
            mSuppFlavors.add(LandTransferHandler.kTextURIListFlavor);
            mSuppFlavors.add(DataFlavor.stringFlavor);
        }

        /**
         * Delegates to the default implementation.
         * @return true if one data flavor is supported.
         */
        public boolean canImport(TransferSupport support) {
            // TransferHandler's default implementation forwards to canImport(JComponent,
            // DataFlavor[]) below.
            return super.canImport(support);
        }

        /**
         * Check if we can connect from this button.
         * @return true if the data flavor is supported.
         */
        public boolean canImport(JComponent comp,
                                 DataFlavor[] transferFlavors) {
            // Connect accepts drops regardless of the button state and Edit only while enabled,
            // since && binds tighter than ||; plain strings are accepted only for Connect.
            if (mAction == ButDropAction.Connect
                || mAction == ButDropAction.Edit && comp.isEnabled()) {
                for (int i = 0; i < transferFlavors.length; i++) {
                    DataFlavor df = transferFlavors[i];
                    if (mSuppFlavors.contains(df)) {
                        if (df.equals(DataFlavor.stringFlavor)
                            && mAction == ButDropAction.Connect
                            || !df.equals(DataFlavor.stringFlavor)) {
                            if (T.race("DND3")) {
                                T.race("DND3", "ButtonTH.canImport() true: "
                                    + transferFlavors[i].getHumanPresentableName());
                            }
                        return true;
                        }
                    }
                }
            }
            return false;
        }

        /**
         * Imports dropped landscape connections, connection files or a connection string.
         * @return true if the data was imported.
         */
        public boolean importData(final JComponent comp, Transferable t) {
            try {
                // Landscape objects are connected or edited one by one; the call reports success
                // for any landscape drop.
                if (t.isDataFlavorSupported(LandTransferHandler.kLandscapeFlavor)) {
                    Object obj = t.getTransferData(LandTransferHandler.kLandscapeFlavor);
                    if (T.race("DND3")) {
                        T.race("DND3", "ButtonTH.importData: " + obj);
                    }
                    Vector elements = (Vector)obj;

                    for (int i = 0; i < elements.size(); i++) {
                        Object conObj = elements.get(i);
                        if (mAction == ButDropAction.Connect) {
                            if (conObj instanceof LandscapeItem) {
                                doConnect(((LandscapeItem)conObj), false);
                            }
                        } else if (mAction == ButDropAction.Edit) {
                            connectionEdit(((LandscapeItem)conObj),
                                    mHandler.useStdConnEditDlg(null));
                        }
                    }
                    return true;
                } else if (t.isDataFlavorSupported(DataFlavor.javaFileListFlavor)
                            || t.isDataFlavorSupported(LandTransferHandler.kTextURIListFlavor)) {
                    // Dropped files can only be connected, not edited.
                    if (mAction != ButDropAction.Connect) {
                        // no edit for sapgui file
                        return false;
                    }
                    List<?> list = null;
                    if (t.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
                        // files
                        list =
                        (List<?>)t.getTransferData(DataFlavor.javaFileListFlavor);
                    } else if (t.isDataFlavorSupported(LandTransferHandler.kTextURIListFlavor)) {
                        // text URI list of files
                        String data =
                        (String)t.getTransferData(LandTransferHandler.kTextURIListFlavor);
                        list = LandTransferHandler.TextURIListFlavor.getFileList(data);
                    }
                    if (T.race("DND3")) {
                        T.race("DND3", "ButtonTH.importData: " + list);
                    }

                    // Each dropped file is opened as a connection document.
                    for (int i=0; list != null && i < list.size(); i++) {
                        File f = (File)list.get(i);
                        ConnectionDocumentReader.doOpenDocument(f);
                    }
                    return true;
                }  else if (t.isDataFlavorSupported(DataFlavor.stringFlavor)
                            && mAction == ButDropAction.Connect) {
                    // connection document
                    String data =
                                (String)t.getTransferData(DataFlavor.stringFlavor);
                    // A dropped string is read as a connection document and connected through a
                    // new connection document.
                    ConnectionDocumentReader cdr = new ConnectionDocumentReader(data);
                    if (cdr.isValidConnection()) {
                        String connectionData = cdr.getConnectionString();
                        System.err.println("GuiLogonLS.ButtonTH.importData() <"
                                            + connectionData + ">");
                        if (connectionData != null) {
                            // connect to the system using this connection string
                            BasicConnectionDocument cDoc =
                            BasicConnectionDocument.createConnectionDocument(
                                connectionData, "connect");
                            if (cDoc != null) {
                                GuiApplication.currentApplication()
                                              .createConnection(cDoc);
                            }
                        }
                    } else {
                        T.raceError("ButtonTH.importData() no connection string <"
                            + data + ">");
                    }
                }
                return false;
            }
            catch (UnsupportedFlavorException e) {
                T.raceError("ButtonTH.importData() UnsupportedFlavorException", e);
                return false;
            }
            catch (IOException e) {
                T.raceError("ButtonTH.importData() IOException", e);
                return false;
            }
        }
    }

    public class SLTableModel<E> extends FlatItemModel<E> implements WorkspaceMutableModelI {
        /**
         * Column identifiers are the ColumnType values added by createColumnModel; the count of
         * identifiers is the column count.
         */
        protected ArrayList<Object> columnIdentifiers = new ArrayList<Object>();

        public SLTableModel(WorkspaceFilterTreeModel model) {
            // Rows are ordered by the workspace sort comparator of the filter tree model's
            // landscape.
            super(model);
            setComparator(new WorkspaceFilterTreeModel.WSSortElement(model.getLandscape()));
        }

        /**
         * Returns the number of column identifiers.
         */
        public int getColumnCount() {
            return columnIdentifiers.size();
        }

        public void addColumn(Object columnName) {
            columnIdentifiers.add(columnName);
            // Every column change fires a structure change so the table rebuilds its columns.
            fireTableStructureChanged();
        }

        public void removeColumn(Object columnName) {
            columnIdentifiers.remove(columnName);
            fireTableStructureChanged();
        }

        /**
         * Returns the name of the column identifier, or the default name of
         * FlatItemModel if there is none.
         * @param   columnIndex  the column being queried
         * @return a name for the given column number
         */
        public String getColumnName(int columnIndex) {
            Object id = null;
            if (columnIndex < columnIdentifiers.size() && columnIndex >= 0) {
                id = columnIdentifiers.get(columnIndex);
            }
            return (id == null) ? super.getColumnName(columnIndex)
                                : id.toString();
        }

        /**
         * Returns an attribute value for the cell at <i>columnIndex</i>
         * and <i>rowIndex</i>.
         *
         * @param     rowIndex    the row whose value is to be queried
         * @param     columnIndex the column whose value is to be queried
         * @return    the value Object at the specified cell
         */
        public Object getValueAt(int rowIndex, int columnIndex) {
            // Each row's element is the item in model column 0. Column -1 returns the item itself,
            // which SelectionManager uses to map rows to items; other columns compute the value of
            // their ColumnType.
            Object val = super.getValueAt(rowIndex, 0);
            LandscapeItem lsItem = (LandscapeItem) val;
            if (columnIndex < 0) {
                val = lsItem;
            } else {
                WorkspaceItemModel.ColumnType colType = (WorkspaceItemModel.ColumnType)columnIdentifiers.get(columnIndex);
                val = WorkspaceItemModel.getValue(
                    ((WorkspaceFilterTreeModel) getTreeModel()).getLandscape(), lsItem, colType);
            }
            return val;
        }

        /**
         * Returns the Class for all the cells in the column.
         * @param columnIndex  the column being queried
         * @return the class of the column type
         */
        public Class<?> getColumnClass(int columnIndex) {
            // The class of a column comes from its ColumnType, which the table's row sorter uses
            // to pick a comparator.
            WorkspaceItemModel.ColumnType colType = (WorkspaceItemModel.ColumnType)columnIdentifiers.get(columnIndex);
            Class<?> clazz = WorkspaceItemModel.getColumnClass(colType);
            return clazz;
        }

        /**
         * Delegates to FlatItemModel.
         */
        public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
            super.setValueAt(aValue, rowIndex, columnIndex);
        }
    }

    /**
     * The column model shows only the columns from preferences, or just Tree, while the data model
     * gets every ColumnType, so hidden columns can be shown later without touching the data model.
     */
    private SLTableColumnModel createColumnModel(WorkspaceMutableModelI model) {
        SLTableColumnModel slTCModel = new SLTableColumnModel();
        // read preferences
        slTCModel.createModelFromPrefs();
        // model
        WorkspaceItemModel.ColumnType[] vals = WorkspaceItemModel.ColumnType.values();
        for (int i = 0; i < vals.length; i++) {
            model.addColumn(vals[i]);
        }

        return slTCModel;
    }

    /**
     * This extension to the TableColumnModel provides some additional methods
     */
    public class SLTableColumnModel extends DefaultTableColumnModel {
        /**
         * Creates an SLTableColumnModel object
         */
        SLTableColumnModel() {
        }

        /**
         * The column's model index is ct.getNum() and its identifier the type itself, which
         * getColumn(ct) compares by identity.
         */
        public TableColumn addColumn(WorkspaceItemModel.ColumnType ct) {
            TableColumn tc = new TableColumn(ct.getNum());
            tc.setIdentifier(ct);
            addColumn(tc);
            return tc;
        }

        public TableColumn getColumn(WorkspaceItemModel.ColumnType ct) {
            for (int i = 0; i < getColumnCount(); i++) {
                TableColumn tcI = getColumn(i);
                if (ct == tcI.getIdentifier()) {
                    return tcI;
                }
            }
            return null;
        }

        /**
         * Remove the column specified by column type
         */
        public void removeColumn(WorkspaceItemModel.ColumnType ct) {
            TableColumn tc = getColumn(ct);
            if (tc != null) {
                removeColumn(tc);
            }
        }

        /**
         * Store the currently visible columns and its width
         */
        public void putPrefColumnState() {
            // format:
            // <column number> / <width> , <column number> / <width> ...
            String val = "";
            // Written as "num / width" pairs joined by " , " in view order: if Tree has number 0
            // at width 200 and Desc number 2 at 80, the text is "0 / 200 , 2 / 80" and the bits
            // are 1|4 = 5.
            int showDetailBits = 0;
            for (int columnIndex = 0; columnIndex < getColumnCount(); columnIndex++) {
                TableColumn tc = getColumn(columnIndex);
                if (val.length() > 0) {
                    val += " , ";
                }
                WorkspaceItemModel.ColumnType ct = (WorkspaceItemModel.ColumnType)tc.getIdentifier();
                val += ct.getNum() + " / " + tc.getWidth();
                showDetailBits |= (1 << ct.getNum());
            }
            GuiConfiguration.put("GLF_ColumnState", val);
            GuiConfiguration.put("GLF_showDetailCol", showDetailBits);
        }

        /**
         * Create a column model from preferences or a default model
         * if there is no information stored in the preferences
         */
        public void createModelFromPrefs() {
            // Parses the saved list back. Any bad entry, such as a missing width or a non-number,
            // discards the stored layout, and a list without the Tree column is rejected too,
            // leaving the default of just Tree.
            while (getColumnCount() > 0) {
                removeColumn(getColumn(0));
            }
            boolean created = false;
            String valConfig = GuiConfiguration.getStringValue("GLF_ColumnState");
            if (valConfig != null && valConfig.trim().length() > 0) {
                // Splitting on ',' and '/' with trimming accepts the " , " and " / " spacing that
                // putPrefColumnState writes.
                String valCols[] = valConfig.split(",");
                try {
                    for (int i = 0; i < valCols.length; i++) {
                        String val[] = valCols[i].split("/");
                        int colTypeNum = Integer.parseInt(val[0].trim());
                        int colWidth = Integer.parseInt(val[1].trim());
                        WorkspaceItemModel.ColumnType ct = WorkspaceItemModel.ColumnType.getType(colTypeNum);
                        TableColumn tc = addColumn(ct);
                        tc.setPreferredWidth(colWidth);
                        tc.setHeaderValue(WorkspaceItemModel.getColumnName(ct));
                    }
                    created = true;
                } catch (Exception e) {
                    // invalid stored column sequence => ignore it ...
                }
                // always need a TREE model
                if (getColumn(WorkspaceItemModel.ColumnType.Tree) == null) {
                    created = false;
                }
                if (!created) {
                    com.sap.platin.trace.T.raceError("SLTableColumnModel.createModelFromPrefs() created default column model");
                }
            }

            if (! created) {
                // default model
                while (getColumnCount() > 0) {
                    removeColumn(getColumn(0));
                }
                addColumn(WorkspaceItemModel.ColumnType.Tree);
            }
        }
    }

    /**
     * This class is an implementation of the FilterElementI interface that
     * accepts only items whose service type is one of the configured
     * connection types, or everything if it was created to accept all.
     */
    class SAPGuiItems implements FilterElementI {
        /**
         * Type filter placed first in both models. In edit mode everything passes; otherwise an
         * item passes only when its own type, or for links the target type, is in
         * mConnectionTypes; folders always pass.
         */
        private ArrayList<LandscapeService.ServiceType> mTypes;
        private boolean mAcceptAll;

        SAPGuiItems(boolean all) {
            mAcceptAll = all;
            mTypes = new ArrayList<LandscapeService.ServiceType>();
            if (all)
                this.setupAllLandscape();
            else
                this.setupSAPGUI();
        }

        public void setupSAPGUI() {
            mTypes.clear();
            mTypes.addAll(mConnectionTypes);
        }

        public void setupAllLandscape() {
            mTypes.clear();

            LandscapeService.ServiceType[] alltypes = LandscapeFactory.getFactory().getSupportedServiceTypes();
            for (int i = 0; i < alltypes.length; i++)
                mTypes.add(alltypes[i]);
        }

        public boolean accept(Object obj) {
            if (mAcceptAll) {
                return true;
            }
            if (obj instanceof LandscapeItem) {
                LandscapeService.ServiceType st = ((LandscapeItem)obj).getServiceType(getLandscape());
                if (st == LandscapeService.ServiceType.Link) {
                    st = ((LandscapeItem)obj).getTargetServiceType(getLandscape());
                }

                return (mTypes.contains(st));
            } else {
                // anything else is accepted
                return true;
            }
        }

    }

    /**
     * This class is an implementation of the FilterElementI interface that
     * displays only invalid items.
     */
    static class InvalidItemsFilter implements FilterElementI {
        /**
         * Keeps workspaces, items that are not valid, and folders holding an invalid item at any
         * depth.
         */
        Landscape mLand;

        public InvalidItemsFilter(Landscape land) {
            mLand = land;
        }

        public boolean accept(Object obj) {
            if (obj instanceof LandscapeWorkspace) {
                // always return true if root to get all top level folders
                // we got ...
                return true;
            } else if (obj instanceof LandscapeItem) {
                return !((LandscapeItem)obj).isValid(mLand);
            } else  {
                // anything else is accepted IF it has a child which fulfills the criteria
                return hasInvalitItemChild((LandscapeWorkspaceTreeNode)obj);
            }
        }

        private boolean hasInvalitItemChild(LandscapeWorkspaceTreeNode node) {
            boolean ret = false;
            // Stops at the first invalid item found, searching subfolders recursively.
            int anz = node.getChildCount();
            for (int i=0; i<anz && !ret; i++) {
                LandscapeWorkspaceTreeNode child = (LandscapeWorkspaceTreeNode)node.getChildAt(i);
                if (child instanceof LandscapeItem)
                    ret = !((LandscapeItem)child).isValid(mLand);
                else
                    ret = hasInvalitItemChild(child);
            }
            return ret;
        }
    }

    /**
     * Tree for the system list panel
     */
    public class SytemListTree extends BasicJTree
        implements TreeExpansionListener, CellEditorListener, SLDropLocationI,
        Autoscroll {

        /**
         * Autoscroll band of 32 pixels at the top and bottom of the visible area during drags.
         */
        private int kMargin = 32;
        private Point mPoint;
        private LandscapeWorkspaceTreeNode mDropPointElement = null;

        /**
         * Root hidden by default, editable through the custom editor that isPathEditable limits,
         * key bindings and mouse handling from Handler, drag and drop through LandTransferHandler,
         * and selections reported to the selection manager.
         */
        public SytemListTree() {
            super();
            setRootVisible(false);
            setShowsRootHandles(true);
            SystemTreeListCellRenderer renderer = new SystemTreeListCellRenderer();
            setCellRenderer(renderer);
            SystemTreeListCellEditor editor = new SystemTreeListCellEditor(this, renderer);
            setCellEditor(editor);
            editor.addCellEditorListener(this);
            setEditable(true);

            mHandler.initComponentsInputMap(this);
            addMouseListener(mHandler);

            setAutoscrolls(true);

            ToolTipManager.sharedInstance().registerComponent(this);
            LandTransferHandler slt = new LandTransferHandler(GuiLogonLS.this, this);

            setDragEnabled(true);
            setTransferHandler(slt);

            getSelectionModel().addTreeSelectionListener(mSelectionManager);

            addTreeExpansionListener(this);
        }

		/**
		 * Swing uses this text for type-ahead and accessibility: an item's name from the
		 * landscape, [ID] when empty, a folder's name, or fixed text for the root.
		 */
		public String convertValueToText(Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
            if (!(value instanceof LandscapeWorkspaceTreeNode)) {
                return super.convertValueToText(value, selected, expanded, leaf, row, hasFocus);
            }
            LandscapeWorkspaceTreeNode node = (LandscapeWorkspaceTreeNode)value;
            LandscapeItem item = null;
            LandscapeWorkspaceNode wsNode = null;
            String text = node.getID();      //using ID in case the node isn't one of the following 2 types
            if (node instanceof LandscapeItem) {
                item = (LandscapeItem)node;
                TreeModel model = this.getModel();
                if (model instanceof WorkspaceFilterTreeModel) {
                    Landscape land = ((WorkspaceFilterTreeModel)model).getLandscape();
                    text = item.getName(land);
                }
                if (text == null || text.length() == 0) {
                    text = "[" + item.getID() + "]";			// no name available, e.g. item not valid => ID
                }
            } else if (node instanceof LandscapeWorkspaceNode) {
                wsNode = (LandscapeWorkspaceNode)node;
                text = wsNode.getName();
            } else {
                // it has to be the root node
                text = "LandscapeWorkspaceRoot";
            }
            return text;
		}

        /**
         * Unregisters from the tooltip manager and the selection manager and drops handler, editor
         * and cached drop element.
         */
        public void cleanUp() {
            ToolTipManager.sharedInstance().unregisterComponent(this);
            getSelectionModel().removeTreeSelectionListener(mSelectionManager);
            setTransferHandler(null);
            clearToggledPaths();
            setCellEditor(null);
            mDropPointElement = null;
        }

        /**
         * Insets are measured in the tree's coordinates so the band lies 32 pixels inside the
         * viewport: a 1000 high tree at y=-100 in a 300 high viewport gives top 132 and bottom
         * 632.
         */
        public Insets getAutoscrollInsets() {
            Rectangle outer = getBounds();
            Rectangle inner = getParent().getBounds();
            int top = inner.y-outer.y+kMargin;
            int bottom = (outer.height+outer.y)-inner.height+kMargin;
            Insets insets = new Insets(top, 0, bottom, 0);
            return insets;
        }

        /**
         * Scrolls one row toward the pointer's edge: up when the pointer is in the top band, down
         * otherwise, stopping at the first or last row.
         */
        public void autoscroll(Point p) {
            // find out over which row the mouse pointer is
            int realrow = getRowForLocation(p.x, p.y);
            if (realrow < 0) {
              return;
            }

            // determine scroll direction
            Rectangle outer = getBounds();
            int newRow;
            // scroll up?
            if (p.y + outer.y <= kMargin) {
              // row above the current row
              newRow = realrow < 1 ? 0 : realrow - 1;
            }
            // scroll down
            else {
              newRow = realrow < getRowCount()-1 ? realrow + 1 : realrow;
            }
            // if we're at the end... stop scrolling
            if (realrow == newRow) {
              return;
            }
            // now scroll new row to visible area (one row up/down)
            outer = getRowBounds(newRow);
            scrollRectToVisible(outer);
        }

		// drop location implementation		**********************	***********************************

        public Point getDropPoint() {
            return mPoint;
        }

        /**
         * A new drop point clears the cached element so getElementAtPoint looks it up again.
         */
        public void setDropPoint(Point point) {
            mDropPointElement = null;
            mPoint = point;
            repaint();
        }

        /**
         * The element under the drop point is looked up once and cached until setDropPoint changes
         * the point.
         */
        public LandscapeWorkspaceTreeNode getElementAtPoint(Point point) {
        	if (point != null) {
        		if (mDropPointElement == null) {
        			TreePath path = getPathForLocation(point.x, point.y);
        			if (path != null) {
        				mDropPointElement = (LandscapeWorkspaceTreeNode)path.getLastPathComponent();
        			}
        		}

        		return mDropPointElement;
        	}
        	return null;
        }

        /**
         * Handler called when cell editing has stopped with OK i.e. a new name
         * was entered.
         */
        public void editingStopped(ChangeEvent e) {
            // Only LandscapeNode folders are renamed here. The item model is reset and the
            // parent's structure refreshed before the folder is selected again.
            SystemTreeListCellEditor editor = ((SystemTreeListCellEditor)this.getCellEditor());
            String name = editor.getCellEditorValue().toString();
            LandscapeWorkspaceTreeNode element = editor.getEditedSLE();
            if (element instanceof LandscapeNode) {
                LandscapeNode node = (LandscapeNode)element;

                node.setName(name);
                mSelectionManager.setItemModelParent(null);      //Force model update

                mTreeModel.nodeStructureChanged(node.getParent());
                getSelectionManager().setSelectedElement(element);
            }
        }

        public void editingCanceled(ChangeEvent e) {
            if (com.sap.platin.trace.T.race("GLF2")) {
                com.sap.platin.trace.T.race("GLF2", "SystemListTree.editingCanceled() " + e);
            }
        }

        /**
         * ExpansionListener to catch the expansion state for the loading and saving
         */
        public void treeCollapsed(TreeExpansionEvent event) {
            // Expansion is stored on the nodes themselves, so loadExpandState can restore it after
            // models are rebuilt.
            TreePath path = event.getPath();
            ((LandscapeWorkspaceTreeNode)path.getLastPathComponent()).setExpanded(false);
        }

        public void treeExpanded(TreeExpansionEvent event) {
            TreePath path = event.getPath();
            ((LandscapeWorkspaceTreeNode)path.getLastPathComponent()).setExpanded(true);
        }

        /**
         * The root always counts as expanded. Each node flagged expanded is expanded in turn,
         * recursing only under expanded folders, so a collapsed parent keeps its children's flags
         * without showing them.
         */
        void loadExpandState() {
            LandscapeWorkspaceTreeNode rootElem = (LandscapeWorkspaceTreeNode)this.getModel().getRoot();
            rootElem.setExpanded(true);
            loadExpandState(rootElem);
        }

        private void loadExpandState(LandscapeWorkspaceTreeNode element) {
            if (element != null && element.isExpanded()) {
                TreePath path = getTreePath(element);
                expandPath(path);

                int childCount = getModel().getChildCount(element);
                for (int i=0; i<childCount; i++) {
                    LandscapeWorkspaceTreeNode child = (LandscapeWorkspaceTreeNode)getModel().getChild(element, i);
                    if (!child.isLeaf())
                        loadExpandState(child);
                }
            }
        }

        /**
         * Expands every folder below element, or below the root when element is null; used while a
         * filter is active.
         */
        private void expandAll(LandscapeWorkspaceTreeNode element) {
            TreeModel model = getModel();
            if (element == null)
                element = (LandscapeWorkspaceTreeNode)model.getRoot();

            TreePath path = getTreePath(element);
            expandPath(path);

            int anz = model.getChildCount(element);
            for (int i=0; i<anz; i++) {
                LandscapeWorkspaceTreeNode child = (LandscapeWorkspaceTreeNode)model.getChild(element, i);
                if (!child.isLeaf())
                    expandAll(child);
            }
        }

        /**
         * Get the tree path for a given element.
         */
        public TreePath getTreePath(LandscapeWorkspaceTreeNode element) {
            // Builds the path from the filter model's root, so it is only valid for nodes in the
            // current model.
            return new TreePath(element.getPath(mTreeModel.getRoot()));
        }

        /**
         * Override for limiting the editablitiy of the item.
         */
        public boolean isPathEditable(TreePath path) {
            // Editing needs focus and no open popup, an editable LandscapeNode folder, and JTree's
            // own check; items are renamed through dialogs instead.
            boolean editable = false;
            if (hasFocus() && !isContextVisible()) {
                LandscapeWorkspaceTreeNode node = null;
                if (path.getLastPathComponent() instanceof LandscapeWorkspaceTreeNode) {
                    node = (LandscapeWorkspaceTreeNode)path.getLastPathComponent();
                }
                editable = getSelectionManager().isEditable(node);
                if (editable && node instanceof LandscapeNode) {
                    editable = super.isPathEditable(path);
                } else {
                    editable = false;
                }
            }
            return editable;
        }
    }

    /**
     * Tile list for the system list panel
     */
    public class SytemListTile<F> extends BasicJList<F> implements SLDropLocationI{
        private Point mPoint;

        /**
         * Handler provides mouse handling and key bindings; drag and drop and selection reporting
         * are wired as in the tree.
         */
        public SytemListTile(ListModel<F> dataModel) {
            super (dataModel);
            addMouseListener(mHandler);
            mHandler.initComponentsInputMap(this);

            // transfer handler
            LandTransferHandler slt = new LandTransferHandler(GuiLogonLS.this, this);
            setDragEnabled(true);
            setTransferHandler(slt);

            setCellRenderer(new TileRenderer<F>());
            getSelectionModel().addListSelectionListener(mSelectionManager);
        }

        public void cleanUp() {
            getSelectionModel().removeListSelectionListener(mSelectionManager);
            setTransferHandler(null);
            // The renderer's labels are released before it is detached.
            TileRenderer<? super F> rend = (TileRenderer<? super F>)getCellRenderer();
            rend.cleanUp();
            setCellRenderer(null);
        }

        public Point getDropPoint() {
            return mPoint;
        }

        /**
         * locationToIndex returns the nearest index even below the list, so a point under the last
         * cell gives null.
         */
        public LandscapeWorkspaceTreeNode getElementAtPoint(Point point) {
            if (point == null) {
                return null;
            }

        	int row = locationToIndex(point);
        	if (row < 0) {
        		return null;
        	}
        	if (row == getModel().getSize()-1) {
        		Rectangle rect = getCellBounds(row, row);
        		if (rect == null || (rect.y+rect.height) < point.y) {
        			return null;
        		}
        	}
            return (LandscapeWorkspaceTreeNode)getModel().getElementAt(row);
        }

        public void setDropPoint(Point point) {
            mPoint = point;
        }

        /**
         * Returns the index of the next list element whose text starts with
         * the given prefix, ignoring case, searching from startIndex in the
         * direction given by bias and wrapping around, or -1 if none matches.
         *
         * @exception IllegalArgumentException if <code>prefix</code> is
         * <code>null</code> or <code>startIndex</code> is not
         * a valid index
         */
        public int getNextMatch(String prefix, int startIndex, Position.Bias bias) {
            // Case-insensitive prefix search over names, wrapping in the bias direction: with 5
            // items, starting forward at 3 checks 3, 4, 0, 1 and 2.
            ListModel<?> model = getModel();
            int max = model.getSize();
            if (prefix == null) {
                throw new IllegalArgumentException();
            }
            if (startIndex < 0 || startIndex >= max) {
                throw new IllegalArgumentException();
            }
            prefix = prefix.toUpperCase();

            int increment = (bias == Position.Bias.Forward) ?  1 : -1;
            int index = startIndex;
            do {
                Object o = model.getElementAt(index);
                if (o != null) {
                    String string;
                    if (o instanceof String) {
                        string = ((String) o).toUpperCase();
                    } else if (o instanceof LandscapeItem) {
                        string = ((LandscapeItem)o).getName(mLand);
                        if (string != null) {
                            string = string.toUpperCase();
                        }
                    } else {
                        string = o.toString();
                        if (string != null) {
                            string = string.toUpperCase();
                        }
                    }

                    if (string != null && string.startsWith(prefix)) {
                        return index;
                    }
                }
                index = (index + increment + max) % max;
            } while (index != startIndex);
            return -1;
        }

        /**
         * An empty list cannot take focus, so tabbing skips it, unless it already owns focus.
         */
        public boolean isFocusable() {
        	// focus if the list already has it or if the list is not empty
        	if (this.isFocusOwner()) {
        		return true;
        	}
        	if (getVisibleRowCount() != 0 && getModel() != null && getModel().getSize() != 0) {
        		return super.isFocusable();
        	}
        	return false;
        }

        public String getComponentKey() {
            return "AccGUI.Logon.SystemList";
        }
    }

  /**
   * Table for the landscape/system list.
   */
  public class SytemListTable extends BasicJTable implements SLDropLocationI,
                                                            KeyListener
  {
    /* Current drop location in view coordinates.
    */
    private Point mPoint;

    /**
     * Uses the given column model, adds renderers, a row sorter, a custom header, row selection,
     * key bindings, type-ahead, drag and drop and selection reporting.
     */
    public SytemListTable(TableModel dm, TableColumnModel cm)
    {
      // Create table with the given models.
      super(dm, cm, true);
      // Attach renderer.
      setDefaultRenderer(LandscapeItem.class, new SystemListCellRenderer());
      setDefaultRenderer(Icon.class, new IconRenderer());
      // setRowSorter(this) is the private helper below, not JTable's setter; it builds a
      // TableRowSorter for the model's columns.
      setRowSorter(this);
      setTableHeader(new SLTableHeader(cm));
      setCellSelectionEnabled(false);
      setRowSelectionAllowed(true);

      // Attach input map for navigation.
      mHandler.initComponentsInputMap(this);
      // Add mouse listener.
      setFillsViewportHeight(true);
      addMouseListener(mHandler);
      // Add key listener for incremental search.
      addKeyListener(this);
      // set Font (to calculate row metrics);
      setChildrenFont(getFont());
      // Add transfer handler for drag & drop.
      LandTransferHandler slt = new LandTransferHandler(GuiLogonLS.this, this);
      setDragEnabled(true);
      setTransferHandler(slt);
      // Add selection listener.
      getSelectionModel().addListSelectionListener(mSelectionManager);
    }

    /**
     * The column layout is saved when the table is discarded, so the next table opens with the
     * same columns and widths.
     */
    public void cleanUp()
    {
      getSelectionModel().removeListSelectionListener(mSelectionManager);
      // Save column layout.
      TableColumnModel model = getColumnModel();
      if (model instanceof SLTableColumnModel)
      {
          ((SLTableColumnModel)model).putPrefColumnState();
      }
      // Remove transfer handler.
      setTransferHandler(null);
    }
    
    /* set font to get correct metrics for row height
     */
    public void setChildrenFont(Font font)
    {
      // Row height becomes the renderer's preferred height for sample text plus 2, so a 16 pixel
      // label gives 18 pixel rows.
      getTableHeader().setFont(font);
      TableCellRenderer renderer = getDefaultRenderer(LandscapeItem.class);
      if (renderer != null)
      {
        Component comp =
          renderer.getTableCellRendererComponent(this, "XX", false, false, 0, 0);
        comp.setFont(font);
        int rh = getRowHeight();
        int defaulHeight = comp.getPreferredSize().height + 2;
        if (rh != defaulHeight)
        {
          setRowHeight(defaulHeight);
        }
      }
    }

    public void updateUI()
    {
      super.updateUI();
      setChildrenFont(getFont());
    }

    /**
     * @see com.sap.platin.base.logon.util.SLDropLocationI#getDropPoint
     */
    public Point getDropPoint()
    {
      return mPoint;
    }

    /**
     * @see javax.swing.JTable#getValueAt
     */
    public Object getValueAt(int row, int column)
    {
      return super.getValueAt(row, column);
    }

    /**
     * Returns the element in the row at the given point, or null.
     *
     * @see com.sap.platin.base.logon.util.SLDropLocationI#getElementAtPoint
     */
    public LandscapeWorkspaceTreeNode getElementAtPoint(Point point)
    {
      // A null point, or one outside all rows, gives null.
      int row = (point == null) ? -1 : rowAtPoint(point);
      if (row >= 0)
      {
        return (LandscapeWorkspaceTreeNode) getValueAt(row, -1);
      }

      return null;
    }

    /**
     * @see com.sap.platin.base.logon.util.SLDropLocationI#setDropPoint
     */
    public void setDropPoint(Point point)
    {
      mPoint = point;
    }

    /**
     * Set row sorter for given table.
     */
    private void setRowSorter(JTable table)
    {
      // comparator for icons
      Comparator<Icon> iconComparator = new Comparator<Icon>() {
        // Icons sort by presence only: a cell with an icon comes before one without, and two icons
        // or two empty cells compare equal.
        public int compare(Icon o1, Icon o2)
        {
          if (o1 == null && o2 != null)
            return 1;
          else if (o2 == null && o1 != null)
            return -1;
          else
            return 0;
        }
      };
      // String comparator
      Comparator<String> stringComparator = new Comparator<String>() {
        public int compare(String o1, String o2)
        {
          // Text columns compare ignoring case.
          return (o1.compareToIgnoreCase(o2));
        }
      };
      // LandscapeItem comparator
      Comparator<LandscapeItem> sleComparator = new Comparator<LandscapeItem>() {
        public int compare(LandscapeItem o1, LandscapeItem o2)
        {
          // Item columns compare the items' names ignoring case.
          return (o1.getName(mLand).compareToIgnoreCase(o2.getName(mLand)));
        }
      };
      TableModel model = table.getModel();
      // default row sorter
      TableRowSorter<TableModel> sorter = new TableRowSorter<TableModel>();
      sorter.setModel(model);
      // set comparator to all column
      for (int i = 0; i < model.getColumnCount(); i++) 
      {
        Class<?>clazz = model.getColumnClass(i);
        if (clazz.equals(String.class)) {
            sorter.setComparator(i, stringComparator);
        }
        else if (clazz.equals(LandscapeItem.class)) {
            sorter.setComparator(i, sleComparator);
        }
        else if (clazz.equals(Icon.class)) {
            sorter.setComparator(i, iconComparator);
        }
      }
      table.setRowSorter(sorter);
    }

    ///////////////////////////////////////////////////////////////
    ////////////////// KEY LISTENER (INCREMENTAL SEACH)
    ///////////////////////////////////////////////////////////////
    
    private String prefix = "";
    /**
     * Type-ahead state: typed text, active prefix and the time of the last key; keys more than
     * 1000 ms apart start a new search.
     */
    private String typedString = "";
    private long lastTime = 0L;
    private long timeFactor = 1000L;
    
    /**
     * {@inheritDoc}
     * implements incremental search
     */    
    public void keyTyped(KeyEvent e)
    {
      // Keys within a second extend the prefix, repeating one letter cycles through rows starting
      // with it, and a new burst searches from the row after the lead selection, wrapping to the
      // top when nothing is found.
      JTable src = (JTable)e.getSource();
      // ignore if no row in table, alt, menu shortcut or navigation key are pressed
      if (src.getRowCount() == 0 || e.isAltDown() ||
          isMenuShortcutKeyDown(e) || isNavigationKey(e))
      {
        // nothing to do
        return;
      }

      boolean startingFromSelection = true;

      char c = e.getKeyChar();
      long time = e.getWhen();
      ListSelectionModel selModel = getSelectionModel();
      int startIndex = adjustIndex(selModel.getLeadSelectionIndex(), src);
      // check timeFactor
      if (time - lastTime < timeFactor)
      {
        typedString += c; // append char
        // Typing "c" and "c" quickly keeps the prefix "c" and moves to the next row starting with
        // C instead of searching for "cc".
        if (prefix.length() == 1 && c == prefix.charAt(0))
        {
          // C-g follows c-g: search again from next row
          startIndex++;
        }
        else
        {
          prefix = typedString;
          // E.g.: C-a: should go to result C-a, irrespectively, whether there is an other
          // search result starting from the old searchString
        }
      }
      else
      {
        // First c-g with this prefix: Search from NEXT row
        startIndex++;
        typedString = "" + c;
        prefix = typedString;
      }
      lastTime = time;

      if (startIndex < 0 || startIndex >= src.getRowCount())
      {
        startingFromSelection = false;
        startIndex = 0;
      }
      int index = getNextMatch(prefix, startIndex, Position.Bias.Forward);
      if (index >= 0)
      {
        selModel.setSelectionInterval(index, index);
        ensureIndexIsVisible(index);
      } // we didn't find the prefix.  If starting from the selection, try to
      // start from the top
      else if (startingFromSelection)
      {
        index = getNextMatch(prefix, 0, Position.Bias.Forward);
        if (index >= 0)
        {
          selModel.setSelectionInterval(index, index);
          ensureIndexIsVisible(index);
        }
      }
    }

    /**
     *
     * Scroll element if necessary to correspond properly with incremental search.
     */
    private void ensureIndexIsVisible(int index)
    {
      Rectangle rect = getCellRect(index, WorkspaceItemModel.ColumnType.Tree.getNum(), true);
      scrollRectToVisible(rect);
    }

    /**
     * {@inheritDoc}
     */ 
    public void keyPressed(KeyEvent e)
    {
      // Any navigation key resets the type-ahead state, so the next typed key starts a new search.
      if (isNavigationKey(e))
      {
        // navigation key pressed: reset search
        prefix = "";
        typedString = "";
        lastTime = 0L;
      }
    }

    /**
     * {@inheritDoc}
     */ 
    public void keyReleased(KeyEvent e)
    {
    }
    
    /**
     * @return true, if the given keyEvent is a navigation key
     */
    private boolean isNavigationKey(KeyEvent event)
    {
      // Any key bound in the table's ancestor input map counts as navigation.
      InputMap inputMap = getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
      KeyStroke key = KeyStroke.getKeyStrokeForEvent(event);
      if (inputMap != null && inputMap.get(key) != null)
      {
        return true;
      }
      return false;
    }
    
    /**
     * @return true, if {@link KeyEvent#getModifiers()} returns the menu Shortcut key mask
     * {@see java.awt.Toolkit#getMenuShortcutKeyMask()} 
     */
    private boolean isMenuShortcutKeyDown(InputEvent event)
    {
      return (event.getModifiers() &
               Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()) != 0;
    }     
    
    /**
     * @param index
     * @param table
     * @return the given index, if index smaller than row count, else -1 is returned.
     */
    private int adjustIndex(int index, JTable table)
    {
        // A lead index past the last row becomes -1, so the search starts at row 0.
        return index < table.getRowCount() ? index : -1;
    }
    
    /**
     * @param prefix
     * @param startIndex -
     *          row to start search
     * @param bias -
     *          search direction
     * @return search start at startIndex in search direction bias for a
     *         coulumn whose entry has the prefix string as prefix.
     */
    public int getNextMatch(String prefix, int startIndex, Position.Bias bias)
    {
      // Searches the view column showing the Tree type and compares each item's name, upper-cased,
      // with the prefix.
      int max = getRowCount();
      if (prefix == null)
      {
        throw new IllegalArgumentException();
      }
      if (startIndex < 0 || startIndex >= max)
      {
        throw new IllegalArgumentException();
      }
      prefix = prefix.toUpperCase(); // let search start case-insensitive
      // Search in backward direction?
      int increment = (bias == Position.Bias.Forward) ? 1 : -1;
      
      int index = startIndex;
      int viewCol = convertColumnIndexToView (WorkspaceItemModel.ColumnType.Tree.getNum()); 
      do
      {
        Object o = getValueAt(index, viewCol);
        if (o != null)
        {
          if (o instanceof String)
          {
            ((String)o).toUpperCase();
          }
          String string;
          if (o instanceof LandscapeItem) {
            string = ((LandscapeItem)o).getName(mLand).toUpperCase();
          } else {
            string = o.toString();
            if (string != null) {
                string = string.toUpperCase();
            }
          }
          if (string != null && string.startsWith(prefix))
          {
            return index;
          }
        }
        index = (index + increment + max) % max;
      }
      while (index != startIndex);
      return -1;
    }
  }
  /*
   * Cell renderer class for icon columns of the landscape table.
   */
  class IconRenderer extends DefaultTableCellRenderer
  {
    public IconRenderer()
    {
        // Shows only the icon, centered; the text set by the default renderer is cleared.
        setHorizontalAlignment(JLabel.CENTER);
    }
    /**
     * Get renderer for table cell.
     * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent
     */
    public Component getTableCellRendererComponent(JTable   table,
                                                   Object   value,
                                                   boolean  isSelected,
                                                   boolean  hasFocus,
                                                   int      row,
                                                   int      column)
    {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        setText("");
        if (value != null && value instanceof Icon) {
            setIcon((Icon)value);
        } else {
            setIcon(null);
        }

        return this;
    }
  }
   
   private static boolean kUseItalic = false;
  
  /**
   * Fonts are derived anew on every call from a fresh JLabel, so theme and font changes take
   * effect; icons are loaded only while null. The link, locked and memo icons are also handed to
   * WorkspaceItemModel.
   */
  public static void initTileUIData() {
      /* initialize data for TileUI */
      JLabel lab = new JLabel("test"); 
      mBoldFont = lab.getFont().deriveFont(Font.BOLD);
      mItalicFont = lab.getFont().deriveFont(Font.ITALIC);
      mBoldItallicFont = mBoldFont.deriveFont(Font.ITALIC);
      
      if (kLinkIcon == null) {
        kLinkIcon = getIcon("linkArrow.png");
      }
      WorkspaceItemModel.setLinkIcon(kLinkIcon);

      
      if (kLockedIcon == null) {
        kLockedIcon = getIcon("Locked.png");
      }
      WorkspaceItemModel.setLockedIcon(kLockedIcon);
      
      if (kFolderIcon == null) {
          kFolderIcon = new DefaultTreeCellRenderer().getClosedIcon();
      }
      if (kMemoIcon == null) {
          kMemoIcon = getIcon("GLF_Memo_2.png");
      }
      WorkspaceItemModel.setMemoIcon(kMemoIcon);
      if (kSNCIcon == null) {
          kSNCIcon = getIcon("GLF_sncConnection.png");
      }
      if (kSNCnoSSOIcon == null) {
          kSNCnoSSOIcon = getIcon("GLF_sncNoSSOConnection.png");
      }
      if (kSNCAppIcon == null) {
          kSNCAppIcon = getIcon("GLF_sncAppConnection.png");
      }
      if (kSNCAppnoSSOIcon == null) {
          kSNCAppnoSSOIcon = getIcon("GLF_sncAppNoSSOConnection.png");
      }
  }
  
  /**
   * Cell renderer class for the landscape table (LandscapeItem wrapper).
   */
  public class SystemListCellRenderer extends DefaultTableCellRenderer
  {
    /**
     * Get renderer for table cell.
     * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent
     */
    public Component getTableCellRendererComponent(JTable   table,
                                                   Object   value,
                                                   boolean  isSelected,
                                                   boolean  hasFocus,
                                                   int      row,
                                                   int      column)
    {
      // The Tree column shows the item name, with a folder icon for non-leaves and the memo icon
      // when a memo exists; the Type column shows a connection type text; other values use
      // String.valueOf.
      boolean isLink = false;
      boolean hasDesc = false;
      String text = "";
      String toolTip = null;
      setIcon(null);

      // Determine column.
      WorkspaceItemModel.ColumnType slType = WorkspaceItemModel.ColumnType.Tree;
      TableColumn tableColumn = table.getColumnModel().getColumn(column);
      if (tableColumn.getIdentifier() instanceof WorkspaceItemModel.ColumnType) {
          slType = (WorkspaceItemModel.ColumnType)tableColumn.getIdentifier();
      }
      if (value instanceof LandscapeItem)
      {
          LandscapeItem elem = (LandscapeItem)value;
          
          if (slType == WorkspaceItemModel.ColumnType.Tree) {
              // name
              text = elem.getName(mLand);
              // type 
              if (!elem.isLeaf()) {
                  setIcon(kFolderIcon);
              }
              hasDesc = elem.getMemo(mLand) != null;
          } else if (slType == WorkspaceItemModel.ColumnType.Type) {
              text = getTypeText(elem);
          }
      }
      else
      {
          text = String.valueOf(value);
      }
      setToolTipText (toolTip);
      super.getTableCellRendererComponent(table,
                                          text,
                                          isSelected,
                                          hasFocus,
                                          row,
                                          column);
      // Determine alignment.
      if (slType == WorkspaceItemModel.ColumnType.Tree || 
          slType == WorkspaceItemModel.ColumnType.ConnStr)
      {
        setHorizontalAlignment(JTextField.LEADING);
      }
      else
      {
        setHorizontalAlignment(JTextField.CENTER);
      }
      // draw link icon
      if (isLink)
      {
          if (kUseItalic) {
              // set Font to italic
              setFont(mItalicFont);
          }
          setIcon(kLinkIcon);
          setHorizontalTextPosition(JTextField.TRAILING);
      } else if (hasDesc) {
          setIcon(kMemoIcon);
          setHorizontalTextPosition(JTextField.LEADING);
      }
      // Take in to account the table number of space in between the columns.
      Border border = getBorder();
      // Inner padding is half the column margin plus 4 on each side: margin 1 gives 4 because 1/2
      // is 0 in integer math, margin 6 gives 7.
      int d = table.getColumnModel().getColumnMargin() / 2 + 4;
      Border borderinner = BorderFactory.createEmptyBorder(2, d, 2, d);
      if (border != null) {
          setBorder(BorderFactory.createCompoundBorder(border, borderinner));
      } else {
          setBorder(borderinner);
      }
      // Return.
      return this;
    }

    /**
     * Links are resolved to their target type; only SAPGUI and WDA get a label, every other type
     * an empty string.
     */
    public String getTypeText(LandscapeItem elem) {
        String text = "";
        if (elem != null) {
            LandscapeService.ServiceType type = elem.getServiceType(mLand);
            if (type == LandscapeService.ServiceType.Link)
            {
                type = elem.getTargetServiceType(mLand);
            }
            if (type == LandscapeService.ServiceType.SAPGUI)
            {
                text = GuiProtocolFactory.ConnectionType.R3.toStringValue();
            }
            else if (type == LandscapeService.ServiceType.WDA)
            {
                text = GuiProtocolFactory.ConnectionType.WDP.toStringValue();
            }
        }
        return text;
    }
  }
           
  /**
   * Tree cell renderer class for the landscape menu (landscape elements wrapper).
   */
  class SystemTreeListCellRenderer  extends DefaultTreeCellRenderer
  {
    /**
     * One MultiIcon is reused for all leaves and emptied on each call, which works because the
     * renderer paints one cell at a time.
     */
    private MultiIcon mMultiIcon;
    /**
     * Hidden nodes that are not selected are painted with this technical foreground color.
     */
    private Color mColorTechUnselected1 =
                  new Color(UIManager.getColor("Table.tech1Foreground").getRGB());        

    public SystemTreeListCellRenderer  ()
    {
      mMultiIcon = new MultiIcon();
      setBorder(BorderFactory.createEmptyBorder(1,1,1,1));
    }
    
    public Component getTreeCellRendererComponent(JTree     tree,
                                                  Object    value,
                                                  boolean   sel,
                                                  boolean   expanded,
                                                  boolean   leaf,
                                                  int       row,
                                                  boolean   hasFocus)
    {
      // Call basic renderer.
      super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
      // Resolve type of node.
      if (value instanceof LandscapeWorkspaceTreeNode == false)
      {
          return this;
      }
      LandscapeWorkspaceTreeNode node = (LandscapeWorkspaceTreeNode)value;
      if (!sel && node.isHidden())
      {
        setForeground(mColorTechUnselected1);
      }
      else
      {
          // use foreground from current LAF
          setForeground(getTextNonSelectionColor());
      }
      // Compile tooltip.
      String toolTip = null;
      if (node.isLeaf())
      {
        LandscapeItem item = (LandscapeItem)node;
        Landscape land = getLandscape();
        mMultiIcon.removeAll();
        // show as link
        if (mSelectionManager.isLink(item))
        {
          setText(item.getName(land));
          mMultiIcon.add(kLinkIcon);
        }
        // show if memo exits
        if (item.getMemo(land) != null)
        {
          mMultiIcon.add(kMemoIcon);
        }
        // entry is locked?
        if (land.isEditable(item) == false) 
        {
            mMultiIcon.add(kLockedIcon);
        }
        
        // what about connection parameter in case of MS connection
        BasicConnectionDocument conDoc = BasicConnectionDocument.createConnectionDocument(land, item);
        // A connection document supplies the SNC icons and a tooltip from host spec, user and
        // transaction; items without one use LandscapeUtil.conData as tooltip.
        if (conDoc != null) {
            int conMode = item.getPropertyAsInt(land, "mode");
            // A mode property of 1 selects the app-server SNC icons instead of the plain SNC ones.
            Boolean sncAppSrv = conMode == 1;
            Map<String, String> descMap =  conDoc.getDescriptionMap();
            // is SNC on ?
            if (Boolean.valueOf(descMap.get("isSNCOn"))) {
                if (sncAppSrv) {
                    if (Boolean.valueOf(descMap.get("sncnosso"))) {
                        // SNC Application Server connection without SSO
                        mMultiIcon.add(kSNCAppnoSSOIcon);
                    } else {
                        mMultiIcon.add(kSNCAppIcon);
                    }
                } else {
                    if (Boolean.valueOf(descMap.get("sncnosso"))) {
                        // SNC normal connection without SSO
                        mMultiIcon.add(kSNCnoSSOIcon);
                    } else {
                        // normal SNC connection
                        mMultiIcon.add(kSNCIcon);
                    }
                }
            }
            toolTip = conDoc.getHostSpec();
            if (toolTip == null || toolTip.length() == 0) {
                String errStr = Language.getLanguageString ("glf_errMsg", "Error: No valid message server!");
                toolTip = errStr;
            } 
            toolTip = myAppend(toolTip, descMap.get("user"));
            toolTip = myAppend(toolTip, descMap.get("transaction"));
        } else {
            toolTip = LandscapeUtil.conData(land, item, true);
        }
        String desc = item.getDescription(land);
        // add description from MS definition
        if (desc == null && item.getTargetServiceType(land) == LandscapeService.ServiceType.SAPGUI) {
            // Without its own description a SAPGUI item borrows the description of its message
            // server, found by msid.
            String msId = item.getProperty(land, "msid");
            LandscapeMessageServer ms = land.getMS().get(msId);
            if (ms != null) {
                desc = ms.getDescription();
            }
        }
        // Description and tooltip are joined as HTML on two lines, used only when a description
        // exists.
        String htmlTT = "<html>"+desc+"<br>"+toolTip+"</html>";
        if (desc != null) {
            toolTip = htmlTT;
        }
        // A leaf without any extra icon shows no icon at all.
        if (mMultiIcon.getIconWidth() == 0)
        {
            setIcon(null);
        } else {
            setIcon(mMultiIcon);
        }
      }
      else
      {
        /* folder */
          Icon icon;
          if (expanded)
          {
              icon = getOpenIcon();
          }
          else
          {
              icon = getClosedIcon();
          }
          Landscape land = ((WorkspaceFilterTreeModel)tree.getModel()).getLandscape();
          // A folder that cannot be edited shows its folder icon followed by the locked icon.
          if (land.isEditable(node)) {
              setIcon(icon);
          } else {
              MultiIcon mi = new MultiIcon();
              mi.add(icon);
              mi.add(kLockedIcon);
              setIcon(mi);
          }
          toolTip = myAppend(toolTip, node.getDescription());
        }
      // Remove tooltip if it contains no information (e.g. only spaces).
      if (toolTip != null && toolTip.trim().length() == 0)
      {
        toolTip = null;
      }
      setToolTipText(toolTip);
      // Return.
      return this;
    }
    
    /**
     * Appends the given text, separated by a blank, if it is not empty.
     * @param text
     * @param appendText
     * @return the combined text
     */
    private String myAppend(String text, String appendText) {
        // Examples: ("host", "USER1") gives "host USER1", (null, "x") gives "x", and an empty
        // append text leaves text unchanged.
        if (appendText != null && appendText.length() > 0) {
            if (text == null) {
                text = appendText;
            } else {
                text = text + " " + appendText;
            }
        }
        return text;
    }
    /**
     * avoid fonsize change
     */
    public void setFont(Font font) {
        // do nothing
    }
  }
   
   class SystemTreeListCellEditor extends DefaultTreeCellEditor
   {
      LandscapeWorkspaceTreeNode mEditedSLE = null;

      public SystemTreeListCellEditor(JTree tree, DefaultTreeCellRenderer renderer)
      {
         super(tree, renderer);
      }

      /* (non-Javadoc)
       * @see javax.swing.tree.DefaultTreeCellEditor#getTreeCellEditorComponent(javax.swing.JTree, java.lang.Object, boolean, boolean, boolean, int)
       */
      @Override
      public Component getTreeCellEditorComponent(JTree tree, Object value, boolean isSelected, boolean expanded, boolean leaf, int row)
      {
         // The editor edits the display name rather than the node object, and keeps the node for
         // editingStopped.
         mEditedSLE = (LandscapeWorkspaceTreeNode)value;
         String text = null;
         if(mEditedSLE instanceof LandscapeItem) 
            text = ((LandscapeItem)mEditedSLE).getName(mLand);
         else
            text = ((LandscapeWorkspaceNode) mEditedSLE).getName();
         leaf = mEditedSLE.isLeaf();
         return super.getTreeCellEditorComponent(tree, text, isSelected, expanded, leaf, row);
      }

      /**
       * @return The edited tree node
       */
      protected LandscapeWorkspaceTreeNode getEditedSLE()
      {
         return mEditedSLE;
      }
   }
   
   private static class TileBorder extends LineBorder  {
      
      private boolean mPaintLine;

      /**
       * paintLine decides whether the bottom line is drawn; the border always keeps its 1 pixel
       * inset.
       */
      public TileBorder(Color color, boolean paintLine) {
         super(color, 1);
         mPaintLine = paintLine;
      }

      
      @Override
      public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
         // Draws only a bottom line of the border's thickness, and only when paintLine is set; the
         // tile renderer sets it in high contrast mode.
         if (mPaintLine && thickness > 0 && (g instanceof Graphics2D)) {
           Graphics2D g2d = (Graphics2D) g;
           Color oldColor = g2d.getColor();
           g2d.setColor(lineColor);
           g2d.fillRect(x, y + height - thickness, width, thickness);
           g2d.setColor(oldColor);
         }
      }
      
   }


    /* ----------------------------- */
    /* ----------------------------- */
    /* ------- RENDERERS  ---------- */
    /* ----------------------------- */
    /* ----------------------------- */



    /**
     * Renderer for Tables, List and Trees  - to provide a similar look 
     */
    public class TileRenderer<E> extends JPanel implements ListCellRenderer<E>, TileRendererI
    {
      /**
       * Hides itself whenever it has neither text nor icon. mChanged marks labels set during the
       * current render so resetUnchanged can hide stale ones.
       */
      public class AutoHideLabel extends JLabel {
         
         boolean mChanged;

         @Override
         public void setIcon(Icon icon) {
            mChanged = true;
            super.setIcon(icon);
            checkVisibility();
         }
         /* (non-Javadoc)
          * @see javax.swing.JLabel#setText(java.lang.String)
          */
         @Override
         public void setText(String text) {
            mChanged = true;
            super.setText(text);
            checkVisibility();
         }
         public void setTextIcon(String text, Icon icon) {
            mChanged = true;
            super.setText(text);
            super.setIcon(icon);
            checkVisibility();
         }
         private void checkVisibility() {
            boolean visible = (getText() != null && getText().length() > 0) ||
                              (getIcon() != null);
            setVisible(visible);
         }
         /**
          * A label not set since the last reset is hidden, so values from the previous item do not
          * appear on the next tile; the flag is then cleared for the next row.
          */
         private void resetUnchanged() {
            if (!mChanged && isVisible()) {
               setVisible(false);
            }
            mChanged = false;
         }
      }
      
      /** Separators for the text in text flow layout */
      private static final int TEXT_SEPARATOR = 10;
      

      private JPanel mTechPanel;

      private Color mBackground0;
      private Color mBackground1;
      private Color mSelectionBackground;
      private Color mLeadSelectionBackground;
      private Color mForegroundTech0;
      private Color mForegroundTech1;
      private Color mSelectionForegroundTech;
      private Color mForeground0;
      private Color mForeground1;
      private Color mSelectionForeground;
      private Border mNoFocusBorder;


        /* UI components used to build the tile */
        private AutoHideLabel mSystemName;
      
      private AutoHideLabel mLinkError;
      
      private AutoHideLabel mSystemDescription;
      
      private AutoHideLabel mDescription;
      
      private AutoHideLabel mMemoIcon;
      private AutoHideLabel mLanguage;
      private AutoHideLabel mConnectionData;
      private AutoHideLabel mR3UserInfo;
      private AutoHideLabel mR3SNCIcon;
      private AutoHideLabel mR3Transaction;
      
      private AutoHideLabel mHostName;
      private AutoHideLabel mDocError;
      private AutoHideLabel mR3Router;
      
      private boolean mIsHighContrast;

      
      /**
       * User panel in the center, technical panel at the bottom; colors come from the table UI
       * keys and are copied into plain Color objects.
       */
      private TileRenderer()
      {
         setLayout(new BorderLayout());
         setOpaque(true);
         setFocusable(true);
         mTechPanel  = new JPanel(new FlowLayout(FlowLayout.LEADING, TEXT_SEPARATOR, 0));
         JPanel userPanel = new JPanel(new FlowLayout(FlowLayout.LEADING, TEXT_SEPARATOR, 5));
         mTechPanel.setOpaque(false);
         userPanel.setOpaque(false);
         mTechPanel.setName("TechPanel");
         userPanel.setName("UserPanel");
         // Use FlowLayout
         add(userPanel, BorderLayout.CENTER);
         add(mTechPanel, BorderLayout.SOUTH);
         setupLabels(userPanel, mTechPanel);
         
         mBackground0            = new Color(UIManager.getColor("Table.alternate1Background").getRGB());
         mBackground1            = new Color(UIManager.getColor("Table.alternate2Background").getRGB());
         mSelectionForeground    = new Color(UIManager.getColor("Table.selectionForeground").getRGB());
         mLeadSelectionBackground= new Color(UIManager.getColor("Table.leadSelectionBackground").getRGB());
         mSelectionBackground    = new Color(UIManager.getColor("Table.selectionBackground").getRGB());
         mForeground0            = new Color(UIManager.getColor("Table.foreground").getRGB());
         mForeground1            = new Color(UIManager.getColor("Table.alternate2Foreground").getRGB());
         mForegroundTech0        = new Color(UIManager.getColor("Table.tech1Foreground").getRGB());
         mForegroundTech1        = new Color(UIManager.getColor("Table.tech2Foreground").getRGB());
         mSelectionForegroundTech= new Color(UIManager.getColor("Table.techSelectedForeground").getRGB());
         mIsHighContrast         = "High Contrast".equals(UIManager.getLookAndFeel().getName());
         mNoFocusBorder          = new TileBorder(mBackground1, mIsHighContrast);
         initTileUIData();  // to guarantee correct init of static fields.
      }


      /**
       * @param userPanel
       * @param techPanel
       */
      private void setupLabels(JPanel userPanel,
            JPanel techPanel) {
         // fixed, bold
         mSystemName = addNewAutoHideLabel(userPanel);
         
         mLinkError = addNewAutoHideLabel(userPanel);
         mLinkError.setForeground(Color.red);
         
         // fixed, normal
         mSystemDescription = addNewAutoHideLabel(userPanel);
         
         mDescription       = addNewAutoHideLabel(userPanel);

         
         // techPanel
         mDocError = addNewAutoHideLabel(techPanel);
         mDocError.setForeground(Color.red);
         mHostName = addNewAutoHideLabel(techPanel);
         mR3Router = addNewAutoHideLabel(techPanel);
         mMemoIcon = addNewAutoHideLabel(techPanel);
         mLanguage = addNewAutoHideLabel(techPanel);
         mConnectionData = addNewAutoHideLabel(techPanel);
         mR3UserInfo = addNewAutoHideLabel(techPanel);
         mR3SNCIcon = addNewAutoHideLabel(techPanel);
         mR3Transaction = addNewAutoHideLabel(techPanel);
      }

      /* (non-Javadoc)
       * @see java.awt.Component#setFont(java.awt.Font)
       */
      @Override
      public void setFont(Font font) {
         super.setFont(font);
         updateFonts();
      }
      
      /**
       * Only the size follows genFont; each label keeps its style. setFont also runs during JPanel
       * construction before the labels exist, hence the null check.
       */
      void updateFonts() {
         if (mSystemName == null)
            return;
         final float fontSize = UIManager.getFont("genFont").getSize();
         mSystemName.setFont(mSystemName.getFont().deriveFont(fontSize));
         mLinkError.setFont(mLinkError.getFont().deriveFont(fontSize));
         mSystemDescription.setFont(mSystemDescription.getFont().deriveFont(fontSize));
         mDescription.setFont(mDescription.getFont().deriveFont(fontSize));
         mMemoIcon.setFont(mMemoIcon.getFont().deriveFont(fontSize));
         mLanguage.setFont(mLanguage.getFont().deriveFont(fontSize));
         mConnectionData.setFont(mConnectionData.getFont().deriveFont(fontSize));
         mR3UserInfo.setFont(mR3UserInfo.getFont().deriveFont(fontSize));
         mR3SNCIcon.setFont(mR3SNCIcon.getFont().deriveFont(fontSize));
         mR3Transaction.setFont(mR3Transaction.getFont().deriveFont(fontSize));
         mHostName.setFont(mHostName.getFont().deriveFont(fontSize));
         mDocError.setFont(mDocError.getFont().deriveFont(fontSize));
         mR3Router.setFont(mR3Router.getFont().deriveFont(fontSize));
      }

      void cleanUp() {
         this.mSystemName = null;
         this.mLinkError = null;
         this.mSystemDescription = null;
         this.mDescription = null;
         this.mDocError = null;
         this.mHostName = null;
         this.mR3Router = null;
         this.mMemoIcon = null;
         this.mLanguage = null;
         this.mConnectionData = null;
         this.mR3UserInfo = null;
         this.mR3SNCIcon = null;
         this.mR3Transaction = null;
         
      }
      

      /**
       * @param techPanelFG foreground of the technical labels
       * @param userPanelFG foreground of the user labels
       */
      private void setTileLabelColors(Color techPanelFG, Color userPanelFG) {
         mSystemName.setForeground(userPanelFG);
         mSystemDescription.setForeground(userPanelFG);
         mDescription.setForeground(userPanelFG);
         mHostName.setForeground(techPanelFG);
         mLanguage.setForeground(techPanelFG);
         mConnectionData.setForeground(techPanelFG);
         mR3UserInfo.setForeground(techPanelFG);
         mR3Transaction.setForeground(techPanelFG);
         mR3Router.setForeground(techPanelFG);
      }
      
      /**
       * Each new label gets the genFont size right away.
       */
      private AutoHideLabel addNewAutoHideLabel(JPanel techPanel) {
         AutoHideLabel lab = new AutoHideLabel();
         techPanel.add(lab);
         lab.setFont(lab.getFont().deriveFont((float)UIManager.getFont("genFont").getSize()));
         return lab;
      }
      
      
      @Override
      public Component getListCellRendererComponent(JList<? extends E> list, E value,
            int index, boolean isSelected, boolean cellHasFocus) 
      {
         // Non-items, a missing landscape, or a renderer already cleaned up take the placeholder
         // branch at the end.
         final Landscape land = getLandscape();
         if (land != null && value instanceof LandscapeItem && mSystemName != null ) {
            
            Border border = null;
            // A focused cell uses the list's focus borders, an unfocused one the tile border.
            if (cellHasFocus) {
                if (isSelected) {
                    border = UIManager.getBorder("List.focusSelectedCellHighlightBorder");
                }
                if (border == null) {
                    border = UIManager.getBorder("List.focusCellHighlightBorder");
                }
            } else {
                border = mNoFocusBorder;
            }
            setBorder(border);

            LandscapeItem item = (LandscapeItem) value;
            Icon icon = null;
            int fontSize = UIManager.getFont("genFont").getSize();
            // Links get the bold name font, italic only when kUseItalic is set, and the link icon.
            if (mSelectionManager.isLink(item)) {
               if (kUseItalic) {                     
                  mSystemName.setFont(mBoldItallicFont.deriveFont((float)fontSize));
               } else {
                  mSystemName.setFont(mBoldFont.deriveFont((float)fontSize));
               }
               icon = kLinkIcon;
            } else {
               mSystemName.setFont(mBoldFont.deriveFont((float)fontSize));
            }
            
            mSystemName.setTextIcon(item.getName(land), icon);
            mDescription.setText(item.getDescription(land));
            LandscapeService.ServiceType serviceType = item.getTargetServiceType(land);
            BasicConnectionDocument conDoc = null;
            // Connection documents are built only for WDA and SAPGUI targets; a failure leaves
            // conDoc null.
            if (serviceType == LandscapeService.ServiceType.WDA ||
                  serviceType == LandscapeService.ServiceType.SAPGUI ) {
               try {
                  conDoc = BasicConnectionDocument.createConnectionDocument(land, item);
               } catch (Exception exep) {
                  T.raceError("GuiLogonLS.TileRenderer() ", exep);
               }
               if (conDoc != null) {
                  String conData = conDoc.getHostSpec();                  
                  mConnectionData.setText(conData);
               } else {
                  if(T.race("GLF")) 
                     T.race("GLF", "GuiLogonLS.TileRenderer Could not create ConnectionDocument " + item);
               }
            }

            // A missing service shows a red "No Service!" line and skips the connection details.
            LandscapeService service = item.createServiceClone(land);
            if (service == null) {
               T.raceError("No Service found for item <" + item + ">");
               mDocError.setText("No Service!");
               mDocError.setFont(mBoldFont.deriveFont((float)fontSize));
            } else {           
               String lang = null;
               String user = null;
               boolean sncAppSrv = false;
               boolean sncOn = false;
               boolean sncNoSso = false;

               String name = null;

               boolean isWDPApp = Version.CURRENT.isOfType(2);
               
               if (serviceType == LandscapeService.ServiceType.SAPGUI) {
                  LandscapeServiceSAPGUI serviceSG = (LandscapeServiceSAPGUI) service;
                  if (!isWDPApp) {             
                     name = item.getName(land);
                     String msgServerDesc = "";
                     if (conDoc != null) {
                        String systemName = conDoc.getSystemNameTag();  
                        // The tag name is used first, and the system name when the tag is empty.
                        if (systemName == null || systemName.length() == 0 ){
                           systemName = conDoc.getSystemName();
                        }
                        name = systemName;
                  
                        boolean err = false;
                        
                        LandscapeRouter router = null;
                        // Router: the service's own, else the message server's, else the
                        // landscape's default router.
                        if (serviceSG.getRouterId() != null)
                           router = land.getRouters().get(serviceSG.getRouterId());
                        LandscapeMessageServer ms = serviceSG.getMsgServer(land);
                        if (ms != null) {
                           msgServerDesc = ms.getDescription();
                           // Group mode needs message server host and port; either one empty shows
                           // the error line.
                           if (serviceSG.getMode() == LandscapeServiceSAPGUI.kVAL_ModeGrp) {
                              err = isEmptyStr(ms.getMsgServerHost());
                              if (!err)
                                 err = isEmptyStr(ms.getMsgServerPort());
                           }
                           if (serviceSG.getRouterId() == null && ms.getRouterID() != null)
                              router = land.getRouters().get(ms.getRouterID());

                        } else  if (conDoc.getHostSpec().length() == 0) {
                           if(serviceSG.getMode() == LandscapeServiceSAPGUI.kVAL_ModeGuiParam)
                              mConnectionData.setText(serviceSG.getGuiParam());
                           err = true;        
                        }
      
                        if (router == null) 
                           router = land.getDefaultRouter();
                        if (router != null)
                           mR3Router.setText(Language.getLanguageString("gcd2_jLabel3", "Router:")+ " " + router.getName());
                        if (err) {
                           String errStr = Language.getLanguageString("glf_errMsg", "Error: No valid message server!");
                           mDocError.setText(errStr);
                           mDocError.setFont(mBoldFont.deriveFont((float)fontSize));
                        }
                        Map<String, String> descMap = conDoc.getDescriptionMap();
                        sncOn    = Boolean.valueOf(descMap.get("isSNCOn")).booleanValue();
                        sncNoSso = Boolean.valueOf(descMap.get("sncnosso")).booleanValue();
                        user = descMap.get("user");
                        String trans = descMap.get("transaction");
                        if (!isEmptyStr(trans))
                           mR3Transaction.setText(trans); 
                        sncAppSrv = serviceSG.getMode() == LandscapeServiceSAPGUI.kVAL_ModeAppSrv;
                     }
                     mSystemDescription.setText(msgServerDesc);
                  }
                  
               } else if (serviceType == LandscapeService.ServiceType.WDA) {
                  LandscapeServiceWda serviceWDA = (LandscapeServiceWda) service;
                  if (conDoc != null) {
                     String urlStr = conDoc.getHostSpec();
                     if (!isEmptyStr(urlStr)) {
                        try {
                           // For WDA the host part of the URL is the name; an unparsable URL
                           // leaves it unset.
                           URI uri = new URI(urlStr);
                           name = uri.getHost();
                        } catch (URISyntaxException e)
                        {
                           // ignore
                        }
                     }
                  }
                  user = serviceWDA.getUser();
                  lang = serviceWDA.getLanguage();
               } else {
                  if (service instanceof LandscapeServiceMSI)
                  {
                     LandscapeServiceMSI lssg = (LandscapeServiceMSI) service;
                     
                     LandscapeMessageServer ms = lssg.getMsgServer(land);
                     if (ms != null) {
                        String msgServerDesc = ms.getDescription();
                        if (!isEmptyStr(msgServerDesc))
                           mSystemDescription.setText(msgServerDesc);
                     }
                  }
                  
                  String conData = null;
                  // ABAPMOBILE shows an SNC icon when its server text starts with https.
                  if (serviceType == LandscapeService.ServiceType.ABAPMOBILE){
                     conData = LandscapeUtil.conData(land, item, true);
                     LandscapeServiceAbapMobile serviceAM = (LandscapeServiceAbapMobile) service;
                     lang = serviceAM.getLanguage();
                     String serv = serviceAM.getServer();
                     sncOn = serv != null && serv.startsWith("https");
                  } else {
                     conData = service.getConData(land);
                  }
                  if (conData != null)
                     mConnectionData.setText(conData);
               }
               // A connection document's language overrides the service's language.
               if (conDoc != null)
                  lang = conDoc.getLanguage();
               if (!isEmptyStr(lang))
                  mLanguage.setText(lang);
               if (sncOn) {
                  if (sncAppSrv) {
                     if (sncNoSso) {
                        mR3SNCIcon.setIcon(kSNCAppnoSSOIcon);
                     } else {
                        mR3SNCIcon.setIcon(kSNCAppIcon);
                     }
                  } else {
                     if (sncNoSso) {
                        mR3SNCIcon.setIcon(kSNCnoSSOIcon);
                     } else {
                        mR3SNCIcon.setIcon(kSNCIcon);
                     }
                  }
               }
               if (!isEmptyStr(user))
                  mR3UserInfo.setText(user);
               if (name == null)
                  name = "";
               String hostName = name;
               // Types other than SAPGUI append the type in parentheses, as in "host (WDA)".
               if (!serviceType.equals(LandscapeService.ServiceType.SAPGUI)) {
                  hostName += " (" + serviceType + ")";
               }
               mHostName.setTextIcon(hostName, getLeafIcon(item, service));
               if (item.getMemo(land) != null)
                  mMemoIcon.setIcon(kMemoIcon);
               
               // When nothing identifies the item, the name line shows [ID].
               if ((name.length() == 0) && (hostName.length() ==0) && (mSystemName.getText().length() == 0) && mConnectionData.getText().length() == 0)
               {
                  mSystemName.setText("[" + item.getID() + "]");
               }
                              
               if (isSelected) {
                  setTileLabelColors(mSelectionForegroundTech, mSelectionForeground);
               } else {
                  // Rows alternate two color sets by index parity, so indexes 0 and 2 use set 0
                  // and index 1 set 1; high contrast always uses set 0, and hidden items get the
                  // technical color for names.
                  if (mIsHighContrast ||  (index % 2 == 0)){
                     Color panelCol = mForeground0;
                     if (item.isHidden())
                        panelCol = mForegroundTech0;
                     setTileLabelColors(mForegroundTech0, panelCol);
                  } else {
                     Color panelCol = mForeground1;
                     if (item.isHidden())
                        panelCol = mForegroundTech1;
                     setTileLabelColors(mForegroundTech1, panelCol);
                  }
                  
               } 
            }
            // Hides every label that this render did not set.
            resetUnchanged();

            Color col = Color.magenta;
            if (isSelected) {
               if (mIsHighContrast) {
                  col = mSelectionBackground;
               } else {
                  col = mLeadSelectionBackground;
               }
            } else if (mIsHighContrast ||  (index % 2 == 0)){
               col = mBackground0;
            } else {
               col = mBackground1;
            }
            setBackground(col); 
            return this;
         } else {

            // The placeholder text "xx" marks a value the renderer cannot show.
            if (mSystemName != null)
               mSystemName.setText("xx");
            
         }
      
         return this;
      }
      
      private boolean isEmptyStr(String str) {
         return (str == null || str.length() == 0);
      }


        public Icon getLeafIcon(LandscapeItem elem, LandscapeService service)
        {
            Icon icon = null;
            if (elem.isLeaf() && (!mLand.isEditable(elem) || !mLand.isEditable(service))) 
            {        
                icon = kLockedIcon;
            }
            return icon;
        }
        private void resetUnchanged()
        {
            mSystemName.resetUnchanged();
            mLinkError.resetUnchanged();
            mDocError.resetUnchanged();
            mSystemDescription.resetUnchanged();
            mDescription.resetUnchanged();
            mHostName.resetUnchanged();
            mMemoIcon.resetUnchanged();
            mLanguage.resetUnchanged();
            mConnectionData.resetUnchanged();
            mR3UserInfo.resetUnchanged();
            mR3SNCIcon.resetUnchanged();
            mR3Transaction.resetUnchanged();
            mR3Router.resetUnchanged();
        }

        public String getSystemName()
        {
            return mSystemName.getText();
        }

        public String getSystemDescription()
        {
            return mSystemDescription.getText();
        }

        /**
         * Read from the last render: the host label carries an icon only when getLeafIcon returned
         * the locked icon, and the name label only for links; the accessibility role uses isLink.
         */
        public boolean isReadOnly()
        {
            return mHostName.getIcon()!=null ? true : false;
        }

        public boolean isLink()
        {
            return mSystemName.getIcon()!=null ? true : false;
        }

        //=======================================================================    
        // Accessibility support
        //=======================================================================
        public AccessibleContext getAccessibleContext()
        {
            if (accessibleContext == null)
            {
                accessibleContext = new AccessibleTileRenderer();
            }
            return accessibleContext;
        }

        protected class AccessibleTileRenderer extends AccessibleJPanel
        {
            protected AccessibleTileRenderer()
            {
                super();
            }

            public String getAccessibleName()
            {
                AccGUIContextDispatcher acd = AccGUIContextDispatcher.getInstance();
                // Name and description come from the accessibility dispatcher for the list item
                // key, with the panel's own values as fallback.
                return acd.getAccName("AccGUI.Logon.SystemList.ITEM", TileRenderer.this, super.getAccessibleName());
            }

            public String getAccessibleDescription()
            {
                AccGUIContextDispatcher acd = AccGUIContextDispatcher.getInstance();
                return acd.getAccDescription("AccGUI.Logon.SystemList.ITEM", TileRenderer.this, super.getAccessibleDescription());
            }

            public AccessibleRole getAccessibleRole()
            {
                if (TileRenderer.this.isLink())
                {
                    return AccessibleRole.HYPERLINK;
                }
                return AccessibleRole.LABEL;
            }

        }
   
   }


    /* --------------------------- */
    /* --------------------------- */
    /* ----- ACTION HANDLER ------ */
    /* --------------------------- */
    /* --------------------------- */


    private void repair()
    {
        // Opens the repair window on a later event-thread turn with the current landscape and
        // hides the logon window.
        final MergeLandscape landscape = mLand;
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                new GuiLogonRepair(landscape);
                GuiLogonManager.get().setVisibleLogonFrame(false);
            }
        });
    }


    /* --------------------------- */
    /* --------------------------- */
    /* ----- DND HANDLER  -------- */
    /* --------------------------- */
    /* --------------------------- */


    /**
     * dispatch files which have been dropped 
     * @param comp component where file drop happened (or a button which was pressed in the old logon)
     * @param file the file dropped as a new connection
     *  
     */
    public boolean dispatchConnectionFile(Component comp, File file)
    {

        // Shortcut files become a new service at once; connection files go through
        // fireNewConnection by name and string; landscape files have their connections imported
        // and each added as a new item. Returns whether anything was added.
        if (T.race("DND"))
        {
            T.race("DND","GuiLogonLS.dispatchConnectionFile(Component, File) Comp:"+comp+"   File: "+file);
        }

        boolean imported= false;

        // create a service for a shortcut
        if (ConnectionDocumentReader.isValidShorcutFile(file))
        {
            LandscapeService sls = SystemMergeLandscape.createServiceForShortcut(mLand, file.getPath());
            return fireNewConnection(sls);
        }

        // import a legacy connection file
        if (ConnectionDocumentReader.isValidConnectionFile(file))
        {
            ConnectionDocumentReader reader = new ConnectionDocumentReader(file);
            if (reader.isValidConnection())
            {
                imported = fireNewConnection(comp, reader.getConnectionName(), reader.getConnectionString());
            }
        }
        // import a SLD (landscape) 
        else if (ConnectionDocumentReader.isValidLSConnectionFile(file))
        {
            Landscape conLS = new Landscape(file.toURI());
            // import or link?
            LandscapeService[] services = mLand.importConnection(conLS);
            if (services!=null && services.length>0)
            {
                for (int i=0; i<services.length; i++)
                {
                    fireNewConnection(services[i]);       
                }  
                imported = true;
            }    
        }
        return imported;
    }


    public boolean fireNewConnection(Component comp, String connectionName, String connectionData)
    {

        if (T.race("GLF"))
        {
            T.race("GLF","GuiLogonLS.fireNewConnection() Comp:"+comp+"   Name:"+connectionName+" - ConStr:"+connectionData);
        }

        // A drop on the Connect button connects at once and any other button refuses; other
        // targets turn the document into a landscape service and add it.
        BasicConnectionDocument con = BasicConnectionDocument.createConnectionDocument(connectionData, connectionName);
        if (con != null)
        {
            // on Connect - create the connection immediately
            if (comp instanceof JButton)
            {
                if ("Connect".equals(((JButton)comp).getActionCommand()))
                {
                    GuiApplication.currentApplication().createConnection(con);
                    return true;
                }
                return false;
            }

            // in all other cases create a LSService to represent the given connection
            con.setup(getLandscape(), null);
            LandscapeService sls = con.serializeLS(false);
            if (sls != null)
            {
                sls.setName(connectionName);    // TODO check validity of stripped name 
                return fireNewConnection(sls);
            }
        }
        return false;
    }

    /**
     * The new item goes into the selected folder, the folder of the selected item, or the current
     * workspace, with a name made unique among that parent's children.
     */
    public boolean fireNewConnection(LandscapeService sls)
    {

        if (T.race("GLF"))
        {
            T.race("GLF","GuiLogonLS.fireNewConnection(LandscapeService) Service:"+sls);
        }

        if (sls != null)
        {
            // add created Service to the landscape
            // add item to the workspace

            // first check if an item is selected to use as parent - if not use the current workspace
            LandscapeWorkspaceTreeNode parent = getSelectionManager().getSelectedElement();
            if (parent !=null && parent.isLeaf())
            {
                parent = (LandscapeWorkspaceTreeNode) parent.getParent();
            }
            if (parent == null)
            {
                parent = getCurrentWorkSpace();
            }

            // The unique name is chosen before the service and item are added, so the new item
            // never clashes with its siblings.
            String connectionName = LandscapeUtil.getNextName(getLandscape(), parent.children(), null, sls.getName());
            sls.setName(connectionName);

            LandscapeItem lsi = LandscapeFactory.getFactory().getItemInstance();
            lsi.setServiceId(sls.getID());
            getLandscape().add(sls);
            mTreeModel.insertNodeInto(lsi, parent, parent.getChildCount());

            // since we cannot check in the tree model --> we have to trigger an event
            getSelectionManager().updatestructureChange(lsi, parent);
            return true;
        }
        return false;
    }



    /** determines the drop target node for the given point */
    public LandscapeWorkspaceTreeNode getParentForPoint(SLDropLocationI comp, Point point)
    {
        // Flat view always drops into the current workspace; otherwise the element under the
        // point. Empty space in a list or table falls back to the tree's selected folder, and a
        // leaf resolves to its parent.
        LandscapeWorkspaceTreeNode sle = null;
        if (mViewType == ViewType.Flat)
        {
            sle = getCurrentWorkSpace();
        }
        else
        {
            sle = (LandscapeWorkspaceTreeNode) comp.getElementAtPoint(point);
        }
        // OK if "free drop" (clientArea) into the lists or tables - use the element selected in the tree as drop target
        if (sle == null && (comp.equals(getList()) || comp.equals(getTable())))
        {
            sle = getSelectionManager().getSelectedElement(getTree());
        }

        if (sle != null && sle.isLeaf())
        {
            sle = (LandscapeWorkspaceTreeNode) sle.getParent(); // parent has to exist at this point (we are in a filtertreemodel)
        }
        return sle;
    }

    /**
     * provide the selected elements of a tree, table or list
     * @param comp
     * @return
     */
    public LandscapeWorkspaceTreeNode[] getSelectedElements(JComponent comp)
    {
        return getSelectionManager().getSelectedElements(comp);
    }


    /* move elements of the one branch in the workflow-tree to an other */
    private void connectionMove(JComponent comp, String targetUUIDstr)
    {
        // An unknown target path moves nothing; otherwise the selection of comp is moved.
        LandscapeWorkspaceTreeNode targetNode = getNodeByUUIDPathString(targetUUIDstr);
        if (targetNode == null)
        {
            T.raceError("GuiLogonLS.connectionMove() targetnode with UUID <"+targetUUIDstr+"> not found!");
        }
        else
        {
            Vector<MutableTreeNode> vector = getSelectionManager().getSelectedElementsVector(comp);
            if (vector.size() > 0)
            {
                moveElements(targetNode, vector);
            }
        }

    }


    public void moveElements(LandscapeWorkspaceTreeNode targetNode, Vector<MutableTreeNode> elements)
    {

        // Outside show-all mode, a target outside the shown workspace gets the nodes directly
        // after canMoveElements; otherwise the filter model moves them and the first moved
        // element, or the target, is selected.
        if (targetNode==null)
        {
            return;    // no target to move to
        }

        getSelectionManager().clearSelection();

        try
        {
            LandscapeWorkspaceTreeNode rootNode = null;
            LandscapeWorkspaceTreeNode[] path = targetNode.getPath(mTreeModel.getRoot());
            if (path.length>0)
            {
                rootNode = path[0];
            }

            // simply move node if not in FULL tree mode (all WS) and the target is not in the displayed root
            if (!mShowAllWS && !mTreeModel.getRoot().equals(rootNode))
            {
                // can the elements be moved to the given target node?
                if (!canMoveElements(targetNode, elements))
                {
                    return;
                }

                // test if childs can be added
                // e.g a leaf node can be a filterd model item but does not allow children
                if (targetNode.getAllowsChildren())
                {
                    for (int i=0; i<elements.size(); i++)
                    {
                        MutableTreeNode childNode = elements.get(i);
                        mTreeModel.removeNodeFromParent(childNode);
                        targetNode.add(childNode);
                    }
                }
                else
                {
                    T.raceError("GuiLogonLS.moveElements() cannot move to target node.");
                }
            }
            else
            {
                mTreeModel.moveNodesToParent(elements, targetNode);
                if (elements.size()>0)
                {
                    getSelectionManager().setSelectedElement((LandscapeWorkspaceTreeNode)elements.get(0));
                }
                else
                {
                    getSelectionManager().setSelectedElement(targetNode);
                }
            }
        }
        catch (Exception e)
        {
            T.raceError("GuiLogonLS.moveElements(): Error when moving nodes.", e );
        }

    }

    public void copyElements(LandscapeWorkspaceTreeNode targetNode, Vector<MutableTreeNode> elements, boolean deep)
    {

        // A null target means the selected folder or the selected item's folder. Only items are
        // copied, each with the next free name. Targets outside the shown tree get the nodes
        // directly; inside, the model inserts them and the last copy is selected.
        if (targetNode==null)
        {
            targetNode = getSelectionManager().getSelectedElement();
            if (targetNode != null && targetNode.isLeaf())
            {
                targetNode = (LandscapeWorkspaceTreeNode)targetNode.getParent();
            }
            // no copy possible without valid target node
            if (targetNode==null) return;
        }

        if (!targetNode.getAllowsChildren())
        {
            T.raceError("GuiLogonLS.copyElements() target node does not allow children!");
            return;    // no copy possible, targetnode cannot hold elements
        }

        if (T.race("GLF"))
        {
            T.race("GLF", "GuiLogonLS.copyElements() to "+targetNode);
        }

        getSelectionManager().clearSelection();

        try
        {
            LandscapeWorkspaceTreeNode rootNode = null;
            LandscapeWorkspaceTreeNode[] path = targetNode.getPath(mTreeModel.getRoot());

            if (path.length>0)
            {
                rootNode = path[0];
            }

            // simply copy node if target is not in the displayed tree
            if (!mTreeModel.getRoot().equals(rootNode))
            {
                // can the elements be copied to the given target node?
                if (!canCopyElements(targetNode, elements))
                {
                    return;
                }

                for (int i=0; i<elements.size(); i++)
                {
                    MutableTreeNode childNode = elements.get(i);
                    if (childNode instanceof LandscapeItem)
                    {
                        LandscapeItem dupItem = ((LandscapeItem)childNode).createDuplicate(getLandscape(), deep);
                        dupItem.setNextName(getLandscape(), targetNode);
                        targetNode.add(dupItem);
                    }
                }
            }
            else
            {
                // can the elements be copied to the given target node?
                if (!canCopyElements(targetNode, elements))
                {
                    return;
                }

                LandscapeItem dupItem = null;
                for (int i=0; i<elements.size(); i++)
                {
                    MutableTreeNode childNode = elements.get(i);
                    if (childNode instanceof LandscapeItem)
                    {
                        // TODO: check if deep is suitable
                        dupItem = ((LandscapeItem)childNode).createDuplicate(getLandscape(), deep);
                        dupItem.setNextName(getLandscape(), targetNode);
                        int index = mTreeModel.getChildCount(targetNode);
                        mTreeModel.insertNodeInto(dupItem, targetNode, index);
                    }
                    else 
                    {
                        // TODO implement copy for all types (as "add")? 
                        T.raceError("GuiLogonLS.copyElements(): Error: only items are supported! "+childNode);
                    }

                }

                if (dupItem != null)
                {
                    // select new item in tree
                    getSelectionManager().setSelectedElement(dupItem);
                }
            }
        }
        catch (Exception e)
        {
            T.raceError("GuiLogonLS.copyElements(): Error when moving nodes.", e );
        }

    }


    /**
     * insert a link into the workspace model (insert an item, create a link) for each given item
     * @param targetNode
     * @param elements
     */
    public void linkElements(LandscapeWorkspaceTreeNode targetNode, Vector<MutableTreeNode> elements)
    {
        T.race("GLF2","GuiLogonLS.linkElements(LandscapeWorkspaceTreeNode targetNode, Vector<MutableTreeNode> elements)");


        try
        {
            // For each item a new Link service pointing at the item's service is added with a new
            // item under targetNode; the method returns at the first item without a service.
            for (int i=0; i<elements.size(); i++)
            {
                MutableTreeNode childNode = elements.get(i);
                if (childNode instanceof LandscapeItem)
                {
                    LandscapeItem item = (LandscapeItem) childNode;
                    LandscapeService service = item.getService(getLandscape());
                    if (service == null) return;    // no link where no service for item
                    LandscapeServiceLink link = (LandscapeServiceLink)LandscapeService.createService(LandscapeService.ServiceType.Link);
                    link.setLink(service.getID());
                    // create a new item linked to the given service
                    LandscapeItem lsi = LandscapeFactory.getFactory().getItemInstance();
                    lsi.setServiceId(link.getID());
                    getLandscape().add(link);
                    mTreeModel.insertNodeInto(lsi, targetNode, targetNode.getChildCount());
                    // since we cannot check in the tree model --> we have to trigger an event
                    getSelectionManager().updatestructureChange(lsi, targetNode);
                }
            }
        }
        catch (Exception e)
        {
            T.raceError("GuiLogonLS.linkElements(): Error when linking nodes.", e );
        }

    }


    /**
     * Refused for the workspaces root, a workspace that cannot be edited, or a target that is
     * itself being moved; otherwise the filter model decides.
     */
    public boolean canMoveElements(MutableTreeNode targetNode, Vector<MutableTreeNode> elementsToMove)
    {
        if (targetNode instanceof LandscapeWorkspaceRoot) return false;
        // --> an workspace can only be dropped into a writable Workspace
        if (targetNode instanceof LandscapeWorkspace)
        {
            if (! getSelectionManager().isEditableWS((LandscapeWorkspace) targetNode))
            {
                return false;
            }

        }
        // an element cannot be dropped into itself
        if (elementsToMove.contains(targetNode)) 
        {
            return false;
        }


        return mTreeModel.canMoveNodesToParent(elementsToMove, targetNode);

    }

    public boolean canCopyElements(MutableTreeNode targetNode, Vector<MutableTreeNode> elementsToCopy)
    {
        if (targetNode instanceof LandscapeWorkspaceRoot)
        {
            return false;
        }

        // --> an workspace can only be dropped into a writable Workspace
        if (targetNode instanceof LandscapeWorkspace)
        {
            if (! getSelectionManager().isEditableWS((LandscapeWorkspace) targetNode))
            {
                return false;
            }

        }
        // an element cannot be dropped into itself
        if (elementsToCopy.contains(targetNode)) 
        {
            return false;
        }
        return mTreeModel.canCopyNodesToParent(elementsToCopy, targetNode);

    }

    /**
     * True only when the model allows moving every element; an empty vector gives true.
     */
    public boolean canMoveElements(Vector<MutableTreeNode> elementsToMove)
    {
        for (int i=0; i<elementsToMove.size(); i++)
        {
            MutableTreeNode childNode = elementsToMove.get(i);
            if (!mTreeModel.canMoveNode(childNode))
            {
                return false;
            }
        }
        return true;
    }


    /* loads an icon from the bitmap manager */
    private static Icon getIcon(String iconName)
    {
        // Icons come from GuiBitmapMgr by file name.
        Icon icon = null;
        if (T.race("GLFICON"))
        {
            T.race("GLFICON","Loading icon from GuiBitmapMgr <"+iconName+">");
        }
        icon = GuiBitmapMgr.getIcon(iconName);
        return icon;
    }

    private Component getSpacer()
    {
        // a plain strut for the Blue Crystal and Belize look and feels, a separator otherwise
        if ("Blue Crystal".equals(UIManager.getLookAndFeel().getName()) || "Belize".equals(UIManager.getLookAndFeel().getName()))
        {
            return Box.createHorizontalStrut(12);
        }
        else
        {
            return new JToolBar.Separator(null);
        }
    }


    /* filter text field with an embedded clear button */
    public static class FilterTextField extends JTextField
    {

        /**
         * The clear button lives inside the text field as a child component placed by doLayout.
         */
        private JButton mFilterClear = new JButton();

        public FilterTextField()
        {
            super(10);                
            mFilterClear.putClientProperty("type", "LogonButton");
            mFilterClear.setRequestFocusEnabled(false);
            mFilterClear.setFocusable(false);
            // note that setting an empty button and setting is afterwards with icon will not change the size!!
            mFilterClear.putClientProperty("fixIconColor", Boolean.TRUE);
            mFilterClear.putClientProperty("flavour", "NoStyle");
            mFilterClear.setFont(getFont().deriveFont(6f));
            mFilterClear.setIcon(GuiBitmapMgr.getIcon("GLF_Clear.png"));
            add(mFilterClear);
            putClientProperty( "icon", mFilterClear.getIcon() );
            setToolTipText(Language.getLanguageString("glf_filter", "Filter"));
            // "filter"
            putClientProperty("InputPromptText", Language.getLanguageString("glf_filter", "Filter"));

            // Minimum size equals preferred size, so the toolbar cannot squeeze the field below 10
            // columns.
            setMinimumSize(getPreferredSize());
        }

        public void doLayout()
        {
            // The clear button is placed over the field's right edge inside the insets at full
            // inner height: width 150, right inset 3 and a 16 wide button put it at x=131.
            super.doLayout();
            // place the clear button at the right edge
            Component comp = getComponent(0);
            if (comp != null)
            {
                comp.setBounds(getWidth() - getInsets().right - comp.getPreferredSize().width, getInsets().top , 
                        comp.getPreferredSize().width, getSize().height - getInsets().top -getInsets().bottom);            

            }
        }

        public void addClearActionListenerr(ActionListener l, String command)
        {
            if (mFilterClear!=null)
            {
                mFilterClear.setActionCommand(command);
                mFilterClear.setName(command);
                mFilterClear.addActionListener(l);
            }
        }

        public void setValid(boolean isValid)
        {
            // The invalid state is shown through the flavour client property "Invalid"; null
            // restores the normal look.
            String valid = isValid ? null : "Invalid";
            putClientProperty("flavour", valid); // or null/-/ID
        }

    }

}
