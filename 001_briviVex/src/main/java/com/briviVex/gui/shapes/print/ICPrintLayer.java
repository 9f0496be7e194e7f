package com.briviVex.gui.shapes.print;

import com.briviVex.graphics.ICGfxEnvironment;
import com.briviVex.graphics.ICGfxMouseEvent;
import com.briviVex.graphics.ICGfxUtil;
import com.briviVex.graphics.ICGraphics;
import com.briviVex.graphics.ICInsets;
import com.briviVex.graphics.ICPaint;
import com.briviVex.graphics.ICStroke;
import com.briviVex.graphics.gfx2D.ICLine2D;
import com.briviVex.graphics.gfx2D.ICLineLinearModel2D;
import com.briviVex.gui.print.ICPrintPage;
import com.briviVex.gui.shapes.ICListLayer;
import com.briviVex.gui.shapes.ICShapeContainer;
import com.briviVex.gui.shapes.ICShapeLayer;

import java.awt.Color;
import java.awt.event.MouseEvent;

/**
 * This layer draw a Page
 **/
public class ICPrintLayer extends ICShapeLayer {

  /**
   * Page format to enable printing
   */
  public ICPrintPage page = new ICPrintPage();

  // Page invariants
  public static final int PAGE_LEFT = 0;
  public static final int PAGE_RIGHT = 1;
  public static final int PAGE_TOP = 2;
  public static final int PAGE_BOTTOM = 3;
  public static final int HEADER = 4;
  public static final int FOOTER = 5;

  protected ICListLayer listLayer;

  protected com.briviVex.util.Size extProportion;
  protected com.briviVex.util.Size extScaleLast = new com.briviVex.util.Size();

  // Strokes and paints of the page view
  public static ICStroke STROKE_PAGE;
  public static ICStroke STROKE_MERGIN_PAGE;
  public static ICPaint PAINT_PAGE;
  public static ICPaint PAINT_BACKGROUND;
  public static ICPaint PAINT_MERGIN_PRINTER;

  // Colors
  public static void initObjects (ICGfxEnvironment gfxenv)
  {
    if(STROKE_PAGE == null)
	STROKE_PAGE = gfxenv.createStroke(ICStroke.STYLE_CONTINUOUS, new Color(0, 0, 0));
    if(STROKE_MERGIN_PAGE == null)
	STROKE_MERGIN_PAGE =
	  gfxenv.createStroke(ICStroke.STYLE_CONTINUOUS, new Color(128, 128, 128));

    if(PAINT_PAGE == null)
	PAINT_PAGE =
	  gfxenv.createPaint(0, new Color(255, 255, 255));
    if(PAINT_BACKGROUND == null)
	PAINT_BACKGROUND =
	  gfxenv.createPaint(0, new Color(92, 92, 92));
    if(PAINT_MERGIN_PRINTER == null)
	PAINT_MERGIN_PRINTER =
	  gfxenv.createPaint(0, new Color(212, 212, 212));
  }

  // Constructor
  public ICPrintLayer (ICShapeContainer s, ICListLayer listLayer)
  {
    super(s);
    this.listLayer = listLayer;
  }

  // Get Proportions of SIZES (Page_height/CHart_height and
  // Page_width/Chart_height)
  public com.briviVex.util.Size getProportionSize () {
    return new com.briviVex.util.Size(extProportion);
  }

  // Set the graphic environment to default if it is switch-off,
  // and set it to scaled values if it is switch-on
  public void setVisible (boolean visible)
  {
    this.visible = visible;

    if (visible) {
      // Calculate Proportion of shape before print
      java.awt.Dimension d = shapeContainer.getSize();
      extProportion = envGfx.toLog(new com.briviVex.util.Size(d.width,
	  d.height));
    } else {
      extProportion = null;

      // Set the graphic User Interface environment to default
      setResolution(ICGraphics.getScreenResolution());

      // Set the zoom to default (1.0:1.0) for Container, it spread (setZoom
      // method) to all Shape's layers contained in Container
      setZoom(1.0);
    }
  }

  // Set resolution for developing the graphics
  public void setResolution (int  res)
  {
    envGfx.setResolution(res);
  }

  // PRINT: assist methods

