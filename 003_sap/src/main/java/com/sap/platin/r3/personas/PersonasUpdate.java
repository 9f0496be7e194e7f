/*
 * Plain holder for the flags, theme, flavors, gallery, changes, RFC data and message of one
 * Personas update. Fields are public and accessed directly, and version starts at 0.
 */
package com.sap.platin.r3.personas;

/**
 * Contains a set of Personas updates.
 */
class PersonasUpdate {
	
	public boolean isPersonasEnabled;
	public boolean isPersonasEditable;
	public boolean isAdminEnabled;
	public boolean isXmlChanged;
	public boolean isFlavorSelector;
	public PersonasContext personasContext;
	public PersonasTheme personasTheme;
	public FlavorList flavors;
	public FlavorGallery gallery;
	public ChangeList changes;
	public int version = 0;

	public PersonasRFCUpdate rfc;
	public String messageType;
	public String messageText;
	
}
