package com.sap.platin.r3.util;

import com.sap.platin.r3.control.GuiRadioButton;
import com.sap.platin.trace.T;

import java.util.HashSet;
import java.util.Iterator;

/**
 *
 * Class that manages a group of GuiRadioButton items.
 *
 */
public class GuiButtonGroup {

  // Perforce version string
  public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/util/GuiButtonGroup.java#5 $";


  // Hash Set containing all the radio button items.
  private HashSet<GuiRadioButton>  mItems;

  // Scripting id of the currently selected radio button
  private String mSelectedItemScriptingId;

  // A group identifier
  private String mGroupId;

  // Indicates whether the order of the radio buttons or the selection state has 
  // been changed on the presentation server
  private boolean mGroupChanged = false;
  /**
  * Indicates, that that the tab key event should NOT be consumed
  */
  private boolean mTraversalKeysEnableForced;
  
  /**
   * 
   * @param groupId the group identifier
   */
  public GuiButtonGroup(String groupId) {
      
      // The trace check comes first so the message string is built only when RBG tracing is on.
      if (T.race("RBG")) {
          T.race("RBG", "new GuiButtonGroup(" + groupId + ")");
      }
      
      mGroupId = groupId;
      mItems = new HashSet<GuiRadioButton>();
  }  

  /**
   * Indicates whether the order of the radio buttons or the selection state has been changed
   * @return <code>true</code>, if the order of the radio buttons or the selection state has been changed
   */
  public boolean didGroupChange()
  {
	  return mGroupChanged;
  }
  
  /**
   * Sets the flag that indicates whether the group overwrites the changed status on the control
   * @param groupWinsOverControl indicates whether the group wins over the control (fields properties)
   */
  public void setGroupChanged(boolean groupWinsOverControl)
  {
  	// The flag is only stored here; nothing in this class reads it apart from didGroupChange.
  	mGroupChanged = groupWinsOverControl;
  }

  public void add(GuiRadioButton groupItem) {
      if (T.race("RBG")) {
          T.race("RBG", "GuiButtonGroup[" + mGroupId + "].add(" + groupItem + ")");
      }
      
      // Null items are ignored rather than stored, so the set never holds null.
      if (groupItem == null) {
          return;
      }

   
      // Being a set, adding the same button twice keeps one entry; iteration order is not defined.
      mItems.add(groupItem);
  }

  public void remove(GuiRadioButton groupItem) {

      if (T.race("RBG")) {
          T.race("RBG", "GuiButtonGroup[" + mGroupId + "].remove(" + groupItem + ")");
      }
      
      if (groupItem == null) {
          return;
      }
    
      mItems.remove(groupItem);
  }

  public void setSelectedItemScriptingId(String selectedScriptingId) {
      
      if (T.race("RBG")) {
          T.race("RBG", "GuiButtonGroup[" + mGroupId + "].setSelectedItem(" + selectedScriptingId + ")");
      }
      
      
      // Only update the selection if it changed
      if (mSelectedItemScriptingId == null || !mSelectedItemScriptingId.equals(selectedScriptingId)) {
          
          mSelectedItemScriptingId = selectedScriptingId;
 
          // Set the new selection
          GuiRadioButton enumItem;
          Iterator<GuiRadioButton> enumItems = mItems.iterator();
          while (enumItems.hasNext()) {
              enumItem = enumItems.next();
              enumItem.setSelected(enumItem.getScriptingID().equals(selectedScriptingId));
          }
      }
      
      // Refresh the visual settings for all buttons
      GuiRadioButton enumItem;
      // Every button is refreshed on each call, even when the selection did not change.
      Iterator<GuiRadioButton> enumItems = mItems.iterator();
      while (enumItems.hasNext()) {
          enumItem = enumItems.next();
          enumItem.setupComponent();
      }
  }

  public String getSelectedItemScriptingId() { 
      return mSelectedItemScriptingId;
  }
  

  public boolean isEmpty() { 
      return mItems.isEmpty();
  }

  public String getGroupId() { 
      return mGroupId;
  }

  public HashSet<GuiRadioButton> getItems() { 
      // The live set is returned, so callers changing it change the group.
      return mItems;
  }

  public boolean containsItem(GuiRadioButton c) { 
      return mItems.contains(c);
  }

  /** Set TraversalKeysEnable true or false
   * 
   * @param force TraversalKeysEnable State
   */
  public void setForceTraversalKeysEnabled(boolean force)
  {
    mTraversalKeysEnableForced = force;
  }
  
  /**
   * Get the forced TraversalKeysEnable state
   * @return TraversalKeysEnable State
   */
  public boolean getForceTraversalKeysEnabled()
  {
    return mTraversalKeysEnableForced;
  }
  
}