  // UI: draws the page preview with its margins and the layers
  public void paint (ICGraphics canvas)
  {
    double zoom = 1;

    // 1. Set canvas
    ICInsets inBounds = canvas.toLog(new ICInsets(0, 0,
	shapeContainer.getHeight(),shapeContainer.getWidth()));

    // Get page's options
    this.page.dpi = ICGraphics.getScreenResolution();

    // 2. Draw Background of canvas
    canvas.use(ICGraphics.STROKE_NULL, PAINT_BACKGROUND);
    canvas.fillRect(inBounds);

     ICInsets inOffsets = new ICInsets(inBounds);

    // Scale page with all elements with saving proportions
    zoom = getInsetsPage(canvas.env, inOffsets);

     ICInsets inPage =
      getInsetsPrinterBorder(canvas.env, inOffsets, zoom);

     ICInsets inMergin = getInsetsPrint(canvas.env, inOffsets, zoom);

     scaleValue(page.offHeader, zoom);
     scaleValue(page.offFooter, zoom);

    // 4. Draw surface for Page

    // 4.1. Frame through all surface
    canvas.use(STROKE_PAGE, PAINT_MERGIN_PRINTER);
    canvas.fillRect(inOffsets);

    // 4.2. Draw surface for Page from border of printer
    canvas.use(ICGraphics.STROKE_NULL, PAINT_PAGE);
    canvas.fillRect(inPage);

    // 4.3. Draw all layers on the page
    printLayers(canvas, new ICInsets(inOffsets), zoom);

    // 5. Draw borders of margins
    canvas.use(STROKE_MERGIN_PAGE, ICGraphics.PAINT_NULL);
    canvas.drawLine(inMergin.left, inOffsets.top, inMergin.left, inOffsets.bottom);
    canvas.drawLine(inMergin.right, inOffsets.top, inMergin.right, inOffsets.bottom);
    canvas.drawLine(inOffsets.left, inMergin.top, inOffsets.right, inMergin.top);
    canvas.drawLine(inOffsets.left, inMergin.bottom, inOffsets.right, inMergin.bottom);
  }

  // Print chart
  public boolean print (String jobname)
  {

    // This implementation get the entire size of Shape and print it

    // Get print job object,
    java.awt.PrintJob pJob =
      shapeContainer.getToolkit().getPrintJob(shapeContainer.getParentFrame(),
      jobname, null);

    if(pJob == null)
	return false;

    // and given the graphics to print job,
    java.awt.Graphics pGraphics = pJob.getGraphics();

    if(pGraphics == null)
	return false;

    ICGraphics canvas = null;
    boolean process = false; // true if printing succeeded, false otherwise
    // extProportionLast is 1 when no proportion was set before printing; it marks that this method
    // must compute extProportion and clear it again afterwards.
    int extProportionLast = extProportion == null ? 1 : 0;

    // Call print method in try block
    try {

    // 1. Set canvas
    envGfx.toLog(new ICInsets(0, 0,
	shapeContainer.getHeight(),shapeContainer.getWidth()));

    // Get page's options
    java.awt.Dimension d = pJob.getPageDimension();
    this.page.dpi = pJob.getPageResolution();

    if(extProportionLast != 0)
    {
	// Calculate Proportion of shape before print
	java.awt.Dimension size = shapeContainer.getSize();
	extProportion = envGfx.toLog(new com.briviVex.util.Size(
				    size.width, size.height));
    }

    // Set the graphic environment from print job
    setResolution(page.dpi);

    // 2. Given graphics
    canvas = shapeContainer.getGraphics2D(pGraphics);

     java.awt.Rectangle oldClipRect = canvas.getClipBounds();

     // The clip covers the whole printable page plus one pixel on each axis so the right and
     // bottom edges are kept.
     pGraphics.setClip(0, 0,
	    canvas.toLog(d.width + 1), canvas.toLog(d.height + 1));

    printLayers(canvas,
		  canvas.toLog(new ICInsets(0, 0, d.height, d.width)),
		  1.0);

      // Restore old clip rectangle
      if(oldClipRect != null)
	  pGraphics.setClip(oldClipRect);

    process = true;
    }
    catch (Exception e)
    {
      showErrorMessage("error while printing!\n\n" + e+'\n'+"");
    }
    catch (Error e)
    {
      showErrorMessage("error while printing!\n\n" + e+'\n'+"");
    }

    // 7. Dispose old graphics
    if(pGraphics != null)
	pGraphics.dispose();

    // 8. Finish the print job -- the explicite signal for spooler-service
    pJob.end();

      // Restore the proportions if they were calculated for printing
      if(extProportionLast != 0)
	extProportion = null;

      // Set the graphic User Interface environment to default
      setResolution(ICGraphics.getScreenResolution());

      // Set the zoom to default (1.0:1.0) for Container, it spread (setZoom
      // method) to all Shape's layers contained in Container
      setZoom(1.0);

      // The screen is repainted because layout was changed for the printer resolution.
      shapeContainer.repaint();

    return process;
  }

