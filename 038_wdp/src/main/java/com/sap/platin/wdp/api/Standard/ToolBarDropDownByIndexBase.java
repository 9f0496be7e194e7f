package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.control.Standard.AbstractDropDownByIndex;
import com.sap.platin.wdp.dmgr.BindingKey;

					/**
					 * Generic base class for ToolBarDropDownByIndex. 
					 */
					 public abstract class ToolBarDropDownByIndexBase extends AbstractDropDownByIndex implements ToolBarItemI
					{


						public static final String COLLAPSIBLE = "collapsible";
						public static final String LABELTEXT = "labelText";

				  // Constructors

						public ToolBarDropDownByIndexBase() {
							super ();

							// Initialize properties
							setAttributeProperty (
								COLLAPSIBLE, "bindingMode", "BINDABLE");
							// The label text can be bound to data as well as the collapsible flag.
							setAttributeProperty (
								LABELTEXT, "bindingMode", "BINDABLE");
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
						* Sets the label text.
						*
						* @param	_wdpLabelText
						*/
						public void setWdpLabelText(String _wdpLabelText) {
								setProperty(String.class, LABELTEXT, _wdpLabelText);
						}

						/**
						* Returns the label text.
						*
						* @return      Value for field LabelText
						*/
						public String getWdpLabelText() {
							// An unset label text reads back as an empty string, never null.
							String retVal ="";
							String tmpVal;
							if ((tmpVal = (String) getProperty(String.class,LABELTEXT)) != null) {
								retVal = tmpVal;
							}
							return retVal;
						}

						/**
						* Returns the binding key for the LabelText property.
						* The PropertyKey can be used to setup bindings expressions via the Dynamic DataBinding API.
						*
						* @return      Key for property LabelText
						*/
						public BindingKey getKeyWdpLabelText() {
							return getPropertyKey(LABELTEXT);
						}





					}
