package com.sap.platin.wdp.awt;

import com.sap.plaf.ResManager;
import com.sap.plaf.ur.UrBorders;
import com.sap.platin.wdp.datatypes.STDate;
import com.sap.platin.wdp.plaf.common.WdpDynamicColor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;
import java.util.EventObject;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellRenderer;

/**
 * The DateNavigatorTableButton class is responsible for rendering
 * the JTable items for the dateNavigator component. The JTable might contain
 * day values, weeknumbers or weekdays.
 */
public class WdpDateNavigatorTableButton
    extends JButton
    implements TableCellRenderer {

    public static final String _PerforceId = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/awt/WdpDateNavigatorTableButton.java#2 $";

    /* * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
     * CLASS PROPERTIES
     * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * */

    /**
     * Border to be displayed at a non-selected DateNavigatorTableButton.
     */
    public CompoundBorder mEmptyBorder;
    /**
     * Border with a line (instead of the standard border) to
     * mark the current date.
     */
    public CompoundBorder mLineBorder;
    // Colors
    private Color mCalendarHeaderBackground;
    private Color mCalendarCellBackground;
    private Color mCalendarCellOtherMonthForeground;
    private Color mCalendarCellOtherMonthBackground;
    private Color mCalendarSelectedBackground;
    private Color mCalendarSelectedForeground;
    private Color mCalendarCellForegroundActualMonth;
    private Color mCalendarHeaderForeground;
    private Color mCalendarWeekdayForeground;
    private Color mCalendarWeekNumbersForeground;
    private Color mCalendarWeekNumbersBackground;
    /**
     * This color is read only once, when the constructor builds mLineBorder. Changing this field
     * later does not change the border of today's cell.
     */
    private Color mCalendarTodayLineColor = Color.blue;

    /**
     * Reference to the DateNavigator component.
     */
    private WdpDateNavigator mHost;

    /* * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
     * CTOR / INIT
     * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * */

    /**
     *  Creates the DateNavigatorTableButton for the given DateNavigator component.
     */
    WdpDateNavigatorTableButton(WdpDateNavigator dn) {
        mHost = dn;
        // updateDefaults runs before the borders are built, so the font and alignment are already
        // set when the cell padding insets are read.
        updateDefaults();
        setMargin(new Insets(0, 0, 0, 0));

        // The cell padding is resolved against this button. The empty border built from it is the
        // inner part of both compound borders, so every cell keeps the same padding whether or not
        // it shows the today line.
        Insets insets = ResManager.getInsets(this, "Ur.DateNavigator.cellPadding");
        Border eb = BorderFactory.createEmptyBorder(
                    insets.top, insets.left, insets.bottom, insets.right);
        UrBorders.UrFocusBorder fb;
        fb = new UrBorders.UrFocusBorder();
        // used for not selected items without borders
        mEmptyBorder = new CompoundBorder(fb, eb);
        // used for the current date display with LineBorder
        mLineBorder = new CompoundBorder(fb, new LineBorder(mCalendarTodayLineColor));
        // This client property marks the button as a date navigator cell for the look and feel
        // that paints it.
        putClientProperty("flavour", "DateNavigatorCalendar");
        // Colors are resolved only here, once per renderer. A later look-and-feel change is not
        // picked up by this instance.
        updateColors();
    }

    /**
     * Updates all colors used in the DateNavigatorTableButton to the latest one.
     */
    private void updateColors() {

        mCalendarHeaderBackground = UIManager.getColor(
        	"DateNavigator.calendarHeaderBackground", getLocale());
        // Each color is copied into a plain Color through getRGB, so the renderer keeps a fixed
        // value rather than the instance the lookup returned. When UIManager has no entry for the
        // key, the "Ur." resource is used instead.
        mCalendarHeaderBackground = (mCalendarHeaderBackground != null)
        ? new Color(mCalendarHeaderBackground.getRGB())
        : new Color((new WdpDynamicColor(this,
        		"Ur.DateNavigator.calendarHeaderBackground")).getRGB());

        mCalendarCellBackground = UIManager.getColor(
    	"DateNavigator.calendarCellBackground", getLocale());
        mCalendarCellBackground = (mCalendarCellBackground != null)
        ? new Color(mCalendarCellBackground.getRGB())
        : new Color((new WdpDynamicColor(this,
        		"Ur.DateNavigator.calendarCellBackground")).getRGB());

        mCalendarCellOtherMonthForeground = UIManager.getColor(
            "DateNavigator.calendarCellOtherMonthForeground", getLocale());
        // The fallback here is the generic cell foreground key, not a key specific to other
        // months. Days of other months therefore look like normal cells unless the UIManager key
        // is set.
        mCalendarCellOtherMonthForeground = (mCalendarCellOtherMonthForeground != null)
                ? new Color(mCalendarCellOtherMonthForeground.getRGB())
                : new Color((new WdpDynamicColor(this,
                    "Ur.DateNavigator.calendarCellForeground")).getRGB());

        mCalendarCellOtherMonthBackground = UIManager.getColor(
            "DateNavigator.calendarCellOtherMonthBackground", getLocale());
        // The fallback reuses the normal cell background key, so days of other months share the
        // plain cell background by default.
        mCalendarCellOtherMonthBackground = (mCalendarCellOtherMonthBackground != null)
                ? new Color(mCalendarCellOtherMonthBackground.getRGB())
                : new Color((new WdpDynamicColor(this,
                    "Ur.DateNavigator.calendarCellBackground")).getRGB());

        mCalendarSelectedBackground = UIManager.getColor(
	        "DateNavigator.calendarCellSelectedBackground", getLocale());
        mCalendarSelectedBackground = (mCalendarSelectedBackground != null)
        ? new Color(mCalendarSelectedBackground.getRGB())
        : new Color((new WdpDynamicColor(this,
        		"Ur.DateNavigator.calendarSelectedBackground")).getRGB());

        mCalendarSelectedForeground = UIManager.getColor(
        	"DateNavigator.calendarCellSelectedForeground", getLocale());
        mCalendarSelectedForeground = (mCalendarSelectedForeground != null)
        ? new Color(mCalendarSelectedForeground.getRGB())
        : new Color((new WdpDynamicColor(this,
        		"Ur.DateNavigator.calendarSelectedForeground")).getRGB());

        mCalendarCellForegroundActualMonth = UIManager.getColor(
        	"DateNavigator.calendarCellActualMonthForeground", getLocale());
        mCalendarCellForegroundActualMonth = (mCalendarCellForegroundActualMonth != null)
        ? new Color(mCalendarCellForegroundActualMonth.getRGB())
        : new Color(
            (new WdpDynamicColor(this,
                "Ur.DateNavigator.calendarCellForegroundActualMonth")).getRGB());

        mCalendarHeaderForeground = UIManager.getColor(
        	"DateNavigator.calendarHeaderForeground", getLocale());
        mCalendarHeaderForeground = (mCalendarHeaderForeground != null)
        ? new Color(mCalendarHeaderForeground.getRGB())
        : new Color((new WdpDynamicColor(this,
        		"Ur.DateNavigator.calendarHeaderForeground")).getRGB());

        mCalendarWeekdayForeground = UIManager.getColor(
    	"DateNavigator.calendarWeekdayForeground", getLocale());
        mCalendarWeekdayForeground = (mCalendarWeekdayForeground != null)
        ? new Color(mCalendarWeekdayForeground.getRGB())
        : new Color((new WdpDynamicColor(this,
        		"Ur.DateNavigator.calendarWeekdayForeground")).getRGB());

        mCalendarWeekNumbersForeground = UIManager.getColor(
    	"DateNavigator.calendarWeekNumbersForeground", getLocale());
        mCalendarWeekNumbersForeground = (mCalendarWeekNumbersForeground != null)
        ? new Color(mCalendarWeekNumbersForeground.getRGB())
        : new Color((new WdpDynamicColor(this,
        		"Ur.DateNavigator.calendarWeekNumbersForeground")).getRGB());

        mCalendarWeekNumbersBackground = UIManager.getColor(
    	"DateNavigator.calendarWeekNumbersBackground", getLocale());
        // Week numbers fall back to the header background key, so that column matches the weekday
        // header row unless a separate color is configured.
        mCalendarWeekNumbersBackground = (mCalendarWeekNumbersBackground != null)
        ? new Color(mCalendarWeekNumbersBackground.getRGB())
        : new Color((new WdpDynamicColor(this,
        		"Ur.DateNavigator.calendarHeaderBackground")).getRGB());
    }

    /**
     * Update the defaults ( for this button object) from
     * the UIManager
     */
    protected void updateDefaults() {
        setHorizontalAlignment(SwingConstants.CENTER);
        setFont(ResManager.getFont(this, "Ur.DateNavigatorCell.font"));
    }

    /* * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
     * TABLE CELL RENDERER INTERFACE REQUIREMENTS
     * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * */

    /**
     * Return the Component used to display the given item.
     *
     * @param table  the JTable that is asking to render this cell.
     * @param value  the Object to be displayed. Might be a Date object
     * or a String.
     * @param isSelected - is this component selected
     * @param hasFocus - does this component have focus
     * @param row - the row index for this value
     * @param column - the column index for this value
     */
    public Component getTableCellRendererComponent(JTable table, Object value,
        boolean isSelected, boolean hasFocus, int row, int column) {
        // One button instance paints every cell. Each call must therefore reset the font, border,
        // colors, text and tooltip before returning, or values from the previously painted cell
        // would show.
        updateDefaults();
        String toolTip = "";
        // The host's tooltip is the default for every cell. A date marking tooltip replaces it
        // only for day-of-month cells.
        if (mHost != null && mHost.getToolTipText() != null) {
        	toolTip = mHost.getToolTipText();
        }

        setBorder(mEmptyBorder);

        int cellType =  getType(row, column, value);
        // the focus flag is not set for the Nova button UI
        if (!getUI().getClass().getName().endsWith("NovaButtonUI")) {
            putClientProperty("paintFocus", hasFocus ? Boolean.TRUE : Boolean.FALSE);
        }
        // header row showing the weekdays
        if (isWeekDay(cellType)) {
            // Weekday header cells return early, before the tooltip is set, so they keep whatever
            // tooltip the button last held.
            if (column != 0) {
                setBackground(mCalendarHeaderBackground);
                setForeground(mCalendarWeekdayForeground);
            } else {
                // on position 0,0 we don't want a different color.
                setBackground(mCalendarCellBackground);
            }
            setValue(value);
            return this;

        }
        // week number column or a day cell
        if (isWeekNum(cellType)) {
            setBackground(mCalendarWeekNumbersBackground);
            setForeground(mCalendarWeekNumbersForeground);
        } else {
            setBackground(mCalendarCellBackground);
            if (isDayOfMonth(cellType)) {
                // The cast always succeeds: getType returns kTypeDayOfMonth only when value is an
                // STDate.
                STDate val = (STDate) value;
                // The selection colors are applied first. A marking color found below then
                // replaces the background, so a marked, selected day shows its marking color
                // behind the selected foreground.
                if (isSelected) {
                    setForeground(mCalendarSelectedForeground);
                    setBackground(mCalendarSelectedBackground);
                } else {
                    setForeground(mCalendarCellForegroundActualMonth);
                }
                // check if this is today's date and mark it:
                if (val.equalsDate(new STDate())) {
                    setBorder(mLineBorder);
                }
                // check if this date is marked
                if (mHost != null) {
                    Color backCol = mHost.getDateMarkingColor(val);
                    if (backCol != null) {
                        setBackground(backCol);
                    }
                    String tt = mHost.getDateMarkingToolTip(val);
                    if (tt != null) {
                        toolTip = tt;
                    }
                }
            } else {
                // cell belongs to another month
                setForeground(mCalendarCellOtherMonthForeground);
                setBackground(mCalendarCellOtherMonthBackground);

            }
        }
        setValue(value);
        setToolTipText(toolTip);
        return this;
    }

    /**
     * Sets the date to be displayed
     */
    protected void setValue(Object value) {
        // For an STDate only getDate() is shown, for example "15". Any other value is shown
        // through toString, and null shows as empty text.
        if (value instanceof STDate) {
            setText(String.valueOf(((STDate) value).getDate()));
        } else {
            // else set the value as a String
            setText((value == null) ? "" : value.toString());
        }
    }

    /**
     * Different types of navigator table buttons.
     * kTypeUndefined undefined state
     * kTypeWeekday renders the day(s) of this week
     * kTypeWeekNum renders a weeknumber
     * kTypeDayOfMonth renders a day of a (the actual) month
     * kTypeDayOfOtherMonth renders a day of an other month (normally
     * not displayed)
     */
    public static int kTypeUndefined = -1,
    		kTypeWeekDay = 0,
    		kTypeWeekNum = 1,
    		kTypeDayOfMonth = 2,
    		kTypeDayOfOtherMonth = 3;
    /**
     * Returns the type of a date entry of the Grid
     * Can be one of the following values:
     * kTypeWeekDay, kTypeWeekNum, kTypeDayOfMonth, kTypeDayOfOtherMonth
     *
     */
    public static int getType(int row,
                                     int column,
                                     Object value) {

        int type = kTypeUndefined;

        // check week day row
        if (row == -1) {
            type = kTypeWeekDay;
        } else if (column == 0) {
            // check week number column
            type = kTypeWeekNum;
        } else if (value instanceof STDate) {
            // check value for date
            type = kTypeDayOfMonth;
        } else {
            type = kTypeDayOfOtherMonth;
        }
        return type;
    }
    public static boolean isWeekDay(int type) {
        return (type == kTypeWeekDay);
    }
    public static boolean isWeekNum(int type) {
        return (type == kTypeWeekNum);
    }
    public static boolean isDayOfMonth(int type) {
        return (type == kTypeDayOfMonth);
    }
    public static boolean isDayOfOtherMonth(int type) {
        return (type == kTypeDayOfOtherMonth);
    }

    /* * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
     * ADAPTOR FOR EDITING TABLE CELL RENDERER FUNCTIONALITY
     * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * */

    public Object getCellEditorValue() {
        return null;
    }

    public boolean isCellEditable(EventObject ev) {
        return true;
    }

    public boolean shouldSelectCell(EventObject ev) {
        return true;
    }

    public boolean stopCellEditing() {
        // Listeners are notified through the button's own listenerList. Iteration runs from the
        // last pair back to the first, and one ChangeEvent is created per matching listener.
        fireChangeEvent(true);
        return true;
    }

    public void cancelCellEditing() {
        fireChangeEvent(false);
    }

    public void addCellEditorListener(CellEditorListener l) {
        listenerList.add(CellEditorListener.class, l);
    }

    public void removeCellEditorListener(CellEditorListener l) {
        listenerList.remove(CellEditorListener.class, l);
    }

    protected void fireChangeEvent(boolean editingStopped) {
        Object[] listeners = listenerList.getListenerList();
        // The list holds pairs of class and listener, so the step is 2 and the start is length -
        // 2.
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == CellEditorListener.class) {
                ChangeEvent changeEvent = new ChangeEvent(this);
                if (editingStopped) {
                    ((CellEditorListener) listeners[i + 1]).editingStopped(changeEvent);
                } else {
                    ((CellEditorListener) listeners[i + 1]).editingCanceled(changeEvent);
                }
            }
        }
    }
}
