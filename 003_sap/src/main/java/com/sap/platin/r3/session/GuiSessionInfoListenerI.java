package com.sap.platin.r3.session;

/**
 * GuiSessionInfo update listener. This interface receives update messages from any
 * GuiSessionInfo update operation.
 * @see         GuiSessionInfo
 */
public interface GuiSessionInfoListenerI {
    /**
    * SessionInfo update finished user notification method. Called after the GuiSessionInfo
    * has been updated.
    */
    public void sessionInfoChanged();
}
