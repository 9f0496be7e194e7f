package com.sap.platin.base.logon;
import com.sap.plaf.common.UIUtils;
import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.base.awt.swing.DisposeJFrame;
import com.sap.platin.base.awt.swing.treetable.FlatItemModel;
import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.logon.landscape.LandscapeItem;
import com.sap.platin.base.logon.landscape.LandscapeWorkspaceTreeNode;
import com.sap.platin.base.logon.util.LandTransferHandler;
import com.sap.platin.base.logon.util.WorkspaceFilterTreeModel;
import com.sap.platin.base.logon.util.WorkspaceItemModel;
import com.sap.platin.base.logon.util.WorkspaceMutableModelI;
import com.sap.platin.base.menu.GuiWindowMenuI;
import com.sap.platin.base.util.ScreenUtil;
import com.sap.platin.micro.SystemInfo;
import com.sap.platin.trace.T;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GraphicsConfiguration;
import java.awt.Rectangle;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

/**
 * New Gui Logon Landscape Version.
 * @see GuiLogonI
 */
public class GuiLogonLS implements GuiLogonI {
    /** Top level windows */
    private GuiLogonFrame mFrame;
    /** event handler */
    private Handler mHandler;
    private JToolBar mToolBar;
    private WorkspaceFilterTreeModel mTreeModel;
    /** Preferred frame location / size */
    private java.awt.Rectangle mPreferredBounds;
    public class SelectionManager implements TreeSelectionListener, ListSelectionListener {
        // Workspace TreeModel to find the next workspace node
        private WorkspaceItemModel<LandscapeWorkspaceTreeNode> tmpWSItemModel;

        /**
         * Find the first Element after startNode or if startNode == null after the selected
         * node. This is used for keyboard navigation through the landscape.
         *
         * @param startNode Finds the next ConnectionCombi after this startNode.
         *                  If this is null the current workspace selected node is used.
         * @return the next traversable LandscapeItem
         */
        public LandscapeWorkspaceTreeNode getNextConnectionCombi(LandscapeWorkspaceTreeNode startNode) {
            if (null == startNode) {
                // If the startNode is not set use the selected node
                startNode = getCurrentWorkSpace();
            }

            // find the first item below the workspace node
            LandscapeWorkspaceTreeNode node = getCurrentWorkSpace();
            // The search always runs from the current workspace downwards, whatever startNode is,
            // so results follow one fixed tree order. startNode only marks where results may
            // begin. Example: workspace W holds items A, B and C. With start B the result is C.
            // With a null start, W itself counts as the start and A is returned.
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
            LandscapeWorkspaceTreeNode ret = null;
            // Created lazily, so one search reuses a single model. The public entry clears it
            // afterwards, so each search builds it afresh.
            if (tmpWSItemModel == null) {
                // created model for quick leaf traversal for FlatView
                tmpWSItemModel = createWorkspaceItemModel();
            }

            // A null node is traced and yields null instead of a traversal.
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
                // The first LandscapeItem visited after the start has been seen is the answer.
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
                    nodePath = (LandscapeWorkspaceTreeNode[]) node.getPath(((LandscapeWorkspaceTreeNode)mTreeModel.getRoot()));
                    startPath = (LandscapeWorkspaceTreeNode[])
                                     startNode.getPath(((LandscapeWorkspaceTreeNode)mTreeModel.getRoot()));
                    // Check if Path is not deeper than startPath
                    if (startNode.isLeaf()) {
                        // For a leaf start, its siblings sit one level up, so nodes at the start's
                        // parent depth still get their items checked. Example: startPath root, ws,
                        // folder, leaf has length 4, so nodes with a path length of at least 3 are
                        // checked. Otherwise a node must be at least as deep as the start.
                        if (nodePath.length < startPath.length - 1) {
                            checkItems = false;
                        }
                    } else if (nodePath.length < startPath.length) {
                        checkItems = false;
                    }
                }

                // traverse the node items first (we have a modle for node traversing)
                if (checkItems) {
                    // One item model is shared by the whole recursion. updateParent repoints it,
                    // so its size and indices hold only until another non-item node is visited.
                    tmpWSItemModel.updateParent(node);
                    int size = tmpWSItemModel.getSize();
                    // Seeding with foundStart lets an already-seen start carry into the item loop.
                    ret = foundStart;

                    if (size > 0) {
                        int iStart = 0;
                        // The item scan begins at the start leaf's own index, so earlier siblings
                        // are skipped. Example: items A, B, C with start B give iStart 1. B marks
                        // the start and C is returned.
                        if (foundStart == null && startNode.isLeaf()) {
                            // just start from startNode position if it is a leaf
                            int startIdx = tmpWSItemModel.indexOf(startNode);
                            if (startIdx >= 0) {
                                iStart = startIdx;
                            }
                        }

                        for (int i = iStart; i < size; i++) {
                            ret = getNextConnectionCombi(ret, (LandscapeWorkspaceTreeNode)
                                    tmpWSItemModel.getElementAt(i), startNode);
                            // Only a result other than the start ends the scan. Getting the start
                            // back just means keep going.
                            if (ret != null && !ret.equals(startNode)) {
                                return ret;
                            }
                        }
                    }
                    // A non-null value here means the start was met among this node's items. The
                    // child scan then returns the first item after it.
                    foundStart = ret;
                }

