/*
 * Drives the calendar control the way the framework does: each test builds it reflectively, gives
 * it a proxy gui service and a proxy selection listener, calls initViewers and shows it in a
 * frame. Tests then act on the date navigator with synthetic mouse and key events dispatched on
 * the event thread. The helpers click, key and pickFromMonthHeader find a cell through the
 * navigator's row and column mapping and send events to the deepest component under it. Each of
 * them ends with idle, so queued follow-up work has run before the assertions. Every selection the
 * listener hears lands in mSelected as "start-end", and close disposes the windows opened since
 * the test instance was made.
 */
package com.sap.components.controls.calendar2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sap.guiservices.GuiServiceI;
import com.sap.platin.base.plaf.DesignLookAndFeel;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.Proxy;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The calendar as the control framework drives it: initViewers, then mouse and keys on its navigator. */
class SapCalendarTest {

    /**
     * Set by open; the helpers read its mDateNavigator and mDTPicker fields directly, so open must
     * run before any of them.
     */
    SapCalendar mCalendar;
    /**
     * Each handleDateSelected event appends its first two arguments joined by a dash, e.g.
     * "20261203-20261217"; rangeRules clears it between its two calendars.
     */
    final List<String> mSelected = new ArrayList<>();
    /**
     * Windows that already exist when the test instance is created, so close disposes only the
     * frame and any popups opened afterwards.
     */
    final List<Window> mWindowsBefore = List.of(Window.getWindows());

