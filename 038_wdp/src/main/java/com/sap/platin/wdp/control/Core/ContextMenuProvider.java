/*
 * Runs the base component setup, then warns through the trace when the delegate component lacks
 * ContextMenuHandlerI. The warning appears only while the CONTEXT trace is on, and the check never
 * changes the setup.
 */
package com.sap.platin.wdp.control.Core;

import com.sap.platin.base.awt.ContextMenuHandlerI;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Core.ContextMenuProviderBase;

public class ContextMenuProvider extends ContextMenuProviderBase
{

	//--------------------------------------------------------------------------------

	@Override
	protected void setupComponentImpl(Object c)
	{
		super.setupComponentImpl(c);
		
		// Check if the associated component implements ContextMenuHandlerI
		if (T.race("CONTEXT") && !(c instanceof ContextMenuHandlerI))
		{
			T.raceWarning("ContextMenuProvider.setupComponentImpl delegate doesn't implement ContextMenuHandlerI: " +
					c.getClass().getName());
		}
	}
	//--------------------------------------------------------------------------------
}
