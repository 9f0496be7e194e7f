/*
 * A drawing area that only hands its JNet instance to the generic drawing area and adds no
 * behaviour.
 */
package com.sap.jnet.apps.sp;

import com.sap.jnet.JNet;
import com.sap.jnet.clib.JNcAppWindow;

public class JNcDrawingArea extends com.sap.jnet.clib.JNcDrawingArea
{
	private JNcAppWindow win_;

	public JNcDrawingArea(JNet jn)
	{
	super(jn);
	}
}
