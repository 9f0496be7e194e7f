package com.sap.platin.base.logon;
import com.sap.platin.base.logon.landscape.Landscape;
import com.sap.platin.base.logon.landscape.LandscapeItem;
import com.sap.platin.base.logon.landscape.LandscapeService;
import com.sap.platin.base.logon.landscape.LandscapeWorkspace;
import com.sap.platin.base.logon.landscape.LandscapeWorkspaceNode;
import com.sap.platin.base.logon.landscape.LandscapeWorkspaceRoot;
import com.sap.platin.base.logon.landscape.LandscapeWorkspaceTreeNode;
import com.sap.platin.base.logon.util.WorkspaceFilterTreeModel;
import com.sap.platin.base.logon.util.WorkspaceItemModel;
import com.sap.platin.base.menu.GuiMenuBarManager;
import com.sap.platin.base.util.AbstractPersistentHashMap;
import com.sap.platin.base.util.Language;
import java.awt.Component;
import java.awt.Font;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.util.Enumeration;
import java.util.Vector;
import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreePath;

public class GuiLogonLS implements GuiLogonI {
    
    private static enum ViewType {
        Tree,
        Combi,
        Flat;
        /**
         * Any string that is not an exact constant name, including null, falls back to Tree.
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

    private static enum FlatType {
        Table,
        Tile;
        /**
         * Any string that is not an exact constant name, including null, falls back to Table.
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

    /** Frame I am working in. */
    private GuiLogonFrame mFrame;
    /** Handles various events. */
    private Handler mHandler;
    /** View type: Tree, Combi, Flat */
    private ViewType mViewType;
    /** Flat type: Table, Tile */
    private FlatType mFlatType;
    /** Tree view of the landscape. */
    private SytemListTree mTree;
    /** Table view of the landscape. */
    private SytemListTable mTable;
    /** Tile view of the landscape */
    private SytemListTile<LandscapeWorkspaceTreeNode> mList;
    /** Show memo? */
    private boolean mShowMemo;
    /** Tree model for the tree panel. */
    private WorkspaceFilterTreeModel mTreeModel;
    /** show hidden modus. */
    private boolean mShowHidden;
    /** Reference to the last opened context menu. */
    private JPopupMenu mContextMenu;

    /** table header for customizing */
    class SLTableHeader extends JTableHeader {
        public SLTableHeader(TableColumnModel columnModel) {
            super(columnModel);
            addMouseListener(mHandler);
        }

        @Override
        public void updateUI() {
            super.updateUI();
            // The header can be updated before a table is attached. Once attached, it takes the
            // table's font, so it follows look-and-feel changes.
            if (getTable() != null) {
                Font font  = getTable().getFont();
                setFont(font);
            }
        }
    } // SLTableHeader

