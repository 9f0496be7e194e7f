package com.sap.jnet.apps.dtreeplato;

import com.sap.jnet.JNet;
import com.sap.jnet.clib.JNcAppWindow;
import com.sap.jnet.clib.JNcDrawingArea;
import com.sap.jnet.graph.JNetNode;
import com.sap.jnet.layout.JNetLayoutTree;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.u.U;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.Image;

import javax.swing.JComponent;
import javax.swing.JEditorPane;

/**
 * Dynamic Tree, implementation with JNet.
 * 
 */
public class JNetGraphPic extends com.sap.jnet.graph.JNetGraphPic {

  /**
   * Set in setComponent; stays null until a component is attached, and node clicks only repaint
   * when it is set.
   */
  JNcAppWindow win=null;  
  Image imgPlus, imgMinus;
  /**
   * Never assigned here, so setHTMLText does nothing while it stays null.
   */
  JEditorPane pHTML=null;
    
  /**
   * The "&1" marker is replaced by the node id through U.mergeStrings with '&' as the escape
   * character.
   */
  private static final String htmlText = 
     "<html><body><h2>Node Details</h2><p>" +
     "<IMG SRC=\""+
     "http://images.example:1080/jnetdev/com/sap/jnet/apps/dtreeplato/" +
     "bars.gif\">" +     
     "<p>&1</body></html>";

  /**
   * Creates new graph picture.
   * @param jnet application driver
   */
  public JNetGraphPic( JNet jnet ) {
    // The array's runtime type is the subclass, so setIconsAndLayout can cast aNodes_.elementData
    // to JNetNodePic[]; an array of the base type would fail that cast.
    super( jnet, new JNetNodePic[10] ); // create graph with arrays length 10 elements
    // load images
    imgPlus  = jnet.getImage("apps/dtreeplato/plus13.gif");
    // The minus icon is shown for expanded nodes and the plus icon for collapsed ones; see
    // JNetNodePic.setExpanded.
    imgMinus = jnet.getImage("apps/dtreeplato/minus13.gif");
  }

  /**
   * Creates a picture in this graph for a given JNET type.
   */ 
  protected com.sap.jnet.graph.JNetNodePic createNode( JNetTypeNode type ) {
    return new JNetNodePic( this, type );
  }
  
  /**
   * Creates a JNetGraphPic for a given type.
   */ 
  public com.sap.jnet.graph.JNetGraphPic createJNetGraphFromType( String tid ){
    // Builds a fresh graph holding one node of the node type with id tid.
    JNetGraphPic gfr = new JNetGraphPic( jnet_ );
    JNetNodePic nodePic = (JNetNodePic) gfr.createNode((JNetTypeNode) jnet_.getType("NODE", tid) );
    gfr.addNode( nodePic );
    return gfr;
  }

  public void setComponent( JComponent comp ) {
    super.setComponent( comp );
    // Root window is cached so node clicks can repaint the whole application window.
    win = (JNcAppWindow) jnet_.getRootWindow();
  }

  /**
   * Derives each node's leaf and expanded state from its successors, then lays the tree out again.
   * Nodes without successors keep their current isLeaf_ value.
   */
  private void setIconsAndLayout() {
    // set the expand icon
    JNetNodePic[] nodes = (JNetNodePic[]) aNodes_.elementData;
    for ( int i=0; i<aNodes_.size(); i++ )
      if ( nodes[i] != null ) {
        JNetNode[] tmp = getAllSuccessors( nodes[i], false );
        if ( tmp.length != 0 ) {
          // isLeaf_ must be cleared before setExpanded, because setExpanded only updates the icon
          // of non-leaf nodes.
          nodes[i].isLeaf_ = false;
          // expanded as soon as one successor is visible
          int j=0;
          for (; j<tmp.length; j++ )
            if ( ((JNetNodePic) tmp[j]).isVisible() ) {
              nodes[i].setExpanded( true );
              break;
            }
          // The loop reached the end without a break, so no successor is visible and the node
          // counts as collapsed.
          if ( j == tmp.length ) nodes[i].setExpanded( false );
        }
      }
      
    // build the layout
    doLayout();
  }

  /**
   * Loads a DOM element
   */
  public void fromDOMElement( UDOMElement dom ) {
    super.fromDOMElement( dom );
    // States are recomputed after loading, because the loaded nodes have no icon state of their
    // own.
    setIconsAndLayout();
  }

  /**
   * Inserts a DOM element
   */
  public void insertDOMElement( UDOMElement dom ) {
    super.insertDOMElement( dom );
    setIconsAndLayout();
  }

  void setHTMLText( String node_id ) {
    if ( pHTML != null )  pHTML.setText( U.mergeStrings( htmlText, new String[] { node_id }, '&' ) );
  }

  /**
   * Lays out the graph as a tree and resizes the component.
   */
  public void doLayout() {
    // A new tree layout is made on every call, so no layout state carries over between calls.
    JNetLayoutTree layout = new JNetLayoutTree();
    layout.setGraph( this );
    layout.doLayout();
    
    // resize the component
    if ( comp_ != null ) {
      ((JNcDrawingArea) comp_).recalcSize();
      comp_.repaint();
    }
  }
  
}
