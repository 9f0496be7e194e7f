/*
 * Pushes caption text, tooltip and image order onto a CaptionViewI during setup. A null view is
 * skipped. Any other non-null view must implement CaptionViewI, since it is cast without a check.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.CaptionBase;

import javax.swing.JComponent;

public class Caption extends CaptionBase
{
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/control/Standard/Caption.java#1 $";

    public Caption()
    {
        super();
        setCacheDelegate(false);
    }

    protected void setupComponentImpl(Object c)
    {
        if(c == null)
            return;
        super.setupComponentImpl(c);
        CaptionViewI cw = (CaptionViewI)c;
        cw.setText(getWdpText());
        String wdpTooltip = getWdpTooltip();
        if((c instanceof JComponent) && (wdpTooltip == null || wdpTooltip.length() == 0))
            setTooltipText((JComponent)c, wdpTooltip);
        cw.setImageFirst(isWdpImageFirst());
    }
}
