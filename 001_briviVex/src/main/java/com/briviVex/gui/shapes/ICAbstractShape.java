package com.briviVex.gui.shapes;

import com.briviVex.graphics.ICGfxEnvironment;
import com.briviVex.graphics.ICGfxMouseEvent;
import com.briviVex.graphics.ICGraphics;
import com.briviVex.graphics.ICInsets;
import com.briviVex.graphics.ICPaint;
import com.briviVex.graphics.ICStroke;
import com.briviVex.gui.shapes.event.ICShapeEvent;
import com.briviVex.gui.shapes.event.IICShapeListener;
import com.briviVex.util.ICSystemEnvironment;
import com.briviVex.util.ICUndoItem;
import com.briviVex.util.ICUndoable;
import com.briviVex.util.ICVectorInt;
import com.briviVex.util.ICVectorObject;
import com.briviVex.util.Size;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

import javax.swing.JPopupMenu;

public class ICAbstractShape implements ICUndoable {

	public final static int NONE				= -1;

	/** Shape has been selected. */
	public final static int SHAPE				= 0;

	/** Tracking directions; the value minus 100000 is the matching resize cursor. */
	public final static int TRACK_SW			= 100000 + Cursor.SW_RESIZE_CURSOR;
	public final static int TRACK_SE			= 100000 + Cursor.SE_RESIZE_CURSOR;
	public final static int TRACK_NW			= 100000 + Cursor.NW_RESIZE_CURSOR;
	public final static int TRACK_NE			= 100000 + Cursor.NE_RESIZE_CURSOR;
	public final static int TRACK_N				= 100000 + Cursor.N_RESIZE_CURSOR;
	public final static int TRACK_S				= 100000 + Cursor.S_RESIZE_CURSOR;
	public final static int TRACK_W				= 100000 + Cursor.W_RESIZE_CURSOR;
	public final static int TRACK_E				= 100000 + Cursor.E_RESIZE_CURSOR;

	/** Size of selection markers drawn around shapes. */
	public final static int MARKER_SIZE			= 30 * 5;
	public final static int MARKER_SIZE_HALF	= 15 * 5;
	public final static int MARKER_SIZE_BIG		= 40 * 5;
	public final static int MARKER_SIZE_BIG_HALF= 20 * 5;

	/** Alignment constants for align cells. */
	public final static int ALIGN_TO_SHAPE		= 0;
	public final static int ALIGN_TO_CELLS		= 1;

	/** Size of the "Show on Demand" button. */
	protected static int DEMAND_BUTTON_WIDTH = 22 * 25;
	protected static int DEMAND_BUTTON_HEIGHT= 22 * 25;

	/** Used graphic values for painting the "Demand Window" button. */
	protected static ICPaint DEMAND_BUTTON_PAINT;
	protected static ICStroke DEMAND_BUTTON_STROKE;
	protected static ICStroke DEMAND_BUTTON_STROKE_LT;

	/** Paint and stroke values used to paint this shape. */
	public ICStroke stroke;
	public ICPaint paint;

	/** Used system and graphic environments. */
	protected ICSystemEnvironment envSys;
	protected ICGfxEnvironment envGfx;

	/** Related shape container and layer that controls this shape. */
	protected ICShapeContainer shapeContainer;
	protected ICShapeLayer shapeLayer;

	/** Current bounds of this shape. */
	protected ICInsets insShape;

	/** Current layout structure. */
	protected ICLayoutShape shapeLayout;

	/** If false, won't be painted. */
	protected boolean visible;

	/** If false, won't be selectable by the mouse click. */
	protected boolean selectable;

	/** If false, won't be moveable by the mouse dragg. */
	protected boolean moveable;

	/** If false, won't show up tracking markers. */
	protected boolean trackable;

	/** If true window is in show on demand (icon) mode. */
	protected boolean showOnDemand;

	/** If true shows up as opened (demanded). */
	protected boolean visibleDemanded;

	/** True if this shape uses clipping. */
	protected boolean clipping;

	/**
	 * Temporary storage for current selection and selectionOld numbers.
	 * 
	 * @see storeSelection()
	 * @see restoreSelection()
	 */
	protected ICVectorInt storedSel;
	protected ICVectorObject storedSelPt;

	/** Notification sent when this shape is modified. */
	protected Vector shapeListeners;

	/** Previous clip bounds. */
	protected Rectangle rcClipOld;

	/** Buffers. */
	protected ICInsets insDragg;
	protected ICInsets insLayoutScaleContainer;
	protected ICInsets insLayoutScaleShape;

	/**
	 * If greater than zero, the valus specify preferred shape size.
	 * If set to -1, the shape size is calculated depending on the content.
	 */
	protected Size extPreferred;

	/** If non-negative, the fixed shape size; -1 lets the layout decide. */
	protected Size extFixed;
	protected Size extShape;
	protected Point location;

	protected boolean layoutAuto;	// If true, the layout manager may set shape location
	protected int selection;		// Which shape selection point does the user currently?
	protected int selectionOld;		// Old selection so to fire accurate event.
	protected int tracking;			// If != noselection, which element he drags.

	public static void initObjects(ICGfxEnvironment envGfx) {
		
		// Each static is created only once, on the first call. Later calls with another
		// environment keep the objects from the first call.
		if (DEMAND_BUTTON_PAINT == null)
			DEMAND_BUTTON_PAINT = envGfx.createPaint(15);

		if (DEMAND_BUTTON_STROKE == null)
			DEMAND_BUTTON_STROKE = envGfx.createStroke(16);

		if (DEMAND_BUTTON_STROKE_LT == null)
			DEMAND_BUTTON_STROKE_LT = envGfx.createStroke(1);
	}

