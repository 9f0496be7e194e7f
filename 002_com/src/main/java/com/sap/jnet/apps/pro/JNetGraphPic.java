/*
 * Specializes the base graph picture for a project hierarchy: types whose name starts with
 * "PRONode" become the local JNetNodePic, and settings are read into props from the graph's first
 * DOM element. The graph also keeps a collapse tree and a hidden zoom node that marks the current
 * step root. Edits such as merge, remove, collapse/expand and step in/out each end by recomputing
 * leaf flags in checkTree, running doLayout and repainting the window. Several actions report a
 * node event to the drawing area and carry out the change themselves only when the matching props
 * flag is set. fromDOMElement creates the zoom node, so it must run before setStepRoot, canStepIn
 * or stepInOrOut.
 */
package com.sap.jnet.apps.pro;

import com.sap.jnet.JNet;
import com.sap.jnet.clib.JNcAppWindow;
import com.sap.jnet.graph.JNetEdgePic;
import com.sap.jnet.graph.JNetGraph;
import com.sap.jnet.graph.JNetGraphChangeEvent;
import com.sap.jnet.graph.JNetGraphComponent;
import com.sap.jnet.graph.JNetNode;
import com.sap.jnet.graph.JNetSocketPic;
import com.sap.jnet.layout.JNetLayoutProject;
import com.sap.jnet.layout.JNetLayouter;
import com.sap.jnet.types.JNetType;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.u.U;
import com.sap.jnet.u.g.UGSelectable;
import com.sap.jnet.u.g.UGSelectionManager;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.Point;
import java.awt.event.MouseEvent;

public class JNetGraphPic extends com.sap.jnet.graph.JNetGraphPic implements JNetLayoutProject.HierarchyOwner  {

  static final class Types {
  
    static final String N_StepOut = "PRONode.Zoom",
                        C_TextHi = "PROColor.TextHi",
                        C_BackHi = "PROColor.NodeHi";
    
    /**
     * Chooses the type class by key prefix: "PROColor" keys are looked up in class names[1] and
     * "PRONode" keys in names[13]. Any other key yields null.
     */
    private static final JNetType get(JNet jnet, String key) {
      if( key.startsWith("PROColor") ) return jnet.getType( JNetType.Classes.names[1], key );
      if( key.startsWith("PRONode") ) return jnet.getType( JNetType.Classes.names[13], key );
      return null;
    }
  }
   
  /**
   * Flags are read by index: 0 sets isND, 2 lets removeNode act locally, 3 does the same for
   * collapse/expand, 4 for stepping, 5 turns off unselect-on-empty-click and 6 relayouts after
   * link changes.
   */
  Props props = new Props();
  
  JNcAppWindow win;  
  /**
   * When true, checkTree builds the collapse tree from each node's project parent, stepping is
   * disabled and nodes accept more edges.
   */
  boolean isND = false;
  /**
   * Assigned only by checkTree in ND mode and stays null otherwise.
   */
  JNetGraph.Tree tree;
  /**
   * Created in fromDOMElement; its single edge points at the socket of the current step root.
   */
  private JNetNodePic ndStepOut_ = null;
  

  /**
   * With isTest set, window and DOM setup are skipped, so the graph has a null win and default
   * props.
   */
  private JNetGraphPic( JNet jnet, boolean isTest ) {
    super( jnet );
    if( isTest ) return;
    win = (JNcAppWindow) jnet.getRootWindow();

    UDOMElement ge = jnet.getData().getDOMElement( 0, 0 );
    props.fromDOMElement( ge );
    
    isND = props.getBoolean( 0 );
    if( props.getBoolean( 5 ) && selMan_ != null ) selMan_.setUnSelectOnNoSelect( false );
  }
  
  
  public JNetGraphPic( JNet jnet ) {
    this( jnet, false );
  }

  /**
   * Local nodes also read their step-root, placement and parent properties from the same element.
   */
  protected com.sap.jnet.graph.JNetNodePic createNode( UDOMElement inst ) {
    com.sap.jnet.graph.JNetNodePic nd = super.createNode( inst );
    if( nd instanceof JNetNodePic ) ((JNetNodePic)nd).fromDOMElement( inst );
    return nd;
  }
  
