package com.sap.components.controls.tree;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * Panel to show the image in the image tile
 */

public class ImagePane extends JPanel {

  public static final String __PerforceId = "$Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/tree/ImagePane.java#1 $";

  private Image image;

  /**
   * Returns a new instance of ImagePane with an image object
   *
   * @param image the image to draw
   */
  public ImagePane(Image image) {
    this.image = image;
  }

  /**
   * Returns a new instance of ImagePane
   */
  public ImagePane() {
  }

  /**
   * Gets the image which is tiled in this pane
   *
   * @return image
   */
  public Image getImage() {
    return image;
  }

  /**
   * Sets the image for this image pane
   *
   * @param image image to set
   */
  public void setImage(Image image) {
    this.image = image;
  }

  /**
   * Sets the image icon of this image
   *
   * @param icon  ImageIcon to set
   */
  public void setIcon(ImageIcon icon) {
    // The icon must not be null.
    image = icon.getImage();
  }

  /**
   * Paints this image pane
   *
   * @param g The Graphics context in which to paint
   */
  public void paint(Graphics g) {
    if (image == null) {
      super.paint(g);
      return;
    }
    // The tiles are aligned to the origin and cover the clip bounds.
    Rectangle r = g.getClipBounds();
    int imageWidth = image.getWidth(this);
    int imageHeight = image.getHeight(this);
    // size is not known yet while the image is still loading
    if (imageWidth <= 0 || imageHeight <= 0) {
      super.paint(g);
      return;
    }
    for (int i = r.x - (r.x % imageWidth); i < r.x + r.width; i += imageWidth) {
      for (int j = r.y - (r.y % imageHeight); j < r.y + r.height; j += imageHeight) {
        g.drawImage(image, i, j, this);
      }
    }
  }
}
