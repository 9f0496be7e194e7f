/*
 * Project-graph node that keeps its plus/minus label at index 5 in step with its collapse, leaf
 * and selection state. It saves and restores its step-root and child-placement flags as DOM
 * properties, and it reads its project parent from the same element. Clicks are routed back to the
 * owning graph: a hit on label 5 toggles collapse, and a hit on the zoom node steps out. The label
 * types are static and loaded by the first node constructed.
 */
package com.sap.jnet.apps.pro;

import com.sap.jnet.JNet;
import com.sap.jnet.JNetError;
import com.sap.jnet.graph.JNetEdge;
import com.sap.jnet.graph.JNetGraph;
import com.sap.jnet.graph.JNetNode;
import com.sap.jnet.graph.JNetNodeIO;
import com.sap.jnet.types.JNetType;
import com.sap.jnet.types.JNetTypeLabel;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.u.U;
import com.sap.jnet.u.g.UGSelectable;
import com.sap.jnet.u.xml.UDOM;
import com.sap.jnet.u.xml.UDOMElement;

import java.util.Properties;

class JNetNodePic extends com.sap.jnet.graph.JNetNodePic {

  
  /**
   * Indices of the labels (in the JNetType objects)
   */
  static int
  ILAB_PLUSMINIUS_ = 5,
  ILAB_OBJECT_TYPE_ = -1;
      
  
  public static class Props {
  
    static final String names[] = U.getEnumNames( Props.class, false, 1 );
    /**
     * Indices into names that give the DOM property keys.
     */
    public static final int STEP_ROOT = 0,
    CP_VERTICAL = 1;
    
  }

  /**
   * Set by the graph's checkTree; leaves show no plus/minus icon and collapseExpand ignores them.
   */
  boolean isLeaf = true;
  private JNetGraphPic graph_ = null;
  private JNetNodePic ndParent_ = null; 
  private static JNetTypeLabel tpPlus_ = null, tpMinus_, tpPlusHi_, tpMinusHi_ ;
  private JNetTypeLabel tpType_, tpTypeHi_;
  /**
   * Tooltip texts captured at construction and copied by index onto the labels of any later type.
   */
  private String[] ttts_ = null; 
  private boolean isStepRoot_ = false, cpVertical_ = false, isSelected_ = false;

  public JNetNodePic( JNetGraph graph, JNetTypeNode typeNode ) {
    super( graph, typeNode );
    graph_ = (JNetGraphPic)parent_;
    JNet jnet = graph_.getJNetInstance();
    
    // The object-type labels drop a trailing "Hi" to find the base type, then look up both the
    // plain and the "Hi" variant.
    if( ILAB_OBJECT_TYPE_ >= 0 ) {
      if( typeNode.labels.length > ILAB_OBJECT_TYPE_ ) {
        String tname = typeNode.labels[ILAB_OBJECT_TYPE_].tname;
        if( tname.endsWith("Hi") ) tname = tname.substring( 0, tname.length()-2 );
        tpType_ = (JNetTypeLabel) jnet.getType( JNetType.Classes.names[8], tname );
        tpTypeHi_ = (JNetTypeLabel) jnet.getType( JNetType.Classes.names[8], tname + "Hi" );
        if( tpPlus_ == null ) {
          tpPlus_ = (JNetTypeLabel) jnet.getType( JNetType.Classes.names[8], "PROLabel.Plus" );
          tpPlusHi_ = (JNetTypeLabel) jnet.getType( JNetType.Classes.names[8], "PROLabel.PlusHi" );
          tpMinus_ = (JNetTypeLabel) jnet.getType( JNetType.Classes.names[8], "PROLabel.Minus" );
          tpMinusHi_ = (JNetTypeLabel) jnet.getType( JNetType.Classes.names[8], "PROLabel.MinusHi" );
        }
      }
    } else if( tpPlus_ == null ) {
      tpPlusHi_ = tpPlus_ = (JNetTypeLabel) jnet.getType( JNetType.Classes.names[8], "PROLabel.Plus" );
      tpMinusHi_ = tpMinus_ = (JNetTypeLabel) jnet.getType( JNetType.Classes.names[8], "PROLabel.Minus" );
    }

    // Saved so that setType can restore them after a type change.
    if( U.isArray( labels_ ) ) {
      ttts_ = new String[labels_.length];
      for( int i=0; i<ttts_.length; i++ )
        if( labels_[i] != null ) ttts_[i] = labels_[i].getToolTipText();
    }
    

    if( ILAB_OBJECT_TYPE_ >= 0 ) setSelectionDeco( false );
    // marks the node for collapsing once the graph is read
    if( "true".equals( typeNode_.getProperty( "collapsed", "false" ) ) ) tmp = graph_;
    
  }

  protected void setType( JNetTypeNode tnode ) {

    // Writes the saved tooltips into the new type's labels before the base class applies it.
    if( U.isArray( ttts_ ) )
      for( int i=0; i<ttts_.length; i++ )
        if( ttts_[i] != null ) tnode.labels[i].tooltip = ttts_[i];
    
    super.setType( tnode );
    setIcon();
    
  }
  
