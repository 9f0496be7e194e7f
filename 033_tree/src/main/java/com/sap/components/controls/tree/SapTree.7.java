package com.sap.components.controls.tree;
import com.sap.componentServices.contextMenu.SapContextMenuUserI;
import com.sap.components.util.IntVector;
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
import com.sap.platin.r3.personas.event.GuiLocalPersonasOnCollapseEvent;
import com.sap.platin.r3.personas.event.GuiLocalPersonasOnDoubleClickEvent;
import com.sap.platin.r3.personas.event.GuiLocalPersonasOnSelectionChangeEvent;
import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

public class SapTree extends JPanel implements ABAPISelectModes, ABAPIScrollTypes, ABAPIErrorIDs, GuiServiceUserI, SapContextMenuUserI, GuiAmbiPropsChangeListener, GuiScriptServiceUserI, GuiDumpStateI, GuiSpyModeI, GuiPersonasUserI, GuiPersonasDelegateI, PersonasScriptCallbackI, GuiPersonasBeanContainerI, GuiHostComponentServiceConsumerI {
    private static String kPERSONASCONTEXTPREFIX = "PERSONASCONTEXT";
    private String mPersLastCollapsedVetoed;
    private ShiftableTree mJTree;
    private JScrollPane mScrollPane;
    private ColumnManager cM;
    private Vector<ITreeEventListener> mTreeListeners = new Vector<>();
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

    void fireExpand(String nodeKey, boolean hasChildren) {
        traceOutput("SapTree.fireExpand (nodeKey: " + nodeKey + ", hasChildren: " + hasChildren + ")");
        TreeEvent treeEvent = new TreeEvent(this, nodeKey, hasChildren);
        Enumeration<ITreeEventListener> e = mTreeListeners.elements();
        while(e.hasMoreElements())
            ((ITreeEventListener)e.nextElement()).expand(treeEvent);
    }

    /**
     * When Personas has an onCollapse handler, events are not locked and this node is not the one
     * held in mPersLastCollapsedVetoed, the collapse goes to Personas as an event and false is
     * returned, so listeners hear nothing. A collapse of the node held in mPersLastCollapsedVetoed
     * skips the Personas event and reaches the listeners. The marker is cleared on that path, so
     * only one such collapse passes.
     */
    private boolean doCollapse(String nodeKey) {
        if(!isLockedEvents() && getPersonasDelegate() != null && mPersonasService != null && mPersonasDelegate.getOnCollapseNode() != null && (mPersLastCollapsedVetoed == null || !nodeKey.equals(mPersLastCollapsedVetoed))) {
            Object[] context = createPersonasEventCtx(20, nodeKey);
            GuiLocalPersonasOnCollapseEvent persEvent = new GuiLocalPersonasOnCollapseEvent(mPersonasService.getBeanParentContainer(), mPersonasDelegate.getOnCollapseNode(), mPersonasService.getPersonasId(), nodeKey, context);
            mPersonasService.firePersonasEvent(persEvent);
            return false;
        } else {
            mPersLastCollapsedVetoed = null;
            fireCollapse(nodeKey);
            return true;
        }
    }

    void fireCollapse(String nodeKey) {
        TreeEvent treeEvent = new TreeEvent(this, nodeKey);
        Enumeration<ITreeEventListener> e = mTreeListeners.elements();
        while(e.hasMoreElements())
            ((ITreeEventListener)e.nextElement()).collapse(treeEvent);
    }

    private boolean handleSelectionChange(TreePath[] pathes, String itemName, boolean callPers) {
        return handleSelectionChange(null, pathes, itemName, callPers);
    }

    private boolean handleSelectionChange(TreePath path, String itemName, boolean callPers) {
        return handleSelectionChange(path, null, itemName, callPers);
    }

