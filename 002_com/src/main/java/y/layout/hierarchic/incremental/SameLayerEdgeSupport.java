package y.layout.hierarchic.incremental;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import y.base.Edge;
import y.base.EdgeCursor;
import y.base.EdgeList;
import y.base.ListCell;
import y.base.Node;
import y.base.YList;
import y.geom.BorderLine;
import y.geom.YPoint;
import y.layout.EdgeLayout;
import y.layout.LayoutGraph;
import y.layout.NodeLayout;
import y.layout.PortConstraint;

/**
 * Utility class that provides support for hiding, routing and restoring
 * same layer edges.
 */
class SameLayerEdgeSupport
{
  private EdgeList sameLayerEdges;
  private LayoutDataProvider provider;
  private ItemFactory factory;

  //   the minimum space between two parallel same layer edges.
  //   if a special minimum is defined with EdgeLayoutDescriptor
  //   this minimum is overriden
  private double minimumEdgeDistance = 10.0;
  private double defaultThickness = 0.0;

  private final double trailingDefault = 15.0;

  private final double leadingDefault = 10.0;

  /**
   * Creates a new support instance. 
   */
  public SameLayerEdgeSupport(LayoutDataProvider provider, ItemFactory factory)
  {
    sameLayerEdges = new EdgeList();
    this.provider = provider;
    this.factory = factory;
  }

  void configure(Map map)
  {
    Object x;
    Number y;
    x = map.get("SameLayerEdgeSupport.minimumEdgeDistance");
    if (x instanceof Number) {
      y = (Number) x;
      setMinimumEdgeDistance(y.doubleValue());
    }

    x = map.get("SameLayerEdgeSupport.defaultThickness");

    if (x instanceof Number) {
      y = (Number) x;
      defaultThickness = y.doubleValue();
    }
  }

  /**
   * Hides all edges with source node and target node in the same layer.
   */
  public void registerSameLayerEdges(LayoutGraph graph)
  {
    EdgeCursor ec = graph.edges();
    Edge currentEdge;
    while (ec.ok()) {
      currentEdge = ec.edge();
      // An edge is same layer when both end nodes report an equal layer number; self loops meet
      // this test as well.
      if (provider.getNodeData(currentEdge.source()).getLayer() == provider.getNodeData(
          currentEdge.target()).getLayer())
      {
        // hide the edge
        hideSameLayerEdge(graph, currentEdge);
      }
      // The cursor is advanced after hiding; the edges cursor is assumed to keep pointing at the
      // hidden edge so that next() still works.
      ec.next();
    }
  }

  /**
   * Hides a same layer edge. 
   * @param graph the layout graph.
   * @param sl the edge that should be hidden.
   */
  public void hideSameLayerEdge(LayoutGraph graph, Edge sl)
  {
    // Hiding only when present lets an edge that is already hidden be registered without a second
    // hide; the edge is still added to the list, so calling this twice for one edge records it
    // twice.
    if (graph.contains(sl))
    {
      graph.hide(sl);
    }
    factory.registerSameLayerEdge(sl);
    sameLayerEdges.add(sl);
  }

  /**
   * Restores a same layer edge. 
   * @param graph the layout graph.
   * @param sl the edge that should be restored.
   */
  public void restoreEdge(LayoutGraph graph, Edge sl)
  {
    // only unhide the edge if it is not already part of the graph
    if (!graph.contains(sl))
    {
      graph.unhide(sl);
    }
  }

  /**
   * Restores all same layer edges.
   * @param graph the layout graph.
   */
  public void restoreEdges(LayoutGraph graph)
  {
    ListCell cell = sameLayerEdges.firstCell();
    while (cell != null)
    {
      // The cell is unlinked before its successor is read; the loop relies on the removed cell
      // still reporting its old successor, and the list is empty afterwards.
      sameLayerEdges.removeCell(cell);
      restoreEdge(graph, (Edge) cell.getInfo());
      cell = cell.succ();
    }
  }

