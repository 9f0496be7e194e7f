package com.sap.platin.r3.plaf.basic;

import com.sap.componentServices.popup.InsideScreenPopupMenu;
import com.sap.plaf.common.UITextUtilities;
import com.sap.platin.base.util.GuiBitmapMgr;
import com.sap.platin.r3.control.sapawt.SAPTabStrip;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.Serializable;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.LookAndFeel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.TabbedPaneUI;

/**
 * Basic SAP Look and Feel implementation of TabbedPaneUI.
 */

public class BasicSAPTabbedPaneUI extends    TabbedPaneUI
                                  implements LayoutManager,
                                             ChangeListener,
                                             Serializable,
                                             SwingConstants,
                                             SAPTabbedPaneUII   {


  public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/plaf/basic/BasicSAPTabbedPaneUI.java#4 $";


  //
  // Instance Variables
  //
  protected JButton     mRghtScrlButton;
  protected JButton     mLeftScrlButton;
  protected JButton     mTabListButton;

  protected SAPTabStrip mPane;
  protected JComponent  mTabbedPane;

  protected static int           mTabEdgeCutSize = 6;
  protected static Color mSelectHighlight;
  protected static Color mDarkShadow;
  protected        boolean       mButtonAdded = false;


  // SPACINGS
  protected static int    m_spacingHeight = 0 + 2;
  protected static int    m_iconSpacingWidth = 0 + 4;
  protected static Insets m_contentBorderInsets =  new Insets( 1, 1, 1, 1 );

  protected        int m_visibleTabsStart = 0;
  protected        int m_visibleTabsEnd = 0;

  protected        int mPreSetVisibleTabsStart = -2;

  public void setLeftTabIndex(int pLeftTabIndex) {
    mPreSetVisibleTabsStart =  pLeftTabIndex;
  }
  public int getLeftTabIndex() {
    return m_visibleTabsStart;
  }

  public int getRightTabIndex() {
    return m_visibleTabsEnd;
  }
  public BasicSAPTabbedPaneUI(){
    m_lowerOffsetX                             = 0;
    m_borderOverlay                            = 0;
    return;
  }
  int getPreSetVisibleTabsStart() {
    return mPreSetVisibleTabsStart;
  }
  protected Color m_tabAreaBackground;
  protected static Color m_primaryTabBackground;
  protected static Color m_secondaryTabBackground;

  protected        int m_maxTabHeight;
  protected        int m_upperOffsetX;
  protected        int m_lowerOffsetX;
  protected        int m_borderOverlay;

  protected Component m_visibleComponent;

  protected static int m_tabLeftOffset  = 3;
  protected static int m_tabRightOffset = 35;
  protected static int m_buttonWidth = 18;
  protected static int m_buttonGap = 2;

  protected        int[] m_tabWidth = null;
  protected        int[] m_tabPosX  = null;
  protected        int   m_tabPosY  = 0;

  protected        int   m_buttonPosY  =  0;
  protected        int[] m_buttonPosX  = null;   // [0] = TabList, [1] = Right,
                                                 // [2] = Left
  protected boolean m_tabListButtonPressed = false;

  protected boolean mCanFocusBeDisplayed = false;

  // SCROLL BUTTONS:

  protected        int   mScrollDirection    = 0; // Darauf aufpassen, dass keine Konstante!
  public final static int   SCROLL_LEFT         = 1;
  public final static int   SCROLL_RIGHT        = 2;
  public final static int   NoScrollDirection   = 0;

  //
  // Handlers
  //
  protected MouseListener    m_mouseGetter;
  protected FocusListener    m_focusGetter;
  protected ChangeListener   m_tabChangeListener;
  protected ActionListener   m_actionListener;
  protected ContainerHandler mContainerListener;

  // are defaults initialized
  protected static boolean mDefaultsInitialized = false;

  //
  // ComponentUI Interface Implementation methods
  //

  /**
   * Creates a UI for a JTabbedPane.
   *
   * @param c The JComponent whose UI is being installed. This
   *          argument is not used.
   *
   * @return The UI delegate object.
   */
  static public ComponentUI createUI( JComponent c )
  {
    return new BasicSAPTabbedPaneUI();
  }


  /**
   * Install Buttons here
   */
  public void installUI( JComponent c )
  {
    mTabbedPane = c;
    c.setLayout( this );
    c.setOpaque(true);

    mLeftScrlButton = new JButton();
    mRghtScrlButton = new JButton();
    mTabListButton  = new JButton();

    mLeftScrlButton.setRequestFocusEnabled(false);
    mRghtScrlButton.setRequestFocusEnabled(false);
    mTabListButton.setRequestFocusEnabled(false);

    c.add(mLeftScrlButton);
    c.add(mRghtScrlButton);
    c.add(mTabListButton);
    mLeftScrlButton.setVisible(true);
    mRghtScrlButton.setVisible(true);
    mTabListButton.setVisible(true);

    mLeftScrlButton.setIcon( GuiBitmapMgr.getIcon ("fewtslup") );
    mRghtScrlButton.setIcon( GuiBitmapMgr.getIcon ("fewtsrup") );
    mTabListButton.setIcon( GuiBitmapMgr.getIcon ("fewtsmup") );

    mSelectHighlight           = UIManager.getColor( "TabbedPane.selectHighlight" );
    mDarkShadow                = UIManager.getColor( "TabbedPane.darkShadow" );
    m_tabAreaBackground        = UIManager.getColor( "TabbedPane.tabAreaBackground" );
    m_primaryTabBackground     = UIManager.getColor( "TabbedPane.primaryTabBackground" );
    m_secondaryTabBackground   = UIManager.getColor( "TabbedPane.shadow" );

    mPane = (SAPTabStrip)c;

    installDefaults( c );
    installListeners( c );
    installKeyboardActions( c );

    return;
  }

  public void uninstallUI( JComponent c )
  {
    uninstallKeyboardActions( c );
    uninstallListeners( c );
    uninstallDefaults( c );

    c.remove(mLeftScrlButton);
    c.remove(mRghtScrlButton);
    c.remove(mTabListButton);
    c.setLayout( null );

    mDefaultsInitialized = false;
	  return;
  }

  /**
   * Installs the default settings.
   *
  */
  protected void installDefaults( JComponent c )
  {
    // The flag is static, so colours are fetched once for all instances. Any uninstall resets the
    // flag for everyone.
    if ( !mDefaultsInitialized )
    {
      LookAndFeel.installColorsAndFont(c, "TabbedPane.tabBackground",
                     "TabbedPane.tabForeground", "TabbedPane.font" );
      mSelectHighlight           = UIManager.getColor( "TabbedPane.selectHighlight" );
      mDarkShadow                = UIManager.getColor( "TabbedPane.darkShadow" );
      m_tabAreaBackground        = UIManager.getColor( "TabbedPane.tabAreaBackground" );
      m_primaryTabBackground     = UIManager.getColor( "TabbedPane.primaryTabBackground" );
      m_secondaryTabBackground   = UIManager.getColor( "TabbedPane.shadow" );
      mDefaultsInitialized = true;
    }
    return;
  }

  /**
   * Uninstalls the default settings.
   *
  */
  protected void uninstallDefaults( JComponent c )
  {
    mDefaultsInitialized = false;

    // When the UI is removed, the strip's focus tab index goes back to -1, so the next focus gain
    // picks the selected tab again.
    setFocusTabIndex(-1);  // State von TabStrip zuruecksetzen

	  return;
  }


  /**
   * Installs the listeners.
   *
  */
  protected void installListeners( JComponent c )
  {
    //
    // Handlers Instantiation.
    //
    if ( ( m_mouseGetter  = createMouseListener( c ) )  != null )
    {
	    c.addMouseListener( m_mouseGetter );
    }
    if ( ( m_focusGetter = createFocusListener( c ) ) != null )
    {
      c.addFocusListener( m_focusGetter );
    }
    if ( ( m_tabChangeListener = createChangeListener( c ) ) != null )
    {
      ((JTabbedPane) c).addChangeListener( m_tabChangeListener );
    }
    if ( (mContainerListener = createContainerListener( c ) ) != null )
    {
      c.addContainerListener( mContainerListener );
    }
    if ( ( m_actionListener = createActionListener() ) != null )
    {
      mRghtScrlButton.addActionListener( m_actionListener );
      mLeftScrlButton.addActionListener( m_actionListener );
      mTabListButton.addActionListener( m_actionListener );
    }

    return;
  }


  /**
   * Uninstalls the listeners.
   *
  */
  protected void uninstallListeners( JComponent c )
  {
    if ( m_mouseGetter  != null )
    {
      c.removeMouseListener( m_mouseGetter );
      m_mouseGetter = null;
    }
    if ( m_focusGetter != null )
    {
      c.removeFocusListener( m_focusGetter );
      m_focusGetter = null;
    }
    if ( m_tabChangeListener != null )
    {
      ((JTabbedPane)c).removeChangeListener( m_tabChangeListener );
    }
    if (mContainerListener != null) {
      ((JTabbedPane)c).removeContainerListener(mContainerListener);
    }
    return;
  }

  protected MouseListener createMouseListener(JComponent c){
    return new MouseGetter();
  }

  protected FocusListener createFocusListener(JComponent c){
    return new FocusGetter();
  }

  protected ChangeListener createChangeListener(JComponent c){
    return this;
  }

  protected ContainerHandler createContainerListener(JComponent c){
    return new ContainerHandler();
  }

  protected ActionListener createActionListener(){
    return new ActionGetter();
  }

  protected void installKeyboardActions(final JComponent c){
    final JTabbedPane pane = (JTabbedPane) c;

    // "Selected" <Char Space> or <Enter>
    // set the selection

    AbstractAction selectAction = new AbstractAction() {
      public void actionPerformed(ActionEvent e)
      {
        // Space or Enter selects the tab that carries the keyboard focus marker. With no focused
        // tab (-1) nothing happens.
        if (getFocusTabIndex() != -1) {
          pane.setSelectedIndex(getFocusTabIndex());
        }
      } // END actionPerformed

      public boolean isEnabled() {
        return true;
      }

    };
    c.registerKeyboardAction( selectAction, KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0),JComponent.WHEN_FOCUSED);
    c.registerKeyboardAction( selectAction, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0),JComponent.WHEN_FOCUSED);

    // VK_RIGHT Right Arrow
    c.registerKeyboardAction( new AbstractAction(){
      public void actionPerformed(ActionEvent e)
      {
        scrollFocusRight();
      } // END actionPerformed

      public boolean isEnabled() {
        return true;
      }

    }, KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, 0),JComponent.WHEN_FOCUSED);

    // VK_LEFT  Left Arrow
    c.registerKeyboardAction( new AbstractAction(){

      public void actionPerformed(ActionEvent e)
      {
        scrollFocusLeft();
      } // END actionPerformed

      public boolean isEnabled() {
        return true;
      }

    }, KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0),JComponent.WHEN_FOCUSED);

  }

  /**
   * Uninstalls the keyboard actions.
   *
  */
  protected void uninstallKeyboardActions( JComponent c )
  {
	  c.resetKeyboardActions();
    return;
  }

    /**
     * Paints the specified component.
     *
     * @param g the Graphics to paint
     * @param c the component to paint
     * @throws NullPointerException if <code>g</code> or
     *                              <code>c</code> is null
     */
    public void paint( Graphics g, JComponent c )
    {
        // extract JTabbedPane from JComponent c
        JTabbedPane pane = (JTabbedPane)c;

        // currently selected tab is pane.getSelectedIndex()
        int selectedIndex = pane.getSelectedIndex();

        // The current tabPlacement is TOP, LEFT, RIGHT, BOTTOM ?
        int tabPlacement = pane.getTabPlacement();

        // mPreSetVisibleTabsStart acts as a three-state flag: -2 means no paint has happened yet,
        // -1 means there is no preset, and any other value is a left tab index set through
        // setLeftTabIndex that overrides the scroll position on every paint until a scroll or the
        // tab list resets it to -1.
        if ( mPreSetVisibleTabsStart != -1 &&
             mPreSetVisibleTabsStart != -2   )
        {
          m_visibleTabsStart = mPreSetVisibleTabsStart;
        }

        // Only TOP placement is implemented. The other placements throw an Error on every paint
        // instead of painting something wrong.
        if ( ( tabPlacement == LEFT  ) ||
             ( tabPlacement == RIGHT ) ||
             ( tabPlacement == BOTTOM)    )
        {
          throw new Error("TabPlacements LEFT, RIGHT and BOTTOM not supported!");
        }
        else
        { // tabPlacement == TOP:

          calculateLayoutInfo( pane );

          // If necessary bring the selected tab into the range
          // of visible tabs
          if ( mPreSetVisibleTabsStart == -2                         &&
               ( ( selectedIndex < m_visibleTabsStart ) ||
                 ( selectedIndex > m_visibleTabsEnd   ) )
             )
          {
            m_visibleTabsStart = selectedIndex;
            calculateLayoutInfo( pane ); // recalculate
          }

          // After the first paint the flag drops to -1, so later paints keep whatever scroll
          // position the user chose, even when the selection is scrolled out of view.
          if ( mPreSetVisibleTabsStart == -2 )   // initial paint
          {
            mPreSetVisibleTabsStart = -1;
          }

          // Paint the content border
          paintContentBorder( g, pane );

          // Paint the tabs in a special order
          if ( pane.getTabCount() > 0 )
          {
            Rectangle iconRect = new Rectangle(),
                      textRect = new Rectangle();

            // We have to check whether the tab area should be made visible and paint it only
            // if this is the case
            if (mTabbedPane.getClientProperty("tabAreaVisible") == null ||
                    (Boolean)mTabbedPane.getClientProperty("tabAreaVisible"))  {

              // 0. tab first tab == selected tab !!??
              if ( m_visibleTabsStart == selectedIndex )
              {
                paintPrimaryTab( g, pane, m_visibleTabsStart, iconRect, textRect );
              }
              else
              {
                paintFirstSecondaryTab( g, pane, m_visibleTabsStart, iconRect, textRect );
              }

              // 1. other tab's then if necessary draw the selected tab

              for (int j = m_visibleTabsStart + 1; j <= m_visibleTabsEnd ; j++)
              {
                if ( j == selectedIndex )
                {
                  paintPrimaryTab( g, pane, j, iconRect, textRect );
                }
                else
                {
                  paintSecondaryTab( g, pane, j, iconRect, textRect );
                }
              }

              // 2. This has to be checked
              if ( hasLeftStack( pane ) )
              {
                paintLeftStack( g, pane, m_visibleTabsStart);
              }

              // 3. This has to be checked
              if ( hasRightStack( pane ) )
              {
                paintRightStack( g, pane, m_visibleTabsEnd );
              }
            }
            return;
          } // END if ( pane.getTabCount() > 0 )
        }
        return;
    } // END paint...

