package com.sap.platin.base.util;

import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.micro.SystemInfo;
import com.sap.platin.trace.T;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

/**
 * Prints a component as a snapshot image through java.awt.print. The job, page format and
 * component are static, so all instances share them.
 */
public class GuiPrintHi implements GuiPrintI, Printable {

	private static PageFormat mPageFormat;
	private static PrinterJob mPrinterJob;
	private static Component mComponent;
	private Image mImage = null;

	/**
	 * Returns false only when the page dialog is cancelled. The job is created lazily. A page
	 * format kept from an earlier call is revalidated against the current job rather than replaced
	 * by the default.
	 */
	public boolean doPageSetup(boolean isShowDialog) {
		if (mPrinterJob == null) {
			mPrinterJob = PrinterJob.getPrinterJob();
			mPrinterJob.setJobName("SAPGUI print");
		}
		if (mPageFormat == null) {
			mPageFormat = mPrinterJob.defaultPage();
		} else {
			mPageFormat = mPrinterJob.validatePage(mPageFormat);
		}
		if (isShowDialog) {
			PageFormat newPF = pageDialog(mPageFormat);
			// PrinterJob.pageDialog returns the same object it was given when the user cancels, so
			// an identity check is enough to detect Cancel.
			if (newPF == mPageFormat) {
				if (T.race("PRINT")) {
					T.race("PRINT", "PageSetup: User click Cancel button");
				}
				return false; // user click Cancel
			} else {	
				if (T.race("PRINT")) {
					T.race("PRINT", "PageSetup: User click OK button");
				}
				mPageFormat = newPF;
			}
		}
		return true;
		
	}


	/**
	 * doPageSetup must run first, because it creates mPrinterJob. Afterwards the job and component
	 * are cleared while the page format is kept, so every print needs a new setup call.
	 */
	public void doPrint(Component comp) {

		mComponent = comp;
		// The job calls back into print(...) on this object with the page format chosen in setup.
		mPrinterJob.setPrintable(this, mPageFormat);
		if (printDialog()) {
		    try {
		    	if (T.race("PRINT")) {
					T.race("PRINT", "PRINT start >>");
		    	}
		    	mPrinterJob.print();
		    	if (T.race("PRINT")) {
					T.race("PRINT", "PRINT end   >>");
		    	}
		    } catch (PrinterException pe) {
				System.err.println("Error printing the current SAPGUI window");
				pe.printStackTrace();
		    }
		}

		// Runs whether the dialog was cancelled, printing succeeded or printing failed.
		mPrinterJob = null;
		mComponent = null;
	}



