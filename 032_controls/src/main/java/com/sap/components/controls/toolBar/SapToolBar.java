package com.sap.components.controls.toolBar;

import com.sap.componentServices.contextMenu.SapContextMenuI;
import com.sap.componentServices.contextMenu.SapContextMenuListener;
import com.sap.componentServices.contextMenu.SapContextMenuUserI;
import com.sap.componentServices.contextMenu.event.FunctionCodeEvent;
import com.sap.components.controls.contextMenu.SapContextMenu;
import com.sap.components.controls.toolBar.buttons.FCodeSender;
import com.sap.components.controls.toolBar.buttons.SapTBCLButton;
import com.sap.components.controls.toolBar.buttons.SapTBCLButtonI;
import com.sap.components.controls.toolBar.buttons.SapTBCLSeparator;
import com.sap.components.controls.toolBar.buttons.SapTBCLToggleButton;
import com.sap.components.controls.toolBar.buttons.SapTBCLToolbarDropMenuButton;
import com.sap.components.util.WrapperInfo;
import com.sap.guiservices.GuiControlStateI;
import com.sap.guiservices.GuiDumpStateI;
import com.sap.guiservices.GuiHostComponentServiceConsumerI;
import com.sap.guiservices.GuiHostComponentServiceI;
import com.sap.guiservices.GuiPersonasBeanContainerI;
import com.sap.guiservices.GuiPersonasDelegateI;
import com.sap.guiservices.GuiPersonasUserI;
import com.sap.guiservices.GuiServiceI;
import com.sap.guiservices.GuiServiceUserI;
import com.sap.guiservices.dataprovider.DPDataI;
import com.sap.guiservices.dataprovider.GuiRowSet;
import com.sap.guiservices.events.GuiEncEvent;
import com.sap.guiservices.events.GuiEncEventException;
import com.sap.guiservices.misc.GuiAmbiPropsChangeListener;
import com.sap.guiservices.misc.GuiPersonasI;
import com.sap.guiservices.scripting.base.GuiCollectionI;
import com.sap.guiservices.scripting.r3.GuiScriptEventI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceUserI;
import com.sap.platin.base.api.event.GuiActionEvent;
import com.sap.platin.base.cfw.BasicComponent;
import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.cfw.event.GuiExternalEvent;
import com.sap.platin.base.control.accessibility.AccSAPComponentKey;
import com.sap.platin.base.control.accessibility.AccSAPUtils;
import com.sap.platin.base.control.accessibility.basic.BasicGroupContainerUtils;
import com.sap.platin.base.control.accessibility.basic.GroupContainerI;
import com.sap.platin.base.util.GuiMetric;
import com.sap.platin.base.util.GuiRectangle;
import com.sap.platin.r3.cfw.GuiComponentI;
import com.sap.platin.r3.cfw.GuiVComponent;
import com.sap.platin.r3.cfw.GuiVComponentI;
import com.sap.platin.r3.control.GuiButton;
import com.sap.platin.r3.control.GuiContextMenu;
import com.sap.platin.r3.control.GuiDropDownButton;
import com.sap.platin.r3.control.sapawt.SAPButtonRenderer;
import com.sap.platin.r3.control.sapawt.SAPMenuItemI;
import com.sap.platin.r3.control.sapawt.SAPToolBarSeparator;
import com.sap.platin.r3.personas.PersonasScriptCallbackI;
import com.sap.platin.r3.personas.api.PersonasBasicComponentI;
import com.sap.platin.r3.personas.api.PersonasEnum_borderWidth;
import com.sap.platin.r3.personas.api.PersonasGuiAtomicControlI;
import com.sap.platin.r3.personas.api.PersonasGuiButtonI;
import com.sap.platin.r3.personas.api.PersonasGuiControlToolBarI;
import com.sap.platin.r3.personas.api.PersonasGuiToggleButton;
import com.sap.platin.r3.personas.event.GuiLocalPersonasOnClickEvent;
import com.sap.platin.r3.control.sapawt.SAPRadioButton;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FocusTraversalPolicy;
import java.awt.Graphics;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.accessibility.AccessibleContext;
import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultButtonModel;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;

/**
 * SapToolBar is a component that contains buttons and optionally opens a menu.
 *<br>
 * The following example adds a button:
 * <p>
 * <code>public class ToolbarApp {
 * <br>  
 * &nbsp;&nbsp;&nbsp; public SapToolBarApp() {<br>
 * &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;   SapToolBar tb = new SapToolBar();
 * <br>    
 * &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;   tb.addButton("7041","ICON_ARROW_DOWN",true, 1, "Create", "qInfo", false);
 * <br>    
 * &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;   add(tb,"North");
 * <br>    
 * &nbsp;&nbsp;&nbsp; }
 * <br>    
 * } </code>
 * <br>
 * </p>
 */
