package com.sap.platin.r3.control;

import com.sap.components.controls.contextMenu.MenuBuildingBlock;
import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.cfw.BasicContainerI;
import com.sap.platin.base.util.GuiObjectCache;
import com.sap.platin.r3.api.GuiComponentAutoI;
import com.sap.platin.r3.api.GuiMenuAutoI;
import com.sap.platin.r3.api.GuiMenuProxyI;
import com.sap.platin.r3.api.event.GuiMenuItemAction;
import com.sap.platin.r3.cfw.GuiComponentReorderableI;
import com.sap.platin.r3.cfw.GuiVComponent;
import com.sap.platin.r3.cfw.GuiVContainer;
import com.sap.platin.r3.control.sapawt.SAPCheckboxMenuItem;
import com.sap.platin.r3.control.sapawt.SAPMenu;
import com.sap.platin.r3.control.sapawt.SAPMenuItem;
import com.sap.platin.r3.control.sapawt.SAPMenuItemI;
import com.sap.platin.r3.control.sapawt.SAPSeparator;
import com.sap.platin.r3.personas.api.PersonasGuiMenuI;
import com.sap.platin.r3.personas.util.PersonasElementOrderComparator;
import com.sap.platin.trace.T;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

//--------------- Class declarations ---------------
/**
 * Represents GuiMenu
 *
 */
