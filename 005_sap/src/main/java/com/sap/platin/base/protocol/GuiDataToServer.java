/*
 * Unit of data going from client to server: a modus id, the raw payload of any object type, and a
 * flag telling whether more data of the same record follows. Fields are set and read through plain
 * accessors with no checks.
 */
package com.sap.platin.base.protocol;

/**
 * Utility class to support creation and transport of DataToServer<br>
 *
 */
public class GuiDataToServer extends GuiProtocolUnit implements GuiDataToServerI {

    /**
     * RCS Id
     */
    final static public String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/protocol/GuiDataToServer.java#1 $";

    /**
     * -1 stands for no modus id set, the same default GuiDataFromServer uses.
     */
    private int mModusId = -1;
    private Object mServerData;
    /**
     * Defaults to false, so a unit counts as the last part of its record unless the flag is set to
     * true.
     */
    private boolean mMoreDataIndicator;

    /* (non-Javadoc)
     * @see com.sap.platin.base.protocol.GuiDataToServerI#getModusId()
     */
    public int getModusId() {
        return mModusId;
    }

    /* (non-Javadoc)
     * @see com.sap.platin.base.protocol.GuiDataToServerI#setModusId(int)
     */
    public void setModusId(int modusId) {
        mModusId = modusId;
    }

    /* (non-Javadoc)
     * @see com.sap.platin.base.protocol.GuiDataToServerI#getServerData()
     */
    public Object getServerData() {
        return mServerData;
    }

    /* (non-Javadoc)
     * @see com.sap.platin.base.protocol.GuiDataToServerI#setServerData(java.lang.Object)
     */
    public void setServerData(Object serverData) {
        mServerData = serverData;
    }

    /* (non-Javadoc)
     * @see com.sap.platin.base.protocol.GuiDataToServerI#getMoreDataIndicator()
     */
    public boolean getMoreDataIndicator() {
        return mMoreDataIndicator;
    }

    /* (non-Javadoc)
     * @see com.sap.platin.base.protocol.GuiDataToServerI#setMoreDataIndicator(boolean)
     */
    public void setMoreDataIndicator(boolean moreDataIndicator) {
        mMoreDataIndicator = moreDataIndicator;
    }




    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // Payload text comes from GuiDataFromServer.serverDataToString, so a 10-byte array prints
        // as "byte[10]" rather than its contents, and null prints as "null".
        return "<- GuiDataToServer[" + super.toString() + ": " + mModusId + ", " + mMoreDataIndicator + ", {"
               + GuiDataFromServer.serverDataToString(mServerData) + "}]";
    }
}
