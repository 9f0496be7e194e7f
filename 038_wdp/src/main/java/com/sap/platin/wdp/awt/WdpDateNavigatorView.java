package com.sap.platin.wdp.awt;

import com.sap.plaf.ResManager;
import com.sap.plaf.common.LookAndFeelUtil;
import com.sap.plaf.synth.NovaFocusPaintI;
import com.sap.plaf.synth.NovaFocusPaintManager;
import com.sap.platin.base.awt.swing.BasicAbstractJTable;
import com.sap.platin.base.control.accessibility.AccTooltipManager;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Standard.DayOfWeek;
import com.sap.platin.wdp.api.Standard.DateSelectionMode;
import com.sap.platin.wdp.awt.swing.WdpJButton;
import com.sap.platin.wdp.awt.swing.WdpJPanel;
import com.sap.platin.wdp.awt.swing.WdpJScrollPane;
import com.sap.platin.wdp.control.accessibility.AccWdpContextDispatcherFactory;
import com.sap.platin.wdp.datatypes.STDate;
import com.sap.platin.wdp.plaf.common.WdpDynamicColor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;
import javax.accessibility.AccessibleTable;
import javax.swing.BorderFactory;
import javax.swing.DefaultListSelectionModel;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * This class represents the visualization of one calender table in the date navigator.
 * @see com.sap.platin.wdp.awt.WdpDateNavigator
 */
