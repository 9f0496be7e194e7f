package com.sap.platin.r3.plaf.nova;

import com.sap.plaf.synth.NovaLabelUI;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * Label UI for tree cell renderers. Each createUI call returns a new instance, so no UI object is
 * shared between renderers.
 */
public class SAPNovaTreeCellRendererUI extends NovaLabelUI {

    public static ComponentUI createUI(JComponent c) {
        return new SAPNovaTreeCellRendererUI();
    }

    /**
     * Configures the component (UT). This method calls the
     * component-specific methods <code>installDefaults</code>,
     * <code>installListeners</code>, and
     * <code>installKeyboardActions</code>.
     * It also further configures the <code>Component</code> by
     * setting the following properties:
     * <ul>
     * <li>The background color, if it is <code>null</code>.
     * <li>The foreground color, if it is <code>null</code>.
     * <li>The font, if it is <code>null</code>.
     * </ul>
     *
     * @param c the component (UT)
     * @see #uninstallUI
     * @see ComponentUI#installUI
     */
    public void installUI(JComponent c) {
        // This only delegates, so defaults, listeners and key bindings all come from the Nova
        // label UI.
        super.installUI(c);
    }
}
