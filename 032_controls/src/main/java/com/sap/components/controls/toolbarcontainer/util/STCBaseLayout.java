package com.sap.components.controls.toolbarcontainer.util;

import java.awt.BorderLayout;

/**
 * Base layout of the toolbar container: the toolbar panel fills the container, placed with the
 * BorderLayout constraints the container uses.
 */
public class STCBaseLayout
  extends BorderLayout
{
}
