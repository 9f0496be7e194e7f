package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.control.Standard.AbstractButtonChoice;
import com.sap.platin.wdp.dmgr.BindingKey;

					/**
					 * Generic base class for ToolBarButtonChoice. 
					 */
					 public abstract class ToolBarButtonChoiceBase extends AbstractButtonChoice implements ToolBarItemI
					{


						public static final String COLLAPSIBLE = "collapsible";

				  // Constructors

						public ToolBarButtonChoiceBase() {
							super ();

							// Initialize properties
							setAttributeProperty (
								COLLAPSIBLE, "bindingMode", "BINDABLE");
						}






						/**
						* Sets the collapsible.
						*
						* @param	_wdpCollapsible
						*/
						public void setWdpCollapsible(boolean _wdpCollapsible) {
							Boolean tmpValue = new Boolean(_wdpCollapsible);
							setProperty(Boolean.class, COLLAPSIBLE, tmpValue);
						}

						/**
						* Returns the collapsible.
						*
						* @return      Value for field Collapsible
						*/
						public boolean isWdpCollapsible() {
							// Collapsible defaults to false when the property is unset.
							boolean retVal = false;
							Boolean tmpVal;
							if ((tmpVal = (Boolean) getProperty(Boolean.class,COLLAPSIBLE)) != null) {
								retVal = tmpVal.booleanValue();
							}
							return retVal;
						}

						/**
						* Returns the binding key for the Collapsible property.
						* The PropertyKey can be used to setup bindings expressions via the Dynamic DataBinding API.
						*
						* @return      Key for property Collapsible
						*/
						public BindingKey getKeyWdpCollapsible() {
							return getPropertyKey(COLLAPSIBLE);
						}





					}
