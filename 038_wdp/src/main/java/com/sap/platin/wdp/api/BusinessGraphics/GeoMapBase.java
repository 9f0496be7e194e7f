package com.sap.platin.wdp.api.BusinessGraphics;

import com.sap.platin.wdp.control.BusinessGraphics.AbstractIgsElement;
import com.sap.platin.wdp.control.BusinessGraphics.GeoObject;
import com.sap.platin.wdp.dmgr.BindingKey;
import com.sap.platin.wdp.event.WdpActionEvent;
import com.sap.platin.wdp.event.WdpInternalEvent;

/**
 * Base class for GeoMap.
 *
**/
public abstract class GeoMapBase extends AbstractIgsElement {
//--- Property name definitions -----------------------------------
    /**
     * Web Dynpro property-name for geoObjectSource
    **/    
    public static final String GEOOBJECTSOURCE = "geoObjectSource";

    /**
     * Web Dynpro property-name for accessibilityDescription
    **/    
    public static final String ACCESSIBILITYDESCRIPTION = "accessibilityDescription";

    /**
     * Web Dynpro property-name for left
    **/    
    public static final String LEFT = "left";

    /**
     * Web Dynpro property-name for right
    **/    
    public static final String RIGHT = "right";

    /**
     * Web Dynpro property-name for top
    **/    
    public static final String TOP = "top";

    /**
     * Web Dynpro property-name for bottom
    **/    
    public static final String BOTTOM = "bottom";

    /**
     * Web Dynpro property-name for igsUrl
    **/    
    public static final String IGSURL = "igsUrl";

    /**
     * Web Dynpro property-name for width
    **/    
    public static final String WIDTH = "width";

    /**
     * Web Dynpro property-name for height
    **/    
    public static final String HEIGHT = "height";

    /**
     * Web Dynpro property-name for zoomType
    **/    
    public static final String ZOOMTYPE = "zoomType";

    /**
     * Web Dynpro property-name for moveType
    **/    
    public static final String MOVETYPE = "moveType";

    /**
     * Web Dynpro property-name for scale
    **/    
    public static final String SCALE = "scale";

//--- Event name definitions -----------------------------------
    /**
     * Web Dynpro event ID for Center
    **/    
    public static final String CENTER_EVENT = "onCenter";

    /**
     * Web Dynpro event ID for Move
    **/    
    public static final String MOVE_EVENT = "onMove";

    /**
     * Web Dynpro event ID for ObjectAction
    **/    
    public static final String OBJECTACTION_EVENT = "onObjectAction";

    /**
     * Web Dynpro event ID for Zoom
    **/    
    public static final String ZOOM_EVENT = "onZoom";

    /**
     * Web Dynpro event ID for Show
    **/    
    public static final String SHOW_EVENT = "onShow";

    /**
     * Web Dynpro event ID for Reset
    **/    
    public static final String RESET_EVENT = "onReset";

//--- Property definitions -----------------------------------
    public GeoMapBase() {
        // Registers binding metadata for every property before any value is set. geoObjectSource
        // binds to a multiple-node attribute, so it maps to a collection rather than a single
        // value. igsUrl, width, height, zoomType and moveType are NOT_BINDABLE and get no getKey
        // method.
        super();
        // Set binding type for geoObjectSource
		setAttributeProperty(GEOOBJECTSOURCE, "bindingType", "multipleNodeAttribute");
		setAttributeProperty(GEOOBJECTSOURCE, "bindingMode", "BINDABLE");
        // Set bindingMode for accessibilityDescription
		setAttributeProperty(ACCESSIBILITYDESCRIPTION, "bindingMode", "BINDABLE");
        // Set bindingMode for left
		setAttributeProperty(LEFT, "bindingMode", "BINDABLE");
		// Only left, right, top and bottom are marked viewStateChangeable. These are the four
		// edges the ShowEvent reports back, so the displayed area can change from the view side.
		setAttributeProperty(LEFT, "viewStateChangeable", "true");
        // Set bindingMode for right
		setAttributeProperty(RIGHT, "bindingMode", "BINDABLE");
		setAttributeProperty(RIGHT, "viewStateChangeable", "true");
        // Set bindingMode for top
		setAttributeProperty(TOP, "bindingMode", "BINDABLE");
		setAttributeProperty(TOP, "viewStateChangeable", "true");
        // Set bindingMode for bottom
		setAttributeProperty(BOTTOM, "bindingMode", "BINDABLE");
		setAttributeProperty(BOTTOM, "viewStateChangeable", "true");
        // Set bindingMode for igsUrl
		setAttributeProperty(IGSURL, "bindingMode", "NOT_BINDABLE");
        // Set bindingMode for width
		setAttributeProperty(WIDTH, "bindingMode", "NOT_BINDABLE");
        // Set bindingMode for height
		setAttributeProperty(HEIGHT, "bindingMode", "NOT_BINDABLE");
        // Set bindingMode for zoomType
		setAttributeProperty(ZOOMTYPE, "bindingMode", "NOT_BINDABLE");
        // Set bindingMode for moveType
		setAttributeProperty(MOVETYPE, "bindingMode", "NOT_BINDABLE");
        // Set bindingMode for scale
		setAttributeProperty(SCALE, "bindingMode", "BINDABLE");
    }

