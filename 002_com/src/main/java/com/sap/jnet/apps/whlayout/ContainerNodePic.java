package com.sap.jnet.apps.whlayout;

import com.sap.jnet.JNetError;
import com.sap.jnet.graph.JNetContainerNodePic;
import com.sap.jnet.graph.JNetGraph;
import com.sap.jnet.types.JNetTypeNode;

import java.awt.Image;

/**
 * Container node that can be collapsed and expanded by clicking its zoom label.
 */
class ContainerNodePic extends JNetContainerNodePic {
	static final private String ID_ZOOM_LABEL = "zoomLabel";
	JNetGraphPic graph_;
	private int iZoomLabel_ = 3;

	/**
	 * Constructor. Create a JNetNodePic for given typeNode
	 * 
	 * @param graph
	 *          owning graph
	 * @param typeNode
	 *          related functional JNetTypeNode
	 */
	public ContainerNodePic(JNetGraph graph, JNetTypeNode typeNode) {
		super(graph, typeNode);
		setAutoChildMove(true);
		graph_ = (JNetGraphPic) graph;
		// Takes the zoom label's index from the type layout; if no component has that ID, index 3
		// is used.
		iZoomLabel_ = typeNode_.layout
			.getComponentIndexForID(ID_ZOOM_LABEL);
		if (-1 == iZoomLabel_)
			iZoomLabel_ = 3;
		}
	/**
	 * {@inheritDoc}
	 */
	protected void setGraph(com.sap.jnet.graph.JNetGraphPic graph) 
		{
		super.setGraph(graph);
		// Keeps the typed reference in step with the base graph so graph_.da and myLayout stay
		// reachable after a move.
		graph_ = (JNetGraphPic) graph;
		}

	void setParentNode(ContainerNodePic p_parent) {
		this.parentNode_ = p_parent;
		}

	/**
	 * {@inheritDoc}
	 */
	protected JNetError toggleState() {
		// Labels after the zoom label keep their icon if they have one; the others keep their
		// text. The values are restored after the base toggle, which would otherwise replace them.
		Object[] labels = new Object[labels_.length];
		for (int i = 0; i < labels_.length; i++) {
			if (labels_[i] != null)
				{
				Image image = null;
				if (i>iZoomLabel_) 
					{
					image = labels_[i].getIcon();
					}
				if (null != image)
					{
					labels[i] = image;
					}
				else
					{
					labels[i] = labels_[i].getText();
					}
				}
			}
		// On error the labels are left as the base toggle left them.
		JNetError res = super.toggleState();
		if (res != null) {
			return res;
			}
		for (int i = 0; i < labels.length; i++) {
			// Bounds check, because the base toggle may change the number of labels.
			if (labels[i] != null && i < labels_.length) {
				if (labels[i] instanceof Image)
					{
					labels_[i].setIcon((Image) labels[i]);
					}
				else
					{
					labels_[i].setText((String) labels[i]);
					}
				}
			}
		// Labels after the zoom label are only visible while collapsed; empty slots are skipped.
		for (int i = iZoomLabel_ + 1; i < labels_.length; i++) {
			if (labels_[i] != null)
				labels_[i].setVisible(isCollapsed_);
			}
		return res;
		}

	/**
	 * {@inheritDoc}
	 */
	public int getSelectableLabel(int pointX, int pointY) 
		{
		int res = super.getSelectableLabel(pointX, pointY);
		// A click on the zoom label of a changeable node toggles it, lays the graph out again and,
		// depending on drawing area settings, fits the view to the whole graph on collapse or to
		// this node on expand.
		if ((res==iZoomLabel_) 
		  && isChangeable()) 
			{
			toggleState();
			graph_.myLayout(graph_.da.autoFit_Single);
			if (isCollapsed_) 
				{
				if (graph_.da.autoFit_Collapse)
					{
					graph_.da.setScaleToFit(0.1, graph_.da.autoFit_scaleMax, null);
					}
				} 
			else
				{
				if (graph_.da.nodeFit_Expand) 
					{
					graph_.da.setScaleToFit(0.1, graph_.da.autoFit_scaleMax, getBounds());
					}
				}
			}
		return res;
		}

	/**
	 * Override this method to setup default node behaviour according to the NodeType.
	 */
	void setupNode() {
		// Body is empty, so this has no effect at present.
		if (typeNode_.container.isCollapsed && !isChangeable()) {
			}
		}

	/**
	 * @return whether the node type allows collapsing and expanding
	 */
	boolean isChangeable() {
		return(typeNode_.container.isChangeable);
		}
	}
