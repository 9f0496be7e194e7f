package y.layout.hierarchic.incremental;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import y.base.DataAcceptor;
import y.base.DataProvider;
import y.base.Edge;
import y.base.EdgeList;
import y.base.ListCell;
import y.base.Node;
import y.base.NodeList;
import y.base.NodeMap;
import y.base.YList;
import y.layout.LayoutGraph;
import y.layout.PortConstraint;
import y.util.Maps;
import y.util.pq.IntObjectPQ;

/**
 * Inserts nodes and edges incrementally into an existing layering.
 * <p>
 * The position of each inserted node is chosen by shortest path searches over the
 * node slots of the layers. The costs of a route are determined by the crossings
 * with the edges of the existing layering, the scores of the candidate slots
 * additionally consider the distance to the layers of the neighbouring nodes.
 * </p>
 */
class IncrementalNodeInserter {
  // the cell of each node in its layer list
  private NodeMap nodeCells;

  // the node lists of the layers
  private NodeList[] layerNodes;
  
  // the graph and the number of layers
  private LayoutGraph graph;
  private int layerCount;

  // the priority queue for the route search
  private IntObjectPQ queue;

  /**
   * Generation counter for the route searches. An item whose stamp differs from this value is
   * treated as stale and is reset lazily by getItem, so incrementing it invalidates every item of
   * the previous search without clearing the arrays.
   */
  private int stamp;
  private Layers layers;
  private LayoutDataProvider layoutData;
  private Maps.HighPerformanceIntMap indexMap;
  private DataProvider edgeData;
  /**
   * Per layer, indices 0..size hold the slots (the gaps before, between and after the nodes).
   * Indices above size hold node items of the current search. Growing the layer's node count
   * therefore requires growing this array first.
   */
  private QueueItem[][] queueItems;
  private ItemFactory itemFactory;
  private boolean portConstraints;

  /**
   * Default constructor.
   */
  public IncrementalNodeInserter() {
  }

  /**
   * Inserts the given nodes and edges into the layering.
   */
  public void insertNodes(LayoutGraph graph, Layers layers, LayoutDataProvider layoutData, ItemFactory itemFactory, List items, DataProvider edgeData) {
    if (items == null || items.size() < 1) {
      return;
    }
    if (graph == null) {
      throw new NullPointerException();
    }
    this.layers = layers;
    this.edgeData = edgeData;
    this.itemFactory = itemFactory;
    this.graph = graph;
    this.layerCount = layers.size();
    this.layoutData = layoutData;
    this.portConstraints = true;
    nodeCells = graph.createNodeMap();
    NodeMap nextNodeOnLayerMap = graph.createNodeMap();
    // Holds the position of each node within its layer list. It is updated on every insertion, so
    // the positions stay dense and start at 0.
    indexMap = new Maps.HighPerformanceIntMap(nextNodeOnLayerMap, nextNodeOnLayerMap, 0);

    try {
      QueueItemDataMap dataMap = new QueueItemDataMap();
      // The capacity is one entry per node plus one extra slot per layer, matching the number of
      // slots that can be enqueued in one search.
      queue = new IntObjectPQ(graph.N() + layerCount, dataMap, dataMap);
      // Starts at 1 so that newly created items never share the initial stamp value with a
      // finished search.
      stamp = 1;

      indexLayers();

      //1. gather the edges incident to each node that has to be inserted,
      //all other edges are routed separately
      Map node2IncidentLayerEdges = new HashMap();
      int nodeCount = 0;
      int edgeCount = 0;
      // All nodes are registered before any edge is classified, so the second pass attaches edges
      // correctly regardless of where they appear in the list.
      for (int i = items.size() - 1; i >= 0; i--) {
        Object o = items.get(i);
        if(o instanceof Node){
          node2IncidentLayerEdges.put(o, null);
          ++nodeCount;
        }else if(o instanceof Edge){
          ++edgeCount;
        }
      }

      List edges = new ArrayList(edgeCount);
      List anchoredNodes = new ArrayList(nodeCount);
      for (int i = items.size() - 1; i >= 0; i--) {
        Object o = items.get(i);
        if(o instanceof Node){
          if (!node2IncidentLayerEdges.containsKey(o)) {
            placeNode((Node) o, Collections.EMPTY_LIST, 1);
          } else {
            anchoredNodes.add(o);          
          }
        }else if(o instanceof Edge){
          Edge edge = (Edge) o;
          // An edge whose two ends are both being inserted is routed with the remaining edges,
          // once both of its ends have been placed.
          if (node2IncidentLayerEdges.containsKey(edge.source()) && !node2IncidentLayerEdges.containsKey(edge.target())) {
            List edgesAtNode = (List) node2IncidentLayerEdges.get(edge.source());
            if (edgesAtNode == null) {
              node2IncidentLayerEdges.put(edge.source(), edgesAtNode = new ArrayList());
            }
            edgesAtNode.add(edge);
          } else if (node2IncidentLayerEdges.containsKey(edge.target()) && !node2IncidentLayerEdges.containsKey(edge.source())) {
            List edgesAtNode = (List) node2IncidentLayerEdges.get(edge.target());
            if (edgesAtNode == null) {
              node2IncidentLayerEdges.put(edge.target(), edgesAtNode = new ArrayList());
            }
            edgesAtNode.add(edge);
          } else {
            edges.add(edge);  
          }
        }else{
          throw new IllegalArgumentException("Don't know how to insert " + o + " incrementally!");
        }
      }

      //2. place the nodes together with their incident edges
      for (int i = 0; i < anchoredNodes.size(); i++) {
        Node node = (Node) anchoredNodes.get(i);
        List edgesAtNode = (List) node2IncidentLayerEdges.get(node);
        int start = 0;
        int end = layerCount - 1;
        // Anchored nodes may go to any existing layer, from 0 to layerCount - 1.
        placeNodeInRange(node, edgesAtNode, start, end);
      }

      //3. route the remaining edges
      for (int i = 0; i < edges.size(); i++) {
        routeEdge((Edge) edges.get(i));        
      }

      // The new node orders are written back only after all insertions, because the indices in
      // indexMap refer to the working lists in layerNodes.
      for (int i = 0; i < layers.size(); i++) {
        layers.getLayer(i).setNodeOrder(layerNodes[i]);        
      }
    } finally {
      graph.disposeNodeMap(nodeCells);
      graph.disposeNodeMap(nextNodeOnLayerMap);
      indexMap = null;
      layerNodes = null;
      queue = null;
      edgeData = null;
      layoutData = null;
      graph = null;
      layers = null;
      itemFactory = null;
      indexMap = null;
      nodeCells = null;
      queueItems = null;
    }   
  }

