/*
 * Pairs each trace category constant with the short string held in its public key field.
 */
package com.sap.components.controls.abapeditor.editor;

public enum TraceKeyE {
	beans ("AEC"),
	blockCodeParser ("AEC_BC"),
	characterAttributes ("AEC_CA"),
	detailed ("AEC_D"),
	event ("AEC_E");
	
	public final String key;
	
	private TraceKeyE(String key) {
		this.key = key;
	}
	
}
