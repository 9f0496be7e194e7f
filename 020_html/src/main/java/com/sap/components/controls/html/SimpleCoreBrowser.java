package com.sap.components.controls.html;

import com.sap.components.controls.html.utils.WebPanel;

import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JPanel;

/**
 * A simple, all in one, very basic core browser.
 */
public class SimpleCoreBrowser extends JPanel {
  // resizable browser panel
  private WebPanel mPanel = null;

  public SimpleCoreBrowser() {
    // create browser panel (and set it visible)
    mPanel = new WebPanel();
    add(mPanel);
    setMinimumSize(new Dimension(10, 10));
    setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
    mPanel.setVisible(true);
    // follow resizes of this component
    addComponentListener(new ComponentAdapter() {

      @Override
      public void componentResized(ComponentEvent e) {
        // calculate new dimension
        int width = getWidth(), height = getHeight();
        // Both insets are doubled because they apply on each side; with an inset of 5 a width of
        // 300 becomes 290.
        int insetsX = mPanel.getInsetX() * 2;
        // When the component is no wider than both insets the width is kept, so the panel size
        // never goes negative or zero.
        if (width > insetsX) // negative dimensions problem
          width -= insetsX;
        int insetsY = mPanel.getInsetY() * 2;
        if (height > insetsY) // negative dimensions problem
          height -= insetsY;
        Dimension panelSize = new Dimension(width, height);
        // Preferred and actual size are set together so the panel takes the new size at once and
        // keeps it on later layouts.
        mPanel.setPreferredSize(panelSize);
        mPanel.setSize(panelSize);
      };
    });
  }

  /**
   * Load an URL into the browser.
   * 
   * @param url
   */
  public void loadURL(String url) {
    mPanel.load(url);
  }

  /**
   * Load a content into the browser.
   * 
   * @param data
   */
  public void loadContent(String data) {
    // Content goes through the same load call as a URL.
    mPanel.load(data);
  }
}
