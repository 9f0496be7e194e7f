/*
 * Paints the symbol of one legend entry according to the style of its CHTLegendKey, using the
 * key's border stroke and interior paint. It sizes itself from the key's width and height. Styles
 * 1 to 6 are drawn, and any other style paints nothing.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.graphics.ICGraphics;
import com.briviVex.graphics.ICInsets;
import com.briviVex.graphics.gfx2D.ICMarker2D;
import com.briviVex.graphics.gfx2D.ICStyledLine2D;
import com.briviVex.gui.shapes.ICAbstractShape;
import com.briviVex.gui.shapes.ICShapeContainer;
import com.briviVex.gui.shapes.ICShapeLayer;

class ChartLegendKey extends ICAbstractShape implements CHTConstant
{
private CHTLegendKey legendKey;

//======================================================================================


/**
* Creates a new legend key.
*/

public ChartLegendKey(ICShapeContainer cont,ICShapeLayer layer,CHTLegendKey key)
{
  super(cont,layer);

  moveable = false;
  trackable = false;

  legendKey = key;
}

/**
* Paints the legend key.
*/

public void paint(ICGraphics gfx,ICInsets insets)
{
  // Side of the filled square for styles 2 and 5: 250 logical units, scaled by the current zoom.
  int width = envGfx.zoomValue(250);
  gfx.use(legendKey.border.stroke,legendKey.interior.paint);

  switch (legendKey.style)
  {
    // Styles 1 and 4 draw the same thing: a line across the middle with the marker at the centre.
    case 1:
     gfx.drawLine(insets.left,(int)Math.round(insets.getCenterDY()),
                  insets.right,(int)Math.round(insets.getCenterDY()));
     legendKey.marker.zoom = envGfx.zoom;
     legendKey.marker.setPosition(
       (int)Math.round(insets.getCenterDX()),
       (int)Math.round(insets.getCenterDY()));
     legendKey.marker.paint(gfx);
     break;

    case 4:
     gfx.drawLine(insets.left,(int)Math.round(insets.getCenterDY()),
                  insets.right,(int)Math.round(insets.getCenterDY()));
     legendKey.marker.zoom = envGfx.zoom;
     legendKey.marker.setPosition(
       (int)Math.round(insets.getCenterDX()),
       (int)Math.round(insets.getCenterDY()));
     legendKey.marker.paint(gfx);
     break;

    case 2:
    case 5:
     gfx.fillRect((int)Math.round(insets.getCenterDX()-width/2.0),
                  (int)Math.round(insets.getCenterDY()-width/2.0),
                  width,
                  width);
     break;

    case 3:
     // Style 3 writes its stroke, paint and type into the shared marker object, and no other case
     // resets these fields, so the marker keeps these settings afterwards.
     legendKey.marker.zoom = envGfx.zoom;
     legendKey.marker.stroke.set(legendKey.border.stroke);
     legendKey.marker.paint.set(legendKey.interior.paint);
     legendKey.marker.type = 7;
     legendKey.marker.setPosition(
       (int)Math.round(insets.getCenterDX()),
       (int)Math.round(insets.getCenterDY()));
     legendKey.marker.paint(gfx);
     break;

    case 6:
     ICStyledLine2D line = new ICStyledLine2D(envGfx);
     line.stroke = legendKey.border.stroke;
     line.markerBegin.stroke = legendKey.border.stroke;
     line.markerBegin.paint.colorIndex = legendKey.border.stroke.colorIndex;
     // automatic color: take over the automatic color index too
     if (legendKey.border.stroke.colorIndex==CT_COLORINDEX_AUTOMATIC)
       line.markerBegin.paint.colorIndexAutomatic = legendKey.border.stroke.colorIndexAutomatic;
     // The line's start marker is the pointer; its type is pointerStyle offset by 100 and its size
     // is pointerSize.
     line.markerBegin.type = 100+legendKey.pointerStyle;
     line.markerBegin.size = legendKey.pointerSize;
     line.set(insets.left,(int)Math.round(insets.getCenterDY()),
              insets.right,(int)Math.round(insets.getCenterDY()));
     line.paint(gfx);
     legendKey.marker.zoom = envGfx.zoom;
     legendKey.marker.setPosition(
       (int)Math.round(insets.getCenterDX()),
       (int)Math.round(insets.getCenterDY()));
     // Unless pointerStyle is -2, the centre marker moves right by pointerSize.
     if (legendKey.pointerStyle!=-2)
       legendKey.marker.x += legendKey.pointerSize;
     legendKey.marker.paint(gfx);

     break;

   }
}


protected void updatePreferredSize()
{
  // Only fills in a size that is unset, adding 100 to each key dimension; a key of 400 by 200
  // gives 500 by 300.
  if (extPreferred.cx<0 || extPreferred.cy<0)
    {extPreferred.cx = legendKey.keyWidth+100; extPreferred.cy = legendKey.keyHeight+100;}
}
//======================================================================================

}