  protected com.sap.jnet.graph.JNetNodePic createNode( JNetTypeNode tnd ) {
    if( !tnd.tname.startsWith( "PRONode" ) ) return super.createNode( tnd );
    return new JNetNodePic( this, tnd );
  }

  /**
   * Creates a new graph holding a single node of type tname.
   */
  public com.sap.jnet.graph.JNetGraphPic createJNetGraphFromType( String tname ) {
    // Built in test mode, so the copy reads no DOM data and has no window.
    JNetGraphPic copy = new JNetGraphPic( jnet_, true );
    copy.addNode( (JNetNodePic)copy.createNode((JNetTypeNode)jnet_.getType( "NODE", tname )) );
    return copy;
  }
  
  
  public void merge( com.sap.jnet.graph.JNetGraphPic graph, int x, int y ) {
    // Looked up before super.merge, so this is the node already lying at the drop point.
    JNetNodePic nodeAt = (JNetNodePic) getNodeForPoint( x, y );
    
    super.merge( graph, x, y );
    
    // When a real node was hit, a new edge from it is linked to the first node of the merged
    // graph, and that node joins the tree under its project parent.
    if( null != nodeAt && !nodeAt.isZoomNode() ) {
      JNetNodePic ndMerged = (JNetNodePic) graph.getNodes()[0];
      setLinkTo( nodeAt.createEdge( -1 ), (JNetSocketPic) ndMerged.getSocket( 0, false ) );
      if( tree != null ) {
        com.sap.jnet.graph.JNetNodePic parent = getProjectParent( ndMerged );
        tree.addNode( parent, ndMerged );
      }
    }
    
    checkTree( false, false );
    doLayout(  );
    win.repaintAll();
  }

  

  public void removeNode( com.sap.jnet.graph.JNetNodePic nodePic ) {
    // With flag 2 off, the removal is only reported as event 1 and the node stays.
    if( !props.getBoolean( 2 ) ) {
      fireNodeEvent( 1, nodePic );
      return;
    }

    
    JNetNode[] moved = getPredecessors( nodePic );
    // A single non-zoom predecessor first loses its edge to the node.
    if( U.isArray( moved, 1, 1 ) && !((JNetNodePic)moved[0]).isZoomNode() ) {
      JNetEdgePic lnk = (JNetEdgePic) getLinkBetween( moved[0], nodePic );
      ((JNetNodePic)moved[0]).removeEdge( lnk );
    }
    // Successors are collected before removal because the edges that reach them disappear with the
    // node.
    moved = getAllSuccessors( nodePic, false );
    super.removeNode( nodePic );
    if( null != moved )
      for( int i=0; i<moved.length; i++ )
        super.removeNode( (JNetNodePic) moved[i] );

    // Passing true rebuilds the tree from scratch, since the node set has changed.
    checkTree( false, true );
    doLayout();
    win.repaintAll();
  }

  /**
   * Last drag position in logical coordinates; fireEvent uses it to detect a drop onto another
   * node.
   */
  private Point ptMouse_ = null;

  public void mouseDragged( MouseEvent be ) {
    if( comp_ != null ) ptMouse_ = ((JNcDrawingArea)comp_).toLogical( be.getPoint() );
    super.mouseMoved( be );
  }

