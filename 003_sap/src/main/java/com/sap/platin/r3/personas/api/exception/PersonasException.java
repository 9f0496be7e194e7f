/*
 * Base checked exception for the Personas scripting API. It holds a short error name, the message
 * text, and a text copy of the current thread's stack taken when the exception is constructed.
 */
package com.sap.platin.r3.personas.api.exception;

public class PersonasException extends Exception {
	private static final long serialVersionUID = 1L;

	private String mName;
	private String mMessage;
	private String mStack;
	
	public PersonasException(String name, String message) {
		super(message);
		mName    = name;
		mMessage = message;
		initStack();
	}

	public String getName() {
		return mName;
	}
	
	/**
	 * Returns the same text that was passed to the superclass constructor.
	 */
	public String getMessage() {
		return mMessage;
	}

	public String getStack() {
		return mStack;
	}

	private void initStack() {
		mStack = "";
		// Each frame's text is appended and followed by a newline, so a non-empty result always
		// ends with a newline.
		StackTraceElement[] stackArray = Thread.currentThread().getStackTrace();
		for (StackTraceElement s : stackArray) {
			mStack = mStack.concat(s.toString() + "\n");
		}
	}

}
