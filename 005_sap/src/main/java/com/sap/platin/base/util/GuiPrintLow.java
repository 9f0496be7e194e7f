package com.sap.platin.base.util;

import com.sap.platin.base.application.GuiApplication;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.PrintJob;
import java.awt.Rectangle;
import java.awt.Toolkit;

/**
 * Prints a component with the older AWT Toolkit PrintJob. Page setup is therefore a no-op here.
 */
public class GuiPrintLow implements GuiPrintI {


	// For low seems to be nothing to do
	public boolean doPageSetup(boolean isShowDialog) {
		return true;
	}

	
	public void doPrint(Component frame) {

		if (frame == null) {
			return;
		}
		
		print(frame);

	}


	//-----------  low level printing
	private void print(Component frame) {
		try {
			Toolkit t = Toolkit.getDefaultToolkit();
			// The component must be a Frame. Any other type throws ClassCastException, which is
			// caught below and only reported. A null job means the user cancelled the dialog.
			PrintJob pj = t.getPrintJob((Frame)frame, "SAPGUI print", null);  
			if (pj == null) {	
				return; // user selects cancel
			}

			if (GuiApplication.isFitToPageEnabled()) {
				printFitToWindow(frame, pj);
			} else {
				printNoFitToWindow(frame, pj);
			}
		} catch (Exception e) {
			System.err.println("Error printing the current SAPGUI window");
		}
	}



	private void printNoFitToWindow(Component frame, PrintJob pj) {
		try {
			Dimension imageSize = frame.getSize();
			Image image = frame.createImage(imageSize.width, imageSize.height);
			frame.paint(image.getGraphics());      

	      	Graphics g = pj.getGraphics();
	    	Rectangle clip = g.getClipBounds();   // used paper area
	    	int pageW = clip.width;   // page width
	    	int pageH = clip.height;   // page height
	    
	    // The <= bounds add one tile past the whole-page count to cover the remainder. A 1200 wide
	    // image with pageW 500 gives columns 0 to 2.
	    for (int y = 0; y <= (imageSize.height/pageH); y++) {   // rows
    		for (int x = 0; x <= (imageSize.width/pageW); x++) {  // columns
    			// The first tile reuses the graphics fetched above to read the clip. Every later
    			// tile starts a new page.
    			if (g == null) {
    				g = pj.getGraphics();  // each page gets its own graphics
    			}
    			// Width of this tile. The last column gets the remainder, for example 1200 - 2*500
    			// = 200.
    			int pW = (imageSize.width - (x * pageW) > pageW) ? pageW : (imageSize.width - (x * pageW));
    			int pH = (imageSize.height - (y * pageH) > pageH) ? pageH : (imageSize.height - (y * pageH));
    			
    			g.drawImage(image, 
    				clip.x,          // x of upper left corner on destination
    				clip.y,             // y of upper left corner on destination
    				clip.x + pW,     // x of lower right corner on destination
    				clip.y + pH,    // y of lower right corner on destination
    				x * pageW,                   // x of upper left corner on source
    				y * pageH,                   // y of upper left corner on source
    				(x * pageW) + pW,            // x of lower right corner on source
    				(y * pageH) + pH,           // y of lower right corner on source
    				null 					// no ImageObserver
    				);
    			// Disposing completes the page. Releasing the reference makes the next tile request a new page graphics.
    			g.dispose();
    			g = null;    
    		}
    	}
	      
			// end() finishes the job and sends the pages. Without it, nothing is printed.
			pj.end();
		} catch (Exception e) {
			System.err.println("Error printing the current SAPGUI window");
		}
	}
	
	

	private void printFitToWindow(Component frame, PrintJob pj) {
		try {
			Dimension imageSize = frame.getSize();
			Image image = frame.createImage(imageSize.width, imageSize.height);
			frame.paint(image.getGraphics());      

	      	Graphics g = pj.getGraphics();
	    	Rectangle clip = g.getClipBounds();   // used paper area

			// Same fit rule as in the java.awt.print path. Factors below 1 on both axes mean the
			// image is drawn unscaled. Otherwise the axis with the larger factor is fitted to the
			// clip and the other axis keeps the aspect ratio.
			double xFactor = imageSize.width  / (double) clip.width;
			double yFactor = imageSize.height / (double) clip.height;

			if (xFactor < 1 && yFactor < 1) {  // don't need to scale
	        	g.drawImage(image, 
            		clip.x,          // x of upper left corner on destination
            		clip.y,     // y of upper left corner on destination
            		clip.x + imageSize.width,     // x of lower right corner on destination
            		clip.y + imageSize.height,    // y of lower right corner on destination
            		0,                   // x of upper left corner on source
            		0,                   // y of upper left corner on source
            		imageSize.width,     // x of lower right corner on source
            		imageSize.height,    // y of lower right corner on source
		            null                 // no ImageObserver
		            );
			} else if (xFactor > yFactor) {   //scale acc. to width
                // draw a picture to the owner's graphics
	        	g.drawImage(image, 
            		clip.x,          // x of upper left corner on destination
            		clip.y,     // y of upper left corner on destination
            		clip.x + clip.width,     // x of lower right corner on destination
            		clip.y + (int)(imageSize.height/xFactor),    // y of lower right corner on destination
            		0,                   // x of upper left corner on source
            		0,                   // y of upper left corner on source
            		imageSize.width,     // x of lower right corner on source
            		imageSize.height,    // y of lower right corner on source
		            null                 // no ImageObserver
		            );
			} else {   //scale acc. to height
	        	g.drawImage(image, 
            		clip.x,          // x of upper left corner on destination
            		clip.y,     // y of upper left corner on destination
            		clip.x + (int)(imageSize.width/yFactor),     // x of lower right corner on destination
            		clip.y + clip.height,    // y of lower right corner on destination
            		0,                   // x of upper left corner on source
            		0,                   // y of upper left corner on source
            		imageSize.width,     // x of lower right corner on source
            		imageSize.height,    // y of lower right corner on source
		            null                 // no ImageObserver
		            );
			}
			// Disposing completes the page.
			g.dispose();
	      
			pj.end();
		} catch (Exception e) {
			System.err.println("Error printing the current SAPGUI window");
		}
	}
	

}
