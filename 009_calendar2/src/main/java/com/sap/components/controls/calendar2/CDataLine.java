/*
 * Plain data holder for four strings: language, number, shrottext and longtext.
 */
package com.sap.components.controls.calendar2;

public class CDataLine{
	String language;
	String number;
	String shrottext;
	String longtext;
}
