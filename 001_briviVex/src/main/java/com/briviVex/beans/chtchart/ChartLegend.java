/*
 * Builds and manages a chart legend as a grid shape with one cell per legend entry. prepareGrid
 * counts the entries (series, standard distributions and trend lines, or one entry per category
 * for pie and doughnut types) and creates the grid. It then fills each cell through
 * getChartCellAt, which must use the same row/column swap that createGrid applies for the
 * top-middle, bottom-middle and bottom-plot-left positions. createGrid clears the chart layer's
 * legend entry list, and createGridCell adds one entry back for each cell. Mouse hits, popup menu
 * commands and double clicks are translated into chart select events, legend dialogs and undo
 * records. Exchange data and undo streams carry position, border, interior and font.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.beans.chtchart.exchange.ExchangeChartLegend;
import com.briviVex.graphics.ICGfxMouseEvent;
import com.briviVex.graphics.ICGraphics;
import com.briviVex.graphics.ICInsets;
import com.briviVex.gui.dialog.ICPropertySheet;
import com.briviVex.gui.shapes.ICLayoutShape;
import com.briviVex.gui.shapes.ICShapeContainer;
import com.briviVex.gui.shapes.ICShapeGrid;
import com.briviVex.gui.shapes.ICShapeLayer;
import com.briviVex.util.ICUndoObject;
import com.briviVex.util.ICVectorPoint;
import com.briviVex.util.Size;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * Implements ActionListener so that the popup menu items built in fillPopupMenu report back to
 * actionPerformed.
 */
class ChartLegend extends ICShapeGrid implements CHTConstant, ActionListener {
  //Inheritance - Refer to super class for further members

  // Characteristics
  CHTFont font;

  /**
   * Created in the constructor around the inherited paint and stroke objects; these wrappers are
   * what exchange data and undo read and write.
   */
  CHTInterior interior;
  CHTBorder border;

  // Misc. Attributes
  String name                   = "ChartLegend";             // Name of the legend
  /**
   * Only written to and read back from the undo stream in this code.
   */
  boolean hasShadow             = false;
  boolean showBubbleSizes       = false;
  /**
   * When true, paint returns before even the grid is drawn.
   */
  boolean temporaryInvisible    = false;
  /**
   * Drives the grid orientation in createGrid, the indexing in getChartCellAt and the layout
   * direction set by setPosition; the default gives a vertical grid.
   */
  int position                  = CT_LEGENDPOSITION_MIDDLERIGHT;

  // Local Data
  ICShapeChart chart;
  /**
   * Shared chart globals; uiManager supplies the menu items and the undo and entry texts used
   * below.
   */
  ChartGlobalData globals;

  /**
   * Extra shape outside the grid cells; it is sized, laid out and painted only when
   * showBubbleSizes is on and axes group 0 holds a bubble chart type.
   */
  ChartLegendCellBbl cellReferenceBbl;

  /**
   * Copied into every cell by createGridCell; in isHitShape it makes a hit on a key return false
   * unless the key style is 4 or 5.
   */
  boolean selectSeries = false;


  /**
   * The chart must be non-null and already hold its globals, since both are read here before any
   * other call.
   */
  public ChartLegend(ICShapeContainer shapeContainer, ICShapeLayer shapeLayer, ICShapeChart chart) {
    super(shapeContainer, shapeLayer);

    // Inherited defaults
    clipping = true;
    hasBorderVertical = false;
    hasBorderHorizontal = false;
    padX = 75;
    padY = 75;

    // Adjust inherited (statical values per definition)
    paint.colorIndex = CT_COLORINDEX_AUTOMATIC;
    layoutGrid.type = 1;
    layoutGrid.direction = 0;
    layoutGrid.resizeCells = false;
    layoutGrid.alignHorizontal = 0;
    layoutGrid.padX = 75;
    layoutGrid.padY = 75;

    // Additional objects defining automatic attributes
    this.chart   = chart;
    // border and interior wrap stroke and paint, which the superclass constructor has already set
    // up, so these lines must come after super.
    globals      = chart.globals;
    border       = new CHTBorder(chart, stroke);
    interior     = new CHTInterior(chart, paint);
    font         = new CHTFont(chart);

    // Cells
    cellReferenceBbl = new ChartLegendCellBbl(shapeContainer, shapeLayer, chart);
  }

