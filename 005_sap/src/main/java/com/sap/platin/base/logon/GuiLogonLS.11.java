package com.sap.platin.base.logon;
import com.sap.platin.base.awt.swing.BasicJList;
import com.sap.platin.base.awt.swing.BasicJTree;
import com.sap.platin.base.awt.swing.treetable.FilterElementI;
import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.logon.landscape.Landscape;
import com.sap.platin.base.logon.landscape.LandscapeFactory;
import com.sap.platin.base.logon.landscape.LandscapeItem;
import com.sap.platin.base.logon.landscape.LandscapeNode;
import com.sap.platin.base.logon.landscape.LandscapeService;
import com.sap.platin.base.logon.landscape.LandscapeWorkspace;
import com.sap.platin.base.logon.landscape.LandscapeWorkspaceNode;
import com.sap.platin.base.logon.landscape.LandscapeWorkspaceTreeNode;
import com.sap.platin.base.logon.landscape.MergeLandscape;
import com.sap.platin.base.logon.util.LandTransferHandler;
import com.sap.platin.base.logon.util.SLDropLocationI;
import com.sap.platin.base.logon.util.WorkspaceFilterTreeModel;
import com.sap.platin.base.logon.util.WorkspaceItemModel;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.dnd.Autoscroll;
import java.util.ArrayList;
import javax.swing.ListModel;
import javax.swing.ToolTipManager;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.text.Position;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public class GuiLogonLS implements GuiLogonI {
    private Handler mHandler;
    private SelectionManager mSelectionManager;
    private MergeLandscape mLand;
    private WorkspaceFilterTreeModel mTreeModel;
    private ArrayList<LandscapeService.ServiceType> mConnectionTypes;

    /**
     * This extension to the TableColumnModel provides some additional methods
     */
    public class SLTableColumnModel extends DefaultTableColumnModel {
        /**
         * Creates an SLTableColumnModel object
         */
        SLTableColumnModel() {
        }

        public TableColumn addColumn(WorkspaceItemModel.ColumnType ct) {
            // The column number of the type is also the model index of the column.
            TableColumn tc = new TableColumn(ct.getNum());
            tc.setIdentifier(ct);
            addColumn(tc);
            return tc;
        }

        public TableColumn getColumn(WorkspaceItemModel.ColumnType ct) {
            for (int i = 0; i < getColumnCount(); i++) {
                TableColumn tcI = getColumn(i);
                // Matches by reference, so the identifier must be the same ColumnType object that
                // addColumn stored.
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
            int showDetailBits = 0;
            for (int columnIndex = 0; columnIndex < getColumnCount(); columnIndex++) {
                TableColumn tc = getColumn(columnIndex);
                if (val.length() > 0) {
                    val += " , ";
                }
                WorkspaceItemModel.ColumnType ct = (WorkspaceItemModel.ColumnType)tc.getIdentifier();
                val += ct.getNum() + " / " + tc.getWidth();
                // One bit per visible column number. For example, columns 0 and 2 with widths 150
                // and 80 store "0 / 150 , 2 / 80" and bits 5 (binary 101).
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
            while (getColumnCount() > 0) {
                removeColumn(getColumn(0));
            }
            boolean created = false;
            String valConfig = GuiConfiguration.getStringValue("GLF_ColumnState");
            if (valConfig != null && valConfig.trim().length() > 0) {
                // Each entry is "number / width" as written by putPrefColumnState; trim() lets
                // spaces around either separator through. A missing "/" or a non-numeric part
                // throws and is caught below, so the whole stored value is rejected.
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
                // The error is traced only when a stored value existed and was rejected. With no
                // stored value the default is built silently.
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
            // Copies the connection types as they are at this call. mConnectionTypes must be
            // non-null, and later changes to it are not seen until this runs again.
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
                // A Link is judged by the service type of its target, not by its own type.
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
            int anz = node.getChildCount();
            // Stops at the first invalid item found anywhere below. A folder with no children, or
            // only valid ones, is hidden.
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

        private int kMargin = 32;
        private Point mPoint;
        private LandscapeWorkspaceTreeNode mDropPointElement = null;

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

            // mHandler and mSelectionManager of the outer object must already be set when the tree
            // is constructed.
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

		public String convertValueToText(Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
            if (!(value instanceof LandscapeWorkspaceTreeNode)) {
                return super.convertValueToText(value, selected, expanded, leaf, row, hasFocus);
            }
            LandscapeWorkspaceTreeNode node = (LandscapeWorkspaceTreeNode)value;
            LandscapeItem item = null;
            LandscapeWorkspaceNode wsNode = null;
            // The name is resolved only when the model is a WorkspaceFilterTreeModel; otherwise
            // the ID stays.
            String text = node.getID();      //using ID in case the node isn't one of the following 2 types
            if (node instanceof LandscapeItem) {
                item = (LandscapeItem)node;
                TreeModel model = this.getModel();
                if (model instanceof WorkspaceFilterTreeModel) {
                    Landscape land = ((WorkspaceFilterTreeModel)model).getLandscape();
                    text = item.getName(land);
                }
                // Falls back to the bracketed ID when the landscape gives no name, e.g. for an
                // invalid item.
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
         * Undoes the registrations made in the constructor, so the shared ToolTipManager and the
         * selection manager drop their references to this tree.
         */
        public void cleanUp() {
            ToolTipManager.sharedInstance().unregisterComponent(this);
            getSelectionModel().removeTreeSelectionListener(mSelectionManager);
            setTransferHandler(null);
            clearToggledPaths();
            setCellEditor(null);
            mDropPointElement = null;
        }

        public Insets getAutoscrollInsets() {
            Rectangle outer = getBounds();
            Rectangle inner = getParent().getBounds();
            // outer is the tree's bounds in its parent, negative y when scrolled. With outer.y
            // -200, inner.y 0, outer.height 1000 and inner.height 300: top = 0 + 200 + 32 = 232
            // and bottom = 1000 - 200 - 300 + 32 = 532. Each is the hidden part plus a 32 px
            // margin.
            int top = inner.y-outer.y+kMargin;
            int bottom = (outer.height+outer.y)-inner.height+kMargin;
            Insets insets = new Insets(top, 0, bottom, 0);
            return insets;
        }

        public void autoscroll(Point p) {
            // find out over which row the mouse pointer is
            int realrow = getRowForLocation(p.x, p.y);
            // Nothing scrolls while the pointer is not over a row.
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

        public void setDropPoint(Point point) {
            mDropPointElement = null;
            mPoint = point;
            repaint();
        }

        public LandscapeWorkspaceTreeNode getElementAtPoint(Point point) {
        	if (point != null) {
        		// The element is looked up once per drop point and cached. Later calls with a
        		// different point return the cached element until setDropPoint clears it. A miss
        		// leaves the cache null, so the next call looks again.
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
            SystemTreeListCellEditor editor = ((SystemTreeListCellEditor)this.getCellEditor());
            String name = editor.getCellEditorValue().toString();
            LandscapeWorkspaceTreeNode element = editor.getEditedSLE();
            if (element instanceof LandscapeNode) {
                LandscapeNode node = (LandscapeNode)element;

                node.setName(name);
                // Clearing the item model parent forces the item view to rebuild with the new
                // name. The node is then reselected after the structure change.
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
            TreePath path = event.getPath();
            ((LandscapeWorkspaceTreeNode)path.getLastPathComponent()).setExpanded(false);
        }

        public void treeExpanded(TreeExpansionEvent event) {
            TreePath path = event.getPath();
            ((LandscapeWorkspaceTreeNode)path.getLastPathComponent()).setExpanded(true);
        }

        void loadExpandState() {
            LandscapeWorkspaceTreeNode rootElem = (LandscapeWorkspaceTreeNode)this.getModel().getRoot();
            // The root is hidden (setRootVisible(false)), so it is always expanded so that its
            // children show. The walk then follows only the nodes marked expanded, as recorded by
            // treeExpanded and treeCollapsed.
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

        private void expandAll(LandscapeWorkspaceTreeNode element) {
            TreeModel model = getModel();
            // A null element means expand everything from the root.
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
            // The path is built from mTreeModel's root, so this assumes the tree shows mTreeModel.
            return new TreePath(element.getPath(mTreeModel.getRoot()));
        }

        /**
         * Override for limiting the editablitiy of the item.
         */
        public boolean isPathEditable(TreePath path) {
            boolean editable = false;
            // Editing is allowed only while the tree has focus and no context menu is shown. Both
            // the selection manager and JTree must also agree, and the node must be a
            // LandscapeNode.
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
            // Assumes the renderer set in the constructor is still in place. A second call finds a
            // null renderer and fails.
            TileRenderer<? super F> rend = (TileRenderer<? super F>)getCellRenderer();
            rend.cleanUp();
            setCellRenderer(null);
        }

        public Point getDropPoint() {
            return mPoint;
        }

        public LandscapeWorkspaceTreeNode getElementAtPoint(Point point) {
            if (point == null) {
                return null;
            }

        	int row = locationToIndex(point);
        	if (row < 0) {
        		return null;
        	}
        	// locationToIndex returns the nearest cell even for points below the last one. A point
        	// past the last cell's bottom edge counts as empty space. For example, a last cell at
        	// y 100..120 and point.y 150 give null.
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
            ListModel<?> model = getModel();
            int max = model.getSize();
            if (prefix == null) {
                throw new IllegalArgumentException();
            }
            // An empty list always throws here, because no startIndex satisfies 0 <= startIndex <
            // 0.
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
                        // Items are matched by their name in the merged landscape. An item with no
                        // name is skipped.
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
                // Adding max before the modulo keeps the index non-negative when moving backward.
                // For example, max 5 and index 0 going backward give (0 - 1 + 5) % 5 = 4. The
                // search stops after one full cycle.
                index = (index + increment + max) % max;
            } while (index != startIndex);
            return -1;
        }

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

}
