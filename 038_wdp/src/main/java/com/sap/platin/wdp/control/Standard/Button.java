/*
 * Pushes a button's properties onto its view during setup, when that view implements ButtonViewI.
 * A default-button container passed in before any view exists is kept and handed to the view on
 * the next setup.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.ButtonBase;
import com.sap.platin.wdp.util.WdpSize;

import java.awt.Container;

public class Button extends ButtonBase
{
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/control/Standard/Button.java#1 $";
    /**
     * Holds a container given to setupDefaultButtonReference while no view existed;
     * setupComponentImpl passes it on once a ButtonViewI is set up.
     */
    private Container mDefaultButtonContainer = null;

    public Button()
    {
        super();
        setCacheDelegate(false);
    }

    protected void setupComponentImpl(Object c)
    {
        super.setupComponentImpl(c);
        if(c instanceof ButtonViewI)
        {
            ButtonViewI jb = (ButtonViewI)c;
            jb.setImageFirst(isWdpImageFirst());
            if(getWdpDesign() != null)
                jb.setDesign(getWdpDesign());
            jb.setLocalWidth(WdpSize.valueOf(getWdpWidth()));
            jb.setButtonSize(getWdpSize());
            // Replays the stored container now that the view exists, so a reference requested
            // before the view was created is not lost.
            if(mDefaultButtonContainer != null)
                setupDefaultButtonReference(mDefaultButtonContainer);
        }
    }

    public void setupDefaultButtonReference(Container container)
    {
        ButtonViewI button = (ButtonViewI)getAWTComponent();
        // With no view yet the container is only remembered; it reaches the view on the next setup
        // of a ButtonViewI.
        if(button == null)
            mDefaultButtonContainer = container;
        else
            button.setupDefaultButtonReference(container);
    }

    
}
