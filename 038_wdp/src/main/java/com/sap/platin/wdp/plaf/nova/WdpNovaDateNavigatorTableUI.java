package com.sap.platin.wdp.plaf.nova;

import com.sap.platin.wdp.plaf.base.WdpBaseDateNavigatorTableUI;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * WdpDateNavigatorTableUI for the Nova L&F
 * 
 */
public class WdpNovaDateNavigatorTableUI extends WdpBaseDateNavigatorTableUI
{
    /**
     * Create a Ui delegate for the date navigator table.
     * 
     * @param c
     *            the component to create the delegate for
     * @return the created UI delegate
     * @see ComponentUI#createUI(JComponent)
     */
    public static ComponentUI createUI(JComponent c)
    {
        // A new delegate is returned on every call, so no state is shared between tables.
        return new WdpNovaDateNavigatorTableUI();
    }

    /** Sets up properties of this UI delegate. */
    @Override
    protected void installDefaults()
    {
        // The base defaults must be installed first, because the next line overrides a setting the
        // base may apply.
        super.installDefaults();

        // Only horizontal grid lines remain between the date cells.
        table.setShowVerticalLines(false);
    }
    
}
