package com.sap.platin.r3.personas;

/**
 * One entry of a proxy's originalActivationId list: the control that must be
 * activated before the proxied original is reachable (a plain id, or a GuiTab
 * with its tab strip as parent).
 */
public class ProxyActivationObject {

	private String id;
	private String type;
	/**
	 * Used for a GuiTab entry, where it names the tab strip holding the tab; for a plain id entry
	 * it can stay null.
	 */
	private String parent;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getParent() {
		return parent;
	}

	public void setParent(String parent) {
		this.parent = parent;
	}
}
