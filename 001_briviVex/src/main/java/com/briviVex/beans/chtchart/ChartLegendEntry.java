/*
 * A left-aligned, non-interactive text label for a legend cell, which uses the font of the
 * CHTLegendEntry it is given.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.graphics.ICLabel;
import com.briviVex.gui.shapes.ICShapeContainer;
import com.briviVex.gui.shapes.ICShapeLabel;
import com.briviVex.gui.shapes.ICShapeLayer;

class ChartLegendEntry extends ICShapeLabel
{
private CHTLegendEntry legendEntry;


/**
* Creates a new legend entry container.
*/

public ChartLegendEntry(ICShapeContainer container,
                        ICShapeLayer layer,
                        CHTLegendEntry entry)
{
  super(container,layer);

  selectable = false;
  moveable = false;
  trackable = false;
  editable = false;

  legendEntry = entry;
  // Both the label and shapeFont point to the entry's icFont object, which is set once at
  // construction.
  icLabel.font = entry.font.icFont;
  icLabel.alignHorizontal = ICLabel.HALIGN_LEFT;
  shapeFont = icLabel.font;
}
//======================================================================================

}
