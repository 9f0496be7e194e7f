/*
 * Keeps a free list of shapes that are not arranged in a grid. On each layout, every shape that is
 * not auto-laid-out is moved, and optionally resized, by the ratio of the new container insets to
 * the insets it was last scaled against, as returned by getScaleContainerBounds. The flags
 * scaleFloatingShapeCenter and scaleFloatingShapeSize choose which of the static scale helpers
 * runs. Most helpers clamp the result inside envGfx.maxBounds, with a margin of toLog(1). The
 * matrix form of init is ignored, and the list is managed through init(ICListShapes), add, remove
 * and clear.
 */
package com.briviVex.gui.shapes;

import com.briviVex.graphics.ICGfxEnvironment;
import com.briviVex.graphics.ICInsets;
import com.briviVex.util.Size;

/**
 *  This class is a floating layout : the shapes are not layed out. If the
 * layout shape is resizing, the floating shapes follows the border of the
 * container
 *
 *  <p>
 *  <b>Warning</b> : This class is <b>NOT</b> part of the public API.<br>
 *  <b>Serialization</b> : Objects <b>ARE</b> not serializable.<br>
 *  </p>
 */
public class ICLayoutFloating extends ICLayoutShape {

	/**
	 * When set, layout moves shape centers in proportion to the container. scaleFloatingShapeSize
	 * does the same for shape sizes, and the two can be combined.
	 */
	public boolean scaleFloatingShapeCenter = false;

	public boolean scaleFloatingShapeSize = false;

	/**
	 * Multipliers for label offsets. layout applies them, not the container ratio, when it moves
	 * an ICShapeLabel whose size is not fixed.
	 */
	public double scaleX = 1.0;

	public double scaleY = 1.0;

	/**
	 * The shapes this layout repositions, iterated by index in layout.
	 */
	ICListShapes shapes = new ICListShapes();

	/**
	 * Constructs this <code>ICLayoutFloating</code> shape.
	 *
	 * @param pEnv The environment.
	 */
	public ICLayoutFloating(ICGfxEnvironment pEnv) {
		super(pEnv);
	}

	/**
	 * Get the preferred size for this layout shape.
	 *
	 * @return The preferred size.
	 */
	public Size getPreferredSize() {
		// A fixed 1 by 1 preferred size, because floating shapes place themselves and do not claim
		// any space.
		return new Size(1, 1);
	}

	/**
	 * Layout the shape in the specified place.
	 *
	 * @param pIns The destination place.
	 */
	public void layout(ICInsets pIns) {
		// the layout is done from front to back
		for ( int I = shapes.getSize() - 1; I >= 0; I-- ) {
			ICAbstractShape shape = shapes.getAt(I);
			// Auto-laid-out shapes are skipped, as are null list entries.
			if ( shape == null || shape.getLayoutAuto() ) {
				continue;
			}
			// container bounds the shape was last scaled against
			ICInsets insOld = getScaleContainerBounds(shape);

			// Without a fixed layout size, both flags apply. With a fixed size, only the center is
			// moved.
			if ( !shape.getLayoutSize() ) {
				if ( scaleFloatingShapeCenter && scaleFloatingShapeSize ) {
					scaleShapeCenterSize(shape,
						(double) pIns.getWidth() / insOld.getWidth(),
						(double) pIns.getHeight() / insOld.getHeight());
				}
				else if ( scaleFloatingShapeCenter ) {
					scaleShapeCenter(shape,
						(double) pIns.getWidth() / insOld.getWidth(),
						(double) pIns.getHeight() / insOld.getHeight());
				}
				else if ( scaleFloatingShapeSize ) {
					scaleShapeSize(shape,
						(double) pIns.getWidth() / insOld.getWidth(),
						(double) pIns.getHeight() / insOld.getHeight());
				}
				// Label offsets are also scaled here, by the fields scaleX and scaleY rather than
				// by the container ratio.
				if ( scaleFloatingShapeCenter && shape instanceof ICShapeLabel ) {
					ICShapeLabel shapeLabel = (ICShapeLabel) shape;
					shapeLabel.icLabel.offsetX = (int) Math.round( (double) shapeLabel.icLabel.offsetX * scaleX);
					shapeLabel.icLabel.offsetY = (int) Math.round( (double) shapeLabel.icLabel.offsetY * scaleY);
				}
			}
			else {
				if ( scaleFloatingShapeCenter ) {
					// Labels with a fixed size take the overload that scales the label's offset
					// instead of its bounds.
					if ( shape instanceof ICShapeLabel ) {
						scaleShapeCenter( (ICShapeLabel) shape,
							(double) pIns.getWidth() / insOld.getWidth(),
							(double) pIns.getHeight() / insOld.getHeight());
					}
					else {
						scaleShapeCenter(shape,
							(double) pIns.getWidth() / insOld.getWidth(),
							(double) pIns.getHeight() / insOld.getHeight());
					}
				}
			}
		}
	}

	/**
	 * The matrix form is not used, because this layout keeps a list instead of grid cells.
	 */
	@Override
	protected void init(ICAbstractShape[][] pMatrix) {
	}

	protected void init(ICListShapes pShapes) {
		// Replaces the current list contents with those of pShapes, using ICListShapes.set.
		shapes.set(pShapes);
	}

	protected void add(ICAbstractShape shape) {
		shapes.add(shape);
	}

	protected void remove(ICAbstractShape shape) {
		shapes.remove(shape);
	}

	protected void clear() {
		shapes.clear();
	}