	/**
	 * The job may call this several times for the same page index. The snapshot image is built
	 * once and reused until NO_SUCH_PAGE is returned, which discards it for the next job.
	 */
	public int print(Graphics graphics, PageFormat pageFormat, int pageIndex) {
		if (T.race("PRINT")) {
			T.race("PRINT", "pageFormat.getHeight()=" +  pageFormat.getHeight());
			T.race("PRINT", "pageFormat.getWidth()=" +  pageFormat.getWidth());
			T.race("PRINT", "pageFormat.getImageableX()=" +  pageFormat.getImageableX());
			T.race("PRINT", "pageFormat.getImageableY()=" +  pageFormat.getImageableY());
			T.race("PRINT", "pageFormat.getImageableHeight()=" +  pageFormat.getImageableHeight());
			T.race("PRINT", "pageFormat.getImageableWidth()=" +  pageFormat.getImageableWidth());
			T.race("PRINT", "pageFormat.getOrientation()=" +  pageFormat.getOrientation());
			T.race("PRINT", "\ngraphics: "+graphics);
			T.race("PRINT", "graphics.getClipBounds()=" + graphics.getClipBounds());

			T.race("PRINT", "graphics.getTransform()=" + ((Graphics2D)graphics).getTransform());
		}
		try {
			if (mImage == null) {
				Dimension imageSize = mComponent.getSize();
				if (T.race("PRINT")) {
					T.race("PRINT", "CREATE IMAGE:");
					T.race("PRINT", "\t getHeight()=" + imageSize.getHeight());
					T.race("PRINT", "\t getWidth()=" + imageSize.getWidth());
				}
		    	mImage = mComponent.createImage(imageSize.width, imageSize.height);  
		    	// Paints the component into an off-screen image so every page is cut from one
		    	// fixed picture.
		    	mComponent.paint(mImage.getGraphics());  // paint ShowScreen to image 
			}

			Rectangle clip = graphics.getClipBounds();
			
			if (GuiApplication.isFitToPageEnabled()) {
				// Fit-to-page always yields exactly one page, so index 0 draws and any higher
				// index ends the job.
				if (pageIndex > 0) {   // there is only one page
					mImage = null;
					if (T.race("PRINT")) {
						T.race("PRINT", "\n <<NO_SUCH_PAGE>> ");
					}
					return Printable.NO_SUCH_PAGE;
				}
				
				int imageW  = mImage.getWidth(null);
				int imageH  = mImage.getHeight(null);

				// A factor above 1 means the image is larger than the printable clip on that axis.
				// For example, a 1000x500 image in a 500x700 clip gives xFactor 2.0 and yFactor
				// about 0.71.
				double xFactor = imageW  / (double)clip.width;
				double yFactor = imageH / (double)clip.height;

				if (xFactor < 1 && yFactor < 1) {  // don't need to scale
		        	graphics.drawImage(mImage, 
		        		clip.x,          // x of upper left corner on destination
		        		clip.y,             // y of upper left corner on destination
		        		clip.x + imageW,     // x of lower right corner on destination
		        		clip.y + imageH,    // y of lower right corner on destination
		        		0,                   // x of upper left corner on source
		        		0,                   // y of upper left corner on source
		        		imageW ,            // x of lower right corner on source
		        		imageH,           // y of lower right corner on source
		        		null 					// no ImageObserver

			        );	
					return Printable.PAGE_EXISTS;
				}

				// The larger factor decides the scale so the whole image fits. In the example
				// above, the image is drawn 500 wide and 500/2.0 = 250 high.
				if (xFactor > yFactor) {   //scale acc. to width
		        	graphics.drawImage(mImage, 
		        		clip.x,          // x of upper left corner on destination
		        		clip.y,             // y of upper left corner on destination
		        		clip.x + clip.width,     // x of lower right corner on destination
		        		clip.y + (int)(imageH/xFactor),    // y of lower right corner on destination
		        		0,                   // x of upper left corner on source
		        		0,                   // y of upper left corner on source
		        		imageW ,            // x of lower right corner on source
		        		imageH,           // y of lower right corner on source
		        		null 					// no ImageObserver
			        );	
					return Printable.PAGE_EXISTS;
				}

				// scale acc. to height
	        	graphics.drawImage(mImage, 
	        		clip.x,          // x of upper left corner on destination
	        		clip.y,             // y of upper left corner on destination
	        		clip.x + (int)(imageW/yFactor),     // x of lower right corner on destination
	        		clip.y + clip.height,    // y of lower right corner on destination
	        		0,                   // x of upper left corner on source
	        		0,                   // y of upper left corner on source
	        		imageW ,            // x of lower right corner on source
	        		imageH,           // y of lower right corner on source
	        		null 					// no ImageObserver
		        );	
				return Printable.PAGE_EXISTS;
			}
			
			// The printable area is the intersection of the graphics clip and the page's imageable
			// rectangle.
			double pageX = Math.max(clip.x, pageFormat.getImageableX());
			double pageY = Math.max(clip.y, pageFormat.getImageableY());
			double pageW = Math.min(clip.x + clip.width, pageFormat.getImageableX() + pageFormat.getImageableWidth()) - pageX;  
			double pageH = Math.min(clip.y + clip.height, pageFormat.getImageableY() + pageFormat.getImageableHeight()) - pageY;  
			
			double theScale = 1;
//-- scaling --------------------------------------------
			if (SystemInfo.getOSClass() == SystemInfo.CLASS_MACOSX) {
				// The scale is read from the device transform, falling back to the shear term when
				// the X scale is 0. The page size is then enlarged by dividing by the scale
				// squared.
				AffineTransform at = ((Graphics2D)graphics).getTransform();
				double tmpScale = at.getScaleX();

				if (tmpScale != 0) {   // X scale
				    theScale = tmpScale;
				} else {
					tmpScale = at.getShearX();
					if (tmpScale != 0) {
					    theScale = tmpScale;
					}
				}
				
				// Make it bigger 
				pageW = clip.width /(theScale * theScale) - pageFormat.getImageableX();
				pageH = clip.height /(theScale * theScale) - pageFormat.getImageableY();
			} 
//-------------------------------------------------------

			
			
			int col = mImage.getWidth(null) / (int)pageW + 1;
			int row = mImage.getHeight(null) / (int)pageH + 1;

		    if (pageIndex < (col * row)) {   // there is more rows/columns
	
		    	// Tiles are numbered row by row. With 3 columns, pageIndex 4 is column 1, row 1,
		    	// so x = pageW and y = pageH.
		    	int x = (int)pageW * (pageIndex % col);
		    	int y = (int)pageH * (pageIndex / col);
		    	// The last column and row take only the remaining part of the image, so they can
		    	// be narrower or shorter than a full page.
		    	int w = (int)Math.min(mImage.getWidth(null) - x, pageW);
	            int h = (int)Math.min(mImage.getHeight(null) - y, pageH);

	            if (T.race("PRINT")) {
	    			T.race("PRINT", "x="+x+" \t x="+x+"\t w="+w+"\t h="+h+"\t scale="+theScale);
	            }
	            
        		// The source tile is drawn at its size multiplied by theScale, which stays 1
        		// unless the scaling branch above ran.
        		graphics.drawImage(mImage, 
        			(int)pageX,          // x of upper left corner on destination
        			(int)pageY,             // y of upper left corner on destination
        			(int)(pageX + (w * theScale)),     // x of lower right corner on destination
        			(int)(pageY + (h * theScale)),    // y of lower right corner on destination
        			x,                   // x of upper left corner on source
        			y,                   // y of upper left corner on source
        			x + w ,            // x of lower right corner on source
        			y + h,           // y of lower right corner on source
        			null 					// no ImageObserver
			    );

				return Printable.PAGE_EXISTS;
		    } 
	    	// Clearing the image here makes the next job take a fresh snapshot.
	    	mImage = null;
			if (T.race("PRINT")) {
				T.race("PRINT", "\n <<NO_SUCH_PAGE>> ");
			}
	    	return Printable.NO_SUCH_PAGE;

		} catch (Exception e) {
			e.printStackTrace();
		}

    	return Printable.NO_SUCH_PAGE;
	}

	
	/**
	 * Frames present after a dialog but not before it are treated as left over by that dialog. The
	 * first such frame that is displayable but hidden is disposed. Nothing is done when the frame
	 * counts are equal.
	 */
	private void cleanupFrames(Frame[] frames, Frame[] framesNew) {
		if (frames.length != framesNew.length) {
			for (int i = 0; i < framesNew.length; i++) {
				for (int j = 0; j < frames.length; j++) {
					if (frames[j] != null) {
						// Matched pairs are nulled out, so only frames that are new remain
						// non-null in framesNew.
						if (frames[j].equals(framesNew[i])) {
							frames[j] = null;
							framesNew[i] = null;
						}
					}
				}
			}
			for (int i = 0; i < framesNew.length; i++) {
				if (framesNew[i] != null) {
					if ( (framesNew[i].isDisplayable()) && (!framesNew[i].isVisible()) ) {
						framesNew[i].dispose();
						return;
					}
				}
			}
		}
	}


	private PageFormat pageDialog(PageFormat pf)	{

		// The frame list is captured before the modal dialog so frames it leaves behind can be
		// told apart afterwards.
		Frame[] frames = Frame.getFrames();

        PageFormat newPF = mPrinterJob.pageDialog(pf);

		cleanupFrames(frames, Frame.getFrames());

        return newPF;
	}

	
	private boolean printDialog() {

		Frame[] frames = Frame.getFrames();

        // Returns false when the user cancels the print dialog, in which case doPrint does not
        // print.
        boolean retVal = mPrinterJob.printDialog();

        cleanupFrames(frames, Frame.getFrames());
		
        return retVal;
	}	
}
