package com.sap.platin.wdp.control.Standard;

import com.sap.platin.base.control.usability.DefaultButtonManager;
import com.sap.platin.wdp.api.Standard.ScrollContainerBase;
import com.sap.platin.wdp.control.WdpComponent;

import java.awt.Container;

/**
 * Top level Scroll Container Element
 */
public class ScrollContainer extends ScrollContainerBase {

  /**
   * Constructor:
   * <br>Set cache delegate to false.
   */
  public ScrollContainer() {
    super();
    // The view is configured from the current WDP state on every setup rather than served from a
    // cached delegate.
    setCacheDelegate(false);
  }

  /**
   * {@inheritDoc}
   * <br>Use the component specific setup code of the super class and apply the WDP state of this layout.
   */
  protected void setupComponentImpl(Object c) {
    // A null view is ignored before the super class setup is called.
    if (c == null) {
      return;
    }
    super.setupComponentImpl(c);
    try {
      // Setup component specific properties
      ScrollContainerViewI theView = (ScrollContainerViewI) c;
      theView.setScrollingMode(getWdpScrollingMode());
      theView.setWdpAccessibleName(getWdpAccessibilityDescription());
      theView.setHotKeyCatchingEnabled(isWdpHandleHotkeys());
      setupDefaultButtonReference((Container)theView,getWdpDefaultButtonId());
    } catch (RuntimeException e) {
      System.err.println("ScrollContainer.setupComponentImpl(): this=" + this + " component=" + c);
      e.printStackTrace();
    }
  } // setupComponentImpl


  /**
   * Sets or resets the reference to the default enter button within the view.
   * @param container The container the default button is registered for.
   * @param defaultButtonId The id of the button inside this view that should be registered as
   * the default button. If the id is null or empty the default button reference of the
   * container is reset.
   */
  protected void setupDefaultButtonReference(Container container, String defaultButtonId) {
    // Only a non-empty id is looked up; null and "" both fall through to the reset branch below.
    if (defaultButtonId != null && defaultButtonId.length() > 0) {
      WdpComponent buttonController = findInView(defaultButtonId);
      if(buttonController instanceof Button){
        ((Button)buttonController).setupDefaultButtonReference(container);
      }
      else {
        // An id that resolves to nothing or to a non-Button leaves any existing registration of
        // the container unchanged.
        return;
      }
    } else {
      // Registering null as the default button clears the container's reference.
      DefaultButtonManager.getInstance().preRegisterDefaultButton(container, null);
    }
  } // setupDefaultButtonReference


} // class ScrollContainer