  private void indexLayers() {
    layerNodes = new NodeList[layers.size()];
    queueItems = new QueueItem[layerCount][];
    for (int i = 0; i < layerNodes.length; i++) {
      layerNodes[i] = new NodeList(layers.getLayer(i).getList().nodes());
      int position = 0;
      for (ListCell cell = layerNodes[i].firstCell(); cell != null; cell = cell.succ()) {
        Node info = (Node) cell.getInfo();
        indexMap.setInt(info, position++);
        nodeCells.set(info, cell);
      }    
    }

    for (int i = 0; i < layerNodes.length; i++) {
      // Double the slot count, leaving room behind the size + 1 slots for node items created by
      // getOrCreateItem.
      queueItems[i] = new QueueItem[(layerNodes[i].size() + 1) * 2];
    }
    for (int i = 0; i < layers.size(); i++) {
      //iterate all nodes on the given layer, 
      //find all edges that run on the same layer and
      //store that cost in the queue items for the original node positions
      int position = 1;
      int upperCount = 0, lowerCount = 0;
      for (ListCell cell = layerNodes[i].firstCell(); cell != null; cell = cell.succ()) {
        Node info = (Node) cell.getInfo();
        for (ListCell ec = layoutData.getNodeData(info).getFirstSameLayerEdgeCell(); ec != null; ec = ec.succ()) {
          Edge e = (Edge) ec.getInfo();
          //iterate all edges, decrement cost if the opposite node is before the current position
          //increment if it's at or behind the current position
          int index = indexMap.getInt(e.opposite(info));
          if (layoutData.getEdgeData(e).isUpperSameLayerEdge()) {
            if (index >= position) {
              ++upperCount;
            } else {
              --upperCount;              
            }
          } else {
            if (index >= position) {
              ++lowerCount;
            } else {
              --lowerCount;
            }
          }
        }
        // Items are only allocated for slots with a nonzero count. Slots without an item read as
        // zero through getItem.
        if (upperCount > 0 || lowerCount > 0) {
          QueueItem qi = getItem(i, position);//ensure queue item creation
          qi.upperSameLayerEdges = upperCount;
          qi.lowerSameLayerEdges = lowerCount;
        }
        ++position;
      }
    }
  }

  /**
   * Accumulate the crossing costs for the edge that connects nodes on the same layer.
   */
  private void accumulateEdgeCost(int i, Edge edge) {
    // Only the slots strictly between the two endpoints are crossed. Example: endpoints at indices
    // 1 and 4 add one to slots 2, 3 and 4.
    int src = indexMap.getInt(edge.source());
    int trg = indexMap.getInt(edge.target());
    int a, b;
    if (src < trg) {
      a = src + 1;
      b = trg;
    } else {
      a = trg + 1;
      b = src;
    }
    if(layoutData.getEdgeData(edge).isUpperSameLayerEdge()){
      for (int j = a; j <= b; j++) {
        ++getItem(i, j).upperSameLayerEdges;
      }
    }else{
      for (int j = a; j <= b; j++) {
        ++getItem(i, j).lowerSameLayerEdges;
      }
    }
  }

  /**
   * Propagates the costs along the node slots of the item's own layer.
   */
  private void propagateCosts(QueueItem item) {
    int layer = item.layer;
    int i = 0;
    int count = layerNodes[layer].size();
    int fl, tl;
    if (item.node == null) {
      fl = item.index;
      tl = item.index + 1;
    } else {
      fl = item.index;
      tl = item.index + 1;
    }

    int uc = 0, lc = 0;
    int cost;
    ListCell cell = layerNodes[layer].firstCell();
    for (int j = 0; j < fl; j++) {
      cell = cell.succ();      
    }
    // Walks left from the item's own slot to slot 0, adding the degrees of each node passed.
    // Moving along the layer crosses either all in-edges or all out-edges of those nodes, so the
    // cheaper side is charged.
    for (int j = fl; j >= i; --j) {
      QueueItem mi = getItem(layer, j);
      Node n = (Node) cell.getInfo();
      if (n != item.node) {
        uc += n.inDegree();
        lc += n.outDegree();
      }
      cost = item.cost + Math.min(uc, lc);
      relaxEdge(item, mi, cost);
      cell = cell.pred();
    }

    uc = 0;
    lc = 0; 
    cell = layerNodes[item.layer].firstCell();
    for (int j = 0; j < tl - 1; j++) {
      cell = cell.succ();      
    }
    // Walks right up to slot count inclusive, which is the gap after the last node.
    for (int j = tl; j <= count; j++) {
      QueueItem mi = getItem(layer, j);
      Node n = (Node) cell.getInfo();
      if (n != item.node) {
        uc += n.inDegree();
        lc += n.outDegree();
      }
      cost = item.cost + Math.min(uc, lc);
      relaxEdge(item, mi, cost);
      cell = cell.succ();
    }
  }


