package com.sap.plaf.frog.customizing;

import java.awt.Image;
import java.awt.event.ActionListener;

import javax.swing.JList;

/**
 * This interface defines the <code>System Color Dialog</code> of the <i>Frog Customizing Tool</i>-Dialog.<br>
 * <br>
 * <b>Specification:</b>
 * <pre>
 *
 * This class defines functions for the frog_tool dialog.<br>
 * <br>
 * String    getSelectedThemeName();<br>
 * void      setThemeListSelectedValue(String);<br>
 * void      setPreviewImage(Image, String);<br>
 * void      addActionListener(ActionListener);<br>
 * void      removeActionListener(ActionListener);<br>
 * JList     getSystemList();
 * </pre>
 */
public interface SystemColorDialogI extends ActionListener {
final String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/plaf/frog/customizing/SystemColorDialogI.java#1 $";

  //------------------------------------------------------------------------------
  /**
   * Returns the name of the currently selected theme.<br>
   *
   * @return name of the currently selected theme.
   */
  String getSelectedThemeName();

  //------------------------------------------------------------------------------
  /**
   * Sets the name of the currently selected theme.<br>
   *
   * @param themeName name of the currently selected theme.
  */
  void setThemeListSelectedValue(String themeName);

  //------------------------------------------------------------------------------
  /**
   * Sets the preview-image.<br>
   *
   * @param image Image to show in the preview-panel.
   * @param type tag to indicate which image is given.
   */
 void setPreviewImage(Image image, String type);

  //------------------------------------------------------------------------------
  /**
   * Adds Action-Listener.<br>
   *
   * @param lsnr The new action listener.
   *
   */
  void addActionListener(ActionListener lsnr);

  //------------------------------------------------------------------------------
  /**
   * Removes Action-Listener.
   *
   * @param lsnr The action listener to remove.
   */
  void removeActionListener(ActionListener lsnr);

  //------------------------------------------------------------------------------
  /**
   * Gets system color list.
   *
   * @return System color list.
   */
  JList getSystemList();
}
