/*
 * Toolbar layout that adds nothing to GapLayout and behaves exactly as it does.
 */
package com.sap.components.controls.toolBar;

import com.sap.plaf.synth.GapLayout;

public class HorizontalLayout extends GapLayout {}
