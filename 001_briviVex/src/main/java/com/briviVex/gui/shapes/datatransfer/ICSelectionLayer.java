/*
 * Offers a text string and an image to the AWT clipboard or to drag and drop as one Transferable,
 * handing back whichever one the requested flavor names. Two static helpers turn an ICRaster into
 * Base64 text through its toStream and back through fromStream. They return an empty string or
 * null on any exception instead of throwing.
 */
package com.briviVex.gui.shapes.datatransfer;

import com.briviVex.graphics.ICRaster;
import com.briviVex.io.ICBase64InputStream;
import com.briviVex.io.ICBase64OutputStream;

import java.awt.Image;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ICSelectionLayer implements java.awt.datatransfer.Transferable {
  protected Image image; // DataFlavor.imageFlavor
  protected String text; // DataFlavor.stringFlavor

  public ICSelectionLayer(String text, Image image) {
    this.text = text;
    this.image = image;
  }

  public boolean isDataFlavorSupported(DataFlavor flavor) {
    if (flavor.equals(DataFlavor.stringFlavor))
      return true;
    if (flavor.equals(DataFlavor.imageFlavor))
      return true;
    return false;
  }

  /**
   * Text is listed before the image because the array is read in preference order, so a receiver
   * taking the first acceptable flavor gets the string.
   */
  public synchronized DataFlavor[] getTransferDataFlavors() {
    DataFlavor array[] = new DataFlavor[2];
    array[0] = DataFlavor.stringFlavor;
    array[1] = DataFlavor.imageFlavor;
    return array;
  }

  /**
   * Either field may be null and is returned as is; any flavor other than image or string raises
   * UnsupportedFlavorException.
   */
  public synchronized Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
    if (flavor.equals(DataFlavor.imageFlavor))
      return image;
    if (flavor.equals(DataFlavor.stringFlavor))
      return text;
    else
      throw new UnsupportedFlavorException(flavor);
  }

  /**
   * Empty: losing clipboard ownership triggers no cleanup.
   */
  public void lostOwnership(Clipboard clipboard, Transferable contents) {
  }

  protected static String encodeImage(ICRaster raster) {
    try {
      StringBuffer esb = new StringBuffer();
      ICBase64OutputStream b64oStream = new ICBase64OutputStream(esb);
      DataOutputStream dataOutputStream = new DataOutputStream(b64oStream);
      raster.toStream(dataOutputStream);
      // The Base64 stream is flushed before esb is read.
      b64oStream.flush();
      return esb.toString();
    }
    catch (Exception e) {
      return "";
    }
  }

  protected static ICRaster decodeImage(String se, int offset) {
    try {
      // Starts from a raster built with zero arguments that fromStream then fills; decoding begins
      // at offset within se.
      ICRaster raster = new ICRaster(0, 0, 0);
      ICBase64InputStream b64iStream = new ICBase64InputStream(se, offset);
      DataInputStream dataInputStream = new DataInputStream(b64iStream);
      raster.fromStream(dataInputStream);
      return raster;
    }
    catch (Exception e) {
      return null;
    }
  }
}
