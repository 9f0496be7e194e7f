package com.sap.jnet.layout;

import com.sap.jnet.graph.JNetEdgePic;
import com.sap.jnet.graph.JNetNode;
import com.sap.jnet.graph.JNetNodePic;
import com.sap.jnet.u.U;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.Properties;

/**
 This layout places nodes on a given grid: it places the nodes vertically by their dependicies and 
 horizontally by their containments such that the graph becomes as small  as possible.
 The size of the nodes is completely ignored! The width of the columns and height of the rows is determined
 by the grid setting.<br>
 The layout will not work if there are cyclic dependicies!<br>
 Properties: <br>
 DIST_LAYERS: distance between two layers; default: 20<br>
 DIST_NODES: distance between two nodes; default: 20
 */
public class JNetLayoutProject extends JNetLayouter
{
  /**
   This interface provides a function to determine the hierarchy 
   for the nodes to place.
   */
  public interface HierarchyOwner 
  {
    public JNetNodePic getProjectParent(JNetNodePic pic);
  }
 /** distance between two nodes
 */
  private int distNodes_ = 20;
 /** distance between two layers
 */
  private int distLayers_ = 20;
  
 /** an optional hierarchy for the graph, if not set just use the parent property from the nodes
 */
  private HierarchyOwner owner_ = null;
 
  public JNetLayoutProject()
 {
   type_ = 10;
 }
 
 public void setHierarchyOwner(HierarchyOwner val)
 {
   owner_ = val;
 }
 
 /** determines the parent of a node
 */
 private JNetNodePic getParent(JNetNodePic node)
 {
   // A set hierarchy owner replaces the node's own parent for this layout.
   if (owner_ != null) {
   	return owner_.getProjectParent(node);
   }
   return (JNetNodePic)node.getParentNode();
 }
 
 
 /** helper objects which is placed as tmp object on every node to layout 
 */
 private class LayoutInfo
 {
 /** direct child nodes of this node (contained nodes) */
   JNetNodePic [] children = new JNetNodePic[0];
 /** the modell predecessors */
   JNetNode [] predecessors = null;
 /** containment depth of this node */
   int level = 0;
 /** computed row of this node */
   int row = -1;
 /** computed column of this node */
   int col = -1;
   
   void addChild(JNetNodePic child) {
   	 children = (JNetNodePic[])U.appendArray(children, child);
   }
   public String toString() {
   	return "LI(r="+(row+",c="+col)+")";
   }
 }
 
 /** get the properties from the properties_ variable
 */
 private void getProps()
 {
 	Properties props = properties_;
   distLayers_ = U.parseInt(props.getProperty("DIST_LAYERS"),   distLayers_);
   distNodes_ = U.parseInt(props.getProperty("DIST_NODES"),    distNodes_);
 }
  
 /**
   computes the column of pic: right of its visible parent and of all its visible predecessors.
  */
 private void ensureCol(JNetNodePic pic)
 {
 	LayoutInfo info = (LayoutInfo)pic.tmpLayout;
 
 	// The column starts at the containment level and then moves right of the visible parent and
 	// every visible predecessor.
 	info.col = info.level;
 
 	JNetNodePic parent = getParent(pic);
 	if (parent != null && parent.isVisible()) {
 		// Columns are computed on demand recursively; a cycle would never end, which is why
 		// doLayout rejects graphs with cycles.
 		if (((LayoutInfo)parent.tmpLayout).col < 0) ensureCol(parent);
 		info.col = ((LayoutInfo)parent.tmpLayout).col + 1;
 	}
   
 	if (info.predecessors != null) {
 		for (int j=0; j<info.predecessors.length; ++j) {
 			if (!info.predecessors[j].isVisible()) continue;
 			JNetNodePic predNode = (JNetNodePic)info.predecessors[j];
 			if (((LayoutInfo)predNode.tmpLayout).col < 0) ensureCol(predNode);
 			info.col = Math.max(info.col, ((LayoutInfo)predNode.tmpLayout).col + 1);
 		}
 	}
 }
 
/**
  Returns true if edges are intersecting, which are routed through other nodes
 */
private boolean edgeIntersection(JNetNodePic pic)
{
   LayoutInfo info = (LayoutInfo)pic.tmpLayout;
   
   if (info.predecessors == null) return false;
   
   JNetNodePic [] all = (JNetNodePic[])graph_.getNodes();

   for (int i=0; i<info.predecessors.length; ++i) {
   	 if (!info.predecessors[i].isVisible()) continue;
   	 LayoutInfo infoPred = (LayoutInfo)((JNetNodePic)info.predecessors[i]).tmpLayout;
   	 // Only edges that skip at least one column can pass through nodes standing between them in
   	 // the same row.
   	 if (info.col - infoPred.col >= 2) {
   	 	for (int k=0; k<all.length; ++k) {
   	 	  if (all[k].tmpLayout == null) continue;
   	 	  if (all[k].tmpLayout == info) continue;
   	 	  LayoutInfo another = (LayoutInfo)all[k].tmpLayout;
   	 	  if (another.row == info.row && another.col < info.col && another.col > infoPred.col) return true;
   	 	}
   	 }
   }
   return false;
}


