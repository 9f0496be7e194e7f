package com.sap.jnet.apps.curriculum;

import com.sap.jnet.JNet;

/**
 * The graph of the curriculum application; it carries the version of the curriculum format
 * that its window has set up (1 if the graph is not made by a curriculum window).
 */
public class JNetGraphPic extends com.sap.jnet.graph.JNetGraphPic {

  /**
   * Stays 1 unless the root window is a curriculum window.
   */
  int appVersion = 1;

  public JNetGraphPic(JNet jnet) {
    super(jnet);
    // Only a curriculum root window supplies the version; any other root window leaves 1.
    if (jnet.getRootWindow() instanceof JNcAppWindow) {
      appVersion = ((JNcAppWindow) jnet.getRootWindow()).appVersion;
    }
  }
}