    /**
     * Set the data-collection that is the source of geo-object information about the GeoMap.
     *
     * @param _wdpGeoObjectSource New Value
    **/
    public void setWdpGeoObjectSource(GeoObject _wdpGeoObjectSource) {
        // Stored under the GeoObject type key. A getter asking with a different class for
        // GEOOBJECTSOURCE would not match this entry.
        setProperty(GeoObject.class, GEOOBJECTSOURCE, _wdpGeoObjectSource);
    }

    /**
     * Get the data-collection that is the source of geo-object information about the GeoMap.
     *
     * @return Current Value 
    **/
    public GeoObject getWdpGeoObjectSource() {
        // Unlike the primitive getters, this one has no fallback. It returns null when no source
        // has been set.
        GeoObject retVal=null;
        GeoObject tmpVal = (GeoObject) getProperty(GeoObject.class, GEOOBJECTSOURCE);
        if (tmpVal != null) {
            retVal = tmpVal;
        }
        return retVal;
    }

    /**
     * Get the BindingKey for the DataMgr for geoObjectSource.
     *
     * @return An instance of the BindingKey class, that can be used to delegate binding to another UI-element programmatically.
    **/
    public BindingKey getKeyWdpGeoObjectSource() {
        return getPropertyKey(GEOOBJECTSOURCE);
    }

    /**
     * Set an explicit description about the GeoMap for use in accessibility mode.
     *
     * @param _wdpAccessibilityDescription New Value
    **/
    public void setWdpAccessibilityDescription(String _wdpAccessibilityDescription) {
        setProperty(String.class, ACCESSIBILITYDESCRIPTION, _wdpAccessibilityDescription);
    }

    /**
     * Get an explicit description about the GeoMap for use in accessibility mode.
     *
     * @return Current Value 
    **/
    public String getWdpAccessibilityDescription() {
        // An unset or null description reads as "", never null, so callers can use the result
        // without a null check.
        String retVal="";
        String tmpVal = (String) getProperty(String.class, ACCESSIBILITYDESCRIPTION);
        if (tmpVal != null) {
            retVal = tmpVal;
        }
        return retVal;
    }

    /**
     * Get the BindingKey for the DataMgr for accessibilityDescription.
     *
     * @return An instance of the BindingKey class, that can be used to delegate binding to another UI-element programmatically.
    **/
    public BindingKey getKeyWdpAccessibilityDescription() {
        return getPropertyKey(ACCESSIBILITYDESCRIPTION);
    }

    /**
     * Set the left position of the displayed area.
     *
     * @param _wdpLeft New Value
    **/
    public void setWdpLeft(double _wdpLeft) {
        // The primitive is boxed because the property store holds objects. The getter unboxes it
        // again and reads 0 when nothing is stored.
        Double tmpValue = new Double(_wdpLeft);
        setProperty(Double.class, LEFT, tmpValue);
    }

    /**
     * Get the left position of the displayed area.
     *
     * @return Current Value 
    **/
    public double getWdpLeft() {
        // An unset edge reads as 0.0. A 0.0 here cannot be told apart from an edge explicitly set
        // to 0.
        double retVal=0;
        Double tmpVal = (Double) getProperty(Double.class, LEFT);
        if (tmpVal != null) {
            retVal = tmpVal.doubleValue();
        }
        return retVal;
    }

    /**
     * Get the BindingKey for the DataMgr for left.
     *
     * @return An instance of the BindingKey class, that can be used to delegate binding to another UI-element programmatically.
    **/
    public BindingKey getKeyWdpLeft() {
        return getPropertyKey(LEFT);
    }

    /**
     * Set the right position of the displayed area.
     *
     * @param _wdpRight New Value
    **/
    public void setWdpRight(double _wdpRight) {
        Double tmpValue = new Double(_wdpRight);
        setProperty(Double.class, RIGHT, tmpValue);
    }

    /**
     * Get the right position of the displayed area.
     *
     * @return Current Value 
    **/
    public double getWdpRight() {
        double retVal=0;
        Double tmpVal = (Double) getProperty(Double.class, RIGHT);
        if (tmpVal != null) {
            retVal = tmpVal.doubleValue();
        }
        return retVal;
    }

    /**
     * Get the BindingKey for the DataMgr for right.
     *
     * @return An instance of the BindingKey class, that can be used to delegate binding to another UI-element programmatically.
    **/
    public BindingKey getKeyWdpRight() {
        return getPropertyKey(RIGHT);
    }

