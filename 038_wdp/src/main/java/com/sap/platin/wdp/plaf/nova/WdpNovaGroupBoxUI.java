package com.sap.platin.wdp.plaf.nova;

import com.sap.plaf.synth.NovaContainerUI;
import com.sap.platin.base.control.usability.TextTransferHandler;
import com.sap.platin.base.util.GuiKeyboardFocusManager;
import com.sap.platin.wdp.awt.WdpGroupBox;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.beans.PropertyChangeEvent;

import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.UIManager;
import javax.swing.plaf.ActionMapUIResource;
import javax.swing.plaf.ComponentUI;

/**
 * This is a UI class for WdpGroupBox.
 **/

public class WdpNovaGroupBoxUI extends NovaContainerUI implements ComponentListener {

    // references to the groupbox, its caption and its toolbar
    WdpGroupBox mGroupBox;
    /**
     * Kept so listeners can be removed from the same caption and toolbar they were added to.
     */
    Container   mGroupCaption;
    Component   mGroupToolBar;

    /**
     * Create a new UI object
     */
    public static ComponentUI createUI(JComponent c) {
        return new WdpNovaGroupBoxUI();
    }

    /**
     * installs default for the groupbox
     */
    protected void installDefaults(JPanel p) {
        super.installDefaults(p);
        
        mGroupBox = (WdpGroupBox)p;
        // Runs as part of installDefaults, so the key maps are replaced whenever defaults are
        // installed.
        installKeyboardActions(p);
    }
    
    /*
     * Installs the input maps and the action map for the 
     * groupbox.
     */
     protected void installKeyboardActions(JPanel gb){
         
        // These replace the UI maps rather than merging with them; a missing UIManager entry
        // leaves no UI map at that level.
        InputMap inputMap = (InputMap) UIManager.get("Nova.GroupBox.focusInputMap");
        SwingUtilities.replaceUIInputMap(gb,JComponent.WHEN_FOCUSED,inputMap);

        inputMap = (InputMap) UIManager.get("Nova.GroupBox.anchestorInputMap");
        SwingUtilities.replaceUIInputMap(gb,JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT,inputMap);

        ActionMap actionMap = createActionMap(gb);
        SwingUtilities.replaceUIActionMap(gb, actionMap);
        
     }

    /*
     * Creates the action map for the given groupbox and installs the
     * text transfer handler.
     */
     private ActionMap createActionMap(JPanel gb) {
     	ActionMap map = new ActionMapUIResource();
     	if(map!=null){
            map.put("leaveContainer", new GuiKeyboardFocusManager.DefaultActions.LeaveContainer(gb));
        }
        //allows copy
        map.put("copy", TransferHandler.getCopyAction());

        gb.setTransferHandler(TextTransferHandler.getTextTransferHandler());
	return map;
    }

    /**
     * Called whenever a property changed, or whenever a contained component
     * was added, or removed to the container
     * Desides if the PropertyChangeEvent is of interest.  
     */
    public void propertyChange(PropertyChangeEvent pce) {
        String propString = pce.getPropertyName();
        
        /* only events of the groupbox itself are passed to the superclass */
        
        if (pce.getSource() instanceof WdpGroupBox) {
            // Only the group box's own events reach the superclass. Caption events arrive here
            // too, through the listener added below.
            super.propertyChange(pce);

            if ("ancestor".equals(propString) ){
                // A non-null ancestor means the box was added to a hierarchy. Old listeners are
                // removed before new ones are added, so repeated adds never register twice.
                if (pce.getNewValue() != null){
                    // register and set design
                    if (mGroupCaption != null)
                        mGroupCaption.removePropertyChangeListener(this);

                    mGroupCaption = mGroupBox.getGroupCaption();
                    if (mGroupCaption != null)
                        mGroupCaption.addPropertyChangeListener(this);

                    if (mGroupToolBar != null)
                        mGroupToolBar.removeComponentListener(this);

                    mGroupToolBar = mGroupBox.getGroupToolbar();
                    if (mGroupToolBar != null)
                        mGroupToolBar.addComponentListener(this);

                    updatedDesign(mGroupBox);
                } else { // removed from its ancestor
                    // Removal uses the current caption and toolbar, not the stored references.
                    if (mGroupBox.getGroupCaption() != null)
                        mGroupBox.getGroupCaption().removePropertyChangeListener(this);
                    if (mGroupBox.getGroupToolbar() != null)
                         mGroupBox.getGroupToolbar().removeComponentListener(this);
                } 
            } 
            
            if ("groupboxdesign".equals(propString)){
                updatedDesign(mGroupBox);
            }
            
        }  
        
        // Checked for every source, so a caption text change also updates the design.
        if ("text".equals(propString)){
            updatedDesign(mGroupBox);
        }   
    }

    /**
     * change the new design of the parent groupbox
     *
     * @param   groupbox to be change
     */
    protected void updatedDesign(WdpGroupBox groupBox){
        JLabel captionRenderer;
        String isolated;

        // A first flavour is set here and then overwritten below, once the isolated suffix is
        // known.
        groupBox.getGroupContentPane().putClientProperty("flavour", groupBox.getDesign().toString());
        captionRenderer = groupBox.getGroupCaption();

        // check if captionrenderer exists 
        isolated = "";
        // an empty caption text counts as no caption
        if ((    captionRenderer != null && 
                 (!("".equals(captionRenderer.getText())) && captionRenderer.getText() != null 
                )) || (groupBox.getGroupToolbar() != null &&
                 groupBox.getGroupToolbar().isVisible())) {
            isolated = "";  //caption has a text we can recognize it as groupcaption
        } else {
            // Without a caption text or a visible toolbar the suffix is appended. For example,
            // design "PRIMARY" becomes "PRIMARYISOLATED".
            isolated = "ISOLATED";
        }

        groupBox.getGroupContentPane().putClientProperty("flavour", groupBox.getDesign().toString() + isolated);
        // set style and flavour of the caption
        if (captionRenderer != null) {
            captionRenderer.putClientProperty("style", "group");
            captionRenderer.putClientProperty("flavour", "GroupCaption");
        }

    }

    /**
     * Invoked when the toolbar becomes hidden; updates the design of the groupbox.
     *
     * @param e the component event
     */
    public void componentHidden(ComponentEvent e) {
        // Toolbar visibility affects the isolated flavour, so the design is recomputed.
        updatedDesign(mGroupBox);
    }

    /**
     * Invoked when a component is moved.
     */
     public void componentMoved(ComponentEvent e) {
        // nothing to do ...
     }
     
    /**
     * Invoked when a component is reisezed.
     */
    public void componentResized(ComponentEvent e) {
        // nothing to do ...
    }

    /**
     * Invoked when the toolbar becomes visible; updates the design of the groupbox.
     *
     * @param e the component event
     */
    public void componentShown(ComponentEvent e) {
        // Toolbar visibility affects the isolated flavour, so the design is recomputed.
        updatedDesign(mGroupBox);
    }

}