  public void adjustNodeSpacing(
    LayoutGraph graph,
    LayoutDataProvider p,
    BorderLine borderLine,
    Node node,
    NodeLayout nodeLayout,
    NodeData ndp,
    double xmedian,
    boolean isHither)
  {
    // check same layer edges
    if(ndp.sameLayerEdgeCount() > 0) {
    }
  }

  /**
   * Computes fallback direction for some edges.
   * Decides fallback direction for each same layer edge that is labeled with a
   * default constraint. The direction is decided by comparing the numbers of
   * edges that would end at one or the respective other side of those edges
   * between the end points of each same layer edge.
   * @param ngraph the layout graph.
   * @param layers the data structure containing the geometric representation of
   *               the current drawing.
   * @param p the data provider for node and edge data.
   * @param factory not used.
   */
  public void computeFallbackDirections(
      LayoutGraph ngraph,
      Layers layers,
      LayoutDataProvider p,
      ItemFactory factory)
  {
    Layer currentLayer;
    Edge edge;
    int position;       /* the relative position of each node in each layer */
    // Index i holds the list cell of the i-th node already passed in this layer, so an index at or
    // above size() means the node lies further on.
    ArrayList lookup = new ArrayList(120); /* maps position to list cell */
    /* for each layer */
    Node currentNode;
    Node currentChild;
    NodeData ndp;
    ListCell cell, cell1;
    ListCell start, end;
    // counts
    int up, down;
    EdgeData epdata;
    PortConstraint pcons;

    for (int layerNumber = 0; layerNumber < layers.size(); layerNumber++)
    {
      currentLayer = layers.getLayer(layerNumber);
      // Layers of type 1 are skipped here and in markDirectConnections.
      if (currentLayer.getType() == 1)
      {
        continue;
      }
      // compute relative position of nodes
      // in the current layer
      lookup.clear();

      cell = currentLayer.getList().firstCell();

      while (cell != null)
      {
        currentNode = (Node) cell.getInfo();
        ndp = p.getNodeData(currentNode);
        // only normal nodes are considered
        if (ndp.getType() == 0 && ndp.sameLayerEdgeCount() > 0)
        {
          cell1 = ndp.getFirstSameLayerEdgeCell();
          while (cell1 != null)
          {
            // for each same layer edge starting or ending at this node in the current layer
            edge = (Edge) cell1.getInfo();
            epdata = p.getEdgeData(edge);

            // Edges of type 4 get no fallback direction; assignChannelBounds and applyRoutedPoints
            // skip the same type.
            if (epdata.getType() == 4)
            {
              cell1 = cell1.succ();
              continue;
            }

            currentChild = edge.opposite(currentNode);
            /* get other end point */

            if (p.getNodeData(currentChild).getType() != 0)
            {
              cell1 = cell1.succ();
              continue; // only normal nodes are considered
            }
            
            position = p.getNodeData(currentChild).getPosition();
            // only nodes already passed in this layer are considered
            if (!(position < lookup.size())) 
            {
              cell1 = cell1.succ();
              continue;
            }
            
            // we don't touch directed edges
            pcons = epdata.getSPC();
            // An edge whose source constraint fixes a north or south side keeps its side and gets
            // no fallback.
            if (!(pcons == null 
                  || pcons.isAtAnySide() 
                  || pcons.isAtEast() 
                  || pcons.isAtWest())) 
            {
              cell1 = cell1.succ();
              continue;
            }
            
            pcons = epdata.getTPC();
            if (!(pcons == null 
                || pcons.isAtAnySide() 
                || pcons.isAtEast() 
                || pcons.isAtWest())) 
            {
              cell1 = cell1.succ();
              continue;
            }
            
            start = (ListCell) lookup.get(position);
            end = cell;

            // The counted range runs from the cell of the earlier node to the cell of the later
            // one; the earlier node is excluded unless its port is at the west, and the later node
            // is included when its port is at the east.
            if (edge.source() == currentChild)
            {
              // check position opposite to default constraint
              if (epdata.getSPC() == null || !epdata.getSPC().isAtWest())
              {
                start = start.succ();
              }
              if (epdata.getTPC() != null && epdata.getTPC().isAtEast())
              {
                end = end.succ();
              }
            }
            else
            {
              // check position opposite to default constraint
              if (epdata.getTPC() == null || !epdata.getTPC().isAtWest())
              {
                start = start.succ();
              }
              if (epdata.getSPC() != null && epdata.getSPC().isAtEast())
              {
                end = end.succ();
              }
            }

            up = 0;
            down = 0;

            // count edges that would end at either side between the
            // two end points of the current edge
            // and same layer edges leaving that range
            while (start != end)
            {
              Node between = (Node) start.getInfo();
              up += between.inDegree();
              down += between.outDegree();

              NodeData betweenData = p.getNodeData(between);
              if (betweenData.sameLayerEdgeCount() > 0)
              { // for each same layer edge at this node
                for (ListCell otherCell = betweenData.getFirstSameLayerEdgeCell(); otherCell != null;
                     otherCell = otherCell.succ())
                {
                  Edge otherEdge = (Edge) otherCell.getInfo();
                  int pos =
                      p.getNodeData(otherEdge.opposite(between)).getPosition();
                  // A same layer edge at an in-between node whose other end lies outside the range
                  // has to cross the span on its own side, so it adds to that side's count.
                  if (pos < position || pos > lookup.size())
                  {
                    if (p.getEdgeData(otherEdge).isUpperSameLayerEdge())
                    {
                      ++up;
                    }
                    else
                    {
                      ++down;
                    }
                  }
                }
              } // for
              start = start.succ();
            }

            /* if up and down are equal, we cannot decide based on the counts
             * whether to route upwards or downwards!
             */

            if (up != down)
            {
              // The side with fewer crossings wins, e.g. up 3 against down 5 makes the edge an
              // upper one.
              epdata.setFallbackUpperSameLayerEdge(up < down); // insert fallback direction
            }
            cell1 = cell1.succ();
          }
        } // if default node
        /* determine relative position of each node in the layer */
        lookup.add(cell);
        cell = cell.succ();
      } // while !cell=null ()=layer !
    } // for all layers
  }