/**
 * Paints the selected tab.
 *
 * @param g the Graphics to paint
 * @param pane the tabbed pane
 * @param tabIndex the index of the tab
 * @param iconRect the output variable for the icon bounding box
 * @param textRect the output variable for the text bounding box
 */
protected void paintPrimaryTab( Graphics g, JTabbedPane pane, int tabIndex, Rectangle iconRect, Rectangle textRect )
    {
        // get bounds for tab at one place
    Rectangle tabRect = getTabBounds( pane, tabIndex );
        // The outline begins one tab height to the left of the tab's x and is moved back by
        // m_upperOffsetX, which also equals the tab height, so the two offsets cancel. The reverse
        // translate undoes only tabRect.x and tabRect.y, which is exact only because of this
        // cancellation.
        int verticalModulationValue = tabRect.height;
        int horizontalModulationValue    = verticalModulationValue;

        // translate to tab position
        g.translate( tabRect.x-horizontalModulationValue+m_upperOffsetX,
                     tabRect.y                );

        // primary border
        g.setColor( mDarkShadow );
        // The corner is cut at mTabEdgeCutSize (6) pixels. The top-left edge runs diagonally from
        // (0,6) to (6,0).
        g.drawLine( 0, mTabEdgeCutSize, 0, tabRect.height-1 );
        g.drawLine( 0, mTabEdgeCutSize, mTabEdgeCutSize, 0  );
        g.drawLine( mTabEdgeCutSize, 0, tabRect.width, 0    );
        g.drawLine( tabRect.width, 0, tabRect.width, tabRect.height-1 );

        // secondary  border for depth
        g.setColor( mSelectHighlight );
        g.drawLine( 1, mTabEdgeCutSize+1, 1, tabRect.height);
        g.drawLine( 1, mTabEdgeCutSize, mTabEdgeCutSize, 1  );
        g.drawLine( mTabEdgeCutSize, 1, tabRect.width-1, 1  );

        // reverse translation
        g.translate( -tabRect.x, -tabRect.y );

        // paint text and paint icon
        String title    = pane.getTitleAt( tabIndex );
        Font   textFont = pane.getFont();
        FontMetrics fontMetrics = g.getFontMetrics(textFont);

        // center point in tab

        int kernLenth = fontMetrics.charWidth('m')/4;  // emprischer Wert

        Icon icon = getIconForTab( pane, tabIndex );

        layoutLabel( fontMetrics, title, icon, tabRect, iconRect, textRect );

        iconRect.x += kernLenth;
        textRect.x += kernLenth;

        paintText(g,  pane, textFont, fontMetrics, tabIndex, title, textRect );
        paintIcon(g,  pane, icon, iconRect);
    }