  /**
   * Places the node on the given layer. If there are more incident edges than
   * node slots, a route search is started from every slot. Otherwise, the route
   * costs of all incident edges are summed up for each slot and the slot with
   * the lowest score is chosen.
   */
  private void placeNode(Node node, List incidentEdges, int layer) {
    int index = 0;
    // With more incident edges than slots, one search runs from each slot and the costs of the
    // reached edge ends are summed. Otherwise one search runs per edge and the costs are summed
    // per slot.
    if (layerNodes[layer].size() + 1 < incidentEdges.size()) {
      int bResult = Integer.MAX_VALUE;
      index = -1;
      for (int i = 0; i < layerNodes[layer].size() + 1; ++i) {
        ++stamp;
        List items = new ArrayList(incidentEdges.size());

        for (Iterator it = incidentEdges.iterator(); it.hasNext();) {
          Edge e = (Edge) it.next();
          items.add(getOrCreateItem(e, e.opposite(node)));
        }
        enqueue(getItem(layer,i), 0);
        findRoute(incidentEdges.size());
        int cost = 0;
        for (Iterator it = items.iterator(); it.hasNext();) {
          QueueItem item = (QueueItem) it.next();
          cost += item.cost;
        }
        if (cost < bResult) {
          bResult = cost;
          index = i;
        }
      }
    } else {
      ++stamp;
      for (int i = 0; i < layerNodes[layer].size() + 1; ++i) {
        QueueItem item = getItem(layer, i);
        // SKIP | TARGET lets a slot be counted as reached by findRoute without being expanded
        // further.
        item.state = (byte) (QueueItem.SKIP | QueueItem.TARGET);
        item.score = 0;
      }

      for (Iterator it = incidentEdges.iterator(); it.hasNext();) {
        Edge edge = (Edge) it.next();
        QueueItem item = createItem(edge, edge.opposite(node));
        item.state = layer < item.layer ? QueueItem.MOVE_LEFT : QueueItem.MOVE_RIGHT;
        enqueue(item, 0);
        // The search ends once every slot of the layer has been reached.
        findRoute(layerNodes[layer].size() + 1);
        for (int i = 0; i < layerNodes[layer].size() + 1; ++i) {
          QueueItem item1 = getItem(layer, i);
          item1.score += item1.cost;
        }
        ++stamp;
        for (int i = 0; i < layerNodes[layer].size() + 1; ++i) {
          getItem(layer, i).state = (byte) (QueueItem.SKIP | QueueItem.TARGET);
        }
      }
      // Slot 0 is the initial candidate, and ties keep the lower index.
      int best = getItem(layer, index).score;      
      for (int i = 1; i < layerNodes[layer].size() + 1; ++i) {
        QueueItem item = getItem(layer, i);
        if (item.score < best) {
          best = item.score;
          index = i;
        }
      }
    }
    insertNodeAt(node, layer, index, incidentEdges);    
  }
  