  /**
   * This method processes all same layer edges starting at nodes of the given layer.
   * It inserts the edges into the channel router together with lower or upper
   * bounds for their channel positions.
   * @param graph the layout graph.
   * @param spacingRouter channel router to be used with same layer edges
   * @param layer current layer, which edges were iterated over.
   * @param provider providing edge specific information such as
   * PortConstraints and the layout descriptor
   * @param isUpper pass whether upper or lower same layer edges should be
   * processed.
   * @param rowDistance the offset added to the port positions for the upper bounds.
   */
  public void assignChannelBounds(
      LayoutGraph graph,
      NewChannelRouter spacingRouter,
      Layer layer,
      LayoutDataProvider provider,
      boolean isUpper,
      double rowDistance)
  {

    Node node;
    Edge edge;
    NodeData ndp;
    EdgeData epdata;
    EdgeLayout edgeLayout;
    ListCell cell, edgeCell;
    PortConstraint spc, tpc;
    YPoint sourcePoint;
    YPoint targetPoint;
    NewChannelRouter.Info info;
    double distance;
    double lb, ub;

    cell = layer.getList().firstCell();
    while (cell != null)
    {
      node = (Node) cell.getInfo();
      ndp = provider.getNodeData(node);

      if (ndp.sameLayerEdgeCount() > 0)
      {

        edgeCell = ndp.getFirstSameLayerEdgeCell();

        while (edgeCell != null)
        {

          // for all same layer edges starting from the current node
          edge = (Edge) edgeCell.getInfo();
          // Each edge is handled only at its source node, so it enters the router once.
          if (edge.source() == node)
          {
            if (isUpper != isUpperSameLayerEdge2(graph, provider, edge))
            {
              // wrong side
              edgeCell = edgeCell.succ();
              continue;
            }

            // set bounds defaults for this edge
            lb = -Double.MAX_VALUE;
            ub = Double.MAX_VALUE;
            epdata = provider.getEdgeData(edge);

            // skip label edges
            if (epdata.getType() == 4)
            {
              edgeCell = edgeCell.succ();
              continue;
            }

            spc = epdata.getSPC();

            // check source
            if ((spc != null
                && (spc.getSide() == PortConstraint.EAST
                    || spc.getSide() == PortConstraint.WEST)))
            {
              edgeLayout = graph.getEdgeLayout(edge);
              sourcePoint = edgeLayout.getPoint(0);
            }
            else
            {
              sourcePoint = graph.getSourcePointAbs(edge);
              if (isUpper)
              {
                if (isRoutableNode(provider.getNodeData(edge.source())))
                {
                  // For upper edges the channel must lie at least the minimum first segment above
                  // the port: e.g. port y 100, rowDistance 40, segment 10 gives an upper bound of
                  // 130.
                  ub =
                      sourcePoint.y
                          + rowDistance
                          - getSegmentLength(provider, edge, true);
                }
              }
              else
              {
                // lower
                if (isRoutableNode(provider.getNodeData(edge.source())))
                {
                  
                  // For lower edges the channel must lie at least the minimum segment below the
                  // port, e.g. port y 100 and segment 10 give a lower bound of 110.
                  lb = sourcePoint.y
                      + getSegmentLength(provider, edge, true);
                }
              }
            }

            tpc = epdata.getTPC();

            // check target
            if ((tpc
                != null
                && (tpc.getSide() == PortConstraint.EAST
                    || tpc.getSide() == PortConstraint.WEST)))
            {
              edgeLayout = graph.getEdgeLayout(edge);
              targetPoint = edgeLayout.getPoint(edgeLayout.pointCount()-1);
            }
            else
            {
              targetPoint = graph.getTargetPointAbs(edge);
              if (isUpper)
              {
                if (isRoutableNode(provider.getNodeData(edge.target())))
                {
                  
                  // Taking the minimum with the source bound lets the stricter of the two ports
                  // win.
                  ub = Math.min(ub,
                      targetPoint.y
                          + rowDistance
                          - getSegmentLength(provider, edge, false));
                }
              }
              else
              {
                // lower
                if (isRoutableNode(provider.getNodeData(edge.target())))
                {
                  
                  lb = Math.max(lb,
                		  targetPoint.y 
                          + getSegmentLength(provider, edge, false));
                }
              }
            }

            // calculate the standard distance between this edge and its
            // neighbours through the parallel same layer edges
            distance = getEdgeDistance(graph, provider, edge);
            info = spacingRouter.addInfoSpan(
                edge,
                defaultThickness,
                distance,
                sourcePoint.x,
                !isUpper, 
                targetPoint.x,
                !isUpper
                );
            
            // bound the channel position of the edge
            if (isUpper)
          	info.maxValue =  ub;             
            else
          	info.minValue =  lb;         
            
          } // only outgoing edges are added
          edgeCell = edgeCell.succ();
        }
      } // if there are same layer edges
      cell = cell.succ();
    }
  } 

