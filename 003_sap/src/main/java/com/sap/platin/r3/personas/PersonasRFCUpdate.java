package com.sap.platin.r3.personas;

import java.util.HashMap;

/**
 * Class to hold an RFC for personas.
 *
 */
public class PersonasRFCUpdate {

    private String                mId;
	private boolean               mRetVal;
	private HashMap<String,String>  mResults;
	private String                mExceptionType;
	private String                mExceptionText;


	public PersonasRFCUpdate(String id) {
		mId = id;
		// Until setReturnValue is called the return value is false, and the exception fields stay
		// null.
		mRetVal = false;
		mResults = new HashMap<String,String>();
	}
	
	
	/**
	 * Get its ID.
	 */
	public String getId() {
		return mId;
	}
	
	/**
	 * If RFC was successfully executed this value is set to true
	 * , else it will be false.
	 * @param retVal
	 */
	public void setReturnValue(boolean retVal) {
		mRetVal = retVal;
	}
	
	/**
	 * Gets the return value.
	 */
	public boolean getReturnValue() {
		return mRetVal;
	}
	
	public void setResult(String name, String result) {
		// Later results with the same name replace earlier ones; the returned map is the live
		// internal map, not a copy.
		mResults.put(name, result);
	}
	
	public HashMap<String,String> getResults() {
		return mResults;
	}
	
	/**
	 * Sets the type of an Exception if occurred.
	 */
	public void setExceptionType(String type) {
		mExceptionType = type;
	}
	
	public String getExceptionType() {
		return mExceptionType;
	}
	
	public void setExceptionText(String text) {
		mExceptionText = text;
	}
	
	public String getExceptionText() {
		return mExceptionText;
	}
	
}
