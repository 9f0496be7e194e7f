package com.sap.platin.wdp.plaf.nova;

import com.sap.plaf.synth.NovaLabelUI;
import com.sap.platin.wdp.awt.WdpBreadCrumbStepRenderer;

import java.beans.PropertyChangeEvent;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

/**
 * The Pluggable Look and Feel class for a BreadCrumb separator used in the WDP breadcrumb
 */
public class WdpNovaBreadCrumbStepSeparatorUI extends NovaLabelUI
{
	/**
	 * Holds a reference to the BreadCrumb step separator component
	 */
	WdpBreadCrumbStepRenderer.WdpBreadCrumbStepSeparator mBreadCrumbStepSeparator;

    /**
     * A new UI per component, because each instance keeps a reference to the separator it is
     * installed on.
     */
    public static ComponentUI createUI(JComponent c) {
        return new WdpNovaBreadCrumbStepSeparatorUI();
    }

    /**
      * @see javax.swing.plaf.basic.BasicLabelUI#installDefaults
      */
    protected void installDefaults(JLabel b)
    {
        super.installDefaults(b);
        // Only a WdpBreadCrumbStepSeparator is remembered. For any other label the field keeps its
        // previous value.
        if(b instanceof WdpBreadCrumbStepRenderer.WdpBreadCrumbStepSeparator)
            mBreadCrumbStepSeparator = (WdpBreadCrumbStepRenderer.WdpBreadCrumbStepSeparator)b;
    }

    /**
      * @see javax.swing.plaf.basic.BasicLabelUI#uninstallDefaults
      */
    protected void uninstallDefaults(JLabel c)
    {
        super.uninstallDefaults(c);
        // Drops the separator reference so that an uninstalled UI no longer points at its
        // component.
        mBreadCrumbStepSeparator = null;
    }

    /**
      * @see java.beans.PropertyChangeListener#propertyChange(PropertyChangeEvent)
      */
    public void propertyChange(PropertyChangeEvent e)
    {
        super.propertyChange(e);
        String propertyName = e.getPropertyName();
        // Only these three properties affect the separator colour. Other events skip the restyle.
        if("rollover".equals(propertyName)
        || "multilink".equals(propertyName)
        || "enabled".equals(propertyName))
            updateSkin();
    }

    /**
      * Updates the skin of the BreadCrumb step separator component
      * to match the skin of the BreadCrumb step
      */
    protected void updateSkin()
    {
        // The separator's parent must be a WdpBreadCrumbStepRenderer, and its state picks the
        // colour. Disabled wins first. Hover applies only to single-link steps. Enabled multilink
        // steps also get the disabled colour.
        WdpBreadCrumbStepRenderer stepRenderer = (WdpBreadCrumbStepRenderer)mBreadCrumbStepSeparator.getParent();
        if(!stepRenderer.isEnabled())
            mBreadCrumbStepSeparator.setForeground(UIManager.getColor("BreadCrumb.disabledForeground"));
        else if(stepRenderer.isRollOver() && !stepRenderer.isMultiLink())
            mBreadCrumbStepSeparator.setForeground(UIManager.getColor("BreadCrumb.hoverForeground"));
        else if(stepRenderer.isMultiLink())
            mBreadCrumbStepSeparator.setForeground(UIManager.getColor("BreadCrumb.disabledForeground"));
        else
            mBreadCrumbStepSeparator.setForeground(UIManager.getColor("BreadCrumb.foreground"));
    }
}
