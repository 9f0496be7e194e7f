/*
 * Draws a month calendar grid with a restyled look. setDateCells lays out one block per month: a
 * label row, a weekday row and the week rows. Blocks are placed side by side when the grid is
 * horizontal, or stacked when it is vertical. Cells styled with type values 5 to 8 act as year and
 * month buttons, and mousePressed turns a press on one of them into a navigate call. When only one
 * month is displayed, the interval is cut to its start month, the grid keeps a fixed height and no
 * scroll listener is added. setupStyles must run before setDateCells, because it creates mStyleNav
 * and mStyleOtherMonthDate.
 */
package com.sap.components.controls.calendar2;

import com.sap.platin.base.control.grid.Grid;
import com.sap.platin.base.control.grid.GridCellStyle;
import com.sap.platin.base.control.grid.GridColumn;

import java.awt.Cursor;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.time.DayOfWeek;
import java.time.chrono.ChronoLocalDate;
import java.time.temporal.ChronoField;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.time.temporal.WeekFields;

import javax.swing.Icon;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * As the grid's mouse filter, only mousePressed does any work; every other mouse handler is empty.
 */
public class BelizeDateNavigator extends CalDateNavigator implements Grid.GridMouseFilter {
    /**
     * One style object is shared by every navigation cell. Its user attribute 4 is set to 5, 6, 7
     * or 8 just before each setStyle call, and these are the cell types that navigateMonthYear,
     * canHover and prepareGridStyle test.
     */
    GridCellStyle mStyleNav;
    /**
     * Used for days from the previous or next month that fill a month's first and last week rows.
     */
    GridCellStyle mStyleOtherMonthDate;
    Cursor mHandCursor = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);

    /**
     * Registers this object as the grid mouse filter, so presses reach mousePressed below.
     */
    public BelizeDateNavigator (WeekFields weekInfo, int alignment, int mnSelectionMode, int displayMonths, CalendarMap calendarMap) {
        super(weekInfo, alignment, mnSelectionMode, displayMonths, calendarMap);

        setGridMouseFilter(this);
        this.setName("BelizeDateNavigator");
    }

    @Override
    public void setupStyles() {
        // Runs the base setup first so the base styles exist, and the attributes set here then
        // override theirs.
        super.setupStyles();

        setCellPadding(1);
        getStandardStyle().setUserAttribute((byte) 17, Resource.getOutlineRadius());
        getStandardStyle().setUserAttribute((byte) 21, 22);

        // In Swing, a null background makes the viewport use its parent's background.
        getViewport().setBackground(null);

        mStyleDate.setTextColor(22)
        .setBackgroundColor(29)
        .setUserAttribute((byte) 13, 30);

        // With weekend highlighting off, weekend text uses the same color as ordinary dates (22),
        // but the background stays different (26 against 29).
        mStyleWeekend.setTextColor(mIsWeekendHighlight ? 25 : 22)
        .setUserAttribute((byte) 20, 0)
        .setBackgroundColor(mIsWeekendHighlight ? 36 : 26)
        .setUserAttribute((byte) 13, 27);

        mStyleDay.setTextColor(24);

        mStyleWeek.setTextColor(24)
        .setUserAttribute((byte) 13, 30);

        mStyleMonth.setUserAttribute((byte) 13, 30);

        mStyleNav = new GridCellStyle()
        .setHorizontalAlignment(SwingConstants.CENTER)
        .setVerticalAlignment(SwingConstants.CENTER)
        .setUserAttribute((byte) 20, 0)
        .setUserAttribute((byte) 13, 30);

        // Attribute 4 is set to 1, the same type as date cells. setDateCells also gives these
        // cells date value 0, which canHover rejects.
        mStyleOtherMonthDate = new GridCellStyle()
        .setHorizontalAlignment(SwingConstants.CENTER)
        .setVerticalAlignment(SwingConstants.CENTER)
        .setUserAttribute((byte) 20, 0)
        .setUserAttribute((byte) 4, 1)
        .setTextColor(24)
        .setBackgroundColor(31);

        mStyleToday.setUserAttribute((byte) 14, 18)
        .setUserAttribute((byte) 15, 2);

    }

    @Override
    public int getAlignment() {
        // Alignment 2 is reported as 1; every other value passes through unchanged.
        return mAlignment == 2 ? 1 : mAlignment;
    }

    @Override
    public boolean isSingleMonthView() {
        return mDisplayMonths == 1;
    }

    /**
     * With one month displayed, the interval is not widened backwards or forwards.
     */
    @Override
    protected ChronoLocalDate extendDateBackwards (ChronoLocalDate dateBegin) {
        return mDisplayMonths == 1 ? dateBegin : super.extendDateBackwards(dateBegin);
    }

    @Override
    protected ChronoLocalDate extendDateForwards (ChronoLocalDate dateEnd) {
        return mDisplayMonths == 1 ? dateEnd : super.extendDateForwards(dateEnd);
    }

    @Override
    public void setCalendarInterval (ChronoLocalDate dateBegin, ChronoLocalDate dateEnd) {
        // With one month displayed, the end is replaced by the begin, so setDateCells only has to
        // lay out a single month.
        if (mDisplayMonths == 1) {
            super.setCalendarInterval(dateBegin, dateBegin);
        } else super.setCalendarInterval(dateBegin, dateEnd);
    }


    /**
     * A horizontal grid gets 8 rows: the label row, the weekday row and up to six week rows. A
     * vertical grid gets 7 columns, or 8 when week numbers are shown.
     */
    @Override
    protected void setupNavigator () {
        // initial grid size
        if (isHorizontal()) setRowCount(8);
        else setColCount(isShowWeekNr() ? 8 : 7);

        setRowHeaderVisible(false);
        setColumnHeaderVisible(false);

        // scroll bar policy
        if (isHorizontal()) setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        else if (mDisplayMonths != 1) setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);

        // header tables take no focus
        mUpperLeftTable.setFocusable(false);
        mRowHeaderTable.setFocusable(false);
        mColumnHeaderTable.setFocusable(false);

        // button navigation filter
        setGridMouseFilter(new NavigatorMouseFilter());

        // The else belongs to the inner if. With one month displayed, no scroll listener is
        // attached at all.
        if (mDisplayMonths != 1)
        if (isHorizontal()) getHorizontalScrollBar().getModel().addChangeListener(new ScrollChangeListener());
        else getVerticalScrollBar().getModel().addChangeListener(new ScrollChangeListener());
    }

    @Override
    void updateCellSize () {
        FontMetrics  fm = getFontMetrics(Resource.getFont(0));
        int charWidth = fm.charWidth('M');
        // Cells are square. For example, with 'M' 8 pixels wide and no text length set, the width
        // is 8*2 + 4 + 4 = 24.
        int width = charWidth * (mnCellTextLength > 0 ? mnCellTextLength : 2) + charWidth / 2 + 4;
        setCellSize(width, width);
        revalidate();
    }

    @Override
    public void layoutGrid () {

        // only when no column is being resized
        if (getResizingColumn() == null) {
            setUndoEnabled(false);

            int cc = getColumnCount();
            // Runs from 0 through getColumnCount() inclusive. Hidden columns get width 0 and
            // visible ones their preferred width.
            for (int i = 0; i <= cc; i++) {
                GridColumn col = mColumnModel.getColumn(i);
                col.setWidth(col.isVisible() ? col.getPrefWidth() : 0);
            }

            setUndoEnabled(true);
        }
    }

    /**
     * Any cell type other than 5 to 8 leaves direction at -1, so no navigate call is made.
     */
    void navigateMonthYear (int row, int col) {
        int cellType = getTypeRowCol(row, col);
        int direction = -1;
        boolean isLongJump = false;
        boolean isClearVisible = false;

        // navigate month and year on navigation cells (5/6: next/previous year, 7/8: next/previous month)
        switch (cellType) {
            // Year cells pass isLongJump and month cells pass isClearVisible. Direction 5 is the
            // value navNextDate moves forward and 1 the value it moves back.
            case 5: isLongJump = true; direction = 5; break;
            case 6: isLongJump = true; direction = 1; break;
            case 7: isClearVisible = true; direction = 5; break;
            case 8: isClearVisible = true; direction = 1; break;
        }

        if (direction > 0)
        navigate(direction, false, isLongJump, isClearVisible, false);
    }

    @Override
    ChronoLocalDate navNextDate (ChronoLocalDate dateBegin, int direction) {

        // Directions 1 and 5 move one week, 3 and 7 move one day, and any other value returns the
        // date unchanged.
        switch (direction) {
            case 1: return dateBegin.minus(1, ChronoUnit.WEEKS);
            case 3: return dateBegin.plus(1, ChronoUnit.DAYS);
            case 5: return dateBegin.plus(1, ChronoUnit.WEEKS);
            case 7: return dateBegin.minus(1, ChronoUnit.DAYS);
            default: return dateBegin;
        }
    }

    /**
     * With a CalendarMap, steps go by a day count taken from the map instead of a calendar unit.
     * With the map's defaults of 365 and 31, year steps are 358 days and month steps 24 days.
     */
    ChronoLocalDate previousYear (ChronoLocalDate dateBegin) { 
        return mCalendarMap != null? dateBegin.minus(mCalendarMap.getMaxYearDays() - 7, ChronoUnit.DAYS) : dateBegin.minus(1, ChronoUnit.YEARS); 
    }

    ChronoLocalDate nextYear (ChronoLocalDate dateEnd) { 
        return mCalendarMap != null? dateEnd.plus(mCalendarMap.getMaxYearDays() - 7, ChronoUnit.DAYS) : dateEnd.plus(1, ChronoUnit.YEARS); 
    }
    ChronoLocalDate previousMonth (ChronoLocalDate dateBegin) { 
        return mCalendarMap != null? dateBegin.minus(mCalendarMap.getMaxMonthDays() - 7, ChronoUnit.DAYS) : dateBegin.minus(1, ChronoUnit.MONTHS); 
    }

    ChronoLocalDate nextMonth (ChronoLocalDate dateEnd) { 
        return mCalendarMap != null? dateEnd.plus(mCalendarMap.getMaxMonthDays() - 7, ChronoUnit.DAYS) : dateEnd.plus(1, ChronoUnit.MONTHS); 
    }

    @Override
    void setDateCells(ChronoLocalDate dateBegin, ChronoLocalDate dateEnd, boolean isAppend) {
        // In append mode, the new month goes after the existing content: at column count + 1 when
        // horizontal, or at row count + 1 when vertical. Otherwise it starts at row 1, column 1.
        int monthRow = isAppend ? (isHorizontal() ? 1 : getRowCount() + 1) : 1;
        int monthCol = isAppend ? (isHorizontal() ? getColumnCount() + 1 : 1) : 1;
        int monthColCount = isShowWeekNr() ? 8 : 7;
        boolean isSingleMonth = mDisplayMonths == 1;
        // Short month names are only used for a single-month view backed by a map that has short
        // names.
        boolean isShortMonthNames = isSingleMonth && mCalendarMap != null && mShortMonthNames != null;
        ChronoLocalDate date = ChronoLocalDate.from(dateBegin);
        int mnWeekCount;
        int headerCol;
        int headerSpan;

        do {
            
            // Each pass starts on the first day of the week that contains the month's 1st day.
            date = firstDayWeek(firstDayMonth(date));         
            // This index is incremented together with date, so map lookups stay aligned with the
            // cell being filled. It is -1 when there is no map.
            int dateIndex = mCalendarMap != null? mCalendarMap.getIndex(date) : -1;
            
            // week rows plus month label row and weekday header row
            mnWeekCount = getMonthWeekCount(date) + 2;

            // One extra leading column or row is inserted and then skipped by advancing monthCol
            // or monthRow. The single-month view has no such row.
            if (isHorizontal()) {
                insertColumns(monthCol, monthColCount + 1);
                ++monthCol;
            } else {
                // A single month always inserts at least 8 rows. For example, a month needing 4
                // weeks plus 2 header rows (6) still gets 8, which keeps the height constant.
                insertRows(monthRow, isSingleMonth ? Math.max(8, mnWeekCount) : mnWeekCount + 1);
                if (!isSingleMonth) ++monthRow;
            }

            int row = monthRow;
            int col = monthCol;

            // month label covers several cells
            headerCol = col + (isSingleMonth ? 2 : 1);
            // Example with a single month and no week numbers: headerCol is col+2 and the label
            // covers col+2 to col+4. The previous-month button is at col+1, next-month at col+5,
            // previous-year at col and next-year at col+6.
            headerSpan = (mShowWeekNr ? 3 : 2) + (isSingleMonth ? 0 : 2);
            setCoveredCellsRowCol(row, headerCol, row, headerCol + headerSpan);

            // set navigation year date coords
            if (date.isBefore(mDateBegin) || date.isEqual(mDateBegin)) {
                // mark previous year button cell
                clearYearNav(true);
                // Only a month whose first week starts on or before mDateBegin gets the
                // previous-year button. Any earlier marker is cleared first.
                mStyleNav.setUserAttribute((byte) 4, 6);
                setStyle(row, col, mStyleNav);
            }

            if (isSingleMonth) {
                // previous and next month buttons
                mStyleNav.setUserAttribute((byte) 4, 8);
                setStyle(row, col + 1, mStyleNav);
                mStyleNav.setUserAttribute((byte) 4, 7);
                setStyle(row, headerCol + headerSpan + 1, mStyleNav);
            }

            // a date one week in lies within the displayed month
            ChronoLocalDate mDate = date.plus(1, ChronoUnit.WEEKS);
            
            // The week start can lie up to 6 days before the 1st, so mDate falls on day 1 to 7 of
            // the month being drawn. The label's month and year are taken from it, from the map
            // when one is present, otherwise from ISO fields.
            int month = dateIndex >= 0? mCalendarMap.getMonthOfYear(mCalendarMap.getIndex(mDate)) : mDate.get(ChronoField.MONTH_OF_YEAR);
            // month position is 1 based - adjust array position 0 based

            
            int year = dateIndex >= 0? mCalendarMap.getYear(mCalendarMap.getIndex(mDate)) : mDate.get(ChronoField.YEAR);
            String strMonth = (isShortMonthNames ? mShortMonthNames[month - 1] : mLongMonthNames[month - 1]) + " " + year;

            // month label
            mStyleMonth.setUserAttribute((byte) 2, dateToInt(firstDayMonth(mDate)));
            // The label shows a month name from the 1-based month index, followed by the year.
            mStyleMonth.setValue(strMonth);
            setStyle(row, headerCol, mStyleMonth);
            ++row;

            // weekday headernames
            DayOfWeek dayOfWeek = mWeekInfo.getFirstDayOfWeek();
            // Weekday headers skip the week-number column and start at the locale's first weekday.
            // DayOfWeek.plus wraps from Sunday back to Monday.
            if (isShowWeekNr()) ++col;
            while (col < monthCol + monthColCount) {
                setStyle(row, col++, mStyleDay.setValue(mShortDayNames[dayOfWeek.getValue() - 1]).setUserAttribute((byte) 12, mLongDayNames[dayOfWeek.getValue() - 1]));
                dayOfWeek = dayOfWeek.plus(1);
            }
            // Removes the long day name so the shared mStyleDay does not carry the last one into
            // later uses.
            mStyleDay.removeUserAttribute((byte) 12);
            ++row;

            // dates
            for (; row < monthRow + mnWeekCount; ++row) {
                // Fills mnWeekCount - 2 week rows, since the label row and the weekday row were
                // already used.
                col = monthCol;
                // week number
                if (mShowWeekNr) {
                    setStyle(row, col, mStyleWeek.setValue(date.get(mWeekInfo.weekOfWeekBasedYear())).setUserAttribute((byte) 2, dateToInt(date)));
                    ++col;
                }

                for (; col < monthCol + monthColCount; ++col) {
                    // With a map, the day and month come from the map entry at dateIndex;
                    // otherwise they come from the ISO date.
                    int day = mCalendarMap != null ? mCalendarMap.getDayOfMonth(dateIndex) : date.get(ChronoField.DAY_OF_MONTH);
                    int datemonth = mCalendarMap != null? mCalendarMap.getMonthOfYear(dateIndex) : date.get(ChronoField.MONTH_OF_YEAR);
                    // day label
                    GridCellStyle style = datemonth == month ? (isWeekend(date.get(ChronoField.DAY_OF_WEEK))? mStyleWeekend : mStyleDate) : mStyleOtherMonthDate;

                    // Days outside the month keep date value 0, so they cannot be hovered.
                    style.setValue(String.valueOf(day))
                    .setUserAttribute((byte) 2, datemonth == month ? dateToInt(date) : 0);

                    setStyle(row, col, style);

                    date = date.plus(1, ChronoUnit.DAYS);
                    ++dateIndex;
                }
            }

            // Moves to the position for the next month block; the loop stops once date reaches
            // dateEnd.
            if (isHorizontal()) monthCol += monthColCount;
            else monthRow += mnWeekCount;

        } while (date.isBefore(dateEnd));

        // set next year cell
        if (dateEnd.isAfter(mDateEnd) || dateEnd.isEqual(mDateEnd)) {
            // Only the last month gets the next-year button. In a vertical grid, subtracting
            // mnWeekCount steps back to that block's label row.
            clearYearNav(false);
            mStyleNav.setUserAttribute((byte) 4, 5);
            setStyle(mIsHorizontal ? monthRow : monthRow - mnWeekCount, headerCol + headerSpan + (isSingleMonth ? 2 : 1), mStyleNav);
        }
    }


    /**
     * Clears at most one cell of the given type, the first one found. A horizontal grid searches
     * row 1; a vertical grid searches the column the button is placed in.
     */
    private void clearYearNav (boolean isPrev) {
        int type = isPrev ? 6 : 5;

        if (isHorizontal()) {
            int cc = getColumnCount();
            for (int i = 0; i <= cc; i++) {
                if (getTypeRowCol(1, i) == type) {
                    setStyleRange(1, i, 1, i, new GridCellStyle(), 4);
                    break;
                }
            }
        } else {
            int rc = getRowCount();
            // Matches the layout: the previous-year button is in column 1, and the next-year
            // button is in column 7, or 8 with week numbers, in both single and multiple month
            // views.
            int col = isPrev ? 1 : (mShowWeekNr ? 8 : 7);
            for (int i = 0; i <= rc; i++) {
                if (getTypeRowCol(i, col) == type) {
                    setStyleRange(i, col, i, col, new GridCellStyle(), 4);
                    break;
                }
            }
        }
    }



    /**
     * Returns the number of week rows only; callers add 2 for the header rows.
     */
    int getMonthWeekCount (ChronoLocalDate date) {
        if (mCalendarMap != null) {
            int startIndex = mCalendarMap.getIndex(date);
            int index = startIndex + 7;

            // advance week by week until the day of month drops, i.e. the next month starts
            for (int dt = 0; dt < mCalendarMap.getDayOfMonth(index); dt = mCalendarMap.getDayOfMonth(index), index += 7);
            // step back one week if it starts on the 8th
            if (mCalendarMap.getDayOfMonth(index) == 8) index -= 7;

            // Example: a 30-day month whose 1st is the week's third day. Week starts have
            // day-of-month 29, 6, 13, 20, 27, then 4. The drop from 27 to 4 stops the loop, giving
            // 35/7 = 5.
            return (index - startIndex) / 7;
        } else {
            // Moving to the next first weekday puts the date inside the displayed month before
            // taking its last day. Example: a 30-day month starting 5 days after the week start
            // spans 35 days, which is 5 weeks.
            return (int) date.until(date.with(TemporalAdjusters.next(mWeekInfo.getFirstDayOfWeek()))
                    .with(TemporalAdjusters.lastDayOfMonth()).with(TemporalAdjusters.next(mWeekInfo.getFirstDayOfWeek())),
                    ChronoUnit.WEEKS);
        }
    }

    @Override
    public boolean canHover (int row, int col) {
        int cellType = getTypeRowCol(row, col);

        // Navigation cells can always be hovered. Types 3 and 2 need month or week selection to be
        // enabled. Type 1 also needs a positive date, which excludes days from other months.
        return cellType == 8 || cellType == 7 || cellType == 6
                || cellType == 5 || (cellType == 3 && isMonthSelectionEnabled())
                || (cellType == 2 && isWeekSelectionEnabled())
                || (cellType == 1 && getIntDateRowCol(row, col) > 0);
    }

    /**
     * Together with adjustEndInterval, this snaps the interval to whole months.
     */
    @Override
    ChronoLocalDate adjustStartInterval (ChronoLocalDate dateBegin) {
        return firstDayMonth(dateBegin);
    }

    @Override
    ChronoLocalDate adjustEndInterval (ChronoLocalDate dateBegin) {
        return lastDayMonth(dateBegin);
    }


    /**
     * Any selection change repaints the whole grid.
     */
    @Override
    protected void selectionChanged (int rowBegin, int colBegin, int rowEnd, int colEnd) {
        repaint();
    }

    @Override
    public void prepareGridStyle (int row, int col, GridCellStyle cellStyle) {
        super.prepareGridStyle(row, col, cellStyle);

        int cellType = getTypeRowCol(row, col);
        Icon buttonIcon = null;
        switch (cellType) {
            // In the single-month view, year buttons get page icons; otherwise they use the same
            // icons as the month buttons.
            case 5: buttonIcon = mDisplayMonths == 1 ? Resource.getIcon("B_PAGR") : Resource.getIcon("B_GREA"); break;
            case 6: buttonIcon = mDisplayMonths == 1 ? Resource.getIcon("B_PAGL") : Resource.getIcon("B_LESS"); break;
            case 7: buttonIcon = Resource.getIcon("B_GREA"); break;
            case 8: buttonIcon = Resource.getIcon("B_LESS"); break;
        }
        if (buttonIcon != null) {
            cellStyle.setUserAttribute((byte) 16, buttonIcon);
        }
        // The in-range marker is applied only when color 34 exists, and only to cells strictly
        // between the selection's start and end; both endpoints are excluded.
        if (isCellSelected(row, col) && Resource.getColor(34) != null) {
            int date = getIntDateRowCol(row, col);
            if ((mIntSelectionStartDate < date) && (date < mIntSelectionEndDate)) {
                cellStyle.setUserAttribute((byte) 19, 1);
            }
        }
    }

    public void mouseClicked (MouseEvent e) {
    }

    public void mousePressed (MouseEvent e) {
        // The event's point is converted to this grid's coordinates first, because the event can
        // come from a child component.
        Point p = SwingUtilities.convertPoint(e.getComponent(), e.getPoint(), this);
        int row = rowAtPoint(p);
        int column = columnAtPoint(p);
        navigateMonthYear(row, column);
    }

    public void mouseReleased (MouseEvent e) {
    }

    public void mouseEntered (MouseEvent e) {
    }

    public void mouseExited (MouseEvent e) {
    }

    public void mouseDragged (MouseEvent e) {
    }

    public void mouseMoved (MouseEvent e) {
    }

};
