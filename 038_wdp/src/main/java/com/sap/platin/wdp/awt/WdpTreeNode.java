package com.sap.platin.wdp.awt;

import com.sap.platin.trace.T;
import com.sap.platin.wdp.control.Standard.AbstractTreeNodeType;
import com.sap.platin.wdp.control.Standard.Tree;
import com.sap.platin.wdp.control.Standard.TreeItemType;
import com.sap.platin.wdp.control.Standard.TreeNodeType;
import com.sap.platin.wdp.control.WdpComponent;
import com.sap.platin.wdp.dmgr.BindingKey;
import com.sap.platin.wdp.dmgr.ElementKey;
import com.sap.platin.wdp.dmgr.NodeKey;
import com.sap.platin.wdp.dmgr.ResolutionInfo;
import com.sap.platin.wdp.dmgr.WdpDataManagerI;
import com.sap.platin.wdp.dmgr.WdpDmgrElementI;
import com.sap.platin.wdp.dmgr.WdpDmgrNodeI;
import com.sap.platin.wdp.mgr.page.WdpPage;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

//////////////////////////////////////////////////////////////////////////////
//
//  Class WdpTreeNode
//
//////////////////////////////////////////////////////////////////////////////
/**
 * Implements the TreeNode interface needed for the JTree.<br>
 * Corresponds to a ElementKey.
 * !!access must be synchronized !!
 */
// possible TODO: move cache from WDPTree to WdpTreeNode in case of 1 JTree for several Trees
//                -> no mixing of trees because of node caching
public class WdpTreeNode implements TreeNode {

    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/awt/WdpTreeNode.java#1 $";

    
    /**
     * Key of the data manager element represented by this node
     */
    private ElementKey mElementKey;


    /**
     * The GUI component behind this node
     */    
    private WdpComponent mGuiComponent;

    private ResolutionInfo mResInfo;
    private WdpTreeNode mParent;
    private boolean mLocalExpanded;
    private boolean mPaged;

    WdpTree mWdpTree = null;
    
    //////////////////////////////////////////////////////////////////////////
    // Constructors
    //////////////////////////////////////////////////////////////////////////    
    private WdpTreeNode(WdpTree wdpTree, ElementKey dmgrElementKey, WdpComponent component, boolean isPaged) {
        mWdpTree = wdpTree;
        mElementKey = dmgrElementKey;
        mParent = null;
        
        mGuiComponent = component;
        mLocalExpanded = wdpTree.isOpenedNodePath(dmgrElementKey.dumpFullKey());
        mPaged = isPaged;
        try {
            if (!isPaged) {
                mPaged = (getDataManagerElement() == null);
            } // end of if ()                
        } // end of try
        catch (NullPointerException e) {
            mPaged = true;
            T.raceError("com.sap.platin.wdp.awt.WdpTreeNode.<init>(WdpTree wdpTree, ElementKey dmgrElementKey, Object component)");
            e.printStackTrace();
        } // end of catch
        
        if (mWdpTree.treetrace()) {
            mWdpTree.treetrace("WdpTreeNode<init> (WdpTree, ElementKey, Object) this: getGuiComponent: " + mGuiComponent + "   dmgrElementKey: " + dmgrElementKey.dumpFullKey());
        }
    } // WdpTreeNode()

    
    
    /**
     * Public creator
     */    
    public static WdpTreeNode createWdpTreeNode(WdpTree wdpTree, 
                                                BindingKey dmgrNodeKey, 
                                                int dmgrElementIdx, 
                                                WdpComponent component) {
        ElementKey elementKey = dmgrNodeKey.createElement(dmgrElementIdx);
        return createWdpTreeNode(wdpTree, elementKey, component, true);
    }

    /**
     * Public creator
     */    
    public static WdpTreeNode createWdpTreeNode(WdpTree wdpTree, 
                                                ElementKey dmgrElementKey, 
                                                WdpComponent component,
                                                boolean isPaged) {

        //
        // get hash code of the wdptreenode. the hashcode is a mixture of
        // - key of logic tree node
        // - component className
        // 
        Integer hash = hashCode(dmgrElementKey, component);
        WdpTreeNode node;
        
        // check if there already exists a node for the WdpComponent
        if ((wdpTree.mNodeCache == null) || (!wdpTree.mNodeCache.containsKey(hash))) {
            node = new WdpTreeNode(wdpTree, dmgrElementKey, component, isPaged);
        
            if (wdpTree.mNodeCache != null) {
                wdpTree.mNodeCache.put(hash, node);
            } // end of if ()                
        }
        else {
            node = wdpTree.mNodeCache.get(hash);
        }
        
        return node;
    } // createWdpTreeNode()


