package com.sap.platin.base.protocol;

/**This interface describes the functionality of a protocol processor.
 * High layer classes use
 * these methods of a protocol processor.
 */
public interface GuiProtocolProcessorI extends GuiDataFromServerHandlerI
{
	/** Return the RCS version ID as a string.
	 *  @return the RCS version string
	 */
	public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/protocol/GuiProtocolProcessorI.java#1 $";

	/**
	 * This method sets the dataToServerHandler for the processor.
	 *
	 *
	 * @param dataToServerHandler an Object which implements GuiDataToServerHandlerI.
	 * @see GuiDataToServerI
	 * @see GuiDataToServerHandlerI
	 * @see GuiProtocolProcessorI
	 */
	void setDataToServerHandler(GuiDataToServerHandlerI dataToServerHandler);
}
