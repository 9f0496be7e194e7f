package com.sap.componentServices.pager;

import com.sap.guiservices.GuiServiceI;
import com.sap.guiservices.GuiServiceUserI;
import com.sap.platin.trace.T;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JViewport;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

/**
 *
 * <p>Title: SapPager10</p>
 * <p>Description: Pager for GUI 1.0 (generic solution)</p>
 * <p>Alignment values: 2 = horizontal, 1 = vertical</p>
 *
 */
public class PagerControl implements Scroller, ScrollerConstants, GuiServiceUserI, PropertyChangeListener
{
  /** PerforceId keyword */
  public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/componentServices/pager/PagerControl.java#6 $";

  /*--- Attributes ---*/

  private static final String TRACEKEY = "SCRL";
  /** Indicate if the pager may scroll over its bounds */
  private static boolean scrollOverBounds = false;
  /** The name of the current theme. */
  private String mTheme = null;
  /** The name of the current SAP system. */
  private String mSystem = null;

  /**
   * Only stored and handed on to the scroll buttons as client properties.
   */
  private String mClient = null;
  private View mView;
  private ScrollButton mDecButton;
  private ScrollButton mIncButton;
  private JComponent pagerPane;

  /** the pager alignment */
  private int alignment;

    /** the scrollpeovider */
  private ScrollProvider scrollProvider;

  /**
   * Applied to each View created or set later through createViewport and setView.
   */
  private boolean opaque = false;

  /*--- Methods --*/

  public PagerControl(JComponent pane)
  {
    // Alignment 2 is horizontal and 1 is vertical.
    this(pane, 2);
  }

  public PagerControl(JComponent pane, int alignment)
  {
    this.alignment = alignment;
    pagerPane = pane;
    init();
  }

  public  PagerControl()
  {
    alignment = 2;
    // Runs before init, which needs pagerPane to install the layout and add the buttons.
    pagerPane = createPagerPane();
    init();
  }

  /* (non-Javadoc)
   * @see com.sap.componentServices.pager.Scroller#destroy()
   */
  @Override
  public void destroy()
  {
  }


   @Override
   public void setSystem(String system)
   {
     mSystem = system;
     updateScrollButtons();
   }

   @Override
   public void setClient(String client)
   {
     mClient = client;
     updateScrollButtons();
   }

  /**
   * Update the system, client and theme of the buttons if they are already created.
   */
  private void updateScrollButtons()
  {
    // These setters can be reached before init has created the buttons, so the values are only
    // stored until then.
    if (mDecButton == null || mIncButton == null)
    {
      return;
    }

    mDecButton.putClientProperty("system", mSystem);
    mIncButton.putClientProperty("system", mSystem);

    mDecButton.putClientProperty("client", mClient);
    mIncButton.putClientProperty("client", mClient);

    // For invalidate icon caches
    mDecButton.putClientProperty("theme", mTheme);
    mIncButton.putClientProperty("theme", mTheme);
  }

  @Override
  public void setTheme(String theme)
  {
    mTheme = theme;
    updateScrollButtons();
  }

  /**
   * The one-button behaviour can only be switched here in code; when it is false,
   * setNoScrollingForOneButtonHack has no effect.
   */
  private static boolean ENABLE_ONEBUTTONHACK = true;

  boolean noScrollingForOneButtonHack = false;

