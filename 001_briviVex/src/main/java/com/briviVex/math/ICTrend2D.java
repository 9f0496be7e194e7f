package com.briviVex.math;

import com.briviVex.util.ICVectorDouble;
import com.briviVex.util.RangeD;
import com.briviVex.util.SizeD;

/**
 * <b>Class PURPOSE</b><br>
 * ICTrend2D instances represent a trend of 2 - dimensional data collections.<br>
 * A new trend based on the reference values is created by using one of the
 * calc methods.<br>
 * The trend is given as a number of trend values (trendX, trendY) that approximate
 * the trend of the original collection.<br>
 * The equation of the trend is given by the coefficients slope and intercept
 * according to the type of the trend.<br>
 */

public class ICTrend2D{

  /**
   * Type codes for the type field. buildEquation fits the line y = slope*x + intercept on
   * transformed coordinates: LOGARITHMIC uses ln x, POTENTIAL uses ln x and ln y, EXPONENTIAL uses
   * ln y.
   */
  public final static int LINEAR = 0;
  public final static int LOGARITHMIC = 1;
  public final static int POTENTIAL = 2;  
  public final static int EXPONENTIAL = 3;  
  public final static int AVERAGE = 4;  
  public final static int POLYNOMIAL = 5;  
  
  // public members --------------------------------------------------------------------------------------------------    
  ///Original collection of values, that are represented by the trend
  public ICVectorDouble referenceX = new ICVectorDouble();
  public ICVectorDouble referenceY = new ICVectorDouble();
  ///Values approximating the trend of the original collection 
  public ICVectorDouble trendX = new ICVectorDouble();
  ///Values approximating the trend of the original collection 
  public ICVectorDouble trendY = new ICVectorDouble();
  ///Extensions of the trend line to forward/backward of the original collection
  public double forward = 0.0;
  public double backward = 0.0;
  ///Degreee of the regression polynom for polynomial regression
  public int polynomDegree = 2;
  ///Number of points used to build up an average trend
  public int averagePeriods = 2;
  ///Number of leading reference values without an average trend value
  public int averageOffset = 0;   
  
  /**Type of the trend
  *<li>- LINEAR</li><br>
  *<li>- LOGARITHMIC</li><br>
  *<li>- POTENTIAL</li><br>
  *<li>- EXPONENTIAL</li><br>
  *<li>- AVERAGE</li><br>
  *<li>- POLYNOMIAL</li>
  */
  public int type = LINEAR;
  
  // constructor ------------------------------------------------------------------------------------------------------
  ///Constructor  
  public ICTrend2D(){}
  
  /**Constructor
  *@param type: trend type
  */
  public ICTrend2D(int type){
    this.type = type;
  }

  // public methods ---------------------------------------------------------------------------------------------------

  /**Minimum of number of values of the trendX[trendY]
  *@rc: minimum of trendX/trendY count
  */
  public int getValueCount(){
    // Smaller of the two sizes, so callers can index both trendX and trendY up to this count.
    return Math.min(trendX.getSize(), trendY.getSize());
  }

  /**Check of decreasing trend
  *@rc: true if slope is negative
  */
  public boolean isDescending(){
    // This only reflects the data after buildEquation has run. slope starts at 1, so a fresh
    // instance reports ascending.
    return slope<0;
  }

  /**Set the contents of the data
  *@param src: source data
  */
  public void set(ICTrend2D src){
    // Sizes are read first, then every vector is refilled element by element. slope, intercept,
    // min and max are not copied because every calc method recomputes them through buildEquation.
    int referenceXCount = src.referenceX.getSize();
    int referenceYCount = src.referenceY.getSize();
    int trendXCount = src.trendX.getSize();
    int trendYCount = src.trendY.getSize();
    int polynomCoeffientCount = src.polynomCoeffient.getSize();
    referenceX.removeAll();
    referenceY.removeAll();
    referenceX.setSize(referenceXCount);
    referenceY.setSize(referenceYCount);
    for(int i=0; i<referenceXCount; i++)
      referenceX.setAt(i, src.referenceX.getAt(i));
    for(int i=0; i<referenceYCount; i++)
      referenceY.setAt(i, src.referenceY.getAt(i));
    trendX.removeAll();
    trendY.removeAll();
    trendX.setSize(trendXCount);
    trendY.setSize(trendYCount);
    for(int i=0; i<trendXCount; i++)
      trendX.setAt(i, src.trendX.getAt(i));
    for(int i=0; i<trendYCount; i++)
      trendY.setAt(i, src.trendY.getAt(i));
    polynomCoeffient.removeAll();
    polynomCoeffient.setSize(polynomCoeffientCount);
    for(int i=0; i<polynomCoeffientCount;i++)
      polynomCoeffient.setAt(i, src.polynomCoeffient.getAt(i));
    forward = src.forward;
    backward = src.backward;
    averagePeriods = src.averagePeriods;
    averageOffset = src.averageOffset;
    type = src.type;
  }

