package com.sap.platin.r3.util;

import com.sap.guiservices.sapawt.OverwriteCaret;
import com.sap.platin.base.menu.GuiEditMenu;
import com.sap.platin.r3.control.sapawt.util.GuiSelectAreaUtil;
import com.sap.platin.trace.T;

import java.lang.reflect.Method;

import javax.swing.SwingUtilities;

/**
 * The editMenuUtil class contains functions
 * to handle the menuEdit depending on the current context.
 *
 */
public class EditMenuUtil {

  /**
   * Zero means no native edit menu is registered, and setMenuEditState then does nothing at all.
   */
  private static int editMenuID = 0;

  //------------------------------------------------------------
  public static void setEditMenuID(int menuID) {
    editMenuID = menuID;
  }

  public static int getEditMenuID() {
    return editMenuID;
  }

//------------------------------------------------------------
  public static final short kUNDO = 1;
  /**
   * These values are the item indexes passed to the native menu calls, so they must match the menu
   * layout; gaps such as 3, 8 and 10 are never sent from here.
   */
  public static final short kREDO = 2;
  public static final short kCUT = 4;
  public static final short kCOPY = 5;
  public static final short kPASTE = 6;
  public static final short kDELETE = 7;
  public static final short kSELECTAREA = 9;
  public static final short kSELECTALL = 11;
  public static final short kINSMODE = 12;
  public static final short kOKCODE = 13;

  //------------------------------------------------------------
  /**
   * The Undo Method.
   */
  public static void actionUndo(){
  }
  /**
  * The method to set Undo-State or Undo-Nostate
  *@param  isEnable - if true Undo Enable
  */
  public static void setUndoState(boolean isEnable){
    setMenuEditState(kUNDO, isEnable);
  }
  //------------------------------------------------------------

  /**
   * The Redo Method.
   */
  public static void actionRedo(){
  }
  /**
  * The method to set Redo-State or Redo-Nostate
  *@param  isEnable - if true Redo Enable
  */
  public static void setRedoState(boolean isEnable){
      setMenuEditState(kREDO, isEnable);
  }

  //------------------------------------------------------------

  /**
   * The method to set Copy-State or Copy-Nostate
   *@param  isEnable - if true Copy Enable
   */
  public static void setCopyState(boolean isEnable){
      setMenuEditState(kCOPY, isEnable);

  }

  //------------------------------------------------------------

  /**
   * The Cut Method.
   */
  public static void actionCut(){
  }
  /**
   * The method to set Cut-State or Cut-Nostate
   *@param  isEnable - if true Cut Enable
   */
  public static void setCutState(boolean isEnable){
      setMenuEditState(kCUT, isEnable);
  }

  //------------------------------------------------------------

  /**
   * The Paste Method.
   */
  public static void actionPaste(){
  }

  /**
   * The method to set Paste-State or Paste-Nostate
   *@param  isEnable - if true Paste Enable
   */
  public static void setPasteState(boolean isEnable){
      setMenuEditState(kPASTE, isEnable);
  }
  //----------------------------------------------------------------

  /**
   * The Delete Method.
   */
  public static void actionDelete(){
  }
  /**
   * The method to set Delete-State or Delete-Nostate
   *@param  isEnable - if true Delete Enable
   */
  public static void setDeleteState(boolean isEnable){
      setMenuEditState(kDELETE, isEnable);
  }
  //----------------------------------------------------------------

  /**
   * The SelectAll Method.
   */
  public static void actionSelectAll(){
  }
  /**
   * The method to set SelectAll-State or SelectAll-Nostate
   *@param  isEnable - if true SelectAll Enable
   */
  public static void setSelectAllState(boolean isEnable){
      setMenuEditState(kSELECTALL, isEnable);
  }

  //----------------------------------------------------------------

  /**
   * Toggles the overwrite mode on the event dispatch thread.
   */
  public static void actionInsMode(){
    // The toggle is queued on the event dispatch thread, so the caret mode changes only after this
    // method returns.
    SwingUtilities.invokeLater(new Runnable() {
      @Override
      public void run() {
       OverwriteCaret.toggleOverwriteMode();
      }
    });
  }

