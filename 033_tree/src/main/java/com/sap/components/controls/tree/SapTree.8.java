package com.sap.components.controls.tree;
import com.sap.componentServices.contextMenu.SapContextMenuUserI;
import com.sap.components.util.IntVector;
import com.sap.components.util.StringUtil;
import com.sap.components.util.WrapperInfo;
import com.sap.guiservices.GuiDumpStateI;
import com.sap.guiservices.GuiHostComponentServiceConsumerI;
import com.sap.guiservices.GuiPersonasBeanContainerI;
import com.sap.guiservices.GuiPersonasDelegateI;
import com.sap.guiservices.GuiPersonasUserI;
import com.sap.guiservices.GuiServiceUserI;
import com.sap.guiservices.GuiSpyModeI;
import com.sap.guiservices.misc.GuiAmbiPropsChangeListener;
import com.sap.guiservices.misc.GuiPersonasI;
import com.sap.guiservices.scripting.base.GuiCollectionI;
import com.sap.guiservices.scripting.base.GuiScriptEntryI;
import com.sap.guiservices.scripting.r3.GuiScriptEventI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceUserI;
import com.sap.platin.base.util.GuiCollection;
import com.sap.platin.r3.personas.PersonasScriptCallbackI;
import com.sap.platin.r3.personas.api.PersonasGuiTreeI;
import com.sap.platin.r3.personas.event.GuiLocalPersonasOnSelectionChangeEvent;
import com.sap.platin.trace.T;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.swing.JPanel;
import javax.swing.tree.TreePath;

