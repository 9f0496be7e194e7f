package com.sap.platin.base.logon.util;

import com.sap.platin.base.awt.swing.treetable.FilterElementI;
import com.sap.platin.base.awt.swing.treetable.FilterTreeModel;
import com.sap.platin.base.logon.landscape.Landscape;
import com.sap.platin.base.logon.landscape.LandscapeItem;
import com.sap.platin.base.logon.landscape.LandscapeMessageServer;
import com.sap.platin.base.logon.landscape.LandscapeService;
import com.sap.platin.base.logon.landscape.LandscapeWorkspace;
import com.sap.platin.base.logon.landscape.LandscapeWorkspaceNode;
import com.sap.platin.base.logon.landscape.LandscapeWorkspaceRoot;
import com.sap.platin.base.logon.landscape.LandscapeWorkspaceTreeNode;

import java.util.Comparator;
import java.util.Vector;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

/**
 * A TreeModel that uses a BaseModel, e.g. the WorkspaceTreeModel and a FilterList to 
 * show a subset of the treemodel. It also supports sorting of the element within a the tree
 * and finally it supports a filter text to filter out all query specific nodes which does not 
 * match a given filter text.
 */
public class WorkspaceFilterTreeModel extends FilterTreeModel {

    /**
     * Created once on the first sort request and reused afterwards.
     */
    private Comparator<Object> mComparator;

    /** Filter setting that shows only the nodes (landscape groups) and hides the leaf items. */
    private WSFilterNodes mFilterNodes;

    /** Filter setting that hides all hidden nodes. */
    private WSFilterHideNodes mFilterHideNodes;

    /** Text filter, only show leaf nodes that accepts this filter text. */
    private WSFilterText mFilterText;


    /**
     * Swing TreeModel that acts on the given data model and shows a filtered
     * and optionally sorted view of it.
     * @param baseModel a WorkspaceTreeModel
     */
    public WorkspaceFilterTreeModel(WorkspaceTreeModel baseModel)
    {
        super(baseModel);
    }



    /**
     * The base model; overwritten to allow proper casting.
     * @return The WorkspaceTreeModel.
     */
    public WorkspaceTreeModel getBaseModel()
    {
        return (WorkspaceTreeModel)super.getBaseModel();
    }



    /**
     * Getter for saved data.
     * @return The Landscape of the base model.
     */
    public Landscape getLandscape()
    {
        return getBaseModel().getLandscape();
    }


    public void cleanUp() {
        super.cleanUp();
        if(mFilterText != null)
            mFilterText.clear();
    }


    //================== Sorting functions ====================================

    /**
     * Switches sorting of the tree elements on or off.
     * @param sort Do sort the elements in the tree.
     */
    public void setSort(boolean sort)
    {
        Comparator<Object> comp = null;
        if(sort){
            // Create a new sort specifier if it is not already existent.
            if(mComparator == null) {
                // The comparator keeps the landscape that was current when it was created.
                mComparator = new WSSortElement<Object>(getLandscape());
            }
            comp = mComparator;
        }
        setComparator(comp);
    }


    /**
     * Orders workspace nodes before items and compares names without regard to case. Null names
     * sort last.
     */
    public static class WSSortElement<T> implements Comparator<T>  {

        private Landscape mLand;

        /**
         * Sort elements depending on the name of the landscape entries or workspace
         * entries.
         */
        public WSSortElement(Landscape land) {
            mLand = land;
        }

