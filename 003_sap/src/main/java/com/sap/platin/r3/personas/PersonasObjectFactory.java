/*
 * Maps Personas component names and GUI control classes to the GUI objects and Personas delegate
 * classes that represent them, and creates instances from those maps. Four static maps are filled
 * once during class initialization: classMapping and proxyMapping give a class string for a
 * Personas name, which createGuiObject hands to GuiAutomationDispatcher; personasClass gives a
 * delegate class for a Personas name; and gui2personasClass gives a delegate class for a control's
 * canonical class name. A fifth map, from a created object's class back to a Personas name, is
 * built lazily on the first getPersonasTypeForGuiComponent call. A missing entry is reported and
 * answered with null, or with a fallback type name, rather than thrown.
 */
package com.sap.platin.r3.personas;

import com.sap.platin.base.automation.GuiAutomationDispatcher;
import com.sap.platin.r3.cfw.GuiComponentI;
import com.sap.platin.r3.cfw.GuiVComponent;
import com.sap.platin.r3.personas.api.PersonasBasicComponent;
import com.sap.platin.r3.personas.api.PersonasGuiBox;
import com.sap.platin.r3.personas.api.PersonasGuiButton;
import com.sap.platin.r3.personas.api.PersonasGuiCTextField;
import com.sap.platin.r3.personas.api.PersonasGuiCalendar;
import com.sap.platin.r3.personas.api.PersonasGuiCheckBox;
import com.sap.platin.r3.personas.api.PersonasGuiComboBox;
import com.sap.platin.r3.personas.api.PersonasGuiComponent;
import com.sap.platin.r3.personas.api.PersonasGuiContainerShell;
import com.sap.platin.r3.personas.api.PersonasGuiContextMenu;
import com.sap.platin.r3.personas.api.PersonasGuiControlToolBar;
import com.sap.platin.r3.personas.api.PersonasGuiCustomControl;
import com.sap.platin.r3.personas.api.PersonasGuiDialogShell;
import com.sap.platin.r3.personas.api.PersonasGuiDockShell;
import com.sap.platin.r3.personas.api.PersonasGuiDropDownButton;
import com.sap.platin.r3.personas.api.PersonasGuiFrameWindow;
import com.sap.platin.r3.personas.api.PersonasGuiGridView;
import com.sap.platin.r3.personas.api.PersonasGuiHtmlViewer;
import com.sap.platin.r3.personas.api.PersonasGuiLabel;
import com.sap.platin.r3.personas.api.PersonasGuiLine;
import com.sap.platin.r3.personas.api.PersonasGuiMainWindow;
import com.sap.platin.r3.personas.api.PersonasGuiMenu;
import com.sap.platin.r3.personas.api.PersonasGuiMenuBar;
import com.sap.platin.r3.personas.api.PersonasGuiModalWindow;
import com.sap.platin.r3.personas.api.PersonasGuiOKCodeField;
import com.sap.platin.r3.personas.api.PersonasGuiPasswordField;
import com.sap.platin.r3.personas.api.PersonasGuiPicture;
import com.sap.platin.r3.personas.api.PersonasGuiRadioButton;
import com.sap.platin.r3.personas.api.PersonasGuiScript;
import com.sap.platin.r3.personas.api.PersonasGuiScrollContainer;
import com.sap.platin.r3.personas.api.PersonasGuiShell;
import com.sap.platin.r3.personas.api.PersonasGuiSimpleContainer;
import com.sap.platin.r3.personas.api.PersonasGuiSplitterShell;
import com.sap.platin.r3.personas.api.PersonasGuiStatusBar;
import com.sap.platin.r3.personas.api.PersonasGuiStickyNote;
import com.sap.platin.r3.personas.api.PersonasGuiTab;
import com.sap.platin.r3.personas.api.PersonasGuiTabStrip;
import com.sap.platin.r3.personas.api.PersonasGuiTableColumn;
import com.sap.platin.r3.personas.api.PersonasGuiTableControl;
import com.sap.platin.r3.personas.api.PersonasGuiTextEdit;
import com.sap.platin.r3.personas.api.PersonasGuiTextField;
import com.sap.platin.r3.personas.api.PersonasGuiTitleBar;
import com.sap.platin.r3.personas.api.PersonasGuiToggleButton;
import com.sap.platin.r3.personas.api.PersonasGuiToolBar;
import com.sap.platin.r3.personas.api.PersonasGuiToolBarSeparator;
import com.sap.platin.r3.personas.api.PersonasGuiTree;
import com.sap.platin.r3.personas.api.PersonasGuiUserArea;
import com.sap.platin.r3.personas.api.PersonasGuiUtils;
import com.sap.platin.r3.personas.api.PersonasGuiVComponent;
import com.sap.platin.r3.personas.api.PersonasGuiVContainer;
import com.sap.platin.r3.personas.api.PersonasGuiWrappingLabel;
import com.sap.platin.trace.T;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Every member is static, so the maps are state shared by all callers within this class loader.
 */
