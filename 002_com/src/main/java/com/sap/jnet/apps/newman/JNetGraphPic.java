/*
 * Graph view with single selection that highlights the links of the selected node. On each
 * selection change the incoming and outgoing links of the previous selection are reset to black
 * with thickness 2, and those of the new selection are drawn red with thickness 4. oldSel_
 * remembers the last selection; while it is null, the node with ID "S2A" is used.
 */
package com.sap.jnet.apps.newman;

import com.sap.jnet.JNet;
import com.sap.jnet.graph.JNetEdge;
import com.sap.jnet.graph.JNetEdgePic;
import com.sap.jnet.graph.JNetNode;
import com.sap.jnet.u.g.UGSelectable;
import com.sap.jnet.u.g.UGSelectionManager;

import java.awt.Color;

/**
 * Special <cd>JNetGraphPic</cd> that highlights the links of the selected node.
 */
public class JNetGraphPic
    extends com.sap.jnet.graph.JNetGraphPic
{
	public JNetGraphPic (JNet jnet) {
       super (jnet);
       // Single selection only
       selMan_.setMultipleSelection (false);
	}

    /**
     * Null and non-node selections are ignored; the thickness follows the colour, 2 for black and
     * 4 for any other colour.
     */
    private void setLinkColor (UGSelectable selectable, Color color) {
        if (selectable == null)
            return;
        JNetNode node= (selectable instanceof JNetNode)? (JNetNode)selectable : null;
        if (node == null)
            return;
        
        JNetEdge edges[]=getIncomingLinks (node);
        JNetEdge outgoing[]=getOutgoingLinks (node);
        JNetEdgePic edgePic;
        for (int i = 0; i < edges.length; i++) {
            edgePic= (JNetEdgePic)edges[i];
            edgePic.setColor (color);
            edgePic.setThickness (color.equals (Color.black)? 2 : 4);
        }
        edges=outgoing;
        for (int i = 0; i < edges.length; i++) {
            edgePic= (JNetEdgePic)edges[i];
            edgePic.setColor (color);
            edgePic.setThickness (color.equals (Color.black)? 2 : 4);
        }
    }

    private UGSelectable oldSel_= null;

    public boolean selectionChanged (UGSelectionManager selMan) {
        boolean isClean= super.selectionChanged (selMan);

        // Clean up
        if (oldSel_ == null)
            // Get that once and for all!
            oldSel_= (UGSelectable) getNodeFromID ("S2A");
        // The old links are reset before the new ones are coloured, so reselecting the same node
        // still leaves its links red.
        if (oldSel_ != null)
            setLinkColor (oldSel_, Color.black);
        // Draw node
        setLinkColor (selMan.getSingleSelection (), Color.red);
        oldSel_= selMan.getSingleSelection ();

        return isClean;
    }
}
