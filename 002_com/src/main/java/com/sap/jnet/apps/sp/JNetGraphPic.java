/*
 * A graph picture that only passes its JNet instance to the generic graph picture and adds no
 * behaviour.
 */
package com.sap.jnet.apps.sp;

import com.sap.jnet.JNet;

public class JNetGraphPic extends com.sap.jnet.graph.JNetGraphPic
{
	public JNetGraphPic(JNet jn)
	{
	super(jn);
	}
}
