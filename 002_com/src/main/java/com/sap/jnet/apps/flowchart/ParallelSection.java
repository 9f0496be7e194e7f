package com.sap.jnet.apps.flowchart;

import java.awt.Rectangle;

/**
 * A section of a parallel container: its width in columns (magnitude) and the bounds it takes in
 * the container.
 */
class ParallelSection {
  /**
   * One column unless given; the bounds start as an empty rectangle at (0,0).
   */
  int magnitude = 1;
  Rectangle bounds = new Rectangle();

  ParallelSection() {
  }

  ParallelSection(int magnitude) {
    this.magnitude = magnitude;
  }
}
