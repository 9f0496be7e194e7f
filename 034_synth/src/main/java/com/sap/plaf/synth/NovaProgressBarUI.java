/*
 * Supplies the Nova synth UI delegate for progress bars. It marks the background as always painted
 * and reapplies the font from "ProgressIndicator.font" after each property change. Horizontal bars
 * get a minimum height read from UIManager, and rendering hints are set before each synth paint.
 */
package com.sap.plaf.synth;

import com.sap.plaf.common.UIUtils;

import java.awt.Dimension;
import java.awt.Graphics;
import java.beans.PropertyChangeEvent;

import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

/**
 * Nova BarProgressIndicator.
 * <br>Binding: <i>com.sap.plaf.synth.NovaProgressBarUI</i>
 */
public class NovaProgressBarUI extends SynthProgressBarUI {
  public static final String FONTNAME = "ProgressIndicator.font";

  /**
   * Holds the last minimum height read; it is recomputed on each horizontal getMinimumSize call.
   */
  protected int minHeight = 0;

  /**
   * Returns a new NovaProgressBarUI instance
   * @param x
   * @return a NovaProgressBarUI instance
   */
  public static ComponentUI createUI(final JComponent x) {
    return new NovaProgressBarUI();
  }

  /** {@inheritDoc} */
  protected void installDefaults() {
    super.installDefaults();
    progressBar.putClientProperty("BackgroundAlwaysPainted", Boolean.TRUE);
  }

  /** {@inheritDoc} */
  public void propertyChange(final PropertyChangeEvent e) {
    super.propertyChange(e);
    // Runs for every property name, not only font changes.
    NovaFontUpdater.updateFont(progressBar, getFontName());
  }

  /**
   * Returns the key to default font
   * @return the key to default font
   */
  protected String getFontName() {
    return FONTNAME;
  }

  /** {@inheritDoc} */
  public Dimension getMinimumSize(final JComponent c) {

    Dimension retVal = super.getMinimumSize(c);

    if (progressBar.getOrientation() == SwingConstants.HORIZONTAL) {
      // A missing or non-Integer key yields 0, which leaves the height unchanged. Example: a super
      // height of 10 with a minimum of 16 gives 16.
      minHeight = UIManager.getInt("ProgressBar.minHeight");
      retVal.height = (retVal.height > minHeight) ? retVal.height : minHeight;
    }

    return retVal;
  }

  /** {@inheritDoc} */
  protected void paint(final SynthContext context, final Graphics g) {
    UIUtils.updateRenderingHints(g);
    super.paint(context, g);
  }
}
