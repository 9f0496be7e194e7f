/*
 * Plug node whose edges are WinedEdgePic instances; it starts a new edge only when the owning
 * graph accepts the wanted index.
 */
package com.sap.jnet.apps.wined;

import com.sap.jnet.graph.JNetEdgePic;
import com.sap.jnet.graph.JNetGraph;
import com.sap.jnet.graph.JNetNodeIOPic;
import com.sap.jnet.graph.JNetNodePic;
import com.sap.jnet.types.JNetTypeEdge;
import com.sap.jnet.types.JNetTypeNode;

import java.awt.Point;

class PlugNode extends JNetNodePic {


protected PlugNode(JNetGraph parent, JNetTypeNode type) {
	super(parent, type);
}


	protected JNetEdgePic createEdge(JNetTypeEdge tedge, JNetNodeIOPic parentSocket) {
		return(new WinedEdgePic(tedge, parentSocket, null));
	}

  public JNetEdgePic createEdge(Point p, int wantedIndex) {
  	JNetEdgePic ret = null;
  	// Only index 24 passes inEdgeCreation; any other index gives null.
  	if (((JNetGraphPic) parent_).inEdgeCreation(wantedIndex)) {
  		ret = createEdge(-1);
  	}
		return(ret);
  }

}