    /**
     * A single path takes precedence over the array. With an array, the node key comes from its
     * first entry. An empty array leaves the key "", and fireSelChange then notifies no listener.
     * The result is always true.
     */
    private boolean handleSelectionChange(TreePath path, TreePath[] pathes, String itemName, boolean callPers) {
        String nodeKey = "";
        TreePath[] eventpathes = null;
        if(path != null) {
            nodeKey = ((TableTreeNode)path.getLastPathComponent()).getKey();
            eventpathes = new TreePath[] {path};
        } else
        if(pathes != null) {
            eventpathes = pathes;
            if(pathes.length > 0)
                nodeKey = ((TableTreeNode)pathes[0].getLastPathComponent()).getKey();
        }
        traceOutput("SapTree.handleSelectionChange(nodeKey= <" + nodeKey + "> item<" + itemName + ">) called");
        // Unlike double clicks, the Personas event does not replace listener notification here.
        // Both run, Personas first.
        if(callPers) {
            if(mPersonasService != null && getPersonasDelegate() != null && mPersonasDelegate.getOnSelectionChange() != null) {
                Object[] context = createPersonasEventCtx(21, nodeKey, itemName, null, eventpathes);
                // The casts rely on the context layout built in createPersonasEventCtx, with
                // column keys at index 3 and node keys at index 4.
                GuiLocalPersonasOnSelectionChangeEvent persEvent = new GuiLocalPersonasOnSelectionChangeEvent(mPersonasService.getBeanParentContainer(), mPersonasDelegate.getOnSelectionChange(), mPersonasService.getPersonasId(), itemName == null ? "" : itemName, nodeKey, (GuiCollection)context[3], (GuiCollection)context[4], context);
                mPersonasService.firePersonasEvent(persEvent);
            }
        }
        fireSelChange(nodeKey, itemName);
        return true;
    }

    private Object[] createPersonasEventCtx(int eventId, String nodeKey) {
        return createPersonasEventCtx(eventId, nodeKey, null);
    }

    private Object[] createPersonasEventCtx(int eventId, String nodeKey, String itemName) {
        return createPersonasEventCtx(eventId, nodeKey, itemName, null, null);
    }

    private Object[] createPersonasEventCtx(int eventId, com.sap.components.util.IntVector selCols) {
        return createPersonasEventCtx(eventId, null, null, selCols, null);
    }

    /**
     * Builds the Personas context array: [0] the prefix plus the event id (for example
     * "PERSONASCONTEXT21"), [1] the node key, [2] the item name, [3] the selected column keys, and
     * [4] the keys of the given paths. Slots 1 and 2 may be null. Slots 3 and 4 are always
     * collections, possibly empty.
     */
    private Object[] createPersonasEventCtx(int eventId, String nodeKey, String itemName, com.sap.components.util.IntVector selCols, TreePath[] paths) {

    	GuiCollection selectedColumns = new GuiCollection();
    	
    	if( selCols != null ) {
    		for( int i = 0; i < selCols.size(); i++ ) {
    			Object obj = selCols.valueAt(i);
    			// Entries of selCols must be Integers. They are entry indexes, so each is mapped
    			// to its view position before the column key is looked up.
    			Integer colIdx = (Integer)obj;

    			int idxView = this.cM.convertEntryIdxToView( colIdx );
    			String key = this.cM.getKeyForIndex( idxView );
    			
    			selectedColumns.add( key );
    		}
    	}
    	
    	GuiCollection selectedNodes = new GuiCollection();
    	if(paths != null) {
            for(int i = 0; i < paths.length; i++) {
                String selNodeKey = ((TableTreeNode)paths[i].getLastPathComponent()).getKey();
                selectedNodes.add(selNodeKey);
            }

        }
        Object context[] = new Object[5];
        context[0] = kPERSONASCONTEXTPREFIX + eventId;
        context[1] = nodeKey;
        context[2] = itemName;
        context[3] = selectedColumns;
        context[4] = selectedNodes;
        return context;
    }

    void fireSelChange(String nodeKey, String itemName) {
        // A null or empty key suppresses the event, so a selection with no node never reaches
        // listeners.
        if(nodeKey == null || "".equals(nodeKey))
            return;
        TreeEvent treeEvent = new TreeEvent(this, nodeKey, itemName);
        Enumeration<ITreeEventListener> e = mTreeListeners.elements();
        while(e.hasMoreElements())
            ((ITreeEventListener)e.nextElement()).selChange(treeEvent);
    }