	public ICAbstractShape(ICShapeContainer shapeContainer, ICShapeLayer shapeLayer) {

		this.shapeContainer = shapeContainer;
		this.shapeLayer = shapeLayer;

		visible = true;
		selectable = true;
		moveable = true;
		trackable = true;
		showOnDemand = false;
		visibleDemanded = false;
		clipping = false;

		envSys = this.shapeContainer.envSys;
		envGfx = this.shapeContainer.envGfx;

		location = new Point();
		extPreferred = new Size(-1, -1);
		extFixed = new Size(-1, -1);
		extShape = new Size();

		insShape = new ICInsets();
		insDragg = new ICInsets();
		insLayoutScaleContainer = new ICInsets();
		insLayoutScaleShape = new ICInsets();

		stroke = envGfx.createStroke();
		paint = envGfx.createPaint();

		storedSel = new ICVectorInt();
		storedSelPt = new ICVectorObject();

		shapeListeners = new Vector();

		layoutAuto = true;
		selection = NONE;
		selectionOld = NONE;
		tracking = NONE;
	}

	public int getLeft() {
		return location.x;
	}

	public void setLeft(int left_log) {
		location.x = left_log;
		// An explicit position takes location control away from the layout manager.
		layoutAuto = false;

		processShapeEvent(
			new ICShapeEvent(this, 11)
		);
	}

	public int getTop() {
		return location.y;
	}

	public void setTop(int top_log) {
		location.y = top_log;
		layoutAuto = false;

		processShapeEvent(
			new ICShapeEvent(this, 11)
		);
	}

	public int getRight() {

		// A non-negative extFixed entry overrides the layout-computed extShape. The value -1 means
		// the layout decides.
		if (extFixed.cx >= 0)
			return location.x + extFixed.cx;

		return location.x + extShape.cx;
	}

	public void setRight(int right_log) {

		// Setting the right edge fixes the width relative to the current left edge. Calling it
		// before setLeft gives a different width.
		extFixed.cx = right_log - location.x;

		processShapeEvent(
			new ICShapeEvent(this, 10)
		);
	}

	public int getBottom() {

		if(extFixed.cy >= 0)
			return location.y + extFixed.cy;

		return location.y + extShape.cy;
	}

	public void setBottom(int bottom_log) {

		extFixed.cy = bottom_log - location.y;

		processShapeEvent(
			new ICShapeEvent(this, 10)
		);
	}

	public int getWidth() {

		if(extFixed.cx >= 0)
			return extFixed.cx;

		return extShape.cx;
	}

	public void setWidth(int width_log) {

		extFixed.cx = width_log;

		processShapeEvent(
			new ICShapeEvent(this, 10)
		);
	}

	public int getHeight() {

		if(extFixed.cy >= 0)
			return extFixed.cy;

		return extShape.cy;
	}

	public void setHeight(int height_log) {
		
		extFixed.cy = height_log;

		processShapeEvent(
			new ICShapeEvent(this, 10)
		);
	}

	public int getSelection() {
		return selection;
	}

	public int getSelectionLast() {
		return selectionOld;
	}

	public int getTracking() {
		return tracking;
	}

	public boolean getVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean getSelectable() {
		return selectable;
	}

	public void setSelectable(boolean sel) {
		selectable = sel;

		if (!selectable && selection != NONE)
			resetSelection();
	}

	public boolean isSelected() {
		return selection != NONE;
	}

	public void select(int sel) {
		select(sel, true);
	}

	public void select(int sel, boolean storeOld) {

		if (storeOld)
			selectionOld = selection;

		selection = sel;
	}

	public boolean getMoveable() {
		return moveable;
	}

	public void setMoveable(boolean de) {
		moveable = de;
	}

	public boolean getTrackable() {
		return trackable;
	}

	public void setTrackable(boolean de) {
		trackable = de;
	}

	/** Returns true if the layout manager may decide the shape location. */
	public boolean getLayoutAuto() {
		return layoutAuto;
	}

	/** Set to true for the master layout manager to decide window location. */
	public void setLayoutAuto(boolean de) {
		layoutAuto = de;
		invalidate();
	}

	/** Set to true for the layout manager to adjust the width. */
	public boolean getLayoutWidth() {
		return extFixed.cx < 0;
	}

	public void setLayoutWidth(boolean de) {

		// Passing false leaves any existing fixed width in place rather than fixing the current
		// width.
		if (de)
			extFixed.cx = -1;

		invalidate();
	}

	/** Set to true for the layout manager to adjust the height. */
	public boolean getLayoutHeight() {
		return extFixed.cy < 0;
	}

	public void setLayoutHeight(boolean de) {

		if (de)
			extFixed.cy = -1;

		invalidate();
	}

	/** Set to true for the layout manager to adjust the size. */
	public boolean getLayoutSize() {
		return extFixed.cx < 0 && extFixed.cy < 0;
	}

	public void setLayoutSize(boolean de) {

		if (de) {
			extFixed.cx = -1;
			extFixed.cy = -1;
		}

		invalidate();
	}

	/**
	 * If set to true, shape will be shown as button, and on clicking will be
	 * expanded to a full size.
	 */
	public boolean getShowOnDemand() {
		return showOnDemand;
	}

	public void setShowOnDemand(boolean de) {
		showOnDemand = de;
	}

	public Point getLocation() {
		return new Point(location);
	}

	public void setLocation(Point location_log) {
		setLocation(location_log.x, location_log.y);
	}

	public void setLocation(int left_log, int top_log) {

		layoutAuto = false;
		location.x = left_log;
		location.y = top_log;

		processShapeEvent(
			new ICShapeEvent(this, 11)
		);
	}

	public Size getSize() {
		return new Size(extShape);
	}