  /**Get minmum and maximum of data set
  *@rc: RangeD with minimum and maximum
  */
  public RangeD getMinMax(){    
    // With no reference values the range is (0,0) and min and max are left untouched.
    int count = referenceX.getSize();
    if(count<=0)
      return new RangeD(0.0, 0.0);
    // buildEquation sets min and max to the x range of the reference points it admits for the
    // current type.
    buildEquation(count); 
    // The AVERAGE trend never reaches past the reference points, so its range is not extended.
    if(type!=AVERAGE){
      min -= backward;
      max += forward;
    }
    return new RangeD(min, max);
  }

  /**Calcluate trend using default point number
  */
  public void calc(){    
    // One trend point per reference value, plus the extensions rounded up. Example: x from 0 to 9
    // with 10 values, backward 1.5 and forward 0 gives min -1.5, max 9, valueCount 10+2 = 12 and
    // step 10.5/11.
    double step = 1.0;
    int referenceValueCount = referenceX.getSize();
    int valueCount = referenceValueCount;
    trendX.removeAll();
    trendY.removeAll();
    // Empty input leaves the trend cleared.
    if(referenceValueCount<=0)
      return;
    buildEquation(referenceValueCount); 
    if(type==AVERAGE){
      // Fewer than 2 periods produce no average, so the trend stays empty.
      if(averagePeriods<2)
        return;
      // The first averagePeriods-1 reference values have no full window. Example: 3 periods over
      // 10 values gives offset 2 and 8 trend points.
      averageOffset = averagePeriods-1;
      trendX.setSize(referenceValueCount-averageOffset);
      trendY.setSize(referenceValueCount-averageOffset);
    }
    else{
      min -= backward;
      max += forward;
      valueCount += roundUp(backward) + roundUp(forward);
      step = (max-min)/(valueCount-1);
      // When the extended range is empty and more than one point is requested, step is 0.
      // calcTrend would then never advance t, so the trend is left empty.
      if(step==0.0)
        return;
      trendX.setSize(valueCount);
      trendY.setSize(valueCount);
    }
    // calcTrend writes into the slots sized above, so the sizes must cover every step of its loop.
    calcTrend(step);
  }

  /**Calcluate trend
  *@param step: step width of values for calculation
  */
  public void calc(double step){
    int referenceValueCount = referenceX.getSize();
    int valueCount;    
    trendX.removeAll();
    trendY.removeAll();
    if(referenceValueCount<=0)
      return;
    buildEquation(referenceValueCount);    
    if(type==AVERAGE){
      if(averagePeriods<2)
        return;
      averageOffset = averagePeriods-1;
      trendX.setSize(referenceValueCount-averageOffset);
      trendY.setSize(referenceValueCount-averageOffset);
    }
    else{
      min -= backward;
      max += forward;
      // Floor of range/step plus one counts both ends. Example: 0 to 10 with step 2.5 gives 4+1
      // = 5 points: 0, 2.5, 5, 7.5 and 10. The 1e-9 keeps the end point when the quotient falls
      // just below a whole number through rounding.
      valueCount = Math.abs(roundDown((max-min) / step + 1e-9)+1);      
      trendX.setSize(valueCount);
      trendY.setSize(valueCount);
    }
    calcTrend(step);
  }

  /**Calcluate trend
  *@param lowerExt: lower extension of trend
  *@param step: step width of values for calculation
  *@param upperExt: upper extension of trend
  */
  public void calc(double lowerExt, double step, double upperExt){
    int referenceValueCount = referenceX.getSize();
    int valueCount = 0;
    trendX.removeAll();
    trendY.removeAll();
    if(referenceValueCount<=0)
      return;
    buildEquation(referenceValueCount); 
    if(type==AVERAGE){
      if(averagePeriods<2)
        return;
      averageOffset = averagePeriods-1;
      trendX.setSize(referenceValueCount-averageOffset);
      trendY.setSize(referenceValueCount-averageOffset);
    }
    else{
      min -= backward;
      max += forward;
      valueCount = roundDown((max-min) / step + 1e-9)+1;
      trendX.setSize(valueCount);
      trendY.setSize(valueCount);
    }
    calcTrend(step);
    // After the regular trend, one extra point is added on each side, evaluated at min-lowerExt
    // and max+upperExt.
    if(type!=AVERAGE){
      min -= lowerExt;
      max += upperExt;
      valueCount += 2;
      trendX.setSize(valueCount);
      trendY.setSize(valueCount);
      // The shift runs from the end so no value is overwritten before it has moved, which frees
      // slot 0.
      for(int i=valueCount-3;i>=0;i--){
        trendX.setAt(i+1, trendX.getAt(i));
        trendY.setAt(i+1, trendY.getAt(i));
      }
      SizeD sd = new SizeD();
      // min and max now include the extensions applied just above.
      calcTrendValue(sd, min);
      trendX.setAt(0, sd.cx);
      trendY.setAt(0, sd.cy);
      calcTrendValue(sd, max);
      trendX.setAt(valueCount-1, sd.cx);
      trendY.setAt(valueCount-1, sd.cy);
    }
  }

