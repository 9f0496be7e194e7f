package com.briviVex.gui.shapes.print;

import com.briviVex.graphics.ICGraphics;
import com.briviVex.graphics.ICInsets;
import com.briviVex.gui.shapes.ICListLayer;
import com.briviVex.gui.shapes.ICShapeContainer;

import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

public class ICPrintLayerExt extends ICPrintLayer implements Printable
{
  private PrinterJob printerjob = null;
  private PageFormat pageformat = null;
  private boolean isPrinting = false;

  public ICPrintLayerExt (ICShapeContainer s, ICListLayer listLayer)
  {
    super(s, listLayer);
  }

  public boolean print (String jobname)
  {
    String docName = "IntelliCube ChartBean Document";
    boolean printstatus = false;
    // The job and page format are kept between calls, so a later print reuses them.
    if (printerjob == null)
	printerjob = PrinterJob.getPrinterJob();
    printerjob.setJobName(docName);
    if (pageformat == null)
    {
      pageformat = printerjob.defaultPage();
    }
    printerjob.setPrintable(this, pageformat);

    if(printerjob.printDialog())
    {
      // Page orientation: 0 portrait, 1 landscape
      switch(page.orientation)
      {
	case 0:
	  pageformat.setOrientation(PageFormat.PORTRAIT);
	  break;
	case 1:
	  pageformat.setOrientation(PageFormat.LANDSCAPE);
	  break;
      }
      try
      {
	isPrinting = true;
	printerjob.print();
	isPrinting = false;
	printstatus = true;
      }
      catch(PrinterException ie)
      {
	isPrinting = false;
	System.err.println("printer error: " + ie);
      }
    }
    return printstatus;
  }

  public int print(Graphics graphics, PageFormat pageFormat, int pageIndex) throws PrinterException
  {
    // This method below defined all sizes of Shape

    ICGraphics canvas = null;
    int extProportionLast = extProportion == null ? 1 : 0;
    int overflow = Printable.NO_SUCH_PAGE;
    // Only page index 0 exists; all content goes on a single page.
    if(pageIndex >= 1)
	return overflow;
	// Call print method in try block
    try
    {
      // 1. Set canvas
      envGfx.toLog(new ICInsets(0,
	  0, shapeContainer.getHeight(),shapeContainer.getWidth()));

      // Get page's options
	java.awt.Dimension d = new java.awt.Dimension((int)pageFormat.getWidth(),(int)pageFormat.getHeight());
	// A fixed resolution of 30 is used instead of the page format's own.
	page.dpi = 30;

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
      canvas = shapeContainer.getGraphics2D(graphics);

      java.awt.Rectangle oldClipRect = canvas.getClipBounds();

      graphics.setClip(0, 0,
		    canvas.toLog(d.width + 1), canvas.toLog(d.height + 1));

      canvas.startPrinting();

      printLayers(canvas, canvas.toLog(new ICInsets(0, 0, d.height, d.width)), 1.0);

      canvas.endPrinting();

      // Restore old clip rectangle
      if(oldClipRect != null)
	graphics.setClip(oldClipRect);
      overflow = Printable.PAGE_EXISTS;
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
      if(graphics != null)
	graphics.dispose();
      // endPrinting runs again here so a failure between start and end still leaves the canvas out
      // of printing mode.
      if(canvas !=null)
	canvas.endPrinting();

      // Restore the proportions if they were calculated for printing
      if(extProportionLast != 0)
	extProportion = null;

      // Set the graphic User Interface environment to default
      setResolution(ICGraphics.getScreenResolution());

      // Set the zoom to default (1.0:1.0) for Container, it spread (setZoom
      // method) to all Shape's layers contained in Container
      setZoom(1.0);

      shapeContainer.repaint();
    return overflow;
  }
}
