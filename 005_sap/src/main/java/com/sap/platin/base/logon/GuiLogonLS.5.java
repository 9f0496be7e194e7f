package com.sap.platin.base.logon;
import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.config.RecentConnections;
import com.sap.platin.base.logon.landscape.LandscapeFactory;
import com.sap.platin.base.logon.landscape.LandscapeItem;
import com.sap.platin.base.logon.landscape.LandscapeService;
import com.sap.platin.base.logon.landscape.LandscapeServiceLink;
import com.sap.platin.base.logon.landscape.LandscapeServiceURL;
import com.sap.platin.base.logon.landscape.LandscapeUtil;
import com.sap.platin.base.logon.landscape.LandscapeWorkspaceNode;
import com.sap.platin.base.logon.landscape.LandscapeWorkspaceTreeNode;
import com.sap.platin.base.logon.landscape.MergeLandscape;
import com.sap.platin.base.logon.util.GuiConnectionDialogLS;
import com.sap.platin.base.logon.util.WorkspaceFilterTreeModel;
import com.sap.platin.base.logon.util.WorkspaceItemModel;
import com.sap.platin.base.logon.util.WorkspaceTreeModel;
import com.sap.platin.base.notification.Notify;
import com.sap.platin.base.util.GuiBitmapMgr;
import com.sap.platin.base.util.GuiDesktopModel;
import com.sap.platin.base.util.Language;
import com.sap.platin.micro.SystemInfo;
import com.sap.platin.micro.Version;
import com.sap.platin.trace.T;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumn;
import javax.swing.tree.TreePath;

public class GuiLogonLS implements GuiLogonI {

	private static GuiLogonLS mInstance;

	private GuiLogonFrame mFrame;
	private Handler mHandler;

	private SelectionManager mSelectionManager;

	private ViewType mViewType;

	private FlatType mFlatType;

	private SytemListTree mTree;

	private SytemListTable mTable;

	private SytemListTile<LandscapeWorkspaceTreeNode> mList;

	private FilterTextField mFilter;

	private JSplitPane mSplitPane;

	private int mSplitPaneDivider;

	private MergeLandscape mLand;
	private LandscapeWorkspaceTreeNode mCurrentWS;
	private boolean mShowAllWS;

	private WorkspaceTreeModel mWorkspaceModel;
	private WorkspaceFilterTreeModel mTreeModel;

	private Rectangle mPreferredBounds;

	private static final Dimension mStandardSize = new Dimension(348, 300);

	private enum FlatType {
		Table, Tile;
		static FlatType getType(String val) {
			FlatType type = null;
			try {
				type = FlatType.valueOf(val);
			} catch (Exception ex) {
				type = Table;
			}
			return type;
		}
	}

	private enum ViewType {
		Tree, Combi, Flat;
		static ViewType getType(String val) {
			ViewType type = null;
			try {
				type = ViewType.valueOf(val);
			} catch (Exception ex) {
				type = Tree;
			}
			return type;
		}
	}

