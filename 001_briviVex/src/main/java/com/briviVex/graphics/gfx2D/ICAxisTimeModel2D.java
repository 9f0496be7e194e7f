/*
 * Maps millisecond time values onto a 2D chart axis and draws it as two rows of date labels, a
 * major and a minor row, each held by an ICAxisTimeLabel2D with its own date format and step
 * count. autoScale and autoScaleTimeUnit choose the scale range and the label units from the data
 * span and the zoom level, and can widen the scale to whole date units while keeping the amount
 * added in scaleMinOffset and scaleMaxOffset. scale and descale convert between values and pixels
 * using zoomValue and viewStartAt, which the scrollbar, setViewStartAt and drag-zooming with the
 * mouse keep in step with each other. The tick, grid, grid-point and grid hit-test methods all
 * walk the same date sequence from scaleMin in unit-sized steps, so they agree on where each cell
 * and line falls.
 */
package com.briviVex.graphics.gfx2D;

import com.briviVex.graphics.ICAxis;
import com.briviVex.graphics.ICGfxEnvironment;
import com.briviVex.graphics.ICGfxMouseEvent;
import com.briviVex.graphics.ICGraphics;
import com.briviVex.graphics.ICInsets;
import com.briviVex.graphics.ICStroke;
import com.briviVex.gui.ICUIItemList;
import com.briviVex.text.format.ICFormatDate;
import com.briviVex.text.format.ICTextFormatFactory;
import com.briviVex.util.ICDate;
import com.briviVex.util.ICVectorPoint;
import com.briviVex.util.RangeD;
import com.briviVex.util.Size;

