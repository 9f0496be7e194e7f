/*
 * Node picture for the RFID example that carries a device status and a link status, each UP or
 * DOWN. Setting a status updates the second label, the fill colour of the first decoration and the
 * type of the first edge, looking up colour and edge types whose names are built from the status.
 * Statuses are saved to XML as properties only when not UP, and reading treats absent or unknown
 * values as UP.
 */
package com.sap.jnet.apps.rfid;

import com.sap.jnet.JNet;
import com.sap.jnet.graph.JNetGraph;
import com.sap.jnet.types.JNetTypeColor;
import com.sap.jnet.types.JNetTypeEdge;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.u.U;
import com.sap.jnet.u.UNamedEnum;
import com.sap.jnet.u.g.UGObject;
import com.sap.jnet.u.g.UGShape;
import com.sap.jnet.u.xml.UDOM;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.Color;
import java.util.Locale;
import java.util.Properties;

class JNetNodePic extends com.sap.jnet.graph.JNetNodePic
{
	static final String TYPE_READER     = "RFIDNode.Reader";
	static final String TYPE_COLOR      = "RFIDColor";
	static final String TYPE_EDGE       = "RFIDLink";    // Example for
	static final String PROP_STATUS     = "status";      // use of regular
	static final String PROP_STATUS_LINK= "statusLink";  // properties.

	private int    status_     =Status.UP;
	private int    statusLink_ =Status.UP;

	public JNetNodePic(JNetGraph graph, JNetTypeNode type){//new node
		super(graph, type);
	}
	void fromDOMElement(UDOMElement domele) {//read from DOM
		Properties p=UDOM.getProperties(domele, null);
		if(p==null)return;
		setStatus(Status.fromProperty(p.getProperty(PROP_STATUS)));
		setLinkStatus(Status.fromProperty(p.getProperty(PROP_STATUS_LINK)));
	}
	public UDOMElement toDOMElement(UDOMElement par    , String layoutName){
		UDOMElement domele=super.toDOMElement(par, layoutName);
		// Nodes with both statuses UP are written without extra properties, which matches the UP
		// default used when reading.
		if(status_==Status.UP && statusLink_==Status.UP)return domele;
		Properties p=new Properties();
		if(status_!=Status.UP     )p.setProperty(PROP_STATUS     , Status.names[status_    ]);
		if(statusLink_!=Status.UP )p.setProperty(PROP_STATUS_LINK, Status.names[statusLink_]);
		UDOM.putProperties(domele, p, null, false);
		return domele;
	}
	void setStatus(int status){
		status_=status;
		//show in label
		setLabel(1, Status.toLabel(status_));
		//switch appearance
		UGObject[] dd=gNode_.getDecos();
		// Only a shape decoration can take a fill colour; other or missing decorations keep their
		// look.
		if(dd!=null && dd[0]!=null && dd[0] instanceof UGShape)
			((UGShape)dd[0]).setFillColor(Status.toColor(jnet_, status_));
	}
	void setLinkStatus(int status){
		statusLink_=status;
		if(jnEdges_!=null && jnEdges_[0]!=null)
			jnEdges_[0].setType(Status.toEdgeType(jnet_, statusLink_));
	}

	static final class Status extends UNamedEnum
	{
	static public final int UP=0;
	static public final int DOWN=1;
	static public final String names[]=U.getEnumNames(Status.class, false, 1);

	static int fromProperty(String p) {
		if(p==null)           //undef
			return UP;
		// Matching is case-insensitive; any other text falls back to UP.
		if(names[DOWN].equalsIgnoreCase(p))
			return DOWN;
		return UP;
	}
	static String toLabel(int status){
		// Capitalises the first letter and lowercases the rest, so a name "aBC" yields "Abc"; this
		// label also forms the suffix of the type names.
		return names[status].toUpperCase(Locale.ENGLISH).substring(0, 1)+
				names[status].toLowerCase(Locale.ENGLISH).substring(1);
	}
	static String toTypeName(int status, boolean link){
		// For a label "Abc", a link type resolves to "RFIDLink.Abc" and a colour type to
		// "RFIDColor.Abc".
		return (link?TYPE_EDGE:TYPE_COLOR)+"."+toLabel(status);
	}
	static JNetTypeEdge  toEdgeType(JNet inet, int status){
		return (JNetTypeEdge)inet.getType(14, toTypeName(status, true));
	}
	static Color toColor    (JNet inet, int status){
		return JNetTypeColor.createObject((JNetTypeColor)inet.getType(1, toTypeName(status, false)));
	}
	}//class Status

}
