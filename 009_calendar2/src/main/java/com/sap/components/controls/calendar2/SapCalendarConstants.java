package com.sap.components.controls.calendar2;

public class SapCalendarConstants
{
  public static final int CNCA_MIN_YEAR				  = 1601;    // Minimum year used in all calculations
  public static final int CNCA_MAX_YEAR				  = 9999;    // Maximum year used in all calculations

  /**
   * Lower year limit for the Hijri calendar, kept apart from the Gregorian range above.
   */
  public static final int CNCA_HIJRI_MIN_YEAR   = 1010;

  public static final int CNCA_MAX_CALC_YEARS   = 10;        // Maximum number of years that can be calculated !!!

  public static final int CNCA_DAY_SNAME_LEN		= 2;
  public static final int CNCA_MONTH_NUMBER_LEN = 2;

  public static final int CNCA_MONTH_SNAME_LEN  = 3;

  // Various lengths
  public static final int CNCA_DAY_LNAME_LEN		= 20;
  public static final int CNCA_MONTH_LNAME_LEN	= 10;

	/**
	 * Length of a date string in the backend format, eight characters.
	 */
	public static final int CNCA_R3DATE_LEN				= 8;

  public static final int CNCA_BUSY_DAY_TEXT_LEN= 30;
}
