/*
 * Container node for the process monitor in which one label, the zoom label, toggles the
 * container. Labels after the zoom label are visible only while it is collapsed. The constructor
 * hides them on changeable nodes, and toggleState keeps every label's content across the base
 * toggle and then reapplies that visibility. Hitting the zoom label passes the node to the graph's
 * requestLayout, and setupNode hides the zoom label on fixed collapsed containers.
 */
package com.sap.jnet.apps.procmon;

import com.sap.jnet.JNetError;
import com.sap.jnet.graph.JNetContainerNodePic;
import com.sap.jnet.graph.JNetGraph;
import com.sap.jnet.types.JNetTypeNode;

import java.awt.Image;

/**
 *	custom node
 */
class JNetNodePic extends JNetContainerNodePic
{
    private static final String ID_ZOOM_LABEL = "zoomLabel";
    JNetGraphPic graph_;
    /**
     * Index of the zoom label; falls back to 1 when the type's layout has no component with this
     * ID.
     */
    private int iZoomLabel_ = 1;

    public JNetNodePic (JNetGraph graph, JNetTypeNode tpNode)
    {
        super (graph, tpNode);
        graph_ = (JNetGraphPic)graph;
		// Links become partner sensitive unless the EXPLICITE_LINKS option was set.
		if (! graph_.props.enableExpliciteContainerLinks)
        	setLinksPartnerSensitive (true);
        iZoomLabel_ = typeNode_.layout.getComponentIndexForID (ID_ZOOM_LABEL);
        if (-1 == iZoomLabel_)
            iZoomLabel_ = 1;
        // Only changeable nodes start with trailing labels hidden. With the zoom label at 1 and
        // five labels, labels 2 to 4 are hidden.
        if (isChangeable ())
            for (int i=iZoomLabel_+1; i<labels_.length; i++)
                if (labels_[i] != null)
                    labels_[i].setVisible (false);
    }
    /**
     *  toggle the state of this container (= collapse/expand).
     */
    protected JNetError toggleState ()
    {
        // Snapshot taken before the base toggle: labels after the zoom label keep their icon if
        // they have one, otherwise their text. Labels up to the zoom label always keep their text.
        Object[] aImgs = new Object[labels_.length];
        for (int i=0; i<labels_.length; i++)
            if (labels_[i] != null)
            {
                Image img = null;
                if (i > iZoomLabel_)
                    img = labels_[i].getIcon ();
                if (null != img)
                    aImgs[i] = img;
                else
                    aImgs[i] = labels_[i].getText ();
            }
        JNetError err = super.toggleState ();
        if (err != null)
            return err;
        // Restores each saved value by its kind; the length check protects against a label array
        // that became shorter during the toggle.
        for (int j=0; j<aImgs.length; j++)
            if (aImgs[j] != null)
                if (j < labels_.length)
                    if (aImgs[j] instanceof Image)
                        labels_[j].setIcon ((Image)aImgs[j]);
                    else
                        labels_[j].setText ((String)aImgs[j]);
        // Trailing labels are shown exactly when the node is now collapsed.
        for (int i=iZoomLabel_+1; i<labels_.length; i++)
            if (labels_[i] != null)
                labels_[i].setVisible (isCollapsed_);
        return err;
    }

    public int getSelectableLabel (int x, int y)
    {
        // Fixed containers report no selectable label at all.
        if (! typeNode_.container.isChangeable)
            return (-1);
        int iLbl = super.getSelectableLabel (x, y);
        // Passing isCollapsed_ as doExpand makes a collapsed node request expansion and an
        // expanded one request collapse.
        if (iLbl == iZoomLabel_)
            graph_.requestLayout (this, isCollapsed_);
		return iLbl;
    }

    void setupNode ()
    {
        // Only collapsed containers that cannot change hide their zoom label.
        if (typeNode_.container.isCollapsed && ! typeNode_.container.isChangeable)
            if (-1 != iZoomLabel_)
	            labels_[iZoomLabel_].setVisible (false);
    }

    boolean isChangeable ()
    {
        return typeNode_.container.isChangeable;
    }
}
