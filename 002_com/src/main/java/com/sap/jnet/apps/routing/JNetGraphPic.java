/*
 * Graph picture for the routing example that tracks nodes whose type has a container, so they can
 * be collapsed or expanded together. When loaded with the hierarchic layout on load, it can first
 * lay out with everything expanded and visible, then restore the collapsed and hidden state.
 * collapseAll and expandAll relayout through myLayout, which needs the drawing area set by its
 * setGraph.
 */
package com.sap.jnet.apps.routing;

import com.sap.jnet.JNet;
import com.sap.jnet.graph.JNetEdgePic;
import com.sap.jnet.layout.JNetLayouter;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.u.U;
import com.sap.jnet.u.xml.UDOMElement;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Example to show routing of edges along container nodes.
 */
public class JNetGraphPic extends com.sap.jnet.graph.JNetGraphPic
{
	JNcAppWindow      win;
	JNcDrawingArea     da;
	Vector           vConts=new Vector();

	public JNetGraphPic(JNet inet)
	{
		super(inet);
		win=(JNcAppWindow)inet.getRootWindow();
	}

	protected com.sap.jnet.graph.JNetNodePic createNode(JNetTypeNode node) {
		// Only nodes with a container type become routing nodes and join the list used by collapse
		// and expand.
		if(node.container == null)
			return super.createNode(node);
		JNetNodePic  gnode=new JNetNodePic(this, node);
		vConts.add(gnode);
		return gnode;
	}

	public void fromDOMElement(UDOMElement domele){
		super.fromDOMElement(domele, true, false);
		// Any other layout-on-load value returns before container setup and the final layout.
		if(!"HIERARCHIC".equals(typeGraph_.layoutOnLoad))
			return;
		JNetNodePic[] aNodes=(JNetNodePic[])vConts.toArray(new JNetNodePic[vConts.size()]);
		setActiveLayoutType(JNetLayouter.Type.names[3]);
		// With stable layout, the layout runs with all changeable containers expanded and all
		// links shown, and afterwards exactly those nodes are recollapsed and those links hidden
		// again.
		if( getLayouterForType(JNetLayouter.Type.names[3]).getPropertyBoolean("STABLE_LAYOUT")){
			//get hierarchic graph with all nodes expanded, all links visible
			Vector vCollapsed=new Vector();
			Vector vHidden   =new Vector();
			for(int iCont=0; iCont<aNodes.length; iCont++) {
				if(aNodes[iCont].isChangeable() && aNodes[iCont].isCollapsed() )
					{aNodes[iCont].toggleState(); vCollapsed.add(aNodes[iCont]);}
			}
			//set all links visible
			JNetEdgePic[]   aLinks=(JNetEdgePic[])getLinks();
			for(int iLink=0; iLink< aLinks.length; iLink++){
				if(!aLinks[iLink].isVisible ())
					{vHidden.add(aLinks[iLink]); aLinks[iLink].setVisible(true);}
			}
			//do stable layout
			doLayout();
			//hide links again
			for(Enumeration e=vHidden.elements(); e.hasMoreElements();)
				((JNetEdgePic) e.nextElement()).setVisible(false);
			//recollapse nodes
			for(Enumeration e=vCollapsed.elements(); e.hasMoreElements();)
				((JNetNodePic) e.nextElement()).collapse();
		}
		//Setup container nodes
		for(int iCont=0; iCont<aNodes.length; iCont++)
			aNodes[iCont].setupNode();
		//Do layout only if layout needed
		if(U.isString(typeGraph_.layoutOnLoad))
			doLayout();
	}
	//! do layout, optionally fit drawing area, and repaint window
	void myLayout(boolean b_OptFit)
	{	super.doLayout();
		// Fitting is skipped until the drawing area exists and is on screen.
		if(da!=null && b_OptFit && da.isShowing())
			da.setScaleToFit(0.1, da.autoFit_scaleMax, null);
		if(win!=null && win.isShowing())
			win.repaintAll();
	}

	private void setState(boolean b_Collapse)
	{	JNetNodePic[]    aNodes=(JNetNodePic[])vConts.toArray(new JNetNodePic[vConts.size()]);
		// Only changeable nodes not yet in the wanted state are toggled, so a repeated call
		// changes no node before the layout.
		for(int iCont=0; iCont<aNodes.length; iCont++)
		{	if(aNodes[iCont].isChangeable() && b_Collapse!=aNodes[iCont].isCollapsed() )
				aNodes[iCont].toggleState();
		}
		myLayout(da.autoFit_All);
	}
	public void collapseAll(){setState(/*b_Collapse*/true);}
	public void   expandAll(){setState(/*b_Collapse*/false);}
}
