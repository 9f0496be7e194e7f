/*
 * Holds the host, port and session tag that identify a session principal, and decides whether two
 * of them match. A host of "*" matches every system. A host starting with "#" names a trust level,
 * so the other side's host:port is mapped through GuiConfiguration to "#" plus its level key
 * before the compare. Each constructor derives both flags from the host. matches checks the
 * session tag first and the system second.
 */
package com.sap.platin.base.security;

import com.sap.platin.base.config.GuiConfiguration;

import java.util.StringTokenizer;

/**
 * Principal data of a WDP session: host, port, session tag and user information.
 */
public class WdpSessionPrincipalData implements SAPPrincipalData
{
    String mWdpHost = null;
    String mWdpPort = null;
    /**
     * "*" matches any other tag in testValue. The string constructor keeps it when fewer than
     * three parts are given.
     */
    String mSessionTag = "*";
	String mUserInformation = null;
	boolean mTrustLevel = false;
	boolean mMatchAllSystems = false;

	public WdpSessionPrincipalData(String applicationHost, String applicationPort, String userInfo)
	{
		mWdpHost        = applicationHost;
		mWdpPort        = applicationPort;
		mSessionTag     = "*";
		mUserInformation    = userInfo;
	    
	    if ( mWdpHost.startsWith("#"))
	        mTrustLevel = true;

	    if ( mWdpHost.equals("*"))
	        mMatchAllSystems = true;
	}

	/**
	 * StringTokenizer skips empty fields, so "srv::tag" yields two tokens and "tag" becomes the
	 * port. Tokens after the third are ignored, and an empty name leaves every part "*".
	 */
	public WdpSessionPrincipalData(String prName)
	{
		mWdpHost        = "*";
		mWdpPort        = "*";
		mSessionTag     = "*";

		StringTokenizer st = new StringTokenizer(prName, ":");
		String [] toks = new String[st.countTokens()];
		int c = 0;
		while ( st.hasMoreTokens() )
		{
			toks[c] = st.nextToken();
			c++;
		}
		if ( toks.length >= 1 )
			mWdpHost = toks[0];
		if ( toks.length >= 2 )
			mWdpPort = toks[1];
		if ( toks.length >= 3 )
			mSessionTag = toks[2];

        if ( mWdpHost.startsWith("#"))
             mTrustLevel = true;
        if ( mWdpHost.equals("*"))
             mMatchAllSystems = true;
	}

    /**
	 * @param contextData
	 */
	WdpSessionPrincipalData(WdpSessionPrincipalData contextData)
	{
		mWdpHost = contextData.mWdpHost;
		mWdpPort = contextData.mWdpPort;
		mSessionTag = contextData.mSessionTag;
		mUserInformation = contextData.mUserInformation;
        // The flags are recomputed from the copied host rather than copied, which gives the same
        // values.
        if ( mWdpHost.startsWith("#"))
            mTrustLevel = true;
        if ( mWdpHost.equals("*"))
            mMatchAllSystems = true;
	}

	public String getHost()
    { return mWdpHost; }

	public String getPort()
    { return mWdpPort; }

    public boolean isTrustLevel()
    {
        return mTrustLevel;
    }

    public boolean matchesAllSystems()
    {
        return mMatchAllSystems;
    }
    
    /* (non-Javadoc)
     * @see com.sap.platin.base.security.SAPPrincipalData#getSessionTag()
     */
    public String getSessionTag()
    {
        return mSessionTag;
    }

    /**
     * Returns host and port, separated by a colon.
     * @see com.sap.platin.base.security.SAPPrincipalData#getSystemKey()
     */
    public String getSystemKey()
    {
        return mWdpHost+":"+mWdpPort;
    }

    
    
    /* (non-Javadoc)
     * @see com.sap.platin.base.security.SAPPrincipalData#setSessionTag(java.lang.String)
     */
    public void setSessionTag(String sessionTag)
    {
        mSessionTag = sessionTag;
    }
    
