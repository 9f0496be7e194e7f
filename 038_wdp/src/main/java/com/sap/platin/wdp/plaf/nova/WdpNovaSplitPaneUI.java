/*
 * Split pane UI that makes the pane non-opaque and tags both child components with a "flavour"
 * client property chosen by a numeric border mode. The mode starts at 0 and is replaced whenever a
 * "splitborder" property change arrives; each change reapplies the flavours. installDefaults
 * dereferences mAdapter, so installUI stores the pane before calling super.installUI.
 */
package com.sap.platin.wdp.plaf.nova;

import com.sap.plaf.synth.NovaSplitPaneUI;

import java.beans.PropertyChangeEvent;

import javax.swing.JComponent;
import javax.swing.JSplitPane;
import javax.swing.plaf.ComponentUI;

/**
 * WdpSplitPaneUI for skin Nova
 */
public class WdpNovaSplitPaneUI extends NovaSplitPaneUI {


    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.plaf.ComponentUI#createUI(javax.swing.JComponent)
     */
    public static ComponentUI createUI(JComponent c) {
        return new WdpNovaSplitPaneUI();
    }

    // The split pane this UI is installed on
    private JSplitPane mAdapter = null;

    private int mBorder = 0;
    

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.plaf.basic.BasicSplitPaneUI#installUI(javax.swing.JComponent)
     */
    public void installUI(JComponent c) {
        mAdapter = (JSplitPane) c;
        super.installUI(c);
    }
    
    protected void installDefaults() {
        super.installDefaults();
        mAdapter.setOpaque(false);
        updateBorder();
    }
    
    
    public void propertyChange(PropertyChangeEvent e) {
        // A null new value resets the mode to 0. A non-null value must be an Integer, or the cast
        // throws ClassCastException. Every other property goes to the superclass.
        if (e.getPropertyName().equals("splitborder")) {
            if (e.getNewValue() != null)
                mBorder = ((Integer) e.getNewValue()).intValue();
            else
                mBorder = 0;
            updateBorder();
        } else {
            super.propertyChange(e);
        }
    }

    private void updateBorder() {
        if (mAdapter != null) {
            // Both children must be non-null JComponents, or the cast or putClientProperty fails.
            // Mode 0 gives the left child "SplitPaneBorderNoneX" and the right child
            // "SplitPaneBorderNone"; modes 1 and 2 give both children the same flavour. Any other
            // mode leaves the current flavours unchanged.
            switch (mBorder) {
                case 0:
                    ((JComponent)mAdapter.getLeftComponent()).putClientProperty("flavour", "SplitPaneBorderNoneX");
                    ((JComponent)mAdapter.getRightComponent()).putClientProperty("flavour", "SplitPaneBorderNone");
                    break;
                case 1:
                    ((JComponent)mAdapter.getLeftComponent()).putClientProperty("flavour", "SplitPaneBorderClosure");
                    ((JComponent)mAdapter.getRightComponent()).putClientProperty("flavour", "SplitPaneBorderClosure");
                    break;
                case 2:
                    ((JComponent)mAdapter.getLeftComponent()).putClientProperty("flavour", "SplitPaneBorderAreaDivider");
                    ((JComponent)mAdapter.getRightComponent()).putClientProperty("flavour", "SplitPaneBorderAreaDivider");
                    break;
            }

        }
    }

}
