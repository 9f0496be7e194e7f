/*
 * Gives working panes the Nova decoration look and picks their "flavour" client property from the
 * root pane they sit in. Every "ancestor" property change reruns updateStyle, so the flavour is
 * recomputed whenever the panel is added to or removed from a hierarchy.
 */
package com.sap.platin.r3.plaf.nova;

import com.sap.plaf.synth.NovaDecorationUI;

import java.beans.PropertyChangeEvent;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.plaf.ComponentUI;

public class SAPNovaWorkingPaneUI extends NovaDecorationUI {

    public static ComponentUI createUI(JComponent c) {
        return new SAPNovaWorkingPaneUI();
    }

    @Override
    public void propertyChange(PropertyChangeEvent pce) {
        super.propertyChange(pce);

        // An "ancestor" change can mean a different root pane, or none, so the flavour is
        // recomputed here. The event source must be a JPanel for the cast.
        if("ancestor".equals(pce.getPropertyName())) {
            updateStyle((JPanel)pce.getSource());
        }
    }

    /* Chooses the flavour depending on whether the root pane has a "style" client property */
    @Override
    protected void updateStyle(JPanel c) {
        super.updateStyle(c);
        JRootPane rootPane = c.getRootPane();
        // Both no root pane and a root pane that has a "style" property lead to "SAPWorkingPane2".
        if(rootPane != null && rootPane.getClientProperty("style") == null) {
            c.putClientProperty("flavour", "SAPWorkingPane");
        } else {
            c.putClientProperty("flavour", "SAPWorkingPane2");
        }
    }
}
