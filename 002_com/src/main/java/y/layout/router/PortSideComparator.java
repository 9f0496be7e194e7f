package y.layout.router;

import java.util.Comparator;

import y.base.Edge;
import y.base.Node;
import y.layout.LayoutGraph;
import y.layout.PortConstraint;

/**
 * Compares edges at a node by the weight of their port constraint
 * at that node.
 */
class PortSideComparator implements Comparator {

  private static final int STRONG_PENALTY = -8;
  private static final int SIDE_PENALTY = -4;
  private static final int NO_PENALTY = 0;

  private LayoutGraph graph;
  private Node node;


  /**
   * Creates a new PortSideComparator for edges that are attached to the
   * Node <code>node</code> in the layout graph <code>graph</code>.
   *
   * @param graph the graph
   * @param node the node
   */
  public PortSideComparator(final LayoutGraph graph, final Node node) {
    this.graph = graph;
    this.node = node;
  }


  public int compare(final Object o1, final Object o2) {
    final Edge e1 = (Edge)o1;
    final Edge e2 = (Edge)o2;
    int result = 0;

    // Only the constraint at this node counts; for a self-loop the source end is used.
    final boolean sourceEdge1 = ( this.node == e1.source() );
    final boolean sourceEdge2 = ( this.node == e2.source() );

    PortConstraint pc_a;
    if ( sourceEdge1 ) {
      pc_a = PortConstraint.getSPC(this.graph, e1);
    } else {
      pc_a = PortConstraint.getTPC(this.graph, e1);
    }

    PortConstraint pc_b;
    if ( sourceEdge2 ) {
      pc_b = PortConstraint.getSPC(this.graph, e2);
    } else {
      pc_b = PortConstraint.getTPC(this.graph, e2);
    }

    // calculate weight values for both edges:

    int a = 0, b = 0;

    // Scores range from -12 for a strong sided constraint to 0 for none; smaller scores sort
    // first.
    if(pc_a != null){
      if(pc_a.isStrong()){
        a = STRONG_PENALTY;
      }
    }
    a += sideWeight(pc_a);

    if(pc_b != null){
      if(pc_b.isStrong()){
        b = STRONG_PENALTY;
      }
    }
    b += sideWeight(pc_b);

    // compare weight values:

    if (a < b) {
      result = -1; // a is "lighter" than b
    } else if (a > b) {
      result = 1; // a is "heavier" than b
    }
    return result;
  }


  /**
   * Assign a weight value to <code>pc</code>.
   *
   * @return the "weight value" of the side.
   */
  private int sideWeight(final PortConstraint pc){
    int weight = 0;

    if(pc != null){
      // Only the side values 1, 2, 4 and 8 count as a fixed side; any other value, or no
      // constraint, scores 0.
      switch(pc.getSide()){
      case 1:
      case 2:
      case 4:
      case 8:
        weight = SIDE_PENALTY;
        break;
      default:
        weight = NO_PENALTY;
        break;
      }
    }
    return weight;
  }


  /**
   * Sets the node for which this comparator is used.
   *
   * @param node the node
   */
  public void setNode(Node node) {
    this.node = node;
  }

}
