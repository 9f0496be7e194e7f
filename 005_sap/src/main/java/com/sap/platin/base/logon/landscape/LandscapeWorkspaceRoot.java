/*
 * LandscapeWorkspaceRoot is the root of the workspace tree and matches the "Workspaces" XML
 * element. parseXML builds its children the same way a workspace does, and childrenWS hands them
 * back typed as workspaces. Its state is fixed: always expanded, never hidden, not editable, no
 * mandatory properties, and an empty ID and description. Its only listed property is default.
 */
package com.sap.platin.base.logon.landscape;

import com.sap.xml.XMLNode;

import java.util.Enumeration;
import java.util.Vector;

public class LandscapeWorkspaceRoot extends LandscapeWorkspaceTreeNode {
	private static Vector<String> mProperties = null;
	//
	public final static String kNODE_Workspaces = "Workspaces";
	public final static String kATTR_Default = "default";

	protected LandscapeWorkspaceRoot(XMLNode xmlNode) {
		super(xmlNode);
		checkData();
	}

	private void checkData() {
	}

	protected void parseXML() {
		parseXML(getXMLNode(), (LandscapeWorkspaceTreeNode)this);
	}

	protected void parseXML(XMLNode xmlNode, LandscapeWorkspaceTreeNode parent) {
		LandscapeWorkspaceTreeNode childNode;
		XMLNode childXml;
		for (int i = 0; i < xmlNode.getNumOfChildren(); i++) {
			childXml = xmlNode.getChildAt(i);
			childNode = LandscapeWorkspaceTreeNode.createTreeNode(childXml, parent);
			parseXML(childXml, childNode);
		}
	}

	public Enumeration<LandscapeWorkspace> childrenWS() {
		Vector<LandscapeWorkspace> wsChildren = new Vector<LandscapeWorkspace>();
		Enumeration<LandscapeWorkspaceTreeNode> children = children();
		while(children.hasMoreElements()) {
			// Every child must be a LandscapeWorkspace, otherwise the cast throws
			// ClassCastException.
			wsChildren.add((LandscapeWorkspace)children.nextElement());
		}
		return wsChildren.elements();
	}

	public boolean getAllowsChildren() {
		return true;
	}

	public boolean isLeaf() {
		return false;
	}

	public boolean isExpanded() {
		return true;
	}
	/**
	 * Both setters ignore their argument, so the fixed values of isExpanded and isHidden hold.
	 */
	public void setExpanded(boolean expanded) {
	}

	public boolean isHidden() {
		return false;
	}

	public void setHidden(boolean hidden) {
	}

	public boolean isEditable() {
		return false;
	}

	public boolean isMandatory(String attr) {
		return false;
	}


	/**
	 * Built once and shared by all roots. It holds only default, which setDefault fills with a
	 * UUID.
	 */
	public Enumeration<String> getProperties() {
		if( mProperties == null) {
			Vector<String> props = new Vector<String>();
			props.add(kATTR_Default);
			mProperties = props;
		}
		return mProperties.elements();
	}

	public Enumeration<String> getPropertiesAll() {
		return super.getPropertiesAll();
	}

	public String getID() {
		return "";
	}

	/* (non-Javadoc)
	 * @see com.sap.platin.base.logon.landscape.LandscapeWorkspaceTreeNode#getDescription()
	 */
	public String getDescription() {
		return "";
	}

	public String getDefault() {
		return getProperty(kATTR_Default);
	}

	public void setDefault(String uuid) {
		setProperty(kATTR_Default, uuid);
	}

	public String getNodeName() {
		return kNODE_Workspaces;
	}

}
