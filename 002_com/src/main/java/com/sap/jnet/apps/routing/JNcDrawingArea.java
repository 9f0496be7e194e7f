/*
 * Drawing area for the routing example that reads auto-fit switches and a maximum scale from the
 * properties of the data's first DOM element, and turns COLLAPSE and EXPAND commands into
 * collapse-all and expand-all on its graph.
 */
package com.sap.jnet.apps.routing;

import com.sap.jnet.JNet;
import com.sap.jnet.JNetCommand;
import com.sap.jnet.graph.JNetGraphChangeListener;
import com.sap.jnet.u.U;
import com.sap.jnet.u.xml.UDOM;
import com.sap.jnet.u.xml.UDOMElement;

import java.util.Properties;

/**
 * Drawing area with auto-fit settings read from the graph properties.
 */
public class JNcDrawingArea extends com.sap.jnet.clib.JNcDrawingArea
{
	/**
	 * The defaults below stay in force for every property the graph data leaves out.
	 */
	boolean autoFit_All    =false;
	boolean autoFit_Single =false;
	boolean autoFit_Collapse =true;
	boolean nodeFit_Expand   =true;
	double  autoFit_scaleMax=1.0d;

	public JNcDrawingArea(JNet inet)
	{super(inet);}

	protected void initDrawingArea(
	JNet           inet
	,  int         tab
	,  JNcAppWindow   win
	,  JNetGraphChangeListener listenerElem
	,  JNetGraphChangeListener listenerSelec
	,  UDOMElement domele
	){
		super.initDrawingArea(inet, tab, win, listenerElem, listenerSelec, domele);
		// Runs after the base initialisation; without that element or its properties the defaults
		// remain.
		UDOMElement e=inet.getData().getDOMElement(0, 0);
		if(e==null)return;
		Properties p=UDOM.getProperties(e, null);
		if(p==null)return;
		autoFit_All     =U.parseBoolean ( p.getProperty("AUTOFIT_ALL")   , autoFit_All);
		autoFit_Single  =U.parseBoolean ( p.getProperty("AUTOFIT_SINGLE"), autoFit_Single);
		autoFit_Collapse=U.parseBoolean ( p.getProperty("AUTOFIT_COLLAPSE"), autoFit_Collapse);
		nodeFit_Expand  =U.parseBoolean ( p.getProperty("NODEFIT_EXPAND"), nodeFit_Expand);
		autoFit_scaleMax=UDOM .getScaleFactor(p.getProperty("AUTOFIT_MAX_SCALE") , autoFit_scaleMax);
	}

	public void setGraph(com.sap.jnet.graph.JNetGraphPic graph) {
		// Gives the graph a back reference so its layout and node clicks can read the fit settings
		// and rescale this area.
		super.setGraph(graph);
		((JNetGraphPic)graph).da=this;
	}

	public boolean processCommand(JNetCommand cmd) {
		String name=cmd.getName();
		if     ("COLLAPSE".equals(name))
			((JNetGraphPic)jnGraphPic_).collapseAll();
		else if("EXPAND"  .equals(name))
			((JNetGraphPic)jnGraphPic_).expandAll();
		else
			return super.processCommand(cmd);
		// Only the two handled commands report true here; all others return whatever the base
		// class says.
		return true;
	}
}
