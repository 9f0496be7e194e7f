package com.sap.componentServices.contextMenu.event;

import java.util.EventObject;

/** 
 * Holds the function code selected in the menu 
 * */
public class FunctionCodeEvent extends EventObject 
{
	public static final String __PerforceId = "$Id: $";

	/** functionCode 
	 */
	private String functionCode;
  /**
   * mText, mRecMode and mPos are only set by the five-argument constructor; with the two-argument
   * one they stay null, 0 and 0.
   */
  private String mText; // Text to configure
  private int mRecMode; // Recoding mode of the text field (rec. string)
  private int mPos; 

	/**
	 * Constructs a FunctionCodeEvent object.
	 *
	 * @param	_functionCode - the function code
	 * @param	source - The Object on which the Event initially occurred.
	 */
	public FunctionCodeEvent(String _functionCode,Object source){
				super(source);

				functionCode = _functionCode;
	}


  /**
   * Constructs a FunctionCodeEvent object.
   *
   * @param	_functionCode - the function code
   * @param	source - The Object on which the Event initially occurred.
   */
  public FunctionCodeEvent(String _functionCode,Object source, int pos, String text, int mode){
      super(source);
      functionCode = _functionCode;
      mPos = pos; 
      mText = text;
      mRecMode = mode;
  }


  /**
   * Returns the string for recording in gui recorder
   * (mode 1: text, mode 2: position, otherwise the function code)
   *
   * @return The record string
   */
  public String getRecordString() {
    // Mode 1 records the text and mode 2 records the position as a decimal string, for example pos
    // 7 gives "7"; any other mode, including the default 0, records the function code.
    switch (mRecMode) {
      case 1:
        return mText;
      case 2:
        // The Integer constructor is deprecated in newer Java releases; it only serves here to
        // render mPos as a string.
        return new Integer(mPos).toString();
      default:
        return this.getFunctionCode();
    }
  }	

	/**
	 * Returns the function code.
	 *
	 * @return The function code
	 */
	public String getFunctionCode(){
		return functionCode;
	}

	/**
	 * Returns a one-element array that holds only the function code; position and text are not
	 * included.
	 */
	public Object[]	getArgs(){

			Object[] tmp = new Object[1];
			tmp[0] = getFunctionCode();
			return tmp;

	}

	public String toString(){

			return new String("FunctionCodeEvent: functionCode = " + getFunctionCode());

	}
  
  public int getPos(){
    return mPos;
  }
  
  public String getText(){
    return mText;
  }
  
	
}
