package y.layout.labeling;

import java.util.Hashtable;

import y.base.DataProvider;
import y.base.Edge;
import y.base.EdgeCursor;
import y.base.ListCell;
import y.base.Node;
import y.base.NodeCursor;
import y.base.YCursor;
import y.base.YList;
import y.geom.IntersectionAlgorithm;
import y.geom.LineSegment;
import y.geom.YLineSegmentCursor;
import y.geom.YRectangle;
import y.layout.AbstractLayoutStage;
import y.layout.EdgeLabelCandidate;
import y.layout.EdgeLabelLayout;
import y.layout.LabelCandidate;
import y.layout.LabelRanking;
import y.layout.LayoutGraph;
import y.layout.LayoutTool;
import y.layout.NodeLabelCandidate;
import y.layout.NodeLabelLayout;
import y.layout.NodeLayout;
import y.layout.PortConstraintKeys;
import y.layout.ProfitModel;
import y.layout.SliderEdgeLabelModel;
import y.layout.grouping.Grouping;
import y.layout.grouping.GroupingKeys;
import y.util.D;
import y.util.DataProviderAdapter;
import y.util.Timer;

/**
 * Base class for automatic label placement.
 * <br>
 * Label candidates are created for all node and edge labels. Labels that are
 * not selected or whose kind shall not be placed are marked as processed.
 * Candidates that overlap nodes or edges receive an overlap penalty and may
 * optionally be removed. The choice among the remaining candidates is left
 * to subclasses.
 */
public abstract class AbstractLabelingAlgorithm extends AbstractLayoutStage
{

  /**
   * When set, the profit model decides each candidate's profit in getProfit; when null, a built-in
   * rule on the model parameter is used instead.
   */
  private ProfitModel profitModel = null;

  private boolean removeEdgeOverlaps = false;
  private boolean removeNodeOverlaps = false;
  private boolean edgeGroupOverlapAllowed = false;
  private boolean placeNodeLabels = true;
  private boolean placeEdgeLabels = true;

  private Object selection = null;

  /**
   * Only set while a label call runs, and only if the graph has a group data provider; the finally
   * blocks dispose it and reset it to null.
   */
  Grouping grouping;
  YList rects;
  /**
   * When false, collectRects returns at once and getRects keeps whatever an earlier run left,
   * which may be null.
   */
  boolean storeRects = false;


  protected AbstractLabelingAlgorithm()
  {
    // The constructor installs a profit model, so the built-in fallback in getProfit is reached
    // only after setProfitModel(null).
    setProfitModel(new LabelRanking());
  }


  public void setRemoveNodeOverlaps(boolean removeNodeOverlaps)
  {
    this.removeNodeOverlaps = removeNodeOverlaps;
  }


  public void setRemoveEdgeOverlaps(boolean removeEdgeOverlaps)
  {
    this.removeEdgeOverlaps = removeEdgeOverlaps;
  }


  public boolean getRemoveNodeOverlaps()
  {
    return removeNodeOverlaps;
  }


  public boolean getRemoveEdgeOverlaps()
  {
    return removeEdgeOverlaps;
  }


  /**
   * Sets whether node labels should be placed or left untouched.
   */
  public void setPlaceNodeLabels(boolean placeNodeLabels)
  {
    this.placeNodeLabels = placeNodeLabels;
  }


  /**
   * Sets whether edge labels should be placed or left untouched.
   */
  public void setPlaceEdgeLabels(boolean placeEdgeLabels)
  {
    this.placeEdgeLabels = placeEdgeLabels;
  }


  /**
   * Returns whether node labels should be placed or left untouched.
   */
  public boolean getPlaceNodeLabels()
  {
    return placeNodeLabels;
  }


  /**
   * Returns whether edge labels should be placed or left untouched.
   */
  public boolean getPlaceEdgeLabels()
  {
    return placeEdgeLabels;
  }


