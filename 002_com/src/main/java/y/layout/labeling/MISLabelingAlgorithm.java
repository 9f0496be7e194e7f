package y.layout.labeling;

import y.base.Graph;
import y.base.Node;
import y.base.NodeCursor;
import y.base.NodeList;
import y.base.NodeMap;
import y.base.YCursor;
import y.base.YList;
import y.geom.IntersectionAlgorithm;
import y.geom.PlaneObject;
import y.geom.YRectangle;
import y.layout.DefaultLayoutGraph;
import y.layout.GraphLayout;
import y.layout.LabelCandidate;
import y.layout.LayoutGraph;
import y.util.D;
import y.util.Timer;

/**
 * Labeler implementation based on a conflict graph: each label candidate is
 * represented by a node, and two nodes are connected if the bounding boxes of
 * the corresponding candidates intersect. Subclasses choose an independent
 * set of nodes in this graph; the candidates of the chosen nodes determine
 * the label positions.
 */
public abstract class MISLabelingAlgorithm extends AbstractLabelingAlgorithm
{

  //Conflict Graph Representation

  /** Graph used to store the candidates with the confl. relation as edges. */
  protected Graph conflictGraph;

  /** From the conflict graph into the LabelCandidates. */
  protected NodeMap nodesToBoxes;

  /** From the conflict graph into the list IDs. */
  protected NodeMap nodesToID;

  /** Defines whether the conflict graph is created with a layout for visual debugging. */
  protected static boolean showGraph = false;


  /**
   * Candidates are built, penalized and filtered before this is called, so the conflict graph only
   * holds candidates that survived removal.
   */
  protected void label(LayoutGraph graph,
                       LabelCandidateList[] candidates)
  {
    D.bug(this, "Labeling with MIS !");

    createConflictGraph(candidates);
    D.bug(this, "Conflict Graph has " + conflictGraph.nodeCount()
          + " nodes !");
    D.bug(this, "Conflict Graph has " + conflictGraph.edgeCount()
          + " edges !");
    propagateSolution(candidates, solveMIS(candidates));

    // The graph is cleared after each run, so the node maps can only be read while a run is in
    // progress.
    conflictGraph.clear();
  }


  public void createConflictGraph(LabelCandidateList[] candidates)
  {
    if (showGraph)
      conflictGraph = new DefaultLayoutGraph();
    else
      conflictGraph = new Graph();

    nodesToBoxes = conflictGraph.createNodeMap();
    nodesToID = conflictGraph.createNodeMap();

    createNodes(candidates);
    createEdges();

    //Place the nodes at the candidate locations for visual debugging.
    if (showGraph)
    {
      GraphLayout gl = (GraphLayout) conflictGraph;
      LabelCandidate lc;
      NodeCursor nc = conflictGraph.nodes();

      while (nc.ok())
      {
        Node node = nc.node();
        lc = (LabelCandidate) nodesToBoxes.get(node);
        gl.getNodeLayout(node).setSize(3, 3);
        gl.getNodeLayout(node).setLocation(
            lc.getLocation().getX(), lc.getLocation().getY());
        nc.next();
      }
    }
  }


  /**
   * Solves the MIS problem on the conflict graph.
   *
   * @return the nodes of the conflict graph whose candidates are chosen
   */
  protected abstract NodeList solveMIS(LabelCandidateList[] llos);


  /**
   * Applies the chosen candidates. Each node of the solution is mapped
   * to its candidate, which is propagated, and to its list, which is
   * marked as processed. Lists without a chosen candidate are handled
   * afterwards.
   */
  public void propagateSolution(LabelCandidateList[] llos,
                                NodeList solution)
  {
    NodeCursor nc = solution.nodes();

    while (nc.ok())
    {
      // The id stored in createNodes is the list's array index, so it picks out the owning list
      // directly.
      LabelCandidateList lc = llos[nodesToID.getInt(nc.node())];
      LabelCandidate lcb = (LabelCandidate) nodesToBoxes.get(nc.node());
      lcb.propagate();
      // Candidates of one list are linked in the conflict graph, so the solution holds at most
      // one of them.
      lc.setProcessed(true);
      nc.next();
    }
    //Handle the lists for which no candidate was chosen.
    for (int i = 0; i < llos.length; i++)
    {
      // Lists marked processed before solving, as unselected or disabled kinds, are skipped here
      // as well, so they are never handled.
      if (!llos[i].isProcessed())
        llos[i].handleUnprocessed();
    }
  }


