package com.sap.platin.r3.control;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.util.GuiMetric;
import com.sap.platin.base.util.GuiObjectCache;
import com.sap.platin.base.util.GuiPoint;
import com.sap.platin.r3.api.GuiSimpleContainerAutoI;
import com.sap.platin.r3.api.GuiSimpleContainerProxyI;
import com.sap.platin.r3.control.sapawt.SAPBackgroundImage;
import com.sap.platin.r3.control.sapawt.SAPBackgroundImageCompI;
import com.sap.platin.r3.control.sapawt.SAPHierarchyPanel;
import com.sap.platin.r3.personas.PersonasManager;
import com.sap.platin.r3.personas.api.PersonasGuiSimpleContainerI;
import com.sap.platin.r3.session.GuiSession;
import com.sap.platin.trace.T;

import java.awt.Component;

/**
 * Simple container without scrolling, optionally used as a step loop.
 */
public class GuiSimpleContainer extends GuiGenericContainer implements GuiSimpleContainerAutoI, GuiSimpleContainerProxyI {
  public final static String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/GuiSimpleContainer.java#10 $";
  private boolean mStepLoop;
  
  /**
   * Default constructor.
   */
  public GuiSimpleContainer() {
    mStepLoop = false;
    if (T.race("GCO"))
      T.race("GCO", "new GuiSimpleContainer");
  }

  /**
   *  Create the AWT component.
   */
  public Component createDefaultRenderer() {
    SAPHierarchyPanel jp = (SAPHierarchyPanel) GuiObjectCache.createObject(SAPHierarchyPanel.class, mCacheDelegate);
    jp.setOpaque(false);
    jp.setLayout(null);
    jp.setBorder(null);

    return jp;
  }

  /**
   *  Create the AWT component.
   */
  public Component createDefaultEditor() {
    return createDefaultRenderer();
  }

  /**
   * Calculate the dimensions of the component using the 
   * specified metric value.
   * This is used to request the required preferred size from the container.
   *
   * @param dimension x & y = number in grid units.
   * @return total dimension in requested metric.
   */
  public GuiPoint calcDimension(GuiPoint dimension) {
    // Metric 0 adds one grid unit to the width before conversion; the passed point is changed in
    // place.
    if (dimension.metric == GuiMetric.DYNPRO)
      dimension.x++;
    return getSessionMetric().convertMetric(dimension, dimension.metric, GuiMetric.PIXEL);
  }

  /** 
   * Clean up this object and all its parts.  Used when object is destroyed.
   */
  public void cleanUp() {
    super.cleanUp();
  }
  
  /** 
   * Override getIdForChild
   */
  public String getIdForChild(BasicComponentI child) {
    // In a step loop, children sharing an id base get an index by their order among siblings with
    // that base, for example a second "txt" child becomes "txt[1]".
    if (isStepLoop()) {
      int index = 0;
      String id = child.getIdBase();
      BasicComponentI[] children = getComponents();
      for (int i = 0; i< children.length;i++) {
        BasicComponentI currComponent = children[i];
        // The index counts only earlier siblings, so the first match is [0].
        if (child.equals(currComponent)) {
          return currComponent.getIdBase() + "[" + index + "]";
        }
        if (currComponent.getIdBase().equals(id)) {
          index++;
        }
      }
    }
    
    // Outside a step loop, or when the child is not among the components, the parent rule applies.
    return super.getIdForChild(child);
  }
  /** 
   * Set the step loop value for this component.
   * @param stepLoop step loop value
   */
  public void setStepLoop(boolean stepLoop) {
    mStepLoop = stepLoop;
  }

  /** 
   * Get the step loop value for this component.
   * @return step loop value.
   */
  public boolean isStepLoop() {
    return mStepLoop;
  }
  
  /**
   * Set the properties of the AWT component.
   */
  protected void setupComponentImpl(Component c) {
    setupBackgroundImage(c);
    super.setupComponentImpl(c);
  }
  
  private PersonasGuiSimpleContainerI getPersonasDelegate() {
	  // The cast throws if the delegate has another type; a null delegate passes through.
	  return (PersonasGuiSimpleContainerI)getBasicPersonasDelegate();
  }

  protected void setupBackgroundImage(Component c) {
  	// Requires the session root to be a GuiSession, and c to implement SAPBackgroundImageCompI.
  	PersonasManager pManager = ((GuiSession)getSessionRoot()).getPersonasManager();
  	SAPBackgroundImage.setupBackgroundImage((SAPBackgroundImageCompI)c, getPersonasDelegate(), pManager);
  }  
  
  
}