  public int getPosition() {
    return position;
  }
  /**
   * The three horizontal positions set layoutGrid.direction to 1 and all others to 0. NONE only
   * hides the legend and keeps the previous direction. invalidate forces the new layout on the
   * next pass.
   */
  public void setPosition(int pos) {
    position = pos;

    // Update layout grid direction and visibility
    switch (position) {
      case CT_LEGENDPOSITION_NONE:
        visible = false;
        break;
      case CT_LEGENDPOSITION_TOPMIDDLE:
      case CT_LEGENDPOSITION_BOTTOMMIDDLE:
      case CT_LEGENDPOSITION_BOTTOMPLOTLEFT:
        layoutGrid.direction = 1;
        visible = true;
        break;
      default:
        layoutGrid.direction = 0;
        visible = true;
    }

    invalidate();
  }
  /**
   * While showOnDemand is on, the direction is forced to 0 whatever the position. When it is
   * switched off, the direction is recomputed from position exactly as setPosition does, but
   * visibility is left alone and no invalidate is issued.
   */
  public void setShowOnDemand(boolean showOnDemand) {
    super.setShowOnDemand(showOnDemand);

    // Update layout grid direction
    if (!showOnDemand) {
      switch (position) {
        case CT_LEGENDPOSITION_TOPMIDDLE:
        case CT_LEGENDPOSITION_BOTTOMMIDDLE:
        case CT_LEGENDPOSITION_BOTTOMPLOTLEFT:
          layoutGrid.direction = 1;
          break;
        default:
          layoutGrid.direction = 0;
      }
    }
    else
      layoutGrid.direction = 0;
  }
  // Gathers all the points that define the region of the legend cells, as
  // polygon segments (each starting with a marker point followed by the four
  // corners of a cell's bounds).
  void getObjectPoints(int offsX, int offsY, int Width, int Height, ICVectorPoint points) {
    if (cells==null || !getVisible())
      return;

    // Generate all cells' polygon segments
    ICVectorPoint cellPts = new ICVectorPoint();
    // Cells are visited row by row; null rows and null cells contribute no segment, so the segment
    // count equals the number of existing cells.
    for (int r=0; r<cells.length; r++)
      if (cells[r]!=null)
        for (int c=0; c<cells[r].length; c++)
          if (cells[r][c]!=null) {
            ICInsets bounds = cells[r][c].getBounds();
            cellPts.add(new Point(4, 0));
            cellPts.add(new Point(bounds.left,  bounds.top   ));
            cellPts.add(new Point(bounds.right, bounds.top   ));
            cellPts.add(new Point(bounds.right, bounds.bottom));
            cellPts.add(new Point(bounds.left,  bounds.bottom));
          }

    // Copy the segments, in reverse segment order for vertical or stacked chart types
    if (chart.axesGroups[0].hasVerticalChartType() ||
        chart.axesGroups[1].hasVerticalChartType() ||
        chart.axesGroups[0].hasStacked() ||
        chart.axesGroups[0].hasStacked100()
       ) {
      // Walks the segments backwards, five points at a time, while keeping each segment's inner
      // point order. Example: two cells give 10 points; i=9 copies points 5..9, then i=4 copies
      // points 0..4. This works because every cell adds exactly five points.
      for (int i=cellPts.getSize()-1;i>=0;i=i-5) {
        points.add(cellPts.getAt(i-4));
        points.add(cellPts.getAt(i-3));
        points.add(cellPts.getAt(i-2));
        points.add(cellPts.getAt(i-1));
        points.add(cellPts.getAt(i  ));
      }
    }
    else {
      // Plain copy in the original cell order.
      for (int i=0;i<cellPts.getSize();i++)
        points.add(cellPts.getAt(i  ));
    }
  }
  /**
   * The superclass draws the grid first. The reference bubble part then draws a line across the
   * legend, inset 100 units on each side, at the bubble's height above the bottom, and paints the
   * bubble below it.
   */
  public void paint(ICGraphics g, ICInsets rcPaintItem) {
    if (temporaryInvisible)
      return;
    super.paint(g, rcPaintItem);

    if ( showBubbleSizes &&
         chart.axesGroups[0].hasChartTypeOf(CT_BUBBLE, CT_BUBBLE_3DEFFECT) ) {

      Size sizeRef = cellReferenceBbl.getSize();
      g.use(stroke, paint);
      g.drawLine(
        rcPaintItem.left  + 100, rcPaintItem.bottom - sizeRef.cy,
        rcPaintItem.right - 100, rcPaintItem.bottom - sizeRef.cy
      );

      cellReferenceBbl.paint(g);
    }
  }
  /**
   * Recomputes only when a preferred dimension is negative, which marks it as stale. With bubble
   * sizes shown, the width grows to at least the bubble width and the bubble height is added.
   * Example: grid 1200x800 and bubble 900x300 give 1200x1100.
   */
  protected void updatePreferredSize() {
    if (extPreferred.cx<0 || extPreferred.cy<0) {
      super.updatePreferredSize();

      if ( showBubbleSizes &&
           chart.axesGroups[0].hasChartTypeOf(CT_BUBBLE, CT_BUBBLE_3DEFFECT) ) {
        Size sizeRef = cellReferenceBbl.getPreferredSize();
        extPreferred.cx  = Math.max(extPreferred.cx, sizeRef.cx);
        extPreferred.cy += sizeRef.cy;
      }
    }
  }
  /**
   * The font zoom and resolution are refreshed from the graphics environment before the superclass
   * revalidates, so text is measured at the current zoom.
   */
  protected void revalidate() {
    font.icFont.setZoom        (envGfx.zoom);
    font.icFont.setResolution  (envGfx.getResolution());
    super.revalidate();
  }
  // ICUiBase functionality ---------------------------------------------------

