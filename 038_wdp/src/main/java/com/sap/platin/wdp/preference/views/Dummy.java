/*
 * Declares an empty public class with no fields or methods.
 */
package com.sap.platin.wdp.preference.views;

public class Dummy {
}