public class PersonasObjectFactory {
  /**
   * Self-check that tries createGuiObject on every classMapping name with a non-empty class string
   * and prints an ERR line for each one that ends up null.
   */
  public static  void main(String[] argv) {
    StringBuffer sb = new StringBuffer();

    Iterator<Map.Entry<String,String > > it = classMapping.entrySet().iterator();
    while (it.hasNext()) {
      Map.Entry<String, String> me = it.next();
      String key = me.getKey();
      // Empty values mark names with no GUI class (see GuiToggleButton below), so they are not
      // tried.
      if (me.getValue().length() > 0) {
        Object obj = null;
        try {
          // Any Throwable, including an Error, is swallowed here, leaving obj null so the name is
          // reported as a failure.
          obj = createGuiObject(me.getKey(), false);
        } catch (Throwable th) {
        }
        if (obj == null) {
          System.out.println("ERR: " + key  + "\t\t is null");
        }
      }
    }

    System.out.println("\r\n" + sb.toString());
  }


  /**
   * The isProxy flag chooses which map supplies the class string, and the two maps differ for
   * several names. For example "GuiPicture" resolves to
   * "java:com.sap.platin.r3.control.GuiPicture" when isProxy is false but to
   * "com.sap.platin.r3.cet.GuiShell" when it is true, while "GuiMenuItem" has no proxy entry, so a
   * proxy request traces an error and returns null.
   */
  public static Object createGuiObject(String personasCompName, boolean isProxy) {
    Object retVal = null;
    String theClassName = null;
    if (isProxy) {
      theClassName = proxyMapping.get(personasCompName);
    }
    else {
      theClassName = classMapping.get(personasCompName);
    }
    // Null means the name is absent from the chosen map; an empty value is not null and goes on to
    // createObject unchanged.
    if (theClassName != null) {
      try {
        retVal = GuiAutomationDispatcher.createObject(theClassName);
        GuiAutomationDispatcher.wrapObject(retVal);
        // Only GuiVComponent results receive the Personas calls, in this order: init, mark as
        // Personas control, then mark as proxy when isProxy is set; any other created object is
        // returned as it came from the dispatcher.
        if (retVal != null && retVal instanceof GuiVComponent) {
          ((GuiVComponent)retVal).initPersonasControl();                                              
          ((GuiVComponent)retVal).markPersonasControl();
          if (isProxy) {
            ((GuiVComponent)retVal).markPersonasProxy();
          }
        }

      }
      catch (Exception ex) {
        // Only Exception is caught, not Error. retVal keeps whatever was assigned before the
        // throw, so if creation succeeded but wrapping or a Personas call failed, the created
        // object is still returned.
        T.raceError("Error in PersonasObjectFactory: not possible to find Gui class '" + theClassName + "' for '" + personasCompName + "'.", ex);
      }
    }
    else {
      T.raceError("Error in PersonasObjectFactory: not possible to find Gui object for '" + personasCompName + "'.");
    }
    return retVal;
  }

  /**
   * Create a new instance of the delegate class for a PersonasBasicComponent
   * of the given type.
   *
   * @param personasCompName The name of the Personas API component
   * @return The new object or null when creation fails
   */
  public static PersonasFlavorBase createPersonasDelegate(String personasCompName) {
    // The map holds Class<? extends PersonasBasicComponent>, which this assignment accepts only
    // because PersonasBasicComponent is a subtype of PersonasFlavorBase. Names known only to the
    // GUI maps, such as "GuiTextComponent" or "GuiSplitterCont", find no entry here and return
    // null.
    Class<? extends PersonasFlavorBase> clazz = personasClass.get(personasCompName);
    if (clazz != null) {
      try {
        // Each call builds a fresh instance through the accessible no-argument constructor; an
        // exception thrown by that constructor itself is not one of the two caught types and
        // propagates to the caller.
        return clazz.newInstance();
      }
      catch (InstantiationException | IllegalAccessException ex) {
        // Failures here go to System.err with a stack trace, not to the T trace used by
        // createGuiObject.
        System.err.println("Error in PersonasObjectFactory: not possible to find PersonasDelegate class '" + clazz.getName() + "' for '" + personasCompName + "'.");
        ex.printStackTrace();
        return null;
      }
    } else {
      System.err.println("Error in PersonasObjectFactory: not possible to find PersonasDelegate object for '" + personasCompName + "'.");
      return null;
    }
  }
  
