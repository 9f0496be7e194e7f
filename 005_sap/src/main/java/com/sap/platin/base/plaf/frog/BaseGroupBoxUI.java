/*
 * Swing panel UI delegate that gives a group box its themed border and font, makes it non-opaque,
 * and tightens a FlowLayout to left alignment with no gaps.
 */
package com.sap.platin.base.plaf.frog;

import com.sap.platin.base.control.BaseGroupBox;

import java.awt.FlowLayout;
import java.awt.LayoutManager;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicPanelUI;

/**
 * UI Delegate for BaseGroupBox control
 *
 *
 */
public class BaseGroupBoxUI extends BasicPanelUI {
    public static ComponentUI createUI(JComponent c) {
        return new BaseGroupBoxUI();
    }
    
    protected void installDefaults(JPanel p) {
        super.installDefaults(p);
        p.setBorder(UIManager.getBorder("BaseGroupBox.border"));
        p.setFont(BaseGroupBox.getGroupBoxFont());
        // installProperty leaves an opacity that the client already set explicitly untouched.
        LookAndFeel.installProperty(p, "opaque", Boolean.FALSE);
        
        //tune layout manager
        LayoutManager currentLayout = p.getLayout();
        // Only a FlowLayout is adjusted; any other layout manager is left as installed.
        if (currentLayout instanceof FlowLayout) {
            FlowLayout layout = (FlowLayout)currentLayout;
            layout.setAlignment(FlowLayout.LEFT);
            layout.setHgap(0);
            layout.setVgap(0);
        }
    }
}
