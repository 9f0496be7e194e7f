/*
 * LandscapeWorkspaceTreeNode is the abstract base of the landscape tree and joins Swing's
 * MutableTreeNode to XML-backed landscape data. Each node keeps its own child list and parent link
 * next to its XMLNode. The createTreeNode factories map an element name or type string to a
 * concrete node and append it only to the parent's child list, which suits parsing XML that is
 * already in place. insert, add and remove change the child list and the XML together. On top of
 * this sit a recursive UUID search, path building, a property diff against another node, and leaf
 * collection.
 */
package com.sap.platin.base.logon.landscape;

import com.sap.platin.trace.T;
import com.sap.xml.XMLNode;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

public abstract class LandscapeWorkspaceTreeNode extends LandscapeDataUUID implements MutableTreeNode, LandscapePropertyI {

	/**
	 * Child order for the Swing tree. insert and remove use the same positions in the XML node.
	 */
	private Vector<LandscapeWorkspaceTreeNode> mChildren = new Vector<LandscapeWorkspaceTreeNode>();
	private MutableTreeNode mParent = null;
	/**
	 * Kept only in memory, not as an XML property.
	 */
	boolean mImported;

	public static LandscapeWorkspaceTreeNode createTreeNode(XMLNode xmlNode, LandscapeWorkspaceTreeNode parent) {
		LandscapeWorkspaceTreeNode treeNode = null;
		// Names are matched exactly. An unknown name yields null, and nothing is attached.
		if ( xmlNode.getName().equals(LandscapeWorkspace.kNODE_Item) ) {
			treeNode = LandscapeFactory.getFactory().getItemInstance(xmlNode);
		} else if ( xmlNode.getName().equals(LandscapeWorkspace.kNODE_Node) ) {
			treeNode = LandscapeFactory.getFactory().getNodeInstance(xmlNode);
		} else if ( xmlNode.getName().equals(LandscapeWorkspace.kNODE_Workspace) ) {
			treeNode = LandscapeFactory.getFactory().getWorkspaceInstance(xmlNode);
		} else if ( xmlNode.getName().equals(LandscapeWorkspaceRoot.kNODE_Workspaces) ) {
			treeNode = new LandscapeWorkspaceRoot(xmlNode);
		}
		if( treeNode!=null && parent!=null) {
			// Only the in-memory list is updated, because the XML child already sits under the
			// parent's XML.
			parent.mChildren.add(parent.getChildCount(), treeNode);
			treeNode.setParent(parent);
		}
		return treeNode;
	}

	/**
	 * Builds fresh, empty nodes. "Workspaces" is not handled here, so a root cannot be created by
	 * type.
	 */
	public static LandscapeWorkspaceTreeNode createTreeNode(String type, LandscapeWorkspaceTreeNode parent) {
		LandscapeWorkspaceTreeNode treeNode = null;
		if ( type.equals(LandscapeWorkspace.kNODE_Item) ) {
			treeNode = LandscapeFactory.getFactory().getItemInstance();
		} else if ( type.equals(LandscapeWorkspace.kNODE_Node) ) {
			treeNode = LandscapeFactory.getFactory().getNodeInstance();
		} else if ( type.equals(LandscapeWorkspace.kNODE_Workspace) ) {
			treeNode = LandscapeFactory.getFactory().getWorkspaceInstance();
		}
		if( treeNode!=null && parent!=null) {
			parent.mChildren.add(parent.getChildCount(), treeNode);
			treeNode.setParent(parent);
		}
		return treeNode;
	}

	protected LandscapeWorkspaceTreeNode() {
		super();
	}

	protected LandscapeWorkspaceTreeNode(XMLNode xmlNode) {
		super(xmlNode);
	}

	protected Object clone() {
		// The copy comes from createTreeNode with a null parent, so it is unattached, and its
		// children are not parsed here.
		XMLNode cloneNode = (XMLNode)getXMLNode().clone();
		Enumeration<String> propKeys = getPropertiesAll();
		while (propKeys.hasMoreElements()){
			String currKey = propKeys.nextElement();
			String val = getProperty(currKey);
			cloneNode.setAttribute(new String(currKey), new String(val));
		}
		Object clone = createTreeNode(cloneNode, null);
		return clone;
	}

