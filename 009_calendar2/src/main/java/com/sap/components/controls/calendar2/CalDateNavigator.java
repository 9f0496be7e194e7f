/*
 * Builds a scrollable calendar grid in which each week is one row (one column in horizontal mode)
 * of day cells, with an optional week-number column, covered month-label cells and a weekday
 * header in row 0. Every cell's GridCellStyle carries its date as a yyyymmdd integer in user
 * attribute 2 and its kind in attribute 4 (1 day, 2 week, 3 month). Lookups, selection, tooltips
 * and drag and drop all read these two attributes back. setCalendarInterval either rebuilds the
 * cell range or prepends and appends weeks, and scrolling to an edge grows the range by five
 * months. An optional CalendarMap supplies non-ISO month and day numbers and loads its data
 * asynchronously, so requested dates are parked in pending fields and replayed in
 * calendarMapDataSet. The selection model mirrors the grid selection into start and end date
 * integers that drive isCellSelected and the drag property bags.
 */
package com.sap.components.controls.calendar2;

import com.sap.componentServices.dragdrop.SapDragDropComponentI;
import com.sap.plaf.synth.NovaFocusPaintI;
import com.sap.platin.base.control.grid.DefaultGridSelectionModel;
import com.sap.platin.base.control.grid.Grid;
import com.sap.platin.base.control.grid.GridCellStyle;
import com.sap.platin.base.control.grid.GridColumn;
import com.sap.platin.base.control.grid.GridStyleFilter;
import com.sap.platin.base.control.grid.GridTableView;
import com.sap.platin.base.util.GuiKeyboardFocusManager;

import java.awt.Component;
import java.awt.Container;
import java.awt.FontMetrics;
import java.awt.Image;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.dnd.DragGestureEvent;
import java.awt.event.MouseEvent;
import java.time.DayOfWeek;
import java.time.chrono.ChronoLocalDate;
import java.time.temporal.ChronoField;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.time.temporal.WeekFields;
import java.util.HashMap;
import java.util.Hashtable;

import javax.swing.BoundedRangeModel;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Present calendar navigator.
 */
