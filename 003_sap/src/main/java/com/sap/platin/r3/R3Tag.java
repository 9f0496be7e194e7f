package com.sap.platin.r3;

/**
 * Tag class of the r3 package.
 */
public class R3Tag {
}