	/**
	 * The new size comes from getScaleShapeBounds. The center is kept from the shape's current
	 * insShape. For example, a width of 200 at a ratio of 1.5 becomes 300, centered on the current
	 * center.
	 */
	protected static void scaleShapeSize(ICAbstractShape pShape,
		double pScaleX,
		double pScaleY) {
		ICInsets insOld = getScaleShapeBounds(pShape);
		double newWidth = insOld.getWidth() * pScaleX;
		double newHeight = insOld.getHeight() * pScaleY;
		int newLeft = (int) Math.round(pShape.insShape.getCenterX() - newWidth / 2);
		int newTop = (int) Math.round(pShape.insShape.getCenterY() - newHeight / 2);
		// Margin kept between the shape and envGfx.maxBounds on every side.
		int nudge = pShape.envGfx.toLog(1);
		// Clamps so the shape's right edge stays at least nudge inside maxBounds. The outer max is
		// applied last, so a shape wider than the bounds ends up at left + nudge.
		newLeft = Math.max(Math.min(newLeft, pShape.envGfx.maxBounds
			.right - (int) Math.round(newWidth) - nudge), pShape.envGfx.maxBounds.left + nudge);
		newTop = Math.max(Math.min(newTop, pShape.envGfx.maxBounds
			.bottom - (int) Math.round(newHeight) - nudge), pShape.envGfx.maxBounds.top + nudge);
		pShape.setShapeBounds(newLeft, newTop,
			newLeft + (int) Math.round(newWidth), newTop + (int) Math.round(newHeight));
	}

	protected static void scaleShapeCenter(ICAbstractShape pShape,
		double pScaleX,
		double pScaleY) {
		ICInsets insOld = getScaleShapeBounds(pShape);
		Size extLabel = pShape.getPreferredSize();
		// Scales the center as an absolute coordinate, so a center of 400 at a ratio of 0.5 moves
		// to 200. The size becomes the preferred size, not the old bounds.
		double newCenterX = insOld.getCenterX() * pScaleX;
		double newCenterY = insOld.getCenterY() * pScaleY;
		int newLeft = (int) Math.round(newCenterX - extLabel.cx / 2.0);
		int newTop = (int) Math.round(newCenterY - extLabel.cy / 2.0);
		int nudge = pShape.envGfx.toLog(1);
		newLeft = Math.max(Math.min(newLeft, pShape.envGfx.maxBounds
			.right - Math.round(extLabel.cx) - nudge), pShape.envGfx.maxBounds.left + nudge);
		newTop = Math.max(Math.min(newTop, pShape.envGfx.maxBounds
			.bottom - Math.round(extLabel.cy) - nudge), pShape.envGfx.maxBounds.top + nudge);
		pShape.setShapeBounds(newLeft, newTop,
			newLeft + extLabel.cx, newTop + extLabel.cy);
	}

	/**
	 * Moves a label by scaling its offset from location and leaves the bounds unchanged. The
	 * offset is capped so that the preferred label area stays inside maxBounds, with no nudge
	 * margin.
	 */
	protected static void scaleShapeCenter(ICShapeLabel pShape,
		double pScaleX,
		double pScaleY) {
		Size extAreaLabel = pShape.getPreferredSize();
		int minOffsetX = pShape.envGfx.maxBounds.left - pShape.location.x;
		int minOffsetY = pShape.envGfx.maxBounds.top - pShape.location.y;
		int maxOffsetX = pShape.envGfx.maxBounds.right - pShape.location.x - extAreaLabel.cx;
		int maxOffsetY = pShape.envGfx.maxBounds.bottom - pShape.location.y - extAreaLabel.cy;

		pShape.icLabel.offsetX = Math.min( (int) Math.round( (double) pShape.icLabel.offsetX * pScaleX), maxOffsetX);
		// The minimum is applied after the maximum, so if the two conflict, the lower limit wins.
		pShape.icLabel.offsetX = Math.max(pShape.icLabel.offsetX, minOffsetX);
		pShape.icLabel.offsetY = Math.min( (int) Math.round( (double) pShape.icLabel.offsetY * pScaleY), maxOffsetY);
		pShape.icLabel.offsetY = Math.max(pShape.icLabel.offsetY, minOffsetY);
		// The offsets changed directly, so the label is revalidated to apply them.
		pShape.revalidate();
	}

	/**
	 * Scales the center like scaleShapeCenter, but starts from the old scale bounds instead of the
	 * preferred size.
	 */
	protected static void scaleShapeCenterSize(ICAbstractShape pShape,
		double pScaleX,
		double pScaleY) {
		ICInsets insOld = getScaleShapeBounds(pShape);
		double newCenterX = insOld.getCenterX() * pScaleX;
		double newCenterY = insOld.getCenterY() * pScaleY;
		double newWidth = insOld.getWidth();
		double newHeight = insOld.getHeight();
		int newLeft = (int) Math.round(newCenterX - newWidth / 2.0);
		int newTop = (int) Math.round(newCenterY - newHeight / 2.0);
		int nudge = pShape.envGfx.toLog(1);
		// the size is only scaled in the directions where it was not set directly
		if ( !pShape.getLayoutWidth() ) {
			newWidth = newWidth * pScaleX;
			newLeft = (int) Math.round(newCenterX - newWidth / 2.0);
		}
		if ( !pShape.getLayoutHeight() ) {
			newHeight = newHeight * pScaleY;
			newTop = (int) Math.round(newCenterY - newHeight / 2.0);
		}
		newLeft = Math.max(Math.min(newLeft, pShape.envGfx.maxBounds
			.right - (int) Math.round(newWidth) - nudge), pShape.envGfx.maxBounds.left + nudge);
		newTop = Math.max(Math.min(newTop, pShape.envGfx.maxBounds
			.bottom - (int) Math.round(newHeight) - nudge), pShape.envGfx.maxBounds.top + nudge);
		pShape.setShapeBounds(newLeft, newTop,
			newLeft + (int) Math.round(newWidth), newTop + (int) Math.round(newHeight));
	}
}