  protected boolean isHitShape(int pointX, int pointY) {
    // Fails fast when there is no chart, the legend is hidden or the point misses the shape; only
    // then is the superclass selection state read.
    if (chart==null || !(getVisible()) || !super.isHitShape(pointX, pointY))
      return false;

    switch (selection) { // Determine superclass selection results in chart context (ICUiBase selection)
      case 0: // Replace chart layer selection
        chart.select(99, false);
        chart.fireSelectEvent("", 99, -1, -1);
        return true;
      case 3:
        // Selection 3 means a cell was hit. The cell's own selection picks id 100 for 0 and id 101
        // for 1; any other cell selection fires nothing but still returns true.
        ChartLegendCell cell = (ChartLegendCell)getSelectedCell();
        switch (cell.getSelection()) {
          case 0:
            chart.select(100, false);
            chart.fireSelectEvent("", 100, -1, -1);
            break;
          case 1:
            chart.select(101, false);
            chart.fireSelectEvent("", 101, -1, -1);
            // With selectSeries on, the hit on a key whose style is not 4 or 5 is not claimed,
            // although the select event has already fired.
            if (selectSeries &&
                 cell.legendEntry.legendKey.style!=4 &&
                 cell.legendEntry.legendKey.style!=5
               )
              return false;
            break;
        }
        return true;
      default:
        return false;
    }
  }
  /**
   * Nothing is shown in print preview or with no selection. removeAll clears items from any
   * earlier popup before this legend adds its own.
   */
  protected void fillPopupMenu(JPopupMenu popupMenu) {
    if (shapeContainer.isPreviewPrint())
      return;

    if (selection==-1)
      return;

    // Add Chart Defined Items
    JMenuItem menuItem = null;
    popupMenu.removeAll();

    // One dialog item is chosen by selection: for a cell, by the cell's selection (0 or 101); for
    // selection 0, a legend-level item. All use the LGDDIALOG command, so showDlg later decides
    // which dialog opens.
    switch (selection) { // Determine superclass selection results in chart context (ICUiBase selection)
      case 3:
        switch (getSelectedCell().getSelection()) {
          case 0:
            menuItem = globals.uiManager.createMenuItem(22045);
            menuItem.setActionCommand("LGDDIALOG");
            menuItem.addActionListener(this);
            break;
          case 101:
            menuItem = globals.uiManager.createMenuItem(22044);
            menuItem.setActionCommand("LGDDIALOG");
            menuItem.addActionListener(this);
        }
        break;
      case 0:
        menuItem = globals.uiManager.createMenuItem(22046);
        menuItem.setActionCommand("LGDDIALOG");
        menuItem.addActionListener(this);
        break;
    }
    // The series section is added for every selection except -1, even when no dialog item was
    // chosen.
    if (menuItem!=null)
      popupMenu.add(menuItem);

    // Insert section with series entries
    chart.addSeriesMenu(popupMenu);

    // Popup menu entry to delete the legend
    switch (selection) { // Determine superclass selection results in chart context (ICUiBase selection)
      // Only selection 0 gets the separator and the DELETE entry.
      case 0:
        popupMenu.addSeparator();

        JMenuItem delMenuItem = globals.uiManager.createMenuItem(22008);
        delMenuItem.setActionCommand("DELETE");
        delMenuItem.addActionListener(this);
        popupMenu.add(delMenuItem);
    }
  }


