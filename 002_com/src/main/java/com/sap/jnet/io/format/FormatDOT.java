/*
 * Writes the current graph as Graphviz DOT text and reads DOT text back into a graph typed
 * "PPMGraph". The writer emits a header, a global rank direction taken from the graph direction,
 * one boxed node line per node with label, position and size, then one edge line per link with a
 * reversed spline point list. The reader walks the input with a StreamTokenizer and keeps a small
 * state: the current node, the pending shape code and whether a node statement is open. Reading
 * needs the graph created by setGraph(null) or one already typed "PPMGraph".
 */
package com.sap.jnet.io.format;

import com.sap.jnet.JNet;
import com.sap.jnet.JNetError;
import com.sap.jnet.JNetException;
import com.sap.jnet.graph.JNetEdgePic;
import com.sap.jnet.graph.JNetGraphPic;
import com.sap.jnet.graph.JNetNodePic;
import com.sap.jnet.graph.JNetSocketPic;
import com.sap.jnet.types.JNetTypeEdge;
import com.sap.jnet.types.JNetTypeGraph;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.types.JNetTypeRepository;
import com.sap.jnet.u.U;
import com.sap.jnet.u.UTrace;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.BufferedReader;
import java.io.StreamTokenizer;
import java.io.Writer;
import java.util.Hashtable;

/**
 * Class for Graphviz DOT Handling
 * NOTE: only a limited subset of the Grammar is supported
 */

public class FormatDOT extends FormatBase {

  public FormatDOT(JNet jnet) {
    super(jnet);
  }

  public FormatDOT(JNet jnet, JNetGraphPic graph) {
    super(jnet, graph);
  }

  /**
   * use this method to specify a graph to be filled. Parameter pic==null creates a .dot-adjusted JNetGraphPic
   */
  protected void setGraph(JNetGraphPic pic) {
    // A null graph builds a PPM graph with the "PPMGraph" type, which read() checks for; the base
    // class default graph is then never created.
    if (pic == null) { //create default graph
      JNetTypeRepository.testIDs(new String[] { "ppm" });
      graph_ = JNetGraphPic.createGraphPic(jnet_, "PPM");
      JNetTypeGraph typGraph = (JNetTypeGraph)JNetTypeRepository.getType("GRAPH", "PPMGraph");
      graph_.setType(typGraph);

    } else super.setGraph(pic);
  }

  // ------------------------------------------------------------------------------ writer

  private String getPos(Point point) {
    // The y value is negated, so a point (10,20) is written as "10,-20".
    return point.x + "," + "-" + point.y;
  }

  /**
   * write the current graph_ as DOT to a Writer instance
   */
  public void write(Writer out) throws java.io.IOException {
    JNetEdgePic[] edges;
    int i;

    // header
    int dir = graph_.getDirection();
    // Direction 0 means undirected and edges below use "--"; every other value writes a digraph
    // whose edges use "->".
    String dirGraph = (dir == 0) ? "graph" : "digraph";
    String idGraph = graph_.getID();
    if (!U.isString(idGraph)) idGraph = "JNet";
    out.write(dirGraph + " \"" + idGraph + "\"" + NL);
    out.write("{" + NL);

    // graph global attrs
    String rankDir;
    // Direction codes map 1 to LR, 2 to RL and 4 to BT; every other value, including 0, gives TB.
    switch (dir) {
      case 1:
        rankDir = "LR";
        break;
      case 2:
        rankDir = "RL";
        break;
      case 4:
        rankDir = "BT";
        break;
      default:
        rankDir = "TB";
        break;
    }
    out.write("\tgraph [ rankdir = " + rankDir + " ];" + NL);
    // "\N" makes DOT fall back to the node ID, so nodes written without their own label still show
    // their ID.
    out.write("\tnode [ label = \"\\N\" ];" + NL); //use Nodes ID as label
  
    // nodes
    JNetNodePic[] nodes = (JNetNodePic[]) graph_.getNodes();
    for (i = 0; i < nodes.length; i++) {

      String node = "\t" + nodes[i].getID() + " [shape=box";
      String label = "";
      String[] labels = nodes[i].getLabels();
      // Only the first label is used; a missing or empty one writes no label attribute.
      if (labels != null && labels[0] != null) label = labels[0];
      if (U.isString(label)) node += ", label=\"" + label + "\"";

      // position
      Point org = nodes[i].getOrg();
      Rectangle rect = nodes[i].getBounds();
      // Bounds are divided by 72 for width and height, so a node 144 wide and 72 high writes
      // width="2.0" and height="1.0".
      out.write(node + ", pos=\"" + getPos(org) + "\"" + ", width=\"" + rect.width / 72.0 + "\"" + ", height=\"" + rect.height / 72.0 + "\"" + "];" + NL);
    }

    // edges
    edges = (JNetEdgePic[]) graph_.getLinks();
    for (i = 0; i < edges.length; i++) {

      String edge = "\t", edgeAttr = "";
      String label = edges[i].getLabel();

      String idStart = edges[i].getFrom().getNode().getID();
      String idEnd = edges[i].getTo().getNode().getID();
      edge += idStart + ((dir == 0) ? " -- " : " -> ") + idEnd;

      if (U.isString(label)) edgeAttr += "label=\"" + label + "\"";
      // The separator is added only when a label attribute precedes pos.
      if (U.isString(edgeAttr)) edgeAttr += ", ";

      // spline path points: the path is written in reverse order

      edgeAttr += "pos=\"";
      String spline = "";
      Point[] path = edges[i].getPath(true);

      // bEnd picks the "e," or "s," prefix from the path's first and last point along the rank
      // direction; e.g. with direction 1 and a path from x=10 to x=100, bEnd is true and "e," is
      // written.
      boolean bEnd;
      switch (dir) {
        case 1:
          bEnd = (path[0].x < path[path.length - 1].x);
          break;
        case 2:
          bEnd = (path[0].x >= path[path.length - 1].x);
          break;
        case 4:
          bEnd = (path[0].y >= path[path.length - 1].y);
          break;
        default:
          bEnd = (path[0].y < path[path.length - 1].y);
          break;
      }
      spline += bEnd ? "e," : "s,";

      // Index path.length-1 always passes the test, so it is written first and without a leading
      // space; for edge types with shape 2 only the two end points are kept.
      for (int j = path.length - 1; j >= 0; j--) {
        if (((JNetTypeEdge) edges[i].getType(false)).shape != 2 || // output all points
            j == 0 ||
            j == path.length - 1) { // output just first and last point
          if (j != path.length - 1) spline += " ";
          spline += getPos(path[j]);
        }
      }
      edgeAttr += spline;
      edgeAttr += "\"";

      // edgeAttr always holds at least the pos text here, so every edge line gets a bracketed
      // attribute list.
      String attributs = (U.isString(edgeAttr)) ? " [" + edgeAttr + "]" : "";
      out.write(edge + attributs + ";" + NL);
    }

    out.write("}" + NL);
  }

