package com.sap.platin.base.logon;
import com.sap.platin.base.logon.landscape.LandscapeItem;
import com.sap.platin.base.logon.landscape.LandscapeService;
import com.sap.platin.base.logon.landscape.LandscapeWorkspace;
import com.sap.platin.base.logon.landscape.LandscapeWorkspaceNode;
import com.sap.platin.base.logon.landscape.LandscapeWorkspaceRoot;
import com.sap.platin.base.logon.landscape.LandscapeWorkspaceTreeNode;
import com.sap.platin.base.logon.landscape.MergeLandscape;
import com.sap.platin.base.logon.util.GuiWorkspaceEditor;
import com.sap.platin.base.logon.util.SystemMemo;
import com.sap.platin.base.logon.util.WorkspaceFilterTreeModel;
import com.sap.platin.base.logon.util.WorkspaceItemModel;
import com.sap.platin.base.logon.util.WorkspaceTreeModel;
import com.sap.platin.base.menu.GuiMenuBarManager;
import com.sap.platin.base.util.GuiDesktopModel;
import com.sap.platin.base.util.GuiLookAndFeelListenerI;
import com.sap.platin.micro.GuiPrincipal;
import com.sap.platin.micro.SystemInfo;
import com.sap.platin.trace.T;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import javax.security.auth.Subject;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

public class GuiLogonLS implements GuiLogonI {
    // The logon frame or dialog
    private GuiLogonFrame       mFrame;
    private Handler             mHandler;
    private SelectionManager    mSelectionManager;

    private ViewType            mViewType;
    private FlatType            mFlatType;
    private JPanel              mViewTypePanel;
    private SytemListTree       mTree;
    private SytemListTable      mTable;
    private SytemListTile<LandscapeWorkspaceTreeNode>       mList;
    private SystemMemo          mMemo;
    private boolean             mShowMemo;

    private MergeLandscape   mLand;
    private LandscapeWorkspaceTreeNode      mCurrentWS;

