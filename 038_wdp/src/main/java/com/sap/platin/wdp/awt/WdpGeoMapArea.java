package com.sap.platin.wdp.awt;

import com.sap.plaf.ResManager;
import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.platin.wdp.event.WdpStateChangedListener;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.util.EventListener;

/**
 * This is a special variant of a WdpImageMapper.
 * To avoid a move and resize of the components behind the image, this is an
 * overlay that has a moving function.
 *
 */
public class WdpGeoMapArea extends WdpImageMapper    {

    public final static String __PerforceId = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/awt/WdpGeoMapArea.java#1 $";

    private Image mImage = null;

    /**
     * Constructor
     */
    public WdpGeoMapArea() {
        super();
        super.setBorder(ResManager.getBorder(this, "Ur.GeoMap.mapBorder"));
    }

    /**
     * Set the image to be shown and mapped
     */
    public void setImage(Image img) {
        mImage = img;
    }

    public Image getImage()  {
        return mImage;
    }

    // set the size in the 'business sense', insets have to be ignored, ...
    public Dimension setBusinessSize(Dimension dim)  {
        // Adds the border insets to the requested size; a 200x200 request with 1-pixel insets on
        // every side gives 202x202.
        Insets i = super.getInsets();
        int iw = 0;
        int ih = 0;
        if (i != null)  {
            iw = i.left+i.right;
            ih = i.top+i.bottom;
        }
        Dimension d = new Dimension(dim.width + iw, dim.height + ih);
        super.setSize(d);
        // needs this feature, to get correct scroll pane excursions for the scroll buttons
        super.setPreferredSize(d);
        return d;
    }

    // get the size in the 'business sense', insets have to be ignored, ...
    public Dimension getBusinessSize()  {
        return super.getSize();
    }

    public void setPosition(int x, int y)   {
        // Keeps the current size and only moves the area.
        Dimension d = getBusinessSize();
        super.setBounds(x, y, d.width, d.height);
    }

    protected void fireWdpStateChanged(MouseEvent me) {
        // Event id 100 marks a click on the map; the parameter is the action id at the mouse
        // position.
        WdpStateChangedEvent ev = new WdpStateChangedEvent(this, 100);
        // Notification of all listeners
        EventListener[] listeners =
            listenerList.getListeners(WdpStateChangedListener.class);
        ev.addParameter(getActionId(me.getX(), me.getY()));
        // Listeners are notified in reverse order of registration.
        for (int i=listeners.length-1; i>=0; i--) {
            ((WdpStateChangedListener)listeners[i])
                .wdpStateChanged(ev, null);
        }
    }
}