  // Other functionality ------------------------------------------------------
  protected void prepareGrid() {
    // waterfall and notifications limit trend line entries to the first histogram series of each
    // axes group, both when counting cells and when filling them.
    boolean waterfall     = chart.axesGroups[0].hasChartTypeOf(CT_HISTOGRAMM_BY_VALUE, CT_HISTOGRAMM_BY_VALUESTDDEV) ||
                            chart.axesGroups[1].hasChartTypeOf(CT_HISTOGRAMM_BY_VALUE, CT_HISTOGRAMM_BY_VALUESTDDEV);
    boolean notifications = chart.axesGroups[0].hasChartTypeOf(CT_HISTOGRAMM_BY_RECT, CT_HISTOGRAMM_BY_RECTSTDDEV) ||
                            chart.axesGroups[1].hasChartTypeOf(CT_HISTOGRAMM_BY_RECT, CT_HISTOGRAMM_BY_RECTSTDDEV)
      ;

    // lines counts the cells filled so far, so trend line entries start right after the series and
    // standard distribution entries; maxKeyWidth collects the widest key for the final alignment
    // pass.
    int      maxKeyWidth = 0;
    int      lines       = 0;

    // Standard case
    if ( !(chart.axesGroups[0].hasChartTypeOf(CT_3DPIE, CT_3DPIE_EXPLODED)) &&
         !(chart.axesGroups[0].hasChartTypeOf(CT_PIE, CT_BAR_OF_PIE)) &&
         !(chart.axesGroups[0].hasChartTypeOf(CT_DOUGHNUT, CT_DOUGHNUT_EXPLODED)) &&
         !(chart.axesGroups[1].hasChartTypeOf(CT_3DPIE, CT_3DPIE_EXPLODED)) &&
         !(chart.axesGroups[1].hasChartTypeOf(CT_PIE, CT_BAR_OF_PIE)) &&
         !(chart.axesGroups[1].hasChartTypeOf(CT_DOUGHNUT, CT_DOUGHNUT_EXPLODED))
       ) {

      // Prepare the grid for the number of series + trendlines + additional std distribution entries
      int sum = chart.series.length;

      // For non-tiled-pie charts the count adds, for each qualifying series type, one cell for a
      // visible standard distribution and its trend lines. Example: three line series, one with a
      // visible distribution and two trend lines, no waterfall: 3+1+2 = 6 cells.
      if ( !chart.axesGroups[0].hasChartTypeOf(CT_PIE_TILED) &&
           !chart.axesGroups[1].hasChartTypeOf(CT_PIE_TILED)
         ) {
        for (int i=0;i<chart.series.length;i++) {
          if ( chart.series[i].isChartTypeOf(CT_HISTOGRAMM_BY_VALUE, CT_HISTOGRAMM_BY_RECTSTDDEV)           ||
               chart.series[i].isChartTypeOf(CT_XYSCATTER, CT_XYSCATTER_SMOOTH_NOMARKERS)             ||
               chart.series[i].isChartTypeOf(CT_BUBBLE, CT_PORTFOLIO_LEFTOTP)             ||
               chart.series[i].isChartTypeOf(CT_MILESTONE_TRIANGLE, CT_MILESTONE_MARKERS)           ||
               chart.series[i].charttype == CT_LINE              ||
               chart.series[i].charttype == CT_LINE_MARKERS      ||
               chart.series[i].charttype == CT_PROFILE           ||
               chart.series[i].charttype == CT_PROFILE_MARKERS   ||
               chart.series[i].charttype == CT_COLUMN_CLUSTERED  ||
               chart.series[i].charttype == CT_BAR_CLUSTERED     ||
               chart.series[i].charttype == CT_AREA
             ) {
            if (chart.series[i]!=null && chart.series[i].stdDistribution.visible)
              sum++;
          //Do trendLines legend only for non waterfall chart and for 1st series of waterfall
            if ( !(waterfall || notifications) ||
                   ( (waterfall || notifications) &&
                     chart.series[i].index==chart.axesGroups[chart.series[i].axesgroup].getFirstSeriesIndexByType(CT_HISTOGRAMM_BY_VALUE, CT_HISTOGRAMM_BY_RECTSTDDEV)
                   )
               )
            sum += chart.series[i].trendLines.getCount();
          }
        }
      }
      // One logical row of sum entries; the override swaps the arguments for horizontal positions.
      createGrid(1, sum);

      // Apply data and additional formatting to the series entries (excluding trendlines)
      int      cnt;
      // Series i fills logical cell i; cnt ends at the series count and becomes the first standard
      // distribution index.
      for (cnt=0; cnt<chart.series.length; cnt++) {
        ChartLegendCell cell = getChartCellAt(0, cnt);
        cell.entry.setText(chart.getLabelCellSeries(0, cnt).getString());
        cell.legendEntry.legendKey.border.set(chart.series[cnt].getBorderInternal(cnt));
        cell.legendEntry.legendKey.interior.set(chart.series[cnt].getInteriorInternal(cnt));
        cell.legendEntry.legendKey.marker.set(chart.series[cnt].getMarkerInternal(cnt));
        // Speedometer types cap the marker size at 500 and copy the pointer style, using the
        // automatic style when the style is -1; all other types cap at 250. autoSize takes the
        // already capped size. Example: size 600 on a speedometer becomes 500 for both.
        if (chart.series[cnt].isChartTypeOf(CT_SPEEDOMETER_MAX, CT_SPEEDOMETER_OUTER)) {
          cell.legendEntry.legendKey.marker.size     = Math.min(500, cell.legendEntry.legendKey.marker.size);
          cell.legendEntry.legendKey.marker.autoSize = Math.min(500, cell.legendEntry.legendKey.marker.size);

          CHTPointer pointer = chart.series[cnt].getPointerInternal(cnt);
          if (pointer.style==-1)
            cell.legendEntry.legendKey.pointerStyle = pointer.styleAutomatic;
          else
            cell.legendEntry.legendKey.pointerStyle = pointer.style;
          cell.legendEntry.legendKey.pointerSize = Math.min(500, pointer.size);
        } else {
          cell.legendEntry.legendKey.marker.size     = Math.min(250, cell.legendEntry.legendKey.marker.size);
          cell.legendEntry.legendKey.marker.autoSize = Math.min(250, cell.legendEntry.legendKey.marker.size);
        }
        // setKey runs after border, interior and marker are copied, so the key is built from the
        // formatted values.
        cell.legendEntry.legendKey.setKey(chart.series[cnt]);
        // A cell with its own font keeps it; otherwise it takes the legend font.
        if (!cell.legendEntry.customFont)
          cell.legendEntry.font.set(font);

        maxKeyWidth = Math.max(maxKeyWidth, cell.legendEntry.legendKey.keyWidth);
        lines++;
      }

      // Add the additional lines for the standard distribution entries
      if ( !chart.axesGroups[0].hasChartTypeOf(CT_PIE_TILED) &&
           !chart.axesGroups[1].hasChartTypeOf(CT_PIE_TILED)
         ) {
        // Standard distribution entries continue in the cells directly after the series entries.
        int  contKey = cnt;
        for (int i=0;i<chart.series.length;i++) {
          if ( chart.series[i]!=null      &&
               chart.series[i].stdDistribution.visible
             ) {
            ChartLegendCell cell = getChartCellAt(0, contKey);
            cell.entry.setText(chart.series[i].stdDistribution.getLegendName());
            if (!cell.legendEntry.customFont)
              cell.legendEntry.font.set(font);
            cell.legendEntry.legendKey.border.set(chart.series[i].stdDistribution.border);
            cell.legendEntry.legendKey.interior.set(chart.series[i].stdDistribution.interior);
            cell.legendEntry.legendKey.setKey(chart.series[i].stdDistribution);

            maxKeyWidth = Math.max(maxKeyWidth, cell.legendEntry.legendKey.keyWidth);
            lines++;
            contKey++;
          }
        }
      }
    } // Standard case

    // Special case: one entry per category
    else {
      // Pie and doughnut families: one entry per category, all formatted from series 0 with the
      // category index as the point index.
      int sum = chart.getCategoryCount();

      // Prepare the grid
      createGrid(1, sum);

      // Apply data and additional formatting to the category entries
      for (int cnt=0; cnt<sum; cnt++) {
        ChartLegendCell cell = getChartCellAt(0, cnt);
        cell.entry.setText(chart.getLabelCellCategory(cnt, 0).getString());
        if (!cell.legendEntry.customFont)
          cell.legendEntry.font.set(font);
        cell.legendEntry.legendKey.border.set(chart.series[0].getBorderInternal(cnt));
        cell.legendEntry.legendKey.interior.set(chart.series[0].getInteriorInternal(cnt));
        cell.legendEntry.legendKey.marker.set(chart.series[0].getMarkerInternal(cnt));
        if (chart.series[0].isChartTypeOf(CT_SPEEDOMETER_MAX, CT_SPEEDOMETER_OUTER)) {
          cell.legendEntry.legendKey.marker.size     = Math.min(500, cell.legendEntry.legendKey.marker.size);
          cell.legendEntry.legendKey.marker.autoSize = Math.min(500, cell.legendEntry.legendKey.marker.size);
        } else {
          cell.legendEntry.legendKey.marker.size     = Math.min(250, cell.legendEntry.legendKey.marker.size);
          cell.legendEntry.legendKey.marker.autoSize = Math.min(250, cell.legendEntry.legendKey.marker.size);
        }
        cell.legendEntry.legendKey.setKey(chart.series[0]);
        maxKeyWidth = Math.max(maxKeyWidth, cell.legendEntry.legendKey.keyWidth);
        lines++;
      }
    } // Special case

    // Trendlines left for all series
    for (int i=0;i<chart.series.length;i++) {
      // Same eligibility as in the counting step, so each trend line found here has a cell
      // reserved for it.
      if ( chart.series[i]!=null &&
           ( chart.series[i].isChartTypeOf(CT_HISTOGRAMM_BY_VALUE, CT_HISTOGRAMM_BY_RECTSTDDEV) ||
             chart.series[i].isChartTypeOf(CT_XYSCATTER, CT_XYSCATTER_SMOOTH_NOMARKERS) ||
             chart.series[i].isChartTypeOf(CT_BUBBLE, CT_PORTFOLIO_LEFTOTP) ||
             chart.series[i].isChartTypeOf(CT_MILESTONE_TRIANGLE, CT_MILESTONE_MARKERS) ||
             chart.series[i].charttype == CT_LINE ||
             chart.series[i].charttype == CT_LINE_MARKERS ||
             chart.series[i].charttype == CT_PROFILE ||
             chart.series[i].charttype == CT_PROFILE_MARKERS ||
             chart.series[i].charttype == CT_COLUMN_CLUSTERED ||
             chart.series[i].charttype == CT_BAR_CLUSTERED ||
             chart.series[i].charttype == CT_AREA
           ) &&

           //Add trendlines legend for waterfall and notifications only for 1st series of each axesgroup
           (!(waterfall || notifications) ||
            (  (waterfall || notifications) &&
               chart.series[i].index==chart.axesGroups[chart.series[i].axesgroup].getFirstSeriesIndexByType(CT_HISTOGRAMM_BY_VALUE, CT_HISTOGRAMM_BY_RECTSTDDEV)
            )
           )
         ) {

        // Add to the legend with no markers
        int j;
        // Trend line j of this series goes to the logical cell lines+j; lines then advances by the
        // number of trend lines added.
        for (j=0;j<chart.series[i].trendLines.getCount();j++) {
          CHTTrendLine trendLine = chart.series[i].trendLines.item(j);
          ChartLegendCell cell = getChartCellAt(0, lines+j);
          cell.legendEntry.legendKey.border.set(trendLine.border);
          cell.legendEntry.legendKey.setKey(trendLine, j);

          // Use the auto name for legend entry - not the custom one
          if (trendLine.getNameIsAuto()) {
            // An automatic name is the text chosen by trend type followed by the series label in
            // parentheses. The label is read from chartData, offset by i from rangeLabelSer down
            // the rows when plotBy is 0, otherwise across the columns. Example: i=2 and plotBy 0
            // read cell (x, y+2). Trend types outside 0..4 leave the prefix empty.
            String name = "";
            switch (trendLine.icTrendline.trend.type) {
              case 0:
                name += globals.uiManager.listItems.get(23034).text;
                break;
              case 1:
                name += globals.uiManager.listItems.get(23035).text;
                break;
              case 2:
                name += globals.uiManager.listItems.get(23036).text;
                break;
              case 3:
                name += globals.uiManager.listItems.get(23037).text;
                break;
              case 4:
                name += globals.uiManager.listItems.get(23038).text;
                break;
            }
            if (chart.plotBy==0)
              cell.entry.setText(name + "(" + chart.chartData.getCell(chart.rangeLabelSer.x, chart.rangeLabelSer.y + i).getString() + ")");
            else
              cell.entry.setText(name + "(" + chart.chartData.getCell(chart.rangeLabelSer.x + i, chart.rangeLabelSer.y).getString() + ")");
          }
          else {
            // A custom name uses the data label's custom text.
            if (chart.plotBy==0)
              cell.entry.setText(trendLine.dataLabel.textCustom);
            else
              cell.entry.setText(trendLine.dataLabel.textCustom);
          }
          // Trend line cells only take the legend font when they have no custom font.
          if (!cell.legendEntry.customFont)
            cell.legendEntry.font.set(font);
          maxKeyWidth = Math.max(maxKeyWidth, cell.legendEntry.legendKey.keyWidth);
        }
        lines += j;
      }
    }

    // Update the key width in the cells to make sure the text is aligned well
    for (int r=0; r<cells.length; r++)
      for (int c=0; c<cells[r].length; c++)
        if (cells[r][c] instanceof ChartLegendCell)
          ((ChartLegendCell)(cells[r][c])).legendEntry.legendKey.keyWidth = maxKeyWidth;

    // Call superclass implementation
    super.prepareGrid();
  }
  /**
   * After the superclass places the cells, the reference bubble is centred on the layout rectangle
   * and set on its bottom edge. Example: centre x 1000, bubble 400x300, bottom 2000 give bounds
   * 800..1200 by 1700..2000. Any exception is printed and not rethrown.
   */
  protected void layout(ICInsets rcLayoutItem) {
    try {
      // Perform default shape layout tasks
      super.layout(rcLayoutItem);

      // Center the reference bubble at the bottom of the legend
      if ( showBubbleSizes &&
           chart.axesGroups[0].hasChartTypeOf(CT_BUBBLE, CT_BUBBLE_3DEFFECT)
         ) {
        Size    sizeRef      = cellReferenceBbl.getPreferredSize();
        int     nCenterX  = rcLayoutItem.getCenterX();

        int       xRef   = nCenterX - sizeRef.cx/2;
        int uxRef  = xRef + sizeRef.cx;
        int       yRef   = rcLayoutItem.bottom - sizeRef.cy;
        int uyRef  = rcLayoutItem.bottom;
        cellReferenceBbl.setShapeBounds(xRef, yRef, uxRef, uyRef);
      }
    } catch (Exception e) {
      e.printStackTrace ();
    }
  }
  /**
   * The layer's entry list is cleared first because createGridCell adds one entry for each cell it
   * prepares; skipping this would leave stale or duplicated entries. Horizontal positions swap
   * rows and columns so the entries run along a row.
   */
  protected void createGrid(int rows, int cols) {
    getChartLayer().legend.entries.clear();

    switch (position) {
      case CT_LEGENDPOSITION_TOPMIDDLE:
      case CT_LEGENDPOSITION_BOTTOMMIDDLE:
      case CT_LEGENDPOSITION_BOTTOMPLOTLEFT:
        super.createGrid(cols, rows); // Create horizontal
        break;
      default:
        super.createGrid(rows, cols); // Create vertical
    }
  }
  // Implementation of the template method. Called by ICShapeGrid.createGrid(int,int).
  protected void createGridCell(int col, int row) {
    // A new cell is made only for an empty slot; an existing cell object is reused.
    if (cells[row][col]==null)
      cells[row][col] = new ChartLegendCell(shapeContainer, shapeLayer, chart);

    // Add the legend entry to the chart layer's legend
    ChartLegendCell cell = (ChartLegendCell)(cells[row][col]);
    // Entries are added in cell creation order, which is the order the layer's legend list sees
    // them.
    getChartLayer().legend.entries.add(cell.legendEntry);
    cell.selectSeries = selectSeries;
  }
  /**
   * Maps the logical index used by prepareGrid to the array slot and must mirror the swap in
   * createGrid. Example: (0, 3) gives cells[0][3] for horizontal positions and cells[3][0]
   * otherwise.
   */
  ChartLegendCell getChartCellAt(int x, int y) {
    if ( position == CT_LEGENDPOSITION_TOPMIDDLE    ||
         position == CT_LEGENDPOSITION_BOTTOMMIDDLE ||
         position == CT_LEGENDPOSITION_BOTTOMPLOTLEFT )
      return (ChartLegendCell)cells[x][y];
    else
      return (ChartLegendCell)cells[y][x];
  }
  /**
   * Only selection 0 changes the model, by hiding the legend; in every case the selection is reset
   * and the container is refreshed and told that data changed.
   */
  void deleteSelection() {
    switch (selection) {
      case 0:
        setPosition(CT_LEGENDPOSITION_NONE); // Hide the legend
        break;
    }
    // Finally reset the selection logic
    resetSelection();
    // Signal the shapeContainer to update the chart area and the chart itself
    shapeContainer.invalidate();
    shapeContainer.revalidate();
    shapeContainer.repaint();
    chart.fireChangeDataEvent();
  }
  /**
   * Returns at once if dialogs are disabled or one is already open; the flag set here is cleared
   * at the end whichever branch ran. The chart timer is stopped before a dialog opens.
   */
  void showDlg() {
    if (!chart.allowDialogs || isDialogShown())
      return;
    activateDialogShown();

    if (chart.chartTimer.isRunning())
      chart.chartTimer.stop();

    ChartPropertySheetTabbed dlg = null;
    ICUndoObject undoItem = null;

    switch (selection) { // Determine superclass selection results in chart context (ICUiBase selection)
      case 0:
        dlg = new DLGLegend(shapeContainer.getParentFrame(), chart);
        // Each undo item is created before its dialog is shown and is stored only when the dialog
        // is closed with OK.
        undoItem = new ICUndoObject(getChartLayer().legend, globals.uiManager.listItems.get(20154).text);
        ((DLGLegend)dlg).set(getChartLayer().legend);
        break;
      case 3:
        switch (getSelectedCell().getSelection()) {
          case 0:
            dlg = new DLGLegendEntry(shapeContainer.getParentFrame(), chart);
            ((DLGLegendEntry)dlg).set(getChartLayer().legend);
            break;
          case 101 :
            // The cell comes from the selected row and column; the key style then chooses between
            // a series key (1 to 3), a trend line (4) and a standard distribution (5).
            ChartLegendCell cell = (ChartLegendCell)cells[selectionIndexRow][selectionIndexCol];
            switch (cell.legendEntry.legendKey.style) {
              case 1:
              case 2:
              case 3:
                // chartEffect is true only when the series type belongs to none of the listed
                // groups and is not one of the listed stock cases. The series is looked up by
                // selectionIndexRow.
                boolean chartEffect = !chart.groupCharttype.isMemberOfGroup(chart.series[selectionIndexRow].charttype, "Line") &&
                                      !chart.groupCharttype.isMemberOfGroup(chart.series[selectionIndexRow].charttype, "Profile") &&
                                      !chart.groupCharttype.isMemberOfGroup(chart.series[selectionIndexRow].charttype, "Scatter") &&
                                      !chart.groupCharttype.isMemberOfGroup(chart.series[selectionIndexRow].charttype, "Radar") &&
                                      !chart.groupCharttype.isMemberOfGroup(chart.series[selectionIndexRow].charttype, "Milestone") &&
                                      !(chart.series[selectionIndexRow].charttype==CT_STOCK_HLC) &&
                                      !(chart.series[selectionIndexRow].charttype==CT_STOCK_VHLC) &&
                                      !(chart.series[selectionIndexRow].charttype==CT_STOCK_OHLC&& chart.series[selectionIndexRow].index!=0 ) &&!
                                      (chart.series[selectionIndexRow].charttype==CT_STOCK_VOHLC&& chart.series[selectionIndexRow].index!=0);
                dlg = new DLGLegendKey(shapeContainer.getParentFrame(), chart, chartEffect);
                undoItem = new ICUndoObject(cell.legendEntry.legendKey.series, globals.uiManager.listItems.get(22042).text);
                ((DLGLegendKey)dlg).set(getChartLayer().legend);
                break;
              case 4:
                // index1 is the trend line index that setKey received in prepareGrid, so it
                // selects the matching trend line of the key's series.
                dlg = new DLGTrendLine(shapeContainer.getParentFrame(), chart);
                undoItem = new ICUndoObject(cell.legendEntry.legendKey.series.trendLines.item(cell.legendEntry.legendKey.index1), globals.uiManager.listItems.get(22126).text);
                ((DLGTrendLine)dlg).set(cell.legendEntry.legendKey.series.trendLines.item(cell.legendEntry.legendKey.index1));
                break;
              case 5:
                dlg = new DLGStdDistribution(shapeContainer.getParentFrame(), chart);
                undoItem = new ICUndoObject(cell.legendEntry.legendKey.series.stdDistribution, globals.uiManager.listItems.get(22194).text);
                ((DLGStdDistribution)dlg).set(cell.legendEntry.legendKey.series.stdDistribution);
                break;
            }
            break;
        }
        break;
    }

    // Show modal
    if (dlg!=null) {
      // The dialog is shown modally, so the OK check runs after the user closes it.
      dlg.setVisible(true);
      if (undoItem!=null && dlg.buttonClosedWith==ICPropertySheet.OK)
        storeUndoItem(undoItem);
    }
    deactivateDialogShown();
  }
  /**
   * Hidden and null cells are skipped, so only visible entries take the legend font.
   */
  void fontToCells() { // the font of this table is updated to all cells
    for (int i=0;i<cells.length;i++)
      for (int j=0;j<cells[i].length;j++)
        if (cells[i][j]!=null && cells[i][j].getVisible())
          ((ChartLegendCell)(cells[i][j])).entry.getFont().set(font.icFont);
  }
  // Local -------------------------------------------------------------------
  private ICChartLayer getChartLayer() {
    // The shape layer must be an ICChartLayer; any other layer fails here with a
    // ClassCastException.
    return(ICChartLayer)shapeLayer;
  }
  // ActionListener -----------------------------------------------------------
  public void actionPerformed(ActionEvent e) {
    Object source = e.getSource();
    String command = e.getActionCommand();

    // With dialogs disabled the command is ignored and the listener stays attached.
    if (!chart.allowDialogs) return;

    ((JMenuItem)(e.getSource())).removeActionListener(this);
    if (command == "DELETE") {
      // Gets the text for the undo item from the ListItem
      String name = globals.uiManager.listItems.get(22008).text;

      // Strip single '&' mnemonic markers from the menu text
      String menuText = "";
      // Drops every '&' that is not immediately followed by another '&'. Example: "&Delete" gives
      // "Delete"; "A&&B" keeps the first '&' (another follows it) and drops the second, giving
      // "A&B".
      for (int i = 0; i < name.length(); i++)
        if (name.charAt(i) == '&' && !(i < name.length() - 1 && name.charAt(i + 1) == '&'))
          continue;
        else
          menuText += name.charAt(i);

        // The undo record is stored before deleteSelection changes the position.
        storeUndoItem(this, menuText);
        deleteSelection();
    } else if (command == "LGDDIALOG")
      showDlg();
  }