  /**
   * Create a new instance of the delegate class for given Gui control
   *
   * @param guiObject Instance of the Gui control which needs a matching PersonasBasicComponent
   * @return The new object or null when creation fails
   */
  public static PersonasFlavorBase createPersonasDelegateForGuiControl(Object guiObject) {
    // The key is the exact runtime class, so a subclass of a mapped control finds no entry. A null
    // guiObject throws NullPointerException here. Anonymous and local classes have a null
    // canonical name, and HashMap.get(null) simply returns null, so they take the error path
    // below.
    String guiObjectClass = guiObject.getClass().getCanonicalName();
    // Several controls share a delegate class, for example GuiHtmlViewer and SapBrowser both give
    // PersonasGuiHtmlViewer.
    Class<? extends PersonasFlavorBase> clazz = gui2personasClass.get(guiObjectClass);
    if (clazz != null) {
      try {
        return clazz.newInstance();
      }
      catch (InstantiationException | IllegalAccessException ex) {
        System.err.println("Error in PersonasObjectFactory: not possible to find PersonasDelegate class '" + clazz.getName() + "' for GUI class '" + guiObjectClass + "'.");
        ex.printStackTrace();
        return null;
      }
    } else {
      System.err.println("Error in PersonasObjectFactory: not possible to find PersonasDelegate object for GUI class'" + guiObjectClass + "'.");
      return null;
    }
  }
  
  /**
   * Determines if a PersonasBasicComponent class is available for given Gui control class
   * 
   * @param guiObject Instance of the Gui control which needs a matching PersonasBasicComponent
   * @return true if a delegate class is mapped for the control's class
   */
  public static boolean isDelegateAvailable(Object guiObject) {
    // Uses the same key as createPersonasDelegateForGuiControl, so true means that method will
    // find a class; its instantiation can still fail.
    String guiObjectClass = guiObject.getClass().getCanonicalName();
    return gui2personasClass.containsKey(guiObjectClass);
  }

