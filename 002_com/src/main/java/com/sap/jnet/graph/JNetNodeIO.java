package com.sap.jnet.graph;

import com.sap.jnet.types.JNetType;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.u.U;
import com.sap.jnet.u.g.UG;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Base class to a JNetNodePlug and JNetNodeSocket instances.
 * The IO instances contain miscellaneous information about the sockets and the plugs of a {@link JNetNode}
 * instance:
 * <ul>
 * <li>the graphical settings (eg. location around a node)</li>
 * <li>a reference to the underlying {@link JNetTypeNode.IO} instance</li>
 * <li>the edges (see {@link JNetEdgePic}) connected to them</li>
 * </ul>
 * <p>
 * To get the related plugs (sockets) of a <code>IO</code> instance, call {@link #getEdges}
 * and do not forget that one plug may be related to multiple sockets.
 * @see #getEdges
 */
public abstract class JNetNodeIO
{
  /** The node, this IO belongs to */
  protected JNetNode    node_;
  /** Index of the IO within the plug or socket array */
  protected int         index_;
  /** <code>true</code> if this IO is a plug */
  protected boolean     isPlug_;
  protected int         type_;
  /** Side of the IO: 0=north, 1=east, 2=south, 3=west, see {@link UG.D4} */
  protected int         side4_;
  /** Mode of position, see {@link JNetTypeNode.IO} */
  protected int         posMode_ = 0;

  // -- drawn node position

  /** <code>true</code> if the relative position has been calculated */
  protected boolean     isValid_ = false;
  /** Distribute multiple, NOT on same location */
  private boolean       distY_   = true;
  /** External position of the plug/socket relative to the node's left upper corner */
  protected Point       posRel_  = new Point ( 0, 0 );
  /** position of the plug/socket has explicitely been set */
  protected boolean     posSetExplicitely_ = false;
  /** all {@link JNetEdgePic} connected to this plug/socket (one-to-many) */
  protected JNetEdgePic[] aEdges = new JNetEdgePic[ 0 ];
  /** <code>true</code> if this IO may have multiple edges */
  protected boolean     isMultiple_  = false;
  /** <code>true</code> if at least one edge is connected to this IO */
  protected boolean     isPlugged_ = false;
  /** {@link #posRel_} relative to the node's size, in per-mille */
  private Point         posRelRel_ = null;
  /** The underlying {@link JNetTypeNode.IO} instance */
  protected JNetTypeNode.IO typeIO_ = null;
  boolean flag = false;


  /**
   * Constructor, stores node, index and type IO; plug flag, side and position mode
   * are taken from the type IO.
   */
  JNetNodeIO( JNetNode nd, int index, JNetTypeNode.IO tio )
  {
    if ( nd == null )
      throw new IllegalArgumentException( "JNetNodeIO: nd = null" );

    node_      = nd;
    typeIO_    = tio;
    index_     = index;
    isPlug_    = tio.isPlug();
    side4_     = tio.getPosition();
    posMode_   = tio.getPositionMode();
  }

  private boolean invalidating_    = false;

  /**
   * Will invalidate this port and all partner ports whose position depends on this port.
   * @param force not evaluated
   */
  protected void invalidate( boolean force )
  {
    if ( invalidating_ )
      return;
    // This flag stops endless recursion between a port and its partner, since both may be
    // partner-dependent and would otherwise invalidate each other forever.
    invalidating_ = true;  // guard against recursion

    isValid_           = false;
    posSetExplicitely_ = false;
    // The cached side count is cleared as well, so that the next distributed placement recounts
    // the ports.
    totalOnSide_       = -1;

    JNetNodeIO[] partnerPorts = getPartnerPorts();
    JNetNodeIO partnerPort;
    if ( partnerPorts != null )
    {
      for ( int i = 0; i < partnerPorts.length; i++ )
      {
        partnerPort = partnerPorts[ i ];
        // Only partners whose position follows this port are invalidated. Ports in other modes
        // keep their position.
        if ( partnerPort != null && JNetTypeNode.IO.isPartnerDependent( partnerPort.posMode_ ) && !partnerPort.invalidating_ )
        {
          partnerPort.invalidate(false);
        }
      }
    }

    // The guard is reset only after all partners have been visited. An exception thrown by a
    // partner would leave it set, and later calls would then return early.
    invalidating_ = false;
  }

  /**
   * Invalidates this port if {@link #testInvalidate} says so.
   *
   * @param force invalidate regardless of the position mode (except for fixed modes)
   * @param sideDependent will invalidate side-dynamic or explicitely positioned ports
   * @param distributed will invalidate all distributed ports
   * @param side only invalidate distributed ports on this side (-1 ==> all sides)
   */
  void invalidate( boolean force, boolean sideDependent, boolean distributed, int side )
  {
    boolean doInvalidate = testInvalidate( this, force, sideDependent, distributed, side );
    if ( doInvalidate )
      invalidate(false);
  }


  /**
   * @see #validate(boolean)
   * @return false when this was already valid
   */
  public boolean validate()
  {
    return validate( false );
  }

  private boolean validating_ = false;

  /**
   * If this port was invalidated ({@link #isValid_} = <tt>false</tt>) this will
   * update the relative position of this port (relative to the left-top edge of the node) and
   * set {@link #isValid_} to the result of the calculation.
   */
  protected boolean validate( boolean force )
  {
    if ( isValid_ && !force )
      return false;
    // A position set through setRelPos is kept until it is forced or invalidated. Returning true
    // here reports no error, not a recalculation.
    if ( posSetExplicitely_ && !force ) {
      return true;  // true: no error
    }
    if ( node_ == null )
	    return false;

    // Re-entrance during calcRelPos, for example through partner lookups, is rejected so that it
    // cannot recurse.
    if ( validating_ )
    {
      return false;
    }
    validating_ = true;

    // isValid_ may stay false even without an error, because calcRelPos returns false while the
    // position is provisional.
    isValid_ = calcRelPos( this );

    validating_ = false;

    return true;  // means: no error
  }


  /**
   * Calculate the side this port is on from its relative position.
   */
  public static final synchronized int getSideForRelPos( JNetNodeIO io )
  {
    int side = -1;
    if ( UG.D4.isVertical( io.typeIO_.getPosition() ) )
    {
      // For ports on east or west, x is tested before y, so a corner point counts as west or east.
      // Points inside the node fall to the nearer vertical half.
      if ( io.posRel_.x <= 1 )
        side = 3;  // west, tolerance = 1
      else if ( io.posRel_.x >= ((JNetNodePic)io.node_).bounds_.width-1 )
        side = 1;  // east, tolerance = 1
      else if ( io.posRel_.y <= 1 ) // note: must test x-value first for corners!
        side = 0;  // north, tolerance = 1
      else if ( io.posRel_.y >= ((JNetNodePic)io.node_).bounds_.height-1 )
        side = 2;  // south, tolerance = 1
      else if ( io.posRel_.x >= ((JNetNodePic)io.node_).bounds_.width/2 )
        side = 1;  // east
      else
        side = 3;  // west
    }
    else
    {
      // For north and south ports, y is tested first, so corners go to north or south.
      if ( io.posRel_.y <= 1 )
        side = 0;  // north, tolerance = 1
      else if ( io.posRel_.y >= ((JNetNodePic)io.node_).bounds_.height )
        side = 2;  // south
      else if ( io.posRel_.x <= 1 )
        side = 3;  // west, tolerance = 1
      else if ( io.posRel_.x >= ((JNetNodePic)io.node_).bounds_.width )
        side = 1;  // east
      else if ( io.posRel_.y >= ((JNetNodePic)io.node_).bounds_.height/2 )
        side = 2;  // south
      else
        side = 0;  // north
    }

    return side;
  }

  /** cached number of ports on the side of this port, -1 if not yet calculated */
  private int totalOnSide_ = -1;

  /**
   * Just an internal utility.
   */
  private static final int getTotalOnSide( JNetNodeIO io )
  {
    if ( io.totalOnSide_ >= 0 )  // has been initialized
      return io.totalOnSide_;

    // During construction the result is not cached, because the set of ports on a side is not
    // final yet. It returns the total number of plugs or sockets instead.
    if ( ((JNetGraphPic)io.node_.parent_).isInConstruction() )
      return io.isPlug_ ? ((JNetNodePic)io.node_).getNumPlugs() : ((JNetNodePic)io.node_).getNumSockets();

    // -- determine number of ports on this side
    JNetNodeIO[] ios = ((JNetNodePic)io.node_).getPortsForSide( io.isPlug_, !io.isPlug_, io.side4_, 1 );
    // The cache stays valid until invalidate() resets it to -1.
    io.totalOnSide_  = ios.length;

    return io.totalOnSide_;
  }

  private static final int getIndexOnSide( JNetNodeIO io )
  {
    // The index is the port's position among the ports on its side. During construction, or when
    // the port is not found there, the index is clamped to the last slot on the side.
    if ( !((JNetGraphPic)io.node_.parent_).isInConstruction() )
    {
      int i = U.indexOf( ((JNetNodePic)io.node_).getPortsForSide( io.isPlug_, !io.isPlug_, io.side4_, 1 ), io, true );
      if ( i >= 0 )
        return i;
    }
    return Math.min( io.index_, getTotalOnSide(io) - 1 );
  }


  /**
   * Has position of this port been (re-)calculated.
   */
  private static final boolean isCalculated( JNetNodeIO io )
  {
    return io.isValid_;
  }

  /**
   * Calculate position for port.
   * @return <b>false</b> when the position is not yet final
   */
  private static final boolean calcRelPos( JNetNodeIO io )
  {
    // Any recalculation discards an explicitly set position.
    io.posSetExplicitely_ = false;
    JNetNodePic node = (JNetNodePic)io.node_;

    // -- position modes 2 and 6: position taken from the location of the type IO

    if ( io.posMode_ == 2
         || io.posMode_ == 6 )
    {
      // mode 6: scale the per-mille position once a position exists
      if ( io.posMode_ == 6
           && (io.posRel_.x != 0 || io.posRel_.y != 0)
           && io.posRelRel_ != null )
      {
        // Mode 6 rescales the stored per-mille position to the current bounds, so the port keeps
        // its relative place when the node is resized. A width of 200 and posRelRel_.x of 250 give
        // x = 50. The first calculation falls through to the location below because posRel_ is
        // still at the origin.
        io.posRel_.x = node.bounds_.width * io.posRelRel_.x / 1000;
        io.posRel_.y = node.bounds_.height * io.posRelRel_.y / 1000;
        return true;
      }

      JNetType.Location location = io.typeIO_.getLocation();
      if ( location == null )
        throw new IllegalArgumentException( "Port '" +io+ "' requires <location>" );

      Point offs = JNetType.Location.calcBoxOffset( location, node.bounds_.width, node.bounds_.height );
      if ( offs == null )
        throw new IllegalArgumentException( "Port '" +io+ "': unable to calculate relative position for location '"
                                            +location+ "' and node bounds "
                                            + UG.toString(node.bounds_) );
      // take as position
      io.posRel_.x = offs.x;
      io.posRel_.y = offs.y;
      // Only mode 6 derives the side from the computed location. In mode 2 the side from the type
      // is kept.
      if ( io.posMode_ == 6 )
      // get side from position
        io.setSide( getSideForRelPos(io) );

      // The per-mille copy is stored here, so that the next validation in mode 6 can scale it to
      // the current bounds.
      io.calcRelRelPos();

      return true;
    }

    // -- all other modes

    io.posRel_.x    = 0;
    io.posRel_.y    = 0;

    if ( JNetTypeNode.IO.isSideDynamic( io.posMode_ ) )
    {
      // side is given by the direction to the center of the partner node
      Point partnerPos = null;
      // partnerPos is always null at this point. The side-dynamic position therefore always comes
      // from the partner node's center, and only when an edge exists.
      if ( partnerPos == null )
      {
      	JNetNodePic pn = io.getPartnerNode();
      	if ( pn != null )
          partnerPos = new Point( pn.bounds_.x+pn.bounds_.width/2, pn.bounds_.y+pn.bounds_.height/2 );
      }

      if ( partnerPos != null )
      {
        Point ps = new Point();
        // The side returned by the intersection replaces the configured side. Modes other than 3
        // then fall through to the distributed placement on this new side.
        io.side4_ = UG.calcIntersection( ps, node.bounds_, partnerPos );  // side and intersection point

        // position mode 3: port sits on the intersection with the node border
        if ( io.posMode_ == 3 )
        {
          // The intersection is computed in absolute coordinates and converted here to coordinates
          // relative to the node.
          io.posRel_.x = ps.x - node.bounds_.x;
          io.posRel_.y = ps.y - node.bounds_.y;
          // align on west and north border
          if ( 3 == io.side4_ )
            io.posRel_.x--;
          else if ( 0 == io.side4_ )
            io.posRel_.y--;
          io.calcRelRelPos();
          return true;
        }
      }
    }

    // -- distributed modes: calc totalonside, indexonside

    int    totalOnSide = 1;
    int    indexOnSide = 0;

    switch ( io.posMode_ )
    {
      case 1:
      case 4:
        totalOnSide = getTotalOnSide(io);
        indexOnSide = getIndexOnSide(io);
        // The index range is checked strictly only in mode 1 and only once construction has
        // finished. getIndexOnSide clamps the index, so this mainly catches a side total of 0,
        // which gives -1.
        if ( io.posMode_ == 1 && !((JNetGraphPic)io.node_.parent_).isInConstruction() )
        {
          if ( indexOnSide < 0 )
            throw new IllegalArgumentException( "~~~IndexOnSide < 0? " +io );
          if ( indexOnSide >= totalOnSide )
            throw new IllegalArgumentException( "~~~IndexOnSide=" +indexOnSide+ ", totalOnSide=" +totalOnSide+ "? " +io );
        }
        break;
    }

    boolean executed = false;  // guard

    // -- 8 positions on corners and sides
    if ( io.posMode_ == 8 )
    {
      executed = true;
      boolean isRound = ((JNetTypeNode)node.getType(false)).shape.shape == 2;
      if ( isRound )
      {
        // On oval nodes the eight positions are taken from the ellipse. On other nodes they lie on
        // the bounding box.
        io.posRel_ = UG.getPoint8OnOval( 0, 0, node.bounds_.width, node.bounds_.height, io.index_ );
      }
      else
      {
        // index runs clockwise, starting at the middle of the top side
        switch ( io.index_ )
        {
          case 0:  // top
            io.posRel_.x = node.bounds_.width/2;
            break;
          case 1:  // right top
            io.posRel_.x = node.bounds_.width;
            break;
          case 2:  // right
            io.posRel_.x = node.bounds_.width;
            io.posRel_.y = node.bounds_.height/2;
            break;
          case 3:  // right bottom
            io.posRel_.x = node.bounds_.width;
            io.posRel_.y = node.bounds_.height;
            break;
          case 4:  // bottom
            io.posRel_.x = node.bounds_.width/2;
            io.posRel_.y = node.bounds_.height;
            break;
          case 5:  // left bottom
            io.posRel_.y = node.bounds_.height;
            break;
          case 6:  // left
            io.posRel_.y = node.bounds_.height/2;
            break;
        }
      }
    }
    else
    // -- position bound to the center of a label
    if ( io.posMode_ == 7 )
    {
      executed = true;
      int boundLabelIndex = io.typeIO_.getBoundLabelIndex();
      if ( boundLabelIndex >= 0 && boundLabelIndex < node.labels_.length
           && null != node.labels_[ boundLabelIndex ] )
      {
        Rectangle rc      = node.labels_[ boundLabelIndex ].getBounds();
        // relSide is always true, so the label center is always converted to coordinates relative
        // to the node.
        boolean   relSide = true;
        if ( UG.D4.isVertical( io.side4_ ) )
        {
          io.posRel_.y = rc.y + rc.height/2;
          if ( relSide )
          {
            io.posRel_.y -= node.bounds_.y;
          }
          if ( io.side4_ == 1 )
          {
            // East ports sit one pixel outside the right border. West ports keep x = 0.
            io.posRel_.x += node.bounds_.width+1;
          }
        }
        else
        {
          io.posRel_.x = rc.x + rc.width/2;
          if ( relSide )
          {
            io.posRel_.x -= node.bounds_.x;
          }
          if ( io.side4_ == 2 )
          {
            io.posRel_.y += node.bounds_.height+1;
          }
        }
      }
    }
    // This code runs only when neither mode 8 nor mode 7 applied.
    if ( !executed )
    // -- place plugs around the boundary of node
    switch ( io.side4_ )
    {
      case 0:  // north
      case 2:  // south
        // With distY_ set, each port takes the center of one of totalOnSide equal slots. For a
        // width of 100 and 4 ports, index 1 gives 12.5 + 25 = 37. Otherwise the ports are spaced
        // by totalOnSide+1 gaps, so index 1 gives 2*100/5 = 40.
        if ( io.distY_ )
        {
          // center of the port's slot
          io.posRel_.x += (int)( (double)node.bounds_.width / totalOnSide / 2.0 + (double)indexOnSide * node.bounds_.width / totalOnSide );
        }
        else
          io.posRel_.x += ( ( indexOnSide + 1 ) * node.bounds_.width) / ( totalOnSide + 1 ) ;
        if ( io.side4_ == 2 )
          io.posRel_.y += node.bounds_.height;

        break;

      case 1:  // east
      case 3:  // west
        if ( io.distY_ )
        {
          // center of the port's slot
          io.posRel_.y += (int)( (double)node.bounds_.height / totalOnSide / 2.0 + (double)indexOnSide * node.bounds_.height / totalOnSide );
        }
        else
          io.posRel_.y += ( ( indexOnSide + 1 ) * node.bounds_.height) / ( totalOnSide + 1 ) ;
        if ( io.side4_ == 1 )
          io.posRel_.x += node.bounds_.width;
        break;
    }

    // The per-mille position is refreshed on every path that reaches this point.
    io.calcRelRelPos();

    // -- will not be valid (yet) if partner-dependent and not plugged
    if ( JNetTypeNode.IO.isPartnerDependent( io.posMode_ ) && !io.isPlugged_ )
    {
      return false;
    }
    // A distributed position counted during construction is provisional, so it stays invalid and
    // is computed again later.
    if ( JNetTypeNode.IO.isDistributed( io.posMode_ ) && ((JNetGraphPic)io.node_.parent_).isInConstruction() )
    {
      return false;
    }
    // only valid once the graph has been drawn
    return ((JNetGraphPic)io.node_.parent_).isDrawn();
  }

  /**
   * True, if position is inside drawn bounds of node (+/-one pixel).
   */
  private boolean isPosValid( Point pos )
  {
    // A tolerance of one pixel allows ports that sit on the border line, including east ports
    // placed at width+1.
    if ( pos.x < -1 )
    	return false;
    if ( pos.x > ((JNetNodePic)node_).bounds_.width+1 )
    	return false;
    if ( pos.y < -1 )
    	return false;
    if ( pos.y > ((JNetNodePic)node_).bounds_.height+1 )
    	return false;

    return true;
  }

  /**
   * Retrieve the one or more {@link JNetNodeIO} instances related to this {@link JNetNodeIO}.
   */
  private JNetNodeIO[] getPartnerPorts()
  {
    JNetEdgePic[] edges = getEdges();
    // Without at least one edge there are no partners, and the result is null rather than an empty
    // array.
    if ( !U.isArray(edges,1,1) )
      return null;

    JNetNodeIO[] relatedIOs = new JNetNodeIO[ edges.length ];

    for ( int i = 0; i < relatedIOs.length; i++ )
    {
      // return "the other" port (to, if on plug-side, from, if on socket-side)
      if ( isPlug_ )
        relatedIOs[ i ] = edges[ i ].to_;
      else
        relatedIOs[ i ] = edges[ i ].from_;
    }
    return relatedIOs;
  }

  private JNetNodePic getPartnerNode()
  {
    JNetEdgePic[] edges = getEdges();
    if ( !U.isArray(edges,1,1) )
      return null;

    // Only the first edge decides the partner node, even for a port that has several edges.
    if ( isPlug_ )
      return (JNetNodePic)edges[0].getNodeTo();
    else
      return (JNetNodePic)edges[0].getNodeFrom();
  }

  private void calcRelRelPos()
  {
    if ( node_ == null )
      return;
    if ( posRelRel_ == null )
      posRelRel_ = new Point();

    // A zero width or height leaves the previous per-mille value unchanged, which avoids a
    // division by zero.
    if ( ((JNetNodePic)node_).bounds_.width > 0 )
      posRelRel_.x = 1000 * posRel_.x / ((JNetNodePic)node_).bounds_.width;
    if ( ((JNetNodePic)node_).bounds_.height > 0 )
      posRelRel_.y = 1000 * posRel_.y / ((JNetNodePic)node_).bounds_.height;
  }

  /**
   * Set position relative to left-top edge of node's drawn position and get nearest side.
   * Resets the paths of all edges of this plug/socket.
   * @param x the relative x position
   * @param y the relative y position
   */
  protected void setRelPos( int x, int y )
  {
    posRel_.x = x;
    posRel_.y = y;
    calcRelRelPos();

    // adapt side
    side4_ = getSideForRelPos( this );

	  // invalidate all edges
    for ( int i = 0; i < aEdges.length; i++ )
    {
      if ( aEdges[i] != null )
      	aEdges[i].resetPath();
    }

    // The flag is set last. validate() then keeps this position until the port is invalidated or
    // validation is forced.
    posSetExplicitely_ = true;
  }

  /**
   * Set the position mode for this port and reset the side to the one of the type.
   * See {@link JNetTypeNode.IO}.
   * Clears caches and sets {@link #isValid_} to <tt>false</tt>.
   * @param mode the new position mode
   */
  public void setPositionMode( int mode )
  {
    if ( mode < 0 || mode >= JNetTypeNode.IO.PositionMode.names.length )
      throw new IllegalArgumentException( "JNetNodeIO.setPosMode: illegal pos mode: " +mode );

    if ( posMode_ == mode )
    	return;

    posMode_    = mode;
    // Changing the mode discards any dynamically computed side and returns to the configured side
    // of the type.
    side4_      = typeIO_.getPosition();

    invalidate(false);
  }


  /**
   * Get the current position mode.
   */
  public int getPositionMode()
  {
  	return posMode_;
  }


  protected boolean isValid() { return isValid_; }


  /**
   * Will test if the given port has to be invalidated.
   * Ports in mode 6 are only invalidated when forced, ports in mode 2 with an absolute
   * location never.
   *
   * @param force invalidate regardless what port has moved
   * @param sideDependent will invalidate side-dynamic or explicitely positioned ports
   * @param distributed will invalidate all distributed ports
   * @param side only invalidate distributed ports on this side (-1 ==> all sides)
   * @return <tt>true</tt> when <code>io</code> should be invalidated
   */
  static final boolean testInvalidate( JNetNodeIO io, boolean force,
                                       boolean sideDependent, boolean distributed, int side )
  {
    // Mode 6 ports keep their scaled position unless invalidation is forced.
    if ( 6 == io.posMode_ )
      return force;


    // getLocation() is not null-checked here. Mode 2 ports are expected to have a location, as
    // calcRelPos requires.
    if ( 2 == io.posMode_ && io.typeIO_.getLocation().isAbsolute() )
      return false; // absolute positioned ==> never invalidate


    // always return true when forced
    if ( force )
      return true;

   if ( sideDependent && (JNetTypeNode.IO.isSideDynamic(io.posMode_) || io.posSetExplicitely_) )
      return true;


    // return true if this port is distributed on the given side
    if ( distributed && JNetTypeNode.IO.isDistributed( io.posMode_ )
         && (-1 == side || io.side4_ == side) )
      return true;

    return false;
  }


  /**
   * Get all edges that are connected to this IO (plug or socket),
   * see {@link #isPlugged_}.
   * @return <code>null</code> if this IO has no node
   */
  JNetEdgePic[] getEdges()
  {
    if ( node_ == null )
    	return null;

    return aEdges;
  }


  /**
   * Get the node for which this IO was created.
   */
  public JNetNode getNode()
  {
  	return node_;
  }


  /**
   * Is this a plug?
   * {@link #getIndex()} will then return the index in the plugs array of {@link #node_}.
   * @see #isPlugged_
   */
  public boolean isPlug()
  {
  	return isPlug_;
  }


  /**
   * Is this IO (plug or socket) currently connected to a socket (or plug)?
   * @see #getEdges
   * @see #aEdges
   */
  public boolean isPlugged()
  {
    return isPlugged_;
  }


  /**
   * Whether this IO may have multiple edges.
   */
  public boolean isMultiple()
  {
    return isMultiple_;
  }


  /**
   * Get the index in the plugs (sockets) array of {@link #node_}.
   */
  public int getIndex()
  {
  	return index_;
  }


  /**
   * Get the side this port is currently painted on:
   * 0=north, 1=east, 2=south, 3=west.
   */
  public int getSide()
  {
    return side4_;
  }

  /**
   * Set the side this port is currently painted on:
   * 0=north, 1=east, 2=south, 3=west.
   * Invalidates the port if the side changes.
   * @see #getSideForRelPos(JNetNodeIO)
   */
  public void setSide( int side )
  {
    // The upper bound allows names.length itself. Equal sides return early, so no invalidation
    // takes place.
    if ( side < 0 || side > UG.D4.names.length )
      return;

    if ( side == side4_ )
    	return;

    side4_ = side;
    invalidate(false);
  }


  /**
   * This port has a relative position with a positive x coordinate.
   */
  public boolean hasRelPos()
  {
  	if ( posRel_ != null && posRel_.x > 0 )
      	return true;
    else
      	return false;
  }


  /**
   * Get the position relative to this node, validating it first.
   * @param posCentered relative to the center of the node instead of its left-top corner
   * @see #getPos
   */
  public Point getRelPos( boolean posCentered )
  {
    validate();

	  // A copy is returned, so callers cannot change the stored position.
	  Point pt = new Point( posRel_.x, posRel_.y );
	  if ( posCentered )
    {
      Rectangle rc = ((JNetNodePic)node_).getBounds();
      pt.x -= rc.width/2;
      pt.y -= rc.height/2;
    }
	  return pt;
  }


  /**
   * Get the position of this port by adding the node's location to the relative position.
   * @see #getRelPos
   * @see #setRelPos
   */
  public Point getPos()
  {
	  Point ret = getRelPos( false );
    Rectangle rc = ((JNetNodePic)node_).getBounds();
	  ret.x += rc.x;
	  ret.y += rc.y;
	  return ret;
  }


  /**
   * Get a connected edge.
   * @param index index in the array of connected edges
   * @return the edge, or <code>null</code> if the index is too large
   */
  public JNetEdgePic getEdge( int index )
  {
    if ( index < aEdges.length )
    	return aEdges[ index ];
    else
    	return null;
  }


  /**
   * Add <code>edgePic</code> to {@link #aEdges}, if not already contained.
   */
  protected void addEdge( JNetEdgePic edgePic )
  {
    // The array is rebuilt on every change. The edge's index in the plug or socket is its position
    // in this array.
    ArrayList aEdgeList = new ArrayList( Arrays.asList( aEdges ) );
    if ( !aEdgeList.contains( edgePic ) )
    {
      aEdgeList.add( edgePic );
      aEdges = (JNetEdgePic[]) aEdgeList.toArray( new JNetEdgePic[aEdgeList.size()] );
      if ( isPlug_ )
        edgePic.setIndexInPlug( aEdges.length - 1 );
      else
        edgePic.setIndexInSocket( aEdges.length - 1 );
    }

    // isPlugged_ is recalculated even when the edge was already present, which keeps it in step
    // with aEdges.
    isPlugged_ = aEdges.length > 0;
  }


  /**
   * Remove this edge from related edges array.
   */
  protected void removeEdge( JNetEdgePic edgePic )
  {
    ArrayList aEdgeList = new ArrayList( Arrays.asList( aEdges ) );
    if ( aEdgeList.contains( edgePic ) )
    {
      aEdgeList.remove( edgePic );
      aEdges = (JNetEdgePic[]) aEdgeList.toArray( new JNetEdgePic[aEdgeList.size()] );
      if ( isPlug_ )
        edgePic.setIndexInPlug( -1 );
      else
        edgePic.setIndexInSocket( -1 );
    }
    isPlugged_ = aEdges.length > 0;
  }


  public int getNumEdges() { return aEdges.length; }

  /**
   * Returns true if at least one edge is connected to this port.
   */
  public boolean isOccupied()
  {
    return aEdges.length > 0;
  }


  /**
   * Check if the given edge is connected to this plug/socket.
   */
  protected boolean hasEdge( JNetEdge edge )
  {
    if ( edge == null )
      return false;

  	for ( int i = 0; i < aEdges.length; i++ )
  	{
      if ( edge.equals(aEdges[i]) )
  		return true;
  	}

    return false;
  }


  /**
   * This port is free when no edge is connected, or when none of its edges
   * has drag mode -1.
   */
  public boolean isFree()
  {
    if ( !isPlugged_ )
      return true;

    for ( int i = 0; i < aEdges.length; i++ )
    {
      if ( aEdges[i] != null
           && aEdges[i].getDragMode() == -1 )
        return false;
    }

    return true;
  }


  /**
   * See {@link JNetTypeNode.IO#supportsEdgeType}.
   * @param type the edge type
   */
  public boolean supportsEdge( String type )
  {
    // typeIO_ may be null; then every edge type is supported
    if ( typeIO_ != null )
      return typeIO_.supportsEdgeType(type);
    return true;
  }


  protected UDOMElement toDOMElement( UDOMElement parent, String roleId, boolean onlyIfPlug )
  {
    UDOMElement dom;
    dom = new UDOMElement( parent, roleId );
    dom.addAttribute( "node", node_.id_ );
    if ( onlyIfPlug )
      dom.addAttribute( roleId.equals("from") ? "plug" : "socket", Integer.toString(index_) );
    return dom;
  }


  public String toString()
  {
    String str = (isPlug_ ? "P" : "S") + "[" + index_ + "]";
    str += " Nd(" + node_.id_ + ")";

    // additional infos
    if ( JNetTypeNode.IO.isDistributed(posMode_) )
    {
      str += ", " + UG.D4.names[side4_];
      // Calling toString on a distributed port may fill the side-count cache as a side effect.
      str += ","+getIndexOnSide(this)+"/"+getTotalOnSide(this);
    }
    str += ", "+ JNetTypeNode.IO.PositionMode.names[posMode_];

    str += ", [" +posRel_.x+ "," +posRel_.y+ "]";

    return str;
  }
}
