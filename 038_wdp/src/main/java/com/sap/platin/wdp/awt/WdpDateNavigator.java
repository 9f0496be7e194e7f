package com.sap.platin.wdp.awt;

import com.sap.platin.base.control.accessibility.AccTooltipManager;
import com.sap.platin.base.control.accessibility.basic.GroupContainerI;
import com.sap.platin.base.util.policies.GuiFocusTraversalPolicyManager;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Core.Visibility;
import com.sap.platin.wdp.api.Standard.DayOfWeek;
import com.sap.platin.wdp.api.Standard.TableCellDesign;
import com.sap.platin.wdp.api.Standard.DateSelectionMode;
import com.sap.platin.wdp.awt.swing.WdpJPanel;
import com.sap.platin.wdp.awt.table.WdpTableCellDesign;
import com.sap.platin.wdp.control.Standard.DateNavigator;
import com.sap.platin.wdp.control.Standard.DateNavigatorActionListener;
import com.sap.platin.wdp.control.Standard.DateNavigatorLegend;
import com.sap.platin.wdp.control.Standard.DateNavigatorMarking;
import com.sap.platin.wdp.control.Standard.DateNavigatorViewI;
import com.sap.platin.wdp.control.WdpComponent;
import com.sap.platin.wdp.control.accessibility.AccWdpContextDispatcherFactory;
import com.sap.platin.wdp.datatypes.STDate;
import com.sap.platin.wdp.dmgr.AttributeKey;
import com.sap.platin.wdp.dmgr.BindingKey;
import com.sap.platin.wdp.dmgr.WdpDataManagerI;
import com.sap.platin.wdp.dmgr.WdpDmgrElementI;
import com.sap.platin.wdp.dmgr.WdpDmgrNodeI;
import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.platin.wdp.event.WdpStateChangedListener;
import com.sap.platin.wdp.event.WdpStateChangedSourceI;
import com.sap.platin.wdp.plaf.common.WdpDynamicColor;
import com.sap.platin.wdp.session.WdpSessionRootI;
import com.sap.platin.wdp.util.WdpUtilities;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Calendar;
import java.util.HashMap;

import javax.accessibility.AccessibleContext;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