  //Mapping Gui control to matching Personas delegate class
  private static HashMap <String,Class<? extends PersonasBasicComponent>> gui2personasClass = null;  
  static {
    // The field's null initializer sits above this block and so runs first; moving the declaration
    // below the block would reset the map to null. Keys are canonical class names compared as
    // plain strings, so a misspelled name never matches and fails without any error.
    gui2personasClass = new HashMap <String,Class<? extends PersonasBasicComponent>>();
    gui2personasClass.put("com.sap.platin.r3.control.GuiTableControl", PersonasGuiTableControl.class);
    gui2personasClass.put("com.sap.platin.r3.control.GuiTableColumn", PersonasGuiTableColumn.class);
    gui2personasClass.put("com.sap.platin.r3.control.GuiLine", PersonasGuiLine.class);
    gui2personasClass.put("com.sap.components.controls.textEdit.SapTextEdit", PersonasGuiTextEdit.class);
    gui2personasClass.put("com.sap.platin.r3.control.GuiToolBar", PersonasGuiToolBar.class);
    gui2personasClass.put("com.sap.components.controls.toolBar.GuiSapToolBar", PersonasGuiControlToolBar.class);
    // Toolbar components inside the control toolbar get the ordinary button delegate.
    gui2personasClass.put("com.sap.components.controls.toolBar.GuiSapToolBarComponent", PersonasGuiButton.class);
    gui2personasClass.put("com.sap.components.controls.toolBar.GuiSapToolBarSeparator", PersonasGuiToolBarSeparator.class);
    gui2personasClass.put("com.sap.platin.r3.control.GuiScrollContainer", PersonasGuiScrollContainer.class);
    gui2personasClass.put("com.sap.platin.r3.control.GuiMenuBar", PersonasGuiMenuBar.class);
    gui2personasClass.put("com.sap.platin.r3.control.GuiUserArea", PersonasGuiUserArea.class);
    gui2personasClass.put("com.sap.platin.r3.control.GuiMainWindow", PersonasGuiMainWindow.class);
    gui2personasClass.put("com.sap.platin.r3.control.GuiCheckBox", PersonasGuiCheckBox.class);
    gui2personasClass.put("com.sap.platin.r3.control.GuiPasswordField", PersonasGuiPasswordField.class);
    gui2personasClass.put("com.sap.platin.r3.control.GuiModalWindow", PersonasGuiModalWindow.class);
    gui2personasClass.put("com.sap.platin.r3.control.GuiHtmlViewer", PersonasGuiHtmlViewer.class);
    gui2personasClass.put("com.sap.components.controls.html.SapBrowser", PersonasGuiHtmlViewer.class);
    gui2personasClass.put("com.sap.platin.r3.control.GuiTitleBar", PersonasGuiTitleBar.class);
    gui2personasClass.put("com.sap.components.controls.advancedGrid.SapGrid", PersonasGuiGridView.class);
    // Grid columns and table-control columns share one column delegate.
    gui2personasClass.put("com.sap.components.controls.advancedGrid.SapGridColumn", PersonasGuiTableColumn.class);
    gui2personasClass.put("com.sap.components.controls.tree.SapTree", PersonasGuiTree.class);
    gui2personasClass.put("com.sap.platin.r3.control.GuiPicture", PersonasGuiPicture.class);
    gui2personasClass.put("com.sap.components.controls.image.SapImage", PersonasGuiPicture.class);
    gui2personasClass.put("com.sap.platin.r3.control.GuiTextField", PersonasGuiTextField.class);
    gui2personasClass.put("com.sap.platin.r3.control.GuiCTextField", PersonasGuiCTextField.class);
    gui2personasClass.put("com.sap.platin.r3.control.GuiLabel", PersonasGuiLabel.class);
    gui2personasClass.put("com.sap.platin.r3.control.GuiWrappingLabel", PersonasGuiWrappingLabel.class);
    gui2personasClass.put("com.sap.platin.r3.control.GuiOKCodeField", PersonasGuiOKCodeField.class);
    gui2personasClass.put("com.sap.components.controls.calendar2.SapCalendar", PersonasGuiCalendar.class);
    gui2personasClass.put("com.sap.platin.r3.control.GuiFrameWindow", PersonasGuiFrameWindow.class);
    gui2personasClass.put("com.sap.platin.r3.control.GuiComboBox", PersonasGuiComboBox.class);
    gui2personasClass.put("com.sap.platin.r3.control.GuiTab", PersonasGuiTab.class);
    gui2personasClass.put("com.sap.platin.r3.control.GuiButton", PersonasGuiButton.class);
    gui2personasClass.put("com.sap.platin.r3.control.GuiMenu", PersonasGuiMenu.class);
    gui2personasClass.put("com.sap.platin.r3.control.GuiBox", PersonasGuiBox.class);
    // Group containers are served by the box delegate, matching the GuiBox and GuiGroupContainer
    // pairing in the other maps.
    gui2personasClass.put("com.sap.platin.r3.control.GuiGroupContainer", PersonasGuiBox.class);
    gui2personasClass.put("com.sap.platin.r3.control.GuiRadioButton", PersonasGuiRadioButton.class);
    gui2personasClass.put("com.sap.platin.r3.cet.GuiCustomControl", PersonasGuiCustomControl.class);
    gui2personasClass.put("com.sap.platin.r3.cet.GuiShell", PersonasGuiShell.class);
    gui2personasClass.put("com.sap.platin.r3.cet.GuiSplitterShell", PersonasGuiSplitterShell.class);
    gui2personasClass.put("com.sap.platin.r3.cet.GuiContainerShell", PersonasGuiContainerShell.class);
    gui2personasClass.put("com.sap.platin.r3.control.GuiTextEdit", PersonasGuiTextEdit.class);
    gui2personasClass.put("com.sap.components.controls.textEdit.SapTextEdit", PersonasGuiTextEdit.class);
    gui2personasClass.put("com.sap.platin.r3.control.GuiTabStrip", PersonasGuiTabStrip.class);
    gui2personasClass.put("com.sap.platin.r3.control.GuiStickyNote", PersonasGuiStickyNote.class);
    gui2personasClass.put("com.sap.platin.r3.control.GuiSimpleContainer", PersonasGuiSimpleContainer.class);
    gui2personasClass.put("com.sap.platin.r3.control.GuiStatusBar", PersonasGuiStatusBar.class);
    gui2personasClass.put("com.sap.platin.r3.control.GuiDropDownButton", PersonasGuiDropDownButton.class);
    gui2personasClass.put("com.sap.platin.r3.control.GuiToolBarSeparator", PersonasGuiToolBarSeparator.class);
    // The toolbar toggle button uses the same delegate as the Personas name GuiToggleButton.
    gui2personasClass.put("com.sap.platin.r3.control.GuiToolBarToggleButton", PersonasGuiToggleButton.class);
  }
  
