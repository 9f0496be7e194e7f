package com.sap.platin.base.security;

import javax.security.auth.Subject;

/**
 * Common interface of all Principals being compared with the subject
 */
public interface SAPPrincipalComparator {

    /**
     * Principals has to supply some comparison method. These are used to check
     * whether the passed subject belong to the Principal instance.
     * 
     * @param subject
     *            the subject to be compared.
     * @return <code>true</code>, if both subject and principal instance match,
     *         otherwise <code>false</code>.
     */
    public boolean implies(Subject subject);

}