  /**
   * Place the node somewhere within the given range of layers
   */
  private void placeNodeInRange(Node node, List incidentEdges, int start, int end) {
    if (incidentEdges == null || incidentEdges.size() < 1) {
      graph.unhide(node);
      layers.getLayer(start).add(node);
      insertIntoLayer(node, start, layerNodes[start].size() + 1);
      return;
    }
    if (start == end) {
      placeNode(node, incidentEdges, start);
      return;
    }
    if (start > end) {
      placeNodeInRange(node, incidentEdges, end, start);
      return;
    }

    int rangeSize = 0;
    int allSize = 0;
    for (int i = start; i <= end; i++) {
      rangeSize = Math.max(rangeSize, layerNodes[i].size() + 1);
      allSize += layerNodes[i].size() + 1;
      //reset all scores
      for (int j = 0; j < layerNodes[i].size() + 1; j++) {
        QueueItem item = getItem(i, j);
        item.score = 0;
      }
    }

    // Each weight is a product that includes the one before it, so a higher tier dominates every
    // lower one. Example: 2 edges over 3 layers give edgeWeight 3, layerWeight 3, movementWeight
    // 9, movementCrossingWeight 81 and costWeight 729.
    int edgeWeight = incidentEdges.size() + 1;
    int layerWeight = end - start + 1;
    int movementWeight = 1 * edgeWeight * layerWeight;
    int movementCrossingWeight = movementWeight * edgeWeight * layerWeight;
    int costWeight = layerWeight * edgeWeight * movementCrossingWeight;
    ++stamp;
    //compute layer cost penalty
    int[] layerPenalties = new int[end - start + 1];
    for (Iterator it = incidentEdges.iterator(); it.hasNext();) {
      Edge edge = (Edge) it.next();
      Node opposite = edge.opposite(node);
      int oppositeLayer = layoutData.getNodeData(opposite).getLayer();
      boolean towardsSource = opposite == edge.source();
      // The preferred layer lies one step beyond the opposite node in the edge's direction. If it
      // falls outside the range, it is clamped to just outside, so every layer in the range sees a
      // distance to it.
      int targetLayer = towardsSource ? oppositeLayer + 1 : oppositeLayer - 1;
      if (targetLayer < start) {
        targetLayer = start - 1;
      } else if (targetLayer > end) {
        targetLayer = end + 1;
      }
      for (int i = start; i <= end; i++) {
        int delta = i - targetLayer;
        if (i == oppositeLayer) {
          // Sharing a layer with the opposite node would make the edge a same-layer edge, so that
          // layer gets the movement penalty.
          layerPenalties[i - start] += movementWeight;
        } else if (delta < 0) {
          if (towardsSource) {
            // delta is negative, so subtracting (delta - movementCrossingWeight) adds |delta| plus
            // the crossing weight. This places an edge from its source on a layer before that
            // source, making it point backwards.
            layerPenalties[i - start] -= delta - movementCrossingWeight;
          } else {
            layerPenalties[i - start] -= delta;
          }
        } else if (delta > 0) {
          if (towardsSource) {
            layerPenalties[i - start] += delta;
          } else {
            // Likewise, a layer after the target of an edge into it reverses the edge and is
            // charged the crossing weight.
            layerPenalties[i - start] += delta + movementCrossingWeight;
          }
        }
      }
    }

    for (Iterator it = incidentEdges.iterator(); it.hasNext();) {
      Edge edge = (Edge) it.next();
      QueueItem item = createItem(edge, edge.opposite(node));
      int itemLayer = item.layer;
      for (int i = start; i <= end; i++) {
        // Slots on a range border that the search reaches from outside the range are targets only.
        // Skipping them stops the search from running past the range.
        byte skip = (i == start && itemLayer >= start) || (i == end && itemLayer <= end) ? QueueItem.SKIP : (byte) 0;
        // Slots are expanded away from the opposite node's layer only. Slots on that node's own
        // layer do not move.
        byte moveType = (byte)(i > itemLayer ? QueueItem.TARGET | QueueItem.MOVE_RIGHT : i < itemLayer ? QueueItem.TARGET | QueueItem.MOVE_LEFT : QueueItem.TARGET | QueueItem.SKIP);
        for (int j = 0; j < layerNodes[i].size() + 1; j++) {
          QueueItem item1 = getItem(i, j);
          item1.state = (byte) (moveType | skip);
        }
      }
      if (itemLayer < start) {
        item.state = QueueItem.MOVE_RIGHT;
      } else if (itemLayer > end) {
        item.state = QueueItem.MOVE_LEFT;
      } else {
        item.state = QueueItem.MOVE_ANY;
      }
      enqueue(item, 0);      
      
      findRoute(allSize);
      //add the weighted route costs to the scores of all slots in the range
      for (int i = start; i <= end; i++) {
        for (int j = 0; j < layerNodes[i].size() + 1; j++) {
          QueueItem item1 = getItem(i, j);
          // A slot unreachable by any edge stays at MAX_VALUE for good and is never chosen.
          if (item1.cost == Integer.MAX_VALUE) {
            item1.score = Integer.MAX_VALUE;
          } else if (item1.score < Integer.MAX_VALUE) {
            //penalize slots on the layer of the opposite node by their distance to it
            if (item1.layer == itemLayer) {
              // Slots on the opposite node's layer pay one point per slot of distance from the
              // gaps adjacent to that node.
              if (item1.index < item.index) {
                item1.score += item.index - item1.index;
              } else if (item1.index > item.index + 1) {
                item1.score += item1.index - (item.index + 1);
              }
            }
            
            // Route cost carries the highest weight, so the layer penalties only decide between
            // slots with equal crossing cost.
            item1.score += item1.cost * costWeight;
          }
        }
      }
      ++stamp;
    }

    int result = Integer.MAX_VALUE;
    int idx = 0, lidx = 0;
    for (int i = start; i <= end; i++) {
      for (int j = 0; j < layerNodes[i].size() + 1; j++) {
        QueueItem item1 = getItem(i, j);
        if (item1.score < Integer.MAX_VALUE) {
          item1.score += layerPenalties[i - start];
          if (item1.score < result) {
            result = item1.score;
            idx = j;
            lidx = i;
          }
        }
      }
    }
    // Slot 0 of layer start is the fallback when every slot was excluded.
    insertNodeAt(node, lidx, idx, incidentEdges);
  }

  /**
   * Insert the node at the given layer and index
   * Finally, compute for each inserted edge the individual edge route and insert that route
   * accordingly.
   */
  private void insertNodeAt(Node node, int layer, int index, List incidentEdges) {
    graph.unhide(node);
    layers.getLayer(layer).add(node);
    insertIntoLayer(node, layer, index);

    // Maps each opposite node to its target item. Edges to nodes on the same layer get no entry
    // and are inserted without a route.
    Map qi = new HashMap();
    ++stamp;    
    QueueItem result = createItem(null, node);
    enqueue(result, 0);
    // The start item expands towards both neighbouring layers. relaxEdge narrows each reached item
    // to the direction it was entered from.
    result.state = QueueItem.MOVE_BOTH;
    int count = 0;
    for (Iterator ei = incidentEdges.iterator(); ei.hasNext();) {
      Edge edge = (Edge) ei.next();
      Node opposite = edge.opposite(node);
      if (layoutData.getNodeData(opposite).getLayer() != layer) {
        QueueItem itemFor = getOrCreateItem(edge, opposite);
        ++count;
        qi.put(opposite, itemFor);
      }
    }
    if (count > 0) {
      findRoute(count);
    }
    // Sorting before insertion makes the routes enter the layers in a consistent order, so edges
    // of one node do not cross each other.
    Collections.sort(incidentEdges, new EdgeOrderComparator(node, layer, qi));
    for (Iterator it = incidentEdges.iterator(); it.hasNext();) {
      Edge edge = (Edge) it.next();
      QueueItem queueItem = (QueueItem) qi.get(edge.opposite(node));        
      if (queueItem != null) {
        insertEdgeRoute(edge, buildRoute(queueItem));
      } else {
        insertEdgeRoute(edge, (YList)null);
      }
    }
  }

  private void routeEdge(Edge edge) {
    edgeData.get(edge);
    if (!graph.contains(edge.source()) || !graph.contains(edge.target())) {
      return;      
    }
    Node source = edge.source();
    Node target = edge.target();
    int delta = layoutData.getNodeData(target).getLayer() - layoutData.getNodeData(source).getLayer();
    if (delta > 1) {      
      insertEdgeRoute(edge, routeBetween(edge, source, target));
    } else if (delta == 1) {
      itemFactory.insertEdge(edge);
    } else if (delta == 0) {
      itemFactory.insertEdge(edge);
    } else if(delta == -1){
      itemFactory.insertEdge(edge);
    } else if (delta < 0) {
      insertEdgeRoute(edge, routeBetween(edge, target, source));
    }
  }