	public void setSize(Size size_log) {
		setSize(size_log.cx, size_log.cy);
	}

	/** Set user preferred shape size. */
	public void setSize(int width_log, int height_log) {

		extFixed.cx = width_log;
		extFixed.cy = height_log;

		processShapeEvent(
			new ICShapeEvent(this, 10)
		);
	}

	public Size getPreferredSize() {

		// While shown on demand, the button size is returned and the fixed and preferred sizes are
		// ignored.
		if (showOnDemand)
			return new Size(DEMAND_BUTTON_WIDTH, DEMAND_BUTTON_HEIGHT);

		updatePreferredSize();

		Size size = new Size(extPreferred);

		if (extFixed.cx >= 0)
			size.cx = extFixed.cx;

		if (extFixed.cy >= 0)
			size.cy = extFixed.cy;

		return size;
	}

	public ICInsets getBounds() {

		// If both sizes are fixed, extShape is bypassed entirely. Otherwise each fixed dimension
		// overrides its own edge.
		if (extFixed.cx >= 0 && extFixed.cy >= 0)
			return new ICInsets(
				location.y,
				location.x,
				location.y + extFixed.cy,
				location.x + extFixed.cx
			);

		ICInsets insNew;
		insNew = new ICInsets(
			location.y,
			location.x,
			location.y + extShape.cy,
			location.x + extShape.cx
		);

		if (extFixed.cx >= 0)
			insNew.right = location.x + extFixed.cx;

		if (extFixed.cy >= 0)
			insNew.bottom = location.y + extFixed.cy;

		return insNew;
	}

	public void setBounds(ICInsets insBounds) {
		setBounds(insBounds.left, insBounds.top, insBounds.right, insBounds.bottom);
	}

	/** Sets the shape boundaries; the corners may be given in any order. */
	public void setBounds(int left, int top, int right, int bottom) {

		// The corners are normalized so that the size passed on is never negative. For example,
		// (50,80,10,20) becomes left 10, top 20, width 40 and height 60.
		int leftNew		= Math.min(left, right);
		int topNew		= Math.min(top, bottom);
		int rightNew	= Math.max(left, right);
		int bottomNew	= Math.max(top, bottom);

		setLocation(leftNew, topNew);
		setSize(rightNew - leftNew, bottomNew - topNew);
	}

	public ICShapeLayer getShapeLayer() {
		return shapeLayer;
	}

	public ICShapeContainer getShapeContainer() {
		return shapeContainer;
	}

	/**
	 * Updates the size of the shape to the its current calculated preferred
	 * size. Use this method to set the shape to its default appearance.
	 */
	public void fixSize() {
		ICLayoutShape.fixShapeSize(this);
	}

	public void paint(ICGraphics gfx) {

		if (!getVisible())
			return;

		if (showOnDemand) {

			// Don't draw on Preview...
			if (!shapeContainer.isPreviewPrint()) {

				// Paint "Show on demand" button.
				paintDemandButton(gfx, insShape);

				// The expanded content is drawn to the left of the button center and vertically
				// centered on it, using the preferred size. For example, with center (1000,1000)
				// and preferred size 400x300, it fills left 600 to right 1000 and top 850 to
				// bottom 1150.
				if(visibleDemanded)
					paint(
						gfx,
						new ICInsets(
							insShape.getCenterY() - extPreferred.cy / 2,
							insShape.getCenterX() - extPreferred.cx,
							insShape.getCenterY() - extPreferred.cy / 2 + extPreferred.cy,
							insShape.getCenterX()
						)
					);
			}
		} else
			paint(gfx, insShape);
	}

	/**
	 * Main shape painting code. Fills the current shape structure with current
	 * paint and stroke values. Override this method to change shape's
	 * appearance.
	 */
	public void paint(ICGraphics gfx, ICInsets insLocation) {

		gfx.use(stroke, paint);
		gfx.fillRect(insLocation);
	}

	public void paintStroked(ICGraphics gfx) {
		paintStroked(gfx, insShape);
	}

	public void paintStroked(ICGraphics gfx, ICInsets insLocation) {
		gfx.drawRect(insLocation);
	}

	public void paintSelection() {
		paintSelection(shapeContainer.getGraphics2D(), insShape);
	}

	public void paintSelection(ICGraphics gfx) {
		paintSelection(gfx, insShape);
	}

	/**
	 * Main selection code. Fills small rectangles at the corners and, if
	 * trackable, at the edge centers of the selected shape.
	 */
	public void paintSelection(ICGraphics gfx, ICInsets insLocation) {

		if (!visible || selection == NONE)
			return;

		switch (selection) {

			case SHAPE:

				paintSelectionMarker(gfx, insLocation.left, insLocation.top);
				paintSelectionMarker(gfx, insLocation.right, insLocation.top);
				paintSelectionMarker(gfx, insLocation.left, insLocation.bottom);
				paintSelectionMarker(gfx, insLocation.right, insLocation.bottom);

				if (trackable) {
					paintSelectionMarker(gfx, insLocation.getCenterX(), insLocation.top);
					paintSelectionMarker(gfx, insLocation.left, insLocation.getCenterY());
					paintSelectionMarker(gfx, insLocation.right, insLocation.getCenterY());
					paintSelectionMarker(gfx, insLocation.getCenterX(), insLocation.bottom);
				}
				break;
		}
	}

	public boolean isHit(int x, int y) {

		boolean ret;
		ret = false;

		if (!getVisible())
			return ret;

		if(showOnDemand) {

			// For a shape shown on demand, a click inside its button toggles the expanded view and
			// a click outside closes it. Either way the method returns false, so the shape itself
			// is never selected.
			if (insShape.contains(x, y))
				visibleDemanded = !visibleDemanded;
			else
				visibleDemanded = false;

		} else {

			if(!selectable)
				return ret;

			if (isHitTrackPoint(x, y) || isHitShape(x, y))
				ret = true;
		}

		return ret;
	}

