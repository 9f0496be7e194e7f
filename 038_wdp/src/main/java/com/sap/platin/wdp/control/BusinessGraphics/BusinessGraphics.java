package com.sap.platin.wdp.control.BusinessGraphics;

import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.BusinessGraphics.BusinessGraphicsBase;
import com.sap.platin.wdp.api.Core.Visibility;
import com.sap.platin.wdp.contmgr.WdpContentManagerI;
import com.sap.platin.wdp.event.WdpActionEvent;
import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.platin.wdp.event.WdpStateChangedListener;
import com.sap.platin.wdp.session.WdpSessionRootI;
import com.sap.platin.wdp.util.WdpSize;

import java.util.Vector;

/**
 * BusinessGraphics component
 * @stateChange Support.
 */
public class BusinessGraphics extends BusinessGraphicsBase implements WdpStateChangedListener {

    /**
     * variable which contains the image map.
     */
    private Vector<ImageMapCreator.ImageMapEntry> mActionMapVector = null;
    /**
     * Constructor 
     * @stateChange Support.
     */
    public BusinessGraphics() {
        super();
        // Checking the trace flag first avoids building the message when tracing is off.
        if (T.race("BGRAPHIC")) {
            T.race("BGRAPHIC", "new BusinessGraphics()");
        }
    } 

    /**
     * set up the BusinessGraphicsView, now it`s possible to load
     * the content synchronized, cause we can be sure, that the content
     * manager is instanciated 
     */
    public void setupComponentImpl(Object c) {
        if (T.race("BGRAPHIC")) {
            T.race("BGRAPHIC", "BusinessGraphics.setupComponentImpl()");
        }        
        
        // now we can load the image synchron
        Object image = null;
        // The image is fetched only when the element is VISIBLE or ALWAYS; otherwise the view gets
        // a null image.
        if (Visibility.VISIBLE.equals(getWdpVisible())
            || Visibility.ALWAYS.equals(getWdpVisible())) {
            // This load finishes before the base setup runs, so the image is ready when it is
            // handed to the view below.
            image = loadContent(true);
        }
        
        // Base setup runs between loading and configuring the view, and the view is filled in only
        // after it.
        super.setupComponentImpl(c);

        // Views that do not implement BusinessGraphicsViewI are set up by the base class only.
        if ((c != null) && c instanceof BusinessGraphicsViewI) {
            BusinessGraphicsViewI businessView = (BusinessGraphicsViewI) c;
            businessView.setBusinessImage(image);
            businessView.setLocalWidth(new WdpSize (super.getWdpWidth()));
            businessView.setLocalHeight(new WdpSize (super.getWdpHeight()));
            // This vector is the one from the last processAfterSetup call; it is still null if
            // that has not run yet.
            businessView.setActionVector(mActionMapVector);
        }
                
    } 

    /**
     * Called after the view has been set up; starts loading the image
     * and computes the image map.
     */
    public void processAfterSetup()
    {
        // Base handling comes first, then a preload is requested whatever the visibility, and the
        // map is rebuilt last.
        super.processAfterSetup();
        
        // ask content manager to load image
        loadContent(false);

        // compute image map
        String imageMap = getWdpMapSource();
        if (T.race("BGRAPHIC")) {
                T.race("BGRAPHIC", "BusinessGraphics.processAfterSetup(): " + imageMap);
        }

        // Each call replaces the previous map, so the view only sees the new one at its next
        // setup.
        mActionMapVector = new ImageMapCreator().computeActionMap(imageMap);    
     }


    /**
     * Loads the content through the content manager of the session root.
     *
     * @param synchron if true the image is loaded synchron
     * @return the data object
     */
    private Object loadContent(boolean synchron) {
        // let the content manager load the image
        Object image = null;
        // A null or empty source skips loading, and the method returns null.
        String urlString = getWdpImageSource();
        if (T.race("BGRAPHIC")) {
            T.race("BGRAPHIC", "BusinessGraphics.loadContent(synchron: " + synchron + "): " + urlString);
        }
        if (urlString != null && urlString.length() > 0) {
            try {
                WdpSessionRootI sessionRoot = getSessionRoot();
                // The synchronous path returns the data; the preload path always returns null.
                if (synchron) {
                    image = sessionRoot.getContentManager().loadContentSynchron(
                            urlString, getComponentId(), WdpContentManagerI.TYPE_IMAGE, false);
                } else {
                    sessionRoot.getContentManager().preLoadContent(
                                    urlString, getComponentId(), WdpContentManagerI.TYPE_IMAGE);
                }
            } catch (Exception e) {
                // Load failures are traced and swallowed, so setup continues without an image.
                T.raceError("BusinessGraphics.processAfterSetup() can't load Image: "
                    + "exception: " + e);
            }
        }
        return image;
    }
    
    /**
     * Turns a state change into an action event carrying its first parameter.
     * @param ev WdpStateChangedEvent whose first parameter is passed on.
     */
    protected void processWdpStateChange(WdpStateChangedEvent ev) {
	// Only the first parameter is used; an event without parameters throws here.
	super.processWdpStateChange(ev);

	// read out the first parameter
	String parameter = ev.getParameters()[0].toString();
			    
	// now fire the event to the viewers and dispatchers.
	WdpActionEvent aev = new BusinessGraphicsBase.ActionEvent(parameter);
	// The action event goes out after the base class has processed the state change.
	fireEvent(aev);
    }    
    
}