public class GuiMenu extends GuiVContainer implements GuiMenuAutoI, ActionListener, 
GuiMenuProxyI, GuiComponentReorderableI
{

  public static final String _PerforceId_ = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/GuiMenu.java#19 $";

  /** menu types */
  private final static int UNDEFINED = 0;
  private final static int MENUITEM = 1;
  private final static int SUBMENU = 2;
  private final static int SEPARATOR = 3;

  /** menu type */
  private int mMenuType = UNDEFINED;

  /** the VKey id of the accelerator, or -1 if there is none */
  private int mAccelerator = -1;
  
  /** information - menu attributes **/
  private MenuBuildingBlock mMenuBuildingBlock = null;

  /** Attributes **/
  private boolean mChecked = false;
  private Icon mIcon       = null;
  private char mMnemonic   = 0;
  private AbstractAction mAction = null;
  private boolean mIsDefaultFunction = false;

  /**
   * Original child order, saved before the Personas order is applied
   */
  private ArrayList<String> mOldSortOrder = new ArrayList<String>();
  
  /**
   * Constructor
   */
  public GuiMenu() {
    // The check avoids building the trace message when tracing for this key is off.
    if (T.race("GMN"))
      T.race("GMN", "new GuiMenu");
    // use DelegateCache
    mCacheDelegate=true;
  }
  
  @Override
  public void addAt(GuiMenuAutoI component, int index) {
    super.add(component,index);
  }
  
  @Override
  public void add(GuiComponentAutoI component) {
    super.add(component);
  }

  // setup the GUI Configuration
  @Override
  protected void setupR3Configuration() {
    super.setupR3Configuration();
    // R3 Config
    MenuBuildingBlock buildingBlock = getMenuBuildingBlock();
    if(buildingBlock !=null) {
      setText(buildingBlock.getText());
      setChangeable(buildingBlock.isEnabled());
      setChecked(buildingBlock.isFunctionChecked());
      setIcon(buildingBlock.getIcon());
      setMnemonic(buildingBlock.getMnemonic());
      setAction(buildingBlock.getAction());
      setDefaultFunction(buildingBlock.isDefaultFunction());
      // A negative VKey means no accelerator, so the current one stays.
      if (buildingBlock.getAcceleratorVKey() >= 0) {
        setAccelerators(buildingBlock.getAcceleratorVKey(),0);
      }
    }

    PersonasGuiMenuI pd = getPersonasDelegate();
    // A Personas element order reorders the children; the first time it is applied, the server
    // order is kept so it can be restored.
    if (pd != null && pd.getElementOrder() != null) {
      ArrayList<String> personasElementOrder = pd.getElementOrder();
      BasicComponentI[] guiComponents = getComponents();
      
      // Recorded only once, so a repeated Personas sort cannot overwrite the server order.
      if (mOldSortOrder.isEmpty()) {
        for (BasicComponentI guiComp : guiComponents) {
          mOldSortOrder.add(guiComp.getScriptingID());
        }  
      }
      
      PersonasElementOrderComparator elementOrderComparator = new PersonasElementOrderComparator(personasElementOrder);
      Arrays.sort(guiComponents, elementOrderComparator);
      this.setComponents(guiComponents);
      
    } else if(!mOldSortOrder.isEmpty()) {
      BasicComponentI[] guiComponents = getComponents();      
      PersonasElementOrderComparator elementOrderComparator = new PersonasElementOrderComparator(mOldSortOrder);
      Arrays.sort(guiComponents, elementOrderComparator);
      this.setComponents(guiComponents);
      mOldSortOrder.clear();
    }

  }
  
  /**
   * Set mnemonic of menu item
   */
  private void setMnemonic(char mnemonic) {
    mMnemonic = mnemonic;
  }

  /**
   * Get mnemonic of menu item
   */
  private char getMnemonic() {
    return mMnemonic;
  }

  /** 
   * Sets up the component for menu
   *
   */ 
  @Override
  protected void setupComponentImpl(Component c) {
    if( c == null) return;
    // only when this is not a separator we have to 
    // setup all those dem attributes
    if( getMenuType() != SEPARATOR) {
      JMenuItem jm = (JMenuItem)c;
      // Each setter runs only when the value differs, so setup can repeat without firing needless
      // change events.
      if( ! getPersonasText().equals(jm.getText())) {
        jm.setText(getPersonasText());
      }
      if (jm.isEnabled()!=isPersonasEnabled()) {
        jm.setEnabled(isPersonasEnabled());
      }
      if (jm.isSelected()!=isChecked()) {
        jm.setSelected(isChecked());
      }
      if (jm.getIcon()!=getIcon()) {
        jm.setIcon(getIcon());
      }
      if (jm.getMnemonic()!=getMnemonic()) {
        jm.setMnemonic(getMnemonic());
      }
      if (jm instanceof SAPMenuItemI) {
        ((SAPMenuItemI)jm).setDefaultFunction(isDefaultFunction());
      }
      if (getAction() != null ) {
        // Removing first keeps the same action from being registered twice when setup repeats.
        jm.removeActionListener(getAction());
        jm.addActionListener(getAction());
      }
      // Reset the popup menu of the parent menu.
      GuiVContainer container = getVParent();
      // Changing an item resets the parent menu's popup bounds, so the popup is sized again.
      if (container != null && container instanceof GuiMenu) {
        ((GuiMenu)container).resetPopupMenu();
      }
      if(getAccelerator() >= 0) {
        KeyStroke acc = null;
        // The first key stroke mapped to the VKey is used; if the table has none, the accelerator
        // stays null.
        Enumeration<KeyStroke> en = getParentInfo().getSessionRoot().getVKeyTable().getKeyStroke(mAccelerator);
        if(en != null) {
          acc = en.nextElement();
        }      
        if(jm.getAccelerator() != acc) {
          jm.setAccelerator(acc);
        }
      }
    } // if
    super.setupComponentImpl(c);
  } // setupComponentImpl

  /* (non-Javadoc)
   * @see com.sap.platin.r3.cfw.GuiVComponent#getIdBase()
   */
  @Override
  public String getIdBase() {
    return getTypeId();
  }
  
  /* (non-Javadoc)
   * @see com.sap.platin.r3.cfw.GuiVComponent#resetGuiBounds(java.awt.Component)
   */
  @Override
  public Rectangle resetGuiBounds(Component c) {
    return c.getBounds();
  }

  /**
   * set text
   */
  @Override
  public void setText(String text) {
    super.setText(text);
    setName(text);
  }

  /** 
   *  Overwrite default implementation setVparent. 
   */
  @Override
  public void setVParent(Container awtContainer)
  {
    // The delegate is created again for the new parent so it matches the current menu type.
    if( awtContainer != null) createDelegate(getMenuType());
    try {
      // Append ourselves to our parent to get some visualization
      GuiVComponent.setupAWTRelation(mAWTComponent, // this
                       awtContainer,  // parent
                       mConstraints,  // constraints
                       -1);           // insert at end
    } catch(NullPointerException npe) {
      // Without a delegate the relation setup can fail; this is traced only and then ignored.
      if (T.race("GMN")) npe.printStackTrace();
    }
  }

  /** 
   *  CleanUp members.
   */
  @Override
  public void cleanUp() 
  {
    mMenuType = UNDEFINED;
    // information - menu attributes
    setMenuBuildingBlock(null);
    // attributes
    mChecked = false;
    mIcon = null;
    mMnemonic = 0;
    mAction = null;
    // Set to null, not cleared, so setupR3Configuration must not run after cleanup.
    mOldSortOrder = null;
    super.cleanUp();
  }

  /**
   * Set whether the item is checked or not
   * @param checked flag indicating whether the item is checked or not
   */
  public void setChecked(boolean checked) {
    mChecked = checked;
  }
  
  /**
   * Get whether the item is checked or not.
   *
   * @return Flag indicating whether the item is checked
   */
  public boolean isChecked() {
    return mChecked;
  }

  /** 
   * Add a child
   */
  @Override
  public synchronized void add(BasicComponentI component) {
    super.add(component);
    resetPopupMenu();
  } // add()

  /** 
   * Remove a child
   */
  @Override
  public synchronized void remove(BasicComponentI component) {
    // Reset happens before removal, while the child still belongs to this menu.
    resetPopupMenu();
    super.remove(component);
  } // remove()

  /**
   * Called by gui components for logical child Id generation.
   *
   * @param child Child component to calculate logical ID for
   * @return ID calculated for child component
   */
  @Override
  public String getIdForChild(BasicComponentI child) {
    BasicComponentI[] children = getComponents();
    
    // The ID is indexed by position, so reordering the children changes the IDs. Example: the
    // third child of type "mnu" gets "mnu[2]".
    for (int i=0; i<children.length; i++) {
      if (child.equals(children[i])) {
        return child.getIdBase() + "[" + i + "]";
      }
    }
    // A child that is not found gets the bare base ID with no index.
    return child.getIdBase();
    
  } // getIdForChild()
  
  @Override
  public int getMenuType() {
    return mMenuType;
  }

  /**
   * Set accelerator property
   * @param vKeyId integer value in  ITableValueConstants for VKey code (e.g. "VK_10")
   * @param state not used
   */
  @Override
  public void setAccelerators(int vKeyId, int state) {
    // The state argument is ignored; only the VKey is stored.
    mAccelerator = vKeyId;
    setupComponent();
  }

  /**
   * Get accelerator for Menu
   *
   */
  public int getAccelerator() {
    return mAccelerator;
  }

  /** 
   * Select this menu - send a menu item action to the parent container
   *
   */
  public void select() {
    getParentContainer().guiEventOccurred(new GuiMenuItemAction(this));
  }

  public void resetPopupMenu() {
    if(mAWTComponent instanceof JMenu) {
      ((JMenu) mAWTComponent).getPopupMenu().setBounds(0,0,0,0);      
    }
  }

  /** 
   * Send the action event to the parent container
   * @param e Event object
   */
  @Override
  public void actionPerformed(ActionEvent e) {
    if (T.race("GMI"))
      T.race("GMI", "GuiMenuItem.actionPerformed");
    GuiMenuItemAction ev = new GuiMenuItemAction(this);
    BasicContainerI gvc = getParentContainer();
    if(T.race("GMI")) {
      T.race("GMI", "this    = "+this);
      T.race("GMI", "text    = "+getText());
      T.race("GMI", "ev      = "+ev);
      T.race("GMI", "gvc     = "+gvc);
      T.race("GMI", "mParent = "+mParent);
      T.race("GMI", "===============================");
    }
    if(gvc != null) {
      gvc.guiEventOccurred(ev);
    } else {
      T.raceError("GuiMenu.actionPerformed: no parent ["+this+"]\nGuiMenu.actionPerformed:           ["
          +getText()+"]");
    }
  }

  /**
   * Set the type of the menu
   * @param menuType Type I'm aware of (MENUITEM etc.)
   */
  @Override
  public void setMenuType(int menuType) {
    mMenuType = menuType;
    createDelegate(menuType);
  }


  /** 
   * Create delegate AWT component, based on the menu type.
   *
   * @note This is a separate method, so the settings on the delegate menu can be reiterated
   * @param menuType Type I'm aware of (MENUITEM etc.)
   */
  protected void createDelegate(int menuType) {
    switch(menuType) {
    case MENUITEM:
      // Items whose function is checked get a checkbox delegate so the checked state can show.
      if(getMenuBuildingBlock() != null && getMenuBuildingBlock().isFunctionChecked()) {
          mAWTComponent = (Component)GuiObjectCache.createObject(SAPCheckboxMenuItem.class,mCacheDelegate);
         } else {
        mAWTComponent = (Component)GuiObjectCache.createObject(SAPMenuItem.class,mCacheDelegate);
      }
      // Only menu items report actions to this object; submenus and separators get no listener.
      if(mAWTComponent !=null) {
        ((JMenuItem)mAWTComponent).addActionListener(this);
      }
      break;
          case SUBMENU:
            mAWTComponent=(Component)GuiObjectCache.createObject(SAPMenu.class,mCacheDelegate);
            break;
    case SEPARATOR:
      mAWTComponent = (Component)GuiObjectCache.createObject(SAPSeparator.class,mCacheDelegate);
      break;
      
    }
    // Every new delegate is made visible and then set up again with the stored attributes.
    setVisible(true);
    setupComponent(); // re-iterate settings
  } // createDelegate()

  private PersonasGuiMenuI getPersonasDelegate() {
    return (PersonasGuiMenuI) getBasicPersonasDelegate();
  }
  
  public int getLevel(){
    // -1 means there is no building block.
    return (getMenuBuildingBlock() != null) ? getMenuBuildingBlock().getLevel() : -1;
  }

  public MenuBuildingBlock getMenuBuildingBlock() {
    return mMenuBuildingBlock;
  }

  public void setMenuBuildingBlock(MenuBuildingBlock menuBuildingBlock) {
    mMenuBuildingBlock = menuBuildingBlock;
  }

  @Override
  public String getPersonasText() {
    String retVal = getText();
    PersonasGuiMenuI pd = getPersonasDelegate();
    if (pd != null) {
      if (pd.getText() != null) {
        retVal = pd.getText();
      }
    }
    return retVal;
  }
  
  @Override
  public boolean isPersonasEnabled() {
    // Personas can only disable an item the server enabled, never enable one the server disabled.
    boolean enabled = isChangeable();
    if (enabled) {
      PersonasGuiMenuI pd = getPersonasDelegate();
      if (pd != null) {
        if (pd.isEnabled() != null) {
          enabled = pd.isEnabled();
        }
      }
    }
    return enabled;
  }

  public Icon getIcon() {
    return mIcon;
  }

  public void setIcon(Icon icon) {
    mIcon = icon;
  }

  public AbstractAction getAction() {
    return mAction;
  }

  public void setAction(AbstractAction action) {
    mAction = action;
  }

  public boolean isDefaultFunction() {
    return mIsDefaultFunction;
  }

  public void setDefaultFunction(boolean isDefaultFunction) {
    mIsDefaultFunction = isDefaultFunction;
  }

}
