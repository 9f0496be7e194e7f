package com.sap.platin.wdp.control.view;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.wdp.control.Core.ViewElement;
import com.sap.platin.wdp.control.WdpComponent;
import com.sap.platin.wdp.session.WdpSessionRootI;

import java.util.Hashtable;

/**
 * An instance of this class hides the visual aspects of the WDP-
 * application view. It serves as a container for the UI-Elements
 * of this view.
 *
 */
public class View extends WdpComponent
                  implements ViewRootI
{
  /**
   * Holds only the last component passed to add; an earlier child is replaced, not kept alongside.
   */
  private ViewElement mViewChild = null;
  private Hashtable<String, WdpComponent> mUIElementHash = null;
  private WdpSessionRootI mSessionRoot = null;

  private boolean mMark = false;

  /**
   * Constructs a <CODE>View</CODE>.
   */
  public View()
  {
    super();

    // The registry must exist before any registerUIElement call; cleanUp later sets it to null for
    // good.
    mUIElementHash = new Hashtable<String, WdpComponent>();

    // The view is its own view root, so elements under it register here.
    mViewRoot = this;
  }

  public void setSessionRoot(WdpSessionRootI sessionRoot)
  {
    mSessionRoot = sessionRoot;
  }

  /**
   * Returns the sessionRoot.
   * @return WdpSessionRootI
   */
  public WdpSessionRootI getSessionRoot()
  {
    return mSessionRoot;
  }

  /**
   * @see com.sap.platin.base.cfw.RenderingContext#add(String, BasicComponentI)
   */
  public void add(String role, BasicComponentI component)
  {
    // The role is ignored and any component that is not a ViewElement fails the cast here.
    mViewChild = (ViewElement)component;
  }

  /**
   * @see com.sap.platin.base.cfw.RenderingContext#getComponents(String)
   */
  public BasicComponentI[] getComponents(String role)
  {
    // Returns an empty array rather than null when no child has been added, and at most one
    // element otherwise.
    BasicComponentI[] retVal = new BasicComponentI[0];

    if (getWdpViewChild() != null)
    {
      retVal = new BasicComponentI[1];
      retVal[0] = getWdpViewChild();
    }
    return retVal;
  }

  public ViewElement getWdpViewChild()
  {
    return mViewChild;
  }

  /**
   * Returns the name of the view.
   * @return String
   */
  public String getWdpName()
  {
    return (String)getProperty(java.lang.String.class, "name");
  }

  /**
   * Returns the name of the view.
   * @return String
   */
  public String getWdpViewId()
  {
    return getWdpName();
  }

  /**
   * @see com.sap.platin.wdp.control.view.ViewRootI#registerUIElement(String, WdpComponent)
   */
  public void registerUIElement(String id, WdpComponent comp) {

    // After cleanUp the registry is null, so late registrations are silently dropped.
    if (mUIElementHash != null) {
      // A second registration under the same id replaces the earlier component.
      mUIElementHash.put(id, comp);
    }
  }

  /**
   * @see com.sap.platin.wdp.control.view.ViewRootI#unRegisterUIElement(String)
   */
  public void unRegisterUIElement(String id) {

    if ( mUIElementHash != null ) {
      mUIElementHash.remove(id);
    }
  }

  // try to find UI element in view
  public WdpComponent findComponent(String id)
  {
    // Unlike register and unregister, this has no null check and throws after cleanUp.
    return mUIElementHash.get(id);
  }

  /**
   * Clean up this instance.
   */
  public void cleanUp()
  {
    super.cleanUp();
    // Clearing before dropping the reference also empties the table for anyone still holding it.
    mUIElementHash.clear();
    mUIElementHash = null;
  }

  public void setMark(boolean mark)
  {
    mMark = mark;
  }
  public boolean isMarked()
  {
    return mMark;
  }

}