  public static void setInsModeMenuState(boolean isEnable){
      setMenuEditState(kINSMODE, isEnable);
  }
  
  public static void setOKModeState(boolean isEnable) {
    setMenuEditState(kOKCODE, isEnable);
  }

  /**
   * Passes the insert mode state to the edit menu.
   * @param isEnable new state for the insert mode
   */
  public static void setInsModeState(boolean isEnable){
    GuiEditMenu.setInsModeState(isEnable);
  }

  //----------------------------------------------------------------
  /**
   * Does nothing.
   */
  public static void actionSelectArea ()
  {
  }
  public static void setSelectAreaState (boolean isEnable)
  {
      setMenuEditState(kSELECTAREA, isEnable);
  }
  
  //----------------------------------------------------------------
  public static void setOKCodeMenuState(boolean isEnable)
  {
    setMenuEditState(kOKCODE, isEnable);
  }

  //-----------------------------------------------------------
  
  public static void setEditProcessMenuState(boolean isEnable){
    // Enabling does not simply turn every item on but recomputes each item from the select-area
    // state; disabling turns all eight edit items off.
    if (isEnable){
      setEditProcessMenuState();
    } else {
      setCopyState(isEnable);
      setCutState(isEnable);
      setDeleteState(isEnable);
      setPasteState(isEnable);
      setSelectAllState(isEnable);
      setSelectAreaState(isEnable);
      setUndoState(isEnable);
      setRedoState(isEnable);
    }
  }
  
  public static void setEditProcessMenuState(){
  
    // In area mode without a selection, copy, cut and paste are all off; with a selection, paste
    // follows the clipboard content instead.
    boolean areaMode = GuiSelectAreaUtil.getSelectAreaMode();
    boolean areaExist = GuiSelectAreaUtil.getSelectAreaExist();
    boolean pasteState = !areaMode || areaExist;
    
    // in area mode with a selection, paste depends on
    // whether the clipboard contains multi-cell text
    if (areaMode && areaExist){
        pasteState = GuiSelectAreaUtil.isClipboardContainsMultiText();
    }
    
    // Select-area is offered only outside area mode, so it cannot be entered twice.
    setSelectAreaState(!areaMode);    // disable in area mode    
    setCopyState(!areaMode || areaExist);  // only enable in area mode if a selection exist
    setPasteState(pasteState);
    setCutState(!areaMode || areaExist);   // the same as copy
    setDeleteState(!areaMode);        // disable in area mode
    
    setSelectAllState(!areaMode);    // disable in area mode
    setUndoState(!areaMode);
    setRedoState(!areaMode);
    // Insert mode and OK code are handled here but are left untouched when
    // setEditProcessMenuState(false) disables the menu.
    setInsModeMenuState(!areaMode);
    setOKModeState(!areaMode);
  }
  //------------------------------------------------------------------------
  public static void setMenuEditState(short index, boolean isEnable){

    // Does nothing until a menu ID has been set, so calls made before setup are ignored.
    if (editMenuID != 0){
      try {
        // The native class is looked up by name on each call, so this class still loads where that
        // class is absent; any failure is traced and otherwise ignored.
        Class theFileUtilClass = Class.forName("com.sap.platin.r3.macosx.jdirect.MenuFunctions");
        Method  theMethod = null;
        if (isEnable == true){
          theMethod = theFileUtilClass.getMethod("EnableMenuItem", new Class[]{Integer.TYPE,Short.TYPE});  
       } else {
          theMethod = theFileUtilClass.getMethod("DisableMenuItem", new Class[]{Integer.TYPE,Short.TYPE});  
        }
        // Both native methods are static, hence the null receiver; the arguments are boxed to
        // match the int and short parameter types.
        theMethod.invoke(null, new Object[]{new Integer(editMenuID), new Short(index)});      
      } catch (Exception e) { 
        T.raceError("ERROR: Can't call method from \"com.sap.platin.r3.macosx.jdirect.MenuFunctions\" class.");
      }  
    }

  }

}
