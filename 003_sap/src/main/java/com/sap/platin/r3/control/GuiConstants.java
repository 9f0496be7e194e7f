package com.sap.platin.r3.control;

/**
 * Constants for the GUI component
 * 
 */
public class GuiConstants {

}