    @BeforeAll
    static void lookAndFeel() throws Exception {
        // The program installs its look and feel at start (GuiImpl); the calendar takes its colours from it.
        SwingUtilities.invokeAndWait(() -> {
            try {
                // A failure is wrapped and rethrown from the event thread, which fails the whole
                // class before any calendar is built.
                UIManager.setLookAndFeel(new DesignLookAndFeel());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** Creates the control by class name, shows three months around the focus date, with the given selection style. */
    void open(int selectionStyle) throws Exception {
        // Style 2 with no date format, focused on 12 December 2026, the same date open fixes as
        // today.
        open(2, selectionStyle, "", "20261212");
    }

    void open(int style, int selectionStyle, String format, String focus) throws Exception {
        mCalendar = (SapCalendar) Class.forName("com.sap.components.controls.calendar2.SapCalendar")
                .getDeclaredConstructor().newInstance();
        // The proxy answers "E" for getLogonLanguage, false for any boolean method, 0 for any int
        // method and null for everything else.
        mCalendar.setGuiService((GuiServiceI) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] { GuiServiceI.class },
                (p, m, a) -> "getLogonLanguage".equals(m.getName()) ? "E"
                        : m.getReturnType() == boolean.class ? Boolean.FALSE
                        : m.getReturnType() == int.class ? Integer.valueOf(0) : null));
        mCalendar.addSapCalendarListener((SapCalendarListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] { SapCalendarListener.class }, (p, m, a) -> {
                    // Only handleDateSelected is recorded; other callbacks are ignored and return
                    // null.
                    if ("handleDateSelected".equals(m.getName())) {
                        Object[] args = ((SapCalendarEvent) a[0]).getArgs();
                        mSelected.add(args[0] + "-" + args[1]);
                    }
                    return null;
                }));
        // Fixes today's date instead of taking it from the machine clock.
        mCalendar.setToday("20261212");
        // The 3 is the month count that the doc comment on open describes.
        mCalendar.initViewers(style, selectionStyle, format, 3, focus, true, 1, 1900, 2100, "67");
        SwingUtilities.invokeAndWait(() -> {
            JFrame frame = new JFrame("calendar");
            frame.getContentPane().add(mCalendar);
            // Gives the navigator a real size, so its cells have rectangles the mouse helpers can
            // aim at.
            frame.setSize(300, 600);
            frame.setVisible(true);
        });
        idle();
    }

    static void idle() throws Exception {
        // Three empty round trips through the event queue let work posted by earlier events, and
        // up to two further rounds of work posted by that, run before the caller continues.
        for (int i = 0; i < 3; i++) {
            SwingUtilities.invokeAndWait(() -> { });
        }
    }

    @AfterEach
    void close() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) {
                if (!mWindowsBefore.contains(w)) {
                    w.dispose();
                }
            }
        });
    }

    /** Presses and releases the mouse on the day's cell, as a user clicks it. */
    void click(LocalDate date, int modifiers) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            CalDateNavigator nav = mCalendar.mDateNavigator;
            // Null when the date lies outside the shown months; the assertion then reports which
            // date was missing.
            int[] rc = nav.getRowColFromDate(date);
            assertNotNull(rc, date + " is shown");
            Rectangle r = nav.getCellRect(rc[0], rc[1], false);
            // The event goes to the deepest component at the cell centre, whose listeners a real
            // click reaches, and the point is translated into that component's coordinates.
            Component target = SwingUtilities.getDeepestComponentAt(nav, r.x + r.width / 2, r.y + r.height / 2);
            Point p = SwingUtilities.convertPoint(nav, r.x + r.width / 2, r.y + r.height / 2, target);
            long now = System.currentTimeMillis();
            // Press, release and click follow the order of a real click, share one timestamp and
            // hold button 1 together with the caller's modifiers, such as shift.
            for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED }) {
                target.dispatchEvent(new MouseEvent(target, id, now, modifiers | InputEvent.BUTTON1_DOWN_MASK, p.x, p.y,
                        1, false, MouseEvent.BUTTON1));
            }
        });
        idle();
    }

    void key(int code, int modifiers) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            CalDateNavigator nav = mCalendar.mDateNavigator;
            // Aims at the focused date's cell, one pixel inside its corner, so the key reaches the
            // component under that cell.
            int[] rc = nav.getRowColFromDate(nav.getFocusedDate());
            Rectangle r = nav.getCellRect(rc[0], rc[1], false);
            Component target = SwingUtilities.getDeepestComponentAt(nav, r.x + 1, r.y + 1);
            // Only KEY_PRESSED is dispatched, with no character; the keys used here are navigation
            // keys.
            target.dispatchEvent(new KeyEvent(target, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), modifiers, code,
                    KeyEvent.CHAR_UNDEFINED));
        });
        idle();
    }

    @Test
    void showsTheMonthsAroundTheFocusDate() throws Exception {
        open(0);
        assertEquals("20261212", mCalendar.getFocusDate());
        // The visible dates are yyyyMMdd strings, so string order equals date order; the shown
        // range must cover all of December 2026.
        assertTrue(mCalendar.getFirstVisibleDate().compareTo("20261201") <= 0, mCalendar.getFirstVisibleDate());
        assertTrue(mCalendar.getLastVisibleDate().compareTo("20261231") >= 0, mCalendar.getLastVisibleDate());
        CalDateNavigator nav = mCalendar.mDateNavigator;
        int[] rc = nav.getRowColFromDate(LocalDate.of(2026, 12, 12));
        // The date-to-cell and cell-to-date mappings must agree for the focus day.
        assertEquals(LocalDate.of(2026, 12, 12), nav.getDateRowCol(rc[0], rc[1]));
        // Monday starts the week: the 12th, a Saturday, stands five columns right of Monday the 7th.
        assertEquals(rc[1] - 5, nav.getRowColFromDate(LocalDate.of(2026, 12, 7))[1]);
    }

    /** Right-clicks the month header cell of the given month at the given height (0 top, 1 bottom) and picks an entry. */
    void pickFromMonthHeader(LocalDate month, double height, String entry) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            CalDateNavigator nav = mCalendar.mDateNavigator;
            for (int row = 0; row < nav.getRowCount(); row++) {
                for (int col = 0; col < nav.getColumnCount(); col++) {
                    // Scans row by row for the first cell of type 3 whose date equals month, e.g.
                    // 2026-11-01 for November.
                    if (nav.getTypeRowCol(row, col) == 3 && month.equals(nav.getDateRowCol(row, col))) {
                        Rectangle r = nav.getCellRect(row, col, false);
                        int x = r.x + r.width / 2;
                        // A height of 0.25 hits the upper quarter and 0.75 the lower quarter: a
                        // 40-pixel cell at y 100 gives y 110 or y 130.
                        int y = r.y + (int) (r.height * height);
                        Component target = SwingUtilities.getDeepestComponentAt(nav, x, y);
                        Point p = SwingUtilities.convertPoint(nav, x, y, target);
                        // A single press flagged as popup trigger is sent with button 3; return
                        // leaves the lambda before the AssertionError below.
                        target.dispatchEvent(new MouseEvent(target, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
                                InputEvent.BUTTON3_DOWN_MASK, p.x, p.y, 1, true, MouseEvent.BUTTON3));
                        return;
                    }
                }
            }
            throw new AssertionError("no header for " + month);
        });
        idle();
        SwingUtilities.invokeAndWait(() -> {
            // The first element of the current menu selection path is taken as the open popup, and
            // its entries are matched by their text.
            for (javax.swing.MenuElement item : javax.swing.MenuSelectionManager.defaultManager().getSelectedPath()[0]
                    .getSubElements()) {
                if (entry.equals(((javax.swing.JMenuItem) item).getText())) {
                    ((javax.swing.JMenuItem) item).doClick();
                    return;
                }
            }
            throw new AssertionError("no menu entry " + entry);
        });
        idle();
    }

    @Test
    void movesByMonthAndByYear() throws Exception {
        open(0);
        key(KeyEvent.VK_PAGE_DOWN, 0);
        // Page down moves one month and keeps the day: 20261212 becomes 20270112, and two page ups
        // then land on 20261112.
        assertEquals("20270112", mCalendar.getFocusDate());
        key(KeyEvent.VK_PAGE_UP, 0);
        key(KeyEvent.VK_PAGE_UP, 0);
        assertEquals("20261112", mCalendar.getFocusDate());

        // The month header offers the years around it in its upper half and the months in its lower half.
        pickFromMonthHeader(LocalDate.of(2026, 11, 1), 0.25, "2028");
        // Picking a year keeps the month but moves to its first day: 20261112 becomes 20281101.
        assertEquals("20281101", mCalendar.getFocusDate());
        // Index 2 is the third long month name, so the focus moves to 1 March 2028.
        pickFromMonthHeader(LocalDate.of(2028, 11, 1), 0.75, mCalendar.mDateNavigator.mLongMonthNames[2]);
        assertEquals("20280301", mCalendar.getFocusDate());
    }

    @Test
    void thePickerReachesTheWholeFirstAndLastYear() throws Exception {
        // The picker alone, over its default years 1601 to 9999; '+' and '-' typed step the day.
        open(1, 0, "dd.mm.yyyy", "99991230");
        // replaceSelection puts the text in as if typed; 30 December 9999 becomes the 31st, the
        // last day of the range.
        SwingUtilities.invokeAndWait(() -> mCalendar.mDTPicker.mEditor.replaceSelection("+"));
        assertEquals("99991231", mCalendar.getFocusDate());
        mCalendar.setFocusDate("16010102");
        SwingUtilities.invokeAndWait(() -> mCalendar.mDTPicker.mEditor.replaceSelection("-"));
        assertEquals("16010101", mCalendar.getFocusDate());
    }

    @Test
    void aPickerMadeForTodayShowsTodaysDate() throws Exception {
        // Uses the real date, since this picker is built on its own with today's year, month and
        // day.
        LocalDate today = LocalDate.now();
        String[] text = new String[1];
        SwingUtilities.invokeAndWait(() -> text[0] = new DatePicker(today.getYear(), today.getMonthValue(),
                today.getDayOfMonth(), "dd.mm.yyyy").mEditor.getText());
        // The picker's dd.mm.yyyy corresponds to the java.time pattern dd.MM.yyyy, where lowercase
        // mm would mean minutes.
        assertEquals(today.format(DateTimeFormatter.ofPattern("dd.MM.yyyy")), text[0]);
    }

    @Test
    void clickSelectsADateAndFiresTheSelection() throws Exception {
        open(0);
        click(LocalDate.of(2026, 12, 3), 0);
        assertEquals("20261203", mCalendar.getStartSelection());
        assertEquals("20261203", mCalendar.getEndSelection());
        // Exactly one event is fired, with equal start and end.
        assertEquals(List.of("20261203-20261203"), mSelected);
    }

    @Test
    void shiftClickSelectsARange() throws Exception {
        open(SapCalendarStyles.CNCA_SEL_INTERVAL);
        click(LocalDate.of(2026, 12, 3), 0);
        click(LocalDate.of(2026, 12, 17), InputEvent.SHIFT_DOWN_MASK);
        assertEquals("20261203", mCalendar.getStartSelection());
        assertEquals("20261217", mCalendar.getEndSelection());
        // Only the last recorded selection is checked, since the first click fires its own event.
        assertEquals("20261203-20261217", mSelected.get(mSelected.size() - 1));
    }

    @Test
    void rangeRules() throws Exception {
        // Backwards from the anchor the range still runs from the earlier date.
        open(SapCalendarStyles.CNCA_SEL_INTERVAL);
        click(LocalDate.of(2026, 12, 17), 0);
        click(LocalDate.of(2026, 12, 3), InputEvent.SHIFT_DOWN_MASK);
        assertEquals("20261203", mCalendar.getStartSelection());
        assertEquals("20261217", mCalendar.getEndSelection());
        // The first calendar's frame is closed by hand before the second calendar opens.
        close();

        // Without range selection in the style, shift-click keeps the single date.
        mSelected.clear();
        open(0);
        click(LocalDate.of(2026, 12, 3), 0);
        click(LocalDate.of(2026, 12, 17), InputEvent.SHIFT_DOWN_MASK);
        assertEquals("20261203", mCalendar.getStartSelection());
        assertEquals("20261203", mCalendar.getEndSelection());
        // The list holding only the plain click's entry shows that the shift-click fired nothing.
        assertEquals(List.of("20261203-20261203"), mSelected);
    }
}
