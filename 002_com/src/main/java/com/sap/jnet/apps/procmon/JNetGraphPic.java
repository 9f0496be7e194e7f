/*
 * Customizes the process-monitor graph so that container-typed nodes become the local JNetNodePic,
 * and each one is collected in vConts. On load, the graph is laid out, optionally in a fully
 * expanded state, and then returned to its stored state. A click on a container's zoom label only
 * records a request through requestLayout. The next mouseReleased carries it out: it toggles that
 * node, runs the layout and may fit the view. collapseAll and expandAll, used by the drawing
 * area's commands, set every changeable container at once.
 */
package com.sap.jnet.apps.procmon;

import com.sap.jnet.JNet;
import com.sap.jnet.graph.JNetContainerNodePic;
import com.sap.jnet.graph.JNetEdgePic;
import com.sap.jnet.layout.JNetLayouter;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.u.U;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Vector;

public class JNetGraphPic extends com.sap.jnet.graph.JNetGraphPic
{
	/**
	 * Root window, used only by myLayout to repaint all; the cast assumes the root is the procmon
	 * window.
	 */
	JNcAppWindow win;
	/**
	 * Assigned by the procmon drawing area's setGraph. Until then it is null, so mouseReleased
	 * ignores pending requests and myLayout skips fitting.
	 */
	JNcDrawingArea da;
	/**
	 * Every container created by createNode, in creation order; fromDOMElement and setState only
	 * visit nodes in this list.
	 */
	Vector vConts = new Vector ();
	Props props = null;
	/**
	 *  Constructor.
	 */
	public JNetGraphPic(JNet jnet)
	{
		super(jnet);
		win = (JNcAppWindow)jnet.getRootWindow ();
		// Options are read once here, from the data jnet holds when the graph is constructed.
		props = new Props (jnet);
	}
  /**
   *  Create a node; container types get the custom container node.
   */
	protected com.sap.jnet.graph.JNetNodePic createNode(JNetTypeNode tpPos)
	{
		// A non-null container descriptor on the type is what selects the custom container node.
		if (tpPos.container != null)
		{
			JNetNodePic nd = new JNetNodePic (this, tpPos);
			vConts.add (nd);
			return (nd);
		}
		else
			return (super.createNode(tpPos));
	}
  /**
   *  Load the graph and lay it out with all containers expanded and all links visible.
   */
	public void fromDOMElement (UDOMElement elem)
	{
		super.fromDOMElement (elem, true, false);
		// Without a loaded graph type, or with a type that fails the name check, no layout is done
		// and setupNode is never called.
		if (null == type_)
			return;
		if (! U.isString (type_.tname))
			return;
		//
		//	do auto layout
		//
		JNetNodePic[] aContainers = (JNetNodePic[])vConts.toArray (
                new JNetNodePic[vConts.size ()]);
		// The same layout type is activated and fetched. If no layouter exists, the method returns
		// before setupNode and before any layout on load.
		setActiveLayoutType (JNetLayouter.Type.names[3]);
		JNetLayouter layouter = getLayouterForType (
			JNetLayouter.Type.names[3]);
		if (layouter == null)
			return;
		// With STABLE_LAYOUT, changeable collapsed containers are expanded and hidden links shown
		// for one layout pass, so positions account for every node and link. The lists remember
		// exactly what was changed so only those items are restored.
		if (layouter.getPropertyBoolean ("STABLE_LAYOUT"))
		{
			Vector vCollapsed = new Vector ();
			Vector vNoEdges = new Vector ();
			for (int i=0; i<aContainers.length; i++)
			{
				if (aContainers[i].isChangeable ())
				{
					if (aContainers[i].isCollapsed ())
					{
						aContainers[i].toggleState ();
						vCollapsed.add (aContainers[i]);
					}
				}
			}
			JNetEdgePic[] aEdges = (JNetEdgePic[])getLinks ();
			for (int i=0; i<aEdges.length; i++)
				if (aEdges[i].isVisible ())
					continue;
				else
				{
					vNoEdges.add (aEdges[i]);
					aEdges[i].setVisible (true);
				}
			// Restoring happens after the single layout pass: hidden edges are hidden again, then
			// each temporarily expanded container is toggled back to collapsed.
			doLayout ();
			for (Enumeration e=vNoEdges.elements (); e.hasMoreElements ();)
			{
				JNetEdgePic edge = (JNetEdgePic) e.nextElement ();
				edge.setVisible (false);
			}
			for (Enumeration e=vCollapsed.elements (); e.hasMoreElements ();)
			{
				JNetNodePic node = (JNetNodePic) e.nextElement ();
				node.toggleState ();
			}
		}
		// Runs after layout for every container, so fixed collapsed containers lose their zoom
		// label.
		for (int i=0; i<aContainers.length; i++)
			aContainers[i].setupNode ();
		// This second layout, when requested by the graph type, runs on the final, restored state.
		if (U.isString (typeGraph_.layoutOnLoad))
			doLayout ();
    }
	/**
	 * Pending container set by requestLayout during label selection. It is consumed and cleared in
	 * mouseReleased, but only while da is set.
	 */
	private JNetContainerNodePic ndRequestingLayout_ = null;
	private boolean doExpand_ = false;
	public void mouseReleased(MouseEvent e)
    {
		// Base release handling runs before the node is toggled and laid out.
		super.mouseReleased(e);
		if ((ndRequestingLayout_!= null) && (da!= null))
		{
			// doExpand_ holds the node's collapsed state at click time, so a collapsed node is
			// expanded (depth -1) and an expanded one collapsed.
			if (doExpand_)
				ndRequestingLayout_.expand (-1);
			else
				ndRequestingLayout_.collapse ();
			myLayout (props.autoFit_Single);
			// After a collapse, the whole graph is fitted if autoFit_Collapse is set. After an
			// expand, the view fits the node's bounds if nodeFit_Expand is set. Both calls pass
			// 0.1 and autoFit_scaleMax.
			if (ndRequestingLayout_.isCollapsed ())
			{
				if (props.autoFit_Collapse)
				{
					da.setScaleToFit(0.1, props.autoFit_scaleMax, null);
				}
			}
			else
			{
				if (props.nodeFit_Expand)
				{
					da.setScaleToFit
						(0.1, props.autoFit_scaleMax, ndRequestingLayout_.getBounds());
				}
			}
			ndRequestingLayout_ = null;
		}
    }
	/**
	 * Only records the request; no layout happens until the mouse is released.
	 */
	void requestLayout (JNetContainerNodePic node, boolean doExpand)
    {
		ndRequestingLayout_ = node;
		doExpand_ = doExpand;
	}
	void myLayout (boolean doAutoFit)
	{
		super.doLayout ();
		// Fitting is skipped when no drawing area is attached or it is not showing.
		if ((da != null) && doAutoFit && da.isShowing ())
		{
			da.setScaleToFit(0.1, props.autoFit_scaleMax, null);
		}
		if ((win!=null) && win.isShowing ())
			win.repaintAll ();
	}
	/**
	 * Toggles only changeable containers whose state differs, then lays out once. Example: A
	 * collapsed, B expanded, C fixed; collapseAll toggles only B.
	 */
	private void setState (boolean doCollapse)
	{
		JNetNodePic[] aNodes= (JNetNodePic[])vConts.toArray (
                new JNetNodePic[vConts.size ()]);
		for (int i=0; i<aNodes.length; i++)
			if (aNodes[i].isChangeable ())
				if (doCollapse != aNodes[i].isCollapsed ())
					aNodes[i].toggleState ();
		myLayout (props.autoFit_All);
	}
	public void collapseAll ()
	{
		setState (true);
    }
	public void expandAll ()
	{
		setState (false);
    }
}