public class WdpDateNavigatorView
  extends WdpJPanel
  implements PropertyChangeListener{

  // This string will be filled by the perforce system
   public static final String _PerforceId = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/awt/WdpDateNavigatorView.java#2 $";

  /**
   * The panel, which will contain left and right button, and the header button.
   */
  private JPanel mHeaderPanel = null;

  /**
   * The header button displays the current selected month and year.
   */
  private HeaderButton mHeaderButton = null;

  /**
   * The CalendarTable.
   */
  private CalendarTable mCalendar = null;

  /**
   * The minimum width of a calendar view
   */
  private int mColumnWidth = 20;

  protected  STDate mViewDate;

  /**
   * DataNavigator.
   */
  private WdpDateNavigator mDateNavi;

  /**
   * Font for the labels of the buttons
   */
  private static final String mDNCellFont = "Ur.DateNavigatorCell.font";

  private Color mBackground = UIManager.getColor("DateNavigator.background", getLocale());

  /**
   *  Maximum/Default number of rows of the calendar table
   */
  private static final int CALENDAR_ROWCOUNT=6;
  /**
   * Creates new instance of WdpDateNavigatorView
   *
   * @param parent  The date navigator parent
   * @param mode the selection mode (single day, week, ...)
   * @param year The year which should be displayed in this view.
   * @param month The month which should be displayed in this view.
   * @param left the button for usage of back scrolling
   * @param right the button for usage of forward scrolling
   */
  public WdpDateNavigatorView(WdpDateNavigator parent, int mode, int year, int month, JButton left, JButton right) {

    // Copies the UIManager color into a plain Color. If the key is missing, this falls back to the
    // RGB of a WdpDynamicColor resolved for this panel. After this line mBackground is never null.
    mBackground = (mBackground != null) ? new Color(mBackground.getRGB()) : new Color(new WdpDynamicColor(this, "Ur.DateNavigator.background").getRGB());

    // Set CalendarView Layout
    super.setLayout(new BorderLayout());
    super.setOpaque(true);
    setFocusable(false);
    setBackground(mBackground);
    setBorder(BorderFactory.createLineBorder(mBackground));
      if (T.race(WdpDateNavigator.DN_TRACE))
      T.race(WdpDateNavigator.DN_TRACE, "WdpDateNavigatorView() month/year: " + year + "/"+ month);
      // Store Values
    mDateNavi = parent;
    mViewDate = new STDate(year, month, 1, mDateNavi.getDateFormat());
    this.setName("DateNavigatorView: " + year + "." + month);

    // Make the empty header panel
    mHeaderPanel = new JPanel(new BorderLayout());
    mHeaderPanel.setName("HeaderPanel of CalendarView");
    mHeaderPanel.setOpaque(false);

    // Create the HeaderButton showing the month and the movement to
    // enclosing month calendar views.
    mHeaderButton = new HeaderButton(mViewDate.getMonth(), mViewDate.getYear());
    mHeaderButton.setName("HeadLabel of CalendarView");
    mHeaderButton.setHorizontalAlignment(SwingConstants.CENTER);
    mHeaderButton.setOpaque(false);
    // mCalendar is still null here because the table is created further down. The font lookup is
    // called without a table, and propertyChange sets the font again later.
    mHeaderButton.setFont(ResManager.getFont(mCalendar, mDNCellFont));

    AccTooltipManager.getInstance().registerComponent(mHeaderButton);

    // Set the label by SimpleDateFormat
    setHeaderText(new SimpleDateFormat("MMMM",Locale.getDefault()).format(mViewDate.toDate()),
                  new SimpleDateFormat("yyyy",Locale.getDefault()).format(mViewDate.toDate()));


    // Add elements to BasicCalendarHeader
    mHeaderPanel.add( mHeaderButton, BorderLayout.CENTER );

    // try to set left and right reference cells
    if (left != null) {
      mHeaderPanel.add( left, BorderLayout.BEFORE_LINE_BEGINS );
    }
    if (right != null) {
      mHeaderPanel.add( right, BorderLayout.AFTER_LINE_ENDS );
    }

    // Create the Calendar Table
    mCalendar = new CalendarTable( new DateNavigatorTableModel(year, month, mDateNavi.getDateFormat()),
                                   new FocusCellListSelectionModel() );
    mCalendar.setBackground(mBackground != null ? mBackground : Color.white);
    mCalendar.setOpaque(true);

    AccTooltipManager.getInstance().registerComponent(mCalendar);

    // Make initialization
    this.setEnabled(parent.isEnabled());
    this.setToolTipText(parent.getToolTipText());
    // Must run before updatePreferredScrollableViewportSize. The cell size is measured with the
    // renderers and font installed here.
    updateCalendarDefaults(mCalendar, parent, mode);

    // Update the recommended size of scroll panes viewport and
    // put the calendar table into the scroll pane.
    updatePreferredScrollableViewportSize(mCalendar);

    /** Make the scroll pane */
    JScrollPane scrollPane = new WdpJScrollPane(mCalendar);
    scrollPane.setBackground(mBackground);
    scrollPane.setName("ScrollPane for CalendarView");
    // Disables PAGE_UP and PAGE_DOWN in the scroll pane's own input map, hiding the bindings of
    // its parent input maps. The calendar has no scroll bars, so these keys would otherwise scroll
    // the single month inside its fixed viewport.
    removePageKeyStrokes(scrollPane.getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT));
    scrollPane.getViewport().setBackground(mBackground);
    // disable the scroll bars
    scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
    this.add(mHeaderPanel,BorderLayout.NORTH);
    // Add scrollpane to panel, using top 'border'
    this.add(scrollPane, BorderLayout.CENTER);

    // put the new table in the ListSelectionModel
    parent.addTable(mCalendar);

    // The view listens to its own property changes so that a "fontchange" event refreshes the
    // header font and relayouts the view.
    addPropertyChangeListener(this);
  }


  /**
   * Sets the border of this component.
   * @param border a border to set
   */
  public void setBorder(Border border) {
    super.setBorder(border);
  }

  /**
   * Update the Defaultattributes of the calendar table. Sets the default renderers,
   * the header behaviour, the selection mode, the font and the row height.
   * @param calendar          CalendarTable-Component
   * @param parent            The DateNavigator which holds this view
   * @param mode              The Selection-mode
   */
  protected void updateCalendarDefaults(JTable calendar, WdpDateNavigator parent, int mode) {
    calendar.setName("CalendarTable");
    //Set default renderer for the table/day cells
    calendar.setDefaultRenderer(Object.class, new WdpDateNavigatorTableButton(parent));
    //Set the headers renderer that it is the same as the cells
    calendar.getTableHeader().setDefaultRenderer( new WdpDateNavigatorTableButton(parent) );
    calendar.getTableHeader().setResizingAllowed(false);
    calendar.getTableHeader().setReorderingAllowed(false);
    calendar.setSelectionMode(mode);
    // update calendar table font
    Font font = ResManager.getFont(calendar, mDNCellFont);
    calendar.setFont(font);
    // The row height is taken from the largest measured cell or header, so day cells and header
    // cells line up.
    calendar.setRowHeight(getPreferredCellWidth(calendar).height);
  }


  /**
   * Here the string of the header out of the header button of the
   * mDateNavigatorView.
   *  The string includes the month and the year from current calendar.
   * @return The string with the time of the calendar view
   */
  public String getHeaderText() {
    return mHeaderButton.getText();
  }

  /**
   * Get the header button of this view.
   * Hint: If evaluating the header text returning of getHeaderText() should be preferred.
   */
  public JButton getHeaderButton() {
    return mHeaderButton;
  }

  /**
   * Set the text of the header that it contains the month and the year
   * of the current calendar.
   * @param month  The month which should be shown in the header
   * @param year   The year which should be shown in the header
   */
  public void setHeaderText(String month, String year) {
    mHeaderButton.setText( month + " " + year );
  }


  /**
   * Get the calendar Table, that every method for this Table can be used like
   * the getAccessibleContext() of the JTable.
   */
  public JTable getCalendarTable() {
    return mCalendar;
  }

  /**
   * Set the buttons that which navigates between the calendar views of the DateNavigator.
   * The left button will be placed at the beginning of the header panel,
   * the right button will be placed at the end of the header panel.
   */

  public void setMoveButtons(JButton leftButton, JButton rightButton) {
    if (leftButton != null) {
      mHeaderPanel.add(leftButton, BorderLayout.BEFORE_LINE_BEGINS);
    }
    if (rightButton != null) {
      mHeaderPanel.add(rightButton, BorderLayout.AFTER_LINE_ENDS);
    }
  }

  /**
   * This method removes the button from the header panel.
   * @param button the button which should be removed
   */
  public void removeLeftMoveButton(JButton button) {
    if (button != null) {
      mHeaderPanel.remove(button);
    }
  }
  /*
   * @see removeLeftMoveButton(JButton)
   */
  public void removeRightMoveButton(JButton button) {
    if (button != null) {
      mHeaderPanel.remove(button);
    }
  }

  /**
   * Get the minimum size
   * @return The minimum size
   */
  public Dimension getMinimumSize() {
    return getPreferredSize();
  }

  /**
   * Get the preferred size
   * @return The preferred size
   */
  public Dimension getPreferredSize() {
    // The sizes are recalculated on every call so that font or header-height changes show up
    // without separate notifications. The row height is reset for the same reason.
    updatePreferredScrollableViewportSize(mCalendar);
    updatePreferredHeaderSize();
    mCalendar.setRowHeight(getPreferredCellWidth(mCalendar).height);
    return super.getPreferredSize();
  }

  /**
   * returns the date of the month shown by this calendar view.
   * @return the date shown by this view.
   */
  public STDate getViewDate() {
    return mViewDate;
  }

  /**
   * Get the internal column width
   * @return The desired column width
   */
  public int getColumnWidth() {
    return mColumnWidth;
  }

  /**
   * Set the internal column width
   * @param width The desired column width
   */
  public void setColumnWidth(int width) {
    mColumnWidth = width;
  }

  /**
   * Select the mode of selection policy
   **/
  public void setSelectionMode(int mode)  {
    // Mode 0 allows one cell and mode 1 allows one contiguous range. Any other value turns cell
    // selection off and leaves the selection mode as it was.
    if (mode == DateSelectionMode.SINGLE_VALUE) {
      // selection of one cell without adding
      mCalendar.setCellSelectionEnabled(true);
      mCalendar.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }
    else if (mode == DateSelectionMode.RANGE_VALUE)  {
      // selection of one contiguous interval
      mCalendar.setCellSelectionEnabled(true);
      mCalendar.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
    }
    else {
      mCalendar.setCellSelectionEnabled(false);
    }
  }

  public Object getSelection() {
   return null;
  }

  /**
   * Remove the table of this View from the selection handler.
   * This method is useful what is the goal to remove or clear the
   * entire view.
   */
  public void removeTableFromSelectionHandler(WdpDateNavigator parent) {
    parent.removeTable(mCalendar);
  }

  /**
   * Add a component to this panel.
   * @param comp the component to add to this panel.
   * @return the component that is added by this method.
   */
  public Component add(Component comp) {
    return (super.add(comp));
  }


  /*------- Private I16R ------------------------------------*/

  /**
   * Calculates the preferred viewport size for the calendar table.
   */
  private void updatePreferredScrollableViewportSize(JTable calendar) {
    // Get internal cell width
    Dimension prefSize = getPreferredCellWidth(calendar);
    // Always reserves CALENDAR_ROWCOUNT (6) rows, the most a month can span. This keeps every view
    // the same height even when the month has fewer weeks. Seven day columns plus the week column
    // at 21 pixels each give 168 pixels of width.
    calendar.setPreferredScrollableViewportSize(new Dimension(
      calendar.getModel().getColumnCount() * prefSize.width,
      (CALENDAR_ROWCOUNT) * prefSize.height)
      );
  }

  /**
   * Calculates the preferred height (and width?) of the header panel
   */

  private void updatePreferredHeaderSize() {
    Dimension prefSize = mHeaderButton.getPreferredSize();
    mHeaderPanel.setPreferredSize(new Dimension(prefSize.width, Math.max(mDateNavi.getHeaderHeight(), prefSize.height)));
  }


  /**
   * Calculates the preferred cell width out of the columnnames of the calendar
   * and the height of the elements
   * @param calendar The calendar table
   * @return The preferred size of the cell
   */
  private Dimension getPreferredCellWidth(JTable calendar)  {
    // This fallback is only returned when no table is passed in.
    Dimension retValue = new Dimension(160, 115);
    if (calendar != null) {
      String currentString = "";
      int maxWidth = 0;
      int maxHeight = 0;
      TableCellRenderer renderer = calendar.getCellRenderer(1, 1);
      // Measures "30" as a sample two-digit day at cell (1,1). The sample is taken as a width no
      // shorter day number will exceed.
      Component comp = renderer.getTableCellRendererComponent(calendar, "30", false, false, 1, 1);
      Dimension currentDim = comp.getPreferredSize();
      if (currentDim.width > maxWidth)
        maxWidth = currentDim.width;
      if (currentDim.height > maxHeight)
        maxHeight = currentDim.height;
      TableCellRenderer headerRenderer = calendar.getTableHeader().getDefaultRenderer();
      for (int i=0; i < calendar.getTableHeader().getColumnModel().getColumnCount(); i++)  {
        // This cast assumes every column header value is a String.
        currentString = (String) calendar.getTableHeader().getColumnModel().getColumn(i).getHeaderValue();
        comp = headerRenderer.getTableCellRendererComponent(calendar, currentString, false, false, -1, 0);
        currentDim = comp.getPreferredSize();
        if (currentDim.width > maxWidth)
          maxWidth = currentDim.width;
        if (currentDim.height > maxHeight)
          maxHeight = currentDim.height;
      }
      // The extra pixel keeps neighbouring cells from touching.
      retValue = new Dimension(maxWidth + 1, maxHeight);
    }
    return retValue;
  }


  /**
   * Sets the first day of the week, which should be the first one
   * in all calendar views of the date navigator.
   * @param firstDayOfWeek the first day of the week, as defined in WDP base
   */
  public void setFirstDayOfWeek(DayOfWeek firstDayOfWeek) {
   mCalendar.getModel().setFirstDayOfWeek(firstDayOfWeek);
  }

  /**
   * Sets the tool tip text for all subcomponents. This is necessary due to the
   * fact that the calendar view is a composite class.
   * @param text the text of the tool tip
   */
  public void setToolTipText(String text){
    super.setToolTipText(text);
    mHeaderButton.setToolTipText(text);
    mCalendar.setToolTipText(text);
  }

  /**
   * Sets the enabled state for all subcomponents. This is necessary due to the
   * fact that the calendar view is a composite class.
   * @param enable true to enable the component(s), false for disable them.
   */
  public void setEnabled(boolean enable){
    super.setEnabled(enable);
    JComponent comp;
    // The cast assumes that every child of the header panel, including the move buttons, is a
    // JComponent.
    for (int i = 0; i < mHeaderPanel.getComponentCount(); i++) {
      comp = (JComponent)mHeaderPanel.getComponent(i);
      comp.setEnabled(enable);
    }
    mCalendar.setEnabled(enable);
  }

  /**
   * Handles the font changes of the UIManager.
   * @param event The change event which is to be handled.
   */
  public void propertyChange(PropertyChangeEvent event) {
    mHeaderButton.setFont(ResManager.getFont(mCalendar, mDNCellFont));
    // The header font is refreshed on every property change, but the layout is only revalidated
    // for "fontchange".
    if(event.getPropertyName().equals("fontchange"))
      revalidate();
  }

  /*
   * Removes the inherited keyaction page_up and page_down from the inputmap
   */
  private void removePageKeyStrokes(InputMap im) {
    if(im!=null){
      // The page keys are usually bound in a shared parent map, so they are masked in this map
      // only, leaving the shared parent maps untouched.
      im.put(KeyStroke.getKeyStroke("PAGE_UP"), "none");
      im.put(KeyStroke.getKeyStroke("PAGE_DOWN"), "none");
    }
  }

  /*------- Classes for handling Localisation --------------------------------*/
  /**
   * The buttons that handles dialogs for changing of the view
   */
  private class HeaderButton
    extends WdpJButton
    implements ActionListener, MouseListener
  {
    private int mMonth, mYear;

    public HeaderButton( int month, int year) {
      mYear = year;
      mMonth = month;
      // Handles the Look and Feels of Nova
      setTransparent(true);

      setBorder(null);
      addActionListener(this);
      addMouseListener(this);
    }
    
    /**
     * the header button has a tool tip, so it should be focusable
     */
    public boolean isFocusable(){
      return true;
    }
    
    /**
     * same as isFocusable()
     */
    public boolean isFocusTraversable(){
      return isFocusable();
    }
    
    /**
     * Uses the default focus traversal keys ( null is OK, the focus is in the DateNavigator )
     */
    public boolean getFocusTraversalKeysEnabled(){
      return true;
    }

    public void actionPerformed(ActionEvent e) {
      WdpDateNavigator dn = mDateNavi;
      WdpDateNavigatorCalendarEvent calEvent = new WdpDateNavigatorCalendarEvent(e.getSource(), e.getID(), "", mMonth, mYear);
      // The header button only reports its month and year to the navigator, with action code 2.
      // The navigator decides what that does.
      dn.actionPerformed(2, calEvent);
    }
    public void mouseClicked(MouseEvent e) {
    }
    public void mousePressed(MouseEvent e) {
    }
    public void mouseReleased(MouseEvent e) {
    }
    public void mouseEntered(MouseEvent e) {
      setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }
    public void mouseExited(MouseEvent e) {
      setCursor(Cursor.getDefaultCursor());
    }
  }



  /**
   * This class manages the interaction with the table. This includes:
   * changing the month and year, selecting and deselecting dates.
   * The model that this View is working with is {@link DateNavigatorTableModel}
   *
   */
  public class CalendarTable
    extends BasicAbstractJTable
    implements MouseListener, MouseMotionListener, NovaFocusPaintI
  {

    /** Use this ClassID with UIManager  */
    private static final String uiClassID = "WdpDateNavigatorTableUI";

    /** The listener which change the selection and handles the mouse input.
     * This listener must be used with every new instance of this class
     * to get full functionality. A null reference is not allowed.
     */
    private WdpDateNavigatorViewListener mListSelectionHandler = null;

    public CalendarTable(DateNavigatorTableModel dm, FocusCellListSelectionModel sm) {
      super(dm, null, sm,true);

      setCellSelectionEnabled(true);
      int index = getIndexForDate(new STDate(dm.getCalendarDate().getYear(),
                                             dm.getCalendarDate().getMonth(),
                                             dm.getCalendarDate().getActualMinimum(Calendar.DATE)));

      // Converts the flat cell index from getIndexForDate into row and column: row = index /
      // columnCount, column = index % columnCount. With 8 columns, index 11 gives row 1, column 3.
      // If the first day is not found, index is -1: the row becomes 0 and the column -1, and
      // getFocusedColumn passes -1 through unchanged.
      getSelectionModel().setFocusedCell(Math.abs(index/dm.getColumnCount()), index % dm.getColumnCount());
      addMouseListener(this);
      addMouseMotionListener(this);
    }



    /** Overriden version. Returns the ID of the look and feel
     * this component is configured for
     */
    public String getUIClassID() {
      return uiClassID;
    }

    /** Returns the bounds of the focused cell in screen coordinates.
     * May be null if the cell is scrolled out of table area.
     */
    public Rectangle getFocusInScreenBounds() {
      return LookAndFeelUtil.getScreenBounds(this, getCellRect(getFocusedRow(), getFocusedColumn(), false));
    }

    /** Overridden version. Called when this component should be painted, e.g. after focus change.
     * Used here for manually launching revalidate of focus paint over all components.
     * Needed to enable nova focus highlighting here, because this component is in its own
     * context (using a different selection model) and will therefore not participate in
     * the setFocus... notifications of Seam.
     * DO NOT ADD more logics!
     * @param g Graphics GC.
     */
    public void paint(Graphics g) {
      super.paint(g);
      // paint focus immediately after requested
      if (hasFocus()) {
        NovaFocusPaintManager.getCurrentManager().checkFocusedComponent(this);
      }
    }

    /**
     * Return the model.
     */

    // override getModel to allow overwritten return type
    public DateNavigatorTableModel getModel() {
      return (DateNavigatorTableModel)super.getModel();
    }


    public FocusCellListSelectionModel getSelectionModel() {
      return (FocusCellListSelectionModel)super.getSelectionModel();
    }

    /** Override default border. */
    protected void configureEnclosingScrollPane() {
      super.configureEnclosingScrollPane();
          Container p = getParent();
      if (p instanceof JViewport) {
      Container gp = p.getParent();
      if (gp instanceof JScrollPane) {
        JScrollPane scrollPane = (JScrollPane)gp;
        scrollPane.setBorder( BorderFactory.createEmptyBorder( 1, 3, 1, 3 ) );
      }
      }
    }


    /**
     *
     * Prepare the renderer by querying the the value and selection.
     */
    public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
      Object value = getValueAt(row, column);
      boolean isSelected = isCellSelected(row, column);
      // A cell is drawn as focused only while the table owns keyboard focus. The focused cell is
      // kept in the selection model, not in JTable's lead and anchor.
      boolean hasFocus = isFocusOwner() && row == getFocusedRow() && column == getFocusedColumn();
      // here is the jump point for rendering the WdpJDateNavigatorCell
      return renderer.getTableCellRendererComponent(this, value, isSelected,
                                                    hasFocus, row, column);
    }

    public int getIndexForDate(STDate date)  {
      int retValue = -1;
      DateNavigatorTableModel model = getModel();
      // Uses "or", so a date in the same year but a different month is still searched. When
      // neither month nor year matches, the search is skipped and -1 is returned.
      if (date.getMonth() == model.getCalendarDate().getMonth() || date.getYear() == model.getCalendarDate().getYear()) {
        for (int row=0; row < model.getRowCount(); row++) {
          // The search starts at column 1 because column 0 holds the week number, not a date.
          for (int col=1; col < model.getColumnCount(); col++) {
            if ( model.getDateForCell(row,col).equalsDate(date) ) {
              // Flat index = row * columnCount + col. Row 2, column 4 of an 8-column model gives
              // 20. Callers split it back with / and %.
              retValue = row*model.getColumnCount()+col;
              // This break only leaves the column loop. The check below then stops the row loop,
              // so the first matching cell wins.
              break;
            }
          }
          if (retValue != -1) {
            break;
          }
        }
      }
      return retValue;
    }
    /**
     * Returns the focused cells col.
     *
     */
    public int getFocusedColumn() {
      int column = getSelectionModel().getFocusedColumn();
      if (column >= getModel().getColumnCount())
        column = -1;
      return column;
    }
    /**
     * Returns the focused cells row.
     */
    public int getFocusedRow() {
      int row = getSelectionModel().getFocusedRow();
      if (row >= getModel().getRowCount())
        row = -1;
      return row;
    }
    /**
     * Sets the focused cell.
     * @param focusedRow the row of the focused Cell.
     * @param focusedCol the col of the focused  Cell.
     */
    public void setFocusedCell(int focusedRow, int focusedCol) {
      getSelectionModel().setFocusedCell(focusedRow, focusedCol);
    }
    /**
     * Override
     */
    public int getSelectedColumn() {
      return getFocusedColumn();
    }
    /**
     * Override 
     */
    public int getSelectedRow() {
      return getFocusedRow();
    }

    /**
     * Set the selection listener.
     */
    public void addListSelectionHandler(WdpDateNavigatorViewListener listener) {
      mListSelectionHandler = listener;
    }

    public void changeSelection( int rowIndex, int columnIndex, boolean toggle, boolean extend ) {
      // if no date may be selected, the selection is cleared
      if (WdpDateNavigatorView.this.mDateNavi.isNoDateSelection()) {
        mListSelectionHandler.clearSelections();
        return;
      }
      DateNavigatorTableModel model = getModel();
      // Column 0 holds the week number. A click there selects the whole week of that row.
      if (columnIndex != 0) {
        int index = model.getDayIndexForPosition( rowIndex, columnIndex );
        // A negative day index means the cell is not a day of this month, so the click is ignored
        // and the focus stays where it was.
        if( index < 0 ) {
          return;
        }
        ListSelectionModel sm = getSelectionModel();
        if( extend ) {
          // While extending, a drag that stays on the lead day is ignored to avoid firing the same
          // change again.
          if( index == sm.getLeadSelectionIndex() ) {
            return;
          }
        }
        if (mListSelectionHandler != null) {
          mListSelectionHandler.changeSelectionModel(this, index, toggle, extend);
        }
      } else {
        if (mListSelectionHandler != null) {
          mListSelectionHandler.setWeekSelection(this, rowIndex);
        }
      }
      // The focus follows every accepted click, including week-number clicks.
      setFocusedCell(rowIndex,columnIndex);
    }
    /**
     * Override
     */
    public boolean isCellSelected(int row, int column) {
      boolean retVal = false;
      DateNavigatorTableModel model = getModel();
      ListSelectionModel sm = getSelectionModel();
      int index = model.getDayIndexForPosition(row, column);
      // The selection model is indexed by day of month starting at 1. Index 0 and negative indexes
      // are never reported as selected.
      if (index > 0) {
        retVal = sm.isSelectedIndex(index);
      }
      return retVal;
    }
    /**
     * Override
     */
    public void clearSelection() {
      ListSelectionModel sm = getSelectionModel();
      sm.clearSelection();
    }
    /**
     * Override
     */
    public void selectAll() {
      ListSelectionModel sm = getSelectionModel();
      DateNavigatorTableModel model = getModel();
      // Selects days 1 through the number of days in the month, which matches the indexes that
      // isCellSelected checks.
      sm.setSelectionInterval(1, model.getNumberOfDays());
    }
    /**
     * Override
     */
     public void setSelectionMode(int selectionMode) {
       // The selection is cleared first so that a selection made under the old mode cannot break
       // the new mode.
       clearSelection();
       getSelectionModel().setSelectionMode(selectionMode);
   }
    /**
     * Override
     */
    public int getSelectedColumnCount() {
      // The row and column selection queries below all describe only the focused cell. Real day
      // selection lives in the selection model and is read through isCellSelected.
      return 1;
    }
    /**
     * Override
     */
    public int[] getSelectedColumns() {
      return new int[] {getFocusedColumn()};
    }
    /**
     * Override
     */
    public int getSelectedRowCount() {
      return 1;
    }
    /**
     * Override
     */
    public int[] getSelectedRows() {
      return new int[] {getFocusedRow()};
    }
    /**
     * Override
     */
    public boolean isColumnSelected(int column) {
      return (column == getFocusedColumn()) ? true : false;
    }
    /*
     * Override
     */
    public boolean isRowSelected(int row) {
      return (row == getSelectedRow()) ? true : false;
    }

    /**
     * Determines if a complete week is selected
     * @param weekRow Row value of this day in the calendar table
     * @param weekCol Column value of this day in the calendar table
     */
    public boolean isWeekSelected(int weekRow, int weekCol) {
      WdpDateNavigator dn = mDateNavi;
      // Reads the first day-of-week column of the row (weekCol + 1). This is meant to be called
      // with the week-number column, 0.
      Object value = getModel().getValueAt(weekRow, weekCol + 1);
      STDate viewDate = mViewDate;
      STDate firstSelDate = dn.getFirstSelectedDate();
      STDate lastSelDate = dn.getLastSelectedDate();
      boolean selected = false;

      if( dn.isSingleDateSelection() )
        return false;

      // The weeks of the previous and next month will be handled like empty cells.
      // If the week has cell in the previous month, so the value is a string
      // with the represented day inside. Otherwise the value is a date
      // of the current month.
      if( value instanceof String ) {
        // A String stands for a day of the previous month. In January (month 0) that day belongs
        // to December of the year before.
        if( viewDate.getMonth() - 1 >= 0 ) {
          value = new STDate(viewDate.getYear(), viewDate.getMonth()-1, Integer.parseInt(value.toString()));
        }
        else {
          value = new STDate(viewDate.getYear()-1, 11, Integer.parseInt(value.toString()));
        }
      }

      if (value instanceof STDate) {
        STDate firstdate = (STDate)value;
        STDate lastDate;
        int daysInMonth = firstdate.getActualMaximum(Calendar.DATE);
        // The last day of the week is the first date plus 6. If that runs past the month it wraps
        // into the next month. For example, 28 in a 30-day month gives the 4th of the next month,
        // and December wraps into January of the following year.
        if (firstdate.getDate()+6 <= daysInMonth) {
          lastDate = new STDate(firstdate.getYear(), firstdate.getMonth(), firstdate.getDate()+6);
        }
        else {
          if (firstdate.getMonth()+1 < 12) {
            lastDate = new STDate(firstdate.getYear(), firstdate.getMonth()+1, firstdate.getDate()+6-daysInMonth);
          }
          else {
            lastDate = new STDate(firstdate.getYear()+1, 0, firstdate.getDate()+6-daysInMonth);
          }
        }
        // The week counts as selected only when its first day is on or after the first selected
        // date and strictly before the last one, and its last day is after the first selected date
        // and on or before the last one.
        selected = ((firstdate.equalsDate(firstSelDate) || firstdate.after(firstSelDate)) &&
            firstdate.before(lastSelDate) && lastDate.after(firstSelDate) &&
            (lastDate.before(lastSelDate) || lastDate.equalsDate(lastSelDate)));
      }
      return selected;
  }

    public void valueChanged(ListSelectionEvent e) {
      if( isEditing() && getCellEditor() != null )
        getCellEditor().stopCellEditing();
      repaint();
    }
    /** Override */
    public void mouseClicked(MouseEvent e) {}
    /** Override */
    public void mouseEntered(MouseEvent e) { handleMousePosition(e); }
    /** Override */
    public void mouseExited(MouseEvent e) { handleMousePosition(e); }
    /** Override */
    public void mousePressed(MouseEvent e) {}
    /** Override */
    public void mouseReleased(MouseEvent e) {}
    /** Override */
    public void mouseDragged(MouseEvent e) {}
    /** Override */
    public void mouseMoved(MouseEvent e) { handleMousePosition(e); }

    // handles the mouse position related to the Calendar Table
    private void handleMousePosition(MouseEvent e) {
      boolean hand = false;
      //retrieve component
      Component c = getComponentAt(e.getPoint());
      // On MOUSE_EXITED the cursor is always reset. Otherwise the hand cursor is only shown over
      // day and week-number cells.
      if (e.getID() != MouseEvent.MOUSE_EXITED) {
        if (c instanceof CalendarTable) {
          CalendarTable ct = (CalendarTable) c;
          Point p = e.getPoint();
          int col = columnAtPoint(p);
          int row = rowAtPoint(p);

          TableModel model = ct.getModel();
          if (row >= 0 && row < model.getRowCount()
            && col >= 0 && col < model.getColumnCount()) {
            int type = WdpDateNavigatorTableButton.getType(row, col, model.getValueAt(row, col));
            hand = WdpDateNavigatorTableButton.isDayOfMonth(type)
                || WdpDateNavigatorTableButton.isWeekNum(type);
          }
        }
      }
      if (hand) {
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
      } else {
        setCursor(Cursor.getDefaultCursor());
      }
    }

    // Support for tooltips
    public String getToolTipText() {
        int fr = getFocusedRow();
        int fc = getFocusedColumn();
        // The tooltip is built from the accessible context of the focused cell, not the cell under
        // the mouse pointer.
        javax.accessibility.Accessible c = getAccessibleContext().getAccessibleAt(fr, fc);
        return AccTooltipManager.getExtendedTooltip(this, c, super.getToolTipText());
  }


    /**
     * Override
     */
    public AccessibleBasicAbstractJTable getAccessibleContext() {
      if (super.accessibleContext == null) {
        super.accessibleContext = new AccessibleCalendarTable();
      }
      return (AccessibleBasicAbstractJTable) super.accessibleContext;
    }

    protected class AccessibleCalendarTable extends AccessibleBasicAbstractJTable {

      protected AccessibleCalendarTable() {
        super(CalendarTable.this);
      }

      /**
       * Abstract method of the super Table class.
       */
      protected AccessibleDefaultTableCell getAccessibleTableCellImpl(JTable table,
            int row, int column, int index) {
          return new AccessibleCalendarCell(table, row, column, index);
      }

      /** @see AccessibleBasicAbstractJTable */
      protected AccessibleTable getAccessibleColumnHeaderImpl(AccessibleTable ch,
                                                              JTableHeader th) {
        if (ch == null) {
          return null;
        } else {
          return new AccessibleDefaultColumnHeaderWrapper(this, ch, th);
        }
      }

      /** abstract methods of superclass */
      protected AccessibleTable getAccessibleRowHeaderImpl(
        AccessibleTable rh, JTableHeader th) {
        return new AccessibleCalendarRowHeader();
      }

      protected AccessibleDefaultTableHeaderCell getAccessibleTableHeaderCellImpl(
                                            int row, int column, JTableHeader header,
                                            Component component, boolean isColumnHeader) {
        AccessibleDefaultTableHeaderCell hc = null;
        if (isColumnHeader) {
          hc = new AccessibleCalendarColumnHeaderCell(row, column, header, component);
        } else {
          hc = new AccessibleCalendarRowHeaderCell(row, column, header, component);
        }
        return hc;
      }

      /** getAccessibleName */
      public String getAccessibleName() {
        return mHeaderButton.getAccessibleContext().getAccessibleName();
      }

      /** Description: dependent on the specified context.*/
      public String getAccessibleDescription() {
        int fr = CalendarTable.this.getFocusedRow();
        int fc = CalendarTable.this.getFocusedColumn();
        javax.accessibility.Accessible c = getAccessibleAt(fr, fc);
        javax.accessibility.AccessibleContext cc = null;
        if (c != null) {
          return c.getAccessibleContext().getAccessibleDescription();
        }
        return null;
      }

      /**
       * Override
       */
      protected class AccessibleCalendarCell extends AccessibleDefaultTableCell {

        public AccessibleCalendarCell(JTable t, int r, int c, int i) {
          super(AccessibleCalendarTable.this, t, r, c, i);
        }

        /** Override get the right name out of the component which should be renderd */
        @Override
        public String getAccessibleName() {
          AccWdpContextDispatcherFactory acd = AccWdpContextDispatcherFactory.getInstance();
          CalendarTable table = CalendarTable.this;
          TableModel m = mParent.getModel();
          String an = null;
          if (m != null && m.getRowCount() > mRow && m.getColumnCount() > mColumn) {
            Object value = mParent.getValueAt(mRow, mColumn);
            int type = WdpDateNavigatorTableButton.getType(mRow, mColumn, value);
            if (WdpDateNavigatorTableButton.isDayOfMonth(type)) {
              STDate date = (STDate)value;
              // Passes the day number and the month length as parameters of the spoken name.
              Object[] param = new Object[] {date.getDate(), date.getActualMaximum(Calendar.DATE)};
              an = acd.getExtendedAccName("AccUR.Datenavigator.DAY", table, null, param, null);
            } else if (WdpDateNavigatorTableButton.isWeekNum(type)) {
              Object[] param = new Object[] {table.getValueAt(mRow, 0)};
              an = acd.getExtendedAccName("AccUR.Datenavigator.WEEK", table, null, param, null);
            }
          }
          return an;
        }


        /** Description: dependent on the specified context.*/
        public String getAccessibleDescription() {
          AccWdpContextDispatcherFactory acd = AccWdpContextDispatcherFactory.getInstance();
          CalendarTable table = CalendarTable.this;
          String ret = null;

          if (table.getRowCount() > mRow && table.getColumnCount() > mColumn) {
            Object value = table.getValueAt(mRow, mColumn);
            int type = WdpDateNavigatorTableButton.getType(mRow, mColumn, value);
            String key = null;
            if (WdpDateNavigatorTableButton.isDayOfMonth(type)) {
              key = "AccUR.Datenavigator.DAY";
            } else if (WdpDateNavigatorTableButton.isWeekNum(type) ) {
              key = "AccUR.Datenavigator.WEEK";
            }
            // A cell that is neither a day nor a week number passes a null key.
            ret = acd.getAccDescription(key, CalendarTable.this, super.getAccessibleDescription());
          }
          return ret;
        }

        /** AccessibleState */
        public AccessibleStateSet getAccessibleStateSet() {
          AccessibleStateSet set = super.getAccessibleStateSet();
          TableModel model = mParent.getModel();
          if (model != null && model.getRowCount() > mRow && model.getColumnCount() > mColumn) {
            Object value = mParent.getValueAt(mRow, mColumn);
            int type = WdpDateNavigatorTableButton.getType(mRow, mColumn, value);
            if (WdpDateNavigatorTableButton.isWeekNum(type) && CalendarTable.this.isWeekSelected(mRow, mColumn)) {
              set.add(AccessibleState.SELECTED);
            }
          }
          return set;
        }

        protected AccessibleContext getCurrentAccessibleContext() {
          AccessibleContext ret = null;
          try {
            ret = super.getCurrentAccessibleContext();
          }
          catch (ArrayIndexOutOfBoundsException e) {
            // this should never happen
            ret = new JLabel("dummy").getAccessibleContext();
          }
          return ret;
        }

      }
      /**
       * Override
       */
      protected class AccessibleCalendarColumnHeaderCell
            extends AccessibleDefaultTableHeaderCell {

        public AccessibleCalendarColumnHeaderCell(int row, int column,
                                              JTableHeader parent,
                                              Component rendererComponent) {
          super(AccessibleCalendarTable.this, row,
                    column, parent, rendererComponent);
        }

        /** Override get the right name out of the component which should be renderd */
        @Override
        public String getAccessibleName(){
          String an = null;
          if (column > 0) {
            DateNavigatorTableModel model = CalendarTable.this.getModel();
            SimpleDateFormat sdf = new SimpleDateFormat( "EEEE" );
            // The weekday name is taken from the date in row 0 of the same column. It is formatted
            // in the default locale.
            an = sdf.format(model.getDateForCell(0, column).toDate());
          }
          return an;
        }

      }

      /**
       * Own interpretation about an @see AccessibleAlternativColumnHeader for an calendar view table, 
       * which has in the row header names of the weeks
       */
      protected class AccessibleCalendarRowHeader extends AccessibleAlternativColumnHeader {

        protected AccessibleCalendarRowHeader() {
          super(AccessibleCalendarTable.this, null, false);
        }

        @Override
        public Accessible getAccessibleAt(int r, int c) {
          // Swap column and row (i.e. use the rows as columns)
          int tmp = r;
          r = c;
          c = tmp;

          JTable table  = CalendarTable.this;
          TableCellRenderer tr = table.getCellRenderer(r, c);
          Object tv = table.getValueAt(r, c);
          Accessible a = null;
          Component renderer = tr.getTableCellRendererComponent(table, tv, false, false, r, c);
          a = AccessibleCalendarTable.this.getAccessibleTableHeaderCellImpl(r, c, null, renderer, false);
          return a;
        }

        public int getAccessibleColumnCount() {
          return CalendarTable.this.getRowCount();
        }

        public int getAccessibleRowCount() {
          return 1;
        }


      }

      protected class AccessibleCalendarRowHeaderCell
            extends AccessibleDefaultTableHeaderCell {

        public AccessibleCalendarRowHeaderCell(int row, int column,
                                              JTableHeader parent,
                                              Component rendererComponent) {
          super(AccessibleCalendarTable.this, row,
                    column, parent, rendererComponent);
        }

        /** getAccessibleName */
        public String getAccessibleName(){
          CalendarTable table = CalendarTable.this;
          int fc = table.getFocusedColumn();
          String an = null;
          // The name always describes the week of the focused row, whichever header cell is asked.
          // When column 0 is focused, it returns null.
          if (fc != 0) {
            Object[] param = new Object[] {table.getValueAt(table.getFocusedRow(), 0)};
            AccWdpContextDispatcherFactory acd = AccWdpContextDispatcherFactory.getInstance();
            return acd.getExtendedAccName("AccUR.Datenavigator.WEEK", table, null, param, null);
          }
          return an;
        }

        /** Description: dependent on the specified context.*/
        public String getAccessibleDescription() {
          return null;
        }
      } // AccessibleCalendarRowHeaderCell
    } // AccessibleCalendarTable
  }

private class FocusCellListSelectionModel extends DefaultListSelectionModel {
  private int mFocusedRow;
  private int mFocusedCol = 0;

  public  FocusCellListSelectionModel(){
    mFocusedRow = 0;
  }

  public int getFocusedColumn(){
    return mFocusedCol;
  }
  public int getFocusedRow(){
    return mFocusedRow;
  }
  public void setFocusedCell(int focusedRow, int focusedCol){
    if(mFocusedRow!=focusedRow || mFocusedCol!=focusedCol){
      mFocusedCol = focusedCol;
      mFocusedRow = focusedRow;


      // A value-changed event is fired even if the day selection did not change. This makes the
      // table repaint so the moved focus cell is shown.
      fireValueChanged(getMinSelectionIndex(), getMaxSelectionIndex());
    }
  }
}



} // class WdpDateNavigatorView
