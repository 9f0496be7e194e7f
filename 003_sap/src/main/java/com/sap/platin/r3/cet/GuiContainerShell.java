package com.sap.platin.r3.cet;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.util.GuiMetric;
import com.sap.platin.base.util.GuiPoint;
import com.sap.platin.r3.control.sapawt.SAPGridPanel;
import com.sap.platin.trace.T;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Dumb container for other containers and controls.
 *
 **/
public class GuiContainerShell extends com.sap.platin.r3.cet.GuiShell implements com.sap.platin.r3.api.GuiContainerShellProxyI, com.sap.platin.r3.api.GuiContainerShellAutoI {
    
  /**
   * Statically set the Source code Version information.
   */
  public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/cet/GuiContainerShell.java#12 $";
  
  /** step of the grid */
  private int mGridStep;

    /**
     * Constructor for container shell.
     */  
    public GuiContainerShell() 
    {
        super();
        // The no-argument form only sets the layout manager and does not create the AWT panel,
        // unlike the dynpro constructor.
        setLayoutMgr(new GuiShellLayoutMgr());
    }

    /**
     * Constructor for container shell.
     * Creates a dynpro shell container of the argument type and id.
     *
     * @param dynproCtlMgr - The dynpro controlmanager.
     * @param id - The container id.
     * @param type - The container type.
     * @param parentContainerId - The id of the parent container.
     */
    public GuiContainerShell(GuiCtlMgr dynproCtlMgr, int id, int type, int parentContainerId) 
    {
        super(dynproCtlMgr, id, type, parentContainerId);
        // The panel is made transparent by default; it becomes opaque only once a grid step is
        // set, so the grid paints.
        mAWTComponent = new SAPGridPanel();
        ((JPanel)mAWTComponent).setOpaque(false);
        // The combined check avoids building the trace strings when neither trace channel is
        // active.
        if (T.race("CET") || T.race("DESIGN")) {
            T.race("CET", "new GuiContainerShell(" + getShellId() + ")");
            T.race("DESIGN", "new GuiContainerShell(" + getShellId() + ")");
        }

        setLayoutMgr(new GuiShellLayoutMgr());
        
        // The default grid step is 8 pixels until SAP_PROP_GRID_STEP converts a value.
        mGridStep = 8;
    }
    

    /**
     * Set the property of the control.
     * @param propertyId Id of the property to set.
     * @param value The value of the property id.
     */
    public void setProperty (int propertyId, String value) 
    {
        GuiPoint tempPoint;
        switch (propertyId) {
            case GuiCtlProperty.SAP_PROP_MODE:
                super.setProperty(propertyId, value);
                break;
            case GuiCtlProperty.SAP_PROP_GRID_STEP:
                tempPoint = null;
                // The third GuiPoint argument selects the source metric, 2 for twips, 3 for pixels
                // and 6 for millimetres, in the same code space that convertMetric takes.
                int gridStep = computeIntValue(value);
                switch (mPropMetric) {
                        case GuiCtlProperty.SAP_METRIC_DEFAULT :         // metric: twips
                            tempPoint = new com.sap.platin.base.util.GuiPoint(gridStep, gridStep, GuiMetric.CONTROL);
                            break;
                        case GuiCtlProperty.SAP_METRIC_PIXEL:            // metric: pixel
                            tempPoint = new com.sap.platin.base.util.GuiPoint(gridStep, gridStep, GuiMetric.PIXEL);
                            break;
                        case GuiCtlProperty.SAP_METRIC_MM:               // metric: mm
                            tempPoint = new com.sap.platin.base.util.GuiPoint(gridStep, gridStep, GuiMetric.MILLIMETER);
                            break;
                        default:
                          // With an unsupported metric tempPoint stays null, so the grid step and
                          // painting stay unchanged.
                          T.raceError("GuiShell.setProperty: metric not supported");
                    }

                    if (tempPoint != null) {
                        // The step is converted to pixels, code 3, and only x is kept because both
                        // axes use the same step; a 4 mm step, for example, becomes the pixel
                        // width of 4 mm.
                        GuiPoint pixelPoint = getSessionMetric().convertMetric(tempPoint, tempPoint.metric, GuiMetric.PIXEL);
                        this.mGridStep = pixelPoint.x;
                        // enable Grid painting in PAINT method
                        ((JPanel)mAWTComponent).setOpaque(true);
                        // The GridWidth client property is the value the panel uses when it paints
                        // the grid.
                        delegate().putClientProperty("GridWidth", new Integer(mGridStep));
                        // reinforce repaint
                        delegate().repaint();
                    }
                break;
            default :
                super.setProperty(propertyId,value);
        }
    }

    /**
     * Traces this shell and its child components.
     */
    final public void trace(String s) 
    {  
      // The parent container must be present here; the trace prints this shell's id as the parent
      // knows it.
      T.race("TRC", s + "+ " + getClass().getName() + "\"" + getParentContainer().getIdForChild(this) + "\" Shell ID:"+mShellId);
      
      BasicComponentI child[] = getComponents();
      for (int i = 0; i < child.length; i++) 
        if (child[i] instanceof BasicComponentI)
            child[i].trace(s+"  ");
      
    }

    private final JComponent delegate () 
    { 
      return (JComponent)mAWTComponent; 
    }
      
    /**
     * Requests the AWT focus on the next appropriate AWT leaf component.
     */  
    protected void requestAWTFocus (boolean includeThis) 
    {
        requestAWTContainerFocus (includeThis);
      if (T.race("CET")) T.race("CET", "GuiShellContainer(" + mShellId + ").requestAWTFocus: ");
    }
    
    /**
     * Requests the AWT focus on the next appropriate AWT leaf component.
     */  
    private boolean requestAWTContainerFocus (boolean includeThis) 
    {   BasicComponentI child[] = getComponents();
        // The first child shell found gets the focus, and the search depth-first stops there;
        // nested container shells are searched recursively.
        for (int i = 0; i < child.length; i++) {
            if (child[i] instanceof GuiShell) {
                ((GuiShell)child[i]).requestAWTFocus (includeThis);
                return true;
            }
            // This branch is reached only for children that are not GuiShell instances; the return
            // value tells whether a descendant took the focus.
            if (child[i] instanceof GuiContainerShell && 
                ((GuiContainerShell)child[i]).requestAWTContainerFocus (includeThis))
                return true;
        }
        return false;
    }

}
