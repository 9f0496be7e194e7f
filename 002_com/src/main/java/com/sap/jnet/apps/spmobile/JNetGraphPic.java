/*
 * A graph picture for the grid-based editor. It creates grid, table or primitive nodes from the
 * type name and wires mouse and Delete-key input to whichever grid is currently active. It also
 * turns structural changes of primitive children into application events. activeGrid_ is shared
 * state: it is set through setActiveGrid and cleared when a primitive's label is selected. Drags,
 * releases and Delete act only on that grid. Drops arrive from the drawing area through
 * nodeDropped, and resizes through setSizes.
 */
package com.sap.jnet.apps.spmobile;

import com.sap.jnet.JNet;
import com.sap.jnet.graph.JNetContainerNodePic;
import com.sap.jnet.graph.JNetGraphChangeEvent;
import com.sap.jnet.graph.JNetGraphComponent;
import com.sap.jnet.graph.JNetNode;
import com.sap.jnet.graph.JNetNodePic;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.u.U;
import com.sap.jnet.u.xml.UDOM;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.event.MouseInputAdapter;

public class JNetGraphPic extends com.sap.jnet.graph.JNetGraphPic
{
/**
The default element height
*/	
	static final int DEFAULT_ELEMENT_HEIGHT	= 40;

/**
The default element width
*/	
	static final int DEFAULT_ELEMENT_WIDTH	= 100;


	/**
	 * Settings read from the JNet data when the graph picture is constructed.
	 */
	Props props				= null;
	/**
	 * The grid that receives sash drags, mouse releases and Delete. When it is null, those inputs
	 * are ignored.
	 */
	JNetNodePicGrid activeGrid_		= null;

	private JNetNodePicTable activeTable_	= null;

	public JNetGraphPic(JNet jn)
	{
	super(jn);
	props = new Props(jn);
	}

	/**
	Factory method for creating JNetGraphNodes from JNetTypeNodes.<br>
	The following node-types may be created :<br>
		SPMOB.Node.Grid : JNetNodePicGrid<br>
		SPMOB.Node.Table : JNetNodePicTable<br>
		any other : JNetNodePicPrimitive<br>
	*/
	protected JNetNodePic createNode(JNetTypeNode tn)
	{
	JNetNodePic jnp	= null;

	if ("SPMOB.Node.Grid".equals(tn.tname))
		jnp = new JNetNodePicGrid(this, tn);
	else if ("SPMOB.Node.Table".equals(tn.tname))
		jnp = new JNetNodePicTable(this, tn);
	else	jnp = new JNetNodePicPrimitive(this, tn);
	return jnp;
	}