  /**
   * Determine if there must be no scrolling of the button area.
   * In this case only the button area would be displayed.
   *
   */
  public void setNoScrollingForOneButtonHack(boolean noScrolling)
  {
    if (ENABLE_ONEBUTTONHACK)
    {
      if (noScrolling)
      {
        // Must only be called after init, because it reads both buttons and the pane.
        Dimension dim = getPagerPane().getPreferredSize();

        Dimension buttonDimInc = mIncButton.getPreferredSize();
        Dimension buttonDimDec = mDecButton.getPreferredSize();

        // Width and height are both summed, since each alignment compares only its own axis. For
        // example, two 16x16 buttons give 32x32, so a horizontal pane narrower than 32 turns
        // scrolling off.
        buttonDimInc.width += buttonDimDec.width;
        buttonDimInc.height += buttonDimDec.height;

        if (T.race("TBCL_EXT")) T.race("TBCL_EXT", "PagerControl.setNoScrollingForOneButtonHack(boolean) " + dim + ":dim  -  " +
         "button: " + buttonDimInc + "  " +
            "view:" + getView().getPreferredSize());
        // scrolling is suppressed if the pane is smaller than both scroll buttons together
        if (getAlign() == 2 && dim.width < buttonDimInc.width ||
            getAlign() == 1 && dim.height < buttonDimInc.height)
        {
          noScrolling = true;
        }
        else
        {
          noScrolling = false;
        }
      }

      // The layout policies are only updated when the flag really changes.
      if (noScrollingForOneButtonHack != noScrolling)
      {
        noScrollingForOneButtonHack = noScrolling;

        try
        {
          // The cast fails if a subclass replaced the layout; that failure is traced and the new
          // flag stays in place.
          ScrollerLayout sl = (ScrollerLayout) pagerPane.getLayout();
          sl.setHorizontalScrollBarPolicy(getHorizontalScrollBarPolicy());
          sl.setVerticalScrollBarPolicy(getVerticalScrollBarPolicy());
        }
        catch (Exception e)
        {
          T.raceError("Pager.setNoScrollingForOneButtonHack(boolean) CRM onButtonHack failed:\n", e);
        }
      }
    }
  }



  public boolean isNoScrollingForOneButtonHack()
  {
    return noScrollingForOneButtonHack;
  }


  public void setOpaque(boolean o)
  {
    opaque = o;
    if (getView() != null)
    {
      getView().setOpaque(o);
    }
  }



  public boolean isOpaque()
  {
    return opaque;
  }



  /**
   * Initialize a Pager
   */
  private void init()
  {
    // Must come before the layout is built, because the scroll methods read scrollProvider.
    scrollProvider = new ScrollProviderDefault();

    mView = createViewport();


    // The policies read the one-button flag and alignment, so the alignment must already be set at
    // this point.
    ScrollerLayout sl = new ScrollerLayout(this);

    sl.setHorizontalScrollBarPolicy(getHorizontalScrollBarPolicy());
    sl.setVerticalScrollBarPolicy(getVerticalScrollBarPolicy());

    pagerPane.setLayout(sl);

    int decD, incD;
    String decS, incS;
    // The direction codes 2/1 and 3/4 go unchanged to ScrollButton; the string names the layout
    // slot each button fills.
    if (alignment == 2)
    {
      decD = 2;
      incD = 1;
      decS = "Left";
      incS = "Right";
    }
    else
    {
      decD = 3;
      incD = 4;
      decS = "Up";
      incS = "Down";
    }

    mDecButton = new ScrollButton(decD);
    mIncButton = new ScrollButton(incD);

    mDecButton.setRolloverEnabled(true);
    mIncButton.setRolloverEnabled(true);

    // The scroll buttons are kept out of keyboard focus traversal so that focus stays in the paged
    // content.
    mDecButton.setProhibitFocusTraversability(true);
    mIncButton.setProhibitFocusTraversability(true);

    mDecButton.setRequestFocusEnabled(false);
    mIncButton.setRequestFocusEnabled(false);

    mDecButton.addControl(this);
    mIncButton.addControl(this);

    // The constraint names must match the slots ScrollerLayout expects.
    pagerPane.add(mDecButton, decS);
    pagerPane.add(mIncButton, incS);
    pagerPane.add(mView, "View");
  }


  /**
   * Create the pane for the Pager. May be overridden by derived classes.
   * PagerControl installs a JPanel.
   */
  public JComponent createPagerPane()
  {
    return new JPanel();
  }


