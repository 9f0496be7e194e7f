/*
 * Graph whose createNode makes a ContainerNodePic for node types with a container part and records
 * it in vConts, or a NodePic for other types. Loading lays the graph out. For a HIERARCHIC load
 * layout whose layouter has STABLE_LAYOUT set, it first expands collapsed containers and shows
 * hidden edges so the layout sees everything, then restores both. Merging a dropped graph onto an
 * expanded container makes the dropped graph's first node a child of that container. collapseAll
 * and expandAll toggle changeable containers and relayout through myLayout, which reads fit
 * settings from the drawing area held in da.
 */
package com.sap.jnet.apps.whlayout;

import com.sap.jnet.JNet;
import com.sap.jnet.clib.JNcAppWindow;
import com.sap.jnet.graph.JNetContainerNodePic;
import com.sap.jnet.graph.JNetEdgePic;
import com.sap.jnet.graph.JNetNode;
import com.sap.jnet.graph.JNetNodePic;
import com.sap.jnet.layout.JNetLayouter;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.u.U;
import com.sap.jnet.u.xml.UDOMElement;

import java.util.Enumeration;
import java.util.Vector;

public class JNetGraphPic extends com.sap.jnet.graph.JNetGraphPic {
   /**
    * drawing area associated with this graph
    */
   JNcDrawingArea da;
   /**
    * app window associated with this graph
    */
	JNcAppWindow win;
   /**
    * all container nodes of this graph
    */
	Vector vConts = new Vector();
	/**
	 * Constructor.
	 */
	public JNetGraphPic(JNet jnet) {
		super(jnet);
		win = (JNcAppWindow) jnet.getRootWindow();
		}
	
