/*
 * Declares the abstract base for a layout that shows panes from a bound data-source node in rows
 * and columns. The constructor registers a "content" aggregation, makes dataSource the primary
 * attribute with a mandatory node binding, and sets a binding mode for every other attribute.
 * Paired setters and getters keep each attribute in the inherited property store. They box int and
 * boolean values on write and fall back to a hard-coded default when the store returns null. The
 * getKey methods cover only the bindable attributes; the two stretch flags are marked NOT_BINDABLE
 * and have none. The inner ScrollEvent reports a change of the first visible pane as an onScroll
 * action event, with the old and new indexes as string parameters.
 */
package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.control.Core.UIElement;

/**
 * A layout that arranges panes bound to a data source node in rows and columns.
 *
 * @baseclass
 */
public abstract class MultiPaneBase extends com.sap.platin.wdp.control.Core.UIElement {
    
    public final static String ACCESSIBILITYDESCRIPTION = "accessibilityDescription";

    public final static String COLCOUNT = "colCount";

    public final static String DATASOURCE = "dataSource";

    public final static String EMPTYTEXT = "emptyText";

    public final static String FIRSTACTUALPANE = "firstActualPane";

    public final static String FIRSTVISIBLEPANE = "firstVisiblePane";

    public final static String PANECOUNT = "paneCount";

    public final static String ROWCOUNT = "rowCount";

    public final static String FOOTERVISIBLE = "footerVisible";

    public final static String STRETCHEDHORIZONTALLY = "stretchedHorizontally";

    public final static String STRETCHEDVERTICALLY = "stretchedVertically";

    public final static String WIDTH = "width";

    public final static String HEIGHT = "height";

    /**
     * Event name used only by ScrollEvent; unlike the attribute constants above, the constructor
     * does not register it.
     */
    public final static String SCROLL_EVENT = "onScroll";
     
  	public MultiPaneBase () {
        // The role string must match the one getWdpContent reads back through getComponents.
        addAggregationRole("content");
        this.setPrimaryAttribute("dataSource");
        this.setAttributeProperty(ACCESSIBILITYDESCRIPTION, "bindingMode", "BINDABLE");
        this.setAttributeProperty(COLCOUNT, "bindingMode", "BINDABLE");
        // dataSource is the only attribute given a bindingType, set here to "node"; the next line
        // makes its binding mandatory as well.
        this.setAttributeProperty(DATASOURCE, "bindingType", "node");
        this.setAttributeProperty(DATASOURCE, "bindingMode", "BINDABLE_MANDATORY");
        this.setAttributeProperty(EMPTYTEXT, "bindingMode", "BINDABLE");
        this.setAttributeProperty(FIRSTACTUALPANE, "bindingMode", "BINDABLE");
        this.setAttributeProperty(FIRSTVISIBLEPANE, "bindingMode", "BINDABLE");
        this.setAttributeProperty(PANECOUNT, "bindingMode", "BINDABLE");
        this.setAttributeProperty(ROWCOUNT, "bindingMode", "BINDABLE");
        this.setAttributeProperty(FOOTERVISIBLE, "bindingMode", "BINDABLE");
        // The two stretch flags are the only attributes here marked NOT_BINDABLE. This matches the
        // absence of getKey methods for them further down.
        this.setAttributeProperty(STRETCHEDHORIZONTALLY, "bindingMode", "NOT_BINDABLE");
        this.setAttributeProperty(STRETCHEDVERTICALLY, "bindingMode", "NOT_BINDABLE");
        this.setAttributeProperty(WIDTH, "bindingMode", "BINDABLE");
        this.setAttributeProperty(HEIGHT, "bindingMode", "BINDABLE");
    }

    public void setWdpAccessibilityDescription(String _wdpAccessibilityDescription) {
        this.setProperty(String.class, ACCESSIBILITYDESCRIPTION, _wdpAccessibilityDescription);
    }

    public String getWdpAccessibilityDescription() {
        // A null accessibility description from the store becomes "", so this getter never returns
        // null.
        String retVal = ""; // Set the default value
        String tmpVal = (String) this.getProperty(String.class, ACCESSIBILITYDESCRIPTION);
        if (tmpVal != null) {
            retVal = tmpVal;
        }
        return retVal;
    }
    
    /**
     *  Returns the binding key for the wdpAccessibilityDescription property
     */
    public com.sap.platin.wdp.dmgr.BindingKey getKeyWdpAccessibilityDescription() {
        return this.getPropertyKey(ACCESSIBILITYDESCRIPTION);
    }

    public void setWdpColCount(int _wdpColCount) {
        // The int is boxed because the property store holds objects; getWdpColCount unboxes it
        // again.
        Integer tmpValue = new Integer(_wdpColCount);
        this.setProperty(Integer.class, COLCOUNT, tmpValue);
    }

    public int getWdpColCount() {
        // An unset colCount reads as 1, unlike rowCount and paneCount, which read as -1.
        int retVal = 1; // Set the default value
        Integer tmpVal = (Integer) this.getProperty(Integer.class, COLCOUNT);
        if (tmpVal != null) {
            retVal = tmpVal.intValue();
        }
        return retVal;
    }
    