/**
 * Paints the first visible tab when it is not selected.
 *
 * @param g the Graphics to paint
 * @param pane the tabbed pane
 * @param tabIndex the index of the tab
 * @param iconRect the output variable for the icon bounding box
 * @param textRect the output variable for the text bounding box
 */
    protected void paintFirstSecondaryTab( Graphics g, JTabbedPane pane,
                                      int tabIndex,
                                      Rectangle iconRect,
                                      Rectangle textRect
                                    )
    {
      // get bounds for tab at one place
      Rectangle tabRect = getTabBounds( pane, tabIndex );
          int verticalModulationValue = tabRect.height;
      int horizontalModulationValue    = verticalModulationValue;

      // translate to tab position
      g.translate( tabRect.x-horizontalModulationValue+m_upperOffsetX,
             tabRect.y                );
      // secondary background
      g.setColor( m_secondaryTabBackground );
      // The five points fill the tab body below the diagonal cut: from the bottom left up to the
      // cut, across the top, and down the right side.
      int xPoints[] = { 0,0,mTabEdgeCutSize,tabRect.width,tabRect.width };
      int yPoints[] = { tabRect.height,mTabEdgeCutSize,0,0,tabRect.height };
      g.fillPolygon(xPoints,yPoints,5);

      // primary border
      g.setColor( mDarkShadow );
      g.drawLine( 0, mTabEdgeCutSize, 0, tabRect.height-1 );
      g.drawLine( 0, mTabEdgeCutSize, mTabEdgeCutSize, 0  );
      g.drawLine( mTabEdgeCutSize, 0, tabRect.width, 0    );
      g.drawLine( tabRect.width, 0, tabRect.width, tabRect.height-1 );

      // secondary  border for depth
      g.setColor( m_tabAreaBackground );
      g.drawLine( 1, mTabEdgeCutSize+1, 1, tabRect.height -1  );
      g.drawLine( 1, mTabEdgeCutSize, mTabEdgeCutSize, 1  );
      g.drawLine( mTabEdgeCutSize, 1, tabRect.width-1, 1  );

      // reverse translation
      g.translate( -tabRect.x, -tabRect.y );

      // paint text and paint icon
      String title    = pane.getTitleAt( tabIndex );
      Font   textFont = pane.getFont();
      FontMetrics fontMetrics = g.getFontMetrics(textFont);
      int kernLenth = fontMetrics.charWidth('m')/4; // emprischer Wert

      Icon icon = getIconForTab( pane, tabIndex );

      layoutLabel( fontMetrics, title, icon, tabRect, iconRect, textRect );
      iconRect.x += kernLenth;
      textRect.x += kernLenth;

      paintText(g,  pane, textFont, fontMetrics, tabIndex, title, textRect );
      paintIcon(g,  pane, icon, iconRect);
    } // END paintFirstSecondaryTab

/**
 * Paints a tab that is not selected.
 *
 * @param g the Graphics to paint
 * @param pane the tabbed pane
 * @param tabIndex the index of the tab
 * @param iconRect the output variable for the icon bounding box
 * @param textRect the output variable for the text bounding box
 */
protected void paintSecondaryTab( Graphics g, JTabbedPane pane, int tabIndex,
                                  Rectangle iconRect,
                                  Rectangle textRect
                                )
    {
      // get bounds for tab at one place
      Rectangle tabRect = getTabBounds( pane, tabIndex );

      // translate to tab position
      g.translate( tabRect.x, tabRect.y );

      // secondary background
      g.setColor( m_secondaryTabBackground );
      int xPoints[] = { 0,0,mTabEdgeCutSize,tabRect.width,tabRect.width };
      int yPoints[] = { tabRect.height,mTabEdgeCutSize,0,0,tabRect.height };
      g.fillPolygon(xPoints,yPoints,5);

      // primary border
      g.setColor( mDarkShadow );
      g.drawLine( 0, mTabEdgeCutSize, 0, tabRect.height-1 );
      g.drawLine( 0, mTabEdgeCutSize, mTabEdgeCutSize, 0  );
      g.drawLine( mTabEdgeCutSize, 0, tabRect.width, 0    );
      g.drawLine( tabRect.width, 0, tabRect.width, tabRect.height-1 );

      // secondary  border for depth
      g.setColor( m_tabAreaBackground );
      g.drawLine( 1, mTabEdgeCutSize+1, 1, tabRect.height -1  );
      g.drawLine( 1, mTabEdgeCutSize, mTabEdgeCutSize, 1  );
      g.drawLine( mTabEdgeCutSize, 1, tabRect.width-1, 1  );

      // reverse translation
      g.translate( -tabRect.x, -tabRect.y );

      // paint text and paint icon
      String title    = pane.getTitleAt( tabIndex );
      Font   textFont = pane.getFont();
      FontMetrics fontMetrics = g.getFontMetrics(textFont);
      int kernLenth = fontMetrics.charWidth('m')/4; // 4 ist ein empirischer Wert.

      Icon icon = getIconForTab( pane, tabIndex );

      layoutLabel( fontMetrics, title, icon, tabRect, iconRect, textRect );
      iconRect.x += kernLenth;
      textRect.x += kernLenth;

      paintText(g,  pane, textFont, fontMetrics, tabIndex, title, textRect );
      paintIcon(g,  pane, icon, iconRect);

    } // END paintSecondaryTab

/**
 * Lays out information to paint icon and text for a tab.
 *
 * @param fontMetrics the font metrics of text
 * @param title the title of text
 * @param icon the icon of text
 * @param tabRect the bounding box
 * @param iconRect the output variable for icon bounding box
 * @param textRect the output variable for text bounding box
 */
protected void layoutLabel( FontMetrics fontMetrics, String title, Icon icon,
    Rectangle tabRect,
    Rectangle iconRect, Rectangle textRect )
    {
        iconRect.x = 0;
        textRect.x = 0;
        iconRect.y = 0;
        textRect.y = 0;

        SwingUtilities.layoutCompoundLabel( fontMetrics,
      title, icon,
      SwingConstants.CENTER,
      SwingConstants.CENTER,
      SwingConstants.CENTER,
      SwingConstants.RIGHT,
      tabRect, iconRect,
      textRect,
      m_iconSpacingWidth );

    } // END layoutLabel

