package com.sap.platin.base.logon;

import java.awt.event.ActionEvent;

/**
*
* Common methods for the Logon UI implementations.
*
*/
public interface GuiLogonI
{
  // Constants for the menu and toolbar actions
  public static final String kVTCom_Tree = "glf_listTree";
  /**
   * The command strings double as action command keys, so renaming one breaks any menu item or
   * listener that compares against it.
   */
  public static final String kVTCom_Flat = "glf_listFlat";
  public static final String kVTCom_Combi = "glf_listCombi";
  public static final String kVTCom_Table = "glf_flatTypetable";
  public static final String kVTCom_TableTT = "glf_flatTypetableTT";
  public static final String kVTCom_Box = "glf_flatTypebox";
  public static final String kVTCom_BoxTT = "glf_flatTypeboxTT";
  public static final String kComEditDesc = "glf_editdesc";
  public static final String kComShowHidden = "glf_showhidden";
  public static final String kComHiddenEntry = "glf_hiddenentry";
  public static final String kComOnlyInvalid = "glf_onlyinvalid";
  public static final String kComShowAllWS = "glf_showAllWorkspaces";
  public static final String kComOpenLandscape = "glf_openlandscape";
  public static final String kComSaveLandscape = "glf_savelandscape";
  public static final String kComSaveAsLandscape = "glf_saveAslandscape";

  /**
   * Activates or deactivates the scripting menu.
   * @param activate
   */
  public void activateScriptingMenu(boolean activate);

  /**
   * Updates the System list
   */
  public void updateList();
  
  /**
   * Creates a new connection
   */
  public enum NEWCONNECTIONTYPE {CONNECTION, LINK, ITEM};
  /**
   * The type decides whether a connection, a link or a plain item entry is created.
   */
  public void newConnection(NEWCONNECTIONTYPE type);
  
  public void fireTargetFilter();
 
  public void fireNextConnection();
  
  /**
   * Update View menu entries
   */
  public void updateViewMenu();
  
  /**
   * Dispatches a menu or toolbar action, typically one carrying one of the command strings above.
   */
  public void fireActionEvent(ActionEvent ae);
  
  public boolean isLandEditMode();
}
