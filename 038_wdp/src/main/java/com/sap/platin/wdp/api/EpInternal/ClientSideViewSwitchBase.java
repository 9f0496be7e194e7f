package com.sap.platin.wdp.api.EpInternal;

import com.sap.platin.wdp.api.Pattern.ContextualPanelItemI;
import com.sap.platin.wdp.api.Pattern.ViewSwitchIcon;
import com.sap.platin.wdp.control.Core.ViewElement;
import com.sap.platin.wdp.control.EpInternal.AbsolutePortalNavigation;
import com.sap.platin.wdp.dmgr.BindingKey;

/**
 * Client-side switch for top-level views. Selecting a titem leads to a navigation action towards
 * the associated target view.
 * @platin
 */
public abstract class ClientSideViewSwitchBase
	extends ViewElement
	implements ContextualPanelItemI
{
 /*@JL-ATTR:begin CodeCompletion=Yes WizardSupport=No */
	public static final String ITEMSOURCE = "itemSource";
	
	public static final String ITEMENABLED = "itemEnabled";
	
	public static final String ITEMICON = "itemIcon";
	
	public static final String ITEMNAVIGATION = "itemNavigation";
	
	public static final String ITEMTEXT = "itemText";
	
	public static final String ITEMVISIBLE = "itemVisible";
	 /*@JL-ATTR:end */
	/*
	 * Constructor
	 */
	public ClientSideViewSwitchBase() {
		super();
		// itemSource must be bound to a node and serves as the primary attribute. The per-item
		// properties below are evaluated for each element of that node.
		setPrimaryAttribute(ITEMSOURCE);
		setAttributeProperty(ITEMSOURCE, "bindingType", "node");
		setAttributeProperty(ITEMSOURCE, "bindingMode", "BINDABLE_MANDATORY");
		setAttributeProperty(ITEMENABLED, "bindingMode", "BINDABLE");
		setAttributeProperty(ITEMICON, "bindingMode", "BINDABLE");
		// Only itemSource and itemNavigation are mandatory bindings. The enabled, icon, text and
		// visible properties are optional.
		setAttributeProperty(ITEMNAVIGATION, "bindingMode", "BINDABLE_MANDATORY");
		// itemText is explicitly typed as an attribute binding, unlike the other optional item
		// properties.
		setAttributeProperty(ITEMTEXT, "bindingType", "attribute");
		setAttributeProperty(ITEMTEXT, "bindingMode", "BINDABLE");
		setAttributeProperty(ITEMVISIBLE, "bindingMode", "BINDABLE");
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
	 * If set to false, the corresponding control is displayed as inactive.
	 *
	 * @param _wdpItemEnabled (optional)
	 * @platin
	 */
	 public void setWdpItemEnabled(boolean _wdpItemEnabled) {
		Boolean tmpValue = new Boolean(_wdpItemEnabled);
		setProperty(Boolean.class, ITEMENABLED, tmpValue);
	}

	 /*
	  * Get property "itemEnabled".
	  */
	 /**
	  * @return the initial value of the property or the actual changed
	  * 	value.
	  * @see #setWdpItemEnabled
	  * @platin
	  */
	public boolean isWdpItemEnabled() {
		// An unset itemEnabled defaults to true, so items are active unless this is explicitly
		// turned off.
		boolean retVal = true;
		Boolean tmpVal = (Boolean)getProperty(Boolean.class, ITEMENABLED);
		if (tmpVal != null)
			retVal = tmpVal.booleanValue();
		return retVal;
	}

	/*
	 * Get property "itemEnabled".
	 */
	/**
	 * The binding key is used in content binding to define the initially calculated content binding.
	 * It is not affected by the binding index. @see setContentBindingPropertyKey
	 * 
	 *
	 * @see setContentBindingPropertyKey
	 * 
	 * @see com.sap.platin.wdp.dmgr.BindingKey
	 * @return The binding key for property "itemEnabled".
	 */
	public BindingKey getKeyWdpItemEnabled() {
		return getPropertyKey(ITEMENABLED);
	}
	
	/**
	 * Icon to be displayed within the Launch pad
	 *
	 * @param _wdpItemIcon (optional)
	 * @see com.sap.platin.wdp.api.Pattern.ViewSwitchIcon
	 * @platin
	 */
	 public void setWdpItemIcon(ViewSwitchIcon _wdpItemIcon) {
		setProperty(ViewSwitchIcon.class, ITEMICON, _wdpItemIcon);
	}

	 /*
	  * Get property "itemIcon".
	  */
	 /**
	  * @return the initial value of the property or the actual changed
	  * 	value.
	  * @see #setWdpItemIcon
	  * @platin
	  */
	public ViewSwitchIcon getWdpItemIcon() {
		// An unset icon falls back to the NONE icon looked up by label. The result is null only if
		// ViewSwitchIcon has no "NONE" entry.
		ViewSwitchIcon retVal = ViewSwitchIcon.valueOf("NONE");
		ViewSwitchIcon tmpVal = (ViewSwitchIcon)getProperty(ViewSwitchIcon.class, ITEMICON);
		if (tmpVal != null)
			retVal = tmpVal;
		return retVal;
	}

	/*
	 * Get property "itemIcon".
	 */
	/**
	 * The binding key is used in content binding to define the initially calculated content binding.
	 * It is not affected by the binding index. @see setContentBindingPropertyKey
	 * 
	 *
	 * @see setContentBindingPropertyKey
	 * 
	 * @see com.sap.platin.wdp.dmgr.BindingKey
	 * @return The binding key for property "itemIcon".
	 */
	public BindingKey getKeyWdpItemIcon() {
		return getPropertyKey(ITEMICON);
	}
	
	/**
	 * The target of the navigation action to be executed when choosing this item.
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
		// There is no default navigation target; the getter returns null when the property is
		// unset.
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
	 * The text is displayed within the Launch pad and is used for the tooltip as well.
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
		// An unset item text reads as the empty string.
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
	 * If set to false, the corresponding control is not displayed.
	 *
	 * @param _wdpItemVisible (optional)
	 * @platin
	 */
	 public void setWdpItemVisible(boolean _wdpItemVisible) {
		Boolean tmpValue = new Boolean(_wdpItemVisible);
		setProperty(Boolean.class, ITEMVISIBLE, tmpValue);
	}

	 /*
	  * Get property "itemVisible".
	  */
	 /**
	  * @return the initial value of the property or the actual changed
	  * 	value.
	  * @see #setWdpItemVisible
	  * @platin
	  */
	public boolean isWdpItemVisible() {
		// An unset itemVisible defaults to true, so items are shown unless this is explicitly
		// turned off.
		boolean retVal = true;
		Boolean tmpVal = (Boolean)getProperty(Boolean.class, ITEMVISIBLE);
		if (tmpVal != null)
			retVal = tmpVal.booleanValue();
		return retVal;
	}

	/*
	 * Get property "itemVisible".
	 */
	/**
	 * The binding key is used in content binding to define the initially calculated content binding.
	 * It is not affected by the binding index. @see setContentBindingPropertyKey
	 * 
	 *
	 * @see setContentBindingPropertyKey
	 * 
	 * @see com.sap.platin.wdp.dmgr.BindingKey
	 * @return The binding key for property "itemVisible".
	 */
	public BindingKey getKeyWdpItemVisible() {
		return getPropertyKey(ITEMVISIBLE);
	}
}
