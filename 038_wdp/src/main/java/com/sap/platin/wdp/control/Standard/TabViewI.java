package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.control.Core.ViewElementViewI;

import javax.swing.ImageIcon;

/**
 * Interface to corresponding view
 */
public interface TabViewI extends ViewElementViewI {

  /**
   * Method to set text
   */
  public abstract void setText(String text);

  /**
   * Method to set closeable flag
   */
  public abstract void setCloseable(boolean closeable);

  /**
   *  set onclose flag of the tab
   */
  public abstract void setOnClose(boolean onClose);


  /**
   * Method to set icon
   */
  public abstract void setIcon(ImageIcon icon);

  /**
   * Method to set tooltip
   */
  public abstract void setToolTipText(String tooltip);

  /**
   * Method to set enabled
   */
  public abstract void setEnabled(boolean enabled);

  /**
   * Method to set visible flag
   */
  public abstract void setWdpVisible(boolean visible);

}