  //Mapping Personas control name to matching Personas delegate class
  private static HashMap <String,Class<? extends PersonasBasicComponent>> personasClass = null;
  static {
    // Keys are the Personas names passed to createPersonasDelegate. They mostly match
    // classMapping, but not fully: GuiToolBarToggleButton is only here and GuiTextComponent is
    // only in the GUI maps. BasicComponent through GuiVContainer have delegates even though
    // classMapping gives them no GUI class.
    personasClass = new HashMap <String,Class<? extends PersonasBasicComponent>>();
    personasClass.put("BasicComponent", PersonasBasicComponent.class);
    personasClass.put("GuiComponent", PersonasGuiComponent.class);
    personasClass.put("GuiVComponent", PersonasGuiVComponent.class);
    personasClass.put("GuiVContainer", PersonasGuiVContainer.class);
    personasClass.put("GuiButton", PersonasGuiButton.class);
    personasClass.put("GuiCheckBox", PersonasGuiCheckBox.class);
    personasClass.put("GuiComboBox", PersonasGuiComboBox.class);
    personasClass.put("GuiContextMenu", PersonasGuiContextMenu.class);
    personasClass.put("GuiToggleButton", PersonasGuiToggleButton.class);
    personasClass.put("GuiLine", PersonasGuiLine.class);
    personasClass.put("GuiRadioButton", PersonasGuiRadioButton.class);
    personasClass.put("GuiTextField", PersonasGuiTextField.class);
    personasClass.put("GuiCTextField", PersonasGuiCTextField.class);
    personasClass.put("GuiLabel", PersonasGuiLabel.class);
    personasClass.put("GuiWrappingLabel", PersonasGuiWrappingLabel.class);
    personasClass.put("GuiPasswordField", PersonasGuiPasswordField.class);
    personasClass.put("GuiFrameWindow", PersonasGuiFrameWindow.class);
    personasClass.put("GuiMainWindow", PersonasGuiMainWindow.class);    
    personasClass.put("GuiModalWindow", PersonasGuiModalWindow.class);
    personasClass.put("GuiScrollContainer", PersonasGuiScrollContainer.class);
    personasClass.put("GuiDockShell", PersonasGuiDockShell.class);
    personasClass.put("GuiContainerShell", PersonasGuiContainerShell.class);
    personasClass.put("GuiSplitterShell", PersonasGuiSplitterShell.class);
    personasClass.put("GuiDialogShell", PersonasGuiDialogShell.class);
    personasClass.put("GuiOKCodeField", PersonasGuiOKCodeField.class);
    personasClass.put("GuiBox", PersonasGuiBox.class);
    // Both names resolve to the same box delegate.
    personasClass.put("GuiGroupContainer", PersonasGuiBox.class);
    personasClass.put("GuiToolBar", PersonasGuiToolBar.class);
    personasClass.put("GuiToolBarSeparator", PersonasGuiToolBarSeparator.class);
    personasClass.put("GuiCustomControl", PersonasGuiCustomControl.class);
    personasClass.put("GuiTitleBar", PersonasGuiTitleBar.class);
    personasClass.put("GuiStatusBar", PersonasGuiStatusBar.class);
    personasClass.put("GuiUserArea", PersonasGuiUserArea.class);
    personasClass.put("GuiTabStrip", PersonasGuiTabStrip.class);
    personasClass.put("GuiTab", PersonasGuiTab.class);
    personasClass.put("GuiMenu", PersonasGuiMenu.class);
    // Separator, submenu and menu item all share the menu delegate.
    personasClass.put("GuiMenuSeparator", PersonasGuiMenu.class);
    personasClass.put("GuiSubMenu", PersonasGuiMenu.class);
    personasClass.put("GuiMenuItem", PersonasGuiMenu.class);
    personasClass.put("GuiMenuBar", PersonasGuiMenuBar.class);
    personasClass.put("GuiPicture", PersonasGuiPicture.class);
    personasClass.put("GuiTextEdit", PersonasGuiTextEdit.class);
    personasClass.put("GuiHtmlViewer", PersonasGuiHtmlViewer.class);
    personasClass.put("GuiTableControl", PersonasGuiTableControl.class);
    personasClass.put("GuiTableColumn", PersonasGuiTableColumn.class);
    personasClass.put("GuiGridView", PersonasGuiGridView.class);
    personasClass.put("GuiCalendar", PersonasGuiCalendar.class);
    personasClass.put("GuiTree", PersonasGuiTree.class);
    personasClass.put("GuiShell", PersonasGuiShell.class);
    personasClass.put("GuiStickyNote", PersonasGuiStickyNote.class);
    // GuiScript and GuiUtils have delegates but empty class strings in classMapping, so
    // createGuiObject produces no GUI object for them.
    personasClass.put("GuiScript", PersonasGuiScript.class);
    personasClass.put("GuiUtils", PersonasGuiUtils.class);
    personasClass.put("GuiSimpleContainer", PersonasGuiSimpleContainer.class);
    personasClass.put("GuiStatusBar", PersonasGuiStatusBar.class);    
    personasClass.put("GuiControlToolBar", PersonasGuiControlToolBar.class);
    personasClass.put("GuiDropDownButton", PersonasGuiDropDownButton.class);
    // Two names share the toggle button delegate.
    personasClass.put("GuiToolBarToggleButton", PersonasGuiToggleButton.class);
  }
  
