/*
 * Drawing area that reads fit options from the loaded data's properties after the base
 * initialization. It links itself into the graph picture so the graph can read those options after
 * layouts. It turns the COLLAPSE and EXPAND commands into collapseAll and expandAll on that graph
 * and passes every other command to the base class.
 */
package com.sap.jnet.apps.ss;

import com.sap.jnet.JNet;
import com.sap.jnet.JNetCommand;
import com.sap.jnet.graph.JNetGraphChangeListener;
import com.sap.jnet.u.U;
import com.sap.jnet.u.xml.UDOM;
import com.sap.jnet.u.xml.UDOMElement;

import java.util.Properties;

public class JNcDrawingArea extends com.sap.jnet.clib.JNcDrawingArea {

	/**
	 * Each parse below uses the field's current value as its default, so these declared values are
	 * what the area uses when the data gives no property.
	 */
	boolean autoFit_All			= true;
	boolean autoFit_Single		= false;
	boolean autoFit_Collapse	= false;
	boolean nodeFit_Expand		= false;

	double autoFit_scaleMax		= 1.0;

	public JNcDrawingArea(JNet jni) {
		super(jni);
	}

	protected void initDrawingArea(JNet jni, int idx, com.sap.jnet.clib.JNcAppWindow win, JNetGraphChangeListener gcl, JNetGraphChangeListener glf, UDOMElement xml) {
		super.initDrawingArea(jni, idx, win, gcl, glf, xml);

		// Properties come from the DOM element at indices 0, 0 of the loaded data; if it or its
		// properties are null, all five fields keep their defaults.
		UDOMElement	pe		= jni.getData().getDOMElement(0, 0);
		if (null != pe) {
			Properties	pp		= UDOM.getProperties(pe, null);
			if (null != pp) {
				autoFit_All			= U.parseBoolean(pp.getProperty("AUTOFIT_ALL"),		autoFit_All);
				autoFit_Single		= U.parseBoolean(pp.getProperty("AUTOFIT_SINGLE"),	autoFit_Single);
				autoFit_Collapse	= U.parseBoolean(pp.getProperty("AUTOFIT_COLLAPSE"),	autoFit_Collapse);
				nodeFit_Expand		= U.parseBoolean(pp.getProperty("NODEFIT_EXPAND"),	nodeFit_Expand);

				autoFit_scaleMax	= UDOM.getScaleFactor(pp.getProperty("AUTOFIT_MAX_SCALE"), autoFit_scaleMax);
			}
		}
	}

	public void setGraph(com.sap.jnet.graph.JNetGraphPic gp) {
		super.setGraph(gp);
		((JNetGraphPic)gp).da	= this;
	}

	public boolean processCommand(JNetCommand jnc) {
		String	cmd		= jnc.getName();
		boolean	done	= true;

		// done stays true for the two handled commands; any other command returns the base class
		// result.
		if ("COLLAPSE".equals(cmd)) {
			((JNetGraphPic)jnGraphPic_).collapseAll();

		} else if ("EXPAND".equals(cmd)) {
			((JNetGraphPic)jnGraphPic_).expandAll();

		} else {
			done = super.processCommand(jnc);
		}
		return done;
	}

}