  // Paint and Print all elemets realise ICShapeLayer interface
  protected void printLayers (ICGraphics canvas, ICInsets bounds,
    double log)
  {
    bounds.normalize();
    bounds.deflate((int) Math.round(page.offLeft*log),
    (int) Math.round(page.offTop*log), (int) Math.round(page.offRight*log),
    (int) Math.round(page.offBottom*log));

    ICInsets in = new ICInsets(bounds);
    double zoom = 1.0;
    // Scale mode 0: scale by percent, otherwise fit to page
    if(page.scaleMode == 0)
    {
      // extProportion must be set before this, by setVisible(true) or by print; with it null this
      // line throws.
      zoom = ICGfxUtil.scaleInsets(in, extProportion.cx, extProportion.cy) *
	(page.scalePercent / 100.0);

      // At 100 percent neither branch changes the size; below it the area shrinks by half the
      // missing share on each side, e.g. width 1000 at 80 percent loses 100 per side.
      if(page.scalePercent <= 100)
      {
	in.deflate((int) Math.round(in.getWidth()*(100.0-page.scalePercent)/100.0/2),
	(int) Math.round(in.getHeight()*(100.0-page.scalePercent)/100.0/2));
      }
      else
      {
	in.inflate((int) Math.round(in.getWidth()*(page.scalePercent-100.0)/100.0/2),
	(int) Math.round(in.getHeight()*(page.scalePercent-100.0)/100.0/2));
      }
    }
    else
    {

      // Only orientations 0 and 1 are handled; any other value keeps zoom at 1.0.
      switch(page.fitToPageOrientation)
      {
	  case 0:
	    zoom = ICGfxUtil.scaleInsetsVertical(in, extProportion.cx, extProportion.cy);
	    break;
	  case 1:
	    zoom = ICGfxUtil.scaleInsetsHorizontal(in, extProportion.cx, extProportion.cy);
	    break;
	  default: break;
      }
    }
    // setZoom lays out the container again, so the zoom must be set before the layers paint.
    setZoom(zoom);
    
    int offx = in.left;
    int offy = in.top;
    // Horizontal alignment: 0 left, 1 right, 4 fit
    switch(page.alignH)
    {
      case 0:
	offx = bounds.left;
	break;
      case 1:
	// Right alignment never moves the drawing left of the bounds, even when the scaled area is
	// wider than them.
	offx = Math.max(bounds.left, bounds.right - in.getWidth());
	break;
      case 4:
	offx = Math.max(bounds.left, offx);
	break;
    }
    
    // Vertical alignment: 2 top, 3 bottom, 4 fit
    switch(page.alignV)
    {
      case 2:
	offy = bounds.top;
	break;
      case 3:
	offy = Math.max(bounds.top, bounds.bottom - in.getHeight());
	break;
      case 4:
	offy = Math.max(bounds.top, offy);
	break;
    }
    
    java.awt.Rectangle oldClipRect = canvas.getClipBounds();
     java.awt.Rectangle clipRect = 
      new java.awt.Rectangle(bounds.left, bounds.top, bounds.getWidth(), bounds.getHeight());

    // The clip is limited to the current clip so drawing stays inside what the caller allowed.
    if(oldClipRect != null)
      clipRect = clipRect.intersection(oldClipRect);

     canvas.setClip(clipRect.x, clipRect.y, clipRect.width, clipRect.height);

    // Every translate here is undone below; the offset must not leak into later drawing on the
    // same canvas.
    canvas.translate(offx, offy);

    // Draw other shapes via list of shapes
    for(int idx = 0; idx < listLayer.getSize(); idx++)
    {
	ICShapeLayer layer = listLayer.getAt(idx);

	if(layer != null)
	    layer.paint(canvas);
    }

    canvas.translate(-offx, -offy);

    // A null old clip leaves the bounds clip in place after painting.
    if(oldClipRect != null)
	canvas.setClip(oldClipRect.x, oldClipRect.y, oldClipRect.width, oldClipRect.height);
  }
  protected void setZoom(double zoom)
  {
    // The size is read in logical units before the zoom changes, so layout uses the same extent at
    // the new zoom.
    java.awt.Dimension d = envGfx.toLog(shapeContainer.getSize());

    envGfx.zoom = zoom;

    shapeContainer.doLayout(d.width, d.height);
  }