	public void resetSelection() {

		if (!getVisible())
			return;

		// The selection is kept while a drag or resize is active, so a reset during tracking has
		// no effect.
		if (tracking == NONE) {
			selectionOld = selection;
			selection = NONE;
		}
	}

	public void addShapeListener(IICShapeListener listener) {
		shapeListeners.addElement(listener);
	}

	public void removeShapeListener(IICShapeListener listener) {
		shapeListeners.removeElement(listener);
	}

	/* IMPLEMENTATION */
	protected void updatePreferredSize() {

		// A preferred size that is zero or negative, as invalidate() leaves it, falls back to one
		// logical unit in each direction. Subclasses are expected to compute the real content
		// size.
		if (extPreferred.cx <= 0 || extPreferred.cy <= 0) {
			extPreferred.cx = envGfx.toLog(1);
			extPreferred.cy = envGfx.toLog(1);
		}
	}

	/**
	 * Unlike setBounds, this sets the computed extShape directly, fires no events and leaves
	 * layoutAuto and extFixed unchanged.
	 */
	public void setShapeBounds(int left, int top, int right, int bottom) {

		int leftNew		= Math.min(left, right);
		int topNew		= Math.min(top, bottom);
		int rightNew	= Math.max(left, right);
		int bottomNew	= Math.max(top, bottom);

		location.x		= leftNew;
		location.y		= topNew;
		extShape.cx		= rightNew - leftNew;
		extShape.cy		= bottomNew - topNew;

		revalidateShape();
		layout();
	}

	/**
	 * Does not modify the current shape structure but just signals to
	 * revalidate() that preferred size must be recalculated.
	 */
	public void invalidate() {
		// The value -1 marks the preferred size as unknown. updatePreferredSize() replaces it
		// before anything uses it.
		extPreferred.cx = -1;
		extPreferred.cy = -1;
	}

	/**
	 * Updates the preferred size (based on the content) and validates the
	 * current shape to fit in it, keeping extFixed sizes.
	 */
	protected void revalidate() {

		if (!getVisible())
			return;

		updatePreferredSize();

		if (showOnDemand) {
			extShape.cx = DEMAND_BUTTON_WIDTH;
			extShape.cy = DEMAND_BUTTON_HEIGHT;
		} else {

			// If user fixed size, keep it...
			if (extFixed.cx >= 0)
				extShape.cx = extFixed.cx;
			else
				extShape.cx = extPreferred.cx;

			// If user fixed size, keep it...
			if (extFixed.cy >= 0)
				extShape.cy = extFixed.cy;
			else
				extShape.cy = extPreferred.cy;
		}

		revalidateShape();
		layout();
	}

	/**
	 * Revalidates the zoomed working bounds (insShape) from the current
	 * location and shape size. Called from revalidate() and setShapeBounds().
	 */
	protected void revalidateShape() {

		// insShape holds zoomed coordinates derived from the logical location and extShape. It
		// must be recomputed after either of them changes, or hit tests and painting will use
		// stale bounds.
		insShape.left	= envGfx.zoomValue(location.x);
		insShape.top	= envGfx.zoomValue(location.y);
		insShape.right	= insShape.left + envGfx.zoomValue(extShape.cx);
		insShape.bottom	= insShape.top + envGfx.zoomValue(extShape.cy);
	}

	/** Called as the last step in shape revalidation process (revalidate()). */
	protected void layout() {

		if (!getVisible())
			return;

		if (showOnDemand) {

			if (visibleDemanded) {
				updatePreferredSize();
				layout(
					new ICInsets(
						insShape.getCenterY() - extPreferred.cy / 2,
						insShape.getCenterX() - extPreferred.cx,
						insShape.getCenterY() - extPreferred.cy / 2 + extPreferred.cy,
						insShape.getCenterX()
					)
				);
			}

		} else
			layout(
				new ICInsets(
					location.y,
					location.x,
					location.y + extShape.cy,
					location.x + extShape.cx
				)
			);
	}

	/** Helper layout code based on the specified layout insets. */
	protected void layout(ICInsets insLayout) {

		if (!getVisible())
			return;

		if (shapeLayout != null)
			shapeLayout.layout(insLayout);
	}

	/** Attaches this shape to the given layer and its container. */
	protected void registerToShapeLayer(ICShapeLayer sl) {

		shapeLayer		= sl;
		shapeContainer	= shapeLayer.shapeContainer;
	}

	protected void paintSelectionMarker(ICGraphics gfx, int x, int y) {
		paintSelectionMarker(gfx, x, y, MARKER_SIZE, MARKER_SIZE_HALF);
	}

	protected void paintSelectionMarker(ICGraphics gfx, int x, int y, int markerSize, int markerSize_2) {
		gfx.fillRect(x - markerSize_2, y - markerSize_2, markerSize, markerSize);
	}

	protected void paintSelectionMarker(ICGraphics gfx, Point pt) {
		paintSelectionMarker(gfx, pt.x, pt.y, MARKER_SIZE, MARKER_SIZE_HALF);
	}

	protected void paintSelectionMarker(ICGraphics gfx, Point pt, int markerSize, int markerSize_2) {
		gfx.fillRect(pt.x - markerSize_2, pt.y - markerSize_2, markerSize, markerSize);
	}

	protected void storeSelection() {

		// Remove old stored entries for a clean start...
		storedSel.removeAll();
		// The order of the pushes is mirrored by the pops in restoreSelection: selection first,
		// selectionOld on top.
		storedSel.push(selection);
		storedSel.push(selectionOld);
	}

