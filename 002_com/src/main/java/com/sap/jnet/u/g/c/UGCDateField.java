package com.sap.jnet.u.g.c;

import com.sap.jnet.u.U;
import com.sap.jnet.u.UDates;
import com.sap.jnet.u.UTrace;
import com.sap.jnet.u.g.UG;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

/**
 * A date 'combo' box with a text field and a pop-up calendar panel.
 * <p/>
 * The calendar shows the month of the set date on open and the set date selected.
 */

public class UGCDateField
        extends JPanel
        implements UGCCalendar.DateSelectionListener, ActionListener {
    private final static int WD_IMAGE = 14;
    private final static int HT_IMAGE = 14;
    private final static int PXS_IMAGE[] = {
                                           0xC7D2DE, 0xC7D2DE, 0xC7D2DE, 0xC7D2DE, 0xC7D2DE, 0xC7D2DE, 0xC7D2DE, 0xC7D2DE, 0xC7D2DE, 0xC7D2DE, 0xC7D2DE, 0xC7D2DE, 0xC7D2DE, 0xC7D2DE,
                                           0xC7D2DE, 0xFF433F37, 0xFF433F37, 0xFF433F37, 0xFF433F37, 0xFF433F37, 0xFF433F37, 0xFF433F37, 0xFF433F37, 0xC7D2DE, 0xC7D2DE, 0xC7D2DE, 0xC7D2DE, 0xC7D2DE,
                                           0xC7D2DE, 0xFF433F37, 0xFF9F7C64, 0xFF9F7C64, 0xFF9F7C64, 0xFF9F7C64, 0xFF9F7C64, 0xFF9F7C64, 0xFF433F37, 0xC7D2DE, 0xC7D2DE, 0xC7D2DE, 0xC7D2DE, 0xC7D2DE,
                                           0xC7D2DE, 0xFF433F37, 0xFFF3F3E3, 0xFFF3F3E3, 0xFFF3F3E3, 0xFF433F37, 0xFF433F37, 0xFF433F37, 0xFF433F37, 0xFF433F37, 0xFF433F37, 0xFF433F37, 0xFF433F37, 0xC7D2DE,
                                           0xC7D2DE, 0xFF433F37, 0xFFF3F3E3, 0xFF9F7C64, 0xFF9F7C64, 0xFF433F37, 0xFF9F7C64, 0xFF9F7C64, 0xFF9F7C64, 0xFF9F7C64, 0xFF9F7C64, 0xFF9F7C64, 0xFF433F37, 0xC7D2DE,
                                           0xC7D2DE, 0xFF433F37, 0xFFF3F3E3, 0xFF9F7C64, 0xFFF3F3E3, 0xFF433F37, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFF433F37, 0xC7D2DE,
                                           0xC7D2DE, 0xFF433F37, 0xFFF3F3E3, 0xFF9F7C64, 0xFF9F7C64, 0xFF433F37, 0xFFFFFFFF, 0xFF9F7C64, 0xFF9F7C64, 0xFF9F7C64, 0xFF9F7C64, 0xFFFFFFFF, 0xFF433F37, 0xC7D2DE,
                                           0xC7D2DE, 0xFF433F37, 0xFFF3F3E3, 0xFF9F7C64, 0xFFF3F3E3, 0xFF433F37, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFF9F7C64, 0xFFFFFFFF, 0xFF433F37, 0xC7D2DE,
                                           0xC7D2DE, 0xFF433F37, 0xFFF3F3E3, 0xFF9F7C64, 0xFF9F7C64, 0xFF433F37, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFF9F7C64, 0xFFFFFFFF, 0xFFFFFFFF, 0xFF433F37, 0xC7D2DE,
                                           0xC7D2DE, 0xFF433F37, 0xFFF3F3E3, 0xFFF3F3E3, 0xFFF3F3E3, 0xFF433F37, 0xFFFFFFFF, 0xFFFFFFFF, 0xFF9F7C64, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFF433F37, 0xC7D2DE,
                                           0xC7D2DE, 0xFF433F37, 0xFF433F37, 0xFF433F37, 0xFF433F37, 0xFF433F37, 0xFFFFFFFF, 0xFFFFFFFF, 0xFF9F7C64, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFF433F37, 0xC7D2DE,
                                           0xC7D2DE, 0xC7D2DE, 0xC7D2DE, 0xC7D2DE, 0xC7D2DE, 0xFF433F37, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFF433F37, 0xC7D2DE,
                                           0xC7D2DE, 0xC7D2DE, 0xC7D2DE, 0xC7D2DE, 0xC7D2DE, 0xFF433F37, 0xFF433F37, 0xFF433F37, 0xFF433F37, 0xFF433F37, 0xFF433F37, 0xFF433F37, 0xFF433F37, 0xC7D2DE,
                                           0xC7D2DE, 0xC7D2DE, 0xC7D2DE, 0xC7D2DE, 0xC7D2DE, 0xC7D2DE, 0xC7D2DE, 0xC7D2DE, 0xC7D2DE, 0xC7D2DE, 0xC7D2DE, 0xC7D2DE, 0xC7D2DE, 0xC7D2DE,
                                           };
    private final static Image IMG_BUTTON_UR // special image for UR (Synth)
            = UG.createImageForPixels(PXS_IMAGE, WD_IMAGE, HT_IMAGE, null);
    private final static Image IMG_BUTTON = UG.createTriangleImage(
            2, Color.black, 4, null);

    private Calendar cal_;
    private DateFormat dateFormat_;
    protected JTextField tf_;
    protected JButton btn_;
    private JPopupMenu popup_;
    private Date lastDate_;
    private UGCCalendar uCal_;

    /**
     * Constructor.
     *
     * @param cal    Calendar for setting the date
     * @param locale Locale for the TextField
     * @param format String representing a date/time pattern (see class SimpleDateFormat)
     * @see UDates.Format
     */
    public UGCDateField(Calendar cal, Locale locale, String format) {
        if (null == locale) {
            locale = Locale.getDefault();
        }
        // get the format
        if (!U.isString(format)) {
            dateFormat_ = DateFormat.getDateInstance(DateFormat.MEDIUM, locale);
        } else {
            dateFormat_ = new UDates.Format(format, locale, cal.getTimeZone());
        }
        // A copy is kept so that setTime and add on this field never change the caller's calendar.
        cal_ = (Calendar) cal.clone(); // a calendar with the date
        // JPanel's constructor calls updateUI before this body runs, which already creates tf_ and
        // btn_; these checks reuse them instead of replacing them.
        if (tf_ == null) {
            tf_ = new MyTextField(this);
        }
        tf_.setEditable(false);
        // The text field is read-only; keys only open the popup or step the date by one day.
        tf_.addKeyListener(new DateFieldKeyAdapter(this));
        if (btn_ == null) {
            btn_ = new JButton(new ImageIcon(IMG_BUTTON));
        }
        btn_.setRequestFocusEnabled(false);
        btn_.addActionListener(this);

        Dimension dim = tf_.getPreferredSize();
        // The button is square, with the text field's preferred height as its side.
        btn_.setPreferredSize(new Dimension(dim.height, dim.height));

        // reflect the date into the textfield
        setDate(cal_.getTime());
        // With no layout manager, doLayout below positions the two children.
        setLayout(null);
        add(tf_);
        add(btn_);
        // Preferred width is the text width plus the square button, e.g. 120x20 gives 140x20.
        setPreferredSize(new Dimension(dim.width + dim.height, dim.height));
        // The popup calendar starts from the caller's calendar, not from the copy in cal_.
        uCal_ = new UGCCalendar(cal, locale, this);
        popup_ = new JPopupMenu();
        popup_.add(uCal_);
    }

    // the fonts
    private Font fntTitle_ = null;
    private Font fntPanel_ = null;

    /**
     * Set the Fonts for the calendar
     *
     * @param title Font for the month/year line
     * @param panel Font for the other date fields
     */
    protected void setDatePickerFonts(Font title, Font panel) {
        fntTitle_ = title;
        fntPanel_ = panel;
    }

    private boolean oneClickDateSelection_ = false;

    /**
     * Set the selection mode for this datepicker.
     * <p/>
     * If true, a mouse click on the date reading from the date picker box
     * will set and fire the selected date. Otherwise, the date
     * is just displayed and canceled by pressing escape or clicking outside
     * this datepicker box.<br/>
     * The default is false.
     *
     * @param click True if one 'click' on the date selection.
     */
    public void setOneClickDateSelection(boolean click) {
        oneClickDateSelection_ = click;
    }

    private boolean isFoc_ = true;

    /**
     * Focusability follows the outer field's flag, so setUnFocusable also takes the text field out
     * of focus traversal.
     */
    private static class MyTextField extends JTextField {

        private final UGCDateField dateField;

        private MyTextField(UGCDateField dateField) {
            this.dateField = dateField;
        }

        public boolean isFocusable() {
            return dateField.isFoc_;
        }

    }

    // Focus handling
    @Override
    public boolean isFocusable()
    {
        return isFoc_;
    }

    protected void setUnFocusable()
    {
        isFoc_ = false;
    }

    /**
     * The button keeps its preferred width and the text field takes the rest; right-to-left puts
     * the button on the left.
     */
    public void doLayout()
    {
        int wd = btn_.getPreferredSize().width;
        int totalWd = getWidth();
        int ht = getHeight();
        if (UGC.isRTL(this)) {
            btn_.setBounds(0, 0, wd, ht);
            tf_.setBounds(wd, 0, totalWd - wd, ht);
        } else {
            tf_.setBounds(0, 0, totalWd - wd, ht);
            btn_.setBounds(totalWd - wd, 0, wd, ht);
        }
    }

    public Dimension getPreferredSize()
    {
        Dimension dim = tf_.getPreferredSize();
        Dimension dim2 = btn_.getPreferredSize();
        return new Dimension(dim.width + dim2.width, Math.max(dim.height, dim2.height));
    }

    /**
     * Set the text
     *
     * @param text the text
     */
    public void setText(String text)
    {
        if (tf_ != null) {
            tf_.setText(text);
        }
    }

    /**
     * Set the date
     *
     * @param text the date as text
     * @throws IllegalArgumentException thrown if date is not valid
     */
    public void setDate(String text) throws IllegalArgumentException
    {
        try {
            // Text is parsed with the same format used for display; a ParseException is traced and
            // rethrown as IllegalArgumentException.
            Date dt = dateFormat_.parse(text);
            setDate(dt);
        } catch (ParseException e) {
            UTrace.dump(e);
            throw new IllegalArgumentException(e.getMessage());
        }
    }

    /**
     * Set the date
     *
     * @param date the date as java.util.Date
     */
    public void setDate(Date date)
    {
        // cal_, the text and the popup calendar are updated together so all three show the same
        // date.
        cal_.setTime(date);
        setText(dateFormat_.format((date)));
        if (uCal_ != null) {
            uCal_.setDate(date);
        }
    }

    /**
     * Add a day(s) to the current date
     *
     * @param days the number of days to add
     */
    public void addDays(int days) {
        // Calendar.add carries into month and year, e.g. Jan 31 plus 1 gives Feb 1.
        cal_.add(Calendar.DATE, days);
        setDate(cal_.getTime());
    }

    /**
     * Return the date
     *
     * @return the Date
     */
    public Date getDate()
    {
        return cal_.getTime();
    }

    /**
     * Return the Date string
     *
     * @return the Date as format-String
     */
    public String getDateAsText()
    {
        if (tf_ != null) {
            return tf_.getText();
        }
        return null;
    }

    /**
     * set the background
     *
     * @param c Color
     */
    public void setBackground(Color c)
    {
        super.setBackground(c);
        if (tf_ != null) {
            tf_.setBackground(c);
        }
    }

    /**
     * set the foreground color
     *
     * @param c Color
     */
    public void setForeground(Color c) {
        super.setForeground(c);
        if (tf_ != null) {
            tf_.setForeground(c);
        }
    }

    /**
     * Enables this component and the calendar button
     * according to the value of the parameter
     *
     * @param b If true, this component is enabled;
     *          otherwise this component is disabled
     */
    public void setEnabled(boolean b) {
        // Only the children are toggled; the panel's own enabled state is not changed.
        if (tf_ != null) {
            tf_.setEnabled(b);
        }
        if (btn_ != null) {
            btn_.setEnabled(b);
        }
    }

    /**
     * Set the orientation of this component
     */
    public void setComponentOrientation(ComponentOrientation o) {
        super.setComponentOrientation(o);
        if (tf_ != null) {
            tf_.setComponentOrientation(o);
        }
        if (btn_ != null) {
            btn_.setComponentOrientation(o);
        }
    }

    /**
     * Implementation of the UI-delegate to reset the button icon
     */
    public void updateUI()
    {
        // Also reached from JPanel's constructor, before the fields are assigned, so both children
        // may need creating here.
        if (btn_ == null) {
            btn_ = new JButton();
        }

        if (tf_ == null) {
            tf_ = new MyTextField(this);
        }

// TODO find proper colors (painter) or put in private UI delegate
        Color c = UIManager.getColor("ScrollBar.arrowColor");
        if (c == null) {
            c = Color.black;
        } else {
            // Copying to a plain Color keeps the value when the look and feel changes again.
            c = new Color(c.getRGB());
        }

        // find a better way to set the button-Icon for the value
        String uif = UIManager.getLookAndFeel().getID();
        // The UR and Synth looks get the fixed pixel image; all others get a triangle in the
        // scroll bar arrow color.
        boolean UR = "UR".equals(uif) || "Synth".equals(uif);
        if (UR) {
            btn_.setIcon(new ImageIcon(IMG_BUTTON_UR));
        } else {
            btn_.setIcon(new ImageIcon(
                    UG.createTriangleImage(2, c, 4, null)));
        }

        Color bcolor = UIManager.getColor("ComboBoxButton.background");
        if (bcolor == null) {
            bcolor = UIManager.getColor("Button.background");
        }
        if (bcolor != null) {
            c = new Color(bcolor.getRGB());
            btn_.setBackground(c);
        }

        // Tables/Trees
        if ((null != getClientProperty("CellHandler")) && UR) {
            setBorder(new EmptyBorder(0, 0, 0, 0));
            btn_.setBackground(null);
            btn_.setBorder(new EmptyBorder(0, 0, 0, 0));
            tf_.setBorder(new EmptyBorder(0, 0, 0, 0));
        }
    }

    // ActionListener (Button pressed)
    public void actionPerformed(ActionEvent ev)
    {
        // clicked outside the popup-menu will hide it
        if (popup_.isVisible()) {
            // A click on the button while the popup is open only returns focus to the field and
            // leaves the popup as it is.
            requestFocus();
            return;
        }
        // remember the date for cancelling
        lastDate_ = cal_.getTime();
        popup_.setComponentOrientation(getComponentOrientation());
        UGC.propagateComponentOrientation(popup_);
        uCal_.setFonts(fntTitle_, fntPanel_);
        uCal_.setOneClickDateSelection(oneClickDateSelection_);
        popup_.setVisible(true);
        // The popup sits right below the field at its leading edge; the button is the anchor for
        // right-to-left.
        JComponent comp = tf_;
        if (UGC.isRTL(this)) {
            comp = btn_;
        }
        popup_.show(comp, 0, tf_.getHeight());
        uCal_.requestFocus();
    }

    // DateListener
    public void valueChanged(UGCCalendar.DateSelectionEvent ev)
    {
        // Every change in the calendar is shown at once; the popup stays open.
        setDate(ev.getDate());
    }

    public void dateSelected(UGCCalendar.DateSelectionEvent ev)
    {
        setDate(ev.getDate());
        popup_.setVisible(false);
    }

    public void selectionCancelled()
    {
        // Without an earlier open, lastDate_ is null and the current date stays.
        if (null != lastDate_) {
            setDate(lastDate_); // restore from timebase
        }
        popup_.setVisible(false);
    }

    private static class DateFieldKeyAdapter extends KeyAdapter {

        private final UGCDateField dateField;

        private DateFieldKeyAdapter(UGCDateField dateField) {
            this.dateField = dateField;
        }

        public void keyPressed(KeyEvent ev)
        {
            switch (ev.getKeyCode()) {
                // cursor down opens the popup calendar
                case KeyEvent.VK_DOWN:
                    // The event is not read by actionPerformed, so null is accepted.
                    dateField.actionPerformed(null);
                    break;
                case KeyEvent.VK_MINUS:
                case KeyEvent.VK_SUBTRACT:
                    dateField.addDays(-1);
                    break; // TODO WEEK, YEAR
                case KeyEvent.VK_PLUS:
                case KeyEvent.VK_ADD:
                    dateField.addDays(1);
                    break;
            }
        }
    }
}
