package com.sap.platin.base.logon.util;

import com.sap.platin.base.logon.landscape.Landscape;
import com.sap.platin.base.logon.landscape.LandscapeData;
import com.sap.platin.base.logon.landscape.LandscapeWorkspace;
import com.sap.platin.base.logon.landscape.LandscapeWorkspaceRoot;

import java.util.Vector;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

/**
 * TreeModel for workspaces.
 * This model verifies if nodes are editable (i.e. movable to other workspaces)
 */


public class WorkspaceTreeModel extends DefaultTreeModel {

  private Landscape mLand = null;
  
  /**
   * Create a new workspace LS browser tree model.
   * 
   * @param land The landscape the nodes belong to
   * @param lws The root node of the tree
   */
  public WorkspaceTreeModel(Landscape land, TreeNode lws) {
    // With asksAllowsChildren true, leaf status comes from getAllowsChildren, not from the child
    // count.
    super(lws, true);
    mLand = land;
  }
  
  public Landscape getLandscape() { return mLand; }
  
  /**
   * Check if a selected landscape node can be moved
   * @param node selected landscape node
   * @return true if node can be moved
   */
  public boolean canMoveNode(MutableTreeNode node) {
    // Workspace nodes, read-only nodes and parentless nodes such as the root can never be moved.
    if ((node == null) || !isWSeditable())
      return false;
    
    // Can't move workspace nodes
    if (node instanceof LandscapeWorkspace)
      return false;

    // Only allow move of editable nodes
    if (!isEditable(node))
      return false;

    // Node must have a parent
    MutableTreeNode parent = (MutableTreeNode)node.getParent();
    if (parent == null)
      return false;
    
    return true;
  }

  /**
   * Check if a selected landscape node can be copied
   * @param node selected landscape node
   * @return true if node can be copied
   */
  public boolean canCopyNode(MutableTreeNode node) {
    // Copying skips the editable and workspace checks done for moves; only a parent is required.
    if ((node == null) || !isWSeditable())
      return false;
    
    // Node must have a parent
    MutableTreeNode parent = (MutableTreeNode)node.getParent();
    if (parent == null)
      return false;
    
    return true;
  }

  /**
   * Check if a selected landscape node can be moved to a new parent node.
   * @param node selected landscape node
   * @param newParent new parent node
   * @return true if node and new parent allow the move/placement beneath the parent (no copy or cut)
   */
  public boolean canMoveNodeToParent(MutableTreeNode node, MutableTreeNode newParent) {
    if (!canMoveNode(node)) // Test if node is movable
      return false;
    
    // Check for WS and node editable already in canMoveNode

    // A node can't be put into itself
    if (node.equals(newParent))
      return false;

    // Null values are not allowed
    if (newParent == null)
      return false;

    // Check if newParent is in a branch below node
    TreeNode parent = newParent;
    // Walking up from newParent catches drops onto a node's own descendant, which would create a
    // cycle.
    while (parent != null) {
      if (node.equals(parent)) {
        return false;
      }
      // Not found: check next parent
      parent = parent.getParent();
    }

    // The new parent must allow children
    if (!newParent.getAllowsChildren())
      return false;
    
    return true;
  }

  /**
   * Check if a selected landscape node can be copied to a new parent node.
   * @param node selected landscape node
   * @param newParent new parent node
   * @return true if node and new parent allow a copy to the parent
   */
  public boolean canCopyNodeToParent(MutableTreeNode node, MutableTreeNode newParent) {
    if (!canCopyNode(node)) // Test if node is copyable
      return false;
    
    // Check for WS editable already in canCopyNode

    // A node can't be put into itself
    if (node.equals(newParent))
      return false;

    // Null values are not allowed
    if (newParent == null)
      return false;

    // Check if newParent is in a branch below node
    TreeNode parent = newParent;
    while (parent != null) {
      if (node.equals(parent)) {
        return false;
      }
      // Not found: check next parent
      parent = parent.getParent();
    }

    // The new parent must allow children
    if (!newParent.getAllowsChildren())
      return false;
    
    return true;
  }

  
  /**
   * Check if selected landscape nodes canbe moved to a new parent node.
   * @param nodes selected landscape nodes
   * @param newParent new parent node
   * @return true if nodes and new parent allow the move
   */
  public boolean canMoveNodesToParent(Vector<MutableTreeNode> nodes, MutableTreeNode newParent) {
    if (!isWSeditable())
      return false;
    
    if (newParent == null)
      return false;
    // While kCanAddServerNodes is true, the target does not have to be editable itself.
    if (!WorkspaceTreeModel.kCanAddServerNodes && !isEditable(newParent))
      return false;
    
    // The new parent must allow children
    if (!newParent.getAllowsChildren())
      return false;
    
    
    // Check all nodes to be moved
    for (int i=0; i<nodes.size(); i++) {
      MutableTreeNode childNode = nodes.get(i);
      // A single node that fails rejects the whole group; an empty vector is accepted.
      if (!canMoveNodeToParent(childNode, newParent))
        return false;
    }
    
    return true;
  }

  /**
   * Check if selected landscape nodes canbe copied to a new parent node.
   * @param nodes selected landscape nodes
   * @param newParent new parent node
   * @return true if nodes and new parent allow the copy
   */
  public boolean canCopyNodesToParent(Vector<MutableTreeNode> nodes, MutableTreeNode newParent) {
    if (!isWSeditable())
      return false;
    
    if (newParent == null)
      return false;
    if (!WorkspaceTreeModel.kCanAddServerNodes && !isEditable(newParent))
      return false;

    // The new parent must allow children
    if (!newParent.getAllowsChildren())
      return false;
    
    // Check all nodes to be copied
    for (int i=0; i<nodes.size(); i++) {
      MutableTreeNode childNode = nodes.get(i);
      if (!canCopyNodeToParent(childNode, newParent))
        return false;
    }
    
    return true;
  }

  private boolean isEditable(MutableTreeNode node) {
    if (node == null)
      return false;
    
    if (mLand != null) {
      // The workspace root is never editable and workspaces always are; other data nodes ask the
      // landscape, and with no landscape every node counts as editable.
      if (node instanceof LandscapeWorkspaceRoot)
        return false;
      else if (node instanceof LandscapeWorkspace)
        return true;
      else if (node instanceof LandscapeData)
        return mLand.isEditable((LandscapeData)node);
    }
    
    return true;
  }
  
  /**
   * Check if the workspace is editable
   * <p>
   * This implementation always returns true.
   * 
   * @return true if editable, else false
   */
  private boolean isWSeditable() {
    return true;
  }
  
  // If false, nodes can only be added to editable parents
  public static boolean kCanAddServerNodes = true;
}
