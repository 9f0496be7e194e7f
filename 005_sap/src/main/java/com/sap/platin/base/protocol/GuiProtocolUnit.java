package com.sap.platin.base.protocol;

/**
 * This class implements a protocol unit.
 * Protocol units inherit this base class to get a default implementation for the
 * GuiProtocolUnitI interface.
 *
 *
 * @see GuiProtocolUnitI
 */
public class GuiProtocolUnit implements GuiProtocolUnitI {
	/** Return the RCS version ID as a string.
	 *  @return the RCS version string
	 */
	public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/protocol/GuiProtocolUnit.java#2 $";

	// variables to safe object parts
	private GuiProtocolFactory.ContentProtocol mContentProtocol;

	/**
	 * This method sets the content protocol.
	 *
	 * @param contentProtocol the content protocol.
	 */
	@Override
	public void setContentProtocol(GuiProtocolFactory.ContentProtocol contentProtocol) {
		mContentProtocol = contentProtocol;
	}

	/**
	 * This method gets the content protocol.
	 *
	 * @return the content protocol
	 */
	@Override
	public GuiProtocolFactory.ContentProtocol getContentProtocol() {
		return mContentProtocol;
	}

	/** Returns the use-friendly name represented of this object.
	 * @return the string that represents the content of this object
	 */
	@Override
	public String toString() {
		// The result is the protocol name in parentheses, for example "(diag)", or "(null)" if no
		// protocol was set.
		return "("+mContentProtocol+")";
	}
}
