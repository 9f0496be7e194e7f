package com.sap.jnet.layout;

import com.sap.jnet.JNetException;
import com.sap.jnet.graph.JNetEdgePic;
import com.sap.jnet.graph.JNetNode;
import com.sap.jnet.graph.JNetNodePic;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.u.U;
import com.sap.jnet.u.UNamedEnum;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Properties;

/**
This layouter is used for graphs with inner nodes like nodes which contain other nodes.<br>
The layouter has 7 properties for configuration. These are given as Properties.<br>
<table border="0">
  <caption>Properties for internal layouters</caption>
  <tr valign=top>
    <th nowrap>Property name</th>  <th nowrap>type</th>  <th nowrap>default</th> <th>content</th>
  </tr>
  <tr valign=top><td>DIST_NODES</td><td>int</td><td>20</td><td>horizontal distance between two lying neighbor nodes</td></tr>
  <tr valign=top><td>DIST_LAYERS</td><td>int</td><td>20</td><td>vertical distance between two standing neighbor nodes</td></tr>
  <tr valign=top><td>DIST_LAYERS_INSIDE</td><td>int</td><td>10</td><td>vertical distance between two standing neighbor nodes inside containers</td></tr>
  <tr valign=top><td>MAX_WIDTH</td><td>int</td><td>600</td><td>if a node reaches this width on the screen a new upper layer is started from the left.</td></tr>
  <tr valign=top><td>PARENT_INSETS</td><td>Insets</td><td>(10,10,10,10)</td><td>the insets of nodes which can contain other nodes</td></tr>
  <tr valign=top><td>DO_SIZE</td><td>DoSize</td><td>SIZABLES</td><td>assign the size of a container to fit exactly around their contents. This can be done for all containers, only for those that are sizeable or for none. NOTE: Be aware that a size of (0,0) can cause error messages in the Picture classes.</td></tr>
  <tr valign=top><td>CONTAINER_LOCATION</td><td>ContainerLocationPolicy</td><td>OVERWRITE</td>
    <td>how to handle location of top level containers<br>
    OVERWRITE (0): ignores their location and places them like all other top level nodes.<br>
    MIX (1): Top level containers all are placed in one or more upper rows, unless they have a location property. If so, they are placed at the location specified, even if this makes a mess and overwrites other nodes explicitly.<br>
    TO_BOTTOM (2): Places containers with a location specified first at its specified location and then places all other top level nodes beneath this location.</td></tr>
</table>
*/
public class JNetLayoutInnerNodes extends JNetLayouter
{
  public static final class DoSize extends UNamedEnum
  {
    public static final int ALL = 0;
    public static final int SIZEABLES = 1;
    public static final int NONE = 2;
    public static final String[] names = U.getEnumNames(DoSize.class, false, 2);
  }
  public static final class ContainerLocationPolicy extends UNamedEnum
  {
    public static final int OVERWRITE  = 0;
    public static final int MIX        = 1;
    public static final int TO_BOTTOM  = 2;
    public static final String[] names = U.getEnumNames(ContainerLocationPolicy.class, false, 2);
  }  

/** how to place top level containers, see ContainerLocationPolicy */
  int contLoc_ = ContainerLocationPolicy.OVERWRITE;

/** maximal width of a layer */
  int maxWidth_   = 600;
/** distance between two nodes */
  int distNodes_  = 20;
/** distance between two layers */
  int distLayers_ = 20;
/** distance between two layers inside containers */
  int distLayersInner_ = 10;
/** which containers get their size adapted to their content, see DoSize */
  int doSize_ = DoSize.SIZEABLES;
/** how much border to place within containers top&bottom, left&right */
  Insets containerInsets_ = new Insets(10,10,10,10);