    //////////////////////////////////////////////////////////////////////////
    // Methods from Interface TreeNode
    //////////////////////////////////////////////////////////////////////////    
    /**
     * implements TreeNode
     */
    public TreeNode getChildAt(int index) {
        // two cases:
        //
        // 1) children will be created while calling this method
        // 2) children will be read the under "KeyWdpDataSource" bound attribute
        //
        // 1) only possible if the GuiComponent is not a
        //    mGuiComponent != null && (mGuiComponent instanceof TreeItemType)
        //
        // 2) only possible of a dataSource is specified and the the GUI component
        //    is one of the two specialized JTree controls:
        //        Tree
        //        AbstractTreeNodeType


        WdpTreeNode childTreeNode = null;
        BindingKey dataSourceKey = null;
        
        Object obj = getGuiComponent();
        if (obj instanceof AbstractTreeNodeType) {
            dataSourceKey = ((AbstractTreeNodeType)obj).getKeyWdpDataSource();
        } // end of if ()
        else if (obj instanceof Tree) {
            dataSourceKey = ((Tree)obj).getKeyWdpDataSource();
        } // end of else if
        
        if (dataSourceKey != null) {
            // 2) mapping JTree -> datamanager
            // get index of datasource and index of element
            // and get all component built under the element
            
            int dsIndex = 0;
            
            WdpDmgrNodeI[] sortedDmgrNodes = getSortedNodes();
            // Children are laid out as consecutive blocks, one per sorted data manager node, and
            // the loop stops as soon as a child has been built. For example, with node A having 3
            // elements and node B having 2, index 4 skips A (4 >= 3, index becomes 1) and resolves
            // to element 1 of B.
            for (int i = 0; (i < sortedDmgrNodes.length) && (childTreeNode == null); i++) {
                WdpDmgrNodeI dmgrNode = sortedDmgrNodes[i];
                
                int numElmen = dmgrNode.numOfElements();
                boolean createNode = true;

                if (index >= numElmen) {
                    createNode = false;
                    // must change index and dsIndex
                    int vectorSize = getWdpDataSourceVectorSize(dmgrNode);
                    
                    // With at most one data source binding, the whole element count of this node
                    // is skipped in one step and the next node is tried with data source index 0.
                    if (vectorSize <= 1) { // <= or < ?
                        index -= numElmen;
                        dsIndex = 0;
                    }
                    else { // => assertion: vectorSize > 1
                        // loop over the dataSource-Bindings 
                        int dsIdx = 1;
                        // Each extra data source binding repeats the same elements, so the index
                        // is reduced by one element count per binding. With 2 elements and 3
                        // bindings, index 5 becomes 3 and then 1, giving data source index 2 and
                        // element 1.
                        for ( ; (index >= numElmen)  && (dsIdx < vectorSize); dsIdx++) {
                            index -= numElmen;
                            dsIndex++;
                        } // end of for ()
                        // If the index is still past the last binding, createNode stays false and
                        // the remainder is carried on to the next data manager node.
                        if (index >= numElmen) {
                            // past the last binding: skip its block and restart at data source 0
                            index -= numElmen;
                            dsIndex = 0;
                        }
                        else {
                            // right index value found
                            createNode = true;
                        } // end of if ()                            
                    } // end of else
                } // end of if ()

                if (createNode) {
                    WdpComponent component = getWdpComponentForDataSource(dmgrNode, dsIndex);
                    if (component == null) {
                        T.raceError("WdpTreeNode.getChildAt(int idx) Component==null Node: " + dmgrNode.getKey().dumpFullKey() + " index: " + dsIndex);
                        return null;
                    } // end of if ()

                    // set element according to index
                    WdpDmgrElementI dmgrChildElement = null;
                    ElementKey elementKey = dmgrNode.getKey().createElement(index);
                    // When the element's node has a page attached, checkPaging requests a page
                    // from the server and returns false. The element is then not read, and a paged
                    // placeholder node is created from the node key and index.
                    if (checkPaging(elementKey, index) == true) {
                        dmgrChildElement = dmgrNode.getElementAt(index);
                    }
                    
                    if (dmgrChildElement == null) {
                        childTreeNode = createWdpTreeNode(mWdpTree, dmgrNode.getKey(), index, component);
                    } // end of if ()                        
                    else {
                        childTreeNode = createWdpTreeNode(mWdpTree, (ElementKey)dmgrChildElement.getKey(), component, false);
                    } // end of else                    
                    // The parent is set on every lookup because cached nodes are shared and are
                    // returned from createWdpTreeNode without a parent of their own.
                    childTreeNode.setParent(this);
                } // end of if ()
            } // end of for ()
        } // end of if ()
        return childTreeNode;
    } // getChildAt()