	private void setFrameTitle() {
		String title = Version.CURRENT.getLongName();
		File cfgFile = null;
		Image img = null;
		// The icon and the bracketed title are used everywhere except OS class 3 with undecorated
		// frames; there the config file goes into the "Window.documentFile" root pane property
		// instead, and a null file clears it.
		final boolean useImage = SystemInfo.getOSClass() != 3 || isDefaultLookAndFeelDecorated();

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

	private JButton addButton(JComponent comp, String key, String defaultStr, String command) {
		JButton but = new JButton(Language.getLanguageString(key, defaultStr));
		but.setActionCommand(command);
		but.setName(command);
		but.addActionListener(mHandler);
		comp.add(but);
		return but;
	}

	private JButton addIconButton(JComponent comp, String iconName, String key, String defaultStr, String command) {
		JButton but = new JButton(GuiBitmapMgr.getIcon(iconName));
		but.putClientProperty("type", "LogonButton");
		// A null key means no tooltip.
		if (key != null) {
			but.setToolTipText(Language.getLanguageString(key, defaultStr));
		}
		but.setActionCommand(command);
		but.setName(command);
		but.addActionListener(mHandler);
		// A null container lets the caller place the button itself.
		if (comp != null) {
			comp.add(but);
		}
		return but;
	}

	private void addPopUpMenuItem(JPopupMenu pop, WorkspaceItemModel.ColumnType ct) {
		String colName = ct.getName();

		final SLTableColumnModel colModel = (SLTableColumnModel) mTable.getColumnModel();
		TableColumn tc = colModel.getColumn(ct);
		if (tc == null) {
			// Show and hide share the action command "showColumn_<type>", so the handler has to
			// decide by the column's current state.
			createMenuItem(pop, "glf_showDetailCol", "Show {0}", colName, "showColumn_" + ct, 0);
		} else {
			createMenuItem(pop, "glf_hideDetailCol", "Hide {0}", colName, "showColumn_" + ct, 0);
		}
	}

	// type: 1 = check box item, 2 = sub menu, otherwise a plain menu item
	private JMenuItem createMenuItem(JComponent menu, String langKey, String def, String defAppennd, String actionCom, int type) {
		JMenuItem item = null;
		switch (type) {
		case 1:
			item = new JCheckBoxMenuItem(Language.getLanguageString(langKey, def, defAppennd));
			break;
		case 2:
			item = new JMenu(Language.getLanguageString(langKey, def, defAppennd));
			break;
		default:
			item = new JMenuItem(Language.getLanguageString(langKey, def, defAppennd));
			break;
		}
		// The name equals the action command so items can be found by command.
		item.setActionCommand(actionCom);
		item.setName(actionCom);
		item.addActionListener(mHandler);

		if (menu != null) {
			menu.add(item);
		}
		return item;
	}

	private void addListener(boolean isInit) {
		// Frame and look-and-feel listeners are added only on init; the filter document listener
		// is added on every call and must be matched by removeListener.
		if (isInit) {
			GuiApplication.currentApplication().addLookAndFeelListener(mHandler);
			mFrame.addWindowListener(mHandler);
		}
		mFilter.getDocument().addDocumentListener(mHandler);
	}

	private void removeListener(boolean cleanUp) {
		// Only a full clean-up drops the application-wide look-and-feel listener; otherwise it
		// stays registered.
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

	public static GuiLogonLS getLogonFrame() {
		// Lazily created singleton, placed on the screen that holds the saved bounds.
		if (mInstance == null) {
			Rectangle rect = new Rectangle(GuiConfiguration.getIntValue("logonFrame_2_X"), GuiConfiguration
					.getIntValue("logonFrame_2_Y"), GuiConfiguration.getIntValue("logonFrame_2_Width"), GuiConfiguration
					.getIntValue("logonFrame_2_Height"));
			GraphicsConfiguration gc = GuiDesktopModel.getGraphicsConfigurationForBounds(rect);
			mInstance = new GuiLogonLS(gc);

			// Set after construction, so the constructor sees null and setPrefGLFSize reads the
			// same values from the configuration.
			mInstance.mPreferredBounds = rect;
		}

		return mInstance;
	}

	public static JFrame getLogonFrameInstance() {
		if (mInstance != null)
			return mInstance.mFrame;

		return null;
	}

	private boolean isClosing() {
		// True once no instance exists.
		return getLogonFrameInstance() == null;
	}

	/**
	 * Displays a warning if there is a known problem with the version of the
	 * operating system, unless the warning is switched off by a system property.
	 */
	public void showWarningIfUnsupported() {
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

		if (SystemInfo.getOSClass() == 3) {
		}

		if (msgType > 0) {
			Object[] options = { "OK", "More Info" };
			// no custom icon
			int n = JOptionPane.showOptionDialog(mFrame, msg, osName + " Warning", JOptionPane.OK_OPTION, JOptionPane.WARNING_MESSAGE, null,
					options, options[0]);

			// Index 1 is the second entry of options, "More Info".
			if (n == 1) // "More Info" button pressed
			{
				String docuPageName = null;
				// Type 1 leads to the license page, type 2 to the system requirements page.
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

	private Rectangle setPrefGLFSize() {
		// Read from the configuration only once; later calls return the cached rectangle.
		if (mPreferredBounds == null) {
			mPreferredBounds = new Rectangle(GuiConfiguration.getIntValue("logonFrame_2_X"), GuiConfiguration
					.getIntValue("logonFrame_2_Y"), GuiConfiguration.getIntValue("logonFrame_2_Width"), GuiConfiguration
					.getIntValue("logonFrame_2_Height"));
		}
		return mPreferredBounds;
	}

	private void putPrefGLFSize() {
		// Bounds are stored only while not maximized, so a later restore returns to the last
		// normal size rather than to full screen.
		if (mFrame.getExtendedState() != Frame.MAXIMIZED_BOTH) {
			Dimension dim = mFrame.getSize();
			// Clamp to the 348x300 minimum, e.g. a 200x500 frame is saved as 348x500.
			dim.width = Math.max(mStandardSize.width, dim.width);
			dim.height = Math.max(mStandardSize.height, dim.height);
			GuiConfiguration.put("logonFrame_2_Width", dim.width);
			GuiConfiguration.put("logonFrame_2_Height", dim.height);
			Point l = mFrame.getLocation();
			GuiConfiguration.put("logonFrame_2_X", l.x);
			GuiConfiguration.put("logonFrame_2_Y", l.y);
		}

		// The maximized flag is written in both cases so the frame can be reopened maximized over
		// the last normal bounds.
		GuiConfiguration.put("logonFrame_2_Maximized", mFrame.getExtendedState() == Frame.MAXIMIZED_BOTH);
	}

	private ViewType getPrefViewType() {
		ViewType viewType = ViewType.Tree;
		String viewTypeString = GuiConfiguration.getStringValue("GLF_viewType");
		if (viewTypeString != null) {
			viewType = ViewType.getType(viewTypeString);
		}
		return viewType;
	}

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
		// Stored as "workspaceID:elementID"; nothing is written in landscape edit mode or when
		// nothing is selected, so the earlier selection is kept.
		if (!isLandEditMode() && getSelectionManager().getSelectedElement() != null) {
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
		if (connection != null && connection.isLeaf()) {
			LandscapeService.ServiceType type = connection.getTargetServiceType(mLand);
			if (type == LandscapeService.ServiceType.SAPGUI || type == LandscapeService.ServiceType.WDA) {

				// Versions of type 2 refuse SAPGUI connections and only trace an error.
				if (Version.CURRENT.isOfType(2) && type == LandscapeService.ServiceType.SAPGUI) {
					T.raceError("Connection to Web AS ABAP is no supported in " + Version.CURRENT.getLongProductName());
					return;
				}

				if (ssoOff && type.equals(LandscapeService.ServiceType.SAPGUI)) {
					if (!connection.getPropertyAsBoolean(mLand, "sncnosso")) {
						// The clone carries the "sncnosso" flag, so the landscape item itself is
						// never changed by a one-off connect without single sign-on.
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
				// The cast relies on URL-type items producing a LandscapeServiceURL clone.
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
		// Picks the first free name among the children, e.g. with "New Folder" and "New Folder 2"
		// present the result is "New Folder 3".
		while (childnames.contains(name)) {
			name = fnString + " " + num;
			num++;
		}
		// A leaf cannot hold a folder, so the folder goes into the leaf's parent.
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
		// Inserted at index 0 so it is the first child.
		mTreeModel.insertNodeInto(newNode, node, 0);
		mSelectionManager.setItemModelParent(node);
		// Both the model filter and the text field are reset so the new folder is not hidden
		// before editing starts.
		mTreeModel.setFilterText("");
		mFilter.setText("");
		connectionFolderEditLater(newNode);

		return newNode;
	}

	private void connectionFolderEditLater(final LandscapeWorkspaceTreeNode systemElement) {
		// Deferred so that the insertion and expansion are processed by the tree before editing
		// begins on the new path.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				mTree.startEditingAtPath(mTree.getTreePath(systemElement));
			}
		});
	}

	public LandscapeService.ServiceType getDefaultServiceType() {
		LandscapeService.ServiceType newtype = LandscapeService.ServiceType.WDA;
		// WDA is the default; only versions of type 1 create SAPGUI connections.
		if (Version.CURRENT.isOfType(1)) {
			newtype = LandscapeService.ServiceType.SAPGUI;
		}
		return newtype;
	}

	private void connectionNew(LandscapeService.ServiceType type, boolean kUseStdConEditDlg) {
		// New connections are only created in an editable workspace.
		if (!mSelectionManager.isEditableWS()) {
			return;
		}
		final LandscapeWorkspaceTreeNode selected = mSelectionManager.getSelectedElement();
		final LandscapeWorkspaceTreeNode parent = mSelectionManager.getSelectedParent(selected);
		LandscapeItem selectedItem = null;
		if (selected != null && selected.isLeaf()) {
			selectedItem = (LandscapeItem) selected;
		}

		if (kUseStdConEditDlg) {
			LandscapeService service = null;
			LandscapeItem lsItem = LandscapeFactory.getFactory().getItemInstance();

			// An explicit type gets a fresh temporary service in the landscape; without a type the
			// selected item's service is reused, and stays null when nothing is selected.
			if (type != null) {
				service = LandscapeService.createService(type);
				mLand.addTMPService(service);
			} else if (selectedItem != null) {
				service = selectedItem.getService(mLand);
			}
			lsItem.setService(service);
			lsItem.setParent(parent);

			// A new link points at the selected item's service and gets the next free name under
			// the parent based on the target's name.
			if (selectedItem != null && type == LandscapeService.ServiceType.Link) {
				LandscapeService serviceTarget = selectedItem.getService(mLand);
				((LandscapeServiceLink) service).setLink(serviceTarget);
				String newName = LandscapeUtil.getNextName(mLand, parent.children(), service, serviceTarget.getName());
				service.setName(newName);
			}
			// Without a type the copy is saved directly and no dialog is shown.
			if (type == null) {
				connectionSaved(lsItem, null);
			} else {
				BasicConnectionDocument connectionDocument = null;
				try {
					connectionDocument = BasicConnectionDocument.createConnectionDocument(mLand, lsItem);
					if (connectionDocument != null) {
						// Only link documents need preparing before a new connection is edited.
						if (type == LandscapeService.ServiceType.Link) {
							connectionDocument.prepareForEdit();
						}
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
			final GuiConnectionDialogLS conDialog = GuiConnectionDialogLS.newConnection(getLandscape(), // Landscape
					selectedItem, // Item for copy
					parent, // Selected parent or null
					type);
			conDialog.addPropertyChangeListener(mHandler);
		}
	}

	private void connectionEdit(final LandscapeItem item, boolean kUseStdConEditDlg) {
		if (item == null) {
			return;
		}

		// the standard connection edit dialog only handles WDA and SAPGUI
		// connections
		if (kUseStdConEditDlg) {
			// Other service types fall back to the landscape connection dialog.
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
			// Editing is allowed only when both the item and its workspace are editable; otherwise
			// the dialog is read-only.
			boolean edit = getSelectionManager().isEditable(item) && getSelectionManager().isEditableWS();

			conDialog.setEditMode(edit);
			conDialog.addPropertyChangeListener(mHandler);
		}
	}

}
