/*
 * Bean info that takes every descriptor from the generated base class.
 */
package com.sap.components.controls.toolbarcontainer;

public class SapTBMenuButtonBeanInfo extends SapTBMenuButtonGenBeanInfo {}