	/**
	 * Used by createJNetGraphFromType so that the new graph shares this graph's window and drawing
	 * area.
	 */
	private JNetGraphPic(JNet jnet, JNetGraphPic graph) {
		this(jnet);
		win = graph.win;
		da	= graph.da;
		}
	/**
	 * {@inheritDoc}
	 */
   protected JNetNodePic createNode(JNetTypeNode typeNode) {
	   if	(typeNode.container != null) 
		   {
		   ContainerNodePic node = new ContainerNodePic(this, typeNode);
		   // Only nodes created here enter vConts, which setState and fromDOMElement walk.
		   vConts.add(node);
		   return(node);
		   }
	   else	
		{
		return new NodePic(this, typeNode);
		}
   }
	/**
	 * {@inheritDoc}
	 */
   public com.sap.jnet.graph.JNetGraphPic createJNetGraphFromType(String p_typeID) {
	   // The new graph holds one node of the requested type. For la.Node.RackLogisticsArea a bin
	   // node is added and made its child, and that node is then expanded, so this type must have
	   // a container part for the cast to succeed.
	   JNetGraphPic newGraph = new JNetGraphPic(jnet_, this);
	   JNetNodePic node = newGraph.createNode((JNetTypeNode) jnet_.getType("NODE", p_typeID));
	   newGraph.addNode(node);
	   if	("la.Node.RackLogisticsArea".equals(p_typeID)) 
	    	{
          JNetNodePic kv = createNode((JNetTypeNode) jnet_.getType("NODE", "la.Node.Bin"));
          newGraph.addNode(kv);
          if (kv instanceof NodePic) 
          	{
             ((NodePic) kv).setParentNode((ContainerNodePic) node);
             } else {
          	((ContainerNodePic) kv).setParentNode((ContainerNodePic) node);
          	}
          ((ContainerNodePic) node).expand(-1);
	   		}
		return(newGraph);
	   }
	/**
    * {@inheritDoc}
    */
	public void merge(com.sap.jnet.graph.JNetGraphPic graph, int x, int y) 
	   	{
	   JNetNodePic cont = getNodeForPoint(x, y);
	   super.merge(graph, x, y);
	   // dropped onto an expanded container: insert the new node as its child
	   if (cont != null
		 && (cont instanceof ContainerNodePic) 
		 && !((ContainerNodePic) cont).isCollapsed())
		   {
		   // Only the dropped graph's first node is inserted into the container and gets that
		   // container as its parent.
		   JNetNode rackNode = graph.getNodes()[0];
		   Layouter.insertNewChild(
				   (JNetContainerNodePic) cont, (JNetNodePic) rackNode, x,
				   y);
		   ((ContainerNodePic) cont).invalidateContent();
		   if (rackNode instanceof NodePic) 
				{
				((NodePic) rackNode).setParentNode((ContainerNodePic) cont);
				} 
		else 
			{
			((ContainerNodePic) rackNode).setParentNode((ContainerNodePic) cont);
			}
	   	}
	   doLayout();
	   win.repaintAll();
	   }
	/**
	 * {@inheritDoc}
	 */
	public void fromDOMElement(UDOMElement el) 
		{
		// After one layout, the rest runs only when the graph type's layoutOnLoad is HIERARCHIC.
		super.fromDOMElement(el, true, false);
		doLayout();
		if	(!"HIERARCHIC".equals(typeGraph_.layoutOnLoad)) 
			{
			return;
			}
		ContainerNodePic[] conts = (ContainerNodePic[]) vConts
		.toArray(new ContainerNodePic[vConts.size()]);
		// The hierarchic layouter is chosen as type names[3]. With STABLE_LAYOUT, the layout runs
		// with every changeable container expanded and every edge visible. Afterwards only the
		// edges and containers changed here are hidden or collapsed again.
		setActiveLayoutType(JNetLayouter.Type.names[3]);
		JNetLayouter lay = getLayouterForType(
			JNetLayouter.Type.names[3]);
		if	(lay.getPropertyBoolean("STABLE_LAYOUT")) 
			{
			// temporarily expand all collapsed containers and show hidden edges for the layout
			Vector v = new Vector();
			Vector v2 = new Vector();
			for (int i = 0; i < conts.length; i++) 
				{
				if	(conts[i].isChangeable()) 
					{
					if (conts[i].isCollapsed()) 
						{
						conts[i].toggleState();
						v.add(conts[i]);
						}
					}
				}
			JNetEdgePic[] edges = (JNetEdgePic[]) getLinks();
			for (int i = 0; i < edges.length; i++) 
				{
				if (!edges[i].isVisible())
					{
					v2.add(edges[i]);
					edges[i].setVisible(true);
					}
				}
			doLayout();
			for (Enumeration e = v2.elements(); e.hasMoreElements();)
				{
				JNetEdgePic jep = (JNetEdgePic) e.nextElement();
				jep.setVisible(false);
				}
			for (Enumeration e = v.elements(); e.hasMoreElements();)
				{
				ContainerNodePic cnp = (ContainerNodePic) e.nextElement();
				cnp.collapse();
				}
			}
		// setupNode runs for every recorded container after any temporary expansion has been
		// undone.
		for (int i = 0; i < conts.length; i++) 
			{
			conts[i].setupNode();
			}
		if (U.isString(typeGraph_.layoutOnLoad)) 
			{
			doLayout();
			}
		}
		/**
		 * do the layout specified by the super class and adjusting the scrollbars of the
		 * drawing area for the 'single'-case
		 */
	   void myLayout(boolean single) 
		   {
		   // When single is true and the drawing area is showing, the view is fitted with null
		   // bounds and a scale range from 0.1 to autoFit_scaleMax, unlike the node-bounds fit in
		   // ContainerNodePic.
		   super.doLayout();
	       if (da != null) 
	        	{
		       if (single && da.isShowing())
		      	{
					da.setScaleToFit(
						0.1, 
						da.autoFit_scaleMax, 
						null);
		      	}
		       }
	       if	(win != null && win.isShowing()) 
	        	{
	        	win.repaintAll();
				}
       	}
	/**
	 * switch all changeable container nodes to the given state if
	 * the node's state is different from the given state
	 * 
	 * @param colState
	 *          state of the node: true-> collapsed, false-> expanded
	 */
	private void setState(boolean colState) {
		// For example, collapseAll with three changeable containers, one already collapsed,
		// toggles the other two and then lays out once. da must be set here, because
		// da.autoFit_All is read without a null check.
		ContainerNodePic[] conts = (ContainerNodePic[]) vConts
			.toArray(new ContainerNodePic[vConts.size()]);
		for (int i = 0; i < conts.length; i++) {
			if (conts[i].isChangeable() && colState != conts[i].isCollapsed()) {
				conts[i].toggleState();
			}
		}
		myLayout(da.autoFit_All);
		}
	
   public void collapseAll() {
	   setState(true);
   	}

	public void expandAll() {
		setState(false);
		}
	}