    void doItemDblClick(String nodeKey, String itemName) {
        traceOutput("SapTree.doItemDblClick(nodeKey= <" + nodeKey + ">, <" + itemName + ">) called");
        if(mPersonasService != null && getPersonasDelegate() != null && mPersonasDelegate.getOnDoubleClick() != null) {
            // Personas gets "2" when event 22 is registered and "0" otherwise. On this path the
            // listeners are not notified at all.
            String eventType = "2";
            if(!isEventRegistered(22))
                eventType = "0";
            Object[] context = createPersonasEventCtx(22, nodeKey, itemName);
            GuiLocalPersonasOnDoubleClickEvent persEvent = new GuiLocalPersonasOnDoubleClickEvent(mPersonasService.getBeanParentContainer(), mPersonasDelegate.getOnDoubleClick(), mPersonasService.getPersonasId(), eventType, nodeKey, itemName, context);
            mPersonasService.firePersonasEvent(persEvent);
        } else {
            fireItemDblClick(nodeKey, itemName);
        }
    }

    void fireItemDblClick(String nodeKey, String itemName) {
        TreeEvent treeEvent = new TreeEvent(this, nodeKey, itemName);
        Enumeration<ITreeEventListener> e = mTreeListeners.elements();
        while(e.hasMoreElements())
            ((ITreeEventListener)e.nextElement()).itemDblClick(treeEvent);
    }

    void fireDropKeys(String sourceKey, String destinationKey, long dropEffects, String ABAPName)
    {
        // Drops are reported only when event 23 is registered.
        if(!isEventRegistered(23))
            return;
        TreeEvent treeEvent = new TreeEvent(this, sourceKey, destinationKey, dropEffects, ABAPName);
        Enumeration<ITreeEventListener> e = mTreeListeners.elements();
        while(e.hasMoreElements())
            ((ITreeEventListener)e.nextElement()).dropKeys(treeEvent);
    }

    void doNodeDblClick(String nodeKey) {
        traceOutput("SapTree.doNodeDblClick(nodeKey= " + nodeKey + ") called");
        if(mPersonasService != null && getPersonasDelegate() != null && mPersonasDelegate.getOnDoubleClick() != null) {
            // Same scheme as item double clicks: "1" if event 25 is registered, else "0".
            // Listeners are skipped when Personas handles it.
            String eventType = "1";
            if(!isEventRegistered(25))
                eventType = "0";
            Object[] context = createPersonasEventCtx(25, nodeKey);
            GuiLocalPersonasOnDoubleClickEvent persEvent = new GuiLocalPersonasOnDoubleClickEvent(mPersonasService.getBeanParentContainer(), mPersonasDelegate.getOnDoubleClick(), mPersonasService.getPersonasId(), eventType, nodeKey, null, context);
            mPersonasService.firePersonasEvent(persEvent);
        } else {
            fireNodeDblClick(nodeKey);
        }
    }

    void fireNodeDblClick(String nodeKey) {
        TreeEvent treeEvent = new TreeEvent(this, nodeKey);
        Enumeration<ITreeEventListener> e = mTreeListeners.elements();
        while(e.hasMoreElements())
            ((ITreeEventListener)e.nextElement()).nodeDblClick(treeEvent);
    }

    void fireRequestItemContextMenu(String nodeKey, String itemName, int x, int y, MouseEvent ev) {
        // The position is taken from the mouse event and converted from its source component into
        // this panel's coordinates, because the context menu is placed relative to the panel.
        Point newPoint = SwingUtilities.convertPoint((Component)ev.getSource(), ev.getX(), ev.getY(), this);
        contextX = newPoint.x;
        contextY = newPoint.y;
        TreeEvent treeEvent = new TreeEvent(this, nodeKey, itemName);
        Enumeration<ITreeEventListener> e = mTreeListeners.elements();
        while(e.hasMoreElements())
            ((ITreeEventListener)e.nextElement()).requestItemContextMenu(treeEvent);
    }

    void fireHeaderClick(int headerNumber, String headerKey) {
        TreeEvent treeEvent = new TreeEvent(this, headerNumber, headerKey);
        Enumeration<ITreeEventListener> e = mTreeListeners.elements();
        while(e.hasMoreElements())
            ((ITreeEventListener)e.nextElement()).headerClick(treeEvent);
    }

    void fireButtonClick(String nodeKey, String columnKey) {
        TreeEvent treeEvent = new TreeEvent(this, nodeKey, columnKey);
        Enumeration<ITreeEventListener> e = mTreeListeners.elements();
        while(e.hasMoreElements())
            ((ITreeEventListener)e.nextElement()).buttonClick(treeEvent);
    }

