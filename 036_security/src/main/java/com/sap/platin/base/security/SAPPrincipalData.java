package com.sap.platin.base.security;

/**
* This interface provides access to the data of the Principals.
*/
public interface SAPPrincipalData {

    /**
     * Sets a session tag on the principal. The tag is not security relevant.
     * @param session Session
     */
    public void setSessionTag(String session);
    
    /**
     * Returns the session tag of the principal. The tag is not security relevant.
     * @return Session key
     */
    public String getSessionTag();
    
    /**
     * This method return a string with user information.
     * @return the user information
     */
    public String getUserInfo() ;
    
    /**
     * Implementations have to keep hashCode consistent with equals.
     */
    public int hashCode();
    
    /**
     * Returns TRUE if object is the same as this object.
     * 
     */
    public boolean equals(Object o);
    
    /**
     * The principal name. Trust level principals in the policy data use names starting with "#".
     */
    public String getName();
    
    /**
     * fetches the name of the system (SID) being used in the communication
     * interface with the server. Those string are used to identify the
     * credentials assigned within a GUI session.
     * 
     * @return name of the system identifier, or <code>null</code>, if not
     *         available as a separate object.
     */
    public String getSystemKey();

    /**
     * Returns the trustlevel of the principal.
     * @return the Trustlevel
     */
    public TrustLevel getTrustLevel();

    /**
     * Gets the String representation of the TrustLevel.
     * @return String representation of the Trustlevel
     */
    public String getTrustLevelKey();
    
    
}