  /**
   * Nodes creation.
   * For each LabelCandidate, an according node is created in the graph.
   * The NodeMaps are set accordingly.
   */
  protected void createNodes(LabelCandidateList[] llos)
  {
    Node node;
    LabelCandidate lcb;

    for (int i = 0; i < llos.length; i++)
    {
      LabelCandidateList lc = llos[i];
      YList candidates = llos[i].getCandidates();
      // A null list adds no nodes, and neither does an empty one, so its label can only be dealt
      // with by handleUnprocessed.
      if (candidates != null)
      {
        YCursor cur = candidates.cursor();
        NodeList listNodes = new NodeList();
        while (cur.ok())
        {
          lcb = (LabelCandidate) cur.current();

          //Store the assigment as a mapping of node and LabelCandidate.
          node = conflictGraph.createNode();
          // Candidates of the same label exclude each other, so they are all linked.
          for (NodeCursor lnc = listNodes.nodes(); lnc.ok(); lnc.next())
            conflictGraph.createEdge(lnc.node(), node);
          listNodes.add(node);
          nodesToBoxes.set(node, lcb);
          // Every candidate of one list gets the same id, which propagateSolution uses to find
          // that list again.
          nodesToID.setInt(node, i);
          cur.next();
        }
      }
    }
  }


  /**
   * Calls the intersection algorithm to generate the edges
   * for the conflict graph.
   */
  protected void createEdges()
  {
    Timer t = new Timer();
    D.bug(this, "create edges in conflict graph");
    intersectionSL();
    D.bug(this, "Time: " + t);
  }


  /**
   * Runs the intersection algorithm on the candidate boxes of all
   * conflict graph nodes and connects the nodes of intersecting boxes.
   */
  protected void intersectionSL()
  {
    YList nodeBoxes = new YList();

    for (NodeCursor nc = conflictGraph.nodes(); nc.ok(); nc.next())
    {
      nodeBoxes.add(new ConflictNodeBox(nc.node()));
    }

    // Boxes that merely touch count as conflicts only if the intersection algorithm reports them.
    IntersectionAlgorithm.intersect(nodeBoxes, new ConflictEdgeHandler());
  }


  /**
   * Determines the profit values of each label.
   */
  protected NodeMap assignProfit()
  {
    NodeMap profits = conflictGraph.createNodeMap();
    Node node;
    LabelCandidate lcb;

    NodeCursor cur = conflictGraph.nodes();
    while (cur.ok())
    {
      node = cur.node();
      lcb = (LabelCandidate) nodesToBoxes.get(node);
      // Overlap penalties are subtracted from the profit, so a penalized candidate can end up with
      // zero or negative profit.
      profits.setDouble(node, getProfit(lcb) - lcb.getOverlapPenalty());
      cur.next();
    }
    return profits;
  }


  /**
   * Inserts an edge into the conflict graph for two intersecting
   * candidate boxes.
   */
  class ConflictEdgeHandler implements IntersectionAlgorithm.IntersectionHandler
  {
    public void checkIntersection(Object o, Object o2)
    {
      Node aNode = ((ConflictNodeBox) o).getNode();
      Node nNode = ((ConflictNodeBox) o2).getNode();
      // No self or duplicate check is made; candidates of the same label are already linked in
      // createNodes, so intersecting ones get a second edge.
      conflictGraph.createEdge(aNode, nNode);
    }
  }


  class ConflictNodeBox implements PlaneObject
  {
    Node node;


    ConflictNodeBox(Node node)
    {
      this.node = node;
    }


    public YRectangle getBoundingBox()
    {
      // The box is read from the candidate on every call, so it follows any change to the
      // candidate's position.
      return ((LabelCandidate) nodesToBoxes.get(node)).getBoundingBox();
    }


    Node getNode()
    {
      return node;
    }
  }
}
