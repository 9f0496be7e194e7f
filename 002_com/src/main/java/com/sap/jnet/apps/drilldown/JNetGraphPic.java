/*
 * Swaps in drilldown node pictures and turns on automatic layout and automatic collapse/expand, so
 * every node this graph creates uses that node class.
 */
package com.sap.jnet.apps.drilldown;

import com.sap.jnet.JNet;
import com.sap.jnet.types.JNetTypeNode;

public class JNetGraphPic
	extends com.sap.jnet.graph.JNetGraphPic
{
	public JNetGraphPic(JNet jnet)
	{
		super( jnet );

		// default settings of this graph-pic
		autoLayout_ = true;
		autoCollapseExpand_ = true;
	}

	protected com.sap.jnet.graph.JNetNodePic createNode( JNetTypeNode type )
	{
		return new com.sap.jnet.apps.drilldown.JNetNodePic( this, type );
	}
}