    /**
     *  Returns the binding key for the wdpColCount property
     */
    public com.sap.platin.wdp.dmgr.BindingKey getKeyWdpColCount() {
        return this.getPropertyKey(COLCOUNT);
    }

    public void setWdpDataSource(Object _wdpDataSource) {
        this.setProperty(Object.class, DATASOURCE, _wdpDataSource);
    }

    public Object getWdpDataSource() {
        // Because the default here is null, the getter returns whatever the store holds, null
        // included; the null check does not change the result.
        Object retVal = null; // Set the default value
        Object tmpVal = this.getProperty(Object.class, DATASOURCE);
        if (tmpVal != null) {
            retVal = tmpVal;
        }
        return retVal;
    }
    
    /**
     *  Returns the binding key for the wdpDataSource property
     */
    public com.sap.platin.wdp.dmgr.BindingKey getKeyWdpDataSource() {
        return this.getPropertyKey(DATASOURCE);
    }

    public void setWdpEmptyText(String _wdpEmptyText) {
        this.setProperty(String.class, EMPTYTEXT, _wdpEmptyText);
    }

    public String getWdpEmptyText() {
        String retVal = ""; // Set the default value
        String tmpVal = (String) this.getProperty(String.class, EMPTYTEXT);
        if (tmpVal != null) {
            retVal = tmpVal;
        }
        return retVal;
    }
    
    /**
     *  Returns the binding key for the wdpEmptyText property
     */
    public com.sap.platin.wdp.dmgr.BindingKey getKeyWdpEmptyText() {
        return this.getPropertyKey(EMPTYTEXT);
    }

    public void setWdpFirstActualPane(int _wdpFirstActualPane) {
        Integer tmpValue = new Integer(_wdpFirstActualPane);
        this.setProperty(Integer.class, FIRSTACTUALPANE, tmpValue);
    }

    public int getWdpFirstActualPane() {
        // firstActualPane and firstVisiblePane both read as 0 until a value is stored.
        int retVal = 0; // Set the default value
        Integer tmpVal = (Integer) this.getProperty(Integer.class, FIRSTACTUALPANE);
        if (tmpVal != null) {
            retVal = tmpVal.intValue();
        }
        return retVal;
    }
    
    /**
     *  Returns the binding key for the wdpFirstActualPane property
     */
    public com.sap.platin.wdp.dmgr.BindingKey getKeyWdpFirstActualPane() {
        return this.getPropertyKey(FIRSTACTUALPANE);
    }

    public void setWdpFirstVisiblePane(int _wdpFirstVisiblePane) {
        Integer tmpValue = new Integer(_wdpFirstVisiblePane);
        this.setProperty(Integer.class, FIRSTVISIBLEPANE, tmpValue);
    }

    public int getWdpFirstVisiblePane() {
        int retVal = 0; // Set the default value
        Integer tmpVal = (Integer) this.getProperty(Integer.class, FIRSTVISIBLEPANE);
        if (tmpVal != null) {
            retVal = tmpVal.intValue();
        }
        return retVal;
    }
    
    /**
     *  Returns the binding key for the wdpFirstVisiblePane property
     */
    public com.sap.platin.wdp.dmgr.BindingKey getKeyWdpFirstVisiblePane() {
        return this.getPropertyKey(FIRSTVISIBLEPANE);
    }

    public void setWdpPaneCount(int _wdpPaneCount) {
        Integer tmpValue = new Integer(_wdpPaneCount);
        this.setProperty(Integer.class, PANECOUNT, tmpValue);
    }

    public int getWdpPaneCount() {
        // An unset paneCount reads as -1, so an explicitly stored -1 cannot be told apart from no
        // value.
        int retVal = -1; // Set the default value
        Integer tmpVal = (Integer) this.getProperty(Integer.class, PANECOUNT);
        if (tmpVal != null) {
            retVal = tmpVal.intValue();
        }
        return retVal;
    }
    
    /**
     *  Returns the binding key for the wdpPaneCount property
     */
    public com.sap.platin.wdp.dmgr.BindingKey getKeyWdpPaneCount() {
        return this.getPropertyKey(PANECOUNT);
    }

    public void setWdpRowCount(int _wdpRowCount) {
        Integer tmpValue = new Integer(_wdpRowCount);
        this.setProperty(Integer.class, ROWCOUNT, tmpValue);
    }

    public int getWdpRowCount() {
        // rowCount shares paneCount's default of -1 rather than colCount's default of 1.
        int retVal = -1; // Set the default value
        Integer tmpVal = (Integer) this.getProperty(Integer.class, ROWCOUNT);
        if (tmpVal != null) {
            retVal = tmpVal.intValue();
        }
        return retVal;
    }
    
    /**
     *  Returns the binding key for the wdpRowCount property
     */
    public com.sap.platin.wdp.dmgr.BindingKey getKeyWdpRowCount() {
        return this.getPropertyKey(ROWCOUNT);
    }

