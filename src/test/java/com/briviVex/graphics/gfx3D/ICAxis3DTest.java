/*
 * Checks that descale undoes scale on an ICAxis3D with a linear model, with reversePlotOrder both
 * off and on.
 */
package com.briviVex.graphics.gfx3D;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import com.briviVex.graphics.ICGfxEnvironment;
import com.briviVex.util.ICSystemEnvironment;

class ICAxis3DTest
{
	@Test
	void descaleOfScaledValueOnYAxisGivesTheValueBack()
	{
		ICAxis3D axis = new ICAxis3D(new ICGfxEnvironment3D(new ICGfxEnvironment(new ICSystemEnvironment())));
		axis.setModel(new ICAxisLinearModel3D(axis));
		axis.direction = 1;
		// Both plot orders run on the same axis, and the message names the order that failed.
		for (boolean reversed : new boolean[] { false, true })
		{
			axis.reversePlotOrder = reversed;
			assertEquals(30, axis.descale(axis.scale(30)), 1e-9, "reversed " + reversed);
		}
	}
}