  // Scale value depending from log factor
  protected int scaleValue (int x, double logFactor)
  {
    return (int) Math.round(x * logFactor);
  }

  // Descale value depending from log factor
  protected int descaleValue (int x, double logFactor)
  {
    return (int) Math.round(x / logFactor);
  }

  // Draw the line in canvas by given stroke for other methods of
  // class and for shapes
  protected void paintLine (ICGraphics canvas, ICLine2D line,
			    int x1, int y1, int x2, int y2)
  {
    line.setPt1(x1, y1);
    line.setPt2(x2, y2);
    line.paint(canvas);
  }

  // Determine whether the line is near enough to the point (x, y)
  protected boolean isHitLine (ICLine2D line,
					int x1, int y1, int x2, int y2,
					int x, int y,
					int tolerance)
  {
    line.setPt1(x1, y1);
    line.setPt2(x2, y2);
    return line.isHit(x, y, tolerance);
  }

  // Fit the page into the bounds and return the scale factor of the page
  protected double getInsetsPage (ICGfxEnvironment gfxenv,
				 ICInsets inBounds)
  {
    double zoom = 1.0;
    // Scale page with all elements with saving proportions
    inBounds.deflate(500);
    switch(page.orientation)
    {
      case 0:
	// Orientation 1 swaps width and height of the page; any other value keeps zoom at 1.0.
	zoom = ICGfxUtil.scaleInsets(inBounds, page.extPage.cx, page.extPage.cy);
	break;
      case 1:
	zoom = ICGfxUtil.scaleInsets(inBounds, page.extPage.cy, page.extPage.cx);
	break;
      default: break;
    }
    return zoom;
  }

  protected ICInsets getInsetsPrint (ICGfxEnvironment gfxenv,
	ICInsets inBounds,
				 double log)
  {
     int x1 = scaleValue(page.offLeft, log);
     int x2 = scaleValue(page.offRight, log);
     int y1 = scaleValue(page.offTop, log);
     int y2 = scaleValue(page.offBottom, log);

    // ICInsets takes top, left, bottom, right in that order here, unlike the left, top, right,
    // bottom used by deflate.
    return new ICInsets(inBounds.top + y1, inBounds.left + x1, inBounds.bottom - y2,
      inBounds.right - x2);
  }

  // Return the offset of the printer border from the page bounds
  protected ICInsets getInsetsPrinterBorder (ICGfxEnvironment gfxenv,
				 ICInsets inBounds,
				 double log)
  {
    // A copy is made so the caller's page bounds stay as the outer page frame.
    inBounds = new ICInsets(inBounds);

    // Draw borders of printer.
    inBounds.deflate(scaleValue(page.offPrinter, log));

    return inBounds;
  }

  protected void layout (ICGfxEnvironment gfxenv,
				 ICInsets inDimension)
  {
  }

  // EVENTS