	protected void restoreSelection(boolean skip) {

		if (skip) {

			storedSel.removeAll();
			storedSelPt.removeAll();

		} else {
			// Popping assumes storeSelection ran since the last skip or restore. Popping an empty
			// storedSel depends on ICVectorInt.
			selectionOld	= storedSel.pop();
			selection		= storedSel.pop();
		}
	}

	/* IMPLEMENTATION */
	protected boolean isHitShape(int x, int y) {

		if (!getVisible())
			return false;

		boolean ret;
		ret = false;

		// A miss does not clear selection. Outside the shape, selection keeps its old value, and
		// an event still fires if that value differs from selectionOld.
		if (insShape.contains(x, y)) {

			selection	= SHAPE;
			ret			= true;
		}

		// Fire inter-shape events...
		if (selection != selectionOld)
			fireShapeEvent(
				new ICShapeEvent(this, 0)
			);

		return ret;
	}

	protected boolean isHitTrackPoint(int x, int y) {

		if (!trackable)
			return false;

		boolean ret;

		// The directions are tried in a fixed order: NW, N, NE, W, E, SW, S, SE. Where markers
		// overlap on a small shape, the first match wins and becomes the tracking mode.
		do {

			ret = isHitTrackPoint(x, y, TRACK_NW);
			if (ret) break;

			ret = isHitTrackPoint(x, y, TRACK_N);
			if (ret) break;

			ret = isHitTrackPoint(x, y, TRACK_NE);
			if (ret) break;

			ret = isHitTrackPoint(x, y, TRACK_W);
			if (ret) break;

			ret = isHitTrackPoint(x, y, TRACK_E);
			if (ret) break;

			ret = isHitTrackPoint(x, y, TRACK_SW);
			if (ret) break;

			ret = isHitTrackPoint(x, y, TRACK_S);
			if (ret) break;

			ret = isHitTrackPoint(x, y, TRACK_SE);
			if (ret) break;

			// The loop body always leaves on a break, so it runs exactly once. It acts only as a
			// block that can be left early.
			ret = false;
			break;

		} while(true);

		return ret;
	}

	protected boolean isHitTrackPoint(int x, int y, int direction) {

		// If the direction matches no case, the marker stays at (-1,-1) and the hit test runs
		// against a marker centered there.
		Point ptMarker = new Point(-1, -1);

		switch(direction) {

			case TRACK_W:

				ptMarker.x = insShape.left;
				ptMarker.y = insShape.getCenterY();

				break;

			case TRACK_S:

				ptMarker.x = insShape.getCenterX();
				ptMarker.y = insShape.bottom;

				break;

			case TRACK_E:

				ptMarker.x = insShape.right;
				ptMarker.y = insShape.getCenterY();

				break;

			case TRACK_N:

				ptMarker.x = insShape.getCenterX();
				ptMarker.y = insShape.top;

				break;

			case TRACK_SW:

				ptMarker.x = insShape.left;
				ptMarker.y = insShape.bottom;

				break;

			case TRACK_SE:

				ptMarker.x = insShape.right;
				ptMarker.y = insShape.bottom;

				break;

			case TRACK_NW:

				ptMarker.x = insShape.left;
				ptMarker.y = insShape.top;

				break;

			case TRACK_NE:

				ptMarker.x = insShape.right;
				ptMarker.y = insShape.top;

				break;
		}

		Rectangle rcMarker = new Rectangle(
			ptMarker.x - MARKER_SIZE_HALF,
			ptMarker.y - MARKER_SIZE_HALF,
			MARKER_SIZE,
			MARKER_SIZE
		);

		if (rcMarker.contains(x, y)) {

			// The cursor id is recovered by subtracting the 100000 offset built into the TRACK_
			// constants. This only holds for the eight TRACK_ values, never for SHAPE or NONE.
			shapeContainer.setCursor(
				Cursor.getPredefinedCursor(direction - 100000)
			);
			activateTracking(direction);

			return true;
		}

		return false;
	}

	protected void activateClipping(ICGraphics gfx) {

		rcClipOld = gfx.getClipBounds();

		// One logical unit is added so the clip includes the right and bottom edge lines. The clip
		// is also narrowed to any existing clip.
		Rectangle rc = new Rectangle(
			insShape.left,
			insShape.top,
			insShape.getWidth() + envGfx.toLog(1),
			insShape.getHeight() + envGfx.toLog(1)
		);

		if (rcClipOld != null)
			rc = rc.intersection(rcClipOld);

		gfx.setClip(rc.x, rc.y, rc.width, rc.height);
	}

	protected void activateClipping(ICGraphics gfx, ICInsets insLocation) {

		rcClipOld = gfx.getClipBounds();

		Rectangle rc = new Rectangle(
			insLocation.left,
			insLocation.top,
			insLocation.getWidth() + envGfx.toLog(1),
			insLocation.getHeight() + envGfx.toLog(1)
		);

		if (rcClipOld != null)
			rc = rc.intersection(rcClipOld);

		gfx.setClip(rc.x, rc.y, rc.width, rc.height);
	}

	protected void deactivateClipping(ICGraphics gfx) {

		// Only one previous clip is kept, so nested activateClipping calls lose the outer clip.
		if (rcClipOld != null) {

			gfx.setClip(rcClipOld.x, rcClipOld.y, rcClipOld.width, rcClipOld.height);
			rcClipOld = null;
		}
	}

	protected void activateTracking(int tr) {

		// Stop tooltip timer for any case...
		shapeContainer.stopTimerTooltip();

		// The container-wide isTracking flag is kept in step with this shape's tracking field.
		// deactivateTracking clears both.
		shapeContainer.isTracking	= true;
		tracking					= tr;
	}

