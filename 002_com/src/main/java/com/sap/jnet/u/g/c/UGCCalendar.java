/*
 * Builds a Swing date picker that shows one month as a grid of six weeks and reports the chosen
 * date through a DateSelectionListener. A constructor flag picks one of two layouts. The
 * Windows-style layout uses arrow buttons, CPanel and a "today" footer. The other layout uses
 * HeaderUR, CPanelUR and its own colour table. Mouse clicks, header buttons and keys all go
 * through setSelectedDate, which updates cal_ and dateSelected_, refreshes the title, repaints and
 * fires valueChanged. Painting sets dt0_, the first date shown in the grid, and click-to-date
 * mapping reads it back, so a panel must have painted before clicks can be mapped to dates.
 */
package com.sap.jnet.u.g.c;

import com.sap.jnet.u.UDates;
import com.sap.jnet.u.g.UG;
import com.sap.jnet.u.g.UGLabel;
import com.sap.jnet.u.g.UGLine;
import com.sap.jnet.u.g.UGText;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.EventObject;
import java.util.Locale;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

/**
 * Creates an interactive date-picker.
 * A calendar view consists of a title panel for the month name, a panel for the day names and
 * a panel for the day numbers. The panels show all days of the current month.
 * There may be certain days of the previous and next month to fill the arrays, too.
 */

public class UGCCalendar extends JPanel implements ActionListener {

	/**
	 * Event-Listener interface for this component.
	 * If any listener registered for this component then it will be informed, if a date
	 * has been selected.
	 */
	public interface DateSelectionListener extends java.util.EventListener {

        /**
         * A new date has been selected.
         * @param e date selection event
         */
        void valueChanged (DateSelectionEvent e);
        
		/**
		 * A date has been selected to confirm selection.
		 * @param e date selection event
		 */
		void dateSelected (DateSelectionEvent e);

		/**
		 * The date-selection has been cancelled by the user.
		 */
		void selectionCancelled ();

	}


	/**
	 * The selected date will be delivered within an object of this class using the callback
	 * of the DateSelectionListener.
	 */
	public static class DateSelectionEvent extends EventObject {

		/**
		 * Holds the date this event reports. It is the calendar's dateSelected_ reference when the
		 * event was fired.
		 */
		private Date date_ = null;

		/**
		 * The constructor is private, so only the calendar itself creates these events, in
		 * setSelectedDate and dateSelected.
		 */
		private DateSelectionEvent (Object source, Date d ) {
			super(source);
			date_ = d;
		}

		public Date getDate () {
			return date_;
		}

		/**
		 * Formats the carried date with UDates rather than Date's default text.
		 */
		public String toString () { return UDates.toString(date_); }

	}


    /**
     * Action commands shared by the header buttons, HeaderUR.getActionForClick and
     * actionPerformed; any other command is treated like M_PLUS there.
     */
    private static final String M_PLUS = "M_PLUS";
    private static final String M_MINUS = "M_MINUS";
    private static final String Y_PLUS = "Y_PLUS";
    private static final String Y_MINUS = "Y_MINUS";

	private static final Font FNT_TITLE = new Font("Dialog", Font.BOLD, 12);
	private static final Font FNT_PANEL = new Font("Dialog", Font.PLAIN, 10);

	/**
	 * Private copy of the caller's calendar. It tracks the displayed month, and its time of day is
	 * copied into every grid date, so that grid dates can equal dateSelected_.
	 */
	private Calendar cal_ = null;
	private Locale loc_ = null;
	private Font fntTitle_ = FNT_TITLE;
	private Font fntPanel_ = FNT_PANEL;

	private DateSelectionListener listener_ = null;

	private boolean oneClickSelect_ = false;

	private JLabel lMonth_ = null;
	/**
	 * The unmodified starting date, including its time of day, captured before cal_ is moved to
	 * midnight.
	 */
	private Date date_ = null;
	private Date dateSelected_ = null;
	/**
	 * First date shown in the grid. It is written by whichever panel painted last and read by
	 * getDateForXY to turn a cell into a date.
	 */
	private Date dt0_ = null;

	private boolean isWindowsUI_ = false;


    // ======================================================================
	// constructor
    // ======================================================================