  /**
   * Insert an edge route
   */
  private void insertEdgeRoute(Edge edge, YList edgeRoute) {
    // The edge list from the factory runs along the route. Each edge except the first starts at a
    // new dummy node, which is placed at the slot of the matching route item. Both lists are
    // walked from the end.
    EdgeList result = itemFactory.insertEdge(edge);
    if (result != null) {
      ListCell rc = edgeRoute.lastCell();
      ListCell ec = result.lastCell();
      while (ec != result.firstCell()) {
        Node node = ((Edge) ec.getInfo()).source();
        QueueItem qi = (QueueItem) rc.getInfo();
        insertIntoLayer(node, qi.layer, qi.index);
        ec = ec.pred();
        rc = rc.pred();
      }
    } 
  }
  
  /**
   * Route the given edge from the given source to the given targetLayer
   */
  private YList routeFromSource(Edge edge, Node source, int targetLayer) {
    ++stamp;
    QueueItem qi = createItem(edge, source);
    enqueue(qi, 0);
    for (int i = 0; i < layerNodes[targetLayer].size() + 1; i++) {
      QueueItem item1 = getItem(targetLayer, i);
      item1.state = (byte) (QueueItem.SKIP | QueueItem.TARGET);
    }
    qi.state = qi.layer < targetLayer ? QueueItem.MOVE_RIGHT : QueueItem.MOVE_LEFT;
    return buildRoute(findRoute(1));
  }

  private YList routeBetween(Edge edge, Node source, Node target) {
    ++stamp;
    QueueItem qi = createItem(edge, source);
    QueueItem result = getOrCreateItem(edge, target);
    int targetLayer = result.layer;
    for (int i = 0; i < layerNodes[targetLayer].size() + 1; i++) {
      QueueItem item1 = getItem(targetLayer, i);
      item1.state = QueueItem.SKIP;
    }
    qi.state = targetLayer < qi.layer ? QueueItem.MOVE_LEFT : QueueItem.MOVE_RIGHT;
    enqueue(qi, 0);
    findRoute(1);
    return buildRoute(result);
  }

  private void onNode(Node node) {
  }

  private void insertIntoLayer(Node node, int layer, int index) {
    YList nodes = layerNodes[layer];
    int size = nodes.size();
    // Keeps room for size + 2 slots, because the layer grows by one node.
    if (queueItems[layer].length < nodes.size() + 2) {
      growLayerItems(layer, nodes.size() + 2);
    }
    QueueItem[] items = queueItems[layer];
    if (index >= size) {
      nodeCells.set(node, nodes.addLast(node));
      indexMap.setInt(node, size);
    } else {
      ListCell lc = nodes.lastCell();      
      // Every node behind the insertion index moves one position right. Its slot's same-layer
      // counts move along with it.
      while (index < size) {
        indexMap.setInt(lc.getInfo(), size);
        if (size > 0 && items[size - 1] != null) {
          QueueItem ip = items[size - 1];
          QueueItem item = getItem(layer, size);
          item.upperSameLayerEdges = ip.upperSameLayerEdges;
          item.lowerSameLayerEdges = ip.lowerSameLayerEdges;
        }
        --size;
        lc = lc.pred();
      }      
      if (lc == null) {
        nodeCells.set(node, nodes.addFirst(node));
      } else {
        nodeCells.set(node, nodes.insertAfter(node, lc));
      }
      indexMap.setInt(node, index);
    }
  }

  private QueueItem getOrCreateItem(Edge edge, Node node) {
    int layer = layoutData.getNodeData(node).getLayer();
    int i = layerNodes[layer].size() + 1;
    QueueItem[] items = queueItems[layer];
    //look up a free item behind the node slots of the given layer
    while (i < items.length && items[i] != null && items[i].stamp == stamp) {
      ++i;      
    }   
    if (i < items.length && items[i] != null) {
      QueueItem item = items[i];
      item.reset();
      item.node = node;
      item.stamp = stamp;
      item.layer = layer;
      item.index = indexMap.getInt(node);
      item.cost = Integer.MAX_VALUE;
      item.state = (byte) (QueueItem.SKIP | QueueItem.TARGET);
      if (edge != null && portConstraints) {
        item.portConstraint = edge.source() == node ? layoutData.getEdgeData(edge).getSPC() : layoutData.getEdgeData(edge).getTPC();
      }
      return item;
    } else {
      QueueItem result = createItem(null, node);
      result.stamp = stamp;
      result.cost = Integer.MAX_VALUE;
      result.state = (byte) (QueueItem.SKIP | QueueItem.TARGET);
      if (i >= items.length) {
        growLayerItems(layer, i + 3);
      }
      queueItems[layer][i] = result;
      if (edge != null && portConstraints) {
        result.portConstraint = edge.source() == node ? layoutData.getEdgeData(edge).getSPC() : layoutData.getEdgeData(edge).getTPC();
      }
      return result;
    }
  }

  private void growLayerItems(int layer, int newSize) {
    // Doubling keeps repeated growth amortised.
    QueueItem[] result = new QueueItem[newSize * 2];
    System.arraycopy(queueItems[layer], 0, result, 0, queueItems[layer].length);
    queueItems[layer] = result;
  }