    /* (non-Javadoc)
     * @see com.sap.platin.base.security.SAPPrincipalData#getUserInfo()
     */
    public String getUserInfo()
    {
        return mUserInformation;
    }
    
    /**
     * Uses the same host:port:tag layout that the string constructor parses.
     */
    public String getName()
	{
		return getHost()+":"+getPort()+":"+getSessionTag();
	}
	
	/**
	 * Two "*" ports never match; otherwise the ports must be equal ignoring case, or one of them
	 * must be "*". Example: me is "#Level3" with port "*" and other is "srv" with port "8000". The
	 * port becomes 8000, and s2 becomes "#Level3" if GuiConfiguration maps srv:8000 to Level3, so
	 * the hosts compare equal. With no mapping, s2 stays "srv:8000" and the match fails.
	 */
	private boolean testSystem(WdpSessionPrincipalData me, WdpSessionPrincipalData other)
	{
	    boolean retVal = false;
	    
	    String s1 = me.mWdpHost;
	    String s2 = other.mWdpHost; 
	    
	    // undefined ports -> no match -> no logins possible.
	    if ( "*".equals(me.mWdpPort) && "*".equals(other.mWdpPort) )
	        return false;
	    if ( !testValue(me.mWdpPort, other.mWdpPort) )
	        return false;
	    
        // one of the 2 ports is defined, the other may be undefined, 
	    // i.e. "*" 
	    String port = "*".equals(me.mWdpPort) ? other.mWdpPort : me.mWdpPort;
	    
	    // Only one side is resolved. When both hosts are trust-level names, they are compared as
	    // written.
	    if ( me.isTrustLevel() && !other.matchesAllSystems() )
	        s2 = getTrustLevel(s2 + ":" + port);
	    else if ( other.isTrustLevel() && !me.matchesAllSystems() )
	        s1 = getTrustLevel(s1 + ":" + port);
	        
	    retVal = me.matchesAllSystems() || other.matchesAllSystems() || s1.equalsIgnoreCase(s2);
	        
	    return retVal;
	}
	
	/**
	 * Returns "#" plus the configured level key, or systemName unchanged when no level is
	 * configured for it.
	 */
	private String getTrustLevel(String systemName)
	{
	    String retVal = systemName;
	    TrustLevel t = GuiConfiguration.getTrustLevel(systemName);
	        
	    if ( null != t) 
            retVal = "#"+t.getKey();
	    return retVal;
	}

    /* (non-Javadoc)
     * @see com.sap.platin.base.security.SAPPrincipalData#getTrustLevel()
     */
    public TrustLevel getTrustLevel()
    {
        // Looks up the trust level configured for this system key.
        TrustLevel t = GuiConfiguration.getTrustLevel(getSystemKey());
        return t;
    }
    
	private boolean testValue(String s1, String s2)
	{
	    return "*".equals(s1) || "*".equals(s2) || s1.equalsIgnoreCase(s2);
	}
	
	/**
	 * A null tag matches only a null tag. Otherwise the tags match when they are equal ignoring
	 * case or either one is "*". Only then are the systems compared.
	 */
	public boolean matches(WdpSessionPrincipalData other) 
	{
		if (this == other)
		{
			return true;
		}
		if (other == null)
		{
			return false;
		}
	    if (mSessionTag == null) 
	    {
	        if (other.mSessionTag != null)
	            return false;
	    } 
	    else if (!testValue(mSessionTag, other.mSessionTag))
			return false;

		if  (!testSystem(this,other))
	    		return false;

		return true;
	}

	/* (non-Javadoc)
     * @see com.sap.platin.base.security.SAPPrincipalData#getTrustLevelKey()
     */
    public String getTrustLevelKey()
    {
        // Yields "#" plus the level key for this host:port, or the bare "host:port" when no level
        // is configured.
        return getTrustLevel(getSystemKey());
    }
}