    /**
     * get all children of a tree node
     */
    public TreeNode[] getChildAll() {
        WdpTreeNode[] allChildren = null;

        WdpTreeNode childTreeNode = null;
        BindingKey dataSourceKey = null;
        
        Object obj = getGuiComponent();
        if (obj instanceof AbstractTreeNodeType) {
            dataSourceKey = ((AbstractTreeNodeType)obj).getKeyWdpDataSource();
        } // end of if ()
        else if (obj instanceof Tree) {
            dataSourceKey = ((Tree)obj).getKeyWdpDataSource();
        } // end of else if
        
        if (dataSourceKey != null) {
            // 2) mapping JTree -> datamanager
            // get index of datasource and index of element
            // and get all component built under the element
            
            int childIndex = 0;
            // The array is sized by getChildCount, which counts binding vector size times element
            // count for every child node with a vector. Nodes are iterated here in the same way,
            // so every slot gets filled.
            allChildren = new WdpTreeNode[getChildCount()];
            
            int dsIndex = 0;
            
            WdpDmgrNodeI[] sortedDmgrNodes = getSortedNodes();
            for (int i = 0; i < sortedDmgrNodes.length; i++) {
                WdpDmgrNodeI dmgrNode = sortedDmgrNodes[i];
                
                Vector<WdpComponent> dataSourceVector = getWdpComponentVector(dmgrNode);

                int dsSize = dataSourceVector.size();
                
                dsIndex = 0;
                for (dsIndex = 0; (dsIndex < dsSize); dsIndex++) {
                    int numElmen = dmgrNode.numOfElements();
                    for (int elemIndex = 0; elemIndex < numElmen; elemIndex++) {
                        WdpComponent component = getWdpComponentForDataSource(dmgrNode, dsIndex);
                        if (component == null) {
                            T.raceError("WdpTreeNode.getChildAt(int idx) Component==null Node: " + dmgrNode.getKey().dumpFullKey() + " index: " + dsIndex);
                            // A single missing component aborts the whole result with null rather
                            // than returning a partly filled array.
                            return null;
                        } // end of if ()
                        
                        // set element according to index
                        WdpDmgrElementI dmgrChildElement = null;
                        // Unlike getChildAt, this reads elements directly without checkPaging, so
                        // it never triggers a page request.
                        dmgrChildElement = dmgrNode.getElementAt(elemIndex);
                        
                        if (dmgrChildElement == null) {
                            childTreeNode = createWdpTreeNode(mWdpTree, dmgrNode.getKey(), elemIndex, component);
                        } // end of if ()
                        else {
                            childTreeNode = createWdpTreeNode(mWdpTree, (ElementKey)dmgrChildElement.getKey(), component, false);
                        } // end of else
                        
                        childTreeNode.setParent(this);
                        allChildren[childIndex] = childTreeNode;
                        childIndex++;
                    } // end of for ()
                }; // end of for ()
            } // end of for ()
        } // end of if ()
        return allChildren;
    } // getChildAll()


    private Vector<WdpComponent> getWdpComponentVector(WdpDmgrNodeI dmgrNode) {
        Vector<WdpComponent> dataSourceVector = null;
        NodeKey modKey = null;
        modKey = mWdpTree.getModifiedKey(dmgrNode, dmgrNode.getKey());
        dataSourceVector = mWdpTree.getDataSourceVector(modKey);
        // Any later lookup by data source vector, including the one in getSortedNodes, relies on
        // this fallback to decide whether a node contributes children.
        if (dataSourceVector == null) {
            // fall back to the child node of the tree's data source with the same name
            BindingKey key = dmgrNode.getKey();
            String str = key.getNodeNameAt(key);
            key = mWdpTree.getKeyWdpDataSource().createChildNode(str);
            dataSourceVector = mWdpTree.getDataSourceVector(key);
        } // end of if ()
        return dataSourceVector;
    }
    
