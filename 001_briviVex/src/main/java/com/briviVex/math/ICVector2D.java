package com.briviVex.math;

/**
 * <b>Class PURPOSE</b><br>
 * ICVector2D objects represent 2D vectors. The instances provide all
 * functionality to change the vectors values, as well as to perform
 * calculation with the vectors, e.g. get the vector product of two vectors.
 * 
 */

public class ICVector2D {

	// public members --------------------------------------------------------
  ///X - component of the vector      
  public double x=0;
  ///Y - component of the vector
  public double y=0;
			
  /*----------------------------------------------------------------------------------------------------------------
   * constructor

   Create a new instance of a ICVector2D  
  *****************************************************************************************************************/
  ///Standard constructor
  public ICVector2D() {}
  
  /**Constructor
  *@param _x: x-component
  *@param _y: y-component
  */
  public ICVector2D(double _x, double _y) {
    x = _x;
    y = _y;
  }
  
  // public methods --------------------------------------------------------
  
  /* --------------------------------------------------------------------------------------------------------------
   * set
   
  *****************************************************************************************************************/
  /**Sets all components to the same value*/  
  public void set(double _value) {
    x = _value;
    y = _value;
  }
    
  /**Method to set the two components at once
  *@param _x: x-component
  *@param _y: y-component
  */      
  public void set(double _x, double _y) {
    x = _x;
    y = _y;
  }
  
  /**Method to set vector values th the same values as the passed instances values*/  
  public void set(ICVector2D _vector) {
    x = _vector.x;
    y = _vector.y;
  }
  
  /**Method to add two vectors and set the object value to this sum*/
  public void set(ICVector2D _vector1, ICVector2D _vector2) {
    // Overwrites this vector with the sum, and neither argument is changed.
    x = _vector1.x + _vector2.x;
    y = _vector1.y + _vector2.y;
  }
  
  /*--------------------------------------------------------------------------------------------------------------*/
  
  /**Method to add a ICVector2D to the current instance*/ 
  public void add(ICVector2D _vector) {
    x += _vector.x;
    y += _vector.y;  
  }
  
  
  /**Method to get the subtraction of the passed ICVector2D from the current instance*/
  public void sub(ICVector2D _vector) {
    x -= _vector.x;
    y -= _vector.y;  
  }
  
  
  /**Method to multiply the ICVector2D with a scalar*/
  public void mul(double _scalar) {
    x *= _scalar;
    y *= _scalar;  
  }
  
  
  /**Method to divide ICVector2D by a scalar*/
  public void div(double _scalar) {
    // Dividing by zero yields the zero vector instead of Infinity or NaN components.
    if (_scalar!=0 ) {
      x /= _scalar;
      y /= _scalar;
    }  
    else {
      x = 0;
      y = 0;
    }
  }


  // tests
  
  
  /**Method to test if two vectors are equal
  @rc: true if vectors are equal
  */
  public boolean equals(ICVector2D _vector) {
    // Exact double comparison. This overload does not override Object.equals, so hash-based
    // collections still compare by identity.
    return _vector.x==x && _vector.y==y;
  }  

  
  // vector operations
  

  /**Method to set the instances value to the vector product of the current instance
  with the passed vector
  */
  public void setVectorProduct(ICVector2D _vector) {

    set(y * _vector.x - x * _vector.y, x * _vector.y - y * _vector.x);   
  } 
  
  
  /**Method to set the instances value to the vector product of the two passed vectors
  */  
  public void setVectorProduct(ICVector2D _vector1, ICVector2D _vector2) {

    set(_vector1.y * _vector2.x - _vector1.x * _vector2.y, _vector1.x * _vector2.y - _vector1.y * _vector2.x);   
  }

  
  /**Method set the instances value to the projection of the current instance on the passed
  vector
  */
  public void setProjectionOn(ICVector2D _vector) {
    // Projection = (a·b/|b|²)·b. Example: (3,4) onto (2,0) gives factor 6/4 = 1.5, so the result
    // is (3,0). Projecting onto a zero vector gives zero.
    double amount = _vector.getAmount();
    
    if (amount!=0) {
      double factor = _vector.getScalarProduct(x, y) / (amount*amount);
      x = _vector.x * factor;
      y = _vector.y * factor;
    }
    else {
      x = 0;
      y = 0;
    }  
  } 


