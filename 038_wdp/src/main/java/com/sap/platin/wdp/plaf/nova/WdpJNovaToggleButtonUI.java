/*
 * Toggle button UI that sends listener creation and property changes through the shared
 * WdpJToggleButtonUIImpl helpers before, or instead of, the Nova superclass behavior.
 */
package com.sap.platin.wdp.plaf.nova;

import com.sap.plaf.synth.NovaToggleButtonUI;
import com.sap.platin.wdp.plaf.common.WdpJToggleButtonUIImpl;

import java.beans.PropertyChangeEvent;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicButtonListener;

public class WdpJNovaToggleButtonUI extends NovaToggleButtonUI {
    
    public static ComponentUI createUI(JComponent c) {
        return new WdpJNovaToggleButtonUI();
    }
        
    /**
     * factory method for the BasicButtonListener
     */
    protected BasicButtonListener createButtonListener(AbstractButton b) {
        BasicButtonListener ret = WdpJToggleButtonUIImpl.createButtonListener(b);
        
        // The helper's listener wins; a null result falls back to the superclass listener.
        return (ret != null) ? ret : super.createButtonListener(b);
    }
    
    /**
     * @see PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
     */
    public void propertyChange(PropertyChangeEvent e) {
        // The helper sees each event first, and then the superclass handles it as well.
        WdpJToggleButtonUIImpl.propertyChange(e);
        
        super.propertyChange(e);
    }
}
