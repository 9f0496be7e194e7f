package com.briviVex.math;

/**
 * <b>Class PURPOSE</b><br>
 * ICVector3D objects represent 3D vectors. The instances provide all
 * functionality to change the vectors values, as well as to perform
 * calculation with the vectors, e.g. get the vector product of two vectors.
 * 
 */

public class ICVector3D  {

	// public members --------------------------------------------------------
    ///X - component of the vector      
    public double x = 0;
    ///Y - component of the vector
    public double y = 0;
    ///Z - component of the vector
    public double z = 0;

    /*----------------------------------------------------------------------------------------------------------------
     * constructor
  
     Create a new instance of a ICVector3D  
    *****************************************************************************************************************/
    ///Standard constructor
    public ICVector3D() {}
    
    /**Constructor
    *@param _x: x-component
    *@param _y: y-component
    *@param _z: z-component
    */
    public ICVector3D(double _x, double _y, double _z) {
      x = _x;
      y = _y;
      z = _z;
    }
    
    /**Constructor from another vector
    *@param _vector: source vector
    */
    public ICVector3D(ICVector3D _vector) {
      // Copies the components, so later changes to the source do not affect this vector.
      x = _vector.x;
      y = _vector.y;
      z = _vector.z;
    }  
    
    // public methods --------------------------------------------------------

    /* --------------------------------------------------------------------------------------------------------------
     * set
     
    *****************************************************************************************************************/
    /**Sets all components to the same value*/
    public void set(double _value) {
      x = _value;
      y = _value;
      z = _value;
    }
  
  
    /**Method to set the three components at once
    *@param _x: x-component
    *@param _y: y-component  
    *@param _z: z-component  
    */
    public void set(double _x, double _y, double _z) {
      x = _x;
      y = _y;
      z = _z;
    }
  
  
    /**Method to set the vector values th the same values as the passed instances values*/
    public void set(ICVector3D _vector) {
      x = _vector.x;
      y = _vector.y;
      z = _vector.z;
    }
  
  
    /**Method to add two ICVector3D objects and set the object value to this sum*/  
    public void set(ICVector3D _vector1, ICVector3D _vector2) {
      x = _vector1.x + _vector2.x;
      y = _vector1.y + _vector2.y;
      z = _vector1.z + _vector2.z;
    }
  
  
    /*--------------------------------------------------------------------------------------------------------------*/

  
    /**Method to add a ICVector3D to the current instance*/
    public void add(ICVector3D _vector) {
      x += _vector.x;
      y += _vector.y;
      z += _vector.z;  
    }


    /**Method to get the subtraction of the passed ICVector3D from the current instance*/
    public void sub(ICVector3D _vector) {
      x -= _vector.x;
      y -= _vector.y;  
      z -= _vector.z;
    }
  
  
    /**Method to multiply the ICVector3D with a scalar*/
    public void mul(double _scalar) {
      x *= _scalar;
      y *= _scalar;
      z *= _scalar;
    }
  
  
    /**Method to divide ICVector3D by a scalar*/
    public void div(double _scalar) {
      // Dividing by zero yields the zero vector instead of Infinity or NaN components.
      if (_scalar!=0 ) {
        x /= _scalar;
        y /= _scalar;
        z /= _scalar;
      }  
      else {
        x = 0;
        y = 0;
        z = 0;
      }
    }

    // tests
  
  
    /**Method to test if two vectors are equal
    @rc: true if all coordinate values are the same
    */
    public boolean equals(ICVector3D _vector) {
      // Exact double comparison. This overload does not override Object.equals.
      return _vector.x==x && _vector.y==y && _vector.z==z;
    }  

    // vector operations


    /**Method to set the instances value to the vector product of the current instance
    with the passed vector
    */
    public void setVectorProduct(double _x, double _y, double _z) {
      set(y * _z - z * _y, z * _x - x * _z, x * _y - y * _x);   
    }


    /**Method to set the instances value to the vector product of the current instance
    with the passed vector
    */
    public void setVectorProduct(ICVector3D _vector) {
      // Cross product this × vector. The arguments to set are computed from the old components
      // before any of them is overwritten.
      setVectorProduct(_vector.x, _vector.y, _vector.z);
    }


    /**Method to set the instances value to the vector product of the two passed vectors
    */
    public void setVectorProduct(ICVector3D _vector1, ICVector3D _vector2) {
      set(_vector1.y * _vector2.z - _vector1.z * _vector2.y, _vector1.z * _vector2.x - _vector1.x * _vector2.z, _vector1.x * _vector2.y - _vector1.y * _vector2.x);   
    }
  
  
    /**Method to set the instances value to the projection of the current instance on the passed
    vector
    */
    public void setProjectionOn(ICVector3D _vector){
      double amount = _vector.getAmount();

      if (amount!=0) {
        // Projection = (a·b/|b|²)·b. Example: (3,4,0) onto (2,0,0) gives factor 1.5, so the result
        // is (3,0,0). Projecting onto a zero vector gives zero.
        double factor = _vector.getScalarProduct(x, y, z) / (amount*amount);
        x = _vector.x * factor;
        y = _vector.y * factor;
        z = _vector.z * factor;
      }
      else {
        x = 0;
        y = 0;
        z = 0;
      }  
    }


