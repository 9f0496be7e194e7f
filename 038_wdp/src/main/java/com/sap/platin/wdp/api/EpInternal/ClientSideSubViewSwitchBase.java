package com.sap.platin.wdp.api.EpInternal;

import com.sap.platin.wdp.api.Pattern.ContextualPanelItemI;
import com.sap.platin.wdp.control.Core.ViewElement;
import com.sap.platin.wdp.control.EpInternal.AbsolutePortalNavigation;
import com.sap.platin.wdp.dmgr.BindingKey;

/**
 * Client Side navigtion within a view portal, top nive & sub-view navigation are possible
 * @platin
 */
public abstract class ClientSideSubViewSwitchBase
	extends ViewElement
	implements ContextualPanelItemI
{
 /*@JL-ATTR:begin CodeCompletion=Yes WizardSupport=No */
	public static final String ITEMSOURCE = "itemSource";
	
	public static final String ITEMNAVIGATION = "itemNavigation";
	
	public static final String ITEMTEXT = "itemText";
	
	public static final String TITLE = "title";
	 /*@JL-ATTR:end */
	/*
	 * Constructor
	 */
	public ClientSideSubViewSwitchBase() {
		super();
		// itemSource is the primary attribute and must be bound to a node. Every item's
		// navigation, text and title are read relative to the elements of this node.
		setPrimaryAttribute(ITEMSOURCE);
		setAttributeProperty(ITEMSOURCE, "bindingType", "node");
		setAttributeProperty(ITEMSOURCE, "bindingMode", "BINDABLE_MANDATORY");
		// Item navigation is mandatory to bind, while text and title are optional bindings.
		setAttributeProperty(ITEMNAVIGATION, "bindingMode", "BINDABLE_MANDATORY");
		setAttributeProperty(ITEMTEXT, "bindingMode", "BINDABLE");
		setAttributeProperty(TITLE, "bindingMode", "BINDABLE");
	}

  /*
   * Public methods
   */
	/**
	 * ComponentNode, CustomerNode, etc.
The input node has to be part of the model tree. If a model without model tree
is bound, an exception is thrown.
	 *
	 * @param _wdpItemSource (mandatory)
	 * @platin
	 */
	 public void setWdpItemSource(Object _wdpItemSource) {
		setProperty(Object.class, ITEMSOURCE, _wdpItemSource);
	}

	 /*
	  * Get property "itemSource".
	  */
	 /**
	  * @return the initial value of the property or the actual changed
	  * 	value.
	  * @see #setWdpItemSource
	  * @platin
	  */
	public Object getWdpItemSource() {
		// An unset source yields null. Because the binding is mandatory, null normally means no
		// binding has been made yet.
		Object retVal = null;
		Object tmpVal = getProperty(Object.class, ITEMSOURCE);
		if (tmpVal != null)
			retVal = tmpVal;
		return retVal;
	}

	/*
	 * Get property "itemSource".
	 */
	/**
	 * The binding key is used in content binding to define the initially calculated content binding.
	 * It is not affected by the binding index. @see setContentBindingPropertyKey
	 * 
	 *
	 * @see setContentBindingPropertyKey
	 * 
	 * @see com.sap.platin.wdp.dmgr.BindingKey
	 * @return The binding key for property "itemSource".
	 */
	public BindingKey getKeyWdpItemSource() {
		return getPropertyKey(ITEMSOURCE);
	}
	
	/**
	 * The navigation to be executed when clicking the level's text or icon.
	 *
	 * @param _wdpItemNavigation (mandatory)
	 * @platin
	 */
	 public void setWdpItemNavigation(AbsolutePortalNavigation _wdpItemNavigation) {
		setProperty(AbsolutePortalNavigation.class, ITEMNAVIGATION, _wdpItemNavigation);
	}

	 /*
	  * Get property "itemNavigation".
	  */
	 /**
	  * @return the initial value of the property or the actual changed
	  * 	value.
	  * @see #setWdpItemNavigation
	  * @platin
	  */
	public AbsolutePortalNavigation getWdpItemNavigation() {
		// There is no default navigation; the getter returns null when unset.
		AbsolutePortalNavigation retVal = null;
		AbsolutePortalNavigation tmpVal = (AbsolutePortalNavigation)getProperty(AbsolutePortalNavigation.class, ITEMNAVIGATION);
		if (tmpVal != null)
			retVal = tmpVal;
		return retVal;
	}

	/*
	 * Get property "itemNavigation".
	 */
	/**
	 * The binding key is used in content binding to define the initially calculated content binding.
	 * It is not affected by the binding index. @see setContentBindingPropertyKey
	 * 
	 *
	 * @see setContentBindingPropertyKey
	 * 
	 * @see com.sap.platin.wdp.dmgr.BindingKey
	 * @return The binding key for property "itemNavigation".
	 */
	public BindingKey getKeyWdpItemNavigation() {
		return getPropertyKey(ITEMNAVIGATION);
	}
	
	/**
	 * The text to be displayed within the subview item in the navigation panel
	 *
	 * @param _wdpItemText (optional)
	 * @platin
	 */
	 public void setWdpItemText(String _wdpItemText) {
		setProperty(String.class, ITEMTEXT, _wdpItemText);
	}

	 /*
	  * Get property "itemText".
	  */
	 /**
	  * @return the initial value of the property or the actual changed
	  * 	value.
	  * @see #setWdpItemText
	  * @platin
	  */
	public String getWdpItemText() {
		// An unset item text reads as the empty string rather than null, so callers need no null
		// check.
		String retVal = "";
		String tmpVal = (String)getProperty(String.class, ITEMTEXT);
		if (tmpVal != null)
			retVal = tmpVal;
		return retVal;
	}

	/*
	 * Get property "itemText".
	 */
	/**
	 * The binding key is used in content binding to define the initially calculated content binding.
	 * It is not affected by the binding index. @see setContentBindingPropertyKey
	 * 
	 *
	 * @see setContentBindingPropertyKey
	 * 
	 * @see com.sap.platin.wdp.dmgr.BindingKey
	 * @return The binding key for property "itemText".
	 */
	public BindingKey getKeyWdpItemText() {
		return getPropertyKey(ITEMTEXT);
	}
	
	/**
	 * Defines the title text for the subview navigation panel.
	 *
	 * @param _wdpTitle (optional)
	 * @platin
	 */
	 public void setWdpTitle(String _wdpTitle) {
		setProperty(String.class, TITLE, _wdpTitle);
	}

	 /*
	  * Get property "title".
	  */
	 /**
	  * @return the initial value of the property or the actual changed
	  * 	value.
	  * @see #setWdpTitle
	  * @platin
	  */
	public String getWdpTitle() {
		// Likewise, an unset title reads as the empty string.
		String retVal = "";
		String tmpVal = (String)getProperty(String.class, TITLE);
		if (tmpVal != null)
			retVal = tmpVal;
		return retVal;
	}

	/*
	 * Get property "title".
	 */
	/**
	 * The binding key is used in content binding to define the initially calculated content binding.
	 * It is not affected by the binding index. @see setContentBindingPropertyKey
	 * 
	 *
	 * @see setContentBindingPropertyKey
	 * 
	 * @see com.sap.platin.wdp.dmgr.BindingKey
	 * @return The binding key for property "title".
	 */
	public BindingKey getKeyWdpTitle() {
		return getPropertyKey(TITLE);
	}
}
