/*
 * Builds and runs a single logon window that lists stored connections in one of three layouts: a
 * folder tree, a tree beside a table or tile list, or a flat table or tile list. From it the user
 * can connect to, create, edit, rename, move, link and delete entries. Buttons, menus, key
 * bindings, mouse clicks and drops all end up as action command strings that the inner Handler
 * dispatches; Handler also receives window, look-and-feel, filter-document and dialog property
 * events. The inner SelectionManager listens to all three views, maps a selection back to a
 * SystemListElement and keeps toolbar buttons, key actions and the Edit menu's delete item enabled
 * to match. All views share one NodeSystemListModel, wrapped by a SystemTableModel for the table
 * and tile list, and setUpViewType rebuilds the visible part when the layout changes.
 */
package com.sap.platin.base.logon;

import com.sap.plaf.common.UIUtils;
import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.base.awt.swing.BasicJList;
import com.sap.platin.base.awt.swing.BasicJOptionPane;
import com.sap.platin.base.awt.swing.BasicJTable;
import com.sap.platin.base.awt.swing.BasicJTree;
import com.sap.platin.base.awt.swing.DisposeJFrame;
import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.control.accessibility.AccGUIContextDispatcher;
import com.sap.platin.base.logon.util.NodeSystemListModel;
import com.sap.platin.base.logon.util.SLDropLocationI;
import com.sap.platin.base.logon.util.SLTransferHandler;
import com.sap.platin.base.logon.util.SystemListElement;
import com.sap.platin.base.logon.util.SystemListModel;
import com.sap.platin.base.logon.util.SystemListModel.ColumnType;
import com.sap.platin.base.logon.util.SystemMemo;
import com.sap.platin.base.logon.util.SystemTableModel;
import com.sap.platin.base.menu.GuiFileMenu;
import com.sap.platin.base.menu.GuiMenuBarManager;
import com.sap.platin.base.menu.GuiWindowMenuI;
import com.sap.platin.base.notification.Notify;
import com.sap.platin.base.protocol.GuiProtocolFactory;
import com.sap.platin.base.protocol.GuiProtocolFactory.ConnectionType;
import com.sap.platin.base.util.AbstractPersistentHashMap;
import com.sap.platin.base.util.GuiBitmapMgr;
import com.sap.platin.base.util.GuiDesktopModel;
import com.sap.platin.base.util.GuiLookAndFeelListenerI;
import com.sap.platin.base.util.GuiUtilities;
import com.sap.platin.base.util.GuiWindowManager;
import com.sap.platin.base.util.Language;
import com.sap.platin.base.util.ScreenUtil;
import com.sap.platin.micro.SystemInfo;
import com.sap.platin.micro.Version;
import com.sap.platin.trace.T;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GraphicsConfiguration;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.Autoscroll;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.EventObject;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.Vector;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.JToolTip;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.TransferHandler;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;
import javax.swing.text.Position;
import javax.swing.tree.DefaultTreeCellEditor;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreePath;

/**
 * The frame is a singleton: the constructor is private, getLogonFrame creates the instance on
 * first use, and cleanUp clears it, so a later getLogonFrame call builds a fresh window.
 */
