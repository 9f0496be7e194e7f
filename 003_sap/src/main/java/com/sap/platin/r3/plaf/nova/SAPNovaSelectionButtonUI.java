package com.sap.platin.r3.plaf.nova;

import com.sap.plaf.synth.NovaToggleButtonUI;
import com.sap.platin.r3.control.GuiTableControl;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * The class provides the special ButtonUI for the Selection Buttons of the GUI Table control. Special handling is
 * provided to distinguish the Row Selector from the other Selection Buttons.
 */
public class SAPNovaSelectionButtonUI extends NovaToggleButtonUI {

    public static ComponentUI createUI(JComponent c) {
        return new SAPNovaSelectionButtonUI();
    }

    /**
     * Installs this UI delegate on the specified component.
     *
     * @param c The component to install on.
     */
    public void installUI(JComponent c) {
        super.installUI(c);

        // associate the "selection button" flavour, then derive the style from this
        c.putClientProperty("flavour", "HeaderStandAloneMiddle");
    }

    /*
     * @param b The button to set the style property JComponent.
     */
    protected void updateStyle(AbstractButton b) {
        // The table control's selection buttons and the tree control's header buttons share this UI;
        // only a table control's button can be a row selector.
        boolean rowSelector = b instanceof GuiTableControl.SAPSelectionButton
            && ((GuiTableControl.SAPSelectionButton) b).isRowSelector();

        // Check if the button is the special row selector and set its special style if not already set
        if (rowSelector && !"RowSelectionButton".equals(b.getClientProperty("flavour"))) {
            b.putClientProperty("flavour", "RowSelectionButton");
        } else if (!rowSelector && !"HeaderStandAloneMiddle".equals(b.getClientProperty("flavour"))) {
            b.putClientProperty("flavour", "HeaderStandAloneMiddle");
        }
        super.updateStyle(b);
    }

}
