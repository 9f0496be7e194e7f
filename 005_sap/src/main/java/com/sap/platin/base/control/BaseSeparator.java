package com.sap.platin.base.control;

import javax.swing.JSeparator;

/**
 * Horizontal or vertical separator.
 */
public class BaseSeparator extends JSeparator
{

  private static final String      uiClassID    = "BaseSeparatorUI";

  /**
   * A value of -1 means no thickness has been set; how the UI interprets it is up to the delegate.
   */
  private int                      mThickness   = -1;
  /**
   * A fraction, not a percent: 0.1 means a gap of a tenth of the surrounding size.
   */
  private double                   mGapPercentage = 0.1;

  /**
   * Constructor of a horizontal separator
   */
  public BaseSeparator()
  {
    super();
  }

  /**
   * Get the name class of the UI used
   * @see javax.swing.JComponent#getUIClassID()
   */
  public String getUIClassID()
  {
      return uiClassID;
  }

  /**
   * set the width of the line.
   * @param nThickness in number of pixels
   */
  public void setThickness(int nThickness)
  {
    mThickness = nThickness;
  }

  /**
   * get the width of the line.
   * @return thickness in pixels
   */
  public int getThickness()
  {
    return mThickness;
  }

  /**
   * Set the gap between the panel border and the line ends.
   * @param perc the gap as a fraction of the surrounding component's size
   */
  public void setGapPercentage(double perc)
  {
    // The value is stored as given, without any range check.
    mGapPercentage = perc;
  }

  /**
   * Get gap percentage
   * @return percentage
   */
  public double getGapPercentage()
  {
    return mGapPercentage;
  }
}