  /**Get equation of trend line
  *@rc: equation as string
  */
  public String getEquationString(){
    // With no reference values only the bare prefix is returned.
    int count = referenceX.getSize();
    if(count<=0)
      return "y=";
    buildEquation(count); 
    switch(type){
      case LOGARITHMIC:
        // intercept is appended directly. A negative value carries its own minus sign, while a
        // positive one follows with no plus sign.
        return "y="+slope+"ln(x)"+intercept;
      case POTENTIAL:
        return "y="+Math.exp(intercept)+"x^"+slope;
      case EXPONENTIAL:
        return "y="+Math.exp(intercept)+"e^"+slope+"x";
      case AVERAGE:
      // These types have no single-line equation, so only the prefix is returned.
      case POLYNOMIAL:
        return "y=";
      case LINEAR:
      default:
        return "y="+slope+"x"+intercept;
    }
  }

  // attributes -------------------------------------------------------------------------------------------------------
  protected ICVectorDouble polynomCoeffient = new ICVectorDouble();  
  /**
   * x range from the last buildEquation, widened by the calc methods. It is overwritten on every
   * call.
   */
  protected double min;
  protected double max;
  /**
   * These defaults stay in place whenever a fit cannot be computed.
   */
  protected double slope = 1;
  protected double intercept = 0;

  /*****************************************************************************************************************
  Build up the trend equation for all data points 
  @param referenceValueCount: overall number of points
  *****************************************************************************************************************/
  protected void buildEquation(int referenceValueCount){    
    // Least-squares fit of a line on the transformed points. POLYNOMIAL leaves every field
    // unchanged here.
    double x = 0;
    double y = 0;    
    switch(type){
      case LINEAR:
      case LOGARITHMIC:
      case POTENTIAL:
      case EXPONENTIAL:
      case AVERAGE:
        double sumX = 0;
        double sumY = 0;
        double sumXX = 0;
        double sumXY = 0;
        double sumXSumX = 0;
        double sumYSumX = 0;
        double variance = 0;
        double covariance = 0;
        int valueCount = referenceValueCount;
        // Sentinels, so the first admitted point sets both min and max.
        min = Double.MAX_VALUE;
        max = -Double.MAX_VALUE;
        // build up the equation
        for(int i=0; i<referenceValueCount; i++){
          // skip values outside the domain of the logarithm
          switch(type){
            case LOGARITHMIC:
              // Logarithms are undefined for values of 0 or less. Such points are skipped and
              // removed from the count, and they do not affect min or max.
              if(referenceX.getAt(i)<=0){
                valueCount--;
                continue;
              }
              break;
            case POTENTIAL:
              if(referenceX.getAt(i)<=0 || referenceY.getAt(i)<=0){
                valueCount--;
                continue;
              }
              break;
            case EXPONENTIAL:
              if(referenceY.getAt(i)<=0){
                valueCount--;
                continue;
              }
              break;
          }  
          min = Math.min(min, referenceX.getAt(i));  
          max = Math.max(max, referenceX.getAt(i));  
          // For AVERAGE, x and y stay 0, so the variance becomes 0 below and only min and max are
          // updated.
          switch(type){
            case LINEAR:
              x = referenceX.getAt(i);
              y = referenceY.getAt(i);
              break;
            case LOGARITHMIC:
              x = Math.log(referenceX.getAt(i));
              y = referenceY.getAt(i);
              break;
            case POTENTIAL:
              x = Math.log(referenceX.getAt(i));
              y = Math.log(referenceY.getAt(i));
              break;
            case EXPONENTIAL:
              x = referenceX.getAt(i);
              y = Math.log(referenceY.getAt(i));
              break;
          }  
          sumX += x;
          sumY += y;
          sumXX += x*x;
          sumXY += x*y;
        }
        // If every point was rejected, slope and intercept keep their previous values and min
        // stays at Double.MAX_VALUE.
        if(valueCount<=0)
          return;
        // n*mean² equals sumX²/n, so the variance is the sum of squared deviations. Example: x =
        // 1,2,3 gives sumXX 14 minus 12, which is 2.
        sumXSumX = valueCount*(sumX/valueCount)*(sumX/valueCount);
        variance = sumXX - sumXSumX;
        // Covariance sum = sumXY - n*meanX*meanY. Example: x = 1,2,3 and y = 2,4,6 gives 28 - 24 =
        // 4, so the slope is 4/2 = 2.
        sumYSumX = valueCount*(sumX/valueCount)*(sumY/valueCount);
        covariance = sumXY - sumYSumX;
        // equation computation
        if(variance==0)
          return;
        slope = covariance/variance;
        // The line passes through the means. In the example, 4 - 2*2 gives intercept 0.
        intercept = sumY/valueCount - slope*(sumX/valueCount);
        break;
    }    
  }

