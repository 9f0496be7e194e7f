/*
 * Node picture that takes its size from a dimension times the owning graph's scale; setCharge also
 * moves it to that graph's charge origin. The graph passed in must be the jab JNetGraphPic,
 * because the constructor casts it.
 */
package com.sap.jnet.apps.jab;

import com.sap.jnet.graph.JNetGraph;
import com.sap.jnet.types.JNetTypeNode;

import java.awt.Dimension;

class JNetNodePic extends com.sap.jnet.graph.JNetNodePic {

    JNetGraphPic graph_;
    
	public JNetNodePic(JNetGraph graph, JNetTypeNode type) {
		super(graph, type);			

        graph_ = (JNetGraphPic)graph;
	}

    JNetNodePic(JNetGraph graph, JNetTypeNode type, Dimension dim) {
    	this(graph, type);			
        setSize(
            (int)(graph_.scale * dim.width),
            (int)(graph_.scale * dim.height));
    }
    
    void setCharge(Dimension dim) {
		setPos(graph_.orgCharge.x, graph_.orgCharge.y);
		super.setSize(
            (int)(graph_.scale * dim.width),
            (int)(graph_.scale * dim.height));
    }
        
}