    private WdpComponent getWdpComponentForDataSource(WdpDmgrNodeI dmgrNode, int dsIndex) {
        Vector<WdpComponent> dataSourceVector = getWdpComponentVector(dmgrNode);
        NodeKey modKey = null;
        if ((dataSourceVector != null) && 
            (dataSourceVector.size() > dsIndex)) {
            // A dsIndex past the end of the vector, or a missing vector, is logged and yields
            // null. Callers treat that null as an error and stop.
            return dataSourceVector.get(dsIndex);
        } // end of if ()

        T.raceError("WdpTreeNode.getWdpComponentForDataSource() WdpDmgrNodeI: "+
                    dmgrNode + "  idx:" + dsIndex +
                    "  dataSourceKey: " +
                    ((modKey == null) ? "null" : modKey.dumpShortKey()));
        return null;
    }

    /**
     * get the number of potential children for a given ElementKey
     */
    private int getWdpDataSourceVectorSize(WdpDmgrNodeI dmgrNode) {
        Vector<WdpComponent> dataSourceVector = getWdpComponentVector(dmgrNode);
        // No binding vector means the node contributes no children, so the size is reported as 0
        // instead of failing.
        if (dataSourceVector == null) {
            return 0;
        }                
        return dataSourceVector.size();
    } // getWdpDataSourceVectorSize()    

    //
    // have a sorted ListOfNodes 
    // take only those nodes which have a dataSource defined
    //

    private WdpDmgrNodeI[] getSortedNodes() {
        // The result is never null: an element that is not loaded yields an empty array, so
        // callers can loop over it without a check.
        WdpDmgrNodeI[] sortedDmgrNodes = null;

        WdpDmgrElementI dmgrElement = getDataManagerElement();
        if (dmgrElement != null) {

            Enumeration<?> dmgrNodeEnum = getElementChildren();

            ArrayList<WdpDmgrNodeI> sortedDmgrNodesList = new ArrayList<WdpDmgrNodeI>();

            while (dmgrNodeEnum.hasMoreElements()) {
                WdpDmgrNodeI dmgrNode = (WdpDmgrNodeI)dmgrNodeEnum.nextElement();

                Vector<WdpComponent> dataSourceVector = getWdpComponentVector(dmgrNode);

                // Nodes without a data source vector are dropped here, which keeps the ordering
                // consistent with getChildCount.
                if (dataSourceVector != null) {
                    sortedDmgrNodesList.add(dmgrNode);
                } // end of if ()                    
            } // end of while ()
            
            // sort array hardcoded bubble sort (simple sort) by index vector
            sortedDmgrNodes = new WdpDmgrNodeI[sortedDmgrNodesList.size()];
            // copy over ArrayList to old array
            {
                for (int index = 0; index < sortedDmgrNodes.length; index++) {
                    sortedDmgrNodes[index] = sortedDmgrNodesList.get(index);
                } // end of for ()
                
                // This is a selection-style sort by the data source index from WdpTree, in
                // ascending order. Swapping also swaps idxI, so position i always holds the
                // smallest index seen so far. The sort is not stable when two nodes have equal
                // indexes.
                for (int i = 0; i < sortedDmgrNodes.length-1; ++i) {
                    NodeKey modKey = mWdpTree.getModifiedKey(sortedDmgrNodes[i], sortedDmgrNodes[i].getKey());
                    int idxI = mWdpTree.getDataSourceIndex(modKey);
                    for (int j = i + 1; j < sortedDmgrNodes.length; ++j) {
                        NodeKey modKeyJ = mWdpTree.getModifiedKey(sortedDmgrNodes[j], sortedDmgrNodes[j].getKey());
                        int idxJ = mWdpTree.getDataSourceIndex(modKeyJ);
                        
                        if (idxI > idxJ) {
                            WdpDmgrNodeI swap = sortedDmgrNodes[j];
                            sortedDmgrNodes[j] = sortedDmgrNodes[i];
                            sortedDmgrNodes[i] = swap;
                            int swapInt = idxJ;
                            idxJ = idxI;
                            idxI = swapInt;
                            
                        } // end of if ()
                    }; // end of for ()                            
                }; // end of for ()
            }
        } // end of if ()
        else {
            sortedDmgrNodes = new WdpDmgrNodeI[0];
        } // end of else
        return sortedDmgrNodes;
    }

