/*
 * Node picture that uses label 1 as an expand and collapse toggle and can draw a propagation
 * chain. The graph's setIconsAndLayout clears isLeaf_ and sets the expanded state, and setExpanded
 * then swaps label 1's icon between the graph's plus and minus images. fromDOMElement parses the
 * chain from the node's properties, and the graph's draw calls drawIFChain for each visible node
 * that has one. The chain is drawn as a line through label centers of other nodes, plus an arrow
 * shape under the first of those labels.
 */
package com.sap.jnet.apps.mcos;

import com.sap.jnet.JNetError;
import com.sap.jnet.graph.JNetGraph;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.u.U;
import com.sap.jnet.u.UTrace;
import com.sap.jnet.u.g.UGEdge;
import com.sap.jnet.u.g.UGShape;
import com.sap.jnet.u.xml.UDOM;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Properties;

class JNetNodePic extends com.sap.jnet.graph.JNetNodePic {

    /**
     * Parsed propagation chain: source keeps the raw text for error messages, and nodes and
     * iLabels are parallel arrays with one entry per node:label pair.
     */
    static class IFChain {
        String source;
        int iLabelStart;
        String[] nodes;
        int[] iLabels;
        void dump() {
            UTrace.out.println("iStartLabel=" + iLabelStart);
            UTrace.dumpArray("nodes", nodes);
            UTrace.dumpArray("labels", iLabels);
        }
    };
    IFChain ifChain_ = null;
    
    boolean isExpanded_ = true;
    /**
     * Stays true unless the graph finds successors and at least two labels on this node.
     */
    boolean isLeaf_ = true;
        
	public JNetNodePic(JNetGraph graph, JNetTypeNode type) {	    
		super(graph, type);			
	}


    /**
     * On a non-leaf node, a hit on label 1 toggles the state, and the label index is still
     * returned to the caller.
     */
    public int getSelectableLabel(int x, int y) {
    	int iLabel = super.getSelectableLabel(x, y);

    	JNetGraphPic g = (JNetGraphPic)parent_;
    
    	if (!isLeaf_) {    		
    		if (iLabel == 1) {
    			if (isExpanded_) {
    				collapse();
    			} else {
    				expand(-1);
    			}

    			// win is only set once setComponent has run on the graph, so before that no
    			// repaint is requested.
    			if (g.win != null) { g.win.repaintAll(); }
    		}
    	}

    	return iLabel;
    }

    /**
     * Both expand and collapse call the base method first and then keep the flag and icon in step
     * with it.
     */
    public JNetError expand(int lvls) {
    	JNetError error = super.expand(lvls);
		setExpanded(true);
        return error;
    }

    public JNetError collapse() {
        JNetError error = super.collapse();
        setExpanded(false);
        return error;
    }

    
    // 'propagationChain' property: start label, then comma separated node:label pairs
    void fromDOMElement(UDOMElement de) {
        // For example, "0,N1:2,N2:3" gives start label 0, nodes N1 and N2, and labels 2 and 3;
        // without the property, ifChain_ stays null.
        Properties props = UDOM.getProperties(de, null);
        String s;
        if (props != null) {
            if (U.isString(s = props.getProperty("propagationChain"))) {
                String[] chainelems = U.tokenizeString(s, ",");
                ifChain_ = new IFChain();
                ifChain_.source = s;
                ifChain_.iLabelStart = U.parseInt(chainelems[0], 0);
                ifChain_.nodes = new String[chainelems.length - 1];
                ifChain_.iLabels = new int[chainelems.length - 1];
                String[] elem;
                for (int i = 1; i < chainelems.length; i++) {
                    elem = U.tokenizeString(chainelems[i], ":");
                    ifChain_.nodes[i-1] = elem[0]; 
                    ifChain_.iLabels[i-1] = U.parseInt(elem[1], 0); 
                }
            }
        }
    }
    
    void setExpanded(boolean expand) {
        isExpanded_ = expand;
        
        JNetGraphPic g = (JNetGraphPic)parent_;
        
    	if (!isLeaf_) {
            // Index 1 exists here because a node only stops being a leaf when it has at least two
            // labels.
            labels_[1].setIcon(isExpanded_ ? g.imgMinus : g.imgPlus);    		
    	}
		
    }

    /**
     * Arrow outline in a 16 x 54 box, with the tip at y 0 and the shaft running from y 14 to 54.
     */
    static final Point[] POLY_ARROW = new Point[] {
        new Point( 0, 14),
        new Point( 8,  0),
        new Point( 9,  0),
        new Point(16, 14),
        new Point(13, 14),
        new Point(13, 54),
        new Point( 4, 54),
        new Point( 4, 14) };
    
	static final Color CLR_ARROW = new Color(254, 153, 0);
    
    void drawIFChain(Graphics g) {
        
        if (ifChain_ == null) { return; }
     
// chain edges
        
        UGEdge ge = new UGEdge();
        ge.setThickness(1);
        ge.setStroke(2);
        
        // Each point is a label center; a label at x 10, y 20, 40 wide and 10 high gives (30, 25).
        Point[] pt = new Point[ifChain_.nodes.length];
        JNetNodePic n;
        Rectangle bnd;
        
        for (int i = 0; i < pt.length; i++) {
            n = (JNetNodePic)parent_.getNodeFromID(ifChain_.nodes[i]);
            bnd = n.getLabelBounds(ifChain_.iLabels[i]);
            pt[i] = new Point(
                bnd.x + bnd.width / 2, 
                bnd.y + bnd.height / 2);
        }
        
        ge.setPath(pt);
        ge.draw(g);
        
// downward arrow
        
        Rectangle bndBegin = null, bndEnd = null;
        
        // A label index from the property that does not fit this node's labels is reported as a
        // bad property value, along with the source text.
        try {
            bndBegin = labels_[ifChain_.iLabelStart].getBounds();
            bndEnd = labels_[ifChain_.iLabels[0]].getBounds();
        }
        catch (Exception ex) {
            UTrace.dump(ex);
            throw new IllegalArgumentException(
                "Illegal value for property 'propagationChain': " +
                ifChain_.source);
        }
        
        UGShape gsh = new UGShape(5);
        gsh.setPolygon(POLY_ARROW, new Dimension(16, 54), true);
        gsh.setFillColor(CLR_ARROW);
        gsh.setAlignmentVert(3);
        // The height spans from the bottom of the first chain label to the top of the start label,
        // so begin y 200 and end y 100 with height 20 give 80.
        gsh.setSize(16, bndBegin.y - bndEnd.y - bndEnd.height);        
        gsh.draw(g,
                bndEnd.x + bndEnd.width / 2,
                bndEnd.y + bndEnd.height);
        
    }

}
