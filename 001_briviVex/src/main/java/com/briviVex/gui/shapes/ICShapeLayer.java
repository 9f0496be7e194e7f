/*
 * Keeps a list of shapes for a container and handles their placement, painting, hit testing,
 * selection, clipboard copy and mouse dispatch. The layer's rectangle is a location plus a size in
 * unzoomed logical coordinates: on each axis a non-negative fixed size overrides the automatic
 * extent. revalidateLayer turns that rectangle into zoomed insets, and isHitLayer tests against
 * them. Hit tests fill selection and selectionIndex, and paintSelection later reads them to
 * highlight the hit shape. Tracking, dialog state, the undo list, the cursor and tooltips live in
 * the owning container and are reached through its fields.
 */
package com.briviVex.gui.shapes;

import com.briviVex.graphics.ICGfxEnvironment;
import com.briviVex.graphics.ICGfxMouseEvent;
import com.briviVex.graphics.ICGfxUtil;
import com.briviVex.graphics.ICGraphics;
import com.briviVex.graphics.ICInsets;
import com.briviVex.gui.shapes.datatransfer.ICSelectionLayer;
import com.briviVex.io.ICRecordInputStream;
import com.briviVex.io.ICRecordOutputStream;
import com.briviVex.util.ICSystemEnvironment;
import com.briviVex.util.ICUndoItem;
import com.briviVex.util.ICUndoable;
import com.briviVex.util.ICVectorInt;
import com.briviVex.util.Size;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.Transferable;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Locale;

import javax.swing.JPopupMenu;

/**
 * Layer zum Verwalten von <code>ICAbstractShape</code> Objekten.
 * <br><br>Nicht für Benutzer zugänglich. Die Functionalität wird von der Klasse <code>ICShapeContainer</code> eingekapselt.
 */