/**
 * Paints the icon.
 *
 * @param g the Graphics to paint
 * @param pane the tabbed pane
 * @param icon the icon to paint, may be null
 * @param iconRect the bounding box of the icon
 */
    protected void paintIcon( Graphics g, JTabbedPane pane,
                              Icon icon, Rectangle iconRect )
    {
        if (icon != null)
        {
            icon.paintIcon( pane, g, iconRect.x, iconRect.y );
        }
        return;
    }

    /**
     * Repaints the text of a tab if the tab is currently visible.
     *
     * @param pane
     * @param tabIndex
     */
    public synchronized void repaintText( JTabbedPane pane, int tabIndex )
    {
      // Titles of tabs outside the visible range are not repainted. The caller has to scroll them
      // into view first.
      if ( tabIndex >= m_visibleTabsStart && tabIndex <= m_visibleTabsEnd )
      {
        Rectangle textRect = new Rectangle();
        Rectangle iconRect = new Rectangle();
        Rectangle tabRect  = getTabBounds( pane, tabIndex );

        String title    = pane.getTitleAt( tabIndex );
        Font   textFont = pane.getFont();
        Graphics g      = pane.getGraphics();
        FontMetrics fontMetrics = g.getFontMetrics(textFont);
        int kernLenth = fontMetrics.charWidth('m')/4;

        Icon icon = getIconForTab( pane, tabIndex );

        layoutLabel( fontMetrics, title, icon, tabRect, iconRect, textRect );
        iconRect.x += kernLenth;
        textRect.x += kernLenth;

        paintText(g,  pane, textFont, fontMetrics, tabIndex, title, textRect );
      }
    } // END repaintText

    /**
     * Paint text for an individual tab.
     *
     * @param g
     * @param pane
     * @param textFont
     * @param fontMetrics
     * @param tabIndex
     * @param title
     * @param textRect
     */
    protected void    paintText(  Graphics g, JTabbedPane pane,
    Font textFont,  FontMetrics fontMetrics,
    int tabIndex,
    String title,  Rectangle textRect )
    {
      g.setFont( textFont );

      // Text is drawn only while the pane is on screen. repaintText uses pane.getGraphics(), which
      // has no real target otherwise.
      if ( pane.isShowing() )
      {
  if ( pane.isEnabledAt( tabIndex ) )
  {
    g.setColor( pane.getForegroundAt( tabIndex) );
    UITextUtilities.drawString(pane, g, title, textRect.x, textRect.y + fontMetrics.getAscent() );
  }
  else
  {
    // disabled tab: embossed text
    g.setColor( pane.getBackgroundAt( tabIndex ).brighter() );
    UITextUtilities.drawString(pane, g, title, textRect.x, textRect.y + fontMetrics.getAscent() );
    g.setColor( pane.getBackgroundAt( tabIndex ).darker() );
    UITextUtilities.drawString(pane, g, title, textRect.x - 1, textRect.y + fontMetrics.getAscent() - 1 );
  }
      } // if ( pane.isShowing()

      return;
    } // END painText...


    /**
     * Paint the right stack...
     *
     * @param g
     * @param pane
     * @param end
     */
    protected void paintRightStack( Graphics g, JTabbedPane pane, int end  )
    {

      Rectangle tabRect = getTabBounds( pane, end );

      // The stack starts 3 pixels below the top of the tab so that it looks set back.
      tabRect.height -= 3;
      tabRect.y += 3;
      // translate to tab position
      g.translate( tabRect.x+tabRect.width,
             tabRect.y                );

      // stack background
      g.setColor( m_secondaryTabBackground );
      // This paints two staggered rectangles 7 pixels wide to the right of the last visible tab.
      // The second one is 3 pixels lower, which gives the impression of further tabs stacked
      // behind.
      g.fillRect( 1, 0, 7, tabRect.height );
      g.fillRect(7, 3, 7, tabRect.height-3);

      // primary border
      g.setColor( mDarkShadow );
      g.drawLine( 0, 0, 7,              0                    );
      g.drawLine( 7, 0, 7, tabRect.height-1 );

      g.drawLine( 7, 3, 14, 3);
      g.drawLine( 14, 3, 14, tabRect.height-1 );

      // secondary  border for depth
      g.setColor( m_tabAreaBackground );
      g.drawLine( 1, 1, 6 , 1                     );
      g.drawLine( 6, 1, 6, tabRect.height-1  );
      g.drawLine( 8, 4, 13 , 4);
      g.drawLine( 13, 4, 13, tabRect.height-1);

    } // END paintRightStack


    /**
     * Paint the left stack...
     *
     * @param g
     * @param pane
     * @param start
     */
    protected void paintLeftStack( Graphics g, JTabbedPane pane, int start )
    {
    } // END paintLeftStack...


  /**
   * <p><b>What it does Definition:</b>
   * This method paints the border of the tab. <br- It also insures that the  </br>
   *  tab area is painted where the selected tab is painted with out the border painted.</p>
   */
    protected void paintContentBorder( Graphics g, JTabbedPane pane )
    {
      Rectangle bounds = pane.getBounds();
      Insets insets = pane.getInsets();
      // The content area begins below the tab row. When the tab area is hidden, m_maxTabHeight is
      // 0 and the border starts at the top inset.
      int h = bounds.height - (insets.top + insets.bottom) - m_maxTabHeight;
      int w = bounds.width - (insets.left + insets.right) ;

      int x = insets.left;
      int y = insets.top + m_maxTabHeight;

      // translate to top-left of content area
      g.translate( x, y );

      // border for tab-strip to tab-control-pane
      g.setColor( mSelectHighlight );

      // border left
      g.drawLine( 0, 0, 0, h );

      // border top, left open below the selected tab if it is visible
      if ( (mTabbedPane.getClientProperty("tabAreaVisible") != null) &&
              (!(Boolean)mTabbedPane.getClientProperty("tabAreaVisible")) ){
        g.drawLine( 0, 0, w, 0  );    // border top
      }
      else if ((mPane.getSelectedIndex()<m_visibleTabsStart)||(mPane.getSelectedIndex()>m_visibleTabsEnd)) {
        g.drawLine( 0, 0, w, 0  );    // border top
      }
      else {
        Rectangle rect = getTabBounds( mPane, mPane.getSelectedIndex());  // border top
        g.drawLine( 0, 0, rect.x, 0  );
        g.drawLine(rect.x + rect.width , 0, w, 0);
      }

      // border right
      g.setColor( UIManager.getColor( "TabbedPane.darkShadow" ) );
      g.drawLine( w-1, 0, w-1, h);

      // border bottom
      g.drawLine( 0, h-1  , w, h-1  );


      g.translate( -x, -y );
    }

  //
  // LayoutManager Interface Implementation methods
  // Note : the layout Manager is the UI Object one ...
  //

  /**
   * Used by JTabbedPane when a tab is added.
   *
   * @param name the name of the tab
   * @param comp the component to be added with the tab
   *
   */
  public void addLayoutComponent( String name, Component comp )
  {
    // Nothing to do here.
    return;
  }

  /**
   * Used by JTabbedPane when a tab is removed.
   *
   * @param comp the component to be removed with the tab
   */
  public void removeLayoutComponent( Component comp )
  {
    // Nothing to do here.
    return;

  }

  /**
   * Returns the preferred layout size of the JTabbedPane.
   *
   * @param parent The JTabbedPane to be laid out.
   */
  public Dimension preferredLayoutSize( Container parent )
  {

    return new Dimension (  parent.getBounds().width,
                            parent.getBounds().height
                         );

  }

  /**
   * Returns the minimum layout size of the JTabbedPane.
   *
   * @param parent The JTabbedPane to be laid out.
   */
  public Dimension minimumLayoutSize( Container parent )
  {
    return new Dimension(0,0);
  }


  /**
   * Called by JTabbedPane to lay out the components.
   * It is the Layout of JTabbedPane. It must be here.
   *
   * @param parent The JTabbedPane to be laid out.
   */
  public void layoutContainer( Container parent )
  {
    JTabbedPane pane = (JTabbedPane)parent;
    layoutTabbedPane( pane );

    return;

    }

    protected void layoutTabbedPane(JTabbedPane pane)  {


      int           selectedIndex  = pane.getSelectedIndex();
      Insets        insets         = pane.getInsets();
      Insets borderInsets = getContentBorderInsets( pane );

      if ( selectedIndex >= 0 )
      {
        Component selectedComponent = pane.getComponentAt( selectedIndex );
        boolean shouldChangeFocus = false;

        if (selectedComponent != null) {
                    setVisibleComponent(selectedComponent);

          // Focus moves to the new content only when the new component is detached and focus was
          // inside the component shown before.
          if ( (selectedComponent.getParent() == null) &&
                        (m_visibleComponent != null) &&
                        (SwingUtilities.findFocusOwner( m_visibleComponent ) != null ) ) {

                  shouldChangeFocus = true;
                }

          // assure tab layout info
                calculateLayoutInfo(pane);

          Rectangle bounds   = pane.getBounds();

                int   cx, cy, cw, ch;
                int   totalTabHeight  = 0;

                totalTabHeight        = m_maxTabHeight;

                // The content sits below the tab row, inset by the pane insets and by the 1 pixel
                // content border. For example, on a 300 x 200 pane with no insets and a tab row 24
                // high, the content gets (1, 25, 298, 174).
                cx = insets.left + borderInsets.left;
                cy = insets.top  + totalTabHeight + borderInsets.top;
                cw = bounds.width  - insets.left   -  insets.right - borderInsets.left - borderInsets.right;
                ch = bounds.height - totalTabHeight - insets.top - insets.bottom - borderInsets.top - borderInsets.bottom;

          selectedComponent.setBounds(cx, cy, cw, ch);
          selectedComponent.validate();

          // the focus was in the previously visible component: move it
          // into the newly selected one
          if (shouldChangeFocus) {
                    // try to find focus-traversible components
            if (selectedComponent.isFocusTraversable()) {
              selectedComponent.requestFocus(); // focus to selected component
              shouldChangeFocus = false;
            }
            else
            if ( (selectedComponent instanceof JComponent ) &&  // search in containers if the content can have the focus
                    ( (JComponent) selectedComponent).requestDefaultFocus()) {
              shouldChangeFocus = false; // found!
            }

            if (shouldChangeFocus) {
              pane.requestFocus(); // or select tab pane
            }
          }
        }
      }

      return ;
    }

  /**
   * The selected state has changed. Shows the component of the
   * selected tab and repaints the pane.
   * @param e the thrown change event
   */
  public void stateChanged(ChangeEvent e)   {
    JTabbedPane pane = (JTabbedPane)e.getSource();
    // A selection of -1 hides the current content and leaves no component visible.
    if (pane.getSelectedIndex() < 0) {
      if (m_visibleComponent != null) setVisibleComponent(null);
    }
    else {
      Component selectedComponent = pane.getComponentAt(pane.getSelectedIndex());
      if (selectedComponent != null) {
        setVisibleComponent(selectedComponent);
      }
    }

    pane.repaint();  // repaint shadow around tab border

    return;
  }

  protected int getScrollDirection()  {
    return mScrollDirection;
  }

  protected Component getVisibleComponent( JTabbedPane pane ){

    int count = pane.getTabCount();

    // is the visible component exactly one of the tabbed pan's child?
    while (count-- > 0) {
      Component component = pane.getComponentAt(count);
      if ( (component != null) &&
           (component.getParent() == pane) ) return component;
    }

    // else, no one is visible
    return null;
  }


  protected void setVisibleComponent(Component component)  {

    // This guard keeps repeated selection of the same component from hiding it and showing it
    // again.
    if (m_visibleComponent == component) return;  // do nothing

    if (m_visibleComponent  != null ) m_visibleComponent.setVisible( false );
    if (component           != null)  component.setVisible( true  );

    m_visibleComponent = component;

    return;
  } // END setVisibleComponent


  /**
   * Calculations for layout an display a JTabbedPane
   * @param pane
   * The JTabbedPane
   */

  protected void calculateLayoutInfo(JTabbedPane pane) {
    Font currentFont = pane.getFont();

    if ( pane.getTabCount() > 0 )   {
      determineTabWidths( pane, pane.getTabCount(), currentFont );
      determineTabHeight( pane, currentFont );
      arrangeTabs(        pane, pane.getTabCount(), currentFont );
    }
    else   {
      m_maxTabHeight = 0;
    }

    arrangeButtons(pane);

    return;

  }

  /**
   *  Tab Widths.
   */
  protected void determineTabWidths(JTabbedPane pane,int tabCount,Font font) {

    Font          currentFont = font;
    FontMetrics   metrics     = Toolkit.getDefaultToolkit().getFontMetrics(currentFont);

    // SIZES AND VALUES
    m_tabWidth   = new int[tabCount];

    for (int i = 0; i < tabCount; i++) m_tabWidth[i] = tabWidth(pane,i,metrics);

    return;
  } // END determineTabWidths.

  /**
   *  m_maxTabHeight Determination.
   */
  protected void determineTabHeight(JTabbedPane pane,Font font) {

    if ( ( mTabbedPane.getClientProperty("tabAreaVisible") != null ) &&
         (!(Boolean)mTabbedPane.getClientProperty("tabAreaVisible"))    )     {
      m_maxTabHeight = 0;
    }
    else  {
      // The maximal tabheight is the height of a tab
      m_maxTabHeight = maxTabHeight(pane,font);
    }

    return;
  } // END determineTabHeight


  protected void arrangeButtons( JTabbedPane pane ) {

    // The buttons appear only when tabs are hidden on one side. The result depends on the visible
    // range that arrangeTabs computed just before.
    if (hasRightStack(pane) || hasLeftStack(pane)) {

      mLeftScrlButton.setVisible(true);
      mRghtScrlButton.setVisible(true);
      mTabListButton .setVisible(true);

      // BOUNDS
      Rectangle bounds    = pane.getBounds();
      Insets insets = pane.getInsets();
      int cw                = bounds.width - insets.left - insets.right ; // compute total width - minus
      int cx                = insets.left ;
      // The buttons are bottom-aligned within the tab row and sit 2 pixels above the content
      // border. With a tab height of 24 and a top inset of 0, y = 24 - 18 - 2 = 4.
      m_buttonPosY          = insets.top + m_maxTabHeight - m_buttonWidth - m_buttonGap;

      // UI Tab strip array have the leftXPositions. Ok
      if (m_buttonPosX==null) m_buttonPosX = new int[3];
      // The buttons are placed from the right edge: the tab list at cw - 18, right scroll at cw -
      // 38, and left scroll at cw - 58 from cx. For example, with cw = 500 the x values are 482,
      // 462 and 442.
      m_buttonPosX[0] = cx + cw - m_buttonWidth;
      m_buttonPosX[1] = cx + cw - 2 * m_buttonWidth - m_buttonGap;
      m_buttonPosX[2] = cx + cw - 3 * m_buttonWidth - 2 * m_buttonGap;

      mLeftScrlButton.setBounds( m_buttonPosX[2], m_buttonPosY, m_buttonWidth, m_buttonWidth );
      mRghtScrlButton.setBounds( m_buttonPosX[1], m_buttonPosY, m_buttonWidth, m_buttonWidth );
      mTabListButton.setBounds( m_buttonPosX[0], m_buttonPosY, m_buttonWidth, m_buttonWidth );
      return ;
    }
    else  {

      mLeftScrlButton.setVisible(false);
      mRghtScrlButton.setVisible(false);
      mTabListButton.setVisible(false);

    }
  }


