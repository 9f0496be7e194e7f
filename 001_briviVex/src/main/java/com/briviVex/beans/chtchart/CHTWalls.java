/*
 * Holds the two back planes of a 3D chart, each a four-corner area drawn with the stroke of a
 * shared border and the paint of a shared interior. Before each paint and each hit test,
 * createObjects3D recomputes the corners from the chart's space vector, its rotation and the view
 * elevation, so the walls follow the current view. Exchange data, undo state and record streams
 * are passed to the border first and the interior second, and each pair of methods must keep that
 * same order so the data read back lines up with what was written.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.beans.chtchart.exchange.ExchangeWalls;
import com.briviVex.graphics.gfx3D.ICFrame3D;
import com.briviVex.graphics.gfx3D.ICGraphics3D;
import com.briviVex.io.ICRecordInputStream;
import com.briviVex.io.ICRecordOutputStream;
import com.briviVex.util.ICVectorPoint;

import java.awt.Point;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

//
// It represents the back and the floor of the chart.
public class CHTWalls extends ChartObject
{
  /**
   * Owns the stroke that both walls use for their outlines; it is shared with them in the
   * constructor.
   */
  CHTBorder border;
  /**
   * Owns the paint that fills both walls.
   */
  CHTInterior interior;

  /**
   * Starts with all corners at the origin; createObjects3D sets the real corners before any paint
   * or hit test uses this area.
   */
  ICFrame3D wallXY = ICFrame3D.createArea(chart.gfxEnv3D, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
  ICFrame3D wallYZ = ICFrame3D.createArea(chart.gfxEnv3D, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);

  /**
   * Screen points used for selection handles; they are rebuilt on each paint from the corners of
   * both walls.
   */
  ICVectorPoint selectionPoints = new ICVectorPoint();

  // Constructor
  CHTWalls(ICShapeChart chart)
  {
    super(chart);

    border = new CHTBorder(chart, 16);
    interior = new CHTInterior(chart, 15);

    // Both walls take their stroke and paint from the border and interior, so the two walls always
    // draw in the same style.
    wallXY.stroke = border.stroke;
    wallXY.paint = interior.paint;
    wallXY.shadeFacets = false;
    wallYZ.stroke = border.stroke;
    wallYZ.paint = interior.paint;
    wallYZ.shadeFacets = false;
  }

  // Get the border of the walls.
  public CHTBorder getBorder()
  {
    return border;
  }

  // Get the interior of the walls.
  public CHTInterior getInterior()
  {
    return interior;
  }

  // Paint the walls.
  void paint(ICGraphics3D g3D)
  {
    // The corners are rebuilt first, so a change in rotation, elevation or space size since the
    // last paint shows at once.
    createObjects3D(chart.axesGroups[0].hasHorizontalChartType());

    // Cleared first so that points from earlier paints do not pile up.
    selectionPoints.removeAll();

    wallXY.getSelectionPts(selectionPoints);
    wallYZ.getSelectionPts(selectionPoints);

    wallXY.paint(g3D);
    wallYZ.paint(g3D);
  }

  // Check if the given point hits the walls.
  boolean isHit(Point pt)
  {
    // Rebuilt here too, so a hit test made before any paint still uses the current geometry.
    createObjects3D(chart.axesGroups[0].hasHorizontalChartType());

    // The tolerance is one unit converted by the graphics environment, and either wall counts as a
    // hit.
    if (wallXY.isHit(pt, globals.envGfx.toLog(1)) || wallYZ.isHit(pt, globals.envGfx.toLog(1)))
    {
      // A hit also selects the object on the chart, so callers do not need to select it
      // themselves.
      chart.select(29, false);
      return true;
    }
    return false;
  }

  // Update the objects.
  protected void createObjects3D(boolean horizontal)
  {
    if (horizontal)
    {
      // A rotation from 90 up to but not including 270 places this wall at the far depth z =
      // space.z; any other value, such as 45 or 300, places it at z = 0.
      if ((chart.rotation >= 90) && (chart.rotation < 270))
      {
        wallXY.setPoint(0, 0, 0, chart.vtrSpace3D.z);
        wallXY.setPoint(1, chart.vtrSpace3D.x, 0, chart.vtrSpace3D.z);
        wallXY.setPoint(2, chart.vtrSpace3D.x, chart.vtrSpace3D.y, chart.vtrSpace3D.z);
        wallXY.setPoint(3, 0, chart.vtrSpace3D.y, chart.vtrSpace3D.z);
      }
      else
      {
        wallXY.setPoint(0, 0, chart.vtrSpace3D.y, 0);
        wallXY.setPoint(1, chart.vtrSpace3D.x, chart.vtrSpace3D.y, 0);
        wallXY.setPoint(2, chart.vtrSpace3D.x, 0, 0);
        wallXY.setPoint(3, 0, 0, 0);
      }

      // Here the second quad lies at constant y: the floor at y = 0 when the elevation is zero or
      // more, and at y = space.y when the view is from below.
      if (chart.gfxEnv3D.getElevation() >= 0)
      {
        wallYZ.setPoint(0, 0, 0, 0);
        wallYZ.setPoint(1, chart.vtrSpace3D.x, 0, 0);
        wallYZ.setPoint(2, chart.vtrSpace3D.x, 0, chart.vtrSpace3D.z);
        wallYZ.setPoint(3, 0, 0, chart.vtrSpace3D.z);
      }
      else
      {
        wallYZ.setPoint(0, 0, chart.vtrSpace3D.y, 0);
        wallYZ.setPoint(1, chart.vtrSpace3D.x, chart.vtrSpace3D.y, 0);
        wallYZ.setPoint(2, chart.vtrSpace3D.x, chart.vtrSpace3D.y, chart.vtrSpace3D.z);
        wallYZ.setPoint(3, 0, chart.vtrSpace3D.y, chart.vtrSpace3D.z);
      }
    }
    else
    {
      if ((chart.rotation >= 90) && (chart.rotation < 270))
      {
        wallXY.setPoint(0, 0, 0, chart.vtrSpace3D.z);
        wallXY.setPoint(1, chart.vtrSpace3D.x, 0, chart.vtrSpace3D.z);
        wallXY.setPoint(2, chart.vtrSpace3D.x, chart.vtrSpace3D.y, chart.vtrSpace3D.z);
        wallXY.setPoint(3, 0, chart.vtrSpace3D.y, chart.vtrSpace3D.z);
      }
      else
      {
        wallXY.setPoint(0, 0, chart.vtrSpace3D.y, 0);
        wallXY.setPoint(1, chart.vtrSpace3D.x, chart.vtrSpace3D.y, 0);
        wallXY.setPoint(2, chart.vtrSpace3D.x, 0, 0);
        wallXY.setPoint(3, 0, 0, 0);
      }

      // A rotation from 0 up to but not including 180 places the side wall at x = 0; any other
      // value places it at x = space.x.
      if ((chart.rotation >= 0) && (chart.rotation < 180))
      {
        wallYZ.setPoint(0, 0, 0, chart.vtrSpace3D.z);
        wallYZ.setPoint(1, 0, chart.vtrSpace3D.y, chart.vtrSpace3D.z);
        wallYZ.setPoint(2, 0, chart.vtrSpace3D.y, 0);
        wallYZ.setPoint(3, 0, 0, 0);
      }
      else
      {
        wallYZ.setPoint(0, chart.vtrSpace3D.x, 0, 0);
        wallYZ.setPoint(1, chart.vtrSpace3D.x, chart.vtrSpace3D.y, 0);
        wallYZ.setPoint(2, chart.vtrSpace3D.x, chart.vtrSpace3D.y, chart.vtrSpace3D.z);
        wallYZ.setPoint(3, chart.vtrSpace3D.x, 0, chart.vtrSpace3D.z);
      }
    }
  }

  // Get the data for exchange.
  void getExchangeData(ExchangeWalls exchange)
  {
    border.getExchangeData(exchange.border);
    interior.getExchangeData(exchange.interior);
  }

  // Set the data for exchange.
  void setExchangeData(ExchangeWalls exchange) throws IllegalArgumentException
  {
    // If the interior rejects its data and throws, the border has already taken its new values.
    border.setExchangeData(exchange.border);
    interior.setExchangeData(exchange.interior);
	}

	/**
	 *
	 * Undo/Redo
	 *
	 */
	public void storeUndo(ObjectOutputStream oos) throws IOException {
		// restoreUndo reads back in this same order, border first and interior second.
		border.storeUndo(oos);
		interior.storeUndo(oos);
	}

	public void restoreUndo(ObjectInputStream ois) throws ClassNotFoundException, IOException {
		border.restoreUndo(ois);
		interior.restoreUndo(ois);
	}

	/**
	 * Record 24600 has no payload of its own; it is opened and closed at once, and the border and
	 * interior records follow in the order write emits them.
	 */
	public void read(ICRecordInputStream stream) throws IOException {
  // Open the record
    stream.openRecord(24600);
    stream.closeRecord();

    border.read(stream);
    interior.read(stream);
  }

  // Write the data
	public void write(ICRecordOutputStream stream) throws IOException {
    stream.openRecord(24600, 0);
    stream.closeRecord();

    border.write(stream);
    interior.write(stream);
  }
}
