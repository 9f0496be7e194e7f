/*
 * LandscapeWorkspace is a workspace in the landscape tree, built from a "Workspace" XML element or
 * from scratch. Both constructors call checkData, which stores type defaults for any mandatory
 * property that is missing. parseXML then turns the XML subtree into tree nodes. An optional
 * ID-to-node map, built by createItemCache and dropped by clearItemCache, replaces the recursive
 * search in getTreeNode while it exists. The list of property keys is built once and shared by all
 * instances.
 */
package com.sap.platin.base.logon.landscape;

import com.sap.platin.trace.T;
import com.sap.xml.XMLNode;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

public class LandscapeWorkspace extends LandscapeWorkspaceNode {
	/**
	 * Maps node ID to node for this workspace and every descendant. Null means there is no cache,
	 * and lookups then search the tree recursively.
	 */
	private HashMap<String, LandscapeWorkspaceTreeNode> nIdCache;
	/**
	 * Static, so it is built on the first getProperties call and shared by every workspace.
	 */
	private static Vector<String> mProperties = null;
	//
	public final static String kNODE_Workspace = "Workspace";
	public final static String kNODE_Node = "Node";
	public final static String kNODE_Item = "Item";
	//
	public final static String kATTR_NAME = LandscapeWorkspaceNode.kATTR_NAME;
	public final static String kATTR_DESC = LandscapeWorkspaceNode.kATTR_DESC;

	public final static String kATTR_DEFAULT = "default";
	public final static String kATTR_HIDDEN = "hidden";
	public final static String kATTR_EXPANDED = "expanded";
	public final static String kATTR_SAP_SERVER = "sap_server";
	public final static String kATTR_LANGUAGE = LandscapeWorkspaceNode.kATTR_LANGUAGE;
	public static final String kATTR_MASTER = "master";

	public LandscapeWorkspace() {
		super();
		checkData();
	}

	public LandscapeWorkspace(XMLNode workspaceNode) {
		super(workspaceNode);
		checkData();
	}

	protected void parseXML() {
		parseXML(getXMLNode(), (LandscapeWorkspaceTreeNode)this);
	}

	/**
	 * Depth-first: each XML child becomes a tree node appended to parent, then its own children
	 * are parsed under it. If createTreeNode returns null for an unknown element name, the
	 * recursion continues with a null parent, so that element's descendants are created but never
	 * attached.
	 */
	protected void parseXML(XMLNode xmlNode, LandscapeWorkspaceTreeNode parent) {
		LandscapeWorkspaceTreeNode childNode;
		XMLNode childXml;
		for (int i = 0; i < xmlNode.getNumOfChildren(); i++) {
			childXml = xmlNode.getChildAt(i);
			childNode = LandscapeWorkspaceTreeNode.createTreeNode(childXml, parent);
			parseXML(childXml, childNode);
		}
	}

	protected Object clone() {
		// cloneAll copies the whole XML subtree, and parseXML rebuilds the child tree from that
		// copy, so the clone shares no nodes with this workspace.
		XMLNode xmlNode = (XMLNode)getXMLNode().cloneAll();
		LandscapeWorkspace lsw = LandscapeFactory.getFactory().getWorkspaceInstance(xmlNode);
		lsw.parseXML();
		return lsw;
	}

	// fills missing mandatory properties with their default values
	private void checkData() {
		// Walks the full key list, inherited keys included. For this class, isMandatory is true at
		// least for name.
		Enumeration<String> keys = getProperties();
		while( keys.hasMoreElements() ) {
			String key = keys.nextElement();
			boolean isMandatory = isMandatory(key);
			if( isMandatory && !hasProperty(key) ) {
				if (T.race("LANDSCAPE2"))
					T.race("LANDSCAPE2", "LandscapeWorkspace.checkData() no " + key + " for service");
				// The default depends on the type that LandscapeProperties gives for this key on
				// this node.
				Object defVal = LandscapeProperties.getDefault(LandscapeProperties.getType(this,key));
				setProperty(key, defVal);
			}
		}
	}

	public String getNodeName() {
		return kNODE_Workspace;
	}

	public String getMaster() {
		return getProperty(kATTR_MASTER);
	}

	public void setMaster(String master) {
		setProperty(kATTR_MASTER, master);
	}


	public String getDefault() {
		return getProperty(kATTR_DEFAULT);
	}

	public void setDefault(String defaultWorkspace) {
		setProperty(kATTR_DEFAULT, defaultWorkspace);
	}

	public boolean isHidden() {
		// A missing hidden attribute means visible. isExpanded has no such guard and leaves a
		// missing value to getPropertyAsBoolean.
		if(hasProperty(kATTR_HIDDEN))
			return getPropertyAsBoolean(kATTR_HIDDEN);
		return false;
	}

	public void setHidden(boolean hidden) {
		setProperty(kATTR_HIDDEN, hidden);
	}

	public boolean isExpanded() {
		return getPropertyAsBoolean(kATTR_EXPANDED);
	}

	public void setExpanded(boolean expanded) {
		setProperty(kATTR_EXPANDED, expanded);
	}

	/**
	 * The keys are the parent's list (uuid, name, description, timestamp) plus hidden, expanded
	 * and default. Language and master are not in the list, so checkData never fills them.
	 */
	public Enumeration<String> getProperties() {
		if (mProperties == null) {
			Vector<String> props = new Vector<String>();
			Enumeration<String> sprops = super.getProperties();
			while( sprops.hasMoreElements() )
				props.add(sprops.nextElement());
			props.add(kATTR_HIDDEN);
			props.add(kATTR_EXPANDED);
			props.add(kATTR_DEFAULT);
			mProperties = props;
		}
		return mProperties.elements();
	}
	public LandscapeWorkspaceTreeNode getItem( String uuidString ) {
		return getTreeNode(uuidString);
	}

	public void clearItemCache() {
		if (nIdCache != null)
			nIdCache.clear();
		nIdCache = null;
	}

	/**
	 * Builds the cache only once. A second call while the cache exists does nothing, so call
	 * clearItemCache first to rebuild it.
	 */
	void createItemCache() {
		if (nIdCache == null) {
			nIdCache = new HashMap<String, LandscapeWorkspaceTreeNode>();
			// The walk starts at the workspace itself, so its own ID is cached too.
			createItemCache(this);
		}
	}

	protected void addItemCache(LandscapeWorkspaceTreeNode node) {
		// No-op while there is no cache. A duplicate ID keeps the node added last.
		if (nIdCache != null)
			nIdCache.put(node.getID(), node);
	}


	private void createItemCache(LandscapeWorkspaceTreeNode node) {
		addItemCache(node);
		// Leaves have no children to walk.
		if (!node.isLeaf()) {
			int num = node.getChildCount();
			for (int i=0; i<num; i++) {
				createItemCache( (LandscapeWorkspaceTreeNode)node.getChildAt(i) );
			}
		}
	}

	/**
	 * With a cache, a miss returns null without falling back to the search. Unlike the recursive
	 * search, the cache can also return the workspace itself.
	 */
	public LandscapeWorkspaceTreeNode getTreeNode(String uuidString) {
		if (nIdCache != null) {
			return nIdCache.get(uuidString);
		} else {
			return super.getTreeNode( uuidString );
		}
	}
}
