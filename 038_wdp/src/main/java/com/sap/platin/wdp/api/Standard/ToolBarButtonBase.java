package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.control.Standard.AbstractButton;
import com.sap.platin.wdp.dmgr.BindingKey;

					/**
					 * Generic base class for ToolBarButton. 
					 */
					 public abstract class ToolBarButtonBase extends AbstractButton implements ToolBarItemI
					{


						public static final String COLLAPSIBLE = "collapsible";
						public static final String DESIGN = "design";

				  // Constructors

						public ToolBarButtonBase() {
							super ();

							// Initialize properties
							setAttributeProperty (
								COLLAPSIBLE, "bindingMode", "BINDABLE");
							// Both the collapsible flag and the design can be bound to data.
							setAttributeProperty (
								DESIGN, "bindingMode", "BINDABLE");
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

						/**
						* Sets the design.
						*
						* @param	_wdpDesign
						*/
						public void setWdpDesign(com.sap.platin.wdp.api.Standard.ToolBarButtonDesign _wdpDesign) {
								setProperty(com.sap.platin.wdp.api.Standard.ToolBarButtonDesign.class, DESIGN, _wdpDesign);
						}

						/**
						* Returns the design.
						*
						* @return      Value for field Design
						*/
						public com.sap.platin.wdp.api.Standard.ToolBarButtonDesign getWdpDesign() {
							// When no design is set, the getter falls back to the STANDARD
							// instance looked up by label.
							com.sap.platin.wdp.api.Standard.ToolBarButtonDesign retVal = com.sap.platin.wdp.api.Standard.ToolBarButtonDesign.valueOf("STANDARD");
							com.sap.platin.wdp.api.Standard.ToolBarButtonDesign tmpVal;
							if ((tmpVal = (com.sap.platin.wdp.api.Standard.ToolBarButtonDesign) getProperty(com.sap.platin.wdp.api.Standard.ToolBarButtonDesign.class,DESIGN)) != null) {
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





					}
