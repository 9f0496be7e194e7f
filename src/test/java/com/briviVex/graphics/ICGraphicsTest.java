/*
 * Tests labels and transforms made through an ICGfxEnvironment that draws on a Swing JPanel. Four
 * tests build two labels, or one label before and after a change, and compare their preferred
 * sizes, so each check is relative and does not depend on font metrics. The drag test sends a
 * press, a drag and a release to one label and reads the offset it keeps. The last test applies a
 * scale transform to flat coordinate arrays.
 */
package com.briviVex.graphics;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.MouseEvent;

import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

import com.briviVex.util.ICSystemEnvironment;
import com.briviVex.util.Size;

class ICGraphicsTest
{
	@Test
	void copiedDownwardLabelKeepsItsRotatedSize()
	{
		// The argument reaches createGfxEnvironment inside an Object array, and the cast assumes
		// the result is an ICGfxEnvironment.
		ICGfxEnvironment env = (ICGfxEnvironment) new ICSystemEnvironment().createGfxEnvironment(new Object[]{ Integer.valueOf(2) });
		// The component is set on the environment and on each label before any size is asked for.
		env.component = new JPanel();
		ICLabel label = env.createLabel();
		label.setComponent(env.component);
		label.setText("Hello");
		label.setLineWidth(1000);
		label.setOrientation(ICLabel.DOWNWARD);
		ICLabel copy = env.createLabel();
		copy.setComponent(env.component);
		// The copy gets its state only through set, so equal sizes below show that the downward
		// orientation came across with the text.
		copy.set(label);
		Size expected = label.getPreferredSize(), actual = copy.getPreferredSize();
		// Downward text is taller than it is wide, which rules out both labels having been
		// measured upright and still matching.
		assertTrue(expected.cy > expected.cx);
		assertEquals(expected.cx, actual.cx);
		assertEquals(expected.cy, actual.cy);
	}

	@Test
	void labelSharingItsFontIsSizedByTheNewTextAfterSetFromAnotherLabel()
	{
		ICGfxEnvironment env = (ICGfxEnvironment) new ICSystemEnvironment().createGfxEnvironment(new Object[]{ Integer.valueOf(2) });
		env.component = new JPanel();
		ICFont shared = env.createFont();
		ICLabel label = env.createLabel(shared);
		label.setComponent(env.component);
		label.setText("Hi");
		label.setLineWidth(10000);
		// The size is taken once for "Hi", so the final check shows that set makes the label
		// measure its new text again.
		label.getPreferredSize();
		// The returned label is not kept; only its claim on the shared font matters.
		env.createLabel(shared);
		ICLabel other = env.createLabel();
		other.setComponent(env.component);
		other.setText("Hello, wider text");
		other.setLineWidth(10000);
		label.set(other);
		// After set both labels hold the same text and line width, so their widths must agree.
		assertEquals(other.getPreferredSize().cx, label.getPreferredSize().cx);
	}

	@Test
	void undoneLabelSharingItsFontIsSizedByItsEarlierTextAndOrientation() throws Exception
	{
		// The constructor is called directly here rather than through createGfxEnvironment.
		ICGfxEnvironment env = new ICGfxEnvironment(new ICSystemEnvironment(), Integer.valueOf(2));
		env.component = new JPanel();
		ICFont shared = env.createFont();
		ICLabel label = env.createLabel(shared);
		label.setComponent(env.component);
		label.setText("Hello");
		label.setLineWidth(10000);
		Size before = label.getPreferredSize();
		// the shared font now belongs to another label, so it no longer clears this one's lines
		env.createLabel(shared);
		java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
		java.io.ObjectOutputStream out = new java.io.ObjectOutputStream(bytes);
		// storeUndo writes the label's state into an in-memory object stream, and flush moves any
		// buffered bytes into the array before it is read back.
		label.storeUndo(out);
		out.flush();
		label.setText("Hello, wider text");
		label.setOrientation(ICLabel.DOWNWARD);
		// The label is measured with the new text and orientation before the restore, so
		// restoreUndo must make it measure its earlier text again.
		label.getPreferredSize();
		label.restoreUndo(new java.io.ObjectInputStream(new java.io.ByteArrayInputStream(bytes.toByteArray())));
		Size after = label.getPreferredSize();
		assertEquals(before.cx, after.cx);
		assertEquals(before.cy, after.cy);
	}