        /**
         * Compare both elements; the groups/nodes are stored in front of the items.
         * Within these groups these groups are compared with a comparison
         * that is not case sensitive.
         * @param comp1 Object to compare; a LandscapeWorkspaceNode, LandscapeItem.
         * @param comp2 Other object to compare; a LandscapeWorkspaceNode, LandscapeItem.
         * @return Returns negativ value if comp1 is less as compr2 for positiv
         * comp2 is less.
         */
        public int compare(T comp1, T comp2) {
            String name1 = "";
            String name2 = "";

            // 1 == node, 0 == item
            int type1 = 0;
            int type2 = 0;

            if(comp1 instanceof LandscapeWorkspaceNode){
                name1 = ((LandscapeWorkspaceNode)comp1).getName();
                type1 = 1;
            }else if(comp1 instanceof LandscapeItem){
                name1 = ((LandscapeItem)comp1).getName(mLand);
            }

            if(comp2 instanceof LandscapeWorkspaceNode){
                name2 = ((LandscapeWorkspaceNode)comp2).getName();
                type2 = 1;
            }else if(comp2 instanceof LandscapeItem){
                name2 = ((LandscapeItem)comp2).getName(mLand);
            }

            if(type1 == type2){
                // Arrays are sorted according to name.
                if(name1 != null && name2 != null){
                    return name1.compareToIgnoreCase(name2);
                }
                if(name1 == null && name2 != null)
                    return 1;
                else if(name1 == null && name2 == null)
                    return 0;
                return -1;
            }else{
                // A node has type 1 and an item 0, so a node gets a negative value and comes
                // first.
                return type2 - type1;
            }
        }

    }


    //========= Settings (filters) to control what entries to show in a tree =======

    public void setShowHidden(boolean showHidden)
    {
        // Hiding is done by a filter at the front of the chain; showing removes that filter.
        if(!showHidden){
            if(mFilterHideNodes == null)
                mFilterHideNodes = new WSFilterHideNodes();
            if(!getFilter().contains(mFilterHideNodes))
                getFilter().add(0, mFilterHideNodes);
        }else{
            if(mFilterHideNodes != null)
                getFilter().remove(mFilterHideNodes);
        }
    }

    public boolean isShowHidden() { 
        return mFilterHideNodes == null || !getFilter().contains(mFilterHideNodes); 
    }

    public void setShowNodesOnly(boolean showNodesOnly)
    {
        if(showNodesOnly){
            if(mFilterNodes == null)
                mFilterNodes = new WSFilterNodes();
            if(!getFilter().contains(mFilterNodes))
                getFilter().add(0, mFilterNodes);
        }else{
            if(mFilterNodes != null)
                getFilter().remove(mFilterNodes);
        }
    }

    public boolean isShowNodesOnly() { 
        return mFilterNodes != null && getFilter().contains(mFilterNodes);
    }

    @Override
    public boolean isLeaf(Object node)
    {
        // With only nodes shown, a node without visible children is a leaf.
        if(mFilterNodes != null && getFilter().contains(mFilterNodes))
            return getChildCount(node) == 0;
        return super.isLeaf(node);
    }


    public void setFilterText(String text)
    {
        if(text == null || text.length() == 0){
            if(mFilterText != null)
                getFilter().remove(mFilterText);
        }else{
            if(mFilterText == null)
                mFilterText = new WSFilterText(getLandscape(), getBaseModel());
            mFilterText.setFilterText(text);

            if(!getFilter().contains(mFilterText))
                getFilter().add(2, mFilterText);
            else
                getFilter().fireFilterChanged();
        }
    }


    /**
     * Setup the base settings; this way the structure changed event is fired only once.
     * @param sort Do sort the elements in the tree.
     * @param showHidden Do show hidden elements.
     * @param showNodesOnly Show only the nodes, e.g. the logical groups and hide the (live sessions) connection.
     * @param filterText A text to filter the single nodes (e.g. a search text).
     */
    public void setUp(boolean sort, boolean showHidden, boolean showNodesOnly, String filterText)
    {
        getFilter().setFireStructureChanged(false);
        setShowHidden(showHidden);
        setShowNodesOnly(showNodesOnly);
        setFilterText(filterText);
        setSort(sort);
        getFilter().setFireStructureChanged(true);
    }


    public void moveNodeToParent(MutableTreeNode node, MutableTreeNode newParent)
    {
        Vector<MutableTreeNode> nodes = new Vector<MutableTreeNode>();
        nodes.add(node);
        moveNodesToParent(nodes, newParent);
    }

