/*
 * Gives each registered AWT component a GuiDragDropObject, keeps the current drag source object
 * and drop target object, and on a drop fills one shared GuiDDEventParams from both and fires the
 * drop event on the target's shell. The component map is static, so every service instance shares
 * it, while the drag and drop objects and the parameters belong to each instance. setDragObject
 * and setDropObject must both run before fireDragDropEvent. setParentDragDropService must run
 * before getDDBehavior.
 */
package com.sap.platin.r3.dragdrop.service;

import com.sap.platin.r3.cet.GuiCtlMgr;
import com.sap.platin.r3.cet.GuiShell;
import com.sap.platin.r3.cet.guiservices.GuiServiceDragDrop;
import com.sap.platin.r3.cet.guiservices.GuiServiceDragDropI;
import com.sap.platin.r3.dragdrop.GuiDDBehavior;
import com.sap.platin.trace.T;

import java.awt.Component;
import java.util.Hashtable;

/**
 * Drag and Drop service for the Gui component 
 *
 */
public class GuiDragDropService implements GuiServiceDragDropI
{
  public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/dragdrop/service/GuiDragDropService.java#1 $";

  /**
   * Stays null until setParentDragDropService is called, and getDDBehavior dereferences it
   * directly.
   */
  private GuiServiceDragDrop mParentDragDropService = null;

  /**
   * Hashtable of drag and drop components
   */
  private static Hashtable<Component, GuiDragDropObject> mDDObjects = new Hashtable<Component, GuiDragDropObject>();

  /**
   * Drag object
   */
  private GuiDragDropObject mDragObject = null;

  /**
   * Drop object
   */
  private GuiDragDropObject mDropObject = null;

  /**
   * Drag and drop event parameters
   */
  private GuiDDEventParams mDragDropEventParams = new GuiDDEventParams();


  /**
   * Create a GuiDragDropService instance.
   */
  public GuiDragDropService()
  {
  }

  public void registerDragDropComponent(Component comp, GuiCtlMgr ctlMgr, int shellID)
  {
    // The new object holds a back reference to this service, so it belongs to this instance even
    // though the map is static.
    GuiDragDropObject dragdropObject = new GuiDragDropObject(this, comp, ctlMgr, shellID); 
    // Keyed by component: registering the same component again replaces its earlier object, and a
    // null component makes Hashtable throw NullPointerException.
    mDDObjects.put(comp, dragdropObject);
  }

  public void unregisterDragDropComponent(Component comp)
  {
    // Removing a component that was never registered leaves the map unchanged.
    mDDObjects.remove(comp);  
  }

  public void setDragObject(GuiDragDropObject dragObject)
  {
    // Kept until it is overwritten; setGuiDragDropEventParams reads the source shell ID and source
    // property bag from it.
    mDragObject = dragObject;
  }

  public GuiDragDropObject getDragObject()
  {
    return mDragObject;
  }

  public void setDropObject(GuiDragDropObject dropObject)
  {
    // Supplies the flavors, the effect, the target shell ID and the target property bag, and picks
    // the shell that gets the drop event.
    mDropObject = dropObject;
  }

  public GuiDragDropObject getDropObject()
  {
    return mDropObject;
  }

  /**
   * Returns the same parameter object on every call, holding whatever the last fireDragDropEvent
   * stored; the trace dump only runs when the CET trace is on.
   */
  public Object getDropEvtParam()
  {
    // Dump parameters when TRACE is enabled.
    if ( T.race("CET")) {
      for (int i = 0;  i < mDragDropEventParams.getFlavorCount(); i++) {
        T.race("CET", "GuiDragDropService.getDropEvtParam(): Flavor[" + i + "]=" + mDragDropEventParams.getFlavor(i));
      }
      T.race("CET", "GuiDragDropService.getDropEvtParam(): Effect=" + mDragDropEventParams.getEffect());
      T.race("CET", "GuiDragDropService.getDropEvtParam(): ShellIDSrc=" + mDragDropEventParams.getShellIDSrc());
      T.race("CET", "GuiDragDropService.getDropEvtParam(): ShellIDTarget=" + mDragDropEventParams.getShellIDTarget());
      
      // The property bags are cast to GuiDDEventProp, so a bag of another type makes the trace
      // dump throw ClassCastException.
      for (int i=0; i < (((GuiDDEventProp)mDragDropEventParams.getSrcProp()).getCount()); i++) 
      {
        T.race("CET", "GuiDragDropService.getDropEvtParam(): SrcPropName[" + i + "]=" + (((GuiDDEventProp)mDragDropEventParams.getSrcProp()).getPropName(i)));
        T.race("CET", "GuiDragDropService.getDropEvtParam(): SrcPropValue[" + i + "]=" + (((GuiDDEventProp)mDragDropEventParams.getSrcProp()).getPropValue(i)));
      }
      
      for (int i=0; i < (((GuiDDEventProp)mDragDropEventParams.getTargetProp()).getCount()); i++) 
      {
        T.race("CET", "GuiDragDropService.getDropEvtParam(): TargetPropName[" + i + "]=" + (((GuiDDEventProp)mDragDropEventParams.getTargetProp()).getPropName(i)));
        T.race("CET", "GuiDragDropService.getDropEvtParam(): TargetPropValue[" + i + "]=" + (((GuiDDEventProp)mDragDropEventParams.getTargetProp()).getPropValue(i)));
      }
    }
    return mDragDropEventParams;
  }

  public void fireDragDropEvent()
  {
    // Filled before firing, so anything that reads getDropEvtParam while the event is handled sees
    // this drop's values and not the previous one's.
    setGuiDragDropEventParams();
    // fire the shell's drag and drop event
    mDropObject.getGuiCtlMgr().findCtlShell(mDropObject.getShellID()).fireShellEvent(GuiShell.kEVENT_DROP, null, null);
  }

  /**
   * Set the type specific information to GuiDragDropEventParams.
   *
   */
  private void setGuiDragDropEventParams()
  {
    mDragDropEventParams.setFlavors(mDropObject.getFlavors());
    mDragDropEventParams.setEffect(mDropObject.getEffect());
    // Both mDragObject and mDropObject are dereferenced here, so a drop with either one unset
    // throws NullPointerException.
    mDragDropEventParams.setShellIDSrc(mDragObject.getShellID());
    mDragDropEventParams.setShellIDTarget(mDropObject.getShellID());
    mDragDropEventParams.setSrcProp(mDragObject.getDragSourcePropertyBag());
    mDragDropEventParams.setTargetProp(mDropObject.getDropTargetPropertyBag());
  }
  
  /**
   * This class does - want it or not - require a reference to
   * the service. Set it through this method.
   * 
   * @param ddservice a reference to the parent drag and drop service
   */
  public void setParentDragDropService(GuiServiceDragDrop ddservice) {
    mParentDragDropService = ddservice;
  }
  
  public GuiDDBehavior getDDBehavior(int handle) {
    // Pure delegation: behaviour handles are resolved by the parent service, not by this class.
    return mParentDragDropService.getDDBehavior(handle);
  }
}