    /**
     * get child iterator for current tree node
     * this method skips tree nodes which are represented 
     * by an awt Tree (because the javacontrol tree automatically renders
     * the sub node)
     *
     * i.e. assume a table is represented in master detail mode by 
     * a table component for the master table and for each 
     * detail table by the Tree control (because in PMI they must be 
     * displayed in one table and the contextmenu of the details
     * must be rendered by the Tree component and not by the Table in
     * case the Tree is refered).
     *
     * Because this implicit build node for the JTree must not be 
     * supported internally (a user working on the PMI GUI must not be able
     * to distinguish between explicitly inserted tree nodes and implicitly
     * added rows of the master detail table)
     */
    private Enumeration<?> getElementChildren() {
        WdpDmgrElementI dmgrElement = getDataManagerElement();
        if (dmgrElement != null) {
            Enumeration<?> dmgrNodeEnum = dmgrElement.getSortedNodes();

            if (dmgrNodeEnum.hasMoreElements()) {
                // if the first child node is not rendered within the same
                // tree node switch to the first node anyway
                WdpDmgrNodeI dmgrNode = (WdpDmgrNodeI)dmgrNodeEnum.nextElement();
                NodeKey   modKey  = mWdpTree.getModifiedKey(dmgrNode, dmgrNode.getKey());
                // When the first child node is rendered by a Tree component, that Tree draws the
                // level itself. The children are therefore taken from element 0 of that node,
                // which hides the implicit level from the JTree.
                if (isTreeRendersNode(modKey)) {
                    // get children of the referenced component                    
                    dmgrElement = dmgrNode.getElementAt(0);
                } // end of if ()                    
            } // end of if ()
            dmgrNodeEnum = dmgrElement.getSortedNodes();
            return dmgrNodeEnum;
        } // end of if ()
        // getChildCount and getSortedNodes only call this after getDataManagerElement returned
        // non-null, so this null is never enumerated there.
        return null;
    } // getElementChildren()


    /*
      Get child count of the wdp datamanager bound beneath this node
      Switches to the first tree contained in the current table if no table is 
      used 
    */
    public int getChildCount() {
        int childCount = 0;
        WdpDmgrElementI dmgrElement = getDataManagerElement();
        if (dmgrElement != null) {
            Enumeration<?> dmgrNodeEnum = getElementChildren();

            // sum up over all data manager nodes, find vector for each of them,
            // the length of the vector * the number of dmgr entries added to 
            // childcount (the child count is the dataSourceVectorSize multiplied 
            // by the number of sub rows in the data manager
             while (dmgrNodeEnum.hasMoreElements()) {
                 WdpDmgrNodeI dmgrNode = (WdpDmgrNodeI)dmgrNodeEnum.nextElement();
                 Vector<WdpComponent> dataSourceVector = getWdpComponentVector(dmgrNode);
                                  
                 // exists node really only due to tree
                 if (dataSourceVector != null) {
                     // Each element appears once per data source binding. For example, 4 elements
                     // with 2 bindings add 8 children.
                     childCount += dataSourceVector.size() * dmgrNode.numOfElements();
                 } // end of if ()
             } // end of while ()            
        } // end of if (), dmgrElement != null

        return childCount;
    } // getChildCount()


    /**
     * returns the parent TreeNode
     * can be null if we are starting from the root
     */
    public TreeNode getParent() {
         return mParent;
    } // getParent()

    public void setParent(WdpTreeNode parent) {
        mParent = parent;
    }


    private WdpTreeNode getRootNode() {
        return (WdpTreeNode)mWdpTree.getModel().getRoot();
    } 

    private BindingKey getRootKey() {
        WdpTreeNode rootNode = getRootNode();
        // This assumes the root node's component is a Tree. Any other component type throws
        // ClassCastException here.
        Tree tree = ((Tree)rootNode.mGuiComponent);
        return tree.getKeyWdpDataSource();
    }