  protected void fireEvent( int id, JNetGraphComponent gc ) {
    // During a drag, a layout change with a node under the pointer is sent as event 0 with ids
    // {null, target id, moved id}, and the base event is not fired.
    if( JNetGraphChangeEvent.LAYOUT_CHANGED == id && ptMouse_ != null ) {
      JNetNodePic sock = (JNetNodePic) getNodeForPoint( ptMouse_.x, ptMouse_.y, (JNetNodePic) gc, true );
      if( sock != null ) {
        String sids[] = { null, sock.getID(), gc.getID() };
        ((JNcDrawingArea)comp_).eventHappened( new Event( jnet_, 0, selMan_.getSingleSelection(), sids ) );
        return;
      }
    }
    super.fireEvent( id, gc );
  }

  
  protected void fireEvent( JNetGraphChangeEvent ev ) {
    switch( ev.getID() ) {
    case JNetGraphChangeEvent.LINK_ADDED:
    case JNetGraphChangeEvent.LINK_REMOVED:
    case JNetGraphChangeEvent.LINK_CHANGED:
      if( inGraphConstruction_ ) break;
      JNetEdgePic ep = (JNetEdgePic)ev.getGraphComponent();
      if( ep == null ) break;
      // edges of the zoom node are not reported
      if( ndStepOut_ != null && ep.getFrom().getNode().getID().equals( ndStepOut_.getID() ) ) return;
      break;
    }
    super.fireEvent( ev );
    switch( ev.getID() ) {
    case JNetGraphChangeEvent.LINK_ADDED:
    case JNetGraphChangeEvent.LINK_REMOVED:
    case JNetGraphChangeEvent.LINK_CHANGED:
      if( inGraphConstruction_ ) break;
      // Outside graph construction and with flag 6 set, each link change relayouts and repaints.
      if( !props.getBoolean( 6 ) ) break;
      doLayout();
      win.repaintAll();
      break;
    }

    
  }

  public void insertDOMElement( UDOMElement parent ) {
    super.insertDOMElement( parent );
    doLayout();
  }
  

  public void fromDOMElement( UDOMElement di ) {

    super.fromDOMElement( di );

    // Setup order: the zoom node gets a fixed id and one edge, then is added hidden, before
    // checkTree builds the tree that the collapse calls below need.
    ndStepOut_ = (JNetNodePic) createNode( (JNetTypeNode) Types.get( jnet_, Types.N_StepOut ) );
    ndStepOut_.setID( "TheZoomNode" );

    
    ndStepOut_.createEdge( -1 );
    addNode( ndStepOut_ );
    ndStepOut_.setVisible( false );
    JNetNodePic stepRoot = null;

    checkTree( false, true );
    // elementData is the backing array, and only its first size() entries are valid.
    JNetNode[] aGraphComp = (JNetNode[]) aNodes_.elementData;
    for( int i=0; i<aNodes_.size(); i++ ) {
      if( aGraphComp[i] == null
      || !(aGraphComp[i] instanceof JNetNodePic) ) continue;
      // nodes marked as initially collapsed by their type
      if( aGraphComp[i].tmp == this ) {
        // The constructor marked these nodes by setting tmp to this graph; the marker is cleared
        // once it has been used.
        aGraphComp[i].tmp = null;
        ((JNetNodePic)aGraphComp[i]).setCollapsed( tree, true );
      }
      // If several nodes are step roots, the last one in list order wins.
      if( ((JNetNodePic)aGraphComp[i]).isStepRoot() )
        stepRoot = (JNetNodePic) aGraphComp[i];
    }
    if( stepRoot != null ) setStepRoot( stepRoot );

    // The project layouter asks this graph for parents through the HierarchyOwner interface.
    JNetLayouter jnl = getActiveLayouter();
    if( null != jnl && jnl instanceof JNetLayoutProject )
      ((JNetLayoutProject)jnl).setHierarchyOwner( this );
    
    doLayout();
  }


