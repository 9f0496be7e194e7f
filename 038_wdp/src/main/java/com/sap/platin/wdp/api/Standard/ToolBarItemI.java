package com.sap.platin.wdp.api.Standard;

					/**
					 * Marker interface for ToolBar items. 
					 */
					 public interface ToolBarItemI
					{



					}
