package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.control.Core.UIElement;

/**
 * An element that shows nothing but takes its place in the layout, for example an empty cell
 * of a ColumnLayout.
 */
public class InvisibleElement extends UIElement
{
}
