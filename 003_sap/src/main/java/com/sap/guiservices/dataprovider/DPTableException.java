package com.sap.guiservices.dataprovider;

/**
 * Holds one of the reason codes below. It has no message text.
 */
public class DPTableException extends Exception {
	private int mId;
	
	/**
	 * The table is not GenericObject based
	 */
	static final int TABLE_NOT_GENERIC = 1;
	/**
	 * IO Exception
	 */
	static final int IO_ERROR = 2;
	
	/**
	 * The table can not be transformed to its parent class,
	 * although TABLE_NOT_GENERIC says it is generic.
	 */
	static final int TABLE_NOT_PARENT = 3;
	
	/**
	 * Coordinates for ranges are not allowed
	 */
	static final int ILLEGAL_RANGE_COORDINATES = 4;
	
	public DPTableException(int id) {
		mId = id;
	}
	
	/**
	 * Returns the ID of the reason for the exception.
	 * @return exception reason ID
	 */
	public int getExceptionId() {
		return mId;
	}
}
