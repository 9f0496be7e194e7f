package com.sap.platin.base.protocol;

/** The class listening on GuiOpenRequestI objects.
 *
 * @see GuiOpenRequestI
 * @see GuiOpenRequest
 */
public interface GuiOpenRequestHandlerI {
	/** Return the RCS version ID as a string.
	 *  @return the RCS version string
	 */
	public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/protocol/GuiOpenRequestHandlerI.java#1 $";

	/**
	 * This method is only for developers of automation tools to retrieve
	 * information about internals of the system.
	 *
	 * @param openRequest a GuiOpenRequest object
	 * @see GuiOpenRequestI
	 * @see GuiOpenRequest
	 */
	void handleOpenRequest(GuiOpenRequestI openRequest) throws Exception;
}
