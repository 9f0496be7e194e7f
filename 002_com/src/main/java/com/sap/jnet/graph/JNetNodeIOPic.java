package com.sap.jnet.graph;

import com.sap.jnet.JNetException;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.u.g.UGPlugOrSocket;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Default implementation of graphic representation JNetNode.getInput(int nEdgeIdx) / getOutput(int nEdgeIdx) of a JNetNodePic object.
 * <CODE>isDrawn</CODE> defines if individual icons will be drawn for the JNetNodeIOPic object.
 * @see com.sap.jnet.types.JNetTypeNode.IO
 */
public class JNetNodeIOPic extends JNetNodeIO
{

  // instance members
  /**
   * indicator whether the Plug or Socket is drawn or invisible
   */
  protected boolean isDrawn_ = false;//default: invisible

  /**
   * drawn Plug or Socket
   */
  protected UGPlugOrSocket ugPoS_ = null;//default: invisible

  /**
   * indicator, if the draw-method of this IO draws itself marked.
   */
  protected boolean isMarked_ = false;//default: unmarked

  /**
   * property that removes the socket when it is unmarked and no edges are connected any more.
   */
  protected boolean isTemporary_ = false;//false means: JNetSocketPic is not removed if last edge from this socket is deleted.

  /**
   * public value slot for User ( or internal) use.
   * A non-null value keeps a temporary socket from being removed.
   */
  public Object tmp = null;

  // constructors

  /**
   * initializing constructor.
   * @param node
   * @param index
   * @param io type could be of class JNetTypeNode.Socket.
   * @param posMode_ position mode; only used if supported by JNetTypeNode.IO.isSupported()
   */
  protected JNetNodeIOPic(JNetNode node, int index, JNetTypeNode.IO io, int posMode_)
  {
    // Multiplicity and the drawn flag come from the IO type; the position mode is adopted only if
    // IO.isSupported accepts it, otherwise the inherited value stays.
    super(node, index, io );
    isMultiple_ = io.isMultiple();
    isDrawn_ = io.isDrawn();
    if( JNetTypeNode.IO.isSupported(posMode_) )
      this.posMode_ = posMode_;
  }

  /**
   * initializing constructor.
   * @param node
   * @param index
   * @param io type could be of class JNetTypeNode.Socket or JNetTypeNode.Plug.
   */
  protected JNetNodeIOPic(JNetNode node, int index, JNetTypeNode.IO io)
  {
    super(node, index, io );
  }

  // methods

  /**
   * compute the position of this IO's graphical representation
   * relative to the top left corner of the parent node.
   * @return true, if a valid position could be computed.
   */
  public boolean validate()
  {
    boolean ok = super.validate();
    if (ok && ugPoS_ != null)
    {
      // Only side-dynamic modes refresh the arrow direction from side4_, and the node is marked
      // dirty so the change gets drawn.
      if( JNetTypeNode.IO.isSideDynamic(posMode_) )
      {
        ugPoS_.setSide4( side4_ ); // set side4 (direction of arrow head)
        ((JNetNodePic)node_).setDirty();
      }
      // The graphic uses absolute coordinates, the node origin plus the relative offset; e.g. node
      // at (100,50) with posRel_ (8,0) gives (108,50).
      ugPoS_.setOrg( ((JNetNodePic)node_).bounds_.x + posRel_.x, ((JNetNodePic)node_).bounds_.y + posRel_.y );
    }
    return ok;
  }

  /**
   * Set this socket to be temporary or not.
   * If a socket is temporary, it will be removed when it is unmarked and no edge is connected to it.
   * @param bTemporary true, if socket is temporary.
   */
  public void setTemporary(boolean bTemporary )
  {
    isTemporary_ = bTemporary;
  }

  /**
   * @return true, if this socket is temporary.
   */
  public boolean isTemporary()
  {
    return isTemporary_;
  }

  /**
   * Set relative position of top left corner of JNetNodeIOPic within parent's boundary.
   * @param relPosX x position of arrow head (for IN) or tail (for OUT) within node
   * @param relPosY y: of arrow head (for IN) or tail (for OUT) within node
   */
  public void setRelPos(int relPosX, int relPosY )
  {
    // The deltas are taken from the old posRel_ before the superclass call, so the graphic can be
    // shifted; e.g. x 10 to 25 gives dx 15.
    int dx = relPosX - posRel_.x;
    int dy = relPosY - posRel_.y;
    super.setRelPos(relPosX, relPosY );
    if (ugPoS_ == null)
    {
      return;
    }
    ugPoS_.setSide4( side4_ );
    // The graphic is moved relatively, so it keeps its place against the node origin.
    ugPoS_.moveBy( dx, dy );
  }

  /**
   * setSide takes the side relative to parent, for which this socket's arrowhead shall point out
   * @param side4 side constant as used by UG.D4
   */
  public void setSide(int side4)
  {
    super.setSide(side4);
    if( ugPoS_ != null )
      ugPoS_.setSide4(side4);
  }

