/*
 * A popup menu lets the user pick a time of day by clicking or dragging over 24 hour labels and 8
 * minute labels, or by pressing and holding arrow buttons that step the time one minute at a time.
 * Every change goes through set, which stores the instant in dateActual, recomputes dateStart,
 * moves the lowered-bevel highlight to the matching labels and calls processChangeEvent to refresh
 * the text label and clock and notify ChangeListeners. Mouse events on the popup are converted to
 * screen coordinates and tested against each label by checkHours and checkMinutes. dateInfo is
 * shared scratch state, reloaded from dateActual before each read.
 */
package com.briviVex.gui.dialog.control.dateandtime;

import com.briviVex.gui.ICGuiUtil;
import com.briviVex.gui.dialog.control.ICArrowButton;
import com.briviVex.gui.dialog.control.ICPreviewClock;

/** Time selection control
 * 
 */
public class ICTimeSelect extends javax.swing.JPopupMenu
{
    /**
     * Timer timings in milliseconds: REPETITION_DELAY is the wait before the first repeat,
     * THROTTLE1 the interval for the first ten repeats, THROTTLE2 the interval after that.
     */
    public static final int REPETITION_DELAY = 1000, REPETITION_THROTTLE1 = 400, REPETITION_THROTTLE2 = 200;
    /**
     * Values stored in repetitionOf so the timer's listener knows whether to add or subtract a
     * minute.
     */
    public static final int REPEAT_INC = 0, REPEAT_DEC = 1;

    /** Button for increasing minutes */
    protected ICArrowButton btnInc;
    /** Button for decreasing minutes */
    protected ICArrowButton btnDec;
    /** Clock preview */
    protected ICPreviewClock clock;
    /** 24 labels containing hours */
    protected javax.swing.JLabel[] lblHour;
    /** 8 labels containing minutes */
    protected javax.swing.JLabel[] lblMinute;
    /** Label displaying selected time */
    protected javax.swing.JLabel lblTime;
    /** Current label (hour) */
    protected javax.swing.JLabel lblFocusHour;
    /** Current label (minute) */
    protected javax.swing.JLabel lblFocusMinute;
    /** Panel with lblTime, btnInc and btnDec */
    protected javax.swing.JPanel pnlTime1;
    /** Panel with lblHour[] */
    protected javax.swing.JPanel pnlTime2;
    /** Panel with lblMinute[] */
    protected javax.swing.JPanel pnlTime3;
    /** Helper date calculator */
    protected com.briviVex.util.ICDate dateCalculator;
    /** Helper date informator */
    protected com.briviVex.util.ICDateInfo dateInfo;
    /** Button listener */
    protected ButtonListener buttonListener;
    /** ChangeListener(s) */
    protected java.util.Vector changeListener;
    /** Current date (displayed in clock control) */
    protected java.util.Date dateActual;
    /** Start of the day of the current date (selected hour and minute are added to "dateStart") */
    protected java.util.Date dateStart;
    /** Repetition listener (for inc and dec buttons) */
    protected RepetitionListener repetitionListener;
    /** Repetition timer (for inc and dec buttons) */
    protected javax.swing.Timer repetitionTimer;

    /** Counter used for REPETITION_THROTTLE1 and REPETITION_THROTTLE2 */
    protected int repetitionCount = 0, repetitionOf = REPEAT_INC;