    /**
     * Set the top position of the displayed area.
     *
     * @param _wdpTop New Value
    **/
    public void setWdpTop(double _wdpTop) {
        Double tmpValue = new Double(_wdpTop);
        setProperty(Double.class, TOP, tmpValue);
    }

    /**
     * Get the top position of the displayed area.
     *
     * @return Current Value 
    **/
    public double getWdpTop() {
        double retVal=0;
        Double tmpVal = (Double) getProperty(Double.class, TOP);
        if (tmpVal != null) {
            retVal = tmpVal.doubleValue();
        }
        return retVal;
    }

    /**
     * Get the BindingKey for the DataMgr for top.
     *
     * @return An instance of the BindingKey class, that can be used to delegate binding to another UI-element programmatically.
    **/
    public BindingKey getKeyWdpTop() {
        return getPropertyKey(TOP);
    }

    /**
     * Set the bottom position of the displayed area.
     *
     * @param _wdpBottom New Value
    **/
    public void setWdpBottom(double _wdpBottom) {
        Double tmpValue = new Double(_wdpBottom);
        setProperty(Double.class, BOTTOM, tmpValue);
    }

    /**
     * Get the bottom position of the displayed area.
     *
     * @return Current Value 
    **/
    public double getWdpBottom() {
        double retVal=0;
        Double tmpVal = (Double) getProperty(Double.class, BOTTOM);
        if (tmpVal != null) {
            retVal = tmpVal.doubleValue();
        }
        return retVal;
    }

    /**
     * Get the BindingKey for the DataMgr for bottom.
     *
     * @return An instance of the BindingKey class, that can be used to delegate binding to another UI-element programmatically.
    **/
    public BindingKey getKeyWdpBottom() {
        return getPropertyKey(BOTTOM);
    }

    /**
     * Set the address of the IGS webserver.
     *
     * @param _wdpIgsUrl New Value
    **/
    public void setWdpIgsUrl(String _wdpIgsUrl) {
        // No getKey method exists for igsUrl because the constructor marks it NOT_BINDABLE.
        setProperty(String.class, IGSURL, _wdpIgsUrl);
    }

    /**
     * Get the address of the IGS webserver.
     *
     * @return Current Value 
    **/
    public String getWdpIgsUrl() {
        // An unset address reads as "", not null.
        String retVal="";
        String tmpVal = (String) getProperty(String.class, IGSURL);
        if (tmpVal != null) {
            retVal = tmpVal;
        }
        return retVal;
    }

    /**
     * Set the width of the map.
     *
     * @param _wdpWidth New Value
    **/
    public void setWdpWidth(int _wdpWidth) {
        Integer tmpValue = new Integer(_wdpWidth);
        setProperty(Integer.class, WIDTH, tmpValue);
    }

    /**
     * Get the width of the map.
     *
     * @return Current Value 
    **/
    public int getWdpWidth() {
        // The width defaults to 300 when unset. Explicitly setting 0 is kept and returns 0, not
        // 300.
        int retVal=300;
        Integer tmpVal = (Integer) getProperty(Integer.class, WIDTH);
        if (tmpVal != null) {
            retVal = tmpVal.intValue();
        }
        return retVal;
    }

    /**
     * Set the height of the map.
     *
     * @param _wdpHeight New Value
    **/
    public void setWdpHeight(int _wdpHeight) {
        Integer tmpValue = new Integer(_wdpHeight);
        setProperty(Integer.class, HEIGHT, tmpValue);
    }

    /**
     * Get the height of the map.
     *
     * @return Current Value 
    **/
    public int getWdpHeight() {
        // The height defaults to 300 when unset, the same as the width.
        int retVal=300;
        Integer tmpVal = (Integer) getProperty(Integer.class, HEIGHT);
        if (tmpVal != null) {
            retVal = tmpVal.intValue();
        }
        return retVal;
    }

    /**
     * Set the zoom type of the map.
     *
     * @param _wdpZoomType New Value
    **/
    public void setWdpZoomType(ZoomType _wdpZoomType) {
        setProperty(ZoomType.class, ZOOMTYPE, _wdpZoomType);
    }

    /**
     * Get the zoom type of the map.
     *
     * @return Current Value 
    **/
    public ZoomType getWdpZoomType() {
        // The default is resolved by label through ZoomType.valueOf, so it depends on ZoomType
        // defining "NONE".
        ZoomType retVal=ZoomType.valueOf("NONE");
        ZoomType tmpVal = (ZoomType) getProperty(ZoomType.class, ZOOMTYPE);
        if (tmpVal != null) {
            retVal = tmpVal;
        }
        return retVal;
    }

