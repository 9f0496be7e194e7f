/*
 * Container node that can be made unselectable while still collapsible, and that turns a hit on
 * its zoom label into a pending layout request on the owning graph picture. The zoom label index
 * is the layout component with ID zoomLabel, or 99 when none exists. getSelectableLabel records
 * the request and the graph applies it on mouse release. toggleState keeps label icons and texts
 * across the base class state switch, and setupNode hides the zoom label of collapsed containers
 * that cannot change.
 */
package com.sap.jnet.apps.ss;

import com.sap.jnet.JNetError;
import com.sap.jnet.graph.JNetGraph;
import com.sap.jnet.graph.JNetNodePic;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.u.U;
import com.sap.jnet.u.g.UGSelectable;

import java.awt.Image;

class JNetContainerNodePic extends com.sap.jnet.graph.JNetContainerNodePic {

	private final static String	UNSELECTABLE_BUT_COLLAPSABLE	= "unselectableButCollapsable";

	private final static String	ZOOM_LABEL_ID			= "zoomLabel";
	private final static int	ZOOM_LABEL_IDX_DEFAULT	= 99;

	private int iZoomLabel_;
	private JNetGraphPic graph_;

	private boolean unselectableButCollapsable_ = false;

	public JNetContainerNodePic(JNetGraph graph, JNetTypeNode type) {
		super(graph, type);
		graph_ = (JNetGraphPic) graph;

		iZoomLabel_ = typeNode_.layout.getComponentIndexForID(ZOOM_LABEL_ID);
		if (-1 == iZoomLabel_) {
			iZoomLabel_ = ZOOM_LABEL_IDX_DEFAULT;
		}

		// containers may be made unselectable while still allowing collapse/expand:
		unselectableButCollapsable_ = U.parseBoolean(typeNode_.getProperty(UNSELECTABLE_BUT_COLLAPSABLE, null), false);
		if (unselectableButCollapsable_)
			typeNode_.editprops.selectable = false;
	}

	public int getSelectableLabel(int x, int y) {

		// Unchangeable containers report no label hit (-1), so they never request a collapse or
		// expand.
		if (!typeNode_.container.isChangeable)
			return -1;

		int iNew = super.getSelectableLabel(x, y);
		if (iNew == iZoomLabel_) {
			// The current collapsed state is passed as isExpand: a collapsed container asks to be
			// expanded, an expanded one to be collapsed.
			graph_.requestLayout(this, isCollapsed_);
		}
		return iNew;
	}

	public JNetError expand(int depth) {

		// With depth -1 each node returned here is expanded one level before this node; any other
		// depth expands only this node, one level.
		JNetNodePic[] childs = getChildNodes(-1, true, false);

		if (depth == -1) { // do recursive expand...
			for (int i = 0; i < childs.length; i++) {
				childs[i].expand(1);
			}
		}

		return super.expand(1);
	}

	// hides the zoom label of collapsed, unchangeable containers
	void setupNode() {

		if (typeNode_.container.isCollapsed && !typeNode_.container.isChangeable) {
			if (iZoomLabel_ < labels_.length) {
				labels_[iZoomLabel_].setVisible(false);
			}
		}
	}

	protected JNetError toggleState() {

		// preserve label icons:
		Object[] labelVals = new Object[labels_.length]; // we might have null entries
		for (int i = 0; i < labels_.length; i++) {
			if (labels_[i] == null)
				continue;
			
			java.awt.Image icon = null;
			// For the zoom label and the labels before it only the text is saved, so their icons
			// stay as the base toggle sets them.
			if (i > iZoomLabel_) // ignore current collapse state
				icon = labels_[i].getIcon();

			if (null != icon)
				labelVals[i] = icon;
			else
				labelVals[i] = labels_[i].getText();
		}
		// do all the work:
		JNetError error = super.toggleState();

		// set icons from preserved values:
		if (error != null)
			return error;

		for (int i = 0; i < labelVals.length; i++) {
			// The length check skips saved values whose label index no longer exists after the
			// toggle.
			if (labelVals[i] == null || i >= labels_.length)
				continue;

			if (labelVals[i] instanceof java.awt.Image)
				labels_[i].setIcon((java.awt.Image) labelVals[i]);
			else
				labels_[i].setText((String) labelVals[i]);
		}

		// Reapplied after each successful toggle so the container stays unselectable.
		if (unselectableButCollapsable_)
			typeNode_.editprops.selectable = false;

		return error;
	}

	boolean isChangeable() {
		return typeNode_.container.isChangeable;
	}

	public boolean testSelection(com.sap.jnet.u.g.UGSelectable.Selection s) {
		// gets super selection
		boolean was = super.testSelection(s);
		// if hit, but we had unclickable flag then we allow to
		// return Zoom Label
		if (was && unselectableButCollapsable_){
			// This call also records a layout request on the graph when the zoom label is hit.
			int ip = getSelectableLabel(s.x, s.y);
			if (ip == iZoomLabel_){
				// The parameter becomes the label's ID, or its index as a string when the ID is
				// null, e.g. "99" for the default index.
				s.parameter = Integer.toString(ip);
				if (typeNode_.labels[ip].getID() != null)
					s.parameter = typeNode_.labels[ip].getID();
			}
		}
		return was;
	}

}
