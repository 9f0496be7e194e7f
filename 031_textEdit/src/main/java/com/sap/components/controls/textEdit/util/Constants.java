package com.sap.components.controls.textEdit.util;

/**
 * The Constants class defines an enumeration of constants which can be used
 * as text attributes.
 */
public class Constants {
	/**
	 * Instances serve as identity keys; equals is not overridden, so two objects built from the
	 * same string are different attributes.
	 */
	public static final String __PerforceId = "$Id: //javagui/740_REL/src/java_r3/com/sap/components/controls/textEdit/util/Constants.java#1 $";
    // -- Members --
	/** String representation of this constant. */
	protected String representation;
  
	// -- Constructor --
	/**
	 * Creates a <code>Constants</code> object.
	 */
	public Constants (String representation) {
		// The representation is only returned by toString and plays no part in comparison.
		this.representation = representation;
	}
	
	// -- Public --
	/**
	 * The text within this element is protected.
	 */
	public static final Object PROTECTED = new Constants("protected");
	/**
	 * The text within this element has syntax highlighting.
	 */
	public static final Object HIGHLIGHTED = new Constants("highlighted");
	/**
	   * The text within this element has breakpoint drawing.
	   */
	public static final Object BREAKPOINT = new Constants("breakpoint");
	/**
	 * Returns the string representation of this constant.
	 */
	@Override
  public String toString () {
		return representation;
	}
}
