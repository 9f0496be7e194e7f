/*
 * Builds the RFID graph's nodes as RFID node pictures, and when a node loaded from XML is of the
 * reader type, also reads its stored status properties into it.
 */
package com.sap.jnet.apps.rfid;

import com.sap.jnet.JNet;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.u.xml.UDOMElement;

/**
 * RFID example with read and write.
 */
public class JNetGraphPic extends com.sap.jnet.graph.JNetGraphPic
{
	public JNetGraphPic(JNet inet)
	{
		super(inet);

	}

	protected com.sap.jnet.graph.JNetNodePic createNode(UDOMElement ele) {
		// The cast expects the base factory to return the RFID node made by the overload below.
		JNetNodePic node= (JNetNodePic)super.createNode(ele);
		if(JNetNodePic.TYPE_READER.equals(node.getType(false).tname))
			node.fromDOMElement(ele);
		return node;
	}

	protected com.sap.jnet.graph.JNetNodePic createNode(JNetTypeNode  tnode) {
		return new JNetNodePic(this, tnode);
	}
	public void fromDOMElement(UDOMElement domele) {
		super.fromDOMElement(domele);
	}
	public UDOMElement toDOMElement(UDOMElement domele, String layoutName) {
		return super.toDOMElement(domele, layoutName);
	}
}