	protected void deactivateTracking() {

		tracking					= NONE;
		shapeContainer.isTracking	= false;
		shapeContainer.setCursor(Cursor.getDefaultCursor());
	}

	/** Fills the popup menu for this shape; empty by default. */
	protected void fillPopupMenu(JPopupMenu popup) {}

	/*
	 * Marks the shape container while a dialog is shown, so callers can
	 * check isDialogShown() before doing more with this container.
	 */
	protected void activateDialogShown() {
		shapeContainer.isDialogShown = true;
	}

	protected void deactivateDialogShown() {
		shapeContainer.isDialogShown = false;
	}

	protected boolean isDialogShown() {
		return shapeContainer.isDialogShown;
	}

	protected String getTooltipText(int xLog, int yLog) {
		return "";
	}

	protected boolean showTooltip(String text, int xLog, int yLog, int dxLog_2, int dyLog_2) {
		return shapeContainer.showTooltip(text, xLog, yLog, dxLog_2, dyLog_2);
	}

	protected void hideTooltip() {
		shapeContainer.hideTooltip();
	}

	public String formatTooltip(String text, int maxLines) {
		return shapeContainer.formatTooltip(text, maxLines);
	}

	/** Shows system-wide error message. */
	protected void showErrorMessage(String text) {
		shapeContainer.showErrorMessage(text);
	}

	protected boolean isPressedShift() {
		// Bit 1 of stateControlKeys is read as Shift and bit 8 as Alt.
		return (shapeContainer.stateControlKeys & 1) > 0;
	}

	protected boolean isPressedAlt() {
		return (shapeContainer.stateControlKeys & 8) > 0;
	}

	protected Point mouseAt() {
		return new Point(shapeContainer.mouseAt);
	}

	protected Point dragAt() {
		return new Point(shapeContainer.dragAt);
	}

	protected Point dragStart() {
		return new Point(shapeContainer.dragStart);
	}

	public void storeUndoItem(ICUndoable sc, String symbol) {

		shapeContainer.listUndo.store(sc, symbol);
		shapeContainer.registerUndoListener();
	}

	public void storeUndoItem(ICUndoItem ssd) {

		shapeContainer.listUndo.store(ssd);
		shapeContainer.registerUndoListener();
	}

	/**
	 * This shape mouse event processor. Starts a drag cycle on press and
	 * applies the dragged location and size on release. Does nothing if the
	 * event has already been used.
	 */
	public void processMouseEvent(ICGfxMouseEvent mouseEvent) {

		if (mouseEvent.used())
			return;

		boolean fireEventSized, fireEventMoved;

		fireEventSized = fireEventMoved = false;

		switch (mouseEvent.id()) {

			/* BEGIN drag cycle. */
			case MouseEvent.MOUSE_PRESSED:

				insDragg.set(insShape);

				switch (selection) {

					default:
						break;
				}

				break;

			/* END drag cycle. */
			case MouseEvent.MOUSE_RELEASED:

				switch (selection) {

						// Selection consumed by foremostShape.processMouseEvent()
					default:
						break;
				}

				switch (tracking) {

					case TRACK_NW:
					case TRACK_N:
					case TRACK_NE:
					case TRACK_W:
					case TRACK_E:
					case TRACK_SW:
					case TRACK_S:
					case TRACK_SE:

						if (mouseEvent.repaint()) {

							// The dragged insets are zoomed working coordinates, so they are
							// dezoomed before they go into the logical location and extFixed.
							if (!insDragg.equalLocation(insShape, 1)) {
								layoutAuto = false;
								location.x = envGfx.dezoomValue(insDragg.left);
								location.y = envGfx.dezoomValue(insDragg.top);
								fireEventMoved = true;
								// The layer bounds are recorded whenever the location or size
								// changes, together with the shape bounds set later in
								// processShapeEvent.
								insLayoutScaleContainer.set(shapeLayer.insLayer);
							}

							if (!insDragg.equalWidth(insShape)) {
								extFixed.cx = envGfx.dezoomValue(insDragg.getWidth());
								fireEventSized = true;
								insLayoutScaleContainer.set(shapeLayer.insLayer);
							}

							if (!insDragg.equalHeight(insShape)) {
								extFixed.cy = envGfx.dezoomValue(insDragg.getHeight());
								fireEventSized = true;
								insLayoutScaleContainer.set(shapeLayer.insLayer);
							}
						}

						deactivateTracking();
						break;

					case SHAPE:

						if (mouseEvent.repaint() && !insDragg.equalLocation(insShape, 1)) {
							layoutAuto = false;
							location.x = envGfx.dezoomValue(insDragg.left);
							location.y = envGfx.dezoomValue(insDragg.top);
							fireEventMoved = true;
							insLayoutScaleContainer.set(shapeLayer.insLayer);
						}

						deactivateTracking();
						break;

					default:
						break;
				}
				break;
		}

		// Fire internal "advisory" events...
		if (fireEventMoved)
			processShapeEvent(
				new ICShapeEvent(this, 11)
			);

		if (fireEventSized)
			processShapeEvent(
				new ICShapeEvent(this, 10)
			);
	}

