package com.sap.platin.wdp.awt;

import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Standard.DayOfWeek;
import com.sap.platin.wdp.datatypes.STDate;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

/**
 * Table model showing the days of one month, one week per row.
 */
public class DateNavigatorTableModel implements TableModel {

    /** Identifies the version of this class. */
    public static final String _PerforceId = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/awt/DateNavigatorTableModel.java#1 $";

    /**
     * Always day 1 of the selected month, as set by setDate. The offset and every cell date are
     * computed from it.
     */
    private STDate calendarDate;
    private int mTableOffset = 0;
    private HashMap mModelListener;

    /**
     * Constructor
     *
     * @param   year        Selected year.
     * @param   month       Selected month.
     * @param   dateFormat  Date format.
     */
    public DateNavigatorTableModel(int year, int month, String dateFormat) {
        setDate(year, month, dateFormat);

        // The trace text is only built when CAL tracing is on.
        if (T.race("CAL")) {
            T.race("CAL", "DateNavigatorTableModel" +
                  "<init> calendarDate:" + calendarDate +
                  " getDateForCell(0, 1):" + getDateForCell(0, 1) +
                  " getFirstDayOfWeek:" + calendarDate.getFirstDayOfWeek() +
                  " mTableOffset:" + getTableOffset());
        }
    }
    
    public int getRowCount() {
        // Rows needed for leading cells plus the month's days, rounded up to whole weeks. For
        // example, offset 3 with 31 days gives ceil(34/7) = 5.
        return  (int)Math.ceil((getTableOffset()+calendarDate.getActualMaximum(Calendar.DAY_OF_MONTH)) / 7.0);
    }

    public int getColumnCount() {
        // Column 0 holds the week number; columns 1 to 7 hold the days.
        return 8;
    }

    public String getColumnName(int columnIndex) {

        // The week column
        if (columnIndex == 0) {
            return "  ";
        }

        // Shorten the day-of-week name by its last character.
        SimpleDateFormat sdf = new SimpleDateFormat("EE");
        STDate columnDate = getDateForCell(0, columnIndex);
        String colName = sdf.format(columnDate.toDate());
        if (colName.length() > 2) {
            // The format is locale-dependent; a three-letter abbreviation such as "Mon" becomes
            // "Mo".
            colName = colName.substring(0, colName.length()-1);
        }

        return colName;
    }

    public Class getColumnClass(int columnIndex) {
        return Object.class;
    }

    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    /**
     * Return the table offset. For example, if the first day of the month
     * is not the first column of the first row of the table, then we might
     * need to display a date cell for the last day of the previous month.
     */
    private int getTableOffset() {
        return mTableOffset;
    }

    /**
     * Update the table offset.
     * Called when the selected month changes.
     */
    private void updateTableOffset() {
        // Offset is also known as the number of days on the "calendar"
        // starting before the first day of the month currently on display.
        mTableOffset = calendarDate.getDay() - calendarDate.getFirstDayOfWeek() + 1;

        // Correction for negative number.
        if (mTableOffset < 0) {
            mTableOffset += 7;
        }
    }

