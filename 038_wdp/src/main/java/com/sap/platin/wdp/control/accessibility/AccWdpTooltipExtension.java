/*
 * Builds the suffix that shows the access key and hotkey shortcuts of a Swing component in its
 * tooltip. getTooltipAffix reads the accessibility mode from the focus traversal policy manager
 * and passes it, with the component, to the two-argument getSlippyKeyInformation. That method asks
 * SlippyKeyManager for the access-key and hotkey managers, each only while it is active. It finds
 * access keys on the component, its access-key container and its labeling component, then formats
 * them verbosely in accessibility mode or compactly otherwise.
 */
package com.sap.platin.wdp.control.accessibility;

import com.sap.platin.base.control.accessibility.basic.AccBasicAbstractTooltipExtension;
import com.sap.platin.base.util.policies.GuiFocusTraversalPolicyManager;
import com.sap.platin.wdp.control.usability.AccessKeyComponentI;
import com.sap.platin.wdp.control.usability.AccessKeyIndexedComponentI;
import com.sap.platin.wdp.control.usability.AccessKeyManager;
import com.sap.platin.wdp.control.usability.HotKeyComponentI;
import com.sap.platin.wdp.control.usability.HotKeyManager;
import com.sap.platin.wdp.control.usability.SlippyKeyManager;

import java.awt.Component;
import java.awt.event.KeyEvent;

import javax.accessibility.AccessibleRelation;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

/**
 * This class adds the tooltip information for accessibility.
 */

public class AccWdpTooltipExtension extends AccBasicAbstractTooltipExtension {

    /**
     * Associated component.
     */
    public AccWdpTooltipExtension(JComponent c) {
        super(c);
    }

    /**
     * Get the tooltip affix string from the associated component.
     * Override this method to retrieve the right affix.
     */
    public String getTooltipAffix() {
        return getSlippyKeyInformation(mComponent);
    }

    /**
     * Returns key information about the a-key (access-key) and h-key
     * (hotkey) for a given component.
     * @return text for the tooltip or null, no shortcut is defined.
     */
    private static String getSlippyKeyInformation(JComponent c) {
        boolean accModeOn = GuiFocusTraversalPolicyManager.instance().isInAccessibilityModus();
        return getSlippyKeyInformation(c, accModeOn);
    }

    /**
     * Returns key information about the a-key (access-key) and h-key
     * (hotkey) for a given component.
     * @return text for the tooltip or null, no shortcut is defined.
     */
    private static String getSlippyKeyInformation(JComponent c, boolean accModeOn) {
        String aks = null;
        String hks = null;
        SlippyKeyManager skm = SlippyKeyManager.getInstance();
        if (skm.isAccessKeyManagerActive()) {
            AccessKeyManager akm = skm.getAccessKeyManager();
            // try different ways to get the keys
            Object label = c.getClientProperty(AccessibleRelation.LABELED_BY);

            // The component's own access key comes first; its access-key container is asked only
            // when this gives nothing.
            if (c instanceof AccessKeyComponentI) {
                aks = getAccessKeyInformationImpl(c, c, akm);
            }
            if (aks == null) {
                aks = getAccessKeyInformationImpl(c, AccessKeyManager.getAccessKeyContainer(c), akm);
            }
            // A key on the component that labels this one is added after a comma, for example "Alt
            // A, Alt N", or used alone when no other access key was found.
            if (label instanceof Component) {
                String lks = getAccessKeyInformationImpl(c, (Component) label, akm);
                if (lks != null && lks.length() > 0) {
                    if (aks != null) {
                        aks += ", " + lks;
                    } else {
                        aks = lks;
                    }
                }
            }
        }
        if (skm.isHotKeyManagerActive()) {
            HotKeyManager hkm = skm.getHotKeyManager();
            if (c instanceof HotKeyComponentI) {
                // Index -1 is passed, so no sub-item of an indexed component is selected for the
                // hotkey lookup.
                KeyStroke ks = hkm.getRegisteredKey(c, -1);
                if (ks != null) {
                    hks = getKeystrokeText(ks);
                }
            }
        }
        // Null, not an empty string, tells the caller that no shortcut exists.
        if (aks == null && hks == null) {
            return null;
        } else {
            // With aks "Alt A" and hks "Ctrl S", accessibility mode gives "AccessKey: Alt A -
            // HotKey: Ctrl S", and normal mode gives "[Alt A] (Ctrl S)".
            StringBuffer ret = new StringBuffer();
            if (aks != null) {
                if (accModeOn) {
                    ret.append("AccessKey: " + aks);
                } else {
                    ret.append("[" + aks + "]");
                }
            }
            if (aks != null && hks != null) {
                if (accModeOn) {
                    ret.append(" - ");
                } else {
                    ret.append(" ");
                }
            }
            if (hks != null) {
                if (accModeOn) {
                    ret.append("HotKey: " + hks);
                } else {
                    ret.append("(" + hks + ")");
                }
            }
            return ret.toString();
        }
    }

    private static String getAccessKeyInformationImpl(Object requestComponent, Component akc, AccessKeyManager akm) {
        if (akc instanceof AccessKeyComponentI) {
            int index = -1;
            if (akc instanceof AccessKeyIndexedComponentI) {
                index = ((AccessKeyIndexedComponentI) akc).getAccessKeyComponentCurrentIndex();
            }
            // A key is returned only when the container maps the index back to the requesting
            // component, or when an indexed container reports a current index other than -1.
            if (requestComponent == ((AccessKeyComponentI) akc).getAccessKeyComponent(index) || index != -1) {
                KeyStroke ks = akm.getRegisteredKey(akc, index);
                if (ks != null) {
                    return getKeystrokeText(ks);
                }
            }
        }
        return null;
    }

    private static String getKeystrokeText(KeyStroke ks) {
        // KEY_TYPED strokes carry a character instead of a key code, so the upper-cased character
        // is passed to getKeyText instead. With no modifiers the text starts with a space.
        return KeyEvent.getModifiersExText(ks.getModifiers())
            + " " 
            + KeyEvent.getKeyText(
                ks.getKeyEventType() == KeyEvent.KEY_TYPED
                ? Character.toUpperCase(ks.getKeyChar())
                : ks.getKeyCode());
    }
}