  public JNetLayoutInnerNodes()
  {
  	type_ = 9;
  }
  
/**
  define the size of all internal nodes from leafs up to the graph root.
  -leafs get their normal size
  -need at least containerInsets_
  -always assign the size to container, if wanted
  */
  private void ensureSize(JNetNodePic parent)
  {
	// A non-null tmpLayout marks a node whose size is already computed, so shared subtrees are
	// sized once per layout run.
	if (parent.tmpLayout != null) return; //already visited
	JNetNode[] all = graph_.getContent(parent);
	if (!U.isArray(all)) {
	  return; //leaf
	}
  
	int maxwidth = 0;
	int columnheight = 0;
	Rectangle bounds = parent.getBounds();
	int ypos = containerInsets_.top;

	// iterate all children nodes and estimate size of current parent
	for (int i=0; i<all.length; ++i) {
	  JNetNodePic p = (JNetNodePic)all[i];
	  // Children are sized before the parent, because the parent's height and width come from the
	  // children's bounds.
	  ensureSize(p); //or leaf
	  Rectangle b = p.getBounds();
  
	  maxwidth = Math.max(maxwidth, b.width);
	  columnheight += b.height;
	  ypos += columnheight + distLayersInner_;
	}
	// Children stack in one column: width is the widest child plus left and right insets, height
	// is the summed heights plus insets plus one gap fewer than the child count, e.g. heights 30
	// and 40 with gap 10 and insets 10 give 10+70+10+10 = 100.
	Rectangle newbounds = new Rectangle(0,0, 
		containerInsets_.left + maxwidth + containerInsets_.right,
		containerInsets_.top + columnheight + 
							   containerInsets_.bottom
							   + (all.length - 1) * distLayersInner_);
  
	//assign the size to the container, if wanted
	boolean doassign = (doSize_ < DoSize.NONE);
	// With SIZEABLES only containers that report isSizeable are resized; NONE never resizes, ALL
	// always does.
	if (doSize_ == DoSize.SIZEABLES && !parent.isSizeable())
	  doassign = false;
	if (doassign)
	  parent.setBounds(newbounds, (short) 3);
	// Stored even when the bounds are not assigned, so the node counts as visited.
	parent.tmpLayout = newbounds;
  }
  
  /**
   set position of all internal nodes and containers recursively
   */
  private void setPosInnerNodes(JNetNodePic parent)
  {
	JNetNode[] all = graph_.getContent(parent);
	if (!U.isArray(all)) return; //leaf

	Rectangle bounds = parent.getBounds();
	// Children are stacked downward from the parent's top inset, using each child's current height
	// plus the inner layer gap.
	int ypos = bounds.y + containerInsets_.top;
	for (int i=0; i<all.length; ++i) {
	  JNetNodePic p = (JNetNodePic)all[i];
	  Rectangle b = p.getBounds();
	  p.setPos(bounds.x + containerInsets_.left, ypos);
	  // Recursion runs after setPos so grandchildren are placed relative to the child's new
	  // position.
	  setPosInnerNodes(p); //or leaf
	  ypos += b.height + distLayersInner_;
	}
  }

  /** now get certain location from Type information */
  private Point getLocation(JNetNodePic node)
  {
	JNetTypeNode type = (JNetTypeNode)node.getType(false);
	// Only an explicitly specified location element counts; otherwise null means the node is
	// placed by the flow layout.
	if (type != null && type.isElementSpecified(new String[] {"location"})) {
	  return new Point(type.x, type.y);
	}
	else
	  return null;
  }
 