public class ICShapeLayer implements ICUndoable, ClipboardOwner {
//##### Constants > General
	public static final int NONE		= -1;
	/**
	 * LAYER and SHAPE are the values stored in selection and switched on by paintSelection; NONE
	 * means nothing is selected, or no tracking is running.
	 */
	public static final int LAYER		= 0;
	// Erste Ebene im Objektbaum
	public static final int SHAPE		= 1;

//##### Attributes > General
// HINT: Vererbung Attribute/Methoden
	// ICShapeContainer
	protected ICSystemEnvironment envSys;
	/**
	 * Copied from the container once, in the constructor; registerToShapeContainer later replaces
	 * only shapeContainer and leaves these two as they are.
	 */
	protected ICGfxEnvironment envGfx;
	protected ICShapeContainer shapeContainer;
//##### Attributes > Shape
	protected ICListShapes listShapes;
//##### Attributes > Layout
	protected ICLayoutFloating layoutLayer;
//##### Attributes > General
	protected boolean visible = true;
	// aktueller Layout-Mode (False oder Tracking)
	protected boolean layoutAuto = true;
//##### Attributes > Permissions
	protected boolean allowMove = true;
	/**
	 * allowSelect gates click, press and release handling; allowRedraw gates painting, selection
	 * painting and hit testing.
	 */
	protected boolean allowSelect = true;
	protected boolean allowRedraw = true;
//##### Attributes > Selection
	protected int selection = NONE;
	// Index des aktuell selektierten Shapes
	protected int selectionIndex = -1;
	/**
	 * A stack: storeSelection pushes selection and then selectionIndex, and restoreSelection pops
	 * them in reverse order.
	 */
	protected ICVectorInt storedSel;
//##### Attributes > Rectangles
	// virtuelle Ausmaße des Shape Layers
	protected ICInsets insLayer;
	// feste Ausmaße des Shape Layers, negative Werte: automatisch (logische Koordinaten ohne Zoom)
	protected Size extFixed;
	// Ausmaße des Shape Layers (logische Koordinaten ohne Zoom)
	protected Size extLayer;
	// linke, obere Ecke der Darstellungs (logische Koordinaten ohne Zoom)
	protected Point location;
//##### Attributes > Tracking
	protected int selectionOld = NONE;
	/**
	 * Set by activateTracking and set back to NONE by deactivateTracking; while it is not NONE,
	 * resetSelection keeps the layer's selection fields.
	 */
	protected int tracking = NONE;

//##### Shape Layer
	public ICShapeLayer(ICShapeContainer shapeContainer) {
		// The container's environments are read right away, so they must already be set when a
		// layer is created.
		this.shapeContainer = shapeContainer;
		this.envSys = shapeContainer.envSys;
		this.envGfx = shapeContainer.envGfx;
		// Inizialisierungen
		this.location = new Point();
		this.extLayer = new Size();
		// Starts at -1 on both axes, so width and height follow extLayer until a size is set.
		this.extFixed = new Size(-1,-1);
		this.insLayer = new ICInsets();
		this.storedSel	= new ICVectorInt();
		this.listShapes = new ICListShapes();
		// Layout
		this.layoutLayer = new ICLayoutFloating(this.envGfx);
	}

//##### Attributes, Properties
//##### Attributes, Get > General
	public int getLeft()	{ return location.x; }
	/**
	 * Setting left, top or the location turns layoutAuto off; the size setters leave it alone.
	 */
	public void setLeft(int value) {
		location.x = value;
		layoutAuto = false;
	}
	public int getTop()	{ return location.y; }
	public void setTop(int value) {
		location.y = value;
		layoutAuto = false;
	}
	/**
	 * A fixed width wins when it is non-negative: location.x 10 and extLayer.cx 200 give 210,
	 * while extFixed.cx 50 gives 60.
	 */
	public int getRight() {
		if (extFixed.cx >= 0)	return location.x + extFixed.cx;
		else					return location.x + extLayer.cx;
	}
	/**
	 * Stored as a width relative to the current left edge, so changing left afterwards moves the
	 * right edge too: left 10 and setRight(60) give width 50.
	 */
	public void setRight(int value) {
		extFixed.cx = value - location.x;
	}
	public int getBottom() {
		if (extFixed.cy >= 0)	return location.y + extFixed.cy;
		else					return location.y + extLayer.cy;
	}
	public void setBottom(int value) {
		extFixed.cy = value - location.y;
	}
	public int getWidth() {
		if (extFixed.cx >= 0)	return extFixed.cx;
		else					return extLayer.cx;
	}
	public void setWidth(int value)	{ extFixed.cx = value; }
	public int getHeight() {
		if (extFixed.cy >= 0)	return extFixed.cy;
		else					return extLayer.cy;
	}
	public void setHeight(int value) { extFixed.cy = value; }
	public int getTracking() { return tracking; }
	public boolean getVisible() {
		return visible;
	}
	public void setVisible(boolean value)	{ this.visible = value; }
	public boolean getAllowMove()	{ return this.allowMove; }
	public void setAllowMove(boolean value){ this.allowMove = value; }
	public boolean getAllowSelect()	{ return this.allowSelect; }
	public void setAllowSelect(boolean value){ this.allowSelect = value; }
	public boolean getAllowRedraw()	{ return this.allowRedraw; }
	/**
	 * Only enabling redraw triggers a repaint of the container; disabling it just stops later
	 * painting.
	 */
	public void setAllowRedraw(boolean value) {
		this.allowRedraw = value;
		if (this.allowRedraw)
			shapeContainer.repaint();
	}
	public boolean getDisplayVersion() { return shapeContainer.displayVersion; }
//##### Attributes, Get > Layout
	// Hilfsmethode für horizontale Skalierung Layout
	public boolean getLayoutWidth() { return extFixed.cx < 0; }
	// Hilfsmethode für vertikale Skalierung Layout
	public boolean getLayoutHeight() { return extFixed.cy < 0; }
	// Hilfsmethode für skaliertes Layout
	public boolean getLayoutSize() { return extFixed.cx < 0 && extFixed.cy < 0; }
//##### Attributes, Get > Rectangles
	public Point getLocation() { return new Point(location); }
	// Interne Verwendung
	public void setLocation(Point point) { setLocation(point.x, point.y); }
	public void setLocation(int xpos, int ypos) {
		// Layout
		layoutAuto = false;
		location.x = xpos;
		location.y = ypos;
	}
	/**
	 * Applies a per-axis override on a fresh Size, so callers can change the result without
	 * touching the layer.
	 */
	public Size getSize() {
		// invariant definiert
		if (extFixed.cx >= 0 && extFixed.cy >= 0)	return new Size(extFixed);
		// invariant undefiniert
		else {
			// Base
			Size sizeRet = new Size(extLayer);
			// Override
			if (extFixed.cx >= 0)	sizeRet.cx = extFixed.cx;
			if (extFixed.cy >= 0)	sizeRet.cy = extFixed.cy;
			return sizeRet;
		}
	}
	// Interne Verwendung
	public void setSize(Size size) { setSize(size.cx, size.cy); }
	/**
	 * A negative value puts that axis back on the automatic extLayer, because every getter checks
	 * for >= 0.
	 */
	public void setSize(int cx, int cy) {
		extFixed.cx = cx;
		extFixed.cy = cy;
	}
	/**
	 * The same per-axis override as getSize, returned as absolute edges: location (10,20),
	 * extLayer 200x100 and extFixed.cx 50 give right 60 and bottom 120.
	 */
	public ICInsets getBounds() {
			// invariant definiert
			if (extFixed.cx >= 0 && extFixed.cy >= 0) {
				return new ICInsets(location.y, location.x,
						location.y + extFixed.cy, location.x + extFixed.cx);
			}
			// invariant undefiniert
			else {
				// linke, obere Ecke // erweitern
				ICInsets insRet =
					new ICInsets(location.y, location.x,
						location.y + extLayer.cy, location.x + extLayer.cx);
				// Override
				if (extFixed.cx >= 0)	insRet.right	= location.x + extFixed.cx;
				if (extFixed.cy >= 0)	insRet.bottom	= location.y + extFixed.cy;
				return insRet;
			}
	}
	// Interne Verwendung
	public void setBounds(ICInsets bounds) {
		// The inset edges are passed as the two corners left/top and right/bottom.
		setBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
	}
	/**
	 * The corners are sorted with min/max, so either diagonal order works. Each scale is the new
	 * span over the old size, taken from the fixed size when it is positive and from extLayer
	 * otherwise. Example: an old fixed width of 100 and a new span of 150 give scaleX 1.5.
	 */
	public void setBounds(int x1, int y1, int x2, int y2) {
			// linke, obere Ecke
			int left	= Math.min(x1, x2);
			int top		= Math.min(y1, y2);
			// rechte, untere Ecke
			int right	= Math.max(x1, x2);
			int bottom	= Math.max(y1, y2);
			// Layout
			layoutLayer.scaleX =
				(extFixed.cx > 0 ? (right - left) / (double)extFixed.cx
									: (right - left) / (double)extLayer.cx);
			layoutLayer.scaleY =
				(extFixed.cy > 0 ? (bottom - top) / (double)extFixed.cy
									: (bottom - top) / (double)extLayer.cy);
			// ICShapeLayer
			setLocation(left, top);
			// This fixes the size on both axes, so later layouts no longer follow extLayer.
			setSize(right - left, bottom - top);
	}
//##### Attributes, Get > General
	public ICShapeContainer getShapeContainer() {
		return shapeContainer;
	}

//##### Shape
	public void addShape(ICAbstractShape shape) {
		// Registrieren des Shape Layers
		shape.registerToShapeLayer(this);
		// Attribute
		listShapes.add(shape);
		// Layout
		layoutLayer.add(shape);
		// Shape
		invalidate();
	}
	/**
	 * The shape is taken out of both the list and the floating layout, and then the remaining
	 * shapes are invalidated.
	 */
	public void removeShape(ICAbstractShape shape) {
		// Attribute
		listShapes.remove(shape);
		// Layout
		layoutLayer.remove(shape);
		// Shape
		invalidate();
	}
	public void removeAllShapes() {
		// Attribute
		listShapes.clear();
		// Shape
		invalidate();
	}
	/**
	 * Every shape clears its own selection, but the layer fields are cleared only outside
	 * tracking; the previous kind is kept in selectionOld.
	 */
	public void resetSelection() {
		// nur Shapes
		for (int indexShape = 0; indexShape < listShapes.getSize(); indexShape++) {
			listShapes.getAt(indexShape).resetSelection();
		}
		// Attribute
		if (tracking == NONE) {
			selectionOld = selection;
			selection = NONE;
			selectionIndex = -1;
		}
	}
	/**
	 * Records the kind and the shape's list position, which paintSelectionShape later uses to look
	 * the shape up.
	 */
	public void select(int selection, ICAbstractShape shape) {
		this.selection = selection;
		// Index des aktuell selektierten Shapes speichern
		selectionIndex = listShapes.indexOf(shape);
	}
//##### Clipboard
	public void copyToClipboard() {
		copyToClipboard(Toolkit.getDefaultToolkit().getSystemClipboard());
	}
	// fehlert bei großen Bildern
	public void copyToClipboard(Clipboard objClipboard) {
		// The image is rendered first, so an OutOfMemoryError on a large container is caught here
		// and reported as an error message instead of spreading.
		try {
			Image image = getLayerImage();
			Transferable objTransfer = new ICSelectionLayer(getLayerText(), image);
			// This layer becomes the clipboard owner; lostOwnership does nothing when another
			// owner takes over.
			objClipboard.setContents(objTransfer, this);
		} catch (OutOfMemoryError errOut) {
			shapeContainer.showErrorMessage(
				shapeContainer.uiManager.listItems.get(1005).text + '\n' +
				"");
		}
	}
	protected String getLayerText() { return "ICShapeLayer"; }
	/**
	 * Renders the whole container into a new image one pixel wider and taller. The background is
	 * filled by converting the device size back to logical units with toLog, and then paint draws
	 * the shapes. If the layer is invisible, only the background is drawn.
	 */
	protected Image getLayerImage() {
		Dimension dim = shapeContainer.getSize();
		dim.width++;
		dim.height++;
		Image image = ICGfxUtil.getImage(dim.width, dim.height);
		Graphics graphics = image.getGraphics();
		graphics.setClip(0, 0, dim.width, dim.height);
		ICGraphics g2d = shapeContainer.getGraphics2D(graphics);
		g2d.use(ICGraphics.STROKE_NULL, ICGraphics.PAINT_DEFAULT);
		g2d.fillRect(0, 0, envGfx.toLog(dim.width - 1), envGfx.toLog(dim.height - 1));
		g2d.use(ICGraphics.STROKE_DEFAULT, ICGraphics.PAINT_DEFAULT);
		paint(g2d);
		return image;
	}

//##### Persistent
	public void read(ICRecordInputStream di) throws IOException {
	}
	public void write(ICRecordOutputStream dout) throws IOException {
	}

//##### Drawing
	public void paint(ICGraphics g2d) {
		// Shapes are drawn in list order, so later shapes cover earlier ones.
		if (!getVisible())	return;
		if (!allowRedraw)	return;
		// Shapes
		for (int indexShape = 0; indexShape < listShapes.getSize(); indexShape++)
			if (listShapes.getAt(indexShape) != null)
				listShapes.getAt(indexShape).paint(g2d);
	}
	/**
	 * Only the highlight is drawn: the layer or the shape at selectionIndex; NONE draws nothing.
	 */
	public void paintSelection(ICGraphics g2d) {
		if (!visible)		return;
		if (!allowRedraw)	return;
		// nur Highlight
		switch (selection) {
			case LAYER: paintSelectionLayer(g2d); break;
			case SHAPE: paintSelectionShape(g2d); break;
		}	// switch (selection)
	}
//##### Hit Test
// HINT: isHit-Methoden geben immer NACH ihrer eigenen Prüfung, TRUE zurück als Zeichen für den übergeordneten Prüfer, daß er andere Abhängigkeiten berechnen muß
	public boolean isHit(int xpos, int ypos)
	{
		// virtuelle Dimensionen
		if (!visible)		return false;
		// Shapes are tested before the layer rectangle, so a hit shape wins. isHitShape has
		// already stored the index of the shape that was hit.
		if (!allowRedraw)	return false;
		// ohne Grenzenprüfung
		{
			// Shapes
			if (isHitShape(xpos, ypos)) {
				selection = SHAPE;
				return true;
			}
			// Layer
			else if (isHitLayer(xpos, ypos)) {
				selection = LAYER;
				return true;
			}
			else return false;
		}	// nur wirkliche Dimensionen
	}

//##### Properties, Get
//##### Attributes
	protected int getShapeCount() {
		return listShapes.getSize();
	}
	protected ICAbstractShape getShape(int indexShape) {
		return listShapes.getAt(indexShape);
	}
	protected Locale getLocale() {
		return shapeContainer.getLocale();
	}

//##### Helper: Layer
	protected void registerToShapeContainer(ICShapeContainer shapeContainer)
	{
		// Attribute
		this.shapeContainer = shapeContainer;
		// Shapes
		for (int indexShape = 0; indexShape < listShapes.getSize(); indexShape++) {
			// Each non-null shape is registered with this layer again after the container has
			// changed.
			if (listShapes.getAt(indexShape) != null)
				listShapes.getAt(indexShape).registerToShapeLayer(this);
		}
	}
//##### Shape
	public void setLayerBounds(int x1, int y1, int x2, int y2) {
		// linke, obere Ecke
		int left	= Math.min(x1, x2);
		int top		= Math.min(y1, y2);
		// rechte, untere Ecke
		int right	= Math.max(x1, x2);
		int bottom	= Math.max(y1, y2);
		// Layout
		layoutLayer.scaleX =
			(extFixed.cx > 0 ? (right - left) / (double)extFixed.cx
								: (right - left) / (double)extLayer.cx);
		layoutLayer.scaleY =
			(extFixed.cy > 0 ? (bottom - top) / (double)extFixed.cy
								: (bottom - top) / (double)extLayer.cy);
		// Override
		location.x = left;
		location.y = top;
		// Unlike setBounds, only the size source currently in use is overwritten, so an automatic
		// axis stays automatic. Example: extFixed.cx -1 and a span of 300 set extLayer.cx to 300.
		if (extFixed.cx >= 0)	extFixed.cx	= right - left;
		else					extLayer.cx	= right - left;
		if (extFixed.cy >= 0)	extFixed.cy	= bottom- top;
		else					extLayer.cy	= bottom- top;
		// Layout
		invalidate();
		// After the shapes are invalidated, the zoomed insets are rebuilt and the layout runs on
		// the new unzoomed rectangle.
		revalidateLayer();
		layout();
	}
	public void invalidate() {
		// nur Shapes
		for (int indexShape = 0; indexShape < listShapes.getSize(); indexShape++)
			if (listShapes.getAt(indexShape) != null)
				listShapes.getAt(indexShape).invalidate();
	}
	/**
	 * Order matters: the shapes revalidate first, then the zoomed layer insets are rebuilt, and
	 * then the layout runs on those insets.
	 */
	protected void revalidate() {
		// nur Shapes
		for (int indexShape = 0; indexShape < listShapes.getSize(); indexShape++) {
			if (listShapes.getAt(indexShape) != null)
				listShapes.getAt(indexShape).revalidate();
		}
		revalidateLayer();
		// Layout ohne Skalierung
		layoutLayer.scaleX = 1.0;
		layoutLayer.scaleY = 1.0;
		layout(insLayer);
	}
	/**
	 * Each part is zoomed separately: left and top come from the location, and right and bottom
	 * add the zoomed extent, using the fixed size when it is non-negative. isHitLayer compares
	 * against these values, so hit coordinates must be in the same zoomed space.
	 */
	protected void revalidateLayer() {
		insLayer.left	= envGfx.zoomValue(location.x);
		insLayer.top	= envGfx.zoomValue(location.y);
		if (extFixed.cx < 0)
			insLayer.right	= insLayer.left + envGfx.zoomValue(extLayer.cx);
		else
			insLayer.right	= insLayer.left + envGfx.zoomValue(extFixed.cx);
		if (extFixed.cy < 0)
			insLayer.bottom	= insLayer.top + envGfx.zoomValue(extLayer.cy);
		else
			insLayer.bottom	= insLayer.top + envGfx.zoomValue(extFixed.cy);
	}
//##### Layout
	protected void layout() {
		// The same edges as revalidateLayer, but in unzoomed logical coordinates.
		ICInsets ins = new ICInsets();
		ins.left	= location.x;
		ins.top		= location.y;
		if (extFixed.cx < 0)	ins.right	= ins.left + extLayer.cx;
		else					ins.right	= ins.left + extFixed.cx;
		if (extFixed.cy < 0)	ins.bottom	= ins.top + extLayer.cy;
		else					ins.bottom	= ins.top + extFixed.cy;
		// Layout ausführen
		layout(ins);
	}
	protected void layout(ICInsets ins) {
		layoutLayer.layout(ins);
	}
//##### Other
	protected void showErrorMessage(String msg) {
		shapeContainer.showErrorMessage(msg);
	}
	protected void showInformationMessage(String msg, String title) {
		shapeContainer.showInformationMessage(msg, title);
	}
	/**
	 * The tooltip timer is stopped first so no tooltip fires while tracking; deactivateTracking
	 * also resets the cursor.
	 */
	protected void activateTracking(int value) {
		// Timer
		shapeContainer.stopTimerTooltip();
		// Attribute
		shapeContainer.isTracking = true;
		tracking = value;
	}
	protected void deactivateTracking() {
		// Attribute
		tracking = NONE;
		shapeContainer.isTracking = false;	// Umschaltbedingungen
		// Cursor
		shapeContainer.setCursor(Cursor.getDefaultCursor());
	}
//##### Helper: Selection
	protected void scaleShapeSize(ICAbstractShape shape, double scaleX, double scaleY) {
		// Zentrum des Shapes
		int centerShapeX = shape.insShape.getCenterX();
		int centerShapeY = shape.insShape.getCenterY();
		double widthShape = shape.insShape.getWidth() * scaleX;
		double heightShape = shape.insShape.getHeight() * scaleY;
		int xLeftShape = (int)Math.round(centerShapeX - widthShape / 2.0);
		int yTopShape = (int)Math.round(centerShapeY - heightShape / 2.0);
		shape.setShapeBounds(xLeftShape, yTopShape, xLeftShape + (int)Math.round(widthShape),
			yTopShape + (int)Math.round(heightShape));
	}
	protected void scaleShapeCenter(ICAbstractShape shape, double scaleX, double scaleY) {
		// Zentrum des Shapes
		double centerShapeX = shape.insShape.getCenterX() * scaleX;
		double centerShapeY = shape.insShape.getCenterY() * scaleY;
		int widthShape = shape.insShape.getWidth();
		int heightShape = shape.insShape.getHeight();
		int xLeftShape = (int)Math.round(centerShapeX - widthShape / 2.0);
		int yTopShape = (int)Math.round(centerShapeY - heightShape / 2.0);
		shape.setShapeBounds(xLeftShape, yTopShape,
			xLeftShape + widthShape, yTopShape + heightShape);
	}
	protected void scaleShapeCenterSize(ICAbstractShape shape, double scaleX, double scaleY) {
		// Zentrum des Shapes
		double centerShapeX = shape.insShape.getCenterX() * scaleX;
		double centerShapeY = shape.insShape.getCenterY() * scaleY;
		// Größe des Shapes
		double widthShape = shape.insShape.getWidth() * scaleX;
		double heightShape = shape.insShape.getHeight() * scaleY;
		// virtuelle obere linke Darstellungscke
		int xLeftShape = (int)Math.round(centerShapeX - widthShape / 2.0);
		int yTopShape = (int)Math.round(centerShapeY - heightShape / 2.0);
		shape.setShapeBounds(
			xLeftShape, yTopShape,
			xLeftShape + (int)Math.round(widthShape),
			yTopShape + (int)Math.round(heightShape));
	}
	protected void paintSelectionLayer(ICGraphics g2d) { }
// nur Shapes
	protected void paintSelectionShape(ICGraphics g2d) {
		// *** Sicherheitsabfrage ***
		if (selectionIndex < 0)
			return;
		// Shape im Index vorhanden
		if (selectionIndex < listShapes.getSize())
			// existiert trotzdem nicht
			if (listShapes.getAt(selectionIndex) != null)
				listShapes.getAt(selectionIndex).paintSelection(g2d);
	}
	/**
	 * The stack is cleared, so only one snapshot is kept; shapes then store their own state, last
	 * to first.
	 */
	protected void storeSelection() {
		// Klasse
		storedSel.removeAll();
		storedSel.push(selection);
		storedSel.push(selectionIndex);
		for (int indexShape = listShapes.getSize() - 1; indexShape >= 0; indexShape--)
			listShapes.getAt(indexShape).storeSelection();
	}
	protected void restoreSelection(boolean isEmpty) {
		// Klasse
		if (isEmpty)	storedSel.removeAll();
		else {
			// Pops in the reverse of the push order, so the index comes off before the kind. With
			// isEmpty true, the stack is only emptied and the current fields stay as they are.
			selectionIndex = storedSel.pop();
			selection = storedSel.pop();
		}
		for (int indexShape = listShapes.getSize() - 1; indexShape >= 0; indexShape--)
			listShapes.getAt(indexShape).restoreSelection(isEmpty);
	}
//##### Hit Test
	protected boolean isHitLayer(int xpos, int ypos) {
		// The point must already be in the zoomed coordinates of insLayer.
		if (insLayer.contains(xpos, ypos))
			return true;
		else return false;
	}
// nur Shapes
	protected boolean isHitShape(int xpos, int ypos) {
		ICAbstractShape shape = null;
		// Scans from the last shape to the first, so the shape painted on top wins; the first hit
		// sets the selection kind and index.
		for (int indexShape = listShapes.getSize() - 1; indexShape >= 0; indexShape--)
		{
			shape = listShapes.getAt(indexShape);
			if (shape != null && shape.isHit(xpos, ypos))
			{
				// aktuelles Shape
				selection = SHAPE;
				// Index des aktuell selektierten Shapes speichern
				selectionIndex = indexShape;
				return true;
			}
		}
		return false;
	}
//##### Edit
	protected void fillPopupMenu(JPopupMenu menuPopup) {
		// No entries are added when the container disallows context menus; otherwise each selected
		// shape adds its entries, in list order.
		if (!shapeContainer.allowContextMenus) return;
		// alle selektierten Shapes
		for (int indexShape = 0; indexShape < listShapes.getSize(); indexShape++) {
			ICAbstractShape shape = listShapes.getAt(indexShape);
			// Menüeinträge ausgeben
			if ((shape != null) && shape.isSelected())
				shape.fillPopupMenu(menuPopup);
		}
	}
//##### Shape
	protected String getTooltipText(int xpos, int ypos) {
		// An empty list returns this empty string. Shapes are asked in list order, and the loop
		// ends once one returns non-empty text.
		String strRet = "";
		// erstes Shape mit Tooltip finden
		for (int indexShape = 0; indexShape < listShapes.getSize(); indexShape++) {
			ICAbstractShape shape = listShapes.getAt(indexShape);
			if (shape != null)	strRet = shape.getTooltipText(xpos, ypos);
			// fertig
			if (strRet != "")	break;
		}
		return strRet;
	}
//##### Helper: Tracking
	protected void activateDialogShown() {
		shapeContainer.isDialogShown = true;
	}
	protected void deactivateDialogShown() {
		shapeContainer.isDialogShown = false;
	}
	protected boolean isDialogShown() {
		return shapeContainer.isDialogShown;
	}
//##### Helper: Undo
	protected void storeUndoItem(ICUndoable undoable, String desc) {
		// After the item is stored, the container registers its undo listener.
		shapeContainer.listUndo.store(undoable, desc);
		shapeContainer.registerUndoListener();
	}
	protected void storeUndoItem(ICUndoItem undoItem) {
		shapeContainer.listUndo.store(undoItem);
		shapeContainer.registerUndoListener();
	}

//##### Interface: ClipboardOwner
	public void lostOwnership(Clipboard clipboard, Transferable contents) { }

//##### Mouse Events
	public void processMouseEvent(ICGfxMouseEvent evt) {
		// Schreibgeschützt: Überspringen
		switch (evt.id()) {
			// Clicks, presses and releases are dropped entirely when selection is not allowed;
			// other mouse events still reach the shapes.
			case MouseEvent.MOUSE_CLICKED: if (!allowSelect) return;
				break;
			case MouseEvent.MOUSE_PRESSED: if (!allowSelect) return;	// Warteschleife sonst abfangen!!
				switch (selection) { }	// switch
				break;
			case MouseEvent.MOUSE_RELEASED: if (!allowSelect) return;
				break;
		}
		// Multiple Shapes möglich
		for (int indexShape = 0; indexShape < listShapes.getSize(); indexShape++) {
			if (listShapes.getAt(indexShape) != null) {
				listShapes.getAt(indexShape).processMouseEvent(evt);
			}
		}
	}	// processMouseEvent
	public void processMouseMotionEvent(ICGfxMouseEvent evt) {
		// Motion events are not gated by allowSelect and always go to every non-null shape.
		switch (evt.id()) {
			case MouseEvent.MOUSE_DRAGGED:
				switch (selection) { } // switch
				break;
		}
		// Multiple Shapes möglich
		for (int indexShape = 0; indexShape < listShapes.getSize(); indexShape++) {
			if (listShapes.getAt(indexShape) != null) {
				listShapes.getAt(indexShape).processMouseMotionEvent(evt);
			}
		}
	}	// processMouseMotionEvent

//##### Interface: ICUndoable
	public void storeUndo(ObjectOutputStream out)
		throws IOException {
		// Only the four flags and insLayer are written, and restoreUndo must read them back in
		// exactly this order.
		out.writeBoolean(visible);
		out.writeBoolean(allowMove);
		out.writeBoolean(allowSelect);
		out.writeBoolean(allowRedraw);
		// Layer
		out.writeObject(insLayer);
	}
	public void restoreUndo(ObjectInputStream in)
		throws	ClassNotFoundException,
				IOException {
		// Reads the flags in the same order storeUndo wrote them; insLayer is replaced by the
		// deserialized object.
		visible		= in.readBoolean();
		allowMove	= in.readBoolean();
		allowSelect	= in.readBoolean();
		allowRedraw	= in.readBoolean();
		// Layer
		insLayer = (ICInsets)in.readObject();
	}

}
