package com.briviVex.graphics;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ICGraphicsTest
{
	@Test
	void interleavedCoordinatesKeepXBeforeY()
	{
		ICTransform2D scaleX = ICTransform2D.createScale(2, 1);
		int[] ints = { 1, 10, 3, 30 };
		scaleX.apply(ints);
		assertArrayEquals(new int[]{ 2, 10, 6, 30 }, ints);
		double[] doubles = { 1, 10 };
		scaleX.apply(doubles);
		assertArrayEquals(new double[]{ 2, 10 }, doubles);
	}
}
