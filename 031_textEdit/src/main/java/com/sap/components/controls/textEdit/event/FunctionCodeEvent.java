package com.sap.components.controls.textEdit.event;

import java.util.EventObject;

/**
 * Provides access to a GuiTextEdit function code.
 * <code>getArgs()</code> returns the arguments of this event in the same order as the
 * parameters of the corresponding listener callback method.
 */

public class FunctionCodeEvent extends EventObject
{

  /** contains a function code as a string */
  private String mFunctionCode;


  /**
	 * Creates new <code>FunctionCodeEvent</code>. The super constructor parameter is the event source as object.
	 * @param source reference to the object, which fired the event.
	 * @param _functionCode function code as string
	 */
  public FunctionCodeEvent (String _functionCode, Object source)
  {
    super(source);
    mFunctionCode = _functionCode;
  }

  /**
	 * @return function code as a string 
	 */
  public String getFunctionCode ()
  {
    return mFunctionCode;
  }
  
  /**
	 * To get an array which contains the event arguments. The elements have the same sequence
	 * and type as the parameters of the corresponding callback method.
	 * @return <code>Object[0]</code> contains the function code as a <code>String</code>
	 */
  public Object[] getArgs ()
  {
    // The array order matches the listener callback parameters; the function code is the only
    // element and may be null.
    return new Object[] {mFunctionCode};
  }
  
  /**
   * @return a String with a class identifier, a short explanation and the function code name
   */
  @Override
  public String toString()
  {
    // Concatenation shows a null function code as the text "null".
    return new String ("FunctionCodeEvent: functionCode = " + getFunctionCode ());
  }
      
}
