/*
 * Swing panel for a tools item that draws an icon followed by text over a background image sized
 * to the panel. The public constructor reads the icon name and text from an XML element, and Icons
 * maps the name to an index and the index to a GIF path. getPreferredSize adds leading space,
 * icon, gap, text and trailing space at a fixed height of 32. setBounds rebuilds the background
 * for each new size, and paintComponent creates it if none exists yet.
 */
package com.sap.jnet.apps.dpc;

import com.sap.jnet.JNet;
import com.sap.jnet.types.JNetTypeShape;
import com.sap.jnet.u.U;
import com.sap.jnet.u.g.UGText;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.util.Locale;

import javax.swing.JPanel;

public class DPCToolsItem extends JPanel {
  private static final String URL_IMAGE = "apps/dpc/template_area_node.png";
  private static final int HEIGHT = 32;
  private static final int SPACE_LEADING = 9;
  private static final int SPACE_TRAILING = 9;
  private static final int SPACE_ICON_TEXT = 5;
  private static final Font FONT = new Font("Dialog", Font.PLAIN, 11);
  JNet jnet_ = null;
  Image img_ = null;
  Image imgIcon_ = null;
  String text_ = null;
  Dimension dimIcon_;
  Dimension dimText_;

  private DPCToolsItem() {
  }

  private DPCToolsItem(JNet jnet, int iconIdx, String text) {
    this.jnet_ = jnet;
    imgIcon_ = jnet.getImage(Icons.getPath(iconIdx));
    // Image.getWidth and getHeight return -1 while the size is not yet known.
    dimIcon_ = new Dimension(imgIcon_.getWidth(this), imgIcon_.getHeight(this));
    this.text_ = text;
  }

  public DPCToolsItem(JNet jnet, UDOMElement el) {
    this (jnet,
          Icons.fromString(el.getAttribute("icon")),
          el.getAttribute("text"));
  }

  private void createImageForSize(int w, int h) {
    img_ = jnet_.getImage(JNetTypeShape.Icon.createForURL(URL_IMAGE, w, h, 10, 6));
  }

  public Dimension getPreferredSize() {
    Dimension dim= new Dimension();
    if (dimText_ == null)
      dimText_ = UGText.getStringSize(text_, FONT, null);
    // Example: an icon 16 wide and text 60 wide give 9+16+5+60+9 = 99.
    dim.width = SPACE_LEADING + dimIcon_.width + SPACE_ICON_TEXT + dimText_.width + SPACE_TRAILING;
    dim.height = HEIGHT;
    return dim;
  }

  public void setBounds(int x, int y, int w, int h) {
    super.setBounds(x,y,w,h);
    createImageForSize (w,h);
  }

  public void paintComponent(Graphics g) {
    // fetch image
    Dimension dim = getSize();
    if (img_ == null) {
      createImageForSize (dim.width, dim.height);
      // If no background image can be created, nothing is painted.
      if (img_ == null)
        return;
    }
    g.drawImage(img_,0,0,this); // draw background

    // draw icon
    g.drawImage(imgIcon_, SPACE_LEADING, (dim.height-dimIcon_.height)/2-1, this);

    // draw text
    g.setFont(FONT);
    FontMetrics fm = g.getFontMetrics();
    // This relies on dimText_ being set by an earlier getPreferredSize call; the baseline is the
    // vertically centred text box plus the ascent.
    g.drawString(text_, SPACE_LEADING + dimIcon_.width + SPACE_ICON_TEXT, (dim.height-dimText_.height)/2+fm.getAscent()-1);
  }

  public static class Icons {
    public static final int NODE = 0;
    public static final int MULTIPLE_NODE = 1;
    public final static String names[] = U.getEnumNames(Icons.class ,false,1);
    static int fromString(String s) {
      // The name is upper-cased with the English locale, so the match does not depend on the
      // default locale.
      return U.indexOf (names, s.toUpperCase(Locale.ENGLISH));
    }
    static String getPath(int i) {
      // The name is lower-cased to build the path apps/dpc/<name>.gif.
      return "apps/dpc/" + names[i].toLowerCase(Locale.ENGLISH) + ".gif";
    }
  }

}
