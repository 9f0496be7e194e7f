package com.sap.platin.base.security;

import com.sap.platin.base.session.GuiSessionI;

import java.security.Principal;
import java.util.Set;

import javax.security.auth.Subject;

/**
 * Represents a single GUI Session (SAP and non SAP). The name is constructed as 
 * <br>
 * <code>SYSTEMKEY:GUIAPPKEY:SAPCONTEXT:SESSIONKEY</code><br>
 * A SYSTEMKEY starting with '#' denotes a trust level key; a '*' matches
 * all systems.<br>
 * The GUIAPPKEY specifies a transaction or plugin key. The SAPCONTEXT is used
 * to specify a context within the application. Normally this field will be '*',
 * indicating all SAPCONTEXT values.<br>
 * The SESSIONKEY is used to identify the partner session. If this entry is '*', the current session 
 * is compared against every session; otherwise it is compared against
 * one specific session (identified by the hexadecimal session TAG).
*/
public class GuiSessionPrincipal implements TrustlevelProvider, Principal, SAPPrincipalComparator 
{
  /** The Permission Context data */
  private GuiSessionPrincipalData mContextData = null;
        
  /**
   * Create a new principal from the given principal name.
   * 
   * @param pr the principal name 
   */
  public GuiSessionPrincipal(String pr)
  {
    // The name is split into SYSTEMKEY:GUIAPPKEY:SAPCONTEXT:SESSIONKEY, and missing parts default
    // to "*".
    mContextData = new GuiSessionPrincipalData(pr);  
  }
  
  /**
   * Create a new SessionPrincipal for the given session.
   * @param ses the bound session
   * @param pi the principal data to set
   */
  public GuiSessionPrincipal(GuiSessionI ses, GuiSessionPrincipalData pi)
  {
    // The given data object is stored and its session tag is changed in place, so callers sharing
    // it see the new tag. With a null session, the tag already in pi is kept.
    mContextData = pi;
    if (ses != null)
        mContextData.setSessionTag(Integer.toHexString(System.identityHashCode(ses)));
  }
  
  /**
   * Create a new SessionPrincipal for the given session.
   * @param ses the bound session
   * @param tag the tag to use for this type of session Principal
   * @param pi the principal data to set
   */
  public GuiSessionPrincipal(GuiSessionI ses, String tag, GuiSessionPrincipalData pi)
  {
    // The session argument is not used here. The tag is set as given and may be null.
    mContextData = pi;
    mContextData.setSessionTag(tag);
  }
 
  
  @Override
  public String getName()
  {
    return mContextData.getName();
  }

  /* (non-Javadoc)
   * @see com.sap.platin.base.security.SAPPrincipalComparator#implies(javax.security.auth.Subject)
   */
  @Override
  public boolean implies(Subject subject)
  {
  boolean retVal = false; 
  // One matching principal in the subject is enough. An empty set yields false. This principal's
  // data is the pattern side of the comparison.
  Set<GuiSessionPrincipal> ps = subject.getPrincipals(GuiSessionPrincipal.class);
  for (GuiSessionPrincipal p : ps)
  {
    retVal |= mContextData.matches(p.getContextData());
  }
  return retVal;
  }
  
  public GuiSessionPrincipalData getContextData()
  {
    return mContextData;
  }

  @Override
  public int hashCode()
  {
    final int prime = 31;
    int result = 1;
    // The hash depends on mutable context data. Changing the session tag afterwards changes the
    // hash of a principal stored in a hash set.
    result = prime * result + ((mContextData == null) ? 0 : mContextData.hashCode());
    return result;
  }

  @Override
  public boolean equals(Object obj)
  {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (getClass() != obj.getClass())
      return false;
    GuiSessionPrincipal other = (GuiSessionPrincipal) obj;
    if (mContextData == null)
    {
      if (other.mContextData != null)
        return false;
    }
    else if (!mContextData.equals(other.mContextData))
      return false;
    return true;
  }

  @Override
  public String toString()
  {
    return getName();
  }

  @Override
  public String getSystemKey()
  {
    return mContextData.getSystemKey();
  }

  @Override
  public boolean isTrustLevel()
  {
    return mContextData.isTrustLevel();
  }

  /* (non-Javadoc)
   * @see com.sap.platin.base.security.TrustlevelProvider#getTrustLevel()
   */
    @Override
    public TrustLevel getTrustLevel()
    {
        return mContextData.getTrustLevel();
    }

    @Override
    public String getTrustLevelKey()
    {
        return mContextData.getTrustLevelKey();
    }
}