                // traverse the model children next
                int childCount = mTreeModel.getChildCount(node);
                int iStart = 0;
                // As long as the startNode is not found, continue at the child that lies on the
                // path to the startNode.
                if (foundStart == null && nodePath.length > 0 && nodePath.length < startPath.length) {
                    // startPath[nodePath.length] is the start's ancestor one level below this
                    // depth. Its index within its own parent decides where the child scan begins.
                    // A negative index falls back to 0.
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
            // A result equal to startNode means the start was seen but nothing follows it in this
            // subtree, so callers keep scanning their later siblings. At the top level, the start
            // node is returned when no item follows it, and null is returned when the start never
            // appears under the current workspace.
            return ret;
        }

        /**
         * Updates the ExpandedState on the tree if it is set.<br>
         */
        private void loadExpandedState(LandscapeWorkspaceTreeNode node) {
            // Skipped when there is no tree.
            if (getTree() != null) {
                getTree().loadExpandState(node);
            }
        }

        /**
         * Selection comes last because selectNode must already be in the model that
         * setItemModelParent has just pointed at parent.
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

        public void valueChanged(TreeSelectionEvent e) {
        }

        public void valueChanged(ListSelectionEvent e) {
        }
    }

    /**
     * Only direct children are searched, and the first match wins. name must not be null, and
     * children with a null name never match.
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

    class LogonAction extends AbstractAction {
        String mCmd;
        LogonAction(String cmd) {
            mCmd = cmd;
        }
        /**
         * Implementation of the actionPerformed method.
         */
        public void actionPerformed(final java.awt.event.ActionEvent e) {
            // Keeps the original source but replaces the command with mCmd, so the handler sees
            // the logon command.
            ActionEvent actionEvent =
                            new ActionEvent(e.getSource(),
                                            ActionEvent.ACTION_PERFORMED,
                                            mCmd);
            fireActionEvent(actionEvent);
        }
    }
    public void fireActionEvent(final ActionEvent event) {
        // The handler always runs later on the event dispatch thread, after the current event has
        // finished, whatever thread fires.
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
        // setUndecorated is only allowed while the frame is not displayable, so this must run
        // before the frame is shown, as the constructor does.
        if (isDefaultLookAndFeelDecorated()) {
            frame.setUndecorated(true);
        }
        String lfName = UIManager.getLookAndFeel().getName();
        // In these four look and feels a decorated frame gets "JLogonWindow". Every other look and
        // feel always gets "LogonWindow".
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
        if (isDefaultLookAndFeelDecorated()) {
            dialog.setUndecorated(true);
        }
        // This reads as (neither Blue Crystal nor Belize) or undecorated. Only those two look and
        // feels can give a dialog "JLogonWindow", unlike the four checked for frames.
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
            super(gc);
            setName("GuiLogon");
            initComponentsInputMap();
            // Runs inside the constructor, before the frame can become displayable, because it may
            // change the decoration.
            setLogonUIproperties(this);
        }

        void setInitialBounds() {
            Dimension dimMin = mToolBar.getMinimumSize();
            // The minimum height is the toolbar's minimum height plus 100 pixels. Example: a
            // 400x40 toolbar gives a 400x140 minimum.
            setMinimumSize(new Dimension(dimMin.width, dimMin.height + 100));
            // Used to save the maximize flag.
            boolean frameMaximized = GuiConfiguration.getBooleanValue("logonFrame_2_Maximized");

            // Get the frame size and position saved from the GLF.
            Rectangle rect = setPrefGLFSize();
            // Saved bounds are reused only if the frame fits entirely on a screen. Otherwise the
            // saved size is kept and the frame is centred on the screen.
            if (ScreenUtil.isFrameFullInScreen(rect)) {
                setBounds(rect);
            } else {
                setSize(rect.width, rect.height);
                setLocationRelativeTo(null);
            }

            if (frameMaximized) {
                setExtendedState(MAXIMIZED_BOTH);
            } else {
                // Deferred so the check sees the bounds after pending events. An undecorated frame
                // that lies partly off screen is moved onto a screen, and the new bounds are kept
                // in mPreferredBounds.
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
            cleanUp();
        }
        // } implementation of GUIWindowMenuI

        /**
         * Registers the key bindings of this frame.
         */
        protected void initComponentsInputMap(){
            int menuKey   = InputEvent.CTRL_DOWN_MASK;
            // Ctrl is the default modifier for the landscape shortcut. When getOperatingSystem
            // returns 1, Meta is used instead. The repair shortcut does not depend on this.
            if (SystemInfo.getOperatingSystem() == 1) {
                menuKey = KeyEvent.META_DOWN_MASK;
            }
            // Bound on the root pane for WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, so the keys work
            // wherever focus is inside the frame.
            InputMap im = getRootPane().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
            ActionMap am = getRootPane().getActionMap();

            im.put(KeyStroke.getKeyStroke(KeyEvent.VK_F12, InputEvent.ALT_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK), "JAVAGUI_REPAIR");
            am.put("JAVAGUI_REPAIR", new LogonAction("treeRepair"));

            im.put(KeyStroke.getKeyStroke(KeyEvent.VK_F12, InputEvent.ALT_DOWN_MASK | menuKey), "JAVAGUI_LANDSCAPE");
            am.put("JAVAGUI_LANDSCAPE", new LogonAction("glf_openlandscape"));
        }
    }

