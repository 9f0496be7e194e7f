package com.sap.jnet.u.g;

import com.sap.jnet.u.U;
import com.sap.jnet.u.UNamedEnum;

import java.awt.Dimension;
import java.awt.Point;

public class UGCurve extends UGShape {

   private Object extraInfo_ = null;
   
   public static class Type extends UNamedEnum {

      public static final int LINE = 0;
      public static final int STEP = 1;   // not yet
      public static final int CAPACITY = 2;
      /**
       * The names array is indexed by type constant; the constructor uses its length as the upper
       * bound for valid types.
       */
      public static final String[] names = U.getEnumNames(Type.class, false, 2);
   }
   
   protected int type_ = Type.LINE;
   
   /**
    * Creates a curve of the given type.
    */
   public UGCurve(int type) {

      super(5);

      // Types outside the names array are rejected, and STEP is refused as well, so setValues
      // never has to handle it.
      if(type < 0 || Type.names.length <= type) {
         throw new IllegalArgumentException("Unsupported curve type: " + type);
      }
      if(type == Type.STEP) {
         throw new IllegalArgumentException("Curve type: " + Type.names[Type.STEP] + " not yet implemented");
      }
      // These alignment defaults apply only to this type; the copy constructor later takes the
      // source curve's values through copy.
      align_v_ = 4;
      align_h_ = 0;

      type_ = type;
   }


   public UGCurve(UGCurve curve) {

      // Running this(...) first checks the source curve's type before any state is copied.
      this(curve.type_);
      super.copy(curve);
      type_      = curve.type_;
      // jShape_ is shared with the source curve, not duplicated.
      jShape_  = curve.jShape_;
      extraInfo_ = curve.extraInfo_;
   }

   /**
    * Setup the extra info.
    * The extra info object can be used to store view specific information.
    * E.g. in case of a rendering view a color information or in case of a data view the
    * aggregation information.
    * 
    * @param extraInfo the extra info object.
    */
   public void setExtraInfo(Object extraInfo) {
       extraInfo_ = extraInfo;
   }
   
   /**
    * Return the extra info object, if any.
    * 
    * @return the extra info object or <code>null</code>.
    */
   public Object getExtraInfo() {
       return extraInfo_;
   }
   

   /**
    * Convenience method for calling {@link #setPolygon(Point[], Dimension, boolean)}
    * 
    * @param inputX the x-values
    * @param inputY the y-values
    * @param width the width of the bounding rectangle for this curve
    * @param zeroY the height for y = 0 in screen coordinates
    */
   public void setValues(int[] inputX, int[] inputY, int width, int zeroY) {
      
      if(null == inputX) {
         throw new IllegalArgumentException("no x-values given");
      }
      if(null == inputY) {
         throw new IllegalArgumentException("no y-values given");
      }
      if(inputX.length < 2) {
         throw new IllegalArgumentException("at least two x-values must be given");
      }
      if(inputY.length < 2) {
         throw new IllegalArgumentException("at least two y-values must be given");
      }
      if(inputX.length != inputY.length) {
         throw new IllegalArgumentException("number of x- and y-values don't match; x="
               + inputX.length + ", y=" + inputY.length);
      }
       
      
      Point[] values = null;
      
      switch(type_) {
      case Type.LINE:
         values = new Point[inputX.length];
         for(int i = 0; i < inputY.length; i++) {
            values[i] = new Point(inputX[i], zeroY - inputY[i]);
         }
         break;
      case Type.STEP:
         break;
      case Type.CAPACITY:
         // CAPACITY draws a step shape: every x gets two points, the previous level then the new
         // one. For x={0,10}, y={3,5}, zeroY=20 the points are (0,20),(0,17),(10,17),(10,15), and
         // the last one is then set to (10,20).
         values = new Point[2 * inputX.length];
         int lastValue = 0;
         for(int i = 0; i < inputY.length; i++) {
            values[2 * i]     = new Point(inputX[i], zeroY - lastValue);
            lastValue   = inputY[i];
            values[2 * i + 1] = new Point(inputX[i], zeroY - lastValue);
         }
         // set zero value in y-direction to last point
         values[values.length - 1].y = zeroY;
         break;
      }
      // This catches the case where no point array was built for the type.
      if(!U.isArray(values)) {
         throw new IllegalArgumentException("no legal values for curve type "
               + Type.names[type_]);
      }
       
      Dimension bounds = null;
      // Bounds are passed only if either width or zeroY is positive; otherwise null goes to
      // setPolygon.
      if(0 < width || 0 < zeroY) {
         bounds = new Dimension(width, zeroY);
      }
      super.setPolygon(values, bounds, false);
   }

   /**
    * Convenience method for calling {@link #setPolygon(Point[], Dimension, boolean)}
    * setting x-values automatically based on the supplied values.
    * 
    * @see #setValues(int[], int[], int, int)
    */
   public void setValues(int xFrom, int xStep, int[] inputY, int bounds, int zeroY) {

      // inputY must be non-null and non-empty here, because index 0 is written before setValues
      // checks it.
      int[] inputX = new int[inputY.length];
      inputX[0] = xFrom;
      
      for(int i = 1; i < inputX.length; i++) {
         // The x values are evenly spaced; for xFrom=5, xStep=10 and three values they become 5,
         // 15, 25.
         inputX[i] = inputX[i - 1] + xStep;
      }
      setValues(inputX, inputY, bounds, zeroY);
   }

   /**
    * Copy the <i>values</i> of another curve to this curve without copying JNet specific or graphical
    * elements. <i>values</i> are the relative positions to the upper-left corner of the object; position
    * and size are copied too, other <i>visual</i> properties won't be copied.
    * 
    * @param curve another curve.
    */
   public void copyValues(UGCurve curve) {
      
      super.copyPolygon(curve, false);
      // The location and size are copied into this curve's existing pos_ and dim_, so the two
      // curves do not share those objects.
      pos_.setLocation(curve.pos_);
      dim_.setSize(curve.dim_);
   }
   
   /**
    * (see com.sap.jnet.u.g.UGObject#toString)
    */
   public String toString() {
      StringBuffer str = new StringBuffer(super.toString(true));
      str.append(", type=");
      str.append(Type.names[type_]);
      return str.toString();
   }
}
