/*
 * Graph picture that records every container node it creates. On load it switches to the layouter
 * named at index 3; when that layouter sets STABLE_LAYOUT, it lays out with all changeable
 * containers expanded and hidden links shown, then restores both. A zoom label hit stores a
 * pending expand or collapse through requestLayout, and mouseReleased applies it after the base
 * handling, then lays out and fits the view using the drawing area's flags. collapseAll and
 * expandAll switch every changeable container, then lay out.
 */
package com.sap.jnet.apps.ss;

import com.sap.jnet.JNet;
import com.sap.jnet.graph.JNetEdgePic;
import com.sap.jnet.graph.JNetNodePic;
import com.sap.jnet.layout.JNetLayouter;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.u.U;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Vector;

public class JNetGraphPic extends com.sap.jnet.graph.JNetGraphPic {

	com.sap.jnet.clib.JNcAppWindow	win;
	JNcDrawingArea	da;
	Vector	vConts	= new Vector();

	public JNetGraphPic(JNet jni) {

		super(jni);

		win							= (com.sap.jnet.clib.JNcAppWindow)jni.getRootWindow();
		// load texts for the collapse/expand commands:
		jni.loadResourceBundle("apps.ss.JNetTexts", null);

		autoCollapseExpand_			= true;
		autoLayout_					= true;
	}

	protected JNetNodePic createNode(JNetTypeNode type) {
		JNetNodePic nodePic = null;

		if (null != type.container) {
			nodePic = new JNetContainerNodePic(this, type);
			// vConts is the list of containers that loading, collapseAll and expandAll work on.
			vConts.add(nodePic);

		}else{
			nodePic = super.createNode(type);
		}
		return nodePic;
	}

	public void fromDOMElement(UDOMElement pe) {
		super.fromDOMElement(pe, true, false);
		// Without a type or type name the method returns before any layout or setupNode call.
		if (null == type_) {
			return;
		}
		if (!U.isString(type_.tname)){
			return;
		}

		JNetContainerNodePic[]  ca  = (JNetContainerNodePic[])vConts.toArray(new JNetContainerNodePic[vConts.size()]);

		setActiveLayoutType(JNetLayouter.Type.names[3]);

		JNetLayouter		dl		= getLayouterForType(JNetLayouter.Type.names[3]);
		// Without a layouter for that type, neither the stable layout, setupNode nor the layout on
		// load happens.
		if (null == dl)
			return;

		if (dl.getPropertyBoolean("STABLE_LAYOUT")) {
			// temporarily expand collapsed containers and show hidden links for the layout:

			Vector	vColl	= new Vector();
			Vector	vVis	= new Vector();

			for (int i = 0; i < ca.length; i++) {
				if (!ca[i].isChangeable())
					// readonly containers cannot collapse -> so skip this entry:
					continue;
				if (ca[i].isCollapsed()) {
					ca[i].toggleState();
					vColl.add(ca[i]);
				}
			}

			JNetEdgePic[] ea = (JNetEdgePic[])getLinks();
			for(int i=0; i < ea.length; i++) {
				if (!ea[i].isVisible()) {
					vVis.add(ea[i]);
					ea[i].setVisible(true);
				}
			}

			doLayout();

			// restore hidden links and collapsed containers:
			Enumeration	e;
			// Links are hidden again before containers are collapsed again, the reverse of the
			// order in which they were changed.
			for (e = vVis.elements(); e.hasMoreElements(); ) {
				((JNetEdgePic)(e.nextElement())).setVisible(false);
			}

			for (e = vColl.elements(); e.hasMoreElements(); ) {
				((JNetContainerNodePic)(e.nextElement())).toggleState();
			}
		}

		// we must initialize collapsed nodes...
		for (int i = 0; i < ca.length; i++) {
			// This runs after any temporary expansion has been undone, so collapsed unchangeable
			// containers end up with their zoom label hidden.
			ca[i].setupNode();
		}

		if (U.isString(typeGraph_.layoutOnLoad))
			doLayout();
	}

	private JNetContainerNodePic ndRequestingLayout_ = null;
	private boolean              doExpand_           = false;

	public void mouseReleased(java.awt.event.MouseEvent e) {
		super.mouseReleased(e);

		// apply a pending expand/collapse requested by a container node:
		if (null != ndRequestingLayout_ && null != da) {
			if (doExpand_)
				ndRequestingLayout_.expand(-1);
			else
				ndRequestingLayout_.collapse();

			// autoFit_Single decides whether myLayout fits the whole graph; the checks below may
			// fit again.
			myLayout(da.autoFit_Single);

			// After a collapse, autoFit_Collapse fits the whole graph; after an expand,
			// nodeFit_Expand fits to this node's bounds, in both cases with scale between 0.1 and
			// autoFit_scaleMax.
			if (ndRequestingLayout_.isCollapsed()) {
				if (da.autoFit_Collapse)
					da.setScaleToFit(.1d, da.autoFit_scaleMax, null);
			} else {
				if (da.nodeFit_Expand)
					da.setScaleToFit(.1d, da.autoFit_scaleMax, ndRequestingLayout_.getBounds());
			}

			// Clearing the request means a later release without a new zoom label hit changes
			// nothing.
			ndRequestingLayout_ = null;
		}
	}

	// called from container nodes when their zoom label is hit
	void requestLayout(JNetContainerNodePic node, boolean isExpand) {

		// Only the last request before a mouse release is kept.
		ndRequestingLayout_ = node;
		doExpand_ = isExpand;
	}

	void myLayout(boolean autofit) {
		super.doLayout();

		if (null != da && autofit && da.isShowing()) {
			da.setScaleToFit(.1d, da.autoFit_scaleMax, null);
		}
		if (null != win && win.isShowing())
			win.repaintAll();
	}

	private void setState(boolean collapse) {

		JNetContainerNodePic[]  ca  = (JNetContainerNodePic[])vConts.toArray(new JNetContainerNodePic[vConts.size()]);

		for (int i = 0; i < ca.length; i++) {
			if (!ca[i].isChangeable())
				continue;

			// Only containers in the other state are toggled: collapseAll with A collapsed and B
			// expanded toggles just B.
			if (collapse != ca[i].isCollapsed()) {
				ca[i].toggleState();
			}
		}
		// da is dereferenced without a null check, so setGraph on the drawing area must have run
		// first.
		myLayout(da.autoFit_All);
	}

	public void collapseAll() {
		setState(true);
	}

	public void expandAll() {
		setState(false);
	}

}