    protected ResolutionInfo getResInfo() {
        // The resolution info is built only once, so later changes to the root key or element
        // index are not reflected in it.
        if (mResInfo == null) {
            mResInfo = new ResolutionInfo(getRootKey(), getNodeKey(), getDataManagerElementIdx());
        } 
        return mResInfo;
    }

    private int mIndexCached = -1;

    private Integer mHashCode;
    
    /**
     * Changes the index as well to find the current index from the parent's array.
     */
    public int getIndex(TreeNode treenode) {
        // A cached index on the searched node is returned without checking it against the current
        // children.
        int idx = ((WdpTreeNode)treenode).mIndexCached;
        if (idx < 0) {
            if (getParent() == null && mIndexCached < 0) {
                mIndexCached = 0;
            }
            
            int childCount = getChildCount();
            // The scan fills the index cache of every child it visits, not only of the one
            // searched for. It costs one getChildAt call per child, because the index is only
            // cached and never stored in the parent.
            for (int i = 0; i < childCount; ++i) {
                WdpTreeNode child = (WdpTreeNode)getChildAt(i);
                if (child.mIndexCached != i) {
                    child.mIndexCached = i;
                }
                
                if (idx < 0 && child.equals(treenode)) {
                    ((WdpTreeNode)treenode).mIndexCached = i;
                    idx = i;
                }
            }
        }
       return idx; 
    }
    
    /**
     * Retrieve the index of this node in its parent's child set
     * implementation works with 2 level caches - one at the parent
     * and one at the node to be found
     */
    public int getIndex() {
        // The root always reports index 0.
        if (getParent() == null) 
            mIndexCached = 0;
        if (mIndexCached >= 0)
            return mIndexCached;
        
        // If this node has no cached index, the parent's scan is what fills it in.
        return getParent().getIndex(this);
    }
    
    //TODO: cache method (getChildCount Methode)    
    public boolean getAllowsChildren() {
        return !(mGuiComponent instanceof TreeItemType);
    }

    public boolean isLeaf() {
        // A node counts as a leaf when it has no local children and WDP also does not report
        // children. This keeps unloaded nodes expandable.
        return (
            (mGuiComponent instanceof TreeItemType) ||
            ((getChildCount() == 0) && (!isWdpHasChildren())));
    }

    public Enumeration<TreeNode> children() {
        int childCount = getChildCount();
        Vector<TreeNode> vec = new Vector<TreeNode>(childCount);

        for (int i = 0; i < childCount; ++i)
            vec.add(getChildAt(i));

        return vec.elements();
    }
    
    //////////////////////////////////////////////////////////////////////////
    // Additional Methods
    //////////////////////////////////////////////////////////////////////////    
    /**
     * Returns the GUI-Component that is behind this node, bound to
     * this node's data manager element
     */
    public Object getGuiComponent() {
        if (mGuiComponent != null) {
            // The binding info is refreshed on every access, because cached components are shared
            // between nodes with different elements.
            if (mGuiComponent instanceof AbstractTreeNodeType) {
                ((AbstractTreeNodeType)mGuiComponent).setBindingInfo(this.getResInfo());
            }
        }
        return mGuiComponent;
    }
    
    public WdpDmgrNodeI getDataManagerNode() {
        return (WdpDmgrNodeI) getDataManager().find(getNodeKey(), null, false, false);
    }

    public WdpDmgrNodeI getDataManagerNode(NodeKey key) {
        return (WdpDmgrNodeI) getDataManager().find(key, null, false, false);
    }

    public WdpDmgrElementI getDataManagerElement() {
        WdpDmgrElementI element = null;
        ElementKey elementKey = null;
        
        elementKey = mElementKey;
        
        WdpDataManagerI dm = getDataManager();
        
        if (dm != null) {
            element = (WdpDmgrElementI)dm.find(elementKey, null, false, false);
            // Reading the element also updates the paged state as a side effect. It may request a
            // page, or it may fire a change event once the data has arrived.
            checkPaging(element);
        } // end of if ()

        return element;
    }


    private boolean isTreeRendersNode(BindingKey key) {
        Vector<WdpComponent> v = mWdpTree.getDataSourceVector(key);
        if ((v != null)
            && (v.get(0) instanceof Tree)) {
            return true;
        } // end of if ()
        return false;
    }