    private enum FlatType {
        Table,
        Tile;
        /**
         * valueOf is case-sensitive and throws for an unknown or null name. Any such value falls
         * back to Table.
         */
        static FlatType getType(String val) {
            FlatType type = null;
            try {
                type = valueOf(val);
            } catch (Exception ex) {
                type = Table;
            }
            return type;
        }
    }

    private enum ViewType {
        Tree,
        Combi,
        Flat;
        /**
         * Unknown, null or wrongly cased names fall back to Tree.
         */
        static ViewType getType(String val) {
            ViewType type = null;
            try {
                type = valueOf(val);
            } catch (Exception ex) {
                type = Tree;
            }
            return type;
        }
    }

    enum ButDropAction {
        Connect,
        Edit,
        Delete;
    }

    class ButtonTH extends TransferHandler {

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
            boolean ret = super.canImport(support);
            return ret;
        }

        /**
         * Check if we can connect from this button.
         * @return true if the data flavor is supported.
         */
        public boolean canImport(JComponent comp,
                                 DataFlavor[] transferFlavors) {
            // This reads as Connect, or Edit on an enabled component. Connect accepts even when
            // disabled, and Delete never accepts. Plain strings are accepted only for Connect.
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
                // Flavors are tried in a fixed order: landscape items, then file or URI lists,
                // then strings. The first match decides.
                if (t.isDataFlavorSupported(LandTransferHandler.kLandscapeFlavor)) {
                    Object obj = t.getTransferData(LandTransferHandler.kLandscapeFlavor);
                    if (T.race("DND3")) {
                        T.race("DND3", "ButtonTH.importData: " + obj);
                    }
                    Vector elements = (Vector)obj;

                    for (int i = 0; i < elements.size(); i++) {
                        Object conObj = elements.get(i);
                        // Connect skips elements that are not LandscapeItem, while Edit handles
                        // every element as one.
                        if (mAction == ButDropAction.Connect) {
                            if (conObj instanceof LandscapeItem) {
                                doConnect(((LandscapeItem)conObj), false);
                            }
                        } else if (mAction == ButDropAction.Edit) {
                            connectionEdit(((LandscapeItem)conObj),
                                    mHandler.useStdConnEditDlg(null));
                        }
                    }
                    // Returns true for any action once the landscape flavor is present.
                    return true;
                } else if (t.isDataFlavorSupported(DataFlavor.javaFileListFlavor)
                            || t.isDataFlavorSupported(LandTransferHandler.kTextURIListFlavor)) {
                    // File drops are only handled by the Connect target.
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

                    // Each file is opened on its own. A null list opens nothing but still reports
                    // success.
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

    /**
     * The column identifiers alone define the column count, and each one is expected to be a
     * ColumnType.
     */
    public class SLTableModel<E> extends FlatItemModel<E> implements WorkspaceMutableModelI {
        protected ArrayList<Object> columnIdentifiers = new ArrayList<Object>();

        public SLTableModel(WorkspaceFilterTreeModel model) {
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
            // The structure event makes the table rebuild its columns.
            fireTableStructureChanged();
        }

        public void removeColumn(Object columnName) {
            // Removes only the first equal identifier. The event fires even if none was present.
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
            // Indices outside the identifiers fall back to the FlatItemModel default name.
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
            // The row object is always read from column 0. A negative columnIndex returns that
            // LandscapeItem itself. Other indices must be below getColumnCount() and are derived
            // from their ColumnType.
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
            // columnIndex must be between 0 and getColumnCount() minus 1. There is no
            // negative-index case here.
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

    private SLTableColumnModel createColumnModel(WorkspaceMutableModelI model) {
        SLTableColumnModel slTCModel = new SLTableColumnModel();
        // read preferences
        slTCModel.createModelFromPrefs();
        // model
        WorkspaceItemModel.ColumnType[] vals = WorkspaceItemModel.ColumnType.values();
        // Adds one column per ColumnType in declaration order. Each call appends the full set
        // again. The column model itself comes from the preferences.
        for (int i = 0; i < vals.length; i++) {
            model.addColumn(vals[i]);
        }

        return slTCModel;
    }
}