	/*
	 * This shape mouse motion event processor. Updates the cursor on move and
	 * paints the stroked drag outline while moving or resizing. Does nothing
	 * if the event has already been used.
	 */
	public void processMouseMotionEvent(ICGfxMouseEvent mouseEvent) {

		if (mouseEvent.used())
			return;

		switch (mouseEvent.id()) {

			case MouseEvent.MOUSE_MOVED:

				// While the pointer is outside every marker, tracking ends and the default cursor
				// comes back. A marker hit here activates that resize direction through
				// isHitTrackPoint.
				if (selection == SHAPE && !isHitTrackPoint(mouseEvent.x(), mouseEvent.y())) {
					shapeContainer.setCursor(Cursor.getDefaultCursor());
					deactivateTracking();
				}
				break;

			case MouseEvent.MOUSE_DRAGGED: {

				switch (selection) {

					case SHAPE: {

						// A drag only starts a move when no resize marker is already active. An
						// active TRACK_ value from the mouse-move hit test takes priority.
						if (moveable && tracking == NONE)
							activateTracking(SHAPE);

						// Clean old...
						if (tracking != NONE && mouseEvent.repaint())
							paintStroked(mouseEvent.gfx, insDragg);

						switch (tracking) {

							case SHAPE:

								// New location...
								insDragg.left = insShape.left + mouseEvent.cXnow;
								// The left edge is clamped so the whole shape width stays inside
								// maxBounds.right. For example, with right=10000 and width=2000,
								// the left edge can be at most 8000.
								insDragg.left = Math.max(mouseEvent.gfxEnv.maxBounds.left, insDragg.left);
								insDragg.left = Math.min(mouseEvent.gfxEnv.maxBounds.right - insShape.getWidth(), insDragg.left);

								insDragg.top = insShape.top + mouseEvent.cYnow;
								insDragg.top = Math.max(mouseEvent.gfxEnv.maxBounds.top, insDragg.top);
								insDragg.top = Math.min(mouseEvent.gfxEnv.maxBounds.bottom - insShape.getHeight(), insDragg.top);

								insDragg.right = insDragg.left + insShape.getWidth();
								insDragg.bottom = insDragg.top + insShape.getHeight();
								break;

							case TRACK_N:

								insDragg.set(insShape);
								// Edge drags clamp the dragged edge to maxBounds but not against
								// the opposite edge. This lets top pass bottom, which makes the
								// height negative.
								insDragg.top = Math.max(mouseEvent.gfxEnv.maxBounds.top, mouseEvent.y());
								insDragg.top = Math.min(mouseEvent.gfxEnv.maxBounds.bottom, insDragg.top);
								break;

							case TRACK_NW:

								insDragg.set(insShape);
								insDragg.left = Math.max(mouseEvent.gfxEnv.maxBounds.left, mouseEvent.x());
								insDragg.left = Math.min(mouseEvent.gfxEnv.maxBounds.right, insDragg.left);
								insDragg.top = Math.max(mouseEvent.gfxEnv.maxBounds.top, mouseEvent.y());
								insDragg.top = Math.min(mouseEvent.gfxEnv.maxBounds.bottom, insDragg.top);
								break;

							case TRACK_NE:

								insDragg.set(insShape);
								insDragg.right = Math.max(mouseEvent.gfxEnv.maxBounds.left, mouseEvent.x());
								insDragg.right = Math.min(mouseEvent.gfxEnv.maxBounds.right, insDragg.right);
								insDragg.top = Math.max(mouseEvent.gfxEnv.maxBounds.top, mouseEvent.y());
								insDragg.top = Math.min(mouseEvent.gfxEnv.maxBounds.bottom, insDragg.top);
								break;

							case TRACK_S:

								insDragg.set(insShape);
								insDragg.bottom = Math.max(mouseEvent.gfxEnv.maxBounds.top, mouseEvent.y());
								insDragg.bottom = Math.min(mouseEvent.gfxEnv.maxBounds.bottom, insDragg.bottom);
								break;

							case TRACK_SW:

								insDragg.set(insShape);
								insDragg.left = Math.max(mouseEvent.gfxEnv.maxBounds.left, mouseEvent.x());
								insDragg.left = Math.min(mouseEvent.gfxEnv.maxBounds.right, insDragg.left);
								insDragg.bottom = Math.max(mouseEvent.gfxEnv.maxBounds.top, mouseEvent.y());
								insDragg.bottom = Math.min(mouseEvent.gfxEnv.maxBounds.bottom, insDragg.bottom);
								break;

							case TRACK_SE:

								insDragg.set(insShape);
								insDragg.right = Math.max(mouseEvent.gfxEnv.maxBounds.left, mouseEvent.x());
								insDragg.right = Math.min(mouseEvent.gfxEnv.maxBounds.right, insDragg.right);
								insDragg.bottom = Math.max(mouseEvent.gfxEnv.maxBounds.top, mouseEvent.y());
								insDragg.bottom = Math.min(mouseEvent.gfxEnv.maxBounds.bottom, insDragg.bottom);
								break;

							case TRACK_W:

								insDragg.set(insShape);
								insDragg.left = Math.max(mouseEvent.gfxEnv.maxBounds.left, mouseEvent.x());
								insDragg.left = Math.min(mouseEvent.gfxEnv.maxBounds.right, insDragg.left);
								break;

							case TRACK_E:

								insDragg.set(insShape);
								insDragg.right = Math.max(mouseEvent.gfxEnv.maxBounds.left, mouseEvent.x());
								insDragg.right = Math.min(mouseEvent.gfxEnv.maxBounds.right, insDragg.right);
								break;
						}

						// Paint new...
						if (tracking != NONE)
							paintStroked(mouseEvent.gfx, insDragg);
					}
						break;

					default:
						break;
				}
				break;
			}
		}
	}