    void fireCheckChanged(String nodeKey, String columnKey, boolean newValue) {
        TreeEvent treeEvent = new TreeEvent(this, nodeKey, columnKey, newValue);
        Enumeration<ITreeEventListener> e = mTreeListeners.elements();
        while(e.hasMoreElements())
            ((ITreeEventListener)e.nextElement()).checkChanged(treeEvent);
    }

    void fireLinkClick(String nodeKey, String columnKey) {
        TreeEvent treeEvent = new TreeEvent(this, nodeKey, columnKey);
        Enumeration<ITreeEventListener> e = mTreeListeners.elements();
        while(e.hasMoreElements())
            ((ITreeEventListener)e.nextElement()).linkClick(treeEvent);
    }

    void fireRequestNodeContextMenu(String key, int x, int y, MouseEvent ev) {
        Point newPoint = SwingUtilities.convertPoint((Component)ev.getSource(), ev.getX(), ev.getY(), this);
        contextX = newPoint.x;
        contextY = newPoint.y;
        TreeEvent treeEvent = new TreeEvent(this, key);
        Enumeration<ITreeEventListener> e = mTreeListeners.elements();
        while(e.hasMoreElements())
            ((ITreeEventListener)e.nextElement()).requestNodeContextMenu(treeEvent);
    }

    void fireKeyStrokeOnItem(String nodeKey, String columnKey, int keyID) {
        TreeEvent treeEvent = new TreeEvent(this, nodeKey, columnKey, keyID);
        Enumeration<ITreeEventListener> e = mTreeListeners.elements();
        while(e.hasMoreElements())
            ((ITreeEventListener)e.nextElement()).keyStrokeOnItem(treeEvent);
    }

    void fireKeyStrokeOnNode(String nodeKey, int keyID) {
        TreeEvent treeEvent = new TreeEvent(this, nodeKey, keyID);
        Enumeration<ITreeEventListener> e = mTreeListeners.elements();
        while(e.hasMoreElements())
            ((ITreeEventListener)e.nextElement()).keyStrokeOnNode(treeEvent);
    }

    void fireRequestDefaultContextMenu(int x, int y) {
        contextX = x;
        // Removes the vertical scroll offset. A click at y=500 with the view scrolled down by 300
        // gives contextY=200.
        contextY = y - mScrollPane.getViewport().getViewPosition().y;
        TreeEvent treeEvent = new TreeEvent(this);
        Enumeration<ITreeEventListener> e = mTreeListeners.elements();
        while(e.hasMoreElements())
            ((ITreeEventListener)e.nextElement()).requestDefaultContextMenu(treeEvent);
    }

    void fireRequestHeaderContextMenu(String headerName, MouseEvent ev) {
        Point newPoint = SwingUtilities.convertPoint((Component)ev.getSource(), ev.getX(), ev.getY(), this);
        fireRequestHeaderContextMenu(headerName, newPoint.x, newPoint.y);
    }

    /**
     * These coordinates are stored as given, with no scroll adjustment. Callers pass values
     * already in panel coordinates.
     */
    void fireRequestHeaderContextMenu(String headerName, int x, int y) {
        TreeEvent treeEvent = new TreeEvent(this, headerName);
        contextX = x;
        contextY = y;
        Enumeration<ITreeEventListener> e = mTreeListeners.elements();
        while(e.hasMoreElements())
            ((ITreeEventListener)e.nextElement()).requestHeaderContextMenu(treeEvent);
    }

    void fireBackgroundContextMenu(int x, int y) {
        contextX = x;
        // Same scroll correction as for the default context menu.
        contextY = y - mScrollPane.getViewport().getViewPosition().y;
        TreeEvent treeEvent = new TreeEvent(this);
        Enumeration<ITreeEventListener> e = mTreeListeners.elements();
        while(e.hasMoreElements())
            ((ITreeEventListener)e.nextElement()).requestBackgroundContextMenu(treeEvent);
    }

    void fireHeaderSwapped() {
        TreeEvent treeEvent = new TreeEvent(this);
        Enumeration<ITreeEventListener> e = mTreeListeners.elements();
        while(e.hasMoreElements())
            ((ITreeEventListener)e.nextElement()).headerSwapped(treeEvent);
    }

