/*
 * Hosts a calendar control for a backend: depending on the display style bits it builds a date
 * picker, a month-view date navigator embedded in the panel, or a dropdown button that opens the
 * navigator in an undecorated dialog. Backend front-end calls exchange dates as ABAP "yyyymmdd"
 * strings, which are converted to and from ChronoLocalDate. Navigator callbacks (selection, cell
 * moves, context menus, interval changes) are turned into SapCalendarEvent objects for the
 * registered SapCalendarListeners. Calls that may arrive off the Swing thread go through
 * safeRunWait, which runs them synchronously on the event dispatch thread. setCalendarType and the
 * name and today setters are meant to run before initViewers, which builds the view; most later
 * setters and getters depend on the navigator it creates. For Hijri display, a CalendarMap is
 * filled by setHijriDayInfo and maps ISO dates to backend date values.
 */
package com.sap.components.controls.calendar2;

import com.sap.componentServices.contextMenu.SapContextMenuListener;
import com.sap.componentServices.contextMenu.event.FunctionCodeEvent;
import com.sap.componentServices.systemResources.SystemResourcesI;
import com.sap.components.controls.contextMenu.SapContextMenu;
import com.sap.components.util.WrapperInfo;
import com.sap.guiservices.GuiControlStateI;
import com.sap.guiservices.GuiCtxMenuI;
import com.sap.guiservices.GuiCtxMenuServiceI;
import com.sap.guiservices.GuiDumpStateI;
import com.sap.guiservices.GuiHostComponentServiceConsumerI;
import com.sap.guiservices.GuiHostComponentServiceI;
import com.sap.guiservices.GuiPersonasDelegateI;
import com.sap.guiservices.GuiServiceI;
import com.sap.guiservices.GuiServiceUserI;
import com.sap.guiservices.dataprovider.DPDataI;
import com.sap.guiservices.dataprovider.GuiDataProviderException;
import com.sap.guiservices.dataprovider.GuiRowSet;
import com.sap.guiservices.misc.GuiAmbiPropsChangeListener;
import com.sap.guiservices.scripting.base.GuiCollectionI;
import com.sap.guiservices.scripting.base.GuiScriptEntryI;
import com.sap.guiservices.scripting.r3.GuiScriptEventI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceUserI;
import com.sap.plaf.synth.NovaFocusPaintI;
import com.sap.platin.base.cfw.event.GuiExternalEvent;
import com.sap.platin.base.control.accessibility.AccSAPComponentKey;
import com.sap.platin.base.control.accessibility.basic.GroupContainerI;
import com.sap.platin.base.control.grid.GridCellListener;
import com.sap.platin.base.control.grid.GridCurrentCellListener;
import com.sap.platin.base.control.grid.GridSelectionEvent;
import com.sap.platin.base.control.grid.GridSelectionListener;
import com.sap.platin.base.util.Language;
import com.sap.platin.r3.control.GuiContextMenu;
import com.sap.platin.r3.control.GuiFrameWindow;
import com.sap.platin.r3.personas.api.PersonasBasicComponentI;
import com.sap.platin.r3.personas.api.PersonasGuiCalendarI;
import com.sap.platin.trace.T;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.io.EOFException;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.Month;
import java.time.chrono.ChronoLocalDate;
import java.time.chrono.Chronology;
import java.time.chrono.HijrahChronology;
import java.time.chrono.HijrahDate;
import java.time.chrono.IsoChronology;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.time.format.TextStyle;
import java.time.temporal.ChronoField;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.time.temporal.WeekFields;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.PopupMenuEvent;

/**
 * BusinessControl SapCalendar.
 * <br> A Calender monthview component.
 *
 */
