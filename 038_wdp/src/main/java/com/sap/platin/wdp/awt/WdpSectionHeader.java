package com.sap.platin.wdp.awt;

import com.sap.platin.base.awt.ContextMenuHandlerI;
import com.sap.platin.base.util.policies.GuiFocusTraversalPolicyManager;
import com.sap.platin.wdp.api.Standard.SectionHeaderLevel;
import com.sap.platin.wdp.awt.swing.WdpJLabel;
import com.sap.platin.wdp.control.Standard.SectionHeaderViewI;
import com.sap.platin.wdp.control.usability.AccessKeyComponentI;
import com.sap.platin.wdp.control.usability.SlippyKeyManager;
import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.platin.wdp.event.WdpStateChangedListener;
import com.sap.platin.wdp.event.WdpStateChangedSourceI;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.awt.KeyboardFocusManager;
import java.util.EventListener;

import javax.accessibility.AccessibleContext;

/**
 * Implements section headers.
 *
 * @see WdpJLabel
 */
public class WdpSectionHeader extends WdpJLabel
  implements SectionHeaderViewI, WdpStateChangedSourceI, ContextMenuHandlerI,
             AccessKeyComponentI {

  private static final long        serialVersionUID = 1;

  /**
   * The UI class id of this section header.
   */
  private static final String uiClassID = "WdpSectionHeaderUI";

  /**
   * Remember the level attribute locally.
   */
  private SectionHeaderLevel mLevel = null;


  /**
   * Creates a new WdpSectionHeader instance.
   *
   */
  public WdpSectionHeader() {
    super();
  }

  public String getUIClassID(){
    return uiClassID;
  }


  /**
   * Add a listener to state changes. Like context menu
   * handling.
   *
   * @param listener new state listener
   */
  public void addStateChangedListener(WdpStateChangedListener listener) {
    listenerList.add(WdpStateChangedListener.class, listener);
  }


  /**
   * Remove a listener to state changes. Like context menu
   * handling.
   *
   * @param listener new state listener
   */
  public void removeStateChangedListener(WdpStateChangedListener listener) {
    listenerList.remove(WdpStateChangedListener.class, listener);
  }

  /**
   * Fire a state change event to all registered listeners.
   *
   * @param ev the event
   */
  protected void fireWdpStateChanged(WdpStateChangedEvent ev) {
    EventListener[] listeners = listenerList.getListeners(WdpStateChangedListener.class);
    for (int i = listeners.length-1; i >= 0 ; i--) {
      ((WdpStateChangedListener)listeners[i]).wdpStateChanged(ev, null);
    }
  }

  /*
   * ContextMenuHandlerI implementation
   */
  /**
   * Handling a right mouse click on a section header. Fires a context menu
   * WdpStateChangedEvent holding the x and y coordinates of the right-click
   * as Integers.
   *
   * @param xPos horizontal mouse position
   * @param yPos vertical mouse position
   */
  public void handleContextMenu(int xPos, int yPos) {
    // The event id -1000 marks a context menu event; the x and y coordinates follow as Integer
    // parameters in that order.
    WdpStateChangedEvent ev = new WdpStateChangedEvent(this, -1000);
    ev.addParameter (new Integer (xPos));
    ev.addParameter (new Integer (yPos));
    fireWdpStateChanged(ev);
  }

  /**
   * Sets the text of this section header, which is the string that will
   * be displayed as the label of the section header.
   * Just proxy to super.
   * @param aName the string to be set
   */
  public void setText(String aName) {
    super.setText(aName);
  }

  /**
   * Sets the standard level for this section header and fires a "level" property change.
   *
   * @param level new standard level
   */
  public void setLevel (SectionHeaderLevel level) {
    SectionHeaderLevel oldValue = mLevel;
    mLevel = level;
    // No event is fired when the old and new values are equal and non-null, following the usual
    // firePropertyChange rules.
    this.firePropertyChange("level", oldValue, mLevel);
  }

  /**
   * Returns the current standard level of this section header.
   *
   */
  public SectionHeaderLevel getLevel() {
    return mLevel;
  }

  /*
   * AccessKeyComponentI implementation
   */
  /**
   * Specifies whether access key should be enabled for this component.
   * @param aEnabled <code>true</code> if AccessKeys are enabled, otherwise <code>false</code>.
   */
  public void setAccessKeyEnabled(boolean aEnabled) {
    // The current text is passed along for registration, so a later text change needs this method
    // to be called again.
    SlippyKeyManager.getInstance().getAccessKeyManager().
                doRegistration(this, getText(), aEnabled);
  }

  /**
   * Handler method is called when an access key is pressed for a hotkey component. Will move
   * the focus to the target component this section header is labeling.
   * @param aIdx is index of the access key's occurrence in test.
   * @return <code>true</code> if access key was performed otherwise <code>false</code>
   */
  public boolean accessKeyPerformed(int aIdx) {
    Component targetComp = getAccessKeyComponent(aIdx);
    if (targetComp != null) {
      // The return value reports whether the focus request was accepted, not whether focus
      // actually moved.
      return targetComp.requestFocusInWindow();
    } else {
      /*
       * No target component is assigned, so nothing was performed
       */
      return false;
    }
  }

  /**
   * Returns the first focusable component of the container this SectionHeader is labeling.
   * @param aIdx ignored
   * @return Component target of access key press.
   */
  public Component getAccessKeyComponent(int aIdx) {
    // The default policy is used, not the focus cycle root's own policy.
    FocusTraversalPolicy ftp = KeyboardFocusManager.getCurrentKeyboardFocusManager().getDefaultFocusTraversalPolicy();
    // The cast throws ClassCastException when the labeled component is not a Container.
    Container cont = (Container)this.getLabelFor();
    Component ret = null;
    if (cont != null) {
      // The result may be null when the container has no focusable component.
      ret = ftp.getFirstComponent(cont);
    }
    return ret;
  }

  /**
   * Overridden so that the section header gives up focus traversal key handling
   * when the component it labels is focusable and handles these keys itself.
   * @return boolean <code>true</code> indicating this component should get focus traversal key events.
   */
  public boolean getFocusTraversalKeysEnabled() {
    // If we have focus, we have to be able to remove it
    if (isFocusOwner()) {
      // The focus owner always keeps its traversal keys, so focus can leave it by Tab.
      return true;
    }

    // If the label is labeling something, check if that something is focusable
    if (getLabelFor() != null) {
      Component forWhat = getLabelFor();
      // We have to be in accessibility modus to get proper results here
      GuiFocusTraversalPolicyManager ftpm = GuiFocusTraversalPolicyManager.instance();
      boolean oldAcc = ftpm.isInAccessibilityModus();
      if (!oldAcc) {
        // Accessibility mode is switched on only for the focusability checks, and only when it was
        // off before, so an active mode is left as it was.
        ftpm.setLocalAccessibilityModus(true);
      }
      boolean containerFocusable = forWhat.isFocusable() && forWhat.isVisible() && forWhat.getFocusTraversalKeysEnabled();
      if (!oldAcc) {
        // Mode is restored before the decision is returned; an exception in the checks would leave
        // it switched on.
        ftpm.setLocalAccessibilityModus(false);
      }
      if (containerFocusable) {
        // The labeled component handles the traversal keys itself, so this header gives them up.
        return false;
      }
    }
    return super.getFocusTraversalKeysEnabled();
  }

  /**
   * Overridden so it returns properly for the label.
   * @return the AccessibleContext for this label.
   */
  public AccessibleContext getAccessibleContext() {
    if (super.accessibleContext == null) {
      // The key "AccUR.SectionHeader" selects the section header texts in the accessible context.
      super.accessibleContext = new WdpJLabel.AccessibleWdpJLabel("AccUR.SectionHeader");
    }
    return super.accessibleContext;
  }
}