  /**
   * Returns whether the ports of the given node bound the channel position
   * of its same layer edges.
   */
  private final static boolean isRoutableNode(NodeData ndp)
  {
    // Node types 0 and 5 are the ones whose ports bound the channel position.
    return ndp.getType() == 0 || ndp.getType() == 5;
  }

  /**
   * Returns the minimal length of the first or the last segment of the given edge e.
   * If no edge layout descriptor is present, a default value is returned.
   * @param isFirst set to true if the first segment is asked for, false else.
   */
  private final double getSegmentLength(LayoutDataProvider p, Edge e, boolean isFirst)
  {
    EdgeData epdata = p.getEdgeData(e);
    EdgeLayoutDescriptor eld = epdata.getEdgeLayoutDescriptor();
    if (eld != null)
    {
      if (isFirst ) 
      {
        // For reversed edges the roles of first and last segment are swapped, because the stored
        // direction is opposite to the drawn one.
        return epdata.isReversed()? eld.getMinimumLastSegmentLength() : eld.getMinimumFirstSegmentLength();
      } 
      else
      {
        return epdata.isReversed()? eld.getMinimumFirstSegmentLength() : eld.getMinimumLastSegmentLength();
      }
    } 
    else
    {
      if (isFirst ) 
      {
        // The defaults are 10 for the leading and 15 for the trailing segment, swapped for
        // reversed edges.
        return epdata.isReversed()? trailingDefault : leadingDefault;
      } 
      else
      {
        return epdata.isReversed()? leadingDefault : trailingDefault;
      }
    }
  }

