package com.sap.platin.r3.plaf.nova;

import com.sap.plaf.synth.NovaPanelUI;
import com.sap.plaf.synth.SynthContext;
import com.sap.plaf.synth.SynthLookAndFeel;
import com.sap.platin.trace.T;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

/**
 * The SAPNovaSplitterUI defines the UI for the background panel of a Splitter.
 *
 */
public class SAPNovaSplitterUI extends NovaPanelUI {
    /** Creates a UI delegate for a component. */
    public static ComponentUI createUI(JComponent c) {
        return new SAPNovaSplitterUI();
    }

    /** Installs the defaults for the splitter. */
    protected void installDefaults(JPanel p) {
        super.installDefaults(p);

        p.putClientProperty("flavour", "Splitter");
    }

    /** Updates style associated with this UI. */
    protected void updateStyle(JPanel c) {
        // Without a context the current style is kept.
        SynthContext context = getContext(c, 1);

        if (context == null) {
            return;
        }

        // The trace check comes first so the trace strings are built only when tracing is on.
        if (T.race("SPLITUI")) {
            T.race("SPLITUI", "SAPNovaSplitterUI: updateStyle ThreadGroup=" + Thread.currentThread().getThreadGroup());
            T.race("SPLITUI", "SAPNovaSplitterUI: updateStyle region=" + context.getRegion());
            T.race("SPLITUI", "SAPNovaSplitterUI.updateStyle() ui=" + UIManager.get(c.getUIClassID()) + " uiClassid=" + c.getUIClassID());
            T.race("SPLITUI", "SAPNovaSplitterUI.updateStyle() ui Button=" + UIManager.get("ButtonUI"));
            T.race("SPLITUI", "SAPNovaSplitterUI.updateStyle() ui Panel=" + UIManager.get("PanelUI"));
        }

        // Get the new style for this component.
        style = SynthLookAndFeel.updateStyle(context, this);
        // The context is disposed only after the style update has read it, and must not be used
        // after this.
        context.dispose();
    }

}
