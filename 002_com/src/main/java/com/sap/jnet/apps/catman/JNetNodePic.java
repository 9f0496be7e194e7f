package com.sap.jnet.apps.catman;

import com.sap.jnet.graph.JNetGraph;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.u.xml.UDOMElement;

/**
 * This class is the specialization of the class <i>JNetNodePic</i>
 * @see com.sap.jnet.graph.JNetNodePic
 */
class JNetNodePic extends com.sap.jnet.graph.JNetNodePic {


    private boolean isExpandable_ = false;
    private JNetGraphPic graph_;
    private boolean hasChildrenLoaded_ = false;
    
    /**
     * Label positions with a fixed meaning: the plus/minus icon label and the numeric expandable
     * and expanded flags.
     */
    private final int IDX_PLUSMINUS = 1;
    private final int IDX_EXPANDABLE = 20;
    private final int IDX_EXPANDED = 21;
    
    
    /**
     * This is the standard Constructor.
     * @param graph Reference to parent graph
     * @param type Reference to node type
     */
    public JNetNodePic( JNetGraph graph ,
		JNetTypeNode type ){
        super( graph, type);


	//--- Check for expandability:

	graph_ = (JNetGraphPic)graph;

	//-> read values from label strings
	// ATTENTION: Here it is assumed that these label string contents are fixed !
        // Therefore always take care when changing labels node type(s)
	isExpandable_ = (1 == Integer.parseInt(labels_[ IDX_EXPANDABLE ].getText()));
        if(1 != Integer.parseInt(labels_[ IDX_EXPANDED ].getText())) collapse();



        updateIcon(); // setting Icons of collapsible nodes
    }


    /**
     * Checks if the attributed label is hidden 
     * and makes it available for selection if necessary.
     * For standard nodes, the node body will be selected.
     * A click on the expand/collapse label toggles the node.
     * @param u Relative X coordinate in logical units.
     * @param v Relative Y coordinate in logical units.
     * @see #isSelected()
     * @see #setSelected(boolean)
     */
    public int getSelectableLabel( int u, int v){
        int sel = super.getSelectableLabel(u, v);
	switch (sel) {
            case IDX_PLUSMINUS:

		//--- "expand/collapse"-Button clicked ?

		if(isCollapsed()){

			//--- expand: if neccessary then insert first !

			if (!hasChildrenLoaded_ && !isRootNode()) {
                                                String urlname = "/irj/servlet/prt/portal/prtroot/CatMan.CMContentProvider" + 
							"?expand=" + getID();
				UDOMElement rootElem = graph_.jnet.getResourceDOM( urlname);
				graph_.insertDOMElement( rootElem);
				hasChildrenLoaded_ = true;
			}

			expand( 0);
     	        	graph_.doLayout();

		} else {
			collapse();
		}
		// A click on the plus/minus label refreshes the icon, the drawing area size and the
		// repaint, whichever way the node was toggled.
		updateIcon();
		graph_.recalcDA();
		if(graph_.win!=null) graph_.win.repaintAll();
	    	break;
	}
        return sel;
    }


    /**
     * A node with no predecessors counts as a root.
     */
    private boolean isRootNode(){
	return (graph_.getPredecessors( this).length == 0);
    }    


    /**
     * Sets icon image for 'collapse/expand'-Button.
     */
    private void updateIcon(){
	// A node that is not expandable gets no icon. Otherwise it shows plus when collapsed and minus
	// when expanded.
	labels_[ IDX_PLUSMINUS].setIcon( !isExpandable_ ? null :
						(isCollapsed() ? graph_.imgPlus : graph_.imgMinus));
    }
}