/**
 * Arranges the tabs for painting.
 *
 * @param pane the JTabbedPane
 * @param tabCount the total amount of tabs
 * @param font the font of the tabs
 */
  protected void arrangeTabs(JTabbedPane pane,int tabCount,Font font) {

    // BOUNDS
    Dimension size    = pane.getSize();
    Insets    insets  = pane.getInsets();


    // last tab that would still fit if no buttons were shown
    int                 visible_position = -1;

    // The upper offset equals the tab height. It is added to each tab width in tabWidth and moves
    // the outline of the first and primary tabs to the left, so the slanted edge cuts into the
    // space of the previous tab. This means calculateLayoutInfo must run determineTabHeight before
    // arrangeTabs, and both must run before the widths are used again. At this point m_tabWidth
    // still holds widths that were computed with the previous m_upperOffsetX.
    m_upperOffsetX                             = m_maxTabHeight;

    // MIN und MAX
    int                 minPos           = 0 + m_tabLeftOffset ;

    // The right limit for visible tabs leaves room for the three buttons (3 * (18 + 2) = 60) plus
    // a 35 pixel margin. For example, a 500 wide pane with no right inset gives 500 - 60 - 35 =
    // 405.
    int          maxPos          = size.width - insets.right -
                                      3*(m_buttonWidth+m_buttonGap) -
                                      m_tabRightOffset;


    // This is the limit used when all tabs fit without buttons. For the same 500 wide pane it
    // gives 500 - 35 = 465.
    int                 maxPosNoButtonStack  = size.width - insets.right 
                                               - m_tabRightOffset;

    // SIZES AND VALUES
    m_tabPosX   = new int[tabCount];
    m_tabPosY   = insets.top;


    /////////////////
    // START TAB ARRANGEMENT
    //

    if (m_visibleTabsStart >= 0) {

      int currentPos = minPos;
      int currentPosNoButtonStack = minPos;
      m_visibleTabsEnd = m_visibleTabsStart;  // starting point for tab

      // This loop finds the last tab that fits when counting from tab 0 without any buttons. If
      // every tab fits, the strip is reset to start at tab 0, the buttons are hidden, and the
      // wider limit applies.
      for (int i = 0; i < tabCount; i++) {

        currentPosNoButtonStack+=m_tabWidth[i];
        if (currentPosNoButtonStack<=maxPosNoButtonStack) {

          visible_position=i;
        }

      }

      if ((visible_position+1)==(tabCount)) {

        // all tabs visible, no buttons needed
        m_visibleTabsStart=0;
        mLeftScrlButton.setVisible(false);
        mRghtScrlButton.setVisible(false);
        mTabListButton.setVisible(false);
        maxPos = maxPosNoButtonStack;
      }

      // m_visibleTabsEnd is the last tab whose right edge stays within maxPos. The loop continues
      // past the first tab that does not fit, so a narrower tab further on could still pass the
      // test. The comparison is against the accumulated width, though, so once the sum goes past
      // maxPos no later tab can pass.
      for (int i = m_visibleTabsStart; i < tabCount ;i++) {

        if ((currentPos + m_tabWidth[i]) <= maxPos) {

          m_visibleTabsEnd = i;
        }
        currentPos+=m_tabWidth[i];
      }
      // clamp to the last tab
      if (m_visibleTabsStart>=tabCount)
      {
        m_visibleTabsStart = tabCount-1;
      }
      if (m_visibleTabsEnd>=tabCount)
      {
        m_visibleTabsEnd = tabCount-1;
      }

      // m_tabPosX gets values only for the visible range. Entries outside the range stay 0, so
      // getTabBounds for a hidden tab returns a rectangle at x = 0.
      if (m_visibleTabsStart>=0) {  // sonst ist m_visibleTabsEnd auch negativ :)

        m_tabPosX[m_visibleTabsStart] = minPos;

        for (int i = m_visibleTabsStart+1; i <= m_visibleTabsEnd; i++)
          m_tabPosX[i] = m_tabPosX[i-1]+ m_tabWidth[i-1];
      }

    }  // END if (m_visibleTabsStart>=0)

    else {
      //////////////////////////////
      // TABSCROLLING
      //////////////////////////////

      if (m_visibleTabsEnd >= 0) {

        // m_visibleTabsEnd is fixed

        if ((mScrollDirection!=SCROLL_RIGHT) && (mScrollDirection!=SCROLL_LEFT)){

          int currentPos = minPos;

          m_visibleTabsStart = m_visibleTabsEnd;

          // This walks from the fixed end back towards tab 0 and keeps the leftmost tab for which
          // the accumulated width still fits. For example, with maxPos = 405 and widths of 100
          // each starting from minPos 3, four tabs fit (3 + 400 = 403).
          for (int i = m_visibleTabsEnd; i >= 0 ;i--) {

            currentPos+=m_tabWidth[i];
            if (currentPos <= maxPos) {

              m_visibleTabsStart = i;
            }
          }
        } // END if ((mScrollDirection!=SCROLL_RIGHT) && (mScrollDirection!=SCROLL_LEFT))

        // clamp to the last tab
        if (m_visibleTabsStart>=tabCount) m_visibleTabsStart = tabCount-1;
        if (m_visibleTabsEnd>=tabCount)   m_visibleTabsEnd = tabCount-1;

        if (m_visibleTabsEnd>=0) {

          m_tabPosX[m_visibleTabsStart] = minPos;
          for (int i = m_visibleTabsStart+1; i <= m_visibleTabsEnd; i++)
            m_tabPosX[i] = m_tabPosX[i-1]+ m_tabWidth[i-1];
        }

      } // m_visibleTabsEnd >= 0
    }
  }



    protected int tabHeight( JTabbedPane pane, int tabIndex, int fontHeight )
    {
      int height = fontHeight;
      Icon icon  = getIconForTab( pane, tabIndex );
      if ( icon != null )
        height = Math.max(height, icon.getIconHeight());

        // The height is the taller of the font line and the icon, plus 2 * 2 spacing and 2 more
        // pixels for the border. For example, a font height of 15 gives 21.
        height += (2*m_spacingHeight) + 2;  // spacing von oben und unten 2*2

      return height;

    } // END tabHeight


    protected int maxTabHeight( JTabbedPane pane )
    {
        return maxTabHeight( pane, pane.getFont() );
    }

    /*
     * Maximum
     */
    protected int maxTabHeight( JTabbedPane pane, Font font )
    {
      FontMetrics fontMetrics = Toolkit.getDefaultToolkit().getFontMetrics(font);
            int result= 0;
            int fontHeight = fontMetrics.getHeight();

            for (int i = 0              ; 
                 i < pane.getTabCount() ; 
                 i++  )   {

              // All tabs share the height of the tallest one, so a single large icon makes the
              // whole row taller.
              result = Math.max( tabHeight( pane, i, fontHeight ) , result );

            }
        return result;
    } // END maxTabHeight

  protected int tabWidth(JTabbedPane pane,int tabIndex,FontMetrics metrics) {

    String title = pane.getTitleAt(tabIndex);
    Icon   icon  = getIconForTab(pane,tabIndex);
    int    emSize   = metrics.charWidth('m');

    // Anfangsoffset muß die Wölbung der Tabs mit einschließen
    int width  =(int) (emSize *1.25) +  m_upperOffsetX;

   if (icon != null ) {
       width += icon.getIconWidth() + m_iconSpacingWidth;
   }

   width += metrics.stringWidth(title);

    return width;

  }

  protected boolean  hasRightStack(JTabbedPane pane) {

    return (m_visibleTabsEnd < pane.getTabCount()-1);
  }

  protected boolean  hasLeftStack(JTabbedPane pane) {

    return (m_visibleTabsStart  > 0);
  }

    protected Icon getIconForTab(JTabbedPane pane,int tabIndex) {
      return (!pane.isEnabledAt(tabIndex) &&
 pane.getDisabledIconAt(tabIndex)!=null) ?
 pane.getDisabledIconAt(tabIndex) : pane.getIconAt(tabIndex);
    }