  /*****************************************************************************************************************
  Calculate the whole trend using a constant step width
  @param step: step width
  *****************************************************************************************************************/
  protected void calcTrend(double step){
    int valueCount = 0;
    double t = 0;    
    switch(type){
      case LINEAR:
        // adding values
        t = min;
        valueCount = 0;
        while (valueCount<trendX.getSize()) {
          trendX.setAt(valueCount++, t);
          trendY.setAt(valueCount-1, slope*t+intercept);
          t += step;    
        }
        break;
      case LOGARITHMIC:
        // adding values
        t = min;
        valueCount = 0;
        while (valueCount<trendX.getSize()) {
          trendX.setAt(valueCount++, t);
          // If an extension reaches x <= 0, Math.log yields NaN or -Infinity for those points.
          trendY.setAt(valueCount-1, slope*Math.log(t)+intercept);
          t += step;    
        }
        break;
      case POTENTIAL:
        // adding values
        t = min;
        valueCount = 0;
        while (valueCount<trendX.getSize()) {
          trendX.setAt(valueCount++, t);
          trendY.setAt(valueCount-1, Math.exp(slope*Math.log(t)+intercept));
          t += step;    
        }
        break;
      case EXPONENTIAL:
        // adding values
        t = min;
        valueCount = 0;
        while (valueCount<trendX.getSize()) {
          trendX.setAt(valueCount++, t);
          trendY.setAt(valueCount-1, Math.exp(slope*t+intercept));
          t += step;    
        }
        break;
      case AVERAGE:
        double sum = 0;
        int referenceValueCount = referenceX.getSize();
        valueCount = 0;
        // The window holds averagePeriods values ending at i, and the point is placed at the x of
        // the window's last value. Example: with 3 periods, point 0 is the mean of y0..y2 at x2.
        for(int i=averageOffset; i<referenceValueCount; i++){
          sum = 0;
          for(int j=i-averageOffset; j<=i; j++)
            sum += referenceY.getAt(j);
          valueCount = i-averageOffset;
          trendX.setAt(valueCount, referenceX.getAt(i));
          // averagePeriods equals the window length because the calc methods set averageOffset to
          // averagePeriods-1.
          trendY.setAt(valueCount, sum/averagePeriods);
        }
        break;
    }
  }

  /*****************************************************************************************************************
  Calculate a single trend value for a given x value
  @param dst: output container
  @param x: input value
  *****************************************************************************************************************/
  protected void calcTrendValue(SizeD dst, double x){    
    // AVERAGE and POLYNOMIAL leave dst unchanged.
    switch(type){
      case LINEAR:
        dst.cx = x;
        dst.cy = slope*x+intercept;
        break;
      case LOGARITHMIC:
        dst.cx = x;
        dst.cy = slope*Math.log(x)+intercept;
        break;
      case POTENTIAL:
        dst.cx = x;
        dst.cy = Math.exp(slope*Math.log(x)+intercept);
        break;
      case EXPONENTIAL:
        dst.cx = x;
        dst.cy = Math.exp(slope*x+intercept);
        break;
    }
  }

  /*****************************************************************************************************************
  Internal round up method
  @param dblVal: input value
  @rc: next integer
  *****************************************************************************************************************/
  protected int roundUp(double dblVal){
    // IEEEremainder is 0 only for integral values. Examples: 3.2 gives 4, 3.0 gives 3, and -2.5
    // gives -2 because ceil rounds toward positive infinity.
    if (Math.IEEEremainder(dblVal,1)!=0) 
      return (int)Math.ceil(dblVal);
    else
      return (int)dblVal;
  }

  /*****************************************************************************************************************
  Internal round down method
  @param dblVal: input value
  @rc: previous integer
  *****************************************************************************************************************/
  protected int roundDown(double dblVal){
    // Examples: 3.7 gives 3 and -2.5 gives -3.
    if (Math.IEEEremainder(dblVal,1)!=0) 
      return (int)Math.floor(dblVal);
    else
      return (int)dblVal;
  }  
};
