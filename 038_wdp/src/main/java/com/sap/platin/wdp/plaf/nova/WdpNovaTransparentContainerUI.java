package com.sap.platin.wdp.plaf.nova;

import com.sap.plaf.ur.UrBorders;
import com.sap.platin.base.control.accessibility.AccessibleFocusListener;
import com.sap.platin.base.util.GuiKeyboardFocusManager;
import com.sap.platin.wdp.awt.WdpTransparentContainer;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.plaf.ActionMapUIResource;
import javax.swing.plaf.ComponentUI;

/**
 * Ui delegate for nova transparent container.
 * 
 *
 */
public class WdpNovaTransparentContainerUI extends WdpNovaPanelUI {


    /**
     * instance of transparent container
     */
    private WdpTransparentContainer mContainer;
    
    /**
     * focus listener added while the container is not a layout container
     */
    private final AccessibleFocusListener mFocusListener = new AccessibleFocusListener();
    
    /**
     * Returns an instance of the UI delegate for the specified component.
     * Each subclass must provide its own static <code>createUI</code> method
     * that returns an instance of that UI delegate subclass.
     * If the UI delegate class for a look and feel does not support the
     * specified component then a <code>javax.swing.plaf.UIDelegate</code>
     * can be returned.
     * 
     * @param c  The component for which the UI delegate is created
     * @return the UI delegate for the specified component
     */
    public static ComponentUI createUI(JComponent c) {
        // A new delegate per container, because it holds the container in mContainer.
        return new WdpNovaTransparentContainerUI();
    }
    
    
    /**
     * Initialize look and feel, border etc. for the transparent container.
     * 
     * @param c  the transparent container
     */
    public void installUI(JComponent c) {
        // mContainer is set before super.installUI, because installDefaults, called from the
        // superclass install, uses it to install the keyboard maps.
        mContainer = (WdpTransparentContainer) c;
        super.installUI(c);
        c.addPropertyChangeListener("isLayoutContainer", this);
    }
    
    /**
     * Overridden to call installKeyboardActions().
     *
     * @param p  the container
     */
    protected void installDefaults(JPanel p) {
        super.installDefaults(p);
        installKeyboardActions(p);
    }
    
    /**
     * Sets Maps for container.
     *
     * @param p input to set maps for
     */
    protected void installKeyboardActions(JPanel p) {
        InputMap inputMap = (InputMap)UIManager.get("Ur.TransparentContainer.anchestorInputMap");
        // The maps go on mContainer, not on the argument p; both are expected to be the same
        // component.
        SwingUtilities.replaceUIInputMap(mContainer, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT , inputMap);
        
        ActionMap actionMap = createActionMap();
        SwingUtilities.replaceUIActionMap(mContainer, actionMap);
    }
    
    
    private ActionMap createActionMap() {
        ActionMap map = new ActionMapUIResource();
            map.put("leaveContainer",
            		new LeaveContainerAction(mContainer));
        
        return map;
    }
    
    /**
     * de-intialize the look and feel, border etc. of a container.
     * 
     * @param c  the transparent container
     */
    public void uninstallUI(JComponent c) {
        super.uninstallUI(c);
        c.removePropertyChangeListener(this);
        // Removes the focus listener that this delegate added, if any.
        c.removeFocusListener(mFocusListener);
    }
    
    
    /**
     * This method get called when bound property ("isLayoutContainer") is changed.
     * 
     * 
     * @param evt The property change event.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        super.propertyChange(evt);
        
        Border border = mContainer.getBorder();
        Object newValue = evt.getNewValue();
        String propertyName = evt.getPropertyName();
        
        if ("isLayoutContainer".equals(propertyName)) {
            // Unboxing fails with a NullPointerException if the new value is null.
            if ((Boolean) newValue) {
                if(border instanceof UrBorders.UrFocusBorder){
                    // A layout container drops the focus border; a compound border keeps only its
                    // inner part.
                    mContainer.setBorder(null);
                }
                else if(border instanceof CompoundBorder){
                    mContainer.setBorder(((CompoundBorder)border).getInsideBorder());
                }
                
                mContainer.removeFocusListener(mFocusListener);
            } else {
                if(border == null){
                    // A plain container wraps its current border with a focus border on the
                    // outside.
                    mContainer.setBorder(new UrBorders.UrFocusBorder());
                }
                else{
                    mContainer.setBorder(new CompoundBorder(new UrBorders.UrFocusBorder(), border));
                }
                
                mContainer.removeFocusListener(mFocusListener);
                mContainer.addFocusListener(mFocusListener);
            }
        }
    }
    
    private class LeaveContainerAction extends
    		GuiKeyboardFocusManager.DefaultActions.LeaveContainer {

        public LeaveContainerAction(Container c) {
            super(c);
        }

        public void actionPerformed(ActionEvent e) {
            // A layout container ignores the leave key, so focus stays inside it.
            if (!WdpNovaTransparentContainerUI.this.mContainer.isLayoutContainer()) {
                super.actionPerformed(e);
            }
        }
    }
}
