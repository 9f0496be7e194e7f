package com.briviVex.gui.dialog.control.dateandtime;

import com.briviVex.gui.ICGuiUtil;
import com.briviVex.gui.dialog.control.ICArrowButton;
import com.briviVex.text.format.ICTextFormat;
import com.briviVex.text.format.ICTextFormatFactory;
import com.briviVex.util.ICDate;
import com.briviVex.util.ICDateInfo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Date;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Allow date selection in an interactive way.
 *
 * <p>This class provides a monthly calendar table popup. The user can select a date by
 * clicking or dragging on the calendar box, and switch months with the arrow buttons.
 * Use set(Date date) method to set actual date.
 * To make this object show calendar, use setVisible(true) method as usual.
 *
 * <p>In order to track actual date selected, use addChangeListener(ChangeListener listener).
 * The popup is hidden when a mouse button is released after the date has been changed.
 *
 * @see     com.briviVex.text.format.ICTextFormatFactory
 */
public
class
ICDateSelect
extends JPopupMenu
{
// Definitions
    /** Dark red color */
    public static final Color RED_DK = new Color(128, 0, 0);

    /** At first, the button wait this amount of millisecondes before scrolling begins. */
    public static final int REPETITION_DELAY = 1000;
    /** The first throttle. */
    public static final int REPETITION_THROTTLE1 = 400;
    /** The second throttle. */
    public static final int REPETITION_THROTTLE2 = 200;
    /** Repetition increments the month. */
    public static final int REPEAT_INC = 0;
    /** Repetition decrements the month. */
    public static final int REPEAT_DEC = 1;


// GUI Members
    /** Button for increment/Decrement the date. */
    protected ICArrowButton
        btnInc, btnDec;
    /** Day of week (Sun, Mon, ...). */
    protected JLabel[]
        lblDayNames;
    /** Day of month (1, 2, 3, ...). */
    protected JLabel[]
        lblDays;
    /** Range of year/month. */
    protected JLabel
        lblDate;
    /** Label holding current day of month. */
    protected JLabel
        lblFocusDay;
    /** Main panel. */
    protected JPanel
        pnlDate1, pnlDate2, pnlDate3;


// Data exchange object
    /** Text format factory. */
    protected ICTextFormatFactory
        factoryTextFormat;
    /** Date Calculator. */
    protected ICDate
        dateCalculator;
    /** Date field manipulator. */
    protected ICDateInfo
        dateInfo;
    /** Date Formater. */
    protected ICTextFormat
        dateFormatter;
    /** Date actually set in this pulldown dialog. */
    protected Date
        dateActual;
    /** Starting date of displaying monthly table. */
    protected Date
        dateStart;

    /** This object will raise ChangeEvent when date of this dialog is changed,
          in other words, the actual date is changed. */
    protected Vector
        changeListener;
    /** Determines if the user has changed the date. */
    protected boolean
        hasChanged;
    /** Displayed month (long value of ICDateInfo.MONTH). */
    protected long
        shownMonth;
    /** Displayed day of month. */
    protected long
        shownDay;


// Action objects
    /** Listener listening the mouse button event. */
    protected ButtonListener
        buttonListener;
    /** Listening time-out and realize wheel function. */
    protected RepetitionListener
        repetitionListener;
    /** Object raising time-out and complete wheel function. */
    protected Timer
        repetitionTimer;
    /** Repetition count. */
    protected int
        repetitionCount;
    /** Determines incrementing or decrementing. */
    protected int
        repetitionOf;

/**
 * Instanciate this object.
 *
 * @param   factoryTextFormat       factory to construct ICTextFormat instance.
 * @param   date                    date to be set initially.
 */
public
ICDateSelect(ICTextFormatFactory factoryTextFormat, Date date)
{
    int i;
    JLabel[] labels;

    // Initialize
    this.factoryTextFormat = factoryTextFormat;
    // dateActual and dateStart are allocated once and afterwards only changed through setTime, so
    // get() and set() never replace these objects.
    dateActual = new Date();
    dateStart = new Date();
    hasChanged = false;

    // Using grid bag layout
    setLayout(new GridBagLayout());

    // Allocate components
    btnDec = new ICArrowButton(SwingConstants.WEST); // Decrement button
    btnInc = new ICArrowButton(SwingConstants.EAST); // Increment button
    // The sample text fixes the label's preferred size before any real month is shown, so the
    // header keeps one width when months with shorter names are displayed.
    lblDate = new JLabel(" September, 1900 ", SwingConstants.CENTER); // Label holding the displayed month.
    lblDate.setPreferredSize(lblDate.getPreferredSize());
    buttonListener = new ButtonListener();
    changeListener = new Vector();

    // Construct pnlDate1 (top row)
    pnlDate1 = new JPanel();
    pnlDate1.setLayout(new BorderLayout());
    pnlDate1.add("West", btnDec);
    pnlDate1.add("East", btnInc);
    pnlDate1.add("Center", lblDate);

    // Construct pnlDate2 (day names row)
    labels = new JLabel[7];
    labels[0] = new JLabel(factoryTextFormat.getUIStringsDate().get(4243).text, SwingConstants.CENTER);
    labels[1] = new JLabel(factoryTextFormat.getUIStringsDate().get(4244).text, SwingConstants.CENTER);
    labels[2] = new JLabel(factoryTextFormat.getUIStringsDate().get(4245).text, SwingConstants.CENTER);
    labels[3] = new JLabel(factoryTextFormat.getUIStringsDate().get(4246).text, SwingConstants.CENTER);
    labels[4] = new JLabel(factoryTextFormat.getUIStringsDate().get(4247).text, SwingConstants.CENTER);
    labels[5] = new JLabel(factoryTextFormat.getUIStringsDate().get(4248).text, SwingConstants.CENTER);
    labels[6] = new JLabel(factoryTextFormat.getUIStringsDate().get(4249).text, SwingConstants.CENTER);
    labels[0].setBorder(
        BorderFactory.createLineBorder(new Color(192, 192, 192), 2));
    labels[1].setBorder(
        BorderFactory.createLineBorder(new Color(192, 192, 192), 2));
    labels[2].setBorder(
        BorderFactory.createLineBorder(new Color(192, 192, 192), 2));
    labels[3].setBorder(
        BorderFactory.createLineBorder(new Color(192, 192, 192), 2));
    labels[4].setBorder(
        BorderFactory.createLineBorder(new Color(192, 192, 192), 2));
    labels[5].setBorder(
        BorderFactory.createLineBorder(new Color(192, 192, 192), 2));
    labels[6].setBorder(
        BorderFactory.createLineBorder(new Color(192, 192, 192), 2));

    pnlDate2 = new JPanel();
    pnlDate2.setLayout(new GridBagLayout());
    ICGuiUtil.addComponent(pnlDate2, labels[0], 2, 0, 0, 1, 1, 1.0, 0.0);
    ICGuiUtil.addComponent(pnlDate2, labels[1], 2, 1, 0, 1, 1, 1.0, 0.0);
    ICGuiUtil.addComponent(pnlDate2, labels[2], 2, 2, 0, 1, 1, 1.0, 0.0);
    ICGuiUtil.addComponent(pnlDate2, labels[3], 2, 3, 0, 1, 1, 1.0, 0.0);
    ICGuiUtil.addComponent(pnlDate2, labels[4], 2, 4, 0, 1, 1, 1.0, 0.0);
    ICGuiUtil.addComponent(pnlDate2, labels[5], 2, 5, 0, 1, 1, 1.0, 0.0);
    ICGuiUtil.addComponent(pnlDate2, labels[6], 2, 6, 0, 1, 1, 1.0, 0.0);
    ICGuiUtil.addComponent(pnlDate2, new JSeparator(SwingConstants.HORIZONTAL), 2, 0, 1, 7, 1, 1.0, 0.0);

    // Construct pnlDate3 (day table)
    lblDays = new JLabel[42];
    // 42 cells are six weeks of seven days, enough for any month, including one that starts on the
    // last day of a week and runs to 31 days.
    for (i = 0; i < 42; i++)
    {
        lblDays[i] = new JLabel("x", SwingConstants.CENTER);
        lblDays[i].setBorder(
        BorderFactory.createLineBorder(new Color(192, 192, 192), 2));
    }

    pnlDate3 = new JPanel();
    pnlDate3.setLayout(new GridBagLayout());
    for (i = 0; i < 6; i++)
    {
        for (int j = 0; j < 7; j++)
        {
            // Cell index i * 7 + j maps row i and column j, so index 0 is the top-left day and
            // index 41 the bottom-right one.
            ICGuiUtil.addComponent(pnlDate3, lblDays[i * 7 + j], 2, j, i, 1, 1, 1.0, 0.0);
        }
    }

    // Add components
    ICGuiUtil.addComponent(this, pnlDate1, 2,   0, 0, 2, 1, 1.0, 0.0);
    ICGuiUtil.addComponent(this, pnlDate2, 2,   0, 1, 2, 1, 1.0, 0.0);
    ICGuiUtil.addComponent(this, pnlDate3, 2,   0, 2, 2, 1, 1.0, 0.0);

    // Initialize time manufacturing functions
    dateInfo = new ICDateInfo();
    dateCalculator = new ICDate();

    // Format date for displaying month/day
    dateFormatter = factoryTextFormat.createDate(2, 0);

    // Set initial date and synchronize time manufacturing functions
    set(date);

    // Attach listener to buttons
    btnInc.addMouseListener(buttonListener);
    btnDec.addMouseListener(buttonListener);
    repetitionListener = new RepetitionListener();
    // Held buttons repeat first after REPETITION_DELAY (1000 ms), then every REPETITION_THROTTLE1
    // (400 ms), and after ten repeats every REPETITION_THROTTLE2 (200 ms).
    repetitionTimer = new Timer(REPETITION_THROTTLE1, repetitionListener);
    repetitionTimer.setInitialDelay(REPETITION_DELAY);
}

/**
 * Return actual date.
 *
 * @return          actual date.
 */
public
Date
get()
{
    // A copy is returned, so a caller changing it cannot alter the date held by this popup.
    return new Date(dateActual.getTime());
}

/**
 * Set actual date and redraw the month table.
 *
 * @param   date    date to be set.
 */
public
void
set(Date date)
{
// The date argument must not be null, because its time is read on the first step.
int i;
long dateTimeInMillis;

    // Set Actual date
    dateActual.setTime(date.getTime());

    // Synchronize calendar
    dateInfo.set(dateActual.getTime());
    // Month and day are captured before the loop reuses dateInfo for every cell, and each cell is
    // compared against them.
    shownMonth = dateInfo.month();
    shownDay = dateInfo.dayOfMonth();

    // Locate month table starting date (start of the week containing the first of the month)
    dateTimeInMillis = dateCalculator.getUnitBegin(
                         dateCalculator.getUnitBegin(dateActual.getTime(), 2),
                         3);
    // dateStart must hold the time of cell 0, because checkDays computes a clicked date as
    // dateStart plus the cell index in calendar days.
    dateStart.setTime(dateTimeInMillis);

    // Show month
    for (i = 0; i < 42; i++)
    {
            // Each cell reloads dateInfo from the running time, so after the loop dateInfo holds
            // the last cell, not dateActual.
            dateInfo.set(dateTimeInMillis);
            lblDays[i].setText(dateInfo.dayOfMonth() + "");
        if (shownMonth == dateInfo.month()
        && shownDay == dateInfo.dayOfMonth())
            {
            // Highlight the selected date
            lblDays[i].setBorder(BorderFactory.createLoweredBevelBorder());
            // Only the cell matching the shown month and day becomes lblFocusDay, and checkDays
            // later resets that label's border.
            lblFocusDay = lblDays[i];
        }
            else lblDays[i].setBorder(BorderFactory.createLineBorder(new Color(192, 192, 192), 2));
        // Days from the neighbouring months that fill the first and last rows are drawn in gray.
        if (shownMonth == dateInfo.month())
            lblDays[i].setForeground(Color.black);
        else
            lblDays[i].setForeground(Color.gray);

        // The next cell is the next calendar day at the same time of day, so a day that is longer
        // or shorter than 24 hours still moves the table by exactly one day.
        dateInfo.set(dateInfo.year(), dateInfo.month(), dateInfo.dayOfMonth() + 1, dateInfo.hourOfDay(), dateInfo.minute(), dateInfo.second());
        dateTimeInMillis = dateInfo.getDate().getTime();
        }

    // Listeners are notified on every set call, including the one made in the constructor and each
    // month step.
    processChangeEvent(new ChangeEvent(this));
}

/**
 * Add change event listener.
 * @param   listener    listener to be added
 */
public
void
addChangeListener(ChangeListener listener)
{
    changeListener.addElement(listener);
}

/**
 * Remove change event listener.
 * @param   listener    listener to be removed
 */
public
void
removeChangeListener(ChangeListener listener)
{
    changeListener.removeElement(listener);
}

/**
 * Check to see if the mouse is clicked on a certain area.
 *
 * @param   e       mouse event.
 * @param   pOfF    location of the mouse in screen coordinate system.
 */
protected
void
checkDays(MouseEvent e, Point pOfF)
{
int i;
int selectDay;

    selectDay = -1;
    switch (e.getID())
    {
      case MouseEvent.MOUSE_PRESSED:
      case MouseEvent.MOUSE_DRAGGED:
        // Check to see if the point is on any day label
        for (i = 0; i < 42; i++)
        {
            // The screen point is converted into each label's coordinates and then converted back,
            // so pOfF is a screen point again for the next label.
            SwingUtilities.convertPointFromScreen(pOfF, lblDays[i]);
            if (lblDays[i].contains(pOfF))
            {
                selectDay = i;
            }
            SwingUtilities.convertPointToScreen(pOfF, lblDays[i]);
        }

        // A press or drag outside every day cell leaves the selection and hasChanged unchanged.
        if (selectDay < 0 || selectDay >= 42) return;

        // Move the highlight to the selected day and set the date.
        lblFocusDay.setBorder(
        BorderFactory.createLineBorder(new Color(192, 192, 192), 2));
        lblFocusDay = lblDays[selectDay];
        lblFocusDay.setBorder(BorderFactory.createLoweredBevelBorder());
        // The chosen date keeps dateStart's time of day. A cell in a gray row selects a day in the
        // neighbouring month without moving the table.
        dateInfo.set(dateStart);
        dateInfo.set(dateInfo.year(), dateInfo.month(), dateInfo.dayOfMonth() + selectDay, dateInfo.hourOfDay(), dateInfo.minute(), dateInfo.second());
        dateActual.setTime(dateInfo.getDate().getTime());

        // Send event to user
        processChangeEvent(new ChangeEvent(this));
        // hasChanged is set only after a press or drag inside a cell, so releasing the mouse after
        // using only the arrows keeps the popup open.
        hasChanged = true;

        break;
      // hasChanged is never reset here, so after any selection every later release hides the
      // popup.
      case MouseEvent.MOUSE_RELEASED:
        // Hide the popup once a date has been selected
        if (hasChanged)
            setVisible(false);

        break;
    }
}

/**
 * Processing change event.
 *
 * @param   changeEvent changeEvent to be processed.
 */
protected
void
processChangeEvent(ChangeEvent changeEvent)
{
    // Update the month label
    lblDate.setText(dateFormatter.getFormatedString(dateActual.getTime() + ""));

    // Throw events
    for (int i = changeListener.size() - 1; i >= 0; i--)
    {
        // Entries that are not ChangeListener instances are skipped, because the Vector accepts
        // any object.
        if (changeListener.elementAt(i) instanceof ChangeListener)
        {
            ((ChangeListener)changeListener.elementAt(i)).stateChanged(changeEvent);
        }
    }
}

/**
 * Processing mouse events.
 *
 * @param   e   mouse event
 */
public
void
processMouseEvent(MouseEvent e)
{
    // Default processing
    super.processMouseEvent(e);

    // Some mouse event was posted.
    Point pOfF = new Point(e.getX(), e.getY());
    // Event coordinates are relative to the popup, so they are turned into screen coordinates
    // before checkDays tests each day label.
    SwingUtilities.convertPointToScreen(pOfF, this);

    // Do user routine
    checkDays(e, pOfF);

    SwingUtilities.convertPointFromScreen(pOfF, this);
}

/**
 * Processing mouse motion events.
 *
 * @param   e   mouse event
 */
public
void
processMouseMotionEvent(MouseEvent e)
{
    // Default processing
    super.processMouseMotionEvent(e);

    // Some mouse event was posted.
    Point pOfF = new Point(e.getX(), e.getY());
    SwingUtilities.convertPointToScreen(pOfF, this);

    // Do user routine
    checkDays(e, pOfF);

    SwingUtilities.convertPointFromScreen(pOfF, this);
}

/**
 * Check pushing of mouse button, increment/decrement of month.
 */
protected
class
ButtonListener
extends MouseAdapter
{
    /**
     * Create the listener.
     */
    ButtonListener()
    {
    }

    /**
     * Process mouse pressed event.
     *
     * @param   evt mouse event
     */
    public
    void
    mousePressed(MouseEvent evt)
    {
        if (!isEnabled()) return;

        // dateInfo is reloaded because set() leaves it on the last table cell.
        dateInfo.set(dateActual.getTime());
        repetitionCount = 0;
        // Each new press starts again at the slower repeat rate.
        repetitionTimer.setDelay(REPETITION_THROTTLE1);

        // Determine which button was pushed
        if (evt.getSource() == btnInc)
        {
            // The day, hour, minute and second are carried over, and only the month is moved by
            // one. Month overflow is left to ICDateInfo.
            dateInfo.set(dateInfo.year(), dateInfo.month() + 1, dateInfo.dayOfMonth(), dateInfo.hourOfDay(), dateInfo.minute(), dateInfo.second());
            set(dateInfo.getDate());
            repetitionOf = REPEAT_INC;
            // restart() applies the initial delay again, so the next step comes one second after
            // this immediate step.
            repetitionTimer.restart();
        }
        if (evt.getSource() == btnDec)
        {
            dateInfo.set(dateInfo.year(), dateInfo.month() - 1, dateInfo.dayOfMonth(), dateInfo.hourOfDay(), dateInfo.minute(), dateInfo.second());
            set(dateInfo.getDate());
            repetitionOf = REPEAT_DEC;
            repetitionTimer.restart();
        }
    }

    /**
     * Process mouse released event.
     *
     * @param   evt mouse event
     */
    public
    void
    mouseReleased(MouseEvent evt)
    {
        if (!isEnabled()) return;

        // Stopping the timer on release ends auto-repeat. Repeats already done remain.
        repetitionTimer.stop();
    }
}

/**
 * Listener for the repetition timer while an arrow button is held down.
 */
protected
class
RepetitionListener
implements ActionListener
{
    /**
     * Create the listener.
     */
    public
    RepetitionListener()
    {
    }

    /**
      * This method will be called when the timer fires.
        */
    public
    void
      actionPerformed(ActionEvent evt)
    {
        // The count is reset on each press, so throttling starts again from the slow rate every
        // time.
        repetitionCount++;

        // The check uses equality, so the delay is changed only once, on the tenth repeat.
        if (repetitionCount == 10)
        {
            repetitionTimer.setDelay(REPETITION_THROTTLE2);
        }

        // Determine which button was pushed
        dateInfo.set(dateActual.getTime());
            // repetitionOf is set by the most recent press, which chooses the direction for the
            // whole hold.
            switch (repetitionOf)
            {
              case REPEAT_INC:
                dateInfo.set(dateInfo.year(), dateInfo.month() + 1, dateInfo.dayOfMonth(), dateInfo.hourOfDay(), dateInfo.minute(), dateInfo.second());
                set(dateInfo.getDate());
                break;
              case REPEAT_DEC:
                dateInfo.set(dateInfo.year(), dateInfo.month() - 1, dateInfo.dayOfMonth(), dateInfo.hourOfDay(), dateInfo.minute(), dateInfo.second());
                set(dateInfo.getDate());
                break;
            }
          }
    }
}
