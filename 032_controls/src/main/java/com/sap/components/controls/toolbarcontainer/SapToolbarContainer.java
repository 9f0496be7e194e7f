/*
 * Swing panel that takes toolbar components handed over by a host shell, spreads them over a left
 * and a right toolbar, and moves components that do not fit into a popup overflow menu. Components
 * arrive wrapped in SAPPanels through addImpl, which only records them. setupComponentImpl then
 * reads the shell's children, orders them by the fcode list from setOrder and the right-alignment
 * set from setButtonAlignment, refills both toolbars, and strips components from the end of each
 * toolbar while the container is no wider (or, when vertical, no taller) than its preferred size.
 * Stripped components are flagged with a client property. Clicking the overflow button builds a
 * popup of menu-item proxies for the flagged ones, and item clicks are routed back to the proxied
 * component. Menu buttons whose entries must first be fetched go through a MenuDataPicker: the
 * popup waits in mOverflowMenu and is shown only once pickMenu reports no more work, either from
 * sendMenuCallback or unlockEvents.
 */
package com.sap.components.controls.toolbarcontainer;

import com.sap.components.controls.toolbarcontainer.util.MenuDataPicker;
import com.sap.components.controls.toolbarcontainer.util.MenuDataPickerComponentI;
import com.sap.components.controls.toolbarcontainer.util.STCBaseLayout;
import com.sap.components.controls.toolbarcontainer.util.STCLayout;
import com.sap.components.controls.toolbarcontainer.util.STCLayoutVertical;
import com.sap.components.controls.toolbarcontainer.util.SapTBLayoutManager;
import com.sap.components.controls.toolbarcontainer.util.SapTBLayoutManagerVertical;
import com.sap.guiservices.GuiHostComponentServiceConsumerI;
import com.sap.guiservices.GuiHostComponentServiceI;
import com.sap.guiservices.GuiServiceI;
import com.sap.guiservices.GuiServiceUserI;
import com.sap.guiservices.dataprovider.DPDataI;
import com.sap.guiservices.dataprovider.GuiDataProviderException;
import com.sap.guiservices.dataprovider.GuiRowSet;
import com.sap.guiservices.scripting.r3.GuiScriptEventI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceUserI;
import com.sap.plaf.common.SAPChangeableI;
import com.sap.platin.base.awt.swing.BasicJButton;
import com.sap.platin.base.awt.swing.BasicJCheckBoxMenuItem;
import com.sap.platin.base.awt.swing.BasicJMenu;
import com.sap.platin.base.awt.swing.BasicJMenuItem;
import com.sap.platin.base.awt.swing.BasicJRadioButtonMenuItem;
import com.sap.platin.base.awt.swing.BasicJToolBar;
import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.cfw.BasicContainerI;
import com.sap.platin.base.control.accessibility.AccSAPComponentKey;
import com.sap.platin.base.control.accessibility.AccSAPUtils;
import com.sap.platin.base.control.accessibility.basic.GroupContainerI;
import com.sap.platin.base.util.GuiCollection;
import com.sap.platin.base.util.Language;
import com.sap.platin.r3.cet.GuiShell;
import com.sap.platin.r3.control.GuiContextMenu;
import com.sap.platin.r3.control.GuiMenu;
import com.sap.platin.r3.control.sapawt.SAPMenuItem;
import com.sap.platin.r3.control.sapawt.SAPPanel;
import com.sap.platin.trace.T;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Comparator;

import javax.accessibility.AccessibleContext;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * The SapToolbarContainer hosts several SAPTB Components.
 *
  */
