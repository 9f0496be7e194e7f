package com.sap.components.controls.html;

import com.sap.guiservices.dataprovider.DPDataI;

/**
 * This interface specifies API for SapBrowser which can be used from
 * scripting
 */
public interface SapBrowserI {
	
	/**
	 * Instructs the browser to navigate to the previous page in the history.
	 */
	public void GoBack();

	/**
	 * Instructs the browser to navigate to the next page in the history.
	 */
	public void GoForward();

	/**
	 * Instructs the browser to navigate home.
	 */
	public void GoHome();

	/**
	 * Stops any page navigation that is in progress.
	 */
	public void Stop();

	/**
	 * Instructs the browser to refresh page
	 */
	public void DoRefresh();

	/**
	 * Instructs the browser to show the given data.
	 * 
	 * @param theValue
	 *            DATA
	 * @param theFrameName
	 *            FrameName
	 * @param theBoolParam
	 *            not used
	 */
	public void ShowData(String theValue, String theFrameName,
			boolean theBoolParam);

	/**
	 * Navigates to the specified url
	 * 
	 * @param url
	 *            URL
	 * @param frameName
	 *            Frame name
	 */
	public void ShowURL(String url, String frameName);

	/**
	 * Navigates to the specified external url
	 * 
	 * @param url
	 *            URL
	 */
	public void ShowURLInBrowser(String url);

	/**
	 * Initializes the control
	 */
	public void InitControl();

	/**
	 * If this property is set, all initial URLs are prefixed with this.
	 * 
	 * @return local URL prefix
	 */
	public String getURLPrefixLocal();

	/**
	 * If this property is set, all initial URLs are prefixed with this.
	 * 
	 * @param value
	 *            local URL prefix
	 */
	public void setURLPrefixLocal(String value);

	/**
	 * POST Data
	 * 
	 * @return POST data
	 */
	public Object getPostData();

	/**
	 * POST Data
	 * 
	 * @param theValue
	 *            POST data
	 */
	public void setPostData(Object theValue);

	/**
	 * Get target frame name
	 * 
	 * @return frame name
	 */
	public String getTargetFrame();

	/**
	 * Set target frame
	 * 
	 * @param name
	 *            frame name
	 */
	public void setTargetFrame(String name);

	/**
	 * Get HTTP headers (for POST request)
	 * 
	 * @return HTTP headers
	 */
	public String getHeaders();

	/**
	 * Set HTTP headers (for POST request)
	 * 
	 * @param value
	 *            HTTP headers
	 */
	public void setHeaders(String value);

	/**
	 * Post data length
	 * 
	 * @return Post data length
	 */
	public int getPostDataLength();

	/**
	 * Post data length
	 * 
	 * @param theValue
	 *            Post data length
	 */
	public void setPostDataLength(int theValue);

	/**
	 * Get URL length
	 * 
	 * @return URL length
	 */
	public int getURLLength();

	/**
	 * Set URL length
	 * 
	 * @param theValue
	 *            URL length
	 */
	public void setURLLength(int theValue);

	/**
	 * Prefix of all remote urls.
	 * 
	 * @return global URL prefix
	 */
	public String getURLPrefixGlobal();

	/**
	 * Prefix of all remote urls.
	 * 
	 * @param theValue
	 *            global URL prefix
	 */
	public void setURLPrefixGlobal(String theValue);

	/**
	 * Returns the current URL
	 * 
	 * @return current URL
	 */
	public String GetCurrentURL();

	/**
	 * This read-only property shows the version of the browser.
	 * 
	 * @return browser version
	 */
	public String getBrowserVersion();

	/**
	 * Set JavaScript text
	 * 
	 * @param theValue
	 *            script text
	 */
	public void setScriptText(Object theValue);

	/**
	 * Execute JavaScript
	 */
	public void ExecuteScript();

	/**
	 * Returns the handle of the browser
	 * 
	 * @return browser handle
	 */
	public Object getBrowserHandle();

	/**
	 * This property controls the navigation behavior of the browser.
	 * 
	 * @return navigation style
	 */
	public String getNavigationStyle();

	/**
	 * This property controls the navigation behavior of the browser.
	 * 
	 * @param theValue
	 *            navigation style
	 */
	public void setNavigationStyle(String theValue);

	/**
	 * Read-only property; SapBrowserBeanInfo registers it with a getter only.
	 */
	public int getTryUseSAPHTMLP();

