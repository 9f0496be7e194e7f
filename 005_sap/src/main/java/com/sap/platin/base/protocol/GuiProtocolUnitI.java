package com.sap.platin.base.protocol;

/**
 * The interface implement all methods which a protocol unit must offer.
 * A protocol unit may be for example a request to a server, a reply from a
 * server or a create reply.
 *
 *
 * @see GuiCreateRequestI
 * @see GuiCreateRequest
 * @see GuiCreateReplyI
 * @see GuiCreateReply
 * @see GuiOpenRequestI
 * @see GuiOpenRequest
 * @see GuiDataToServerI
 * @see GuiDataToServer
 * @see GuiCloseRequestI
 * @see GuiCloseRequest
 * @see GuiCloseReplyI
 * @see GuiCloseReply
 */
public interface GuiProtocolUnitI {

	/** Return the RCS version ID as a string.
	 *  @return the RCS version string
	 */
	public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/protocol/GuiProtocolUnitI.java#2 $";

	/**
	 * This method sets the content protocol.
	 *
	 * @param contentProtocol the content protocol
	 * @see GuiProtocolFactory.ContentProtocol
	 */
	void setContentProtocol(GuiProtocolFactory.ContentProtocol contentProtocol);

	/**
	 * This method gets the content protocol.
	 *
	 * @return an object of GuiProtocolFactory.ContentProtocol
	 * @see GuiProtocolFactory.ContentProtocol
	 */
	public GuiProtocolFactory.ContentProtocol getContentProtocol();
}
