package com.sap.guiservices.dataprovider;

import java.util.EventObject;

/**
 * Common base for all table change events. It carries only the source.
 */
public class DPTableChangeEvent extends EventObject {
	/**
	 * Constructs DPTableChangeEvent with source.
	 * @param source
	 */
	public DPTableChangeEvent(Object source) {
		super(source);
	}
}