	/**
	 * Get UI Flag
	 * @return UI flag
	 */
	public int getUIFlag();

	/**
	 * Set UI flag
	 * @param theValue
	 *            UI flag
	 */
	public void setUIFlag(int theValue);

	/**
	 * This function will start a context menu request to the browser.
	 * 
	 * @param theData
	 *            context menu data
	 * @param x
	 *            x position
	 * @param y
	 *            y position
	 */
	public void TrackContextMenu(DPDataI theData, int x, int y);

	/**
	 * JavaScript function name to be executed on completion of ABAP proc.
	 * 
	 * @param theValue
	 *            function name
	 */
	public void setScriptOnABAPCompleted(Object theValue);

	/**
	 * JavaScript function name to be executed on data submitted.
	 * 
	 * @param theValue
	 *            function name
	 */
	public void setScriptOnDataSubmitted(Object theValue);

	/**
	 * This function will show the given html code string in the browser window
	 * directly (without calling a file).
	 * 
	 * @param htmlCode
	 *            HTML code
	 * @return result code
	 */
	public int ShowDataInBrowser(String htmlCode);

	/**
	 * Function to send some commands to the browser
	 * 
	 * @param nCommand
	 *            command
	 * @param nOption
	 *            option
	 */
	public void ExecuteWB(int nCommand, int nOption);

	/**
	 * close currently opened document
	 */
	public void CloseDocument();

	/**
	 * This read-only property returns an information string for this
	 * particular implementation of the browser used.
	 * 
	 * @return browser string
	 */
	public String getBrowserString();

	/**
	 * Version string; different implementations have a different string for
	 * this function.
	 * 
	 * @return version
	 */
	public String getVersion();

	/**
	 * Receives the URL split into eight pieces, as produced by
	 * SapBrowserBeforeNavigateEvent.getArgs.
	 */
	public void DoSAPEVENT(String theFrameName, int thePostDataLength,
			String theDWORD1, String theDWORD2, String theDWORD3,
			String theDWORD4, String theDWORD5, String theDWORD6,
			String theDWORD7, String theDWORD8);

	/**
	 * Document complete on this URL.
	 * 
	 * @param theURL
	 *            URL
	 */
	public void DoNavigateComplete(String theURL);

	/**
	 * Context menu item was selected.
	 * 
	 * @param theParamString
	 *            function code.
	 */
	public void DoContextMenuSelected(String theParamString);

	/**
	 * Context menu was requested.
	 * 
	 * @param x
	 *            x position
	 * @param y
	 *            y position
	 */
	public void DoContextMenuRequest(int x, int y);

	/**
	 * Switches script recording
	 * 
	 * @param on
	 *            on
	 */
	public void setScriptRecording(boolean on);

	/**
	 * returns true if the PostData has been modified during the last submit
	 * operation
	 * 
	 * @return true if PostData has been modified
	 */
	public boolean getPostDataModified();

	/**
	 * Enable SAP SSO for this browser
	 * 
	 * @param theOn
	 *            On
	 * @param user
	 *            user name
	 * @param pwd
	 *            password
	 */
	public void EnableSAPSSO(boolean theOn, String user, String pwd);

	/**
	 * Read only property. The document has completed loading.
	 * 
	 * @return true if the document is complete
	 */
	public boolean getDocumentComplete();

	/**
	 * Document got navigated in SimpleBrowser mode.
	 * 
	 * @return simple browse mode
	 */
	public boolean getSimpleBrowse();

	/**
	 * Document got navigated in SimpleBrowser mode.
	 * 
	 * @param theValue
	 *            simple browse mode
	 */
	public void setSimpleBrowse(boolean theValue);

	/**
	 * Open new detached side window to show the given url.
	 * 
	 * @param url
	 *            URL
	 * @param modal
	 *            Dialog mode (true - modal, false - not)
	 * @return result code
	 */
	public int ShowURLInDetachedBrowser(String url, boolean modal);

	/**
	 * returns the "CHARSET=xxxx" information from the HTTP Header
	 * 
	 * @return charset string
	 */
	public String GetCharsetString();

	/**
	 * Sets whether the session ends with the browser
	 * 
	 * @param theValue
	 *            end session with browser
	 */
	public void setEndSessionWithBrowser(boolean theValue);

	/**
	 * Loads an icon font for the valid iconfont name without extension.
	 * 
	 * @param iconFontName
	 *            icon font name
	 * @return result
	 */
	public String LoadIconFont(String iconFontName);
}