  /**
  This method does the layout.
  
  overview:
  1. ensureSize through all levels
  2. place nodes with location property, if they have one, these can be overwritten
  3. place all others
 */
  public void doLayout()
  {
  	if (graph_ == null) throw new JNetException(null, (short) 5, getClass().getName(), "graph not set");
	getProps();
  
	JNetEdgePic[] links = (JNetEdgePic[]) graph_.getLinks();
	for(int i=0;i<links.length;i++)
	{
	  links[i].resetPath();
	}
  
	Dimension snapsize = null;
	if (graph_.isSnap()) {
	  snapsize = graph_.getSnapGrid();
	}
	// Snapping is switched off during layout and restored at the end only if it was on before.
	graph_.setSnap(false, 0, 0);
	
	if (!graph_.isInConstruction())
	  graph_.buildAutomaticContent();
  
	JNetNodePic[] nodes = (JNetNodePic[]) graph_.getNodes();
	// tmpLayout is cleared before sizing because ensureSize uses it as its visited flag.
	for(int i=0;i<nodes.length;i++) nodes[i].tmpLayout = null;
	for(int i=0;i<nodes.length;i++) ensureSize(nodes[i]);
	  
	int posx = distNodes_;
	int posy = distLayers_;
	int maxheight = 0;
	int nodecount = 0;
	
	// Cleared again because the placement passes reuse tmpLayout as a "already placed" mark.
	for(int i=0;i<nodes.length;i++) nodes[i].tmpLayout = null;
	//0=OVERWRITE, 1=MIX, 2=TOBOTTOM
	if (0 != contLoc_)
	for(int i=0;i<nodes.length;i++) {
	  // Only top-level nodes are placed here; their contents follow through setPosInnerNodes.
	  if (null == nodes[i].getParentNode()) {
		Point loc = getLocation(nodes[i]);
		if (null != loc) {
		  nodes[i].setOrg(loc.x, loc.y);
		  setPosInnerNodes(nodes[i]);
		  if (ContainerLocationPolicy.TO_BOTTOM == contLoc_) {
			Rectangle b = nodes[i].getBounds();
			// With TO_BOTTOM the flow rows start below the lowest fixed container plus one layer
			// gap.
			posy = Math.max(posy, b.y + b.height + distLayers_);
		  }
		  nodes[i].tmpLayout = this; //mark as visited
		}
	  }
	}
  
	for(int i=0;i<nodes.length;i++) {
	  
	  // Skips contained nodes and the top-level nodes already placed by their location property.
	  if (nodes[i].getParentNode() == null && nodes[i].tmpLayout == null) {
		Rectangle bounds = nodes[i].getBounds();
  
		//check last one in every layer
		if ((posx + bounds.width + distNodes_) > maxWidth_) {
		  // A node wider than the row limit still goes into an empty row, so a row never stays
		  // empty.
		  if (nodecount>0) {
			posx      = distNodes_;
			posy     += maxheight + distLayers_;
			maxheight = 0;
			nodecount = 0;
		  }
		}
  
		nodes[i].setPos(posx, posy);
		setPosInnerNodes(nodes[i]);
		
		posx += bounds.width + distNodes_;
		maxheight = Math.max(maxheight, bounds.height);
		nodecount++;
	  }
	}
  
	// tmpLayout is reset so later code does not see layout marks.
	for(int i=0;i<nodes.length;i++) nodes[i].tmpLayout = null;
	if (null != snapsize)
	  graph_.setSnap(true, snapsize.width, snapsize.height);
  }
  
  /** get the properties from the properties_ variable */
  private void getProps()
  {
  	Properties props = properties_;
	// Each property falls back to the current field value when absent or unparsable.
	distLayers_       = U.parseInt(props.getProperty("DIST_LAYERS"),   distLayers_);
	distNodes_        = U.parseInt(props.getProperty("DIST_NODES"),    distNodes_);
	distLayersInner_  = U.parseInt(props.getProperty("DIST_LAYERS_INSIDE"), distLayersInner_);
  	maxWidth_         = U.parseInt(props.getProperty("MAX_WIDTH"),     maxWidth_);
  	containerInsets_  = U.parseInsets(props.getProperty("PARENT_INSETS"),   containerInsets_);
  	doSize_           = U.parseEnum(props.getProperty("DO_SIZE"),      DoSize.names, doSize_);
  	contLoc_          = U.parseEnum(props.getProperty("CONTAINER_LOCATION"),      ContainerLocationPolicy.names, contLoc_);
  }
  
  /**
  name is only needed for plugin interface.
  Inheriting classes will have different names.
  With each new layout type this method may get changed.
 */
  public String getName()
  {
  	return "JNet Internal InnerNodes Layouter";
  }
  /**
  	debug only 
   */
  public void dump()
  {
  }
}