  /**
   * Build the route that leads to the given queue item by following its predecessors.
   * Returns the route as a list ordered from the lower to the higher layer.
   */
  private YList buildRoute(QueueItem qi) {
    // The item must have been reached by a search, so its predecessor is non-null.
    boolean left2Right = qi.layer > qi.predecessor.layer;
    YList result = new YList();
    if (qi.node == null) {
      if (qi.stamp != stamp) {
        throw new IllegalStateException();        
      }
      if (left2Right) {
        result.addFirst(qi);
      } else {
        result.addLast(qi);
      }
    }
    qi = qi.predecessor;
    // The start item, which has no predecessor, is not part of the route. Only slot items between
    // the two ends are collected.
    while (qi != null && qi.predecessor != null) {
      if (qi.stamp != stamp) {
        throw new IllegalStateException();        
      }
      if (qi.node != null) {
        throw new IllegalStateException();        
      }
      if (left2Right) {
        result.addFirst(qi);
      } else {
        result.addLast(qi);
      }
      qi = qi.predecessor;
      if (qi.stamp != stamp) {
        throw new IllegalStateException();        
      }
    }
    return result;
  }

  private QueueItem findRoute(int count) {
    while (!isQueueEmpty()) {
      //get the queue item on top of the queue
      QueueItem item = dequeue();
      if ((item.state & QueueItem.TARGET) == QueueItem.TARGET) {
        // Returns the count-th target dequeued and empties the queue, so later searches start
        // fresh.
        if (--count <= 0) {
          queue.clear();
          return item;
        }
      }
      // Checked after the target test, so skipped targets are still counted.
      if ((item.state & QueueItem.SKIP) == QueueItem.SKIP) {        
        continue;
      }
      //propagate costs along the item's own layer
      if ((item.state & QueueItem.EXPAND) == QueueItem.EXPAND) {
        propagateCosts(item);
      }
      if ((item.state & QueueItem.MOVE_RIGHT) == QueueItem.MOVE_RIGHT) {
        expandItem(item, item.layer + 1);
      }
      if ((item.state & QueueItem.MOVE_LEFT) == QueueItem.MOVE_LEFT) {
        expandItem(item, item.layer - 1);
      }            
    }
    if (count > 0) {
      throw new IllegalStateException("Could not find route to " + count + " items!");
    }
    return null;
  }
  
  private int computeCost(QueueItem source, QueueItem targetItem) {
    boolean up = targetItem.layer < source.layer;
    int result = 0;
    int x = source.index;
    int accumulatedCrossings = 0;
    int addition = 0;

    ListCell cell = layerNodes[targetItem.layer].firstCell();
    Node node;
    // For nodes before the target node, edges to the left of x count as crossings. addition counts
    // edges to the right minus edges to the left.
    while (cell.getInfo() != targetItem.node) {
      node = (Node) cell.getInfo();
      if (up) {
        for (Edge e = node.firstOutEdge(); e != null; e = e.nextOutEdge()) {
          if (indexMap.getInt(e.target()) < x) {
            ++accumulatedCrossings;
            --addition;
          } else {
            ++addition;
          }
        }
      } else {
        for (Edge e = node.firstInEdge(); e != null; e = e.nextInEdge()) {
          if (indexMap.getInt(e.source()) < x) {
            ++accumulatedCrossings;
            --addition;
          } else {
            ++addition;
          }
        }
      }
      cell = cell.succ();
    }
    if (portConstraints) {
      node = (Node) cell.getInfo();
      if (up) {
        for (Edge e = node.firstOutEdge(); e != null; e = e.nextOutEdge()) {
          int cost = portCost(e.source(), e, source.index, targetItem.portConstraint);
          if (cost != 0) {
            ++accumulatedCrossings;
          }        
        }
      } else {
        for (Edge e = node.firstInEdge(); e != null; e = e.nextInEdge()) {
          int cost = portCost(e.target(), e, source.index, targetItem.portConstraint);
          if (cost != 0) {
            ++accumulatedCrossings;
          }        
        }
      }
    }
    
    // Nodes after the target node only add crossings for edges that end left of x.
    for (cell = cell.succ(); cell != null; cell = cell.succ()) {
      node = (Node) cell.getInfo();
      if (up) {
        for (Edge e = node.firstOutEdge(); e != null; e = e.nextOutEdge()) {
          if (indexMap.getInt(e.target()) < x) {
            ++accumulatedCrossings;
          }
        }
      } else {
        for (Edge e = node.firstInEdge(); e != null; e = e.nextInEdge()) {
          if (indexMap.getInt(e.source()) < x) {
            ++accumulatedCrossings;
          }
        }
      }
    }
    result = addition + accumulatedCrossings;
    if (up) {
      result += source.upperSameLayerEdges;
    } else {
      result += source.lowerSameLayerEdges;
    }
    return result;
  }

  /**
   * Computes the port cost for the given node, edge pair for the given node slot.
   * The port constraints are not compared, so the result is always 0.
   * @param n the node
   * @param e the edge
   * @param slot the node slot index
   * @param pc the port constraint of the opposite end
   */
  private int portCost(Node n, Edge e, int slot, PortConstraint pc) {
    boolean offset = false;
    if (n == e.source()) {
      offset = true;
      n = e.target();
    } else {
      n = e.source();
    }
    int index = indexMap.getInt(n);
    int delta = slot == index ? -1 : slot - index;
    PortConstraint pc2 = offset ? layoutData.getEdgeData(e).getSPC() : layoutData.getEdgeData(e).getTPC();
    int result = 0;
    if (result != 0) {
      return result > 0 ? delta > 0 ? 0 : -1 : delta < 0 ? 0 : 1;
    } else {
      return 0;
    }
  }
  