    /**
     * Builds the three panels and the clock, places them in the popup and creates the repeat timer
     * without starting it. Until set is called, the display shows hour label "0" and clock 0:00,
     * and no minute label is highlighted, even though dateActual holds the current time.
     */
    public ICTimeSelect ()
        {
        // create objects
        dateActual                                  = new java.util.Date ();
        // dateStart is the current instant here, not a unit start, until set recomputes it.
        dateStart                                   = new java.util.Date ();
        dateInfo                                    = new com.briviVex.util.ICDateInfo ();
        dateCalculator                              = new com.briviVex.util.ICDate ();
        // set layout manager
        setLayout (new java.awt.GridBagLayout ());
        /////////////////////////
        // construct panel pnlTime1
        //
        // create GUI objects
        btnDec                                      = new ICArrowButton (javax.swing.SwingConstants.WEST);
        btnInc                                      = new ICArrowButton (javax.swing.SwingConstants.EAST);
        lblTime                                     = new javax.swing.JLabel ("", javax.swing.SwingConstants.CENTER);
        buttonListener                              = new ButtonListener ();
        changeListener                              = new java.util.Vector ();
        pnlTime1                                    = new javax.swing.JPanel ();
        pnlTime1.setLayout (new java.awt.BorderLayout ());
        pnlTime1.add ("West", btnDec);
        pnlTime1.add ("East", btnInc);
        pnlTime1.add ("Center", lblTime);
        /////////////////////////
        // construct panel pnlTime2
        lblHour                                     = new javax.swing.JLabel[24];
        // Index 23 holds "0", so the array reads 1, 2, … 23, 0 and midnight comes last in the
        // grid.
        lblHour[23]                                 = new javax.swing.JLabel ("0", javax.swing.SwingConstants.CENTER);
        // Label text is index + 1, e.g. lblHour[0] is "1" and lblHour[22] is "23".
        for (int i = 22; i >= 0; i--)
            lblHour[i]                              = new javax.swing.JLabel ("" + (i + 1), javax.swing.SwingConstants.CENTER);
        // Indices 0–7 are hours 1–8; together with indices 17–23 (hours 18–23 and 0) they are
        // drawn grey, leaving hours 9–17 in the default colour.
        for (int i = 0; i < 8; i++)
            lblHour[i].setForeground (new java.awt.Color (128, 128, 128));
        for (int i = 17; i < 24; i++)
            lblHour[i].setForeground (new java.awt.Color (128, 128, 128));
        // All labels but index 23 get the flat grey border that marks an unselected label; index
        // 23 ("0") starts with the bevel to match the initial clock time of 0:00.
        for (int i = 0; i < 23; i++)
            lblHour[i].setBorder (javax.swing.BorderFactory.createLineBorder (new java.awt.Color (192, 192, 192), 2));
        lblHour[23].setBorder (javax.swing.BorderFactory.createLoweredBevelBorder ());
        lblFocusHour                                = lblHour[23];
        // set panel pnlTime2 layout
        pnlTime2                                    = new javax.swing.JPanel ();
        pnlTime2.setLayout (new java.awt.GridBagLayout ());
        // Label i*6 + i1 is added with i1 and i as its position arguments, so i = 3, i1 = 5 places
        // index 23 ("0") in the last cell.
        for (int i = 0; i < 4; i++)
            for (int i1 = 0; i1 < 6; i1++)
                ICGuiUtil.addComponent (pnlTime2, lblHour[i*6 + i1], 2, i1, i, 1, 1, 1, 0);
        /////////////////////////
        // construct panel pnlTime3
        lblMinute                                   = new javax.swing.JLabel[8];
        // Minute choices are 0, 10, 15, 20, 30, 40, 45 and 50; set highlights a minute label only
        // when the minute equals one of these exactly.
        lblMinute[0]                                = new javax.swing.JLabel ("0", javax.swing.SwingConstants.CENTER);
        lblMinute[1]                                = new javax.swing.JLabel ("10", javax.swing.SwingConstants.CENTER);
        lblMinute[2]                                = new javax.swing.JLabel ("15", javax.swing.SwingConstants.CENTER);
        lblMinute[3]                                = new javax.swing.JLabel ("20", javax.swing.SwingConstants.CENTER);
        lblMinute[4]                                = new javax.swing.JLabel ("30", javax.swing.SwingConstants.CENTER);
        lblMinute[5]                                = new javax.swing.JLabel ("40", javax.swing.SwingConstants.CENTER);
        lblMinute[6]                                = new javax.swing.JLabel ("45", javax.swing.SwingConstants.CENTER);
        lblMinute[7]                                = new javax.swing.JLabel ("50", javax.swing.SwingConstants.CENTER);
        lblMinute[0].setBorder (javax.swing.BorderFactory.createLineBorder (new java.awt.Color (192, 192, 192), 2));
        lblMinute[1].setBorder (javax.swing.BorderFactory.createLineBorder (new java.awt.Color (192, 192, 192), 2));
        lblMinute[2].setBorder (javax.swing.BorderFactory.createLineBorder (new java.awt.Color (192, 192, 192), 2));
        lblMinute[3].setBorder (javax.swing.BorderFactory.createLineBorder (new java.awt.Color (192, 192, 192), 2));
        lblMinute[4].setBorder (javax.swing.BorderFactory.createLineBorder (new java.awt.Color (192, 192, 192), 2));
        lblMinute[5].setBorder (javax.swing.BorderFactory.createLineBorder (new java.awt.Color (192, 192, 192), 2));
        lblMinute[6].setBorder (javax.swing.BorderFactory.createLineBorder (new java.awt.Color (192, 192, 192), 2));
        lblMinute[7].setBorder (javax.swing.BorderFactory.createLineBorder (new java.awt.Color (192, 192, 192), 2));
        // set panel pnlTime3 layout
        pnlTime3                                    = new javax.swing.JPanel ();
        pnlTime3.setLayout (new java.awt.GridBagLayout ());
        // The position arguments put the eight labels on the border cells of a 3×3 grid, leaving
        // the centre empty, in the circular order 50, 0, 10, 15, 20, 30, 40, 45.
        ICGuiUtil.addComponent (pnlTime3, lblMinute[7], 2, 0, 0, 1, 1, 1, 0);
        ICGuiUtil.addComponent (pnlTime3, lblMinute[0], 2, 1, 0, 1, 1, 1, 0);
        ICGuiUtil.addComponent (pnlTime3, lblMinute[1], 2, 2, 0, 1, 1, 1, 0);
        ICGuiUtil.addComponent (pnlTime3, lblMinute[6], 2, 0, 1, 1, 1, 1, 0);
        ICGuiUtil.addComponent (pnlTime3, lblMinute[2], 2, 2, 1, 1, 1, 1, 0);
        ICGuiUtil.addComponent (pnlTime3, lblMinute[5], 2, 0, 2, 1, 1, 1, 0);
        ICGuiUtil.addComponent (pnlTime3, lblMinute[4], 2, 1, 2, 1, 1, 1, 0);
        ICGuiUtil.addComponent (pnlTime3, lblMinute[3], 2, 2, 2, 1, 1, 1, 0);
        /////////////////////////
        clock                                       = new ICPreviewClock ();
        clock.setTime (0, 0);
        // set layout
        ICGuiUtil.addComponent (this, pnlTime1, 2, 0, 0, 2, 1, 1, 0);
        ICGuiUtil.addComponent (this, pnlTime2, 2, 0, 1, 2, 1, 1, 0);
        ICGuiUtil.addComponent (this, pnlTime3, 2, 0, 2, 1, 1, 1, 0);
        ICGuiUtil.addComponent (this, clock, 0, 1, 2, 1, 1, 0, 0);
        // add listeners
        btnInc.addMouseListener (buttonListener);
        // Only the arrow buttons get a listener; hour and minute labels are handled through the
        // popup's own mouse processing.
        btnDec.addMouseListener (buttonListener);
        repetitionListener                          = new RepetitionListener ();
        // The timer's action is the repeat step; ButtonListener starts and stops it.
        repetitionTimer                             = new javax.swing.Timer (REPETITION_THROTTLE1, repetitionListener);
        // With a one-second initial delay, a short click steps once and the release stops the
        // timer before any repeat fires.
        repetitionTimer.setInitialDelay (REPETITION_DELAY);
        }
    /** Get time selected by user
     * @return Time selected by user
     */
    public java.util.Date get ()
        {
        // Returns a copy, so callers cannot change dateActual through the returned object.
        return new java.util.Date (dateActual.getTime ());
        }
    /** Set time selected by user
     * @param date Time selected by user
     */
    public void set (java.util.Date date)
        {
        // date must not be null, since getTime is called on it.
        dateActual.setTime (date.getTime ());
        // dateStart becomes getUnitBegin of the new time with unit 4; checkHours and checkMinutes
        // add hours and minutes to this base.
        dateStart.setTime (dateCalculator.getUnitBegin (date.getTime (), 4));
        dateInfo.set (dateActual.getTime ());
        // Clears the bevel from the previously selected hour before searching for the new one.
        if (lblFocusHour != null)
            lblFocusHour.setBorder (javax.swing.BorderFactory.createLineBorder (new java.awt.Color (192, 192, 192), 2));
        // Compares parsed label text, so midnight matches "0" at index 23; if no label matches,
        // lblFocusHour keeps pointing at the old label, now with a flat border.
        for (int i = 0; i < 24; i++)
            if (Integer.valueOf (lblHour[i].getText ()).intValue () == dateInfo.hourOfDay ())
                {
                lblFocusHour = lblHour[i];
                lblFocusHour.setBorder (javax.swing.BorderFactory.createLoweredBevelBorder ());
                break;
                }
        if (lblFocusMinute != null)
            lblFocusMinute.setBorder (javax.swing.BorderFactory.createLineBorder (new java.awt.Color (192, 192, 192), 2));
        // Reset to null so a minute outside the eight choices, e.g. 7, leaves no minute label
        // highlighted.
        lblFocusMinute                              = null;
        for (int i = 0; i < 8; i++)
            if (Integer.valueOf (lblMinute[i].getText ()).intValue () == dateInfo.minute ())
                {
                lblFocusMinute                      = lblMinute[i];
                lblFocusMinute.setBorder (javax.swing.BorderFactory.createLoweredBevelBorder ());
                break;
                }
        // Listeners are notified on every call, even when the time did not change.
        processChangeEvent (new javax.swing.event.ChangeEvent (this));
        }
    /** Add ChangeListener to list of listeners
     * @param l ChangeListener
     */
    public void addChangeListener (javax.swing.event.ChangeListener l)
        {
        // Vector allows duplicates, so a listener added twice is notified twice per change.
        changeListener.addElement (l);
        }
    /** Remove ChangeListener from list of listeners
     * @param l ChangeListener
     */
    public void removeChangeListener (javax.swing.event.ChangeListener l)
        {
        // removeElement removes only the first equal entry.
        changeListener.removeElement (l);
        }
    /** Check if specific hour label holds mouse coordinates given in point
     * @param event Mouse event
     * @param point Point in screen coordinates
     */
    protected void checkHours (java.awt.event.MouseEvent event, java.awt.Point point)
        {
        // Press and drag both select (MOUSE_PRESSED falls through to the drag case); a release
        // with click count 2 hides the popup.
        switch (event.getID ())
            {
            case java.awt.event.MouseEvent.MOUSE_PRESSED :
                case java.awt.event.MouseEvent.MOUSE_DRAGGED :
                    // Reloaded so the current minute is kept while the hour changes.
                    dateInfo.set (dateActual.getTime ());
                    for (int i = 0; i < 24; i++)
                        {
                        // change hour
                        javax.swing.SwingUtilities.convertPointFromScreen (point, lblHour[i]);
                        if (lblHour[i].contains (point))
                            {
                            int hour                = Integer.valueOf(lblHour[i].getText ()).intValue ();
                            // Keeps the minute, e.g. hour 14 with minute 30 gives dateStart +
                            // 50,400,000 + 1,800,000 ms.
                            set (new java.util.Date (dateStart.getTime () + (long)hour*(long)3600000 + (long)dateInfo.minute () * (long)60000));
                            }
                        javax.swing.SwingUtilities.convertPointToScreen (point, lblHour[i]);
                        }
                break;
            // Both checkHours and checkMinutes see each release, so a double click anywhere on the
            // popup hides it.
            case java.awt.event.MouseEvent.MOUSE_RELEASED :
                // if it's double click close popup menu
                if (event.getClickCount () == 2)
                    setVisible (false);
                break;
            }
        }
    /** Check if specific minute label holds mouse coordinates given in point
     * @param event Mouse event
     * @param point Point in screen coordinates
     */
    protected void checkMinutes (java.awt.event.MouseEvent event, java.awt.Point point)
        {
        switch (event.getID ())
            {
            case java.awt.event.MouseEvent.MOUSE_PRESSED :
                case java.awt.event.MouseEvent.MOUSE_DRAGGED :
                    // Reloaded so the current hour is kept while the minute changes.
                    dateInfo.set (dateActual.getTime ());
                    for (int i = 0; i < 8; i++)
                        {
                        // change minute
                        javax.swing.SwingUtilities.convertPointFromScreen (point, lblMinute[i]);
                        if (lblMinute[i].contains (point))
                            {
                            int minute = Integer.valueOf(lblMinute[i].getText ()).intValue ();
                            // E.g. hour 9 and label "45" give dateStart + 32,400,000 + 2,700,000
                            // ms.
                            set (new java.util.Date (dateStart.getTime () + (long)dateInfo.hourOfDay () * (long)3600000 + (long)minute*(long)60000));
                            }
                        javax.swing.SwingUtilities.convertPointToScreen (point, lblMinute[i]);
                        }
                break;
            case java.awt.event.MouseEvent.MOUSE_RELEASED :
                // if it's double click close popup menu
                if (event.getClickCount () == 2)
                    setVisible (false);
                break;
            }
        }
    /** Process typical change event (when value changes) */
    protected void processChangeEvent (javax.swing.event.ChangeEvent event)
        {
        // Text is not zero-padded, so 9:05 is shown as "9:5".
        dateInfo.set (dateActual.getTime ());
        lblTime.setText ("" + dateInfo.hourOfDay () + ":" + dateInfo.minute ());
        clock.setTime (dateInfo.hourOfDay (), dateInfo.minute ());
        // Walks from last to first, so the most recently added listener is notified first; the
        // instanceof check skips any entry that is not a ChangeListener.
        for (int i = changeListener.size () - 1; i >= 0; i--)
            if (changeListener.elementAt (i) instanceof javax.swing.event.ChangeListener)
                ((javax.swing.event.ChangeListener)changeListener.elementAt (i)).stateChanged (event);
        }

