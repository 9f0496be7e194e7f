package com.sap.platin.base.protocol;

/**
 * This can be implemented by a parser to indicate that this class can
 * handle JNIBlobs.
 *
 */

public interface GuiJniBlobUserI {
	/**
	 * GuiCompositeParser enables Java blobs on a parser only when the other parser does not
	 * implement this interface.
	 */
	final static public String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/protocol/GuiJniBlobUserI.java#1 $";

	/**
	 * Causes a class to use Java data blobs.
	 *
	 * @param enable if Java data blobs are to be used
	 */
	public void useJavaBlobs(boolean enable);
}
