/* Stand-in for the class of the same name of the wmfwriter2d library (puts a metafile on the system clipboard; not served by a package registry). */
package com.pietjonas.wmfwriter2d;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

/** Puts a WMF file on the system clipboard, as metafile data of a given size in pixels. */
public class ClipboardCopy implements ClipboardOwner {
  private static final DataFlavor WMF_FLAVOR = new DataFlavor("image/x-wmf; class=java.io.InputStream", "Windows Metafile");
  private final Clipboard clipboard_;

  public ClipboardCopy() {
    clipboard_ = Toolkit.getDefaultToolkit().getSystemClipboard();
  }

  /**
   * Copies the metafile of that file name to the clipboard. A plain metafile gets a placeable header
   * of the given width and height in pixels first (unless autowidth, where a plain metafile is
   * copied as it is). Returns 0 on success, 1 if the file can't be read.
   */
  public int copyWithPixelSize(String filename, int widthInPixels, int heightInPixels, boolean autowidth) {
    final byte[] data;
    try {
      byte[] file = Files.readAllBytes(new File(filename).toPath());
      boolean placeable = file.length >= 4 && (file[0] & 0xFF) == 0xD7 && (file[1] & 0xFF) == 0xCD
          && (file[2] & 0xFF) == 0xC6 && (file[3] & 0xFF) == 0x9A;
      if (placeable || autowidth) {
        data = file;
      } else {
        int[] w = { 0xCDD7, 0x9AC6, 0, 0, 0, widthInPixels, heightInPixels,
            Toolkit.getDefaultToolkit().getScreenResolution(), 0, 0 };
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int sum = 0;
        for (int i = 0; i < w.length; i++) {
          WMF.writeWord(b, w[i]);
          sum ^= w[i] & 0xFFFF;
        }
        WMF.writeWord(b, sum);
        b.write(file);
        data = b.toByteArray();
      }
    } catch (Exception ex) {
      return 1;
    }
    clipboard_.setContents(new Transferable() {
      public DataFlavor[] getTransferDataFlavors() {
        return new DataFlavor[] { WMF_FLAVOR };
      }

      public boolean isDataFlavorSupported(DataFlavor f) {
        return WMF_FLAVOR.equals(f);
      }

      public Object getTransferData(DataFlavor f) throws UnsupportedFlavorException {
        if (!isDataFlavorSupported(f)) throw new UnsupportedFlavorException(f);
        return new ByteArrayInputStream(data);
      }
    }, this);
    return 0;
  }

  public void lostOwnership(Clipboard clipboard, Transferable contents) {
  }
}
