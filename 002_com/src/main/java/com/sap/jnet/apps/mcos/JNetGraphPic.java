package com.sap.jnet.apps.mcos;

import com.sap.jnet.JNet;
import com.sap.jnet.clib.JNcDrawingArea;
import com.sap.jnet.graph.JNetNode;
import com.sap.jnet.layout.JNetLayoutTree;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JComponent;

public class JNetGraphPic extends com.sap.jnet.graph.JNetGraphPic {
	/************************************************************************
	 * Attributes                                                           *
	 ***********************************************************************/

    JNcAppWindow win = null;
    Image imgPlus;
    Image imgMinus;
    
	/************************************************************************
	 * Constructors                                                         *
	 ***********************************************************************/
	 
	/**
	 * Create an empty model.
	 */
	public JNetGraphPic(JNet jnet) {
		// Backs the node list with a typed array so that elementData can be cast to JNetNodePic[].
		super(jnet, new JNetNodePic[10]);
       	// create any private instances needed, ...
    	imgPlus = jnet.getImage("apps/mcos/plus13.gif");
    	imgMinus = jnet.getImage("apps/mcos/minus13.gif");
	}

	/************************************************************************
	 * Called Methods                                                       *
	 ***********************************************************************/

	protected com.sap.jnet.graph.JNetNodePic createNode(UDOMElement type) {
		// After the base class creates the node, its propagation chain is read from the same
		// element.
		JNetNodePic n = (JNetNodePic) super.createNode(type);
		n.fromDOMElement(type);
		return n;
	}

	protected com.sap.jnet.graph.JNetNodePic createNode(JNetTypeNode type) {
		return new JNetNodePic(this, type);
	}

	public void setComponent(JComponent comp) {
		super.setComponent(comp);
		// The window is looked up only here, so win stays null until a component is set.
		win = (JNcAppWindow)jnet_.getRootWindow();
	}
	
	private void setIconsAndLayout() {
		// Only the first size() entries are valid, and entries that were removed can be null.
		JNetNodePic[] ns = (JNetNodePic[])aNodes_.elementData;
		JNetNodePic n;
	    JNetNode[] nSucc;
		for (int i = 0; i < aNodes_.size(); i++) {
			n = ns[i];
			if (n == null) { continue; }
			
// check for children
			nSucc = getAllSuccessors(n, false);
			// Only label 1 can hold the icon, so a node without it stays a leaf.
			if (nSucc.length == 0 || n.getNumLabels() < 2) { continue; }
			
			// Any node with successors gets the expand/collapse icon.
			n.isLeaf_ = false;
// check whether any child is visible
			int i2 = 0;
			while (i2 < nSucc.length) {
				if (((JNetNodePic)nSucc[i2]).isVisible()) {
					n.setExpanded(true);
					break;
				}
				i2++;
			}
// check whether all children are invisible
			if (i2 == nSucc.length) {
				n.setExpanded(false);
			}
		}
	}
      
	/**
	 * Read and instantiate an existing model of this graph from the given DOM-Element.
	 * 
	 * @param elem
	 *            is the 'root' element of a nodes model.
	 */
	public void fromDOMElement(UDOMElement elem) {
		super.fromDOMElement(elem);
		setIconsAndLayout();
	}
	
	/**
	 * Insert the graph elements into the given root DOMElement.
	 * 
	 * @param de
	 *            is the root element of the resulting XML document
	 */
	public void insertDOMElement(UDOMElement de) {
		super.insertDOMElement(de);
	}
    
	/**
	 * Calculate the graph layout.
	 */
	public void doLayout() {
		JNetLayoutTree lt = new JNetLayoutTree();
		lt.setGraph(this);
		lt.doLayout();
 		// Resizing and repainting happen only once a drawing component is attached.
 		if (comp_ != null) {
 			((JNcDrawingArea)comp_).recalcSize();
			comp_.repaint();
		}
	}
	
	/************************************************************************
	 * JNetGraph overrides
	 ***********************************************************************/
	
	/**
	 * Draw the graph.
	 */
	public void draw(Graphics g) {
		super.draw(g);
		JNetNodePic n;
		JNetNodePic[] ns = (JNetNodePic[])aNodes_.elementData;
		// Chains are drawn after the base graph, so they lie on top of the nodes.
		for (int i = 0; i < aNodes_.size(); i++) {
			if (ns[i] == null) { continue; }
			n = ns[i];
			if (n.isVisible()) {
				// Only visible nodes that have a propagation chain draw it.
				if (n.ifChain_ != null) {
					n.drawIFChain(g);
				}
			}
		}
	}

}