  /**
   * Returns the minimum distance that is enforced between same layer edges
   * or between the same layer edges and the normal ones respectively.
   * This is the minimum distance of the edge layout descriptor if there is one,
   * otherwise the memorized default value minimumEdgeDistance.
   */
  protected double getEdgeDistance(
    LayoutGraph graph,
    LayoutDataProvider provider,
    Edge edge)
  {
    EdgeLayoutDescriptor eld =
      provider.getEdgeData(edge).getEdgeLayoutDescriptor();
    return eld != null ? eld.getMinimumDistance() : minimumEdgeDistance;
  }

  /**
   * Routes same layer edges between two neighboured nodes.
   * @param graph the layout graph.
   * @param provider layout metadata.
   * @param node1 the first node in node1->x->node2.
   * @param node2 the second node.
   * @param edgesBetween   a list of edges incident to both nodes(either start at node1 end at node2 or the opposite)
   * @return bounding box of the same layer edge drawing, or null if the list is empty
   */
  public Rectangle2D.Double routeBetweenNodes(
      LayoutGraph graph,
      LayoutDataProvider provider,
      Node node1,
      Node node2,
      List edgesBetween)
  {
    if (edgesBetween.size() > 0)
    {

      NodeLayout nodeLayout1 = graph.getNodeLayout(node1);
      NodeLayout nodeLayout2 = graph.getNodeLayout(node2);

      EdgeLayout edgeLayout;
      // These start at the opposite extremes so that the first edge sets both; they end as the
      // vertical span of all end points.
      double lastPassedPoint = Double.MAX_VALUE;
      double maxPassedPoint = -Double.MAX_VALUE;
      NewChannelRouter sourceTrackChanel = new NewChannelRouter();

      sourceTrackChanel.setFloor(0);
      sourceTrackChanel.setIgnoreSmall(true);

       // A NaN default rank marks edges the router leaves unranked; those are skipped when the
       // points are added.
       sourceTrackChanel.setDefaultRank(Double.NaN);

      double maxLengthAddition = 0, maxLengthDiff;

      Edge edge;

      double distance;
      double thickness;

      // y1 and y2 are the node centres; the source and target points of the edge layouts are taken
      // relative to them.
      final double y1 = nodeLayout1.getY() + 0.5 * nodeLayout1.getHeight();
      final double y2 = nodeLayout2.getY() + 0.5 * nodeLayout2.getHeight();

      for (int i = 0; i < edgesBetween.size(); i++)
      {

        edge = (Edge) edgesBetween.get(i);
        edgeLayout = graph.getEdgeLayout(edge);

        edgeLayout.clearPoints();

        distance = getEdgeDistance(graph, provider, edge);
        thickness = defaultThickness;

        if (edge.source() == node1) {
          // add the first point
          double y1real = y1 + edgeLayout.getSourcePoint().y;
          double y2real = y2 + edgeLayout.getTargetPoint().y;
          lastPassedPoint = Math.min(lastPassedPoint,
              Math.min(y1real,  y2real));
           maxPassedPoint = Math.max(maxPassedPoint,
               Math.max(y1real,  y2real));
          sourceTrackChanel.addInfoSpan(
              edge, 
              thickness, 
              distance,
              y1real,
              true,
              y2real,
              false
              );
          // check if the edge layout descriptor enforces a minimum length
          EdgeLayoutDescriptor eld = provider.getEdgeData(edge).getEdgeLayoutDescriptor();
          if (eld != null)
          {
            // The amount by which the vertical run of an edge falls short of its minimum length;
            // the largest such shortfall widens the drawing.
            maxLengthDiff = eld.getMinimumLength()
                - Math.abs(y1real- y2real);
            maxLengthAddition = Math.max(maxLengthAddition, maxLengthDiff);
          }

        } else {
          // add the first point
          double y2real = y2 + edgeLayout.getSourcePoint().y;
          double y1real = y1 + edgeLayout.getTargetPoint().y;
          lastPassedPoint = Math.min(lastPassedPoint,
              Math.min(y2real,  y1real));
           maxPassedPoint = Math.max(maxPassedPoint,
               Math.max(y2real,  y1real));
          // Both directions pass node1's coordinate first, so every span is oriented the same way
          // no matter where the edge starts.
          sourceTrackChanel.addInfoSpan(
              edge, 
              thickness, 
              distance,
              y1real,
              true,
              y2real,
              false
              );
       // check if the edge layout descriptor enforces a minimum length
          EdgeLayoutDescriptor eld = provider.getEdgeData(edge).getEdgeLayoutDescriptor();
          if (eld != null)
          {
            maxLengthDiff = eld.getMinimumLength()
                - Math.abs(y2real - y1real);
            maxLengthAddition = Math.max(maxLengthAddition, maxLengthDiff);
          }

        }

      }

      sourceTrackChanel.route();

      double firstRank =  Double.MAX_VALUE;
      double lastRank = -Double.MAX_VALUE;

      for (int i = 0; i < edgesBetween.size(); i++)
      {

        edge = (Edge) edgesBetween.get(i);
        edgeLayout = graph.getEdgeLayout(edge);

        double rank = sourceTrackChanel.getRankOf(edge);
        if (Double.isNaN(rank)) continue;

        firstRank = Math.min(firstRank,rank);
        lastRank  = Math.max(lastRank,rank);
        // Every rank is shifted by half the widest length shortfall, e.g. a shortfall of 20 moves
        // all edges by 10.
        rank+=0.5d*maxLengthAddition;
        if (edge.source() == node1) {
          // add the first point
          edgeLayout.addPoint(
              rank,
              y1 + edgeLayout.getSourcePoint().y);
          // add the target point
          edgeLayout.addPoint(
              rank,
              y2 + edgeLayout.getTargetPoint().y);

        } else {
          // add node2's side source point
          edgeLayout.addPoint(
              rank,
              y2 + edgeLayout.getSourcePoint().y);
          // add target point
          edgeLayout.addPoint(
              rank,
              y1 + edgeLayout.getTargetPoint().y);

        }

      }

      // When no edge got a rank, firstRank stays above lastRank and the box has only the length
      // shortfall as width.
      if (firstRank > lastRank)
        return new Rectangle2D.Double(
            0,
            lastPassedPoint,
           maxLengthAddition,
            maxPassedPoint-lastPassedPoint);
      else
        return new Rectangle2D.Double(
            firstRank- minimumEdgeDistance,
            lastPassedPoint,
            Math.max(maxLengthAddition,minimumEdgeDistance+   minimumEdgeDistance+lastRank-firstRank),
            maxPassedPoint- lastPassedPoint);
    }
    return null;
  }