  private void expandItem(QueueItem source, int targetLayer) {
    // There is no layer beyond the first or the last.
    if (targetLayer < 0 || (targetLayer >= queueItems.length)) {
      return;
    }
    boolean up = (targetLayer < source.layer);
    ListCell cell;
    int x = source.index;
    int uc = 0;

    //the slot in front of the first node has offset 0
    int index = 0;
    QueueItem target = getItem(targetLayer, index);
    target.offset = 0;
    ++index;

    int rc = 0;
    for (cell = layerNodes[targetLayer].firstCell(); cell != null; cell = cell.succ()) {
      Node n = (Node) cell.getInfo();
      if (up) {
        for (Edge e = n.firstOutEdge(); e != null; e = e.nextOutEdge()) {
          int other = indexMap.getInt(e.target()) - x;
          if (other < 0) {
            ++uc;
            --rc;
          } else if (other <= 0 && source.node != null) {
            //the edge ends at the node of the source item
            if (portConstraints) {
              int cost = 0;
              if (cost < 0) {
                ++uc;
                --rc;
              } else if (cost > 0) {
                ++rc;
              }
            }
          } else {
            ++rc;
          }
        }
      } else {
        for (Edge e = n.firstInEdge(); e != null; e = e.nextInEdge()) {
          int other = indexMap.getInt(e.source()) - x;
          if (other < 0) {
            ++uc;
            --rc;
          } else if (other <= 0 && source.node != null) {
            //the edge ends at the node of the source item
            if (portConstraints) {
              int cost = 0;
              if (cost < 0) {
                ++uc;
                --rc;
              } else if (cost > 0) {
                ++rc;
              }
            }
          } else {
            ++rc;
          }
        }
      }
      target = getItem(targetLayer, index);
      target.offset = rc;
      ++index;
    }

    int max = layerNodes[targetLayer].size() + 1;
    for (int i = 0; i < max; i++) {
      target = getItem(targetLayer, i);
      target.offset += uc;
      if (up) {
        relaxEdge(source, target, target.offset + source.cost + source.upperSameLayerEdges + target.lowerSameLayerEdges);
      } else {
        relaxEdge(source, target, target.offset + source.cost + source.lowerSameLayerEdges + target.upperSameLayerEdges);
      }
    }
    QueueItem[] items = queueItems[targetLayer];
    // Node items of the current search follow the slots and are relaxed with their exact crossing
    // cost.
    for (int i = max; i < items.length && items[i] != null && items[i].stamp == stamp; i++) {
      target = items[i];
      int adjustment = computeCost(source, target);
      relaxEdge(source, target, source.cost + adjustment);        
    }
  }
  
  private void relaxEdge(QueueItem source, QueueItem target, int edgecost) {
    //if target is still in the queue, and the path now found is cheaper
    if (isQueued(target)) {
      if (edgecost < target.cost) {
        //update target
        decreaseCost(target, edgecost);
        //set new predecessor
        target.predecessor = source;
      }
    } else if (target.queueState != QueueItem.FROM_RIGHT) { //target has never been in the queue
      enqueue(target, edgecost);
      // An item set to MOVE_BOTH keeps only the direction it was entered from. Same-layer moves
      // inherit the source's direction.
      if ((target.state & QueueItem.MOVE_BOTH) == QueueItem.MOVE_BOTH) {
        target.state &= ~QueueItem.MOVE_BOTH;
        int delta = target.layer - source.layer;
        target.state |= delta < 0 ? QueueItem.MOVE_LEFT : delta > 0 ? QueueItem.MOVE_RIGHT : source.state & QueueItem.MOVE_BOTH;
      }
      target.predecessor = source;
    }
  }

  /**
   * Returns <code>true</code> if and only if the queue is empty.
   */
  private final boolean isQueueEmpty() {
    return queue.isEmpty();
  }

  /**
   * Returns <code>true</code> if and only if the specified item is currently
   * enqueued.
   */
  private final boolean isQueued(QueueItem item) {
    return queue.contains(item);
  }

  /**
   * Adds an item to the priority queue and associates <code>item</code> with
   * a path cost.
   */
  private final QueueItem enqueue(QueueItem item, int cost) {
    queue.add(item, cost);
    item.stamp = stamp;
    item.queueState = QueueItem.FROM_LEFT;
    item.cost = cost;
    return item;
  }

  /**
   * Sets a new path cost for the specified item. The specified item must already
   * be enqueued.
   */
  private final QueueItem decreaseCost(QueueItem item, int newValue) {
    item.cost = newValue;
    queue.decreasePriority(item, newValue);
    return item;
  }

  /**
   * Returns the item on top of the priority queue and removes it from the queue.
   * @return the item on top of the queue.
   */
  private final QueueItem dequeue() {
    QueueItem item = (QueueItem) queue.removeMin();
    item.queueState = QueueItem.FROM_RIGHT;
    return item;
  }


  private QueueItem getItem(int layer, int index) {
    // Items are created on demand. A stale item is reset, but its layer, same-layer counts and
    // score survive the reset.
    QueueItem result = queueItems[layer][index];
    if (result == null) {
      result = new QueueItem();
      result.reset();
      result.layer = layer;
      result.index = index;
      result.stamp = stamp;
      queueItems[layer][index] = result;
    } else if (result.stamp != stamp) {
      result.reset();
      result.index = index;
      result.stamp = stamp;
    }
    return result;
  }

  private QueueItem createItem(Edge edge, Node node) {
    QueueItem result = new QueueItem();
    result.reset();
    result.node = node;
    result.index = indexMap.getInt(node);
    result.layer = layoutData.getNodeData(node).getLayer();
    result.stamp = stamp;
    if (edge != null && portConstraints) {
      result.portConstraint = edge.source() == node ? layoutData.getEdgeData(edge).getSPC() : layoutData.getEdgeData(edge).getTPC();
    }
    return result;
  }

  public Object getNodeInfo(int compactNodeIndex) {
    return null;
  }

  public Object getEdgeInfo(int compactEdgeIndex) {
    return null;
  }

  public Object getPairInfo(int compactPairIndex1, int compactPairIndex2) {
    return null;
  }

  public Object getState() {
    return null;
  }

  public Object getSettings() {
    return null;
  }
  