    private boolean checkPaging(ElementKey elementKey, int index) {
        // Depth 0 of valueOf is taken to give the node that holds the element, and its page
        // decides whether loading is needed.
        NodeKey nodeKey = NodeKey.valueOf(elementKey, 0);
        WdpDmgrNodeI pageDmgrNode = getDataManagerNode(nodeKey);
        if (pageDmgrNode != null) {
            return requestPage(pageDmgrNode.getPage(), index, getChildCount());
        }
        return true;
    }


    private void checkPaging(WdpDmgrElementI element) {
        if (element == null) {
            // A page is requested only once per node. The paged flag is set first, so repeated
            // reads of a missing element do not issue new requests.
            if (!isPaged() && 
                (getDataManagerNode() != null) &&
                (getParent() != null)) {
                setPaged(true);
                requestPage(getDataManagerNode().getPage(), 
                            getDataManagerElementIdx(), 
                            getParent().getChildCount());
            } // end of if ()
            // if the parent has a PageSize to new request from server
        } // end of if ()
        else {
            // When data arrives for a node that was paged, listeners are notified so the
            // placeholder is redrawn with the loaded content.
            if (isPaged()) {
                setPaged(false);
                // fire event, because the data will show now
                mWdpTree.getModel().fireTreeNodesChanged(getTreePath(), this);
            } // end of if ()            
        } // end of else
    }

    private boolean requestPage(WdpPage page, int index, int childCount) {
        if (page != null) {
            // At most 100 objects are requested beyond the index, capped at the child count but
            // never below the index. For example, index 50 with 120 children requests up to 120,
            // and index 30 with 10 children requests up to 30.
            int numOfreq = Math.min(index + 100, childCount);
            numOfreq = Math.max(numOfreq, index);
            page.requestPageObjects(mGuiComponent, index, numOfreq);
            // Returning false tells the caller the element is not available yet.
            return false;
        }
        return true;
    }


    TreePath getTreePath() {
        ArrayList<WdpTreeNode> pathList = new ArrayList<WdpTreeNode>();
        WdpTreeNode no = this;
        // The path is built from the parent links, so it is only complete when setParent has been
        // called along the chain.
        while (no != null) {
            pathList.add(0, no);
            no = (WdpTreeNode) no.getParent();
        }
        
        return new TreePath(pathList.toArray());
    }


    /**
     * get index bound to this TreeNode 
     * counting starts at 0
     *
     * remark: the index is related to the parent node
     */
    public int getDataManagerElementIdx() {
        // The last index of the key is the element's position under its parent node.
        return mElementKey.getIndexAt(mElementKey.getDepth() - 1);
    }

    /**
     * get bound data manager element key 
     * WdpTree does not hold on the dataManger Element here but on the elementKey
     * this the Tree control is read only.
     * (else the underlying datamanger would have a wrong mEdit status all the way)
     */
    public ElementKey getElementKey() {
        return mElementKey;
    }

    
    public NodeKey getNodeKey() {
        // Depth 0 is passed to valueOf to get the node key from the element key.
        return NodeKey.valueOf(getElementKey(), 0);
    }
    


    /**
     * get corresponding node key for the TreeNode
     */
    public BindingKey getNodeKeyInt() {
        return getNodeKey();
    }

    /**
     * get search key
     */    
    public String getQualifiedElementKey() {
        return getElementKey().dumpQualifiedKey();
    }

    public boolean isLocalExpanded() {
        return mLocalExpanded;
    }
    
    public void setLocalExpanded(boolean localExpanded) {
        mLocalExpanded = localExpanded;
    }
    
    /**
     * Sets expanded state in wdp to _wdpExpanded via the view context
     */
    public void setWdpExpanded(boolean _wdpExpanded) {
        TreeNodeType tnt = (TreeNodeType) getGuiComponent();
        // If expanded is bound, the value is written through the data binding. Otherwise the
        // element key relative to the view is stored as a view property.
        if (tnt.isPropertyBound("expanded")) {
            tnt.setWdpExpanded(_wdpExpanded);
        }
        else {
            String viewId = tnt.getViewId();
            String value = getQualifiedElementKey();
            // The view id prefix and a following ".0." are stripped to get the relative key. If
            // the key does not start with the view id, it is used in full.
            if (value.startsWith(viewId)) {
                value = value.substring(viewId.length());
                if (value.startsWith(".0.")) {
                    value = value.substring(".0.".length());
                }
            }
            tnt.setProperty(String.class, "expanded", value);
            if (T.race("TREE")) {            
                T.race("TREE", "WdpTreeNode.setWdpExpanded() " +
                       "viewStateChange: " +
                       "view: <" + viewId + 
                       "> TreeNodeType: <" + value +
                       ">");
            }
        }
    }
    
