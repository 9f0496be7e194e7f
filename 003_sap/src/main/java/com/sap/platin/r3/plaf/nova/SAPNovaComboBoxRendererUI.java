package com.sap.platin.r3.plaf.nova;

import com.sap.plaf.common.UIUtils;
import com.sap.plaf.synth.NovaLabelUI;
import com.sap.plaf.synth.SynthContext;
import com.sap.plaf.synth.SynthGraphicsUtils;
import com.sap.platin.r3.plaf.nova.SAPNovaComboBoxUI.SAPNovaComboBoxRenderer;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * Label UI for the combo box renderer (registered as "SAPComboBoxRendererUI"). Each createUI call
 * returns a new instance, so no UI object is shared between renderers.
 */
public class SAPNovaComboBoxRendererUI extends NovaLabelUI {

    public static ComponentUI createUI(JComponent c) {
        return new SAPNovaComboBoxRendererUI();
    }

    /**
     * Paints the text in the foreground and font the renderer took from the combo box. A text
     * "key\tvalue" is painted in two columns: the value starts after the key width and the column
     * gap set on the renderer.
     */
    protected void paint(SynthContext context, Graphics g) {
        // The cast requires this UI to be installed only on SAPNovaComboBoxRenderer components.
        SAPNovaComboBoxRenderer r = (SAPNovaComboBoxRenderer) context.getComponent();
        UIUtils.updateRenderingHints(g);
        g.setColor(r.getForeground());
        g.setFont(r.getFont());
        String text = r.getText();
        // For "A\tApple" tab is 1, "A" is painted with the icon and "Apple" follows; without a tab
        // the whole text is painted once.
        int tab = text == null ? -1 : text.indexOf('\t');
        SynthGraphicsUtils gu = context.getStyle().getGraphicsUtils(context);
        Rectangle textR = gu.paintText(context, g, tab < 0 ? text : text.substring(0, tab), r.getIcon(),
            r.getHorizontalAlignment(), r.getVerticalAlignment(), r.getHorizontalTextPosition(),
            r.getVerticalTextPosition(), r.getIconTextGap(), -1, 0);
        if (tab >= 0) {
            // The value starts where the key text started plus the key width plus the gap, e.g. x
            // 20, key width 40 and gap 8 give 68.
            textR.x += r.getKeyWidth() + r.getColumnGap();
            // The value is painted without the icon and reuses the key's rectangle, so it keeps
            // the key's y and height.
            gu.paintText(context, g, text.substring(tab + 1), textR, -1);
        }
    }
}
