/*
 * Declares an empty public class with no fields or methods.
 */
package com.sap.platin.r3.preference.views;

public class Dummy  {

}
