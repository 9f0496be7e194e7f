package com.sap.platin.r3.control.sapawt;

import com.sap.platin.base.control.accessibility.basic.GroupContainerI;
import com.sap.platin.base.util.GuiMetric;
import com.sap.platin.r3.cfw.GuiVComponent;
import com.sap.platin.r3.control.GuiUserArea;
import com.sap.platin.trace.T;

import java.awt.Color;
import java.awt.Graphics;
import java.lang.ref.WeakReference;

/**
 * The user area implementation.
 *
 * @version $Revision: #7 $
 * @see com.sap.platin.r3.control.GuiUserArea
 */
public class SAPUserArea
  extends SAPListPanel
  implements SAPResetI, GroupContainerI, PersonasSAPUserAreaI
{
  /**
   * Version control ID
   */
  public static final String __PerforceId
    = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/sapawt/SAPUserArea.java#7 $";
    private boolean mPersonasActive;

    /**
   * Constructs a new SAPUserArea
   */
  public SAPUserArea() {
    // Children are positioned absolutely, with no layout manager.
    setLayout(null);
  }

   /**
    * Reset component.
    */
   public void reset() {
      setVisible(false);
      setBounds(0, 0, 0, 0);
   }

  public void reset(GuiVComponent component) {
    component.detachListeners(this);
    reset();
  }


  public boolean isOptimizedDrawingEnabled() {
    // Optimized drawing is disabled while personas is active.
    return !mPersonasActive;
  }
    
  /**
   * Paints this component. If the trace GUA_R is active, the grid is
   * painted as well.
   *
   * @param g the <code>Graphics</code> context within which to paint
   */
  public void paint(Graphics g) {    
      super.paint(g);
      
      if (T.race("GUA_R")) {
        paintGrid(g, Color.orange);
      }
  }
  
  protected void paintGrid(Graphics g, Color color) {
    // The host GuiUserArea is taken from the client property; in list mode
    // the grid is painted using the list metric.
    int metric = GuiMetric.DYNPRO;
    // Assumes the guihostcomponent property is set. If it is missing, this throws a
    // NullPointerException, but only while the GUA_R trace is painting.
    WeakReference<Object> wgua = (WeakReference<Object>) getClientProperty("guihostcomponent");
    GuiUserArea gua = (GuiUserArea) wgua.get();
    // List mode selects metric 1; metric 0 is used otherwise, including when the host has been
    // collected.
    if( null != gua && gua.isListMode()) {
      metric = GuiMetric.LIST;
    }
    super.paintGrid(metric, g, color);
  }

  /**
   * Enable/disable personas for this component.
   *
   * @param personasActive True, if personas is enabled
   *
   * @see #isOptimizedDrawingEnabled()
   */
  public void setPersonasEnabled(boolean personasActive) {
    mPersonasActive = personasActive;
  }

}
