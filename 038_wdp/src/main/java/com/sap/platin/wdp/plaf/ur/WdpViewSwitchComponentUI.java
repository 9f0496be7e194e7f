package com.sap.platin.wdp.plaf.ur;

import com.sap.plaf.ResManager;
import com.sap.plaf.ur.UrBorders;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.LookAndFeel;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicToggleButtonUI;

/**
 * This class provides the UI for the buttons of a <code>WdpViewSwitch</code>.
 *
 */
public class WdpViewSwitchComponentUI extends BasicToggleButtonUI
{

    /**
     * This method creates the user interface object for the given 
     * Component c
     *
     * @param c the component
     * @return the UI object 
     */
    public static ComponentUI createUI(JComponent c) 
    {
        // A new instance per view switch button.
        return new WdpViewSwitchComponentUI();
    }

    protected void installDefaults(AbstractButton b) 
    {
        super.installDefaults(b);
        // The border is only replaced when it is null or was installed by a look and feel.
        LookAndFeel.installBorder(b, "Ur.ViewSwitch.border");
        Font font = ResManager.getFont(b, "Ur.ViewSwitch.font");
        if (font != null) {
            // The look and feel font replaces any font already set on the button, but only when
            // the look and feel defines one.
            b.setFont(font);
        }
    }

    protected void paintFocus(Graphics g, AbstractButton b, 
        Rectangle viewRect, Rectangle textRect, Rectangle iconRect) 
    {
        // The focus frame covers the whole button; the text and icon rectangles are ignored.
        UrBorders.UrFocusBorder.paintBorder2(b, g, 0, 0, b.getWidth(), b.getHeight());
    }
}
