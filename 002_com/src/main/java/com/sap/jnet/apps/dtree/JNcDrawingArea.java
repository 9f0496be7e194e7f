package com.sap.jnet.apps.dtree;

import com.sap.jnet.JNet;
import com.sap.jnet.JNetCommand;
import com.sap.jnet.u.U;

/**
 * Drawing area that handles the dTree-specific commands and passes all others to the base class.
 */
public class JNcDrawingArea
	extends com.sap.jnet.clib.JNcDrawingArea
{
	public JNcDrawingArea( JNet jnet )
	{
		super( jnet );
	}


	// category names accepted by the SET_CATEGORY command
	private static final String[] sCats = { "Onboard", "Left", "Other" };

	// handles the dTree application commands
	public boolean processCommand( JNetCommand cmd )
	{
		String id = cmd.getName();

		if ("TOGGLE_CHART".equals(id) )
		{
			((JNetGraphPic)jnGraphPic_).toggleChart();
		}
		else
		if ("SET_CATEGORY".equals(id) )
		{
			String s = cmd.getParms();
			// The index into sCats selects the category; the parameter must match one of the names
			// exactly.
			int cat = U.indexOf( sCats, s );
			((JNetGraphPic)jnGraphPic_).setCategory( cat );
		}
		else
		{	// hand to my super class
			return super.processCommand( cmd );
		}

		// we have processed the command
		return true;
	}
}