  // Class name mapping.
  private static HashMap <String,String> classMapping = null;
  static {
    // Values are class strings for GuiAutomationDispatcher.createObject, written with a "sym:" or
    // "java:" prefix or as a bare class name; the dispatcher reads the prefix. An empty value
    // marks a name with no GUI class, which main and getPersonasTypeForGuiComponent skip. This map
    // also feeds the reverse lookup, so names sharing one value also share one created class.
    classMapping = new HashMap <String,String>();
    // These base names have delegates in personasClass but no GUI class.
    classMapping.put("BasicComponent", "");
    classMapping.put("GuiComponent", "");
    classMapping.put("GuiVComponent", "");
    classMapping.put("GuiVContainer", "");
    classMapping.put("GuiButton", "sym:GuiButton");
    classMapping.put("GuiCheckBox", "sym:GuiCheckBox");
    classMapping.put("GuiComboBox", "sym:GuiComboBox");
    classMapping.put("GuiToggleButton", ""); //there is no gui class
    classMapping.put("GuiLine", "sym:GuiLine");
    classMapping.put("GuiRadioButton", "sym:GuiRadioButton");
    classMapping.put("GuiTextComponent", "");
    classMapping.put("GuiCTextField", "sym:GuiCTextField");
    classMapping.put("GuiTextField", "sym:GuiTextField");
    classMapping.put("GuiLabel", "sym:GuiLabel");
    classMapping.put("GuiWrappingLabel", "com.sap.platin.r3.control.GuiWrappingLabel");
    classMapping.put("GuiPasswordField", "sym:GuiPasswordField");
    classMapping.put("GuiFrameWindow", "sym:GuiFrameWindow");
    classMapping.put("GuiMainWindow", "sym:GuiMainWindow");
    classMapping.put("GuiModalWindow", "sym:GuiModalWindow");
    classMapping.put("GuiScrollContainer", "sym:GuiScrollContainer");
    classMapping.put("GuiSimpleContainer", "sym:GuiSimpleContainer");
    classMapping.put("GuiShell", "sym:GuiShell");
    classMapping.put("GuiDockShell", "sym:GuiDockShell");
    classMapping.put("GuiContainerShell", "sym:GuiContainerShell");
    classMapping.put("GuiSplitterShell", "sym:GuiSplitterShell");
    classMapping.put("GuiDialogShell", "sym:GuiDialogShell");
    classMapping.put("GuiOKCodeField", "sym:GuiOKCodeField");
    // GuiBox and GuiGroupContainer create the same class, so the reverse lookup can keep only one
    // of the two names.
    classMapping.put("GuiBox", "sym:GuiGroupContainer");
    classMapping.put("GuiGroupContainer", "sym:GuiGroupContainer");

    classMapping.put("GuiToolBar", "sym:GuiToolBar");
    classMapping.put("GuiToolBarSeparator", "com.sap.platin.r3.control.GuiToolBarSeparator");
    
    classMapping.put("GuiCustomControl", "sym:GuiCustomControl");
    
    classMapping.put("GuiTitleBar", "sym:GuiTitleBar");
    classMapping.put("GuiStatusBar", "sym:GuiStatusBar");
    
    classMapping.put("GuiUserArea", "sym:GuiUserArea");
    classMapping.put("GuiTabStrip", "sym:GuiTabStrip");
    classMapping.put("GuiTab", "sym:GuiTab");
    classMapping.put("GuiMenu", "sym:GuiMenu");
    // Four menu names share one class string and therefore one created class.
    classMapping.put("GuiMenuSeparator", "sym:GuiMenu");
    classMapping.put("GuiSubMenu", "sym:GuiMenu");
    classMapping.put("GuiMenuItem", "sym:GuiMenu");
    classMapping.put("GuiMenuBar", "sym:GuiMenuBar");

    // From here on several entries use the "java:" form with a full control class name.
    classMapping.put("GuiPicture", "java:com.sap.platin.r3.control.GuiPicture");
    classMapping.put("GuiTextEdit", "java:com.sap.platin.r3.control.GuiTextEdit");
    classMapping.put("GuiHtmlViewer", "java:com.sap.platin.r3.control.GuiHtmlViewer");
    classMapping.put("GuiTableControl", "java:com.sap.platin.r3.control.GuiTableControl");
    // GuiGridView, GuiCalendar, GuiTree and GuiControlToolBar all create
    // com.sap.platin.r3.cet.GuiShell, so the created class does not tell them apart.
    classMapping.put("GuiGridView", "com.sap.platin.r3.cet.GuiShell");
    classMapping.put("GuiCalendar", "com.sap.platin.r3.cet.GuiShell");
    classMapping.put("GuiTree", "com.sap.platin.r3.cet.GuiShell");
    classMapping.put("GuiStickyNote", "java:com.sap.platin.r3.control.GuiStickyNote");
    
    // No GUI class exists for these two names.
    classMapping.put("GuiUtils", "");
    classMapping.put("GuiScript", "");
    
    classMapping.put("GuiControlToolBar", "com.sap.platin.r3.cet.GuiShell");
    classMapping.put("GuiDropDownButton", "java:com.sap.platin.r3.control.GuiDropDownButton");
  }

