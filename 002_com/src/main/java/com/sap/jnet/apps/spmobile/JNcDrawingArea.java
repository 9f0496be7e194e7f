/*
 * A drawing area for the grid-based editor that ties Swing input to the spmobile graph picture. A
 * resize listener tells the graph picture to recompute the sizes of its layout nodes. Drops from
 * the tools area are first offered to the graph's nodeDropped. The grid row and column menu
 * commands are applied at the point where the context menu was opened, converted to logical
 * coordinates.
 */
package com.sap.jnet.apps.spmobile;

import com.sap.jnet.JNet;
import com.sap.jnet.JNetCommand;
import com.sap.jnet.JNetToolsItem;
import com.sap.jnet.clib.JNcAppWindow;
import com.sap.jnet.clib.JNcToolsArea;
import com.sap.jnet.graph.JNetNode;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

public class JNcDrawingArea extends com.sap.jnet.clib.JNcDrawingArea
{
	private JNcAppWindow win_;

	public JNcDrawingArea(JNet jn)
	{
	super(jn);
	// On every resize the graph picture's LayoutElement nodes recalculate their sizes.
	addComponentListener(new ComponentAdapter()
		{
			public void componentResized(ComponentEvent ce)
			{
			// The graph picture may not be attached yet.
			if (jnGraphPic_ != null)
				((JNetGraphPic) jnGraphPic_).setSizes(getSize());
			}
		});
	}

	/**
	 * Takes the larger extent per axis. For example, an initial 800x600 with a graph of 1000x400
	 * gives 1000x600.
	 */
	protected Dimension calcSize()
	{
	// A fresh Dimension is returned so callers cannot change dimInitial_.
	if (jnGraphPic_ == null)
		return new Dimension(dimInitial_);

	Dimension dimGraph = jnGraphPic_.getSize(false);
	return new Dimension(	Math.max(dimInitial_.width,  dimGraph.width),
							Math.max(dimInitial_.height, dimGraph.height));
	}

	//--- E V E N T S ----------------------------------------------------------

	public void drop(DropTargetDropEvent e)
	{
	// Only a string transfer with a current tools-area drag source is handled here. If nodeDropped
	// declines, the generic drop runs instead, and the return skips the rejection below.
	try		{
			// verify drop transfer type
			if (e.getTransferable().isDataFlavorSupported(DataFlavor.stringFlavor))
				{
				JNetToolsItem ti	= JNcToolsArea.getCurrentDragSource();
				// No node is created here, so reportDrop receives null.
				JNetNode td			= null;
				System.out.println("drop; ti=" + ti + ", " + (ti != null ? ti.getName() : null));
				if (ti != null)
					{
					if (((JNetGraphPic) jnGraphPic_).nodeDropped(ti.getName(), toLogical(e.getLocation())))
						{
						ti.reportDrop(td);
						e.acceptDrop(e.getDropAction());
						e.getDropTargetContext().dropComplete(true);
						repaint();
						}
					else	super.drop(e);
					return;
					}
				}
			}
	catch (Exception x)	{	jnet_.handleException(x);	}
	// Reached when the flavor is not a string, when there is no drag source, or after an
	// exception.
	e.rejectDrop();
	}

	//--- C O M M A N D  H A N D L I N G --------------------------------------

	public boolean processCommand(JNetCommand jc)
	{
	// The four grid commands assume the command's node is a JNetNodePicGrid. Rows use the y
	// coordinate and columns use the x coordinate.
	Command c = new Command(jc);

	if ("NEW_ROW".equals(c.sCmd))
		{
		// The conversion is done on a copy, leaving ptMenu_ untouched.
		Point p = new Point(ptMenu_);
		toLogical(p);
		((JNetNodePicGrid) c.nd).newRow(p.y);
		}
	else if ("NEW_COL".equals(c.sCmd))
		{
		Point p = new Point(ptMenu_);
		toLogical(p);
		((JNetNodePicGrid) c.nd).newCol(p.x);
		}
	else if ("REMOVE_ROW".equals(c.sCmd))
		{
		Point p = new Point(ptMenu_);
		toLogical(p);
		((JNetNodePicGrid) c.nd).removeRow(p.y);
		}
	else if ("REMOVE_COL".equals(c.sCmd))
		{
		Point p = new Point(ptMenu_);
		toLogical(p);
		((JNetNodePicGrid) c.nd).removeCol(p.x);
		}
	else switch (c.iCmd)
		{	
		default:
			return super.processCommand(jc);
		}
	// Reached only by the four grid commands.
	return true;	//	processed !
	}
}
