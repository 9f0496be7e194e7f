package com.sap.jnet.graph;

import com.sap.jnet.JNetEventListener;

import java.awt.Dimension;

/**
 * This listener is called to notify, if anyhing in a JNetGraphPic has changed.
 */
public interface JNetGraphChangeListener extends JNetEventListener
{
/**
 * Fired to notify the listener that something has changed in the graph.
 * @see com.sap.jnet.graph.JNetGraphChangeEvent
 */
	public abstract void graphChanged(JNetGraphChangeEvent e);

/**
 * Fired if the size of the graph has changed.
 */
	public abstract void sizeChanged(Dimension d);

/**
 * Fired if the scaling of the graph pic has changed.
 */
	public abstract void scaleChanged(double d);
}