	/**
	 * Creates a calendar instance with the given date, locale, callback and UI style.
     * <ul>
     * <li>Creates the panels that will be used for the title, the day table and the footer</li>
     * </ul>
	 */
	public UGCCalendar (Calendar c, Locale loc, DateSelectionListener listener, boolean isWindows) {
		// Cloning keeps navigation from changing the Calendar object passed in.
		cal_ = (Calendar) c.clone();
		loc_ = loc;
		listener_ = listener;

		date_ = cal_.getTime();
		// Sets hour, minute and second to zero so the initial selection lines up with the day
		// cells drawn from cal_.
		cal_.set(cal_.get(Calendar.YEAR), cal_.get(Calendar.MONTH), cal_.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
		dateSelected_ = cal_.getTime();

        isWindowsUI_ = isWindows;

		// First build (false), so the BorderLayout and the key listener are installed here exactly
		// once.
		createPanels(false);
	}

	/**
	 * Creates a calendar instance with the given date, locale and callback;
     * the UI style follows the current look and feel.
	 */
	public UGCCalendar (Calendar c, Locale loc, DateSelectionListener listener) {
        // Picks the Windows layout only when the active look and feel reports the ID "Windows".
        this(c, loc, listener, "Windows".equals(UIManager.getLookAndFeel().getID()));
	}


    /**
     * With missingOnly true, the method rebuilds the children after a font change. It drops
     * lMonth_ so setTitle creates a new label in the new title font. It keeps the existing layout
     * and KeyHandler, so listeners are not added twice.
     */
    private void createPanels (boolean missingOnly) {
		if (missingOnly) {
			lMonth_ = null;
            this.removeAll();
		} else this.setLayout(new BorderLayout());

		add(BorderLayout.NORTH, (isWindowsUI_) ? createTitlePanel() : createTitlePanelUR());

        // Adding without a constraint puts the day panel in the BorderLayout centre.
        if (isWindowsUI_) add(new CPanel(UGCCalendar.this));
        else add(new CPanelUR(UGCCalendar.this));

		// Add the footer for 'Today'
		if (isWindowsUI_) add(BorderLayout.SOUTH, createFooterPanel());

		// Add the keyListener to this component
		if (!missingOnly) this.addKeyListener(new KeyHandler(this));
    }

	/**
	 * Sets the title and panel fonts and rebuilds the panels.
	 * @param font title font
	 * @param fnt2 panel font
	 */
	public void setFonts (Font font, Font fnt2) {
		// A null argument restores the default font for that slot.
		fntTitle_ = (font == null) ? FNT_TITLE : font;
		fntPanel_ = (fnt2  == null) ? FNT_PANEL : fnt2;
		// Fonts are read only when labels and panels are created, so the panels must be rebuilt
		// for the change to show.
		createPanels(true);
	}

	/**
	 * When on, a single click in CPanelUR confirms the date; CPanel ignores this flag and always
	 * needs a double click.
	 */
	protected void setOneClickDateSelection (boolean onOff) {
		oneClickSelect_ = onOff;
	}

	/**
	 * Always focusable so the KeyHandler can receive arrow, page, Enter and Escape keys.
	 */
	public boolean isFocusable () { return true; }

	public void setDate(Date date) {
		setSelectedDate(date);
	}


	/**
	 * Ignores null and the current selection, so setting the same date again fires no
	 * valueChanged. Otherwise it moves cal_ to the date, which may change the displayed month,
	 * updates the title and repaints before notifying the listener.
	 */
	private void setSelectedDate (Date date) {
		if (null == date) return;
		if (date.equals(dateSelected_)) return;

		cal_.setTime(date);
		dateSelected_ = date;

		// propagate changes and repaint ..
		setTitle();

		repaint();

		if ( null != listener_ ) {
			DateSelectionEvent dse = new DateSelectionEvent(this, dateSelected_);
			listener_.valueChanged(dse);
		}

	}

	/**
	 * Moves the selection by whole days. Using add rather than roll means crossing month or year
	 * boundaries works; for example Dec 31 plus 1 gives Jan 1 of the next year.
	 */
	private void setSelectedDate (int deltaDays) {
		Calendar cc = (Calendar) cal_.clone();
		cc.setTime(dateSelected_);
		cc.add(Calendar.DAY_OF_YEAR, deltaDays);

		setSelectedDate(cc.getTime());
	}

	/**
	 * Confirms the current selection to the listener without changing it; with no listener it does
	 * nothing.
	 */
	private void dateSelected () {
		if (null != listener_) {
			DateSelectionEvent dse = new DateSelectionEvent(this, dateSelected_);
			listener_.dateSelected(dse);
		}
	}



	// =====================================================================================
	//
	//  HeaderUR
	//
	// =====================================================================================

	static class HeaderUR extends JPanel {

	    /**
	     * Pixel data for the header arrow images: each array holds WD_BTN × HT_BTN = 4 × 8 = 32
	     * ARGB ints, where 0 is a transparent pixel.
	     */
	    private static final int CLR_BTN = 0xFF303047;
	    private static final int WD_BTN = 4;
	    private static final int HT_BTN = WD_BTN*2;
	    private static final int PX_BTN_LEFT[] = {
	            0,0,0,CLR_BTN, 0,0,CLR_BTN,CLR_BTN, 0,CLR_BTN,CLR_BTN,CLR_BTN, CLR_BTN,CLR_BTN,CLR_BTN,CLR_BTN,
	            CLR_BTN,CLR_BTN,CLR_BTN,CLR_BTN, 0,CLR_BTN,CLR_BTN,CLR_BTN, 0,0,CLR_BTN,CLR_BTN, 0,0,0,CLR_BTN };
	    private static final int PX_BTN_RIGHT[] = {
	            CLR_BTN, 0,0,0, CLR_BTN,CLR_BTN, 0,0, CLR_BTN,CLR_BTN,CLR_BTN, 0, CLR_BTN,CLR_BTN,CLR_BTN,CLR_BTN,
	            CLR_BTN,CLR_BTN,CLR_BTN,CLR_BTN, CLR_BTN,CLR_BTN,CLR_BTN, 0, CLR_BTN,CLR_BTN, 0, 0, CLR_BTN, 0,0,0 };
	    private static final Image IMG_BTN_LEFT = UG.createImageForPixels(PX_BTN_LEFT, WD_BTN, HT_BTN, null);
	    private static final Image IMG_BTN_RIGHT = UG.createImageForPixels(PX_BTN_RIGHT, WD_BTN, HT_BTN, null);

		private static final int HEIGHT = 17;
		/**
		 * SPACE_HORZ_2 is 17 + 7 = 24, the distance from each edge to the single-step button.
		 */
		private static final int SPACE_HORZ_1 = 4, SPACE_HORZ_2 = (HEIGHT+7);

		/**
		 * These hit rectangles are static, so every HeaderUR shares them, and each setBounds call
		 * overwrites them for all instances.
		 */
		private static final Rectangle R_BTN_FASTLEFT = new Rectangle();
		private static final Rectangle R_BTN_LEFT = new Rectangle();
		private static final Rectangle R_BTN_RIGHT = new Rectangle();
		private static final Rectangle R_BTN_FASTRIGHT = new Rectangle();

		/**
		 * Preferred height, replaced by the month label's preferred height in createTitlePanelUR.
		 */
		private int sHeight_ = HEIGHT;


		HeaderUR () {
			this.setBackground(ColorsUR.get(ColorsUR.TITLE_BACK));
			this.setOpaque(true);

			setLayout(new BorderLayout());
		}


		/**
		 * Maps a point to a navigation command, or null outside all four buttons. In right-to-left
		 * layouts the meanings swap, so the left-hand fast button means next year instead of
		 * previous year.
		 */
		final String getActionForClick(int x, int y) {
			String ret = null;

			if (R_BTN_FASTLEFT.contains(x, y)) ret = (UGC.isRTL(this)) ? Y_PLUS : Y_MINUS;
			else if (R_BTN_LEFT.contains(x, y)) ret = (UGC.isRTL(this)) ? M_PLUS : M_MINUS;
			else if (R_BTN_RIGHT.contains(x, y)) ret = (UGC.isRTL(this)) ? M_MINUS : M_PLUS;
			else if (R_BTN_FASTRIGHT.contains(x, y)) ret = (UGC.isRTL(this)) ? Y_MINUS : Y_PLUS;

			return ret;
		}




		// =================================================================================
		// overwritten methods
		// =================================================================================

		public Dimension getPreferredSize() {
			// Width 0 leaves the width to the BorderLayout; only the height matters in the NORTH
			// slot.
			return new Dimension(0, sHeight_);
		}

		public void setBounds (int x, int y, int w, int h) {
			super.setBounds(x, y, w, h);

			// the fast buttons hold two arrow images, one pixel apart
			R_BTN_FASTLEFT.setBounds(SPACE_HORZ_1, 0, (2*WD_BTN + 1), h);
			// Example with width 174: fast-left starts at x 4 and is 9 wide, left at 24, right at
			// 174 − 24 − 4 = 146, and fast-right at 174 − 4 − 9 = 161.
			R_BTN_LEFT.setBounds(SPACE_HORZ_2, 0, WD_BTN, h);
			R_BTN_RIGHT.setBounds(w-SPACE_HORZ_2-WD_BTN, 0, WD_BTN, h);
			R_BTN_FASTRIGHT.setBounds(w-SPACE_HORZ_1-(2*WD_BTN + 1), 0, (2*WD_BTN + 1), h);
		}

		public void paintComponent(Graphics g) {
			super.paintComponent(g);

			// Centres the 8-pixel-high images vertically; with the default height of 17 the offset
			// is (17 − 8) / 2 = 4.
			final int oy = (getHeight() - HT_BTN)/2;
			g.drawImage(IMG_BTN_LEFT, R_BTN_FASTLEFT.x, R_BTN_FASTLEFT.y + oy, null);
			// The second image of the fast button sits WD_BTN + 1 pixels to the right, which
			// matches the 9-pixel rectangle width.
			g.drawImage(IMG_BTN_LEFT, (R_BTN_FASTLEFT.x + WD_BTN + 1), R_BTN_FASTLEFT.y + oy, null);
			g.drawImage(IMG_BTN_LEFT, R_BTN_LEFT.x, R_BTN_LEFT.y + oy, null);

			g.drawImage(IMG_BTN_RIGHT, R_BTN_RIGHT.x, R_BTN_RIGHT.y + oy, null);
			g.drawImage(IMG_BTN_RIGHT, R_BTN_FASTRIGHT.x, R_BTN_FASTRIGHT.y + oy, null);
			g.drawImage(IMG_BTN_RIGHT, (R_BTN_FASTRIGHT.x + WD_BTN + 1), R_BTN_FASTRIGHT.y + oy, null);
		}


		private void setHeight (int sz) { sHeight_ = sz; }

    }


	/**
	 * setTitle must run first because it creates lMonth_ when it is null, and the header height is
	 * then taken from that label.
	 */
	private JPanel createTitlePanelUR () {

		HeaderUR pnl = new HeaderUR();

		setTitle();
		// Overrides the colour that setTitle gives a newly created label with the UR title colour.
		lMonth_.setForeground(ColorsUR.get(ColorsUR.TITLE));

		pnl.setHeight(lMonth_.getPreferredSize().height);
		pnl.add(lMonth_);

		pnl.addMouseListener(new UGCCalendarClosure(this, pnl));

		return pnl;
	}


	/**
	 * Only month steps are wired here: the right button sends M_PLUS and the left sends M_MINUS,
	 * both handled by this class's actionPerformed.
	 */
	private JComponent createArrowButton ( boolean directionRight ) {
		Image image = UG.createTriangleImage( directionRight ? 1 : 3,
											Color.black, 4, null);
		JButton button = new JButton( new ImageIcon( image ) );
		button.addActionListener(this);
		button.setActionCommand(directionRight ? M_PLUS : M_MINUS);
		return button;
	}

	private void setTitle () {
		// Formats the month name and year of the selected date in the calendar's locale and time
		// zone.
		UDates.Format df = new UDates.Format ("MMMM yyyy", loc_, cal_.getTimeZone());
		String text = df.format(dateSelected_);
		// The first call creates and styles the label; later calls only replace its text, so font
		// and colour are kept.
		if ( null == lMonth_ ) {
			lMonth_ = new JLabel(text, JLabel.CENTER);
			lMonth_.setForeground(Colors.clrs[Colors.TITLE]);
			lMonth_.setFont(fntTitle_);
		} else lMonth_.setText(text);
	}


	private JPanel createTitlePanel () {
    	JPanel pnl = new JPanel();
		JComponent prev = createArrowButton(false);
		JComponent next = createArrowButton(true);

		pnl.setBorder ( new EmptyBorder ( 5, 5, 5, 5 ) );
		pnl.setLayout( new BorderLayout() );
		pnl.setBackground(Colors.clrs[Colors.TITLE_BACK]);

		pnl.add(BorderLayout.WEST, prev);

		setTitle();
		pnl.add(lMonth_);

		pnl.add(BorderLayout.EAST, next);

		return pnl;
	}


	/**
	 * Shows a single "Today: <short date>" label with the same outline image that marks today in
	 * CPanel.
	 */
	private Component createFooterPanel () {
		JPanel pnl = new JPanel();
		pnl.setBackground(Colors.clrs[Colors.PANEL_BACK]);
		pnl.setLayout(new FlowLayout(FlowLayout.CENTER, 2, 2));

        String todayString   = getTodayString(loc_);
        Calendar today = Calendar.getInstance(loc_);
        // This formatter is created without loc_, so the date uses the default locale's short
        // pattern.
        DateFormat sdf = DateFormat.getDateInstance(DateFormat.SHORT);
        String dateString = todayString + ": " + sdf.format(today.getTime());
        Image image = getTodayImage();
        JLabel label = new JLabel(dateString, new ImageIcon(image), JLabel.LEADING);
        label.setBackground(Colors.clrs[Colors.PANEL_BACK]);

        pnl.add(label);

        return pnl;
	}


	// =====================================================================================
	//
	//  CPanelUR
	//
	// =====================================================================================

	private static class CPanelUR extends JPanel {

		/**
		 * Back reference used to read cal_, fonts, the selection and dt0_, and to report clicks.
		 */
		UGCCalendar calendar;

		private static final boolean ENFORCE_ISO_8601 = false;

		private static final int WD_HEADER = 20;
		private static final int HT_HEADER = 16;
		private static final int WD_CELL = 22;
		private static final int HT_CELL = 18;
		/**
		 * Per-instance sizes start from the defaults and are recomputed in the constructor when a
		 * custom panel font is set.
		 */
		private int wd_header_ = WD_HEADER;
		private int ht_header_ = HT_HEADER;
		private int wd_cell_ = WD_CELL;
		private int ht_cell_ = HT_CELL; 


		CPanelUR (UGCCalendar cal) {
			calendar = cal;

			this.setLayout(null);
			this.setBackground(ColorsUR.get(ColorsUR.THIS_MONTH_BACK));

			this.addMouseListener(new ClickHandler(this));

			// if user defined font is set calc headerHeights and cellSizes
			if (!calendar.fntPanel_.equals(FNT_PANEL)) {
				// Sizes cells from the width and height of the sample text "Wed" in the custom
				// font. The header is text height + 3, a cell is text width + 1 wide and 2 pixels
				// taller than the header, and the week column is 2 narrower than a cell.
				Dimension dim = UGText.getStringSize("Wed", calendar.fntPanel_, null);

				ht_header_ = dim.height + 3;
				wd_cell_ = dim.width + 1;
				ht_cell_ = ht_header_ + 2;
				wd_header_ = wd_cell_ - 2;
			}
		}


		// ======================================================================
		// overwritten methods
		// ======================================================================

		public Dimension getPreferredSize() {
			// One week-number column plus 7 day columns, and one header row plus 6 week rows; with
			// the defaults that is 20 + 154 = 174 by 16 + 108 = 124.
			return new Dimension ( wd_header_ + 7*wd_cell_, ht_header_ + 6*ht_cell_  );
		}


		/**
		 * Fills one day cell. Row and column count from the first week row and the first day
		 * column, so the headers are skipped.
		 */
		private void fillCell(Graphics g, int row, int col, Color clr) {
			g.setColor(clr);
			g.fillRect(getX(wd_header_ + col*wd_cell_, wd_cell_), ht_header_ + row*ht_cell_, wd_cell_, ht_cell_);
		}

		/*
		 * correct left-most pixel dependent on graphics direction (RTL - LTR)
		 */
		private int getX(int xl, int wd) {
			// Mirrors a span of width wd for right-to-left layouts; for example, with width 174,
			// xl 20 and wd 22 it returns 174 − 20 − 22 = 132. With wd 0 it mirrors a single x
			// coordinate.
			int ret = xl;

			if (UGC.isRTL(this)) {
				// component is laid out right to left
				ret = this.getWidth() - xl - wd;
			}

			return ret;
		}


		public void paintComponent (Graphics g) {
			super.paintComponent(g);

			// get first date shown in table
			Calendar weekCal = (Calendar) calendar.cal_.clone();
			// Moves to the 1st of the displayed month while keeping cal_'s time of day, so grid
			// dates can match dateSelected_ exactly.
			weekCal.set(weekCal.get(Calendar.YEAR), weekCal.get(Calendar.MONTH), 1);
			// force recomputation of the calendar fields
			weekCal.getTime();
			int firstDayOfWeek = weekCal.getFirstDayOfWeek();
			// The do-while always steps back at least one day, so the grid starts on the week's
			// first day before the 1st. When the 1st already falls on that weekday, a full prior
			// week is shown. With six rows of 42 cells, at most 7 leading days plus 31 month days
			// always fit.
			do {
				weekCal.add(Calendar.DATE, -1);
			} while (firstDayOfWeek != weekCal.get(Calendar.DAY_OF_WEEK));
			calendar.dt0_ = weekCal.getTime();

			// painting of dayHeaders and weekHeaders
			Dimension sz = getSize();
			// Paints the header band across the top and the week-number column down the side,
			// mirrored in RTL.
			g.setColor(ColorsUR.get(ColorsUR.HEADER_BACK));
			g.fillRect(0, 0, sz.width, ht_header_ );
			g.fillRect(getX(0, wd_header_), ht_header_, wd_header_, sz.height );

			UGLabel lab = new UGLabel("");
			lab.setFont(calendar.fntPanel_);

			UDates.Format df = new UDates.Format("EE", calendar.loc_, calendar.cal_.getTimeZone());
			lab.setColor(ColorsUR.get(ColorsUR.HEADER));
			// weekCal starts at dt0_ here, so seven consecutive days give the weekday names in the
			// order used by the grid.
			for (int i = 0; i < 7; i++) {
				lab.setText(df.format(weekCal.getTime()));
				lab.draw(g, getX(wd_header_ + i*wd_cell_ + wd_cell_/2, 0), ht_header_ / 2);
				weekCal.add(Calendar.DATE, 1);
			}

			// fill monthTable
			df = new UDates.Format ( "d", calendar.loc_, calendar.cal_.getTimeZone());

			// Rewinds to dt0_ because the header loop advanced weekCal by seven days.
			weekCal.setTime(calendar.dt0_);
			for (int i = 0; i < 6; i++) {
				// Each row is labelled with the week-of-year number of its first day.
				lab.setText(Integer.toString(weekCal.get(Calendar.WEEK_OF_YEAR)));
				lab.setColor(ColorsUR.clrs[ColorsUR.HEADER]);
				lab.draw(g, getX(wd_header_/2, 0), ht_header_ + i*ht_cell_ + ht_cell_/2);

				for (int j = 0; j < 7; j++) {
					lab.setText(df.format ( weekCal.getTime() ));

					// The selected cell wins over the month colouring. The match needs an exact
					// Date equality, including the time of day.
					if (calendar.dateSelected_.equals(weekCal.getTime())) {
						fillCell(g, i, j, ColorsUR.clrs[ColorsUR.SELECTION_BACK]);
						lab.setColor(ColorsUR.clrs[ColorsUR.SELECTION]);

					} else if (weekCal.get(Calendar.MONTH) >= calendar.cal_.get(Calendar.MONTH) && 
							weekCal.get(Calendar.MONTH) <= calendar.cal_.get(Calendar.MONTH)) {
						lab.setColor(ColorsUR.clrs[ColorsUR.THIS_MONTH]);

					} else {
						fillCell(g, i, j, ColorsUR.clrs[ColorsUR.OTHER_MONTH_BACK]);
						lab.setColor(ColorsUR.clrs[ColorsUR.OTHER_MONTH]);
					}

					lab.draw(g, getX(wd_header_ + j*wd_cell_, wd_cell_) + wd_cell_/2, ht_header_ + i*ht_cell_ + ht_cell_/2);
	
					// mark today
					if (isDateToday(weekCal)) {
						g.setColor(ColorsUR.clrs[ColorsUR.TODAY]);
						int xx = getX(wd_header_ + j*wd_cell_, wd_cell_);
						g.drawRect(xx+1, ht_header_ + i*ht_cell_ + 1, wd_cell_ - 2, ht_cell_ - 2 );
						g.drawRect(xx+2, ht_header_ + i*ht_cell_ + 2, wd_cell_ - 4, ht_cell_ - 4 );
					}

					weekCal.add(Calendar.DATE, 1);
				}
			}

			// paint Grid
			g.setColor(ColorsUR.get(ColorsUR.GRID));
			// Draws the 5 inner horizontal lines between the 6 week rows.
			for (int i = 1; i < 6; i++) {
				int y = ht_header_ + i*ht_cell_;
				g.drawLine(getX(wd_header_, 0), y, getX(sz.width, 0), y);
			}

			// Draws 6 inner vertical lines: a header-coloured segment in the header band and a
			// grid-coloured segment below it.
			for (int i = 1; i < 7; i++) {
				int x = getX(wd_header_ + i*wd_cell_, 0);

				g.setColor(ColorsUR.get(ColorsUR.GRID_HEADER_HORZ)); 
				g.drawLine(x, 0, x, ht_header_);

				g.setColor(ColorsUR.get(ColorsUR.GRID));
				g.drawLine(x, ht_header_, x, sz.height);
			}
		}


		private Date getDateForXY (int x, int y) {

			// In RTL the click x is mirrored, and x itself is reassigned so the column calculation
			// below uses the mirrored value.
			int xx = (UGC.isRTL(this)) ? (x = this.getWidth() - x) : x;

			// is click in day-table?
			if (xx < wd_header_) return null;
			if (y < ht_header_) return null;

			// Example with default sizes: y 57 gives row (57 − 16) / 18 = 2, and x 87 gives column
			// (87 − 20) / 22 = 3, which is dt0_ plus 17 days.
			int row = (y - ht_header_) / ht_cell_;
			int col = (x - wd_header_) / wd_cell_;

			// Relies on dt0_ having been set by a previous paint of a panel.
			Calendar cc = (Calendar) calendar.cal_.clone();
			cc.setTime(calendar.dt0_);
			cc.add(Calendar.DATE, row*7+col);

			return cc.getTime();
		}


    // ======================================================================
		// inner class: mouse handling ..
		// ======================================================================

		private static class ClickHandler extends MouseAdapter {

			private final CPanelUR panel;

			private ClickHandler(CPanelUR panel) {
				this.panel = panel;
			}

			public void mouseClicked(MouseEvent e) {
				// Focus goes to the calendar so the key handling works after a click.
				panel.calendar.requestFocus();

				Date clickDate  = panel.getDateForXY(e.getX(), e.getY());
				if ( null != clickDate ) panel.calendar.setSelectedDate(clickDate);

				// Confirms on a double click, or on any click when one-click selection is on, even
				// when the click was outside the day table and the selection did not change.
				if (panel.calendar.oneClickSelect_ || e.getClickCount() > 1) panel.calendar.dateSelected();
			}
		}
	
	}


	// =====================================================================================
	//
	//  CPanel
	//
	// =====================================================================================

	private static class CPanel extends JPanel {

		/**
		 * Back reference to the owning calendar.
		 */
		private final UGCCalendar outer;

		private Dimension szCell_;

    // ======================================================================
		// constructor
		// ======================================================================

		CPanel ( UGCCalendar cal ) {
			outer = cal;

			// Cells are 28 × 15 pixels; the first row of cells holds the weekday names.
			szCell_ = new Dimension ( 28, 15 );

			setBackground ( Colors.clrs[Colors.PANEL_BACK] );

			addMouseListener(new ClickHandler(this));
		}


		// ======================================================================
		// overwritten methods
		// ======================================================================

		public Dimension getPreferredSize() {
			// 7 columns, and 1 header row plus 6 week rows, giving 196 × 105.
			return new Dimension ( 7*szCell_.width, 7*szCell_.height  );
		}


		private UGLabel createImageLabel(boolean selected) {

			Image img = (selected) ? getSelectionImage() : getTodayImage();

			UGLabel lab = new UGLabel(img);
			// Both alignments are set to 2 so the image is placed relative to the cell centre
			// passed to draw.
			lab.setAlignmentHorz(2);
			lab.setAlignmentVert(2);

			return lab;
		}


		private Date getDateForXY (int x, int y) {

			// is click in day-table?
			if (y < szCell_.height) return null;

			// Subtracts the header row first; for example, y 40 gives row (40 − 15) / 15 = 1 and x
			// 60 gives column 60 / 28 = 2, so dt0_ plus 9 days.
			int row = (y - szCell_.height) / szCell_.height;
			int col = x / szCell_.width;

			Calendar cc = (Calendar) outer.cal_.clone();
			cc.setTime(outer.dt0_);
			cc.add(Calendar.DATE, row*7+col);

			return cc.getTime();
		}


		public void paintComponent ( Graphics g ) {
			super.paintComponent( g );

			// print calendar
			// get first date shown in table
			Calendar weekCal = (Calendar) outer.cal_.clone();
			// Same start-date walk as in CPanelUR; it uses cal_'s first day of week, which the
			// clone shares.
			weekCal.set(weekCal.get(Calendar.YEAR), weekCal.get(Calendar.MONTH), 1);
			// force recomputation of the calendar fields
			weekCal.getTime();
			int firstDayOfWeek = outer.cal_.getFirstDayOfWeek();
			do {
				weekCal.add(Calendar.DATE, -1);
			} while (firstDayOfWeek != weekCal.get(Calendar.DAY_OF_WEEK));
			outer.dt0_ = weekCal.getTime();

			// painting of dayHeaders and weekHeaders
			UGLabel lab = new UGLabel("");
			UDates.Format df = new UDates.Format ( "EE", outer.loc_, outer.cal_.getTimeZone() );
			lab.setColor(Colors.clrs[Colors.HDR_WEEKDAY]);
			for (int i = 0; i < 7; i++) {
				lab.setText( df.format( weekCal.getTime() ) );
				lab.draw ( g, i*szCell_.width + szCell_.width/2, szCell_.height/2 );
				weekCal.add(Calendar.DATE, 1);
			}
			// Separator under the weekday names, drawn in the header colour still set on the
			// Graphics by the labels.
			g.drawLine ( 3, szCell_.height-2, 7*szCell_.width-3, szCell_.height-2 );

			// fill monthTable
			df = new UDates.Format ( "d", outer.loc_, outer.cal_.getTimeZone() );

			weekCal.setTime(outer.dt0_);
			for (int i = 0; i < 6; i++) {
				for (int j = 0; j < 7; j++) {
					lab.setText ( df.format ( weekCal.getTime() ) );

					// The selection image is drawn before the day number so the number stays
					// visible on top of the filled oval.
					if (outer.dateSelected_.equals(weekCal.getTime())) {
						createImageLabel(true).draw ( g, j*szCell_.width + szCell_.width/2,
											(i+1)*szCell_.height + szCell_.height/2 );
						lab.setColor(Colors.clrs[Colors.SELECTION]);

					} else if (weekCal.get(Calendar.MONTH) < outer.cal_.get(Calendar.MONTH)) {
						lab.setColor(Colors.clrs[Colors.PREV_MONTH]);

					} else if (weekCal.get(Calendar.MONTH) > outer.cal_.get(Calendar.MONTH)) {
						lab.setColor(Colors.clrs[Colors.NEXT_MONTH]);

					} else lab.setColor(Colors.clrs[Colors.THIS_MONTH]);

					lab.draw ( g, j*szCell_.width + szCell_.width/2, (i+1)*szCell_.height + szCell_.height/2 );
	
					// mark today
					if (isDateToday ( weekCal )) {
						createImageLabel(false).draw ( g, j*szCell_.width + szCell_.width/2,
											(i+1)*szCell_.height + szCell_.height/2 );
					}

					weekCal.add(Calendar.DATE, 1);
				}
			}
		}



    // ======================================================================
		// inner class: mouse handling ..
		// ======================================================================

		private static class ClickHandler extends MouseAdapter {

			private final CPanel panel;

			private ClickHandler(CPanel panel) {
				this.panel = panel;
			}

			public void mouseClicked(MouseEvent e) {
				// The parent is the UGCCalendar this panel was added to, so it takes focus for the
				// keys.
				panel.getParent().requestFocus();

				Date clickDate  = panel.getDateForXY(e.getX(), e.getY());
				if ( null != clickDate ) panel.outer.setSelectedDate(clickDate);

				// Only a double click confirms the date in this layout.
				if (e.getClickCount() > 1) panel.outer.dateSelected();
			}
		}

	}


    // ======================================================================
	// events
    // ======================================================================

	public void actionPerformed(ActionEvent e) {
		// Starts from the selected date, so month and year steps keep the day of the month where
		// possible; Calendar.add clamps, so Jan 31 plus one month gives the last day of February.
		Calendar cc = (Calendar) cal_.clone();
		cc.setTime(dateSelected_);

		String act = e.getActionCommand();
		// Year steps are done as ±12 months on the MONTH field.
		int field = Calendar.MONTH;
		int delta = 1;

		if (M_MINUS.equals(act)) delta = -1;
		else if (Y_PLUS.equals(act)) delta = 12;
		else if (Y_MINUS.equals(act)) delta = -12;

		cc.add(field, delta);
		setSelectedDate(cc.getTime());
	}


    // ======================================================================
	// events
    // ======================================================================

	private static class KeyHandler extends KeyAdapter {

		private final UGCCalendar outer;

		private KeyHandler(UGCCalendar panel) {
			outer = panel;
		}

		/**
		 * Only the key codes listed here act; any other key is ignored.
		 */
		public void keyPressed(KeyEvent e) {
			Calendar cc;

			switch (e.getKeyCode()) {
				case KeyEvent.VK_UP:
				case KeyEvent.VK_KP_UP:
				case KeyEvent.VK_DOWN:
				case KeyEvent.VK_KP_DOWN:
					// Up and down move by one week.
					outer.setSelectedDate((e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_KP_UP) ? -7 : 7);
				break;

				case KeyEvent.VK_LEFT:
				case KeyEvent.VK_KP_LEFT:
				case KeyEvent.VK_RIGHT:
				case KeyEvent.VK_KP_RIGHT:
					int dx = (e.getKeyCode() == KeyEvent.VK_LEFT || e.getKeyCode() == KeyEvent.VK_KP_LEFT) ? -1 : 1;
					// Left and right are mirrored in right-to-left layouts, so the selection moves
					// in the direction of the arrow on screen.
					if (UGC.isRTL(outer)) dx *= -1;
					outer.setSelectedDate(dx);
				break;

				case KeyEvent.VK_PAGE_UP:
				case KeyEvent.VK_PAGE_DOWN:
				case KeyEvent.VK_HOME:
				case KeyEvent.VK_END:
					cc = (Calendar) outer.cal_.clone();
					cc.setTime(outer.dateSelected_);

					switch (e.getKeyCode()) {
						case KeyEvent.VK_PAGE_UP:
						case KeyEvent.VK_PAGE_DOWN:
							// Page Up and Page Down move by one month from the selected date.
							cc.add(Calendar.MONTH, (e.getKeyCode() == KeyEvent.VK_PAGE_UP) ? -1 : 1);
						break;
						case KeyEvent.VK_HOME:
							// Home and End jump to the first or last day of the selected month,
							// using the month's actual length.
							cc.set(Calendar.DAY_OF_MONTH, cc.getActualMinimum(Calendar.DAY_OF_MONTH));
						break;
						case KeyEvent.VK_END:
							cc.set(Calendar.DAY_OF_MONTH, cc.getActualMaximum(Calendar.DAY_OF_MONTH));
						break;
					}
					outer.setSelectedDate(cc.getTime());
				break;

				case KeyEvent.VK_ENTER:
					// Enter confirms the current selection.
					outer.dateSelected();
				break;

				case KeyEvent.VK_ESCAPE:
					// Escape fires only the cancel callback; the selection itself is left
					// unchanged.
					if (null != outer.listener_) outer.listener_.selectionCancelled();
				break;
			}
		}
	
	}




	// ======================================================================
	// ======================================================================
	// statics
	// ======================================================================
	// ======================================================================

    private static final Calendar calToday_ = Calendar.getInstance();

    /**
     * Compares year, month and day with a fresh Calendar in the default time zone and locale, so
     * the time of day is ignored.
     */
    private static final boolean isDateToday (Calendar cal) {
        boolean isToday = false;

        Calendar calToday = Calendar.getInstance();
        if (calToday.get(Calendar.YEAR) == cal.get(Calendar.YEAR)) {
            if (calToday.get(Calendar.MONTH) == cal.get(Calendar.MONTH)) {
                if (calToday.get(Calendar.DATE) == cal.get(Calendar.DATE)) isToday = true;
            }
        }

        return isToday;
    }

    /**
     * Gives the German word for German locales and English text for every other locale.
     */
    private static final String getTodayString (Locale loc) {
		String ret = "Today";

		if ("de".equals(loc.getLanguage())) ret = "Heute"; 

		return ret;
	}


	private static final Image getTodayImage () { return createImage(false); }
	private static final Image getSelectionImage () { return createImage(true); }

	/**
	 * Draws a 24 × 14 ARGB image. The selection style is a filled oval; the today style is an
	 * outlined oval, shrunk by one pixel so the stroke stays inside the bitmap.
	 */
	private static final Image createImage (boolean selected) {
		final int WD = 24;
		final int HT = WD - 10;
		Image img = null;
        BufferedImage bimg = new BufferedImage(WD, HT, BufferedImage.TYPE_INT_ARGB);

		Graphics2D g = bimg.createGraphics();

		if (selected) {
			g.setColor(Colors.clrs[Colors.SELECTION_IMG]);
			g.fillOval(0, 0, WD, HT);

		} else {
			g.setStroke(UGLine.createStroke(0, 2));
			g.setColor(Colors.clrs[Colors.TODAY_IMG]);
			g.drawOval(0, 0, WD-1, HT-1);
		}

		img = bimg;

		return img;
	}


	// ======================================================================
	// ======================================================================
	// inner class: Colors
    // ======================================================================
    // ======================================================================

	private static class Colors {

		/**
		 * Index constants into clrs; each must match its position in the array below.
		 */
		static final int TITLE = 0;
		static final int TITLE_BACK = 1;
		static final int PANEL_BACK = 2;
		static final int HDR_WEEKDAY = 3;
		static final int PREV_MONTH = 4;
		static final int THIS_MONTH = 5;
		static final int NEXT_MONTH = 6;
		static final int SELECTION = 7;
		static final int SELECTION_IMG = 8;
		static final int TODAY = 9;
		static final int TODAY_IMG = 10;

		static Color[] clrs = {
			Color.white,
			new Color ( 0x0054E3 ),
			Color.white,
			new Color ( 0x0054E3 ),
			new Color ( 0xd8e4f8 ),
			Color.black,
			new Color ( 0xd8e4f8 ),
			Color.white,
			new Color ( 0x0054E3 ),
			Color.black,
			Color.red
		};
	
	}


	// =====================================================================================
	//
	//  ColorsUR
	//
	// =====================================================================================

	private static class ColorsUR {

		/**
		 * Index constants into clrs below; only the listed indices 0 to 14 exist.
		 */
		static final int TITLE = 0;
		static final int TITLE_BACK = 1;
		static final int HEADER = 2;
		static final int HEADER_BACK = 3;
		static final int THIS_MONTH = 4;
		static final int THIS_MONTH_BACK = 5;
		static final int OTHER_MONTH = 6;
		static final int OTHER_MONTH_BACK = 7;
		static final int SELECTION = 8;
		static final int SELECTION_BACK = 9;
		static final int TODAY = 10;
		static final int GRID_HEADER_HORZ = 11;
		static final int GRID_HEADER_VERT = 12;
		static final int GRID = 13;
		static final int FRAME = 14;

		private static final Color[] clrs = {
			Color.black, 			// 0 title
			Color.white, 			// 1 title background
			Color.black, 			// 2 header
			new Color(0xBAD2E8), 	// 3 header backg
			Color.black, 			// 4 this month
			Color.white, 			// 5 this month background
			new Color(0x999999), 	// 6 other month
			new Color(0xE8EBEE), 	// 7 other month background
			Color.black,			// 8 selection
			new Color(0xFCDD82),	// 9 sel Background
			new Color(0x4B87B9),	// 10 today border
			Color.white, 			// 11 grid header horz
			new Color(0xBAD2E8), 	// 12 grid header vert
			new Color(0xC8D0DB),	// 13 grid
			new Color(0x999999)		// 14 frame
		};

		/**
		 * Plain array lookup, so an index outside 0 to 14 throws ArrayIndexOutOfBoundsException.
		 */
		static Color get(int idx) {
			return clrs[idx];
		}
	
	}

}