  /**
   * Get the Pagers pane.
   */
  public JComponent getPagerPane()
  {
    return pagerPane;
  }


  /*--- GuiServiceI Implementation ---*/

  @Override
  public void setGuiService (GuiServiceI guiService) { }
  @Override
  public void lockEvents() { }
  @Override
  public void unlockEvents() { }
  @Override
  public  void requestBeanFocus() { }
  @Override
  public String getBeanSubtype()
  {
    return "";
  }

  @Override
  public void endComponentUpdate() { }

  @Override
  public void setupComponentImpl() { };

  void trace(String s)
  {
    if (T.race("SCRL"))
    {
      T.race("SCRL", s);
    }
  }

  /**
   * Access the alignment of the pager.
   * @return the alignment of the buttons - 2 (horizontal) or 1 (vertical)
   */
  public int getAlign()
  {
    return alignment;
  }
  
  

    /**
     * Determines if the Pager is vertical or horizontal
     * @return <code>true</code> if pager is horizontal
     */
    public boolean isHorizontal()
    {
        // Any alignment other than 1 counts as horizontal, while getLeft and getRight need exactly
        // 2.
        return alignment != 1;
    }

    public ScrollProvider getScollProvider()
    {
        return scrollProvider;
    }

    public void setScollProvider(ScrollProvider scrollProvider)
    {
        this.scrollProvider = scrollProvider;
    }

  /**
   * Access the button right (only available in horizontal mode).
   * @return Right button, if the alignment is horizontal else <code>null</code>.
   */
  public ScrollButton getRight()
  {
    if (alignment != 2) return null;
    return mIncButton;
  }

  /**
   * Access the button left (only available in horizontal mode).
   *
   * @return Left button, if the alignment is horizontal else <code>null</code>
   */
  public ScrollButton getLeft()
  {
    if (alignment != 2) return null;
    return mDecButton;
  }

  /**
   * Access the button top (only available in vertical mode).
   *
   * @return Top button, if the alignment is vertical else <code>null</code>
   */
  public ScrollButton getTop()
  {
    if (alignment != 1) return null;
    return mDecButton;
  }

  /**
   * Access the button bottom (only available in vertical mode).
   * @return Bottom button, if the alignment is vertical else <code>null</code>
   */
  public ScrollButton getBottom()
  {
    if (alignment != 1) return null;
    return mIncButton;
  }

  /**
   * Validate the Pager
   */
  @Override
  public void doLayout()
  {
    pagerPane.doLayout();
  }

  public int getVerticalScrollBarPolicy()
  {
      if (alignment == 1)
      {
          if (isNoScrollingForOneButtonHack())
          {
            // 111 and 101 are the constant values Swing's ScrollPaneConstants uses for the "never"
            // policies, and 110 and 100 for the "always" policies. Only the scrolling axis can get
            // "always", and only while the one-button flag is off.
            return 111;
          }
          else
          {
            return 110;
          }
      }
      else if (alignment == 2)
      {
          return 111;
      }
      else
      {
          return 111;
      }
  }

  public int getHorizontalScrollBarPolicy()
  {
      if (alignment == 2)
      {
          if (isNoScrollingForOneButtonHack())
          {
            return 101;
          }
          else
          {
            return 100;
          }
      }
      else if (alignment == 1)
      {
          return 101;
      }
      else
      {
          return 101;
      }
  }

  /**
   * Scroll the view by the amount of right-scrolling defined in the scroll provider.
   *
   */
  @Override
  public void scrollRight()
  {
    if (alignment != 2)
    {
      return;
    }
    int toScroll = scrollProvider.getScrollRight();
    Point oldPosition = mView.getViewPosition();
    Point newPosition = new Point(oldPosition.x + toScroll, oldPosition.y);

    // The check uses the old position, so one further step can still move past the end; the first
    // step that starts beyond it is refused.
    if (!scrollOverBounds && (oldPosition.x + mView.getVisibleSize().width) > mView.getViewportView().getSize().width)
    {
        return;
    }

    // The amount comes from scrollProvider, and the position is not clamped here.
    mView.setViewPosition(newPosition);

    getPagerPane().doLayout();
  }