  /**
   * Sets the key to be used for the selection of labels that shall be
   * considered for label layout.
   * <br>
   * The value supplied for the key will be handed into
   * <code>graph.getDataProvider(key)</code> to get a selection model.
   * The selection is expected to provide boolean selection states,
   * i.e., when <code>getBool(labelLayout)</code> returns
   * <code>true</code>, the label is placed.
   * <br>
   * By default, no selection key is set and so all labels are placed.
   */
  public void setSelection(Object selection)
  {
    this.selection = selection;
  }


  /**
   * Returns the data provider key used to pick out the labels to be placed.
   */
  public Object getSelectionKey()
  {
    return selection;
  }


  /**
   * Returns whether the core layouter, if there is one, can lay out
   * the graph. Without a core layouter, <code>true</code> is returned.
   *
   * @see  #doLayout(LayoutGraph)
   */
  public boolean canLayout(LayoutGraph graph)
  {
    if (getCoreLayouter() != null)
      return getCoreLayouter().canLayout(graph);
    else
      return true;
  }


  public void doLayout(LayoutGraph graph)
  {
    //Run the core layouter first, then place the labels.
    if (getCoreLayouter() != null)
      getCoreLayouter().doLayout(graph);
    // Labels are placed after the core layouter so that the candidates are built against the final
    // node and edge geometry.
    label(graph);
  }


  /**
   * Calculates the labeling.
   */
  public void label(LayoutGraph graph)
  {
    try
    {
      D.bug(this, "Start labeling");

      // The grouping must exist before the candidates are created, since the node overlap handler
      // reads it to exempt labels inside their own group nodes.
      if (graph.getDataProvider(GroupingKeys.GROUP_DPKEY) != null)
      {
        grouping = new Grouping(graph);
      }

      Timer t = new Timer();
      DataProvider selection = null;
      if (this.selection != null)
      {
        selection = graph.getDataProvider(this.selection);
      }
      LabelCandidateList[] candidates = createCandidates(graph, selection);

      D.bug(this, "Label Number: " + candidates.length);
      // Candidate lists are indexed so that list i has id i, and that id is also its position in
      // the array handed to the subclass.
      label(graph, candidates);
      // This collects the candidates still left after overlap removal and after the subclass has
      // run, not just the chosen ones.
      collectRects(candidates);

      D.bug(this, "Time: " + t);
    }
    finally
    {
      // Runs even when labeling throws, so a failed run never leaves a stale grouping for the next
      // call.
      if (grouping != null)
      {
        grouping.dispose();
        grouping = null;
      }
    }
  }


  /**
   * Calculates the labeling. Only labels that are selected
   * by the data provider registered under the given key are considered.
   */
  public void label(LayoutGraph graph, Object selection)
  {
    // Unlike the other entry points, this one builds no grouping, so group nodes get no exemption
    // from node overlap penalties here.
    Timer t = new Timer();

    LabelCandidateList[] candidates =
        createCandidates(graph, graph.getDataProvider(selection));

    D.bug(this, "Label Number: " + candidates.length);
    label(graph, candidates);
    collectRects(candidates);
    D.bug(this, "Time: " + t);
  }


  public void label(LayoutGraph graph,
                    YList nodeLabelLayouts,
                    YList edgeLabelLayouts)
  {
    try
    {
      Timer t = new Timer();

      if (graph.getDataProvider(GroupingKeys.GROUP_DPKEY) != null)
        grouping = new Grouping(graph);

      // Keys are label layouts; the marker value only has to be non-null so that get can tell
      // members from absent labels.
      final Hashtable marked = new Hashtable();
      final Object marker = new Object();

      //Mark the items to be considered for layout in the hashtable.

      for (YCursor cur = nodeLabelLayouts.cursor(); cur.ok(); cur.next())
      {
        marked.put((NodeLabelLayout) cur.current(), marker);
      }
      for (YCursor cur = edgeLabelLayouts.cursor(); cur.ok(); cur.next())
      {
        marked.put((EdgeLabelLayout) cur.current(), marker);
      }

      //Selection provider backed by the hashtable.

      LabelCandidateList[] candidates =
          createCandidates(
          graph, new DataProviderAdapter()
      {
        public boolean getBool(Object dataHolder)
        {
          // A label that is in neither list reads as unselected, so its list is marked processed.
          return marked.get(dataHolder) != null;
        }
      });

      //All labels are dealt with, clear Hashtable.

      marked.clear();

      //Start labeling process.

      label(graph, candidates);
      collectRects(candidates);

      D.bug(this, "Time: " + t);
    }
    finally
    {
      if (grouping != null)
      {
        grouping.dispose();
        grouping = null;
      }
    }
  }


