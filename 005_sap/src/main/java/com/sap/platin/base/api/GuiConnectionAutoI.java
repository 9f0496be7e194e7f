/*
 * Declares the automation interface of a connection: its owning application plus four properties,
 * each with accessors and a default constant. The properties are disabled by server, recording
 * disabled, scripting read-only and content encoding. GuiConnectionImplInfo applies these defaults
 * to new instances and copies the four values between instances.
 */
package com.sap.platin.base.api;

public interface GuiConnectionAutoI extends BasicContainerAutoI {

    /**
     * New connections that receive these defaults start out marked as disabled by server.
     */
    public static final boolean DEFAULT_DISABLEDBYSERVER = true;
    public static final boolean DEFAULT_RECORDINGDISABLED = false;
    public static final boolean DEFAULT_SCRIPTINGREADONLY = false;
    public static final String DEFAULT_CONTENTENCODING = "";

    public GuiApplicationAutoI getApplication() ;

    public boolean isDisabledByServer() ;
    public void setDisabledByServer(boolean newDisabledByServer) ;

    public boolean isRecordingDisabled() ;
    public void setRecordingDisabled(boolean newRecordingDisabled) ;

    public boolean isScriptingReadOnly() ;
    public void setScriptingReadOnly(boolean newScriptingReadOnly) ;

    /**
     * Content encoding of this connection.   */
    public String getContentEncoding() ;
    public void setContentEncoding(String newContentEncoding) ;

} // interface GuiConnectionAutoI
