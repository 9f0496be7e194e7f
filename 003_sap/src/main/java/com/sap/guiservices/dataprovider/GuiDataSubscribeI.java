package com.sap.guiservices.dataprovider;

/*********************************************************
* Calls this Interface to notify a subscriber that new objects are available.
**********************************************************/
public interface GuiDataSubscribeI
{
	/**
	 * Called by the DataProvider to notify a subscriber that new data is available.
	 *
	 * @param sObjectName the name of the object that is now available.
	 */
	public void subscribeDataAvailable(String sObjectName);

	/**
	 * Called by the DataProvider to notify a subscriber that an error occurred.
	 *
	 * @param sErrorText the error text.
	 */
	public void subscribeError(String sErrorText);

}