   // ICUiBase functionality ----------------------------------------------------
   public void processMouseEvent(ICGfxMouseEvent e) {
     // Undo records are stored here before the superclass handles the event, and only when the
     // shape really moved or resized.
     ICChartLayer layer = getChartLayer();

     // Selection Tracking Standard & Shape

     switch (e.id()) {
       case 502:
         switch (tracking) {
           // Tracking 0 compares only the location, so a drag that ends where it began stores
           // nothing. If the group chart is laid out automatically, that is switched off and its
           // size fixed so the manual placement stays.
           case 0:
             if (e.repaint()) {
               if (!insShape.equalLocation(insDragg, 1)) {
                 // Save the legend bounds
                 storeUndoItem(new ICChartUndoLegendBounds(shapeContainer, layer, globals.uiManager.listItems.get(15002).text));
                 if(layer.groupChart.getLayoutAuto()){
                   layer.groupChart.setLayoutAuto(false);
                   ICLayoutShape.fixShapeSize(layer.groupChart);
                 }
               }
             }
             break;
           // For these eight tracking values the whole bounds are compared, and the legend's own
           // automatic layout is switched off as well.
           case 100004:
           case 100005:
           case 100006:
           case 100007:
           case 100008:
           case 100009:
           case 100010:
           case 100011:
             if (e.repaint()) {
               if (!insShape.equals(insDragg)) {
                 // Save the new bounds
                 storeUndoItem(new ICChartUndoLegendBounds(shapeContainer, layer, globals.uiManager.listItems.get(15004).text));
                 this.layoutAuto = false;
                 if (layer.groupChart.getLayoutAuto()) {
                   layer.groupChart.setLayoutAuto(false);
                   ICLayoutShape.fixShapeSize(layer.groupChart);
                 }
               }
             }
             break;
         }
         break;
     }

     super.processMouseEvent(e);

     switch (e.id()) {
       case 500:
         // A double click with selection 100 also fires a double click event; any selection other
         // than -1 then opens the dialog through showDlg.
         if (e.clicks() == 2) { // if the legend is double clicked the properties dialog is shown
           switch (selection) {
             case 100:
               chart.fireDblClickEvent("", 100, -1, -1);
               break;
           }
           if (selection!=-1) // SELECTION_NONE
             showDlg();
         }
         break;
     }
   }