/**
 * Returns the insets for the specified content border.
 *
 * @param pane the component to be rendered
 * @return the the Insets object representing the specified content
 *         border of the specified component
 *
 * @see javax.swing.plaf.basic.BasicTabbedPaneUI#getContentBorderInsets
 */
protected Insets getContentBorderInsets(JTabbedPane pane)   {
  return m_contentBorderInsets;
}

/**
 * Returns a bounding box for the specified tab index.
 * The function does not check if the tab is visible. In other words, it is
 * assumed that the specified index will be visible.
 *
 * @param pane The JTabbedPane
 * @param i The tab index
 * @return A bounding box for the tab.
 */

  public Rectangle getTabBounds( JTabbedPane pane, int i )  {
    // Every bounds query recomputes the full layout. Callers inside the paint and scroll paths
    // therefore rerun arrangeTabs many times, and any visible-range state set before the call is
    // normalized here.
    calculateLayoutInfo(pane);

    if ((i < pane.getTabCount()) && (i>=0)) {
      return new Rectangle( m_tabPosX[i],
                          m_tabPosY,
                          m_tabWidth[i],
                          m_maxTabHeight   );
    }
    else {
      return new Rectangle(0,0,0,0);
    }
  } // END getTabBounds

  public Rectangle getTabAreaBounds( JTabbedPane pane )  {

    calculateLayoutInfo(pane);
    // This relies on m_buttonPosX, which arrangeButtons creates only after buttons have been
    // needed once. Until then the array is null.
    int width = (m_buttonPosX[2] - m_tabPosX[m_visibleTabsStart]+m_lowerOffsetX);

    return new Rectangle(m_tabPosX[m_visibleTabsStart] - m_lowerOffsetX , m_tabPosY,
                         width, m_maxTabHeight);
  }

  public Rectangle getButtonAreaBounds( JTabbedPane pane )  {

    calculateLayoutInfo(pane);
    // The width runs from the left scroll button to the right edge of the tab list button. The
    // rectangle starts at m_buttonPosX[0], though, not at [2].
    int width = (m_buttonPosX[0] + m_buttonWidth - m_buttonPosX[2]);
    return new Rectangle(m_buttonPosX[0], m_buttonPosY,
                         width, m_buttonWidth);
  }

  protected Rectangle getButtonBounds(JTabbedPane pane, int i)  {

    calculateLayoutInfo(pane);
    return new Rectangle(m_buttonPosX[i] , m_buttonPosY, m_buttonWidth, m_buttonWidth);
  }