    /**
     * Checks local and wdp expanded state of this node
     */
    public boolean isExpanded() {
        boolean result = isLocalExpanded();
        if (mGuiComponent instanceof TreeNodeType) {
            TreeNodeType tnt = (TreeNodeType) getGuiComponent();
            if (tnt.isPropertyBound("expanded")) {
                // Local expansion wins; the WDP state can only add expansion, never collapse a
                // locally expanded node.
                result = result || isWdpExpanded();
            }
        }
        return result;
    }
    
    /**
     * Checks state model using wdp data binding.
     */
    public boolean isWdpExpanded() {
        boolean result = false;
        if (mGuiComponent instanceof TreeNodeType) {
            TreeNodeType tnt = (TreeNodeType) getGuiComponent();
            tnt.setBindingInfo(getResInfo());
            result = tnt.isWdpExpanded();
        }
        return result;
    }
    
    /**
     * Checks state model using wdp data binding.
     */
    public boolean isWdpHasChildren() {
        boolean result = false;
        if (mGuiComponent instanceof TreeNodeType) {
            TreeNodeType tnt = (TreeNodeType) getGuiComponent();
            result = tnt.isWdpHasChildren();
        }
        return result;
    }
    
    public void setupComponent(Object renderer) {
        if (mGuiComponent instanceof AbstractTreeNodeType) {
            // calculating the index requires an update of the underlying ElementKey
            // so we have to ensure that it is renewed before using it.
            if(this.isPaged())
                getDataManagerElement();
            WdpComponent comp = (WdpComponent)getGuiComponent();
            comp.setupComponent(renderer, getResInfo());
        } // end of if ()
    } // setupComponent()

    /**
     * get the current data Manager to use
     */        
    protected WdpDataManagerI getDataManager() {
        WdpComponent comp;
        comp = (WdpComponent)getGuiComponent();

        WdpDataManagerI dataManager = null;
            
        // Without a session root, null is returned and getDataManagerElement yields no element.
        if (comp.getSessionRoot() != null) {
            dataManager = comp.getSessionRoot().getDataManager();
        } // end of if ()            
        
        return  dataManager;
    } // getDataManager()

    public String dumpToString() {
        return "WdpTreeNode[" + getGuiComponent().getClass().getName() + 
            ", " + getResInfo() + 
            " , children: " + getChildCount() + "]";
    }

    public boolean isPaged() {
        return mPaged;
    }

    protected void setPaged(boolean paged) {
        mPaged = paged;
    }

    /**
     * @see java.lang.Object#equals(Object)
     */
    public boolean equals(Object obj) {
        boolean retval = false;
        if ((obj != null) && (obj instanceof WdpTreeNode)) {
            // Equality rests only on the hash of the component class and qualified key. Two nodes
            // with equal keys and component classes are equal, and hash collisions also count as
            // equal.
            retval = (hashCode() == ((WdpTreeNode) obj).hashCode());
        }
        
        return retval;
    }

    /**
     * static hashCode of a treenode with given data
     */
    public static Integer hashCode(ElementKey key, Object component)   {
        // The key includes the component class but not the view id, so one element shown by the
        // same component class in different views maps to one cached node.
        String hashStr =  component.getClass().getName();
        hashStr += key.dumpQualifiedKey();
        return ( new Integer(hashStr.hashCode()) );
    }

    /**
     * calculates hashcode of this wdptreenode
     * the hashcode is 
     * 1. dependend from the bound data manger element
     * 2. unique for every type of component (but not for every view id)
     */
    public int hashCode() {
        // The hash is computed once; mElementKey and mGuiComponent never change after
        // construction.
        if (mHashCode == null)
            // calc hashcode only once
            mHashCode = hashCode(getElementKey(), mGuiComponent);
        return mHashCode;
    }

    /**
     * For debug
     */
    public String toString() {
        String text = null;
        if (mElementKey != null) {
            text = mElementKey.toString();
        } // end of if ()
        else
            text = super.toString();
        
        return text;
    }
    

} // end of WdpTreeNode