public class SapCalendar extends JPanel implements GuiServiceUserI, GuiScriptServiceUserI, GuiAmbiPropsChangeListener,
                                                   SystemResourcesI, GuiDumpStateI, SapContextMenuListener,
                                                   GroupContainerI, GridCellListener, GridSelectionListener, GridCurrentCellListener,
                                                   ChangeListener, GuiCtxMenuServiceI, DateNavigatorListener,
                                                   GuiHostComponentServiceConsumerI, GuiPersonasDelegateI,
                                                   CalDateNavigator.PreselectionFilter
                                                 {

    /**
     * Values for mCalendarType. intInitViewers reads the type to choose default month names and to
     * adjust the style bits, so setCalendarType has to be called before initViewers to have any
     * effect.
     */
    public static final int TYPE_GREGORIAN = 0;
    public static final int TYPE_HIJRI = 1;

    /**
     * Static counter shared by all instances. Each constructor increments it, and traceOutput and
     * methodTrace print its current value as the trace prefix.
     */
    private static int mID = 0;

    // Guiservices, delegate and other Interfaces
    GuiServiceI mGuiService;
    /**
     * Script service, used by fireValueChanges to build the recorded script event and its entries.
     */
    GuiScriptServiceI mGuiScriptService;
    /**
     * Host service that builds the SapContextMenu from backend menu data in trackContextMenu.
     */
    GuiHostComponentServiceI mGuiHostComponentService = null;

    // Component Data
    int mnDisplayStyle;
    /**
     * Week rules from getWeekInfo. They fix the first day of each navigator week row and the week
     * numbering used by getWeekNumber and selectWeek; the field is null until intInitViewers or
     * getStartAndEndDate sets it.
     */
    private WeekFields mWeekInfo;
    /**
     * When true, fireInfoRequest and fireHijriInfoRequest return without notifying any listener,
     * so no day info is requested from the backend.
     */
    boolean mbStandAlone;
    /**
     * Maximum number of characters of day text shown inside a cell. Zero or less means no custom
     * cell text: setDayInfo then leaves mCustomText null.
     */
    private int mCellTextLength;
    /**
     * Guard that is true while currentCellMoved copies the navigator date into the picker.
     * stateChanged checks it so the picker change is not pushed back into the navigator.
     */
    private boolean mChangingDatePicker;
    boolean mbScriptActive;

    // CTX menu creation
    JPopupMenu mMonthCtxMenu;
    /**
     * Popup menus for jumping to another month or year. They are created lazily on the first
     * right-click on a type 3 cell and are refilled on every show.
     */
    JPopupMenu mYearCtxMenu;
    MonthCtxMenuListener mMonthCtxMenuListener;
    YearCtxMenuListener   mYearCtxMenuListener;

    // Day infos
    private HashMap<Integer, String> mColorDayInfo;

    // Localization
    private String[] mShortMonthNames;
    /**
     * Long month names indexed by month minus one. They label the month jump menu, so the menu has
     * one item per array entry.
     */
    private String[] mLongMonthNames;
    private String[] mShortDayNames;
    /**
     * Long weekday names indexed by DayOfWeek value minus one (Monday at 0). getWeekday reads
     * them, and setDayNames replaces the array.
     */
    private String[] mLongDayNames;

    /**
     * Backend data provider registered by setSelectionTableType; getSelection writes the current
     * selection into it and returns it.
     */
    private DPDataI mdpSelection;

    // CTX menu data
    int mCtxMenuPosX;
    /**
     * Pixel position inside the navigator where the context menu opens. showContextMenu resets it
     * to -1 after showing, which makes calcContextMenuPosition use the centre of the cell at
     * mCtxMenuRow/mCtxMenuCol instead.
     */
    int mCtxMenuPosY;
    int mCtxMenuRow;
    int mCtxMenuCol;

    /**
     * While true, valueChanged fires nothing and showContextMenu defers its work; the flag is set
     * by lockEvents and cleared by unlockEvents.
     */
    boolean mbEventLocked;

    /**
     * Bit mask that preselect ANDs with the navigator's selection id; only bits 2 and 4 can
     * trigger a preselection event.
     */
    private int mPreSelectionStyle;

    // Listeners
    protected ArrayList<SapCalendarListener> mSapCalendarListeners = new ArrayList<>();

    /**
     * Date format string handed to the DatePicker when the style includes the picker bit.
     */
    private String mStrFormatDTPicker;

    JButton mBtnDropdown;
    DatePicker mDTPicker;
    CalDateNavigator mDateNavigator;

    JDialog mCalPopupDialog;

    // Context menu built by the host component service
    SapContextMenu mCtxMenu;

    /**
     * Snapshots taken in unlockEvents. fireValueChanges compares the current values against them
     * and records only the properties that differ.
     */
    String mscrStrFocusDate;
    String mscrFirstVisibleDate;
    String mscrSelectionInterval;

    // Date calculation
    Chronology mChronology;
    /**
     * Full localized date format used for getDateTooltip; initDefaultValues creates it without an
     * explicit locale, so it uses the JVM default locale.
     */
    DateTimeFormatter mTooltipFormat;
    int mCalendarType;

    // Popup data
    ChronoLocalDate mInitialPopupDate;

    /**
     * Set at the end of intInitViewers. Several backend calls check it and only trace an error if
     * the view is not built yet.
     */
    private boolean mViewInitialized;

    /**
     * Year range for the date picker and for clamping the year jump menu: 1601 to 9999, with a
     * lower bound of 1010 when Hijri default names are created.
     */
    private int mMinYear;
    private int mMaxYear;
    /**
     * Mapping between ISO dates and backend map values (Hijri yyyymmdd integers as loaded in
     * setHijriDayInfo). It stays null until setHijriDayInfo first runs.
     */
    private CalendarMap mCalendarMap;
    /**
     * Map value that goToMapDate could not resolve yet; setHijriDayInfo navigates to it after
     * loading new map data and resets it to 0, which means nothing is pending.
     */
    private int mPendingMapDateFocus;
    /**
     * Raw ABAP string from setToday. intInitViewers and setToday resolve it through the calendar
     * map when one exists.
     */
    String mTodayDate;

    private boolean mbShowContextMenuLater = false;

    /** ABAP date format: yyyymmdd. */
    public static final DateTimeFormatter ABAPDATE = DateTimeFormatter.BASIC_ISO_DATE;

    /** ABAP date format for DatePicker: yyyyMMdd */
    static final SimpleDateFormat ABAPDATE_DP = new SimpleDateFormat("yyyyMMdd");

    /**
     * Keys shared by installActions (ActionMap) and installKeyBindings (InputMap), which tie each
     * keystroke to its action.
     */
    public static final String F2Action = "f2Action";
    public static final String F12Action = "f12Action";
    public static final String SelectWeekAction = "selectWeek";
    public static final String SelectMonthAction = "selectMonth";
    public static final String SelectDateAction = "selectDate";
    public static final String PopupCancelAction = "popupCancel";

    /**
     * Personas delegate set through setPersonasDelegate; setupComponentImpl applies its pending
     * focus date, first visible date and tooltip.
     */
    PersonasGuiCalendarI mPersonasDelegate;

    /** default constructor class.
     *
     */
    public SapCalendar() {
        // Increments the shared static counter, not a per-instance id.
        mID += 1;
        mColorDayInfo = new HashMap<>();
        // Starts Gregorian on the ISO chronology. No code here changes mChronology later, so even
        // in Hijri mode dates stay ISO and Hijri values go through mCalendarMap.
        mCalendarType = TYPE_GREGORIAN;
        mChronology = IsoChronology.INSTANCE;
        // Transparent panel, so the parent background shows around the picker, navigator and
        // button.
        setOpaque(false);
        initColorDayInfo();
    }

    /**
     * Runs on every look-and-feel change, including the one inside the JPanel constructor.
     * updateStyles copes with a null navigator at that point.
     */
    public void updateUI() {
        super.updateUI();
        updateStyles();
    }


    /**
     * Registers six named actions plus twenty digit actions: for each character '0' to '9', a
     * forward variant and a Shift (backward) variant of NumberAction.
     */
    void installActions(ActionMap aMap) {
        aMap.put(F2Action, new F2Action());
        aMap.put(F12Action, new F12Action());
        aMap.put(SelectMonthAction, new MonthSelectionAction());
        aMap.put(SelectWeekAction, new WeekSelectionAction());
        aMap.put(SelectDateAction, new DateSelectionAction());
        aMap.put(PopupCancelAction, new PopupCancelAction());
        for (char c = '0'; c <= '9'; ++c) {
            aMap.put("cal_num_" + c, new NumberAction(c, false));
            aMap.put("cal_num_shift_" + c, new NumberAction(c, true));
        }
    }

    /**
     * Installed on the navigator with WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, so the keys also work
     * while a child of the navigator has focus.
     */
    void installKeyBindings(InputMap iMap) {
        iMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0), F2Action);
        iMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0), F12Action);
        iMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, InputEvent.SHIFT_DOWN_MASK), SelectWeekAction);
        iMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, InputEvent.CTRL_DOWN_MASK), SelectMonthAction);
        iMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0), SelectDateAction);
        iMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), SelectDateAction);
        iMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), PopupCancelAction);
        for (char c = '0'; c <= '9'; ++c) {
            // getKeyStroke(char) yields a KEY_TYPED stroke for the plain digit. In the next call
            // the char widens to int and selects the keyCode overload; '0' to '9' equal VK_0 to
            // VK_9, so that one is a key-pressed stroke with Shift.
            iMap.put(KeyStroke.getKeyStroke(c), "cal_num_" + c);
            iMap.put(KeyStroke.getKeyStroke(c, InputEvent.SHIFT_DOWN_MASK), "cal_num_shift_" + c);
        }
    }

    /**
     * Default legend text per color code; code 14 is the weekend color that isWeekend tests.
     * setDayInfo rows with an empty date overwrite or add entries.
     */
    private void initColorDayInfo() {
        mColorDayInfo.put(0, "Color NULL");
        mColorDayInfo.put(1, "Color 1");
        mColorDayInfo.put(2, "Color 2");
        mColorDayInfo.put(3, "Color 3");
        mColorDayInfo.put(4, "Color 4");
        mColorDayInfo.put(5, "Color 5");
        mColorDayInfo.put(6, "Color 6");
        mColorDayInfo.put(7, "Color 7");
        mColorDayInfo.put(8, "Color 8");
        mColorDayInfo.put(14, "Weekend");
    }

    /**
     * Register the SapCalendarListener listener.
     */
    public void addSapCalendarListener(SapCalendarListener listener) {
        // Plain list append with no duplicate check: a listener added twice is notified twice.
        mSapCalendarListeners.add(listener);
    }

    /**
     * Remove the SapCalendarListener listener.
     */
    public void removeSapCalendarListener(SapCalendarListener listener) {
        mSapCalendarListeners.remove(listener);
    }

    /**
     * fire the InfoRequest Event.
     */
    public void fireInfoRequest (String startDate, String endDate) {
        // In stand-alone mode the backend is not asked for day info.
        if (mbStandAlone)
            return;

        if (isTraceOn())
            traceOutput("fireInfoRequest(Date startDate='" + startDate +
                        "', Date endDate='" + endDate + "')");

        // Payload order read by listeners: start date, then end date, both in yyyymmdd form.
        final SapCalendarEvent e = new SapCalendarEvent(this, new Object[]{
                               startDate,
                               endDate});
        for (SapCalendarListener listener : mSapCalendarListeners) {
            listener.handleInfoRequest(e);
        }
    }

    /**
     * fire the InfoRequest Event.
     */
    public void fireHijriInfoRequest (String startDate, String endDate) {
        if (mbStandAlone)
            return;

        if (isTraceOn())
            traceOutput("fireHijriInfoRequest(Date startDate='" + startDate +
                        "', Date endDate='" + endDate + "')");

        final SapCalendarEvent e = new SapCalendarEvent(this, new Object[]{
                               startDate,
                               endDate});
        for (SapCalendarListener listener : mSapCalendarListeners) {
            listener.handleHijriInfoRequest(e);
        }
    }

    /**
     * fire the F2 Event.
     */
    public void fireF2 (String focusDate) {
        if (isTraceOn())
            traceOutput("fireF2(Date focusDate='" + focusDate +"')");

        final SapCalendarEvent e = new SapCalendarEvent(this, new Object[]{
                                    focusDate});
        for (SapCalendarListener listener : mSapCalendarListeners) {
            listener.handleF2(e);
        }
    }

    /**
     * fire the F12 Event.
     */
    public void fireF12() {
        if (isTraceOn())
            traceOutput("fireF12()");

        final SapCalendarEvent e = new SapCalendarEvent(this, new Object[0]);
        for (SapCalendarListener listener : mSapCalendarListeners) {
            listener.handleF12(e);
        }
    }

    /**
     * fire the contextMenuRequest Event.
     */
    public void fireContextMenuRequest (int menuId, int posX, int posY, String startDate, String endDate) {
        if (isTraceOn())
            traceOutput("fireContextMenuRequest(menuId=" + menuId +
                        ", posX = " + posX +
                        ", posY = " + posY +
                        ", Date startDate='" + startDate + "', Date endDate='" + endDate + "')");

        // Payload order: menu id, x, y, start date, end date. The coordinates are pixels relative
        // to the navigator.
        final SapCalendarEvent e = new SapCalendarEvent(this, new Object[]{menuId,
                                                                           posX,
                                                                           posY,
                                                                           startDate,
                                                                           endDate});
        for (SapCalendarListener listener : mSapCalendarListeners) {
            listener.handleContextMenuRequest(e);
        }
    }

    /**
     * fireDateSelected
     */
    public void fireDateSelected(String startDate, String endDate, boolean bMultiRangeSelection) {
        if (isTraceOn())
            traceOutput("CAL.fireDateSelected(Date startDate='" + startDate + "', Date endDate='" + endDate +
                            "', multiRangeSelection=" + bMultiRangeSelection + ")");

        // The multi-range flag travels as the integer 1 or 0, not as a Boolean.
        final SapCalendarEvent e = new SapCalendarEvent(this, new Object[]{startDate,
                endDate,
                bMultiRangeSelection ? 1 : 0});
        for (SapCalendarListener listener : mSapCalendarListeners) {
            listener.handleDateSelected(e);
        }
    }

    /**
     * Called from preselect; where carries the navigator's selection id unchanged.
     */
    public void firePreSelection (String startDate, String endDate, int where) {
        if (isTraceOn())
            traceOutput("firePreSelection(Date startDate='" + startDate
                                + "', Date endDate='" + endDate + "', where='" + where + "')");

        final SapCalendarEvent e = new SapCalendarEvent(this, new Object[]{startDate, endDate, where});
        for (SapCalendarListener listener : mSapCalendarListeners) {
            listener.handlePreSelection(e);
        }
    }


    public int getDragDropHandle() {
        // Delegates directly to the navigator, so this needs a view built by initViewers.
        final int result = mDateNavigator.getDragDropHandle();
        if (isTraceOn())
            traceOutput(methodTrace("getDragDropHandle())= " + result));
        return result;
    }

    /** Destroy component */
    public void destroy() {
    }

    /** Return the bean subtype for this class for CFW bean model generation.
     * @return String the BeanSubtype*/
    public String getBeanSubtype() {
        return WrapperInfo.getBeanSubtype(getClass());
    }


    /** Disable the listeners - used when setting properties from java side. */
    public void lockEvents() {
        // Brackets property changes made from the Java side: while locked, valueChanged fires
        // nothing and context menus are deferred until unlockEvents.
        mbEventLocked = true;
    }

    /** Check if the listeners are disabled.
     *  @return true if the listeners are disabled*/
    public boolean isLocked () {
        return mbEventLocked;
    }

    /** Get focus on DatePicker if present, else on the dropdown button or the navigator. */
    public void requestBeanFocus() {
        if (isTraceOn())
            traceOutput("requestBeanFocus()");

        // With a picker, the picker editor gets focus unless the navigator already owns it, so a
        // focused navigator keeps focus. Without a picker, the dropdown button wins over the
        // navigator.
        if (mDTPicker != null) {
            if (mDateNavigator == null || !mDateNavigator.isFocusOwner()) {
                mDTPicker.getEditor().requestFocusInWindow();
            }
        } else if (mDateNavigator != null) {
            if (mBtnDropdown != null) {
                mBtnDropdown.requestFocusInWindow();
            } else {
                mDateNavigator.requestFocusInWindow();
            }
        }
    }

    /**
     * Interface method from GuiServiceUserI.
     */
    public void setGuiService(GuiServiceI guiService) {
        if (isTraceOn())
            traceOutput("SetGuiService " );
        mGuiService = guiService;
    }


    /**
     * Interface method from SystemResourcesI.
     */
    public void setSystem(String system) {
        // Updates the client property and restyles only when the value actually changes; null is
        // ignored. setClient and setTheme follow the same pattern.
        if (system != null && !system.equals(getClientProperty("system"))) {
            putClientProperty("system", system);
            updateStyles();
        }
    }

    /**
     * Interface method from SystemResourcesI.
     */
    public void setClient(String client) {
        if (client != null && !client.equals(getClientProperty("client"))) {
            putClientProperty("client", client);
            updateStyles();
        }
    }

    /**
     * Interface method from SystemResourcesI.
     */
    public void setTheme(String theme) {
        if (theme != null && !theme.equals(getClientProperty("theme"))) {
            putClientProperty("theme", theme);
            updateStyles();
        }
    }

    void updateStyles() {
        // Runs on the event dispatch thread. Colors and fonts are refreshed first, because
        // updateCellSize and setupStyles measure with the new fonts.
        safeRunWait((() -> {
            Resource.updateColors(this);
            Resource.updateFonts();

            if (mDateNavigator != null) {
                mDateNavigator.updateCellSize();
                mDateNavigator.setupStyles();
            }
        }));
    }

    public void endComponentUpdate() {}

    public void setupComponentImpl() {
        // Applies each pending Personas value and then clears it on the delegate, so a later call
        // does not reapply it.
        if (mPersonasDelegate != null) {

            // Focus Date
            String focusDate = mPersonasDelegate.getFocusDate();
            if (focusDate != null) {
                setFocusDate(focusDate);
            }
            mPersonasDelegate.setFocusDate(null);

            String firstVisibleDate = mPersonasDelegate.getFirstVisibleDate();
            if (firstVisibleDate != null) {
                setFirstVisibleDate(firstVisibleDate);
            }
            mPersonasDelegate.setFirstVisibleDate(null);

            String persTooltip = (mPersonasDelegate == null) ? null : mPersonasDelegate.getTooltip();
            // Uses the delegate's tooltip as is; a null tooltip clears any tooltip already set.
            setToolTipText(persTooltip);
        }
    }

    /** Enable the listeners again. */
    public void unlockEvents() {
        // Unlocking takes fresh snapshots for fireValueChanges, so changes made while locked are
        // not reported as user changes.
        mbEventLocked = false;

        mscrFirstVisibleDate = getFirstVisibleDate();
        mscrSelectionInterval = getSelectionInterval();
        mscrStrFocusDate = getFocusDate();

        // A context menu that arrived while locked (see showContextMenu) is shown now.
        if (mbShowContextMenuLater)
            showContextMenu();
    }


    /** event handling for script recording.
     *  @return the ScriptEvent
     */
    public GuiScriptEventI fireValueChanges() {
        // Builds one script event. It gets an entry for each of focus date, first visible date and
        // selection interval that is non-null and differs from its snapshot, so an empty event
        // means no change.
        GuiScriptEventI scriptEvent = mGuiScriptService.createScriptEvent();

        // Focus Date
        String newStrFocusDate = getFocusDate();
        if (newStrFocusDate != null &&
            !newStrFocusDate.equals(mscrStrFocusDate)) {

            // Entry type 2 is passed to the script service as is; its parameter is the new
            // yyyymmdd or "start,end" string.
            GuiScriptEntryI entry = getGuiScriptService().createScriptEntry(2, "focusDate");
            entry.addParameter(newStrFocusDate);
            scriptEvent.addScriptEntry(entry);
        }

        // First visible Date
        String newFirstVisibleDate = getFirstVisibleDate();
        if (newFirstVisibleDate != null &&
            !newFirstVisibleDate.equals(mscrFirstVisibleDate)) {

            GuiScriptEntryI entry = getGuiScriptService().createScriptEntry(2, "firstVisibleDate");
            entry.addParameter(newFirstVisibleDate);
            scriptEvent.addScriptEntry(entry);
        }

        // Selection interval
        String newSelectionInterval = getSelectionInterval();
        if (newSelectionInterval != null &&
            !newSelectionInterval.equals(mscrSelectionInterval)) {

            GuiScriptEntryI entry = getGuiScriptService().createScriptEntry(2, "selectionInterval");
            entry.addParameter(newSelectionInterval);
            scriptEvent.addScriptEntry(entry);
        }

        return scriptEvent;
    }


    /**
     * Interface method from GuiScriptServiceUserI.
     */
    public void setGuiScriptService(GuiScriptServiceI guiScriptService) {
        mGuiScriptService = guiScriptService;
    }


    //------------------- Methods implement GuiAmbiPropsChangeListener ---------------------
    public void borderChanged() {
    }

    /**
     * Color and font changes restyle the control; the other ambient property changes are ignored.
     */
    public void colorChanged() {
        updateStyles();
    }

    public void dimensionChanged() {
    }

    public void fontChanged() {
        updateStyles();
    }

    public void iconChanged() {
    }

    public void insetsChanged() {
    }

    public void intChanged() {
    }

    public void objectChanged() {
    }

    public void stringChanged() {
    }

    //  ---------------------------- class SystemResourcesI -------------------------------

    /** Return a special Border for the given component and the given key.
       No system-specific border is provided here.
       @param comp the Subcomponent of the component which uses the returning border
       @param borderKey the 'key' value for specifying the border*/
    public Border getSystemBorder (JComponent comp, String borderKey) {
        return null;
    }

    /** Return a special default color for the given component an the given key.
       No system-specific color is provided here.
       @param comp the Subcomponent of the component which uses the returning color
       @param colorKey the 'key' value for specifying the color*/
    public Color getSystemColor (JComponent comp, String colorKey) {
        return null;
    }

    /** Return a special default icon for the given component and the given key.
       No system-specific icon is provided here.
       @param comp the Subcomponent of the component which uses the returning icon
       @param iconKey the 'key' value for specifying the icon
     */
    public Icon getSystemIcon (JComponent comp, String iconKey) {
        return null;
    }


