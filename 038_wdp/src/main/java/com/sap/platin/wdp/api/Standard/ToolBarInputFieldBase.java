package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.control.Standard.AbstractInputField;
import com.sap.platin.wdp.dmgr.BindingKey;

					/**
					 * Generic base class for ToolBarInputField. 
					 */
					 public abstract class ToolBarInputFieldBase extends AbstractInputField implements ToolBarItemI
					{


						public static final String COLLAPSIBLE = "collapsible";
						public static final String IMEMODE = "imeMode";
						public static final String LABELTEXT = "labelText";

				  // Constructors

						public ToolBarInputFieldBase() {
							super ();

							// Initialize properties
							setAttributeProperty (
								COLLAPSIBLE, "bindingMode", "BINDABLE");
							// IME mode and label text are both bindable, like collapsible.
							setAttributeProperty (
								IMEMODE, "bindingMode", "BINDABLE");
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
						* Sets the ime mode.
						*
						* @param	_wdpImeMode
						*/
						public void setWdpImeMode(com.sap.platin.wdp.api.Standard.IMEMode _wdpImeMode) {
								setProperty(com.sap.platin.wdp.api.Standard.IMEMode.class, IMEMODE, _wdpImeMode);
						}

						/**
						* Returns the ime mode.
						*
						* @return      Value for field ImeMode
						*/
						public com.sap.platin.wdp.api.Standard.IMEMode getWdpImeMode() {
							// When no IME mode is set, the getter falls back to the instance that
							// IMEMode.valueOf finds for "AUTO".
							com.sap.platin.wdp.api.Standard.IMEMode retVal = com.sap.platin.wdp.api.Standard.IMEMode.valueOf("AUTO");
							com.sap.platin.wdp.api.Standard.IMEMode tmpVal;
							if ((tmpVal = (com.sap.platin.wdp.api.Standard.IMEMode) getProperty(com.sap.platin.wdp.api.Standard.IMEMode.class,IMEMODE)) != null) {
								retVal = tmpVal;
							}
							return retVal;
						}

						/**
						* Returns the binding key for the ImeMode property.
						* The PropertyKey can be used to setup bindings expressions via the Dynamic DataBinding API.
						*
						* @return      Key for property ImeMode
						*/
						public BindingKey getKeyWdpImeMode() {
							return getPropertyKey(IMEMODE);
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
