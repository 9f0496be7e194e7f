/*
 * Pushes the container's layout and its local width and height into the container view before the
 * base setup runs. Cleanup detaches the layout from the view before the base cleanup.
 */
package com.sap.platin.wdp.control.Core;

import com.sap.platin.wdp.api.Core.UIElementContainerBase;
import com.sap.platin.wdp.util.WdpSize;

public class UIElementContainer extends UIElementContainerBase
{
    @Override
    protected void setupComponentImpl(Object c)
    {
        // The cast requires the component to implement UIElementContainerViewI; any other type
        // throws ClassCastException here.
        UIElementContainerViewI theView = (UIElementContainerViewI)c;

        Layout layout = getWdpLayout();
        if (layout != null)
        {
            theView.setupLayout(getWdpLayout());
        }

        // The raw width and height values are converted to WdpSize before the view stores them.
        theView.setLocalWidth (WdpSize.valueOf (getWdpWidth()));
        theView.setLocalHeight (WdpSize.valueOf (getWdpHeight()));

        // Base setup runs only after the layout and sizes have reached the view.
        super.setupComponentImpl(c);
    }
    //--------------------------------------------------------------------------------


    @Override
    public void cleanUp()
    {
        final UIElementContainerViewI theView = (UIElementContainerViewI)getAWTComponent();
        if (theView != null)
        {
            // Passing null detaches the layout from the view; this step is skipped when no AWT
            // component exists.
            theView.setupLayout(null);
        }
        super.cleanUp();
    }
    //--------------------------------------------------------------------------------

} // class
