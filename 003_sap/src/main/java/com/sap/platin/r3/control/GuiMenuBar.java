package com.sap.platin.r3.control;

import com.sap.guiservices.sapawt.OverwriteCaret;
import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.cfw.event.GuiLocalMenuEvent;
import com.sap.platin.base.menu.GuiMenuBarManager;
import com.sap.platin.base.util.GuiBitmapMgr;
import com.sap.platin.base.util.GuiObjectCache;
import com.sap.platin.base.util.GuiWindowManager;
import com.sap.platin.base.util.Language;
import com.sap.platin.micro.SystemInfo;
import com.sap.platin.r3.api.GuiMenuAutoI;
import com.sap.platin.r3.api.GuiMenuBarAutoI;
import com.sap.platin.r3.api.GuiMenuBarProxyI;
import com.sap.platin.r3.cfw.GuiComponentReorderableI;
import com.sap.platin.r3.cfw.GuiVContainer;
import com.sap.platin.r3.cfw.event.GuiLocalMenuScriptsEvent;
import com.sap.platin.r3.control.sapawt.SAPMenuBar;
import com.sap.platin.r3.personas.PersonasSelector;
import com.sap.platin.r3.personas.api.PersonasGuiMenuBarI;
import com.sap.platin.r3.personas.util.PersonasElementOrderComparator;
import com.sap.platin.trace.T;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.UIManager;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * This is the implementation class for all GUI menu bars.
 *
 */