    void fireHeaderResized(int headerNumber, String headerName, int width, int widthInChar) {
        TreeEvent treeEvent = new TreeEvent(this, headerNumber, headerName, width, widthInChar);
        Enumeration<ITreeEventListener> e = mTreeListeners.elements();
        while(e.hasMoreElements())
            ((ITreeEventListener)e.nextElement()).headerResized(treeEvent);
    }

    void fireDropFiles(String node, String column, String uriList)
    {
      TreeEvent treeEvent = new TreeEvent(this, node, column, uriList);
      Enumeration<ITreeEventListener> e = mTreeListeners.elements();
      while(e.hasMoreElements())
              ((ITreeEventListener)e.nextElement()).dropFiles(treeEvent);
    }

    public void setGuiScriptService(GuiScriptServiceI guiScriptService) {
        mGuiScriptService = guiScriptService;
    }
    
    /**
     * Walks the given nodes and all their descendants, recursing whether or not a node is
     * expanded. Each node's current expansion is compared with the snapshot taken by saveState.
     * With toCollapse false, it records expandNode for nodes expanded now but not in the snapshot.
     * With toCollapse true, it records collapseNode for nodes in the snapshot that are now
     * collapsed. mStateExpandedNodes and mGuiScriptService must both be set before this runs.
     */
    private void fireValueChangesNode(Enumeration<?> enumeration, GuiScriptEventI scriptEvent, boolean toCollapse) {
        while(enumeration.hasMoreElements())  {
            TableTreeNode node = (TableTreeNode)enumeration.nextElement();
            String key = node.getKey();
            if(mJTree.isExpanded(node.getTreePath())) {
                // Hashtable.contains tests values, not keys. It works here only because saveState
                // stores each key as its own value.
                if(!mStateExpandedNodes.contains(key) && !toCollapse) {
                    GuiScriptEntryI entry = mGuiScriptService.createScriptEntry(1, "expandNode");
                    entry.addParameter(key);
                    scriptEvent.addScriptEntry(entry);
                }
            } else
            if(mStateExpandedNodes.contains(key) && toCollapse) {
                GuiScriptEntryI entry = mGuiScriptService.createScriptEntry(1, "collapseNode");
                entry.addParameter(key);
                scriptEvent.addScriptEntry(entry);
            }
            fireValueChangesNode(node.children(), scriptEvent, toCollapse);
        }
    }

    private void saveState() {
        saveState(getTopNodeKey(), getColumnOrder(), getSelecetdNodeKeys(), getSelectionModel().getLastSelection());
    }

    /**
     * Snapshots expansion, top node, column order and selection so that later changes can be
     * compared against it. The expanded set is built in a fresh table and swapped in at the end.
     */
    private void saveState(String topNode, GuiCollectionI columnOrder, ArrayList<String> selNodes, SelectionInfo selectedInfo) {
        if(traceIsOn()) {
            traceOutput("SapTree.saveState (selectedNode= <" + getSelectedNode() + "> topNode= <" + topNode + ">, columnOrder)");
        }
        mStateExpandedNodes.clear();
        Hashtable<String, String> newList = new Hashtable<>();
        try {
            TableTreeModel model = mJTree.getTableTreeModel();
            TreePath rootPath = new TreePath(model.getRoot());
            Enumeration<TreePath> enumeration = mJTree.getExpandedDescendants(rootPath);
            do {
                if(!enumeration.hasMoreElements())
                    break;
                // A failure on one path is printed and that path skipped. The rest of the expanded
                // set is still collected.
                try {
                    TreePath path = enumeration.nextElement();
                    String key = path != null ? ((TableTreeNode)path.getLastPathComponent()).getKey() : null;
                    if(key != null)
                        newList.put(key, key);
                }
                catch(Exception e) {
                    e.printStackTrace();
                }
            } while(true);
        }
        catch(NullPointerException e) {
            columnOrder = null;
            topNode = null;
            newList = new Hashtable<>();
        }
        mStateExpandedNodes = newList;
        mStateLastColumnOrder = columnOrder;
        mStateLastTopNode = topNode;
        mStateSelectedInfo = selectedInfo;
        mStateSelectedNodes.clear();
        // The selected node list is replaced by the caller's list, not copied.
        mStateSelectedNodes = selNodes;
    }

}