public class GuiLogon
    extends DisposeJFrame
    implements GuiLogonI, GuiWindowMenuI
{
    /*
     * key: GLF_flatType ; values: Table, Tile (default: Table)
     * key: GLF_viewType ; values: Tree, Combi, Flat (default: Tree)
     */

    private enum FlatType
    {
        Table,
        Tile;

        /**
         * Maps a stored preference string to a constant. valueOf is case-sensitive, and any
         * failure, including a null argument, falls back to Table, so "Tile" gives Tile while
         * "tile" or "Grid" give Table.
         */
        static FlatType getType(String val)
        {
            FlatType type = null;

            try {type = valueOf(val);}
            catch (Exception ex) {type = Table;}

            return type;
        }
    }

    private enum ViewType
    {
        Tree,
        Combi,
        Flat;

        /**
         * Same fallback rule as FlatType.getType, with Tree as the default: "Combi" gives Combi,
         * while null or an unknown name gives Tree.
         */
        static ViewType getType(String val)
        {
            ViewType type = null;

            try {type = valueOf(val);}
            catch (Exception ex) {type = Tree;}

            return type;
        }
    }

    /**
     * Shared by the static accessors; set in getLogonFrame and reset to null by cleanUp.
     */
    private static GuiLogon mInstance;

    private Handler         mHandler;
    /**
     * Current layout; read from preferences in initViewType, replaced in setUpViewType and stored
     * again in putPreferences.
     */
    private ViewType        mViewType;
    /**
     * Chooses table or tiles for the flat part; the value is kept but ignored while mViewType is
     * Tree.
     */
    private FlatType        mFlatType;

    /**
     * The one list model behind every view; the tree uses it directly and mSystemTableModel wraps
     * it for the table and the tile list.
     */
    private NodeSystemListModel mSysListModel;
    private SystemTableModel    mSystemTableModel;

    private JSplitPane          mSplitPane;
    /**
     * Remembered split pane divider position for the Combi layout. It is -1 after the first
     * setUpViewType call and is updated when the divider is released with the mouse and when the
     * Combi layout is rebuilt or left.
     */
    private int                 mSplitPaneDivider;
    private JPanel              mViewTypePanel;
    private SytemListTree       mTree;
    /**
     * Whether the memo panel is shown below the current view; toggled through setUpViewType, which
     * builds or disposes mMemo accordingly.
     */
    private boolean             mShowMemo;
    /**
     * Created lazily by createMemoPanel, and cleaned up and dropped whenever the memo is hidden or
     * the window closes.
     */
    private SystemMemo          mMemo;
    private SytemListTable      mTable;
    /**
     * Table cell renderer created by the SytemListTable constructor; the TileRenderer also borrows
     * its setLeafIcon to get the lock icon.
     */
    private SystemListCellRenderer mSlcr;
    private SytemListTile       mList;
    /**
     * Filter text field in the toolbar. Its document changes start a delayed filter run in
     * Handler, and Enter applies the filter at once.
     */
    private JTextField          mFilter;

    private SelectionManager     mSelectionManager;

    private JToolBar mToolBar;
    /**
     * Cached maximum toolbar button height from getTBMaxHeight; null means not yet computed, and a
     * look-and-feel or font change resets it to null.
     */
    private Integer  kTBBHeight;
    // Preferred frame size as a rectangle (size and position)
    private Rectangle mPreferredBounds;

    // Minimum size stored in the preferences
    private static final Dimension mStandardSize = new Dimension(348, 300);

    /**
     * Action command strings that Handler.actionPerformed compares incoming commands against.
     * Toolbar buttons also use them as component names so updateEnableState can find them again.
     */
    public final static String kComNew    = "New";
    public final static String kComDel    = "Delete";
    public final static String kComEdit   = "Edit";
    public final static String kComNewFolder   = "NewFolder";
    public final static String kComEditFolder  = "EditFolder";
    public final static String kComDelFolder   = "DeleteFolder";
    public final static String kComConnect= "Connect";
    public final static String kComConnectNoSSO = "ConnectNoSSO";
    /**
     * Used as a prefix: Move To menu items carry this string followed by the target folder's UUID
     * path, which Handler strips off again before calling connectionMove.
     */
    public final static String kComMoveTo = "moveTo";
    public final static String kComSowhHideType = "listShowDetail";
    public final static String kComSowhHideInfo = "listShowDetailTI";
    public final static String kComShowHideConStr = "listShowConStr";
    public final static String kComShowHideDesc = "listShowDesc";
    public final static String kComListFlat = "comListFlat";
    public final static String kComListSelf = "comListSelf";
    public final static String kComTreeProp4Svr = "treeProp4Svr";
    public final static String kComTreePropReset = "treePropReset";
    public final static String kComTreePropResetAll = "treePropResetAll";
    public final static String kComTreeRepair = "treeRepair";
    public final static String kComCopyConnString = "SymListCopy";
    public final static String kComCopyURLString = "SymListCopyUrl";
    public final static String kComFind = "SymListFind";
    public final static String kComNext = "SymListNext";
    public final static String kComViewSub = "SymListViewOptions";
    public final static String kComCloseWin = "CloseWin";
    public final static String kComFilter = "glf_filter";
    public final static String kComShowOriginal = "glf_showOriginal";
    public final static String kComCopyMemos = "glf_CopyMemos";

    /**
     * Keys into the views' input and action maps; updateEnableState looks up the connect and
     * delete actions by these keys to enable or disable them.
     */
    private static final String kAMConnect          = "JAVAGUI_CONNECT";
    private static final String kAMDelete          = "JAVAGUI_DELETE";
    private static final String kAMFilter          = "JAVAGUI_FILTER";

    /**
     * Lower bound for getTBMaxHeight, so the shared toolbar height never drops below this even if
     * every button is smaller.
     */
    private static int    kTBIconHeight = 16;
    private static final String kBaseIconPath = "com/sap/platin/base/bitmaps/";

    /**
     * Private, so only getLogonFrame creates the frame, on the graphics configuration that holds
     * the saved bounds. Components are built first, addNotify makes the frame displayable, and
     * then bounds are applied and the frame shown. Screen fitting and the platform warning are
     * deferred to the event queue.
     */
    private GuiLogon( GraphicsConfiguration gc ) {
        super( gc );

        // When the look-and-feel draws its own frame decorations, the native title bar is dropped.
        if( UIUtils.isDefaultLookAndFeelDecorated())
          setUndecorated( true );

        setName("GuiLogon");

        long start = 0;
        long end   = 0;
        // Constructor timing is only measured when T.race("GLF2") is true; the elapsed nanoseconds
        // are later divided by 1000 twice to report milliseconds.
        if( T.race("GLF2") )
        {
            start = System.nanoTime();
            T.race("GLF2", "GuiLogon.<init> ");
        }

  	    initComponents();

  	    addNotify();
  	    // mPreferredBounds is still null here, because getLogonFrame assigns it only after this
  	    // constructor returns, so setPrefGLFSize builds the rectangle from the stored X, Y, width
  	    // and height values.
  	    setBounds(setPrefGLFSize());
  	    setVisible(true);

        //If the Logon Window is undecorated, check if we are completely on the screen, so that we can see the window center
        SwingUtilities.invokeLater(new Runnable () {
            public void run() {
                if (GuiLogon.getLogonFrameInstance().isUndecorated()) {
                    if (!ScreenUtil.isFrameFullInScreen(GuiLogon.getLogonFrameInstance().getBounds()))
                    {
                      mPreferredBounds = ScreenUtil.moveRectToScreen(GuiLogon.getLogonFrameInstance().getBounds(), null);
                      GuiLogon.getLogonFrameInstance().setBounds(mPreferredBounds);
                    }
                }
            }
        });

        // Check if started on unsupported window/platform
        SwingUtilities.invokeLater( new Runnable() {
            public void run()
            {
                // Deferred until after the frame has been made visible above.
                showWarningIfUnsupported();
            }
        });

        if( T.race("GLF2") )
        {
            end = System.nanoTime();
            // Nanoseconds to milliseconds: 25,000,000 ns becomes 25 ms after both divisions by
            // 1000.
            T.race("GLF2", "GuiLogon.<init> end " + (end-start)/1000/1000 + " ms ");
        }

        // The root pane gets flavour "JLogonWindow" only when the look-and-feel is one of the two
        // named ones and does not decorate frames itself; in every other case it gets
        // "LogonWindow".
        if(    (    !"Blue Crystal".equals(UIManager.getLookAndFeel().getName())
                 && !"Belize".equals(UIManager.getLookAndFeel().getName()) )
            || UIUtils.isDefaultLookAndFeelDecorated()
          )
            getRootPane().putClientProperty("flavour", "LogonWindow");
        else
            getRootPane().putClientProperty("flavour", "JLogonWindow");
    }

    /**
     * Walks the component tree depth-first and resets fonts from UIManager: menus and menu items
     * get "Menu.font", every other component gets "genFont". The component passed in is not
     * changed itself, only its descendants, and each child's own descendants are handled before
     * the child's font is set.
     */
    private void updateFonts( java.awt.Component c ) {
        java.awt.Component[] children = null;
        if( c instanceof java.awt.Container ) {
            java.awt.Container cont = (java.awt.Container)c;
            children = cont.getComponents();
        }

        if( children != null ) {
            for( int i = 0; i<children.length; i++ ) {
                updateFonts( children[i] );
                if(    (children[i] instanceof JMenu)
                    || (children[i] instanceof JMenuItem)) {
                    children[i].setFont(UIManager.getFont("Menu.font"));
                }
                else {
                    children[i].setFont(UIManager.getFont("genFont"));
                }
            }
        }
    }



//  -------------------- Implementation of GuiLogonI

    public void fireTargetFilter()
    {
         // Queues kComFind, which moves focus to the filter field and selects its text.
         fireActionEvent( new ActionEvent(this, ActionEvent.ACTION_PERFORMED, kComFind) );
    }

    public void fireNextConnection()
    {
         // Queues kComNext, which selects the connection after the current one and wraps around to
         // the first.
         fireActionEvent( new ActionEvent(this, ActionEvent.ACTION_PERFORMED, kComNext) );
    }

    /**
     * All programmatic commands go through here and reach Handler.actionPerformed later on the
     * event thread, after the currently running event has finished.
     */
    public void fireActionEvent(final ActionEvent event) {
        SwingUtilities.invokeLater(new Runnable() {
          public void run() {
              mHandler.actionPerformed(event);
          }
        }) ;
    }

    /**
     * Connects only when given a leaf. When the current version is of type 2, R3 connections are
     * refused with an error. Otherwise the stored document is looked up by system name; when
     * ssoOff is set for an R3 document, it is rebuilt from its string plus "&manualLogin=true". A
     * missing document means nothing happens.
     */
    public void doConnect(SystemListElement connection, boolean ssoOff)
    {
    	if((connection != null) && (connection.isLeaf() == true))
    	{
    		if(Version.CURRENT.isOfType(2) && connection.isR3Connection()) 
    		{
    		    T.raceError("Connection to Web AS ABAP is no supported in "+Version.CURRENT.getLongProductName());
    		} 
    		else 
    		{
    		  BasicConnectionDocument cDoc = GuiConfiguration.getConnectionDocument(connection.getSystemName());
    		  if (ssoOff && cDoc != null && (cDoc.getConType() == GuiProtocolFactory.ConnectionType.R3) ){
    			  // add manual login tag
    			  String connectionData=cDoc.toString() + "&manualLogin=true";
    			  cDoc = BasicConnectionDocument.createConnectionDocument(connectionData, connection.getSystemName());
    		  }

    		  if( T.race("GLF") && cDoc != null ){
    		      T.race("GLF", "GuiLogonFrame: connecting to " + ConnectionDocumentReader.obfuscateConDatePasswd(cDoc.getConnectionData()) );
    		  }
    		  if(cDoc != null){
    			// The connection itself is opened by the application object, not by this window.
    			GuiApplication.currentApplication().createConnection(cDoc);
    		  }
    		}
    	}

    }

    /**
     * Opens the add-connection dialog with a fresh document of type R3 when the current version is
     * of type 1, and WDP otherwise. Handler is passed as the listener; its propertyChange branch
     * for "GuiConnectionDialog" properties is where a saved entry is put into the list.
     */
    private void connectionNew()
    {
        BasicConnectionDocument connectionDocument = null;

        try
        {
            ConnectionType contype;
            if( Version.CURRENT.isOfType(1)){
                contype = GuiProtocolFactory.ConnectionType.R3;
            }else{
                contype = GuiProtocolFactory.ConnectionType.WDP;
            }
            connectionDocument = BasicConnectionDocument.
                        createConnectionDocument(contype);
        }
        catch( Exception e )
        {
            // A failure here is only logged; the dialog below is still opened, with a null
            // document.
            T.raceError("GuiLogonFrame.connectionNew: " + e);
        }
        try
        {
            new GuiConnectionDialog(
                this,
                Language.getLanguageString("gcd2_AddConnection", "Add New Connection"),
                connectionDocument,
                mHandler,
                true);
        }
        catch( Exception e )
        {
            // Any failure while opening the dialog is logged and then reported to the user
            // together with the document that was prepared.
            T.raceError("Error in opening the connection dialog!", e);
            String msg = "Error in opening the connection dialog!";
            String title = Language.getLanguageString("glf_newButton", "New");
            Notify.error(title, getLogonFrame(), msg, null, connectionDocument);
        }
    }

    /**
     * Starts in-place renaming of a folder, but only when it is the element currently selected in
     * the tree and is not a leaf.
     */
    private void connectionFolderEdit (SystemListElement sle )
    {
        if( sle.equals(getSelectionManager().getTreeSelectedElement()) )
        {
            if( !sle.isLeaf() )
            {
                connectionFolderEditLater(sle);
            }
        }
    }

    /**
     * Creates a folder with a unique name and starts editing its label. Returns the new element,
     * or null when the model refuses it or the target would be the model root itself.
     */
    private SystemListElement connectionFolderNew( SystemListElement parent )
    {
        // The filter is cleared first, so the name check below runs against the unfiltered model
        // and the new folder is not hidden by the current filter text.
        getTreeListModel().setFilterValues(null);
        mFilter.setText("");

        String fnString = Language.getLanguageString("glf_newMenuDir", "New Folder");
        String name = fnString;
        int num = 2;
        // Numbering starts at 2: with "New Folder" and "New Folder 2" taken, the loop ends with
        // "New Folder 3".
        while(    getTreeListModel().getSystemElement(name) != null )
        {
           name = fnString + " " + num;
           num++;
        }

        if( parent != null )
        {
            // A selected connection stands for its folder, so the new folder becomes the
            // connection's sibling.
            if( parent.isLeaf() )
            {
                parent = parent.getParent();
            }
        }
        if( parent != null )
        {
            TreePath path = mTree.getTreePath(parent);
            // The parent is expanded so the new child is visible before editing starts.
            if( !mTree.isExpanded(path) )
            {
                mTree.expandPath(path);
            }
        }
        if( parent == null )
        {
            // Without a usable parent, the folder goes under the connection root.
            parent = getTreeListModel().getConnectionRoot();
        }
        // Folders are only created below one of the model root's children, never directly under
        // the model root.
        if( parent != null && !parent.equals(getTreeListModel().getRoot()) ) {
            getTreeListModel().dump();
            final SystemListElement elem = parent.createChildNode(name);
            elem.setEditable( true );
            // The insert event is only fired after the model has accepted the element; the
            // in-place editor is then started.
            if( getTreeListModel().addElement(elem) )
            {
                getTreeListModel().fireTreeNodesInserted(elem);
                connectionFolderEditLater(elem);
                return elem;
            }
            else
            {
                T.raceError("SystemList.createNewSystemFolder() new folder could not be added! <" +
                    elem.getSystemName() + ">");
                return null;
            }
        }
        return null;
    }

    /**
     * Deferred so the tree has handled the insert event and can resolve the new path before
     * editing starts.
     */
    private void connectionFolderEditLater( final SystemListElement systemElement ) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                mTree.startEditingAtPath( mTree.getTreePath(systemElement) );
            }
        });
    }

    /**
     * Links are renamed through a simple input dialog; every other element is opened in the
     * connection dialog. A null element is ignored.
     */
    private void connectionEdit(SystemListElement element) {
        if( element == null )
            return;

        if( element.isLink() )
        {
            String inputValue = null;
            // The prompt repeats while inputValue is null. Cancel or an unchanged name sets it to
            // "" and ends the loop, and a successful rename selects the element and ends it. A
            // rename the model refuses sets it back to null and asks again.
            while(     inputValue == null )
            {
                inputValue = BasicJOptionPane.showInputDialog(this,
                    "Please enter a value",
                    element.getSystemName());
                if(    inputValue != null
                   && !inputValue.equals(element.getSystemName()) )
                {
                    boolean isOK = getTreeListModel().renameElement(element, inputValue);
                    if( isOK )
                    {
                       getSelectionManager().setSelectedElement(element);
                    }
                    else
                    {
                        inputValue = null;
                    }
                }
                else
                {
                   inputValue = "";
                }
            }
        }
        else {
            BasicConnectionDocument connectionDocument = mSysListModel.getConnectionDocument(element, false);
            // A missing or invalid document is reported as a syntax error, and the dialog is not
            // opened.
            if (connectionDocument == null || !connectionDocument.isValid()) {
                showErrorMessage(connectionDocument);
                return;
            }
            // The document is prepared for editing before it is handed to the dialog.
            connectionDocument.prepareForEdit();
            new GuiConnectionDialog(this,
                                    Language.getLanguageString("gcd2_EditConnection",
                                                               "Edit Connection"),
                                    connectionDocument,
                                    mHandler,
                                    false);
        }
    }

    /**
     * Moves the elements selected in the current view to the folder named by a UUID path string,
     * which is the part of a Move To command after kComMoveTo. Nothing happens without a
     * selection.
     */
    private void connectionMove( String targetUUIDstr )
    {
        SystemListElement[] elements = getSelectionManager().getSelectedElements(mViewType);
        if( elements == null || elements.length == 0 ) return;
        SystemListElement targetNode = getSystemElementByUUIDPathString(targetUUIDstr);
        Vector<SystemListElement> vector = new Vector<SystemListElement>(elements.length);
        for (int i = 0; i < elements.length; i++) {
            vector.add(elements[i]);
        }
        moveElements(targetNode, vector);
    }



    /**
     * Moves or links elements into a folder. The target must be a non-leaf inside the connection
     * or favorites subtree, and neither subtree root may be among the elements. A rule violation
     * is logged and stops the whole operation.
     */
    public void moveElements( SystemListElement targetNode,
                              Vector<SystemListElement> elements
                            )
    {
        if( targetNode == null || targetNode.isLeaf() ||
            elements == null || elements.size() == 0 )
            return;

        SystemListElement conRoot = getTreeListModel().getConnectionRoot();
        SystemListElement favRoot = getTreeListModel().getFavoritesRoot();

        SystemListElement subRoot = targetNode.getSubRoot();

        if( !subRoot.equals(conRoot) &&
            !subRoot.equals(favRoot)
          )
        {
            T.raceError("GuiLogon.moveElements() elements can not be moved to this target!");
            return;
        }
        for( Object elem: elements )
        {
            if( elem.equals(conRoot) )
            {
                T.raceError("GuiLogon.moveElements() ConnectionRoot not movable");
                return;
            }
            if( elem.equals(favRoot) )
            {
                T.raceError("GuiLogon.moveElements() FavoritesRoot not movable");
                return;
            }
        }
        // The model decides whether this operation makes links instead of moving the elements.
        // When it does, the first new link is selected; outside the Tree view the table model is
        // told to refresh first.
        if (getTreeListModel().shouldCreatLinks(targetNode, elements)) {
            ArrayList<SystemListElement> linkSle = getTreeListModel().createLinks(targetNode, elements);
            if (linkSle.size() > 0) {
                if (mViewType != ViewType.Tree) {
                    mSystemTableModel.fireModelChanged();
                }

                getSelectionManager().setSelectedElement(linkSle.get(0));
            }
        } else {

            // Ordinary move: the first moved element becomes the selection.
            getTreeListModel().moveTo(targetNode, elements);

            getSelectionManager().setSelectedElement(elements.get(0));
        }
    }

    /**
     * Applies the same target rules as moveElements, plus the rule that links may not be placed in
     * the connection subtree. Returns false without logging anything.
     */
    public boolean canMoveElements( SystemListElement targetNode,
                                    Vector<SystemListElement> elementsToMove
                                  )
    {
        boolean canMove = false;

        if( targetNode == null || targetNode.isLeaf() ||
            elementsToMove == null || elementsToMove.size() == 0 )
            return false;

        SystemListElement conRoot = getTreeListModel().getConnectionRoot();
        SystemListElement favRoot = getTreeListModel().getFavoritesRoot();

        SystemListElement subRoot = targetNode.getSubRoot();
        if( !subRoot.equals(conRoot) &&
            !subRoot.equals(favRoot)
          )
        {
            return false;
        }
        for( SystemListElement elem: elementsToMove )
        {
            if (    elem.equals(conRoot)
                 || elem.equals(favRoot) )
            {
                return false;
            }

            if (    subRoot.equals(conRoot)
                 && elem.getType() == SystemListElement.ElementType.Link)
            {
                return false;
            }

        }
        if( T.race("DND3") )
        {
            T.race("DND3", "GuiLogon.canMoveElements() targetNode     : " + targetNode );
        }
        // When the target is in a favorites subtree or links will be created, only a name already
        // present in the target blocks the operation; otherwise the model's targetContains check
        // is used. isCircular can refuse the operation in both cases.
        if(    subRoot.getType() == SystemListElement.ElementType.Fav
            || getTreeListModel().shouldCreatLinks(targetNode, elementsToMove)
          )
        {
            if(    !targetNode.isLeaf()
                && !getTreeListModel().isCircular(targetNode, elementsToMove)
                && !getTreeListModel().targetContainsName(targetNode, elementsToMove)
              )
            {
                canMove = true;
            }
        }
        else
        {
            if( T.race("DND3") )
            {
                T.race("DND3", "GuiLogon.canMoveElements() circular       : " + getTreeListModel().isCircular(targetNode, elementsToMove) );
                T.race("DND3", "GuiLogon.canMoveElements() targetContains : " + getTreeListModel().targetContains(targetNode, elementsToMove) );
            }
            if( !targetNode.isLeaf() &&
                !getTreeListModel().isCircular(targetNode, elementsToMove) &&
                !getTreeListModel().targetContains(targetNode, elementsToMove)
               )
            {
                canMove = true;
            }
        }
        if( T.race("DND3") )
        {
            T.race("DND3", "GuiLogon.canMoveElements() canMove: " + canMove );
        }
        return canMove;
    }

    /**
     * Finds the folder a drop lands in. In Flat view every drop goes to the connection root;
     * otherwise the element under the point is used. The list and table fall back to the tree
     * selection when nothing is under the point, and a leaf is replaced by its parent folder. May
     * return null.
     */
    public SystemListElement getParentForPoint(SLDropLocationI comp, Point point)
    {
        SystemListElement sle = null;

        if( mViewType == ViewType.Flat )
        {
            sle = getTreeListModel().getConnectionRoot();
        }
        else
        {
            sle = (SystemListElement)comp.getElementAtPoint(point);
        }
        if( sle== null && (comp.equals(getList()) || comp.equals(getTable())) )
        {
            sle = getSelectionManager().getSelectedElement(getTree());
        }
        if( sle!= null && sle.isLeaf() )
        {
            sle = sle.getParent();
        }
        return sle;
    }

    /**
     * Deletes the selected connection or link (a link itself, not its target), moves the selection
     * to a neighbour, and also deletes the stored configuration.
     */
    protected void connectionRemove() {
        SystemListElement sle = getSelectionManager().getSelectedConnection(false);
        connectionRemove(sle, true, true);
        return;
    }

    /**
     * Removes an element, optionally its stored configuration, and every link that points to a
     * removed connection. The old index in the visible view is recorded before removal so a
     * neighbour can be selected afterwards.
     */
    protected void connectionRemove( SystemListElement sle,
                                     boolean updateSelection,
                                     boolean removeConfig
                                   )
    {
        if( sle != null )
        {
            SystemListElement parent = sle.getParent();

            int idx = -1;
            if( mViewType == ViewType.Tree )
            {
                idx = getTreeListModel().getIndexOfChild(parent, sle);
            }
            else if( mFlatType == FlatType.Tile )
            {
                idx = mList.getMinSelectionIndex();
            }
            else if( mFlatType == FlatType.Table )
            {
                idx = mTable.getSelectedRow();
            }

            // Links are collected before removal, while the connection is still in the model.
            ArrayList<SystemListElement> links = null;

            if( sle.isLink() == false )
            {
                if( sle.isConnection() )
                {
                    links = getTreeListModel().getLinksTo(sle);
                }
            }
            if( getTreeListModel().removeElement(sle, removeConfig) )
            {
                // Links are removed only when the connection itself was removed successfully.
                if( links != null && links.size() > 0 )
                {
                    if( T.race("GLF") )
                    {
                       T.race("GLF", "GuiLogon.connectionRemove() remove links");
                    }
                    for( int i = 0; i < links.size(); i++ )
                    {
                        getTreeListModel().removeElement(links.get(i));
                    }
                }

                if( updateSelection )
                {
                    int count = 0;
                    if( mViewType == ViewType.Tree )
                    {
                        count = getTreeListModel().getChildCount(parent);
                    }
                    else
                    {
                        count = mSystemTableModel.getRowCount();
                    }
                    // The old index is kept, or moved up one when it now lies past the end.
                    // Removing the last of three children (index 2) leaves two, so index 1 is
                    // selected. Removing an only child gives -1, and then the parent folder is
                    // selected, except in Flat view.
                    if( idx >= count )
                    {
                        idx--;
                    }
                    if( idx >= 0 )
                    {
                        if( mViewType == ViewType.Tree )
                        {
                            sle = (SystemListElement)getTreeListModel().getChild(parent, idx);
                            getSelectionManager().setSelectedElement(sle);
                        }
                        else if( mFlatType == FlatType.Tile )
                        {
                            mList.setSelectedIndex(idx);
                        }
                        else if( mFlatType == FlatType.Table )
                        {
                            mTable.setRowSelectionInterval(idx, idx);
                        }
                    }
                    else if( mViewType!= ViewType.Flat )
                    {
                        getSelectionManager().setSelectedElement(parent);
                    }
                }
            }
        }
        return;
    }

    /**
     * Creates a connection from a dropped connection string. comp must implement SLDropLocationI;
     * the drop point is resolved to a folder with getParentForPoint, and only folders inside the
     * connection subtree accept it. Returns true when a connection was stored.
     */
    public boolean fireNewConnection( Component comp, String connectionName, String connectionString )
    {
        if( T.race("DND2") )
        {
            T.race("DND2", "GuiLogon.fireNewConnection() connection name: <" + connectionName + "> component:" +comp.getClass());
        }
        SLDropLocationI dropComp = (SLDropLocationI)comp;
        SystemListElement parent = getParentForPoint(dropComp, dropComp.getDropPoint());

        if( parent == null )
        {
            T.raceError("Connection <" + connectionName + "> dropped onto invalid node (node==null)");
            return false;
        }
        if( parent.getSubRoot().getType() != SystemListElement.ElementType.Con )
        {
            T.raceError("Connection <" + connectionName + "> dropped onto invalid node <" +
                parent.getSystemName() + ">");
            return false;
        }
        String org = connectionName;
        int i = 1;
        // Makes the name unique by appending a counter: when "Sys" exists, the loop tries "Sys
        // (1)", then "Sys (2)", and so on.
        while( GuiConfiguration.containsConnectionKey(connectionName ))
        {
            connectionName = org + " (" + (i++) + ")";
        }
        if( !GuiConfiguration.containsConnectionKey(connectionName) )
        {
            BasicConnectionDocument cDoc =
                BasicConnectionDocument.
                    createConnectionDocument( connectionString,
                                              connectionName );
            // The document is stored in the configuration first; connectionSaved then adds the
            // list element, with saveAs set, under the drop folder.
            GuiConfiguration.putConnection( cDoc );
            connectionSaved(connectionName, null, true, parent);
            return true;
        }
        return false;
    }

    /**
     * Brings the list in line with a connection that has just been stored under newSystemName.
     * With saveAs, an existing element is refreshed; otherwise a new leaf is created under parent,
     * the selected tree folder or the connection root. Without saveAs, the existing element is
     * refreshed or renamed from oldSystemName, or a new leaf is created. The result is added to
     * the model, change events are fired and it is selected.
     */
    private void connectionSaved( String newSystemName,
                                  String oldSystemName,
                                  boolean saveAs,
                                  SystemListElement parent )
    {
        SystemListElement sle = getTreeListModel().getConnection(newSystemName);
        boolean sleIsNew = true;
        // The document cache is cleared so later lookups read the document just stored.
        getTreeListModel().clearConDocCache();
        if( saveAs )
        {
            if( T.race("GLF") )
            {
                T.race("GLF", "GuiLogon.connectionSaved() saveAs: new connection name: <" +
                    newSystemName + ">   original connection<" + oldSystemName + ">");
            }
            if( sle != null )
            {
                sle.updateFromConfig(newSystemName);
            }
            else
            {
                if( parent == null )
                {
                    parent = getSelectionManager().getTreeSelectedElement();
                }
                // A parent outside the connection subtree is replaced by the connection root, and
                // a leaf by its folder.
                if( parent == null ||
                    parent.getSubRoot().getType()!= SystemListElement.ElementType.Con
                  )
                {
                   parent = getTreeListModel().getConnectionRoot();
                }
                if( parent.isLeaf() )
                {
                    parent = parent.getParent();
                }
                sle = parent.createChildItem(newSystemName);
            }
        }
        else
        {
            if( T.race("GLF") )
            {
                T.race("GLF", "GuiLogon.connectionSaved() saved connection <" + oldSystemName + "> under new name: <" +
                    newSystemName + "> " + ((sle==null )?"":" exists already"));
            }
            if( sle != null )
            {
                sleIsNew = false;
                // A non-empty old name means the element may have been renamed. A different old
                // name first removes the element already found under the new name, without
                // touching its stored configuration or the selection, before the model renames the
                // old element.
                if( (oldSystemName != null) && (oldSystemName.length()>0) )
                {
                    if( !oldSystemName.equals(newSystemName) )
                    {
                        connectionRemove(sle, false, false);
                    }
                    getTreeListModel().updateElement(oldSystemName, newSystemName);
                    sle = getTreeListModel().getConnection(newSystemName);
                }
                else
                {
                    sle.updateFromConfig(newSystemName);
                }
            }
            else if( (oldSystemName != null) && (oldSystemName.length()>0) )
            {
                // There is no element under the new name yet, but an old name exists: the model
                // renames the old element, and the current selection is taken as the saved
                // element.
                getTreeListModel().updateElement(oldSystemName, newSystemName);
                sle = mSelectionManager.getSelectedConnection(false);
                if( sle == null )
                {
                    sle = getTreeListModel().getConnection(newSystemName);
                }
                sleIsNew = false;
            }
            else
            {
               if( T.race("GLF") )
               {
                   T.race("GLF", "GuiLogon.connectionSaved() saved new connection: <" +
                       newSystemName + ">");
               }
               if( parent != null )
               {
                   if( parent.getSubRoot().getType()!= SystemListElement.ElementType.Con )
                   {
                      parent = getTreeListModel().getConnectionRoot();
                   }

                   if( parent.isLeaf() )
                   {
                       parent = parent.getParent();
                   }
               }
               else
               {
                  parent = getTreeListModel().getConnectionRoot();
               }

               if( T.race("GLF") )
               {
                   T.race("GLF", "         under parent: " + parent);
               }
               sle = parent.createChildItem(newSystemName);
            }
        }

        // Elements that fail isOK are not added; the failure is only logged.
        if( sle != null && sle.isOK() )
        {
            getTreeListModel().addElement(sle);
            // A new element gets an insert event. An existing one gets a data-changed event only
            // when its name already matches, and the table model is refreshed in both cases.
            if( sleIsNew )
            {
                getTreeListModel().fireTreeNodesInserted(sle);
                mSystemTableModel.fireModelChanged();
            }
            else
            {
                if( newSystemName.equals(sle.getSystemName()) )
                {
                    getTreeListModel().fireTableDataChanged(sle);
                }
                mSystemTableModel.fireModelChanged();
            }
            getSelectionManager().setSelectedElement(sle);
        }
        else
        {
            T.raceError("GuiLogon.connectionSaved(): Error when creating connection <" + newSystemName + "> " + sle);
        }
    }

    /**
     * Builds and shows a popup for one of two kinds of source. A JButton gets the view options:
     * layout, tile or column style, and the memo toggle. Any other component gets a context menu
     * for the element under point, or for the current selection when point is null, with connect,
     * edit, delete, memo, folder and Move To entries. Table column toggles are appended in column
     * style outside Tree view.
     */
    void showConfigPopup(JComponent comp, Point point, InputEvent event)
    {
        boolean flatView = (mViewType == ViewType.Flat);

        boolean isButton = (comp instanceof JButton);
        boolean isShowTabConf = (comp instanceof JTable) || (comp instanceof JButton) || (comp instanceof JScrollPane);
        isShowTabConf |= (comp instanceof SLTableHeader);

        JPopupMenu pop = new JPopupMenu();
        JMenuItem mi = null;
        SystemListElement sle = null;

        if( !isButton ) {
            // get first click object
            if( point != null )
            {
                // A right click first selects the element under the pointer, unless it is already
                // selected, so the menu acts on what was clicked.
                sle = getSelectionManager().setSelectedElement( comp, point, false );
            }
            else
            {
                sle = getSelectionManager().getSelectedElement();
            }

            SystemListElement[] selected = getSelectionManager().getSelectedElements(mViewType);
            int anzChild = 0;
            boolean folderSelected = sle != null && sle.getType() == SystemListElement.ElementType.Node;
            if( folderSelected )
            {
                anzChild = getTreeListModel().getChildCount(sle, true, false);
            }
            // With no selection or several selected elements, sle is set to null, which disables
            // the element-specific entries.
            if( selected == null || selected.length != 1 )
            {
                sle = null;
            }
            boolean isCon = getSelectionManager().isConnectable(sle);
            boolean isEditable = getSelectionManager().isEditable(sle);
            boolean isDeletable = getSelectionManager().isDeletable(sle);

            if( pop.getComponentCount() > 0 ) {
                pop.addSeparator();
            }

            mi = createMenuItem(pop, "glf_connectMenu", "Connect", null, kComConnect, kCreateMenuItem_ITEM);
            mi.setEnabled( isCon );

            // add a entry for the case without SSO for SNC
            if (isCon) {
                // The extra no-SSO entry appears only when the document's description map has
                // "isSNCOn" equal to "true" and "sncnosso" not equal to "true".
                BasicConnectionDocument cDoc = GuiConfiguration.getConnectionDocument(sle.getSystemName());
                if (cDoc != null) {
                    final Map<String, String> map = cDoc.getDescriptionMap();
                    if ("true".equals(map.get("isSNCOn")) && !"true".equals(map.get("sncnosso"))) {
                        // add the menu
                        mi = createMenuItem(pop, "glf_connectMenuSSOoff", "Connect without SSO", null, kComConnectNoSSO, kCreateMenuItem_ITEM);
                    }
                }
            }

            createMenuItem(pop, "glf_newMenu", "New", null, kComNew, kCreateMenuItem_ITEM );
            mi = createMenuItem(pop, "glf_editMenu", "Edit ", null, kComEdit, kCreateMenuItem_ITEM );
            mi.setEnabled( isEditable );
            mi = createMenuItem(pop, "glf_deleteMenu", "Delete", null, kComDel, kCreateMenuItem_ITEM );
            mi.setEnabled( isDeletable );

            // The memo toggle and, for links, Show Original are only offered for a single
            // connectable element.
            if( sle != null && isCon )
            {
                pop.addSeparator();
                String memoStr = Language.getLanguageString("glf_memo", "Memo");
                if( mShowMemo )
                {
                    mi = createMenuItem(pop, "glf_hideDetailCol", "Hide {0}", memoStr, "glf_editdesc", kCreateMenuItem_ITEM );
                }
                else
                {
                    mi = createMenuItem(pop, "glf_showDetailCol", "Show {0}", memoStr, "glf_editdesc", kCreateMenuItem_ITEM );
                }
                if( sle.isLink() )
                {
                    mi = createMenuItem(pop, "glf_showOriginal", "Show Original", null, kComShowOriginal, kCreateMenuItem_ITEM );
                }
            }

            if( !flatView ) {
                // Folder commands are offered only in the tree. Deleting a folder is enabled only
                // when its child count, computed with the true and false flags, is zero.
                if( comp.equals(getTree()) )
                {
                    if( pop.getComponentCount() > 0 ) {
                        pop.addSeparator();
                    }

                    createMenuItem(pop, "glf_newMenuDir", "New Folder", null, kComNewFolder, kCreateMenuItem_ITEM );
                    mi = createMenuItem(pop, "glf_editMenuDir", "Edit Folder", null, kComEditFolder, kCreateMenuItem_ITEM);
                    mi.setEnabled(folderSelected);
                    mi = createMenuItem(pop, "glf_deleteMenuDir", "Delete Folder", null, kComDelFolder, kCreateMenuItem_ITEM);
                    mi.setEnabled(folderSelected && anzChild == 0);
                }
                // Move To is offered for a single selected folder or connectable element, except
                // on the empty area of a scroll pane. The submenu lists only folders under the
                // element's own subtree root, so moves stay inside the connection or favorites
                // subtree.
                if( !(comp instanceof JScrollPane) && (sle != null && (folderSelected || isCon) )
                  )
                {
                    pop.addSeparator();
                    final JMenu moveToMenu = (JMenu)createMenuItem(pop, "glf_moveTo", "Move To", "", kComMoveTo, kCreateMenuItem_MENU);

                    final SystemListElement conNode = sle.getSubRoot();
                    if( conNode != null )
                    {
                        createMoveToSubMenu(moveToMenu, conNode);
                    }
                    else
                    {
                        T.raceError("GuiLogon.showConfigPopup(JButton but) getConnectionNode() == null!");
                        getTreeListModel().dump();
                    }
                }

            }
            if (event != null && event.isAltDown()) {
            }
        } else {
            if( pop.getComponentCount() > 0 ) {
                pop.addSeparator();
            }
            mi = createMenuItem(pop, "glf_listTree", "as Hierarchy", null, "glf_listTree", kCreateMenuItem_CB );
            mi.setSelected( mViewType == ViewType.Tree );
            mi = createMenuItem(pop, "glf_listCombi", "as Explorerview", null, "glf_listCombi", kCreateMenuItem_CB );
            mi.setSelected( mViewType == ViewType.Combi );
            mi = createMenuItem(pop, "glf_listFlat", "as List", null, "glf_listFlat", kCreateMenuItem_CB );
            mi.setSelected( mViewType == ViewType.Flat );

            pop.addSeparator();

            // Tile and column styles only matter for the flat part, so both entries are disabled
            // in Tree view.
            mi = createMenuItem(pop, "glf_flatTypebox", "List with Tiles", null, "glf_flatTypebox", kCreateMenuItem_CB );
            mi.setSelected( mFlatType == FlatType.Tile );
            mi.setEnabled( mViewType != ViewType.Tree );
            mi.setToolTipText(Language.getLanguageString("glf_flatTypeboxTT", "Tiles in Explorerview"));

            mi = createMenuItem(pop, "glf_flatTypetable", "List with Columns", null, "glf_flatTypetable", kCreateMenuItem_CB );
            mi.setSelected( mFlatType == FlatType.Table );
            mi.setEnabled( mViewType != ViewType.Tree );
            mi.setToolTipText(Language.getLanguageString("glf_flatTypetableTT", "Columns in Explorerview"));

            pop.addSeparator();
            String memoStr = Language.getLanguageString("glf_memo", "Memo");
            if( mShowMemo )
            {
                mi = createMenuItem(pop, "glf_hideDetailCol", "Hide {0}", memoStr, "glf_editdesc", kCreateMenuItem_ITEM );
            }
            else
            {
                mi = createMenuItem(pop, "glf_showDetailCol", "Show {0}", memoStr, "glf_editdesc", kCreateMenuItem_ITEM );
            }
        }

        // Column show and hide entries are added for the table, the toolbar button, a scroll pane
        // and the table header, but only while the table style is shown.
        if( isShowTabConf &&
            mViewType != ViewType.Tree &&
            mFlatType == FlatType.Table
          )
        {
            if( pop.getComponentCount() > 0 )
            {
                pop.addSeparator();
            }
            addPopUpMenuItem(pop, ColumnType.Desc);
            addPopUpMenuItem(pop, ColumnType.ConnStr);

            addPopUpMenuItem(pop, ColumnType.Info);
            addPopUpMenuItem(pop, ColumnType.Type);
        }

        if( pop.getComponentCount() > 0 ) {
            // A button gets its popup just below itself; other sources use the click point. With
            // neither a button nor a point, nothing is shown.
            if( isButton ) {
                Rectangle rect;
                rect  = comp.getBounds();
                pop.show(comp, 0, rect.height);
            }else if( point != null ){
                pop.show(comp, point.x, point.y);
            }
        }
    }

    /**
     * Brings the View menu of this window's menu bar in line with the current layout settings.
     */
    public void updateViewMenu()
    {
         JMenuBar mb = GuiMenuBarManager.getMenuBar(this);
        JMenu viewMenu = GuiMenuBarManager.getMenu(mb, "m_GMB_VIEW");
        updateViewMenu(viewMenu);
    }

    /**
     * Sets the check marks of the layout and style items and the text of the memo item. Returns
     * early when the "glf_listTree" item is not in the given menu.
     */
    public void updateViewMenu( JMenu viewMenu )
    {
        JCheckBoxMenuItem cbmi = (JCheckBoxMenuItem)GuiMenuBarManager.getMenuItem(viewMenu, "glf_listTree");
        if( cbmi == null ) return;

        cbmi.setSelected( mViewType == ViewType.Tree );

        cbmi = (JCheckBoxMenuItem)GuiMenuBarManager.getMenuItem(viewMenu, "glf_listCombi");
        cbmi.setSelected( mViewType == ViewType.Combi );

        cbmi = (JCheckBoxMenuItem)GuiMenuBarManager.getMenuItem(viewMenu, "glf_listFlat");
        cbmi.setSelected( mViewType == ViewType.Flat );

        cbmi = (JCheckBoxMenuItem)GuiMenuBarManager.getMenuItem(viewMenu, "glf_flatTypebox");
        cbmi.setSelected( mFlatType == FlatType.Tile );
        cbmi.setEnabled( mViewType != ViewType.Tree );

        cbmi = (JCheckBoxMenuItem)GuiMenuBarManager.getMenuItem(viewMenu, "glf_flatTypetable");
        cbmi.setSelected( mFlatType == FlatType.Table );
        cbmi.setEnabled( mViewType != ViewType.Tree );

        JMenuItem mi = GuiMenuBarManager.getMenuItem(viewMenu, "glf_editdesc");
        String miText="";
        String memoStr = Language.getLanguageString("glf_memo", "Memo");
        if( mShowMemo )
        {
            miText = Language.getLanguageString("glf_hideDetailCol", "Hide {0}", memoStr);
        }
        else
        {
            miText = Language.getLanguageString("glf_showDetailCol", "Show {0}", memoStr);
        }

        mi.setText(miText);
    }


    /**
     * Recursively adds Move To entries for every folder below element. The model root and elements
     * of type Con or Fav put a "Move To Top Level" item straight into the given menu. Any other
     * folder gets its own submenu whose first item moves into that folder. Leaves add nothing.
     */
    private void createMoveToSubMenu(JMenu menu, SystemListElement element)
    {
        if( element.isLeaf() )
        {
            return;
        }
        JMenu subMenu;
        if( element.isRoot() ||
            element.getType() == SystemListElement.ElementType.Con ||
            element.getType() == SystemListElement.ElementType.Fav
          )
        {
           subMenu = menu;
           JMenuItem mi = new JMenuItem(Language.getLanguageString("glf_moveToTopLevel", "Move To Top Level"));
           // The action command carries the folder's UUID path, which connectionMove turns back
           // into the element.
           mi.setActionCommand(kComMoveTo + getUUIDPathString( element ));
           mi.addActionListener(mHandler);
           subMenu.add(mi);
        }
        else
        {
            subMenu = new JMenu(element.getSystemName());
            menu.add(subMenu);
            JMenuItem mi = new JMenuItem(Language.getLanguageString("glf_moveTo", "Move To") + ": <" +
                element.getSystemName() + ">");
            mi.setActionCommand(kComMoveTo + getUUIDPathString( element ));
            mi.addActionListener(mHandler);
            subMenu.add(mi);
        }

        SystemListModel model = getTreeListModel();
        int cc = model.getChildCount( element );
        for( int i = 0; i < cc; i++ )
        {
            createMoveToSubMenu(subMenu, (SystemListElement)model.getChild(element, i));
        }
        // A separator follows the folder's own item only when subfolders were added: a folder F
        // with subfolders A and B yields "Move To: <F>", a separator, then submenus A and B.
        if( subMenu.getMenuComponentCount() > 1 )
        {
            subMenu.insertSeparator(1);
        }
    }

    // the path elements are quoted since they are joined with ':'
    private String getUUIDPathString( SystemListElement element )
    {
        // Joins the quoted UUIDs of the element's path with ':' and skips index 0, the model root.
        // A folder F under Con gives the quoted UUID of Con, then ':', then the quoted UUID of F.
        // getSystemElementByUUIDPathString reverses this.
        String pathString = "";
        SystemListElement[] path = element.getPath();
        for( int i = 1; i < path.length; i++ )
        {
            if( pathString.length() > 0)
            {
                pathString += ':';
            }
            String qName = AbstractPersistentHashMap.quoteEntry(path[i].getUUID().toString());
            pathString += qName;
        }
        return pathString;
    }

    /**
     * Walks down from the model root, matching one UUID per path segment among the current
     * children. Returns null when a segment has no matching child. UUID.fromString throws
     * IllegalArgumentException for a segment that is not a UUID.
     */
    public SystemListElement getSystemElementByUUIDPathString(String pathString)
    {
        SystemListElement element = null;
        final String[] pathElements = AbstractPersistentHashMap.splitRecord(pathString);
        SystemListElement elem = (SystemListElement)getTreeListModel().getRoot();

        for (int i = 0; i < pathElements.length; i++)
        {
            elem = getChildByUUID(elem, UUID.fromString(pathElements[i]));
            if( elem == null )
            {
               break;
            }
        }

        if( elem != null )
        {
            element = elem;
        }
        return element;
    }

    /**
     * Linear search over the model's children of parent; returns the first child with an equal
     * UUID, or null.
     */
    SystemListElement getChildByUUID(SystemListElement parent, UUID uuid)
    {
        SystemListElement element = null;
        int count = getTreeListModel().getChildCount(parent);
        for( int i = 0; i < count; i++ )
        {
            SystemListElement elem = (SystemListElement)getTreeListModel().getChild(parent, i);
            if( elem.getUUID().equals(uuid) )
            {
                element = elem;
                break;
            }
        }
        return element;
    }

    /**
     * Linear search by exact, case-sensitive system name; returns the first match, or null.
     */
    SystemListElement getChildByName(SystemListElement parent, String name)
    {
        SystemListElement element = null;
        int count = getTreeListModel().getChildCount(parent);
        for( int i = 0; i < count; i++ )
        {
            SystemListElement elem = (SystemListElement)getTreeListModel().getChild(parent, i);
            if( elem.getSystemName().equals(name) )
            {
                element = elem;
                break;
            }
        }
        return element;
    }

    protected void showErrorMessage(BasicConnectionDocument connectionDocument) {
        String msg = Language.getLanguageString("glf_SyntaxErr", "Syntax error in connection string!");
        String title = Language.getLanguageString("glf_connectionMenu", "Connection");

        Notify.error(title, getLogonFrame(), msg, null, connectionDocument);
        return;
    }

    /**
     * Returns the window, creating it on first call. The saved bounds are read on every call but
     * used only when creating: they pick the GraphicsConfiguration for their screen and become the
     * preferred bounds. The assignment to the new instance's preferred bounds happens after the
     * constructor has already sized the frame from the same stored values.
     */
    public static GuiLogon getLogonFrame()
    {
      Rectangle rect = new Rectangle(GuiConfiguration.getIntValue(kPrefGFL_X),
                                     GuiConfiguration.getIntValue(kPrefGFL_Y),
                                     GuiConfiguration.getIntValue(kPrefGFL_width),
                                     GuiConfiguration.getIntValue(kPrefGFL_height) );

      if( mInstance == null ) {
          GraphicsConfiguration gc = GuiDesktopModel.getGraphicsConfigurationForBounds( rect );
          mInstance = new GuiLogon(gc);
          mInstance. mPreferredBounds = rect;
      }
      return mInstance;
    }

    // just returns the singleton instance, no lookup of GC
    public static GuiLogon getLogonFrameInstance()
    {
      // Unlike getLogonFrame, this never creates the window and returns null when none exists.
      return mInstance;
    }


    /**
     * Builds the toolbar, the filter field and the view area, installs the menu bar and registers
     * the window-level listeners. mHandler must exist before any button is added, because
     * addButton and addIconButton attach it. setUpViewType(null, null, false) reads the stored
     * layout and creates the models and views.
     */
    private void initComponents()
    {
        setTitle( Version.CURRENT.getLongName());

        // set Gui icon for frames
        if (SystemInfo.getOSClass() != SystemInfo.CLASS_MACOSX)
            setIconImage( GuiBitmapMgr.getFrameIcon(1) );

        mHandler = new Handler();

        mViewTypePanel = new JPanel();
        mViewTypePanel.setName("GLF_ViewTypePanel");
        mViewTypePanel.setLayout( new BorderLayout() );

        mToolBar = new JToolBar( JToolBar.HORIZONTAL );
        mToolBar.putClientProperty("flavour", "3DToolBar");
        mToolBar.setFloatable( false );

        if(SystemInfo.getOperatingSystem()==1)
            mToolBar.setBorderPainted(false);


        mToolBar.setName("glf_toolbar");

        JButton but;
        but = addButton(mToolBar, "glf_connectButton", "Connect", kComConnect);
        // The Connect and Edit buttons also accept drops through ButtonTH.
        but.setTransferHandler(new ButtonTH(ButDropAction.Connect));

        mToolBar.addSeparator();

        but = addIconButton(mToolBar, "GLF_New.png",
            "glf_newButton", "New", kComNew);

        but = addIconButton(mToolBar, "GLF_Edit.png",
            "glf_editButton", "Edit", kComEdit);
        but.setTransferHandler(new ButtonTH(ButDropAction.Edit));

        but = addIconButton(mToolBar, "GLF_Delete.png",
            "glf_deleteButton", "Delete", kComDel);

        mFilter = new JTextField( 10 );
        mFilter.setToolTipText(Language.getLanguageString("glf_filter", "Filter"));
        // The filter uses the same text for its tooltip and, through the "InputPromptText" client
        // property, for a prompt.
        mFilter.putClientProperty("InputPromptText", Language.getLanguageString("glf_filter", "Filter"));

        JPanel flowPanel = new JPanel(new java.awt.BorderLayout());
        flowPanel.setOpaque(false);
        JPanel panel = new JPanel(new java.awt.FlowLayout(java.awt.FlowLayout.TRAILING));
        panel.setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 3));//top,left,bottom,right
        panel.setOpaque(false);
        JLabel lab = new JLabel(" ");
        lab.setToolTipText(Language.getLanguageString("glf_filter", "Filter"));
        lab.setLabelFor(mFilter);
        lab.setIcon(GuiLogon.getIcon("GLF_Filter.png"));
        panel.add(lab);
        panel.add(mFilter);

        flowPanel.add(panel, java.awt.BorderLayout.LINE_END);
        // The wrapper's minimum and preferred size are fixed to what the label and filter row
        // needs.
        flowPanel.setMinimumSize(panel.getPreferredSize());
        flowPanel.setPreferredSize(panel.getPreferredSize());
        mToolBar.add(flowPanel);

        InputMap im = mFilter.getInputMap(JComponent.WHEN_FOCUSED);
        // Enter in the filter fires kComFilter, which cancels the pending delayed filter run and
        // filters at once.
        im.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), kAMFilter);
        ActionMap am = mFilter.getActionMap();
        am.put      (kAMFilter, new LogonAction(this, kComFilter));


        mViewTypePanel.add( mToolBar, BorderLayout.NORTH );

        setUpViewType( null, null, false );

        if(     SystemInfo.getOSClass() == SystemInfo.CLASS_MACOSX
               && !UIUtils.isDefaultLookAndFeelDecorated() ) {
            mViewTypePanel.setBorder( BorderFactory.createEmptyBorder(0, 0, 12, 0) );
        }

        Container cont = getContentPane();
        cont.setName("GLF_ContentPane");
        cont.add(mViewTypePanel);

        // Uses Action-/Menu-Handler for GLF initially
        GuiWindowManager.setupMenu(this, this);

        JMenuBar mb = getJMenuBar();
        if( mb != null ) {
            // The Edit menu's delete item is routed to Handler, which deletes only when keyboard
            // focus is inside the connection view.
            JMenu editMenu = GuiMenuBarManager.getMenu(mb, "m_GMB_EDIT");
            JMenuItem mi = GuiMenuBarManager.getMenuItem(editMenu, "mi_GuiEditMenu_DEL");
            mi.addActionListener(mHandler);
            for( int i = 0; i < mb.getComponentCount(); i++ ) {
                ((JComponent)mb.getComponent(i)).putClientProperty("type",
                    "GlobalMenu");
            }
        }

        // Only the window and look-and-feel listeners are added here; the view listeners were
        // already added by setUpViewType.
        addListener( true );
    }

    /**
     * Creates a text button. Its name equals its command, so updateEnableState can find it again
     * with getComponent.
     */
    private JButton addButton( JComponent comp,
                               String key,
                               String defaultStr,
                               String command
                             )
    {
        JButton but = new GLButton( this, Language.getLanguageString(key, defaultStr));
        but.setActionCommand( command );
        but.setName( command );
        but.addActionListener(mHandler);
        comp.add( but );
        return but;
    }

    /**
     * Icon-only variant of addButton; the text becomes the tooltip.
     */
    private JButton addIconButton( JComponent comp,
                                   String iconName, String key, String defaultStr, String command )
    {
        JButton but = new GLButton( this, null, iconName );
        but.setToolTipText(Language.getLanguageString(key, defaultStr));
        but.setActionCommand( command );
        but.setName( command );
        but.addActionListener(mHandler);
        comp.add( but );
        return but;
    }

    /**
     * Height shared by all toolbar buttons and read by GLButton.getMaximumSize. It is the largest
     * preferred height among the toolbar's JButtons, but at least kTBIconHeight: with buttons of
     * 22 and 24 pixels the result is 24. The value is cached until a look-and-feel or font change
     * clears kTBBHeight.
     */
    int getTBMaxHeight() {
        if( kTBBHeight == null ) {
            int height = kTBIconHeight;
            if( mToolBar != null ) {
                int count = mToolBar.getComponentCount();
                for( int i = 0; i < count; i++ ) {
                    java.awt.Component c = mToolBar.getComponent(i);
                    if( c instanceof JButton )
                        height = Math.max(height, c.getPreferredSize().height);
                }
            }
            kTBBHeight = new Integer(height);
        }
        return kTBBHeight.intValue();
    }

    /**
     * Adds a toggle for one table column: "Show" when the column is absent from the column model,
     * "Hide" when it is present. The command is "showColumn_" plus the constant name, such as
     * "showColumn_Desc", which Handler parses back with valueOf.
     */
    private void addPopUpMenuItem(JPopupMenu pop, ColumnType ct)
    {
        String colName = mSystemTableModel.getColumnName( ct );
        SLTableColumnModel colModel = (SLTableColumnModel)mTable.getColumnModel();
        TableColumn tc = colModel.getColumn(ct);
        if( tc  == null )
        {
            createMenuItem(pop, "glf_showDetailCol", "Show {0}", colName, "showColumn_" + ct, kCreateMenuItem_ITEM );
        }
        else
        {
           createMenuItem(pop, "glf_hideDetailCol", "Hide {0}", colName, "showColumn_" + ct, kCreateMenuItem_ITEM);
        }
    }

    /**
     * Selects what createMenuItem builds: a plain item, a check box item or a submenu.
     */
    private static final int kCreateMenuItem_ITEM = 0;
    private static final int kCreateMenuItem_CB   = 1;
    private static final int kCreateMenuItem_MENU = 2;

    /**
     * Creates an item with text from Language.getLanguageString, where defAppennd fills the text's
     * placeholder. Sets the item's action command and name to actionCom and wires it to Handler.
     * The item is added to menu unless menu is null.
     */
    private JMenuItem createMenuItem( JComponent menu,
                                      String langKey,
                                      String def,
                                      String defAppennd,
                                      String actionCom,
                                      int type )
    {
        JMenuItem item = null;
        switch( type )
        {
          case kCreateMenuItem_CB:
              item = new JCheckBoxMenuItem( Language.getLanguageString(langKey, def, defAppennd) );
              break;
          case kCreateMenuItem_MENU:
              item = new JMenu(Language.getLanguageString(langKey, def, defAppennd));
              break;
          default:
              item = new JMenuItem(Language.getLanguageString(langKey, def, defAppennd));
        }

        item.setActionCommand( actionCom );
        item.setName( actionCom );
        item.addActionListener(mHandler);
        if( menu != null )
        {
          menu.add(item);
        }
        return item;
    }


   /*
    * CONFIG
    *
    */
    private static final String kPrefGFL_Flat   = "GLF_flatType";
    /**
     * Configuration keys for the stored layout; the values are the enum constant names written by
     * putPreferences.
     */
    private static final String kPrefGFL_View   = "GLF_viewType";

    /**
     * Configuration keys for the window bounds, read by getLogonFrame and setPrefGLFSize and
     * written by putPrefGLFSize.
     */
    private static final String kPrefGFL_width  = "logonFrame_2_Width";
    private static final String kPrefGFL_height = "logonFrame_2_Height";
    private static final String kPrefGFL_X      = "logonFrame_2_X";
    private static final String kPrefGFL_Y      = "logonFrame_2_Y";

    /**
     * Stored layout; Tree when nothing is stored or the stored text is not a ViewType name.
     */
    private ViewType getPrefViewType()
    {
        ViewType viewType = ViewType.Tree;

        String viewTypeString = GuiConfiguration.getStringValue(kPrefGFL_View);

        if( viewTypeString != null )
        {
            viewType = ViewType.getType( viewTypeString );
        }
        return viewType;
    }

    /**
     * Stored flat style; Table when nothing is stored or the text is not a FlatType name.
     */
    private FlatType getPrefFlatType()
    {
        FlatType flatType = FlatType.Table;

        String flatTypeString = GuiConfiguration.getStringValue(kPrefGFL_Flat);

        if( flatTypeString != null )
        {
            flatType = FlatType.getType(flatTypeString);
        }
        return flatType;
    }

    /**
     * Stores the current bounds. Width and height are raised to at least 348 by 300, so a 200 by
     * 250 window is stored as 348 by 300, while the location is stored unchanged.
     */
    private void putPrefGLFSize()
    {
        Dimension dim = getSize();
        dim.width = Math.max(mStandardSize.width, dim.width);
        dim.height = Math.max(mStandardSize.height, dim.height);
        GuiConfiguration.put(kPrefGFL_width , dim.width );
        GuiConfiguration.put(kPrefGFL_height, dim.height);

        Point l = getLocation();
        GuiConfiguration.put( kPrefGFL_X , l.x);
        GuiConfiguration.put( kPrefGFL_Y , l.y);
    }

    /*
     * size of GLF is taken from config
     */
    private Rectangle setPrefGLFSize()
    {
        // Returns the preferred bounds, building them from the stored values only when none are
        // set yet.
        if( mPreferredBounds == null )
        {
            mPreferredBounds = new Rectangle(GuiConfiguration.getIntValue(kPrefGFL_X),
                                             GuiConfiguration.getIntValue(kPrefGFL_Y),
                                             GuiConfiguration.getIntValue(kPrefGFL_width),
                                             GuiConfiguration.getIntValue(kPrefGFL_height) );
        }
        return mPreferredBounds;
    }

    /**
     * Writes the column layout, flat style, layout and window bounds. It reads the table and
     * frame, so cleanUp calls it before dispose and before the fields are cleared.
     */
    private void putPreferences()
    {
        if( getTable() != null )
        {
            ((SLTableColumnModel)mTable.getColumnModel()).putPrefColumnState();
        }

        GuiConfiguration.put(kPrefGFL_Flat, mFlatType.toString());
        GuiConfiguration.put(kPrefGFL_View, mViewType.toString());
        putPrefGLFSize();

        if( T.race("GLF") ) {
            T.race("GLF", "GuiLogonFrame.putPreferences() Config data: FlatType: <" +
                GuiConfiguration.getStringValue(kPrefGFL_Flat) + "> ViewType: <" +
                GuiConfiguration.getStringValue(kPrefGFL_View) + ">");
        }
    }

    /**
     * The colour is wrapped as a UIResource, so the look-and-feel treats it as one of its own
     * default values.
     */
    public void setForeground(Color c)
    {
        super.setForeground( new ColorUIResource(c) );
    }

    /**
     * Creates the models and every view once; later layout changes only reparent them.
     * mSystemTableModel must exist before the tree, whose constructor registers it as a tree
     * selection listener, and before the column model, which reads column names from it. The
     * model's constructor flag is true for any layout but Tree, the same condition
     * setTreeFolderOnly passes to setFolderOnly.
     */
    private void initViewType()
    {
        mViewType = getPrefViewType();
        mFlatType = getPrefFlatType();
        if( T.race("GLF") )
        {
            T.race("GLF", "GuiLogonFrame.initViewType() mFlatType: <" + mFlatType + "> mViewType: <" + mViewType + ">");
        }
        mShowMemo = false;
        mSysListModel = new NodeSystemListModel( mViewType != ViewType.Tree );
        mSystemTableModel = new SystemTableModel( mSysListModel, this );
        mTree = new SytemListTree( mSysListModel );
        // The model root stays hidden, and its children get expand handles instead.
        mTree.setRootVisible(false);
        mTree.setShowsRootHandles(true);

        // Registered so the URL tooltips set by the tree renderer are shown.
        ToolTipManager.sharedInstance().registerComponent(mTree);

        // Column layout comes from the stored "GLF_ColumnState" value, falling back to the Tree
        // column alone.
        SLTableColumnModel slTCModel = new SLTableColumnModel();
        slTCModel.createModelFromPrefs();

        mTable = new SytemListTable( mSystemTableModel, slTCModel );

        mList = new SytemListTile( mSystemTableModel );
        mList.setCellRenderer( new TileRenderer() );

        // The second argument turns on continuous layout while the divider is dragged.
        mSplitPane = new JSplitPane( JSplitPane.HORIZONTAL_SPLIT, true );
        mSplitPane.setOneTouchExpandable(false);

        // Try to resize the tree if the GLF is aligned instead of resizing

        mSplitPane.addComponentListener(new ComponentListener ()
        {
            int mLastWidth = -1;

            public void componentHidden(ComponentEvent e)
            { }

            public void componentMoved(ComponentEvent e)
            { }

            // When the split pane grows while the divider sits left of its remembered position,
            // the divider is moved right. It goes up to the remembered position, but leaves 30
            // pixels plus the divider size and insets for the right side. Width 600, divider size
            // 5, no insets, remembered 400 and current 150 give min(600 - 5 - 30, 400) = 400; at
            // width 300 it would be 265.
            public void componentResized(ComponentEvent e)
            {
                int width = mSplitPane.getWidth();
                // The first event only records the width, so nothing moves on the initial layout.
                if( mLastWidth == -1 ) mLastWidth = width;

                // Bigger and current divider smaller than standard
                int divider = mSplitPane.getDividerLocation();
                if( mSplitPane.getWidth() > mLastWidth &&
                    divider < mSplitPaneDivider )
                {
                    int newDivider = width;

                    Insets ins = mSplitPane.getInsets();
                    if( ins != null )
                    {
                        newDivider -= ins.right + ins.right;
                    }

                    newDivider -= mSplitPane.getDividerSize() ;
                    newDivider -= 30;

                    newDivider = Math.min(newDivider, mSplitPaneDivider);
                    mSplitPane.setDividerLocation(newDivider);
                }
                mLastWidth = width;
            }

            public void componentShown(ComponentEvent e)
            { }
        });

        Component divider = null;
        // Searches the split pane's children for its divider component; the loop stops once one is
        // found.
        for( int i = 0;
             i < mSplitPane.getComponentCount() && !(divider instanceof BasicSplitPaneDivider);
             i++ )
        {
            divider = mSplitPane.getComponent(i);
        }

        if( divider != null )
        {
            divider.addMouseListener(new MouseListener() {
                public void mouseClicked(MouseEvent e)
                { }

                public void mouseEntered(MouseEvent e)
                {    }

                public void mouseExited(MouseEvent e)
                {    }

                public void mousePressed(MouseEvent e)
                {   }

                // The divider position a user drags to becomes the remembered position, used when
                // the layout is rebuilt or the pane grows.
                public void mouseReleased(MouseEvent e)
                {
                    mSplitPaneDivider = mSplitPane.getDividerLocation();
                }
            });
        }

        // Each view gets its own transfer handler, so drags and drops work in the tree, the table
        // and the tile list.
        SLTransferHandler sltList = new SLTransferHandler(this, mList);
        SLTransferHandler sltTree = new SLTransferHandler(this, mTree);
        SLTransferHandler sltTable = new SLTransferHandler(this, mTable);

        mList.setDragEnabled(true);
        mList.setTransferHandler(sltList);
        mTree.setDragEnabled(true);
        mTree.setTransferHandler( sltTree );
        mTable.setDragEnabled(true);
        mTable.setTransferHandler(sltTable);
    }

    /**
     * Switches the layout and memo display by rebuilding the center of mViewTypePanel. The first
     * call, with both types null, instead reads the stored layout through initViewType. Later
     * calls keep the selection, detach the view listeners while the components are reparented, and
     * reattach them at the end. A null flatType keeps the current flat style.
     */
    private void setUpViewType(ViewType viewType, FlatType flatType, boolean showMemo)
    {
        SystemListElement selectedSle = null;
        ViewType oldVT = mViewType;
        FlatType oldFlat = mFlatType;
        if( viewType == null && flatType == null )
        {
            initViewType();
            mSplitPaneDivider = -1;
        }
        else
        {
            if( mViewType == ViewType.Combi )
            {
                // When the current layout is Combi, the divider is saved first so it can be
                // restored.
                mSplitPaneDivider = mSplitPane.getDividerLocation();
            }
            selectedSle = getSelectionManager().getSelectedElement();
            mViewType = viewType;
            if( flatType != null )
            {
                mFlatType = flatType;
            }
            mShowMemo = showMemo;
            removeListener( false );
        }
        // The panel is hidden while its content is swapped and shown again once the new content is
        // in place.
        mViewTypePanel.setVisible(false);
        if( oldVT != mViewType )
        {
            // Folder-only and connection-only modes depend on the layout, so they are updated only
            // when the layout actually changes, which includes the first call.
            setTreeFolderOnly( mViewType );
        }
        if( oldVT != null )
        {
            Component remComp = null;
            Component[] comps = mViewTypePanel.getComponents();
            for( int i = 0; i < comps.length; i++ )
            {
                // The previous content is found by the fixed name it was given below; the toolbar
                // in the NORTH position stays.
                if( comps[i].getName().equals("mViewTypePanelComp") )
                {
                    remComp = comps[i];
                    break;
                }
            }
            if( remComp != null )
            {
                mViewTypePanel.remove( remComp );
            }
        }

        JComponent comp = null;
        if( mViewType == ViewType.Tree )
        {
            JScrollPane sp = new JScrollPane( mTree );
            sp.putClientProperty("borderType", new Integer(2));
            if( mShowMemo )
            {
                JPanel treePanel = new JPanel(new BorderLayout());
                treePanel.add(sp, BorderLayout.CENTER);
                treePanel.add(createMemoPanel(), BorderLayout.SOUTH);
                comp = treePanel;
            }
            else
            {
                // Hiding the memo disposes of it, so the next show creates a fresh SystemMemo.
                if( mMemo != null )
                {
                    mMemo.cleanUp();
                }
                mMemo = null;
                comp = sp;
            }
        }
        else
        {
            JComponent flatComp = null;
            if( mFlatType == FlatType.Table )
            {
                // Only the chosen flat component is made visible; the other stays hidden until the
                // style changes.
                mList.setVisible(false);
                flatComp = mTable;
            }
            else
            {
                mTable.setVisible(false);
                flatComp = mList;
            }
            flatComp.setVisible(true);
            JScrollPane spFlat = new JScrollPane(flatComp);
            JPanel flatPanel = new JPanel( new BorderLayout() );
            flatPanel.add(spFlat, BorderLayout.CENTER);
            if( mShowMemo )
            {
                flatPanel.add(createMemoPanel(), BorderLayout.SOUTH);
            }
            else
            {
                if( mMemo != null )
                {
                    mMemo.cleanUp();
                }
                mMemo = null;
            }
            flatComp = flatPanel;
            if( mViewType == ViewType.Combi )
            {
                JScrollPane sp = new JScrollPane( mTree );
                mSplitPane.setLeftComponent(sp);
                mSplitPane.setRightComponent(flatComp);
                // Except when oldFlat is null and a positive divider is already remembered, the
                // divider is set to at least 50 pixels and at least the tree's preferred width
                // plus the divider size. A tree 180 pixels wide with a 6 pixel divider and a
                // remembered 120 gives 186.
                if (    ( oldFlat != null && mSplitPaneDivider > 0 )
                     || mSplitPaneDivider <= 0 )
                {
                    mSplitPaneDivider = Math.max(mSplitPaneDivider, 50);
                    mSplitPaneDivider = Math.max(mTree.getPreferredSize().width + mSplitPane.getDividerSize(), mSplitPaneDivider);

                    mSplitPane.setDividerLocation(mSplitPaneDivider);
                }
                comp = mSplitPane;
            }
            else
            {
                comp = flatComp;
            }
            flatComp.repaint();
        }
        // This name lets the next call remove the content, and lets Handler test whether keyboard
        // focus lies inside it.
        comp.setName("mViewTypePanelComp");
        mViewTypePanel.add(comp, BorderLayout.CENTER);
        mViewTypePanel.setVisible(true);

        // The first call also creates the SelectionManager here. The old selection is queued for
        // restoring, and the buttons are enabled for it straight away.
        addListener( false );
        if( getSelectionManager() != null )
        {
            if( selectedSle != null )
            {
                getSelectionManager().setSelectedElement(selectedSle);
            }
            getSelectionManager().updateEnableState(selectedSle);
        }
    }

    /**
     * Returns the memo panel, creating it once and registering Handler for its show-hide and saved
     * property events.
     */
    private JComponent createMemoPanel( )
    {
        if( mMemo == null )
        {
            mMemo = new SystemMemo();
            mMemo.addPropertyChangeListener("glf_memoShowHide", mHandler);
            mMemo.addPropertyChangeListener("glf_memoSaved", mHandler);
        }

        return mMemo;
    }


    /**
     * Looks only at direct children of cont and returns the first with the given name, or null.
     */
    private java.awt.Component getComponent( JComponent cont, String name )
    {
        int n = cont.getComponentCount();
        for( int i = 0; i < n; i++ )
        {
            java.awt.Component comp = cont.getComponent(i);
            if( name.equals( comp.getName() ) )
            {
                return comp;
            }
        }
        return null;
    }

    /**
     * Outside the Tree view the model is set to folder-only mode, and in Flat view the table model
     * is set to connection-only mode. The saved expansion state is restored for any layout that
     * shows the tree.
     */
    private void setTreeFolderOnly(ViewType viewType)
    {
        getTreeListModel().setFolderOnly(viewType!= ViewType.Tree);
        ((SystemTableModel)mTable.getModel()).setConnectionOnly(viewType== ViewType.Flat);
        if( viewType != ViewType.Flat )
        {
            mTree.loadExpandState();
        }
    }


    /**
     * Check if started on unsupported window/platform
     * and popup a warning dialog
     */
    public void showWarningIfUnsupported() {
        // Look if enabled
        String noWarning = System.getProperty("com.sap.platin.NoUnsupportedWarning");
        // Shows a warning dialog with "OK" and "More Info" when msgType is positive; "More Info"
        // opens the manual page chosen by msgType. The check is skipped when the system property
        // read above is set to any value, or when "os.version" is unknown.
        if( noWarning != null ) return;


        String osName = System.getProperty("os.name");
        String osVersion = System.getProperty("os.version");

        // No OS or version info...
        if (osVersion == null) return;

        String msg = null;
        int msgType = 0;
        if (SystemInfo.getOSClass() == SystemInfo.CLASS_MACOSX) {
            // Nothing yet..
        }

        if (msgType > 0) {
            Object[] options = {"OK", "More Info"};
            int n = JOptionPane.showOptionDialog(this, msg, osName + " Warning",
                                                 JOptionPane.YES_NO_OPTION,
                                                 JOptionPane.WARNING_MESSAGE,
                                                 null,
                                                 options,
                                                 options[0]);

            if (n == 1) {
                // Show matching help file
                String docuPageName = null;
                if (msgType == 1)
                    docuPageName = "license"+File.separator+"TEA.htm";
                else if (msgType == 2)
                    docuPageName = "sysreq"+File.separator+"requirements.html";

                GuiApplication.currentApplication().showManual(docuPageName);
            }
        }
    }

    /**
     * With isInit true, adds the window and look-and-feel listeners. Otherwise adds the split
     * pane, selection and filter listeners, creating the SelectionManager on first use.
     * removeListener undoes these, and setUpViewType keeps the two calls paired.
     */
    private void addListener( boolean isInit )
    {
        if( isInit )
        {
            GuiApplication.currentApplication().addLookAndFeelListener(mHandler);
            addWindowListener(mHandler);
        }
        else
        {
            mSplitPane.addPropertyChangeListener(mHandler);

            if( mSelectionManager == null )
            {
                mSelectionManager = new SelectionManager();
            }
            mTree.getSelectionModel().addTreeSelectionListener(mSelectionManager);
            mTable.getSelectionModel().addListSelectionListener(mSelectionManager);
            mList.addListSelectionListener(mSelectionManager);

            mFilter.getDocument().addDocumentListener(mHandler);
         }
     }

     /**
      * Detaches the view listeners; with cleanUp set it also detaches the window and look-and-feel
      * listeners.
      */
     private void removeListener( boolean cleanUp )
     {
         if( cleanUp )
         {
             removeWindowListener(mHandler);
             GuiApplication.currentApplication().removeLookAndFeelListener(mHandler);
         }

         mSplitPane.removePropertyChangeListener(mHandler);

         mTree.getSelectionModel().removeTreeSelectionListener(mSelectionManager);
         mTable.getSelectionModel().removeListSelectionListener(mSelectionManager);
         mList.removeListSelectionListener(mSelectionManager);

         mFilter.getDocument().removeDocumentListener(mHandler);
     }


    /* -----------------------------------------------------------------------
     *
     *       GuiWindowMenuI Interface methods
     *
     */

    public void activateScriptingMenu( boolean activate)
    {
    }

    /**
     * Reloads the model from its data and restores the tree's saved expansion state.
     */
    public void updateList() {
        getTreeListModel().loadModelData();
        if( mTree != null )
        {
            mTree.loadExpandState();
        }
    }

    public void newConnection(NEWCONNECTIONTYPE type)
    {
         connectionNew();
    }

    public void closeWindow()
    {
        cleanUp();
    }

    /**
     * Shuts the window down: saves the model and preferences, disposes the frame and drops all
     * references. Listeners are removed before the fields are cleared, and putPreferences runs
     * before the table and frame are disposed and nulled. Afterwards mInstance is null, so
     * getLogonFrame builds a new window.
     */
    private void cleanUp()
    {
        if( T.race("SHUTDOWN") )
        {
            T.race("SHUTDOWN", "GuiLogon.cleanUp()");
        }

        if( mMemo != null )
        {
            mMemo.cleanUp();
        }
        getTreeListModel().save(true);
        removeListener(true);
        putPreferences();

        setVisible(false);
        dispose();

        mInstance = null;
        getTreeListModel().cleanUp();
        mTable.removeAll();
        mTable = null;
        mToolBar.removeAll();
        mToolBar = null;
        mList.removeAll();
        mList = null;
        mTree.removeAll();
        mTree = null;
        mHandler = null;
        mSelectionManager = null;
        mViewTypePanel.removeAll();
        mViewTypePanel = null;
        mSplitPane.removeAll();
        mSplitPane = null;
        mSystemTableModel = null;
        mSysListModel = null;

    }



    /**
     * Single listener object for commands, window events, dialog and memo property changes,
     * look-and-feel changes, filter edits and mouse events on the views.
     */
    class Handler
        implements ActionListener,
        WindowListener,
        PropertyChangeListener,
        GuiLookAndFeelListenerI,
        DocumentListener,
        MouseListener
    {

        public Handler()
        {
        }

        /**
         * Dispatches on the action command string; unknown commands are only logged. Several
         * commands rebuild the view through setUpViewType or act on the SelectionManager's current
         * selection.
         */
        public void actionPerformed( ActionEvent e )
        {
           String command = e.getActionCommand();

           if (command.equals(kComNew))
           {
               GuiLogon.this.connectionNew();
           }
           else if (command.equals(kComNewFolder))
           {
               GuiLogon.this.connectionFolderNew(GuiLogon.this.getSelectionManager().getSelectedFolder());
           }
           else if (command.equals(kComEditFolder))
           {
               GuiLogon.this.connectionFolderEdit(GuiLogon.this.getSelectionManager().getSelectedFolder());
           }
           else if( command.equals(kComConnect) || command.equals(kComConnectNoSSO))
           {
			   // Alt held while activating Connect turns the command into a connection without
			   // SSO.
			   if (command.equals(kComConnect) && isNoSSO(e)) {
				   command=kComConnectNoSSO;
			   }
			   doConnect(GuiLogon.this.getSelectionManager().getSelectedConnection(true),command.equals(kComConnectNoSSO));           

           }
           else if (command.equals(kComEdit))
           {
               connectionEdit(GuiLogon.this.getSelectionManager().getSelectedConnection(false));
           }
           else if( command.equals( "GuiConnectionDialog.Cancel" ) )
           {
              GuiLogon.this.toFront();
           }
           else if( command.equals( "mi_GuiEditMenu_DEL" ) )
           {
              // Make sure that event applies to the GLF
              SwingUtilities.invokeLater( new Runnable()
              {
                 // Runs later and deletes only if keyboard focus is inside the connection view
                 // component, found by walking up from the focus owner. With focus in the filter
                 // field, which sits in the toolbar, the menu's delete does not remove a
                 // connection.
                 public void run() {
                     boolean remove = false;
                     java.awt.Component view = getComponent(mViewTypePanel, "mViewTypePanelComp");
                     java.awt.Component comp = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
                     while( comp != null ) {
                       if( comp.equals(view) ) {
                           remove = true;
                           break;
                       }
                       comp = comp.getParent();
                     }
                     if( remove )
                     {
                         connectionRemove();
                     }
                 }
              } );
           }
           else if( command.equals(kComDel) )
           {
               connectionRemove();
           }
           else if( command.equals(kComDelFolder) ) {
               // Only a folder (ElementType Node) is removed; afterwards the tree selection is
               // cleared.
               SystemListElement sle = getSelectionManager().getSelectedElement();
               if( sle.getType() == SystemListElement.ElementType.Node )
               {
                   getTreeListModel().removeElement(sle);
                   mTree.getSelectionModel().clearSelection();
               }
           }
           else if( command.startsWith(kComMoveTo) )
           {
           //  get selection pass to method
               connectionMove(command.substring(kComMoveTo.length()));
           }
           else if( command.equals("glf_editdesc") )
           {
               // Toggles the memo panel without changing the layout.
               setUpViewType(mViewType, mFlatType, !mShowMemo);
           }
           else if( command.equals("glf_listTree") )
           {
                  setUpViewType(ViewType.Tree, null, mShowMemo);
           }
           else if( command.equals("glf_listCombi") )
           {
                  setUpViewType(ViewType.Combi, null, mShowMemo);
           }
           else if( command.equals("glf_listFlat") )
           {
                  setUpViewType(ViewType.Flat, null, mShowMemo);
           }
           else if( command.equals("glf_flatTypetable") )
           {
                  setUpViewType(mViewType, FlatType.Table, mShowMemo);
           }
           else if( command.equals("glf_flatTypebox") )
           {
                  setUpViewType(mViewType, FlatType.Tile, mShowMemo);
           }
           else if( command.equals("glf_MenuButton") )
           {
                  // Sent by the view options button; the popup opens just below it.
                  showConfigPopup( (JButton)e.getSource(), null, null);
           }
           else if( command.equals(kComShowOriginal) ) {
                  // Selects the link's original connection; for anything other than a link with a
                  // target, the selection stays.
                  final SystemListElement sle = getSelectionManager().getSelectedElement(mViewType);
                  if( sle.isLink() )
                  {
                      final SystemListElement target = sle.getLinkTarget();
                      if( target != null )
                      {
                          getSelectionManager().setSelectedElement(target);
                      }
                  }
           }
           else if( command.startsWith("showColumn_") )
           {
                  // The command suffix is the column constant's name. An existing column is
                  // removed, and a missing one is added with its header name from the table model.
                  String colStr = command.substring("showColumn_".length() );
                  ColumnType ct = SystemListModel.ColumnType.valueOf(colStr);
                  if( ct != null )
                  {
                      SLTableColumnModel colModel = (SLTableColumnModel)mTable.getColumnModel();
                      if( colModel.getColumn(ct) != null )
                      {
                          colModel.removeColumn(ct);
                      }
                      else
                      {
                          TableColumn tc = colModel.addColumn(ct);
                          tc.setHeaderValue(mSystemTableModel.getColumnName(ct));
                      }
                  }
                  else
                  {
                     T.raceError("Handler.actionPerformed() show/hide Column failed " + command );
                  }
           }
           else if( command.equals(kComCloseWin) )
           {
                  cleanUp();
           }
           else if( command.equals("glf_filter") )
           {
              // Enter in the filter field: the delayed run is cancelled, then the current text is
              // applied.
              stopTimedEvent();
              filterChangedAWT(null);
           }
           else if( command.equals(kComFind) )
           {
              mFilter.requestFocusInWindow();
              mFilter.selectAll();
           }
           else if( command.equals(kComNext) )
           {
               getSelectionManager().selectNextConnectionAWT( mViewType );
           }
           else if( command.equals(kComTreePropReset) )
           {
              getTreeListModel().getReaderWriter().resetToServerStructure(true);
           }
           else if( command.equals(kComTreeRepair) )
           {
              repair();
           }
           else if( command.equals(kComCopyMemos) )
           {
             getTreeListModel().getReaderWriter().exportMemo(getTreeListModel());
           }
           else
           {
              T.raceError("Handler.actionPerformed() unhandled command: " + command );
           }
        }

        /**
         * Tells whether Alt was held: extended modifiers for mouse events, the ActionEvent
         * modifier mask for action events, and false for anything else. LogonAction builds its
         * events without modifiers, so key bindings never request no-SSO.
         */
        private boolean isNoSSO( EventObject event )
        {
            boolean ret;

            ret = false;
            if( event instanceof MouseEvent )
            {
                MouseEvent mEvent = (MouseEvent)event;
                ret = (mEvent.getModifiersEx() & InputEvent.ALT_DOWN_MASK) != 0;
            }
            else if( event instanceof ActionEvent )
            {
                ActionEvent mEvent = (ActionEvent)event;
                ret = (mEvent.getModifiers() & ActionEvent.ALT_MASK) != 0;
            }

            return ret;
        }

        /**
         * Closing the window runs the full cleanUp.
         */
        public void windowClosing(WindowEvent event)
        {
            cleanUp();
            return;
        }

        /**
         * Registers this frame with the window manager as the active window; deactivation clears
         * that entry.
         */
        public void windowActivated(WindowEvent event)
        {
            GuiWindowManager.getWindowManager().setActiveWindow(GuiLogon.this, GuiLogon.this);
        }

        public void windowDeactivated(WindowEvent event)
        {
            GuiWindowManager.getWindowManager().setActiveWindow(null, null);
        }

        public void windowClosed(WindowEvent e){}
        
        public void windowDeiconified(WindowEvent e){}
        
        public void windowIconified(WindowEvent e){}
        
        /**
         * Selects the first connection and focuses the visible view once the window first opens.
         */
        public void windowOpened(WindowEvent e)
        {
            getSelectionManager().selectInitial();
        }

        /**
         * Name sent with a "GuiConnectionDialog.Remove" event, kept until the next Save event uses
         * it as the old name.
         */
        private String removeName = null;
        /**
         * Applies results from the connection dialog and the memo panel. For a plain Save whose
         * old and new values differ, the old name comes from the preceding Remove event; SaveAs
         * passes the old value as is. Every dialog event also brings the window to front and
         * refreshes the file menu's connection list.
         */
        public void propertyChange( PropertyChangeEvent evt ) {
            String propertyName = evt.getPropertyName();

            if(    propertyName.startsWith( "GuiConnectionDialog" )
            )    // Called from Editor
            {
                if( T.race("GLF") ) {
                    T.race("GLF", "Handler.propertyChange() " + evt.getPropertyName() + "  " + evt.getNewValue() + " - " + evt );
                }

                if( propertyName.equals("GuiConnectionDialog.Remove") )
                {
                   removeName = (String)evt.getNewValue();
                }
                else if( propertyName.startsWith("GuiConnectionDialog.Save") )
                {
                    String oldVal = (String)evt.getOldValue();
                    if( propertyName.equals("GuiConnectionDialog.Save") &&
                        !oldVal.equals(evt.getNewValue())
                      )
                    {
                        oldVal = removeName;
                    }
                    removeName = null;
                    // The tree selection is used as the parent for a newly created element.
                    SystemListElement parent = mSelectionManager.getSelectedElement(ViewType.Tree);
                    // One Phase Editor: pass old name for handling manually
                    connectionSaved( (String)evt.getNewValue(), oldVal,
                       propertyName.equals("GuiConnectionDialog.SaveAs"),
                       parent);

                }
                else if( (propertyName.equals("GuiConnectionDialog.Cancel")) )
                {
                }
                GuiLogon.this.toFront();
                GuiFileMenu.updateConnectionList( );

            }
            else if( propertyName.equals("glf_memoShowHide"))
            {
                // The memo panel itself asks to be shown or hidden; the layout is rebuilt with the
                // new flag.
                boolean show = ((Boolean)evt.getNewValue()).booleanValue();
                setUpViewType( mViewType, mFlatType, show );
            }
            else if( propertyName.equals("glf_memoSaved") )
            {
                // The old value carries the element whose memo changed; its row is redrawn.
                SystemListElement element = (SystemListElement)evt.getOldValue();
                getTreeListModel().fireTableDataChanged(element);
            }

            else if( propertyName.equals( "droplocation" ) ) { //debug
               T.race( "GLF", "***  propertyChange() **** propertyName: " + propertyName );
            }
        }

        /**
         * On a look-and-feel or font switch, the toolbar height cache is cleared, fonts and icons
         * are reloaded, and every descendant's font is reset. updateUI is then called for the
         * views not currently placed in the window: the list and table in Tree view, the unused
         * flat view otherwise, and also the tree in Flat view.
         */
        public void lookAndFeelChanged( int type ) {
            switch( type ) {
                case GuiLookAndFeelListenerI.LOOKANDFEELSWITCH:
                case GuiLookAndFeelListenerI.FONT:
                    kTBBHeight = null;
                    initTileUIData();
                    updateFonts( GuiLogon.this );
                    if( mViewType == ViewType.Tree )
                    {
                        mList.updateUI();
                        mTable.updateUI();
                    }
                    else
                    {
                        if( mFlatType == FlatType.Table )
                        {
                            mList.updateUI();
                        }
                        else
                        {
                            mTable.updateUI();
                        }
                        if( mViewType == ViewType.Flat )
                        {
                            mTree.updateUI();
                        }
                    }
                    getRootPane().revalidate();
                    getRootPane().repaint();
                    break;
            }
        }

        /**
         * Every text change, of any kind, restarts the delayed filter run.
         */
        public void changedUpdate(DocumentEvent e)
        {
            /*Plain Text Attribute Change*/
            filterChanged(e);
        }

        public void insertUpdate(DocumentEvent e)
        {

            filterChanged(e);
        }

        public void removeUpdate(DocumentEvent e)
        {
           filterChanged(e);
        }

        /**
         * Applies filter text to the model; empty text becomes null, meaning no filter. When the
         * model reports a change, the table model is refreshed, and the filter field is flagged
         * "Invalid" when no top-level element remains. With a filter, the tree is fully expanded
         * and the selection is kept if it is still present, else the first connection is selected.
         * Without a filter, the saved expansion is restored.
         */
        private void fireFilterChanged( final String filterValue )
        {
            SystemListElement selectedSLE = null;
            NodeSystemListModel model = getTreeListModel();
            String valid = null;
            String fiterValueNull = filterValue;
            int anz;

            if( fiterValueNull != null && fiterValueNull.length() == 0 )
            {
                fiterValueNull = null;
            }
            selectedSLE = getSelectionManager().getSelectedElement();

            if( model.setFilterValues( fiterValueNull ) )
            {
                mSystemTableModel.fireModelChanged();
            }
            anz = model.getChildCount( model.getRoot());
            // anz counts the children of the model root after filtering; zero marks the field
            // invalid, and any other value clears the flag.
            valid = (anz==0) ? "Invalid" : null;

            mFilter.putClientProperty("flavour", valid);
            if( fiterValueNull != null )
            {
                final SystemListElement selectedSLEx = selectedSLE;
                // Deferred so the views have handled the model change before expanding and
                // selecting.
                SwingUtilities.invokeLater( new Runnable() {
                  public void run() {
                    SystemListElement selectedSLE = selectedSLEx;
                    if( mViewType == ViewType.Tree || mViewType == ViewType.Combi )
                    {
                        mTree.expandAll(null);
                    }

                    if( selectedSLE != null )
                    {
                        ArrayList<SystemListElement> ch = null;
                        // A leaf is looked for among all of its parent's children and a folder
                        // among the children call's result, to decide whether the old selection
                        // survived the filter.
                        if( selectedSLE.isLeaf() )
                        {
                            ch = getTreeListModel().childrenAll(selectedSLE.getParent());
                        }
                        else
                        {
                            ch = getTreeListModel().children(selectedSLE.getParent());
                        }
                        if(    ch != null )
                        {
                            if( !ch.contains(selectedSLE) )
                            {
                                selectedSLE = null;
                            }
                        }
                        else
                        {
                           selectedSLE = null;
                        }

                        if( selectedSLE == null )
                        {
                            getSelectionManager().selectFirstConnection();
                        }
                        else
                        {
                            getSelectionManager().setSelectedElement(selectedSLE);
                        }
                    }
                    else
                    {
                        getSelectionManager().selectFirstConnection();
                    }
                  }
                });
            }
            else
            {
                if( mViewType == ViewType.Tree || mViewType == ViewType.Combi )
                {
                    mTree.loadExpandState();
                }
                if( selectedSLE == null )
                {
                    getSelectionManager().selectFirstConnection();
                }
	            else
	            {
	                getSelectionManager().setSelectedElement(selectedSLE);
	            }
            }
        }

        /**
         * Delay in milliseconds after the last edit before the filter runs.
         */
        private int kTypeSleep = 1500;
        private Thread mTimedThread;
        /**
         * Debounces typing: any running timer is stopped, then a new thread sleeps 1500 ms and
         * queues filterChangedAWT. Typing "a" then "b" within that time interrupts the first
         * thread, so the filter runs once, 1.5 s after "b".
         */
        public void filterChanged(final DocumentEvent evt)
        {
            stopTimedEvent();

            mTimedThread = new Thread("TimedFilterEvent") {
                public void run () {
                    try {
                        Thread.sleep(kTypeSleep);
                        filterChangedAWT(evt);
                    } catch (InterruptedException exc) {
                        // nothing to do - just leave the run method
                    }
                    // The thread clears the field itself when it ends, whether it slept fully or
                    // was interrupted.
                    mTimedThread = null;
                }
            };
            mTimedThread.start();
        }

        /**
         * Interrupts a live timer thread and waits for it to end, so no stale timer fires after a
         * new one starts.
         */
        private void stopTimedEvent()
        {
            // The timer thread clears mTimedThread itself on exit, so the field is read once
            // into a local variable.
            Thread timedThread = mTimedThread;
            if( timedThread != null && timedThread.isAlive() )
            {
               timedThread.interrupt();
               try
               {
                   timedThread.join();
               }
               catch( InterruptedException e )
               {
                   // nothing to do - just leave the run method
               }
            }
        }

        /**
         * Reads the filter text on the event thread, from the event's document or, with a null
         * event, from the filter field. Only the leading uncomposed text returned by GuiUtilities
         * is used.
         */
        private void filterChangedAWT( final DocumentEvent evt )
        {
            SwingUtilities.invokeLater( new Runnable() {
              public void run() {
                  String text = null;
                  if( evt != null )
                  {
                      text = GuiUtilities.getLeadingUncomposedText(
                          evt.getDocument());
                  }
                  else
                  {
                      text = GuiUtilities.getLeadingUncomposedText(
                          mFilter.getDocument());
                  }
                  fireFilterChanged(text);
              }
            } ) ;
        }

        /**
         * A double click on a view connects to the element under the pointer, or to a link's
         * target; Alt requests a connection without SSO. The event is consumed for these three
         * views whether or not an element was hit.
         */
        public void mouseClicked(MouseEvent e)
        {
            if( e.getClickCount() == 2 )
            {
                Object src = e.getSource();
                if( src == mTree || src == mTable || src == mList )
                {
                    SystemListElement sle = getSelectionManager().getElementAtPoint( (JComponent)src, e.getPoint());
                    if( sle != null && sle.isLink() ) {
                       sle = sle.getLinkTarget();
                    }
                    if( sle != null )
                    {
                        doConnect(sle, isNoSSO(e));
                    }
                    e.consume();
                }
            }
        }

        public void mouseEntered(MouseEvent e){}

        public void mouseExited(MouseEvent e){}

        /**
         * Popup checks run on both press and release, because platforms differ in which event is
         * the popup trigger.
         */
        public void mousePressed(MouseEvent e)
        {
            showPopup(e);
        }

        public void mouseReleased(MouseEvent e)
        {
            showPopup( e );
            // On macOS a Ctrl click in the table or tile list also selects the element under the
            // pointer; the tree is excluded.
            if( SystemInfo.getOSClass() == SystemInfo.CLASS_MACOSX
                && (e.getModifiersEx() & InputEvent.CTRL_DOWN_MASK) == InputEvent.CTRL_DOWN_MASK 
                && !e.getSource().equals(mTree) ) {
                getSelectionManager().setSelectedElement((JComponent)e.getSource(), e.getPoint(), false);
            }
        }

        private void showPopup( MouseEvent event )
        {
           if( event.isPopupTrigger() )
           {
               showConfigPopup( (JComponent)event.getSource(), event.getPoint(), event);
           }
        }

        /**
         * Installs the shared key bindings on a view, using the component's default input map. The
         * menu key is Meta when SystemInfo.getOperatingSystem() returns 1 and Ctrl otherwise.
         * Enter and Shift+Enter connect, and Shift+Delete deletes. Alt plus the menu key copies
         * memos with C and toggles the memo with F10; with F12 it repairs, or resets when Shift is
         * also held. Each binding goes through LogonAction, so the command runs later on the event
         * thread.
         */
        protected void initComponentsUI( JComponent comp )
        {
           int menuKey = InputEvent.CTRL_DOWN_MASK;
            if(    SystemInfo.getOperatingSystem() == 1
              )
            {
                menuKey = InputEvent.META_DOWN_MASK;
            }

            InputMap im = comp.getInputMap();
            ActionMap am = comp.getActionMap();

            im.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), kAMConnect);
            im.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, InputEvent.SHIFT_DOWN_MASK), kAMConnect);
            am.put      (kAMConnect, new LogonAction(this, kComConnect));


            im.put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, InputEvent.SHIFT_DOWN_MASK), kAMDelete);
            am.put      (kAMDelete, new LogonAction(this, kComDel));


            im.put( KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.ALT_DOWN_MASK | menuKey), kComCopyMemos);

            am.put      (kComCopyMemos, new LogonAction(this, kComCopyMemos));

            im.put(KeyStroke.getKeyStroke(KeyEvent.VK_F10, InputEvent.ALT_DOWN_MASK | menuKey), "JAVAGUI_EDITDESC");
            am.put("JAVAGUI_EDITDESC", new LogonAction(this, "glf_editdesc"));

            im.put(KeyStroke.getKeyStroke(KeyEvent.VK_F12, InputEvent.ALT_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK | menuKey), "JAVAGUI_RESET");
            am.put("JAVAGUI_RESET", new LogonAction(this, kComTreePropReset));

            im.put(KeyStroke.getKeyStroke(KeyEvent.VK_F12, InputEvent.ALT_DOWN_MASK | menuKey), "JAVAGUI_REPAIR");
            am.put("JAVAGUI_REPAIR", new LogonAction(this, kComTreeRepair));
        }
    }


    /**
     * column state is saved on shut down in prefs
     */
    public class SLTableColumnModel extends DefaultTableColumnModel
    {
       /**
        * Columns of this model are identified by their ColumnType, and each column's model index
        * is the type's getNum(), so columns can be hidden and shown in any order.
        */
       SLTableColumnModel()
       {
       }

       /**
        * Builds one column per table model column, identified by that column's type.
        */
       SLTableColumnModel(SystemTableModel sysTableModel)
       {
           for( int i = 0; i < sysTableModel.getColumnCount(); i++ )
           {
               TableColumn tc = new TableColumn( i );
               tc.setIdentifier( sysTableModel.getColumnType(i) );
               addColumn( tc );
           }
       }

       /**
        * Appends a column for ct at the end of the model and returns it, so the caller can set its
        * width or header.
        */
       public TableColumn addColumn(ColumnType ct)
       {
           TableColumn tc = new TableColumn(ct.getNum());
           tc.setIdentifier(ct );
           addColumn(tc);
           return tc;
       }

       /**
        * Compares identifiers by identity, which suffices for enum constants; returns null when ct
        * is not shown.
        */
       public TableColumn getColumn(ColumnType ct)
       {
          for( int i = 0; i < getColumnCount(); i++ )
          {
              TableColumn tcI = getColumn(i);
              if( ct == tcI.getIdentifier() )
              {
                  return tcI;
              }
          }
          return null;
       }

       public void removeColumn(ColumnType ct)
       {
           TableColumn tc = getColumn(ct);
           if( tc != null )
           {
              removeColumn(tc);
           }
       }

       /**
        * Stores order and width as "num / width" pairs joined by " , ", plus a bit mask with bit
        * num set for each shown column. Columns numbered 0 and 2 with widths 150 and 80 give "0 /
        * 150 , 2 / 80" and mask 1 | 4 = 5.
        */
       public void putPrefColumnState()
       {
           String val = "";
           int showDetailBits = 0;
           for( int columnIndex = 0; columnIndex < getColumnCount(); columnIndex++ )
           {
               TableColumn tc = getColumn(columnIndex);
               if( val.length() > 0 )
               {
                   val+= " , ";
               }
               ColumnType ct = (ColumnType)tc.getIdentifier();
               val += ct.getNum() + " / " + tc.getWidth();
               showDetailBits |= (1 << ct.getNum());
           }

           GuiConfiguration.put("GLF_ColumnState", val );
           GuiConfiguration.put("GLF_showDetailCol", showDetailBits );
       }

       /**
        * Rebuilds the columns from "GLF_ColumnState". Any parse failure stops reading, and a
        * result without the Tree column also counts as failure. In either case, and when nothing
        * is stored, the model is cleared and only the Tree column is added. Header names come from
        * mSystemTableModel, which must already exist.
        */
       public void createModelFromPrefs()
       {

           while( getColumnCount() > 0 )
           {
               removeColumn(getColumn(0));
           }
           boolean created = false;
           String valConfig = GuiConfiguration.getStringValue("GLF_ColumnState");

           if( valConfig != null && valConfig.trim().length() > 0 )
           {
               String[] valCols = valConfig.split(",");
               try
               {
                   for( int i = 0; i < valCols.length; i++ )
                   {
                      // Each entry is split on '/' and trimmed, so " 2 / 80" yields type number 2
                      // with preferred width 80.
                      String[] val = valCols[i].split("/");
                      int colTypeNum = Integer.parseInt( val[0].trim() );
                      int colWidth   = Integer.parseInt( val[1].trim() );
                      ColumnType ct = ColumnType.getType(colTypeNum);
                      TableColumn tc = addColumn( ct );
                      tc.setPreferredWidth( colWidth );
                      tc.setHeaderValue(mSystemTableModel.getColumnName(ct));
                   }
                   created = true;
              }
              catch( Exception ex )
              {
                  // do nothing
              }
              if( getColumn(ColumnType.Tree) == null )
              {
                  created = false;
              }

              if( !created )
              {
                  T.raceError("SLTableColumnModel.createModelFromPrefs() created default column model");
              }
           }
           if( !created )
           {
               while( getColumnCount() > 0 )
               {
                   removeColumn(getColumn(0));
               }
               addColumn(ColumnType.Tree);
           }
       }
    }

    public String getDelegateTitle() {
        return getTitle();
    }

    public Component getMainWindowFrame() {
        return this;
    }

    public int getWindowType() {
        return 3;
    }

    public String getWindowLanguage() {
        return null;
    }

    public void setDefaultSize() {
    }


    /* -----------------------------------------------------------------------
     *
     *       Classes fo GLF
     *
     */
    class SLTableHeader extends JTableHeader
    {
        /**
         * Header that also reports mouse events to Handler, so a right click on it opens the popup
         * with the column toggles.
         */
        public SLTableHeader(TableColumnModel columnModel)
        {
           super(columnModel);
           addMouseListener(mHandler);
        }

        /**
         * Keeps the header font equal to the table's after a UI update.
         */
        public void updateUI()
        {
            super.updateUI();
            if( getTable() != null )
            {
                Font font = getTable().getFont();
                setFont(font);
            }
        }
    }

    /**
     * Table view of the connection list; it is also a drop target that remembers the drop point
     * and maps points to elements.
     */
    public class SytemListTable
         extends BasicJTable
         implements SLDropLocationI
    {
        private Point mPoint;

        public SytemListTable(TableModel dm, TableColumnModel cm )
        {
            super(dm, cm, true);

            // The renderer is kept in the outer mSlcr field so the tile renderer and
            // getCellRenderer can reach it.
            mSlcr = new SystemListCellRenderer();
            setDefaultRenderer( SystemListElement.class, mSlcr );
            setDefaultRenderer( Icon.class, new IconRenderer() );
            setRowSorter(this);
            setTableHeader(new SLTableHeader(cm));
            mHandler.initComponentsUI(this);
            setFillsViewportHeight( true );
            addMouseListener(mHandler);

            setChildrenFont(getFont());
        }

        /**
         * Applies the font to the header and renderer, and sets the row height to the renderer's
         * preferred height for sample text "XX" plus 2, so 16 pixels give rows of 18. mSlcr is
         * checked because updateUI may call this before the constructor has set it.
         */
        public void setChildrenFont(Font font)
        {
            getTableHeader().setFont(font);
            if( mSlcr != null )
            {
                mSlcr.setFont(font);
                mSlcr.setText("XX");
                int rh = getRowHeight();
                int defaulHeight = mSlcr.getPreferredSize().height + 2;
                if( rh != defaulHeight )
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

        public Point getDropPoint()
        {
            return mPoint;
        }

        /**
         * Returns the element in the row under the point, or null for a null point or empty area.
         * The element is read with column -1, the index this file uses for a row's
         * SystemListElement.
         */
        public SystemListElement getElementAtPoint(Point point)
        {
            int row = point == null? -1 : rowAtPoint(point);
            if( row >= 0 )
            {
                return (SystemListElement)getValueAt(row, -1);
            }
            return null;
        }

        public void setDropPoint(Point point)
        {
            mPoint = point;
        }
        /**
         * Installs a sorter with a comparator per column class. Strings and element names compare
         * ignoring case, so "abc" sorts before "ABD". For icons, any non-null icon sorts before
         * null, and two non-null icons are equal. Columns of other classes keep the sorter's
         * default comparator.
         */
        private void setRowSorter( JTable table )
        {
            Comparator<Icon> iconComparator =
                new Comparator<Icon>()
                  {
                      public int compare(Icon o1, Icon o2)
                      {
                          if( o1 == null && o2 != null )
                          {
                              return 1;
                          }
                          if( o2 == null && o1 != null )
                          {
                              return -1;
                          }
                          return 0;
                      }
                  };

            Comparator<String> stringComparator = new Comparator<String>()
                 {
                     public int compare(String o1, String o2)
                     {
                         return o1.compareToIgnoreCase(o2);
                     }
                 };

            Comparator<SystemListElement> sleComparator = new Comparator<SystemListElement>()
                 {
                     public int compare(SystemListElement o1, SystemListElement o2)
                     {
                         return o1.getSystemName().compareToIgnoreCase(o2.getSystemName());
                     }
                 };

            TableModel model = table.getModel();
            TableRowSorter<TableModel> sorter = new TableRowSorter<TableModel>();
            sorter.setModel(model);
            // Rows are sorted again whenever the model reports an update.
            sorter.setSortsOnUpdates(true);
            for ( int i = 0; i < model.getColumnCount(); i++ )
            {
               Class<?> clazz = model.getColumnClass( i );

               if( clazz.equals(String.class))
               {
                   sorter.setComparator(i, stringComparator);
               }
               else if(clazz.equals(SystemListElement.class))
               {
                   sorter.setComparator(i, sleComparator);
               }
               else if( clazz.equals(Icon.class))
               {
                   sorter.setComparator(i, iconComparator );
               }
            }
            table.setRowSorter(sorter);
        }
    }

    /**
     * Tile view of the connection list, rendered by TileRenderer; it is also a drop target.
     */
    public class SytemListTile
         extends BasicJList
         implements SLDropLocationI
    {
        private Point mPoint;

        public SytemListTile( ListModel dataModel )
        {
            super(dataModel);
            addMouseListener(mHandler);
            mHandler.initComponentsUI(this);
        }

        public Point getDropPoint()
        {
            return mPoint;
        }

        /**
         * locationToIndex returns the nearest cell even below the last one, so for the last row
         * the point must lie within its bounds; a click below the final tile returns null.
         */
        public SystemListElement getElementAtPoint(Point point)
        {
            if( point == null )
            {
                return null;
            }
            int row = locationToIndex( point );
            if( row < 0 )
            {
                return null;
            }
            if( row == getModel().getSize() - 1 )
            {
                java.awt.Rectangle rect = getCellBounds(row, row);
                if( rect == null || rect.y + rect.height < point.y )
                {
                    return null;
                }
            }
            return (SystemListElement)getModel().getElementAt(row);
        }

        public void setDropPoint(Point point)
        {
            mPoint = point;
        }

        @Override
        public int getNextMatch(String prefix, int startIndex, Position.Bias bias)
        {
            // Type-ahead search that compares the upper-cased prefix with the upper-cased system
            // name, or toString for other objects, and wraps around. The step (index + increment +
            // max) % max moves backwards from 0 to max - 1: with 5 items and a backward search
            // from 3, indexes 3, 2, 1, 0, 4 are tried. Returns -1 when nothing matches.
            ListModel model = getModel();
            int max = model.getSize();
            if ( prefix == null ) {
                throw new IllegalArgumentException();
            }
            if (startIndex < 0 || startIndex >= max) {
                throw new IllegalArgumentException();
            }
            prefix = prefix.toUpperCase();

            // search from the start index in the direction given by the bias
            int increment = (bias == Position.Bias.Forward) ? 1 : -1;
            int index = startIndex;
            do {
                Object o = model.getElementAt(index);
                if (o != null) {
                    if (o instanceof String) {
                        ((String) o).toUpperCase();
                    }

                    String string;
                    if (o instanceof SystemListElement) {
                        string = ((SystemListElement) o).getSystemName().toUpperCase();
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

        public boolean isFocusable() {
            // if this component is focus owner it should always be focusable
            if( isFocusOwner() )
                return true;
            // if component is empty it should not be focusable
            if(     getVisibleRowCount() == 0
                 || getModel() == null
                 || getModel().getSize() == 0 )
                return false;
            return super.isFocusable();
        }

        /**
         * Key under which the accessibility texts for this list are looked up.
         */
        public String getComponentKey() {
            return "AccGUI.Logon.SystemList";
        }
    }

    /**
     * Tree cells show the system name. Leaves get the link icon, the memo icon, or none, with the
     * connection URL as tooltip, while folders show the open or closed folder icon.
     */
    class SystemTreeListCellRenderer extends DefaultTreeCellRenderer
    {
        public SystemTreeListCellRenderer()
        {
            setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        }


        public Component getTreeCellRendererComponent(
                        JTree tree,
                        Object value,
                        boolean sel,
                        boolean expanded,
                        boolean leaf,
                        int row,
                        boolean hasFocus) {

            final SystemListElement elem = (SystemListElement)value;
            super.getTreeCellRendererComponent(
                            tree, elem.getSystemName(), sel,
                            expanded, leaf, row,
                            hasFocus);
            String toolTip = null;
            if( elem.isLeaf() )
            {
                if (elem.isLink())
                {
                    setIcon(kLinkIcon);
                }
                else if( elem.getMemo() != null )
                {
                    setIcon(kMemoIcon);
                }
                else
                {
                   setIcon(null);
                }

                toolTip = SystemListModel.getConnectionURL(elem, false);
            }
            else
            {
                setIcon(expanded ? getOpenIcon() : getClosedIcon());
            }

            setToolTipText(toolTip);

            return this;
        }
    }
    /**
     * Edits the system name instead of the element object, and remembers which element is being
     * edited so SytemListTree.editingStopped can rename it.
     */
    class SystemTreeListCellEditor extends DefaultTreeCellEditor
    {
        SystemListElement mEditedSLE = null;

        public SystemTreeListCellEditor(JTree tree, DefaultTreeCellRenderer renderer)
        {
            super(tree, renderer);
        }

        public boolean isCellEditable(EventObject event)
        {
            return super.isCellEditable(event);
        }

        public Component getTreeCellEditorComponent(
                        JTree tree, Object value,
                        boolean isSelected,
                        boolean expanded,
                        boolean leaf, int row)
        {
            mEditedSLE = (SystemListElement)value;
            String text = mEditedSLE.getSystemName();
            leaf = mEditedSLE.isLeaf();
            return super.getTreeCellEditorComponent(tree, text, isSelected, expanded, leaf, row);
        }

        protected SystemListElement getEditedSLE()
        {
            return mEditedSLE;
        }
    }


    /**
     * Folder tree of the connection list, with in-place renaming of folders, expansion state kept
     * on the elements, drop support, and autoscroll while dragging.
     */
    public class SytemListTree
       extends BasicJTree
       implements TreeExpansionListener,
       CellEditorListener,
       SLDropLocationI,
       Autoscroll
    {
        private Point mPoint;

        SytemListTree(NodeSystemListModel model)
        {
            super(model);
            SystemTreeListCellRenderer render = new SystemTreeListCellRenderer();
            SystemTreeListCellEditor editor = new SystemTreeListCellEditor(mTree, render);
            setCellRenderer(render);
            setCellEditor(editor);
            // Tree selection events also go straight to the table model.
            getSelectionModel().addTreeSelectionListener(mSystemTableModel);
            addTreeExpansionListener(this);
            editor.addCellEditorListener(this);
            setEditable(true);
            mHandler.initComponentsUI(this);
            addMouseListener(mHandler);
            setAutoscrolls(true);
        }

        public JToolTip createToolTip()
        {
            JToolTip tip = new JToolTip();
            tip.setComponent( this );
            return tip;
        }

        /**
         * Only editable folders can be renamed in place; leaves are edited through connectionEdit.
         */
        public boolean isPathEditable(TreePath path)
        {
            boolean retVal = false;
            if( isEditable() )
            {
                SystemListElement sle = (SystemListElement)path.getLastPathComponent();
                if( !sle.isLeaf() && sle.isEditable() )
                {
                    retVal = true;
                }
            }
            return retVal;
        }

        /**
         * Builds a path from the element's own path array, which starts at the model root.
         */
        public TreePath getTreePath(SystemListElement element)
        {
            Object[] path = element.getPath();
            return new TreePath(path);
        }

        /**
         * Expansion and collapse are recorded on the elements, so loadExpandState can restore them
         * after a layout change or when the filter is cleared.
         */
        public void treeCollapsed(TreeExpansionEvent event)
        {
            TreePath path = event.getPath();
            ((SystemListElement)path.getLastPathComponent()).setExpanded(false);
        }

        public void treeExpanded(TreeExpansionEvent event)
        {
            TreePath path = event.getPath();
            ((SystemListElement)path.getLastPathComponent()).setExpanded(true);
        }

        public void editingCanceled(ChangeEvent event)
        {
            if( T.race("GLF2") )
            {
               T.race("GLF2", "SystemListTree.editingCanceled() " + event);
            }
            return;
        }

        /**
         * Applies the edited name through the model. On success the element is reselected; a
         * refused name shows an error and keeps the old name.
         */
        public void editingStopped(ChangeEvent event)
        {
            SystemTreeListCellEditor editor = (SystemTreeListCellEditor)getCellEditor();
            String name = editor.getCellEditorValue().toString();
            SystemListElement element = editor.getEditedSLE();
            if( getTreeListModel().renameElement(element, name) )
            {
                getSelectionManager().setSelectedElement(element);
            }
            else
            {
                String message = Language.getLanguageString("glf_renameErr", "New name is allready used! Please use another name");
                BasicJOptionPane.showMessageDialog(GuiLogon.getLogonFrameInstance(), message);
            }

            if( T.race("GLF2") )
            {
               T.race("GLF2", "SystemListTree.editingStopped() value: <" + name + "> element: " + element);
            }
        }

        /**
         * Element under the last drop point; computed on first request and reset whenever a new
         * drop point is set.
         */
        private SystemListElement mDropPointElement = null;
        public  Point getDropPoint()
        {
            return mPoint;
        }
        public  void  setDropPoint(Point point)
        {
            mDropPointElement = null;
            mPoint = point;
            repaint();
        }

        public SystemListElement getElementAtPoint( Point point )
        {
            if( point != null )
            {
                if( mDropPointElement == null )
                {
                    TreePath path = getPathForLocation( point.x, point.y );
                    if( path != null )
                    {
                        mDropPointElement = (SystemListElement)path.getLastPathComponent();
                    }
                }
                 return mDropPointElement;
            }
            return null;
        }

        /**
         * Marks the root expanded, then re-expands from the top every folder whose element is
         * flagged expanded; folders under a collapsed folder are not visited.
         */
        void loadExpandState()
        {
           SystemListElement rootElem = (SystemListElement)getModel().getRoot();
           rootElem.setExpanded(true);
           loadExpandState(rootElem);
        }

        private void loadExpandState(SystemListElement element)
        {
            if( element.isExpanded() )
            {
                TreePath path = getTreePath(element);
                expandPath( path );
                int childCount = getTreeListModel().getChildCount(element);
                for( int i = 0; i < childCount; i++ )
                {
                   SystemListElement child = (SystemListElement)getTreeListModel().getChild(element, i);
                   if( !child.isLeaf() )
                   {
                       loadExpandState(child);
                   }
                }
            }
        }

        /**
         * Expands element and all folders below it, starting at the root when element is null;
         * used while a filter is active.
         */
        private void expandAll(SystemListElement element) {
            NodeSystemListModel model = (NodeSystemListModel) getModel();
            if (element == null) {
                element = (SystemListElement)model.getRoot();
            }
            TreePath path = getTreePath(element);
            expandPath(path);
            ArrayList<SystemListElement> children = model.children(element);
            for (Iterator<SystemListElement> iterator = children.iterator(); iterator.hasNext();) {
                SystemListElement systemListElement = iterator.next();
                if (!systemListElement.isLeaf()) {
                    expandAll(systemListElement);
                }
            }
        }

        /**
         * Width in pixels of the band near the visible top and bottom that triggers autoscrolling.
         */
        private int kMargin = 32;

        /**
         * Scrolls one row while dragging: up one row when the point is within kMargin of the
         * visible top, otherwise down one row. p is in tree coordinates, and getBounds().y is
         * negative when scrolled. With the tree scrolled by 200 pixels, a point at y 220 gives 20,
         * which is within 32, so the previous row is revealed.
         */
        public void autoscroll(Point p) {
            int realrow = getRowForLocation(p.x, p.y);
            if( realrow < 0) {
              return;
            }
            Rectangle outer = getBounds();
            int newRow;
            if( p.y + outer.y <= kMargin ) {
                newRow = (realrow < 1) ? 0 : realrow - 1;
            } else {
                newRow = (realrow < getRowCount() - 1) ? realrow + 1 : realrow;
            }
            if(realrow == newRow)
              return;
            outer = getRowBounds(newRow);
            scrollRectToVisible(outer);
        }

        /**
         * Autoscroll region of kMargin pixels inside the visible top and bottom, in tree
         * coordinates. A tree 1000 pixels high, scrolled by 200 in a parent 300 high at y 0, gives
         * a top inset of 0 + 200 + 32 = 232 and a bottom inset of 1000 - 200 - 300 + 32 = 532.
         */
        public Insets getAutoscrollInsets() {
            Rectangle outer = getBounds();
            Rectangle inner = getParent().getBounds();
            int top = inner.y - outer.y + kMargin;
            int bottom = outer.height + outer.y - inner.height + kMargin;
            return new Insets(top, 0, bottom, 0);
        }
    } // Tree


    /**
     * Table cell renderer that picks its content from the column's ColumnType: name and folder
     * icon for Tree, type text for Type, the URL for ConnStr, and for Info only a tooltip and
     * possibly a lock icon. Links get the link icon after the text, entries with a memo get the
     * memo icon before it, and every cell gets inner padding.
     */
    public class SystemListCellRenderer extends DefaultTableCellRenderer
    {
        public Component getTableCellRendererComponent(
           JTable table, Object value, boolean isSelected, boolean hasFocus,
           int row, int column )
        {
            boolean isLink   = false;
            boolean hasDesc  = false;
            String text = "";
            String toolTip = null;
            // The renderer is reused for every cell, so the icon from the previous cell is cleared
            // first.
            setIcon(null);
            ColumnType slType = ColumnType.Tree;
            TableColumn tableColumn = table.getColumnModel().getColumn(column);
            if( tableColumn.getIdentifier() instanceof ColumnType )
            {
                slType = (ColumnType)tableColumn.getIdentifier();
            }
            if( value instanceof SystemListElement )
            {
              SystemListElement elem = (SystemListElement)value;
              isLink   = elem.isLink();
              if( slType == ColumnType.Tree )
              {
                  text = elem.getSystemName();
                  if( !elem.isLeaf() )
                  {
                      setIcon(kFolderIcon);
                  }
                  // For a link, the memo of its target decides the memo icon; a link without a
                  // target falls back to itself.
                  SystemListElement target = elem;
                  if( isLink )
                  {
                      target =  target.getLinkTarget();
                      if( target == null )
                      {
                          target =  elem;
                      }

                  }
                  hasDesc = target.getMemo() != null;
              }
              else if( slType == ColumnType.Type )
              {
                 text= getTypeText(elem);
              }
              else if( slType == ColumnType.ConnStr )
              {
                  text = SystemListModel.getConnectionURL(elem, false);
                  toolTip = text;
              }
              else if( slType == ColumnType.Info )
              {
                  toolTip = SystemListModel.getConnectionURL(elem, true);
                  setLeafIcon(elem);
              }
            }
            else
            {
               text = String.valueOf(value);
            }
            setToolTipText(toolTip);

            // The superclass sets text, colours, font and border; icons set before it are kept.
            super.getTableCellRendererComponent(table, text, isSelected, hasFocus, row, column);
            if( slType == ColumnType.Tree || slType == ColumnType.ConnStr )
            {
                setHorizontalAlignment(LEADING);
            }
            else
            {
                setHorizontalAlignment(CENTER);
            }

            if (isLink)
            {

                if( kUseItalic )
                {
                    setFont(mItalicFont);
                }
                setIcon(kLinkIcon);
                setHorizontalTextPosition(TRAILING);
            }
            else if( hasDesc )
            {
                setIcon(kMemoIcon);
                setHorizontalTextPosition(LEADING);
            }

            Border border = getBorder();
            // Horizontal padding is half the column margin plus 4: a margin of 1 gives 4, a margin
            // of 10 gives 9. The superclass resets the border on each call, so wrapping it here
            // does not accumulate.
            int d = table.getColumnModel().getColumnMargin() / 2 + 4;
            Border borderinner = BorderFactory.createEmptyBorder(2,d,2,d);
            if (border!= null) {
                setBorder( BorderFactory.createCompoundBorder(border, borderinner));
            } else {
                setBorder( borderinner );
            }

            return this;
        }

        /**
         * Returns "Link" for links, the connection type's string value for connections, and an
         * empty string for folders or null.
         */
        public String getTypeText( SystemListElement elem )
        {
            String text = "";
            if( elem != null )
            {
                if( elem.isLink() )
                {
                   text = "Link";
                }
                else
                {
                   if( elem.isConnection() )
                   {
                      text = elem.isR3Connection()?ConnectionType.R3.toStringValue():ConnectionType.WDP.toStringValue();
                   }
                }
            }
         return text;
        }

        /**
         * Puts the lock icon on this renderer for leaves that are not editable, and returns that
         * icon or null; TileRenderer uses the return value for its host label.
         */
        public Icon setLeafIcon( SystemListElement elem )
        {
           Icon icon = null;
           if( elem.isLeaf() && !elem.isEditable() )
           {
               icon = kLockedIcon;
               setIcon(kLockedIcon);
           }
           return icon;
        }
    }

    /**
     * Shows only an icon, centred, for cells whose value is an Icon, and an empty cell otherwise.
     */
    class IconRenderer extends DefaultTableCellRenderer
    {
        public IconRenderer()
        {
            setHorizontalAlignment(SwingConstants.CENTER);
        }

        public Component getTableCellRendererComponent(
           JTable table, Object value, boolean isSelected, boolean hasFocus,
           int row, int column )
        {
            super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column);
            setText("");
            if( value != null && value instanceof Icon )
            {
                setIcon((Icon)value);
            }
            else
            {
                setIcon(null);
            }
            return this;
        }
    }

    /**
     * Joins the three views' selection events and keeps the enabled state of toolbar buttons, key
     * actions and the Edit menu's delete item in line with a single selected element. It also
     * reads and sets the selection in whichever views the current layout shows; setting always
     * goes through the event queue.
     */
    public class SelectionManager
        implements TreeSelectionListener,
        ListSelectionListener
    {
        SelectionManager()
        {
            // Starts with everything disabled, as if nothing were selected.
            updateEnableState(null);
        }

        /**
         * Connections and links can be connected, except R3 connections when the current version
         * is of type 2.
         */
        protected boolean isConnectable(SystemListElement sle)
        {
            boolean ret = sle != null && ( sle.isConnection() || sle.isLink() );
            if( sle != null && ret && sle.isR3Connection() && Version.CURRENT.isOfType(2))
            {
            	ret=false;
            }
            return ret;
        }

        protected boolean isEditable(SystemListElement sle)
        {
            return (sle != null && isConnectable(sle) );
        }

        /**
         * Deletion additionally needs the element itself to be editable.
         */
        protected boolean isDeletable(SystemListElement sle)
        {
           return ( sle != null && isConnectable(sle) && sle.isEditable() );
        }

        /**
         * Finds the toolbar buttons by the names addButton gave them and enables or disables them.
         * The same flags go to the connect and delete actions of every view and to the Edit menu's
         * delete item. When the memo is shown and visible, it switches to the given element.
         */
        private void updateEnableState(SystemListElement sle)
        {
            JToolBar tb = (JToolBar)getComponent(mViewTypePanel, "glf_toolbar");
            if( tb != null )
            {
                JButton butCon = (JButton)getComponent(tb, kComConnect);
                JButton butEdit = (JButton)getComponent(tb, kComEdit);
                JButton butDel = (JButton)getComponent(tb, kComDel);
                boolean isCon= isConnectable(sle);
                boolean isEditable = isEditable(sle);
                boolean isDeletable = isDeletable(sle);

                butCon.setEnabled( isCon );
                butEdit.setEnabled( isEditable );
                butDel.setEnabled( isDeletable );

                JComponent[] comps = new JComponent[] { getTree(), getTable(), getList() };
                for( int i = 0; i < comps.length; i++ )
                {
                    if( comps[i] != null )
                    {
                        ActionMap am = comps[i].getActionMap();
                        Action action = am.get(kAMConnect);
                        if( action != null )
                        {
                            action.setEnabled(isCon);
                        }

                        action = am.get(kAMDelete);
                        if( action != null )
                        {
                            action.setEnabled(isDeletable);
                        }
                    }
                }

                JMenuBar mb = getJMenuBar();
                if( mb != null )
                {
                  JMenu editMenu = GuiMenuBarManager.getMenu(mb, "m_GMB_EDIT");
                  GuiMenuBarManager.getMenuItem(editMenu, "mi_GuiEditMenu_DEL").setEnabled(isDeletable);
                }
            }
            if( mShowMemo )
            {
                if( mMemo != null && mMemo.isVisible() )
                {
                   mMemo.setSystemListElement(sle);
                }
            }
        }

        /**
         * Tree events are ignored in Flat view, where the tree is not shown.
         */
        public void valueChanged(TreeSelectionEvent e)
        {
            if( mViewType != ViewType.Flat )
            {
              final SystemListElement[] selected = getSelectedElements(getTree());
              valueChanged(selected);
            }
        }

        /**
         * Table and list events are ignored in Tree view and while the selection is still
         * adjusting; only the flat part's selection counts.
         */
        public void valueChanged(ListSelectionEvent e)
        {
            if( mViewType != ViewType.Tree &&
               !e.getValueIsAdjusting() )
            {
                final SystemListElement[] selected = getSelectedElements(ViewType.Flat);
                valueChanged(selected);
            }
        }

        /**
         * A multiple or empty selection is treated as no selection, which disables the buttons.
         */
        private void valueChanged(final SystemListElement[] selected)
        {
            SystemListElement sle = null;
            if( selected != null && selected.length == 1 )
            {
                sle = selected[0];
            }
            updateEnableState(sle);
        }

        /**
         * Returns the element under p in the given view. For the tree the closest row is used,
         * except below the last row: with rows 20 pixels high and the last at y 80, a point at y
         * 130 lies past 100 and gives null.
         */
        SystemListElement getElementAtPoint(JComponent component, Point p)
        {
            SystemListElement sle = null;
            if( component == mTree )
            {
                TreePath path = mTree.getClosestPathForLocation(p.x, p.y);
                int rowC = mTree.getRowCount()-1;
                if( rowC >= 0 )
                {
                    Rectangle rect = mTree.getRowBounds(rowC);
                    if( p.y > rect.y + rect.height )
                    {
                        path = null;
                    }
                }
                if( path != null )
                {
                   sle = (SystemListElement)path.getLastPathComponent();
                }
            }
            else if( component == mList )
            {
               sle = mList.getElementAtPoint( p );
            }
            else if( component == mTable )
            {
               sle = mTable.getElementAtPoint( p );
            }

            return sle;
        }

        /**
         * Selects the element under p, optionally adding it, and returns it even when the
         * selection was left unchanged; a click on an already selected element keeps a multiple
         * selection intact.
         */
        public SystemListElement setSelectedElement(JComponent component, Point p, boolean add )
        {
            SystemListElement sle = getElementAtPoint(component, p);
            if( sle != null && !sle.equals(getSelectedElement(component)) ) {
                // Damit der Ganze Baum nicht neu gezeichnet wird, wird erst geschaut ob das Element
                // nicht schon selectiert ist.
                SystemListElement[] selElems = getSelectedElements(component);
                boolean contains = false;
                for( int i = 0; !contains && selElems != null && i < selElems.length; i++ ) {
                    contains = selElems[i].equals(sle);
                }
                if( !contains ) {
                    setSelectedElement(sle, add);
                }
            }
            return sle;
        }

        public void setSelectedElement(String connectionName)
        {
            SystemListElement sle = getTreeListModel().getConnection(connectionName);
            if( sle != null )
            {
                setSelectedElement(sle, false);
            }
        }

        public void setSelectedElement(SystemListElement sle)
        {
            setSelectedElement(sle, false);
        }

        /**
         * Selection changes are always queued on the event thread, so callers still see the old
         * selection right after the call.
         */
        public void setSelectedElement( final SystemListElement sle, final boolean add )
        {
          SwingUtilities.invokeLater( new Runnable() {
            public void run() {
                setSelectedElementAWT(sle, add);
            }
          }) ;
        }

        /**
         * In Tree view the path is selected and scrolled into view, and a null element clears the
         * selection. In the other layouts a leaf is split into itself and its folder. In Combi the
         * folder is selected in the tree, and then the leaf is selected in the table or tile list.
         */
        private void setSelectedElementAWT(SystemListElement sle, boolean add )
        {
            if( mViewType == ViewType.Tree )
            {
                if( sle == null )
                {
                    mTree.clearSelection();
                }
                else
                {
                    TreePath path = mTree.getTreePath(sle);
                    if( add )
                    {
                        mTree.addSelectionPath(path);
                    }
                    else
                    {
                        mTree.setSelectionPath(path);
                    }
                    mTree.scrollPathToVisible(path);
                }
            }
            else
            {
                SystemListElement leafElem;
                SystemListElement folder;

                if( sle.isLeaf() )
                {
                   leafElem = sle;
                   folder = sle.getParent();
                }
                else
                {
                   leafElem = null;
                   folder = sle;
                }
                if( mViewType == ViewType.Combi )
                {
                    if( mTree == null ) {
                      return;
                    }
                    TreePath path = mTree.getTreePath(folder);
                    if( add )
                    {
                        mTree.addSelectionPath(path);
                    }
                    else
                    {
                        mTree.setSelectionPath(path);
                    }
                    mTree.scrollPathToVisible(path);
                }
                if( leafElem != null )
                {
                    if( mFlatType == FlatType.Table )
                    {
                        int row = -1;
                        for( int i = 0; i < mTable.getRowCount(); i++ )
                        {
                           if( mTable.getValueAt(i, -1).equals(sle) )
                           {
                              row = i;
                           }
                        }
                        if( add )
                        {
                            mTable.getSelectionModel().addSelectionInterval(row, row);
                        }
                        else
                        {
                            mTable.getSelectionModel().setSelectionInterval(row, row);
                        }
                        Rectangle rect = mTable.getCellRect(row, 0, false);
                        mTable.scrollRectToVisible(rect);
                    }
                    else if( mFlatType == FlatType.Tile )
                    {
                        if( add )
                        {
                            int row = -1;
                            for( int i = 0; i < mList.getModel().getSize(); i++ )
                            {
                              if( mList.getModel().getElementAt(i).equals(sle))
                              {
                                 row = i;
                              }
                            }
                            mList.addSelectionInterval(row, row);
                        }
                        else
                        {
                            // setSelectedValue with true also scrolls the tile into view.
                            mList.setSelectedValue(sle, true);
                        }
                    }
                }
            }
        }

        public void selectFirstConnection()
        {
            selectFirstConnection( mViewType );
        }

        /**
         * Selects the first connection and then, on a later event, focuses the view that is shown.
         */
        public void selectInitial()
        {
            selectFirstConnection();
            SwingUtilities.invokeLater( new Runnable() {
              public void run() {
                    if( mViewType == ViewType.Tree )
                    {
                        mTree.requestFocusInWindow();
                    }
                    else if( mFlatType == FlatType.Tile )
                    {
                        mList.requestFocusInWindow();
                    }
                    else if( mFlatType == FlatType.Table )
                    {
                        mTable.requestFocusInWindow();
                    }
              }
            }) ;
        }

        private void selectFirstConnection( final ViewType viewType )
        {
            SwingUtilities.invokeLater( new Runnable() {
              public void run() {
                  selectFirstConnectionAWT( viewType );
              }
            } ) ;
        }

        private void selectFirstConnectionAWT( final ViewType viewType )
        {
            selectNextConnectionAWT( viewType, null );
        }

        // current selected
        private void selectNextConnectionAWT( final ViewType viewType )
        {
          // Moves to the connection after the current one; at the end of the tree it starts again
          // from the first.
          SystemListElement current = getSelectedElement( viewType );
          SystemListElement next = selectNextConnectionAWT( viewType, current );
          if (next == null && current != null) {
            // Do a cyclic start in case we hit the end
            selectNextConnectionAWT( viewType, null );
          }
        }

        /**
         * Selects the entry after current, or the first one when current is null, and returns it.
         * In Flat view rows wrap: with 4 rows and current at row 3, (3 + 1) % 4 selects row 0, and
         * an unknown current selects row 0. Otherwise the tree order from getNextConnection is
         * used; without current, the walk follows first children down to the first leaf or empty
         * folder.
         */
        private SystemListElement selectNextConnectionAWT( final ViewType viewType, SystemListElement current )
        {
            SystemListElement sle = null;
            if( viewType == ViewType.Flat )
            {
                if( mFlatType == FlatType.Table )
                {
                    int row = 0;
                    int siz = mTable.getRowCount();
                    if( current != null )
                    {
                        int curRow = -1;
                        for( int i = 0; i < siz; i++ )
                        {
                            if( current.equals(mTable.getValueAt(i, -1)) )
                            {
                                curRow = i;
                            }
                        }

                        if( curRow >= 0 )
                        {
                            row = (curRow + 1) % siz;
                        }
                    }

                    if( row >= 0 && row < siz )
                    {
                        sle = (SystemListElement)mTable.getValueAt(row, -1);
                    }
                }
                else if( mFlatType == FlatType.Tile )
                {
                    if( mList == null )
                    {
                        return null;
                    }
                    ListModel model =  mList.getModel();
                    int siz = model.getSize();
                    int row = 0;
                    if( current != null )
                    {
                        int curRow = -1;
                        for( int i = 0; i < siz; i++ )
                        {
                            if( current.equals( model.getElementAt(i)) )
                            {
                                curRow = i;
                            }
                        }
                        if( curRow >= 0 )
                        {
                            row = (curRow + 1) % siz;
                        }
                    }
                    if( row >= 0 && row < siz )
                    {
                        sle = (SystemListElement)model.getElementAt(row);
                    }
                }
                if( sle != null )
                {
                   setSelectedElement( sle );
                }
            }
            else
            {
                NodeSystemListModel model = getTreeListModel();
                Object obj = null;
                if( current == null )
                {
                    Object parent = model.getRoot();
                    obj = parent;
                        while( obj != null && model.getChildCount(obj) > 0 )
                        {
                            obj = model.getChild(obj, 0);
                        }
                }
                else
                {
                    obj = getNextConnection(current);
                }

                if( obj != null )
                {
                    sle = (SystemListElement)obj;
                    if( viewType ==  ViewType.Combi )
                    {
                       setSelectedElement( sle );
                       // When Combi starts on a folder, the first entry of the flat part is also
                       // selected.
                       if(    current == null
                           && !sle.isLeaf() ) {
                           selectFirstConnection( ViewType.Flat );
                       }
                    }
                    else
                    {
                        setSelectedElement( sle );
                    }
                }
            }
            return sle;
        }

        /**
         * Finds the next leaf after current in depth-first order, descending into folders and
         * climbing to ancestors when a folder is exhausted; a folder as current means its first
         * leaf. With root holding folder A (c1, c2) and folder B (c3), and childrenWithFolder
         * listing them in that order, the leaf after c2 is c3. Empty folders are climbed out of
         * again. Returns null past the last leaf.
         */
        private SystemListElement getNextConnection(SystemListElement current)
        {
            boolean useFirstElem = false;
            SystemListElement parent = null;
            if( current.isLeaf() )
            {
               parent = current.getParent();
            }
            else
            {
               useFirstElem = true;
               parent = current;
            }
            NodeSystemListModel model = (NodeSystemListModel)mTree.getModel();
            ArrayList<SystemListElement> children = model.childrenWithFolder(parent, false);

            int currIdx, nextIdx = 0;

            if( !useFirstElem )
            {
                currIdx = children.indexOf( current );
                if( currIdx >= 0 )
                {
                   nextIdx = currIdx + 1;
                }
            }
            SystemListElement nextSLE = null;
            if( nextIdx >= 0 && nextIdx < children.size() )
            {
                nextSLE = children.get(nextIdx);
                if( !nextSLE.isLeaf() )
                {
                    nextSLE = getNextConnection(nextSLE);
                }
            }
            else
            {
               int parentIdx;
               while( current != null && nextSLE == null )
               {
                   // auf einen anders level ansteigen
                   current = parent;

                   parent =  parent.getParent();
                   if( parent == null )
                   {
                       return nextSLE;
                   }
                   children = model.childrenWithFolder(parent, false);
                   parentIdx = children.indexOf(current);

                   if( parentIdx >= 0 && (parentIdx + 1) < children.size() )
                   {
                       parentIdx++;
                       nextSLE = children.get(parentIdx);
                       if( !nextSLE.isLeaf() )
                       {
                          nextSLE = getNextConnection(nextSLE);
                       }
                   }
               }
            }

            return nextSLE;
        }

        /**
         * Returns the selected element in the current layout when it is a folder, otherwise null.
         */
        SystemListElement getSelectedFolder()
        {
            SystemListElement sle = getSelectedElement();
            if( sle != null && sle.isLeaf() )
            {
                sle = null;
            }
            return sle;
        }

        SystemListElement getSelectedElement()
        {
            return getSelectedElement(mViewType);
        }

        /**
         * With followLink, the target of a selected link is returned if it is a connection;
         * without it, a connection or the link itself is returned. Folders, and link targets that
         * are not connections when following, give null.
         */
        SystemListElement getSelectedConnection(boolean followLink)
        {
            SystemListElement sle = getSelectedElement(mViewType);
            if( followLink && sle != null && sle.isLink() )
            {
                sle = sle.getLinkTarget();
            }
            if( ( sle == null ) ||
                   !( sle.isConnection() || (!followLink &&  sle.isLink() ))
              )
            {
                sle = null;
            }
            return sle;
        }

        /**
         * The flat part's selection wins. The tree is consulted only in the Tree and Combi
         * layouts, and only when the flat part has nothing selected.
         */
        SystemListElement getSelectedElement( ViewType type )
        {
            SystemListElement sle = null;
            if( type != ViewType.Tree )
            {
                if( mFlatType == FlatType.Table )
                {
                    sle = getSelectedElement(mTable);
                }
                else if( mFlatType == FlatType.Tile )
                {
                    sle = getSelectedElement(mList);
                }
            }
            if( sle == null &&
                ( type == ViewType.Tree || type == ViewType.Combi )
              )
            {
                sle = getSelectedElement(mTree);
            }

            return sle;
        }

        /**
         * The model root, the only element without a parent, never counts as selected.
         */
        SystemListElement getSelectedElement( JComponent comp )
        {
            SystemListElement sle = null;
            if( comp == mList )
            {
                sle = (SystemListElement)mList.getSelectedValue();
            }
            else if( comp == mTable )
            {
                int row = mTable.getSelectedRow();
                if( row >= 0 )
                {
                    sle = (SystemListElement)mTable.getValueAt(row, -1);
                }
            }
            else if( comp == mTree )
            {
                TreePath path = mTree.getSelectionPath();
                if( path != null )
                {
                    sle = (SystemListElement)path.getLastPathComponent();
                    if( sle != null && sle.getParent() == null )
                    {
                        sle = null;
                    }
                }
            }
            return sle;
        }

        /**
         * Returns an empty array for the list and table when nothing is selected, but null for the
         * tree.
         */
        SystemListElement[] getSelectedElements(JComponent comp)
        {
            SystemListElement[] sle = null;
            if( comp == mList )
            {
                Object[] values = mList.getSelectedValues();
                sle = new SystemListElement[values.length];
                for(int i = 0; i<values.length; i++)
                {
                   sle[i] = (SystemListElement)values[i];
                }
            }
            else if( comp == mTable )
            {
                int[] row = mTable.getSelectedRows();
                sle = new SystemListElement[row.length];
                for( int i = 0; i < row.length; i++ )
                {
                    sle[i] = (SystemListElement)mTable.getValueAt(row[i], -1);
                }
            }
            else if( comp == mTree )
            {
                TreePath[] path = mTree.getSelectionPaths();
                if( path != null )
                {
                    sle = new SystemListElement[path.length];
                    for( int i = 0; i < path.length; i++ )
                    {
                        sle[i] = (SystemListElement)path[i].getLastPathComponent();
                    }
                }
            }
            return sle;
        }

        /**
         * Works like getSelectedElement(ViewType), falling back to the tree when the flat part
         * returns null or an empty array.
         */
        SystemListElement[] getSelectedElements( ViewType type )
        {
            SystemListElement[] sle = null;
            if( type != ViewType.Tree )
            {
                if( mFlatType == FlatType.Table)
                {
                    sle = getSelectedElements(mTable);
                }
                else if( mFlatType == FlatType.Tile )
                {
                    sle = getSelectedElements(mList);
                }
            }
            if( (sle == null || sle.length == 0) &&
                ( type == ViewType.Tree || type == ViewType.Combi )
              )
            {
                sle = getSelectedElements(mTree);
            }

            return sle;
        }
        /**
         * Returns the tree's selection, but only when the current layout shows the tree.
         */
        SystemListElement getTreeSelectedElement()
        {
            SystemListElement elem = null;
            if( mViewType == ViewType.Tree || mViewType == ViewType.Combi )
            {
                elem = getSelectedElement(mTree);
            }
            return elem;
        }
    }

    /**
     * Binds a command to a key. When fired, it creates a new ActionEvent from src and the stored
     * command, without modifiers, and queues it through fireActionEvent.
     */
    class LogonAction extends AbstractAction
    {
        String mCmd;
        Object mSrc;

        LogonAction( Object src, String cmd )
        {
            mSrc = src;
            mCmd = cmd;
        }

        public void actionPerformed(ActionEvent e)
        {
            ActionEvent actionEvent = new ActionEvent( mSrc, ActionEvent.ACTION_PERFORMED, mCmd );
            fireActionEvent( actionEvent );
        }
    }

    /**
     * Toolbar button whose maximum height is the shared toolbar height, so all buttons line up.
     */
    static class GLButton extends JButton
    {
        private final GuiLogon mGuiLogon;

        public GLButton(GuiLogon guiLogon, String text )
        {
           this( guiLogon, text, null );
        }

        public GLButton(GuiLogon guiLogon, String text, String iconName )
        {
            super(text);
            mGuiLogon = guiLogon;
            if( iconName != null )
            {
               setIcon( GuiLogon.getIcon(iconName) );
            }
        }

        public Dimension getMaximumSize()
        {
            Dimension dim = super.getMaximumSize();
            dim.height = mGuiLogon.getTBMaxHeight();
            return dim;
        }
    }

    public JTree getTree()
    {
        return mTree;
    }
    public JTable getTable()
    {
        return mTable;
    }

    public JList getList()
    {
        return mList;
    }

    /**
     * The one model shared by every view.
     */
    public NodeSystemListModel getTreeListModel()
    {
        return mSysListModel;
    }

    public SystemListElement[] getSelectedElements(JComponent comp)
    {
       return getSelectionManager().getSelectedElements(comp);
    }

    public SelectionManager getSelectionManager()
    {
        return mSelectionManager;
    }

    public SystemListCellRenderer getCellRenderer()
    {
        return mSlcr;
    }

    public boolean isFlatViewType()
    {
        return mViewType == ViewType.Flat;
    }

    /**
     * Loads an icon by file name through GuiBitmapMgr.
     */
    private static Icon getIcon(String iconName)
    {
        Icon icon = null;
        if( T.race("GLFICON") )
        {
            T.race("GLFICON", "Loading icon from GuiBitmapMgr <" + iconName + ">");
        }
        icon = GuiBitmapMgr.getIcon(iconName);
        return icon;
    }

    /**
     * Shared rendering resources for tiles and table cells, filled by initTileUIData.
     */
    private static boolean kUseItalic = false;
    private static Color mColorTechSelected;
    private static Font  mBoldFont;
    private static Font  mItalicFont;
    private static Font  mBoldItallicFont;
    private static Icon  kLinkIcon;
    private static Icon  kLockedIcon;
    private static Icon  kSNCIcon;
    private static Icon  kSNCnoSSOIcon;
    private static Icon  kFolderIcon;
    private static Icon  kMemoIcon;

    /**
     * Recomputes the selected-tech colour and derived fonts from the current look-and-feel on
     * every call, while icons are loaded only once, when still null. It is called by each
     * TileRenderer and on look-and-feel or font changes. The folder icon is taken from a new
     * DefaultTreeCellRenderer.
     */
    public static void initTileUIData()
    {
        JLabel lab = new JLabel("test");
        mColorTechSelected = UIManager.getColor("Table.techSelectedForeground");

        mBoldFont = lab.getFont().deriveFont(Font.BOLD);
        mItalicFont = lab.getFont().deriveFont(Font.ITALIC);
        mBoldItallicFont = mBoldFont.deriveFont(Font.ITALIC);
        if( kLinkIcon == null )
           kLinkIcon   = getIcon("linkArrow.png");
        if( kLockedIcon == null )
           kLockedIcon = getIcon("Locked.png");
        if( kFolderIcon == null )
           kFolderIcon = new DefaultTreeCellRenderer().getClosedIcon();
        if( kMemoIcon == null )
            kMemoIcon   = getIcon("GLF_Memo_2.png");
        if( kSNCIcon == null)
            kSNCIcon = getIcon( "GLF_sncConnection.png");
        if( kSNCnoSSOIcon == null )
            kSNCnoSSOIcon = getIcon( "GLF_sncNoSSOConnection.png");

    }

    /**
     * Tile renderer made of a name line and a line of technical details, all AutoHideLabels that
     * disappear when empty. A single panel is reused for every tile, so each call sets what
     * applies to the element and then hides every label it did not touch. This keeps values of the
     * previous tile from showing.
     */
    public class TileRenderer extends JPanel implements ListCellRenderer, TileRendererI {

        private JPanel mTechPanel;
        private AutoHideLabel mSystemName;
        private AutoHideLabel mLinkError;
        private AutoHideLabel mDocError;
        private AutoHideLabel mSystemDescription;
        private AutoHideLabel mHostName;
        private AutoHideLabel mMemoIcon;
        private AutoHideLabel mLanguage;
        private AutoHideLabel mConnectionData;
        private AutoHideLabel mR3UserInfo;
        private AutoHideLabel mR3SNCIcon;
        private AutoHideLabel mR3Transaction;

        private final static int TEXT_SEPARATOR = 10;

        private Color mColor0;
        private Color mColor1;
        private Color mColorSelected;
        private Color mColorTechUnselected1;
        private Color mColorTechUnselected2;
        private Color mTableForeground;
        private Color mTableForeground2;
        private Color mTableSelectionForeground;

        // Border used if the cell has no focus
        private Border noFocusBorder = new EmptyBorder(1, 1, 1, 1);

        private TileRenderer() {
            setLayout( new BorderLayout() );
            setOpaque( true );
            setFocusable(true);
            mTechPanel = new JPanel( new FlowLayout(FlowLayout.LEADING, TEXT_SEPARATOR, 0) );
            JPanel userPanel = new JPanel( new FlowLayout(FlowLayout.LEADING, TEXT_SEPARATOR, 5) );
            mTechPanel.setOpaque( false );
            userPanel.setOpaque( false );

            mTechPanel.setName("TechPanel");
            userPanel.setName("UserPanel");

            add(userPanel, BorderLayout.CENTER);
            add(mTechPanel, BorderLayout.SOUTH);

            setupLabels( userPanel, mTechPanel );

            // UIManager colours are copied into plain opaque Color objects, so they are not
            // treated as UIResources.
            mColor0 = new Color( UIManager.getColor("Table.alternate1Background").getRGB() );
            mColor1 = new Color( UIManager.getColor("Table.alternate2Background").getRGB() );

            mTableSelectionForeground = new Color( UIManager.getColor("Table.selectionForeground").getRGB() );
            mColorSelected  = new Color( UIManager.getColor("Table.leadSelectionBackground").getRGB() );

            mTableForeground = new Color( UIManager.getColor("Table.foreground").getRGB() );
            mTableForeground2 = new Color( UIManager.getColor("Table.alternate2Foreground").getRGB() );

            mColorTechUnselected1  = new Color( UIManager.getColor("Table.tech1Foreground").getRGB() );
            mColorTechUnselected2  = new Color( UIManager.getColor("Table.tech2Foreground").getRGB() );
            initTileUIData();
        }

        private void setupLabels( JPanel userPanel, JPanel techPanel ) {
            mSystemName = addNewAutoHideLabel(userPanel);
            mLinkError = addNewAutoHideLabel(userPanel);
            mLinkError.setForeground(Color.red);
            mSystemDescription = addNewAutoHideLabel(userPanel);
            mDocError = addNewAutoHideLabel(techPanel);
            mDocError.setForeground(Color.red);
            mHostName    = addNewAutoHideLabel(techPanel);
            mMemoIcon     = addNewAutoHideLabel(techPanel);
            mLanguage   = addNewAutoHideLabel(techPanel);
            mConnectionData  = addNewAutoHideLabel(techPanel);
            mR3UserInfo       = addNewAutoHideLabel(techPanel);
            mR3SNCIcon      = addNewAutoHideLabel(techPanel);
            mR3Transaction   = addNewAutoHideLabel(techPanel);
        }

        private void setTileLabelColors( Color techPanelColor, Color userPanelColor ) {
            mSystemName.setForeground(userPanelColor);
            mSystemDescription.setForeground(userPanelColor);
            mHostName.setForeground(techPanelColor);
            mLanguage.setForeground(techPanelColor);
            mConnectionData.setForeground(techPanelColor);
            mR3UserInfo.setForeground(techPanelColor);
            mR3Transaction.setForeground(techPanelColor);
        }

        private AutoHideLabel addNewAutoHideLabel(JPanel techPanel) {
            AutoHideLabel lab = new AutoHideLabel();
            techPanel.add(lab);
            return lab;
        }

        /**
         * Fills the tile for one element. A non-element is only logged, and a folder shows an
         * error line. For a leaf, its own name is shown in bold, with a link icon for links, while
         * the details come from the link target. These are the description, host, lock and memo
         * icons, language and connection data. For R3 documents, unless the version is of type 2,
         * they also include user, SNC icon and transaction.
         */
        public Component getListCellRendererComponent( JList list,
                                                       Object value,
                                                       int index,
                                                       boolean isSelected,
                                                       boolean cellHasFocus
                                                     ) {
            if( ! (value instanceof SystemListElement) ) {
                T.raceError("TileRenderer.getListCellRendererComponent() wrong value class " + value.getClass());
                return this;
            }
            Border border = null;
            // With focus, the look-and-feel's focus border is used, preferring the selected-cell
            // variant when selected; without focus, a 1 pixel empty border keeps the size stable.
            if (cellHasFocus) {
                // Focus. In selected state we have to make
                // it clearly visible.
                if (isSelected) {
                    border = UIManager.getBorder(
                        "List.focusSelectedCellHighlightBorder");
                }
                if (border == null) {
                    border = UIManager.getBorder(
                        "List.focusCellHighlightBorder");
                }
            } else {
                border = noFocusBorder;
            }

            setBorder(border);
            final SystemListElement sle = (SystemListElement)value;
            if( !sle.isLeaf() ) {
                mDocError.setText("ERROR no Leaf: " +sle.getSystemName());
                mDocError.setFont(mBoldFont);
            }else{
                SystemListElement displayTarget = sle;
                Icon icon = null;
                if (sle.isLink()) {
                    if( kUseItalic )
                    {
                        mSystemName.setFont(mBoldItallicFont);
                    }
                    else
                    {
                        mSystemName.setFont(mBoldFont);
                    }
                    icon = kLinkIcon;
                } else {
                    mSystemName.setFont(mBoldFont);
                }
                mSystemName.setTextIcon(displayTarget.getSystemName(), icon);

                if( sle.isLink() ){
                    displayTarget = sle.getLinkTarget();
                    if( displayTarget == null ){
                        mLinkError.setText(Language.getLanguageString("glf_errOriginal", "Error: Favorite has no original!"));
                    }
                }
                if( displayTarget != null ){
                    BasicConnectionDocument doc = getTreeListModel().getConnectionDocument(displayTarget);
                    if (doc == null) {
                        mDocError.setText("ERROR no document");
                    } else {
                        mSystemDescription.setText(displayTarget.getSystemDescription());

                        String sysName = "";
                        boolean isWDP = Version.CURRENT.isOfType(2);
                        // R3 documents show the system name, or the system name tag when that is
                        // empty. Other types show the host of the connection data parsed as a URI,
                        // left empty when it does not parse.
                        if (doc.getConType() == GuiProtocolFactory.ConnectionType.R3) {
                            if (! isWDP)
                            {
                                sysName = doc.getSystemName();
                                if (sysName.length() == 0) {
                                    sysName = doc.getSystemNameTag();
                                }
                            }
                        } else {
                            final String urlStr = displayTarget.getConnectionData();
                            try {
                                final URI uri = new URI(urlStr);
                                sysName = uri.getHost();
                            } catch (URISyntaxException e) {
                            }
                        }
                        mHostName.setTextIcon(sysName, mSlcr.setLeafIcon(displayTarget));
                        if( displayTarget.getMemo() != null )
                        {
                            mMemoIcon.setIcon(kMemoIcon);
                        }
                        if(doc.getLanguage().length() > 0){
                            mLanguage.setText(doc.getLanguage());
                        }
                        mConnectionData.setText( displayTarget.getConnectionData() );

                        if (doc.getConType() == GuiProtocolFactory.ConnectionType.R3) {
                            if (! isWDP)
                            {
                                Map<String, String> descMap = doc.getDescriptionMap();
                                mR3UserInfo.setText(descMap.get("user"));
                                // Boolean.valueOf is true only for "true" in any letter case, so
                                // other values show no SNC icon.
                                if( Boolean.valueOf( descMap.get("isSNCOn")) ){
                                    if( Boolean.valueOf(descMap.get("sncnosso")) ){
                                        mR3SNCIcon.setIcon(kSNCnoSSOIcon);
                                    }else{
                                        mR3SNCIcon.setIcon(kSNCIcon);
                                    }
                                }
                                mR3Transaction.setText(descMap.get("transaction"));
                            }
                        }
                    }
                }
            }

            if (isSelected) {
                setTileLabelColors( mColorTechSelected, mTableSelectionForeground );
            } else {
                // Even indexes use the first alternate colours and odd ones the second: index 3
                // gets mColor1 and the second technical colour.
                if( index % 2 == 0 )
                     setTileLabelColors( mColorTechUnselected1, mTableForeground );
                 else
                     setTileLabelColors( mColorTechUnselected2, mTableForeground2 );
            }
            // Must run after every label for this tile has been set; labels not set in this call
            // are hidden.
            resetUnchanged();

            Color col = Color.MAGENTA;
            if (isSelected) {
                col = mColorSelected;
            } else {
                if( index % 2 == 0 )
                    col = mColor0;
                else
                    col = mColor1;
            }
            setBackground( col );

            return this;
        }

        private void resetUnchanged() {
            mSystemName.resetUnchanged();
            mLinkError.resetUnchanged();
            mDocError.resetUnchanged();

            mSystemDescription.resetUnchanged();
            mHostName.resetUnchanged();
            mMemoIcon.resetUnchanged();
            mLanguage.resetUnchanged();
            mConnectionData.resetUnchanged();
            mR3UserInfo.resetUnchanged();
            mR3SNCIcon.resetUnchanged();
            mR3Transaction.resetUnchanged();
        }

        public String getSystemName() {
            return mSystemName.getText();
        }

        public String getSystemDescription() {
            return mSystemDescription.getText();
        }

        /**
         * True when the host label shows an icon, which setLeafIcon supplies only for read-only
         * leaves; reflects the host label as last set by a render.
         */
        public boolean isReadOnly() {
            return mHostName.getIcon() != null;
        }
        
        /**
         * True when the name label has an icon, which only links get.
         */
        public boolean isLink() {
            return mSystemName.getIcon() != null;
        }
        
        public AccessibleContext getAccessibleContext()
        {
            if (accessibleContext == null)
            {
                accessibleContext = new AccessibleTileRenderer();
            }
            
            return accessibleContext;
        }		

        /**
         * Accessible texts come from AccGUIContextDispatcher under the tile item key, with the
         * panel's own values as fallback; a link tile reports the hyperlink role.
         */
        protected class AccessibleTileRenderer
            extends AccessibleJPanel
        {
            protected AccessibleTileRenderer()
            {
                super();
            }
            
            public String getAccessibleName()
            {
                AccGUIContextDispatcher acd = AccGUIContextDispatcher.getInstance();
                return acd.getAccName("AccGUI.Logon.SystemList.ITEM", TileRenderer.this, super.getAccessibleName());
            }
                
            public String getAccessibleDescription()
            {
                AccGUIContextDispatcher acd = AccGUIContextDispatcher.getInstance();
                return acd.getAccDescription("AccGUI.Logon.SystemList.ITEM", TileRenderer.this, super.getAccessibleDescription());
            }
            
            public AccessibleRole getAccessibleRole()
            {
                if( isLink() ) {
                    return AccessibleRole.HYPERLINK;
                }
                return AccessibleRole.LABEL;
            }
        }

        // auto hide label changes visibility depending on the content,
        // it is only visible if there is text or an icon
        private class AutoHideLabel extends JLabel {
            /**
             * Set by every setter and cleared by resetUnchanged; marks whether the label was
             * touched in the current render.
             */
            boolean mChanged;

            public void setIcon(Icon icon) {
                mChanged = true;
                super.setIcon(icon);
                checkVisibility();
            }
            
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

            /**
             * Visible only with non-empty text or an icon.
             */
            private void checkVisibility() {
                boolean visible = (getText() != null && getText().length() > 0) || (getIcon() != null);
                setVisible(visible);
            }

            /**
             * Hides a label that is still visible but was not set in this render, then clears the
             * flag for the next render.
             */
            private void resetUnchanged() {
                if (!mChanged && isVisible()) {
                    setVisible(false);
                }
                mChanged = false;
            }
        }
    }

    
    /**
     * Asks for confirmation, then lets the model remove every element that is not valid.
     * YES_OPTION and OK_OPTION have the same value, so Yes continues, while No or closing the
     * dialog returns.
     */
    private void repair()
    {
       String msg = Language.getLanguageString("glf_repairMsg", "Remove all invalid nodes! This can not be undone!");
       String title =  Language.getLanguageString("glf_repair", "Repair");

       int answer = BasicJOptionPane.showConfirmDialog(this,
           msg,
           title,
           JOptionPane.YES_NO_OPTION);

       if( answer != JOptionPane.OK_OPTION )
       {
           return;
       }

       getTreeListModel().repairRemoveNotOK();
    }


    /* -----------------------------------------------------------------------
     *
     *       Drag and Drop support for GLF
     *
     */
    enum ButDropAction {Connect, Edit, Delete}

    /**
     * Drop handler for the toolbar buttons, accepting list elements, file lists and text URI
     * lists.
     */
    class  ButtonTH extends TransferHandler
    {
        private  ArrayList<DataFlavor> mSuppFlavors;
        private  ButDropAction mAction;

        public ButtonTH(ButDropAction action)
        {
            mAction = action;
            mSuppFlavors = new ArrayList<DataFlavor>();
            mSuppFlavors.add(SLTransferHandler.kSystemListElementFlavor);
            mSuppFlavors.add(DataFlavor.javaFileListFlavor);
            mSuppFlavors.add(SLTransferHandler.kTextURIListFlavor);
        }

        /**
         * Delegates to the superclass, which in turn calls the flavor-based canImport below.
         */
        public boolean canImport(TransferHandler.TransferSupport support) {
            return super.canImport(support);
        }
        /**
         * Connect accepts any supported flavor, Edit accepts them only while isEnabled() returns
         * true, and any other action accepts nothing.
         */
        public boolean canImport(JComponent comp, DataFlavor[] transferFlavors)
        {
            if( mAction == ButDropAction.Connect ||
               (mAction == ButDropAction.Edit && isEnabled()) )
            {
                for( int i = 0; i < transferFlavors.length; i++ )
                {
                  if( mSuppFlavors.contains(transferFlavors[i]) )
                  {
                    if( T.race("DND3") )
                    {
                      T.race("DND3", "ButtonTH.canImport() true: " + transferFlavors[i].getHumanPresentableName() );
                    }
                    return true;
                  }
                }
            }
            return false;
        }

        /**
         * Dropped list elements are connected or opened for editing one by one. Dropped files, or
         * a URI list turned into files, only act for Connect: each valid connection file is read
         * and connected directly under its file name, without being added to the list. Returns
         * false for unsupported or failing transfers.
         */
        public boolean importData(JComponent comp, Transferable t) {
            try
            {
                if( t.isDataFlavorSupported(SLTransferHandler.kSystemListElementFlavor) )
                {
                    Object obj = t.getTransferData(SLTransferHandler.kSystemListElementFlavor);
                    if( T.race("DND3") )
                    {
                        T.race("DND3", "ButtonTH.importData: " + obj);
                    }
                    final Vector<SystemListElement> elements = (Vector<SystemListElement>)obj;
                    for( int i = 0; i < elements.size(); i++ )
                    {
                        if( mAction == ButDropAction.Connect )
                        {
                            doConnect(elements.get(i), false);
                        }
                        else if( mAction == ButDropAction.Edit )
                        {
                            connectionEdit(elements.get(i));
                        }
                    }
                    return true;
                }
                else if(     t.isDataFlavorSupported(DataFlavor.javaFileListFlavor)
                          || t.isDataFlavorSupported(SLTransferHandler.kTextURIListFlavor) )
                {
                    if( mAction == ButDropAction.Connect )
                    {
                        List<?> list = null;

                        if( t.isDataFlavorSupported(DataFlavor.javaFileListFlavor) )
                        {
                            list =
                                (List<?>)t.getTransferData(DataFlavor.javaFileListFlavor);
                        }
                        else if( t.isDataFlavorSupported(SLTransferHandler.kTextURIListFlavor) )
                        {
                            String data = (String)t.getTransferData(SLTransferHandler.kTextURIListFlavor);
                            list = SLTransferHandler.TextURIListFlavor.getFileList(data);
                        }

                        if( T.race("DND3") )
                        {
                            T.race("DND3", "ButtonTH.importData: " + list);
                        }

                        for( int i = 0; list != null && i < list.size(); i++ )
                        {
                            File f = (File)list.get(i);

                            // Files that are not valid connection files are skipped without a
                            // message.
                            if( ConnectionDocumentReader.isValidConnectionFile(f) )
                            {
                                String connName = f.getName();
                                ConnectionDocumentReader cdr =
                                    new ConnectionDocumentReader(f);
                                if( cdr.isValidConnection() )
                                {
                                    String connectionData = cdr.getConnectionString();

                                    BasicConnectionDocument cDoc =
                                        BasicConnectionDocument.
                                            createConnectionDocument( connectionData, connName );
                                    if( cDoc != null )
                                    {
                                        GuiApplication.currentApplication().createConnection(cDoc);
                                    }
                                }
                            }
                        }
                        return true;
                    }
                }
            }
            catch (UnsupportedFlavorException e) 
            {
                T.raceError("ButtonTH.importData() UnsupportedFlavorException", e);
            }
            catch( IOException ioex )
            {
                T.raceError("ButtonTH.importData() IOException", ioex);
            }

            return false;
        }

    } // Class ButtonTH

    public boolean isLandEditMode() {
        return false;
    }

}