public class SapTree extends JPanel implements ABAPISelectModes, ABAPIScrollTypes, ABAPIErrorIDs,
        GuiServiceUserI, SapContextMenuUserI, GuiAmbiPropsChangeListener, GuiScriptServiceUserI,
        GuiDumpStateI, GuiSpyModeI, GuiPersonasUserI, GuiPersonasDelegateI,
        PersonasScriptCallbackI, GuiPersonasBeanContainerI, GuiHostComponentServiceConsumerI
{
    private boolean expandVetoed;
    private TreePath pathToBeExpanded;
    private ShiftableTree mJTree;
    private Header mHeader;
    private ColumnManager cM;
    private int contextX;
    private int contextY;
    private Hashtable<String, String> mStateExpandedNodes = null;
    private ArrayList<String> mStateSelectedNodes = null;
    private String mStateLastTopNode = null;
    private GuiCollectionI mStateLastColumnOrder = null;
    private SelectionInfo mStateSelectedInfo = null;
    private GuiPersonasI mPersonasService;
    private PersonasGuiTreeI mPersonasDelegate;
    private GuiScriptServiceI mGuiScriptService;

    /**
     * Collects the changes since the last saved state into a script event
     * and saves the current state.
     */
    public GuiScriptEventI fireValueChanges() {
        traceOutput("SapTree.fireValueChanges called");
        
        String actualTopNode = null;
        GuiCollectionI actualColumnOrder = null;
        ArrayList<String> selNodes = new ArrayList<String>();
        SelectionInfo selectedInfo = SelectionInfo.createEmptySelection();
        GuiScriptEventI scriptEvent = mGuiScriptService.createScriptEvent();
        TableTreeModel model = mJTree.getTableTreeModel();
        if (model != null && model.getRoot() != null) {
            // Expansion changes are only reported once a saved state exists. The first call only
            // records the state through saveState below.
            if (mStateExpandedNodes != null) {
                TableTreeNode rootNode = (TableTreeNode)mJTree.getModel().getRoot();
                // first collapse, then expand
                fireValueChangesNode(rootNode.children(), scriptEvent, true);
                // children() is called again because the first pass used up its enumeration.
                fireValueChangesNode(rootNode.children(), scriptEvent, false);
            }
            // has the selNode changed?
            selNodes = getSelecetdNodeKeys();
            selectedInfo = getSelectionModel().getLastSelection();
            GuiScriptEntryI entry = null;
            // An entry is written when either the last selection or the list of selected keys
            // differs from the saved state. A node selection gives one "selectedNode" entry per
            // selected key.
            if (!selectedInfo.equals(mStateSelectedInfo) || !selNodes.equals(mStateSelectedNodes)) {
                if (selectedInfo.isNode()) { // selection is a node
                    for (int i = 0; i < selNodes.size(); i++) {
                        String selKey = (String)selNodes.get(i);
                        entry =
                             mGuiScriptService.createScriptEntry(2,
                                                                 "selectedNode");
                        entry.addParameter(selKey);
                        scriptEvent.addScriptEntry(entry);
                    }
                } else if (selectedInfo.isItem()) { // selection is an item
                    String selItemKey =
                        ((TableTreeNode)selectedInfo.getPath().getLastPathComponent()).getKey();
                    // An item selection with no node key, or with no resolvable item name, records
                    // no entry.
                    if (selItemKey != null && selItemKey.length() > 0) {
                        String selItemName = getABAPSelItemName(selectedInfo);
                        if (selItemName != null) {
                            entry =
                                 mGuiScriptService.createScriptEntry(1,
                                                                     "selectItem");
                            entry.addParameter(selItemKey);
                            entry.addParameter(selItemName);
                            scriptEvent.addScriptEntry(entry);
                        }
                    }
                }
            }
            entry = null;
            // Get the actual top node
            actualTopNode = getTopNodeKey();
            // has the toplevel node changed ?
            if (mStateLastTopNode != null && actualTopNode != null &&
                !mStateLastTopNode.equals(actualTopNode)) {
                entry =
                     mGuiScriptService.createScriptEntry(2, "topNode");
                entry.addParameter(actualTopNode);
                scriptEvent.addScriptEntry(entry);
            }
            actualColumnOrder = getColumnOrder();
            // has the Columnorder changed ?
            if (actualColumnOrder.getLength() > 0) {
                if (mStateLastColumnOrder != null && !mStateLastColumnOrder.equals(actualColumnOrder)) {
                    entry =
                         mGuiScriptService.createScriptEntry(2,
                                                             "columnOrder");
                    entry.addParameter(actualColumnOrder);
                    scriptEvent.addScriptEntry(entry);
                }
            }
        }
        // This runs even when the model or root is null. Nulls and an empty selection are then
        // saved, so no changes are reported against that state on the next call.
        saveState(actualTopNode, actualColumnOrder, selNodes, selectedInfo);
        return scriptEvent;
    }

    public GuiScriptServiceI getGuiScriptService() {
        return mGuiScriptService;
    }

    public String getBeanSubtype() {
        return WrapperInfo.getBeanSubtype(getClass());
    }

    private TableTreeNode getNode(String key) {
        return (TableTreeNode)getNode((Object)key);
    }

    public String getSelectedNode() {
        return getABAPSelNodeKey();
    }

    public void setSelectedNode(String nodeKey) {
        TableTreeModel model = mJTree.getTableTreeModel();
        final TableTreeNode node = model.getNode(nodeKey);
        if (node == null) {
            T.raceError("SapTree.setSelectedNode(<" + nodeKey + ">) Node not found");
        } else {
            // The selection runs on the AWT thread. The path is added to the existing selection
            // rather than replacing it.
            postAWTwait(new Runnable() {
                @Override
                    public void run() {
                        final SelectionModel selectionModel = getSelectionModel();
                        final TreePath path = node.getTreePath();
                        selectionModel.addSelectionPath(path);
                    }
                });
        }
    }

    public String getTopNode() {
        return getTopNodeKey();
    }

    public void setTopNode(String topNode) {
        traceOutput("SapTree.setTopNode(topNode= <" + topNode + ") called");
        setTopNodeKey(topNode);
    }
    
    public int getHierarchyHeaderWidth() {
        return cM.getHierarchyWidth();
    }

    public void setHierarchyHeaderWidth(int width) {
        traceOutput("SapTree.setHierarchyHeaderWidth( " + width + " )called");
        if (width < 0)
            throw new IllegalArgumentException
                ("setHierarchyHeaderWidth: width < 0 not allowed");
        // Column 0 is the hierarchy column.
        cM.setColumnWidth(0, width);
        revalidate();
    }

    private GuiCollectionI getColumnOrder(boolean withHierarchy) {
        traceOutput("SapTree.getColumnOrder called");
        GuiCollectionI columns = getGuiScriptService().createGuiCollection();
        int startIndex;
        // Index 0 is the hierarchy column. With four columns and withHierarchy false, the keys of
        // indices 1 to 3 are returned.
        if(withHierarchy)
          startIndex = 0;
        else
          startIndex = 1;
        for (int index = startIndex;  index < cM.getColumnNumber(); ++index) {
            String key = cM.getKeyForIndex(index);
            columns.add(key);
        }
        return columns;
    }

    public GuiCollectionI getColumnOrder() {
       return getColumnOrder(false);
    }

    public void setColumnOrder(GuiCollectionI newColumnOrder) {
        traceOutput("SapTree.setColumnOrder called");
        GuiCollectionI oldColumnOrder = getColumnOrder();
        int len = oldColumnOrder.getLength();
        // The new order must name exactly as many columns as there are non-hierarchy columns. A
        // tree without them rejects every call.
        if (len < 1 || len != newColumnOrder.getLength()) {
            throw new IllegalArgumentException
                ("setColumnOrder wrong size of GuiCollection");
        }
        for (int i = 0; i < len; ++i) {
            // View position 0 is the hierarchy column, so collection element i belongs at view
            // index i+1. Positions are settled left to right, and each swap pulls the wanted
            // column into the current slot.
            int actIndex = i+1;
            int newIndex =
                cM.getIndexForKey((String) newColumnOrder.elementAt(i));
            if ((actIndex > 0) && actIndex != newIndex) {
                cM.swap(actIndex, newIndex);
            }
        }
    }

    public void expandNode(String nodeKey) {
        traceOutput("SapTree.expandNode(nodeKey= <" + nodeKey + ">) called");
        TableTreeModel model = mJTree.getTableTreeModel();
        TableTreeNode aNode = model.getNode(nodeKey);
        // A force-expand node that has no real children is not expanded here. Its path is kept and
        // an expand-no-children event asks for the children first. The veto flag makes a request
        // that comes while one is pending take the normal expand path.
        if (aNode.getForceExpand() && aNode.getRealChildCount() == 0 && !isExpandVetoed()) {
        	expandVetoed = true;
        	pathToBeExpanded = aNode.getTreePath();
        	fireExpandNoChildren(nodeKey);
        } else {
            ABAPExpandNodes(nodeKey, 0);
        }
    }

    public void collapseNode(String nodeKey) {
        traceOutput("SapTree.collapseNode(nodeKey= <" + nodeKey + ">) called");
        ABAPCollapseSubTree(nodeKey);
    }

    public void selectNode(String nodeKey) {
        traceOutput("SapTree.selectNode(nodeKey= <" + nodeKey + ">) called");
        setABAPSelNodeKey(nodeKey);
    }

    public void selectItem(String nodeKey, String itemName) {
        traceOutput("SapTree.selectItem(nodeKey= <" + nodeKey +
                    "> itemName= <" + itemName + ">) called");
        ABAPSelectNode(nodeKey, itemName);
    }
    
    public void selectColumn(String columnName) {
        traceOutput("SapTree.selectColumn(columnName= <" + columnName + ">) called");
        
        if(columnName == null)
            return;

        int index = cM.getIndexForKey(columnName);
        SelectionModel selModel = getSelectionModel();
        selModel.addColumnSelection(index);
    }
    
    /**
     * Handles a column selection and notifies Personas if requested.
     * Returns false if a Personas event was fired, true otherwise.
     */
    boolean handleColumnSelection(int index, SelectionModel.COLUMNSELECTIONWHAT what, boolean callPers) {
        SelectionModel selModel = getSelectionModel();
        selModel.handleColumnSelection(index, what);
        // A Personas event is fired only when the service, the delegate and an onSelectionChange
        // handler are all present. Otherwise the caller gets true.
        if(callPers && mPersonasService != null && getPersonasDelegate() != null &&
                mPersonasDelegate.getOnSelectionChange() != null) {
            Object[] context = null;
            IntVector selCols = selModel.getSelectedColumns();
            // Slots 3 and 4 of the context are cast to GuiCollection for the event, so the context
            // must carry collections there.
            context = createPersonasEventCtx(28, selCols);
            GuiLocalPersonasOnSelectionChangeEvent persEvent = new GuiLocalPersonasOnSelectionChangeEvent(
                    mPersonasService.getBeanParentContainer(),
                    mPersonasDelegate.getOnSelectionChange(),
                    mPersonasService.getPersonasId(), "", "", (GuiCollection) context[3],
                    (GuiCollection) context[4], context);
            mPersonasService.firePersonasEvent(persEvent);
            return false;
        }
        return true;
    }

    public void unselectNode(String nodeKey) {
        traceOutput("SapTree.unselectNode(nodeKey= <" + nodeKey + ">) called");
        if(nodeKey == null)
            return;
        TableTreeNode node = getNode(nodeKey);
        getSelectionModel().removeSelectionPath(node.getTreePath());
    }

    public void unselectColumn(String columnName) {
        traceOutput("SapTree.unselectColumn(columnName= <" + columnName + ">) called");
        if(columnName == null)
            return;

        SelectionModel selModel = getSelectionModel();
        int index = cM.getIndexForKey(columnName);
        // The selection model is queried by entry index, so the view index from the column manager
        // is converted first.
        int entryIndex = cM.convertViewIdxToEntry(index);
        if(selModel.isColumnSelected(entryIndex)) {
            selModel.removeColumnSelection(entryIndex);
        }
    }

    public void unselectAll() {
        traceOutput("SapTree.unselectAll() called");
        getSelectionModel().clearAllSelections();
    }
    
    /**
     * Names are matched case-sensitively. An unknown name maps to 0, and getKeyString gives null
     * for anything outside 1 to 8.
     */
    private int getKeyIndex(String key) {
      if (key.equals("F1"))
        return 1;
      if (key.equals("Delete"))
        return 2;
      if (key.equals("Insert"))
        return 3;
      if (key.equals("F4"))
        return 4;
      if (key.equals("Enter"))
        return 5;
      if (key.equals("Cut"))
        return 6;
      if (key.equals("Copy"))
        return 7;
      if (key.equals("Paste"))
        return 8;
      return 0;
    }

    public String getKeyString(int keyID) {
        if (keyID == 1)
          return "F1";
        if (keyID == 2)
          return "Delete";
        if (keyID == 3)
          return "Insert";
        if (keyID == 4)
          return "F4";
        if (keyID == 5)
          return "Enter";
        if (keyID == 6)
          return "Cut";
        if (keyID == 7)
          return "Copy";
        if (keyID == 8)
          return "Paste";
        return null;
    }

    public void pressKey(String key) {
        traceOutput("SapTree.pressKey(Key= <" + key + ">) called");
        mJTree.getKeyListener().handleABAPEvent( getKeyIndex(key) );
    }

    public void pressHeader(String headerName) {
        traceOutput("SapTree.pressHeader(headerName= <" +
                    headerName + ">) called");
        getHeader().clickHeader(headerName, mHeader.getKeyIndex(headerName), false, false);
    }

    public void pressButton(String nodeKey, String itemName) {
        traceOutput("SapTree.pressButton(nodeKey= <" +
                    nodeKey + "> itemName: <"
                    + itemName + ">) called");
        fireButtonClick(nodeKey, itemName);
    }

    public void doubleClickNode(String nodeKey ) {
        // The node is selected before the double-click fires unless its key equals the selected
        // item key. A null nodeKey throws NullPointerException.
        if(!nodeKey.equals(getABAPSelItemKey()))
            selectNode(nodeKey);
        fireNodeDblClick(nodeKey);
    }

    public void doubleClickItem(String nodeKey, String itemName) {
        // select the item first unless it is already the selected one
        if(!nodeKey.equals(getABAPSelItemKey()) || !itemName.equals(getABAPSelItemName()))
            selectItem(nodeKey, itemName);
        fireItemDblClick(nodeKey, itemName);
    }

    public void defaultContextMenu() {
        traceOutput("SapTree.defaultContextMenu() called");
        fireRequestDefaultContextMenu(contextX, contextY);
    }

    public void headerContextMenu(String headerName) {
        traceOutput("SapTree.headerContextMenu(headerName= <" +
                    headerName + ">) called");
        // A synthetic popup-trigger event with one click and no modifiers, placed at the last
        // stored context position.
        MouseEvent ev = new MouseEvent(this, 1,
                                       0, 0x0000, contextX, contextY, 1, true);
        fireRequestHeaderContextMenu(headerName, ev);
    }

    public void itemContextMenu(String nodeKey, String itemName) {
        traceOutput("SapTree.itemContextMenu(nodeKey= <" + nodeKey +
                    "> itemName: <" + itemName + ">) called");
        MouseEvent ev = new MouseEvent(this, 1,
                                       0, 0x0000, contextX, contextY, 1, true);
        fireRequestItemContextMenu(nodeKey, itemName, contextX, contextY, ev);
    }

    public void nodeContextMenu(String nodeKey) {
        traceOutput("SapTree.nodeContextMenu(nodeKey= <" + nodeKey + ">) called");
        MouseEvent ev = new MouseEvent(this, 1,
                                       0, 0x0000, contextX, contextY, 1, true);
        fireRequestNodeContextMenu(nodeKey, contextX, contextY, ev);
    }

    /**
     * Only the first TreeCheckBox in the array is set. Any later ones keep their value.
     */
    private void changeCheckbox(Object O[], boolean checked) {
        for (int j = 0; j < O.length; j++) {
            if ( O[j] instanceof TreeCheckBox) {
                TreeCheckBox checkBox = (TreeCheckBox) O[j];
                checkBox.setValue(checked);
                break;
            }
        }
    }
    
    public void changeCheckbox(String nodeKey, String itemName, boolean checked) {
        traceOutput("SapTree.changeCheckbox(nodeKey= <" + nodeKey +
                    "> itemName: <" + itemName + "> checked: <" + checked + ">) called");
        TableTreeNode node = getNode(nodeKey);
        Object objs[] = node.getEntry().getObjects();
        int index = cM.getIndexForKey(itemName);
        // Integer.MIN_VALUE means the item name is unknown; nothing changes and no check-changed
        // event fires.
        if (index == Integer.MIN_VALUE) {
                return;
        }
        if (index >= 0 && objs[index] instanceof Object[]) {
            changeCheckbox((Object[]) objs[index], checked);
        } else {
            // A negative index other than MIN_VALUE is decoded as -(index + 1), so -3 becomes slot
            // 2. A non-negative index whose slot holds no array turns negative here (2 becomes
            // -3), which falls through to searching the whole entry.
            index = - (index + 1);
            if (index >= 0 && objs[index] instanceof Object[]) {
                changeCheckbox((Object[]) objs[index], checked);
            } else {
                changeCheckbox(objs, checked);
            }
        }
        fireCheckChanged(nodeKey, itemName, checked);
    }

    public void clickLink(String nodeKey, String itemName) {
        traceOutput("SapTree.clickLink(nodeKey= <" + nodeKey +
                    "> itemName: <" + itemName + ">) called");
        fireLinkClick(nodeKey, itemName);
    }

    public void setColumnWidth(String columnName, int width) {
        traceOutput("SapTree.setColumnWidth(SetColumnWidth= <" + columnName +
                    "> width: " + width + ") called");
        // The column index comes from the header's key lookup, not from the column manager.
        cM.setColumnWidth(mHeader.getKeyIndex(columnName), width);
        revalidate();
    }

    public void ensureVisibleHorizontalItem(String nodeKey, String itemName)
    {
        TableTreeNode node = getNode(nodeKey);
        mJTree.scrollPathToVisible(node.getTreePath());
    }

    public void ensureVisible(final TableTreeNode node)
    {
    	// A null node is ignored. Scrolling happens on the AWT thread.
    	if (node != null) {
            postAWTwait(new Runnable() {
            @Override
            public void run() {
                 if (traceIsOn())
                     traceOutput("SapTree.ensureVisible(TableTreeNode) called, nodeKey: <" +
                        node.getKey() +
                                     ">");
                 getJTree().scrollPathToVisible(node.getTreePath());
            }
         });
        }
    }

    /**
     * iAP holds zero-based child positions per level, and iACP is the level being matched. One
     * recursion step is taken per path segment, and the key is returned at the last segment.
     */
    private String findNodeKeyByPath(Enumeration e, int[] iAP, int iACP) {
        String theKey = null;
        TableTreeNode anode = null;
        int i = 0;
        while (iACP < iAP.length && anode == null && e.hasMoreElements()) {
            if (i == iAP[iACP]) {
                anode = (TableTreeNode) e.nextElement();
            } else {
                e.nextElement();
            }
            ++i;
        }
        // Thrown when the current level has fewer children than the requested position.
        if (anode == null) {
            throw new IllegalArgumentException
                ("findNodeKeyByPath: path not found");
        }
        if (iACP == iAP.length - 1) {
            return anode.getKey();
        }
        ++iACP;
        theKey = findNodeKeyByPath(anode.children(), iAP, iACP);
        return theKey;
    }

    String findNodeKeyByPath(String nodePath) {
        String theKey = null;
        traceOutput("SapTree.findNodeKeyByPath(path= <" + nodePath + ">) called");
        int[] itemNumsAsPath;
        StringTokenizer pathTokens;
        // A path like "2/1" becomes {1, 0}: the second child of the root, then that node's first
        // child.
        pathTokens = new StringTokenizer(nodePath, "/");
	    itemNumsAsPath = new int[pathTokens.countTokens()];
        if (itemNumsAsPath.length == 0)
            throw new IllegalArgumentException("findNodeKeyByPath: path is empty");
        // A non-numeric segment throws NumberFormatException. A segment of 0 becomes -1 and never
        // matches, so the lookup fails with "path not found".
        for (int i = 0; i < itemNumsAsPath.length; ++i)
            itemNumsAsPath[i] = Integer.valueOf(pathTokens.nextToken()).intValue() - 1;
        TableTreeNode rootNode = getRootNode();
        // rootNode itself is not used
        theKey = findNodeKeyByPath(rootNode.children(), itemNumsAsPath, 0);
        if (theKey != null)
            return theKey;
        else
            throw new IllegalArgumentException("findNodeKeyByPath: path <" +
                                               nodePath + "> not found");
    }

    private String getNodePathNumForKey(String nodekey) {
        // Returns only the node's 1-based position among its siblings, as a string. It gives null
        // for a null key, for the root, or when the node is not among its parent's children.
        if(nodekey == null || getNode(nodekey) == getRootNode())
            return null;
        String parentKey = getParent(nodekey);
	    TableTreeNode parentNode = getNode(parentKey);
	    Enumeration e = parentNode.children();
        int i = 1;
        while (e.hasMoreElements()) {
            TableTreeNode anode = (TableTreeNode) e.nextElement();
	        String key = anode.getKey();
	        if (key.equals(nodekey)) {
                return Integer.valueOf(i).toString();
	        }
            ++i;
	    }
        return null;
    }

    public int getTreeType() {
        // IDs 1 and 2 are swapped. 0 and any other ID give 0.
        int theID = getID();
        if (theID == 0)
            return 0;
        else
            if (theID == 2)
                return 1;
            else
                if (theID == 1)
                   return 2;
                else
                   return 0;
    }

    public int getNodeChildrenCountByKey(String key) {
        int theChildsCount = 0;
        TableTreeNode theNode = getNode(key);
        theChildsCount = theNode.getChildCount();
        return theChildsCount;
    }

    public int getNodeChildrenCountByPath(String path) {
        if (path == null) {
            throw new IllegalArgumentException("getNodeTextByKey(): path: <" +
            path + "> not found");
        }
        String theKey = "";
        if (!StringUtil.isBlank(path) && !"".equals(path)) {
            theKey = getNodeKeyByPath(path);
        }
        return getNodeChildrenCountByKey(theKey);
    }

    public String getNodeTextByKey(final String key) {
        if (key == null)
            throw new IllegalArgumentException
                ("getNodeTextByKey: nodeKey <" + key + "> not found");
        // The one-element array lets the Runnable hand its result back. text[0] is read after
        // postAWTwait returns, so this relies on the task having run by then.
        final String[] text = new String[1];
        traceOutput("SapTree.getNodeTextByKey()");
        postAWTwait(new Runnable() {
                @Override
                public void run() {
                    TableTreeNode theNode = getNode(key);
                    Object objs[] = theNode.getEntry().getObjects();
                    int idx = 0;
                    // When getID() is 2, the node text sits in slot 1 instead of slot 0.
                    if (getID() == 2)
                        idx = 1;
                    if (objs.length > idx && objs[idx] instanceof Object[]) {
                        Object[] oNode = (Object[]) objs[idx];
                        for (int i = 0; i < oNode.length; ++i)
                            if (oNode[i] instanceof TreeString) {
                                text[0] = ((TreeString) oNode[i]).getString();
                                return;
                            }
                    }
                    // The first TreeString in the slot wins. With none present, an empty string is
                    // returned rather than null.
                    text[0] = "";
                }
         });
        return text[0];
    }

    public String getNodeTextByPath(String path) {
        String theKey = getNodeKeyByPath(path);
        return getNodeTextByKey(theKey);
    }
}
