package com.sap.guiservices.dataprovider;

/**
 * This event reports that an OutputStream has been created.
 */
public class DPTableStreamWriteEvent extends DPTableChangeEvent {
	/**
	 * Constructs DPTableStreamWriteEvent with source.
	 * @param source
	 */
	public DPTableStreamWriteEvent(Object source) {
		super(source);
	}
}