	/**
	 * Called internally to "fire" notification events when the shape is changed.
	 * Moving or resizing also updates the layout scale buffers and revalidates
	 * the container.
	 */
	protected void processShapeEvent(ICShapeEvent se) {

		// Support internal shape states...
		switch (se.getID()) {
			
			// Event ids 10 and 11 are the ids fireShapeEvent maps to shapeResized and shapeMoved.
			// Both invalidate the preferred size, capture the current logical bounds and the layer
			// bounds in the scale buffers, and then revalidate the whole container.
			case 10:
			case 11: {

				int dx = extShape.cx;
				int dy = extShape.cy;

				invalidate();

				// This is read after invalidate(), which only clears extPreferred, so the fixed
				// size still overrides extShape here. For example, with extShape 400x300 and
				// extFixed (500,-1), the buffer is 500 wide and 300 high.
				if (extFixed.cx >= 0) dx = extFixed.cx;
				if (extFixed.cy >= 0) dy = extFixed.cy;

				insLayoutScaleShape.set(
					location.y, location.x, location.y + dy, location.x + dx);
				insLayoutScaleContainer.set(shapeLayer.insLayer);
				
				// Layout and repaint...
				shapeContainer.revalidate();
				break;
			}
		}

		fireShapeEvent(se);
	}

	protected void fireShapeEvent(ICShapeEvent se) {

		// Listeners are walked from the last to the first, so a listener that removes itself
		// during the callback does not shift the indices still to be visited.
		for (int i=shapeListeners.size() - 1; i >= 0; i--) {

			// Entries that are not IICShapeListener instances are skipped silently. Ids other than
			// 0, 10, 11 and 20 reach no listener at all.
			if (!(shapeListeners.elementAt(i) instanceof IICShapeListener))
				continue;

			switch (se.getID()) {

				case 20:
					((IICShapeListener)shapeListeners.elementAt(i)).shapeEdited(se);
					break;

				case 11:
					((IICShapeListener)shapeListeners.elementAt(i)).shapeMoved(se);
					break;

				case 10:
					((IICShapeListener)shapeListeners.elementAt(i)).shapeResized(se);
					break;

				case 0:
					((IICShapeListener)shapeListeners.elementAt(i)).shapeSelected(se);
					break;
			}
		}
	}

	/** Stores this shape current state (size, fixed size, etc.) to undo list. */
	public void storeUndo(ObjectOutputStream os) throws IOException{

		// The write order here is a format shared with restoreUndo: two ints, six booleans, then
		// the insets, stroke and paint.
		os.writeInt(extFixed.cx);
		os.writeInt(extFixed.cy);
		os.writeBoolean(visible);
		os.writeBoolean(selectable);
		os.writeBoolean(moveable);
		os.writeBoolean(trackable);
		os.writeBoolean(layoutAuto);
		os.writeBoolean(showOnDemand);

		insShape.storeUndo(os);
		stroke.storeUndo(os);
		paint.storeUndo(os);
	}

	/** Restores this shape state to the state specified. */
	public void restoreUndo(ObjectInputStream is) throws ClassNotFoundException, IOException {

		// The fields must be read in exactly the order storeUndo writes them. Reordering either
		// method without the other corrupts every restored state.
		extFixed.cx = is.readInt();
		extFixed.cy = is.readInt();
		visible = is.readBoolean();
		selectable = is.readBoolean();
		moveable = is.readBoolean();
		trackable = is.readBoolean();
		layoutAuto = is.readBoolean();
		showOnDemand = is.readBoolean();

		insShape.restoreUndo(is);
		stroke.restoreUndo(is);
		paint.restoreUndo(is);
	}

	/** Helper code for the demand button. */
	protected static void paintDemandButton(ICGraphics gfx, ICInsets insButton) {

		// The button is centered on the given insets, whatever their size.
		int left	= insButton.getCenterX() - DEMAND_BUTTON_WIDTH / 2;
		int top		= insButton.getCenterY() - DEMAND_BUTTON_HEIGHT / 2;

		// Lengths...
		int oneLog = gfx.toLog(1);
		int	two = gfx.toLog(2);
		int three = gfx.toLog(3);
		int four = gfx.toLog(4);
		int five = gfx.toLog(5);
		int six = gfx.toLog(6);
		int seven = gfx.toLog(7);
		int nine = gfx.toLog(9);

		// Windows
		gfx.use(DEMAND_BUTTON_STROKE, DEMAND_BUTTON_PAINT);
		gfx.fillRect(left, top, DEMAND_BUTTON_WIDTH, DEMAND_BUTTON_HEIGHT);

		// Big lines
		gfx.drawLine(left + four, top + four, left + four, top + DEMAND_BUTTON_HEIGHT - four);
		gfx.drawLine(left + seven, top + four, left + seven, top + DEMAND_BUTTON_HEIGHT - four);

		// Small lines (background)
		gfx.use(DEMAND_BUTTON_STROKE_LT);
		gfx.drawLine(
			left + oneLog, top + oneLog, left + oneLog + DEMAND_BUTTON_WIDTH - two, top + oneLog);
		gfx.drawLine(left + oneLog, top + oneLog, left + oneLog, top + oneLog + DEMAND_BUTTON_HEIGHT - two);

		// Small lines (based on big lines)
		gfx.drawLine(left + three, top + four, left + three, top + DEMAND_BUTTON_HEIGHT - four);
		gfx.drawLine(left + six, top + four, left + six, top + DEMAND_BUTTON_HEIGHT - four);

		// Boxes
		gfx.use(ICGraphics.STROKE_DEFAULT, ICGraphics.PAINT_DEFAULT);
		gfx.fillRect(left + nine, top + four, five, five);
		gfx.fillRect(left + nine, top + DEMAND_BUTTON_HEIGHT - four - five, five, five);
	}

	/** Returns preferred button size for this shape demand button. */
	protected static Size getPreferredDemandButtonSize(ICGfxEnvironment gfxEnv) {
		return new Size(DEMAND_BUTTON_WIDTH, DEMAND_BUTTON_HEIGHT);
	}
}
