package com.sap.platin.wdp.awt;

import com.sap.platin.wdp.datatypes.STDate;

import java.util.Calendar;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;

/**
 * Selection listener for the WdpDateNavigatorView.
 */
public class WdpDateNavigatorViewListener {
    
    public static final String _PerforceId = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/awt/WdpDateNavigatorViewListener.java#2 $";

    /* * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
     * CLASS MEMBERS
     * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * */

    private Vector mTableList = new Vector();
    /**
     * This holds the navigator passed in the most recent addTable call. Methods that use it fail
     * if no table has been added yet.
     */
    private WdpDateNavigator dn = null;
    private STDate  mFirstDate = null;
    private STDate  mLastDate = null;
    /**
     * The action codes set in this listener are: 0 for a single date, 1 while a range is in
     * progress, 4 after single mode in setSelection, 5 after range mode in setSelection, and 3 for
     * a week.
     */
    private int mAction = 0;

    /**
     * Constructor creates the object
     */
    public WdpDateNavigatorViewListener() {
    }

    /**
     * Adds the DateNavigatorView to the listener object.
     *
     * @param table       A JTable characterizing a particular month to add
     *                    to the listener
     * @param dateNav     A reference to the DateNavigator
     */
    public void addTable(JTable table, WdpDateNavigator dateNav) {
        if (table == null) {
            return;
        }
        // Only a CalendarTable reports its clicks back to this listener. Other tables are still
        // stored and still cleared along with the rest.
        if (table instanceof WdpDateNavigatorView.CalendarTable) {
            ((WdpDateNavigatorView.CalendarTable) table).addListSelectionHandler(this);
        }
        mTableList.add(table);
        dn = dateNav;
    }

    /**
     * Removes a month from the JTable list
     *
     * @param table The table characterizing a particular month to be removed
     */
    public void removeTable(JTable table) {
        if (table == null) {
            return;
        }
        mTableList.remove(table);
    }

    /**
     * This method is called from ListSelectionHandler to change the selection though mouse events
     *
     * @param table The JTable in which the selection is changed
     * @param index The day index of the selection
     * @param toggle Is the ctrl-key pressed
     * @param extend Is the shift-key pressed
     */
    public void changeSelectionModel(JTable table, int index,
                                      boolean toggle, boolean extend) {

        ListSelectionModel sm = table.getSelectionModel();

        // check if no date can be selected, leave the method.
        if (dn.isNoDateSelection() ) {
            return;
        }

        if (sm.getSelectionMode() == ListSelectionModel.SINGLE_SELECTION) {
            clearSelections();
            sm.setSelectionInterval(index, index);

            mFirstDate = this.dateOfTable(table, index);
            mLastDate = this.dateOfTable(table, index);
            mAction = 0;
        } else {
            // Multiple selections are allowed
            // Clear all the selections in all the tables
            mAction = 1;
            clearSelections();

            STDate date = this.dateOfTable(table, index);
            // A fresh single-date anchor starts when nothing is stored yet, or when the click is
            // not extending and a multi-day range already exists. A plain click on a single-date
            // selection therefore extends it.
            if (mFirstDate == null || mLastDate == null ||
                (!extend && !mFirstDate.equals(mLastDate))) {
                sm.setSelectionInterval(index, index);
                mFirstDate = date;
                mLastDate = date;
                mAction = 0;
            } else {
                // The end date moves only when the click lies after mFirstDate. A click inside an
                // existing range therefore shortens it from the end.
                if (date.before(mFirstDate)) {
                    mFirstDate = date;
                }
                if (date.after(mFirstDate)) {
                    mLastDate = date;
                }
            }
        }
        setSelection(mFirstDate, mLastDate, mAction, true);
    }

    /**
     * Clears all the selection in all JTables. No selection event is fired by this method.
     */
    public void clearSelections() {

        Enumeration tables = mTableList.elements();
        while (tables.hasMoreElements()) {

            JTable calendarTable = (JTable) tables.nextElement();

            ListSelectionModel sm = calendarTable.getSelectionModel();

            if (calendarTable.isEditing() &&
                    calendarTable.getCellEditor() != null) {
                // An open cell editor is stopped before the selection is cleared, so it does not
                // keep a cell active over the new selection.
                calendarTable.getCellEditor().stopCellEditing();
            }
            if (!sm.isSelectionEmpty()) {
                sm.clearSelection();
            }
        }
    }

    /**
    * Gets the date for a particular entry in the given JTable.
    *
    * @param table    The JTable characterizing a particular month where the date
    *                 has to be obtained.
    * @param day      The day of the month in the given JTable.
    *
    * @return date    The STDate object representing the date for the given
    *                 day in the JTable's month.
    */
    private STDate dateOfTable(JTable table, int day) {

        DateNavigatorTableModel model = (DateNavigatorTableModel) table.getModel();

        STDate start = model.getCalendarDate();
        int year = start.getYear();
        int month = start.getMonth();
        // The day number is used as given, with the year and month of the model's calendar date.
        // Negative or out-of-range indices come from week clicks.
        return new STDate(year, month, day, dn.getDateFormat());
    }

    /**
     * Sets the date(s) in the different JTables accoding to the parameter.
     * All JTables are cleared before setting the new selections.
     *
     * @param firstDate The first date to be selected. If lastDate is null,
     * then clients expect only this day to be selected.
     *
     * @param lastDate The second date to be selected. If lastDate is null,
     * then clients expect only the first day to be selected.
     *
     * @param mode     Selection mode. 0 represents a single selection,
     * 1 a range selection.
     */
    public void setSelection(STDate firstDate, STDate lastDate, int mode) {
        setSelection(firstDate, lastDate, mode, false);
    }
    