public class CalDateNavigator extends Grid implements CalendarMap.CalendarMapListener,
                                                                                             GridStyleFilter,
                                                                                             NovaFocusPaintI {

    /**
     * Raw style bits decoded once in the constructor: 0x200 hides week numbers, 4 selects
     * horizontal layout, 0x1000 simplified mode, 0x800 weekend highlight, 0x400 and 0x100 pick the
     * alignment.
     */
    int mStyle;
    /**
     * Selection style bits: 2 enables week selection, 4 month selection, 8 extending a date range,
     * and 0x20 and 0x10 choose where vScrollToRow places the target row.
     */
    int mSelStyle;
    /**
     * Only compared against 1: a value of 1 disables single-item scrolling in setCalendarInterval
     * and collapses the pending range to the focus date in calendarMapDataSet.
     */
    int mDisplayMonths;
    /**
     * Supplies the first day of the week that aligns every built range and picks week bounds, and
     * the week-of-week-based-year field shown in the week-number column.
     */
    WeekFields mWeekInfo;
    boolean mShowWeekNr;
    boolean mIsHorizontal;
    boolean mIsSimplified;
    boolean mIsWeekendHighlight;
    /**
     * Mutually exclusive in practice: vScrollToRow tests mCurDateAtLastLine first, so if both
     * selection bits are set the target lands on the last visible line.
     */
    boolean mCurDateAtFirstLine;
    boolean mCurDateAtLastLine;
    /**
     * 2 when style bit 0x400 is set, otherwise 1 for bit 0x100, otherwise left at 0; only read
     * back through getAlignment.
     */
    int mAlignment;

    /**
     * One style object per cell kind is reused: setDateCells and setupWeekDays change its value
     * and attributes and then pass it to vSetStyleRange for each cell.
     */
    GridCellStyle mStyleWeek;
    GridCellStyle mStyleWeekend;
    GridCellStyle mStyleDate;
    GridCellStyle mStyleMonth;
    GridCellStyle mStyleDay; 
    GridCellStyle mStyleToday; 

    /**
     * Bounds of the currently built cell range, null until the first setCalendarInterval; every
     * assignment goes through the adjust methods, so begin is a first day of week and end a last
     * day of week.
     */
    ChronoLocalDate mDateBegin;
    ChronoLocalDate mDateEnd;
    ChronoLocalDate mToday;
    /**
     * Range and focus date parked by requestMapInterval and goTo while the calendar map lacks
     * data; calendarMapDataSet replays them and then resets them to null.
     */
    ChronoLocalDate mPendingStartDate;
    ChronoLocalDate mPendingEndDate;
    ChronoLocalDate mPendingFocusDate;
  
    /**
     * Scroll and extend flags for the parked focus date, passed back to goTo when map data
     * arrives.
     */
    boolean mPendingScrollToDate;
    boolean mPendingExtend;
    /**
     * Raw map value of a month or year jump whose ISO date the map could not yet resolve; 0 means
     * none, and calendarMapDataSet converts it into mPendingFocusDate.
     */
    int mPendingMapFocusDate;

    /**
     * Month arrays are indexed by month minus 1, day arrays by ISO day-of-week minus 1 (Monday 0);
     * month labels fall back to "month/year" text when the short month names are null.
     */
    String[] mShortMonthNames;
    String[] mLongMonthNames;
    String[] mShortDayNames;
    String[] mLongDayNames;
    /**
     * The weekday header row is built by setupWeekDays only once, on the first setDateCells call.
     */
    boolean mIsWeekDaysSet;

    /**
     * Kind of the current selection: 1 single date, 2 week, 4 month, 8 extended range, 32 for
     * drags from cells of no known kind; sent as "DragDropID" in the drag property bag.
     */
    int mnSelectionID;
    /**
     * String of ISO day-of-week digits; when set, a week selection only counts days whose digit
     * appears in it.
     */
    String mWeekSelectionDays;
    /**
     * ISO day-of-week digits treated as weekend by isWeekend; null means no day is a weekend.
     */
    String mWeekends;
    /**
     * Cell width in characters for updateCellSize; 0 falls back to two characters.
     */
    int mnCellTextLength;
    int mDragDropHandle;
    /**
     * View row to scroll to once the view becomes valid; -1 means nothing is pending.
     */
    int mPendingScrollVRow = -1;

    CalendarMap mCalendarMap;
    HashMap<Integer, CalendarColor> mCalendarColorMap;
    DateNavigatorListener mNavigatorListener;
    /**
     * Set while setDateCells inserts cells so that ScrollChangeListener ignores the scrollbar
     * changes the insertion causes, instead of extending the range again.
     */
    boolean mIsExtending;

    /**
     * Local drag states: NONE idle, INTIAL after a press on a draggable selected cell, IN_PROGRESS
     * once getHandle has been asked during the drag, DISABLED after a press that must not start a
     * drag.
     */
    static final int DRAG_NONE         = 0;
    static final int DRAG_INTIAL       = 1;
    static final int DRAG_IN_PROGRESS= 2;
    static final int DRAG_DISABLED = 3;
  
    int mLocalDragState = DRAG_NONE;
    /**
     * Number of months added on each side when goTo rebuilds around a date or when scrolling
     * reaches an edge.
     */
    static final int autoExtendMonthCount = 5;

    /**
     * View column index of the last day column (8 with week numbers, 7 without).
     */
    private int mVColCount;
    /**
     * View column index of the first day column; column 0 holds the month labels and column 1 the
     * week numbers when shown.
     */
    private int mVColWeekBegin;
    /**
     * Only stored and returned; no layout code here reads it.
     */
    private int mCellPadding;

    /**
     * Updated only by setCurrentCell when it lands on a day cell; navigate starts from this date.
     */
    ChronoLocalDate mFocusedDate;
    /**
     * Selection bounds as yyyymmdd integers with start less than or equal to end; 0 means no
     * selection and makes the getters return null.
     */
    int mIntSelectionStartDate;
    int mIntSelectionEndDate;

    // selection model override that keeps the selection start & end date
    // in sync with the grid selection
    class NavigatorSelectionModel extends DefaultGridSelectionModel {
      /**
       * Resets the date bounds before the grid selection so that isCellSelected, which reads the
       * bounds, reports nothing selected.
       */
      @Override
      public void clearSelection() {
        updateSelectionStartEndDate(-1, -1, -1, -1);
        super.clearSelection();
      }

      @Override
      public void setSelectionInterval(int nStartRow,
                                       int nStartCol, 
                                       int nEndRow,
                                       int nEndCol) {
        // Computes the ordered date bounds from the two corner cells first, so a selection dragged
        // backwards still gets start before end.
        updateSelectionStartEndDate(nStartRow, nStartCol, nEndRow, nEndCol);
        super.setSelectionInterval(nStartRow,
                                     nStartCol, 
                                     nEndRow,
                                     nEndCol);
      }
      
      // extend the selection from the anchor to the given lead cell
      @Override
      public void setLeadSelectionIndex(int nLeadRow, int nLeadCol) {
        // Routing through setSelectionInterval keeps the date bounds in step with the grid
        // selection when the lead moves.
        setSelectionInterval(
                             getAnchorSelectionRowIndex(),
                             getAnchorSelecitonColIndex(),
                             nLeadRow, nLeadCol);
      } 
    }
    
    /**
     * Grid view part that also acts as drag source and drop target; its row and column indices are
     * local, so every grid lookup adds getRowOffset and getColumnOffset.
     */
    class NavigatorTableView extends GridTableView implements SapDragDropComponentI {
        public NavigatorTableView(Grid parentView, int rowOffset, int colOffset, int rowSpan, int colSpan) {
            super(parentView, rowOffset, colOffset, rowSpan, colSpan);
        }
      
        // intersects the visible rects of all parents up to the enclosing grid
        final void localComputeVisibleRect(Component c, Rectangle visibleRect) {
            Container p = c.getParent();
            Rectangle bounds = c.getBounds();
            // Recursion stops at the enclosing Grid (or a missing parent), whose full bounds count
            // as visible.
            if ((p == null) || (p instanceof Grid)) {
                 visibleRect.setBounds(0, 0, bounds.width, bounds.height);
            } else {
                localComputeVisibleRect(p, visibleRect);
                visibleRect.x -= bounds.x;
                visibleRect.y -= bounds.y;
                SwingUtilities.computeIntersection(0, 0, bounds.width, bounds.height, visibleRect);
            }
        }

        public void computeVisibleRect(Rectangle visibleRect) {            
            localComputeVisibleRect(this, visibleRect);
        }

        /* implements SapDragDropComponentI */
        public int getHandle(Point position) {
            if  ((mLocalDragState == DRAG_IN_PROGRESS ) ||
                    (mLocalDragState == DRAG_DISABLED )) 
                return 0;
            
            int handle = mDragDropHandle;
            // rowAtPoint and columnAtPoint are local to this view, so the offsets turn them into
            // grid indices.
            int row = rowAtPoint(position) + getRowOffset();
            int col = columnAtPoint(position) + getColumnOffset();
            GridCellStyle tableItemStyle = CalDateNavigator.this.lookupStyleRowCol(row, col);
            
            int type = tableItemStyle.getIntUserAttribute((byte) 4);
            
            switch(type) {
            case 1:
                mnSelectionID = 1;
                break;
            case 2:
                mnSelectionID = 2;
                break;
            case 3:
                mnSelectionID = 4;
                break;
            default:
                handle = 0;
                mnSelectionID = 32;                
                break;
            }
            
            // The first query after a press on a draggable cell moves the state on, so later
            // queries during the same drag return 0.
            if (mLocalDragState == DRAG_INTIAL) 
                mLocalDragState = DRAG_IN_PROGRESS;
            
            return handle;
        }

        /* implements SapDragDropComponentI */
        public Hashtable<String, String> getDragSourcePropertyBag(Point position) {
            Hashtable<String, String> map = new Hashtable<String, String>();
            
            ChronoLocalDate selStart = CalDateNavigator.this.getSelectionStartDate();
            ChronoLocalDate selEnd = CalDateNavigator.this.getSelectionEndDate();

            map.put("DragDropID", ""+mnSelectionID);
            map.put("DateBegin", SapCalendar.ABAPDATE.format(selStart));
            map.put("DateEnd", SapCalendar.ABAPDATE.format(selEnd));

            return map;
        }
        
        /* implements SapDragDropComponentI */
        public Hashtable<String, String> getDropTargetPropertyBag(Point positionScreen) {
            int row = rowAtPoint(positionScreen) + getRowOffset();
            int col = columnAtPoint(positionScreen)+ getColumnOffset();
            
            ChronoLocalDate date = CalDateNavigator.this.getDateRowCol(row, col);
            GridCellStyle tableItemStyle = CalDateNavigator.this.lookupStyleRowCol(row, col);
            
            int type = tableItemStyle.getIntUserAttribute((byte) 4);
            
            switch(type) {
            case 1:
                CalDateNavigator.this.selectRange(date, date, false);
                break;
            case 2:
                CalDateNavigator.this.selectWeek(date);
                break;
            case 3:
                CalDateNavigator.this.selectMonth(date);
                break;
            default:
                mnSelectionID = 32;                
                break;
            }
                        
            return getDragSourcePropertyBag(positionScreen);
        }
        
        /* implements SapDragDropComponentI */
        public void dragExit() {
        }

        /* implements SapDragDropComponentI */
        public void dragDropEnd(boolean dropSuccess, boolean moveAction) {
          // Resets the local state so the next press can start a new drag.
          mLocalDragState = DRAG_NONE;
          // turn autoscrolling off & on again to reset it
          setAutoscrolls(false);          
          setAutoscrolls(true);          
        }

        /* implements SapDragDropComponentI */
        public Image getDragImage(DragGestureEvent dge) {
            return null;
        }

        /* implements SapDragDropComponentI */
        public void acceptDrop(Point positionScreen) {
          if (positionScreen != null) {
            int row = rowAtPoint(positionScreen);
            int col = columnAtPoint(positionScreen);

            CalDateNavigator.this.setDropRowColumn(row + getRowOffset(), col + getColumnOffset());
          } else
            CalDateNavigator.this.setDropRowColumn(-1, -1);
        }

        /**
         * Translates the grid's selected row span into view-local rows, e.g. min 5, max 7 with
         * offset 1 gives 4, 5, 6; an empty array results when either bound falls before this view.
         */
        int[] vGetSelectedRows() {
          int minRow = CalDateNavigator.this.getSelectionModel().getMinSelectionRowIndex() - getRowOffset();
          int maxRow = CalDateNavigator.this.getSelectionModel().getMaxSelectionRowIndex() - getRowOffset();
          
          if (minRow < 0 || maxRow < 0)
            return new int[0];

          int[] selRows = new int[maxRow - minRow + 1];
          for (int i = minRow; i <= maxRow; i++) {
            selRows[i - minRow] = i;
          }

          return selRows;
        }

        /**
         * Column span of the selection in view-local columns, or every column of the view when the
         * selection covers more than one row.
         */
        int[] vGetSelectedCols() {
          // special case: if more than one row is selected, spread the drop over the complete row 
          int minCol = (vGetSelectedRows().length > 1) ? 0 : CalDateNavigator.this.getSelectionModel().getMinSelectionColIndex() - getColumnOffset();
          int maxCol = (vGetSelectedRows().length > 1) ? getColumnCount() - 1 : CalDateNavigator.this.getSelectionModel().getMaxSelectionColIndex() - getColumnOffset();
          
          if (minCol < 0 || maxCol < 0)
            return new int[0];

          int[] selCols = new int[maxCol - minCol + 1];
          for (int i = minCol; i <= maxCol; i++) {
            selCols[i - minCol] = i;
          }

          return selCols;
        }        
    }

    /**
     * Decodes style bits, installs the selection model and style filter, then builds the grid
     * layout, color table and cell styles; setupNavigator must run before setupStyles touches the
     * corners and colors.
     */
    public CalDateNavigator(WeekFields weekInfo, int style, int selStyle, int displayMonth, CalendarMap calendarMap) {

        mWeekInfo = weekInfo;
        mSelStyle = selStyle;
        mDisplayMonths = displayMonth;
        mStyle = style;
        if (calendarMap != null) {
            mCalendarMap = calendarMap;
            // Registers this navigator so that calendarMapDataSet is called when the map has
            // loaded a requested range.
            mCalendarMap.setCalendarMapListener(this);
        }

        // Week numbers are shown unless bit 0x200 is set, so the default style includes them.
        mShowWeekNr = (style & 0x200) == 0;
        mIsHorizontal = (style & 4) > 0;
        mIsSimplified = (style & 0x1000) > 0;
        mIsWeekendHighlight = (style & 0x800) > 0;
        if ((style & 0x400) > 0) {
            mAlignment = 2;
        } else if((style & 0x100) > 0) {
            mAlignment = 1;
        }
        mCurDateAtFirstLine = (selStyle & 0x20) > 0;
        mCurDateAtLastLine = (selStyle & 0x10) > 0;
        

        // Makes the grid call prepareGridStyle for each cell style it draws, which adds the
        // calendar color and today highlight.
        CalDateNavigator.this.setGridStyleFilter(this);
        setSelectionModel(new NavigatorSelectionModel());

        setAlignColumns(true);
        setColumnReorderingAllowed(false);
        this.putClientProperty("borderType", 2);

        setupNavigator();
        setupColorMap();
        setupStyles();
    }

    /**
     * Creates the per-kind styles; attribute 4 marks the kind (1 day, 2 week, 3 month) that drag,
     * hover, editability and selection code tests, and attribute 20 holds the font code that
     * prepareGridStyle reads.
     */
    public void setupStyles() {

        mStyleDate =
          new GridCellStyle()
            .setHorizontalAlignment(SwingConstants.CENTER)
            .setVerticalAlignment(SwingConstants.CENTER)
            .setUserAttribute((byte) 20, 0)
            .setUserAttribute((byte) 4, 1);

        mStyleMonth =
          new GridCellStyle()
            .setHorizontalAlignment(SwingConstants.CENTER)
            .setVerticalAlignment(SwingConstants.CENTER)
            .setUserAttribute((byte) 20, 0)
            .setUserAttribute((byte) 4, 3);
        
        mStyleDay =
          new GridCellStyle()
            .setVerticalAlignment(SwingConstants.CENTER)
            .setHorizontalAlignment(SwingConstants.CENTER)
            .setUserAttribute((byte) 20, 0);

        mStyleWeek =
          new GridCellStyle()
            .setVerticalAlignment(SwingConstants.CENTER)
            .setHorizontalAlignment(SwingConstants.CENTER)
            .setUserAttribute((byte) 20, 0)
            .setUserAttribute((byte) 4, 2);
        
        // Weekend cells count as day cells (attribute 4 is 1) so they select and drag like any
        // date; only their text color and attributes differ.
        mStyleWeekend =
          new GridCellStyle()
            .setTextColor(mIsWeekendHighlight ? 12 : 21)
            .setUserAttribute((byte) 7, 14)
            .setHorizontalAlignment(SwingConstants.CENTER)
            .setVerticalAlignment(SwingConstants.CENTER)
            .setUserAttribute((byte) 20, 0)
            .setUserAttribute((byte) 4, 1);

        mStyleToday = new GridCellStyle();
        
        // Only the vertical layout sets attribute 11 on the month style; there month labels span
        // several week rows in column 0.
        if (!mIsHorizontal)
            mStyleMonth.setUserAttribute((byte) 11, 90);
      
        //set highlight option for weekend
        if(!mIsWeekendHighlight)
            mStyleWeekend.setUserAttribute((byte) 20, 2);
        

        setSelectionBackground(Resource.getColor(17));
        setSelectionForeground(Resource.getColor(23));
        setFocusBackground(Resource.getColor(21));
        
        setBackground(Resource.getColor(33));
        setGridColor(Resource.getColor(33));

        // Just to make the "empty" column/row headers look good
        ((JComponent) getCorner("UPPER_RIGHT_CORNER")).setOpaque(false);
        ((JComponent) getCorner("LOWER_LEFT_CORNER")).setOpaque(false);

    }

    public void setCellPadding(int nPadding) {
      mCellPadding = nPadding;
    }
    
    public int getCellPadding() {
      return mCellPadding;
    }

    /**
     * Horizontal mode transposes the grid: the seven weekdays (plus a frozen week-number row)
     * become rows and weeks become columns with a horizontal scrollbar; vertical mode uses seven
     * or eight columns and a vertical scrollbar.
     */
    protected void setupNavigator() {
        if (mIsHorizontal) {
            setRowCount(mShowWeekNr ? 8 : 7);
            setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
            // The scrollbar model listener is what grows the date range when the user scrolls to
            // either end.
            getHorizontalScrollBar().getModel().addChangeListener(new ScrollChangeListener());
            setColumnHeaderRows(mShowWeekNr ? 1 : 0);
            setFrozenRows(mShowWeekNr ? 1 : 0);
        } else {
            setColCount(mShowWeekNr ? 8 : 7);
            setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
            getVerticalScrollBar().getModel().addChangeListener(new ScrollChangeListener());
            setRowHeaderColumns(mShowWeekNr ? 1 : 0);
            setFrozenCols(mShowWeekNr ? 1 : 0);
        }
      
        // Header tables are not focusable, so keyboard focus stays in the date cells.
        mUpperLeftTable.setFocusable(false);
        mRowHeaderTable.setFocusable(false);
        mColumnHeaderTable.setFocusable(false);

        // With week numbers the view columns are 0 month label, 1 week number, 2 to 8 days;
        // without, days occupy 1 to 7.
        mVColWeekBegin = mShowWeekNr ? 2 : 1;
        mVColCount = mShowWeekNr ? 8 : 7;
        
        setGridMouseFilter(new NavigatorMouseFilter());

    }  
    
    /**
     * Hover feedback is limited to week and month cells whose selection is enabled.
     */
    @Override
    public boolean isHoverCell(int row, int col) { 
      return super.isHoverCell(row, col) && canHover(row, col);  
    }

    public boolean canHover(int row, int col) {
        int type = getTypeRowCol(row, col);
        return (type == 3 && isMonthSelectionEnabled()) || (type == 2 && isWeekSelectionEnabled());
    }

    /**
     * Eight color entries keyed 1 to 8, matching the range that prepareGridStyle accepts; each
     * pairs a fill and an outline color index.
     */
    protected void setupColorMap() {
        mCalendarColorMap = new HashMap<Integer, CalendarColor>(9);
        mCalendarColorMap.put(1, new CalendarColor(1,2));
        mCalendarColorMap.put(2, new CalendarColor(3,4));
        mCalendarColorMap.put(3, new CalendarColor(5,6));
        mCalendarColorMap.put(4, new CalendarColor(7,8));
        mCalendarColorMap.put(5, new CalendarColor(9,10));
        mCalendarColorMap.put(6, new CalendarColor(11,12));
        mCalendarColorMap.put(7, new CalendarColor(13,14));
        mCalendarColorMap.put(8, new CalendarColor(15,16));
    }

    public void setDateNavigatorListener(DateNavigatorListener listener) {
        mNavigatorListener = listener;
    }

    /**
     * Both fire methods do nothing when no listener is set; mapIntervalRequest is how the
     * navigator asks for more calendar map data.
     */
    protected void fireDateIntervalSet(final ChronoLocalDate startDate, final ChronoLocalDate endDate) {
        if (mNavigatorListener != null) {
            mNavigatorListener.dateIntervalSet(this, startDate, endDate);
        }
    }

    protected void fireMapIntervalRequest(final ChronoLocalDate startDate, final ChronoLocalDate endDate) {
        if (mNavigatorListener != null) {
            mNavigatorListener.mapIntervalRequest(this, startDate, endDate);
        }
    }
    
    public CalendarColor getCalendarColor(int colorIndex) {
        return mCalendarColorMap.get(colorIndex);
    }

    public ChronoLocalDate getStartDate() { 
      return mDateBegin;
    }

    public ChronoLocalDate getEndDate() { 
      return mDateEnd;
    }

    /**
     * Builds the tooltip for day and month cells; with a calendar map the day, month and year come
     * from the map, while the weekday name still comes from the ISO date, and a date the map does
     * not know gives no tooltip.
     */
    protected String getDefaultTooltip(int nRow, int nCol) {
        ChronoLocalDate date = getDateRowCol(nRow, nCol);
        int nMonth, nYear, nDayOfWeek, nDay;

        if (date == null)
            return null;

        nMonth = date.get(ChronoField.MONTH_OF_YEAR);
        nYear = date.get(ChronoField.YEAR);
        nDayOfWeek = date.get(ChronoField.DAY_OF_WEEK);
        nDay = date.get(ChronoField.DAY_OF_MONTH);

        if (mCalendarMap != null) {
            int iComp = mCalendarMap.getIndex(date);
            if (iComp == -1) {
                return null;
            }

            nMonth = mCalendarMap.getMonthOfYear(iComp);
            nYear = mCalendarMap.getYear(iComp);
            nDay = mCalendarMap.getDayOfMonth(iComp);
        }

        int nCellType = lookupStyleRowCol(nRow, nCol).getIntUserAttribute((byte) 4);

        switch (nCellType) {
        case 1:
          // Gives text like "Tuesday, 5. March 2024" using the long day and month arrays.
          return mLongDayNames[nDayOfWeek - 1] + ", " + nDay + ". " + mLongMonthNames[nMonth - 1]  + " " + nYear; 
        case 3:
          return mLongMonthNames[nMonth - 1]  + " " + nYear; 
        }
        
        // default 
        return null;
    }

    protected PreselectionFilter mPreselectFilter;

    public void setPreselectionFilter(PreselectionFilter filter) {
        mPreselectFilter = filter;
    }

    /**
     * Central selection entry used by mouse, keyboard and setFocusedDate; it ignores cells without
     * a date, and the extend path only accepts day cells.
     */
    public void changeSelection(int row, int col, boolean toggle, boolean extend) {

        ChronoLocalDate date = getDateRowCol(row, col);

        if (date == null)
            return;

        int nCellType = getTypeRowCol(row, col);

        if (extend) {
            // Allow extend select only for dates
            if (nCellType != 1)
                return;

            if (toggle) {
                // Toggle with extend only moves the anchor and lead to this cell, keeping the
                // existing range; setFocusedDate relies on this when toggle is false.
                mSelectionModel.setLeadAnchorIndex(row, col);
            } else {

              // relies on the anchor kept by the grid selection model rather than
              // on anchor and lead dates kept in members
                if ((mSelStyle & 8) > 0) {
                    mnSelectionID = 8;
                    mSelectionModel.setLeadSelectionIndex(row, col);
                }
            }
        } else if (toggle && isCellSelected(row, col)) {
        	// Reset selection on same date click (i.e. allow manual selection reset)
            mnSelectionID = 1;
            mSelectionModel.setSelectionInterval(row, col, row, col);
        } else {
            // A plain click on a week-number cell selects the week, on a month label the month,
            // and on any other dated cell just that day.
            switch (nCellType) {
              case 2:
                selectWeek(date);
                break;
              case 3:
                selectMonth(date);
                break;
              default:
                mnSelectionID = 1;
                mSelectionModel.setSelectionInterval(row, col, row, col);
                break;
            }
        }

        scrollToCell(row, col);
    }

    /**
     * Tab navigation moves focus to the previous or next component and defers scrolling the new
     * focus owner into view; other directions compute a target date from the focused date and go
     * to it.
     */
    public void navigate(int direction, boolean toggle, boolean shiftModifier, boolean paging, boolean tabNav ) {
        if (tabNav) { 
          KeyboardFocusManager fManager = KeyboardFocusManager.getCurrentKeyboardFocusManager();
          
          if (direction == SwingConstants.WEST)
            fManager.focusPreviousComponent();
          else
            fManager.focusNextComponent();

          // scroll focused sub component of navigator into view if necessary 
          SwingUtilities.invokeLater(() -> GuiKeyboardFocusManager.scrollComponentToView(KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner()));

          return;
        }
        
        // With no columns there are no cells to navigate, which also covers the time before the
        // first build.
        if (getColumnCount() == 0)
            return;
        
        ChronoLocalDate curDate = getFocusedDate();
        ChronoLocalDate navDate = curDate;
        
        switch (direction) {
          case
            SwingConstants.NORTH :
              navDate = paging ? navPreviousMonth(curDate) : ( shiftModifier ? navPreviousYear(curDate) : navNextDate(curDate, direction));
              break;
          case
            SwingConstants.SOUTH :
              navDate = paging ? navNextMonth(curDate) : (  shiftModifier ? navNextYear(curDate) : navNextDate(curDate, direction));
              break;
          case
            SwingConstants.WEST :
              navDate = shiftModifier ? firstDayWeek(curDate) : navNextDate(curDate, direction);
              break;
          case
            SwingConstants.EAST :
              navDate = shiftModifier ? lastDayWeek(curDate) : navNextDate(curDate, direction);
              break;
        }
        goTo(navDate, false, toggle);
    }

    /**
     * With a calendar map the year step is done in map months; if the map cannot yet resolve the
     * result, an ISO date roughly one map year back is used so the range gets extended, and the
     * exact target is parked for calendarMapDataSet.
     */
    ChronoLocalDate navPreviousYear(ChronoLocalDate fromDate) {
        ChronoLocalDate navDate;
        if (mCalendarMap != null) {
             int navDateValue = mCalendarMap.decrementMonth(fromDate, mCalendarMap.getMonthsInYear()); 
             navDate = mCalendarMap.getIsoDateFromValue(navDateValue);
            if (navDate == null) {
                navDate = fromDate.minus(mCalendarMap.getMaxYearDays(), ChronoUnit.DAYS);
                mPendingMapFocusDate = navDateValue; 
            }    
        } else {
          navDate = fromDate.minus(1, ChronoUnit.YEARS);
        }
        return navDate;
    }

    /**
     * Same as navPreviousYear but forwards; the fallback steps one map year minus seven days
     * ahead.
     */
    ChronoLocalDate navNextYear(ChronoLocalDate fromDate) {
        ChronoLocalDate navDate;
        if (mCalendarMap != null) {
            int navDateValue = mCalendarMap.incrementMonth(fromDate, mCalendarMap.getMonthsInYear());
            navDate = mCalendarMap.getIsoDateFromValue(navDateValue);
            if (navDate == null) {
                navDate = fromDate.plus(mCalendarMap.getMaxYearDays() -7, ChronoUnit.DAYS);
                mPendingMapFocusDate = navDateValue; 
            }
        } else {
            navDate = fromDate.plus(1, ChronoUnit.YEARS);
        }
        return navDate;
    }

    /**
     * Month step backwards: calendar map months when a map is set, ISO months otherwise, with the
     * same parked-target fallback as the year steps.
     */
    ChronoLocalDate navPreviousMonth(ChronoLocalDate fromDate) {

        ChronoLocalDate navDate;
        if (mCalendarMap != null) {
             int navDateValue = mCalendarMap.decrementMonth(fromDate, 1); 
             navDate = mCalendarMap.getIsoDateFromValue(navDateValue);
            if (navDate == null) {
                navDate = fromDate.minus(mCalendarMap.getMaxMonthDays(), ChronoUnit.DAYS);
                mPendingMapFocusDate = navDateValue; 
            }    
        } else {
          navDate = fromDate.minus(1, ChronoUnit.MONTHS);
        }
        return navDate;
    }

    /**
     * Month step forwards, mirroring navPreviousMonth.
     */
    ChronoLocalDate navNextMonth(ChronoLocalDate fromDate) {
        ChronoLocalDate navDate;
        if (mCalendarMap != null) {
            int navDateValue = mCalendarMap.incrementMonth(fromDate, 1);
            navDate = mCalendarMap.getIsoDateFromValue(navDateValue);
            if (navDate == null) {
                navDate = fromDate.plus(mCalendarMap.getMaxMonthDays(), ChronoUnit.DAYS);
                mPendingMapFocusDate = navDateValue; 
            }    
        } else {
          navDate = fromDate.plus(1, ChronoUnit.MONTHS);
        }
        return navDate;
    }
    /**
     * Maps an arrow to one cell step: in vertical mode rows are weeks, so north and south move a
     * week and west and east a day; horizontal mode swaps this.
     */
    ChronoLocalDate navNextDate(ChronoLocalDate fromDate, int direction) {
      switch (direction) {
        case
          SwingConstants.NORTH :
            return fromDate.minus(1, mIsHorizontal ? ChronoUnit.DAYS : ChronoUnit.WEEKS);
        case
          SwingConstants.EAST :
            return fromDate.plus(1, mIsHorizontal ? ChronoUnit.WEEKS: ChronoUnit.DAYS);
        case
          SwingConstants.WEST :
            return fromDate.minus(1, mIsHorizontal ? ChronoUnit.WEEKS : ChronoUnit.DAYS);
        case
          SwingConstants.SOUTH :
            return fromDate.plus(1, mIsHorizontal ? ChronoUnit.DAYS : ChronoUnit.WEEKS);
      }
      // should never occur
      return fromDate;
    }

    /**
     * Selects the month that contains date when month selection is on; a preselection filter that
     * returns true takes over and the default selection is skipped.
     */
    public void selectMonth(ChronoLocalDate date) {
        if (!isMonthSelectionEnabled())
            return;
        clearSelection();
        mnSelectionID = 4;

        ChronoLocalDate monthEnd = lastDayMonth(date);
        ChronoLocalDate monthBegin = firstDayMonth(date);

        if (mPreselectFilter == null || !mPreselectFilter.preselect(mnSelectionID, monthBegin, monthEnd))
            setDateSelectionInterval(monthBegin, monthEnd);

        // Focusing with toggle false only moves the anchor and lead, so the month selection stays.
        setFocusedDate(date, false, false);
    }

    public boolean isMonthSelectionEnabled() {
        return (mSelStyle & 4) != 0;
    }

    public boolean isWeekSelectionEnabled() {
        return (mSelStyle & 2) != 0;
    }

    /**
     * Selects the week around date, e.g. with Monday as first day a Wednesday gives the Monday
     * before to the Sunday after; a preselection filter may take over as in selectMonth.
     */
    public void selectWeek(final ChronoLocalDate date) {
        if (!isWeekSelectionEnabled()) {
            return;
        }

        clearSelection();
        mnSelectionID = 2;

        ChronoLocalDate weekBegin =
        date.with(TemporalAdjusters.previousOrSame(mWeekInfo.getFirstDayOfWeek()));
        ChronoLocalDate weekEnd =
        date.with(TemporalAdjusters.nextOrSame(mWeekInfo.getFirstDayOfWeek().minus(1)));

        if (mPreselectFilter == null || !mPreselectFilter.preselect(mnSelectionID, weekBegin, weekEnd))
            setDateSelectionInterval(weekBegin, weekEnd);

        setFocusedDate(weekBegin, false, false);
    }

    /**
     * Builds cells covering the range first, then selects it only if both ends lie in the built
     * range, and finally focuses dateEnd.
     */
    public void selectRange(final ChronoLocalDate dateBegin, final ChronoLocalDate dateEnd, boolean center) {
        setCalendarInterval(dateBegin, dateEnd);
        if (withinInterval(dateBegin) == 0 && withinInterval(dateEnd) == 0) {
            setDateSelectionInterval(dateBegin, dateEnd);
        }
        goTo(dateEnd, center);
    }

    // tweak the cell size to fit into the text length
    public void setCellTextLength(int nLength) {
        if (nLength != mnCellTextLength) {
            mnCellTextLength = nLength;
            updateCellSize();
        }
    }

    public int getCellTextLength() {
        return mnCellTextLength;
    }

    /**
     * Ensures the cells exist before mapping both dates to cells; both dates must be day cells of
     * the built range for the lookup to return coordinates.
     */
    void setDateSelectionInterval(ChronoLocalDate date1, ChronoLocalDate date2) {
        
        setCalendarInterval(date1, date2);
        int[] rowcolBegin = getRowColFromDate(date1);
        int[] rowcolEnd = getRowColFromDate(date2);

        mSelectionModel.setSelectionInterval(rowcolBegin[0], rowcolBegin[1], rowcolEnd[0], rowcolEnd[1]);
    }

    /**
     * Scans every model cell in row-major order for a day cell whose attribute 2 equals the date
     * integer, e.g. with 9 columns index 20 is row 2, column 2; returns null when no cell matches.
     */
    int[] getRowColFromDate(ChronoLocalDate date) {
        int intDate = dateToInt(date);

        int colCount = mDataModel.getColumnCount();
        int index = 0;

        while (index < mDataModel.getRowCount() * colCount) {
            GridCellStyle cellStyle = mDataModel.getStyleAt(index / colCount, index % colCount);

            if (cellStyle != null && cellStyle.getIntUserAttribute((byte) 4) == 1) {

                if (cellStyle.getIntUserAttribute((byte) 2) == intDate) {
                    return new int[] { index / colCount, index % colCount };
                }
            }
            index++;
        }

        return null;
    }

    public ChronoLocalDate getDateRowCol(int row, int col) {
        return intToDate(getIntDateRowCol(row, col));
    }

    /**
     * Returns 0, which intToDate turns into null, for cells without a style.
     */
    int getIntDateRowCol(int row, int col) {
        GridCellStyle style = getNavStyleRowCol(row, col);
        return style != null ? style.getIntUserAttribute((byte) 2) : 0;
    }

    public int getTypeRowCol(int row, int col) {
        GridCellStyle style = getNavStyleRowCol(row, col);
        return style != null ? style.getIntUserAttribute((byte) 4) : 0;
    }

    /* method covers grid cell spanning rows & columns of cells returned by grid */
    private GridCellStyle getNavStyleRowCol(int row, int col) {

        if (row < 0 || col < 0)
            return null;

        Grid.CellInterval covered = getCoveredCellsRowCol(row, col);
        return (covered != null) ? getStyleRowColDirect(covered.getStartRow(), covered.getStartColumn()) : getStyleRowColDirect(row, col);
    }

    public int getSelectionID() {
        return mnSelectionID;
    }

    public ChronoLocalDate getSelectionStartDate() {
        return intToDate(mIntSelectionStartDate);
    }

    public ChronoLocalDate getSelectionEndDate() {
        return intToDate(mIntSelectionEndDate);
    }

    /**
     * Reads the dates of the two corner cells and stores them in ascending order; negative
     * indices, as sent by clearSelection, reset both bounds to 0.
     */
    void updateSelectionStartEndDate(int row1, int col1, int row2, int col2) {

        if (row1 < 0 || col1 < 0 || row2 < 0 || col2 < 0) {
            mIntSelectionStartDate = 0;
            mIntSelectionEndDate = 0;
        } else {
            int date1 = getStyleRowColDirect(row1, col1).getIntUserAttribute((byte) 2);
            int date2 = getStyleRowColDirect(row2, col2).getIntUserAttribute((byte) 2);
            int dateDiff = date2 - date1;
            mIntSelectionStartDate = (dateDiff > 0) ? date1 : date2;
            mIntSelectionEndDate = (dateDiff > 0) ? date2 : date1;
        }

    }

    /**
     * Refuses to move the current cell onto cells without a date such as headers and labels;
     * negative indices still reach the grid so the current cell can be cleared.
     */
    @Override
    public void setCurrentCell(int gridRow, int gridCol, boolean fireEvents) {
        if (gridRow >= 0 && gridCol >= 0) {
            if (!isDateCell(gridRow, gridCol))
                return;
            mFocusedDate = getDateRowCol(gridRow, gridCol);
        }

        super.setCurrentCell(gridRow, gridCol, fireEvents);
    }

    /**
     * A day cell is one of kind 1 with a positive date value; header and empty cells fail the
     * test.
     */
    boolean isDateCell(int row, int col) {
        if (row < 0 || col < 0 || row > getRowCount() || col > getColumnCount())
            return false;

        GridCellStyle cellStyle = getStyleRowColDirect(row, col);

        if (cellStyle != null && cellStyle.getIntUserAttribute((byte) 4) == 1 && cellStyle.getIntUserAttribute((byte) 2) > 0) {
            return true;
        }
        return false;
    }

    protected GridTableView createGridTableView(Grid parentView, int rowOffset, int colOffset, int rowSpan, int colSpan) {
        return new NavigatorTableView(parentView, rowOffset, colOffset, rowSpan, colSpan);
    }
    
    /**
     * Week and month cells report editable only when their selection mode is on, like canHover.
     */
    public boolean isCellEditable(int row, int col) {
        int nType = getTypeRowCol(row, col);
        
        return ((nType == 3 && isMonthSelectionEnabled()) ||
                (nType == 2 && isWeekSelectionEnabled()));
    }
    
    /**
     * Checks the grid selection model, not the date bounds, for the cell holding the date; dates
     * outside the built range are unselected.
     */
    public boolean isDateSelected(ChronoLocalDate focusDate) {
    
        int[] auRowCol = getRowColFromDate(focusDate);
        if (auRowCol == null)
            return false;
    
        return mSelectionModel.isSelectedIndex(auRowCol[0], auRowCol[1]);
    }

    /**
     * Decides selection by date range rather than by grid cells, which works because yyyymmdd
     * integers sort in calendar order; during a week selection, days missing from
     * mWeekSelectionDays show as unselected.
     */
    public boolean isCellSelected(int row, int col) {
        int date;

        boolean b = false;
        GridCellStyle cellStyle = getStyleRowColDirect(row, col);
        if (cellStyle != null && (date = cellStyle.getIntUserAttribute((byte) 2)) > 0 && cellStyle.getIntUserAttribute((byte) 4) == 1) {
            b = (date >= mIntSelectionStartDate) && (date <= mIntSelectionEndDate);
        }
        if (b && (mnSelectionID == 2)) {
            if (!isWeekSelectionDay(getDateRowCol(row, col).get(ChronoField.DAY_OF_WEEK))) {
                return false;
            }
        }

        return b;
    }

    public boolean isWeekSelectionDay(int nDayOfWeek) {
        // Matches the ISO day digit against the configured string; with no string every day
        // qualifies.
        return mWeekSelectionDays != null ? mWeekSelectionDays.indexOf("" + nDayOfWeek) >= 0 : true;
    }

    public boolean isHorizontal() {
        return mIsHorizontal;
    }

    public void setWeekends(String weekends) {
        mWeekends = weekends;
    }

    public boolean isShowWeekNr() {
        return mShowWeekNr;
    }

    public boolean isSingleMonthView() {
        return false;
    }

    public void goTo(final ChronoLocalDate date, boolean middle) {
        goTo(date, middle, false);
    }

    /**
     * Rebuilds the range five months either side of date when nothing is built yet or the date
     * lies outside; if a calendar map still lacks the data, the focus request is parked and
     * replayed by calendarMapDataSet.
     */
    public void goTo(final ChronoLocalDate date, boolean middle, boolean toggle) {

        if (mDateBegin == null || withinInterval(date) != 0) {
            setCalendarInterval(extendDateBackwards(date), extendDateForwards(date));
            if (mCalendarMap != null) {
                if (withinInterval(date) != 0) {
                    mPendingFocusDate = date;
                    mPendingScrollToDate = middle;
                    mPendingExtend = toggle;
                    return;
                }
            }
        }

        setFocusedDate(date, middle, toggle);
    }

    /**
     * Overridable hooks for how far an automatic extension reaches, used by goTo and by scrolling
     * to an edge.
     */
    protected ChronoLocalDate extendDateBackwards(ChronoLocalDate baseDate) {
        return baseDate.minus(autoExtendMonthCount, ChronoUnit.MONTHS);
    }

    protected ChronoLocalDate extendDateForwards(ChronoLocalDate baseDate) {
        return baseDate.plus(autoExtendMonthCount, ChronoUnit.MONTHS);
    }

    public ChronoLocalDate getFocusedDate() {
        return mFocusedDate;
    }

    /**
     * Passes extend true and the inverted toggle to changeSelection: toggle false only moves
     * anchor and lead, toggle true extends the selection when range selection is enabled; dates
     * without a cell are ignored.
     */
    public void setFocusedDate(ChronoLocalDate date, boolean vScroll, boolean toggle) {
        int[] rowcol = getRowColFromDate(date);

        if (rowcol != null) {
            changeSelection(rowcol[0], rowcol[1], !toggle, true);
            setCurrentCell(rowcol[0], rowcol[1], false);
            if (vScroll) {
                // In horizontal mode weeks are columns, so the column index is the view row to
                // scroll to.
                vScrollToRow(isHorizontal() ? rowcol[1] : rowcol[0]);
            }
        }
    }

    /**
     * Before the view is valid the target is stored and applied from viewInitialized; otherwise
     * the top row is chosen so the target is last, first or centred, e.g. 6 visible rows and
     * target 20 give 15, 20 or 17.
     */
    private void vScrollToRow(int targetRow) {
        if (! isViewValid()) {
          mPendingScrollVRow = targetRow;
          return;
        }
          
        int visibleRows = vGetLastRow() - vGetTopRow() + 1;
        int topRow;

        if (mCurDateAtLastLine)
            topRow = Math.max(1, targetRow - visibleRows + 1);
        else if (mCurDateAtFirstLine)
            topRow = targetRow;
        else
            topRow = Math.max(1, targetRow - visibleRows / 2);

        vSetTopRow(topRow);      
    }
    
    @Override
    protected void viewInitialized() {
      super.viewInitialized();
      if (mPendingScrollVRow >= 0) {        
        vScrollToRow(mPendingScrollVRow);
      }
      // Cleared after every initialization so a stale target is not applied twice.
      mPendingScrollVRow = -1;
    }
    
    public void setDragDropHandle(int type) {
        mDragDropHandle = type;
    }

    public int getDragDropHandle() {
        return mDragDropHandle;
    }

    /**
     * Returns color index (attribute 7), tooltip (12) and custom text (8) of the day's cell, or
     * null when the date is not in the built range.
     */
    public DayInfo getDayInfo(ChronoLocalDate date) {
        if (withinInterval(date) != 0) {
            return null;
        }

        int[] rowcol = getRowColFromDate(date);
        if (rowcol == null)
            return null;

        DayInfo dayInfo = new DayInfo();
        GridCellStyle cellStyle = lookupStyleRowCol(rowcol[0], rowcol[1]);
        dayInfo.mColor = cellStyle.getIntUserAttribute((byte) 7);
        dayInfo.mTooltip = cellStyle.getStringUserAttribute((byte) 12);
        dayInfo.mCustomText = cellStyle.getStringUserAttribute((byte) 8);

        return dayInfo;
    }

    /**
     * Moves the today mark (attribute 10) from the previous today cell to the cell of date; mToday
     * is only updated when the new date lies inside the built range.
     */
    public void setToday(final ChronoLocalDate date) {
        int[] auRowCol;
        GridCellStyle cellStyle;

        if (mToday != null && !mToday.isEqual(date) && withinInterval(mToday) == 0) {
            auRowCol = getRowColFromDate(mToday);
            cellStyle = getStyleRowColDirect(auRowCol[0], auRowCol[1]);
            cellStyle.removeUserAttribute((byte) 10);
            setStyle(auRowCol[0], auRowCol[1], cellStyle);
        }
        if (date != null && withinInterval(date) == 0) {
            auRowCol = getRowColFromDate(date);
            cellStyle = getStyleRowColDirect(auRowCol[0], auRowCol[1]);
            cellStyle.setUserAttribute((byte) 10, 1);
            setStyle(auRowCol[0], auRowCol[1], cellStyle);
            mToday = date;
        }
    }

    public void setWeekDayNames(String[] weekDayNamesShort, String[] weekDayNamesLong) {
        mShortDayNames = weekDayNamesShort;
        mLongDayNames = weekDayNamesLong;
    }

    public void setMonthNames(String[] monthNamesShort, String[] monthNamesLong) {
        mShortMonthNames = monthNamesShort;
        mLongMonthNames = monthNamesLong;
    }

    /**
     * Width is the character count (default 2) times the width of "M" plus half a character,
     * height twice the ascent minus 2; e.g. "M" 8 pixels wide and ascent 12 give 20 by 20.
     */
    void updateCellSize() {
        FontMetrics fontMetrics = getFontMetrics(Resource.getFont(0));
        int nCharWidth = fontMetrics.charWidth('M');
        int nWidth = nCharWidth * (mnCellTextLength > 0 ? mnCellTextLength : 2) + nCharWidth / 2;
        int nHeight = (fontMetrics.getAscent() - 2) * 2;

        setCellSize(nWidth, nHeight);

        revalidate();
    }

    /**
     * Also fixes each column's width against user resizing.
     */
    void setCellSize(int width, int height) {
        setDefaultRowHeight(height);
        GridColumn column;
        for (int i = 0, cnt = getColumnCount(); i <= cnt; i++) {
            column = getColumn(i);
            column.setPreferredWidth(width);
            column.setResizable(false);
        }
    }

    /**
     * Clears color, custom text and tooltip from every cell that has a color, or from all styled
     * cells when a cell text length is set.
     */
    public void resetDayInfo() {
        int rowCount = getRowCount();
        int colCount = getColumnCount();

        GridCellStyle cellStyle;

        // Loops include the row and column at the counts, so they cover header rows and columns
        // past the data count as returned by the grid.
        for (int i = 0; i <= rowCount; i++) {
            for (int j = 0; j <= colCount; j++) {

                cellStyle = getStyleRowColDirect(i, j);
                // Grid doesn't return spanned style directly but must be retrieved per getCoveredCellsRowcol

                if (cellStyle != null && (cellStyle.getIntUserAttribute((byte) 7) != 0 || mnCellTextLength > 0)) {
                    cellStyle.setUserAttribute((byte) 7, 0);
                    cellStyle.removeUserAttribute((byte) 8);
                    cellStyle.removeUserAttribute((byte) 12);

                    setStyle(i, j, cellStyle);
                }
            }
        }
    }

    /**
     * Makes the built range cover the requested dates: nothing happens when it already does,
     * adjacent or overlapping requests add weeks at the needed side, and anything else drops all
     * week rows and rebuilds; with a calendar map, any part whose data is missing is requested and
     * the build stops.
     */
    public void setCalendarInterval(ChronoLocalDate dateBegin, ChronoLocalDate dateEnd) {
        ChronoLocalDate sDateBegin;
        ChronoLocalDate sDateEnd;

        boolean bWithinCurInterval = mDateBegin != null && (dateBegin.compareTo(mDateBegin) >= 0 && dateEnd.compareTo(mDateEnd) <= 0) ? true : false;

        if (bWithinCurInterval) {
            return;
        } 

        // Single-item scroll means the request touches or overlaps the current range within a day
        // on each side without enclosing it on both sides; a one-month display always rebuilds
        // instead.
        boolean isSingleItemScroll = mDateBegin != null && mDisplayMonths != 1 && dateEnd.until(mDateBegin, ChronoUnit.DAYS) <= 1
                                  && dateBegin.until(mDateEnd,ChronoUnit.DAYS) >= -1
                  // partial intersection of scroll interval with current interval means single scroll only 
                  && (!(dateBegin.isBefore(mDateBegin) && dateEnd.isAfter(mDateEnd)));

        if (!isSingleItemScroll) {
            if (mCalendarMap != null) {
                if (!requestMapInterval(dateBegin, dateEnd)) {
                    return;
                }
            }

            int rowCnt = vGetRowCount();
            if (rowCnt > 0)
                vRemoveRows(1, rowCnt);

            dateBegin = adjustStartInterval(dateBegin);
            dateEnd = adjustEndInterval(dateEnd);

            mDateBegin = dateBegin;
            mDateEnd = dateEnd;

            mIsExtending = true;
            setDateCells(dateBegin, dateEnd, false);
            if (isHorizontal()) {
                updateCellSize();
            }
            mIsExtending = false;

            fireDateIntervalSet(dateBegin, dateEnd);

        } else {
            int rowCnt;
            // Prepending inserts the new weeks at row 1 and then moves the top row by the number
            // of rows added, e.g. 30 rows growing to 52 gives top row 23, so the visible weeks
            // stay in place.
            if (dateBegin.isBefore(mDateBegin)) {

                sDateEnd = mDateBegin.minus(1, ChronoUnit.DAYS);

                if (mCalendarMap != null) {
                    if (!requestMapInterval(dateBegin, sDateEnd)) {
                        return;
                    }
                }

                dateBegin = adjustStartInterval(dateBegin);

                mDateBegin = dateBegin;

                rowCnt = vGetRowCount();
                mIsExtending = true;
                setDateCells(dateBegin, sDateEnd, false);
                if (isHorizontal()) {
                    updateCellSize();
                }
                vSetTopRow(vGetRowCount() - rowCnt + 1);

                mIsExtending = false;
                fireDateIntervalSet(dateBegin, sDateEnd);
            }

            // Appending builds from the day after the old end, so no week row is built twice.
            if (dateEnd.isAfter(mDateEnd)) {

                sDateBegin = mDateEnd.plus(1, ChronoUnit.DAYS);

                if (mCalendarMap != null) {
                    if (!requestMapInterval(sDateBegin, dateEnd)) {
                        return;
                    }
                }

                dateEnd = adjustEndInterval(dateEnd);
                mDateEnd = dateEnd;
                mIsExtending = true;
                setDateCells(sDateBegin, dateEnd, true);
                if (isHorizontal()) {
                    updateCellSize();
                }
                mIsExtending = false;
                fireDateIntervalSet(sDateBegin, dateEnd);
            }
        }

        // The today mark lives in the cell styles, so it is reapplied after cells change.
        setToday(dateBegin.getChronology().dateNow());

        // Restores the current cell on the focused date when the grid has none, e.g. right after a
        // rebuild.
        if ((getCurrentCellCol() < 0 || getCurrentCellRow() < 0) && mFocusedDate != null && withinInterval(mFocusedDate) == 0) {
            int[] rowcol = getRowColFromDate(mFocusedDate);
            setCurrentCell(rowcol[0], rowcol[1]);
        }
        mIsExtending = false;
        validate();
    }

    /**
     * Returns true when the map covers the range plus 47 days on each side, enough for whole weeks
     * and months around it; otherwise parks the range and asks the listener for it widened by
     * another half of a map year on each side.
     */
    boolean requestMapInterval(final ChronoLocalDate startDate, final ChronoLocalDate endDate) {
        ChronoLocalDate adjStartDate = startDate.minus(47, ChronoUnit.DAYS);
        ChronoLocalDate adjEndDate = endDate.plus(47, ChronoUnit.DAYS);

        if (mCalendarMap.containsIsoDate(adjStartDate) && mCalendarMap.containsIsoDate(adjEndDate)) {
            return true;
        }
        
        mPendingStartDate = startDate;
        mPendingEndDate = endDate;

        // request an additional half year on both sides
        int adjBuffer = mCalendarMap.getMaxYearDays()/2;
        
        adjStartDate =  adjStartDate.minus(adjBuffer, ChronoUnit.DAYS);
        adjEndDate = adjEndDate.plus(adjBuffer, ChronoUnit.DAYS);
        fireMapIntervalRequest(adjStartDate, adjEndDate);
        return false;
    }

    /**
     * The built range starts on a first day of week and ends on a last day of week so that every
     * row holds a full week.
     */
    ChronoLocalDate adjustStartInterval(ChronoLocalDate date) {
        return firstDayWeekMonth(date);
    }

    ChronoLocalDate adjustEndInterval(ChronoLocalDate date) {
        return lastDayWeekMonth(date);
    }

    /**
     * Keeps date when it is the last day of a week and the next day starts a month or the last
     * week already crossed into a new month; otherwise moves to the month's last day and then to
     * the end of that week.
     */
    ChronoLocalDate lastDayWeekMonth(ChronoLocalDate date) {

        int day1 = date.plus(1,ChronoUnit.DAYS).get(ChronoField.DAY_OF_MONTH);
        int day2 = date.minus(1,ChronoUnit.WEEKS).get(ChronoField.DAY_OF_MONTH);

        if (mCalendarMap != null) {

            // With a calendar map the neighbouring day numbers come from map indices instead of
            // ISO dates.
            int i = mCalendarMap.getIndex(date);
            day1 = mCalendarMap.getDayOfMonth(i + 1);
            day2 = mCalendarMap.getDayOfMonth(i - 6);
        }

        if (
            // is last day of week
            (date.get(ChronoField.DAY_OF_WEEK) == mWeekInfo.getFirstDayOfWeek().minus(1).getValue())
            &&
            // next day starts a month or a month began within the last week
            (day1 == 1 
              || day1 < day2)) {
            return date;
        }

        date = lastDayMonth(date);

        return lastDayWeek(date);
    }

    /**
     * Keeps date when it is the first day of a week and it starts a month or a month starts within
     * the next week; otherwise goes to the first day of its month and back to the start of that
     * week.
     */
    ChronoLocalDate firstDayWeekMonth(ChronoLocalDate date) {

        int day1 = date.get(ChronoField.DAY_OF_MONTH);
        int day2 = date.plus(1,ChronoUnit.WEEKS).get(ChronoField.DAY_OF_MONTH);
        
        if (mCalendarMap != null) {
            int i = mCalendarMap.getIndex(date);
            day1 = mCalendarMap.getDayOfMonth(i);
            day2 = mCalendarMap.getDayOfMonth(i + 7);
        }

        if (
            // is first day of week
            (date.get(ChronoField.DAY_OF_WEEK) == mWeekInfo.getFirstDayOfWeek().getValue())
            &&
            // date starts a month or a month begins within the following week
            (day1 == 1 
              || day1 > day2)) {
            return date;
        }

        date = firstDayMonth(date);
        return firstDayWeek(date);
    }

    /**
     * With a calendar map the map's day-of-month tells how many days to step back, e.g. day 12
     * gives 11 days back.
     */
    ChronoLocalDate firstDayMonth(ChronoLocalDate date) {        
        if (mCalendarMap != null) {
            int i = mCalendarMap.getIndex(date);
            return date.minus(mCalendarMap.getDayOfMonth(i) - 1, ChronoUnit.DAYS);
            
        } else
        		return date.with(TemporalAdjusters.firstDayOfMonth());
    }

    ChronoLocalDate firstDayWeek(ChronoLocalDate date) {
        return date.with(TemporalAdjusters.previousOrSame(mWeekInfo.getFirstDayOfWeek()));
    }

    /**
     * With a calendar map, scans forward to the next map day numbered 1 and returns the day before
     * it.
     */
    ChronoLocalDate lastDayMonth(ChronoLocalDate date) {
        if (mCalendarMap != null) {
            int i = mCalendarMap.getIndex(date);
            do {
                i++;
            } while (mCalendarMap.getDayOfMonth(i) != 1);

          return mCalendarMap.getIsoDate(i - 1);
        } else
            return date.with(TemporalAdjusters.lastDayOfMonth());
    }

    /**
     * The day before the first day of the week ends the week.
     */
    ChronoLocalDate lastDayWeek(ChronoLocalDate date) {
        return date.with(TemporalAdjusters.nextOrSame(mWeekInfo.getFirstDayOfWeek().minus(1)));
    }

    /**
     * Fills week rows from dateBegin to dateEnd, both aligned to whole weeks: e.g. 35 days give 5
     * rows; when not extending, rows are inserted at 1, otherwise after the last row.
     */
    void setDateCells(ChronoLocalDate dateBegin, ChronoLocalDate dateEnd, boolean bExtend) {
        // The header is written only on the first call since later calls never remove row 0.
        if (!mIsWeekDaysSet)
            setupWeekDays();

        int startRow = bExtend ? vGetRowCount() + 1 : 1;

        int rowCount = (int) dateBegin.until(dateEnd, ChronoUnit.WEEKS) + 1;

        vInsertRows(startRow, rowCount);

        // month and year value provided by map or chrono
        boolean bCompressed = (mCalendarMap != null);
        // With a map, i indexes map data from dateBegin and advances by one per day in step with
        // dateBegin.
        int i = bCompressed ? mCalendarMap.getIndex(dateBegin) : 0; 
        int month = bCompressed ? mCalendarMap.getMonthOfYear(i) : dateBegin.get(ChronoField.MONTH_OF_YEAR);
       	int year = bCompressed ? mCalendarMap.getYear(i) : dateBegin.get(ChronoField.YEAR);
        int day = bCompressed ? mCalendarMap.getDayOfMonth(i) : dateBegin.get(ChronoField.DAY_OF_MONTH);

        int colCount = mVColCount;
        int weekOffset = mShowWeekNr ? 2 : 1;
     
        int dateCount = (int) dateBegin.until(dateEnd, ChronoUnit.DAYS) + 1;

        // Estimates the row where the current month's label should start by stepping back one row
        // per full week already passed, e.g. day 15 on row 10 gives 10 minus 2, row 8; never above
        // row 1.
        int monthBegin=Math.max(1, startRow - (day/7 + (day%7)/5));
        ChronoLocalDate monthBeginDate = firstDayMonth(dateBegin);

        int week = startRow;
        for (; dateCount > 0; week++) {
          
            // Section WeekNumber column       
            if (mShowWeekNr) {
            	vSetStyleRange(week, 1, 
            			mStyleWeek
            		    .setValue( dateBegin.get(mWeekInfo.weekOfWeekBasedYear()))
            		    .setUserAttribute((byte) 2, dateToInt(dateBegin)));
            }

            // Section: Days (7 columns) 
            for (int j = weekOffset; j <= colCount; j++) {

                day = bCompressed ? mCalendarMap.getDayOfMonth(i) : dateBegin.get(ChronoField.DAY_OF_MONTH);

                // Section: Process MonthChange
                if (day == 1) {

                		// find monthend 
                		int monthEnd = j-weekOffset > 3 ? week : week - 1; 
                		setMonthCell(monthBegin, monthEnd, year, month, monthBeginDate);
                		// The new month's label takes its date from the 1st just reached.
                		monthBeginDate = dateBegin;
                		monthBegin = monthEnd + 1;

                		month = bCompressed ? mCalendarMap.getMonthOfYear(i) : dateBegin.get(ChronoField.MONTH_OF_YEAR);
                		year = bCompressed ? mCalendarMap.getYear(i) : dateBegin.get(ChronoField.YEAR);
                	} 
                
                GridCellStyle cellStyle = isWeekend(dateBegin.get(ChronoField.DAY_OF_WEEK)) ? mStyleWeekend : mStyleDate;
                // Alternates the background between odd and even months so month borders are
                // visible: odd months get 20, even months 19.
                cellStyle.setBackgroundColor((month+1)%2 == 0 ? 20 : 19);
                cellStyle.setValue(String.valueOf(day));
                cellStyle.setUserAttribute((byte) 2, dateToInt(dateBegin));

                vSetStyleRange(week, j, cellStyle);
                
   
                dateBegin = dateBegin.plus(1, ChronoUnit.DAYS);
                i++;   
                dateCount--;
            }
        }
        
        // if last, cover it
        if (monthBegin < week -1)
        		setMonthCell(monthBegin, getNextMonthBegin(week), year, month, monthBeginDate);
    }

    /**
     * Writes "WN" over the week-number column and short weekday names from the first day of the
     * week onwards, with long names as tooltip attribute 12; the tooltip is removed afterwards so
     * the shared mStyleDay does not keep the last long name.
     */
    void setupWeekDays() {
        if (mShowWeekNr) {
          vSetStyleRange(0, 1, mStyleDay.setValue("WN"));
        }

        DayOfWeek day = mWeekInfo.getFirstDayOfWeek();
        for (int i = mVColWeekBegin, cnt = mVColCount; i <= cnt; i++) {
            vSetStyleRange(0, i, mStyleDay
              .setValue(mShortDayNames[day.getValue() - 1])
              .setUserAttribute((byte) 12, mLongDayNames[day.getValue() - 1]));
              
            day = day.plus(1);
        }

        mStyleDay.removeUserAttribute((byte) 12);
        mIsWeekDaysSet = true;
    }
    
    /**
     * Walks down the last day column until a day number of 7 or less marks the week that contains
     * a 1st; a 1st falling on the fourth day or earlier there ends the label one row higher.
     */
    private int getNextMonthBegin(int currentRow) {
        int row = currentRow;

        if (currentRow > vGetRowCount())
          return vGetRowCount();

        int day = 0;
        
        while ((day = Integer.parseInt(vGetValueAt(row++, mVColCount))) > 7)  
          ;

         return day >= 4 ?  row - 2 : row - 1;
    }

    /**
     * Writes the month label into column 0 of the first row and covers column 0 down to nRowEnd;
     * empty or inverted row spans are skipped.
     */
    private void setMonthCell(int nRowBegin, int nRowEnd, int year, int month, ChronoLocalDate date) {
        if (nRowBegin >= nRowEnd) {
            return;
        }

        // Label is the short month name with the year, or "month/year" numbers when no names are
        // set.
        String mLabel = (mShortMonthNames != null) ? mShortMonthNames[month - 1] + " " + year : month + "/" + year;

        if (nRowEnd-nRowBegin > 0) {
        	vSetStyleRange(nRowBegin, 0, mStyleMonth.setValue(mLabel).setUserAttribute((byte) 2, dateToInt(date)));
        	vSetCoveredCellsRowCol(nRowBegin, 0, nRowEnd, 0);
        }
    }

    public boolean isWeekend(int nDay) {
        // Matches the ISO day digit against the weekend string.
        return mWeekends != null ? mWeekends.indexOf("" + nDay) >= 0 : false;
    }

    // v methods are view adjusted rows & columns accesses: required to use on  view client side
    // in horizontal mode, rows & columns are transposed in model and view alike

    public void vSetStyleRange(int row, int col, GridCellStyle cellStyle) {
        if (mIsHorizontal) {
          setStyle(col, row, cellStyle);
        } else {
          setStyle(row, col, cellStyle);
        }
    }
    
    public void vInsertRows(int row, int count) {
        if (mIsHorizontal) {
          insertColumns(row, count);
        } else {
          insertRows(row, count);
        }
    }
    
    public void vRemoveRows(int row, int count) {
        if (mIsHorizontal) {
          removeColumns(row, count);
        } else {
          removeRows(row, count);
        }
    }
    
    public void  vSetTopRow(int row) {
        if (mIsHorizontal) {
          setLeftCol(row);
        } else {
          setTopRow(row);
        }
    }
    
    int vGetLastRow() {
        return mIsHorizontal ? getLastVisibleCol() : getLastVisibleRow();
    }

    int vGetVisibleRowCount() {
        return vGetLastRow() -  vGetTopRow() + 1;
    }
      
    int vGetTopRow() {
        return mIsHorizontal ? getLeftCol() : getTopRow();
    }
    
    int vGetRowCount() {
      return  mIsHorizontal ? getColumnCount() : getRowCount();
    }
      
    private void vSetCoveredCellsRowCol(int nRow, int nCol, int nToRow, int nToCol) {
          if (mIsHorizontal)
            setCoveredCellsRowCol(nCol, nRow, nToCol, nToRow);
          else
            setCoveredCellsRowCol(nRow, nCol, nToRow, nToCol);
    }

    public String vGetValueAt(int vRow, int vCol) {
        return this.getValueAt( mIsHorizontal ? vCol : vRow, mIsHorizontal ? vRow : vCol);
    }

    /**
     * Replaces the day cell's style with one holding only tooltip, color and custom text;
     * simplified mode drops the color index and marks colored days through font code 1 instead.
     */
    public void setDayInfo(ChronoLocalDate date, DayInfo dayInfo) {

        if (withinInterval(date) != 0) {
            return;
        }
        int[] rowcol = getRowColFromDate(date);

        if (rowcol == null)
            return;

        GridCellStyle cellStyle = new GridCellStyle();
      
        String tooltip = dayInfo.mTooltip;
        if (tooltip != null && tooltip.length() > 0) {
            cellStyle.setUserAttribute((byte) 12, tooltip);
        }
        cellStyle.setUserAttribute((byte) 7, !mIsSimplified ? dayInfo.mColor : 0);
        
        if (mIsSimplified) {
            cellStyle.setUserAttribute((byte) 20, dayInfo.mColor != 0 ? 1 : 0);
        }

        String customText = dayInfo.mCustomText;
        if (customText != null && customText.length() > 0) {
            cellStyle.setUserAttribute((byte) 8, customText);
        }
        setStyle(rowcol[0], rowcol[1], cellStyle);
    }

    /**
     * Skipped while a column is being resized; vertical mode spreads the viewport width over the
     * columns in proportion to their preferred widths, and horizontal mode spreads extra viewport
     * height over the rows.
     */
    @Override
    public void layoutGrid() {

      if (getResizingColumn() != null) {
        return;
      }

      // for vertical, resize columns
      // for horizontal we need some uniform tableheight which depends on viewport
      if (!mIsHorizontal) {
        int width = getViewport().getWidth() + getRowHeader().getWidth();
        int prefWidth = 0;
        int minWidth = 0;
        int colCount = mColumnModel.getColumnCount();

        for (int i = 0; i < colCount; i++) {
          GridColumn gridCol = mColumnModel.getColumn(i);
          prefWidth += gridCol.getPrefWidth();
          minWidth += gridCol.getMinWidth();
        }

        int viewDelta = width - prefWidth;
        int remaining = viewDelta;

        // When even the minimum widths do not fit, every column falls back to its minimum width.
        if (width - minWidth < 0) {
          // view too small -> overwrite
          for (int i = 0; i < colCount; i++) {
            GridColumn gridCol = mColumnModel.getColumn(i);
            int minColWidth = gridCol.getMinWidth();
            gridCol.setWidth(minColWidth);
          }
        } else {
          // If view > preferredWidth -> extend columns
          for (int i = 0; i < colCount; i++) {

            GridColumn gridCol = mColumnModel.getColumn(i);
            // Proportional share, truncated: e.g. 9 columns of 30 with 300 pixels available give
            // each 3 extra pixels, leaving 3 for the loop below.
            int colDelta = (int) (((float) gridCol.getPrefWidth()) / prefWidth * viewDelta);
            int newWidth = gridCol.getPrefWidth() + colDelta;
            remaining -= colDelta;
            gridCol.setWidth(newWidth);
            gridCol.setPreferredWidth(newWidth);
          }

          // Distribute remaining evenly
          if (Math.abs(remaining) > 0) {
            int incr = remaining > 0 ? 1 : -1;
            for (int i = 0; remaining != 0; i++) {
              GridColumn gridCol = mColumnModel.getColumn(i);
              int newWidth = gridCol.getWidth();
              newWidth += incr;
              gridCol.setWidth(newWidth);
              gridCol.setPreferredWidth(newWidth);
              remaining -= incr;
            }
          }
        }
      } else {

        super.layoutGrid();

        int height = getViewport().getHeight() + getColumnHeader().getHeight();

        if (height <= 0)
          return;

        int rowCount = getRowCount();
        int prefHeight = 0;

        for (int i = 0; i <= rowCount; i++) {
          prefHeight += getRowHeight(i);
        }

        int viewDelta = height - prefHeight;
        int remaining = viewDelta;

        // Rows only grow; a viewport smaller than the preferred height leaves row heights
        // untouched.
        if (viewDelta > 0) {

          for (int i = 0; i <= rowCount; i++) {
            int rowDelta = (int) (((float) getRowHeight(i)) / prefHeight * viewDelta);
            setRowHeight(i, getRowHeight(i) + rowDelta);
            remaining -= rowDelta;
          }

          // evenly distribute rest
          if (remaining > 0) {
            int incr = remaining > 0 ? 1 : -1;
            for (int i = 0; remaining != 0; i++) {
              setRowHeight(i, getRowHeight(i) + incr);
              remaining -= incr;
            }
          }
        }
      }
    }

    /**
     * Pair of color indices applied by prepareGridStyle: the fill becomes the cell background and
     * the outline goes into attribute 14.
     */
    public class CalendarColor {

        private int mFillColor;
        private int mOutlineColor;

        public CalendarColor(int fillColor, int outlineColor) {
            mFillColor = fillColor;
            mOutlineColor = outlineColor;
        }

        public int getFill() {
            return mFillColor;
        }

        public int getOutline() {
            return mOutlineColor;
        }
    }

    /**
     * Returning true tells selectWeek and selectMonth that the filter handled the range, so their
     * default selection is skipped.
     */
    public interface PreselectionFilter {

        public abstract boolean preselect(int selectionID, final ChronoLocalDate startDate, final ChronoLocalDate endDate);

    }

    /**
     * Packs a date as year*10000 + month*100 + day, e.g. month 3 day 7 add 307; the order of the
     * integers matches the order of the dates.
     */
    int dateToInt(ChronoLocalDate date) {
        return date.get(ChronoField.YEAR) * 10000 + date.get(ChronoField.MONTH_OF_YEAR) * 100 + date.get(ChronoField.DAY_OF_MONTH);
    }

    /**
     * Unpacks the yyyymmdd form in the chronology of mDateBegin, so the range must be built; 0
     * stands for no date and gives null.
     */
    final ChronoLocalDate intToDate(int intDate) {
        if (intDate == 0)
            return null;

        int nYear = intDate / 10000;

        int nMonth = (intDate - nYear * 10000) / 100;
        int nDay = intDate - nYear * 10000 - nMonth * 100;
        return mDateBegin.getChronology().date(nYear, nMonth, nDay);
    }

    /**
     * Decides whether a mouse press may start a drag of the current selection.
     */
    class NavigatorMouseFilter implements Grid.GridMouseFilter {
      public void mouseClicked(MouseEvent e) {            
        }

        public void mousePressed(MouseEvent e) {
          Point pos = e.getPoint();
          int row = rowAtPoint(pos);
          int col = columnAtPoint(pos);

            // Double clicks and presses on unselected cells disable dragging until release.
            if(e.getClickCount() > 1 || !isCellSelected(row, col)) {
              mLocalDragState = DRAG_DISABLED;           
              return;
            }

            NavigatorTableView view = (NavigatorTableView) getView(row, col);
            int handle = view.getHandle(SwingUtilities.convertPoint(CalDateNavigator.this, pos, view));

            // A draggable cell arms the drag and consumes the press.
            if (handle > 0) {
              mLocalDragState = DRAG_INTIAL;
              e.consume();
            }
        }

        public void mouseReleased(MouseEvent e) {
            mLocalDragState = DRAG_NONE;
        }
        
        public void mouseEntered(MouseEvent e) {
        }

        public void mouseExited(MouseEvent e) {
        }

        /**
         * Consumes drag motion while a drag is armed or running, so the grid does not also treat
         * it as a selection drag.
         */
        public void mouseDragged(MouseEvent e) {
          if (mLocalDragState == DRAG_IN_PROGRESS || mLocalDragState == DRAG_INTIAL)
            e.consume();
        }
        
        public void mouseMoved(MouseEvent e) {
        }
    }

    // Listen to scrollbar values to be able to dynamically add/remove
    // rows/cells when scrolling
    class ScrollChangeListener implements ChangeListener {
        @Override
        public void stateChanged(ChangeEvent e) {
            BoundedRangeModel model = (BoundedRangeModel) e.getSource();

            // ignore changes during interval extension, invalid views and ongoing adjustments
            if (!mIsExtending && isViewValid() && !model.getValueIsAdjusting()) {

                int value = model.getValue();
                int extent = model.getExtent();
                int min = model.getMinimum();
                int max = model.getMaximum();

                if (value == min && extent != max) {
                    setCalendarInterval(extendDateBackwards(mDateBegin), mDateEnd);
                } else if (value + extent == max && value != min) {
                    setCalendarInterval(mDateBegin, extendDateForwards(mDateEnd));
                }
            }
        }
    }

    /**
     * Returns -1 before, 1 after and 0 inside the built range, inclusive at both ends; the range
     * must be built before calling.
     */
    int withinInterval(ChronoLocalDate date) {
        return date.isBefore(mDateBegin) ? -1 : (date.isAfter(mDateEnd) ? 1 : 0);
    }

    /**
     * Called by the grid for each cell style before painting: color indices 1 to 8 add fill and
     * outline unless in simplified mode, and the today mark (attribute 10) merges mStyleToday and
     * switches to a bold-like font code, 3 if the cell had font code 2, else 1.
     */
    public void prepareGridStyle(int r, int c, GridCellStyle cellStyle) {
      int colorIndex = cellStyle.getIntUserAttribute((byte) 7);

      // isSimplified supersedes color attributes
      if (!isSimplified() && colorIndex >= 1 && colorIndex <= 8) {
        CalendarColor calColor = getCalendarColor(colorIndex);
        cellStyle.setUserAttribute((byte) 14, calColor.getOutline());
        cellStyle.setUserAttribute((byte) 15, 1);
        cellStyle.setBackgroundColor(calColor.getFill());
      }
      
      if (cellStyle.getIntUserAttribute((byte) 10) > 0) {
          // Save original font attribute
          int fontCode = cellStyle.getIntUserAttribute((byte) 20);
          cellStyle.changeStyle(mStyleToday, 1);
          // change font (italic retained)
            cellStyle.setUserAttribute((byte) 20, fontCode == 2 ? 3 : 1);
       }
    }

    /**
     * Repaints the navigator area affected by a selection change.
     */
    protected void selectionChanged(int firstRow, int firstCol, int lastRow, int lastCol) {
        boolean isHorizontal = isHorizontal();
        
        firstRow = isHorizontal ? getColumnHeaderRows() : limit(firstRow, 0, getRowCount());
        firstCol = isHorizontal ? limit(firstCol, 0, getColumnCount()) : getRowHeaderColumns();
        lastRow = isHorizontal ? getRowCount() : limit(lastRow, 0, getRowCount());
        lastCol = isHorizontal ? limit(lastCol, 0, getColumnCount()) : getColumnCount();
        
        Rectangle firstRect = getCellRect(firstRow, firstCol, false);
        Rectangle lastRect = getCellRect(lastRow, lastCol, false);
        Rectangle dirtyRegion = firstRect.union(lastRect);
        
        repaint(dirtyRegion);
    }

    /**
     * Called when requested map data has arrived: turns a parked map value into a focus date,
     * builds the parked range (or the loaded range if none was parked), replays the focus request
     * and clears every pending field.
     */
    @Override
    public void calendarMapDataSet(ChronoLocalDate isoStartDate, ChronoLocalDate isoEndDate) {

        if (mPendingMapFocusDate > 0) {
            mPendingFocusDate = mCalendarMap.getIsoDateFromValue(mPendingMapFocusDate);
            // A one-month view is built around the focus date alone.
            if (mDisplayMonths == 1) { 
                mPendingStartDate = mPendingEndDate = mPendingFocusDate;
            }
        }

        setCalendarInterval(mPendingStartDate != null ? mPendingStartDate : isoStartDate,
                                      mPendingEndDate != null ? mPendingEndDate : isoEndDate);

        if (mPendingFocusDate != null) {
            goTo(mPendingFocusDate, mPendingScrollToDate, mPendingExtend);
        }

        mPendingStartDate = null;
        mPendingEndDate = null;
        mPendingFocusDate = null;
        mPendingScrollToDate = false;
        mPendingExtend = false;
        mPendingMapFocusDate = 0;
    }

    public void setWeekSelectionDays(String sDays) {
        mWeekSelectionDays = sDays;
    }

    public boolean isSimplified() {
        return mIsSimplified;
    }

    public int getAlignment() {
        return mAlignment;
    }

    /**
     * Scrolls so the week containing date is the first visible week; dates outside the built range
     * are ignored.
     */
    public void setFirstVisibleDate(ChronoLocalDate date) {

        if (withinInterval(date) == 0) {
            int[] auRowCol = getRowColFromDate(date);
            vSetTopRow(mIsHorizontal ? auRowCol[1] : auRowCol[0]);
        }
    }
  
    /**
     * Reads the first cell after the frozen header rows and columns.
     */
    public ChronoLocalDate getFirstVisibleDate() {
        return (getRowCount() > 0) ? getDateRowCol(getFrozenRows() + 1, getFrozenCols() + 1) : null;  
    }

    public ChronoLocalDate getLastVisibleDate() {
        return (getRowCount() > 0) ?  getDateRowCol(getLastVisibleRow(), getLastVisibleCol())  : null;
    }

    /**
     * Returns the current cell's screen rectangle, or an empty rectangle at the navigator's screen
     * location when no current cell is set.
     */
    public Rectangle getFocusInScreenBounds() {
        boolean isHiddenFocus = getCurrentCellRow() < 0 || getCurrentCellCol() < 0;
        Rectangle rec = isHiddenFocus ? new Rectangle() : getCellRect( getCurrentCellRow(), getCurrentCellCol(), true);
        // without a current cell the navigator's own location is used as fallback
        Point scrLoc = isHiddenFocus ? getLocation() : rec.getLocation();
        SwingUtilities.convertPointToScreen(scrLoc, this);
        rec.setLocation(scrLoc);
        return rec;
    }

}