public class SapToolBar
  extends JPanel
  implements SapToolBarConstants, GuiAmbiPropsChangeListener, GuiServiceUserI, ToolBarProcessor, SapContextMenuUserI, SapContextMenuListener ,GuiScriptServiceUserI, GuiDumpStateI   ,GroupContainerI
  ,GuiHostComponentServiceConsumerI,GuiPersonasUserI,GuiPersonasDelegateI,PersonasScriptCallbackI,GuiPersonasBeanContainerI {

  static public final String __PerforceId = "$Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/toolBar/SapToolBar.java#9 $";

  
  protected static final String TRACE_STRING_TOOLBAR="TBCL";
  protected static final String TRACE_STRING_TOOLBAR_EXT="TBCL_EXT";
  /** trace key for Personas */
  protected static final String TRACE_STRING_TOOLBAR_PERS="TBCL_PERS";
  private static int TBCL_instanceCounter =0;
  private int TBCL_instanceNumber =0;
  
  /**
   * Default display mode and toolbar type.
   */
  private static final int DEFAULT_DISPLAY_MODE = 0;
  private static final int DEFAULT_TOOLBAR_TYPE = 3;


  private GuiScriptServiceI mScriptService;
  private GuiHostComponentServiceI mGuiHostComponentService;
  private GuiSapToolBar mGuiComponent;

  public static final String PERSONAS_ID_PREFIX = "tbar";
  
  
  /**
   * Last menu that has been opened on the toolbar
   */
  private SapContextMenu lastMenuVisible;
  /**
   * Last static button pressed
   */
  private String lastStaticButton;
  /**
   * Weather or not we should show a menu when events unlocked
   */
  private boolean contextMenuShow;
  /**
   * Indicate wheather events for the toolbar are locked
   */
  private boolean eventsLocked;

  /**
   * Delegate toolbar
   */
  private ToolbarPanel toolbarPanel;

  /**
   * Service for context menu
   */
  private GuiServiceI guiService;

  private Vector<SapToolBarListener> mSapToolBarListeners;


  FCodeSender mContextListener;
  Component mContextProxy;

  private Hashtable<String, DPDataI> staticCtxMenus;

  private String system;
  private String client;
  private String theme;
  /**
   * Personas service and delegate
   */
  private GuiPersonasI mPersonasService;
  private PersonasGuiControlToolBarI mPersonasDelegate;
  
  
  public boolean TEST_MODE=false;

  private boolean mIsInitiallyFocused=false;

  /**
   * Component to receive the focus on the next bean focus request
   */
  private Component mLastFocusedComp;

  /**
   * Constructor
   *
   * @param table data to be used for populating the toolbar.
   */
  public SapToolBar (DPDataI table) {
    this ();

    setButtonGroupData (table);
  }


  /**
   * Constructor
   *
   * @param table data to be used for populating the toolbar.
   * @param toolbarType type of toolbar, eg. icons, text, both.
   */
  public SapToolBar (DPDataI table, int toolbarType) {
    this (toolbarType);

    setButtonGroupData (table);
  }


  /**
   * Constructor with the default toolbar type
   */
  public SapToolBar() {
  
    this(DEFAULT_TOOLBAR_TYPE);
  }


  /**
   * Constructor
   *
   * @param toolbarType Type of toolbar. Determines what part of buttons
   * 	   	  	 	    to be displayed when creating them on the fly.
   */
  public SapToolBar(int toolbarType) {
    // Personas support, set initial name
    setName(PERSONAS_ID_PREFIX);

    // Each instance takes the next value of a static counter, so trace lines from several toolbars
    // can be told apart. The static increment is not synchronized, so two toolbars built at the
    // same time on different threads may get the same number.
    TBCL_instanceNumber =TBCL_instanceCounter++;
    traceOutput("SapToolBar(int toolbarType="+toolbarType+")");
    init();

    // Set toolbar type for the buttons at reload
    getInternalToolbar().putClientProperty("toolbarType", toolbarType);
    // Set toolbar type for this component as well
    // to query it when creating buttons;
    putClientProperty("toolbarType", toolbarType);
    // The GUI component is created eagerly, so setBounds and findById always have a scripting
    // peer, even before any button exists.
    getOrCreateGuiComponent();
  }
  
  public void addNotify() {
    super.addNotify();
    // isInGridImpl needs a parent, so it can only run once the component is added to a hierarchy.
    // Before that isInGrid() reports false, and getId() leaves out the toolbar suffix.
    isInGridImpl();
  }

  private void init () {
    traceOutput("SapToolBar.init()");
    // The panel must exist before setOrientation and getOrientation run further down. Both reach
    // it through getToolbarPanel(), which returns null until this line runs.
    toolbarPanel=new ToolbarPanel (displayModeToOrientation (DEFAULT_DISPLAY_MODE));
    setOpaque (false);

    BoxLayout lay = new BoxLayout (this, BoxLayout.Y_AXIS);
    setLayout (lay);

    lastStaticButton = "";
    mContextListener = null;

    mSapToolBarListeners = new Vector<SapToolBarListener>();

    staticCtxMenus = new Hashtable<String, DPDataI>();

    // Reapplying the panel's own orientation is what adds the panel to this container, through
    // uppdateAdd. Without it the toolbar would have no visible child.
    setOrientation (getOrientation ());
    getToolbarPanel().setToolBarProcessor (this);
    try {
      // If the accessibility manager is not available, the focus listener is skipped and only an
      // error is traced. Construction goes on without group-container focus handling.
      BasicGroupContainerUtils.getInstance().setupGroupContainerFocusListener(this);
    }catch(NullPointerException npe) {
      com.sap.platin.trace.T.raceError("SapToolBar.init() no AccBasicAbstractAccessibilityManager", npe);
    }
  }
  
  public void destroy() {
			// Teardown runs on the event thread and the caller waits for it. This keeps it from
			// racing with button creation, which postAWTwait also runs there.
			postAWTwait(new Runnable(){
				public void run(){
					destroyAWT();
				}
			});    	
    }
  
  private void destroyAWT() {
    if ( traceOutput() )traceOutput("SapToolBar.destroy()");
    
    mPersonasService=null;
    mPersonasDelegate=null;

    mGuiHostComponentService=null;
    guiService=null;
    mScriptService=null;
    system=null;
    theme=null;
    lastMenuVisible=null;
    mLastFocusedComp=null;
    
    if(mR3Children!=null) mR3Children.clear();
    if(staticCtxMenus!=null) staticCtxMenus.clear();
    if(mSapToolBarListeners!=null) mSapToolBarListeners.clear();
    mGuiComponent=null;
      
    if(toolbarPanel!=null) {
    	// The processor is detached before the panel is removed, so events still queued on the
    	// panel do not call back into this toolbar after its state was cleared. toolbarPanel is
    	// null afterwards, and methods that call getToolbarPanel() without a check will then
    	// throw.
    	toolbarPanel.clearToolBarProcessor(this);
    	remove(toolbarPanel);
    }
    toolbarPanel=null;
    
   }
  
  

  /**
   * Register script service
   *
   * @param guiScriptService scrpting service we are registering to.
   */
  public void setGuiScriptService(GuiScriptServiceI guiScriptService) {
    mScriptService = guiScriptService;
  }


  /**
   * Get script service
   * @return the scripting service
   */
  public GuiScriptServiceI getGuiScriptService() {
    return mScriptService;
  }


  /**
   * Do nothing for script API method.
   */
  public GuiScriptEventI fireValueChanges() {
    return null;
  }
  
  
  
  /**
   * Get count of buttons (number of components in internalToolbar)
   * @return button component count
   */
  public int getButtonCount() {
    Component[] coms = getInternalToolbar().getComponents();
    if(coms != null) {
      return coms.length;
    } else {
      return 0;
    }
  }


  /**
   * Set focus to button
   * @param fcode function code of button which should get focus.
   *
   * Delegate work to setFocusButton(String fcode)
   */
  public void setFocusOnButton(String fcode) 
  {
  	setFocusButton(fcode);
  }
  
  
  public void setFocusButton(final String fcode) {
  	traceOutput("FOCUS", "SapToolBar.setFocusButton(<"+fcode+">");
  	// use shell to focus the component
  	GuiHostComponentServiceI shell = getGuiHostComponentService();
  	// Bean focus is requested first, through the host shell. The button itself only gets recorded
  	// and scrolled into view afterwards. This throws if no host component service has been set.
  	shell.requestBeanFocus();
  	
  	postAWTwait(new Runnable(){
  		public void run(){
  			Component comp = getToolbarPanel().getComponentFromFCode(fcode);
  			if (comp != null) {
  				// The lookup is repeated on purpose, with the same result as the line before. Only
  				// the non-null result passed on below matters.
  				comp = getToolbarPanel().getComponentFromFCode(fcode);
  				// Passing true records the button as mLastFocusedComp, so the next
  				// requestBeanFocusAWT gives it the focus.
  				scrollComponentVisible(comp, true);
  			}
  		}
   	});  	

  	
   }


  /**
   * trigger button click
   *
   * @param fcode function code of button that should be pressed
   */
  public void pressButton(String fcode) {
    Component comp = getToolbarPanel().getComponentFromFCode(fcode);
    if (comp != null) {
      // FIXME: should be in awt event dispatching thread
      scrollComponentVisible(comp);
      ((SapTBCLButtonI)comp).pressButton();
    }
  }


    
  
  /**
   * Does nothing.
   */
  public void resetPressedToolBarMenuButton() {
  }

  /**
   * Trigger menu button click
   *
   * @param fcode function code
   */
  public void pressContextButton(String fcode) {
    Component comp = getToolbarPanel().getComponentFromFCode(fcode);
    if (comp != null && comp instanceof SapTBCLButtonI) {
      // FIXME: should be in awt event dispatching thread
      scrollComponentVisible(comp);
      ((SapTBCLButtonI)comp).pressContextButton();
    }
  }


  /**
   * Select item from context menu with fcode
   *
   * @param id fcode of the item from the context menus.
   */
  public void selectMenuItem(String id) {
    SapContextMenu menu = getLastMenuVisible();

    if(menu != null) {
      menu.selectContextMenuItem(id);
    } else {
      // 2: triggered by a menu item
      processFCode(id, 2);
    }
  }


  /**
   * Select item from context menu by its text
   *
   * @param menuItemText test of the menu item
   */
  public void selectMenuItemByText(String menuItemText) {
    traceOutput("SapToolBar.selectMenuItemByText(menuItemText)");
    SapContextMenu menu = getLastMenuVisible();
    if(menu != null) {
      String theFCode = menu.getFCodeForMenuItemText(menuItemText);
      if(theFCode != null) {
        selectMenuItem(theFCode);
      }
      // The menu is hidden even when no item matches the text, so a failed lookup still closes it.
      menu.setVisible(false);
    } else {
      traceOutput("SapToolBar.selectMenuItemByText(menuItemText) menu not available");
    }
  }
  
  
  /** 
   * Returns the button-ID at the indicated position.
   * This position is the position relative to the visible buttons, separators are not counted.
   * NULL is returned if the button could not be found.
   * 
   * @param pos one based position among the visible buttons
   * @return fcode of button at pos
   */
  public String getButtonIdFromPosition(int pos) {
  	// Positions are one based, so 0 and negative values never match a button.
  	if(pos<1) {
    	return null;
    }
  	
    Component[] compsOfInternalToolbar = getToolbarPanel().getInternalToolbar().getComponents();
    
    int realCompsFound=0;
    Component comp=null;
    // The loop stops as soon as the pos-th visible non-separator is reached. At that point comp
    // holds that component. Hidden components and separators are skipped and not counted.
    for (int i = 0; (realCompsFound<pos && i<compsOfInternalToolbar.length); i++) { 
    	comp=compsOfInternalToolbar[i];
    	if(comp!=null && !(comp instanceof JSeparator) && comp.isVisible()) {
    		realCompsFound++;
    	}
    }  
      
    // If fewer than pos visible buttons exist, realCompsFound stays below pos and the method
    // returns null. This is so even though comp holds the last component looked at. Example: three
    // visible buttons and pos 5 returns null.
    if( realCompsFound==pos && comp!=null) {
      // Drop menu buttons are checked before AbstractButton because their fcode comes from
      // getFCode(), not from the action command.
      if (comp instanceof SapTBCLToolbarDropMenuButton){
        return ((SapTBCLToolbarDropMenuButton)comp).getFCode();
      } else if (comp instanceof AbstractButton) {
        return ((AbstractButton)comp).getActionCommand();
      }
    } 
    
    // return NULL if component is not part of panel or cannot be returned properly
    return null;
  }
  

  /**
   * Returns the function code of the menu item at the indicated position
   * of the last visible context menu.
   * @param pos zero based position in the menu 
   * @return function code of the menu item, or null if it is no menu item
   */
  public String getMenuItemIdFromPosition(int pos) {
    String fCode = null;
    SapContextMenu menu = getLastMenuVisible ();
    // This throws a NullPointerException when no context menu is currently open.
    Component elem =  menu.getComponent (pos);
    if (elem instanceof SAPMenuItemI) {
      SAPMenuItemI mi = (SAPMenuItemI) elem;
      fCode = 
        mi.getHostComponent ().getMenuBuildingBlock ().getFunctionCode ();
    }
    return fCode;
  }

  /**
   * Helper method to get component of button at given position.
   * 
   * @param pos zero based position in toolbar
   * @return the button component at pos. A runtime exception will
   * 	     be thrown if button does not exist.
   */
  protected Component getButtonComponent(int pos) {
    Component coms[] = getInternalToolbar().getComponents ();

    // Unlike the one-based getButtonIdFromPosition, this index is zero based and counts every
    // child, separators and hidden ones included.
    if(pos >= 0 && pos < coms.length) {
      return coms[pos];
    }
    else {
      throw new RuntimeException("SapToolBar: Button does not exist in toolbar!\n");
    }
  }


  /**
   * return fcode of the button at pos
   *
   * @param pos zero based position in toolbar
   * @return fcode of button.
   */
  public String getButtonId(int pos) {
    String fcode = null;
    Component coms = getButtonComponent(pos);
    if(coms instanceof SapTBCLButtonI) {
      fcode= ((SapTBCLButtonI)coms).getFCode();
    }
    return fcode;
  }


  /**
   * Icon string for the button at pos
   *
   * @param pos zero based position in toolbar
   * @return icon string of the button.
   */
  public String getButtonIcon(int pos) {
    Component coms = getButtonComponent(pos);
    if(coms instanceof SapTBCLButtonI) {
      return ((SapTBCLButtonI)coms).getIconString();
    }
    return "";
  }


  /**
   * Return type of the button.
   *
   * @param pos zero based position in toolbar.
   * @return string describing the button type.
   */
  public String getButtonType(int pos) {
    String bType = null;

    Component cons = getButtonComponent(pos);

    // Whether a component counts as a button is decided by class, in this order. The later branch
    // that tests SapTBCLButton again can never be reached, so "Group" is never returned.
    if(cons instanceof SapTBCLButton) {
      bType = "Button";
    } else if (cons instanceof SapTBCLToolbarDropMenuButton) {
      if (((SapTBCLToolbarDropMenuButton)cons).isDropDownType ()) {
        bType = "ButtonAndMenu";
      } else {
        bType = "Menu";
      }
    } else if (cons instanceof JToolBar.Separator) {
      bType = "Separator";
    } else if (cons instanceof SapTBCLButton) {
      bType = "Group";
    } else if (cons instanceof SapTBCLToggleButton) {
      bType = "CheckBox";
    } else if (cons != null) {
      bType = cons.getClass().toString();
    }

    return bType;
  }


  /**
   * Return enabled state of the button at position pos
   *
   * @param pos zero based position in toolbar
   * @return enabled state, false if it is no button
   */
  public boolean getButtonEnabled(int pos) {
    Component cons = getButtonComponent(pos);
    if(cons instanceof SapTBCLButtonI) {
      return cons.isEnabled();
    }
    return false;
  }


  /**
   * Return the position of the last focused button.
   * 
   * @return -1 if no focused button found!
   */
  public int getFocusedButton() {
    Component[] buttons = getInternalToolbar().getComponents();
    
    // The search runs from the last child backwards, so if more than one child claimed focus the
    // highest index would win.
    for (int i = buttons.length - 1; i >= 0; i--) {
      if (buttons[i] instanceof SapTBCLButtonI &&
          buttons[i].hasFocus()) {
        return i;
      }
    }
    
    return -1;
  }

  
  /**
   * Handle return of component that has focus
   * 
   * @return null if no component of toolbar has focus
   */
  private Component getFocusedButtonComponent()
  {
  	 Component[] buttons = getInternalToolbar().getComponents();
  	 for (int i = buttons.length - 1; i >= 0; i--) 
  	 {
      // A drop menu button is a composite. Focus sits on its inner main or down button, and that
      // inner button is returned instead of the wrapper. This lets focus be restored to the exact
      // part later.
      if (buttons[i] instanceof SapTBCLToolbarDropMenuButton) 
      {
      	SapTBCLToolbarDropMenuButton dBut=(SapTBCLToolbarDropMenuButton)buttons[i];
      	if(dBut.getButton()!=null  && dBut.getButton().hasFocus())
      	{
      		return (Component)dBut.getButton();
      	}
      	else
      	if(dBut.getDownButton()!=null  && dBut.getDownButton().hasFocus()) 
      	{
      		return (Component)dBut.getDownButton();
      	}
      	
      } 
      else
      if(buttons[i].hasFocus()) 
    	{
    		return buttons[i];
    	}
     }
  	 return null;
   }

  
  /**
    * return the button text
    *
    * @param pos position in toolbar
    * @return button text
    */
  public String getButtonText(int pos) {
    Component cons = getButtonComponent(pos);
    if(cons instanceof SapTBCLButtonI) {
      return ((SapTBCLButtonI)cons).getText();
    } else if (cons instanceof JToolBar.Separator) {
      return "";
    }
    return null;
  }


  /**
    * Return checked value of button at position pos
    *
    * @param pos position in toolbar
    * @return checked value of button
    */
  public boolean getButtonChecked(int pos) {
    Component cons = getButtonComponent(pos);
    if(cons != null && cons instanceof AbstractButton) {
      AbstractButton abut = (AbstractButton)cons;
      return abut.getModel().isSelected();
    }
    return false;
  }


  /**
    * Return tool tip string of button at position pos
    *
    * @param pos positon in toolbar
    * @return tool tip string
    */
  public String getButtonTooltip(int pos) {
    Component cons = getButtonComponent(pos);
    if(cons instanceof SapTBCLButtonI) {
      return ((SapTBCLButtonI)cons).getToolTipText();
    }
    return "";
  }


  public DPDataI getButtonGroupData() {
    traceOutput("SapToolBar.getButtonGroupData()");

    return null;
  }


  /**
   * Set button list in <code>DPDataI</code>.
   * Each row describes one button with the columns:
   * <br><blockquote>
   * <ul>
   * <li>1: String - button FCode
   * <li>2: String - button icon string
   * <li>3: String - button tooltip
   * <li>4: Integer - button type, see NWButtonType
   * <li>5: String - empty if the button is enabled
   * <li>6: String - button text
   * <li>7: String - not empty if the button is checked
   * </ul>
   * </blockquote>
   * Each row is added with <code>addButton ()</code>.
   * 
   * @param table button data
   */
  public void setButtonGroupData(DPDataI table) {
    
	  if(traceOutput()) traceOutput("SapToolBar.setButtonGroupData(DPDataI table)");

	  // The list of original children is only started here, when the server sends button data.
	  // Buttons added later through addButton are tracked only from then on.
	  if(mR3Children==null) mR3Children=new ArrayList<Component>();
	  
    try {
      GuiRowSet rowset = table.getDataAsRowSet();

      boolean cont = rowset.next();

      while(cont)
      {

        String strFCode = (String)rowset.getColumnItem(1);
        String strIcon = (String)rowset.getColumnItem(2);
        String strQuickInfo = (String)rowset.getColumnItem(3);
        // Column 4 must hold an Integer. A null or a different type throws, which the catch below
        // turns into a trace line, ending the import of the remaining rows.
        int nType = ((Integer)rowset.getColumnItem(4)).intValue();

        // Type 7 is not created as a vertical toolbar. NWButtonType.getType and BUTTONSID.getType
        // both map it to a plain Button.
        if(traceOutput() && nType == 7 ) {
          traceOutput("SapToolbar.addToolbarComponent) *** ignoring HACK to create an vertical TB (Outlook style) ***");
        }
        // Enabled is encoded the other way round from checked. An empty column 5 means enabled,
        // and a non-empty column 7 means checked. A null in either column throws and stops the
        // loop.
        boolean bEnabled = ((String)rowset.getColumnItem(5)).equals("");
        String strText = (String)rowset.getColumnItem(6);
        boolean bChecked = !((String)rowset.getColumnItem(7)).equals("");

        addButton(strFCode, strIcon, bEnabled,
                  nType, strText, strQuickInfo,
                  bChecked);

        cont = rowset.next();
      }

    } catch (Exception e) {
      errorOutput("caught Exception in setButtonGroupData : " + e);

    }


  }


  /**
    * Set buttons 3d flag
    *
    * @param threeDButtons flag
    */
  public void set3DButtons(boolean threeDButtons) {
    if(traceOutput()) traceOutput("SapToolBar.set3DButtons(boolean threeDButtons="+threeDButtons+")");

    getToolbarPanel().set3DButtons (threeDButtons);
  }


  /**
    * Get 3d button flag of buttons
    *
    * @return the flag 
    */
  public boolean is3DButtons() {
    boolean ret = getToolbarPanel().is3DButtons ();

    if(traceOutput()) traceOutput("SapToolBar.is3DButtons() => " + ret);

    return ret;
  }


  /**
   * Set display mode
   *
   * @param displayMode 0 horizontal, 1 vertical
   */
  public void setDisplayMode(int displayMode) {
    traceOutput("SapToolBar.setDisplayMode( " + (displayMode == 0?"horizontal":"vertical"));
    setOrientation (displayModeToOrientation (displayMode));
  }


  /**
   * Get display mode
   *
   * @return display mode
   */
  public int getDisplayMode() {
    int ret = orientationToDisplayMode (getOrientation ());

    traceOutput("SapToolBar.getDisplayMode() => " + (ret == 0?"horizontal":"vertical"));
    return ret;
  }


  /**
   * Put the toolbar aligned to the right side of the frame.
   *
   * @param align 1 - right, 0 - left
   */
  public void setAlignRight(int align) {
    if(traceOutput())
        traceOutput("SapToolBar.setAlignRight( " + (align == 1?"RIGHT":"LEFT") + " )");

    // Any align value other than 1 does nothing. It does not reset the toolbar to left alignment.
    if(align == 1) {
      // Right alignment uses the alignment along the toolbar's own axis. That axis is X when
      // horizontal and Y when vertical, and 1.0 puts the toolbar at the far end.
      if (getDisplayMode() == 0) {
        // Horizontal toolbar
        getToolbarPanel().getInternalToolbar ().setAlignmentX (1.0f);
      } else if(getDisplayMode() == 1) {
        // Vertical toolbar
        getToolbarPanel().getInternalToolbar ().setAlignmentY (1.0f);
      } else {
        if (traceOutput())
            traceOutput("SapToolBar.setAlignRight() RIGHT not allowed in display mode " +
                getDisplayMode());
      }
    }
  }


  /**
   * Add a button at the end
   *
   * @param strFCode button function code
   * @param strIcon button icon.
   * @param bEnabled button enabled state.
   * @param nType button type, see NWButtonType.
   * @param strText button text.
   * @param strQuickInfo button tooltip.
   * @param bChecked checked state for Togglebtn or Dropmenu (context button)
   */
  public void addButton(final String strFCode, final String strIcon, final boolean bEnabled,
                        final int nType, final String strText,
                        final String strQuickInfo, final boolean bChecked) {
    traceOutput("SapToolBar.addButton(String strFCode= <" + strFCode + ">, String strIcon=" + strIcon +
                 ", boolean bEnabled=" + bEnabled + ", int nType=" + nType +
                 ", String strText=" + strText + ", String strQuickInfo=" + strQuickInfo +
                 ", boolean bChecked=" + bChecked + ")");
    
    // Components are created and added on the event thread, and the caller waits. This keeps the
    // order of calls the same as the order of buttons, even when buttons are added from another
    // thread.
    postAWTwait(new Runnable(){
      public void run(){
    	  Component comp = getToolbarPanel().createComponent(strFCode, strIcon,
    			  bEnabled, nType, strText, strQuickInfo, bChecked);

          // add separator to the toolbar if it is the last button
          // in the button group.

    if (getToolbarPanel().isLastButtonInGroup()) {
      	String sepFC=BUTTONSID.Separator.getPers();
        SapTBCLSeparator sep = getToolbarPanel().getInternalToolbar().createTBCLSeparatorSeparator(sepFC);
        addOrgR3Children(sep);
        getToolbarPanel ().getInternalToolbar ().add (sep);
      }
      
      // The button is recorded and given its GUI peer before it is added. This way its Personas id
      // exists as soon as it becomes visible. The cast assumes createComponent always returns a
      // SapTBCLButtonI, separators included.
      addOrgR3Children(comp);
      getOrCreateChildGuiComponentFcode((SapTBCLButtonI)comp, strFCode);
      getToolbarPanel().getInternalToolbar ().add(comp);
      }
    });
  }
  
  

  /**
   * Add new separator
   *
   * Adding separator is same as adding a new button with the
   * separator function code and the separator button type.
   */
  public void addSeparator() {
	  // A separator uses the Personas separator id as its fcode. So several separators share one
	  // fcode until setupSeperatorFcode numbers them.
	  addButton(BUTTONSID.Separator.getPers(), null, true, BUTTONSID.Separator.getNWType(), null, null, false);
  }


  /**
   * Deletes all buttons from toolbar.
   */
  public void deleteAllButtons() {
    traceOutput("SapToolBar.deleteAllButtons()");
    getToolbarPanel().deleteAllComponents();
    // Clearing rather than nulling keeps the original-child order working for buttons added later.
    if(mR3Children!=null) mR3Children.clear();
  }


  /**
   * Delete button or separator given by fCode.
   *
   * @param strFCode button function code.
   */
  public void deleteButton(String strFCode) {
    traceOutput("SapToolBar.deleteButton(String strFCode=" + strFCode + ")");
    Component compDeleted = getToolbarPanel().deleteComponent(strFCode);
    if(compDeleted!=null) removeOrgR3Children(compDeleted);
  }


  /*
   * *************************************************************************
   * *************************************************************************
   * 
   * PERSONAS & LAYOUT methods 
   * 
   * *************************************************************************
   * *************************************************************************
   */

  
  /**
   * Set visibility of button.
   *
   * @param fCode function code of button.
   * @param visible visible flag.
   */
  
  public void setButtonVisible(String fCode, boolean visible) {
    traceOutput("SapToolBar.setButtonVisible(String fCode="+fCode+", boolean visible="+visible+")");
    // An unknown fcode is ignored without error. The change goes through the GUI peer, so Personas
    // sees it too.
    SapTBCLButtonI comp = (SapTBCLButtonI)getToolbarPanel().getComponentFromFCode(fCode);
    if(comp==null) return;
    
    // Visibility is set asynchronously, so it may not have applied yet when this method returns.
    // State and info changes below wait for completion instead.
    postAWT(new Runnable(){
      public void run(){
    	  // The peer id is the type prefix plus the fcode, for example "btn" plus "SAVE" gives
    	  // "btnSAVE". It is only used if the button has no peer yet.
    	  String id = comp.getType()+fCode;
    	  GuiSapToolBarComponent gcomp = (GuiSapToolBarComponent)getOrCreateChildGuiComponent(comp,id);
    	  gcomp.setVisible(visible);
    	  }
    	  });
    }  
  
  
  public void setButtonState(String fCode,boolean bEnabled,boolean bChecked) {
	    traceOutput("SapToolBar.setButtonState(String fCode="+fCode+", boolean bEnabled="+bEnabled+", boolean bChecked="+bChecked+")");
	    SapTBCLButtonI comp = (SapTBCLButtonI)getToolbarPanel().getComponentFromFCode(fCode);
	    if(comp==null) return;
	    
	    postAWTwait(new Runnable(){
	      public void run(){
	    	  String id = comp.getType()+fCode;
	    	  GuiSapToolBarComponent gcomp = (GuiSapToolBarComponent)getOrCreateChildGuiComponent(comp,id);
	    	  gcomp.setChangeable(bEnabled);
	    	  gcomp.setSelected(bChecked);
	    	  }
	    	  });
	}  
  
  
  /**
   * Set button details.
   *
   * @param fCode function code of button.
   * @param strIcon button icon.
   * @param text button text.
   * @param quickInfo button tooltip text.
   */
  
  public void setButtonInfo(String fCode, final String strIcon, final String text, final String quickInfo) {
    traceOutput("SapToolBar.setButtonInfo(fCode=<"+fCode+">, strIcon=<"+strIcon+">, text=<"+text+">, String quickInfo=<"+quickInfo+">)");
    SapTBCLButtonI comp = (SapTBCLButtonI)getToolbarPanel().getComponentFromFCode(fCode);
    if(comp==null) return;
    
    postAWTwait(new Runnable(){
        public void run(){
			  String id = comp.getType()+fCode;
			  GuiSapToolBarComponent gcomp = (GuiSapToolBarComponent)getOrCreateChildGuiComponent(comp,id);
			  // An empty icon string keeps the current icon, while text and tooltip are always
			  // replaced. A null strIcon throws here.
			  if (strIcon.length()>0) {
			      gcomp.setIconString(strIcon);
			    }
			    gcomp.setText(text);
			    gcomp.setTooltip(quickInfo);
    	  }
    	  });
  }


  /**
   * Set orientation of toolbar horizontal/vertical.
   *
   * @param orientation orientation.
   */
  public void setOrientation(int orientation) {

    traceOutput("SapToolBar.setOrientation(int orientation="+orientation+")");

    // Values other than HORIZONTAL or VERTICAL are ignored, including the -1 that
    // displayModeToOrientation returns for unknown display modes.
    if (orientation != JToolBar.HORIZONTAL &&
        orientation != JToolBar.VERTICAL) {
      return;
    }
    getToolbarPanel().setOrientation(orientation);
    uppdateAdd();
  }


  /**
   * Get orientation of toolbar horizontal/vertical.
   *
   * @return orientation type of orientation
   */
  public int getOrientation() {
    int ret = getInternalToolbar().getOrientation();
    traceOutput("SapToolBar.getOrientation() => " + ret);
    return ret;
  }
  
     
  private void uppdateAdd(){
    // The panel is removed and added again so that its constraint follows the orientation. The
    // BorderLayout constraints are ignored by the BoxLayout this panel uses.
    remove(getToolbarPanel());
    if (getOrientation() == JToolBar.HORIZONTAL) {
    	add(getToolbarPanel(), BorderLayout.NORTH);
    } else {
    	add(getToolbarPanel (), BorderLayout.CENTER);
    }
  }


  /**
   * Override setBounds to pass the bounds to the gui component.
   *
   * @param x component bounds
   * @param y component bounds
   * @param w component bounds
   * @param h component bounds
   */
  public void setBounds (int x, int y, int w, int h) {
    if(traceOutput()) traceOutput("SapToolBar.setBounds(int x="+x+", int y="+y+", int w="+w+", int h="+h+")");

    super.setBounds(x, y, w, h);

    // Bounds are mirrored to the GUI peer with every layout, so scripting reads the current
    // geometry.
    getOrCreateGuiComponent().setGuiBoundsRect(new GuiRectangle(x, y, w, h, GuiMetric.PIXEL));
  }


  /**
   * Set opaque flag of toolbar.
   *
   * Override default handling.
   * @param opaque opaque flag.
   */

  public void setOpaque (boolean opaque) {
    traceOutput("SapToolBar.setOpaque(boolean opaque="+opaque+")");
    super.setOpaque(opaque);

    // setOpaque is also called from init before the panel exists, so the null checks are needed.
    if (getToolbarPanel() != null)
      getToolbarPanel().setOpaque(opaque);

    if(getInternalToolbar() != null)
      getInternalToolbar().setOpaque(opaque);
  }
  
  /**
   * Add event listener .
   *
   * @param l event listener
   */

  public void addSapToolBarListener(SapToolBarListener l) {
    mSapToolBarListeners.addElement(l);
  }

  /**
   * Remove event listener .
   *
   * @param l event listener
   */
  public void removeSapToolBarListener(SapToolBarListener l) {
    mSapToolBarListeners.removeElement(l);
  }


  /**
   * Trigger of an event source: 1 button, 2 menu item, 0 other.
   */
  private int getTrigger(Object obj) {
    int trigger = 0;

    // JButton is checked after JMenuItem, so a source that is both counts as a button (1).
    // Everything else counts as 0.
    if(obj instanceof JMenuItem) {
      trigger = 2;
    }

    if(obj instanceof JButton) {
      trigger = 1;
    }

    return trigger;
  }


  /**
   * Process toolbar events.
   *
   * @param e action event.
   * @see javax.swing.JComponent
   */
  public void process (ActionEvent e) {
    // Always 1 in case of a real toolbar button, as described
    // by the doc for trigger.
    int trigger = getTrigger(e.getSource());

    if (e.getSource() instanceof AbstractButton) {
      AbstractButton but = (AbstractButton)e.getSource();
      // This cast assumes every AbstractButton source uses a DefaultButtonModel. The group found
      // here is only traced.
      ButtonGroup bg = ((DefaultButtonModel)but.getModel()).getGroup();
      if (bg!=null) {
        traceOutputPersonas("SapToolBar.process() ButtonGroup: "+bg);
      }
    }

    String buttonId=null;
    Object src = e.getSource();
    if(src instanceof SapTBCLButtonI ) {
      buttonId = ((SapTBCLButtonI)src).getGuiComponent().getId();
    }
    processFCode(e.getActionCommand(), trigger,buttonId);
  }


  /**
   * Process context menu button from script. 
   *
   * Separate processing will be done since
   * the context menu processing is delegated to the server.
   *
   * @param button menu button.
   */
  public void processScriptContextButton(SapTBCLToolbarDropMenuButton button)
  {
    scrollComponentVisible(button);

    processDropDownImpl (button.getFCode(), button.getPopAtXY().x, button.getPopAtXY().y, button);
  }


  /**
    * Handle function code click on menu in toolbar context button case
    *
    * It will send <code>DropDownClickedEvent</code> to <code>SapToolBarListener</code>
    * which is, in this case, <code>SapShell</code>.
    * <p>
    * Then should be files GPRS and MR.
    * By design processing will await on GPRS from the server, after that
    * will continue method MR. If opening menu (MR) from the scripting, separate code
    * is needed to handle correctly on the List (GPRS) return from the server.
    * </p>
    * @param fcode function code of context button
    * @param x x coord for context menu
    * @param y y coord for context menu
    * @param fCodeContextListener button listener
    * @see FCodeSender
    */
  public void processDropDown(String fcode, int x, int y, FCodeSender fCodeContextListener) {
    // A Personas onClick script on the menu part (fcode plus "_menu") takes over the click. The
    // normal drop-down only runs when no script handled it.
    if(!this.firePersonasOnClick(fcode+BUTTONSID.MENUBUT)) {
      processDropDownImpl(fcode, x,y, fCodeContextListener);
    }
  }

  private void processDropDownImpl(String fcode, int x, int y, FCodeSender fCodeContextListener) {
    traceOutput("SapToolBar.processDropDown(String fcode="+fcode+", int x="+x+", int y="+y+
    		", FCodeSender fCodeContextListener="+fCodeContextListener+")");
     

    // A second click while a menu is already open is ignored, so two menus never stack up.
    if(isContextMenuVisible()) {
      return;
    }

    if (isEventsLocked()) {
      traceOutput("SapToolBar.processDropDown() => not processed, because eventLocked"+Thread.currentThread().getName());
      return;
    }

    GuiHostComponentServiceI shell = getGuiHostComponentService ();
    Object source = fCodeContextListener;
    mContextProxy = null;
    
    String buttonId=null;

    // This cast assumes the listener is always a drop menu button. Any other FCodeSender throws
    // here.
    GuiVComponent host = SAPRadioButton.getHostComponent((SapTBCLToolbarDropMenuButton)fCodeContextListener);
    if (host instanceof GuiDropDownButton) {
      source = ((GuiDropDownButton)host).getAWTComponent();
      // Handle new Dropdown button type because we have setup a expected combination
      // of components (in this case the JPopupMenu).
      SapTBCLToolbarDropMenuButton ddb = ((SapTBCLToolbarDropMenuButton)fCodeContextListener);
      mContextProxy = ddb.getMenuButton();
      if(mContextProxy != null) {
    	// The menu is anchored at the bottom-left of the menu button, so the coordinates passed in
    	// are replaced.
    	x = 0;
        y = mContextProxy.getHeight();
      }
      
      buttonId=((GuiDropDownButton)host).getId();
      buttonId=buttonId+"/" + BUTTONSID.SUBMNU;
      
    } else if (shell == null) {
      // stand-alone: no host shell takes the context menu event source
    } else if(source instanceof SapTBCLButtonI) {
      SapTBCLButtonI awtBut=(SapTBCLButtonI)source;
      shell.setContextMenuEventSource(awtBut.getGuiComponent());
      buttonId=awtBut.getGuiComponent().getId();
      buttonId=buttonId+"/" + BUTTONSID.SUBMNU;
    } else {
      BasicComponent guiComp = new GuiButton();
      // Without a real button peer, a throwaway GuiButton is given a scripting id made from the
      // shell id, "btn" and the fcode. This gives the shell an event source.
      guiComp.setScriptingID(shell.getId() + "/"+BUTTONSID.Button.getPers()+ fcode);
      shell.setContextMenuEventSource(guiComp);
    }

    mContextListener = null;
    Point calcPoint = new Point(x,y);
    //Let's convert the points to SapToolBar's coordinates
    if(getInternalToolbar() != null && mContextProxy == null) {
      Component fromComp = getInternalToolbar();
      calcPoint = SwingUtilities.convertPoint(fromComp, x, y, this);
      traceOutput("   converted x=" + calcPoint.x + ", y=" + calcPoint.y + "   from: " + fromComp);
    }

    DPDataI menu;

      // A cached static menu is shown right away, without asking the listeners or the server.
      if((menu = staticCtxMenus.get(fcode)) != null) {
        mContextListener = fCodeContextListener;
        lastStaticButton = fcode;
        trackStaticMenu(menu, calcPoint.x, calcPoint.y);
        return;
      }

      // mContextListener was reset to null a few lines above, so this early return cannot trigger
      // in this method.
      if (mContextListener != null) {
        // processing already started.
        return;
      }

      // The listener is kept until the server's answer reaches trackContextMenu. There it gets the
      // popup listener and is then cleared.
      mContextListener = fCodeContextListener;

      Enumeration<SapToolBarListener> e = mSapToolBarListeners.elements();

      while(e.hasMoreElements()) {
        e.nextElement().dropDownClicked(new DropDownClickedEvent(source, fcode, calcPoint.x, calcPoint.y,buttonId));
      }
  }
  
  
  
  /** 
   * Drop down needs a GuiEncEvent to send id data back to the server.
   * @param comp the component id
   * @param originalComponent the original component
   * @param bSend send the event to the listeners instead of returning it
   * @return return the encEvent to be processed by the component
   */
  private GuiEncEvent processDropDownImpl(GuiVComponentI comp, SapTBCLButtonI originalComponent, boolean bSend) {
	 
	 // Only drop menu buttons are handled here. Other button types give null, and the caller then
	 // keeps its original event.
	 if (!(originalComponent instanceof SapTBCLToolbarDropMenuButton)) return null;
	 

	  SapTBCLToolbarDropMenuButton orgComponent=(SapTBCLToolbarDropMenuButton)originalComponent;

	  traceOutput("SapToolBar.processDropDown(String fcode="+orgComponent.getFCode()+", int x="+comp.getXPos()+", int y="+comp.getYPos()+
			  ", FCodeSender fCodeContextListener="+orgComponent+")");

	  if (isEventsLocked()) {
		  traceOutput("SapToolBar.processDropDown() => not processed, because eventLocked"+Thread.currentThread().getName());
		  return null;
	  }

	  GuiHostComponentServiceI shell = getGuiHostComponentService ();
	  shell.setContextMenuEventSource(comp);
	  mContextListener = null;
	  String buttonId=null;

	  buttonId=comp.getId();
	  buttonId=buttonId+"/" + BUTTONSID.SUBMNU;

	  Component proxyAWT=null;
	  if( comp instanceof GuiSapToolBarComponent ) proxyAWT=((GuiSapToolBarComponent) comp).getAWTComponent();
	  else
		  if( comp instanceof GuiVComponent ) {
			  GuiVComponent vComp=(GuiVComponent) comp;
			  proxyAWT=vComp.getAWTComponent();
		  }
		  else return null;
	  // fromComp is only used for tracing. The menu is anchored at the bottom-left of the proxy.
	  Component fromComp = proxyAWT.getParent();
	  Point calcPoint = new Point(0, proxyAWT.getHeight());
	  
	  if(traceOutput()) traceOutput("   converted x=" + calcPoint.x + ", y=" + calcPoint.y + "   from: " + fromComp);
      

	  DPDataI menu;

	  if((menu = staticCtxMenus.get(orgComponent.getFCode())) != null) {
		  mContextListener = orgComponent;
		  mContextProxy = proxyAWT;
		  lastStaticButton = orgComponent.getFCode();
		  trackStaticMenu(menu, calcPoint.x, calcPoint.y);
		  return null;
	  }

	  if (mContextListener != null) {
		  // processing already started.
		  return null;
	  }

	  mContextListener = orgComponent;
	  mContextProxy = proxyAWT;

	  GuiEncEvent guiEncEvent = null;
	  
	  Enumeration<SapToolBarListener> e = mSapToolBarListeners.elements();
	  while(e.hasMoreElements() ) {
    	  // With bSend false, each listener is asked for an encoded event and the last answer
    	  // wins. With bSend true the event is sent, and null is returned.
    	  DropDownClickedEvent ddEvent= new DropDownClickedEvent(orgComponent, orgComponent.getFCode(), calcPoint.x, calcPoint.y, buttonId);
    	if( bSend ) e.nextElement().dropDownClicked(ddEvent);
    	else guiEncEvent=e.nextElement().getEventDropDownClicked(ddEvent);
	  }
	return guiEncEvent;
}
  
  
  
  

  /**
   * Process common button event.
   *
   * Handle button events from non-context buttons.
   *
   * @param fcode unique button function code.
   */
  public void processFCode(String fcode) {
	if(traceOutput()) traceOutput("SapToolbar.processFCode(String fcode="+fcode+")");
	// Personas takes over only when an onClick script fired. Otherwise the click is passed on to
	// the listeners as usual.
	if(!firePersonasOnClick(fcode)) {
		int _trigger = 0;
		String buttonId=null;
		
		Component comp = getToolbarPanel().getComponentFromFCode(fcode);
		    if( comp != null ) {
		    	if(comp instanceof SapTBCLButtonI ) {
		    		SapTBCLButtonI cButton=(SapTBCLButtonI)comp;
		    		buttonId=cButton.getGuiComponent().getId();
		    	}
		    	
		      // The trigger comes from the component's class, not from a real event source. A drop
		      // menu button that is not a JButton gives 0.
		      _trigger = getTrigger( comp);
		    }
		processFCodeImpl(new FunctionSelectedEvent(this, fcode, _trigger, false, buttonId));
	  }
  }


  /**
   * Process common button event.
   *
   * Handle button events from non-context buttons.
   *
   * @param fcode unique button function code.
   * @param trigger 1 button, 2 menu item, 0 other
   */
  public void processFCode(String fcode, int trigger) {
	 traceOutput("SapToolbar.processFCode(String fcode="+fcode+", int trigger="+trigger+")");
	 if(!this.firePersonasOnClick(fcode)) {
		 processFCodeImpl (new FunctionSelectedEvent(this, fcode, trigger, false, null));
	 }
   }
   
  
  public void processFCode(String fcode, int trigger, String buttonId) {
	    traceOutput("SapToolbar.processFCode(String fcode="+fcode+", int trigger="+trigger+")");
	    if(!this.firePersonasOnClick(fcode)) {
	      processFCodeImpl (new FunctionSelectedEvent(this, fcode, trigger, false,buttonId));
	    }
	  }


  public void processScriptFCode(SapTBCLButtonI button) {
    if(traceOutput()) traceOutput("SapToolbar.processScriptFCode(String fcode="+button.getFCode()+")");
    scrollComponentVisible ((java.awt.Component) button);
    // Script-driven events are marked true in the fourth argument, so listeners can tell them
    // apart from user clicks. The Personas onClick check is skipped here.
    processFCodeImpl (new FunctionSelectedEvent (this, button.getFCode(), getTrigger(button),true,button.getGuiComponent().getId()));
  }


  private void processFCodeImpl(FunctionSelectedEvent event)  {
    Enumeration<SapToolBarListener> e = mSapToolBarListeners.elements();

    while (e.hasMoreElements()) {
      // Each listener gets its own copy, so a change made by one listener does not show up for the
      // next one.
      FunctionSelectedEvent eventCopy=new FunctionSelectedEvent(event);
      e.nextElement().functionSelected(eventCopy);
    }
  }


  public void traceOutput(String s) {
    if (com.sap.platin.trace.T.race(SapToolBar.TRACE_STRING_TOOLBAR)) {
      traceOutput(SapToolBar.TRACE_STRING_TOOLBAR,s);
    }
  }
  public void traceOutput(String key, String s) {
      // Every line is prefixed with the instance number, so output from several toolbars can be
      // told apart.
      com.sap.platin.trace.T.race(key,TBCL_instanceNumber+" "+s);
  }
  static boolean traceOutput() {
   return com.sap.platin.trace.T.race(SapToolBar.TRACE_STRING_TOOLBAR);
  }

  public void traceOutputPersonas(String s) {
 	      com.sap.platin.trace.T.race(SapToolBar.TRACE_STRING_TOOLBAR_PERS,TBCL_instanceNumber+" "+s);
 	  }
 	  static boolean traceOutputPersonas() {
 	   return com.sap.platin.trace.T.race(SapToolBar.TRACE_STRING_TOOLBAR_PERS);
 	  }
  
  void errorOutput(String s) {
    com.sap.platin.trace.T.raceError(TBCL_instanceNumber+" "+s);
  }
  




  /**
   *
   * <code>GuiAmbiPropsChangeListener</code> interface implementation
   *
   */

  /**
   * Repaint.
   */
  public void borderChanged() {
    traceOutput("SapToolBar.borderChanged()");
    repaint();
  }

  /**
   * Repaint.
   */
  public void colorChanged() {
    traceOutput("SapToolBar.colorChanged()");
    repaint();
  }

  /**
   * Layout again.
   */
  public void dimensionChanged() {
    traceOutput("SapToolBar.dimensionChanged()");
    doLayout();
  }


  /**
   * Pass the font change to the toolbar panel.
   */
  public void fontChanged() {
    traceOutput("SapToolBar.fontChanged()");
    getToolbarPanel().fontChanged();
    invalidate();
  }


  /**
   * Repaint.
   */
  public void iconChanged() {
    traceOutput("SapToolBar.iconChanged()");
    repaint();
  }


  /**
   * Repaint.
   */
  public void insetsChanged() {
    traceOutput("SapToolBar.insetsChanged()");
    repaint();
  }


  /**
   * Trace only.
   */
  public void intChanged() {
    traceOutput("SapToolBar.intChanged()");
  }


  /**
   * Trace only.
   */
  public void stringChanged() {
    traceOutput("SapToolBar.stringChanged()");
  }


  /**
   * Trace only.
   */
  public void objectChanged() {
    traceOutput("SapToolBar.objectChanged()");
  }


  /******************************************************************************
   * GuiServiceUserI implementation
   ******************************************************************************/

  /**
   * Setter for GuiService.
   *
   * @param guiService guiService of the component
   * @see GuiServiceUserI
   */
  public void setGuiService(GuiServiceI guiService) {
    this.guiService = guiService;

    getToolbarPanel().setGuiService(guiService);
  }


  /**
   * Getter for GuiService.
   *
   * @return GuiService of the component
   * @see GuiServiceUserI
   */
  public GuiServiceI getGuiService() {
    return guiService;
  }

  /*
   * GuiHostComponentServiceConsumerI interface implementation
   */
  public void setGuiHostComponentService(GuiHostComponentServiceI service) {
    mGuiHostComponentService = service;
  }  
  
  public GuiHostComponentServiceI getGuiHostComponentService() {
    return mGuiHostComponentService;    
  }
  
  /******************************************************************************
   * ToolBarProcessor interface implementation
   ******************************************************************************/

  /**
   * Implementation of processor interface.
   * Just to locally handle locking of the event processing.
   * That is to prevent events to be processed when the lock has
   * been set by scripting.
   */

  public void lockEvents() {
    traceOutput("SapToolBar.lockEvents()");
    setEventsLocked(true);
  }


  /**
   * Unlock events
   * <p>
   * If there is a context menu waiting to be displayed on the screen
   * we display it in this function, otherwise it is hidden.
   */
  public void unlockEvents() {
    traceOutput("SapToolBar.unlockEvents()");
    setEventsLocked(false);

    // Show or hide a context menu that was prepared while events were locked.

    if(getLastMenuVisible() != null) {
      // contextMenuShow is only set by trackContextMenu while events are locked. Otherwise a menu
      // that is still open is closed on unlock.
      if(contextMenuShow) {
        getLastMenuVisible().show ();
        GuiHostComponentServiceI shell = getGuiHostComponentService ();
        // The shell is asked for focus after showing, so keyboard input goes to the opened menu.
        if(shell!=null )shell.requestBeanFocus ();
      } else {
        getLastMenuVisible().hide ();
      }
    }
       
    contextMenuShow = false;
  }


  private void setEventsLocked(boolean newLocked) {
	// The focused button is only captured when going from unlocked to locked, so nested lock calls
	// do not overwrite it. A null result keeps the earlier remembered component.
	if( !eventsLocked && newLocked ) {  
		Component comp= getFocusedButtonComponent();
		if(comp!=null) mLastFocusedComp=comp;
	}
    eventsLocked = newLocked;
  }


  boolean isEventsLocked() {
    return eventsLocked;
  }

  
  /******************************************************************************
   *
   * Setters and getters for needed data.
   *
   ******************************************************************************/

  /**
    * Set system name of the panel to be used
    * to define the look&feel.
    *
    * @param system system name
    */
  public void setSystem(String system) {
    this.system = system;
    putClientProperty("system", this.system);
    if(toolbarPanel!=null) toolbarPanel.setSystem(this.system);

    if(getLastMenuVisible() != null)
      getLastMenuVisible().setSystem(this.system);
  }

  /**
   * Set client string of the panel to be used
   * to define the look&feel.
   *
   * @param client client string.
   */
  public void setClient(String client) {
    this.client = client;
    putClientProperty("client", this.client);
    // The client string is handed to the panel and the menu through setSystem, not through a
    // separate client setter.
    if(toolbarPanel!=null) toolbarPanel.setSystem(this.client);

    if(getLastMenuVisible() != null)
      getLastMenuVisible().setSystem(this.client);
  }

  /**
   * Set theme string of the panel to be used
   * to define the look&feel.
   *
   * @param theme theme string.
   */
  public void setTheme(String theme) {
    this.theme = theme;
    putClientProperty("theme", this.theme);
    if(toolbarPanel!=null) toolbarPanel.setTheme(this.theme);

    if(getLastMenuVisible() != null)
      getLastMenuVisible().setTheme(this.theme);
  }

  /**
   * Set schemeData on the active context menu
   */
  protected void updateSchemeData () {
    if(getLastMenuVisible() != null) {
      getLastMenuVisible().setSystem(this.system);
      getLastMenuVisible().setTheme(this.theme);
    }
  }


  public void requestBeanFocus() {
    if (traceOutput()) traceOutput("SapToolBar.requestBeanFocus()");
    postAWTwait(() -> requestBeanFocusAWT());
  }
  
  private void requestBeanFocusAWT() {
	    // While a menu is open the focus is left where it is, and the remembered component is kept
	    // for later.
	    if (lastMenuVisible != null && lastMenuVisible.isVisible()) {
	      traceOutput("SapToolBar.requestBeanFocusAWT() menu is visible");
	    } else {
	    	Component toFocus = mLastFocusedComp;
	    	// The remembered component is used only once. The next request falls back to the first
	    	// component of the focus cycle.
	    	mLastFocusedComp=null;
	      if(toFocus==null) {
	        FocusTraversalPolicy ftp = 
	          KeyboardFocusManager.getCurrentKeyboardFocusManager().getDefaultFocusTraversalPolicy();
	        toFocus=ftp.getFirstComponent(this);
	      }

	      if( toFocus!=null && !toFocus.isFocusOwner() ) {
	        toFocus.requestFocusInWindow ();
	      }
	      if(com.sap.platin.trace.T.race("FOCUS")) com.sap.platin.trace.T.race("FOCUS", "SapToolBar.requestBeanFocusAWT() for: "+toFocus);
	      if (traceOutput()) traceOutput("SapToolBar.requestBeanFocusAWT() for: "+toFocus);
	    }

  }

  public String getBeanSubtype () {
    return WrapperInfo.getBeanSubtype (this.getClass () );
  }


  public ToolbarPanel getToolbarPanel() {
	return toolbarPanel;
  }

  
  /**
   * Getter for the <code>InternalToolbar</code> object.
   *
   * @return created internalToolbar
   */
  public ToolBarInt getInternalToolbar() {
	if(getToolbarPanel() != null) {
      return getToolbarPanel().getInternalToolbar ();
    }
	return null;
  }


  /**
   * Convert a display mode to the toolbar orientation.
   *
   * @param displayMode
   * @return orientation, -1 for an unknown display mode
   */
  public static final int displayModeToOrientation(int displayMode) {
    int orientation = -1;

    if(displayMode == 0) {
       orientation = JToolBar.HORIZONTAL;
     } else if(displayMode == 1) {
       orientation = JToolBar.VERTICAL;
     }
  
    return orientation;
  }


  /**
   * Convert a toolbar orientation to the display mode.
   *
   * @param orientation intended orientation
   * @return display mode for the corresponding orientation, -1 for an unknown orientation
   */
  public static final int orientationToDisplayMode(int orientation) {
    int displayMode = -1;

    if(orientation == JToolBar.HORIZONTAL) {
      displayMode = 0;
    } else if(orientation == JToolBar.VERTICAL) {
      displayMode = 1;
    }

    return displayMode;
  }


  /**
   ********************** context menu support for toolbar ************************
   */


  /**
   * Set static menu for button identified by fCode.
   * <p>
   * Static menu method in fact caches the menu, that is,
   * the data that will display the menu.
   * <p>
   * Buildup of the menu is done in the method <code>trackStaticMenu</code> invocation.
   *
   * @param fCode button function code
   * @param ctxMenu data describing the menu to be shown
   */
  public void setStaticCtxMenu(String fCode, DPDataI ctxMenu) {
      traceOutput("SapToolBar.setStaticCtxMenu(String fCode="+fCode+", DPDataI ctxMenu");
      
      staticCtxMenus.put(fCode, ctxMenu);
  }


  /**
   * Build and show a cached static menu.
   *
   * @param ctxMenu data describing the menu
   * @param xPos x coord where the menu should be displayed
   * @param yPos y coord where the menu should be displayed
   */
  public void trackStaticMenu(DPDataI ctxMenu, int xPos, int yPos) {
    traceOutput("SapToolBar.trackStaticMenu(SapContextMenu menu, xPos="+xPos+", yPos="+yPos+")");
    GuiContextMenu guiContextMenu =
      getGuiHostComponentService().buildAndSetContextMenu(ctxMenu, getGuiService());
    SapContextMenu contextMenu =
      (SapContextMenu)guiContextMenu.getSAPContextMenu();

    contextMenu.setGuiService(getGuiService());
    contextMenu.addSapContextMenuListener(this);
    getGuiHostComponentService().finalizeContextMenu();

    if( mContextListener!=null ) {
    	// The sending button is shown pressed while the menu is open. Its popup listener is
    	// expected to release it when the popup closes.
    	mContextListener.setButtonDown(true);
    	try {
    	((JPopupMenu)contextMenu).addPopupMenuListener(mContextListener);
    	} catch (Exception ex) {
    		errorOutput("SapToolBar.trackStaticMenu(...) => error when registrating popupmenu listener: "+ ex);
    	}
    }

    contextMenu.show(this, xPos, yPos);
    setLastMenuVisible(contextMenu);
    mContextListener=null;
  }
  


  /**
   * Show context menu in response to <code>GPRS</code> drop menu click event.
   *
   * Context menu built from the information from <code>DPDataI</code> will be 
   * initialized and event handled registered, and context menu will be displayed.
   * 
   * Note also that SapToolbar implements SapContextMenu interface which
   * specific is the creation of <code>SapContextMenu</code> menu.
   *
   * @param data contains information for the menu
   * @param xPos x coord where the menu should be displayed
   * @param yPos y coord where the menu should be displayed
   */
  public void trackContextMenu(DPDataI data, int xPos, int yPos) {
    GuiHostComponentServiceI hostComponent = getGuiHostComponentService();

    traceOutput("SapToolBar.trackContextMenu(DPDataI data, xPos="+xPos+", yPos="+yPos+")");
    GuiContextMenu guiContextMenu =
      hostComponent.buildAndSetContextMenu(data, getGuiService());
    SapContextMenu contextMenu =
      (SapContextMenu)guiContextMenu.getSAPContextMenu();

    // The listener is removed and then added again, so a menu object that is reused is not
    // registered twice.
    contextMenu.removeSapContextMenuListener(this);
    contextMenu.addSapContextMenuListener(this);
    
    if( mContextListener!=null ) {
    	mContextListener.setButtonDown(true);
    	try {
    	((JPopupMenu)contextMenu).addPopupMenuListener(mContextListener);
    	} catch (Exception ex) {
    		errorOutput("SapToolBar.trackContextMenu(...) => error when registrating popupmenu listener: "+ ex);
    	}
    }

    if (isEventsLocked()) {
    	
        contextMenuShow = true;
        contextMenu.setLocation(xPos, yPos);
        if(mContextProxy==null) {
            contextMenu.setInvoker(this);
        } else {
        	contextMenu.setInvoker(mContextProxy);
        }
      } else {
        contextMenu.show(this, xPos, yPos );
      }
    setLastMenuVisible(contextMenu);
    updateSchemeData();
    mContextListener=null;
    mContextProxy=null;
  }


  /**
   * Handle MenuBuildingEvent and extract function code of menu item.
   * Call processFCode after event handled.
   */
  public void handleContextMenuSelected(FunctionCodeEvent e) {
    traceOutput("SapToolBar.handleContextMenuSelected("+e+")");
    
    String fCode = e.getFunctionCode();
    processFCode(fCode,2);
  }


  /**
   * Stub.
   */
  public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
  }


  /**
   * Set last menu visible to <code>null</code>.
   */
  public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
    // Any popup closing clears the open-menu reference, so selectMenuItem then sends ids directly.
    setLastMenuVisible(null);
  }


  /**
   * Stub.
   */
  public void popupMenuCanceled(PopupMenuEvent e) { }


  public SapContextMenuI modifyContextMenuI(SapContextMenuI contextMenu) {
    contextMenu.setInvoker(this);
    return contextMenu;
  }


  private SapContextMenu getLastMenuVisible() {
    return lastMenuVisible;
  }
  
  public boolean isContextMenuVisible() {
    return lastMenuVisible != null && lastMenuVisible.isVisible();
  }

  public String getLastStaticButtonPressed() {
    return lastStaticButton;
  }


  private void setLastMenuVisible(SapContextMenu lastOne) {
    this.lastMenuVisible = lastOne;
  }
  
  public void scrollComponentVisible(Component comp) {
    scrollComponentVisible(comp,false);
  }
  
  
  public void scrollComponentVisible(Component comp, boolean setLastFocused) {
    if(setLastFocused) mLastFocusedComp=comp;
	getToolbarPanel().scrollComponentVisible(comp);
  }

  /**
   * GuiDumpStateI    GuiDumpStateI   GuiDumpStateI    GuiDumpStateI
   */

  public GuiCollectionI dumpState(String cookie) {
    GuiControlStateI state=guiService.createControlState();
    Component[] coms = getInternalToolbar().getComponents();
    state.addEntry("GPR", "buttonCount", new Object[] { new Integer(coms.length) });
    String fcode,icon,type,text,tooltip;
    boolean enabled;
    boolean checked;
    Integer i;
    for (int x=0; x<coms.length; x++) {
      fcode=null;

      // Separators dump an empty fcode and get their details dumped. Components of unknown type
      // dump null and are skipped.
      if (coms[x] instanceof JSeparator ) {
        fcode = "";
      } else
      if (coms[x] instanceof AbstractButton ) {
        fcode = ((AbstractButton)coms[x]).getActionCommand();
      } else
      if(coms[x] instanceof SapTBCLToolbarDropMenuButton) {
        fcode=((SapTBCLToolbarDropMenuButton)coms[x]).getFCode();
      }
      i=new Integer(x);
      state.addEntry("MR", "getButtonId", new Object[] { i,fcode });
      if( fcode!=null ) {
        icon=getButtonIcon(x);
        type=getButtonType(x);
        text=getButtonText(x);
        tooltip=getButtonTooltip(x);
        enabled=getButtonEnabled(x);
        checked=getButtonChecked(x);


        traceOutput("SapToolBar.dumpState "+fcode+" - "+icon+" - "+type+" - "+text+" - "+tooltip+" - "+enabled+" - "+checked);

        state.addEntry("MR", "getButtonText", new Object[] { i,text });
        state.addEntry("MR", "getButtonTooltip", new Object[] { i,tooltip });
        state.addEntry("MR", "getButtonIcon", new Object[] { i, icon});
        state.addEntry("MR", "getButtonType", new Object[] { i, type});
        state.addEntry("MR", "getButtonEnabled", new Object[] { i,new Boolean(enabled)});
        state.addEntry("MR", "getButtonChecked", new Object[] { i, new Boolean(checked)});
      }
    }

    return state.getState();
  }


  /**
   * Return the wrap mode of ButtonGroup's.
   *
   * return the wrap mode of ButtonGroup's.
   */

  public boolean isToolBarWrap() {
    return getToolbarPanel().isToolBarWrap ();
  }


  /**
   * Set the wrap mode of ButtonGroup's.
   *
   * @param toolBarWrap set the wrap mode of ButtonGroup's.
   */
  public void setToolBarWrap(boolean toolBarWrap) {
    if(traceOutput()) traceOutput("SapToolBar.setToolBarWrap(" + toolBarWrap + ")");

    getToolbarPanel().setToolBarWrap (toolBarWrap);
    uppdateAdd();

    invalidate();
    repaint();
  }


  @Override
  public Dimension getPreferredSize() {
    return super.getPreferredSize();
  }
  
  
  /**
	 * A container component should be marked as a groupingContainer by this
	 * method.
	 * 
	 * @return true
	 */
  public boolean isGroupingContainer() {
	  return true;
 }

  /**
   * shouldMindComponentsOnSameLevel
   *
   * @return false;
   */
  public boolean shouldMindComponentsOnSameLevel() {
    return false;
  }
  
  
  public boolean isInitialFocused() {
    return mIsInitiallyFocused;
  }
  
  public void setInitialFocused(boolean b) {
    mIsInitiallyFocused=b;
  }

  

  
  /**
   * By default components have the end-marker to mark the end of this container.
   *
   *@return True/False if Container should have an EndMarker
   */
  public boolean shouldReceiveEndMarker() {
    return true;
  }

  /**
    * Accessibility key of this component
    */
   public AccSAPComponentKey getAccSAPComponentKey() {
     return AccSAPComponentKey.ROLE_TOOLBAR;
   }


   /**
    *  Method for overwriting JComponent.getAccessibleContext
    *  @return the SAP accessible context of the toolbar
    */
   public AccessibleContext getAccessibleContext () {
     if (accessibleContext == null) {
       accessibleContext = new AccessibleSAPControlToolBar();
     }
     return accessibleContext;
   }


   protected class AccessibleSAPControlToolBar extends AccessibleJPanel {
     protected AccessibleSAPControlToolBar() {
       super();
     }

     /**
      * getAccessibleName - appends the toolbar role name
      */
     public String getAccessibleName() {
       String retVal = super.getAccessibleName();
       String accName = getAccSAPComponentKey().getLanguageAccName();
       retVal = AccSAPUtils.concatenate(retVal, accName);
       if (com.sap.platin.trace.T.race("ACCNAME"))
         com.sap.platin.trace.T.race("ACCNAME", this.getClass().getName()+": "+retVal);
       return retVal;
     }


     /**
      * getAccessibleDescription
      *
      */
     public String getAccessibleDescription() {
       String retVal = super.getAccessibleDescription();
       String accDesc = getAccSAPComponentKey().getLanguageAccDescription();
       if (accDesc != null && !accDesc.isEmpty()) {
         retVal = accDesc;
       }

       if (com.sap.platin.trace.T.race("ACCDESC"))
         com.sap.platin.trace.T.race("ACCDESC", this.getClass().getName()+": "+retVal);
       return retVal;
     }
   }
   
  
  
	public Object getBorderColor() {
		return null;
	}


	public Object getBorderStyle() {
		return null;
	}


	 /**
	  * @return border width
	  */
	public PersonasEnum_borderWidth getBorderWidth() {
		return getPersonasDelegate() != null ?  getPersonasDelegate().getBorderWidth() 
				: PersonasEnum_borderWidth._UNDEFINED_ ;
	}

	 public void scriptCallback(final Object context, String result) {
		 // The result is parsed as a boolean. Only "true" in any case stops the event, and
		 // anything else, including null, lets the default action run.
		 if (!stopEvent(result)) {
			 postAWT(new Runnable() {
				 public void run() {
					 if (com.sap.platin.trace.T.race("SCRIPT"))
						 com.sap.platin.trace.T.race("SCRIPT","SapToolBar.scriptCallback() context: <"+context+">");
					 processScriptCallback((String)context);
				 }
			 });
		 }
	 }
	 
	
	private boolean stopEvent(String result) {
		return Boolean.valueOf(result);
	}
	  
		
	 
	 /**
		 * This method is called from the event-core
		 */
		public void press(GuiVComponentI guiCompProxy) {
			Component orgComponent = findById(guiCompProxy.getId());
			  if( orgComponent instanceof SapTBCLButtonI ) {
				  processScript(guiCompProxy, (SapTBCLButtonI)orgComponent);
		      }
		}	  
	
	 protected void processScript(GuiVComponentI guiCompProxy, SapTBCLButtonI orgComponent){
	    	
	    	if (orgComponent instanceof SapTBCLToolbarDropMenuButton) {
		    	processDropDownImpl(guiCompProxy, orgComponent,true);
		    	
		    }else {
		    	
		    	
		    	SapTBCLButtonI awtBut=orgComponent;
		    	
				Component proxyAWT=null;
				
				if( guiCompProxy instanceof GuiSapToolBarComponent ) proxyAWT=((GuiSapToolBarComponent) guiCompProxy).getAWTComponent();
				else
					  if( guiCompProxy instanceof GuiVComponent ) {
						  GuiVComponent vComp=(GuiVComponent) guiCompProxy;
						  proxyAWT=vComp.getAWTComponent();
					  }
					  else return;
				
		    	processFCodeImpl( new FunctionSelectedEvent(proxyAWT,awtBut.getFCode(), getTrigger(awtBut),true) );
		    }
	    	
	    }
	    
	 
	protected void processScriptCallback(String id) {
		String fcode=id;
		// A "_menu" suffix marks the menu part of a drop button. It is removed so the fcode of the
		// button itself can be found.
		if( id.endsWith(BUTTONSID.MENUBUT) ) {
			fcode=fcode.substring(0,fcode.length()-BUTTONSID.MENUBUT.length());
		}
		
		Component mAWTComponent = getToolbarPanel().getComponentFromFCode(fcode);
		if(mAWTComponent instanceof SapTBCLToolbarDropMenuButton){
			processScriptContextButton((SapTBCLToolbarDropMenuButton)mAWTComponent);
		}else if(mAWTComponent instanceof SapTBCLButtonI){
			SapTBCLButtonI but = (SapTBCLButtonI)mAWTComponent;
			processFCodeImpl(new FunctionSelectedEvent(this, but.getFCode(),false));
		}
	}
	
	/*
	 * GuiPersonasDelegateI  GuiPersonasDelegateI  GuiPersonasDelegateI
	 */
	
	
	/**
	 * Sets the delegate for the toolbar
	 * @param delegate the delegate
	 */
	public void setPersonasDelegate(PersonasBasicComponentI delegate) {
		// A delegate of the wrong type is traced as an error and stored as null, so the toolbar
		// behaves as if no Personas delegate were set.
		if(delegate!=null && !(delegate instanceof PersonasGuiControlToolBarI) ) 
			com.sap.platin.trace.T.raceError("SapToolBar.setPersonasDelegate() wrong PERSONAS delegate : "+delegate.getClass());
		
		this.mPersonasDelegate = delegate instanceof PersonasGuiControlToolBarI ? (PersonasGuiControlToolBarI)delegate : null;
		
		if(traceOutput()) traceOutput("SapToolBar.setPersonasDelegate() "+mPersonasDelegate);
	}
	
	/**
	 * Gets the delegate for the toolbar
	 * @return the delegate
	 */
	public PersonasGuiControlToolBarI getPersonasDelegate() {
		return mPersonasDelegate;
	}
	
	/*
	 * GuiPersonasUserI  GuiPersonasUserI  GuiPersonasUserI  GuiPersonasUserI
	 */
	public void setPersonasService(GuiPersonasI service) {
		mPersonasService=service;
	}
	
	/****
	 * boolean isPersonasActive()
	 * @return true if a Personas service is set and active
	 */
	boolean isPersonasActive() {
		return mPersonasService!=null && mPersonasService.isPersonasActive();
	}
	
	
	/****
	 *  GUI Component Hierarchie
	 */
	
	
	public GuiSapToolBar getOrCreateGuiComponent() {
		if(mGuiComponent==null) {
			mGuiComponent=new GuiSapToolBar(this);
		}
		return mGuiComponent;
	}
	

	public BasicComponentI getOrCreateChildGuiComponentFcode(SapTBCLButtonI comp,String strFCode) {
		// The fcode is trimmed for the peer id, for example "btn" plus " SAVE " gives "btnSAVE".
		// The lookup in setButtonVisible does not trim.
		String id=comp.getType()+strFCode.trim();
		
		return getOrCreateChildGuiComponent(comp, id);
	}
	
	
	public BasicComponentI getOrCreateChildGuiComponent(SapTBCLButtonI comp,String id) {
		BasicComponentI guiComp=comp.getGuiComponent();
		if( guiComp==null ) {
			guiComp=GuiSapToolBarComponent.createGuiComponent(comp,this,id);
		}
		return guiComp;
	}
	
	
	
	public BasicComponentI findById(String id, String shellId) {
		BasicComponentI ret=null;

		// An id ending in the toolbar prefix "tbar" stands for the toolbar itself rather than a
		// button.
		if(id.endsWith(BUTTONSID.TBARID)) return getOrCreateGuiComponent();
		


		Component comp = findById(id);
		if( comp==null ) {
			// When the button is not in the current toolbar, which can happen after a Personas
			// reorder, the original-child list is searched.
			comp = findOrgR3Children(id);
		}
			
		if( comp!=null && comp instanceof SapTBCLButtonI ) {
			SapTBCLButtonI tbComp=(SapTBCLButtonI)comp;
			ret=tbComp.getGuiComponent();
			if(ret==null) {
				ret=getOrCreateChildGuiComponent(tbComp, id);
				
			}
		}
		
				
		if(ret!=null && ret instanceof GuiSapToolBarComponent ) {
			// If the peer's id does not contain the id asked for, the Personas proxy is returned
			// in its place, when one exists.
			if(!ret.getId().contains(id)) {
				GuiVComponentI proxyComp = ((GuiSapToolBarComponent)ret).getPersonasProxyControl();
				if(proxyComp!=null) {
					if(traceOutputPersonas()) traceOutputPersonas("SapToolBar.findById("+id+") *** return PROXY because of wrong component SID");
					ret=proxyComp;
				}
			}
			
		}
		if(traceOutput()) {
			traceOutput("SapToolBar.findById(<"+id+">) return: "+ret );
			if(ret==null) {
				traceOutput("   ret=null -> shellId: <"+shellId+"> ");
				traceOutput("   getId:               <"+getId()+"> ");
				
			}
		}
		return ret;
	}
	
	
	public Component findById(String id) {
		
		PersonasId fCode=getFCode(id);
		return getToolbarPanel().getComponentFromFCode(fCode.mFcode);
	}
	
	
	/****
	 *  Helper enums and classes  
	 */
	
	/**
	 * Old type constants
	 */
	public enum NWButtonType{
		Button(0), 
		Dropdown(1), 
		Menu(2),

		Separator(3),
		Radiogroup(4), 
		Togglebutton(5), 
	;
		
		private final int mNWButtonTypeNum;

		NWButtonType(int num) {
			 mNWButtonTypeNum = num;
		   }

		public int getNWNum() {
			   return mNWButtonTypeNum;
		   }
		
		public static NWButtonType getType(int num) {
			NWButtonType ret=null;
			// Type 7 is treated as a plain button. Other unknown numbers give null.
			if( num == 7 ) ret=Button;
			else {
				NWButtonType[] vals=NWButtonType.values();
				for(int i=0;ret==null && i<vals.length;i++) {
					NWButtonType nwt = vals[i];
					if( nwt.getNWNum()==num) ret=nwt;
				}	
			}
			return ret;
		}
	}
		
	/**
	 * Personas IDents
	 */
	
	public enum BUTTONSID{
		Button("btn",NWButtonType.Button), 
		Dropdown("dbtn",NWButtonType.Dropdown), 
		/**
		 * Dropdown and Menu share the prefix "dbtn". Lookups by prefix always give Dropdown
		 * because it comes first in declaration order.
		 */
		Menu("dbtn",NWButtonType.Menu),

		Separator("tbars",NWButtonType.Separator),
		Radiogroup("tbtn",NWButtonType.Radiogroup), 
		Togglebutton("tbtn",NWButtonType.Togglebutton), 
	;
		/** Suffix for submenu flavours */
		public final static String SUBMNU = "mnu";
		public final static String PROXY = "_proxy";
		public final static String MENUBUT="_menu";
		/**
		 * A separator's prefix "tbars" starts with the toolbar id "tbar", so findById treats an id
		 * ending in "tbar" as the toolbar before separators are considered.
		 */
		public final static String TBARID=PERSONAS_ID_PREFIX;

		
		private final String mPersonasSID;
		private final NWButtonType mNWType;

		BUTTONSID(final String personas,final NWButtonType nwtype){
			mPersonasSID = personas;
			mNWType=nwtype;
		}

		@Override
		public String toString() {
			return mPersonasSID;
		}
		public String getPers() {
			return mPersonasSID;
		}
		public int getNWType() {
			return mNWType.getNWNum();
		}
		
		
		
		public static BUTTONSID getTypeForCode(String code) {
			BUTTONSID[] values = BUTTONSID.values();
			for (int i = 0; i < values.length; i++) {
				// This is a prefix match in declaration order, so the first prefix that fits wins.
				// "tbars" matches before the "tbtn" types are tried.
				if (code.startsWith(values[i].getPers()))
					return values[i];
			}
			return null;
		}
		
		public static BUTTONSID getType(String persBtnType) {
			BUTTONSID[] values = BUTTONSID.values();
			for (int i = 0; i < values.length; i++) {
				if (persBtnType.equals(values[i].getPers()))
					return values[i];
			}
			return null;
		}

		public static BUTTONSID getType(int nwType) {
			BUTTONSID[] values = BUTTONSID.values();
			for (int i = 0; i < values.length; i++) {
				if (nwType==values[i].getNWType()) {
					return values[i];
				}
			}
			if( nwType == 7 ) return Button;
			return null;
		}
		
		
		public static String getSepId(int num){
			// The first separator has no index. Later ones get one, for example 2 gives
			// "tbars[2]", the same scheme as setupSeperatorFcode.
			if( num==0 ) return Separator.mPersonasSID;
			
			return Separator.mPersonasSID+"["+num+"]";
		}
		


		
	}
	
	private static class PersonasId{ 
		
		/** original FCode of the toolbar 
		 * (extracted from id) */
		String mOrgId;
		/** FCode of the toolbar (extracted
		 * from id) */
		String mFcode;
		/** sub-ID e.g. suffix */
		String mSubId;
		/** type of the button -> see BUTTONS */
		BUTTONSID mType;
		
		public PersonasId(String fullid) {
			mOrgId=fullid;
		}
		
		@Override
		public String toString() {
			return "PersonasId["+mOrgId+", "+mType+", FC: "+mFcode+", "+mSubId+"]";
		}
		
		/**
   		 * Replace alternative button type names by the Personas type names
   		 * @param id
   		 * @return fixed id
   		 */
   		public static String fixPersonasId(String id) {
   			String ret=id;

   			
   			// map alternative type names to the Personas type names
   			ret=replace(ret,"dropdown",BUTTONSID.Dropdown);
   			ret=replace(ret,"chk",BUTTONSID.Togglebutton);
   			ret=replace(ret,"rad",BUTTONSID.Radiogroup);
   			ret=replace(ret,"dropmenu",BUTTONSID.Dropdown);
   			ret=replace(ret,"sep",BUTTONSID.Separator);
   			
   					
   			return ret;
   		}
   		
   		
   		private static String replace(String id,String toRep,BUTTONSID bt) {
   			int pos=id.lastIndexOf("/");
   			if( pos>=0 ) {
   				String last=id.substring(pos+1);
   				if( last.startsWith(toRep) ) {
   					String start=id.substring(0,pos+1);
   					// String.replace replaces every occurrence inside the segment, not just the
   					// leading one.
   					String newId=start+last.replace(toRep, bt.getPers());
   					id=newId;
   				}
   			} else
   				if( id.startsWith(toRep) ) {
   					id= id.replace(toRep, bt.getPers());
   				}
   			return id;
   		}
   		
	}
	
	 

	/**
	 * Get the FCode from Personas-ID
	 * @param code
	 * @return the parsed id
	 */
	private PersonasId getFCode(String code) {
		PersonasId pId=new PersonasId(code);
		
		String codeNew=PersonasId.fixPersonasId(code);
		if( !codeNew.equals(code)) {
			com.sap.platin.trace.T.raceError("SapToolBar.getFCode() *** Wrong component SID fixed to <"+codeNew+">  id: <"+code+">");
			code=codeNew;
		}
		
		String[] items = code.split("/");
		String butId=null;
		String subId=null;
		
		if( items.length>1) {
			butId=items[items.length-1];
			// A trailing "mnu" segment marks the submenu. The button id is then the segment before
			// it, and the submenu name is kept as mSubId.
			if( butId.equals(BUTTONSID.SUBMNU) ) {
				butId=items[items.length-2];
				subId=items[items.length-1];
			}	
		} else butId=items[items.length-1];
		
		if(butId!=null) {
			BUTTONSID bt = BUTTONSID.getTypeForCode(butId);
			if(bt!=null) {
				if( bt!=BUTTONSID.Separator) {   
					// Separator has SUFFIX !!
					pId.mFcode=butId.substring(bt.getPers().length());
				} else {
					pId.mFcode=butId;
				}
				// The proxy suffix is removed, so a proxy and its button resolve to the same
				// component.
				if( pId.mFcode.endsWith(BUTTONSID.PROXY) ) 
					pId.mFcode= pId.mFcode.substring(0,pId.mFcode.length()-BUTTONSID.PROXY.length());
	
				pId.mType=bt;
				pId.mSubId=subId;
				
			}
		}
		
		
		// mFcode stays null when no prefix matched. findById then looks up a null fcode.
		return pId;
	}
	

	
	/**
	 * Original R3 children of the toolbar, used to restore the order after Personas
	 */
	private ArrayList<Component> mR3Children=null;
	
	
	public void endComponentUpdate() {
	}
	

	
	private Boolean mIsInGrid;

	protected boolean isInGrid()  {
		// mIsInGrid is null until the component is added to a parent, and isInGrid counts that as
		// not in a grid.
		if(mIsInGrid==null) return false;  // can be true/false/null
		return mIsInGrid;
	}
	

	
	private boolean isInGridImpl() {
		if(getParent()==null) return false;
		// This is a check on the parent's class name, so any parent whose class name contains
		// "SapGrid" counts as a grid.
		mIsInGrid= this.getParent().getClass().getCanonicalName().contains("SapGrid");
		return mIsInGrid;
	}
	
	 public String getShellId() {
		 String shellId=null;
		 GuiHostComponentServiceI shell = getGuiHostComponentService();
		 if(shell!=null) shellId = shell.getId(); 
		return shellId;
	 }
	 
	public String getId() {
		 String toolbarId=getShellId();
		 if(toolbarId!=null && isInGrid() ) toolbarId=toolbarId+"/"+BUTTONSID.TBARID;
	    return toolbarId;
	}
	
	public void setupComponentImpl() {
		if(traceOutput()) traceOutput("SapToolBar.setupComponentImpl() *** "+ getId()+"*****************");
		
		setName(getId   ());
		
		if( mGuiComponent!=null ) {
			mGuiComponent.setupGuiSapToolBar();
			mGuiComponent.setupComponent(this);
		}
		GuiHostComponentServiceI shell = getGuiHostComponentService();
		
		// Separators are numbered before any Personas id is resolved, so each separator gets a
		// unique fcode for the element order below.
		setupSeperatorFcode();

		boolean setupChildren=false;
		
	// if Personas Delegate exists component is visible in personas
	// if not, set it invisible only if the Client/Guiproperties have been changed previously	
		PersonasGuiControlToolBarI pDelegate = getPersonasDelegate();
		if( pDelegate!=null) {		
			putClientProperty("TBCL_PERSONAS", "true");
			if(isInGrid()) {
				boolean visible=isVisible();
				if(pDelegate.isVisible()!=null) {
					visible=pDelegate.isVisible();
				}
				this.setVisible(visible);
			}
			
			String ttText = pDelegate.getTooltip();
			if( ttText!=null) {
				this.setToolTipText(ttText);
			}
			
			ArrayList<String> order=pDelegate.getElementOrder();
			if(order!=null) {
				if(traceOutputPersonas()) traceOutputPersonas("SapToolBar.setupComponentImpl() Elements       : "+order);
				if(mR3Children==null) mR3Children=new ArrayList<Component>();
				Component[] orgChildren = getInternalToolbar().getComponents();
				ArrayList<Component> children=new ArrayList<Component>();
				
				boolean reorder=false;
				
				// Fill order array
				for(int i=0;i<order.size();i++) {
					String orderElem=order.get(i);
					PersonasId fCode=getFCode(orderElem);
				      Component comp = getToolbarPanel().getComponentFromFCode(fCode.mFcode);
				      if(traceOutputPersonas()) traceOutputPersonas("SapToolBar.setupComponentImpl() orderElem["+i+"]: "+orderElem+" -> "+(comp==null?"<null>":comp.getClass()));
				      // Ids that cannot be resolved are skipped, and duplicates are added only
				      // once.
				      if( comp!=null && !children.contains(comp) ) children.add(comp);
				}
				// A reorder is only done when the Personas order differs from the current one in
				// length or position, so no work is done when the order already matches.
				reorder=orgChildren.length!=children.size();
				
				if( !reorder ) {
					for(int i=0;!reorder && i<orgChildren.length;i++) { 
						if( orgChildren[i]!=children.get(i)) reorder=true;
					}
				}
				if(reorder) {
					// fill arry with the rest of the components
					for(int j=0;j<orgChildren.length;j++) {
						if(!children.contains(orgChildren[j])) {
							if(traceOutputPersonas()) traceOutputPersonas("SapToolBar.setupComponentImpl() add j:"+j+"  <"+orgChildren[j].getName()+">  "+orgChildren[j]);
							children.add(orgChildren[j]);
						}
							
					}
					// re-order components
					getInternalToolbar().removeAll();
					for(int i=0;i<children.size();i++) {
						Component comp = children.get(i);
						if(comp!=null ) getInternalToolbar().add(comp, -1);
					}
				}	
			} 
			
			// Personas styles are pushed to the ToolBarInt
			if( pDelegate.getStyleMap()!=null ) 
				getInternalToolbar().setPersonasStyles(pDelegate.getStyleMap());
			
			
			
			setupChildren=true;
		
		}else if(getClientProperty("TBCL_PERSONAS")!=null ) {
			putClientProperty("TBCL_PERSONAS", null);
			if(!isVisible()) setVisible(true);
			if(getToolbarPanel().isOpaque()) getToolbarPanel().setOpaque(false);
			// Remove PersonasStyles
			if(getInternalToolbar().getPersonasStyles()!=null ) getInternalToolbar().setPersonasStyles(null);

			
			// If in Personas mode the layout was changed
			// Back to normal
			if(mR3Children!=null) {
				getInternalToolbar().removeAll();
				for(int i=0;i<mR3Children.size();i++) {
					if(mR3Children.get(i)!=null) getInternalToolbar().add(mR3Children.get(i));	
				}	
				// The list is set to null after restoring. addOrgR3Children stops tracking until
				// setButtonGroupData starts a new list.
				mR3Children=null;
			}
			setupChildren=true;
		}
		
		
		
		if(getInternalToolbar()!=null ) {
			if(traceOutputPersonas()) traceOutputPersonas("SapToolBar.setupComponentImpl() children");
			for(int i=0;i<getInternalToolbar().getComponentCount();i++){
				Component comp=getInternalToolbar().getComponent(i);
				if( traceOutputPersonas() ) traceOutputPersonas("  child["+i+"]: "+comp);
				if( comp instanceof SapTBCLButtonI ) {
					SapTBCLButtonI tbComp=(SapTBCLButtonI)comp;
					if(tbComp.getGuiComponent()!=null ) ((GuiSapToolBarComponent)tbComp.getGuiComponent()).setupComponent();
					else tbComp.setupComponentImpl();
					
					if(tbComp.getPersonasDelegate()!=null && tbComp.getPersonasDelegate() instanceof PersonasGuiAtomicControlI) {
						PersonasGuiAtomicControlI but=(PersonasGuiAtomicControlI)tbComp.getPersonasDelegate();
						
						Integer integer=but.getWidth();
						if(integer!=null) {
							// Personas sizes are converted to pixels through the session metric.
							// The arguments 7 and 3 are passed as they stand. This throws if the
							// shell is null.
							final int width= shell.getSessionMetric().convertWidth(integer, 7, 3);
							integer=width;
						}
						tbComp.setPersonasWidth( integer );
						integer=but.getHeight();
						if(integer!=null) {
							final int height= shell.getSessionMetric().convertHeight(integer, 7, 3);
							integer=height;
						}
						tbComp.setPersonasHeight( integer );
						
						// Proxy will be handled by GuiSapToolBarComponent
						if( ((GuiSapToolBarComponent)tbComp.getGuiComponent()).getPersonasProxyControl()!=null ) {
							// A button that has a Personas proxy is hidden here, and the proxy is
							// shown in its place.
							comp.setVisible(false);
						}
						
					} else {
						tbComp.setPersonasWidth( null ); 
						tbComp.setPersonasHeight( null );
					}
					
					
					if(tbComp.getGuiComponent()!=null ) {
						comp.setName(tbComp.getGuiComponent().getId());
					}

					if(traceOutputPersonas()) traceOutputPersonas("    SapTBCLButtonI: fCode <"+tbComp.getFCode()+">  Styles: "+tbComp.getPersonasStyles());
				
					
				} else
				if( comp instanceof SAPButtonRenderer) {
					SAPButtonRenderer br=(SAPButtonRenderer)comp;
					// Personas renderers without a host component in this toolbar's chain are
					// hidden, so they do not show up unmanaged.
					if(SAPRadioButton.getHostComponent(this)==null) {
						if(traceOutputPersonas()) traceOutputPersonas("SapToolBar.setupComponentImpl() *** no GuiHostComponent, force setVisible(false) #: "+i+" name: <"+comp.getName()+">");
						comp.setVisible(false);
					} else
						if( traceOutputPersonas() ) {
							traceOutputPersonas("    SAPButtonRenderer: <"+br.getName()+">  Styles: "+br.getPersonasStyles());
							traceOutputPersonas("         text: <"+br.getText()+"> personasId: "+SAPRadioButton.getHostComponent(br).getPersonasId()+" parent: "+SAPRadioButton.getHostComponent(br).getPersonasParentId());
						}	
					
				}
			}	
			if( setupChildren) {
				doLayout();
				dumpR3Children();
			}	
		}
		
		if(traceOutput()) traceOutput("SapToolBar.setupComponentImpl() END ********************");
	}
	
	
	private void dumpR3Children() {
		if( traceOutputPersonas() ) {
			traceOutputPersonas("SapToolBar.dumpR3Children() anz: "+(mR3Children==null? "null" :mR3Children.size() ));
			for(int i=0;mR3Children!=null&& i<mR3Children.size();i++) {
				traceOutputPersonas(i+".: "+mR3Children.get(i));
			}
		}
	}
	
		
	
	
	
	/****
	 *  PERSONAS setup methods(events ...) 
	 */
	
	
	/**
	 * 
	 * @param id function code, optionally with the menu suffix
	 * @return Returns <code>true</code> if the event is processed locally
	 */
	protected boolean firePersonasOnClick(String id) {
		if(mPersonasService!=null ) {
			String fcode=id;
			if( id.endsWith(BUTTONSID.MENUBUT) ) {
				fcode=fcode.substring(0,fcode.length()-BUTTONSID.MENUBUT.length());
			}
			Component compTB = getToolbarPanel().getComponentFromFCode(fcode);
			if( compTB!=null ) {
				// The casts assume every component found by fcode is a SapTBCLButtonI with an
				// atomic Personas delegate.
				PersonasGuiAtomicControlI pcomp = (PersonasGuiAtomicControlI)((SapTBCLButtonI)compTB).getPersonasDelegate();
				GuiComponentI comp = ((SapTBCLButtonI)compTB).getGuiComponent();
				if(comp!=null) {
					// The state of a toggle is copied to the delegate and recorded as a "selected"
					// flavor augment before the script runs, so the script sees the new state.
					if( pcomp!=null && compTB instanceof SapTBCLToggleButton ) {
						boolean selectded = ((SapTBCLToggleButton)compTB).isSelected();
						((PersonasGuiToggleButton)pcomp).setSelected(selectded);
						((GuiVComponentI)comp).getPersonasManager().addFlavorAugment(comp.getPersonasType(), "selected", comp.getPersonasId(), String.valueOf(selectded));
					}
					if( pcomp!=null && pcomp instanceof PersonasGuiButtonI ){
						String onClickScript = ((PersonasGuiButtonI) pcomp).getOnClick();
				        if( mPersonasService!=null && onClickScript!=null ) {
				          try {
				        	  String persId = comp.getId();
				        	  mPersonasService.firePersonasEvent(new GuiLocalPersonasOnClickEvent( comp,onClickScript,persId,id));
				        	  // Returning true stops the normal processing. If firing the event
				        	  // throws, false is returned and the click goes the usual way.
				        	  return true;
				          }
				          catch(Exception e1) {
				        	  com.sap.platin.trace.T.raceError("SapToolbar.firePersonasOnClick() error",e1);
				        	  return false;
				          }
				        }
					}
				}
			}
		}	
		return false;
	}
	
	public GuiExternalEvent firePersonasValueChanges() {
		return null;
	}
	
	public String getPersonasTooltip() {
		return getOrCreateGuiComponent().getPersonasTooltip();
	}
	
	private void addOrgR3Children(Component comp) {
		// Only buttons are tracked, only while the list exists, and never twice.
		if( comp instanceof SapTBCLButtonI && mR3Children!=null && !mR3Children.contains(comp) ) {
			mR3Children.add(comp);
		}
	}
	
	private void removeOrgR3Children(Component comp) {
		if( mR3Children!=null && mR3Children.contains(comp) ) {
			mR3Children.remove(comp);
		}
	}
	
	private Component findOrgR3Children(String id) {
		Component comp=null;
		if(mR3Children!=null) {
			PersonasId fCode=getFCode(id);
			if(fCode==null) {
				com.sap.platin.trace.T.raceError("SapToolBar.findOrgR3Children() No fcode for <"+id+">");
				return null;
			}
			for(int i=0;comp==null && i<mR3Children.size();i++) {
				Component orgComp=mR3Children.get(i);
				if( orgComp instanceof SapTBCLButtonI ) {
					if( ((SapTBCLButtonI)orgComp).getFCode()==null ) {
						com.sap.platin.trace.T.raceError("SapToolBar.findOrgR3Children():  getFCode()==null "+orgComp);
					} else if( ((SapTBCLButtonI)orgComp).getFCode().equals(fCode.mFcode) ) {
						comp=orgComp;
					}
				}
			}
		}
		return comp;
	}
	
	/**
	 * Number the separators so that each one gets a unique Personas fcode
	 */
	private void setupSeperatorFcode() {
		int sepNum=0;
		for(int i=0;mR3Children!=null && i<mR3Children.size();i++) {
			Component comp=mR3Children.get(i);
			if( comp instanceof SapTBCLSeparator ) {
				SapTBCLSeparator sep=(SapTBCLSeparator)comp;
				String fCode=BUTTONSID.Separator.getPers();
				if( sepNum>0 ) fCode=fCode+"["+sepNum+"]";
				sep.setFCode(fCode);
				sepNum++;
			}
		}
	}
	
	private boolean isPersonasAWTComponent(Component comp) {
		return comp instanceof SAPButtonRenderer || comp instanceof SAPToolBarSeparator;
	}
	
	/**
	 * Personas components are added to the internal toolbar
	 */
	@Override
	protected void addImpl(Component comp, Object constraints, int index) {
		if(traceOutputPersonas()) traceOutputPersonas("SapToolBar.addImpl() index: "+index+" comp:"+comp);
		// Personas renderers and separators go into the internal toolbar, not this panel. This
		// keeps them in the button row.
		if( isPersonasAWTComponent(comp) ) {
			getInternalToolbar().add(comp);
		} else {
			super.addImpl(comp, constraints, index);
		}
	}
	
	@Override
	public void remove(Component comp) {
		super.remove(comp);
	}
	
	/** PerosnaService gives back GuiActionEvent, createPersonasEvent will convert the guiActionEvent to the corresponding valid guiEncEvent and return it back
	 * @param originalActionEvent
	 * @return the converted event, or the original one if no event was created
	 */
	public GuiActionEvent swapActionEventToValid(GuiActionEvent originalActionEvent, GuiVComponentI proxyControl,SapTBCLButtonI tbButton ){
		if(traceOutputPersonas())traceOutputPersonas("SapToolBar.swapActionEventToValid() "+originalActionEvent);
		Object o= originalActionEvent;
		GuiEncEvent guiEncEvent=null;
		// Drop buttons get their encoded event from the drop-down path. Other buttons take the
		// first non-null answer from the listeners.
		if(tbButton.getType() == BUTTONSID.Menu || tbButton.getType() == BUTTONSID.Dropdown ) {
			guiEncEvent=processDropDownImpl(proxyControl,tbButton,false);
		} else if( tbButton.getType() == BUTTONSID.Separator ) {
			errorOutput("SapToolBar.swapActionEventToValid() NO events allowed for separator!");
		} else {
			FunctionSelectedEvent fsevent = new FunctionSelectedEvent(tbButton, tbButton.getFCode(), getTrigger(tbButton),true);
		    Enumeration<SapToolBarListener> e = mSapToolBarListeners.elements();

		    while(guiEncEvent==null && e.hasMoreElements()) {

		    	guiEncEvent = e.nextElement().getEventFunctionSelected(fsevent);

		    }
		}	
		  
		  
			 // When no encoded event was produced, the original action event is returned as it is.
			 if(guiEncEvent!=null) {
				try {
					o = getGuiHostComponentService().createEncapsulatedEvent(guiEncEvent);
					if(traceOutputPersonas())traceOutputPersonas("SapToolBar.swapActionEventToValid() -> GuiActionEvent: "+o);
				} catch (GuiEncEventException ex) {
					errorOutput("SapToolBar.swapActionEventToValid() event not created: " + ex);
				}
			 }
		
		return (GuiActionEvent)o;
	}
	
	
	public boolean isPersonasVisible() {
		 return mGuiHostComponentService!=null ? getGuiHostComponentService().isPersonasVisible() : true;
	}
	
	
	 /**
	   * Posts the given runnable to the AWT-Event-Thread. If the current
	   * thread already is the AWT-Event-Thread, the runnable is simply executed directly.
	   * 
	   * @param runnable The Runnable to run
	   */
	  private void postAWT(Runnable runnable) {
	    if(SwingUtilities.isEventDispatchThread() ) {
	      // On the event thread the runnable runs at once. Otherwise it is queued and the caller
	      // does not wait.
	      runnable.run();
	    } else {
	      SwingUtilities.invokeLater(runnable);
	    }
	  }
	
	  
	  /**
	   * Runs the given runnable on the AWT-Event-Thread and waits for it.
	   * 
	   * @param runnable The Runnable to run
	   */
	  private void postAWTwait(Runnable runnable) {
		    if(SwingUtilities.isEventDispatchThread() ) {
		    	// Running directly on the event thread avoids a deadlock, which invokeAndWait
		    	// would otherwise cause.
		    	runnable.run();
		    } else {
		    	try {
		    	SwingUtilities.invokeAndWait(runnable);
		    	} catch(InterruptedException e) {
		    		// When interrupted, the wait is dropped and only traced. The runnable may
		    		// still run later.
		    		com.sap.platin.trace.T.raceError("SapToolBar.postAWTwait()", e); 
		    	} catch( InvocationTargetException e) {
		    		com.sap.platin.trace.T.raceError("SapToolBar.postAWTwait()", e); 
		    	}
		    }
		  }
	  
	  @Override
		public void paint(Graphics g) {
			super.paint(g);

			if (com.sap.platin.trace.T.race("GCO")) {
				g.setColor(Color.GREEN);
				g.drawRect(0, 0, getSize().width - 1, getSize().height - 1);
			}
		}
		
	  
      public static class ActionReactor implements ActionListener {
    	  private ToolBarProcessor listener;
    	  		
    	  public ActionReactor (ToolBarProcessor listener) {
    	  
    	    this.listener = listener;
    	  }
    	  
    	  public void actionPerformed(ActionEvent e) {
    		  listener.process(e);
    	    }
    	  
    	  

    	}


	
		
}