    /**
     * Event coordinates are relative to the popup; converting them to screen lets each label
     * convert them into its own space. Every mouse event goes to both checks after normal
     * processing.
     */
    public void processMouseEvent (java.awt.event.MouseEvent event)
        {
        super.processMouseEvent (event);
        java.awt.Point p                            = new java.awt.Point (event.getX (), event.getY ());
        javax.swing.SwingUtilities.convertPointToScreen (p, this);
        // check if change hour
        checkHours (event, p);
        // check if change minute
        checkMinutes (event, p);
        }

    /**
     * Of the motion events only MOUSE_DRAGGED matches a case in the checks; plain moves change
     * nothing.
     */
    public void processMouseMotionEvent (java.awt.event.MouseEvent event)
        {
        super.processMouseMotionEvent (event);
        java.awt.Point p                            = new java.awt.Point (event.getX (), event.getY ());
        javax.swing.SwingUtilities.convertPointToScreen (p, this);
        // check if change hour
        checkHours (event, p);
        // check if change minute
        checkMinutes (event, p);
        }

    /**
     * Shared by both arrow buttons; the event source tells which was pressed.
     */
    protected class ButtonListener extends java.awt.event.MouseAdapter
        {
        ButtonListener ()
            {
            }

        public void mousePressed (java.awt.event.MouseEvent event)
            {
            // A disabled popup ignores presses on the arrow buttons.
            if (!isEnabled ())
                return;
            // Reloaded from dateActual so the step starts from the current selection.
            dateInfo.set (dateActual.getTime ());
            // start repetition timer
            repetitionCount                         = 0;
            // Restores the slow repeat rate, since a previous long hold may have left the timer at
            // THROTTLE2.
            repetitionTimer.setDelay (REPETITION_THROTTLE1);
            // do for inc button
            if (event.getSource () == btnInc)
                {
                // Passes minute + 1 to dateInfo.set and pushes the resulting date through set, so
                // display and listeners update immediately on press.
                dateInfo.set (dateInfo.year (), dateInfo.month (), dateInfo.dayOfMonth (), dateInfo.hourOfDay (), dateInfo.minute () + 1, dateInfo.second ());
                set (dateInfo.getDate ());
                repetitionOf                        = REPEAT_INC;
                // restart cancels any pending tick and waits the full initial delay again.
                repetitionTimer.restart ();
                }
            // do for dec button
            if (event.getSource () == btnDec)
                {
                // Same as the inc branch with minute - 1.
                dateInfo.set (dateInfo.year (), dateInfo.month (), dateInfo.dayOfMonth (), dateInfo.hourOfDay (), dateInfo.minute () - 1, dateInfo.second ());
                set (dateInfo.getDate ());
                repetitionOf                        = REPEAT_DEC;
                repetitionTimer.restart ();
                }
            }
        /**
         * Releasing either arrow button stops repeating.
         */
        public void mouseReleased (java.awt.event.MouseEvent event)
            {
            if (!isEnabled ())
                return;
            // stop repetition timer
            repetitionTimer.stop ();
            }
        }

