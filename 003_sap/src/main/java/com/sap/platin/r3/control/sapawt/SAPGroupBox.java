/*
 * A group box that takes part in the group-container focus handling, resets itself by hiding and
 * collapsing to zero bounds, and reports accessible texts through the shared context dispatcher
 * under the key "AccSAP.Groupbox". It also keeps the Personas style map and a background image
 * object that is created on first use and receives Personas image resources.
 */
package com.sap.platin.r3.control.sapawt;

import com.sap.platin.base.control.AWTGroupBox;
import com.sap.platin.r3.cfw.GuiComponent;
import com.sap.platin.r3.control.accessibility.AccSAPContextDispatcherFactory;
import com.sap.platin.r3.control.policies.SAPGroupContainerUtils;
import com.sap.platin.r3.personas.PersonasResourceConsumerI;
import com.sap.platin.r3.personas.PersonasStyleI;

import java.awt.Image;
import java.util.Map;

import javax.accessibility.AccessibleContext;
import javax.swing.JPanel;

public class SAPGroupBox
  extends AWTGroupBox
  implements SAPResetI, PersonasStyleI,
             SAPBackgroundImageCompI, PersonasResourceConsumerI<Image>
{
  
  public SAPGroupBox()
  {
    // Register the group box focus listener of the container utils.
    SAPGroupContainerUtils.getInstance().setupSAPGroupBoxContainerFocusListener(this);
  }
    
  /**
   * Starts false and changes only through setInitialFocused; nothing in this class reads it except
   * isInitialFocused.
   */
  private boolean mIsInitiallyFocused = false;

  public void reset()
  {
    // Hiding first and then setting bounds to 0,0,0,0 leaves the box invisible and without size
    // until it is placed again.
    setVisible(false);
    setBounds(0, 0, 0, 0);
  }

  public void reset(GuiComponent component)
  {
    // The given component's listeners are detached from this box before the visual reset, so its
    // handlers are no longer attached when the box is hidden and resized.
    component.detachListeners(this);
    reset();
  }

  /** Used to determine if this component is the initially focused one */
  public boolean isInitialFocused()
  {
    return mIsInitiallyFocused;
  }

  public void setInitialFocused(boolean b)
  {
    mIsInitiallyFocused = b;
  }
  
  public boolean shouldReceiveEndMarker() {
    return true;
  }

  //////////////////////////
  // Accessibility support
  //
  public String getComponentKey() {
    return "AccSAP.Groupbox";
  }

  public AccSAPContextDispatcherFactory getContextDispatcher() {
    return AccSAPContextDispatcherFactory.getInstance();
  }

  public AccessibleContext getAccessibleContext() {
    if (accessibleContext == null) {
      accessibleContext = new AccessibleSAPGroupBox();
    }
    return accessibleContext;
  }   
  
  protected class AccessibleSAPGroupBox extends AccessibleJPanel {
    protected AccessibleSAPGroupBox() {
      super();
    }

    /**
     * @see javax.accessibility.AccessibleContext#getAccessibleName()
     */
    public String getAccessibleName() {
      AccSAPContextDispatcherFactory acd =
        getContextDispatcher();
      // The key, this outer group box and the inherited Swing name are all handed to the
      // dispatcher, which returns the name actually reported.
      String ret = acd.getAccName(getComponentKey(), SAPGroupBox.this,
        super.getAccessibleName());
      return ret;
    }

    /**
     * @see javax.accessibility.AccessibleContext#getAccessibleDescription
     */
    public String getAccessibleDescription() {
      AccSAPContextDispatcherFactory acd =
        getContextDispatcher();
      String ret = acd.getAccDescription(getComponentKey(), SAPGroupBox.this,
        super.getAccessibleDescription());
      return ret;
    }
  }   
  
  private Map<Integer, Map<Integer, String>> mPersonasStyles = null;
  private SAPBackgroundImage mSAPBackgroundImage;
  
  public void setPersonasStyles(Map<Integer, Map<Integer, String>> personasStyles) {
    mPersonasStyles = personasStyles;
    // The old and new values always differ (true to false when styles are set, false to true when
    // cleared), so every call fires a "personas" change.
    if(mPersonasStyles != null) {
      firePropertyChange("personas", true, false);
    } else {
      firePropertyChange("personas", false, true);
    }
  }

  public Map<Integer, Map<Integer, String>> getPersonasStyles() {
    return mPersonasStyles;
  }

  public void setPersonasResourceCallback(String key, Image resource, Object attachment) {
    // Goes through getSAPBackgroundImage so a resource arriving before any other use still finds
    // an image object to store into.
    getSAPBackgroundImage().setPersonasImage(key, resource, attachment);
  }

  public SAPBackgroundImage getSAPBackgroundImage() {
    if(mSAPBackgroundImage == null) { 
      mSAPBackgroundImage = new SAPBackgroundImage(this);
    }
    return mSAPBackgroundImage;
  }
  
}