	@Test
	void labelTurnedDownwardAfterSizingWrapsLikeALabelMadeDownward()
	{
		ICGfxEnvironment env = (ICGfxEnvironment) new ICSystemEnvironment().createGfxEnvironment(new Object[]{ Integer.valueOf(2) });
		env.component = new JPanel();
		// The bounds are 1500 wide and 100000 tall, and both labels share them through the
		// environment.
		env.maxBounds.set(0, 0, 1500, 100000);
		ICLabel turned = env.createLabel();
		turned.setComponent(env.component);
		turned.setText("Hello wide world");
		// Sizing before turning means this label has already laid out upright text, and the check
		// shows that turning makes it lay out again.
		turned.getPreferredSize();
		turned.setOrientation(ICLabel.DOWNWARD);
		ICLabel downward = env.createLabel();
		downward.setComponent(env.component);
		downward.setText("Hello wide world");
		downward.setOrientation(ICLabel.DOWNWARD);
		Size expected = downward.getPreferredSize(), actual = turned.getPreferredSize();
		assertEquals(expected.cx, actual.cx);
		assertEquals(expected.cy, actual.cy);
	}

	@Test
	void labelDraggedPastTheEdgeStopsWhereItsPreviewStopped()
	{
		// DEVICE is passed here in place of the number the other tests use.
		ICGfxEnvironment env = (ICGfxEnvironment) new ICSystemEnvironment().createGfxEnvironment(new Object[]{ Integer.valueOf(ICGfxEnvironment.DEVICE) });
		env.component = new JPanel();
		env.maxBounds.set(0, 0, 400, 400);
		ICLabel label = env.createLabel();
		label.setComponent(env.component);
		label.setText("Hello");
		// The press is at 150,120 and the drag at 450,120, a move of 300, yet the test expects the
		// label to keep only 200 of it and no vertical offset.
		label.setBounds(100, 100, 200, 150);
		// The graphics draws into an off-screen 400 by 400 image, the same size as maxBounds, so
		// each mouse event carries a graphics.
		ICGraphics gfx = env.createGraphics(new java.awt.image.BufferedImage(400, 400, java.awt.image.BufferedImage.TYPE_INT_RGB).createGraphics(), env.createStroke());
		// The user presses on the label, drags it 300 to the right, beyond the right edge, and releases it there.
		label.processMouseEvent(new ICGfxMouseEvent(new MouseEvent(env.component, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON1_DOWN_MASK, 150, 120, 1, false), gfx, 150, 120, -1, -1));
		// The drag event carries the press point 150,120 and -1 for its last pair, as the press
		// does; only the release carries 450,120 there.
		label.processMouseMotionEvent(new ICGfxMouseEvent(new MouseEvent(env.component, MouseEvent.MOUSE_DRAGGED, 0, MouseEvent.BUTTON1_DOWN_MASK, 450, 120, 0, false), gfx, 150, 120, -1, -1));
		label.processMouseEvent(new ICGfxMouseEvent(new MouseEvent(env.component, MouseEvent.MOUSE_RELEASED, 0, MouseEvent.BUTTON1_DOWN_MASK, 450, 120, 1, false), gfx, 150, 120, 450, 120));
		assertEquals(200, label.offsetX);
		assertEquals(0, label.offsetY);
	}

	@Test
	void interleavedCoordinatesKeepXBeforeY()
	{
		// createScale(2, 1) doubles x and leaves y alone, so the arrays are read as x,y pairs:
		// 1,10 becomes 2,10 and 3,30 becomes 6,30.
		ICTransform2D scaleX = ICTransform2D.createScale(2, 1);
		int[] ints = { 1, 10, 3, 30 };
		scaleX.apply(ints);
		assertArrayEquals(new int[]{ 2, 10, 6, 30 }, ints);
		double[] doubles = { 1, 10 };
		scaleX.apply(doubles);
		assertArrayEquals(new double[]{ 2, 10 }, doubles);
	}
}
