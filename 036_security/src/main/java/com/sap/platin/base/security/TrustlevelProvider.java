package com.sap.platin.base.security;

/**
 * Interface that should be implemented by all classes that want to provide
 * trust level information.
 * 
 */
public interface TrustlevelProvider
{
    /**
     * Returns the current system key.
     * @return
     */
    String getSystemKey();

    /**
     * Answer informs if this provider has a trust level.
     * @return
     */
    boolean isTrustLevel();
    
    /**
     * Returns - if available - the 'current' trust level, 
     * depending on context.
     * 
     * @return the 'current' trust level if available, null otherwise.
     */
    TrustLevel getTrustLevel();
  
    /**
     * Returns - if available - the key of the 'current' trust level, 
     * depending on context.
     * 
     * @return the 'current' trust level key if available, null otherwise.
     */
    String getTrustLevelKey();
}
