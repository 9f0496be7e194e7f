/*
 * Reacts to property changes on a caption label by setting its font or border from tray, label or
 * group resources, chosen by the renderer's design value and its "style" client property. After
 * the normal Synth label painting, it draws an access-key hint over the text whenever the
 * access-key manager is active.
 */
package com.sap.platin.wdp.plaf.nova;

import com.sap.plaf.ResManager;
import com.sap.plaf.synth.SynthContext;
import com.sap.platin.wdp.awt.WdpCaptionRenderer;
import com.sap.platin.wdp.control.usability.AccessKeyManager;
import com.sap.platin.wdp.control.usability.SlippyKeyManager;

import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

/**
 * The Pluggable Look and Feel class for a CaptionrendererUI.
 */
public class WdpNovaCaptionRendererUI extends WdpJNovaLabelUI {
    public static ComponentUI createUI(JComponent c) {
        return new WdpNovaCaptionRendererUI();
    }

    /**
     * Kontroller die beim Ändern einer Eigenschaft feuert
     * @param evt das Ereignis, das die geänderte Eigenschaft beschreibt
     */
    public void propertyChange(PropertyChangeEvent evt) {
        // The superclass handles the change first, so any font or border set below overrides what
        // it applied.
        super.propertyChange(evt);
        String propertyName = evt.getPropertyName();
        JComponent obj = (JComponent) evt.getSource();
        // A "fontchange" event picks the font again: design 1 gets the tray font, a "group" style
        // gets only the group caption border and keeps its current font, and anything else gets
        // the label font.
        if ("fontchange".equals(propertyName)) {
            if (((WdpCaptionRenderer) obj).getDesign() == 1) {
                obj.setFont(ResManager.getFont(obj, "Ur.Tray.font"));
            } else {
                if ("group".equals(obj.getClientProperty("style"))) {
                    obj.setBorder(UIManager.getBorder("Ur.Group.captionBorder"));
                } else {
                    obj.setFont(ResManager.getFont(obj, "Ur.Label.font"));
                }
            }
        } else if ("group".equals(obj.getClientProperty("style"))) {
            obj.setFont(ResManager.getFont(obj, "Ur.CaptionGroup.font"));
        } else if ("design".equals(propertyName)) {
            if (((WdpCaptionRenderer) obj).getDesign() == 1) {
                obj.setFont(ResManager.getFont(obj, "Ur.Tray.font"));
            }
        } else if ("style".equals(propertyName)) {
            if ("group".equals(obj.getClientProperty("style"))) {
                obj.setFont(ResManager.getFont(obj, "Ur.CaptionGroup.font"));
            }
        }
    }
    
    /**
     * This method is fired when the component
     * needs to be painted.
     */
    protected void paint(SynthContext context, Graphics g)
    {
        super.paint(context, g);
        
        if(SlippyKeyManager.getInstance().isAccessKeyManagerActive()) {
            AccessKeyManager akm = SlippyKeyManager.getInstance().getAccessKeyManager();
            JLabel l = (JLabel)context.getComponent();
            Component akc = AccessKeyManager.getAccessKeyContainer(l);
            if(akc != null && akm.shouldDisplayKey(akc)) {
                FontMetrics fm = l.getFontMetrics(l.getFont());
                // The icon is picked the same way the label paints it, so the computed text
                // rectangle matches where the text was drawn. The hint's baseline is the
                // rectangle's top plus the font ascent.
                Icon icon = l.isEnabled() ? l.getIcon() : l.getDisabledIcon();
                Rectangle textRect = AccessKeyManager.getTextRectangleForSynthLabel(l, icon, context);
                akm.paintKeyMnemonic(akc, l, g, l.getText(), textRect.x, textRect.y + fm.getAscent());
            }
        }
    }
}