public class GuiMenuBar extends GuiVContainer
  implements GuiMenuBarAutoI, ActionListener, PropertyChangeListener, MenuListener, GuiMenuBarProxyI, MouseListener, GuiComponentReorderableI {

  // The PERFORCE header will be automatically updated upon submit. Do not touch!
  static public final String __perforceID = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/GuiMenuBar.java#16 $";
  
  /**
   * Variable for holding all local menus 
   */
  private ArrayList<JMenu> mLocalMenus;
  
  /**
   * Language of the window when splitting up the menu 
   */
  private String mLocalMenusLanguage;
  
  private int mIndex = -1;

  /** Original order of the child components before a Personas element order was applied */
  private ArrayList<String> mOldSortOrder = new ArrayList<>();
  
  /**
   * Glue placed in front of the local menus (if any)
   */
  private Component mLocalMenuGlue;
  
  /** Overwrite Menu Item, must be changed when overwrite mode is changed. */
  private JCheckBoxMenuItem mOverwriteMenuItem;

  /** AutoTab Menu Item, must be changed when autotab mode is changed. */
  private JCheckBoxMenuItem mAutoTabMenuItem;

  /** mSystemSchemeMenuItem menu item */
  private JMenuItem mSystemSchemeMenuItem;

  /**
   * The constructor for the class.
   *
   */
  public GuiMenuBar() {
    if (T.race("GMB")) {
      T.race("GMB", "new GuiMenuBar");
    }
  }
  
  /**
   * cleanUp function
   */
  public void cleanUp() {
	  // Fields are nulled before the superclass cleanup runs.
	  mOldSortOrder = null;
	  mLocalMenus = null;
	  mLocalMenusLanguage = null;
	  mLocalMenuGlue = null;
	  mOverwriteMenuItem = null;
	  mAutoTabMenuItem = null;
	  mSystemSchemeMenuItem = null;
	  super.cleanUp();
  }

  /**
   * Creates the JMenuBar.
   *
   * @return The JMenuBar.
   */
  public Component createDefaultRenderer() {
    SAPMenuBar jm = (SAPMenuBar)GuiObjectCache.createObject(SAPMenuBar.class, mCacheDelegate);
    
    return jm;
  }

  /**
   * Creates the default editor. Does not apply to menu bars, uses the same function as createDefaultRenderer.
   *
   * @return The JMenuBar editor.
   */
  public Component createDefaultEditor() {
    return createDefaultRenderer();
  }

  /**
   * Add this component at a specified position to a parent container.
   * 
   * @param component
   * @param index
   */
  public void addAt(GuiMenuAutoI component, int index) {
	 // The index is kept for setVParent, which places the delegate when the parent container is
	 // set.
	 mIndex = index;
	 super.add(component);
  }
  
  /**
   * In order to add the menu bar at correct location we 
   * overwrite the setVParent method.
   * 
   * @see com.sap.platin.r3.cfw.GuiVParentI#setVParent(java.awt.Container)
   */
  public void setVParent(Container awtContainer) {
	  if (T.race("GMB")) {
		  T.race("GMB", "GuiMenuBar.setVParent");
	  }
	  // The delegate is made also when the window has no place for the bar (a Synth look without
	  // its own window decoration), as the personas bar is laid out below it.
	  if (delegate() == null) {
		  mAWTComponent = createDefaultRenderer();
	  }
	  if (awtContainer != null) {
		  // Removing first keeps the delegate from being added twice; it is then inserted at the
		  // index recorded by addAt, or appended when mIndex is still -1.
		  awtContainer.remove(delegate());
		  awtContainer.add(delegate(), "MenuBar", mIndex);
	  }
  }
  
  /**
   * Return the ID for a specified child-component. 
   * Return <ID_OF_CHILD>[index]
   * 
   * @param child
   * @return the ID of the child
   */
  public String getIdForChild(BasicComponentI child) {
	  // The suffix is the child's position among the components, so two children with the same ID
	  // base get distinct IDs; a child not found gets the bare ID base.
	  BasicComponentI[] children = this.getComponents();
	  for (int i = 0; i < children.length; i++) {
		  if (child.equals(children[i])) {
			  return child.getIdBase() + "[" + i + "]";
		  }
	  }
	  return child.getIdBase();
  }
  
  /** Position of the local menu */
  private int mLocalMenuPosition;
  
  /**
   * @param position Position in the menu bar where the local menues should
   *        be displayed.
   */
  public void showLocalMenuAt(int position) {
    // Only stored here; the local menus are placed at this position during setupComponentImpl.
    mLocalMenuPosition = position;
  }

  /**
   * Local private implementation of the showLocalMenuAt function
   * @param position
   */
  private void showLocalMenuAtImpl(int position) {
    // Do not show local menus any more !!
    // They are taken by the frame
    if (!GuiWindowManager.useMenu(null))
      return;
    JMenuBar delegateMB = delegate();
    if (!GuiWindowManager.useJMenuBar(1)) {
        // The previous local menus are copied before createLocalMenus runs, because that method
        // clears and refills mLocalMenus in place; without the copy the old menus could not be
        // removed from the bar.
        ArrayList<JMenu> oldLocalMenus = new ArrayList<JMenu>();
        for (int i = 0; mLocalMenus != null && i < mLocalMenus.size(); i++)
          oldLocalMenus.add(mLocalMenus.get(i));
        createLocalMenus();
        for (int i = 0; i < oldLocalMenus.size(); i++)
          delegateMB.remove(oldLocalMenus.get(i));
        if (mLocalMenuGlue != null)
          delegateMB.remove(mLocalMenuGlue);
        if (mLocalMenuGlue == null && !UIManager.getBoolean("novaWindowDecoration")) {
          mLocalMenuGlue = Box.createHorizontalGlue();
        }
        // The glue goes in front of the local menus and position is advanced after each add, so
        // with position 3 the glue lands at 3 and the first local menu at 4. Under
        // novaWindowDecoration no glue is created and the menus start at position itself.
        if (mLocalMenuGlue != null)
          delegateMB.add(mLocalMenuGlue, position++);
        for (int i = 0; i < mLocalMenus.size(); i++)
          delegateMB.add((Component)mLocalMenus.get(i), position++);
    }
  }
  

  /**
   * Handles the actions of the local menu items.
   *
   * @param e The ActionEvent to check.
   */
  public void actionPerformed(ActionEvent e) {
    if (e.getActionCommand().equals("Default Size")) {
      ((GuiUserArea)((GuiFrameWindow)getParentContainer()).getUserArea()).defaultSize();
    } else if (e.getActionCommand().equals("mi_GuiFileMenu_SCEME")) { // If system scheme has been selected as color scheme
      GuiLocalMenuEvent localMenuEvent = new GuiLocalMenuEvent(this, e.getActionCommand());
      // The system scheme command carries system name, client, theme and signature color, in this
      // order, as additional event info.
      String[] info = { mSessionInfo.getSystemName(), mSessionInfo.getClient(), mSessionInfo.getTheme(), mSessionInfo.getSignatureColor()  };

      localMenuEvent.setAdditionalInfo(info);
      getParentContainer().guiEventOccurred(localMenuEvent);
    } else if (!e.getActionCommand().startsWith("scripting:")) { // If scripting is *not* going on
    	getParentContainer().guiEventOccurred(new GuiLocalMenuEvent(this, e.getActionCommand()));
    } else {
      // Get filename from the actionCommand
      String fileName = e.getActionCommand().substring("scripting:".length(), e.getActionCommand().length());
      // A directory or missing path gets a warning dialog instead of an event.
      if (new File(fileName).exists() && !new File(fileName).isDirectory()) {
    	  // Make the event
        getParentContainer().guiEventOccurred(new GuiLocalMenuScriptsEvent(this, fileName, processScriptFile(fileName)));
      } else {
        String theMessage = Language.getLanguageString("wrn_src", "Can't process script file '{0}'  because it doesn't exist.", new Object[] {fileName});
        JOptionPane.showMessageDialog(null, theMessage, "W02: " + Language.getLanguageString("msg_Scripting", "Scripting:"), JOptionPane.WARNING_MESSAGE);
      }
    }
  }

  /**
   * Updates the overwrite or autotab menu item state when the corresponding property changes.
   *
   * @param evt The PropertyChangeEvent.
   */
  public void propertyChange(PropertyChangeEvent evt) {
    if ("overwrite".equals(evt.getPropertyName())) {
      overwriteChanged();
    }
    if ("autotab".equals(evt.getPropertyName())) {
      autoTabChanged();
    }
  }

  /**
   * This Method changes the visual overwrite mode. It sets the state of the overwrite menu item to the overwrite mode.
   */
  public void overwriteChanged() {
    // change visual feedback
    if (mOverwriteMenuItem != null) {
      mOverwriteMenuItem.setState(OverwriteCaret.getOverwriteMode());
    }
  }

  /**
   * This Method changes the visual autotab mode. It sets the state of the autotab menu item to the autotab mode.
   */
  public void autoTabChanged() {
    // change visual feedback
    if (mAutoTabMenuItem != null) {
      mAutoTabMenuItem.setState(OverwriteCaret.getAutoTabMode());
    }
  }

  /**
   * delegate method.
   *
   * @return The JMenuBar reference held.
   */
  public JMenuBar delegate() {
    return (JMenuBar)mAWTComponent;
  }


  /**
   * Empty setupGuiBounds().
   *
   * @param c The component.
   */
  protected void setupGuiBounds(Component c) {
  }

  /**
   * Create local menus for the current window language
   * */
  private void createLocalMenus() {
    GuiMainWindow win = (GuiMainWindow) getWindow();
    String winLang = win.getWindowLanguage();
    // Menus are rebuilt only when none exist yet or the window language changed; a null window
    // language always forces a rebuild.
    if (mLocalMenus != null && winLang != null && winLang.equals(mLocalMenusLanguage))
      return;
    if (mLocalMenus == null) {
      mLocalMenus = new ArrayList<JMenu>();
    } else {
      mLocalMenus.clear();
    }
    ArrayList<JMenu> menus = GuiMenuBarManager.getMenus(win);
    mLocalMenusLanguage = winLang;
    if (T.race("MACMENU"))
      T.race("MACMENU", "GuiMenuBar.createLocalMenus(): logonLang: <"+winLang+">  create new menus");
    for (int i = 0; i < menus.size(); i++) {
      JMenu menu = menus.get(i);
      setupInfo(menu);
      String orgText = menu.getText();
      // Top level menus show only an icon; the text moves into the tooltip so the label is still
      // reachable. Menus without text are left alone.
      if (orgText.length() > 0) {
        menu.setText("");
        menu.setToolTipText(orgText);
      }
      String ac = menu.getActionCommand();
      if (ac.equals("m_GMB_FILE")) {
        menu.setIcon((GuiBitmapMgr.getIcon("b_crea.gif")));
        mSystemSchemeMenuItem = GuiMenuBarManager.getMenuItem(menu, "mi_GuiFileMenu_SCEME");
      }
      if (ac.equals("m_GMB_EDIT")) {
        menu.setIcon(GuiBitmapMgr.getIcon("editMenu.png"));
      } else if (ac.equals("m_GMB_SCRIPT")) {
        boolean enableScript = !GuiApplication.isScriptingDisabledByUser();
        menu.setEnabled(enableScript);
        // On the OS class 3 the scripting menu stays visible even when scripting is disabled by
        // the user, only disabled.
        boolean isMac = SystemInfo.getOSClass() == 3;
        menu.setVisible(enableScript || isMac);
        menu.setIcon(GuiBitmapMgr.getIcon("scriptMenu.png"));
      } else if (ac.equals("m_GMB_WIN")) {
        menu.setIcon(GuiBitmapMgr.getIcon("wdwcol.gif"));
      } else if (ac.equals("m_GMB_PERSONAS")) {
        Icon icon = GuiBitmapMgr.getIcon("personas");
        // The personas icon is compared by identity with the placeholder bitmap; if the lookup
        // fell back to it, a text marker is shown instead of the placeholder image.
        if (icon != GuiBitmapMgr.getIcon("b_dumy")) {
          menu.setIcon(icon);
          menu.setDisabledIcon(GuiBitmapMgr.getIcon("personasinactive"));
        } else {
          menu.setText("*P*");
        }
      } else if (ac.equals("m_GMB_HELP")) {
        // Set icon or text (if no icon can be set)
        Icon icon = GuiBitmapMgr.getIcon("helpMenu.png");
        if (icon != null) {
          menu.setIcon(icon);
        } else {
          menu.setText("?");
        }
      }
      mLocalMenus.add(menu);
    }
    return;
  }

  /**
   * Update the system scheme menu item
   * @param systemName The name of the system
   */
  protected void updateSystemSchemeMenuItem(String systemName) {
    if (mSystemSchemeMenuItem != null) {
      // --  "System Scheme for %SYSNAM" - text in the Color Scheme menu item of the File menu
      mSystemSchemeMenuItem.setText(GuiMenuBarManager.getLangText(mSystemSchemeMenuItem, "gmb_systemSchemeMenuItem", "System Scheme for") + " " + systemName);
    }    
  }

  /* Personas ***********************************************************/
  /** This method checks if Personas has an active Element Order.
   * If yes, it set the guiComponents position and move them accordingly.
   * If no, it set the guiComponents back to their original position.
   */
  protected void setupR3Configuration() {

    PersonasGuiMenuBarI pd = getPersonasDelegate();
    if (pd != null && pd.getElementOrder() != null) {
      //active Element Order in Personas
      ArrayList<String> personasElementOrder = pd.getElementOrder();
      BasicComponentI[] guiComponents = getComponents();

      // The saved order is taken only on the first pass with an active element order, so repeated
      // Personas updates keep the order from before Personas and never overwrite it with an
      // already sorted one.
      if (mOldSortOrder.isEmpty()) {   // save the original position, so if needed it can be restored
        for (BasicComponentI guiComp : guiComponents) {
          mOldSortOrder.add(guiComp.getScriptingID());
        }
      }

      // The comparator ranks components by their place in the given list of scripting IDs, so the
      // same comparator type serves both for applying Personas order and for restoring the saved
      // order.
      PersonasElementOrderComparator elementOrderComparator = new PersonasElementOrderComparator(personasElementOrder);
      //sort guiComponents in the same position as in Element Order ArrayList
      Arrays.sort(guiComponents, elementOrderComparator);

      setComponents(guiComponents);

    } //non active Element Order in Personas
    else if (!mOldSortOrder.isEmpty()) {

      BasicComponentI[] guiComponents = getComponents();

      //sort guiComponents in the same position as they were when Personas was not activate
      PersonasElementOrderComparator elementOrderComparator = new PersonasElementOrderComparator(mOldSortOrder);
      Arrays.sort(guiComponents, elementOrderComparator);

      setComponents(guiComponents);

      // Clearing the saved order marks the original order as restored; the next active element
      // order will capture a fresh one.
      mOldSortOrder.clear();
    } 
  }
  /***************************************************************************/
  
  /**
   * Set up the menu bar, using the current language.
   *
   * @param c The component.
   */
  protected void setupComponentImpl(Component c) {
    
      super.setupComponentImpl(c);

    // Local menus are built or refreshed before the loop, so the loop sees the menus for the
    // current window language.
    showLocalMenuAtImpl(mLocalMenuPosition);
    // Process each local menu.
    if (mLocalMenus != null) {
      for (int i = 0; i < mLocalMenus.size(); i++) {
        setupInfo(mLocalMenus.get(i));
      }
    }

    if (T.race("GMB") && mSystemSchemeMenuItem != null) {
      T.race("GMB", "setupComponentImpl mSystemSchemeMenuItem: " + mSystemSchemeMenuItem.hashCode());
    }

    // The scheme item text needs both the item, which exists only after a File menu was found, and
    // session info for the system name.
    if (mSystemSchemeMenuItem != null && mSessionInfo != null) {
      updateSystemSchemeMenuItem(mSessionInfo.getSystemName());
    }
   }

  
  /**
   * Set up an individual menu, using the sessionInfo.
   *
   * @param menu The menu to set up.
   */
  protected void setupInfo(JMenu menu) {
    // Set up the menu.
	  
    JComponent comp = null;
    JPopupMenu popupMenu = menu.getPopupMenu();
    
	if (mSessionInfo != null) {
		menu.putClientProperty("system", mSessionInfo.getSystemName());
		menu.putClientProperty("theme", mSessionInfo.getTheme());
		menu.putClientProperty("client", mSessionInfo.getClient());
	}
    // Client properties are pushed to every item of the popup and recursively to submenus, so
    // nested menus carry the same system, theme and client as the bar.
    if(mSessionInfo != null && popupMenu != null) {
        for (int i = 0; i < popupMenu.getComponentCount(); i++) {
          comp = (JComponent)popupMenu.getComponent(i);
          if (comp != null) {
            comp.putClientProperty("system", mSessionInfo.getSystemName());
            comp.putClientProperty("theme", mSessionInfo.getTheme());
            comp.putClientProperty("client", mSessionInfo.getClient());
            if (comp instanceof JMenu && ((JMenu)comp).getPopupMenu() != null) {
              setupInfo((JMenu)comp);
            }
          }
        }
        popupMenu.putClientProperty("system", mSessionInfo.getSystemName());
        popupMenu.putClientProperty("theme", mSessionInfo.getTheme());
        popupMenu.putClientProperty("client", mSessionInfo.getClient());
    }
  }

  /**
   * A menu bar is not to be seen as a spy relevant container.
   *
   * @return boolean True if container is a spy relevant container, otherwise false.
   */
  public boolean isSpyModeContainer() {
    return false;
  }

  private String processScriptFile(String fileName) {
    String script = null;
    FileInputStream inputStream = null;

    byte[] buffer;
    try {
    	File f = new File(fileName);
       inputStream = new FileInputStream(f);
       buffer = new byte[1024];
       int len;
       // The file is read in 1024 byte chunks decoded with the platform default charset; an empty
       // or unreadable file yields null.
       while ((len = inputStream.read(buffer)) > 0) {
          if (script == null) {
            script = new String(buffer, 0, len);
          } else {
            script = script + (new String(buffer, 0, len));
          }
       }
    } catch (Exception e) {
       T.raceError("GuiMenuBar.processScriptFile() can't open script file: " + fileName);
    } finally {
       if (inputStream != null) {
          try {
             inputStream.close();
          } catch (IOException e) {
             T.raceError("GuiMenuBar.processScriptFile(): Error closing script input stream: " + e, e);
          }
       }
    }
    return script;
  }

  /**
   * When the "Personas Selection" menu is selected
   */
  public void menuSelected(MenuEvent e) {
    Object o = e.getSource();
    if (o instanceof JMenu) {
      // Both selecting and deselecting the menu with this command toggle the Personas bar, so each
      // open is paired with a close.
      if ("PersonasBar".equals(((JMenu)o).getActionCommand())) {
        // Show Personas selection menu
        PersonasSelector.togglePersonasBar();
      }
    }
  }

  public void menuDeselected(MenuEvent e) {
    Object o = e.getSource();
    if (o instanceof JMenu) {
      if ("PersonasBar".equals(((JMenu)o).getActionCommand())) {
      // Hide Personas selection menu
          PersonasSelector.togglePersonasBar();
      }
    }
  }

  public void menuCanceled(MenuEvent e) {

  }

  /**
   * Return the Personas Delegate
   * @return the Personas delegate of this menu bar
   */
  private PersonasGuiMenuBarI getPersonasDelegate() {
    return (PersonasGuiMenuBarI)getBasicPersonasDelegate();
  }

  
}