    /**
     * Runs on each timer tick while an arrow button is held and repeats the step chosen on press.
     */
    protected class RepetitionListener implements java.awt.event.ActionListener
        {
        public RepetitionListener ()
            {
            }

        public void actionPerformed (java.awt.event.ActionEvent event)
            {
            // The tenth tick fires 1000 + 9 × 400 = 4600 ms after the press; from then on ticks
            // come every 200 ms.
            repetitionCount++;
            // change speed of repetition
            if (repetitionCount == 10)
                repetitionTimer.setDelay (REPETITION_THROTTLE2);
            // date
            dateInfo.set (dateActual.getTime ());
            // repetitionOf was set by the last press, so the repeat keeps the pressed button's
            // direction.
            switch (repetitionOf)
                {
                case REPEAT_INC :
                    // inc minute in dateInfo
                    dateInfo.set (dateInfo.year (), dateInfo.month (), dateInfo.dayOfMonth (), dateInfo.hourOfDay (), dateInfo.minute () + 1, dateInfo.second ());
                    // update clock
                    set (dateInfo.getDate ());
                    break;
                case REPEAT_DEC :
                    // dec minute in dateInfo
                    dateInfo.set (dateInfo.year (), dateInfo.month (), dateInfo.dayOfMonth (), dateInfo.hourOfDay (), dateInfo.minute () - 1, dateInfo.second ());
                    // update clock
                    set (dateInfo.getDate ());
                    break;
                }
            }
        }
    }
