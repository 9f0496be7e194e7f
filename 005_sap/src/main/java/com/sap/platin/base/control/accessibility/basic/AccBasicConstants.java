package com.sap.platin.base.control.accessibility.basic;

/**
 * Shared text pieces used to join tooltip parts, e.g. "Name - Tip".
 */
public class AccBasicConstants {

	/**
	 * Separator text for different strings.
	 */
	public static final String TEXT_SEPARATOR = " - ";

	/**
	 * Filler text for 2 separated strings.
	 */
	public static final String TEXT_FILLER = " ";

}