	public void setComponent(JComponent jc)
	{
	super.setComponent(jc);
	// The superclass call runs even for null, but listeners are attached only to a real component.
	if (jc == null) return;

	jc.addMouseMotionListener(
		new MouseInputAdapter()
			{
			public void 	mouseMoved (MouseEvent e)		{																}  
			public void 	mouseDragged(MouseEvent e)
				{
				// A drag reaches the grid only while one of its sashes is selected. comp_ must be
				// the spmobile drawing area for the conversion to logical coordinates.
				if (activeGrid_ != null)
					if (activeGrid_.hasSelectedSash())
						{
						Point p = new Point(e.getX(), e.getY());
						((JNcDrawingArea) comp_).toLogical(p);
						activeGrid_.mouseDragged(p.x,  p.y);
						}
				}
			});

	jc.addMouseListener(
		new MouseInputAdapter()
			{
			public void 	mousePressed (MouseEvent e)		{																}
			public void 	mouseReleased(MouseEvent e)
				{
				if (activeGrid_ != null)
					activeGrid_.mouseReleased();
				}
			});

	// The class name serves as the key that links the input-map entry to its action.
	String id = getClass().getName();

	// WHEN_IN_FOCUSED_WINDOW makes Delete fire whenever the window has focus, not only this
	// component.
	jc.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0), id);
	jc.getActionMap().put(id,
						new AbstractAction()
							{
                        		public void actionPerformed(ActionEvent e)
									{
									if (activeGrid_ != null)
										if (activeGrid_.hasSelectedSash())
											activeGrid_.removeSash();
									}
							});
	}

	/**
	 * Removal or layout change of a primitive that has a parent becomes an application event and
	 * returns early, so the generic listeners are not notified. Every other case, including a
	 * primitive whose parent is a table, goes to the superclass.
	 */
	protected void fireEvent(int events, JNetGraphComponent initiator)
	{
	switch(events)
		{
		case JNetGraphChangeEvent.NODE_REMOVED:
			if (!(initiator instanceof JNetNodePicPrimitive))
				break;
			// The parent must be a container node for this cast.
			JNetContainerNodePic gp =
				(JNetContainerNodePic) ((JNetNodePicPrimitive) initiator).getParentNode();
			if (gp != null)
				{
				Evt.sendEvent(jnet_, Evt.ID.CONTENT_REMOVED, gp, (JNetNodePicPrimitive) initiator);
				return;
				}
			break;

		case JNetGraphChangeEvent.LAYOUT_CHANGED:
			if (!(initiator instanceof JNetNodePicPrimitive))
				break;
			JNetNode jnp;
			jnp = ((JNetNodePicPrimitive) initiator).getParentNode();
			if (jnp != null)
				{
				if (jnp instanceof JNetNodePicGrid)
					{
					JNetNodePicPrimitive jnpp = ((JNetNodePicPrimitive) initiator);
					Point p = jnpp.getPos();

					((JNetNodePicGrid) jnp).adjustChildLocation(jnpp, p);

					Evt.sendEvent(jnet_, Evt.ID.CONTENT_MOVED, (JNetNodePicGrid) jnp, jnpp);
					return;
					}
				else if (jnp instanceof JNetNodePicTable)
					{
					}
				}
			break;

		default:
			break;
		}
	super.fireEvent(events, initiator);
	}

	/**
	 * Returns false when no node lies under p or the type or node cannot be created, so the
	 * drawing area falls back to the generic drop. A drop on any existing node adds the new node
	 * and returns true. Only a drop on a grid also parents the node, places it and sends
	 * DROPPED_ON_GRID.
	 */
	boolean nodeDropped(String tname, Point p)
	{
	System.out.println("==>" + tname);
	JNetNodePic np = getNodeForPoint(p.x, p.y);

	if (np == null)	return false;

	JNetTypeNode tn = (JNetTypeNode) jnet_.getType("NODE", tname);

	if (tn == null)
		{
		System.out.println("*** Unable for create type for name '" + tname + "'");
		return false;
		}


	JNetNodePic jnp = createNode(tn);
	if (jnp == null)
		{
		System.out.println("*** Unable for create node for type '" + tn + "'");
		return false;
		}
	addNode(jnp);

   	if (np instanceof JNetNodePicGrid)
   		{
   		((JNetNodePicGrid)np).invalidateContent();
		// Parenting and placement come before the event, so the event reports the cell that was
		// assigned.
		jnp.setParentNode(np);
		((JNetNodePicGrid) np).adjustChildLocation(jnp, p);
		Evt.sendEvent(jnet_, Evt.ID.DROPPED_ON_GRID, (JNetNodePicGrid) np, (JNetNodePicPrimitive) jnp);
		}

	return true;
	}

	void setSizes(Dimension size)
	{
	// The node list's backing array is walked up to size(), skipping null slots. Only nodes that
	// implement LayoutElement are resized.
	JNetNodePic[] jnpa = (JNetNodePic[]) aNodes_.elementData;
	for (int i = 0; i < aNodes_.size(); i++)
		if (jnpa[i] != null)
			if (jnpa[i] instanceof LayoutElement)
				((LayoutElement) jnpa[i]).recalcSize();
	}

	void setActiveGrid(JNetNodePicGrid grid)	{	activeGrid_ = grid;		}

	/**
	 * Does nothing when U.isArray rejects aProps. Otherwise it removes every child property
	 * element whose name appears in aProps, including duplicates.
	 */
	static void removeProperties(UDOMElement dom, String[] aProps)
	{
	if (U.isArray(aProps))
		{
		UDOMElement[] props = UDOM.getChildren(dom, "property");
		if (props != null)
			{
			for (int i = 0; i < props.length; i++)
				{
				String name = props[i].getAttribute("name");
				if (U.indexOf(aProps, name) >= 0)
					dom.removeElement(props[i]);
				}
			}
		}
	}
}