public class SapToolbarContainer extends JPanel implements GuiServiceUserI,
                                                           GuiScriptServiceUserI,
                                                           SapToolbarContainerAbapI,
                                                           GuiHostComponentServiceConsumerI,
                                                           GroupContainerI
{
  /**
   * GuiService.
   */
  private GuiServiceI mGuiService;
   /**
   * GuiScriptService.
   */
  private GuiScriptServiceI mGuiScriptService;
  /**
   * GuiHostComponentService
   */
  private GuiHostComponentServiceI mGuiHostComponentService;

  /**
   * Panel for both Toolbars.
   */
  private JPanel mTBPanel;
  
  /**
   * Toolbar for left side.
   */
  private STCJToolBar mTBLeft;
  /**
   * Toolbar for right side.
   */
  private STCJToolBar mTBRight;
  /**
   * OverflowMenuButton for toolbars.
   */
  private BasicJButton mOverflowMenuButton;

  /**
   * Handler for Events.
   */
  private Handler mHandler;
  /**
   * MenuDataPicker fuer menus.
   */
  private MenuDataPicker mMenuDataPicker;
  
  
  /**
   * Is Vertical (Toolbar).
   */
  private boolean mVertical;
  
  /**
   * Components containing SapTBButton ect.
   */
  private ArrayList<Component> mComponents;
  /**
   * Oredered compoents, when no order is enabled same as mComponents.
   */
  private ArrayList<Component> mComponentsOrdered;
  /**
   * Components wich should be added to the right Toolbar.
   */
  private ArrayList<String> mRightComponents;

  /**
   * If Component in OverflowMenu.
   */
  private boolean mCompInOverflowMenu;

  /**
   * Property for removed componnets.
   */
  private static String kCompInOverflowMenu = "InOverflowMenu";

  /**
   * The popup menu.
   */
  private JPopupMenu mOverflowMenu;
  
  /**
   * The popup menu for destruction.
   */
  private JPopupMenu mOverflowMenuDestroy;

  /**
   * The order of the buttons.
   */
  private ArrayList<String> mButtonOrder;

  /**
   * Property if component was initially focused.
   */
  private boolean mIsInitiallyFocused;
  
  /**
   * SapTBTitle.
   */
  private Component mTitleComp;

  /**
   * TRACE_KEY tags the lifecycle traces (constructor, setOrder, addImpl). TRACE_KEY2 tags the
   * detailed layout and overflow-menu traces, many of which are guarded by T.race(TRACE_KEY2) so
   * that the string building is skipped when tracing is off.
   */
  public static final String TRACE_KEY = "STC";
  public static final String TRACE_KEY2 = "STC2";

  /**
   * Action command of the overflow menu button.
   */
  static final String kCOM_OVERFLOW = "mOverflowMenu";
  /**
   * Action command of the overflow menu items.
   */
  static final String kCOM_OVERFLOWITEM = "mOverflowMenuItem";
  /**
   * Client property holding the proxied component of an overflow menu item.
   */
  static final String kCOM_OVERFLOWPROXY = "mOverflowMenuProxy";
  
  /**
   * Positon on toolbar.
   */
  private static enum TBPOS
  {
    /**
     * The two constants name the toolbars. A toolbar's component name is its constant's name, and
     * setupTBLayout gives TBLEFT alignment 0 and TBRIGHT alignment 1.0 along the toolbar axis.
     */
    TBLEFT,
    TBRIGHT
  }
 
  /**
   * Constructor.
   **/
  public SapToolbarContainer()
  {
    T.race(TRACE_KEY, "SapToolbarContainer.<init>");

    setName("SapToolbarContainer");
    // init builds the panel, both toolbars and the overflow button; no toolbar content appears
    // until setupComponentImpl runs.
    init();

    return;
  }

  /**
   * Initializes the container.
   **/
  private void init()
  {
    // The handler must exist before the overflow button registers it a few lines below, and every
    // overflow menu item built later reuses this same instance as its listener.
    mHandler = new Handler();
    mComponents = new ArrayList<Component>();
    mComponentsOrdered = new ArrayList<Component>();
    mRightComponents = new ArrayList<String>();
    
    // Both toolbars are created while mVertical is still false, so they start with the horizontal
    // SapTBLayoutManager. setupComponentImpl calls setupTBLayout again to switch them if the
    // orientation has changed since.
    mTBLeft = initTB(TBPOS.TBLEFT);
    mTBRight= initTB(TBPOS.TBRIGHT);

    mOverflowMenuButton = new BasicJButton();
    mOverflowMenuButton.setIcon(UIManager.getIcon("Overflow.icon"));
    mOverflowMenuButton.setActionCommand(kCOM_OVERFLOW);
    mOverflowMenuButton.addActionListener(mHandler);

    // mTBPanel holds the left toolbar, the right toolbar and the overflow button, in that order;
    // setVertical picks its layout, STCLayout or STCLayoutVertical.
    mTBPanel = new JPanel();
    mTBPanel.add(mTBLeft);
    mTBPanel.add(mTBRight);
    mTBPanel.add(mOverflowMenuButton);

    setLayout(new STCBaseLayout());
  
    // The toolbar panel is the CENTER child; a SapTBTitle wrapper is later added beside it with
    // its own position constraint in setupComponentImpl.
    add(mTBPanel,BorderLayout.CENTER);
  
    // setVertical sets layout and orientation on mTBPanel and both toolbars, so it has to run
    // after all three exist.
    setVertical(false);
    
    // The right toolbar and the overflow button stay hidden until setupComponentImpl knows whether
    // they have anything to show.
    mTBRight.setVisible(false);
    mOverflowMenuButton.setVisible(false);
    return;
  }
  
  /**
   * Runs the task synchronously on the event dispatch thread: directly when already on it,
   * otherwise through invokeAndWait, which blocks the caller until the task ends. An interruption
   * or an exception thrown by the task is only traced and not passed on, so the caller cannot tell
   * whether the task ran.
   */
  private void postAWTwait(Runnable runnable)
  {
    if (SwingUtilities.isEventDispatchThread()) {
      runnable.run();
    } else {
     try
     {
       SwingUtilities.invokeAndWait(runnable);
     }
     catch (InterruptedException e)
     {
       T.raceError("SapToolbarContainer.postAWTwait()", e);
     }
     catch (InvocationTargetException e)
     {
       T.raceError("SapToolbarContainer.postAWTwait()", e);
     }
    }
  }
  /**
   * Own Toolbar class, correct baseline behavior for Label.
   */
  private static class STCJToolBar extends BasicJToolBar
  {
    /**
     * Floating is disabled so the toolbar cannot be dragged out of the container, and the
     * "flavour" client property asks for the unstyled toolbar look.
     */
    public STCJToolBar(TBPOS pos)
    {
      super();
      setName(pos.toString());
      setFloatable(false);
      // No styles
      putClientProperty("flavour", "NoStyleToolBar");
      return;
    }


    /**
     * {@inheritDoc}
     */
    @Override
    protected void paintComponent(Graphics g)
    {
      super.paintComponent(g);
      // With the GCO trace key active, outlines the toolbar in red with both diagonals as a layout
      // aid; paint does the same in green for the container.
      if (T.race("GCO")) 
      {
        g.setColor(Color.red);
        Dimension rect = getSize();
        g.drawRect(0, 0,  rect.width, rect.height);
        g.drawLine(0, 0,  rect.width, rect.height);
        g.drawLine(0, rect.height,  rect.width, 0);
      }
      return;
    }
    /**
     * Workaround for Labels, bagseline behavior (Labels do not have baseline behabor!).
     */
    public void setupComponentImpl()
    {
      // Links each visible label to the next visible input field, combo box or radio button. Any
      // other visible component in between clears the label's target, and invisible components are
      // skipped. Example: Label, InputField gives a link; Label, Button, InputField leaves the
      // label with no target and the field unlabeled. Toolbar children are SAPPanel wrappers, so
      // getTBComp unwraps each one first.
      SapTBLabel lastLabel = null;
      // Link labels to the following input field, combo box or radio button
      int anz = getComponentCount();
      for (int i = 0; i < anz;i++)
      {
        Component comp = SapToolbarContainer.getTBComp(getComponentAtIndex(i));
        if (comp.isVisible())
        {
          if (comp instanceof SapTBLabel)
          {
            lastLabel = (SapTBLabel)comp;
          }
          else if (comp instanceof SapTBInputField
                   || comp instanceof SapTBComboBox
                   || comp instanceof SapTBRadioButton)
          {
            if (lastLabel != null)
            {
              // The link is used up, so one label labels at most one field. removeForOverflow and
              // the overflow popup rely on getLabelFor to keep a label together with its field.
              lastLabel.setLabelFor(comp);
              lastLabel = null;
            }
          }
          else
          {
            if (lastLabel != null)
            {
              lastLabel.setLabelFor(null);
              lastLabel = null;
            }
          }
        }
      }

      return;
    }
  }
  
  /**
   * Inits  a StcToolbar.
   * @param pos position of toolbar TBLEfT/TBRIGHT
   * @return the new toolbar
   */
  private STCJToolBar initTB(TBPOS pos)
  {
    // The new toolbar gets the layout matching the current orientation straight away.
    STCJToolBar tb = new STCJToolBar(pos);
    setupTBLayout(tb, pos);
    
    return(tb);
  }
  
  /**
   * setups the layout of a toolbar according to state of vertical or horizontal orientation.
   * @param tb toolbar to setup
   * @param pos position of toolbar TBLEfT/TBRIGHT
   */
  private void setupTBLayout(JToolBar tb,TBPOS pos)
  {
    // The layout is replaced only when it has the wrong type, so repeated calls keep the existing
    // manager instance, and the alignment is set only on that switch: 1.0 for the right toolbar
    // and 0 for the left, on the X axis when horizontal and the Y axis when vertical.
    if (isVertical())
    {
      if (!(tb.getLayout() instanceof SapTBLayoutManagerVertical))
      {
        tb.setLayout(new SapTBLayoutManagerVertical());
        float align = 0f;
        if (pos == TBPOS.TBRIGHT)
        {
          align = 1.0f;
        }
        tb.setAlignmentY(align);
      }
    }
    else
    {
      if (!(tb.getLayout() instanceof SapTBLayoutManager))
      {
        tb.setLayout(new SapTBLayoutManager());
        float align = 0f;
        if (pos == TBPOS.TBRIGHT)
        {
          align = 1.0f;
        }
        tb.setAlignmentX(align);
      }
    }
  }
 
  /**
   * Adds to which Toolbar a button should be added.
   * @param fcode fcode of button
   * @param align 2 adds the button to the right toolbar
   */
  public void setButtonAlignment(String fcode, int align)
  {
    // Only align value 2 marks an fcode as right-aligned; any other value unmarks it.
    // ArrayList.add does not check for duplicates and remove drops only the first match, so two
    // calls with 2 followed by one call with another value still leave the fcode on the right.
    // Changes take effect at the next setupComponentImpl.
    if (align == 2)
    {
      mRightComponents.add(fcode);
    }
    else
    {
      mRightComponents.remove(fcode);
    }
    return;
  }
  
  /**
   * Sets the button order.
   * @param table GuiTable
   */
  public void setOrder(DPDataI table)
  {
    T.race(TRACE_KEY, "SapToolbarContainer.setOrder(DPDataI)");

    // Reads the fcode from column 1 of each row, in row order, into a fresh list after resetting
    // the row set to index 0. mButtonOrder is replaced only after every row was read, so a data
    // provider or IO failure keeps the previous order. The new order is applied at the next
    // setupComponentImpl through orderComponents.
    ArrayList<String> order = new ArrayList<String>();
    try
    {
      GuiRowSet rowSet = table.getDataAsRowSet();
      rowSet.setIndex(0);
      while (rowSet.next())
      {
        String fcode = (String) rowSet.getColumnItem(1);
        order.add(fcode);
      }
      mButtonOrder = order;
      
    }
    catch (GuiDataProviderException | IOException e)
    {
      T.raceError("SapToolbarContainer.setOrder(DPDataI)"
                  + " Error durig processing of the DPDataI",
                           e);
    }
    
    return;
  }
  
  public void addToolBarControl(Object handle)
  {
  }
    /**
   * {@inheritDoc}.
   */
  public void setGuiService(GuiServiceI guiService)
  {
    mGuiService = guiService;
    return;
  }

   /**
   * {@inheritDoc}.
   */
  public GuiServiceI getGuiService()
  {
    return (mGuiService);
  }

  /**
   * {@inheritDoc}.
   */
  public void lockEvents()
  {
  }

  /**
   * {@inheritDoc}.
   */
  public void unlockEvents()
  {
    // When a picker is waiting, it is driven from a new thread. A false result from pickMenu is
    // taken as completion: the pending popup is shown and the picker dropped, so the next popup
    // build creates a fresh one. With no picker the pending popup is shown at once; with no popup
    // pending, showOverflowMenu does nothing.
    T.race(TRACE_KEY2, "SapToolbarContainer.unlockEvents()");
    if (mMenuDataPicker != null)
    {
      // Pick the menu data in a separate thread
      Runnable run = new Runnable()
        {
          public void run()
          {
            T.race(TRACE_KEY2, "SapToolbarContainer.unlockEvents()");
            if (mMenuDataPicker.pickMenu() == false)
            {
              showOverflowMenu();
              // Cleanup
              mMenuDataPicker = null;
            }
          }
        };
      
      // pickMenu runs off the event thread here; showOverflowMenu moves the actual show onto it
      // through postAWTwait.
      Thread t = new Thread(run);
      t.start();
    }
    else
    {
      showOverflowMenu();
    }

    return;
  }

  /**
   * Sets up the overflow submenu of a menu button from the received context menu.
   * @param mb menu button
   * @param gcm context menu with the menu entries
   */
  public void sendMenuCallback(MenuDataPickerComponentI mb,
                               GuiContextMenu gcm)
  {
    // Receives the entries of one menu button's context menu. The submenu is found among the
    // top-level children of the pending popup by the fcode that createMenuProxy stored as
    // "MenuDataPickerComponentIFcode"; the loop does not stop at a hit, so if several match the
    // last one wins. The enabled state held back when the proxy was built is taken from the button
    // now, the submenu is filled, and the picker is asked for the next button. When pickMenu
    // returns false the popup is shown and the picker released.
    T.race(TRACE_KEY2, "SapToolbarContainer.sendMenuCallback() " + mb.getFcode());
    BasicJMenu menu = null;

    // Search menu
    String fc = mb.getFcode();
    Component[] children = mOverflowMenu.getComponents();
    for (int i = 0; i < children.length; i++)
    {
      if (fc.equals(((JComponent) children[i]).getClientProperty("MenuDataPickerComponentIFcode")))
      {
        menu = (BasicJMenu)children[i];
      }
    }
    if (menu == null)
    {
      //Error
      T.raceError("SapToolbarContainer.sendMenuCallback() JMenu not found!");
    }
    else
    {
      // Setup menu
      menu.setEnabled(mb.isEnabled());
      menu.setChangeable(mb.isChangeable());

      setupOverflowSubmenu(gcm,menu);
      if (mMenuDataPicker != null)
      {
        if (mMenuDataPicker.pickMenu() == false)
        {
          showOverflowMenu();
          // Cleanup
          mMenuDataPicker = null;
        }
      }
    }
    return;
  }
  
  
  /**
   * Setup own overflow submenu to a JMnu.
   * @param guiMenu Own GuiMenu
   * @param menu JMenu to setup
   */
  private void setupOverflowSubmenu(BasicContainerI guiMenu, JMenu menu)
  {
    // Mirrors a GuiMenu tree into Swing. Type 1 becomes a menu item whose click reaches Handler,
    // type 2 a submenu filled by a recursive call, and type 3 a separator. Invisible entries and
    // other types are dropped, and children that are not GuiMenu are only traced.
    GuiCollection children  = guiMenu.getChildren();
    for (int i = 0; i < children.getLength();i++)
    {
      Object elem = children.elementAt(i);
      if (elem instanceof GuiMenu)
      {
        GuiMenu guimenuElem = (GuiMenu)elem;
        if (guimenuElem.isVisible())
        {
          switch (guimenuElem.getMenuType())
          {
            case 1: // item
              T.race(TRACE_KEY2, "SapToolbarContainer.setupOverflowSubmenu() GuiMenu ITEM: "
                     + guimenuElem.getText());
              BasicJMenuItem mi = new BasicJMenuItem();
              guimenuElem.setupComponent(mi);
              // The GuiMenu itself becomes the proxy, so Handler's GuiMenu branch calls select on
              // it when the item is clicked.
              mi.setActionCommand(kCOM_OVERFLOWITEM);
              mi.putClientProperty(kCOM_OVERFLOWPROXY, guimenuElem);
              mi.addActionListener(mHandler);
              menu.add(mi);

              break;
            case 2: // submenu
              T.race(TRACE_KEY2, "SapToolbarContainer.setupOverflowSubmenu() "
                      + " GuiMenu MENU: " + guimenuElem.getText());
              BasicJMenu submenu =  new BasicJMenu();
              guimenuElem.setupComponent(submenu);
              // Submenus carry the overflow command and a proxy but get no listener here, so only
              // leaf items trigger a selection.
              submenu.setActionCommand(kCOM_OVERFLOW);
              submenu.putClientProperty(kCOM_OVERFLOWPROXY, guimenuElem);
              menu.add(submenu);

              setupOverflowSubmenu(guimenuElem, submenu);
              break;
            case 3: // separator
              T.race(TRACE_KEY2, "SapToolbarContainer.setupOverflowSubmenu()"
                     + " GuiMenu SEPARATOR: "
                      + guimenuElem.getText());
              menu.addSeparator();
              break;
            default:
              T.race(TRACE_KEY2, "SapToolbarContainer.setupOverflowSubmenu() type not supported"
                      + elem);
              break;
          }
        }
      }
      else
      {
        T.race(TRACE_KEY2, "SapToolbarContainer.getOverflowSubmenu() NO GuiMenu" + elem);
      }
    }
    return;
  }

  /**
   * Show the own overflowmenu.
   */
  private void showOverflowMenu()
  {
    // The popup opens under the overflow button, at the button's x and at its y plus its height in
    // this container's coordinates: a button at (300, 0) with height 24 puts the popup's top-left
    // corner at (300, 24). The finally block clears mOverflowMenu whether showing worked or
    // failed, so each built popup is shown at most once, and later calls do nothing until Handler
    // builds a new one.
    if (mOverflowMenu != null)
    {
      T.race(TRACE_KEY2, "SapToolbarContainer.showOverflowMenu()");
      try
      {
        final JPopupMenu men = mOverflowMenu;
        postAWTwait(new Runnable()
        {
          public void run()
          {
            // Store as member (see removeNotity)
            mOverflowMenuDestroy = men;
            men.show(SapToolbarContainer.this,
                mOverflowMenuButton.getX(),
                mOverflowMenuButton.getY()
                + mOverflowMenuButton.getHeight());
          }
        });
        
      }
      catch (Exception ex)
      {
        T.raceError("Error in SapToolbarContainer.showOverflowMenu()",ex);
      }
      finally
      {
        mOverflowMenu = null;
      }
    }
  }

  /**
   * Request Focus for the ui components on AWT side.
   *
   */
  public void requestBeanFocus()
  {
    // With a picker present, pickMenu is queued on the event thread. The null test is repeated
    // inside because unlockEvents or sendMenuCallback may release the picker before the task runs.
    T.race(TRACE_KEY2, "SapToolbarContainer.requestBeanFocus()");
    if (mMenuDataPicker != null)
    {
      SwingUtilities.invokeLater(new Runnable()
        {
          public void run()
          {
            if (mMenuDataPicker != null)
            {
              mMenuDataPicker.pickMenu();
            }
          }
        });
    }
    
    return;
  }

  /**
   * {@inheritDoc}
   * @see com.sap.components.controls.toolbarcontainer.SapToolbarContainerAbapI#getBeanSubtype()
   */
  public String getBeanSubtype()
  {
    return(SapToolbarContainerWrapper.getBeanSubtype());
  }

  @Override
  public void removeNotify()
  {
    // Cleanup popup
    if (mOverflowMenuDestroy != null
        && mOverflowMenuDestroy.isVisible())
    {
      // Hides the popup last shown by showOverflowMenu if it is still open, before Swing releases
      // this container's native resources.
      mOverflowMenuDestroy.setVisible(false);
    }
    mOverflowMenuDestroy = null;
    
    super.removeNotify();
    
    return;
  }
  
  public void destroy()
  {
    // release services
    mGuiService = null;
    // The services and the component list are dropped and both toolbars emptied.
    // mComponentsOrdered is cleared along with them only when it is the same list as mComponents,
    // which is the case when no button order was set; the right-alignment fcodes are kept.
    mGuiScriptService = null;
    mComponents.clear();

    // Just to be save.
    mTBLeft.removeAll();
    mTBRight.removeAll();

    return;
  }
  
  /**
   * {@inheritDoc}
   * @see com.sap.components.controls.toolbarcontainer.SapToolbarContainerAbapI#setSystem(String system)
   */
  public void setSystem(String system)
  {
    // system, client and theme are only stored as client properties under those keys; nothing in
    // this class reads them back.
    putClientProperty("system", system);
  }
  
  /**
   * {@inheritDoc}
   * @see com.sap.components.controls.toolbarcontainer.SapToolbarContainerAbapI#setClient(String client)
   */
  public void setClient(String client)
  {
    putClientProperty("client", client);
  }
  
  /**
   * {@inheritDoc}
   * @see com.sap.components.controls.toolbarcontainer.SapToolbarContainerAbapI#setTheme(String theme)
   */
  public void setTheme(String theme)
  {
    putClientProperty("theme", theme);
  }
  
  public void endComponentUpdate()
  {
  }
  
  /**
   * true if an button should be added to right toolbar (depending on ALIGN property).
   * @param comp
   * @return
   */
  private boolean isAddToRight(Component comp)
  {
    // A component goes right only when its fcode was registered by setButtonAlignment with 2; a
    // component without an fcode always goes left.
    String fcode = getFcode(comp);
    if (fcode != null)
    {
      return(mRightComponents.contains(fcode));
    }
    else
    {
      return(false);
    }
    
  }
  
  
  /**
   * Get Fcode of a comp.
   * @param comp
   * @return
   */
  private String getFcode(Component comp)
  {
    // Works on wrapped and bare components alike: a non-empty SAPPanel yields its first child, and
    // anything else is used as it is. Only SapTBComponentI implementers have an fcode; any other
    // component gives null.
    String fcode = null;
    Component tbcomp = getTBComp(comp);
    if (tbcomp == null)
    {
      tbcomp = comp;
    }
    
    if (tbcomp instanceof SapTBComponentI)
    {
      fcode = ((SapTBComponentI)tbcomp).getFcode();
    }
    return(fcode);
  }
  
  /**
   * Checks if overflow Menu is Visible.
   */
  private boolean isVisibleOverflowMenu()
  {
    // True when the current extent along the toolbar axis is no larger than the preferred extent,
    // so an exact fit counts too: a width of 400 with a preferred width of 400 returns true. A
    // container that has not been sized yet (width or height 0) returns false, so nothing is moved
    // to the overflow menu before the first layout.
    int width = getSize().width;
    int height = getSize().height;
    if (width == 0 || height == 0)
    {
      return(false);
    }
    Dimension dimPref = getPreferredSize();
    
    if (isVertical())
    {
      return(height <= dimPref.height);  
    }
    else
    {
      return(width <= dimPref.width);
    } 
  }
  
  /**
   * updeate component list (depending on alignment).
   */
  private void updateComponents()
  {
    if (T.race(TRACE_KEY2))
    {
      T.race(TRACE_KEY2, "SapToolbarContainer.updateComponents()");
    }

    // The host component service is cast to GuiShell. Its children are the shell-side peers of the
    // toolbar components, and each one exposes its SAPPanel wrapper through getAWTComponent.
    GuiShell   shell = (GuiShell) getGuiHostComponentService();
    BasicComponentI[] comps = shell.getComponents();
    
    // Remove a previously added title component
    if (mTitleComp != null)
    {
      // The old title is detached with super.remove, because this class's remove only drops
      // SAPPanels from mComponents. It is picked up again below if the shell still holds a title.
      if (getTBComp(mTitleComp) != null)
      {
        super.remove(mTitleComp); 
        mTitleComp = null;
      }
    }
    
    mComponents.clear();
    // Two passes over the shell's children: pass 0 collects the left components and the title, and
    // pass 1 collects the right ones. mComponents therefore lists all left components before all
    // right ones, each group in shell order. Example: shell order A(right), B, C(right) gives B,
    // A, C.
    for (int w = 0; w < 2; w++)
    {
      boolean right = (w == 1);
      for (int i = 0; i < comps.length; i++)
      {
        GuiShell buttonShell = (GuiShell) comps[i];
        
        Component awtComp  = buttonShell.getAWTComponent();
        Component tbcomp = getTBComp(awtComp);
        // A child whose wrapper is empty or does not hold a toolbar component is traced as an
        // error in both passes and left out.
        if (!(tbcomp instanceof SapTBComponentI))
        {
          String s;
          if (tbcomp == null)
          {
            s = "TBComp==null id:" + buttonShell.getId();
          }
          else
          {
            s = ((Object) tbcomp).getClass().toString();
          }
          T.raceError("SapToolbarContainer.updateComponents() "
                      + "Wrong component! <" + s + ">");
          
        }
        else
        {
          // The title is taken only in the left pass, so it is captured once. It is kept out of
          // mComponents and later placed beside the toolbar panel rather than in a toolbar.
          if (!right && tbcomp instanceof SapTBTitle) 
          {
            mTitleComp = awtComp;
            ((SAPPanel)awtComp).setLayout(new BorderLayout());
          }
          else
          {
            // In a vertical container, separators are turned horizontal so that they divide
            // stacked components.
            if (isVertical())
            {
              if (tbcomp instanceof SapTBSeparator)
              {
                ((SapTBSeparator)tbcomp).setOrientation(SwingConstants.HORIZONTAL);
              }
            }
            if (!right)
            {
              if (!isAddToRight(awtComp))
              {
                if (T.race(TRACE_KEY2))
                {
                  T.race(TRACE_KEY2, "  add LEFT [" + i + "]: "
                          + ((SapTBComponentI)tbcomp).getFcode()
                          + "  " + tbcomp.getClass()
                          +" [" + comps[i].getId() + "]");
                }
                mComponents.add(awtComp);
              }
            }
            else
            {
              if (isAddToRight(awtComp))
              {
                if (T.race(TRACE_KEY2))
                {
                  T.race(TRACE_KEY2, "  add RIGHT [" + i + "]: "
                          + ((SapTBComponentI)tbcomp).getFcode()
                          + "  " + tbcomp.getClass()
                          +" [" + comps[i].getId() + "]");
                }
                mComponents.add(awtComp);
              }
            }
          }
        }
      }
    }

    // Remove Component for rightcomps if not in toolbar
    for (int i = 0; i < mRightComponents.size(); i++)
    {
      // An fcode with no matching component left in mComponents is dropped from the right set; i
      // is stepped back after each removal so that the element shifted into slot i is not skipped.
      if (getTBComp(mRightComponents.get(i)) == null)
      {
        mRightComponents.remove(i);
        i--;
      }
    }
    orderComponents();
    
    return;
  }
  
  /**
   * Orders component according to fcode (@see order). order first left, then right components.
   * @return ordered ArrayList of components
   */
  private ArrayList<Component> orderComponents()
  {
    // Without a button order, mComponentsOrdered becomes the very same list object as mComponents,
    // so later changes to one show in the other. Otherwise a sorted copy is used. ArrayList.sort
    // is stable, so components with equal keys keep the left-then-right shell order built by
    // updateComponents.
    ArrayList<Component> ret = new ArrayList<Component>(mComponents);
    if (mButtonOrder == null || mButtonOrder.size() < 0)
    {
      // No order sorting
      mComponentsOrdered = mComponents;
    }
    else
    {
      ret.sort(new FcodeOrder());
      mComponentsOrdered = ret;
    }
    
    return(ret);
  }
  
  /**
   * Returns ordered Components.
   */
  private ArrayList<Component> getOrderedComponents()
  {
    return(mComponentsOrdered);
  }
  
  /**
   * Compare component according to order.
   */
  class FcodeOrder implements Comparator<Component>
  {
    public int compare(Component o1, Component o2)
    {
      // Left components sort before right ones whatever the order list says. Within one side,
      // components compare by the position of their fcode in mButtonOrder. An fcode that is not
      // listed gets -1 and so sorts before every listed one, and a component without an fcode gets
      // 0. Example: order [A, B] and left components B, X, A give indexes 1, -1, 0, sorted as X,
      // A, B.
      boolean right1 = isAddToRight(o1);
      boolean right2 = isAddToRight(o2);
      if (right1 != right2)
      {
        // o1 should be left, bbefore o2
        if (right1)
        {
          return(1);
        }
        return(-1);
      }
      
      int idx1 = 0;
      int idx2 = 0;
      
      if (o1 != null)
      {
        String fcode = getFcode(o1);
        if (fcode != null)
        { 
          idx1 = mButtonOrder.indexOf(fcode);
        }
      }
      if (o2 != null)
      {
        String fcode = getFcode(o2);
        if (fcode != null)
        { 
          idx2 = mButtonOrder.indexOf(fcode);
        }
      }
      // Indexes are small and no lower than -1, so the subtraction cannot overflow.
      return (idx1-idx2);
    }
  }
  
  /**
   * Setup the comopnent.
   */
  public void setupComponentImpl()
  {
    Component focusedComp = null;
    
    // Rebuilds mComponents and the ordered list from the shell before anything is placed, so the
    // steps below see the shell's current children, alignment and order.
    updateComponents();
    
    if (T.race(TRACE_KEY2))
    {
      T.race(TRACE_KEY2, "SapToolbarContainer.setupComponentImpl()");
    }

    ArrayList<Component> orderedComps = getOrderedComponents();
    // Store focued comp and request it later (the toolbars are cleared and refilled below).
    for (int i = 0; i < orderedComps.size(); i++)
    {
      // updateComponents keeps only wrappers that contain a toolbar component, so getTBComp is not
      // null here; only the first focused component is remembered.
      Component comp = getTBComp(orderedComps.get(i));
      if (comp.hasFocus())
      {
        focusedComp = comp;
        break;
      }
    }

    if (T.race(TRACE_KEY2))
    {
      T.race(TRACE_KEY2, "SapToolbarContainer.setupComponentImpl() component dump:");
      for (int i = 0; i < orderedComps.size(); i++)
      {
        Component comp = getTBComp(orderedComps.get(i));

        String fcode = "";
        if (comp instanceof SapTBComponentI)
        {
          fcode = ((SapTBComponentI)comp).getFcode();
        }
        T.race(TRACE_KEY2, "  " + i + ": "
                +  "[" +  fcode + "] " + comp);
      }
    }

    mTBLeft.removeAll();
    mTBRight.removeAll();
    
    // Reset here and set again by removeForOverflow. At the end it decides whether the overflow
    // button is shown and whether Handler builds a popup at all.
    mCompInOverflowMenu = false;
    
    // The right toolbar and the overflow button are shown while the toolbars are filled and
    // measured. After the overflow check, the right toolbar is hidden again when empty, and the
    // button when nothing moved.
    mTBRight.setVisible(true);
    if (mOverflowMenuButton.getToolTipText() == null)
    {
      // Get OverflowTooltip
      Language lang = Language.getLanguage(getGuiService().getLogonLanguage());
      String tt = lang.getString("OverflowButtonTT", "Show More");
      mOverflowMenuButton.setToolTipText(tt);
    }
    
    // Enable only when in OverflowMenu
    mOverflowMenuButton.setVisible(true);

    // Applied again on every setup so that a setVertical call since the last setup reaches the
    // toolbar layouts.
    setupTBLayout(mTBLeft, TBPOS.TBLEFT);
    setupTBLayout(mTBRight, TBPOS.TBRIGHT);

    for (int i = 0; i < orderedComps.size(); i++)
    {
      // The overflow flag from the previous pass is cleared before each component returns to a
      // toolbar, so the popup holds only what removeForOverflow moves this time.
      Component comp = orderedComps.get(i);
        
      ((JComponent)getTBComp(comp)).putClientProperty(kCompInOverflowMenu, null);
       
      boolean addToRight = isAddToRight(comp);
      if (T.race(TRACE_KEY2))
      {
        String fcode = getFcode(comp);
        T.race(TRACE_KEY2, " + [" +  fcode + "] " + i + " " + (addToRight ? "RIGHT" : "LEFT"));
      }
      if (addToRight)
      {
        mTBRight.add(comp);  
      }
      else
      {
        mTBLeft.add(comp);
      }
      
    }
    
    // Add possible Title
    Component tcomp = getTBComp(mTitleComp);
    if (mTitleComp != null && tcomp != null)
    {
      T.race(TRACE_KEY2,"SapToolbarContainer.setupComponentImpl()"
              + " add SapTBTitle  to layout.");
      // super.addImpl is needed because this class's addImpl would only record a SAPPanel in
      // mComponents. The SapTBTitle position is the layout constraint, and index 0 puts the title
      // first among the container's children.
      super.addImpl(mTitleComp, ((SapTBTitle)tcomp).getPosition(), 0);
    }
    
    // label fix, needs to be after adding the components
    mTBRight.setupComponentImpl();
    mTBLeft.setupComponentImpl();
    

    // Check if complete table fits in panel
    if (isVisibleOverflowMenu())
    {
      // The right toolbar is trimmed first, so its components move to the overflow menu before any
      // from the left; the left toolbar loses components only if the container still does not fit.
      removeForOverflow(mTBRight);
      removeForOverflow(mTBLeft);
    }

    mTBRight.setVisible(mTBRight.getComponentCount() > 0);
    // Hide overflowmenu if no entries in this Toolbar(!).
    mOverflowMenuButton.setVisible(mCompInOverflowMenu);
    // A popup still waiting for menu data is resumed by queuing pickMenu on the event thread, and
    // the picker is checked again there because it may be released first.
    if (mOverflowMenu != null && mMenuDataPicker != null)
    {
      SwingUtilities.invokeLater(new Runnable()
      {
        public void run()
        {
          if (mMenuDataPicker != null)
          {
            mMenuDataPicker.pickMenu();
          }
        }
      });
    }
    if (focusedComp != null)
    {
      // Request focus from focused Component
      focusedComp.requestFocusInWindow();
    }
    return;
  }

  /**
   * Can the comp be added to overflow menu (or remains in toolbar).
   */
  private boolean canBeAddedToOverflow(Component comp)
  {
    // Input fields always stay in their toolbar; every other component may move to the overflow
    // menu.
    boolean canAdd = true;
    if (comp instanceof SapTBInputField)
    {
      canAdd = false;
    }
    return(canAdd);
  }
  
  /**
   * Remove Components for Overfow Menu, works with a Toolbar.
   * @param tb remove fromToolbar.
   * @return index of the last component remaining in tb, -1 if none
   */
  private int removeForOverflow(STCJToolBar tb)
  {
    // Walks the toolbar from its last component backwards while the container still fits no better
    // than its preferred size. A removable component is taken out and flagged. If it is a radio
    // button, directly preceding buttons of the same group follow it, and a preceding label linked
    // to the last one taken goes too. A component that must stay is skipped together with its
    // linked label. Example: Label(for Input), Input, Button with the container still too small:
    // Button is removed, then Input and its label are passed over.
    Component lastremoved  = null;
    Component comp  = null;
    Component compTB  = null;
    int idxTB = tb.getComponentCount() -1;
    while (isVisibleOverflowMenu() && idxTB >= 0)
    {
      comp = tb.getComponent(idxTB);
      
      compTB = getTBComp(comp);
     
      if (canBeAddedToOverflow(compTB))
      {
        lastremoved = compTB;
        if (compTB instanceof MenuDataPickerComponentI)
        {
          MenuDataPickerComponentI mb = (MenuDataPickerComponentI)compTB;
          // A menu button leaving the toolbar has its menu cleaned up. When the popup is built,
          // createMenuProxy registers changeable ones with the picker so that their entries are
          // fetched for the submenu.
          mb.cleanupMenu();
        }
        // The wrapper is taken out of the toolbar, but the flag goes on the inner component, which
        // is where Handler reads it through getTBComp.
        tb.remove(comp);
        ((JComponent)compTB).putClientProperty(kCompInOverflowMenu, Boolean.TRUE);
        mCompInOverflowMenu = true;
        idxTB--;
        /* Remove the rest of the radio button group too */
        if (lastremoved instanceof SapTBRadioButton)
        {
          String bg = ((SapTBRadioButton)lastremoved).getGroupId();
          // Buttons are compared with the group of the button just removed, and the walk stops at
          // the first component outside that group. lastremoved ends up as the first button of the
          // group in toolbar order, so the label check below finds the group's label.
          while (idxTB >= 0 && isSameGroup(tb,  bg, idxTB))
          {
            comp = tb.getComponent(idxTB);
            lastremoved = getTBComp(comp);
            tb.remove(comp);
            ((JComponent)lastremoved).putClientProperty(kCompInOverflowMenu, Boolean.TRUE);
            idxTB--;
          }
        }
        /* Check if label to that component exists */
        if (idxTB >= 0 && getTBComp(tb.getComponent(idxTB)) instanceof SapTBLabel)
        {
          SapTBLabel lab = (SapTBLabel)getTBComp(tb.getComponent(idxTB));
          // The label must point at lastremoved. For a radio group that is the first button, which
          // is the one the toolbar's setupComponentImpl links a preceding label to.
          if (lab.getLabelFor() != null && lab.getLabelFor().equals(lastremoved))
          {
            comp = tb.getComponent(idxTB);
            tb.remove(comp);
            // Remove Label and add Client Property (add remained in top level).
            ((JComponent)lab).putClientProperty(kCompInOverflowMenu, Boolean.TRUE);
            idxTB--;
          }
        }
      }
      else
      {
        // Keep the label of a component that cannot be added to overflow
        idxTB--;
        if (idxTB >= 0 && getTBComp(tb.getComponent(idxTB)) instanceof SapTBLabel)
        {
          SapTBLabel lab = (SapTBLabel)getTBComp(tb.getComponent(idxTB));
          if (lab.getLabelFor() != null && lab.getLabelFor().equals(compTB))
          {
            idxTB--;
          }
        }
        
      }
    }
    // Remove lastt SepartorCompnent
    while (idxTB >= 0 && ((getTBComp(tb.getComponent(idxTB))) instanceof SapTBSeparator))
    {
      // Separators left at the new end of the toolbar are removed without the overflow flag, so
      // they neither trail the remaining components nor show up in the popup.
      tb.remove(idxTB);
      idxTB--;
    }
    // Index of the last component still in the toolbar, or -1 when it is empty; setupComponentImpl
    // does not use the value.
    return(idxTB);
    
  }
  
  /**
   * Checks if same group.
   */
  private boolean isSameGroup(STCJToolBar tb, String bg, int idxTB)
  {
    // Only a radio button with a non-null group id equal to bg matches; an index below 0 gives
    // false.
    boolean ret = false;
    if (idxTB >= 0)
    {
      Component comp = getTBComp(tb.getComponent(idxTB));
      if (comp instanceof SapTBRadioButton)
      {
        String bgComp = ((SapTBRadioButton)comp).getGroupId();
        if (bgComp != null && bgComp.equals(bg))
        {
          ret = true;
        }
      }
    }
    return(ret);
  }
  
  /**
   * Get orderd Component.
   * @param index of component.
   */
  private Component getTBComp(int index)
  {
    // The index refers to the ordered list, not to a toolbar, and the result is the unwrapped
    // component. Handler uses this while walking the ordered list.
    Component comp = getOrderedComponents().get(index);
    Component compRet = getTBComp(comp);

    return(compRet);
  }
  
  /**
   * Get TBComp (for SapTBButton etz.) ferom SalPanel.
   */
  public static Component getTBComp(Component comp)
  {
    // Unwraps a SAPPanel to its first child. Any other component, an empty panel, or null gives
    // null, and callers such as getFcode fall back on that.
    Component compRet = null;
    if (comp instanceof SAPPanel && ((SAPPanel)comp).getComponentCount() > 0)
    {
      compRet = ((SAPPanel)comp).getComponent(0);
    }
    return(compRet);
    
  }
  
  /**
   * Get TBComp (for SapTBButton etz.) of Fcode.
   * @param fcode
   * @return
   */
  private Component getTBComp(String fcode)
  {
    // Returns the first SAPPanel wrapper in mComponents whose inner component carries this fcode,
    // or null. updateComponents uses it only to test whether such a component exists.
    Component compRet = null;
 
    for (int i = 0; i < mComponents.size(); i++)
    {
      compRet = mComponents.get(i);
      String fc = getFcode(compRet);
      if (fc != null && fc.equals(fcode))
      {
         return(compRet);
      }
    }
    return(null);
    
  }
 
  public void setGuiScriptService(GuiScriptServiceI guiScriptService)
  {
    mGuiScriptService = guiScriptService;
    return;
  }

  public GuiScriptServiceI getGuiScriptService()
  {
    return (mGuiScriptService);
  }

  public GuiScriptEventI fireValueChanges()
  {
    return(null);
  }
  
  /**
   * {@inheritDoc}
   * @see java.awt.Container#paint(java.awt.Graphics)
   */
  @Override
  public void paint(Graphics g)
  {
    super.paint(g);
    // With the GCO trace key active, draws a green box and its diagonals over the painted
    // container.
    if (T.race("GCO"))
    {
      g.setColor(Color.green);
      Rectangle rect = getBounds();
      g.drawRect(rect.x, rect.y, rect.width, rect.height);
      g.drawLine(rect.x, rect.y, rect.x + rect.width, rect.y + rect.height);
      g.drawLine(rect.x + rect.width, rect.y, rect.x, rect.y+rect.height);
    }
    
    return;
  }
  
  @Override
  public Dimension getMinimumSize()
  {
    // 12x12 Pixel as minimum size for OverflowMenu
    return new Dimension(12,12);
  }
  
  /**
   * {@inheritDoc}
   * @see java.awt.Container#remove(java.awt.Component)
   */
  public void remove(Component comp)
  {
    // A SAPPanel is only dropped from mComponents and never detached through this method. Toolbar
    // wrappers leave their toolbar through the toolbar's own remove, and the title through
    // super.remove in updateComponents. Every other component goes through normal container
    // removal.
    if (comp instanceof SAPPanel)
    {
      // Our own remove Overflowmenu uses JComponent.remove
      T.race(TRACE_KEY2, "SapToolbarContainer.remove(Component): " + comp);

      if (mComponents.contains(comp))
      {
        mComponents.remove(comp);
      }
    }
    else
    {
      super.remove(comp);
    }
    return;
  }
  
  /**
   * {@inheritDoc}
   * @see javax.swing.JComponent#addImpl(java.awt.Component, java.lang.Object, int)
   */
  protected void addImpl(Component comp, Object constraints, int index)
  {
    // Wrapped toolbar components are not added to this container at all: each one is recorded once
    // in mComponents and placed into a toolbar later by setupComponentImpl, which rebuilds the
    // list from the shell anyway. Other components, such as the toolbar panel, are added normally.
    if (comp instanceof SAPPanel)
    {
      if (T.race(TRACE_KEY))
      {
        T.race(TRACE_KEY, "SapToolbarContainer.addImpl(...): " + comp);
      }
      if (!mComponents.contains(comp))
      {
        mComponents.add(comp);
      }
    }
    else
    {
      super.addImpl(comp, constraints, index);
    }
    return;
  }
  
  public void setBounds(int x, int y, int width, int height)
  {
    super.setBounds(x, y, width, height);
  }
  
  /**
   * {@inheritDoc}
   * @see com.sap.guiservices.GuiHostComponentServiceConsumerI#setGuiHostComponentService(GuiHostComponentServiceI)
   */
  public void setGuiHostComponentService(GuiHostComponentServiceI service)
  {
    mGuiHostComponentService = service;
    
  }

  /**
   * {@inheritDoc}
   * @see com.sap.guiservices.GuiHostComponentServiceConsumerI#getGuiHostComponentService()
   */
  public GuiHostComponentServiceI getGuiHostComponentService()
  {
    return (mGuiHostComponentService);
  }
  
  
  /**
   * {@inheritDoc}
   * @see com.sap.platin.base.control.accessibility.basic.GroupContainerI#isGroupingContainer()
   */
  public boolean isGroupingContainer()
  {
    return (true);
  }

  /**
   * shouldMindComponentsOnSameLevel.
   */
  public boolean shouldMindComponentsOnSameLevel()
  {
    return (false);
  }

  public boolean isInitialFocused()
  {
    return (mIsInitiallyFocused);
  }

  public void setInitialFocused(boolean b)
  {
    mIsInitiallyFocused = b;
    return;
  }

  public boolean shouldReceiveEndMarker()
  {
    return(true);
  }
  /**
   * Returns the accessible context related to this component.
   *
   * @return the accessible context
   */
  public AccessibleContext getAccessibleContext()
  {
    if (accessibleContext == null)
    {
      // Created on first request and then reused for the life of the container.
      accessibleContext = new AccessibleSapToolbarContainer();
    }
    return accessibleContext;
  }

  /**
   * Returns the key to be used for retrieving the locale dependend accessibility settings for this component
   */
  public AccSAPComponentKey getAccSAPComponentKey()
  {
    return (AccSAPComponentKey.ROLE_TOOLBAR);
  }

  // -----------------------------------------------------------------------------------------------------------------
  // Accessibility
  // -----------------------------------------------------------------------------------------------------------------
  /**
   * Accessible context implementation for the toolbar container
   */
  protected class AccessibleSapToolbarContainer extends AccessibleJPanel
  {

    /**
     * Default constructor. 
     */    
    protected AccessibleSapToolbarContainer()
    {
      super();
    }

    /**
     * getAccessibleName
     * @return String
     */
    public String getAccessibleName()
    {
      // The inherited name is joined with the localized role name of ROLE_TOOLBAR by
      // AccSAPUtils.concatenate.
      String retVal = super.getAccessibleName();
      String accName = getAccSAPComponentKey().getLanguageAccName();
      retVal = AccSAPUtils.concatenate(retVal, accName);
      if (T.race("ACCNAME"))
      {
        T.race("ACCNAME", getClass().getName() + ": " + retVal);
      }
      return retVal;
    }

    /**
     * getAccessibleDescription
     * @return String
     */
    public String getAccessibleDescription()
    {
      // The localized description replaces the inherited one only when it is non-null and
      // non-empty.
      String retVal = super.getAccessibleDescription();
      String accDesc = getAccSAPComponentKey().getLanguageAccDescription();
      if (accDesc != null && !accDesc.isEmpty())
      {
        retVal = accDesc;
      }
      if (T.race("ACCDESC"))
      {
        T.race("ACCDESC", getClass().getName() + ": " + retVal);
      }
      return retVal;
    }
  }
  
 
  /**
   * One listener serves the overflow button and every popup item, dispatching on the action
   * command. The button command builds the popup, the plain item command fires the proxied
   * component, and the item command followed by a key selects a combo box entry.
   */
  private class Handler implements ActionListener
  {
    public void actionPerformed(ActionEvent e)
    {
      String com = e.getActionCommand();

      if (com.equals(kCOM_OVERFLOW))
      {
        // Nothing is built when no component was moved; setupComponentImpl hides the button in
        // that case anyway.
        if (mCompInOverflowMenu)
        {
          SapTBLabel labelFor = null;
          boolean lastLeft = false;
          ArrayList<Component> components = getOrderedComponents();
          JPopupMenu menu = new JPopupMenu();
          // Walks the ordered list so the popup follows the fcode order with left components
          // first. Only flagged, visible components other than input fields are taken.
          for (int i = 0; i < components.size();i++)
          {
            Component comp = getTBComp(i);
            if (((JComponent)comp).getClientProperty(kCompInOverflowMenu) != null
                && canBeAddedToOverflow(comp)
                && comp.isVisible())
            {  
              if (comp instanceof SapTBSeparator)
              {
                // A label waiting for the next field is dropped at a separator, so it never
                // attaches across a group boundary.
                labelFor = null;
                // At toolbar end, group changed (left->right)
                if (!lastIsSeperator(menu))
                {
                  menu.addSeparator();
                }
              }
              else if  (comp instanceof SapTBLabel)
              {
                // A label with no target, or whose target is a radio button, becomes a disabled
                // heading with a separator above it. A label for a combo box or input field is
                // held in labelFor and used by the next component's proxy instead of getting an
                // item of its own.
                Component labForComp = ((SapTBLabel)comp).getLabelFor();
                if (labForComp == null || (labForComp instanceof SapTBRadioButton))
                {
                  /* Vertical mapping:
                   * Label = Radiobutton (do not map in comobox), or
                   * Label has no labelFor(!);
                   */
                  labelFor = null;
                  // No Component for Labels use add Separator
                  JMenuItem[] items  = createMenuProxy((SapTBComponentI)comp, null);
                  menu.addSeparator();
                  for (int j = 0;j < items.length;j++)
                  {
                    menu.add(items[j]);
                  }
                }
                else
                {
                  /* Field 'eats' LabelFor, need no add to Overflowmenu */
                  labelFor = (SapTBLabel)comp;
                }
              }
              else if (comp instanceof SapTBComponentI)
              {
                /* Add separator between left and rigth componnets */
                if (!lastLeft && isAddToRight(comp))
                {
                  // The first right-side component gets a separator above it, and lastLeft then
                  // stays true, so this happens at most once per popup.
                  lastLeft = true;
                  menu.addSeparator();
                }
         
                JMenuItem[] items  = createMenuProxy((SapTBComponentI)comp, labelFor);
                if (items != null)
                {
                  // Results with several items, which come from a combo box whose label gives no
                  // text, are framed by separators, except at either end of the list or after an
                  // existing separator. Example: Button, ComboBox with three entries, Button gives
                  // item, separator, three radio items, separator, item.
                  if (items.length > 1 && i > 0 && !lastIsSeperator(menu))
                  {
                    /* Add Separator before Radiogroup or comobox */
                    menu.addSeparator();
                  }
                  for (int j = 0;j < items.length;j++)
                  {
                    menu.add(items[j]);
                  }
                  /* Add Separator after Radiogroup or comobox */
                  if (items.length > 1 && i < components.size() - 1 && !lastIsSeperator(menu))
                  {
                    menu.addSeparator();
                  }
                }
                labelFor = null;
              }
            }
          }
          if (T.race(TRACE_KEY2))
          {
            int anz = menu.getComponentCount();
            for (int i = 0; i < anz;i++)
            {
              T.race(TRACE_KEY2, "SapToolbarContainer.Handler.actionPerformed(ActionEvent)"
                      + " menu[" + i + "]: " + menu.getComponent(i));
            }
          }
 
          // Important order of calls!
          mOverflowMenu = menu;
          // Setting mOverflowMenu before this point matters, because both the immediate show and
          // the later sendMenuCallback read it. With a picker, showing is deferred:
          // sendMenuCallback fills each menu button's submenu and shows the popup once pickMenu
          // returns false.
          if (mMenuDataPicker == null)
          {
            showOverflowMenu();
          }
          else
          {
            // Pick the menu contents first, the menu is shown afterwards
            mMenuDataPicker.pickMenu();
            if (T.race(TRACE_KEY2))
            {
              T.race(TRACE_KEY2, "SapToolbarContainer.Handler.actionPerformed()"
                      + " mMenuDataPicker.pickMenu() called");
            }
          }
        }
      }
      else if (com.equals(kCOM_OVERFLOWITEM))
      {
        if (T.race(TRACE_KEY2))
        {
          T.race(TRACE_KEY2, "SapToolbarContainer.Handler.actionPerformed(ActionEvent) " + e);
        }

      
        Object src = e.getSource();
        if (src instanceof JMenuItem)
        {
          JMenuItem item = (JMenuItem)src;
          Object proxy =  item.getClientProperty(kCOM_OVERFLOWPROXY);
          // Dispatch by proxy type: buttons fire a click, drop-down buttons fire their fcode, and
          // toggle buttons fire a click with the check box item's new state. GuiMenu entries, from
          // setupOverflowSubmenu or reached through a SAPMenuItem, are selected. A menu button
          // proxy is only traced.
          if (proxy instanceof SapTBButton)
          {
            SapTBButton tb = (SapTBButton)proxy;
            tb.fireclick();
          }
          else if (proxy instanceof SapTBMenuButton)
          {
            T.raceError("SapToolbarContainer.Handler  proxy menu action"
                        + " for (SapTBMenuButton) not implemented");
          }
          else if (proxy instanceof SapTBDropDownButton)
          {
            ((SapTBDropDownButton)proxy).fireFCode();
          }
          else if (proxy instanceof SapTBToggleButton)
          {
            ((SapTBToggleButton)proxy).fireclick(item.isSelected());
          }
          else if (proxy instanceof SAPMenuItem)
          {
            GuiMenu mi = ((SAPMenuItem)proxy).getHostComponent();
            mi.select(); 
          }
          else if (proxy instanceof GuiMenu) 
          {
            GuiMenu mi = (GuiMenu) proxy;
            mi.select();
          }
          
        }
      }
      else if (com.startsWith(kCOM_OVERFLOWITEM))
      {
        // Key in combobox
        String key = com.substring(kCOM_OVERFLOWITEM.length());
        // The key is whatever follows the fixed prefix in the action command: for
        // kCOM_OVERFLOWITEM plus "K1" the key is "K1". It is set as the combo box selection, and
        // then selected() is called on the combo box.
        JMenuItem item = (JMenuItem)e.getSource();
        SapTBComboBox combo = (SapTBComboBox) item.getClientProperty(kCOM_OVERFLOWPROXY);
        if (T.race(TRACE_KEY2))
        {
          T.race(TRACE_KEY2, "SapToolbarContainer.Handler selected key from"
                  + " Combobox: fcode: <" + combo.getFcode()  + "> key <" + key + ">");
        }
        combo.setSelected(key);
        combo.selected();
          
      }
    }
    
    
    /**
     * return the TBButton as JMenuItems.
     * @param comp
     */
    private JMenuItem[]  createMenuProxy(SapTBComponentI comp, SapTBLabel labelFor)
    {
      // Returns one item, several radio items for a combo box whose label gives no text, or null
      // for an input field with empty text. The text defaults to the component's ABAP text;
      // labelFor, when given, supplies the text for combo boxes and input fields.
      JMenuItem[] itemArr = null;
      JMenuItem item = null;
      // Default text
      String text = comp.getTextAbap();
         
      if (comp instanceof SapTBRadioButton)
      {  
        item = new BasicJRadioButtonMenuItem();
        item.setSelected(((SapTBRadioButton) comp).isSelected());
      }
      else if (comp instanceof SapTBToggleButton)
      {
        item = new BasicJCheckBoxMenuItem();
        item.setSelected(((SapTBToggleButton) comp).isSelected());
         
      }
      else if (comp instanceof MenuDataPickerComponentI)
      {
        // setupItem, called below, sets changeable again from the button's enabled and changeable
        // state, so only enabled stays forced to false until sendMenuCallback copies the real
        // value.
        item = new  BasicJMenu();
        
        // Assume not changeable and not enbaled, correct af pickMenu
        item.setEnabled(false);
        ((BasicJMenu)item).setChangeable(false);
        
        
        MenuDataPickerComponentI mb = (MenuDataPickerComponentI)comp;
        // Set fucode for later setting of menu
        item.putClientProperty("MenuDataPickerComponentIFcode", mb.getFcode());
        // Only changeable menu buttons are queued with the picker. The picker is created on first
        // need and stays with this container until pickMenu reports completion.
        if (mb.isChangeable())
        {
          if (mMenuDataPicker == null)
          {
            mMenuDataPicker = new MenuDataPicker(SapToolbarContainer.this);
          }
          mMenuDataPicker.addMenuButton(mb);
        }
        setupItem(item, comp, text);
        itemArr = new JMenuItem[1];
        itemArr[0] = item;
        // Prevet set item below in method
        item = null; 
      }
      else if (comp instanceof SapTBComboBox)
      {
        // CombobBox menu entries....
        ArrayList<JMenuItem> subItems = new ArrayList<JMenuItem>();
     
        SapTBComboBox cb = (SapTBComboBox) comp;
        GuiCollection entries = (GuiCollection) cb.getEntries();
        String selKey =  cb.getSelected();

        // One group For RadioButtonItems
        ButtonGroup group = new ButtonGroup();

        // All entries share one ButtonGroup, so at most one radio item is selected; the entry
        // whose key equals the current selection starts selected, and each item's action command
        // carries its key for Handler.
        for (int i = 0; i < entries.getLength(); i++)
        {
          GuiCollection kv =  (GuiCollection)(entries.elementAt(i));
           
          BasicJRadioButtonMenuItem subitem = new BasicJRadioButtonMenuItem();
            
          subitem.setEnabled(cb.isEnabled());
          subitem.setChangeable(cb.isChangeable());
            
          String key = kv.elementAt(0).toString();
          String value = kv.elementAt(1).toString();
            
          if (selKey != null && key.equals(selKey))
          {
            subitem.setSelected(true);
          }
          subitem.setText(value);
          subitem.setActionCommand(kCOM_OVERFLOWITEM + key);
          subitem.putClientProperty(kCOM_OVERFLOWPROXY, comp);
          subitem.addActionListener(mHandler);
          group.add(subitem);
            
          subItems.add(subitem);
        }
        // A label with text, or with null text, turns the entries into a submenu titled with the
        // label text; an empty label text leaves them as top-level items.
        if (labelFor != null
            && (labelFor.getText() == null || labelFor.getText().length() != 0))
        {
          item = new  BasicJMenu();
          for (int i = 0; i < subItems.size(); i++)
          {
            item.add(subItems.get(i));
          }
          text  = labelFor.getText();
        }
        else
        {
          // Add to top like normal button
          itemArr = subItems.toArray(new JMenuItem[0]);
        }
      }
      else if (comp instanceof SapTBLabel)
      {
        item = new BasicJMenuItem();
        item.setEnabled(false);
      }
      else if (comp instanceof SapTBInputField)
      { 
        // Add label to contents, map LabelFor(!), labeled in field ValueHelp context menu
        if (labelFor != null && labelFor.getText().length() > 0)
        {
          // Example: a label "Plant" and field text "1000" give the disabled item "Plant: 1000",
          // so the value is shown but cannot be edited from the popup.
          text = labelFor.getText() + ": " + text;
        }
        if (text.length() > 0)
        {
          item = new BasicJMenuItem();
          item.setEnabled(false);
        }
      }
      else
      {
        item = new BasicJMenuItem();
      }
      if (item != null)
      {
        setupItem(item, comp, text);
        itemArr = new JMenuItem[1];
        itemArr[0] = item;
      }
      return(itemArr);
    }
    
    /**
     * Checks if the last Componnet of menu is a Seperator.
     */
    private boolean lastIsSeperator(JPopupMenu menu)
    {
      // True only when the popup is non-empty and its last child is a JPopupMenu.Separator, the
      // type that addSeparator adds.
      boolean ret = false;
      if (menu.getComponentCount() > 0)
      {
        Component comp = menu.getComponent(menu.getComponentCount() - 1);
        ret = (comp instanceof JPopupMenu.Separator);
      }
      return(ret);
    }
    
    /**
     * Sets up one Item.
     * @param item MenuItem.
     */
    private void setupItem(JMenuItem item,  SapTBComponentI comp, String text)
    {
      // Changeable follows the component's enabled state, then is forced off when the component
      // itself is not changeable. An item with neither text nor icon gets "Fcode: " plus the fcode
      // so it is not blank. Every item gets the plain overflow item command, the component as
      // proxy, and the shared handler.
      if (item instanceof SAPChangeableI && comp instanceof Component)
      {
        ((SAPChangeableI)item).setChangeable(((Component)comp).isEnabled());
      }
      // A not changeable component gives a not changeable item
      if (item instanceof SAPChangeableI
              && comp instanceof SAPChangeableI
              && !((SAPChangeableI)comp).isChangeable())
      {
        ((SAPChangeableI)item).setChangeable(((SAPChangeableI)comp).isChangeable());
      }
      
      item.setText(text);
      item.setToolTipText(comp.getTooltipAbap());
      item.setIcon(SapTBUtil.getIcon(comp));
      if (text == null && item.getIcon() == null)
      {
        text = "Fcode: " + comp.getFcode();
        item.setText(text);
      }

      item.setActionCommand(kCOM_OVERFLOWITEM);
      item.putClientProperty(kCOM_OVERFLOWPROXY, comp);
      item.addActionListener(mHandler);
    }
  }

  /*
  * Return, whether the toolbar is vertical.
  * @return true, if toolbar is vertical
  */
  public boolean isVertical()
  {
    return(mVertical);
  }
  
  /*
   * Return, whether the toolbar is horizontal.
   * @return true, if toolbar has to be horizontal
   */
  public boolean isHorizontal()
  {
    return(!isVertical());
  }
  
  /*
   * Set orientation property.
   * @param _vertical
   */
  public void setVertical(boolean _vertical)
  {
    // Switches the panel layout and the toolbar orientation at once. The toolbar layout managers
    // follow only at the next setupComponentImpl through setupTBLayout, and so does the turning of
    // separators to horizontal.
    mVertical = _vertical;
    if (mVertical)
    {
      mTBPanel.setLayout(new STCLayoutVertical());
      mTBLeft.setOrientation(SwingConstants.VERTICAL);
      mTBRight.setOrientation(SwingConstants.VERTICAL);
    }
    else
    {
      mTBPanel.setLayout(new STCLayout());
      mTBLeft.setOrientation(SwingConstants.HORIZONTAL);
      mTBRight.setOrientation(SwingConstants.HORIZONTAL);
    }
    revalidate();
    repaint();
  }
  
}