  /**
   * Mark direct connections of directly connected nodes.
   * @param graph the layout graph.
   * @param layers the data structure containing layout information. It is
   * used to decide which nodes are logically adjacent.
   * @param p the data provider for node and edge specific information.
   * @param factory helper object for storing information about certain things.
   */
  public void markDirectConnections(
      LayoutGraph graph,
      Layers layers,
      LayoutDataProvider p,
      ItemFactory factory)
  {
    Node ln, cn;
    Layer currentLayer;
    Edge edge;
    NodeData ndp;
    EdgeData epdata;
    ListCell cell;
    ListCell start;
    PortConstraint spc, tpc;

    byte type;
    boolean source_at_west;

    // on each layer
    for (int layer = 0; layer < layers.size(); layer++)
    {
      currentLayer = layers.getLayer(layer);
      if (currentLayer.getType() == 1)
      {
        continue;
      }
      // ln is the last normal node seen in the layer, the only node that counts as directly
      // adjacent.
      ln = null;
      YList l = currentLayer.getList();

      // take each node
      for (cell = l.firstCell(); cell != null; cell = cell.succ())
      {
        cn = (Node) cell.getInfo(); // current node
        ndp = p.getNodeData(cn);
        type = ndp.getType();

        /* skip nodes that are not normal nodes */
        if (type == 0)
        {
          // take each same layer edge starting at or ending at this node
          for (start = ndp.getFirstSameLayerEdgeCell(); start != null;
               start = start.succ())
          {
            edge = (Edge) start.getInfo();
            // Only edges to the preceding normal node are handled, so each adjacent pair is
            // processed once.
            if(edge.opposite(cn) != ln) continue;
            // only process directly adjacent node
            epdata = p.getEdgeData(edge);

            // The node further along in the layer is treated as the west end; for the other
            // direction the constraints are swapped so that spc always belongs to that end.
            source_at_west =  edge.source() == cn;

            if (source_at_west)
            {
              // the current node is the source of this same layer edge
              spc = epdata.getSPC();
              tpc = epdata.getTPC();
            } else
            {
              // or otherwise its target
              tpc = epdata.getSPC();
              spc = epdata.getTPC();
            }

            // only process edges that make no defined choice
            if (!(spc
                == null
                || spc.isAtAnySide()
                || spc.isAtWest()))
              continue;
            
            if (!(tpc
                == null
                || tpc.isAtAnySide()
                || tpc.isAtEast()))
              continue;

              
            factory.setDirectlyConnectSameLayerEdge(edge);

            if (source_at_west)
            {
              // Temporary constraints pin the connection to the facing sides, keeping strength
              // only where the given constraint was strong.
              factory.setTemporaryPortConstraint( edge, true, PortConstraint.create(PortConstraint.WEST, spc!=null && spc.isStrong()));
              factory.setTemporaryPortConstraint( edge, false, PortConstraint.create(PortConstraint.EAST,tpc!=null && tpc.isStrong()));
            } else
            {
              factory.setTemporaryPortConstraint( edge, false, PortConstraint.create(PortConstraint.WEST,spc!=null && spc.isStrong()));
              factory.setTemporaryPortConstraint( edge, true, PortConstraint.create(PortConstraint.EAST,tpc!=null && tpc.isStrong()));
            }

          } // for each same layer edge
          // remember this node for the next round
          ln = cn;
        } // if this is a normal node
        else if (type != 1)
          ln = null; // empty reference
      } // for each node
    } // for each layer
  }

