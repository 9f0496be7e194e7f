/*
 * Drawing area that adds auto-fit settings and two commands to the base drawing area. At init it
 * reads the settings from the properties of the data's first DOM element. On setGraph it stores
 * itself in the graph's da field, through which the graph and its container nodes read the
 * settings when they relayout and fit. COLLAPSE and EXPAND are handled here, and all other
 * commands go to the super class.
 */
package com.sap.jnet.apps.whlayout;

import com.sap.jnet.JNet;
import com.sap.jnet.JNetCommand;
import com.sap.jnet.clib.JNcAppWindow;
import com.sap.jnet.graph.JNetGraphChangeListener;
import com.sap.jnet.u.U;
import com.sap.jnet.u.xml.UDOM;
import com.sap.jnet.u.xml.UDOMElement;

import java.util.Properties;

public class JNcDrawingArea extends com.sap.jnet.clib.JNcDrawingArea {
   /**
    * These defaults stay unless the data properties override them. autoFit_All drives fitting
    * after collapseAll or expandAll, autoFit_Single after one container is toggled, and
    * autoFit_Collapse and nodeFit_Expand the extra fit in ContainerNodePic. autoFit_scaleMax is
    * passed to setScaleToFit as the maximum scale.
    */
   boolean autoFit_All = false;
   boolean autoFit_Single = false;
   boolean autoFit_Collapse = true;
   boolean nodeFit_Expand = true;
   double autoFit_scaleMax = 1.0;
   /**
    * @param jnet
    */
	public JNcDrawingArea(JNet jnet) {
		super(jnet);
		}
	/**
	 * {@inheritDoc}
	 * Additionally reads the auto fit settings from the data properties.
	 */
	protected void initDrawingArea(
			JNet jnet0,									// referenced JNet
			int focus0,
			JNcAppWindow win0,					// owning AppWindow
			JNetGraphChangeListener cl,
			JNetGraphChangeListener dd,
			UDOMElement el
			) 
		{
		super.initDrawingArea(jnet0, focus0, win0, cl, dd, el);
		UDOMElement dataEl = jnet0.getData().getDOMElement(0, 0);
		if (dataEl != null) 
			{
			Properties props = UDOM.getProperties(dataEl, null);
			if (props != null) 
				{
				// Each current field value is passed as the fallback for its property.
				autoFit_All = U.parseBoolean(props.getProperty("AUTOFIT_ALL"), this.autoFit_All);
				autoFit_Single = U.parseBoolean(props.getProperty("AUTOFIT_SINGLE"), this.autoFit_Single);
				autoFit_Collapse = U.parseBoolean(props.getProperty("AUTOFIT_COLLAPSE"), this.autoFit_Collapse);
				nodeFit_Expand = U.parseBoolean(props.getProperty("NODEFIT_EXPAND"), this.nodeFit_Expand);
				autoFit_scaleMax = UDOM.getScaleFactor(props.getProperty("AUTOFIT_MAX_SCALE"), autoFit_scaleMax);
				}
			}
		}
	/**
	 * {@inheritDoc}
	 */
	public void setGraph(com.sap.jnet.graph.JNetGraphPic graph) {
		super.setGraph(graph);
		((JNetGraphPic) graph).da = this;
		}
	/**
	 * {@inheritDoc}
	 */
	public boolean processCommand(JNetCommand cmd) {
		boolean retVal = false;
		String cmdName = cmd.getName();
		if		("COLLAPSE".equals(cmdName)) { 
			((JNetGraphPic)jnGraphPic_).collapseAll(); 
			retVal = true; }
		else if ("EXPAND".equals(cmdName)) { 
			((JNetGraphPic)jnGraphPic_).expandAll(); 
			retVal = true; }		
		else { retVal = super.processCommand(cmd); }
		return(retVal);
		}

	}