    /**Method to set the instances value with the projection of the first passed vector onto the
    second vector
    */
    public void setProjectionOn(ICVector3D _vector1, ICVector3D _vector2) {
      double amount = _vector2.getAmount();
    
      if (amount!=0) {
        double factor = _vector2.getScalarProduct(_vector1.x, _vector1.y, _vector1.z) / (amount*amount);
        x = _vector2.x * factor;
        y = _vector2.y * factor;
        z = _vector2.z * factor;
      }
      else {
        x = 0;
        y = 0;
        z = 0;
      }  
    }
  
  
    /**Method to normalize the instances values*/
    public void normalize() {
      double amount = getAmount();
  
      // A zero vector stays zero instead of becoming NaN.
      if (amount!=0) {
        x /= amount;
        y /= amount;    
        z /= amount;
      }
      else {
        x = 0;
        y = 0;
        z = 0;
      }  
    }
  
  // getter methods

    /**Method to get the ICVector3D amount*/
    public double getAmount() {
      return  Math.sqrt(x*x + y*y + z*z);
    }


    /**Method to get the passed ICVector3D's amount*/
    public static double getAmount(int _x, int _y, int _z) {
      return  Math.sqrt(_x*_x + _y*_y + _z*_z);
    }

  
    /**Method to get the passed ICVector3D's amount*/
    public static double getAmount(double _x, double _y, double _z) {
      return  Math.sqrt(_x*_x + _y*_y + _z*_z);
    }
  

    /**Method to get the scalar product of the current instance with the passed vector*/ 
    public double getScalarProduct(ICVector3D _vector) {
      return x*_vector.x + y*_vector.y + z*_vector.z;
    }
  
  
    /**Method to get the scalar product of the current instance with a vector consisting of the
    *passed values*/
    public double getScalarProduct(double _x, double _y, double _z) {
      return x*_x + y*_y + z*_z;
    } 


    /**Method to get the angle between the current instances vector and the passed vector
    @rc: angle in degrees
    */
    public double getAngleBetween(ICVector3D _vector) {
      // Result lies between 0 and 180. A zero-length vector on either side gives NaN.
      return  Math.acos(getScalarProduct(_vector) / ( getAmount() * _vector.getAmount())) * 180 / Math.PI;
    } 
  
  
    /**Method to get the angle between the current instances vector and the x - axis
    @rc: angle in degrees
    */
    public double getAngleBetweenX() {
      // For y >= 0 the plain angle (0..180) is returned. Otherwise it is 360 minus that angle,
      // which gives a full 0..360 turn. Example: (0,-1,0) gives 270. This runs the opposite way to
      // ICVector2D.getAngleBetweenX.
      if (y>=0) {
        return ICMathUtil.radtoDeg(Math.acos(x / getAmount()));
      }
      else {
        return 360 - ICMathUtil.radtoDeg(Math.acos(x / getAmount()));
      }  
    }  
  
  
    /**Method to get the angle between the current instances vector and the y - axis
    @rc: angle in degrees
    */
    public double getAngleBetweenY() {
      // Here the sign of x picks which half of the 0..360 turn is returned.
      if (x>=0) {
        return ICMathUtil.radtoDeg(Math.acos(y / getAmount()));
      }
      else 
        return 360 - ICMathUtil.radtoDeg(Math.acos(y / getAmount()));
    }


    /**Method to get the angle between the current instances vector and the z - axis
    @rc: angle in degrees
    */
    public double getAngleBetweenZ() {
      // The half is chosen by the sign of y, as in getAngleBetweenX. A zero vector gives NaN.
      if (y>=0) {
        return ICMathUtil.radtoDeg(Math.acos(z / getAmount()));
      }
      else 
        return 360 - ICMathUtil.radtoDeg(Math.acos(z / getAmount()));
    }  
  
  
    // setter methods
  
  
    /**Method to transform current cartesian to polar values
    */
    public void cartesianToPolar() {
      // radius, theta and phi
      set(getAmount(), ICMathUtil.radtoDeg(Math.acos(z / getAmount())), 180 * Math.atan2(y, x) / Math.PI);
    }  
  
  
    /**Method to transform current polar to cartesian values
    */
    public void polarToCartesian() {
    
      // Reads the layout written by cartesianToPolar: x is the radius, y is theta in degrees from
      // the z axis, and z is phi in degrees. Example: (2,90,0) becomes (2,0,0).
      double theta = (y * Math.PI / 180);
      double phi = (z * Math.PI / 180);

      set(x * Math.sin(theta) * Math.cos(phi), x * Math.sin(theta) * Math.sin(phi), x * Math.cos(theta));  
    }
  
 
    // static methods


    /**Method to normalize a ICVector3D by reference
    @param _vector: ref to ICVector3D to be normalized
    */
    public static void getNormalized(ICVector3D _vector) {
      // Modifies the argument in place. A zero vector stays zero.
      double amount = getAmount(_vector.x, _vector.y, _vector.z);
    
      if (amount!=0.0) {
        _vector.x /= amount;
        _vector.y /= amount;    
        _vector.z /= amount;  
      }
      else {
        _vector.x = 0.0;
        _vector.y = 0.0;
        _vector.z = 0.0;
      }  
    }  

  // public java methods

    /**Method to get string representation the instance contents
    @rc: contens of the instance as a String
    */  
    @Override
    public String toString() {
      return "ICVector3D, [x=" + x + ", "
                         + "y=" + y + ", "
                         + "z=" + z + "]";
    }
}