    private void setSelection(STDate firstDate, STDate lastDate, int mode,
                              boolean fireEvent) {

        Enumeration tables = mTableList.elements();
        // The enumeration is taken before clearSelections, which is fine because clearing changes
        // only selection models, not the table list.
        clearSelections();
        while (tables.hasMoreElements()) {
            JTable calendarTable = (JTable) tables.nextElement();
            ListSelectionModel sm = calendarTable.getSelectionModel();
            // The date of day 1 serves only to compare this table's year and month against the
            // requested dates.
            STDate date = this.dateOfTable(calendarTable, 1);
            // These give the first and last dates' day numbers placed in this table's month.
            // Equality with the real dates then means the date falls in this month. Range mode
            // treats a null lastDate as the first date.
            STDate firstTableDate = this.dateOfTable(calendarTable, firstDate.getDate());
            STDate lastTableDate = null;

            if (lastDate != null){
                lastTableDate = this.dateOfTable(calendarTable, lastDate.getDate());
            }
            DateNavigatorTableModel model = (DateNavigatorTableModel) calendarTable.getModel();

            // Single Selection
            if (mode == 0) {
                mAction = 4;
                if (firstDate.getMonth() == date.getMonth() &&
                        firstDate.getYear() == date.getYear()) {
                    if (lastDate != null && !lastDate.equals(firstDate)) {
                        lastDate = firstDate;
                    }
                    sm.setSelectionInterval(firstDate.getDate(), firstDate.getDate());
                    mFirstDate = firstDate;
                    mLastDate = firstDate;
                }

            // Range selection
            } else if (mode == 1) {
                mAction = 5;
                if (lastDate == null) {
                    lastDate = firstDate;
                    lastTableDate = firstTableDate;
                }
                mFirstDate = firstDate;
                mLastDate = lastDate;

                // a single day in this table's month is selected
                if (firstDate.equals(lastDate) && firstDate.equals(firstTableDate)) {
                    sm.setSelectionInterval(firstDate.getDate(), firstDate.getDate());
                    continue;
                }

                // This branch is taken only when the range covers this table's month. A range that
                // lies wholly in a single month is caught by the full-month branch or the
                // exact-equality branch that follows.
                if (!firstDate.after(firstTableDate) && !lastDate.before(lastTableDate)) {

                    // range covers the whole month or starts/ends in it
                    if (firstDate.before(firstTableDate) && lastDate.after(lastTableDate)) {
                        sm.setSelectionInterval(1, model.getNumberOfDays());
                    } else if (firstDate.equals(firstTableDate) && lastDate.equals(lastTableDate)) {
                        sm.setSelectionInterval(firstDate.getDate(), lastDate.getDate());
                    } else if (firstDate.equals(firstTableDate)) {
                        sm.setSelectionInterval(firstDate.getDate(), model.getNumberOfDays());
                    } else if (lastDate.equals(lastTableDate)) {
                        sm.setSelectionInterval(1, lastDate.getDate());
                    }
                }
            }
        }
        // Only the mouse path fires the event. The public overload changes the tables without
        // notifying the navigator.
        if (fireEvent) {
            dn.setSelectedDate(mFirstDate, mLastDate, mAction, -1);
        }
    }

    /**
     * Sets the selection to the whole row given by the
     * JTable and row index.
     *
     * @param table The JTable which represents the month to be
     * selected.
     *
     * @param row The row index to be selected. The whole row will
     * be selected if any one cell of that row is clicked.
     */
    public void setWeekSelection(JTable table, int row) {
        STDate firstDate = null;
        STDate lastDate = null;
        Enumeration tables = mTableList.elements();
        while (tables.hasMoreElements()) {
            JTable calendarTable = (JTable) tables.nextElement();
            if (table.equals(calendarTable)) {
                DateNavigatorTableModel model = (DateNavigatorTableModel) calendarTable.getModel();
                int firstIndex = -1;
                int lastIndex = -1;
                if (row == 0) {
                    lastIndex = model.getDayIndexForPosition(row,
                            Calendar.SATURDAY);
                    // Row 0 may begin in the previous month, so the first index is counted back
                    // six days from Saturday and can be 0 or negative. The last row likewise runs
                    // six days past Sunday.
                    firstIndex = lastIndex - 6;
                } else if (row == (calendarTable.getRowCount() - 1)) {
                    firstIndex = model.getDayIndexForPosition(row,
                            Calendar.SUNDAY);
                    lastIndex = firstIndex + 6;
                } else {
                    firstIndex = model.getDayIndexForPosition(row,
                            Calendar.SUNDAY);
                    lastIndex = model.getDayIndexForPosition(row,
                            Calendar.SATURDAY);
                }
                if (calendarTable.getSelectionModel().getSelectionMode() ==
                        ListSelectionModel.SINGLE_SELECTION) {
                    // In single selection mode a week click selects only its first day.
                    lastIndex = firstIndex;
                }
                // Dates are computed before the indices are clamped, so a partial first week still
                // reports its true starting date. Only the table selection is clamped at 0.
                firstDate = this.dateOfTable(calendarTable, firstIndex);
                lastDate = this.dateOfTable(calendarTable, lastIndex);
                if (firstIndex < 0) {
                    firstIndex = 0;
                }
                if (lastIndex < 0) {
                    lastIndex = 0;
                }
                calendarTable.getSelectionModel().setSelectionInterval(firstIndex,
                        lastIndex);
            } else {
                calendarTable.clearSelection();
            }
        }
        // A week selection always reports action 3. It is fired even when no table matched, in
        // which case both dates are null.
        dn.setSelectedDate(firstDate, lastDate, 3, -1);
    }
}