    public void moveNodesToParent(Vector<MutableTreeNode> nodes, MutableTreeNode newParent)
    {
        // Either all nodes move or none do. Each moved node is appended after the new parent's
        // current last child.
        if(canMoveNodesToParent(nodes, newParent)){
            for(int i = 0; i < nodes.size(); i++){
                MutableTreeNode childNode = nodes.get(i);
                removeNodeFromParent(childNode);
                // Append at the end of the new parent.
                int index = newParent.getChildCount();
                insertNodeInto(childNode, newParent, index);
            }
        }
    }

    public boolean canMoveNodeToParent(MutableTreeNode node, MutableTreeNode newParent)
    {
        return getBaseModel().canMoveNodeToParent(node, newParent);
    }

    public boolean canMoveNode(MutableTreeNode node)
    {
        return getBaseModel().canMoveNode(node);
    }

    public boolean canMoveNodesToParent(Vector<MutableTreeNode> nodes, MutableTreeNode newParent)
    {
        return getBaseModel().canMoveNodesToParent(nodes, newParent);
    }

    public boolean canCopyNodesToParent(Vector<MutableTreeNode> nodes, MutableTreeNode newParent)
    {
        return getBaseModel().canCopyNodesToParent(nodes, newParent);
    }


    /**
     * Accepts only the (parent) nodes and filters out all leaf nodes.
     */
    static class WSFilterNodes implements FilterElementI {
        public boolean accept(Object obj) {
            if(obj instanceof TreeNode)
                return !((TreeNode)obj).isLeaf();
            return false;
        }
    }


    /**
     * Accepts only the leaf items.
     */
    static class WSFilterItems implements FilterElementI {
        public boolean accept(Object obj) {
            if(obj instanceof TreeNode)
                return ((TreeNode)obj).isLeaf();
            return false;
        }
    }


    /**
     * Checks whether the to hidden groups should be shown or not.
     */
    static class WSFilterHideNodes implements FilterElementI {
        public boolean accept(Object obj) {
            if(obj instanceof LandscapeWorkspaceTreeNode)
                return !((LandscapeWorkspaceTreeNode)obj).isHidden();
            return false;
        }
    }


    /**
     * FilterElementI implementation that accepts elements that fullfills a certain
     * search text.
     */
    static public class WSFilterText implements FilterElementI {

        /** Vector with the matching nodes and their parents. */
        private Vector<Object> mAccepted;
        private String mFilterTextOrg;
        private String mFilterText;
        private DefaultTreeModel mBaseModel;
        private Landscape mLand;
        private boolean mAll;
        
        public WSFilterText(Landscape land, DefaultTreeModel model)
        {
            mLand = land;
            mBaseModel = model;
            mAccepted = new Vector<Object>();
            mFilterTextOrg = "";
            mFilterText = "";
            mAll = true;
        }

        protected void clear()
        {
            mAccepted.clear();
            // After clear, update would fail on the null model, so the object must not be used
            // again.
            mBaseModel = null;
        }

        /**
         * Sets the new filter text and updates the internal list.
         * @param filter The filter text used to filter out all invalid system nodes.
         */
        public void setFilterText(String filter)
        {
            mFilterTextOrg = filter;
            if(mFilterTextOrg == null)
                mFilterText = "";
            else
                mFilterText = mFilterTextOrg.toLowerCase();
            // Use the typical search case for all elements.
            mAll = mFilterText.length() == 0;
            // Create list of elements that fullfills the given filter text.
            update();
        }

        /**
         * Getter for the filtertext.
         * @return String filter
         */
        public String getFilterText() {
            return mFilterTextOrg;
        }

        void update()
        {
            mAccepted.clear();
            if(!mAll){
                // Add the root and go throug all children.
                Object root = mBaseModel.getRoot();
                mAccepted.add(root);
                update(root);
            }
        }