  /**
   * Read only by createGuiObject when isProxy is true; getPersonasTypeForGuiComponent reads
   * classMapping and never this map.
   */
  private static HashMap <String,String> proxyMapping = null;
  static {
    // Class name mapping for proxy objects.
    proxyMapping = new HashMap <String,String>();
    proxyMapping.put("BasicComponent", "");
    proxyMapping.put("GuiComponent", "");
    proxyMapping.put("GuiVComponent", "");
    proxyMapping.put("GuiVContainer", "");
    proxyMapping.put("GuiButton", "sym:GuiButton");
    proxyMapping.put("GuiCheckBox", "sym:GuiCheckBox");
    proxyMapping.put("GuiComboBox", "sym:GuiComboBox");
    // GuiToggleButton has a creatable class only as a proxy; in classMapping its value is empty.
    proxyMapping.put("GuiToggleButton", "java:com.sap.platin.r3.control.GuiToolBarToggleButton");
    proxyMapping.put("GuiLine", "sym:GuiLine");
    proxyMapping.put("GuiRadioButton", "sym:GuiRadioButton");
    proxyMapping.put("GuiTextComponent", "");
    proxyMapping.put("GuiCTextField", "sym:GuiCTextField");
    proxyMapping.put("GuiTextField", "sym:GuiTextField");
    proxyMapping.put("GuiLabel", "sym:GuiLabel");
    proxyMapping.put("GuiWrappingLabel", "com.sap.platin.r3.control.GuiWrappingLabel");
    proxyMapping.put("GuiPasswordField", "sym:GuiPasswordField");
    proxyMapping.put("GuiFrameWindow", "sym:GuiFrameWindow");
    proxyMapping.put("GuiMainWindow", "sym:GuiMainWindow");
    proxyMapping.put("GuiModalWindow", "sym:GuiModalWindow");
    proxyMapping.put("GuiScrollContainer", "sym:GuiScrollContainer");
    proxyMapping.put("GuiSimpleContainer", "sym:GuiSimpleContainer");
    // GuiShell, GuiDockShell and GuiDialogShell are named here by bare class name, whereas
    // classMapping uses the "sym:" form for them.
    proxyMapping.put("GuiShell", "com.sap.platin.r3.cet.GuiShell");
    proxyMapping.put("GuiDockShell", "com.sap.platin.r3.cet.GuiDockShell");
    proxyMapping.put("GuiContainerShell", "sym:GuiContainerShell");
    proxyMapping.put("GuiDialogShell", "com.sap.platin.r3.cet.GuiDialogShell");
    proxyMapping.put("GuiOKCodeField", "sym:GuiOKCodeField");
    proxyMapping.put("GuiBox", "sym:GuiGroupContainer");
    proxyMapping.put("GuiGroupContainer", "sym:GuiGroupContainer");
    proxyMapping.put("GuiCustomControl", "sym:GuiCustomControl");
    proxyMapping.put("GuiTitleBar", "sym:GuiTitleBar");
    proxyMapping.put("GuiStatusBar", "sym:GuiStatusBar");
    proxyMapping.put("GuiUserArea", "sym:GuiUserArea");
    proxyMapping.put("GuiTabStrip", "sym:GuiTabStrip");
    proxyMapping.put("GuiTab", "sym:GuiTab");

    proxyMapping.put("GuiToolBar", "sym:GuiToolBar");
    // GuiMenuSeparator, GuiSubMenu and GuiMenuItem have no proxy entry, so proxy creation for them
    // traces an error and returns null.
    proxyMapping.put("GuiMenu", "sym:GuiMenu");
    proxyMapping.put("GuiMenuBar", "sym:GuiMenuBar");

    
    // GUI - Java Representations 
    proxyMapping.put("GuiTableControl", "java:com.sap.platin.r3.control.GuiTableControl");

    proxyMapping.put("GuiUtils", "");
    proxyMapping.put("GuiScript", "");
    
    // As proxies, HtmlViewer, GridView, Calendar, Tree, ControlToolBar, Picture and TextEdit all
    // become com.sap.platin.r3.cet.GuiShell, while classMapping uses dedicated "java:" classes for
    // HtmlViewer, Picture and TextEdit.
    proxyMapping.put("GuiHtmlViewer", "com.sap.platin.r3.cet.GuiShell");
    proxyMapping.put("GuiGridView", "com.sap.platin.r3.cet.GuiShell");
    proxyMapping.put("GuiCalendar", "com.sap.platin.r3.cet.GuiShell");
    proxyMapping.put("GuiTree", "com.sap.platin.r3.cet.GuiShell");
    
    proxyMapping.put("GuiControlToolBar", "com.sap.platin.r3.cet.GuiShell");
    proxyMapping.put("GuiPicture", "com.sap.platin.r3.cet.GuiShell");
    proxyMapping.put("GuiTextEdit", "com.sap.platin.r3.cet.GuiShell");
    
    proxyMapping.put("GuiSplitterShell", "sym:GuiSplitterShell");
    // GuiSplitterCont appears only in this map and has no delegate in personasClass.
    proxyMapping.put("GuiSplitterCont", "com.sap.platin.r3.cet.GuiSplitterCont");
    
    proxyMapping.put("GuiStickyNote", "java:com.sap.platin.r3.control.GuiStickyNote");
    
    proxyMapping.put("GuiDropDownButton", "java:com.sap.platin.r3.control.GuiDropDownButton");
    proxyMapping.put("GuiToolBarSeparator", "java:com.sap.platin.r3.control.GuiToolBarSeparator");
    
  }