  /**
   * Comparator for the order of two edges at an origin node layer.
   * The key of an edge is generated by following the predecessors of its route,
   * at each level only the index of the node slot is memorized.
   */
  final class EdgeOrderComparator implements Comparator {
    private final Map edgeKeys = new HashMap();
    private final Node sourceNode;
    private final Map itemMap;
    private final int layer;

    EdgeOrderComparator(Node node, int layer, Map itemMap) {
      this.itemMap = itemMap;
      this.layer = layer;
      sourceNode = node;
    }

    public int compare(Object o1, Object o2) {
      Edge e1 = (Edge) o1;
      Edge e2 = (Edge) o2;
      Node op1 = e1.opposite(sourceNode);
      Node op2 = e2.opposite(sourceNode);
      QueueItem item1 = (QueueItem) itemMap.get(op1);
      QueueItem item2 = (QueueItem) itemMap.get(op2);
      if (item1 == null) {
        if (item2 == null) {
          return 0;
        } else {
          return 1;
        }        
      }
      if (item2 == null) {
        return -1;        
      }

      boolean upper1 = item1.layer < layer;
      boolean upper2 = item2.layer < layer;
      if (upper1 != upper2) {
        return upper1 ? -1 : 1;        
      }
            
      int[] res1 = (int[]) edgeKeys.get(e1);
      if (res1 == null) {
        edgeKeys.put(e1, res1 = computeKey(e1));        
      }
      int[] res2 = (int[]) edgeKeys.get(e2);
      if (res2 == null) {
        edgeKeys.put(e2, res2 = computeKey(e2));        
      }
      
      int i = 0;
      while(i < res1.length && i < res2.length && res1[i] == res2[i]){
        ++i;
      }
      if (i < res1.length) {
        if (i < res2.length) {
          // Operands are reversed, so the edge with the larger slot index at the first differing
          // layer sorts first.
          return res2[i] - res1[i];          
        } else {
            return 1;
        }
      } else {
        if (i < res2.length) {
          return -1;          
        } else {
          //both routes are identical
          return 0;
        }
      }    
    }

    private final int[] computeKey(Edge edge) {
      Node target = edge.opposite(sourceNode);
      int[] result = new int[Math.abs(layoutData.getNodeData(sourceNode).getLayer() - layoutData.getNodeData(target).getLayer())];
      QueueItem item = (QueueItem) itemMap.get(edge.opposite(sourceNode));
      // The key is filled from the end as the predecessors run back towards the inserted node. It
      // has one entry per layer between the two ends.
      int i = result.length - 1;
      while (item.predecessor != null) {
        result[i] = item.index;
        item = item.predecessor;
        --i;
      }
      return result;
    }
  }

  /**
   * Stores the queue's handle for each item in the item's userData. All other accessors are
   * no-ops.
   */
  final static class QueueItemDataMap implements DataAcceptor, DataProvider {
    public Object get(Object o) {
      return ((QueueItem)o).userData;
    }

    public boolean getBool(Object o) {
      return false;
    }

    public double getDouble(Object o) {
      return 0;
    }

    public int getInt(Object o) {
      return 0;
    }

    public void set(Object o, Object o1) {
      ((QueueItem)o).userData = o1;
    }

    public void setBool(Object o, boolean b) {
    }

    public void setDouble(Object o, double v) {
    }

    public void setInt(Object o, int i) {
    }
  }

  final static class RouteConstants {
    static final int LEFT = 1;
    static final int RIGHT = 1 << 1;
    int value;
  }
  
  final static class QueueItem {
    /**
     * Expand this item towards the previous layer.
     */
    static final byte MOVE_LEFT = 0x01;

    /**
     * Expand this item towards the next layer.
     */
    static final byte MOVE_RIGHT = MOVE_LEFT << 1;
    
    /**
     * Indicates that costs have to be propagated along the node slots of the item's own layer.
     */
    static final byte EXPAND = MOVE_RIGHT << 1;

    /**
     * Expansion towards both neighbouring layers.
     */
    static final byte MOVE_BOTH = MOVE_LEFT | MOVE_RIGHT;
    
    /**
     * Expansion towards both neighbouring layers and along the item's own layer.
     */
    static final byte MOVE_ANY = MOVE_BOTH | EXPAND;
    
    /**
     * Marks this item to be skipped, i.e. no relaxation of incident edges takes place.
     */
    static final byte SKIP = EXPAND << 1;

    /**
     * Target node for the current search.
     */
    static final byte TARGET = SKIP << 1;
    
    /**
     * Indicating to each queue item that this item has not yet been queued and dequeued.
     */
    static final byte NONE = 0;
    
    /**
     * Indicating to each queue item that this item has been queued but has not been
     * dequeued.
     */
    static final byte FROM_LEFT = NONE + 1;
    
    /**
     * Indicating to each queue item that this item has been queued and dequeued.
     */
    static final byte FROM_RIGHT = FROM_LEFT + 1;
    
    int stamp;

    byte state = MOVE_BOTH;
    byte queueState = NONE;
    int upperSameLayerEdges;
    int lowerSameLayerEdges;
    int layer;
    int index;
    Node node;
    PortConstraint portConstraint;
    int offset;
    int cost;
    int score;
    QueueItem predecessor;
    Object userData;

    /**
     * The layer, index, stamp, score and same-layer counts are kept. Callers set index and stamp
     * themselves, and score accumulates across searches.
     */
    public void reset() {
      node = null;
      cost = Integer.MAX_VALUE;
      queueState = NONE;
      predecessor = null;
      state = MOVE_BOTH;
      offset = 0;
      portConstraint = null;
      userData = null;
    }
    
    public String toString() {
      return "QueueItem [" + layer + ":" + index + "] costs: " + cost + " score: " + score;
    }
  } 
}
