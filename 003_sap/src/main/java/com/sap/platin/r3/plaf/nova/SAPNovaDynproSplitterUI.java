/*
 * Split pane UI delegate that keeps the superclass keyboard setup and then swaps the
 * WHEN_ANCESTOR_OF_FOCUSED_COMPONENT input map for the SAP-specific map read from UIManager.
 */
package com.sap.platin.r3.plaf.nova;

import com.sap.plaf.synth.NovaSplitPaneUI;

import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

public class SAPNovaDynproSplitterUI extends NovaSplitPaneUI {
    public static ComponentUI createUI(JComponent x) {
        return new SAPNovaDynproSplitterUI();
    }

    protected void installKeyboardActions() {
        super.installKeyboardActions();

        // Replace the ancestor input map with the SAP specific one
        InputMap km = getInputMap2(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        // The replacement must follow super.installKeyboardActions, otherwise the superclass would
        // install its own ancestor map over it.
        SwingUtilities.replaceUIInputMap(splitPane, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, km);
    }

    protected InputMap getInputMap2(int condition) {
        // Only the ancestor condition has a SAP map; any other condition yields null.
        if (condition == JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT) {
            return (InputMap) UIManager.get("SAP.SplitPane.ancestorInputMap", splitPane.getLocale());
        }
        return null;
    }

}