  public boolean selectionChanged( UGSelectionManager selMan ) {
    // Copies the selection state into each node so it can switch to highlighted icons.
    boolean b = super.selectionChanged( selMan );
    JNetNode[] nodes = (JNetNode[]) aNodes_.elementData;
    for( int i=0; i<aNodes_.size(); i++ )
      if( nodes[i] != null && nodes[i] instanceof JNetNodePic )
        ((JNetNodePic)nodes[i]).setSelected( selMan.isSelected( (UGSelectable) nodes[i] ) );
    return b;
  }
  
  
  public com.sap.jnet.graph.JNetNodePic getProjectParent( com.sap.jnet.graph.JNetNodePic nd ) {
    // The parent comes from the node's "parent" DOM property, not from its edges.
    return (com.sap.jnet.graph.JNetNodePic) nd.getParentNode();
  }
  
  
  void expandAll() {
    JNetNode[] ndRoots = getSources();
    // The first source serves as the root; event 3 means expand and event 2 means collapse.
    fireNodeEvent( 3, ndRoots[0] );
    if( !props.getBoolean( 3 ) ) return;
    ((JNetNodePic)ndRoots[0]).expand( -1 );
    selMan_.setSelected( null );
    doLayout();
    win.repaintAll();
  }

  
  void collapseAll() {
    JNetNode[] ndRoots = getSources();
    fireNodeEvent( 2, ndRoots[0] );
    if( !props.getBoolean( 3 ) ) return;
    ((JNetNodePic)ndRoots[0]).collapse();
    selMan_.setSelected( null );
    doLayout();
    win.repaintAll();
  }


  /**
   * With newTree set, ND mode builds a fresh tree from project parents and skips the zoom node,
   * while other modes hand the base successor tree to the collapse logic and leave the tree field
   * as it was. With setVisible set, each node's children are shown unless it is collapsed. Leaf
   * status then comes from the tree's children, or from the successor count when the tree is null.
   */
  void checkTree( boolean setVisible, boolean newTree ) {
    boolean visible;
    JNetNode[] children;
    JNetNode[] aGraphComp = (JNetNode[]) aNodes_.elementData;
    if( newTree ) {
      if( isND ) {
        tree = new JNetGraph.Tree();
        super.setCollapseTree( tree );
        for( int i=0; i<aNodes_.size(); i++ ) {
          if( aGraphComp[i] == null ) continue;
          if( !(aGraphComp[i] instanceof JNetNodePic)
            ||((JNetNodePic)aGraphComp[i]).isZoomNode() ) continue;
          com.sap.jnet.graph.JNetNodePic parent = getProjectParent( (JNetNodePic)aGraphComp[i] );
          tree.addNode( parent, aGraphComp[i] );
        }
      }
      else
        super.setCollapseTree( super.getSuccessorTree() );
    }
    
    for( int i=0; i<aNodes_.size(); i++ ) {
      if( aGraphComp[i] == null ) continue;
      if( !(aGraphComp[i] instanceof JNetNodePic) ) continue;
      if( setVisible ) {
        children = getSuccessors( aGraphComp[i] );
        if( null != children ) {
          visible = !((JNetNodePic)aGraphComp[i]).isCollapsed();
          for( int j=0; j<children.length; j++ )
            ((JNetNodePic)children[j]).setVisible( visible, false, true, false );
        }
      }
      if( tree != null ) {
        children = tree.getChildren( aGraphComp[i] );
        ((JNetNodePic)aGraphComp[i]).isLeaf = !U.isArray( children );
      }
      else
        if( getNumSuccessors( aGraphComp[i], false ) == 0 )
          ((JNetNodePic)aGraphComp[i]).isLeaf = true;
        else
          ((JNetNodePic)aGraphComp[i]).isLeaf = false;
      ((JNetNodePic)aGraphComp[i]).setIcon();
    }

  }


  void collapseExpand( JNetNodePic nd ) {

    // Leaves have no collapse state to toggle.
    if( nd.isLeaf ) return;
    if( nd.isCollapsed() ) {
      fireNodeEvent( 3, nd );
      if( !props.getBoolean( 3 ) ) return;
      nd.setCollapsed( tree, false );
    } else {
      fireNodeEvent( 2, nd );
      if( !props.getBoolean( 3 ) ) return;
      nd.setCollapsed( tree, true );
    }

    finishCollapseExpand();
  }


  void finishCollapseExpand() {
    checkTree( false, false );
    doLayout();
    win.repaintAll();
  }


