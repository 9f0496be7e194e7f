/*
 * A MutableTreeNode that adds per-column user objects, a header object, a model reachable from any
 * node, a key, a custom, a row height and a check for a pending lazy load. DefaultNode implements
 * it.
 */
package com.sap.jnet.u.g.c.treetable;

import java.util.Enumeration;

import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

public interface ITreeTableNode extends MutableTreeNode
{
  public IUserObject getUserObject(int column);
  public TreeNode[]  getPath();
  public IUserObject getHeaderObject();
  public ITreeTableModel getModel();
  public void        setModel(ITreeTableModel model);
  
  public void      addNode(ITreeTableNode child);
  public boolean   isNodeAncestor(TreeNode anotherNode);
  public void      remove(ITreeTableNode aChild);
  public Enumeration depthFirstEnumeration();
  public Object    getKey();
  public ICustom   getCustom();
  public int getHeight();
  public void setHeight(int h);
  /**
   * True when the node's only child is a DynamicLoadDummy placeholder.
   */
  public boolean hasDynamicLoadFlag();
  public boolean isElderSibling(ITreeTableNode other);
  public void setTextOffset(int i);
  public int getTextOffset();
}