  protected void setGraph( com.sap.jnet.graph.JNetGraphPic graph ) {
    super.setGraph( graph );
    graph_ = (JNetGraphPic)parent_;
  }

  
  void setSelected( boolean b ) {
    // Skips the icon refresh when the state is unchanged.
    if( b == isSelected_ ) return;
    isSelected_ = b;
    setIcon();
  }
  
  
  public int getSelectableLabel( int x, int y ) {
    if( isZoomNode() ) return -1;
    int il = -1;

    // An unselected node returns the first label that contains the point and is selectable or
    // editable. A selected node defers to the base hit test.
    if( !isSelected() ) {
      for( int i=0; i<Math.min(labels_.length, typeNode_.labels.length); i++ )
        if( labels_[i] != null && typeNode_.labels[i] != null
        && ( typeNode_.labels[i].editprops.selectable || isLabelEditable( i ) )
        && labels_[i].getBounds().contains(x, y) ) {
          il = i;
          break;
        }
    }
    else
      il = super.getSelectableLabel( x, y, true );
    // A hit on the plus/minus label also toggles collapse as a side effect.
    if( ILAB_PLUSMINIUS_ == il ) graph_.collapseExpand( this );
    return il;
  }


  public boolean testSelection( UGSelectable.Selection sel ) {
    // A click inside the zoom node steps out and returns false, so the zoom node is never
    // selected.
    if( isZoomNode() ) {
      if( getBounds().contains( sel.x, sel.y ) ) {
        if( isZoomNode() ) {
          graph_.stepInOrOut( null );
          return false;
        }
        return true;
      }
      return false;
    }
    boolean b = super.testSelection( sel );
    // Parses as (b && parameter == null) ? false : b, so the result is true only when the base
    // accepts and the selection carries a parameter.
    return b && sel.parameter==null?false:b;
  }


  /**
   * A null tree selects the base call that takes no tree.
   */
  void setCollapsed( JNetGraph.Tree tree, boolean collapsed ) {
    if( tree != null)
      super.setCollapsed( tree, collapsed, -1 );
    else
      super.setCollapsed( collapsed, -1 );
    setIcon();
  }
  
  
 
  public JNetError setCollapsed( JNetGraph.Tree tree, boolean collapsed, int which ) {
    // Expanding outside tree recursion reports event 3 before the change.
    if( !collapsed && tree != null && !tree.isInRecursion() ) graph_.fireNodeEvent( 3, this );
    JNetError err = null;
    if( tree == null  && !graph_.isND )
      super.setCollapsed(collapsed, which);
    else
      super.setCollapsed(tree, collapsed, which);
    setIcon();
    // Every call ends with the graph's checkTree, layout and repaint, and err stays null.
    graph_.finishCollapseExpand();
    return err;
  }
  
  

  void fromDOMElement( UDOMElement node ) {
    // Missing properties keep their current values, and the parent is resolved by looking up its
    // id in the graph.
    Properties props = UDOM.getProperties( node, null );
    if( props != null ) {
      isStepRoot_ = U.parseBoolean( props.getProperty( Props.names[Props.STEP_ROOT] ), isStepRoot_ );
      cpVertical_ = U.parseBoolean( props.getProperty( Props.names[Props.CP_VERTICAL] ), cpVertical_ );
      ndParent_ = (JNetNodePic) parent_.getNodeFromID( props.getProperty( "parent" ) );
    }
  }
  
  
  public UDOMElement toDOMElement( UDOMElement parent, String id ) {
    UDOMElement dom = super.toDOMElement( parent, id );
    // Only true flags are written; the parent is not written here.
    if( isStepRoot_ ) UDOM.putProperty( dom, Props.names[Props.STEP_ROOT], UDOM.unparseBoolean( isStepRoot_ ) );
    if( cpVertical_ ) UDOM.putProperty( dom, Props.names[Props.CP_VERTICAL], UDOM.unparseBoolean( cpVertical_ ) );
    return dom;
  }
  
  
  boolean isStepRoot() {
    return isStepRoot_;
  }
  
  void setChildPlacement( boolean vertical ) {
    if( cpVertical_ == vertical ) return;
    cpVertical_ = vertical;
  }
  

  boolean isZoomNode() {
    // The zoom node is recognized by its type name alone.
    return JNetGraphPic.Types.N_StepOut.equals( getType( false ).tname );
  }
  

  void setIcon() {
    if( isZoomNode() ) return;
    
    // Leaf means no icon, collapsed means plus and expanded means minus, with the "Hi" variant
    // used while selected.
    if( isLeaf ) 
      labels_[ILAB_PLUSMINIUS_].setIcon( null );
    else if( isCollapsed_ ) {
      if( isSelected_ )
        setLabelType( ILAB_PLUSMINIUS_, tpPlusHi_ );
      else
        setLabelType( ILAB_PLUSMINIUS_, tpPlus_ );
    }
    else {
      if( isSelected_ )
        setLabelType( ILAB_PLUSMINIUS_, tpMinusHi_ );
      else
        setLabelType( ILAB_PLUSMINIUS_, tpMinus_ );
    }
    
    if( ILAB_OBJECT_TYPE_ >= 0 ) {
      if( isSelected_ )
        setLabelType( ILAB_OBJECT_TYPE_, tpTypeHi_ );
      else
        setLabelType( ILAB_OBJECT_TYPE_, tpType_ );
    }
    
  }


  private void fireEvent( int eventID ) {
    JNcDrawingArea comp = (JNcDrawingArea) graph_.getComponent();
    if( comp != null ) {
      // The event carries this node's id as its only id.
      String sids[] = { id_ };
      comp.eventHappened( new Event( jnet_, eventID, graph_.getSelectionManager().getSingleSelection(), sids ) );
    }
  }

  public boolean supportsMoreEdges() {
    // Extra edges are allowed only in ND mode.
    return graph_.isND;
  }

  public JNetNodeIO linkRequest( JNetEdge edge, int reason ) {
    // Refuses an edge that starts at this node, so self-links return null.
    if(equals(edge.getFrom().getNode())) return null;
    return super.linkRequest( edge, reason );
  }

  public JNetNode getParentNode() {
    return ndParent_;
  }

  
}
