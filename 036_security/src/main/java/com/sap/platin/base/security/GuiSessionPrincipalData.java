package com.sap.platin.base.security;

import com.sap.platin.base.config.GuiConfiguration;

import java.util.StringTokenizer;

/**
 * Represents the data of a single GUI Session (SAP and non SAP). The name is constructed as 
 * <br>
 * <code>SYSTEMKEY:GUIAPPKEY:SAPCONTEXT:SESSIONTAG</code><br>
 * Missing components default to '*'.
 */
public class GuiSessionPrincipalData implements SAPPrincipalData 
{
  /** e.g. the SystemKey */
  String mApplicationProvider = null;
  /** e.g. the GuiApplicationKey */
  String mApplicationName = null;
  /** e.g. the Trace context */
  String mApplicationContext = null;
  /** The applications instance tag */
  String mSessionTag = "*"; //$NON-NLS-1$ 
  /** The users unique short information string */
  String mUserInformation = null;
  /** If true the name contains a trust level key */
  boolean mTrustLevel = false;
  /** If true the element matches always to any name component */
  boolean mMatchAllSystems = false;
  

  /**
   * Create a new principal data record bound to the given system specification.
   * 
   * @param applicationProvider the system specification 
   */
  public GuiSessionPrincipalData(String applicationProvider, String applicationName, String applicationContext, String userInfo)
  {
      this.mApplicationProvider = applicationProvider;
      this.mApplicationName = applicationName;
      this.mApplicationContext = applicationContext;
      this.mSessionTag = "*"; //$NON-NLS-1$ 
      this.mUserInformation = userInfo;

      // A "#" prefix marks a trust-level key. A lone "*" matches every system.
      if ((this.mApplicationProvider != null) && this.mApplicationProvider.startsWith("#")) //$NON-NLS-1$
      {
          this.mTrustLevel = true;
      }
      if ((this.mApplicationProvider != null) && this.mApplicationProvider.equals("*")) //$NON-NLS-1$
      {
          this.mMatchAllSystems = true;
      } 
  }

  /**
   * Decomposes the prName and builds the data record.
   * 
   * @param prName the string representation of the Permission Name 
   */
  public GuiSessionPrincipalData(String prName)
  {
    // These defaults remain for any component missing from the name.
    mApplicationProvider = "*"; //$NON-NLS-1$ 
    mApplicationName = "*"; //$NON-NLS-1$ 
    mApplicationContext = "*"; //$NON-NLS-1$  
    mSessionTag = "*"; //$NON-NLS-1$ 
        
    // StringTokenizer skips empty tokens, so components shift left. For example, "A::C" sets the
    // application name to "C" and leaves the context as "*".
    StringTokenizer st = new StringTokenizer(prName, ":"); //$NON-NLS-1$
    String toks[] = new String[st.countTokens()];
    for (int c = 0; c < toks.length; c++)
    {  
      toks[c] = st.nextToken();
    }
    if (toks.length >= 1)
    {
      mApplicationProvider = toks[0];
    }
    if (toks.length >= 2)
    {
      mApplicationName = toks[1];
    }
    if (toks.length >= 3)
    {
      mApplicationContext = toks[2];
    }
    if (toks.length >= 4)
    {
      mSessionTag = toks[3];
    }
    if (mApplicationProvider.startsWith("#")) //$NON-NLS-1$ 
    {
      mTrustLevel = true;
    }
    if (mApplicationProvider.equals("*")) //$NON-NLS-1$ 
    {
      mMatchAllSystems = true;
    } 
  }

  /**
   * Creates a copy of GuiSessionPrincipalData.
   * 
   * @param contextData the data to copy
   */
  GuiSessionPrincipalData(GuiSessionPrincipalData contextData)
  {
    mApplicationProvider = contextData.mApplicationProvider; 
    mApplicationName = contextData.mApplicationName; 
    mApplicationContext = contextData.mApplicationContext;  
    mSessionTag = contextData.mSessionTag;
    mUserInformation = contextData.mUserInformation;
    // The copy recomputes the flags from the provider, which must not be null.
    if (mApplicationProvider.startsWith("#")) //$NON-NLS-1$
    {
      mTrustLevel = true;
    }
    if (mApplicationProvider.equals("*")) //$NON-NLS-1$
    {
      mMatchAllSystems = true;
    } 
  }

  public boolean isTrustLevel()
  {
    return mTrustLevel;
  }
  
  public boolean matchesAllSystems()
  {
    return mMatchAllSystems;
  }
  
  public String getApplicationProvider()
  {
    return mApplicationProvider;
  }

  public String getApplicationName()
  {
    return mApplicationName;
  }
  
  public String getApplicationContext()
  {
    return mApplicationContext;
  }
  
  @Override
  public String getSessionTag()
  {
    return mSessionTag;
  }

  @Override
  public void setSessionTag(String sessionTag)
  {
      mSessionTag = sessionTag;
  }

  @Override
  public String getUserInfo()
  {
    return mUserInformation;
  }
  