  /**
   * Scroll the view by the amount of left-scrolling defined in the scroll provider.
   *
   */
  @Override
  public void scrollLeft()
  {
    if (alignment != 2)
    {
      return;
    }
    int toScroll = scrollProvider.getScrollLeft();
    Point oldPosition = mView.getViewPosition();
    Point newPosition = new Point(oldPosition.x - toScroll, oldPosition.y);

    // Stops only once the position is at or left of 0, so a final step can land on a negative x.
    if (!scrollOverBounds && oldPosition.x <= 0)
    {
        return;
    }

    mView.setViewPosition(newPosition);

    getPagerPane().doLayout();
  }

  /**
   * Scroll the view by the amount of UP-scrolling defined in the scroll provider.
   *
   */
  @Override
  public void scrollUp()
  {
    if (alignment != 1)
    {
      return;
    }
    int toScroll = scrollProvider.getScrollUp();
    Point oldPosition = mView.getViewPosition();
    Point newPosition = new Point(oldPosition.x, oldPosition.y - toScroll);

    if (!scrollOverBounds && oldPosition.y <= 0)
    {
        return;
    }

    mView.setViewPosition(newPosition);
    
    getPagerPane().doLayout();
  }

  /**
   * Scroll the view by the amount of DOWN-scrolling defined in the scroll provider.
   *
   */
  @Override
  public void scrollDown()
  {
    if (alignment != 1)
    {
      return;
    }
    int toScroll = scrollProvider.getScrollDown();
    Point oldPosition = mView.getViewPosition();
    Point newPosition = new Point(oldPosition.x, oldPosition.y + toScroll);
    
    if (!scrollOverBounds && (oldPosition.y + mView.getVisibleSize().height) > mView.getViewportView().getSize().height)
    {
        return;
    }

    mView.setViewPosition(newPosition);

    getPagerPane().doLayout();
  }


  /**
   * Add control to the Pagers Viewport. Call  {@link #setViewportView(Component) setViewportView()}.
   *
   * @param c
   */
  public void add(Component c)
  {
    setViewportView(c);
  }


  /**
   * Set the view of the pagers viewport.
   *
   * @param c
   */
  public void setViewportView(Component c)
  {
    // Rebuilds the view if it is missing, because getViewport reads from mView.
    if (getViewport() == null)
    {
      setView(createViewport());
    }
    getViewport().setView(c);
  }


  /**
   * Access the viewport border.
   */
  public Border getViewportBorder()
  {
    return getViewport().getBorder();
  }


  /**
   * Access the pagers view.
   */
  public View getView()
  {
    return mView;
  }


  /**
   * Set the pagers view.
   *
   * @param v
   */
  protected void setView(View v)
  {
    mView = v;
    // Keeps a replaced view consistent with the stored opaque state.
    mView.setOpaque(isOpaque());
  }


  /**
   * Access the pagers viewport.
   */
  public JViewport getViewport()
  {
    JViewport v = mView.getViewport();
    return v;
  }


  /**
   * Create the pagers viewport. Override this to create a viewport without scrolling ability.
   */
  protected View createViewport()
  {
    View v = new View(getPagerPane());
    v.setOpaque(isOpaque());
    v.setBorder(new EmptyBorder(0,0,0,0));
    return v;
  }


   @Override
   public void propertyChange(PropertyChangeEvent e)
   {
      String propertyName = e.getPropertyName();
      // Only system and theme are forwarded to the buttons; client changes only reach them through
      // setClient.
      if (propertyName.equals("system") || propertyName.equals("theme"))
      {
         if (mDecButton != null)
            mDecButton.putClientProperty(propertyName, e.getNewValue());
         if (mDecButton != null)
            mIncButton.putClientProperty(propertyName, e.getNewValue());
      }
   }




}