  /**
   * Returns the Personas SpeakTo name for the given GuiComponentI control.
   * Falls back to the automation type name if the control's class is not mapped.
   */
  public static synchronized String getPersonasTypeForGuiComponent(GuiComponentI comp) {
    // Being synchronized keeps two first callers from both building the cache. It is built once:
    // if every creation fails, the map is empty but non-null, is never rebuilt, and every call
    // falls back. Objects created here skip the wrap and Personas init steps of createGuiObject
    // and are dropped once their class is read.
    if (guiComp2PersonasType == null) {
      // Build the lookup once by instantiating every non-empty class mapping
      guiComp2PersonasType = new HashMap<Class<? extends Object>, String>();
      // Only classMapping is scanned, so classes reachable only through proxyMapping never become
      // keys and always take the fallback.
      Iterator<Map.Entry<String,String>> iter = classMapping.entrySet().iterator();

      while (iter.hasNext()) {
        Map.Entry<String, String> clazz = iter.next();
        String clazzName = clazz.getValue();
        if (clazzName != null && clazzName.length() > 0) {
          try {
            // When several names create the same class, for example the four menu names using
            // "sym:GuiMenu", each put overwrites the last one. HashMap iteration order is
            // unspecified, so insertion order does not decide which name is kept.
            Object obj = GuiAutomationDispatcher.createObject(clazzName);
            // The map uses the created object's class as key and the SpeakTo name as value
            if (obj != null) {
              guiComp2PersonasType.put(obj.getClass(), clazz.getKey());
            }
          } 
          catch (Exception e) {
            // classes that cannot be created are skipped
          }
        }
      }
    }

    // Matching is on the exact runtime class, so a subclass of a mapped class falls back. A null
    // comp throws NullPointerException here.
    String result = guiComp2PersonasType.get(comp.getClass());
    if (result != null) {
      return result;
    }
    
    // The fallback is the dispatcher's automation type name, which may differ from the Personas
    // name.
    return GuiAutomationDispatcher.getTypeName(comp);
  }  
  /**
   * Package-visible cache that stays null until the first getPersonasTypeForGuiComponent call and
   * is written only inside that synchronized method; its null initializer runs during class
   * initialization, before any call can fill it.
   */
  static HashMap<Class<? extends Object>, String> guiComp2PersonasType = null;
}