        private void update(Object parent)
        {
            for(int i=0, count=mBaseModel.getChildCount(parent); i<count; i++){
                TreeNode child = (TreeNode)mBaseModel.getChild(parent, i);
                if(acceptNode(child)){
                    // The child itself is an valid element of the tree; add all
                    // nodes which are on the path from the root to this node 
                    // if they are not already added.
                    mAccepted.add(child);
                    // Add recursive all parents recursively
                    TreeNode[] path = mBaseModel.getPathToRoot(child);
                    // Add all parents till we find one which was already there.
                    for(int j=path.length-2; j > 0 && !mAccepted.contains(path[j]); j--) {
                        mAccepted.add(path[j]);
                    }
                }
                // Children of groups that do not match are still searched, so deeper matches are
                // found.
                if(!child.isLeaf())
                    update(child);
            }
        }

        /**
         * Checks whether the given node is a valid node, e.g. it matches the current filter.
         * @param obj the WorkspaceTreeModel node.
         * @return true if it the node is accepted else false.
         */
        private boolean acceptNode(Object obj)
        {
            boolean ret = false;
            // The root and workspaces always match. Items are checked by name, description, memo
            // and then service fields.
            if(obj instanceof LandscapeWorkspaceRoot || obj instanceof LandscapeWorkspace)
                ret = true;
            else if(obj instanceof LandscapeWorkspaceNode){
                LandscapeWorkspaceNode node = (LandscapeWorkspaceNode)obj;
                // Compare name or description.
                String name = node.getName();
                ret = name != null && name.toLowerCase().contains(mFilterText);
                if(!ret){
                    String des = node.getDescription();
                    ret = des != null && des.toLowerCase().contains(mFilterText);
                }
            }else if(obj instanceof LandscapeItem){
                LandscapeItem node = (LandscapeItem)obj;

                String name = node.getName(mLand);
                ret = name != null && name.toLowerCase().contains(mFilterText);
                if(!ret){
                    String des = node.getDescription(mLand);
                    ret = des != null && des.toLowerCase().contains(mFilterText);
                }
                // Compare memo.
                if(!ret){
                    String memo = node.getMemo(mLand);
                    ret = memo != null && memo.toLowerCase().contains(mFilterText);
                }

                if(!ret) {
                    LandscapeService.ServiceType serviceType = node.getTargetServiceType(mLand);
                    // The service type is compared as an exact, case-sensitive match against the
                    // original text, not the lowercased one.
                    if((serviceType != null) && (mFilterTextOrg != null) && (mFilterTextOrg.equals(serviceType.toString()))) {
                        ret = true;
                    }


                    // Special handling for SAPGUI: check the description and name of
                    // the corresponding MessageServer
                    else if (serviceType == LandscapeService.ServiceType.SAPGUI ||
                             serviceType == LandscapeService.ServiceType.ABAPMOBILE) {
                        LandscapeMessageServer ms = null;
                        String id = null;
                        if(serviceType == LandscapeService.ServiceType.SAPGUI)
                        	id = node.getProperty(mLand, "msid");
                        else if(serviceType == LandscapeService.ServiceType.ABAPMOBILE)
                        	id = node.getProperty(mLand, "msid");

                        // An SAPGUI or ABAPMOBILE item matches through the fields of its message
                        // server; with no msid it cannot match here.
                        if(id != null)
                            ms = mLand.getMS().get(id);

                        if(ms != null){
                            ret = acceptString(ms.getDescription());
                            if(!ret){
                                ret = acceptString(ms.getName());
                                if(!ret){
                                    ret = acceptString(ms.getMsgServerHost());
                                    if(!ret)
                                        ret = acceptString(ms.getMsgServerPort());
                                }
                            }
                        }
                    } 
                    else {
                        String url = node.getProperty(mLand, "url");
                        ret = url != null && url.toLowerCase().contains(mFilterText);
                    }


                }
            }
            return ret;
        }

        private boolean acceptString(String str) {
            return str != null && str.toLowerCase().contains(mFilterText);
        }

        /**
         * Accept the given input object.
         * The FilterElement which is disabled accepts also all elements.
         * @param obj Object to test.
         * @return true if there is no filter text or the object matched it.
         */
        public boolean accept(Object obj)
        {
            // Membership in a Vector makes each accept call linear in the number of matches.
            if(!mAll)
                // Only known elements are allowed.
                return mAccepted.contains(obj);
            // All elements are matched if there is no filter text given.
            return true;
        }
    }
}
