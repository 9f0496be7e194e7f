package y.layout.router;

import java.util.Comparator;

import y.base.Edge;
import y.base.Node;
import y.layout.LayoutGraph;
import y.layout.PortConstraint;

/**
 * Compares edges at a node by the weight of the port constraints
 * at both of their ends.
 */
class PortWeightComparator implements Comparator {

  /**
   * Penalties are negative, so more constrained edges compare as lighter and sort first in
   * ascending order.
   */
  private static final int STRONG_PENALTY = -8;
  private static final int SIDE_PENALTY = -4;
  private static final int NO_PENALTY = 0;

  private LayoutGraph graph;
  private Node node;

  
  /**
   * Creates a new PortWeightComparator for edges that are attached to the
   * Node <code>node</code> in the layout graph <code>graph</code>.
   *
   * @param graph the graph
   * @param node the node
   */
  public PortWeightComparator(final LayoutGraph graph, final Node node) {
    this.graph = graph;
    this.node = node;
  }

  
  public int compare(Object o1, Object o2) {
    final Edge e1 = (Edge)o1;
    final Edge e2 = (Edge)o2;
    int result = 0;
    
   
    // "sp" is the constraint at this node and "tp" the one at the far end, whichever end of the
    // edge the node is.
    PortConstraint pc_sp_a, pc_tp_a;
    
    if(node == e1.source()){
      pc_sp_a = PortConstraint.getSPC(graph, e1);
      pc_tp_a = PortConstraint.getTPC(graph, e1);
    } else {
      pc_sp_a = PortConstraint.getTPC(graph, e1);
      pc_tp_a = PortConstraint.getSPC(graph, e1);
    }

    PortConstraint pc_sp_b, pc_tp_b;
    
    if(node == e2.source()){
      pc_sp_b = PortConstraint.getSPC(graph, e2);
      pc_tp_b = PortConstraint.getTPC(graph, e2);
    } else {
      pc_sp_b = PortConstraint.getTPC(graph, e2);
      pc_tp_b = PortConstraint.getSPC(graph, e2);
    }

    
    // calculate weight values for both edges:
    
    int a = 0, b = 0;

    // A strong constraint sets the weight to -8 before the side weight is added, so a strong sided
    // port scores -12.
    if(pc_sp_a != null){
      if(pc_sp_a.isStrong()){
        a = STRONG_PENALTY;
      }
    }
    a += sideWeight(pc_sp_a);
    // treat the port at this node as three times more important:
    a *= 3;

    
    if(pc_tp_a != null){
      if(pc_tp_a.isStrong()){
        a += STRONG_PENALTY;
      }
    }
    a += sideWeight(pc_tp_a);

    if(pc_sp_b != null){
      if(pc_sp_b.isStrong()){
        b = STRONG_PENALTY;
      }
    }
    b += sideWeight(pc_sp_b);
    b *= 3;

    if(pc_tp_b != null){
      if(pc_tp_b.isStrong()){
        b += STRONG_PENALTY;
      }
    }
    b += sideWeight(pc_tp_b);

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