	/**
	 * Checks direct children only and returns the first match, unlike getTreeNode, which descends.
	 */
	public LandscapeWorkspaceTreeNode getChildByUUID(String uuidString) {
		LandscapeWorkspaceTreeNode result = null;

		int cnt = getChildCount();
		for(int i=0; i< cnt; i++) {
			LandscapeWorkspaceTreeNode elem = (LandscapeWorkspaceTreeNode) getChildAt(i);
			if( elem.getID().equals( uuidString )) {
				result = elem;
				break;
			}
		}
		return result;
	}

	public TreeNode getChildAt(int childIndex){
		return mChildren.get(childIndex);
	}

	public int getChildCount(){
		return mChildren.size();
	}

	public TreeNode getParent(){
		return mParent;
	}

	public int getIndex(TreeNode node){
		return mChildren.indexOf(node);
	}

	public abstract boolean getAllowsChildren();

	public abstract boolean isLeaf();

	public abstract boolean isExpanded();
	public abstract void setExpanded(boolean expanded);

	public Enumeration<LandscapeWorkspaceTreeNode> children(){
		return mChildren.elements();
	}

	public void insert(MutableTreeNode child, int index){
		// When children are not allowed, only an error trace is written and the child is left
		// unattached.
		if( getAllowsChildren() ) {
			LandscapeWorkspaceTreeNode lsTN = (LandscapeWorkspaceTreeNode)child;
			mChildren.add(index, lsTN);
			lsTN.setParent(this);
			// Uses the same index in the XML, so XML child order follows tree order.
			getXMLNode().add(lsTN.getXMLNode(), index);
		} else {
			T.raceError("LandscapeWorkspaceTreeNode.insert(MutableTreeNode, int) no children allowed");
		}
	}
	public void add(MutableTreeNode child){
		int index = mChildren.size();
		insert(child, index);
	}

	public void remove(int index){
		LandscapeWorkspaceTreeNode lsTN = mChildren.get(index);
		if ( lsTN != null ) {
			mChildren.remove(index);
			lsTN.setParent(null);
			getXMLNode().remove(lsTN.getXMLNode());
		} else {
			T.raceError("LandscapeWorkspaceTreeNode.remove(int) child #"+index+" not found!");
		}
	}

	public void remove(MutableTreeNode node){
		LandscapeWorkspaceTreeNode lsTN = (LandscapeWorkspaceTreeNode)node;
		// Vector.remove(Object) drops the first element equal to this node.
		mChildren.remove(lsTN);
		lsTN.setParent(null);
		getXMLNode().remove(lsTN.getXMLNode());
	}

	public void setUserObject(Object object) {
		if( object instanceof XMLNode)
			setXMLNode((XMLNode)object);
	}

	public void removeFromParent() {
		// Requires a parent. A detached node fails here on the null parent.
		LandscapeWorkspaceTreeNode parent = (LandscapeWorkspaceTreeNode)getParent();
		parent.remove(this);
	}

	public void setParent(MutableTreeNode newParent) {
		mParent = newParent;
	}

	public abstract boolean isHidden();
	public abstract void setHidden(boolean hidden);
	public abstract String getDescription();

	/**
	 * recursively search the subtree for the node with the given uuid
	 */
	public LandscapeWorkspaceTreeNode getTreeNode(String uuidString) {
		LandscapeWorkspaceTreeNode node = null;
		int num = getChildCount();
		// Searches pre-order and stops at the first hit. The node itself is not checked, only its
		// descendants.
		for (int i=0; i<num && node == null; i++) {
			LandscapeWorkspaceTreeNode childNode = (LandscapeWorkspaceTreeNode)getChildAt(i);
			if ( uuidString.equals(childNode.getID()) ) {
				node = childNode;
			} else if ( !childNode.isLeaf() ) {
				node = childNode.getTreeNode(uuidString);
			}
		}
		return node;
	}

