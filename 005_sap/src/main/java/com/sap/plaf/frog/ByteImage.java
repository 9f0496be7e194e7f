/*
 * Wraps a byte array with image width and height and reads bytes back as unsigned values.
 */
package com.sap.plaf.frog;

public class ByteImage
{
  private byte[] mByteArray;
  int mWidth; 
  int mHeight; 
    
  ByteImage(byte[] bytes, int w, int h)
  {
    mByteArray = bytes;
    mWidth=w;
    mHeight=h;
  }

  public int getWidth()
  {
    return mWidth; 
  }

  public int getByte(int index)
  {
    int result =mByteArray[index];
    // Java bytes are signed, so -1 becomes 255.
    if (result<0)
    {
      result+=256;
    }
    return result;

   }
}