    class Handler implements ActionListener, WindowListener, PropertyChangeListener,
            GuiLookAndFeelListenerI, DocumentListener, MouseListener
    {
        private void workspaceEdit(final LandscapeWorkspace ws) {
            // The editor is created and shown on the event dispatch thread. The handler listens
            // for its saved event.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    GuiWorkspaceEditor wsEd = new GuiWorkspaceEditor(mFrame, mLand);
                    wsEd.selectWS(ws);
                    wsEd.addPropertyChangeListener("GuiWorkspaceEditor.saved", mHandler);
                    wsEd.setVisible(true);
                }
            });
        }

        protected void initComponentsInputMap(JComponent comp) {
            final String delId = "JAVAGUI_DELETE";
            final String conId = "JAVAGUI_CONNECT";
            int menuKey = InputEvent.CTRL_DOWN_MASK;
            
            // When getOperatingSystem() returns 1, the shortcuts below use the meta key instead of
            // control.
            if(SystemInfo.getOperatingSystem() == 1) {
                menuKey = InputEvent.META_DOWN_MASK;
            }
            // The component's default input map is used, so these keys only act while the
            // component has focus.
            InputMap im = comp.getInputMap();
            ActionMap am = comp.getActionMap();
            // Enter and Shift+Enter both connect.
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
            // Opening the browser runs on its own thread so the Swing thread is not blocked. A
            // failure is only traced.
            new Thread("openBroser") {
                public void run() {
                    // The call runs under the subject built by GuiPrincipal, with a null access
                    // control context.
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

    class LogonAction extends AbstractAction {
        String mCmd;
        
        LogonAction(String cmd) {
            mCmd = cmd; 
        }
        
        public void actionPerformed(ActionEvent e) {
            // Re-fires under this action's command string, keeping the original source.
            ActionEvent actionEvent = new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, mCmd);
            fireActionEvent(actionEvent);
        }
    } 

    private static enum FlatType {
        Table, Tile;
        /**
         * An unknown or null string falls back to Table, since valueOf throws for both.
         */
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

    private static enum ViewType {
        Tree, Combi, Flat;
        /**
         * An unknown or null string falls back to Tree.
         */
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

    private boolean             mShowAllWS;
    private WorkspaceItemModel<LandscapeWorkspaceTreeNode>     mItemModel;
    private WorkspaceFilterTreeModel  mTreeModel;
    private ArrayList<LandscapeService.ServiceType>       mConnectionTypes;

    public class SelectionManager implements TreeSelectionListener,
                ListSelectionListener {
        /**
         * When false, tree selection changes do not reach the history or the flat part.
         */
        private boolean     mUseTreeSelchange = true;
        ArrayList<LandscapeWorkspaceTreeNode>       mSelectionHistory;
        int                 mSelectionHistoryIdx;

        SelectionManager() {
            mSelectionHistory = new ArrayList<LandscapeWorkspaceTreeNode>();
            // An index of -1 marks an empty history.
            mSelectionHistoryIdx = -1;
            // Puts the toolbar, key actions and menus into their no-selection state.
            updateEnableState(null);
        }
        // A connection is a leaf node
        private boolean isConnection(LandscapeWorkspaceTreeNode node) {
            return node != null && node.isLeaf();
        }

        /**
         * Check if the given connection type is allowed to be saved
         */
        private boolean isCanSaveDoc(LandscapeService.ServiceType serviceType) {
            if (serviceType == null) {
                return false;
            }
            
            // SAPGUI and WDA entries can always be saved. Every other type can be saved only in
            // edit mode.
            return (serviceType == LandscapeService.ServiceType.SAPGUI || // always allowed
                    serviceType == LandscapeService.ServiceType.WDA    ||    // always allowed
                    isLandEditMode());                    // allowed in edit mode
        }
        private boolean isLink(LandscapeWorkspaceTreeNode node) {
            boolean link = false;
            if (mLand != null && node instanceof LandscapeItem) {
                LandscapeItem lsi = (LandscapeItem)node;
                link = lsi.getServiceType(mLand) == LandscapeService.ServiceType.Link;
            }
            return link;
        }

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
                    // Non-item nodes give a null type, so they are connectable only if the list of
                    // connection types holds null. That list must be set whenever a leaf is
                    // checked.
                    ret = mConnectionTypes.contains(conType);
                }
            }
            return ret;
        }

        protected boolean isEditable(LandscapeWorkspaceTreeNode sle) {
            // A non-null node needs a loaded landscape here.
            return (sle != null && mLand.isEditable(sle));
        }

        protected boolean isEditableWS(LandscapeWorkspaceTreeNode ws) {
            // With kCanAddServerNodes set, every workspace counts as editable as long as a
            // landscape is loaded.
            return (mLand != null &&
                    (WorkspaceTreeModel.kCanAddServerNodes ||
                            mLand.isEditable(ws)));
        }

        protected boolean isEditableWS() {
            return isEditableWS(getCurrentWorkSpace());
        }

        /**
         * Items must be editable and have a target service type. Other nodes must have no
         * children, and a workspace also needs at least one more to remain. Outside edit mode a
         * connection must also be connectable, unless its target type is null, in which case that
         * check is skipped.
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
         * The parent is chosen in this order: the parent of a selected leaf, then a selected
         * non-leaf in the tree, then the current workspace. If that is no workspace node, the
         * landscape's default workspace is used.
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
         * The enable flags are computed from the node as passed, before a null node is replaced by
         * its parent below. Buttons and menus therefore reflect the real selection, while the memo
         * shows the fallback parent.
         */
        private void updateEnableState(LandscapeWorkspaceTreeNode node) {
            boolean isEditableWS = isEditableWS();
            boolean isCon = isConnection(node);
            boolean isConnectable = isConnectable(node);
            boolean isEditable = isEditableWS && isEditable(node);
            boolean isDeletable = isDeletable(node);
            if (node == null) {
                node = getSelectedParent(null);
            }
            // A null node after the fallback, with the root as current workspace, disables
            // creating new entries.
            if (node == null && getCurrentWorkSpace() instanceof LandscapeWorkspaceRoot) {
                isEditableWS = false;
            }
            // Once the toolbar is found, all five buttons are expected in it.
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
                        // A null type, for anything that is not a connection item, yields false.
                        canSave = getSelectionManager().isCanSaveDoc(type); 
                            
                        GuiMenuBarManager.setEnabled(fileMenu, "mi_GuiFileMenu_SAVECON",
                                                     canSave);
                    }
                }
            }
            // The memo is only refreshed while it is shown.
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
         * Only a single selection is recorded in the history. An empty or multiple selection
         * updates the controls as if nothing were selected.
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
         * Works like browser history. A node not yet in the history drops every entry after the
         * current index, is appended, and becomes current. For example, [A,B,C] at index 0 plus D
         * gives [A,D] at index 1. A node already in the history changes nothing, so the selection
         * event caused by historySelect does not move the index while going back or forward.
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
            // Removes every entry after the current index. With the index at -1 this empties the
            // list.
            while (mSelectionHistoryIdx + 1 < mSelectionHistory.size()) {
                mSelectionHistory.remove(mSelectionHistoryIdx + 1);
            }
        }
        private void historyClearAll() {
            mSelectionHistory.clear();
            mSelectionHistoryIdx = -1;
        }
        private void historySelect() {
            // The index must lie inside the history.
            LandscapeWorkspaceTreeNode node = mSelectionHistory.get(mSelectionHistoryIdx);
            setSelectedElement(node);
        }
        // Go back to the last selected element
        public void historyBack() {
            // At the first entry, or with an empty history, nothing is selected.
            if (mSelectionHistoryIdx > 0) {
                mSelectionHistoryIdx--;
                historySelect();
            } else {
                mSelectionHistoryIdx = 0;
            }
        }
        // Go to the next selected element
        public void historyNext() {
            // At the last entry nothing is selected.
            if (mSelectionHistoryIdx < mSelectionHistory.size() - 1) {
                mSelectionHistoryIdx++;
                historySelect();
            } else {
                mSelectionHistoryIdx = mSelectionHistory.size() - 1;
            }
        }

        /**
         * List events are ignored in Tree view and while the selection is still adjusting. The
         * tile list is used when present, otherwise the table.
         */
        public void valueChanged(ListSelectionEvent e) {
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

                // In Flat view the table is reselected with the first element when it has no
                // selected row but a selection was reported.
                if (mViewType == ViewType.Flat && mTable != null) {
                    if (selected.length > 0 && mTable.getSelectedRowCount() == 0) {
                        setSelectedElement(selected[0]);
                    }
                }
            }
        }

        /**
         * Tree events are ignored in Flat view. In Combi view the selected tree node becomes the
         * parent of the item model. The tree node drives the enable state only while the table or
         * tile list has no selection of its own.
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
                // In Combi view the tree selection is not put into the history. A connection in
                // the flat part is selected instead.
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
         * Returns the element under the point even when the selection is kept. Pressing inside an
         * existing multi-selection keeps that whole selection instead of reducing it to one
         * element.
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

        /**
         * When only one workspace is shown, the element must lie under the current workspace. A
         * path such as [root, workspace, item] of length 3 or more switches to that workspace
         * first. Any other path outside it leaves the selection untouched.
         */
        public void setSelectedElement(LandscapeWorkspaceTreeNode sle) {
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
            // Calls off the event dispatch thread are only traced. The selection is still applied.
            if (!SwingUtilities.isEventDispatchThread()) {
                T.race("GLF", "GuiLogonLS.SelectionManager.setSelectedElement(LandscapeWorkspaceTreeNode, boolean) NOT IN AWT ********");
            }
            setSelectedElementAWT(sle, add);
        }
    }

}
