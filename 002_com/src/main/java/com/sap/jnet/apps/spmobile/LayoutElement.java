/*
 * Nodes that recompute their size when the drawing area is resized.
 */
package com.sap.jnet.apps.spmobile;

interface LayoutElement
{
void recalcSize();
}