  // LEFT pressed: if the mouse click on a margin line then start tracking;
  // LEFT released: apply the new margin
  public void processMouseEvent (ICGfxMouseEvent evt)
  {
    // Get page's options
    this.page.dpi = ICGraphics.getScreenResolution();

    // 1. Set canvas
    ICInsets inBounds = evt.gfxEnv.toLog(new ICInsets(0,
	0, shapeContainer.getHeight(),shapeContainer.getWidth()));

    ICInsets inOffsets = new ICInsets(inBounds);

    // Scale page with all elements with saving proportions
    double logFull = getInsetsPage(evt.gfxEnv, inOffsets);

    // Called only for its shape; the result is not needed for hit testing.
    getInsetsPrinterBorder(evt.gfxEnv, inOffsets, logFull);

     ICInsets inMergin = getInsetsPrint(evt.gfxEnv, inOffsets, logFull);

     scaleValue(page.offHeader, logFull);
     scaleValue(page.offFooter, logFull);

    // Tracking all Margin - Click the Left Button on Line
    switch(evt.id())
    {
      case MouseEvent.MOUSE_PRESSED:
	if(evt.isLeft())
	{
	  boolean isEnabled = false;
	  int tolerance = evt.gfxEnv.toLog(3);
	  int x = evt.x();
	  int y = evt.y();
	  ICLine2D line = new ICLine2D(envGfx, new ICLineLinearModel2D());
	  // 1. Check Left Line
	  if(isHitLine(line, inMergin.left, inOffsets.top, inMergin.left, inOffsets.bottom, x, y, tolerance))
	  {
	    activateTracking(PAGE_LEFT);
	    isEnabled = true;
	  }
	  // 2. Check Right Line
	  if(!isEnabled && isHitLine(line, inMergin.right, inOffsets.top, inMergin.right, inOffsets.bottom, x, y, tolerance))
	  {
	    activateTracking(PAGE_RIGHT);
	    isEnabled = true;
	  }
	  // 3. Check Top Line
	  if(!isEnabled && isHitLine(line, inOffsets.left, inMergin.top, inOffsets.right, inMergin.top, x, y, tolerance))
	  {
	    activateTracking(PAGE_TOP);
	    isEnabled = true;
	  }
	  // 4. Check Bottom Line
	  if(!isEnabled && isHitLine(line, inOffsets.left, inMergin.bottom, inOffsets.right, inMergin.bottom, x, y, tolerance))
	  {
	    activateTracking(PAGE_BOTTOM);
	    isEnabled = true;
	  }
	}
	break;
      case MouseEvent.MOUSE_RELEASED:
	if(evt.isLeft()) {
	   boolean isAdjusted = false;
	  // Minimal distance between opposite margins is 1750
	  switch(tracking)
	  {
	    case PAGE_LEFT:
	      isAdjusted = true;
	      int x1 = Math.min(inOffsets.right - scaleValue(page.offRight + 1750, logFull), evt.x());
	      page.offLeft = descaleValue(Math.max(0, x1-inOffsets.left), logFull);
	      break;
	    case PAGE_RIGHT:
	      isAdjusted = true;
	      x1 = Math.max(inOffsets.left + scaleValue(page.offLeft + 1750, logFull), evt.x());
	      page.offRight = descaleValue(Math.max(0, inOffsets.right - x1), logFull);
	      break;
	    case PAGE_TOP:
	      isAdjusted = true;
	      int y1 = Math.min(inOffsets.bottom - scaleValue(page.offBottom + 1750, logFull), evt.y());
	      page.offTop = descaleValue(Math.max(0, y1-inOffsets.top), logFull);
	      break;
	    case PAGE_BOTTOM:
	      isAdjusted = true;
	      y1 = Math.max(inOffsets.top + scaleValue(page.offTop + 1750, logFull), evt.y());
	      page.offBottom = descaleValue(Math.max(0, inOffsets.bottom - y1), logFull);
	      break;
	  }
	   if(isAdjusted)
	    deactivateTracking();
	}
	break;
    }
  }

