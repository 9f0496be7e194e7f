package com.sap.jnet.io.format;

import com.sap.jnet.JNet;
import com.sap.jnet.JNetConfiguration;
import com.sap.jnet.JNetError;
import com.sap.jnet.JNetException;
import com.sap.jnet.graph.JNetEdgePic;
import com.sap.jnet.graph.JNetGraphPic;
import com.sap.jnet.graph.JNetNodePic;
import com.sap.jnet.graph.JNetSocketPic;
import com.sap.jnet.io.JNioXMLWriter;
import com.sap.jnet.io.jaxp.JNioXMLReaderSAX;
import com.sap.jnet.types.JNetTypeLabel;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.u.U;
import com.sap.jnet.u.UTrace;
import com.sap.jnet.u.xml.UDOMElement;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Writer;
import java.util.Properties;

/**
 * Reads XGMML-style section and attribute XML into the graph; the only writer is the BOPF export
 * used by main.
 */
public class FormatXGML extends FormatBase {

/**
 *  Konstruktor
 */
public FormatXGML(JNet jnet) {
	super(jnet);
}

/**
 *  Alternativer Konstruktor
 *
 *  @param jnet   Optional reference auf JNet-Instanz
 *  @param graph  zu ladender/schreibender Graph
 */
public FormatXGML(JNet jnet, JNetGraphPic graph) {
	super(jnet, graph);
}

/**
 *  Schreibt alle Knoten und Kanten aus dem Graphen in den Writer.
 *  <b>Diese Operation wird nicht unterstützt.</b>
 *
 *  @param w    Writer in den die XML-Graphbeschreibung geschrieben wird
 */
public void write(Writer w) throws IOException {
	throw new JNetException(graph_.getJNetInstance(),(short)6,"Writing in XGML");
}

// ****************************************
//	XGMML, BOPF special
// ****************************************

/**
 *  Schreibt den Graph als BOPF-Datei.
 *
 *  @param f     Name der Ausgabedatei
 *  @param name  Namenszusatz der Graph- und Knotentypen
 */
private void writeAsBOPF(String f, String name) {
	// create dom
	UDOMElement root = new UDOMElement(null, "SAPJNetData");
	root.addAttribute("version", "1.0");
	// create appl
	UDOMElement appl = new UDOMElement(root, "Application");
	appl.addAttribute("type", "BOPF");
	appl.addAttribute("version", "1.0");
	// create graph
	UDOMElement grph = new UDOMElement(root, "Graph");
	grph.addAttribute("type", "BOPFGraph."+name);
	grph.addAttribute("version", "1.0");
	UDOMElement gfx = new UDOMElement(grph, "layouts");
	gfx.addAttribute("onLoad","HIERARCHIC");

	// list of all nodes in the graph
	JNetNodePic[] nodes = (JNetNodePic[]) graph_.getNodes();
	for ( int i = 0; i < nodes.length; i++ ) {
		UDOMElement elm = new UDOMElement(grph, "node");
		elm.addAttribute("id", nodes[i].getID());
		elm.addAttribute("type", "BOPFNode."+name);
		// elm is reassigned to the label child, so index is set on the label and not on the node.
		elm = new UDOMElement(elm, "label", nodes[i].getLabel(0));
		elm.addAttribute("index", "0");
	}
	// list of all edges in the graph
	JNetEdgePic[] edges = (JNetEdgePic[]) graph_.getLinks();
	for ( int i = 0; i < edges.length; i++ ) {
		UDOMElement elm = new UDOMElement(grph, "edge");
		// edge jnetdatatype
		if ( edges[i].get("dashed") != null )
			elm.addAttribute("type", "BOPFEdge.Dotted.NoLayout");
		UDOMElement from = new UDOMElement(elm, "from");
		from.addAttribute("node", edges[i].getFrom().getNode().getID());
		UDOMElement to = new UDOMElement(elm, "to");
		to.addAttribute("node", edges[i].getTo().getNode().getID());
	}
	try {
		JNioXMLWriter w = new JNioXMLWriter(new FileOutputStream(f));
		w.writeDOM(root);
	} catch ( Exception e ) {
		UTrace.dump(e);
	}
}

// ****************************************
//	XGMML, SAP GrIG
// ****************************************

private static final UDOMElement getSectionElement(UDOMElement start, String name) {
	if ( start == null || ! U.isString(name) ) return null;
	UDOMElement[] sections = start.getChildren("section");
	if ( U.isArray(sections) )
		for ( int i = 0; i < sections.length; i++ ) {
		String name2 = sections[i].getAttribute("name");
			if ( name.equals(name2) ) return sections[i];
		}
	return null;
}


/**
 * Returns the text of the first attribute child whose key matches; a null start, for example a
 * missing graphics section, gives null.
 */
private static final String getAttributeElement(UDOMElement start, String key) {
	if ( start == null || ! U.isString(key) ) return null;
	// get all attribute element childs of the parent
	UDOMElement[] attribs = start.getChildren("attribute");
	if ( attribs != null ) {
		// loop over all attribute elements
		for ( int i = 0; i < attribs.length; i++ ) {
			String key2 = attribs[i].getAttribute("key");
			if ( U.isString(key2) && key.equals(key2) ) {
				return attribs[i].getText();				
			}
		}
	}
	return null;
}

/**
 *  Fügt den Inhalt der XGML Datei zum aktuell gesetzten Graph hinzu.
 *
 *  @param r Reader aus dem die XGMML-Graphbeschreibung gelesen wird
 *  @return  <code>JNetError</code> Informationen über Loading-Probleme
 */
public JNetError read(BufferedReader r) throws java.io.IOException {
	if ( graph_ == null )
		throw new JNetException(jnet_,(short)5,
				getClass().getName(),"JNetGraphPic not set");
	JNetError error = null;
	
	JNetTypeNode node = null;
	UDOMElement xdom = null;

	JNioXMLReaderSAX xml = new JNioXMLReaderSAX(r);
	UDOMElement udom = null;
	try {
		 udom = xml.readDOM();
	} catch ( Exception e ) {
		UTrace.dump(e, "JNioXMLReaderSAX.readDOM()");
		// A parse failure is returned as an error of type 4 instead of being thrown.
		return new JNetError(jnet_, 4, e.getMessage());
	}
	// get the <graph> dom
	UDOMElement dom = udom.getChild("section");
	// get all <node> doms
	UDOMElement[] nodes = dom.getChildren("section");
	for ( int i = 0; i < nodes.length; i++ ) {
		// get 'name' attribute
		String name = nodes[i].getAttribute("name");
		if ( ! U.isString(name) ) {
			continue;
		}
		else
		if ( "node".equals(name) ) {
			JNetTypeNode nodedata = new JNetTypeNode();
			// create JNetNodePic
			nodedata.id =	getAttributeElement(nodes[i], "id");
			nodedata.labels = new JNetTypeLabel[1];
			nodedata.labels[0] = new JNetTypeLabel();			
			nodedata.labels[0].text =	getAttributeElement(nodes[i], "label");			
			// Nodes are added as they are met, so an edge can only refer to a node section that
			// came before it.
			graph_.addNode(new JNetNodePic(graph_,nodedata));
		}
		else
		if ( "edge".equals(name) ) {
			// source node
			String source = getAttributeElement(nodes[i], "source");
			if ( source == null ) {
				System.out.println("->"+nodes[i]);
			}
			// An edge whose source is missing or unknown is skipped; the println before it only
			// traces the offending element.
			JNetNodePic src = (JNetNodePic)graph_.getNodeFromID(source);
			if ( src == null ) continue;
			JNetEdgePic e = src.getNextFreeEdge(null);
			// target node
			String target = getAttributeElement(nodes[i], "target");
			JNetNodePic n = (JNetNodePic) graph_.getNodeFromID(target);
			// The edge is attached only when the target exists; the dashed style is checked only
			// for attached edges.
			if ( n != null ) {
				// attach edge
				graph_.setLinkTo(e, (JNetSocketPic)n.getSocket(0,true));
				// check style
				UDOMElement gfx = getSectionElement(nodes[i], "graphics");
				String gfxstyle = getAttributeElement(gfx, "style");
				if ( U.equals("dashed",gfxstyle) ) {
					// This flag is what writeAsBOPF checks to pick the dotted edge type.
					e.put("dashed", Boolean.TRUE);
					System.out.println("dashed: "+e);
				}
			}
		}
	}
	return error;
}

/**
 *  Laedt einen XGML-Graph und schreibt diesen als BOPF-Datei
 */
public static void main(String[] args) {
	Properties p = new Properties();
	p.setProperty("tracelevel", "0");
	FormatXGML fxml = new FormatXGML(null, new JNetGraphPic(JNetConfiguration.createInstance("FormatXGML", p)));
	fxml.read(args[0]);
	fxml.writeAsBOPF("bopf_nag_Complete3.xml", "NAG");
}

}
