/*
 * Scroll pane UI that lets the superclass handle a wheel event and then, if the vertical bar sits
 * at either end, forwards the same event to the pane's parent so an enclosing container can keep
 * scrolling.
 */
package com.sap.platin.wdp.plaf.nova;

import com.sap.plaf.synth.NovaScrollPaneUI;

import java.awt.Component;
import java.awt.event.MouseWheelEvent;

import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.plaf.ComponentUI;

public class WdpJNovaScrollPaneUI extends NovaScrollPaneUI {
    
    public static ComponentUI createUI(JComponent x) {
        return new WdpJNovaScrollPaneUI();
    }
    
    protected boolean useDefaultMouseHandler() {
        return false;
    }
    
    protected void handeMouseWheelMove(MouseWheelEvent e) {
        
        super.handeMouseWheelMove(e);
        
        JScrollPane sp = (JScrollPane)e.getSource();
        JScrollBar sBar = sp.getVerticalScrollBar();
        
        // The end test runs after the scroll just made. For example, value 900, block increment
        // 100 and maximum 1000 give 1000 >= 1000, so the event is forwarded whatever the wheel
        // direction.
        if (((sBar.getValue() + sBar.getBlockIncrement(1) >= sBar.getMaximum() || sBar.getValue() <= sBar.getMinimum())) ) {
            // scrolled to a boundary: pass the event on to the parent
            Component parent = sp.getParent();
            if (parent !=null)
                parent.dispatchEvent(e);
        }
        
    }
    
    protected void checkMouseWheelContainer(MouseWheelEvent e) {
        
    }
    
}
