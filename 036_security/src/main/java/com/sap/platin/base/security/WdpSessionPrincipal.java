/*
 * Wraps a WdpSessionPrincipalData and exposes it through the Principal and TrustlevelProvider
 * contracts, passing names, session tags, user info, system keys and trust levels on to that data
 * object. The matching itself is done by the data's matches method. implies only collects the
 * WdpSessionPrincipal instances of a Subject and asks each of them.
 */
package com.sap.platin.base.security;

import com.sap.platin.base.session.GuiWdpSessionI;

import java.security.Principal;
import java.util.Set;

import javax.security.auth.Subject;

public class WdpSessionPrincipal implements TrustlevelProvider, Principal, SAPPrincipalData, SAPPrincipalComparator
{
    private WdpSessionPrincipalData mContextData = null;
    
    /**
     * Parses pr as host:port:tag, for example "srv:8000", and leaves any part that is not given as
     * "*".
     */
    public WdpSessionPrincipal(String pr)
    {
        mContextData = new WdpSessionPrincipalData(pr);
    }

	/**
	 * pi is kept by reference, not copied. A non-null session writes its identity hash in hex into
	 * pi as the session tag, so afterwards only principals with that tag or "*" match it.
	 */
	public WdpSessionPrincipal(GuiWdpSessionI wdpSession, WdpSessionPrincipalData pi) 
	{
	    // Delegation scheme
        mContextData = pi;
		if ( null != wdpSession )
		    mContextData.setSessionTag(Integer.toHexString(System.identityHashCode(wdpSession)));
	}

    public String getSessionTag()
    {
        return mContextData.getSessionTag();
    }
    
    public String getUserInfo()
    {
        return mContextData.getUserInfo();
    }
	
    public boolean matches(WdpSessionPrincipalData other)
    {
        return mContextData.matches(other);
    }

    public String getName()
    {
        return mContextData.getName();
    }
    
    public void setSessionTag(String sessionTag)
    {
        mContextData.setSessionTag(sessionTag);
    }
    
    /* (non-Javadoc)
     * @see com.sap.platin.base.security.SAPPrincipalData#getTrustLevel()
     */
    public TrustLevel getTrustLevel()
    {
        return mContextData.getTrustLevel();
    }
    
    /* (non-Javadoc)
     * @see com.sap.platin.base.security.TrustlevelProvider#isTrustLevel()
     */
    public boolean isTrustLevel()
    {
        // delegated
        return mContextData.isTrustLevel();
    }

    public String getSystemKey()
    {
        // Delegated
        return mContextData.getSystemKey();
    }
  
    
    public String getTrustLevelKey()
    {
        return null;
    }

    /* (non-Javadoc)
     * @see java.security.Principal#implies(javax.security.auth.Subject)
     */
    public boolean implies(Subject subject)
    {
        // Result is true when at least one WdpSessionPrincipal in the subject matches this
        // principal's data. A subject with none of them gives false. Because of the |=
        // accumulation, the loop keeps checking after a hit.
        boolean retVal = false;
        
        Set<WdpSessionPrincipal> ps = subject.getPrincipals(WdpSessionPrincipal.class);
        for ( WdpSessionPrincipal p : ps )
        {
            retVal |= mContextData.matches(p.mContextData);
        }
        return retVal;
    }
}
