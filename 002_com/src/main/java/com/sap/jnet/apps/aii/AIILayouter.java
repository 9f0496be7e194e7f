/*
 * Lays out a graph as a vertical chain of activities, starting from the graph's first node. Each
 * activity's exception activity, and that node's first successor, go to its right, and its
 * parameter nodes go to its left. doLayout clears every link path, places the start node and hands
 * over to layoutNode. layoutNode places one activity, arranges its side nodes and recurses into
 * the next ordinary successor. The height passed into each recursion is the tallest qualifying
 * side node of the previous activity, or 50 when there was none.
 */
package com.sap.jnet.apps.aii;

import com.sap.jnet.graph.JNetEdgePic;
import com.sap.jnet.graph.JNetNode;
import com.sap.jnet.layout.JNetLayouter;

public class AIILayouter extends JNetLayouter {

	public AIILayouter() {
	}

	public synchronized void setGraph(com.sap.jnet.graph.JNetGraphPic graph) {
		super.setGraph(graph);
	}

	public void doLayout() {
		if (graph_ == null)
			return;
		JNetEdgePic links[] = (JNetEdgePic[]) graph_.getLinks();
		for (int i = 0; i < links.length; i++)
			links[i].resetPath();
		// The start column is x 500 when the start node shows its parameters and x 150 otherwise,
		// with y 50 in both cases.
		JNetNodePic startNode = (JNetNodePic) graph_.getNodes()[0];
		JNetNode succ[] = graph_.getAllSuccessors(startNode, true);
		JNetNodePic n;
		n = startNode;
		if (startNode.isParamsShown()) {
			startNode.setPos(500, 50);
		} else {
			startNode.setPos(150, 50);
		}
		if (succ.length != 0) {
			layoutNode(n, (JNetNodePic) succ[0],
					n.getBounds().height + 50, startNode.isParamsShown());
		}
	}

	public void layoutNode(JNetNodePic parent,
			JNetNodePic act, int maxParamHeightBefore, boolean isShown) {
		JNetNodePic n1 = null;
		JNetNodePic n2 = null;
		JNetNodePic next = null;
		int yMax = -1;
		int MARGIN = 50;
		JNetNode succ[] = graph_.getSuccessors(act, true);
		int newYPos = -1;
		// Exception activities and parameter nodes are placed by their owning activity's loop
		// below, so they never start a chain step of their own.
		if (act.isAnExcpAct() || act.isAParameterNode()) {
			return;
		}
		// Centres act horizontally under its parent: a parent at x 100 with width 80 and an act of
		// width 40 gives 100 + 40 - 20 = 120.
		int newXPos = (parent.getBounds().x + parent.getBounds().width / 2)
				- act.getBounds().width / 2;
		if (!isShown) {
			newYPos = parent.getBounds().y + parent.getBounds().height + 50;
		} else {
			// A parent at y 50 with a passed-in height of 100 gives 50 + 50 + 30 = 130.
			newYPos = parent.getBounds().y + maxParamHeightBefore / 2 + 30;
		}
		act.setPos(newXPos, newYPos);
		for (int i = 0; i < succ.length; i++) {
			JNetNodePic n = (JNetNodePic) succ[i];
			if (n.isAnExcpAct()) {
				n1 = n;
				JNetNode succOfExcpAct[] = graph_.getSuccessors(n, true);
				if (succOfExcpAct.length != 0) {
					n2 = (JNetNodePic) succOfExcpAct[0];
					if (n2.getBounds().height > n.getBounds().height
							&& yMax < n2.getBounds().height)
						yMax = n2.getBounds().height;
					n.setPos(act.getBounds().x + act.getBounds().width + MARGIN,
							act.getBounds().y);
					n2.setPos(n.getBounds().x + n.getBounds().width + MARGIN,
							n.getBounds().y);
				} else {
					n.setPos(act.getBounds().x + act.getBounds().width + MARGIN,
							act.getBounds().y);
				}
			} else if (n.isAParameterNode()) {
				if (n.getBounds().height > act.getBounds().height
						&& yMax < n.getBounds().height)
					yMax = n.getBounds().height;
				n.setPos(act.getBounds().x - act.getBounds().width - MARGIN,
						act.getBounds().y);
			} else {
				// When there are several ordinary successors, only the last one continues the
				// chain.
				next = n;
			}
		}

		// yMax stays -1 unless a side node is taller than the node it is compared with. In that
		// case act is moved down to centre on yMax, and so is the exception pair when n2 is
		// shorter than yMax.
		if (yMax == -1) {
			yMax = 50;
		} else {
			act.setPos(act.getBounds().x, act.getBounds().y
					+ (yMax / 2 - act.getBounds().height / 2));
			if (n1 != null && n2 != null) {
				if (yMax > n2.getBounds().height) {
					n1.setPos(n1.getBounds().x, n1.getBounds().y
							+ (yMax / 2 - n1.getBounds().height / 2));
					n2.setPos(n2.getBounds().x, n2.getBounds().y
							+ (yMax / 2 - n2.getBounds().height / 2));
				}
			}
		}
		if (next != null)
			layoutNode(act, next, yMax, isShown);
	}

	public String getName() {
		return "AII Layouter";
	}

	public void dump() {
	}
}
