/*
 * Places the children of a tree node one after another beside a growing border line, so each child
 * subtree is pushed only as far as the previous ones need. The placer then attaches the edge from
 * the parent to the incoming edge's port according to the node's port constraint. placeSubtree
 * builds and returns the shape for the node and its subtrees; applyPortConstraints finishes a
 * shape once its children are merged. The rotation set by the constructor's matrix is handled by
 * AbstractRotatableNodePlacer.
 */
package y.layout.tree;

import y.base.Edge;
import y.base.EdgeCursor;
import y.base.Node;
import y.geom.BorderLine;
import y.geom.YPoint;
import y.layout.PortConstraint;

public class SpaceSaverPlacer extends AbstractRotatableNodePlacer {

	public SpaceSaverPlacer() {
		super(Matrix.DEFAULT);
	}

	public SpaceSaverPlacer(Matrix matrix) {
		super(matrix);
	}

	/**
	 * Always returns 0, whatever the node.
	 */
	protected byte determineChildConnector(Node r) {
		return 0;
	}

	/**
	 * Leaves get only the port handling; inner nodes get every child placed in out-edge order.
	 */
	protected PlacementShape placeSubtree(Node r, byte compassPoint) {
		PlacementShape rootShape = createRootNodeShape(r);
		if (r.outDegree() == 0) {
			applyPortConstraints(r, compassPoint, rootShape);
			return rootShape;
		} else {
			// The contour points span the root shape from its minimum to its maximum corner, and
			// each child's edge connector routes against them.
			PlacementHelper.ContourPoints secondCurve = new PlacementHelper.ContourPoints();
			secondCurve.addPoint(new YPoint(rootShape.getMinX(), rootShape.getMinY()));
			secondCurve.addPoint(new YPoint(rootShape.getMaxX(), rootShape.getMaxY()));
			
			// contour lines for node placements
			BorderLine bl1 = new BorderLine(-Double.MAX_VALUE, Double.MAX_VALUE, rootShape.getBorderValue(spacing));
			// bl1 collects each placed child, so the next child is moved beside it with spacing in
			// between; bl2 is the line every child is aligned to, spacing below the root's minimum
			// y.
			BorderLine bl2 = new BorderLine(-Double.MAX_VALUE, Double.MAX_VALUE, rootShape.getMinY() + spacing);

			// actually place the children
			for (EdgeCursor ec = r.outEdges(); ec.ok(); ec.next()) {
				Edge e = ec.edge();

				PlacementShape currentChild = createSubtreeShape(e.target());
				currentChild.alignToBorder(bl2, 0);				
				
				PlacementHelper.EdgeConnector currentChildCon = createEdgeConnector(e, currentChild);
				currentChildCon.setContourPoints(secondCurve);
				currentChildCon.connectFrom(1, false);
				currentChild.updateBounds();

				// The bounds must be updated before the move, and again after bending, before the
				// child joins bl1. Otherwise the border would hold stale extents and later
				// children could overlap it.
				currentChild.moveBesideBorder(bl1, spacing);
				currentChildCon.connectTo(1, true);
				currentChildCon.bendTo(0);
				currentChild.updateBounds();
				currentChild.addToBorder(bl1);

				rootShape.mergeWith(currentChild);

				currentChildCon.apply();
			}
			applyPortConstraints(r, compassPoint, rootShape);
			return rootShape;
		}
	}	

	private void applyPortConstraints(Node r, byte compassPoint, PlacementShape rootShape) {
		// A node without incoming edges has no parent edge, so there is no port to constrain.
		if(r.firstInEdge() == null)
			return;
		
		// apply port constraints
		PortConstraint pc = getPortConstraint(r);
		PlacementHelper.SideConnector conn = createSideConnector(r, rootShape);
		// Side cases use the values 1, 2, 4 and 8, which select the matching connectNorth,
		// connectSouth, connectEast or connectWest calls. For compass point 1, a side outside
		// these cases falls back to connectSouth.
		switch(compassPoint) {
			case 0:
				switch(pc.getSide()) {
					case 2:
						conn.connectSouth(0, true);
						conn.connectWest(0, true);
						break;
					case 4:
						conn.connectEast(0, true); break;
					case 8:
						conn.connectWest(0, true); break;
					default: 
						break;
				}				
				break;
			case 1:
				switch(pc.getSide()) {
					case 1:
						conn.connectNorth(1, true); break;
					case 4:
						conn.connectEast(0, true);
						conn.connectNorth(1, true);
						break;
					case 8:
						conn.connectWest(0, true);
						conn.connectNorth(1, true);
						break;
					default:
						conn.connectSouth(1, true);
						break;
				}				
				break;
			case 2:
				switch(pc.getSide()) {
					case 1:
						conn.connectNorth(0, true); 
						conn.connectWest(0, true);
						break;
					case 4:
						conn.connectEast(0, true); break;
					case 8:
						conn.connectWest(0, true); break;
					default:
						break;
				}				
				break;
			case 3:
				switch(pc.getSide()) {
					case 1:
						conn.connectNorth(0, true); break;
					case 2:
						conn.connectSouth(0, true); break;
					case 4:
						conn.connectEast(0, true);
						conn.connectSouth(0, true);
						break;
					default:
						break;
				}				
				break;
			default:
				break;
		}		
		rootShape.updateBounds();
	}
}
