package com.sap.platin.wdp.plaf.nova;

import com.sap.platin.wdp.api.Standard.LinkType;

import java.awt.Color;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

/**
 * UI component delegate for WdpToggleLink
 * Its use the NOVA theme to get specific look and feel.
 */
public class WdpNovaToggleLinkUI extends WdpNovaAbstractLinkUI {

    /**
     * One shared delegate serves every toggle link, so it must hold no per-component state;
     * anything component-specific is read from the argument on each call.
     */
    private static WdpNovaToggleLinkUI uiInstance =
        new WdpNovaToggleLinkUI();

    /**
     * Answers an instance of this delegate
     * @param c the component for what UI is needed
     * @return the UI delegate instance for the given
     *         component
     */
    public static ComponentUI createUI(JComponent c) {
        // The component argument is ignored and the same shared instance is returned for every
        // toggle link.
        return uiInstance;
    }

    /**
     * This method initialize icons from UIManager.
     */
    public void installDefaults(AbstractButton c)  {
        super.installDefaults(c);
        // update icons
        c.setIcon(
            UIManager.getIcon("ToggleLink.closedIcon")
        );
        // The closed icons show while the link is unselected and the open icons while it is
        // selected, so selection state drives the open or closed look.
        c.setDisabledIcon(
            UIManager.getIcon("ToggleLink.disabledClosedIcon")
        );
        c.setSelectedIcon(
            UIManager.getIcon("ToggleLink.openIcon")
        );
        c.setDisabledSelectedIcon(
            UIManager.getIcon("ToggleLink.disabledOpenIcon")
        );
        // Rollover while selected keeps the open icon, so hovering an open link does not switch it
        // back to the closed image.
        c.setRolloverSelectedIcon(
            UIManager.getIcon("ToggleLink.openIcon")
        );
    }

    /**
     * Answers the link type for a given component, that is always null in case
     * of toggle links.
     *
     * @param c The link component
     */
    protected LinkType getType(JComponent c){
        // A null type tells the base class that no link type applies to toggle links.
        return null;
    }
  
    /**
     * Answers if the component is a navigation link in case of
     * WdpToggleLink.
     *
     * @param c The link component
     */
    protected boolean isLink(JComponent c){
        return true;
    }


    /**
     * Get the text color depending on the state of the component
     *
     * @param c the component
     * @return the color
     */
    protected Color getTextColor(JComponent c) {
        Color foreground = null;
        if (c.isEnabled()) {
            // Both the model's rollover flag and isRolloverEnabled must be true; with rollover
            // disabled, a hovered link keeps the navigation color.
            if (((AbstractButton)c).getModel().isRollover() &&
                ((AbstractButton)c).isRolloverEnabled()) {
                foreground = UIManager.getColor("Link.rolloverForeground");
            } else {
                foreground = UIManager.getColor("Link.navigationForeground");
            }
        } else {
            // The disabled color wins over rollover, because the enabled check comes first.
            foreground = UIManager.getColor("Link.disabledForeground");
        }

        return foreground;

    }


}