   // Exchange data: ChartLegend <-> ExchangeChartLegend
    void getExchangeData(ExchangeChartLegend destLegend) {
// Position ('position')
      destLegend.position = position;
// Moveable ('moveable')
      destLegend.moveable = getMoveable() && getTrackable() ;
// Border border
      border.getExchangeData(destLegend.border);
// Interior interior
      interior.getExchangeData(destLegend.interior);
// Font font
      font.getExchangeData(destLegend.font);
}
 /**
  * The position must lie between NONE and BOTTOMPLOTLEFT inclusive. It is checked first, so an
  * invalid value throws before any field changes.
  */
 void setExchangeData(ExchangeChartLegend sourceLegend) throws IllegalArgumentException {
// Position ('position')
  if(sourceLegend.position >= CT_LEGENDPOSITION_NONE && sourceLegend.position <= CT_LEGENDPOSITION_BOTTOMPLOTLEFT)
   setPosition(sourceLegend.position);
  else throw new IllegalArgumentException("ChartLegend.position : "+sourceLegend.position);
// Moveable sets both moveable and trackable
  setMoveable(sourceLegend.moveable);
  // One flag sets both moveable and trackable, the same pair that getExchangeData combines with a
  // logical AND.
  setTrackable(sourceLegend.moveable);
// Border border
  border.setExchangeData(sourceLegend.border);
// Interior interior
  interior.setExchangeData(sourceLegend.interior);
// Font font
  font.setExchangeData(sourceLegend.font);
  // Forces a new layout with the imported values.
  invalidate();
 }
  /**
   * The write order must match restoreUndo exactly: superclass data, position, bubble size,
   * shadow, bubble flag, name, border, interior, font.
   */
  public void storeUndo(ObjectOutputStream out) throws IOException {
    super.storeUndo(out);

    out.writeInt(position);
    out.writeInt(cellReferenceBbl.bubbleSize);
    out.writeBoolean(hasShadow);
    out.writeBoolean(showBubbleSizes);
    out.writeObject(name);
    border.storeUndo(out);
    interior.storeUndo(out);
    font.storeUndo(out);
  }
  public void restoreUndo(ObjectInputStream in) throws ClassNotFoundException, IOException   {
    super.restoreUndo(in);
    // Going through setPosition recomputes the layout direction and visibility, not just the
    // field.
    setPosition(in.readInt());
    cellReferenceBbl.bubbleSize = in.readInt();
    hasShadow        = in.readBoolean();
    showBubbleSizes  = in.readBoolean();
    name             = (String)in.readObject();
    border.restoreUndo(in);
    interior.restoreUndo(in);
    font.restoreUndo(in);
  }
}
