/*
 * Names itself by prefixing the wrapped clipboard's name and keeps a reference to that clipboard.
 */
package com.briviVex.gui.shapes.datatransfer;

import java.awt.datatransfer.Clipboard;

public class ICShapeClipboard extends Clipboard {
  private Clipboard clipboard;

  public ICShapeClipboard(Clipboard clipboard) {
    super("ICShapeClipboard/" + clipboard.getName());
    this.clipboard = clipboard;
  }
}
