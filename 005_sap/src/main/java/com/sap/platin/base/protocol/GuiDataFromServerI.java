package com.sap.platin.base.protocol;

/**
 * The interface of a DataFromServer to be implemented by the corresponding
 * transport.
 *
 */
public interface GuiDataFromServerI extends GuiProtocolUnitI {

    /**
     * TYPE_NONE (-1) is the default. The defined types run from 0 to 3.
     */
    final static public String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/protocol/GuiDataFromServerI.java#1 $";

    /** no type set */
    public static final int TYPE_NONE = -1;

    /** will create a session on client side and set the rfc conn-info */
    public static final int TYPE_SESSION_CREATE = 0;

    /** it's intended to destroy the server side */
    public static final int TYPE_SESSION_DESTROY = 1;

    /** it's workload data for the server */
    public static final int TYPE_SESSION_DATA = 2;

    /** the server connection went down */
    public static final int TYPE_CONNECTION_DESTROY = 3;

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
     * GetType<br>
     * Get the type of the protocol unit<br>
     * @return the type: one of the possible predefined types defined in this
     * interface
     */
    public int getType();

    /**
     * SetType<br>
     * @param pType one of the TYPE_....
     */
    public void setType(int pType);

    /**
     * GetServerData<br>
     * Get the raw content protocol data<br>
     * @return the raw Server Data, null if there is no or no raw data yet
     */
    public Object getServerData();

    /**
     * Store the raw server data<br>
     * @param pServerData the raw server data
     */
    public void setServerData(Object pServerData);

    /**
     * SetCookie<br>
     * The processor may store the data needed to identfy a payload correctly.
     *
     * The cookie is the way to identify different connection instances on client side,
     * e.g. if the connection ID is not unique. It has meening only on the client side.<br>
     * @param pCookie
     */
    public void setCookie(Object pCookie);

    /**
     * GetCookie<br>
     * Get the cookie.
     *
     * (s. setCookie)<br>
     * @return the cookie previously set
     */
    public Object getCookie();
}
