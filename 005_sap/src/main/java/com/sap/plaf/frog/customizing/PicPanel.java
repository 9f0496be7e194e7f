/*
 * Keeps one image and paints it unscaled at the panel's top-left corner; setImage stores it and
 * asks for a repaint, and paint draws it over the normal panel painting.
 */
package com.sap.plaf.frog.customizing;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

/**
 * Panel zum Setzen einer Grafik.<br>
 */

public class PicPanel extends JPanel {

  Image mPic = null;

  //------------------------------------------------------------------------------
  //------------------------------------------------------------------------------
  //------------------------------------------------------------------------------
  public void setImage(Image pic) {
    if (pic != mPic) {
      mPic = pic;
    }
    // Repaints even when the same image is passed again.
    repaint();
  }

  //------------------------------------------------------------------------------
  public void paint(Graphics g) {
    super.paint(g);
    if (mPic != null) {
      g.drawImage(mPic, 0, 0, mPic.getWidth(null), mPic.getHeight(null), 0, 0, mPic.getWidth(null), mPic.getHeight(null), null);
    } else {
      // With no image set, only the plain panel shows and an error line goes to standard error.
      System.err.println("ERROR: PicPanel.paint(): Image ist null!");
    }
  }

}
