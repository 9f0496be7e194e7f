/*
 * Renders the JNet drawing as a Windows Metafile by drawing into a WMFGraphics2D sized from a
 * fresh ImageProps, then writing it to the stream as a placeable or plain metafile. IOExceptions
 * go to the graph's JNet instance instead of the caller. A static helper copies a named bitmap to
 * the clipboard.
 */
package com.sap.jnet.io.picture.wmfwriter;

import com.pietjonas.wmfwriter2d.ClipboardCopy;
import com.pietjonas.wmfwriter2d.WMF;
import com.pietjonas.wmfwriter2d.WMFGraphics2D;
import com.sap.jnet.JNet;
import com.sap.jnet.JNetException;
import com.sap.jnet.io.picture.PicProducer;

import java.awt.Dimension;
import java.io.IOException;
import java.io.OutputStream;

/**
 I override the superclass methods to use the real WMF implementation.
 */
public class PicProducerWMF extends com.sap.jnet.io.picture.PicProducerWMF
{
	public void write(OutputStream out)
	{
		WMF wmf = new WMF();
		PicProducer.ImageProps props = new PicProducer.ImageProps();
		Dimension dim = props.getImageSize();
		WMFGraphics2D gw = new WMFGraphics2D(wmf, dim.width, dim.height);
		drawImage(gw); 
		try {
			if (isPlaceable()) {
				// The placeable form gets origin (0,0), the drawn size and getDPI().
				wmf.writePlaceableWMF(out, 0, 0, dim.width, dim.height, getDPI());
			} else {
				wmf.writeWMF(out);
			}
		} catch (IOException e) {
			graph_.getJNetInstance().handleException(e);
		}
	}
	
	  public final static int copyToClipboard(JNet jnet, String bitmapname, int widthInPixels, int top, boolean autowidth)
	  {
		ClipboardCopy cp = null;
	  	int values[] = {0};
		try {
			cp = new ClipboardCopy();
		}
		catch (Exception ex) {
			// A failure to create the clipboard helper becomes a JNetException with code 2 and the
			// cause's message.
			throw new JNetException(jnet, (short) 2, ex.getMessage());
		}
		values[0] = cp.copyWithPixelSize(bitmapname, widthInPixels,top,autowidth);
		return values[0];
	  }
}
