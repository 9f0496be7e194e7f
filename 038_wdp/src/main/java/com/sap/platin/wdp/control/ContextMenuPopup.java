/*
 * A component that keeps a session, an invoking component and a screen position for a context
 * menu. It registers itself as a GUI lock listener in preSetup and unregisters in cleanUp. It
 * waits for the GUI to be unlocked and then shows the menu at the stored point relative to the
 * invoker.
 */
package com.sap.platin.wdp.control;

import com.sap.platin.base.util.GuiLockListener;
import com.sap.platin.wdp.event.WdpStateChangedListener;
import com.sap.platin.wdp.session.WdpSession;

public class ContextMenuPopup extends WdpComponent 
  implements WdpStateChangedListener, GuiLockListener
{
  
  private WdpSession mSession = null;
  private WdpComponent mInvoker = null;
  private int mX = -1;
  private int mY = -1;
 
  public ContextMenuPopup(WdpSession session, WdpComponent invoker, int aX, int aY)
  {
    mSession = session;
    mInvoker = invoker;
    mX = aX;
    mY = aY;
  }
  
  public void cleanUp()
  {
    mSession.removeGuiLockListener(this);
    super.cleanUp();
  }
  
  public void preSetup() 
  {
    mSession.addGuiLockListener(this, false);
    super.preSetup();
  }

  public Object getOuterMostAWTComponent() {
    return null;
  }
  
  protected void setupComponentImpl(Object aUiComponent) {
    super.setupComponentImpl(aUiComponent);
  }

  public void guiLocked() {
    
  }

  /**
   * The view must implement ContextMenuPopupViewI and mInvoker must be non-null, or this call
   * throws.
   */
  public void guiUnlocked() {
    ((ContextMenuPopupViewI)getAWTComponent()).showPopupMenu(mInvoker.getAWTComponent(), mX, mY);
  }

}
