/*
 * Clipboard content that offers two strings under two flavors: the standard string flavor for
 * outside receivers, and a custom MIME flavor for use inside the application. getTransferData
 * chooses the stored string that matches the requested flavor.
 */
package com.sap.platin.r3.control.sapawt.util;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

/**
 *
 * Transferable holding an internal and an external string representation
 * of the same content. <br>
 *
 */

public class SAPGuiTransferrable implements ClipboardOwner, Transferable 
{
  public static final DataFlavor EXTERNAL_FLAVOR = DataFlavor.stringFlavor;
  public static final DataFlavor INTERNAL_FLAVOR = createFlavor(
    "text/sap-flow-text;class=java.lang.String");
  
  /**
   * This static array is shared by every instance and returned directly. Transferable lists
   * flavors from most to least preferred, so the internal flavor comes first.
   */
  static DataFlavor mFlavors[] = new DataFlavor [2];
 
  static {
    mFlavors[0] = INTERNAL_FLAVOR;
    mFlavors[1] = EXTERNAL_FLAVOR;
  }
  
  private String mInternalString;
  private String mExternalString;

  /** Returns null if the flavor's representation class cannot be loaded. */
  private static DataFlavor createFlavor(String sig) {
    try {
      return new DataFlavor(sig);
    } catch (ClassNotFoundException e) {
      return null;
    }
  }

  /**
   * The external string comes first in the parameter list, the reverse of the field order.
   */
  public SAPGuiTransferrable(String externalString, String internalString) {
    super();
    mInternalString = internalString;
    mExternalString = externalString;
  } 

  /**
   * No state is released when ownership is lost.
   */
  @Override
  public void lostOwnership(Clipboard clipboard, Transferable contents) {

  }

  @Override
  public DataFlavor[] getTransferDataFlavors() {
    return mFlavors;
  }

  @Override
  public boolean isDataFlavorSupported(DataFlavor flavor) {
    // DataFlavor.equals compares the MIME type and the representation class.
    for (int i = 0; i < mFlavors.length; i++) {
      if (flavor.equals(mFlavors[i])) {
        return true;
      }
    }
    return false;
  }

  @Override
  public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException { 
    // Returns the stored string as given to the constructor, so it is null if null was passed.
    if (flavor.equals(INTERNAL_FLAVOR)) {
      return mInternalString;
    } else if (flavor.equals(EXTERNAL_FLAVOR)) {
      return mExternalString;
    }
    // Any flavor other than the two listed ends here.
    throw new UnsupportedFlavorException(flavor);
  }

}