  /**
   * mark the entire I/O by a green arrow or socket.
   * @param bMark
   */
  public void setMarked(boolean bMark )
  {
    // Setting the same state again does nothing, so a repeated unmark cannot trigger the removal
    // check twice.
    if (bMark == isMarked_) return;
    if (bMark ) {
      if( ugPoS_ != null ) {
        // A plugged IO is marked with thickness 4, others with 2; unmarking restores thickness 1
        // and black.
        ugPoS_.setThickness(isPlugged_ ? 4 : 2);// bold
        ugPoS_.setColor( Color.green );
      }
    } else {
      if( ugPoS_ != null ) {
        ugPoS_.setThickness(1);// thin
        ugPoS_.setColor( Color.black );
      }
      // A temporary IO is removed only when tmp is null and no edge is left. The cast requires
      // temporary IOs to be JNetSocketPic instances.
      if ((isTemporary_) && (null == tmp) && (((JNetSocketPic)this).aEdges.length == 0) ) {
        ((JNetNodePic)node_).removeSocket(index_, false);
      }
    }
    isMarked_ = bMark;
  }

  /**
   * @return is arrow or socket drawn in green
   */
  public boolean isMarked()
  {
    return isMarked_;
  }

  /**
   * perform a sanity check on this object, to diagnose inconsistent data structures.
   */
  public void sanityCheck()
  {
    // The node's plug or socket array must hold this object at index_. Edges of a plug must start
    // here, edges of a socket must end here.
    if (isPlug_) {
      if (((JNetNodePic)node_).plugs_[index_] != this) {
        throw new JNetException(node_.jnet_, (short) 20, this + " != node_.plugs_[index_]");
      }
    } else {
      if (((JNetNodePic)node_).sockets_[index_] != this) {
        throw new JNetException(node_.jnet_, (short) 20, this + " != node_.sockets_[index_]");
      }
    }
    // A null edge array passes the check.
    JNetEdgePic[] aEdges = this.aEdges;
    if (aEdges != null) {
      for (int i = 0; i < aEdges.length; ++i) {
        if (isPlug_) {
          if (aEdges[i].getFrom() != this) {
            throw new JNetException(node_.jnet_, (short) 20, this + " != " + aEdges[i] + "getFrom()");
          }
        } else {
          if (aEdges[i].getTo() != this) {
            throw new JNetException(node_.jnet_, (short) 20, this + " != " + aEdges[i] + "getTo()");
          }
        }
      }
    }
  }

  /**
   * shows or hides the drawn plug or socket and the adjacent edges.
   * @param flag indicate if this NodeIO is visible
   */
  public void setVisible(boolean flag )
  {
    if( ugPoS_ != null )
    {
      ugPoS_.setVisible( flag );
      ((JNetNodePic)node_).setDirty(); // so it will re-draw plugs & sockets
    }

    // Hiding always hides every edge. Showing reveals only edges whose source node is visible.
    if (aEdges != null) {
      for (int i = 0; i < aEdges.length; ++i) {
        if (aEdges[i] != null) {
          if( flag == false ||  // invisible
             (flag == true && aEdges[i].getNodeFrom().isVisible()) )  // visible, only if starting node is visible
            aEdges[i].setVisible( flag );
        }
      }
    }
  }

  /**
   * makes the drawn plug or socket visible if at least one adjacent edge is visible.
   */
  void testVisibility()
  {
    // The graphic is shown if any edge is visible, else hidden, so an IO with no edges ends up
    // hidden.
    if( ugPoS_ == null )
      return;
    for (int i = 0; i < aEdges.length; i++ )
    {
      if( aEdges[i].isVisible() )
      {
        ugPoS_.setVisible(true);
        return; // make visible one edge is enough to see arrow
      }
    }
    ugPoS_.setVisible(false); // default
  }//testVisibility()

  /**
   * move my base point (in parent local coordinates, by dx/dy)
   * @param dx number of pixels to move in x direction
   * @param dy number of pixels to move in y direction
   */
  void moveBy(int dx, int dy )
  {
    if( ugPoS_ != null )
      ugPoS_.moveBy(dx, dy);
  }//moveBy()

  /**
   * draw my arrow or socket into a Graphics object.
   * @param g
   */
  public void draw(Graphics g)
  {
    if( ugPoS_ == null )
      return;
    if( ugPoS_.isVisible() == false )
      return;
    // New-style plugs are drawn whenever visible, without the edge-count rules below.
    if (ugPoS_.isNewPlug())
    {
      ugPoS_.draw(g);
      return;
    }else
    {
      // When unmarked, it is drawn only with zero or one edge, and not when that single edge is
      // plugged. When marked, it is always drawn. E.g. three edges and unmarked: not drawn.
      boolean isDrawn = aEdges.length < 2;
      if (isMarked()) {
        isDrawn = true;
      }

      // do not draw an unmarked plug or socket whose only edge is plugged
      if( isDrawn == true && isMarked() ==false && aEdges.length == 1 && aEdges[0].isPlugged() == true )
        isDrawn = false;

      if( isDrawn == true)
      {
        ugPoS_.draw(g);
      }
    }
  }

  /**
   * return my arrows rectangular outer fence to handle updates
   * @return bounds of the drawn plug or socket, or null if not visible
   */
  public Rectangle getBounds()
  {
    // Returns null when there is no graphic or it is hidden. validate() runs first so the bounds
    // follow the current node position.
    if( ugPoS_ == null )
      return null;
    if( ugPoS_.isVisible() == false )
      return null;
    validate();
    return ugPoS_.getBounds();
  }
}