    /**
     * The date the cell relates to.
     */
    public STDate getDateForCell(int rowIndex, int columnIndex) {
        // column 0 has the same date as column 1.
        if (columnIndex == 0) {
            columnIndex = columnIndex+1;
        }

        // Cells outside the month give day 0, negative days, or days past the month's end.
        // getValueAt separates these by comparing the resulting date, month and year.
        int day = 7 * rowIndex + columnIndex - getTableOffset();
        STDate date = new STDate(calendarDate.getYear(),
                                  calendarDate.getMonth(),
                                  day,
                                  calendarDate.getDateFormat());

        return date;
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        STDate date = getDateForCell(rowIndex, columnIndex);

        if (columnIndex == 0) {
            // Row dates come from column 1, so the week number is that of the row's first day.
            return Integer.valueOf(String.valueOf(date.get(Calendar.WEEK_OF_YEAR)));
        }

        // The year test covers a row ending in January of the next year, where the month number is
        // smaller. Only in-month cells return an STDate, which getDayIndexForPosition relies on.
        if (date.before(calendarDate) ||
            (date.getMonth() > calendarDate.getMonth()) ||
            (date.getYear() > calendarDate.getYear())) {
            return String.valueOf(date.getDate());
        }
        else {
        return date;
        }
        
    }

    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
    }

    public void addTableModelListener(TableModelListener l) {
        if (mModelListener == null) {
            mModelListener = new HashMap();
        }

        // Listeners are map keys, so adding the same listener twice registers it once.
        mModelListener.put(l, null);
    }

    public void removeTableModelListener(TableModelListener l) {
        if (mModelListener != null && mModelListener.containsKey(l)) {
            mModelListener.remove(l);
        }
    }

    private void fireTableChanged(TableModelEvent e) {
        if (mModelListener != null) {
            // Notification iterates a snapshot, so a listener may remove itself without a
            // ConcurrentModificationException.
            Object[] listeners = mModelListener.keySet().toArray();
            for (int i = 0; i < listeners.length; i++) {
                ((TableModelListener) listeners[i]).tableChanged(e);
            }
        }
    }

    /**
     * Set the selected year and month.
     *
     * @param   year     Selected year.
     * @param   month    Selected month.
     * @param   dateFormat  Date format.
     */
    public void setDate(int year, int month, String dateFormat) {
        calendarDate = new STDate(year, month, 1, dateFormat);
        updateTableOffset();
        // When called from the constructor, no listener exists yet and this fires nothing.
        fireTableChanged(new TableModelEvent(this));
    }

    /**
     * Get a reference to the selected date object.
     *
     * @return Selected date object
     */
    public STDate getCalendarDate(){
        return calendarDate;
    }

    /**
     * Get the number of days in a month
     *
     * @return  The number of days in a month for the selected date.
     */
    public int getNumberOfDays() {
        return calendarDate.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
    * Get the day of month for the table cell (rowIndex, colIndex).
    * Return -1 if cell does not represent a day in the month.
    */
   public int getDayIndexForPosition(int row, int col) {
       int index = -1;
       if (col == 0) {
           return index;
       }
       
       Object val = getValueAt(row, col);
       if (val instanceof STDate) {
           index = ((STDate)val).getDate();
       }
       return index;
   }

    /**
     * Returns what day is the first day of the week.
     *
     * @return The day of the week
     */
    public int getFirstDayOfWeek() {
        return calendarDate.getFirstDayOfWeek();
    }

    /**
     * Set the first day of the week.
     * @param wdpFirstDayOfWeek
     */
    public void setFirstDayOfWeek(DayOfWeek wdpFirstDayOfWeek) {

        int firstDayOfWeek;
        // Values 1 to 7 pass through unchanged; any other value falls back to the first day of
        // week of a new STDate. A null argument throws NullPointerException.
        switch (wdpFirstDayOfWeek.intValue()) {
            case DayOfWeek.SUNDAY_VALUE:
                firstDayOfWeek = 1;
                break;
            case DayOfWeek.MONDAY_VALUE:
                firstDayOfWeek = 2;
                break;
            case DayOfWeek.TUESDAY_VALUE:
                firstDayOfWeek = 3;
                break;
            case DayOfWeek.WEDNESDAY_VALUE:
                firstDayOfWeek = 4;
                break;
            case DayOfWeek.THURSDAY_VALUE:
                firstDayOfWeek = 5;
                break;
            case DayOfWeek.FRIDAY_VALUE:
                firstDayOfWeek = 6;
                break;
            case DayOfWeek.SATURDAY_VALUE:
                firstDayOfWeek = 7;
                break;
            default:
                STDate today = new STDate();
                firstDayOfWeek = today.getFirstDayOfWeek();
        }

        calendarDate.setFirstDayOfWeek(firstDayOfWeek);
        // Days shift between columns, so the offset must be recomputed before firing. HEADER_ROW
        // signals that the column names change as well.
        updateTableOffset();
        fireTableChanged(new TableModelEvent(this, TableModelEvent.HEADER_ROW));
    }

}
