package com.sap.platin.base.logon;

import com.sap.platin.base.protocol.GuiProtocolFactory;
import com.sap.platin.micro.Version;
import com.sap.platin.trace.T;

import java.awt.Component;
import java.lang.reflect.Constructor;
import java.util.Vector;

/**
 * This factory provides all Logon Panels that are used by the Connection
 * Dialog. Logon panels are responsible for providing a certain part of the
 * data that is required to logon to an SAP System.
 */
public class GuiLogonPanelFactory {

    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/logon/GuiLogonPanelFactory.java#3 $";
    
    /** type of logon     */
    private static GuiProtocolFactory.ConnectionType mConType;
    /**
     * Order matches the tab order of the connection dialog; entries are null where a panel class
     * failed to load.
     */
    private static Vector<GuiLogonStateListenerI> mLogonPanelTable;

    /** Initialize the logon panels for the assigned connection type's profile
     * @see #setConnectionType
     */
    static {
        // Product type 1 starts with the R3 panel set, every other type with the WDP set.
        mConType = Version.CURRENT.isOfType(1) ? GuiProtocolFactory.ConnectionType.R3 : GuiProtocolFactory.ConnectionType.WDP;
        mLogonPanelTable = initLogonPanelTable();
    }
    
    /**
     * Initialize the vector of logon panels.
     * @return initiallized vector of logon panels (including their logicc)
     */
    private static Vector<GuiLogonStateListenerI> initLogonPanelTable() {
      Vector<GuiLogonStateListenerI> logonPanelTable = new Vector<GuiLogonStateListenerI>();
      // Both conditions must hold: setting R3 on a build that is not type 1 still yields the WDP
      // panels.
      if (Version.CURRENT.isOfType(1) && mConType == GuiProtocolFactory.ConnectionType.R3) {          
          logonPanelTable.add(loadLogonPanel("com.sap.platin.r3.logon.GuiSystemPanel"));
          logonPanelTable.add(loadLogonPanel("com.sap.platin.r3.logon.GuiLogonPanel"));
          logonPanelTable.add(loadLogonPanel("com.sap.platin.r3.logon.GuiSecurityPanel"));
          logonPanelTable.add(loadLogonPanel("com.sap.platin.r3.logon.GuiLanguagePanel"));
          // The advanced panel is always last and is looked up by class name, not by a fixed
          // index.
          logonPanelTable.add(loadLogonPanel("com.sap.platin.base.logon.GuiAdvancedPanel"));
      } else {
          logonPanelTable.add(loadLogonPanel("com.sap.platin.wdp.logon.GuiURLPanel"));

          logonPanelTable.add(loadLogonPanel("com.sap.platin.base.logon.GuiAdvancedPanel"));
      }
      return logonPanelTable;
    }
    
    /**
     * Load a panel creating an instaNce of the name class specified
     * @param name name of the class that contains logon panel implementation
     * @return instance of the loaded (created) logon panel, or <code>null</code> if it could not be created
     */
    private static GuiLogonStateListenerI loadLogonPanel(String name) {
      Object targetObject;
      try {
        // Loaded by name at runtime so this package needs no compile-time dependency on the r3 and
        // wdp panel classes.
        Class<?> targetClass = Class.forName(name);
        Constructor<?> targetClassConstructor = targetClass.getConstructor();
        targetObject = targetClassConstructor.newInstance();
        return (GuiLogonStateListenerI)targetObject;
      }

      catch(Throwable t) {
        // Any failure, including a class that does not implement the interface, is traced and
        // turns into a null entry instead of aborting the table.
        T.raceError("Unable to create logon panel for '" + name + "' ", t);
      }
      return null;
    }

    /**
     * Sets the connection type to be used. Reinitilizes the logon panels that are used
     * by the connection dialog.
     * @param contype for which the connection dialog is created.
     */
    public static void setConnectionType(GuiProtocolFactory.ConnectionType contype) {
      mConType = contype;
      // Rebuilds every panel, so instances handed out earlier no longer belong to the table.
      mLogonPanelTable = initLogonPanelTable();
    }

    /**
     * Provides an instance of the logon panel for given index based in a table of logon panels.
     * 
     * The order of the entries in the table is the same as the order of tab pages of the
     * Connection Dialog.
     * 
     * @param index index in list of logon panels
     * @return logon panel at specified index
     */
    public static GuiLogonStateListenerI getLogonPanelAt(int index) {
        // Throws ArrayIndexOutOfBoundsException outside 0..getSize()-1 and may return null for a
        // panel that failed to load.
        return mLogonPanelTable.get(index);
    }
    
    /**
     * Provides the current size of logon panel table.
     */
    public static int getSize() {
        return mLogonPanelTable.size();
    }


    public static GuiLogonStateListenerI getAdvancedPanel() {
        int idx = getAdvancedPanelIndex();
        if (idx >= 0)
            return mLogonPanelTable.get(idx);
        else
            return null;
    }

    public static int getAdvancedPanelIndex() {
        for (int i = 0 ; i < mLogonPanelTable.size() ; i++) {
            // A null entry from a failed load would throw NullPointerException here.
            if ("com.sap.platin.base.logon.GuiAdvancedPanel".equals(
                mLogonPanelTable.get(i).getClass().getName()))
                return i;
        }
        // -1 means no advanced panel was loaded.
        return -1;
    }
    
    public static boolean isSecurityPanel(Component panel) {
        // Compared by name so this class needs no reference to the r3 package; a null panel
        // throws.
        return "com.sap.platin.r3.logon.GuiSecurityPanel".equals(panel.getClass().getName());
    }
}
