package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.control.Core.UIElement;

/**
 * Base impl of the ValueComparison element: its properties.
 */
public abstract class ValueComparisonBase extends UIElement
{

  /**
   * Property barValue for the control.
   */
  public static final String BARVALUE = "barValue";
  /**
   * Property boxValue for the control.
   */
  public static final String BOXVALUE = "boxValue";
  /**
   * Property colorAboveThreshold for the control.
   */
  public static final String COLORABOVETHRESHOLD = "colorAboveThreshold";
  /**
   * Property colorBelowThreshold for the control.
   */
  public static final String COLORBELOWTHRESHOLD = "colorBelowThreshold";
  /**
   * Property colorBetweenThresholds for the control.
   */
  public static final String COLORBETWEENTHRESHOLDS = "colorBetweenThresholds";
  /**
   * Property lowerThresholdValue for the control.
   */
  public static final String LOWERTHRESHOLDVALUE = "lowerThresholdValue";
  /**
   * Property markerType for the control.
   */
  public static final String MARKERTYPE = "markerType";
  /**
   * Property markerValue for the control.
   */
  public static final String MARKERVALUE = "markerValue";
  /**
   * Property maxValue for the control.
   */
  public static final String MAXVALUE = "maxValue";
  /**
   * Property text for the control.
   */
  public static final String TEXT = "text";
  /**
   * Property upperThresholdValue for the control.
   */
  public static final String UPPERTHRESHOLDVALUE = "upperThresholdValue";
  /**
   * Property width for the control.
   */
  public static final String WIDTH = "width";

  /**
   * Create a ValueComparison base element.
   */
  public ValueComparisonBase()
  {
    super();
    // Every property is bindable, none is changeable by the view state and none has a setter, so
    // all values come from the element's stored properties.
    setAttributeProperty(BARVALUE, "bindingMode", "BINDABLE");
    setAttributeProperty(BOXVALUE, "bindingMode", "BINDABLE");
    setAttributeProperty(COLORABOVETHRESHOLD, "bindingMode", "BINDABLE");
    setAttributeProperty(COLORBELOWTHRESHOLD, "bindingMode", "BINDABLE");
    setAttributeProperty(COLORBETWEENTHRESHOLDS, "bindingMode", "BINDABLE");
    setAttributeProperty(LOWERTHRESHOLDVALUE, "bindingMode", "BINDABLE");
    setAttributeProperty(MARKERTYPE, "bindingMode", "BINDABLE");
    setAttributeProperty(MARKERVALUE, "bindingMode", "BINDABLE");
    setAttributeProperty(MAXVALUE, "bindingMode", "BINDABLE");
    setAttributeProperty(TEXT, "bindingMode", "BINDABLE");
    setAttributeProperty(UPPERTHRESHOLDVALUE, "bindingMode", "BINDABLE");
    setAttributeProperty(WIDTH, "bindingMode", "BINDABLE");
  }

  /**
   * Get the value for the barValue attribute.
   *
   * @return The barValue value, 0 when unset.
   */
  public double getWdpBarValue()
  {
    // Unset numeric values read as 0, except maxValue.
    double retVal = 0;
    Double tmpVal = (Double)this.getProperty(Double.class, BARVALUE);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the value for the boxValue attribute.
   *
   * @return The boxValue value, 0 when unset.
   */
  public double getWdpBoxValue()
  {
    double retVal = 0;
    Double tmpVal = (Double)this.getProperty(Double.class, BOXVALUE);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the value for the colorAboveThreshold attribute.
   *
   * @return The colorAboveThreshold value, NEGATIVE when unset.
   */
  public BarColor getWdpColorAboveThreshold()
  {
    // Unset, the threshold colors are NEGATIVE above, CRITICAL between and POSITIVE below.
    BarColor retVal = BarColor.valueOf("NEGATIVE");
    BarColor tmpVal = (BarColor)this.getProperty(BarColor.class, COLORABOVETHRESHOLD);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the value for the colorBelowThreshold attribute.
   *
   * @return The colorBelowThreshold value, POSITIVE when unset.
   */
  public BarColor getWdpColorBelowThreshold()
  {
    BarColor retVal = BarColor.valueOf("POSITIVE");
    BarColor tmpVal = (BarColor)this.getProperty(BarColor.class, COLORBELOWTHRESHOLD);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the value for the colorBetweenThresholds attribute.
   *
   * @return The colorBetweenThresholds value, CRITICAL when unset.
   */
  public BarColor getWdpColorBetweenThresholds()
  {
    BarColor retVal = BarColor.valueOf("CRITICAL");
    BarColor tmpVal = (BarColor)this.getProperty(BarColor.class, COLORBETWEENTHRESHOLDS);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the value for the lowerThresholdValue attribute.
   *
   * @return The lowerThresholdValue value, 0 when unset.
   */
  public double getWdpLowerThresholdValue()
  {
    // Nothing here orders the two thresholds; with both unset they are equal at 0.
    double retVal = 0;
    Double tmpVal = (Double)this.getProperty(Double.class, LOWERTHRESHOLDVALUE);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the value for the markerType attribute.
   *
   * @return The markerType value, NEUTRAL when unset.
   */
  public MarkerType getWdpMarkerType()
  {
    // Unset marker type reads as NEUTRAL.
    MarkerType retVal = MarkerType.valueOf("NEUTRAL");
    MarkerType tmpVal = (MarkerType)this.getProperty(MarkerType.class, MARKERTYPE);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the value for the markerValue attribute.
   *
   * @return The markerValue value, 0 when unset.
   */
  public double getWdpMarkerValue()
  {
    double retVal = 0;
    Double tmpVal = (Double)this.getProperty(Double.class, MARKERVALUE);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the value for the maxValue attribute.
   *
   * @return The maxValue value, 100 when unset.
   */
  public double getWdpMaxValue()
  {
    // maxValue is the only numeric property with a non-zero default, 100.
    double retVal = 100;
    Double tmpVal = (Double)this.getProperty(Double.class, MAXVALUE);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the value for the text attribute.
   *
   * @return The text value, the empty string when unset.
   */
  public String getWdpText()
  {
    String retVal = "";
    // Never returns null; unset text is the empty string.
    String tmpVal = (String)this.getProperty(String.class, TEXT);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the value for the upperThresholdValue attribute.
   *
   * @return The upperThresholdValue value, 0 when unset.
   */
  public double getWdpUpperThresholdValue()
  {
    // Read independently of lowerThresholdValue; no check that it is the larger one.
    double retVal = 0;
    Double tmpVal = (Double)this.getProperty(Double.class, UPPERTHRESHOLDVALUE);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the value for the width attribute.
   *
   * @return The width value, 0 when unset.
   */
  public int getWdpWidth()
  {
    // width is an int, unlike the other numeric properties, which are doubles.
    int retVal = 0;
    Integer tmpVal = (Integer)this.getProperty(Integer.class, WIDTH);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

}