  private String getTrustLevel(String systemName)
  {
    String retVal = systemName;
    TrustLevel t = GuiConfiguration.getTrustLevel(systemName);
    if (t != null)
    {
      // A system with a configured trust level is replaced by "#" plus its key. Otherwise the name
      // is returned unchanged.
      retVal = "#" + t.getKey(); //$NON-NLS-1$
    }
    return retVal;
  }
  
  /**
   * Compares two system definitions to a defined system with trust level
   * or a specific system.
   * @param me
   * @param other
   * @return true if the systems match
   */
  private boolean testSystem(GuiSessionPrincipalData me, GuiSessionPrincipalData other)
  {
    boolean retVal = false;
    
    String s1 = me.getApplicationProvider();
    String s2 = other.getApplicationProvider();
    
    // Only one side is mapped to its trust-level key, so that a "#key" pattern can match a
    // concrete system. When both sides are trust-level keys, they are compared as written.
    if (me.isTrustLevel() && !other.matchesAllSystems())
    {
      s2 = getTrustLevel(s2);
    }
    else if (other.isTrustLevel() && !me.matchesAllSystems())
    {
      s1 = getTrustLevel(s1);
    }
    retVal = me.matchesAllSystems() || other.matchesAllSystems() || s1.equalsIgnoreCase(s2);
    return retVal;
  }
  
  /**
   * Tests the values. The strings may be '*' for
   * anyValue.
   * 
   * @param s1
   * @param s2
   * @return boolean retVal
   */
  private boolean testValue(String s1, String s2)
  {
    // Matching ignores case. A null s2 matches only when s1 is "*".
    return ("*".equals(s1) || "*".equals(s2) || s1.equalsIgnoreCase(s2)); //$NON-NLS-1$ //$NON-NLS-2$
  }
  
  public boolean matches(GuiSessionPrincipalData other)
  {
    if (this == other)
      return true;
    if (other == null)
      return false;
    // A null component matches only null. Components are checked in the order system, session tag,
    // context, name.
    if (mApplicationProvider == null)
    {
      if (other.mApplicationProvider != null)
        return false;
    }
    else if (!testSystem(this, other))
      return false;
    if (mSessionTag == null)
    {
      if (other.mSessionTag != null)
        return false;
    }
    else if (!testValue(mSessionTag, other.mSessionTag))
      return false;
    if (mApplicationContext == null)
    {
      if (other.mApplicationContext != null)
        return false;
    }
    else if (!testValue(mApplicationContext, other.mApplicationContext))
      return false;
    if (mApplicationName == null)
    {
      if (other.mApplicationName != null)
        return false;
    }
    else if (!testValue(mApplicationName, other.mApplicationName))
      return false;
    return true;
  }


  @Override
  public int hashCode()
  {
      final int prime = 31;
      int result = 1;
      // equals and hashCode are case-sensitive and leave out user info and the flags, unlike
      // matches().
      result = prime * result
               + ((mApplicationContext == null) ? 0 : mApplicationContext.hashCode());
      result = prime * result + ((mApplicationName == null) ? 0 : mApplicationName.hashCode());
      result = prime * result
               + ((mApplicationProvider == null) ? 0 : mApplicationProvider.hashCode());
      result = prime * result + ((mSessionTag == null) ? 0 : mSessionTag.hashCode());
      return result;
  }

  @Override
  public boolean equals(Object obj)
  {
      if (this == obj) return true;
      if (obj == null) return false;
      if (getClass() != obj.getClass()) return false;
      GuiSessionPrincipalData other = (GuiSessionPrincipalData) obj;
      if (mApplicationContext == null)
      {
          if (other.mApplicationContext != null) return false;
      }
      else if (!mApplicationContext.equals(other.mApplicationContext)) return false;
      if (mApplicationName == null)
      {
          if (other.mApplicationName != null) return false;
      }
      else if (!mApplicationName.equals(other.mApplicationName)) return false;
      if (mApplicationProvider == null)
      {
          if (other.mApplicationProvider != null) return false;
      }
      else if (!mApplicationProvider.equals(other.mApplicationProvider)) return false;
      if (mSessionTag == null)
      {
          if (other.mSessionTag != null) return false;
      }
      else if (!mSessionTag.equals(other.mSessionTag)) return false;
      return true;
  }

  @Override
  public String getName()
  {
    return getApplicationProvider() + ":" + getApplicationName() + ":" + getApplicationContext() + ":" + getSessionTag(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
  }

  @Override
  public String toString()
  {
    return getName();
  }

  @Override
  public String getSystemKey()
  {
    return getApplicationProvider();
  }
  
  @Override
  public TrustLevel getTrustLevel()
  {
    TrustLevel t = GuiConfiguration.getTrustLevel(getSystemKey());
    return t;
  }

  @Override
  public String getTrustLevelKey()
  {
      // The key is "#" plus the configured trust level, or the raw system key when none is
      // configured.
      return getTrustLevel(getSystemKey());
  }
}
