package com.sap.platin.r3.control;

import com.sap.platin.base.api.event.GuiActionEvent;
import com.sap.platin.base.cfw.BasicContainerI;
import com.sap.platin.base.util.GuiPoint;
import com.sap.platin.base.util.GuiRectangle;
import com.sap.platin.r3.cet.GuiShell;
import com.sap.platin.r3.cfw.GuiVComponentI;
import com.sap.platin.r3.cfw.GuiVContainerI;
import com.sap.platin.r3.personas.PersonasSelector;

import java.awt.Dimension;

/**
 *  Common frame window interface.
 *
 */

public interface GuiFrameWindowI extends GuiVContainerI {

  String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/GuiFrameWindowI.java#17 $";

  /**
   * {@inheritDoc}
   */
  void close();
  /**
   * Brings the window to the front.
   */
  void toFront();
  /**
   * Brings the window to the back.
   */
  void toBack();

  /**
   * Called to lock the use of paint requests.
   * @param locked  if true, the use of paint requests are cut off
   */
  void lockRepaint(boolean locked);

  /**
   * Called to lock the use of validate requests.
   * @param locked  if true, the use of validate requests are cut off
   */
   void lockValidate(boolean locked);

   /**
   * Creates a new delegate shell of format specified by <code>format</code>.
   * @param    format      the format of the delegate.
   */
  GuiShell createDelegateShell(int format);

  /**
   * Removes the delegate shell.
   */
   void removeDelegateShell();

   /**
   * Returns the delegate shell.
   */
   GuiShell getDelegateShell();

   /**
   * Returns the menu bar of this frame window.
   * @see GuiMenuBar
   */
   GuiMenuBar getMenuBar();

   /**
   * Returns the status bar of this frame window.
   */
   GuiStatusBar getStatusBar();

   /**
    * Offset applied to the window location; read back through getLocationOffset.
    */
   void setLocationOffset(GuiPoint offset);

   GuiPoint getLocationOffset();

   /**
    * Current bounds of the window expressed in screen coordinates.
    */
   GuiRectangle getCurrentGuiBoundsToScreen();

   boolean isInSpyMode();

   /**
   * return true if this gui component has a onLoad script installed.
   * If 'initial' is true, return true if any personas script needs to be
   * processed before going on with the modules logic.
   * If initial is false, return true only if the personas script has
   * to be executed.
   */
   boolean needsOnLoad(boolean initial);

   /**
   * let's the frame window handle a Personas onLoad event.
   * @param initial indicates if only the personas initial script needs to be run.
   * @return true if all events associated with OnLoad are handled successfully.
   */
   boolean handleOnLoad(boolean initial);

   /**
   * let's the frame window handle a Personas onEnter event.
   */
   boolean handleOnEnter(GuiActionEvent ev);

   /**
    * Personas onBeforeRefresh handling for the given action event, in the same manner as
    * handleOnEnter.
    */
   boolean handleOnBeforeRefresh(GuiActionEvent ev);

  /**
   * return true if this gui component has a onAfterRefresh script installed.
   */
   boolean needsOnAfterRefresh();

   /**
   * let's the frame window handle a Personas onAfterRefresh event.
   */
   boolean handleOnAfterRefresh();

   /**
   * let's the frame window handle a Personas onResize event.
   */
   boolean handleOnResize(GuiActionEvent ev, GuiPoint deltaSize);

   /**
    * The Personas selector is stored and returned by the matching getter.
    */
   public void setPersonasSelector(PersonasSelector selector);

   public PersonasSelector getPersonasSelector();

   /**
    * Size of the window's root pane.
    */
   public Dimension getRootPaneDimension();

  /**
   * Container that holds the window's user area content.
   */
  public BasicContainerI getUserArea();

  /**
   * Find the focused GUI component in the frame window
   * 
   * @return the GUI component or null if none found
   */
  GuiVComponentI findFocusedGuiComponent();
        
}
