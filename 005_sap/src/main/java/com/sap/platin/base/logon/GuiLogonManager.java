package com.sap.platin.base.logon;

import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.menu.GuiWindowMenuI;
import com.sap.platin.trace.T;

import javax.swing.JFrame;

/**
 * Selector for the NewGLF switch
 */
public class GuiLogonManager {
    /**
     * Lazily created singleton; get() is not synchronized, so two threads calling it first could
     * create two instances.
     */
    private static GuiLogonManager mGLM = null;

    /**
     * Fixed once in the constructor; a property change after the first get() is not picked up.
     */
    private boolean mNewGLF = false;

    /**
     *  Constructor, get settings
     */
    private GuiLogonManager() {
        String newGLF = System.getProperty("com.sap.platin.logon.NewGLF");
        // A missing property selects the new implementation, so only an explicit value other than
        // "true" (any case) selects the old one.
        mNewGLF = 
          newGLF==null || 
          newGLF.toLowerCase().equals("true");
    }

    /**
     * Get the instance for GLM, create if necessary
     * @return the shared instance
     */
    public static GuiLogonManager get() {
        if (mGLM==null)
            mGLM = new GuiLogonManager();
        return mGLM;
    }
  
    /**
    *  Provides access to the logon frame itself.
    *  @return the logon frame of the selected implementation
    */
    public JFrame getLogonFrameInstance() {
        // Both accessors must branch on the same flag, otherwise the frame and its GuiLogonI view
        // could come from different implementations.
        if (mNewGLF)
            return GuiLogonLS.getLogonFrameInstance();
        return GuiLogon.getLogonFrameInstance();
    }

    public GuiLogonI getLogonFrame() {
        if (mNewGLF)
            return GuiLogonLS.getLogonFrame();
        return GuiLogon.getLogonFrame();
    }
    
    /**
    *   Set the visibility of the logon frame. If it is made visible, it returns immediately
    *   if the application is quitting.
    *   If it is made invisible, it just closes the window if such a one exists.
    *   If there is no logon frame instance,  it is not created just in order to close it.
    *
    *   @param visible if true the logon frame is made visible else
    *   it is made invisible
    */

    public void setVisibleLogonFrame(boolean visible) {
        if (visible) {
            // Abort a mission to set the visibility of the logon frame
            // if an app shutdown is running.
            if (GuiApplication.currentApplication().isQuitting()) {
                T.race("SHUTDOWN","GuiLogonManager.setVisibleLogonFrame(true) rejected because of quitting the app.");
                return;
            }
            
            // Called for its side effect of creating the logon frame before the instance is
            // fetched and shown.
            getLogonFrame();
            getLogonFrameInstance().setVisible(visible);
            getLogonFrameInstance().toFront();
        }
        else {
            // Only closes an existing frame; hiding never creates one. The cast assumes every
            // logon frame implements GuiWindowMenuI.
            if (getLogonFrameInstance() != null)
                ((GuiWindowMenuI)getLogonFrameInstance()).closeWindow();
        }
    }
    
    /**
     * Activates the scripting memnu
     * @param activate
     */
    public void activateScriptingMenu(boolean activate) {
        // Skips the call while no frame exists, so no frame is built just to update it.
        if (getLogonFrameInstance() != null)
            getLogonFrame().activateScriptingMenu(activate);
    }
    /**
     * Updates the list
     */
    public void updateList() {
        if (getLogonFrameInstance() != null)
            getLogonFrame().updateList();
    }
    
    /**
    *   Provides the state of the com.sap.platin.logon.NewGLF system property
    *
    *   @return true if the property is not set or is "true" (ignoring case),
    *           false otherwise
    */
    public boolean isNewGLF() {
        return mNewGLF;
    }
    
    public boolean isAllowAdminMode() {
    	// Admin mode needs the new implementation plus either the LSAdmin trace switch or the
    	// ExpertLS configuration value.
    	return (isNewGLF() && (T.race("LSAdmin") || GuiConfiguration.getBooleanValue("ExpertLS")));
    }
    
    /**
     * Create a new entry
     */
    public void newConnection(GuiLogonI.NEWCONNECTIONTYPE type) {
        if (getLogonFrameInstance() != null)
          getLogonFrame().newConnection(type);
    }

    /**
     * Landschaft wählen
     */
    public void chooseLandscape() {
    	// Ignored unless admin mode is allowed, which also guarantees the new implementation is
    	// active.
    	if (isAllowAdminMode())
    		GuiLogonLS.chooseLandscape();
    }

}