  // ------------------------------------------------------------------------------ reader
  private Hashtable htNodes_ = new Hashtable();

  /**
   * read the current graph_ from a buffered Reader instance
   */
  public JNetError read(BufferedReader in) throws java.io.IOException {
    if (graph_ == null)
      throw new JNetException(jnet_, (short) 5, getClass().getName(), "JNetGraphPic not set");
    // The type check rejects graphs not created as "PPMGraph", because node types below come from
    // the PPM entries of the type repository.
    if (graph_.getType(false) == null || !"PPMGraph".equals(graph_.getType(false).tname))
      throw new JNetException(jnet_, (short) 6, "DOT-Parser: JNetGraphPic must be type 'PPMGraph'");
    UTrace.out.println("+++ JNet DOT-Parser: can only parse DOT files created by the SAP PPM module +++");
    JNetError err = null;
    JNetNodePic nod = null;

    int shape = 0;
    boolean bNode = false;

    StreamTokenizer st = new StreamTokenizer(in);
    // Making '_' a word character keeps IDs such as a_b as one word token.
    st.ordinaryChar('_');
    st.wordChars('_', '_');
    while (st.nextToken() != StreamTokenizer.TT_EOF) {
      switch (st.ttype) {
        case '-':
          {
            // Edges start from the most recent node statement; before any node is read, '-' tokens
            // are ignored.
            if (nod == null) continue; // no source defined
            st.nextToken();
            // Only "->" or "--" form an edge; any other following token is pushed back and handled
            // by the main loop.
            if (st.ttype != '>' && st.ttype != '-') {
              st.pushBack();
              continue;
            } // not an edge ("->" or "--")
            st.nextToken();
            // to node
            JNetNodePic nodTo = (JNetNodePic) graph_.getNodeFromID(st.sval);
            // The target must already exist, so an edge to a node declared later in the file is
            // dropped.
            if (nodTo == null) continue; // malformed
            // new edge
            JNetEdgePic edg = nod.getNextFreeEdge(null);
            edg.setLabel("");
            graph_.setLinkTo(edg, (JNetSocketPic) nodTo.getSocket(-1, true));
            // parse edge props
            boolean bLabel = false;
            // Consumes tokens up to ';' or end of file.
            while (st.ttype != ';' && st.ttype != StreamTokenizer.TT_EOF) {
              st.nextToken();
              // A string token after the word "label" becomes the edge label, and the flag then
              // clears so later strings do not overwrite it.
              if (bLabel && U.isString(st.sval)) {
                edg.setLabel(st.sval);
                bLabel = false;
              }
              if ("label".equals(st.sval)) bLabel = true;
            }
            break;
          }

        case StreamTokenizer.TT_WORD:
          // "node" opens a node context that lasts until the next ']'.
          if ("node".equals(st.sval)) bNode = true;
          else if ("shape".equals(st.sval)) {
            // Two tokens are read to skip the '=' and reach the shape value; the resulting code
            // stays in force for every following new node until another shape appears.
            st.nextToken();
            st.nextToken();
            if ("diamond".equals(st.sval)) shape = 3;
            else if ("ellipse".equals(st.sval)) shape = 2;
            else shape = 0;
          } else if ("label".equals(st.sval)) {
            if (nod == null) continue;
            // Loops until a word or quoted string arrives, or end of input.
            while (st.nextToken() != StreamTokenizer.TT_EOF) {
              if (st.sval != null) {
                nod.setLabel(0, st.sval);
                break;
              }
            }
          } else if (bNode) {
            // An ID seen before reuses its node; a new ID creates a node whose type follows the
            // pending shape: 0 gives PPMProduct, 2 PPMResource, 3 PPMPpm.
            nod = (JNetNodePic) graph_.getNodeFromID(st.sval);
            if (nod == null) {
              JNetTypeNode nodeType = null;
              switch (shape) {
                case 0:
                  nodeType = (JNetTypeNode)JNetTypeRepository.getType("NODE", "PPMProduct");
                  break;
                case 2:
                  nodeType = (JNetTypeNode)JNetTypeRepository.getType("NODE", "PPMResource");
                  break;
                case 3:
                  nodeType = (JNetTypeNode)JNetTypeRepository.getType("NODE", "PPMPpm");
                  break;
                default:
                  break;
              }
              nodeType.id = st.sval;
              nod = new JNetNodePic(graph_, nodeType);
              graph_.addNode(nod);
            }
          }
          break;

        case ']':
          bNode = false;
          break;
      }
    }

    // err is never assigned in this method, so the result is null.
    return err;
  }
}
