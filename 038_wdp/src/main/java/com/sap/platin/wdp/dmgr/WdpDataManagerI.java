/*
 * Defines the contract through which callers look up context objects by binding key, write values
 * and selection state, and register listeners to be told of value changes. Setup comes from an XML
 * description per view, and separate cleanup calls drop data-related and view-related state. A
 * changing flag and a check for pending page requests let callers see whether work is outstanding
 * before firing events.
 */
package com.sap.platin.wdp.dmgr;

import com.sap.platin.base.cfw.BasicContainerI;
import com.sap.platin.wdp.control.WdpComponent;
import com.sap.xml.XMLNode;

/**
 * This is an interface for the data manager class.
 *  
 */
public interface WdpDataManagerI {

  // The selection types refer to the selectionProperty tag in a node
  public static final int kNodeSelection_Default = 0;
  public static final int kNodeSelection_SelectAll = 1;
  public static final int kNodeSelection_DeselectAll = 2;

  /**
   * Returns Object, so callers cast the result, as ResolutionInfo does with WdpDmgrNodeI.
   */
  public Object find(BindingKey key);
  public Object find(BindingKey key, String suffix);
  public Object find(BindingKey key, String suffix, boolean strict, boolean enabledCheck);

  public WdpDmgrSimpleTypeI findSimpleType(String type);

  public void setData(BindingKey key, Object data, Object source);
  public void setLeadSelectionIndex(BindingKey key, Object source, int index, boolean notEnabledCheck);
  /**
   * selectionType takes one of the kNodeSelection constants above.
   */
  public void setNodeSelection(BindingKey key, Object source, int selectionType);
  public void setElementSelected(BindingKey key, Object source, int index, boolean select);
  public void setViewStateChanged(WdpComponent wdpComponent, String data, Object object);

  public void addValueChangeListener(BindingKey key, WdpValueChangedListenerI component);
  public void removeValueChangeListener(BindingKey key, WdpValueChangedListenerI component);

  public void cleanUpDataRelated();
  public void cleanUpViewRelated();
  public void fireValueChanges(BasicContainerI contr);
  
  public void setChanging(boolean changing);
  public boolean isChanging();
  
  public WdpDataTypeManager getDataTypeManager();
  
  public void setupFromXML(XMLNode xml, int viewNum);
  
  //checks for pending page requests
  public boolean hasPageRequestsPending();
  public void firePageRequestEvents();
  
  public void notifyValueChangeListeners(BindingKey bindingKey, Object value);
  
  //when archiving we have to care for password fields
  public void handlePasswordFieldBindingKeyForArchiving(BindingKey bindingKey);
 }
