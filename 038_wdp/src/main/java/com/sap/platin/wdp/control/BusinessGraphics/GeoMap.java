package com.sap.platin.wdp.control.BusinessGraphics;

import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.BusinessGraphics.GeoMapBase;
import com.sap.platin.wdp.contmgr.WdpContentManagerI;
import com.sap.platin.wdp.event.WdpActionEvent;
import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.platin.wdp.event.WdpStateChangedListener;
import com.sap.platin.wdp.session.WdpSessionRootI;
import com.sap.platin.wdp.util.WdpSize;

import java.awt.Image;
import java.util.Vector;

/**
 * GeoMap component
 * @stateChange support
 */
public class GeoMap extends GeoMapBase implements WdpStateChangedListener {

    /**
     * Constant identifier string kept as a public field.
     */
    public static final java.lang.String __PerforceId = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/control/BusinessGraphics/GeoMap.java#1 $";

    /**
     * the loaded map image
     */
    private Image mImage = null;

    /**
     * variable which contains the image map.
     */
    private Vector mActionMapVector = null;

    /**
     * Marks the map as a block element and turns off the cache delegate.
     */
    public GeoMap() {
        super();

        mIsBlockElement = true;
        setCacheDelegate(false);
    }

    /**
     * Unlike BusinessGraphics, the image is loaded here whatever the element's visibility.
     */
    protected void setupComponentImpl(Object c) {
        // now we can load the image synchron
        loadContent(true);

        // Base setup runs after the synchronous load and before the view is configured.
        super.setupComponentImpl(c);

        // Views that do not implement GeoMapViewI receive none of the map settings.
        if ((c != null) && c instanceof GeoMapViewI) {
            GeoMapViewI view = (GeoMapViewI) c;
            // mImage keeps its previous value if this load produced nothing usable.
            view.setBusinessImage(mImage);
            view.setActionVector(mActionMapVector);
            view.setAccessibleDescription(super.getWdpAccessibilityDescription());
            view.setMoveType(super.getWdpMoveType());
            view.setZoomType(super.getWdpZoomType());
            view.setLocalWidth(new WdpSize (super.getWdpWidth()));
            view.setLocalHeight(new WdpSize (super.getWdpHeight()));
        }

    }

    /**
     * Called after the view has been set up; starts loading the image
     * and computes the image map.
     */
    public void processAfterSetup()
    {
        // Base handling first, then an asynchronous preload, then the map is rebuilt.
        super.processAfterSetup();

        // ask content manager to load image
        loadContent(false);

        // compute image map
        String imageMap = getWdpMapSource();
        if (T.race("BGRAPHIC")) {
                T.race("BGRAPHIC", "BusinessGraphics.processAfterSetup(): " + imageMap);
        }

        // Replaces the previous action map; the view receives it at its next setup.
        mActionMapVector = new ImageMapCreator().computeActionMap(imageMap);
     }

    /**
     * Loads the content through the content manager of the session root.
     *
     * @param synchron if true the image is loaded synchron
     */
    private void loadContent(boolean synchron) {
        // let the content manager load the image
        String urlString = getWdpImageSource();
        if (T.race("BGRAPHIC")) {
            T.race("BGRAPHIC", "BusinessGraphics.processAfterSetup(): " + urlString);
        }
        // A null or empty source leaves mImage unchanged.
        if (urlString != null && urlString.length() > 0) {
            try {
                WdpSessionRootI sessionRoot = getSessionRoot();
                if (synchron) {
                    Object image = sessionRoot.getContentManager().loadContentSynchron(
                            urlString, getComponentId(), WdpContentManagerI.TYPE_IMAGE, false);
                    // Only the synchronous path stores a result; a preload does not set mImage.
                    setContent(image, urlString);
                } else {
                    sessionRoot.getContentManager().preLoadContent(
                                    urlString, getComponentId(), WdpContentManagerI.TYPE_IMAGE);
                }
            } catch (Exception e) {
                // Load errors are traced and swallowed so setup can continue.
                T.raceError("BusinessGraphics.setWdpImageSource() can't load Image: "
                    + "exception: " + e);
            }
        }
    }

    /**
     * Save the content
     *
     * @param content the content to be saved
     * @param urlString the source url, used for tracing
     */
    private void setContent(Object content, String urlString) {
        if (T.race("BGRAPHIC")) {
            T.race("BGRAPHIC", "BusinessGraphics.setContent(): " + urlString);
        }
        // Anything that is not an Image, including null, is traced and ignored, and the earlier
        // image is kept.
        if (content != null && content instanceof Image) {
            mImage = (Image) content;
        } else {
            if (T.race("BGRAPHIC")) {
                T.race("BGRAPHIC", "   no valid content received: " + content);
            }
        }
    }

    /**
     * Turns a state change into a reset, move, object action or zoom event.
     * @param sEvent WdpStateChangedEvent whose trigger selects the event.
     */
    protected void processWdpStateChange(WdpStateChangedEvent sEvent) {
		// ignore state changes while the element is changing
		if(isChanging()) {
			// State changes that arrive while the element is changing are dropped, and no event is
			// fired.
			return;
		}

        super.processWdpStateChange(sEvent);

        WdpActionEvent aEvent = null;
        // The trigger values come from GeoMapViewI; any value not matched below is treated as a
        // zoom level.
        int trigger = sEvent.getTrigger();
        Object[] param = sEvent.getParameters();

        // Move events carry x and y steps of -1, 0 or 1, with y positive for up. For example
        // TOP_LEFT gives (-1, 1).
        switch (trigger) {
            case GeoMapViewI.ZOOM_RESET :
                aEvent = new GeoMapBase.ResetEvent();
                break;
            case GeoMapViewI.BOTTOM_LEFT :
                aEvent = new GeoMapBase.MoveEvent(-1, -1);
                break;
            case GeoMapViewI.BOTTOM :
                aEvent = new GeoMapBase.MoveEvent(0, -1);
                break;
            case GeoMapViewI.BOTTOM_RIGHT :
                aEvent = new GeoMapBase.MoveEvent(1, -1);
                break;
            case GeoMapViewI.LEFT :
                aEvent = new GeoMapBase.MoveEvent(-1, 0);
                break;
            case GeoMapViewI.RIGHT :
                aEvent = new GeoMapBase.MoveEvent(1, 0);
                break;
            case GeoMapViewI.TOP_LEFT :
                aEvent = new GeoMapBase.MoveEvent(-1, 1);
                break;
            case GeoMapViewI.TOP :
                aEvent = new GeoMapBase.MoveEvent(0, 1);
                break;
            case GeoMapViewI.TOP_RIGHT :
                aEvent = new GeoMapBase.MoveEvent(1, 1);
                break;
            case GeoMapViewI.MAP_SELECTAREA :
                // The first parameter must be a String, or this cast fails.
                aEvent = new GeoMapBase.ObjectActionEvent((String)param[0]);
                break;
            // The trigger is passed on unchanged as the zoom value; for example -2 is a zoom-out
            // by two steps.
            default:
                // this is a zoom
                aEvent = new GeoMapBase.ZoomEvent(trigger);
        }
        // The command is set to the event's name before the event is fired.
        aEvent.setCommand(aEvent.getName());
        fireEvent(aEvent);
    }

}
