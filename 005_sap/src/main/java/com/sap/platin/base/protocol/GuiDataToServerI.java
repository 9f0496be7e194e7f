package com.sap.platin.base.protocol;

/**
 * This is the interface for a DataToServer to be implemented by the
 * corresponding transport.<br>
 *
 */
public interface GuiDataToServerI extends GuiProtocolUnitI {

    /**
     * When the more-data flag is true, further units of the same record follow this one.
     */
    final static public String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/protocol/GuiDataToServerI.java#1 $";

    /**
     * GetModusId<br>
     * Get the modus id - a meaningful id transported from the server out-of-band
     * of the content protocol data (so called modus id on the server side or
     * pseudo modus id on the client side, because on the client side the modus id
     * does not exists)<br>
     * @return the mModusId
     */
    public int getModusId();

    /**
     * Set the modus id<br>
     * (s. getModusId)
     * @param pModusId
     */
    public void setModusId(int pModusId);

    /**
     * GetServerData<br>
     * Get the raw content protocol data<br>
     * @return the raw Server Data, null if there is no or no raw data yet
     */
    public Object getServerData();

    /**
     *
     * Store the raw server data<br>
     * @param pServerData the raw server data
     */
    public void setServerData(Object pServerData);

    /**
     * GetMoreDataIndicator<br>
     * @return true, if there are more data in the same record
     */
    public boolean getMoreDataIndicator();

    /**
     * SetMoreDataIndicator<br>
     * Set the more data indicator<br>
     * @param pMoreDataIndicator Set if there are more Data belonging to the same
     * record
     */
    public void setMoreDataIndicator(boolean pMoreDataIndicator);
}
