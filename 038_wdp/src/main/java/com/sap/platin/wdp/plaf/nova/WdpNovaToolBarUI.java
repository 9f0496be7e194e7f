package com.sap.platin.wdp.plaf.nova;

import com.sap.plaf.synth.SynthContext;
import com.sap.plaf.synth.SynthLookAndFeel;
import com.sap.plaf.synth.SynthPanelUI;
import com.sap.platin.base.util.GuiKeyboardFocusManager;

import java.awt.Graphics;

import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.ActionMapUIResource;
import javax.swing.plaf.ComponentUI;

/**
 * UI for toolbar. During its initialization it installs keyboard Actions.
 *
 */
public class WdpNovaToolBarUI extends SynthPanelUI {

    /**
     * Returns an instance of the UI delegate for the specified component.
     * Each subclass must provide its own static createUI() method that returns an
     * instance of that UI delegate subclass.
     * If the UI delegate class for a look and feel does not
     * support the specified component a javax.swing.plaf.UIDelegate
     * can be returned.
     * @param c  The component for which the UI delegate is created
     * @return the UI delegate for the specified component
     */
    public static ComponentUI createUI(JComponent c) {
        // A new delegate is created per toolbar.
        return new WdpNovaToolBarUI();
    }
    
    
    /**
     * Overridden to call installKeyboardActions().
     *
     * @param p  the tool bar; value must not be null
     * @see #uninstallDefaults
     * @see #installKeyboardActions
     */
    protected void installDefaults(JPanel p) {
        super.installDefaults(p);
        // Keyboard maps are installed together with the defaults, so each install of the UI
        // replaces them.
        installKeyboardActions(p);
    }
    
    /**
     * Sets Maps for ToolBar
     *
     * @param gb input to set maps for
     */
    protected void installKeyboardActions(JPanel gb) {
        InputMap inputMap = (InputMap)UIManager.get("Nova.Toolbar.anchestorInputMap");
        // Bindings apply while any descendant has focus, so keys work from the toolbar's child
        // controls.
        SwingUtilities.replaceUIInputMap(gb, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT , inputMap);
        
        ActionMap actionMap = createActionMap(gb);
        SwingUtilities.replaceUIActionMap(gb, actionMap);
    }
    
    
    private ActionMap createActionMap(JPanel gb) {
        ActionMap map = new ActionMapUIResource();
        // The key name must match the action name used in the input map from UIManager, or the
        // binding does nothing.
        map.put("leaveContainer", 
        		new GuiKeyboardFocusManager.DefaultActions.LeaveContainer(gb));
        
        return map;
    }
    
    /**
     * {@inheritDoc}
     * Overridden to paint panel opaque
     */
    public void update(Graphics g, JComponent c) {
        SynthContext context = getContext(c);

        // Paints the region first; the panel background is then painted only when the component is
        // opaque.
        SynthLookAndFeel.update(context, g);
        // Fill the background
        if (c.isOpaque()) {
            context.getPainter().paintPanelBackground(context, g, 0, 0,
            		c.getWidth(), c.getHeight());
        }
        paint(context, g);
        context.dispose();
    }

}