  // Mouse motions Handler: does tracking processing
  public void processMouseMotionEvent (ICGfxMouseEvent evt)
  {
    // Get page's options
    this.page.dpi = ICGraphics.getScreenResolution();

    java.awt.Cursor cursor = null;

    // 1. Set canvas
    ICInsets inBounds = evt.gfxEnv.toLog(new ICInsets(0,
	0, shapeContainer.getHeight(),shapeContainer.getWidth()));

    ICInsets inOffsets = new ICInsets(inBounds);

    // Scale page with all elements with saving proportions
    double logFull = getInsetsPage(evt.gfxEnv, inOffsets);

    getInsetsPrinterBorder(evt.gfxEnv, inOffsets, logFull);

     ICInsets inMergin = getInsetsPrint(evt.gfxEnv, inOffsets, logFull);

     scaleValue(page.offHeader, logFull);
     scaleValue(page.offFooter, logFull);

    // Tracking all Margin - Click the Left Button on Line
    switch(evt.id())
    {
      case MouseEvent.MOUSE_MOVED:
	boolean wasProcessed = true;
	ICLine2D line = new ICLine2D(envGfx, new ICLineLinearModel2D());
	int tolerance = evt.gfxEnv.toLog(3);
	int x = evt.x();
	int y = evt.y();
          // 1. Check Left and Right Lines
	  if(isHitLine(line, inMergin.left, inOffsets.top, inMergin.left, inOffsets.bottom, x, y, tolerance)||
	     isHitLine(line, inMergin.right, inOffsets.top, inMergin.right, inOffsets.bottom, x, y, tolerance))
	  {
	    shapeContainer.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.W_RESIZE_CURSOR));
	    wasProcessed = false;
	  }
	  // 2. Check Top and Bottom Lines
	  if(wasProcessed && (isHitLine(line, inOffsets.left, inMergin.top, inOffsets.right, inMergin.top, x, y, tolerance)||
	     isHitLine(line, inOffsets.left, inMergin.bottom, inOffsets.right, inMergin.bottom, x, y, tolerance)))
	  {
	    shapeContainer.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.N_RESIZE_CURSOR));
	    wasProcessed = false;
	  }
	  if(wasProcessed) shapeContainer.setCursor(java.awt.Cursor.getDefaultCursor());
	break;

	case MouseEvent.MOUSE_DRAGGED:
	// 1. Draw the drag line of the tracked margin
	ICLine2D lineDrag = new ICLine2D(envGfx, new ICLineLinearModel2D());
	int x1 = 0;
	int x2 = 0;
	lineDrag.stroke = ICGraphics.STROKE_DRAG;
	// Which side activated marker
	switch(tracking)
	{
	  case PAGE_LEFT:
	    // The same clamp as on release is applied, so the drag line shows where the margin will
	    // land.
	    x1 = Math.min(inOffsets.right - scaleValue(page.offRight + 1750, logFull), evt.lastX);
	    x2 = Math.min(inOffsets.right - scaleValue(page.offRight + 1750, logFull), evt.x());
	    // Remove the old line if it is needed
	    if(evt.repaint())
		paintLine(evt.gfx, lineDrag, x1, inOffsets.top, x1, inOffsets.bottom);
	    // Draw the line in another position
	    paintLine(evt.gfx, lineDrag, x2, inOffsets.top, x2, inOffsets.bottom);
	    break;
	  case PAGE_RIGHT:
	    x1 = Math.max(inOffsets.left + scaleValue(page.offLeft + 1750, logFull), evt.lastX);
	    x2 = Math.max(inOffsets.left + scaleValue(page.offLeft + 1750, logFull), evt.x());
	    if(evt.repaint())
		paintLine(evt.gfx, lineDrag, x1, inOffsets.top, x1, inOffsets.bottom);
	    paintLine(evt.gfx, lineDrag, x2, inOffsets.top, x2, inOffsets.bottom);
	    break;
	  case PAGE_TOP:
	    x1 = Math.min(inOffsets.bottom - scaleValue(page.offBottom + 1750, logFull), evt.lastY);
	    x2 = Math.min(inOffsets.bottom - scaleValue(page.offBottom + 1750, logFull), evt.y());
	    if(evt.repaint())
		paintLine(evt.gfx, lineDrag, inOffsets.left, x1, inOffsets.right, x1);
	    paintLine(evt.gfx, lineDrag, inOffsets.left, x2, inOffsets.right, x2);
	    break;
	  case PAGE_BOTTOM:
	    x1 = Math.max(inOffsets.top + scaleValue(page.offTop + 1750, logFull), evt.lastY);
	    x2 = Math.max(inOffsets.top + scaleValue(page.offTop + 1750, logFull), evt.y());
	    if(evt.repaint())
		paintLine(evt.gfx, lineDrag, inOffsets.left, x1, inOffsets.right, x1);
	    paintLine(evt.gfx, lineDrag, inOffsets.left, x2, inOffsets.right, x2);
	    break;
	 }
	break;
    }
  }
}
