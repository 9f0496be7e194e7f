package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.api.Core.Hotkey;
import com.sap.platin.wdp.api.Core.HotkeyProviderI;
import com.sap.platin.wdp.control.Standard.Link;
import com.sap.platin.wdp.dmgr.BindingKey;
import com.sap.platin.wdp.event.WdpActionEvent;

					/**
					 * Generic base class for ToolBarLinkToAction. 
					 */
					 public abstract class ToolBarLinkToActionBase extends Link implements ToolBarItemI, HotkeyProviderI
					{


						public static final String COLLAPSIBLE = "collapsible";
						public static final String HOTKEY = "hotkey";

				  // Constructors

						public ToolBarLinkToActionBase() {
							super ();

							// Initialize properties
							setAttributeProperty (
								COLLAPSIBLE, "bindingMode", "BINDABLE");
							// The hotkey is fixed and cannot be bound, while collapsible can.
							setAttributeProperty (
								HOTKEY, "bindingMode", "NOT_BINDABLE");
						}

						/**
						 * This event name is passed to every ActionEvent created below.
						 */
						public static final String ACTION_EVENT = "onAction";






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
						* Sets the hotkey.
						*
						* @param	_wdpHotkey
						*/
						public void setWdpHotkey(Hotkey _wdpHotkey) {
								setProperty(Hotkey.class, HOTKEY, _wdpHotkey);
						}

						/**
						* Returns the hotkey.
						*
						* @return      Value for field Hotkey
						*/
						@Override
						public Hotkey getWdpHotkey() {
							// When no hotkey is set, the getter falls back to the instance that
							// Hotkey.valueOf finds for "NONE".
							Hotkey retVal = Hotkey.valueOf("NONE");
							Hotkey tmpVal;
							if ((tmpVal = (Hotkey) getProperty(Hotkey.class,HOTKEY)) != null) {
								retVal = tmpVal;
							}
							return retVal;
						}



					  /**
					   * Event class for onAction.
					   */
						public class ActionEvent extends WdpActionEvent {
							public ActionEvent() {
								// The event is built from this link's view id and UI element id,
								// so it must be created on an instance already placed in a view.
								super(1, ToolBarLinkToActionBase.this, ACTION_EVENT, ToolBarLinkToActionBase.this.getViewId(), ToolBarLinkToActionBase.this.getUIElementId());
							}
						}

					}
