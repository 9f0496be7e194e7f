package com.sap.platin.base.protocol;

/**
 * Utility class to support creation and transport of DataFromServer
 *
 */
public class GuiDataFromServer extends GuiProtocolUnit implements GuiDataFromServerI {

    /**
     * RCS Id
     */
    final static public String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/protocol/GuiDataFromServer.java#2 $";

    /**
     * Both values start at -1, which matches TYPE_NONE, until they are set.
     */
    private int mModusId = -1;
    private int mType = -1;
    private Object mServerData;
    private Object mCookie;

    /* (non-Javadoc)
     * @see com.sap.platin.base.protocol.GuiDataFromServerI#getModusId()
     */
    public int getModusId() {
        return mModusId;
    }

    /* (non-Javadoc)
     * @see com.sap.platin.base.protocol.GuiDataFromServerI#setModusId(int)
     */
    public void setModusId(int modusId) {
        mModusId = modusId;
    }

    /* (non-Javadoc)
     * @see com.sap.platin.base.protocol.GuiDataFromServerI#getType()
     */
    public int getType() {
        return mType;
    }

    /* (non-Javadoc)
     * @see com.sap.platin.base.protocol.GuiDataFromServerI#setType(int)
     */
    public void setType(int type) {
        mType = type;
    }

    /* (non-Javadoc)
     * @see com.sap.platin.base.protocol.GuiDataFromServerI#getServerData()
     */
    public Object getServerData() {
        return mServerData;
    }

    /* (non-Javadoc)
     * @see com.sap.platin.base.protocol.GuiDataFromServerI#setServerData(java.lang.Object)
     */
    public void setServerData(Object serverData) {
        mServerData = serverData;
    }

    /* (non-Javadoc)
     * @see com.sap.platin.base.protocol.GuiDataFromServerI#setCookie(java.lang.Object)
     */
    public void setCookie(Object cookie) {
        mCookie = cookie;
    }

    /* (non-Javadoc)
     * @see com.sap.platin.base.protocol.GuiDataFromServerI#getCookie()
     */
    public Object getCookie() {
        return mCookie;
    }



    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return "-> GuiDataFromServer[" + super.toString() + ": " + mModusId + ", " + getTypeAsString()
               + ", {" + serverDataToString(mServerData) + "}]";
    }

    /**
     * Returns a readable symbolic name for the type<br>
     * @return a symbolic name of the type
     */
    private String getTypeAsString() {
        // Used for tracing only. Any value outside the four defined types, including TYPE_NONE,
        // prints as UNKNOWN.
        switch (mType) {
            case TYPE_SESSION_CREATE:
                return "SESSION_CREATE";
            case TYPE_SESSION_DESTROY:
                return "SESSION_DESTROY";
            case TYPE_SESSION_DATA:
                return "SESSION_DATA";
            case TYPE_CONNECTION_DESTROY:
                return "CONNECTION_DESTROY";
            default: // it'a a non-specified, free defined value
                return "UNKNOWN";
        }
    }

    /**
     * Helper method to make transport independed serverData to string<br>
     * @param serverData
     * @return a short description of the server data
     */
    static public String serverDataToString(Object serverData) {
        // Byte arrays print only their length, so large payloads do not flood the trace. For
        // example, a 1024-byte array prints "byte[1024]".
        if (serverData == null) {
            return "null";
        } else if (serverData instanceof byte[]) {
            return "byte[" + ((byte[])serverData).length + "]";
        } else if (serverData instanceof JNIBlobI) {
            return "JNI-Blob[" + serverData.toString() + "]";
        } else if (serverData instanceof String) {
            return "\"" + (String) serverData + "\"";
        } else { // dunno what
            return serverData.toString();
        }
    }
}