public class WdpDateNavigator
    extends WdpJPanel
    implements PropertyChangeListener, WdpComponentSizeI, DateNavigatorViewI,
    DateNavigatorActionListener, WdpStateChangedSourceI, GroupContainerI, WdpResetI
{
    // PerforceId String for version identification within compiled
    // files independent from source control system.
    final static public String _PerforceId =
        "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/awt/WdpDateNavigator.java#5 $";

    /** First date of the first visible DateNavigatorView in grid and for first page actions */
    private STDate mStartDate = new STDate(1970, 0, 1);

  /** The constructor Actionhandler (Move buttons)
   * use the following informations to create the calendar views.
   */
  private STDate mStartsWith = new STDate(1970, 0, 1);



    /** Listener for DateNavigator events */
    private WdpStateChangedListener mListener = null;
    private int mRowCount = -1;
    private int mColumnCount = -1;
    private WdpDateNavigatorViewListener mSelectionHandler = new WdpDateNavigatorViewListener();
    // -1 = SelectionMode not set
    private int mMode = -1;
    private STDate mFirstDate = null;
    private STDate mLastDate = null;
    private JButton mLeftButton = null;
    private JButton mRightButton= null;
    private Dimension buttonSize = null;
    private String mDateFormat = null;


  /** Trace variable */
  protected static String DN_TRACE = "DATENAV";

  /** This specifies the name of the UIClass which will be used when the fixed UIFactory is refreshed */
  private static final String uiClassID = "WdpDateNavigatorUI";

  /** Panel which contains all shown DateNavigatorViews */
  private WdpJPanel mDateViewPanel = null;

  /** legend as flat text e.g. Legend: # This is red # This is blue */
  private WdpJPanel     legendPanel = null;

  /** Reference to the wrapper control (for data binding) */
  private DateNavigator mHost = null;


  /** Marking for every marked date */
  private HashMap<STDate, Marking> mMarkingDates;
  /** Map category color */
  private HashMap<String, Color> mCategoryColors;
  /** Enabled state set by the wrapper control */
  private boolean mWdpEnabled = true;
  /** Visibility setting */
  private Visibility mVisibility;
  /** The border color */
  private Color mBorderColor;
  /** The Background color */
  private Color mBackground;

  public WdpDateNavigator(){
    super();
    super.setOpaque(true);
    // mBorderColor and mBackground are still null here because they are only read at the end of
    // the constructor.
    super.setBackground(mBorderColor);
    if (T.race(DN_TRACE)){
      T.race(DN_TRACE, "WdpDateNavigator.WdpDateNavigator()");
    }
    // Create panel for holding DateNavigatorView instances.
    // Updated when setViewGrid is called.
    mDateViewPanel = new WdpJPanel();
    mDateViewPanel.setName("DateViewPanel");
    mDateViewPanel.setOpaque(true);
    mDateViewPanel.setBackground(Color.orange);
    mDateViewPanel.setFocusable(false);

    // legendPanel contains categories-text labels
    legendPanel = new WdpJPanel();
    legendPanel.setName("DateNavigator legend");
    legendPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

    // Add legend
    setLayout(new BorderLayout());
    add(mDateViewPanel,BorderLayout.CENTER);
    add(legendPanel,BorderLayout.SOUTH);
    legendPanel.setOpaque(true);
    legendPanel.setBackground(mBackground);

    // Fixed narrow size for both move buttons. getHeaderHeight reports the left button's minimum
    // height as the header height.
    buttonSize = new Dimension(6, 18);
    // Create buttons for moving between pages
    mLeftButton = new JButton();
    // Action code -1 marks the backward button and -2 the forward one, the same codes setViewGrid
    // treats as page moves.
    mLeftButton.addActionListener(
        new ActionHandler(this, -1, true, this));
    mLeftButton.addMouseListener(new MyMouseListener());
    // Icon taken from the look and feel
    mLeftButton.setIcon(UIManager.getIcon("DateNavigatorButton.left"));
    mLeftButton.setFocusPainted(false);
    mLeftButton.setOpaque(false);
    mLeftButton.setPreferredSize(buttonSize);
    mLeftButton.setFocusable(false);

    mRightButton = new JButton();
    mRightButton.addActionListener(
        new ActionHandler(this, -2, true, this));
    mRightButton.addMouseListener(new MyMouseListener());
    // Icon taken from the look and feel
    mRightButton.setIcon(UIManager.getIcon("DateNavigatorButton.right"));
    mRightButton.setFocusPainted(false);
    mRightButton.setOpaque(false);
    mRightButton.setPreferredSize(buttonSize);
    mRightButton.setFocusable(false);

    // Listens for "fontchange" so that the layout is revalidated.
    addPropertyChangeListener(this);

    // Apply the initial enabled state.
    setWdpEnabled(mWdpEnabled);

    // fetch default border color
    mBorderColor = UIManager.getColor("DateNavigator.borderColor", getLocale());
    // Copied into a plain Color. When the look and feel has no entry, the dynamic color is used
    // instead.
    mBorderColor =
        (mBorderColor != null) ? new Color(mBorderColor.getRGB())
            : new Color(new WdpDynamicColor(this, "Ur.DateNavigator.borderColor").getRGB());
    // fetch default background color
    mBackground = UIManager.getColor("DateNavigator.background", getLocale());
    mBackground =
        (mBackground != null) ? new Color(mBackground.getRGB())
            : new Color(new WdpDynamicColor(this, "Ur.DateNavigator.background").getRGB());
  }

  /**
   * Returns the class ID which identifies the UI Class to use when
   * the fixed UIFactory is refreshed.
   */
  @Override
  public String getUIClassID() {
    return uiClassID;
  }

  /**
   * @see WdpComponentSizeI
   */
  @Override
  public Dimension getWdpSize(int width, int height) {
    Dimension theSize = null;
    theSize = super.getPreferredSize();
    return theSize;
  }

  /**
   * Interface to the UI, called by the individual UI elements.
   * @return the height in pixels of the header
 * @internal.ur
   */
  public int getHeaderHeight() {
    return mLeftButton.getMinimumSize().height;
  }

  /**
   * Sets up the grid of calendar views starting with the month of the given date.
   * A row/column pair of -2/-2 moves one page forward, -1/-1 one page back.
   @internal.ur
   */
  @Override
  public void setViewGrid(STDate date, int localRow, int localColumn) {
    int i;

    if (date == null) {
      T.raceError("WdpDateNavigator.setViewGrid() date=null, using current date");
      date = new STDate();
    }

    if (T.race(DN_TRACE)){
      T.race(DN_TRACE, "WdpDateNavigator.setViewGrid() date: " + date + " row/col: " + localRow + "/"
          + localColumn);
    }

    // the First Date for starting, reset to the first day of the month
    STDate dateHelp = new STDate(date.getYear(), date.getMonth(), 1, date.getDateFormat());

    // An empty grid removes all calendars
    if (localRow * localColumn == 0) {
      mDateViewPanel.removeAll();
      mColumnCount = localColumn;
      mRowCount = localRow;
      return;
    }

    // Same start date: only the row/column number changes
    if (dateHelp.equals(mStartDate)) {
      if (mRowCount == localRow && mColumnCount == localColumn) {
        return;
      }

      // empty when called the first time
      if (mRowCount == -1 || mColumnCount == -1) {
        mRowCount = localRow;
        mColumnCount = localColumn;
        addCalenderViews(localRow * localColumn);
        mDateViewPanel.setLayout(new GridLayout(localRow, localColumn));
        return;
      }

      if (localRow < mRowCount) {
        // Number of views to drop, e.g. going from 3x2 to 2x2 removes 6 - 4 = 2 trailing views.
        int delta = mRowCount * mColumnCount - localRow * localColumn;
        mRowCount = localRow;
        mColumnCount = localColumn;
        removeCalenderViews(delta);
        mDateViewPanel.setLayout(new GridLayout(localRow, localColumn));
        return;
      }
      if (localRow > mRowCount) {
        int delta = localRow * localColumn - mRowCount * mColumnCount;
        mRowCount = localRow;
        mColumnCount = localColumn;
        addCalenderViews(delta);
        mDateViewPanel.setLayout(new GridLayout(localRow, localColumn));
        return;
      }
      if (localColumn < mColumnCount) {
        // The right button sits on the last view of the first row. It must leave that view before
        // the column count changes and is re-attached to the new last column afterwards.
        getCalendar(mColumnCount - 1).removeRightMoveButton(mRightButton);
        int delta = mRowCount * mColumnCount - localRow * localColumn;
        mRowCount = localRow;
        mColumnCount = localColumn;
        removeCalenderViews(delta);
        mDateViewPanel.setLayout(new GridLayout(localRow, localColumn));
        getCalendar(mColumnCount - 1).setMoveButtons(null, mRightButton);
        return;
      }
      if (localColumn > mColumnCount) {
        // A zero column count means no views exist, so there is nothing to detach the button from.
        if (mColumnCount != 0) {
          getCalendar(mColumnCount - 1).removeRightMoveButton(mRightButton);
        }
        int delta = localRow * localColumn - mRowCount * mColumnCount;
        mRowCount = localRow;
        mColumnCount = localColumn;
        addCalenderViews(delta);
        mDateViewPanel.setLayout(new GridLayout(localRow, localColumn));
        getCalendar(mColumnCount - 1).setMoveButtons(null, mRightButton);
        return;
      }
    }
    else { // a new date, and set the new date!
      // Row and column both -2 mean "one page forward". The date passed in becomes the new start,
      // and only the views at the front are dropped and fresh months appended at the end, so the
      // rest of the views are kept.
      if (localRow == -2 && localColumn == -2) {
        // move table forwards one page
        mStartDate = dateHelp; // old Date forget it
        mStartsWith = dateHelp; // old Date forget it
        // The move buttons must be detached from the current corner views before views are removed
        // or shifted, then re-attached to whatever views end up first and last.
        getCalendar(mColumnCount - 1).removeRightMoveButton(mRightButton);
        getCalendar(0).removeLeftMoveButton(mLeftButton);
        // With one row a page is a single month; with several rows a page is one row of
        // mColumnCount months, e.g. a 2x3 grid drops its first three views and appends three.
        if (mRowCount == 1) {
          removeCalenderView(0);
          addCalenderViews(1);
        }
        else { // many rows
          for (i = 0; i < mColumnCount; i++) {
            removeCalenderView(0);
          }
          addCalenderViews(mColumnCount);
        }
        getCalendar(mColumnCount - 1).setMoveButtons(null, mRightButton);
        getCalendar(0).setMoveButtons(mLeftButton, null);
        // Views built for the new months carry no selection, so the stored range is reapplied.
        // This only happens when both ends are set.
        if (mFirstDate != null && mLastDate != null) {
          setSelection(mFirstDate, mLastDate);
        }
        mDateViewPanel.revalidate();
        return;
      }
      else { // move table back one page
        // Row and column both -1 mean "one page back". Views are taken off the end and new months
        // are inserted at index 0, each one month before mStartDate, which is then moved back by
        // one month per inserted view.
        if (localRow == -1 && localColumn == -1) {
          getCalendar(0).removeLeftMoveButton(mLeftButton);
          getCalendar(mColumnCount - 1).removeRightMoveButton(mRightButton);
          if (mRowCount == 1) {
            removeCalenderView(mColumnCount - 1);
            mDateViewPanel.add(new WdpDateNavigatorView(this, mMode, mStartDate.getYear(), mStartDate.getMonth()-1, mLeftButton, null), 0);
            mStartDate.setMonth(mStartDate.getMonth() -1);
            // mStartsWith is set one month before the already decremented mStartDate, so after
            // this step it lies one month ahead of mStartDate in the backward direction.
            mStartsWith.setMonth(mStartDate.getMonth() -1);
          }
          else {
            removeCalenderViews(mColumnCount);
            for (i = 0; i < mColumnCount; i++) {
              mDateViewPanel
                  .add(
                            new WdpDateNavigatorView(this, mMode, mStartDate.getYear(), mStartDate.getMonth()-1, mLeftButton, null),
                      0);
              mStartDate.setMonth(mStartDate.getMonth() -1);
              mStartsWith.setMonth(mStartDate.getMonth() -1);
            }
          }
          getCalendar(mColumnCount - 1).setMoveButtons(null, mRightButton);
          getCalendar(0).setMoveButtons(mLeftButton, null);
          if (mFirstDate != null && mLastDate != null) {
            setSelection(mFirstDate, mLastDate);
          }
          mDateViewPanel.revalidate();
          return;
        }
        else { // there are differences with the range = better recreate
          // Any other date change rebuilds every view from the new first-of-month date.
          mStartDate = dateHelp;
          mStartsWith = dateHelp;
          mRowCount = localRow;
          mColumnCount = localColumn;
          mDateViewPanel.setLayout(new GridLayout(localRow, localColumn));
          mDateViewPanel.removeAll();
          addCalenderViews(mRowCount * mColumnCount);
        }
      }
    }
  }

  /**
   * Reads the date format, the legend and the marking from the host's session.
 * @internal.ur
   */
  public void setupFromHost() {
    // Requires setHost to have run first, since mHost is dereferenced immediately.
    WdpSessionRootI session = mHost.getSessionRoot();
    // Current date format.
    setDateFormat(session.getDateFormat());

    // The format has to be set before the stored dates and the markings are read, because markings
    // are parsed with getDateFormat.
    mStartDate.setDateFormat(getDateFormat());
    mStartsWith.setDateFormat(getDateFormat());

    // Update selected dates with new format.
    setFirstLastDate(mFirstDate, mLastDate);
    if (T.race(DN_TRACE)) {
      T.race(DN_TRACE, "WdpDateNavigator.setupFromHost(DateNavigator): mStartDate:" + mStartDate);
    }
    // Fetch elements from datamanager
    WdpDataManagerI dataManager = session.getDataManager();

    // get the legend
    setupLegendFromHost(dataManager);
    // get the marking
    setupMarkingFromHost(dataManager);
  }

  private void setupLegendFromHost(WdpDataManagerI dataManager) {
    int i,colNum = 0;

    // Hashmap for categories and colors
    mCategoryColors = new HashMap<String,Color>();

    DateNavigatorLegend legend = getHost().getWdpLegend();
    if (legend != null) {
      AttributeKey attrCat = (AttributeKey) legend.getKeyWdpCategory();
      BindingKey dataSourceKeyCat = legend.getKeyWdpCategory().getParentKey();
      AttributeKey attrText = (AttributeKey) legend.getKeyWdpText();
      BindingKey dataSourceKeyText = legend.getKeyWdpText().getParentKey();
      BindingKey dataSourceKey = legend.getKeyWdpDataSource();

      if (T.race(DN_TRACE)){
        T.race(DN_TRACE, "WdpDateNavigator.WdpDateNavigator() Legend dataSourceKey:"
            + dataSourceKey + " attrCat:" + attrCat + " attrText:" + attrText);
      }
      //### init the different text property colors
      WdpDynamicColor[] cols = new WdpDynamicColor[4];
      for (i = 0; i < cols.length; i++) {
        String colName = "Ur.DateNavigator.calendarCategory" + i +"Background";
        cols[i] = new WdpDynamicColor(this, colName);
      }
      legendPanel.removeAll();

      String categoryString = "";
      String text = "";
      // get all legends and for all its categories
      WdpDmgrNodeI xmlNode = (WdpDmgrNodeI)dataManager.find(dataSourceKey, null, false, false);
      WdpDmgrNodeI xmlNodeText = (WdpDmgrNodeI)dataManager.find(dataSourceKeyText, null, false, false);
      // The legend text comes from a separate node only when that node differs from the legend
      // data source. In that case its first element supplies one text that is shared by every
      // label.
      if (!dataSourceKeyText.equals(dataSourceKey) && xmlNodeText.numOfElements() > 0) {
        WdpDmgrElementI objTxt = xmlNodeText.getElementAt(0);
        if (objTxt != null) {
          text = (String) objTxt.getAttributeValue(attrText.getTarget(), attrText.getModifiers());
        }
      }

      WdpDmgrNodeI xmlNodeCat = (WdpDmgrNodeI)dataManager.find(dataSourceKeyCat, null, false, false);
      // Labels follow the legend node's element count. When the category node is shorter, later
      // labels reuse the last category read.
      for (i = 0; i < xmlNode.numOfElements(); i++) {
        if (i < xmlNodeCat.numOfElements()) {
          WdpDmgrElementI obj = xmlNodeCat.getElementAt(i);
          if (obj == null) {
            continue;
          }
          categoryString = (String) obj.getAttributeValue(attrCat.getTarget(), attrCat.getModifiers());
        }
        if (dataSourceKeyText.equals(dataSourceKey)) {
          WdpDmgrElementI objTxt = xmlNode.getElementAt(i);
          if (objTxt == null) {
            continue;
          }
          text = (String) objTxt.getAttributeValue(attrText.getTarget(), attrText.getModifiers());
        }
        // The label icon starts with the color at the element index and is then set to the color
        // stored in mCategoryColors for its category.
        JLabel label = new JLabel(text, new LegendIcon(cols[i % cols.length]), SwingConstants.LEFT);

        legendPanel.add(label);

        if (T.race(DN_TRACE)) {
          T.race(DN_TRACE, "WdpDateNavigator.WdpDateNavigator() Legend " + (i + 1) + ". cat:"
              + categoryString + " text:" + label.getText());
        }
        // Falls back to the element index when the category is not a number or lies outside 0..3.
        // The modulo below keeps the index inside the four category colors, e.g. element 5 with
        // category "x" maps to color 1.
        colNum = i;
        try {
          colNum = Integer.parseInt(categoryString);
          if (colNum < 0 || colNum >= cols.length){
            colNum = i;
          }
        } catch (NumberFormatException e) {};
        // if Category is number make sure they are 0...3
        colNum %= cols.length;
        mCategoryColors.put(categoryString, cols[colNum]);
        label.setIcon(new LegendIcon(cols[colNum]));
      }
    }
  }

  private void setupMarkingFromHost(WdpDataManagerI dataManager) {
    // Marking data
    mMarkingDates = new HashMap<STDate, Marking>();
    DateNavigatorMarking marking = getHost().getWdpMarking();
    if (marking != null) {
      AttributeKey attrCat = (AttributeKey) marking.getKeyWdpCategory();
      AttributeKey attrDate = (AttributeKey) marking.getKeyWdpDate();
      AttributeKey attrToolTip = (AttributeKey) marking.getKeyWdpTooltip();
      AttributeKey attrDaySem = (AttributeKey) marking.getKeyWdpDaySemantics();
      BindingKey dataSourceKey = marking.getKeyWdpDataSource();
      BindingKey dataSourceKeyCat = marking.getKeyWdpCategory();

      mMarkingDates.clear();

      String dateString = "";
      String categoryString = null;
      String tooltipString = null;
      // Category and tooltip are read per marking element when the marking data source holds them.
      // Otherwise they are read once from the first element of the separate category node and
      // shared by all markings.
      boolean dnContainsDaySemSource = dataSourceKey.contains(attrDaySem);
      boolean dnContainsCatDataSource = dataSourceKey.contains(dataSourceKeyCat);
      if (!dnContainsCatDataSource && dataSourceKeyCat != null){
        Object node = dataManager.find(dataSourceKeyCat, null, false, false);

        if (node instanceof WdpDmgrNodeI){
          WdpDmgrNodeI xmlNodeCat = (WdpDmgrNodeI)node;
          WdpDmgrElementI obj = xmlNodeCat.getElementAt(0);
          if (obj != null) {
          categoryString = (String) obj.getAttributeValue(attrCat.getTarget(), attrCat.getModifiers());
            tooltipString = (String) obj.getAttributeValue(attrToolTip.getTarget(), attrToolTip.getModifiers());
          }
        }
        else {
          T.raceError("WdpDateNavigator.setupMarkingFromHost(): Bad datasource: " + dataSourceKeyCat.dumpShortKey() );
        }
      }

      WdpDmgrNodeI xmlNode = (WdpDmgrNodeI)dataManager.find(dataSourceKey, null, false, false);
      for (int i = 0; i < xmlNode.numOfElements(); i++) {
        WdpDmgrElementI markElement = xmlNode.getElementAt(i);
        if (markElement != null) {
          String cellDesign = null;
          dateString = (String) markElement.getAttributeValue(attrDate.getTarget(), attrDate.getModifiers());
          if (dnContainsCatDataSource){
            categoryString = (String) markElement.getAttributeValue(attrCat.getTarget(), attrCat.getModifiers());
            tooltipString = (String) markElement.getAttributeValue(attrToolTip.getTarget(), attrToolTip.getModifiers());
          }
          if (dnContainsDaySemSource){
            cellDesign = (String) markElement.getAttributeValue(attrDaySem.getTarget(), attrDaySem.getModifiers());
          }

          if (T.race(DN_TRACE)) {
            T.race(DN_TRACE, "WdpDateNavigator.setupMarkingFromHost(WdpDataManagerI): "
              + " dateString: " + dateString + " category:" + categoryString + " tooltip: "
              + tooltipString);
          }
          // Dates that cannot be parsed with the current format are traced and skipped. Two
          // elements with the same date keep only the later marking.
          STDate date = STDate.valueOf(dateString, getDateFormat());
          if (date != null) {
            mMarkingDates.put(date, new Marking(categoryString, tooltipString,cellDesign));
          }
          else {
            T.raceError("WdpDateNavigator.setupMarkingFromHost(WdpDataManagerI) date: <"
                + dateString + "> has not correct fomat <" + getDateFormat() + ">");
          }
        }
      }
    }
  }

  class Marking {
    private String mCategory;
    private String mCellDesign;
    private String mTooltip;

    Marking(String cat, String tt, String cellDesign) {
        mCategory = cat;
        mTooltip = tt;
        mCellDesign = cellDesign;
    }
  }


  /**
   * Called by the wrapper control to install itself.
   * @param host - the wrapper DateNavigator instance.
 * @internal.ur
   */
  @Override
  public void setHost(DateNavigator host){
    mHost = host;
    setupFromHost();
  }

  /**
   * Get wrapper component wrapping this class.
   * @return DateNavigator instance
 * @internal.ur
   */
  public DateNavigator getHost(){
    return mHost;
  }

  /** Returns Button to move to previous page in navigator
 * @internal.ur
   * */
  public JButton getPreviousButton() {
    return mLeftButton;
  }

  /** Returns Button to move to next page in navigator
 * @internal.ur
   * */
  public JButton getNextButton() {
    return mRightButton;
  }

  /**
   * Add the CalendarView
   * @param delta
   * @internal.ur
   */
  private void addCalenderViews(int delta) {
    int i;
    JButton leftButton, rightButton;
    STDate localDate = new STDate();

    // New views continue one month after the last existing view. If there are no views yet, they
    // start at mStartDate.
    if (getCalendarViewsCount() != 0) {
      localDate = getCalendar(getCalendarViewsCount() - 1).getViewDate(); // last date in array
      localDate.setMonth(localDate.getMonth() + 1); // + 1 month
    }
    else {
      localDate.setYear(mStartDate.getYear());
      localDate.setMonth(mStartDate.getMonth());
      localDate.setDate(mStartDate.getDate());
    }
    // Indexes run over the slots being added at the end of the grid. Index 0 gets the left button
    // and index mColumnCount - 1 gets the right button, so only the first row carries move
    // buttons.
    for (i = mColumnCount * mRowCount - delta; i < mColumnCount * mRowCount; i++) {
      leftButton = null;
      rightButton = null;
      if (i == 0) {
        leftButton = mLeftButton; // always the top left Button
      }
      if (i == mColumnCount - 1) { // always the last Column right buttom
        rightButton = mRightButton;
      }
      mDateViewPanel.add(new WdpDateNavigatorView(this, mMode, localDate.getYear(), localDate.getMonth(),
          leftButton, rightButton));
      localDate.setMonth(localDate.getMonth() + 1);
    }
  }

  /**
   * Returns the size of the Calendar elements
   * @return
   * @internal.ur
   */
  public int getCalendarViewsCount() {
    return mDateViewPanel.getComponentCount();
  }

  /**
   * Returns the Calendar element with the given index
   * @return
   * @internal.ur
   */
  public WdpDateNavigatorView getCalendar(int index) {
    return (WdpDateNavigatorView) mDateViewPanel.getComponent(index);
  }

  /**
   * Remove Calender views
   * @param deleteViews
   * @internal.ur
   */
  private void removeCalenderViews(int deleteViews) {
    int i;
    // Views are always taken from the end of the panel, one at a time.
    for (i = 1; i <= deleteViews; i++) {
      removeCalenderView(getCalendarViewsCount() - 1);
    }
  }

  /**
   * Remove one Calender from internal list
   * @param index
   * @internal.ur
   */
  private void removeCalenderView(int index) {
    WdpDateNavigatorView view = getCalendar(index);
    // Each view is unregistered from the selection handler before it leaves the panel.
    view.removeTableFromSelectionHandler(this);
    mDateViewPanel.remove(index);
  }

  /**
   * Get color the date
   * @param date
   * @return color of the date or null for no marking
   * @internal.ur
   */
  public Color getDateMarkingColor(STDate date) {
    Color col = null;
    if (mMarkingDates != null) {
      Marking mark = mMarkingDates.get(date);
      if (mark != null) {
        if (mark.mCategory != null || mark.mCellDesign != null) {
          // A day-semantics design takes precedence over the category. Its color is looked up once
          // through the cell design and then cached in mCategoryColors under the design name.
          if (mark.mCellDesign != null){
            //### design
            col = mCategoryColors.get(mark.mCellDesign);
            if (col == null) {
              col = WdpTableCellDesign.getColor(TableCellDesign.valueOf(mark.mCellDesign));
              if (col != null){
                mCategoryColors.put(mark.mCellDesign, col);
              }
            }
          } else {
            //### categories
            col = mCategoryColors.get(mark.mCategory);
          }
          // Red is used for a marked date without a color only while tracing is on; otherwise the
          // result stays null.
          if (col == null){
            if ( T.race(DN_TRACE) ){
              col = Color.red;
            }
          }
        }
      }
    }
    return col;
  }


  /**
   * Get tooltip of the date
   * @param date
   * @return date tooltip or null
   * @internal.ur
   */
  public String getDateMarkingToolTip(STDate date) {
    if (mMarkingDates != null) {
      Marking mark = mMarkingDates.get(date);
      if (mark != null) {
        return mark.mTooltip;
      }
    }
    return null;
  }

  /**
   * Set selection mode
 * @internal.dnav
   */
  @Override
  public void setSelectionMode(int mode) {
    for (int i = 0; i < getCalendarViewsCount(); i++) {
      getCalendar(i).setSelectionMode(mode);
    }
    mMode = mode;
  }

  /**
   * Test depending on the selection mode.
   * @return true if selection mode is single date.
 * @internal.ur
   */
  public boolean isSingleDateSelection() {
    return mMode == DateSelectionMode.SINGLE_VALUE;
  }

  /**
   * Test depending on the selection mode.
   * @return true if no date selection mode.
   */
  protected boolean isNoDateSelection() {
    return mMode == DateSelectionMode.NONE_VALUE;
  }

  /**
   * Set the int first/last selected date.
   * @param firstDate
   * @param lastDate
   */
  @Override
  public void setSelection(STDate firstDate, STDate lastDate) {
    // Selection rules: a first date is required, a null last date is accepted only in single-date
    // mode, and a reversed range is ignored.
    if (firstDate == null) {
      return;
    }
    if (firstDate != null && lastDate == null && !isSingleDateSelection()) {
      return;
    }
    if (firstDate.after(lastDate)) {
      return;
    }

    setFirstLastDate(firstDate, lastDate);

    mSelectionHandler.setSelection(firstDate, lastDate, mMode);
  }

  /**
   * Set selected date in UI, and inform GM and session.
   * @param firstDate
   * @param lastDate
   * @param action
   * @param week
   * @internal.ur
   */
  public void setSelectedDate(STDate firstDate, STDate lastDate, int action, int week) {
    // Check input data.
    if (firstDate == null || lastDate == null){
      return;
    }
    setFirstLastDate(firstDate, lastDate);
    fireStateChangedEvent(action, week, firstDate, lastDate);
  }

  /**
   * Only set the Dates, the dateFormat can changed by the dataSource.
   * @param firstDate
   * @param lastDate
   */
  private void setFirstLastDate(STDate firstDate, STDate lastDate) {
    // In single-date mode a range with different ends is rejected and the stored dates stay as
    // they were.
    if (firstDate != null && !firstDate.equals(lastDate) && isSingleDateSelection()) {
      return;
    }
    mFirstDate = firstDate;
    mLastDate = lastDate;
    // The stored dates take on the current format, so after a format change setupFromHost
    // reapplies it to the same objects.
    if (mFirstDate != null ){
      mFirstDate.setDateFormat(getDateFormat());
    }
    if (mLastDate != null ){
      mLastDate.setDateFormat(getDateFormat());
    }
  }

  /**
   * Returns the first selected date, or null for empty.
 * @internal.ur
   */
  public STDate getFirstSelectedDate() {
    return mFirstDate;
  }

  /**
   * Returns the last selected date, or null for empty
 * @internal.ur
   */
  public STDate getLastSelectedDate() {
    return mLastDate;
  }

  @Override
  public void setEnabled(boolean enabled) {
    // The component is enabled only when both the Swing request and the wrapper's enabled state
    // allow it, and every calendar view follows that result.
    super.setEnabled(enabled && mWdpEnabled);

    mDateViewPanel.setEnabled(isEnabled());

    for (int i = 0; i < mDateViewPanel.getComponentCount(); i++) {
      Component comp = mDateViewPanel.getComponent(i);
      comp.setEnabled(isEnabled());
    }
  }

  /** Called by wrapper control to set visibility.*/
  @Override
  public void setWdpVisible(Visibility visible) {
    mVisibility = visible;
    if (visible != null) {
      // Values 0, 1 and 3 hide the component, 2 and 4 show it; other values are traced and leave
      // visibility unchanged.
      switch (visible.intValue()) {
        case Visibility.BLANK_VALUE:
        case Visibility.NONE_VALUE:
        case Visibility.NOTYET_VALUE:
          setVisible(false);
          break;
        case Visibility.VISIBLE_VALUE:
        case Visibility.ALWAYS_VALUE:
          setVisible(true);
          break;
        default:
          T.raceError("WdpDateNavigator.setWdpVisible() unknown visibility mode: "
              + visible.intValue());
      }
    }
  }

    /**
     * @return Visibility status of this component, as set by wrapper control.
     */
  @Override
  public Visibility getWdpVisible() {
    return mVisibility;
  }


  /**
   * @see com.sap.platin.wdp.control.WdpComponent
   */
  @Override
  public void setWdpEnabled(boolean enabled) {
    // Keep track on old values
    boolean oldValue = mWdpEnabled;
    // Save new value.
    mWdpEnabled = enabled;

    // Depending on identifiable state...
    WdpUtilities.setSwingEnableState(this, enabled, oldValue);

    firePropertyChange("wdpenabled", oldValue, enabled);
  }

  /**
   * Is reflected in this components enabled state (see above)
   * @return Is panel enabled
   */
  @Override
  public boolean isWdpEnabled() {
    return mWdpEnabled;
  }


  /** Used when the wrapper changes tooltip property */
  @Override
  public void setToolTipText(String s) {
    if (T.race(DN_TRACE)) {
      T.race(DN_TRACE, "WdpDateNavigator.setToolTipText( " + s + " )");
    }

    super.setToolTipText(s);
    mDateViewPanel.setToolTipText(s);

    // Set the tooltip to all components enclosed in panel.
    for (int i = 0; i < mDateViewPanel.getComponentCount(); i++) {
      JComponent comp = (JComponent) mDateViewPanel.getComponent(i);
      comp.setToolTipText(s);
    }
  }

    /**
     * Always true
     * @return true.
     */
  @Override
    public boolean isFocusable(){
        return true;
    }

    /**
     * @see WdpComponent
     */
  @Override
    public boolean isFocusTraversable() {
        return isFocusable();
    }

    /**
     * @return true in accessibility mode, otherwise whether this component is the focus owner.
     */
  @Override
    public boolean getFocusTraversalKeysEnabled() {
        // Accessibility mode always enables focus traversal keys; otherwise they are enabled only
        // while this component owns focus.
        boolean retVal = isFocusOwner();
        if (GuiFocusTraversalPolicyManager.instance().isInAccessibilityModus()) {
            return true;
        } else {
            return retVal;
        }
    }

    /**
     * @see GroupContainerI
     */
  public boolean isGroupingContainer(){
        return true;
    }

    /**
     * @see GroupContainerI
     */
  public boolean shouldMindComponentsOnSameLevel(){
        return false;
    }

    /**
     * @see AccContextDispatcherI
     */
  @Override
    public AccWdpContextDispatcherFactory getContextDispatcher(){
        // Just use standard...
        return AccWdpContextDispatcherFactory.getInstance();
    }

    // General Accessibility functions...

    /**
     * Ignored, this component is never initially focused.
     * @param b initial focus flag
     */
  @Override
    public void setInitialFocused(boolean b) {
    }

    /**
     * Returns <CODE>true</CODE> if this component is initially focused
     */
  @Override
    public boolean isInitialFocused() {
        return false;
    }

    /**
     * @see com.sap.platin.base.control.accessibility.AccComponentI
     */
  @Override
    public String getComponentKey() {
        return "AccUR.Datenavigator";
    }

    /**
     * @see com.sap.platin.base.control.accessibility.basic.GroupContainerI
     */
    public boolean shouldReceiveEndMarker() {
        return true;
    }

//---------------------- Selection support -------------------------------------

    /**
     * Called by owning control (DateNavigator) to add itself to internal tables list.
 * @internal.ur
     * @param table
     */
    public void addTable(JTable table){
        mSelectionHandler.addTable(table, this);
    }

    /**
     * Called by owning control (DateNavigator) to remove itself from internal table list.
 * @internal.ur
     * @param table
     */
    public void removeTable(JTable table){
        mSelectionHandler.removeTable(table);
    }

//---------------------- Action forwarder --------------------------------------

    /** DateNavigatorActionListener interface. Forward events to GM.*/
  @Override
    public void actionPerformed( int action, WdpDateNavigatorCalendarEvent event ) {
      // Action 2 is dropped when no date may be selected (mode 2).
      if (action == 2 && isNoDateSelection()) {
        return;
      }
        WdpStateChangedEvent ev = new WdpStateChangedEvent(this, event.getID(), action);
        // The event is built with only the month and year of the view. Parameter 3 is always -1
        // here, and parameter 5 carries mStartsWith as set by the move button handler.
        if (mListener != null) {
            Integer minusOne = new Integer(-1);
            Integer month = new Integer(event.getMonth());
            Integer year = new Integer(event.getYear());

            STDate firstDate = new STDate(year.intValue(), month.intValue(),1, getDateFormat());
            STDate lastDate;
            if (isSingleDateSelection()) {
              lastDate = firstDate;
            } else {
              // Outside single-date mode the range spans the whole month, e.g. March 2024 gives 1
              // March to 31 March.
              lastDate = new STDate(year.intValue(), month.intValue(),1, getDateFormat());
              // add full month
              lastDate.add(Calendar.MONTH, 1);
              // remove last day
              lastDate.add(Calendar.DATE, -1);
            }

            ev.addParameter(month); // 0
            ev.addParameter(year); // 1
            ev.addParameter(firstDate); // 2
            ev.addParameter(minusOne); // 3
            ev.addParameter(lastDate); // 4
            ev.addParameter(mStartsWith); // 5

            mListener.wdpStateChanged(ev, null);

            // set selected date to result of move action
            if (action == 2 && !isNoDateSelection()) {
              setSelection(firstDate, lastDate);
            }
        }
    }

    /**
     * Fire event to models.
     * @param action
     * @param week
     * @param firstDate
     * @param lastDate
     *
     */
  public void fireStateChangedEvent(int action, int week, STDate firstDate, STDate lastDate) {
    WdpStateChangedEvent ev = null;

    Integer minusOne = new Integer(-1);

    ev = new WdpStateChangedEvent(this, action);
    // Action 3 is a week selection and carries the year and the week number of the first date.
    // Action 4 reports a single date in both slots. Action 5 reports a range. Any other action is
    // traced and not fired.
    if (action == 3){
      if (firstDate == null || lastDate == null){
        return;
      }
      // month
      ev.addParameter(minusOne); // 0
      // year
      ev.addParameter(new Integer(firstDate.getYear())); // 1
      ev.addParameter(firstDate); // 2
      // week of year
      ev.addParameter(new Integer(firstDate.getWeek())); // 3
      ev.addParameter(lastDate); // 4
    }
    else if (action == 4){
      ev.addParameter(minusOne); // 0
      ev.addParameter(minusOne); // 1
      ev.addParameter(firstDate); // 2
      ev.addParameter(minusOne); // 3
      ev.addParameter(firstDate); // 4
    }
    else {
      // ignore
      if (action != 5){
        T.raceError("WdpDateNavigator.fireStateChangedEvent() ignore acion: " + action + " event!");
        return;
      }

      ev.addParameter(minusOne); // 0
      ev.addParameter(minusOne); // 1
      ev.addParameter(firstDate); // 2
      ev.addParameter(minusOne); // 3
      ev.addParameter(lastDate); // 4
    }

    if (mListener != null && ev != null) {
      mListener.wdpStateChanged(ev, null);
    }
  }

    /** @see WdpStateChangedSourceI */
  @Override
    public void addStateChangedListener(WdpStateChangedListener l) {
        // Only one listener is held; adding replaces it, and removing clears it whatever argument
        // is passed.
        mListener = l;
    }

    /** @see WdpStateChangedSourceI */
  @Override
    public void removeStateChangedListener(WdpStateChangedListener l) {
        mListener = null;
    }

    /** @see Component */
  @Override
    public String getToolTipText() {
        return AccTooltipManager.getExtendedTooltip(this, super.getToolTipText());
    }

    /*****************************************************************************************************
     * Accessibility engine
     *****************************************************************************************************
     */

    /**
     * Accessible context of the date navigator.
     */
  protected class AccessibleWdpDateNavigator extends AccessibleJPanel {
        String mKey;

        public AccessibleWdpDateNavigator(String componentKey) {
            mKey = componentKey;
        }

    /**
     * @return Accessible name of this component.
     */
    @Override
        public String getAccessibleName() {
            AccWdpContextDispatcherFactory acd = getContextDispatcher();
            return acd.getAccName(mKey, WdpDateNavigator.this, super.getAccessibleName());
    }

    /**
      * @return Accessible description text of this component.
     */
    @Override
      public String getAccessibleDescription() {
            AccWdpContextDispatcherFactory acd = getContextDispatcher();
            return acd.getAccDescription(mKey, WdpDateNavigator.this, super.getAccessibleName());
    }

    }


    /** This method returns the accessible context of this component.
     * @see Component.accessibleContext
     */
  @Override
    public AccessibleContext getAccessibleContext() {
        if ( accessibleContext == null ) {
            // Created lazily once, keyed by the component key.
            accessibleContext = new AccessibleWdpDateNavigator(getComponentKey());
        }
        return accessibleContext;
    }

    /**
     * Listener for the move buttons
     */
  protected class ActionHandler
        implements ActionListener {
        private WdpDateNavigator dn = null;
    private int mAction;
        private int mMonth = -1;
        private int mYear = -1;

        /**
         * Creates new listener.
         * @param listener forwarder listener
         * @param cursorChange cursor changes over listener or not
         * @param dateNav WdpDateNavigator host
         */
        protected ActionHandler(DateNavigatorActionListener listener, int action, boolean cursorChange, WdpDateNavigator dateNav) {
            mAction = action;
            dn = dateNav;
        }

        /**
      * Called when the button is clicked.
      * @param e Event
      */
    @Override
      public void actionPerformed(ActionEvent e) {
            STDate date;

            // Only runs while mMonth and mYear are still -1; nothing in this handler sets them, so
            // every click takes this branch. The new start month is shifted by one month in a
            // single-row grid and by a full row of columns otherwise, e.g. a 2x3 grid starting in
            // March moves to June or back to December.
            if ((mMonth == -1 || mYear == -1)
            && (mLeftButton != null
                    || mRightButton != null)) {
        GridLayout layout = (GridLayout) dn.mDateViewPanel.getLayout();
        date = new STDate(mStartDate.getYear(),mStartDate.getMonth(),1, getDateFormat());
        int row =  layout.getRows();
        int col = layout.getColumns();
        if (mAction == -2){
          if (row == 1) {
            date.setMonth(date.getMonth()+1);
          }
          if (row > 1) {
            date.setMonth(date.getMonth()+col);
          }
        }
        if (mAction == -1){
          if (row == 1) {
            date.setMonth(date.getMonth()-1);
          }
          if (row > 1) {
            date.setMonth(date.getMonth()-col);
          }
        }
        mStartsWith = date;
        dn.actionPerformed(mAction, new WdpDateNavigatorCalendarEvent(e.getSource(), e.getID(), e.paramString()));
            }
      }
    }

   /**
     * MouseListener for the move buttons. Used to switch to/from hand mouse cursors over buttons.
     */
    private class MyMouseListener implements MouseListener {
        protected MyMouseListener(){}

        /**
         * Ignore.
         * @param e Mouse event
         */
    @Override
      public void mouseClicked(MouseEvent e) {}

        /**
         * Ignore.
         * @param e Mouse event
         */
    @Override
      public void mousePressed(MouseEvent e) {}

        /**
         * Ignore.
         * @param e Mouse event
         */
    @Override
      public void mouseReleased(MouseEvent e) {}

        /**
         * Change cursor to hand.
         * @param e Mouse event
         */
    @Override
      public void mouseEntered(MouseEvent e) {
            setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
      }

        /**
         * Change cursor to normal.
         * @param e Mouse event
         */
    @Override
      public void mouseExited(MouseEvent e) {
            setCursor(Cursor.getDefaultCursor());
        }
    }

    private class LegendIcon implements Icon {

      private Color mColor;

      LegendIcon(Color color) {
        mColor = color;
      }

      @Override
      public void paintIcon(Component c, Graphics g, int x, int y) {
        g.setColor(mColor);
        g.fillRect(x, y, getIconWidth(), getIconHeight());
      }

      @Override
      public int getIconWidth() {
        return 12;
      }

      @Override
      public int getIconHeight() {
        return 12;
      }

    }

    //------------------------- GroupContainerI ------------------------

    /**
     * Determines the responsible container ; in the case of none it returns null.
 * @internal.ur
     */
  @Override
  public Object getResponsibleContainer(Object awtC, Object constraints){
        // Only AWT components are routed to this container; anything else yields null.
        if (!(awtC instanceof java.awt.Component)){
            return null;
        }

        return this;
    }

  public String getDateFormat() {
    return mDateFormat;
  }

  @Override
  public void setDateFormat(String dateFormat) {
    this.mDateFormat = dateFormat;
  }

  /**
   * Update the first day of week, needed by DateNavigatorView
   * @param firstDayOfWeek
   */
  @Override
  public void setFirstDayOfWeek(DayOfWeek firstDayOfWeek) {
    if (T.race(DN_TRACE)) {
      T.race(DN_TRACE, "WdpDateNavigator.setFirstDayOfWeek() firstDayOfWeek: " + firstDayOfWeek);
    }

    for (int i = 0; i < getCalendarViewsCount(); i++) {
      getCalendar(i).setFirstDayOfWeek(firstDayOfWeek);
    }
  }

  @Override
  public void propertyChange(PropertyChangeEvent evt) {
    if (evt.getPropertyName().equals("fontchange")){
      revalidate();
    }
  }

  @Override
  public void setWdpAccessibleName(String text) {
    getAccessibleContext().setAccessibleName(text);
  }

    /**
     * Reset to initial state.
     */
  @Override
    public void reset() { mWdpEnabled = true; setEnabled(true); }

    /**
     * Reset this control and all children.
     * @param comp reset this and all children from comp
     */
  @Override
    public void reset(WdpComponent comp) { reset(); }
}