  void fireNodeEvent( int id, JNetNode nd ) {
    if( comp_ != null ) {
      // With a null node the event carries no ids, and nothing is sent without a component.
      String[] ids = ( nd == null  ?null :new String[]{ nd.getID() } );
      ((JNcDrawingArea)comp_).eventHappened( new Event( jnet_, id, selMan_.getSingleSelection(), ids ) );
    }
  }

  private JNetNodePic stepRoot_ = null;

  /**
   * Hides every node outside root's successor set, apart from root and the zoom node. It never
   * makes a node visible.
   */
  private void setTreeVisible( JNetNodePic root ) {
    JNetNode[] nodes = getAllSuccessors( root, false );
    JNetNode[] aGpxNodes = (JNetNode[]) aNodes_.elementData;
    for( int i=0; i<aNodes_.size(); i++ ) {
      if( aGpxNodes[i] == null || aGpxNodes[i] == root || aGpxNodes[i] == ndStepOut_ ) continue;
      if( U.indexOf( nodes, aGpxNodes[i] ) < 0 ) aGpxNodes[i].setVisible( false );
    }
  }
  
  
  private void setStepRoot( JNetNodePic node ) {
    stepRoot_ = node;
    ndStepOut_.setVisible( stepRoot_!=null );
    // The zoom edge is always detached first and then reattached to socket 0 of the new root, if
    // there is one.
    setLinkTo( ndStepOut_.getEdge( 0, 0  ), null );
    JNetNodePic source = (JNetNodePic) getSources()[0];
    if( stepRoot_ != null ) {
      setTreeVisible( stepRoot_ );
      setLinkTo( ndStepOut_.getEdge( 0, 0  ), (JNetSocketPic) stepRoot_.getSocket( 0, false ) );
      stepRoot_.setVisible( true );
    } else {
      // Stepping fully out shows and expands the source, and checkTree(true, …) then reveals the
      // children of expanded nodes.
      source.setVisible( true );
      source.setCollapsed( false, 0 );
    }
    checkTree( stepRoot_==null, false );
    doLayout();
    if( win != null ) win.repaintAll();    
  }
  
  
  void stepInOrOut( JNetNodePic stepRoot ) {
    if( isND ) return;
    // A null argument means step out, and stepping in must pass canStepIn.
    if( stepRoot != null && !canStepIn( stepRoot ) ) return;
    boolean stepIn = stepRoot != null;

    if( props.getBoolean( 4 ) ) {
      JNetEdgePic e = ndStepOut_.getEdge( 0, 0 );
      if( e != null ) setLinkTo( e, null );
      // Stepping out moves to the first predecessor of the current root. For example, leaving C
      // with predecessor B makes B the root, but if B is the first source the root becomes null.
      if( stepRoot == null && stepRoot_ != null ) {
        JNetNode[] ndRoots = getPredecessors( stepRoot_ );
        if( U.isArray( ndRoots ) ) {
          stepRoot = (JNetNodePic) ndRoots[0];
          if( stepRoot != null && getSources()[0] == stepRoot ) stepRoot = null; // the source itself is never a step root
        }
      }
      setStepRoot( stepRoot );
    }
    // Event 4 carries the new root. Event 5 carries stepRoot_ as it stands after any change, B in
    // the example above.
    fireNodeEvent( stepIn?4 : 5, stepIn?stepRoot:stepRoot_ );
  }
  
  
  boolean canStepOut( JNetNodePic root ) {
    return stepRoot_ == root;    
  }  
  
     
  /**
   * A node can be entered only if it has predecessors and the zoom node's edge does not already
   * point at it. This rules out sources and the current step root.
   */
  boolean canStepIn( JNetNodePic nd ) {
    JNetNode[] preds = getPredecessors( nd );
    if( !U.isArray( preds ) ) return false;
    if( U.indexOf( preds, ndStepOut_, false ) >= 0 ) return false;
    return true;
  }
  

  String getNodeIDForPoint( Point pt ) {
    JNetNodePic nd = (JNetNodePic) getNodeForPoint( pt.x, pt.y );
    // The zoom node never counts as a hit.
    if( nd == null || nd.isZoomNode() ) return null;
    return nd.getID();    
  }
}
