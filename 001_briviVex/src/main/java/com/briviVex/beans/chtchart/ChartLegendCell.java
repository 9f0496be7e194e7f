package com.briviVex.beans.chtchart;

import com.briviVex.graphics.ICGraphics;
import com.briviVex.graphics.ICInsets;
import com.briviVex.gui.shapes.ICShapeContainer;
import com.briviVex.gui.shapes.ICShapeGroup;
import com.briviVex.gui.shapes.ICShapeLayer;
import com.briviVex.util.Size;

//======================================================================================

/**
* Legend cell holding a legend key and its entry text.
* @see CHTLegendEntry
* @see CHTLegendKey
* @see CHTConstant
*/


class ChartLegendCell extends ICShapeGroup implements CHTConstant
{
boolean      selectSeries;
boolean      showLegendKey = false;

CHTLegendEntry  legendEntry;
ChartLegendKey  key;
ChartLegendEntry entry;
ICShapeChart chart;


/**
* Creates a new legend cell container.
*/

public ChartLegendCell(ICShapeContainer cont,ICShapeLayer layer,ICShapeChart shapeChart)
{
  // The key goes into column 0 and the entry text into column 1 of the group's grid.
  super(cont,layer);

  moveable = false;
  trackable = false;
  padX = 0;
  padY = 0;
  stroke = ICGraphics.STROKE_NULL;
  paint = ICGraphics.PAINT_NULL;

  chart = shapeChart;
  // The key shape and the entry label both draw from the legend key data held by this
  // CHTLegendEntry.
  legendEntry = new CHTLegendEntry(shapeChart,this);

  key = new ChartLegendKey(cont,layer,legendEntry.legendKey);
  entry = new ChartLegendEntry(cont,layer,legendEntry);

  addShape(key,0,0);
  addShape(entry,1,0);
}

/** Paints the selection of the cell or of its legend key.
*/

public void paintSelection(ICGraphics gfx,ICInsets insetsView)
{
  // A selection of -1 means nothing is selected. Selection 0 selects the whole cell and 1 selects
  // the key.
  if (!getVisible() || selection == -1)
    return;

  switch (selection)
  {
    case 0:
     super.paintSelection(gfx,insetsView);
     break;

    case 1:
     // When series selection is on, isHitShape selects the series and the key paints no selection
     // of its own.
     if (!selectSeries)
       key.paintSelection(gfx);
     break;
  }
}

/**
* Updates the size
*/


protected void updatePreferredSize()
{
  // A positive preferred size is cached, so it is worked out only once.
  if (extPreferred.cx>0 && extPreferred.cy>0)
    return;

  // chart layer legend
  ChartLegend shapeLegend = ((ICChartLayer)shapeLayer).legend.shapeLegend;

  // legend key
  Size sizeKey = key.getPreferredSize();
  // A fixed width leaves the entry text whatever remains after the key and the padding on both
  // sides.
  if (extFixed.cx>=0)
    entry.setWidth(extFixed.cx-sizeKey.cx-2*layoutBorder.padX-2*padX);
  else
    entry.setLayoutWidth(true);
  Size sizeEntry = entry.getPreferredSize();

  switch (shapeLegend.position)
  {
    // For legend positions 2, 8 and 10 the text is cut to the drawing width less 200 on each side.
    case CT_LEGENDPOSITION_TOPMIDDLE:
    case CT_LEGENDPOSITION_BOTTOMMIDDLE:
    case CT_LEGENDPOSITION_BOTTOMPLOTLEFT:
      int gfxWidth = envGfx.maxBounds.getWidth()-200*2;
      //  if the text for the legend is greater than the size of the chart cut the text
      if (sizeKey.cx+sizeEntry.cx+2*layoutBorder.padX+2*padX>gfxWidth)
      {
        sizeEntry = entry.getPreferredSize(gfxWidth-sizeKey.cx-2*layoutBorder.padX-2*padX);
        entry.setWidth(sizeEntry.cx);
      }
      break;
  }
  extPreferred.cx = sizeKey.cx+sizeEntry.cx+2*layoutBorder.padX;
  extPreferred.cy = Math.max(sizeKey.cy,sizeEntry.cy);
  extPreferred.cx += 2*padX;
  extPreferred.cy += 2*padY;
  if (stroke.isVisible())
  {
    extPreferred.cx += 2*padBorder;
    extPreferred.cy += 2*padBorder;
  }
}

/** Returns true if the specified point hits the cell.
* Selects the series of the hit legend key when series selection is on.
*/

protected boolean isHitShape(int posX, int posY)
{
  if (!super.isHitShape(posX, posY))
    return(false);
  switch (selection)
  {
    case 1:
     // Key styles 4 and 5 never select a series on a hit.
     if (selectSeries &&
         legendEntry.legendKey.style!=4 &&
         legendEntry.legendKey.style!=5)
      chart.selectSeries(((ICChartLayer)shapeLayer).legend.shapeLegend.indexRow(this));
     break;

  }
  return(true);
}

//======================================================================================

}
