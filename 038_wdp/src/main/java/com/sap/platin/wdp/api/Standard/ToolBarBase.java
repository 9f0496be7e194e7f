package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.wdp.control.Core.UIElement;
import com.sap.platin.wdp.control.Standard.Popin;
import com.sap.platin.wdp.dmgr.BindingKey;

/**
 * Generic base class for ToolBar. 
 */
 public abstract class ToolBarBase extends UIElement
{


	public static final String ACCESSIBILITYDESCRIPTION = "accessibilityDescription";
	public static final String DESIGN = "design";
	public static final String WRAPPING = "wrapping";
	public static final String STYLE = "style";

  // Constructors

	public ToolBarBase() {
		super ();

		// Initialize role manager
		addAggregationRole("toolBarItems");		
		// The role names registered here must match the strings passed to getComponents in the
		// getters below.
		addAggregationRole("toolBarRightItems");		
		addAggregationRole("toolBarPopin");		

		// Initialize properties

		setAttributeProperty (
			ACCESSIBILITYDESCRIPTION, "bindingMode", "BINDABLE");
		// Design and wrapping can be bound to data, while style is registered as not bindable.
		setAttributeProperty (
			DESIGN, "bindingMode", "BINDABLE");
		setAttributeProperty (
			WRAPPING, "bindingMode", "BINDABLE");
		setAttributeProperty (
			STYLE, "bindingMode", "NOT_BINDABLE");
	}





	/**
	* Sets the accessibility description.
	*
	* @param	_wdpAccessibilityDescription
	*/
	public void setWdpAccessibilityDescription(String _wdpAccessibilityDescription) {
			setProperty(String.class, ACCESSIBILITYDESCRIPTION, _wdpAccessibilityDescription);
	}

	/**
	* Returns the accessibility description.
	*
	* @return      Value for field AccessibilityDescription
	*/
	public String getWdpAccessibilityDescription() {
		String retVal ="";
		String tmpVal;
		// An unset or null property reads back as an empty string, never null.
		if ((tmpVal = (String) getProperty(String.class,ACCESSIBILITYDESCRIPTION)) != null) {
			retVal = tmpVal;
		}
		return retVal;
	}

	/**
	* Returns the binding key for the AccessibilityDescription property.
	* The PropertyKey can be used to setup bindings expressions via the Dynamic DataBinding API.
	*
	* @return      Key for property AccessibilityDescription
	*/
	public BindingKey getKeyWdpAccessibilityDescription() {
		return getPropertyKey(ACCESSIBILITYDESCRIPTION);
	}

	/**
	* Sets the design.
	*
	* @param	_wdpDesign
	*/
	public void setWdpDesign(com.sap.platin.wdp.api.Standard.ToolBarDesign _wdpDesign) {
			setProperty(com.sap.platin.wdp.api.Standard.ToolBarDesign.class, DESIGN, _wdpDesign);
	}

	/**
	* Returns the design.
	*
	* @return      Value for field Design
	*/
	public com.sap.platin.wdp.api.Standard.ToolBarDesign getWdpDesign() {
		// When no design is set, the getter falls back to the STANDARD instance looked up by
		// label.
		com.sap.platin.wdp.api.Standard.ToolBarDesign retVal = com.sap.platin.wdp.api.Standard.ToolBarDesign.valueOf("STANDARD");
		com.sap.platin.wdp.api.Standard.ToolBarDesign tmpVal;
		if ((tmpVal = (com.sap.platin.wdp.api.Standard.ToolBarDesign) getProperty(com.sap.platin.wdp.api.Standard.ToolBarDesign.class,DESIGN)) != null) {
			retVal = tmpVal;
		}
		return retVal;
	}

	/**
	* Returns the binding key for the Design property.
	* The PropertyKey can be used to setup bindings expressions via the Dynamic DataBinding API.
	*
	* @return      Key for property Design
	*/
	public BindingKey getKeyWdpDesign() {
		return getPropertyKey(DESIGN);
	}

	/**
	* Sets the wrapping.
	*
	* @param	_wdpWrapping
	*/
	public void setWdpWrapping(boolean _wdpWrapping) {
		Boolean tmpValue = new Boolean(_wdpWrapping);
		setProperty(Boolean.class, WRAPPING, tmpValue);
	}

	/**
	* Returns the wrapping.
	*
	* @return      Value for field Wrapping
	*/
	public boolean isWdpWrapping() {
		// Wrapping defaults to true when the property is unset, unlike the collapsible flags of
		// the toolbar items, which default to false.
		boolean retVal = true;
		Boolean tmpVal;
		if ((tmpVal = (Boolean) getProperty(Boolean.class,WRAPPING)) != null) {
			retVal = tmpVal.booleanValue();
		}
		return retVal;
	}

	/**
	* Returns the binding key for the Wrapping property.
	* The PropertyKey can be used to setup bindings expressions via the Dynamic DataBinding API.
	*
	* @return      Key for property Wrapping
	*/
	public BindingKey getKeyWdpWrapping() {
		return getPropertyKey(WRAPPING);
	}

	/**
	* Sets the style.
	*
	* @param	_wdpStyle
	*/
	public void setWdpStyle(com.sap.platin.wdp.api.Standard.ToolBarStyle _wdpStyle) {
			setProperty(com.sap.platin.wdp.api.Standard.ToolBarStyle.class, STYLE, _wdpStyle);
	}

	/**
	* Returns the style.
	*
	* @return      Value for field Style
	*/
	public com.sap.platin.wdp.api.Standard.ToolBarStyle getWdpStyle() {
		// When no style is set, the getter falls back to the instance that ToolBarStyle.valueOf
		// finds for "STANDARD".
		com.sap.platin.wdp.api.Standard.ToolBarStyle retVal = com.sap.platin.wdp.api.Standard.ToolBarStyle.valueOf("STANDARD");
		com.sap.platin.wdp.api.Standard.ToolBarStyle tmpVal;
		if ((tmpVal = (com.sap.platin.wdp.api.Standard.ToolBarStyle) getProperty(com.sap.platin.wdp.api.Standard.ToolBarStyle.class,STYLE)) != null) {
			retVal = tmpVal;
		}
		return retVal;
	}

	public ToolBarItemI[] getWdpToolBarItems() {
		BasicComponentI[] aggregation = getComponents("toolBarItems");
		ToolBarItemI[] tmp = new ToolBarItemI[aggregation.length];
		// System.arraycopy checks each element at runtime, so a child in this role that is not a
		// ToolBarItemI throws ArrayStoreException.
		System.arraycopy(aggregation, 0, tmp, 0, aggregation.length);
		return tmp; 
	}


	public ToolBarItemI[] getWdpToolBarRightItems() {
		// Right-hand items are kept in a separate role from the main items and are copied the same
		// way.
		BasicComponentI[] aggregation = getComponents("toolBarRightItems");
		ToolBarItemI[] tmp = new ToolBarItemI[aggregation.length];
		System.arraycopy(aggregation, 0, tmp, 0, aggregation.length);
		return tmp; 
	}


	public Popin getWdpToolBarPopin() {
		BasicComponentI[] aggregation = getComponents("toolBarPopin");
	  // Only one popin is expected; with none, null is returned, and any extra children are
	  // ignored.
	  if (aggregation.length == 0) {
		return null;
	  } else {
		// The cast throws ClassCastException if the first child in this role is not a Popin.
		return (Popin) aggregation[0];
	  }



	}




}
