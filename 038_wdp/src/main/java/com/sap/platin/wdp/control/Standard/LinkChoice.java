package com.sap.platin.wdp.control.Standard;

/**
 * A link that opens a menu of actions; AbstractActionChoice sets up its text and image.
 */
public class LinkChoice extends AbstractActionChoice {
}