  /**Method to set the instances value to the projection of the passed vector onto
  the second passed vector.
  */
  public void setProjectionOn(ICVector2D _vector1, ICVector2D _vector2) {
    double amount = _vector2.getAmount();
    
    if (amount!=0) {
      // The result depends only on the two arguments. The previous value of this instance is
      // discarded.
      double factor = _vector2.getScalarProduct(_vector1.x, _vector1.y) / (amount*amount);
      x = _vector2.x * factor;
      y = _vector2.y * factor;
    }
    else {
      x = 0;
      y = 0;
    }  
  }
  
  
  /**Method to normalize the instances values*/
  public void normalize() {
    double amount = getAmount();
    
    // A zero vector stays zero instead of becoming NaN.
    if (amount!=0) {
      x /= amount;
      y /= amount;    
    }
    else {
      x = 0;
      y = 0;
    }  
  }
  
  
  
  // getter methods
  
  
  /**Method to get the ICVector2D amount*/
  public double getAmount() {
    return  Math.sqrt(x*x + y*y);
  }


  /**Method to get the passed ICVector2D's amount
  @rc: the amount value
  */
  public static double getAmount(int _x, int _y) {
    return  Math.sqrt(_x*_x + _y*_y);
  }


  /**Method to get the passed ICVector2D's amount
  @rc: the amount value
  */
  public static double getAmount(double _x, double _y) {
    return  Math.sqrt(_x*_x + _y*_y);
  }
  

  /**Method to get the scalar product of the current instance with the passed vector*/
  public double getScalarProduct(ICVector2D _vector) {
    return x*_vector.x + y*_vector.y;
  } 
  
  
  /**Method to get the scalar product of the current instance with a vector consisting of the
  passed values*/
  public double getScalarProduct(double _x, double _y) {
    return x*_x + y*_y;
  } 


  /**Method to get the angle between the current instances vector and the passed vector
  @rc: angle in degrees
  */
  public double getAngleBetween(ICVector2D _vector) {
    // Result lies between 0 and 180. A zero-length vector on either side gives NaN.
    return  Math.acos(getScalarProduct(_vector) / ( getAmount() * _vector.getAmount())) * 180 / Math.PI;
  }  

  
  /**Method to get the angle between the current instances vector and the x - axis
  @rc: angle in degrees
  */
  public double getAngleBetweenX() {
    // For y >= 0 the result is 360 minus the angle. Example: (0,1) gives 270 and (0,-1) gives 90,
    // which matches setAngle, where y = -sin. A zero vector gives NaN.
    double temp = x / getAmount();
    
    if (y>=0) {
      return 360 - Math.acos(temp) * 180 / Math.PI;
    }
    else {
      return Math.acos(temp) * 180 / Math.PI;
    }  
  }
  
  
  /**Method to get the angle between the current instances vector and the y - axis
  @rc: angle in degrees
  */
  public double getAngleBetweenY() {
    double temp = y / getAmount();
    
    // Result lies between 0 and 180 with no distinction of side.
    return Math.acos(temp) * 180 / Math.PI;
  }
  
  
  // setter methods
  

  /**Method to set the vectors angle, leaving amount of the vector constant*/
  public void setAngle(double _angle) {
    // Degrees are reduced modulo 360 and then converted to radians. y is negated, so the angle
    // grows toward negative y, consistent with getAngleBetweenX. A zero vector stays zero.
    double angle = (_angle % 360) / 180 * Math.PI;
    double sin = Math.sin(angle);
    double cos = Math.cos(angle);

    double amount = getAmount();
    x = amount* cos;
    y = amount* -sin;
  }  
    

  // static methods
  
  
  /**Method to normalize a ICVector2D by reference
  @param _vector: ref to ICVector2D to be normalized
  */
  public static void getNormalized(ICVector2D _vector) {
    // Modifies the argument in place and returns nothing.
    double amount = getAmount(_vector.x, _vector.y);
    
    if (amount!=0.0) {
      _vector.x /= amount;
      _vector.y /= amount;    
    }
    else {
      _vector.x = 0.0;
      _vector.y = 0.0;
    }  
  }  


  /*****************************************************************************************************************
   * public java methods
   * 
  *****************************************************************************************************************/  


  /**Method to get string representation the instance contents
  @rc: contens of the instance as a String
  */  
  @Override
  public String toString() {
    return "ICVector2D, [x=" + x + ", "
                       + "y=" + y + "]";
  }  
}
