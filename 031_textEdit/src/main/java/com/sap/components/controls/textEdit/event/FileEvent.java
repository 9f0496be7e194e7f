package com.sap.components.controls.textEdit.event;

import java.util.EventObject;

/**
 * Provides a basic implementation for the handling a event with a fileName property.
 */

public class FileEvent extends EventObject
{

  /** contains the file name */
  private String mFileName;

    
  /**
   * Creates new FileEvent. The super constuctor parameter is the event source as object.
   * @param source reference to the object, which fired the event.
   * @param _fileName name of a file
   */
  public FileEvent (String _fileName, Object source)
  {
    super(source);
    // The file name is stored as given; a null name is kept and later shows up as "null" in
    // toString.
    mFileName = _fileName;
  }

  /**
   * @return name of the file
   */
  public String getFileName ()
  {
    return mFileName;
  }

  /** 
   * 
   * @return Object array. First string is the file name.
   */
  public Object[] getArgs ()
  {
    // The array has exactly one element, and that element is the file name, which may be null.
    Object[] args = new Object[1];
    args [0] = getFileName ();
    return args;
  }


  /** 
   * 
   * @return a String with a class identifier, a short explanation and the file name
   */
  @Override
  public String toString()
  {
    // String concatenation turns a null file name into the text "null", so this never throws.
    return new String ("FileEvent: fileName = " + getFileName ());
  }
    
}