//  -----------------------------  class GuiDumpStateI  ----------------------------------
    /**
     * dump state.
     * @param qualifier The qualifier
     * @return The dump state depending on the qualifier
     */
    public GuiCollectionI dumpState (String qualifier) {
        // The qualifier is not evaluated; the state comes from the control-state object created by
        // the GUI service.
        GuiControlStateI state = mGuiService.createControlState();
        return (state.getState());
    }

   /** Called by the SapContextMenu when a menu item is selected.
       @param evt the event containing the functionCode of the selected menu item
     */
    public void handleContextMenuSelected (FunctionCodeEvent evt) {
        // Listeners get the function code first; only afterwards is the menu detached.
        fireContextMenuSelected(evt.getFunctionCode());
        cleanupCtxMenus();
    }

     @Override
    public void popupMenuCanceled(PopupMenuEvent e) {
        cleanupCtxMenus();
    }

     @Override
    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
    }

     @Override
    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
    }

    /**
     * Detaches this control from the menu and drops the reference, so getContextMenu returns null
     * until trackContextMenu builds a new menu.
     */
    void cleanupCtxMenus() {
        if (mCtxMenu != null) {
            mCtxMenu.removePopupMenuListener(this);
            mCtxMenu.removeSapContextMenuListener(this);
            mCtxMenu = null;
        }
    }

    public boolean isGroupingContainer() {
        return true;
    }

    public boolean shouldMindComponentsOnSameLevel() {
        return false;
    }

    public boolean isInitialFocused() {
        return false;
    }

    public void setInitialFocused(boolean initialFocused) {
    }

    public boolean shouldReceiveEndMarker() {
        return false;
    }

    public AccSAPComponentKey getAccSAPComponentKey() {
        return null;
    }

    //-----------------------------------------------------------------------------------
    protected void fireContextMenuSelected (String functionCode) {
        traceOutput("fireContextMenuSelected(functionCode=" + functionCode + ")");

        // Single-element payload: the function code of the chosen item.
        final SapCalendarEvent e = new SapCalendarEvent(this, new Object[] { functionCode });
        synchronized(mSapCalendarListeners) {
            for (SapCalendarListener listener : mSapCalendarListeners) {
                listener.handleContextMenuSelected(e);
            }
        }
    }

    /**
     * Null menu data is ignored. Otherwise the host service builds the menu on the event dispatch
     * thread, this control registers as its listener, and showContextMenu opens it or defers it
     * while events are locked.
     */
    public void trackContextMenu(final DPDataI dpMenu) {
        if (dpMenu == null)
            return;

        safeRunWait(new Runnable() {
                @Override
                public void run() {
                    GuiContextMenu guiMenu = getGuiHostComponentService().buildAndSetContextMenu(dpMenu, mGuiService);
                    mCtxMenu = (SapContextMenu) guiMenu.getSAPContextMenu();
                    mCtxMenu.addSapContextMenuListener(SapCalendar.this);
                    showContextMenu();
                }
            });
    }

    /**
     * While locked, only the flag is set and unlockEvents calls this again. After showing, the
     * stored pixel position is reset to -1, so a later show without a mouse position centres on
     * the cell.
     */
    void showContextMenu() {
        if (!isLocked()) {
            safeRunWait(new Runnable() {
                    @Override
                    public void run() {
                        if (isTraceOn()) {
                            traceOutput("ShowContextMenu: x:" + mCtxMenuPosX + " y:" + mCtxMenuPosY + " row:" + mCtxMenuRow + " col:" + mCtxMenuCol);
                        }
                        Point menuPoint = calcContextMenuPosition();
                        mCtxMenu.show(mDateNavigator, menuPoint.x, menuPoint.y);
                        mCtxMenuPosX = -1;
                        mCtxMenuPosY = -1;
                        mbShowContextMenuLater = false;
                    }
                });
        } else {
            mbShowContextMenuLater = true;
        }
    }

    /**
     * Uses the mouse position when both coordinates are set. Otherwise it takes the centre of the
     * cell: for a cell rectangle x=40, y=20, width 30, height 18 the menu opens at (55, 29).
     */
    Point calcContextMenuPosition() {
        Point p = new Point(mCtxMenuPosX, mCtxMenuPosY);
        if (p.x < 0 || p.y < 0) {
            Rectangle rect = mDateNavigator.getCellRect(mCtxMenuRow, mCtxMenuCol, false);
            p.x = rect.x + (rect.width / 2);
            p.y = rect.y + (rect.height / 2);
        }
        return p;
    }

    //------------------------ FrontEndCalls

    /**
     * displays the calendar in the required style.
     * @param style The required calendar view.
     * @param sel The selection type.
     * @param strDTFormat Format for the date picker.
     * @param displayMonths Number of months to display.
     * @param strFocusDate Focus date, in case the style contains a datepicker the
     * date in the datepicker will be set to this date
     * @param isStandAlone If true, no day info requests are sent to the listeners.
     * @param weekBeginDay Day the week begins with: 6 for Saturday, 7 for Sunday, otherwise Monday.
     * @param yearBegin First year (not evaluated)
     * @param yearEnd Last year (not evaluated)
     * @param strWeekend Description of the weekend days, passed to the navigator.
     * @return Returns the interval between the calculated start and end date
     * of the calendar as "start,end".
     */
    public String initViewers(final int style, final int sel, final String strDTFormat, final int displayMonths, final String strFocusDate, final boolean isStandAlone, final int weekBeginDay, final int yearBegin, final int yearEnd, final String strWeekend) {
        // One-element array, because the anonymous Runnable cannot assign a local variable; the
        // value is read after safeRunWait returns.
        final String[] result = new String[1];
        safeRunWait(new Runnable() {
                @Override
                public void run() {
                    result[0] = intInitViewers(style, sel, strDTFormat, displayMonths, strFocusDate, isStandAlone, weekBeginDay, yearBegin, yearEnd, strWeekend);
                }
            });
        return result[0];
    }

    String intInitViewers(int style, int sel, String strDTFormat, int displayMonths, String strFocusDate,
                          boolean isStandAlone, int weekBeginDay, int yearBegin, int yearEnd, String strWeekend) {
        if (isTraceOn()) {
            traceOutput("InitViewers (style: " + style + ",strDTFormat: " + strDTFormat + ",displayMonths: "
                        + displayMonths + ",strFocusDate: " + strFocusDate + ",isStandAlone: "
                        + isStandAlone + ",weekBeginDay: " + weekBeginDay + ",yearBegin: " + yearBegin + ",yearEnd: "
                        + yearEnd + ",strWeekend: " + strWeekend + ")");
        }

        // Needs mGuiService, because the default names use its logon language. Names set earlier
        // by setMonthNames or setDayNames are kept.
        initDefaultValues(mCalendarType);

        mnDisplayStyle = style;
        mWeekInfo = getWeekInfo(weekBeginDay);
        mbStandAlone = isStandAlone;

        // Hijri: when the picker bit 1 is combined with any navigator bit (2, 4 or 8), the picker
        // bit is dropped, so style 3 becomes 2. The XOR with 0x200 then toggles the Hijri
        // navigator bit.
        if (mCalendarType == TYPE_HIJRI) {
            // Drop the date picker bit when a month view is shown
            if ((mnDisplayStyle & 1) > 0 && (mnDisplayStyle & 0xe) > 0) {
                mnDisplayStyle ^= 1;
            }
            // Special Navigator style for Hijri calendar
            mnDisplayStyle ^= 0x200;
        }

        // The today string goes through the map when one exists. A missing or wrongly sized string
        // gives null, and the system date is used instead.
        ChronoLocalDate todayDate = ABAPToDate(mTodayDate, true);
        if (todayDate == null) {
            todayDate = mChronology.dateNow();
        }

        // An empty or missing focus date falls back to today.
        final ChronoLocalDate focusDate = (strFocusDate != null && strFocusDate.length() > 0) ? ABAPToDate(strFocusDate) : todayDate;

        //
        // DatePicker
        //
        if ((mnDisplayStyle & 1) > 0) {
            mStrFormatDTPicker = strDTFormat;
            // The picker gets year, month and day fields read from the focus date; stateChanged
            // later keeps the navigator in step with picker edits.
            mDTPicker = new FocusDatePicker(focusDate.get(ChronoField.YEAR), focusDate.get(ChronoField.MONTH_OF_YEAR),
                                               focusDate.get(ChronoField.DAY_OF_MONTH), mStrFormatDTPicker);
            mDTPicker.setMinYear(mMinYear);
            mDTPicker.setMaxYear(mMaxYear);
            mDTPicker.addChangeListener(this);
        }

        //
        // Create DateNavigator
        boolean isPopup = (mnDisplayStyle & 8) > 0;
        if ((mnDisplayStyle & 0xe) > 0) {
            boolean isBelize = Resource.isBelize();
            // The Belize navigator in popup mode shows a single month regardless of displayMonths.
            mDateNavigator = isBelize
                ? new BelizeDateNavigator(mWeekInfo, mnDisplayStyle, sel, (isPopup ? 1 : displayMonths), mCalendarMap)
                : new CalDateNavigator(mWeekInfo, mnDisplayStyle, sel, displayMonths, mCalendarMap);
            // Restyles only after the navigator exists, so updateStyles can size its cells.
            updateStyles();
            mDateNavigator.setDateNavigatorListener(this);
            mDateNavigator.addGridCellListener(this);
            mDateNavigator.addGridCurrentCellListener(this);
            mDateNavigator.getSelectionModel().addGridSelecitonListener(this);
            // Registers cell control 3 (static cell) and 6 (header cell); the row and column
            // headers use 6 and ordinary cells use 3.
            mDateNavigator.registerCellControl(3, new StaticCell());
            mDateNavigator.registerCellControl(6, new HeaderCell());
            mDateNavigator.setCellTextLength(mCellTextLength);
            mDateNavigator.getRowHeaderStyle().setControl((byte) 6);
            mDateNavigator.getColHeaderStyle().setControl((byte) 6);
            mDateNavigator.getStandardStyle().setControl((byte) 3);

            mDateNavigator.setReadOnly(true);
            mDateNavigator.setOpaque(false);
            mDateNavigator.setWeekends(strWeekend);
            mDateNavigator.setMonthNames(mShortMonthNames, mLongMonthNames);
            mDateNavigator.setWeekDayNames(mShortDayNames, mLongDayNames);
            // With a calendar map, the navigator is limited to the full months the map covers; the
            // Belize popup is left unlimited.
            if (mCalendarMap != null && !(isBelize && isPopup)) {
                mDateNavigator.setCalendarInterval(getMapStartDate(), getMapEndDate());
            }

            // Scrolls to and focuses the start date before today is marked.
            mDateNavigator.goTo(focusDate, true);
            mDateNavigator.setToday(todayDate);

            // Popup style: the navigator lives in an undecorated dialog opened by the dropdown
            // button, not in this panel (see layoutConrol).
            if (isPopup) {
                mBtnDropdown = new JButton(new DropDownCalendarAction());
                mBtnDropdown.setMargin(new Insets(0, 0, 0, 0));
                mBtnDropdown.setIconTextGap(0);
                mCalPopupDialog = createCalendarDialog();
            }

            // Key actions are bound on the navigator in every style, including the popup dialog.
            installActions(mDateNavigator.getActionMap());
            installKeyBindings(mDateNavigator.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT));
        }

        layoutConrol();

        // Set only after the layout is installed. The returned interval is what getCalcInterval
        // reports for the new navigator.
        mViewInitialized = true;
        return getCalcInterval();
    }

    ChronoLocalDate getMapStartDate() {
        // Advances from the map's first ISO date with mCalendarMap.nextMonth. If the first day of
        // the week holding that date is outside the map, it advances once more from the following
        // day, so the first week row shown starts inside the map.
        ChronoLocalDate date =  mCalendarMap.nextMonth(mCalendarMap.getIsoStartDate());
        if (!mCalendarMap.containsIsoDate(date.with(TemporalAdjusters.previousOrSame(mWeekInfo.getFirstDayOfWeek())))) {
            return mCalendarMap.nextMonth(date.plus(1, ChronoUnit.DAYS));
        }
        return date;
    }

    ChronoLocalDate getMapEndDate() {
        // Mirror of getMapStartDate: it takes the day before the first of the month of the map's
        // last date. If the last day of that week (first weekday minus one) is outside the map, it
        // steps back one more month end.
        ChronoLocalDate date = mCalendarMap.firstDayMonth(mCalendarMap.getIsoEndDate()).minus(1, ChronoUnit.DAYS);
        if (!mCalendarMap.containsIsoDate(date.with(TemporalAdjusters.nextOrSame(mWeekInfo.getFirstDayOfWeek().minus(1))))) {
            return mCalendarMap.firstDayMonth(date).minus(1, ChronoUnit.DAYS);
        }
        return date;
    }

    JDialog createCalendarDialog() {
        // Owned by this panel's window; always on top and without decorations, so the
        // BorderedPanel content pane provides the border and resizing.
        JDialog dialog = new JDialog(SwingUtilities.getWindowAncestor(this), "Navigator");
        dialog.setContentPane(new BorderedPanel());
        dialog.setUndecorated(true);
        dialog.setResizable(true);
        dialog.add(mDateNavigator);
        dialog.setAlwaysOnTop(true);
        dialog.addWindowFocusListener(new WindowFocusListener() {
                @Override
                public void windowLostFocus(WindowEvent e) {
                    // On focus loss the dialog closes unless the pointer is over the dropdown
                    // button. A click on the button then toggles the dialog through
                    // DropDownCalendarAction instead of closing it and reopening it at once.
                    Rectangle btnRect = mBtnDropdown.getBounds();
                    btnRect.setLocation(mBtnDropdown.getLocationOnScreen());
                    Point mousePoint = MouseInfo.getPointerInfo().getLocation();

                    if  (!btnRect.contains(mousePoint)) {
                        mCalPopupDialog.dispose();
                    }
                }

                @Override
                public void windowGainedFocus(WindowEvent e) {
                }
            });
        return dialog;
    }



    /**
     * daystates.
     */
    public void updateDayInfo() {
        safeRunWait(new Runnable() {
                @Override
                public void run() {
                    if (isTraceOn())
                        traceOutput("UpdateDayInfo");

                    // Asks the backend for day info on the selected range, or on the focused day
                    // alone when nothing is selected.
                    ChronoLocalDate selBegin = mDateNavigator.getSelectionStartDate();
                    ChronoLocalDate selEnd = mDateNavigator.getSelectionEndDate();

                    if (selBegin == null) {
                        selBegin = selEnd = mDateNavigator.getFocusedDate();
                    }

                    fireInfoRequest(ABAPDATE.format(selBegin), ABAPDATE.format(selEnd));
                }
            });
    }

    /**
     * daystates.
     */
    public void resetDayInfo() {
        safeRunWait(new Runnable() {
                @Override
                public void run() {
                    if (isTraceOn())
                        traceOutput("ResetDayInfo");
                    if (!mViewInitialized) {
                        T.raceError("ResetDayInfo: control is not initialized yet.");
                        return;
                    }

                    // Clears day info in the navigator; without a navigator nothing happens.
                    if (mDateNavigator != null)
                        mDateNavigator.resetDayInfo();
                }
            });
    }

    /**
     * daystates.
     */
    public void goToDate(final String date) {
        safeRunWait(new Runnable() {
                @Override
                public void run() {
                    if (isTraceOn())
                        traceOutput("GoToDate (" + date + ")");
                    if (!mViewInitialized) {
                        T.raceError("ResetDayInfo: control is not initialized yet.");
                        return;
                    }

                    // The navigator scrolls to the date and focuses it; a styled picker is not
                    // updated here.
                    if (mDateNavigator != null)
                        mDateNavigator.goTo(ABAPToDate(date), true);
                }
            });
    }

    public void resetSelection() {
        safeRunWait(new Runnable() {
                @Override
                public void run() {
                    if (isTraceOn())
                        traceOutput("ResetSelection");

                    mDateNavigator.clearSelection();
                }
            });
    }

    public void weekSelectionDays (final String strDays) {
        safeRunWait(new Runnable() {
                @Override
                public void run() {
                    if (isTraceOn())
                        traceOutput("WeekSelectionDays (" + strDays + ")");

                    if (strDays == null)
                        return;

                    // Only the first seven characters are passed on, one per weekday position;
                    // shorter strings are passed unchanged.
                    String days = strDays;
                    if (strDays.length() > 7)
                        days = strDays.substring(0, 7);

                    mDateNavigator.setWeekSelectionDays(days);
                }
            });
    }

    public void aboutBox() {
        safeRunWait(new Runnable() {
                @Override
                public void run() {
                    if (isTraceOn())
                        traceOutput("AboutBox");

                    JOptionPane.showMessageDialog(SapCalendar.this, "Calendar Control");
                }
            });
    }

    public int getWeekNumber (final String date) {
        final int[] result = new int[1];
        safeRunWait(new Runnable() {
                @Override
                public void run() {
                    // Week of the week-based year under mWeekInfo, so it depends on the current
                    // week start. For example, 20231231 (a Sunday) is week 52 with ISO rules and
                    // week 1 with Sunday start.
                    result[0] = ABAPDATE.parse(date).get(mWeekInfo.weekOfWeekBasedYear());
                    if (isTraceOn())
                        traceOutput("GetWeekNumber (" + date + "): " + result[0]);
                }
            });
        return result[0];
    }

    public int getDay (String date) {
        // Parses the ISO string directly, without the calendar map and without switching threads.
        // getMonth and getYear work the same way.
        final int result = ABAPDATE.parse(date).get(ChronoField.DAY_OF_MONTH);
        if (isTraceOn())
            traceOutput("GetDay (" + date + "): " + result);
        return result;
    }

    public int getMonth (String date) {
        final int result = ABAPDATE.parse(date).get(ChronoField.MONTH_OF_YEAR);
        if (isTraceOn())
            traceOutput("GetMonth (" + date + "): " + result);
        return result;
    }

    public int getYear (String date) {
        final int result = ABAPDATE.parse(date).get(ChronoField.YEAR);
        if (isTraceOn())
            traceOutput("GetYear (" + date + "): " + result);
        return result;
    }

    public synchronized String getWeekday (String date) {
        // DAY_OF_WEEK runs from 1 (Monday) to 7 (Sunday), matching the array order; 20240101 is a
        // Monday and yields index 0.
        int weekDay = ABAPDATE.parse(date).get(ChronoField.DAY_OF_WEEK);
        final String result = mLongDayNames[weekDay - 1];
        if (isTraceOn())
            traceOutput("GetWeekday (" + date + "): " + result);
        return result;
    }

    public String createDate (int day, int month, int year) {
        // Month and day are zero-padded to two digits and the year is written as given: (5, 3,
        // 2024) gives "20240305".
        final String result = getABAPDateString(year, month, day);
        if (isTraceOn())
            traceOutput("CreateDate (day:" + day + ",month:" + month + ",year:" + year +  "): " + result);
        return result;
    }

    public void selectMonth (final int month, final int year) {
        safeRunWait(new Runnable() {
                @Override
                public void run() {
                    if (isTraceOn())
                        traceOutput("SelectMonth (month:" + month + ",year:" + year + "): ");
                    // Month is 1 to 12; the navigator receives the first day of that month in the
                    // ISO chronology.
                    mDateNavigator.selectMonth(mChronology.date(year, month, 1));
                }
            });
    }

    public void selectWeek (final int week, final int year) {
        safeRunWait(new Runnable() {
                @Override
                public void run() {
                    if (isTraceOn())
                        traceOutput("SelectWeek (week:" + week + ",year:" + year + "): ");

                    // Starting at 1 January, with() on the week fields keeps the day of week, so
                    // the result is the weekday of 1 January inside the requested week. For 2024
                    // with ISO rules, week 10 gives Monday 4 March.
                    ChronoLocalDate weekStartDate =
                        mChronology.dateYearDay(year, 1).with(mWeekInfo.weekBasedYear(), year)
                                         .with(mWeekInfo.weekOfWeekBasedYear(), week);
                    mDateNavigator.selectWeek(weekStartDate);
                }
            });
    }

    public void selectRange(final String from, final String to) {
        safeRunWait(new Runnable() {
                @Override
                public void run() {
                    if (isTraceOn())
                        traceOutput("SelectRange (from:" + from + ",to:" + to + "): ");
                    mDateNavigator.selectRange(ABAPToDate(from), ABAPToDate(to), true);
                }
            });
    }

    public int getColor (final String from) {
        final int[] result = new int[1];
        safeRunWait(new Runnable() {
                @Override
                public void run() {
                    // Zero when the navigator has no day info for the date.
                    result[0] = 0;
                    DayInfo cell = mDateNavigator.getDayInfo(ABAPToDate(from));
                    if (cell != null) {
                        result[0] = cell.mColor;
                    }
                }
            });

        if (isTraceOn())
            traceOutput("GetColor (from:" + from + "): " + result[0]);
        return result[0];
    }

    public boolean isWeekend (final String date) {
        final boolean[] result = new boolean[1];
        safeRunWait(new Runnable() {
                @Override
                public void run() {
                    // False when no day info exists for the date.
                    DayInfo cell = mDateNavigator.getDayInfo(ABAPToDate(date));
                    // Color 14 marks a weekend day
                    if (cell != null && cell.mColor == 14) {
                        result[0] = true;
                    }
                }
            });
        if (isTraceOn())
            traceOutput("IsWeekend (date:" + date + "): " + result[0]);
        return result[0];
    }

    public String getColorInfo(int color) {
        // Null for a color code that has neither a default nor a setDayInfo legend row.
        String result = mColorDayInfo.get(color);
        if (isTraceOn())
            traceOutput("GetColorInfo (color:" + color + "): " + result);
        return result;
    }

    public String getDateTooltip (final String date) {
        final String[] result = new String[1];
        safeRunWait(new Runnable() {
                @Override
                public void run() {
                    // Formats the ISO date with the FULL localized style set up in
                    // initDefaultValues.
                    result[0] = mTooltipFormat.format(ABAPDATE.parse(date));
                    if (isTraceOn())
                        traceOutput("GetDateTooltip (date:" + date + "): " + result[0]);
                }
            });
        return result[0];
    }

    public String getStartAndEndDate (final String currentDate, final int displayMonths, final int weekBeginDay) {
        final String[] result = new String[1];

        safeRunWait(new Runnable() {
                @Override
                public void run() {
                    // Fifteen months, of which 15 / 2 = 7 are taken on each side. Each end is then
                    // widened to whole week rows: 20240615 with ISO weeks gives
                    // "20231030,20250202" (1 November 2023 back to Monday, 31 January 2025 forward
                    // to Sunday).
                    final int calcMonths = 15;
                    // An empty string means the current date; note that mWeekInfo is replaced on
                    // the next line as a side effect.
                    final ChronoLocalDate curDate = (currentDate.length() > 0) ? ABAPToDate(currentDate) : mChronology.dateNow();

                    // Calcuate interval
                    mWeekInfo = getWeekInfo(weekBeginDay);
                    ChronoLocalDate beginDate = curDate.minus(calcMonths / 2, ChronoUnit.MONTHS);
                    ChronoLocalDate endDate = curDate.plus(calcMonths / 2, ChronoUnit.MONTHS);
                    beginDate = beginDate.with(TemporalAdjusters.firstDayOfMonth())
                                    .with(TemporalAdjusters.previousOrSame(mWeekInfo.getFirstDayOfWeek()));
                    endDate = endDate.with(TemporalAdjusters.lastDayOfMonth())
                                  .with(TemporalAdjusters.nextOrSame(mWeekInfo.getFirstDayOfWeek().minus(1)));
                    result[0] = ABAPDATE.format(beginDate) + "," + ABAPDATE.format(endDate);
                }
            });

        return result[0];
    }

    public void setHijriDateCellsFromBackend() {
    }

    public void setDragDropHandle(int handle) {
        mDateNavigator.setDragDropHandle(handle);
    }

    public void setDayNames(final DPDataI data) {
        safeRunWait(new Runnable() {
                @Override
                public void run() {
                    if (isTraceOn())
                        traceOutput("SetDayNames");

                    try {
                        // Rows hold a language, a day number, a short text and a long text. A row
                        // count of zero keeps the current names. Otherwise both arrays are
                        // replaced, with their size set to the row count.
                        GuiRowSet rowSet = data.getDataAsRowSet();
                        int nLines = rowSet.getRowCount();
                        if (nLines == 0)
                            return;

                        mShortDayNames = new String[nLines];
                        mLongDayNames  = new String[nLines];

                        CDataLine dataLine = new CDataLine();
                        for (int i = 0; i < nLines; ++i) {
                            if (!getDPLine(i + 1, rowSet, dataLine))
                                return;
                            // The number column is 1-based; entries not covered by any row stay
                            // null.
                            final int idx = Integer.parseInt(dataLine.number) - 1;
                            // Gregorian uses the short text and Hijri the long text, both cut to
                            // two characters. When that leaves nothing, the JDK's short name in
                            // the logon language is used.
                            String str = normalizeString((mCalendarType == TYPE_GREGORIAN) ? dataLine.shrottext : dataLine.longtext, 2);
                            if (str.length() == 0) {
                                str = DayOfWeek.of(idx + 1).getDisplayName(TextStyle.SHORT, new Locale(mGuiService.getLogonLanguage()));
                            }
                            if (str.length() > 0)
                                mShortDayNames[idx] = str;
                            str = normalizeString(dataLine.longtext, 20);
                            if (str.length() > 0)
                                mLongDayNames[idx] = str;
                        }
                    } catch(GuiDataProviderException e) {
                        T.raceError("SapCalendar.setDayNames(): Can't get row set:" + e, e);
                    }
                }
            });
    }

    /**
     * Null becomes "", then the string is trimmed and cut: ("  Monday ", 2) gives "Mo".
     */
    private String normalizeString(String str, int maxLength) {
        if (str == null) {
            return "";
        }

        // Trim surrounding whitespace
        str = str.trim();

        return str.length() > maxLength ? str.substring(0, maxLength) : str;
    }

    public void setMonthNames(final DPDataI data) {
        safeRunWait(new Runnable() {
                @Override
                public void run() {
                    if (isTraceOn())
                        traceOutput("SetMonthNames");

                    // Hijri keeps the names computed in initDefaultValues; backend month names are
                    // ignored.
                    if (mCalendarType == TYPE_HIJRI)
                        return;

                    try {
                        GuiRowSet rowSet = data.getDataAsRowSet();
                        int nLines = rowSet.getRowCount();
                        if (nLines == 0) {
                            return;
                        }

                        mShortMonthNames = new String[nLines];
                        mLongMonthNames = new String[nLines];

                        CDataLine dataLine = new CDataLine();
                        for (int i = 0; i < nLines; i++) {
                            if (!getDPLine(i + 1, rowSet, dataLine))
                                return;
                            String str   = normalizeString(dataLine.number, 2);
                            int    idx   = Integer.parseInt(dataLine.number) - 1;
                            // Short names are cut to 3 characters and long names to 10; blank
                            // texts leave the entry null.
                            str = normalizeString(dataLine.shrottext, 3);
                            if (str.length() > 0)
                                mShortMonthNames[idx] = str;
                            str = normalizeString(dataLine.longtext, 10);
                            if (str.length() > 0)
                                mLongMonthNames[idx] = str;
                        }
                        // Drops the cached month menu; showMonthCtxMenu creates a new one from the
                        // new names.
                        mMonthCtxMenu = null;
                    } catch (GuiDataProviderException e) {
                        T.raceError("SapCalendar.setMonthNames(): Can't get rowset:" + e, e);
                    }
                }
            });
    }

    public void setDayInfo(final DPDataI data) {
        safeRunWait(new Runnable() {
                @Override
                public void run() {
                    if (isTraceOn())
                        traceOutput("SetDayInfo");
                    if (!mViewInitialized) {
                        T.raceError("SetDayInfo: control is not initialized yet.");
                        return;
                    }

                    try {
                        GuiRowSet rowSet = data.getDataAsRowSet();
                        int nLines = rowSet.getRowCount();
                        // Each row holds a color, a date and a text. A failing row stops
                        // processing, but rows already applied stay in effect.
                        CDayInfo dataLine = new CDayInfo();

                        DayInfo cellData = new DayInfo();
                        for (int i = 0; i < nLines; i++) {
                            if (!getDPLine(i + 1, rowSet, dataLine))
                                return;
                            String strKey = normalizeString(dataLine.date, 8);
                            // A row without a date defines the legend text for its color code, as
                            // used by getColorInfo.
                            if (strKey.length() == 0) {
                                final int nColor = dataLine.color;
                                String strDayText = normalizeString(dataLine.text, 30);
                                mColorDayInfo.put(nColor, strDayText);
                            } else {
                                ChronoLocalDate date = ABAPToDate(strKey);
                                cellData.mColor = dataLine.color;
                                String str = normalizeString(dataLine.text, 30);
                                // The tooltip stays null when the text is blank and the color is 8
                                // or lower; higher colors such as weekend 14 keep even an empty
                                // text.
                                cellData.mTooltip = (str.length() > 0 || cellData.mColor > 8)
                                                        ? str : null;
                                // Cell text is only produced when a cell text length is
                                // configured, cut to that length.
                                cellData.mCustomText = (mCellTextLength > 0) ?
                                    normalizeString(dataLine.text, mCellTextLength) : null;
                                // The same DayInfo instance is refilled and passed for every dated
                                // row.
                                mDateNavigator.setDayInfo(date, cellData);
                            }
                        }
                    } catch (GuiDataProviderException e) {
                        T.raceError("SetDayInfo: error getting data from DP", e);
                    }
                }
            });
    }

    public int getNavigatorHeight() {
        final int[] height = new int[1];
        safeRunWait(new Runnable() {
                @Override
                public void run() {
                    // Preferred size of the navigator, not its current bounds; getNavigatorWidth
                    // works the same way.
                    height[0] = mDateNavigator.getPreferredSize().height;
                }
        });
        if (isTraceOn())
            traceOutput("GetNavigatorHeight: " + height[0]);
        return height[0];
    }

    public int getNavigatorWidth() {
        final int[] width = new int[1];
        safeRunWait(new Runnable() {
                @Override
                public void run() {
                    width[0] = mDateNavigator.getPreferredSize().width;
                }
        });
        if (isTraceOn())
            traceOutput("GetNavigatorWidth: " + width[0]);
        return width[0];
    }

    public void setToday(final String strToday) {
        safeRunWait(new Runnable() {
                @Override
                public void run() {
                    if (isTraceOn())
                        traceOutput("SetToday(today: " + strToday + ")");

                    // Stored in every case, so intInitViewers picks it up when it runs later; the
                    // navigator is updated only once the view exists.
                    mTodayDate = strToday;
                    if (mViewInitialized) {
                        ChronoLocalDate dToday = ABAPToDate(mTodayDate, true);
                        if (mDateNavigator != null) {
                            mDateNavigator.setToday(dToday);
                        }
                    }
                }
            });
    }

    public DPDataI getSelection() {
        if (isTraceOn())
            traceOutput("GetSelection");
        if (!mViewInitialized) {
            T.raceError("SetSelection: control is not initialized yet.");
            return null;
        }

        final boolean[] error = new boolean[1];

        safeRunWait(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Writes row 1 with flag 1 (start) and row 2 with flag 2 (end). Nothing is
                        // written without a selection; null is returned on provider errors or
                        // before initialization.
                        GuiRowSet rowSet = mdpSelection.getDataAsRowSet();
                        CSelectionInfo dataLine = new CSelectionInfo();
                        ChronoLocalDate selBeginDate = mDateNavigator.getSelectionStartDate();
                        if (selBeginDate != null) {
                            dataLine.mDate = ABAPDATE.format(selBeginDate);
                            dataLine.mActionFlag = 1;
                            setDPLine(1, rowSet, dataLine);
                            dataLine.mDate = ABAPDATE.format(mDateNavigator.getSelectionEndDate());
                            dataLine.mActionFlag = 2;
                            setDPLine(2, rowSet, dataLine);
                        }
                    } catch (GuiDataProviderException e) {
                        T.raceError("SetSelection: Data provider init failed");
                        error[0] = true;
                    }
                }
        });

        return error[0] ? null : mdpSelection;
    }

    public void setSelection(final DPDataI data) {
        safeRunWait(new Runnable() {
                @Override
                public void run() {
                    if (isTraceOn())
                        traceOutput("SetSelection");
                    if (!mViewInitialized) {
                        T.raceError("SetSelection: control is not initialized yet.");
                        return;
                    }

                    GuiRowSet rowSet;
                    try {
                        rowSet = data.getDataAsRowSet();
                    } catch (GuiDataProviderException e) {
                        T.raceError("SetSelection: Data provider init failed");
                        return;
                    }
                    int nLines = rowSet.getRowCount();
                    CSelectionInfo dataLine = new CSelectionInfo();
                    boolean bScrollToMiddle = true;
                    ChronoLocalDate selBegin = null, selEnd = null;

                    // Rows are read in order. Flag 3 turns off scroll-to-middle for all later
                    // ranges, flag 1 sets the begin and flag 2 applies the range. Rows (20240301,
                    // 1), (20240305, 2) select 1 to 5 March and centre it; a begin after the end
                    // is ignored.
                    for (int i = 0; i < nLines; ++i) {
                        if (!getDPLine(i + 1, rowSet, dataLine))
                            return;
                        if (dataLine.mActionFlag == 3) {
                            bScrollToMiddle = false;
                        } else if (dataLine.mActionFlag == 1) {
                            selBegin = ABAPToDate(dataLine.mDate);
                        } else if (dataLine.mActionFlag == 2) {
                            selEnd = ABAPToDate(dataLine.mDate);
                            if (selBegin != null && selEnd != null &&
                                (selBegin.isBefore(selEnd) || selBegin.isEqual(selEnd)))
                            {
                                mDateNavigator.selectRange(selBegin, selEnd, bScrollToMiddle);
                            }
                        }
                    }
                }
            });
    }

    public void setSelectionTableType(final DPDataI data) {
        safeRunWait(new Runnable() {
                @Override
                public void run() {
                    if (isTraceOn())
                        traceOutput("SetSelectionTableType");
                    // Only stores the provider; getSelection fills it on request.
                    mdpSelection = data;
                }
            });
    }

    public int getPickerHeight() {
        final int[] height = new int[1];
        safeRunWait(new Runnable() {
                @Override
                public void run() {
                    // Zero when there is no picker.
                    if (mDTPicker != null)
                        height[0] = mDTPicker.getHeight();
                }
            });

        if (isTraceOn())
            traceOutput("GetPickerHeight: " + height[0]);

        return height[0];
    }

    public String getCalcInterval() {
        // Without a navigator the result is just ",".
        final String[] result = { "," };
        safeRunWait(new Runnable() {
                @Override
                public void run() {
                    if (mDateNavigator != null) {
                        result[0] = ABAPDATE.format(mDateNavigator.getStartDate()) + "," +
                                ABAPDATE.format(mDateNavigator.getEndDate());
                    }
                }
            });

        if (isTraceOn())
            traceOutput("GetCalcInterval: " + result[0]);
        return result[0];
    }

    public void setCalcInterval(final String interval) {
        safeRunWait(new Runnable() {
                @Override
                public void run() {
                    if (isTraceOn())
                        traceOutput("SetCalcInterval (interval: " + interval + ")");

                    if ((interval == null || interval.length() == 0)) {
                        return;
                    }

                    // Expects "yyyymmdd,yyyymmdd": the first eight characters are the start, and
                    // everything after the comma at index 8 is the end.
                    ChronoLocalDate begin = ABAPToDate(interval.substring(0, 8));
                    ChronoLocalDate end = ABAPToDate(interval.substring(9));

                    mDateNavigator.setCalendarInterval(begin, end);
                }
            });
    }

    public int getVersion() {
        // Fixed control version reported to the backend.
        final int version = 113;
        if (isTraceOn())
            traceOutput("GetVersion: " + version + ")");
        return version;
    }

    public void setPreSelectionStyle(final int preSelectionStyle) {
        safeRunWait(new Runnable() {
                @Override
                public void run() {
                    if (isTraceOn())
                        traceOutput("SetPreSelectionStyle (style: " + preSelectionStyle + ")");
                    // Also registers this control as the navigator's preselection filter, so the
                    // navigator asks preselect before selecting.
                    mPreSelectionStyle = preSelectionStyle;
                    if (mDateNavigator != null) {
                        mDateNavigator.setPreselectionFilter(SapCalendar.this);
                    }
                }
            });
    }

    public void setCellTextLength(final int length) {
        safeRunWait(new Runnable() {
                @Override
                public void run() {
                    if (isTraceOn())
                        traceOutput("SetCellTextLength (length: " + length + ")");
                    // Stored even before initViewers, which passes it to the new navigator.
                    mCellTextLength = length;
                    if (mDateNavigator != null)
                        mDateNavigator.setCellTextLength(length);
                }
            });
    }

    public int getCellTextLength() {
        final int[] result = new int[1];
        safeRunWait(new Runnable() {
                @Override
                public void run() {
                    if (isTraceOn())
                        traceOutput("GetCellTextLength : " + mCellTextLength);
                    result[0] = mCellTextLength;
                }
            });
        return result[0];
    }

    /**
     * Only traces; the font value is not applied.
     */
    public void setDefaultFont(int font) {
        if (isTraceOn())
            traceOutput("SetDefaultFont (font: " + font + ")");
    }

    public void setFirstVisibleDate(final String date) {
        safeRunWait(new Runnable() {
                @Override
                public void run() {
                    if (isTraceOn())
                        traceOutput("SetFirstVisibleDate (date: " + date + ")");
                    // Ignored without a navigator.
                    if (mDateNavigator != null) {
                        mDateNavigator.setFirstVisibleDate(ABAPToDate(date));
                    }
                }
            });
    }

    public String getFirstVisibleDate() {
    	final String[] date = new String[1];
        safeRunWait(new Runnable() {
                @Override
                public void run() {
                    // Null when there is no navigator or no first visible date.
                    if (mDateNavigator != null) {
                        ChronoLocalDate fvDate = mDateNavigator.getFirstVisibleDate();
                        if (fvDate != null) {
                            date[0] = ABAPDATE.format(fvDate);
                        }
                    }

                }
            });
        if (isTraceOn())
            traceOutput("GetFirstVisibleDate: " + date[0] + ")");
        return date[0];
    }

    public String getLastVisibleDate() {
    	final String[] date = new String[1];
        safeRunWait(new Runnable() {
                @Override
                public void run() {
                    if (mDateNavigator != null)
                        date[0] = ABAPDATE.format(mDateNavigator.getLastVisibleDate());
                }
            });

        if (isTraceOn())
            traceOutput("GetLastVisibleDate: " + date[0] + ")");

        return date[0];
    }

    public void setFocusDate(final String date) {
        if (isTraceOn())
            traceOutput("SetFocusDate (date: " + date + ")");

        // Null or empty dates are ignored before switching threads.
        if ((date == null || date.length() == 0)) {
            return;
        }

        safeRunWait(new Runnable() {
                @Override
                public void run() {
                    // The navigator wins when both exist; the picker alone is set from the split
                    // year, month and day.
                    if (mDateNavigator != null) {
                        mDateNavigator.goTo(ABAPToDate(date), false);
                    } else if (mDTPicker != null) {
                        int[] myd = ABAPtoYearMonthDay(date);
                        mDTPicker.setDate(myd[0], myd[1], myd[2]);
                    }
                }
            });
    }

    public String getFocusDate() {
    	final String[] date = new String[1];
        safeRunWait(new Runnable() {
                @Override
                public void run() {
                    if (mDateNavigator != null) {
                        ChronoLocalDate focusDate = mDateNavigator.getFocusedDate();
                        if (focusDate != null)
                            date[0] = ABAPDATE.format(focusDate);
                    } else if (mDTPicker != null) {
                        // For a picker-only control the value comes from its java.util.Date,
                        // formatted as yyyyMMdd.
                        date[0] = ABAPDATE_DP.format(mDTPicker.getDate());
                    }
                }
            });
        if (isTraceOn())
            traceOutput("GetFocusDate: " + date[0] + ")");
        return date[0];
    }

    public void setSelectionInterval(final String date) {
        safeRunWait(new Runnable() {
                @Override
                public void run() {
                    if (isTraceOn())
                        traceOutput("SetSelectionInterval (date: " + date + ")");

                    if ((date == null || date.length() == 0)) {
                        return;
                    }

                    if (mDateNavigator == null) {
                        return;
                    }

                    // Same "start,end" layout as setCalcInterval; unlike selectRange from the
                    // backend, this does not scroll the range to the middle.
                    String strSelBegin = date.substring(0, 8);
                    String strSelEnd = date.substring(9);

                    mDateNavigator.selectRange(ABAPToDate(strSelBegin), ABAPToDate(strSelEnd), false);
                }
            });
    }

    public String getSelectionInterval() {
    	final String[] date = new String[1];
        safeRunWait(new Runnable() {
                @Override
                public void run() {
                    if (mDateNavigator != null) {
                        ChronoLocalDate selBegin = mDateNavigator.getSelectionStartDate();
                        ChronoLocalDate selEnd = mDateNavigator.getSelectionEndDate();
                        // Null unless both selection ends exist.
                        if (selBegin != null && selEnd != null) {
                            date[0] = ABAPDATE.format(selBegin) + "," + ABAPDATE.format(selEnd);
                        }
                    }

                    if (isTraceOn())
                        traceOutput("GetSelectionInterval: " + date[0] + ")");
                }
            });
        return date[0];
    }

    public void setContextMenuCellRow(final int row) {
        safeRunWait(new Runnable() {
                @Override
                public void run() {
                    if (isTraceOn())
                        traceOutput("SetContextMenuCellRow (row: " + row + ")");
                    // Row of the cell used by calcContextMenuPosition when no mouse position is
                    // stored.
                    mCtxMenuRow = row;
                }
            });
    }

    public int getContextMenuCellRow() {
        final int[] row = new int[1];
        safeRunWait(new Runnable() {
                @Override
                public void run() {
                    row[0] = mCtxMenuRow;
                    if (isTraceOn())
                        traceOutput("GetContextMenuCellRow: " + row[0] + ")");
                }
            });
        return row[0];
    }

    public void setContextMenuCellCol(final int col) {
        safeRunWait(new Runnable() {
                @Override
                public void run() {
                    if (isTraceOn())
                        traceOutput("SetContextMenuCellCol (col: " + col + ")");
                    mCtxMenuCol = col;
                }
            });
    }

    public int getContextMenuCellCol() {
        final int[] col = new int[1];
        safeRunWait(new Runnable() {
                @Override
                public void run() {
                    col[0] = mCtxMenuCol;
                    if (isTraceOn())
                        traceOutput("GetContextMenuCellCol: " + col[0] + ")");
                }
            });
        return col[0];
    }

    public boolean getHorizontal() {
        final boolean[] hor = new boolean[1];
        safeRunWait(new Runnable() {
                @Override
                public void run() {
                    // Reads the navigator directly, so this needs a built view.
                    hor[0] = mDateNavigator.isHorizontal();
                    if (isTraceOn())
                        traceOutput("GetHorizontal: " + hor[0] + ")");
                }
            });
        return hor[0];
    }

    public boolean isHorizontal() {
        return getHorizontal();
    }

    public String getStartSelection() {
    	final String[] result = new String[1];
        safeRunWait(new Runnable() {
                @Override
                public void run() {
                    ChronoLocalDate startSel = mDateNavigator.getSelectionStartDate();
                    if (isTraceOn())
                        traceOutput("GetStartSelection: " + startSel + ")");
                    // An empty string, not null, when nothing is selected; getEndSelection behaves
                    // the same way.
                    result[0] = (startSel == null) ? "" : ABAPDATE.format(startSel);
                }
            });
        return result[0];
    }

    public String getEndSelection() {
    	final String[] result = new String[1];
        safeRunWait(new Runnable() {
                @Override
                public void run() {
                    ChronoLocalDate endSel = mDateNavigator.getSelectionEndDate();
                    if (isTraceOn())
                        traceOutput("GetEndSelection: " + endSel + ")");
                    result[0] = (endSel == null) ? "" : ABAPDATE.format(endSel);
                }
            });
        return result[0];
    }

    public void setCalendarType(final int type) {
        safeRunWait(new Runnable() {
                @Override
                public void run() {
                    if (isTraceOn())
                        traceOutput("SetCalendarType: " + type + ")");
                    // Only stores the type; the chronology is unchanged and the view is not
                    // rebuilt.
                    mCalendarType = type;
                }
            });
    }

    void initDefaultValues(int calendarType) {
        // Builds the locale from the logon language, used for all default names.
        Locale loc = new Locale(mGuiService.getLogonLanguage());

        // Min/Max Year
        mMinYear = 1601;
        mMaxYear = 9999;

        // Create localized default names
        if (mShortMonthNames == null) {
            DateTimeFormatter sMonForm = DateTimeFormatter.ofPattern("MMM", loc);
            DateTimeFormatter lMonForm = DateTimeFormatter.ofPattern("MMMM", loc);

            mShortMonthNames = new String[12];
            mLongMonthNames = new String[12];

            if (calendarType == TYPE_HIJRI) {
                sMonForm = sMonForm.withChronology(HijrahChronology.INSTANCE);
                lMonForm = lMonForm.withChronology(HijrahChronology.INSTANCE);
                // Hijri month names come from the 12 months that start at the first day of the
                // current Hijri year, formatted in the Hijri chronology.
                HijrahDate initDate = HijrahDate.now().with(TemporalAdjusters.firstDayOfYear());
                for (int i = 0; i < 12; i++) {
                    HijrahDate date = initDate.plus(i, ChronoUnit.MONTHS);
                    mShortMonthNames[i] = sMonForm.format(date);
                    mLongMonthNames[i] = lMonForm.format(date);
                }
                mMinYear = 1010;
            } else {
                Month[] months = Month.values();
                for (Month m : months) {
                    mShortMonthNames[m.getValue() - 1] = sMonForm.format(m);
                    mLongMonthNames[m.getValue() - 1] = lMonForm.format(m);
                }
            }
        }

        if (mShortDayNames == null) {
            DayOfWeek[] days = DayOfWeek.values();
            mShortDayNames = new String[days.length];
            mLongDayNames = new String[days.length];

            for (DayOfWeek d : days) {
                // Default short weekday names are cut to two characters, the same as backend names
                // in setDayNames.
                mShortDayNames[d.getValue() - 1] = normalizeString(d.getDisplayName(TextStyle.SHORT, loc), 2);
                mLongDayNames[d.getValue() - 1] = d.getDisplayName(TextStyle.FULL, loc);
            }
        }

        mTooltipFormat = DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL);
    }


    public void setHijriDayInfo (final DPDataI data) {
        safeRunWait(new Runnable() {
                @Override
                public void run() {
                    if (isTraceOn())
                        traceOutput("SetHijriDayInfo");
                    try {
                        // Created once, with limits of 355 days per year, 30 days per month and 12
                        // months per year; later calls reuse it and replace its data.
                        if (mCalendarMap == null) {
                            mCalendarMap = new CalendarMap();
                            mCalendarMap.setMaxYearDays(355);
                            mCalendarMap.setMaxMonthDays(30);
                            mCalendarMap.setMonthsInYear(12);
                        }

                        GuiRowSet rowSet = data.getDataAsRowSet();
                        int nLines = rowSet.getRowCount();
                        CHijriDayInfo dataLine = new CHijriDayInfo();
                        ChronoLocalDate dateStart = null;
                        ChronoLocalDate dateEnd = null;
                        int[] mapData = new int[nLines];

                        // Each row pairs a Gregorian date with a Hijri value. Every Hijri value is
                        // stored as an integer in row order, while only the first and last rows
                        // give the ISO start and end; with a single row the end stays null.
                        for (int i = 1; i <= nLines; i++) {
                            if (!getDPLine(i, rowSet, dataLine))
                                return;
                            String gregDate = normalizeString(dataLine.date, 8);
                            String hijriDate = normalizeString(dataLine.hijriDate, 8);
                            mapData[i - 1] = Integer.parseInt(hijriDate);
                            if (i == 1) {
                                dateStart = ABAPToDate(gregDate);
                            } else if (i == nLines) {
                                dateEnd = ABAPToDate(gregDate);
                            }
                        }

                        if (dateStart != null && mCalendarMap != null) {
                            mCalendarMap.setData(dateStart, dateEnd, mapData);
                            // A map date that goToMapDate could not resolve earlier is retried now
                            // that the data is loaded.
                            if (mPendingMapDateFocus != 0) {
                                goToMapDate(mPendingMapDateFocus);
                                mPendingMapDateFocus = 0;
                            }
                        }
                    } catch (GuiDataProviderException e) {
                        T.raceError("SapCalendar.setHijriDayInfo(): Can't get row set:" + e, e);
                    }
                }
            });
    }

    //------------------------------------------------------------------------------------------------

    private void layoutConrol() {
        setLayout(new CalendarLayout());
        // Only bits 2 and 4 embed the navigator and register for drag and drop; a popup navigator
        // stays in its dialog.
        if ((mnDisplayStyle & 6) > 0) {
            add(mDateNavigator);
            mGuiService.registerForDragDropService(this);
        }

        if (mDTPicker != null)
            add(mDTPicker);

        if (mBtnDropdown != null)
            add(mBtnDropdown);
    }

    static final boolean isTraceOn() {
        // Tracing for this control is enabled through the "CAL" category.
        return T.race("CAL");
    }

    static final void traceOutput (String traceText) {
        traceOutputDirectly("SapCalendar[" + mID + "] " + traceText);
    }

    static final void traceOutputDirectly (String traceText) {
        T.race("CAL", traceText);
    }

    /**
     * Context menu request for the given cell; the request is forwarded to the listeners
     * with the position of the cell.
     */
    public void contextMenu(int contextMenuId, String strRow, String strCol, String dateBegin, String dateEnd) {
        // Row and column arrive as strings. After storing them, the position is the stored mouse
        // point if one is still set, otherwise the cell centre.
        int row = Integer.valueOf(strRow);
        int col = Integer.valueOf(strCol);
        setContextMenuCellRow(row);
        setContextMenuCellCol(col);
        Point ctxMenuPoint = calcContextMenuPosition();
        fireContextMenuRequest(contextMenuId, ctxMenuPoint.x, ctxMenuPoint.y, dateBegin, dateEnd);
    }

    public void selectContextMenuItem(final String id) {
        safeRunWait(new Runnable() {
                @Override
                public void run() {
                    // Ignored when no backend context menu is currently attached.
                    if (mCtxMenu != null) {
                        mCtxMenu.selectContextMenuItem(id);
                    }
                }
            });
    }

    /**
     * Return the script service.
     */
    public GuiScriptServiceI getGuiScriptService() {
        return mGuiScriptService;
    }


    private boolean getDPLine(final int index, final GuiRowSet rowSet, final CDataLine dataLine) {
        boolean retVal = false;
        try {
            // The row set index is 1-based. Columns 1 to 4 are language, number, short text and
            // long text; on a read error the failure is traced and false stops the caller's loop.
            rowSet.setIndex(index);
            dataLine.language  = (String) rowSet.getColumnItem(1);
            dataLine.number    = (String) rowSet.getColumnItem(2);
            dataLine.shrottext = (String) rowSet.getColumnItem(3);
            dataLine.longtext  = (String) rowSet.getColumnItem(4);
            retVal = true;
        } catch (EOFException e) {
            T.raceError("SapCalendar.getDPLine(): unexpected end of data: " + e, e);
        } catch (IOException e) {
            T.raceError("SapCalendar.getDPLine(): Can't get column data from row set: " + e, e);
        }
        return retVal;
    }

    private boolean getDPLine(final int index, final GuiRowSet rowSet, final CDayInfo dataLine) {
        boolean retVal = false;
        rowSet.setIndex(index);
        try {
            // Column 1 is an Integer color, followed by the date and the text.
            dataLine.color = (Integer)rowSet.getColumnItem(1);
            dataLine.date  = (String) rowSet.getColumnItem(2);
            dataLine.text  = (String) rowSet.getColumnItem(3);
            retVal = true;
        } catch (EOFException e) {
            T.raceError("SapCalendar.getDPLine(): unexpected end of data: " + e, e);
        } catch (IOException e) {
            T.raceError("SapCalendar.getDPLine(): Can't get column data from row set: " + e, e);
        }
        return retVal;
    }

    private boolean getDPLine(final int index, final GuiRowSet rowSet, final CHijriDayInfo dataLine) {
        boolean retVal = false;
        try {
            rowSet.setIndex(index);
            // Column 1 is the Gregorian date, column 2 the Hijri value, both strings.
            dataLine.date = (String) rowSet.getColumnItem(1);
            dataLine.hijriDate = (String) rowSet.getColumnItem(2);
            retVal = true;
        } catch (EOFException e) {
            T.raceError("SapCalendar.getDPLine(): Unexpected end of file: " + e, e);
        } catch (IOException e) {
            T.raceError("SapCalendar.getDPLine(): Error reading column item from row set: " + e, e);
        }
        return retVal;
    }

    private boolean getDPLine(final int index, final GuiRowSet rowSet, final CSelectionInfo dataLine) {
        boolean retVal = false;
        try {
            rowSet.setIndex(index);
            // Column 1 is the date string and column 2 the Integer action flag (1 begin, 2 end, 3
            // no scroll).
            dataLine.mDate = (String)rowSet.getColumnItem(1);
            dataLine.mActionFlag = (Integer) rowSet.getColumnItem(2);
            retVal = true;
        } catch (EOFException e) {
            T.raceError("SapCalendar.getDPLine(): Unexpected end of data: " + e, e);
        } catch (IOException e) {
            T.raceError("SapCalendar.getDPLine(): Error reading column item from row set:" + e, e);
        }
        return retVal;
    }

    private void setDPLine(final int index, final GuiRowSet rowSet, final CSelectionInfo dataLine) {
        try {
            rowSet.setIndex(index);
            // Adds a new row at the given index before filling the date and flag columns.
            rowSet.newRow();
            rowSet.setColumnValue(1, dataLine.mDate);
            rowSet.setColumnValue(2, dataLine.mActionFlag);
        } catch (IOException e) {
            T.raceError("SapCalendar.setDPLine(): Error writing column value into row set: " + e, e);
        }
    }

    /**
     * Layout used only through layoutContainer; sizes are not reported (null), so the container
     * size comes from outside.
     */
    class CalendarLayout implements LayoutManager2 {
        /**
         * Fixed height of a sample DatePicker, measured once. Both the picker and the dropdown
         * button get this height.
         */
        private int mDDBHeight = new DatePicker(2000, 1, 1, "DDMMYY").getPreferredSize().height;

        public void addLayoutComponent(Component comp, Object constraints) {
        }

        public float getLayoutAlignmentX(Container target) {
            return 0;
        }

        public float getLayoutAlignmentY(Container target) {
            return 0;
        }

        public void invalidateLayout(Container target) {
        }

        public Dimension maximumLayoutSize(Container target) {
            return null;
        }

        public void addLayoutComponent(String name, Component comp) {
        }

        public void layoutContainer(Container parent) {
            synchronized(parent.getTreeLock()) {
                int parentWidth = parent.getWidth();
                int parentHeight = parent.getHeight();
                Insets insets = parent.getInsets();
                int availWidth = parentWidth - insets.left - insets.right;
                int availHeight = parentHeight - insets.top - insets.bottom;
                // Style bit 2 means a vertical navigator.
                boolean isVertNav = (mnDisplayStyle & 2) > 0;

                int width = availWidth;
                int height = availHeight;
                int x = insets.left;
                int y = insets.top;

                int ddBtnWidth = (mBtnDropdown != null) ? mBtnDropdown.getPreferredSize().width : 0;
                // Dropdown button determines width (and x position)
                if (ddBtnWidth == 0 && mDateNavigator != null) {
                    Dimension prefSize = mDateNavigator.getPreferredSize();
                    int alignment  = mDateNavigator.getAlignment();
                    if (alignment != 2) {
                        // A vertical scroll bar that will appear widens the preferred width so the
                        // cells are not squeezed.
                        if (mDateNavigator.getVerticalScrollBarPolicy() == JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED && prefSize.height > availHeight)
                            prefSize.width += mDateNavigator.getVerticalScrollBar().getPreferredSize().width;

                        if (mDateNavigator.getHorizontalScrollBarPolicy() == 20 && prefSize.width > availWidth)
                            prefSize.height += mDateNavigator.getHorizontalScrollBar().getPreferredSize().height;

                        // A vertical navigator takes at most its preferred width. The height is
                        // capped at the preferred height unless it is a vertical multi-month view,
                        // which fills the height.
                        width  = isVertNav ? Math.min(width, prefSize.width) : width;
                        height = (isVertNav && !mDateNavigator.isSingleMonthView()) ? height : Math.min(availHeight, prefSize.height);
                        // Alignment 1 on a vertical navigator keeps it at the left inset;
                        // otherwise it is right-aligned.
                        x = (alignment == 1 && isVertNav) ? x : parentWidth - insets.right - width;
                    }

                    // If there's a datepicker it's added on top, move the navigator down
                    int dtPOffset = (mDTPicker != null) ? mDTPicker.getPreferredSize().height : 0;
                    height -= dtPOffset;
                    mDateNavigator.setBounds(x, y + dtPOffset, width, height);
                    // availHeight becomes the height left after the navigator, and the picker is
                    // vertically centred in that remaining space.
                    availHeight -= height;
                }

                if (mDTPicker != null) {
                    // The picker gives up the button width and the button is placed right after
                    // it.
                    width -= ddBtnWidth;
                    mDTPicker.setBounds(x, y + ( availHeight - mDDBHeight ) / 2, width, mDDBHeight);
                    x += width;
                }

                if (mBtnDropdown != null) {
                    // The button is never wider than the available width.
                    mBtnDropdown.setBounds(x, y + ( availHeight - mDDBHeight ) / 2, Math.min(ddBtnWidth, availWidth), mDDBHeight);
                }
            }
        }

        public Dimension minimumLayoutSize(Container parent) {
            return null;
        }

        public Dimension preferredLayoutSize(Container parent) {
            return null;
        }

        public void removeLayoutComponent(Component comp) {
        }
    }

    class DropDownCalendarAction extends AbstractAction {
        public DropDownCalendarAction() {
            putValue(SMALL_ICON, Resource.getIcon("T_DATE"));
            putValue(SHORT_DESCRIPTION, Language.getLanguageString("dnv_openNav", "Open/Close Date Navigator"));
        }

        /**
         * A second click while the dialog is open closes it.
         */
        public void actionPerformed(ActionEvent e) {
            if (mCalPopupDialog.isVisible()) {
                mCalPopupDialog.dispose();
                return;
            }

            mDateNavigator.clearSelection();
            final Dimension prefSize = mDateNavigator.getPreferredSize();
            final Component c = (Component)e.getSource();
            Point loc = new Point();
            SwingUtilities.convertPointToScreen(loc, mBtnDropdown);
            Rectangle screenBound = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
            // The popup's right edge is placed at the button's left edge; if that leaves the
            // screen, it opens to the right of the button instead.
            int x = loc.x - prefSize.width;
            int y = loc.y + c.getHeight();
            // Belize uses the preferred height. Other looks use 15 row heights, capped at the
            // screen height.
            int height = Resource.isBelize() ? prefSize.height : Math.min(screenBound.height, mDateNavigator.getRowHeight(1) * 15);

            if (x < screenBound.x) {
                x = loc.x + mBtnDropdown.getWidth();
            }


            BorderedPanel contentPane = (BorderedPanel)mCalPopupDialog.getContentPane();
            // Opens upward when there is more room above the button than below. The anchor flag
            // tells BorderedPanel which edge may be dragged: the top edge when opened upward, the
            // bottom edge otherwise.
            if (loc.y > screenBound.height - loc.y - mBtnDropdown.getHeight()) {
                y = Math.max(loc.y - height, 0);
                contentPane.setUpperAnchor(false);
            } else {
                y = Math.min(y, screenBound.height - height);
                contentPane.setUpperAnchor(true);
            }

            // Remembered so Escape (PopupCancelAction) can restore the focus date from before the
            // popup.
            mInitialPopupDate = mDateNavigator.getFocusedDate();

            prefSize.height = height;
            mDateNavigator.setPreferredSize(prefSize);
            mCalPopupDialog.setLocation(x, y);
            mCalPopupDialog.pack();
            // Showing the dialog can move focus, so goTo below restores the focus date.
            mCalPopupDialog.setVisible(true);

            // re-set focus after dialog
            mDateNavigator.goTo(mInitialPopupDate, true);
        }
    }

    public void cellButtonClicked(int row, int column, ActionEvent e) {
    }

    public void cellClicked(int row, int column, MouseEvent event) {
    }

    public void cellContextMenu(int row, int column, MouseEvent event) {
        // Type 0 cells get no menu.
        final int cellType = mDateNavigator.getTypeRowCol(row, column);
        if (cellType == 0)
            return;

        final Point p = event.getPoint();
        final int x = (int)p.getX();
        final int y = (int)p.getY();

        // Remembers the mouse position and cell, so calcContextMenuPosition and showContextMenu
        // reuse them.
        mCtxMenuPosX = x;
        mCtxMenuPosY = y;
        mCtxMenuCol  = column;
        mCtxMenuRow  = row;

        if (cellType == 3) {
            ChronoLocalDate date = mDateNavigator.getDateRowCol(row, column);
            int isoYear = date.get(ChronoField.YEAR);
            int isoMonth = date.get(ChronoField.MONTH_OF_YEAR);
            // Get map year if available
            int mapYear  = (mCalendarMap != null) ? mCalendarMap.getYear(mCalendarMap.getIndex(date)) : -1;
            int mapMonth = (mCalendarMap != null) ? mCalendarMap.getMonthOfYear(mCalendarMap.getIndex(date)) : -1;

            Rectangle rcCell = mDateNavigator.getCellRect(row, column, false);
            // Positive when the click is left of centre in a wide cell or below centre in a tall
            // cell; those open the month menu, the other half opens the year menu.
            int nClickPos = (rcCell.width > rcCell.height) ?
                                (2 * rcCell.x + rcCell.width) / 2 - x
                            : y - (2 * rcCell.y + rcCell.height) / 2;

            if (nClickPos > 0) {
                showMonthCtxMenu(x, y, isoYear, mapYear);
            } else {
                showYearCtxMenu(x, y, isoYear, isoMonth, mapYear, mapMonth);
            }
        } else {
            // Other cell types ask the backend for a menu with the selection, or with the focused
            // day when nothing is selected.
            ChronoLocalDate startDate = mDateNavigator.getSelectionStartDate();
            ChronoLocalDate endDate = mDateNavigator.getSelectionEndDate();
            if (startDate == null) {
                startDate = endDate = mDateNavigator.getFocusedDate();
            }

            final String strStartDate = ABAPDATE.format(startDate);
            final String strEndDate = ABAPDATE.format(endDate);

            // Cell type 2 maps to menu id 2, type 4 to id 1, and any other type to id 0.
            switch (cellType) {
            case 2:
                fireContextMenuRequest(2, x, y, strStartDate, strEndDate);
                break;
            case 4:
                fireContextMenuRequest(1, x, y, strStartDate, strEndDate);
                break;
            default:
                fireContextMenuRequest(0, x, y, strStartDate, strEndDate);
                break;
            }
        }
    }

    void showMonthCtxMenu(int x, int y, final int isoYear, final int mapYear) {
        if (mMonthCtxMenuListener == null) {
            mMonthCtxMenuListener = new MonthCtxMenuListener();
        }

        // The listener keeps the year; the month comes from the position of the clicked item.
        mMonthCtxMenuListener.setYear(isoYear, mapYear);

        if (mMonthCtxMenu == null) {
            mMonthCtxMenu = new JPopupMenu();
        }

        // Items are rebuilt on every show, so changes to mLongMonthNames are picked up.
        mMonthCtxMenu.removeAll();

        for (String month : mLongMonthNames) {
            JMenuItem item = new JMenuItem(month);
            item.addActionListener(mMonthCtxMenuListener);
            mMonthCtxMenu.add(item);
        }

        mMonthCtxMenu.show(mDateNavigator, x, y);
    }

    void showYearCtxMenu(int x, int y, int isoYear, int isoMonth, int mapYear, int mapMonth) {
        if (mYearCtxMenuListener == null) {
            mYearCtxMenuListener = new YearCtxMenuListener();
        }

        mYearCtxMenuListener.setBaseDate(isoYear, isoMonth, mapYear, mapMonth);

        if (mYearCtxMenu == null) {
            mYearCtxMenu = new JPopupMenu();
        }

        mYearCtxMenu.removeAll();

        // Create menu for ten years, starting five years before base date
        int year = (mapYear > 0) ? mapYear : isoYear;
        year = Math.min(mMaxYear - 10, Math.max(mMinYear, year - 5));

        for (int i = 0; i < 10; i++) {
            JMenuItem item = new JMenuItem("" + (year++));
            item.addActionListener(mYearCtxMenuListener);
            mYearCtxMenu.add(item);
        }

        mYearCtxMenu.show(mDateNavigator, x, y);
    }

    public void cellDblClicked(int row, int column, MouseEvent event) {
    }

    public void cellModified(int row, int column, ChangeEvent event) {
    }

    public void valueChanged(GridSelectionEvent evt) {

        // Ignores programmatic changes while locked and intermediate states while the user is
        // still dragging.
        if (isLocked() || evt.getValueIsAdjusting()) {
            return;
        }

        ChronoLocalDate dateBegin = mDateNavigator.getSelectionStartDate();
        ChronoLocalDate dateEnd = mDateNavigator.getSelectionEndDate();
        boolean isSelectionEmpty = mDateNavigator.getSelectionModel().isSelectionEmpty();

        // Fire date selected event.
        if (!isSelectionEmpty && dateBegin != null && dateEnd != null) {

            fireDateSelected(ABAPDATE.format(dateBegin), ABAPDATE.format(dateEnd), false);

            if (mCalPopupDialog != null && mCalPopupDialog.isShowing()) {
                    mCalPopupDialog.dispose();
            }
        }
    }

    public void currentCellMoved ( int oldRow, int oldColumn, int newRow, int newColumn ) {
        // Only with the picker bit: the guard flag stops stateChanged from moving the navigator
        // back while the picker is set.
        if ((mnDisplayStyle & 1) > 0) {
            mChangingDatePicker = true;
            ChronoLocalDate date = mDateNavigator.getDateRowCol(newRow, newColumn);
            if (date != null) {
                mDTPicker.setDate(date.get(ChronoField.YEAR), date.get(ChronoField.MONTH_OF_YEAR),
                                  date.get(ChronoField.DAY_OF_MONTH));
            }
            mChangingDatePicker = false;
        }
    }

    public void stateChanged(ChangeEvent ev) {
        // Picker edits move the navigator focus without selecting; in popup mode an old selection
        // is cleared first.
        if (mDateNavigator != null && !mChangingDatePicker) {
            if (mCalPopupDialog != null) {
                mDateNavigator.clearSelection();
            }
            mDateNavigator.goTo(mChronology.date(mDTPicker.getYear(), mDTPicker.getMonth(), mDTPicker.getDay()), false);
        }
    }

    public ChronoLocalDate ABAPToDate (String abapDate, boolean useMap) {
        // Anything other than exactly eight characters yields null.
        if (abapDate == null || abapDate.length() != 8) {
            return null;
        }

        // With the map, the whole string is read as one integer map value; "14450901" becomes
        // 14450901. Otherwise it is parsed as an ISO date.
        return (useMap && mCalendarMap != null) ?
            mCalendarMap.getIsoDateFromValue(Integer.parseInt(abapDate)) :
            mChronology.date(ABAPDATE.parse(abapDate));
    }

    public ChronoLocalDate ABAPToDate (String inABAPDate) {
        return ABAPToDate(inABAPDate, false);
    }

    public static String getABAPDateString (int year, int month, int day) {
        return year + String.valueOf((month / 10) > 0 ? month : "0" + month) + String.valueOf((day / 10) > 0 ? day : "0" + day);
    }

    public static int[] ABAPtoYearMonthDay(String abapDate) {
        // Integer arithmetic split: 20240305 gives year 2024, month (20240305 - 20240000) / 100 =
        // 3, and day 5.
        int   date = Integer.parseInt(abapDate);
        int   year = date / 10000;
        int month = (date - (year * 10000)) / 100;
        int    day = date - (year * 10000) - (month * 100);
        return new int[] { year, month, day };
    }

    static WeekFields getWeekInfo(int weekStartDay) {
        // 6 gives Saturday start with minimum one day in the first week; 7 gives Sunday start; any
        // other value gives ISO (Monday start, four-day minimum).
        switch (weekStartDay) {
        case 6:
            return WeekFields.of(DayOfWeek.SATURDAY, 1);
        case 7:
            return WeekFields.SUNDAY_START;
        default:
            return WeekFields.ISO;
        }
    }

    /**
     * Row of the selection table: a yyyymmdd date and its flag (1 begin, 2 end, 3 no scroll in
     * setSelection).
     */
    class CSelectionInfo {
        String mDate;
        int        mActionFlag;
    }

    class MonthCtxMenuListener extends AbstractAction {
        private int mMapYear;
        private int mIsoYear;

        public void setYear (int isoYear, int mapYear) {
            mMapYear = mapYear;
            mIsoYear = isoYear;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // Item index plus one is the month. The ISO month is capped at 12 in case the name
            // array has more entries.
            int month = mMonthCtxMenu.getComponentIndex((Component)e.getSource()) + 1;
            int isoMonth = Math.min(month, 12);

            ChronoLocalDate isoDate = mChronology.date(mIsoYear, isoMonth, 1);

            // With a map year, it first tries the map date for day 1 of that month. If goToMapDate
            // cannot resolve it, the value stays pending and the ISO date is used meanwhile.
            if (mMapYear > 0 && goToMapDate(mCalendarMap.createMapValue(mMapYear, month, 1))) {
                return;
            }

            // Go to month
            mDateNavigator.goTo(isoDate, true);
        }
    }

    class YearCtxMenuListener extends AbstractAction {
        private int mMapMonth;
        private int mIsoMonth;
        private int mMapYear;
        private int mIsoYear;

        public void setBaseDate(int isoYear, int isoMonth, int mapYear, int mapMonth) {
            mMapMonth = mapMonth;
            mMapYear  = mapYear;
            mIsoMonth  = isoMonth;
            mIsoYear   = isoYear;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // The chosen year is the base year plus (index - 5), and the month stays as it was.
            int idx = mYearCtxMenu.getComponentIndex((Component)e.getSource());

            ChronoLocalDate isoDate = mChronology.date(mIsoYear + (idx - 5), mIsoMonth, 1);
            if (mMapYear > 0 && goToMapDate(mCalendarMap.createMapValue(mMapYear + (idx - 5), mMapMonth, 1))) {
                return;
            }
            mDateNavigator.goTo(isoDate, true);
        }
    }

    boolean goToMapDate (int mapDate) {
        if (mCalendarMap != null) {
            // Resolves the map value to an ISO date and goes there. An unresolved value is stored
            // in mPendingMapDateFocus for setHijriDayInfo; false without a map.
            ChronoLocalDate date = mCalendarMap.getIsoDateFromValue(mapDate);
            if (date != null) {
                mDateNavigator.goTo(date, true);
                return true;
            } else {
                mPendingMapDateFocus = mapDate;
            }
        }

        return false;
    }

    /**
     * Content pane of the popup dialog. It paints a bevel border (except in Belize) and lets the
     * user resize the undecorated dialog by dragging the edge away from the button.
     */
    class BorderedPanel extends JPanel implements MouseListener, MouseMotionListener {

        private  Cursor mSResize = Cursor.getPredefinedCursor(Cursor.S_RESIZE_CURSOR);
        /**
         * Holds the cursor to swap in next; it starts as the resize cursor, and swapCursor
         * exchanges it with the current cursor.
         */
        private  Cursor mTemp = mSResize;
        private  int mY;
        private  boolean mDragLock;
        private  boolean mUpperAnchor;
        private  boolean upperHandler;

        public BorderedPanel() {
            super();
            setLayout(new BorderLayout());
            if (!Resource.isBelize())
                setBorder(BorderFactory.createCompoundBorder(BorderFactory.createRaisedBevelBorder(),
                                                             BorderFactory.createLoweredBevelBorder()));
            addMouseListener(this);
            addMouseMotionListener(this);
        }

        public void setUpperAnchor(boolean value) {
            mUpperAnchor = value;
        }

        private void swapCursor() {
            Cursor cur = getCursor();
            setCursor(mTemp);
            mTemp = cur;
        }

        private boolean canResize(MouseEvent e) {
            final int y = e.getPoint().y;

            // Records which edge was hit, because mouseDragged needs it after the press.
            upperHandler = isUpperHandler(y);
            return upperHandler || isBottomHandler(y);
        }

        private boolean isUpperHandler(int y) {
            // The top border strip counts only when the dialog is anchored at its bottom (opened
            // upward); isBottomHandler is the mirror case.
            return 0 <= y && y <= getInsets().top && !mUpperAnchor;
        }

        private boolean isBottomHandler(int y) {
            final int height = getHeight();
            return y >= height - getInsets().bottom && y <= height && mUpperAnchor;
        }

        public void mouseClicked(MouseEvent e) {
        }

        public void mouseEntered(MouseEvent e) {
        }

        public void mouseExited(MouseEvent e) {
        }

        public void mousePressed(MouseEvent e) {
            if (canResize(e)) {
                mDragLock = true;
                mY = e.getY();
            }
        }

        public void mouseReleased(MouseEvent e) {
            // Ends any drag and restores the normal cursor if the resize cursor is showing.
            mDragLock = false;
            if (getCursor() == mSResize) {
                swapCursor();
            }
        }

        public void mouseDragged(MouseEvent e) {
            if (mDragLock) {
                final Window win = SwingUtilities.getWindowAncestor(this);
                final Rectangle bounds = win.getBounds();
                final int y            = e.getPoint().y;
                final int height       = getHeight();
                int delta              = 0;

                // Top edge: the window moves up and grows by delta; mY stays the same because
                // moving the window shifts the panel under the pointer. Dragging from y=3 to y=-10
                // moves the top up by 13 and adds 13 to the height.
                if (upperHandler && (y < 0 || y >= mY && y < height)) {
                    delta = mY - y;
                    bounds.y -= delta;
                    mY = y + delta;
                } else if (!upperHandler) {
                    // Bottom edge: the height changes by the movement since the last event, so
                    // dragging from 300 to 320 adds 20.
                    delta = y - mY;
                    mY = y;
                }

                bounds.height += delta;
                win.setBounds(bounds);
            }
        }

        public void mouseMoved(MouseEvent e) {
            // Shows the resize cursor exactly while the pointer is over the edge that may be
            // dragged.
            if (canResize(e) != (getCursor() == mSResize)) {
                swapCursor();
            }
        }
    }

    //------------------------ GuiCtxMenuServiceI implementation
    public GuiCtxMenuI getContextMenu() {
        // Only set between trackContextMenu and cleanupCtxMenus.
        return mCtxMenu;
    }

    @Override
    public void ctxMenuRecordModeChanged( int mode ) {
        if (mCtxMenu != null) {
            mCtxMenu.setContextMenuRecordMode(mode);
        }
    }

    final String methodTrace(String name, Object... params) {
        // Trace text with the shared counter and the parameters as an array string.
        return "SapCalendar["+mID+"]."+name+" "+Arrays.toString(params);
    }

    /**
     * Picker variant whose editor reports the whole picker as its focus area, so focus painting
     * frames the full picker.
     */
    class FocusDatePicker extends DatePicker {
        public FocusDatePicker(int year, int month, int day, String dateFormat) {
            super(year, month, day, dateFormat);
        }

        protected JTextField createEditor() {
            return new FocusDatePickerEditor();
        }
    }

    class FocusDatePickerEditor extends JTextField implements NovaFocusPaintI {
        public Rectangle getFocusInScreenBounds() {
            Point loc = mDTPicker.getLocationOnScreen();
            Dimension size = mDTPicker.getSize();
            return new Rectangle(loc.x, loc.y, size.width, size.height);
        }
    }

    public void dateIntervalSet(CalDateNavigator navigator, ChronoLocalDate startDate, ChronoLocalDate endDate) {
        // Called by the navigator when its visible interval changes; only the Gregorian type asks
        // for day info, and Hijri goes through mapIntervalRequest.
        if (mCalendarType == TYPE_GREGORIAN)
            fireInfoRequest(ABAPDATE.format(startDate), ABAPDATE.format(endDate));
    }

    public void mapIntervalRequest(CalDateNavigator navigator, ChronoLocalDate startDate, ChronoLocalDate endDate) {
        // The navigator requests map data for the interval; the backend answers through
        // setHijriDayInfo.
        fireHijriInfoRequest(ABAPDATE.format(startDate), ABAPDATE.format(endDate));
    }

    private void safeRunWait(Runnable r){
        // Runs inline on the event dispatch thread to avoid a self-wait deadlock. Other threads
        // block until the task ends. Exceptions are only printed, so callers then read the default
        // values of their result arrays.
        if(SwingUtilities.isEventDispatchThread()){
            r.run();
        }
        else {
            try {
                SwingUtilities.invokeAndWait(r);
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    public String getPersonasTooltip() {
        return getToolTipText();
    }

    public String getAssociatedLabel() {
        return null;
    }

    @Override
    public void setGuiHostComponentService(GuiHostComponentServiceI service) {
        mGuiHostComponentService = service;
    }

    @Override
    public GuiHostComponentServiceI getGuiHostComponentService() {
        return mGuiHostComponentService;
    }

    @Override
    public void setPersonasDelegate( PersonasBasicComponentI delegate ) {
        // The delegate must be a PersonasGuiCalendarI; another type makes the cast throw.
        mPersonasDelegate = (PersonasGuiCalendarI) delegate;
    }

    @Override
    public GuiExternalEvent firePersonasValueChanges() {
        return null;
    }

    public String getPersonasFirstVisibleDate() {
        String[] date = new String[1];
        safeRunWait(new Runnable() {
            @Override
            public void run() {
                if (mDateNavigator != null) {
                    ChronoLocalDate fvDate = mDateNavigator.getFirstVisibleDate();
                    if (fvDate != null) {
                        date[0] = ABAPDATE.format(fvDate);
                    }
                } else if (mDTPicker != null) {
                    // A picker-only control reports the picker date as its first visible date.
                    date[0] = ABAPDATE.format(mChronology.date(mDTPicker.getYear(), mDTPicker.getMonth(), mDTPicker.getDay()));
                }
            }
        });
        if (isTraceOn())
            traceOutput("Personas: getFirstVisibleDate(" + date[0] + ") = " + date[0]);
        return date[0];
    }


    public String getPersonasFocusDate() {
        String[] date = new String[1];
        safeRunWait(new Runnable() {
            @Override
            public void run() {
                if (mDateNavigator != null) {
                    date[0] = ABAPDATE.format(mDateNavigator.getFocusedDate());
                } else if (mDTPicker != null) {
                    date[0] = ABAPDATE.format(mChronology.date(mDTPicker.getYear(), mDTPicker.getMonth(), mDTPicker.getDay()));
                }
            }
        });
        if (isTraceOn())
            traceOutput("Personas: getFocusDate(" + date[0] + ") = " + date[0]);
        return date[0];
    }

    /**
     * F2 first selects the focused day, then reports it to the listeners.
     */
    class F2Action extends AbstractAction {

        @Override
        public void actionPerformed(ActionEvent e) {
            ChronoLocalDate focusDate = mDateNavigator.getFocusedDate();
            mDateNavigator.selectRange(focusDate, focusDate, false);
            fireF2(ABAPDATE.format(mDateNavigator.getFocusedDate()));
        }

    }

    class F12Action extends AbstractAction {
        @Override
        public void actionPerformed(ActionEvent e) {
            fireF12();
        }

        @Override
        public boolean isEnabled() {
            // Disabled when the frame window reports F12 as allowed. A disabled action leaves the
            // keystroke unconsumed, so it reaches the window; without a frame window the action
            // stays enabled.
            final JRootPane rootPane = SwingUtilities.getRootPane(mDateNavigator);
            if (rootPane != null) {
                final GuiFrameWindow guiWindow = (GuiFrameWindow) rootPane.getClientProperty("GUIWindowController");
                if (guiWindow != null && guiWindow.isFKeyStrokeAllowed(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0))) {
                    return false;
                }
            }
            return true;
        }

    }

    class DateSelectionAction extends AbstractAction {
        @Override
        public void actionPerformed(ActionEvent e) {
            ChronoLocalDate focusDate = mDateNavigator.getFocusedDate();
            // Space and Enter select just the focused day.
            mDateNavigator.selectRange(focusDate, focusDate, false);
        }
    }

    class PopupCancelAction extends AbstractAction {

        @Override
        public boolean accept(Object sender) {
            // Active only while the popup is showing; otherwise Escape is not consumed here.
            return mCalPopupDialog != null && mCalPopupDialog.isShowing();
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // Restores the focus date from before the popup was opened, then closes it.
            mDateNavigator.goTo(mInitialPopupDate, false);
            mCalPopupDialog.dispose();
        }
    }

    class MonthSelectionAction extends AbstractAction {

        @Override
        public void actionPerformed(ActionEvent e) {
            mDateNavigator.selectMonth(mDateNavigator.getFocusedDate());
        }
    }

    class WeekSelectionAction extends AbstractAction {
        @Override
        public void actionPerformed(ActionEvent e) {
            mDateNavigator.selectWeek(mDateNavigator.getFocusedDate());
        }
    }

    /**
     * Digit typed: focus jumps forward to the next day ending in that digit; Shift plus digit
     * jumps backward. From the 13th, "7" gives 17, "3" gives 23, Shift+"7" gives 7 and Shift+"2"
     * gives 12.
     */
    class NumberAction extends AbstractAction {
        private char mNumber;
        private boolean mShift;

        public NumberAction (char number, boolean shift) {
            mNumber = number;
            mShift = shift;
        }

        @Override
        public void actionPerformed (ActionEvent e) {
            ChronoLocalDate focusDate = mDateNavigator.getFocusedDate();
            int day = focusDate.get(ChronoField.DAY_OF_MONTH);
            int last = day % 10, digit = mNumber - '0';
            int offset;

            // Forward offsets are 1 to 10 days and backward offsets -1 to -10, so the same digit
            // as the current one moves a full ten days. Plain day arithmetic can cross into the
            // neighbouring month.
            if (!mShift) {
                if (last < digit)
                    offset = digit - last;
                else
                    offset = 10 - last + digit;
            } else {
                if (last > digit)
                    offset = digit - last;
                else
                    offset = digit - 10 - last;
            }

            focusDate = focusDate.plus(offset, ChronoUnit.DAYS);

            mDateNavigator.goTo(focusDate, false);
        }
    }

    @Override
    public boolean preselect(int selectionId, ChronoLocalDate startDate, ChronoLocalDate endDate) {
        // Only bits 2 and 4 count: selection id 2 with style 6 gives 2 & 6 & 6 = 2, so the event
        // fires and true is returned; with style 0 nothing fires.
        if ((selectionId & mPreSelectionStyle & 6) > 0) {
            firePreSelection(ABAPDATE.format(startDate), ABAPDATE.format(endDate), selectionId);
            return true;
        }
        return false;
    }
}
