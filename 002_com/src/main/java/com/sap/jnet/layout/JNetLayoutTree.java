/*
 * Lays out a tree-shaped graph in two passes. doLayout clears each node's tmpLayout, then walks
 * every visible source depth-first through layoutSubtree, giving each node a TreePos with its
 * layer (depth) and column, with parents centred over their children and maxLayer_ tracking the
 * deepest layer. A mapping method chosen by style_ then turns layer and column into grid origins
 * (mapToPixels, mapToPixelsAsymmetricGrid) or pixel positions (mapToPixelsVariable,
 * mapToPixelsCompressLayer). The two pixel mappings share the per-layer table that getLayerInfo
 * builds in layers_. setGraph must run before doLayout, which throws without a graph.
 */
package com.sap.jnet.layout;

import com.sap.jnet.JNetException;
import com.sap.jnet.graph.JNetEdgePic;
import com.sap.jnet.graph.JNetGraphPic;
import com.sap.jnet.graph.JNetNode;
import com.sap.jnet.graph.JNetNodePic;
import com.sap.jnet.u.U;
import com.sap.jnet.u.UNamedEnum;
import com.sap.jnet.u.UTrace;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Properties;


public class JNetLayoutTree extends JNetLayouter {

	public static final class Style extends UNamedEnum {
		// [ UValueDescr(none) ]
		public static final int GRID              = 0;
		public static final int VARIABLE_SIZE     = 1;
        public static final int COMPRESS_LAYER = 2;
        public static final int ASYMMETRIC_GRID = 3;

        public static final String names[] = U.getEnumNames(com.sap.jnet.layout.JNetLayoutTree.Style.class, false, 3);

	}

	private int style_ = 0;
	/**
	 * Columns left between sibling subtrees and after each root's subtree; with 2, leaf siblings
	 * get columns 0 and 2 and their parent 0+(2-0)/2 = 1.
	 */
	private int colSpace_ = 2;
	/**
	 * Deepest layer index found by layoutSubtree; sizes layers_ and is the axis for mirroring in
	 * directions 2 and 4.
	 */
	private int maxLayer_ = 0;

	/**
	 * Per-layer data: size is the largest node extent along the layer axis, pos the running sum of
	 * earlier sizes, breadth the running cross extent and offset the centring shift, both used
	 * only in COMPRESS_LAYER.
	 */
	private class Layer {
		int size = 0;
		int pos = 0;
		int magnitude = 0;
		int breadth = 0;
		int offset = 0;
	} 
	private Layer layers_[] = null;
	private int distNodes_ = 10;
	private int distLayers_ = 20;
	private int offsX_ = 0;
	private int offsY_ = 0;
	/**
	 * Set in setGraph to the graph position plus OFFS_X/OFFS_Y; added to every pixel position.
	 */
	private Point offs_ = new Point(0,0);

	public JNetLayoutTree() {
		type_ = Type.TREE;
	}