    /**
     * Set the move-type of the map.
     *
     * @param _wdpMoveType New Value
    **/
    public void setWdpMoveType(MoveType _wdpMoveType) {
        setProperty(MoveType.class, MOVETYPE, _wdpMoveType);
    }

    /**
     * Get the move-type of the map.
     *
     * @return Current Value 
    **/
    public MoveType getWdpMoveType() {
        // The default is resolved by label through MoveType.valueOf, so it depends on MoveType
        // defining "NONE".
        MoveType retVal=MoveType.valueOf("NONE");
        MoveType tmpVal = (MoveType) getProperty(MoveType.class, MOVETYPE);
        if (tmpVal != null) {
            retVal = tmpVal;
        }
        return retVal;
    }

    /**
     * Set the current scale of the map.
     *
     * @param _wdpScale New Value
    **/
    public void setWdpScale(int _wdpScale) {
        Integer tmpValue = new Integer(_wdpScale);
        setProperty(Integer.class, SCALE, tmpValue);
    }

    /**
     * Get the current scale of the map.
     *
     * @return Current Value 
    **/
    public int getWdpScale() {
        // The scale defaults to 1, not 0, when unset.
        int retVal=1;
        Integer tmpVal = (Integer) getProperty(Integer.class, SCALE);
        if (tmpVal != null) {
            retVal = tmpVal.intValue();
        }
        return retVal;
    }

    /**
     * Get the BindingKey for the DataMgr for scale.
     *
     * @return An instance of the BindingKey class, that can be used to delegate binding to another UI-element programmatically.
    **/
    public BindingKey getKeyWdpScale() {
        return getPropertyKey(SCALE);
    }


	/**
     * Event declaration for the event center
	**/	
	public class CenterEvent extends WdpInternalEvent{
		/**
		 * An inner class, so it needs an enclosing GeoMapBase. It takes the source, view id and
		 * element id from that map. The coordinates are sent as strings, for example 0.5 becomes
		 * "0.5".
		 */
		public CenterEvent(double relx, double rely){
			super(1, GeoMapBase.this, CENTER_EVENT, GeoMapBase.this.getViewId(), GeoMapBase.this.getUIElementId());
			addParameter("relx", (new Double(relx)).toString());
			addParameter("rely", (new Double(rely)).toString());
		}
	}

	/**
     * Event declaration for the event move
	**/	
	public class MoveEvent extends WdpInternalEvent{
		/**
		 * Same event shape as CenterEvent, but relx and rely are integers, so 3 is sent as "3".
		 */
		public MoveEvent(int relx, int rely){
			super(1, GeoMapBase.this, MOVE_EVENT, GeoMapBase.this.getViewId(), GeoMapBase.this.getUIElementId());
			addParameter("relx", (new Integer(relx)).toString());
			addParameter("rely", (new Integer(rely)).toString());
		}
	}

	/**
     * Event declaration for the event objectAction
	**/	
	public class ObjectActionEvent extends WdpActionEvent{
		/**
		 * The only event here that extends WdpActionEvent instead of WdpInternalEvent. The id is
		 * passed through unchanged, including null.
		 */
		public ObjectActionEvent(String id){
			super(1, GeoMapBase.this, OBJECTACTION_EVENT, GeoMapBase.this.getViewId(), GeoMapBase.this.getUIElementId());
			addParameter("id", id);
		}
	}

	/**
     * Event declaration for the event zoom
	**/	
	public class ZoomEvent extends WdpInternalEvent{
		/**
		 * The zoom level is sent as its Double string form, for example 2.0 becomes "2.0".
		 */
		public ZoomEvent(double level){
			super(1, GeoMapBase.this, ZOOM_EVENT, GeoMapBase.this.getViewId(), GeoMapBase.this.getUIElementId());
			addParameter("level", (new Double(level)).toString());
		}
	}

	/**
     * Event declaration for the event show
	**/	
	public class ShowEvent extends WdpInternalEvent{
		/**
		 * Reports all four edges. The parameter names match the LEFT, RIGHT, TOP and BOTTOM
		 * property names.
		 */
		public ShowEvent(double left, double right, double top, double bottom){
			super(1, GeoMapBase.this, SHOW_EVENT, GeoMapBase.this.getViewId(), GeoMapBase.this.getUIElementId());
			addParameter("left", (new Double(left)).toString());
			addParameter("right", (new Double(right)).toString());
			addParameter("top", (new Double(top)).toString());
			addParameter("bottom", (new Double(bottom)).toString());
		}
	}

	/**
     * Event declaration for the event reset
	**/	
	public class ResetEvent extends WdpInternalEvent{
		/**
		 * Carries no parameters. Only the event id and the map's identity are sent.
		 */
		public ResetEvent(){
			super(1, GeoMapBase.this, RESET_EVENT, GeoMapBase.this.getViewId(), GeoMapBase.this.getUIElementId());
		}
	}

}