  /**
   * Gathers the candidate locations for all labels
   * and evaluates their overlaps with nodes and edges.
   */
  private LabelCandidateList[] createCandidates(
      LayoutGraph graph, DataProvider selection)
  {
    // The array is sized by the same node-then-edge walk below, so index ends exactly at its
    // length; labels added to the graph in between would break this.
    LabelCandidateList[] candidates = new LabelCandidateList[countLabelLayouts(graph)];
    int index = 0;

    for (NodeCursor cur = graph.nodes(); cur.ok(); cur.next())
    {
      NodeLabelLayout[] llos = graph.getLabelLayout(cur.node());
      for (int j = 0; j < llos.length; j++)
      {
        candidates[index] = new NodeLabelSlot(index, llos[j]);
        // An unselected label or a disabled kind is still turned into candidates and still takes
        // part in overlap checks; the processed flag only keeps it out of placement.
        if (selection != null && !selection.getBool(llos[j]))
          candidates[index].setProcessed(true);
        if (!placeNodeLabels)
          candidates[index].setProcessed(true);
        candidates[index].createCandidates(graph);
        index++;
      }
    }

    YList labels = new YList();

    for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next())
    {
      EdgeLabelLayout[] llos = graph.getLabelLayout(ec.edge());
      for (int i = 0; i < llos.length; i++)
      {
        candidates[index] = new EdgeLabelSlot(index, llos[i]);
        if (selection != null
            && !selection.getBool(llos[i]))
          candidates[index].setProcessed(true);
        if (!placeEdgeLabels)
          candidates[index].setProcessed(true);
        candidates[index].createCandidates(graph);
        index++;
      }
    }
    // Node penalties are computed before edge penalties, and with removal on the node pass drops
    // candidates first, so the edge pass sees fewer of them.
    removeNodesOverlaps(graph, candidates);
    removeEdgesOverlaps(graph, candidates);
    return candidates;
  }


  /**
   * Sets a node overlap penalty on every label candidate that overlaps a node.
   * All node rectangles and candidates are placed into a list on which the
   * intersection algorithm is run. If node overlaps shall be removed, the
   * penalized candidates are removed afterwards.
   */
  protected void removeNodesOverlaps(
      LayoutGraph graph, LabelCandidateList[] candidates)
  {
    Timer t = new Timer();
    D.bug(this, "Handle Node Overlaps !");
    YList squares = new YList();

    for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next())
    {
      squares.add(new NodeRectangle(graph.getRectangle(nc.node()), nc.node()));
    }


    for (int i = 0; i < candidates.length; i++)
    {
      for (YCursor cur = candidates[i].getCandidates().cursor();
          cur.ok(); cur.next())
      {
        // Node rectangles and candidates share one list; the handler sorts each reported pair by
        // type and ignores node/node and label/label pairs.
        squares.add(cur.current());
      }
    }
    IntersectionAlgorithm.intersect(squares, new NodeOverlapHandler(graph, grouping));

    //Remove candidates that overlap nodes.
    if (removeNodeOverlaps)
    {
      for (int i = 0; i < candidates.length; i++)
      {
        YList moveList = candidates[i].getCandidates();
        for (ListCell cell = moveList.firstCell();
            cell != null; cell = cell.succ())
        {
          // Any positive penalty counts; the handler only ever sets it to 1.
          if (((LabelCandidate) cell.getInfo()).getNodeOverlapPenalty()
              > 0)
          {
            // Removing the current cell before calling succ relies on the removed cell still
            // linking to its old successor.
            moveList.removeCell(cell);
          }
        }
      }
    }
    D.bug(this, "Time: " + t);
  }


  /**
   * Sets an edge overlap penalty on every label candidate that overlaps an edge.
   * All candidates and the segments of the edges clipped on the node bounds are
   * placed into a list on which the intersection algorithm is run. If edge overlaps
   * shall be removed, the penalized candidates are removed afterwards.
   */
  protected void removeEdgesOverlaps(
      LayoutGraph graph, LabelCandidateList[] candidates)
  {
    Timer t = new Timer();
    D.bug(this, "Handle Edge Overlaps !");
    YList labels = new YList();
    for (int i = 0; i < candidates.length; i++)
    {
      for (YCursor cur = candidates[i].getCandidates().cursor();
          cur.ok(); cur.next())
        labels.add(cur.current());
    }

    for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next())
    {
      // Segments are clipped to the node bounds so that the parts hidden inside the end nodes do
      // not penalize candidates placed next to them.
      for (YLineSegmentCursor clc =
          LayoutTool.getEdgeClippedOnBB(graph, ec.edge()).lineSegments();
          clc.ok(); clc.next())
      {
        LineSegment seg = clc.lineSegment();
        labels.add(new EdgeSegment(seg, ec.edge()));
      }
    }


    IntersectionAlgorithm.intersect(labels,
        new EdgeLabelOverlapHandler(graph,edgeGroupOverlapAllowed));


    if (removeEdgeOverlaps)
    {
      for (int i = 0; i < candidates.length; i++)
      {
        YList moveList = candidates[i].getCandidates();
        for (ListCell cell = moveList.firstCell();
            cell != null; cell = cell.succ())
        {
          // Same removal rule as for nodes: a candidate overlapping any edge is dropped, so a
          // label may end up with no candidates at all.
          if (((LabelCandidate) cell.getInfo()).getEdgeOverlapPenalty()
              > 0)
          {
            moveList.removeCell(cell);
          }
        }
      }
    }
    D.bug(this, "Time: " + t);
  }


  /**
   * Must walk nodes and edges exactly as createCandidates does, or the array it sizes will be too
   * short or hold null slots.
   */
  private static int countLabelLayouts(LayoutGraph graph)
  {
    int k = 0;
    NodeCursor cur = graph.nodes();
    while (cur.ok())
    {
      k += graph.getLabelLayout(cur.node()).length;
      cur.next();
    }
    EdgeCursor cur2 = graph.edges();
    while (cur2.ok())
    {
      k += graph.getLabelLayout(cur2.edge()).length;
      cur2.next();
    }
    return k;
  }


  public void setProfitModel(ProfitModel lp)
  {
    profitModel = lp;
  }


  /**
   * Returns the desirability of choosing a label at the candidate's position.
   */
  public double getProfit(LabelCandidate candidate)
  {
    double result;
    if (profitModel != null)
      result = profitModel.getProfit(candidate);
    else
    {
      result = 0;
      Object parameter = candidate.getParameter();
      // Slider candidates near the middle of the edge get a higher profit.
      if (parameter instanceof SliderEdgeLabelModel)
      {
        // The absolute ratio gives profit 1 - |2(0.5 - r)|, e.g. r = 0.5 gives 1, r = 0.25 gives
        // 0.5, and r = 0 or 1 gives 0.
        result = 1.0d
            - Math.abs(2 * (0.5d -
            (((SliderEdgeLabelModel.ModelParameter) parameter).getAbsRatio())));
      }
      else
      {
        // all other candidates get the same profit
        result = 1d;
      }
    }
    return result;
  }


  protected abstract void label(
      LayoutGraph g, LabelCandidateList[] candidates);


  public YList getRects()
  {
    return rects;
  }


  public void setStoreRects(boolean flag)
  {
    storeRects = flag;
  }


  public boolean isStoreRects()
  {
    return storeRects;
  }


  /**
   * The list is reused between runs and cleared first, so callers holding the result of getRects
   * see it change.
   */
  private void collectRects(LabelCandidateList[] candidates)
  {
    if (!storeRects)
      return;

    if (rects == null)
      rects = new YList();
    else
      rects.clear();

    for (int i = 0; i < candidates.length; i++)
    {
      YCursor cur = candidates[i].getCandidates().cursor();
      while (cur.ok())
      {
        rects.add(cur.current());
        cur.next();
      }
    }
  }


  /**
   * Returns whether edge labels may overlap edges that share
   * the source or target group id of the labeled edge.
   */
  public boolean isEdgeGroupOverlapAllowed()
  {
    return edgeGroupOverlapAllowed;
  }


  /**
   * Sets whether edge labels may overlap edges that share
   * the source or target group id of the labeled edge.
   */
  public void setEdgeGroupOverlapAllowed(boolean b)
  {
    edgeGroupOverlapAllowed = b;
  }


  static final class NodeRectangle extends YRectangle
  {
    Node node;


    public NodeRectangle(YRectangle r, Node node)
    {
      super(r.x, r.y, r.width, r.height);
      this.node = node;
    }

  }


  static class EdgeSegment extends y.geom.LineSegment
  {
    Edge edge;


    EdgeSegment(LineSegment seg, Edge e)
    {
      super(seg.getFirstEndPoint(), seg.getSecondEndPoint());
      edge = e;
    }


    Edge getEdge()
    {
      return edge;
    }
  }


  static class EdgeLabelOverlapHandler implements
      IntersectionAlgorithm.IntersectionHandler
  {
    LayoutGraph graph;
    boolean checkGroups;


    EdgeLabelOverlapHandler(LayoutGraph graph, boolean checkGroups)
    {
      this.checkGroups = checkGroups;
      this.graph = graph;
    }


    public void checkIntersection(Object o, Object o2)
    {
      LabelCandidate lc = null;
      EdgeSegment es = null;
      if (o instanceof LabelCandidate)
        lc = (LabelCandidate) o;
      if (o instanceof EdgeSegment)
        es = (EdgeSegment) o;

      if (o2 instanceof LabelCandidate)
      {
        if (lc != null)
          return; //no collisions between two labels
        else
          lc = (LabelCandidate) o2;
      }

      if (lc == null)
        return; //intersection of two edges is not interesting

      if (o2 instanceof EdgeSegment)
        es = (EdgeSegment) o2;

      // The instanceof test is true whenever es is non-null, so this branch runs for any edge
      // segment and edge label candidate when group checks are on.
      if (checkGroups
          && es.getEdge() instanceof Edge
          && lc.getOwner() instanceof EdgeLabelLayout)
      {
        Edge testedEdge = es.getEdge();
        // Both group-id providers must be registered when group checks are on; a missing one makes
        // spg null here.
        DataProvider spg = graph.getDataProvider(PortConstraintKeys.SOURCE_GROUPID_KEY);
        Object id = spg.get(testedEdge);
        if (id != null)
          if (id.equals(spg.get(graph.getFeature((EdgeLabelLayout) lc.getOwner()))))
            return;

        spg = graph.getDataProvider(PortConstraintKeys.TARGET_GROUPID_KEY);
        id = spg.get(testedEdge);
        if (id != null)
          if (id.equals(spg.get(graph.getFeature((EdgeLabelLayout) lc.getOwner()))))
          {
            return;
          }
      }


      // An internal candidate may lie on its own edge; overlapping any other edge is still
      // penalized.
      if (lc.isInternal()
          && lc.getOwner() instanceof EdgeLabelLayout
          && graph.getFeature((EdgeLabelLayout) lc.getOwner()) == es.getEdge())
      {
        return;
      }

      // The sweep only reports pairs of overlapping bounding boxes, so the exact segment test is
      // still needed.
      if (es.intersects(
          lc.getBoundingBox()))
        lc.setEdgeOverlapPenalty(1);
    }
  }


  static class NodeOverlapHandler implements IntersectionAlgorithm.IntersectionHandler
  {
    Grouping grouping;
    LayoutGraph graph;


    public NodeOverlapHandler(LayoutGraph graph, Grouping grouping)
    {
      this.grouping = grouping;
      this.graph = graph;
    }


    public void checkIntersection(Object o, Object o2)
    {
      LabelCandidate lc = null;
      Node n = null;
      if (o instanceof LabelCandidate)
        lc = (LabelCandidate) o;
      else if (o instanceof NodeRectangle)
        n = ((NodeRectangle) o).node;

      if (o2 instanceof LabelCandidate)
      {
        if (lc != null)
          return; //no collisions between two labels
        else
          lc = (LabelCandidate) o2;
      }
      else if (o2 instanceof NodeRectangle)
      {
        if (n != null)
          return; //no collision of two nodes
        else
          n = ((NodeRectangle) o2).node;
      }

      if (lc == null)
        return; //intersection of two nodes is not interesting

      if (lc instanceof NodeLabelCandidate)
      {
        NodeLabelCandidate nlc = (NodeLabelCandidate) lc;

        // Internal node label candidates sit inside their node by design and are never penalized,
        // not even against other nodes.
        if (nlc.isInternal())
          return;

        if (grouping != null && n != null && grouping.isGroupNode(n))
        {
          NodeLayout nl = graph.getNodeLayout(n);
          Node owner = graph.getFeature((NodeLabelLayout) nlc.getOwner());
          // The walk starts at the owner itself, so a label inside its own group node's bounds is
          // exempt; the same holds for any group that contains the owner.
          Node parent = owner;
          while (parent != null)
          {
            if (parent == n)
            {
              // The exemption needs full containment in the group's bounds; a candidate that
              // reaches past the border is still penalized.
              if (nl.getX() <= nlc.getX() &&
                  nl.getY() <= nlc.getY() &&
                  nl.getX() + nl.getWidth() >= nlc.getX() + nlc.getWidth() &&
                  nl.getY() + nl.getHeight() >= nlc.getY() + nlc.getHeight())
                return; //the label is considered inside the owner group
            }
            parent = grouping.getParent(parent);
          }
        }
      }
      else if (lc instanceof EdgeLabelCandidate)
      {
        EdgeLabelCandidate elc = (EdgeLabelCandidate) lc;
        if (grouping != null && n != null && grouping.isGroupNode(n))
        {
          Node parent;
          Edge e = graph.getFeature((EdgeLabelLayout) elc.getOwner());

          NodeLayout nl = graph.getNodeLayout(n);
          //Check the source, maybe the group is on the source
          parent = grouping.getParent(e.source());
          while (parent != null)
          {
            if (parent == n)
            {
              if (nl.getX() <= elc.getX()
                  && nl.getY() <= elc.getY()
                  && nl.getX() + nl.getWidth() >= elc.getX() + elc.getWidth()
                  && nl.getY() + nl.getHeight() >= elc.getY() + elc.getHeight())
                return; //the label is considered inside the group node
            }
            parent = grouping.getParent(parent);
          }
          //Check the target, maybe the group is on the target
          parent = grouping.getParent(e.target());
          while (parent != null)
          {
            if (parent == n)
            {
              if (nl.getX() <= elc.getX()
                  && nl.getY() <= elc.getY()
                  && nl.getX() + nl.getWidth() >= elc.getX() + elc.getWidth()
                  && nl.getY() + nl.getHeight() >= elc.getY() + elc.getHeight())
                return; //the label is considered inside the group node
            }
            parent = grouping.getParent(parent);
          }
        }
      }
      // Reached for every label/node pair not exempted above; the penalty is a flag, always 1, not
      // a count.
      lc.setNodeOverlapPenalty(1);
    }
  }
}