	/**
	 * Uses grid units, not pixels: for a vertical graph the column becomes x and the layer y, and
	 * the reverse when horizontal.
	 */
	private void mapToPixels() {
		Dimension grid = graph_.getGrid();
		if (grid == null) {
			return;
		}
		boolean vertical = graph_.isVertical();
		int direction = graph_.getDirection();

		JNetNodePic[] nodes = (JNetNodePic[])graph_.getNodes();
		int y0 = 0;
		// When horizontal and a grid row is shorter than the first node, every node moves down one
		// row.
		if (!vertical && grid.height < nodes[0].getBounds().height) {
			y0 = 1;
		}
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i].tmpLayout != null) {
				TreePos tp = (TreePos)nodes[i].tmpLayout;

				int x = vertical ? tp.col : tp.layer;
				int y = (vertical ? tp.layer : tp.col) + y0;

				// Directions 2 and 4 mirror the layers (x or y); other directions keep the
				// computed order.
				if (direction == 2) {
					x = maxLayer_ - x;
				} else if (direction == 4) {
					y = maxLayer_ - y;
				}

				nodes[i].setOrg(x,y);
			}
		}
	}

	/**
	 * Climbs from a node while it is its parent's first successor (iSucc 0), copying its column to
	 * that parent, so each chain of first children shares one column; it stops at a root, which
	 * has no predecessors.
	 */
	private void shiftParentsUp(JNetNodePic startNode) {
		if (startNode.tmpLayout == null) {
			return;
		}
		TreePos tp = (TreePos)startNode.tmpLayout;
		if (tp.iSucc != 0) {
			return;
		}
		JNetNode[] nodes = graph_.getPredecessors(startNode);
		if (!U.isArray(nodes)) {
			return;
		}
		JNetNodePic node = (JNetNodePic)nodes[0];

		if (node.tmpLayout == null) {
			return;
		}

		((TreePos)node.tmpLayout).col = tp.col;
		shiftParentsUp(node);
	}
	/**
	 * Moves each parent onto its first child's column, then halves all columns, since colSpace_
	 * leaves one empty column between siblings.
	 */
	private void mapToPixelsAsymmetricGrid() {
		Dimension grid = graph_.getGrid();
		if (grid == null) {
			return;
		}
		boolean vertical = graph_.isVertical();
		int direction = graph_.getDirection();

		JNetNodePic[] nodes = (JNetNodePic[])graph_.getNodes();
		int y0 = 0;
		if (!vertical && grid.height < nodes[0].getBounds().height) {
			y0 = 1;
		}
		JNetNodePic[] sinks = (JNetNodePic[])graph_.getSinks();
		for (int i = 0; i < sinks.length; i++) {
			if (sinks[i].tmpLayout != null) {
				// find source of sub tree and shift parents up
				shiftParentsUp(sinks[i]);
			}
		}

		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i].tmpLayout != null) {
				TreePos tp = (TreePos)nodes[i].tmpLayout;
				// Example: leaves at 0 and 2 with the parent moved from 1 to 0 give columns 0, 1
				// and 0.
				tp.col /= 2;
		
				int x = vertical ? tp.col : tp.layer;
				int y = (vertical ? tp.layer : tp.col) + y0;

				if (direction == 2) {
					x = maxLayer_ - x;
				} else if (direction == 4) {
					y = maxLayer_ - y;
				}

				nodes[i].setOrg(x,y);
			}
		}
	}
	/**
	 * Rebuilds layers_ on each call; only visible nodes with a TreePos count toward the sizes.
	 */
	private void getLayerInfo() {
		layers_ = new Layer[maxLayer_+1];
		for (int i = 0; i < layers_.length; i++) {
			layers_[i] = new Layer();
		}
		int maxBreadth = 0;
		
		boolean vertical = graph_.isVertical();
		
		JNetNodePic[] nodes = (JNetNodePic[])graph_.getNodes();
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i].tmpLayout != null && nodes[i].isVisible()) {
				TreePos tp = (TreePos)nodes[i].tmpLayout;

				Rectangle r = nodes[i].getBounds();
				layers_[tp.layer].size = Math.max(layers_[tp.layer].size,(vertical ? r.height : r.width)); 
				
				// Packs nodes side by side in visiting order: widths 30 and 40 with distNodes_ 10
				// give posInLayer 0 and 40 and a breadth of 90.
				if (Style.COMPRESS_LAYER == style_) {
					tp.posInLayer = layers_[tp.layer].breadth;					
					layers_[tp.layer].breadth += distNodes_;
					layers_[tp.layer].breadth += (vertical ? r.width : r.height);
					layers_[tp.layer].magnitude++;
					maxBreadth = Math.max(maxBreadth, layers_[tp.layer].breadth);
				}
			}
		}
		// For VARIABLE_SIZE breadth stays 0, so every offset is 0; only pos matters there.
		if (Style.VARIABLE_SIZE == style_ || Style.COMPRESS_LAYER == style_) {
			int pos = 0;
			for (int i = 0; i < layers_.length; i++) {
				layers_[i].pos = pos;								
				pos += layers_[i].size;
				layers_[i].offset = (maxBreadth - layers_[i].breadth)/2;
			}
		}
		
	}
	/**
	 * The layer axis stacks the varying layer sizes plus distLayers_ per layer, so with sizes 30
	 * and 50 and distLayers_ 20, layer 1 starts at 30+20 = 50; the column axis centres each node
	 * in a grid cell.
	 */
	private void mapToPixelsVariable() {
		Dimension grid = graph_.getGrid();
		if (grid == null) {
			return;
		}
		boolean vertical		= graph_.isVertical();
		int		direction		= graph_.getDirection();

		getLayerInfo();
		
		
		JNetNodePic[] nodes = (JNetNodePic[])graph_.getNodes();
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i].tmpLayout != null) {
				TreePos tp = (TreePos)nodes[i].tmpLayout;

				int x = vertical ? 
						distNodes_ + tp.col*grid.width + (grid.width - nodes[i].getBounds().width)/2 : 
						layers_[tp.layer].pos + tp.layer*distLayers_; 
				int y = vertical ? 
						layers_[tp.layer].pos + tp.layer*distLayers_ : 
						tp.col*grid.height + (grid.height - nodes[i].getBounds().height)/2;

				
				// Reflects the node against the end of the last layer so the deepest layer comes
				// first; offs_ is added only after this.
				if (direction == 2) {
					x = 2*graph_.getPos().x + 
						layers_[layers_.length-1].pos + layers_[layers_.length-1].size - x - nodes[i].getBounds().width;
				} else if (direction == 4) {
					y = 2*graph_.getPos().y + 
						layers_[layers_.length-1].pos + layers_[layers_.length-1].size - y - nodes[i].getBounds().height;
				}
				nodes[i].setPos(offs_.x+x, offs_.y+y);
			}
		}
	}

	/**
	 * Ignores direction; the layer axis uses fixed grid steps centred in the layer size, and the
	 * cross axis uses the centred posInLayer.
	 */
	private void mapToPixelsCompressLayer() {
		Dimension grid = graph_.getGrid();
		if (grid == null) {
			return;
		}
		boolean vertical		= graph_.isVertical();

		getLayerInfo();
		
		
		JNetNodePic[] nodes = (JNetNodePic[])graph_.getNodes();
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i].isVisible() && nodes[i].tmpLayout != null) {
				TreePos tp = (TreePos)nodes[i].tmpLayout;

				Rectangle r = nodes[i].getBounds();
				int x = vertical ? 
						layers_[tp.layer].offset + tp.posInLayer : 
						tp.layer*grid.width + (layers_[tp.layer].size - r.width)/2; 
				int y = vertical ? 
						tp.layer * grid.height + (layers_[tp.layer].size - r.height)/2 : 
						layers_[tp.layer].offset + tp.posInLayer;
				
				nodes[i].setPos(offs_.x + x, offs_.y + y);
			}
		}
	}
	/**
	 * Layout state hung on a node's tmpLayout; iSucc is the node's index among its parent's
	 * successors, 0 for roots.
	 */
	private class TreePos {
		JNetNodePic node;
		int layer;
		int col;
		int iSucc = -1;
		int posInLayer = 0; // for STYLE_COMPRESS_LAYER
		
		TreePos(JNetNodePic node, int layer, int col, int iSucc) {
			this.node = node;
			this.layer = layer;
			this.col = col;
			this.iSucc = iSucc;
		}
		public String toString() {
			return "layer=" + layer + ", iSucc=" + iSucc + ", col=" + col;
		}
	}

	/**
	 * Depth-first and returns the next free column; a leaf returns col unchanged, and hidden
	 * successors get no TreePos, so every mapper skips them.
	 */
	private int layoutSubtree(JNetNodePic parent, int col) {
		int nextCol = col;
		JNetNode[] nodes = graph_.getSuccessors(parent, true);
		if (nodes != null) {
			for (int i = 0; i < nodes.length; i++) {
				if (nodes[i].isVisible()) {
                    ((JNetNodePic)nodes[i]).tmpLayout = 
                        new TreePos(null, ((TreePos)parent.tmpLayout).layer+1, nextCol, i);
	
                    nextCol = layoutSubtree((JNetNodePic)nodes[i], nextCol); 
                    // No gap follows the last successor, so the parent's span ends at its last
                    // child's column.
                    if (i < nodes.length-1) {
                        nextCol += colSpace_;
                    }
				}
			}
		}
		// A parent with successors is centred over the span they cover.
		if (nodes != null && nodes.length > 0) {
			((TreePos)parent.tmpLayout).col = col+(nextCol-col)/2;
		}
		maxLayer_ = Math.max(maxLayer_, ((TreePos)parent.tmpLayout).layer);
		return nextCol;
	}

	/**
	 * Requires a graph that is set, is a tree and has a grid; resetting edge paths and every
	 * tmpLayout first means no position from an earlier run survives for nodes that are now
	 * hidden.
	 */
	public void doLayout() {
		
		if (graph_ == null) {
			throw new JNetException(null, (short) 5, this.getClass().getName(), "graph not set");
		}
		if (!graph_.isTree()) {
			throw new IllegalArgumentException("JNetLayoutTree: The graph is not a tree");
		}
		if (graph_.getGrid() == null) {
            throw new IllegalArgumentException("JNetLayoutTree: The graph doesn't have a grid");
        }
		getProps();
		JNetEdgePic[] links = (JNetEdgePic[])graph_.getLinks();
		for (int i = 0; i < links.length; i++) {
			links[i].resetPath();
		}
		JNetNodePic[] nodes = (JNetNodePic[])graph_.getNodes();
		for (int i = 0; i < nodes.length; i++) {
			nodes[i].tmpLayout = null;
		}
		nodes = (JNetNodePic[])graph_.getSources();
		if (nodes == null) {
			return;
		}
		if (nodes.length == 0) {
			return;
		}
		maxLayer_ = 0;
		int nextCol = 0;
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i].isVisible()) {
                nodes[i].tmpLayout = new TreePos((JNetNodePic)null, 0, nextCol, 0);
                // Each root's subtree starts colSpace_ columns after the previous one.
                nextCol = layoutSubtree(nodes[i], nextCol)+colSpace_; 
           }
		}
		switch (style_) {
			case Style.VARIABLE_SIZE:
				mapToPixelsVariable();
				break;
			case Style.COMPRESS_LAYER:
				mapToPixelsCompressLayer();
				break;
	        case Style.ASYMMETRIC_GRID:
	            mapToPixelsAsymmetricGrid();
				break;               
			default:
				mapToPixels();
		}
	}
	/**
	 * Each default is the field's current value, so a missing property keeps the earlier setting;
	 * a true IS_VARIABLE overrides STYLE.
	 */
	private void getProps() {
		Properties props = properties_;
		
		style_ = U.parseEnum(props.getProperty("STYLE"), Style.names, style_);
		if (U.parseBoolean(props.getProperty("IS_VARIABLE"), false)) {
			style_ = Style.VARIABLE_SIZE;
		}
		distLayers_ = U.parseInt(props.getProperty("DIST_LAYERS"), distLayers_);
		distNodes_  = U.parseInt(props.getProperty("DIST_NODES"), distNodes_);
		offsX_ = U.parseInt(props.getProperty("OFFS_X"), offsX_);
		offsY_ = U.parseInt(props.getProperty("OFFS_Y"), offsY_);
	}
	/**
	 * Properties are read before offs_ is built so that OFFS_X and OFFS_Y apply to the graph
	 * position written back here.
	 */
	public synchronized void setGraph(JNetGraphPic graph) {
		super.setGraph(graph);
		getProps();
		offs_ = graph_.getPos();
		offs_.x += offsX_;
		offs_.y += offsY_;
		graph_.setPos(offs_);
	}
	public String getName() {
		return "JNet Internal Tree Layouter";
	}
	
	/**
	 * Prints each node's layer and column from its TreePos to the trace output.
	 */
	public void dump () {
		JNetNodePic[] nodes = (JNetNodePic[])graph_.getNodes();
		for (int i = 0; i < nodes.length; i++) {
			UTrace.out.println("[" + i + "] :" + nodes[i] + " -> " + ((TreePos)nodes[i].tmpLayout).layer + "," + ((TreePos)nodes[i].tmpLayout).col);
		}
	}
}