    void showConfigPopup(JComponent comp, Point point, InputEvent event) {
        boolean flatView = (mViewType == ViewType.Flat);
        // Table-related components decide whether the column toggles can be shown.
        boolean isShowTabConf = comp instanceof JTable || comp instanceof JButton || comp instanceof JScrollPane;
        isShowTabConf |= comp instanceof SLTableHeader;

        JPopupMenu pop = new JPopupMenu();
        mContextMenu = pop;
        JMenuItem mi = null;
        LandscapeWorkspaceTreeNode sle = null;
        if (point != null) {
            sle = getSelectionManager().setSelectedElement(comp, point, false);
        } else {
            sle = getSelectionManager().getSelectedElement();
        }
        LandscapeWorkspaceTreeNode[] selected = null;
        // An empty area of the tree counts as the current workspace folder. The empty array is
        // then replaced by that workspace below.
        if (sle == null && mViewType == ViewType.Tree) {
            // we are in an area (tree) that can be handled as a folder
            sle = getCurrentWorkSpace();
            selected = new LandscapeWorkspaceTreeNode[0];
        } else {
            selected = getSelectionManager().getSelectedElements(comp);
        }
        // An element under the pointer but no selection: it is selected, so later actions act on
        // what was clicked.
        if (selected != null && selected.length == 0 && sle != null) {
            getSelectionManager().setSelectedElement(sle);
            selected = new LandscapeWorkspaceTreeNode[] {sle};
        }

        // With several elements selected, sle is cleared, so every single-element check below is
        // made with null and those items end up disabled.
        if (selected == null || selected.length != 1) {
            sle = null;
        }

        boolean isCon = getSelectionManager().isConnection(sle);
        boolean isConectable = getSelectionManager().isConnectable(sle);
        boolean isEditable = getSelectionManager().isEditable(sle);
        boolean isDeletable = getSelectionManager().isDeletable(sle);
        boolean isEditableWS = getSelectionManager().isEditableWS();
        LandscapeService.ServiceType targetServiceType = null;
        // No single element in the root workspace: New is disabled there.
        if (sle == null) {
            if (getCurrentWorkSpace() instanceof LandscapeWorkspaceRoot) {
                isEditableWS = false;
            }
        } else if (sle instanceof LandscapeItem) {
            targetServiceType = ((LandscapeItem)sle).getTargetServiceType(getLandscape());
        }

        // Edit and delete also need an editable workspace.
        isEditable &= isEditableWS;
        isDeletable &= isEditableWS;

        if (pop.getComponentCount() > 0) {
            pop.addSeparator();
        }

        mi = createMenuItem(pop, "glf_connectMenu", "Connect", null,
                                        "Connect", 0);
        mi.setEnabled(isConectable);
        if (isConectable && sle instanceof LandscapeItem) {
            boolean op = false;
            try {
                // If the property cannot be read, the error is traced and op stays false, so the
                // SSO-less connect item is left out.
                op = ((LandscapeItem)sle).getPropertyAsInt(getLandscape(), "sncop") > 0;
            } catch (Exception e) {
                com.sap.platin.trace.T.raceError("Problem calling LandscapeItem.getPropertyAsInt()", e);
            }
            if (op && !((LandscapeItem)sle).getPropertyAsBoolean(getLandscape(), "sncnosso")) {
                mi = createMenuItem(pop, "glf_connectMenuSSOoff", "Connect without SSO", null,
                                                "ConnectNoSSO", 0);
            }
        }
        
        JMenu menuNew = new JMenu(Language.getLanguageString("glf_newMenu", "New"));
        menuNew.setEnabled(isEditableWS);
        pop.add(menuNew);
        mi = createMenuItem(menuNew, "NewConnection", "New Connection", null,
                                        "New", 0);
        mi.setEnabled(isEditableWS);
        mi = createMenuItem(menuNew, "glf_newLinkMenu", "New Link", null,
                                        "NewLink", 0);
        mi.setEnabled(isEditableWS && isCon);
        mi = createMenuItem(menuNew, "glf_newItemMenu", "New Entry", null,
                                        "NewLink", 0);
        // Shares the "NewLink" command with New Link. The client property "item" tells the handler
        // which one was chosen.
        mi.putClientProperty("NewLink", "item");
        mi.setEnabled(isEditableWS && isCon);

        
        if (!isEditable && isCon) {
            mi = createMenuItem(pop, "glf_ViewSubMenu", "View ", null,
                                        "Edit", 0);
        } else {
            mi = createMenuItem(pop, "glf_editMenu", "Edit ", null,
                                            "Edit", 0);
        }
        mi.setEnabled(isCon && sle != null);
        mi = createMenuItem(pop, "glf_deleteMenu", "Delete", null,
                                            "Delete", 0);
        mi.setEnabled(isCon && isDeletable);

        if (sle != null) {
            String entryDescription = Language.getLanguageString("glf_entry", "Entry");
            // Show and hide use the same command, with the element ID appended so the handler
            // knows which entry to toggle.
            String com1 = "glf_hideentry" + sle.getID();
            if (sle.isHidden()) {
                mi = createMenuItem(pop, "glf_showDetailCol", "Show {0}",
                                    entryDescription, com1, 0);
            } else {
                mi = createMenuItem(pop, "glf_hideDetailCol", "Hide {0}",
                                    entryDescription, com1, 0);
            }
            // Workspaces themselves cannot be hidden.
            mi.setEnabled(!(sle instanceof LandscapeWorkspace));

            if (getSelectionManager().isCanSaveDoc(targetServiceType)) {
                mi = createMenuItem(pop, "SaveConnection", "Save Connectiondata as Document...", null,
                                            "glf_savetoFile", 0);
            }
        }
        boolean showSepMemo = true;
        // Holding Alt adds the hidden-entries toggle. Its separator then serves the memo section
        // as well.
        if (event != null && event.isAltDown()) {
            showSepMemo = false;
            pop.addSeparator();
            mi = createMenuItem(pop, "glf_hiddenentry", "Hidden Entries", null,
                                            "glf_showhidden", 0);
            String miText = Language.getLanguageString("glf_hiddenentry", "Hidden Entries");
            if (mShowHidden) {
                miText = Language.getLanguageString("glf_hideDetailCol", "Hide {0}", miText);
            } else {
                miText = Language.getLanguageString("glf_showDetailCol", "Show {0}", miText);
            }
            mi.setText(miText);
            mi.setSelected(mShowHidden);
        }


        if (sle != null && isCon) {
            if (showSepMemo) {
                pop.addSeparator();
            }
            String memoStr = Language.getLanguageString("glf_memo", "Memo");
            if (mShowMemo) {
                mi = createMenuItem(pop, "glf_hideDetailCol", "Hide {0}",
                                    memoStr, "glf_editdesc", 0);
            } else {
                mi = createMenuItem(pop, "glf_showDetailCol", "Show {0}",
                                    memoStr, "glf_editdesc", 0);
            }

            if (sle instanceof LandscapeItem
                && ((LandscapeItem)sle).getServiceType(getLandscape()) == LandscapeService.ServiceType.Link) {
                mi = createMenuItem(pop, "glf_showOriginal", "Show Original", null,
                                    "glf_showOriginal", 0);
            }

            if (sle instanceof LandscapeItem && targetServiceType == LandscapeService.ServiceType.SAPGUI) {
                boolean url1 = getSystemStatusURL(null) != null;
                boolean url2 = getSystemStatusURL("") != null;
                // Each status item appears only when its URL lookup returns non-null, and the
                // separator only if at least one does.
                if (url1 || url2) pop.addSeparator();
                if (url1) mi = createMenuItem(pop, "glf_status",
                               "Status...", null, "glf_status", 0);
                if (url2) mi = createMenuItem(pop, "glf_systemstatus",
                               "System Status...", null, "glf_systemstatus", 0);
            }
        }


        if (!flatView) {
            // folder entries for the tree
            if (sle != null && comp.equals(getTree())) {
                if (pop.getComponentCount() > 0) {
                    pop.addSeparator();
                }
                String id = getUUIDPathString(sle);
    
                mi = createMenuItem(pop, "glf_newMenuDir", "New Folder", null,
                                    "NewFolder", 0);
                mi.setEnabled(isEditableWS);
                mi = createMenuItem(pop, "glf_editMenuDir", "Edit Folder", null,
                                    "EditFolder"+id, 0);
                mi.setEnabled(!isCon && isEditable);
                mi = createMenuItem(pop, "glf_deleteMenuDir", "Delete Folder", null,
                                    "DeleteFolder"+id, 0);
                mi.setEnabled(!isCon && isDeletable);
            }
            
            if (!(comp instanceof JScrollPane) && sle != null) {
                pop.addSeparator();
                // Item type 2 yields a JMenu, which the cast relies on. The menu is always added;
                // its submenus are filled only for an editable workspace.
                JMenu moveToMenu = (JMenu)createMenuItem(pop, "glf_moveTo", "Move To", "",
                    "moveTo", 2);
                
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

        if (GuiLogonManager.get().isAllowAdminMode()) {
            pop.addSeparator();
            mi = createMenuItem(pop, "glf_repair", "Repair", null,
                                    "treeRepair", 0);
        }
        

        // Column toggles appear only for the flat table view opened on the table, its header, its
        // scroll pane or a button.
        if (isShowTabConf && mViewType != ViewType.Tree && mFlatType == FlatType.Table) {
            if (pop.getComponentCount() > 0) {
                pop.addSeparator();
            }
            addPopUpMenuItem(pop, WorkspaceItemModel.ColumnType.Desc);
            addPopUpMenuItem(pop, WorkspaceItemModel.ColumnType.ConnStr);
            addPopUpMenuItem(pop, WorkspaceItemModel.ColumnType.Info);
            addPopUpMenuItem(pop, WorkspaceItemModel.ColumnType.Type);
        }
        



        // A popup built without a point is never shown, yet it is still kept in mContextMenu.
        if (pop.getComponentCount() > 0 && point != null) {
            pop.show(comp, point.x, point.y);
        }

    }

    private void showConfigPopupKey(ActionEvent event) {
        Object source = event.getSource();
        if (source != null) {
            Component comp = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
            if (comp == null) return;
            Rectangle rect = null;
            // Each view yields the bounds of its selected cell or path in its own coordinates.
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
                // Anchors the popup inside the selected cell: x sits at most 10 pixels in, y at
                // least 10 pixels or half the cell height down. A 200x16 cell at (0,32) in a view
                // at x=0 gives the point (10,42); a 40-pixel-high cell gives a y offset of 20.
                Point dist = new Point(Math.min(10, rect.width), Math.max(10, rect.height / 2));
                Point point = rect.getLocation();
                point.x += dist.x - rectComp.x;
                point.y += dist.y;
                Rectangle visible = ((JComponent)comp).getVisibleRect();
                // No popup appears when the anchor point is scrolled out of view. Nothing appears
                // either when the focused view has no selection.
                if (visible.contains(point)) {
                    showConfigPopup((JComponent)comp, point, (InputEvent)null);
                }
            }
        }
    }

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
                // The separator and submenu are created when the first other workspace is found.
                // With only one workspace nothing is added and false is returned.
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

                // Long labels are cut to 100 characters plus "...", so a 130-character label
                // becomes 103.
                if (text.length() > 100) {
                    text = text.substring(0, 100) + "...";
                }

                String ac = "moveTo" + getUUIDPathString(ws);
                MoveToAction action = new MoveToAction(comp, text, ac, mHandler);

                JMenuItem mi = new JMenuItem(action);

                // Each workspace item is enabled only if the current selection may be moved there.
                mi.setEnabled(canMoveElements(ws, elementsToMove));
                subMenu.add(mi);
                added = true;
            }
        }
        return added;
    }

    private void createMoveToSubMenu(JComponent comp, JMenu menu, LandscapeWorkspaceTreeNode targetNode) {
        if (targetNode != null && !targetNode.isLeaf()) {
            int separatorIdx = 1;
            String text = null;
            boolean isRoot = (targetNode == getCurrentWorkSpace());
            JMenu subMenu;
            if (isRoot || getSelectionManager().isConnection(targetNode)) {
                subMenu = menu;
                text = Language.getLanguageString("glf_moveToTopLevel", "Move To Top Level");
                // Root and connection nodes put their item straight into the given menu, and the
                // separator goes after it. Folders get their own submenu with the separator after
                // their first item.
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

            // Recursion into child folders happens only when the selection may be moved at all.
            // Leaves are skipped by the check above.
            if (canMoveElements(elementsToMove)) {
                int cc = mTreeModel.getChildCount(targetNode);
                for (int i = 0; i < cc; ++i) {
                    createMoveToSubMenu(comp, subMenu, (LandscapeWorkspaceTreeNode)mTreeModel.getChild(targetNode, i));
                }
            }

            // The separator is inserted only when child entries follow it, so a folder with no
            // movable children ends with no trailing separator.
            if (subMenu.getMenuComponentCount() > separatorIdx) {
                subMenu.insertSeparator(separatorIdx);
            }
        }
    }

    private static class MoveToAction extends AbstractAction   {
        private JComponent mComponent;
        private ActionListener mActionListener;

        private MoveToAction(JComponent comp, String name, String ac, ActionListener l) {
            super(name);
            putValue(ACTION_COMMAND_KEY, ac);
            mComponent = comp;
            mActionListener = l;
        }

        @Override
		public void actionPerformed(ActionEvent e) {
            // Re-sources the event to the view the popup was opened on, so the handler sees that
            // view rather than the menu item.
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
        // The path runs from the tree model root down to the element. IDs A and B give
        // quoted(A):quoted(B).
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
        LandscapeWorkspaceTreeNode result = null;
        // The first element is the workspace ID and the rest are child IDs, in order.
        String[] pathElements = AbstractPersistentHashMap.splitRecord(pathString);
        if (pathElements != null && pathElements.length > 0) {
            String wsId = pathElements[0];
            LandscapeWorkspaceTreeNode elem = getLandscape().getWorkspace(wsId);
            if (elem != null) {
                for (int i = 1; i < pathElements.length; ++i) {
                    // Any missing step ends the walk and the method returns null. Only a missing
                    // workspace is traced.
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

    public void updateFileMenu() {
        JMenuBar mb = GuiMenuBarManager.getMenuBar(mFrame);
        JMenu fileMenu = GuiMenuBarManager.getMenu(mb, "m_GMB_FILE");

        LandscapeWorkspaceTreeNode sle = getSelectionManager().getSelectedElement();
        boolean isCon = getSelectionManager().isConnection(sle);
        boolean isEditableWS = getSelectionManager().isEditableWS();
        // New entries in the File menu need a selected connection in an editable workspace.
        boolean endbleNew = isCon & isEditableWS;

        GuiMenuBarManager.setEnabled(fileMenu, "mi_GuiFileMenu_NEWCON", endbleNew);
        GuiMenuBarManager.setEnabled(fileMenu, "mi_GuiFileMenu_NEWLINK", endbleNew);
        GuiMenuBarManager.setEnabled(fileMenu, "mi_GuiFileMenu_NEWITEM", endbleNew);
        
        // Save items follow the landscape edit mode only.
        GuiMenuBarManager.setEnabled(fileMenu, "glf_savelandscape", isLandEditMode());
        GuiMenuBarManager.setEnabled(fileMenu, "glf_saveAslandscape", isLandEditMode());
    }

    @Override
    public void updateViewMenu() {
        JMenuBar mb = GuiMenuBarManager.getMenuBar(mFrame);
        JMenu viewMenu = GuiMenuBarManager.getMenu(mb, "m_GMB_VIEW");
        updateViewMenu(viewMenu);
    }

    
}