    public void setWdpFooterVisible(boolean _wdpFooterVisible) {
        Boolean tmpValue = new Boolean(_wdpFooterVisible);
        this.setProperty(Boolean.class, FOOTERVISIBLE, tmpValue);
    }

    public boolean isWdpFooterVisible() {
        // The footer reads as hidden (false) until true is stored.
        boolean retVal = false; // Set the default value
        Boolean tmpVal = (Boolean) this.getProperty(Boolean.class, FOOTERVISIBLE);
        if (tmpVal != null) {
            retVal = tmpVal.booleanValue();
        }
        return retVal;
    }
    
    /**
     *  Returns the binding key for the wdpFooterVisible property
     */
    public com.sap.platin.wdp.dmgr.BindingKey getKeyWdpFooterVisible() {
        return this.getPropertyKey(FOOTERVISIBLE);
    }

    public void setWdpStretchedHorizontally(boolean _wdpStretchedHorizontally) {
        Boolean tmpValue = new Boolean(_wdpStretchedHorizontally);
        this.setProperty(Boolean.class, STRETCHEDHORIZONTALLY, tmpValue);
    }

    public boolean isWdpStretchedHorizontally() {
        // Both stretch flags read as true until false is stored. They have no binding key getter
        // because the constructor marks them NOT_BINDABLE.
        boolean retVal = true; // Set the default value
        Boolean tmpVal = (Boolean) this.getProperty(Boolean.class, STRETCHEDHORIZONTALLY);
        if (tmpVal != null) {
            retVal = tmpVal.booleanValue();
        }
        return retVal;
    }
    
    public void setWdpStretchedVertically(boolean _wdpStretchedVertically) {
        Boolean tmpValue = new Boolean(_wdpStretchedVertically);
        this.setProperty(Boolean.class, STRETCHEDVERTICALLY, tmpValue);
    }

    public boolean isWdpStretchedVertically() {
        boolean retVal = true; // Set the default value
        Boolean tmpVal = (Boolean) this.getProperty(Boolean.class, STRETCHEDVERTICALLY);
        if (tmpVal != null) {
            retVal = tmpVal.booleanValue();
        }
        return retVal;
    }
    
    public void setWdpWidth(String _wdpWidth) {
        this.setProperty(String.class, WIDTH, _wdpWidth);
    }

    public String getWdpWidth() {
        // Width and height read as the empty string when unset; the getter does not interpret the
        // string.
        String retVal = ""; // Set the default value
        String tmpVal = (String) this.getProperty(String.class, WIDTH);
        if (tmpVal != null) {
            retVal = tmpVal;
        }
        return retVal;
    }
    
    /**
     *  Returns the binding key for the wdpWidth property
     */
    public com.sap.platin.wdp.dmgr.BindingKey getKeyWdpWidth() {
        return this.getPropertyKey(WIDTH);
    }

    public void setWdpHeight(String _wdpHeight) {
        this.setProperty(String.class, HEIGHT, _wdpHeight);
    }

    public String getWdpHeight() {
        String retVal = ""; // Set the default value
        String tmpVal = (String) this.getProperty(String.class, HEIGHT);
        if (tmpVal != null) {
            retVal = tmpVal;
        }
        return retVal;
    }
    
    /**
     *  Returns the binding key for the wdpHeight property
     */
    public com.sap.platin.wdp.dmgr.BindingKey getKeyWdpHeight() {
        return this.getPropertyKey(HEIGHT);
    }

    /**
     * Returns the first content element, or null if there is none.
     */
    public com.sap.platin.wdp.control.Core.UIElement getWdpContent() {
        // Only the first component of the content aggregation is returned, cast to UIElement.
        // Later components are ignored here, and an empty aggregation yields null.
        com.sap.platin.base.cfw.BasicComponentI[] aggregation = this.getComponents("content");
        if (aggregation.length == 0) {
            return null;
        }
        // The cast throws ClassCastException if the first content component is not a UIElement.
        return (UIElement) aggregation[0];
    }

	/**
	 * Action event raised when the visible panes are scrolled.
	 */
	public class ScrollEvent extends com.sap.platin.wdp.event.WdpActionEvent {
    /**
         * Create new ScrollEvent with specified parameters
         * @param newFirstVisiblePane		New first visible pane
         * @param oldFirstVisiblePane		Old first visible pane
         */
		public ScrollEvent(int newFirstVisiblePane, int oldFirstVisiblePane) {
			// The source is the enclosing MultiPaneBase, with its view id and UI element id read
			// when the event is built. The event must therefore be created through a pane
			// instance, as in pane.new ScrollEvent(3, 0).
			super(1, 
				MultiPaneBase.this, MultiPaneBase.SCROLL_EVENT, 
				MultiPaneBase.this.getViewId(), 
				MultiPaneBase.this.getUIElementId());
			// Indexes are sent as decimal strings. A scroll from pane 0 to pane 3 adds
			// newFirstVisiblePane="3" and then oldFirstVisiblePane="0".
			this.addParameter("newFirstVisiblePane", new Integer(newFirstVisiblePane).toString());
			this.addParameter("oldFirstVisiblePane", new Integer(oldFirstVisiblePane).toString());
		}
	}
}
