package com.sap.guiservices.dataprovider;

import com.sap.platin.r3.dataprovider.GuiApiRowSetAttr;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/****************************************************************
* Description - Interface for DataProviderOnDemand  - GuiData Pool Interface
*****************************************************************/


public interface GuiDataProviderI
{

	/**
	 * Id String for this Class
	 */
	public final static String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/guiservices/dataprovider/GuiDataProviderI.java#1 $";

	/**
	 * Saves the data for the Url to a file
	 *
	 * @param sUrl
	 * @param sFileName Name of the file
	 * @param sFormatName
	 * @return the name of the file
	 * @throws Exception
	 */
	public String SaveDataToUrl(String sUrl, String sFileName, String sFormatName) throws Exception;

	/**
	 * Sets data from a URL into a format tagged as SetData<br>
	 * This method corresponds to the <code>setData</code><br>
	 * method of the dataprovider
	 *
	 * @param sUrl
	 * @param sObjectName
	 * @param sFormatName
	 * @throws IOException
	 * @throws GuiDataProviderException
	 */
	public void SetDataFromUrl(String sUrl, String sObjectName, String sFormatName) throws IOException, GuiDataProviderException;

	/**
	 * Sets data for the object to the value pointed to by the url,<br>
	 * notifying the given subscriber
	 *
	 * @param sUrl
	 * @param sObjectName
	 * @param sFormatName
	 * @param aSubscribe
	 * @return true if something was actually subscribed
	 */
	public boolean SetDataFromUrlAsync(String sUrl, String sObjectName, String sFormatName, GuiDataSubscribeI aSubscribe)
	throws IOException, GuiDataProviderException;

	/**
	 * Publishes an url for the object as source data<br>
	 * If a null pointer is given as expiration date, the data is published without expiration date
	 *
	 * @param sUrl
	 * @param sObjectName
	 * @param sDate2d_java_util_date expiration date or null
	 * @throws GuiDataProviderException
	 */
	public boolean PublishUrl(String sUrl, String sObjectName, java.lang.Long sDate2d_java_util_date) throws GuiDataProviderException;

	/**
	 * Get wrapped data
	 *
	 * @param sObjectNameFormat - The name of the FormatedObject
	 * @param sObjectName - The name of the Object
	 * @throws GuiDataProviderException
	 * @return
	 */
	public DPDataI getData(String sObjectNameFormat, String sObjectName) throws GuiDataProviderException;

	/**
	 * FetchDataAsStream
	 * @param sObjectName
	 * @param sFormatName
	 *
	 * @return
	 */
	public InputStream GetDataAsStream(String sObjectName, String sFormatName) throws GuiDataProviderException;

	/**
	 * get data as outputStream
	 *
	 * @param sObjectName - The name of the Object
	 * @param sFormatName - The name of the FormatedObject
	 * @throws GuiDataProviderException
	 * @return
	 */
	public OutputStream getDataAsOutputStream(String sObjectName, String sFormatName) throws GuiDataProviderException;

	/**
	 * GetDataAsR3Table
	 * @param sObjectName
	 * @param sFormatName
	 *
	 * @return a GuiRowSet
	 */
	public GuiRowSet GetDataAsR3Table(String sObjectName, String sFormatName) throws GuiDataProviderException;

	/**
	 * GetRowSetAttribute
	 * @param sObjectName
	 * @param sFormatName
	 *
	 * @return
	 */
	public GuiApiRowSetAttr getRowSetAttribute(String sObjectName, String sFormatName) throws GuiDataProviderException;

	/**
	 * GetDataAsAutomationObect
	 * @param sObjectName
	 * @param sFormatName
	 *
	 * @return
	 */
	public Object GetDataAsAutomationObject(String sObjectName, String sFormatName) throws GuiDataProviderException;

	/**
	 * createDefaultFormat
	 * @param sObjectName
	 * @param sFormatName
	 */
	public void createDefaultFormat(String sObjectName, String sFormatName) throws GuiDataProviderException;

	/**
	 * Set FormattedData
	 *
	 * @param sObjectName - The name of the Object
	 * @param sObjectNameFormat - The name of the FormatedObject
	 * @param data - the data entity
	 * @throws IOException
	 * @throws GuiDataProviderException
	 */
	public void setData(String sObjectName, String sObjectNameFormat, DPDataI data) throws IOException, GuiDataProviderException;

	/**
	 * SetDataAsAutomationObjcet - set automation object from COM, OLE, ActiveX or similar
	 *
	 * @param sObjectName - The name of the Object
	 * @param sObjectNameFormat - The name of the FormatedObject
	 * @param automationObject the dispatch object or other automation date
	 */
	public void SetDataAsAutomationObject(String sObjectName, String sObjectNameFormat, Object automationObject) throws GuiDataProviderException;

}
