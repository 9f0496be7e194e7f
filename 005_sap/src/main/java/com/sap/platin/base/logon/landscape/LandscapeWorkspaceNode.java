/*
 * LandscapeWorkspaceNode is the abstract base for named container nodes in the workspace tree. It
 * adds name, description and language properties and makes name mandatory on top of the parent's
 * rules. It always allows children and never reports itself as a leaf. It can remove
 * service-linked items across its whole subtree and can find direct children by name.
 */
package com.sap.platin.base.logon.landscape;

import com.sap.xml.XMLNode;

import java.util.Enumeration;
import java.util.Vector;

public abstract class LandscapeWorkspaceNode extends LandscapeWorkspaceTreeNode {

	/**
	 * Shared by all subclasses that do not override getProperties. LandscapeWorkspace keeps its
	 * own list.
	 */
	private static Vector<String> mProperties = null;
	//
	public final static String kATTR_NAME = "name";
	public final static String kATTR_DESC = "description";
	public final static String kATTR_LANGUAGE = "language";

	public LandscapeWorkspaceNode() {
		super();
	}

	public LandscapeWorkspaceNode(XMLNode workspaceNode) {
		super(workspaceNode);
	}

	/**
	 * Language has a getter and setter but is not in this key list.
	 */
	public Enumeration<String> getProperties() {
		if( mProperties == null) {
			Vector<String> props = new Vector<String>();
			props.add(kATTR_UUID);
			props.add(kATTR_NAME);
			props.add(kATTR_DESC);
			props.add(kATTR_TIMESTAMP);
			mProperties = props;
		}
		return mProperties.elements();
	}

	public boolean isMandatory(String attr) {
		return super.isMandatory(attr) || kATTR_NAME.equals(attr);
	}


	public String getLanguage() {
		return getProperty(kATTR_LANGUAGE);
	}

	public void setLanguage(String language) {
		setProperty(kATTR_LANGUAGE, language);
	}

	public String getName() {
		return getProperty(kATTR_NAME);
	}

	public void setName(String name) {
		setProperty(kATTR_NAME, name);
	}


	/* (non-Javadoc)
	 * @see com.sap.platin.base.logon.landscape.LandscapeWorkspaceTreeNode#getDescription()
	 */
	public String getDescription() {
		return getProperty(kATTR_DESC);
	}

	public void setDescription(String desc) {
		setProperty(kATTR_DESC, desc);
	}


	public boolean getAllowsChildren() {
		return true;
	}

	public boolean isLeaf() {
		// Because this never reports a leaf, getTreeNode, getLeafs and the item cache descend into
		// even an empty container.
		return false;
	}

	/**
	 * remove all Items in this subtree that link to the service
	 */
	public void removeServiceItem(LandscapeService lss) {
		// Matches are collected first and removed after the loop, because removing during the
		// enumeration would shift later children and skip some of them.
		Vector<LandscapeItem> removeItems = new Vector<LandscapeItem>();
		LandscapeWorkspaceTreeNode child;
		LandscapeItem item;
		LandscapeWorkspaceNode node;
		String serviceId = lss.getID();
		Enumeration<LandscapeWorkspaceTreeNode> children = children();
		while(children.hasMoreElements()) {
			child = children.nextElement();
			if (child instanceof LandscapeItem) {
				item = (LandscapeItem)child;
				if( item.getServiceId().equals(serviceId) )
					removeItems.add(item);
			} else if (child instanceof LandscapeWorkspaceNode) {
				node = (LandscapeWorkspaceNode)child;
				// Nested containers are cleaned by recursion. Items are removed through
				// remove(MutableTreeNode), which also detaches their XML.
				node.removeServiceItem(lss);
			}
		}
		// remove the collected items
		for(LandscapeItem item1 : removeItems) {
			remove(item1);
		}
	}


	/**
	 * @param nodeName Name of child node.
	 * @return LandscapeWorkspaceNode with the requested name; otherwise null.
	 */
	public LandscapeWorkspaceNode getChildNodeByName(String nodeName) {
		LandscapeWorkspaceNode childNode = null;
		if (nodeName == null) {
			return childNode;
		}
		// Only container children are compared, and the first match in child order wins.
		for (int i = 0; i < getChildCount(); ++i) {
			LandscapeWorkspaceTreeNode child = (LandscapeWorkspaceTreeNode)getChildAt(i);
			if (child instanceof LandscapeWorkspaceNode) {
				LandscapeWorkspaceNode node = (LandscapeWorkspaceNode)child;
				if (nodeName.equals(node.getName())) {
					childNode = node;
					break;
				}
			}
		}
		return childNode;
	}

	/**
	 * @param landscape Landscape used to resolve the item names.
	 * @param itemName Name of child item.
	 * @return LandscapeItem with the requested name; otherwise null.
	 */
	public LandscapeItem getChildItemByName(Landscape landscape, String itemName) {
		LandscapeItem childItem = null;
		if (itemName == null) {
			return childItem;
		}
		for (int i = 0; i < getChildCount(); ++i) {
			LandscapeWorkspaceTreeNode child = (LandscapeWorkspaceTreeNode)getChildAt(i);
			if (child instanceof LandscapeItem) {
				LandscapeItem item = (LandscapeItem)child;
				// Item names are resolved through the landscape passed in rather than read from
				// the item directly.
				if (itemName.equals(item.getName(landscape))) {
					childItem = item;
					break;
				}
			}
		}
		return childItem;
	}

}