 /**
   Returns true if another node is at current position
   */
 private boolean checkOverlaps(JNetNodePic pic)
 {
   LayoutInfo info = (LayoutInfo)pic.tmpLayout;

   JNetNodePic [] nodes = (JNetNodePic[])graph_.getNodes();
   for (int k=0; k<nodes.length; ++k) {
   	if (nodes[k].tmpLayout == null) continue;
   	if (nodes[k].tmpLayout == info) continue;
   	LayoutInfo another = (LayoutInfo)nodes[k].tmpLayout;
   	if (another.row == info.row && another.col == info.col) return true;
   }
   return false;
}

  public void doLayout()
{
  if (graph_ == null) return;
  // sanity check
  Dimension grid = graph_.getGrid();
  if (grid == null) throw new IllegalArgumentException(getClass().getName() + ": The graph doesn't have a grid");
  // Cycles are rejected because the column recursion depends on an acyclic graph.
  if (graph_.hasCycles(false)) throw new IllegalArgumentException(getClass().getName() + ": This layouter can't handle graphs with cycles");

	getProps();
	JNetEdgePic[] links = (JNetEdgePic[]) graph_.getLinks();
	for(int i=0;i<links.length;i++) {
	  links[i].resetPath();
	}

  JNetNodePic [] all = (JNetNodePic[])graph_.getNodes();
  for (int i=0; i<all.length; ++i) all[i].tmpLayout=null;

  // assign each node an info helper object
  for(int i=0;i<all.length;i++) {
  	if (!all[i].isVisible()) { 
  	 continue;
  	}
  	// Nodes are never given a second info object.
  	if (all[i].tmpLayout != null) continue;
  	LayoutInfo info = new LayoutInfo();
  	all[i].tmpLayout = info;
  	
    	// Build parent child list in level of other nodes
  	JNetNodePic parent = getParent(all[i]);
  	// A parent later in the array has no info yet, so the child keeps level 0 and is not listed as
  	// its child.
  	if (parent != null && parent.tmpLayout != null) {
    	((LayoutInfo)parent.tmpLayout).addChild(all[i]);
    	info.level = ((LayoutInfo)parent.tmpLayout).level + 1;
  	}
  	
  	// remember the visible predecessors of the node
  	info.predecessors = graph_.getVisiblePredecessors(all[i]);
  }
  
  // compute the column of each node
  for (int i=0; i<all.length; ++i) {
  	if (all[i].tmpLayout == null) continue;
  	ensureCol(all[i]);
  }
  
  int maxRow = 0;
  // now position the nodes
	for(int i=0;i<all.length; i++) {
  	
  	if (all[i].tmpLayout == null) continue;
  	
  	LayoutInfo info = (LayoutInfo)all[i].tmpLayout;
  	JNetNodePic parent = getParent(all[i]);
  	
  	// nodes without a row yet start in a new row
  	if (info.row < 0) {
  		// The first unrowed node takes row 0; later ones start one row below the highest used row.
  		info.row = (maxRow == 0 ? 0 : maxRow + 1);
  	}
  	
  	if (parent != null && parent.tmpLayout != null) {
  		LayoutInfo infoParent = (LayoutInfo)parent.tmpLayout;
  		info.row = infoParent.row;
  		  		
  		// place level one node next to the highest level one node
  		if (i > 0 && all[i - 1].tmpLayout != null && info.col <= ((LayoutInfo)all[i - 1].tmpLayout).col) {
  			info.row = ((LayoutInfo)all[i - 1].tmpLayout).row + 1;
  		}
  		
  		// keep the node at least in the row of its predecessors among its siblings
  		if (info.predecessors != null) {
  			for (int j=0; j<info.predecessors.length; ++j) {
  			// Only predecessors that are siblings under the same parent push the row down.
  			if (U.indexOf(infoParent.children, info.predecessors[j]) < 0) continue;
  			JNetNodePic predNode = (JNetNodePic)info.predecessors[j];
  			info.row = Math.max(info.row, ((LayoutInfo)predNode.tmpLayout).row);
  			}
  		}
  	}
  	
  	// place node into another row if edges are intersecting
  	while (edgeIntersection(all[i])) info.row++;
  	
  	// place node into another row if another node is already there
  	while (checkOverlaps(all[i])) info.row++;
  	
  	maxRow = Math.max(maxRow, info.row);
  	
  	// set the position
  	Rectangle bounds = all[i].getBounds();
  	// The node is centred in its grid cell, e.g. column 2, cell width 100, node width 60 gives x =
  	// 200 + 20 = 220.
  	int xPos = info.col * grid.width + (grid.width - bounds.width) / 2;
  	int yPos = info.row * grid.height+ (grid.height- bounds.height) / 2;
  	
  	all[i].setPos(xPos,yPos);
  }
 }
  
     /** name is only needed for plugin interface. Inheriting classes will have different names.
     With each new layout type this method may get changed.
    */
  public String getName()
  {
  	return "JNet Layouter for Project Networks";
  }

  public void dump()
  {
  }
}
