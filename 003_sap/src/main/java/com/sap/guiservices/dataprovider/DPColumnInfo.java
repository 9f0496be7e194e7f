package com.sap.guiservices.dataprovider;

/**
 * Store information about one column.
 *   
 */

public class DPColumnInfo {

	/**
	 * Value for an index that denotes no column.
	 */
	public static final int INVALID_COLUMN_INDEX = -1;

	private int mIndex;
	private Class<?> mClass;

	private String mName;
	private String mLabel;

	private int mFlag;
	private int mOffset;
	private int mLength;
	private int mDecimals;

	/**
	 * Constructor
	 * 
	 * @param index
	 * @param theClass
	 * @param name
	 * @param label
	 * @param flag
	 * @param offset
	 * @param length
	 * @param decimals
	 */
	public DPColumnInfo(int index,
					    Class<?> theClass,
					    String name, 
					    String label,
						int flag,
						int offset, 
						int length,
						int decimals) {
		// Plain value holder; fields are set once here and have no setters.
		mIndex = index;
		mClass = theClass;
		mName = name;
		mLabel = label;
		mFlag = flag;
		mOffset = offset; 
		mLength = length;
		mDecimals = decimals; 
	}
	
	/**
	 * Simple getters
	 * 
	 */
	
	public int getIndex() {
		return mIndex;
	}

	/**
	 * DPBaseTable compares this with Integer.TYPE and String.class to detect the generic
	 * three-column layout.
	 */
	public Class<?> getType() {
		return mClass;
	}

	public String getName() {
		return mName;
	}

	public String getLabel() {
		return mLabel;
	}

	public int getFlag() {
		return mFlag;
	}

	public int getOffset() {
		return mOffset;
	}

	public int getLength() {
		return mLength;
	}

	public int getDecimals() {
		return mDecimals;
	}

}
