package com.sap.components.controls.toolbarcontainer.util;

import com.sap.components.controls.toolbarcontainer.SapToolbarContainer;
import com.sap.platin.r3.control.GuiContextMenu;
import com.sap.platin.trace.T;

import java.util.ArrayList;

/**
 * Picks context menus for menu buttons one at a time: each pickMenu call starts at most one
 * backend request.
 */
public class MenuDataPicker
{
  private SapToolbarContainer mStc;
  private ArrayList<MenuDataPickerComponentI> mMenuButtons; // All buttons with menu

  /**
   * Per-button state under this key: null means not yet picked, FALSE means a request is running,
   * TRUE means the menu has arrived.
   */
  private final static String PICKEDPROPERTY = "STCpicked"; // true if contextmenu available
  /** Constructor: STC is needed for generating context menus */
  public MenuDataPicker(SapToolbarContainer stc) {
    mStc = stc;
  }

  /** Method to add one MenuButton
   */
  public void addMenuButton(MenuDataPickerComponentI mb)
  {
    // Lazily created; adding the same button twice keeps one entry but resets its state to not
    // picked.
    if(mMenuButtons == null) {
    mMenuButtons = new ArrayList<MenuDataPickerComponentI>();
    }
    if(mMenuButtons.indexOf(mb)<0) {
      mMenuButtons.add(mb);
    }
    mb.putProperty(PICKEDPROPERTY,null);
  }

  /** Method is looking for all buttons with menu and run the can callback.
   * @return true if more available
   */
  public boolean pickMenu()
  {
    if(mMenuButtons == null) {
      T.race("STC2","MenuDataPicker.pickMenu() ready");
      return false;
    }

    // Slots whose menu has arrived are set to null and skipped, so list indexes stay stable.
    for(int i=0; i<mMenuButtons.size(); ++i) {
      MenuDataPickerComponentI mb = mMenuButtons.get(i);
      if(mb != null) {
        Object prop = mb.getProperty(PICKEDPROPERTY);
        if(prop == null) {
          // A locked button stops the whole pass, so later buttons wait until it unlocks.
          if(mb.isLocked()) {
            T.race("STC2","MenuDataPicker.pickMenu() locked try againlater : "+mb.getFcode());
            return true;
          }
          T.race("STC2","MenuDataPicker.pickMenu() "+"MenuDataPickerComponentI: "+mb.getFcode());
          mb.putProperty(PICKEDPROPERTY,Boolean.FALSE);
          mb.pickMenu(this);
          return true;
        }
        if(prop.equals(Boolean.FALSE)) {
          T.race("STC2","MenuDataPicker.pickMenu() waiting on BACKEND try againlater : "+mb.getFcode());
          // Only one request is outstanding at a time: a pending FALSE blocks the rest of the
          // list.
          return true;
        }
      }
    }
    T.race("STC2","MenuDataPicker.pickMenu() ready");
    return false;
  }
  /** The can callback is finished: hand the context menu to the container */
  public void sendMenuCallback(MenuDataPickerComponentI mb, GuiContextMenu gcm)
  {
    // Throws NullPointerException if no button was ever added. The button must still be in the
    // list; a second callback for the same button finds its slot nulled and is reported as not
    // found.
    int i = mMenuButtons.indexOf(mb);
    if(i>=0) {
      T.race("STC2","MenuDataPicker.sendMenuCallback(MenuDataPickerComponentI, GuiContextMenu) "+
             "MB fcode: "+mb.getFcode()+"  CTM: "+gcm.getName());
      mMenuButtons.set(i,null);
      mStc.sendMenuCallback(mb,gcm);
      // TRUE is set after the container gets the menu, so the button counts as done only once it
      // has been handed over.
      mb.putProperty(PICKEDPROPERTY, Boolean.TRUE);
    } else {
        T.raceError("MenuDataPicker.sendMenuCallback() MenuDataPickerComponentI <"+mb.getFcode()+"> not found!");
    }
  }
}
