package com.sap.jnet.io.format;

import com.sap.jnet.JNet;
import com.sap.jnet.JNetError;
import com.sap.jnet.JNetException;
import com.sap.jnet.graph.JNetEdgePic;
import com.sap.jnet.graph.JNetGraphPic;
import com.sap.jnet.graph.JNetNodePic;
import com.sap.jnet.graph.JNetSocketPic;
import com.sap.jnet.types.JNetTypeLabel;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.u.U;
import com.sap.jnet.u.UTrace;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.io.Writer;

/**
 * Base class for graph formats
 */

public abstract class FormatBase {

  /**
   * this is the newline character used in the writers
   */
  protected static String NL = "\n";   //eg. \r\n for Windows

  /**
   * the parent JNet instance
   */
  protected JNet jnet_ = null;

  /**
   * the JNetGraphPic instance
   */
  protected JNetGraphPic graph_ = null;

  protected FormatBase(JNet jnet) {
    this(jnet, null);
  }

  /**
   * protected constructor, binds the object to a graph
   */
  protected FormatBase(JNet jnet, JNetGraphPic graph) {
    jnet_ = jnet;
    // setGraph is overridable, so a subclass version runs here before the subclass's own
    // constructor body and field initialisers.
    setGraph(graph);
  }

  /**
   * add a node to the current graph_ with a special ID and an optional label. if label==null, id will be used
   */
  protected JNetNodePic addNode(String id, String label) {
    JNetTypeNode typNode = new JNetTypeNode();
    typNode.id = id;
    // A null or empty label falls back to the ID, so every node gets exactly one label.
    if (!U.isString(label)) label = id;
    typNode.labels = new JNetTypeLabel[1];
    JNetTypeLabel typLabel = new JNetTypeLabel();
    typLabel.text = label;
    typNode.labels[0] = typLabel;
    JNetNodePic nodPic = new JNetNodePic(graph_, typNode);
    graph_.addNode(nodPic);
    return nodPic;
  }

  /**
   * add a link between two nodeIDs to the current graph_
   */
  protected JNetEdgePic addLink(String fromID, String toID) {
    // Throws NullPointerException if fromID is unknown; an unknown toID instead returns the edge
    // unlinked.
    JNetNodePic nodFrom = (JNetNodePic) graph_.getNodeFromID(fromID);
    JNetEdgePic edgPic = nodFrom.getNextFreeEdge(null);
    JNetNodePic nodTo = (JNetNodePic) graph_.getNodeFromID(toID);
    if (nodTo != null)
      graph_.setLinkTo(edgPic, (JNetSocketPic) nodTo.getSocket(0, true));

    return edgPic;
  }

  /**
   * use this method to specify a graph to be filled. Parameter pic==null creates a new graph
   * @param pic
   */
  protected void setGraph(JNetGraphPic pic) {
    graph_ = pic;
    if (graph_ == null) { //create default graph from settings

      String appName = jnet_.getAppName();
      // Without a given graph the JNet creates one for its application, so jnet_ must be set
      // before setGraph runs.
      graph_ = JNetGraphPic.createGraphPic(jnet_, appName);

    }
  }

  // ------------------------------------------------------------------------------ writer
  /**
   * write the current graph_ to a Writer instance. to be implemented by the subclasses
   * @param out the Writer instance
   */
  public abstract void write(Writer out) throws java.io.IOException;

  /**
   * write the current graph_ to a stream
   * @param os the OutputStream instance to be used
   */
  public void write(OutputStream os) {
    if (graph_ == null)
      throw new JNetException(jnet_, (short) 5, getClass().getName(), "JNetGraphPic not set");
    try {
      // Writes in ISO-8859-1, matching read(InputStream); characters outside Latin-1 cannot be
      // encoded unchanged.
      BufferedWriter out = new BufferedWriter(new OutputStreamWriter(os, "ISO-8859-1"));
      write(out);
      // close is skipped when write throws, and IO errors are only traced, so callers get no
      // failure signal.
      out.close();
    } catch (java.io.IOException exc) {
      UTrace.dump(exc);
    }
  }

  /**
   * write the current graph_ to a file
   * @param aFilePath the file path to write to
   */
  public void write(String aFilePath) {
    if (graph_ == null)
      throw new JNetException(jnet_, (short) 5, getClass().getName(), "JNetGraphPic not set");
    try {
      // FileWriter uses the platform default charset, unlike the ISO-8859-1 stream path.
      BufferedWriter out = new BufferedWriter(new FileWriter(aFilePath));
      write(out);
      out.close();
    } catch (java.io.IOException exc) {
      UTrace.dump(exc, " during .write(" + aFilePath + ")");
    }
  }

  /**
   * return a string representation of the graph
   */
  public String toString() {
    StringWriter sw = new StringWriter();
    try {
      write(sw);
    } catch (java.io.IOException exc) {
      UTrace.dump(exc, " during .toString()");
      // Returns null instead of text when the subclass writer fails.
      return null;
    }
    return sw.toString();
  }

  // ------------------------------------------------------------------------- reader

  /**
   * read the current graph_ from a buffered Reader instance. to be implemented by the subclasses
   */
  public abstract JNetError read(BufferedReader in) throws java.io.IOException;

  /**
   * read the current graph_ from an InputStream
   * @param is the InputStream to be read
   */
  public JNetError read(InputStream is) throws java.io.IOException {
    if (is == null) throw new JNetException(jnet_, (short) 5, getClass().getName(), "is == null");
    if (graph_ == null)
      throw new JNetException(jnet_, (short) 5, getClass().getName(), "JNetGraphPic not set");
    BufferedReader in = new BufferedReader(new InputStreamReader(is, "ISO-8859-1"));
    JNetError err = read(in);
    // The reader is closed only on success; an IOException from read leaves the stream open and
    // propagates.
    in.close();

    return err;
  }

  /**
   * read the current graph_ from a resource of the JNet instance or, without one, from a file
   * @param aFilePath the file path to read
   */
  public JNetError read(String aFilePath) {
    if (graph_ == null)
      throw new JNetException(jnet_, (short) 5, getClass().getName(), "JNetGraphPic not set");
    JNetError err=null;

    InputStream strm = null;
    // With a JNet the path is resolved as a JNet resource, otherwise as a local file.
    if (jnet_ != null) {
      strm = jnet_.getResource(aFilePath);
      // A missing resource is reported as JNetError 6, not as an exception.
      if (strm == null) return new JNetError(jnet_, 6, aFilePath);
      try {
        err = read(strm);
      } catch (java.io.IOException exc) {
        UTrace.dump(exc);
        return new JNetError(jnet_, 6, aFilePath);
      }
    } else {
      try {
        // The file path reads with the platform default charset, not ISO-8859-1.
        BufferedReader in = new BufferedReader(new FileReader(aFilePath));
        err = read(in);
        in.close();
      } catch (java.io.IOException exc) {
        UTrace.dump(exc);
        return new JNetError(jnet_, 6, aFilePath);
      }
    }
    return err;
  }

  // ------------------------------------------------------------------------- debugging
  /**
   * write a listing of the graph
   */
  public void dump() {
    graph_.dump(false, false, true, true, false, false);
  }

}