/**
 * Returns the tab run count
 *
 * @return the tab run count
 */
  public int getTabRunCount(JTabbedPane pane)   {
    return 1;
  } // END getTabRunCount Implementation

    /**
   * Returns the minimum size of the specified component.
   *
   * @param c the component to be rendered
   * @return the minimum size of the specified component
   *
   * @see javax.swing.plaf.basic.BasicTabbedPaneUI#getMinimumSize
   */
    public Dimension getMinimumSize(JComponent c) {

      JTabbedPane pane = (JTabbedPane)c;
      return
        calculateSize( pane, true );
    }

  /**
   * Returns the maximum size of the specified component.
   *
   * @param c the component to be rendered
   * @return the maximum size of the specified component
   *
   * @see javax.swing.plaf.basic.BasicTabbedPaneUI#getMaximumSize
   */
    public Dimension getMaximumSize(JComponent c) {

      return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    /**
     * Dimension
     *
     * Returns the preferred size of the specified component.
     *
     * @param c the component to be rendered
     * @return the preferred size of the specified component
     *
     * @see javax.swing.plaf.basic.BasicTabbedPaneUI#getPreferredSize
     *
     * Calculation of the current Tab pane size
     */
    public Dimension getPreferredSize(JComponent c)  {
    JTabbedPane pane = (JTabbedPane)c;
    Dimension mDim = calculateSize(pane, false);
    int w  = getPrefWidthOfAllTabs(pane);

    return (new Dimension(Math.max(mDim.width,w), mDim.height));
  }


  public int getPrefWidthOfAllTabs(JTabbedPane pane)  {
    int retValue=0;
    Font font          = pane.getFont();
    FontMetrics metrics = Toolkit.getDefaultToolkit().getFontMetrics(font);

    int[] tabWidths = new int[pane.getTabCount()];

    for (int i=0;i<pane.getTabCount();i++)
    {
      tabWidths[i] = tabWidth( pane, i, metrics );
      retValue+= tabWidths[i];
    }
    return retValue;
  }

  /**
   * Calculation for minmum or maximum panel
   *
   * @param pane content pane
   * @param minimum Calculate minimum size or preferred size.
   */
  protected Dimension calculateSize( JTabbedPane pane, boolean minimum ) {

    Insets insets                   = pane.getInsets();
    Insets tabRuneAreaOffsetInsets  = getContentBorderInsets( pane );
    Dimension  zeroSize = new Dimension(0,0);

    // the tabbed pane are depend, the full height the add up of a tab strip height and the Height of the Component
    int       mHeightAllTabHeight;

    // compute Height by component
    int       mTotalCompHeigth  = tabRuneAreaOffsetInsets.top + tabRuneAreaOffsetInsets.bottom ;
    int       mTotalCompWidth   = tabRuneAreaOffsetInsets.left + tabRuneAreaOffsetInsets.right ;

    int       maxCompWidth      = 0;
    int       maxCompHeight     = 0;

    for (int i = 0; i < pane.getTabCount(); i++)
    {
        Component component = pane.getComponentAt(i);
        Dimension tabSize = zeroSize;

        if (component instanceof JComponent)
        {
            if (component.getFont() == null)
            {
                component.setFont(pane.getFont());
            }

            tabSize = minimum  ? component.getMinimumSize()  : component.getPreferredSize();

            if (tabSize != null) {

              maxCompHeight     = Math.max( tabSize.height, maxCompHeight);
              maxCompWidth      = Math.max( tabSize.width, maxCompWidth);
            }
        }
    }

    // add the size of the largest component
    mTotalCompWidth += maxCompWidth;
    mTotalCompHeigth += maxCompHeight;

    // compute the height of the tab strip
    mHeightAllTabHeight = 0;
    mHeightAllTabHeight = preferredTotalTabHeight(pane,pane.getFont(),mTotalCompWidth);

    mTotalCompHeigth += mHeightAllTabHeight;

    Dimension FullCompSize =  new Dimension(mTotalCompWidth + insets.left + insets.right,
                                            mTotalCompHeigth + insets.bottom + insets.top);

    return FullCompSize;
  }

/**
 * Returns the total height of all tabs.
 *
 * @param pane the tabbed pane
 * @param font the font of the tabs
 * @param width the width of the pane
 *
 * @return The total height of tabs, in pixel
 *
 */
protected int preferredTotalTabHeight(JTabbedPane pane,
                                      Font font, int width )
{

  if ( pane.getTabCount() > 0 ) {

    if ( ( mTabbedPane.getClientProperty("tabAreaVisible") != null ) &&
         (!(Boolean)mTabbedPane.getClientProperty("tabAreaVisible"))
       ) {

      // The maximal tabheight is zero, because the tab area must not be visible
      m_maxTabHeight = 0;
    }
    else {

      // The maximal tabheight is the height of a tab
      m_maxTabHeight = maxTabHeight(pane,font); 
    }
  }

  return m_maxTabHeight;
}

  /////////////////////////////////////////////////////////////////////////////
  // K e y B o a r d
  /////////////////////////////////////////////////////////////////////////////

  protected int getPrevTabIndex(JTabbedPane pane, int base) {

    // Stepping back from tab 0 wraps around to the last tab.
    int tabIndex = base-1;
    if (tabIndex < 0) {
      tabIndex = pane.getTabCount() - 1;
    }
    return tabIndex;
  }

  protected int getNextTabIndex(JTabbedPane pane, int base)
  {
      // Stepping forward wraps around to tab 0. A pane with zero tabs would cause division by zero
      // here.
      return (base+1)%pane.getTabCount();
  }

  /**
   * selectTab moves the window so that the target tab comes into view. Going right, the target
   * becomes the fixed right end and the start is recomputed. Going left, the target becomes the
   * start and the end is recomputed. If the tab is already visible, the window stays as it is.
   */
  protected void selectTab( JTabbedPane pane, int index )
  {
    if ( index > m_visibleTabsEnd )
    {
      m_visibleTabsEnd   = index;
      m_visibleTabsStart = -1;
    }
    else
      if ( index < m_visibleTabsStart )
      {
        m_visibleTabsStart = index;
        m_visibleTabsEnd   = -1;
      }

    calculateLayoutInfo( pane  );

    setFocusTabIndex( index );

    pane.setSelectedIndex( index );
  }

  protected void selectNextTab(JTabbedPane pane, int current) {

    // The loop skips disabled tabs. It stops when it returns to current, so if every other tab is
    // disabled, current itself is selected again.
    int tabIndex = getNextTabIndex(pane, current);
    while ( !pane.isEnabledAt(tabIndex)     &&
             (tabIndex != current  )  ) {

      tabIndex = getNextTabIndex(pane, tabIndex);
    }

    selectTab( pane, tabIndex );
  } // END selectNextTab

  protected void selectPrevTab(JTabbedPane pane, int current) {

    int tabIndex = getPrevTabIndex(pane, current);
    while ( !pane.isEnabledAt(tabIndex)     &&
             (tabIndex != current  )  ) {

      tabIndex = getPrevTabIndex(pane, tabIndex);
    }

    selectTab( pane, tabIndex );

  } // END selectPrevTab

  protected void nextTab(JTabbedPane pane)   {

    // Scrolling right shifts the start by one tab and clears the end, so arrangeTabs recomputes
    // the end from the new start.
    m_visibleTabsStart++;
    m_visibleTabsEnd    = -1;

    calculateLayoutInfo( pane );

  }

  protected void  prevTab(JTabbedPane pane)  {

    // Scrolling left also puts -1 into m_visibleTabsEnd. Because mScrollDirection is SCROLL_LEFT,
    // the start has to be non-negative for the tabs to be positioned. hasLeftStack guarantees
    // this, because scrollLeft calls this method only when the start is > 0.
    m_visibleTabsEnd = -1;
    m_visibleTabsStart--;

    calculateLayoutInfo( pane );

  } // END prevTab


  /**
   * Moving focus within the visible range only repaints the two titles involved. Moving past the
   * left edge scrolls the strip by one tab instead.
   */
  protected void scrollFocusLeft() {
    if (getFocusTabIndex() > 0) {
      int oldFocusTabIndex = getFocusTabIndex();
      setFocusTabIndex( getFocusTabIndex() -1);
      if (m_visibleTabsStart <= getFocusTabIndex()) {
        repaintText(mPane, oldFocusTabIndex);
        repaintText(mPane, getFocusTabIndex());
      }
      else
        scrollLeft();
    }
  }
  /**
   * This mirrors scrollFocusLeft. It does nothing on the last tab, and it scrolls when the next
   * focus index lies beyond m_visibleTabsEnd.
   */
  protected void scrollFocusRight() {
    if (getFocusTabIndex() < (mPane.getTabCount()-1)) {
      int oldFocusTabIndex = getFocusTabIndex();
      setFocusTabIndex(getFocusTabIndex() + 1);
      if (m_visibleTabsEnd >= getFocusTabIndex()) {
        repaintText(mPane, oldFocusTabIndex);
        repaintText(mPane, getFocusTabIndex());
      }
      else
        scrollRight();
    }
  }
    protected void scrollLeft() {
      setLeftTabIndex(-1);
      if ( hasLeftStack(mPane)) {
        mScrollDirection=SCROLL_LEFT;
        prevTab(mPane);
        mPane.repaint();
      }
      controlButtonEnabling();
      updateFocus();
  }

    protected void scrollRight() {
      setLeftTabIndex(-1);
      if (hasRightStack(mPane)) {
        mScrollDirection=SCROLL_RIGHT;
        int m_oldVisibleTabsEnd=m_visibleTabsEnd;
        nextTab(mPane);
        // A single shift can leave the same last visible tab, for example when a wide tab follows.
        // The loop keeps advancing until a new tab comes into view on the right, or until the
        // start passes the end.
        while ((m_oldVisibleTabsEnd==m_visibleTabsEnd) && (m_visibleTabsStart <= m_visibleTabsEnd)) {
          m_oldVisibleTabsEnd = m_visibleTabsEnd;
          nextTab(mPane);
        }
        mPane.repaint();
      }
      controlButtonEnabling();
      updateFocus();
  }

  protected void updateFocus() {
    // After scrolling, the focus index is clamped into the visible range so that keyboard focus
    // never stays on a tab that has scrolled out of view.
    if (mPane.getTabFocusIndex() > getRightTabIndex() )
      mPane.setTabFocusIndex(getRightTabIndex());
    if (mPane.getTabFocusIndex() < getLeftTabIndex() )
      mPane.setTabFocusIndex(getLeftTabIndex());
  }

  protected SAPTabStrip getPane() {
    return mPane;
  }

  protected int[] getButtonPosX() {
    return m_buttonPosX;
  }

  protected int getButtonPosY() {
    return m_buttonPosY;
  }
  protected void showTabList(int x, int y){
    TabbedPanePopup popup = new TabbedPanePopup( mPane );
    popup.show(mPane.getSize(), mPane, x, y);
  }

  /**
   * Returns 2 for the left scroll button, 1 for the right scroll button, 0 for the tab list
   * button, and -1 otherwise. The indices follow the order of m_buttonPosX.
   */
  protected int buttonForCoordinate(JTabbedPane pane, int x, int y) {
        calculateLayoutInfo(pane);
        if ( y < m_buttonPosY || y >= m_buttonPosY+m_buttonWidth ||
             x < m_buttonPosX[2]   || x > m_buttonPosX[0]+m_buttonWidth) {
            return -1;
        }
        if ( x >= m_buttonPosX[2]  && x <= m_buttonPosX[2]+m_buttonWidth) {
            return 2;  //   SCROLL_LEFT Button Pressed?
        }
        else if ( x >= m_buttonPosX[1] && x <= m_buttonPosX[1]+m_buttonWidth) {
            return 1;  //   SCROLL_RIGHT Button Pressed?
        }
        else if ( x >= m_buttonPosX[0] && x <= m_buttonPosX[0]+m_buttonWidth) {
          return 0;  //   tabList Button Pressed?
        }

        return -1;  // no button was pressed
    }

    /**
   *
     * Method: public int tabForCoordinate (JTabbedPane pane, int x, int y)
     *
     * @param pane the tab panel
     * @param x x position
     * @param y y position
     *
     * @return the first tab at the point x, y. If the coordinate is not in
     * any tab, then -1 is returned.
   *
   */
  public int tabForCoordinate(JTabbedPane pane, int x, int y)   {

      if (pane.getTabCount()<=0) return -1;
      calculateLayoutInfo(pane);

      // A hit must lie within the tab row, from m_tabPosY to m_tabPosY + m_maxTabHeight, with both
      // ends inclusive.
      if (( y < m_tabPosY) || ( y > m_maxTabHeight + m_tabPosY)) return -1;   // max or below the Height of all tab's

      if ( x > m_tabPosX[m_visibleTabsEnd]+m_tabWidth[m_visibleTabsEnd]) return -1;

      int 	i,
              current;

      // The search scans right to left and returns the rightmost visible tab whose left x is at or
      // before the point. Overlaps between neighbouring tabs therefore go to the right one, apart
      // from the case handled below.
      for (i = m_visibleTabsEnd; i >= m_visibleTabsStart; --i) {

        if (x>= m_tabPosX[i]) {
          current = pane.getSelectedIndex();
          // When the hit falls on the tab just left of the selected one, the selected tab's
          // slanted edge can extend over it. A point below the diagonal x1 + y1 <= m_lowerOffsetX
          // counts as the selected tab. Because m_lowerOffsetX is 0 here, this only matches the
          // exact corner line.
          if (    i == current - 1               //  wenn i um 1 kleiner als  current
               && current <= m_visibleTabsEnd    // und current noch sichtbar
             )
          {
              Insets insets = pane.getInsets();
              int x1 = m_tabPosX[current] - x;
              int y1 = m_maxTabHeight - y + insets.top;

              if (x1 + y1 <= m_lowerOffsetX) {
                  return current;
              }
          }

      return i;
    }
  }

  return -1;
 }

  protected void controlButtonEnabling() {

    boolean isLeftScrlButtonEnabled = mPane.isEnabled()  && hasLeftStack(mPane);
    boolean isRightScrlButtonEnabled = mPane.isEnabled() && hasRightStack(mPane);

    if (isLeftScrlButtonEnabled){
      mLeftScrlButton.getModel().setEnabled(true);
    }
    else {
      mLeftScrlButton.getModel().setEnabled(false);
    }
    if (isRightScrlButtonEnabled) {
      mRghtScrlButton.setEnabled(true);
    }
    else {
      mRghtScrlButton.setEnabled(false);
    }
    return;
  }

    /**
    * Sets the focus at specified tab index.
    *
    * @param index
    */
    public void setFocusTabIndex(int index){
      mPane.setTabFocusIndex(index);
    }

    /**
    * Gets the focus tab index.
    *
    * @return index
    */
    public int getFocusTabIndex(){
      return mPane.getTabFocusIndex();
    }

  //
  // Inner Classes
  //

  public class MouseGetter extends MouseAdapter
  {
    public void mouseReleased( MouseEvent e )
    {
      int tabIndex = tabForCoordinate(mPane, e.getX(), e.getY());

      // Clicking the selected tab only requests focus. Clicking another enabled tab selects it,
      // unless the tab area is hidden.
      if ( (tabIndex>= 0) &&
            (mPane.isEnabledAt(tabIndex))   ) {

        if ( tabIndex == mPane.getSelectedIndex() ) {

          mPane.requestFocus();
          Rectangle tabRect = getTabBounds(mPane,tabIndex);
          tabRect.x-=m_lowerOffsetX;
          tabRect.width+=m_lowerOffsetX;
          tabRect.height+=m_borderOverlay;
        }
        else
        if ((mTabbedPane.getClientProperty("tabAreaVisible") == null) ||
                ((Boolean)mTabbedPane.getClientProperty("tabAreaVisible"))) {
          selectTab(mPane, tabIndex);
        }
      }
      super.mouseReleased(e);
    }
  }

  public class FocusGetter
  extends FocusAdapter
  implements Serializable
  {
    public void focusGained(FocusEvent e) {

      JTabbedPane pane = (JTabbedPane)e.getSource();
      if (pane.isShowing() ) {

        mCanFocusBeDisplayed =true;

              Rectangle tabRect = getTabBounds(pane, pane.getSelectedIndex() );
        // When focus arrives, the focus marker goes to the selected tab if it is visible, and
        // otherwise to the first visible tab. An existing marker is kept only while it stays in
        // view.
        if ( getFocusTabIndex() == -1) {
          if ((m_visibleTabsStart <= pane.getSelectedIndex())
                      && (pane.getSelectedIndex() <= m_visibleTabsEnd))
            setFocusTabIndex(pane.getSelectedIndex());
          else
            setFocusTabIndex(m_visibleTabsStart);
        }
// focused tab is not visible
        else if ( (getFocusTabIndex() < m_visibleTabsStart)
                 || (getFocusTabIndex() > m_visibleTabsEnd))
        {
          if ((m_visibleTabsStart <= pane.getSelectedIndex()) && (pane.getSelectedIndex() <= m_visibleTabsEnd))
            setFocusTabIndex(pane.getSelectedIndex());
          else
            setFocusTabIndex(m_visibleTabsStart);
        }
        repaintText(pane,getFocusTabIndex());
        tabRect.x-=m_lowerOffsetX;
              tabRect.width+=m_lowerOffsetX;
        tabRect.height+=m_borderOverlay;
      }
      super.focusGained(e);
    } // END focusGained

    public void focusLost(FocusEvent e)   {

      mCanFocusBeDisplayed =false;
      JTabbedPane pane = (JTabbedPane)e.getSource();

      if ((pane.getParent() != null) && pane.isShowing() ){

        Rectangle tabRect = getTabBounds( pane, pane.getSelectedIndex() );

        tabRect.x-=m_lowerOffsetX;
        tabRect.width+=m_lowerOffsetX;
        tabRect.height+=m_borderOverlay;
        repaintText(pane,getFocusTabIndex());
      }
      super.focusLost(e);
    } // END focusLost

  } // END class FocusGetter

  /////////////////////////////////////////////////////////////////////////////
  // A C T I O N - EVENTS
  /////////////////////////////////////////////////////////////////////////////
  class ActionGetter implements ActionListener
  {
    public void actionPerformed( ActionEvent e ) {

      Object object = e.getSource();  // Which of the three buttons ?

      if (object == mLeftScrlButton) {

       scrollLeft();
      }
        else
      if (object == mRghtScrlButton)  {

       scrollRight();
      }
      else if (object == mTabListButton) {   //  SCROLL_FROM_TABLIST Button Pressed?

          // Opening the tab list clears any preset left index, so the selection from the list
          // determines the scroll position.
          setLeftTabIndex(-1);

        // show the list below the button
        Rectangle r = mTabListButton.getBounds();
          showTabList(r.x, r.y + r.height);
        controlButtonEnabling();
      }
      return;
    } // END actionPerformed
  } // END ActionListener


  ///////////////////////////////////////////////////////////////////////////
  // POPUP-LISTE
  ///////////////
  public class TabbedPanePopup extends InsideScreenPopupMenu implements ActionListener {

    protected JTabbedPane  m_pane = null;

    public TabbedPanePopup(JTabbedPane pane) {

      if (pane.getClientProperty( "system" ) != null)
        putClientProperty( "system", pane.getClientProperty( "system" ));

      if (pane.getClientProperty( "theme" ) != null)
        putClientProperty( "theme", pane.getClientProperty( "theme" ));


      m_pane = pane;

      for (int i = 0; i < pane.getTabCount(); i++ ){

        String s = pane.getTitleAt(i);
        JCheckBoxMenuItem item = new JCheckBoxMenuItem(s);

        if (pane.getClientProperty( "system" ) != null)
          item.putClientProperty( "system", pane.getClientProperty( "system" ));

        if (pane.getClientProperty( "theme" ) != null)
          item.putClientProperty( "theme", pane.getClientProperty( "theme" ));
        item.addActionListener(this);
        // The menu item's action command carries the tab index, which actionPerformed parses back
        // into the index to select.
        item.setActionCommand("" + i);

        if (i == pane.getSelectedIndex())
         item.setSelected(true);

        add(item);
      }
    }

    public void show(Dimension bound, Component invoker, int x, int y) {
      super.show(invoker, x, y);
    }

    public void actionPerformed(ActionEvent e){
      // The scroll direction is cleared, so that when selectTab moves to the right, arrangeTabs
      // derives the start from the fixed end.
      mScrollDirection = NoScrollDirection;
      String s = e.getActionCommand();
      int selectedIndex = Integer.parseInt(s);
      if (selectedIndex>=0) {
        selectTab(m_pane, selectedIndex);

        m_pane.repaint();
      }
      controlButtonEnabling();
    }

  } // END Popup menu class

  public class ContainerHandler implements ContainerListener {

    public void componentRemoved(ContainerEvent e) {
      if (mTabbedPane.getClientProperty("Trace") != null) System.err.println("BasicTabbedPaneUI.componentRemoved");
    }

    public void componentAdded(ContainerEvent e) {
      if (mTabbedPane.getClientProperty("Trace") != null) System.err.println("BasicTabbedPaneUI.componentAdded");

      JTabbedPane pane = (JTabbedPane)e.getContainer();

      // the first added component becomes the visible one
      if (mTabbedPane.getComponentCount() == 1) {
        setVisibleComponent(pane.getComponentAt(0));
      }


    }
  }
}
