/*
 * Checks that releasing a dragged shape at zoom 2 stores its location in unzoomed units.
 */
package com.briviVex.gui.shapes;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.MouseEvent;

import org.junit.jupiter.api.Test;

import com.briviVex.graphics.ICGfxMouseEvent;

class ICAbstractShapeTest
{
	@Test
	void draggingAZoomedShapeStoresItsLogicalLocation()
	{
		ICShapeContainer container = new ICShapeContainer();
		ICShapeLayer layer = new ICShapeLayer(container);
		ICAbstractShape shape = new ICAbstractShape(container, layer);
		layer.addShape(shape);
		shape.envGfx.zoom = 2;
		shape.setShapeBounds(100, 100, 300, 200);
		// Setting both selection and tracking to SHAPE makes the release end a move of the whole
		// shape.
		shape.selection = ICAbstractShape.SHAPE;
		shape.tracking = ICAbstractShape.SHAPE;
		// The user drags the shape by 40 zoomed units to the right and releases it.
		shape.insDragg.set(shape.insShape);
		shape.insDragg.offset(40, 0);
		MouseEvent release = new MouseEvent(container, MouseEvent.MOUSE_RELEASED, 0, MouseEvent.BUTTON1_MASK, 0, 0, 1, false);
		shape.processMouseEvent(new ICGfxMouseEvent(release, shape.envGfx, 0, 0, 0, 0));
		// At zoom 2 the 40 zoomed units are 20 logical units, so the left side goes from 100 to
		// 120 and the top stays at 100.
		assertEquals(120, shape.getLeft());
		assertEquals(100, shape.getTop());
	}
}
