package com.sap.platin.base.util;

/**
 * This enum defines the metric type for the screen layout.
 */
public enum MetricType {

	/** Metrics for SAP GUI */
	SAPGUI(-1, -1, -1, -1),
	/** Metrics for Web GUI */
	WEBGUI (8, 27, 27, 27),
    /** Metrics for Fiori (variant 1) */
    FIORI1 (10, 32, 32, 24),
    /** Metrics for Fiori (variant 2) */
    FIORI2 (12, 32, 32, 24),
	/** Custom Metrics */
    CUSTOM (-1, -1, -1, -1);
	
	/**
	 * A value of -1 in SAPGUI and CUSTOM marks a metric as not fixed by this enum. Callers must
	 * not use it as a size.
	 */
	private final int mBaseWidth;
	private final int mBaseHeight;
	private final int mTableBaseHeight;
	private final int mTableRowHeight;
		
	/** Constructor */
	private MetricType(int width, int height, int tHeight, int trHeight) {
		mBaseWidth = width;
		mBaseHeight = height;
        mTableBaseHeight = tHeight;
        // The table values are given separately because the Fiori variants use a row height of 24
        // against a base of 32.
        mTableRowHeight = trHeight;
	}
	
	/**
	 * Return the base width.
	 * 
	 * @return an int with the base width
	 */
	public int getBaseWidth() {
		return mBaseWidth;
	}
	
	/**
	 * Return the base height.
	 * 
	 * @return an int with the base height
	 */
	public int getBaseHeight() {
		return mBaseHeight;
	}

    /**
     * Return the base height needed by tables.
     *
     * @return an int with the table base height
     */
    public int getTableBaseHeight() {
        return mTableBaseHeight;
    }

    /**
     * Return the additional row height needed by tables.
     *
     * @return an int with the table row height
     */
    public int getTableRowHeight() {
        return mTableRowHeight;
    }

}
