package com.sap.jnet.apps.umlsd;

import com.sap.jnet.JNet;
import com.sap.jnet.graph.JNetNodePic;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.u.U;
import com.sap.jnet.u.xml.UDOMElement;

/**
 * Tiny sample how classes for I/O (toFile and fromFile) can be subclassed.
 */
public class JNetGraphPic extends com.sap.jnet.graph.JNetGraphPic {

	/**
	 * Constructor
	 */
	public JNetGraphPic(JNet jnet) {
		super(jnet);
		}

	public void fromDOMElement(UDOMElement el) 
		{
		super.fromDOMElement(el);
		}

	/**
	 * Creates an execution occurrence node of the given type (default
	 * "SD.ExecutionOccurrence"), sets its ID if given and adds it to this graph.
	 * @return the created node.
	 */
	
	public JNetNodePic createExecutionOccurrence(String nodeID, String typeName)
		{
		// A null type name falls back to the default execution occurrence type.
		if (typeName == null) {
			typeName = "SD.ExecutionOccurrence";
			}
		// The type is looked up under category 13 and cast to a node type.
		JNetTypeNode typNd = (JNetTypeNode) jnet_.getType(
			13, typeName);
		
		JNetNodePic eo = createNode(typNd);
		// An empty or null ID leaves the ID assigned by node creation.
		if (U.isString(nodeID)) {
			eo.setID(nodeID);
			}
		addNode(eo);

		return(eo);
		}
	
	}
