package com.sap.jnet.apps.procmon;

import com.sap.jnet.JNet;
import com.sap.jnet.JNetCommand;

/**
 * The (jnet specific) implementation of a <CODE>DrawingArea</CODE>.
 */
public class JNcDrawingArea extends com.sap.jnet.clib.JNcDrawingArea
{
	public JNcDrawingArea (JNet jnet)
	{
		super(jnet);
	}
  /**
   *	Set the graph and register this drawing area with it.
   */
  public void setGraph(com.sap.jnet.graph.JNetGraphPic graph)
	{
		// The cast back-reference lets the graph scale and fit this area after collapse or expand.
		super.setGraph(graph);
		((JNetGraphPic)graph).da = this;
	}
  /**
   *  Process a command.
   *
   *  'COLLAPSE' collapses and 'EXPAND' expands all containers; all other commands
   *  are passed to the base class.
   */
  public boolean processCommand(JNetCommand cmd)
  {
		String name = cmd.getName();
		// Both commands return true without calling the base class, so it never sees them.
		if ("COLLAPSE".equals(name))
			((JNetGraphPic)jnGraphPic_).collapseAll();
		else if ("EXPAND".equals(name))
			((JNetGraphPic)jnGraphPic_).expandAll();
		else
			return super.processCommand(cmd);
		return true;
	}
}
