/*
 * Turns WebDynpro size strings such as "12px", "2em" or "50%" into sizes in a requested output
 * metric. getMetric reads the unit suffix and getNonMetricValue reads the number before it.
 * Absolute units are then converted by the global GuiMetric, while percentages are taken of a
 * caller-supplied base value.
 */
package com.sap.platin.wdp.util;

import com.sap.platin.base.util.GuiMetric;

/**
 * This class provides services for converting from WebDynpro space to pixel space.
 */

public class WdpMetric
{
  /**
   * Private so the static utility is never instantiated.
   */
  private WdpMetric()
  {
    
  }
  
   /**
    * Passes a base value of 0, so any percentage input converts to 0.
    */
   public static int convertWidth (String in, int outputMetric)
  {
    return convertWidth (in, 0, outputMetric);
  }
  
  public static int convertHeight (String in, int outputMetric)
  {
    return convertHeight (in, 0, outputMetric);
  }

  public static int convertWidth (String in, int baseValue, int outputMetric)
  {
    int retVal = 0;
    if (in != null && in.length() > 0)
    {
      int value = getNonMetricValue(in);
      int metric = getMetric(in);
      // 9 is the percentage metric
      if (metric != 9)
      {
          retVal =  GuiMetric.getGlobalMetric().convertWidth (value, metric, outputMetric);
      }
      else
      {
        // Percentages bypass GuiMetric: "50%" with baseValue 300 gives 50 / 100.0 * 300 = 150,
        // cast down to an int.
        retVal = (int) (value / 100.0 *  baseValue);
      }
    }
    return retVal;
  }

  public static int convertHeight (String in, int baseValue, int outputMetric)
  {
    int retVal = 0;
    if (in != null && in.length() > 0)
    {
      int value = getNonMetricValue(in);
      int metric = getMetric(in);
      // 9 is the percentage metric
      if (metric != 9)
      {
          retVal =  GuiMetric.getGlobalMetric().convertHeight (value, metric, outputMetric);
      }
      else
      {
        retVal = (int) (value / 100.0 *  baseValue);
      }
    }
    return retVal;
  }


  /**
   * returns the metric of the passed value: 3 pixel, 9 percent, 10 ex, 11 em
   */
  public static int getMetric(String value)
  {
    // Text without a recognised suffix, such as "12", counts as pixels.
    int retVal = 3;

    if (value != null && value.length() != 0)
    {
      value = value.trim();

      if (value.endsWith("%"))
      {
        retVal = 9;
      }
      else if (value.endsWith("px"))
      {
        retVal = 3;
      }
      else if (value.endsWith("ex"))
      {
        retVal = 10;
      }
      else if (value.endsWith("em"))
      {
        retVal = 11;
      }
    }

    return retVal;
  }


  /**
   * Strips the unit suffix chosen by getMetric and parses the rest as an int; null, empty or
   * non-integer text such as "1.5em" gives 0.
   */
  public static int getNonMetricValue(String value)
  {
    int retval = 0;

    if (value != null && value.length() != 0)
    {
      try
      {
        switch (getMetric(value))
        {
          case 9:
            // A bare "%" has nothing to parse and stays 0.
            if (value.length() > 1)
            {
              retval = Integer.parseInt(value.substring(0, value.length() - 1).trim());
            }
            break;

          case 3:
            if (value.endsWith("px"))
            {
              retval = Integer.parseInt(value.substring(0, value.length() - 2).trim());
            }
            else
            {
              // With no suffix, the whole string, trimmed, is the number.
              retval = Integer.parseInt(value.substring(0, value.length()).trim());
            }
            break;

          case 10:
          case 11:
            if (value.length() > 2)
            {
              retval = Integer.parseInt(value.substring(0, value.length() - 2).trim());
            }
            break;

          case -1:
            retval = Integer.parseInt(value);
            break;

          default:
            break;
        }
      }
      catch (NumberFormatException e)
      {
        // unsupported values yield 0
      }
    }

    return retval;
  }

}