import java.awt.Insets;
import java.awt.Point;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.MouseEvent;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class ICAxisTimeModel2D extends ICAxisModel2D {

  protected boolean hasNowLine = false;
  /**
   * When true, autoScale widens an automatically scaled side to a whole date unit, and the major
   * tick cells, major grid lines and major grid points start at the beginning of a unit instead of
   * at scaleMin.
   */
  protected boolean hasCompleteTimeUnits = true;
  protected boolean colorizeHolidays = true;
  public ICStroke strokeNowLine = null;

  /**
   * Source of every date format built in this class; setDefaults and the unit setters call it
   * directly, so it has to be set before they run.
   */
  protected ICTextFormatFactory factoryTextFormat = null;
  /**
   * Major label row; its dateformat decides the major unit, and a null format or unit code 9 means
   * no major tick cells or major grid lines are drawn.
   */
  protected ICAxisTimeLabel2D tickCellMajor = null;
  /**
   * Minor label row, handled like the major row; a null format or unit code 9 hides its cells and
   * grid lines.
   */
  protected ICAxisTimeLabel2D tickCellMinor = null;

  /**
   * the pixel width of one day
   */
  protected double dayWidth = -1;

  /**
   * Used only to turn scale, crossing and view-start values into strings and back in the Date
   * accessors.
   */
  protected ICFormatDate dateformatTmp = null;
  /**
   * Calendar helper for unit begin, unit end and unit length lookups, both during auto-scaling and
   * while walking tick and grid dates.
   */
  protected ICDate dateTmp = null;
  /**
   * How far autoScale moved scaleMin down to a unit boundary, so scaleMin + scaleMinOffset is the
   * data minimum before rounding; reset to zero on every autoScale.
   */
  protected double scaleMinOffset = 0;
  /**
   * How far autoScale moved scaleMax up to a unit boundary, so scaleMax - scaleMaxOffset is the
   * unrounded data maximum at which the tick and grid walks stop.
   */
  protected double scaleMaxOffset = 0;

  /**
   * The number of date-units per minor tick grid unit.
   */
  protected int dateUnitStepMinor = 0;

  /**
   * The number of date-units per major tick grid unit.
   */
  protected int dateUnitStepMajor = 0;

  /**
   * Builds the stroke, the string format and both label rows, then runs setDefaults, which
   * overwrites both tick formats and the scale, so it must come after the label rows exist.
   */
  public ICAxisTimeModel2D(ICAxis2D axis, ICTextFormatFactory factoryTextFormat) {
    super(axis);
    strokeNowLine = axis.getEnvGfx().createStroke();
    this.factoryTextFormat = factoryTextFormat;
    // Without a factory dateformatTmp stays null until setTextFormatFactory supplies one.
    if(factoryTextFormat != null)
      dateformatTmp = factoryTextFormat.createDate(4, 1);
    dateTmp = new ICDate();
    tickCellMajor = new ICAxisTimeLabel2D(axis, this);
    tickCellMinor = new ICAxisTimeLabel2D(axis, this);
    // The time axis paints no plain axis line; paintAxis fills the label band instead.
    paintAxisLine = false;

    // lastly initialize all fields
    setDefaults();
  }

  /**
   * Applies one orientation to both label rows; getOrientation reads it back from the major row
   * only.
   */
  public void setOrientation(int nOrientation) {
    tickCellMajor.label.setOrientation(nOrientation);
    tickCellMinor.label.setOrientation(nOrientation);
  }

  public int getOrientation() {
    return tickCellMajor.label.getOrientation();
  }

  /**
   * Reports 9 when no major format exists, the same unit code that the paint and grid methods
   * treat as showing nothing.
   */
  public int getUnitMajorCategory() {
    if(tickCellMajor.dateformat == null)
      return 9;
    else
      return tickCellMajor.dateformat.getDateUnit();
  }

  /**
   * Replaces the major format with format code 0 for the given unit; autoScaleTimeUnit overwrites
   * it again while autoScaleUnitMajor is set.
   */
  public void setUnitMajorCategory(int unit) {
    tickCellMajor.dateformat = factoryTextFormat.createDate(unit, 0);
  }

  /**
   * -1 signals that no major format exists.
   */
  public int getUnitMajorCategoryFormat() {
    if(tickCellMajor.dateformat == null)
      return -1;
    else
      return tickCellMajor.dateformat.getDateUnitFormat();
  }

  /**
   * Keeps the current unit and only swaps its format code; nothing happens while no major format
   * exists, so a unit has to be set first.
   */
  public void setUnitMajorCategoryFormat(int format) {
    if(tickCellMajor.dateformat != null)
      tickCellMajor.dateformat = factoryTextFormat.createDate(tickCellMajor.dateformat.getDateUnit(), format);
  }

  /**
   * Sets unit and format in one call, so it works even when no major format exists yet.
   */
  public void setUnitMajorFormat(int nCategory, int nCategoryFormat) {
    tickCellMajor.dateformat = factoryTextFormat.createDate(nCategory, nCategoryFormat);
  }

  /**
   * Minor-row counterpart of getUnitMajorCategory, with 9 for a missing format.
   */
  public int getUnitMinorCategory() {
    if(tickCellMinor.dateformat == null) {
      return 9;
    } else
      return tickCellMinor.dateformat.getDateUnit();
  }

  public void setUnitMinorCategory(int unit) {
    tickCellMinor.dateformat = factoryTextFormat.createDate(unit, 0);
  }

  /**
   * -1 signals that no minor format exists.
   */
  public int getUnitMinorCategoryFormat() {
    if(tickCellMinor.dateformat == null) {
      return -1;
    } else
      return tickCellMinor.dateformat.getDateUnitFormat();
  }

  /**
   * Changes only the format code of the current minor unit and is ignored while no minor format
   * exists.
   */
  public void setUnitMinorCategoryFormat(int format) {
    if(tickCellMinor.dateformat != null)
      tickCellMinor.dateformat = factoryTextFormat.createDate(tickCellMinor.dateformat.getDateUnit(), format);
  }

  public void setUnitMinorFormat(int nCategory, int nCategoryFormat) {
    tickCellMinor.dateformat = factoryTextFormat.createDate(nCategory, nCategoryFormat);
  }

  public int getUnitMajorCategoryStep() {
    return dateUnitStepMajor;
  }

  /**
   * Number of units per major cell; autoScaleTimeUnit overwrites it whenever it rescales the major
   * unit.
   */
  public void setUnitMajorCategoryStep(int nTimeSteps) {
    dateUnitStepMajor = nTimeSteps;
  }

  public int getUnitMinorCategoryStep() {
    return dateUnitStepMinor;
  }

  /**
   * Number of units per minor cell; overwritten by autoScaleTimeUnit while autoScaleUnitMinor is
   * set.
   */
  public void setUnitMinorCategoryStep(int nTimeSteps) {
    dateUnitStepMinor = nTimeSteps;
  }

  /**
   * Get the pixel width of one day
   */
  public double getDayWidth() {
    return dayWidth;
  }

  /**
   * Set the pixel width of one day
   */
  public void setDayWidth(double _dayWidth) {
    // Any real change counts as a user choice, so automatic zoom is switched off; autoScale then
    // stops recomputing dayWidth and updateDayWidth turns the width into a zoom factor.
    if(this.dayWidth != _dayWidth) {
      zoomAutomatic = false;
    }
    this.dayWidth = _dayWidth;
  }

  public double getScaleMax() {
    return scaleMax;
  }

  /**
   * Keeps the scale non-empty: a maximum not above scaleMin becomes scaleMin + 100, e.g. scaleMin
   * 1000 and a requested 500 give 1100.
   */
  public void setScaleMax(double aScaleMax) {
    scaleMax = aScaleMax;
    if(scaleMax <= scaleMin)
      scaleMax = scaleMin + 100;
  }

  public double getScaleMin() {
    return scaleMin;
  }

  /**
   * Same rule from the other side: raising scaleMin to or past scaleMax moves scaleMax to scaleMin
   * + 100.
   */
  public void setScaleMin(double aScaleMin) {
    scaleMin = aScaleMin;
    if(scaleMax <= scaleMin)
      scaleMax = scaleMin + 100;
  }

  /**
   * Only zoom levels above 1 re-pick the label units and touch the scrollbar; a level of 1 or
   * below is just stored.
   */
  public void setZoomValue(double _zoomValue) {

    if(_zoomValue > 1)
      autoScaleTimeUnit(_zoomValue);

    // sync the scrollbar if we are really zooming
    if(_zoomValue > 1) {
      // update the ScrollBar thumb size and increments
      final ICGfxEnvironment gfx = axis.getEnvGfx();

      // Marks the scrollbar changes below as internal so adjustmentValueChanged does not read them
      // back as a user scroll.
      scrollBarUpdate = true;
      switch(axis.direction) {
        case 0:
          // The bar spans the plot length in device units and the thumb and page step cover 1/zoom
          // of it, e.g. a 1000-unit plot at zoom 4 gives maximum 1000 and thumb and page step 250.
          scrollBar.setMaximum(gfx.toDev(axis.plotAreaD.getWidth()));
          scrollBar.setVisibleAmount((int)Math.round(gfx.toDev(axis.plotAreaD.getWidth()) / _zoomValue));
          scrollBar.setBlockIncrement((int)Math.round(gfx.toDev(axis.plotAreaD.getWidth()) / _zoomValue));
          break;
        case 1:
          scrollBar.setMaximum(gfx.toDev(axis.plotAreaD.getHeight()));
          scrollBar.setVisibleAmount((int)Math.round(gfx.toDev(axis.plotAreaD.getHeight()) / _zoomValue));
          scrollBar.setBlockIncrement((int)Math.round(gfx.toDev(axis.plotAreaD.getHeight()) / _zoomValue));
          break;
      }
      scrollBar.setUnitIncrement(5);

      // zoomValue still holds the previous level here, because the new one is stored only at the
      // end of the method.
      if(zoomValue <= 1) {
        // when zooming in from the 1:1 level, the view starts at the
        // beginning of the scale
        viewStartAt = scaleMin + scaleMinOffset;
        switch(axis.direction) {
          case 0:
            scrollBar.setOrientation(Scrollbar.HORIZONTAL);
            scrollBar.setValue(0);
            break;
          case 1:
            scrollBar.setOrientation(Scrollbar.VERTICAL);
            // A vertical bar runs top to bottom while the scale grows upward, so the scale start
            // sits at the far end of the bar, maximum minus visible amount.
            scrollBar.setValue(scrollBar.getMaximum() - scrollBar.getVisibleAmount());
            break;
        }
      } else {
        switch(axis.direction) {
          case 0:
            // Keeps the current view start: the share of the scale before viewStartAt times the
            // bar maximum, e.g. a view starting a quarter into the scale on a bar of 1000 gives
            // 250.
            scrollBar.setValue((int)Math.round((viewStartAt - scaleMin) / (scaleMax - scaleMin) * scrollBar.getMaximum()));
            break;
          case 1:
            // Mirrored for the vertical bar: with maximum 1000, thumb 250 and a quarter-way start
            // the value is 1000 - 250 - 250 = 500.
            scrollBar.setValue(scrollBar.getMaximum() - scrollBar.getVisibleAmount() - (int)Math.round((viewStartAt - scaleMin) / (scaleMax - scaleMin) * scrollBar.getMaximum()));
            break;
        }
      }
      scrollBarUpdate = false;
    }
    // Stored last so the branch above could compare against the previous level.
    zoomValue = _zoomValue;
  }

  /**
   * Clips the start into the unrounded data range, from scaleMin + scaleMinOffset to scaleMax -
   * scaleMaxOffset; with scale 0 to 1000 and no offsets a request of 1200 becomes 1000.
   */
  public void setViewStartAt(double _viewStart) {

    // shift the time axis, by specifying the scale-unit at which the
    // axis portion starts
    // the value is clipped automatically
    viewStartAt = Math.max(scaleMin + scaleMinOffset, Math.min(scaleMax - scaleMaxOffset, _viewStart));

    // sync the scrollbar if we are really zooming
    if(zoomValue > 1) {
      // Only a zoomed view has a scrollbar to sync; the value uses the same mapping as
      // setZoomValue.
      scrollBarUpdate = true;
      switch(axis.direction) {
        case 0:
          scrollBar.setValue((int)Math.round((viewStartAt - scaleMin) / (scaleMax - scaleMin) * scrollBar.getMaximum()));
          break;
        case 1:
          scrollBar.setValue(scrollBar.getMaximum() - scrollBar.getVisibleAmount() - (int)Math.round((viewStartAt - scaleMin) / (scaleMax - scaleMin) * scrollBar.getMaximum()));
          break;
      }
      scrollBarUpdate = false;
    }
  }

  public boolean getHasNowLine() {
    return hasNowLine;
  }

  public void setHasNowLine(boolean aHasNowLine) {
    hasNowLine = aHasNowLine;
  }

  public boolean getHasCompleteTimeUnits() {
    return hasCompleteTimeUnits;
  }

  public void setHasCompleteTimeUnits(boolean _hasCompleteTimeUnits) {
    hasCompleteTimeUnits = _hasCompleteTimeUnits;
  }

  /**
   * Whether holidays are colorized. Default is true.
   */
  public boolean getColorizeHolidays() {
    return colorizeHolidays;
  }

  public void setColorizeHolidays(boolean colorizeHolidays) {
    this.colorizeHolidays = colorizeHolidays;
  }

  /**
   * Formats with the fixed format code 50 and then turns every comma into a period; the
   * single-argument setters parse with the same code and no replacement.
   */
  public String getScaleMaxDate() {
    return dateformatTmp.getDateString(scaleMax, 50).replace(',', '.');
  }

  /**
   * Writes scaleMax as parsed, without the scaleMin + 100 guard of setScaleMax.
   */
  public void setScaleMaxDate(String aScaleMaxStr) {
    scaleMax = dateformatTmp.parseDateString(aScaleMaxStr, 50);
  }

  public String getScaleMaxDate(int format) {
    return dateformatTmp.getDateString(scaleMax, format);
  }

  /**
   * Parses with the caller's format code and stores the result without range checks.
   */
  public void setScaleMaxDate(String aScaleMaxStr, int format) {
    scaleMax = dateformatTmp.parseDateString(aScaleMaxStr, format);
  }

  public String getScaleMinDate() {
    return dateformatTmp.getDateString(scaleMin, 50).replace(',', '.');
  }

  /**
   * Writes scaleMin as parsed, without the guard of setScaleMin.
   */
  public void setScaleMinDate(String aScaleMinStr) {
    scaleMin = dateformatTmp.parseDateString(aScaleMinStr, 50);
  }

  public String getScaleMinDate(int format) {
    return dateformatTmp.getDateString(scaleMin, format);
  }

  public void setScaleMinDate(String aScaleMinStr, int format) {
    scaleMin = dateformatTmp.parseDateString(aScaleMinStr, format);
  }

  public String getCrossesAtDate() {
    return dateformatTmp.getDateString(crossesAt, 50).replace(',', '.');
  }

  /**
   * Stores crossesAt as parsed; autoScaleTimeUnit only uses it while it lies inside the scale.
   */
  public void setCrossesAtDate(String aCrossesAtStr) {
    crossesAt = dateformatTmp.parseDateString(aCrossesAtStr, 50);
  }

  public String getCrossesAtDate(int format) {
    return dateformatTmp.getDateString(crossesAt, format);
  }

  public void setCrossesAtDate(String aCrossesAtStr, int format) {
    crossesAt = dateformatTmp.parseDateString(aCrossesAtStr, format);
  }

  public String getViewStartAtDate() {
    return dateformatTmp.getDateString(viewStartAt, 50).replace(',', '.');
  }

  /**
   * Unlike setViewStartAt, this assigns without clipping to the data range and without moving the
   * scrollbar.
   */
  public void setViewStartAtDate(String _viewStartAt) {
    viewStartAt = dateformatTmp.parseDateString(_viewStartAt, 50);
  }

  public String getViewStartAtDate(int format) {
    return dateformatTmp.getDateString(viewStartAt, format);
  }

  public void setViewStartAtDate(String _viewStartAt, int format) {
    viewStartAt = dateformatTmp.parseDateString(_viewStartAt, format);
  }

  public ICAxisTimeLabel2D getUnitMajorLabels() {
    return tickCellMajor;
  }

  public ICAxisTimeLabel2D getUnitMinorLabels() {
    return tickCellMinor;
  }

  public ICUIItemList getAxisLabel() {
    return factoryTextFormat.getUIStringsDate();
  }

  public ICTextFormatFactory getTextFormatFactory() {
    return factoryTextFormat;
  }

  /**
   * Only formats that are still null are filled in, so formats built by an earlier factory are
   * kept; the fallback units and codes match the constructor and setDefaults.
   */
  public void setTextFormatFactory(ICTextFormatFactory _factoryTextFormat) {
    factoryTextFormat = _factoryTextFormat;

    // fill in missing date-formats
    if(dateformatTmp == null)
      dateformatTmp = _factoryTextFormat.createDate(4, 1);
    if(tickCellMajor.dateformat == null)
      tickCellMajor.dateformat = factoryTextFormat.createDate(3, 1);
    if(tickCellMinor.dateformat == null)
      tickCellMinor.dateformat = factoryTextFormat.createDate(4, 0);
  }

  /**
   * Pixel offset of val from the view start on an axis of the given length: length * zoom / range
   * * (val - viewStartAt), e.g. length 800, zoom 2, range 1000 and val 100 past the view start
   * give 160.
   */
  public double scale(double length, double val) {
    // take the ZoomValue + ViewStartAt into account

    return length * zoomValue / (scaleMax - scaleMin) * (val - viewStartAt);
  }

  /**
   * Horizontal axes count right from plotArea.left, every other direction counts up from
   * plotArea.bottom because screen y grows downward; the fraction is truncated by the int cast.
   */
  public int scale(double val) {
    switch(axis.direction) {
      case 0:
        return axis.plotArea.left + (int)scale(axis.plotArea.getWidth(), val);

      default:
        return axis.plotArea.bottom - (int)scale(axis.plotArea.getHeight(), val);

    }
  }

  /**
   * Inverse of scale(length, val) for a distance: with the numbers above, 160 pixels turn back
   * into 100.
   */
  public double descale(double length, double distance) {
    // take the ZoomValue into account

    return distance / (length * zoomValue / (scaleMax - scaleMin));
  }

  /**
   * Adds the view start back so a pixel becomes an absolute value; the vertical case measures from
   * the bottom edge to match scale(double).
   */
  public double descale(double _pixel) {

    switch(axis.direction) {
      case 0:
        return viewStartAt + descale(axis.plotArea.getWidth(), _pixel - axis.plotArea.left);
      default:
        return viewStartAt + descale(axis.plotArea.getHeight(), axis.plotArea.bottom - _pixel);
    }

  }

  public void autoScale(RangeD mmaxRange, boolean onlyRequested) {
    // validate runs first so the range tests below see the corrected min and max.
    mmaxRange.validate();
    // An empty range cannot be scaled, so the defaults are restored and their range is written
    // back into the caller's RangeD.
    if(mmaxRange.min == mmaxRange.max) {
      // reset to defaults
      setDefaults();
      mmaxRange.min = scaleMin;
      mmaxRange.max = scaleMax;
    }
    // Double.MIN_VALUE or Double.MAX_VALUE on a side is replaced by 0 for the minimum and 10000
    // for the maximum.
    if((mmaxRange.min == Double.MIN_VALUE) || (mmaxRange.min == Double.MAX_VALUE))
      mmaxRange.min = 0.0f;
    if((mmaxRange.max == Double.MIN_VALUE) || (mmaxRange.max == Double.MAX_VALUE))
      mmaxRange.max = 10000.0f;

    if(autoScaleMin)
      scaleMin = mmaxRange.min;
    if(autoScaleMax)
      scaleMax = mmaxRange.max;
    // With automatic crossing, the crossing point follows the new scaleMin.
    if(axis.crosses == ICAxis.AUTOMATIC)
      crossesAt = scaleMin;

    // we perform the time-units auto-scaling before, as we might need
    // to round-up the scaleMin + scaleMax to round date-values
    // (take zoomValue into consideration)
    autoScaleTimeUnit(zoomValue);

    // Offsets are reset on every call, so a side that is not auto-scaled or not rounded reports
    // zero.
    scaleMinOffset = 0.0F;
    scaleMaxOffset = 0.0F;
    if(autoScaleMin && hasCompleteTimeUnits) {
      // Rounds scaleMin down to the begin of the minor unit when that row shows a unit, else of
      // the major unit; the offset ends as original minus rounded, e.g. 5,000 rounded to 0 leaves
      // an offset of 5,000.
      scaleMinOffset = scaleMin;
      if((tickCellMinor.dateformat != null) && (tickCellMinor.dateformat.getDateUnit() != 9))
        scaleMin = dateTmp.getUnitBegin((long)scaleMin, tickCellMinor.dateformat.getDateUnit());
      else if((tickCellMajor.dateformat != null) && (tickCellMajor.dateformat.getDateUnit() != 9))
        scaleMin = dateTmp.getUnitBegin((long)scaleMin, tickCellMajor.dateformat.getDateUnit());

      scaleMinOffset -= scaleMin;
    }
    if(autoScaleMax && hasCompleteTimeUnits) {
      // Rounds scaleMax up to the end of a unit with the same preference, and the offset is stored
      // as rounded minus original.
      scaleMaxOffset = scaleMax;
      if((tickCellMinor.dateformat != null) && (tickCellMinor.dateformat.getDateUnit() != 9))
        scaleMax = dateTmp.getUnitEnd((long)scaleMax, tickCellMinor.dateformat.getDateUnit());
      else if((tickCellMajor.dateformat != null) && (tickCellMajor.dateformat.getDateUnit() != 9))
        scaleMax = dateTmp.getUnitEnd((long)scaleMax, tickCellMajor.dateformat.getDateUnit());

      scaleMaxOffset = scaleMax - scaleMaxOffset;
    }

    // The base autoScale runs only after the rounding, with the final scale fields in place.
    super.autoScale(mmaxRange, onlyRequested);

    // update the DayWidth
    if(zoomAutomatic) {
      // dayWidth is pixels per day of the unrounded data span, the span in ms over 86,400,000;
      // e.g. a 700-pixel plot over 7 days gives 100.
      switch(axis.direction) {
        case 0:
          dayWidth = axis.plotAreaD.getWidth() / ((scaleMax - scaleMaxOffset - scaleMin - scaleMinOffset) / ((float)1000 * 60 * 60 * 24));
          break;
        default:
          dayWidth = axis.plotAreaD.getHeight() / ((scaleMax - scaleMaxOffset - scaleMin - scaleMinOffset) / ((float)1000 * 60 * 60 * 24));
          break;
      }
    }
  }

  /**
   * Automatically scales the TimeUnits.
   *
   * @param _zoomValue calculate the scale with this zoom-level.
   */
  public void autoScaleTimeUnit(double _zoomValue) {

    // The span in ms is what selects the unit branch below.
    double range = scaleMax - scaleMin;
    int dateRange = 0;
    int timeRange = 0;

    // With manual zoom the counted span runs from the crossing point to scaleMax; a crossing below
    // scaleMin is raised to it and one at or beyond scaleMax falls back to scaleMin.
    if(!zoomAutomatic) {
      // take the user-specified crosses-at into account
      // in case crossesAt lies out of the scale, scaleMin is used
      double crossesAtLimited = Math.max(crossesAt, scaleMin);
      if(crossesAtLimited >= scaleMax)
        crossesAtLimited = scaleMin;
      range = scaleMax - crossesAtLimited;
    }

    // An empty or negative span is treated as 500 days so a branch can still be chosen.
    if(range <= 0)
      range = 500L * 24 * 60 * 60 * 1000;

    // Branches run from coarse to fine, comparing the span with thresholds multiplied by the zoom,
    // so zooming in by 2 acts like halving the span; e.g. 600 days at zoom 1 passes this first
    // test (over 450).
    if(range / (1000 * 60 * 60 * 24) > 450 * _zoomValue) {

      if(autoScaleUnitMajor) {
        tickCellMajor.dateformat = factoryTextFormat.createDate(0, getTimeFormatDefault(0));
        // For 600 days at zoom 1 the division 600 / 3650 truncates to 0, so max raises the step to
        // 1.
        dateUnitStepMajor = Math.max(1, (int)(range / ((long)10 * 365 * 24 * 60 * 60 * 1000 * _zoomValue)));
      }
      if(autoScaleUnitMinor) {
        tickCellMinor.dateformat = factoryTextFormat.createDate(1, getTimeFormatDefault(1));
        // For 600 days, 600 / 1800 truncates to 0, so the step is 1; spans of 9,000 days or more
        // at zoom 1 give at least 5, and then the minor row is switched to unit 9, which hides it.
        dateUnitStepMinor = Math.max(1, (int)(range / ((long)1800 * 24 * 60 * 60 * 1000 * _zoomValue)));
        if(dateUnitStepMinor > 4) {
          tickCellMinor.dateformat = factoryTextFormat.createDate(9, getTimeFormatDefault(9));
          dateUnitStepMinor = 1;
        }
      }
    } else if(range / (1000 * 60 * 60 * 24) > 300 * _zoomValue) {
      // Between 300 and 450 scaled days both rows use a single-unit step.
      if(autoScaleUnitMajor) {
        tickCellMajor.dateformat = factoryTextFormat.createDate(1, getTimeFormatDefault(1));
        dateUnitStepMajor = 1;
      }
      if(autoScaleUnitMinor) {
        tickCellMinor.dateformat = factoryTextFormat.createDate(2, getTimeFormatDefault(2));
        dateUnitStepMinor = 1;
      }
    } else if(range / (1000 * 60 * 60 * 24) > 70 * _zoomValue) {
      if(autoScaleUnitMajor) {
        tickCellMajor.dateformat = factoryTextFormat.createDate(2, getTimeFormatDefault(2));
        dateUnitStepMajor = 1;
      }
      if(autoScaleUnitMinor) {
        tickCellMinor.dateformat = factoryTextFormat.createDate(3, getTimeFormatDefault(3));
        // One minor unit per 50 scaled days, e.g. 100 days at zoom 1 gives 2.
        dateUnitStepMinor = Math.max(1, (int)(range / ((long)50 * 24 * 60 * 60 * 1000 * _zoomValue)));
      }
    } else if(range / (1000 * 60 * 60 * 24) > 10 * _zoomValue) {
      if(autoScaleUnitMajor) {
        tickCellMajor.dateformat = factoryTextFormat.createDate(3, getTimeFormatDefault(3));
        dateUnitStepMajor = 1;
      }
      if(autoScaleUnitMinor) {
        tickCellMinor.dateformat = factoryTextFormat.createDate(4, getTimeFormatDefault(4));
        // One minor unit per 10 scaled days, e.g. 25 days at zoom 1 gives 2.
        dateUnitStepMinor = Math.max(1, (int)(range / ((long)10 * 24 * 60 * 60 * 1000 * _zoomValue)));
      }
    } else if(range > 1000 * 60 * 60 * 24 * _zoomValue) {
      // Reached for spans between one and ten scaled days.
      if(autoScaleUnitMajor) {
        tickCellMajor.dateformat = factoryTextFormat.createDate(4, getTimeFormatDefault(4));
        // One major unit per 5 scaled days, e.g. 8 days at zoom 1 gives 1.
        dateUnitStepMajor = Math.max(1, (int)(range / ((long)5 * 24 * 60 * 60 * 1000 * _zoomValue)));
      }
      if(autoScaleUnitMinor) {
        tickCellMinor.dateformat = factoryTextFormat.createDate(5, getTimeFormatDefault(5));
        // This value is always replaced just below: 6 for raw spans under three days, 12
        // otherwise, so a 2-day span gets 6.
        dateUnitStepMinor = Math.max(1, (int)(range / ((long)12 * 60 * 60 * 1000 * _zoomValue)));

        // override the computed step
        if(range < 1000 * 60 * 60 * 24 * 3) {
          dateUnitStepMinor = 6;
        } else {
          dateUnitStepMinor = 12;
        }
      }
    } else if(range > 1000 * 60 * 60 * 6 * _zoomValue) {
      // Between six and twenty-four scaled hours both rows use the same unit, the major row every
      // 3 units and the minor row every unit.
      if(autoScaleUnitMajor) {
        tickCellMajor.dateformat = factoryTextFormat.createDate(5, getTimeFormatDefault(5));
        dateUnitStepMajor = 3;
      }
      if(autoScaleUnitMinor) {
        tickCellMinor.dateformat = factoryTextFormat.createDate(5, getTimeFormatDefault(5));
        dateUnitStepMinor = 1;
      }
    } else if(range > 1000 * 60 * 60 * _zoomValue) {
      if(autoScaleUnitMajor) {
        tickCellMajor.dateformat = factoryTextFormat.createDate(5, getTimeFormatDefault(5));
        dateUnitStepMajor = 1;
      }
      if(autoScaleUnitMinor) {
        // Between one and six scaled hours the minor step is fixed at 30.
        tickCellMinor.dateformat = factoryTextFormat.createDate(6, getTimeFormatDefault(6));
        dateUnitStepMinor = 30;
      }
    } else if(range > 1000 * 60 * 5 * _zoomValue) {
      if(autoScaleUnitMajor) {
        tickCellMajor.dateformat = factoryTextFormat.createDate(6, getTimeFormatDefault(6));

        // Tests the raw span, not the zoom-scaled one: under 30 minutes gives step 1, otherwise 5.
        if(range < 1000 * 60 * 30) {
          dateUnitStepMajor = 1;
        } else {
          dateUnitStepMajor = 5;
        }
      }
      if(autoScaleUnitMinor) {
        tickCellMinor.dateformat = factoryTextFormat.createDate(7, getTimeFormatDefault(7));
        dateUnitStepMinor = 1;
      }
    } else if(range > 1000 * 60 * _zoomValue) {
      // Reached for spans between one and five scaled minutes; the major step is 1 and the minor
      // step 15.
      if(autoScaleUnitMajor) {
        tickCellMajor.dateformat = factoryTextFormat.createDate(6, getTimeFormatDefault(6));
        dateUnitStepMajor = 1;
      }
      if(autoScaleUnitMinor) {
        tickCellMinor.dateformat = factoryTextFormat.createDate(7, getTimeFormatDefault(7));
        dateUnitStepMinor = 15;
      }
    } else {
      // Below one scaled minute the major step follows the raw span, under 15 s giving 1, under 30
      // s giving 2 and otherwise 5; the minor row gets unit 9 and so is hidden.
      if(autoScaleUnitMajor) {
        tickCellMajor.dateformat = factoryTextFormat.createDate(7, getTimeFormatDefault(7));
        if(range < 1000 * 15) {
          dateUnitStepMajor = 1;
        } else if(range < 1000 * 30) {
          dateUnitStepMajor = 2;
        } else {
          dateUnitStepMajor = 5;
        }
      }
      if(autoScaleUnitMinor) {
        tickCellMinor.dateformat = factoryTextFormat.createDate(9, getTimeFormatDefault(9));
        dateUnitStepMinor = 1;
      }
    }
  }

  /**
   * Recomputes the zoom value from the day width, unless zooming is
   * automatic.
   */
  public void updateDayWidth() {

    if(zoomAutomatic == true)
      return;

    // prevDayWidth is what dayWidth would be at zoom 1 over the unrounded data span, so the ratio
    // becomes the zoom, e.g. dayWidth 200 over 100 gives zoom 2.
    double prevDayWidth = 1.0F;
    switch(axis.direction) {
      case 0:
        prevDayWidth = axis.plotArea.getWidth() / ((scaleMax - scaleMaxOffset - scaleMin - scaleMinOffset) / ((float)1000 * 60 * 60 * 24));
        break;
      case 1:
        prevDayWidth = axis.plotArea.getHeight() / ((scaleMax - scaleMaxOffset - scaleMin - scaleMinOffset) / ((float)1000 * 60 * 60 * 24));
        break;
    }
    // setZoomValue re-picks the units and syncs the scrollbar when the ratio exceeds 1.
    setZoomValue(dayWidth / prevDayWidth);
  }

  public void getExtentAxis(Size extent, Size extentOpp) {
    final ICGfxEnvironment gfx = axis.getEnvGfx();
    Size axisTickSize = new Size();
    Size extentLabelSize = new Size();

    // extText is only rebuilt when either dimension is -1; otherwise the earlier sum is reused.
    if(extText.cx == -1 || extText.cy == -1) {
      extText.cx = extText.cy = 0;

      Size labelListSize = tickCellMajor.getPreferredSize();
      Size labelTickSize = tickCellMinor.getPreferredSize();

      // Orders 0 to 9 stack the rows vertically, so their heights add; orders 20 to 29 place them
      // side by side, so their widths add; a row without a format adds nothing.
      switch(axis.getAxisOrder()) {
        case 0:
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
        case 8:
        case 9:
          // in case there are no ticks, leave Zero-Size in the
          // extentAxis
          if(tickCellMajor.dateformat != null)
            extText.cy += labelListSize.cy;
          if(tickCellMinor.dateformat != null)
            extText.cy += labelTickSize.cy;
          break;
        case 20:
        case 21:
        case 22:
        case 23:
        case 24:
        case 25:
        case 26:
        case 27:
        case 28:
        case 29:
          // in case there are no ticks, leave Zero-Size in the
          // extentAxis
          if(tickCellMajor.dateformat != null)
            extText.cx += labelListSize.cx;
          if(tickCellMinor.dateformat != null)
            extText.cx += labelTickSize.cx;
          break;
      }
    }

    // The text extent goes into extent or into extentOpp depending on the axis order, with
    // gfx.toLog(16) more while zoomed outside print preview.
    switch(axis.getAxisOrder()) {
      case 0:
      case 3:
      case 4:
      case 7:
      case 8:
        axisTickSize.cy += extText.cy;
        // add extra space to not touch the client area
        if(zoomValue > 1 && !gfx.previewPrint) {
          axisTickSize.cy += gfx.toLog(16);
        }
        break;
      case 1:
      case 2:
      case 5:
      case 6:
      case 9:
        extentLabelSize.cy += extText.cy;
        // add extra space to not touch the client area
        if(zoomValue > 1 && !gfx.previewPrint) {
          extentLabelSize.cy += gfx.toLog(16);
        }
        break;
      case 20:
      case 23:
      case 24:
      case 27:
      case 28:
        axisTickSize.cx += extText.cx;
        // add extra space to not touch the client area
        if(zoomValue > 1 && !gfx.previewPrint) {
          axisTickSize.cx += gfx.toLog(16);
        }
        break;
      case 21:
      case 22:
      case 25:
      case 26:
      case 29:
        extentLabelSize.cx += extText.cx;
        // add extra space to not touch the client area
        if(zoomValue > 1 && !gfx.previewPrint) {
          extentLabelSize.cx += gfx.toLog(16);
        }
        break;
    }

    // only grow the specified extents
    extent.cx = Math.max(extent.cx, axisTickSize.cx);
    extent.cy = Math.max(extent.cy, axisTickSize.cy);
    extentOpp.cx = Math.max(extentOpp.cx, extentLabelSize.cx);
    extentOpp.cy = Math.max(extentOpp.cy, extentLabelSize.cy);
  }

  /**
   * The label rows supply all of the axis extent, so tick length and tick-mark extent are zero.
   */
  public int getExtentTickMark() {
    return 0;
  }

  public int getTickLen() {
    return 0;
  }

  /**
   * Maps each unit code to the format code autoScaleTimeUnit uses; codes without a case of their
   * own, 8 and 9 among them, get 12.
   */
  public int getTimeFormatDefault(int nTimeUnit) {

    switch(nTimeUnit) {
      case 0:
        return 0;
      case 1:
      case 2:
        return 3;
      case 3:
        return 12;
      case 4:
        return 18;
      case 5:
        return 11;
      case 6:
        return 11;
      case 7:
        return 15;
      default:
        return 12;

    }
  }

  /**
   * Resets both rows to the formats setTextFormatFactory falls back to, with step 1, and the scale
   * to two fixed calendar dates in the default time zone: scaleMin and crossesAt at the first,
   * scaleMax at the second.
   */
  public void setDefaults() {
    super.setDefaults();

    tickCellMajor.dateformat = factoryTextFormat.createDate(3, 1);
    dateUnitStepMajor = 1;
    tickCellMinor.dateformat = factoryTextFormat.createDate(4, 0);
    dateUnitStepMinor = 1;
    GregorianCalendar calendar = new GregorianCalendar(TimeZone.getDefault());
    calendar.set(1999, 0, 1, 0, 0, 0);
    scaleMinAuto = calendar.getTime().getTime();
    scaleMin = scaleMinAuto;
    crossesAtAuto = scaleMinAuto;
    crossesAt = scaleMinAuto;
    calendar.set(1999, 5, 1, 0, 0, 0);
    scaleMaxAuto = calendar.getTime().getTime();
    scaleMax = scaleMaxAuto;
  }

  public void paintAxis(ICGraphics gfx) {
    super.paintAxis(gfx);

    Insets axisInset = new Insets(0, 0, 0, 0);

    Size labelListSize = tickCellMajor.getPreferredSize();
    Size labelTickSize = tickCellMinor.getPreferredSize();
    int addXSize = 0, addYSize = 0;

    // The band counts only rows whose unit is not 9, while getExtentAxis counts every row that has
    // a format.
    if((tickCellMinor.dateformat != null) && (tickCellMinor.dateformat.getDateUnit() != 9)) {
      addXSize += labelTickSize.cx;
      addYSize += labelTickSize.cy;
    }
    if((tickCellMajor.dateformat != null) && (tickCellMajor.dateformat.getDateUnit() != 9)) {
      addXSize += labelListSize.cx;
      addYSize += labelListSize.cy;
    }

    // Orders 0, 3, 7 and 8 put the band above the plot area, 1, 2, 6 and 9 below, 20, 23, 27 and
    // 28 to the right and 21, 22, 26 and 29 to the left; orders 4, 5, 24 and 25 do the same and
    // also draw a line at the other axis's crossing value.
    switch(axis.getAxisOrder()) {
      case 0:
      case 3:
      case 7:
      case 8:
        axisInset.top = axis.plotAreaD.top - addYSize;
        axisInset.left = axis.plotAreaD.left;
        axisInset.bottom = axis.plotAreaD.top;
        axisInset.right = axis.plotAreaD.right;
        // don't paint any AxisLine here
        break;

      case 1:
      case 2:
      case 6:
      case 9:
        axisInset.top = axis.plotAreaD.bottom;
        axisInset.left = axis.plotAreaD.left;
        axisInset.bottom = axis.plotAreaD.bottom + addYSize;
        axisInset.right = axis.plotAreaD.right;
        // don't paint any AxisLine here
        break;

      case 4:
        // find the position of the crossing axis
        final int splitter = axis.axisCorresponds.scale(axis.axisCorresponds.getCrossesAt());
        // The crossing line is drawn only when it lies strictly inside the plot area.
        if(splitter > axis.plotAreaD.top && splitter < axis.plotAreaD.bottom) {

          gfx.use(axis.stroke, ICGraphics.PAINT_NULL);
          gfx.drawLine(axis.plotAreaD.left, splitter, axis.plotAreaD.right, splitter);
        }
        axisInset.top = axis.plotAreaD.top - addYSize;
        axisInset.left = axis.plotAreaD.left;
        axisInset.bottom = axis.plotAreaD.top;
        axisInset.right = axis.plotAreaD.right;
        break;

      case 5:
        // find the position of the crossing axis
        final int splitterTop = axis.axisCorresponds.scale(axis.axisCorresponds.getCrossesAt());
        if(splitterTop > axis.plotAreaD.top && splitterTop < axis.plotAreaD.bottom) {

          gfx.use(axis.stroke, ICGraphics.PAINT_NULL);
          gfx.drawLine(axis.plotAreaD.left, splitterTop, axis.plotAreaD.right, splitterTop);
        }
        axisInset.top = axis.plotAreaD.bottom;
        axisInset.left = axis.plotAreaD.left;
        axisInset.bottom = axis.plotAreaD.bottom + addYSize;
        axisInset.right = axis.plotAreaD.right;
        break;

      case 20:
      case 23:
      case 27:
      case 28:
        axisInset.top = axis.plotAreaD.top;
        axisInset.left = axis.plotAreaD.right;
        axisInset.bottom = axis.plotAreaD.bottom;
        axisInset.right = axis.plotAreaD.right + addXSize;
        // don't paint any AxisLine here
        break;

      case 21:
      case 22:
      case 26:
      case 29:
        axisInset.top = axis.plotAreaD.top;
        axisInset.left = axis.plotAreaD.left - addXSize;
        axisInset.bottom = axis.plotAreaD.bottom;
        axisInset.right = axis.plotAreaD.left;
        // don't paint any AxisLine here
        break;

      case 24:
        // find the position of the crossing axis
        final int splitterLeft = axis.axisCorresponds.scale(axis.axisCorresponds.getCrossesAt());
        if(splitterLeft > axis.plotAreaD.left && splitterLeft < axis.plotAreaD.right) {

          gfx.use(axis.stroke, ICGraphics.PAINT_NULL);
          gfx.drawLine(splitterLeft, axis.plotAreaD.top, splitterLeft, axis.plotAreaD.bottom);
        }

        axisInset.top = axis.plotAreaD.top;
        axisInset.left = axis.plotAreaD.right;
        axisInset.bottom = axis.plotAreaD.bottom;
        axisInset.right = axis.plotAreaD.right + addXSize;
        break;

      case 25:
        // find the position of the crossing axis
        final int splitterRight = axis.axisCorresponds.scale(axis.axisCorresponds.getCrossesAt());
        if(splitterRight > axis.plotAreaD.left && splitterRight < axis.plotAreaD.right) {

          gfx.use(axis.stroke, ICGraphics.PAINT_NULL);
          gfx.drawLine(splitterRight, axis.plotAreaD.top, splitterRight, axis.plotAreaD.bottom);
        }

        axisInset.top = axis.plotAreaD.top;
        axisInset.left = axis.plotAreaD.left - addXSize;
        axisInset.bottom = axis.plotAreaD.bottom;
        axisInset.right = axis.plotAreaD.left;
        break;
    }

    // fill the label area with the axis paint
    gfx.use(ICGraphics.STROKE_NULL, axis.paint);
    gfx.fillRect(axisInset);
  }

  public void paintLabel(ICGraphics gfx) {
    // the labels are painted by the time label cells
  }

  public void paintTicksMajor(ICGraphics gfx) {
    if(tickCellMajor.dateformat == null)
      return;

    // no alignment for time-unit 9
    boolean isUnitAligned = hasCompleteTimeUnits && (tickCellMajor.dateformat.getDateUnit() != 9);
    if((tickCellMinor.dateformat == null) || (tickCellMinor.dateformat.getDateUnit() == 9)) {
      paintTickCells(gfx, tickCellMajor, new Size(), dateUnitStepMajor, isUnitAligned);
    } else {
      paintTickCells(gfx, tickCellMajor, tickCellMinor.getPreferredSize(), dateUnitStepMajor, isUnitAligned);
    }
  }

  public void paintTicksMinor(ICGraphics gfx) {
    // Minor cells are never unit-aligned and get an empty size.
    paintTickCells(gfx, tickCellMinor, new Size(), dateUnitStepMinor, false);
  }

  /**
   * Walks dates from scaleMin, or its unit begin when aligned, up to the unrounded maximum,
   * painting one label cell per step of stepInUnits units and passing the step length in ms.
   */
  protected void paintTickCells(ICGraphics gfx, ICAxisTimeLabel2D listDate, Size labelTickSize, int stepInUnits, boolean isUnitAligned) {
    if((listDate.dateformat == null) || (listDate.dateformat.getDateUnit() == 9))
      return;

    double step;
    double date = scaleMin;
    if(isUnitAligned) {
      date = dateTmp.getUnitBegin((long)date, listDate.dateformat.getDateUnit());
    }

    // draw the tickCells and labeling depending on the Axis' Major and
    // Tick time-series
    while(date <= scaleMax - scaleMaxOffset) {
      // Unit codes 3 to 7 multiply one unit length by the step count; other codes add stepInUnits
      // unit-length lookups taken at date.
      switch(listDate.dateformat.getDateUnit()) {
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
          // milliseconds of stepInUnits units starting at date
          step = stepInUnits * dateTmp.getUnitRange((long)date, listDate.dateformat.getDateUnit());
          break;

        default:
          // milliseconds of stepInUnits units starting at date
          step = 0;
          for(int stepCounter = 0; stepCounter < stepInUnits; stepCounter++) {
            step += dateTmp.getUnitRange((long)date, listDate.dateformat.getDateUnit());
          }
          break;
      }
      listDate.paint(gfx, labelTickSize, date, step, stepInUnits);
      // The next cell starts right where this one ends.
      date += step;
    }
  }

  public void paintGridMajor(ICGraphics gfx) {
    // Nothing is drawn while the major grid is hidden or the major row has no format or unit 9.
    if(!axis.visibleGridMajor || (tickCellMajor.dateformat == null) || (tickCellMajor.dateformat.getDateUnit() == 9))
      return;

    // no alignment for time-unit 9
    boolean isUnitAligned = hasCompleteTimeUnits && (tickCellMajor.dateformat != null) && (tickCellMajor.dateformat.getDateUnit() != 9);
    paintGridLines(gfx, tickCellMajor, axis.strokeGridMajor, dateUnitStepMajor, isUnitAligned);
  }

  public void paintGridMinor(ICGraphics gfx) {
    if(!axis.visibleGridMinor || (tickCellMinor.dateformat == null) || (tickCellMinor.dateformat.getDateUnit() == 9))
      return;

    // Minor grid lines are never unit-aligned.
    paintGridLines(gfx, tickCellMinor, axis.strokeGridMinor, dateUnitStepMinor, false);
  }

  /**
   * Adds a point pair along the axis edge chosen by the axis order; orders 4, 5, 24 and 25 add a
   * second pair at the other axis's crossing value, without the inside-plot test paintAxis
   * applies.
   */
  public void getAxisPt(ICVectorPoint polyline) {

    switch(axis.getAxisOrder()) {
      case 0:
      case 3:
      case 7:
      case 8:
        polyline.add(new Point(axis.plotAreaD.left, axis.plotAreaD.top));
        polyline.add(new Point(axis.plotAreaD.right, axis.plotAreaD.top));
        break;

      case 1:
      case 2:
      case 6:
      case 9:
        polyline.add(new Point(axis.plotAreaD.left, axis.plotAreaD.bottom));
        polyline.add(new Point(axis.plotAreaD.right, axis.plotAreaD.bottom));
        break;

      case 4:
        // find the position of the crossing axis
        final int splitter = axis.axisCorresponds.scale(axis.axisCorresponds.getCrossesAt());
        // the crossing line is added as well
        polyline.add(new Point(axis.plotAreaD.left, axis.plotAreaD.top));
        polyline.add(new Point(axis.plotAreaD.right, axis.plotAreaD.top));
        polyline.add(new Point(axis.plotAreaD.left, splitter));
        polyline.add(new Point(axis.plotAreaD.right, splitter));
        break;

      case 5:
        // find the position of the crossing axis
        final int splitterTop = axis.axisCorresponds.scale(axis.axisCorresponds.getCrossesAt());
        // the crossing line is added as well
        polyline.add(new Point(axis.plotAreaD.left, axis.plotAreaD.bottom));
        polyline.add(new Point(axis.plotAreaD.right, axis.plotAreaD.bottom));
        polyline.add(new Point(axis.plotAreaD.left, splitterTop));
        polyline.add(new Point(axis.plotAreaD.right, splitterTop));
        break;

      case 20:
      case 23:
      case 27:
      case 28:
        polyline.add(new Point(axis.plotAreaD.right, axis.plotAreaD.top));
        polyline.add(new Point(axis.plotAreaD.right, axis.plotAreaD.bottom));
        break;

      case 21:
      case 22:
      case 26:
      case 29:
        polyline.add(new Point(axis.plotAreaD.left, axis.plotAreaD.top));
        polyline.add(new Point(axis.plotAreaD.left, axis.plotAreaD.bottom));
        break;

      case 24:
        // find the position of the crossing axis
        final int splitterLeft = axis.axisCorresponds.scale(axis.axisCorresponds.getCrossesAt());
        // the crossing line is added as well
        polyline.add(new Point(axis.plotAreaD.right, axis.plotAreaD.top));
        polyline.add(new Point(axis.plotAreaD.right, axis.plotAreaD.bottom));
        polyline.add(new Point(splitterLeft, axis.plotAreaD.top));
        polyline.add(new Point(splitterLeft, axis.plotAreaD.bottom));
        break;

      case 25:
        // find the position of the crossing axis
        final int splitterRight = axis.axisCorresponds.scale(axis.axisCorresponds.getCrossesAt());
        // the crossing line is added as well
        polyline.add(new Point(axis.plotAreaD.left, axis.plotAreaD.top));
        polyline.add(new Point(axis.plotAreaD.left, axis.plotAreaD.bottom));
        polyline.add(new Point(splitterRight, axis.plotAreaD.top));
        polyline.add(new Point(splitterRight, axis.plotAreaD.bottom));
        break;
    }
  }

  public void getLabelPt(ICVectorPoint polyline, boolean array) {
    // the labels are handled by the time label cells
  }

  /**
   * Follows the same walk and alignment as paintGridMajor, but collects points regardless of
   * visibleGridMajor.
   */
  public void getGridMajorPt(ICVectorPoint polyline) {
    // no alignment for time-unit 9
    boolean isUnitAligned = hasCompleteTimeUnits && (tickCellMajor.dateformat != null) && (tickCellMajor.dateformat.getDateUnit() != 9);
    getGridLinesPt(tickCellMajor, polyline, dateUnitStepMajor, isUnitAligned);
  }

  public void getGridMinorPt(ICVectorPoint polyline) {
    getGridLinesPt(tickCellMinor, polyline, dateUnitStepMinor, false);
  }

  /**
   * The hit band reaches out from the plot edge by both rows' preferred sizes, whatever their
   * formats, and a hit sets selection 2, which the mouse handlers require before drag-zooming.
   */
  public boolean isHitAxis(Point pt) {
    Size labelListSize = tickCellMajor.getPreferredSize();
    Size labelTickSize = tickCellMinor.getPreferredSize();

    ICInsets inset = new ICInsets(axis.plotAreaD);
    switch(axis.getAxisOrder()) {
      case 0:
      case 3:
      case 4:
      case 7:
      case 8:
        inset.top -= (labelListSize.cy + labelTickSize.cy);
        inset.bottom = axis.plotAreaD.top;
        break;

      case 1:
      case 2:
      case 5:
      case 6:
      case 9:
        inset.top = axis.plotAreaD.bottom;
        inset.bottom += (labelListSize.cy + labelTickSize.cy);
        break;

      case 20:
      case 23:
      case 24:
      case 27:
      case 28:
        inset.left = axis.plotAreaD.right;
        inset.right += (labelListSize.cx + labelTickSize.cx);
        break;

      case 21:
      case 22:
      case 25:
      case 26:
      case 29:
        inset.left -= (labelListSize.cx + labelTickSize.cx);
        inset.right = axis.plotAreaD.left;
        break;
    }

    if(inset.contains(pt.x, pt.y)) {
      axis.setSelection(2);
      return true;
    }
    return false;
  }

  public boolean isHitGridMajor(Point pt) {
    // Hit-testing is skipped under the same conditions that skip painting the major grid.
    if(!axis.visibleGridMajor || (tickCellMajor.dateformat == null) || (tickCellMajor.dateformat.getDateUnit() == 9))
      return false;

    // no alignment for time-unit 9
    boolean isUnitAligned = hasCompleteTimeUnits && (tickCellMajor.dateformat != null) && (tickCellMajor.dateformat.getDateUnit() != 9);
    return isHitGridLine(tickCellMajor, pt, dateUnitStepMajor, isUnitAligned);
  }

  public boolean isHitGridMinor(Point pt) {
    if(!axis.visibleGridMinor || (tickCellMinor.dateformat == null) || (tickCellMinor.dateformat.getDateUnit() == 9))
      return false;

    return isHitGridLine(tickCellMinor, pt, dateUnitStepMinor, false);
  }

  /**
   * step starts at 2 only so the loop is entered; the walk stops at the unrounded maximum or once
   * a step is 1 ms or less, which keeps a zero-length unit from looping forever.
   */
  protected void paintGridLines(ICGraphics gfx, ICAxisTimeLabel2D listDate, ICStroke strokeLine, int stepInUnits, boolean isUnitAligned) {
    double step = 2;
    double date = scaleMin;
    int pos = 0;
    int posPrev = 0;

    if(isUnitAligned) {
      date = dateTmp.getUnitBegin((long)date, listDate.dateformat.getDateUnit());
    }

    // stop as well when the step gets too small
    while(date <= scaleMax - scaleMaxOffset && step > 1) {
      switch(listDate.dateformat.getDateUnit()) {
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
          // milliseconds of stepInUnits units starting at date
          step = stepInUnits * dateTmp.getUnitRange((long)date, listDate.dateformat.getDateUnit());
          break;

        default:
          // milliseconds of stepInUnits units starting at date
          step = 0;
          for(int stepCounter = 0; stepCounter < stepInUnits; stepCounter++) {
            step += dateTmp.getUnitRange((long)date, listDate.dateformat.getDateUnit());
          }
          break;
      }

      // Unit codes 5, 6 and 7 place the line in the middle of the step, e.g. a step from 0 to 1000
      // is drawn at 500; other codes draw it at the step start.
      switch(listDate.dateformat.getDateUnit()) {
        case 5:
        case 6:
        case 7:
          // for these time-units the line is drawn in the center of
          // the time-range
          pos = scale(date + (step / 2));
          break;

        default:
          pos = scale(date);
          break;
      }

      // skip a line at the same position as the previous one
      if(pos != posPrev)
        paintGridLine(gfx, strokeLine, pos);

      posPrev = pos;
      date += step;
    }
  }

  /**
   * Repeats the walk of paintGridLines step for step and returns at the first line the base hit
   * test accepts, so a hit matches what was drawn.
   */
  protected boolean isHitGridLine(ICAxisTimeLabel2D listDate, Point pt, int stepInUnits, boolean isUnitAligned) {
    double step = 2;
    double date = scaleMin;
    int pos = 0;
    int posPrev = 0;

    if(isUnitAligned)
      date = dateTmp.getUnitBegin((long)date, listDate.dateformat.getDateUnit());

    // stop as well when the step gets too small
    while(date <= scaleMax - scaleMaxOffset && step > 1) {
      switch(listDate.dateformat.getDateUnit()) {
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
          // milliseconds of stepInUnits units starting at date
          step = stepInUnits * dateTmp.getUnitRange((long)date, listDate.dateformat.getDateUnit());
          break;

        default:
          // milliseconds of stepInUnits units starting at date
          step = 0;
          for(int stepCounter = 0; stepCounter < stepInUnits; stepCounter++) {
            step += dateTmp.getUnitRange((long)date, listDate.dateformat.getDateUnit());
          }
          break;
      }

      switch(listDate.dateformat.getDateUnit()) {
        case 5:
        case 6:
        case 7:
          // for these time-units the line is drawn in the center of
          // the time-range
          pos = scale(date + (step / 2));
          break;

        default:
          pos = scale(date);
          break;
      }

      // skip a line at the same position as the previous one
      if(pos != posPrev && super.isHitGridLine(pt, pos))
        return true;
      posPrev = pos;
      date += step;
    }

    return false;
  }

  /**
   * Same walk once more, adding each distinct line position through getGridLinePt.
   */
  protected void getGridLinesPt(ICAxisTimeLabel2D listDate, ICVectorPoint poly, int stepInUnits, boolean isUnitAligned) {
    double step = 2;
    double date = scaleMin;
    int pos = 0;
    int posPrev = 0;

    if(isUnitAligned)
      date = dateTmp.getUnitBegin((long)date, listDate.dateformat.getDateUnit());

    // stop as well when the step gets too small
    while(date <= scaleMax - scaleMaxOffset && step > 1) {
      switch(listDate.dateformat.getDateUnit()) {
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
          // milliseconds of stepInUnits units starting at date
          step = stepInUnits * dateTmp.getUnitRange((long)date, listDate.dateformat.getDateUnit());
          break;

        default:
          // milliseconds of stepInUnits units starting at date
          step = 0;
          for(int stepCounter = 0; stepCounter < stepInUnits; stepCounter++) {
            step += dateTmp.getUnitRange((long)date, listDate.dateformat.getDateUnit());
          }
          break;
      }

      switch(listDate.dateformat.getDateUnit()) {
        case 5:
        case 6:
        case 7:
          // for these time-units the line is drawn in the center of
          // the time-range
          pos = scale(date + (step / 2));
          break;

        default:
          pos = scale(date);
          break;
      }

      // skip a line at the same position as the previous one
      if(pos != posPrev)
        getGridLinePt(poly, pos);
      posPrev = pos;
      date += step;
    }
  }

  /**
   * Speedometer and radar layouts get no time-axis output: these paint and point methods do
   * nothing, and the radar hit tests below report no hit.
   */
  public void paintSpeedometerTicksMajor(ICGraphics gfx) {
  }

  public void paintSpeedometerTicksMinor(ICGraphics gfx) {
  }

  public void paintSpeedometerLabel(ICGraphics gfx) {
  }

  public void paintRadarTicksMajor(ICGraphics gfx) {
  }

  public void paintRadarTicksMinor(ICGraphics gfx) {
  }

  public void paintRadarLabel(ICGraphics gfx) {
  }

  public void paintRadarGridMajor(ICGraphics gfx) {
  }

  public void paintRadarGridMinor(ICGraphics gfx) {
  }

  public void getRadarLabelPt(ICVectorPoint poly, boolean invert) {
  }

  public void getRadarGridMajorPt(ICVectorPoint poly) {
  }

  public void getRadarGridMinorPt(ICVectorPoint poly) {
  }

  public boolean isHitRadarLabel(Point pt) {
    return false;
  }

  public boolean isHitRadarGridMajor(Point pt) {
    return false;
  }

  public boolean isHitRadarGridMinor(Point pt) {
    return false;
  }

  public void adjustmentValueChanged(AdjustmentEvent ev) {

    // Only the own scrollbar is handled; the parent handler still runs for every event.
    if(ev.getSource() == scrollBar) {
      // take this event only in case we are not the ones updating the
      // scrollbar, and scrolling has finished
      if(!scrollBarUpdate && !scrollBar.getValueIsAdjusting()) {
        // for a horizontal axis, find the start coordinate
        // for a vertical axis, find the end coordinate
        switch(axis.direction) {
          case 0:
            // Inverse of the mapping in setViewStartAt: value 250 of 1000 over a scale of 0 to
            // 1000 gives 250.
            viewStartAt = scaleMin + ((double)scrollBar.getValue() / scrollBar.getMaximum()) * (scaleMax - scaleMin);
            break;
          case 1:
            // The vertical view start is counted back from scaleMax through the thumb's far end,
            // e.g. value 500, thumb 250 and maximum 1000 over 0 to 1000 give 1000 - 750 = 250.
            viewStartAt = scaleMax - ((double)(scrollBar.getVisibleAmount() + scrollBar.getValue()) / scrollBar.getMaximum()) * (scaleMax - scaleMin);
            break;
        }
        // request to repaint the component
        axis.getEnvGfx().component.repaint();
      }
    }
    // always call the parent handler
    super.adjustmentValueChanged(ev);
  }

  public void processMouseEvent(ICGfxMouseEvent gfxMouseEv) {
    super.processMouseEvent(gfxMouseEv);
    switch(gfxMouseEv.id()) {
      case MouseEvent.MOUSE_RELEASED:
        // zoom into the range dragged on the axis area
        if(!zoomAutomatic && axis.getSelection() == 2) {
          switch(axis.direction) {
            case 0:
              final int left = Math.min(gfxMouseEv.startX, gfxMouseEv.x());
              final int right = Math.max(gfxMouseEv.startX, gfxMouseEv.x());
              // A drag of zero pixels is ignored.
              if(right - left >= 1) {
                // calculate the new zoom from the selected range
                final double minValue = descale(left);
                final double maxValue = descale(right);

                // apply the view start first
                setViewStartAt(minValue);

                // the selected range fills the plotArea
                dayWidth = axis.plotAreaD.getWidth();
                dayWidth /= ((maxValue - minValue) / ((float)1000 * 60 * 60 * 24));

                axis.getEnvGfx().component.revalidate();
              }
              break;

            case 1:
              final int top = Math.min(gfxMouseEv.startY, gfxMouseEv.y());
              final int bottom = Math.max(gfxMouseEv.startY, gfxMouseEv.y());
              if(bottom - top >= 1) {
                // calculate the new zoom from the selected range
                final double minValue = descale(bottom);
                final double maxValue = descale(top);

                // apply the view start first
                setViewStartAt(minValue);

                // the selected range fills the plotArea
                dayWidth = axis.plotAreaD.getHeight();
                dayWidth /= ((maxValue - minValue) / ((float)1000 * 60 * 60 * 24));

                axis.getEnvGfx().component.revalidate();
              }
              break;
          }
        }
    }
  }

  public void processMouseMotionEvent(ICGfxMouseEvent gfxMouseEv) {
    super.processMouseMotionEvent(gfxMouseEv);
    switch(gfxMouseEv.id()) {
      case MouseEvent.MOUSE_DRAGGED:
        // draw the indicator of the range selected on the axis area
        if(!zoomAutomatic && axis.getSelection() == 2) {
          ICInsets inset;

          Size labelListSize = tickCellMajor.getPreferredSize();
          Size labelTickSize = tickCellMinor.getPreferredSize();

          inset = new ICInsets(axis.plotAreaD);
          switch(axis.getAxisOrder()) {
            case 0:
            case 3:
            case 4:
            case 7:
            case 8:
              inset.top -= (labelListSize.cy + labelTickSize.cy);
              inset.bottom = axis.plotAreaD.top;
              break;

            case 1:
            case 2:
            case 5:
            case 6:
            case 9:
              inset.top = axis.plotAreaD.bottom;
              inset.bottom += (labelListSize.cy + labelTickSize.cy);
              break;

            case 20:
            case 23:
            case 24:
            case 27:
            case 28:
              inset.left = axis.plotAreaD.right;
              inset.right += (labelListSize.cx + labelTickSize.cx);
              break;

            case 21:
            case 22:
            case 25:
            case 26:
            case 29:
              inset.left -= (labelListSize.cx + labelTickSize.cx);
              inset.right = axis.plotAreaD.left;
              break;
          }

          switch(axis.direction) {
            case 0:
              gfxMouseEv.gfx.use(ICGraphics.STROKE_NULL, ICGraphics.PAINT_BLACK);
              // When repaint() reports true, the rectangle up to the previous pointer position is
              // filled again before the new one.
              if(gfxMouseEv.repaint()) {
                gfxMouseEv.gfx.fillRect(gfxMouseEv.startX, inset.top, gfxMouseEv.lastX - gfxMouseEv.startX, inset.getHeight());
              }
              gfxMouseEv.gfx.fillRect(gfxMouseEv.startX, inset.top, gfxMouseEv.x() - gfxMouseEv.startX, inset.getHeight());
              break;
            case 1:
              gfxMouseEv.gfx.use(ICGraphics.STROKE_NULL, ICGraphics.PAINT_BLACK);
              if(gfxMouseEv.repaint()) {
                gfxMouseEv.gfx.fillRect(inset.left, gfxMouseEv.startY, inset.getWidth(), gfxMouseEv.lastY - gfxMouseEv.startY);
              }
              gfxMouseEv.gfx.fillRect(inset.left, gfxMouseEv.startY, inset.getWidth(), gfxMouseEv.y() - gfxMouseEv.startY);
              break;
          }
        }
    }
  }

  public void mousePressed(MouseEvent mouseEv) {
    super.mousePressed(mouseEv);
    double dateat = scaleMin;

    // for a horizontal axis, find the start coordinate
    // for a vertical axis, find the end coordinate
    switch(axis.direction) {
      case 0:
        dateat = scaleMin + ((double)scrollBar.getValue() / scrollBar.getMaximum()) * (scaleMax - scaleMin);
        break;
      case 1:
        dateat = scaleMax - ((double)(scrollBar.getVisibleAmount() + scrollBar.getValue()) / scrollBar.getMaximum()) * (scaleMax - scaleMin);
        break;
    }
  }

  public void mouseReleased(MouseEvent mouseEv) {
    super.mouseReleased(mouseEv);

    // Repaints the component after the base handling of every release.
    axis.getEnvGfx().component.repaint();
  }

  public void mouseDragged(MouseEvent mouseEv) {
    super.mouseDragged(mouseEv);

    double dateat = scaleMin;

    // for a horizontal axis, find the start coordinate
    // for a vertical axis, find the end coordinate
    switch(axis.direction) {
      case 0:
        dateat = scaleMin + ((double)scrollBar.getValue() / scrollBar.getMaximum()) * (scaleMax - scaleMin);
        break;
      case 1:
        dateat = scaleMax - ((double)(scrollBar.getVisibleAmount() + scrollBar.getValue()) / scrollBar.getMaximum()) * (scaleMax - scaleMin);
        break;
    }
  }
}