	/**
	 * Compare two LandscapeWorkspaceTreeNode and return a HashMap
	 * with LandscapeProperties if an externes Node is diffrent.
	 * @param externalNode
	 * @return Returns a HashMap. It will be empty if no diffrents
	 */
	public HashMap<String, String> getModified(LandscapeWorkspaceTreeNode externalNode) {
		if(!getID().equals(externalNode.getID()))
			// internal fail LandscapeNode are not the same
			new IllegalArgumentException("LandscapeWorkspaceTreeNode are not compatible");

		// Both key lists are copied into Vectors so that contains can be used below.
		Enumeration<String> allProps = getPropertiesAll();
		Vector<String> allPropsVect = new Vector<String>();
		while (allProps.hasMoreElements())
			allPropsVect.add(allProps.nextElement());

		Enumeration<String> allPropsExtern = externalNode.getPropertiesAll();
		Vector<String> allPropsExternVect = new Vector<String>();
		while (allPropsExtern.hasMoreElements())
			allPropsExternVect.add(allPropsExtern.nextElement());

		HashMap<String, String> modified = new HashMap<String, String>();
		// first look at all properties of the local Node
		for (int i=0; i<allPropsVect.size(); i++) {
			String key = allPropsVect.get(i);
			String value = getProperty(key);
			if (allPropsExternVect.contains(key)) {
				String valueExt = externalNode.getProperty(key);
				if (!valueExt.equals(value)) {
					modified.put(key, value);
				}
			} else {
				modified.put(key, value);
			}
		}
		for (int i=0; i<allPropsExternVect.size(); i++) {
			String key = allPropsExternVect.get(i);
			if (!allPropsVect.contains(key)) {
				modified.put(key, null);
			}
		}
		return modified;
	}

	/**
	 * return the path from the root to this node
	 * @param root
	 * @return the path from the root to this node
	 */
	public LandscapeWorkspaceTreeNode[] getPath(Object root) {
		return getPathToRoot(this, 0, root);
	}

	/**
	 * Climbs the parents while counting depth, allocates the array once the chain ends, and fills
	 * it on the way back. For root R > W > N, getPath(R) on N reaches depth 3 at R, then null
	 * allocates length 3, and slots 3-3=0, 3-2=1 and 3-1=2 get R, W and N. If root is never met,
	 * the path starts at the topmost ancestor.
	 */
	protected LandscapeWorkspaceTreeNode[] getPathToRoot(LandscapeWorkspaceTreeNode aNode, int depth, Object root) {
		LandscapeWorkspaceTreeNode[]      retNodes;
		/* Check for null, in case someone passed in a null node, or
		they passed in an element that isn't rooted at root. */
		if (aNode == null) {
			if (depth == 0)
				return null;
			else
				retNodes = new LandscapeWorkspaceTreeNode[depth];
		} else {
			depth++;
			// Matching the root stops the climb even if the root itself has a parent.
			if ( root.equals(aNode) ){
				retNodes = getPathToRoot(null, depth, root);
			} else {
				retNodes = getPathToRoot((LandscapeWorkspaceTreeNode)aNode.getParent(), depth, root);
			}
			retNodes[retNodes.length - depth] = aNode;
		}
		return retNodes;
	}

	// prop-like

	public boolean isImported() {
		return mImported;
	}

	public void setImported(boolean imp) {
		mImported = imp;
	}

	// tree-like
	/**
	 * collect all leafs with the given node as root
	 * @param items
	 */
	public void getLeafs(ArrayList<LandscapeWorkspaceTreeNode> items) {
		// Collects in depth-first order and skips this node itself. Containers with no children
		// add nothing.
		int anz = getChildCount();
		for (int i=0; i<anz; i++) {
			LandscapeWorkspaceTreeNode child = (LandscapeWorkspaceTreeNode)getChildAt(i);
			if (child.isLeaf())
				items.add(child);
			else
				child.getLeafs(items);
		}
	}

}
