package com.sap.components.controls.tree;

import com.sap.platin.trace.T;

import java.util.ArrayList;
import java.util.Objects;

/**
 * This class represents a collection of ABAPNode objects (stored in the ArrayList ABAPNode).
 */
public class ABAPNodes {

    /**
     * $Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/tree/ABAPNodes.java#1 $
     */
    public static final String __PerforceId = "$Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/tree/ABAPNodes.java#1 $";

    private SapTree mSapTree;
    /**
     * Holds one wrapper per tree node, so repeated itemEx calls for a key return the same
     * ABAPNode.
     */
    private ArrayList<ABAPNode> mABAPNode;

    /**
     * Parameter constructor - create with a pointer to our tree.
     * @param t the tree element
     */
    public ABAPNodes(SapTree t) {
        this.mSapTree = t;
        mABAPNode = new ArrayList<ABAPNode> ();
    }

    /**
     * Remove all nodes.
     */
    public void removeAll() {
        mSapTree.traceOutput("ABAPNodes.removeAll called");

        // Selections are cleared before the model is emptied.
        mSapTree.removeSelections();

        TableTreeModel ttree = (TableTreeModel) mSapTree.getJTree().getModel();
        if (ttree != null) {
            ttree.removeAll();
        }
        
        // Wrappers are destroyed after the model is cleared, so none of them keeps a removed node.
        destroyABAPNode();
    }
    
    private void destroyABAPNode () {
        if (mABAPNode != null) {
            for (int i = 0; i < mABAPNode.size(); i++) { 
                mABAPNode.get(i).destroy();
            }
            mABAPNode.clear();
        }
    }
    
    public void destroy() {
        destroyABAPNode();
        // After destroy() the collection cannot be used again; every method reaches mABAPNode or
        // mSapTree.
        mABAPNode = null;
        mSapTree = null;
    }
    
    private ABAPNode getAN (TableTreeNode tn) {
        for (int i = 0; i < mABAPNode.size(); i++) { 
            // Objects.equals also matches a null node, so all unknown keys share one wrapper with
            // a null node.
            if (Objects.equals(tn, mABAPNode.get(i).getTableTreeNode())) {
                return mABAPNode.get(i);
            }
        }
        return null;
    }
    
    /**
     * ABAP itemEx method for nodes
     * @param key the key of the node
     * @return the ABAPNode object
     */
    public ABAPNode itemEx(String key) {
        mSapTree.traceOutput("ABAPNodes.itemEx called, key: "+key);
        
        TableTreeNode node = null;
        
        try{
           node =  ((TableTreeModel) mSapTree.getJTree().getModel()).getNode(key);
        } catch (IllegalArgumentException ex) {
            // An unknown key is traced and node stays null; a wrapper is still returned.
            T.raceError("ABAPNodes.itemEx node == null", ex);            
        }
        
        ABAPNode an = getAN( node );
        if (an == null) {
            an = new ABAPNode(node, mSapTree);
            mABAPNode.add(an);
        }
        
        return an;
    }
}