  /**
   * This method processes all same layer edges starting at nodes of the given layer
   * and adds the routed points to their layouts.
   * @param graph the layout graph.
   * @param spacingRouter a channel router
   * @param layer current layer, which edges you have to process.
   * @param provider providing edge specific information such as
   * PortConstraints and the layout descriptor
   * @param isUpper pass whether upper or lower same layer edges should be
   * processed.
   * @param rowDistance the offset from the original node positions at which the
   * drawing is constructed. Routed edge coordinates have to be modified
   * by this amount.
   */
  public void applyRoutedPoints(
      LayoutGraph graph,
      NewChannelRouter spacingRouter,
      Layer layer,
      LayoutDataProvider provider,
      boolean isUpper,
      double rowDistance)
  {

    Node node;
    Edge edge;
    NodeData epnd;
    EdgeData epdata;
    EdgeLayout edgeLayout;
    ListCell cell, edgeCell;

    PortConstraint spc, tpc;

    for (cell = layer.getList().firstCell(); cell != null; cell = cell.succ())
    {
      node = (Node) cell.getInfo();
    
      epnd = provider.getNodeData(node);

      if (epnd.sameLayerEdgeCount() > 0)
      {
        edgeCell = epnd.getFirstSameLayerEdgeCell();
        while (edgeCell != null)
        {
          edge = (Edge) edgeCell.getInfo();

          // for all same layer edges starting from the current node
          if (edge.source() == node)
          {
            // edge is an outgoing edge of the current node
            if (isUpper != isUpperSameLayerEdge2(graph,provider,edge))
            {
              // wrong side
              edgeCell = edgeCell.succ();
              continue;
            }
          } else
          {
            edgeCell = edgeCell.succ();
            continue;
          }

          // The edge is unhidden only while its points are written and hidden again afterwards, so
          // the same layer edge stays out of the graph.
          graph.unhide(edge);

          edgeLayout = graph.getEdgeLayout(edge);

          epdata = provider.getEdgeData(edge);

          if ((epdata.getType() == 4))
          {
            graph.hide(edge);
            // cannot route this edge
            // continue with next edge
            edgeCell = edgeCell.succ();
            continue;
          }

          // layout the same layer edge starting at the current node
          spc = epdata.getSPC();
          tpc = epdata.getTPC();

          YPoint sourcePoint, targetPoint; 
          
          if (spc != null && (spc.getSide() == PortConstraint.EAST || spc.getSide() == PortConstraint.WEST))
          {
            sourcePoint = edgeLayout.getPoint(0);
            // The existing first point keeps its x and is moved to the port height shifted by
            // rowDistance.
            edgeLayout.setPoint(0, sourcePoint.x, graph.getSourcePointAbs(edge).y+rowDistance);
          }
          else
          {
            sourcePoint = graph.getSourcePointAbs(edge);
          }

         
          if (tpc != null && (tpc.getSide() == PortConstraint.EAST || tpc.getSide() == PortConstraint.WEST))
          {
            targetPoint = edgeLayout.getPoint(edgeLayout.pointCount()-1);
            // With a side port the former last point becomes the bend into the channel, then two
            // points lead across and down to the shifted port.
            edgeLayout.setPoint(edgeLayout.pointCount()-1, sourcePoint.x, spacingRouter.getRankOf(edge));
            edgeLayout.addPoint(targetPoint.x, spacingRouter.getRankOf(edge));
            edgeLayout.addPoint(targetPoint.x, graph.getTargetPointAbs(edge).y+rowDistance);
          }
          else
          {
            targetPoint = graph.getTargetPointAbs(edge);
            // Without side ports two points at the channel height are added between the ports.
            edgeLayout.addPoint(sourcePoint.x, spacingRouter.getRankOf(edge));
            edgeLayout.addPoint(targetPoint.x, spacingRouter.getRankOf(edge));
          }


          graph.hide(edge);
          edgeCell = edgeCell.succ();
        }
      } // if there are same layer edges
    }
  } 

  public boolean isUpperSameLayerEdge2(LayoutGraph graph, LayoutDataProvider provider, Edge w) {
	  return provider.getEdgeData(w).isUpperSameLayerEdge();
  }

  /**
   * Returns a list of edges which are marked as same layer edges. 
   * @return a list of <code>Edge</code> objects.
   */
  public EdgeList getSameLayerEdges()
  {
    return sameLayerEdges;
  }

  /**
   * Returns the minimum space between two parallel same layer edges which is
   * enforced by the algorithm.
   * @return the minimum space between two parallel same edges.
   */
  public double getMinimumEdgeDistance()
  {
    return minimumEdgeDistance;
  }

  /**
   * Sets the minimum space between two parallel same layer edges which is
   * enforced by the algorithm. 
   * @param value the minimum space between two parallel same edges.
   */
  public void setMinimumEdgeDistance(double value)
  {
    this.minimumEdgeDistance = value;
  }

}
