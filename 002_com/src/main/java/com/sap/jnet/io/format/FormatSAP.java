package com.sap.jnet.io.format;

import com.sap.jnet.JNet;
import com.sap.jnet.JNetError;
import com.sap.jnet.JNetException;
import com.sap.jnet.graph.JNetEdgePic;
import com.sap.jnet.graph.JNetGraphPic;
import com.sap.jnet.u.U;
import com.sap.jnet.u.UTrace;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Writer;
import java.util.Hashtable;

/**
 * Reads a line-oriented legacy table format with /$ headers; writing is not supported.
 */
public class FormatSAP extends FormatBase {

/**
 *  Konstruktor
 *
 *  @param jnet   Optional reference auf JNet-Instanz
 */
public FormatSAP(JNet jnet) {
	super(jnet);
}

/**
 *  Alternativer Konstruktor
 *
 *  @param jnet   Optional reference auf JNet-Instanz
 *  @param graph  zu ladender/schreibender Graph
 */
public FormatSAP(JNet jnet, JNetGraphPic graph) {
	super(jnet, graph);
}

/**
 *  Schreibt alle Knoten und Kanten aus dem Graphen in den Writer.
 *  <b>Diese Operation wird nicht unterstützt.</b>
 *
 *  @param w    Writer in den die Graphbeschreibung geschrieben wird
 */
public void write(Writer w) throws java.io.IOException {
	throw new JNetException(graph_.getJNetInstance(),(short)6,"Writing in SAP legacy format");
}

/**
 *  If set, link labels are built from source and target ids and the
 *  label table is skipped.
 */
private boolean createLinkLabel_ = true;
private Hashtable htLinks_ = new Hashtable();

private String readNode(String start, BufferedReader in)
	throws IOException
{
	// get the node identifier
	String hash = start.substring(1).trim();
	// strip leading zeros for the node label
	addNode(hash, U.trimLeadingCharacter(hash,'0'));
	// skip the following line
	in.readLine();
	// don't care about desc
	return in.readLine();
}

/**
 * Consumes exactly five lines after the start line. A short record makes readLine return null, and
 * substring then fails on it.
 */
private String readLink(String start, BufferedReader in)
	throws IOException
{
	// get the link identifier
	String hash = start.substring(1).trim();
	// get the source id
	String from = in.readLine().substring(1).trim();
	// get the target id
	String to   = in.readLine().substring(1).trim();
	// add the edge to the graph
	JNetEdgePic e = addLink(from, to);
	// add to hash
	htLinks_.put(hash, e);
	if ( createLinkLabel_ ) {
		// strip leading zeros from the ids
		e.setLabel(U.trimLeadingCharacter(from,'0')+"->"+U.trimLeadingCharacter(to,'0'));
	}

	// skip the following two lines
	in.readLine();
	in.readLine();
	// don't care about desc
	return in.readLine();
}

private String readLinkLabel(String start, BufferedReader in)
	throws IOException
{
	// get the link identifier
	String hash = start.substring(1).trim();
	// get the link number
	int nLinks = -1;
	String sLinks = in.readLine().substring(1).trim();
	try {
		// A link number that is not an integer is traced, and the row's label is then ignored.
		nLinks = Integer.parseInt(sLinks);
	} catch (NumberFormatException e ) {
		UTrace.dump(e);
	}

	// get the link label
	String label = in.readLine().substring(1).trim();

	if ( U.isString(label) && nLinks != -1 ) {
		JNetEdgePic e = (JNetEdgePic) htLinks_.get(hash);
		if ( e != null ) {
			String oldLabel = e.getLabel();
			// Later labels are appended with "-", so labels for one link build up in file order.
			if ( U.isString(oldLabel) )
				e.setLabel(oldLabel+"-"+label);
			else
				e.setLabel(label);
		}
	}

	return label;
}

/**
 *  Fügt den Inhalt der SAP Datei zum aktuell gesetzten Graph hinzu.
 *
 *  @param r Reader aus dem die Graphbeschreibung gelesen wird
 * 
 *  @return  <code>JNetError</code> Informationen über Probleme
 */
public JNetError read(BufferedReader r) throws java.io.IOException {
	if ( graph_ == null )
		throw new JNetException(jnet_,(short)5,
				getClass().getName(),"JNetGraphPic not set");
	JNetError error = null;
	
	int curCmd = -1;
	String line =r.readLine();
	while ( line != null ) {
		// A header line sets the current table, and its next line is taken as the first record. An
		// unknown /$ line leaves curCmd at 3, so its rows are skipped until the next known header.
		if ( line.startsWith("/$") )
			for ( curCmd = 0; curCmd < tabheaders_.length; curCmd++ )
				if ( tabheaders_[curCmd].equals(line) ) {
					line = r.readLine();
					break;
				}
		switch (curCmd) {
		case 0: // nodes
			// The return value of each record reader is ignored; the loop then reads the line
			// after the record.
			readNode(line, r);
			break;
		case 1: // links
			readLink(line, r);
			break;
		case 2: // link labels
			if ( ! createLinkLabel_ ) readLinkLabel(line, r);
			break;
		default:
			break;
		}
		line = r.readLine();
	}
	return error;
}

/**
 *  Laedt einen Graph im SAP-Format und gibt diesen aus
 *
 *  @param args  args[0] File-Name
 */
public static void main(String[] args) {
	FormatSAP fxml = new FormatSAP(null, new JNetGraphPic((JNet)null));
	fxml.read(args[0]);
	fxml.dump();
}

/**
 * The index in this array must match the case numbers in read: 0 nodes, 1 links, 2 link labels.
 */
private static final String[] tabheaders_ = {
	"/$NODES",
	"/$LINES",
	"/$LVALS"
};

}
