/*
 * Container node for the routing example whose zoom label, found by layout ID or defaulting to
 * index 3, toggles collapsed state when clicked on a changeable node. Toggling keeps label texts,
 * and icons of labels after the zoom label, then shows those labels only while collapsed.
 */
package com.sap.jnet.apps.routing;

import com.sap.jnet.JNetError;
import com.sap.jnet.graph.JNetContainerNodePic;
import com.sap.jnet.graph.JNetGraph;
import com.sap.jnet.types.JNetTypeNode;

import java.awt.Image;

class JNetNodePic extends JNetContainerNodePic
{
	private static final String ID_ZOOM_LABEL="zoomLabel";
	JNetGraphPic   graph_;
	private int    iZoomLabel_=3;

	public JNetNodePic(JNetGraph graph, JNetTypeNode type)
	{	super(graph, type);
		graph_=(JNetGraphPic)graph;
		iZoomLabel_=typeNode_.layout.getComponentIndexForID(ID_ZOOM_LABEL);
		if(-1 == iZoomLabel_)
			iZoomLabel_=3;
	}

	//! Toggle collapsed state and keep label texts and icons.
	protected JNetError toggleState(){
		Object aText[]=new Object[labels_.length];
		for(int iLabel=0; iLabel<labels_.length; iLabel++)
		{//preserve texts to restore after toggleState()
			if(labels_[iLabel]==null)
				continue;
			Image ico=null;
			if(iLabel > iZoomLabel_)
			{//keep icons of labels behind the zoom label
				ico=labels_[iLabel].getIcon();
			}
			if(null != ico)
				aText[iLabel]=ico;
			else
				aText[iLabel]=labels_[iLabel].getText();
		}
		JNetError e=super.toggleState();//toggle collapsed state here
		if(e!=null)
			return e;
		for(int iText=0; iText<aText.length; iText++)
		{//restore texts
			// The label array may be shorter after toggling, so saved entries past its end are
			// skipped.
			if(aText[iText] == null || iText >= labels_.length)
				continue;
			if(aText[iText] instanceof Image)
				labels_[iText].setIcon((Image)aText[iText]);
			else
				labels_[iText].setText((String)aText[iText]);
		}
		for (int iLabel=iZoomLabel_+1; iLabel<labels_.length; iLabel++)
		{	if(labels_[iLabel]!=null)
				labels_[iLabel].setVisible(isCollapsed_);
		}
		return e;
	}


	//! Click on zoomLabel of changeable node to toggle collapsed state.
	public int getSelectableLabel(int x, int y)
	{
		int toEdit=super.getSelectableLabel(x, y);
		if(toEdit==iZoomLabel_ && isChangeable())
		{
			toggleState();
			// Relayouts with the single-node fit setting, then fits the whole graph after
			// collapsing or zooms to this node's bounds after expanding, each only when its switch
			// is on.
			graph_.myLayout(graph_.da.autoFit_Single);
			if(isCollapsed_)
			{
				if(graph_.da.autoFit_Collapse)
					graph_.da.setScaleToFit(0.1, graph_.da.autoFit_scaleMax, null);
			}
			else
				if(graph_.da.nodeFit_Expand  )
					graph_.da.setScaleToFit(0.1, graph_.da.autoFit_scaleMax, getBounds());
		}
		return toEdit;
	}

	void setupNode()
	{	if(typeNode_.container.isCollapsed && !isChangeable())
		{
		}
	}
	/**
	 * Comes from the node type's container, so it holds alike for every node of that type.
	 */
	boolean isChangeable()
	{
		return typeNode_.container.isChangeable;
	}

}
