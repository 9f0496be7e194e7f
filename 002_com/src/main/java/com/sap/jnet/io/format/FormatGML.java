package com.sap.jnet.io.format;

import com.sap.jnet.JNet;
import com.sap.jnet.JNetConfiguration;
import com.sap.jnet.JNetError;
import com.sap.jnet.JNetException;
import com.sap.jnet.graph.JNetEdgePic;
import com.sap.jnet.graph.JNetGraphPic;
import com.sap.jnet.graph.JNetNodePic;
import com.sap.jnet.graph.JNetSocketPic;
import com.sap.jnet.types.JNetType;
import com.sap.jnet.types.JNetTypeLabel;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.u.UTrace;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.StreamTokenizer;
import java.io.Writer;

/**
 * Converts between the graph and GML text; read builds a JNetTypeNode per node block and links
 * edges as their source and target keys arrive.
 */
public class FormatGML extends FormatBase {

/**
 *  Konstruktor
 *
 *  @param jnet   Optional reference auf JNet-Instanz
 */
public FormatGML(JNet jnet) {
	super(jnet);
}

/**
 *  Alternativer Konstruktor
 *
 *  @param jnet   Optional reference auf JNet-Instanz
 *  @param graph  zu ladender/schreibender Graph
 */
public FormatGML(JNet jnet, JNetGraphPic graph) {
	super(jnet, graph);
}

/**
 *  Schreibt alle Knoten und Kanten aus dem Graphen in den Writer. Die Ausgabe erfolgt
 *  in GML-Syntax.
 *
 *  @param w    Writer in den die GML-Graphbeschreibung geschrieben wird
 *
 * <PRE>
 *Schema (alle 'ids' müssen eindeutig vergeben sein):

Creator "JNet - SAP Network Editor Control"
Version 1.0
graph
[
	label	""
	directed	1
	node
	[
		id	1
		label	"n1"
		graphics
		[
			x	-30.0
			y	-189.901968
			w	121.444388
			h	47.80394
			type	"rectangle"
		]
	]
	edge
	[
		source	1
		target	5
		label	"Old Label"
		graphics
		[
			width	1
			type	"line"
			fill	"#000000"
			arrow	"last"
		]
	]
]
 * </PRE>
 *
 */
public void write(Writer w) throws java.io.IOException {
	w.write("Creator \"JNet - SAP Network Editor Control\""+NL);
	w.write("Version 1.0"+NL);
	w.write("graph"+NL);
	w.write("["+NL);
	w.write("	label	\"\""+NL);
	w.write("	directed	1"+NL);

	// write all the nodes
	JNetNodePic[] nodes = (JNetNodePic[]) graph_.getNodes();
	for ( int i = 0; i < nodes.length; i++ ) {
		w.write("	node"+NL);
		w.write("	["+NL);
		w.write("		id	"+nodes[i].getID()+NL);
		// Only the first label is written, and its text is not escaped, so a quote inside it ends
		// the string early.
		w.write("		label	\""+nodes[i].getLabels()[0]+"\""+NL);
		w.write("		graphics"+NL);
		w.write("		["+NL);
		Rectangle r = nodes[i].getBounds();
		// Coordinates are ints widened to float, so they come out as, for example, "-30.0"; read
		// parses them back through (int) casts.
		w.write("			x	"+(float)r.x+NL);
		w.write("			y	"+(float)r.y+NL);
		w.write("			w	"+(float)r.width+NL);
		w.write("			h	"+(float)r.height+NL);
		w.write("			type	\"rectangle\""+NL);
		w.write("		]"+NL);
		w.write("	]"+NL);
	}
	// write all the edges
	JNetEdgePic[] edges = (JNetEdgePic[]) graph_.getLinks();
	for ( int i = 0; i < edges.length; i++ ) {
		w.write("	edge"+NL);
		w.write("	["+NL);
		w.write("		source	"+edges[i].getFrom().getNode().getID()+NL);
		w.write("		target	"+edges[i].getTo().getNode().getID()+NL);
		String lbl = edges[i].getLabel();
		if ( lbl == null ) lbl = "";
		w.write("		label	\""+lbl+"\""+NL);
		w.write("		graphics"+NL);
		w.write("		["+NL);
		w.write("			width	1"+NL);
		w.write("			type	\"line\""+NL);
		w.write("			fill	\"#000000\""+NL);
		w.write("			arrow	\"last\""+NL);
		w.write("		]"+NL);
		w.write("	]"+NL);
	}
	// Closes the writer, so the caller cannot append anything after the graph.
	w.write("]");
	w.close();
}

/**
 * Holds one entry per bracket depth; nesting deeper than ten '[' levels overflows the array.
 */
private Object[] level_ = new Object[10];
private int iLevel_ = 0;

private void dumpStack() {
	for ( int i = 0; i < level_.length; i++ ) {
		if ( i == iLevel_ )	UTrace.out.print(" ->");
		else UTrace.out.print("   ");
		UTrace.out.println("["+i+"]: "+level_[i]);
	}
}

/**
 * Numeric tokens are truncated to int and returned as text, so an id written as 1 reads back as
 * "1".
 */
private String readWord(StreamTokenizer st) throws IOException {
	st.nextToken();
	if ( st.ttype == StreamTokenizer.TT_NUMBER )
		return Integer.toString((int)st.nval);
	else return st.sval;
}
/**
 * Any non-numeric token yields 0 rather than an error.
 */
private int readNumber(StreamTokenizer st) throws IOException {
	st.nextToken();
	if ( st.ttype == StreamTokenizer.TT_NUMBER )
		return (int)st.nval;
	else return 0;
}

/**
 *  Fügt den Inhalt der GML Datei zum aktuell gesetzten Graph hinzu.
 *
 *  @param r Reader aus dem die GML-Graphbeschreibung gelesen wird
 *  @return  <code>JNetError</code> Informationen über Loading-Probleme
 */
public JNetError read(BufferedReader r) throws java.io.IOException {
	if ( graph_ == null )
		throw new JNetException(jnet_,(short)5,
				getClass().getName(),"JNetGraphPic not set");
	JNetError error = null;
	JNetTypeNode node = null;
	boolean edge = false;

	StreamTokenizer st = new StreamTokenizer(r);
	// Keys are matched by word and the value is read by the next token; the bracket depth decides
	// which block an entry belongs to.
	while ( st.nextToken() != StreamTokenizer.TT_EOF ) {
		switch (st.ttype) {
		case StreamTokenizer.TT_WORD:
			if ( st.sval.equals("graph") ) {
				// Only a top-level graph block is accepted; a nested "graph" key fails the whole
				// read.
				if ( iLevel_ > 0 )
					throw new JNetException(jnet_,(short)6,
							"sub-graphs in GML-Parser");
				level_[iLevel_] = graph_;
			}
			else
			if ( st.sval.equals("node") ) {
				node = (JNetTypeNode) JNetType.getDefaultForClass("NODE").cloneType();
				node.labels = new JNetTypeLabel[1];
				level_[iLevel_] = node;
			}
			else
			if ( st.sval.equals("edge") ) {
				edge = true;
				level_[iLevel_+1] = null;
			}
			else
			if ( st.sval.equals("id") ) {
				// An id outside a node block is ignored, so edge or graph ids have no effect.
				if ( node != null )
					node.id = readWord(st);
			}
			else
			if ( st.sval.equals("label") ) {
				if ( node != null ) {
					JNetTypeLabel label = new JNetTypeLabel();
					label.text = readWord(st);
					node.labels[0] = label;
				}
				else
				if ( edge ) {
					// The label goes to the edge made by the preceding "source" key; without one it is
					// dropped.
					JNetEdgePic e = (JNetEdgePic) level_[iLevel_];
					JNetTypeLabel label = new JNetTypeLabel();
					label.text = readWord(st);
					if ( e != null ) e.setLabel(label.text);
				}
			}
			else
			if ( st.sval.equals("graphics") ) {
			}
			else
			if ( st.sval.equals("x") && node != null ) {
				// The x, y, w and h keys apply only inside a node block and assume a node.shape; w
				// creates the size and h only updates it, so h must come after w.
				node.x = readNumber(st);
			}
			else
			if ( st.sval.equals("y") && node != null ) {
				node.y = readNumber(st);
			}
			else
			if ( st.sval.equals("w") && node != null ) {
				node.shape.size = new Dimension(readNumber(st), 0);
			}
			else
			if ( st.sval.equals("h") && node != null ) {
				node.shape.size.height = readNumber(st);
			}
			else
			if ( st.sval.equals("source") ) {
				String source = readWord(st);
				// The source node must already exist, so nodes have to appear before the edges
				// that use them; an edge with an unknown source is skipped.
				JNetNodePic src = (JNetNodePic)graph_.getNodeFromID(source);
				level_[iLevel_] = src != null ? src.getNextFreeEdge(null) : null;
			}
			else
			if ( st.sval.equals("target") ) {
				String target = readWord(st);
				JNetNodePic n = (JNetNodePic) graph_.getNodeFromID(target);
				if ( n != null && level_[iLevel_] != null ) {
					JNetEdgePic e = (JNetEdgePic) level_[iLevel_];
					// The edge is attached to socket 0 of the target; an unknown target leaves it
					// unattached.
					graph_.setLinkTo(e, (JNetSocketPic)n.getSocket(0,true));
				}
			}
			break;
		case '[':
			iLevel_++;
			break;
		case ']':
			iLevel_--;
			// Closing a node block adds the finished node and clears it; closing any other block
			// that has an entry at that depth ends edge mode.
			if ( level_[iLevel_] != null ) {
				if ( level_[iLevel_].equals(node) ) {
					graph_.addNode(new JNetNodePic(graph_,node));
					node = null;
				}
				else edge = false;
			}
			break;
		default:
			break;
		}
	}
	return error;
}

/**
 *  Laedt einen Graph im GML-Format und gibt diesen aus
 */
public static void main(String[] args) {
	JNet jnet = JNetConfiguration.createInstance(FormatGML.class.getName(), new java.util.Properties());
	FormatGML fxml = new FormatGML(jnet, new JNetGraphPic(jnet));
	fxml.read(args[0]);
	fxml.dump();
}

}
