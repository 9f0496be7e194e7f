package com.sap.platin.base.util;

import java.util.Enumeration;

/**
 Serves as an Enumeration for arrays (&nbsp;= java.lang.Object[]&nbsp;)
*/
public class ArrayEnumerator implements Enumeration<Object>
{
  private Object [] mArray;
  private int mCounter=0;

  /**
   * The array is kept, not copied, and must not be null.
   */
  public ArrayEnumerator (Object [] array)
  {
    mArray=array;
  }

  /** Returns true if more elements are available else false. */
  public boolean hasMoreElements()
  {
    boolean retVal=false;
    if (mCounter < mArray.length)
      retVal = true;
    return(retVal);
  }
  /** Returns Next element in the Enumeration or raises an Exception. */
  public Object nextElement()
  {
   // Past the end this throws ArrayIndexOutOfBoundsException.
   Object obj = mArray[mCounter];
   mCounter++;
   return(obj);
  }
}
